// Stand-in for the unserved stream extractor library (org.schabi.newpipe.extractor): a search on the stream site.
package org.schabi.newpipe.extractor.search;

import com.google.gson.JsonObject;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.StreamSite;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SearchInfo {
    private final String searchString;
    private final List<InfoItem> relatedItems;
    private final List<Throwable> errors = new ArrayList<>();

    private SearchInfo(String searchString, List<InfoItem> relatedItems) {
        this.searchString = searchString;
        this.relatedItems = relatedItems;
    }

    /** Fetches the first page of results; an empty result carries a NothingFoundException in getErrors(). */
    public static SearchInfo getInfo(int serviceId, String searchString, List<String> contentFilters,
                                     String sortFilter) throws IOException {
        String filter = contentFilters == null || contentFilters.isEmpty() ? "" : contentFilters.get(0);
        JsonObject answer = StreamSite.get("/stream/search", "service", String.valueOf(serviceId),
                "q", searchString, "filter", filter, "sort", sortFilter);
        SearchInfo info = new SearchInfo(searchString, StreamSite.items(answer.getAsJsonArray("items")));
        if (info.relatedItems.isEmpty()) {
            info.errors.add(new SearchExtractor.NothingFoundException("Nothing found for " + searchString));
        }
        return info;
    }

    public String getSearchString() {
        return searchString;
    }

    public List<InfoItem> getRelatedItems() {
        return relatedItems;
    }

    public List<Throwable> getErrors() {
        return errors;
    }
}
