#!/usr/bin/env bash
# Turns the AAR files that Maven resolved into something javac, Robolectric and aapt can use.
#  1. unzips each AAR (listed, in Maven's dependency order, by maven-dependency-plugin:build-classpath)
#     under target/aar/{main,test}/
#  2. unzips their classes.jar (and libs/*.jar) into target/classes (main) / target/test-classes (test),
#     which Maven puts on the compile and test class paths
#  3. runs aapt v1 over src/main/res + every compile/runtime AAR's res/:
#       R.java for the app package and for every AAR package (--extra-packages) -> target/generated-sources/r
#       the binary resource apk that Robolectric loads (android_resource_apk)   -> target/resources.ap_
# Everything it writes is rebuilt from scratch on each run, so a changed dependency leaves nothing stale.
# Usage: aapt-package.sh <project basedir> <build dir (target)> <local repository> [res-exclude regex]
#   res-exclude: AARs whose repository path (e.g. androidx/core/core/1.3.0/core-1.3.0.aar) matches this
#   bash regex give their classes but not their res/ (e.g. '^androidx/' when androidx AARs sit beside
#   the support library: their attrs clash with it, "already defined with incompatible format").
# Needs Debian's packages `aapt` (v1) and `android-framework-res`:
#   apt-get install -y aapt android-framework-res
set -euo pipefail

BASE=$1
OUT=$2
REPO=$3
RES_EXCLUDE=${4:-}
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip <zip> into <dir> with the JDK's jar tool (no unzip binary needed)
extract() { mkdir -p "$2" && (cd "$2" && "$JAR" xf "$1"); }

# 1 + 2: AARs -> folders; their classes -> the class output folders (emptied first: nothing stale).
# The lists keep Maven's dependency order (direct dependencies first, in POM order). Classes are unzipped
# last-to-first so that, as on a class path, the first AAR wins a clash; for res/ the first -S wins.
rm -rf "$OUT/aar"
res_args=(-S "$BASE/src/main/res")    # the first -S wins: app resources override library ones
packages=()
for scope in main test; do
  [ "$scope" = main ] && classes=$OUT/classes || classes=$OUT/test-classes
  rm -rf "$classes" && mkdir -p "$classes"
  list=$OUT/aar-$scope.classpath            # written by dependency:build-classpath, ':'-separated
  [ -s "$list" ] || continue
  IFS=: read -r -a aars < "$list" || true   # the list has no final newline
  dirs=()
  no_res=()
  for aar in "${aars[@]}"; do
    rel=${aar#"$REPO"/}                        # groupId/path/artifactId/version/artifactId-version.aar
    dir=$OUT/aar/$scope/${rel%.aar}
    extract "$aar" "$dir"
    dirs+=("$dir")
    if [ -n "$RES_EXCLUDE" ] && [[ $rel =~ $RES_EXCLUDE ]]; then no_res+=("$dir"); fi
  done
  for (( i=${#dirs[@]}-1; i>=0; i-- )); do
    for jar in "${dirs[$i]}"/classes.jar "${dirs[$i]}"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$classes"; fi
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
  [ "$scope" = main ] || continue
  for dir in "${dirs[@]}"; do                # 3a: resources of the compile/runtime AARs
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" 2>/dev/null | head -n1)
    [ -n "$pkg" ] && packages+=("$pkg")
    [[ " ${no_res[*]-} " == *" $dir "* ]] && continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  done
done

# 3b: aapt
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
extra=()
[ ${#packages[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")

rm -rf "$GEN" && mkdir -p "$GEN"
"$AAPT" package -f -m \
  --auto-add-overlay \
  --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  -J "$GEN" \
  "${extra[@]}" \
  -F "$APK"
echo "aapt: $((${#res_args[@]} / 2)) res folders, ${#packages[@]} library packages -> $APK"
