package com.ixberia.rgc.android.http.okhttp;

import com.ixberia.rgc.android.http.HttpResponse;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HttpResponse backed by an OkHttp response
 *
 */
public class OkHttpResponse implements HttpResponse {
    private final Response response;

    /**
     * Creates a new response
     *
     * @param response The executed OkHttp response, must not be null
     */
    public OkHttpResponse(final Response response) {
        this.response = response;
    }

    /**
     * The body can be read once, either as stream or as string.
     */
    @Override
    public InputStream getInputStream() {
        ResponseBody body = response.body();
        return body != null ? body.byteStream() : null;
    }

    /**
     * Closing twice, or after the body was read as string, does no harm.
     */
    @Override
    public void close() {
        response.close();
    }

    @Override
    public String getString() throws IOException {
        ResponseBody body = response.body();
        return body != null ? body.string() : null;
    }

    /**
     * True for the status codes 200 to 299.
     */
    @Override
    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    /**
     * The code is kept by the response itself, so it can still be read after close.
     */
    @Override
    public int getResponseCode() {
        return response.code();
    }
}
