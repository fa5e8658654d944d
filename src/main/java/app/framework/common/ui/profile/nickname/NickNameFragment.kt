/*
 * Lets the user edit their nickname. The save button sends the trimmed text into the view model's
 * nickName stream. The screen listens to the view model's message stream for success or error
 * events and to its user stream to fill the field. Every subscription goes into the fragment's
 * disposables.
 */
package app.framework.common.ui.profile.nickname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseFragment
import app.framework.common.ui.profile.ProfileEvent as PageState
import com.jakewharton.rxbinding3.view.clicks
import com.google.android.play.core.assetpacks.x0_2
import com.novanovel.app.R
import app.ui.binding.NickNameEditBinding as NickNameFragBinding

class NickNameFragment : BaseFragment<NickNameFragBinding>() {

    /**
     * Built on first access and scoped to this fragment through the view model's own Factory.
     */
    val viewModel: NickViewModel by lazy {
        ViewModelProvider(this, NickViewModel.Factory())
            .get(NickViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NickNameFragBinding =
        NickNameFragBinding.bind(inflater.inflate(R.layout.nick_name_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.setTitle(R.string.nickname_page_title)
        binding!!.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        // Each tap reads the field and trims it, so "  Ann " becomes "Ann". Input that is all
        // spaces becomes "", which shows the hint and is then filtered out, so nothing is sent.
        val disposable = binding!!.save.clicks()
            .map { binding!!.exNickName.text.toString().trim() }
            .doOnNext { saveText ->
                if (saveText.trim().isEmpty())
                    x0_2.D(context, getString(R.string.nickname_input_hint))
            }
            .filter { it.isNotBlank() }
            .subscribe { saveText -> viewModel.nickName.onNext(saveText) }
        disposables.add(disposable)

        // Events are handled on the main thread because they touch views and the activity.
        val msg = viewModel.message.hide()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { event ->
                when (event) {
                    // After a successful update, the confirmation is shown and the screen closes
                    // through back navigation.
                    PageState.UpdateSuccess -> {
                        x0_2.D(context, getString(R.string.nickname_updated))
                        activity?.onBackPressed()
                    }
                    is PageState.ErrorEvent -> {
                        // Both the error code and the message from the event are passed on to
                        // build the text that is shown.
                        x0_2.D(context, com.bumptech.glide.ApiHeaders.errorText(requireContext(), event.code, event.message))
                    }
                }
            }

        // Every user emission overwrites the field, including anything the user has typed so far.
        val user = viewModel.user.hide()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                binding!!.exNickName.setText(it.nick)
            }
        disposables.addAll(user, msg)

    }

    companion object {
        const val placeholderIndex = 0
        const val initFlag = 0
    }
}
