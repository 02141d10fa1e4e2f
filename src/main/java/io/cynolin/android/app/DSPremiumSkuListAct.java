/*
 * Lists subscription plans and starts a purchase for the one tapped. On create it asks the billing
 * client for existing subscriptions: if there are any it only shows a conflict notice; otherwise
 * it fetches the plan list from the server and works out which uid a purchase will carry. Each
 * plan row either goes through the Play Billing flow, where two one-shot broadcast receivers
 * switch the screen to a processing message and then to a wait screen, or asks the server for a
 * checkout URL and opens it in a Custom Tab. The requestBusyScreen, requestNormalScreen and
 * requestWaitScreen methods move the view between its states.
 */
package io.cynolin.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DSPremiumSkuListAct extends AppCompatActivity {

    /**
     * Shown for every kind of failure or empty reply from the plan-list request.
     */
    private TextView skuListEmpty;
    private LinearLayout skuListContainer;
    private View skuBusy, skuWait;
    private Button skuBenefits, skuCloseBtn;
    /**
     * Passed as the account identifier in the billing flow; it stays null on the finish path and
     * is set only after requestSkuList has started.
     */
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dspremium_sku_list);
        skuListEmpty = (TextView) findViewById(R.id.sku_list_empty);
        skuListContainer = (LinearLayout) findViewById(R.id.skuList);
        skuBusy = findViewById(R.id.sku_busy);
        skuWait = findViewById(R.id.sku_wait);
        skuBenefits = (Button) findViewById(R.id.skuBenefits);
        skuBenefits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(getColor(R.color.colorPrimary));
                builder.enableUrlBarHiding();
                builder.setShowTitle(true);
                CustomTabsIntent customTabsIntent = builder.build();
                // The benefits page opens in a Custom Tab in the app's primary color; the address
                // is fixed in code.
                customTabsIntent.launchUrl(DSPremiumSkuListAct.this, Uri.parse("https://premium.example/conta-premium"));
            }
        });
        skuCloseBtn = (Button) findViewById(R.id.skuCloseBtn);
        skuCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The busy view hides the list until either the subscription query or the plan-list reply
        // comes back.
        requestBusyScreen(null);
        // Only subscriptions are checked; any non-empty list, for example one purchase, shows the
        // conflict notice and leaves the list container empty because requestSkuList never runs.
        CynoLin.billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (billingResult, purchases) -> {
        if(purchases != null && purchases.size() != 0){
            requestNormalScreen();
            displayConflictMessage();
        }else{
            requestSkuList();
            Intent incomingIntent = getIntent();
            // The intent's uid is used unless it is absent, empty, or the literal string "null";
            // otherwise CynoLin.uid is used. requestSkuList has already started by this point,
            // even on the finish path.
            if(incomingIntent.hasExtra("uid") && !incomingIntent.getStringExtra("uid").equals("") && !incomingIntent.getStringExtra("uid").equals("null")){
                uid = incomingIntent.getStringExtra("uid");
            }else if(CynoLin.uid == null){
                finish();
            }else{
                uid = CynoLin.uid;
            }
        }
        });
    }

    /**
     * Called only when an existing subscription was found; in that case the plan list is never
     * requested.
     */
    private void displayConflictMessage(){
        ((TextView) findViewById(R.id.sku_list_conflict)).setVisibility(View.VISIBLE);
    }

    /**
     * Builds one row from a plan object. "title" and "price" are required, and a missing one makes
     * getString throw, so null is returned and the caller skips the row. "priceDescription" is
     * shown only when present and non-empty, and a "mostSold" value of the string "1" shows the
     * badge and raises the row's elevation to 3.
     */
    private View getSkuItemView(JSONObject skuItem){
        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the row root's layout parameters are dropped and the
            // container's defaults apply when it is added.
            View v = inflater.inflate(R.layout.sku_item, null);
            ((TextView) v.findViewById(R.id.skuItemTitle)).setText(skuItem.getString("title"));
            ((TextView) v.findViewById(R.id.skuItemPrice)).setText(skuItem.getString("price"));
            TextView skuDesc = (TextView) v.findViewById(R.id.skuPriceDesc);
            LinearLayout itemContainer = (LinearLayout) v.findViewById(R.id.itemContainer);
            if(skuItem.has("priceDescription") && !skuItem.getString("priceDescription").equals("")){
                skuDesc.setText(skuItem.getString("priceDescription")); skuDesc.setVisibility(View.VISIBLE);
            }else{
                skuDesc.setVisibility(View.GONE);
            }
            TextView mostSoldLabel = (TextView) v.findViewById(R.id.skuItemMostSold);
            if(skuItem.has("mostSold") && skuItem.getString("mostSold").equals("1")){
                mostSoldLabel.setVisibility(View.VISIBLE);
                itemContainer.setElevation(3);
            }else{
                mostSoldLabel.setVisibility(View.GONE);
            }
            return v;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Hides the list and shows the spinner; a null message hides the text line, and any other
     * string is shown under the spinner.
     */
    private void requestBusyScreen(String message){
        skuListContainer.setVisibility(View.GONE);
        skuBusy.setVisibility(View.VISIBLE);
        if(message != null){
            TextView skuText = (TextView) findViewById(R.id.sku_loading_text);
            skuText.setVisibility(View.VISIBLE);
            skuText.setText(message);
        }else{
            ((TextView) findViewById(R.id.sku_loading_text)).setVisibility(View.GONE);
        }
    }

    /**
     * End state after a Play purchase: everything but the wait view is hidden, and RESULT_OK is
     * set for any caller that started this activity for a result.
     */
    private void requestWaitScreen(){
        skuWait.setVisibility(View.VISIBLE);
        skuListContainer.setVisibility(View.GONE);
        skuBusy.setVisibility(View.GONE);
        skuBenefits.setVisibility(View.GONE);
        setResult(RESULT_OK);
    }

    /**
     * Does not hide skuWait or the conflict notice and does not bring back skuBenefits.
     */
    private void requestNormalScreen(){
        skuListContainer.setVisibility(View.VISIBLE);
        skuBusy.setVisibility(View.GONE);
    }

    /**
     * Fetches plans with the "listPremiumAccountSKUs" action and appends one row per plan to
     * skuListContainer.
     */
    private void requestSkuList(){
        executeReturnableSimpleHTTPTask task = new executeReturnableSimpleHTTPTask("listPremiumAccountSKUs", "none");
        task.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String result) {
                // Animates the switch from the busy view to the list within their shared parent.
                TransitionManager.beginDelayedTransition((ViewGroup) skuListContainer.getParent());
                requestNormalScreen();
                if(result == null){
                    skuListEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                try {
                    JSONObject jobj = new JSONObject(result);
                    // The outer "result" flag is not checked here; only the "data" string, parsed
                    // again as JSON, and its "skuList" array count. For example, data
                    // "{\"skuList\":[]}" shows the empty message.
                    if(jobj.has("data")){
                        JSONObject data = new JSONObject(jobj.getString("data"));
                        if(data.has("skuList")){
                            JSONArray list = data.getJSONArray("skuList");
                            if(list.length() > 0){
                                for (int i = 0; i < list.length(); i++){
                                    View skuView = getSkuItemView(list.getJSONObject(i));
                                    // A row whose fields could not be read is left out, and the
                                    // empty message is not shown even if every row fails.
                                    if(skuView != null){
                                        // Captured once per iteration so that each row's listener
                                        // refers to its own plan.
                                        final JSONObject skuItem = list.getJSONObject(i);
                                        skuView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                requestBusyScreen(null);/* Show the busy screen first */
                                                try {
                                                    // Matches only when "paymentMethod" is the JSON
                                                    // string "GooglePlay"; any other value takes the
                                                    // server path, and a missing key throws before any
                                                    // request is made, leaving the busy view showing.
                                                    if(skuItem.get("paymentMethod").equals("GooglePlay")){
                                                        List<String> skuList = new ArrayList<>();
                                                        skuList.add(skuItem.getString("sku"));
                                                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                                                        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
                                                        // A one-element array lets the anonymous listener
                                                        // store the details it looks up.
                                                        final SkuDetails[] skuDetails = new SkuDetails[1];
                                                        CynoLin.billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                                                            @Override
                                                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                                                requestNormalScreen();
                                                                if (skuDetailsList != null) {
                                                                    if(skuDetailsList.size() > 0){
                                                                        skuDetails[0] = skuDetailsList.get(0);
                                                                        // Only the first returned detail is used, since the
                                                                        // query asks for exactly one SKU.
                                                                        final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails[0]).setObfuscatedAccountId(uid).build();
                                                                        BillingResult responseCode = CynoLin.billingClient.launchBillingFlow(DSPremiumSkuListAct.this, billingFlowParams);
                                                                        // 0 is the billing library's OK code; on any other
                                                                        // code the list simply stays visible.
                                                                        if(responseCode.getResponseCode() == 0){
                                                                            // Each receiver unregisters itself on its first
                                                                            // broadcast, so it handles a single event:
                                                                            // BILLING_OK_WAIT moves to the wait screen, and
                                                                            // BILLING_PROCESSING shows the busy view with a
                                                                            // processing message. Both are registered again on
                                                                            // every successful launch.
                                                                            registerReceiver(new BroadcastReceiver() {
                                                                                @Override
                                                                                public void onReceive(Context context, Intent intent) {
                                                                                     requestNormalScreen();
                                                                                     requestWaitScreen();
                                                                                     unregisterReceiver(this);
                                                                                }
                                                                            }, new IntentFilter("io.cynolin.BILLING_OK_WAIT"));
                                                                            registerReceiver(new BroadcastReceiver() {
                                                                                @Override
                                                                                public void onReceive(Context context, Intent intent) {
                                                                                    requestBusyScreen("Processando sua requisição (Google Play)...");
                                                                                    unregisterReceiver(this);
                                                                                }
                                                                            }, new IntentFilter("io.cynolin.BILLING_PROCESSING"));
                                                                        }
                                                                    }else{
                                                                        // An empty details list shows an error toast, while
                                                                        // a null list shows nothing.
                                                                        new DSToast(DSPremiumSkuListAct.this).showToast(getString(R.string.premium_sku_list_error_toast), "fast");
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    }else{
                                                        // Other payment methods ask the server for checkout
                                                        // details for this SKU.
                                                        executeReturnableSimpleHTTPTask task = new executeReturnableSimpleHTTPTask("getNonGooglePlaySKUDetails", skuItem.getString("sku"));
                                                        task.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                                            @Override
                                                            public void onReturnableSimpleHTTPTask(String response) {
                                                                requestNormalScreen();
                                                                if(response != null){
                                                                    try {
                                                                        JSONObject jobj = new JSONObject(response);
                                                                        // A reply that carries both "url" and "error" opens
                                                                        // the page, finishes, and still shows the toast.
                                                                        if(jobj.getString("result").equals("true") && jobj.has("data")){
                                                                            JSONObject data = new JSONObject(jobj.getString("data"));
                                                                            if(data.has("url")){
                                                                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                                                                builder.setToolbarColor(getColor(R.color.colorPrimary));
                                                                                builder.enableUrlBarHiding();
                                                                                builder.setShowTitle(true);
                                                                                CustomTabsIntent customTabsIntent = builder.build();
                                                                                customTabsIntent.launchUrl(DSPremiumSkuListAct.this, Uri.parse(data.getString("url")));
                                                                                // The activity closes right after the Custom Tab
                                                                                // opens, so coming back from the browser does not
                                                                                // return to this list.
                                                                                finish();
                                                                            }
                                                                            if(data.has("error")){
                                                                                new DSToast(DSPremiumSkuListAct.this).showToast(getString(R.string.premium_sku_list_error_toast) + " (" + data.get("error") + ")", "fast");
                                                                            }
                                                                        }
                                                                    } catch (JSONException e) {
                                                                        // Parse failures are only logged; the list is
                                                                        // already visible again.
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                        });
                                                        task.execute();
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                        skuListContainer.addView(skuView);
                                    }
                                }
                            }else{
                                skuListEmpty.setVisibility(View.VISIBLE);
                            }
                        }else{
                            skuListEmpty.setVisibility(View.VISIBLE);
                        }
                    }else{
                        skuListEmpty.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    skuListEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
        task.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
