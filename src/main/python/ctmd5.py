"""Changes a media file's MD5 while it still plays (run by Chaquopy from MD5ChangeActivity and
DownloadVideoDialog: change_the_md5(path, True)).

The file gets one more top-level box at its end, a "free" box, which MP4/MOV readers skip; other
formats read up to their own end and leave the trailing bytes alone. So the bytes, and with them the
MD5, change and the media is untouched.
"""
import hashlib
import os
import struct


def change_the_md5(path, flag):
    """Appends a free box to the file at path, in place, and returns the file's new MD5 (hex).

    flag true: the box holds random bytes, so each change gives another MD5; false: zero bytes.
    """
    payload = os.urandom(16) if flag else bytes(16)
    with open(path, "ab") as f:
        f.write(struct.pack(">I4s", 8 + len(payload), b"free") + payload)
    md5 = hashlib.md5()
    with open(path, "rb") as f:
        for chunk in iter(lambda: f.read(1 << 20), b""):
            md5.update(chunk)
    return md5.hexdigest()
