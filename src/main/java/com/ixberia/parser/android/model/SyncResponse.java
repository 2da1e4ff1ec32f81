/*
 * Serializable result of a sync, mapping string keys to Content objects, together with a protocol
 * version and a language.
 */
package com.ixberia.parser.android.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SyncResponse implements Serializable {

	private static final long serialVersionUID = 3808725365566030544L;
	protected Map<String, Content> contents;
	protected Float protVersion;
    private String language;

	public Map<String, Content> getContents() {
        // The map is created on first access, so callers always get a mutable map. With no setter,
        // code outside the package and subclasses fills it through this getter.
        if(contents == null){
            contents = new HashMap<String, Content>();
        }
		return contents;
	}

	/**
	 * The protocol version is a boxed Float and stays null until it is set.
	 */
	public Float getProtVersion() {
		return protVersion;
	}

	public void setProtVersion(Float protVersion) {
		this.protVersion = protVersion;
	}

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return language;
	}

	/**
	 * @param language the language to set
	 */
	public void setLanguage(String language) {
		this.language = language;
	}
}
