package unnamed;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The kind field is read only by displayBitmap. The static throw helpers and the insets listener
 * ignore it.
 */
public final class ErrorHelper implements OnApplyWindowInsetsListener {
    public final int kind;

    public ErrorHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Each static throw helper below always throws and never returns normally, so any code after a
     * call to one is unreachable.
     *
     * Capacity only presizes the builder. The suffix is appended as a number straight after the
     * length, with no separator, so length 12 and suffix 3 read "Length too large: 123".
     */
    public static void throwLengthTooLarge(int capacity, int length, int suffix) {
        StringBuilder stringBuilder = new StringBuilder(capacity);
        stringBuilder.append("Length too large: ");
        stringBuilder.append(length);
        stringBuilder.append(suffix);
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    public static void throwNullSubfieldWithIndex(int capacity, int index, Object source) {
        StringBuilder stringBuilder = new StringBuilder(capacity);
        stringBuilder.append("Source subfield ");
        stringBuilder.append(index);
        stringBuilder.append(" is present but null: ");
        stringBuilder.append(source);
        throw new IllegalStateException(stringBuilder.toString());
    }

    /**
     * This calls source.toString() directly, so a null source raises NullPointerException before
     * the IllegalStateException is created.
     */
    public static void throwNullSubfield(int index, Object source) {
        String message = "Source subfield " + index + " is present but null: " + source.toString();
        throw new IllegalStateException(message);
    }

    /**
     * The three parts are joined with no separators.
     */
    public static void throwThreadError(Object first, Object second, Object third) {
        String message = "Thread " + first + second + third;
        throw new AssertionError(message);
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwFormatted(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    public static void throwRemoteException() throws RemoteException {
        throw new RemoteException();
    }

    /**
     * Both switch branches do the same thing, so kind does not change the result. The object must
     * be a Bitmap, or the cast throws ClassCastException.
     */
    public void displayBitmap(ImageView imageView, Object object) {
        Bitmap bitmap = (Bitmap)object;
        switch (this.kind) {
            case 4: {
                imageView.setImageBitmap(bitmap);
                return;
            }
            default: {
                imageView.setImageBitmap(bitmap);
                return;
            }
        }
    }

    /**
     * ZAPickupActivity's handler.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Insets insets = windowInsetsCompat.getInsets(519);
        // This replaces any padding the view already had. The insets are returned unchanged, so
        // child views still receive them.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsetsCompat;
    }
}
