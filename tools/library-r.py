#!/usr/bin/env python3
"""Writes one R class per library package with the symbols of that library's R.txt and the
final ids that aapt gave the app (its R.txt), as the Android build does for AAR code.
Usage: library-r.py APP_R_TXT OUT_DIR AAR_DIR..."""
import os, re, sys

def symbols(path):
    table = {}
    with open(path) as f:
        for line in f:
            kind, rtype, name, value = line.rstrip("\n").split(" ", 3)
            table[(rtype, name)] = (kind, value)
    return table

final, out = symbols(sys.argv[1]), sys.argv[2]
done = set()
for aar in sys.argv[3:]:
    r_txt, manifest = os.path.join(aar, "R.txt"), os.path.join(aar, "AndroidManifest.xml")
    if not (os.path.isfile(r_txt) and os.path.isfile(manifest)):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    if package in done or package == "com.tordato.countryradios":
        continue
    done.add(package)
    types = {}
    for (rtype, name) in symbols(r_txt):
        if (rtype, name) in final:  # stale symbols without an id are dropped
            kind, value = final[(rtype, name)]
            types.setdefault(rtype, []).append((kind, name, value))
    lines = [f"package {package};", "", "public final class R {"]
    for rtype in sorted(types):
        lines.append(f"    public static final class {rtype} {{")
        for kind, name, value in sorted(types[rtype], key=lambda s: s[1]):
            value = value.strip()
            if kind == "int[]":
                value = "{ " + value.strip("{} ") + " }"
            lines.append(f"        public static final {kind} {name} = {value};")
        lines.append("    }")
    lines.append("}")
    folder = os.path.join(out, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("\n".join(lines) + "\n")
