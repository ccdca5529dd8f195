// Stand-in for Huawei HMS Account Kit sign-in, which no registry here serves. Plain: it signs
// nobody in (every sign-in result is a failure).
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams(false);

    private final boolean authorizationCode;

    AccountAuthParams(boolean authorizationCode) {
        this.authorizationCode = authorizationCode;
    }

    public boolean isAuthorizationCode() {
        return authorizationCode;
    }
}
