/*
 * Collects a support message with name, email, subject and text, validates it on the UI thread,
 * and posts it as parameters to the URL held in the feedbackurl string resource. A tap on submit
 * runs the checks, and only when they pass does it fade in the progress overlay and start a
 * background thread for sendFeedback. That thread builds the map through getParameter, posts it
 * with the shared HTTP connector, and hands the outcome back to the UI thread. A 200 shows a
 * thank-you toast and pops the back stack, while any other code or an IOException hides the
 * overlay and shows an error snackbar.
 */
package com.ixberia.navigation_bottom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixberia.android_base_lib.gui.util.AnimationHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.ValidationHelper;
import com.ixberia.navigation_bottom.R;
import com.ixberia.parser.android.model.screen.FeedbackScreen;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.http.HttpResponse;
import com.ixberia.rgc.android.preferences.PreferenceHelper;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Provides fragment that enables user to send ticket to support
 *
 */

public class FeedbackFragment extends ScreenFragment<FeedbackScreen> {

    /**
     * Keys of the parameter map that getParameter builds and sendFeedback posts.
     */
    public static final String MESSAGE_KEY = "message";
    public static final String NAME_KEY = "name";
    public static final String EMAIL_KEY = "email";
    public static final String SUBJECT_KEY = "subject";
    public static final String CLIENT_ID_KEY = "client";

    /**
     * Input views and their wrapping layouts, bound in onCreateView; the layouts carry validation
     * errors, while the edit texts hold the values read by the submit handler and getParameter.
     */
    private TextInputEditText name;
    private TextInputEditText mail;
    private TextInputEditText text;
    private TextInputEditText subject;
    private Button submit;
    private TextInputLayout name_layout;
    private TextInputLayout mail_layout;
    private TextInputLayout subject_layout;
    private TextInputLayout text_layout;

    /**
     * Overlay faded in when a send starts and faded out only by showError; after a successful send
     * it stays shown while the fragment is popped.
     */
    private FrameLayout progressBarContainer;

    public static FeedbackFragment newInstance(Long screenID) {
        return newInstance(FeedbackFragment.class, screenID);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The name input is looked up under the subtitle id.
        name = (TextInputEditText) view.findViewById(R.id.subtitle);
        mail = (TextInputEditText) view.findViewById(R.id.mail);
        subject = (TextInputEditText) view.findViewById(R.id.subject);
        text = (TextInputEditText) view.findViewById(R.id.text);
        submit = (Button) view.findViewById(R.id.feedback_button);
        name_layout = (TextInputLayout) view.findViewById(R.id.name_layout);
        mail_layout = (TextInputLayout) view.findViewById(R.id.mail_layout);
        subject_layout = (TextInputLayout) view.findViewById(R.id.subject_layout);
        text_layout = (TextInputLayout) view.findViewById(R.id.text_layout);

        progressBarContainer = (FrameLayout) view.findViewById(R.id.progressBarContainer);
        progressBarContainer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // nothing to do, only to stop propagation of onClick
                    }
        });

        // Subject and text are the only required fields; name has no check at all, and email is
        // only checked for format below.
        ValidationHelper.addErrorOnEmptyTextWatcher(text_layout, R.string.text_error);
        ValidationHelper.addErrorOnEmptyTextWatcher(subject_layout, R.string.subject_error);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // All three checks run before returning, so every invalid field shows its error at
                // once rather than only the first.
                boolean error = false;
                if (ValidationHelper.isEmpty(subject)) {
                    ValidationHelper.setError(subject_layout, R.string.subject_error);
                    error = true;
                }
                if (ValidationHelper.isEmpty(text)) {
                    ValidationHelper.setError(text_layout, R.string.text_error);
                    error = true;
                }
                // Email is optional: a blank entry passes, but any non-empty entry must also pass
                // isValidEmail.
                if (!ValidationHelper.isEmpty(mail) && !ValidationHelper.isValidEmail(mail)) {
                    ValidationHelper.setError(mail_layout, R.string.mail_error);
                    error = true;
                }

                if (error) {
                    return;
                }

                AnimationHelper.fadeIn(progressBarContainer);

                // The request runs off the main thread because Android does not allow network
                // access on it; sendFeedback posts its results back through runOnUiThread.
                new Thread(new Runnable() {
                    public void run() {
                        sendFeedback();
                    }
                }).start();

            }
        });
        return view;

    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_feedback;
    }

    /**
     * Runs on the worker thread started by submit. If the resource URL cannot be parsed, the
     * failure is only logged and no request is sent.
     */
    protected void sendFeedback() {
        final String feedbackURL = getString(R.string.feedbackurl);
        URL url = null;
        try {
            url = new URL(feedbackURL);
        } catch (MalformedURLException exception) {
            Logger.e("FeedbackFragment", exception);
        }
        // Values are read from the views here on the worker thread, after validation on the UI
        // thread has passed.
        final Map<String, String> parameter = getParameter();
        HttpResponse response = null;
        if (url != null) {
            try {
                response = Config.getHttpConnector().post(url, parameter, true);
                Logger.i(this, response.getResponseCode() + " " + response.getString());

                // Only status 200 counts as success; any other code, for example 201 or 500, takes
                // the error path.
                if (response != null && response.getResponseCode() == 200) {
                    response.close();
                    // The fragment may have been detached while the request ran; getActivity then
                    // returns null and the result is dropped without any UI feedback.
                    final FragmentActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            Toast.makeText(activity, R.string.thank_you_for_your_feedback, Toast.LENGTH_SHORT)
                                    .show();
                            // Popping the back stack leaves the feedback screen once the toast is
                            // shown.
                            activity.getSupportFragmentManager().popBackStack();
                        }
                    });

                } else {
                    // error handling
                    response.close();
                    showError();
                }

            } catch (IOException e) {
                // A network failure is logged and then reported to the user the same way as a
                // non-200 status.
                Logger.e("FeedbackFragment", e);
                showError();
            }
        }
    }

    /**
     * Hides the overlay so the form can be edited and sent again, then shows the snackbar above the
     * bottom bar.
     */
    private void showError() {
        // Called from the worker thread, so the activity is captured once and all view work is
        // posted to its main thread; a detached fragment shows nothing.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnimationHelper.fadeOut(progressBarContainer);
                Snackbar.make(progressBarContainer, activity.getString(R.string.errorFeedback), Snackbar.LENGTH_LONG).setAnchorView(R.id.bottomBar).show();
            }
        });
    }

    /**
     * Builds the map posted by sendFeedback from the current text of the four inputs plus the
     * client id, each under its *_KEY name, converting every value with String.valueOf.
     */
    protected Map<String, String> getParameter() {
        Map<String, String> parameter = new HashMap<>();
        String textField = String.valueOf(name.getText());
        String emailField = String.valueOf(mail.getText());
        String subjectField = String.valueOf(subject.getText());
        String message = String.valueOf(text.getText());
        // The client id is read from stored preferences rather than entered by the user.
        String clientID = String.valueOf(PreferenceHelper.getClientId(getContext()));
        if (textField != null) {
            parameter.put(NAME_KEY, textField);
        }
        if (emailField != null) {
            parameter.put(EMAIL_KEY, emailField);
        }
        if (subjectField != null) {
            parameter.put(SUBJECT_KEY, subjectField);
        }
        if (message != null) {
            parameter.put(MESSAGE_KEY, message);
        }
        if (clientID != null) {
            parameter.put(CLIENT_ID_KEY, clientID);
        }
        return parameter;
    }

    /**
     * EventBus delivers scroll-up events on the main thread; they are handed to the base class
     * scrollUp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event) {
        super.scrollUp();
    }

    /**
     * The message input is the view the base class scrolls.
     */
    @Override
    protected View getScrollingView() {
        return text;
    }

    @Override
    public String getTitle() {
        // This fragment supplies no title of its own.
        return null;
    }

}
