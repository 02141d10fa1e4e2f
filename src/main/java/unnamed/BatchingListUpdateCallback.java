/*
 * Coalesces consecutive list update events into fewer calls on a wrapped ListUpdateCallback. Each
 * insert, remove or change either extends the single pending range held in the fields, or first
 * flushes that range through dispatchPending and then starts a new one. Moves are never merged:
 * they flush and pass straight through. Nothing else flushes the last pending range, so callers
 * must call dispatchPending after their final event or that range is never delivered.
 */
package unnamed;

public final class BatchingListUpdateCallback implements ListUpdateCallback {
    public final ListUpdateCallback target;
    /**
     * Kind of pending range: 0 none, 1 insert, 2 remove, 3 change; dispatchPending maps each kind
     * to the matching target call.
     */
    public int state = 0;
    /**
     * Both position and count are -1 until the first event and mean something only while state is
     * not 0.
     */
    public int pendingPosition = -1;
    public int pendingCount = -1;
    public Object pendingPayload = null;

    public BatchingListUpdateCallback(ListUpdateCallback listUpdateCallback) {
        this.target = listUpdateCallback;
    }

    @Override
    public final void onInserted(int position, int count) {
        if (this.state == 1) {
            int start = this.pendingPosition;
            // An insert merges only when it lands inside the pending block or right at either
            // edge. Example: pending start 5 with count 3 accepts positions 5 to 8, so an insert
            // of 2 at 8 gives start 5 and count 5, while an insert at 9 flushes instead.
            if (position >= start && position <= start + this.pendingCount) {
                this.pendingCount += count;
                this.pendingPosition = Math.min(position, start);
                return;
            }
        }
        dispatchPending();
        this.pendingPosition = position;
        this.pendingCount = count;
        this.state = 1;
    }

    /**
     * Sends the pending range to the target with the call that matches state, then resets state to
     * 0. It does nothing when nothing is pending, so calling it twice in a row is harmless.
     */
    public final void dispatchPending() {
        int state = this.state;
        if (state != 0) {
            if (state != 1) {
                if (state != 2) {
                    if (state == 3) {
                        this.target.onChanged(this.pendingPosition, this.pendingCount, this.pendingPayload);
                    }
                } else {
                    this.target.onRemoved(this.pendingPosition, this.pendingCount);
                }
            } else {
                this.target.onInserted(this.pendingPosition, this.pendingCount);
            }
            // The payload is cleared after any dispatch, so a later change range never compares
            // against a stale payload.
            this.pendingPayload = null;
            this.state = 0;
        }
    }

    @Override
    public final void onRemoved(int position, int count) {
        if (this.state == 2) {
            int start = this.pendingPosition;
            // A remove merges when the pending start falls inside the newly removed span, which
            // covers repeated removals at one index. Example: a pending remove at 4 with count 2,
            // followed by a remove at 4 with count 3, gives start 4 and count 5.
            if (start >= position && start <= position + count) {
                this.pendingCount += count;
                this.pendingPosition = position;
                return;
            }
        }
        dispatchPending();
        this.pendingPosition = position;
        this.pendingCount = count;
        this.state = 2;
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {
        int end;
        if (this.state == 3) {
            int start = this.pendingPosition;
            int pending = this.pendingCount;
            // Changes merge only when the ranges overlap or touch and both carry the same payload
            // reference. Example: pending start 10 with count 2 ends at 12, so a change at 12 with
            // count 3 gives start 10 and count max(12, 15) - 10 = 5.
            if (position <= start + pending && (end = position + count) >= start && this.pendingPayload == payload) {
                this.pendingPosition = Math.min(position, start);
                this.pendingCount = Math.max(pending + start, end) - this.pendingPosition;
                return;
            }
        }
        dispatchPending();
        this.pendingPosition = position;
        this.pendingCount = count;
        this.pendingPayload = payload;
        this.state = 3;
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        // Flushes first so the target sees the earlier batched event before the move.
        dispatchPending();
        this.target.onMoved(fromPosition, toPosition);
    }
}
