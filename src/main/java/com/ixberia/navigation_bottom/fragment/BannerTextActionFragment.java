/*
 * Screen fragment that shows a banner, HTML text and a list of actions grouped under sticky
 * headers. onCreateView renders the text with tappable links. It flattens each menu item's action
 * screen into ActionWrapper rows labelled with that screen's title, which BannerTextActionAdapter
 * and StickyHeaderDecoration turn into grouped rows. onClick runs the screen button's target
 * through the configured action helper, and a scroll-up event from the bus scrolls the view back
 * up.
 */
package com.ixberia.navigation_bottom.fragment;

import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.navigation_bottom.R;
import com.ixberia.navigation_bottom.adapter.BannerTextActionAdapter;
import com.ixberia.navigation_bottom.misc.ActionWrapper;
import com.ixberia.parser.android.model.action.Action;
import com.ixberia.parser.android.model.item.MenuItem;
import com.ixberia.parser.android.model.screen.ActionScreen;
import com.ixberia.parser.android.model.screen.BannerTextActionScreen;
import com.ixberia.rgc.android.Config;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BannerTextActionFragment extends BannerFragment<BannerTextActionScreen> implements View.OnClickListener {

    private BannerTextActionAdapter adapter;

    private RecyclerView recycler;

    private NestedScrollView scrollView;

    private StickyHeaderDecoration decor;

    /**
     * Delegates to the generic newInstance with this class and the screen id.
     */
    public static BannerTextActionFragment newInstance(long screenId) {
        return newInstance(BannerTextActionFragment.class, screenId);
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_banner_text_action;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        LinearLayout buttonContainer = (LinearLayout) view.findViewById(R.id.button_container);


        // Without a screen only the inflated layout is returned, and scrollView stays null.
        if (getScreen() != null) {

            fillBanner(view, getScreen().getImg());

            TextView text = (TextView)view.findViewById(R.id.text);
            Spanned spanned = StringHelper.getHtml(getScreen().getHtmlText());
            // The link movement method makes links in the HTML text respond to taps.
            text.setMovementMethod(LinkMovementMethod.getInstance());
            text.setText(spanned);

            scrollView = (NestedScrollView) view.findViewById(R.id.scrollView);
            recycler = (RecyclerView) view.findViewById(R.id.recyclerView);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recycler.setLayoutManager(layoutManager);
            List<MenuItem> menuItems = getScreen().getActions();
            List<ActionWrapper> wrappers = new ArrayList<>();
            for (MenuItem item : menuItems){
                // Each menu item's screen must be an ActionScreen for this cast to succeed.
                List<Action> actions = ((ActionScreen)item.getScreen()).getActions();
                String headerLabel = item.getScreen().getTitle();
                // Example: two menu items with 2 and 3 actions give 5 wrappers in order. The first
                // two carry the first screen's title, and the last three carry the second's.
                for (Action a : actions){
                    wrappers.add(new ActionWrapper(a, headerLabel));
                }
            }
            adapter = new BannerTextActionAdapter(getActivity(), wrappers);
            recycler.setAdapter(adapter);

            decor = new StickyHeaderDecoration(adapter);

            recycler.addItemDecoration(new DividerItemDecoration(recycler.getContext(), DividerItemDecoration.VERTICAL));
            // Inserted at index 1, after the divider decoration added just before.
            recycler.addItemDecoration(decor, 1);

        }
        return view;
    }

    private String getHeaderTitle(MenuItem menuItem) {
        String label = menuItem.getLabel();
        // Only the labels "links" and "contact" map to a string resource; any other label gives an
        // empty title.
        if (label.equals("links")) {
            return getActivity().getString(R.string.more_info_online);
        } else if (label.equals("contact")){
            return getActivity().getString(R.string.contact);
        }
        return "";
    }

    @Override
    protected View getScrollingView() {
        return scrollView;
    }

    @Override
    public void onClick(View v) {
        if (getScreen() != null) {
            // The button's screen takes priority over its action; when both are null nothing
            // happens.
            if (getScreen().getButton().getScreen() != null) {
                Config.getActionHelper().doAction(getScreen().getButton().getScreen());
            } else if (getScreen().getButton().getAction() != null) {
                Config.getActionHelper().doAction(getScreen().getButton().getAction());
            }
        }
    }

    /**
     * Subscribed on the main thread, so scrollUp runs on the UI thread.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event) {
        scrollUp();
    }
}
