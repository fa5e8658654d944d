/*
 * Binds each BatchSubscribeDetail to an item_batch_record row, showing only its chapter title; the
 * list starts empty and the fragment fills it with setNewData and addData.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.novanovel.app.R
import app.model.BatchSubscribeDetail

/**
 * 批量订阅记录适配器
 */
class BatchSubscribeLogAdapter :
    BaseQuickAdapter<BatchSubscribeDetail, BaseViewHolder>(R.layout.item_batch_record, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: BatchSubscribeDetail) {
        // 设置章节标题
        helper.setText(R.id.item_batch_record_title, item.chapterTitle)
    }
}
