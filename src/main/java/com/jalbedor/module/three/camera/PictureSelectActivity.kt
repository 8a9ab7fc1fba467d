/*
 * Lists device images for selection and returns the chosen ones to the caller. ARouter fills
 * maxSelect and the adapter is built with it. Once the storage permission is granted, the media
 * data source loads images and calls back providerMediaItems, which sorts them by time and fills
 * the adapter. The title bar action collects the selected items into the "paths" extra with
 * RESULT_OK, while the back button leaves result 1.
 */
package com.jalbedor.module.three.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jalbedor.module.base.SMActivity
import com.jalbedor.module.base.expand.permission
import com.jalbedor.module.three.adapter.SelectImageAdapter
import com.jalbedor.module.three.databinding.ThreeActivityPictureSelectBinding
import com.xuexiang.xui.widget.actionbar.TitleBar
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.ImageSet
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.data.MediaItemsDataSource

class PictureSelectActivity:SMActivity(),View.OnClickListener, MediaItemsDataSource.MediaItemProvider {
  
  private val binding by ActivityViewBinding(ThreeActivityPictureSelectBinding::class.java, this)
  
  @JvmField
  @Autowired(name = "maxSelect")
  var maxSelect = 0
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must run before initList, since the adapter is built from maxSelect; without the
    // extra it stays 0.
    ARouter.getInstance().inject(this)
    setResult(1)
    initListener()
    initList()
  }
  
  private fun initList() {
    binding.pictureList.adapter = SelectImageAdapter(maxSelect)
    permission(this, mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), "读取相册",101) {
      val set = ImageSet().apply {
        id = "-1"
      }
      MediaItemsDataSource.create(this@PictureSelectActivity, set)
        .setMimeTypeSet(MimeType.ofImage()).loadMediaItems(this@PictureSelectActivity)
    }
  }
  
  private fun initListener() {
    binding.pictureTitlebar.setLeftClickListener { finish() }
    binding.pictureTitlebar.addAction(object:TitleBar.TextAction("选择") {
      override fun performAction(view:View?) {
        setResult(Activity.RESULT_OK, Intent().apply {
          putParcelableArrayListExtra("paths", (binding.pictureList.adapter as SelectImageAdapter).data
                                                 .filter {
                                                   it.isSelect
                                                 }.map {
                                                   it.item
                                                 }.toCollection(ArrayList<ImageItem>()))
        })
        finish()
      }
    })
  }
  
  override fun onClick(view:View) {
  
  }
  
  override fun providerMediaItems(imageItems: ArrayList<ImageItem>?, allVideoSet:ImageSet?) {
    val adapter = binding.pictureList.adapter as SelectImageAdapter
    imageItems?.apply {
      if (size>1){
        // Sorts ascending by time, so the oldest image comes first; lists of zero or one item skip
        // the sort.
        sortBy { it.time }
      }
    }
    adapter.setNewInstance(imageItems?.map{SelectImageAdapter.ImageBean(it)}?.toMutableList())
  }
  
  
}
