package com.ixberia.navigation_bottom.misc;

import com.squareup.picasso.Downloader;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A {@link com.squareup.picasso.Downloader} which uses OkHttp to download images. This Downloader
 * uses an existing shared {@link okhttp3.OkHttpClient} as configured from the callee.
 */
public class PicassoOkHttpDownloader implements Downloader {

    private final Call.Factory client;

    /**
     * Create a new downloader that uses the specified OkHttp instance. A response cache will only
     * be used if it is configured for the client.
     */
    public PicassoOkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public Response load(Request request) throws IOException {
        // Runs synchronously on the calling thread. Picasso invokes it from its own worker
        // threads.
        return client.newCall(request).execute();
    }

    /**
     * Left empty because the client is shared, so its cache and connections are not closed here.
     */
    @Override
    public void shutdown() {
    }
}
