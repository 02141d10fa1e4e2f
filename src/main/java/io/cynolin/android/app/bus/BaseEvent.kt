/*
 * Empty abstract root type that every event class here extends.
 */
package io.cynolin.android.app.bus

abstract class BaseEvent
