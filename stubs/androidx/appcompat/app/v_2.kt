// Stand-in for AndroidX AppCompat: the callback that runs after a serial executor's task.
package androidx.appcompat.app

class v_2 {
    interface a_2 {
        fun a()
    }
}
