package unnamed

import androidx.appcompat.app.AppCompatActivity
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.bus.events.SOSEvent
import io.cynolin.android.app.model.PaniKey
import io.cynolin.android.app.presentation.home.dashboard.HomeDashboardFragment
import io.cynolin.android.app.presentation.panikey.PaniKeyListFragment
import io.cynolin.android.app.usecases.SessionUseCase
import kotlin.jvm.internal.Ref
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

/** Deferred action; [id] selects which operation runs on the captured [target] and [argument]. */
class TaskRunner2(val id: Int, val target: Any?, val argument: Any?) : Function0<Any?> {

    /**
     * The flag argument is not stored; this always builds an id-5 task over the state and entry.
     */
    constructor(state: EntryStackState, entry: StackEntry, flag: Boolean) : this(5, state, entry)

    /**
     * Target holds the serializer and argument the name, the reverse of the parameter order.
     */
    constructor(serialName: String, serializer: VariantSerializer) : this(6, serializer, serialName)

    override fun invoke(): Any? {
        return when (id) {
            // Id 0
            0 -> {
                // One element per enum value, in the order of values, none optional; the size
                // given up front matches the elements added.
                val c = target as EnumHolder
                val d = argument as String
                val values = c.values
                val ans: GeneratedDescriptor = EnumTypeDescriptor(d, values.size)
                for (v in values) {
                    ans.addElement(v.name, false)
                }
                ans
            }
            // Id 1
            1 -> HomeDashboardFragment.onSosEvent(target as HomeDashboardFragment, argument as SOSEvent)
            // Id 2
            2 -> Http2Connection.ReaderRunnable.c(target as Http2Connection, argument as Http2Stream)
            // Id 3
            3 -> Http2Connection.ReaderRunnable.a(target as Http2Connection, argument as Ref.ObjectRef<*>)
            // Id 4
            4 -> {
                val d0 = target as TypeDescriptor
                val d1 = argument as JsonFormat
                var map = LinkedHashMap<String, Int>()
                var configuration = d1.configuration
                // Runs before any alternative name is collected, so its failure comes before
                // duplicate detection.
                JsonHelpers.checkNaming(d1, d0)
                var elementsCount = d0.elementsCount

                repeat(elementsCount) { index ->
                    var annotations = d0.getElementAnnotations(index)

                    // An element with no AlternativeNames annotation, or with more than one,
                    // contributes no names.
                    var annotation = annotations.filterIsInstance<AlternativeNames>().singleOrNull()
                    if (annotation != null) {
                        var names = annotation.names
                        for (name in names) {
                            var strategy = d0.getKind().let { if (it == DescriptorKinds.ENUM) "enum value" else "property" }
                            // A name already mapped, whether by an earlier element or earlier in
                            // this element's own list, throws. For example, element 2 reusing a
                            // name of element 0 reports both element names.
                            if (name !in map) {
                                map[name] = index
                            } else {
                                throw JsonFormatException(
                                    ErrorMessages.format(
                                        -1,
                                        "The suggested name '$name' for $strategy ${d0.getElementName(index)} is already one of the names for $strategy ${d0.getElementName(map.getValue(name))} in $d0",
                                        null,
                                        null,
                                        null
                                    )
                                )
                            }
                        }
                    }
                }

                // With no alternative names at all, the empty map is returned instead of the
                // builder.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            // Id 5
            5 -> {
                val state = target as EntryStackState
                val value = argument as StackEntry
                // Read and update share the lock, so no other writer under this lock can change
                // the list between them.
                synchronized(state.lock) {
                    val list = state.entries
                    // Keep only the entries that come before the given one
                    val names = (list.currentValue() as Iterable<*>).takeWhile { item -> item != value }
                    // If the entry is absent, takeWhile keeps the whole list; if it appears twice,
                    // the list is cut at the first match.
                    list.updateState(null, names)
                }
                Unit
            }
            // Id 6
            6 -> {
                val d = argument as String
                val c = target as VariantSerializer
                DescriptorBuilders.buildDescriptor(d, CaseSelector.VARIANT, arrayOf<TypeDescriptor>(), IndexedLambda(c, 15))
            }
            else -> {
                // Reached for any id other than 0 to 6.
                val listFragment = target as PaniKeyListFragment
                val device = argument as PaniKey
                val viewModel = listFragment.viewModelLazy
                val connectedDevices: List<PaniKey> = (viewModel.value as PaniKeyViewModel).connectedDevices
                if ((listFragment.sessionUseCaseLazy.value as SessionUseCase).getIsPremium()) {
                    // Premium sessions allow up to 3 connected keys: with 3 already connected, a
                    // fourth is refused.
                    if (connectedDevices.size >= 3) {
                        listFragment.resetSelection()
                        // requireContext throws if the fragment is detached, and the cast requires
                        // an AppCompatActivity host.
                        val context = listFragment.requireContext()
                        DSAlert.alert(
                            context as AppCompatActivity,
                            listFragment.getString(2132017393),
                            listFragment.getString(2132017392)
                        )
                    } else {
                        (viewModel.value as PaniKeyViewModel).startConnection(device)
                    }
                } else if (connectedDevices.size >= 1) {
                    listFragment.resetSelection()
                    val context = listFragment.requireContext()
                    DSAlert.doAsk(
                        context as AppCompatActivity,
                        listFragment.getString(2132017393),
                        listFragment.getString(2132017389),
                        DialogAction(listFragment, 2),
                        null
                    )
                } else {
                    (viewModel.value as PaniKeyViewModel).startConnection(device)
                }
                Unit
            }
        }
    }
}
