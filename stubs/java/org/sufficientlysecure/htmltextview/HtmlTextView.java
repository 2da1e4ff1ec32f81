// Stand-in for the html-textview library (not served): a TextView that shows HTML with the images fetched from their URLs.
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the HTML, with tappable links and its images scaled to the text's width.
     */
    public void setHtml(String html) {
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, new HtmlHttpImageGetter(this, null, true), null));
    }
}
