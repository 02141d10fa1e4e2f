/*
 * Shows the about screen: a toolbar with up navigation, a fixed version string, a licenses link
 * that opens DSLicsAct, and an extra thanks section made visible when the default locale's
 * language is not Portuguese.
 */
package io.cynolin.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.Locale;

public class DSAboutAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dsabout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView versionString;

        versionString = (TextView) findViewById(R.id.versionString);

        // The version is a literal, so it changes only when this line is edited.
        versionString.setText("2.0.200021");

        TextView tvLics = (TextView) findViewById(R.id.tvLics);

        tvLics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), DSLicsAct.class);
                startActivity(intent);

            }
        });

        // Matching on the language code alone covers every Portuguese region; only other languages
        // make the section visible here.
        if (!"pt".equals(Locale.getDefault().getLanguage())) {
            LinearLayout llAdditionalThanks = (LinearLayout) findViewById(R.id.additionalThanks);
            llAdditionalThanks.setVisibility(LinearLayout.VISIBLE);
        }
    }
}
