/*
 * A builder tied to one default message: getDefaultInstanceForType returns the inherited
 * defaultInstance and clone delegates to cloneBuilder.
 */
package unnamed;

public final class ProtoMessageBuilderA
    extends GeneratedLiteBuilder
    implements DefaultInstanceProvider {
  @Override
  public final Object clone() {
    return cloneBuilder();
  }
  @Override
  public final GeneratedLiteMessage getDefaultInstanceForType() {
    return defaultInstance;
  }
  public ProtoMessageBuilderA(final GeneratedLiteMessage defaultInstance) {
    super(defaultInstance);
  }
}
