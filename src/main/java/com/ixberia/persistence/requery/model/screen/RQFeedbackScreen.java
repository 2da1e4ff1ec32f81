package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.screen.FeedbackScreen;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

@Entity public abstract class RQFeedbackScreen extends RQScreenExtension implements FeedbackScreen {

    @Key @Generated
	protected Long extensionId;
	protected String text;
	protected String title;
}
