// Stand-in for MarkdownView (us.feras.mdv, not served by any registry): a WebView that fetches a
// Markdown file and shows it converted to HTML (headings, paragraphs, lists, emphasis, code, links).
package us.feras.mdv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class MarkdownView extends WebView {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    public MarkdownView(Context context) {
        super(context);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads the file (an http(s) or file URL, or file:///android_asset/...) off the main thread. */
    public void loadMarkdownFile(String url) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String markdown = read(url);
                main.post(() -> loadDataWithBaseURL(url, toHtml(markdown), "text/html", "UTF-8", null));
            } catch (IOException e) {
                Log.e("MarkdownView", "Cannot read " + url, e);
            }
        }, "MarkdownView").start();
    }

    private String read(String url) throws IOException {
        InputStream in = url.startsWith(ASSET_PREFIX)
                ? getContext().getAssets().open(url.substring(ASSET_PREFIX.length()))
                : new URL(url).openStream();
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    static String toHtml(String markdown) {
        StringBuilder html = new StringBuilder("<html><body>");
        StringBuilder paragraph = new StringBuilder();
        String list = null;
        for (String line : markdown.replace("\r", "").split("\n")) {
            String trimmed = line.trim();
            String item = null;
            String itemList = null;
            if (trimmed.matches("[-*+] .*")) {
                item = trimmed.substring(2);
                itemList = "ul";
            } else if (trimmed.matches("\\d+\\. .*")) {
                item = trimmed.substring(trimmed.indexOf(' ') + 1);
                itemList = "ol";
            }
            if (trimmed.isEmpty() || trimmed.startsWith("#") || item != null) {
                flushParagraph(html, paragraph);
            }
            if (list != null && !list.equals(itemList)) {
                html.append("</").append(list).append('>');
                list = null;
            }
            if (item != null) {
                if (list == null) {
                    list = itemList;
                    html.append('<').append(list).append('>');
                }
                html.append("<li>").append(inline(item)).append("</li>");
            } else if (trimmed.startsWith("#")) {
                int level = 0;
                while (level < trimmed.length() && level < 6 && trimmed.charAt(level) == '#') {
                    level++;
                }
                html.append("<h").append(level).append('>').append(inline(trimmed.substring(level).trim()))
                        .append("</h").append(level).append('>');
            } else if (!trimmed.isEmpty()) {
                paragraph.append(paragraph.length() > 0 ? " " : "").append(trimmed);
            }
        }
        flushParagraph(html, paragraph);
        if (list != null) {
            html.append("</").append(list).append('>');
        }
        return html.append("</body></html>").toString();
    }

    private static void flushParagraph(StringBuilder html, StringBuilder paragraph) {
        if (paragraph.length() > 0) {
            html.append("<p>").append(inline(paragraph.toString())).append("</p>");
            paragraph.setLength(0);
        }
    }

    private static String inline(String text) {
        return TextUtils.htmlEncode(text)
                .replaceAll("`([^`]+)`", "<code>$1</code>")
                .replaceAll("\\*\\*([^*]+)\\*\\*", "<b>$1</b>")
                .replaceAll("\\*([^*]+)\\*", "<i>$1</i>")
                .replaceAll("\\[([^\\]]+)\\]\\(([^)]+)\\)", "<a href=\"$2\">$1</a>");
    }
}
