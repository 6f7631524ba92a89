#!/bin/sh
# Unpacks the AARs that Maven copied to <target>/aars: their classes go onto the class path (<target>/classes),
# their res/ to Debian's aapt, which makes R.java (the app's and the libraries') and the resource package that
# Robolectric loads through com/android/tools/test_config.properties.
# Usage: build/aapt.sh <target> <framework-res.apk> <package>
set -e
target=$1
framework=$2
pkg=$3
gen=$target/generated-sources/r
mkdir -p "$target/aar" "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res_args=""
extra=""
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar" classes.jar res AndroidManifest.xml)
  fi
  if [ -f "$dir/classes.jar" ] && [ ! -f "$target/classes/.aar-$name" ]; then
    (cd "$target/classes" && jar xf "$dir/classes.jar" && rm -rf META-INF && touch ".aar-$name")
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args="$res_args -S $dir/res"
    extra="$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${extra#:}" -J "$gen" \
  -M src/main/AndroidManifest.xml -S src/main/res $res_args -I "$framework" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS
