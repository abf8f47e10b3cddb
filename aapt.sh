#!/bin/bash
# Android resources for a Maven build. Run by exec-maven-plugin at generate-sources, after
# maven-dependency-plugin (initialize) copied every AAR of the test class path to target/aar/*.aar.
# Needs Debian's aapt + android-framework-res (apt-get install -y aapt android-framework-res) and unzip.
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "aapt.sh: run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
T=target; A=$T/aar; R=$T/generated-sources/r
rm -rf "$R" $A/*/; mkdir -p "$R" $T/classes
res=(); pkgs=(com.special.ResideMenu com.androidadvance.topsnackbar)
for aar in $A/*.aar; do
  d=${aar%.aar}; mkdir -p "$d"
  unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml R.txt -d "$d" 2>/dev/null || true
  # the AAR's classes onto the class path: target/classes is on both the compile and the test class path
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  # an R class for every library that has resources (its classes read <its package>.R)
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
# app res first (it wins), library res as overlays; R.java for the app package, every library package
# and the replacements in stubs/app that read their own R
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I $FW "${assets[@]}" \
  -J "$R" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
