"""Picture wallpapers for PicWallpaperItemFragment: reads a category's pages of the picture site and
returns the pictures as the JSON list the app parses into WallpaperListInfo
({"data": [{"cover": PICTURE, "pic": PICTURE}, ...]}).

The site's base URL is the setting PICTURE_SITE_URL (an environment variable; by default the
stand-in server on this machine, http://127.0.0.1:8080/). Page N of a category is
BASE/CATEGORY/index_N.html; each picture on it is an <img> in a link to the full picture.
"""
import json
import os
import urllib.error
import urllib.parse
import urllib.request
from html.parser import HTMLParser

DEFAULT_SITE = "http://127.0.0.1:8080/"
# The category of get_bian_wallpaper_list: the site's phone wallpapers.
BIAN_CATEGORY = "bizhitupian/shoujibizhi"


class PicturePage(HTMLParser):
    """The pictures of one page: each <img> inside a link, with the link's target as the full one."""

    def __init__(self, page_url):
        super().__init__()
        self.page_url = page_url
        self.link = None
        self.pictures = []

    def handle_starttag(self, tag, attrs):
        attrs = dict(attrs)
        if tag == "a":
            self.link = attrs.get("href")
        elif tag == "img" and attrs.get("src"):
            cover = urllib.parse.urljoin(self.page_url, attrs["src"])
            pic = urllib.parse.urljoin(self.page_url, self.link) if self.link else cover
            self.pictures.append({"cover": cover, "pic": pic})

    def handle_endtag(self, tag):
        if tag == "a":
            self.link = None


def site():
    base = os.environ.get("PICTURE_SITE_URL", DEFAULT_SITE)
    return base if base.endswith("/") else base + "/"


def getWallpaper(page, tab):
    """Page `page` (from 1) of the category `tab`, e.g. "bizhitupian/shoujibizhi"; "" when it can't be read."""
    url = "%s%s/index_%d.html" % (site(), urllib.parse.quote(tab.strip("/")), int(page))
    try:
        with urllib.request.urlopen(url, timeout=20) as answer:
            text = answer.read().decode(answer.headers.get_content_charset() or "utf-8", "replace")
    except (urllib.error.URLError, OSError):
        return ""
    parser = PicturePage(url)
    parser.feed(text)
    return json.dumps({"data": parser.pictures}, ensure_ascii=False)


def get_bian_wallpaper_list(page):
    """Page `page` of the site's phone wallpapers."""
    return getWallpaper(page, BIAN_CATEGORY)
