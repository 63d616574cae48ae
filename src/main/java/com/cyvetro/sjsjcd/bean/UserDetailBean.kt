/*
 * Shape of the user-detail answer: a code, an optional msg and optional user Data, whose
 * member_time may be null.
 */
package com.cyvetro.sjsjcd.bean

data class UserDetailBean(val code: Int, val msg: String?, val data: Data?) {

    data class Data(
        val id: Int,
        val name: String,
        val avatar: String,
        val member_type: Int,
        val remain_num: Int,
        val member_time: Long?
    )
}
