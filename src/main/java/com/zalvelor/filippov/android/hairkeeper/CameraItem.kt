/*
 * Holds one camera choice: its ID, display name, maximum zoom and selection callback.
 */
package com.zalvelor.filippov.android.hairkeeper

class CameraItem(selected: String) {
    var cameraID: String = ""
    var cameraName: String = ""
    var maxZoom: Float = 0.0f
    var onSelect: ((cameraID: String) -> Unit)? = null
}
