package io.cynolin.android.app;

public class DSContextWaiter {

    /**
     * Blocks the calling thread, polling every 500 ms with no timeout. An interrupt is logged,
     * then polling resumes, since callers use the context straight after; the interrupt flag is
     * restored on return.
     */
    public static void waitForAppContextToBeAvailable(){
        boolean interrupted = false;

        while(CynoLin.getAppContext()==null){
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
                interrupted = true;
            }
        }

        if (interrupted) Thread.currentThread().interrupt();
    }

}
