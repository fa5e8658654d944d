/*
 * Turns Facebook deferred app link data into a tagged deep-link URI, posts it through the
 * application's deep-link holder and saves a channel value; null data or a null target URI makes
 * the callback do nothing.
 */
package app.framework.common;

public final class AppLinkListener implements com.facebook.applinks.AppLinkData.CompletionHandler {
    public final MatrixApplication application;

    @Override
    public final void onDeferredAppLinkDataFetched(com.facebook.applinks.AppLinkData p0) {
        MatrixApplication matrixApplication = this.application;
        if (p0 == null) {
            return;
        }
        android.net.Uri _targerUri = p0.getTargetUri();
        if (_targerUri == null) {
            return;
        }
        java.lang.String _reference = _targerUri.getQueryParameter("refer");
        // refer becomes source_page unless it is null or blank, so refer "abc" gives
        // source_page=abc while refer "  " or no refer gives ddl_fb; the appended keys are added
        // next to any existing ones, not in place of them.
        android.net.Uri _newUri = _targerUri.buildUpon().appendQueryParameter("shield", "true").appendQueryParameter("auto_add_library", "true").appendQueryParameter("ddl_type", "ddl_type_fb").appendQueryParameter("source_page", (_reference == null || (kotlin.text.StringsKt.isBlank(_reference) ? 1 : 0) != 0) ? "ddl_fb" : _reference).build();
        matrixApplication.getDeepLinkUri().postValue(_newUri);
        app.storage.AppStorage.saveChannel(matrixApplication.getApplicationContext(), "11000", "");
    }

    public AppLinkListener(MatrixApplication application) {
        this.application = application;
    }
}
