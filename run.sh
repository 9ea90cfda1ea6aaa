#!/usr/bin/env bash
# Starts the app in Robolectric, its host here, against the API stand-in, and prints what the
# screen shows: bash run.sh [Splash|Login|Main]
set -euo pipefail
cd "$(dirname "$0")"
screen=${1:-Splash}
port=${API_PORT:-8089}
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
java stubs/api/ApiServer.java "$port" &
api=$!
trap 'kill $api' EXIT
for _ in $(seq 100); do (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break; sleep 0.2; done
java -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" \
    -Dapi.base.url="http://127.0.0.1:$port/" -Drun.screen="$screen" \
    -Drobolectric.usePreinstrumentedJars=false org.junit.runner.JUnitCore com.ixrinia.app.AppLauncher
