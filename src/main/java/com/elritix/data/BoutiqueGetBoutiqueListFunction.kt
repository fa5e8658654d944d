/*
 * Turns network SelectedModel items into app.model.Selected, imported as SelectedBook, through
 * toSelectedBook, keeping order; empty input yields an empty list.
 */
package com.elritix.data

import app.model.Selected as SelectedBook
import com.elritix.data.network.model.SelectedModel
import mapper.toSelectedBook

private object BoutiqueGetBoutiqueListFunction : (List<SelectedModel>) -> List<SelectedBook> {
    override fun invoke(t: List<SelectedModel>): List<SelectedBook> = t.map { it.toSelectedBook() }
}
