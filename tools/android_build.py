#!/usr/bin/env python3
"""Build step of pom.xml: what the Android Gradle plugin would do, for plain Maven.

1. Unpacks each AAR (target/aars.txt from maven-dependency-plugin) and puts its classes in target/classes.
2. Runs Debian's aapt over the app's resources and every AAR's res/, making R for the app and each
   library package, and the resource apk that Robolectric reads (test_config.properties).
3. Links every source of src/main/java that pom.xml does not exclude into target/src-built.
   The stand-ins under stubs/ are linked there too.
Usage: android_build.py <basedir> <builddir> <only: root-relative prefixes, or -> <excluded paths under src/main/java>
"""
import os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
only = [p.strip("/") for p in sys.argv[3].split() if p != "-"]
excluded = set(" ".join(sys.argv[4:]).split())
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
aar_dir = os.path.join(target, "aar")
classes = os.path.join(target, "classes")
os.makedirs(classes, exist_ok=True)


def fix_res(res):
    """aapt v1 rejects some aapt2-era syntax: rewrite it in place."""
    for root, _, files in os.walk(res):
        values = os.path.basename(root).startswith("values")
        for f in files:
            if not f.endswith(".xml"):
                continue
            p = os.path.join(root, f)
            s = t = open(p, encoding="utf-8").read()
            if values:
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                           lambda a: re.sub(r'\s+format="[^"]*"', '', a.group(0)), t)
                t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                           r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
                t = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', t)
            else:
                t = t.replace('"@id/', '"@+id/')
            if t != s:
                open(p, "w", encoding="utf-8").write(t)


packages, res_dirs = [], []
aars = open(os.path.join(target, "aars.txt")).read().strip()
for aar in filter(None, aars.split(os.pathsep)):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(aar_dir, name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        libs = os.path.join(out, "libs")
        jars = [os.path.join(out, "classes.jar")] + (
            [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
            if os.path.isdir(libs) else [])
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if (not member.startswith("META-INF/") or member.startswith("META-INF/services/")
                                or member.endswith(".kotlin_module")):  # Kotlin top-level functions (lifecycleScope ...)
                            z.extract(member, classes)
        if os.path.isdir(os.path.join(out, "res")):
            fix_res(os.path.join(out, "res"))
    if os.path.isdir(os.path.join(out, "res")) and os.listdir(os.path.join(out, "res")):
        res_dirs.append(os.path.join(out, "res"))
    rtxt = os.path.join(out, "R.txt")
    if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
        m = re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))

gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
os.makedirs(os.path.join(target, "android"), exist_ok=True)
apk = os.path.join(target, "android", "app.ap_")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
       "-S", os.path.join(base, "src", "main", "res")]
for r in res_dirs:
    cmd += ["-S", r]
if packages:
    cmd += ["--extra-packages", ":".join(packages)]
assets = os.path.join(base, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
cmd += ["-J", gen, "-F", apk]
subprocess.run(cmd, check=True)

# Robolectric's view of the app (binary resources)
cfg = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ralviLia\n"
            % (manifest, apk))

# the sources in the build; tests likewise into test-built (an excluded test is named by its path under src/test/java)
for tree, built in (("src/main/java", "src-built"), ("stubs", "src-built"), ("src/test/java", "test-built")):
    built = os.path.join(target, built)
    if tree != "stubs":
        shutil.rmtree(built, ignore_errors=True)
    top = os.path.join(base, tree)
    for root, _, files in os.walk(top):
        for f in files:
            if not f.endswith((".java", ".kt")):
                continue
            rel = os.path.relpath(os.path.join(root, f), top)
            path = tree + "/" + rel
            if rel in excluded or (only and tree != "src/test/java"
                                   and not any(path == o or path.startswith(o + "/") for o in only)):
                continue
            dst = os.path.join(built, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(root, f), dst)
