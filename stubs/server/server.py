#!/usr/bin/env python3
"""Stand-in for the app's backend, which can't be had: a small working server on this machine.

It answers the app's form POSTs with the backend's envelope {state, message, content} (state 200
is success, content is the payload as a JSON string; any other state is a refusal the app shows),
from real state kept in DATA/state.json: users and sessions, devices, tasks, notices, orders, free
uses and the files uploaded to DATA/oss/ (served again under /oss/). The tool catalogue is the data
file tools.json beside this file, its pictures are under static/. The AI processing itself is a
plain stand-in: the result file is derived from the uploaded one.

    python3 stubs/server/server.py [--port 8360] [--data DIR]
"""
import argparse
import importlib
import json
import os
import sys
import threading
import time
import uuid
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, HERE)
CATALOGUE = json.load(open(os.path.join(HERE, 'tools.json'), encoding='utf-8'))
LOCK = threading.RLock()
ROUTES = {}
STATE = {}
DATA = ''


class Refused(Exception):
    def __init__(self, state, message):
        super().__init__(message)
        self.state = state


def route(path):
    def wrap(fn):
        ROUTES[path] = fn
        return fn
    return wrap


def now():
    return time.strftime('%Y-%m-%d %H:%M:%S')


def new_id():
    return uuid.uuid4().hex[:16]


def save():
    with open(os.path.join(DATA, 'state.json'), 'w', encoding='utf-8') as f:
        json.dump(STATE, f, ensure_ascii=False)


def load():
    path = os.path.join(DATA, 'state.json')
    STATE.update(json.load(open(path, encoding='utf-8')) if os.path.exists(path) else {})
    for key in ('users', 'sessions', 'devices', 'tasks', 'notices', 'orders', 'free_uses', 'popup_seen'):
        STATE.setdefault(key, [] if key in ('tasks', 'notices', 'orders', 'popup_seen') else {})


class Request:
    def __init__(self, form, files, base):
        self.form = form
        self.files = files
        self.base = base

    def get(self, key, default=''):
        return self.form.get(key, default)

    def user(self, required=True):
        """The user of the request's session token; a missing or ended session is refused."""
        uid = STATE['sessions'].get(self.get('token'))
        if uid is None and required:
            raise Refused(401, '请先登录')
        return STATE['users'].get(uid)

    def url(self, path):
        return path if path.startswith('http') else self.base + path


def notify(user_id, title, content):
    STATE['notices'].append({'id': new_id(), 'userId': user_id, 'title': title, 'content': content, 'createTime': now()})


def public_user(user, token=None):
    return {k: v for k, v in dict(user, token=token).items() if k not in ('googleOpenId', 'phone', 'wxOpenId')}


# ---- files and jobs, for every tool ----------------------------------------------------------

JOB_SECONDS = 2.0
PHOTO_MAGIC = (b'\xff\xd8', b'\x89PNG', b'RIFF', b'GIF8')


def store_file(name, data):
    """Keeps the bytes in the file store; the key is what /oss/ serves them under."""
    key = new_id() + os.path.splitext(name)[1].lower()
    with open(os.path.join(DATA, 'oss', key), 'wb') as f:
        f.write(data)
    return key


def stored_file(url):
    """The stored file behind an address of this server's file store, or None."""
    path = os.path.join(DATA, 'oss', os.path.basename(urlparse(url or '').path))
    return path if '/oss/' in (url or '') and os.path.isfile(path) else None


def usable(url, kind):
    """Whether the stored file is a photo (JPEG, PNG, WebP, GIF) or a video (an ISO media file)."""
    path = stored_file(url)
    if path is None:
        return False
    head = open(path, 'rb').read(12)
    return head[4:8] == b'ftyp' if kind == 'video' else head.startswith(PHOTO_MAGIC)


def derive(req, url, kind):
    """The AI processing's stand-in: the result is a new stored file made from the source."""
    if not usable(url, kind):
        raise Refused(500, '无法处理该文件')
    path = stored_file(url)
    key = store_file(path, open(path, 'rb').read())
    return req.url('oss/' + key)


FREE_USES = 2  # free uses of each main-version tool per user; VIP has no limit


def free_left(user, alias):
    return max(0, FREE_USES - STATE['free_uses'].get(user['id'] + ':' + alias, 0))


def running(user, alias):
    """Whether a job of this tool is still running for the user."""
    return any(t['userId'] == user['id'] and t['toolAlias'] == alias and t['status'] == 0 for t in STATE['tasks'])


def spend_free(user, alias):
    key = user['id'] + ':' + alias
    STATE['free_uses'][key] = STATE['free_uses'].get(key, 0) + 1


def create_task(req, user, alias, kind, source_url, **params):
    """A backend job on the uploaded file; the runner finishes it after JOB_SECONDS."""
    if stored_file(source_url) is None:
        raise Refused(400, '文件不存在，请重新上传')
    task = {'id': new_id(), 'userId': user['id'], 'toolAlias': alias, 'type': kind, 'status': 0,
            'createTime': now(), 'params': params, 'data': {'baseUrl': source_url, 'convertUrl': ''}}
    STATE['tasks'].insert(0, task)
    schedule(task, req.base)
    return task


def schedule(task, base):
    def run():
        time.sleep(JOB_SECONDS)
        with LOCK:
            if task not in STATE['tasks']:
                return
            try:
                task['data']['convertUrl'] = derive(Request({}, {}, base), task['data']['baseUrl'], task['type'])
                task['status'] = 1
                notify(task['userId'], '任务完成', '您的任务已处理完成，请前往任务列表查看。')
            except Refused:
                task['status'] = 2
                notify(task['userId'], '任务失败', '您的任务处理失败，请更换文件后重试。')
            save()
    threading.Thread(target=run, daemon=True).start()


@route('app/oss/upload')
def oss_upload(req):
    req.user()
    if 'file' not in req.files:
        raise Refused(400, '没有文件')
    name, data = req.files['file']
    return {'key': store_file(name, data)}


# ---- home ----------------------------------------------------------------------------------

@route('app/toolBox/list')
def tool_box_list(req):
    return [dict(g, data=[dict(t, pic=req.url(t['pic'])) for t in g['data']]) for g in CATALOGUE['groups']]


@route('app/userTask/num')
def user_task_num(req):
    user = req.user()
    return {'totalNum': sum(1 for t in STATE['tasks'] if t['userId'] == user['id'])}


@route('app/popup/info')
def popup_info(req):
    """The catalogue's popup, once per device."""
    popup = CATALOGUE.get('popup')
    key = req.get('deviceId') or req.get('token')
    if not popup or key in STATE['popup_seen']:
        return {}
    if key:
        STATE['popup_seen'].append(key)
    return dict(popup, pic=req.url(popup['pic']))


@route('app/device/refresh')
def device_refresh(req):
    device_id = req.get('deviceId') or new_id()
    STATE['devices'][device_id] = {'model': req.get('model'), 'system': req.get('system'), 'time': now()}
    return {'deviceId': device_id}


def sign_in(req, key, value, **profile):
    """The user whose sign-in [key] is [value], made on first sign-in, with a new session."""
    user = next((u for u in STATE['users'].values() if u.get(key) == value), None)
    if user is None:
        uid = new_id()
        user = STATE['users'][uid] = {'id': uid, key: value, 'nickName': profile.get('nickName') or '用户' + uid[:6],
                                      'headImg': profile.get('headImg') or '', 'intro': '', 'vip': 0,
                                      'renewExpireTime': '', 'deviceId': req.get('deviceId')}
        notify(uid, '欢迎', '欢迎使用AI修复！')
    token = new_id() + new_id()
    STATE['sessions'][token] = user['id']
    return public_user(user, token)


@route('app/auth/loginByGoogle')
def login_by_google(req):
    if not req.get('googleOpenId'):
        raise Refused(400, '登录信息为空')
    return sign_in(req, 'googleOpenId', req.get('googleOpenId'), nickName=req.get('nickName'), headImg=req.get('headImg'))


@route('app/auth/refresh')
def auth_refresh(req):
    return public_user(req.user(), req.get('token'))


# ---- the HTTP side -------------------------------------------------------------------------

class Handler(BaseHTTPRequestHandler):
    def log_message(self, fmt, *args):
        pass

    def send(self, code, body, ctype='application/json; charset=utf-8'):
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        path = urlparse(self.path).path.lstrip('/')
        for prefix, folder in (('oss/', os.path.join(DATA, 'oss')), ('static/', os.path.join(HERE, 'static'))):
            if path.startswith(prefix):
                file = os.path.join(folder, os.path.basename(path))
                if os.path.isfile(file):
                    return self.send(200, open(file, 'rb').read(), 'application/octet-stream')
        self.send(404, b'not found', 'text/plain')

    def do_POST(self):
        length = int(self.headers.get('Content-Length') or 0)
        raw = self.rfile.read(length)
        ctype = self.headers.get('Content-Type', '')
        form, files = {}, {}
        if ctype.startswith('multipart/'):
            msg = BytesParser(policy=HTTP).parsebytes(b'Content-Type: ' + ctype.encode() + b'\r\n\r\n' + raw)
            for part in msg.iter_parts():
                name = part.get_param('name', header='content-disposition')
                if part.get_filename():
                    files[name] = (part.get_filename(), part.get_payload(decode=True))
                else:
                    form[name] = part.get_payload(decode=True).decode('utf-8')
        else:
            form = {k: v[0] for k, v in parse_qs(raw.decode('utf-8'), keep_blank_values=True).items()}
        fn = ROUTES.get(urlparse(self.path).path.lstrip('/'))
        if fn is None:
            return self.send(404, b'not found', 'text/plain')
        req = Request(form, files, 'http://%s/' % self.headers.get('Host'))
        try:
            with LOCK:
                content = fn(req)
                save()
            answer = {'state': 200, 'message': 'success', 'content': json.dumps(content, ensure_ascii=False)}
        except Refused as e:
            answer = {'state': e.state, 'message': str(e), 'content': ''}
        self.send(200, json.dumps(answer, ensure_ascii=False).encode('utf-8'))


def load_routes():
    """The endpoints of each part of the app live in routes_*.py beside this file."""
    sys.modules.setdefault('server', sys.modules[__name__])
    for name in sorted(os.listdir(HERE)):
        if name.startswith('routes_') and name.endswith('.py'):
            importlib.import_module(name[:-3])


def main():
    global DATA, JOB_SECONDS
    parser = argparse.ArgumentParser()
    parser.add_argument('--port', type=int, default=8360)
    parser.add_argument('--data', default=os.path.join(HERE, 'data'))
    parser.add_argument('--job-seconds', type=float, default=JOB_SECONDS)
    args = parser.parse_args()
    DATA = args.data
    JOB_SECONDS = args.job_seconds
    os.makedirs(os.path.join(DATA, 'oss'), exist_ok=True)
    load()
    load_routes()
    for task in STATE['tasks']:
        if task['status'] == 0:
            schedule(task, 'http://127.0.0.1:%d/' % args.port)
    server = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    print('backend on port %d, data in %s' % (args.port, DATA), flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
