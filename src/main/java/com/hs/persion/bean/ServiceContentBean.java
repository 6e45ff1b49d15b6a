/*
 * One service content entry: its text is fixed at construction, and the selected flag is the only
 * changeable state, which ServiceContentAdapter reads to tick the row.
 */
package com.hs.persion.bean;

/**
 * 服务内容
 */
public class ServiceContentBean {

    private String serveContent;
    private boolean selected;

    public ServiceContentBean(String serveContent, boolean selected) {
        this.serveContent = serveContent;
        this.selected = selected;
    }

    public String getServeContent() {
        return serveContent;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
