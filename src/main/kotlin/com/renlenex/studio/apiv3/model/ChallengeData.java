package com.renlenex.studio.apiv3.model;

/** A challenge with the user's active submissions and the first page of all of them. */
public class ChallengeData {
    /**
     * The fields are final, so a ChallengeData never changes which parts it holds.
     */
    private final Challenge challenge;
    private final ChallengeItems mySubmissionsActive;
    private final ChallengeItems allSubmissions;

    /**
     * The parts are stored as given, nulls included.
     */
    public ChallengeData(Challenge challenge, ChallengeItems mySubmissionsActive, ChallengeItems allSubmissions) {
        this.challenge = challenge;
        this.mySubmissionsActive = mySubmissionsActive;
        this.allSubmissions = allSubmissions;
    }

    public Challenge getChallenge() { return challenge; }

    public ChallengeItems getMySubmissionsActive() { return mySubmissionsActive; }

    public ChallengeItems getAllSubmissions() { return allSubmissions; }
}
