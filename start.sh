#!/bin/bash
# Starts the program: the backend replacement (stubs/server, at the app's base_url, data in
# target/server-data), then the app's launcher activity under Robolectric (src/test/.../Start.kt),
# which prints what the first screen shows and draws it to target/home.png.
cd "$(dirname "$0")"
mkdir -p target
python3 stubs/server/server.py --port 8360 --data target/server-data & server=$!
trap 'kill $server' EXIT
mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
