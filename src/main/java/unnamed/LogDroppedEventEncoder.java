/*
 * Firebase ObjectEncoder that writes a DroppedEventsRecord as two fields: the dropped-event count
 * under tag 1 and the reason under tag 3.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class LogDroppedEventEncoder implements ObjectEncoder {
    /**
     * Shared instance; the encoder holds no state and its descriptors are static, so one instance
     * serves every record.
     */
    public static final LogDroppedEventEncoder INSTANCE = new LogDroppedEventEncoder();
    public static final FieldDescriptor EVENTS_DROPPED_COUNT_DESCRIPTOR = ProtoFieldHelper.withTag(1, FieldDescriptor.builder("eventsDroppedCount"));
    public static final FieldDescriptor REASON_DESCRIPTOR = ProtoFieldHelper.withTag(3, FieldDescriptor.builder("reason"));

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast unchecked; any other record or context type throws
        // ClassCastException before anything is written.
        DroppedEventsRecord record = (DroppedEventsRecord) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(EVENTS_DROPPED_COUNT_DESCRIPTOR, record.eventsDroppedCount);
        objectEncoderContext.add(REASON_DESCRIPTOR, record.reason);
    }
}
