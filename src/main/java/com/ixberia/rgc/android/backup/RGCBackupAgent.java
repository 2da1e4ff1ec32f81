package com.ixberia.rgc.android.backup;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.SharedPreferences;
import android.os.ParcelFileDescriptor;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.rgc.android.preferences.PreferenceHelper;

import java.io.IOException;

/**
 * Backs up the default shared preferences under the key prefix below.
 */
public class RGCBackupAgent extends BackupAgentHelper {

    /**
     * Data from earlier backups is matched to the helper by this prefix. Renaming it stops
     * existing backups from restoring into this helper.
     */
    public static final String BACKUP_PREFIX_SHARED_PREFERENCES = "preferences_";

    @Override
    public void onCreate() {
        addHelper(BACKUP_PREFIX_SHARED_PREFERENCES, new SharedPreferencesBackupHelper(this, PreferenceHelper.getDefaultSharedPreferencesName(this)));
    }

    @Override
    public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data,
                         ParcelFileDescriptor newState) throws IOException {
        Logger.i(this, "Backing up data");
        final SharedPreferences sharedPreferences = PreferenceHelper.getSharedPreferences(this);
        final String pushRegId = sharedPreferences.getString("PREF_PUSH_REG_ID", null);
        final boolean pushRegSent = sharedPreferences.getBoolean("PREF_PUSH_REG_SENT_BOOL", false);

        // Removes the push token and its sent flag while the file is backed up, so neither key is
        // backed up, and puts them back afterwards, as this device still uses them. commit() writes
        // synchronously, before the backup reads the file.
        sharedPreferences.edit().remove("PREF_PUSH_REG_ID").remove("PREF_PUSH_REG_SENT_BOOL").commit();
        try {
            super.onBackup(oldState, data, newState);
        } finally {
            sharedPreferences.edit().putString("PREF_PUSH_REG_ID", pushRegId).putBoolean("PREF_PUSH_REG_SENT_BOOL", pushRegSent).commit();
        }
        Logger.i(this, "Backup complete");
    }

    @Override
    public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) throws IOException {
        Logger.i(this, "Restoring data");
        super.onRestore(data, appVersionCode, newState);
        Logger.i(this, "done");
    }
}
