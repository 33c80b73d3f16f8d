// Stand-in for the unserved stream extractor library (org.schabi.newpipe.extractor): holds the
// "nothing found" error that a search reports when the site has no result.
package org.schabi.newpipe.extractor.search;

public final class SearchExtractor {
    private SearchExtractor() {
    }

    public static class NothingFoundException extends Exception {
        public NothingFoundException(String message) {
            super(message);
        }
    }
}
