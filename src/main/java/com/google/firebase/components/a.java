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

    public a(int i, Object obj, Object obj2) {
        this.a = i;
        this.d = obj;
        this.c = obj2;
    }

    @Override
    public final void run() {
        int i = this.a;
        Object obj = this.c;
        Object obj2 = this.d;
        switch (i) {
            case 0:
                ((OptionalProvider) obj2).set((Provider) obj);
                return;
            case 1:
                ((LazySet) obj2).add((Provider) obj);
                return;
            default:
                ((EventHandler) ((Map.Entry) obj2).getKey()).handle((Event) obj);
                return;
        }
    }
}
