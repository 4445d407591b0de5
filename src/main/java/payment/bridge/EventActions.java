/*
 * Maps the numeric event action ids 1 to 12 to their string names, filled once when the class
 * loads.
 */
package payment.bridge;

import java.util.HashMap;
import java.util.Map;

public abstract class EventActions {

    public static Map<Integer, String> actionNames = new HashMap<>();

    static {
        actionNames.put(1, "like");
        actionNames.put(2, "share");
        actionNames.put(3, "subscribe");
        actionNames.put(4, "play");
        actionNames.put(5, "download");
        actionNames.put(6, "report");
        actionNames.put(7, "unsubscribe");
        actionNames.put(8, "unlike");
        actionNames.put(9, "show_review");
        actionNames.put(10, "read");
        actionNames.put(11, "block");
        actionNames.put(12, "unblock");
    }

    public static String getActionName(int id){
        // Any id outside 1 to 12 returns null, because Map.get gives null for an absent key. For
        // example, 13 returns null.
        return actionNames.get(id);
    }
}
