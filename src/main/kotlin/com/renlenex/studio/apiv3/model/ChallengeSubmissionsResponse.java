/*
 * Wraps a further page of a challenge's submissions as one list; the list is stored and returned
 * as given, not copied.
 */
package com.renlenex.studio.apiv3.model;

import com.renlenex.image.ImageItem;
import java.util.List;

/** A further page of a challenge's submissions. */
public class ChallengeSubmissionsResponse {
    private final List<ImageItem> submissions;

    public ChallengeSubmissionsResponse(List<ImageItem> submissions) { this.submissions = submissions; }

    public List<ImageItem> getSubmissions() { return submissions; }
}
