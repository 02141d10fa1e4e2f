/*
 * Screen listing three custom notification texts, for location, stationary and spycam, taken from
 * the config's mailbox cache. That cache is a '|'-separated string of entries, each beginning with
 * a prefix. A row's text is replaced only when its prefix occurs in the cache. All three rows
 * share one ClickHandler with code 3, and the toolbar's up arrow acts as back.
 */
package io.cynolin.android.app;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import io.cynolin.android.app.usecases.ConfigUseCase;
import io.cynolin.android.app.usecases.SessionUseCase;

import org.koin.java.KoinJavaComponent;

import unnamed.ClickHandler;

public class DSCustomNotificationAct extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public final ConfigUseCase configUseCase = KoinJavaComponent.get(ConfigUseCase.class);
    public LinearLayout locationRow;
    public TextView locationText;
    public final SessionUseCase account = KoinJavaComponent.get(SessionUseCase.class);
    public LinearLayout spycamRow;
    public TextView spycamText;
    public LinearLayout stationaryRow;
    public TextView stationaryText;

    // Returns the text that follows the given prefix in a '|'-separated list.
    public final String extractValue(String list, String prefix) {
        try {
            // split takes a regex, so the pipe is escaped; unescaped, it would match the empty
            // string and split between every character.
            for (String entry : list.split("\\|")) {
                if (entry.startsWith(prefix)) {
                    return entry.substring(prefix.length());
                }
            }
        } catch (Exception unused) {
        }
        return getString(R.string.error_dialog_message);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_custom_notification);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.title_custom_notifications);
        }
        this.locationText = (TextView) findViewById(R.id.locationText);
        this.stationaryText = (TextView) findViewById(R.id.stationaryText);
        this.spycamText = (TextView) findViewById(R.id.spycamText);
        this.locationRow = (LinearLayout) findViewById(R.id.location_row);
        this.stationaryRow = (LinearLayout) findViewById(R.id.stationary_row);
        this.spycamRow = (LinearLayout) findViewById(R.id.spycam_row);
        String mailboxCache = this.configUseCase.getConfig().getMailboxCache();
        // contains() also matches the prefix in the middle of an entry, as in
        // "old_location_text:A"; extractValue then finds no entry starting with it, and the row
        // shows the error message.
        if (mailboxCache.contains("location_text:")) {
            this.locationText.setText(extractValue(mailboxCache, "location_text:"));
        }
        if (mailboxCache.contains("stationary_text:")) {
            this.stationaryText.setText(extractValue(mailboxCache, "stationary_text:"));
        }
        if (mailboxCache.contains("spycam_text:")) {
            this.spycamText.setText(extractValue(mailboxCache, "spycam_text:"));
        }
        // A single handler instance is shared by the three rows.
        ClickHandler clickListener = new ClickHandler(this, 3);
        this.locationRow.setOnClickListener(clickListener);
        this.stationaryRow.setOnClickListener(clickListener);
        this.spycamRow.setOnClickListener(clickListener);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the up (home) item is handled here; every other item goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }
}
