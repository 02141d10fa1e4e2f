/*
 * Wraps a constant value as a style expression, normalising it on construction and rendering it
 * back as a literal.
 */
package unnamed;

public class LiteralExpression extends StyleExpression implements Expression {
    public final Object value;

    public LiteralExpression(Object value) {
        // A string of two or more characters loses one pair of enclosing double quotes. A quoted
        // red becomes red, and two bare quotes become the empty string.
        if ((value instanceof String) && ((String) value).length() > 1) {
            String input = (String) value;
            char c = input.charAt(0);
            if (c == '\"' && input.charAt(input.length() - 1) == '\"') {
                value = input.substring(1, input.length() - 1);
            }
        } else if (value instanceof Number) {
            value = ((Number) value).floatValue();
        }
        this.value = value;
    }

    @Override
    public final Object evaluate() {
        // Property entries are rejected, and a nested literal is unwrapped by evaluating it in
        // turn.
        if (this.value instanceof StyleEntry) {
            KeyTypeFactory.throwIllegalArgument("PropertyValue are not allowed as an expression literal, use value instead.");
            return null;
        }
        if (this.value instanceof LiteralExpression) {
            return ((LiteralExpression) this.value).evaluate();
        }
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The classes must match exactly, so a subclass never equals a plain literal.
        if (o == null || getClass() != o.getClass() || !super.equals(o)) {
            return false;
        }
        Object obj = ((LiteralExpression) o).value;
        Object obj2 = this.value;
        if (obj2 != null) {
            return obj2.equals(obj);
        }
        return obj == null;
    }

    @Override
    public final Object[] toArray() {
        return new Object[]{"literal", this.value};
    }

    @Override
    public final int hashCode() {
        int hash = super.hashCode();
        int i = hash * 31;
        Object obj = this.value;
        return i + (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public String toString() {
        Object obj = this.value;
        if (obj instanceof String) {
            return "\"" + this.value + "\"";
        }
        return String.valueOf(obj);
    }
}
