package com.ixberia.rgc.android.sync.rgc;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixberia.android_base_lib.enums.Country;
import com.ixberia.android_base_lib.util.EnumHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.SystemHelper;
import com.ixberia.parser.android.model.RegisterResp;
import com.ixberia.parser.android.parser.RGCParser;
import com.ixberia.parser.android.synch.RequestFormatter;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.http.HttpConnector;
import com.ixberia.rgc.android.http.HttpResponse;
import com.ixberia.rgc.android.preferences.PreferenceHelper;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Handles registration of a new client.
 */
public class Registrar {

	/**
	 * Day-precision "yyyy-MM-dd" with a fixed locale, so the text sent does not follow the device
	 * locale.
	 */
	public static final SimpleDateFormat SERVER_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	private final ExecutorService executorService = Executors.newSingleThreadExecutor();
	/**
	 * Fair lock: waiting threads get it in arrival order. It guards reads of scheduledFuture and
	 * its reset to null.
	 */
	private final ReadWriteLock readWriteLock = new ReentrantReadWriteLock(true);

	/**
	 * Registration task currently scheduled; null before the first one and after a task has
	 * finished.
	 */
	private FutureTask<Boolean> scheduledFuture;

	public ExecutorService getExecutorService() {
		return executorService;
	}

	/**
	 * Returns true if a registration is currently pending.
	 * 
	 * @return true if a registration task exists and is not done yet.
	 */
	public boolean isRegistrationPending() {
		try {
			readWriteLock.readLock().lock();
			// A cancelled FutureTask also reports isDone, so cancelling ends the pending state at
			// once.
			return scheduledFuture != null && !scheduledFuture.isDone();
		} finally {
			readWriteLock.readLock().unlock();
		}
	}

	/**
	 * Register the user with the given personal information so that the web service can map the new clientId with
	 * further actions.
	 * 
	 * @param context
	 *            The context for persisting of the clientId.
	 * @param gender
	 * @param firstName
	 * @param lastName
	 * @param eMail
	 * @param locality
	 * @param phone
	 * @param dateOfBirth
	 * @return The registration xml response or null on errors.
	 * @throws MalformedURLException
	 */
	public RegisterResp register(Context context, RequestFormatter.Gender gender, String firstName, String lastName,
			String eMail, Country locality, String phone, Long dateOfBirth) throws MalformedURLException {
		// Always sends language "de" and no street type or number.
		return register(context, getWebServiceUrlFromResources(context), gender, firstName, lastName, eMail, locality,
				phone, dateOfBirth, "de", null, null);
	}

	protected URL getWebServiceUrlFromResources(Context context) throws MalformedURLException {
		return Config.getIpConnectUrl(context);
	}

	/**
	 * Registers the user anonymously if it is not already registered or sends an update if there are part of the user
	 * information not already send to the server.
	 * 
	 * @param context
	 * @throws MalformedURLException
	 */
	public void registerAnonymousOrSendUpdate(Context context) throws MalformedURLException {
		SharedPreferences preferences = PreferenceHelper.getSharedPreferences(context);
		// -1 marks a device that has not received a client id from the server yet.
		int clientId = preferences.getInt("PREF_CLIENT_ID_INT", -1);
		boolean requiresUpdate = preferences.getBoolean("PREF_REGISTRATION_NEEDS_UPDATE_BOOL", false);
		// Sends only when there is no client id or the last attempt did not complete; otherwise
		// nothing happens.
		if (clientId < 0 || requiresUpdate) {
			registerAsync(context);
		}
	}

	/**
	 * Helper method that re-registers the user with the user data stored in the shared preferences. The registration
	 * url is read from the Config object.
	 * 
	 * @param context
	 * @throws MalformedURLException
	 */
	public void registerAsync(Context context) throws MalformedURLException {
		SharedPreferences preferences = PreferenceHelper.getSharedPreferences(context);
		// Missing values are read as null. A missing birthday reads as -1, which register stores
		// as 0 and sends as no date.
		RequestFormatter.Gender gender = PreferenceHelper.getGender(preferences.getString("PREF_GENDER_ENUM_STRING",
				null));
		Country country = PreferenceHelper.getCountry(preferences.getString("PREF_COUNTRY_ENUM_STRING", null));
		registerAsync(context, gender, preferences.getString("PREF_FIRSTNAME_STRING", null),
				preferences.getString("PREF_LASTNAME_STRING", null), preferences.getString("PREF_EMAIL_STRING", null),
				country, preferences.getString("PREF_PHONE_STRING", null),
				preferences.getLong("PREF_BIRTHDAY_LONG", -1));
	}

	/**
	 * Registers the user with the given personal information so that the web service can map the new clientId with
	 * further actions. If the user is already registered, the new user profile data is updated accordingly.
	 * 
	 * @param context
	 *            The context for persisting of the clientId.
	 * @param gender
	 * @param firstName
	 * @param lastName
	 * @param eMail
	 * @param locality
	 * @param phone
	 * @param dateOfBirth
	 * @return The registration xml response or null on errors.
	 */
	public RegisterResp register(Context context, URL url, RequestFormatter.Gender gender, String firstName,
			String lastName, String eMail, Country locality, String phone, Long dateOfBirth, String lang,
			String strtType, String strtNum) {
		RegisterResp ret = null;
		SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(context);
		boolean registrationSuccessful = false;
		// The data is stored with the needs-update flag set before any network call. An exception
		// or process death mid-request leaves the flag true, so registerAnonymousOrSendUpdate
		// resends later.
		try {
			// local registration values for later registration, in case registration fails
			sharedPreferences.edit()
					.putLong("PREF_BIRTHDAY_LONG", getLongOrGivenValue(dateOfBirth, 0l))
					.putString("PREF_EMAIL_STRING", eMail)
					.putString("PREF_FIRSTNAME_STRING", firstName)
					.putString("PREF_LASTNAME_STRING", lastName)
					.putString("PREF_COUNTRY_ENUM_STRING", EnumHelper.getName(locality))
					.putString("PREF_GENDER_ENUM_STRING", EnumHelper.getName(gender))
					.putString("PREF_PHONE_STRING", phone)
					.putBoolean("PREF_REGISTRATION_NEEDS_UPDATE_BOOL", true).apply();
			// The stored phone is the one passed in. Only the sent copy gets the country prefix,
			// and only when it lacks a leading "+". A null locality with such a phone throws here,
			// and the attempt counts as failed.
			if (phone != null && !phone.startsWith("+")) {
				phone = locality.getPhonePrefix() + phone;
			}
			// Null, zero and negative dates are sent as null.
			String birthDayString = longToFormattedDateString(dateOfBirth);
			String body = RequestFormatter.formatRegisterReq(sharedPreferences.getInt("PREF_CLIENT_ID_INT", -1),
					gender, firstName, lastName, eMail, phone, birthDayString, lang, strtType, strtNum,
					SystemHelper.getVersionCode(context));
			HttpResponse response = Config.getHttpConnector().post(url, HttpConnector.MediaType.APPLICATION_XML, body,
					true);
			RGCParser parser = new RGCParser(context);
			try {
				ret = parser.parseRegisterRespFromStream(response.getInputStream());
			} finally {
				response.close();
			}
			// A null parse result keeps any client id already stored.
			if (ret != null) {
				sharedPreferences.edit().putInt("PREF_CLIENT_ID_INT", ret.getClient()).apply();
			}
			// Runs for every response that was read, even when parsing returned null, after the
			// client id is stored: the push registration sends it and skips a client without one.
			PushRegistrar.sendPushRegistration(context);
			// Also reached when ret is null, so a null result still clears the needs-update flag.
			registrationSuccessful = true;
		} catch (Exception e) {
			Logger.e(this, e);
		}
		// Written on every path. Any exception in the try leaves the flag true for a later retry.
		sharedPreferences.edit().putBoolean("PREF_REGISTRATION_NEEDS_UPDATE_BOOL", !registrationSuccessful).apply();
		return ret;
	}

	private String longToFormattedDateString(Long dateOfBirth) {
		String birthDayString = null;
		if (dateOfBirth != null && dateOfBirth > 0) {
			synchronized (SERVER_DATE_FORMAT) {
				birthDayString = SERVER_DATE_FORMAT.format(new Date(dateOfBirth));
			}
		}
		return birthDayString;
	}

	/**
	 * Non-positive values also fall back to def, e.g. -1 becomes 0.
	 */
	private long getLongOrGivenValue(Long myValue, Long def) {
		return myValue == null || myValue <= 0 ? def : myValue;
	}

	/**
	 * Register the user with the given personal information on a background thread so that the web service can map
	 * the new clientId with further actions. A pending registration is cancelled first.
	 * 
	 * @param context
	 *            The context for persisting of the clientId.
	 * @param url
	 * @param gender
	 * @param firstName
	 * @param lastName
	 * @param eMail
	 * @param locality
	 * @param phone
	 * @param dateOfBirth
	 * @param lang
	 * @param strtType
	 * @param strtNum
	 */
	public void registerAsync(final Context context, final URL url, final RequestFormatter.Gender gender,
			final String firstName, final String lastName, final String eMail, final Country locality,
			final String phone, final Long dateOfBirth, final String lang, final String strtType,
			final String strtNum) {
		// The caller returns at once. This thread only replaces the pending task, and the
		// registration runs on a second thread.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// A running registration is cancelled with interrupt, so only the newest data is
				// sent.
				readWriteLock.writeLock().lock();
				if (isRegistrationPending()) {
					scheduledFuture.cancel(true);
				}
				final FutureTask<?>[] task = new FutureTask<?>[1];
				scheduledFuture = new FutureTask<Boolean>(new Callable<Boolean>() {

					@Override
					public Boolean call() throws Exception {
						RegisterResp registration = register(context, url, gender, firstName, lastName, eMail, locality,
								phone, dateOfBirth, lang, strtType, strtNum);
						// Posted even when registration is null, so subscribers must accept a null
						// response.
						Config.getBusProvider().post(new RegistrationUpdateEvent(registration));
						// Only non-negative client ids are handed to the tracker.
						if (registration != null && registration.getClient() >= 0) {
							Config.getTracker().setUserId(registration.getClient());
						}
						// The task clears its own reference when done, so isRegistrationPending
						// turns false.
						readWriteLock.writeLock().lock();
						if (scheduledFuture == task[0]) {
							scheduledFuture = null;
						}
						readWriteLock.writeLock().unlock();
						return true;
					}
				});
				task[0] = scheduledFuture;
				new Thread(scheduledFuture).start();
				readWriteLock.writeLock().unlock();
			}
		});
		thread.start();

	}

	/**
	 * Register the user with the given personal information on a background thread so that the web service can map
	 * the new clientId with further actions. The registration url is retrieved from the Config object.
	 * 
	 * @param context
	 *            The context for persisting of the clientId.
	 * @param gender
	 * @param firstName
	 * @param lastName
	 * @param eMail
	 * @param locality
	 * @param phone
	 * @param dateOfBirth
	 */
	public void registerAsync(Context context, RequestFormatter.Gender gender, String firstName, String lastName,
			String eMail, Country locality, String phone, Long dateOfBirth) throws MalformedURLException {
		registerAsync(context, getWebServiceUrlFromResources(context), gender, firstName, lastName, eMail, locality,
				phone, dateOfBirth, "de", null, null);
	}

	public static class RegistrationUpdateEvent {
		private final RegisterResp registrationResponse;

		RegistrationUpdateEvent(RegisterResp registrationResponse) {
			this.registrationResponse = registrationResponse;
		}

		public RegisterResp getRegistrationResponse() {
			return registrationResponse;
		}
	}
}
