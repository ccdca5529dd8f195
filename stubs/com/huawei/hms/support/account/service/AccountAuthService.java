// Stand-in for Huawei HMS Account Kit sign-in, which no registry here serves. Plain: it signs
// nobody in (every sign-in result is a failure).
package com.huawei.hms.support.account.service;

import android.content.Intent;

public interface AccountAuthService {
    Intent getSignInIntent();
}
