/*
 * Reads a register response whose data sits in the attributes of a single registerResp element and
 * publishes it to the owning parser on the closing tag.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.model.RegisterResp;
import com.ixberia.parser.android.model.enums.RegistrationStatus;

import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RegisterRespDelegate extends RGCHandler {
	private static Logger LOGGER = Logger.getLogger(RegisterRespDelegate.class
			.getName());

	private RegisterResp registerResp;

	public RegisterRespDelegate(RGCParser owner, RGCHandler parent, Context context) {
		super(owner, parent, context);
		registerResp = new RegisterResp();
	}

	public RegisterResp getSynchResp() {
		return registerResp;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		String elName = skipQNameAndLocalNameIfNecessary(localName, qName);
		if (elName.equals("registerResp")) {

			String client = attributes.getValue("client");
			// client must be an integer string such as 42; anything else makes Integer.parseInt
			// throw NumberFormatException.
			registerResp.setClient(Integer.parseInt(client));

			String status = attributes.getValue("status");
			// Each status string maps to one RegistrationStatus. An unknown value is only logged
			// and leaves the status as constructed.
			if (status.equals("NOT_REGISTERED")) {
				registerResp.setStatus(RegistrationStatus.NOT_REGISTERED);
			} else if (status.equals("BASIC")) {
				registerResp.setStatus(RegistrationStatus.BASIC);
			} else if (status.equals("FULL")) {
				registerResp.setStatus(RegistrationStatus.FULL);
			} else {
				LOGGER.warning("unhandled type of status " + status);
			}

		} else {
			LOGGER.warning("startElement not allowed: " + elName);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		skipQNameAndLocalNameIfNecessary(localName, qName);
		// The response is stored on the owner at every end tag; with only registerResp expected,
		// this happens once.
		getOwner().setRegisterResp(registerResp);
	}

}
