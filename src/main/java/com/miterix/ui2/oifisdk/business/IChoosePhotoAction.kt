/*
 * Drives picking a picture through a camera-or-album dialog, runtime permission checks and the
 * activity results that follow. showChoosePhotoPopWindow opens the dialog. Its first choice leads
 * to checkHasCameraPermission and its second to checkHasPhotoPermission, and each of these builds
 * a MyPermissionChecker, stores it through setPermissionChecker and starts the check. The host
 * must forward permission results to onRequestPermissionsResult2 and activity results to
 * doOnActivityResult, which passes camera or album images to startPhotoZoom and, after cropping,
 * calls onPhotoProcessFinish and reloads the user icon. The dialog, permission and result paths
 * depend on selectPicOperation and its content, so with the default null getter they do nothing.
 */
package com.miterix.ui2.oifisdk.business

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.ImageView

import com.miterix.ui.oifisdk.showToast
import com.miterix.ui.oifisdk.utils.Logger
import com.miterix.ui2.R
import com.miterix.ui2.oifisdk.OifiUiInstance
import com.miterix.ui2.oifisdk.utils.FileProvider7
import com.miterix.ui2.oifisdk.utils.ImageUtil
import com.miterix.ui2.oifisdk.utils.ImgLoader
import com.miterix.ui2.oifisdk.utils.MyPermissionChecker
import com.miterix.ui2.oifisdk.utils.OifiLibUtils
import com.miterix.ui2.oifisdk.utils.SelectPicOperation
import com.miterix.ui2.oifisdk.view.DialogUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

interface IChoosePhotoAction {

    /**
     * The default getter returns null, so implementers override it to supply the activity
     * (content), the camera file and URI, and the photo path used below.
     */
    val selectPicOperation: SelectPicOperation?
        get() = null
    /**
     * setPermissionChecker receives each new checker. Because the default permissionChecker getter
     * returns null, onRequestPermissionsResult2 reaches a checker only when the implementer stores
     * it here and returns it from permissionChecker.
     */
    fun setPermissionChecker(checker: MyPermissionChecker)
    val permissionChecker: MyPermissionChecker?
        get() = null

    /**
     * Asks only for READ_EXTERNAL_STORAGE and opens the local picker from onPermissionOk. Denial
     * and the overall result are ignored, so nothing happens when the user refuses.
     */
    fun checkHasPhotoPermission() {
        selectPicOperation?.content?.let { topActivity ->
            MyPermissionChecker(topActivity, Manifest.permission.READ_EXTERNAL_STORAGE).let { checker ->
                checker.setCallBack(object : MyPermissionChecker.PermissionCallBack {
                    override fun onCheckResult(allGranted: Boolean) {

                    }

                    override fun onPermissionCancel(permission: String?, isYouCanAskAgain: Boolean) {

                    }

                    override fun onPermissionOk(permission: String?) {
                        selectPicOperation?.selectPicFromLocal()
                    }

                })
                // The checker is stored before checkPermission, so a result forwarded through
                // onRequestPermissionsResult2 can find it.
                setPermissionChecker(checker)
                checker.checkPermission()
            }
        }

    }

    /**
     * Forwards the activity's permission result to the stored checker. If no checker is returned
     * by permissionChecker, the result is dropped.
     */
    fun onRequestPermissionsResult2(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionChecker?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE and CAMERA together. The camera is launched only from the
     * CAMERA callback, and only if write access already reports granted at that moment.
     */
    fun checkHasCameraPermission() {
        selectPicOperation?.content?.let { topActivity ->
            MyPermissionChecker(topActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).let { checker ->
                checker.setCallBack(object : MyPermissionChecker.PermissionCallBack {
                    override fun onCheckResult(allGranted: Boolean) {

                    }

                    override fun onPermissionCancel(permission: String?, isYouCanAskAgain: Boolean) {
                        // A CAMERA denial is silent, and only a WRITE_EXTERNAL_STORAGE denial
                        // shows the SD-card toast.
                        if (!TextUtils.equals(permission, Manifest.permission.CAMERA)) {
                            if (TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                                topActivity.showToast(R.string.permission_SDCard)
                        }
                    }

                    override fun onPermissionOk(permission: String?) {
                        // This is read on every callback, but only the CAMERA branch acts on it.
                        val hasWritePermission = OifiLibUtils.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        if (TextUtils.equals(permission, Manifest.permission.CAMERA)) {
                            if (hasWritePermission) {
                                selectPicOperation?.selectPicFromCamera()
                            }
                        }
                    }

                })
                setPermissionChecker(checker)
                checker.checkPermission()
            }
        }


    }


    /**
     * Labels are passed in the order photograph, album, cancel, matching the first, second and
     * third dialog buttons.
     */
    fun showChoosePhotoPopWindow() {
        val content = OifiLibUtils.getResString(R.string.photograph)
        val local = OifiLibUtils.getResString(R.string.album)
        val cancel = OifiLibUtils.getResString(R.string.cancel)

        showChoosePicOrGenderDialog(content, local, cancel, CHOOSE_PIC)
    }

    /**
     * chooseType selects the branch in each click handler. Only CHOOSE_PIC is handled, so any
     * other value makes the first two buttons do nothing. No dialog is shown when content is null.
     */
    private fun showChoosePicOrGenderDialog(firstLine: String, secondLine: String, thirdLine: String, chooseType: Int) {
        val topActivity = selectPicOperation?.content
        topActivity?.let { context ->
            DialogUtils.showChoosePicDialog(context, firstLine, secondLine, thirdLine, object : DialogUtils.OnClickChooseListener {
                override fun onClickFirst() {
                    when (chooseType) {
                        CHOOSE_PIC -> {
                            // 进行上传图片操作
                            checkHasCameraPermission()
                        }
                    }
                }

                override fun onClickSecond() {
                    when (chooseType) {
                        CHOOSE_PIC -> {
                            // 进行上传图片操作
                            checkHasPhotoPermission()
                        }
                    }
                }

                // The third (cancel) button triggers no action here.
                override fun onClickThird() {}
            })
        }
    }

    /**
     * Only targetImageView is used after the crop result (12). A cancelled result, or a missing
     * selectPicOperation, ends the call at once.
     */
    fun doOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?, targetImageView: ImageView?) {
        val mPicOperation = selectPicOperation ?: return
        if (resultCode != Activity.RESULT_CANCELED) {
            val imageUtil = ImageUtil.getInstance()
            when (requestCode) {
            /*
             * 拍照返回
             */
                10 ->
                    try {
                        var fileUri: Uri? = null
                        // If cameraFile is null, fileUri stays null and processUri falls back to
                        // cameraUri.
                        mPicOperation.cameraFile?.let { cameraFile ->
                            val targetPath = cameraFile.absolutePath

                            val topActivity = selectPicOperation?.content

                            val degree = imageUtil.getBitmapDegree(targetPath)

                            // The image is rotated in place, because the source and target paths
                            // are the same. This happens only for a non-zero degree from
                            // getBitmapDegree on devices matched by isSamsungMobile.
                            if (degree != 0 && isSamsungMobile()) {
                                Logger.d("三星手机,进行旋转")
                                imageUtil.rotateBitmapByDegree(targetPath, targetPath, degree, 1000)

                            }
                            // topActivity!! throws when content is null. The catch below then
                            // prints the stack trace, and no crop starts.
                            fileUri = FileProvider7.getUriForFile(topActivity!!, File(targetPath))
                        }

                        // Matched devices prefer the FileProvider URI of the possibly rotated
                        // file, while others prefer cameraUri. For example, on a Samsung with both
                        // set, fileUri is cropped. Elsewhere cameraUri wins, and fileUri is used
                        // only when cameraUri is null.
                        val processUri = if (isSamsungMobile()) fileUri ?: mPicOperation.cameraUri else mPicOperation.cameraUri ?: fileUri

                        Logger.d("请求相机成功\nCameraUri：" + mPicOperation.cameraUri + " \nCameraFile： " + mPicOperation.cameraFile + "\n最终进行裁剪的Uri: $processUri}")
                        // Uses the same 240 argument as the album path.
                        mPicOperation.startPhotoZoom(processUri, 240)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                /*
	          * 如果选择相册的方式，直接调用startPhotoZoom进行裁剪
	          */
                11 -> {
                    if (data != null) {

                        // A result without a data URI returns from doOnActivityResult entirely.
                        val local_uri = data.data ?: return
                        Logger.d("请求相册成功：：$local_uri")
                        mPicOperation.startPhotoZoom(local_uri, 240)

                    }
                }

            /*
	          * 图片裁减完毕之后，会执行此步
	          */
                12 -> {
                    if (data != null) {
                        // The degree is only logged here, and the cropped file is not rotated.
                        val degree = imageUtil.getBitmapDegree(mPicOperation.photoPath)
                        Logger.d("裁剪图片完毕 旋转角度2:  $degree")

                        // Crop results need non-null data. Implementers receive photoPath through
                        // onPhotoProcessFinish before the image view is refreshed.
                        onPhotoProcessFinish(mPicOperation.photoPath)
                        // Loads the user icon URL from OifiUiInstance, not photoPath, into
                        // targetImageView as a circle.
                        ImgLoader.displayCircle(mPicOperation.content, OifiUiInstance.getUserIconUrl(), targetImageView)

                    }
                }

            }
        }
    }


    /**
     * Lower-cases Build.MANUFACTURER and matches substrings, so it returns true for any
     * manufacturer name containing samsung or lg.
     */
    fun isSamsungMobile(): Boolean {
        val manufacturer = Build.MANUFACTURER.toLowerCase()
        return manufacturer.contains("samsung") || manufacturer.contains("lg")
    }

    /**
     * 图片裁剪完之后回调
     */
    fun onPhotoProcessFinish(photoPath: String?) {

    }

    /**
     * 复制文件
     */
    fun copyFile(oldPath: String, newPath: String): Boolean {
        // Returns false when the source exists but is empty, or when opening, creating, reading or
        // writing throws (a missing source included). Otherwise it copies in 1024-byte chunks and
        // returns true.
        var inStream: FileInputStream? = null
        var fs: FileOutputStream? = null
        try {
            var bytesum = 0
            var byteread = 0
            val oldfile = File(oldPath)
            var outfile: File?
            if (oldfile.exists() && oldfile.length() <= 0) {
                return false
            } else {
                inStream = FileInputStream(oldPath) // 读入原文件
                outfile = File(newPath)
                // FileOutputStream below truncates any existing content, so newPath ends up
                // holding only the copied bytes.
                if (!outfile.exists()) {
                    outfile.createNewFile()
                }

                fs = FileOutputStream(newPath)
                val buffer = ByteArray(1024)
                while (true) {
                    byteread = inStream.read(buffer)
                    if (byteread == -1) {
                        break
                    }
                    // bytesum totals the copied bytes for the log line only. For example, a
                    // 2500-byte file is read as 1024, 1024 and 452.
                    bytesum += byteread // 字节数 文件大小
                    fs.write(buffer, 0, byteread)
                }
                inStream.close()
                fs.close()

                Logger.d("复制文件 " + bytesum + " : " + oldPath + " -->\n" + newPath)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            inStream?.close()
            fs?.close()
        }

    }

    /**
     * The value 100 only needs to match between showChoosePhotoPopWindow and the branches in the
     * dialog handlers.
     */
    private val CHOOSE_PIC: Int
        get() = 100
}
