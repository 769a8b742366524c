#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources:  aapt.sh BASEDIR BUILD_DIR APP_PACKAGE R_PACKAGES
# Inputs : BUILD_DIR/aar-compile.txt, BUILD_DIR/aar-test.txt  (AAR paths in Maven class-path order,
#          written by maven-dependency-plugin:build-classpath at initialize)
# Outputs: AAR classes      -> BUILD_DIR/classes (compile/runtime scope), BUILD_DIR/test-classes (test only)
#          R.java           -> BUILD_DIR/generated-sources/aapt (app package, R_PACKAGES, every AAR package with res),
#                              and R2.java (ButterKnife's copy of R) beside each own R
#          resources.ap_    -> BUILD_DIR/aapt/resources.ap_
#          Robolectric cfg  -> BUILD_DIR/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3; OWN_PKGS=${4:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "aapt.sh: needs Debian's aapt and $FRAMEWORK: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
AARS="$OUT/aar"; GEN="$OUT/generated-sources/aapt"; APDIR="$OUT/aapt"; CFG="$OUT/test-classes/com/android/tools"

# Skip when nothing that feeds this step changed since the last run
STAMP=$( { cat "$0" "$(dirname "$0")/jetify.py" "$OUT/aar-compile.txt" "$OUT/aar-test.txt"; echo "$APP_PKG $OWN_PKGS";
           find "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/res" "$BASE/src/main/assets" \
                -type f -printf '%p %s %T@\n' 2>/dev/null | sort || true; } | md5sum | cut -d' ' -f1)
if [ "$(cat "$APDIR/stamp" 2>/dev/null)" = "$STAMP" ] && [ -f "$OUT/classes/.aar-stamp" ] \
   && [ -f "$CFG/test_config.properties" ]; then
  echo "aapt.sh: up to date"; exit 0
fi
rm -rf "$AARS" "$GEN" "$APDIR"
mkdir -p "$AARS" "$GEN" "$APDIR" "$OUT/classes" "$CFG"

if command -v unzip >/dev/null; then x() { unzip -qo "$1" -d "$2"; }; else x() { (cd "$2" && jar xf "$1"); }; fi
split() { tr ':' '\n' < "$1" | sed '/^$/d'; }   # build-classpath writes path:path:...
mapfile -t MAIN < <(split "$OUT/aar-compile.txt")
mapfile -t ALL  < <(split "$OUT/aar-test.txt")

RES_ARGS=(); PKGS=()
unpack() {  # $1 = .aar path, $2 = directory that receives its classes
  local dir="$AARS/$(basename "$(dirname "$(dirname "$(dirname "$1")")")")-$(basename "$1" .aar)" jar pkg
  mkdir -p "$dir"; x "$1" "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do [ -f "$jar" ] && x "$jar" "$2"; done
  rm -f "$2/META-INF/MANIFEST.MF"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt (v1) rejects three aapt2-isms found in AAR resources:
    # <id name=".."/>, a format= on an android: attr, and a forward "@id/x" to an id declared further down
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' \
      -e 's#(<attr[^>]*) format="[^"]*"([^>]*name="android:)#\1\2#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
  return 0
}
for a in "${MAIN[@]}"; do unpack "$a" "$OUT/classes"; done
for a in "${ALL[@]}"; do
  case " ${MAIN[*]} " in *" $a "*) ;; *) unpack "$a" "$OUT/test-classes" ;; esac
done
# AARs built against the old support library name its classes; the app uses their AndroidX names
python3 "$(dirname "$0")/jetify.py" "$OUT/classes"

APP_RES=(); [ -d "$BASE/src/main/res" ] && APP_RES=(-S "$BASE/src/main/res")
ASSETS=();  [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
EXTRA=$(IFS=:; echo "${OWN_PKGS}${PKGS[*]:+:}${PKGS[*]:-}" | tr ' ' ':')

# App res first: the first -S wins; --auto-add-overlay lets later (library) dirs add new names.
# R fields come out "static final" (no --non-constant-id): javac needs constants for `case R.id.x:`.
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${APP_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$APDIR/resources.ap_"
{ set +x; } 2>/dev/null

# ButterKnife's R2: the same constants under another class name, for the app's own packages
for p in $APP_PKG ${OWN_PKGS//:/ }; do
  r="$GEN/${p//.//}/R.java"
  [ -f "$r" ] && sed -e 's/public final class R {/public final class R2 {/' "$r" > "${r%R.java}R2.java"
done

cat > "$CFG/test_config.properties" <<CFGEOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APDIR/resources.ap_
android_custom_package=$APP_PKG
CFGEOF
echo "$STAMP" | tee "$APDIR/stamp" > "$OUT/classes/.aar-stamp"
