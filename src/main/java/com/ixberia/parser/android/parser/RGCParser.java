/*
 * Runs a SAX parse of a sync or register response and returns the result object that the root
 * delegate stored through the package setters. Each parse creates a new XMLReader and keeps it in
 * a field. Delegates pass control to one another by replacing that reader's content handler
 * through setReaderDelegate, so whichever handler is in place when an event arrives receives it.
 * Because the reader is held per instance, one RGCParser can run only one parse at a time.
 */
package com.ixberia.parser.android.parser;

import android.content.Context;

import com.ixberia.parser.android.model.RegisterResp;
import com.ixberia.parser.android.model.SyncResponse;
import com.ixberia.parser.android.synch.XMLFilterReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Class for parsing xml data
 */
public class RGCParser {

	// resolves every external entity to empty content
	private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
		@Override
		public InputSource resolveEntity(String publicId, String systemId) {
			return new InputSource(new StringReader(""));
		}
	};

	private final Context context;

    public Context getContext() {
        return context;
    }

	public RGCParser(Context context) {
		this.context = context;
	}

	private XMLReader xmlReader;

	private SyncResponse synchResp;

	private RegisterResp registerResp;

    /**
     * Parsing data from SyncResp and returns SyncResponse
     * @param is data stream from response
     * @return the parsed sync response
     * @throws IOException
     * @throws ParserConfigurationException
     * @throws SAXException
     */
	public SyncResponse parseSynchRespFromStream(InputStream is)
			throws IOException, ParserConfigurationException, SAXException {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = spf.newSAXParser();
		xmlReader = sp.getXMLReader();
		xmlReader.setEntityResolver(NO_EXTERNAL_ENTITIES);

		ContentHandler contentHandler = new SynchRespDelegate(this, null, this.getContext());

		xmlReader.setContentHandler(contentHandler);

		// InputStreamReader decodes the sync stream with the platform default charset, and
		// XMLFilterReader wraps it before the parser sees it.
		InputSource inputSource = new InputSource(new XMLFilterReader(
				new InputStreamReader(is)));

		xmlReader.parse(inputSource);
		// Holds whatever the root delegate stored with setSynchResp during the parse.
		return synchResp;
	}

	public SyncResponse getSynchResp() {
		return synchResp;
	}

    void setSynchResp(SyncResponse synchResp) {
		this.synchResp = synchResp;
	}

	/**
	 * Returns the delegate that currently receives events. It needs a parse method to have created
	 * the reader first.
	 */
	ContentHandler getReaderDelegate() {
		return xmlReader.getContentHandler();
	}

	void setReaderDelegate(ContentHandler currDelegate) {
		xmlReader.setContentHandler(currDelegate);
	}

	/**
	 * Parsing data from RegisterResp and return RegisterResponse
	 * @param is data stream from response
	 * @return the parsed register response
	 * @throws IOException
	 * @throws ParserConfigurationException
	 * @throws SAXException
	 */
	public RegisterResp parseRegisterRespFromStream(InputStream is)
			throws IOException, ParserConfigurationException, SAXException {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = spf.newSAXParser();
		xmlReader = sp.getXMLReader();
		xmlReader.setEntityResolver(NO_EXTERNAL_ENTITIES);
		ContentHandler contentHandler = new RegisterRespDelegate(this, null, this.getContext());
		xmlReader.setContentHandler(contentHandler);
		// Unlike the sync path, the raw byte stream goes to the parser, which works out the
		// encoding from the XML itself.
		InputSource inputSource = new InputSource(is);
		xmlReader.parse(inputSource);
		return registerResp;
	}

	public RegisterResp getRegisterResp() {
		return registerResp;
	}

	public void setRegisterResp(RegisterResp registerResp) {
		this.registerResp = registerResp;
	}

}
