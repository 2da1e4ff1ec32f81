/*
 * Shows a live camera preview in a SurfaceView. The constructor sets the display angle and
 * registers the view as its surface's callback. When the surface is created, the preview starts on
 * it and autofocus runs once. A surface change stops the preview and restarts it on the holder.
 * The owner calls release() to stop and free the camera and reconnect() to regain it.
 */
package com.ixberia.android.lawine.ui.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixberia.android_base_lib.util.Logger;
import com.ixberia.android_base_lib.util.SystemHelper;

import java.io.IOException;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback {

    private SurfaceHolder mHolder;
    private Camera mCamera;

    public CameraView(final Context context, final Orientation orientation) {
        // The camera comes from SystemHelper and may be null; the other constructor handles that.
        this(context, SystemHelper.getCameraInstance(), orientation);
    }

    public CameraView(final Context context, final Camera c, final Orientation orientation) {
        super(context);

        // With no camera, no callback is registered, so the surface methods that use mCamera are
        // never called, while reconnect and release skip their work.
        if (c == null) {
            Logger.e(this, "camera == null");
            return;
        }

        mCamera = c;

        mCamera.setDisplayOrientation(orientation.getAngle());
        mHolder = getHolder();
        mHolder.addCallback(this);
        // Older platform versions need this surface type for camera preview.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void reconnect() {
        if (mCamera != null) {
            try {
                mCamera.reconnect();
            } catch (IOException e) {
                Logger.e(this, e);
            }
        }
    }

    public void release() {
        if (mCamera != null) {
            // The preview is stopped before the camera is released.
            mCamera.stopPreview();
            mCamera.release();
        }
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            // Focus runs once per created surface, and its result is ignored in onAutoFocus.
            mCamera.autoFocus(this);
        } catch (IOException e) {
            Logger.e(this, "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // nothing
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int w, final int h) {
        // preview surface does not exist
        if (mHolder.getSurface() == null) {
            return;
        }

        // stop preview before making changes
        try {
            mCamera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        // start preview with new settings
        try {
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();

        } catch (Exception e) {
            // A failed restart is logged only at debug level, and the preview then stays stopped.
            Logger.d(this, "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // nothing
    }


    /**
     * Each constant carries the angle passed to setDisplayOrientation: 0 for portrait, 90 for
     * landscape.
     */
    public enum Orientation {
        PORTRAIT(0), LANDSCAPE(90);

        private Orientation(int angle) {
            setAngle(angle);
        }

        private int angle;

        public int getAngle() {
            return angle;
        }

        private void setAngle(int angle) {
            this.angle = angle;
        }
    }
}
