package com.ixberia.navigation_bottom.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.AnyRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.navigation_bottom.R;

/**
 * Simple {@link DialogFragment} with up to three buttons
 * which passes the user's click to the listener.
 * <p>
 * The activity or parent fragment must implement the {@link Listener} interface in order to use AlertDialogFragment.
 */
public class AlertDialogFragment extends DialogFragment {

    /**
     * Key string for builder state in {@link android.os.Bundle}.
     */
    private final static String KEY_TITLE = "KEY_TITLE";
    /**
     * Key string for builder state in {@link android.os.Bundle}.
     */
    private final static String KEY_POSITIVE = "KEY_POSITIVE";
    /**
     * Key string for builder state in {@link android.os.Bundle}.
     */
    private final static String KEY_MESSAGE = "KEY_MESSAGE";
    /**
     * Key string for builder state in {@link android.os.Bundle}.
     */
    private final static String KEY_NEUTRAL = "KEY_NEUTRAL";
    /**
     * Key string for builder state in {@link android.os.Bundle}.
     */
    private final static String KEY_NEGATIVE = "KEY_NEGATIVE";
    /**
     * Key string for builder state in {@link android.os.Bundle}.
     */
    private final static String KEY_CODE = "KEY_CODE";

    /**
     * Interface used as callback from listening for buttons clicked in the AlertDialogFragment.
     */
    public interface Listener {
        /**
         * which is the clicked button. dialogCode is the value passed to newInstance, so one
         * listener can tell several dialogs apart.
         */
        void buttonClicked(ButtonType which, int dialogCode);
    }

    public enum ButtonType {
        POSITIVE, NEUTRAL, NEGATIVE
    }

    /**
     * Resource id of the title. Optional.
     */
    private Integer title;
    /**
     * Resource id of the positive button. Must be initialised.
     */
    private int buttonPositive;
    /**
     * Resource id of the neutral button. Optional.
     */
    private Integer buttonNeutral;
    /**
     * Resource id of the negative button. Optional.
     */
    private Integer buttonNegative;
    /**
     * Resource id of the message. Must be initialised.
     */
    private int message;
    /**
     * Code used to differentiate dialogs.
     */
    private int dialogCode;

    @Deprecated
    public AlertDialogFragment() {
        super();
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    private void isAnyoneListening() {
        // getListener uses the parent fragment whenever one exists. In that case the parent must
        // implement Listener, and this check tests that same host.
        boolean listen = getActivity() instanceof Listener;
        if (getParentFragment() != null) {
            listen = getParentFragment() instanceof Listener;
        }
        if (!listen) {
            throw new IllegalArgumentException("Activity or parent fragment must implement AlertDialogFragment.Listener");
        }
    }

    /**
     * Builds a new instance of AlertDialogFragment with it's required state.
     *
     * @param dialogCode     your own code to identify specific dialog. Code returns in {@link Listener#buttonClicked(ButtonType, int)} dialog result.
     * @param resTitle       resource id of the title or null.
     * @param resMessage     resource id of the message.
     * @param resPositiveBtn resource id of the positive button.
     * @param resNeutralBtn  resource id of the neutral button or null.
     * @param resNegativeBtn resource id of the negative button or null.
     * @return the new initialised AlertDialogFragment.
     */
    public static AlertDialogFragment newInstance(@AnyRes int dialogCode, @StringRes @Nullable Integer resTitle,
                                                  @StringRes int resMessage, @StringRes int resPositiveBtn,
                                                  @StringRes @Nullable Integer resNeutralBtn, @StringRes @Nullable Integer resNegativeBtn) {

        // All state goes into the arguments bundle, so a fragment recreated through the
        // no-argument constructor can rebuild itself in onCreate.
        AlertDialogFragment fragment = new AlertDialogFragment();

        Bundle args = new Bundle();
        fillBundle(dialogCode, resTitle, resMessage, resPositiveBtn, resNeutralBtn, resNegativeBtn, args);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Builds a new instance of AlertDialogFragment with it's required state.
     *
     * @param dialogCode     your own code to identify specific dialog. Code returns in {@link Listener#buttonClicked(ButtonType, int)} dialog result.
     * @param resTitle       resource id of the title or null.
     * @param resMessage     resource id of the message.
     * @param resPositiveBtn resource id of the positive button.
     * @param resNegativeBtn resource id of the negative button or null.
     * @return the new initialised AlertDialogFragment.
     */
    public static AlertDialogFragment newInstance(@AnyRes int dialogCode, @StringRes @Nullable Integer resTitle,
                                                  @StringRes int resMessage, @StringRes int resPositiveBtn,
                                                  @StringRes @Nullable Integer resNegativeBtn) {
        // This overload never shows a neutral button.
        return newInstance(dialogCode, resTitle, resMessage, resPositiveBtn, null, resNegativeBtn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked once attached, so a missing listener fails at once instead of at the first
        // click.
        isAnyoneListening();

        Bundle args = BundleHelper.getSavedStateOrArguments(this, savedInstanceState);

        // Required values. A missing key yields 0 rather than an error.
        buttonPositive = args.getInt(KEY_POSITIVE);
        message = args.getInt(KEY_MESSAGE);
        dialogCode = args.getInt(KEY_CODE);

        // Optional values stay null when their key is absent, and onCreateDialog then skips that title
        // or button.
        if (args.containsKey(KEY_TITLE)) {
            title = args.getInt(KEY_TITLE);
        }
        if (args.containsKey(KEY_NEGATIVE)) {
            buttonNegative = args.getInt(KEY_NEGATIVE);
        }
        if (args.containsKey(KEY_NEUTRAL)) {
            buttonNeutral = args.getInt(KEY_NEUTRAL);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same keys and omission rules as newInstance, so onCreate restores null optional
        // values exactly.
        fillBundle(dialogCode, title, message, buttonPositive, buttonNeutral, buttonNegative, outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Null optional values are left out rather than stored, because putInt takes a primitive.
     * onCreate uses containsKey to tell them apart.
     */
    protected static void fillBundle(int code, Integer title, int message, int positive, Integer neutral, Integer negative, Bundle bundle) {
        bundle.putInt(KEY_CODE, code);

        bundle.putInt(KEY_MESSAGE, message);
        bundle.putInt(KEY_POSITIVE, positive);

        if (title != null) {
            bundle.putInt(KEY_TITLE, title);
        }
        if (negative != null) {
            bundle.putInt(KEY_NEGATIVE, negative);
        }
        if (neutral != null) {
            bundle.putInt(KEY_NEUTRAL, neutral);
        }
    }

    /**
     * Get the listener of the AlertDialogFragment.
     * This may be the activity which implemented {@link Listener} or parent fragment which implements it.
     * First checked is parent fragment, then activity.
     * Cast of returned instance fails if the checked part doesn't implement the interface.
     *
     * @return instance of {@link Listener}.
     */
    protected Listener getListener() {
        // Either host is cast without a check. A host that does not implement Listener throws
        // ClassCastException on the first click.
        if (getParentFragment() != null) {
            return (Listener) getParentFragment();
        }
        return (Listener) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog from the fields restored in onCreate, in the theme set by setStyle if any.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme() != 0 ? getTheme() : R.style.AppTheme_Dialog);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        // The positive button is always added. Each button reports to the listener before
        // dismissing.
        builder.setPositiveButton(buttonPositive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getListener().buttonClicked(ButtonType.POSITIVE, dialogCode);
                AlertDialogFragment.this.dismiss();
            }
        });
        if (buttonNeutral != null) {
            builder.setNeutralButton(buttonNeutral, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getListener().buttonClicked(ButtonType.NEUTRAL, dialogCode);
                    AlertDialogFragment.this.dismiss();
                }
            });
        }
        if (buttonNegative != null) {
            builder.setNegativeButton(buttonNegative, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getListener().buttonClicked(ButtonType.NEGATIVE, dialogCode);
                    AlertDialogFragment.this.dismiss();
                }
            });
        }
        return builder.create();
    }
}
