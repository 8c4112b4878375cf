/*
 * Shows a live camera preview inside an on-screen card frame, captures one still JPEG, crops it to
 * the area under that frame and saves it in the app's external pictures folder. Permission checks
 * come first, through handlePermissions and the launchers, and only once both are granted does
 * handleListener wire up the scan button. onResume starts a background HandlerThread and opens the
 * first listed camera once the TextureView is ready, and stateCallback then starts the repeating
 * preview. A scan press runs takePicture, which creates the file and a new capture session with an
 * ImageReader; readerListener crops and writes on its own thread, then on the main thread closes
 * the camera, appends the path to the parent CardListFragment's temporary model and shows the
 * preview screen. cameraDevice, file, mBackgroundHandler and binding are shared across these
 * steps, so the camera must be open and the background handler must exist before takePicture runs.
 */
package com.rentatro.inc.lifeatwork.modules.idcard.addcard

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.Image
import android.media.ImageReader
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.provider.Settings
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.common.utils.ButtonUtils
import com.rentatro.inc.lifeatwork.common.utils.progress.ProgressBarUtils
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.databinding.ActivityScanCardBinding
import com.rentatro.inc.lifeatwork.modules.idcard.cardhistory.CardListFragment
import com.rentatro.inc.lifeatwork.modules.idcard.managecard.preview.PreviewScanCardFragment
import com.rentatro.inc.lifeatwork.modules.idcard.managecard.save.SaveCardFragment
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer
import kotlin.math.roundToInt

class ScanCardFragment : BaseFragment(), TextureView.SurfaceTextureListener, IHeaderIconsClick {

    companion object {
        /**
         * Looked up by display rotation in takePicture to set JPEG_ORIENTATION; a SparseIntArray
         * returns 0 for any key it holds no entry for.
         */
        private val ORIENTATIONS = SparseIntArray()

        /**
         * Holds the instance made by the latest getInstance call; each call replaces it.
         */
        private lateinit var scanCardFragment: ScanCardFragment

        /**
         * Builds a new fragment on every call rather than reusing the stored one.
         */
        fun getInstance(): Fragment {
            scanCardFragment = ScanCardFragment()
            return scanCardFragment
        }

        /**
         * Maps screen density to a factor that readerListener uses to shift the crop's top and
         * height; 1.0 means the crop is used as mapped. Density 4 and up gives 0.7, 2 up to 4
         * gives 1.0, 1.5 up to 2 gives 0.7, 1.0 up to 1.5 gives 0.5, and below 1.0 gives 1.0, so
         * 2.625 returns 1.0 and 1.5 returns 0.7.
         */
        fun getDensityName(context: Context): Float {
            val density = context.resources.displayMetrics.density.toDouble()
            if (density >= 4.0) {
                return 0.7f
            }
            if (density >= 3.0) {
                return 1.0f
            }
            if (density >= 2.0) {
                return 1.0f
            }
            if (density >= 1.5) {
                return 0.7f
            }
            return if (density >= 1.0) {
                0.5f
            } else 1.0f

        }
    }

    lateinit var binding: ActivityScanCardBinding
    /**
     * The repeating preview session, set in createCameraPreview's onConfigured and used by
     * updatePreview.
     */
    private lateinit var cameraCaptureSessions: CameraCaptureSession
    private lateinit var cameraDevice: CameraDevice
    private lateinit var cameraManager: CameraManager
    private lateinit var captureRequestBuilder: CaptureRequest.Builder
    private lateinit var customAlertDialog: CustomAlertDialog
    private lateinit var imageReader: ImageReader
    /**
     * Bound to mBackgroundThread's looper; camera callbacks, the capture and the ImageReader
     * listener are all delivered on it.
     */
    lateinit var mBackgroundHandler: Handler
    private lateinit var mBackgroundThread: HandlerThread
    lateinit var progressBarUtils: ProgressBarUtils
    /**
     * Set by takePicture before the capture starts; readerListener writes the JPEG into it and
     * hands on its absolute path.
     */
    lateinit var file: File

    val captureListener = object : CameraCaptureSession.CaptureCallback() {

        override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
            super.onCaptureCompleted(session, request, result)
            // The file is written on the thread started in readerListener, not here. That thread
            // closes the camera and passes the path on to the preview screen once the write ends.
        }
    }

    /**
     * Runs on mBackgroundHandler's thread when the single-image reader has a frame, and moves the
     * decode, rotate, crop and write onto a new plain Thread, off both the main thread and the
     * camera handler thread.
     */
    private val readerListener = object : ImageReader.OnImageAvailableListener {
        override fun onImageAvailable(reader: ImageReader) {
            Thread {
                var image: Image? = null
                var saved = false
                try {
                    // If no image is ready this is null and the next line throws; the catch below
                    // takes it, so saved stays false and the preview restarts.
                    image = reader.acquireLatestImage()
                    val buffer: ByteBuffer = image.planes[0].buffer
                    val bytes = ByteArray(buffer.capacity())
                    buffer.get(bytes)
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    val matrix = Matrix()
                    // A quarter turn, so a frame decoded as width by height becomes height by
                    // width before the frame mapping below.
                    matrix.setRotate(90f)
                    val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                    if (rotatedBitmap != null) {
                        // Map the on-screen card frame onto the captured bitmap's coordinates
                        val widthRatio = rotatedBitmap.width.toFloat() / binding.llPreview.width
                        val heightRatio = rotatedBitmap.height.toFloat() / binding.llPreview.height
                        val left = binding.viewCard.left
                        val top = binding.viewCard.top
                        val width = binding.viewCard.width
                        val height = binding.viewCard.height
                        // Example: a rotated bitmap 1080 wide over an llPreview 720 wide gives
                        // widthRatio 1.5, so a card left of 40 and width of 640 map to cropLeft 60
                        // and cropWidth 960.
                        val cropLeft = (left * widthRatio).roundToInt()
                        val cropTop = (top * heightRatio).roundToInt()
                        val cropWidth = (width * widthRatio).roundToInt()
                        val cropHeight = (height * heightRatio).roundToInt()
                        // Only a box that fits inside the bitmap on its right and bottom edges is
                        // cropped; otherwise nothing is saved and the preview is restored.
                        if (cropLeft + cropWidth <= rotatedBitmap.width && cropTop + cropHeight <= rotatedBitmap.height) {
                            val densityFactor = getDensityName(requireContext())
                            // With a factor other than 1.0 the top is divided and the height
                            // multiplied: factor 0.7, cropTop 200 and cropHeight 500 give top 285
                            // and height 350. If that shifted box runs past the bitmap,
                            // createBitmap throws IllegalArgumentException and the catch takes it.
                            val croppedBitmap: Bitmap = if (densityFactor == 1.0f) {
                                Bitmap.createBitmap(rotatedBitmap, cropLeft, cropTop, cropWidth, cropHeight)
                            } else {
                                Bitmap.createBitmap(
                                    rotatedBitmap, cropLeft, (cropTop / densityFactor).toInt(),
                                    cropWidth, (cropHeight * densityFactor).toInt()
                                )
                            }
                            // Scales the slice back to the mapped size, so with factor 0.7 the
                            // 350-row slice is stretched back to 500 rows.
                            val scaledBitmap = Bitmap.createScaledBitmap(croppedBitmap, cropWidth, cropHeight, true)
                            save(scaledBitmap)
                            // Set only after save returned without throwing, so the main-thread
                            // step below sees a finished file.
                            saved = true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs on success and on failure, freeing the reader's only image slot.
                    image?.close()
                }
                // Closing the camera and the fragment transactions must run on the main thread.
                Handler(Looper.getMainLooper()).post {
                    progressBarUtils.dismiss()
                    if (!saved) {
                        // Nothing was written: the camera stays open, and the preview and the scan
                        // button come back for another try.
                        if (isResumed) createCameraPreview()
                        return@post
                    }
                    // Releases the device and reader before leaving the scan screen.
                    closeCamera()
                    if (parentFragment is CardListFragment) {
                        val bundle = Bundle()
                        // The path is appended before the preview fragment is added, so the model
                        // already holds it then; the bundle passed along stays empty.
                        checkAndAddImagesInModel(file.absolutePath)
                        (parentFragment as CardListFragment).manageAddFragment(PreviewScanCardFragment.getInstance(), bundle)
                    }
                }
            }.start()
        }

        // Writes at JPEG quality 100. The stream is flushed and closed in finally even when
        // compress throws, and an exception from opening the file reaches the catch in the reader
        // thread.
        @Throws(IOException::class)
        private fun save(bitmap: Bitmap) {
            var output: OutputStream? = null
            try {
                output = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output)
            } finally {
                if (output != null) {
                    output.flush()
                    output.close()
                }
            }
        }
    }

    /**
     * Copies the parent's current imagePath entries into a new list, appends link and assigns the
     * list back, so earlier paths keep their order and the new one is last: [front] becomes
     * [front, back]. Duplicate paths are not filtered out.
     */
    fun checkAndAddImagesInModel(link: String) {
        val linkArray: ArrayList<String> = arrayListOf()
        try {
            if ((parentFragment as CardListFragment).tempBenefitCardEntryModel.imagePath.size > 0) {
                linkArray.addAll((parentFragment as CardListFragment).tempBenefitCardEntryModel.imagePath)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        linkArray.add(link)
        (parentFragment as CardListFragment).tempBenefitCardEntryModel.imagePath = linkArray
    }

    private fun checkCameraPermission(): Boolean {
        val result = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
        return result == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks READ_MEDIA_IMAGES on API 33 and above and READ_EXTERNAL_STORAGE below that, the same
     * choice requestStoragePermission makes.
     */
    private fun checkMediaPermission(): Boolean {
        val permissionString =if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        return ContextCompat.checkSelfPermission(requireContext(), permissionString) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The isInitialized checks make a call before the camera or reader ever existed do nothing
     * instead of throwing UninitializedPropertyAccessException.
     */
    fun closeCamera() {
        if (::cameraDevice.isInitialized) {
            cameraDevice.close()
        }
        if (::imageReader.isInitialized) {
            imageReader.close()
        }
    }

    /**
     * Only called from stateCallback, right after cameraDevice has been assigned there.
     */
    private fun closeCameraDevice() {
        cameraDevice.close()
    }

    /**
     * Shows the scan button after one second, sizes the texture buffer to llPreview and builds an
     * auto-mode preview request aimed only at the texture. Also called after a failed save,
     * because takePicture's capture session replaced the earlier preview session.
     */
    private fun createCameraPreview() {
        try {
            Handler(Looper.getMainLooper()).postDelayed({
                ButtonUtils.visibleButton(binding.viewBottom.btnScan)
            }, 1000)
            val texture = binding.tvCamera.surfaceTexture!!
            texture.setDefaultBufferSize(binding.llPreview.width, binding.llPreview.height)
            val surface = Surface(texture)
            captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
            captureRequestBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
            captureRequestBuilder.addTarget(surface)
            // A null handler delivers the session callbacks on the calling thread's looper.
            cameraDevice.createCaptureSession(listOf(surface),
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
                        // Stored before updatePreview runs, since updatePreview reads this field.
                        cameraCaptureSessions = cameraCaptureSession
                        try {
                            updatePreview()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
                        Toast.makeText(context, getString(R.string.configuration_change), Toast.LENGTH_SHORT).show()
                    }
                }
                , null)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * The name is the app name, the millisecond time, a dot, a number generated by createTempFile
     * and the suffix from R.string.txt_format, so two captures in the same millisecond still get
     * different files.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp: String = System.currentTimeMillis().toString()
        val imageFileName = getString(R.string.app_name) + timeStamp
        val storageDir: File = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        if (!storageDir.exists()) {
            storageDir.mkdirs()
        }
        return File.createTempFile(imageFileName + ".", getString(R.string.txt_format), storageDir)
    }

    /**
     * Keeps viewTop sized to the card on every layout pass and wires the scan and cancel buttons;
     * called only once both permissions are granted.
     */
    private fun handleListener() {
        binding.tvCamera.surfaceTextureListener = this@ScanCardFragment
        binding.viewCard.viewTreeObserver.addOnGlobalLayoutListener { setDefaultHeightAndWidth() }
        binding.viewBottom.btnScan.setOnClickListener {
            // The button is hidden for the capture and re-enabled after three seconds, however the
            // capture ends.
            ButtonUtils.hideButton(binding.viewBottom.btnScan)
            Handler(Looper.getMainLooper()).postDelayed({
                ButtonUtils.enableButton(binding.viewBottom.btnScan)
            }, 3000)
            if (cameraDevice == null) {
                return@setOnClickListener
            }
            try {
                // Replaces mBackgroundThread and mBackgroundHandler with a fresh thread, so this
                // capture's callbacks and readerListener run there.
                startBackgroundThread()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            progressBarUtils.show()
            takePicture()
        }
        // Before the front is scanned this button is invisible; afterwards it reads as skip and
        // moves on to SaveCardFragment.
        binding.viewBottom.tvCancel.setOnClickListener {
            if (parentFragment is CardListFragment) {
                (parentFragment as CardListFragment).manageAddFragment(SaveCardFragment.getInstance(), null)
            }
        }
    }

    /**
     * Camera permission is checked first, then media permission. Each launcher result calls back
     * here, so this repeats until both are granted or a denial shows the settings alert.
     */
    private fun handlePermissions() {
        if (checkCameraPermission()) {
            if (checkMediaPermission()) {
                handleListener()
            } else {
                requestStoragePermission()
            }
        } else {
            requestCameraPermission()
        }
    }

    /**
     * True once the parent model holds at least one path, so a second visit to this screen scans
     * the back.
     */
    private fun isFrontScanned(): Boolean {
        return (parentFragment as CardListFragment).tempBenefitCardEntryModel.imagePath.size > 0
    }

    /**
     * Opens the first id in cameraIdList, with stateCallback delivered on the main looper. CAMERA
     * and WRITE_EXTERNAL_STORAGE are requested with code 200 only when both checks fail, and that
     * answer arrives in onRequestPermissionsResult.
     */
    private fun openCamera() {
        try {
            val cameraId: String = cameraManager.cameraIdList[0]
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), 200
                )
                return
            }
            cameraManager.openCamera(cameraId, stateCallback, null)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    private fun requestCameraPermission() {
        permissionCameraLauncher.launch(Manifest.permission.CAMERA)
    }

    private fun requestStoragePermission() {
        val permissionString = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        permissionStorageLauncher.launch(permissionString)
    }

    /**
     * Colours the scan button and outlines the cancel button using the "buttonsColor" branding
     * key.
     */
    private fun setBrandingColor() {
        with(BrandingViews(context)) {
            handleButtonColor(binding.viewBottom.btnScan, "buttonsColor")
            handleOutlineButton(binding.viewBottom.tvCancel, "buttonsColor")
        }
    }

    private fun setDefaultHeightAndWidth() {
        // Example: with the card 240 px below its parent's top, viewTop becomes full width and 240
        // px tall; on the next pass the heights match and nothing is set.
        val top = binding.viewTop
        val card = binding.viewCard
        // Height comes from the card's current top, so it stays correct on every layout pass; it is
        // set only when it changes, since each set lays the screen out again.
        if (top.layoutParams.height != card.top)
        top.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, card.top)
    }

    @SuppressLint("SetTextI18n")
    private fun setDefaultValue() {
        val isFrontScanned = isFrontScanned()
        if (!isFrontScanned) {
            binding.viewBottom.btnScan.text = getString(R.string.scan_front)
            binding.viewBottom.tvCancel.visibility = View.INVISIBLE
        } else {
            binding.viewBottom.btnScan.isClickable = true
            binding.viewBottom.btnScan.text = getString(R.string.scan_back)
            binding.viewBottom.tvCancel.text = getString(R.string.skip)
        }
    }

    /**
     * Shows the alert only when getPermissionDeniedMessageFragment returns a message; when it
     * returns null, nothing is shown. The left button cancels the whole card-scan flow and the
     * right button opens the app's settings page.
     */
    private fun showPermissionAlertSetting() {
        val deniedMessage = getPermissionDeniedMessageFragment()
        if (deniedMessage != null) {
            showAlert(getString(R.string.error), "$deniedMessage ${getString(R.string.scan_card_permission_message)}", getString(R.string.cancel),
                getString(
                    R.string.gotoSetting
                ),
                object : CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomLeftButton() {
                        (activity as MainActivity).cancelAllCardScanTransaction()
                    }

                    override fun onClickCustomRightButton() {
                        openAppPermissionActivityForResult()
                    }
                })
        }

    }

    /**
     * Starts a new HandlerThread on every call; it must run before updatePreview or takePicture
     * use mBackgroundHandler, and it is called from onResume and on every scan press.
     */
    private fun startBackgroundThread() {
        mBackgroundThread = HandlerThread("Camera Background")
        mBackgroundThread.start()
        mBackgroundHandler = Handler(mBackgroundThread.looper)
    }

    /**
     * quitSafely lets already queued messages run, and join then waits for the thread to end.
     */
    private fun stopBackgroundThread() {
        mBackgroundThread.quitSafely()
        try {
            mBackgroundThread.join()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

    }

    /**
     * Builds a JPEG ImageReader sized to llPreview that holds one image, and a new session over
     * the reader and the texture. The still request targets only the reader, so the preview
     * freezes during capture. Creating this session replaces the preview session.
     */
    private fun takePicture() {
        try {
            val reader = ImageReader.newInstance(binding.llPreview.width, binding.llPreview.height, ImageFormat.JPEG, 1)
            val outputSurfaces: MutableList<Surface> = ArrayList(2)
            outputSurfaces.add(reader.surface)
            val texture = binding.tvCamera.surfaceTexture
            outputSurfaces.add(Surface(texture))
            val captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            captureBuilder.addTarget(reader.surface)
            captureBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
            val rotation = requireActivity().windowManager.defaultDisplay.rotation
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, ORIENTATIONS[rotation])
            try {
                // The file must exist before the capture runs, because readerListener writes to
                // file and then passes its path on.
                file = createImageFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Attached before the session exists, so the frame produced by the capture in
            // onConfigured reaches readerListener.
            reader.setOnImageAvailableListener(readerListener, mBackgroundHandler)
            cameraDevice.createCaptureSession(outputSurfaces, object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    try {
                        // One still capture on mBackgroundHandler; the JPEG then arrives through
                        // the reader, not through captureListener.
                        session.capture(captureBuilder.build(), captureListener, mBackgroundHandler)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                }
            }, mBackgroundHandler)
        } catch (e: CameraAccessException) {
            // Removes the progress indicator shown by the scan button when the camera cannot be
            // reached.
            progressBarUtils.dismiss()
            e.printStackTrace()
        }
    }

    /**
     * The repeating request keeps frames flowing to the texture until the session is replaced or
     * closed; no per-frame callback is used.
     */
    private fun updatePreview() {
        try {
            cameraCaptureSessions.setRepeatingRequest(captureRequestBuilder.build(), null, mBackgroundHandler)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Hides the bottom navigation while this screen is shown; onDestroyView shows it again.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null) {
            (activity as MainActivity).hideBottomNavigation()
        }
    }

    /**
     * The back icon, drawn as a cross in onCreateView, cancels the whole card-scan flow.
     */
    override fun onClickBack() {
        (activity as MainActivity).cancelAllCardScanTransaction()
    }

    override fun onClickChat() {
        (activity as MainActivity).handleChatListener()
    }

    /**
     * binding is inflated before anything touches views, and the scan button stays hidden until
     * createCameraPreview shows it. handlePermissions may start permission requests from here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActivityScanCardBinding.inflate(layoutInflater)
        progressBarUtils = ProgressBarUtils(requireContext())
        binding.viewCard.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        binding.viewCard.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        cameraManager = requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        setHeader(binding.includeHeader.llHeaderMain, getString(R.string.scan_card), this@ScanCardFragment, false, false)
        binding.includeHeader.imgBack.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.crosswit))
        binding.includeHeader.imgBack.setColorFilter(ContextCompat.getColor(requireContext(), R.color.bottom_bar), PorterDuff.Mode.MULTIPLY)
        setDefaultValue()
        ButtonUtils.hideButton(binding.viewBottom.btnScan)
        handlePermissions()
        if (showBrandingColor) {
            setBrandingColor()
        }
        return binding.root
    }

    /**
     * Uses the same permission gate as onResume, so the camera is closed only in the case where it
     * could have been opened.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (checkCameraPermission() && checkMediaPermission()) {
            closeCamera()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (activity != null) {
            (activity as MainActivity).showBottomNavigation()
        }
    }

    /**
     * Unregisters the settings launcher when the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        resultPermissionLauncher.unregister()
    }


    /**
     * onOpened stores the device before starting the preview, because createCameraPreview reads
     * cameraDevice. On disconnect or error the device is stored and then closed.
     */
    private val stateCallback: CameraDevice.StateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            cameraDevice = camera
            createCameraPreview()
        }

        override fun onDisconnected(camera: CameraDevice) {
            cameraDevice = camera
            closeCameraDevice()
        }

        override fun onError(camera: CameraDevice, error: Int) {
            cameraDevice = camera
            closeCameraDevice()
        }
    }

    /**
     * Mirrors onResume under the same permission check, so the background thread is stopped only
     * when onResume would have started it, as long as the permissions have not changed in between.
     */
    override fun onPause() {
        super.onPause()
        if (checkCameraPermission() && checkMediaPermission()) {
            ButtonUtils.hideButton(binding.viewBottom.btnScan)
            closeCamera()
            stopBackgroundThread()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Code 200 matches the request made in openCamera. Any denied entry shows the settings
        // alert; otherwise, including when grantResults is empty, the listeners are wired.
        if (requestCode == 200) {
            for (i in grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    showPermissionAlertSetting()
                    return
                }
            }
            handleListener()
        }
    }

    /**
     * After returning from settings with both permissions granted, a leftover alert is dismissed.
     * The thread starts before the camera opens, so mBackgroundHandler exists for later requests;
     * if the texture isn't ready yet, onSurfaceTextureAvailable opens the camera instead.
     */
    override fun onResume() {
        super.onResume()
        if (checkCameraPermission() && checkMediaPermission()) {
            if (::customAlertDialog.isInitialized) {
                if (customAlertDialog.isShowing) {
                    customAlertDialog.dismissDialog()
                }
            }
            startBackgroundThread()
            if (binding.tvCamera.isAvailable) {
                openCamera()
            } else {
                binding.tvCamera.surfaceTextureListener = this
            }
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        openCamera()
    }

    /**
     * Returning false tells TextureView not to release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        return false
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * Opens this app's details page in the system settings; the URI scheme comes from
     * R.string.packageString and the scheme-specific part is the package name.
     */
    fun openAppPermissionActivityForResult() {
        try {
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.fromParts(getString(R.string.packageString), requireActivity().packageName, null)
            }
            resultPermissionLauncher.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A camera grant moves on to the media check, and a denial shows the settings alert. It is
     * registered as a field initializer, so registration happens before the fragment starts, as
     * the Activity Result API requires.
     */
    private val permissionCameraLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                if (checkMediaPermission()) {
                    handlePermissions()
                } else {
                    requestStoragePermission()
                }
            } else {
                showPermissionAlertSetting()
            }
        }
    /**
     * Mirrors the camera launcher: a media grant goes back to the camera check, and a denial shows
     * the settings alert.
     */
    private val permissionStorageLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                if (checkCameraPermission()) {
                    handlePermissions()
                } else {
                    requestCameraPermission()
                }
            } else {
                showPermissionAlertSetting()
            }
        }
    /**
     * On return from settings the alert is shown again if either permission is still missing; when
     * both are granted, onResume starts the camera.
     */
    private var resultPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (!checkCameraPermission() || !checkMediaPermission()) {
                showPermissionAlertSetting()
            }
        }

}
