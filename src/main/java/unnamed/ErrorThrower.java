package unnamed;

import android.database.SQLException;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.database.DatabaseIOException;

import java.io.FileNotFoundException;
import java.io.InvalidObjectException;
import java.util.NoSuchElementException;

import kotlinx.serialization.UnknownFieldException;

/**
 * Holds static throw helpers plus several callback roles; index picks the behavior in
 * onApplyWindowInsets.
 */
public final class ErrorThrower implements ListenerSet.Event, OnApplyWindowInsetsListener, NegativeCallback {
    public final int index;

    public ErrorThrower(int index) {
        this.index = index;
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    public static void throwUnknownField(int fieldIndex) {
        throw new UnknownFieldException("An unknown field for index " + fieldIndex);
    }

    /**
     * The message is prefix, value and a period, e.g. "Bad mode " with 3 gives "Bad mode 3.".
     */
    public static void throwInvalidObject(int value, String prefix) throws InvalidObjectException {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append('.');
        throw new InvalidObjectException(builder.toString());
    }

    public static void throwLengthOverflow(long length) {
        throw new IllegalArgumentException(("UTF-8 length does not fit in int: " + length));
    }

    public static void throwDatabaseIo(SQLException e) throws DatabaseIOException {
        throw new DatabaseIOException(e);
    }

    /**
     * Parts are appended with no separators, so any spacing has to come from the arguments
     * themselves.
     */
    public static void throwIllegalArgumentValues(Object first, Object second, int third, Object fourth, int fifth) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwFileNotFound(Object value, String prefix) throws FileNotFoundException {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        throw new FileNotFoundException(builder.toString());
    }

    public static void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    public static void throwIllegalArgumentFloat(String prefix, float value) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * Same joining rule: prefix, then each value, with nothing added between.
     */
    public static void throwIllegalArgumentTriple(String prefix, Object first, Object second, Object third) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwIllegalStateValues(String prefix, Object first, Object second, Object third, Object fourth) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        throw new IllegalStateException(builder.toString());
    }

    /**
     * Appends to the caller's builder, which stays modified after the throw.
     */
    public static void appendAndThrow(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwIllegalStateCause(Throwable cause) {
        throw new IllegalStateException(cause);
    }

    public static void throwIllegalStateEmpty() {
        throw new IllegalStateException();
    }

    /**
     * The message is the prefix followed directly by the value.
     */
    public static void throwRuntime(Object value, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        throw new RuntimeException(builder.toString());
    }

    public static void throwNoSuchElementEmpty() {
        throw new NoSuchElementException();
    }

    public static void throwUnsupported(Object value, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        throw new UnsupportedOperationException(builder.toString());
    }

    public static void throwClassCast() {
        throw new ClassCastException();
    }

    /**
     * VehiclePropsActivity's delete-confirmation cancel: does nothing.
     */
    @Override // unnamed.NegativeCallback
    public void invoke() {
    }

    public void onError(Exception e) {
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Index 4 is SpyCameraViewerActivity's handler, every other index VehiclePropsActivity's;
        // both pad the view by the insets for type mask 519 and return the insets unconsumed.
        if (this.index != 4) {
            Insets padding = insets.getInsets(519);
            view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            return insets;
        } else {
            Insets padding = insets.getInsets(519);
            view.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            return insets;
        }
    }

    @Override // ListenerSet.Event
    public void invoke(Object listener) {
        ((Player.Listener) listener).onRenderedFirstFrame();
    }
}
