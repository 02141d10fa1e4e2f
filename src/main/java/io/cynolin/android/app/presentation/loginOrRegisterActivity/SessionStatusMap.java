/*
 * Builds a table indexed by SessionUseCase.Status ordinal that gives each status a case number
 * from 1 to 5. A status can then be switched on as CASE_BY_STATUS[status.ordinal()]; any ordinal
 * not assigned below keeps the int default 0.
 */
package io.cynolin.android.app.presentation.loginOrRegisterActivity;

import io.cynolin.android.app.usecases.SessionUseCase;

// Lookup table from a session status to its switch case index.
public abstract class SessionStatusMap {
    public static final int[] CASE_BY_STATUS;

    static {
        int[] cases = new int[SessionUseCase.Status.values().length];
        try {
            cases[SessionUseCase.Status.STATUS_OK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SessionUseCase.Status.ACCOUNT_ALREADY_EXISTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SessionUseCase.Status.NULL_FIELDS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SessionUseCase.Status.EMAIL_NOT_VALID.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            cases[SessionUseCase.Status.UNKNOWN_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        CASE_BY_STATUS = cases;
    }
}
