/*
 * Screen the home screen starts after the lucky spin's interstitial closes.
 */
package com.dramerex.appz;

import androidx.appcompat.app.AppCompatActivity;

public class SpinActivity extends AppCompatActivity {
}
