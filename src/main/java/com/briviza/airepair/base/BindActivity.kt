/*
 * Inflates the subclass's binding in onCreate and makes its root the content view, so subclasses
 * can use binding after super.onCreate.
 */
package com.briviza.airepair.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BindActivity<VB : ViewBinding> : BaseActivity() {
    lateinit var binding: VB

    abstract fun getViewBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        setContentView(binding.root)
    }
}
