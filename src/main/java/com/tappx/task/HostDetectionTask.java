package com.tappx.task;

import android.net.Uri;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.net.InetAddress;

import speedtest.HostDetectionCallback;

/**
 * Looks up the host of a url and its address in the background, and tells the callback, if it is
 * still there, on the main thread.
 */
public final class HostDetectionTask extends AsyncTask<String, Void, String[]> {
    public WeakReference<HostDetectionCallback> callbackRef;

    @Override
    protected String[] doInBackground(String... urls) {
        String host = Uri.parse(urls[0]).getHost();
        try {
            return new String[]{host, InetAddress.getByName(host).getHostAddress()};
        } catch (Exception e) {
            return new String[]{host, null};
        }
    }

    @Override
    protected void onPostExecute(String[] hostAndIp) {
        HostDetectionCallback callback = callbackRef == null ? null : callbackRef.get();
        if (callback != null) {
            callback.onHostDetected(hostAndIp[0], hostAndIp[1]);
        }
    }
}
