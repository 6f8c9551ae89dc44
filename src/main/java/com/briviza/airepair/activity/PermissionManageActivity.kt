/*
 * Shows whether the read-photo and read-video permissions are granted, and lets the user act on
 * each one from its row. Both rows take the same path. A click checks the current grant through
 * PermissionUtil, then either requests the permission or offers the system settings through a
 * confirm dialog. Every outcome ends in refreshPermissionStatus, which rewrites both status
 * labels.
 */
package com.briviza.airepair.activity

import android.os.Bundle
import com.lxj.xpopup.XPopup
import com.briviza.airepair.R
import com.briviza.airepair.base.BindActivity
import com.briviza.airepair.databinding.ActivityPermissionManageBinding
import com.briviza.airepair.util.PermissionUtil

/**
 * 权限管理页面，展示读取相册、视频权限状态，并在未授予时支持重新请求或跳转设置。
 */
class PermissionManageActivity : BindActivity<ActivityPermissionManageBinding>() {

	override fun getViewBinding(): ActivityPermissionManageBinding {
		return ActivityPermissionManageBinding.inflate(layoutInflater)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding.ivBack.setOnClickListener {
			finish()
		}
		binding.readImagesPermissionLayout.setOnClickListener {
			handleReadImagesPermissionClick()
		}
		binding.readVideosPermissionLayout.setOnClickListener {
			handleReadVideosPermissionClick()
		}
		refreshPermissionStatus()
	}

	override fun onResume() {
		super.onResume()
		// Runs each time the page comes back to the front, so a permission the user changed in
		// system settings shows its new state without another click.
		refreshPermissionStatus()
	}

	/**
	 * 刷新读取相册和读取视频权限状态。
	 */
	private fun refreshPermissionStatus() {
		binding.readImagesStatusTv.text =
			getPermissionStatusText(PermissionUtil.isReadPhotoGranted(this))
		binding.readVideosStatusTv.text =
			getPermissionStatusText(PermissionUtil.isReadVideoGranted(this))
	}

	/**
	 * 返回权限状态文案。
	 */
	private fun getPermissionStatusText(isGranted: Boolean): String {
		return if (isGranted) {
			getString(R.string.permission_granted)
		} else {
			getString(R.string.permission_denied)
		}
	}

	/**
	 * 未授权时先申请权限，已授权则提示去设置页关闭权限。
	 */
	private fun handleReadImagesPermissionClick() {
		// Already granted: a runtime request cannot take a permission away, so the only route
		// offered is the settings screen, reached after the user confirms.
		if (PermissionUtil.isReadPhotoGranted(this)) {
			showGoSettingsDialog(getString(R.string.permission_read_images)) {
				PermissionUtil.startPermissionSettings(
					this,
					PermissionUtil.getReadPhotoPermissions()
				) {
					refreshPermissionStatus()
				}
			}
			return
		}
		// Not granted: request first. The labels are refreshed whatever the result. A denial falls
		// through to the same settings prompt, so the user still has a way to grant the
		// permission.
		PermissionUtil.requestReadPhotoPermission(this) { isGranted ->
			refreshPermissionStatus()
			if (!isGranted) {
				showGoSettingsDialog(getString(R.string.permission_read_images)) {
					PermissionUtil.startPermissionSettings(
						this,
						PermissionUtil.getReadPhotoPermissions()
					) {
						refreshPermissionStatus()
					}
				}
			}
		}
	}

	/**
	 * 未授权时先申请权限，已授权则提示去设置页关闭权限。
	 */
	private fun handleReadVideosPermissionClick() {
		// Mirrors the photo handler but uses the video permission list and label, so a change to
		// one flow usually belongs in both.
		if (PermissionUtil.isReadVideoGranted(this)) {
			showGoSettingsDialog(getString(R.string.permission_read_videos)) {
				PermissionUtil.startPermissionSettings(
					this,
					PermissionUtil.getReadVideoPermissions()
				) {
					refreshPermissionStatus()
				}
			}
			return
		}
		PermissionUtil.requestReadVideoPermission(this) { isGranted ->
			refreshPermissionStatus()
			if (!isGranted) {
				showGoSettingsDialog(getString(R.string.permission_read_videos)) {
					PermissionUtil.startPermissionSettings(
						this,
						PermissionUtil.getReadVideoPermissions()
					) {
						refreshPermissionStatus()
					}
				}
			}
		}
	}

	/**
	 * 提示用户前往系统设置修改权限。
	 */
	private fun showGoSettingsDialog(permissionName: String, onConfirm: () -> Unit) {
		// The permission name fills the tip string's format argument. onConfirm runs only when the
		// user confirms; cancelling just closes the dialog.
		XPopup.Builder(this)
			.asConfirm(
				getString(R.string.kind_tips),
				getString(R.string.permission_go_settings_tip, permissionName)
			) {
				onConfirm()
			}
			.show()
	}
}
