/*
 * Maps binding ids 0 through 7 to their property names in a SparseArray that is filled once, when
 * the class loads.
 */
package unnamed;

import android.util.SparseArray;

public abstract class BindingKeyNames {
  /**
   * The initial capacity of 8 fits the eight entries put below exactly.
   */
  public static final SparseArray<String> keyNames = new SparseArray<String>(8);

  static {
    keyNames.put(0, "_all");
    keyNames.put(1, "adminActionsVisibility");
    keyNames.put(2, "chatMessage");
    keyNames.put(3, "groupMemberInfo");
    keyNames.put(4, "groupPartnerPresentation");
    keyNames.put(5, "groupPresentation");
    keyNames.put(6, "presentation");
    keyNames.put(7, "userPresentation");
  }
}
