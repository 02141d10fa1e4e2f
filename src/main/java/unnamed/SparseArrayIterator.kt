/*
 * Walks a backing collection by index, yielding map keys, map values or set elements according to
 * mode e, and can remove the element last returned. A constructor sets the collection g, the mode
 * e and the count a; hasNext compares cursor c with a.
 */
package unnamed

class SparseArrayIterator : MutableIterator<Any?> {
    private var c = 0

    /**
     * True only between a next() and the remove() that follows it, so each returned element can be
     * removed at most once.
     */
    private var d = false
    override fun hasNext(): Boolean {
        return c < a
    }

    override fun next(): Any? {
        if(hasNext()) {
            val next = when(e) {
                0 -> (g as IndexedArrayMap).keyAt(c)
                1 -> (g as IndexedArrayMap).valueAt(c)
                else -> (g as ArraySetLike).c[c]
            }
            ++c
            d = true
            return next
        } else {
            ErrorThrower.throwNoSuchElementEmpty()
        }
    }

    override fun remove() {
        if(d) {
            // Steps back to the index just returned. With a=3 and c=2, removal deletes index 1,
            // leaving c=1 and a=2.
            c = c - 1
            when(e) {
                0 -> (g as IndexedArrayMap).removeAt(c)
                1 -> (g as IndexedArrayMap).removeAt(c)
                else -> (g as ArraySetLike).a(c)
            }
            a -= 1
            d = false
        } else {
            KeyTypeFactory.throwIllegalState("Call next() before removing an element.")
        }

    }

    private var a : Int = 0

    // 0 iterates map keys, 1 map values, 2 set elements
    private var e : Int = 0

    private var g: Any? = null

    constructor(hg: IndexedArrayMap, i: Int) {
        e = i
        when(i) {
            1 -> {
                g = hg
                a = hg.size()
            }
            else -> {
                g = hg
                a = hg.size()
            }
        }
    }
    constructor(kg: ArraySetLike) {
        a = kg.d
        e = 2
        g = kg
    }
    constructor(a: Int) {
        this.a = a
    }
}
