/*
 * Shows the full text of a situation report under a RegionReportFragment header. onCreate takes
 * the text from a bundle. When that text is null or empty, it builds HTML from the report's
 * advisory, snow pack, alpine weather and tendency sections. onCreateView renders the result, and
 * scroll-up events from the bus scroll the NestedScrollView back to the top.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.persistence.model.SituationReport;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.android_base_lib.util.StringHelper;
import com.ixberia.navigation_bottom.fragment.ScreenFragment;
import com.ixberia.navigation_bottom.fragment.ScrollingFragment;
import com.ixberia.parser.android.model.screen.BannerTextScreen;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SituationReportTextFragment extends ScreenFragment<SituationReport> {
  /**
   * Bundle key read in onCreate; a non-empty value there is shown as is and skips building the
   * text.
   */
  private static final String KEY_TEXT = "KEY_TEXT";

  /**
   * Tag used to find the header child, so an existing one is reused and given the report instead
   * of being added again.
   */
  private static final String SITUATION_REPORT_TAG = "SITUATION_REPORT_TAG";

  @BindView(R.id.scrollView)
  protected NestedScrollView scrollView;

  @BindView(R.id.text)
  protected TextView textView;

  private String text;


  public static SituationReportTextFragment newInstance(SituationReport screen) {
    return newInstance(SituationReportTextFragment.class, screen.getId());
  }

  @Override
  public String getTitle() {
    return getString(R.string.avalanche_forecast);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // KEY_TEXT is read from the bundle BundleHelper returns; a null or empty value leads to
    // building the text below.
    Bundle bundle = BundleHelper.getSavedStateOrArguments(this, savedInstanceState);
    this.text = bundle.getString(KEY_TEXT);

    // The commit is asynchronous, so the header child's view goes into R.id.fragmentContainer once
    // this fragment's layout exists.
    RegionReportFragment fragment = (RegionReportFragment) getChildFragmentManager().findFragmentByTag(SITUATION_REPORT_TAG);
    if (fragment == null) {
      fragment = RegionReportFragment.newInstance(getScreen());
      getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment, SITUATION_REPORT_TAG).commit();
    } else {
      fragment.updateScreen(getScreen());
    }

    // Sections are appended in fixed order, and a null section is skipped together with its
    // header. For example, with only advisory and tendency present the text is a bold advisory
    // header, a break and the advisory HTML, then a bold tendency header, a break and the tendency
    // HTML. There is no break between a section body and the next header.
    if (getScreen() != null) {
      if (StringHelper.isNullOrEmpty(this.text)) {
        StringBuilder stringBuilder = new StringBuilder();
        BannerTextScreen advisoryScreen = getScreen().getAdvisoryScreen();
        BannerTextScreen snowPackScreen = getScreen().getSnowPackScreen();
        BannerTextScreen alpineWeatherScreen = getScreen().getWeatherScreen();
        BannerTextScreen tendencyScreen = getScreen().getTendencyScreen();

        addContent(stringBuilder, R.string.header_travelAdvisory, advisoryScreen);
        addContent(stringBuilder, R.string.header_snowPackStructure, snowPackScreen);
        addContent(stringBuilder, R.string.header_alpineWeather, alpineWeatherScreen);
        addContent(stringBuilder, R.string.header_tendency, tendencyScreen);

        this.text = stringBuilder.toString();
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // StringHelper.getHtml turns the HTML string into the styled text shown; onCreate has already
    // set text by this point.
    textView.setText(StringHelper.getHtml(this.text));

    return view;
  }

  private void addContent(StringBuilder stringBuilder, @StringRes int header, BannerTextScreen textScreen) {
    if(textScreen != null) {
      addHeader(stringBuilder, header);
      stringBuilder.append(textScreen.getHtmlText());
    }
  }

  /**
   * Writes the header string in bold, followed by one line break.
   */
  private void addHeader(StringBuilder stringBuilder, @StringRes int resourceId) {
    stringBuilder.append("<b>");
    stringBuilder.append(getString(resourceId));
    stringBuilder.append("</b><br/>");
  }

  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event) {
    scrollUp();
  }

  @Override
  protected View getScrollingView() {
    return scrollView;
  }


  @Override
  protected int getLayoutRid() {
    return R.layout.fragment_situation_report_text;
  }
}
