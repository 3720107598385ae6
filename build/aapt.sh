#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each unpacked AAR's classes where javac and
# kotlinc see them, then runs Debian's aapt over the app's and the AARs' resources to make R and
# the resource package that Robolectric loads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=${1:-$base/target}
mkdir -p "$t/classes" "$t/generated-sources/r" "$t/aar-res" "$t/aar"
for f in "$t"/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  [ -d "$t/aar/$n" ] || unzip -qo "$f" -d "$t/aar/$n"
done
resargs=()
pkgs=()
for d in "$t"/aar/*/; do
  name=$(basename "$d")
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes" -x 'META-INF/*' 2>/dev/null; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 1 does not know <id name=.../>: rewrite those tags as <item type="id" .../>
    rm -rf "$t/aar-res/$name"; cp -r "$d/res" "$t/aar-res/$name"
    { grep -rl '<id name=' "$t/aar-res/$name" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
    resargs+=(-S "$t/aar-res/$name")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resargs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
