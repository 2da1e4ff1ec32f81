/*
 * Collects registration details (phone with a country prefix, first and last name, birthday, email
 * and gender), checks them and hands them to the registrar for an asynchronous registration. Five
 * boolean flags decide which fields are mandatory; they are passed at creation and saved again
 * with the instance state. onCreateView binds the views, fills them from shared preferences and
 * only then attaches the text watchers. The Done button runs validateInput, which copies the
 * entered values into member fields, and submitRegistration then sends those fields. The result
 * arrives as a bus event on the main thread, which reloads the form from preferences and hides the
 * progress overlay with a toast.
 */
package com.ixberia.navigation_bottom.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixberia.android_base_lib.enums.Country;
import com.ixberia.android_base_lib.gui.util.AnimationHelper;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.ValidationHelper;
import com.ixberia.navigation_bottom.R;
import com.ixberia.navigation_bottom.adapter.CountryAdapter;
import com.ixberia.navigation_bottom.fragment.dialog.DatePickerDialogFragment;
import com.ixberia.parser.android.synch.RequestFormatter;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.preferences.PreferenceHelper;
import com.ixberia.rgc.android.sync.rgc.Registrar;

import java.net.MalformedURLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for user registration.
 */
@SuppressWarnings("unused")
public class RegistrationFragment extends TrackerFragment implements DatePickerDialogFragment.DateSetListener {

    /**
     * Values copied out of the form by validateInput and read by submitRegistration; each is null
     * when its field was left empty, and a field that fails validation keeps its previous value
     * here.
     */
    private String mail;
    private String phoneNumber;
    private String firstName;
    private String lastName;
    /**
     * Birth date in epoch milliseconds, or null when no date is chosen; kept in step with the
     * birthday text by setBirthDate and checked by validateInput when the birthday is required.
     */
    private Long dateOfBirth;
    /**
     * Display format for the birthday field: two-digit day and month and four-digit year separated
     * by dots; it is only used to format, never to parse, so the field text is not the source of
     * the stored date.
     */
    private DateFormat userFormatter;

    /**
     * Keys shared by the creation arguments and the saved instance state, so the required flags
     * are read back under the same names from either bundle.
     */
    private static final String ARG_PHONE = "ARG_PHONE";
    private static final String ARG_NAME = "ARG_NAME";
    private static final String ARG_BIRTHDAY = "ARG_BIRTHDAY";
    private static final String ARG_EMAIL = "ARG_EMAIL";
    private static final String ARG_SEX = "ARG_SEX";

    /**
     * Bound in onCreateView, so methods touching these views must only run after the view exists.
     */
    protected TextInputEditText phone;
    protected TextInputEditText first;
    protected TextInputEditText last;
    protected TextInputEditText birthday;
    protected TextInputEditText email;
    protected RadioButton male;
    protected RadioButton female;
    protected Button done;
    /**
     * Shows the phone prefix of the selected country; the spinner listener updates it, and it is
     * not submitted itself, since submitRegistration passes the country and the number separately.
     */
    protected TextInputEditText prePhoneTextView;
    protected Spinner countrySpinner;
    protected FrameLayout progressBarContainer;
    protected TextInputLayout phoneInputLayout;
    protected TextInputLayout firstnameLayout;
    protected TextInputLayout lastnameLayout;
    protected TextInputLayout birthdayLayout;
    protected TextInputLayout emailLayout;


    private CountryAdapter spinnerAdapter;
    /**
     * Which fields validateInput insists on; all five stay false when no bundle is available in
     * onCreateView.
     */
    private boolean isPhoneRequired;
    private boolean isNameRequired;
    private boolean isBirthdayRequired;
    private boolean isEmailRequired;
    private boolean isSexRequired;

    @Override
    public String getTitle() {
        return getString(R.string.registration);
    }

    /**
     * Puts the five required flags into the arguments bundle; onCreateView reads them back under
     * the same keys.
     */
    public static RegistrationFragment newInstance(boolean requirePhone,
                                                   boolean requireName,
                                                   boolean requireBirthday,
                                                   boolean requireMail,
                                                   boolean requireSex
    ) {
        RegistrationFragment fragment = new RegistrationFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PHONE, requirePhone);
        args.putBoolean(ARG_NAME, requireName);
        args.putBoolean(ARG_BIRTHDAY, requireBirthday);
        args.putBoolean(ARG_EMAIL, requireMail);
        args.putBoolean(ARG_SEX, requireSex);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.register_content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        phone = (TextInputEditText) view.findViewById(R.id.phone);
        first = (TextInputEditText) view.findViewById(R.id.firstname);
        last = (TextInputEditText) view.findViewById(R.id.lastname);
        birthday = (TextInputEditText) view.findViewById(R.id.birthday);
        email = (TextInputEditText) view.findViewById(R.id.email);
        male = (RadioButton) view.findViewById(R.id.radioButtonMale);
        female = (RadioButton) view.findViewById(R.id.radioButtonFemale);
        done = (Button) view.findViewById(R.id.doneRegister);
        countrySpinner = (Spinner) view.findViewById(R.id.countrySpinner);
        prePhoneTextView = (TextInputEditText) view.findViewById(R.id.phone_pre);
        phoneInputLayout = (TextInputLayout) view.findViewById(R.id.phoneLayout);
        firstnameLayout = (TextInputLayout) view.findViewById(R.id.firstnameLayout);
        lastnameLayout = (TextInputLayout) view.findViewById(R.id.lastnameLayout);
        birthdayLayout = (TextInputLayout) view.findViewById(R.id.birthdayLayout);
        emailLayout = (TextInputLayout) view.findViewById(R.id.emailLayout);
        progressBarContainer = (FrameLayout) view.findViewById(R.id.progressBarContainer);
        // Giving the overlay its own listener makes it consume taps, so the form underneath cannot
        // be edited or submitted again while a registration runs.
        progressBarContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // intercept clicks
            }
        });
        birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBirthdayClicked();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                startRegistration();
            }
        });

        // Registered so registrationSuccess can receive the result; onDestroyView unregisters, so
        // a result posted while no view exists does not reach this instance.
        Config.getBusProvider().register(this);

        // Show the overlay while a registration is still pending
        showOverlay(Config.getRegistrar().isRegistrationPending());

        // Created before initViewsFromPreferences, which formats the stored birthday with it.
        userFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

        // The bundle may be null, which the flag reading below allows for by leaving every flag
        // false.
        Bundle args = BundleHelper.getSavedStateOrArguments(this, savedInstanceState);

        // The adapter must be set before initViewsFromPreferences, which searches it for the
        // stored country.
        spinnerAdapter = new CountryAdapter(getActivity());
        countrySpinner.setAdapter(spinnerAdapter);
        // Choosing a country updates the prefix and re-runs the leading-zero check on the current
        // number, because the rule depends on the country: a number such as "0123" passes for a
        // country that allows a leading zero but is flagged once one that disallows it is chosen.
        // The number itself is not changed here; only typing strips the zero.
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent,
                                       final View view,
                                       final int position,
                                       final long id) {
                // Set prefix accordingly
                prePhoneTextView.setText(spinnerAdapter.getItem(position).getPhonePrefix());
                // The local name shadows the field, hence the qualified access.
                Editable phone = RegistrationFragment.this.phone.getText();
                if (checkIfLeadingZeroError(phone)) {
                    phoneInputLayout.setError(getString(R.string.errorRegistrationPhone));
                } else {
                    phoneInputLayout.setError(null);
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                // nothing selected
            }
        });


        if (args != null) {
            isBirthdayRequired = args.getBoolean(ARG_BIRTHDAY);
            isEmailRequired = args.getBoolean(ARG_EMAIL);
            isNameRequired = args.getBoolean(ARG_NAME);
            isPhoneRequired = args.getBoolean(ARG_PHONE);
            isSexRequired = args.getBoolean(ARG_SEX);
        }

        final SharedPreferences preferences = PreferenceHelper.getSharedPreferences(getActivity());
        // Preferences are applied before the watchers are attached, so prefilling the form does
        // not trigger their error checks; later reloads from registrationSuccess happen with the
        // watchers attached.
        initViewsFromPreferences(preferences);
        setupTextWatchers();
        return view;
    }

    /**
     * Opens the date picker at the current date moved back 25 years; the chosen date comes back
     * through dateSet.
     */
    protected void onBirthdayClicked() {
        final Calendar pickerDate = Calendar.getInstance();
        pickerDate.add(Calendar.YEAR, -25);
        DatePickerDialogFragment
                .newInstance(pickerDate)
                .show(getChildFragmentManager(), null);
    }

    @Override
    public void onDestroyView() {
        Config.getBusProvider().unregister(this);
        super.onDestroyView();
    }

    /**
     * True only when the selected country disallows a leading zero and the text starts with '0':
     * "0123" gives true, while "123" or an empty text gives false. The selected item is cast to
     * Country, so the spinner must hold Country items.
     */
    private boolean checkIfLeadingZeroError(CharSequence s) {
        return ((Country) countrySpinner.getSelectedItem()).disAllowLeadingZero() &&
                s.length() >= 1 &&
                s.charAt(0) == '0';
    }

    /**
     * Fills the form from shared preferences; called when the view is created and again after a
     * successful registration.
     */
    private void initViewsFromPreferences(final SharedPreferences preferences) {
        // fill if some pref components already exist
        final String genderName = preferences.getString("PREF_GENDER_ENUM_STRING", null);
        if (genderName != null) {
            // Enum.valueOf throws IllegalArgumentException for a stored name that is not a Gender
            // constant; a constant other than MALE or FEMALE leaves both buttons as they are.
            final RequestFormatter.Gender gender = RequestFormatter.Gender.valueOf(genderName);
            switch (gender) {
                case MALE:
                    male.setChecked(true);
                    break;
                case FEMALE:
                    female.setChecked(true);
                    break;
                default:
                    break;
            }
        } else {
            // Without a stored gender both buttons are cleared, which matters on a reload where
            // one may already be checked.
            male.setChecked(false);
            female.setChecked(false);
        }
        phone.setText(preferences.getString("PREF_PHONE_STRING", ""));
        first.setText(preferences.getString("PREF_FIRSTNAME_STRING", ""));
        last.setText(preferences.getString("PREF_LASTNAME_STRING", ""));
        email.setText(preferences.getString("PREF_EMAIL_STRING", ""));
        phone.setText(preferences.getString("PREF_PHONE_STRING", ""));
        // Add date only if it's valid
        dateOfBirth = preferences.getLong("PREF_BIRTHDAY_LONG", 0L);
        // A stored 0 (also the default when nothing is stored) or a negative value means no date,
        // so the field is cleared and dateOfBirth becomes null.
        setBirthDate((dateOfBirth > 0L) ? new Date(dateOfBirth) : null);


        // Selects the adapter entry whose enum name matches the stored name; with no match, for
        // example the empty default, the spinner keeps its current selection.
        final String countryName = preferences.getString("PREF_COUNTRY_ENUM_STRING", "");
        for (int i = 0; i < spinnerAdapter.getCount(); i++) {
            Country current = spinnerAdapter.getItem(i);
            if (current.name().equals(countryName)) {
                countrySpinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Keeps the displayed text and dateOfBirth in step; null clears both.
     */
    private void setBirthDate(Date date) {
        if (date != null) {
            birthday.setText(userFormatter.format(date));
            dateOfBirth = date.getTime();
        } else {
            birthday.setText(null);
            dateOfBirth = null;
        }
    }

    /**
     * Used at view creation to mirror whether the registrar already has a registration in
     * progress, so reopening the screen mid-registration keeps the form blocked.
     */
    private void showOverlay(boolean show) {
        if (show) {
            AnimationHelper.fadeIn(progressBarContainer);
        } else {
            AnimationHelper.fadeOut(progressBarContainer);
        }
    }

    /**
     * Nothing is sent unless every check in validateInput passes; the overlay shown here stays
     * until stopWith hides it.
     */
    private void startRegistration() {
        if (!validateInput()) {
            return;
        }
        AnimationHelper.fadeIn(progressBarContainer);
        submitRegistration();
    }

    /**
     * Hides the overlay and shows a toast with the given string; it is skipped when the fragment
     * is no longer added, since getActivity and getString need an attached fragment.
     */
    private void stopWith(final int messageId) {
        // Do not finish if the fragment is not attached anymore
        if (isAdded()) {
            // runOnUiThread runs the block at once when already on the main thread and posts it
            // otherwise.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AnimationHelper.fadeOut(progressBarContainer);
                    Toast.makeText(getActivity(), getString(messageId), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void submitRegistration() {
        // Any state other than the male button being checked is sent as FEMALE, including neither
        // button checked when the gender is optional.
        final RequestFormatter.Gender gender = male.isChecked() ? RequestFormatter.Gender.MALE : RequestFormatter.Gender.FEMALE;
        try {
            // Reads the values validateInput just stored, so it must follow a successful
            // validation; the overlay is hidden again only through stopWith, reached from the
            // catch below or from registrationSuccess.
            Config
                    .getRegistrar()
                    .registerAsync(
                            getActivity(),
                            gender,
                            firstName,
                            lastName,
                            mail,
                            (Country)countrySpinner.getSelectedItem(),
                            phoneNumber,
                            dateOfBirth);
        } catch (final MalformedURLException e) {
            Logger.w(this, e);
            stopWith(R.string.registration_fail);
        }
    }

    /**
     * Live feedback while typing: the phone field strips a disallowed leading zero, the name
     * fields flag emptiness when names are required, and the email field flags a non-empty text
     * that is not a valid address. Apart from the zero stripping, these only set or clear errors;
     * the submitted values are taken by validateInput.
     */
    void setupTextWatchers() {
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s,
                                          final int start,
                                          final int count,
                                          final int after) {
                // Not implemented
            }

            @Override
            public void onTextChanged(final CharSequence s,
                                      final int start,
                                      final int before,
                                      final int count) {
                // Not implemented
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strip a disallowed leading zero
                if (checkIfLeadingZeroError(s)) {
                    // Changing the Editable inside afterTextChanged calls this watcher again, so a
                    // run of zeros such as "00" is removed one character per call until the text
                    // no longer starts with '0'.
                    s.replace(0, 1, "");
                    phoneInputLayout.setError(getString(R.string.errorRegistrationPhone));
                } else {
                    // setErrorEnabled(false) removes the message that setError put on the layout.
                    phoneInputLayout.setErrorEnabled(false);
                }
            }
        });

        first.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s,
                                          final int start,
                                          final int count,
                                          final int after) {
                // Not implemented
            }

            @Override
            public void onTextChanged(final CharSequence s,
                                      final int start,
                                      final int before,
                                      final int count) {
                // Not implemented
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only checks emptiness; validateInput repeats the same check on submit.
                if (isNameRequired && ValidationHelper.isEmpty(s)) {
                    firstnameLayout.setError(getString(R.string.errorRegistrationName));
                } else {
                    firstnameLayout.setErrorEnabled(false);
                }
            }
        });

        last.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s,
                                          final int start,
                                          final int count,
                                          final int after) {
                // Not implemented
            }

            @Override
            public void onTextChanged(final CharSequence s,
                                      final int start,
                                      final int before,
                                      final int count) {
                // Not implemented
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isNameRequired && ValidationHelper.isEmpty(s)) {
                    lastnameLayout.setError(getString(R.string.errorRegistrationName));
                } else {
                    lastnameLayout.setErrorEnabled(false);
                }
            }
        });

        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s,
                                          final int start,
                                          final int count,
                                          final int after) {
                // Not implemented
            }

            @Override
            public void onTextChanged(final CharSequence s,
                                      final int start,
                                      final int before,
                                      final int count) {
                // Not implemented
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty email passes here even when email is required; that case is caught only
                // by validateInput on submit.
                if (!ValidationHelper.isEmpty(s) && !ValidationHelper.isValidEmail(s)) {
                    emailLayout.setError(getString(R.string.errorRegistrationEmail));
                } else {
                    emailLayout.setErrorEnabled(false);
                }
            }
        });
    }

    /**
     * Runs every check instead of stopping at the first failure, so all invalid fields show their
     * errors at once; each passing field copies its value into the matching member for
     * submitRegistration. Errors set here are cleared by the text watchers, except the gender
     * error, which is cleared below.
     */
    private boolean validateInput() {
        boolean success = true;

        // A required phone must pass hasMinLength with 8; an optional phone is stored as entered,
        // or as null when empty, with no length check.
        if (isPhoneRequired && !ValidationHelper.hasMinLength(phone, 8)) {
            phoneInputLayout.setError(getString(R.string.errorRegistrationPhoneToShort));
            success = false;
        } else if (!isPhoneRequired || !ValidationHelper.isEmpty(phone)) {
            phoneNumber = getTextFrom(phone);
        } else {
            phoneInputLayout.setError(getString(R.string.errorRegistrationPhone));
            success = false;
        }

        if (isNameRequired && ValidationHelper.isEmpty(first)) {
            firstnameLayout.setError(getString(R.string.errorRegistrationName));
            success = false;
        } else {
            firstName = getTextFrom(first);
        }

        if (isNameRequired && ValidationHelper.isEmpty(last)) {
            lastnameLayout.setError(getString(R.string.errorRegistrationName));
            success = false;
        } else {
            lastName = getTextFrom(last);
        }

        // An optional email may be left empty; any entered email must have a valid format.
        if ((isEmailRequired || !ValidationHelper.isEmpty(email)) && !ValidationHelper.isValidEmail(email)) {
            emailLayout.setError(getString(R.string.errorRegistrationEmail));
            success = false;
        } else {
            // For example an optional field holding "name@" fails the check above, while an empty
            // optional field passes and sets mail to null.
            mail = getTextFrom(email);
        }

        // The birthday has no text check; only dateOfBirth counts, which is set through the date
        // picker or from preferences.
        if (isBirthdayRequired && dateOfBirth == null) {
            birthdayLayout.setError(getString(R.string.errorRegistrationBirthday));
            success = false;
        }

        if (isSexRequired && !male.isChecked() && !female.isChecked()) {
            // The error is shown on the female button alone.
            female.setError(getString(R.string.field_required));
            success = false;
        } else {
            female.setError(null);
        }

        return success;
    }

    /**
     * Null for an empty field, so an empty optional value is sent as null rather than as an empty
     * string.
     */
    private static String getTextFrom(final TextInputEditText editText) {
        return ValidationHelper.isEmpty(editText) ? null : editText.getText().toString();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // Saves the required flags under the same keys as the arguments; the form contents are not
        // saved here and are reloaded from preferences in onCreateView.
        outState.putBoolean(ARG_BIRTHDAY, isBirthdayRequired);
        outState.putBoolean(ARG_SEX, isSexRequired);
        outState.putBoolean(ARG_PHONE, isPhoneRequired);
        outState.putBoolean(ARG_NAME, isNameRequired);
        outState.putBoolean(ARG_EMAIL, isEmailRequired);
        super.onSaveInstanceState(outState);
    }

    /**
     * Delivered on the main thread. A non-null registration response reloads the form and reports
     * success; a null one reports failure. If reloading throws, the exception is only logged and
     * the overlay stays visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registrationSuccess(final Registrar.RegistrationUpdateEvent event) {
        if (event.getRegistrationResponse() != null) {
            try {
                // update registration data
                initViewsFromPreferences(PreferenceHelper.getSharedPreferences(getActivity()));
                // show success
                stopWith(R.string.registration_success);
            } catch (final Exception e) {
                Logger.e(this, e);
            }
        } else {
            stopWith(R.string.registration_fail);
        }
    }

    @Override
    public void dateSet(final int year, final int month, final int day) {
        // Starts from the current moment, so the time of day is kept and only the calendar date
        // changes; Calendar.MONTH counts from 0, so month must already be zero-based.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        setBirthDate(calendar.getTime());
    }

}
