/*
 * Writes documents to Solr and commits after each batch. The filter-based update first counts the
 * matches with a query that returns no rows, then queries again with rows set to that count. It
 * copies every field of each hit into a SolrInputDocument and lets the callback change the list.
 * The callback's list is then sent through the collection overload, which adds and commits it.
 * Re-adding replaces each stored document that has the same unique key, so the callback must
 * return complete documents.
 */
package com.brinotia.tool.search.solr.update;

import com.brinotia.tool.common.exception.BaseRuntimeException;
import com.brinotia.tool.search.solr.domain.FilterQuery;
import com.brinotia.tool.search.solr.domain.FilterQuerys;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.response.UpdateResponse;
import org.apache.solr.common.SolrInputDocument;

import static com.brinotia.tool.search.solr.exception.SearchErrorCode.QUERY_HOST_ERROR;

/**
 * 描述:更新实现，发送后提交
 */
public class SolrUpdateImpl implements SolrUpdate {

    private final SolrClient client;

    public SolrUpdateImpl(SolrClient client) {
        this.client = client;
    }

    @Override
    public UpdateResponse updateDocuments(FilterQuerys filterQuerys, Callback callback) {
        // With rows set to 0, Solr returns only numFound and no documents.
        SolrQuery query = new SolrQuery("*:*").setRows(0);
        // filterQuerys must not be null; each filter becomes its own fq, so the update touches
        // only documents matching all of them.
        filterQuerys.queries().stream().map(FilterQuery::toQuery).forEach(query::addFilterQuery);
        try {
            // The long count is cast to int and becomes the row limit, so the second query fetches
            // every match in a single page.
            query.setRows((int) client.query(query).getResults().getNumFound());
            List<SolrInputDocument> documents = client.query(query).getResults().stream().map(document -> {
                SolrInputDocument input = new SolrInputDocument();
                // Copying every stored field means the re-added document keeps all its values
                // except those the callback changes.
                document.forEach(input::addField);
                return input;
            }).collect(Collectors.toList());
            return updateDocuments(callback.fillUpdateInfo(documents));
        } catch (SolrServerException | IOException e) {
            throw new BaseRuntimeException(QUERY_HOST_ERROR.getCode(), QUERY_HOST_ERROR.getMessage());
        }
    }

    @Override
    public UpdateResponse updateDocuments(Collection<SolrInputDocument> solrInputDocuments) {
        try {
            client.add(solrInputDocuments);
            // The commit makes the added documents visible to searches before the method returns.
            return client.commit();
        } catch (SolrServerException | IOException e) {
            // Add and commit failures use the same QUERY_HOST_ERROR code as searches.
            throw new BaseRuntimeException(QUERY_HOST_ERROR.getCode(), QUERY_HOST_ERROR.getMessage());
        }
    }
}
