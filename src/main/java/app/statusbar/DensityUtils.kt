package app.statusbar

import android.content.res.Resources

/**
 * dp and sp to px conversion with the system display metrics. The app calls this one helper
 * under several names (DensityUtil, DensityUtils, DisplayUtil, dp, dpToPx, sp); the Int forms
 * round to the nearest pixel, the Float forms return the exact value.
 */
object DensityUtils {

    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    private val scaledDensity: Float
        get() = Resources.getSystem().displayMetrics.scaledDensity

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * density

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    fun dp2pxF(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    fun dpToPxF(dp: Int): Float = dpToPx(dp.toFloat())

    @JvmStatic
    fun dpToPxF(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    fun dpToPxInt(dp: Float): Int = (dp * density + 0.5f).toInt()

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun sp(sp: Float): Float = sp * scaledDensity

    @JvmStatic
    fun spToPx(sp: Float): Float = sp(sp)

    @JvmStatic
    fun spToPx(sp: Int): Float = sp(sp.toFloat())

    // Extension forms: 12.dp, 12.dp(), 12.dpToPx(), 16f.dp(), 16f.sp()
    val Int.dp: Int
        get() = dpToPx(this)

    @JvmName("dpOf")
    fun Int.dp(): Int = dpToPx(this)

    @JvmName("dpToPxOf")
    fun Int.dpToPx(): Int = dpToPx(this)

    @JvmName("dpOf")
    fun Float.dp(): Float = dpToPx(this)

    @JvmName("spOf")
    fun Float.sp(): Float = sp(this)
}
