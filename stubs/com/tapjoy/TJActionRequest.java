// Stand-in for the Tapjoy offerwall SDK (not served here): a purchase or reward request from
// offerwall content; the stand-in never makes one.
package com.tapjoy;

public interface TJActionRequest {
}
