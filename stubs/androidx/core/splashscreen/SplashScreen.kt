// Stand-in for AndroidX Core's SplashScreen: installSplashScreen applies the splash theme's
// postSplashScreenTheme through the app's own splash classes.
package androidx.core.splashscreen

import android.app.Activity
import splash.SplashScreenDelegate
import splash.SplashScreenFactory

class SplashScreen private constructor(val delegate: SplashScreenDelegate) {

    companion object {
        @JvmStatic
        fun Activity.installSplashScreen(): SplashScreen {
            val delegate = SplashScreenFactory(this).delegate
            delegate.applySplashScreenTheme()
            return SplashScreen(delegate)
        }
    }
}
