/*
 * Runs startup initializers: the classes named in manifest metadata and every initializer they
 * depend on. discoverManifestEntries collects the metadata keys whose value matches a marker
 * string. doInitialize then builds each initializer depth first, creating its dependencies before
 * calling its create method and caching each result by class. A set of classes currently being
 * built, shared across one discovery pass, detects dependency cycles, and getInstance lazily
 * creates one shared instance.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.tordato.countryradios.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer
{
    public static final Object LOCK = new Object();
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile AppInitializer instance;
    public final Context mContext;
    /**
     * Initializer classes found in the manifest metadata.
     */
    public final HashSet mDiscovered;
    /**
     * Maps each initializer class to the object its create method returned; a class found here is
     * never built again by this instance.
     */
    public final HashMap mInitialized;

    public AppInitializer(Context context)
    {
        // Only the application context is kept, so the shared instance does not hold on to a
        // shorter-lived context such as an activity.
        mContext = context.getApplicationContext();
        mDiscovered = new HashSet();
        mInitialized = new HashMap();
    }

    public final Object doInitialize(Class component, HashSet initializing)
    {
        boolean tracingEnabled = androidx.tracing.Trace.isEnabled();
        try
        {
            if (tracingEnabled)
                Trace.beginSection(component.getSimpleName());
            // A class already in the set is still being built further up the call chain, so
            // meeting it again means a cycle, for example A depends on B and B depends on A.
            if (initializing.contains(component))
                throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
            Object result;
            if (!mInitialized.containsKey(component))
            {
                // The class is added before its dependencies are built and removed after create
                // succeeds, so during the dependency loop the set holds the chain of classes being
                // built.
                initializing.add(component);
                try
                {
                    // Each initializer needs a no-argument constructor, and any reflection failure
                    // is wrapped like every other error below.
                    Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty())
                    {
                        for (Class dependency : (List<Class>) dependencies)
                        {
                            if (!mInitialized.containsKey(dependency))
                                doInitialize(dependency, initializing);
                        }
                    }
                    result = initializer.create(mContext);
                    initializing.remove(component);
                    mInitialized.put(component, result);
                }
                catch (Throwable throwable)
                {
                    // Any failure, including a cycle found in a nested call, surfaces to the
                    // caller as a StartupException.
                    throw new StartupException(throwable);
                }
            } else
            {
                result = mInitialized.get(component);
            }
            return result;
        }
        finally
        {
            // The section is ended even when tracing was not enabled
            Trace.endSection();
        }
    }

    public static AppInitializer getInstance(Context context)
    {
        // The first caller's context fixes the instance; contexts passed on later calls are
        // ignored.
        if (instance == null)
            synchronized (LOCK)
            {
                if (instance == null)
                    instance = new AppInitializer(context);
            }
        return instance;
    }

    public final void discoverManifestEntries(Bundle bundle)
    {
        // String resource whose value marks initializer entries in the metadata
        String marker = mContext.getString(R.string.androidx_startup);
        if (bundle == null)
            return;
        try
        {
            HashSet initializing = new HashSet();
            Iterator<String> iterator = bundle.keySet().iterator();
            while (iterator.hasNext())
            {
                String key = iterator.next();
                // Keys are class names; only entries whose string value equals the marker are
                // taken, and a loaded class that is not an Initializer is skipped without error.
                if (marker.equals(bundle.getString(key, null)))
                {
                    Class component = Class.forName(key);
                    if (Initializer.class.isAssignableFrom(component))
                        mDiscovered.add(component);
                }
            }
            // All discovered classes share one in-progress set, and a class already built as
            // another's dependency is returned from the cache.
            for (Class component : (HashSet<Class>) mDiscovered)
                doInitialize(component, initializing);
        }
        catch (ClassNotFoundException exception)
        {
            // A metadata key naming a class that cannot be loaded stops discovery and is rethrown
            // as a StartupException.
            throw new StartupException(exception);
        }
    }
}
