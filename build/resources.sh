#!/bin/sh
# Unpacks the AAR libraries, puts their classes on the class path and links all resources with aapt.
# $1: the build directory (target by default).
set -e
t=${1:-target}; mkdir -p "$t"; t=$(cd "$t" && pwd)
rm -rf $t/aar && mkdir -p $t/aar $t/classes $t/generated-sources/r
res=""; pkgs=""
for f in $t/aars/*.aar; do
  d=$t/aar/$(basename "$f" .aar); mkdir -p "$d"; (cd "$d" && unzip -q -o "$f")
  (cd $t/classes && unzip -q -o "$d/classes.jar" -x 'META-INF/*' && { unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' 2>/dev/null || true; })
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd $t/classes && unzip -q -o "$j" -x 'META-INF/*'); done
  if [ -d "$d/res" ]; then
    # aapt (v1) reads neither <id/> tags nor a format given again for an android: attribute.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's|<id name=|<item type="id" name=|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    # nor an id that a layout names before it declares it.
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res="$res -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    # androidx.cardview.R stands in src with its own numbers (pinned in res/values/public.xml).
    [ "$p" = androidx.cardview ] || pkgs="$pkgs:$p"
  fi
done
# The other R classes that the sources import, from the app's own resources.
pkgs="$pkgs:com.chaozh.iReader.ChatStory:com.torbedor.iReader.search:com.torbedor.read.common:com.torbedor.read.storytube:com.ralnevan.applog:com.facebook"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  $([ -d src/main/assets ] && echo -A src/main/assets) -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
  -J $t/generated-sources/r -F $t/resources.ap_
# Robolectric reads the manifest and the linked resources through this file.
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.torbedor.read
P
