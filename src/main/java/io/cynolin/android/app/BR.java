/*
 * Assigns fixed integer ids, 0 through 7, to named bindable properties, with _all taking 0.
 */
package io.cynolin.android.app;

public class BR {
    public static final int _all = 0;
    public static final int adminActionsVisibility = 1;
    public static final int chatMessage = 2;
    public static final int groupMemberInfo = 3;
    public static final int groupPartnerPresentation = 4;
    public static final int groupPresentation = 5;
    public static final int presentation = 6;
    public static final int userPresentation = 7;
}
