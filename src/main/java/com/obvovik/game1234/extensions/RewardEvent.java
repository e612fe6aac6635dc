/*
 * Carries whether a rewarded video earned its reward; AgainstTimeFragment grants extra time on
 * true.
 */
package com.obvovik.game1234.extensions;

public class RewardEvent {
    public boolean shouldReward;

    public RewardEvent(boolean shouldReward) {
        this.shouldReward = shouldReward;
    }
}
