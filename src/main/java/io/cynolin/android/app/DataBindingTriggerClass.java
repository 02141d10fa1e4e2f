/*
 * An empty public class that declares no fields, methods or constructors.
 */
package io.cynolin.android.app;

public class DataBindingTriggerClass {}
