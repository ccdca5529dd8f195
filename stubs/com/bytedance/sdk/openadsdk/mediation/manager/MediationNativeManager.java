// Stand-in for the ByteDance (CSJ/Pangle) ad SDK com.bytedance.sdk.openadsdk, which no registry
// serves. Plain: it keeps the calls the app makes working and delivers no ad.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager extends MediationBaseManager {
    boolean isExpress();
}
