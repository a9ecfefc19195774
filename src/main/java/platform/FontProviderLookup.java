/*
 * Asks the package manager for content providers that answer the emoji font action, then builds a
 * FontProvider over a content URI of the first one that carries the query string.
 */
package platform;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fontload.FontProvider;
import fontload.FontState;

import java.util.List;

import util.ContextStore;

/**
 * Finds the device's emoji font provider.
 */
public class FontProviderLookup {
    public static final String ACTION = "androidx.content.action.LOAD_EMOJI_FONT";

    /** The provider that serves the query, null when the device has none. */
    public static FontProvider find(String query) {
        // The static context is read here, so it must have been stored before find is called.
        Context context = ContextStore.applicationContext;
        List<ResolveInfo> providers = context.getPackageManager().queryIntentContentProviders(new Intent(ACTION), 0);
        if (providers.isEmpty()) {
            return null;
        }
        Uri uri = new Uri.Builder().scheme("content").authority(providers.get(0).providerInfo.authority).appendQueryParameter("query", query).build();
        return new FontProvider(new FontState(context, uri));
    }
}
