package com.brinotia.tool.address.spider;

/**
 * <p>
 * Description: 启动类接口
 * </p>
 */
public interface SpiderRunner {

	/**
	 * Runs one spider job; implementations decide what it fetches and stores.
	 */
	void start();
	
}
