/*
 * Handles taps in the feedback image grid. The add tile opens the fragment's picker, asking for
 * runtime permissions first when needed, and an image tile opens a preview of every picked image.
 */
package app.framework.common.ui.feedback.submit

import android.os.Build
import android.view.View
import app.framework.common.ui.feedback.preview.PreviewActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener

/**
 * 提交反馈图片点击事件
 */
class SubmitImageClickListener(private val fragment: SubmitFeedBackFragment) :
    OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (adapter.data[position] as MultiItemEntity) {
            is SubmitFeedBackImgAdapter.ItemAdd -> {
                //打开相册功能
                with(fragment) {
                    // Runtime permissions exist from API 23; below that the picker opens directly,
                    // otherwise pendingPermissions are requested with request code 1 when
                    // checkPermissions fails.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (checkPermissions()) {
                            openPicker()
                        } else {
                            array = pendingPermissions.map { it }.toTypedArray()
                            requestPermissions(array, 1)
                        }
                    } else {
                        openPicker()
                    }
                }
            }

            is SubmitFeedBackImgAdapter.ItemImg -> {
                with(fragment) {
                    // Only image tiles are collected, so the add tile never appears among the
                    // preview URIs.
                    val uris = mViewImgAdapter.data.filterIsInstance<SubmitFeedBackImgAdapter.ItemImg>().map {
                        it.uri.toString()
                    }
                    PreviewActivity.start(requireContext(), uris.toTypedArray(), position)
                }
            }
        }
    }
}
