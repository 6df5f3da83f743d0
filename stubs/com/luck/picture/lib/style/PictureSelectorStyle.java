// Stand-in for PictureSelector v3 (not served): the picker's look. The callers take the default
// style; the stand-in's picker has one plain look.
package com.luck.picture.lib.style;

public class PictureSelectorStyle {
}
