/*
 * Behaves like ProtoMessageBuilderA: it reports the inherited defaultInstance as its default and
 * clones through cloneBuilder.
 */
package unnamed;

public final class ProtoMessageBuilderB
    extends GeneratedLiteBuilder
    implements DefaultInstanceProvider {
  public ProtoMessageBuilderB(final GeneratedLiteMessage defaultInstance) {
    super(defaultInstance);
  }
  @Override
  public final GeneratedLiteMessage getDefaultInstanceForType() {
    return defaultInstance;
  }
  @Override
  public final Object clone() {
    return cloneBuilder();
  }
}
