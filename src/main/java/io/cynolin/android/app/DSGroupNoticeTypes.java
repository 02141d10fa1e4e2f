package io.cynolin.android.app;

/**
 * These are just constants which will be used for
 * group notice to detect what is its the previous status.
 */

public class DSGroupNoticeTypes {

  /**
   * group status become not allowed
   */
  public static final String GROUP_REVOKED = "GROUP_REVOKED";

  /**
   * group status become allowed
   */
  public static final String GROUP_ALLOWED = "GROUP_ALLOWED";

  /**
   * this notice type will notify user that he has been removed from the group
   */
  public static final String GROUP_REMOVED = "GROUP_REMOVED";

  /**
   * {@link DSGroupNoticeTypes#ADMIN_PROMOTED} will notify user that he has been promoted as admin
   */
  public static final String ADMIN_PROMOTED = "ADMIN_PROMOTED";

  /**
   * {@link DSGroupNoticeTypes#ADMIN_REVOKED} will notify user that he has been made normal from admin
   */
  public static final String ADMIN_REVOKED = "ADMIN_REVOKED";
}
