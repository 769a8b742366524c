#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources:  sources.sh BASEDIR OUT_DIR
# Copies src/main/java and stubs/android into OUT_DIR, less the files that build-tools/excluded.txt names
# (paths under src/main/java, one a line, '#' starts a comment). Both kotlinc and javac compile OUT_DIR.
set -euo pipefail
BASE=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
[ -d "$BASE/stubs/android" ] && cp -r "$BASE/stubs/android/." "$OUT/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASE/build-tools/excluded.txt" | while read -r f; do
  rm -f "$OUT/$f"
done
