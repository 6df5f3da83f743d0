package com.brivivel.tools.listener;

import com.brivivel.tools.bean.JImageFilter;

/**
 * The answer of the Python picture filter (pic_transform_pdf.convert_mode): the filtered file and
 * its filter, or a failure.
 */
public interface ImageFilterListener {

    void convertPic(String img, JImageFilter jImageFilter);

    void covertPicFail();
}
