/*
 * Callbacks through which DSLocationWorker reports each run's outcome.
 */
package io.cynolin.android.app;

public interface DSLocationWorkerListener {

    public void onLocationUpdated();
    public void  onLocationError();
    public void onLocationNoNeedUpdate();

}
