/*
 * Holds one string and tests map entries against it through PeertubeTrendingLinkHandlerFactory.肌緭,
 * so that one filter class serves any filter value over a map's entry set.
 */
package app.util.map;

import j$.util.function.Predicate$_CC;

import java.util.Map;
import java.util.function.Predicate;

import org.schabi.newpipe.extractor.services.peertube.linkHandler.PeertubeTrendingLinkHandlerFactory;

public final class EntryValueFilter implements Predicate {
    /**
     * Set once in the constructor; every test call passes it as the first argument.
     */
    public final String filterValue;

    public EntryValueFilter(String filterValue) {
        this.filterValue = filterValue;
    }

    /**
     * The combinators are delegated to the Predicate$_CC default helpers.
     */
    @Override
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object entry) {
        // An element that is not a Map.Entry fails the cast with ClassCastException before the
        // check runs.
        return PeertubeTrendingLinkHandlerFactory.肌緭(this.filterValue, (Map.Entry) entry);
    }
}
