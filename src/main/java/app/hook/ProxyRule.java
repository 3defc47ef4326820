/*
 * Immutable holder of one proxy URL, kept as given without any parsing.
 */
package app.hook;

/**
 * One proxy, as the URL the WebView provider takes (for example "http://host:port").
 */
public final class ProxyRule {
    public final String url;

    public ProxyRule(String url) {
        this.url = url;
    }
}
