/*
 * A function object that runs the given action on each (String, ChapterDetail) pair it receives.
 */
package app.framework.common.injection

import app.model.ChapterDetail

internal class ChapterUnlockingObserver(
    private val action: (Pair<String, ChapterDetail>) -> Unit
) :
    (Pair<String, ChapterDetail>) -> Unit by action
