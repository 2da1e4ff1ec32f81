/*
 * Runs one content sync at a time, guarded by a static flag. It sends the stored version of each
 * sync connector id to the server and spools the XML answer to a cache file before parsing it.
 * Then, on a thread pool, it downloads the referenced resources and saves newer contents.
 * Afterwards, background threads delete resource files that are no longer referenced and contents
 * whose connector ids are no longer known. Bus events report the start, the download progress and
 * the end with a status code, and the post-sync modifier runs once the flag is cleared, on both
 * the error path and the normal end.
 */
package com.ixberia.rgc.android.sync.rgc;

import android.content.Context;
import android.util.Pair;

import com.ixberia.android_base_lib.util.CollectionUtil;
import com.ixberia.android_base_lib.util.FileHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.SystemHelper;
import com.ixberia.parser.android.XMLConfig;
import com.ixberia.parser.android.exception.PersistenceException;
import com.ixberia.parser.android.model.Content;
import com.ixberia.parser.android.model.SyncResponse;
import com.ixberia.parser.android.parser.RGCParser;
import com.ixberia.parser.android.synch.RequestFormatter;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.http.HttpConnector;
import com.ixberia.rgc.android.http.HttpResponse;
import com.ixberia.rgc.android.preferences.PreferenceHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.IOUtils;
import org.xml.sax.SAXException;

/**
 * Syncs the contents with the server. Issues a SyncFoundNewContentEvent if new content is received. Issues a
 * SyncEndEvent when the sync is finished.
 * 
 */
public class Synchronizer {

    public static String TAG = "Synchronizer";

    /**
     * No instances are made; every entry point is static.
     */
    private Synchronizer() {
    }

    /**
     * True from the start check in synchronize until just before its end event; isSyncing reads
     * it.
     */
    private static Boolean syncActive = Boolean.valueOf(false);

    public static boolean isSyncing() {
        synchronized (syncActive) {
            return syncActive.booleanValue();
        }
    }

    /**
     * Starts the synchronization unless one is already running.
     * 
     * @param context
     *            The context used for preferences, caching and downloads.
     */
    public static void synchronize(Context context) {
        // Check and set under one lock, so a second call made during a running sync returns at
        // once and posts no event of its own.
        synchronized (syncActive) {
            if (syncActive.booleanValue()) {
                return;
            }
            syncActive = Boolean.valueOf(true);
        }
        // Declared outside the try so the request below can use the values read inside it.
        int clientId;
        List<String> allContentElemReg;
        Map<String, Integer> contentVersions;
        try {
            PreferenceHelper.sendInterests(context);
            // The store is cleared before the versions are read, so the request built below
            // reflects the cleared store.
            if (PreferenceHelper.hasSyncUrlChanged(context)) {
                Config.getPersistenceService().clearAll(true);
            }
            clientId = PreferenceHelper.getClientId(context);
            allContentElemReg = Config.getConnectorIdProvider().getSyncConnectorIds();
            contentVersions = Config.getPersistenceService().getContentVersions(allContentElemReg);

            // set version to negative if not existent
            for (String connectorId : allContentElemReg) {
                // Example: sync ids [a, b] with stored versions {a=3} become {a=3, b=-1}, so every
                // sync connector id appears in the request.
                if (!contentVersions.containsKey(connectorId)) {
                    contentVersions.put(connectorId, -1);
                }
            }
        } catch (RuntimeException e) {
            // A runtime failure while reading local state still clears the flag, runs the
            // post-sync modifier and posts ERROR_UNKNOWN, the same closing steps as the normal
            // path.
            Logger.w(TAG, e);
            synchronized (syncActive) {
                syncActive = Boolean.valueOf(false);
            }
            if (Config.getPostSyncModifier() != null) {
                Config.getPostSyncModifier().modify(context);
            }
            Config.getBusProvider().post(new SyncEndEvent(SyncEndEvent.StatusCode.ERROR_UNKNOWN));
            return;
        }

        SyncEndEvent.StatusCode statusCode;
        // Offline, no request is made and no SyncStartEvent is posted, but the closing steps below
        // still run with ERROR_NO_INTERNET.
        if (SystemHelper.isOnline(context)) {
            // Taken before the request, so the stored last-sync time marks when this sync began,
            // not when it ended.
            long now = System.currentTimeMillis();
            Config.getBusProvider().post(new SyncStartEvent());
            String syncRequest = RequestFormatter.formatSynchReq(contentVersions, clientId);
            URL url;
            try {
                url = Config.getIpConnectUrl(context);
                retrieveContent(context, url, syncRequest);
                // Written only after retrieveContent returns without an exception. List.hashCode
                // depends on order, so [a, b] and [b, a] store different hashes.
                PreferenceHelper.getSharedPreferences(context).edit().putLong("PREF_LAST_SYNC_LONG", now)
                        .putBoolean("PREF_FORCE_SYNC_BOOLEAN", false)
                        .putInt("PREF_CONTENT_ROOTS_HASH_INT", allContentElemReg.hashCode()).apply();
                statusCode = SyncEndEvent.StatusCode.SUCCESS;
                PreferenceHelper.getSharedPreferences(context).edit().putString("PREF_LAST_SYNC_URL", url.toString())
                        .apply();
                // This runs inside the try, so an exception here turns the status into
                // ERROR_UNKNOWN even though the success preferences above are already saved.
                if (Config.getSyncActionProvider() != null) {
                    Config.getSyncActionProvider().apply(context);
                }
            } catch (Exception e) {
                Logger.w(TAG, e);
                statusCode = SyncEndEvent.StatusCode.ERROR_UNKNOWN;
            }
        } else {
            statusCode = SyncEndEvent.StatusCode.ERROR_NO_INTERNET;
        }
        // The flag is cleared before the modifier and the end event, so a listener that reacts to
        // SyncEndEvent can call synchronize again without it returning early.
        synchronized (syncActive) {
            syncActive = Boolean.valueOf(false);
        }
        if (Config.getPostSyncModifier() != null) {
            Config.getPostSyncModifier().modify(context);
        }
        Config.getBusProvider().post(new SyncEndEvent(statusCode));
    }

    private static void removeNoLongerNeededContents() {
        new Thread() {
            @Override
            public void run() {
                try {
                    Config.getPersistenceService().deleteAllContentsNotIn(
                            Config.getConnectorIdProvider().getAllConnectorIds());
                } catch (PersistenceException e) {
                    Logger.e(TAG, e);
                }
            }
        }.start();
    }

    /**
     * Posts the sync request, parses the answer, then saves the contents and loads the resources
     * in parallel, waits for both, and starts the cleanup threads.
     */
    private static void retrieveContent(Context context, URL url, String syncRequest) throws IOException,
            PersistenceException, ParserConfigurationException, SAXException {
        Logger.d("URL: ", url.toExternalForm());
        HttpResponse response = Config.getHttpConnector().post(url, HttpConnector.MediaType.APPLICATION_XML,
                syncRequest, true);
        // The whole HTTP body is copied to a cache file first, so parsing reads from disk. A file
        // left over from an earlier run is removed before writing.
        File targetFile = new File(context.getCacheDir(), "temp.xml");
        if (targetFile.exists()) {
            targetFile.delete();
        }
        OutputStream fos = null;
        InputStream inputStream = null;
        try {
            inputStream = response.getInputStream();
            fos = new FileOutputStream(targetFile);
            IOUtils.copy(inputStream, fos);
        } finally {
            // Errors while closing are ignored, so they cannot hide an exception thrown by the
            // copy.
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }
        FileInputStream fis = new FileInputStream(targetFile);
        // stream this file to the parser
        RGCParser parser = new RGCParser(context);
        SyncResponse sync;
        try {
            sync = parser.parseSynchRespFromStream(fis);
        } finally {
            IOUtils.closeQuietly(fis);
            // The response is closed only after parsing has finished, whether or not parsing
            // succeeded.
            response.close();
        }
        // A failed delete is only logged; the next run removes the file before writing.
        if (targetFile.exists()) {
            if (targetFile.delete()) {
                Logger.i(TAG, "Deleted temp file");
            } else {
                Logger.i(TAG, "Deleting temp file failed");
            }
        }
        // Posted whenever the contents map exists, even when it is empty.
        if (sync.getContents() != null) {
            // show that there is new content (even if no resources were found)
            Config.getBusProvider().post(new SyncFoundNewContentEvent());
        }
        // Runs before extraction, so changes made to the response decide which resources are
        // downloaded.
        if (Config.getSyncResponseModifier() != null) {
            Config.getSyncResponseModifier().modify(context, sync);
        }
        // collect the resources referenced by the response
        Set<String> resources = Config.getResourceExtractor().extractResources(sync, context);
        // download the resources and update the contents in parallel
        ResourceLoader resourceLoader = new ResourceLoader(context, resources);
        // One core less than the device has. Example: 8 cores give 7 threads, 2 cores give 1, and
        // 1 core gives 0, which the pool size below turns into 2.
        int numberOfThreads = SystemHelper.getNumberOfCores() - 1;
        Logger.i(TAG, "numberOfThreads:" + numberOfThreads);
        ExecutorService executorService = Executors.newFixedThreadPool(numberOfThreads <= 0 ? 2 : numberOfThreads);
        // The resource loader is submitted before the content updaters, so with a single thread it
        // runs first and they follow in map order.
        FutureTask<Integer> resourcesLoadedFuture = new FutureTask<>(resourceLoader);
        executorService.submit(resourcesLoadedFuture);
        List<FutureTask<Boolean>> contentTasks = new ArrayList<>();
        if (sync.getContents() != null) {
            for (Content content : sync.getContents().values()) {
                if (content != null) {
                    FutureTask<Boolean> task = new FutureTask<>(new ContentUpdater(content));
                    contentTasks.add(task);
                    executorService.submit(task);
                }
            }
        }
        int numberOfLoadedResources;
        try {
            // If waiting fails, the loader runs again on this thread. Files written by the first
            // run then count as ALREADY_EXISTS, so the count covers only files loaded in the
            // retry, and -1 means the retry failed too.
            numberOfLoadedResources = resourcesLoadedFuture.get();
        } catch (InterruptedException | ExecutionException e) {
            Logger.e(TAG, e);
            try {
                numberOfLoadedResources = resourceLoader.call();
            } catch (Exception e2) {
                Logger.e(TAG, e2);
                numberOfLoadedResources = -1;
            }
        }
        Logger.d(TAG, "Resources loaded: " + numberOfLoadedResources + "/" + resources.size());
        // Each content task is awaited. A failure is only logged, and ContentUpdater returns false
        // for save errors rather than throwing them.
        for (FutureTask<Boolean> t : contentTasks) {
            try {
                t.get();
            } catch (Exception e) {
                Logger.e(TAG, e);
            }
        }
        // All tasks have completed at this point, so shutdown only releases the pool threads.
        executorService.shutdown();
        List<String> allUpToDateContentIds = new ArrayList<>();
        // Connector ids that are missing from the response count as up to date, so the files of
        // their stored contents must be kept. Example: known ids a, b, c with b in the response
        // give [a, c]; a null contents map marks all of them.
        for (String connectorId : Config.getConnectorIdProvider().getAllConnectorIds()) {
            if (sync.getContents() == null || sync.getContents().get(connectorId) == null)
                allUpToDateContentIds.add(connectorId);
        }
        // start cleaner with all up to date content ids
        new Thread(new ResourceCleaner(context, resourceLoader.getFileSet(), allUpToDateContentIds)).start();
        // delete contents whose connector ids are no longer known
        new Thread(new ContentDeleter()).start();
    }

    /**
     * Builds the set of files to keep and deletes every other file in the resources folder. It
     * adds to the loader's own file set, so it must run only after loading has finished.
     */
    private static class ResourceCleaner implements Runnable {
        private final Set<File> resources;
        private final Context context;
        private final Collection<String> uptoDateContens;

        public ResourceCleaner(Context context, Set<File> resources, Collection<String> uptoDateContens) {
            this.resources = resources;
            this.context = context;
            this.uptoDateContens = uptoDateContens;
        }

        @Override
        public void run() {
            // Skipped when no content is up to date; the keep set is then only the files handled
            // by the loader.
            if (CollectionUtil.isNotEmpty(uptoDateContens)) {
                List<Content> contents = Config.getPersistenceService().getContents(uptoDateContens);
                Set<String> resourceNames = Config.getResourceExtractor().extractResources(contents, context);
                if (CollectionUtil.isNotEmpty(resourceNames)) {
                    for (String name : resourceNames) {
                        File file = FileHelper.getResourceFileFor(context, name);
                        // Names for which no file is found add nothing to the keep set.
                        if (file != null)
                            resources.add(file);
                    }
                }
            }
            // now clean up
            try {
                // File equality compares path names, so a kept file must be built with the same
                // path form as the one the folder listing returns, or it is deleted.
                for (File file : FileHelper.getAllFiles(FileHelper.getResourcesFolder(context))) {
                    if (!resources.contains(file)) {
                        try {
                            // The boolean result of delete is ignored; the try block only catches
                            // exceptions, so one bad file does not stop the loop.
                            file.delete();
                            Logger.d(this, "Deleted file: " + file);
                        } catch (Exception e) {
                            Logger.e(this, e);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(this, e);
            }
        }

    }

    /**
     * Downloads the resources one after another and counts those newly loaded. It records the
     * target file of every attempt, including files that already existed, so the cleaner keeps
     * them.
     */
    public static class ResourceLoader implements Callable<Integer> {

        private final Set<String> resources;
        private final Context context;
        private final Set<File> fileSet;

        public ResourceLoader(Context context, Set<String> resources) {
            this.resources = resources;
            this.context = context;
            this.fileSet = new HashSet<>();
        }

        public Set<File> getFileSet() {
            return fileSet;
        }

        @Override
        public Integer call() throws Exception {
            int numLoaded = 0;
            // An empty or null set returns 0 without posting any event, including
            // SyncEndDownloadEvent.
            if (resources == null || resources.isEmpty()) {
                return numLoaded;
            }
            File targetDir = FileHelper.getResourcesFolder(context);

            // Progress starts at (0, n) and is posted again after each resource. Example: three
            // resources, loaded, already present, loaded, post (0,3), (1,3), (1,3), (2,3).
            Config.getBusProvider().post(new SyncFoundNewContentEvent(0, resources.size()));
            for (String resourceString : resources) {
                Pair<DownloadResult, File> result = downloadResource(targetDir, resourceString);
                if (result.first == DownloadResult.LOADED) {
                    numLoaded++;
                }
                // Added even on failure; a failed download leaves no file, so keeping its path in
                // the set deletes nothing.
                fileSet.add(result.second);
                Config.getBusProvider().post(new SyncFoundNewContentEvent(numLoaded, resources.size()));
            }
            Config.getBusProvider().post(new SyncEndDownloadEvent());
            return numLoaded;
        }
    }

    /**
     * This method downloads the resource from the url and stores it in the resources folder under the file name
     * derived from the url.
     * 
     * @param context
     * @param resourceUrlString
     * @return the download result together with the target file.
     */
    public static Pair<DownloadResult, File> downloadResource(Context context, String resourceUrlString) {
        // Resolves the resources folder from the context, then delegates.
        File targetDir = FileHelper.getResourcesFolder(context);
        return downloadResource(targetDir, resourceUrlString);
    }

    public static Pair<DownloadResult, File> downloadResource(File directory, String resourceUrlString) {
        // The suffix is removed only when the string ends with it. Example: img.png?req_origin=app
        // becomes img.png, which serves both as the file name and as the address requested.
        if (resourceUrlString.endsWith(SUFFIX_ORIGIN_APP)) {
            resourceUrlString = resourceUrlString.replace(SUFFIX_ORIGIN_APP, "");
        }
        File result = new File(directory, FileHelper.getFileName(resourceUrlString));
        DownloadResult ret = _downloadResource(result, resourceUrlString);
        return new Pair<>(ret, result);
    }

    /**
     * Any existing regular file counts as present and causes no request. Only LOADED means that a
     * file was written during this call.
     */
    private static DownloadResult _downloadResource(File resultFile, String resourceUrlString) {
        try {
            if (resultFile.exists() && resultFile.isFile()) {
                Logger.d(TAG, "File already exists: " + resultFile.getCanonicalPath());
                return DownloadResult.ALREADY_EXISTS;
            }
            // Only strings that start with http, which includes https, are fetched; any other
            // string falls through to FAILED.
            if (resourceUrlString.startsWith("http")) {
                URL url = new URL(resourceUrlString);
                HttpResponse response = Config.getHttpConnector().get(url, true);
                Logger.d(TAG, "Downloading resource: " + resourceUrlString + "\nto file: "
                        + resultFile.getCanonicalPath());
                // A missing or unsuccessful response gives FAILED; when a response exists, its
                // code is logged and it is closed.
                if (response == null || !response.isSuccessful()) {
                    if (response != null) {
                        Logger.w(TAG, "Failed to load resource: " + resourceUrlString + " [CODE: "
                                + response.getResponseCode() + "]");
                        response.close();
                    }
                } else {
                    FileHelper.inputStreamToFile(resultFile, response.getInputStream());
                    return DownloadResult.LOADED;
                }
            }
        } catch (IOException e) {
            // A partly written file is removed so that a later call does not report it as
            // ALREADY_EXISTS.
            if (resultFile != null && resultFile.exists()) {
                try {
                    resultFile.delete();
                } catch (Exception e2) {
                    // ignore
                }
            }
            Logger.w(TAG, "Failed to download resource: " + resourceUrlString);
        }
        return DownloadResult.FAILED;
    }

    /**
     * Appended to resource addresses; it is removed before the file name is derived and before the
     * download.
     */
    public static final String SUFFIX_ORIGIN_APP = "?req_origin=app";

    public enum DownloadResult {
        LOADED, ALREADY_EXISTS, FAILED;
    }

    /**
     * The no-argument form carries (0, 0) and is posted once when a response has contents; the
     * two-argument form carries the loader's progress.
     */
    public static class SyncFoundNewContentEvent {
        private int currCont;
        private int maxCont;

        public SyncFoundNewContentEvent(int currCont, int maxCont) {
            this.currCont = currCont;
            this.maxCont = maxCont;
        }

        public SyncFoundNewContentEvent() {
        }

        public int getCurrCont() {
            return currCont;
        }

        public int getMaxCont() {
            return maxCont;
        }
    }

    public static class SyncEndDownloadEvent {
    }

    public static class SyncStartEvent {
    }

    /**
     * Posted once for each sync that gets past the running check, on the error path as well as on
     * the normal end.
     */
    public static class SyncEndEvent {

        private final StatusCode status;

        public enum StatusCode {
            SUCCESS, ERROR_NO_INTERNET, ERROR_UNKNOWN;
        }

        public SyncEndEvent(StatusCode status) {
            this.status = status;
        }

        public StatusCode getStatus() {
            return status;
        }

        public boolean isSuccess() {
            return status == StatusCode.SUCCESS;
        }
    }

    /**
     * Saves a content that has no stored version, or replaces the stored one only when the new
     * version is strictly higher. Example: stored 3 and received 3 leave the store unchanged and
     * return true.
     */
    public static class ContentUpdater implements Callable<Boolean> {

        private final Content content;

        public ContentUpdater(Content content) {
            super();
            this.content = content;
        }

        @Override
        public Boolean call() throws Exception {
            // This read is outside the try, so its exception escapes call and surfaces as the
            // ExecutionException logged by the waiting loop.
            Content oldContent = XMLConfig.getPersistenceService().getContent(content.getConnectorId());
            try {
                if (oldContent == null) {
                    XMLConfig.getPersistenceService().save(content);
                } else {
                    // update if new version is higher
                    if (content.getVersion() > oldContent.getVersion()) {
                        XMLConfig.getPersistenceService().delete(oldContent);
                        XMLConfig.getPersistenceService().save(content);
                    }
                }
                return true;
            } catch (Exception e) {
                Logger.e(this, e);
            }
            return false;
        }

    }

    /**
     * Deletes stored contents whose connector ids are not among all the known ids. Each failed
     * delete is logged and the loop goes on. It runs on its own thread, alongside ResourceCleaner.
     */
    public static class ContentDeleter implements Runnable {

        ContentDeleter() {
        }

        @Override
        public void run() {
            List<Content> elem = Config.getPersistenceService().getContentsNotIn(
                    Config.getConnectorIdProvider().getAllConnectorIds());
            if (CollectionUtil.isNotEmpty(elem)) {
                for (Content e : elem) {
                    Logger.i(TAG, "Deleting: " + e.getConnectorId());
                    try {
                        Config.getPersistenceService().delete(e);
                    } catch (PersistenceException e1) {
                        Logger.e(TAG, e1);
                    }
                }
            }
        }
    }
}
