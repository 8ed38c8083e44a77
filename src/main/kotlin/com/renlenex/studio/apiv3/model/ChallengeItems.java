package com.renlenex.studio.apiv3.model;

import com.renlenex.image.ImageItem;
import java.util.List;

/** A page of a challenge's submissions and where the next one is. */
public class ChallengeItems {
    private final List<ImageItem> items;
    private final String nextPageUrl;

    public ChallengeItems(List<ImageItem> items, String nextPageUrl) {
        // The list is kept by reference, so later changes to the caller's list show here.
        this.items = items;
        this.nextPageUrl = nextPageUrl;
    }

    public List<ImageItem> getItems() { return items; }

    public String getNextPageUrl() { return nextPageUrl; }
}
