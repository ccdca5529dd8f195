/*
 * Single-method callback that takes one BPRecordHelper.ChangeType, so a lambda can implement it.
 */
package com.calvidex.bloodpressure.main.track.data;

/**
 * 回调监听，数据库更新时使用
 */
public interface OnChangeListener {

    void onChanged(BPRecordHelper.ChangeType changeType);
}
