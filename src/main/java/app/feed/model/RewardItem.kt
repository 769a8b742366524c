/*
 * Wraps one reward string, possibly null, as a row of type REWARD, value 5, under
 * LearningItemBase.
 */
package app.feed.model

/**
 * Reward Item.
 */
class RewardItem(reward: String?) : LearningItemBase() {
    /**
     * reward.
     */
    private val reward: String?

    /**
     * Init.
     */
    init {
        // Stored as given, so a null passes straight through to getReward.
        this.reward = reward
    }

    /**
     * Get reward.
     */
    public fun getReward(): String? {
        return reward
    }

    /**
     * Item type.
     */
    override val itemType: Int get() {
        return LearningItemBase.REWARD
    }
}
