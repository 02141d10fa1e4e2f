/*
 * Pairs a data sink with a data source, and the pair can be cancelled.
 */
package unnamed;

public interface StreamPair {

    DataSink getSink();

    DataSource getSource();

    void cancel();

}
