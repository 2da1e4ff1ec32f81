/*
 * Static shortcuts to the persistence service held by XMLConfig, its Requery data store, a
 * property lookup by id, and screen deletion. Every method reaches the store through
 * getPersistence, so XMLConfig must already hold a RequeryPersistenceService, as
 * RequeryApplication sets on start. Any other service type makes the cast fail.
 */
package com.ixberia.persistence.requery;

import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.misc.Property;
import com.ixberia.persistence.requery.model.misc.RQPropertyEntity;
import com.ixberia.persistence.requery.model.screen.RQScreenBaseEntity;

import io.requery.Persistable;
import io.requery.query.Result;
import io.requery.sql.EntityDataStore;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

/**
 * RequeryHelper gives access to commonly used Requery classes and functionality.
 */
public class RequeryHelper {

    /**
     * Private so that the class is used only through its static methods.
     */
    private RequeryHelper() {
    }

    public static RequeryPersistenceService getPersistence() {
        return (RequeryPersistenceService) XMLConfig.getPersistenceService();
    }

    public static EntityDataStore<Persistable> getDataStore() {
        return getPersistence().getDataStore();
    }

    public static Set<Property> getPropertySetFromIds(Collection<Long> ids) {
        Result<RQPropertyEntity> result =
                getDataStore().select(RQPropertyEntity.class)
                              .where(RQPropertyEntity.ID.in(ids))
                              .get();
        // Properties come back in a TreeSet, so they are sorted by their natural ordering and ids
        // with no row are absent. The raw cast returns the entity set as a Property set.
        return (Set) result.collect(new TreeSet<>());
    }

    public static void delete(RQScreenBaseEntity screenEntity) throws PersistenceException {
        getPersistence().Delete(screenEntity);
    }
}
