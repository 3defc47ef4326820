// Stand-in for the WebView provider's support-library glue (host program): only the entry point this project loads by name.
package org.chromium.support_lib_glue;

import java.lang.reflect.InvocationHandler;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

/**
 * A plain provider: it lists the features it has, keeps the last proxy override it is given and
 * runs its listener on the given executor, noting the thread it ran on.
 */
public final class SupportLibReflectionUtil {
    /**
     * A fixed list here, while a real WebView provider reports what its own version supports.
     */
    public static String[] features = {"PROXY_OVERRIDE:3", "PROXY_OVERRIDE_REVERSE_BYPASS"};
    public static String[][] proxyRules;
    public static String[] bypassRules;
    public static Thread listenerThread;

    public static InvocationHandler createWebViewProviderFactory() {
        return forward(new WebViewProviderFactoryBoundaryInterface() {
            @Override
            public String[] getSupportedFeatures() {
                return features;
            }

            @Override
            public InvocationHandler getProxyController() {
                return forward(new ProxyControllerBoundaryInterface() {
                    @Override
                    public void setProxyOverride(String[][] rules, String[] bypass, Runnable listener, Executor executor) {
                        proxyRules = rules;
                        bypassRules = bypass;
                        executor.execute(() -> {
                            listener.run();
                            listenerThread = Thread.currentThread();
                        });
                    }

                    @Override
                    public void setProxyOverride(String[][] rules, String[] bypass, Runnable listener, Executor executor, boolean reverseBypass) {
                        // This stand-in has no reverse bypass mode.
                        setProxyOverride(rules, bypass, listener, executor);
                    }
                });
            }
        });
    }

    // As in the provider: a call on the app's boundary proxy runs the same method of the provider's object.
    private static InvocationHandler forward(Object target) {
        return (proxy, method, args) -> method.invoke(target, args);
    }
}
