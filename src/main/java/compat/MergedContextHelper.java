/*
 * Combines several unrelated helpers that share one Context, with mode choosing behaviour where it
 * matters. As a MetadataRepoLoader it starts emoji metadata loading on a background thread, and as
 * a ModelLoaderFactory it builds a MediaStoreModelLoader whose variant depends on mode. The other
 * methods wrap PackageManager lookups, derive a screen size class from the configuration, check
 * whether the binder caller is an instant app, and log service rebind and unbind through the
 * measurement logger. The constructor used decides whether context is the application context, the
 * given context, or unset.
 */
package compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Binder;

import app.storage.Utils;

import androidx.emoji2.text.MetadataRepoLoaderCallback;

import com.bumptech.glide.load.model.MediaStoreModelLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import measurement.MeasurementLogger;
import measurement.MeasurementHub;

public final class MergedContextHelper implements androidx.emoji2.text.MetadataRepoLoader, ModelLoaderFactory {
    // selects the loader variant; 8 keeps the given context instead of the application context
    public int mode;
    /**
     * Stays null after the constructors without a context, so methods that use it need one of the
     * context constructors.
     */
    public Context context;

    public MergedContextHelper() {
        // With 6, build() takes its default branch.
        this.mode = 6;
    }

    public MergedContextHelper(int ignored) {
        this();
        this.mode = 6;
    }

    public MergedContextHelper(Context context, int mode) {
        this.mode = mode;
        if (mode != 8) {
            // Any mode but 8 keeps the application context, so a short-lived context passed in is
            // not retained.
            this.context = context.getApplicationContext();
        } else {
            Utils.checkNotNull(context);
            this.context = context;
        }
    }

    /**
     * Stores the context exactly as given for any mode, with no null check.
     */
    public MergedContextHelper(Context context, int mode, int unused) {
        this.mode = mode;
        this.context = context;
    }

    /**
     * Loads the named class and calls its no-argument constructor; a missing class becomes
     * IllegalArgumentException, and a failed reflective call is rethrown through throwModuleError.
     */
    public static void instantiateGlideModule(String className) {
        Class cls;
        Object newInstance;
        try {
            cls = Class.forName(className);
            try {
                newInstance = cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (ReflectiveOperationException e) {
                throwModuleError(cls, e);
                throw null;
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + newInstance);
    }

    /**
     * Always throws, wrapping the reflective failure and naming the class in the message.
     */
    public static void throwModuleError(Class cls, ReflectiveOperationException cause) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, cause);
    }

    @Override // androidx.emoji2.text.MetadataRepoLoader
    public final void load(MetadataRepoLoaderCallback loaderCallback) {
        androidx.emoji2.text.BackgroundThreadFactory threadFactory = new androidx.emoji2.text.BackgroundThreadFactory("EmojiCompatInitializer", 0);
        // No core threads, at most one worker, a 15-second keep-alive and an unbounded queue: the
        // load runs off the caller's thread on a single worker that ends once idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new androidx.emoji2.text.BackgroundLoadTask(this, loaderCallback, threadPoolExecutor, 0));
    }

    /**
     * The parameters come in the reverse order of PackageManager.getApplicationInfo.
     */
    public final ApplicationInfo getApplicationInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Returns 5 when the smallest width or the width exceeds 600dp. Below that, widths under 360dp
     * give 2, widths 360 to 480dp give 3, and widths 481 to 499dp give 3 only when the height is
     * at most 640dp and 4 otherwise; wider screens give 4. For example, 411x891 gives 3, 320x568
     * gives 2, and 540x960 gives 4.
     */
    public final int getScreenSizeClass() {
        Configuration configuration = this.context.getResources().getConfiguration();
        int width = configuration.screenWidthDp;
        int height = configuration.screenHeightDp;
        return (configuration.smallestScreenWidthDp > 600 || width > 600 || ((width > 960 && height > 720) || (width > 720 && height > 960))) ? 5 : (width < 500 && (width <= 640 || height <= 480) && (width <= 480 || height <= 640)) ? width >= 360 ? 3 : 2 : 4;
    }

    /**
     * The parameters come in the reverse order of PackageManager.getPackageInfo.
     */
    public final PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * When the caller is this process, Utils checks the app itself; otherwise the calling uid is
     * mapped to a package name and PackageManager is asked, and a uid without a name gives false.
     */
    public final boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return Utils.isInstantApp(this.context);
        }
        String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (nameForUid != null) {
            return this.context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }

    /**
     * A null intent is logged as an error; any other intent is logged at verbose level together
     * with its action.
     */
    public final void onRebind(Intent intent) {
        if (intent == null) {
            getLogger().errorLog.log("onRebind called with null intent");
        } else {
            getLogger().verboseLog.logWithValue("onRebind called. action", intent.getAction());
        }
    }

    public final MeasurementLogger getLogger() {
        // The hub is looked up on every call, and its logger goes through ensureInitialized before
        // it is returned.
        MeasurementLogger logger2 = MeasurementHub.getInstance(this.context, null, null).logger;
        MeasurementHub.ensureInitialized(logger2);
        return logger2;
    }

    public final void onUnbind(Intent intent) {
        if (intent == null) {
            getLogger().errorLog.log("onUnbind called with null intent");
        } else {
            getLogger().verboseLog.logWithValue("onUnbind called for intent. action", intent.getAction());
        }
    }

    @Override // ModelLoaderFactory
    public final ModelLoader build(MultiModelLoaderFactory factory) {
        switch (this.mode) {
            case 2:
                return new MediaStoreModelLoader(this.context, 0);
            case 3:
                return new MediaStoreModelLoader(this.context, 1);
            default:
                return new MediaStoreModelLoader(this.context, 2);
        }
    }
}
