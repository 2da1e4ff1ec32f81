package com.ixberia.parser.android.synch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SynchRespMerger {

    private static Logger LOGGER = Logger.getLogger(SynchRespMerger.class.getName());

    private static String SEPARATOR_START = "<content ";
    private static String SEPARATOR_END = "</content>";
    private static String SYNCH_RESP_END = "</synchResp>";
    private static String CONN_ID_START = "connectorId=\"";

    /**
     * Matches only the text between connectorId=" and the next quote, so group 0 is the bare id.
     * For <content connectorId="abc" x="1"> it gives abc.
     */
    private static Pattern CONN_ID_PATTERN = Pattern.compile("(?<=" + CONN_ID_START + ").*?(?=\")");

    /**
     * Buffer size
     */
    private static final int BUF_SIZE = 1024;

    /**
     * UTF-8. All Strings should be read and written in UTF-8.
     */
    private static final String FILE_ENCODING = "UTF-8";

    /**
     * Inserts all new content items from newFile into existingFile and saves result in toFile.
     * If existingFile has no content items, toFile gets the contents of newFile.
     *
     * @param existingFile to add content items to
     * @param newFile      with content items that should be added to existingFile
     * @param toFile       outputfile that will contain existingFile with added content items
     * @throws IOException if something went wrong
     */
    public static void integrateNewContentFrom(File existingFile, File newFile, File toFile) throws IOException {
        // A missing file reads as "", which yields no content items and sends the whole merge to
        // the else branch.
        final String existingContent = stringWithContentsOfFile(existingFile);
        final List<String> existingContentItems = extractContentTagsFrom(existingContent);

        final String newContent = stringWithContentsOfFile(newFile);

        StringBuilder builder = new StringBuilder();

        // If the existing file has no content items, the new file is copied unchanged.
        if (existingContentItems.size() > 0) {

            // The header is everything up to and including the second '>', so the first two tags
            // of the existing file. If there is no second '>', the header is empty.
            builder.append(extractHeaderFrom(existingContent));

            final List<String> allConnectorIds = new Vector<>();

            for (String contentItem : existingContentItems) {
                builder.append(contentItem);
                // Items without a connectorId are still copied but are not recorded. A null id is
                // never added to the list.
                String connectorId = extractConnectorIdFrom(contentItem);
                if (connectorId != null) {
                    allConnectorIds.add(connectorId);
                }
            }

            for (String contentItem : extractContentTagsFrom(newContent)) {
                final String connectorId = extractConnectorIdFrom(contentItem);
                // Existing items win: a new item whose id is already present is dropped. New ids
                // are not added to the list, so duplicates within newFile are all appended. New
                // items without an id are always appended.
                if (!allConnectorIds.contains(connectorId)) {
                    builder.append(contentItem);
                }
            }

            // The closing tag is added again because extracted items exclude everything after each
            // </content>.
            builder.append(SYNCH_RESP_END);
            writeToFile(toFile, builder.toString());
        } else {
            writeToFile(toFile, newContent);
        }
    }

    /**
     * Reads UTF-8 encoded String from file.

     * @param file to read
     * @return the String contents of file
     * @throws IOException if something went wrong
     */
    static String stringWithContentsOfFile(File file) throws IOException {
        // A missing file gives "", not an exception. An unsupported encoding gives null.
        try {
            final StringBuilder result;
            final FileInputStream is = new FileInputStream(file);
            InputStreamReader isr = null;
            try {
                 isr = new InputStreamReader(is, FILE_ENCODING);
            } catch (UnsupportedEncodingException ex) {
                LOGGER.throwing(SynchRespMerger.class.getName(), "stringWithContentsOfFile", ex);
            }

            try {
                if (isr != null) {
                    char[] buf = new char[BUF_SIZE];
                    int charsRead;

                    //read complete input stream
                    result = new StringBuilder();
                    while (true) {
                        if ((charsRead = isr.read(buf, 0, BUF_SIZE)) < 0) break;
                        result.append(buf, 0, charsRead);
                    }
                    isr.close();
                    is.close();

                    return result.toString();
                } else {
                    is.close();
                    return null;
                }
            } finally {
                if (isr != null) {
                    isr.close();
                }
                is.close();
            }

        } catch (FileNotFoundException ex) {
            return "";
        }
    }


    /**
     * Writes newContent to file. The String is being saved in <code>UTF-8</code>.
     *
     * @param file        to write newContent to
     * @param newContent  String to write
     * @throws IOException if something went wrong
     */
    private static void writeToFile(File file, String newContent) throws IOException {
        // The file is created or truncated here, before the encoding is checked.
        final FileOutputStream os = new FileOutputStream(file);
        OutputStreamWriter osr = null;
        try {
            osr = new OutputStreamWriter(os, FILE_ENCODING);
        } catch (UnsupportedEncodingException ex) {
            LOGGER.throwing(SynchRespMerger.class.getName(), "writeToFile", ex);
        }
        try {
            if (osr != null) {

                final StringReader reader = new StringReader(newContent);

                int charsWritten;
                char[] buf = new char[BUF_SIZE];

                while (true) {
                    if ((charsWritten = reader.read(buf, 0, BUF_SIZE)) < 0) break;
                    osr.write(buf, 0, charsWritten);
                }

                osr.flush();
                os.flush();
                osr.close();
                os.close();
                reader.close();
            }
        } finally {
            os.close();
        }
    }


    /**
     * @param xmlFragment the xmlFragment to be extracted from
     * @return the connectorId of the xml fragment as String
     */
    private static String extractConnectorIdFrom(String xmlFragment) {
        // Only the first connectorId in the fragment counts. Returns null, with a warning, when
        // there is none.
        Matcher m = CONN_ID_PATTERN.matcher(xmlFragment);
        if (m.find()) {
            return m.group(0);
        }
        LOGGER.warning(String.format("%1$s not found in s: %2$s", CONN_ID_START, xmlFragment));
        return null;
    }


    /**
     * Text before the first "<content " is discarded. Each piece is cut at its first "</content>"
     * and rewrapped. For "<r><content a>x</content></r>" this gives ["<content a>x</content>"].
     * Empty input gives an empty list.
     */
    private static List<String> extractContentTagsFrom(String content) {
        final List<String> result = new Vector<>();
        String[] elts = content.split(SEPARATOR_START);
        if (elts.length > 1) {
            for (int i = 1; i < elts.length; i++) {
                String[] elts2 = elts[i].split(SEPARATOR_END);
                result.add(String.format("%1$s%2$s%3$s", SEPARATOR_START, elts2[0], SEPARATOR_END));
            }
        }
        return result;
    }


    private static String extractHeaderFrom(String content) {
        int firstClosingBracket = content.indexOf(">");
        int secondClosingBracket = content.indexOf(">", firstClosingBracket + 1);
        return content.substring(0, secondClosingBracket + 1);
    }

}
