package com.solvaria.config;

/**
 * One row of a hot-word list: up to three hot words.
 */
public class HotWordRow {
    private HotWordItem first;
    private HotWordItem second;
    private HotWordItem third;

    public HotWordItem getFirst() {
        return first;
    }

    public void setFirst(HotWordItem first) {
        this.first = first;
    }

    public HotWordItem getSecond() {
        return second;
    }

    public void setSecond(HotWordItem second) {
        this.second = second;
    }

    public HotWordItem getThird() {
        return third;
    }

    public void setThird(HotWordItem third) {
        this.third = third;
    }
}
