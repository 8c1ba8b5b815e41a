#!/bin/sh
# Unpacks the AndroidX AARs onto the class path and has aapt make R and the resource package
# that Robolectric reads. Called by the pom in generate-sources; $1 is R's package.
set -e
T=target; mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
RES=""; PKGS=""
for a in $T/aar/*.aar; do
  d=$T/aar/$(basename $a .aar)
  if [ ! -d $d ]; then
    mkdir -p $d && unzip -qo $a -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes; rm -rf $T/classes/META-INF
    find $d/res -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} + 2>/dev/null || true
  fi
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    PKGS="$PKGS:$p"
  fi
done
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res $RES ${PKGS:+--extra-packages ${PKGS#:}} $ASSETS \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
B=$(pwd)
{ echo "android_resource_apk=$B/$T/resources.ap_"
  echo "android_merged_manifest=$B/src/main/AndroidManifest.xml"
  echo "android_custom_package=$1"
  if [ -d src/main/assets ]; then echo "android_merged_assets=$B/src/main/assets"; fi
} > $T/test-classes/com/android/tools/test_config.properties
