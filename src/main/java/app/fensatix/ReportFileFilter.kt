package app.fensatix

import java.io.File
import java.io.FileFilter

/**
 * The stored ANR and crash-shield reports in the instrument report folder.
 */
object ReportFileFilter : FileFilter {

    private val pattern = Regex("^(anr_log_|shield_log_)[0-9]+\\.json$")

    override fun accept(file: File): Boolean = pattern.matches(file.name)
}
