/*
 * Robolectric tests cover CompatDelegate's platform-facing roles. These are: looking up the
 * WebView support provider and passing proxy settings to it, reading the provider's feature list,
 * loading an emoji font from a system content provider, the profile-install broadcast result, and
 * wrapping subscriber sets and EditTexts. The delegate keeps its provider factory, proxy
 * controller and feature list in static fields, and the fake SupportLibReflectionUtil records what
 * the provider receives in static fields too, so every test starts by clearing both. The int given
 * to most constructors selects what the delegate wraps.
 */
package app.compat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.*;
import android.os.Looper;
import android.widget.EditText;
import androidx.profileinstaller.ProfileInstallReceiver;
import app.hook.*;
import edit.DocumentNode;
import emoji.LoaderCallback;
import events.Subscriber;
import fonts.EmojiFontProvider;
import java.io.File;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.concurrent.*;
import org.chromium.support_lib_glue.SupportLibReflectionUtil;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class CompatDelegatePlatformTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // The delegate caches these statics after a lookup; clearing them makes each test resolve
        // afresh.
        CompatDelegate.webViewProviderFactory = null;
        CompatDelegate.proxyController = null;
        CompatDelegate.supportedFeatures = null;
        // Use the hidden factory: the public call gives null here.
        FeatureFlags.hasWebViewClassLoader = false;
        FeatureFlags.devBuild = false;
        // By default the provider advertises only proxy override, under the exact name queried
        // later.
        SupportLibReflectionUtil.features = new String[]{"PROXY_OVERRIDE:3"};
        // Left null so a test can tell whether the provider was reached.
        SupportLibReflectionUtil.proxyRules = null;
        SupportLibReflectionUtil.listenerThread = null;
    }

    @Test
    public void proxyOverrideReachesProvider() {
        ProxyConfig settings = new ProxyConfig();
        settings.proxyRules.add(new ProxyRule("http://proxy.test:8080"));
        settings.bypassRules.add("*.local");
        // Rules and bypass list reach the provider as arrays: each proxy rule becomes a pair of a
        // scheme filter, "*" here, and the proxy URL.
        CompatDelegate.applyProxyOverride(new CompatDelegate(6), settings);
        assertArrayEquals(new String[][]{{"*", "http://proxy.test:8080"}}, SupportLibReflectionUtil.proxyRules);
        assertArrayEquals(new String[]{"*.local"}, SupportLibReflectionUtil.bypassRules);
        // The completion listener ran on the thread that applied the override.
        assertSame(Thread.currentThread(), SupportLibReflectionUtil.listenerThread);
    }

    @Test
    public void featuresReadOnceAndDevNames() {
        // A ":dev" suffix marks a feature that counts only on dev builds.
        SupportLibReflectionUtil.features = new String[]{"A", "B:dev"};
        CompatDelegate webView = new CompatDelegate(6);
        assertTrue(webView.isFeatureSupported("A"));
        assertFalse(webView.isFeatureSupported("B"));
        FeatureFlags.devBuild = true;
        SupportLibReflectionUtil.features = new String[0];
        // The list was read once and cached: after emptying it, a new delegate still sees "B", now
        // allowed because the dev flag is checked at query time.
        assertTrue(new CompatDelegate(6).isFeatureSupported("B"));
        // Names absent from the cached list stay unsupported.
        assertFalse(webView.isFeatureSupported("C"));
    }

    @Test
    public void noProviderChangesNothing() {
        // With this flag the lookup yields no delegate, so the feature check is false and applying
        // an override changes nothing.
        FeatureFlags.hasWebViewClassLoader = true;
        CompatDelegate none = new CompatDelegate(6);
        assertNull(none.delegate);
        assertFalse(none.isFeatureSupported("PROXY_OVERRIDE:3"));
        ProxyConfig settings = new ProxyConfig();
        settings.proxyRules.add(new ProxyRule("http://proxy.test:8080"));
        CompatDelegate.applyProxyOverride(none, settings);
        // A failed lookup caches nothing.
        ClassLoader bare = new URLClassLoader(new URL[0], null);
        assertNull(CompatDelegate.getWebViewProviderFactory(bare));
        assertNull(CompatDelegate.getProxyController(bare, null));
        // The real loader then succeeds, showing the earlier null was not kept.
        assertNotNull(CompatDelegate.getWebViewProviderFactory(getClass().getClassLoader()));
        FeatureFlags.hasWebViewClassLoader = false;
        // The list read now is empty, so proxy override counts as unsupported and the provider
        // never receives rules.
        SupportLibReflectionUtil.features = new String[0];
        CompatDelegate.applyProxyOverride(new CompatDelegate(6), settings);
        assertNull(SupportLibReflectionUtil.proxyRules);
    }

    /**
     * Loads the emoji font and waits up to 10 seconds for either callback. A success yields the
     * calling thread's name plus the font bytes as text, a failure yields its message, and a
     * timeout yields null.
     */
    private Object loadEmoji() throws InterruptedException {
        LinkedBlockingQueue<Object> result = new LinkedBlockingQueue<>();
        new CompatDelegate(context).load(new LoaderCallback() {
            public void onLoaded(ByteBuffer font) {
                result.add(Thread.currentThread().getName() + ":" + new String(font.array()));
            }

            public void onFailed(Throwable error) {
                result.add(error.getMessage());
            }
        });
        return result.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void emojiFontFromSystemProviderElseFails() throws Exception {
        // Nothing resolves the load intent yet, so the failure message comes back.
        String none = "No emoji font provider on this device";
        assertEquals(none, loadEmoji());
        ResolveInfo info = new ResolveInfo();
        ProviderInfo provider = info.providerInfo = new ProviderInfo();
        provider.authority = "emoji.fonts";
        provider.packageName = "fonts";
        provider.name = "fonts.EmojiFontProvider";
        provider.applicationInfo = new ApplicationInfo();
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
        Robolectric.setupContentProvider(EmojiFontProvider.class, "emoji.fonts");
        Files.write(new File(context.getFilesDir(), "emoji.ttf").toPath(), "glyphs".getBytes());
        // A matching provider in a non-system app is ignored.
        assertEquals(none, loadEmoji());
        // Once it is flagged as a system app and registered again, the provider's file is read on
        // a thread named EmojiCompatInitializer.
        provider.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
        assertEquals("EmojiCompatInitializer:glyphs", loadEmoji());
    }

    @Test
    public void profileInstallResultSetOnBroadcast() {
        Intent install = new Intent("androidx.profileinstaller.action.INSTALL_PROFILE");
        install.setComponent(new ComponentName(context, ProfileInstallReceiver.class));
        int[] code = {0};
        // The final receiver reads the result code left by the profile receiver; idling the main
        // looper delivers the ordered broadcast.
        context.sendOrderedBroadcast(install, null, new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) {
                code[0] = getResultCode();
            }
        }, null, 0, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, code[0]);
    }

    @Test
    public void subscriberRemovedAndEditTextKept() {
        CompatDelegate subscribers = new CompatDelegate(1);
        Subscriber a = new Subscriber() {}, b = new Subscriber() {};
        // Type 1 wraps a LinkedHashSet of subscribers, and remove takes out only the named one.
        LinkedHashSet set = (LinkedHashSet) subscribers.delegate;
        set.add(a);
        set.add(b);
        subscribers.remove(a);
        assertFalse(set.contains(a));
        assertTrue(set.contains(b));
        EditText text = new EditText(context);
        // Built from an EditText, the delegate wraps a DocumentNode holding that same view.
        assertSame(text, ((DocumentNode) new CompatDelegate(text).delegate).editText);
    }
}
