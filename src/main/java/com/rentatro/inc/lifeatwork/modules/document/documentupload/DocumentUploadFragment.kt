/*
 * Runs the document upload form against one of two backends chosen by AppConfiguration. "LWC" goes
 * through the Gold interactor with nexGenHeaders and Gold category codes, and "LW6" goes through
 * the other interactor with a session cookie and reference-data URLs. onViewCreated wires the
 * matching interactor, fills the spinners and asks for categories, and choosing a category loads
 * its topics. A file picked from any source ends in setSelectedFile, which checks it and holds its
 * bytes in fields; onUploadClick validates the form, and uploadDocument sends those fields.
 * Results come back through the IDocUploadViewable callbacks, which refill the lists or report the
 * upload.
 */
package com.rentatro.inc.lifeatwork.modules.document.documentupload

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.IRoutable
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.common.utils.ConnectivityUtils
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.common.utils.firebase.FirebaseUtils
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.databinding.ActivityDocumentUploadBinding
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.document.DocumentCategoryModel
import com.rentatro.inc.lifeatwork.entities.document.DocumentTopicModel
import com.rentatro.inc.lifeatwork.entities.document.DocumentUploadModel
import com.rentatro.inc.lifeatwork.entities.document.nexgen.Category
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentModelGold
import com.rentatro.inc.lifeatwork.modules.document.DocumentListFragment
import com.rentatro.inc.lifeatwork.modules.document.documentupload.nexgen.DocUploadConfiguratorGold
import com.rentatro.inc.lifeatwork.modules.document.documentupload.nexgen.DocUploadInteractorGold
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Upload screen of the document centre: the user picks a category and a topic, adds an optional
 * phone number and note, attaches one file from the camera, the photo library or the documents,
 * and sends it.
 */
class DocumentUploadFragment : BaseFragment(), IViewActionable, IDocUploadViewable,
    IHeaderIconsClick {
    /**
     * 1). Variable Declarations
     * */
    private var router: IRoutable? = null
    /**
     * Set in onViewCreated only when the configuration is LW6, and the Gold interactor below only
     * when it is LWC. Reading a lateinit property that was never set throws.
     */
    private lateinit var intractable: IDocUploadIntractable
    private lateinit var intractableGold: DocUploadInteractorGold
    private lateinit var binding: ActivityDocumentUploadBinding
    private lateinit var sharedPrefs: SharedPrefHelper
    /**
     * Gold document listing handed over in the fragment arguments; it is passed along with the
     * Gold category and topic requests.
     */
    private var docModelGold: DocumentModelGold? = null
    /**
     * Gold categories in spinner order. Spinner position p maps to goldCategories[p - 1] because
     * of the placeholder at position 0.
     */
    private var goldCategories = listOf<Category>()

    /**
     * Position 0 of both lists is an empty placeholder, which the spinner adapters draw gray.
     */
    private val categoryList = arrayListOf("")
    private val topicList = arrayListOf("")
    /**
     * Built in initializeView over categoryList and topicList themselves, so the callbacks change
     * those lists in place and then only notify.
     */
    private var categoryAdapter: CategorySpinnerAdapter? = null
    private var topicAdapter: TopicSpinnerAdapter? = null

    private var fileName: String = ""
    /**
     * Null until a file passes setSelectedFile; onUploadClick refuses to send while it is null. A
     * later file is accepted only if it passes every check, and it then replaces all five
     * attachment fields together.
     */
    private var fileBytes: ByteArray? = null
    private var fileType: String = ""
    private var isImageType = false
    /**
     * Target file of the camera photo, kept between launching the camera and handling its result.
     */
    private var cameraImageFile: File? = null

    /**
     * The launchers are fields because the Activity Result API requires registration before the
     * fragment is started. Browse and library share onPickedFile and differ only in the image
     * flag.
     */
    private val browseLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPickedFile(it, false)
        }
    private val libraryLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPickedFile(it, true)
        }
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onCameraResult(it)
        }
    /**
     * When the permission is granted, the callback continues with the same launch as the
     * already-granted path; when it is denied, it explains why the source cannot be used.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) launchCamera() else showMessage("", getString(R.string.access_camera_permission_message))
        }
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (it) launchLibrary() else showMessage("", getString(R.string.upload_document_permission_message))
        }

    /**
     * 2). Methods For Getting Data....
     * */

    private fun fetchCategoryList() {
        // The loading indicator stays up until a callback calls hideLoading.
        showLoading()
        // Only the interactor of the configuration chosen in onViewCreated exists.
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LWC") {
            val url =
                WebServiceURL.protocol + sharedPrefs.getDecryptedString("domainname") + "/" + WebServiceURL.connect + "/" + WebServiceURL.api + "/" + WebServiceURL.documentCenter + "/" + WebServiceURL.documentUploadCategories
            intractableGold.getCategoryListService(nexGenHeaders, url, docModelGold)
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LW6") {
            // The LW6 URL puts the stored client name in the path. getCategoryList is appended
            // right after it, with no separator added here.
            val url = WebServiceURL.protocol + sharedPrefs.getDecryptedString("domainname") + "/" + WebServiceURL.msrvcs + "/" + sharedPrefs.getString(
                "clintname"
            ) + WebServiceURL.getCategoryList
            intractable.getCategoryListService(SessionUtils().getCookieString(sharedPrefs), url)
        }
    }

    /**
     * The Gold request sends the category code so the presenter can keep only its topics; the LW6
     * request names the category in the reference-data path.
     */
    private fun fetchTopicList(position: Int) {
        showLoading()
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LWC") {
            val url =
                WebServiceURL.protocol + sharedPrefs.getDecryptedString("domainname") + "/" + WebServiceURL.connect + "/" + WebServiceURL.api + "/" + WebServiceURL.documentCenter + "/" + WebServiceURL.documentUploadTopics
            // position - 1 skips the placeholder: spinner position 1 is goldCategories[0].
            intractableGold.getTopicListService(
                nexGenHeaders, url, goldCategories[position - 1].category, docModelGold
            )
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LW6") {
            // Uri.encode escapes the category name so that it forms a single path segment; for
            // example, a space becomes %20 and a slash is escaped too.
            val url = WebServiceURL.protocol + sharedPrefs.getDecryptedString("domainname") + "/" + WebServiceURL.msrvcs + "/" + sharedPrefs.getString(
                "clintname"
            ) + "/" + WebServiceURL.rks + "/" + WebServiceURL.mdocUpload + "/" + Uri.encode(categoryList[position]) + "/" + WebServiceURL.refData
            intractable.getTopicListService(SessionUtils().getCookieString(sharedPrefs), url)
        }
    }

    /**
     * The phone number and note go as the phone and comment parts of the upload.
     */
    private fun uploadDocument() {
        // The spinner positions are read at send time; onUploadClick has already ensured that both
        // are above 0.
        val topic = topicList[binding.spinnerTopic.selectedItemPosition]
        val phone = binding.editPhoneNumber.text.toString().trim()
        val notes = binding.editNotes.text.toString().trim()
        showLoading()
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LWC") {
            val url =
                WebServiceURL.protocol + sharedPrefs.getDecryptedString("domainname") + "/" + WebServiceURL.connect + "/" + WebServiceURL.api + "/" + WebServiceURL.documentCenter + "/" + WebServiceURL.docUploadUrl
            // Gold sends the category code, not the shown name, found through the same position -
            // 1 mapping.
            val category = goldCategories[binding.spinnerCategory.selectedItemPosition - 1].category
            intractableGold.uploadDocumentService(
                category, topic, phone, notes, fileName, fileBytes, nexGenHeaders, url, fileType, isImageType
            )
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LW6") {
            val url = WebServiceURL.protocol + sharedPrefs.getDecryptedString("domainname") + "/" + WebServiceURL.msrvcs + "/" + sharedPrefs.getString(
                "clintname"
            ) + WebServiceURL.uploadDocument
            // LW6 sends the shown category name, which is the metaData entry it came from.
            val category = categoryList[binding.spinnerCategory.selectedItemPosition]
            intractable.uploadDocumentService(
                category, topic, phone, notes, fileName, fileBytes,
                SessionUtils().getCookieString(sharedPrefs), url, fileType, isImageType
            )
        }
    }

    private fun initializeView() {
        // This fragment is handed to both adapters together with the lists they draw.
        categoryAdapter = CategorySpinnerAdapter(this, requireContext(), R.layout.spinner_text, categoryList)
        topicAdapter = TopicSpinnerAdapter(this, requireContext(), R.layout.spinner_text, topicList)
        binding.spinnerCategory.adapter = categoryAdapter
        binding.spinnerTopic.adapter = topicAdapter
        binding.txtValidCategory.visibility = View.GONE
        binding.txtValidTopic.visibility = View.GONE
        binding.imgPreviewFarmer.visibility = View.GONE
        binding.txtRemainingChar.text = getString(R.string._250)
        setFont()
    }

    private fun setFont() {
        binding.txtFileName.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.editPhoneNumber.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.editNotes.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.txtRemainingChar.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.txtRemainingCharacters.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.btnBrowse.typeface = FontUtils.getCustomizeSemiBoldFont(requireContext())
        binding.btnDocumentUpload.typeface = FontUtils.getCustomizeSemiBoldFont(requireContext())
    }

    private fun setListeners() {
        binding.spinnerCategory.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A new category always resets the topics; they are fetched only for a real
                // category.
                topicList.clear()
                topicList.add("")
                // The cleared list must be announced to the adapter before the selection is reset,
                // or the spinner would still show the stale topics.
                topicAdapter?.notifyDataSetChanged()
                binding.spinnerTopic.setSelection(0)
                if (position > 0) {
                    binding.txtValidCategory.visibility = View.GONE
                    // Without a connection the topic list stays empty and no message is shown.
                    if (ConnectivityUtils.checkInternetConnectivity(requireContext())) {
                        fetchTopicList(position)
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.spinnerTopic.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) binding.txtValidTopic.visibility = View.GONE
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.editNotes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Shows what is left of a 250-character budget. Example: 40 characters typed show
                // 210.
                binding.txtRemainingChar.text = (250 - s.length).toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        binding.btnBrowse.setOnClickListener { showListDialog() }
        binding.btnDocumentUpload.setOnClickListener { onUploadClick() }
    }

    /**
     * Shows the source choice (camera, photo library, documents) in a popup over the screen.
     */
    private fun showListDialog() {
        val dialogView = layoutInflater.inflate(R.layout.layout_doc_dialog, null)
        // The last argument makes the popup focusable, so it takes input and the back key closes
        // it.
        val popupWindow = PopupWindow(
            dialogView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            true
        )
        // Each choice closes the popup first, so a permission prompt or a picker never opens
        // behind it.
        dialogView.findViewById<View>(R.id.takephoto)?.setOnClickListener { onTakePhotoClick(popupWindow) }
        dialogView.findViewById<View>(R.id.library)?.setOnClickListener { openGalleryPicker(popupWindow) }
        dialogView.findViewById<View>(R.id.browse)?.setOnClickListener {
            popupWindow.dismiss()
            launchDocuments()
        }
        dialogView.findViewById<View>(R.id.cnclbtn)?.setOnClickListener { popupWindow.dismiss() }
        popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    /**
     * Category, topic and file are required; a missing one is flagged and nothing is sent.
     */
    private fun onUploadClick() {
        var isValid = true
        // Both spinner checks run before returning, so both warnings can show at once.
        if (binding.spinnerCategory.selectedItemPosition <= 0) {
            binding.txtValidCategory.visibility = View.VISIBLE
            isValid = false
        }
        if (binding.spinnerTopic.selectedItemPosition <= 0) {
            binding.txtValidTopic.visibility = View.VISIBLE
            isValid = false
        }
        if (!isValid) return
        // The file check comes after the form fields, so its alert appears only when both spinners
        // are set.
        if (fileBytes == null) {
            showMessage(getString(R.string.error), getString(R.string.noAttachments))
            return
        }
        // Without a connection nothing is sent and no message is shown here.
        if (ConnectivityUtils.checkInternetConnectivity(requireContext())) {
            uploadDocument()
        }
    }

    private fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun storagePermission(): String {
        // From Android 13 (TIRAMISU) on, reading images needs READ_MEDIA_IMAGES; earlier versions
        // use READ_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }

    /**
     * The photo is written to a file in the app's pictures folder, shared with the camera through
     * the app's FileProvider.
     */
    private fun launchCamera() {
        try {
            val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // createTempFile adds a unique part between the given prefix and suffix, so an earlier
            // photo is never overwritten.
            val imageFile = File.createTempFile(
                getString(R.string.cameraImageName), getString(R.string.jgp_format), storageDir
            )
            cameraImageFile = imageFile
            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws.
            val imageUri = FileProvider.getUriForFile(
                requireContext(), "com.rentatro.inc.lifeatwork.provider", imageFile
            )
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // EXTRA_OUTPUT makes the camera write the full photo to that URI; onCameraResult then
            // reads it through cameraImageFile.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            cameraLauncher.launch(intent)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun launchLibrary() {
        // ACTION_PICK over the shared images collection; its result goes to onPickedFile with
        // isImage true.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        libraryLauncher.launch(intent)
    }

    private fun launchDocuments() {
        // With CATEGORY_OPENABLE, only URIs that can be opened as streams are returned. Any MIME
        // type is offered, and setSelectedFile filters by extension instead.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        browseLauncher.launch(Intent.createChooser(intent, getString(R.string.chooseFile)))
    }

    /**
     * Reads name and content of a picked file and keeps it as the attachment.
     */
    private fun readSelectedFile(uri: Uri, isImage: Boolean) {
        // Stays empty when the provider returns no row or no display-name column.
        var displayName = ""
        requireContext().contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (cursor.moveToFirst() && nameIndex >= 0) {
                displayName = cursor.getString(nameIndex)
            }
        }
        try {
            // At most MAX_FILE_SIZE + 1 bytes are read. A larger file therefore yields exactly one
            // byte over the limit, which setSelectedFile rejects without the whole file being
            // loaded. Example: a 15 MB file stops at 10,485,761 bytes.
            val bytes = requireContext().contentResolver.openInputStream(uri)?.use { readUpTo(it, MAX_FILE_SIZE + 1) }
            if (setSelectedFile(displayName, bytes, isImage) && isImage) {
                // The preview changes only for an accepted image; a rejected file leaves the
                // earlier preview as it was.
                binding.imgPreviewFarmer.setImageURI(uri)
                binding.imgPreviewFarmer.visibility = View.VISIBLE
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun readUpTo(input: InputStream, limit: Int): ByteArray {
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        // Each read asks for no more than the bytes still allowed, so the result never exceeds
        // limit. A -1 from read ends the loop at the end of the stream.
        while (out.size() < limit) {
            val count = input.read(buffer, 0, minOf(buffer.size, limit - out.size()))
            if (count < 0) break
            out.write(buffer, 0, count)
        }
        return out.toByteArray()
    }

    /**
     * Only the listed extensions are accepted, up to MAX_FILE_SIZE bytes; a rejected file leaves
     * the previous attachment in place and returns false.
     */
    private fun setSelectedFile(name: String, bytes: ByteArray?, isImage: Boolean): Boolean {
        // The extension is the text after the last dot, or empty when there is no dot.
        val extension = name.substringAfterLast('.', "")
        val allowedTypes = listOf(
            R.string.bmp, R.string.doc, R.string.docx, R.string.gif, R.string.htm, R.string.html,
            R.string.jpeg, R.string.jpg, R.string.pdf, R.string.rtf, R.string.tif, R.string.tiff,
            R.string.txt, R.string.xls, R.string.xlsx
        ).map { getString(it) }
        // Case is ignored in the comparison, so an upper-case extension matches a lower-case entry
        // and the reverse.
        if (allowedTypes.none { it.equals(extension, ignoreCase = true) }) {
            showMessage(getString(R.string.error), getString(R.string.invalid_file_type_warning))
            return false
        }
        // A null result, when the stream could not be opened, and an empty file both count as no
        // attachment.
        if (bytes == null || bytes.isEmpty()) {
            showMessage(getString(R.string.error), getString(R.string.noAttachments))
            return false
        }
        if (bytes.size > MAX_FILE_SIZE) {
            showMessage(getString(R.string.error), getString(R.string.max_file_size_warning))
            return false
        }
        // The attachment fields are replaced only here, after every check has passed.
        fileName = name
        fileBytes = bytes
        // The LW6 upload maps only upper-case extensions to a content type.
        fileType = extension.uppercase()
        isImageType = isImage
        binding.txtFileName.text = name
        // A non-image attachment hides any earlier image preview. Image callers show their own
        // preview when this returns true.
        if (!isImage) binding.imgPreviewFarmer.visibility = View.GONE
        return true
    }

    private fun showMessage(title: String, message: String) {
        showAlert(title, message, "", getString(R.string.ok), object : CustomAlertDialog.ICustomAlertDialog {
            override fun onClickCustomRightButton() {}
            override fun onClickCustomLeftButton() {}
        })
    }

    /**
     * 3). Response Handler Like Success ,Error And Exception Handlings
     * */
    override fun onCategorySuccess(documentCategoryModel: DocumentCategoryModel?) {
        hideLoading()
        // Rebuilt in place with the placeholder first, so the adapter over this list sees the new
        // items. A null model or null metaData leaves only the placeholder.
        categoryList.clear()
        categoryList.add("")
        documentCategoryModel?.metaData?.let { categoryList.addAll(it) }
        categoryAdapter?.notifyDataSetChanged()
    }

    override fun onDocListSuccessGold(documentModelGold: DocumentModelGold?) {
        hideLoading()
        goldCategories = documentModelGold?.categories ?: listOf()
        categoryList.clear()
        categoryList.add("")
        for (category in goldCategories) {
            // A category without a name is shown by its code.
            categoryList.add(category.name ?: category.category)
        }
        categoryAdapter?.notifyDataSetChanged()
    }

    override fun onCategoryFailed(error: LWError.ErrorResponse?) {
        hideLoading()
        showMessage(getString(R.string.error), getString(R.string.error_something_went_wrong))
    }

    override fun onTopicSuccess(documentTopicModel: DocumentTopicModel?) {
        hideLoading()
        // Same in-place rebuild as the categories; the topic spinner was already reset to the
        // placeholder when the category changed.
        topicList.clear()
        topicList.add("")
        documentTopicModel?.metaData?.let { topicList.addAll(it) }
        topicAdapter?.notifyDataSetChanged()
    }

    override fun onTopicFailed(error: LWError.ErrorResponse?) {
        hideLoading()
        showMessage(getString(R.string.error), getString(R.string.error_something_went_wrong))
    }

    /**
     * An error message or a "fail" status counts as a failed upload; otherwise the confirmation
     * is shown and OK returns to the refreshed document list.
     */
    override fun onDocUploadSuccess(documentUploadModel: DocumentUploadModel?) {
        hideLoading()
        if (documentUploadModel == null || documentUploadModel.xsbErrorMsg != null
            || documentUploadModel.status.equals(getString(R.string.fail), ignoreCase = true)
        ) {
            showMessage(getString(R.string.error), getString(R.string.upload_wasnt_success_try_again))
        } else {
            FirebaseUtils.setFirebaseEventProperties(requireContext(), getString(R.string.document_uploaded_event))
            showAlert(
                getString(R.string.success),
                documentUploadModel.response ?: getString(R.string.doc_upload_success),
                "",
                getString(R.string.ok),
                object : CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomRightButton() {
                        // The list is refreshed only when this fragment is hosted by a
                        // DocumentListFragment.
                        val listFragment = parentFragment
                        parentFragmentManager.popBackStack()
                        if (listFragment is DocumentListFragment) listFragment.callFetchDocumentList()
                    }

                    override fun onClickCustomLeftButton() {}
                })
        }
    }

    override fun onDocUploadFailed(error: LWError.ErrorResponse?) {
        hideLoading()
        showMessage(getString(R.string.error), getString(R.string.upload_wasnt_success_try_again))
    }

    /**
     * 4). Global UI Click Listener Handling For Fragment Classes
     * */
    override fun onClickBack() {
        onBackPressed()
    }

    override fun onClickChat() {
        (activity as MainActivity).handleChatListener()
    }

    /**
     * 5). Required Overrides
     * */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityDocumentUploadBinding.inflate(layoutInflater)
        // The header gets this fragment as its click handler, which routes to onClickBack and
        // onClickChat.
        setHeader(binding.includeHeader.llHeaderMain, resources.getString(R.string.tabDocCenter), this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set first: every configuration check and every URL below reads these
        // preferences.
        sharedPrefs = SharedPrefHelper(requireContext())
        // The list screen passes its last Gold listing; in LW6 mode the bundle is empty.
        docModelGold = arguments?.getParcelable(getString(R.string.docListData))

        // Only one interactor and router is wired, matching the configuration; any other value
        // leaves both interactors unset and the router null.
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LWC") {
            val gold = DocUploadConfiguratorGold(this, this, this)
            intractableGold = gold.interactor
            router = gold.router
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LW6") {
            val configurator = DocUploadConfigurator(this, this, this)
            intractable = configurator.interactor
            router = configurator.router
        }

        // The adapters and listeners are in place before fetchCategoryList starts a request whose
        // callbacks refresh them.
        initializeView()
        setListeners()

        if (ConnectivityUtils.checkInternetConnectivity(requireContext())) {
            fetchCategoryList()
        }
    }

    private fun onTakePhotoClick(popupWindow: PopupWindow) {
        popupWindow.dismiss()
        // Camera permission is asked for only when it is missing; the permission callback then
        // continues with launchCamera.
        if (hasPermission(Manifest.permission.CAMERA)) {
            launchCamera()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun openGalleryPicker(popupWindow: PopupWindow) {
        popupWindow.dismiss()
        // The permission name depends on the Android version, as chosen by storagePermission.
        if (hasPermission(storagePermission())) {
            launchLibrary()
        } else {
            storagePermissionLauncher.launch(storagePermission())
        }
    }

    private fun onPickedFile(result: ActivityResult, isImage: Boolean) {
        // A cancelled picker or a result without a URI is ignored, keeping the current attachment.
        val uri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && uri != null) {
            readSelectedFile(uri, isImage)
        }
    }

    private fun onCameraResult(result: ActivityResult) {
        // The photo is read from the file passed as EXTRA_OUTPUT in launchCamera, not from the
        // result intent.
        val imageFile = cameraImageFile
        if (result.resultCode == Activity.RESULT_OK && imageFile != null) {
            // The temp file's own name supplies the extension that setSelectedFile checks.
            if (setSelectedFile(imageFile.name, imageFile.readBytes(), true)) {
                binding.imgPreviewFarmer.setImageURI(Uri.fromFile(imageFile))
                binding.imgPreviewFarmer.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * 10 × 1024 × 1024 = 10,485,760 bytes.
         */
        private const val MAX_FILE_SIZE = 10 * 1024 * 1024
    }
}
