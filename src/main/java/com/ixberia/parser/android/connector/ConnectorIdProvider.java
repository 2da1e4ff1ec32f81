/*
 * Supplies lists of connector ids, either those to sync or all of them.
 */
package com.ixberia.parser.android.connector;

import java.util.List;

public interface ConnectorIdProvider {

    public List<String> getSyncConnectorIds();
    public List<String> getAllConnectorIds();
}
