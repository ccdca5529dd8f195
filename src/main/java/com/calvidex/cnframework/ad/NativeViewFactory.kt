package com.calvidex.cnframework.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calvidex.cnframework.databinding.NativeAdWithAppDownloadBtnTemplateBinding
import com.calvidex.cnframework.databinding.NativeCommonMediumTemplateBinding
import com.calvidex.cnframework.databinding.NativeImageOnlyTemplateBinding
import com.calvidex.cnframework.databinding.NativeSmallImageTemplateBinding
import com.calvidex.cnframework.databinding.NativeSmallTemplateBinding
import com.calvidex.cnframework.databinding.NativeThreeImagesTemplateBinding
import com.huawei.hms.ads.nativead.MediaView
import com.huawei.hms.ads.nativead.NativeAd
import com.huawei.hms.ads.nativead.NativeView

/**
 * Builds the view of a Huawei native ad from the template that suits its creative type: large
 * image (2, 102), image or video with text (3, 6), the same with an app download button (103,
 * 106), small image (7, 107), three images (8, 108); any other type gets the small template.
 */
object NativeViewFactory {
    fun createNativeView(nativeAd: NativeAd, parentView: ViewGroup): View? {
        val inflater = LayoutInflater.from(parentView.context)
        return when (nativeAd.creativeType) {
            2, 102 -> NativeImageOnlyTemplateBinding.inflate(inflater, parentView, false).run {
                show(nativeAd, nativeImageOnlyView, null, adMedia, null, adCallToAction)
            }
            3, 6 -> NativeCommonMediumTemplateBinding.inflate(inflater, parentView, false).run {
                show(nativeAd, nativeMediumView, adTitle, adMedia, adSource, adCallToAction)
            }
            103, 106 -> NativeAdWithAppDownloadBtnTemplateBinding.inflate(inflater, parentView, false).run {
                val view = show(nativeAd, nativeAppDownloadButtonView, adTitle, adMedia, adSource, adCallToAction)
                // An app-install ad shows the download button in place of the call-to-action.
                val download = nativeAppDownloadButtonView.setAppDownloadButton(appDownloadBtn)
                appDownloadBtn.visibility = if (download) View.VISIBLE else View.GONE
                if (download) adCallToAction.visibility = View.GONE
                view
            }
            7, 107 -> NativeSmallImageTemplateBinding.inflate(inflater, parentView, false).run {
                show(nativeAd, nativeSmallView, adTitle, adMedia, adSource, adCallToAction)
            }
            8, 108 -> NativeThreeImagesTemplateBinding.inflate(inflater, parentView, false).run {
                val images = nativeAd.images.orEmpty()
                listOf(imageView1, imageView2, imageView3).forEachIndexed { index, imageView: ImageView ->
                    imageView.setImageDrawable(images.getOrNull(index)?.drawable)
                }
                show(nativeAd, nativeThreeImages, adTitle, null, adSource, adCallToAction)
            }
            else -> NativeSmallTemplateBinding.inflate(inflater, parentView, false).run {
                show(nativeAd, nativeSmallView, adTitle, adMedia, adSource, adCallToAction)
            }
        }
    }

    /** Fills and registers the template's views, then hands the ad to its NativeView. */
    private fun show(
        nativeAd: NativeAd,
        nativeView: NativeView,
        title: TextView?,
        media: MediaView?,
        source: TextView?,
        callToAction: TextView
    ): View {
        title?.let {
            nativeView.titleView = it
            it.text = nativeAd.title
        }
        media?.let {
            nativeView.mediaView = it
            it.setMediaContent(nativeAd.mediaContent)
        }
        source?.let {
            nativeView.adSourceView = it
            it.text = nativeAd.adSource
            it.visibility = if (nativeAd.adSource != null) View.VISIBLE else View.INVISIBLE
        }
        nativeView.callToActionView = callToAction
        callToAction.text = nativeAd.callToAction
        callToAction.visibility = if (nativeAd.callToAction != null) View.VISIBLE else View.INVISIBLE
        nativeView.setNativeAd(nativeAd)
        return nativeView
    }
}
