// Stand-in for the Pangle (TT) ad SDK's ad request, an ad service that is not rebuilt: it keeps
// the reward amount; the stand-in's ad has no placement, size, link or user of its own.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    final int rewardAmount;

    private AdSlot(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public static class Builder {

        private int rewardAmount;

        public Builder setCodeId(String codeId) { return this; }

        public Builder setSupportDeepLink(boolean support) { return this; }

        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }

        public Builder setRewardAmount(int rewardAmount) {
            this.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public AdSlot build() {
            return new AdSlot(rewardAmount);
        }
    }
}
