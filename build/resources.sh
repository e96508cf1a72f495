#!/usr/bin/env bash
# Unpacks the AARs, puts their classes beside ours, and makes R and the resources file with aapt.
set -e
t=target; mkdir -p $t/aar/x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=''; pkgs=''
for f in $t/aar/main/*.aar $t/aar/test/*.aar; do
  n=$(basename $f .aar); d=$t/aar/x/$n; [ -d $d ] && continue; mkdir -p $d; unzip -qo $f -d $d
  case $f in */main/*) out=$t/classes;; *) [ -e $t/aar/main/$n.aar ] && continue; out=$t/test-classes;; esac
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $out -x 'META-INF/*'
done
for d in $t/aar/x/*; do
  [ -e $t/aar/main/$(basename $d).aar ] || continue
  [ -d $d/res ] && { sed -i -E 's#<id name=#<item type="id" name=#g' $(find $d/res -name '*.xml' -path '*values*'); res="$res -S $d/res"; }
  p=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' $d/AndroidManifest.xml | head -1); pkgs="$pkgs:$p"
done
# The test assets go in too: the resources file is read only by Robolectric.
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets -A src/test/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.miritec.stuntbikerzombie\n' \
  $PWD/$t/resources.ap_ $PWD/src/main/AndroidManifest.xml > $t/test-classes/com/android/tools/test_config.properties
