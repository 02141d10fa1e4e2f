package io.cynolin.android.app;

/**
 * Outcomes of DSVehicleTypesManager: the cached vehicle images checked against the session's hashes,
 * mounted, stored, or missing.
 */
public interface VehicleTypesManagerListener {
    void onTypesNotFound(String typeName);
    void onTypesUnknown();
    void onTypesStoreError(String error);
    void onTypesConfigNotFound();
    void onTypesMounted();
    void onTypesStored();
    void onTypesNeedsUpdate();
    void onTypesUpToDate();
}
