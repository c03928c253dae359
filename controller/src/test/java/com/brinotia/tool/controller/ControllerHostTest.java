package com.brinotia.tool.controller;

import com.brinotia.tool.common.exception.BaseException;
import com.brinotia.tool.common.exception.ErrorCode;
import com.brinotia.tool.controller.annotation.RequestDuplicate;
import com.brinotia.tool.controller.annotation.UseCors;
import com.brinotia.tool.controller.annotation.UseRequestLimit;

import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RestController;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.options;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

@SpringBootTest(classes = ControllerHostTest.Host.class,
        properties = {"tool.cors.allowed-origins=http://allowed.test", "spring.redis.host=127.0.0.1"})
@AutoConfigureMockMvc
class ControllerHostTest {

    // Host carries the feature annotations under test and serves as the whole application context.
    @UseCors
    @UseRequestLimit
    @EnableAutoConfiguration
    @RestController
    static class Host {
        /**
         * Default limit, so its key should live at most 60 seconds.
         */
        @RequestDuplicate
        @PostMapping("/submit")
        public String submit(String id) {
            return id;
        }

        /**
         * Shorter five-second limit, checked against its key's remaining lifetime.
         */
        @RequestDuplicate(seconds = 5)
        @PostMapping("/brief")
        public String brief(String id) {
            return id;
        }

        /**
         * No limit annotation: identical posts here must all pass.
         */
        @PostMapping("/plain")
        public String plain(String id) {
            return id;
        }

        @GetMapping("/plain")
        public String read() {
            return "ok";
        }
    }

    private final String id = UUID.randomUUID().toString();

    @Autowired
    private MockMvc mvc;

    @Autowired
    private StringRedisTemplate redis;

    @AfterEach
    void removeKeys() {
        // Removes this test's keys so a later run is not refused by a limit left behind.
        redis.delete(redis.keys("*" + id + "*"));
    }

    @Test
    void preflightFollowsCorsSettings() throws Exception {
        mvc.perform(options("/plain").header("Origin", "http://allowed.test").header("Access-Control-Request-Method", "PUT"))
                .andExpect(status().isOk())
                .andExpect(header().string("Access-Control-Allow-Origin", "http://allowed.test"))
                .andExpect(header().string("Access-Control-Allow-Methods", "POST,GET,PUT,OPTIONS,DELETE"))
                .andExpect(header().string("Access-Control-Allow-Credentials", "true"))
                .andExpect(header().string("Access-Control-Max-Age", "3600"));
        // An origin outside tool.cors.allowed-origins gets 403 on preflight.
        mvc.perform(options("/plain").header("Origin", "http://other.test").header("Access-Control-Request-Method", "GET"))
                .andExpect(status().isForbidden());
    }

    @Test
    void repeatedSubmissionIsRefused() throws Exception {
        mvc.perform(post("/submit").param("id", id)).andExpect(status().isOk());
        // With no exception handler on the host, the refusal escapes perform wrapped in another
        // exception whose cause is the BaseException.
        Exception refused = assertThrows(Exception.class, () -> mvc.perform(post("/submit").param("id", id)));
        BaseException cause = assertInstanceOf(BaseException.class, refused.getCause());
        assertEquals(ErrorCode.RESUBMIT.getCode(), cause.getCode());

        // An extra parameter makes a different request, so it is not treated as a repeat.
        mvc.perform(post("/submit").param("id", id).param("page", "2")).andExpect(status().isOk());
        mvc.perform(post("/plain").param("id", id)).andExpect(status().isOk());
        mvc.perform(post("/plain").param("id", id)).andExpect(status().isOk());
        // The pattern relies on the key holding the path before the id.
        long ttl = redis.getExpire(redis.keys("*/submit*" + id + "*").iterator().next());
        assertTrue(ttl > 0 && ttl <= 60);
        mvc.perform(post("/brief").param("id", id)).andExpect(status().isOk());
        long brief = redis.getExpire(redis.keys("*/brief*" + id + "*").iterator().next());
        assertTrue(brief > 0 && brief <= 5, "ttl " + brief);
    }
}
