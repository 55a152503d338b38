/*
 * Starts the camera preview once a capture session is configured. It stores the session in the
 * fragment, sets continuous autofocus on the fragment's preview builder, and starts the repeating
 * request on the background handler. It shares mutable refs with the zoom code: clearing initial
 * lets ZoomSeekBarListener apply zoom, and the UI-thread step then moves the seek bar to the
 * initial zoom.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest

import kotlin.jvm.internal.Ref

/**
 * Class to update preview.
 */
internal class PreviewSessionStateCallback(
        private val fragment: Camera2BasicFragment,
        private val initial: Ref.BooleanRef,
        private val autozoom: String,
        private val maxZoom: Ref.FloatRef,
        private val originalZoom: Ref.FloatRef
) : CameraCaptureSession.StateCallback() {


    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
        // The camera is already closed
        if (fragment.mCameraDevice == null) {
            return
        }

        // When the session is ready, we start displaying the preview.
        fragment.mCaptureSession = cameraCaptureSession
        try {
            if (fragment.mCaptureSession == null || fragment.mPreviewRequestBuilder == null) {
                return
            }
            // Auto focus should be continuous for camera preview.
            fragment.mPreviewRequestBuilder!![CaptureRequest.CONTROL_AF_MODE] =
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE

            // Display the preview.
            fragment.mPreviewRequest = fragment.mPreviewRequestBuilder!!.build()
            fragment.mCaptureSession!!.setRepeatingRequest(
                    fragment.mPreviewRequest!!,
                    null,
                    fragment.mBackgroundHandler
            )
            // Cleared only after the repeating request has started, because ZoomSeekBarListener
            // ignores every progress change while this is true.
            initial.element = false

            fragment.activity?.runOnUiThread {
                if (fragment.seekBar != null) {
                    if (fragment.seekBar!!.isEnabled && "" != autozoom) {
                        // Runs only when autozoom is non-empty; for example, maxZoom 4.0 and
                        // originalZoom 2.0 give progress 2, with any fraction truncated.
                        fragment.seekBar?.progress = (maxZoom.element / originalZoom.element).toInt()
                    }
                }
            }
        } catch (ex: CameraAccessException) {
            ex.printStackTrace()
        }

    }

    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
        // Only a toast is shown; the session is not retried here.
        fragment.showToast("Failed")
    }
}
