/*
 * Shows a rear-camera preview and returns one image path to the caller, either from a photo taken
 * here or from one picked on the gallery screen. onCreate sets a default result, then asks CameraX
 * for its provider. Once that future completes on the main executor, bindPreView attaches the
 * preview and the ImageCapture use case to this activity's lifecycle. A shutter tap writes to the
 * shared cacheFile, and a gallery pick is copied into that same file, so both routes hand back the
 * same absolute path in the "path" extra with RESULT_OK.
 */
package com.jalbedor.module.three.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Surface
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.google.common.util.concurrent.ListenableFuture
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jalbedor.module.base.SMActivity
import com.jalbedor.module.base.dialog.SmLoadingDialog
import com.jalbedor.module.base.utils.TagUtils
import com.jalbedor.module.three.databinding.ThreeActivityCameraBinding
import com.jalbedor.module.three.extensions.markOne
import com.xuexiang.xui.widget.toast.XToast
import com.ypx.imagepicker.bean.ImageItem
import java.io.File
import java.util.concurrent.Executor

class CameraActivity: SMActivity() {
  
  private val binding by ActivityViewBinding(ThreeActivityCameraBinding::class.java, this)
  lateinit var providerListenableFuture: ListenableFuture<ProcessCameraProvider>
  lateinit var executor:Executor
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Result code 1 stays in place unless a capture or a copy replaces it, so closing, backing out
    // or a camera failure reports 1 to the caller.
    setResult(1)
    initCameraConfig()
    initListener()
  }
  
  override fun onResume() {
    super.onResume()
    markOne("first_glide_camera") {
    }
  }
  
  private fun initListener() {
    binding.cameraCup.setOnClickListener {
      val loading = SmLoadingDialog(ActivityUtils.getTopActivity(), "处理图片中...")
      loading.show()
      loading.setCancelable(true)
      val options = ImageCapture.OutputFileOptions.Builder(cacheFile)
                            .setMetadata(ImageCapture.Metadata())
                            .build()
      // imageCapture stays null until the provider future has bound the camera. A tap before then
      // takes no picture and closes the dialog at once. Callbacks run on the main executor, so
      // dismissing the dialog and calling finish happen on the UI thread.
      imageCapture?.takePicture(options, executor, object:ImageCapture.OnImageSavedCallback {
        override fun onImageSaved(outputFileResults:ImageCapture.OutputFileResults) {
          loading.dismiss()
          setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("path", cacheFile.absolutePath)
          })
          finish()
        }
  
        override fun onError(exception:ImageCaptureException) {
          LogUtils.d(exception)
          loading.dismiss()
        }
      })
      if (imageCapture == null) loading.dismiss()
      TagUtils.tryUp("btn_OCR_photo")
    }
    binding.cameraPicture.setOnClickListener {
      // Opens the picker route capped at one image; its answer arrives in onActivityResult under
      // request code 101.
      ARouter.getInstance().build("/three/select").withInt("maxSelect", 1)
                         .navigation(this, 101)
    }
    binding.ivClose.setOnClickListener {
      finish()
    }
  }
  
  override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
      // Only the first returned item is used; a missing extra or an empty list leaves the activity
      // open with its earlier result.
      data?.getParcelableArrayListExtra<ImageItem>("paths")?.firstOrNull()?.apply {
        try {
          contentResolver.openInputStream(uri).use { input ->
            FileUtils.delete(cacheFile)
            // check turns a failed copy into an IllegalStateException, which the catch below maps
            // to RESULT_CANCELED; the activity finishes either way.
            check(FileIOUtils.writeFileFromIS(cacheFile, input)) { "copy failed" }
          }
          setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("path", cacheFile.absolutePath)
          })
        } catch (e:Exception) {
          setResult(Activity.RESULT_CANCELED)
        }
        finish()
      }
    }
  }
  
  private fun initCameraConfig() {
    providerListenableFuture = ProcessCameraProvider.getInstance(this)
    executor = ContextCompat.getMainExecutor(this)
    providerListenableFuture.addListener({
                                           // get() does not block here because the listener only
                                           // runs once the future is complete.
                                           val cameraProvider = providerListenableFuture.get()
                                           bindPreView(cameraProvider)
                                         }, executor)
  }
  
  var imageCapture: ImageCapture? = null
  
  private fun bindPreView(cameraProvider:ProcessCameraProvider?) {
    val preview:Preview = Preview.Builder()
                            .build()
    preview.setSurfaceProvider(binding.cameraTexture.createSurfaceProvider())
    // imageCapture is assigned before binding, so it is non-null even when bindToLifecycle later
    // throws and the activity finishes.
    imageCapture = ImageCapture.Builder()
                     .setTargetRotation(Surface.ROTATION_0)
                     .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
                     .setTargetAspectRatio(AspectRatio.RATIO_16_9)
                     .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
                     .build()
    val cameraSelector:CameraSelector = CameraSelector.Builder()
                                          .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                                          .build()
    
    try {
      // Binds the back camera to this activity's lifecycle. If cameraProvider is null nothing is
      // bound and taps take no picture, while a thrown error shows a warning toast and closes the
      // screen with result 1.
      cameraProvider?.bindToLifecycle(this, cameraSelector, imageCapture!!, preview)
    } catch (e: Exception) {
      XToast.warning(this, "相机打开失败").show()
      finish()
    }
  }
  
  companion object {
    /**
     * Created once with the class and shared by every instance, so each capture or gallery pick
     * overwrites the same camera_temp.png in the external app cache.
     */
    val cacheFile = File(PathUtils.getExternalAppCachePath(),"camera_temp.png")
  }
  
}
