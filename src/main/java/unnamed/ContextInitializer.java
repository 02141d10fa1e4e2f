/*
 * Lazy value source whose invoke method returns one object chosen by the kind fixed at
 * construction. The objects include serializers and descriptors, the app context and its
 * preferences, Crashlytics workers, a database cache, the default EventBus and a reflected method.
 * Each call re-runs the chosen branch, so kinds backed by factory calls may build a new object
 * every time. Kinds 0 to 28 have their own branch, and any other value falls to the
 * object-serializer descriptor.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.skydoves.balloon.Balloon;

import io.cynolin.android.app.CynoLin;
import io.cynolin.android.app.model.AdPressureConfig;
import io.cynolin.android.app.model.BasicGroupMemberDataDTO;
import io.cynolin.android.app.model.GroupMemberInfoDTO;
import io.cynolin.android.app.model.dto.AvatarDTO;
import io.cynolin.android.app.model.dto.ChatMessageDTO;
import io.cynolin.android.app.model.dto.ChatMessageRequestDTO;
import io.cynolin.android.app.model.dto.GroupBundleDTO;
import io.cynolin.android.app.presentation.grouppartner.GroupPartnerFragment;
import io.cynolin.android.app.usecases.AvatarUseCase;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public final class ContextInitializer implements ValueFactory {
    /**
     * Selects the branch in invoke and never changes after construction.
     */
    public final int kind;

    public ContextInitializer(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                JsonElementSerializers root = JsonElementSerializers.INSTANCE;
                // The getClass() call only null-checks the serializer singleton before its
                // descriptor is read. Kinds 27, 28 and the default repeat the same pattern.
                JsonValueSerializer.INSTANCE.getClass();
                return JsonValueSerializer.descriptor;
            }
            case 1:
                // If nextInt yields a value in [0, 2147418112), adding 65536 gives 65536 to
                // Integer.MAX_VALUE. Because 2147418112 + 65536 is exactly 2^31, the sum cannot
                // overflow and never falls below 65536.
                return SharedRandom.instance.nextInt(2147418112) + 65536;
            case 2:
                return AdPressureConfig.realtimeMonitoringRewardSerializer();
            case 3:
                return AdPressureConfig.dynamicMapFiltersRewardSerializer();
            case 4:
                return AdPressureConfig.dynamicMapDynamicFareRewardSerializer();
            case 5:
                return CynoLin.getAppContext();
            case 6:
                return AvatarDTO.avatarTypeSerializer();
            case 7:
                return AvatarUseCase.createCachedClient();
            case 8:
                return Balloon.k();
            case 9:
                return Balloon.o();
            case 10:
                return Balloon.f();
            case 11:
                return BasicGroupMemberDataDTO.badgesSerializer();
            case 12:
                return ChatMessageDTO.destTypeSerializer();
            case 13:
                return ChatMessageDTO.dataTypeSerializer();
            case 14:
                return ChatMessageRequestDTO.destTypeSerializer();
            case 15:
                return ChatMessageRequestDTO.messageTypeSerializer();
            case 16:
                return CrashlyticsWorkers.Companion.c();
            case 17:
                return CrashlyticsWorkers.Companion.a();
            case 18:
                return CrashlyticsWorkers.Companion.b();
            case 19:
                // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to the app.
                return CynoLin.getAppContext().getSharedPreferences("DS_CURRENT_GROUP_PREFS", 0);
            case 20:
                // Looks up the hidden getThreadSession method by reflection and makes it
                // accessible. Any failure, whether a missing method or a blocked access, is
                // swallowed and the branch returns null, so callers must handle null.
                Method threadSessionMethod = null;
                try {
                    Method getThreadSession = SQLiteDatabase.class.getDeclaredMethod(
                            "getThreadSession");
                    getThreadSession.setAccessible(true);
                    threadSessionMethod = getThreadSession;
                } catch (Throwable ignored) {
                    // no-op
                }
                return threadSessionMethod;
            case 21:
                return DatabaseCache.getInstance();
            case 22:
                return EventBus.getDefault();
            case 23:
                return GroupBundleDTO.partnersSerializer();
            case 24:
                return GroupMemberInfoDTO.createSecondStringListSerializer();
            case 25:
                return GroupMemberInfoDTO.createStringListSerializer();
            case 26:
                return GroupPartnerFragment.unitResult();
            case 27: {
                JsonElementSerializers root = JsonElementSerializers.INSTANCE;
                PrimitiveJsonSerializer.INSTANCE.getClass();
                return PrimitiveJsonSerializer.descriptor;
            }
            case 28: {
                JsonElementSerializers root = JsonElementSerializers.INSTANCE;
                ArrayJsonSerializer.INSTANCE.getClass();
                return ArrayJsonSerializer.descriptor;
            }
            // Any kind outside 0 to 28 lands here and yields the object-serializer descriptor
            // rather than an error.
            default: {
                JsonElementSerializers root = JsonElementSerializers.INSTANCE;
                ObjectJsonSerializer.INSTANCE.getClass();
                return ObjectJsonSerializer.descriptor;
            }
        }
    }
}
