/*
 * Shows one banner image. newInstance stores a VideoBannerResponseBean under the "data" argument
 * key. initData reads the bean back and loads its image resource into the cover view, using
 * center-crop, a corner transformation, and the same default drawable as both placeholder and
 * error image.
 */
package com.android.mvideo.tools.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.mvideo.tools.R;
import com.android.mvideo.tools.bean.VideoBannerResponseBean;

import base.BaseFragment;

import imageloader.ImageLoader;

import imageoptions.AppIds;

import imagetransform.CornerTransformation;

public class HomeBannerBGFragment extends BaseFragment {
    @BindView(R.id.iv_banner_cover)
    public ImageView mIvBannerCover;
    private VideoBannerResponseBean bannerBean;

    /**
     * The bean travels as a Serializable in the arguments Bundle, so this key must match the one
     * read in initData.
     */
    public static HomeBannerBGFragment newInstance(VideoBannerResponseBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        HomeBannerBGFragment homeBannerBGFragment = new HomeBannerBGFragment();
        homeBannerBGFragment.setArguments(bundle);
        return homeBannerBGFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_banner_bg;
    }

    @Override
    public void initData() {
        bannerBean = (VideoBannerResponseBean) getArguments().getSerializable("data");
        AppIds requestOptions = new AppIds()
                .centerCrop()
                .placeholder(R.drawable.qy_drawable_radius_cover_default)//设置占位图
                .error(R.drawable.qy_drawable_radius_cover_default)//设置错误图
                .transform(new CornerTransformation(120));//设置圆角半径
        // The image source is the integer from getResInt rather than a URL, and mActivity supplies
        // the loader's context.
        ImageLoader.with(mActivity)
                .load(bannerBean.getResInt())
                .apply(requestOptions).into(mIvBannerCover);
    }

    @Override
    public void setListeners() {

    }
}
