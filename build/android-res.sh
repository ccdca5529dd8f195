#!/usr/bin/env bash
# (From the reference build in ../shared/proto; this copy adds the id pinning of public-ids.py.)
# Unpacks the .aar dependencies that maven-dependency-plugin listed, puts their classes on
# the class path (extracted into target/classes), rewrites the aapt2-era bits of their res/
# that aapt1 rejects, and compiles the app's res/ together with every library's res/ in ONE
# Debian aapt (aapt1) call against the API 29 framework-res.apk. Writes resources.ap_ (for
# Robolectric), the app's R.java and one R.java per library package.
# Needs: bash, perl, aapt + android-framework-res (Debian), unzip or the JDK's jar.
#
# usage: android-res.sh AAR_LIST WORK_DIR APP_RES MANIFEST OUT_APK GEN_DIR CLASSES_DIR [TEST_AAR_LIST TEST_CLASSES_DIR]
#   AAR_LIST: file written by dependency:build-classpath (':'-separated .aar paths in ~/.m2)
#   TEST_AAR_LIST: same for test scope; aars only in it get their classes put in TEST_CLASSES_DIR
# env:   JAR (path of the JDK's jar tool, default: jar), JAVA_SRC (src/main/java, for the R pieces)
set -euo pipefail
JAVA_SRC=${JAVA_SRC:?JAVA_SRC: the source tree holding the R pieces}
# the app's own packages that read the merged resources through an R of their own
EXTRA_PACKAGES=${EXTRA_PACKAGES:-com.calvidex.cnframework}
AAR_LIST=$1 WORK=$2 APP_RES=$3 MANIFEST=$4 OUT_APK=$5 GEN_DIR=$6 CLASSES_DIR=$7 TEST_AAR_LIST=${8:-} TEST_CLASSES_DIR=${9:-}
JAR=${JAR:-jar}
# unzip is much faster than starting a JVM per archive; fall back to the JDK's jar tool
if command -v unzip >/dev/null; then x() { unzip -qo "$1" -d "$2"; }; else x() { (cd "$2" && "$JAR" xf "$1"); }; fi
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

# up to date? (inputs: the aar lists, manifest, app res, this script)
STAMP=$WORK/android-res.stamp
if [ -f "$STAMP" ] && [ -f "$CLASSES_DIR/.aar-classes" ] && [ -z "$(find "$AAR_LIST" ${TEST_AAR_LIST:+"$TEST_AAR_LIST"} \
      "$MANIFEST" "$APP_RES" "$(dirname "$APP_RES")/assets" "$0" "$(dirname "$0")/public-ids.py" -newer "$STAMP" -print -quit)" ]; then
  echo "android-res: up to date"; exit 0
fi
rm -f "$STAMP"
EXPLODED=$WORK/exploded
rm -rf "$EXPLODED" "$WORK/test-exploded" "$WORK/app-ids" "$GEN_DIR"
mkdir -p "$EXPLODED" "$GEN_DIR" "$CLASSES_DIR" "$(dirname "$OUT_APK")"

res_args=() pkgs=()
IFS=: read -r -a aars < "$AAR_LIST" || true   # (no trailing newline)
for aar in "${aars[@]}"; do
  name=$(basename "$aar" .aar)
  d=$EXPLODED/$name
  mkdir -p "$d"
  x "$aar" "$d"
  # 1. library classes (+ embedded libs/*.jar) -> target/classes (on every class path Maven builds)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && x "$j" "$CLASSES_DIR"
  done
  # 2. library resources
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # aapt2-era syntax that aapt1 rejects:
  #  <id name="x"/>                          -> <item type="id" name="x"/>
  #  <attr name="android:foo" format="..."/>  -> drop format (aapt1: "already defined")
  #  <dimen name="x">30%</dimen>              -> <item type="dimen" format="fraction">
  find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*\bname="android:[^"]+")}{$1$2}g;
    s{(<attr\b[^>]*\bname="android:[^"]+"[^>]*?)\s+format="[^"]*"}{$1}g;
    s{<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
  #  <macro name="m">v</macro> + "@macro/m" (aapt2 only): inline the values, drop the macros
  if grep -rqs '<macro ' "$d/res"/values*; then
    cat "$d/res"/values*/*.xml | perl -0ne 'while (m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { print "$1\t$2\n" }' > "$d/macros.tsv"
    find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
      BEGIN { local $/ = "\n"; open(M, "'"$d/macros.tsv"'") or die; while (<M>) { chomp; my ($n, $v) = split /\t/, $_, 2; $m{$n} = $v } }
      s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs;
      s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : die "unknown macro $1"}ge;'
  fi
  # framework resources newer than API 29 (aapt1 only knows framework-res 29):
  #  styleable <attr name="android:lStar"/> (API 31) -> private attr "android_lStar": the R field
  #    keeps its name (ColorStateListItem_android_lStar), core falls back to app:lStar
  #  android:lStar="x" -> app:lStar="x"; @android:color/system_* (API 31 dynamic colours) -> grey
  find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<attr\s+name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
    if (s{\bandroid:lStar=}{app:lStar=}g && !m{xmlns:app=}) {
      s{(<(?![?!])[A-Za-z][\w.:-]*)}{$1 xmlns:app="http://schemas.android.com/apk/res-auto"};
    }
    s{\@android:color/system_[a-z0-9_]+}{#ff808080}g;'
  #  aapt1 cannot forward-reference "@id/x" before "@+id/x" appears: pre-declare every id
  mkdir -p "$d/res/values"
  { echo '<resources>'
    { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$d/res" || true; } | sort -u | sed 's#@+id/\(.*\)#  <item type="id" name="\1"/>#'
    echo '</resources>'; } > "$d/res/values/aapt1_ids.xml"
  res_args+=(-S "$d/res")
done
# test-only aars (e.g. androidx.test:monitor): classes only, into test-classes
if [ -n "$TEST_AAR_LIST" ]; then
  IFS=: read -r -a taars < "$TEST_AAR_LIST" || true
  mkdir -p "$TEST_CLASSES_DIR" "$WORK/test-exploded"
  for aar in "${taars[@]}"; do
    case ":${aars[*]}:" in *"$aar"*) continue;; esac
    d=$WORK/test-exploded/$(basename "$aar" .aar); mkdir -p "$d"; x "$aar" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$TEST_CLASSES_DIR"; done
  done
fi
# the app's own res may forward-reference ids too: declare them in a generated overlay
APP_IDS=$WORK/app-ids
mkdir -p "$APP_IDS/values"
{ echo '<resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$APP_RES" || true; } | sort -u | sed 's#@+id/\(.*\)#  <item type="id" name="\1"/>#'
  echo '</resources>'; } > "$APP_IDS/values/aapt1_ids.xml"
# pin the app's resources to the ids that the decompiled R pieces give them
python3 "$(dirname "$0")/public-ids.py" "$APP_RES" "$JAVA_SRC" "$APP_IDS/values/public.xml"

# app res first (highest priority), then the libraries as overlays; the app's assets beside res/
ASSETS=$(dirname "$APP_RES")/assets asset_args=()
[ -d "$ASSETS" ] && asset_args=(-A "$ASSETS")
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" -I "$FW" \
  -S "$APP_RES" -S "$APP_IDS" "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$EXTRA_PACKAGES" \
  -J "$GEN_DIR" --output-text-symbols "$WORK" -F "$OUT_APK"

# One small R.java per library package, holding exactly the symbols of that library's R.txt
# with the app's final ids (what AGP does). Cheaper to compile than aapt's --extra-packages,
# which repeats the app's whole R in every package.
declare -A rtxt=()
for d in "$EXPLODED"/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  rtxt[$pkg]="${rtxt[$pkg]:-} $d/R.txt"
done
for pkg in "${!rtxt[@]}"; do
  out=$GEN_DIR/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  perl -e '
    my ($app, $pkg, @libs) = @ARGV; my (%v, %by, %seen);
    open(A, $app) or die; while (<A>) { chomp; my ($jt, $t, $n, $val) = split / /, $_, 4; $v{"$t $n"} = [$jt, $val] }
    for my $lib (@libs) { open(L, $lib) or die; while (<L>) { my (undef, $t, $n) = split / /; push @{$by{$t}}, $n if $v{"$t $n"} && !$seen{"$t $n"}++ } }
    print "/* generated by android-res.sh from R.txt */\npackage $pkg;\n\npublic final class R {\n";
    for my $t (sort keys %by) {
      print "  public static final class $t {\n";
      for my $n (@{$by{$t}}) { my ($jt, $val) = @{$v{"$t $n"}}; print "    public static final $jt $n = $val;\n" }
      print "  }\n";
    }
    print "}\n";' "$WORK/R.txt" "$pkg" ${rtxt[$pkg]} > "$out"
  pkgs+=("$pkg")
done
touch "$CLASSES_DIR/.aar-classes" "$STAMP"
echo "android-res: ${#aars[@]} aars, R for ${#pkgs[@]} library packages, $OUT_APK"
