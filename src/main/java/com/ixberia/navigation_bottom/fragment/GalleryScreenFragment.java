/*
 * Lists a gallery screen's entries in a RecyclerView and loads the selected entry's image into a
 * zoomable view. The selected index lives in currentPosition: onCreate restores it from a bundle,
 * onCreateView uses it to load the first image, itemClicked updates it, and onSaveInstanceState
 * writes it back so the same image returns after recreation. An empty gallery shows the empty-text
 * view and loads nothing.
 */
package com.ixberia.navigation_bottom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberia.android_base_lib.gui.adapter.recylcerview.OnItemClickListenerAdapter;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.navigation_bottom.R;
import com.ixberia.navigation_bottom.adapter.GalleryAdapter;
import com.ixberia.navigation_bottom.decorator.SpacingItemDecoration;
import com.ixberia.parser.android.model.screen.GalleryScreen;
import com.ixberia.rgc.android.Config;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GalleryScreenFragment extends ScreenFragment<GalleryScreen>
        implements OnItemClickListenerAdapter.OnItemClickListener<String, GalleryAdapter.ViewHolder> {

    /**
     * Bundle key for currentPosition.
     */
    private static final String KEY_POSITION = "KEY_POSITION";
    private RecyclerView recyclerView;
    private GalleryAdapter adapter;
    private ImageViewTouch imageView;
    private TextView emtpyView;
    /**
     * Index of the item whose image is currently loaded into imageView; 0 when no value was
     * stored.
     */
    private int currentPosition;

    public static GalleryScreenFragment newInstance(long screenId) {
        return newInstance(GalleryScreenFragment.class, screenId);
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_gallery_screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads KEY_POSITION from whichever bundle BundleHelper returns; a missing key gives 0.
        Bundle bundle = BundleHelper.getSavedStateOrArguments(this, savedInstanceState);
        currentPosition = bundle.getInt(KEY_POSITION, 0);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView = view.findViewById(R.id.scroll_gallery_view);
        imageView = view.findViewById(R.id.imageView);
        // FIT_TO_SCREEN scales the loaded image to fit the view.
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        emtpyView = view.findViewById(R.id.emptyText);
        adapter = new GalleryAdapter(getScreen(), this);
        recyclerView.setAdapter(adapter);

        int margin = getResources().getDimensionPixelSize(R.dimen.medium_gap);
        // Spacing between list items comes from the medium_gap dimension in pixels.
        recyclerView.addItemDecoration(new SpacingItemDecoration(margin));

        if (adapter.isEmpty()) {
            emtpyView.setVisibility(View.VISIBLE);
        } else {
            emtpyView.setVisibility(View.GONE);
            int position = 0;
            // A stored index at or past the item count, for example 5 with 3 items, falls back to
            // item 0, while currentPosition itself keeps 5.
            if (currentPosition < adapter.getItemCount()) {
                position = currentPosition;
            }
            Config.getImageLoader().loadImage(adapter.getItem(position), imageView, null);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Stores the selected index so onCreate can restore it after recreation.
        outState.putInt(KEY_POSITION, currentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected View getScrollingView() {
        return recyclerView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event) {
        super.scrollUp();
    }

    @Override
    public void itemClicked(final String item, final GalleryAdapter.ViewHolder viewHolder, final int position) {
        // Clicking the item already shown does nothing; any other item loads its image and becomes
        // current.
        if (position != currentPosition) {
            Config.getImageLoader().loadImage(item, imageView, null);
            currentPosition = position;
        }
    }
}
