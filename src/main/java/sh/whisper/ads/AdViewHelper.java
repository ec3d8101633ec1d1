package sh.whisper.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What a banner needs around its view: the web view that shows a creative, the pixel requests
 * that count it, and the page a click opens outside the app.
 */
class AdViewHelper {
    private static final OkHttpClient httpClient = new OkHttpClient();

    private final Context context;

    AdViewHelper(Context context) {
        this.context = context;
    }

    WebView createWebView(int width, int height) {
        WebView webView = new WebView(context);
        webView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        webView.getSettings().setJavaScriptEnabled(true);
        return webView;
    }

    /**
     * A null list fires nothing. A pixel that fails is only logged.
     */
    void firePixels(String[] urls) {
        if (urls == null) {
            return;
        }
        for (final String url : urls) {
            httpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.error("AdViewHelper", "Pixel failed: " + url + " - " + e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        }
    }

    void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("AdViewHelper", "No app opens " + url);
        }
    }
}
