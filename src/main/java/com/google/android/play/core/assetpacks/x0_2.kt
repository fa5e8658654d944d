package com.google.android.play.core.assetpacks

import android.content.Context
import android.widget.Toast
import app.popup.model.UserActionPopActionDetail
import com.elritix.data.useraction.network.model.UserActionPopActionDetailModel
import mapper.toBook
import java.io.File
import java.util.Locale

/**
 * Static bucket: the app's toast, its payment platforms, the cache size of the settings
 * screen, the pop-up detail mapper, and the index-overflow throw of forEachIndexed.
 */
object x0_2 {
    /** Payment platforms of this build, in order of preference. */
    @JvmField
    val e: List<String> = listOf("googleplay")

    /** A short toast; nothing when the fragment is detached (null context) or there is no text. */
    @JvmStatic
    fun D(context: Context?, text: CharSequence?) {
        if (context == null || text == null) return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    /** What forEachIndexed throws when the index passes Int.MAX_VALUE. */
    @JvmStatic
    fun F() {
        throw ArithmeticException("Index overflow has happened.")
    }

    /** Total size of the files under dir, e.g. "0KB", "512KB", "1.50MB", "2.00GB". */
    @JvmStatic
    fun s(dir: File): String {
        val bytes = dir.walkBottomUp().filter { it.isFile }.sumOf { it.length() }
        val kb = bytes / 1024.0
        return when {
            kb < 1024 -> "${kb.toLong()}KB"
            kb < 1024 * 1024 -> String.format(Locale.US, "%.2fMB", kb / 1024)
            else -> String.format(Locale.US, "%.2fGB", kb / 1024 / 1024)
        }
    }

    @JvmStatic
    fun G(model: UserActionPopActionDetailModel): UserActionPopActionDetail = UserActionPopActionDetail(
        id = model.id,
        title = model.title,
        desc = model.desc,
        action = model.action,
        actionName = model.actionName,
        startTime = model.startTime,
        endTime = model.endTime,
        updateTime = model.updateTime,
        image = model.image,
        popupWeight = model.popupWeight,
        isLoop = model.isLoop,
        loopTime = model.loopTime,
        showType = model.showType,
        cancelRectF = model.cancelRectF,
        confirmRectF = model.confirmRectF,
        books = model.books.map { it.toBook() },
        popPosition = model.popPosition,
        actionCondition = model.actionCondition,
        actionConditionNum = model.actionConditionNum,
        eventId = model.eventId,
        groupId = model.groupId
    )
}
