/*
 * Declares how to collect the resource names referenced either by a collection of contents or by a
 * parsed sync response.
 */
package com.ixberia.rgc.android.sync.rgc;

import android.content.Context;

import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.SyncResponse;

import java.util.Collection;
import java.util.Set;

public interface ResourceExtractor {

	Set<String> extractResources(Collection<Content> contents, Context context);

	Set<String> extractResources(SyncResponse syncResponse, Context context);
}
