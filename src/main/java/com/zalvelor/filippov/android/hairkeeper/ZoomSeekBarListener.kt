/*
 * Turns seek-bar progress into a sensor crop region for digital zoom. Each progress change
 * computes a centered rectangle inside the active pixel array and stores it in the fragment's
 * preview builder. It then rebuilds the preview request and reissues it as the repeating request.
 * It reads shared refs: nothing happens while initial is true or originalZoom is not positive, and
 * maxZoom sets the smallest crop.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.widget.SeekBar

import kotlin.jvm.internal.Ref

/**
 * Class to update zoom.
 */
internal class ZoomSeekBarListener(
        private val initial: Ref.BooleanRef,
        private val originalZoom: Ref.FloatRef,
        private val fragment: Camera2BasicFragment,
        private val characteristics: CameraCharacteristics,
        private val maxZoom: Ref.FloatRef,
        private val converter: Converter
) : SeekBar.OnSeekBarChangeListener {

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }


    /**
     * Zoom or unzoom.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        try {
            // Changes are ignored until PreviewSessionStateCallback clears initial and while the
            // camera is closed or missing.
            if (initial.element || originalZoom.element <= 0.0f || fragment.mCameraDeviceIsClosed
                    || fragment.mCameraDevice == null) {
                return
            }
            // Zoom region.
            val rect = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE)!!

            // Describe region.
            val width = rect.width()
            // minW and minH are the crop size at maxZoom.
            val minW = (width / maxZoom.element).toInt()
            val height = rect.height()
            val minH = (height / maxZoom.element).toInt()
            val diffW = width - minW
            val diffH = height - minH
            // diffW / 100 is integer division done first; for example, width 4000 and maxZoom 4.0
            // give minW 1000 and diffW 3000, so progress 50 insets 30 * 50 = 1500 per side, a
            // 1000-wide crop.
            var zoomW = diffW / 100 * progress
            var zoomH = diffH / 100 * progress
            zoomW = converter.roundDownToMultipleOf4(zoomW)
            zoomH = converter.roundDownToMultipleOf4(zoomH)
            // Equal insets on opposite sides keep the crop centered on the sensor.
            val zoomRect = Rect(zoomW, zoomH, width - zoomW, height - zoomH)
            // Stored in the builder even if no session exists yet, so a later build() in
            // PreviewSessionStateCallback picks it up.
            fragment.mPreviewRequestBuilder?.set(CaptureRequest.SCALER_CROP_REGION, zoomRect)

            // Update preview request builder.
            if (fragment.mCaptureSession == null || fragment.mPreviewRequestBuilder == null
                    || fragment.mCameraDevice == null) {
                return
            }
            try {
                // Update builder.
                val request = fragment.mPreviewRequestBuilder?.build()

                // Update camera.
                if (request != null && fragment.mCaptureSession != null) {
                    // Update camera.
                    fragment.mCaptureSession?.setRepeatingRequest(
                            request,
                            null,
                            fragment.mBackgroundHandler
                    )
                }
            } catch (ex: CameraAccessException) {
                ex.printStackTrace()
            }
        } catch (ex: Exception) {
            // Any other failure, such as a missing active array size hitting the !! above, is
            // printed and ignored.
            ex.printStackTrace()
        }

    }

}
