/*
 * Opens the target of a tapped notification and then closes. If an "nid" extra is present, it
 * first sends a "markRead" request with that id and redirects only when the reply arrives.
 * Otherwise it redirects at once. runIntent opens an internal link through ACTION_VIEW, an
 * external one in a Custom Tab, or both if both extras are set.
 */
package io.cynolin.android.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

public class DSNotificationsRedirectAct extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        setContentView(R.layout.activity_dscustom_tabs_redirect);
        if(intent.hasExtra("nid")){
            //Mark as read the current notification

            executeReturnableSimpleHTTPTask markNotificationAsRead = new executeReturnableSimpleHTTPTask("markRead",
                    intent.getStringExtra("nid"));

            markNotificationAsRead.execute();
            markNotificationAsRead.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                @Override
                public void onReturnableSimpleHTTPTask(String result) {
                    // This runs for any result, including null, so a failed mark-as-read still
                    // opens the link and closes.
                    runIntent(intent);
                    finish();
                }
            });
        }else {
            runIntent(intent);
            finish();
        }
    }

    private void runIntent(Intent intent){

        // The internal link is resolved through the normal intent system, so some activity must
        // handle its URI; otherwise startActivity throws ActivityNotFoundException.
        if(intent.hasExtra("internal_link")){
            Intent redirectToInternalPage = new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("internal_link")));
            startActivity(redirectToInternalPage);
        }

        // With neither extra present nothing is opened, and the activity simply finishes.
        if(intent.hasExtra("external_link")){
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(this.getColor(R.color.colorPrimary));
            builder.enableUrlBarHiding();
            builder.setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(this, Uri.parse(intent.getStringExtra("external_link")));
        }
    }
}
