"""The video tools' endpoints and the task list: each tool's gate (free uses per user and tool, VIP
unlimited), its request that starts a backend job, and the user's tasks."""
import os

from server import CATALOGUE, STATE, Refused, create_task, free_left, route, spend_free, stored_file

MAX_DURATION = 5 * 60 * 1000
VIDEO_TOOLS = {t['alias'] for g in CATALOGUE['groups'] for t in g['data'] if t['alias'].startswith('video-')}
OPTIONS = ('fileSize', 'duration', 'width', 'height', 'frameRate', 'cartoonStyle', 'changeWidth', 'changeHeight',
           'cropType', 'ratio')


def gate(req, user, alias):
    """Status 1 may use the tool, 2 only tells why not, 0 offers VIP."""
    if alias not in VIDEO_TOOLS:
        raise Refused(400, '未知的工具')
    if int(req.get('duration') or 0) > MAX_DURATION:
        return {'status': 2, 'totalNum': 0, 'tips': '视频时长不能超过5分钟'}
    if user.get('vip'):
        return {'status': 1, 'totalNum': -1, 'tips': ''}
    left = free_left(user, alias)
    return {'status': 1 if left else 0, 'totalNum': left, 'tips': '' if left else '免费次数已用完，开通会员后可无限使用'}


@route('app/videoRepair2/functionAuth')
def function_auth(req):
    return gate(req, req.user(), req.get('toolAlias'))


def tool(alias):
    def run(req):
        user = req.user()
        answer = gate(req, user, alias)
        if answer['status'] != 1:
            raise Refused(403, answer['tips'])
        task = create_task(req, user, alias, 'video', req.get('url'), **{k: req.get(k) for k in OPTIONS if req.get(k)})
        spend_free(user, alias)
        return task_bean(task)
    return run


for _alias in VIDEO_TOOLS:
    route('app/videoRepair2/' + _alias[6].lower() + _alias[7:])(tool(_alias))


def size(url):
    path = stored_file(url)
    return os.path.getsize(path) if path else 0


def task_bean(task):
    p, d = task['params'], task['data']
    return {'id': task['id'], 'toolAlias': task['toolAlias'], 'status': task['status'], 'createTime': task['createTime'],
            'width': int(p.get('width') or 0), 'height': int(p.get('height') or 0),
            'data': dict(d, baseFileSize=size(d['baseUrl']), convertFileSize=size(d['convertUrl']),
                         baseDuration=max(int(p.get('duration') or 0), 0))}


@route('app/userTask/list')
def user_task_list(req):
    user = req.user()
    return [task_bean(t) for t in STATE['tasks'] if t['userId'] == user['id']]


@route('app/userTask/del')
def user_task_del(req):
    user = req.user()
    task = next((t for t in STATE['tasks'] if t['id'] == req.get('id') and t['userId'] == user['id']), None)
    if task is None:
        raise Refused(404, '任务不存在')
    STATE['tasks'].remove(task)
    return {}
