/*
 * Screen the home drawer's Wallet item opens; it adds nothing to AppCompatActivity.
 */
package com.dramerex.appz;

import androidx.appcompat.app.AppCompatActivity;

public class WalletActivity extends AppCompatActivity {
}
