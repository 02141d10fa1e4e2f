/*
 * Writes integer values as decimal text, always formatting them as unsigned; the flag given at
 * construction only selects whether the text goes to writeUnsignedText or to writeText.
 */
package unnamed;

public final class UnsignedWriter extends AbstractWriter {

    public final boolean unsigned;

    public UnsignedWriter(OutputSink outputSink, boolean unsigned) {
        super(outputSink);
        this.unsigned = unsigned;
    }

    @Override
    public final void writeByte(byte b) {
        if (this.unsigned) {
            // Masking with 255 yields the unsigned value, so byte -1 is written as "255".
            writeUnsignedText(String.valueOf(b & 255));
        } else {
            writeText(String.valueOf(b & 255));
        }
    }

    @Override
    public final void writeInt(int i) {
        boolean unsignedMode = this.unsigned;
        // Formatting is unsigned in both branches: -1 becomes "4294967295".
        String unsignedString = Integer.toUnsignedString(i);
        if (unsignedMode) {
            writeUnsignedText(unsignedString);
        } else {
            writeText(unsignedString);
        }
    }

    @Override
    public final void writeLong(long value) {
        boolean unsignedMode = this.unsigned;
        // Long -1 becomes "18446744073709551615".
        String unsignedString = Long.toUnsignedString(value);
        if (unsignedMode) {
            writeUnsignedText(unsignedString);
        } else {
            writeText(unsignedString);
        }
    }

    @Override
    public final void writeShort(short s) {
        if (this.unsigned) {
            // Masking with 0xffff turns short -1 into "65535".
            writeUnsignedText(String.valueOf(s & 0xffff));
        } else {
            writeText(String.valueOf(s & 0xffff));
        }
    }
}
