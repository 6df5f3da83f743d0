#!/usr/bin/env python3
"""Stand-in for the servers the app calls (its config/update API, the wallpaper API and picture
pages, share-link pages, ...). They can't be had here: this one small HTTP server answers each call
from the files of one folder, and serves that folder's files as they stand.

    python3 stubs/server/server.py FOLDER [PORT]     (port 8080 by default, the app's default)

Each kind of call is answered by a module beside this file, named in MODULES; a module has
handle(request, path, query, folder) that answers and returns True when the call is its own.
"""
import http.server
import importlib
import os
import sys
import urllib.parse

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))

MODULES = ("config", "wallpaper", "sharepage")


class Handler(http.server.SimpleHTTPRequestHandler):
    folder = "."

    def __init__(self, *args, **kwargs):
        super().__init__(*args, directory=self.folder, **kwargs)

    def answer(self, body, content_type="application/json; charset=utf-8", status=200):
        data = body.encode("utf-8") if isinstance(body, str) else body
        self.send_response(status)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if self.command != "HEAD":
            self.wfile.write(data)

    def dispatch(self):
        url = urllib.parse.urlsplit(self.path)
        query = urllib.parse.parse_qs(url.query)
        if self.command == "POST":
            length = int(self.headers.get("Content-Length") or 0)
            body = self.rfile.read(length).decode("utf-8", "replace")
            query.update(urllib.parse.parse_qs(body))
        for name in MODULES:
            if importlib.import_module(name).handle(self, url.path, query, self.folder):
                return True
        return False

    def do_GET(self):
        if not self.dispatch():
            super().do_GET()

    def do_POST(self):
        if not self.dispatch():
            self.answer("not found", "text/plain", 404)


def main():
    if len(sys.argv) < 2:
        sys.exit("usage: server.py FOLDER [PORT]")
    Handler.folder = os.path.abspath(sys.argv[1])
    port = int(sys.argv[2]) if len(sys.argv) > 2 else 8080
    server = http.server.ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("serving %s on http://127.0.0.1:%d/" % (Handler.folder, server.server_port), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
