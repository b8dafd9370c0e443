/*
 * One-shot form POST. doInBackground URL-encodes the map, writes it, and reads the whole body as
 * UTF-8 on a worker thread. onPostExecute then hands the body to the delegate on the main thread,
 * or null for any I/O error or non-200 status. Like any AsyncTask, an instance runs only once.
 */
package com._65.sdk.utils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * POSTs the map as a form to the URL off the main thread, then hands the response body, or null on
 * failure, to the delegate on the main thread.
 */
public class ReqTask extends AsyncTask<Void, Void, String> {
    private static final String TAG = "ReqTask";
    private final AsynTaskDelegate delegate;
    private final Map<String, String> params;
    private final String url;

    public ReqTask(AsynTaskDelegate delegate, Map<String, String> params, String url) {
        this.delegate = delegate;
        this.params = params;
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            StringBuilder form = new StringBuilder();
            // Each pair is UTF-8 URL-encoded and joined with '&' in the map's iteration order;
            // e.g. {"a":"x y"} becomes a=x+y, and a null value yields just key=.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                if (entry.getValue() != null) form.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each give up after 10 s, which ends as an IOException and a null
            // result.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
            // Any status but 200 gives null, so the delegate cannot tell a server error from a
            // network failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, url + " answered " + connection.getResponseCode());
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Reads until end of stream, so the whole body is held in memory.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } catch (IOException e) {
            Log.e(TAG, url + " failed: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        delegate.execute(result);
    }
}
