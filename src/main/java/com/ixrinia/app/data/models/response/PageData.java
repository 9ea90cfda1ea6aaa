package com.ixrinia.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Paging of a list answer; next_page_url is null on the last page.
 */
public class PageData {
    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("next_page_url")
    private String nextPageUrl;

    public int getCurrentPage() {
        return currentPage;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }
}
