/*
 * Contract for updating Solr documents, either from given input documents or from documents
 * selected by filters, whose changed fields a Callback fills in.
 */
package com.brinotia.tool.search.solr.update;

import com.brinotia.tool.search.solr.domain.FilterQuerys;

import java.util.Collection;

import org.apache.solr.client.solrj.response.UpdateResponse;
import org.apache.solr.common.SolrInputDocument;

@SuppressWarnings("unused")
public interface SolrUpdate {

    /**
     * filterQuerys 会筛选出某个范围内需要更新的字段
     * callback 负责将需要更新的字段填入实际数据
     */
    UpdateResponse updateDocuments(FilterQuerys filterQuerys,
                                   Callback callback);

    UpdateResponse updateDocuments(Collection<SolrInputDocument> solrInputDocuments);

    /**
     * Receives the selected documents and returns those to submit, with update values set.
     */
    interface Callback {
        Collection<SolrInputDocument> fillUpdateInfo(Collection<SolrInputDocument> solrInputDocuments);
    }
}
