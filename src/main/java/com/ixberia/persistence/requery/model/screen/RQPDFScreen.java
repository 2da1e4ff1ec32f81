package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.screen.PDFScreen;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;

@Entity
public abstract class RQPDFScreen extends RQScreenExtension implements PDFScreen {

	@Key
	@Generated
	protected Long extensionId;

	protected String url;

	protected String title;

}
