// Stand-in for Huawei HMS Account Kit sign-in, which no registry here serves. Plain: it signs
// nobody in (every sign-in result is a failure).
// No account is ever signed in, so no instance reaches the app.
package com.huawei.hms.support.account.result;

public interface AuthAccount {
    String getUnionId();

    String getOpenId();

    String getDisplayName();

    String getAvatarUriString();

    int getGender();

    String getAuthorizationCode();
}
