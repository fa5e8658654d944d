/*
 * Ignores the boolean it receives and only calls m_2.x().
 */
package app.framework.common.ui.bookdetail

import kotlin.jvm.internal.m_2

internal object DeleteResultHandler : (Boolean) -> Unit {
  override fun invoke(success: Boolean) {
    m_2.x()
  }
}
