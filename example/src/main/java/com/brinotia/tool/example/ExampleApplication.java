/*
 * Runnable web application that switches on CORS and repeat-submission limiting and offers a
 * limited POST and an unlimited GET on /orders. A BaseException raised while serving one of this
 * controller's requests is answered with HTTP 409 and a body made of its code and message.
 */
package com.brinotia.tool.example;

import com.brinotia.tool.common.exception.BaseException;
import com.brinotia.tool.controller.annotation.RequestDuplicate;
import com.brinotia.tool.controller.annotation.UseCors;
import com.brinotia.tool.controller.annotation.UseRequestLimit;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例：启用跨域与重复提交限制的 Web 应用
 */
@UseCors
@UseRequestLimit
@RestController
@SpringBootApplication
public class ExampleApplication {

    @RequestDuplicate
    @PostMapping("/orders")
    public String order(String item) {
        return "ordered " + item;
    }

    @GetMapping("/orders")
    public String orders() {
        return "orders";
    }

    @ExceptionHandler(BaseException.class)
    @ResponseStatus(HttpStatus.CONFLICT)
    public String refused(BaseException e) {
        // For example code SYS002 with message m gives the body "SYS002 m".
        return e.getCode() + " " + e.getMessage();
    }

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
