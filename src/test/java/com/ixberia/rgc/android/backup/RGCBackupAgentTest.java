/*
 * Tests that the app's backup agent copies the stored preferences except the push token and its
 * sent flag, and that a restore on a fresh install writes them back. Preferences are written and
 * committed, then the agent made by Robolectric's BackupAgentController backs up into a captured
 * output. The preferences file is deleted, and the captured entities are replayed into onRestore.
 * The nested shadow stands in for the platform's native file copying. Backup and restore share one
 * state descriptor, which that shadow never reads.
 */
package com.ixberia.rgc.android.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.backup.BackupDataInputStream;
import android.app.backup.BackupDataOutput;
import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.ixberia.rgc.android.preferences.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.BackupAgentController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.BackupDataEntity;
import org.robolectric.shadows.BackupDataInputBuilder;
import org.robolectric.shadows.BackupDataOutputFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The backup of the settings, as the system's backup runs the agent the manifest names: the
 * preferences are backed up and restored, the push token and its sent flag are not, and stay on
 * this phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RGCBackupAgentTest.ShadowFileBackupHelperBase.class)
public class RGCBackupAgentTest {

    @Test
    public void thePreferencesComeBackWithoutThePushToken() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Checks that the manifest names this agent, so the system would run this class and not
        // the default one.
        assertEquals(RGCBackupAgent.class.getName(), app.getApplicationInfo().backupAgentName);
        // commit() writes synchronously, so the preferences file is on disk before the agent reads
        // it.
        PreferenceHelper.getSharedPreferences(app).edit().putInt("PREF_CLIENT_ID_INT", 17)
                .putString("PREF_FIRSTNAME_STRING", "Mia").putString("PREF_PUSH_REG_ID", "token-1")
                .putBoolean("PREF_PUSH_REG_SENT_BOOL", true).commit();

        RGCBackupAgent agent = BackupAgentController.of(new RGCBackupAgent()).create().get();
        ParcelFileDescriptor state = ParcelFileDescriptor.open(new File(app.getCacheDir(), "backup-state"),
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE);
        BackupDataOutput out = BackupDataOutputFactory.newInstance();
        // A null old state is what a first backup gets.
        agent.onBackup(null, out, state);
        List<BackupDataEntity> entities = shadowOf(out).getEntities();
        // The shadow writes one entity per file, so exactly one entity means the agent backed up a
        // single file.
        assertEquals(1, entities.size());
        String backup = new String(entities.get(0).data(), StandardCharsets.UTF_8);
        // The message argument prints the whole backup on failure, and "17" shows that the int
        // value went in with its key.
        assertTrue(backup, backup.contains("PREF_FIRSTNAME_STRING") && backup.contains("17"));
        assertFalse(backup, backup.contains("PREF_PUSH_REG"));
        // this phone keeps its token
        assertEquals("token-1", PreferenceHelper.getSharedPreferences(app).getString("PREF_PUSH_REG_ID", null));
        // The backup lacks the push keys while the live preferences still hold them, so the agent
        // leaves the stored file unchanged.
        assertTrue(PreferenceHelper.getSharedPreferences(app).getBoolean("PREF_PUSH_REG_SENT_BOOL", false));

        // a new phone: nothing stored, then the restore
        File preferences = new File(app.getDataDir(), "shared_prefs/" + PreferenceHelper.getDefaultSharedPreferencesName(app) + ".xml");
        // The path is where the default SharedPreferences persist. Deleting the file makes this a
        // fresh install, and the assertTrue also shows that commit had written it.
        assertTrue(preferences.delete());
        BackupDataInputBuilder restore = BackupDataInputBuilder.newBuilder();
        // Entities are replayed in the order they were captured, each keeping its key.
        for (BackupDataEntity entity : entities) {
            restore.addEntity(entity);
        }
        agent.onRestore(restore.build(), 1, state);
        // The restored file equals the backup text, so the push keys stay absent after the restore
        // as well.
        assertEquals(backup, new String(Files.readAllBytes(preferences.toPath()), StandardCharsets.UTF_8));
    }

    /**
     * The platform writes and reads the files of a backup in native code, which Robolectric does
     * not run: this copies each file into the backup as one entity, and back.
     */
    @Implements(className = "android.app.backup.FileBackupHelperBase", isInAndroidSdk = false)
    public static class ShadowFileBackupHelperBase {

        /**
         * keys[i] names the entity for files[i], so the two arrays are read in step. Old and new
         * state are ignored, so each call writes every file in full. An unreadable file becomes an
         * IllegalStateException, which fails the test at the backup.
         */
        @Implementation
        protected static void performBackup_checked(ParcelFileDescriptor oldState, BackupDataOutput data,
                ParcelFileDescriptor newState, String[] files, String[] keys) {
            try {
                for (int i = 0; i < files.length; i++) {
                    byte[] bytes = Files.readAllBytes(new File(files[i]).toPath());
                    data.writeEntityHeader(keys[i], bytes.length);
                    data.writeEntityData(bytes, bytes.length);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Implementation
        protected boolean writeFile(File file, BackupDataInputStream in) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the entity, so the loop stops there. An empty entity
            // yields an empty file.
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            Files.write(file.toPath(), bytes.toByteArray());
            // Returning true reports the restore of this file as done.
            return true;
        }
    }
}
