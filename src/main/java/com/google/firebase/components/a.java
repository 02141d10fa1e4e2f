/*
 * Packs a deferred call into a Runnable, where the id chosen at construction selects which action
 * run() performs on target d with argument c. This lets one class serve as the task for several
 * different callbacks.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Provider;

import java.util.Map;

// Runs one of several component callbacks, selected by the id given at construction.
public final class a implements Runnable {
    public final int a;
    public final Object d;
    public final Object c;

    public a(int id, Object target, Object argument) {
        this.a = id;
        this.d = target;
        this.c = argument;
    }

    @Override
    public final void run() {
        int id = this.a;
        Object argument = this.c;
        Object target = this.d;
        switch (id) {
            case 0:
                ((OptionalProvider) target).set((Provider) argument);
                return;
            case 1:
                ((LazySet) target).add((Provider) argument);
                return;
            // Every id other than 0 and 1 lands here, so d must then be a Map.Entry whose key is
            // an EventHandler and c an Event; other types fail with ClassCastException when run()
            // is called.
            default:
                ((EventHandler) ((Map.Entry) target).getKey()).handle((Event) argument);
                return;
        }
    }
}
