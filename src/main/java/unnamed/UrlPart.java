/*
 * Names the two URL sections a value can belong to: the path or the query.
 */
package unnamed;

public enum UrlPart {
    PATH,
    QUERY,
}
