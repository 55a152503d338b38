/*
 * Lists the device's cameras as radio buttons, saves the chosen camera ID and a size-mode flag in
 * SecurePreferences, and shows preview-size debug text for the chosen camera. onCreate loads the
 * saved ID and flag. refreshItems then builds one CameraItem for each camera that reports a lens
 * facing; if no ID is saved, it takes the first back-facing camera. Choosing a row saves the ID,
 * rebuilds the list and recomputes the text through setupDebugInfo. Both methods read and write
 * the cameraID field, so refreshItems must run first for that default to reach the debug text.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import de.adorsys.android.securestoragelibrary.SecurePreferences

import java.util.Collections

class CameraSelectionActivity : AppCompatActivity() {

    /**
     * An empty string means no camera chosen yet; setupDebugInfo and refreshItems both test for
     * it.
     */
    private var cameraID = ""
    private var listView: ListView?=null
    private var cameras: ArrayList<CameraItem> = arrayListOf()
    private var txDebug: TextView?=null
    private var altSwitch: Switch?=null
    /**
     * Orientation of the camera sensor
     */
    private var mSensorOrientation = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_selection)
        val myToolbar = findViewById<Toolbar>(R.id.post_toolbar)
        myToolbar.setNavigationIcon(R.drawable.camera_toolbar)
        // The saved ID defaults to empty, and the non-null assertion throws if the call returns
        // null.
        cameraID = SecurePreferences.getStringValue(this, "cameraID", "")!!
        listView = findViewById(R.id.listView)
        txDebug= findViewById(R.id.txDebug)
        altSwitch = findViewById(R.id.swDimention)
        val altDimension = SecurePreferences.getBooleanValue(this, "altDimention", false)
        // Writes the switch state straight to "altDimention" on every change, so the stored flag
        // always matches the switch.
        altSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                SecurePreferences.setValue(this, "altDimention", true)
            } else {
                SecurePreferences.setValue(this, "altDimention", false)
            }
        }

        // The state is restored after the listener is attached, so this write fires the listener
        // and stores the same value again.
        altSwitch?.isChecked= altDimension

        this.registerForContextMenu(listView)
        // Order matters, because refreshItems may fill an empty cameraID with a back camera before
        // setupDebugInfo reads it.
        refreshItems()
        setupDebugInfo()
    }


    /**
     * Builds text that compares Camera2BasicFragment.chooseOptimalSize's preview size with a
     * hand-picked JPEG size of the same aspect ratio. It shows "No debug data" when there is no
     * camera ID, stream map or JPEG size.
     */
    private fun setupDebugInfo() {

        val manager = this.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val characteristics = if (cameraID == "") null else manager.getCameraCharacteristics(cameraID)
        val map = characteristics?.get<StreamConfigurationMap>(
            CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
        )
        if(cameraID ==""|| map==null) {

            txDebug?.text = "No debug data"
            return
        }

        val sizes = map.getOutputSizes(ImageFormat.JPEG)
        if (sizes.isEmpty()) {

            txDebug?.text = "No debug data"
            return
        }

        // This size is both the one passed to chooseOptimalSize and the source of the target
        // aspect ratio used below.
        val largest = Collections.max(
            sizes.toList(),
            Camera2BasicFragment.CompareSizesByArea()
        )

        val displayRotation = windowManager.defaultDisplay.rotation

        //noinspection ConstantConditions
        mSensorOrientation = characteristics!!.get<Int>(CameraCharacteristics.SENSOR_ORIENTATION)!!
        // Whether the sensor is rotated relative to the display
        var swappedDimensions = false
        // Marks the dimensions as swapped when sensor and display disagree on orientation. For
        // example, display rotation 0 with sensor orientation 90 sets swappedDimensions, so the
        // requested width and height are exchanged.
        when (displayRotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> if (mSensorOrientation == 90 || mSensorOrientation == 270) {
                swappedDimensions = true
            }
            Surface.ROTATION_90, Surface.ROTATION_270 -> if (mSensorOrientation == 0 || mSensorOrientation == 180) {
                swappedDimensions = true
            }
        }
        val rotatedPreviewWidth: Int
        val rotatedPreviewHeight: Int
        val maxPreviewWidth: Int
        val maxPreviewHeight: Int




            val screen_rotation = getWindowManager().getDefaultDisplay().getRotation();

            var point = Point()
            getWindowManager().getDefaultDisplay().getSize(point)

        var w=point.x
        // The requested preview is full screen width by a fraction of screen height: a 1080x2160
        // screen gives w=1080 and h=(2160/2.077).toInt()=1039.
        var h = (point.y/2.077).toInt()
        rotatedPreviewWidth = if (swappedDimensions) h else w
        rotatedPreviewHeight = if (swappedDimensions) w else h
        // The upper bounds use the whole screen, swapped the same way as the requested size.
        maxPreviewWidth = if (swappedDimensions) point.y else point.x
        maxPreviewHeight = if (swappedDimensions) point.x else point.y


        var maxPreviewHeight1 = maxPreviewHeight
        var maxPreviewWidth1 = maxPreviewWidth
        // Clamps the bounds to Camera2BasicFragment's limits before they go to chooseOptimalSize.
        if (maxPreviewWidth1 > Camera2BasicFragment.MAX_PREVIEW_WIDTH) {
            maxPreviewWidth1 = Camera2BasicFragment.MAX_PREVIEW_WIDTH
        }

        if (maxPreviewHeight1 > Camera2BasicFragment.MAX_PREVIEW_HEIGHT) {
            maxPreviewHeight1 = Camera2BasicFragment.MAX_PREVIEW_HEIGHT
        }


        val outputSizes = map.getOutputSizes(SurfaceTexture::class.java)

        var previewSize = Camera2BasicFragment.chooseOptimalSize(
            outputSizes,
            rotatedPreviewWidth, rotatedPreviewHeight, maxPreviewWidth1, maxPreviewHeight1,
            largest
        );

        var sizeList = sizes.toList()

        // Ratios are rounded to 3 decimals so that near-equal ratios compare equal: 4032x3024 and
        // 1600x1200 both give 1.333.
        var aspect_ratio = (largest.width.toDouble()/largest.height.toDouble()).round(3)



            val sameRatioSizes = sizeList.filter {

                val aspect_ratio_tmp = (it.width.toDouble() / it.height.toDouble()).round(3)

                (aspect_ratio_tmp == aspect_ratio)
            }



            if (sameRatioSizes.isEmpty()) {

                txDebug?.text = "Screen: ${point.x}x${point.y}"
                return
            }


            // Compares with the unrotated screen width, point.x. The "Man." line takes the last
            // match, so which size it shows depends on the order returned by getOutputSizes.
            val fittingSizes = sameRatioSizes.filter { it.width <= point.x}


            if (fittingSizes.isEmpty()) {

                txDebug?.text = "Screen: ${point.x}x${point.y} - no fits resolutions!"
                return
            }



            txDebug?.text = "Auto - w: ${previewSize.width} h: ${previewSize.height}\n" +
                    "Man. - w: ${fittingSizes.last().getWidth()} h: ${fittingSizes.last().getHeight()}\n" +
                    "LR. - w: ${largest.width} h: ${largest.height}\n" +
                    "Screen: ${point.x}x${point.y}\n" +
                    "Rot.: $screen_rotation, SD: $swappedDimensions"
            return

    }

    /**
     * Scales by 10^decimals, rounds with Math.rint (ties go to the even neighbour) and scales
     * back: 1.77777 with 3 decimals becomes 1777.77, then 1778.0, then 1.778.
     */
    fun Double.round(decimals: Int): Double {
        var d = this
        var factor = 1.0
        for (i in 0 until decimals)
            factor *= 10.0
        d *= factor
        return Math.rint(d) / factor
    }




    /**
     * Rebuilds the whole list and a new adapter on every call, including after each selection.
     */
    private fun refreshItems() {
        cameras = arrayListOf()

        val manager = this.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        for (id in manager.getCameraIdList()) {

            val characteristics = manager.getCameraCharacteristics(id)
            // cameraItem.cameraID is overwritten with this camera's id on the next line.
            val cameraItem = CameraItem(cameraID)
            cameraItem.cameraID = id
            val facing = characteristics.get(CameraCharacteristics.LENS_FACING)
            // Throws if the camera does not report a maximum digital zoom.
            cameraItem.maxZoom=characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM)!!
            // Cameras with no reported lens facing are left out of the list.
            if (facing != null) {

                if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    cameraItem.cameraName=getString(R.string.Front_camera)

                } else {

                    // The first non-front camera becomes the default only in memory; nothing is
                    // saved until the user selects a row.
                    if(cameraID=="") cameraID=id

                    cameraItem.cameraName=getString(R.string.Back_camera)

                }
                // Receives the chosen ID, saves it, then rebuilds the list and debug text so the
                // new selection is checked.
                cameraItem.onSelect = {

                    SecurePreferences.setValue(this, "cameraID", it)
                    cameraID = it

                    refreshItems()
                    setupDebugInfo()

                }
                cameras.add(cameraItem)

            }
        }
        // The adapter copies the current cameraID, which is why a selection needs a new adapter to
        // move the check.
        listView?.adapter = CameraItemAdapter(cameraID, this, cameras)
    }

    /**
     * Inflates a new row on every getView, ignoring convertView, and checks the row whose ID
     * equals selectedID.
     */
    private class CameraItemAdapter(private val selectedID: String, private val context: Context, private var cameraItems: ArrayList<CameraItem>) : BaseAdapter() {
        override fun getItem(position: Int): Any {
            return ""
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return cameraItems.size

        }


        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

            val item = cameraItems[position]

            val view: View = LayoutInflater.from(this.context)
                .inflate(R.layout.camera_item, parent, false)

            val rbMain = view.findViewById<RadioButton>(R.id.rbItem)
            rbMain.text = "${item.cameraName} ${context.getString(R.string.max_zoom)}${item.maxZoom})"
            // Set before the listener is attached, so restoring the checked state does not call
            // onSelect.
            rbMain.isChecked = item.cameraID == selectedID

            rbMain.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    if (item.onSelect != null) item.onSelect?.invoke(item.cameraID)

                }
            }
            return view
        }



    }

}
