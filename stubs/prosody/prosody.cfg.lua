-- Stand-in XMPP server for the app's chat: Debian's Prosody 0.12 run locally by run.sh.
-- Plain c2s on 127.0.0.1:5222 without TLS, accounts stored in plain text, rooms on
-- conference.localhost with message archiving (history on join).
-- Data, pid and log files go to $PROSODY_DIR (default /tmp/omni-prosody).

local dir = ENV_PROSODY_DIR or "/tmp/omni-prosody"

run_as_root = true
data_path = dir .. "/data"
pidfile = dir .. "/prosody.pid"
certificates = dir .. "/certs"
log = { info = dir .. "/prosody.log"; error = dir .. "/prosody.err" }

interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
c2s_interfaces = { "127.0.0.1" }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
s2s_require_encryption = false

authentication = "internal_plain"
storage = "internal"
allow_registration = false

modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "posix" }
modules_disabled = { "s2s"; "tls" }

VirtualHost "localhost"

Component "conference.localhost" "muc"
    modules_enabled = { "muc_mam" }
    muc_room_locking = false
    muc_room_default_persistent = true
    muc_room_default_history_length = 50
    max_history_messages = 50
