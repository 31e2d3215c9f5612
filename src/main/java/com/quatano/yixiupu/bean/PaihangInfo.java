/*
 * Holds an int rank and its rankName, both with setters, so instances can be built in code.
 */
package com.quatano.yixiupu.bean;

public class PaihangInfo {
    private int rank;
    private String rankName;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getRankName() {
        return rankName;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }
}
