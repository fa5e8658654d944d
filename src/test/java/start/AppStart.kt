package start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start, as a user would have it: MatrixApplication from the manifest, then
 * MainActivity launched as a launcher does, then the steps given on the command line:
 *
 *   mvn -q test -Dtest=AppStart -Dsteps='tap:Agree;wait:2000;tap:Library'
 *
 * Steps, separated by ';': tap:<view id name or visible text>, type:<view id name>=<text>,
 * back, route:<app route such as /novel/detail/3>, wait:<milliseconds>, restart (the activity
 * is destroyed and launched again), and the host's: push:<title>|<body>|<link> (a push message),
 * notification (a tap on the newest notification), open:<uri> (a link opened outside the app),
 * mailcode:<view id name> (types the code the backend last mailed), touch:<view id name>@<x>,<y>
 * (a finger's touch at that fraction of the view's width and height). After the start and after
 * each step it prints what the screen holds (view types, ids, visible texts) and writes a
 * screenshot to target/start/NN-<step>.png.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun run() {
        val steps = (System.getProperty("steps") ?: "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        Screen.launch().use { screen ->
            screen.show("start")
            for (step in steps) {
                screen.step(step)
                screen.show(step)
            }
        }
    }
}
