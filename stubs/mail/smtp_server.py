#!/usr/bin/env python3
"""Stand-in for the feedback screen's mail host (the code names smtp.163.com, which can't be had):
a small SMTP server over SSL, as the app's mail asks (openSSL, port 465), that takes each mail and
writes it, as it came, to FOLDER as a .eml file. It makes itself a certificate with openssl at start.

    python3 stubs/mail/smtp_server.py FOLDER [PORT]     (port 465 by default, the app's)
"""
import os
import socketserver
import ssl
import subprocess
import sys
import tempfile
import time


class Handler(socketserver.StreamRequestHandler):

    def reply(self, line):
        self.wfile.write((line + "\r\n").encode("ascii"))
        self.wfile.flush()

    def handle(self):
        self.reply("220 localhost ESMTP")
        while True:
            line = self.rfile.readline()
            if not line:
                return
            verb = line.decode("utf-8", "replace").strip()[:4].upper()
            if verb in ("EHLO", "HELO"):
                self.reply("250 localhost")
            elif verb in ("MAIL", "RCPT", "RSET", "NOOP"):
                self.reply("250 OK")
            elif verb == "DATA":
                self.reply("354 End data with <CR><LF>.<CR><LF>")
                self.save()
                self.reply("250 OK")
            elif verb == "QUIT":
                self.reply("221 Bye")
                return
            else:
                self.reply("502 Command not implemented")

    def save(self):
        data = []
        while True:
            line = self.rfile.readline()
            if not line or line in (b".\r\n", b".\n"):
                break
            data.append(line[1:] if line.startswith(b"..") else line)
        name = os.path.join(self.server.folder, "%d.eml" % time.time_ns())
        with open(name + ".part", "wb") as mail:
            mail.writelines(data)
        os.rename(name + ".part", name)
        print("mail: " + name, flush=True)


class Server(socketserver.ThreadingTCPServer):
    daemon_threads = True
    allow_reuse_address = True


def main():
    if len(sys.argv) < 2:
        sys.exit("usage: smtp_server.py FOLDER [PORT]")
    folder = os.path.abspath(sys.argv[1])
    os.makedirs(folder, exist_ok=True)
    port = int(sys.argv[2]) if len(sys.argv) > 2 else 465
    keys = tempfile.mkdtemp()
    cert, key = os.path.join(keys, "cert.pem"), os.path.join(keys, "key.pem")
    subprocess.run(["openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "30",
                    "-subj", "/CN=localhost", "-keyout", key, "-out", cert],
                   check=True, stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(cert, key)
    server = Server(("127.0.0.1", port), Handler)
    server.socket = context.wrap_socket(server.socket, server_side=True)
    server.folder = folder
    print("receiving mail for %s on 127.0.0.1:%d" % (folder, server.server_address[1]), flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
