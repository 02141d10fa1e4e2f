/*
 * Iterates over one of two sequences, chosen by the constructor and recorded in kind: the names of
 * cookies parsed from the "cookie" entry of a header map, or the pieces a TextSplitter's strategy
 * makes from a string. iterator and toString switch on kind and cast the shared fields to the
 * types that constructor stored.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Iterable over either the names of the cookies parsed from a "cookie" header (kind 0)
 * or the parts of a string split by a {@link TextSplitter} (kind 1).
 */
public final class ParsedCookies implements Iterable {

    /**
     * Holds the name-to-value map for kind 0, or the string to split for kind 1.
     */
    public final Serializable cookies;

    public final Object source;

    public final int kind;

    /**
     * Splitting on ';' and then on '=' keeps only pairs that split into exactly two parts. For
     * example, "a=1; b; k=; c=x=y" yields only a->1, because "b" and "k=" each give one part and
     * "c=x=y" gives three. A repeated name overwrites the earlier value, and a missing header
     * leaves the map empty.
     */
    public ParsedCookies(HashMap map) {
        super();
        this.kind = 0;
        this.cookies = new HashMap<String, String>();
        this.source = new ArrayList<Object>();
        String cookie = (String) map.get("cookie");
        if (cookie != null) {
            java.lang.String[] split = cookie.split(";");
            for (String s : split) {
                java.lang.String[] splitHeader = s.trim().split("=");
                if (splitHeader.length == 2) {
                    String name = splitHeader[0];
                    String value = splitHeader[1];
                    ((HashMap) cookies).put(name, value);
                }
            }
        }
    }

    /**
     * Throws through ColumnSetBuilder if the list in source holds any element. Kind 0 creates that
     * list empty.
     */
    public void ensureExhausted() {
        Iterator it = ((ArrayList) source).iterator();
        if (it.hasNext()) {
            throw ColumnSetBuilder.exceptionFor(it);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0: {
                Set keys = ((HashMap) cookies).keySet();
                return keys.iterator();
            }
            default: {
                TextSplitter splitter2 = (TextSplitter) source;
                String toSplit2 = (String) cookies;
                return splitter2.strategy.iterator(splitter2, toSplit2);
            }
        }
    }

    public ParsedCookies(TextSplitter splitter, String str) {
        super();
        this.kind = 1;
        this.cookies = str;
        this.source = splitter;
    }

    /**
     * Only kind 1 overrides the default. It puts the parts that ListJoiner appends with ", "
     * between square brackets.
     */
    @Override
    public String toString() {
        switch (kind) {
            default: {
                return super.toString();
            }
            case 1:
                ListJoiner joiner = new ListJoiner(", ");
                StringBuilder res = new StringBuilder();
                res.append('[');
                joiner.appendTo(res, iterator());
                return res.append(']').toString();
        }
    }
}
