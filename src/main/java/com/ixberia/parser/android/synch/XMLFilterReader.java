package com.ixberia.parser.android.synch;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

/**
 * XMLFilterReader removes invalid characters from XML stream.
 * An XML document may contain characters like form feed which is
 * not valid for XML processing. By default, xml parser fails when
 * encountered such characters. However, it may be desired that xml
 * parser should skip all invalid characters and process rest of the
 * stream.
 *
 * <p>Usage:<br><br>
 * <em>
 * InputStreamReader is = new InputStreamReader(inputStream);
 * XMLFilterReader cleanReader = new XMLFilterReader(is);
 * XMLFilterReader cleanReaser includes all 'valid' XML characters only.</em>
 *
 * </p>
 */
public class XMLFilterReader extends FilterReader {

    public XMLFilterReader(Reader in) {
        super(in);
    }

    /**
     * Overrides FilterReader.read method. Skips invalid xml characters
     * and returns the next valid one.
     *
     * @return next valid character, or -1 at end of stream
     */
    public int read() throws IOException {
        int c;
        do {
            c = super.read();
        } while (c != -1 && !isValidChar((char) c));
        return c;
    }

    /**
     * Overrides FilterReader.read method. Removes invalid xml characters
     * from stream before returning.
     *
     * @param cbuf - character buffer where input stream is to be copied
     * @param off  - offset in the buffer to start writing from
     * @param len  - length of the stream to copy from input streem to outbuffer
     * @return length of string copied to outBuffer after skipping all invalid
     * characters from input stream.
     */
    public int read(char[] cbuf, int off, int len) throws IOException {
        // Fills the caller's buffer first, then compacts the valid chars in place within the same
        // range.
        int numChars = super.read(cbuf, off, len);

        if (numChars == -1) {
            return -1;
        }

        // let ptr always point to last position filled in outBuffer
        int ptr = off - 1;

        for (int ctr = off; ctr < off + numChars; ctr++) {
            if (isValidChar(cbuf[ctr])) {
                // A copy is needed only after an invalid char has been skipped, since from then on
                // ptr lags behind ctr.
                if (++ptr < ctr) {
                    cbuf[ptr] = cbuf[ctr];
                }
            } else {
                System.out.println("Invalid char: " + (int) cbuf[ctr] + " pos: " + ptr);
            }
        }
        // ptr - off + 1 is the number of valid characters kept in outBuffer.
        return ptr - off + 1;
    }

    /**
     * checks if argument c is a valid character in xml
     *
     * @param c
     * @return true if c is among valid characters of xml, false othewise
     */
    public boolean isValidChar(char c) {
        // Surrogate code units (0xD800 to 0xDFFF) are kept so that characters above U+FFFF pass
        // through as pairs.
        return ((c == 0x9) ||
                (c == 0xA) ||
                (c == 0xD) ||
                ((c >= 0x20) && (c <= 0xD7FF)) ||
                ((c >= 0xD800) && (c <= 0xDFFF)) ||
                ((c >= 0xE000) && (c <= 0xFFFD)) ||
                ((c >= 0x10000) && (c <= 0x10FFFF)));
    }
}
