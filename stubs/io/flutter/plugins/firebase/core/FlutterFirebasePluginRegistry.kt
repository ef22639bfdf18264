// Stand-in for FlutterFire's core plug-in registry.
package io.flutter.plugins.firebase.core

import android.util.Log
import com.google.android.gms.tasks.TaskCompletionSource

class FlutterFirebasePluginRegistry {
    companion object {
        fun b(app: v2.f_2, source: TaskCompletionSource<*>) {
            Log.i("StandIn", "FlutterFirebasePluginRegistry.b $app $source")
        }
    }
}
