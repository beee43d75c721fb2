# Puts the AARs' classes on the class path; Debian's aapt makes R and the resource apk.
set -e
cd target
rm -rf classes aars gen
mkdir -p classes gen aars
for a in aar/*.aar; do
  d=aars/$(basename $a .aar)
  unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || res="$res -S $d/res"
  pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
find aars -path '*/res/values*' -name '*.xml' | xargs sed -i 's/<id name=/<item type="id" name=/; s/"android:lStar"/"android_lStar" format="float"/'
aapt p -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J gen --custom-package com.calravel --extra-packages ${pk#:} -F app.apk
javac -nowarn -d classes $(find gen -name R.java)
