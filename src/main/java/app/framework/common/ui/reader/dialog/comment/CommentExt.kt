package app.framework.common.ui.reader.dialog.comment

import app.comment.Comment
import app.framework.common.widgets.DefaultStateHelper
import event.LoadState
import event.Resource

// A comment's vote state as the comment screens read it.
val Comment.isVoted: Boolean get() = isVoted()

// A result read as (state, data).
operator fun <T> Resource<T>.component1(): LoadState = state

operator fun <T> Resource<T>.component2(): T? = data

// The state helper's empty and error pages, set up the way the comment screens call them.
fun DefaultStateHelper.setEmptyState(imageRes: Int, text: String) = setEmpty(imageRes, text)

fun DefaultStateHelper.setErrorState(text: String, retry: () -> Unit) =
    setErrorView(text) { retry() }
