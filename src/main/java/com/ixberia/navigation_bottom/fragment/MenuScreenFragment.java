/*
 * Shows a menu screen's active items in a RecyclerView. When the screen's display options ask for
 * it, the list switches to a sorted view with letter headers and a fast-scrolling adapter, or
 * gains a search box. onCreate reads the amend flag and sets the alphabetical and searchable
 * flags, and getLayoutRid, createAdapter and onCreateView read those flags afterwards, so they
 * must be set before the view is built. Searching and resetting both replace the adapter's items,
 * and alphabetic mode rebuilds the headers each time. createCycleBanner turns item images into a
 * shuffled, cycling banner whose click runs the action of the item whose image is showing.
 */
package com.ixberia.navigation_bottom.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberia.android_base_lib.gui.adapter.recylcerview.ArrayAdapter;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.android_base_lib.gui.view.CyclicTransitionDrawable;
import com.ixberia.android_base_lib.util.BitmapHelper;
import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.android_base_lib.util.FileHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.android_base_lib.util.SystemHelper;
import com.ixberia.navigation_bottom.R;
import com.ixberia.navigation_bottom.adapter.FastScrollingMenuItemAdapter;
import com.ixberia.navigation_bottom.adapter.MenuItemAdapter;
import com.ixberia.parser.android.model.enums.Style;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.misc.DisplayOption;
import com.ixberia.parser.android.model.screen.MenuScreen;
import com.ixberia.rgc.android.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenuScreenFragment extends AbstractMenuItemFragment<MenuScreen, MenuItemAdapter.MenuItemViewHolder, MenuItem> {
    /**
     * Bundle key for the amend flag, used both in the creation arguments and in the saved state.
     */
    private static final String KEY_IS_AMMEND = "KEY_IS_AMEND";
    private boolean alphabetical;
    private boolean searchable;
    private View searchContainer;
    private EditText search;
    /**
     * When true, setTitle leaves the title untouched; read in onCreate and written back in
     * onSaveInstanceState.
     */
    private boolean isAmend;

    /**
     * Passes only the screen id, so the amend flag defaults to false when onCreate reads it.
     */
    public static MenuScreenFragment newInstance(long screenId) {
        return newInstance(MenuScreenFragment.class, screenId);
    }

    /**
     * Builds the fragment with the usual screen arguments plus the amend flag, which onCreate
     * reads back.
     */
    public static MenuScreenFragment newInstance(long screenId, boolean isAmend){
        MenuScreenFragment fragment = new MenuScreenFragment();
        createAndAddScreenArgs(screenId, fragment).putBoolean(KEY_IS_AMMEND, isAmend);
        return fragment;
    }

    @Override
    protected String getImg() {
        return getScreen() != null ? getScreen().getImg() : null;
    }

    @Override
    protected void setTitle() {
        if(!isAmend){
            super.setTitle();
        }
    }

    @Override
    public ArrayAdapter<MenuItem, MenuItemAdapter.MenuItemViewHolder> getAdapter(){
        return (MenuItemAdapter) super.getAdapter();
    }

    @Override
    protected RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder> createAdapter() {
        RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder> adapter;

        if(isAlphabetic()){
            adapter = new FastScrollingMenuItemAdapter(getActivity(), calculateHeaderPositions(getItems()));
        } else{
            adapter = new MenuItemAdapter(getItems(), getScreen().getLayoutKey() != null && getScreen().getLayoutKey().equals("CELL_BANNER"));
        }
        return adapter;
    }

    @Override
    protected List<MenuItem> getItems(){
        // A missing screen gives an empty list, so callers can iterate without a null check.
        return getScreen() != null ? getScreen().getActiveMenuItems() : new LinkedList<MenuItem>();
    }

    protected boolean isAlphabetic(){
        return alphabetical;
    }

    protected boolean isSearchable(){
        return searchable;
    }

    /**
     * Sets the flags from the screen's display options; they are only ever set to true here, never
     * cleared, and stay false when the screen or its option list is missing or empty.
     */
    protected void checkDisplayOptions(){
        if(getScreen() != null && CollectionUtil.isNotEmpty(getScreen().getDisplayOptions())){
            for(DisplayOption option : getScreen().getDisplayOptions()){
                if(option.getType() == Style.Alphabetic){
                    alphabetical = true;
                } else if(option.getType() == Style.Searchable){
                    searchable = true;
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The amend flag defaults to false when the bundle lacks the key.
        this.isAmend = BundleHelper.getSavedStateOrArguments(this, savedInstanceState).getBoolean(KEY_IS_AMMEND, false);
        // Must run before the view exists, because getLayoutRid, createAdapter and onCreateView
        // read the flags it sets.
        checkDisplayOptions();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps the amend flag across recreation under the same key that onCreate reads.
        outState.putBoolean(KEY_IS_AMMEND, isAmend);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutRid() {
        // Alphabetic screens use their own layout; every other screen uses the inherited one.
        return isAlphabetic() ? R.layout.fragment_alpha_menu_screen : super.getLayoutRid();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Looked up without a null check, so the inflated layout must contain searchContainer even
        // when search is off, because it is then hidden.
        searchContainer = v.findViewById(R.id.searchContainer);
        if(isSearchable()){
            searchContainer.setVisibility(View.VISIBLE);
            search = (EditText) v.findViewById(R.id.search);
            // Only the keyboard's search action is handled and consumed; other editor actions
            // return false and keep their default handling.
            search.setOnEditorActionListener(new TextView.OnEditorActionListener(){
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String text = v.getText().toString();
                        // An empty query restores the full item list instead of filtering, with
                        // headers rebuilt in alphabetic mode.
                        if (StringHelper.isNullOrEmpty(text)) {
                            getAdapter().clear(false);
                            if(isAlphabetic()){
                                getAdapter().setItems(calculateHeaderPositions(getItems()));
                            } else {
                                getAdapter().setItems(getItems());
                            }
                        } else {
                            performSearch(text);
                        }
                        return true;
                    }
                    return false;
                }
            });
        } else{
            searchContainer.setVisibility(View.GONE);
        }
        return v;
    }

    private void performSearch(String text) {
        // Filters by case-insensitive substring of the label: the query "AN" becomes "an" and
        // matches "Bean" and "Banana" but not "Apple".
        List<MenuItem> filteredItems = new ArrayList<>(getItems().size());
        text = text.toLowerCase();
        for(MenuItem item : getItems()){
            if(item.getLabel().toLowerCase().contains(text)){
                filteredItems.add(item);
            }
        }
        // No match clears the adapter; otherwise the filtered items replace its contents, and in
        // alphabetic mode the headers are recomputed so only letters that still have items get
        // one.
        if(CollectionUtil.isEmpty(filteredItems)){
            getAdapter().clear(true);
        } else{
            if(isAlphabetic()){
                getAdapter().setItems(calculateHeaderPositions(filteredItems));
            } else{
                getAdapter().setItems(filteredItems);
            }
        }
    }

    /**
     * Builds the list shown in alphabetic mode: the items sorted by label, with one header entry
     * before the first item of each upper-cased start letter. For example, "apple", "Avocado",
     * "Bean" sort to apple, Avocado, Bean. That gives headers A and B, because the sort ignores
     * case and the header letter is upper-cased. Items with a blank label are
     * dropped. An empty or null input gives an empty list.
     */
    private List<MenuItem> calculateHeaderPositions(List<MenuItem> items){
        if(CollectionUtil.isNotEmpty(items)){
            List<MenuItem> itemsWithCharHeaders = new ArrayList<>(items.size() + 26);
            // Sorts the passed list itself in place, case-insensitively by label, before headers
            // are inserted.
            Collections.sort(items, new Comparator<MenuItem>() {
                @Override
                public int compare(MenuItem lhs, MenuItem rhs) {
                    return lhs.getLabel().compareToIgnoreCase(rhs.getLabel());
                }
            });
            // Records the letters that already have a header, so each letter gets exactly one,
            // placed before its first item in sorted order.
            Set<String> distinctStartChar = new HashSet<>();

            for(MenuItem item : items){
                if(!StringHelper.isBlank(item.getLabel())){
                    // Blank labels were skipped just above, so the label has at least one
                    // character and the substring cannot fail.
                    String startWordChar = item.getLabel().substring(0,1).toUpperCase();
                    if(!distinctStartChar.contains(startWordChar)){
                        distinctStartChar.add(startWordChar);
                        // header entry marked by its label, carrying the start letter as category
                        MenuItem headerItem = Config.getPersistenceService().createMenuItem();
                        headerItem.setLabel("HEADER_CONST");
                        headerItem.setCategory(startWordChar);
                        itemsWithCharHeaders.add(headerItem);
                    }
                    itemsWithCharHeaders.add(item);
                }
            }
            return itemsWithCharHeaders;
        }
        return new LinkedList<>();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event){
        // Delivered on the main thread by the event bus; scrolls this fragment's content back up.
        super.scrollUp();
    }

    @Override
    public void createCycleBanner(){
        List<Drawable> drawables = new LinkedList<>();
        // Maps each banner drawable to the index of its item in getItems(), so a click still finds
        // the right item after the drawables are shuffled.
        final Map<Drawable, Integer> drawableToItemMap = new HashMap<>();

        // Each image is scaled and center-cropped to the full screen width and the banner height.
        final int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
        DisplayMetrics metrics = SystemHelper.getDisplayMetrics(getActivity());
        final int width = metrics.widthPixels;

        int position = 0;
        for(MenuItem item : getItems()){
            if(item.getImg() != null){
                // A failing image is logged and skipped, so one bad file does not stop the rest of
                // the banner.
                try{
                    File file = FileHelper.existsResourceFileFor(getActivity(), item.getImg());
                    Bitmap bitmap = BitmapHelper.getBitmapFromFile(file);
                    if(bitmap != null){
                        Bitmap scaledBitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height);
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), scaledBitmap);
                        drawables.add(drawable);
                        drawableToItemMap.put(drawable, position);
                    }
                } catch (Exception e){
                    Logger.e(this, e);
                }
            }
            // Counts every item, including those without an image, so the stored position stays
            // the item's index in getItems(); if only the third item has an image, its drawable
            // maps to 2.
            position++;
        }


        // With no usable image the banner is hidden rather than shown empty.
        if(drawables.isEmpty()){
            getBanner().setVisibility(View.GONE);
        } else{
            Collections.shuffle(drawables);
            final CyclicTransitionDrawable transitionDrawable = new CyclicTransitionDrawable(
                    drawables.toArray(new Drawable[0]));
            getBanner().setImageDrawable(transitionDrawable);
            getBanner().setVisibility(View.VISIBLE);
            transitionDrawable.startTransition(1000, 3000);
            getBanner().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resolves the drawable currently shown back to its item and runs that item's
                    // action; a drawable missing from the map does nothing.
                    Drawable current = transitionDrawable.getCurrent();
                    Integer index = drawableToItemMap.get(current);
                    if(index != null){
                        MenuItem item = getItems().get(index);
                        if(item != null){
                            Config.getActionHelper().doAction(item);
                        }
                    }
                }
            });
        }
    }
}
