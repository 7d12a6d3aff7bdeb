#!/bin/sh
# Stands in for the servers' real certificates: makes a self-signed key for the stand-in
# server (stubs/server) naming every host in stubs/hosts, and a trust store holding it.
# Usage: stubs/keys.sh OUTDIR  ->  OUTDIR/server.p12, OUTDIR/truststore.p12 (password changeit)
set -e
out=${1:?usage: keys.sh OUTDIR}
here=$(cd "$(dirname "$0")" && pwd)
[ -f "$out/server.p12" ] && [ -f "$out/truststore.p12" ] && exit 0
mkdir -p "$out"
rm -f "$out/server.p12" "$out/truststore.p12" "$out/server.crt"
san=$(awk '!/^#/ && NF > 1 { for (i = 2; i <= NF; i++) printf "dns:%s,", $i }' "$here/hosts")ip:127.0.0.1
keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=dairy stand-in server" -ext "SAN=$san" \
  -storetype PKCS12 -keystore "$out/server.p12" -storepass changeit -keypass changeit
keytool -exportcert -alias server -keystore "$out/server.p12" -storepass changeit -file "$out/server.crt"
keytool -importcert -noprompt -alias server -file "$out/server.crt" \
  -storetype PKCS12 -keystore "$out/truststore.p12" -storepass changeit
rm -f "$out/server.crt"
