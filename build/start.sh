#!/bin/bash
# The start: builds, starts the stand-in server (in the app's JVM) and Prosody, then runs the app
# under Robolectric from its launcher, reading actions from standard input (stubs/launcher).
set -e
cd "$(dirname "$0")/.."
mvn -q -B -ntp test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test >&2 < /dev/null
if [ -x stubs/prosody/run.sh ]; then
    python3 -c 'import json; [print(u["JabberId"], u["JabberPassword"]) for u in json.load(open("stubs/omni-server/data/seed.json"))["Users"]]' \
        | bash stubs/prosody/run.sh >&2 || echo "(Prosody not started: chat stays offline)" >&2
fi
exec java --add-opens=java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Dfile.encoding=UTF-8 -Djdk.net.hosts.file=stubs/livechat-cdn/hosts \
    -Djavax.net.ssl.trustStore=stubs/livechat-cdn/cdn.p12 -Djavax.net.ssl.trustStorePassword=livechat -cp target/test-classes:target/classes:target/flavour-${FLAVOUR:-customer}:$(cat target/cp.txt) launcher.AppStart
