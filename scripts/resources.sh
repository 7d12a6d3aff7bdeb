#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes into the class folders, res for aapt), then links the
# app's resources with Debian's aapt: R classes for the app and every library, and resources.ap_,
# which Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
out=$(realpath -m "$1")
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aar"

unpack() { # aar, class folder
  local name; name=$(basename "$1" .aar)
  local dir="$out/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt 10 knows framework attributes up to API 29 and no bare <id name=".."/>
      { grep -rl --include='*.xml' -e '<id name=' -e 'android:lStar' "$dir/res" || true; } | xargs -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' || true
    fi
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}

res_args=(-S src/main/res)
packages=()
for aar in "$out"/aars/main/*.aar; do
  unpack "$aar" "$out/classes"
  dir="$out/aar/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in "$out"/aars/all/*.aar; do
  [ -f "$out/aars/main/$(basename "$aar")" ] || unpack "$aar" "$out/test-classes"
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"

# The sources as a tree of links, without the two given copies of generated R classes (aapt's R is
# built instead); javac and kotlinc compile from here.
rm -rf "$out/java-src" && cp -as "$root/src/main/java" "$out/java-src"
rm "$out/java-src/com/renvenix/ma/maapplicationfinalAmul/R.java" "$out/java-src/androidx/lifecycle/runtime/R.java"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.renvenix.ma.maapplicationfinalAmul
PROPS
