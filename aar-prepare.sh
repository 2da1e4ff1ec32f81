#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) from the project directory, with the build folder.
#  1. unpacks every AAR listed (in Maven's class path order) by dependency:build-classpath
#  2. puts each AAR's classes.jar (and libs/*.jar) content on the class path:
#     compile-scope AARs -> classes, test-only AARs -> test-classes
#  3. runs aapt (v1, Debian) once: resources apk + R.java for the app, its modules and every library package
set -euo pipefail

command -v aapt >/dev/null && command -v unzip >/dev/null ||
  { echo "aar-prepare: needs Debian packages: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

T=${1:-target}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
APP_RES=src/main/res
APP_ASSETS=src/main/assets
# the app's modules read the one set of resources through their own R classes
MODULES="com.ixberia.android_base_lib com.ixberia.navigation_bottom com.ixberia.parser.android com.ixberia.rgc.android"

# a rerun without 'mvn clean' first removes the library classes the previous run extracted
if [ -f "$T/aar/entries.lst" ]; then
  for d in "$T/classes" "$T/test-classes"; do
    [ -d "$d" ] && grep -v '/$' "$T/aar/entries.lst" | (cd "$d" && xargs -r -d '\n' rm -f --)
  done
fi
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

list() { { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }  # file has no final newline
compile_aars=$(list "$T/aars-compile.txt")

res_args=()
pkgs=($MODULES)
n=0
while read -r aar; do
  n=$((n + 1))
  dir="$T/aar/$(printf '%03d' "$n")-$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  out="$T/test-classes"
  if grep -qxF "$aar" <<< "$compile_aars"; then out="$T/classes"; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # -n: never overwrite, so the first AAR in class path order wins, as on a real class path
    [ -f "$jar" ] || continue
    unzip -qq -n "$jar" -d "$out"
    unzip -Z1 "$jar" >> "$T/aar/entries.lst" || true   # empty jars make unzip -Z1 fail
  done
  # library resources: higher priority first (Maven order = dependents before their dependencies)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  # the library's own R class is needed if its R.txt is not empty
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done < <(list "$T/aars-test.txt")

# aapt v1 rejects "@id/x" when "@+id/x" comes later (AAPT2 accepts it): declare every app id up front
mkdir -p "$T/generated-res/values"
{ echo '<resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$APP_RES" || true; } | sort -u | sed 's#@+id/\(.*\)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$T/generated-res/values/ids.xml"

dups=$(grep '\.class$' "$T/aar/entries.lst" | sort | uniq -d || true)
if [ -n "$dups" ]; then
  echo "WARNING: $(wc -l <<< "$dups") classes are in more than one AAR (first one kept), e.g.:"; head -5 <<< "$dups"
fi

assets=()
[ -d "$APP_ASSETS" ] && assets=(-A "$APP_ASSETS")

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  -S "$APP_RES" -S "$T/generated-res" "${res_args[@]}" \
  "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$T/generated-sources/r" \
  --output-text-symbols "$T" \
  --extra-packages "$extra" \
  -F "$T/resources.ap_"

echo "aar-prepare: $n AARs, $(( ${#res_args[@]} / 2 )) with resources, R classes for app + ${#pkgs[@]} packages"
