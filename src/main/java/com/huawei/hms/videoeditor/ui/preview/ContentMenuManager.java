/*
 * Builds the list of menu entries for a content menu from grouped assets and effects.
 * ContentCollections holds five lists of ContentGroup, one per content kind, and buildItems turns
 * the groups for the current menuType into MenuItem entries: a leading item with no group, then
 * one item per group. The type defaults to 101 and is changed with setMenuType before buildItems
 * runs; the returned list is the same field object, cleared and refilled on each call.
 */
package com.huawei.hms.videoeditor.ui.preview;

import android.content.Context;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

import java.util.ArrayList;
import java.util.List;

public class ContentMenuManager {
    private int menuType = 101;

    /**
     * The constructor fills either the asset list or the effect list; the other stays a fresh
     * empty list, so neither is null unless null is passed in.
     */
    public static class ContentGroup {
        public int type;
        public List<HVEAsset> assets = new ArrayList<>();
        public List<HVEEffect> effects = new ArrayList<>();

        public ContentGroup(int type, List<HVEAsset> assets) {
            this.type = type;
            this.assets = assets;
        }

        /**
         * The int parameter is never read; it only tells this constructor apart from the other,
         * since both list parameters erase to List and would otherwise clash.
         */
        public ContentGroup(int type, List<HVEEffect> effects, int empty) {
            this.type = type;
            this.effects = effects;
        }
    }

    public static class ContentCollections {
        public List<ContentGroup> clipGroups = new ArrayList<>();
        public List<ContentGroup> wordGroups = new ArrayList<>();
        public List<ContentGroup> effectGroups = new ArrayList<>();
        public List<ContentGroup> filterGroups = new ArrayList<>();
        public List<ContentGroup> stickerGroups = new ArrayList<>();

        /**
         * Types 102, 104, 105, 106 and 107 return the live list, so edits to it change the
         * collection; any other type, 101 and 103 included, returns a new empty list whose changes
         * are lost.
         */
        public List<ContentGroup> getGroups(int menuType) {
            switch (menuType) {
                case 102:
                    return this.clipGroups;
                case 104:
                    return this.wordGroups;
                case 105:
                    return this.stickerGroups;
                case 106:
                    return this.effectGroups;
                case 107:
                    return this.filterGroups;
                default:
                    return new ArrayList<>();
            }
        }

        // Counts the kinds of content that are present in the collections.
        public int countContentKinds() {
            // Each check adds at most one, since every loop stops at its first match; the first
            // check sets size to 1, the same as incrementing from 0. Word groups are scanned
            // twice, once for WORD assets and once for STICKER assets, so the result runs from 0
            // to 5.
            int size = 0;

            for (ContentGroup clipGroup : clipGroups) {
                if (clipGroup.assets.size() > 0) {
                    size = 1;
                    break;
                }
            }
            for (ContentGroup wordGroup : wordGroups) {
                boolean found = false;
                for (HVEAsset asset : wordGroup.assets) {
                    if (asset.getType() == HVEAsset.HVEAssetType.WORD) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    size++;
                    break;
                }
            }

            for (ContentGroup wordGroup : wordGroups) {
                boolean found = false;
                for (HVEAsset asset : wordGroup.assets) {
                    if (asset.getType() == HVEAsset.HVEAssetType.STICKER) {
                        found = true;
                        break;
                    }
                }
                if (found) {
                    size++;
                    break;
                }
            }

            for (ContentGroup stickerGroup : stickerGroups) {
                if (stickerGroup.assets.size() > 0) {
                    size++;
                    break;
                }
            }

            for (ContentGroup effectGroup : effectGroups) {
                if (effectGroup.effects.size() > 0) {
                    size++;
                    break;
                }
            }
            return size;
        }
    }

    /**
     * Neither constructor stores its type argument; only the group is kept, and it stays null for
     * the one-argument form.
     */
    public static class MenuItem {
        public ContentGroup group;

        public MenuItem(int type) {
        }

        public MenuItem(int type, ContentGroup group) {
            this.group = group;
        }
    }

    private ContentCollections collections = new ContentCollections();

    public ContentCollections getCollections() {
        return collections;
    }

    /**
     * Public and also returned by buildItems, so any holder of the list sees it cleared and
     * refilled on the next build.
     */
    public List<MenuItem> items = new ArrayList<>();

    public ContentMenuManager(Context context) {
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public int getMenuType() {
        return this.menuType;
    }

    public List<MenuItem> buildItems() {
        // Clearing first keeps entries from an earlier menu type out of the result.
        this.items.clear();
        switch (this.menuType) {
            // Type 101 yields only the group-less item; an unknown type yields an empty list.
            case 101:
                this.items.add(new MenuItem(0));
                break;
            case 102:
                // Only this branch gives its leading item the menu type instead of 0.
                this.items.add(new MenuItem(102));
                for (ContentGroup group : collections.clipGroups) {
                    this.items.add(new MenuItem(102, group));
                }
                break;
            // Types 103 and 104 share one branch and both list the word groups.
            case 103:
            case 104:
                this.items.add(new MenuItem(0));
                for (ContentGroup group : collections.wordGroups) {
                    this.items.add(new MenuItem(104, group));
                }
                break;
            case 105:
                this.items.add(new MenuItem(0));
                for (ContentGroup group : collections.stickerGroups) {
                    this.items.add(new MenuItem(105, group));
                }
                break;
            case 106:
                this.items.add(new MenuItem(0));
                for (ContentGroup group : collections.effectGroups) {
                    this.items.add(new MenuItem(106, group));
                }
                break;
            case 107:
                this.items.add(new MenuItem(0));
                for (ContentGroup group : collections.filterGroups) {
                    this.items.add(new MenuItem(107, group));
                }
                break;
            default:
                break;
        }

        return this.items;
    }
}
