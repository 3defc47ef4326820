/*
 * A multipurpose adapter: the int kind decides which object is stored in delegate, and each
 * interface method casts delegate to the type it needs. Calling a method on an instance of the
 * wrong kind therefore throws ClassCastException. The static helpers reach WebView's
 * support-library boundary interfaces by reflection, starting from the class loader held by a kind
 * 6 instance. They go from class loader to provider factory, then to the proxy controller or the
 * supported-feature list, and cache each result in static fields shared by every instance.
 * applyProxyOverride chains these steps to install proxy rules and returns quietly on any failure.
 */
package app.compat;

import accessibility.NodeProviderBridge;

import actionbar.ToolbarMenuHandler;

import adapters.CallbackAdapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.NamedThreadFactory;
import androidx.fragment.app.FragmentMenuProvider;
import androidx.profileinstaller.ProfileInstallReceiver;

import browser.BrowserController;
import browser.BrowserHost;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.molihuan.pathselector.dao.SelectConfigData;

import coordinator.ChildParams;

import diagnostics.DiagnosticsListener;

import edit.DocumentNode;

import emoji.LoaderCallback;

import events.Subscriber;

import fab.SizeProvider;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import menu.CascadingMenu;
import menu.MenuCallback;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.SubmenuEntry;

import selector.ActivityStarter;
import selector.SelectionListener;
import selector.SelectorFragment;

import support.SupportCallback;

import tasks.LoaderTask;

import view.ContentBuilder;
import view.ContentInfoApi;
import view.ContentPayload;
import view.InsetsImpl;
import view.InsetsListener;
import view.WindowInsetsWrapper;

import app.hook.ProxyConfig;
import app.hook.DirectExecutor;
import app.hook.ProxyRule;
import app.hook.FeatureFlags;
import app.hook.MethodAccessor;
import app.hook.HookUtils;
import app.hook.ReflectiveAccessor;
import webkit.WarmTask;
import app.hook.FeatureSet;
import app.node.NodeInfo;

import widget.ActionItemClickListener;
import widget.MenuHoverListener;
import widget.MenuItemClickListener;
import widget.OverflowPresenter;

public class CompatDelegate implements SelectionListener, ContentBuilder, InsetsListener, DiagnosticsListener, SupportCallback, EmojiCompat.MetadataRepoLoader, SizeProvider, MenuHoverListener, MenuCallback, ActivityStarter {
    /**
     * Guard for the default constructor path: the first construction swaps this literal for
     * another, so any later construction on that path finds a mismatch and throws.
     */
    public static String singletonToken = "jofisdhgoergd54fgd65f4g";
    /**
     * Process-wide cache filled by getWebViewProviderFactory on its first success; later calls
     * return it whatever class loader they pass.
     */
    public static Object webViewProviderFactory;
    /**
     * Process-wide cache filled by getProxyController on its first success; the factory argument
     * of later calls is ignored once this is set.
     */
    public static Object proxyController;
    /**
     * Feature names reported by the WebView provider, loaded once by isFeatureSupported and reused
     * by every instance.
     */
    public static FeatureSet supportedFeatures;
    /**
     * Selects the meaning of delegate; methods that switch on it treat 18 as ActionMenuView, 5 as
     * AppBarLayout and 20 as Activity, with a different type in the default branch.
     */
    public final int kind;
    public Object delegate;

    public CompatDelegate(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public CompatDelegate(EditText editText) {
        this.kind = 12;
        this.delegate = new DocumentNode(editText);
    }

    /**
     * Keeps the application context rather than the given one, so this object does not hold a
     * reference to a short-lived context such as an activity.
     */
    public CompatDelegate(Context context) {
        this.kind = 14;
        this.delegate = context.getApplicationContext();
    }

    public CompatDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                delegate = new LinkedHashSet<>();
                return;
            // Kind 3 leaves delegate null.
            case 3:
                return;
            case 6: {
                // 获取 WebView 实现所用的类加载器
                ClassLoader webViewClassLoader;
                // Without the public class-loader API, the code falls back to WebView's non-public
                // static getFactory and takes the class loader of the returned factory. Any
                // failure leaves the loader null, and applyProxyOverride and isFeatureSupported
                // both treat a null loader as "nothing available".
                if (FeatureFlags.hasWebViewClassLoader) {
                    webViewClassLoader = WebView.getWebViewClassLoader();
                } else {
                    webViewClassLoader = null;
                    Object factory = null;
                    try {
                        MethodAccessor accessor;
                        try {
                            Method method = WebView.class.getDeclaredMethod("getFactory", HookUtils.emptyClasses);
                            method.setAccessible(true);
                            accessor = new ReflectiveAccessor(method, 1);
                        } catch (Exception e) {
                            accessor = MethodAccessor.EMPTY;
                        }
                        factory = accessor.invoke(null);
                    } catch (Exception e) {
                    }
                    if (factory != null) {
                        webViewClassLoader = factory.getClass().getClassLoader();
                    }
                }
                delegate = webViewClassLoader;
                return;
            }
            case 7:
                // The bridge receives this instance, so it must be built after kind is set.
                delegate = new NodeProviderBridge(this);
                return;
            // Every kind not listed above lands here, including the kinds that other methods use
            // for Toolbar, SelectorFragment and similar delegates; each of those constructions
            // runs the singleton check.
            default:
                delegate = new SelectConfigData();
                // 防止通过反射重复创建单例
                synchronized (CompatDelegate.class) {
                    // Synchronized on the class so two threads cannot both pass the check before
                    // the token is swapped.
                    if (!singletonToken.equals("jofisdhgoergd54fgd65f4g")) {
                        throw new RuntimeException("Do not use reflection to break the singleton pattern!");
                    }
                    singletonToken = "hkhd254if54shd52ufhs";
                }
                return;
        }
    }

    public CompatDelegate(ClipData clip, int flags) {
        this.kind = 4;
        this.delegate = ContentInfoApi.createBuilder(clip, flags);
    }

    /**
     * Loads SupportLibReflectionUtil from the WebView class loader, calls its static
     * createWebViewProviderFactory with a null receiver and wraps the returned InvocationHandler
     * in a dynamic proxy. The proxy implements WebViewProviderFactoryBoundaryInterface from that
     * same loader, so calls on it are routed to the WebView implementation. Any Throwable yields
     * null and leaves the cache empty, so a later call tries again.
     */
    public static Object getWebViewProviderFactory(ClassLoader webViewClassLoader) {
        try {
            Object factory = webViewProviderFactory;
            if (factory != null) {
                return factory;
            }
            Class<?> utilClass = webViewClassLoader.loadClass("org.chromium.support_lib_glue.SupportLibReflectionUtil");
            MethodAccessor accessor;
            try {
                Method method = utilClass.getDeclaredMethod("createWebViewProviderFactory", HookUtils.emptyClasses);
                method.setAccessible(true);
                accessor = new ReflectiveAccessor(method, 1);
            } catch (Exception e) {
                accessor = MethodAccessor.EMPTY;
            }
            InvocationHandler handler = (InvocationHandler) accessor.invoke(null);
            return webViewProviderFactory = Proxy.newProxyInstance(webViewClassLoader,
                    new Class[]{webViewClassLoader.loadClass("org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface")},
                    handler);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Calls getProxyController on the factory proxy through reflection and wraps the returned
     * handler in a proxy implementing ProxyControllerBoundaryInterface. The result is cached like
     * the factory, and any failure returns null without caching.
     */
    public static Object getProxyController(ClassLoader webViewClassLoader, Object factory) {
        try {
            Object proxy = proxyController;
            if (proxy != null) {
                return proxy;
            }
            Class proxyControllerClass = webViewClassLoader.loadClass("org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface");
            Class<?> factoryClass = webViewClassLoader.loadClass("org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface");
            MethodAccessor accessor;
            try {
                Method method = factoryClass.getDeclaredMethod("getProxyController", HookUtils.emptyClasses);
                method.setAccessible(true);
                accessor = new ReflectiveAccessor(method, 1);
            } catch (Exception e) {
                accessor = MethodAccessor.EMPTY;
            }
            InvocationHandler handler = (InvocationHandler) accessor.invoke(factory);
            return proxyController = Proxy.newProxyInstance(webViewClassLoader, new Class[]{proxyControllerClass}, handler);
        } catch (Throwable t) {
            return null;
        }
    }

    // 通过 WebView 支持库的边界接口设置代理
    public static void applyProxyOverride(CompatDelegate feature, ProxyConfig proxyConfig) {
        DirectExecutor executor = new DirectExecutor(0);
        WarmTask task = new WarmTask(8);
        ClassLoader webViewClassLoader;
        boolean supportsProxyOverride;
        boolean supportsBypassLogic;
        String[][] rulesArray;
        String[] bypassRulesArray;
        Object proxyControllerInstance;
        try {
            // feature must be a kind 6 instance whose delegate is the WebView class loader;
            // another delegate type throws here and is swallowed by the catch.
            webViewClassLoader = (ClassLoader) feature.delegate;
            if (webViewClassLoader == null) {
                return;
            }
            supportsProxyOverride = feature.isFeatureSupported("PROXY_OVERRIDE:3");
            supportsBypassLogic = feature.isFeatureSupported("PROXY_OVERRIDE_REVERSE_BYPASS");
            ArrayList<ProxyRule> rules = proxyConfig.proxyRules;
            int size = rules.size();
            rulesArray = new String[size][];
            // Each rule becomes a pair with "*" first and the rule's url second, e.g. two rules
            // with urls a and b give {{"*", a}, {"*", b}}.
            for (int i = 0; i < size; i++) {
                rulesArray[i] = new String[]{"*", rules.get(i).url};
            }
            bypassRulesArray = proxyConfig.bypassRules.toArray(new String[0]);
            Object factory = getWebViewProviderFactory(webViewClassLoader);
            if (factory == null) {
                return;
            }
            proxyControllerInstance = getProxyController(webViewClassLoader, factory);
            if (proxyControllerInstance == null) {
                return;
            }
        } catch (Throwable e) {
            return;
        }
        // If the reflective lookup below fails, the catch leaves this empty accessor in place, and
        // the invoke that follows runs on it.
        MethodAccessor accessor = MethodAccessor.EMPTY;
        try {
            // Uses the four-argument setProxyOverride: rules, bypass list, the task as the
            // completion Runnable, and the executor that runs it.
            if (supportsProxyOverride) {
                Class<?> proxyControllerClass = webViewClassLoader.loadClass("org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface");
                Class[] types = {String[][].class, String[].class, Runnable.class, Executor.class};
                try {
                    Method method = proxyControllerClass.getDeclaredMethod("setProxyOverride", types);
                    method.setAccessible(true);
                    accessor = new ReflectiveAccessor(method, 1);
                } catch (Exception e) {
                }
                accessor.invoke(proxyControllerInstance, rulesArray, bypassRulesArray, task, executor);
            } else if (supportsProxyOverride && supportsBypassLogic) {
                Class<?> proxyControllerClass = webViewClassLoader.loadClass("org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface");
                Class[] types = {String[][].class, String[].class, Runnable.class, Executor.class, boolean.class};
                try {
                    Method method = proxyControllerClass.getDeclaredMethod("setProxyOverride", types);
                    method.setAccessible(true);
                    accessor = new ReflectiveAccessor(method, 1);
                } catch (Exception e) {
                }
                accessor.invoke(proxyControllerInstance, rulesArray, bypassRulesArray, task, executor, Boolean.FALSE);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Reads the feature list from the provider factory on first use and caches it. It returns true
     * when the list holds featureName itself, or, when FeatureFlags.devBuild is set, featureName
     * followed by ":dev". For example, in a dev build with only "PROXY_OVERRIDE:3:dev" reported,
     * "PROXY_OVERRIDE:3" is supported. A null class loader, a failed load or a null name array
     * gives false, and nothing is cached in those cases.
     */
    public boolean isFeatureSupported(String featureName) {
        boolean supported = true;
        FeatureSet features;
        try {
            features = supportedFeatures;
            if (features == null) {
                ClassLoader classLoader = (ClassLoader) delegate;
                if (classLoader != null) {
                    Class<?> factoryClass = classLoader.loadClass("org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface");
                    MethodAccessor accessor;
                    try {
                        Method method = factoryClass.getDeclaredMethod("getSupportedFeatures", HookUtils.emptyClasses);
                        method.setAccessible(true);
                        accessor = new ReflectiveAccessor(method, 1);
                    } catch (Exception e) {
                        accessor = MethodAccessor.EMPTY;
                    }
                    String[] featureNames = (String[]) accessor.invoke(getWebViewProviderFactory(classLoader));
                    features = new FeatureSet(featureNames.length);
                    for (String name : featureNames) {
                        features.add(name);
                    }
                    supportedFeatures = features;
                } else {
                    features = null;
                }
            }
        } catch (Throwable t) {
            features = null;
        }
        if (features == null) {
            return false;
        }
        return !features.contains(featureName) && (!FeatureFlags.devBuild || !features.contains(featureName.concat(":dev"))) ? false : supported;
    }

    @Override
    public void onHoverEnter(MenuModel menu, MenuItemModel item) {
        // delegate is a CascadingMenu. Removing every callback with a null token cancels any
        // submenu switch still pending from an earlier hover.
        CascadingMenu popup = (CascadingMenu) delegate;
        Handler handler = popup.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList<SubmenuEntry> showing = popup.showingMenus;
        int size = showing.size();
        int index = 0;
        // Linear search by identity for the open menu entry that owns the hovered item; if none
        // matches, nothing is scheduled.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == showing.get(index).menu) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        index++;
        // The entry after the hovered menu, or null if the hovered menu is the last one open. For
        // example, with [A, B] open, hovering in A gives B and hovering in B gives null.
        SubmenuEntry next = index < showing.size() ? showing.get(index) : null;
        DialogRunnable task = new DialogRunnable(this, next, item, menu);
        long uptimeMillis = SystemClock.uptimeMillis() + 200L;
        // The task is posted with the menu as its token, 200 ms ahead, so onHoverExit for the same
        // menu can cancel it before it runs.
        popup.handler.postAtTime(task, menu, uptimeMillis);
    }

    @Override
    public ContentPayload build() {
        // Kind 4: finishes the ContentInfo.Builder and wraps the platform ContentInfo in the app's
        // payload type.
        return new ContentPayload(new CallbackAdapter(((ContentInfo.Builder) delegate).build()));
    }

    @Override
    public void onResult(int code, Serializable data) {
        // Codes 6, 7 and 8 expect data to be a Throwable; any other object there makes the cast
        // throw.
        if (code == 6 || code == 7 || code == 8) {
            Throwable error = (Throwable) data;
        }
        ((ProfileInstallReceiver) delegate).setResultCode(code);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoApi.setExtras((ContentInfo.Builder) delegate, bundle);
    }

    @Override
    public void load(LoaderCallback callback) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        // At most one worker thread, created by the named factory; with core threads allowed to
        // time out, the thread exits after 15 seconds idle. The executor is passed into the task
        // along with the callback.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new LoaderTask(this, callback, executor, 1));
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
        switch (kind) {
            case 18: {
                // Kind 18 only forwards the mode change to the ActionMenuView's own callback, if
                // one is set.
                MenuCallback callback = ((ActionMenuView) delegate).mMenuBuilderCallback;
                if (callback != null) {
                    callback.onMenuModeChange(menu);
                }
                return;
            }
            default: {
                Toolbar toolbar = (Toolbar) delegate;
                OverflowPresenter presenter = toolbar.mMenuView.mPresenter;
                // With no presenter, or with the overflow closed, each fragment menu provider is
                // asked to prepare its options menu before the callback is told of the change.
                if (presenter == null || !presenter.isOverflowShowing()) {
                    for (FragmentMenuProvider provider : toolbar.mMenuHostHelper.mMenuProviders) {
                        provider.fragmentManager.dispatchPrepareOptionsMenu();
                    }
                }
                CallbackAdapter callback = toolbar.mMenuBuilderCallback;
                if (callback != null) {
                    callback.onMenuModeChange(menu);
                }
                return;
            }
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        // For kind 18, providers get the item first, in order; the first that returns true
        // consumes it and stops the loop. Otherwise the Toolbar's listener passes it to the
        // wrapped window callback as an options panel item. Without a listener the result is
        // false.
        switch (kind) {
            case 18: {
                // Both branches end with false when the ActionMenuView has no click listener.
                ActionItemClickListener listener = ((ActionMenuView) delegate).mOnMenuItemClickListener;
                boolean handled = false;
                if (listener != null) {
                    // The listener is assumed to be a CallbackAdapter whose target is the owning
                    // Toolbar; a different listener type throws ClassCastException.
                    Toolbar toolbar = (Toolbar) ((CallbackAdapter) listener).target;
                    Iterator<FragmentMenuProvider> iterator = toolbar.mMenuHostHelper.mMenuProviders.iterator();
                    boolean consumed = false;
                    while (iterator.hasNext()) {
                        if (iterator.next().fragmentManager.dispatchOptionsItemSelected()) {
                            consumed = true;
                            break;
                        }
                    }
                    boolean result;
                    if (consumed) {
                        result = true;
                    } else {
                        MenuItemClickListener clickListener = toolbar.mOnMenuItemClickListener;
                        result = clickListener != null ? ((ToolbarMenuHandler) clickListener).bar.windowCallback.wrapped.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item) : false;
                    }
                    if (result) {
                        handled = true;
                    }
                    return handled;
                }
                return handled;
            }
            default: {
                CallbackAdapter callback = ((Toolbar) delegate).mMenuBuilderCallback;
                return false;
            }
        }
    }

    @Override
    public void setLinkUri(Uri uri) {
        ContentInfoApi.setLinkUri((ContentInfo.Builder) delegate, uri);
    }

    @Override
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        switch (kind) {
            case 5: {
                AppBarLayout appBar = (AppBarLayout) delegate;
                WindowInsetsWrapper newInsets;
                // The AppBarLayout keeps insets only when it fits system windows; otherwise null
                // is stored, so toggling that setting also counts as a change.
                if (appBar.getFitsSystemWindows()) {
                    newInsets = insets;
                } else {
                    newInsets = null;
                }
                if (!Objects.equals(appBar.lastInsets, newInsets)) {
                    appBar.lastInsets = newInsets;
                    // Drawing stays enabled only when there is a status bar foreground to paint
                    // into a positive top inset.
                    appBar.setWillNotDraw(!(appBar.statusBarForeground != null && appBar.getTopInset() > 0));
                    appBar.requestLayout();
                }
                // The insets are returned unchanged in both branches, so children still receive
                // them.
                return insets;
            }
            default: {
                CoordinatorLayout layout = (CoordinatorLayout) delegate;
                // Work is done only when the insets differ from the last ones stored, which avoids
                // a layout pass for repeated identical insets.
                if (!Objects.equals(layout.mLastInsets, insets)) {
                    layout.mLastInsets = insets;
                    boolean hasTopInset = insets.getSystemTopInset() > 0;
                    layout.mDrawStatusBarBackground = hasTopInset;
                    // The layout skips drawing only when there is neither a status bar area to
                    // paint nor a background.
                    layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
                    InsetsImpl impl = insets.impl;
                    if (!impl.isConsumed()) {
                        int childCount = layout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View child = layout.getChildAt(i);
                            if (child.getFitsSystemWindows() && ((ChildParams) child.getLayoutParams()).behavior != null
                                    && impl.isConsumed()) {
                                break;
                            }
                        }
                    }
                    layout.requestLayout();
                }
                return insets;
            }
        }
    }

    @Override
    public int getWidth() {
        // Width and height both return the collapsed size, so the collapsed button is a square of
        // that side.
        return ((ExtendedFloatingActionButton) delegate).getCollapsedSize();
    }

    /**
     * Kind 1: removes the subscriber from the insertion-ordered set, locking on this instance.
     */
    public synchronized void remove(Subscriber subscriber) {
        ((LinkedHashSet) delegate).remove(subscriber);
    }

    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) delegate).getCollapsedSize();
    }

    @Override
    public void onHoverExit(MenuModel menu, MenuItemModel item) {
        ((CascadingMenu) delegate).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public int getPaddingStart() {
        // Start and end padding both use the collapsed padding.
        return ((ExtendedFloatingActionButton) delegate).getCollapsedPadding();
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoApi.setFlags((ContentInfo.Builder) delegate, flags);
    }

    public NodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        return null;
    }

    @Override
    public void startForResult(int requestCode, Intent intent) {
        // The interface passes the request code first, but Android's startActivityForResult takes
        // the intent first, so the arguments are swapped here. Kind 20 holds an Activity; every
        // other kind is treated as a SelectorFragment.
        switch (kind) {
            case 20:
                ((Activity) delegate).startActivityForResult(intent, requestCode);
                return;
            default:
                ((SelectorFragment) delegate).startActivityForResult(intent, requestCode);
                return;
        }
    }

    @Override
    public int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) delegate).getCollapsedPadding();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) delegate;
        // A fresh LayoutParams object on each call, sized collapsed size by collapsed size.
        return new ViewGroup.LayoutParams(button.getCollapsedSize(), button.getCollapsedSize());
    }

    public NodeInfo findFocus(int focus) {
        return null;
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    @Override
    public void onSelected(ArrayList list, boolean selected) {
        // Ignores both the selected list and the flag, and re-runs refresh on the controller's
        // current entry.
        BrowserController controller = ((BrowserHost) delegate).controller;
        controller.refresh(controller.current);
    }
}
