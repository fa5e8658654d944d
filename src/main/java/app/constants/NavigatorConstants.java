package app.constants;

public final class NavigatorConstants {
  /**
   * toLowerCase() without a locale uses the default locale at class initialization.
   */
  public static final String navigatorKey = "Navigator".toLowerCase();

  // Reading the field makes AgreementUrls initialize together with this class.
  static {
    String termsUrl = AgreementUrls.termsUrl;
  }
}
