/*
 * Runnable that calls fragment.runZoomUpdate with the zoom refs, camera characteristics and
 * converter captured at construction. The zoom update can therefore be posted wherever a Runnable
 * is accepted.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.hardware.camera2.CameraCharacteristics
import kotlin.jvm.internal.Ref

class ZoomUpdateRunnable(
        private val fragment: Camera2BasicFragment,
        private val originalZoom: Ref.FloatRef,
        private val maxZoom: Ref.FloatRef,
        private val initial: Ref.BooleanRef,
        private val characteristics: CameraCharacteristics,
        private val converter: Converter
) : Runnable {

    override fun run() {
        fragment.runZoomUpdate(originalZoom, maxZoom, initial, characteristics, converter)
    }
}
