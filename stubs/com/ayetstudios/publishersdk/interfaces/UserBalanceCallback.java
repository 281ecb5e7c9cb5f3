// Stand-in for the ayeT-Studios Publisher SDK (not served here): runs an offerwall that pays users a balance.
package com.ayetstudios.publishersdk.interfaces;

import com.ayetstudios.publishersdk.messages.SdkUserBalance;

public interface UserBalanceCallback {

    void userBalanceInitialized(SdkUserBalance userBalance);

    void userBalanceChanged(SdkUserBalance userBalance);

    void initializationFailed();
}
