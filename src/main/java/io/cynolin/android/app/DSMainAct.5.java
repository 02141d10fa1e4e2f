package io.cynolin.android.app;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.google.android.material.navigation.NavigationView;

import io.cynolin.android.app.databinding.ActivityDsmainBinding;
import io.cynolin.android.app.databinding.HotpromoLayoutBinding;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen: hosts the map through MapViewListener, the navigation drawer, the push-to-talk
 * button and promotion popups.
 */
public class DSMainAct extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, DSMapView.MapViewListener {

    private ActivityDsmainBinding binding;

    private DSsessionManager sm;
    private DSTileServer tileServer;
    private Vibrator vibrate;

    private boolean supressDsHead = false;
    private DSMediaManager mediaManager = DSMediaManager.getInstance();

    private String[] permissions = {"android.permission.RECORD_AUDIO"};
    private boolean pttAvailable = false;

    private DSGroupManagerDb gmdb = DSGroupManagerDb.getInstance();

    private boolean isActivityActive = false; // save activity status

    /**
     * Order matters: the session is finished while sm still exists, services and the tile server
     * are stopped next, singletons are destroyed last, and System.exit ends the process.
     */
    public void shutdown(){
        finishSession();
        stopServices();
        destroyInstances();
        System.exit(0);
    }

    public void destroyInstances(){
        DSProfileDbCreate.getInstance().destroy();
        gmdb.destroy();
    }

    public void finishSession(){
        // Set first so it is already true when finish() starts tearing the activity down.
        supressDsHead = true;
        // The finish request is queued before sm is destroyed below.
        new executeSimpleHTTPTask("finishSession", "none").execute();
        finish();
        sm.destroy();
        DSMessaging.getInstance().destroy();
    }

    public void stopServices(){
        stopService(new Intent(CynoLin.getAppContext(), DSLocationService.class));
        stopService(new Intent(CynoLin.getAppContext(), DSCriticalZonesService.class));
        stopService(new Intent(CynoLin.getAppContext(), DSWatcherService.class));
        stopService(new Intent(CynoLin.getAppContext(), DSMediaService.class));
        stopService(new Intent(CynoLin.getAppContext(), DSMailboxService.class));
        moveTaskToBack(true);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
        // The tile server is stopped only when it was created and reported available.
        if(tileServer != null && tileServer.isServerAvailable){
            tileServer.stop();
            tileServer.destroy();
        }
    }

    @Override
    public void onPause(){
        // Global flags are updated first so other components see the main screen as hidden while
        // it pauses.
        CynoLin.isMainVisible = false;
        CynoLin.clearTasksNeeded = true;
        isActivityActive = false;
        sendModeOrder(1);
        // The PTT listener is dropped while paused so a press cannot record in the background;
        // initPTT installs it again.
        binding.content.pttmic.setOnTouchListener(null);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        stopUpdateMyLoc();
        super.onPause();
    }

    //region MEDIA / PTT

    public boolean checkRecordPermissions(Activity act){
        if ( ContextCompat.checkSelfPermission(act, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED){
            return true;
        }else{
            return false;
        }
    }

    public boolean startRecording(){
        // States 2 and 3 refuse a new recording; state 1 is stopped and its queue cleared first,
        // so recording takes over from it.
        if(DSMediaManager.mediaState == 3 || DSMediaManager.mediaState == 2) return false;
        if(DSMediaManager.mediaState == 1){
            mediaManager.stop();
            mediaManager.clearQueue();
        }
        binding.content.simpleChronometer.setVisibility(View.VISIBLE);
        binding.content.simpleChronometer.setBase(SystemClock.elapsedRealtime());
        binding.content.simpleChronometer.setTextSize(18);
        binding.content.simpleChronometer.start();
        boolean success = mediaManager.startRecord();
        if(!success){
            binding.content.simpleChronometer.stop();
            binding.content.simpleChronometer.setVisibility(View.GONE);
        }else{

            return true;

        }
        return false;
    }

    public JSONObject stopRecording(){
        binding.content.simpleChronometer.stop();
        binding.content.simpleChronometer.setVisibility(View.GONE);
        boolean success = mediaManager.stopRecord();
        JSONObject j = null;
        if(success){
            j = new JSONObject();
            try {
                // No encoded file means nothing to send, so null is returned even though
                // stopRecord succeeded.
                if(mediaManager.getEncodedFile() == null) return null;
                j.put("priority","high");
                j.put("type","3gp");
                j.put("base64",mediaManager.getEncodedFile());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Null when stopRecord fails; the caller treats null as nothing to send.
        return j;
    }

    private void PTTERRORBEEP(){
        AssetFileDescriptor afd = null;
        try {
            afd = getAssets().openFd("ptterrorbeep.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            mp.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                mediaPlayer.start();
                // Error and denied beeps vibrate for 100 ms; the OK beep uses 200 ms.
                vibrate.vibrate(100);

            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Each beep creates its own player, which releases itself when playback completes.
                mediaPlayer.release();
            }
        });
    }

    private void PTTDENIEDBEEP(){
        AssetFileDescriptor afd = null;
        try {
            afd = getAssets().openFd("pttdeniedbeep.wav");
        } catch (IOException e) {
            e.printStackTrace();
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            mp.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                mediaPlayer.start();
                vibrate.vibrate(100);

            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
    }

    private void PTTOKBEEP(){
        AssetFileDescriptor afd = null;
        try {
            afd = getAssets().openFd("pttbeep.wav");
        } catch (IOException e) {
            e.printStackTrace();
        }
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            mp.prepare();
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
        }


        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {

                mediaPlayer.start();
                vibrate.vibrate(200);

            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });


    }

    public void initPTT(){
        // Any previous listener is removed before a new one is set, and the button stays invisible
        // until enablePTT shows it.
        binding.content.pttmic.setOnTouchListener(null);
        binding.content.pttmic.setVisibility(View.INVISIBLE);
        if (binding.content.pttmic.getBackgroundTintList() != ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent))){
            binding.content.pttmic.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent)));
            binding.content.pttmic.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.usrpttmic));
        }
        binding.content.pttmic.setOnTouchListener(new View.OnTouchListener() {
            boolean fingerOn = false;
            private executeReturnableSimpleHTTPTask getXmpp;
            private long[] vibErrorPtn = {100, 200, 300};

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // ACTION_MASK drops the pointer index bits so multi-touch variants still match
                // ACTION_DOWN and ACTION_UP.
                int action = motionEvent.getAction();
                switch (action & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        if (!checkRecordPermissions(DSMainAct.this)) {
                            // Request code 200 matches the case in onRequestPermissionsResult;
                            // this press does not record, and the user has to press again after
                            // granting.
                            ActivityCompat.requestPermissions(DSMainAct.this, permissions, 200);
                        } else {
                            binding.content.pttLoading.setVisibility(View.VISIBLE);
                            binding.content.pttLoading.bringToFront();
                            fingerOn = true;
                            // ask the server whether this group allows talking now
                            if (getXmpp != null) getXmpp.cancel(true);
                            getXmpp = new executeReturnableSimpleHTTPTask("getPTT", getSelectedGroup().getGid());
                            getXmpp.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                @Override
                                public void onReturnableSimpleHTTPTask(String response) {
                                    binding.content.pttLoading.setVisibility(View.GONE);
                                    // A reply that arrives after the finger is lifted is ignored,
                                    // so recording never starts once ACTION_UP has run; a null
                                    // response does nothing at all.
                                    if (fingerOn && response != null) {

                                        try {
                                            JSONObject respo = new JSONObject(response);
                                            if (respo.has("data")) {
                                                JSONObject data = new JSONObject(respo.getString("data"));
                                                if (data.has("allowed")) {
                                                    // Any value other than "true" or "false" gives no
                                                    // beep and no toast; a missing "data" or "allowed"
                                                    // key gives the error beep.
                                                    switch (data.getString("allowed")) {
                                                        case "true":
                                                            PTTOKBEEP();
                                                            startRecording();
                                                            break;
                                                        case "false":
                                                            PTTDENIEDBEEP();
                                                            new DSToast(DSMainAct.this).showToast(getString(R.string.chat_toast_denied_voice), "short");
                                                            break;
                                                    }
                                                } else PTTERRORBEEP();
                                            } else PTTERRORBEEP();
                                        } catch (JSONException e) {
                                            PTTERRORBEEP();
                                            new DSToast(DSMainAct.this).showToast(getString(R.string.chat_toast_error_voice), "short");
                                            e.printStackTrace();
                                        }

                                    }
                                }
                            });
                            getXmpp.execute();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Cleared before stopRecording so a permission reply still in flight
                        // cannot start a recording after release.
                        fingerOn = false;
                        binding.content.pttLoading.setVisibility(View.GONE);
                        // Runs on every release, including presses that were denied or never
                        // recorded; a message is sent only when a non-null JSON comes back.
                        JSONObject j = stopRecording();
                        if(j != null){
                            DSChatSender.Builder builder = new DSChatSender.Builder();
                            builder.setMessageType("audio");
                            builder.setMessage(j.toString());
                            builder.setDestType("group");
                            builder.setDest(getSelectedGroup().getGid());

                            DSChatSender sender = builder.build();

                            sender.send();

                            sender.setListener(new DSChatSender.DSChatSenderListener() {
                                @Override
                                public void onChatMessageSent() {

                                }

                                @Override
                                public void onChatMessageNotSent() {

                                    PTTERRORBEEP();
                                    new DSToast(DSMainAct.this).showToast(getString(R.string.chat_toast_error_voice), "short");

                                }

                                @Override
                                public void onChatMessageEncodingError() {
                                    PTTERRORBEEP();
                                    new DSToast(DSMainAct.this).showToast(getString(R.string.chat_toast_error_voice), "short");
                                }
                            });


                        }
                        break;
                }

                // Returning false lets the view's own touch handling run as well.
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch(requestCode){
            case 200:
                try{
                    boolean dg = grantResults[0] == PackageManager.PERMISSION_GRANTED ? true : false;
                }catch (ArrayIndexOutOfBoundsException e){

                }
                break;
        }
    }

    public void enablePTT(){
        binding.content.pttmic.setVisibility(View.VISIBLE); binding.content.pttmic.bringToFront();
        this.pttAvailable = true;
    }

    public void disablePTT(){
        binding.content.pttmic.setVisibility(View.GONE);
        this.pttAvailable = false;
    }

    //endregion

    public void checkDSDevices(){
        DSDeviceDb cp = new DSDeviceDb();
        ArrayList<DSDevice> devices = cp.getConnectedDevices();
        // Only more than one connected device triggers this; all are disconnected and the device
        // service is restarted before the user is offered the devices screen.
        if(devices != null && devices.size() > 1){
            cp.disconnectDevices();
            stopService(new Intent(this, DSDevicesService.class));
            startService(new Intent(this,DSDevicesService.class));
            DSAlert.doAsk(this, "CynoLin Device", getString(R.string.dsdev_premium_expired), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(DSMainAct.this, DSDevicesAct.class));
                }
            },null);
        }
    }

    //region PROMOTION

    public String leadingZeros(int integer){
        String string = String.valueOf(integer);
        // Pads one-digit values only: 7 gives "07", 12 stays "12", and -5 stays "-5" since it is
        // already two characters.
        if(string.length() > 1){
            return string;
        }else{
            return ("0".concat(string));
        }
    }

    public void showPromotion(JSONObject promotion){

        try {

            boolean denied = false;

            if(CynoLin.sosLastRecvTime > 0){
                long now = System.currentTimeMillis() / 1000;
                // Both sides are in seconds, so promotions stay blocked for 500 s after the last
                // SOS was received; a value of 0 means none was received and skips the check.
                if(now - CynoLin.sosLastRecvTime <= 500){
                    Log.d("DSMainAct", "Halted by SOS");
                    denied = true;
                }
            }

            DSLocationSingleton dsl = DSLocationSingleton.getInstance();
            int diff;
            if(dsl.lastUpdate != null){
                diff = (int)((new Date()).getTime() / 1000) - dsl.lastUpdate;
            }else{
                denied = false;
                diff = 0;
            }

            // A location update less than 3 s old also blocks the popup; with lastUpdate at 1000
            // and now at 1002, diff is 2 and the promotion is refused.
            if(diff < 3 && dsl.lastUpdate != null) denied = true;

            // The id is stored even when the popup is suppressed by SOS or a recent location
            // update, so a promotion refused here is never shown later while hotPromos still holds
            // its id.
            if(CynoLin.hotPromos.get(promotion.getString("promoId")) != null){
                denied = true;
            }else{
                CynoLin.hotPromos.put(promotion.getString("promoId"), true);
            }

            if(!denied){
                View.OnClickListener action = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // get sku details
                            if(promotion.getString("paymentMethod").equals("GooglePlay")){
                                List<String> skuList = new ArrayList<> ();
                                skuList.add(promotion.getString("sku"));
                                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                                // The sku is looked up as a subscription, so a one-time product id
                                // returns an empty list and the error alert.
                                params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                                CynoLin.billingClient.querySkuDetailsAsync(params.build(),
                                        new SkuDetailsResponseListener() {
                                            @Override
                                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                                             List<SkuDetails> skuDetails) {
                                                SkuDetails selectedSKU;
                                                // Process the result.
                                                if(skuDetails != null && skuDetails.size() > 0){
                                                    // Only one sku is requested, so the first entry is
                                                    // the one to buy; the purchase is tagged with
                                                    // CynoLin.uid as account id.
                                                    selectedSKU = skuDetails.get(0);
                                                    BillingFlowParams m =
                                                            BillingFlowParams.newBuilder().setSkuDetails(selectedSKU)
                                                                    .setObfuscatedAccountId(CynoLin.uid).build();
                                                    BillingResult resp = CynoLin.billingClient.launchBillingFlow(
                                                            DSMainAct.this, m);
                                                    if(resp.getResponseCode() == BillingClient.BillingResponseCode.OK){
                                                        // Registered only when the billing flow launched OK;
                                                        // the receiver unregisters itself on its first
                                                        // broadcast, so the wait alert shows once per
                                                        // purchase attempt.
                                                        registerReceiver(new BroadcastReceiver() {
                                                            @Override
                                                            public void onReceive(Context context,
                                                                                  Intent intent) {
                                                                unregisterReceiver(this);
                                                                DSAlert.alert(DSMainAct.this, null,
                                                                        getString(
                                                                                R.string.premium_sku_list_ok_wait));
                                                            }
                                                        }, new IntentFilter("io.cynolin.BILLING_PROCESSING"));
                                                    }

                                                }else{
                                                    DSAlert.alert(DSMainAct.this, null, getString(R.string
                                                            .premium_sku_list_error_toast));
                                                }


                                            }
                                        });
                            }else{
                                // Other payment methods ask the server for a purchase url and open
                                // it in a Custom Tab.
                                executeReturnableSimpleHTTPTask getPurchaseLink = new executeReturnableSimpleHTTPTask("getNonGooglePlaySKUDetails", promotion.getString("sku"));
                                getPurchaseLink.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                    @Override
                                    public void onReturnableSimpleHTTPTask(String response) {
                                        if(response != null){

                                            try {
                                                JSONObject jsonResponse = new JSONObject(response);
                                                // The server reply must carry "result" as the string
                                                // "true"; any other value is ignored without
                                                // feedback.
                                                if(jsonResponse.getString("result").equals("true")){
                                                    if(jsonResponse.has("data")){
                                                        JSONObject data = new JSONObject(jsonResponse.getString("data"));
                                                        if(data.has("url")){

                                                            // start custom tab
                                                            CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                                                            intentBuilder.setToolbarColor(getColor(R.color.colorPrimary));
                                                            intentBuilder.enableUrlBarHiding();
                                                            intentBuilder.setShowTitle(true);
                                                            CustomTabsIntent tabsIntent = intentBuilder.build();
                                                            tabsIntent.launchUrl(DSMainAct.this, Uri.parse(data.getString("url")));

                                                            // The activity is finished once the tab is launched.
                                                            DSMainAct.this.finish();

                                                        }
                                                        if(data.has("error")){
                                                            try{
                                                                // This can run after finish() above when both url
                                                                // and error are present, hence the BadTokenException
                                                                // catch.
                                                                new DSToast(DSMainAct.this).showToast(getString(R.string.premium_sku_list_error_toast) + " ("+ data.get("error") + ")", "fast");
                                                            }catch (WindowManager.BadTokenException bm){
                                                                bm.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                                getPurchaseLink.execute();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                HotpromoLayoutBinding hotPromo = HotpromoLayoutBinding.inflate(getLayoutInflater());
                hotPromo.getRoot().bringToFront();
                hotPromo.getRoot().setOnClickListener(action);

                hotPromo.viewMoreBtn.setOnClickListener(action);

                hotPromo.skuName.setText(promotion.getString("title"));
                hotPromo.skuPrice.setText(promotion.getString("price"));
                hotPromo.skuPromoDesc.setText(promotion.getString("promo_desc"));
                Calendar finishes = Calendar.getInstance();
                // finishesIn is read as epoch seconds; multiplying by the long 1000l makes the
                // product long, so 3000000 s becomes 3000000000 ms without int overflow.
                finishes.setTimeInMillis((long)(Integer.valueOf(promotion.getString("finishesIn"))*1000l));

                String validUntil = leadingZeros(finishes.get(Calendar.HOUR_OF_DAY)) + ":" +
                        leadingZeros(finishes.get(Calendar.MINUTE)) + " " +
                        leadingZeros(finishes.get(Calendar.DAY_OF_MONTH)) + "/" +
                        leadingZeros(finishes.get(Calendar.MONTH)+1) + "/" +
                        finishes.get(Calendar.YEAR);
                hotPromo.skuValidUntil.setText(validUntil);

                final PopupWindow popupWindow = new PopupWindow(
                        hotPromo.getRoot(),
                        LinearLayout.LayoutParams.WRAP_CONTENT,  // Width of popup window
                        LinearLayout.LayoutParams.WRAP_CONTENT // Height of popup window
                );

                try{
                    popupWindow.showAtLocation(getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                    // The bar counts down from its max to 0 over 5000 ms, and the popup is
                    // dismissed when the animation ends, so it is visible for about 5 s.
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(hotPromo.skuProgress.getMax(), 0);
                    valueAnimator.setDuration(5000);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            hotPromo.skuProgress.setProgress((int) animation.getAnimatedValue());
                        }
                    });
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            popupWindow.dismiss();
                        }
                    });
                    valueAnimator.start();
                }catch (WindowManager.BadTokenException e){
                    e.printStackTrace();
                }

            }

        } catch (JSONException e) {

        }
    }

    public void setPartnerIcon(String url, final MenuItem item){
        String cachedir = CynoLin.getAppContext().getCacheDir().getAbsolutePath();
        DSRemoteContent cm = new DSRemoteContent(url, new DSRemoteContentCallback() {
            @Override
            public void DSRemoteContentResponse(InputStream is) {
                // The icon is always 60x60; the SVG document size is forced to match so it fills
                // the bitmap, and on a parse error the blank bitmap is still set as the icon.
                Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                SVG svg = null;
                try {
                    svg = SVG.getFromInputStream(is);
                    svg.setDocumentWidth(60);
                    svg.setDocumentHeight(60);
                    svg.renderToCanvas(canvas);
                } catch (SVGParseException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e){
                    e.printStackTrace();
                }
                BitmapDrawable image = new BitmapDrawable(getResources(), bitmap);
                item.setIcon(image);
            }
        });

    }
    //endregion
}
