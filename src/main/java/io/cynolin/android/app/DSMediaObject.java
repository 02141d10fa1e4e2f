package io.cynolin.android.app;

/*
    An object representing a Media Container object.
 */
public class DSMediaObject {
    int seq = 0;
    DSMediaContainer container;
    /**
     * Pairs a queue key with its container so that entry can be updated.
     */
    public DSMediaObject(int seq, DSMediaContainer mediaContainer) {
        this.seq = seq;
        container = mediaContainer;
    }
}
