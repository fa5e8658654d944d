package app.util

import app.statusbar.DensityUtils

/** dp to px as a Float (16f.dpF) and as a rounded Int (14.dpI). */
val Float.dpF: Float
    get() = DensityUtils.dpToPx(this)

val Int.dpI: Int
    get() = DensityUtils.dpToPx(this)
