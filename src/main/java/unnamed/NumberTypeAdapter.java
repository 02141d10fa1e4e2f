/*
 * JSON adapter for numbers: read passes two accepted token kinds to a reader chosen by numberType,
 * turns a JSON null into null, and rejects every other token; write emits the value cast to
 * Number. FACTORY wraps an instance with numberType 2.
 */
package unnamed;

import java.io.IOException;

public final class NumberTypeAdapter extends TypeAdapter {
    public final int numberType;
    public static final NumberAdapterFactory FACTORY = new NumberAdapterFactory(new NumberTypeAdapter(2), 0);

    public NumberTypeAdapter(int numberType) {
        this.numberType = numberType;
    }

    @Override
    public final Object read(JsonInput jsonInput) throws JsonIOException {
        int peek = jsonInput.peek();
        int ordinal = ColumnSetBuilder.peekType(peek);
        // Ordinal 8 is consumed with nextNull; anything other than 5, 6 or 8 throws
        // JsonSyntaxException naming the token and the path.
        if (ordinal != 5 && ordinal != 6) {
            if (ordinal == 8) {
                jsonInput.nextNull();
                return null;
            }
            throw new JsonSyntaxException("Expecting number, got: " + DefinitionHelper.tokenName(peek) + "; at path " + jsonInput.getPath());
        }
        return MismatchMessageBuilder.readNumber(this.numberType, jsonInput);
    }

    @Override
    public final void write(JsonOutput jsonOutput, Object value) throws IOException {
        // A value that is not a Number throws ClassCastException.
        jsonOutput.value((Number) value);
    }
}
