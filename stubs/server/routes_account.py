"""Account and VIP endpoints: sign-out, account removal, profile edit, notices, Google Play orders."""
import time

from server import route, Refused, STATE, new_id, now, public_user

# The VIP offer: privileges and meals; productId is the Google Play product ("sub" ones are subscriptions).
POWERS = [{'title': '全部功能无限使用', 'pic': 'static/special1.png'}, {'title': '高清无水印', 'pic': 'static/special2.png'},
          {'title': '任务优先处理', 'pic': 'static/special3.png'}]
MEALS = [{'id': '1', 'name': '连续包月', 'intro': '到期自动续费，可随时取消', 'price': '4.99', 'currency': 'USD', 'label': '推荐',
          'productId': 'vip_sub_month', 'selection': 1},
         {'id': '2', 'name': '连续包年', 'intro': '到期自动续费，可随时取消', 'price': '29.99', 'currency': 'USD', 'label': '',
          'productId': 'vip_sub_year', 'selection': 0},
         {'id': '3', 'name': '永久会员', 'intro': '一次购买，永久使用', 'price': '59.99', 'currency': 'USD', 'label': '',
          'productId': 'vip_lifetime', 'selection': 0}]


@route('app/auth/exit')
def auth_exit(req):
    """The device leaves its account: its session ends."""
    STATE['sessions'].pop(req.get('token'), None)
    return {}


@route('app/auth/logout')
def auth_logout(req):
    """Removes the account, its sessions and its notices."""
    user = req.user()
    del STATE['users'][user['id']]
    for token in [t for t, uid in STATE['sessions'].items() if uid == user['id']]:
        del STATE['sessions'][token]
    STATE['notices'][:] = [n for n in STATE['notices'] if n['userId'] != user['id']]
    return {}


@route('app/user/edit')
def user_edit(req):
    user = req.user()
    if req.get('nickname'):
        user['nickName'] = req.get('nickname')
    head = req.get('headImg')
    if head:  # the app sends the file store's key of the upload
        user['headImg'] = head if head.startswith('http') else req.url('oss/' + head)
    return public_user(user)


def my_notices(req):
    uid = req.user()['id']
    return [n for n in STATE['notices'] if n['userId'] == uid]


def friend_time(t):
    s = time.time() - time.mktime(time.strptime(t, '%Y-%m-%d %H:%M:%S'))
    return '刚刚' if s < 60 else '%d分钟前' % (s // 60) if s < 3600 else '%d小时前' % (s // 3600) if s < 86400 else t[:10]


@route('app/notice/list')
def notice_list(req):
    """The user's notices, newest first, a page at a time; a listed notice counts as read from then on."""
    notices = my_notices(req)[::-1]
    size = int(req.get('pageSize') or 10)
    start = (int(req.get('pageNo') or 1) - 1) * size
    page = notices[start:start + size]
    answer = [dict(n, friendTime=friend_time(n['createTime']), status=n.get('status', 0)) for n in page]
    for n in page:
        n['status'] = 1
    return {'list': answer, 'total': len(notices)}


@route('app/notice/del')
def notice_del(req):
    notice = next((n for n in my_notices(req) if n['id'] == req.get('id')), None)
    if notice is None:
        raise Refused(400, '消息不存在')
    STATE['notices'].remove(notice)
    return {}


@route('app/notice/delAll')
def notice_del_all(req):
    for n in my_notices(req):
        STATE['notices'].remove(n)
    return {}


@route('app/googlePayVip/mealInfo')
def meal_info(req):
    return {'vipPower': [dict(p, pic=req.url(p['pic'])) for p in POWERS], 'vipMeal': MEALS}


@route('app/googlePayVip/unifiedOrder')
def unified_order(req):
    """A new unpaid order for the meal; only Google Play's purchase could pay it."""
    user = req.user()
    meal = next((m for m in MEALS if m['id'] == req.get('mealId')), None)
    if meal is None:
        raise Refused(400, '套餐不存在')
    order = {'orderNum': time.strftime('%Y%m%d%H%M%S') + new_id()[:6], 'userId': user['id'], 'mealId': meal['id'],
             'productId': meal['productId'], 'status': 0, 'createTime': now()}
    STATE['orders'].append(order)
    return {'orderNum': order['orderNum']}


@route('app/googlePayVip/subState')
def sub_state(req):
    """The app's report of the Play subscription. It never grants VIP; with no active subscription
    (state 0) a VIP whose renewal time has passed ends."""
    user = req.user()
    if req.get('state') != '1' and user.get('renewExpireTime') and user['renewExpireTime'] < now():
        user['vip'] = 0
    return {'vip': user['vip']}
