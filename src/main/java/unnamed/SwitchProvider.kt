package unnamed

import android.util.Log
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.sessions.ProcessDataManagerImpl
import com.google.firebase.sessions.UuidGenerator
import io.cynolin.android.app.presentation.panikey.PaniKeyListFragment
import io.cynolin.android.app.presentation.premiumAccountInfoFragment.PremiumAccountInfoFragment
import io.cynolin.android.app.presentation.regionalAlertsFragment.RegionalAlertsFragment
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.usecases.ProfileUseCase
import io.cynolin.android.app.usecases.RegionAlertsUseCase
import io.cynolin.android.app.usecases.ResumeBundleUseCase
import io.cynolin.android.app.usecases.SessionUseCase
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import kotlin.reflect.KType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * One Function0 that runs one of many unrelated lazy factories, picked by kind. arg is cast to a
 * different type per kind, so a mismatched pair fails with ClassCastException only when invoked,
 * not when constructed.
 */
public class SwitchProvider(
    val arg: Any?,
    val kind: Int
) : Function0<Any?> {
    
    override operator fun invoke(): Any? {
        when(kind) {
            0 -> return ConfigHolder(arg as String, null, null)
            1 -> {
                val context = (arg as NavHostFragment).getContext()
                if (context == null) {
                    KeyTypeFactory.throwIllegalState("NavController cannot be created before the fragment is attached")
                } else {
                    val navController = NavHostController(context)
                    navController.setLifecycleOwner(arg)
                    navController.setViewModelStore(arg.getViewModelStore())
                    navController.getNavigatorProvider().addNavigator(FragmentTagRegistry(arg.requireContext(), arg.childFragmentManager))
                    // 0 and -1 mean the fragment has no usable id, so the fixed nav_host_fragment
                    // id is used as the container.
                    navController.getNavigatorProvider().addNavigator(FragmentNavigator(arg.requireContext(), arg.childFragmentManager, if (arg.getId() != 0 && arg.getId() != -1) arg.getId() else R.id.nav_host_fragment))
                    // Saved controller state is restored before the provider is registered. The
                    // next save then starts from the restored back stack.
                    val navState = arg.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                    if (navState != null) {
                        navController.restoreState(navState)
                    }
                    arg.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:navControllerState", SavedStateCallback(navController, 2))
                    // A restored graph id overrides the one held on the fragment.
                    val graphIdState = arg.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                    if (graphIdState != null) {
                        arg.graphId = graphIdState.getInt("android-support-nav:fragment:graphId")
                    }
                    arg.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:graphId", SavedStateCallback(arg, 3))
                    val savedGraphId = arg.graphId
                    // A known graph id wins over the arguments, and is set without start
                    // destination args.
                    if (savedGraphId != 0) {
                        navController.setGraph(savedGraphId)
                        return navController
                    }
                    val arguments = arg.getArguments()
                    // A missing argument reads as 0, which leaves the controller without a graph.
                    val graphId2 = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (graphId2 != 0) {
                        navController.setGraph(graphId2, startDestinationArgs)
                    }
                    return navController
                }
                return null
            }
            2 -> return LifecycleAdapter(arg as LifecycleCallback)
            3 -> return PaniKeyAdapter(AlertPickCallback((arg as PaniKeyListFragment), 2), DispatchFunction(arg, 16))
            4 -> {
                val key = (arg as ServiceHolder).key
                return arg.registry.resolve(key)
            }
            5 -> return (arg as PasswordManager).restClientService.getService()
            6 -> {
                val serializer = arg as PolymorphicSerializer
                val wq = tj3.buildSerialDescriptor("kotlinx.serialization.Polymorphic", SerialKinds.POLYMORPHIC, emptyArray(), DispatchFunction(serializer, 18))
                return PolymorphicDescriptor(wq, serializer.baseClass)
            }
            7 -> return (arg as PremiumAccountInfoFragment).restClientService.value.getService()
            8 -> return ProcessDataManagerImpl.c(arg as UuidGenerator)
            9 -> return ProfileUseCase.restClientOf(arg as ProfileUseCase)
            10 -> return RealWebSocket.b(arg as RealWebSocket)
            11 -> return RealWebSocket.a(arg as WebSocketWriter)
            12 -> return RealWebSocket.c(arg as Ref.ObjectRef<*>)
            13 -> return RegionAlertsUseCase.restClientOf(arg as RegionAlertsUseCase)
            14 -> {
                val fragment = arg as RegionalAlertsFragment
                return RegionalAlertsAdapter(fragment.ctx, fragment, fragment)
            }
            15 -> {
                val zipSource = arg as ZipSource
                val classLoader = zipSource.classLoader
                val fileSystem = zipSource.fileSystem
                // getResources("") yields the class loader's directory roots. Only file: URLs
                // become filesystem roots, and other protocols are dropped.
                val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                    if (url.getProtocol() != "file") {
                        null
                    } else {
                        ObjectPair(fileSystem, PathCompanion.fromFile(Path.Companion, File(url.toURI())))
                    }
                }
                // Each jar is located through its manifest. URLs not of the form jar:file:…! yield
                // null and are dropped.
                val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url2 ->
                    val urlString = url2.toString()
                    if (urlString.startsWith("jar:file:", false)) {
                        val bangIndex = ry2.m0(6, urlString, "!")
                        if (bangIndex != -1) {
                            // Strips the "jar:" prefix and everything from "!". For example,
                            // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" becomes "file:/a/b.jar".
                            val zipPath = PathCompanion.fromFile(Path.Companion, File(URI.create(urlString.substring(4, bangIndex))))
                            val fileHandle = fileSystem.openReadOnly(zipPath)
                            try {
                                val size = fileHandle.size()
                                // The end record is at least 22 bytes long. A file shorter than
                                // that cannot hold one and is rejected before any read.
                                var scanOffset = size - 22L
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + fileHandle.size())
                                }
                                // The record carries a comment of up to 65535 bytes, so its start
                                // lies at most 65535 + 22 = 65558 bytes from the end. For a
                                // 100000-byte file the scan stops at offset 34442. For small files
                                // the limit is clamped to 0.
                                val stopOffset = Math.max(size - 65558L, 0L)
                                // Scan backwards for the end of central directory record.
                                while (true) {
                                    val eocdSource = RealBufferedSource(fileHandle.source(scanOffset))
                                    var eocdRecord: EocdRecord? = null
                                    var commentByteCount = 0
                                    try {
                                        // The signature must sit exactly at scanOffset. A miss
                                        // leaves eocdRecord null, and the scan steps one byte
                                        // back.
                                        if (eocdSource.readIntLe() == 101010256) {
                                            // Two-byte fields are masked to unsigned, so 0xFFFF
                                            // reads as 65535 and not -1.
                                            val diskNumber = eocdSource.readShortLe().toInt() and 0xffff
                                            val diskWithCentralDirectory = eocdSource.readShortLe().toInt() and 0xffff
                                            val entryCount = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
                                            val totalEntryCount = eocdSource.readShortLe()
                                            // Multi-disk archives are refused. This covers a disk
                                            // number other than 0, or an entry count that differs
                                            // from the total.
                                            if (entryCount != (totalEntryCount.toInt() and 0xffff).toLong() || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Skips the 4-byte central directory size, which this
                                            // reader never uses.
                                            eocdSource.skip(4L)
                                            val centralDirectoryOffset = eocdSource.readIntLe().toLong() and 0xffffffffL
                                            commentByteCount = eocdSource.readShortLe().toInt() and 0xffff
                                            eocdRecord = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                            eocdSource.m0(commentByteCount)
                                        }
                                    } catch (e: Throwable) {
                                        eocdSource.close()
                                        throw e
                                    }
                                    eocdSource.close()
                                    if (eocdRecord != null) {
                                        var record: EocdRecord = eocdRecord
                                        // A zip64 end of central directory locator precedes the record.
                                        val locatorOffset = scanOffset - 20L
                                        if (locatorOffset > 0L) {
                                            val locatorSource = RealBufferedSource(fileHandle.source(locatorOffset))
                                            var locatorError: Throwable? = null
                                            try {
                                                if (locatorSource.readIntLe() == 117853008) {
                                                    val zip64EocdDisk = locatorSource.readIntLe()
                                                    val zip64EocdOffset = locatorSource.readLongLe()
                                                    val totalDisks = locatorSource.readIntLe()
                                                    // Only a single-disk zip64 archive is accepted.
                                                    if (totalDisks != 1 || zip64EocdDisk != 0) {
                                                        throw IOException("unsupported zip: spanned")
                                                    }
                                                    val zip64Source = RealBufferedSource(fileHandle.source(zip64EocdOffset))
                                                    var zip64Error: Throwable? = null
                                                    try {
                                                        val signature = zip64Source.readIntLe()
                                                        if (signature != 101075792) {
                                                            throw IOException("bad zip: expected " + ZipEntryReader.toHex(101075792) + " but was " + ZipEntryReader.toHex(signature))
                                                        }
                                                        // Skips the 8-byte record size and the two 2-byte
                                                        // version fields.
                                                        zip64Source.skip(12L)
                                                        val diskNumber = zip64Source.readIntLe()
                                                        val diskWithCentralDirectory = zip64Source.readIntLe()
                                                        val entryCount = zip64Source.readLongLe()
                                                        if (entryCount != zip64Source.readLongLe() || diskNumber != 0 || diskWithCentralDirectory != 0) {
                                                            throw IOException("unsupported zip: spanned")
                                                        }
                                                        // Skips the 8-byte central directory size.
                                                        zip64Source.skip(8L)
                                                        val centralDirectoryOffset = zip64Source.readLongLe()
                                                        // The zip64 record replaces the entry count and
                                                        // directory offset, but keeps the comment length
                                                        // read from the classic record.
                                                        record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                                    } catch (e: Throwable) {
                                                        // The first failure is kept, the source is closed
                                                        // anyway, and a close failure is attached as
                                                        // suppressed. This way a close error never hides the
                                                        // original one. The locator and central directory
                                                        // reads follow the same pattern.
                                                        zip64Error = e
                                                    }
                                                    try {
                                                        zip64Source.close()
                                                    } catch (e: Throwable) {
                                                        if (zip64Error == null) {
                                                            zip64Error = e
                                                        } else {
                                                            sp1.addSuppressed(zip64Error, e)
                                                        }
                                                    }
                                                    if (zip64Error != null) {
                                                        throw zip64Error
                                                    }
                                                }
                                            } catch (e: Throwable) {
                                                locatorError = e
                                            }
                                            try {
                                                locatorSource.close()
                                            } catch (e: Throwable) {
                                                if (locatorError == null) {
                                                    locatorError = e
                                                } else {
                                                    sp1.addSuppressed(locatorError, e)
                                                }
                                            }
                                            if (locatorError != null) {
                                                throw locatorError
                                            }
                                        }
                                        val entries = ArrayList<ZipEntry>()
                                        val centralDirectorySource = RealBufferedSource(fileHandle.source(record.centralDirectoryOffset))
                                        var centralDirectoryError: Throwable? = null
                                        try {
                                            var k = 0L
                                            val entryCount = record.entryCount
                                            while (k < entryCount) {
                                                val centralDirectoryZipEntry = ZipEntryReader.readEntry(centralDirectorySource)
                                                // Every local header must come before the central
                                                // directory. Any other offset marks the archive as
                                                // malformed.
                                                if (centralDirectoryZipEntry.offset >= record.centralDirectoryOffset) {
                                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                                }
                                                // Entries rejected by keepEntry are read, to advance
                                                // the source, but are not indexed.
                                                if (ZipSource.keepEntry(centralDirectoryZipEntry)) {
                                                    entries.add(centralDirectoryZipEntry)
                                                }
                                                k += 1L
                                            }
                                        } catch (e: Throwable) {
                                            centralDirectoryError = e
                                        }
                                        try {
                                            centralDirectorySource.close()
                                        } catch (e: Throwable) {
                                            if (centralDirectoryError == null) {
                                                centralDirectoryError = e
                                            } else {
                                                sp1.addSuppressed(centralDirectoryError, e)
                                            }
                                        }
                                        if (centralDirectoryError != null) {
                                            throw centralDirectoryError
                                        }
                                        // The index is built only after the whole central
                                        // directory was read. The file handle is then closed, and
                                        // a failure to close is ignored because the index is
                                        // already complete.
                                        val zipFileSystem = ZipFileSystem(zipPath, fileSystem, ZipEntryReader.buildIndex(entries))
                                        try {
                                            fileHandle.close()
                                        } catch (e: Throwable) {
                                        }
                                        return@mapNotNull ObjectPair(zipFileSystem, ZipSource.ROOT)
                                    }
                                    // Steps back one byte at a time until the signature is found
                                    // or the comment-size limit is passed.
                                    scanOffset -= 1L
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                            } catch (th3: Throwable) {
                                // On any failure the handle is closed before rethrowing. A close
                                // error is added as suppressed, so the cause is kept.
                                try {
                                    fileHandle.close()
                                } catch (th4: Throwable) {
                                    sp1.addSuppressed(th3, th4)
                                }
                                throw th3
                            }
                        }
                    }
                    null
                }
                return lx.Z0(jarRoots, fileRoots)
            }
            16 -> return RestClientService.resolveService(arg as RestClientService)
            17 -> return ResumeBundleUseCase.restClientFor(arg as ResumeBundleUseCase)
            18 -> {
                val httpClient = arg as HttpClient
                var string = Firebase.remoteConfig.getString("new_api_url_prod")
                // An empty remote config value falls back to the built-in base URL.
                if (string.length <= 0) {
                    string = "https://rest-api.example/"
                }
                Log.d("RetrofitService", "server: ".plus(string))
                // The OkHttp client is resolved lazily through getValue. It is created only when
                // this Retrofit is built.
                return Retrofit.Builder().baseUrl(string).addConverterFactory(httpClient.json.asConverterFactory("application/json".toMediaType())).client(httpClient.okHttpClient.getValue() as OkHttpClient).build()
            }
            19 -> return (arg as RewardUseCase).restClientService.getService()
            20 -> return (arg as Callable<*>).call()
            21 -> return FlowHolderSupport.createFor(arg as FlowHolder)
            22 -> {
                val scopeOwner = arg as LifecycleScopeOwner
                scopeOwner.getLifecycle().addObserver(ScopeLifecycleObserver(scopeOwner))
                return Unit
            }
            23 -> {
                val scope = arg as KoinScope
                scope.koin.logger
                LogLevel.NONE.compareTo(LogLevel.DEBUG)
                val iterator = scope.instances.iterator()
                // Any remaining instance makes closing throw before any state is cleared.
                if (iterator.hasNext()) {
                    throw ColumnSetBuilder.unexpectedElement(iterator)
                }
                scope.instances.clear()
                // The scope is marked closed and detached from its parent before the registry
                // cleanup.
                scope.isClosed = true
                scope.parent = null
                val threadLocal = scope.threadLocal
                // The thread-local's current value is cleared before the reference itself is
                // dropped.
                if (threadLocal != null) {
                    val threadLocal2 = threadLocal.get()
                    if (threadLocal2 != null) {
                        threadLocal2.clear()
                    }
                }
                scope.threadLocal = null
                val scopeRegistry = scope.koin.scopeRegistry
                // The factories are copied into an array first, so the loop runs over a snapshot
                // of the registry's values.
                val bindings = scopeRegistry.koin.instanceRegistry.factories.values.toTypedArray().filterIsInstance<PresenterBinding>()
                for (binding in bindings) {
                    // Each binding's values are removed under that binding's own lock.
                    synchronized(binding) {
                        binding.values.remove(scope.scopeId)
                        binding.definition.callbacks
                    }
                }
                // The scope leaves the registry only after all per-scope values have been removed.
                scopeRegistry.scopes.remove(scope.scopeId)
                return Unit
            }
            24 -> return tj3.buildSerialDescriptor("androidx.savedstate.serialization.serializers.SerializableValue", SerialKinds.SERIALIZABLE_VALUE, emptyArray(), SerializableValueDescriptor((arg as SerializableValueHolder), 0))
            // Returns arg unchanged, as a constant supplier.
            25 -> return arg
            26 -> {
                val descriptor = arg as PluginSerialDescriptor
                return on3.N(descriptor, descriptor.typeParameterDescriptors)
            }
            // Only the first type argument is used. An empty list throws
            // IndexOutOfBoundsException.
            27 -> return (arg as ArrayList<KType>).get(0).classifier
            28 -> return SessionUseCase.restClientOf(arg as SessionUseCase)
            else -> {
                // Every kind not listed above, including negative values, lands here and is cast
                // to ContextualBase.
                val statementSource = arg as ContextualBase
                val sql = statementSource.buildSql()
                val database = statementSource.database
                // The SQL is built before the statement is compiled, so it reflects the source's
                // state at invoke time.
                return (database as SqlDatabase).compileStatement(sql)
            }
        }
    }
}
