package com.elritix.compontent.jsbridge.offline.net

/**
 * The offline package module's access to the network.
 */
class OfflineApi(val client: HttpClient)
