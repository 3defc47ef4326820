/*
 * Both lists start empty and the fields are final, so callers fill them in place rather than
 * replacing them.
 */
package app.hook;

import java.util.ArrayList;

/**
 * Proxy settings for the WebView: the proxies in order, and the hosts that bypass them.
 */
public final class ProxyConfig {
    public final ArrayList<ProxyRule> proxyRules = new ArrayList<>();
    public final ArrayList<String> bypassRules = new ArrayList<>();
}
