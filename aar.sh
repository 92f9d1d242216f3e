#!/bin/sh
# Run by the pom before compiling: unpacks the AARs that Maven copied to target/aars, links the app's
# and the libraries' resources with aapt into R classes and a resource apk, and tells Robolectric where it is.
set -e
t=target
rm -rf $t/aar $t/r && mkdir -p $t/r
res= pkgs=
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename $a .aar)
  mkdir -p $d && unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
  [ ! -d $d/res ] || res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
# aapt v1 reads neither <id name=...> nor formats on android: attributes, nor forward @id/ references.
find $t/aar -path '*/res/values*/*.xml' | xargs sed -i -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g'
find $t/aar -path '*/res/layout*/*.xml' | xargs -r sed -i 's/"@id\//"@+id\//g'
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  --extra-packages ${pkgs#:} -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/app.ap_
javac -nowarn -d $t/classes $(find $t/r -name R.java)
mkdir -p $t/classes/com/android/tools
echo "android_resource_apk=$PWD/$t/app.ap_" > $t/classes/com/android/tools/test_config.properties
