/*
 * Shows the user's saved benefit cards and handles scanning, editing, deleting and sharing them.
 * The card list is loaded from SharedPrefHelper, pruned of image paths whose files are gone,
 * written back, and bound to a CardListAdapter; each change to the list is saved and then reloaded
 * through loadDataFromStorage. A card's more-option tap records its position in
 * benefitCardEntityPosition, and the edit, delete and share callbacks all read that position.
 * Sharing copies the card's images into temporary JPEG files on a background task, opens a chooser
 * with request 1001, and deletes those copies a few seconds after the chooser returns.
 */
package com.rentatro.inc.lifeatwork.modules.idcard.cardhistory

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.common.utils.FileUtils
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.common.utils.firebase.FirebaseUtils
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.databinding.FragmentCardListBinding
import com.rentatro.inc.lifeatwork.entities.idcard.BenefitCardEntryModel
import com.rentatro.inc.lifeatwork.modules.idcard.adapter.CardListAdapter
import com.rentatro.inc.lifeatwork.modules.idcard.addcard.ScanCardFragment
import com.rentatro.inc.lifeatwork.modules.idcard.common.CardPopupWindow
import com.rentatro.inc.lifeatwork.modules.idcard.managecard.save.SaveCardFragment
import com.rentatro.inc.lifeatwork.modules.idcard.share.MoreOptionBottomSheetFragment
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import common.alert.CustomAlertUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Serves as the click listener for its own buttons, the header icon callback, the adapter's
 * callback and the bottom sheet's callback, so all user actions come back to this one instance.
 */
class CardListFragment : BaseFragment(), View.OnClickListener, IHeaderIconsClick,
    CardListAdapter.ImageCaptureAdapterInterface,
    MoreOptionBottomSheetFragment.IMoreOptionBottomSheet {

    /**
     * Working copy of the stored cards; lateinit, so it must not be read before
     * loadDataFromStorage has run in onCreateView.
     */
    internal lateinit var benefitCardEntryModelsList: ArrayList<BenefitCardEntryModel>

    /**
     * Only this class assigns it: handleEdit points it at the selected card, and
     * clearAllPreviousTransactionData replaces it with an empty model.
     */
    var benefitCardEntryModel = BenefitCardEntryModel("")
        private set

    internal lateinit var moreOptionBottomSheetFragment: MoreOptionBottomSheetFragment

    /**
     * Index into benefitCardEntryModelsList, set by moreOptionClicked before the sheet opens and
     * read later by the edit, delete and share actions.
     */
    internal var benefitCardEntityPosition: Int = 0

    /**
     * Temporary share copies made by SaveTempImageOld, handed to shareMultiple and deleted after
     * request 1001 returns.
     */
    private val tempImageFileList: MutableList<File> = ArrayList()

    /**
     * clearAllPreviousTransactionData points this at the same new instance as
     * benefitCardEntryModel.
     */
    var tempBenefitCardEntryModel: BenefitCardEntryModel = BenefitCardEntryModel("")

    private lateinit var binding: FragmentCardListBinding

    private lateinit var sharedPrefs: SharedPrefHelper

    private var cardListAdapter: CardListAdapter? = null

    /**
     * Changes the given list in place and returns that same list. Example: a card with paths [a,
     * b] where only b is missing keeps [a]; a card whose files are all missing is dropped from the
     * list.
     */
    private fun checkBenefitCardListImagesAvailable(
        benefitCardEntryModelList: ArrayList<BenefitCardEntryModel>
    ): ArrayList<BenefitCardEntryModel> {
        // Walk backwards so removals do not shift the indices still to be visited
        for (i in benefitCardEntryModelList.indices.reversed()) {
            val benefitCardEntryModel = benefitCardEntryModelList[i]
            val imagePathList = benefitCardEntryModel.imagePath
            for (j in imagePathList.indices.reversed()) {
                val imagePath = imagePathList[j]
                val file = File(imagePath)
                if (!file.exists()) {
                    imagePathList.removeAt(j)
                }
            }
            // Writes the filtered path list back to the card, or removes the card when none of its
            // images remain.
            if (imagePathList.size > 0) {
                benefitCardEntryModelList[i].imagePath = imagePathList
            } else {
                benefitCardEntryModelList.removeAt(i)
            }
        }
        return benefitCardEntryModelList
    }

    /**
     * Creates a new empty file in the app's file directory to hold one share copy.
     */
    private fun createTempImageFile(): File {

        val storageDir: File = BaseActivity.getFileDirectory()

        var tempFileName = "LW_Share_Image"

        val file = File(storageDir, "$tempFileName.jpg")
        // The name of the file that checkImageAlreadyExist returns becomes the prefix for the
        // temporary file.
        tempFileName = BaseActivity.checkImageAlreadyExist(file).name

        // createTempFile adds a generated unique part between the prefix and the ".jpeg" suffix,
        // so repeated calls in one share never overwrite each other.
        return File.createTempFile(
            tempFileName,
            ".jpeg",
            storageDir
        )
    }

    private val resultLauncher: ActivityResultLauncher<Intent?> =
        registerForActivityResult(
            StartActivityForResult(),
            ActivityResultCallback { result: ActivityResult? ->
                if (result?.resultCode == Activity.RESULT_OK) {
                    // There are no request codes
                    val data: Intent? = result.data
                }
            })

    /**
     * Marks the selected card as being edited, then opens SaveCardFragment in this fragment's
     * child container.
     */
    private fun handleEdit() {
        val bundle = Bundle()
        benefitCardEntryModel = benefitCardEntryModelsList.get(benefitCardEntityPosition)
        benefitCardEntryModel.isEdit = true
        handleSaveCardFragment()
    }

    private fun handleSaveCardFragment() {
        manageAddFragment(SaveCardFragment.getInstance(), null)
    }

    /**
     * Replaces the stored card list with the current in-memory list.
     */
    internal fun saveSharedPrefData() {
        sharedPrefs.setCardEntry(benefitCardEntryModelsList)
    }

    private fun setBrandingColor() {
        val brandingViews = BrandingViews(context)
        brandingViews.handleButtonColor(binding.btnCardScan, "buttonsColor")
        brandingViews.handleFabColor(binding.fabAdd, "buttonsColor")
    }

    private fun setClickListener() {
        binding.btnCardScan.setOnClickListener(this)
        binding.fabAdd.setOnClickListener(this)
        binding.clearData.setOnClickListener(this)
    }

    private fun setDefaultFont() {
        binding.tvNote.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.fabAdd.setBackgroundTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    binding.fabAdd.context,
                    R.color.button_blue
                )
            )
        )
        binding.tvStartAddingNote.typeface = FontUtils.getCustomizeRegularFont(requireContext())
        binding.btnCardScan.typeface = FontUtils.getCustomizeSemiBoldFont(requireContext())
    }

    /**
     * Shows the scan prompt when there are no cards and the card list when there are, never both.
     */
    private fun setSavedCardAvailable(isSave: Boolean) {
        if (isSave) {
            binding.llScanCard.visibility = View.GONE
            binding.clCardList.visibility = View.VISIBLE
        } else {
            binding.llScanCard.visibility = View.VISIBLE
            binding.clCardList.visibility = View.GONE
        }
    }

    /**
     * Builds one ACTION_SEND_MULTIPLE intent for all copies. If any file is missing, it returns
     * before the chooser with no toast; the toast only appears for an empty list.
     */
    private fun shareMultiple(attachments: List<File>, encryptedString: String) {
        try {
            val fileNameList = ArrayList<String>()

            val filesUri = ArrayList<Uri?>()
            for (attachment in attachments) {
                // Example: with two copies where the second is missing, the loop returns at the
                // second file and nothing is shared.
                if (!attachment.exists()) return
                val mUri = FileProvider.getUriForFile(
                    requireContext(),  // Important - must use declared authority
                    "com.rentatro.inc.lifeatwork.provider", attachment
                )

                fileNameList.add(attachment.name)
                filesUri.add(mUri)
            }

            //To check atLeast one image is saved for sharing
            if (!attachments.isEmpty()) {
                val share = Intent(Intent.ACTION_SEND_MULTIPLE)
                share.setType("image/jpeg")
                // The file names go in EXTRA_TEXT and the content URIs in EXTRA_STREAM, in the
                // same order.
                share.putStringArrayListExtra(Intent.EXTRA_TEXT, fileNameList)
                share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, filesUri)
                // The read grant lets the receiving app open the content URIs without access to
                // the app's storage.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // Request 1001: its result removes the temporary copies (onActivityResult).
                startActivityForResult(Intent.createChooser(share, null), 1001)
            } else {
                val errorMsg = getString(R.string.unable_to_share_card_msg)
                showToast(errorMsg)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Each call builds a new adapter over the current list; loadDataFromStorage first detaches the
     * old one.
     */
    private fun showCardList() {
        cardListAdapter = CardListAdapter(
            requireContext(),
            benefitCardEntryModelsList, this
        )
        binding.recyclerView.adapter = cardListAdapter
    }

    /**
     * Resets the current and temporary card models, and is called before each scan and each
     * reload.
     */
    fun clearAllPreviousTransactionData() {
        benefitCardEntryModel = BenefitCardEntryModel("")
        tempBenefitCardEntryModel = benefitCardEntryModel
    }

    /**
     * Reloads the card list from storage and rebuilds the screen, so it must only run after
     * binding and sharedPrefs are set.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadDataFromStorage() {
        clearAllPreviousTransactionData()
        // Detaches the old adapter and clears its views before the list reference is replaced, so
        // the RecyclerView never binds against a list that is being swapped.
        if (cardListAdapter != null) {
            binding.recyclerView.setAdapter(null)
            binding.recyclerView.removeAllViews()
            cardListAdapter!!.notifyDataSetChanged()
            cardListAdapter = null
        }
        // The emptiness check uses the list as stored, before missing images are pruned.
        benefitCardEntryModelsList = sharedPrefs.getCardEntry()
        if (benefitCardEntryModelsList.size > 0) {
            try {
                // The pruned list is saved straight back, so cards whose files are gone are
                // removed from storage too; if pruning throws, the unpruned list is still shown.
                benefitCardEntryModelsList =
                    checkBenefitCardListImagesAvailable(benefitCardEntryModelsList)
                saveSharedPrefData()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            setSavedCardAvailable(true)
            showCardList()
        } else {
            setSavedCardAvailable(false)
        }
    }

    /**
     * Shows a child fragment in frameCardList. The back stack entry is named by the full class
     * name, while the fragment tag uses the simple name.
     */
    fun manageAddFragment(fragment: Fragment, bundle: Bundle?) {
        val tag = fragment.javaClass.name
        val fm: FragmentManager = getChildFragmentManager()
        if (bundle != null) fragment.arguments = bundle
        // If an entry with this name is already on the back stack, popping brings it back to the
        // top and returns true, so no second copy is added.
        if (!fm.popBackStackImmediate(tag, 0)) {
            val fragmentTransaction: FragmentTransaction = fm.beginTransaction()
            val fragmentList: List<Fragment?> = getChildFragmentManager().getFragments()
            // Replaces when child fragments already exist and adds into the empty container
            // otherwise.
            if (fragmentList.size > 0) {
                fragmentTransaction.replace(R.id.frameCardList, fragment, fragment.javaClass.simpleName)
            } else {
                fragmentTransaction.add(R.id.frameCardList, fragment, fragment.javaClass.simpleName)
            }
            fragmentTransaction.addToBackStack(tag)
            // Runs transactions that were already queued; the one built here is only committed on
            // the next line and runs later.
            fm.executePendingTransactions()
            fragmentTransaction.commit()
        }
    }

    /**
     * Adapter callback for a card's menu. Records which card the later edit, share or delete
     * applies to, then opens the options sheet.
     */
    override fun moreOptionClicked(benefitCardEntityPosition: Int) {
        this.benefitCardEntityPosition = benefitCardEntityPosition
        // Removes the sheet by tag before showing it again, because a DialogFragment that is
        // already added cannot be shown a second time.
        if (moreOptionBottomSheetFragment.isAdded) {
            getChildFragmentManager()
                .findFragmentByTag(MoreOptionBottomSheetFragment.getTAG())?.let { fragmentToRemove ->
                    getChildFragmentManager().beginTransaction().remove(fragmentToRemove).commit()
                }
        }
        moreOptionBottomSheetFragment.show(
            getChildFragmentManager(),
            MoreOptionBottomSheetFragment.getTAG()
        )
    }

    /**
     * Only request 1001, the share chooser started by shareMultiple, is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1001 -> {
                // The analytics event is sent only for RESULT_OK, but the cleanup below runs for
                // any result.
                if (resultCode == Activity.RESULT_OK) {
                    FirebaseUtils.setFirebaseEventProperties(
                        requireContext(),
                        getString(R.string.benefit_card_share_success_event)
                    )
                }

                // Deletion waits 5 seconds (5 * 1000 ms) so the receiving app has time to read the
                // files. The list is emptied right away so later shares start fresh, and only
                // this share's files are deleted.
                val sharedImageFiles = ArrayList(tempImageFileList)
                tempImageFileList.clear()
                Handler(Looper.getMainLooper()).postDelayed({
                    for (imageFile in sharedImageFiles) {
                        if (imageFile.exists()) {
                            imageFile.delete()
                        }
                    }
                }, (5 * 1000).toLong())
            }
        }
    }

    /**
     * Scan and add both clear the current models before opening the scan screen.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnCardScan, R.id.fabAdd -> {
                clearAllPreviousTransactionData()
                openScanCard()
            }

            R.id.clearData -> {
                // Deletes the image files of every card, then removes the stored "card_entry" key;
                // the in-memory list and the view stay as they are until the next
                // loadDataFromStorage.
                for (dataToDelete in benefitCardEntryModelsList.indices) {
                    val benefitCardEntity = benefitCardEntryModelsList[dataToDelete]

                    val imageFileList: MutableList<String> = benefitCardEntity.imagePath
                    FileUtils().deleteFileList(imageFileList)
                }
                sharedPrefs.remove("card_entry")
            }
        }
    }

    override fun onClickBack() {
        onBackPressed()
    }

    override fun onClickChat() {
        (activity as MainActivity).handleChatListener()
    }

    /**
     * Asks for confirmation before deleting the card at benefitCardEntityPosition. Cancel only
     * closes the options sheet.
     */
    override fun onClickDelete() {
        val customAlertDialog = CustomAlertDialog
            .Builder()
            .setCancelable(false)
            .setContext(requireContext())
            .setCardProperties(CustomAlertUtils.getCardProperties(requireContext()))
            .setTitleTextProperties(null)
            .setMessageTextProperties(
                CustomAlertUtils
                    .getDialogMessage(requireContext(), getString(R.string.delete_card_msg), true)
                    .build()
            )
            .setShowHDivider(true)
            .sethDividerProperties(
                CustomAlertUtils
                    .getHDividerProperties(requireContext())
                    .build()
            )
            .setShowVDivider(true)
            .setvDividerProperties(
                CustomAlertUtils
                    .getVDividerProperties(requireContext())
                    .build()
            )
            .setLeftButtonTextProperties(
                CustomAlertUtils
                    .getLeftButtonTextProperties(requireContext(), getString(R.string.cancel))
                    .build()
            )
            .setRightTextProperties(
                CustomAlertUtils
                    .getRightButtonTextProperties(requireContext(), getString(R.string.continue_msg))
                    .build()
            )
            .setICustomAlertDialog(object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {
                    if (moreOptionBottomSheetFragment.isVisible) {
                        moreOptionBottomSheetFragment.dismiss()
                    }
                }

                // Deletes the selected card. The path list is captured before the entry is
                // removed, so the background thread still holds the files to delete.
                override fun onClickCustomRightButton() {
                    if (moreOptionBottomSheetFragment.isVisible) {
                        moreOptionBottomSheetFragment.dismiss()
                    }

                    // Background work here
                    val imageFileList =
                        benefitCardEntryModelsList[benefitCardEntityPosition].imagePath
                    // File deletion runs off the main thread and is not awaited; the list update
                    // below goes ahead without waiting for it.
                    Thread(Runnable { FileUtils().deleteFileList(imageFileList) }).start()
                    benefitCardEntryModelsList.removeAt(benefitCardEntityPosition)

                    // Saves the shortened list, then reloads so the adapter and the empty state
                    // show the change.
                    saveSharedPrefData()
                    loadDataFromStorage()
                }
            }).build()
        customAlertDialog.showDialog()
    }

    override fun onClickEdit() {
        if (moreOptionBottomSheetFragment.isVisible) {
            moreOptionBottomSheetFragment.dismiss()
        }
        handleEdit()
    }

    /**
     * Starts a share of the selected card's images; shareMultiple runs once the copies have been
     * written.
     */
    override fun onClickShare() {
        if (moreOptionBottomSheetFragment.isVisible) {
            moreOptionBottomSheetFragment.dismiss()
        }
        // Clears any earlier copies from the list so only this card's files are shared.
        tempImageFileList.clear()

        val benefitCardEntity: BenefitCardEntryModel =
            benefitCardEntryModelsList.get(benefitCardEntityPosition)
        SaveTempImageOld(benefitCardEntity).execute()
    }

    /**
     * binding and sharedPrefs are set before loadDataFromStorage, which needs both, and the layout
     * manager is attached before any adapter is set.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCardListBinding.inflate(getLayoutInflater())
        sharedPrefs = SharedPrefHelper(requireContext())
        // The options sheet is created once per view and reused by moreOptionClicked and the edit,
        // share and delete callbacks.
        moreOptionBottomSheetFragment = MoreOptionBottomSheetFragment.newInstance()
        val cardRecyclerView: RecyclerView = binding.recyclerView
        cardRecyclerView.setLayoutManager(LinearLayoutManager(requireContext()))

        //initialize visuals
        setDefaultFont()
        loadDataFromStorage()
        setClickListener()
        val includeHeader: LinearLayout = binding.includeHeader.llHeaderMain
        val TITLE: String = getString(R.string.scan_card)
        this.setHeader(includeHeader, TITLE, this)
        // The back icon is replaced with the blank drawable on this screen.
        binding.includeHeader.imgBack.setImageResource(R.drawable.blank)
        if (showBrandingColor) {
            setBrandingColor()
        }
        return binding.root
    }

    fun openScanCard() {
        manageAddFragment(ScanCardFragment.getInstance(), null)
    }

    override fun showCardInPopup(position: Int, benefitCardEntity: BenefitCardEntryModel) {
        val cardPopupWindow = CardPopupWindow(benefitCardEntity, position)
        cardPopupWindow.show(getChildFragmentManager(), "")
    }

    companion object {}

    /**
     * Writes a fresh JPEG copy of each of the card's images on a background thread, then shares
     * them from onPostExecute on the main thread.
     */
    inner class SaveTempImageOld(private val benefitCardEntity: BenefitCardEntryModel) :
        AsyncTask<String, Void, String>() {
        private var encryptedImageString: String? = ""

        /**
         * The vararg argument is not read, and the returned string is always empty.
         */
        override fun doInBackground(vararg fileName: String): String {
            try {
                for (imagePath in benefitCardEntity.imagePath) {
                    var tempNoEncryptImageFile: File? = null
                    var fos: FileOutputStream? = null
                    try {
                        val outputStream = ByteArrayOutputStream()
                        // Decodes and re-encodes at quality 100, so each copy is a new JPEG file
                        // rather than a byte copy of the source.
                        val bitmap = BitmapFactory.decodeFile(imagePath)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

                        // Each image gets its own new temporary file from createTempImageFile.
                        tempNoEncryptImageFile = createTempImageFile()
                        fos = FileOutputStream(tempNoEncryptImageFile)
                        fos.write(outputStream.toByteArray())
                    } catch (e: IOException) {
                        e.printStackTrace()
                    } finally {
                        fos?.close()
                    }

                    // A copy is recorded once its file exists, even if writing to it failed, and
                    // the file is then deleted with the rest after sharing.
                    tempNoEncryptImageFile?.let { tempImageFileList.add(it) }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return ""
        }

        /**
         * Passes every copy recorded for this share to shareMultiple.
         */
        override fun onPostExecute(result: String) {
            shareMultiple(tempImageFileList, encryptedImageString.toString())
        }
    }
}
