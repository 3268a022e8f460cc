package com.superx.android.cleanlibrary.model;

import java.util.List;

/**
 * A group of junk of one kind: its type number, the total size and the entries.
 */
public class BaseJunkType {

    protected int type;
    protected long size;
    protected List<BaseJunk> children;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public List<BaseJunk> getJunks() {
        return children;
    }

    public void setJunks(List<BaseJunk> junks) {
        this.children = junks;
    }
}
