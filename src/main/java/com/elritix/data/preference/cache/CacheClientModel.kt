/*
 * Keeps a CacheClient exposed and hands it to the superclass constructor.
 */
package com.elritix.data.preference.cache

class CacheClientModel(val cacheClient: CacheClient) : com.airbnb.epoxy.a_2(cacheClient)
