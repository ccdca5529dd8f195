// Stand-in for Huawei HMS Account Kit sign-in, which no registry here serves. Plain: it signs
// nobody in (every sign-in result is a failure).
package com.huawei.hms.support.account;

import android.content.Context;
import android.content.Intent;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public final class AccountAuthManager {
    /** HMS status code for a sign-in that did not happen. */
    public static final int SIGN_IN_UNAVAILABLE = 2001;
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.signIn";

    private AccountAuthManager() {
    }

    public static AccountAuthService getService(Context context, AccountAuthParams params) {
        return () -> new Intent(ACTION_SIGN_IN).setPackage(context.getPackageName());
    }

    /** Whatever the result intent holds, nobody is signed in. */
    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        return Task.failed(new ApiException(SIGN_IN_UNAVAILABLE, "HMS account sign-in is not available"));
    }
}
