#!/usr/bin/env bash
# Run by the Maven build (generate-sources): unpacks the AARs, puts their classes into target/classes,
# has Debian's aapt write R for the app, its library and each AAR package, and writes the
# test_config.properties through which Robolectric finds the app's resources, manifest and assets.
set -e
T="$1"
mkdir -p "$T/classes/com/android/tools" "$T/generated-sources/r"
S=''; P='com.app.itssky.mylibrary'
for a in "$T"/aars/*.aar; do
  d="${a%.aar}"; mkdir -p "$d"; (cd "$d" && jar xf "$a")
  (cd "$T/classes" && jar xf "$d/classes.jar")
  if [ -d "$d/res" ]; then
    S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
rm -rf "$T/classes/META-INF"
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res $S --extra-packages "$P" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F "$T/res.ap_"
# The project has its own Manifest.java.
rm -f "$T/generated-sources/r/com/zennolia/tiyu/jzcp/Manifest.java"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.zennolia.tiyu.jzcp\n' \
  "$T/res.ap_" "$PWD/src/main/AndroidManifest.xml" "$PWD/src/main/assets" > "$T/classes/com/android/tools/test_config.properties"
