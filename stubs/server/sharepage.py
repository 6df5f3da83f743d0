"""Share pages, as a video site serves them for a share link (module of server.py).

FOLDER/share/NAME.mp4 (or another video or audio file) has its page at /share/NAME, and a folder
FOLDER/share/NAME/ of pictures has its page at /share/NAME; the page names the media as a site's
page does: og: meta tags and a video, audio or img elements. /s/NAME is the short share link: it
redirects to /share/NAME. The media files themselves are served as they stand.
"""
import html
import os
import urllib.parse

VIDEO = (".mp4", ".m4v", ".mov", ".webm", ".m3u8")
AUDIO = (".mp3", ".m4a", ".aac", ".ogg", ".wav")
PICTURE = (".jpg", ".jpeg", ".png", ".gif", ".webp")


def page(title, kind, site, cover, media):
    """The page: og: tags naming the cover and the media (absolute URLs), then elements showing it."""
    tags = ['<meta property="og:type" content="%s">' % kind,
            '<meta property="og:title" content="%s">' % html.escape(title),
            '<meta property="og:site_name" content="%s">' % html.escape(site)]
    if cover:
        tags.append('<meta property="og:image" content="%s">' % html.escape(cover))
    body = []
    for tag, url in media:
        url = html.escape(url)
        if tag == "img":
            body.append('<img src="%s">' % url)
        else:
            tags.append('<meta property="og:%s" content="%s">' % (tag, url))
            body.append('<%s controls src="%s"></%s>' % (tag, url, tag))
    return ('<!DOCTYPE html>\n<html><head><meta charset="utf-8"><title>%s</title>\n%s\n</head>\n'
            '<body><h1>%s</h1>\n%s\n</body></html>\n'
            % (html.escape(title), "\n".join(tags), html.escape(title), "\n".join(body)))


def handle(request, path, query, folder):
    site = request.headers.get("Host", "127.0.0.1")
    base = "http://" + site
    if path.startswith("/s/"):
        request.send_response(302)
        request.send_header("Location", base + "/share/" + path[len("/s/"):])
        request.send_header("Content-Length", "0")
        request.end_headers()
        return True
    if not path.startswith("/share/") or "/" in path[len("/share/"):].strip("/"):
        return False
    name = urllib.parse.unquote(path[len("/share/"):].strip("/"))
    share = os.path.join(folder, "share")
    link = base + "/share/" + urllib.parse.quote(name)
    album = os.path.join(share, name)
    if os.path.isdir(album):
        pictures = sorted(f for f in os.listdir(album) if f.lower().endswith(PICTURE))
        media = [("img", link + "/" + urllib.parse.quote(f)) for f in pictures]
        cover = media[0][1] if media else ""
        request.answer(page(name, "article", site, cover, media), "text/html; charset=utf-8")
        return True
    for f in sorted(os.listdir(share)) if os.path.isdir(share) else []:
        stem, ext = os.path.splitext(f)
        if stem == name and ext.lower() in VIDEO + AUDIO:
            tag = "video" if ext.lower() in VIDEO else "audio"
            # A picture of the same name beside it is its cover.
            covers = [base + "/share/" + urllib.parse.quote(c) for c in sorted(os.listdir(share))
                      if os.path.splitext(c)[0] == name and c.lower().endswith(PICTURE)]
            media = [(tag, base + "/share/" + urllib.parse.quote(f))]
            request.answer(page(name, "video.other" if tag == "video" else "music.song", site,
                                covers[0] if covers else "", media), "text/html; charset=utf-8")
            return True
    return False
