package app.hook;

/**
 * One proxy, as the URL the WebView provider takes (for example "http://host:port").
 */
public final class DirectScheme {
    public final String url;

    public DirectScheme(String url) {
        this.url = url;
    }
}
