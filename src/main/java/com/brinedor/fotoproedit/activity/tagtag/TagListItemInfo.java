package com.brinedor.fotoproedit.activity.tagtag;

/**
 * A row of the text-tag list: a group title (rowType 0) or a tag text (rowType 1).
 */
public class TagListItemInfo {
    public String title;
    public String content;
    public int rowType;
    public boolean flag;

    public TagListItemInfo(String title, String content, int rowType, boolean flag) {
        this.title = title;
        this.content = content;
        this.rowType = rowType;
        this.flag = flag;
    }
}
