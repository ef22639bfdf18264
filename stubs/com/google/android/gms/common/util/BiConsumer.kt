// Stand-in for Google Play services' common utilities.
package com.google.android.gms.common.util

fun interface BiConsumer<T, U> {
    fun accept(t: T, u: U)
}
