package com.ixrinia.app.data.models;

/**
 * A mining session as the API sends it and the mining_session table keeps it. Dates are
 * "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'" in UTC; amount is the coins the whole session mines.
 */
public class MiningSession {
    private int id;
    private int user_id;
    private String start_at;
    private String end_at;
    private int amount;
    private int boost_count;
    private int max_boost_count;
    private String created_at;
    private String updated_at;

    public boolean isBoostable() {
        return boost_count < max_boost_count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getBoost_count() {
        return boost_count;
    }

    public void setBoost_count(int boost_count) {
        this.boost_count = boost_count;
    }

    public int getMax_boost_count() {
        return max_boost_count;
    }

    public void setMax_boost_count(int max_boost_count) {
        this.max_boost_count = max_boost_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
