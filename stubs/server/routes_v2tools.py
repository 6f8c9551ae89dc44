"""The later version's tools (app/v2/<alias>/...): the use gate (taskAuth), the jobs (createTask),
the rewarded ads' verification, the app-store comment and the report of AI-made content.

Each user has FREE_USES free uses of these tools; a verified rewarded ad (ADS_PER_DAY a day, each
transaction id once) or the one comment adds a use; VIPs need none. A job takes a use."""
import time

from server import STATE, Refused, create_task, new_id, now, route, running

ALIASES = ('imageQuality', 'animeRepair', 'imageColoring', 'colorEnhance', 'faceAnonymous', 'oldPhotoRepair',
           'clearPortrait', 'superResolution', 'faceBeauty', 'skinSmoothing', 'faceSlimming')
FREE_USES = 1
ADS_PER_DAY = 3
STATE.setdefault('v2_uses', {})  # user id -> {left, comment, ads: {day: count}}
STATE.setdefault('ad_trans', [])  # verified transaction ids
STATE.setdefault('reports', [])


def uses(user):
    return STATE['v2_uses'].setdefault(user['id'], {'left': FREE_USES, 'comment': False, 'ads': {}})


def ads_today(u):
    return u['ads'].get(time.strftime('%Y-%m-%d'), 0)


def task_auth(alias, req):
    """0: go ahead; 1: no use left, earn one by an offered option; 2: a job of this tool still runs."""
    user = req.user()
    u = uses(user)
    if running(user, alias):
        return {'status': 2, 'tips': '该工具还有任务在处理中，请完成后再试'}
    if user.get('vip') or u['left'] > 0:
        return {'status': 0, 'tips': ''}
    left = ADS_PER_DAY - ads_today(u)
    return {'status': 1, 'tips': '免费次数已用完，可通过以下方式继续使用',
            'watchAd': {'btnText': '观看广告（今日还可%d次）' % left} if left > 0 else None,
            'writeComment': None if u['comment'] else {'btnText': '写条评论'},
            'buyVip': {'btnText': '开通会员'}}


def create(alias, req):
    user = req.user()
    u = uses(user)
    if not user.get('vip') and u['left'] < 1:
        raise Refused(403, '免费次数已用完，请先获取使用次数')
    kind = 'video' if req.get('sourceType') == 'video' else 'photo'
    task = create_task(req, user, alias, kind, req.get('sourceUrl'), outResolution=req.get('outResolution'),
                       width=req.get('sourceWidth'), height=req.get('sourceHeight'), duration=req.get('sourceDuration'))
    if not user.get('vip'):
        u['left'] -= 1
    return task


for _alias in ALIASES:
    route('app/v2/%s/taskAuth' % _alias)(lambda req, a=_alias: task_auth(a, req))
    route('app/v2/%s/createTask' % _alias)(lambda req, a=_alias: create(a, req))


@route('app/v2/ylhRewardAds/verify')
def reward_ad_verify(req):
    """Status 1 adds a use; 0 for a transaction id already counted or past the day's ads."""
    u = uses(req.user())
    trans, watched = req.get('transId'), ads_today(u)
    if not trans or trans in STATE['ad_trans'] or watched >= ADS_PER_DAY:
        return {'status': 0, 'obtainNum': 0, 'nextWatchNum': ADS_PER_DAY - watched}
    STATE['ad_trans'].append(trans)
    u['ads'][time.strftime('%Y-%m-%d')] = watched + 1
    u['left'] += 1
    left = ADS_PER_DAY - watched - 1
    return {'status': 1, 'obtainNum': 1, 'obtainNumText': '获得1次使用次数', 'nextAddNum': 1 if left else 0,
            'nextWatchNum': left, 'nextWatchText': '今日还可观看%d次' % left}


@route('app/v2/comment/notify')
def comment_notify(req):
    u = uses(req.user())
    if u['comment']:
        raise Refused(400, '已领取过评论奖励')
    u['comment'] = True
    u['left'] += 1
    return {}


@route('app/v2/report/ai')
def report_ai(req):
    user = req.user(required=False)
    STATE['reports'].append({'id': new_id(), 'userId': user and user['id'], 'deviceId': req.get('deviceId'),
                             'createTime': now()})
    return {}
