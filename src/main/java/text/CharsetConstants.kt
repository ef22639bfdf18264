/*
 * Exposes UTF-8 as a plain Java static field through JvmField.
 */
package text

import java.nio.charset.Charset

object CharsetConstants {
    @JvmField
    val DEFAULT_CHARSET: Charset = Charsets.UTF_8
}
