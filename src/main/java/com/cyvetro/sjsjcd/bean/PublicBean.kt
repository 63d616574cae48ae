/*
 * One list row: a drawable resource id and the text that MineAdapter shows beside it.
 */
package com.cyvetro.sjsjcd.bean

data class PublicBean(val icon: Int, val content: String)
