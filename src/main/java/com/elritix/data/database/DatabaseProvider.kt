/*
 * Opens the app's Room database and exposes it under two fields. The constructor registers one
 * migration object for each step from 5→6 up to 29→30 on a builder, then builds the database. Room
 * looks steps up by their start and end versions and runs the consecutive ones needed, e.g. a
 * version-19 file moving to 22 runs 19→20, 20→21 and 21→22 in turn.
 */
package com.elritix.data.database

import android.content.Context
import androidx.room.Room

/**
 * Each instance builds its own database object, so two providers give two separate objects over
 * the same file.
 */
class DatabaseProvider(context: Context) {
    @JvmField
    val database: AppDatabase

    // The name some callers read the database by.
    @JvmField
    val db: AppDatabase

    init {
        val migration5To6 = Migration5To6()
        val migration6To7 = Migration6To7()
        val migration7To8 = Migration7To8()
        val migration8To9 = Migration8To9()
        val migration9To10 = Migration9To10()
        val migration10To11 = Migration10To11()
        val migration11To12 = Migration11To12()
        val migration12To13 = Migration12To13()
        val migration13To14 = Migration13To14()
        val migration14To15 = Migration14To15()
        val migration15To16 = Migration15To16()
        val migration16To17 = Migration16To17()
        val migration17To18 = Migration17To18()
        val migration18To19 = Migration18To19()
        val migration19To20 = Migration19To20()
        val migration20To21 = Migration20To21()
        val migration21To22 = Migration21To22()
        val migration22To23 = Migration22To23()
        val migration23To24 = Migration23To24()
        val migration24To25 = Migration24To25()
        val migration25To26 = Migration25To26()
        val migration26To27 = Migration26To27()
        val migration27To28 = Migration27To28()
        val migration28To29 = Migration28To29()
        val migration29To30 = Migration29To30()
        // The file name comes from the package name, so a different package name opens a different
        // file.
        val databaseBuilder =
            Room.databaseBuilder(context, AppDatabase::class.java, "${context.packageName}.db").apply {
                // Order of registration does not matter, but a gap in the chain leaves no upgrade
                // path across it.
                addMigrations(migration5To6)
                addMigrations(migration6To7)
                addMigrations(migration7To8)
                addMigrations(migration8To9)
                addMigrations(migration9To10)
                addMigrations(migration10To11)
                addMigrations(migration11To12)
                addMigrations(migration12To13)
                addMigrations(migration13To14)
                addMigrations(migration14To15)
                addMigrations(migration15To16)
                addMigrations(migration16To17)
                addMigrations(migration17To18)
                addMigrations(migration18To19)
                addMigrations(migration19To20)
                addMigrations(migration20To21)
                addMigrations(migration21To22)
                addMigrations(migration22To23)
                addMigrations(migration23To24)
                addMigrations(migration24To25)
                addMigrations(migration25To26)
                addMigrations(migration26To27)
                addMigrations(migration27To28)
                addMigrations(migration28To29)
                addMigrations(migration29To30)
                // Without this, Room throws when a query runs on the main thread; with it, such
                // queries block that thread.
                allowMainThreadQueries()
            }
        database = databaseBuilder.build()
        // Both fields hold one instance, so closing either closes it for both.
        db = database
    }
}
