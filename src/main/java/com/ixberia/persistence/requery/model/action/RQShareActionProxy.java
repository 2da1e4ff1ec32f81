/*
 * Maps a share action onto the generic action base row. The share item's string value goes in slot
 * 1, the platform's enum name in slot 2, and the item's concrete class name in slot 3.
 * getShareItem reads slot 3 back to choose which item type to rebuild around slot 1, and the
 * platform round-trips through name and valueOf.
 */
package com.ixberia.persistence.requery.model.action;

import com.ixberia.parser.android.model.action.ShareAction;
import com.ixberia.parser.android.model.enums.SharePlatform;
import com.ixberia.parser.android.model.item.ShareItem;
import com.ixberia.persistence.requery.model.item.NPImageShareItem;
import com.ixberia.persistence.requery.model.item.NPShareItem;
import com.ixberia.persistence.requery.model.item.NPTextShareItem;

public class RQShareActionProxy extends RQActionProxy implements ShareAction {
    
    public RQShareActionProxy(RQActionBase base) {
        super(base);
    }

    @Override
    public void setShareItem(ShareItem shareItem) {
        // Precondition: the item must extend NPShareItem, or this cast throws ClassCastException;
        // slot 3 then records the runtime class name, for example NPTextShareItem's canonical
        // name.
        getBase().setStringValue1(((NPShareItem) shareItem).getStringValue());
        getBase().setStringValue3(shareItem.getClass().getCanonicalName());
    }

    @Override
    public ShareItem getShareItem() {
        // A stored name of the base NPShareItem class is rebuilt as an image item. Any name not
        // matched below yields null. A null slot 3 throws NullPointerException on this equals
        // call.
        if (getBase().getStringValue3().equals(NPShareItem.class.getCanonicalName())) {
            NPImageShareItem result = new NPImageShareItem();
            result.setUrl(getBase().getStringValue1());
            return result;
        } else if (getBase().getStringValue3().equals(NPTextShareItem.class.getCanonicalName())) {
            NPTextShareItem result = new NPTextShareItem();
            result.setText(getBase().getStringValue1());
            return result;
        } else if (getBase().getStringValue3().equals(NPImageShareItem.class.getCanonicalName())) {
            NPImageShareItem result = new NPImageShareItem();
            result.setUrl(getBase().getStringValue1());
            return result;
        } else {
            return null;
        }
    }

    @Override
    public SharePlatform getPlatform() {
        // valueOf throws IllegalArgumentException when slot 2 holds a name that is no
        // SharePlatform constant, and NullPointerException when it is null.
        return SharePlatform.valueOf(getBase().getStringValue2());
    }

    @Override
    public void setPlatform(SharePlatform platform) {
        // Stores the constant's exact name, which is the form valueOf reads back in getPlatform.
        getBase().setStringValue2(platform.name());
    }
}
