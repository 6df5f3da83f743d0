"""Picture filters (run by Chaquopy from PicFilterFragment: convert_mode(src, dst, type, listener)).

type is the app's JImageFilter; each of its constants names the Pillow ImageFilter of the same name
(BLUR, CONTOUR, EDGE_ENHANCE, EDGE_ENHANCE_MORE, EMBOSS, FIND_EDGES, SMOOTH, SMOOTH_MORE, SHARPEN).
"""
from PIL import Image, ImageFilter


def convert_mode(src, dst, type, listener):
    """Writes the picture at src, filtered by type, to dst, then tells listener:
    convertPic(dst, type) when it is written, covertPicFail() when it could not be.
    """
    try:
        with Image.open(src) as image:
            picture = image.convert("RGBA" if "A" in image.getbands() else "RGB")
        picture.filter(getattr(ImageFilter, type.name())).save(dst)
    except Exception:
        listener.covertPicFail()
        return
    listener.convertPic(dst, type)
