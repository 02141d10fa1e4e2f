package unnamed

import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction

object StringNormalizer {
    /**
     * Text whose UTF-8 bytes were read as Latin-1 ("SÃ£o Paulo") read back as UTF-8 ("São Paulo").
     * Text that can't be such a misreading (a character above U+00FF, or bytes that are not UTF-8)
     * comes back unchanged.
     */
    @JvmStatic
    fun fixEncoding(text: String): String {
        if (text.any { it.code > 0xFF }) return text
        val decoder = Charsets.UTF_8.newDecoder()
            .onMalformedInput(CodingErrorAction.REPORT)
            .onUnmappableCharacter(CodingErrorAction.REPORT)
        return try {
            decoder.decode(ByteBuffer.wrap(text.toByteArray(Charsets.ISO_8859_1))).toString()
        } catch (e: CharacterCodingException) {
            text
        }
    }
}
