/*
 * Declares a single operation that runs a transaction labelled by a message string.
 */
package unnamed;

public interface TransactionRunner{
    Object runTransaction(String internalMessage, hu0 transaction, k30 $completion);
}
