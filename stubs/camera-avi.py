#!/usr/bin/env python3
"""Stand-in for a camera (the capture device that PanelCamera plays through JMF), which is not
available here. It writes an uncompressed AVI (24-bit 'DIB ' frames, 320x240, 10 frames at
5 fps) of a plain picture: a coloured rectangle, with a band along the top that grows with the
frame number. JMF's pure-Java player plays it from a file: Media Locator and FrameGrabbingControl
grabs its frames, so its Media Locator (file:/absolute/path.avi) is what a camera is set to in
Configurações.
Usage: python3 stubs/camera-avi.py /tmp/camera1.avi
"""
import struct
import sys

W, H, FRAMES, FPS = 320, 240, 10, 5
SIZE = W * H * 3  # rows of 960 bytes, already a multiple of 4


def chunk(fourcc, data):
    return fourcc + struct.pack('<I', len(data)) + data + (b'\0' if len(data) % 2 else b'')


def lst(kind, data):
    return chunk(b'LIST', kind + data)


def frame(n):
    rows = []
    for y in range(H - 1, -1, -1):  # a DIB is stored bottom-up, pixels as B, G, R
        if y < 20:
            band = W * (n + 1) // FRAMES
            row = b'\xff\xff\xff' * band + b'\x40\x40\x40' * (W - band)
        elif 60 <= y < 200:
            row = b'\x80\x80\x80' * 60 + b'\x20\x60\xe0' * 200 + b'\x80\x80\x80' * 60
        else:
            row = b'\x80\x80\x80' * W
        rows.append(row)
    return b''.join(rows)


avih = struct.pack('<14I', 1000000 // FPS, SIZE * FPS, 0, 0x10, FRAMES, 0, 1, SIZE, W, H, 0, 0, 0, 0)
strh = b'vids' + b'DIB ' + struct.pack('<IHHIIIIIIiI4h', 0, 0, 0, 0, 1, FPS, 0, FRAMES, SIZE, -1, 0, 0, 0, W, H)
strf = struct.pack('<IiiHHIIiiII', 40, W, H, 1, 24, 0, SIZE, 0, 0, 0, 0)
hdrl = lst(b'hdrl', chunk(b'avih', avih) + lst(b'strl', chunk(b'strh', strh) + chunk(b'strf', strf)))
movi = lst(b'movi', b''.join(chunk(b'00db', frame(n)) for n in range(FRAMES)))
# index: offsets from the 'movi' fourcc, each chunk with its 8-byte header
idx1 = chunk(b'idx1', b''.join(struct.pack('<4sIII', b'00db', 0x10, 4 + n * (SIZE + 8), SIZE) for n in range(FRAMES)))
with open(sys.argv[1], 'wb') as f:
    f.write(chunk(b'RIFF', b'AVI ' + hdrl + movi + idx1))
