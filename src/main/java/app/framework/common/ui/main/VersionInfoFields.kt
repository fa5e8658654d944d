package app.framework.common.ui.main

import app.model.AppVersionNew

/** 0 asks for a flexible update; any other value is a forced one. */
internal val AppVersionNew.updateType: Int get() = forcedUpdate

/** v1/version.update_tips sends no prompt flag, so the dialog follows the version code alone. */
internal val AppVersionNew.promptFlag: Int get() = 0
