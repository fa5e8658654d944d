/*
 * Builds component registrations that publish a LibraryVersionInfo. The fixed-version form wraps a
 * ready LibraryVersion in an AdvertisingIdSource factory. The context form declares a Context
 * dependency and leaves the version to LibraryVersionRegistrar, which computes it when the
 * instance is created.
 */
package app.support.cache;

import android.content.Context;

import app.framework.common.ui.profile.AdvertisingIdSource;

import components.ComponentSpec;
import components.DependencySpec;

public final class LibraryVersionComponents {

    public interface VersionProvider<T> {
        String getVersion(T obj);
    }

    public static ComponentSpec<?> libraryVersionComponent(String libraryName, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryVersionInfo.class);
        builder.type = 1;
        builder.factory = new AdvertisingIdSource(libraryVersion);
        return builder.build();
    }

    /**
     * Unlike the fixed form, the version is not known here; the provider is called later with the
     * container's Context.
     */
    public static ComponentSpec<?> libraryVersionComponentWithContext(String libraryName, VersionProvider<Context> versionProvider) {
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryVersionInfo.class);
        builder.type = 1;
        builder.add(new DependencySpec(Context.class, 1, 0));
        builder.factory = new LibraryVersionRegistrar(libraryName, versionProvider);
        return builder.build();
    }
}
