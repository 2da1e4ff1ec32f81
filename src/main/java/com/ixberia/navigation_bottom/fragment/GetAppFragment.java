/*
 * Binds a scroll view, a text, an icon and a button from the share layout, with the fragment
 * itself acting as the button's click listener. A click hands the screen's package name to
 * SystemHelper, and scroll-up events from EventBus scroll the NestedScrollView returned by
 * getScrollingView.
 */
package com.ixberia.navigation_bottom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ixberia.android_base_lib.util.SystemHelper;
import com.ixberia.navigation_bottom.R;
import com.ixberia.parser.android.model.screen.GetAppScreen;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment used for displaying a text and a button that opens the app or directs the user to PlayStore
 */
public class GetAppFragment extends ScreenFragment<GetAppScreen> implements View.OnClickListener {

    private NestedScrollView scrollView;
    private TextView textView;
    private Button shareButton;
    private ImageView icon;


    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_share_app;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event) {
        super.scrollUp();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        scrollView = (NestedScrollView) view.findViewById(R.id.scrollView);
        textView = (TextView) view.findViewById(R.id.text);
        shareButton = (Button) view.findViewById(R.id.button);
        icon = (ImageView) view.findViewById(R.id.appIcon);

        // Clicks on the button are handled in this fragment's onClick.
        shareButton.setOnClickListener(this);
        return view;
    }

    @Override
    protected View getScrollingView() {
        return scrollView;
    }

    @Override
    public void onClick(final View v) {
        // Without a screen there is no package name, so the click is ignored.
        if (getScreen() != null) {
            SystemHelper.openAppOrGoToPlayStore(getActivity(), getScreen().getPackageName());
        }
    }
}
