"""Stand-in for the wallpaper servers the app reads: the video wallpaper API
(mvp.model.WallpaperGetModelImpl over api.ApiService) and the picture site its Python module
wallpaper.get_wallpaper reads. Both answer from the folder:

    video/CATEGORY/NAME.mp4      a video wallpaper category (tab) and its videos; NAME.jpg beside a
                                 video is its poster
    CATEGORY_PATH/NAME.jpg|png   the pictures of a picture category, at the path the app names it
                                 (e.g. bizhitupian/shoujibizhi)

Calls:
    GET union/api/v1/get_tab2, get_tab   the video categories: {"code": "0000", "res": {"cols": [{"cols":
                                         [{"id": ID, "name": CATEGORY}, ...]}]}}; a category's id is
                                         the CRC-32 of its name
    GET union/api/v1/get_plan            {"code": "0000", "vars": {"plan": "0"}}
    GET union/api/v1/get_video_list?id=&page=&size=   a page (from 0) of the category's videos:
                                         {"code": "0000", "videos": [{"id", "title", "url", "poster",
                                         "downloadUrl"}, ...]}
    GET CATEGORY_PATH/index_N.html       page N (from 1) of a picture category, 20 pictures a page,
                                         each an <a href=PICTURE><img src=PICTURE></a>
The files themselves are served by server.py.
"""
import html
import json
import os
import re
import urllib.parse
import zlib

VIDEO_FOLDER = "video"
PICTURES_A_PAGE = 20
PICTURE_PAGE = re.compile(r"^/(.+)/index_(\d+)\.html$")


def base(request):
    return "http://%s/" % request.headers.get("Host", "127.0.0.1")


def link(request, *parts):
    return base(request) + "/".join(urllib.parse.quote(p) for p in parts)


def categories(folder):
    root = os.path.join(folder, VIDEO_FOLDER)
    if not os.path.isdir(root):
        return []
    return sorted(d for d in os.listdir(root) if os.path.isdir(os.path.join(root, d)))


def category_id(name):
    return zlib.crc32(name.encode("utf-8"))


def videos(request, folder, category, page, size):
    names = sorted(n for n in os.listdir(os.path.join(folder, VIDEO_FOLDER, category)) if n.endswith(".mp4"))
    items = []
    for name in names[page * size:(page + 1) * size]:
        title = name[:-len(".mp4")]
        url = link(request, VIDEO_FOLDER, category, name)
        poster = title + ".jpg"
        has_poster = os.path.isfile(os.path.join(folder, VIDEO_FOLDER, category, poster))
        items.append({"id": "%s/%s" % (category, title), "title": title, "url": url,
                      "poster": link(request, VIDEO_FOLDER, category, poster) if has_poster else url,
                      "downloadUrl": url})
    return items


def first(query, name, default):
    return query.get(name, [default])[0]


def picture_page(request, folder, category, page):
    directory = os.path.join(folder, category)
    names = sorted(n for n in os.listdir(directory) if n.lower().endswith((".jpg", ".jpeg", ".png")))
    rows = []
    for name in names[(page - 1) * PICTURES_A_PAGE:page * PICTURES_A_PAGE]:
        url = html.escape(link(request, *category.split("/"), name))
        rows.append('<li><a href="%s"><img src="%s" alt="%s"></a></li>' % (url, url, html.escape(name)))
    return "<html><body><ul class=\"pictures\">\n%s\n</ul></body></html>" % "\n".join(rows)


def handle(request, path, query, folder):
    if path in ("/union/api/v1/get_tab2", "/union/api/v1/get_tab"):
        tabs = [{"id": category_id(name), "name": name} for name in categories(folder)]
        request.answer(json.dumps({"code": "0000", "res": {"cols": [{"cols": tabs}]}}, ensure_ascii=False))
        return True
    if path == "/union/api/v1/get_plan":
        request.answer(json.dumps({"code": "0000", "vars": {"plan": "0"}}))
        return True
    if path == "/union/api/v1/get_video_list":
        wanted = first(query, "id", "")
        page = int(first(query, "page", "0"))
        size = int(first(query, "size", "20"))
        found = [name for name in categories(folder) if str(category_id(name)) == wanted]
        items = videos(request, folder, found[0], page, size) if found else []
        request.answer(json.dumps({"code": "0000", "videos": items}, ensure_ascii=False))
        return True
    match = PICTURE_PAGE.match(urllib.parse.unquote(path))
    if match and os.path.isdir(os.path.join(folder, match.group(1))):
        request.answer(picture_page(request, folder, match.group(1), int(match.group(2))), "text/html; charset=utf-8")
        return True
    return False
