/*
 * Reports a scheduled send's outcome: onSchedule logs only a non-null error, and only for kind 2,
 * while other kinds ignore it.
 */
package callbacks

import android.util.Log

/** A callback whose [kind] picks what it does; kind 2 reports how a scheduled send ended. */
class ResultHandler(val kind: Int) {
    fun onSchedule(error: Exception?) {
        if (kind == 2 && error != null) {
            Log.e("SessionEvents", "Error logging session event", error)
        }
    }
}
