/*
 * Runs the profile screen: it shows the current user's id, nickname and avatar, copies the id,
 * changes the avatar and reacts to log-out and login-failure signals. onViewCreated wires the
 * toolbar and click listeners, then subscribes on the main thread to each ProfileViewModel subject
 * and adds every subscription to disposables. An avatar change flows from the image picker
 * (request code 1) through a file-path lookup and UCrop into a cache-dir JPEG, which is pushed
 * into mViewModel.avatarSubject. onResume refreshes user info on every resume and blanks the
 * fields when the current user id is 0.
 */
package app.framework.common.ui.profile

import app.scheduler.AppSchedulers
import app.framework.common.ui.profile.ProfileEvent as PageState
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import com.bumptech.glide.request.RequestOptions
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailClickListener
import app.framework.common.ui.bookdetail.DispatchingClickListener
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.framework.common.ui.library.LibraryActionConsumer
import app.framework.common.ui.library.LibraryLambdaWrapper
import app.framework.common.ui.login.LoginActivity
import com.bumptech.glide.Glide
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.yalantis.ucrop.UCrop
import app.ui.binding.ProfileBinding
import app.dialog.LoadingDialog
import app.util.AppUtils
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach as e_2
import org.json.JSONObject
import com.jakewharton.rxbinding2.view.RxView
import app.model.User as UserInfo
import app.model.UserVipOwner
import java.io.File
import java.util.ArrayList

class ProfileFragment : BaseFragment<ProfileBinding>(), ScreenAutoTracker {

    /**
     * ViewModelProvider keyed on this fragment returns the same ProfileViewModel for later lookups
     * by this owner, built once by its factory.
     */
    val mViewModel: ProfileViewModel by lazy { ViewModelProvider(this, ProfileViewModel.ViewModelFactory()).get(ProfileViewModel::class.java) }
    /**
     * Lazy, so requireContext runs only on first use, after the fragment is attached.
     */
    val mUploadDialog: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Mutable list: hasAllPermissions removes each granted entry, so over time it holds only the
     * permissions still missing.
     */
    var permissions = ArrayList(listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileBinding {
        // attachToRoot is false; the fragment framework adds the returned view to the container.
        return ProfileBinding.bind(inflater.inflate(R.layout.profile_frag, container, false));
    }

    override fun getScreenUrl(): String {
        return "profile"
    }

    override fun getTrackProperties(): JSONObject {
        // The dollar sign is escaped so Kotlin sends the literal key "$title" rather than a string
        // template.
        return JSONObject().put("\$title", "profile")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setTitle(R.string.profile_title)
        mBinding.toolbar.setNavigationOnClickListener(BackButtonClickListener(this))
        mBinding.toolbar.inflateMenu(R.menu.profile_menu)
        mBinding.toolbar.setOnMenuItemClickListener(ProfileMenuItemClickListener(this))
        mBinding.topHeader.setOnClickListener(PermissionRequestClickListener(this))
        mBinding.clearText.setOnClickListener(DispatchingClickListener(this, 24))
        mBinding.readingPreference.setOnClickListener(SwitchClickListener(this, 25))
        mBinding.profileLoginout.setOnClickListener(BookDetailClickListener(this, 26))

        val userSubject = mViewModel.userSubject
        // ObservableDoOnEach calls the lambda for each emitted user and passes no-op error and
        // completion hooks; the bare subscribe() has no error consumer, so an error reaches
        // RxJavaPlugins' global handler.
        val user = e_2(
                userSubject.hide().observeOn(AppSchedulers.mainThread()),
                { user: UserInfo ->
                    mBinding.userId.text = user.id.toString()
                    // The nickname is set as the hint too, so clearing the field still shows the
                    // current name greyed out.
                    mBinding.nickName.hint = user.nick
                    mBinding.nickName.setText(user.nick)
                    // Placeholder and error both use img_user, so a missing or failing avatar URL
                    // shows the default image.
                    Glide.with(this).load(user.avatar)
                            .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user).centerCrop().dontAnimate())
                            .into(mBinding.avatar)
                },
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(user)

        val historySubject = mViewModel.historySubject
        // Each emitted history list is discarded; ON_ERROR_MISSING reports errors to
        // RxJavaPlugins.
        val userHistory = historySubject.hide().observeOn(AppSchedulers.mainThread())
                .subscribe({ _: List<UserInfo> -> }, Functions.ON_ERROR_MISSING)
        disposables.add(userHistory)

        // Copies the user id to the clipboard, or opens the login page when no user is logged in.
        val copy = RxView.clicks(mBinding.userIdGroup)
                .subscribe({ _ ->
                    if (RepositoryProvider.getCurrentUserId() != 0) {
                        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        // Copies the text already shown, so the clip holds whatever the last user
                        // emission wrote.
                        clipboard.setPrimaryClip(ClipData.newPlainText("user-id", mBinding.userId.text.toString()))
                        x0_2.D(requireContext(), getString(R.string.nickname_click_id_tip))
                    } else {
                        LoginActivity.start(requireContext())
                    }
                }, Functions.ON_ERROR_MISSING)
        disposables.add(copy)

        val actionSubject = mViewModel.actionSubject
        // VIP info items are consumed with a no-op, the same way as the user stream above.
        val vipInfo = e_2(
                actionSubject.hide().observeOn(AppSchedulers.mainThread()),
                { _: UserVipOwner -> },
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(vipInfo)

        val eventSubject = mViewModel.eventSubject
        // Each ProfileEvent is handed to showMessage on the main thread.
        disposables.add(eventSubject.hide().observeOn(AppSchedulers.mainThread()).subscribe(::showMessage))

        val logOutSignal = mViewModel.logOutSignal
        disposables.add(logOutSignal.hide().observeOn(AppSchedulers.mainThread()).subscribe(ProfileEventConsumer(this, 0)))

        val loginFailedSignal = mViewModel.loginFailedSignal
        disposables.add(loginFailedSignal.hide().observeOn(AppSchedulers.mainThread()).subscribe(ProfileActionConsumer(this, 2)))

        val avatarUploadedSubject = mViewModel.avatarUploadedSubject
        // AvatarUploadConsumer receives each result the view model emits after the file pushed in
        // onActivityResult is handled.
        val msg = e_2(
                avatarUploadedSubject.hide().observeOn(AppSchedulers.mainThread()),
                AvatarUploadConsumer(this),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION, Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(msg)
    }

    /**
     * UpdateSuccess leaves the screen; ErrorEvent builds its text from code and message; any other
     * ProfileEvent is ignored.
     */
    private fun showMessage(state: PageState) {
        if (state is PageState.UpdateSuccess) {
            x0_2.D(context, getString(R.string.nickname_updated))
            // The safe call makes this a no-op when the fragment is no longer attached.
            activity?.onBackPressed()
        } else if (state is PageState.ErrorEvent) {
            val message = com.bumptech.glide.ApiHeaders.errorText(requireContext(), state.code, state.message)
            x0_2.D(context, message)
        }
    }

    /**
     * Example: with read granted and write denied, read is removed, the list keeps write and the
     * result is false; once both are granted the list stays empty and later calls return true
     * without rechecking.
     */
    fun hasAllPermissions(): Boolean {
        val grantedPermissions = arrayListOf<String>()
        permissions.forEach { if (ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED) grantedPermissions.add(it) }
        permissions.removeAll(grantedPermissions)
        return permissions.isEmpty()
    }

    fun openImagePicker() {
        // The picker is limited to images in external media; the result returns to
        // onActivityResult with request code 1.
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, 1)
    }

    fun cropImage(path: String) {
        // The crop output directory is cacheDir/boxing, created when missing; any exception while
        // preparing it yields null.
        val cameraPath = requireContext().applicationContext.cacheDir?.let {
            try {
                val file = "${it.absolutePath}/boxing"
                if (TextUtils.isEmpty(file)) {
                    null
                } else {
                    val dir = File(file)
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    file.toString()
                }
            } catch (e: Exception) {
                null
            }
        }
        // A null or empty directory path skips cropping and shows the storage error instead.
        if (cameraPath != null && cameraPath.isNotEmpty()) {
            val sourceUri = Uri.Builder().scheme("file").appendPath(path).build()
            // The output file name is the current time in milliseconds plus ".jpg", so each crop
            // writes a new file.
            val destinationUri = Uri.Builder().scheme("file").appendPath(cameraPath).appendPath(String.format("%s.jpg", System.currentTimeMillis())).build()
            val options = UCrop.Options()
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
            options.setCompressionQuality(100)
            options.setFreeStyleCropEnabled(false)
            // Square crop, output capped at 200 by 200 pixels, JPEG at quality 100.
            options.withAspectRatio(1F, 1F)
            options.withMaxResultSize(200, 200)
            options.setToolbarTitle(getString(R.string.crop_avatar_page_title))
            options.setHideBottomControls(true)
            // start() with this fragment delivers the crop result to this fragment's
            // onActivityResult under UCrop.REQUEST_CROP.
            UCrop.of(sourceUri, destinationUri)
                    .withAspectRatio(16F, 9F)
                    .withOptions(options)
                    .withMaxResultSize(200, 200)
                    .start(requireContext(), this)
        } else {
            x0_2.D(context, getString(R.string.error_reading_storage_device))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The switch is on resultCode first, so RESULT_CANCELED from either screen matches no
        // branch and is ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    1 -> {
                        try {
                            val selectedImageUri = data?.data
                            // An empty resolved path skips cropping without a message, while an
                            // exception shows the avatar error.
                            val selectedImagePath = AppUtils.getFilePath(requireContext(), selectedImageUri)
                            if (!TextUtils.isEmpty(selectedImagePath)) cropImage(selectedImagePath)
                        } catch (e: Exception) {
                            x0_2.D(context, getString(R.string.user_info_page_text_avatar_error))
                        }
                    }
                    UCrop.REQUEST_CROP -> {
                        data?.let {
                            val resultUri = UCrop.getOutput(data)
                            resultUri?.path?.let { path ->
                                mViewModel.avatarSubject.onNext(File(path))
                                mUploadDialog.setCancelable(true)
                            }
                        }
                    }
                }
            }
            UCrop.RESULT_ERROR -> {
                x0_2.D(context, getString(R.string.user_info_page_text_avatar_error))
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // fold starts at true and ANDs each result: [GRANTED, DENIED] gives true, then false,
            // so the dialog shows; an empty grantResults array stays true and opens the picker.
            1 -> if (grantResults.fold(true) { value, result -> value and (result == PackageManager.PERMISSION_GRANTED) }) openImagePicker() else {
                AlertDialog.Builder(requireContext()).also {
                    it.setMessage(getString(R.string.dialog_text_upload_permission))
                    it.setTitle(getString(R.string.dialog_title_permission))
                    // The dialog's button listener gets the permission array from this callback,
                    // not the fragment's permissions field.
                    it.setPositiveButton(R.string.dialog_button_grant_permission, PermissionDialogClickListener(this, permissions))
                }.show()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // User info is requested on every resume, and a logged-out state resets id, nickname and
        // avatar so stale values are not shown.
        mViewModel.updateUserInfo()
        if (RepositoryProvider.getCurrentUserId() == 0) {
            mBinding.nickName.setText("")
            Glide.with(this).load(R.drawable.img_user)
                    .apply(RequestOptions().placeholder(R.drawable.img_user).error(R.drawable.img_user).centerCrop().dontAnimate())
                    .into(mBinding.avatar)
            mBinding.userId.setText("")
        }
    }

    /**
     * Signs in again as a guest after a log-out: the advertising id (or, without one, the install
     * id) is signed with the time and sent as a UUID login.
     */
    fun loginWithUUID() {
        // Creation and subscription both run on the io scheduler because there is no observeOn; an
        // error is replaced by ProfileMapper's value before the pair reaches
        // ProfileLoginWithUuidConsumer.
        disposables.add(
                Single.create(AdvertisingIdSource(this)).onErrorReturn(ProfileMapper(this, 0) as io.reactivex.functions.Function<Throwable, Any>)
                        .subscribeOn(Schedulers.io())
                        .subscribe { pair -> ProfileLoginWithUuidConsumer(this).invoke(pair as Pair<Long, String>) }
        )
    }

    companion object {
        @JvmStatic
        fun logOut(fragment: ProfileFragment, view: View) {
            fragment.mViewModel.logOut()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
