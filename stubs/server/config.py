"""Stand-in for the app's config server (app.video.AppUpdateCheckerImpl): GET app/config answers
with the folder's config.json (the update offer, ad flow, notices, QQ key, Home text...). The files
it names (an APK to update to, a notice's download) are served from the same folder by server.py.
"""
import json
import os

CONFIG_PATH = "/app/config"
CONFIG_FILE = "config.json"


def handle(request, path, query, folder):
    if path != CONFIG_PATH:
        return False
    file = os.path.join(folder, CONFIG_FILE)
    if not os.path.isfile(file):
        request.answer(json.dumps({"error": "no %s in the folder" % CONFIG_FILE}), status=404)
        return True
    with open(file, "rb") as config:
        request.answer(config.read())
    return True
