#!/usr/bin/env python3
"""Writes res/values/public.xml (and ids.xml) so that aapt gives each resource res/ defines the id R.java holds.

Run from the project root after adding or removing a resource: python3 tools/public_xml.py
"""
import glob, os, re

RES = "src/main/res"
r = open("src/main/java/com/teldabex/no/beerprice/R.java").read()
ids = {}
for block in re.finditer(r"public static final class (\w+) \{(.*?)\n    \}", r, re.S):
    for name, value in re.findall(r"int (\w+)=(0x7f[0-9a-f]+);", block.group(2)):
        ids[(block.group(1), name)] = value

defined = set()
for kind in ("layout", "anim", "drawable"):
    for path in glob.glob(f"{RES}/{kind}*/*"):
        defined.add((kind, os.path.basename(path).split(".")[0]))
layout_ids = set()
for path in glob.glob(f"{RES}/layout/*.xml"):
    layout_ids.update(re.findall(r'"@\+id/(\w+)"', open(path).read()))
for path in glob.glob(f"{RES}/values*/*.xml"):
    if path.endswith(("/public.xml", "/ids.xml")):
        continue
    for tag, name in re.findall(r'<(string|color|style|bool|string-array|array|integer-array)\s+name="([\w.]+)"', open(path).read()):
        kind = {"string-array": "array", "integer-array": "array"}.get(tag, tag)
        defined.add((kind, name))
pinned_ids = sorted(i for i in layout_ids if ("id", i) in ids)
defined.update(("id", i) for i in pinned_ids)

with open(f"{RES}/values/ids.xml", "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    f.writelines(f'    <item type="id" name="{i}"/>\n' for i in pinned_ids)
    f.write("</resources>\n")
with open(f"{RES}/values/public.xml", "w") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Made by tools/public_xml.py: pins each resource to its id in R.java. -->\n<resources>\n')
    for kind, name in sorted(k for k in defined if (k[0], k[1].replace(".", "_")) in ids):
        f.write(f'    <public type="{kind}" name="{name}" id="{ids[(kind, name.replace(".", "_"))]}"/>\n')
    f.write("</resources>\n")
missing = sorted(k for k in defined if (k[0], k[1].replace(".", "_")) not in ids)
if missing:
    print("not in R.java (left unpinned):", missing)
