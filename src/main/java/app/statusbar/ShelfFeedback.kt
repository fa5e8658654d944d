package app.statusbar

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/** The short vibration that confirms a long press (a picked shelf book, selected text). */
object ShelfFeedback {

    fun perform(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(30L)
        }
    }
}
