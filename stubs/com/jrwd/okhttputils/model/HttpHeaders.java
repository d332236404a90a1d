/*
 * Stand-in for the okhttputils HTTP client library's header set (see OkHttpUtils): names and values.
 */
package com.jrwd.okhttputils.model;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> {
}
