/*
 * Shows and edits the signed-in user's profile: name, email, phone, avatar and premium state.
 * onCreate wires the click handlers and starts a profile fetch. That fetch's callback parses
 * nested server JSON, fills the fields and picks which premium widgets to show, falling back to
 * the locally stored profile when parsing fails. Field edits and the photo pick leave through
 * startActivityForResult and return in onActivityResult, keyed by request code, where any
 * successful result reveals the Save button. Saving pushes non-empty fields through
 * DSProfileManager, while logoff wipes local databases and the session, stops services and returns
 * a shutdown flag to the caller.
 */
package io.cynolin.android.app;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request codes in use: 1 for both the storage permission request and the photo picker, 10, 11 and
 * 12 for the name, email and phone editors, and 100 for the premium purchase screen.
 */
public class DSProfileAct extends AppCompatActivity {

    Button mClick;
    Button getPremium;
    LinearLayout premiumProps;
    LinearLayout premiumBadge;

    Toolbar toolbar;
    ImageView menu;
    /**
     * Set in onCreateOptionsMenu and only used there to hide every item; the profile actions live
     * in the popup opened from moreButton instead.
     */
    Menu kebabMenu;

    CircleImageView img;
    SmoothProgressBar loadingPbar;
    View loadingView;

    /**
     * Created in onCreate; saveProfileForm writes edited fields through it, and the profile
     * callback reads the stored profile from it when the server reply cannot be parsed.
     */
    DSProfileManager pm;

    TextView ET_Email;
    TextView ET_Fullname;
    TextView ET_Phone;
    LinearLayout profFullname;
    LinearLayout profEmail;
    LinearLayout profPhone;

    ImageView backButton;

    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them;
     * loadFromAsset fills it on first use.
     */
    static AssetManager assetManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsprofile);

        //kebab menu
        menu = (ImageView)findViewById(R.id.moreButton);
        androidx.appcompat.widget.Toolbar moxToolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local PopupMenu shadows the field of the same name, so
                // DSProfileAct.this.menu is needed to anchor the popup on the moreButton image.
                final PopupMenu menu = new PopupMenu(DSProfileAct.this, DSProfileAct.this.menu);
                menu.getMenuInflater().inflate(R.menu.menu_dsprofile, menu.getMenu());
                menu.show();
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if(item.getItemId()==R.id.changepw) {
                            Intent iChangePw = new Intent(DSProfileAct.this,DSPasswordChange.class);
                            // Passes the email as currently displayed, which may be an unsaved
                            // edit from the field editor.
                            iChangePw.putExtra("email", ET_Email.getText().toString());
                            startActivity(iChangePw);
                            return  true;
                        }
                        else if (item.getItemId()==R.id.myliverecords) {
                            // Opens the live recordings list with no extras.
                            Intent iLiveRecordings = new Intent(DSProfileAct.this,DSMyLiveRecordingsAct.class);
                            startActivity(iLiveRecordings);

                            return true;
                        }
                        else if (item.getItemId()==R.id.logoff) {
                            //clean up the data, stop the services and close this activity
                            //ask first

                            logoff();

                            return true;
                        }


                        return false;
                    }
                });
            }
        });

        loadingPbar = findViewById(R.id.loadingBar);

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without saving; edits only reach the server through the Save
                // button.
                DSProfileAct.this.finish();
            }
        });

        premiumProps = (LinearLayout)findViewById(R.id.premiumProps);
        premiumBadge = (LinearLayout)findViewById(R.id.premiumBadge);
        loadingView = findViewById(R.id.loadingView);
        mClick = (Button)findViewById(R.id.SaveProfile);
        getPremium = (Button)findViewById(R.id.getPremium);

        profFullname = (LinearLayout) findViewById(R.id.TIprofFullName);
        profEmail = (LinearLayout) findViewById(R.id.TIprofEmail);
        profPhone = (LinearLayout) findViewById(R.id.TIprofPhone);

        ET_Fullname = findViewById(R.id.profFullname);
        profFullname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The editor dialog gets a hint label and the current text; its "result" extra
                // comes back under request code 10 and replaces the name text.
                Intent iEditName = new Intent(DSProfileAct.this, DSAdaptativeDialog.class);
                iEditName.putExtra("hintName", getString(R.string.myprofile_fullname));
                iEditName.putExtra("currentValue", ET_Fullname.getText().toString());
                startActivityForResult(iEditName, 10);
            }
        });

        ET_Email = findViewById(R.id.profEmail);
        profEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same editor as for the name, under request code 11, so the returned value lands
                // in the email field.
                Intent iEditEmail = new Intent(DSProfileAct.this, DSAdaptativeDialog.class);
                iEditEmail.putExtra("hintName", getString(R.string.myprofile_email));
                iEditEmail.putExtra("currentValue", ET_Email.getText().toString());
                startActivityForResult(iEditEmail, 11);
            }
        });

        ET_Phone = findViewById(R.id.profPhone);
        profPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same editor again, under request code 12, for the phone field.
                Intent iEditPhone = new Intent(DSProfileAct.this, DSAdaptativeDialog.class);
                iEditPhone.putExtra("hintName", getString(R.string.myprofile_phone));
                iEditPhone.putExtra("currentValue", ET_Phone.getText().toString());
                startActivityForResult(iEditPhone, 12);
            }
        });

        img = findViewById(R.id.imgProfile);
        // Shows the bundled default avatar until fillprofile replaces it with a stored or
        // downloaded photo.
        img.setImageBitmap(loadFromAsset("photo.png"));
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //checks for permissions
                if (ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // When a rationale is due, this tap shows the toast and then makes the
                    // permission request.
                    if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) view.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        new DSToast(view.getContext()).showToast(view.getContext().getString(R.string.myprofile_file_access), "short");
                        ActivityCompat.requestPermissions((Activity) view.getContext(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    } else {
                        // Without a rationale the request is made silently; on grant,
                        // onRequestPermissionsResult opens the picker.
                        ActivityCompat.requestPermissions((Activity) view.getContext(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    }
                } else {
                    // Permission already held, so the picker opens straight away.
                    profilePhotoAction();
                }

            }
        });
        // Locks this screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //get profile manager
        this.pm = new DSProfileManager();

        mClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setContentView(R.layout.activity_dsprofile);

                if(v.getId()==R.id.SaveProfile) {
                    saveProfileForm();
                }
            }

        });

        // The listener must be set before execute so the reply is handled here.
        getProfileTask getProfileTask = new getProfileTask();
        getProfileTask.setOnGetProfileTaskListener(new OnGetProfileTaskListener() {
            // Stays null when the reply carries no premiumStats; the sponsor display and the
            // pending-premium click handler both read it.
            private JSONObject premiumStats;

            @Override
            public void onGetProfileTask(JSONObject response) {

                // The loading overlay is hidden before parsing, so it disappears even when the
                // JSON below throws.
                loadingView.setVisibility(View.GONE);
                loadingPbar.setVisibility(View.GONE);
                Log.d("DSProfileAct",response.toString());
                try {
                    String dataJ;
                    ET_Fullname.setEnabled(true);
                    ET_Email.setEnabled(true);
                    ET_Phone.setEnabled(true);

                    // The "data" member holds JSON encoded as a string and is parsed a second
                    // time. Unless the inner "result" is the string "true", nothing is filled and
                    // the fields stay empty but enabled.
                    dataJ = response.getString("data");

                    JSONObject data = new JSONObject(dataJ);

                    // Every key read with getString below must be present, or a JSONException
                    // sends control to the stored-profile fallback.
                    if(data.getString("result").equals("true")) {
                        final String email = data.getString("email");
                        final String fullname = data.getString("fullname");
                        final String phone = data.getString("phone");
                        final String avatarHash = data.getString("avatarHash");
                        //unused yet
                        final String markerColor = data.getString("markerColor");

                        //priemum support
                        final String pendingPremium = data.has("pendingPremium") ? data.getString("pendingPremium") : "0";

                        if(data.has("premiumStats")) {
                            // premiumStats is also a JSON string nested inside the data object.
                            premiumStats = new JSONObject(data.getString("premiumStats"));
                        }



                        // The uid is only used if the user later taps the Get Premium button.
                        final String uid = data.getString("uid");

                        //check premium status
                        if(!data.getString("sponsor").equals("0")) {
                            // Any sponsor value other than "0" counts as premium and shows the
                            // badge; the progress details need premiumStats as well.
                            premiumBadge.setVisibility(View.VISIBLE);

                            if(premiumStats!=null) {
                                //we have local data to check
                                premiumProps.setVisibility(View.VISIBLE);

                                // Both timestamps arrive in milliseconds and are turned into
                                // seconds to match System.currentTimeMillis()/1000.
                                long startsIn = premiumStats.getLong("startsIn")/1000;
                                long expiresIn = premiumStats.getLong("expiresIn")/1000;
                                int gap = premiumStats.getInt("gap");
                                // The cast binds before the division, so the inner term is whole
                                // days left, and gap-(gap-d) reduces to d. Example: expiry 5 days
                                // and 3 hours ahead gives 442800 seconds, 442800/86400 = 5, so
                                // premDays is 5; with gap 30 the bar shows 5 of 30.
                                int premDays = gap-((gap-(int)(expiresIn-System.currentTimeMillis()/1000)/86400));

                                Log.d("DSProfileAct","expires in: "+(int)(expiresIn-System.currentTimeMillis()/1000)/86400);

                                ProgressBar pb = (ProgressBar) findViewById(R.id.remainingDays);
                                // The bar's maximum is the plan length in days, as given by gap.
                                pb.setMax(gap);
                                pb.setProgress(premDays);

                                TextView tv = (TextView)findViewById(R.id.remainingTv);
                                String tvText = premDays + " " + getString(R.string.myprofile_premium_remaining);
                                tv.setVisibility(View.VISIBLE);
                                try {
                                    // GooglePlay adds the recurring label and Internal adds the
                                    // voucher label; a missing source throws, and the finally
                                    // block still sets the plain day count.
                                    if(premiumStats.getString("source").equals("GooglePlay")) tvText+=" - "+getString(R.string.myprofile_premium_recurrent);
                                    if(premiumStats.getString("source").equals("Internal")) tvText+=" - "+getString(R.string.myprofile_premium_voucher);
                                } catch (JSONException e) {
                                    //no source: show the remaining days only
                                } finally {
                                    tv.setText(tvText);
                                }
                            }

                        } else { //free user

                            // Free user: asks the billing client for subscription purchases. The
                            // Get Premium button appears only when none are reported and no
                            // premium is pending; a null list also shows it.
                            CynoLin.billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (billingResult, purchases) -> {
                            if(purchases==null || (purchases.size()==0 && pendingPremium.equals("0"))) {
                                getPremium.setVisibility(View.VISIBLE);
                                getPremium.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent mI = new Intent(DSProfileAct.this, DSPremiumSkuListAct.class);
                                        mI.putExtra("uid", uid);
                                        // Request code 100; a RESULT_OK reply makes
                                        // onActivityResult recreate the screen so the new premium
                                        // state is fetched.
                                        startActivityForResult(mI, 100);
                                        // The uid is stored app-wide and attached to crash reports
                                        // only at the moment the button is tapped.
                                        CynoLin.uid = uid;

                                        FirebaseCrashlytics.getInstance().setUserId(uid);

                                    }
                                });
                            }
                            });
                        }

                        // A pending premium shows an action row whose tap handler depends on
                        // whether the user is already a sponsor.
                        if(pendingPremium.equals("1")) {

                            LinearLayout pa = (LinearLayout) findViewById(R.id.pendingPremiumAction);
                            pa.setVisibility(View.VISIBLE);

                            // Already premium: tapping explains that another premium is active,
                            // with the wording chosen by the current plan's source.
                            if(data.getString("sponsor").equals("1")) {

                                pa.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //check the type of premium activation

                                        try {
                                            if (premiumStats.getString("source").equals("GooglePlay")) {
                                                // For a Play subscription, confirming the dialog
                                                // opens the Play subscriptions page for this package
                                                // so the user can manage it there.
                                                DSAlert.doAsk(DSProfileAct.this, getString(R.string.dsdev_pending_premium),
                                                        getString(R.string.dsdev_another_premium_activated_gplay), new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                //open the Google Play subscriptions page
                                                                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                                                        Uri.parse("https://play.google.com/store/account/subscriptions?package=io.cynolin.android.app"));
                                                                startActivity(browserIntent);
                                                            }
                                                        },null);
                                            }
                                            if (premiumStats.getString("source").equals("Internal")) {
                                                // For a voucher-based plan, only an information
                                                // alert is shown.
                                                DSAlert.alert(DSProfileAct.this,getString(R.string.dsdev_pending_premium),
                                                        getString(R.string.dsdev_another_premium_activated_internal));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            } else if(data.getString("sponsor").equals("0")) {
                                // Not yet premium: tapping offers to activate the pending voucher.
                                pa.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        DSAlert.doAsk(DSProfileAct.this,getString(R.string.dsdev_pending_premium),
                                                getString(R.string.dsdev_internal_premium_activate),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        loadingView.setVisibility(View.VISIBLE);
                                                        loadingPbar.setVisibility(View.VISIBLE);
                                                        // Calls the usePremiumVoucher action with no
                                                        // payload; the overlay stays up until the reply
                                                        // arrives.
                                                        executeReturnableSimpleHTTPTask usePremium = new executeReturnableSimpleHTTPTask("usePremiumVoucher", "none");
                                                        usePremium.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                                            @Override
                                                            public void onReturnableSimpleHTTPTask(String response) {
                                                                // The overlay is hidden first, so a null or
                                                                // malformed reply still clears it.
                                                                loadingView.setVisibility(View.GONE);
                                                                loadingPbar.setVisibility(View.GONE);
                                                                if(response!=null) {

                                                                    try {
                                                                        JSONObject respo = new JSONObject(response);
                                                                        if(respo.getString("result").equals("true")) {

                                                                            // Outer result true with no data: nothing changes on
                                                                            // screen.
                                                                            if(!respo.has("data")) {
                                                                                return;
                                                                            }

                                                                            JSONObject ourRep = new JSONObject(respo.getString("data"));
                                                                            // The inner reply decides the outcome: "false" shows
                                                                            // the server's error text appended to the message.
                                                                            if(ourRep.has("result") && ourRep.getString("result").equals("false")) {
                                                                                DSAlert.alert(DSProfileAct.this,null,getString(R.string.dsdev_internal_premium_activation_error)+
                                                                                        ourRep.getString("error"));
                                                                            }
                                                                            if(ourRep.has("result") && ourRep.getString("result").equals("true")) {
                                                                                // A successful activation recreates the activity,
                                                                                // which reruns onCreate and refetches the profile
                                                                                // with its new premium state.
                                                                                recreate();
                                                                            }
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }


                                                                }
                                                            }
                                                        });
                                                        usePremium.execute();
                                                    }
                                                }, null);
                                    }
                                });
                            }

                        }

                        // Only these three keys are passed; fillprofile needs fullname and email,
                        // while phone is optional there.
                        JSONObject mk = new JSONObject();
                        mk.put("email", email);
                        mk.put("fullname", fullname);
                        mk.put("phone", phone);

                        fillprofile(mk);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any parse failure in the block above lands here and fills the screen from
                    // the profile stored by DSProfileManager.
                    new DSToast(DSProfileAct.this).showToast("Error gathering profile from server. Using stored data instead.", "short");
                    // Registers a refill for whenever the manager reports a profile, in addition
                    // to the immediate fill below.
                    pm.setOnGetProfileTaskListener(new OnGetProfileTaskListener() {
                        @Override
                        public void onGetProfileTask(JSONObject response) {
                            JSONObject profJSON = pm.getProfile();
                            fillprofile(profJSON);
                        }
                    });
                    JSONObject profJSON = pm.getProfile();
                    fillprofile(profJSON);
                }

            }
        });
        getProfileTask.execute();

        // The fields stay disabled while the fetch runs; the profile callback enables them again.
        ET_Fullname.setEnabled(false);
        ET_Email.setEnabled(false);
        ET_Phone.setEnabled(false);

    }

    public void logoff() {

        // Nothing happens until the user confirms in the dialog.
        DSAlert.doAsk(this, null, getString(R.string.myprofile_logoff_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                final DSLoading loading = new DSLoading(DSProfileAct.this);
                loading.ShowLoading(null,getString(R.string.myprofile_logoff_process));

                // Ends the session on the server; the local cleanup below runs in the callback.
                executeReturnableSimpleHTTPTask logoff = new executeReturnableSimpleHTTPTask("finishSession","NONE");
                logoff.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                    @Override
                    public void onReturnableSimpleHTTPTask(String response) {
                        // The reply is not checked, so the local cleanup runs whatever the server
                        // returns.
                        loading.HideLoading();
                        //after the logoff
                        clearData();

                        //stop all the services
                        stopServices();

                        //also must stop the DSMessaging instance on all of activities
                        DSMessaging dsMessaging = new DSMessaging();
                        // Listeners are removed before the messaging instance is destroyed.
                        dsMessaging.destroyListeners();
                        dsMessaging.destroy();

                        //return to the caller with the shutdown flag, after that close this one
                        Intent iMA = new Intent();
                        // The caller receives RESULT_OK with shutdown set to true, and this screen
                        // then finishes.
                        iMA.putExtra("shutdown", true);
                        DSProfileAct.this.setResult(RESULT_OK,iMA);
                        DSProfileAct.this.finish();
                    }
                });
                logoff.execute();

            }
        },null);

    }

    private void stopServices() {
        // Each background service is stopped by explicit intent on the application context.
        this.stopService(new Intent(CynoLin.getAppContext(), DSLocationService.class));
        this.stopService(new Intent(CynoLin.getAppContext(), DSCriticalZonesService.class));
        this.stopService(new Intent(CynoLin.getAppContext(), DSWatcherService.class));
        this.stopService(new Intent(CynoLin.getAppContext(), DSMediaService.class));
        this.stopService(new Intent(CynoLin.getAppContext(), DSMailboxService.class));

        NotificationManager manager =
                (NotificationManager)getSystemService(this.NOTIFICATION_SERVICE);
        // Cancels only the notification with id 1.
        manager.cancel(1);

    }

    private void clearData() {
        //clear groups data
        DSGroupManagerDb dsGDb = DSGroupManagerDb.getInstance();
        SQLiteDatabase _dsgdb = dsGDb.getDb();
        // Empties every group-related table and the uid cache, but keeps the tables themselves.
        _dsgdb.execSQL("DELETE FROM groups");
        _dsgdb.execSQL("DELETE FROM groupUsers");
        _dsgdb.execSQL("DELETE FROM groupPOI");
        _dsgdb.execSQL("DELETE FROM sos");
        _dsgdb.execSQL("DELETE FROM uid_cache");
        //clear user data
        DSProfileDbCreate profDbManager = DSProfileDbCreate.getInstance();
        SQLiteDatabase profDatabase = profDbManager.getDb();

        DSsessionManager sm = new DSsessionManager();
        // The session key is replaced with the "NO_KEY" marker before the stored profile row is
        // deleted.
        sm.setSessionKey("NO_KEY");
        profDatabase.execSQL("DELETE FROM profile");
        // Each manager runs its deletes before destroy is called on it.
        profDbManager.destroy();

        //clear auxiliar data
        dsGDb.destroy();

        DSDeviceDb dsDDb = DSDeviceDb.getInstance();
        // Device records and their data are cleared before that database is destroyed.
        dsDDb.clearDevices();
        dsDDb.clearData();
        dsDDb.destroy();

        DSChatStoreDb dsCDb = DSChatStoreDb.getInstance();
        // Chat data is cleared, but this database is not destroyed here.
        dsCDb.clearData();

        //stop device monitoring service
        Intent iDS = new Intent(this, DSDevicesService.class);
        // Device monitoring is stopped here, separately from the services in stopServices.
        this.stopService(iDS);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the update prompt is rechecked each time the screen returns to
        // the front.
        executeReturnableSimpleHTTPTask checkUpToDate = new executeReturnableSimpleHTTPTask("checkUpToDate", "none");
        checkUpToDate.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String response) {

                // A null reply leaves the update row as it was.
                if(response==null) return;

                try {
                    LinearLayout updateAvailableBtn = (LinearLayout)findViewById(R.id.updateAvailableBtn);
                    View updateAvailableDivider = (View)findViewById(R.id.updateAvailableDivider);
                    // The row and divider are hidden first, so they show only when this reply
                    // reports a newer release.
                    updateAvailableBtn.setVisibility(View.GONE);
                    updateAvailableDivider.setVisibility(View.GONE);

                    JSONObject respo = new JSONObject(response);
                    if(respo.getString("result").equals("true")) {
                        if(!respo.has("data")) {
                            return;
                        }
                        JSONObject ourRep = new JSONObject(respo.getString("data"));

                        // Versions are compared by dropping the dots and parsing the digits as one
                        // integer. For example, "2.1.5" becomes 215 and "2.1.6" becomes 216, so
                        // 216 > 215 shows the button.
                        int actVersion = Integer.parseInt("2.0.200021".replace(".", ""));
                        int oldestVersion = Integer.parseInt(ourRep.getString("currentRelease").replace(".", ""));
                        if(oldestVersion>actVersion) {
                            updateAvailableDivider.setVisibility(View.VISIBLE);
                            updateAvailableBtn.setVisibility(View.VISIBLE);
                            updateAvailableBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //open the update page in the browser, preferring Chrome
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://updates.example"));
                                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Chrome is tried first by pinning the package; the flag
                                    // starts the browser in its own task.
                                    browserIntent.setPackage("com.android.chrome");
                                    try {
                                        startActivity(browserIntent);
                                    } catch (ActivityNotFoundException ex) {
                                        // Chrome browser presumably not installed so allow user to choose instead
                                        browserIntent.setPackage(null);
                                        // If Chrome is missing, the package is cleared and any app
                                        // that handles the link can open it.
                                        startActivity(browserIntent);
                                    }
                                }
                            });
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        checkUpToDate.execute();
    }

    /**
     * Fills the text fields from the given JSON, then loads the avatar named by the avatarHash
     * column of the first row in the local profile table. It uses the file in app storage when
     * present and otherwise downloads it. A null argument shows a toast and starts a fresh profile
     * fetch instead.
     */
    private void fillprofile(JSONObject profJSON) {

        if(profJSON != null) {
            try {
                ET_Fullname.setText(profJSON.getString("fullname"));
                ET_Email.setText(profJSON.getString("email"));
                // Phone is optional; a missing fullname or email is logged and the avatar step
                // still runs.
                if(profJSON.has("phone")) ET_Phone.setText(profJSON.getString("phone"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            DSProfileDbCreate profDbManager = DSProfileDbCreate.getInstance();
            SQLiteDatabase profDatabase = profDbManager.getReadableDatabase();
            // Only the first row is read; an empty table falls through to the default avatar.
            Cursor cursorF = profDatabase.rawQuery("SELECT * FROM profile", null);
            cursorF.moveToFirst();
            if(cursorF.getCount()>0) {
                final String hash = cursorF.getString(cursorF.getColumnIndex("avatarHash"));
                File f = new File(this.getFilesDir(),hash);
                // The literal string "null" marks a profile with no avatar, and the default image
                // set in onCreate stays.
                if(!hash.equals("null") ) {
                    if(f.isFile()) {
                        Log.d("DSProfile", "Profile photo file exists.");
                        /**
                         * Load the stored profile photo
                         */
                        try {
                            // The stored file is decoded at full size, with no scaling to the
                            // view.
                            FileInputStream is = new FileInputStream(f);
                            Bitmap bitmap = BitmapFactory.decodeStream(is);
                            is.close();
                            ImageView fileImg = (ImageView) findViewById(R.id.imgProfile);
                            fileImg.setImageBitmap(bitmap);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Log.d("DSProfile", "No profile photo found. Starting downloader task...");
                        // The default avatar shows while the download runs.
                        img.setImageBitmap(loadFromAsset("photo.png"));
                        //download it
                        getImageFromServerAndApplyTask gifsat = new getImageFromServerAndApplyTask(this.getFilesDir(),hash);

                        // Captured so the callback can find the downloaded file under the same
                        // hash name.
                        final File outfile = this.getFilesDir();

                        gifsat.setGetImageFromServerAndApplyTaskListener(new OnGetImageFromServerAndApplyTaskListener() {
                            @Override
                            public void onGetImageFromServerAndApplyTask(String result) {

                                // Any result other than "OK" leaves the default avatar in place.
                                if(result.equals("OK")) {
                                    if(img==null) return;

                                    File ff = new File(outfile,hash);
                                    try {
                                        FileInputStream is = new FileInputStream(ff);
                                        Bitmap bitmap = BitmapFactory.decodeStream(is);
                                        is.close();
                                        // Scaled to the view's current pixel size before display.
                                        bitmap = Bitmap.createScaledBitmap(bitmap,img.getWidth(),img.getHeight(),true);
                                        img.setImageBitmap(bitmap);
                                    } catch (FileNotFoundException e1) {
                                        e1.printStackTrace();
                                        // A file that cannot be opened is deleted, so a later call
                                        // starts a new download for it.
                                        ff.delete();
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    }
                                }

                            }
                        });
                        gifsat.execute();
                    }
                }
            } else {
                Log.d("DSMainAct", "No profile data found.");

                // Fallback when no profile row exists.
                if(img!=null) img.setImageBitmap(loadFromAsset("photo.png"));
            }
            cursorF.close();
        } else {
            new DSToast(this).showToast(getString(R.string.myprofile_toast_notavail),"short");
            // This fetch has no listener, so its reply is not handled in this method.
            getProfileTask pt = new getProfileTask();
            pt.execute();
        }


    }

    /**
     * Returns a bitmap decoded from the app's assets folder, or null when the asset cannot be
     * opened.
     */
    private Bitmap loadFromAsset(String filename) {

        if(assetManager == null) {
            assetManager = getAssets();
        }

        Bitmap bitmap = null;
        InputStream is;
        try {
            is = assetManager.open(filename);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Code 1 is the storage permission request made from the avatar tap.
        if(requestCode==1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // PERMISSION OK

                profilePhotoAction();

            } else {
                // A denial, or an empty result array, shows the content-access error toast.
                new DSToast(this).showToast(getString(R.string.myprofile_toast_contenterror),"short");
            }
        }
    }

    /**
     * Returns a muted color of opposite brightness: HSV value below 0.5 becomes 0.7, otherwise
     * 0.3, and saturation is cut to a fifth. Example: pure red has value 1.0 and saturation 1.0,
     * so the result keeps hue 0 with value 0.3 and saturation 0.2, a dark greyish red.
     */
    public static int getContrastVersionForColor(int color) {

        float[] hsv = new float[3];
        Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), hsv);

        if(hsv[2] < 0.5) {
            hsv[2] = 0.7f;//0.7
        } else {
            hsv[2] = 0.3f;//0.3
        }

        hsv[1] = hsv[1] * 0.2f; //0.2

        return Color.HSVToColor(hsv);
    }

    /**
     * Opens a chooser over the gallery pick action, limited to images.
     */
    public void profilePhotoAction() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*"); //solo imagenes
        // Uses request code 1, the same number as the permission request; onActivityResult handles
        // the chosen image under that code.
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Pickup a Picture"), 1);
    }

    public void saveProfileForm() {
        // Empty fields are skipped, so clearing a field never blanks the stored value.
        if(ET_Fullname.getText().toString().length()>0) pm.setProfileParm("fullname",ET_Fullname.getText().toString());
        if(ET_Email.getText().toString().length()>0) pm.setProfileParm("email",ET_Email.getText().toString());
        if(ET_Phone.getText().toString().length()>0) pm.setProfileParm("phone", ET_Phone.getText().toString());

        // The commit is started and the screen closes straight away, without waiting for the
        // server.
        pm.commitToServer();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A completed premium purchase recreates the screen so the new state is fetched.
        if(requestCode==100 && resultCode==RESULT_OK) {
            recreate();
        }

        // Any successful result, including a photo pick or purchase, reveals the Save button.
        if(resultCode==RESULT_OK) {
            mClick.setVisibility(View.VISIBLE);
        }

        if(requestCode==10 && resultCode==RESULT_OK) {
            // The editor returns its text in the "result" extra.
            ET_Fullname.setText(data.getStringExtra("result"));
        }

        if(requestCode==11 && resultCode==RESULT_OK) {
            ET_Email.setText(data.getStringExtra("result"));
        }

        if(requestCode==12 && resultCode==RESULT_OK) {
            ET_Phone.setText(data.getStringExtra("result"));
        }

        if(requestCode==1) {
            if (resultCode==RESULT_OK) {
                if(data!=null && data.getData()!=null) {
                    Uri _uri = data.getData();

                    Log.d("DSProfileAct", "Selected URI: " + _uri);

                    if (_uri != null) {
                        // Grants this app read access to the picked URI before opening it.
                        grantUriPermission("io.cynolin.android.app", _uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        try {
                            ParcelFileDescriptor parcelFileDescriptor =
                                    getContentResolver().openFileDescriptor(_uri, "r");
                            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                            // The image is decoded at full size from the descriptor, which is
                            // closed right after.
                            Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                            parcelFileDescriptor.close();

                            img.setImageBitmap(image);
                            // The new image shows locally at once and is then uploaded.
                            sendFile(image);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }

    }

    /**
     * Shows a blocking loading dialog and uploads the bitmap. When the upload reports done, it
     * refetches the profile and hides the dialog only once that fetch answers.
     */
    public void sendFile(Bitmap imageBitmap) {

        final uploadPhoto uploadTask = new uploadPhoto(imageBitmap);

        // mostrar loading
        final DSLoading loading = new DSLoading(this);
        loading.ShowLoading(getString(R.string.myprofile_dialog_title),getString(R.string.myprofile_dialog_desc));


        uploadTask.setOnUploadPhotoDoneListener(new OnUploadPhotoDoneListener() {
            @Override
            public void onUploadPhotoDone() {
                getProfileTask lProf = new getProfileTask();
                lProf.setOnGetProfileTaskListener(new OnGetProfileTaskListener() {
                    @Override
                    public void onGetProfileTask(JSONObject profile) {
                        loading.HideLoading();
                    }
                });
                // Runs on the thread pool executor, so it does not wait behind other tasks queued
                // on the serial default.
                lProf.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR); //always will update the profile
            }
        });
        uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates the menu and then hides every item, so the menu stays empty on this screen.
        getMenuInflater().inflate(R.menu.menu_profile, menu);

        kebabMenu = menu;
        if(kebabMenu!=null)
            for(int i=0; i<kebabMenu.size(); i++)
                kebabMenu.getItem(i).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's home button closes the screen; every item is still passed on to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


}
