package app.constants;

public final class AgreementUrls {
  /**
   * Both URLs are the H5 base followed by the page path.
   */
  public static final String termsUrl =
      "https://h5.reader.example/" + "v1/h5/common/termsService.html";

  public static final String privacyUrl =
      "https://h5.reader.example/" + "v1/h5/common/privacyAgreement.html";
}
