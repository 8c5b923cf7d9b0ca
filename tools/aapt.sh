#!/usr/bin/env bash
# Android resources without the SDK. Runs in generate-sources (see pom.xml), after
# maven-dependency-plugin wrote every AAR dependency (resolution order) to target/aars.txt:
#  1. AARs -> target/aars/<artifact>-<version>/; their classes.jar (+ libs/*.jar) -> target/classes
#  2. res/ (the app's and the AARs') is written for aapt2 and API 34/35: rewrite a copy so that
#     Debian's aapt (v1) with framework-res (API 29) accepts it
#  3. aapt -> target/resources.ap_ (binary resources for Robolectric) + the app's R.java;
#     each AAR package gets an R whose inner classes extend the app's (same ids, tiny source)
#  4. target/test-classes/com/android/tools/test_config.properties tells Robolectric where they are
set -euo pipefail
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $FW ]; then
  SUDO=$([ "$(id -u)" = 0 ] || echo sudo)
  $SUDO apt-get update -qq
  $SUDO env DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip
fi
T=$PWD/target A=$PWD/target/aars GEN=$PWD/target/generated-sources/r
rm -rf $A $GEN $T/app-res; mkdir -p $A $GEN $T/classes $T/compat-res/values $T/test-classes/com/android/tools
cp -r src/main/res $T/app-res

# 1. unpack
IFS=: read -ra AARS < $T/aars.txt || true   # (file has no trailing newline)
for f in "${AARS[@]}"; do unzip -qo "$f" -d $A/$(basename "$f" .aar); done
for j in $A/*/classes.jar $A/*/libs/*.jar; do
  [ ! -f "$j" ] || unzip -qo "$j" -d $T/classes || [ $? -eq 1 ]   # 1 = warning (an empty classes.jar)
done

# 2. aapt2 -> aapt1 (perl-base is on every Debian)
find $T/app-res $A/*/res -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -r {} +  # API 30+
find $T/app-res $A/*/res -name '*.xml' > $T/resfiles.txt
aapt dump resources $FW | perl -ne 'print "$1\n" if m{spec resource 0x01\w+ android:attr/(\w+)}' > $T/fw-attrs.txt
xargs perl -ne 'print "$1\t$2\n" while m{<macro name="([^"]+)">([^<]*)</macro>}g' < $T/resfiles.txt > $T/macros.tsv
xargs perl -i -pe '
  BEGIN { open M, "'$T'/macros.tsv"; %m = map { chomp; split /\t/ } <M>;
          open F, "'$T'/fw-attrs.txt"; %fw = map { chomp; ($_, 1) } <F>; }
  s{\@macro/([\w.]+)}{$m{$1}}g;                            # <macro> is aapt2-only: inline it, drop it
  s{^\s*<macro .*</macro>\s*$}{};
  s{<id name=}{<item type="id" name=}g;                      # <id name="x"/>
  s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
  s{="\@id/}{="\@+id/}g if $ARGV !~ m{/values[^/]*/};        # forward @id/ references in layouts
  s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*name="android:)}{$1$2}g;   # no format= on android: attrs
  s{(<attr\b[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;
  # attrs newer than API 29 (android:lStar): a styleable entry becomes local attr android_X, so the
  # R field (e.g. ColorStateListItem_android_lStar) the AAR code reads still exists; uses are dropped
  s{<attr name="android:(\w+)"\s*/>}{$fw{$1} ? $& : ($new{$1} = "<attr name=\"android_$1\"/>")}ge;
  s{\s+android:(\w+)="[^"]*"}{$fw{$1} ? $& : ""}ge;
  s{^\s*<item name="android:(\w+)">.*</item>\s*$}{$fw{$1} ? $& : ""}e;
  END { open C, ">'$T'/compat-res/values/attrs.xml"; print C "<resources>\n", (map {
    "<attr name=\"android_$_\" format=\"reference|string|color|dimension|boolean|integer|float\"/>\n" }
    sort keys %new), "</resources>\n"; }' < $T/resfiles.txt

# 3. aapt: app res first (wins), then AARs in Maven's order
RES=() PKGS=()
pkg() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -1; }
for f in "${AARS[@]}"; do d=$A/$(basename "$f" .aar)
  [ ! -d $d/res ] || RES+=(-S $d/res)
  [ ! -s $d/R.txt ] || PKGS+=("$(pkg $d/AndroidManifest.xml)")
done
ASSETS=(); [ ! -d src/main/assets ] || ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S $T/app-res "${RES[@]}" -S $T/compat-res "${ASSETS[@]}" -I $FW -J $GEN -F $T/resources.ap_

APP=$(pkg src/main/AndroidManifest.xml) APP_R=$GEN/${APP//.//}/R.java
perl -0777 -i -pe 's{/\*.*?\*/}{}gs; s{public static final class}{public static class}g' $APP_R
INNER=$(sed -n 's/^ *public static class \([a-z]*\) {.*/\1/p' $APP_R)
# the code also reaches app resources through com.just.agentweb.R and butterknife.R, and reads
# the app's styleables as d.l.a.b_2: the same R as the AARs' (d.l.a.b_2 is R.styleable)
for p in $(printf '%s\n' "${PKGS[@]}" com.just.agentweb butterknife | sort -u | grep -vx "$APP"); do
  mkdir -p $GEN/${p//.//}
  { echo "package $p;"; echo "public final class R {"
    for c in $INNER; do echo "  public static final class $c extends $APP.R.$c {}"; done; echo "}"
  } > $GEN/${p//.//}/R.java
done
mkdir -p $GEN/d/l/a && echo "package d.l.a; public final class b_2 extends $APP.R.styleable {}" > $GEN/d/l/a/b_2.java

# 4. Robolectric (binary resources mode)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
EOP
