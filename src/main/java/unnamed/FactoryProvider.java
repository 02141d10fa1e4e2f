/*
 * Zero-argument factory whose tag selects what invoke produces. It can return a service from a
 * holder, a REST client from a use case, a shared or fresh ComponentGroup, a value derived from a
 * View, or a ZoneAlertCommentAdapter wired to a fragment. The target is stored untyped and cast in
 * each case, so every tag must be paired with an object of the type its case expects.
 */
package unnamed;

import android.view.View;

import com.skydoves.balloon.internals.ViewPropertyKt;

import io.cynolin.android.app.presentation.zoneAlertDetailFragment.ZoneAlertDetailFragment;
import io.cynolin.android.app.usecases.AvatarUseCase;
import io.cynolin.android.app.usecases.SystemParamsUseCase;
import io.cynolin.android.app.usecases.VehicleUseCase;

import java.util.LinkedHashMap;

public final class FactoryProvider implements Function0 {
    public final int tag;
    public final Object target;

    public FactoryProvider(Object obj, int i) {
        this.tag = i;
        this.target = obj;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        switch (this.tag) {
            case 0:
                return ((ServiceHolder) this.target).service.getService();
            case 1:
                return SystemParamsUseCase.resolveRestClient((SystemParamsUseCase) this.target);
            case 2:
                return VehicleUseCase.resolveRestClient((VehicleUseCase) this.target);
            case 3: {
                GlobalConfigInstanceIdRegistrar open = (GlobalConfigInstanceIdRegistrar) this.target;
                BaseList baseList = (BaseList) open.parent;
                ComponentGroup group;
                // The group is looked up by key in the parent's entries map and inserted on first
                // use, so later calls with the same key return the same group. With no parent,
                // every call makes a new, unshared group.
                if (baseList != null) {
                    String key = (String) open.key;
                    LinkedHashMap mutableMap = baseList.entries;
                    Object obj = mutableMap.get(key);
                    if (obj == null) {
                        obj = new ComponentGroup();
                        mutableMap.put(key, obj);
                    }
                    group = (ComponentGroup) obj;
                } else {
                    group = new ComponentGroup();
                }
                return group;
            }
            case 4:
                return ViewPropertyKt.a((View) this.target);
            case 5:
                return ((ServiceTypeK) this.target).service.getService();
            case 6:
                ZoneAlertDetailFragment zoneAlertDetailFragment = (ZoneAlertDetailFragment) this.target;
                // Handlers tagged 0 and 1 route the adapter's callbacks back to this fragment. The
                // avatar use case value is read at the moment invoke runs.
                return new ZoneAlertCommentAdapter((AvatarUseCase) zoneAlertDetailFragment.avatarUseCase.getValue(), new DetailActionHandler(zoneAlertDetailFragment, 0), new DetailActionHandler(zoneAlertDetailFragment, 1));
            case 7:
                return ((ZoneAlertService2) this.target).restService.getService();
            default:
                ZoneAlertViewerFragment zoneAlertViewerFragment = (ZoneAlertViewerFragment) this.target;
                return new ZoneAlertCommentAdapter((AvatarUseCase) zoneAlertViewerFragment.avatarUseCase.getValue(), new ViewerActionHandler(zoneAlertViewerFragment, 0), new ViewerActionHandler(zoneAlertViewerFragment, 1));
        }
    }
}
