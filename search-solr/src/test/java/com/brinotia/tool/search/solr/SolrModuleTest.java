/*
 * Indexes six products once before all tests, then checks filters, keyword search with paging and
 * facets, prefix suggest, callback updates, host-error mapping and localized messages. The update
 * test sets the 上海 prices to 0. The other tests' assertions hold whether it runs before or after
 * them, since those documents fall outside their price ranges either way. The test for an
 * unreachable host starts a second context without the embedded client.
 */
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
import com.brinotia.tool.search.solr.update.SolrUpdate;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.solr.client.solrj.SolrClient;
import org.apache.solr.client.solrj.embedded.EmbeddedSolrServer;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrInputDocument;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.Primary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** Runs through the beans that @UseSolr registers; the host's SolrClient is an embedded core held in memory. */
class SolrModuleTest {

    @UseSolr
    @EnableAutoConfiguration
    static class Host {
    }

    @Import(Host.class)
    static class EmbeddedHost {
        @Bean
        @Primary
        SolrClient embeddedSolr() throws Exception {
            // Loads the core named "fruit" from the /solr test resource directory.
            return new EmbeddedSolrServer(Paths.get(SolrModuleTest.class.getResource("/solr").toURI()), "fruit");
        }
    }

    private static ConfigurableApplicationContext context;
    private static SolrSearch<SolrDocument, SolrDocument> search;

    private static SolrInputDocument product(String id, String name, String city, int price) {
        SolrInputDocument document = new SolrInputDocument();
        document.addField("id", id);
        document.addField("name", name);
        document.addField("city", city);
        document.addField("price", price);
        return document;
    }

    @BeforeAll
    @SuppressWarnings("unchecked")
    static void index() {
        // The url must be set for SolrConfig's @Value, even though the embedded client takes every
        // request.
        context = new SpringApplicationBuilder(EmbeddedHost.class).properties("tool.solr.url=http://127.0.0.1/solr/fruit").run();
        search = context.getBean(SolrSearch.class);
        // Three products are in 北京, two in 上海 and one in 广州; updateDocuments commits, so the tests
        // can search them at once.
        context.getBean(SolrUpdate.class).updateDocuments(List.of(product("p1", "blue gel pen", "北京", 5),
                product("p2", "red gel pen", "北京", 8), product("p3", "black fountain pen", "北京", 3),
                product("p4", "paper notebook", "上海", 12), product("p5", "pencil case", "上海", 20),
                product("p6", "red notebook", "广州", 6)));
    }

    @AfterAll
    static void close() {
        context.close();
    }

    private static PageQuery page(int page, int size) {
        PageQuery pageQuery = new PageQuery();
        pageQuery.setPage(page);
        pageQuery.setSize(size);
        return pageQuery;
    }

    /**
     * A TreeSet of ids gives comparisons against Set.of that do not depend on result order.
     */
    private static Set<Object> ids(List<SolrDocument> documents) {
        Set<Object> ids = new TreeSet<>();
        documents.forEach(document -> ids.add(document.getFieldValue("id")));
        return ids;
    }

    /**
     * Passing null keywords keeps the match-all query, and the page size of 10 covers all six
     * documents.
     */
    private static Set<Object> ids(FilterQuerys filters) {
        return ids(search.search(page(1, 10), null, filters).getResults());
    }

    private static KeyWords words(String words, DefType defType) {
        KeyWords keyWords = new KeyWords();
        keyWords.setWords(words);
        keyWords.setFields(List.of("name"));
        keyWords.setDefType(defType);
        return keyWords;
    }

    @Test
    void filtersSelectTheRightDocuments() {
        assertEquals(Set.of("p1", "p2", "p3"), ids(FilterQuerys.build().addOne("city", "北京")));
        // Prices 5, 8 and 6 fall between 4 and 10, while p3 at 3 and p4 and p5 at 12 and 20 stay
        // outside.
        assertEquals(Set.of("p1", "p2", "p6"), ids(FilterQuerys.build().addRange("price", 4, 10)));
        // The two filters must both match: the id range yields p2 and p3, whose prices of 8 and 3
        // lie within 1 to 10.
        assertEquals(Set.of("p2", "p3"), ids(FilterQuerys.build().addRange("id", "[p2", "p3]").addRange("price", 1, 10)));
        // The filter renders as id:(p3 OR p4 OR p9), and p9 was never indexed, so only p3 and p4
        // come back.
        assertEquals(Set.of("p3", "p4"), ids(FilterQuerys.build().addAll("id", FilterQuery.FORWARD, List.of("p3", "p4", "p9"))));

        // A blank key is rejected with QUERY_KEY_NON, and a list value is rejected below with
        // QUERY_VALUE_NOT_SUPPORT.
        BaseRuntimeException noKey = assertThrows(BaseRuntimeException.class, () -> FilterQuerys.build().addOne(" ", "x"));
        assertEquals(SearchErrorCode.QUERY_KEY_NON.getCode(), noKey.getCode());
        BaseRuntimeException notBasic = assertThrows(BaseRuntimeException.class, () -> FilterQuerys.build().addOne("id", List.of(1)));
        assertEquals(SearchErrorCode.QUERY_VALUE_NOT_SUPPORT.getCode(), notBasic.getCode());
    }

    @Test
    void searchesSuggestsPagesAndCountsFacets() {
        FacetQuerys facets = new FacetQuerys();
        facets.setFields(List.of("city"));
        // Under edismax without mm, any word is enough: p2 has red, p4 has notebook and p6 has
        // both, so the total is 3. Page size 2 returns two of them, and the facets count the
        // cities of all three matches, one each.
        SearchResponse<SolrDocument> first = search.search(page(1, 2), words("red notebook", DefType.EDISMAX), null, facets);
        assertEquals(3, first.getTotal());
        assertEquals(2, first.getResults().size());
        assertEquals(Map.of("city", Map.of("北京", 1L, "上海", 1L, "广州", 1L)), first.getFacets());
        // Page 2 of size 2 starts at row 2 and holds only the third match.
        assertEquals(1, search.search(page(2, 2), words("red notebook", DefType.EDISMAX), null).getResults().size());

        // With mm at 100% both words must match, so only p2 "red gel pen" qualifies; p6 has no pen
        // and p1 has no red.
        assertEquals(Set.of("p2"), ids(search.search(page(1, 10), words("red pen", DefType.DISMAX), null).getResults()));

        // "note" becomes note*, which matches notebook in p4 and p6.
        assertEquals(Set.of("p4", "p6"), ids(search.suggest(page(1, 10), words("note", DefType.EDISMAX), null).getResults()));
        assertEquals(Set.of("p1", "p2"), ids(search.suggest(page(1, 10), words("gel", DefType.EDISMAX), null).getResults()));
        // The 上海 filter cuts the two notebook matches down to p4.
        assertEquals(Set.of("p4"), ids(search.suggest(page(1, 10), words("note", DefType.EDISMAX),
                FilterQuerys.build().addOne("city", "上海")).getResults()));
    }

    @Test
    void updatesTheDocumentsTheFiltersSelect() {
        // The callback sets the price of the 上海 documents p4 and p5 to 0 and returns the same list
        // for re-adding and commit.
        context.getBean(SolrUpdate.class).updateDocuments(FilterQuerys.build().addOne("city", "上海"), documents -> {
            documents.forEach(document -> document.setField("price", 0));
            return documents;
        });
        assertEquals(Set.of("p4", "p5"), ids(FilterQuerys.build().addOne("price", 0)));
        // The other four documents keep their original prices, all between 1 and 100.
        assertEquals(Set.of("p1", "p2", "p3", "p6"), ids(FilterQuerys.build().addRange("price", 1, 100)));
    }

    @Test
    @SuppressWarnings("unchecked")
    void unreachableSolrThroughTheBeansRaisesHostError() throws Exception {
        int closedPort;
        // The socket is closed as soon as its port is read, so nothing listens on that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Starting plain Host keeps the real HTTP client, so both calls fail to connect to the
        // closed port.
        try (ConfigurableApplicationContext unreachable = new SpringApplicationBuilder(Host.class)
                .properties("tool.solr.url=http://127.0.0.1:" + closedPort + "/solr/fruit").run()) {
            SolrSearch<SolrDocument, SolrDocument> beanSearch = unreachable.getBean(SolrSearch.class);
            // The failure on the search bean must come out as QUERY_HOST_ERROR.
            BaseRuntimeException e = assertThrows(BaseRuntimeException.class, () -> beanSearch.search(page(1, 1), null, null));
            assertEquals(SearchErrorCode.QUERY_HOST_ERROR.getCode(), e.getCode());
            // The update bean also raises BaseRuntimeException when the server cannot be reached.
            assertThrows(BaseRuntimeException.class, () -> unreachable.getBean(SolrUpdate.class)
                    .updateDocuments(List.of(product("p7", "kiwi", "广州", 1))));
        }
    }

    @Test
    void errorMessagesFollowTheLanguage() {
        // For SEC_0001 the lookup returns the Chinese text under ZH_CN and empty text under EN_US,
        // and the unknown code SEC_9999 also returns empty text.
        assertEquals("搜索服务连接失败", SearchErrorCode.getMessageByCode("SEC_0001", I18N.ZH_CN));
        assertEquals("", SearchErrorCode.getMessageByCode("SEC_0001", I18N.EN_US));
        assertEquals("", SearchErrorCode.getMessageByCode("SEC_9999", I18N.ZH_CN));
    }
}
