/*
 * Registers an HttpSolrClient built from tool.solr.url, plus search and update beans that both get
 * the SolrClient bean by type. The context fails to start when tool.solr.url is missing. Because
 * injection goes by type, a @Primary SolrClient defined elsewhere, as in the module test, is
 * handed to both beans in place of the HTTP client.
 */
package com.brinotia.tool.search.solr.config;

import com.brinotia.tool.search.solr.search.SolrSearch;
import com.brinotia.tool.search.solr.search.SolrSearchImpl;
import com.brinotia.tool.search.solr.update.SolrUpdate;
import com.brinotia.tool.search.solr.update.SolrUpdateImpl;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.impl.HttpSolrClient;
import org.apache.solr.common.SolrDocument;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 描述:Solr 客户端及搜索、更新实现，核心地址为 tool.solr.url
 */
@Configuration
public class SolrConfig {

    @Bean
    public SolrClient solrClient(@Value("${tool.solr.url}") String url) {
        return new HttpSolrClient.Builder(url).build();
    }

    @Bean
    public SolrSearch<SolrDocument, SolrDocument> solrSearch(SolrClient solrClient) {
        return new SolrSearchImpl(solrClient);
    }

    @Bean
    public SolrUpdate solrUpdate(SolrClient solrClient) {
        return new SolrUpdateImpl(solrClient);
    }
}
