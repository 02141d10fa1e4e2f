/*
 * Runs one suspendable step that asks the provider's counter source for a count, stores it in the
 * shared counter ref, and then passes the key to the collector given to create. When emit is true,
 * it then sends a CountEvent to provider.events. Label 0 starts the work. Label 1 resumes after
 * count suspended, and label 2 resumes after accept suspended, so each resume continues from where
 * it stopped.
 */
package unnamed

import kotlin.jvm.internal.Ref

class CollectCounterSuspend(
  private val counter: Ref.IntRef,
  private val provider: ActionSource,
  private val key: Any?,
  private val emit: Boolean,
  completion: Continuation2?
): BaseSuspendLambda(2, completion), Invokable2 {

  private var label = 0
  private var collector: Any? = null
  private var result: Ref.IntRef? = null

  /**
   * The captured values are carried into a fresh instance, and only the collector comes from the
   * argument, so every invoke starts at label 0 with its own state.
   */
  override fun create(value: Any?, completion: Continuation2?): Continuation2 {
    val copy = CollectCounterSuspend(counter, provider, key, emit, completion)
    copy.collector = value
    return copy
  }

  override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as ValueCollector?, p2 as Continuation2?) as CollectCounterSuspend).invokeSuspend(UnitValue.INSTANCE)

  override fun invokeSuspend(data: Any?): Any? {
    val currentKey = key
    val counterProvider = provider
    val counterRef = counter
    val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
    when (label) {
      0 -> {
        ResultChecks.throwOnFailure(data)
        val target = collector as ValueCollector?
        val countSource = counterProvider.counterSource()
        collector = target
        result = counterRef
        // Label and fields are set before count is called, so a suspended count resumes in case 1
        // with the count as data.
        label = 1
        val count = countSource.count(this)
        if (count == suspended) return suspended
        val ref = counterRef
        ref.element = (count as Number).toInt()
        // The fields are cleared before accept, so a resume into label 2 only checks data for
        // failure.
        collector = null
        result = null
        label = 2
        if (target!!.accept(currentKey, this) == suspended) return suspended
      }
      1 -> {
        val ref = result
        val target = collector as ValueCollector?
        ResultChecks.throwOnFailure(data)
        ref!!.element = (data as Number).toInt()
        collector = null
        result = null
        label = 2
        if (target!!.accept(currentKey, this) == suspended) return suspended
      }
      2 -> {
        ResultChecks.throwOnFailure(data)
      }
      else -> {
        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
      }
    }
    // A null key gives hash 0. For example, key "a" with count 5 sends CountEvent("a".hashCode(),
    // 5, "a").
    if (emit) counterProvider.events.send(CountEvent(currentKey?.hashCode() ?: 0, counterRef.element, currentKey))
    return UnitValue.INSTANCE
  }
}
