/*
 * Shows one image in a photo view, loaded by Glide from the URL passed in the fragment's
 * arguments. The URL is read in onAttach, before the view exists, so onViewCreated can load it
 * straight away. The pager adapter supplies the URL under the same key.
 */
package app.preview.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.framework.common.BaseFragment
import app.ui.binding.PhotoViewBinding
import com.bumptech.glide.Glide
import com.novanovel.app.R

class PreviewFragment : BaseFragment<PhotoViewBinding>() {

    lateinit var mUrl: String

    companion object {
        private const val PARAMS_URL = "url"
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PhotoViewBinding {
        return PhotoViewBinding.bind(inflater.inflate(R.layout.preview_frag, container, false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.apply {
            // Falls back to an empty string when the key is missing.
            mUrl = getString(PARAMS_URL, "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as PhotoViewBinding).photoView.scaleType = ImageView.ScaleType.CENTER
        (binding!! as PhotoViewBinding).photoView.setOnLongClickListener { true }
        Glide.with(requireContext()).load(mUrl).into((binding!! as PhotoViewBinding).photoView)
    }
}
