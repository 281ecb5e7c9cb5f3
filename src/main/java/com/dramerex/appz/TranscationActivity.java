/*
 * Screen the home drawer's transactions item opens; it adds nothing to AppCompatActivity.
 */
package com.dramerex.appz;

import androidx.appcompat.app.AppCompatActivity;

public class TranscationActivity extends AppCompatActivity {
}
