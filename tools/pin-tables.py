#!/usr/bin/env python3
"""Regenerates the table part of src/main/res/values/public.xml: every name of the four decompiled
R$ tables that the built resource apk (target/resources.ap_) holds is pinned to the table's value.
Lines outside the <!-- tables --> ... <!-- /tables --> markers (hand pins of ids/layouts) stay.
Run from the project root after `mvn generate-sources` (again once names were added)."""
import re, subprocess, os
J = 'src/main/java/'
tables = {'drawable': J + 'com/bratanix/mdc4public/R$drawable.java', 'string': J + 'com/bratanix/mdc4public/R$string.java',
          'xml': J + 'com/bratanix/mdc4public/R$xml.java'}
pins = {}
for t, f in tables.items():
    for n, v in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', open(f).read()):
        pins[(t, n)] = int(v, 0)
for n, v in re.findall(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', open(J + 'com/download/library/R$string.java').read()):
    assert pins.get(('string', n), int(v, 0)) == int(v, 0), n
    pins[('string', n)] = int(v, 0)
dump = subprocess.run(['aapt', 'dump', 'resources', 'target/resources.ap_'], capture_output=True, text=True).stdout
have = set(re.findall(r'spec resource 0x[0-9a-f]+ [\w.]+:(\w+)/(\w+)', dump))
hand_names = set()
p = 'src/main/res/values/public.xml'
head, tail = [], []
if os.path.exists(p):
    txt = open(p).read()
    m = re.search(r'(.*?)\s*<!-- tables -->.*?<!-- /tables -->\n?(.*)', txt, re.S)
    if m:
        head, tail = m.group(1), m.group(2)
    hand_names = set(re.findall(r'<public type="(\w+)" name="(\w+)"', head + ('' if m else txt)))
if not head:
    head = '<?xml version="1.0" encoding="utf-8"?>\n<!-- Pinned ids: aapt must give these exact values (the app\'s code holds them as literals or in the decompiled R$ tables). -->\n<resources>'
    tail = '</resources>\n'
rows = [f'    <public type="{t}" name="{n}" id="0x{v:08x}" />' for (t, n), v in sorted(pins.items(), key=lambda x: x[1])
        if (t, n) in have and (t, n) not in hand_names]
open(p, 'w').write(head.rstrip('\n') + '\n    <!-- tables -->\n' + '\n'.join(rows) + '\n    <!-- /tables -->\n' + tail)
print(len(rows), 'table pins of', len(pins))
