package com.ixberia.android.lawine.persistence.model;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.persistence.requery.converter.MenuItemListConverter;
import com.ixberia.persistence.requery.model.screen.RQScreenExtension;

import io.requery.Convert;
import io.requery.Entity;
import io.requery.Generated;
import io.requery.Key;
import io.requery.PreDelete;
import io.requery.PreInsert;
import io.requery.PreUpdate;

import java.util.List;

@Entity
@SuppressWarnings("unused")
public abstract class AlbinaArchive extends RQScreenExtension {

	@Key
	@Generated
	protected Long extensionId;

	@Convert(MenuItemListConverter.class)
	protected List<MenuItem> menuItems;

	protected String title;

	@PreInsert
	@PreUpdate
	public void beforeUpsert(){
		try {
			XMLConfig.getPersistenceService().saveMenuItems(getMenuItems());
		} catch (PersistenceException e) {
			Logger.e(this, e);
		}
	}

	@PreDelete
	@Override
	protected void beforeDelete(){
		super.beforeDelete();
		try {
			XMLConfig.getPersistenceService().deleteMenuItems(getMenuItems());
		} catch (PersistenceException e) {
			Logger.e(this, e);
		}
	}

	abstract public List<MenuItem> getMenuItems();

	abstract public void setMenuItems(List<? extends MenuItem> menuItems);
}
