// Stand-in for the WebView provider's support-library boundary interface of its factory (host program): only the members this project uses.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    InvocationHandler getProxyController();
}
