// Stand-in for FlutterFire Firestore's plug-in: the instances by app, the messages from Dart and
// the replies that answer them.
package io.flutter.plugins.firebase.firestore

import com.google.firebase.firestore.FirebaseFirestore

class d_2 {
    companion object {
        /** The Firestore instance of each app, by app name. */
        @JvmField
        val j = HashMap<String, FirebaseFirestore>()

        /**
         * Each app name gets a bare instance from the constructor, with no app or settings,
         * whereas the plug-in uses FirebaseFirestore.getInstance for the app.
         */
        fun c(app: f_2.h): FirebaseFirestore = j.getOrPut(app.a) { FirebaseFirestore() }
    }
}

class f_2 {
    /** The app that a message is for. */
    class h(@JvmField val a: String)

    enum class WriteType { GET, UPDATE, SET, DELETE }

    class DocumentOption(@JvmField val a: Boolean?, @JvmField val b: List<Any?>?)

    /** One write of a batch: its type, the document path, the data and the set options. */
    class t_2(@JvmField val a: WriteType, @JvmField val b: String?, @JvmField val c: Any?, @JvmField val d: DocumentOption)
}

fun interface Reply {
    fun b(value: Any?)
}

/** An answer under way: what it has gathered, and the reply that sends it. */
interface Answer {
    val b: Reply
}

class q_2(@JvmField val a: ArrayList<Any?>, override val b: Reply) : Answer

class x_2(@JvmField val a: Any?, override val b: Reply) : Answer

class z_2(@JvmField val a: Any?, override val b: Reply) : Answer
