package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * What initEngine hands to the engine plug-in: the host's side of the engine, bound to the
 * activity that shows it.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {

    private final Activity mActivity;

    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }
}
