package com.brinotia.tool.search.solr;

import com.brinotia.tool.common.exception.BaseRuntimeException;
import com.brinotia.tool.common.exception.I18N;
import com.brinotia.tool.search.solr.annotation.UseSolr;
import com.brinotia.tool.search.solr.domain.DefType;
import com.brinotia.tool.search.solr.domain.FacetQuerys;
import com.brinotia.tool.search.solr.domain.FilterQuery;
import com.brinotia.tool.search.solr.domain.FilterQuerys;
import com.brinotia.tool.search.solr.domain.KeyWords;
import com.brinotia.tool.search.solr.domain.PageQuery;
import com.brinotia.tool.search.solr.domain.SearchResponse;
import com.brinotia.tool.search.solr.exception.SearchErrorCode;
import com.brinotia.tool.search.solr.search.SolrSearch;
import com.brinotia.tool.search.solr.search.SolrSearchImpl;
import com.brinotia.tool.search.solr.update.SolrUpdate;
import com.brinotia.tool.search.solr.update.SolrUpdateImpl;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.solr.client.solrj.beans.Field;
import org.apache.solr.client.solrj.embedded.EmbeddedSolrServer;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrInputDocument;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SolrModuleTest {

    public static class Fruit {
        @Field
        public String id;
        @Field
        public String name;
    }

    private static EmbeddedSolrServer solr;
    private static SolrSearch<Fruit, Fruit> search;
    private static SolrUpdate update;

    private static SolrInputDocument fruit(String id, String name, String city, int price) {
        SolrInputDocument document = new SolrInputDocument();
        document.addField("id", id);
        document.addField("name", name);
        document.addField("city", city);
        document.addField("price", price);
        return document;
    }

    @BeforeAll
    static void index() throws Exception {
        Path home = Paths.get(SolrModuleTest.class.getResource("/solr").toURI());
        solr = new EmbeddedSolrServer(home, "fruit");
        search = new SolrSearchImpl<>(solr, Fruit.class);
        update = new SolrUpdateImpl(solr);
        update.updateDocuments(List.of(fruit("1", "red apple", "北京", 5), fruit("2", "green apple", "北京", 8),
                fruit("3", "banana", "北京", 3), fruit("4", "apple pie", "上海", 12), fruit("5", "cherry", "上海", 20)));
    }

    @AfterAll
    static void close() throws Exception {
        solr.close();
    }

    private static PageQuery page(int page, int size) {
        PageQuery pageQuery = new PageQuery();
        pageQuery.setPage(page);
        pageQuery.setSize(size);
        return pageQuery;
    }

    private static Set<String> ids(FilterQuerys filters) {
        Set<String> ids = new TreeSet<>();
        search.search(page(1, 10), null, filters).getResults().forEach(fruit -> ids.add(fruit.id));
        return ids;
    }

    private static KeyWords apple() {
        KeyWords keyWords = new KeyWords();
        keyWords.setWords("apple");
        keyWords.setFields(List.of("name"));
        return keyWords;
    }

    @Test
    void filtersSelectTheRightDocuments() {
        assertEquals(Set.of("1", "2", "3"), ids(FilterQuerys.build().addOne("city", "北京")));
        assertEquals(Set.of("1", "2"), ids(FilterQuerys.build().addRange("price", 4, 10)));
        assertEquals(Set.of("2", "3"), ids(FilterQuerys.build().addRange("id", "[2", "3]").addRange("price", 1, 10)));
        assertEquals(Set.of("3", "4"), ids(FilterQuerys.build().addAll("id", FilterQuery.FORWARD, List.of(3, 4, 9))));

        BaseRuntimeException noKey = assertThrows(BaseRuntimeException.class, () -> FilterQuerys.build().addOne(" ", "x"));
        assertEquals(SearchErrorCode.QUERY_KEY_NON.getCode(), noKey.getCode());
        BaseRuntimeException notBasic = assertThrows(BaseRuntimeException.class, () -> FilterQuerys.build().addOne("id", List.of(1)));
        assertEquals(SearchErrorCode.QUERY_VALUE_NOT_SUPPORT.getCode(), notBasic.getCode());
    }

    @Test
    void searchesPagesAndCountsFacets() {
        FacetQuerys facets = new FacetQuerys();
        facets.setFields(List.of("city"));
        SearchResponse<Fruit> first = search.search(page(1, 2), apple(), FilterQuerys.build().addRange("id", "[1", "4]"), facets);
        assertEquals(3, first.getTotal());
        assertEquals(2, first.getResults().size());
        assertEquals(Map.of("city", Map.of("北京", 2L, "上海", 1L)), first.getFacets());
        KeyWords dismax = apple();
        dismax.setDefType(DefType.DISMAX);
        assertEquals("apple pie", search.search(page(2, 2), dismax, null).getResults().get(0).name);
        assertEquals(List.of("4"), search.suggest(page(1, 5), apple(), FilterQuerys.build().addOne("city", "上海"))
                .getResults().stream().map(fruit -> fruit.id).collect(Collectors.toList()));
    }

    @Test
    void updatesTheDocumentsTheFiltersSelect() {
        update.updateDocuments(FilterQuerys.build().addOne("city", "上海"), documents -> {
            documents.forEach(document -> document.setField("price", 0));
            return documents;
        });
        assertEquals(Set.of("4", "5"), ids(FilterQuerys.build().addOne("price", 0)));
        assertEquals(Set.of("1", "2", "3"), ids(FilterQuerys.build().addRange("price", 1, 100)));
    }

    @UseSolr
    @EnableAutoConfiguration
    static class Host {
    }

    @Test
    @SuppressWarnings("unchecked")
    void unreachableSolrThroughTheBeansRaisesHostError() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try (ConfigurableApplicationContext context = new SpringApplicationBuilder(Host.class)
                .properties("tool.solr.url=http://127.0.0.1:" + closedPort + "/solr/fruit").run()) {
            SolrSearch<SolrDocument, SolrDocument> beanSearch = context.getBean(SolrSearch.class);
            BaseRuntimeException e = assertThrows(BaseRuntimeException.class, () -> beanSearch.search(page(1, 1), null, null));
            assertEquals(SearchErrorCode.QUERY_HOST_ERROR.getCode(), e.getCode());
            assertThrows(BaseRuntimeException.class, () -> context.getBean(SolrUpdate.class).updateDocuments(List.of(fruit("6", "kiwi", "广州", 1))));
        }
    }

    @Test
    void errorMessagesFollowTheLanguage() {
        assertEquals("搜索服务连接失败", SearchErrorCode.getMessageByCode("SEC_0001", I18N.ZH_CN));
        assertEquals("", SearchErrorCode.getMessageByCode("SEC_0001", I18N.EN_US));
        assertEquals("", SearchErrorCode.getMessageByCode("SEC_9999", I18N.ZH_CN));
    }
}
