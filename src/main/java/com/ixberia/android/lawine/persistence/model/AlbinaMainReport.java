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
public abstract class AlbinaMainReport extends RQScreenExtension {

	@Key
	@Generated
	protected Long extensionId;

	protected Long creationDate;

	protected Long reportDate;

	protected String geoJsonUrl;

	protected String geoJsonUrlAM;

	protected String overlayUrl;

	protected String overlayUrlAM;

	@Convert(MenuItemListConverter.class)
	protected List<MenuItem> menuItems;

	protected String title;

	public boolean isDayTimeDependent(){
		return getGeoJsonUrlAM() != null;
	}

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

	abstract public Long getCreationDate();

	abstract public void setCreationDate(Long creationDate);

	abstract public Long getReportDate();

	abstract public void setReportDate(Long reportDate);

	abstract public String getOverlayUrl();

	abstract public void setOverlayUrl(String overlayUrl);

	abstract public String getOverlayUrlAM();

	abstract public void setOverlayUrlAM(String overlayUrlAM);

	abstract public String getGeoJsonUrl();

	abstract public void setGeoJsonUrl(String geoJsonUrl);

	abstract public String getGeoJsonUrlAM();

	abstract public void setGeoJsonUrlAM(String geoJsonUrlAM);

	abstract public List<MenuItem> getMenuItems();

	abstract public void setMenuItems(List<? extends MenuItem> menuItems);
}
