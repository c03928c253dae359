/*
 * Declares one conversion of a raw response string into a T.
 */
package com.brinotia.tool.message.aliyun.adapter;

public interface ResponseAdapter<T> {
    T transfer(String response);
}
