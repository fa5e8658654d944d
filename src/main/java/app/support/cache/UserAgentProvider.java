/*
 * Builds a user-agent string of space-separated name/version tokens. The base part is fixed at
 * construction from the given set. Each call then appends whatever entries the store's delegate
 * set currently holds. The store must have been built with a Set delegate, such as the int
 * constructor's default case.
 */
package app.support.cache;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UserAgentProvider implements UserAgent {
    public final String userAgentBase;
    public final LocalStore store;

    public UserAgentProvider(Set<LibraryVersionInfo> set, LocalStore localStore) {
        this.userAgentBase = formatLibraries(set);
        this.store = localStore;
    }

    /**
     * Iteration order of the set decides token order: entries a/1 and b/2 give "a/1 b/2", and an
     * empty set gives an empty string.
     */
    public static String formatLibraries(Set<LibraryVersionInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersionInfo> it = set.iterator();
        while (it.hasNext()) {
            LibraryVersionInfo next = it.next();
            sb.append(next.getLibraryName());
            sb.append('/');
            sb.append(next.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String getUserAgent() {
        LocalStore localStore = this.store;
        Set<LibraryVersionInfo> immutableSet;
        // The set is copied under a lock on itself, so writers that lock the same object cannot
        // change it mid-copy; formatting then works on the snapshot without holding the lock.
        synchronized (localStore.delegate) {
            immutableSet = Collections.unmodifiableSet(new LinkedHashSet<LibraryVersionInfo>((Set<LibraryVersionInfo>) localStore.delegate));
        }
        // With no extra entries the base is returned unchanged; otherwise one space joins the base
        // and the extra tokens.
        if (immutableSet.isEmpty()) {
            return this.userAgentBase;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.userAgentBase);
        sb.append(' ');
        sb.append(formatLibraries(immutableSet));
        return sb.toString();
    }
}
