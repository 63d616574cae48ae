/*
 * Activity base whose onCreate sets the layout from layoutId as the content view, then runs
 * initView and after it initData, so views exist before data is bound to them.
 */
package com.cyvetro.sjsjcd.base

import android.app.Activity
import android.os.Bundle

abstract class BaseActivity : Activity() {

    abstract fun layoutId(): Int

    abstract fun initView()

    abstract fun initData()

    abstract fun start()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        initView()
        initData()
    }
}
