/*
 * Lets the user write an observation with a title and text, optionally attach an image from the
 * camera or the gallery, and upload it. Attaching goes through a permission check, a runtime
 * request and onRequestPermissionsResult, then a camera or picker intent. Its result in
 * onActivityResult sets source, the original image, and target, the file the resized copy is
 * written to. postObservation validates both fields and starts an Uploader thread, which posts an
 * UploadingEvent before and after the request; onUploadingEvent handles both on the main thread,
 * clearing the form on HTTP 200 or offering a retry dialog whose positive button sends again. Both
 * texts and the two files survive recreation through onSaveInstanceState and onCreateView.
 */
package com.ixberia.android.lawine.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.persistence.model.ReportScreen;
import com.ixberia.android.lawine.util.ImageUtil;
import com.ixberia.android.lawine.util.PreferenceHelper;
import com.ixberia.android_base_lib.gui.fragment.dialog.AlertDialogFragment;
import com.ixberia.android_base_lib.gui.util.BundleHelper;
import com.ixberia.android_base_lib.gui.util.SnackbarHelper;
import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.SystemHelper;
import com.ixberia.android_base_lib.util.ValidationHelper;
import com.ixberia.navigation_bottom.fragment.ScreenFragment;
import com.ixberia.navigation_bottom.fragment.ScrollingFragment;
import com.ixberia.rgc.android.Config;
import com.ixberia.rgc.android.http.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReportFragment extends ScreenFragment<ReportScreen> implements AlertDialogFragment.Listener {

    private static final String DIALOG_TAG = "DIALOG_TAG";
    private static final String KEY_OBS_TEXT = "KEY_OBS_TEXT";
    private static final String KEY_OBS_TITLE = "KEY_OBS_TITLE";
    private static final String KEY_SOURCE = "KEY_SOURCE";
    private static final String KEY_TARGET = "KEY_TARGET";
    private static final int REQUEST_TAKE_PHOTO = 9;
    private static final int PERMISSION_REQUEST_TAKE_PHOTO = 8;
    private static final int PERMISSION_REQUEST_PICK_IMAGE = 11;
    private static final int REQUEST_PICK_IMAGE = 10;
    private ImageView previewImage;
    private View overlay;
    private TextInputLayout textInputLayout;
    private TextInputLayout titleLayout;
    private NestedScrollView scrollView;
    /**
     * The image the user chose or the camera wrote; null means no attachment, which drives
     * removeImage, loadImage and whether the upload carries a file.
     */
    private File source;
    /**
     * Where the uploader writes the resized image: the same file as source for a camera photo, or
     * a new temp file for a gallery pick.
     */
    private File target;
    private View deleteImage;
    /**
     * FileProvider authority, read in onCreate before any camera intent can need it.
     */
    private String authority;

    /**
     * Only forgets both files and resets the preview; no file is deleted here.
     */
    public void removeImage() {
        if (source != null) {
            source = null;
            target = null;
            deleteImage.setVisibility(View.GONE);
            previewImage.setImageResource(R.drawable.ic_image_off_white_48dp);
        }
    }

    public void takePhoto() {
        // Camera and storage permission must both be held; if either is missing, both are
        // requested and onRequestPermissionsResult continues.
        if (hasCameraPermission() && hasStoragePermission()) {
            dispatchTakePictureIntent();
        } else {
            // request the missing permissions
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_TAKE_PHOTO);
        }
    }

    public void fromGallery() {
        if (hasStoragePermission()) {
            dispatchPickImageIntent();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_PICK_IMAGE);
        }
    }

    public void postObservation() {

        if (SystemHelper.isOnline(requireActivity())) {
            // The non-short-circuit & runs both checks every time, so each empty field gets its
            // field_required error at once instead of only the first.
            if (!ValidationHelper.isEmpty(textInputLayout, R.string.field_required) & !ValidationHelper.isEmpty(titleLayout, R.string.field_required)) {

                String title = titleLayout.getEditText().getText().toString();
                String text = textInputLayout.getEditText().getText().toString();

                // The thread is handed the values as they are now, so edits after tapping send do
                // not change this upload; a retry builds a new Uploader from the fields as they
                // are then.
                final Uploader uploader = new Uploader(this,
                        getString(R.string.observationUrl),
                        title,
                        text,
                        PreferenceHelper.getClientId(getActivity()),
                        source,
                        target
                );

                uploader.start();
            }
        } else {
            Toast.makeText(requireActivity(), R.string.error_internet_connection_required, Toast.LENGTH_LONG).show();
        }
    }

    private void dispatchPickImageIntent() {

        Intent pickImageIntent = new Intent();
        pickImageIntent.setType("image/*");
        pickImageIntent.setAction(Intent.ACTION_GET_CONTENT);
        // The picked image comes back to onActivityResult under REQUEST_PICK_IMAGE.
        startActivityForResult(Intent.createChooser(pickImageIntent, getString(R.string.pick_image_with)), REQUEST_PICK_IMAGE);
    }


    private void dispatchTakePictureIntent() {

        try {
            FragmentActivity activity = requireActivity();

            // Camera presence and permission are checked again here because this also runs from
            // onRequestPermissionsResult, for example after a cancelled request with empty
            // results.
            if (SystemHelper.hasCamera(activity)) {
                if (hasCameraPermission()) {
                    final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Create the File where the photo should go
                    source = createImageFile();
                    // Continue only if the File was successfully
                    // created
                    Uri photoURI = FileProvider.getUriForFile(activity, authority, source);
                    // The camera app writes the full image into source through this content URI;
                    // onActivityResult then sets target to the same file.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(Intent.createChooser(takePictureIntent, getString(R.string.take_photo_with)), REQUEST_TAKE_PHOTO);
                } else {
                    Toast.makeText(activity, R.string.permission_not_granted, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(activity, R.string.no_camera_detected, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any failure, such as createTempFile throwing, is logged, shown as a toast with its
            // message and recorded in Crashlytics.
            Logger.e(this, e);
            Toast.makeText(requireContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Creates a new empty .jpg in the app's external Pictures directory, named JPEG_ plus a
     * yyyyMMdd_HHmmss timestamp plus the unique suffix createTempFile adds, so two files made in
     * the same second still differ; if getExternalFilesDir returns null, createTempFile uses the
     * system temp directory.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.GERMAN).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",  /* suffix */
                requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadingEvent(Uploader.UploadingEvent event) {

        overlay.setVisibility(event.loading ? View.VISIBLE : View.GONE);

        // Runs on the main thread because Uploader posts its events from its own thread.
        if (event.loading) {
            overlay.setVisibility(View.VISIBLE);
        } else {
            overlay.setVisibility(View.GONE);

            // Any code but 200 counts as failure, including the -1 sent when no response arrived.
            if (event.code != null && event.code == 200) {
                removeImage();
                textInputLayout.getEditText().setText(null);
                titleLayout.getEditText().setText(null);
                Toast.makeText(getActivity(), R.string.observation_reported, Toast.LENGTH_LONG).show();
            } else if (getChildFragmentManager().findFragmentByTag(DIALOG_TAG) == null) {
                // The tag check keeps a second failure from stacking another dialog over one still
                // shown.
                AlertDialogFragment.newInstance(
                        R.style.AppTheme_Dialog_Alert,
                        0,
                        null,
                        R.string.error_unknown,
                        R.string.retry,
                        R.string.close
                ).show(getChildFragmentManager(), DIALOG_TAG);
            }
        }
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

    /**
     * The report must not be null here, unlike in RegionReportFragment.newInstance.
     */
    public static ReportFragment newInstance(ReportScreen screen) {
        return newInstance(ReportFragment.class, screen.getId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authority = getString(R.string.file_share_authority);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Both texts are always saved, the files only when an image is attached; target is saved
        // with source because the upload needs both.
        outState.putCharSequence(KEY_OBS_TITLE, titleLayout.getEditText().getText());
        outState.putCharSequence(KEY_OBS_TEXT, textInputLayout.getEditText().getText());

        if (source != null) {
            outState.putSerializable(KEY_SOURCE, source);
            outState.putSerializable(KEY_TARGET, target);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Reads back the keys written in onSaveInstanceState; absent keys give null, so a fresh
        // fragment starts with no image and empty fields.
        Bundle arguments = BundleHelper.getSavedStateOrArguments(this, savedInstanceState);

        scrollView = rootView.findViewById(R.id.scrollView);
        ImageView takePhoto = rootView.findViewById(R.id.takePhoto);
        ImageView fromGallery = rootView.findViewById(R.id.fromGallery);
        previewImage = rootView.findViewById(R.id.previewImage);
        textInputLayout = rootView.findViewById(R.id.textLayout);
        titleLayout = rootView.findViewById(R.id.titleLayout);
        overlay = rootView.findViewById(R.id.overlay);
        deleteImage = rootView.findViewById(R.id.close);
        View send = rootView.findViewById(R.id.send);
        send.setOnClickListener((a) -> postObservation());
        //noinspection ConstantConditions
        source = (File) arguments.getSerializable(KEY_SOURCE);
        //noinspection ConstantConditions
        target = (File) arguments.getSerializable(KEY_TARGET);
        //noinspection ConstantConditions
        textInputLayout.getEditText().setText(arguments.getCharSequence(KEY_OBS_TEXT));
        //noinspection ConstantConditions
        titleLayout.getEditText().setText(arguments.getCharSequence(KEY_OBS_TITLE));
        // consume clicks so they don't reach the views below the overlay
        overlay.setOnClickListener((a) -> {
        });
        deleteImage.setOnClickListener((a) -> removeImage());
        takePhoto.setOnClickListener((a) -> takePhoto());
        fromGallery.setOnClickListener((a) -> fromGallery());

        // After recreation the restored source shows in the preview again.
        loadImage();

        // The camera button is hidden on devices without a camera.
        if (!SystemHelper.hasCamera(requireContext())) {
            takePhoto.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * A null source leaves the preview and the delete button untouched.
     */
    private void loadImage() {
        if (source != null) {
            Config.getImageLoader().loadImage(source, previewImage);
            deleteImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_TAKE_PHOTO:
                // If request is cancelled, the result arrays are empty.
                boolean granted = true;
                // All requested permissions must be granted. With an empty result array the loop
                // never runs and granted stays true, so dispatchTakePictureIntent runs and shows
                // permission_not_granted after its own check.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }

                if (granted) {
                    dispatchTakePictureIntent();
                }
                return;
            case PERMISSION_REQUEST_PICK_IMAGE:
                // Only one permission is requested for the gallery, so the first result decides.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchPickImageIntent();
                }
        }
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // If the image capture activity was called and was successful
        if (resultCode == Activity.RESULT_OK) {
            // For the camera, the captured file is both the original and the resize destination.
            if (requestCode == REQUEST_TAKE_PHOTO) {
                target = source;
            } else if (requestCode == REQUEST_PICK_IMAGE) {
                try {
                    // The picked image is resolved to a file path; the original is left as is and
                    // a fresh temp file becomes the resize destination. A null path keeps the
                    // previous attachment.
                    String realPathFromUri = SystemHelper.getRealPathFromUri(requireContext(), data.getData());
                    if (realPathFromUri != null) {
                        source = new File(realPathFromUri);
                        target = createImageFile();
                    }
                } catch (Exception e) {
                    Logger.e(this, e);
                    SnackbarHelper.make(textInputLayout, R.string.error_unknown, Snackbar.LENGTH_LONG)
                            .setAction(R.string.retry, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    fromGallery();
                                }
                            });
                }
            }

            // Runs after either kind of request, so the preview shows the new source.
            loadImage();
        }
    }

    @Override
    public void buttonClicked(AlertDialogFragment.ButtonType type, int requestCode) {

        // Only the positive (retry) button resends, with the same attachment; other buttons do
        // nothing here.
        if (type == AlertDialogFragment.ButtonType.POSITIVE) {
            postObservation();
        }
    }

    @Override
    protected int getLayoutRid() {
        return R.layout.fragment_report;
    }

    /**
     * Uploads one observation off the main thread. The fragment is held only weakly, so it can be
     * collected while the request runs; without the fragment the image is skipped, because
     * resizing needs its activity.
     */
    private final static class Uploader extends Thread {
        private final String url;
        private final String title;
        private final String text;
        private final Integer clientId;
        private final File source;
        private final File target;
        private final WeakReference<ReportFragment> fragmentReference;


        private Uploader(ReportFragment fragment, String url, String title, String text, Integer clientId, File source, File target) {
            this.url = url;
            this.clientId = clientId;
            this.source = source;
            this.target = target;
            this.title = title;
            this.text = text;
            fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        public void run() {

            // Always paired with the final UploadingEvent at the end, since every exception in
            // between is caught.
            Config.getBusProvider().post(new UploadingEvent(true, null));

            // Stays -1 when no response arrives or an exception is thrown.
            int code = -1;

            try {

                Map<String, String> data = new HashMap<>();
                data.put("title", title);
                // A null client id is sent as the text "null" through string concatenation.
                data.put("client", "" + clientId);
                data.put("txt", text);
                data.put("ctx", "melden");

                final Map<String, Pair<File, String>> fileMap;

                if (source != null) {
                    final ReportFragment fragment = fragmentReference.get();

                    if (fragment != null) {
                        // The file returned by the resize, at most 1280 by 1280 pixels, is what
                        // gets uploaded as image/jpeg under the part name file.
                        File resized = ImageUtil.saveImageResizedAndRotated(fragment.getActivity(), source, target, 1280, 1280);
                        fileMap = new HashMap<>();
                        fileMap.put("file", new Pair<>(resized, "image/jpeg"));
                    } else {
                        fileMap = null;
                    }

                } else {
                    fileMap = null;
                }

                HttpResponse response = Config.getHttpConnector().postMultipart(new URL(url), data, false, fileMap);

                if (response != null) {
                    response.close();
                    code = response.getResponseCode();
                }

                try {
                    // A camera photo, where target equals source, is deleted only after a 200, so
                    // a retry can still use it; a gallery copy differs from source and is deleted
                    // whatever the outcome, and the picked original is never deleted here.
                    if (target != null && (code == 200 || !target.equals(source))) {
                        // delete resized file; a camera photo is kept until it was sent
                        target.delete();
                    }
                } catch (Exception e) {
                    Logger.e(this, e);
                }
            } catch (Exception e) {
                Logger.e(this, e);
            }

            Config.getBusProvider().post(new UploadingEvent(false, code));
        }

        /**
         * loading true marks the start and carries a null code; false carries the final code.
         */
        private static class UploadingEvent {

            private final boolean loading;
            private final Integer code;

            private UploadingEvent(boolean loading, Integer code) {
                this.loading = loading;
                this.code = code;
            }
        }
    }
}
