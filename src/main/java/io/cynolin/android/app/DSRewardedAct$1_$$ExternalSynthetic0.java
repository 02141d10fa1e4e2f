/*
 * Declares an empty public class with no fields or methods.
 */
package io.cynolin.android.app;

public class DSRewardedAct$1_$$ExternalSynthetic0 {
}
