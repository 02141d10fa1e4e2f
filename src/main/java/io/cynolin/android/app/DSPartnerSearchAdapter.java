/*
 * Binds a flat list of search results to rows built from the userlist_item layout, showing name,
 * status label, premium badge, user tag and avatar, with the silenced icon always hidden. Each
 * getView inflates a fresh row and fills it from the model at that position. It queues the avatar
 * view by uid string and starts the same placeholder-then-async-load scheme as the expandable
 * adapter, finding the view through avatarQueue in the callback. Tapping a row opens
 * DSGroupMemberProfileAct for the model's gid and the row's uid tag. The context must be an
 * Activity, since inflation, strings, drawables and startActivityForResult all go through it.
 */
package io.cynolin.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;

public class DSPartnerSearchAdapter extends BaseAdapter
{
    private Context context;
    private Activity act;
    private List<DSPartnerSearchListModel> partnerList;

    private DSPartnerSearchListModel model;

    private CircleImageView expandedListImageView;
    private Bitmap AvaPhoto;
    private DSAvatarHashesManager avaHash;
    private File file;
    private DSAsyncAvatarLoader dsAsyncAvatarLoader;
    private View view;

    private LinkedHashMap<String, CircleImageView> avatarQueue = new LinkedHashMap<>();

    private AssetManager assetManager;

    public DSPartnerSearchAdapter(List<DSPartnerSearchListModel> grpList, Context context) {


        // The cast throws ClassCastException if the context is not an Activity.
        act = (Activity) context;

        this.context = context;

        avaHash = new DSAvatarHashesManager(context);

        partnerList = grpList;


        if (AvaPhoto == null) {
            if (assetManager == null)
                assetManager = context.getAssets();
            // The placeholder is photo.png scaled to 76 by 76; on an IOException the trace is
            // printed and AvaPhoto stays null.
            try (InputStream in = assetManager.open("photo.png")) {
                AvaPhoto = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), 76, 76, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCount() {
        return partnerList.size();
    }

    @Override
    public Object getItem(int position) {
        return partnerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = act.getLayoutInflater();

        // A new row is inflated on every call and convertView is never reused, so each avatar view
        // belongs to one bind only.
        convertView = inflater.inflate(R.layout.userlist_item, parent, false);
        // Only IndexOutOfBoundsException is caught; the row is then returned as freshly inflated.
        try {
            model = partnerList.get(position);
            // the model field is overwritten by later rows, so the click handler keeps this row's model
            final DSPartnerSearchListModel itemModel = model;

            final String expandedListText = model.getFullName();
            String avatarHash = null;

            if (model.getAvaHash() != null)
                avatarHash = model.getAvaHash();

            TextView expandedListTextView = convertView.findViewById(R.id.expandedListItem);
            expandedListImageView = convertView.findViewById(R.id.expandedListItemIcon);
            expandedListImageView.setTag(model.getUid());

            expandedListTextView.setText(expandedListText);

            expandedListTextView.setTag(model.getUid());

            TextView sponsorUser = convertView.findViewById(R.id.sponsorUser);
            ImageView isSilenced = convertView.findViewById(R.id.isSilenced);
            TextView status = convertView.findViewById(R.id.status);

            // Only "offline" and "unauth" show a status label; any other status leaves the view as
            // the layout inflates it, and getStatus must not return null.
            if(model.getStatus().equals("offline")) {
                status.setText(act.getString(R.string.main_partners_list_offline));
                status.setVisibility(View.VISIBLE);
            }
            if(model.getStatus().equals("unauth")) {
                status.setText(act.getString(R.string.main_partners_list_unauth));
                status.setVisibility(View.VISIBLE);
            }
            if (model.getSponsor() == 0) {
                sponsorUser.setText("");
                sponsorUser.setBackgroundColor(Color.TRANSPARENT);
                sponsorUser.setVisibility(View.GONE);
            }
            // The badge shows only for sponsor 1 while CynoLin.premiumSystemEnabled is set.
            if (model.getSponsor() == 1 && CynoLin.premiumSystemEnabled) {
                sponsorUser.setBackground((act.getDrawable(R.drawable.sponsorbadge)));

                sponsorUser.setText("premium");
                sponsorUser.setVisibility(View.VISIBLE);
            }
            TextView userTag = convertView.findViewById(R.id.userTag);

            if(model.getUserTag().equals("null") || model.getUserTag().equals(""))
                userTag.setVisibility(View.GONE);
            else {
                userTag.setText(model.getUserTag());
                userTag.setVisibility(View.VISIBLE);
            }

            // The silenced icon is hidden for every search row, since this model carries no muted
            // flag.
            isSilenced.setVisibility(View.GONE);
            // The row tag is the uid that the click handler reads back with v.getTag().
            convertView.setTag(model.getUid());



            avatarQueue.put(String.valueOf(model.getUid()), expandedListImageView);

            {
                if (model.getAvaHash() != null) {
                    if (!model.getAvaHash().equals("null")) {
                        if (avaHash.isRegistered(model.getAvaHash()) && avaHash.fileExists(model.getAvaHash())) {
                            file = new File(context.getFilesDir(), model.getAvaHash());
                            expandedListImageView.setImageBitmap(AvaPhoto);
                            dsAsyncAvatarLoader = new DSAsyncAvatarLoader(file, String.valueOf(expandedListImageView.getTag()));
                            dsAsyncAvatarLoader.setOnLoadAvatarThreadDoneListener(new OnLoadAvatarThreadDoneListener() {
                                @Override
                                public void onLoadAvatarThreadDone(Bitmap avatar, String avaTag) {
                                    Log.d("Loaded", "Tag received: " + avaTag);
                                    if (avatarQueue.get(avaTag) != null) {
                                        CircleImageView av = avatarQueue.get(avaTag);
                                        Log.d("ViewDebug", "View Tag: " + av.getTag());
                                        // A bitmap is applied only while the view's tag still
                                        // equals avaTag; in every other case, including a null
                                        // bitmap, the placeholder is set.
                                        if (avatar != null && String.valueOf(av.getTag()).equals(avaTag))
                                            avatarQueue.get(avaTag).setImageBitmap(avatar);
                                        else
                                            avatarQueue.get(avaTag).setImageBitmap(AvaPhoto);
                                    }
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

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // gid comes from the model captured for this row and uid from the row's tag,
                    // both passed as strings.
                    openGroupMemberInfo(String.valueOf(itemModel.getGid()), v.getTag().toString());
                }
            });
        }
        catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public void openGroupMemberInfo(String gid, String uid) {
        Intent i = new Intent(act, DSGroupMemberProfileAct.class);
        i.putExtra("gid", gid);
        i.putExtra("uid", uid);
        // The activity receives request code 11 in its onActivityResult.
        act.startActivityForResult(i, 11);
    }

    /**
     * Owner is checked before admin, so an owner who is also admin yields "owner"; a gid that is
     * neither yields "user", and a null gid yields null.
     */
    public String myPrivilege(String gid) {

        if (gid != null) {
            DSGroupManagerDb db = DSGroupManagerDb.getInstance();

            if (db.isGroupOwner(gid))
                return "owner";
            if (db.isGroupAdmin(gid))
                return "admin";
            else if (!db.isGroupAdmin(gid) && !db.isGroupOwner(gid))
                return "user";
        }
        return null;
    }
}
