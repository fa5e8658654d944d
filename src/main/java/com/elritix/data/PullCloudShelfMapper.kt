/*
 * Rebuilds each pulled cloud shelf record as a CloudShelfEntity, copying its fields in order and
 * passing a non-null cover through m_2.V. It then hands all entities to SyncCloudShelfTask inside
 * one database transaction.
 */
package com.elritix.data

import com.elritix.data.database.SyncCloudShelfTask
import com.elritix.data.network.model.CloudShelfModel
import app.book.entity.CloudShelfEntity
import kotlin.jvm.internal.m_2

internal class PullCloudShelfMapper(private val repository: BookDataRepository) :
    Function1<List<CloudShelfModel>, Set<Int>> {

    override fun invoke(list: List<CloudShelfModel>): Set<Int> {
        val local = repository.session.localProvider
        val list1 = list.map {
            CloudShelfEntity(
                it.bookId,
                it.favTime,
                it.bookName,
                it.bookUpdate,
                it.lastChapterId,
                it.lastChapterTitle,
                it.cover?.let { cover -> m_2.V(cover) },
                it.isGive,
                it.badgeText,
                it.badgeColor,
                it.bookChapters,
                it.status
            )
        }
        // Read once, then passed to the task together with the entities.
        val userId = repository.session.currentUserId
        // LinkedHashSet keeps insertion order. The set stays empty until the task fills it, and is
        // returned only after runInTransaction completes.
        val set = LinkedHashSet<Int>()
        local.dbHolder.database.runInTransaction(SyncCloudShelfTask(local, list1, userId, set))
        return set
    }
}
