/*
 * Runs a Camera2 preview on a TextureView and feeds frames or a gallery photo to a Finder for
 * ingredient recognition, then lets the user save what was found. onResume starts a background
 * HandlerThread and opens the camera, either directly or once the texture becomes available. The
 * open path is openCamera, then setUpCameraOutputs, then CameraManager.openCamera, then
 * mStateCallback.onOpened, then createCameraPreviewSession; a one-permit semaphore keeps opening
 * and closing from overlapping, and onPause closes the camera before stopping the thread. Each
 * preview update copies the view into a bitmap and calls recognizeBitmap, where
 * recognisionInProgress lets only one BufferRecognizerTask run on the background handler at a
 * time. A Timer shows a "not found" hint 20 seconds after the camera first opens, and a back press
 * prompts to save while ingredients are found.
 */
package com.zalvelor.filippov.android.hairkeeper

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.ImageFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.MeteringRectangle
import android.media.Image
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.calvetro.spank.Paragraph
import com.calvetro.spank.SpankBuilder
import com.calvetro.spank.SpankParagraph
import com.calvetro.spank.SpankSection
import com.calvetro.spank.absoluteSizeDP
import com.calvetro.spank.bold
import com.calvetro.spank.foregroundColor
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.crashlytics.FirebaseCrashlytics

import de.adorsys.android.securestoragelibrary.SecurePreferences

import java.io.IOException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Comparator
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

/**
 * Clicks are wired through lambdas set in onViewCreated; onClick matches no view id.
 */
class Camera2BasicFragment : Fragment(), IOnBackPressed, View.OnClickListener,
    ActivityCompat.OnRequestPermissionsResultCallback {


    /**
     * Counts recognitions that were started; it wraps to 0 once it passes 10000, so 10000 becomes
     * 10001 and then 0.
     */
    var scannedCount = 0
    /**
     * Created by startTimer only when no timer exists. showNotFoundMessage, onBackPressed (when it
     * returns true) and onDestroy cancel it and set it to null.
     */
    private var timer: Timer? = null
    private var txCount: TextView? = null
    /**
     * Gate for recognizeBitmap: while true, new frames are dropped. It is cleared by the success
     * callback, when no handler exists, and just before a gallery photo is recognized.
     */
    internal var recognisionInProgress = false
    /**
     * Read when onViewCreated builds the Finder and again on every save, so a change after
     * onViewCreated only affects saving.
     */
    var cosmeticType: CosmeticType = CosmeticType.Shampoo

    /**
     * An empty value means the scan is a new record; any other value makes showSaveDialog
     * overwrite that record without asking for a name.
     */
    var scanItemId: String = ""

    private var licenseManager: LicenseManager? = null
    /**
     * When true, onBackPressed skips the save prompt. It is set just before
     * activity?.onBackPressed() is called again, so that second pass returns true.
     */
    internal var forceClose = false
    private var finder: Finder? = null

    public val crashlytics = FirebaseCrashlytics.getInstance()


    /**
     * Drops the bitmap without calling onComplete if a recognition is already running. Otherwise
     * it converts the bitmap with bytesConverter.getNV21 on the calling thread and posts a
     * BufferRecognizerTask to the background handler. A non-empty spanned result records a use
     * with token, shows the text, enables saving and the info button, then reports true. An empty
     * result reports false, and failures go to RecognizeErrorLambda together with this fragment.
     */
    private fun recognizeBitmap(bitmap: Bitmap, onComplete: (Boolean) -> Unit) {

        if (!recognisionInProgress) {
            recognisionInProgress = true
            scannedCount++
            if (scannedCount > 10000) {
                scannedCount = 0
            }
            // Between onPause and onResume there is no handler: no task is posted then, and the
            // flag is cleared so that frames after onResume are recognized.
            mBackgroundHandler?.let { handler ->
                val bytes = bytesConverter.getNV21(bitmap.width, bitmap.height, bitmap)
                // ByteBuffer.wrap uses the array as the buffer's backing store rather than copying
                // it.
                val buffer = ByteBuffer.wrap(bytes)

                // finder is set in onViewCreated, so a call before that throws at the non-null
                // assertion.
                handler.post(BufferRecognizerTask(bitmap, buffer, finder!!, { ingredients ->
                    recognisionInProgress = false
                    if (ingredients.isNotEmpty()) {
                        // The same per-fragment token is passed for every successful recognition
                        // of this fragment.
                        licenseManager?.setUsedCount(token)
                        textView?.text = ingredients
                        lbPlaceholder?.visibility = View.INVISIBLE
                        btSave?.isEnabled = true
                        btInfo?.visibility = View.VISIBLE
                        onComplete.invoke(true)
                    } else {
                        onComplete.invoke(false)
                    }
                }, RecognizeErrorLambda(onComplete, this)))
            } ?: run { recognisionInProgress = false }

        }
    }

    /**
     * Schedules showNotFoundMessage on the Timer's own thread, first after 20000 ms and then every
     * 100 ms. showNotFoundMessage cancels the timer once its conditions hold, so the repeats only
     * continue while they fail, for example in photo mode.
     */
    private fun startTimer() {
        println("START TIMER")
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                showNotFoundMessage()
            }
        }, 20000L, 100)
    }

    /**
     * Returns false after opening the save prompt when the Finder holds ingredients and forceClose
     * is unset. Otherwise it cancels the not-found timer and returns true.
     */
    override fun onBackPressed(): Boolean {

        if (finder!!.foundIngridients.size > 0 && !forceClose) {
            askToSave()
            return false
        } else {
            timer?.let {
                it.cancel()
                timer = null
            }
            return true
        }
    }

    /**
     * Save opens showSaveDialog. Close sets forceClose and re-sends back to the activity, so
     * onBackPressed then returns true instead of prompting again. The padded FrameLayout is an
     * empty view placed under the message.
     */
    private fun askToSave() {

        val builder = AlertDialog.Builder(context)
        val container = FrameLayout(context!!)
        container.setPaddingRelative(45, 15, 45, 0)

        builder.setTitle(R.string.Save)
        builder.setMessage(R.string.Do_you_want_to_save)
        builder.setView(container)


        builder.setPositiveButton(getString(R.string.Save)) { _, _ ->
            showSaveDialog()
        }

        builder.setNegativeButton(getString(R.string.Close)) { _, _ ->
            forceClose = true
            activity?.onBackPressed()
        }

        builder.show()

    }

    /**
     * A new record shows a one-line name field. OK saves the Finder's four result lists with
     * cosmeticType through databaseHelper. When the save callback runs, it notifies
     * Holder.onIngredientsEdit for an existing record, sets forceClose and leaves through back.
     */
    private fun showSaveDialog() {

        val builder = AlertDialog.Builder(context!!)
        val container = FrameLayout(context!!)
        container.setPaddingRelative(45, 15, 45, 0)


        val etProductName = EditText(context!!)
        // For an existing record the field is never added, so its text stays empty and the stored
        // name is passed as an empty string.
        var isNewRecord = scanItemId == ""
        if (isNewRecord) {
            etProductName.hint = getString(R.string.Product_name)
            etProductName.maxLines = 1
            container.addView(etProductName)

        }
        if (isNewRecord) {
            builder.setTitle(R.string.Please_enter_product_name)

        } else {
            builder.setTitle(R.string.save_rescan_confirmation)
        }

        builder.setView(container)

        builder.setPositiveButton("OK") { _, _ ->
            val productName = etProductName.text.toString()
            // A new record needs a non-empty name. An existing record always passes because
            // scanItemId is non-empty.
            if (productName != "" || scanItemId != "") {
                databaseHelper?.saveScanItem(
                    productName,
                    scanItemId,
                    finder!!.foundIngridients,
                    finder!!.foundCgNotAproved,
                    finder!!.foundCgCaution,
                    finder!!.foundCgAprowedWax,
                    cosmeticType
                ) { saved_id ->
                    if (scanItemId != "") {
                        Holder.onIngredientsEdit.invoke()
                    }

                    forceClose = true
                    activity?.onBackPressed()

                }
            } else {
                // The dialog has already closed, so it is rebuilt; this repeats until a name is
                // entered or Cancel is pressed.
                showSaveDialog()
            }
        }

        builder.setNegativeButton(getString(R.string.Cancel)) { _, _ -> }
        builder.show()
    }

    /**
     * Can be called from a background thread because the toast is posted with runOnUiThread.
     * Nothing happens once the fragment has no activity.
     */
    internal fun showToast(text: String) {

        val activity = this.activity

        activity?.runOnUiThread {
            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Unlike showToast it does not switch threads, and it throws if the fragment is detached.
     */
    internal fun showAlert(text: String) {
        val activity = this.activity!!
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(text)
        builder.setNegativeButton("Ok") { _, _ -> }
        builder.show()
    }

    /**
     * Opens the camera with the view's size when the texture arrives and ignores size changes.
     * Returning true from onSurfaceTextureDestroyed lets the view release the texture.
     */
    private val mSurfaceTextureListener = object : TextureView.SurfaceTextureListener {

        override fun onSurfaceTextureAvailable(
            texture: SurfaceTexture,
            width: Int, height: Int
        ) {
            openCamera(width, height)
        }

        override fun onSurfaceTextureSizeChanged(
            texture: SurfaceTexture,
            width: Int, height: Int
        ) {
        }

        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture) = true

        private val surfaceTextureUpdatedCallback: (Boolean) -> Unit = { success ->


        }

        // Called for each new preview frame. Live recognition happens only here, and only while
        // not in single-photo mode.
        override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {

            if (!inSinglePhotoMode) {
                // A new bitmap at the view's full pixel size is made for every frame, even when
                // recognizeBitmap then drops it because a recognition is still running.
                val bitmap = mTextureView!!.getBitmap(mTextureView!!.width, mTextureView!!.height)
                recognizeBitmap(
                    bitmap!!,
                    SurfaceTextureUpdatedLambda
                )

            }
        }

    }


    /**
     * Assigned only at the end of a successful setUpCameraOutputs; openCamera stops when it is
     * null.
     */
    private var mCameraId: String? = null

    private var mTextureView: AutoFitTextureView? = null

    /**
     * closeCamera closes this session before the device and sets it to null.
     */
    internal var mCaptureSession: CameraCaptureSession? = null

    internal var mCameraDevice: CameraDevice? = null

    /**
     * Reset to false just before each open and set by onClosed and onError;
     * createCameraPreviewSession does nothing while it is true.
     */
    internal var mCameraDeviceIsClosed: Boolean = false

    /**
     * Chosen in setUpCameraOutputs and used as the texture's default buffer size for the preview.
     */
    private var mPreviewSize: Size? = null

    /**
     * Each of onOpened, onDisconnected and onError releases the permit that openCamera acquired.
     * onClosed does not, because closeCamera holds and releases its own permit. onOpened starts
     * the not-found timer only if none is running, so a reopen after onResume does not restart the
     * 20-second wait.
     */
    private val mStateCallback = object : CameraDevice.StateCallback() {

        override fun onOpened(cameraDevice: CameraDevice) {
            mCameraOpenCloseLock.release()
            mCameraDevice = cameraDevice
            createCameraPreviewSession()
            if (timer == null) {
                startTimer()
            }
        }

        override fun onDisconnected(cameraDevice: CameraDevice) {
            mCameraOpenCloseLock.release()
            cameraDevice.close()
            mCameraDevice = null
        }

        override fun onClosed(camera: CameraDevice) {
            super.onClosed(camera)
            mCameraDevice = null
            mCameraDeviceIsClosed = true
        }


        override fun onError(cameraDevice: CameraDevice, error: Int) {
            mCameraOpenCloseLock.release()
            cameraDevice.close()
            mCameraDevice = null
            mCameraDeviceIsClosed = true
            // Every camera error also finishes the host activity.
            activity?.finish()
        }

    }

    internal var mPreviewRequestBuilder: CaptureRequest.Builder? = null
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var mPreviewRequest: CaptureRequest

    private var mState = STATE_PREVIEW

    /**
     * One permit. openCamera takes it for up to 5 s and the state callback gives it back, so
     * closeCamera blocks until a pending open has reported its outcome.
     */
    private val mCameraOpenCloseLock = Semaphore(1)

    /**
     * Always false here, because flash is never enabled.
     */
    private var mFlashSupported: Boolean = false

    /**
     * Degrees from SENSOR_ORIENTATION, one of 0, 90, 180 or 270, read in setUpCameraOutputs and
     * used by areDimensionsSwapped and getOrientation.
     */
    private var mSensorOrientation: Int = 0
    /**
     * Exists only between onResume and onPause. Camera callbacks and recognition tasks run on it.
     */
    private var mBackgroundThread: HandlerThread? = null
    /**
     * Null outside onResume..onPause. recognizeBitmap checks it before posting any work.
     */
    internal var mBackgroundHandler: Handler? = null


    /**
     * Resolves a camera id, picks a preview size and sets the view's aspect ratio. A lookup with
     * no result shows ErrorDialog, whose OK finishes the activity, and leaves mCameraId untouched.
     */
    private fun setUpCameraOutputs(width: Int, height: Int) {
        val activity = activity!!
        val manager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager

        // The id saved under "cameraID" is reused on later runs; null is treated like an empty
        // value.
        var defaultCamera =
            SecurePreferences.getStringValue(context!!, "cameraID", "") ?: ""

        if (defaultCamera == "") {
            // The first match in cameraIdList order is stored for next time.
            for (cameraID in manager.cameraIdList) {
                val characteristics = manager.getCameraCharacteristics(cameraID)

                // Only a back-facing camera is picked.
                val cameraDirection = characteristics.get(CameraCharacteristics.LENS_FACING)
                val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)

                if (cameraDirection != null && cameraDirection == CameraCharacteristics.LENS_FACING_BACK && map != null) {
                    SecurePreferences.setValue(context!!, "cameraID", cameraID)
                    defaultCamera = cameraID
                    break
                }
            }
        }

        try {


            // With no id, characteristics and map are both null, which takes the error branch just
            // below.
            val characteristics = if (defaultCamera == "") null else manager.getCameraCharacteristics(defaultCamera)
            val map = characteristics?.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            if (defaultCamera == "" || map == null) {
                ErrorDialog.newInstance(getString(R.string.camera_error))
                    .show(childFragmentManager, FRAGMENT_DIALOG)
                return
            }


            // For still image captures, we use the largest available size.
            val largest =
                Collections.max(listOf(*map.getOutputSizes(ImageFormat.JPEG)), CompareSizesByArea())

            // Find out if we need to swap dimension to get the preview size relative to sensor
            // coordinate.
            val displayRotation = activity.windowManager.defaultDisplay.rotation

            // A missing SENSOR_ORIENTATION throws NullPointerException, which the catch below
            // turns into the camera error dialog.
            mSensorOrientation = characteristics!!.get(CameraCharacteristics.SENSOR_ORIENTATION)!!
            val swappedDimensions = areDimensionsSwapped(displayRotation)

            val displaySize = Point()
            activity.windowManager.defaultDisplay.getSize(displaySize)
            // Example: portrait display, sensor at 90 and a 1080x1920 view gives a requested
            // preview of 1920x1080, with the display's limits swapped the same way.
            val rotatedPreviewWidth = if (swappedDimensions) height else width
            val rotatedPreviewHeight = if (swappedDimensions) width else height
            var maxPreviewWidth = if (swappedDimensions) displaySize.y else displaySize.x
            var maxPreviewHeight = if (swappedDimensions) displaySize.x else displaySize.y

            // The limits are applied after swapping, so they cap sizes in sensor orientation.
            if (maxPreviewWidth > MAX_PREVIEW_WIDTH) maxPreviewWidth = MAX_PREVIEW_WIDTH
            if (maxPreviewHeight > MAX_PREVIEW_HEIGHT) maxPreviewHeight = MAX_PREVIEW_HEIGHT




            // With the "altDimention" preference set, the preview size is the view's current pixel
            // size, not swapped and not taken from the camera's output sizes.
            if (altDimention) {
                mPreviewSize = Size(mTextureView!!.width, mTextureView!!.height)
            } else {
                val outputSizes = map.getOutputSizes(SurfaceTexture::class.java)
                mPreviewSize = chooseOptimalSize(
                    outputSizes,
                    rotatedPreviewWidth, rotatedPreviewHeight,
                    maxPreviewWidth, maxPreviewHeight,
                    largest
                )
            }


            if (mTextureView != null) {
                mTextureView!!.setAspectRatio(
                    mPreviewSize!!.width,
                    mPreviewSize!!.height,
                    displayRotation
                )
            }


            // Flash is not used.
            mFlashSupported = false



            // Storing the id last means openCamera only proceeds once all the setup above has
            // succeeded.
            mCameraId = defaultCamera

        } catch (e: CameraAccessException) {
            ErrorDialog.newInstance(getString(R.string.camera_error))
                .show(childFragmentManager, FRAGMENT_DIALOG)
        } catch (e: NullPointerException) {
            ErrorDialog.newInstance(getString(R.string.camera_error))
                .show(childFragmentManager, FRAGMENT_DIALOG)
        }

    }

    /**
     * Multiplies by 10 to the power of places, rounds with Math.rint, which sends ties to the even
     * integer, and divides back. For example, round(1.25, 1) gives 12.5, then 12.0, then 1.2. A
     * value of 0 for places rounds to a whole number.
     */
    private fun round(value: Double, places: Int): Double {
        var multiplier = 1.0
        for (i in 0 until places) {
            multiplier *= 10
        }
        return Math.rint(value * multiplier) / multiplier
    }


    /**
     * True when the display and the sensor are a quarter turn apart. Example: ROTATION_0 with a
     * sensor at 270 gives true, and ROTATION_90 with a sensor at 90 gives false. An unknown
     * rotation is logged and gives false.
     */
    private fun areDimensionsSwapped(displayRotation: Int): Boolean {
        var swappedDimensions = false
        when (displayRotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> {
                if (mSensorOrientation == 90 || mSensorOrientation == 270) {
                    swappedDimensions = true
                }
            }
            Surface.ROTATION_90, Surface.ROTATION_270 -> {
                if (mSensorOrientation == 0 || mSensorOrientation == 180) {
                    swappedDimensions = true
                }
            }
            else -> {
                Log.e(TAG, "Display rotation is invalid: $displayRotation")
            }
        }
        return swappedDimensions
    }

    /**
     * The camera and the image-read permissions are required together. If any is missing, it only
     * asks for them and returns. Otherwise it sets up outputs, waits up to 5 s for the open/close
     * permit and opens the camera with callbacks on the background handler.
     */
    private fun openCamera(width: Int, height: Int) {

        val didGrantCameraPermission =
            arrayOf(Manifest.permission.CAMERA, *readImagePermission).all {
                ContextCompat.checkSelfPermission(
                    activity!!, it
                ) == PackageManager.PERMISSION_GRANTED
            }

        if (!didGrantCameraPermission) {
            requestExtraCameraPermission()
            return
        }

        // Cleared here so that a close from an earlier session does not stop
        // createCameraPreviewSession for this one.
        mCameraDeviceIsClosed = false
        setUpCameraOutputs(width, height)
        // Without a usable camera setup has shown its error dialog and left the id unset.
        val cameraId = mCameraId ?: return
        val activity = activity!!
        val manager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            if (!mCameraOpenCloseLock.tryAcquire(5000, TimeUnit.MILLISECONDS)) {
                ErrorDialog.newInstance(getString(R.string.camera_open_error))
                    .show(childFragmentManager, FRAGMENT_DIALOG)
                return
            }
            manager.openCamera(cameraId, mStateCallback, mBackgroundHandler)
        } catch (e: CameraAccessException) {
            // No state callback follows a failed open, so the permit is given back here.
            mCameraOpenCloseLock.release()
            e.printStackTrace()
        } catch (e: InterruptedException) {
            // Shows the error dialog when interrupted while waiting for the permit.
            ErrorDialog.newInstance(getString(R.string.camera_open_error))
                .show(childFragmentManager, FRAGMENT_DIALOG)
        }

    }


    /**
     * Takes the permit so it cannot run while an open is still pending, closes the session and
     * then the device, and releases the permit in finally. Interruption is rethrown as
     * RuntimeException.
     */
    private fun closeCamera() {

        try {
            mCameraOpenCloseLock.acquire()

            mCaptureSession?.close()
            mCaptureSession = null

            mCameraDevice?.close()
            mCameraDevice = null

        } catch (e: InterruptedException) {
            throw RuntimeException("Interrupted while trying to lock camera closing.", e)
        } finally {
            mCameraOpenCloseLock.release()
        }
    }


    /**
     * Must run before openCamera, because the camera callbacks and recognizeBitmap use the handler
     * it creates.
     */
    private fun startBackgroundThread() {
        mBackgroundThread = HandlerThread("CameraBackground")
        mBackgroundThread!!.start()
        mBackgroundHandler = Handler(mBackgroundThread!!.looper)
    }


    /**
     * quitSafely lets messages that are already due still run, and join waits for the thread to
     * end. The fields are nulled only after join returns, so an interrupted join leaves them set.
     */
    private fun stopBackgroundThread() {

        mBackgroundThread!!.quitSafely()
        try {
            mBackgroundThread!!.join()
            mBackgroundThread = null
            mBackgroundHandler = null
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

    }

    /**
     * Set in onDestroy. showNotFoundMessage checks it because the Timer thread may fire after the
     * view is gone.
     */
    private var wasDestroyed = false


    /**
     * Sizes the texture buffer to mPreviewSize, wraps it in a Surface, builds a TEMPLATE_PREVIEW
     * request targeting it, posts zoom-bar setup to the UI thread and creates the capture session.
     * Because it runs inside onOpened, the null session handler delivers the session callbacks on
     * the background thread's looper.
     */
    private fun createCameraPreviewSession() {
        if (mCameraDeviceIsClosed || mCameraDevice == null) {
            return
        }

        // The "autozoom" value, default "true"; empty leaves the zoom bar unzoomed at the start.
        val autozoom =
            SecurePreferences.getStringValue(context!!, "autozoom", "true")

        try {

            val previewSize = mPreviewSize

            // The texture is available here because the camera is only opened once the view
            // reports it.
            val texture = mTextureView!!.surfaceTexture!!

            // We configure the size of default buffer to be the size of camera preview we want.
            texture.setDefaultBufferSize(previewSize!!.width, previewSize.height)

            // This is the output Surface we need to start preview.
            val surface = Surface(texture)

            // We set up a CaptureRequest.Builder with the output Surface.

            val converter = Converter()

            try {
                mPreviewRequestBuilder =
                    mCameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                mPreviewRequestBuilder?.addTarget(surface)

            } catch (e: RuntimeException) {
                e.printStackTrace()
                return
            }


            val activity = activity!!
            val manager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Non-null here, since openCamera proceeds only after mCameraId is set.
            val characteristics = manager.getCameraCharacteristics(mCameraId!!)


            // The zoom bar is set up on the UI thread; zoom changes wait until the session is
            // configured, which clears initial.
            val initial = Ref.BooleanRef().apply { element = true }
            // These refs are boxes shared by the UI-thread zoom setup and the session callback, so
            // values written by one are seen by the other.
            val maxZoom = Ref.FloatRef()
            val originalZoom = Ref.FloatRef()
            activity.runOnUiThread(ZoomUpdateRunnable(this, originalZoom, maxZoom, initial, characteristics, converter))

            // Here, we create a CameraCaptureSession for camera preview.
            try {

                // PreviewSessionStateCallback receives the shared refs and the "autozoom" string.
                mCameraDevice?.createCaptureSession(listOf(surface), PreviewSessionStateCallback(this, initial, autozoom, maxZoom, originalZoom), null)

            } catch (e: RuntimeException) {
                e.printStackTrace()
                return
            }

        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }

    }

    /**
     * Random per fragment instance and fixed for its lifetime.
     */
    private val token: String = UUID.randomUUID().toString()

    /**
     * Sets the zoom bar up for the camera: the largest digital zoom comes from the camera, the
     * preview starts unzoomed, and a camera without digital zoom disables the bar.
     */
    internal fun runZoomUpdate(originalZoom: Ref.FloatRef, maxZoom: Ref.FloatRef, initial: Ref.BooleanRef,
                               characteristics: CameraCharacteristics, converter: Converter) {
        // A camera that reports no maximum is treated as 1x, which takes the disabled branch
        // below.
        maxZoom.element = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) ?: 1f
        originalZoom.element = 1f
        seekBar?.max = 100
        if (maxZoom.element > 1) {
            seekBar?.setOnSeekBarChangeListener(ZoomSeekBarListener(initial, originalZoom, this, characteristics, maxZoom, converter))
        } else {
            seekBar?.isEnabled = false
        }
    }

    /**
     * Runs on the Timer thread. Only while the fragment is alive, attached and in live mode does
     * it post the styled hint to the UI thread and cancel the timer, so the hint is set once.
     * Exceptions thrown here are printed and swallowed.
     */
    private fun showNotFoundMessage() {
        try {


            if (!wasDestroyed && context != null && activity != null && !inSinglePhotoMode) {
                activity?.runOnUiThread {
                    // The text is the scan hint, a newline, then the not-found sentence.
                    val s = SpannableStringBuilder(getString(R.string.scan_hint) + "\n" +   getString(R.string.We_cant_find_anything_wrong_with_this))
                    lbPlaceholder?.text = context?.let {
                        val spankBuilder = SpankBuilder(it, s)
                        val content = spankBuilder.content

                        // The whole text is black, 16dp and bold
                        val paragraph: SpankSection = SpankParagraph(content, Paragraph(0, content.length - 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        paragraph.foregroundColor(Color.BLACK)
                        paragraph.absoluteSizeDP(16)
                        paragraph.bold()

                        // The "nothing found" sentence gets a softer color
                        val notFoundText = getString(R.string.We_cant_find_anything_wrong_with_this)
                        // indexOf takes the first occurrence, so if the scan hint contained the
                        // same sentence, the color would land inside the hint. Example: with a
                        // 20-character hint, start is 21.
                        val start = content.indexOf(notFoundText)
                        if (start == -1) {
                            throw IllegalStateException("Couldn't found $notFoundText in $content")
                        }
                        // Uses the same end-inclusive convention as the paragraph above, so the
                        // end is start + length - 1.
                        SpankSection(content, start, start + notFoundText.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            .foregroundColor(ContextCompat.getColor(spankBuilder.context, R.color.verySoft))

                        spankBuilder.build()
                    }
                }

                // Timer.cancel may be called from inside its own task; the current run is then the
                // last one.
                timer?.cancel()
                timer = null
            }

        } catch (e: Exception) {

            e.printStackTrace()
        }


    }


    /**
     * Example: ROTATION_0 maps to 90, and with a sensor at 90 the result is (90 + 90 + 270) % 360
     * = 90. ROTATION_90 maps to 0, giving (0 + 90 + 270) % 360 = 0.
     */
    private fun getOrientation(rotation: Int): Int {

        return (ORIENTATIONS.get(rotation) + mSensorOrientation + 270) % 360

    }


    /**
     * Builds the Finder with the current cosmeticType and the helpers, then binds the views. The
     * screen starts in live mode: Save disabled, info hidden, the video button disabled and dimmed
     * to alpha 130, the photo button enabled. altDimention is read here, before onResume opens the
     * camera.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        finder = Finder(context!!, cosmeticType, "")
        databaseHelper = DatabaseHelper(context!!)
        licenseManager = LicenseManager(context!!)
        textView = view.findViewById(R.id.textView)
        txCount = view.findViewById(R.id.txCount)
        seekBar = view.findViewById(R.id.seekBar)
        textView!!.movementMethod = ScrollingMovementMethod()

        btSave = view.findViewById(R.id.btSave)
        btInfo = view.findViewById(R.id.btInfo)
        lbPlaceholder = view.findViewById(R.id.lbPlaceholder)


        mTextureView = view.findViewById<View>(R.id.texture) as AutoFitTextureView

        btSave!!.isEnabled = false

        btSave!!.setOnClickListener {
            showSaveDialog()
        }


        // setUpCameraOutputs reads this flag when choosing the preview size.
        altDimention = SecurePreferences.getBooleanValue(context!!, "altDimention", false)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar2)


        imgPhotoMode = view.findViewById(R.id.imgPhotoMode)
        imgVideoMode = view.findViewById(R.id.imgVideoMode)
        imgPreview = view.findViewById(R.id.imgPreview)
        pbRecognize = view.findViewById(R.id.pbRecognize)



        pbRecognize?.visibility = View.INVISIBLE
        imgPreview?.visibility = View.INVISIBLE
        imgPhotoMode?.isEnabled = true
        imgVideoMode?.isEnabled = false


        imgVideoMode?.imageAlpha = 130
        imgPhotoMode?.setOnClickListener {

            switchToPhotoMode()
        }

        imgVideoMode?.setOnClickListener {
            switchToVideoMode()
        }


        toolbar.setNavigationIcon(R.drawable.scan_toolbar)

        btInfo!!.visibility = View.INVISIBLE

        btInfo!!.setOnClickListener {
            // Saves a record named "temporary" with the extra flag set, then opens Information
            // for it.
            databaseHelper?.saveScanItem(
                "temporary",
                "",
                finder!!.foundIngridients,
                finder!!.foundCgNotAproved,
                finder!!.foundCgCaution,
                finder!!.foundCgAprowedWax,
                cosmeticType,
                true,
                InformationOpenLambda(this)
            )
        }


    }

    /**
     * Stops frame recognition through inSinglePhotoMode while the camera stays open, disables
     * zoom, enables both mode buttons so the user can switch back, then goes to the gallery picker
     * after a permission check.
     */
    private fun switchToPhotoMode() {

        inSinglePhotoMode = true
        seekBar?.isEnabled = false

        imgPhotoMode?.isEnabled = true
        imgPhotoMode?.imageAlpha = 255
        imgVideoMode?.isEnabled = true
        imgVideoMode?.imageAlpha = 255

        showPictureDialog()

    }

    /**
     * Posted to the UI thread. It clears the single-photo state and selectedURI, shows the live
     * preview again and re-enables zoom, which restarts recognition on the next frame.
     */
    private fun switchToVideoMode() {

        activity?.runOnUiThread {

            imgPhotoMode?.isEnabled = true
            imgVideoMode?.isEnabled = false

            imgPhotoMode?.imageAlpha = 255
            imgVideoMode?.imageAlpha = 130



            inSinglePhotoMode = false

            singlePhotoWasSelected = false
            mTextureView?.visibility = View.VISIBLE
            imgPreview?.visibility = View.INVISIBLE
            seekBar?.isEnabled = true
            selectedURI = null

        }


    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_camera2_basic, container, false)
    }

    private var altDimention = false

    var databaseHelper: DatabaseHelper? = null

    private var textView: TextView? = null

    internal var seekBar: SeekBar? = null

    private var btSave: Button? = null


    private var btInfo: FloatingActionButton? = null

    private var lbPlaceholder: TextView? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


    /**
     * wasDestroyed is set before the timer is cancelled, so a tick that is already running skips
     * the UI work.
     */
    override fun onDestroy() {
        wasDestroyed = true
        super.onDestroy()
        timer?.let {
            it.cancel()
            timer = null
        }
    }


    override fun onResume() {

        super.onResume()
        // The handler has to exist before openCamera passes it to CameraManager.
        startBackgroundThread()



        // When the screen is turned off and turned back on, the SurfaceTexture is already
        // available, and "onSurfaceTextureAvailable" will not be called. In that case, we can open
        // a camera and start preview from here (otherwise, we wait until the surface is ready in
        // the SurfaceTextureListener).
        if (mTextureView!!.isAvailable) {
            openCamera(mTextureView!!.width, mTextureView!!.height)
        } else {
            mTextureView!!.surfaceTextureListener = mSurfaceTextureListener
        }
    }

    override fun onPause() {
        // The camera is closed first because closeCamera waits for a permit that onOpened releases
        // on the background thread; stopping the thread first could leave a pending open unable to
        // release it.
        closeCamera()
        stopBackgroundThread()
        super.onPause()
    }


    /**
     * The last picked image. When the picker later returns nothing, it is decoded again and shown.
     */
    private var selectedURI: Uri? = null

    /**
     * On API 33 and above this is READ_MEDIA_IMAGES; below that it is read and write external
     * storage. It is always requested together with CAMERA.
     */
    private val readImagePermission =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES
        ) else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    internal var imgPhotoMode: ImageView? = null
    internal var imgVideoMode: ImageView? = null
    private var imgPreview: ImageView? = null
    internal var pbRecognize: ProgressBar? = null
    /**
     * True once a gallery image decoded successfully; it decides how an empty picker result is
     * handled.
     */
    private var singlePhotoWasSelected = false
    /**
     * True from switchToPhotoMode until switchToVideoMode. While true, frames are not recognized
     * and the not-found hint is not shown.
     */
    private var inSinglePhotoMode = false
    /**
     * Request code matched in onActivityResult.
     */
    private val GALLERY = 1

    /**
     * Uses the same all-or-nothing permission check as openCamera; when permissions are missing it
     * requests them and does not open the picker.
     */
    private fun showPictureDialog() {


        val didGrantCameraPermission =
            arrayOf(Manifest.permission.CAMERA, *readImagePermission).all {
                ContextCompat.checkSelfPermission(
                    activity!!, it
                ) == PackageManager.PERMISSION_GRANTED
            }

        if (!didGrantCameraPermission) {
            requestExtraCameraPermission()
            return
        }

        choosePhotoFromGallary()
    }

    /**
     * The picked image comes back through onActivityResult with request code GALLERY.
     */
    fun choosePhotoFromGallary() {
        val galleryIntent = Intent(
            Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        startActivityForResult(galleryIntent, GALLERY)
    }


    /**
     * With a picked image, it decodes it (ImageDecoder on API 28 and above, MediaStore below),
     * shows it with a spinner and locks both mode buttons. 500 ms later it decodes again and
     * recognizes the image. Without image data, it returns to live mode if nothing was picked
     * before, or redisplays the earlier pick. resultCode is not checked; a cancel arrives with
     * null data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {


        if (requestCode == GALLERY && data?.data != null) {

            val uriToUse = data.data

            try {


                val bitmap = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    val source: ImageDecoder.Source = ImageDecoder.createSource(activity!!.contentResolver, uriToUse!!)
                    ImageDecoder.decodeBitmap(source)
                } else {
                    MediaStore.Images.Media.getBitmap(activity!!.contentResolver, uriToUse)
                }


                selectedURI = uriToUse

                if (bitmap != null) {

                    singlePhotoWasSelected = true


                    imgPhotoMode?.isEnabled = false
                    imgVideoMode?.isEnabled = false

                    imgPhotoMode?.imageAlpha = 130
                    imgVideoMode?.imageAlpha = 130

                    activity?.runOnUiThread {
                        mTextureView?.visibility = View.INVISIBLE

                        pbRecognize?.visibility = View.VISIBLE
                        imgPreview?.visibility = View.VISIBLE


                        imgPreview?.setImageBitmap(bitmap)
                    }

                    // A Handler without a looper argument binds to the current thread, the main
                    // thread here.
                    Handler().postDelayed({

                        // Cleared so that a frame recognition still marked as running does not
                        // cause this photo to be dropped.
                        recognisionInProgress = false

                        var bitmap = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                            val source: ImageDecoder.Source = ImageDecoder.createSource(activity!!.contentResolver, uriToUse!!)
                            ImageDecoder.decodeBitmap(source)
                        } else {
                            MediaStore.Images.Media.getBitmap(activity!!.contentResolver, uriToUse)
                        }
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P)
                            // On API 28 and above the decoded image is copied to a mutable RGB_565
                            // bitmap before recognition.
                            bitmap = bitmap?.copy(Bitmap.Config.RGB_565, true)

                        bitmap?.let {
                            recognizeBitmap(it, RecognitionDoneLambda(this))
                        }
                    }, 500)

                } else {
                    showToast(getString(R.string.Something_goes_wrong_please_try_again_later))
                    activity?.runOnUiThread {
                        pbRecognize?.visibility = View.INVISIBLE
                    }

                }
            } catch (e: IOException) {

                // Only IOException from decoding is caught here.
                showToast(getString(R.string.Something_goes_wrong_please_try_again_later))
                e.printStackTrace()
            }


        } else {

            if (!singlePhotoWasSelected) {
                switchToVideoMode()
            } else if (singlePhotoWasSelected) {
                activity?.runOnUiThread {

                    if (selectedURI != null) {
                        var bitmap = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                            val source: ImageDecoder.Source = ImageDecoder.createSource(activity!!.contentResolver, selectedURI!!)
                            ImageDecoder.decodeBitmap(source)
                        } else {
                            MediaStore.Images.Media.getBitmap(activity!!.contentResolver, selectedURI)
                        }

                        bitmap?.let {
                            mTextureView?.visibility = View.INVISIBLE
                            pbRecognize?.visibility = View.INVISIBLE
                            imgPreview?.visibility = View.VISIBLE
                            imgPreview?.setImageBitmap(bitmap)
                        }

                    }

                }
            }


        }

    }

    /**
     * If any permission needs a rationale, ConfirmationDialog explains it and asks again or
     * finishes the activity; otherwise the system request is made directly.
     */
    private fun requestExtraCameraPermission() {
        val permissions = arrayOf(Manifest.permission.CAMERA, *readImagePermission)
        var shouldShowRequestPermissionRationale = false
        permissions.forEach {
            if (shouldShowRequestPermissionRationale(it)) {
                shouldShowRequestPermissionRationale = true
            }
        }
        if (shouldShowRequestPermissionRationale) {
            ConfirmationDialog().show(childFragmentManager, FRAGMENT_DIALOG)
        } else {
            requestPermissions(permissions, REQUEST_CAMERA_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {

        // Any denial shows an error whose OK finishes the activity.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.contains(PackageManager.PERMISSION_DENIED)) {
            ErrorDialog.newInstance(getString(R.string.Camera_permissions_required))
                .show(childFragmentManager, FRAGMENT_DIALOG)
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
        }
    }

    /**
     * A single converter used by every recognizeBitmap call on this fragment.
     */
    private val bytesConverter = Converter()

    companion object {

        /**
         * Conversion from screen rotation to JPEG orientation.
         */
        private val ORIENTATIONS = SparseIntArray()

        init {
            ORIENTATIONS.append(Surface.ROTATION_0, 90)
            ORIENTATIONS.append(Surface.ROTATION_90, 0)
            ORIENTATIONS.append(Surface.ROTATION_180, 270)
            ORIENTATIONS.append(Surface.ROTATION_270, 180)
        }

        private const val STATE_PREVIEW = 0

        // Shared by requestExtraCameraPermission, ConfirmationDialog and
        // onRequestPermissionsResult.
        private const val REQUEST_CAMERA_PERMISSION = 1
        // Tag used for every dialog shown on childFragmentManager.
        private const val FRAGMENT_DIALOG = "dialog"
        private const val TAG = "Camera2BasicFragment"


        // Keeps sizes within the limits whose height equals width * h / w in integer math, meaning
        // the same aspect ratio. It returns the smallest that covers the view, otherwise the
        // largest smaller one, otherwise choices[0]. Example: aspect 4000x3000, view 1440x1080,
        // limits 1920x1080 and choices 1920x1440, 1440x1080, 640x480. 1920x1440 is too tall;
        // 1440x1080 covers the view and is returned; 640x480 is only a fallback.
        fun chooseOptimalSize(
            choices: Array<Size>,
            textureViewWidth: Int,
            textureViewHeight: Int,
            maxWidth: Int,
            maxHeight: Int,
            aspectRatio: Size
        ): Size {

            val bigEnough = ArrayList<Size>()
            val notBigEnough = ArrayList<Size>()
            val w = aspectRatio.width
            val h = aspectRatio.height
            for (option in choices) {
                if (option.width <= maxWidth && option.height <= maxHeight &&
                    option.height == option.width * h / w) {
                    if (option.width >= textureViewWidth && option.height >= textureViewHeight) {
                        bigEnough.add(option)
                    } else {
                        notBigEnough.add(option)
                    }
                }
            }


            if (bigEnough.size > 0) {
                return Collections.min(bigEnough, CompareSizesByArea())
            } else if (notBigEnough.size > 0) {
                return Collections.max(notBigEnough, CompareSizesByArea())
            } else {
                Log.e(TAG, "Couldn't find any suitable preview size")
                return choices[0]
            }
        }

        // Limits applied in setUpCameraOutputs after swapping to sensor orientation.
        val MAX_PREVIEW_WIDTH = 1920
        val MAX_PREVIEW_HEIGHT = 1080
        fun newInstance(): Camera2BasicFragment {
            return Camera2BasicFragment()
        }

    }

    /**
     * Orders sizes by pixel area. Widening to Long before multiplying keeps large sizes from
     * overflowing Int. Example: 1920x1080 against 1280x720 gives 1.
     */
    class CompareSizesByArea : Comparator<Size> {

        override fun compare(lhs: Size, rhs: Size): Int {
            return java.lang.Long.signum(lhs.width.toLong() * lhs.height - rhs.width.toLong() * rhs.height)
        }

    }

    /**
     * Every error dialog finishes the host activity when OK is pressed, so any error shown through
     * it ends the screen.
     */
    class ErrorDialog : DialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val activity = activity
            return AlertDialog.Builder(activity)
                .setMessage(arguments!!.getString(ARG_MESSAGE))
                .setPositiveButton(
                    android.R.string.ok
                ) { dialogInterface, i -> activity!!.finish() }
                .create()
        }

        companion object {

            private val ARG_MESSAGE = "message"

            /**
             * The message travels in the arguments bundle, which a fragment keeps when it is
             * recreated.
             */
            fun newInstance(message: String): ErrorDialog {
                val dialog = ErrorDialog()
                val args = Bundle()
                args.putString(ARG_MESSAGE, message)
                dialog.arguments = args
                return dialog
            }
        }

    }

    /**
     * Shown through childFragmentManager, so parentFragment is the camera fragment. OK re-requests
     * through it so the result reaches its onRequestPermissionsResult, and Cancel finishes the
     * activity. With any other parent, both buttons only close the dialog.
     */
    class ConfirmationDialog : DialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val parent = parentFragment as? Camera2BasicFragment
            return AlertDialog.Builder(activity)
                .setMessage(R.string.Camera_permissions_required)
                .setPositiveButton(android.R.string.ok) { dialog, which ->
                    parent?.requestPermissions(
                        arrayOf(Manifest.permission.CAMERA, *parent.readImagePermission),
                        REQUEST_CAMERA_PERMISSION
                    )
                }
                .setNegativeButton(android.R.string.cancel) { dialog, which ->
                    parent?.activity?.finish()
                }
                .create()
        }

    }

    /**
     * A Runnable that passes a camera Image to finder.recognize on the thread that runs it.
     */
    private class ImageRecognizerTask(
        private val mImage: Image,
        private val finder: Finder,
        private val onComplete: (Spanned) -> Unit
    ) :
        Runnable {

        override fun run() {
            finder.recognize(mImage, onComplete)
        }


    }

    /**
     * A Runnable that passes a Bitmap to finder.recognize, with no error callback.
     */
    private class BitmapRecognizerTask(
        private val bitmap: Bitmap,
        private val finder: Finder,
        private val onComplete: (Spanned) -> Unit
    ) :
        Runnable {

        override fun run() {
            finder.recognize(bitmap, onComplete)
        }


    }

    /**
     * Posted by recognizeBitmap to the background handler. It hands the bitmap, the wrapped bytes
     * and both callbacks to finder.recognize on that thread.
     */
    private class BufferRecognizerTask(
        private val bitmap: Bitmap,
        private val buffer: ByteBuffer,
        private val finder: Finder,
        private val onComplete: (Spanned) -> Unit, private var onError: (String?) -> Unit
    ) :
        Runnable {

        override fun run() {
            finder.recognize(bitmap, buffer, onComplete, onError)
        }


    }

}
