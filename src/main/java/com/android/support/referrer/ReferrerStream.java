/*
 * Holds the partner entries parsed from the config: fixed slots and keyed groups of items.
 * getAllImage gathers the image addresses of all entries so they can be fetched together.
 */
package com.android.support.referrer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// The config's referrer field: partner entries for the player, the downloads tab and the banners.
public class ReferrerStream {
    public SpecialReferrer player_feature;
    public SpecialReferrer player_banner;
    public SpecialReferrer player_cast;
    public SpecialReferrer open_dir;
    public SpecialReferrer player_tube;
    /**
     * Maps group keys to groups; it stays null when the config has no such field, and getGeneral
     * returns null then.
     */
    public Map<String, Group> general;

    public static class Group {
        public List<ReferrerItem> items;

        /**
         * Builds a new list on every call, leaving out null and invalid items; with no items it
         * returns an empty list, not null.
         */
        public List<ReferrerItem> getValidItems() {
            List<ReferrerItem> valid = new ArrayList<>();
            if (items != null) {
                for (ReferrerItem item : items) {
                    if (item != null && !item.isInvalid()) {
                        valid.add(item);
                    }
                }
            }
            return valid;
        }

        public boolean isInvalid() {
            // A group with no valid items is invalid, including a group whose items field is
            // absent.
            return getValidItems().isEmpty();
        }
    }

    public Group getGeneral(String key) {
        // Returns null both for a missing map and for an unknown key.
        return general == null ? null : general.get(key);
    }

    public List<String> getAllImage() {
        List<BaseReferrer> all = new ArrayList<>();
        // The fixed slots are added even when null or invalid, and the loop below skips only
        // nulls, while group items are filtered by validity first.
        all.add(player_feature);
        all.add(player_banner);
        all.add(player_cast);
        all.add(open_dir);
        all.add(player_tube);
        if (general != null) {
            for (Group group : general.values()) {
                all.addAll(group.getValidItems());
            }
        }
        List<String> images = new ArrayList<>();
        for (BaseReferrer referrer : all) {
            if (referrer != null) {
                // Three addresses are added per entry whether or not they are set, so the list can
                // hold null or empty strings, and 2 entries give 6 values.
                images.add(referrer.icon);
                images.add(referrer.poster);
                images.add(referrer.logourl);
            }
        }
        return images;
    }
}
