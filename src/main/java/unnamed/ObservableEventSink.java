package unnamed;

public interface ObservableEventSink extends SerializationStrategy, DeserializationStrategy {

}
