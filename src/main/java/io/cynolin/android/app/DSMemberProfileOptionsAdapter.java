/*
 * Builds one row for each option model on a member's profile screen, and the model's numeric id
 * chooses the row's icon and click action. Most actions first read the current group's gid from
 * the local groups table, then pair it with the member uid given at construction to start a
 * background request. While the request runs a loading dialog is shown, and on success the adapter
 * broadcasts "updatePartners" and finishes the host activity. The phone and navigation options
 * read their values from shared preferences instead, and the map option returns the uid to the
 * caller through the activity result.
 */
package io.cynolin.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DSMemberProfileOptionsAdapter extends BaseAdapter {

    /**
     * Host activity, used for inflation, string lookup, preferences and broadcasts, and finished
     * once an action completes.
     */
    Activity act;
    /**
     * Holds the row built by the latest getView call, since each call overwrites it.
     */
    View v;
    /**
     * Options shown in list order; getCount and getItem read straight from this list, so its size
     * sets the number of rows.
     */
    List<DSMemberProfileOptionsModel> optList;
    /**
     * Member id that every action targets; it is sent with the group id in requests and returned
     * as the extra for the map option.
     */
    String uid;

    /**
     * Keeps the given list reference rather than a copy, so later changes to it appear when the
     * adapter redraws.
     */
    public DSMemberProfileOptionsAdapter(List<DSMemberProfileOptionsModel> optList, Activity act, String uid){
        this.optList = optList;
        this.act = act;
        this.uid = uid;
    }

    @Override
    public int getCount() {
        return optList.size();
    }

    @Override
    public Object getItem(int i) {
        return optList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows must be told apart by position or by getItem.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call. Passing viewGroup with false gives the row its
        // layout params without attaching it, because the list attaches it itself.
        v = act.getLayoutInflater().inflate(R.layout.member_profile_options, viewGroup, false);

        final DSMemberProfileOptionsModel model = optList.get(i);

        TextView tvUsrTitle = (TextView) v.findViewById(R.id.tvUsrTitle);
        TextView tvUsrDescription = (TextView) v.findViewById(R.id.tvUsrDescription);
        ImageView ivUsrOptionIcon = (ImageView) v.findViewById(R.id.ivUsrOptionIcon);

        // The id selects both icon and listener; an id with no case gets no icon and no click
        // action, only the title and description set below.
        switch (model.getId()){
            case 1: //View Car
                ivUsrOptionIcon.setBackgroundResource(R.drawable.usrcar);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                break;
            case 2: //Contact by Phone
                ivUsrOptionIcon.setBackgroundResource(R.drawable.usrctcphone);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The number is read when the row is clicked, from the "tmpPrefs" file
                        // under "curPhone", so it is whatever was stored there last; when the key
                        // is absent the click does nothing.
                        SharedPreferences curPhones = act.getSharedPreferences("tmpPrefs", Context.MODE_PRIVATE);
                        String phoneNumber = curPhones.getString("curPhone", null);
                        if (phoneNumber != null) {
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call; for example, number 5550100 becomes the URI
                            // tel:5550100.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse("tel:" + phoneNumber));
                            act.startActivity(callIntent);
                        }
                    }
                });
                break;
            case 3: //Navigate To
                ivUsrOptionIcon.setBackgroundResource(R.drawable.usrnagivateto);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both coordinates are read as strings from the "latLng" preferences file,
                        // are null if never stored, and are passed on without a check.
                        SharedPreferences shp = act.getSharedPreferences("latLng", Context.MODE_PRIVATE);
                        String latitude = shp.getString("latitude", null);
                        String longitude = shp.getString("longitude", null);
                        new DSNavigationLauncher(act).launch(latitude, longitude);
                    }
                });
                break;
            case 4: //Un-authorize
                ivUsrOptionIcon.setBackgroundResource(R.drawable.usrunauthorize);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Current group lookup used again in the cases below: it takes the first
                        // row whose isCurrentGroup column holds the text 'true', and when no row
                        // matches the request is skipped.
                        SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();
                        Cursor c = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
                        c.moveToFirst();
                        // The dialog opens before the count check, so both branches hide it: the
                        // empty branch at once, the other in the task callback.
                        final DSLoading loading = new DSLoading(act);
                            loading.ShowLoading(act.getString(R.string.partner_dialog_revoke_user_title),
                                    act.getString(R.string.partner_dialog_revoke_user_desc));
                        if(c.getCount() > 0){
                            String gid = c.getString(c.getColumnIndex("gid"));
                            // The task runs asynchronously; closing the cursor right after execute
                            // does no harm because gid has already been copied into a String.
                            disallowUserTask dT = new disallowUserTask(uid, gid);
                            dT.setOnDisallowUserTaskListener(new OnDisallowUserTaskListener() {
                                @Override
                                public void onDisallowUserTask(JSONObject result) {
                                    loading.HideLoading();
                                    try {
                                        // The reply is nested. The outer object has a "result"
                                        // flag, and "data" holds JSON text that is parsed again
                                        // for its own "result" and "msg". For example, an inner
                                        // result of "false" with msg " x" shows the generic error
                                        // text followed by " x".
                                        if(result.getString("result").equals("true")){
                                            JSONObject response = new JSONObject(result.getString("data"));
                                            if(response.getString("result").equals("true")){
                                                new DSToast(act).showToast(act.getString(R.string.partner_toast_auth_revoked), "short");
                                            } else {
                                                new DSToast(act).showToast(act.getString(R.string.general_generic_error)+response.getString("msg"), "short");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        new DSToast(act).showToast(act.getString(R.string.general_generic_error), "short");
                                    }
                                    // Runs after any outer result, including "false" (which shows
                                    // no toast) and a JSON error, so the partner list is refreshed
                                    // and the screen closed in every case.
                                    act.sendBroadcast(new Intent("updatePartners"));
                                    act.finish();
                                }
                            });
                            dT.execute();
                        } else {
                            loading.HideLoading();
                        }
                        c.close();
                    }
                });
                break;
            case 5: //Kick User
                ivUsrOptionIcon.setBackgroundResource(R.drawable.usrremove);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();
                        Cursor c = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
                        c.moveToFirst();
                        final DSLoading loading = new DSLoading(view.getContext());
                        loading.ShowLoading(view.getContext().getString(R.string.partner_dialog_kick_user_title),
                                view.getContext().getString(R.string.partner_dialog_kick_user_desc));
                        if(c.getCount() > 0){
                            String gid = c.getString(c.getColumnIndex("gid"));
                            // The argument joins uid and gid with a colon; uid "42" and gid "7"
                            // give "42:7".
                            executeSimpleHTTPTask sT = new executeSimpleHTTPTask("removeUser", uid+":"+gid);
                            sT.setOnHTTPSimpleTaskListener(new OnSimpleHTTPTaskListener() {
                                @Override
                                public void onSimpleHTTPTask(boolean result) {
                                    loading.HideLoading();
                                    // When the request fails, only the dialog is hidden; the
                                    // screen stays open and no message appears.
                                    if(result){
                                        new DSToast(act).showToast(act.getString(R.string.partner_toast_kicked), "short");
                                        act.sendBroadcast(new Intent("updatePartners"));
                                        act.finish();
                                    }
                                }
                            });
                            sT.execute();
                        } else {
                            loading.HideLoading();
                        }
                        c.close();
                    }
                });
                break;
            case 6: //Pin on Map
                ivUsrOptionIcon.setBackgroundResource(R.drawable.usrpointonmap);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();
                        Cursor c = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
                        c.moveToFirst();
                        // This option sends no request and shows no dialog; it only checks the
                        // local group row.
                        if(c.getCount() > 0) {
                            String gid = c.getString(c.getColumnIndex("gid"));
                            // gid is only checked for presence; only uid goes into the result.
                            if (gid != null && uid != null) {
                                Intent viewOnMap = new Intent();
                                viewOnMap.putExtra("uid", uid);
                                // If this screen was started for a result, the caller receives
                                // RESULT_OK and reads the "uid" extra from the returned intent.
                                act.setResult(Activity.RESULT_OK, viewOnMap);
                                act.finish();
                            } else {
                                new DSToast(view.getContext()).showToast(view.getContext().getString(R.string.partner_toast_unable_locate), "short");
                            }
                        } else {
                            // A different message from the one above: this branch means no current
                            // group row exists, not a missing id.
                            new DSToast(view.getContext()).showToast(view.getContext().getString(R.string.partner_toast_error_locate), "short");
                        }
                        c.close();
                    }
                });
                break;
            case 7: //Authorize
                ivUsrOptionIcon.setBackgroundResource(R.drawable.usrauthorize);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        final DSLoading loading = new DSLoading(view.getContext());
                        loading.ShowLoading(view.getContext().getString(R.string.partner_dialog_allow_user_title),
                                view.getContext().getString(R.string.partner_dialog_allow_user_desc));
                        SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();
                        Cursor c = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
                        c.moveToFirst();
                        if(c.getCount() > 0) {
                            String gid = c.getString(c.getColumnIndex("gid"));
                            allowUserTask aU = new allowUserTask(uid, gid);
                            aU.setOnAllowUserTaskListener(new OnAllowUserTaskListener() {
                                @Override
                                public void onAllowUserTask(JSONObject result) {
                                    loading.HideLoading();
                                    try {
                                        if(result.getString("result").equals("true")){
                                            JSONObject response = new JSONObject(result.getString("data"));
                                            if(response.getString("result").equals("true")){
                                                new DSToast(view.getContext()).showToast(view.getContext().getString(R.string.partner_toast_auth_success), "short");
                                            } else {
                                                new DSToast(view.getContext()).showToast(view.getContext().getString(R.string.general_generic_error)+response.getString("msg"), "short");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        new DSToast(view.getContext()).showToast(view.getContext().getString(R.string.general_generic_error), "short");
                                    }
                                    // Like the revoke option, this broadcast and finish run after
                                    // any outer result or parse failure.
                                    view.getContext().sendBroadcast(new Intent("updatePartners"));
                                    act.finish();
                                }
                            });
                            aU.execute();
                        } else {
                            loading.HideLoading();
                        }
                        c.close();
                    }
                });
                break;
            case 8: //Promote Ad admin
                ivUsrOptionIcon.setBackgroundResource(R.drawable.usradmpromote);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();
                        final DSLoading loading = new DSLoading(act);
                        loading.ShowLoading(act.getString(R.string.partner_dialog_promote_user_title),
                                act.getString(R.string.partner_dialog_promote_user_desc));
                        Cursor c = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
                        c.moveToFirst();
                        if(c.getCount() > 0){
                            // gid is final because the callback below uses it in the local update.
                            final String gid = c.getString(c.getColumnIndex("gid"));
                            executeSimpleHTTPTask sT = new executeSimpleHTTPTask("grantAdmin", uid+":"+gid);
                            sT.setOnHTTPSimpleTaskListener(new OnSimpleHTTPTaskListener() {
                                @Override
                                public void onSimpleHTTPTask(boolean result) {
                                    loading.HideLoading();
                                    if(result) {
                                        // Only after the server accepts is the local onlineUsers
                                        // row for this uid and group marked admin, using the text
                                        // flag 'true'; bound arguments keep the ids out of the SQL
                                        // text.
                                        db.execSQL("UPDATE onlineUsers SET isAdmin = 'true' WHERE uid = ? AND gid = ?", new Object[]{uid, gid});
                                        act.sendBroadcast(new Intent("updatePartners"));
                                        new DSToast(act).showToast(act.getString(R.string.partner_toast_promote_admin), "short");
                                        act.finish();
                                    }
                                }
                            });
                            sT.execute();
                        } else {
                            loading.HideLoading();
                        }
                        c.close();
                    }
                });
                break;
            case 9: //Demote Ad admin
                ivUsrOptionIcon.setBackgroundResource(R.drawable.usradmdemote);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();
                        Cursor c = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
                        c.moveToFirst();
                        final DSLoading loading = new DSLoading(act);
                        loading.ShowLoading(view.getContext().getString(R.string.partner_dialog_demote_user_title),
                                view.getContext().getString(R.string.partner_dialog_demote_user_desc));
                        if(c.getCount() > 0){
                            final String gid = c.getString(c.getColumnIndex("gid"));
                            executeSimpleHTTPTask sT = new executeSimpleHTTPTask("revokeAdmin", uid+":"+gid);
                            sT.setOnHTTPSimpleTaskListener(new OnSimpleHTTPTaskListener() {
                                @Override
                                public void onSimpleHTTPTask(boolean result) {
                                    loading.HideLoading();
                                    if(result){
                                        // Mirrors the promote case, writing the text flag 'false'
                                        // once the server accepts.
                                        db.execSQL("UPDATE onlineUsers SET isAdmin = 'false' WHERE uid = ? AND gid = ?", new Object[]{uid, gid});
                                        act.sendBroadcast(new Intent("updatePartners"));
                                        new DSToast(act).showToast(act.getString(R.string.partner_toast_demote_admin), "short");
                                        act.finish();
                                    }
                                }
                            });
                            sT.execute();
                        } else {
                            loading.HideLoading();
                        }
                        c.close();
                    }
                });
                break;
            case 10: //Mic off
                ivUsrOptionIcon.setBackgroundResource(R.drawable.usrpttmicoff);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();
                        Cursor c = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
                        c.moveToFirst();
                        if(c.getCount() > 0){
                            String gid = c.getString(c.getColumnIndex("gid"));
                            // The payload is JSON text such as {"uid":"42","gid":"7"}, unlike the
                            // colon-joined argument used for kick and the admin changes.
                            JSONObject info = new JSONObject();
                            try {
                                info.put("uid", uid);
                                info.put("gid", gid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // No listener is set, so the result is never checked; the broadcast
                            // and finish below run at once, before the request completes and also
                            // when there is no current group.
                            executeReturnableSimpleHTTPTask sT = new executeReturnableSimpleHTTPTask("setPTTMute", info.toString());
                            sT.execute();
                        }
                        c.close();
                        view.getContext().sendBroadcast(new Intent("updatePartners"));
                        act.finish();
                    }
                });
                break;
            case 11: //Mic On
                ivUsrOptionIcon.setBackgroundResource(R.drawable.usrpttmic);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SQLiteDatabase db = DSGroupManagerDb.getInstance().getDb();
                        Cursor c = db.rawQuery("SELECT * FROM groups WHERE isCurrentGroup = 'true'", null);
                        c.moveToFirst();
                        if(c.getCount() > 0){
                            String gid = c.getString(c.getColumnIndex("gid"));
                            JSONObject info = new JSONObject();
                            try {
                                info.put("uid", uid);
                                info.put("gid", gid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Same flow as the mute option with the unmute request: the outcome is
                            // not checked and the screen closes straight away.
                            executeReturnableSimpleHTTPTask sT = new executeReturnableSimpleHTTPTask("setPTTUnmute", info.toString());
                            sT.execute();
                        }
                        c.close();
                        view.getContext().sendBroadcast(new Intent("updatePartners"));
                        act.finish();
                    }
                });
                break;

        }

        // Title and description are filled for every id, including ids without a case.
        tvUsrTitle.setText(model.getTitle());
        tvUsrDescription.setText(model.getDescription());

        return v;
    }
}
