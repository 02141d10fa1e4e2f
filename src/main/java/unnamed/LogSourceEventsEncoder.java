/*
 * Encodes a LogSourceEvents value for Firebase's encoder framework. It writes the logSource and
 * logEventDropped fields through two static descriptors, named after the fields and built with
 * tags 1 and 2.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LogSourceEventsEncoder
implements ObjectEncoder {
    public static final LogSourceEventsEncoder INSTANCE;
    public static final FieldDescriptor logSourceDescriptor;
    public static final FieldDescriptor logEventDroppedDescriptor;

    static {
        INSTANCE = new LogSourceEventsEncoder();
        logSourceDescriptor = ColumnSetBuilder.withTag(1, FieldDescriptor.builder("logSource"));
        logEventDroppedDescriptor = ColumnSetBuilder.withTag(2, FieldDescriptor.builder("logEventDropped"));
    }

    @Override
    public final void encode(Object object, Object encoderContext) throws IOException {
        // Arguments of any other type fail here with ClassCastException.
        LogSourceEvents events = (LogSourceEvents)object;
        ObjectEncoderContext context = (ObjectEncoderContext)encoderContext;
        // Fields are added in tag order, logSource first.
        context.add(logSourceDescriptor, events.logSource);
        context.add(logEventDroppedDescriptor, events.logEventDropped);
    }
}
