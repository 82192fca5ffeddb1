package com.bratanix.mdc4public.bean.normalbean;

/**
 * 收藏排行中的遗产地或预备名录。collectCount is text; the ranking parses it with Integer.parseInt.
 */
public class CollectRankingHeritageOrPreparatoryBean {
    public String collectCount;

    public String getCollectCount() {
        return collectCount;
    }
}
