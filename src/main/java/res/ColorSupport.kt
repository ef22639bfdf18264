/*
 * Resolves a colour through Context.getColor, which applies the context's current theme.
 */
package res

import android.content.Context

object ColorSupport {
    /** The colour resource [id] in [context]'s theme. */
    @JvmStatic
    fun getColor(context: Context, id: Int): Int = context.getColor(id)
}
