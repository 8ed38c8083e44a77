package com.renlenex.studio.apiv3.model;

/** A server answer: its status ("success" or "error"), the response and the paging metadata. */
public class ResponseModel<T> {
    /**
     * The status is kept as the text sent, such as "success" or "error".
     */
    private final String status;
    private final T response;
    private final Metadata metadata;

    /**
     * The fields are final and set only here; the response is held as given.
     */
    public ResponseModel(String status, T response, Metadata metadata) {
        this.status = status;
        this.response = response;
        this.metadata = metadata;
    }

    public String getStatus() { return status; }

    public T getResponse() { return response; }

    public Metadata getMetadata() { return metadata; }

    /** Where the next page is, if there is one. */
    public static class Metadata {
        private final String nextPageUrl;

        public Metadata(String nextPageUrl) { this.nextPageUrl = nextPageUrl; }

        /**
         * The next page's url as the server sent it.
         */
        public String getNextPageUrl() { return nextPageUrl; }
    }
}
