/*
 * Reports whether the user can see the screen, which means the display is on and the keyguard is
 * not restricting input. The static check queries PowerManager and KeyguardManager on every call.
 * refreshState copies the same two readings into fields, so isInteractive answers from that
 * snapshot, which stays stale until refreshState runs again.
 */
package com.telnoria.android.manager;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import com.telnoria.android.TheApplication;

public final class ScreenState {
    public boolean screenOn;
    public boolean keyguardLocked;


    public static boolean isCurrentlyInteractive() {
        PowerManager pm = (PowerManager) TheApplication.instance.getSystemService(Context.POWER_SERVICE);
        boolean screenOn = pm.isScreenOn();

        KeyguardManager km = (KeyguardManager) TheApplication.instance.getSystemService(Context.KEYGUARD_SERVICE);
        boolean keyguardLocked = km.inKeyguardRestrictedInputMode();

        return screenOn && !keyguardLocked;
    }

    /**
     * 刷新所有状态
     */
    public void refreshState() {
        PowerManager pm = (PowerManager) TheApplication.instance.getSystemService(Context.POWER_SERVICE);
        screenOn = pm.isScreenOn();

        KeyguardManager km = (KeyguardManager) TheApplication.instance.getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLocked = km.inKeyguardRestrictedInputMode();
    }

    /**
     * 综合判断：是否对用户可见
     * @return true 表示屏幕亮起 + 未锁屏 → 用户可以看到页面
     * false 表示屏幕灭 或 锁屏中
     */
    public boolean isInteractive() {
        return screenOn && !keyguardLocked;
    }
}
