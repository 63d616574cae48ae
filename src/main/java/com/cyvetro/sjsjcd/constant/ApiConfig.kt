/*
 * Builds the backend addresses; each address is a getter that rereads baseUrl, so assigning
 * baseUrl later, as the tests do, redirects every following request.
 */
package com.cyvetro.sjsjcd.constant

object ApiConfig {

    /** The system property api.base, else the backend on this machine. */
    var baseUrl: String = System.getProperty("api.base") ?: "http://127.0.0.1:8360/"

    val requestUserDetail get() = baseUrl + "user/detail"
    val requestMember get() = baseUrl + "member/list"
    val requestChannel get() = baseUrl + "channel"
    val requestStatistics get() = baseUrl + "statistics"
}
