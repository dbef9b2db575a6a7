package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier

import android.os.Bundle
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding.ActivityLiveMagnifierBinding

class LiveMagnifierActivity : BaseActivity() {
    lateinit var b: ActivityLiveMagnifierBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityLiveMagnifierBinding.inflate(layoutInflater)
        setContentView(b.root)
        b.ivBack.setOnClickListener { onBackPressed() }
    }
}
