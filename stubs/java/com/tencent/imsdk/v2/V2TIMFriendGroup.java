// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: a small in-memory IM service.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

/** A named friend group and the friends in it. */
public class V2TIMFriendGroup {
    private final String name;
    private final List<String> friendIDList;

    V2TIMFriendGroup(String name, List<String> friendIDList) {
        this.name = name;
        this.friendIDList = new ArrayList<>(friendIDList);
    }

    public String getName() { return name; }

    public long getFriendCount() { return friendIDList.size(); }

    public List<String> getFriendIDList() { return friendIDList; }
}
