# Stand-in for the chat SDK's server (identity, configuration, site settings and the messaging socket),
# a server that can't be had here; used by the app's tests and its start command.
"""Run from the repository root:  CHAT_JWT_KEY=<key> python3 stubs/chat/server.py [--port 8780] [--host 127.0.0.1]

The SDK reaches it through the system property evdedex.serverUrl (http://localhost:<port>). It takes the
host app's JWT that the portal stand-in issued (HS256 under CHAT_JWT_KEY, the key the portal stand-in is
given too) and gives the SDK its own token, then runs the messaging socket (a WebSocket at
/ws/account/<brand>): conversations, dialogs, events and their sequences all come from what the clients
send. Accounts (their agent, response time, opening time, site settings) are in data.json. It is also the
site's event manager (the SDK's events, kept for the agent side), keeps the files shared in conversations
(/files/<relative path>, put and got at the URLs the socket gives) and serves the pages of calls and of the
agents' secure forms (/forms/<invitation id>). The agent side for tests is plain HTTP under /agent/; /stub/mute
makes the socket leave a brand's published messages unanswered, /stub/fail fails the next request for a path.
See README.md.
"""
import argparse, base64, hashlib, hmac, html, json, os, re, secrets, struct, sys, threading, time, traceback, urllib.parse, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "data.json"), encoding="utf-8") as fh:
    DATA = json.load(fh)
HOST_JWT_KEY = os.environ.get("CHAT_JWT_KEY", "").encode()   # verifies the host app's JWT (the portal signs with it)
OWN_KEY = secrets.token_bytes(32)                              # signs the tokens this server hands out
LOCK = threading.RLock()
WS_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11"


def now_ms(): return int(time.time() * 1000)
def b64u(b): return base64.urlsafe_b64encode(b).rstrip(b"=").decode()
def b64u_decode(s): return base64.urlsafe_b64decode(s + "=" * (-len(s) % 4))


def sign(payload, key):
    head = b64u(json.dumps({"alg": "HS256", "typ": "JWT"}).encode()) + "." + b64u(json.dumps(payload).encode())
    return head + "." + b64u(hmac.new(key, head.encode(), hashlib.sha256).digest())


def verify(token, key):
    """The payload of an unexpired HS256 JWT signed with key, else None."""
    parts = (token or "").split(".")
    if len(parts) != 3 or not key:
        return None
    try:
        good = hmac.compare_digest(hmac.new(key, f"{parts[0]}.{parts[1]}".encode(), hashlib.sha256).digest(), b64u_decode(parts[2]))
        payload = json.loads(b64u_decode(parts[1]))
    except ValueError:
        return None
    return payload if good and payload.get("exp", 0) > time.time() else None


class State:
    def __init__(self):
        self.consumers = {}       # (brand, host user) -> consumer id
        self.conversations = {}   # conversation id -> {id, brand, consumer, state, closeReason, ttrType, startTs, endTs, dialogId, agent}
        self.dialogs = {}         # dialog id -> {conversation, events: [event change]}
        self.dialog_subs = {}     # dialog id -> set of sockets subscribed to its events
        self.conv_subs = {}       # consumer id -> set of sockets subscribed to their conversation changes
        self.muted = set()        # brands whose published messages get no answer
        self.events = {}          # brand -> the SDK events posted to its event manager
        self.failing = set()      # paths whose next request fails as an unavailable server would (/stub/fail)
        self.files = {}           # relative path -> the shared file's bytes (None until it is uploaded)
        self.forms = {}           # invitation id -> {title, fields, submissionId, answers} (both None until its page is submitted)
        self.off_hours = set()    # brands set to off hours (they open again at their data's opensAt)


STATE = State()


def reset():
    """Forgets every consumer, conversation and subscription (POST /stub/reset)."""
    global STATE
    STATE = State()
    return {"reset": True}


def conversation_json(c):
    j = {"conversationId": c["id"], "brandId": c["brand"], "state": c["state"], "startTs": c["startTs"],
         "ttr": {"ttrType": c["ttrType"]},
         "dialogs": [{"dialogId": c["dialogId"], "dialogType": "MAIN", "state": c["state"], "assignedAgentId": c["agent"]["id"],
                      "startTs": c["startTs"]}]}
    if c["state"] == "CLOSE":
        j.update(closeReason=c["closeReason"], endTs=c["endTs"])
    else:
        account = DATA["accounts"][c["brand"]]
        j["ttr"]["value"] = account["responseTimeMinutes"] * 60000
        if c["brand"] in STATE.off_hours:
            j["delayTillWhen"] = opens_again(account)
    if c.get("cobrowse"):
        call = c["cobrowse"]
        j["dialogs"].append({"dialogId": call["dialogId"], "dialogType": "COBROWSE", "state": "OPEN", "startTs": call["startTs"],
                             "metadata": {k: call[k] for k in ("mode", "state", "callLink")}})
    return j


def opens_again(account):
    """When a brand in off hours opens again: the next time of day (UTC) of its data's opensAt, in epoch ms."""
    hour, minute = map(int, account["opensAt"].split(":"))
    now = time.time()
    opens = now - now % 86400 + hour * 3600 + minute * 60
    return int((opens if opens > now else opens + 86400) * 1000)


def notify_conversation(c):
    for ws in list(STATE.conv_subs.get(c["consumer"], ())):
        ws.notify("cqm.ExConversationChangeNotification", {"conversations": [conversation_json(c)]})


def add_event(dialog_id, originator, role, event, metadata=None, publisher=None):
    """Gives the event the dialog's next sequence, keeps it and sends it to the dialog's subscribers (the
    socket that published it gets the sequence in its answer instead)."""
    d = STATE.dialogs[dialog_id]
    change = {"dialogId": dialog_id, "sequence": len(d["events"]), "serverTimestamp": now_ms(), "originatorId": originator,
              "originatorMetadata": {"role": role}, "event": event}
    if metadata is not None:
        change["metadata"] = metadata
    d["events"].append(change)
    for ws in list(STATE.dialog_subs.get(dialog_id, ())):
        if ws is not publisher:
            ws.notify("ms.MessagingEventNotification", {"changes": [change]})
    return change["sequence"]


def form_answer(event):
    """The consumer's answer to a form as the agent sees it: the form's title and what its page took, when the event
    names the submission that page made."""
    m = event.get("message") if event.get("contentType") == "forms/secure-submission" else None
    f = STATE.forms.get(m.get("invitationId")) if isinstance(m, dict) else None
    if f is None or f["submissionId"] is None or f["submissionId"] != m.get("submissionId"):
        return {}
    return {"form": {"title": f["title"], "answers": f["answers"]}}


def acked(d, role, status):
    """The sequences of the dialog that the role's AcceptStatusEvents of the status (ACCEPT, READ) list."""
    return {seq for e in d["events"] if e["originatorMetadata"]["role"] == role and e["event"].get("type") == "AcceptStatusEvent"
            and e["event"].get("status") == status for seq in e["event"].get("sequenceList") or ()}


def close_conversation(c, reason):
    if c["state"] != "CLOSE":
        c.update(state="CLOSE", closeReason=reason, endTs=now_ms())
        notify_conversation(c)


class Socket:
    """One consumer's WebSocket: text frames of JSON in both directions."""

    def __init__(self, handler, brand, consumer):
        self.h, self.brand, self.consumer = handler, brand, consumer
        self.send_lock = threading.Lock()

    def send_frame(self, opcode, payload):
        n = len(payload)
        head = bytes([0x80 | opcode]) + (bytes([n]) if n < 126 else bytes([126]) + struct.pack(">H", n) if n < 65536
                                          else bytes([127]) + struct.pack(">Q", n))
        with self.send_lock:
            self.h.wfile.write(head + payload)
            self.h.wfile.flush()

    def send(self, frame):
        self.send_frame(1, json.dumps(frame).encode())

    def notify(self, type_, body):
        try:
            self.send({"kind": "notification", "type": type_, "body": body})
        except OSError:
            pass

    def answer(self, req, type_, body, code=200):
        self.send({"kind": "resp", "reqId": req.get("id"), "code": code, "type": type_, "body": body})

    def read_message(self):
        """The next text message (None when the socket closes); answers pings."""
        data = b""
        while True:
            head = self.h.rfile.read(2)
            if len(head) < 2:
                return None
            opcode, n = head[0] & 0x0F, head[1] & 0x7F
            if n == 126:
                n = struct.unpack(">H", self.h.rfile.read(2))[0]
            elif n == 127:
                n = struct.unpack(">Q", self.h.rfile.read(8))[0]
            mask = self.h.rfile.read(4) if head[1] & 0x80 else b"\0\0\0\0"
            payload = bytes(b ^ mask[i % 4] for i, b in enumerate(self.h.rfile.read(n)))
            if opcode == 8:
                self.send_frame(8, payload[:2])
                return None
            if opcode == 9:
                self.send_frame(10, payload)
                continue
            if opcode in (0, 1):
                data += payload
                if head[0] & 0x80:
                    return data.decode()

    def run(self):
        try:
            while True:
                text = self.read_message()
                if text is None:
                    break
                req = json.loads(text)
                with LOCK:
                    self.on_request(req, req.get("body") or {})
        except (OSError, ValueError):
            traceback.print_exc()
        finally:
            with LOCK:
                for subs in list(STATE.dialog_subs.values()) + list(STATE.conv_subs.values()):
                    subs.discard(self)

    def on_request(self, req, body):
        kind = req.get("type")
        sys.stderr.write(f"chat stand-in: socket {self.consumer} {kind}\n")
        if kind == "GetClock":
            return self.answer(req, "GetClockResponse", {"currentTime": now_ms()})
        if kind == "GetUserProfile":
            agent = DATA["accounts"][self.brand]["agent"]
            user = body.get("userId") or self.consumer
            profile = {"userId": agent["id"], "nickname": agent["nickname"]} if user == agent["id"] else {"userId": self.consumer, "nickname": ""}
            return self.answer(req, "GetUserProfileResponse", profile)
        if kind == "cqm.SubscribeExConversations":
            STATE.conv_subs.setdefault(self.consumer, set()).add(self)
            self.answer(req, "cqm.SubscribeExConversationsResponse", {"subscriptionId": uuid.uuid4().hex})
            since = body.get("minLastUpdatedTime", 0)
            mine = [c for c in STATE.conversations.values() if c["consumer"] == self.consumer and max(c["startTs"], c.get("endTs") or 0) >= since]
            return self.notify("cqm.ExConversationChangeNotification", {"conversations": [conversation_json(c) for c in mine]})
        if kind == "cm.ConsumerRequestConversation":
            if any(c["consumer"] == self.consumer and c["state"] == "OPEN" for c in STATE.conversations.values()):
                return self.answer(req, "StringResponse", "The consumer already has an open conversation", 400)
            c = {"id": str(uuid.uuid4()), "brand": self.brand, "consumer": self.consumer, "state": "OPEN", "closeReason": None,
                 "ttrType": body.get("ttrType", "NORMAL"), "startTs": now_ms(), "endTs": None, "dialogId": str(uuid.uuid4()), "agent": DATA["accounts"][self.brand]["agent"]}
            STATE.conversations[c["id"]] = c
            STATE.dialogs[c["dialogId"]] = {"conversation": c["id"], "events": []}
            self.answer(req, "cm.RequestConversationResponse", {"conversationId": c["id"]})
            return notify_conversation(c)
        if kind == "ms.SubscribeMessagingEvents":
            d = STATE.dialogs.get(body.get("dialogId"))
            if d is None or STATE.conversations[d["conversation"]]["consumer"] != self.consumer:
                return self.answer(req, "StringResponse", "Unknown dialog", 400)
            STATE.dialog_subs.setdefault(body["dialogId"], set()).add(self)
            self.answer(req, "GenericSubscribeResponse", {"subscriptionId": uuid.uuid4().hex})
            missed = d["events"][body.get("fromSeq") or 0:]
            return self.notify("ms.MessagingEventNotification", {"changes": missed}) if missed else None
        if kind == "ms.PublishEvent":
            d = STATE.dialogs.get(body.get("dialogId"))
            event = body.get("event") or {}
            # a delivery state (the consumer read the agent's messages) may come after the conversation closed
            status = event.get("type") == "AcceptStatusEvent"
            if d is None or STATE.conversations[d["conversation"]]["state"] != "OPEN" and not status:
                return self.answer(req, "StringResponse", "The dialog is not open", 400)
            if self.brand in STATE.muted:
                return None
            # every subscriber learns a delivery state, the consumer's own devices too
            seq = add_event(body["dialogId"], self.consumer, "CONSUMER", event, body.get("metadata"), None if status else self)
            return self.answer(req, "ms.PublishEventResponse", {"sequence": seq})
        if kind == "ms.FileUrl":
            return self.file_url(req, body)
        if kind == "cm.UpdateConversationField":
            c = STATE.conversations.get(body.get("conversationId"))
            if c is None or c["consumer"] != self.consumer:
                return self.answer(req, "StringResponse", "Unknown conversation", 400)
            for field in body.get("conversationField") or []:
                if field.get("field") == "ConversationStateField" and field.get("conversationState") == "CLOSE":
                    close_conversation(c, "CONSUMER")
                elif field.get("field") == "TTRField" and c["state"] == "OPEN" and field.get("ttrType") in ("NORMAL", "URGENT"):
                    c["ttrType"] = field["ttrType"]     # marked as urgent, or its urgency dismissed
                    notify_conversation(c)
            return self.answer(req, "GenericResponse", "OK")
        return self.answer(req, "StringResponse", f"Unknown request type {kind}", 400)

    def file_url(self, req, body):
        """Where a shared file goes (purpose upload: a new relative path for its type) or is (download)."""
        host = self.h.headers.get("Host")
        if body.get("purpose") == "upload" and re.fullmatch(r"\w+", body.get("fileType") or ""):
            path = f"/{self.brand}/{uuid.uuid4().hex}.{body['fileType']}"
            STATE.files[path] = None
        elif body.get("purpose") == "download" and STATE.files.get(body.get("relativePath")) is not None:
            path = body["relativePath"]
        else:
            return self.answer(req, "StringResponse", "No such file", 404)
        return self.answer(req, "ms.FileUrlResponse", {"relativePath": path, "url": f"http://{host}/files{path}"})


class Chat(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        sys.stderr.write("chat stand-in: " + fmt % args + "\n")

    def reply(self, code, body):
        self.reply_raw(code, "application/json", json.dumps(body).encode())

    def body(self):
        n = int(self.headers.get("Content-Length") or 0)
        data = self.rfile.read(n) if n else b""
        if self.headers.get("Content-Type", "").startswith("application/x-www-form-urlencoded"):   # a page's form
            return dict(urllib.parse.parse_qsl(data.decode()))
        return json.loads(data or b"{}")

    def do_GET(self):
        with LOCK:
            self.route("GET")

    def do_POST(self):
        with LOCK:
            self.route("POST")

    def do_PUT(self):
        """A shared file's upload, to the URL the socket gave for it (once)."""
        with LOCK:
            path = self.path.split("?")[0][len("/files"):]
            data = self.rfile.read(int(self.headers.get("Content-Length") or 0))
            if not self.path.startswith("/files/") or path not in STATE.files or STATE.files[path] is not None:
                return self.reply(404, {"error": "No upload is expected there"})
            STATE.files[path] = data
            self.reply(201, {"relativePath": path, "size": len(data)})

    def route(self, method):
        path = self.path.split("?")[0]
        try:
            payload = self.body()
            m = re.fullmatch(r"/ws/account/(\w+)", path)
            if m and method == "GET" and self.headers.get("Upgrade", "").lower() == "websocket":
                return self.open_socket(m.group(1))
            m = re.fullmatch(r"/api/account/(\w+)/authenticate", path)
            if m and method == "POST":
                return self.authenticate(m.group(1), payload)
            if path == "/api/configuration/android" and method == "GET":
                return self.reply(200, DATA["configuration"])
            if path in STATE.failing:
                STATE.failing.discard(path)
                return self.reply(503, {"error": "Service unavailable"})
            m = re.fullmatch(r"/api/account/(\w+)/site-settings", path)
            if m and method == "GET":
                account = DATA["accounts"].get(m.group(1))
                return self.reply(200, self.site_settings(account)) if account else self.reply(404, {"error": "Unknown account"})
            m = re.fullmatch(r"/api/account/(\w+)/events", path)
            if m and method == "POST":
                return self.post_events(m.group(1), payload)
            m = re.fullmatch(r"/agent/account/(\w+)/events", path)
            if m and method == "GET":
                return self.reply(200, STATE.events.get(m.group(1), []))
            m = re.fullmatch(r"/agent/account/(\w+)/hours", path)
            if m and method == "POST":
                return self.agent_hours(m.group(1), payload)
            m = re.fullmatch(r"/agent/account/(\w+)/conversations", path)
            if m and method == "GET":
                return self.reply(200, [self.agent_view(c) for c in STATE.conversations.values() if c["brand"] == m.group(1)])
            m = re.fullmatch(r"/agent/conversations/([\w-]+)/cobrowse", path)
            if m and method == "POST":
                return self.agent_cobrowse(STATE.conversations.get(m.group(1)), payload)
            if path.startswith("/files/") and method == "GET" and STATE.files.get(path[len("/files"):]) is not None:
                return self.reply_raw(200, "application/octet-stream", STATE.files[path[len("/files"):]])
            m = re.fullmatch(r"/agent/conversations/([\w-]+)/files", path)
            if m and method == "POST":
                return self.agent_file(STATE.conversations.get(m.group(1)), payload)
            m = re.fullmatch(r"/call/([\w-]+)", path)
            if m and method == "GET":
                return self.reply_raw(200, "text/html; charset=utf-8", f"<html><body><h1>Call {m.group(1)}</h1></body></html>".encode())
            m = re.fullmatch(r"/agent/conversations/([\w-]+)/forms", path)
            if m and method == "POST":
                return self.agent_form(STATE.conversations.get(m.group(1)), payload)
            m = re.fullmatch(r"/forms/([\w-]+)", path)
            if m and m.group(1) in STATE.forms:
                return self.form_page(m.group(1), method, payload)
            m = re.fullmatch(r"/agent/conversations/([\w-]+)/(messages|typing|read|close|events)", path)
            if m and method == "POST":
                return self.agent_action(STATE.conversations.get(m.group(1)), m.group(2), payload)
            if path == "/stub/reset" and method == "POST":
                return self.reply(200, reset())
            if path == "/stub/fail":
                if method == "POST":
                    STATE.failing.add(payload["path"])
                return self.reply(200, {"failing": sorted(STATE.failing)})
            if path == "/stub/mute" and method == "POST":
                (STATE.muted.add if payload.get("mute") else STATE.muted.discard)(str(payload.get("brand")))
                return self.reply(200, {"muted": sorted(STATE.muted)})
            self.reply(404, {"error": f"No {method} {path}"})
        except (KeyError, ValueError) as e:
            traceback.print_exc()
            self.reply(400, {"error": repr(e)})

    def authenticate(self, brand, b):
        host = verify(b.get("jwt"), HOST_JWT_KEY)
        if host is None or str(host.get("lp-account-id")) != brand or brand not in DATA["accounts"]:
            return self.reply(401, {"code": "0001", "error": "The host app's token is not valid for this account"})
        consumer = STATE.consumers.setdefault((brand, host["sub"]), "consumer-" + uuid.uuid4().hex[:12])
        token = sign({"sub": consumer, "lp.ext": {"sub": host["sub"], "iss": host.get("iss")}, "aud": brand,
                      "iat": int(time.time()), "exp": int(time.time()) + 3600}, OWN_KEY)
        self.reply(200, {"token": token})

    def site_settings(self, account):
        """The account's site settings; a "{host}" in a value is this server's own host (its event manager)."""
        host = self.headers.get("Host", "")
        return [dict(s, propertyValue={"value": s["propertyValue"]["value"].replace("{host}", host)})
                if isinstance(s["propertyValue"]["value"], str) else s for s in account["siteSettings"]]

    def post_events(self, brand, events):
        """The event manager: keeps the SDK's events (a JSON array) that come with this server's token for the brand."""
        claims = verify(self.headers.get("Authorization", "")[7:], OWN_KEY)
        if claims is None or claims.get("aud") != brand or not isinstance(events, list):
            return self.reply(401, {"error": "Not authenticated"})
        STATE.events.setdefault(brand, []).extend(events)
        self.reply(200, {"received": len(events)})

    def open_socket(self, brand):
        claims = verify(self.headers.get("Authorization", "")[7:], OWN_KEY)
        if claims is None or claims.get("aud") != brand:
            return self.reply(401, {"error": "Not authenticated"})
        accept = base64.b64encode(hashlib.sha1((self.headers["Sec-WebSocket-Key"] + WS_GUID).encode()).digest()).decode()
        self.send_response(101)
        self.send_header("Upgrade", "websocket")
        self.send_header("Connection", "Upgrade")
        self.send_header("Sec-WebSocket-Accept", accept)
        self.end_headers()
        self.wfile.flush()
        self.close_connection = True
        LOCK.release()            # the socket's requests take the lock one at a time
        try:
            Socket(self, brand, claims["sub"]).run()
        finally:
            LOCK.acquire()

    def agent_view(self, c):
        """The conversation as the agent sees it, each message with whether the other side read it; the consumer's
        messages they now see are accepted (delivered)."""
        d = STATE.dialogs[c["dialogId"]]
        read = {"CONSUMER": acked(d, "ASSIGNED_AGENT", "READ"), "ASSIGNED_AGENT": acked(d, "CONSUMER", "READ")}
        texts = [dict({"sequence": e["sequence"], "from": e["originatorMetadata"]["role"], "text": e["event"].get("message"),
                       "metadata": e.get("metadata"), "read": e["sequence"] in read.get(e["originatorMetadata"]["role"], ())},
                      **form_answer(e["event"])) for e in d["events"] if e["event"].get("type") == "ContentEvent"]
        accepted = acked(d, "ASSIGNED_AGENT", "ACCEPT")
        new = sorted(t["sequence"] for t in texts if t["from"] == "CONSUMER" and t["sequence"] not in accepted)
        if new and c["state"] == "OPEN":
            add_event(c["dialogId"], c["agent"]["id"], "ASSIGNED_AGENT", {"type": "AcceptStatusEvent", "status": "ACCEPT", "sequenceList": new})
        return dict(conversation_json(c), messages=texts)

    def reply_raw(self, code, content_type, data):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def agent_hours(self, brand, b):
        """The brand opens ({open: true}) or goes to off hours ({open: false}); its open conversations' consumers are told."""
        (STATE.off_hours.discard if b.get("open", True) else STATE.off_hours.add)(brand)
        for c in STATE.conversations.values():
            if c["brand"] == brand and c["state"] == "OPEN":
                notify_conversation(c)
        self.reply(200, {"open": brand not in STATE.off_hours})

    def agent_cobrowse(self, c, b):
        """The agent invites the consumer to a call or co-browse ({mode}), a dialog of the conversation whose link is a
        page of this server, or changes its state ({state}: ACCEPTED, JOINED, ENDED)."""
        if c is None or c["state"] != "OPEN":
            return self.reply(409, {"error": "No open conversation"})
        if b.get("mode") or not c.get("cobrowse"):
            dialog = str(uuid.uuid4())
            c["cobrowse"] = {"dialogId": dialog, "mode": b.get("mode", "COBROWSE"), "state": "INVITED", "startTs": now_ms(),
                             "callLink": f"http://{self.headers.get('Host')}/call/{dialog}"}
        c["cobrowse"]["state"] = b.get("state", c["cobrowse"]["state"])
        notify_conversation(c)
        self.reply(200, c["cobrowse"])

    def agent_file(self, c, b):
        """The agent shares a file ({fileType, data, preview: Base64, caption?}): kept under a new relative path and
        published as a hosted file event."""
        if c is None or c["state"] != "OPEN":
            return self.reply(409, {"error": "No open conversation"})
        path = f"/{c['brand']}/{uuid.uuid4().hex}.{b['fileType']}"
        STATE.files[path] = base64.b64decode(b["data"])
        message = {"caption": b.get("caption", ""), "relativePath": path, "fileType": b["fileType"], "preview": b["preview"]}
        seq = add_event(c["dialogId"], c["agent"]["id"], "ASSIGNED_AGENT", {"type": "ContentEvent", "contentType": "hosted/file", "message": message})
        self.reply(200, {"sequence": seq, "relativePath": path})

    def agent_form(self, c, b):
        """The agent invites the consumer to fill in a secure form ({title, fields: [names]}), whose page is served here;
        published as a form invitation event with the page's URL."""
        if c is None or c["state"] != "OPEN":
            return self.reply(409, {"error": "No open conversation"})
        invitation = str(uuid.uuid4())
        url = f"http://{self.headers.get('Host')}/forms/{invitation}"
        STATE.forms[invitation] = {"title": b["title"], "fields": b.get("fields") or ["Answer"], "submissionId": None, "answers": None}
        message = {"invitationId": invitation, "title": b["title"], "url": url}
        seq = add_event(c["dialogId"], c["agent"]["id"], "ASSIGNED_AGENT", {"type": "ContentEvent", "contentType": "forms/secure-invitation", "message": message})
        self.reply(200, dict(message, sequence=seq))

    def form_page(self, invitation, method, answers):
        """A form's page: a plain HTML form of its fields. Its submission (once) keeps the answers under a new submission
        id and ends in the link that carries it."""
        f = STATE.forms[invitation]
        if method == "GET":
            fields = "".join(f'<p><label>{html.escape(n)} <input name="{html.escape(n)}"></label></p>' for n in f["fields"])
            page = (f'<html><body><h1>{html.escape(f["title"])}</h1><form method="post" action="/forms/{invitation}">{fields}'
                    '<button type="submit">Submit</button></form></body></html>')
            return self.reply_raw(200, "text/html; charset=utf-8", page.encode())
        if f["submissionId"] is not None:
            return self.reply(409, {"error": "The form was submitted already"})
        f.update(submissionId=str(uuid.uuid4()), answers={n: answers.get(n, "") for n in f["fields"]})
        self.send_response(303)
        self.send_header("Location", f"http://{self.headers.get('Host')}/forms/{invitation}/submitted?submissionId={f['submissionId']}")
        self.send_header("Content-Length", "0")
        self.end_headers()

    def agent_action(self, c, action, b):
        if c is None:
            return self.reply(404, {"error": "Unknown conversation"})
        if c["state"] != "OPEN":
            return self.reply(409, {"error": "The conversation is closed"})
        agent = c["agent"]["id"]
        if action == "messages":
            seq = add_event(c["dialogId"], agent, "ASSIGNED_AGENT", {"type": "ContentEvent", "contentType": "text/plain", "message": b["text"]})
            return self.reply(200, {"sequence": seq})
        if action == "events":     # any event of the agent's as posted, e.g. {"type": "RichContentEvent", "content": {...}}
            return self.reply(200, {"sequence": add_event(c["dialogId"], agent, "ASSIGNED_AGENT", b)})
        if action == "read":       # the agent reads the consumer's messages
            d = STATE.dialogs[c["dialogId"]]
            done = acked(d, "ASSIGNED_AGENT", "READ")
            unread = [e["sequence"] for e in d["events"] if e["originatorMetadata"]["role"] == "CONSUMER"
                      and e["event"].get("type") == "ContentEvent" and e["sequence"] not in done]
            if unread:
                add_event(c["dialogId"], agent, "ASSIGNED_AGENT", {"type": "AcceptStatusEvent", "status": "READ", "sequenceList": unread})
            return self.reply(200, {"read": unread})
        if action == "typing":
            seq = add_event(c["dialogId"], agent, "ASSIGNED_AGENT", {"type": "ChatStateEvent", "chatState": "COMPOSING" if b.get("typing") else "ACTIVE"})
            return self.reply(200, {"sequence": seq})
        close_conversation(c, "AGENT")
        self.reply(200, conversation_json(c))


def main():
    ap = argparse.ArgumentParser(description="Chat server stand-in (HTTP and WebSocket)")
    ap.add_argument("--port", type=int, default=8780)
    ap.add_argument("--host", default="127.0.0.1")
    a = ap.parse_args()
    if not HOST_JWT_KEY:
        sys.exit("chat stand-in: set CHAT_JWT_KEY to the key the portal stand-in signs the host app's JWT with")
    srv = ThreadingHTTPServer((a.host, a.port), Chat)
    srv.daemon_threads = True
    print(f"chat stand-in on http://{a.host}:{a.port}", flush=True)
    srv.serve_forever()


if __name__ == "__main__":
    main()
