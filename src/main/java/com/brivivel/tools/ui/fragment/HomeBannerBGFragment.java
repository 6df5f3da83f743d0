/*
 * Shows one banner image. newInstance stores the bean under "data", and initData reads it back and
 * has Glide load its resource into the cover view. The image is center-cropped with rounded
 * corners, and the same placeholder drawable shows while loading and on error.
 */
package com.brivivel.tools.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brivivel.tools.R;
import com.brivivel.tools.base.BaseFragment;
import com.brivivel.tools.bean.VideoBannerResponseBean;
import com.brivivel.tools.databinding.FragmentHomeBannerBgBinding;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class HomeBannerBGFragment extends BaseFragment<FragmentHomeBannerBgBinding> {

    public VideoBannerResponseBean banner;

    public static HomeBannerBGFragment newInstance(VideoBannerResponseBean banner){
        Bundle bundle = new Bundle();
        // The bean is serialized into the arguments, so it is restored with the fragment and read
        // back by initData under the same key.
        bundle.putSerializable("data",banner);
        HomeBannerBGFragment fragment = new HomeBannerBGFragment();
        fragment.setArguments(bundle);
        return  fragment;
    }


    @Override
    public void initData() {
        banner = (VideoBannerResponseBean) getArguments().getSerializable("data");
        // CenterCrop runs before RoundedCorners, so the 120-pixel corner radius applies to the
        // cropped result.
        RequestOptions options = new RequestOptions().error(R.drawable.banner_placeholder).placeholder(R.drawable.banner_placeholder).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(120)));
        // The load is bound to the host activity's lifecycle, so it stops when that activity is
        // destroyed.
        Glide.with(activity).load(banner.getResInt()).apply(options).into(binding.ivBannerCover);
    }

    @Override
    public void loadData() {

    }

    @Override
    @NonNull
    public FragmentHomeBannerBgBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentHomeBannerBgBinding.inflate(inflater,container,false);
    }
}
