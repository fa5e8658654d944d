package group.deny.app.util

import android.app.Application

/**
 * Holds the application for the particle colour effect. Nothing in the app draws such an effect
 * yet, so init only keeps the application.
 */
object ParticleColorEffectManager {

    var application: Application? = null
        private set

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }
}
