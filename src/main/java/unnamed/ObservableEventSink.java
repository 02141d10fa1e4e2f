/*
 * Marker interface that combines the serialization and deserialization strategies into one type
 * without adding members.
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationStrategy;

public interface ObservableEventSink extends SerializationStrategy, DeserializationStrategy {

}
