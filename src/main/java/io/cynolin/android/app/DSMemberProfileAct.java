/*
 * Shows another group member's profile: the title, avatar, last-seen text, sponsor badge and a
 * list of actions built from server data. onCreate reads the intent extras and falls back to the
 * onlineUsers table for coordinates, which it saves in the "latLng" preferences. It loads the
 * avatar from a local file or asks DSAvatarHashesManager to fetch it, shows a one-item option
 * list, and then runs getBuddyInfoTask on the serial executor. The task's listener rebuilds the
 * shared optList from the buddy info and status results, the current user's group roles and the
 * saved coordinates, and then attaches a new adapter.
 */
package io.cynolin.android.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class DSMemberProfileAct extends AppCompatActivity {
        /**
         * Shared by the first adapter built in onCreate and by the listener, which clears and
         * refills it; the numeric ids are what DSMemberProfileOptionsAdapter receives for each
         * row.
         */
        List<DSMemberProfileOptionsModel> optList = new ArrayList<>();
        Intent intent;
        ListView lv;
        /**
         * Set only when an avatarhash extra arrives; otherwise the listener creates it if the
         * server reports an avatar.
         */
        DSAvatarHashesManager avatar;
        ImageView img;
        SQLiteDatabase db;
        Context mContext;
        TextView lastSeen;
        TextView sponsor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_member_profile);
        lastSeen = findViewById(R.id.lastSeen);
        sponsor = findViewById(R.id.sponsor);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        // lastSeen is visible only while the app bar is fully expanded (offset 0); any collapse,
        // however small, hides it.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (offset != 0) {
                    lastSeen.setVisibility(View.INVISIBLE);
                } else {
                    lastSeen.setVisibility(View.VISIBLE);
                }
            }
        });
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        intent = getIntent();
        // uid can be null; String.valueOf then binds the text "null" in the query below, and that
        // same value is passed to the task and the adapter.
        final String uid = intent.getStringExtra("uid");
        String fullname = null;

        if (intent.getStringExtra("fullname") != null) {
            fullname = intent.getStringExtra("fullname");
        }

        String latitude = intent.getStringExtra("latitude");
        String longitude = intent.getStringExtra("longitude");

        // If either coordinate extra is missing, both are taken from the onlineUsers row; with no
        // row, the extras stay as they came, so one of them may still be null.
        if ((latitude == null) || (longitude == null)) {
            DSGroupManagerDb dbInstance = DSGroupManagerDb.getInstance();
            Cursor cursor = dbInstance.getDb().rawQuery("SELECT * FROM onlineUsers WHERE uid = ?", new String[]{String.valueOf(uid)});
            cursor.moveToFirst();
            if (cursor.getCount() > 0) {
                latitude = cursor.getString(cursor.getColumnIndex("latitude"));
                longitude = cursor.getString(cursor.getColumnIndex("longitude"));
            }
            cursor.close();
        }
        /* Save the member's latitude and longitude into the sharedPreferences */
        SharedPreferences sharedPreferences = getSharedPreferences("latLng", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorLatLng = sharedPreferences.edit();
        // Preferences are cleared only when both values are null; if just one is null, putString
        // with null removes that key, so a lone coordinate can be stored.
        if ((longitude == null) && (latitude == null)) {
            editorLatLng.clear();
            editorLatLng.apply();
        } else {
            editorLatLng.putString("latitude", latitude);
            editorLatLng.putString("longitude", longitude);
            editorLatLng.apply();
        }
        if(fullname != null) {
            getSupportActionBar().setTitle(fullname);
        } else {
            getSupportActionBar().setTitle(null);
        }
        lv = (ListView) findViewById(R.id.mbOptions);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        /*Carregar avatar armazenada localmente, caso exista */
        if(intent.getStringExtra("avatarhash") != null) {
            avatar = new DSAvatarHashesManager(this);
            String avatarHash = intent.getStringExtra("avatarhash");
            // The local file is read only when the hash is both registered and present on disk;
            // otherwise getFile is asked for it, and the image view keeps its layout default.
            if (avatar.isRegistered(avatarHash) && avatar.fileExists(avatarHash)) {
                img = (ImageView) findViewById(R.id.avatarMember);
                File file = new File(getFilesDir(), avatarHash);
                FileInputStream iStream = null;
                try {
                    iStream = new FileInputStream(file);
                    Bitmap b = BitmapFactory.decodeStream(iStream);
                    // decodeStream returns null for data it cannot decode, and in that case the
                    // current image is kept.
                    if(b != null) {
                        img.setImageBitmap(b);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (iStream != null) {
                        try {
                            iStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

            } else {
                avatar.getFile(avatarHash);
            }
        }

        new DSLoading(this);
        lastSeen.setText("Carregando...");
        // This preference file provides the group id and the privilege flag; both are read with a
        // null default and passed to the task and to the role checks.
        final SharedPreferences shared = getSharedPreferences("hasPrivileges", MODE_PRIVATE);

        // Option 1 is shown right away, so the list is not empty while the task is running.
        optList.add(new DSMemberProfileOptionsModel(1, getString(R.string.partner_profile_opt_title_1), getString(R.string.partner_profile_opt_desc_1)));
        DSMemberProfileOptionsAdapter opAdt = new DSMemberProfileOptionsAdapter(optList, this, uid);
        lv.setAdapter(opAdt);
        getBuddyInfoTask task = new getBuddyInfoTask(uid, shared.getString("gid", null), shared.getString("hasPrivileges", null));
        task.setOnGetBuddyInfoTaskListener (new OnGetBuddyInfoTaskListener() {
                // The first pair of flags describe the viewed uid's role in the group, the second
                // pair come from checks that take only the group id. They are listener fields that
                // are set to true and never reset.
                private boolean isGroupAdmin = false;
                private boolean isGroupOwner = false;
                private boolean groupAdmin = false;
                private boolean groupOwner = false;
            @Override
            public void onGetBuddyInfoTask(JSONObject mixedResult) {
                DSGroupManagerDb gm = DSGroupManagerDb.getInstance();

                if (gm.isUserGroupAdmin(uid, shared.getString("gid", null))) {
                    isGroupAdmin = true;
                    Log.d("DSMemberProfileAct", uid + " is group admin");
                }

                if (gm.isUserGroupOwner(uid, shared.getString("gid", null))) {
                    isGroupOwner = true;
                    Log.d("DSMemberProfileAct", uid + " is group owner");
                }

                if (gm.isGroupAdmin(shared.getString("gid", null))) {
                    groupAdmin = true;
                    Log.d("DSMemberProfileAct", "you're admin");
                }

                if (gm.isGroupOwner(shared.getString("gid", null))) {
                    groupOwner = true;
                    Log.d("DSMemberProfileAct", "you're owner");
                }
                // The list is rebuilt from scratch on each callback, starting again with option 1.
                optList.clear();
                optList.add(new DSMemberProfileOptionsModel(1, getString(R.string.partner_profile_opt_title_1), getString(R.string.partner_profile_opt_desc_1)));

                JSONObject myData = new JSONObject();
                JSONObject statusData = new JSONObject();
                try {
                    // org.json getJSONObject throws JSONException for a missing key rather than
                    // returning null, so a missing result jumps to the catch. The location options
                    // and the new adapter after the catch still apply.
                    if(mixedResult.getJSONObject("buddyInfoResult") != null) {
                        myData = mixedResult.getJSONObject("buddyInfoResult");
                    }
                    Log.d("getBuddyInfoTask", myData.toString());

                    // Without a stored hasPrivileges value, statusData stays an empty object;
                    // getString("result") on it then throws, so the status options are skipped.
                    if(shared.getString("hasPrivileges", null) != null) {
                        if(mixedResult.getJSONObject("buddyStatusResult") != null) {
                            statusData = mixedResult.getJSONObject("buddyStatusResult");
                        }
                    }

                    if ((myData != null) && (myData.getString("result").equals("true"))) {
                        // The "data" field holds JSON as a string, so it is parsed a second time.
                        JSONObject info = new JSONObject(myData.getString("data"));
                        if (info.getString("result").equals("true")) {
                            // The sponsor badge needs both the server flag "1" and the premium
                            // feature being enabled; it is never hidden again here.
                            if(info.getString("sponsor").equals("1") && CynoLin.premiumSystemEnabled) {
                                sponsor.setVisibility(View.VISIBLE);
                            }
                            if(!info.getString("lastUpdate").equals("null")) {
                                // lastUpdate is treated as epoch seconds, the same unit
                                // friendlyLastSeen uses for the current time.
                                lastSeen.setText(friendlyLastSeen(Integer.parseInt(info.getString("lastUpdate"))));
                            } else {
                                lastSeen.setText("");
                            }
                            // getString never returns null, so option 2 is added whenever the
                            // "phone" key exists; the number is stored in tmpPrefs under curPhone.
                            if(info.getString("phone") != null) {
                                SharedPreferences sharedPreferences = getSharedPreferences("tmpPrefs", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("curPhone", info.getString("phone"));
                                editor.apply();
                                optList.add(new DSMemberProfileOptionsModel(2, getString(R.string.partner_profile_opt_title_2), getString(R.string.partner_profile_opt_desc_2)));
                            }
                            String avaHash = info.getString("avatarHash");
                            if(info.getString("uid") != null) {
                                DSGroupManagerDb gManager = DSGroupManagerDb.getInstance();
                                // The local uid cache gets the server's name and avatar hash; a
                                // missing key throws before this call.
                                gManager.updateUidCache(info.getString("uid"), info.getString("Fullname"), info.getString("avatarHash"));
                            }
                            if (info.getString("Fullname") != null) {
                                if(toolbar != null) {
                                    toolbar.setTitle(info.getString("Fullname"));
                                }
                            }
                            // The literal string "null" means no avatar, and the image is left
                            // unchanged.
                            if (!avaHash.equals("null")) {
                                Log.d("DSMemberProfileAct", "AVAHASH: " + avaHash);
                                // img and avatar are still null here when onCreate had no
                                // avatarhash extra, so they are created on demand.
                                if (img == null) {
                                    img = (ImageView) findViewById(R.id.avatarMember);
                                }
                                if (avatar == null) {
                                    avatar = new DSAvatarHashesManager(DSMemberProfileAct.this);
                                }
                                if(img != null) {
                                    if (avatar.isRegistered(avaHash) && avatar.fileExists(avaHash)) {
                                        File file = new File(getFilesDir(), avaHash);
                                        FileInputStream iStream = null;
                                        try {
                                            iStream = new FileInputStream(file);
                                            Bitmap b = BitmapFactory.decodeStream(iStream);
                                            if (b != null) {
                                                img.setImageBitmap(b);
                                            }
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        } finally {
                                            if (iStream != null) {
                                                try {
                                                    iStream.close();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } else {
                                        avatar.getFile(avaHash);
                                    }
                                }
                            } else {
                                Log.d("DSMemberProfileAct", "NO AVAHASH");
                            }
                        }
                    }
                    if ((statusData != null)) {
                        if ((statusData.getString("result") != null)) {
                            Log.d("DSMemberProfileAct", statusData.toString());
                            if (statusData.getString("result").equals("true")) {
                                if (statusData.getString("data") != null) {
                                    JSONObject aux = new JSONObject(statusData.getString("data"));
                                    /*Muted status*/
                                    if (aux.has("isMuted")) {
                                        // "false" adds option 10 and "true" adds option 11; any
                                        // other value adds neither.
                                        switch (aux.getString("isMuted")) {
                                            case "false": {
                                                optList.add(new DSMemberProfileOptionsModel(10, getString(R.string.partner_profile_opt_title_10), getString(R.string.partner_profile_opt_desc_10)));
                                                break;
                                            }
                                            case "true": {
                                                optList.add(new DSMemberProfileOptionsModel(11, getString(R.string.partner_profile_opt_title_11), getString(R.string.partner_profile_opt_desc_11)));
                                                break;
                                            }
                                            default: {

                                            }
                                        }
                                    }
                                    /*Authed status*/
                                    switch (aux.getString("status")) {
                                        case "not_authed": {
                                            optList.add(new DSMemberProfileOptionsModel(7, getString(R.string.partner_profile_opt_title_7), getString(R.string.partner_profile_opt_desc_7)));
                                            optList.add(new DSMemberProfileOptionsModel(5, getString(R.string.partner_profile_opt_title_5), getString(R.string.partner_profile_opt_desc_5)));
                                            break;
                                        }
                                        case "authed": {
                                            if (groupOwner == true) {
                                                if (!isGroupAdmin && !isGroupOwner) {
                                                    optList.add(new DSMemberProfileOptionsModel(8, getString(R.string.partner_profile_opt_title_8), getString(R.string.partner_profile_opt_desc_8)));
                                                }
                                                if (isGroupAdmin && !isGroupOwner) {
                                                    optList.add(new DSMemberProfileOptionsModel(9, getString(R.string.partner_profile_opt_title_9), getString(R.string.partner_profile_opt_desc_9)));
                                                }
                                            }
                                            optList.add(new DSMemberProfileOptionsModel(4, getString(R.string.partner_profile_opt_title_4), getString(R.string.partner_profile_opt_desc_4)));
                                            break;
                                        }
                                        default:
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // These are the coordinates saved in onCreate; options 6 and 3 appear if either
                // one is stored, even after a JSON failure above.
                SharedPreferences sharedPreferences = getSharedPreferences("latLng", Context.MODE_PRIVATE);
               if (sharedPreferences.getString("longitude", null) != null || sharedPreferences.getString("latitude", null) != null) {
                    optList.add(new DSMemberProfileOptionsModel(6, getString(R.string.partner_profile_opt_title_6), getString(R.string.partner_profile_opt_desc_6)));
                    optList.add(new DSMemberProfileOptionsModel(3, getString(R.string.partner_profile_opt_title_3), getString(R.string.partner_profile_opt_desc_3)));
                }
                // A new adapter is attached, so the ListView picks up the rebuilt list.
                DSMemberProfileOptionsAdapter opAdt = new DSMemberProfileOptionsAdapter(optList, DSMemberProfileAct.this, uid);
                lv.setAdapter(opAdt);
            }

            // Picks a unit from the age in seconds: under 60 it shows seconds, 60 through 3600 it
            // shows whole minutes (125 gives 2), and up to 86399 it shows whole hours (7300 gives
            // 2). A timestamp in the future gives a negative age and lands in the seconds case.
            private String friendlyLastSeen(int lastUpdate) {
                // Current time is truncated to int seconds so it can be subtracted directly from
                // the server value.
                int curTime = (int) (System.currentTimeMillis()/1000);
                int timeDiff = curTime - lastUpdate;
                if(timeDiff < 60) {
                    if(timeDiff == 1) {
                        return (getString(R.string.partner_seen) + timeDiff + getString(R.string.partner_second_ago));
                    } else {
                        return (getString(R.string.partner_seen) + timeDiff + getString(R.string.partner_seconds_ago));
                    }
                } else {
                    if(timeDiff >= 60 && timeDiff <= 3600) {
                        if(timeDiff == 60) {
                            return (getString(R.string.partner_seen) + (timeDiff / 60) + getString(R.string.partner_minute_ago));
                        } else {
                            return (getString(R.string.partner_seen) + (timeDiff / 60) +getString(R.string.partner_minutes_ago));
                        }

                    } else {
                        if(timeDiff >= 3600 && timeDiff < 86400) {
                            if(timeDiff == 3600) {
                                return (getString(R.string.partner_seen) + (timeDiff / 60) + getString(R.string.partner_hour_ago));
                            } else {
                                return (getString(R.string.partner_seen) + (timeDiff / 3600) + getString(R.string.partner_hours_ago));
                            }
                        } else {
                            if(timeDiff >= 86400) {
                                // From one day on, the full date is shown; lastUpdate is widened
                                // to long before multiplying by 1000 to get milliseconds, which
                                // avoids int overflow, and the pattern uses the device's default
                                // time zone.
                                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                                try {
                                    formatter.parse(String.valueOf(lastUpdate));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                return String.format(getString(R.string.partner_seen_at) + formatter.format(((long)lastUpdate*1000)));
                            }
                        }
                    }
                }
                return null;
            }
        });
        try {
            // The serial executor runs tasks one at a time; if it rejects the task, this is only
            // logged and the initial one-item list stays.
            task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        } catch (RejectedExecutionException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow closes this screen and returns to whatever opened it.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
