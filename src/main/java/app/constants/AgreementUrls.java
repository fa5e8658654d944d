package app.constants;

import android.support.v4.media.session.b_2;

public final class AgreementUrls {
  /**
   * Both URLs are built once, when this class initializes, through b_2.e.
   */
  public static final String termsUrl =
      b_2.e("https://h5.reader.example/", "v1/h5/common/termsService.html");

  public static final String privacyUrl =
      b_2.e("https://h5.reader.example/", "v1/h5/common/privacyAgreement.html");
}
