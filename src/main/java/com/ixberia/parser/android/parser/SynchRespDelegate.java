/*
 * Handles the root synchResp element of a sync reply. It creates the SyncResponse, fills in the
 * protocol version and language from attributes, and passes each content child to a new
 * ContentDelegate. The response is given to the owner from endElement.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.model.SyncResponse;

import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SynchRespDelegate extends RGCHandler {
	private static Logger LOGGER = Logger.getLogger(SynchRespDelegate.class
			.getName());

	private SyncResponse synchResp;

	public SynchRespDelegate(RGCParser _owner, RGCHandler _parent,
			Context context) {
		super(_owner, _parent, context);
	}

	/**
	 * @return the synchResp
	 */
	public SyncResponse getSynchResp() {
		return synchResp;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes att) throws SAXException {
		String skipLocalName = skipQNameAndLocalNameIfNecessary(localName,
				qName);

		if (skipLocalName.equals("synchResp")) {
			synchResp = new SyncResponse();

			String protVersionStr = getAttribute(att, "http://www.m-pulso.com/RGC/Commons", "protVersion", "commons:protVersion");

			// Float.valueOf throws NumberFormatException on non-numeric text, and that exception
			// propagates out of startElement.
			if (protVersionStr != null)
				synchResp.setProtVersion(Float.valueOf(protVersionStr));

            String languageStr = att.getValue("lang");

            if(languageStr != null)
                synchResp.setLanguage(languageStr);
		} else if (skipLocalName.equals("content")) {
			// The ContentDelegate gets this delegate as its parent. It is installed before the
			// same start event is replayed to it, so it sees its own opening element.
			getOwner().setReaderDelegate(
					new ContentDelegate(getOwner(), this, getContext()));
			getOwner().getReaderDelegate()
					.startElement(uri, localName, skipLocalName, att);
		} else {
			LOGGER.warning(String.format(
					"startElement not allowed: %1$s", skipLocalName));
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

        skipQNameAndLocalNameIfNecessary(localName, qName);

        // The element name is not checked, so any end event that reaches this delegate stores the
        // current synchResp, which is null if no synchResp start came first.
        getOwner().setSynchResp(synchResp);
	}
}
