#!/usr/bin/env bash
# generate-sources step: copies src/main/java less build/excludes.txt into target/src-main,
# unpacks the AARs' classes into target/classes and runs aapt over the app's and the AARs'
# resources, writing R classes to target/generated-sources/r and target/resources.ap_.
set -euo pipefail
T=target
rm -rf $T/src-main $T/generated-sources/r && mkdir -p $T/src-main $T/generated-sources/r $T/classes $T/aar-x
args=()
while IFS= read -r p; do
  case "$p" in ''|'#'*) continue;; esac
  args+=(--exclude "./${p%/}")
done < build/excludes.txt
(cd src/main/java && tar cf - "${args[@]}" .) | (cd $T/src-main && tar xf -)
res=(-S src/main/res); pkgs=com.facebook.android
for aar in $T/aars/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' {} + 2>/dev/null || true
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$pkgs"
