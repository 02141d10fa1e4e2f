/*
 * Shows one message in a WebView. With title and content extras it builds a small HTML page and
 * loads it as base64 data; otherwise it loads the URL given in internal_link. JavaScript and DOM
 * storage are enabled, and the layout uses a single column in overview mode.
 */
package io.cynolin.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.nio.charset.StandardCharsets;

public class DSMailboxViewer extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_viewer);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        WebView webView = (WebView) findViewById(R.id.contentview);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        Intent intent = getIntent();
        // Both title and content are required; with only one of them the internal_link branch is
        // tried, and with neither extra the WebView stays empty.
        if (intent.hasExtra("title") && intent.hasExtra("content")) {
            // Base64 keeps characters such as '#' or '%' in the text from being read as URL syntax
            // by loadData, and the bytes are UTF-8 to match the declared charset.
            webView.loadData(Base64.encodeToString(("<h1 style='font-weight:400;'>" + intent.getStringExtra("title") + "</h2> <p style='font-weight:300; line-height:1.7em;'> " + intent.getStringExtra("content") + "</p>").getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");
        } else if (intent.hasExtra("internal_link")) {
            webView.loadUrl(intent.getStringExtra("internal_link"));
        }
    }
}
