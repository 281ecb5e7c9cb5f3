// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): a signed-in Google account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
