#!/usr/bin/env bash
# Build step for the Android parts that Maven can't do itself (run by exec-maven-plugin):
# unpacks each AAR's classes onto the class path and its res/ for aapt, links the app's res
# over them with Debian's aapt, generates R for the app and for each library package, and
# tells Robolectric where the manifest and the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PKG=com.tordato.countryradios
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # aar, class output dir
  local name dir
  name=$(basename "$1" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$1" -d "$dir" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null
  done
  return 0
}
for aar in "$T"/aars/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aars/all/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

# aapt 1 knows neither the <id name/> shorthand nor android:lStar (API 31): patch them locally,
# keeping the styleable field ColorStateListItem_android_lStar that core's classes read.
find "$T/aar" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
  s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
  s{android:lStar}{android_lStar}g'

res_args=(-S src/main/res)
for dir in "$T"/aar/*/; do [ -d "$dir/res" ] && res_args+=(-S "$dir/res"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --output-text-symbols "$T" -F "$T/app-resources.ap_"

python3 tools/library-r.py "$T/R.txt" "$T/generated-sources/r" "$T"/aar/*/

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app-resources.ap_
android_custom_package=$PKG
PROPS
