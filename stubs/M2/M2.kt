// Stand-in for Firebase Crashlytics' core: the on-demand recorder, its counters and its controller.
package M2

import android.util.Log

class y_2(@JvmField val h: Controller, @JvmField val c: Counters)

/** The recorded and dropped exception counts. */
class Counters(@JvmField val c: Any?, @JvmField val d: Any?)

class SettingsProvider

class Controller {
    val keys = HashMap<String, String>()

    @JvmField
    var o: SettingsProvider? = null

    /** Sets a custom key. */
    fun i(key: String, value: String) {
        keys[key] = value
    }

    /** Reports [error] as raised on [thread]. */
    fun g(settings: SettingsProvider, thread: Thread, error: Throwable, isOnDemand: Boolean) {
        Log.i("StandIn", "Controller.g ${thread.name} $error $isOnDemand")
    }
}
