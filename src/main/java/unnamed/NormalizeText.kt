package unnamed

import java.text.Normalizer

/**
 * The text in Unicode NFC form with every run of white space (line breaks and no-break spaces
 * too) made one plain space, e.g. "Ana\u00A0 Maria" gives "Ana Maria".
 */
fun String.normalizeText(): String =
    Normalizer.normalize(this, Normalizer.Form.NFC).replace(Regex("[\\s\\u00A0]+"), " ")
