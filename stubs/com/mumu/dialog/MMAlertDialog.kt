// Stand-in for the mmDialog library's MMAlertDialog: a plain android AlertDialog.
package com.mumu.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

object MMAlertDialog {

    fun showDialog(
        context: Context, title: String, message: String, cancelText: String, okText: String,
        cancelable: Boolean, cancelListener: DialogInterface.OnClickListener,
        okListener: DialogInterface.OnClickListener
    ): AlertDialog = AlertDialog.Builder(context).setTitle(title).setMessage(message)
        .setNegativeButton(cancelText, cancelListener).setPositiveButton(okText, okListener)
        .setCancelable(cancelable).show()
}
