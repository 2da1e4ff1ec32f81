/*
 * Maps a banner-text-action screen record to a requery table. Each persisted field is described as
 * a static attribute, the attributes are gathered into the $TYPE descriptor, and every getter and
 * setter goes through a per-instance EntityProxy. Each attribute pairs a Property that reads or
 * writes the inherited field with a second Property for that field's PropertyState, so the proxy
 * can track what has been loaded or changed. The static attributes must exist before $TYPE, and
 * $TYPE before any instance, because each proxy is built from $TYPE. The constructor wires insert,
 * update and delete events to the inherited beforeUpsert and beforeDelete hooks, and converters
 * store the menu items.
 */
package com.ixberia.persistence.requery.model.screen;

import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.persistence.requery.converter.MenuItemConverter;
import com.ixberia.persistence.requery.converter.MenuItemListConverter;

import io.requery.Persistable;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.QueryAttribute;
import io.requery.meta.StringAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.PreDeleteListener;
import io.requery.proxy.PreInsertListener;
import io.requery.proxy.PreUpdateListener;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

/**
 * Concrete persistable form of RQBannerTextActionScreen. Requery creates instances through the
 * $TYPE factory and reaches their fields only through the attribute properties and $proxy. A new
 * persisted field therefore needs four things together: an attribute constant, a PropertyState
 * field, an addAttribute entry in $TYPE, and accessors that go through $proxy.
 */
public class RQBannerTextActionScreenEntity extends RQBannerTextActionScreen implements Persistable {

    /**
     * The attribute defining entity's Base attribute 'extensionId'
     */
    public static final NumericAttribute<RQBannerTextActionScreenEntity, Long> EXTENSION_ID = new AttributeBuilder<RQBannerTextActionScreenEntity, Long>("extensionId", Long.class)
                                                                                                             .setProperty(new Property<RQBannerTextActionScreenEntity, Long>() {
                                                                                                                 // EXTENSION_ID is flagged as key, generated and
                                                                                                                 // read-only. This getter and setter pair is how
                                                                                                                 // requery reads the identifier and fills in the
                                                                                                                 // database-assigned value, without going through the
                                                                                                                 // public accessors.
                                                                                                                 @Override
                                                                                                                 public Long get(RQBannerTextActionScreenEntity entity) {
                                                                                                                     return entity.extensionId;
                                                                                                                 }

                                                                                                                 // Writes the inherited field directly and leaves
                                                                                                                 // $extensionId_state alone. The proxy records the
                                                                                                                 // state separately through the state property below.
                                                                                                                 @Override
                                                                                                                 public void set(RQBannerTextActionScreenEntity entity, Long extensionId) {
                                                                                                                     // Only requery writes the key this way, because the
                                                                                                                     // attribute is read-only and the class offers no
                                                                                                                     // public setter for it.
                                                                                                                     entity.extensionId = extensionId;
                                                                                                                 }
                                                                                                             })
                                                                                                             .setPropertyName("extensionId")
                                                                                                             .setPropertyState(new Property<RQBannerTextActionScreenEntity, PropertyState>() {
                                                                                                                 // Each attribute carries a state property like this
                                                                                                                 // one, so the proxy can keep one PropertyState per
                                                                                                                 // column on the entity itself without reflection. On
                                                                                                                 // a new instance the backing field is null until the
                                                                                                                 // proxy records a state.
                                                                                                                 @Override
                                                                                                                 public PropertyState get(RQBannerTextActionScreenEntity entity) {
                                                                                                                     return entity.$extensionId_state;
                                                                                                                 }

                                                                                                                 @Override
                                                                                                                 public void set(RQBannerTextActionScreenEntity entity, PropertyState state) {
                                                                                                                     entity.$extensionId_state = state;
                                                                                                                 }
                                                                                                             })
                                                                                                             .setKey(true)
                                                                                                             .setGenerated(true)
                                                                                                             .setReadOnly(true)
                                                                                                             .setLazy(false)
                                                                                                             .setNullable(true)
                                                                                                             .setUnique(false)
                                                                                                             .buildNumeric();

    /**
     * The attribute defining entity's Base attribute 'menuItem'
     */
    public static final QueryAttribute<RQBannerTextActionScreenEntity, MenuItem> MENU_ITEM = new AttributeBuilder<RQBannerTextActionScreenEntity, MenuItem>("menuItem", MenuItem.class)
                                                                                                            .setProperty(new Property<RQBannerTextActionScreenEntity, MenuItem>() {
                                                                                                                // MENU_ITEM is a plain QueryAttribute, not a numeric
                                                                                                                // or string one, because its Java type is MenuItem.
                                                                                                                // The MenuItemConverter set on this builder turns
                                                                                                                // the item into a storable column value and back.
                                                                                                                @Override
                                                                                                                public MenuItem get(RQBannerTextActionScreenEntity entity) {
                                                                                                                    return entity.menuItem;
                                                                                                                }

                                                                                                                @Override
                                                                                                                public void set(RQBannerTextActionScreenEntity entity, MenuItem menuItem) {
                                                                                                                    // Accepts null, matching the attribute's nullable
                                                                                                                    // flag. A screen without a menu item keeps null in
                                                                                                                    // the field.
                                                                                                                    entity.menuItem = menuItem;
                                                                                                                }
                                                                                                            })
                                                                                                            .setPropertyName("menuItem")
                                                                                                            .setPropertyState(new Property<RQBannerTextActionScreenEntity, PropertyState>() {
                                                                                                                // Same state-tracking pattern as the key. It lets
                                                                                                                // the proxy know whether menuItem has been changed
                                                                                                                // since it was last loaded or saved.
                                                                                                                @Override
                                                                                                                public PropertyState get(RQBannerTextActionScreenEntity entity) {
                                                                                                                    return entity.$menuItem_state;
                                                                                                                }

                                                                                                                @Override
                                                                                                                public void set(RQBannerTextActionScreenEntity entity, PropertyState state) {
                                                                                                                    entity.$menuItem_state = state;
                                                                                                                }
                                                                                                            })
                                                                                                            .setGenerated(false)
                                                                                                            .setReadOnly(false)
                                                                                                            .setLazy(false)
                                                                                                            .setNullable(true)
                                                                                                            .setUnique(false)
                                                                                                            .setConverter(new MenuItemConverter())
                                                                                                            .build();

    /**
     * The attribute defining entity's Base attribute 'actions'
     */
    @SuppressWarnings("unchecked")
    public static final QueryAttribute<RQBannerTextActionScreenEntity, List<MenuItem>> ACTIONS =
            new AttributeBuilder<RQBannerTextActionScreenEntity, List<MenuItem>>("actions", (Class) List.class)
                    .setProperty(new Property<RQBannerTextActionScreenEntity, List<MenuItem>>() {
                        // Java has no class literal for List<MenuItem>, so the raw List.class is
                        // cast to Class, and the unchecked warning on the field is suppressed for
                        // that reason. MenuItemListConverter maps the whole list to a single
                        // column.
                        @Override
                        public List<MenuItem> get(RQBannerTextActionScreenEntity entity) {
                            return entity.actions;
                        }

                        @Override
                        public void set(RQBannerTextActionScreenEntity entity, List<MenuItem> actions) {
                            // Stores the list reference it is given. Later changes made to that
                            // same list object do not pass through the proxy, so they do not
                            // change $actions_state.
                            entity.actions = actions;
                        }
                    })
                    .setPropertyName("actions")
                    .setPropertyState(new Property<RQBannerTextActionScreenEntity, PropertyState>() {
                        @Override
                        public PropertyState get(RQBannerTextActionScreenEntity entity) {
                            // Lets the proxy see whether the actions list has been set since the
                            // last load or save. Direct list mutation never reaches this state.
                            return entity.$actions_state;
                        }

                        @Override
                        public void set(RQBannerTextActionScreenEntity entity, PropertyState state) {
                            entity.$actions_state = state;
                        }
                    })
                    .setGenerated(false)
                    .setReadOnly(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setConverter(new MenuItemListConverter()).build();

    /**
     * The attribute defining entity's Base attribute 'web'
     */
    public static final QueryAttribute<RQBannerTextActionScreenEntity, Boolean> WEB = new AttributeBuilder<RQBannerTextActionScreenEntity, Boolean>("web", Boolean.TYPE)
                                                                                                       .setProperty(new BooleanProperty<RQBannerTextActionScreenEntity>() {
                                                                                                           // WEB uses a BooleanProperty, so the proxy can read
                                                                                                           // and write the primitive field through getBoolean
                                                                                                           // and setBoolean without boxing. The boxed get and
                                                                                                           // set serve callers that only know the generic
                                                                                                           // Property interface.
                                                                                                           @Override
                                                                                                           public Boolean get(RQBannerTextActionScreenEntity entity) {
                                                                                                               // Autoboxes the primitive field, so this getter
                                                                                                               // never returns null.
                                                                                                               return entity.web;
                                                                                                           }

                                                                                                           @Override
                                                                                                           public void set(RQBannerTextActionScreenEntity entity, Boolean web) {
                                                                                                               // A null Boolean cannot go into the primitive field,
                                                                                                               // so it is ignored and the field keeps its previous
                                                                                                               // value. On a fresh instance that value is false,
                                                                                                               // the Java default.
                                                                                                               if (web != null) {
                                                                                                                   entity.web = web.booleanValue();
                                                                                                               }
                                                                                                           }

                                                                                                           @Override
                                                                                                           public boolean getBoolean(RQBannerTextActionScreenEntity entity) {
                                                                                                               // Same value as get but unboxed, which lets the
                                                                                                               // proxy skip the Boolean wrapper.
                                                                                                               return entity.web;
                                                                                                           }

                                                                                                           @Override
                                                                                                           public void setBoolean(RQBannerTextActionScreenEntity entity, boolean web) {
                                                                                                               // Unlike set, this path cannot receive null, so it
                                                                                                               // always overwrites the field.
                                                                                                               entity.web = web;
                                                                                                           }
                                                                                                       })
                                                                                                       .setPropertyName("web")
                                                                                                       .setPropertyState(new Property<RQBannerTextActionScreenEntity, PropertyState>() {
                                                                                                           @Override
                                                                                                           public PropertyState get(RQBannerTextActionScreenEntity entity) {
                                                                                                               // State for the web flag, kept the same way as the
                                                                                                               // other columns.
                                                                                                               return entity.$web_state;
                                                                                                           }

                                                                                                           @Override
                                                                                                           public void set(RQBannerTextActionScreenEntity entity, PropertyState state) {
                                                                                                               // The builder below gives this column the definition
                                                                                                               // "Integer DEFAULT 0". The schema therefore keeps
                                                                                                               // the flag as an integer column defaulting to 0, not
                                                                                                               // as a native boolean type.
                                                                                                               entity.$web_state = state;
                                                                                                           }
                                                                                                       })
                                                                                                       .setGenerated(false)
                                                                                                       .setReadOnly(false)
                                                                                                       .setLazy(false)
                                                                                                       .setNullable(true)
                                                                                                       .setUnique(false)
                                                                                                       .setDefinition("Integer DEFAULT 0")
                                                                                                       .build();


    /**
     * The attribute defining entity's Base attribute 'screenBaseId'
     */
    public static final NumericAttribute<RQBannerTextActionScreenEntity, Long> SCREEN_BASE_ID = new AttributeBuilder<RQBannerTextActionScreenEntity, Long>("screenBaseId", Long.class)
                                                                                                                 .setProperty(new Property<RQBannerTextActionScreenEntity, Long>() {
                                                                                                                     // SCREEN_BASE_ID holds only the identifier of the
                                                                                                                     // related screen base. The screenBase object has no
                                                                                                                     // attribute in $TYPE, so requery stores and loads
                                                                                                                     // that link through this number alone.
                                                                                                                     @Override
                                                                                                                     public Long get(RQBannerTextActionScreenEntity entity) {
                                                                                                                         return entity.screenBaseId;
                                                                                                                     }

                                                                                                                     @Override
                                                                                                                     public void set(RQBannerTextActionScreenEntity entity, Long screenBaseId) {
                                                                                                                         // The attribute is nullable, so an entity with no
                                                                                                                         // linked screen base keeps null here rather than 0.
                                                                                                                         entity.screenBaseId = screenBaseId;
                                                                                                                     }
                                                                                                                 })
                                                                                                                 .setPropertyName("screenBaseId")
                                                                                                                 .setPropertyState(new Property<RQBannerTextActionScreenEntity, PropertyState>() {
                                                                                                                     @Override
                                                                                                                     public PropertyState get(RQBannerTextActionScreenEntity entity) {
                                                                                                                         // Changes made through setScreenBaseId are recorded
                                                                                                                         // in this state. That is how the link column gets
                                                                                                                         // written on the next update.
                                                                                                                         return entity.$screenBaseId_state;
                                                                                                                     }

                                                                                                                     @Override
                                                                                                                     public void set(RQBannerTextActionScreenEntity entity, PropertyState state) {
                                                                                                                         entity.$screenBaseId_state = state;
                                                                                                                     }
                                                                                                                 })
                                                                                                                 .setGenerated(false)
                                                                                                                 .setReadOnly(false)
                                                                                                                 .setLazy(false)
                                                                                                                 .setNullable(true)
                                                                                                                 .setUnique(false)
                                                                                                                 .buildNumeric();

    /**
     * The attribute defining entity's Base attribute 'title'
     */
    public static final StringAttribute<RQBannerTextActionScreenEntity, String> TITLE = new AttributeBuilder<RQBannerTextActionScreenEntity, String>("title", String.class)
                                                                                                         .setProperty(new Property<RQBannerTextActionScreenEntity, String>() {
                                                                                                             // TITLE, IMG and HTML_TEXT are built with
                                                                                                             // buildString. This makes them StringAttributes,
                                                                                                             // which offer string query operations such as like.
                                                                                                             // All three are nullable and not unique.
                                                                                                             @Override
                                                                                                             public String get(RQBannerTextActionScreenEntity entity) {
                                                                                                                 return entity.title;
                                                                                                             }

                                                                                                             @Override
                                                                                                             public void set(RQBannerTextActionScreenEntity entity, String title) {
                                                                                                                 // Writes the field without recording a state change.
                                                                                                                 // Ordinary callers use setTitle so that the proxy
                                                                                                                 // records the change.
                                                                                                                 entity.title = title;
                                                                                                             }
                                                                                                         })
                                                                                                         .setPropertyName("title")
                                                                                                         .setPropertyState(new Property<RQBannerTextActionScreenEntity, PropertyState>() {
                                                                                                             @Override
                                                                                                             public PropertyState get(RQBannerTextActionScreenEntity entity) {
                                                                                                                 // State for the title column, read and written only
                                                                                                                 // by the proxy.
                                                                                                                 return entity.$title_state;
                                                                                                             }

                                                                                                             @Override
                                                                                                             public void set(RQBannerTextActionScreenEntity entity, PropertyState state) {
                                                                                                                 entity.$title_state = state;
                                                                                                             }
                                                                                                         })
                                                                                                         .setGenerated(false)
                                                                                                         .setReadOnly(false)
                                                                                                         .setLazy(false)
                                                                                                         .setNullable(true)
                                                                                                         .setUnique(false)
                                                                                                         .buildString();

    /**
     * The attribute defining entity's Base attribute 'img'
     */
    public static final StringAttribute<RQBannerTextActionScreenEntity, String> IMG = new AttributeBuilder<RQBannerTextActionScreenEntity, String>("img", String.class)
                                                                                                       .setProperty(new Property<RQBannerTextActionScreenEntity, String>() {
                                                                                                           // IMG follows the same pattern as TITLE. The getter
                                                                                                           // returns whatever string was last stored, including
                                                                                                           // null.
                                                                                                           @Override
                                                                                                           public String get(RQBannerTextActionScreenEntity entity) {
                                                                                                               return entity.img;
                                                                                                           }

                                                                                                           @Override
                                                                                                           public void set(RQBannerTextActionScreenEntity entity, String img) {
                                                                                                               // Direct field write used by requery while
                                                                                                               // populating the entity. It does not mark the column
                                                                                                               // modified.
                                                                                                               entity.img = img;
                                                                                                           }
                                                                                                       })
                                                                                                       .setPropertyName("img")
                                                                                                       .setPropertyState(new Property<RQBannerTextActionScreenEntity, PropertyState>() {
                                                                                                           @Override
                                                                                                           public PropertyState get(RQBannerTextActionScreenEntity entity) {
                                                                                                               return entity.$img_state;
                                                                                                           }

                                                                                                           @Override
                                                                                                           public void set(RQBannerTextActionScreenEntity entity, PropertyState state) {
                                                                                                               entity.$img_state = state;
                                                                                                           }
                                                                                                       })
                                                                                                       .setGenerated(false)
                                                                                                       .setReadOnly(false)
                                                                                                       .setLazy(false)
                                                                                                       .setNullable(true)
                                                                                                       .setUnique(false)
                                                                                                       .buildString();

    /**
     * The attribute defining entity's Base attribute 'htmlText'
     */
    public static final StringAttribute<RQBannerTextActionScreenEntity, String> HTML_TEXT = new AttributeBuilder<RQBannerTextActionScreenEntity, String>("htmlText", String.class)
                                                                                                              .setProperty(new Property<RQBannerTextActionScreenEntity, String>() {
                                                                                                                  // HTML_TEXT is mapped as an ordinary nullable string
                                                                                                                  // column. This mapping does nothing HTML-specific on
                                                                                                                  // read or write.
                                                                                                                  @Override
                                                                                                                  public String get(RQBannerTextActionScreenEntity entity) {
                                                                                                                      return entity.htmlText;
                                                                                                                  }

                                                                                                                  @Override
                                                                                                                  public void set(RQBannerTextActionScreenEntity entity, String htmlText) {
                                                                                                                      // Like the other string setters, this bypasses state
                                                                                                                      // tracking. setHtmlText is the tracked path.
                                                                                                                      entity.htmlText = htmlText;
                                                                                                                  }
                                                                                                              })
                                                                                                              .setPropertyName("htmlText")
                                                                                                              .setPropertyState(new Property<RQBannerTextActionScreenEntity, PropertyState>() {
                                                                                                                  @Override
                                                                                                                  public PropertyState get(RQBannerTextActionScreenEntity entity) {
                                                                                                                      // State for the htmlText column.
                                                                                                                      return entity.$htmlText_state;
                                                                                                                  }

                                                                                                                  @Override
                                                                                                                  public void set(RQBannerTextActionScreenEntity entity, PropertyState state) {
                                                                                                                      entity.$htmlText_state = state;
                                                                                                                  }
                                                                                                              })
                                                                                                              .setGenerated(false)
                                                                                                              .setReadOnly(false)
                                                                                                              .setLazy(false)
                                                                                                              .setNullable(true)
                                                                                                              .setUnique(false)
                                                                                                              .buildString();

    /**
     * The entity's type descriptor containing meta-data
     */
    public static final Type<RQBannerTextActionScreenEntity> $TYPE = new TypeBuilder<RQBannerTextActionScreenEntity>(RQBannerTextActionScreenEntity.class, "RQBannerTextActionScreen")
                                                                                                    .setBaseType(RQBannerTextActionScreen.class)
                                                                                                    .setCacheable(true)
                                                                                                    .setImmutable(false)
                                                                                                    .setReadOnly(false)
                                                                                                    .setStateless(false)
                                                                                                    .setView(false)
                                                                                                    .setFactory(new Supplier<RQBannerTextActionScreenEntity>() {
                                                                                                        // Requery calls this factory when it needs a fresh
                                                                                                        // instance, and going through the constructor also
                                                                                                        // registers the lifecycle listeners on the new
                                                                                                        // proxy. $TYPE adds the attribute constants declared
                                                                                                        // above it, and static fields initialize in textual
                                                                                                        // order. If the attributes were moved below $TYPE,
                                                                                                        // addAttribute would receive null.
                                                                                                        @Override
                                                                                                        public RQBannerTextActionScreenEntity get() {
                                                                                                            return new RQBannerTextActionScreenEntity();
                                                                                                        }
                                                                                                    })
                                                                                                    .setProxyProvider(new Function<RQBannerTextActionScreenEntity, EntityProxy<RQBannerTextActionScreenEntity>>() {
                                                                                                        // Hands requery the proxy that belongs to a given
                                                                                                        // instance. Because $proxy is final and created with
                                                                                                        // the instance, every lookup for one entity yields
                                                                                                        // the same proxy.
                                                                                                        @Override
                                                                                                        public EntityProxy<RQBannerTextActionScreenEntity> apply(RQBannerTextActionScreenEntity entity) {
                                                                                                            // The proxy's state lives on the entity itself.
                                                                                                            return entity.$proxy;
                                                                                                        }
                                                                                                    })
                                                                                                    .addAttribute(RQBannerTextActionScreenEntity.EXTENSION_ID)
                                                                                                    .addAttribute(IMG)
                                                                                                    .addAttribute(WEB)
                                                                                                    .addAttribute(HTML_TEXT)
                                                                                                    .addAttribute(MENU_ITEM)
                                                                                                    .addAttribute(ACTIONS)
                                                                                                    .addAttribute(TITLE)
                                                                                                    .addAttribute(SCREEN_BASE_ID)
                                                                                                    .build();
    /**
     * Holds one PropertyState for each of the eight attributes in $TYPE. These fields are reached
     * only through the state properties defined on the attributes.
     */
    private PropertyState $actions_state;
    private PropertyState $extensionId_state;
    private PropertyState $htmlText_state;
    private PropertyState $img_state;
    private PropertyState $menuItem_state;
    private PropertyState $screenBaseId_state;
    private PropertyState $title_state;
    private PropertyState $web_state;
    /**
     * Built from the static $TYPE, which is already complete by the time any instance exists. It
     * is transient, so Java serialization skips it. It is final, so equals and hashCode always
     * consult the same proxy.
     */
    private final transient EntityProxy<RQBannerTextActionScreenEntity> $proxy = new EntityProxy<RQBannerTextActionScreenEntity>(this, $TYPE);

    /**
     * Field initializers run before the constructor body, so $proxy already exists when the
     * listeners are registered. Each listener calls the hook on this instance rather than on its
     * entity argument. These are the same object, because the proxy was created for this.
     */
    public RQBannerTextActionScreenEntity() {
        $proxy.modifyListeners().addPreDeleteListener(new PreDeleteListener<RQBannerTextActionScreenEntity>() {
            @Override
            public void preDelete(RQBannerTextActionScreenEntity entity) {
                // Deletion runs the inherited beforeDelete hook before requery removes the row.
                RQBannerTextActionScreenEntity.this.beforeDelete();
            }
        });
        $proxy.modifyListeners().addPreInsertListener(new PreInsertListener<RQBannerTextActionScreenEntity>() {
            @Override
            public void preInsert(RQBannerTextActionScreenEntity entity) {
                // Insert and update share beforeUpsert. Whatever that hook prepares is done both
                // when the row is first written and on every later update.
                RQBannerTextActionScreenEntity.this.beforeUpsert();
            }
        });
        $proxy.modifyListeners().addPreUpdateListener(new PreUpdateListener<RQBannerTextActionScreenEntity>() {
            @Override
            public void preUpdate(RQBannerTextActionScreenEntity entity) {
                // Same hook as on insert, so both listeners must be kept for the two cases to
                // behave alike.
                RQBannerTextActionScreenEntity.this.beforeUpsert();
            }
        });
    }

    @Override
    public Long getExtensionId() {
        // Reads the key through the proxy. On a new instance the field is still null, so this
        // returns null until the database has assigned an identifier.
        return $proxy.get(EXTENSION_ID);
    }

    @Override
    public MenuItem getMenuItem() {
        // Reading through the proxy, rather than the field, keeps access consistent with how
        // requery tracks this column.
        return $proxy.get(MENU_ITEM);
    }

    @Override
    public void setMenuItem(MenuItem menuItem) {
        // Setting through $proxy, rather than the field, records the change in $menuItem_state.
        // That is what lets an update include this column.
        $proxy.set(MENU_ITEM, menuItem);
    }

    @Override
    public List<MenuItem> getActions() {
        // Returns the list held for the ACTIONS attribute. Mutating it directly does not mark the
        // column modified; calling setActions does.
        return $proxy.get(ACTIONS);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setActions(List<? extends MenuItem> value) {
        // The unchecked cast only changes the static type to match ACTIONS. No element conversion
        // happens at this point.
        $proxy.set(ACTIONS, (List<MenuItem>) value);
    }

    @Override
    public boolean isWeb() {
        // Unboxes the value read through the proxy. The WEB property reads the primitive field, so
        // the result is the flag's current true or false.
        return $proxy.get(WEB).booleanValue();
    }

    @Override
    public void setWeb(boolean value) {
        // Boxes the flag so it can pass through the generic proxy set. The WEB property then
        // stores it in the primitive field.
        $proxy.set(WEB, Boolean.valueOf(value));
    }

    @Override
    public RQScreenBase getScreenBase() {
        // screenBase is read and written directly, not through the proxy, and has no attribute in
        // $TYPE. Changing it does not alter SCREEN_BASE_ID or mark anything modified;
        // setScreenBaseId is the call that changes the stored link.
        return this.screenBase;
    }

    @Override
    public void setScreenBase(RQScreenBase screenBase) {
        // Only replaces the in-memory reference. The persisted identifier stays whatever
        // SCREEN_BASE_ID last held.
        this.screenBase = screenBase;
    }

    @Override
    public Long getScreenBaseId() {
        // Returns the stored link identifier, which is null when no screen base is linked.
        return $proxy.get(SCREEN_BASE_ID);
    }

    @Override
    public void setScreenBaseId(Long screenBaseId) {
        // Goes through the proxy, so the new identifier is recorded as a change and written on the
        // next save.
        $proxy.set(SCREEN_BASE_ID, screenBaseId);
    }

    @Override
    public String getTitle() {
        // Read through the proxy like the other string columns.
        return $proxy.get(TITLE);
    }

    @Override
    public void setTitle(String title) {
        // Setting through the proxy marks the title modified, unlike the raw property setter.
        $proxy.set(TITLE, title);
    }

    @Override
    public String getImg() {
        // Returns the image string exactly as stored.
        return $proxy.get(IMG);
    }

    @Override
    public void setImg(String img) {
        // Tracked write, so the next update includes the img column.
        $proxy.set(IMG, img);
    }

    @Override
    public String getHtmlText() {
        // Returns the stored HTML text unchanged.
        return $proxy.get(HTML_TEXT);
    }

    @Override
    public void setHtmlText(String htmlText) {
        // Tracked write for htmlText through the proxy.
        $proxy.set(HTML_TEXT, htmlText);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is decided entirely by the proxies, not by object identity. The other object
        // must pass instanceof this class, and its proxy must equal this one.
        return (obj instanceof RQBannerTextActionScreenEntity) && ((RQBannerTextActionScreenEntity) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Uses the same proxy as equals, so entities that compare equal also produce the same
        // hash.
        return $proxy.hashCode();
    }

}
