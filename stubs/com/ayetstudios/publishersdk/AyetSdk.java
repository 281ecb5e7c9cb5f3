// Stand-in for the ayeT-Studios Publisher SDK (not served here): runs an offerwall that pays users a balance.
package com.ayetstudios.publishersdk;

import android.app.Application;
import android.content.Context;

import com.ayetstudios.publishersdk.interfaces.DeductUserBalanceCallback;
import com.ayetstudios.publishersdk.interfaces.UserBalanceCallback;
import com.ayetstudios.publishersdk.messages.SdkUserBalance;

import java.util.HashMap;
import java.util.Map;

public class AyetSdk {

    private static final int OFFER_REWARD = 100;
    private static final Map<String, Integer> balances = new HashMap<>();
    private static String currentUser;
    private static UserBalanceCallback callback;
    private static Application process;

    public static void init(Application application, String userId, UserBalanceCallback balanceCallback) {
        if (process != application) {
            // the balances last for the life of the process (under Robolectric, of a test)
            process = application;
            balances.clear();
        }
        currentUser = userId;
        callback = balanceCallback;
        balances.putIfAbsent(userId, 0);
        callback.userBalanceInitialized(new SdkUserBalance(balances.get(userId)));
    }

    /**
     * Opens no offerwall and ignores both arguments: each call adds OFFER_REWARD to the current
     * user at once and reports it, where the SDK shows an offerwall and pays only for completed
     * offers.
     */
    public static void showOfferwall(Application application, String placementName) {
        int balance = balances.getOrDefault(currentUser, 0) + OFFER_REWARD;
        balances.put(currentUser, balance);
        if (callback != null) {
            callback.userBalanceChanged(new SdkUserBalance(balance));
        }
    }

    public static void deductUserBalance(Context context, int amount, DeductUserBalanceCallback deductCallback) {
        int balance = balances.getOrDefault(currentUser, 0);
        if (amount > 0 && amount <= balance) {
            balances.put(currentUser, balance - amount);
            deductCallback.success();
        } else {
            deductCallback.failed();
        }
    }
}
