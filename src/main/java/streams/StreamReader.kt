/*
 * An InputStreamReader whose charset is fixed when it is built.
 */
package streams

import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

class StreamReader(input: InputStream, charset: Charset) : InputStreamReader(input, charset)
