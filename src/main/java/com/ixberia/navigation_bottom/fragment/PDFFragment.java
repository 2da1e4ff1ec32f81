/*
 * Shows the PDF named by the screen's URL in a PDFView, rendering a local copy when one exists and
 * otherwise downloading it in the background behind a loading overlay. Two fields carry the state:
 * a set file means there is something to render, and a non-null lazyLoader means a download is
 * running, which stops loadFile from starting a second one. When offline, a dialog offers retry,
 * settings or going back. A failed download or an unreadable file shows a snackbar whose action
 * leaves the screen. When sharing is enabled, a menu entry hands the file to other apps through a
 * FileProvider.
 */
package com.ixberia.navigation_bottom.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.google.android.material.snackbar.Snackbar;
import com.ixberia.android_base_lib.gui.fragment.dialog.AlertDialogFragment;
import com.ixberia.android_base_lib.gui.util.AnimationHelper;
import com.ixberia.android_base_lib.util.FileHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.SystemHelper;
import com.ixberia.navigation_bottom.R;
import com.ixberia.navigation_bottom.bus.CollapseToolbarEvent;
import com.ixberia.navigation_bottom.bus.ScreenNotFoundEvent;
import com.ixberia.navigation_bottom.misc.CustomScrollHandle;
import com.ixberia.parser.android.model.screen.PDFScreen;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.sync.rgc.Synchronizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PDFFragment extends ScreenFragment<PDFScreen> implements AlertDialogFragment.Listener, OnErrorListener {
    /**
     * Fragment tag for the connectivity dialog.
     */
    private static final String DIALOG_LOADING = "DIALOG_LOADING";
    private File file;
    private PDFView pdfView;
    private AlertDialogFragment dialogFragment;
    private LazyLoader lazyLoader;
    private Snackbar snackbar;
    private View overlay;

    public static PDFFragment newInstance(long screenId) {
        return newInstance(PDFFragment.class, screenId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers for the options menu before the base onCreate runs, and asks over the event
        // bus for the toolbar to collapse.
        setHasOptionsMenu(true);
        Config.getBusProvider().post(new CollapseToolbarEvent());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_pdf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        this.pdfView = (PDFView) v.findViewById(R.id.pdfView);
        this.overlay = v.findViewById(R.id.overlay);
        if (getScreen() != null) {
            String url = getScreen().getUrl();
            // The URL is cut at its ".pdf" ending only for the local lookup; a download started
            // later still uses the full screen URL.
            url = FileHelper.cutTilFindEnding(url, ".pdf");
            this.file = FileHelper.existsResourceFileFor(getActivity(), url);
            if(file != null) {
                fillView();
            } else {
                loadFile();
            }
        } else {
            // Without a screen nothing is rendered, and a ScreenNotFoundEvent carrying the screen
            // id is posted.
            Config.getBusProvider().post(new ScreenNotFoundEvent(getScreenId()));
        }
        return v;
    }


    private void fillView() {
        // Opens the stored file as a stream and renders it vertically from the first page, with
        // swipe and double-tap on and annotation rendering off; render errors come back through
        // onError.
        try {
            pdfView.fromStream(new FileInputStream(file))
                    .enableSwipe(true)
                    .scrollHandle(new CustomScrollHandle(getActivity()))
                    .swipeHorizontal(false)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .enableAnnotationRendering(false)
                    .onError(this)
                    .load();
        } catch (FileNotFoundException e) {
            // A file that cannot be opened is logged and reported with the error snackbar.
            Logger.e(this, e);
            showErrorSnackBar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Retries when the view was built without a file, such as after the offline dialog; right
        // after onCreateView started a download, lazyLoader is already set, so loadFile does
        // nothing and no second download begins.
        if(getScreen() != null && file == null) {
            loadFile();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A visible dialog is dismissed and dropped on stop, so the next offline attempt builds a
        // fresh one.
        if (dialogFragment != null && dialogFragment.isVisible()) {
            dialogFragment.dismiss();
            dialogFragment = null;
        }
    }

    private void loadFile() {
        // A running download blocks a second one; onPostExecute clears lazyLoader again.
        if (lazyLoader == null) {
            if (SystemHelper.isOnline(getActivity())) {
                // Dismisses the connectivity dialog, for example after its retry button led here.
                if (dialogFragment != null && dialogFragment.isVisible()) {
                    dialogFragment.dismiss();
                }
                try {
                    lazyLoader = new LazyLoader();
                    lazyLoader.execute(getScreen().getUrl());
                } catch (Exception e) {
                    // Errors while starting the task are only logged, not shown to the user.
                    Logger.e(getClass().getSimpleName(), e);
                }
            } else {
                showErrorDialogConnectivity();
            }
        }
    }

    private void showErrorDialogConnectivity() {
        // The dialog instance is reused while the field holds it, so repeated offline attempts
        // show the same one.
        if (dialogFragment == null) {
            dialogFragment = AlertDialogFragment.newInstance(R.style.AppTheme_Dialog_Alert, 0, R.string.error_internet_connection_required_title, R.string.error_internet_connection_required, R.string.retry, R.string.settings, R.string.abort);
        }
        dialogFragment.show(getChildFragmentManager(), DIALOG_LOADING);
    }

    private void showErrorSnackBar() {
        // The snackbar stays until dismissed, sits above the bottom bar and needs the activity's
        // coordinatorLayoutMain view; its OK action leaves the screen through back.
        snackbar = Snackbar.make(getActivity().findViewById(R.id.coordinatorLayoutMain), R.string.pdf_not_available, Snackbar.LENGTH_INDEFINITE)
                .setAnchorView(R.id.bottomBar)
                .setActionTextColor(ResourcesCompat.getColor(getResources(),
                        R.color.colorPrimary, getActivity().getTheme()))
                .setAction(R.string.ok,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                snackbar = null;
                                getActivity().onBackPressed();
                            }
                        });
        snackbar.show();
    }

    @Override
    protected View getScrollingView() {
        return pdfView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A snackbar still showing or queued is dismissed so it does not outlive the fragment.
        if(snackbar != null && snackbar.isShownOrQueued()){
            snackbar.dismiss();
        }
        // A download still running would otherwise deliver its result to a detached fragment.
        if (lazyLoader != null) {
            // With false the running thread is not interrupted; a cancelled AsyncTask skips
            // onPostExecute, so fillView is not called afterwards.
            lazyLoader.cancel(false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The share entry appears only when PDF sharing is enabled in the configuration; otherwise
        // the inherited menu is used.
        if(Config.sharePDFs()){
            getActivity().getMenuInflater().inflate(R.menu.menu_fragment_pdf, menu);
        } else{
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            showShareChooser();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void handleScrollUpEvent(ScrollingFragment.ScrollUpEvent event){
        super.scrollUp();
    }

    @Override
    public String getTitle() {
        return getScreen() != null ? getScreen().getTitle() : null;
    }

    private void showShareChooser() {
        try {
            Uri uri = null;
            try{
                // The file must lie in a path exposed by the authority formed from the package
                // name plus ".provider"; otherwise getUriForFile throws IllegalArgumentException,
                // uri stays null and nothing is shared.
                uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName()+ ".provider", file);
            } catch(IllegalArgumentException ex){
                Log.e(getTag(), "The selected file can't be shared: ");
            }
            if(uri != null) {
                Intent shareIntent;
                ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(getActivity());
                // The MIME type comes from the content resolver for the URI, and the read grant
                // lets the receiving app open the file.
                builder.setType(getActivity().getContentResolver().getType(uri));
                builder.setStream(uri);
                shareIntent = builder.getIntent();
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(shareIntent);
            }
        } catch (Exception e) {
            Logger.e(getClass().getSimpleName(), e);
        }
    }

    @Override
    public void buttonClicked(AlertDialogFragment.ButtonType type, int which) {
        switch (type) {
            case POSITIVE:
                loadFile();
                break;
            case NEGATIVE:
                getActivity().onBackPressed();
                break;
            case NEUTRAL:
                SystemHelper.openWifiSettings(getActivity());
                break;
        }
    }

    @Override
    public void onError(Throwable t) {
        // Deletes the local file after a render error so the broken copy is not kept on disk; the
        // field itself stays set, and a failed delete is only logged.
        if(file != null){
            try{
                file.delete();
            } catch(Exception e){
                Logger.e(this, e);
            }
        }
    }

    private void startLoading(){
        AnimationHelper.fadeIn(overlay);
    }

    private void stopLoading(){
        AnimationHelper.fadeOut(overlay);
    }

    /**
     * Downloads the screen's URL into the resources folder off the main thread, showing the
     * overlay meanwhile, then renders the result or reports failure.
     */
    private class LazyLoader extends AsyncTask<String, Void, Pair<Synchronizer.DownloadResult, File>> {

        private File target;

        @Override
        protected void onPreExecute() {
            startLoading();
        }

        @Override
        protected Pair<Synchronizer.DownloadResult, File> doInBackground(String... params) {
            if (params == null) {
                return null;
            }
            // Only the first parameter is used, as the URL to download.
            return Synchronizer.downloadResource(FileHelper.getResourcesFolder(getActivity()), params[0]);
        }

        @Override
        protected void onPostExecute(Pair<Synchronizer.DownloadResult, File> result) {
            stopLoading();
            Logger.i(this, "Download result: " + result);
            // Clearing the reference lets loadFile start a new download later.
            lazyLoader = null;
            switch (result.first) {
                // A file that already existed is rendered just like a fresh download; every other
                // result shows the error snackbar.
                case ALREADY_EXISTS:
                case LOADED:
                    file = result.second;
                    fillView();
                    break;
                default:
                    showErrorSnackBar();
            }
        }
    }
}
