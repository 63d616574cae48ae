/*
 * View click shorthand, and a check that text is neither null nor empty.
 */
package com.cyvetro.sjsjcd.utils

import android.view.View

fun View.click(action: (View) -> Unit) = setOnClickListener(action)

fun String?.isNotNull(): Boolean = !isNullOrEmpty()

/**
 * The plain function would share the extension's JVM signature, so it needs another JVM name.
 */
@JvmName("isNotNullOf")
fun isNotNull(text: String?): Boolean = text.isNotNull()
