/*
 * Declares an empty abstract class with no members or constructor parameters.
 */
package io.cynolin.android.app.bus

abstract class BaseMessaging
