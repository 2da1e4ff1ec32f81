package com.ixberia.parser.android.synch;

import com.ixberia.android_base_lib.util.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class RequestFormatter {
    private final static String TAG = RequestFormatter.class.getSimpleName();

	/**
	 * Sent as protVersion in every request; it is not final, so a change affects all later
	 * requests.
	 */
	public static String PROT_VERSION = "2.4";
	private static final String DEFAULT_LANG = "de";
	private static final String XML_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
	private static final String SYNCH_REQ_ELEMENT_START_TAG = "<synchReq lang=\"%1$s\" client=\"%2$d\" platform=\"ANDROID\" co:protVersion=\"%3$s\" xmlns=\"http://www.vendor.example/RGC/ClientRequests\" xmlns:cr=\"http://www.vendor.example/RGC/ClientRequests\" xmlns:co=\"http://www.vendor.example/RGC/Commons\">";
	private static final String SYNCH_REQ_ELEMENT_END_TAG = "</synchReq>";

	private static final String SYNCH_REQ_CONNECTOR_ELEMENT_1 = "<connector co:connectorId=\"";
	private static final String SYNCH_REQ_CONNECTOR_ELEMENT_2 = "\" co:version=\"";
	private static final String SYNCH_REQ_CONNECTOR_ELEMENT_3 = "\" />";
	
	private static final String REG_REQ_FORMAT = "<registerReq xmlns=\"http://www.vendor.example/RGC/ClientRequests\" xmlns:parser=\"http://www.vendor.example/RGC/ClientRequests\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:commons=\"http://www.vendor.example/RGC/Commons\" commons:protVersion=\"%1$s\" platform=\"ANDROID\" client=\"%2$d\" lang=\"%3$s\" %4$s />";
	
	// optional, may be null
	private static final String REG_REQ_ATTR_SEX = "sex=\"%1$s\"";
	// optional, may be null
	private static final String REG_REQ_ATTR_FIRST_NAME = "firstName=\"%1$s\"";
	// optional, may be null
	private static final String REG_REQ_ATTR_LAST_NAME = "lastName=\"%1$s\"";
	// optional, may be null
	private static final String REG_REQ_ATTR_EMAIL = "eMail=\"%1$s\"";
	// optional, may be null
	private static final String REG_REQ_ATTR_PHONE = "phone=\"%1$s\"";
	// optional, may be null
	private static final String REG_REQ_ATTR_DATE_OF_BIRTH = "dateOfBirth=\"%1$s\"";
	// optional
	private static final String REG_REQ_ATTR_USER_PASSWORD = "userPassword=\"%1$s\"";
	// optional
	private static final String REG_REQ_ATTR_SALT = "salt=\"%1$s\"";
	// optional
	private static final String REG_REQ_ATTR_CLIENT_VERSION ="clientVersion=\"%1$s\"";
	
	private static final String PUSH_REG_REQ_FORMAT = "<pushRegReq xmlns=\"http://www.vendor.example/RGC/ClientRequests\" xmlns:parser=\"http://www.vendor.example/RGC/ClientRequests\" xmlns:commons=\"http://www.vendor.example/RGC/Commons\" commons:protVersion=\"%1$s\" platform=\"ANDROID\" client=\"%2$d\" pushRegId=\"%3$s\" lang=\"%4$s\" />";
	
	/**
	 * Each connector becomes one self-closing element in map iteration order; {"news"=3} gives
	 * <connector co:connectorId="news" co:version="3" />. A null version value throws
	 * NullPointerException.
	 */
	public static String formatSynchReq(final Map<String, Integer> connectors, final int clientID) {
		StringBuilder sb = new StringBuilder();
		sb.append(XML_HEADER);
		sb.append(String.format(Locale.US, SYNCH_REQ_ELEMENT_START_TAG, currLocaleIdStr(), clientID, PROT_VERSION));
		for (Map.Entry<String, Integer> connector : connectors.entrySet()) {
			sb.append(formatConnectorElement(connector.getKey(), connector.getValue().intValue()));
		}
		sb.append(SYNCH_REQ_ELEMENT_END_TAG);
		
		return sb.toString();
		
	}
	
	private static String formatConnectorElement(String connectorId, int version){
		return String.format(Locale.US, "%1$s%2$s%3$s%4$d%5$s", 
				SYNCH_REQ_CONNECTOR_ELEMENT_1, connectorId, SYNCH_REQ_CONNECTOR_ELEMENT_2, version, SYNCH_REQ_CONNECTOR_ELEMENT_3);
	}

	public static String formatRegisterReq(int clientId, Gender sex, String firstName, String lastName, String eMail, String phone, String dob, String lang, String password, String salt, int clientVersion) throws IOException, ParserConfigurationException, SAXException {

	    StringBuilder fieldsBuilder = new StringBuilder();

        // Optional attributes are added only when non-null, always in this order; clientVersion is
        // always present. sex FEMALE, firstName "A&B" and version 7 give ' sex="FEMALE"
        // firstName="A&amp;B" clientVersion="7"'.
        if (sex != null) {
            appendWithBlankSpace(fieldsBuilder, REG_REQ_ATTR_SEX, sex.name());
        }
        if (firstName != null) {
            appendWithBlankSpace(fieldsBuilder, REG_REQ_ATTR_FIRST_NAME, firstName);
        }
        if (lastName != null) {
            appendWithBlankSpace(fieldsBuilder, REG_REQ_ATTR_LAST_NAME, lastName);
        }
        if (eMail != null) {
            appendWithBlankSpace(fieldsBuilder, REG_REQ_ATTR_EMAIL, eMail);
        }

        if (phone != null) {
            appendWithBlankSpace(fieldsBuilder, REG_REQ_ATTR_PHONE, phone);
        }

        if (dob != null) {
            appendWithBlankSpace(fieldsBuilder, REG_REQ_ATTR_DATE_OF_BIRTH, dob);
        }

        if (password != null) {
            appendWithBlankSpace(fieldsBuilder, REG_REQ_ATTR_USER_PASSWORD, password);
        }

        if (salt != null) {
            appendWithBlankSpace(fieldsBuilder, REG_REQ_ATTR_SALT, salt);
        }

        appendWithBlankSpace(fieldsBuilder, REG_REQ_ATTR_CLIENT_VERSION, String.valueOf(clientVersion));

		// The builder fills %4$s, already starting with a space, so the template needs no
		// separator before it.
		return XML_HEADER + String.format(Locale.US, REG_REQ_FORMAT, PROT_VERSION, clientId, lang, fieldsBuilder);
	}

    private static void appendWithBlankSpace(StringBuilder builder, String format, String elem) {
        // The leading space separates the new attribute from the previous one.
        builder.append(" ");
        String fragment = String.format(format, escapeXmlAttr(elem));
        builder.append(fragment);
    }

    // escapes characters that would break out of a double-quoted XML attribute value
    private static String escapeXmlAttr(String value) {
        if (value == null) {
            return null;
        }
        // "&" is replaced first so the ampersands of the later entities are not escaped again;
        // "<\"" becomes "&lt;&quot;".
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
    
    public static String formatPushRegReq(int clientID, String pushRegId, String lang) {
    	return XML_HEADER + String.format(Locale.US, PUSH_REG_REQ_FORMAT, PROT_VERSION, clientID, pushRegId, lang);
    }

    /**
	 * returns the currently set device locale
     *
	 * @return
	 */
	private static String currLocaleIdStr(){
		// Language code plus the country name shown in the default locale, e.g. a de_DE device
		// gives "de_Deutschland".
		String temp = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getDisplayCountry();
        Logger.i(TAG, temp);
		return temp;
	}
	
	/**
	 * This method checks whether the currently set language by the user is the same as the given String
	 * @param s2
	 * @return true, if the current language matches the given language
     * @see this#currLanguageMatches(java.lang.String, java.util.List, String)
	 */
	public static boolean currLanguageMatches(String s2){
		// Compares only the first two characters, so "de_AT" matches a "de" device. A null or
		// one-character s2 gives false.
		String currLang = currLocaleIdStr().substring(0,2);
		return (s2 != null && s2.length() >= 2 && s2.substring(0,2).equals(currLang));
		
	}
    /**
     * this method checks if the current language can be processed by the given language
     * list. If the current language is not contained in the supported languages, this
     * method will check if the default language matches the s2 parameter.
     *
     * @param s2 ... the language that shall be checked
     * @param supportedLanguages ... the list of supported languages
     * @param defaultLanguage ... the default language in case the current language is not
     *        contained in the supportedLanguages list.
     * @return true if s2 is null or the currently selected language or (if not contained in supportedLanguages )
     *              the default language matches the given language s2.
     * @see this#currLanguageMatches(java.lang.String)
     *
     */
    public static boolean currLanguageMatches(String s2, List<String> supportedLanguages, String defaultLanguage){
        // A fallback defaultLanguage is compared whole with the two-character prefix of s2, so it
        // must be a two-letter code to ever match.
        String currLang = currLocaleIdStr().substring(0,2);
        if (!supportedLanguages.contains(currLang)) {
            currLang = defaultLanguage;
        }
        // Unlike the one-argument version, a null s2 gives true.
        return (s2 == null || (s2.length() >= 2 && s2.substring(0,2).equals(currLang)));

    }
	

	/**
	 * name() is sent as the sex attribute: "MALE" or "FEMALE".
	 */
	public static enum Gender {
		MALE,
		FEMALE
	}
	
}
