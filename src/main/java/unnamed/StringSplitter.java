package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class StringSplitter {

  public final int limit;
  public final Trimmer trimmer;
  public final boolean omitEmptyStrings;
  public final SplittingStrategy strategy;

  /**
   * Defaults keep empty pieces, trim nothing and use Integer.MAX_VALUE as the limit, which in
   * effect means no cap.
   */
  public StringSplitter(SplittingStrategy strategy) {
    this(strategy, false, Trimmers.NONE, Integer.MAX_VALUE);
  }

  public StringSplitter(
      SplittingStrategy strategy, boolean omitEmptyStrings, Trimmer trimmer, int limit) {
    this.strategy = strategy;
    this.omitEmptyStrings = omitEmptyStrings;
    this.trimmer = trimmer;
    this.limit = limit;
  }

  /**
   * Returns a splitter that uses the given fixed string as a separator. A one-character
   * separator is matched as a single character.
   *
   * @param separator the literal, nonempty string to recognize as a separator
   * @return a splitter, with default settings, that recognizes that separator
   */
  public static StringSplitter on(final String separator) {
    // An empty separator is rejected here, before any strategy is built.
    Preconditions2.checkArgument(separator.length() != 0, "The separator may not be the empty string.");
    if (separator.length() == 1) {
      return new StringSplitter(new HolderRef(new SingleCharMatcher(separator.charAt(0), 0)));
    }
    return new StringSplitter(
        new StringDelimiterStrategy(separator, 14));
  }

  /** Splits {@code sequence} into string components and returns them as an unmodifiable list. */
  public final List split(CharSequence sequence) {
    // A null sequence throws NullPointerException here, before the strategy sees it.
    sequence.getClass();
    Iterator iterator = strategy.iterator(this, sequence);
    ArrayList<String> list = new ArrayList<>();
    while (iterator.hasNext()) {
      list.add((String)iterator.next());
    }
    // The result is read-only, so callers cannot add or remove pieces.
    return Collections.unmodifiableList(list);
  }
}
