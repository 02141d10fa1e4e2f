#!/usr/bin/env python3
"""aarlock: compute a flat, Gradle-style ("highest version wins") dependency closure for
Android (AAR + jar) Maven coordinates, fetching POMs with plain `mvn` only.

usage: aarlock.py ROOTS.txt [--repo DIR] [--order aar-order.txt] [--pom pom.xml | > deps.xml]
ROOTS.txt: one groupId:artifactId:version per line (# comments ok); a line
'pin g:a:v' forces a version (wins over everything).
Prints <dependency> elements (type aar|jar, exclusions *:*) for pom.xml, or with --pom
rewrites the block between <!-- aarlock:begin --> and <!-- aarlock:end --> in it; --order
writes the AARs' resource priority for tools/AaptLink.java (an AAR before its dependencies).
KMP libraries whose root POM does not name its -jvm part (okhttp 5, koin 4) need the -jvm
artifact listed in ROOTS too. A summary goes to stderr.
"""
import os, re, subprocess, sys, tempfile, xml.etree.ElementTree as ET
from functools import cmp_to_key

args = sys.argv[1:]
repo = os.path.expanduser("~/.m2/repository")
order_file = pom_file = None
if "--pom" in args:
    i = args.index("--pom"); pom_file = args[i+1]; del args[i:i+2]
if "--order" in args:
    i = args.index("--order"); order_file = args[i+1]; del args[i:i+2]
if "--repo" in args:
    i = args.index("--repo"); repo = args[i+1]; del args[i:i+2]
roots_file = args[0]

def vkey(v):
    parts = re.split(r'[.\-]', v)
    return [(0, int(p)) if p.isdigit() else (-1, p) for p in parts]
def cmpv(a, b):
    ka, kb = vkey(a), vkey(b)
    for x, y in zip(ka, kb):
        if x != y: return -1 if x < y else 1
    if len(ka) == len(kb): return 0
    # 1.0 vs 1.0-alpha01: the longer one with a qualifier is smaller
    longer = ka if len(ka) > len(kb) else kb
    extra = longer[min(len(ka), len(kb))]
    r = -1 if extra[0] == -1 else 1
    return r if longer is ka else -r
def vmax(a, b): return a if cmpv(a, b) >= 0 else b

def pom_path(g, a, v):
    return os.path.join(repo, *g.split('.'), a, v, f"{a}-{v}.pom")

def fetch_poms(gavs):
    gavs = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not gavs: return
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in gavs)
    d = tempfile.mkdtemp()
    open(os.path.join(d, "pom.xml"), "w").write(
        f"<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId>"
        f"<version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>")
    r = subprocess.run(["mvn", "-B", "-q", "-f", os.path.join(d, "pom.xml"), f"-Dmaven.repo.local={repo}",
                        "-Dmaven.wagon.http.retryHandler.count=3", "dependency:resolve", "-DexcludeTransitive=true"],
                       capture_output=True, text=True)
    if r.returncode != 0:
        # fall back one by one to tell which ones are not served
        for g, a, v in gavs:
            r2 = subprocess.run(["mvn", "-B", "-q", f"-Dmaven.repo.local={repo}",
                                 "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:get",
                                 f"-Dartifact={g}:{a}:{v}:pom", "-Dtransitive=false"], capture_output=True, text=True)
            if r2.returncode != 0:
                print(f"NOT SERVED: {g}:{a}:{v}", file=sys.stderr)

NS = "{http://maven.apache.org/POM/4.0.0}"
def strip(t): return t.split('}')[-1]
pom_cache = {}
def read_pom(g, a, v):
    key = (g, a, v)
    if key in pom_cache: return pom_cache[key]
    p = pom_path(g, a, v)
    if not os.path.exists(p):
        fetch_poms([key])
    if not os.path.exists(p):
        pom_cache[key] = None; return None
    root = ET.parse(p).getroot()
    for el in root.iter():
        el.tag = strip(el.tag)
    props, mgmt, mscope = {}, {}, {}
    parent = root.find("parent")
    if parent is not None:
        pg, pa, pv = (parent.findtext(x).strip() for x in ("groupId", "artifactId", "version"))
        pp = read_pom(pg, pa, pv)
        if pp:
            props.update(pp["props"]); mgmt.update(pp["mgmt"]); mscope.update(pp["mscope"])
    props.update({"project.version": v, "project.groupId": g, "version": v, "pom.version": v})
    pe = root.find("properties")
    if pe is not None:
        for c in pe: props[c.tag] = (c.text or "").strip()
    def subst(s):
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s: break
            s = s2
        return s
    dm = root.find("dependencyManagement/dependencies")
    if dm is not None:
        for d in dm.findall("dependency"):
            dg, da = subst(d.findtext("groupId", "")), subst(d.findtext("artifactId", ""))
            dv = subst(d.findtext("version", "") or "")
            if d.findtext("scope") == "import": continue
            mgmt[(dg, da)] = dv
            if d.findtext("scope"): mscope[(dg, da)] = d.findtext("scope").strip()
    deps = []
    ds = root.find("dependencies")
    if ds is not None:
        for d in ds.findall("dependency"):
            dg, da = subst(d.findtext("groupId").strip()), subst(d.findtext("artifactId").strip())
            scope = (d.findtext("scope") or mscope.get((dg, da)) or "compile").strip()
            if scope not in ("compile", "runtime"): continue
            if (d.findtext("optional") or "").strip() == "true": continue
            dv = subst((d.findtext("version") or "").strip()) or mgmt.get((dg, da), "")
            dv = dv.strip("[]()").split(",")[0].strip()
            if not dv or "${" in dv:
                print(f"WARN: no version for {dg}:{da} in {g}:{a}:{v}", file=sys.stderr); continue
            cls = (d.findtext("classifier") or "").strip()
            excl = {(e.findtext("groupId"), e.findtext("artifactId")) for e in d.findall("exclusions/exclusion")}
            deps.append((dg, da, dv, cls, excl))
    packaging = subst((root.findtext("packaging") or "jar").strip())
    # Gradle-published POMs list the library group's members in <dependencyManagement> (Gradle constraints):
    # keep those of the POM itself, to align the group like Gradle does
    own = {}
    if dm is not None:
        for d in dm.findall("dependency"):
            if d.findtext("scope") == "import": continue
            v2 = subst((d.findtext("version") or "").strip()).strip("[]()").split(",")[0].strip()
            if v2 and "${" not in v2: own[(subst(d.findtext("groupId", "")), subst(d.findtext("artifactId", "")))] = v2
    res = {"props": props, "mgmt": mgmt, "mscope": mscope, "deps": deps, "packaging": packaging, "constraints": own}
    pom_cache[key] = res
    return res

pins, roots = {}, []
for line in open(roots_file):
    line = line.split("#")[0].strip()
    if not line: continue
    if line.startswith("pin "):
        g, a, v = line[4:].strip().split(":"); pins[(g, a)] = v
    else:
        g, a, v = line.split(":")[:3]; roots.append((g, a, v))

selected = {}
for g, a, v in roots: selected[(g, a)] = pins.get((g, a), v)
changed = True
rounds = 0
while changed:
    rounds += 1
    changed = False
    fetch_poms([(g, a, v) for (g, a), v in selected.items()])
    for (g, a), v in list(selected.items()):
        p = read_pom(g, a, v)
        if not p: continue
        for (cg, ca), cv in p["constraints"].items():
            if cg == g and (cg, ca) in selected and (cg, ca) not in pins and vmax(selected[(cg, ca)], cv) != selected[(cg, ca)]:
                selected[(cg, ca)] = cv; changed = True
        for dg, da, dv, cls, excl in p["deps"]:
            dv = pins.get((dg, da), dv)
            old = selected.get((dg, da))
            new = dv if old is None else (old if (dg, da) in pins else vmax(old, dv))
            if new != old:
                selected[(dg, da)] = new; changed = True

def art_exists(g, a, v, ext):
    return os.path.exists(os.path.join(repo, *g.split('.'), a, v, f"{a}-{v}.{ext}"))

out = []
for (g, a), v in sorted(selected.items()):
    p = read_pom(g, a, v)
    if p is None:
        print(f"MISSING POM {g}:{a}:{v}", file=sys.stderr); continue
    pk = p["packaging"]
    t = "aar" if pk == "aar" else ("pom" if pk == "pom" else "jar")
    out.append((g, a, v, t))
if order_file:
    # resource priority for aapt: an AAR before the AARs it depends on (as AGP merges them)
    graph = {}
    for (g, a), v in selected.items():
        p = read_pom(g, a, v)
        graph[(g, a)] = [(dg, da) for dg, da, dv, cls, excl in (p["deps"] if p else []) if (dg, da) in selected]
    seen, post = set(), []
    def visit(n):
        if n in seen: return
        seen.add(n)
        for m in graph.get(n, []): visit(m)
        post.append(n)
    for g, a, v in roots: visit((g, a))
    for n in sorted(selected): visit(n)
    with open(order_file, "w") as f:
        for g, a in reversed(post):
            if any(x[0] == g and x[1] == a and x[3] == "aar" for x in out): f.write(f"{g}.{a}\n")
print(f"{len(out)} artifacts after {rounds} rounds: "
      f"{sum(1 for x in out if x[3]=='aar')} aar, {sum(1 for x in out if x[3]=='jar')} jar, {sum(1 for x in out if x[3]=='pom')} pom-only", file=sys.stderr)
lines = []
for g, a, v, t in out:
    if t == "pom": continue
    lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
          f"{'<type>aar</type>' if t == 'aar' else ''}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
if pom_file:
    # rewrite the block between <!-- aarlock:begin --> and <!-- aarlock:end --> in pom.xml
    text = open(pom_file).read()
    b, e = text.index("<!-- aarlock:begin -->"), text.index("<!-- aarlock:end -->")
    b = text.index("\n", b) + 1
    open(pom_file, "w").write(text[:b] + "\n".join(lines) + "\n    " + text[e:])
    print(f"wrote {len(lines)} dependencies into {pom_file}", file=sys.stderr)
else:
    print("\n".join(lines))
