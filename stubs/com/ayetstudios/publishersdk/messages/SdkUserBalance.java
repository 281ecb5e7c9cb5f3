// Stand-in for the ayeT-Studios Publisher SDK (not served here): runs an offerwall that pays users a balance.
package com.ayetstudios.publishersdk.messages;

public class SdkUserBalance {

    private final int availableBalance;

    public SdkUserBalance(int availableBalance) {
        this.availableBalance = availableBalance;
    }

    public int getAvailableBalance() {
        return availableBalance;
    }
}
