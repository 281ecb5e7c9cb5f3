/*
 * Screen that RedeemActivity starts for FF choices, with diamonds and coins extras.
 */
package com.dramerex.appz;

import androidx.appcompat.app.AppCompatActivity;

public class RedeemFFActivity extends AppCompatActivity {
}
