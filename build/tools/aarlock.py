#!/usr/bin/env python3
"""aarlock: compute a flat, fully pinned dependency list for Android (AAR) libraries, Gradle-style
(highest version wins), and write it into a Maven pom between the markers
    <!-- BEGIN AARLOCK -->  ...  <!-- END AARLOCK -->
Every locked entry carries an exclusion of *:*, so Maven does no transitive traversal of Google's
Gradle-made POMs (their untyped deps on AARs, strict [x] ranges and KMP roots break Maven).
Non-Google artifacts (kotlin, kotlinx, guava, okhttp, ...) are "leaves": locked at the highest version
asked for, WITHOUT exclusions, so Maven resolves their own (well-formed) trees.

POMs are downloaded with Maven itself (mvn dependency:resolve on a temporary pom, batch per round).
Only needed when the roots change; the result is committed.

usage: aarlock.py ROOTS_FILE POM_TO_REWRITE [--repo LOCAL_REPO]
ROOTS_FILE: one g:a:v per line ('#' comments). 'pin g:a:v' forces that version; 'exclude g:a' drops it; 'bom g:a:v' aligns versions to a BOM.
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET

TRAVERSE_PREFIXES = ("",)  # every POM is read: the flat list pins every artifact (all exclusions *:*)
IGNORE = {"org.jetbrains.kotlin:kotlin-stdlib-common", "org.jetbrains.kotlin:kotlin-test-common",
          "org.jetbrains.kotlin:kotlin-test-annotations-common", "org.jetbrains.kotlin:kotlin-test",
          "org.jetbrains.kotlin:kotlin-test-junit"}
NS = "{http://maven.apache.org/POM/4.0.0}"

def vkey(v):
    out = []
    for part in re.split(r"[.\-]", v):
        if part.isdigit():
            out.append((2, int(part), ""))
        else:
            m = re.match(r"([a-zA-Z]+)(\d*)", part)
            q = m.group(1).lower() if m else part
            rank = {"alpha": -4, "a": -4, "beta": -3, "b": -3, "rc": -2, "cr": -2, "m": -5}.get(q, -1)
            out.append((rank, int(m.group(2)) if m and m.group(2) else 0, part))
    while out and out[-1] == (2, 0, ""):
        out.pop()
    return out

def maxv(a, b):
    if a is None: return b
    return a if vkey(a) >= vkey(b) else b

def clean_version(v):
    v = v.strip()
    if v.startswith("[") or v.startswith("("):
        inner = v.strip("[]()")
        lo = inner.split(",")[0].strip()
        return lo or inner.split(",")[1].strip()
    return v

def repo_path(repo, g, a, v, ext):
    return os.path.join(repo, *g.split("."), a, v, f"{a}-{v}.{ext}")

def mvn_fetch_poms(coords, repo):
    """download the POMs of coords [(g,a,v)] with Maven; return the set that failed"""
    missing = [c for c in coords if not os.path.exists(repo_path(repo, *c, "pom"))]
    if not missing: return set()
    d = tempfile.mkdtemp(prefix="aarlock")
    deps = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                   f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                   f"</exclusion></exclusions></dependency>" for g, a, v in missing)
    open(os.path.join(d, "pom.xml"), "w").write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
        '<groupId>aarlock</groupId><artifactId>tmp</artifactId><version>1</version><packaging>pom</packaging>'
        f'<dependencies>{deps}</dependencies></project>')
    subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"), f"-Dmaven.repo.local={repo}",
                    "dependency:resolve", "-Dmdep.failOnMissingClassifierArtifact=false"],
                   stdout=subprocess.DEVNULL, stderr=subprocess.DEVNULL)
    return {c for c in missing if not os.path.exists(repo_path(repo, *c, "pom"))}

def parse_pom(path):
    root = ET.parse(path).getroot()
    def t(e, name):
        x = e.find(NS + name)
        return x.text.strip() if x is not None and x.text else None
    packaging = t(root, "packaging") or "jar"
    cons = []  # Gradle constraints (exported as dependencyManagement): align versions like Gradle does
    dm = root.find(NS + "dependencyManagement")
    if dm is not None and dm.find(NS + "dependencies") is not None:
        for d in dm.find(NS + "dependencies"):
            if (t(d, "scope") or "") != "import" and t(d, "version"):
                cons.append((t(d, "groupId"), t(d, "artifactId"), t(d, "version")))
    deps = []
    ds = root.find(NS + "dependencies")
    for d in (ds if ds is not None else []):
        scope = t(d, "scope") or "compile"
        if scope not in ("compile", "runtime") or (t(d, "optional") == "true"):
            continue
        deps.append((t(d, "groupId"), t(d, "artifactId"), t(d, "version"), t(d, "type") or "jar"))
    return packaging, deps, cons

def read_roots(roots_file):
    roots, pins, boms = [], {}, []
    for line in open(roots_file):
        line = line.split("#")[0].strip()
        if not line: continue
        if line.startswith("bom "):
            boms.append(tuple(line[4:].strip().split(":"))); continue
        if line.startswith("exclude "):
            IGNORE.add(line[8:].strip()); continue
        if line.startswith("pin "):
            g, a, v = line[4:].strip().split(":"); pins[f"{g}:{a}"] = v
        else:
            roots.append(tuple(line.split(":")))
    return roots, pins, boms

def resolve(roots, pins, boms, repo):
    # fixpoint: chosen version per g:a = highest requested; edges read from the chosen versions' POMs
    chosen, info = {}, {}
    bom_cons = []  # a BOM's entries align the versions of artifacts that are in the graph anyway
    if boms:
        failed = mvn_fetch_poms(boms, repo)
        if failed: sys.exit("BOM not served: " + ", ".join(":".join(c) for c in sorted(failed)))
        for b in boms:
            bom_cons += parse_pom(repo_path(repo, *b, "pom"))[2]
    for g, a, v in roots:
        chosen[f"{g}:{a}"] = maxv(chosen.get(f"{g}:{a}"), v)
    while True:
        need = []
        for k in chosen:
            v = pins.get(k, chosen[k])
            if k.startswith(TRAVERSE_PREFIXES) and (k not in info or info[k][0] != v):
                need.append((k.split(":")[0], k.split(":")[1], v))
        if not need: break
        failed = mvn_fetch_poms(need, repo)
        if failed: sys.exit("POM not served: " + ", ".join(":".join(c) for c in sorted(failed)))
        for g, a, v in need:
            info[f"{g}:{a}"] = (v,) + parse_pom(repo_path(repo, g, a, v, "pom"))
        for k in list(info):
            for dg, da, dv, dt in info[k][2]:
                dk = f"{dg}:{da}"
                if dk in IGNORE or not dv: continue
                chosen[dk] = maxv(chosen.get(dk), clean_version(dv))
            for cg, ca, cv in info[k][3]:
                ck = f"{cg}:{ca}"
                if ck in chosen and ck not in pins:
                    chosen[ck] = maxv(chosen[ck], clean_version(cv))
        for cg, ca, cv in bom_cons:
            ck = f"{cg}:{ca}"
            for kk in (ck, ck + "-android", ck + "-jvm"):
                if kk in chosen and kk not in pins:
                    chosen[kk] = maxv(chosen[kk], clean_version(cv))
        print(f"round: {len(need)} POMs read, {len(chosen)} artifacts", file=sys.stderr)
    # keep only what is reachable from the roots through the chosen versions
    reach, stack = set(), [f"{g}:{a}" for g, a, v in roots]
    while stack:
        k = stack.pop()
        if k in reach: continue
        reach.add(k)
        if k in info:
            stack += [f"{dg}:{da}" for dg, da, dv, dt in info[k][2] if f"{dg}:{da}" not in IGNORE and dv]
    return chosen, info, reach

def main():
    roots_file, pom_file = sys.argv[1], sys.argv[2]
    repo = os.path.expanduser("~/.m2/repository")
    if "--repo" in sys.argv: repo = sys.argv[sys.argv.index("--repo") + 1]
    roots, pins, boms = read_roots(roots_file)
    base = set()
    if "--base" in sys.argv:   # lock only what the base roots file does not already bring
        broots, bpins, bboms = read_roots(sys.argv[sys.argv.index("--base") + 1])
        bchosen, binfo, breach = resolve(broots, bpins, bboms, repo)
        base = breach
        roots, pins, boms = broots + roots, {**bpins, **pins}, bboms + boms
    chosen, info, reach = resolve(roots, pins, boms, repo)
    reach = reach - base
    entries = []
    for k in sorted(reach):
        g, a = k.split(":"); v = pins.get(k, chosen[k])
        if k in info:
            packaging, deps = info[k][1], info[k][2]
            kmp_root = any(dg == g and da in (a + "-android", a + "-jvm") for dg, da, dv, dt in deps)
            if kmp_root or packaging == "pom":
                entries.append(f"    <!-- {k}:{v} (KMP root / pom only: its -android or -jvm artifact is listed) -->")
                continue
            typ = "aar" if packaging == "aar" else "jar"
            t = "<type>aar</type>" if typ == "aar" else ""
            entries.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}"
                           f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
        else:
            entries.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>")
    # resource overlay order for aapt (first wins): a library before the libraries it depends on
    order, seen = [], set()
    def visit(k):
        if k in seen: return
        seen.add(k)
        if k in info:
            for dg, da, dv, dt in info[k][2]:
                dk = f"{dg}:{da}"
                if dk in reach and dv: visit(dk)
        order.append(k)
    for g, a, v in roots: visit(f"{g}:{a}")
    with open(os.path.join(os.path.dirname(os.path.abspath(pom_file)), "aar-order.txt"), "w") as f:
        f.write("# generated by tools/aarlock.py: aapt -S order (a library before its dependencies)\n")
        for k in reversed(order):
            if k in reach: f.write(k.replace(":", ".") + "\n")
    block = "<!-- BEGIN AARLOCK (generated by tools/aarlock.py; do not edit by hand) -->\n" + "\n".join(entries) + "\n    <!-- END AARLOCK -->"
    pom = open(pom_file).read()
    pom = re.sub(r"<!-- BEGIN AARLOCK.*?<!-- END AARLOCK -->", lambda m: block, pom, flags=re.S)
    open(pom_file, "w").write(pom)
    print(f"{len([e for e in entries if '<dependency>' in e])} dependencies locked into {pom_file}")

main()
