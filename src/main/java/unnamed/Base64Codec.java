/*
 * Encodes bytes to base64 text and decodes it back with a supplied 64-character alphabet and
 * padding character. Decoding trims padding, checks the length, then turns each group of up to
 * four characters into up to three bytes. Encoding packs three bytes into four characters and
 * passes any leftover bytes to the inherited tail encoder.
 */
package unnamed;

import java.io.IOException;

public final class Base64Codec extends StandardCodec {
    public Base64Codec(Base64Alphabet base64Alphabet, Character padding) {
        super(base64Alphabet, padding);
        // Rejects any alphabet that lacks exactly 64 characters, one per six-bit value.
        Utils.checkArgument(base64Alphabet.chars.length == 64);
    }

    public Base64Codec(String name, String alphabetChars) {
        this(new Base64Alphabet(name, alphabetChars.toCharArray()), '=');
    }

    /**
     * Returns the number of bytes written into target from index 0, and target must have room for
     * them. Six characters after trimming give one three-byte group plus a two-character tail of
     * one byte, so the result is 4.
     */
    @Override
    public final int decode(byte[] target, CharSequence chars) throws InvalidEncodingException {
        CharSequence trimPadding = trimPadding(chars);
        // The trimmed length modulo the block size must be a tail length the alphabet marks as
        // valid; otherwise no bytes are written.
        if (!this.alphabet.validPaddingLengths[trimPadding.length() % this.alphabet.blockSize]) {
            throw new InvalidEncodingException("Invalid input length " + trimPadding.length());
        }
        int outputIndex = 0;
        int chIndex = 0;
        while (chIndex < trimPadding.length()) {
            int i = chIndex + 1;
            int bitBuffer = this.alphabet.decode(trimPadding.charAt(chIndex)) << 18;
            int chIndex2 = i + 1;
            int bitBuffer2 = bitBuffer | (this.alphabet.decode(trimPadding.charAt(i)) << 12);
            int outNext2 = outputIndex + 1;
            target[outputIndex] = (byte) (bitBuffer2 >>> 16);
            if (chIndex2 < trimPadding.length()) {
                int i2 = chIndex2 + 1;
                int bitBuffer3 = bitBuffer2 | (this.alphabet.decode(trimPadding.charAt(chIndex2)) << 6);
                int outNext3 = outNext2 + 1;
                target[outNext2] = (byte) ((bitBuffer3 >>> 8) & 0xff);
                if (i2 < trimPadding.length()) {
                    chIndex = i2 + 1;
                    int decodeChar = bitBuffer3 | this.alphabet.decode(trimPadding.charAt(i2));
                    int outNext4 = outNext3 + 1;
                    target[outNext3] = (byte) (decodeChar & 0xff);
                    outputIndex = outNext4;
                } else {
                    outputIndex = outNext3;
                    chIndex = i2;
                }
            } else {
                outputIndex = outNext2;
                chIndex = chIndex2;
            }
        }
        return outputIndex;
    }

    @Override
    public final Codec withAlphabet(Base64Alphabet alphabet, Character paddingChar) {
        return new Base64Codec(alphabet, paddingChar);
    }

    @Override
    public final void encode(StringBuilder target, byte[] input, int off, int len) throws IOException {
        int off2 = off + len;
        Utils.checkRange(off, off2, input.length);
        // Each pass packs three bytes into a 24-bit value and emits four six-bit indices. For
        // example, bytes 0x00, 0x00, 0x01 give indices 0, 0, 0, 1.
        while (len >= 3) {
            int inputIndex = off + 1;
            int byteOr = (input[off] & 0xff) << 16;
            int byteOr2 = (byteOr | ((input[inputIndex] & 0xff) << 8)) | (input[inputIndex + 1] & 0xff);
            char[] chars = this.alphabet.chars;
            char[] chars2 = this.alphabet.chars;
            target.append(chars[byteOr2 >>> 18]);
            target.append(chars2[(byteOr2 >>> 12) & 63]);
            target.append(chars2[(byteOr2 >>> 6) & 63]);
            target.append(chars2[byteOr2 & 63]);
            len -= 3;
            off = inputIndex + 2;
        }
        if (off < off2) {
            encodeTail(target, input, off, off2 - off);
        }
    }
}
