#!/bin/bash
# Stand-in XMPP server for the app's chat: starts Debian's Prosody (/usr/bin/prosody) with
# prosody.cfg.lua beside this script, in the background, waits for c2s on 127.0.0.1:5222 and
# registers the users given as "jid password" lines on stdin (or in the file named as $1).
# Files go to $PROSODY_DIR (default /tmp/omni-prosody). Stop it: kill "$(cat $PROSODY_DIR/prosody.pid)".
set -e
here="$(cd "$(dirname "$0")" && pwd)"
export PROSODY_DIR="${PROSODY_DIR:-/tmp/omni-prosody}"
cfg="$here/prosody.cfg.lua"
mkdir -p "$PROSODY_DIR/data" "$PROSODY_DIR/certs"

port_open() { (exec 3<>/dev/tcp/127.0.0.1/5222) 2>/dev/null; }

pid="$(cat "$PROSODY_DIR/prosody.pid" 2>/dev/null || true)"
if port_open && ! { [ -n "$pid" ] && kill -0 "$pid" 2>/dev/null; }; then
    echo "port 5222 is taken by a server not started from $PROSODY_DIR" >&2
    exit 1
fi
if ! port_open; then
    setsid prosody --config "$cfg" >"$PROSODY_DIR/stdout.log" 2>&1 < /dev/null &
    for _ in $(seq 1 100); do
        port_open && break
        sleep 0.1
    done
    port_open || { echo "prosody did not open port 5222, see $PROSODY_DIR" >&2; exit 1; }
fi

input="${1:-/dev/stdin}"
if [ "$input" != /dev/stdin ] || [ ! -t 0 ]; then
    while read -r jid password _; do
        [ -z "$jid" ] && continue
        case "$jid" in \#*) continue ;; *@*) ;; *) jid="$jid@localhost" ;; esac
        prosodyctl --config "$cfg" register "${jid%@*}" "${jid#*@}" "$password" >/dev/null
    done < "$input"
fi
echo "prosody running on 127.0.0.1:5222 (pid $(cat "$PROSODY_DIR/prosody.pid" 2>/dev/null))"
