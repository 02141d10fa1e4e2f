/*
 * Holds a static int DSMAP_CONFIG_TYPE and lazily creates a single shared DSMapConfig instance.
 */
package io.cynolin.android.app;

public class DSMapConfig {

    public static int DSMAP_CONFIG_TYPE;

    private static DSMapConfig dsmapcfg;

    public static DSMapConfig getInstance() {
        if(dsmapcfg == null)
            dsmapcfg = new DSMapConfig();

        return dsmapcfg;
    }
}
