/*
 * Contract for a Solr search service, typed by S for suggestion items and R for search result
 * items. Each call takes paging, keywords and filters.
 */
package com.brinotia.tool.search.solr.search;

import com.brinotia.tool.search.solr.domain.FacetQuerys;
import com.brinotia.tool.search.solr.domain.FilterQuerys;
import com.brinotia.tool.search.solr.domain.KeyWords;
import com.brinotia.tool.search.solr.domain.PageQuery;
import com.brinotia.tool.search.solr.domain.SearchResponse;
import com.brinotia.tool.search.solr.domain.SuggestResponse;

@SuppressWarnings("unused")
public interface SolrSearch<S, R> {

    SuggestResponse<S> suggest(PageQuery pageQuery, KeyWords keyWords, FilterQuerys filterQuerys);

    SearchResponse<R> search(PageQuery pageQuery, KeyWords keyWords, FilterQuerys filterQuerys);

    /**
     * Same inputs as the other search, plus facet conditions.
     */
    SearchResponse<R> search(PageQuery pageQuery, KeyWords keyWords, FilterQuerys filterQuerys, FacetQuerys facetQuerys);
}
