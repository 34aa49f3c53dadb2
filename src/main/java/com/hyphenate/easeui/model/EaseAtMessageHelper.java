/*
 * Keeps one shared set of group ids behind the lazily created get() instance; removeAtMeGroup
 * drops a group id from it, and removing an id that is not there changes nothing.
 */
package com.hyphenate.easeui.model;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the groups in which someone mentioned the signed-in user with "@".
 */
public class EaseAtMessageHelper {

    private static EaseAtMessageHelper instance;

    private final Set<String> atMeGroups = new HashSet<>();

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    public synchronized void removeAtMeGroup(String groupId) {
        atMeGroups.remove(groupId);
    }
}
