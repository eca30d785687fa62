// Stand-in for Google Mobile Ads (play-services-ads): hears the reward of a rewarded ad watched to its end.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
