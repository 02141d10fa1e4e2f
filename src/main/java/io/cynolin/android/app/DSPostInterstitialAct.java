/*
 * Shows a yes/no prompt unless the saved config string "doNotAskRemoveAds" equals "true", in which
 * case it closes at once. The check runs in onResume, so the flag is read again each time the
 * screen comes back. Yes closes this screen and opens the premium SKU list a second later, and the
 * checkbox writes the flag back through DSConfigManager.
 */
package io.cynolin.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

public class DSPostInterstitialAct extends AppCompatActivity {

    private DSConfigManager configManager;
    private Button btnYes, btnNo;
    private CheckBox checkBox;
    private LinearLayout btnPanel;
    private SmoothProgressBar loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0,0);
        setContentView(R.layout.activity_dsinterstitial_loader);
        DSContextWaiter.waitForAppContextToBeAvailable();
        configManager = DSConfigManager.getInstance(this);
        btnPanel = (LinearLayout) findViewById(R.id.btnPanel);
        btnYes = (Button) findViewById(R.id.btnYes);
        btnNo = (Button) findViewById(R.id.btnNo);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        loadingBar = (SmoothProgressBar) findViewById(R.id.loadingBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean showDialog;
        try {
            // getString throws when the key is absent, so a config that has never stored the flag
            // goes to the catch branch.
            showDialog = !configManager.getConfig().getString("doNotAskRemoveAds").equals("true");
        } catch (JSONException e) {
            e.printStackTrace();
            showDialog = true;
            // finish only schedules the close, and showDialog is true here, so the listeners below
            // are still set up.
            finish();
        }
        if(showDialog){
            loadingBar.setVisibility(View.GONE);
            btnPanel.setVisibility(View.VISIBLE);
            btnNo.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            btnYes.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The activity finishes first, and a handler on the main thread starts the SKU
                    // list 1000 ms later; REORDER_TO_FRONT brings an existing instance forward
                    // instead of stacking a new one.
                    finish();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(DSPostInterstitialAct.this, DSPremiumSkuListAct.class).setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
                        }
                    }, 1000);
                }
            });
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        JSONObject config = configManager.getConfig();
                        // The flag is stored as the string "true" or "false" to match the string
                        // comparison in onResume.
                        if(config.has("doNotAskRemoveAds")){config.remove("doNotAskRemoveAds");}
                        if(isChecked){config.put("doNotAskRemoveAds", "true");}else{config.put("doNotAskRemoveAds", "false");}
                        // Each toggle is saved at once, so unchecking after checking brings the
                        // prompt back on the next resume.
                        configManager.saveConfig(config);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }else{
            finish();
        }
    }
}
