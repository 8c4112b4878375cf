# Stand-in for the employer's benefits portal (LW6 portal + LWC "nexgen"/Connect API), used by the app's tests and its start command.
"""Run from the repository root:  python3 stubs/portal/server.py [--port 8443] [--host 127.0.0.1]

Every answer is computed from the request, from data.json and from in-memory state (sessions, devices,
codes, uploads). PORTAL_SESSION_SECONDS sets the idle lifetime of a portal session (default 600).
Test hooks live under /stub/ (codes, expire, fail, reset, state); see README.md.
"""
import argparse, base64, hashlib, hmac, json, os, re, secrets, ssl, struct, sys, threading, time, traceback, uuid, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, quote, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as fh:
    DATA = json.load(fh)
CFG = DATA["settings"]
SESSION_SECONDS = int(os.environ.get("PORTAL_SESSION_SECONDS", CFG["sessionSeconds"]))
COMPANIES = {c["client"]: c for c in DATA["companies"]}
EMPLOYEES = {e["id"]: e for e in DATA["employees"]}
# signs the tokens this portal hands out itself (chat, BW); CHAT_JWT_KEY, when set, is the key the chat stand-in checks the chat token with
SERVER_KEY = os.environ.get("CHAT_JWT_KEY", "").encode() or secrets.token_bytes(32)
LOCK = threading.RLock()                # requests touch the state one at a time
LOGGEDOFF = "SMSESSION=LOGGEDOFF; Path=/; Secure"
HTML = "text/html; charset=utf-8"
GOLD_OK, LW6_OK = {"code": 0, "message": "OK"}, {"code": "200", "message": "success"}

class State:
    def __init__(self):
        self.sessions = {}   # SMSESSION / iPlanetDirectoryPro value -> session dict (both names share one dict)
        self.nexgen = {}     # .Nexgen.Session value -> (.Nexgen.Authentication value, session dict)
        self.otts = {}       # one-time token from the SSO page -> {emp, sess, exp, used}
        self.regs = {}       # registration token -> {emp, sess, code, factor, exp, tries, verified, model}
        self.devices = {}    # devid -> device (devkey, muid, PIN hash, prefs, lock state, temporary PIN)
        self.stepups = {}    # step-up sid -> {emp, devid, exp, code, factor, tries}
        self.idtokens = {}   # forgot-PIN identity token -> {emp, devid, exp}
        self.codes = []      # every code / temporary PIN issued (read through /stub/codes)
        self.uploads = {}    # employee id -> documents uploaded since start
        self.files = {}      # docId -> (file name, bytes) of uploads
        self.failing = set() # paths whose next request fails as an unavailable portal would (/stub/fail)
        self.seq = 0
        self.chat_off = set()  # clients whose chat a test turned off (/stub/chat)

STATE = State()

# ------------------------------------------------------------------ small helpers
def now(): return time.time()
def rid(n=32): return secrets.token_urlsafe(n)
def code8(): return f"{secrets.randbelow(10 ** 8):08d}"
def txn(): return uuid.uuid4().hex[:16]
def money(v): return f"${v:,.2f}"
def today(): return time.strftime("%m/%d/%Y")
def b64u(b): return base64.urlsafe_b64encode(b).rstrip(b"=").decode()
def b64u_decode(s): return base64.urlsafe_b64decode(s + "=" * (-len(s) % 4))
def digits(s): return re.sub(r"\D", "", str(s or ""))
def model_of(b): return (b.get("deviceInfo") or {}).get("model", "") if isinstance(b.get("deviceInfo"), dict) else ""

def sign_token(payload):
    """An HS256 JWT signed with this portal's own key."""
    head = b64u(json.dumps({"alg": "HS256", "typ": "JWT"}).encode()) + "." + b64u(json.dumps(payload).encode())
    return head + "." + b64u(hmac.new(SERVER_KEY, head.encode(), hashlib.sha256).digest())

def failure(ecode, msg, status="401", **extra):
    """A 200 body with a failure status inside: the form the app's screens branch on."""
    return dict({"status": status, "errorCode": ecode, "errorDesc": msg, "displayMsg": msg, "txnId": txn()}, **extra)

def mask(f):
    if f["type"] == "email":
        local, dom = f["value"].split("@", 1)
        return local[0] + "*" * max(len(local) - 2, 1) + local[-1] + "@" + dom
    return "(***) ***-" + digits(f["value"])[-4:]

def factors_view(emp):
    return [{"id": f["id"], "displayName": f["displayName"], "profile": {"value": mask(f)}} for f in emp["factors"]]

def factor_of(emp, fid):
    return next((f for f in emp["factors"] if f["id"] == fid), None)

def log_code(kind, emp, f, code):
    STATE.codes.append({"kind": kind, "employee": emp["id"], "factor": f["id"], "destination": f["value"],
                        "code": code, "issuedAt": int(now())})

def pin_hash(pin, salt): return hashlib.pbkdf2_hmac("sha256", str(pin).encode(), salt, 10000).hex()
def pin_ok(dev, pin): return bool(dev["pin"]) and hmac.compare_digest(pin_hash(pin, dev["pin"][0]), dev["pin"][1])

def set_pin(dev, pin):
    salt = secrets.token_bytes(16)
    dev.update(pin=(salt, pin_hash(pin, salt)), failed=0, locked=False)

def pin_rule(pin):
    if not re.fullmatch(r"\d{8}", str(pin or "")):
        return "Your PIN must be exactly 8 digits."
    return "Your PIN may not repeat a digit more than 5 times in a row." if re.search(r"(\d)\1{5}", str(pin)) else None

def parse_cookies(lines):
    """Cookie header(s) -> {name: [values]}; the app repeats Domain/Path pairs and several cookies per header."""
    jar = {}
    for part in ";".join(lines).split(";"):
        if "=" in part:
            k, v = part.split("=", 1)
            jar.setdefault(k.strip(), []).append(v.strip())
    return jar

def parse_multipart(ctype, body):
    """multipart/form-data -> ({field: text}, [(part name, file name, bytes)])."""
    m, fields, files = re.search(r'boundary="?([^";]+)"?', ctype or ""), {}, []
    for part in (body.split(b"--" + m.group(1).encode())[1:] if m else []):
        if part.startswith(b"--"):
            break
        head, _, data = part.lstrip(b"\r\n").partition(b"\r\n\r\n")
        data, head = (data[:-2] if data.endswith(b"\r\n") else data), head.decode("utf-8", "replace")
        name, fn = re.search(r';\s*name="([^"]*)"', head), re.search(r'filename="([^"]*)"', head)
        if fn:
            files.append((name.group(1) if name else "", fn.group(1), data))
        elif name:
            fields[name.group(1)] = data.decode("utf-8", "replace")
    return fields, files

def make_pdf(lines):
    """A one-page PDF with Helvetica text lines and a correct xref table."""
    esc = lambda s: s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    text = "BT /F1 14 Tf 72 720 Td 18 TL " + " ".join(f"({esc(l)}) Tj T*" for l in lines) + " ET"
    objs = ["<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            f"<< /Length {len(text.encode('latin-1', 'replace'))} >>\nstream\n{text}\nendstream"]
    out, offsets = b"%PDF-1.4\n", []
    for i, o in enumerate(objs, 1):
        offsets.append(len(out))
        out += f"{i} 0 obj\n{o}\nendobj\n".encode("latin-1", "replace")
    xref = len(out)
    out += f"xref\n0 {len(objs) + 1}\n0000000000 65535 f \n".encode() + b"".join(f"{o:010d} 00000 n \n".encode() for o in offsets)
    return out + f"trailer\n<< /Size {len(objs) + 1} /Root 1 0 R >>\nstartxref\n{xref}\n%%EOF\n".encode()

def make_png(size, colour):
    """A size x size RGBA PNG: one disc of the colour ("#RRGGBB") on a transparent ground."""
    rgb, r = bytes.fromhex(colour.lstrip("#")) + b"\xff", size / 2
    rows = b"".join(b"\0" + b"".join(rgb if (x + .5 - r) ** 2 + (y + .5 - r) ** 2 <= r * r else bytes(4) for x in range(size))
                    for y in range(size))
    chunk = lambda kind, data: struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 6, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))

# ------------------------------------------------------------------ sessions, devices, JWT
def new_session(emp, kind):
    s = {"emp": emp["id"], "client": emp["client"], "kind": kind, "last": now(), "expired": False, "sm": rid(), "ip": None, "devid": None}
    STATE.sessions[s["sm"]] = s
    if COMPANIES[emp["client"]]["iPlanet"]:   # this employer's SSO also names the session iPlanetDirectoryPro
        s["ip"] = rid()
        STATE.sessions[s["ip"]] = s
    return s

def session_cookies(s):
    return [f"{k}={v}; Path=/; Secure; HttpOnly" for k, v in (("SMSESSION", s["sm"]), ("iPlanetDirectoryPro", s["ip"])) if v]

def live(s):
    if s and not s["expired"] and now() - s["last"] > SESSION_SECONDS:
        s["expired"] = True
    return bool(s) and not s["expired"]

def find_session(jar, nexgen=False, extra=()):
    """The live session named by the cookies (or by extra token values), touched; None otherwise."""
    if nexgen:
        auths = jar.get(".Nexgen.Authentication", [])
        cands = [STATE.nexgen[v][1] for v in jar.get(".Nexgen.Session", []) if v in STATE.nexgen and STATE.nexgen[v][0] in auths]
    else:
        cands = [STATE.sessions.get(v) for v in jar.get("SMSESSION", []) + jar.get("iPlanetDirectoryPro", []) + [e for e in extra if e]]
    for s in cands:
        if live(s):
            s["last"] = now()
            return s
    return None

def brand(comp):
    c, w = comp["colors"], "#FFFFFF"
    return {"iconTintColor": w, "tabBarIconSelColor": c["main"], "navTextColor_L": w, "navBarColor_L": c["main"], "tabBarIconColor": "#8A8A8A",
            "buttonTextColor": w, "navTintColor_L": w, "tabBarColor": w, "buttonColor": c["button"], "homeCellLineColor": "#E0E0E0"}

def new_device(emp, model, copy_from=None):
    dev = {"devid": "D" + secrets.token_hex(6), "muid": str(uuid.uuid4()), "devkey": rid(), "emp": emp["id"], "model": model,
           "pin": copy_from["pin"] if copy_from else None, "deviceAuth": False, "pushToken": "", "failed": 0, "locked": False, "temp": None}
    STATE.devices[dev["devid"]] = dev
    return dev

def device_data(dev, host):
    emp = EMPLOYEES[dev["emp"]]
    comp = COMPANIES[emp["client"]]
    return {"devkey": dev["devkey"], "cdomain": host, "client": comp["client"], "devid": dev["devid"], "domain": host, "brand": brand(comp),
            "wtsdc": comp["wtsdc"], "givenName": emp["firstName"], "muid": dev["muid"], "clientId": comp["clientId"]}

def check_jwt(tok):
    """(device, None) when tok is an HS256 JWT signed with the devkey issued to the device it names; else (None, why)."""
    parts = (tok or "").split(".")
    if len(parts) != 3:
        return None, "missing or malformed token"
    try:
        head, payload, sig = json.loads(b64u_decode(parts[0])), json.loads(b64u_decode(parts[1])), b64u_decode(parts[2])
    except ValueError:
        return None, "undecodable token"
    dev = STATE.devices.get(payload.get("devid")) if head.get("alg") == "HS256" else None
    if not dev or dev["muid"] != payload.get("muid"):
        return None, "unknown device or algorithm"
    if not hmac.compare_digest(hmac.new(dev["devkey"].encode(), f"{parts[0]}.{parts[1]}".encode(), hashlib.sha256).digest(), sig):
        return None, "bad signature"
    if not isinstance(payload.get("exp"), (int, float)) or payload["exp"] < now() - 30:
        return None, "token expired"
    comp = COMPANIES[EMPLOYEES[dev["emp"]]["client"]]
    if payload.get("client") != comp["client"] or str(payload.get("clientId")) != comp["clientId"]:
        return None, "token names another client"
    return dev, None

# ------------------------------------------------------------------ response shapes built from data.json
def plan_response(emp, comp, gold):
    plans = []
    for i, p in enumerate(emp.get("plans", [])):
        items = [dict(x, balanceFormat=x.get("balanceFormat") or money(x.get("balance", 0)), **({"@id": f"plan-{i}-{j}"} if gold else {}))
                 for j, x in enumerate(p["plan"])]
        plans.append(dict({"planType": p["planType"], "plan": items, "fa-icon": p.get("fa-icon", ""),
                           "asofnowDate": p.get("asofnowDate", today())}, **({"@id": f"plans-{i}"} if gold else {})))
    chat = [{"@id": "chat-0", "lp-account-id": comp["chatAccountId"]}] if comp.get("chatAccountId") else []
    branding = [{"@id": f"brand-{k}", "item": item, "value": comp["colors"][key]}
                for k, (item, key) in enumerate((("Main", "main"), ("Link", "link"), ("Button", "button")))]
    return {"plans": plans, "chatInfo": chat, "branding": branding}

def ae_view(ae):
    v = {k: ae.get(k) for k in ("directLink", "eventId", "eventName", "status", "cutOffDateStrLE", "cutOffDateStr", "periodPreview",
                                "correctionPeriod", "reviewOnlyPeriod", "description")}
    return dict(v, statusCode=ae.get("status"),
                displayStatus={"O": "Open", "C": "Completed", "N": "Not started", "E": "Elections made"}.get(ae.get("status"), ""))

def life_events(emp, gold):
    out = []
    for i, le in enumerate(emp.get("lifeEvents", [])):
        v = {k: le.get(k) for k in ("name", "identifier", "description", "status", "periodPreview", "reviewOnlyPeriod",
                                    "correctionPeriod", "directLink", "cutOffDateStrLE")}
        if gold:
            v.update({"@id": f"le-{i}", "period": [{"@id": f"le-{i}-p", "periodId": le["identifier"],
                                                    "effectiveDate": le.get("effectiveDate", ""), "expiryDate": le.get("expiryDate", "")}]})
        out.append(v)
    return out

def coverage_of(emp):
    return emp.get("coverage") or {"costGrid": None, "coverageInfo": []}

def documents(emp, host, gold):
    comp, view = COMPANIES[emp["client"]], "/connect/api/document-center/documents/" if gold else "/portal60/docs/"
    return [{"status": d["status"], "notes": d.get("notes", ""), "clientId": comp["clientId"], "docId": d["docId"], "source": d.get("source", "Mobile"),
             "category": d["category"], "topic": d["topic"], "participantId": emp["id"], "caseId": d["caseId"], "dateCreated": d["createdDate"],
             "documentType": d.get("documentType", ""), "viewUrl": f"https://{host}{view}{d['docId']}.pdf", "userId": emp["id"],
             "uploadStatus": d.get("uploadStatus", ""), "createdDate": d["createdDate"]}
            for d in emp.get("documents", []) + STATE.uploads.get(emp["id"], [])]

def gold_categories(comp):
    return [{"@id": f"cat-{i}", "category": c["key"], "key": c["key"], "planId": None, "name": c["name"]} for i, c in enumerate(comp["docCategories"])]

def gold_topics(comp):
    return [{"@id": f"top-{i}-{j}", "categoryKey": c["key"], "category": c["key"], "topic": f"{c['key']}-{j + 1}", "name": t}
            for i, c in enumerate(comp["docCategories"]) for j, t in enumerate(c["topics"])]

def store_upload(emp, category, topic, filename, data, notes, phone):
    STATE.seq += 1
    doc = {"docId": f"U{STATE.seq:04d}", "category": category, "topic": topic, "caseId": f"C-{700000 + STATE.seq}",
           "documentType": filename.rsplit(".", 1)[-1].upper() if "." in filename else "", "notes": notes or "", "phone": phone or "",
           "status": "Received", "uploadStatus": "Pending", "createdDate": today(), "source": "Mobile", "fileName": filename, "size": len(data)}
    STATE.uploads.setdefault(emp["id"], []).append(doc)
    STATE.files[doc["docId"]] = (filename, data)
    return doc

def pension_cards_lw6(pen):
    """Card 10 feeds the home card; cards above 50 the details pager (100 = retired)."""
    msgs, seq = [], 1
    for plan in pen["plans"]:
        msgs += [{"message": plan["planName"], "value": plan["amount"], "seq": seq}]
        msgs += [{"message": m["message"], "value": m["value"], "seq": seq + k + 1} for k, m in enumerate(plan["messages"])]
        seq += 10
    return [{"cardNo": 10, "type": "Summary", "planName": "Pension Summary", "planBal": "", "planSubTitle": "", "messages": msgs}] + [
        {"cardNo": 100 if plan.get("retired") else 60 + 10 * i, "type": "Retired" if plan.get("retired") else "Active", "planName": plan["planName"],
         "planBal": plan["amount"], "planSubTitle": plan["text"],
         "messages": [{"message": m["message"], "value": m["value"], "seq": k + 1} for k, m in enumerate(plan["messages"])]}
        for i, plan in enumerate(pen["plans"])]

def pension_cards_gold(pen, asof):
    """Card "10" carries the home headers and message rows; one card per plan ("20" active, "50" retired)."""
    head = {"@id": "card-10", "cardNo": "10", "planID": "", "row": "0", "planName": "", "amount": "", "text": "",
            "home-bottom-text": f"Amounts are estimates as of {asof}.", "messages": [],
            "homeHeaders": [{"@id": "hh-1", "cardNo": "10", "message": "Pension Summary", "value": "", "seq": "1"}]}
    cards = [head]
    for r, p in enumerate(pen["plans"]):
        row = lambda k, msg, val, seq: {"@id": f"m-{r}-{k}", "cardNo": "10", "planID": p["planID"], "row": str(r), "message": msg, "value": val, "seq": seq}
        head["messages"] += [row(1, p["planName"], p["amount"], "10"), row(2, p["text"], "", "20")]
        cards.append({"@id": f"card-{p['planID']}", "cardNo": "50" if p.get("retired") else "20", "planID": p["planID"], "row": str(r),
                      "planName": p["planName"], "amount": p["amount"], "text": p["text"], "estimateLink": pen["links"].get("estimate", ""),
                      "messages": [{"@id": f"c-{r}-{k}", "cardNo": "20", "planID": p["planID"], "row": "0", "message": m["message"],
                                    "value": m["value"], "seq": str(k + 1)} for k, m in enumerate(p["messages"])]})
    return cards

PENSION_LINKS = (("taxwithholding", "View/Change My Tax Withholding", "retired"), ("directdeposit", "View/Change My Direct Deposit", "retired"),
                 ("pensionverification", "Pension Benefit Verification", "retired"), ("pensionprofile", "View My Pension Profile", "all"),
                 ("myprofile", "View My Personal Info", "all"), ("estimate", "Pension Estimate", "all"))
NO_PENSION = "No pension plan on file."

# ------------------------------------------------------------------ the request handler
class Portal(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "PortalStub/1.0"
    timeout = 60

    def do_GET(self): self.dispatch("GET")
    def do_POST(self): self.dispatch("POST")
    def log_request(self, code="-", size="-"): sys.stderr.write(f"{self.command} {urlsplit(self.path).path} {code}\n")
    def log_message(self, fmt, *args): sys.stderr.write("portal: " + (fmt % args) + "\n")

    def dispatch(self, method):
        u = urlsplit(self.path)
        self.q = {k: v[0] for k, v in parse_qs(u.query).items()}
        self.host = self.headers.get("Host") or f"localhost:{self.server.server_address[1]}"
        self.raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        self.jar = parse_cookies(self.headers.get_all("Cookie") or [])
        if u.path in STATE.failing:
            STATE.failing.discard(u.path)
            return self.err(503, "503000", "The service is unavailable. Please try again later.")
        for m, rx, fn in ROUTES:
            mt = rx.match(u.path)
            if m == method and mt:
                with LOCK:
                    try:
                        out = fn(self, **{k: unquote(v) for k, v in mt.groupdict().items()})
                        return out is not None and self.ok(out)
                    except Exception as e:  # a stub bug must not pass for a portal answer
                        traceback.print_exc()
                        return self.err(500, "500000", f"stub error: {e}")
        self.err(404, "404000", f"No such resource: {method} {u.path}")

    def send(self, code, body, ctype="application/json; charset=utf-8", cookies=()):
        data = body if isinstance(body, bytes) else body.encode() if isinstance(body, str) else json.dumps(body).encode()
        self.send_response(code)
        for k, v in (("Content-Type", ctype), ("Content-Length", str(len(data))), ("Cache-Control", "no-store")):
            self.send_header(k, v)
        for c in cookies:
            self.send_header("Set-Cookie", c)
        self.end_headers()
        self.wfile.write(data)

    def ok(self, obj, cookies=()): self.send(200, obj, cookies=cookies)

    def err(self, code, ecode, msg, cookies=()):
        """Non-2xx answer in the LWError.ErrorResponse shape ApiResponseParser reads (plus the flat fields)."""
        self.send(code, {"errors": [{"status": code, "code": ecode, "message": msg}], "status": str(code), "errorCode": ecode, "displayMsg": msg},
                  cookies=cookies)

    def expired(self):
        """What the app treats as 'session expired': Set-Cookie SMSESSION=LOGGEDOFF (NetworkClient -> logout)."""
        self.err(401, "401050", "Your session has expired. Please log in again.", cookies=[LOGGEDOFF])

    def body(self):
        try:
            b = json.loads(self.raw or b"{}")
        except ValueError:
            return {}
        return b if isinstance(b, dict) else {}

    def url(self, path): return f"https://{self.host}{path}"

def portal(nexgen=False):
    """Route decorator: fn(h, session, employee, company, **groups) runs only for a live portal session.
    nexgen=True wants the .Nexgen.Session/.Nexgen.Authentication pair issued by plans-info; otherwise SMSESSION or iPlanetDirectoryPro."""
    def wrap(fn):
        def run(h, **g):
            s = find_session(h.jar, nexgen)
            if not s:
                return h.expired()
            if g.get("client", s["client"]) != s["client"]:
                return h.err(403, "403001", "This session belongs to another client.")
            emp = EMPLOYEES[s["emp"]]
            return fn(h, s, emp, COMPANIES[emp["client"]], **g)
        return run
    return wrap

def device(fn):
    """Route decorator: fn(h, device, employee, **groups) runs only with a valid JWT in Authorization (else 401)."""
    def run(h, client=None, cid=None, **g):
        tok = (h.headers.get("Authorization") or "").strip()
        dev, why = check_jwt(tok[7:] if tok.lower().startswith("bearer ") else tok)
        comp = dev and COMPANIES[EMPLOYEES[dev["emp"]]["client"]]
        if dev and ((client and comp["client"] != client) or (cid and comp["clientId"] != cid)):
            dev, why = None, "token names another client"
        if not dev:
            return h.err(401, "401001", f"Device authentication failed: {why}.")
        return fn(h, dev, EMPLOYEES[dev["emp"]], client=client, **g)
    return run

# ------------------------------------------------------------------ registration (URL locator, SSO, device registration)
def url_locator(h):
    b = h.body()
    code, email = str(b.get("clientCode") or "").strip(), str(b.get("email") or "").strip()
    comp = None
    if code:
        comp = next((c for c in COMPANIES.values() if c["clientCode"].lower() == code.lower()), None)
    elif re.fullmatch(r"[^@\s]+@[^@\s]+", email):
        comp = next((c for c in COMPANIES.values() if c["emailDomain"] == email.rsplit("@", 1)[1].lower()), None)
    if not comp:
        msg = "We could not find an employer for " + (f"company code {code}." if code else f"e-mail address {email}." if email else "an empty entry.")
        return {"status": 1, "errorCode": "404001", "errorDesc": "not found", "message": msg, "displayMsg": msg}
    hint = f"?login_hint={quote(email)}" if email else ""
    return {"status": 0, "message": "success", "displayMsg": "", "domain": h.host, "redirectUrl": h.url(f"/login/v3/sso/{comp['client']}{hint}")}

def sso_html(h, comp, inner, code=200, cookies=()):
    h.send(code, f"<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width'><title>{comp['name']} sign in</title></head>"
                 f"<body style='font-family:sans-serif;margin:24px'><h2>{comp['name']}</h2>{inner}</body></html>", HTML, cookies)

def sso_page(h, client, note="", hint=None):
    """GET: the employer's sign-in form (user ID or company e-mail + password)."""
    if client not in COMPANIES:
        return h.send(404, "<html><body>Unknown employer</body></html>", HTML)
    hint = re.sub(r"[^\w.@+-]", "", h.q.get("login_hint", "") if hint is None else hint)
    sso_html(h, COMPANIES[client], (f"<p style='color:#b00'>{note}</p>" if note else "") +
             f"<form method='post' action='/login/v3/sso/{client}'><p>User ID or e-mail<br><input name='username' value='{hint}'></p>"
             "<p>Password<br><input name='password' type='password'></p><button id='signin' type='submit'>Sign in</button></form>",
             401 if note else 200)

def sso_login(h, client):
    """POST: checks the password, sets SMSESSION (+ iPlanetDirectoryPro) and hands over to the app via lawreg://."""
    f = {k: v[0] for k, v in parse_qs(h.raw.decode("utf-8", "replace")).items()}
    user, pw = f.get("username", "").strip().lower(), f.get("password", "")
    emp = next((e for e in EMPLOYEES.values() if e["client"] == client and hmac.compare_digest(e["password"], pw) and
                user in [e["username"].lower()] + [x["value"].lower() for x in e["factors"] if x["type"] == "email"]), None)
    if not emp:
        return sso_page(h, client, "The user ID or password is incorrect.", user)
    s, ott = new_session(emp, "sso"), rid(24)
    STATE.otts[ott] = {"emp": emp["id"], "sess": s["sm"], "exp": now() + CFG["ottTtlSeconds"], "used": False}
    link = "lawreg://register?callback=" + quote(h.url(f"/login/v3/msrvcs/clients/{client}/register/options"), safe="") + "&ott=" + ott
    sso_html(h, COMPANIES[client], f"<p>Welcome, {emp['firstName']}. Continuing to the app&hellip;</p><p><a id='continue' href='{link}'>Continue</a></p>"
                                   f"<script>setTimeout(function(){{location.href='{link}';}},300);</script>", cookies=session_cookies(s))

def reg_session(h, b=None):
    b = b or {}
    return find_session(h.jar, extra=(b.get("SMSESSION"), b.get("iPlanetDirectoryPro")))

EXPIRED_REG = "Your session has expired. Please sign in again."

def delivery_options(h, client):
    ott, s = STATE.otts.get(str(h.body().get("ott"))), reg_session(h)
    if not ott or ott["exp"] < now():
        return failure("401031", "Your sign-in link has expired. Please sign in again.")
    if not s or s["emp"] != ott["emp"] or s["client"] != client or (ott["used"] and ott["sess"] not in (s["sm"], s["ip"])):
        return failure("401031", EXPIRED_REG)
    ott.update(used=True, sess=s["sm"])   # bound to this session from now on
    return {"status": "0", "srvURL": h.url(f"/login/v3/msrvcs/clients/{client}/register/factor"), "factors": factors_view(EMPLOYEES[s["emp"]]),
            "messageId": "REG_DELIVERY_OPTIONS", "displayMsg": "", "txnId": txn()}

def request_code(h, client, factor):
    b = h.body()
    s = reg_session(h, b)
    if not s or s["client"] != client:
        return failure("401031", EXPIRED_REG)
    emp = EMPLOYEES[s["emp"]]
    f = factor_of(emp, factor)
    if not f:
        return failure("401032", "That delivery option is not available.")
    code, tok = code8(), rid(24)
    STATE.regs[tok] = {"emp": emp["id"], "sess": s["sm"], "code": code, "factor": f["id"], "exp": now() + CFG["codeTtlSeconds"],
                       "tries": 0, "verified": False, "model": model_of(b)}
    log_code("registration", emp, f, code)
    scan = json.dumps({"regUrl": h.url(f"/login/v3/msrvcs/clients/{client}/register/verify"), "token": tok})
    return {"status": "0", "token": scan, "data": {"client": client}, "promptQRPIN": False,
            "displayMsg": f"A registration code was sent to {mask(f)}.", "txnId": txn()}

def submit_code(h, client):
    b = h.body()
    d = b.get("data") if isinstance(b.get("data"), dict) else {}
    tok = str(d.get("token"))
    reg, s = STATE.regs.get(tok), reg_session(h)
    if not reg or reg["exp"] < now() or not s or s["emp"] != reg["emp"] or s["client"] != client:
        return failure("401031", "Your registration session has expired. Please sign in again.")
    if b.get("type") != "QR_P":
        return failure("401033", "Unsupported registration request.")
    if not hmac.compare_digest(str(d.get("pin", "")).strip(), reg["code"]):
        reg["tries"] += 1
        left = CFG["maxCodeAttempts"] - reg["tries"]
        if left <= 0:
            del STATE.regs[tok]
            return failure("401031", "Too many incorrect codes. Please sign in again.")
        return failure("401030", f"The registration code is incorrect. You have {left} attempt(s) left.")
    emp = EMPLOYEES[reg["emp"]]
    if any(dev["emp"] == emp["id"] for dev in STATE.devices.values()):   # -> the app offers "add this device"
        reg["verified"] = True
        return {"status": "0", "url": h.url(f"/login/v3/msrvcs/clients/{client}/register/adddevice"),
                "displayMsg": "This account is already registered on another device.", "txnId": txn()}
    del STATE.regs[tok]
    dev = new_device(emp, model_of(b) or reg["model"])
    return {"status": "0", "data": device_data(dev, h.host), "displayMsg": "Your device is registered.", "txnId": txn()}

def add_device(h, client):
    b = h.body()
    s = reg_session(h, b)
    tok = next((t for t, r in STATE.regs.items() if s and r["verified"] and r["emp"] == s["emp"] and r["exp"] > now()), None)
    if not tok or s["client"] != client:
        return failure("401031", "Your registration session has expired. Please sign in again.")
    reg = STATE.regs.pop(tok)
    old = [d for d in STATE.devices.values() if d["emp"] == reg["emp"]]
    dev = new_device(EMPLOYEES[reg["emp"]], model_of(b) or reg["model"], copy_from=old[-1] if old else None)  # PIN moves along
    for d in old:   # the account moves to the new device; the old devkey stops working
        del STATE.devices[d["devid"]]
    return {"status": "0", "data": device_data(dev, h.host), "displayMsg": "Your new device is registered.", "txnId": txn()}

@device
def preferences(h, dev, emp, client):
    """Create PIN {pin, deviceAuth, pushToken}, change PIN {pin, oldPin}, biometric/push {deviceAuth, pushToken}."""
    b = h.body()
    if "oldPin" in b:
        if not pin_ok(dev, b["oldPin"]):
            return failure("401004", "Your current PIN is incorrect.")
        if str(b.get("pin")) == str(b["oldPin"]):
            return failure("401011", "Your new PIN must differ from your current PIN.")
    elif "pin" in b and dev["pin"]:
        return failure("401011", "A PIN already exists for this device. Use Change PIN instead.")
    if "pin" in b:
        problem = pin_rule(b["pin"])
        if problem:
            return failure("401012", problem)
        set_pin(dev, str(b["pin"]))
    if "deviceAuth" in b:
        dev["deviceAuth"] = str(b["deviceAuth"]).lower() == "true"
    if "pushToken" in b:
        dev["pushToken"] = str(b["pushToken"] or "")
    if not {"pin", "deviceAuth", "pushToken"} & set(b):
        return failure("401013", "Nothing to update.")
    return {"status": "0", "displayMsg": "Your PIN has been changed." if "oldPin" in b else "Your preferences were saved.", "txnId": txn()}

# ------------------------------------------------------------------ login, step-up MFA, forgot PIN
def login_ok(h, emp, dev):
    s = new_session(emp, "portal")
    s["devid"] = dev["devid"]
    out = {"status": "0", "stepUpReq": False, "sid": rid(12), "smSession": s["sm"], "domain": h.host, "displayMsg": "Login successful.", "txnId": txn()}
    h.ok(dict(out, tokenId=s["ip"]) if s["ip"] else out, cookies=session_cookies(s))

@device
def login(h, dev, emp, client):
    b = h.body()
    if b.get("muid") != dev["muid"] or str(b.get("clientId")) != COMPANIES[emp["client"]]["clientId"]:
        return failure("401003", "This device is not registered for this account.")
    if dev["locked"]:
        return failure("401005", "Your PIN is locked after too many incorrect attempts. Use Forgot PIN to reset it.")
    if b.get("type") == "touchId":
        if not dev["deviceAuth"]:
            return failure("401009", "Biometric login is not enabled for this device.")
    elif b.get("type") == "pin":
        pin, temp = str(b.get("pin", "")), dev["temp"]
        if temp and temp["exp"] > now() and hmac.compare_digest(pin, temp["pin"]):
            return failure("401006", "You signed in with a temporary PIN. Please create a new PIN.")
        if not dev["pin"]:
            return failure("401008", "No PIN has been created on this device yet.")
        if not pin_ok(dev, pin):
            dev["failed"] += 1
            left = CFG["maxPinAttempts"] - dev["failed"]
            dev["locked"] = left <= 0
            return failure("401004", f"The PIN is incorrect. You have {left} attempt(s) left." if left > 0 else
                           "The PIN is incorrect. No attempts are left and your PIN is now locked; use Forgot PIN.")
    else:
        return failure("401010", "Unsupported login type.")
    dev["failed"] = 0
    if emp.get("stepUp"):
        sid = rid(18)
        STATE.stepups[sid] = {"emp": emp["id"], "devid": dev["devid"], "exp": now() + CFG["codeTtlSeconds"], "code": None, "factor": None, "tries": 0}
        return {"status": "0", "stepUpReq": True, "sid": sid, "domain": h.host, "displayMsg": "Additional verification is required.", "txnId": txn()}
    login_ok(h, emp, dev)

def stepup(dev, sid):
    st = STATE.stepups.get(str(sid))
    return st if st and st["devid"] == dev["devid"] and st["exp"] > now() else None

@device
def mfa_options(h, dev, emp, client):
    return {"status": "0", "factors": factors_view(emp), "txnId": txn()}

@device
def mfa_send(h, dev, emp, client, factor):
    st, f = stepup(dev, h.body().get("sid")), factor_of(emp, factor)
    if not st:
        return {"status": "401002", "displayMsg": "Your verification session has expired. Please log in again.", "txnId": txn()}
    if not f:
        return failure("401032", "That delivery option is not available.")
    st.update(code=code8(), factor=f["id"], tries=0)
    log_code("mfa", emp, f, st["code"])
    return {"status": "0", "displayMsg": f"A verification code was sent to {mask(f)}.", "txnId": txn()}

@device
def mfa_verify(h, dev, emp, client):
    b = h.body()
    st = stepup(dev, b.get("sid"))
    if not st:
        return failure("401002", "Your verification session has expired. Please log in again.")
    if not st["code"] or str(b.get("id")) != st["factor"]:
        return failure("401032", "Request a verification code for this option first.")
    if not hmac.compare_digest(str(b.get("pin", "")), st["code"]):
        st["tries"] += 1
        left = CFG["maxCodeAttempts"] - st["tries"]
        if left > 0:
            return failure("401004", f"The verification code is incorrect. You have {left} attempt(s) left.")
        del STATE.stepups[str(b["sid"])]
        return failure("401002", "Too many incorrect codes. Please log in again.")
    del STATE.stepups[str(b["sid"])]
    login_ok(h, emp, dev)

@device
def forgot_pin(h, dev, emp, client):
    """Identity check {dob MM/dd/yyyy, ssn last 4 (or all 9), zip} -> idtoken + factors for the temporary PIN."""
    b, ssn = h.body(), digits(emp["ssn"])
    given = digits(b.get("ssn"))
    if str(b.get("dob", "")).strip() != emp["dob"] or len(given) not in (4, 9) or not ssn.endswith(given) or digits(b.get("zip"))[:5] != emp["zip"][:5]:
        msg = "The information you entered does not match our records."
        return {"status": "401", "errorCode": 401020, "errorDesc": "identity not verified", "displayMsg": msg, "message": msg}
    tok = rid(24)
    STATE.idtokens[tok] = {"emp": emp["id"], "devid": dev["devid"], "exp": now() + CFG["codeTtlSeconds"]}
    return {"status": "0", "txtid": txn(), "message": "success", "idtoken": tok, "pinfactors": factors_view(emp), "displayMsg": ""}

@device
def temp_pin(h, dev, emp, client, factor):
    it, f = STATE.idtokens.get(str(h.body().get("token"))), factor_of(emp, factor)
    if not it or it["devid"] != dev["devid"] or it["exp"] < now():
        return failure("401021", "Your identity check has expired. Please start again.")
    if not f:
        return failure("401032", "That delivery option is not available.")
    dev["temp"] = {"pin": code8(), "exp": now() + CFG["codeTtlSeconds"]}
    log_code("tempPin", emp, f, dev["temp"]["pin"])
    return {"status": "0", "displayMsg": f"A temporary PIN was sent to {mask(f)}.", "txnId": txn()}

@device
def reset_pin(h, dev, emp, client):
    b, t = h.body(), dev["temp"]
    if not t or t["exp"] < now() or not hmac.compare_digest(str(b.get("tempPIN", "")), t["pin"]):
        return failure("401022", "The temporary PIN is incorrect or has expired.")
    problem = pin_rule(b.get("newPIN"))
    if problem:
        return failure("401012", problem)
    set_pin(dev, str(b["newPIN"]))
    dev["temp"] = None
    return {"status": "0", "displayMsg": "Your PIN has been reset.", "txnId": txn()}

@device
def flavor(h, dev, emp, client):
    return {"status": "0", "flavor": COMPANIES[emp["client"]]["flavor"]}

def mlogin(h, client, load=False):
    """mlogin / mload1: the app sends an empty Cookie here, so only a stale session cookie is refused."""
    if client not in COMPANIES:
        return h.err(404, "404003", f"Unknown client {client}.")
    if any(h.jar.get(k) for k in ("SMSESSION", "iPlanetDirectoryPro")) and not find_session(h.jar):
        return h.expired()
    if load:
        return {"status": "0", "response": "200", "message": "success"}
    return {"status": "0", "message": "success", "response": "200", "sessionid": rid(16), "displayMsg": "", "txnId": txn()}

# ------------------------------------------------------------------ portal data, LW6 (SMSESSION cookie)
@portal()
def plan_info(h, s, emp, comp):
    return {"status": LW6_OK, "response": plan_response(emp, comp, False)}

@portal()
def gold_plan_info(h, s, emp, comp):
    """First LWC call: SMSESSION in, .Nexgen.Session/.Nexgen.Authentication out (used by every later /connect/api call)."""
    ng, auth = rid(), rid()
    STATE.nexgen[ng] = (auth, s)
    h.ok({"status": GOLD_OK, "response": dict(plan_response(emp, comp, True), **{"@name": "plans-info"})},
         cookies=[f".Nexgen.Session={ng}; Path=/; Secure; HttpOnly", f".Nexgen.Authentication={auth}; Path=/; Secure; HttpOnly"])

@portal()
def bw_token(h, s, emp, comp):
    has = bool(emp.get("bwAccounts"))
    return {"token": sign_token({"sub": emp["id"], "aud": "bw", "exp": int(now()) + 600}) if has else None,
            "link": h.url("/bw/launch") if has else None, "employerCode": comp["clientCode"], "deviceID": s["devid"] or "",
            "errorMessage": None if has else "No Benefit Wallet account is available."}

@portal()
def bw_accounts(h, s, emp, comp):
    return {"status": "0", "data": {"account": emp.get("bwAccounts", [])}}

@portal()
def ae_details(h, s, emp, comp):
    ae = emp.get("ae")
    return {"CurrentLifeEvent": ae_view(ae) if ae and h.body().get("event", ae["eventId"]) == ae["eventId"] else None}

@portal()
def ae_notice(h, s, emp, comp):
    ae = emp.get("ae")
    hit = bool(ae) and h.body().get("eventName") == ae["eventId"]
    return {"dataMap": {"NEXT_PAGE": ae["nextPage"]} if hit else {}, "OPENENR": {"description": ae["description"]} if hit else None}

@portal()
def health_snapshot(h, s, emp, comp):
    return {"status": LW6_OK, "response": {"hwbenifits": [{"typeNr": c["OptionNr"], "descrType": c["Type"], "descrLongOpt": c["Option"]}
                                                           for c in coverage_of(emp)["coverageInfo"]]}}

@portal()
def coverage(h, s, emp, comp):
    cov = coverage_of(emp)
    g = cov["costGrid"]
    return {"costGrid": [{"Before Tax": f"{g['beforeTax']:.2f}", "Pay Per Period Cost": f"{g['perPayPeriod']:.2f}", "After Tax": f"{g['afterTax']:.2f}"}] if g else [],
            "coverageInfo": cov["coverageInfo"]}

@portal()
def pension_summary(h, s, emp, comp):
    pen = emp.get("pension")
    return {"status": LW6_OK, "response": {"dbCards": pension_cards_lw6(pen)}} if pen else \
        {"status": {"code": "404", "message": NO_PENSION}, "response": {"dbCards": []}}

@portal()
def pension_details(h, s, emp, comp):
    pen = emp.get("pension")
    return {"status": LW6_OK, "response": {"pensionDetails": {k: pen["links"].get(k) or None for k, _, _ in PENSION_LINKS}}} if pen else \
        {"status": {"code": "404", "message": NO_PENSION}, "response": {"pensionDetails": None}}

@portal()
def health_equity(h, s, emp, comp):
    he = emp.get("healthEquity")
    if not he:
        return {"savingsAccountInfo": None, "errorMessage": "No health account information is available.",
                "previousYearreimbursementAccountInfo": None, "currentYearreimbursementAccountInfo": None}
    return {"savingsAccountInfo": he.get("savingsAccountInfo"), "errorMessage": None,
            "previousYearreimbursementAccountInfo": he.get("previousYear", []), "currentYearreimbursementAccountInfo": he.get("currentYear", [])}

@portal()
def life_events_lw6(h, s, emp, comp):
    return {"status": LW6_OK, "response": {"lifeEvent": life_events(emp, False)}}

@portal()
def doc_list(h, s, emp, comp, client):
    return documents(emp, h.host, False)

@portal()
def ref_data(h, s, emp, comp, client, cat):
    """DOC_CATEGORY -> category names; <category name> -> its topics."""
    if cat == "DOC_CATEGORY":
        return {"response": "success", "message": "", "metaData": [c["name"] for c in comp["docCategories"]]}
    c = next((c for c in comp["docCategories"] if cat in (c["name"], c["key"])), None)
    return {"response": "success" if c else "fail", "message": "" if c else f"Unknown category {cat}.", "metaData": c["topics"] if c else []}

@portal()
def upload_lw6(h, s, emp, comp, client):
    fields, files = parse_multipart(h.headers.get("Content-Type"), h.raw)
    f = next((f for f in files if f[2]), None)
    cat = next((c for c in comp["docCategories"] if c["name"] == fields.get("category")), None)
    problem = ("No file was received." if not f else f"Unknown category {fields.get('category')}." if not cat else
               f"Unknown topic {fields.get('topic')}." if fields.get("topic") not in cat["topics"] else None)
    if problem:
        return {"status": "fail", "xsbErrorMsg": problem, "clientId": comp["clientId"], "response": problem}
    doc = store_upload(emp, cat["name"], fields["topic"], f[1], f[2], fields.get("comment"), fields.get("phone"))
    return {"status": "success", "clientId": comp["clientId"], "response": f"We received {f[1]}. Your case number is {doc['caseId']}."}

# ------------------------------------------------------------------ portal data, LWC (.Nexgen.* cookies)
@portal(nexgen=True)
def mobile_controller(h, s, emp, comp, name):
    cov, pen = coverage_of(emp), emp.get("pension")
    if name == "mcurrent-life-event":
        resp = {"currentLifeEvent": [dict(ae_view(emp["ae"]), **{"@id": "ae-0"})] if emp.get("ae") else []}
    elif name == "benefits-snapshot":
        resp = {"hwbenefits": [{"@id": f"hw-{i}", "benefitName": c["Type"], "optionName": c["Option"], "coverageLevelName": c.get("Value", ""),
                                "icon": c["Type"].lower(), "index": str(i)} for i, c in enumerate(cov["coverageInfo"])]}
    elif name == "mcoverage-snapshot":
        g = cov["costGrid"]
        resp = {"costGrid": [{"@id": "cg-0", "BeforeTax": g["beforeTax"], "AfterTax": g["afterTax"], "PerPayPeriodCost": g["perPayPeriod"]}] if g else [],
                "coverageInfo": cov["coverageInfo"]}
    elif name == "pension-snapshot":
        if not pen:
            return {"status": {"code": 404, "message": NO_PENSION}, "response": {"dbCards": []}}
        resp = {"dbCards": pension_cards_gold(pen, next((x["asofnowDate"] for x in emp["plans"] if x["planType"] == "DB"), today()))}
    elif name == "at-your-fingertips":
        links = (pen or {"links": {}})["links"]
        resp = {"dbLinks": [{"message": msg, "value": links[k], "population": pop} for k, msg, pop in PENSION_LINKS if links.get(k)]}
    elif name == "life-event-current":
        resp = {"lifeEvent": life_events(emp, True)}
    else:
        return h.err(404, "404000", f"No such mobile-controller resource: {name}")
    return {"status": GOLD_OK, "response": dict(resp, **{"@name": name})}

@portal(nexgen=True)
def doc_center(h, s, emp, comp, what):
    if what == "listing":
        return {"documents": documents(emp, h.host, True), "topics": gold_topics(comp), "categories": gold_categories(comp), "status": GOLD_OK}
    if what == "document-upload-categories":
        return {"documents": [], "topics": [], "categories": gold_categories(comp), "status": GOLD_OK}
    return {"topics": gold_topics(comp), "status": GOLD_OK}

@portal(nexgen=True)
def upload_gold(h, s, emp, comp):
    b = h.body()
    cat = next((c for c in comp["docCategories"] if c["key"] == b.get("Category")), None)
    try:   # the app encodes with Base64.DEFAULT, i.e. with line breaks
        data = base64.b64decode(re.sub(r"\s", "", str(b.get("UploadFile") or "")), validate=True)
    except ValueError:
        data = b""
    name = str(b.get("UploadFileName") or "").strip()
    problem = (f"Unknown category {b.get('Category')}." if not cat else f"Unknown topic {b.get('Topic')}." if b.get("Topic") not in cat["topics"]
               else "No file content was received." if not data else "A file name is required." if not name else None)
    if problem:
        return {"response": {"restUrl": None, "referenceId": None}, "status": {"code": -1, "message": problem}, "uploads": []}
    doc = store_upload(emp, cat["key"], b["Topic"], name, data, b.get("Comment"), b.get("Phone"))
    return {"response": {"restUrl": h.url(f"/connect/api/document-center/documents/{doc['docId']}.pdf"), "referenceId": doc["caseId"]},
            "status": GOLD_OK, "uploads": [{"caseId": doc["caseId"]}]}

@portal(nexgen=True)
def chat_token(h, s, emp, comp):
    if not comp.get("chatAccountId") or comp["client"] in STATE.chat_off:
        return h.err(404, "404002", "Chat is not available for this employer.")
    return {"token": sign_token({"sub": emp["id"], "iss": h.url("/connect"), "lp-account-id": comp["chatAccountId"], "given_name": emp["firstName"],
                                 "iat": int(now()), "exp": int(now()) + 3600}), "status": {"code": "0", "message": "success"}}

# ------------------------------------------------------------------ files and web pages (any live session)
def any_session(h): return find_session(h.jar) or find_session(h.jar, nexgen=True)

def download_pdf(h, name):
    s = any_session(h)
    if not s:
        return h.expired()
    emp = EMPLOYEES[s["emp"]]
    mine = STATE.files.get(name) if any(d["docId"] == name for d in STATE.uploads.get(emp["id"], [])) else None
    h.send(200, mine[1] if mine and mine[1].startswith(b"%PDF") else make_pdf(
        [name, f"Prepared for {emp['firstName']} {emp['lastName']}", COMPANIES[emp["client"]]["name"], f"Issued {today()} by the benefits portal stand-in"]),
        "application/pdf")

def logo(h, cid):
    """The employer's logo on the home screen: a disc in the company's main colour; 404 for a client id not in data.json."""
    comp = next((c for c in COMPANIES.values() if c["clientId"] == cid), None)
    if not comp:
        return h.err(404, "404000", f"No such resource: GET {urlsplit(h.path).path}")
    h.send(200, make_png(96, comp["colors"]["main"]), "image/png")

def web_page(h):
    s = any_session(h)
    who = f"Signed in as {EMPLOYEES[s['emp']]['firstName']} {EMPLOYEES[s['emp']]['lastName']}" if s else "Not signed in"
    h.send(200, f"<!DOCTYPE html><html><body style='font-family:sans-serif'><h3>Benefits portal</h3><p>{who}</p>"
                f"<p>Page {urlsplit(h.path).path}</p></body></html>", HTML)

# ------------------------------------------------------------------ test hooks (not part of the real portal)
def hook_codes(h):
    """GET /stub/codes?employee=E1001&kind=registration|mfa|tempPin -> every matching code, oldest first."""
    emp, kind = h.q.get("employee"), h.q.get("kind")
    return {"codes": [c for c in STATE.codes if (not emp or c["employee"] == emp) and (not kind or c["kind"] == kind)]}

def hook_expire(h):
    """POST /stub/expire?employee=E1001 | ?token=<SMSESSION, iPlanetDirectoryPro or .Nexgen.Session value> | ?all=1"""
    hit = {id(s): s for tok, s in list(STATE.sessions.items()) + [(k, v[1]) for k, v in STATE.nexgen.items()]
           if h.q.get("all") or s["emp"] == h.q.get("employee") or tok == h.q.get("token")}
    for s in hit.values():
        s["expired"] = True
    return {"expired": len(hit)}

def hook_fail(h):
    """POST /stub/fail?path=/portal60/mobile/v1/plans/info.htm: the next request for that path gets HTTP 503."""
    STATE.failing.add(h.q.get("path"))
    return {"failing": sorted(STATE.failing)}

def hook_uploads(h):
    """GET /stub/uploads?employee=E1001 -> that employee's uploads as received: fields, file name, content (base64)."""
    return {"uploads": [dict(d, content=base64.b64encode(STATE.files[d["docId"]][1]).decode()) for d in STATE.uploads.get(h.q.get("employee"), [])]}

def hook_chat(h):
    """POST /stub/chat?client=gold&available=0|1: the employer's chat token is refused (0) or given again (1)"""
    (STATE.chat_off.discard if h.q.get("available") == "1" else STATE.chat_off.add)(h.q.get("client"))
    return {"chatOff": sorted(STATE.chat_off)}

def hook_reset(h):
    global STATE
    STATE = State()
    return {"reset": True}

def hook_state(h):
    return {"devices": [{"devid": d["devid"], "employee": d["emp"], "muid": d["muid"], "model": d["model"], "hasPin": bool(d["pin"]),
                         "locked": d["locked"], "failedAttempts": d["failed"], "deviceAuth": d["deviceAuth"], "pushToken": d["pushToken"],
                         "tempPin": bool(d["temp"])} for d in STATE.devices.values()],
            "liveSessions": len({id(s) for s in STATE.sessions.values() if live(s)}), "sessionSeconds": SESSION_SECONDS,
            "uploads": {k: [d["docId"] for d in v] for k, v in STATE.uploads.items()}}

C, MC = r"/login/v3/msrvcs/clients/(?P<client>[^/]+)", r"/connect/api/nexgen/mobile/rble/mobile-controller"
ROUTES = [(m, re.compile(rx + "$"), fn) for m, rx, fn in [
    ("POST", r"/login/v3/msrvcs/clients/urlLocator/?", url_locator),
    ("GET", r"/login/v3/msrvcs/clients/flavor/(?P<cid>[^/]+)", flavor),
    ("GET", r"/login/v3/sso/(?P<client>[^/]+)/?", sso_page),
    ("POST", r"/login/v3/sso/(?P<client>[^/]+)/?", sso_login),
    ("POST", C + r"/register/options", delivery_options),
    ("POST", C + r"/register/factor/(?P<factor>[^/]+)", request_code),
    ("POST", C + r"/register/verify", submit_code),
    ("POST", C + r"/register/adddevice", add_device),
    ("POST", C + r"/preferences", preferences),
    ("POST", C + r"/login", login),
    ("GET", C + r"/mfa", mfa_options),
    ("POST", C + r"/mfa/verify", mfa_verify),
    ("POST", C + r"/mfa/(?P<factor>[^/]+)", mfa_send),
    ("POST", C + r"/forgotPIN", forgot_pin),
    ("POST", C + r"/forgotPIN/resetpin", reset_pin),
    ("POST", C + r"/forgotPIN/(?P<factor>[^/]+)", temp_pin),
    ("GET", r"/msrvcs/(?P<client>[^/]+)/auth/IAM/mlogin", mlogin),
    ("GET", r"/msrvcs/(?P<client>[^/]+)/rks/participant/mload1\.htm", lambda h, client: mlogin(h, client, load=True)),
    ("GET", r"/portal60/mobile/v1/plans/info\.htm", plan_info),
    ("GET", MC + r"/plans-info", gold_plan_info),
    ("GET", MC + r"/(?P<name>[\w-]+)", mobile_controller),
    ("POST", r"/portal60/mobile/v1/authentication\.htm", bw_token),
    ("POST", r"/portal60/mobile/v1/accountSummary\.htm", bw_accounts),
    ("POST", r"/portal60/rks/lifeevent/mcurrentlifeevent\.htm", ae_details),
    ("POST", r"/portal60/rks/lifeEventTrans/mlifeEventLanding\.htm", ae_notice),
    ("POST", r"/portal60/mobile/v1/getHWSnapshotTileData\.htm", health_snapshot),
    ("POST", r"/portal60/rks/coverage/mcoverageSnapshot\.htm", coverage),
    ("GET", r"/portal60/mobile/v1/db/pension/snapshot\.htm", pension_summary),
    ("GET", r"/portal60/mobile/v1/db/pension/details\.htm", pension_details),
    ("POST", r"/portal60/mobile/healthEquity/v1/memberbalance\.htm", health_equity),
    ("POST", r"/portal60/mobile/v1/currentLifeEvent\.htm", life_events_lw6),
    ("POST", r"/msrvcs/(?P<client>[^/]+)/osb/rks/docupload/imageQuery/getDocumentList\.htm", doc_list),
    ("POST", r"/msrvcs/(?P<client>[^/]+)/rks/mdocUpload/(?P<cat>[^/]+)/refData\.htm", ref_data),
    ("POST", r"/msrvcs/(?P<client>[^/]+)/osb/rks/docUpload/uploadDocument\.htm", upload_lw6),
    ("GET", r"/connect/api/document-center/(?P<what>listing|document-upload-categories|document-upload-topics)", doc_center),
    ("POST", r"/connect/api/document-center/upload", upload_gold),
    ("GET", r"/connect/api/tokens/evdedex", chat_token),
    ("GET", r"/.+/(?P<name>[^/]+)\.pdf", download_pdf),
    ("GET", r"/static60/resources/rks/(?P<cid>[^/]+)/images/m_logo\.png", logo),
    ("GET", r"/(?:portal60/home|portal60/content60/.*|connect/app/.*|connect-mobile/.*|login/v3/prot/SPGateway\.jsp|bw/launch)", web_page),
    ("GET", r"/stub/codes", hook_codes),
    ("POST", r"/stub/expire", hook_expire),
    ("POST", r"/stub/fail", hook_fail),
    ("POST", r"/stub/reset", hook_reset),
    ("POST", r"/stub/chat", hook_chat),
    ("GET", r"/stub/state", hook_state),
    ("GET", r"/stub/uploads", hook_uploads),
]]

def main():
    ap = argparse.ArgumentParser(description="Benefits portal stand-in (HTTPS)")
    ap.add_argument("--port", type=int, default=8443)
    ap.add_argument("--host", default="127.0.0.1")
    a = ap.parse_args()
    srv = ThreadingHTTPServer((a.host, a.port), Portal)
    srv.daemon_threads = True
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(os.path.join(HERE, "tls", "server.crt"), os.path.join(HERE, "tls", "server.key"))
    # the TLS handshake then runs in the handler thread, so a silent client cannot block accept()
    srv.socket = ctx.wrap_socket(srv.socket, server_side=True, do_handshake_on_connect=False)
    print(f"portal stub on https://{a.host}:{srv.server_address[1]} (session idle limit {SESSION_SECONDS}s)", file=sys.stderr, flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass

if __name__ == "__main__":
    main()
