#!/usr/bin/env bash
# Run by Maven (generate-sources): stages the sources that are in the build, unpacks the AARs
# and compiles the resources with Debian's aapt into R classes and target/resources.ap_.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
cd "$root"
mkdir -p "$target"

# 1. src/main/java less the files that README.md lists as not yet in the build
#    (javac and kotlinc both compile this staged copy).
awk '/<!-- not-in-build:start -->/{f=1} /<!-- not-in-build:end -->/{f=0} f' README.md \
  | sed -nE 's/^- `([^`]+)`.*/\1/p' | sort -u > "$target/not-in-build.txt"
rm -rf "$target/staged-java"
mkdir -p "$target/staged-java"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort \
  | comm -23 - "$target/not-in-build.txt" | xargs -r cp -p --parents -t "$target/staged-java")

# 2. AARs: resources for aapt, classes.jar into target/classes.
mkdir -p "$target/classes" "$target/aar"
res_args=(-S src/main/res)
packages=(com.velreria.xcurrency.plus com.velreria.base.feature com.velreria.xtransfer.feature
  velreria.calculator.feature velreria.real.time.rates.feature velreria.setting velreria.setting.feature)
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

# kotlinc reads the AARs' classes from their classes.jar (see the pom's kotlin-classpath)
{ printf -- '-classpath '; for jar in "$target"/aar/*/classes.jar; do printf '%s:' "$jar"; done
  cat "$target/compile-classpath.txt"; } > "$target/kotlin.args"

for aar in "$target"/test-aar/*.aar; do
  [ -e "$aar" ] || continue
  unzip -qo "$aar" classes.jar -d "${aar%.aar}" && unzip -qo "${aar%.aar}/classes.jar" -d "$target/test-classes"
done

# 3. aapt: R for the app's package and every package whose R the code or a library reads.
mkdir -p "$target/generated-sources/r"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
python3 build/holders.py "$target/generated-sources/r"

# 4. Robolectric reads the compiled resources and the manifest from here.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.velreria.xcurrency
PROPS
