/*
 * Binds partner rows grouped under titles into an expandable list. Group views show a bold title,
 * and child views show a partner's name, user tag, premium badge, muted icon and avatar. Each
 * title is the key into the detail map, so the title list and the map must agree. Every avatar
 * starts as a 76-pixel placeholder. When the hash is registered and its file exists, an async
 * loader reads the file, and its callback finds the view again through avatarQueue by uid string.
 * The bitmap is applied only if that view is still tagged with the same uid.
 */
package io.cynolin.android.app;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;

public class DSPartnerExpandableListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<String> expandableListTitle;
    private LinkedHashMap<String, List<DSPartnerListModel>> expandableListDetail;
    private CircleImageView expandedListImageView;
    DSPartnerListModel model;
    private File file;
    private Bitmap AvaPhoto;
    private DSAvatarHashesManager avaHash;
    private DSAsyncAvatarLoader dsAsyncAvatarLoader;
    private AssetManager assetManager;
    private LinkedHashMap<Integer, TextView> sponsorQueue = new LinkedHashMap<>();
    /**
     * Maps a partner uid, as a string, to the avatar view last bound for it; a later bind of the
     * same uid replaces the entry, and each load callback removes its entry once it has run.
     */
    private LinkedHashMap<String, CircleImageView> avatarQueue = new LinkedHashMap<>();


    public DSPartnerExpandableListAdapter(Context context, List<String> expandListTitle,
                                          LinkedHashMap<String, List<DSPartnerListModel>> expdanListDetail) {
        this.mContext = context;
        this.expandableListTitle = expandListTitle;
        this.expandableListDetail = expdanListDetail;

        avaHash = new DSAvatarHashesManager(context);

        if (AvaPhoto == null) {
            if (assetManager == null)
                assetManager = mContext.getApplicationContext().getAssets();
            // The placeholder is the asset photo.png scaled to 76 by 76 pixels with filtering; on
            // an IOException the trace is printed and AvaPhoto stays null.
            try (InputStream photoStream = assetManager.open("photo.png")) {
                AvaPhoto = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(photoStream), 76, 76, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getGroupCount() {
        return this.expandableListTitle.size();
    }

    @Override
    public int getChildrenCount(int groupposition) {
        // Looks the title at groupposition up in the detail map, so every title must have a map
        // entry or this throws a NullPointerException.
        return this.expandableListDetail.get(this.expandableListTitle.get(groupposition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.expandableListTitle.get(groupPosition);
    }

    @Override
    public DSPartnerListModel getChild(int listposition, int expandedlistposition) {
        return this.expandableListDetail.get(this.expandableListTitle.get(listposition)).get(expandedlistposition);
    }

    public List<DSPartnerListModel> getPartnerList(int id) {
        // An out-of-range id returns null instead of throwing; an in-range title with no map entry
        // also yields null.
        if (id < 0 || id >= this.expandableListTitle.size())
            return null;
        return this.expandableListDetail.get(this.expandableListTitle.get(id));
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is returned, so the first child of every group gets id 0, and
        // hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String listTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.userlist_group, null);
        }
        TextView listTitleTextView = convertView.findViewById(R.id.listTitle);
        listTitleTextView.setTypeface(null, Typeface.BOLD);
        listTitleTextView.setText(listTitle);
        // Only positions 100 and 99 set a text color, gray and red; other positions keep the color
        // the view already has.
        if(groupPosition==100)
            listTitleTextView.setTextColor(Color.GRAY);
        if(groupPosition==99)
            listTitleTextView.setTextColor(Color.RED);
        return convertView;
    }

    @Override
    public View getChildView(int listPosition, int expandedListPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // model, file, the loader and expandedListImageView are fields overwritten on every call,
        // so they hold only the most recently bound row.
        model = getChild(listPosition, expandedListPosition);
        final String expandedListText = model.getFullName();
        String avatarHash;

        if (model.getAvaHash() != null)
            avatarHash = model.getAvaHash();

        LayoutInflater layoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.userlist_item, null);

        // The row, its name text and its avatar view are all tagged with the uid; the avatar tag
        // is what the load callback compares against.
        convertView.setTag(model.getUid());

        TextView userTag = convertView.findViewById(R.id.userTag);

        // A user tag that is empty or the literal text "null" hides the label; getUserTag must not
        // return null, since equals is called on it.
        if(model.getUserTag().equals("null") || model.getUserTag().equals(""))
            userTag.setVisibility(View.GONE);
        else {
            userTag.setText(model.getUserTag());
            userTag.setVisibility(View.VISIBLE);
        }

        TextView expandedListTextView = convertView.findViewById(R.id.expandedListItem);
        expandedListImageView = convertView.findViewById(R.id.expandedListItemIcon);

        expandedListImageView.setTag(model.getUid());

        avatarQueue.put(String.valueOf(model.getUid()), expandedListImageView);

        expandedListTextView.setText(expandedListText);
        expandedListTextView.setTag(model.getUid());
        TextView sponsorUser = convertView.findViewById(R.id.sponsorUser);
        ImageView isSilenced = convertView.findViewById(R.id.isSilenced);

        // Sponsor 0 hides the badge, and 1 shows it only while CynoLin.premiumSystemEnabled is
        // set; any other case leaves the badge as the reused view had it.
        if (model.getSponsor() == 0) {
            sponsorUser.setText("");
            sponsorUser.setBackgroundColor(Color.TRANSPARENT);
            sponsorUser.setVisibility(View.GONE);
        }
        if (model.getSponsor() == 1 && CynoLin.premiumSystemEnabled) {
            sponsorUser.setBackground((mContext.getDrawable(R.drawable.sponsorbadge)));

            sponsorUser.setText("premium");
            sponsorUser.setVisibility(View.VISIBLE);
        }

        if(model.getIsMuted()==1)
            isSilenced.setVisibility(View.VISIBLE);
        else isSilenced.setVisibility(View.GONE);

        {
            // A null hash or the text "null" gets the placeholder directly; a registered hash
            // whose file exists shows the placeholder until the async load finishes; any other
            // hash also gets the placeholder and is passed to avaHash.getFile.
            if (model.getAvaHash() != null) {
                if (!model.getAvaHash().equals("null")) {
                    if (avaHash.isRegistered(model.getAvaHash()) && avaHash.fileExists(model.getAvaHash())) {
                        file = new File(mContext.getFilesDir(), model.getAvaHash());
                        expandedListImageView.setImageBitmap(AvaPhoto);
                        // The loader carries the view's tag string, which comes back as avaTag and
                        // is the key into avatarQueue.
                        dsAsyncAvatarLoader = new DSAsyncAvatarLoader(file, String.valueOf(expandedListImageView.getTag()));

                        dsAsyncAvatarLoader.setOnLoadAvatarThreadDoneListener(new OnLoadAvatarThreadDoneListener() {
                            @Override
                            public void onLoadAvatarThreadDone(Bitmap avatar, String avaTag) {

                                // The view is found through avatarQueue rather than the
                                // expandedListImageView field, which by then may point at another
                                // row.
                                if (avatarQueue.get(avaTag) != null) {
                                    CircleImageView av = avatarQueue.get(avaTag);
                                    // A null bitmap gets the placeholder; a view whose tag no
                                    // longer matches this uid is left as it is.
                                    if (avatar != null && String.valueOf(av.getTag()).equals(avaTag))
                                        avatarQueue.get(avaTag).setImageBitmap(avatar);
                                    else if (String.valueOf(av.getTag()).equals(avaTag))
                                        avatarQueue.get(avaTag).setImageBitmap(AvaPhoto);
                                }
                                // The entry is removed even when nothing was applied, so a second
                                // callback for the same uid finds no view unless the row was bound
                                // again.
                                avatarQueue.remove(avaTag);
                            }
                        });
                        dsAsyncAvatarLoader.asyncLoad();
                    } else {
                        expandedListImageView.setImageBitmap(AvaPhoto);
                        avaHash.getFile(model.getAvaHash());
                    }
                } else {
                    expandedListImageView.setImageBitmap(AvaPhoto);
                }
            } else {
                expandedListImageView.setImageBitmap(AvaPhoto);
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int listPosition, int expandedListPosition) {
        return true;
    }
}
