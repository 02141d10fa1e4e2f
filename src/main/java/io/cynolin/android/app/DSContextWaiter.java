package io.cynolin.android.app;

public class DSContextWaiter {

    /**
     * Blocks the calling thread, polling every 500 ms with no timeout. An interrupt is logged,
     * then polling resumes.
     */
    public static void waitForAppContextToBeAvailable(){

        while(CynoLin.getAppContext()==null){
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

}
