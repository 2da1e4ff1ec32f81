package com.ixberia.rgc.android.http;

import java.io.IOException;
import java.io.InputStream;

/**
 * Represents the response from a HTTP post or get request
 *
 */
public interface HttpResponse {

    /**
     * Gets the byte stream of the received response
     *
     * @return The received stream or null
     */
    InputStream getInputStream();

    /**
     * Closes the response
     */
    void close();

    /**
     * Gets the string representation of the received stream
     *
     * @return The String as received
     * @throws IOException If an error occurs
     */
    String getString() throws IOException;

    /**
     * Whether the request was successful
     *
     * @return If the returned status code signalized a successful request, true is returned
     */
    boolean isSuccessful();

    /**
     * Returns the received HTTP response code
     *
     * @return HTTP response code
     */
    int getResponseCode();
}
