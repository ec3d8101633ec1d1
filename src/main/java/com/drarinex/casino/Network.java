/*
 * Sends GET (download), POST (post) and DELETE (delete) requests to the url given at construction,
 * and reports results through one of two callback interfaces. The constructor used sets one
 * callback field and leaves the other null, and the methods branch on which one is non-null.
 * download and post hand results to actv's UI thread. delete calls the JSON callback directly on
 * the thread OkHttp uses for callbacks. createAlert is a separate static helper that shows an OK
 * dialog on an activity.
 */
package com.drarinex.casino;

import android.app.Activity;
import android.app.AlertDialog;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Network {

    /**
     * Receives both the parsed object and the raw body text, so the caller can keep the exact
     * response.
     */
    public interface NetworkCallbackInterfaceWithString {
        void onDownloadFinished(JSONObject result, String string);
        void onDownloadFailed(String reason);
    }

    public interface NetworkCallbackInterface {
        void onDownloadFinished(JSONObject result);
        void onDownloadFailed(String reason);
    }

    public NetworkCallbackInterface callback;
    public NetworkCallbackInterfaceWithString string_callback;
    public String url = "";
    public Activity actv;

    /**
     * Each instance builds its own client, with 10 s connect, 10 s write and 30 s read timeouts.
     */
    OkHttpClient client = new OkHttpClient().newBuilder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build();

    public Network(String url, NetworkCallbackInterface callback, Activity activity) {
        actv = activity;
        this.url = url;
        this.callback = callback;
    }

    public Network(String url, NetworkCallbackInterfaceWithString callback, Activity activity) {
        actv = activity;
        this.url = url;
        string_callback = callback;
    }

    /**
     * Sends a GET, parses the whole body as JSON and passes it to whichever callback is set. The
     * fields are public, so if both are set, both receive the result.
     */
    public void download() {

        Request request = new Request.Builder()
                .url(url)
                .build();

        // Set before the request is queued, so crash reports carry the most recent GET url.
        Crashlytics.setString("last_get_url", url);

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Falls back to a fixed message when no exception is supplied.
                downloadFailed(e != null ? e.getLocalizedMessage() : "Error downloading data.");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is reported with the Response's text form and is never parsed.
                if (!response.isSuccessful()) {
                    downloadFailed("Unexpected code " + response);
                    return;
                }

                try {
                    // Reads the whole body into memory. A read error lands in the IOException
                    // catch below.
                    final String string = response.body().string();
                    // A body that is not JSON fails for both callbacks, even though
                    // string_callback could have used the raw text.
                    final JSONObject object = new JSONObject(string);

                    if (callback != null){
                        actv.runOnUiThread(new Runnable() {
                            public void run() {
                                callback.onDownloadFinished(object);
                            }
                        });
                    }

                    if (string_callback != null){
                        actv.runOnUiThread(new Runnable() {
                            public void run() {
                                string_callback.onDownloadFinished(object, string);
                            }
                        });
                    }
                } catch (JSONException e) {
                    downloadFailed(e.getLocalizedMessage());
                } catch (IOException e) {
                    downloadFailed(e.getLocalizedMessage());
                }
            }
        });
    }

    /** Reports a failed download on the UI thread, to the callback the instance was built with. */
    private void downloadFailed(final String reason) {
        // Posted to the UI thread. callback is preferred when both are set.
        actv.runOnUiThread(new Runnable() {
            public void run() {
                if (callback != null) {
                    callback.onDownloadFailed(reason);
                } else {
                    string_callback.onDownloadFailed(reason);
                }
            }
        });
    }

    public void post(RequestBody formdata) {

        // The later post(formdata) call replaces the empty POST body set by method(), so the
        // request carries formdata.
        Request request = new Request.Builder()
            .url(url)
            .method("POST", RequestBody.create(null, new byte[0]))
            .post(formdata)
            .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                actv.runOnUiThread(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.onDownloadFailed(e.getLocalizedMessage());
                        } else {
                            string_callback.onDownloadFailed(e.getLocalizedMessage());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()){
                    actv.runOnUiThread(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onDownloadFailed("Unexpected code " + response);
                            } else {
                                string_callback.onDownloadFailed("Unexpected code " + response);
                            }
                        }
                    });
                    return;
                }

                try {
                    // string_callback is checked first here and gets the raw body with a null
                    // object, without any parsing. Only the callback branch parses JSON.
                    if(string_callback != null){
                        final String string = response.body().string();
                        actv.runOnUiThread(new Runnable() {
                            public void run() {
                                string_callback.onDownloadFinished(null, string);
                            }
                        });
                    }else if(callback != null){
                        final String string = response.body().string();
                        final JSONObject object = new JSONObject(string);
                        actv.runOnUiThread(new Runnable() {
                            public void run() {
                                callback.onDownloadFinished(object);
                            }
                        });
                    } else {
                        callback.onDownloadFailed("Code Error");
                    }
                } catch (final JSONException e) {
                    actv.runOnUiThread(new Runnable() {
                        public void run() {
                            callback.onDownloadFailed(e.getLocalizedMessage());
                        }
                    });
                } catch (final IOException e) {
                    actv.runOnUiThread(new Runnable() {
                        public void run() {
                           callback.onDownloadFailed(e.getLocalizedMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * data_arr must be non-null. Its entries become form fields in the map's iteration order.
     */
    public void delete(Map<String, String> data_arr) {

        FormBody.Builder builder = new FormBody.Builder();

        for (Map.Entry<String, String> entry : data_arr.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }

        Request request = new Request.Builder().url(url).delete(builder.build()).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Callbacks in delete run on OkHttp's callback thread rather than on the UI
                // thread. They use only the JSON callback.
                callback.onDownloadFailed(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    callback.onDownloadFailed("Unexpected code " + response);
                    return;
                }

                try {
                    String string = response.body().string();
                    JSONObject object = new JSONObject(string);
                    callback.onDownloadFinished(object);
                } catch (JSONException e) {
                    callback.onDownloadFailed(e.getLocalizedMessage());
                } catch (IOException e) {
                    callback.onDownloadFailed(e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Does nothing when context is null. The isFinishing check runs inside the posted Runnable, so
     * it sees the activity's state when the dialog is about to be built, not when the alert was
     * requested.
     */
    public static void createAlert(final String title, final String message, final Activity context){
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                public void run() {

                    if (context.isFinishing() == false) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);

                        builder.setMessage(message)
                            .setTitle(title)
                            .setPositiveButton("OK", null);

                        AlertDialog dialog = builder.create();

                        dialog.show();
                    }
                }
            });
        }
    }
}
