/*
 * Factory that builds a LibraryVersion on demand by taking a Context from the container and asking
 * the stored provider for the version.
 */
package app.support.cache;

import android.content.Context;

import components.DependencyContainer;
import components.InstanceFactory;
import components.RestrictedContainer;

public final class LibraryVersionRegistrar implements InstanceFactory {
    public final String libraryName;
    public final LibraryVersionComponents.VersionProvider<Context> versionProvider;

    @Override
    public final Object create(DependencyContainer container) {
        String str = this.libraryName;
        // The container must be a RestrictedContainer or the cast throws; a null version makes the
        // LibraryVersion constructor throw NullPointerException.
        String version = this.versionProvider.getVersion((Context) ((RestrictedContainer) container).get(Context.class));
        return new LibraryVersion(str, version);
    }

    public LibraryVersionRegistrar(String libraryName, LibraryVersionComponents.VersionProvider<Context> versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }
}
