// Stand-in for FlutterFire Firestore's utilities: error replies and field paths.
package l7

import io.flutter.plugins.firebase.firestore.Answer

class a_2 {
    companion object {
        /** Answers with the error: its class name, its message and no details. */
        fun b(answer: Answer, exception: Exception) {
            answer.b.b(arrayListOf<Any?>(exception.javaClass.simpleName, exception.message, null))
        }
    }
}

class b_2 {
    companion object {
        /** Each field path, given as a list of its segments, joined by dots. */
        fun b(fieldPaths: List<Any?>): List<Any?> = fieldPaths.map { (it as List<*>).joinToString(".") }
    }
}
