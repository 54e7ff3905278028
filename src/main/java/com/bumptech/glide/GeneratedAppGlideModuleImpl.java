/*
 * Forwards three of Glide's configuration hooks (options, component registration and manifest
 * parsing) to one forglide instance created with this module. No module classes are excluded, and
 * Glide's request manager retriever builds GlideRequests through the constructor reference below.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.lanbenix.statusdownload.justtheirbecauserequired.GlideRequests;
import com.lanbenix.statusdownload.justtheirbecauserequired.forglide;

import java.util.Collections;
import java.util.Set;

// What Glide's annotation processor would generate: hands Glide forglide and GlideRequests.
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final forglide appGlideModule = new forglide();

    /**
     * The context is not used; forglide is already built at field initialisation.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no manifest-declared module is skipped on account of this module.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference is the factory, so GlideRequests' constructor parameters must
        // match RequestManagerFactory.build.
        return GlideRequests::new;
    }
}
