#!/usr/bin/env python3
"""Stand-in for the app maker's content service (content-api.example and menu-config.example).

Serves the files of a data folder by request path over HTTPS, 404 for a missing one.
Usage: serve.py ADDRESS FOLDER CERT KEY
"""
import functools
import http.server
import ssl
import sys

address, folder, cert, key = sys.argv[1:]
server = http.server.ThreadingHTTPServer(
    (address, 443), functools.partial(http.server.SimpleHTTPRequestHandler, directory=folder))
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain(cert, key)
server.socket = context.wrap_socket(server.socket, server_side=True)
server.serve_forever()
