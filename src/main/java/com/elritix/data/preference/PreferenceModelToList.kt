/*
 * Converts a PreferenceModel into the app-level PreferenceList by mapping each group to a
 * BookLabel that carries its title.
 */
package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceModel
import app.preference.BookLabel
import app.preference.Item as PreferenceItem
import app.preference.Preference as PreferenceList

internal object PreferenceModelToList : (PreferenceModel) -> PreferenceList {
    override fun invoke(t: PreferenceModel): PreferenceList {
        return PreferenceList(
            t.list.map {
                BookLabel(it.item.map {
                    // The item fields are copied one to one in constructor order, and an empty
                    // group yields a BookLabel with no items.
                    PreferenceItem(it.isSelect, it.sectionId, it.tagTitle, it.tagType, it.tagValue)
                }, it.title)
            }
        )
    }
}
