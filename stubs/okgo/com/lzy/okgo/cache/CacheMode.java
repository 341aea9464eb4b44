// Stand-in for OkGo 2.x (com.lzy.okgo.cache.CacheMode): the cache policy of a request; only NO_CACHE is used.
package com.lzy.okgo.cache;

/**
 * OkGo's CacheMode also has modes that read the cache, such as FIRST_CACHE_THEN_REQUEST.
 */
public enum CacheMode {
    /** Always asks the network, stores nothing. */
    NO_CACHE
}
