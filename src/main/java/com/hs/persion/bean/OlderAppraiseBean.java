/*
 * Read-only holder of one service record; it has no setters, so its fields can only be filled by a
 * reflective mapper such as Gson.
 */
package com.hs.persion.bean;

/**
 * 服务记录（serve/list）
 */
public class OlderAppraiseBean {

    private int id;
    private String name;
    private String idCard;
    private String serveStartTime;
    /** 9：已评价 */
    private int status;
    private int evalServeScore;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getServeStartTime() {
        return serveStartTime;
    }

    public int getStatus() {
        return status;
    }

    public int getEvalServeScore() {
        return evalServeScore;
    }
}
