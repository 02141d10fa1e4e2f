/*
 * Pairs an annotation source with its target options; the constructor takes the source first.
 */
package unnamed;

public final class AnnotationPair {
    public final AnnotationOptions target;
    public final AnnotationSource source;

    public AnnotationPair(AnnotationSource annotationSource, AnnotationOptions annotationOptions) {
        this.target = annotationOptions;
        this.source = annotationSource;
    }
}
