#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after dependency:copy-dependencies has put
# every AAR into target/aars/main (compile/runtime scope) and target/aars/test (test-only).
#  1. unzips each AAR into target/aars/<scope>/<name>/ and its classes.jar (+ libs/*.jar) into
#     target/classes (main) or target/test-classes (test-only)
#  2. takes the framework resources from Debian's framework-res.apk (API 29): android:lStar, which
#     androidx.core >= 1.7 uses and API 29 lacks, is stripped from the AARs' resources
#  3. runs Debian's aapt on src/main/res + every AAR's res (overlays, --auto-add-overlay):
#     target/android/resources.apk and R.txt; tools/gen_r.py then writes R.java for the app
#     package and, from each AAR's R.txt, for each AAR package (into target/generated-sources/r)
#  4. writes Robolectric's com/android/tools/test_config.properties into target/test-classes
set -euo pipefail
BASEDIR=$1; BUILD=$2; ANDROID_ALL=$3; APP_PACKAGE=$4
OUT=$BUILD/android; GEN=$BUILD/generated-sources/r
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
mkdir -p "$OUT" "$GEN" "$BUILD/classes" "$BUILD/test-classes/com/android/tools"
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt" >&2; exit 1; }

# 1. AARs
unz() { local rc=0; unzip -qo "$@" || rc=$?; [ $rc -eq 0 ] || [ $rc -eq 1 ] || [ $rc -eq 11 ]; }   # 1 = warnings only (an empty jar), 11 = some pattern matched nothing
explode() { # scope-dir classes-dest
  local aar d jar
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    d=${aar%.aar}
    if [ ! -d "$d" ] || [ "$aar" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      unz "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null
      # aapt2-only syntax -> aapt (v1):
      #  <id name="x"/>                      -> <item type="id" name="x"/>
      #  <attr format="f" name="android:a"/> -> <attr name="android:a"/>  (aapt: "already defined")
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's#<id ([^>]*)/>#<item type="id" \1/>#g' -e 's#<id ([^>]*)></id>#<item type="id" \1/>#g' \
          -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
          -e 's#<attr (name="android:[^"]*") format="[^"]*"#<attr \1#g' -e '/<attr name="android:lStar"/d' \
          -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
        find "$d/res" -name '*.xml' -exec sed -i -E -e 's# android:lStar="[^"]*"##g' {} +
        #  <macro name="m">v</macro> (aapt2 only) -> dropped, each @macro/m replaced by v
        python3 "$BASEDIR/tools/expand_macros.py" "$d/res"
        #  forward @id/ references (aapt2 only) -> @+id/; API 30+ folders (Debian's framework is API 29) -> dropped
        find "$d/res" -path '*/values*' -prune -o -name '*.xml' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
        find "$d/res" -mindepth 1 -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +
      fi
      for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unz "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 2>/dev/null; fi
      done
      touch "$d/.done"
    fi
  done
}
explode "$BUILD/aars/main" "$BUILD/classes"
explode "$BUILD/aars/test" "$BUILD/test-classes"

# 2. framework resources (SDK 35) in a layout Debian's aapt (Android 10) can read
FW=/usr/share/android-framework-res/framework-res.apk

# 3. aapt: resources.apk + R.txt; then R.java for the app and for each AAR package (from its R.txt)
RES_MAIN=$BASEDIR/src/main/res
NAV=$(ls "$RES_MAIN"/navigation/*.xml 2>/dev/null || true)
if [ -n "$NAV" ]; then  # aapt 1 knows no res/navigation: the graphs go in as xml, and R names them under navigation too
  RES_MAIN=$OUT/res-main; rm -rf "$RES_MAIN"; cp -r "$BASEDIR/src/main/res" "$RES_MAIN"
  mkdir -p "$RES_MAIN/xml"; mv "$RES_MAIN"/navigation/*.xml "$RES_MAIN/xml/"; rm -rf "$RES_MAIN/navigation"
fi
RES_ARGS=(-S "$RES_MAIN")
LIBS=()
for d in "$BUILD"/aars/main/*/ "$BUILD"/aars/test/*/; do
  [ -d "$d" ] || continue
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then RES_ARGS+=(-S "${d}res"); fi
  if [ -s "${d}R.txt" ] && [ -f "${d}AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ]; then LIBS+=("$p=${d}R.txt"); fi
  fi
done
rm -rf "$OUT/aapt-r"; mkdir -p "$OUT/aapt-r"
ASSET_ARGS=(); [ -d "$BASEDIR/src/main/assets" ] && ASSET_ARGS=(-A "$BASEDIR/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FW" \
  -J "$OUT/aapt-r" --output-text-symbols "$OUT" \
  -F "$OUT/resources.apk"
for f in $NAV; do n=$(basename "$f" .xml); l=$(grep "^int xml $n " "$OUT/R.txt"); echo "${l/int xml/int navigation}" >> "$OUT/R.txt"; done
rm -rf "$GEN"; mkdir -p "$GEN"
python3 "$BASEDIR/tools/gen_r.py" "$OUT/R.txt" "$APP_PACKAGE" "$GEN" "${LIBS[@]}"
# the app's R again under each package that the code takes R from (tools/r-packages.txt)
APP_R=$GEN/${APP_PACKAGE//.//}/R.java
grep -v '^#' "$BASEDIR/tools/r-packages.txt" | while read -r p; do
  [ -n "$p" ] || continue
  mkdir -p "$GEN/${p//.//}"
  sed "s/^package $APP_PACKAGE;/package $p;/" "$APP_R" > "$GEN/${p//.//}/R.java"
done
echo "aapt: $(( ${#RES_ARGS[@]} / 2 )) res dirs; R for $APP_PACKAGE + ${#LIBS[@]} AARs; $OUT/resources.apk"

# 4. Robolectric configuration (what AGP writes for unit tests)
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.apk
android_custom_package=$APP_PACKAGE
PROPS
