// Stand-in for the ayeT-Studios Publisher SDK (not served here): runs an offerwall that pays users a balance.
package com.ayetstudios.publishersdk.interfaces;

public interface DeductUserBalanceCallback {

    void success();

    void failed();
}
