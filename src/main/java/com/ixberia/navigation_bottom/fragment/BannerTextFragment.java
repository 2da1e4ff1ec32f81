/*
 * Shows a text screen built from the model returned by getScreen: a banner image, an HTML body, an
 * optional button and an optional tap action on the banner. onCreateView fills the views after the
 * base class has inflated the layout named by getLayoutRid. The scroll view it finds is handed
 * back through getScrollingView, so scroll-up events delivered on the main thread can scroll it.
 * Button and banner taps are passed to the action helper from Config. A nested drawable draws
 * nothing until a loader callback gives it an image to draw.
 */
package com.ixberia.navigation_bottom.fragment;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.navigation_bottom.R;
import com.ixberia.parser.android.model.screen.BannerTextScreen;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.sync.rgc.ImageLoader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;

public class BannerTextFragment extends BannerFragment<BannerTextScreen> implements View.OnClickListener {

    private NestedScrollView scrollView;

    public static BannerTextFragment newInstance(long id) {
        return newInstance(BannerTextFragment.class, id);
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_banner_text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // With no screen model the inflated layout is returned unfilled, so scrollView stays null
        // and the button gets no listener.
        if (getScreen() == null) {
            return view;
        }

        fillBanner(view, getScreen().getImg());

        TextView text = (TextView) view.findViewById(R.id.text);
        text.setVisibility(View.VISIBLE);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod makes links in the HTML tappable, and HtmlHttpImageGetter draws
        // images referenced by the HTML into this TextView.
        text.setText(StringHelper.getHtml(getScreen().getHtmlText(), new HtmlHttpImageGetter(text, null, true)));

        // Kept in a field because getScrollingView returns it to the base class each time it is
        // asked.
        scrollView = (NestedScrollView) view.findViewById(R.id.scrollView);

        Button button = (Button) view.findViewById(R.id.button);
        // The fragment listens for clicks only when a button is defined. Otherwise GONE removes
        // the button from the layout so it takes no space.
        if (getScreen().getButton() != null) {
            button.setText(getScreen().getButton().getLabel());
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        } else {
            button.setVisibility(View.GONE);
        }

        // A tap runs only the first banner action, and any later entries are never used. With a
        // null or empty list the banner gets no listener here.
        if (getScreen().getBannerActions() != null && !getScreen().getBannerActions().isEmpty()) {
            getBanner().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Config.getActionHelper().doAction(getScreen().getBannerActions().get(0));
                }
            });
        }
        return view;
    }

    @Override
    protected View getScrollingView() {
        return scrollView;
    }

    @Override
    public void onClick(View v) {
        // A target screen wins over an action, and if both are null the click does nothing.
        // getButton() is non-null here because this listener is registered only when a button
        // exists.
        if (getScreen().getButton().getScreen() != null) {
            Config.getActionHelper().doAction(getScreen().getButton().getScreen());
        } else if (getScreen().getButton().getAction() != null) {
            Config.getActionHelper().doAction(getScreen().getButton().getAction());
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event) {
        scrollUp();
    }

    @Override
    public String getTitle() {
        return getScreen().getTitle();
    }

    /**
     * A BitmapDrawable that draws nothing until drawableLoaded stores a drawable. From then on,
     * draw passes every call to that stored drawable.
     */
    public class LazyDrawable extends BitmapDrawable implements ImageLoader.DrawablesCallback {

        protected Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void drawableLoaded(Drawable drawable) {
            // A null result is ignored, so an earlier image stays. invalidateSelf asks the host
            // view to redraw with the new image.
            if (drawable != null) {
                this.drawable = drawable;
                this.invalidateSelf();
            }
        }
    }
}
