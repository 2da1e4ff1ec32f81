package com.ixberia.persistence.requery.model.screen;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.item.Button;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.BannerTextActionScreen;
import com.ixberia.persistence.requery.converter.MenuItemConverter;
import com.ixberia.persistence.requery.converter.MenuItemListConverter;

import io.requery.Column;
import io.requery.Convert;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.PreUpdate;

import java.util.List;

@Entity
public abstract class RQBannerTextActionScreen extends RQScreenExtension implements BannerTextActionScreen {
	@Key
	@Generated
	protected Long extensionId;
	protected String title;
	protected String img;
	protected String htmlText;
	@Convert(MenuItemListConverter.class)
	protected List<MenuItem> actions;
	@Column(definition = "Integer DEFAULT 0")
	protected boolean web;
	@Convert(MenuItemConverter.class)
	protected MenuItem menuItem;

	@PreUpdate
	@PreInsert
	public void beforeUpsert() {
		if (getMenuItem() != null) {
			try {
				XMLConfig.getPersistenceService().save(getMenuItem());
			} catch (PersistenceException e) {
				Logger.e(this, e);
			}
		}
		try {
			XMLConfig.getPersistenceService().saveMenuItems(getActions());
		} catch (PersistenceException e) {
			Logger.e(this, e);
		}
	}

	@Override
	@PreDelete
	public void beforeDelete() {
		super.beforeDelete();
		if (getMenuItem() != null) {
			try {
				XMLConfig.getPersistenceService().delete(getMenuItem());
			} catch (PersistenceException e) {
				Logger.e(this, e);
			}
		}
		try {
			XMLConfig.getPersistenceService().deleteMenuItems(getActions());
		} catch (PersistenceException e) {
			Logger.e(this, e);
		}
	}

	@Override
	public Button getButton() {
		return (Button) getMenuItem();
	}

	@Override
	public void setButton(Button button) {
		setMenuItem(button);
	}

	protected abstract MenuItem getMenuItem();

	protected abstract void setMenuItem(MenuItem menuItem);
}
