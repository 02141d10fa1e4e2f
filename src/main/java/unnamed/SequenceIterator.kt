package unnamed

class SequenceIterator<T>(private val builder: SequenceDefinition<T>) : Iterator<T> {
    // -2: nothing computed yet
    // -1: next value must be computed
    //  0: sequence is exhausted
    //  1: next value is ready
    private var state = -2
    private var nextValue: T? = null

    private fun computeNext() {
        // The first value comes from initializer; each later one from nextFunction applied to the
        // previous value. A null result ends the sequence.
        nextValue = if (state == -2) builder.initializer() as T else builder.nextFunction(nextValue!!)
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }

    override fun next(): T {
        if (state < 0) {
            computeNext()
        }

        // Calling next() past the end throws rather than returning null.
        if (state == 0) ErrorLogger.throwNoSuchElementEmpty()
        val result = (nextValue as T)
        // The state is -1 rather than -2 so the next computation uses nextFunction, not the
        // initializer.
        state = -1 // no value ready
        return result
    }
}
