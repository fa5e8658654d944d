/*
 * When its view is created, the fragment reads its arguments, attaches the type grid and the
 * picture grid to their adapters and listeners, and subscribes to the view model's result.
 * Pictures come from the system picker: onActivityResult inserts each one into imgAdapter ahead of
 * the add tile and refreshes the count. If permission is refused, a dialog appears whose grant
 * button PermissionDialogClickListener handles. Every result dismisses the loading dialog; code 0
 * returns RESULT_OK to the activity and finishes it, and any other code shows an error text built
 * from code and desc.
 */
package app.framework.common.ui.feedback.submit

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.dialog.LoadingDialog
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.ViewClickHandler
import app.scheduler.AppSchedulers
import app.ui.binding.FeedBackBinding
import app.ui.dialog.DialogClickListener
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R

/**
 * Writes a feedback or a reply to one (arguments "reply", "feed_id", "feed_type"): a type, the
 * text and up to four pictures. Submit (DialogClickListener 6) runs FeedbackSubmitTask.
 */
class SubmitFeedBackFragment : BaseFragment<FeedBackBinding>() {

    /**
     * viewModels scopes the view model to this fragment, so it outlives configuration changes; the
     * custom factory creates it.
     */
    val viewModel: SubmitFeedBackViewModel by viewModels { SubmitFeedBackViewModel.ViewModelFactory() }
    /**
     * lazy defers requireContext until first use, when the fragment is attached; the result
     * subscriber dismisses this same instance.
     */
    val mLoadingDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }

    @JvmField var reply = false
    @JvmField var feedId = 0
    @JvmField var feedType = 1

    val imgAdapter = SubmitFeedBackImgAdapter()
    val mViewImgAdapter get() = imgAdapter
    /**
     * lazy because resources need an attached fragment. The array order fixes each label's index,
     * which feedType - 1 selects.
     */
    val labelAdapter: SubmitFeedBackLableAdapter by lazy {
        SubmitFeedBackLableAdapter(resources.getStringArray(R.array.use_feed_items).toList())
    }

    /** What the picker needs; [array] holds the ones last asked for. */
    val pendingPermissions = listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    /**
     * lateinit, so reading it before anything assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var array: Array<String>

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FeedBackBinding.bind(inflater.inflate(R.layout.submit_feed_back_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments bundle the field defaults stand. A content string, when present,
        // prefills the text box.
        arguments?.let {
            reply = it.getBoolean("reply", false)
            feedId = it.getInt("feed_id", 0)
            feedType = it.getInt("feed_type", 1)
            it.getString("content")?.let { text -> mBinding.feedBackEditInput.setText(text) }
        }
        mBinding.toolbar.setNavigationOnClickListener(ViewClickHandler(this, 7))
        // A reply keeps the type of the feedback it answers, so the type picker is hidden.
        mBinding.typeTitle.visibility = if (reply) View.GONE else View.VISIBLE
        mBinding.typeGridGroup.visibility = if (reply) View.GONE else View.VISIBLE
        // feed_type counts from 1 while adapter positions count from 0: the default 1 selects the
        // first label, and 3 selects the label at index 2.
        labelAdapter.selectedIndex = feedType - 1
        mBinding.typeGridGroup.layoutManager = GridLayoutManager(requireContext(), 3)
        mBinding.typeGridGroup.adapter = labelAdapter
        labelAdapter.setOnItemClickListener(FeedbackItemClickListener(this))
        // Four columns match MAX_IMAGES, so the picture tiles, including the add tile while it
        // shows, fit in one row.
        mBinding.imgGrid.layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.imgGrid.adapter = imgAdapter
        mBinding.imgGrid.addOnItemTouchListener(SubmitImageClickListener(this))
        // One listener class serves both label item clicks and picture child clicks; the remove
        // buttons are registered for child clicks in the image adapter's convert.
        imgAdapter.setOnItemChildClickListener(FeedbackItemClickListener(this))
        // At this point the adapter holds only its add tile, so the counter starts at 0/4.
        updateImageCount()
        mBinding.feedBackSubmit.setOnClickListener(DialogClickListener(this, 6))
        // hide() passes results on without exposing the subject, and observeOn moves delivery to
        // the main thread because the handler touches views and the activity.
        disposables.add(viewModel.resultSubject.hide().observeOn(AppSchedulers.mainThread()).subscribe {
            mLoadingDialog.dismiss()
            // Code 0 counts as success. Any other code passes code and desc to
            // ApiHeaders.errorText for the message.
            if (it.code == 0) {
                x0_2.D(requireContext(), it.desc)
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            } else {
                x0_2.D(requireContext(), com.bumptech.glide.ApiHeaders.errorText(requireContext(), it.code, it.desc))
            }
        })
    }

    fun updateImageCount() {
        // Only ItemImg entries count, so the add tile is left out: a list of two pictures and the
        // add tile shows 2/4.
        val count = imgAdapter.data.count { it is SubmitFeedBackImgAdapter.ItemImg }
        mBinding.imgGridCount.text = "$count/$MAX_IMAGES"
    }

    /**
     * This is true only when every entry of pendingPermissions is already granted.
     */
    fun checkPermissions() = pendingPermissions.all {
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * REQUEST_PICK lets onActivityResult tell this picker's result apart from other results.
     */
    fun openPicker() {
        startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Other request codes, a cancelled pick, or an intent without a uri leave the list
        // unchanged.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || uri == null) return
        // The picture goes before the add tile, which leaves once the fourth picture is in.
        imgAdapter.addData(imgAdapter.data.size - 1, SubmitFeedBackImgAdapter.ItemImg(uri))
        // With three pictures the list is three pictures plus the add tile. The new picture goes
        // to index 3, making five entries, so the add tile is removed and four pictures remain.
        if (imgAdapter.data.size > MAX_IMAGES) imgAdapter.remove(imgAdapter.data.indexOf(imgAdapter.addItem))
        updateImageCount()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled here.
        if (requestCode != 1) return
        // If every requested permission was granted, the picker opens at once; otherwise a dialog
        // explains the need and offers to grant.
        if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            openPicker()
        } else {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_title_permission)
                .setMessage(R.string.dialog_text_upload_permission)
                .setPositiveButton(R.string.dialog_button_grant_permission, PermissionDialogClickListener(this))
                .show()
        }
    }

    companion object {
        /**
         * This caps both the counter's denominator and the number of pictures before the add tile
         * is removed.
         */
        const val MAX_IMAGES = 4
        private const val REQUEST_PICK = 2
    }
}
