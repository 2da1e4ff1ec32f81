/*
 * Shows a coupon screen with a banner, title, label, validity periods and a redeem button, and
 * runs a five-minute redemption countdown. Pressing the button calls prepareTimer. On first use it
 * records the activation time and starts the full countdown; later it resumes from the stored time
 * or marks the coupon redeemed. Each state change is saved through the persistence service.
 * onResume repeats this check for a coupon activated earlier, and onPause cancels the running
 * timer and clears activated. While a countdown runs, a non-cancelable dialog is shown, closed by
 * its done button or when the timer finishes.
 */
package com.ixberia.navigation_bottom.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.navigation_bottom.R;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.item.Coupon;
import com.ixberia.parser.android.model.item.CouponPeriod;
import com.ixberia.parser.android.model.screen.CouponScreen;
import com.ixberia.rgc.android.Config;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponFragment extends BannerFragment<CouponScreen> implements View.OnClickListener {

    private NestedScrollView scrollView;
    private Button button;
    private TextView redeemed;

    private CountDownTimer timer;
    /**
     * Length of the redemption window in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private final int time = 5 * 60 * 1000; //5 minutes
    /**
     * True while a countdown from startTimer runs. It is cleared when the timer finishes or the
     * fragment pauses.
     */
    private boolean activated;
    private Dialog dialog;

    private Coupon coupon;

    public static CouponFragment newInstance(long id) {
        return newInstance(CouponFragment.class, id);
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_coupon_screen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Without a screen model the view is returned unfilled, and coupon, button and dialog stay
        // null.
        if (getScreen() == null) {
            return view;
        }

        fillBanner(view, getScreen().getImg());

        TextView couponTitle = (TextView) view.findViewById(R.id.coupon_title);
        TextView couponLabel = (TextView) view.findViewById(R.id.title);
        TextView startDate = (TextView) view.findViewById(R.id.start_date);
        redeemed = (TextView) view.findViewById(R.id.redeemed_message);
        redeemed.setText(getString(R.string.redeemed));

        couponTitle.setText(getScreen().getTitle());
        couponLabel.setText(getScreen().getCoupon().getLabel());

        scrollView = (NestedScrollView) view.findViewById(R.id.scrollView);

        button = (Button) view.findViewById(R.id.button);
        button.setOnClickListener(this);

        coupon = getScreen().getCoupon();
        activated = false;
        dialog = new Dialog(getActivity());
        // Both flags make the dialog ignore outside taps and the back key, so only its done button
        // or the timer closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.coupon_dialog);

        // Each period goes on its own line as "start - end".
        StringBuilder b = new StringBuilder();
        for (CouponPeriod p : coupon.getPeriods()) {
            b.append(p.getStartTimeStr());
            b.append(" - ");
            b.append(p.getEndTimeStr());
            b.append("\n");
        }
        startDate.setText(b.toString());

        // A reusable coupon hides the button and shows the redeem-often text. A single-use coupon
        // already redeemed shows the redeemed text. Otherwise the button stays visible.
        if (!coupon.isUseOnce()) {
            showRedeemedMessage(R.string.redeem_coupon_often);
        } else if (coupon.getData().isRedeemed()) {
            showRedeemedMessage(R.string.redeemed);
        }
        return view;
    }

    private void showRedeemedMessage(int message) {
        button.setVisibility(View.INVISIBLE);
        redeemed.setText(getString(message));
        redeemed.setVisibility(View.VISIBLE);
    }

    @Override
    protected View getScrollingView() {
        return scrollView;
    }

    @Override
    public void onClick(View v) {
        prepareTimer();
    }

    private void prepareTimer() {
        // Computes the time left in the window. For example, activation 120000 ms ago gives 300000
        // − 120000 = 180000 ms. The first branch below does not use this value.
        long remainingTime = time - (System.currentTimeMillis() - coupon.getData().getActivationDate());

        // On first press, now is stored as the activation date and saved before the full
        // five-minute countdown starts.
        if (coupon.getData().getActivationDate() == 0) {
            coupon.getData().setActivationDate(System.currentTimeMillis());
            saveCoupon();
            startTimer(time);
        } else if (!activated && remainingTime < time) {
            // A later press while no timer runs resumes the countdown with the time left.
            startTimer(remainingTime);
        } else if (remainingTime >= time) {
            // Reached only when remainingTime is at least the full window, i.e. the stored
            // activation date is not earlier than now.
            coupon.getData().setRedeemed(true);
            saveCoupon();
            showRedeemedMessage(R.string.redeemed);
        }

        // The dialog is shown whenever a countdown runs after the branches above, including one
        // already running, and the done button is wired each time.
        if (activated) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Button okButton = (Button) dialog.findViewById(R.id.done);
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    /**
     * Persistence failures are only logged, so the screen can show a state that was not saved.
     */
    private void saveCoupon() {
        try {
            Config.getPersistenceService().save(coupon);
        } catch (PersistenceException e) {
            Logger.e("CouponFragment", e);
        }
    }

    private void startTimer(long remainingTime) {
        activated = true;
        // Ticks every 1000 ms, and onTick only logs the remaining seconds.
        timer = new CountDownTimer(remainingTime,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                Log.d("seconds remaining: ", String.valueOf(seconds));

            }
            @Override
            public void onFinish() {
                Log.d("Timer", "Done");
                // At the end of the window the coupon is marked redeemed and saved, the button is
                // hidden and the dialog is closed.
                coupon.getData().setRedeemed(true);
                saveCoupon();
                showRedeemedMessage(R.string.redeemed);
                activated = false;
                dialog.dismiss();
            }
        }.start();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event) {
        scrollUp();
    }

    @Override
    public void onResume() {
        // onPause cancels the timer, so a coupon activated earlier needs this check again on
        // return. A never-activated coupon waits for the button.
        if (coupon.getData().getActivationDate() != 0) {
            prepareTimer();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (timer != null) {
            // Cancelling stops timer callbacks while paused. Resetting activated lets prepareTimer
            // start a new countdown on resume.
            timer.cancel();
            activated = false;
        }
        super.onPause();
    }

}
