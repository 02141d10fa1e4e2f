/*
 * Shows a rewarded-ad offer for the idHash passed in the launching intent. onCreate starts two
 * loads at once: a task that fetches the offer details, and a rewarded ad. The user can watch the
 * ad only once both have arrived, because the ad load makes the see-demo button visible and the
 * offer load enables it. Earning the reward runs a chain of tasks, setRewardAdsWatched then
 * useReward then usePremiumVoucher, each started from the previous one's listener; the screen then
 * ends with an alert or finish(). Cancelling sends rejectReward and closes the screen.
 */
package io.cynolin.android.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class DSRewardedAct extends AppCompatActivity{

    /**
     * Views of the offer card: hidden until the ad loads, then hidden again while the reward is
     * being claimed.
     */
    private View skuVoucher;
    private View rewardedPbar;
    private TextView rewardedUntil;
    private TextView rewardedUntilTime;
    private TextView rewardedTitle;
    private TextView rewardedDesc;
    private ImageView rewardedImage;
    private Button rewardedSeeDemo;
    private Chronometer counter;
    private Button rewardedCancel;

    private TextView skuTitle;
    private TextView skuDesc;
    private ProgressBar skuBar;

    /**
     * Single-use ad. It is cleared when it starts showing or is dismissed, so a later tap on see
     * demo finds null and closes the screen.
     */
    private RewardedAd mRewardedAd;

    /**
     * The launching intent, kept so the click handlers can read idHash long after onCreate.
     */
    private Intent outIntent;

    /**
     * Set to true when the rewarded ad finishes loading.
     */
    private boolean isAdLoaded = false;
    private boolean isSkuLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ds_rewarded);

        rewardedPbar = this.findViewById(R.id.rewarded_pbar);
        rewardedUntil = (TextView) this.findViewById(R.id.rewarded_until);
        rewardedUntilTime = (TextView) this.findViewById(R.id.rewarded_until_time);
        skuVoucher = this.findViewById(R.id.sku_voucher);
        rewardedTitle = (TextView) this.findViewById(R.id.rewarded_title);
        rewardedDesc = (TextView) this.findViewById(R.id.rewarded_desc);
        rewardedImage = (ImageView) this.findViewById(R.id.rewarded_image);
        rewardedSeeDemo = (Button) this.findViewById(R.id.rewarded_seeDemo);
        rewardedSeeDemo.setEnabled(false); // will enable only when the reward info load finishes

        skuBar = (ProgressBar) this.findViewById(R.id.sku_bar);
        // Spins while the offer info loads; it turns into a determinate countdown only when an
        // expiry time is known.
        skuBar.setIndeterminate(true);

        rewardedCancel = (Button) this.findViewById(R.id.rewarded_cancel);
        // Like see demo, cancel stays disabled until the offer info loads. Without an idHash extra
        // that load never starts, so both buttons stay disabled.
        rewardedCancel.setEnabled(false);

        skuTitle = (TextView) this.findViewById(R.id.sku_title);
        skuDesc = (TextView) this.findViewById(R.id.sku_desc);


        outIntent = getIntent();

        if(outIntent.hasExtra("idHash")){

            // Requests the offer details for this idHash. The listener below parses the text it
            // receives as JSON.
            executeReturnableSimpleHTTPTask asyncT = new executeReturnableSimpleHTTPTask("getRewardInfo", outIntent.getStringExtra("idHash"));
            asyncT.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                @Override
                public void onReturnableSimpleHTTPTask(String $result) {

                    Log.d("DSRewarded",String.valueOf($result));

                    // A null result leaves the bar spinning and both buttons disabled.
                    if($result!=null){

                        try {
                            JSONObject json = new JSONObject($result);
                            // getString throws when result is missing, which lands in the
                            // JSONException catch below and leaves the screen in its loading
                            // state.
                            if(json.getString("result").equals("true")){

                                if(json.has("data")) {

                                    /* Once the reward info data has been downloaded, we
                                    *  hide the loading bar and enable the see demo and cancel buttons
                                    * */

                                    skuBar.setVisibility(View.GONE);
                                    rewardedSeeDemo.setEnabled(true);
                                    rewardedCancel.setEnabled(true);

                                    // data is re-parsed from its string form, so it may arrive
                                    // either as a nested object or as a JSON-encoded string.
                                    JSONObject skuData = new JSONObject(json.getString("data"));

                                    // Title and description stay hidden unless their keys are
                                    // present.
                                    if(skuData.has("sku_title")){
                                        skuTitle.setVisibility(View.VISIBLE);
                                        skuTitle.setText(skuData.getString("sku_title"));
                                    }

                                    if(skuData.has("sku_desc")){
                                        skuDesc.setVisibility(View.VISIBLE);
                                        skuDesc.setText(skuData.getString("sku_desc"));
                                    }


                                    // Math.toIntExact below needs API level 24 (N). On older
                                    // devices the expiry line and the countdown bar are skipped,
                                    // and the bar stays hidden.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && skuData.has("reward")) {

                                        JSONObject reward = new JSONObject(skuData.getString("reward"));
                                        if(reward.has("offerExpiresAt")){

                                            Log.d("RewardedAt","Expiracy counter supported");
                                            rewardedUntil.setVisibility(View.VISIBLE);
                                            rewardedUntilTime.setVisibility(View.VISIBLE);

                                            // offerExpiresAt is in Unix seconds, but Date wants
                                            // milliseconds. Casting to long before multiplying
                                            // keeps the product from overflowing int; a value such
                                            // as 1700000000 * 1000 would not fit.
                                            long timestmpToDate = ((long)reward.getInt("offerExpiresAt"))*1000;
                                            Date readableDate = new Date(timestmpToDate);


                                            // Formats as HH:mm dd/MM in the device's time zone.
                                            // getMonth counts from 0, hence the +1, so 5 March at
                                            // 9:07 shows as 09:07 05/03.
                                            rewardedUntilTime.setText( leadingZeros(readableDate.getHours()) + ":" + leadingZeros(readableDate.getMinutes()) + " " + leadingZeros(readableDate.getDate()) + "/" + leadingZeros(readableDate.getMonth()+1) );
                                            // Reward's duration progress bar
                                            skuBar.setVisibility(View.VISIBLE);
                                            skuBar.setProgress(0);

                                            skuBar.setIndeterminate(false);

                                            // Seconds, to match the offer's timestamps.
                                            long now = System.currentTimeMillis()/1000;

                                            // Full length of the offer and the time still left,
                                            // both in seconds.
                                            int ticketDuration = Math.toIntExact(reward.getInt("offerExpiresAt")-reward.getInt("addedAt"));
                                            int currentGap = Math.toIntExact(reward.getInt("offerExpiresAt") - now);
                                            Log.d("Rewarded", "current gap: "+currentGap);
                                            Log.d("Rewarded", "ticket duration: "+ticketDuration);
                                            // Share of the offer still left, as a whole
                                            // percentage. With addedAt 1000, offerExpiresAt 4600
                                            // and now 2800, the duration is 3600, the gap is 1800
                                            // and the percent is 50.
                                            int percent = ((int)currentGap*100)/ticketDuration;
                                            Log.d("Rewarded", "percent: "+percent);
                                            // Drains the bar from that percent down to 0 over
                                            // exactly the time left. With the linear interpolator
                                            // set below, the bar reaches 0 at expiry; in the
                                            // example above it takes 1800 seconds.
                                            ValueAnimator progressAnimator = ValueAnimator.ofInt(percent,0);
                                            progressAnimator.setDuration(((long)currentGap*1000));
                                            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                @Override
                                                public void onAnimationUpdate(ValueAnimator animation) {
                                                    // ofInt animates Integer values, so the boxed value
                                                    // is cast back for setProgress.
                                                    skuBar.setProgress((Integer)(animation.getAnimatedValue()));
                                                }
                                            });
                                            progressAnimator.addListener(new AnimatorListenerAdapter(){
                                                @Override
                                                public void onAnimationEnd(Animator $animation) {
                                                    super.onAnimationEnd($animation);

                                                    // When the offer window runs out, the button to
                                                    // watch the ad is removed.
                                                    rewardedSeeDemo.setVisibility(View.GONE);

                                                }
                                            });
                                            progressAnimator.setInterpolator(new LinearInterpolator());
                                            skuBar.setIndeterminate(false);
                                            progressAnimator.start();

                                        }

                                    }
                                }
                            }
                        } catch (JSONException $ex) {
                            // A malformed response is only logged; the screen keeps whatever state
                            // it had reached.
                            $ex.printStackTrace();
                        }

                    }

                }
            });
            asyncT.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        }

        AdRequest adRequest = new AdRequest.Builder().build();

        // Debuggable builds, where FLAG_DEBUGGABLE is set, load the test ad unit; all other builds
        // load the production one.
        RewardedAd.load(this, ((0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) ? CynoLin.AD_REWARDED_UNIT_TEST_ID : CynoLin.AD_REWARDED_UNIT_PRODUCTION_ID),
                adRequest, new RewardedAdLoadCallback(){
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        // Without an ad there is nothing to offer, so the screen closes.
                        mRewardedAd = null;

                        finish();

                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {

                        isAdLoaded = true;

                        mRewardedAd = rewardedAd;

                        // Swaps the spinner for the offer card. See demo becomes visible here, but
                        // it stays disabled until the offer info has loaded as well.
                        rewardedPbar.setVisibility(View.GONE);
                        skuVoucher.setVisibility(View.VISIBLE);
                        rewardedSeeDemo.setVisibility(View.VISIBLE);
                        rewardedTitle.setVisibility(View.VISIBLE);
                        rewardedDesc.setVisibility(View.VISIBLE);
                        rewardedImage.setVisibility(View.VISIBLE);
                        rewardedSeeDemo.setVisibility(View.VISIBLE);

                        rewardedSeeDemo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View $view) {

                                // Null once the ad has been shown or dismissed, so the same ad is
                                // never shown twice; a second tap closes the screen instead.
                                if(mRewardedAd!=null){

                                    mRewardedAd.show(DSRewardedAct.this, new OnUserEarnedRewardListener() {
                                        @Override
                                        public void onUserEarnedReward(RewardItem rewardItem) {

                                            // From here the user cannot act again. The card and
                                            // both buttons are hidden, and the spinner is shown
                                            // while the claim runs.
                                            rewardedPbar.setVisibility(View.VISIBLE);

                                            skuVoucher.setVisibility(View.GONE);
                                            rewardedSeeDemo.setVisibility(View.GONE);
                                            rewardedTitle.setVisibility(View.GONE);
                                            rewardedDesc.setVisibility(View.GONE);
                                            rewardedImage.setVisibility(View.GONE);
                                            rewardedSeeDemo.setVisibility(View.GONE);
                                            rewardedCancel.setVisibility(View.GONE);

                                            // Records that the ad was watched. Its reply is not
                                            // read; its arrival only starts the next step.
                                            executeReturnableSimpleHTTPTask asyncT = new executeReturnableSimpleHTTPTask("setRewardAdsWatched", outIntent.getStringExtra("idHash"));
                                            asyncT.execute();
                                            asyncT.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                                @Override
                                                public void onReturnableSimpleHTTPTask(String $result) {

                                                    // Claims the reward. Its reply decides whether a
                                                    // voucher is redeemed or the screen simply closes.
                                                    executeReturnableSimpleHTTPTask asyncT = new executeReturnableSimpleHTTPTask("useReward", outIntent.getStringExtra("idHash"));
                                                    asyncT.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                                        @Override
                                                        public void onReturnableSimpleHTTPTask(String $result) {

                                                            Log.d("Rewarded",String.valueOf($result));

                                                            if($result!=null){

                                                                try {
                                                                    JSONObject json = new JSONObject($result);
                                                                    if(json.getString("result").equals("true")){

                                                                        if(json.has("data")){

                                                                            JSONObject skuData = new JSONObject(json.getString("data"));
                                                                            // Only a reply that carries available_voucher goes
                                                                            // on to redemption. Any other valid reply closes the
                                                                            // screen without a message.
                                                                            if(skuData.has("available_voucher")){

                                                                                // Redeems the voucher. Unlike the other tasks, this
                                                                                // one passes "none" instead of the idHash.
                                                                                executeReturnableSimpleHTTPTask asyncT = new executeReturnableSimpleHTTPTask("usePremiumVoucher", "none");
                                                                                asyncT.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                                                                    @Override
                                                                                    public void onReturnableSimpleHTTPTask(String $result) {

                                                                                        if($result!=null){

                                                                                            try {
                                                                                                JSONObject json = new JSONObject($result);
                                                                                                if(json.getString("result").equals("true")){

                                                                                                    if(json.has("data")){

                                                                                                        JSONObject jsonData = new JSONObject(json.getString("data"));
                                                                                                        // The inner data carries its own result flag. When
                                                                                                        // that flag is not true, the alert shows the
                                                                                                        // activation-error message with the error field
                                                                                                        // appended.
                                                                                                        if(jsonData.getString("result").equals("true")){

                                                                                                            // Success and failure both end the screen, but only
                                                                                                            // after the user taps the alert.
                                                                                                            DSAlert.alert(DSRewardedAct.this, null, getString(R.string.rewarded_success), new DialogInterface.OnClickListener() {
                                                                                                                @Override
                                                                                                                public void onClick(DialogInterface dialog, int which) {
                                                                                                                    finish();
                                                                                                                }
                                                                                                            });

                                                                                                        }else{
                                                                                                            DSAlert.alert(DSRewardedAct.this, null, getString(R.string.dsdev_internal_premium_activation_error) + jsonData.getString("error"), new DialogInterface.OnClickListener() {
                                                                                                                @Override
                                                                                                                public void onClick(DialogInterface dialog, int which) {
                                                                                                                    finish();
                                                                                                                }
                                                                                                            });
                                                                                                        }

                                                                                                    }

                                                                                                }
                                                                                            } catch (JSONException $ex) {
                                                                                                // A parse failure at this stage is only logged, and
                                                                                                // the spinner stays on screen.
                                                                                                $ex.printStackTrace();
                                                                                            }

                                                                                        }else{
                                                                                            finish();
                                                                                        }

                                                                                    }
                                                                                });
                                                                                asyncT.execute();

                                                                            }else{
                                                                                // Here, and on each other failure branch of the
                                                                                // chain, the screen just closes without showing a
                                                                                // message.
                                                                                finish();
                                                                            }

                                                                        }else{
                                                                            finish();
                                                                        }

                                                                    }else{
                                                                        finish();
                                                                    }
                                                                } catch (JSONException $ex) {
                                                                    $ex.printStackTrace();
                                                                }

                                                            }else{
                                                                finish();
                                                            }

                                                        }
                                                    });
                                                    asyncT.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                                                }
                                            });

                                        }
                                    });

                                }else{
                                    finish();
                                }

                            }
                        });

                        // Cancel is shown only after the ad loads. Like see demo, it is enabled
                        // only once the offer info has arrived.
                        rewardedCancel.setVisibility(View.VISIBLE);
                        rewardedCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View $view) {

                                // Sends rejectReward and then finishes right away, without waiting
                                // for the reply.
                                executeReturnableSimpleHTTPTask asyncT = new executeReturnableSimpleHTTPTask("rejectReward", outIntent.getStringExtra("idHash"));
                                asyncT.execute();

                                finish();
                            }
                        });

                        // The reference is cleared both when the ad starts showing and when it is
                        // dismissed, which makes the loaded ad single-use.
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {

                                mRewardedAd = null;

                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {

                                mRewardedAd = null;

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {

                            }
                        });

                    }
                });

    }

    /* ######### PRIVATE METHODS ######### */

    private String leadingZeros(int num) {
        // Pads a one-character value with a leading zero, so 7 becomes "07" and 12 stays "12". A
        // negative value such as -5 is already two characters long and comes back unchanged.
        String preQueryData = String.valueOf(num);
        if (preQueryData.length() == 1) {
            preQueryData = "0" + preQueryData;
        } else if (preQueryData.length() > 1) {

        }
        return preQueryData;
    }

}
