/*
 * Shows purchasable plans loaded from a remote endpoint and opens checkout pages in a Custom Tab.
 * onCreate wires a details button and calls getPlans, which hides the list and builds
 * DSRemoteContent on a background thread with this activity as the callback.
 * DSRemoteContentResponse reads the stream as UTF-8 text, parses it as a JSON array and adds one
 * clickable row per plan. Tapping a row opens a cart page built from the session key and the plan
 * id, then closes the activity.
 */
package io.cynolin.android.app;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DSPanikeyBuyAct extends AppCompatActivity implements DSRemoteContentCallback {

    /**
     * Container that receives one row per plan; hidden while the plans load.
     */
    private LinearLayout planList;
    private Button moreDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dspanikey_buy);

        planList = findViewById(R.id.plan_list);
        moreDetail = findViewById(R.id.moreDetail);
        moreDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Custom Tab with the app's primary colour, a page title and a toolbar that hides
                // on scroll, opened on a fixed product page.
                CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();
                customTabsBuilder.setToolbarColor(getColor(R.color.colorPrimary));
                customTabsBuilder.enableUrlBarHiding();
                customTabsBuilder.setShowTitle(true);
                CustomTabsIntent customTabsIntent = customTabsBuilder.build();
                customTabsIntent.launchUrl(DSPanikeyBuyAct.this, Uri.parse("https://vendor.example/panic-button/"));
            }
        });

        getPlans();


    }

    public void getPlans() {

        // Hidden until the response callback runs, which shows it again even when the response is
        // null.
        planList.setVisibility(View.GONE);

        Thread thread;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the constructor is called; the object gets this activity as its callback
                // and is not kept.
                DSRemoteContent remoteContent = new DSRemoteContent("https://checkout-api.vendor.example/plans", DSPanikeyBuyAct.this);
            }
        });

        thread.start();
    }

    private View createView(String name, String price, String description) {
        View view = null;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; planList.addView attaches it later.
        view = inflater.inflate(R.layout.panikey_buy_item_layout, null);

        TextView itemName = view.findViewById(R.id.itemName);
        TextView itemPrice = view.findViewById(R.id.itemPrice);
        TextView itemDesc = view.findViewById(R.id.itemDesc);

        itemName.setText(name);
        // Price text gets a fixed "R$ " prefix, e.g. "19.90" is shown as "R$ 19.90".
        itemPrice.setText("R$ " + price);
        itemDesc.setText(description);

        return view;
    }

    @Override
    public void DSRemoteContentResponse(InputStream response) {
        planList.setVisibility(View.VISIBLE);

        if (response != null) {
            // Reads the stream in 1024-char chunks until read returns -1 or 0; an IOException
            // stops reading, and parsing uses whatever text was gathered.
            final char[] buffer = new char[1024];
            StringBuilder out = new StringBuilder();
            Reader in = null;
            try {
                in = new InputStreamReader(response, StandardCharsets.UTF_8);
                int read;
                while ((read = in.read(buffer, 0, buffer.length)) > 0) {
                    out.append(buffer, 0, read);
                }
            } catch (IOException e) {
            }

            try {
                // Each element needs name, price and description; a missing field throws and ends
                // the loop, leaving the rows already added.
                JSONArray jsonArray = new JSONArray(out.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    View itemView = createView(obj.getString("name"), obj.getString("price"), obj.getString("description"));
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CustomTabsIntent.Builder customTabsBuilder = new CustomTabsIntent.Builder();
                            customTabsBuilder.setToolbarColor(getColor(R.color.colorPrimary));
                            customTabsBuilder.enableUrlBarHiding();
                            customTabsBuilder.setShowTitle(true);
                            CustomTabsIntent customTabsIntent = customTabsBuilder.build();
                            DSsessionManager sesManager = DSsessionManager.getInstance();
                            try {
                                // The cart path is the session key followed by the plan id; the
                                // activity finishes right after launching, and also after a JSON
                                // error on id.
                                customTabsIntent.launchUrl(
                                    DSPanikeyBuyAct.this,
                                    Uri.parse("https://cart.vendor.example/cart/" + sesManager.getSessionKey() + "/" + obj.getString("id"))
                                );
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            finish();
                        }
                    });
                    planList.addView(itemView);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
