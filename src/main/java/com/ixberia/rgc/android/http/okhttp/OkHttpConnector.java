package com.ixberia.rgc.android.http.okhttp;

import android.content.Context;
import android.util.Pair;

import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.android_base_lib.util.FileHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.synch.AuthHelper;
import com.ixberia.rgc.android.http.HttpConnector;
import com.ixberia.rgc.android.http.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Default connector based on open-source's OkHttp lib
 *
 */
public class OkHttpConnector implements HttpConnector {
    /**
     * This is null when no context was given, and builder.cache(null) then turns HTTP response
     * caching off.
     */
    private final Cache cache;
    /**
     * This is built lazily on the first createClient call and reused for every later request.
     */
    private OkHttpClient defaultClient;
    /**
     * Added to a client derived from defaultClient when a request applies auth.
     */
    private Authenticator authenticator;
    /**
     * This stays null until the authenticator has answered a challenge once. After that it holds
     * the last header value sent.
     */
    private String credentials;

    /**
     * Creates a new connector
     *
     * @param context Context used to determine the cache file, pass null to disable caching
     */
    public OkHttpConnector(final Context context) {
        if (context != null) {
            // The limit is 50 * 1024 * 1024 = 52,428,800 bytes, stored in a subdirectory of the
            // app's cache dir.
            cache = new Cache(new File(context.getCacheDir(), "lawine_okhttp_cache"), 50 * 1024 * 1024);
        } else {
            cache = null;
        }

    }

    /**
     * Returns null until one of the request methods or createClient has run.
     */
    public OkHttpClient getClient() {
        return defaultClient;
    }

    private OkHttpClient createClient(int connectTimout, int writeTimeout, int readTimeout, final boolean useAuth) {
        // Only the first call configures the client. Its timeouts stay fixed for this connector,
        // and later calls reuse the same instance whatever their timeouts. useAuth decides per
        // call whether the authenticator is added.
        if (defaultClient == null) {
            // create a Builder for the request
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // keep the authenticator for requests that apply auth
            // OkHttp calls this only after a 401 response. Returning a request makes it retry
            // with the Authorization header set.
            authenticator = new Authenticator() {
                @Override
                public Request authenticate(Route route, Response response) throws IOException {
                    // Credentials are read fresh on every challenge, so changed user name or
                    // password values take effect without rebuilding the client.
                    String header = Credentials.basic(AuthHelper.getUserName(), AuthHelper.getPassword());
                    // Give up when these same credentials were already rejected.
                    if (header.equals(response.request().header("Authorization"))) {
                        return null;
                    }
                    credentials = header;
                    return response.request().newBuilder().header("Authorization", credentials).build();
                }
            };

            // log http headers
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // HEADERS logs request and response lines and headers but never bodies. As an
            // application interceptor it logs once per call, not once per redirect.
            interceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
            builder.addInterceptor(interceptor);

            // set the timeouts
            builder.connectTimeout(connectTimout, TimeUnit.SECONDS);
            // Write and read timeouts apply per socket operation, not to the whole transfer.
            builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);
            builder.readTimeout(readTimeout, TimeUnit.SECONDS);

            // set a default user agent
            builder.addNetworkInterceptor(new UserAgentInterceptor());

            // apply other fields
            builder.followRedirects(true);
            // This lets a redirect switch between http and https.
            builder.followSslRedirects(true);

            // apply cache
            builder.cache(cache);

            // create new client
            defaultClient = builder.build();
        }

        // Every request shares the connection pool and cache of this one client.
        return useAuth ? defaultClient.newBuilder().authenticator(authenticator).build() : defaultClient;
    }

    /**
     * The defaults are 10 s to connect, 10 s per write and 30 s per read.
     */
    public OkHttpClient createClient(final boolean useAuth) {
        // default timeouts in seconds
        final int connectTimeout = 10;
        final int writeTimeout = 10;
        final int readTimeout = 30;

        // create the default client
        return createClient(connectTimeout, writeTimeout, readTimeout, useAuth);
    }

    /**
     * Returns null if no 401 challenge has been answered yet.
     */
    @Override
    public String getBasicAuthCredentials() {
        return credentials;
    }

    /**
     * Custom net interceptors by default don't provide a User-Agent header, so this class adds one by default
     *
     */
    public static class UserAgentInterceptor implements Interceptor {

        /**
         * This is registered as a network interceptor, so it runs for every network request,
         * including redirects and authentication retries.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            // header() replaces any User-Agent already set, including OkHttp's own default.
            return chain.proceed(chain
                    .request()
                    .newBuilder()
                    .header("User-Agent",  "Dalvik, Android")
                    .build());
        }
    }

    /**
     * Creates an HttpResponse from the specified request
     *
     * @param request Request to execute
     * @return A HttpResponse
     * @throws IOException An error occurred during http communication
     */
    private HttpResponse getHttpResponse(final Request request, boolean useAuth) throws IOException {
        // get the default client
        OkHttpClient client = createClient(useAuth);

        // execute a post and return result
        return new OkHttpResponse(client.newCall(request).execute());
    }

    /**
     * Sends a post to a url using a string as post content
     *
     * @param url Url to connect to
     * @param mediaType Content type
     * @param body Content of post
     * @param useAuth If true and an authentication is needed then auth is applied
     * @return The returned response
     * @throws IOException If and error occurs during sending
     */
    public HttpResponse post(final URL url, final MediaType mediaType,
                             final String body, boolean useAuth) throws IOException {
        // create the request body for the content
        RequestBody requestBody = RequestBody.create(
                okhttp3.MediaType.parse(mediaType.getMediaType()+"; charset=\"utf-8\""), body);

        // create a builder containing the info from the data object
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();

        // The content type becomes the enum value plus a utf-8 charset, for example text/plain;
        // charset="utf-8", and the string is encoded in that charset.
        return getHttpResponse(request, useAuth);
    }

    /**
     * Posts a multipart request to a specific uri
     *
     * @param url Url to connect to
     * @param fields Map of parameters sent to the server
     * @param useAuth If true and an authentication is needed then auth is applied
     * @param files Files that are sent
     */
    public HttpResponse postMultipart(final URL url, final Map<String, String> fields,
                                      boolean useAuth, final Collection<Pair<File, String>> files) throws IOException {
        // collect additional files
        Map<String, Pair<File, String>> fileMap = null;
        // If CollectionUtil reports the collection as empty, fileMap stays null and no file parts
        // are added.
        if (CollectionUtil.isNotEmpty(files)) {
            fileMap = new HashMap<>();
            int i = 0;
            for (Pair<File, String> pair : files) {
                // Field names follow the collection's iteration order: the first file is sent as
                // "file0", the second as "file1", and so on.
                fileMap.put("file" + i, pair);
                i++;
            }
        }

        return postMultipart(url, fields, useAuth, fileMap);
    }

    /**
     * Posts a multipart request to a specific uri when provides a file
     *
     * @param url Url to connect to
     * @param fields Map of parameters sent to the server
     * @param useAuth If true and an authentication is needed then auth is applied
     * @param filesMap Maps of files that are sent in the form of [fieldName -> [File, MimeType]]
     */
    public HttpResponse postMultipart(final URL url, final Map<String, String> fields,
                                      boolean useAuth, final Map<String, Pair<File, String>> filesMap)
            throws IOException {
        // fields must not be null, because its entries are iterated without a check.
        MultipartBody.Builder multipart = new MultipartBody.Builder();

        // set a default media type if none is provided
        okhttp3.MediaType multiPartMediaType = okhttp3.MediaType.parse(MultipartBody.FORM + "; charset=\"utf-8\"");
        // If the extended type string cannot be parsed, the plain multipart/form-data type is used
        // instead.
        if (multiPartMediaType == null) {
            multiPartMediaType = MultipartBody.FORM;
        }
        multipart.setType(multiPartMediaType);

        // add fields
        for (Map.Entry<String, String> field : fields.entrySet()) {
            multipart.addFormDataPart(field.getKey(), field.getValue());
        }

        // add files if not null
        if (filesMap != null) {
            for (Map.Entry<String, Pair<File, String>> e : filesMap.entrySet()) {
                String fieldName = e.getKey();
                Pair<File, String> filePair = e.getValue();

                // get the mime type
                String mimeType;
                // An explicit mime type takes precedence. The guess from the file is only used
                // when the pair's second value is null.
                if (filePair.second != null) {
                    // use provided mime type
                    mimeType = filePair.second;
                } else {
                    // guess mime type by extension
                    mimeType = FileHelper.guessMimeType(filePair.first);
                }

                // add file to multipart request
                multipart.addFormDataPart(fieldName, filePair.first.getName(),
                        RequestBody.create(okhttp3.MediaType.parse(mimeType), filePair.first));

                // This logs only the file name and type, never the file contents.
                Logger.i(this, "Sending file: "+filePair.first.getName()+" ["+mimeType+"]");
            }
        }


        // create request
        Request request = new Request.Builder()
                .url(url)
                .post(multipart.build())
                .build();

        // execute request
        return getHttpResponse(request, useAuth);
    }

    /**
     * Sends a post using a request body
     *
     * @param url Url to send to
     * @param mediaType Media type which should be sent
     * @param body Body to be sent
     * @param useAuth If true and an authentication is needed then auth is applied
     * @throws IOException Is thrown when sending fails
     */
    public HttpResponse post(final URL url, final MediaType mediaType,
                             final RequestBody body, boolean useAuth) throws IOException {
        // create request
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // execute request
        return getHttpResponse(request, useAuth);
    }

    /**
     * Sends a simple URL-encoded post with the content of the map
     *
     * @param url Url to send to
     * @param fields Map containing key-value pairs which are to be sent as post parameters
     * @param useAuth If true and an authentication is needed then auth is applied
     * @return The received HttpResponse
     * @throws IOException If an error occurs during sending
     */
    public HttpResponse post(final URL url, final Map<String, String> fields, boolean useAuth) throws IOException {
        // create the builder for the url encoded form
        FormBody.Builder builder = new FormBody.Builder();
        // Keys and values are form-encoded by FormBody, so callers pass them unencoded. fields
        // must not be null.
        for (Map.Entry<String, String> pair : fields.entrySet()) {
            builder.add(pair.getKey(), pair.getValue());
        }

        // create request
        Request request = new Request.Builder()
                .url(url)
                .post(builder.build())
                .build();

        // execute request
        return getHttpResponse(request, useAuth);
    }

    /**
     * Sends a simple HTTP get
     *
     * @param url Url to send to
     * @param useAuth If true and an authentication is needed then auth is applied
     * @return The received HttpResponse
     * @throws java.io.IOException If an error occurs during sending
     */
    public HttpResponse get(final URL url, boolean useAuth) throws IOException {
        // create request
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();

        // execute request
        return getHttpResponse(request, useAuth);
    }
}
