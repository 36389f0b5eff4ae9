// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.v2;

/** Relation to one user: 0 none, 1 in my list only, 2 in theirs only, 3 both ways. */
public class V2TIMFriendCheckResult {
    public static final int V2TIM_FRIEND_RELATION_TYPE_NONE = 0;
    public static final int V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST = 1;
    public static final int V2TIM_FRIEND_RELATION_TYPE_IN_OTHER_FRIEND_LIST = 2;
    public static final int V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY = 3;

    private final String userID;
    private final int resultType;

    V2TIMFriendCheckResult(String userID, int resultType) {
        this.userID = userID;
        this.resultType = resultType;
    }

    public String getUserID() { return userID; }

    /**
     * Always 0 here; the Tencent IM SDK reports the check's own result code for this user.
     */
    public int getResultCode() { return 0; }

    public int getResultType() { return resultType; }
}
