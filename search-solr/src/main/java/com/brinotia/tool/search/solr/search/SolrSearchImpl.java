/*
 * Builds one SolrQuery from page, keyword, filter and facet inputs, runs it on the injected
 * client, and copies the hit count and the documents into a response. suggest and both search
 * methods share query. suggest turns each word into a prefix term and always uses edismax, while
 * search keeps the words and the chosen parser. When facet fields are given, search also adds
 * per-value counts in the order Solr returns them. Server and I/O failures become a
 * BaseRuntimeException with QUERY_HOST_ERROR.
 */
package com.brinotia.tool.search.solr.search;

import com.brinotia.tool.common.exception.BaseRuntimeException;
import com.brinotia.tool.search.solr.domain.BaseResponse;
import com.brinotia.tool.search.solr.domain.DefType;
import com.brinotia.tool.search.solr.domain.FacetQuerys;
import com.brinotia.tool.search.solr.domain.FilterQuery;
import com.brinotia.tool.search.solr.domain.FilterQuerys;
import com.brinotia.tool.search.solr.domain.KeyWords;
import com.brinotia.tool.search.solr.domain.PageQuery;
import com.brinotia.tool.search.solr.domain.SearchResponse;
import com.brinotia.tool.search.solr.domain.SuggestResponse;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.response.FacetField;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.common.SolrDocument;

import static com.brinotia.tool.search.solr.exception.SearchErrorCode.QUERY_HOST_ERROR;

/**
 * 描述:搜索实现，结果为 SolrDocument
 */
public class SolrSearchImpl implements SolrSearch<SolrDocument, SolrDocument> {

    private final SolrClient client;

    public SolrSearchImpl(SolrClient client) {
        this.client = client;
    }

    @Override
    public SuggestResponse<SolrDocument> suggest(PageQuery pageQuery, KeyWords keyWords, FilterQuerys filterQuerys) {
        // Suggest asks for no facets and passes suggest=true, so query rewrites the words as
        // prefixes.
        return fill(new SuggestResponse<>(), query(pageQuery, keyWords, filterQuerys, null, true));
    }

    @Override
    public SearchResponse<SolrDocument> search(PageQuery pageQuery, KeyWords keyWords, FilterQuerys filterQuerys) {
        // The three-argument search is the facet overload called with null facets.
        return search(pageQuery, keyWords, filterQuerys, null);
    }

    @Override
    public SearchResponse<SolrDocument> search(PageQuery pageQuery, KeyWords keyWords, FilterQuerys filterQuerys, FacetQuerys facetQuerys) {
        QueryResponse response = query(pageQuery, keyWords, filterQuerys, facetQuerys, false);
        SearchResponse<SolrDocument> result = fill(new SearchResponse<>(), response);
        // The response has no facet fields when faceting was not asked for, and then facets is
        // left unset.
        if (Objects.nonNull(response.getFacetFields())) {
            Map<String, Map<String, Long>> facets = new LinkedHashMap<>();
            for (FacetField field : response.getFacetFields()) {
                facets.put(field.getName(), field.getValues().stream()
                        .collect(Collectors.toMap(FacetField.Count::getName, FacetField.Count::getCount, (a, b) -> a, LinkedHashMap::new)));
            }
            result.setFacets(facets);
        }
        return result;
    }

    /**
     * 自动补全时每个关键字也按词的开头匹配（edismax 支持前缀）；DISMAX 要求全部关键字匹配
     */
    private QueryResponse query(PageQuery pageQuery, KeyWords keyWords, FilterQuerys filterQuerys, FacetQuerys facetQuerys, boolean suggest) {
        // The match-all query stays when keyWords is null or its words are blank, so the filters
        // alone decide the hits.
        SolrQuery query = new SolrQuery("*:*");
        if (Objects.nonNull(keyWords) && StringUtils.isNotBlank(keyWords.getWords())) {
            // In suggest mode " note  bo " is trimmed and split on whitespace into "note* bo*"; a
            // plain search passes the words unchanged.
            query.setQuery(suggest ? Arrays.stream(keyWords.getWords().trim().split("\\s+")).map(word -> word + "*")
                    .collect(Collectors.joining(" ")) : keyWords.getWords());
            // Suggest always uses edismax; otherwise the enum name is lowercased, so DISMAX
            // becomes "dismax".
            query.set("defType", suggest ? "edismax" : keyWords.getDefType().name().toLowerCase());
            // The check reads keyWords' own defType, so mm is also set in suggest mode, where
            // edismax honours it too.
            if (DefType.DISMAX == keyWords.getDefType()) {
                query.set("mm", "100%");
            }
            // qf is the list of fields joined by spaces, so [name, title] becomes "name title";
            // fields must not be null when words are given.
            query.set("qf", String.join(" ", keyWords.getFields()));
        }
        if (Objects.nonNull(filterQuerys)) {
            // Each filter becomes a separate fq, so a document must match all of them.
            filterQuerys.queries().stream().map(FilterQuery::toQuery).forEach(query::addFilterQuery);
        }
        if (Objects.nonNull(facetQuerys)) {
            // A minimum count of 1 leaves out values with no hits among the matched documents;
            // getFields must not be null here.
            query.setFacet(true).setFacetMinCount(1).addFacetField(facetQuerys.getFields().toArray(new String[0]));
        }
        // Page 2 with size 2 gives start (2-1)*2 = 2 and 2 rows; pages count from 1.
        query.setStart((pageQuery.getPage() - 1) * pageQuery.getSize()).setRows(pageQuery.getSize());
        try {
            return client.query(query);
        } catch (SolrServerException | IOException e) {
            // Server errors and I/O errors both map to the same host error code.
            throw new BaseRuntimeException(QUERY_HOST_ERROR.getCode(), QUERY_HOST_ERROR.getMessage());
        }
    }

    private <B extends BaseResponse<SolrDocument>> B fill(B result, QueryResponse response) {
        // numFound counts every match, while getResults holds only the requested rows.
        result.setTotal(response.getResults().getNumFound());
        result.setResults(response.getResults());
        return result;
    }
}
