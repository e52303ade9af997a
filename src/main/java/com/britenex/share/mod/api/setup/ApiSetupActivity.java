// Stand-in sign-in screen: Cram's sign-in service can't be had here, so the user name entered is linked as is.
package com.britenex.share.mod.api.setup;

import com.britenex.share.mod.api.quizlet.AuthActivityQuizlet;

/**
 * Sets up the Cram link: stores a token under key_cram_refr_token and the user under cram_user,
 * the keys that PrefAccounts reads, then finishes.
 */
public class ApiSetupActivity extends AuthActivityQuizlet {
    public ApiSetupActivity() {
        service = "Cram";
        tokenKey = "key_cram_refr_token";
        userKey = "cram_user";
    }
}
