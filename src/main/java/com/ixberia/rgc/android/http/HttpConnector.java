package com.ixberia.rgc.android.http;

import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Interface for sending http requests
 *
 */
public interface HttpConnector {
    /**
     * Content types the connector can send. Each constant holds the exact string that is passed to
     * okhttp3.MediaType.parse when a body is built.
     */
    enum MediaType {
        APPLICATION_XML("application/xml"),
        /**
         * Unlike the other constants, this value already carries a charset parameter.
         */
        JSON("application/json; charset=utf-8"),
        RAW("text/plain"),
        /**
         * This is only the type and subtype. A multipart body also needs a boundary parameter,
         * which the multipart builder adds, so this string is not a complete header value on its
         * own.
         */
        MULTI_PART("multipart/form-data"),
        /**
         * This is the same content type that a form body built from key-value pairs is sent with.
         */
        URL_ENCODED("application/x-www-form-urlencoded");

        private final String mediaType;

        MediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        /**
         * Returns the raw header string, with no charset appended. Callers that need a charset add
         * it themselves.
         */
        public String getMediaType() {
            return mediaType;
        }
    }

    /**
     * Returns the basic authorization credentials that might be used for the requests
     *
     * @return Basic auth string
     */
    String getBasicAuthCredentials();

    /**
     * Sends a string based body to the specified url
     *
     * @param connectUrl Url to send to
     * @param mediaType Content or media type of post body
     * @param body Content of post
     * @param useAuth If true and an authentication is needed then auth is applied
     * @return The HttpResponse received
     */
    HttpResponse post(final URL connectUrl, final MediaType mediaType, final String body, boolean useAuth) throws IOException;

    /**
     * Sends a multi-part post to the specified url
     *
     * @param url Url to send to
     * @param content Map containing key value pairs sent as post parameters
     * @param useAuth If true and an authentication is needed then auth is applied
     * @param files Collection of pairs containing the files and the mime type or null
     * @return The received HttpResponse
     * @throws IOException If an error occurs during the request
     */
    HttpResponse postMultipart(final URL url, final Map<String, String> content,
                               boolean useAuth, final Collection<Pair<File, String>> files) throws IOException;

    /**
     * Sends a multi-part post to the specified url
     *
     * @param url Url to send to
     * @param content Map containing key value pairs sent as post parameters
     * @param useAuth If true and an authentication is needed then auth is applied
     * @param files Map containing Pairs containing the files and the mime type or null keyed by the field name
     * @return The received HttpResponse
     * @throws IOException If an error occurs during the request
     */
    HttpResponse postMultipart(final URL url, final Map<String, String> content,
                               boolean useAuth, final Map<String, Pair<File, String>> files) throws IOException;

    /**
     * Sends a body based on a request body
     *
     * @param url Url to send to
     * @param mediaType The body content's media type
     * @param body The body to send
     * @param useAuth If true and an authentication is needed then auth is applied
     * @return The received HttpResponse
     * @throws IOException If an error occurs during the request
     */
    HttpResponse post(final URL url, final MediaType mediaType, final RequestBody body,
                      boolean useAuth) throws IOException;

    /**
     * Sends a simple url encoded post
     *
     * @param url Url to send to
     * @param fields Key-Value pairs to be put into the post body
     * @param useAuth If true and an authentication is needed then auth is applied
     * @return The received HttpResponse
     * @throws IOException If an error occurs during the request
     */
    HttpResponse post(final URL url, final Map<String, String> fields, boolean useAuth) throws IOException;

    /**
     * Sends a get request to the specified url
     *
     * @param url Url to connect to
     * @param useAuth If true and an authentication is needed then auth is applied
     * @return The received HttpResponse
     * @throws IOException If an error occurs during the request
     */
    HttpResponse get(final URL url, boolean useAuth) throws IOException;
}
