/*
 * Shows the settings screen. The back arrow closes it, and three rows open the service agreement,
 * privacy policy and about-us pages through CommonWebAct. The version label shows the app's
 * version name from StringUtils with a "v " prefix.
 */
package com.briviza.airepair.activity

import android.os.Bundle
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.databinding.ActivitySettingBinding
import com.briviza.airepair.util.StringUtils

class SettingActivity : BindActivity<ActivitySettingBinding>() {

    override fun getViewBinding() = ActivitySettingBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.userServiceAgreementTv.setOnClickListener {
            CommonWebAct.openServicePage(this)
        }
        binding.userPrivacyPolicyTv.setOnClickListener {
            CommonWebAct.openPrivacyPage(this)
        }
        binding.userAboutUsTv.setOnClickListener {
            CommonWebAct.openAboutUs(this)
        }

        binding.userVersionTv.text = "v " + StringUtils.getVersionName(this)
    }
}
