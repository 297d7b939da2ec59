#!/usr/bin/env python3
"""Resolves the app's dependencies the way Gradle would and prints a flat Maven
<dependency> list (written into pom.xml between FLAT-BEGIN and FLAT-END).

Maven can't use AndroidX as published: exact version ranges clash, AARs are
referenced without <type>aar</type>, and Kotlin Multiplatform roots point at their
platform variants only through Gradle module metadata. So: read each module's
.module file (else its POM), take the Android/JVM runtime variant, follow
"available-at" redirects, let the highest requested version win (constraints
raise it too), and write every module with its packaging and no transitives.
Usage: python3 src/build/flatten.py src/build/deps.txt pom.xml
"""
import json, os, re, sys, urllib.error, urllib.request
import xml.etree.ElementTree as ET

REPO = "https://repo1.maven.org/maven2"
CACHE = os.path.expanduser("~/.cache/flatten")

def fetch(g, a, v, ext):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    local = os.path.join(CACHE, path)
    if not os.path.exists(local):
        os.makedirs(os.path.dirname(local), exist_ok=True)
        try:
            data = urllib.request.urlopen(f"{REPO}/{path}", timeout=60).read()
        except urllib.error.HTTPError as e:
            if e.code != 404 or ext == "pom":
                sys.exit(f"{e}: {path}")
            data = b""
        with open(local, "wb") as f:
            f.write(data)
    with open(local, "rb") as f:
        return f.read()

def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:  # pre-releases sort below releases
            out.append((1 if re.match(r"(alpha|beta|rc|dev)", p) else 3, 0, p))
    return out

def clean(v):
    return v.strip("[]()").split(",")[0] if v else v

NS = "{http://maven.apache.org/POM/4.0.0}"

def pom_info(g, a, v):
    root = ET.fromstring(fetch(g, a, v, "pom"))
    props = {"project.version": v, "version": v, "project.groupId": g}
    for p in root.findall(f"{NS}properties/*"):
        props[p.tag.replace(NS, "")] = p.text or ""
    def sub(s):
        return re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
    packaging = (root.findtext(f"{NS}packaging") or "jar").strip()
    deps = []
    for d in root.findall(f"{NS}dependencies/{NS}dependency"):
        if (d.findtext(f"{NS}scope") or "compile") not in ("compile", "runtime"):
            continue
        if (d.findtext(f"{NS}optional") or "false") == "true":
            continue
        deps.append((sub(d.findtext(f"{NS}groupId")), sub(d.findtext(f"{NS}artifactId")),
                     clean(sub(d.findtext(f"{NS}version")))))
    return packaging, [d + (False,) for d in deps], []

def bom_constraints(g, a, v):
    """A platform (BOM) raises the versions of what it manages, like a constraint."""
    root = ET.fromstring(fetch(g, a, v, "pom"))
    return [(d.findtext(f"{NS}groupId"), d.findtext(f"{NS}artifactId"), clean(d.findtext(f"{NS}version")))
            for d in root.findall(f"{NS}dependencyManagement/{NS}dependencies/{NS}dependency")]

def module_info(g, a, v):
    raw = fetch(g, a, v, "module")
    if not raw:
        return None
    m = json.loads(raw)
    variants = [x for x in m.get("variants", [])
                if x.get("attributes", {}).get("org.gradle.usage") == "java-runtime"]
    def score(x):
        at = x["attributes"]
        s = {"androidJvm": 3, "jvm": 2}.get(at.get("org.jetbrains.kotlin.platform.type"), 1)
        if at.get("com.android.build.api.attributes.BuildTypeAttr", "release") != "release":
            s -= 5
        if at.get("org.gradle.category", "library") != "library":
            s -= 10
        return s
    if not variants:
        return None
    best = max(variants, key=score)
    if "available-at" in best:
        r = best["available-at"]
        return ("redirect", r["group"], r["module"], r["version"])
    files = best.get("files", [])
    packaging = "aar" if any(f["name"].endswith(".aar") for f in files) else ("jar" if files else "pom")
    ver = lambda d: d.get("version", {}).get("strictly") or d.get("version", {}).get("requires") \
        or d.get("version", {}).get("prefers")
    deps = [(d["group"], d["module"], clean(ver(d)) if ver(d) else None,
             d.get("attributes", {}).get("org.gradle.category") == "platform")
            for d in best.get("dependencies", [])]
    cons = [(d["group"], d["module"], clean(ver(d))) for d in best.get("dependencyConstraints", []) if ver(d)]
    return packaging, deps, cons

def resolve(roots):
    want, cons, info, done, unversioned = {}, {}, {}, set(), set()
    queue = list(roots)
    def request(g, a, v, into):
        k = (g, a)
        if v and (k not in into or vkey(v) > vkey(into[k])):
            into[k] = v
            return True
        return False
    for g, a, v in roots:
        request(g, a, v, want)
    while True:
        for k in unversioned - set(want):
            if k in cons:
                want[k] = cons[k]
        todo = [k for k in want if (k, selected(k, want, cons)) not in done]
        if not todo:
            break
        for k in todo:
            v = selected(k, want, cons)
            done.add((k, v))
            r = module_info(k[0], k[1], v)
            if r and r[0] == "redirect":
                info[(k, v)] = ("redirect", r[1], r[2])
                request(r[1], r[2], r[3], want)
                continue
            r = r or pom_info(k[0], k[1], v)
            info[(k, v)] = r
            for g, a, dv, platform in r[1]:
                if platform:
                    for c in bom_constraints(g, a, dv):
                        request(*c, cons)
                elif dv:
                    request(g, a, dv, want)
                else:
                    unversioned.add((g, a))
            for g, a, dv in r[2]:
                request(g, a, dv, cons)
    out = {}
    for k in want:
        v = selected(k, want, cons)
        i = info[(k, v)]
        if i[0] == "redirect" or i[0] == "pom":
            continue
        out[k] = (v, i[0])
    return out

def selected(k, want, cons):
    v = want[k]
    c = cons.get(k)
    return c if c and vkey(c) > vkey(v) else v

def parse(lines):
    main, test = [], []
    for line in lines:
        line = line.split("#")[0].strip()
        if not line:
            continue
        parts = line.split()
        g, a, v = parts[0].split(":")
        (test if len(parts) > 1 and parts[1] == "test" else main).append((g, a, v))
    return main, test

if __name__ == "__main__":
    main, test = parse(open(sys.argv[1]))
    skip = {("org.robolectric", "nativeruntime-dist-compat")}  # pinned by hand in the pom
    m = resolve(main)
    allr = resolve(main + test)
    out = []
    for (g, a), (v, packaging) in sorted(allr.items()):
        if (g, a) in skip or g == "org.jetbrains.kotlin" and a.startswith("kotlin-stdlib"):
            continue
        line = f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        line += "<type>aar</type>" if packaging == "aar" else ""
        line += "" if (g, a) in m else "<scope>test</scope>"
        out.append("    " + line + "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
                   "</exclusion></exclusions></dependency>\n")
    pom = open(sys.argv[2]).read()
    head, rest = pom.split("<!-- FLAT-BEGIN -->\n")
    tail = rest.split("    <!-- FLAT-END -->")[1]
    open(sys.argv[2], "w").write(head + "<!-- FLAT-BEGIN -->\n" + "".join(out) + "    <!-- FLAT-END -->" + tail)
