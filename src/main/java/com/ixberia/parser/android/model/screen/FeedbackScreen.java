package com.ixberia.parser.android.model.screen;

/**
 * A screen displaying questions, so the user can give Feedback.
 *
 */
public interface FeedbackScreen extends Screen {

	/**
	 * @return Describes, what this feedback is about. For example "Beer
	 *         testing".
	 */
	public String getText();

	/**
	 * @param text
	 *            see {@link #getText}
	 */
	public void setText(String text);

}
