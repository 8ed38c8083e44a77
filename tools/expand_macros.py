#!/usr/bin/env python3
"""aapt (v1) has no <macro>: drop each <macro name="m">v</macro> from an AAR's values and put v in place of @macro/m."""
import os, re, sys

MACRO = re.compile(r'[ \t]*<macro name="([^"]+)">([^<]*)</macro>\n?')
root = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
macros = {}
for f in files:
    macros.update(MACRO.findall(open(f, encoding='utf-8').read()))
if macros:
    for f in files:
        s = open(f, encoding='utf-8').read()
        t = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], MACRO.sub('', s))
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)
