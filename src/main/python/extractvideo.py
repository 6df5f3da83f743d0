"""Parses a share link (app.util3.ExtractResourceTask calls runExtract(url)).

The page at the link is read, following redirects, and what it names is taken: the video, the
audio, the pictures, the cover and the title, from its og: meta tags and its video, audio and img
elements. The answer has the fields ExtractResourceInfo reads; with nothing to take, only msg.
"""
import html.parser
import urllib.parse
import urllib.request

USER_AGENT = "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 (KHTML, like Gecko) Mobile Safari/537.36"


class PageReader(html.parser.HTMLParser):
    def __init__(self):
        super().__init__(convert_charrefs=True)
        self.meta = {}
        self.videos = []
        self.audios = []
        self.images = []
        self.posters = []
        self.title = ""
        self.in_title = False
        self.media = None

    def handle_starttag(self, tag, attrs):
        attrs = dict(attrs)
        if tag == "meta":
            key = attrs.get("property") or attrs.get("name")
            if key and attrs.get("content") and key not in self.meta:
                self.meta[key] = attrs["content"]
        elif tag in ("video", "audio"):
            self.media = tag
            if attrs.get("poster"):
                self.posters.append(attrs["poster"])
            if attrs.get("src"):
                (self.videos if tag == "video" else self.audios).append(attrs["src"])
        elif tag == "source" and self.media and attrs.get("src"):
            (self.videos if self.media == "video" else self.audios).append(attrs["src"])
        elif tag == "img" and attrs.get("src"):
            self.images.append(attrs["src"])
        elif tag == "title":
            self.in_title = True

    def handle_endtag(self, tag):
        if tag in ("video", "audio"):
            self.media = None
        elif tag == "title":
            self.in_title = False

    def handle_data(self, data):
        if self.in_title:
            self.title += data


def read_page(url):
    request = urllib.request.Request(url, headers={"User-Agent": USER_AGENT})
    with urllib.request.urlopen(request, timeout=30) as response:
        charset = response.headers.get_content_charset() or "utf-8"
        return response.geturl(), response.read().decode(charset, "replace")


def first(*lists):
    for items in lists:
        if items:
            return items[0]
    return ""


def runExtract(url):
    try:
        page_url, text = read_page(url)
    except Exception as error:
        return {"msg": "读取页面失败: %s" % error}
    page = PageReader()
    page.feed(text)
    meta = page.meta

    def absolute(link):
        return urllib.parse.urljoin(page_url, link.strip())

    def unique(links):
        return list(dict.fromkeys(absolute(link) for link in links if link.strip()))

    videos = unique([meta.get("og:video:secure_url", ""), meta.get("og:video:url", ""), meta.get("og:video", "")]
                    + page.videos)
    audios = unique([meta.get("og:audio:secure_url", ""), meta.get("og:audio:url", ""), meta.get("og:audio", "")]
                    + page.audios)
    # Pictures of the post: its img elements; on a video page they are no more than decoration.
    images = [] if videos else unique(page.images)
    cover = first(unique([meta.get("og:image", "")]), unique(page.posters), images)
    info = {
        "mp4Url": first(videos),
        "mp3Url": first(audios),
        "images": images,
        "cover": cover,
        "title": (meta.get("og:title") or page.title).strip(),
        "desc": meta.get("og:description") or meta.get("description") or "",
        "type": meta.get("og:type", ""),
        "from": meta.get("og:site_name") or urllib.parse.urlsplit(page_url).hostname or "",
        "mp4": bool(videos),
        "mp3": bool(audios),
        "img": bool(images),
    }
    if not (videos or audios or images):
        info["msg"] = "页面中没有可提取的视频、音频或图片"
    return info
