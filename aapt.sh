#!/bin/sh
# Unpacks each .aar's classes into target/classes, then makes R and the resources apk with aapt.
set -e
cd target
rm -rf aar gen && mkdir -p aar gen classes
res="" packages=""
for f in dependency/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
  [ ! -d "$d/res" ] || res="$res -S $d/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $res --auto-add-overlay \
  --extra-packages "${packages#:}" -I /usr/share/android-framework-res/framework-res.apk -F statusdownload.apk
javac -Xlint:-options -source 8 -target 8 -d classes $(find gen -name '*.java')
