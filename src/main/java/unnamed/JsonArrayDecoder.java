/*
 * Decodes a JSON array as if it were a structure whose field names are the decimal indices "0",
 * "1" and so on, stepping through the elements in order with nextIndex.
 */
package unnamed;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;

public final class JsonArrayDecoder extends JsonBaseDecoder {
    public final JsonArray array;

    public JsonArrayDecoder(AbstractJsonCodec json, JsonArray array) {
        super(json, null);
        this.array = array;
        this.size = array.size();
        // Starting at -1 lets the first nextIndex call return 0.
        this.index = -1;
    }

    @Override
    public JsonElement getElement(String str) {
        str.getClass();
        // Turns the index name back into an int. A non-numeric name throws NumberFormatException,
        // and an out-of-range one fails in the list lookup.
        return this.array.get(Integer.parseInt(str));
    }

    @Override
    public String elementName(FieldDescriptor descriptor, int i) {
        descriptor.getClass();
        return String.valueOf(i);
    }

    @Override
    public JsonElement getCurrent() {
        return this.array;
    }

    public final int size;
    public int index;

    @Override
    public int nextIndex(FieldDescriptor descriptor) {
        descriptor.getClass();
        int current = this.index;
        // Stops once the last index has been returned: for size 3, calls yield 0, 1, 2, then -1.
        // An empty array returns -1 at once because -1 >= -1.
        if (current >= this.size - 1) {
            return -1;
        }
        int next = current + 1;
        this.index = next;
        return next;
    }
}
