"""Later-version endpoints (app/v2/...): phone and WeChat sign-in, WeChat VIP pay, the home's banner and
free-use state (the uses and rewarded ads of routes_v2tools), creative templates paid with points, points orders.

The SMS service's stand-in: the backend issues the code and keeps it (STATE['sms_codes']). WeChat
pay's stand-in: orders get a prepay id and stay unpaid, as nothing here can pay them."""
import hashlib
import json
import random
import re
import time

from server import route, Refused, STATE, new_id, now, sign_in, auth_refresh, tool_box_list, user_task_num, create_task
from routes_account import MEALS, meal_info
from routes_v2tools import ADS_PER_DAY, ads_today, uses

STATE.setdefault('sms_codes', {})
STATE.setdefault('points', {})
STATE.setdefault('points_orders', [])

PAGE_SIZE = 10
BANNERS = [
    {'id': '1', 'name': '开通会员', 'type': 99, 'loginPower': 1, 'picUrl': 'static/special1.png', 'linkUrl': '', 'sort': '1'},
    {'id': '2', 'name': '老照片修复', 'type': 2, 'loginPower': 0, 'picUrl': 'static/special2.png',
     'linkUrl': '{"alias":"pic-OldPhotoRepair"}', 'sort': '2'},
    {'id': '3', 'name': '使用帮助', 'type': 0, 'loginPower': 0, 'picUrl': 'static/special3.png',
     'linkUrl': 'static/popup.png', 'sort': '3'}]
CATEGORIES = [{'id': 1, 'alias': 'scenery', 'name': '风景'}, {'id': 2, 'alias': 'portrait', 'name': '人像'}]
NAMES = {1: ['雪山线绘', '水墨山水', '油画田园', '赛博城市', '星空夜景', '秋日森林', '海岸日落', '古镇烟雨', '沙漠驼铃',
             '极光雪原', '樱花小径', '雾中湖泊'],
         2: ['日系写真', '复古港风', '动漫头像', '证件精修']}
TEMPLATES = [{'id': 10000 + c * 100 + i, 'categoryId': c, 'name': n, 'subtitle': '一键生成「%s」风格作品' % n,
              'coverUrl': 'static/special%d.png' % (1 + i % 3), 'coverWidth': 1080, 'coverHeight': 1440 - i % 2 * 360,
              'photoAdvice': '请选择主体清晰的照片', 'pointsCost': 20 if c == 1 else 10, 'alias': 'creative-%d-%d' % (c, i),
              'textFields': [{'key': 'title', 'label': '作品标题', 'placeholder': '为作品起个名字', 'defaultValue': n,
                              'required': True, 'maxLength': 12}] if c == 1 else []}
             for c, names in NAMES.items() for i, n in enumerate(names)]
POINTS_MEALS = [{'id': 1, 'name': '小额', 'intro': '', 'label': '', 'points': 100, 'price': 6.0, 'productId': 'points_100', 'selection': 0},
                {'id': 2, 'name': '超值', 'intro': '', 'label': '推荐', 'points': 600, 'price': 30.0, 'productId': 'points_600', 'selection': 1},
                {'id': 3, 'name': '豪华', 'intro': '', 'label': '', 'points': 1300, 'price': 60.0, 'productId': 'points_1300', 'selection': 0}]


# ---- sign-in --------------------------------------------------------------------------------

@route('app/v2/aly/code')
def sms_code(req):
    phone = req.get('phone')
    if not re.fullmatch(r'1\d{10}', phone):
        raise Refused(400, '请输入正确的手机号')
    STATE['sms_codes'][phone] = '%06d' % random.randint(0, 999999)
    return {}


@route('app/v2/auth/loginByPhone')
def login_by_phone(req):
    phone, code = req.get('phone'), req.get('code')
    if not code or STATE['sms_codes'].get(phone) != code:
        raise Refused(400, '验证码错误')
    del STATE['sms_codes'][phone]
    return sign_in(req, 'phone', phone, nickName='用户' + phone[-4:])


@route('app/v2/auth/loginByWeiXin')
def login_by_weixin(req):
    """WeChat's authorisation code stands for the WeChat user here."""
    if not req.get('code'):
        raise Refused(400, '授权信息为空')
    return sign_in(req, 'wxOpenId', req.get('code'))


route('app/v2/auth/refresh')(auth_refresh)


# ---- WeChat pay -----------------------------------------------------------------------------

def wx_order(user, kind, meal_id, price):
    """An unpaid order with WeChat's payment fields (the sign stands in for the merchant's)."""
    order = {'orderNum': time.strftime('%Y%m%d%H%M%S') + new_id()[:6], 'userId': user['id'], 'kind': kind, 'mealId': meal_id,
             'price': price, 'prepayId': 'wx' + new_id() + new_id(), 'status': 0, 'createTime': now()}
    STATE['points_orders' if kind == 'points' else 'orders'].append(order)
    pay = {'appId': 'wx-app', 'partnerId': 'mch-1', 'prepayId': order['prepayId'], 'nonceStr': new_id(),
           'timeStamp': str(int(time.time())), 'packageStr': 'Sign=WXPay', 'signType': 'MD5'}
    pay['paySign'] = hashlib.md5(json.dumps(pay, sort_keys=True).encode()).hexdigest().upper()
    return order, pay


route('app/v2/androidPayVip/mealInfo')(meal_info)


@route('app/v2/androidPayVip/wxUnifiedOrder')
def vip_wx_order(req):
    meal = next((m for m in MEALS if m['id'] == req.get('mealId')), None)
    if meal is None:
        raise Refused(400, '套餐不存在')
    return wx_order(req.user(), 'vip', meal['id'], meal['price'])[1]


@route('app/v2/androidPayVip/wxOrderQuery')
def vip_wx_query(req):
    """status 2 once WeChat has paid the order, which makes its user VIP."""
    user = req.user()
    order = next((o for o in STATE['orders'] if o.get('prepayId') == req.get('prepayId') and o['userId'] == user['id']), None)
    if order is None:
        raise Refused(400, '订单不存在')
    if order['status'] != 1:
        return {'status': 0, 'ERR_CODE': 'NOTPAY', 'ERR_CODE_DES': '订单未支付'}
    user['vip'] = 1
    return {'status': 2, 'ERR_CODE': 'SUCCESS', 'ERR_CODE_DES': ''}


# ---- home -----------------------------------------------------------------------------------

route('app/v2/toolBox/androidList')(tool_box_list)
route('app/v2/userTask/num')(user_task_num)


@route('app/v2/banner/list')
def banner_list(req):
    return [dict(b, picUrl=req.url(b['picUrl']), linkUrl=req.url(b['linkUrl']) if b['type'] == 0 else b['linkUrl'])
            for b in BANNERS]


@route('app/v2/user/freeState')
def free_state(req):
    """freeNum: the user's uses of the later tools left; status 0 while a rewarded ad may still earn one today."""
    u = uses(req.user())
    left = ADS_PER_DAY - ads_today(u)
    return {'freeNum': u['left'], 'status': 0 if left > 0 else 1, 'tips': '' if left > 0 else '今日观看次数已用完，请明天再来'}


# ---- creative and points --------------------------------------------------------------------

def template(req, tid):
    t = next((t for t in TEMPLATES if str(t['id']) == tid), None)
    if t is None:
        raise Refused(400, '作品不存在')
    return dict(t, coverUrl=req.url(t['coverUrl']))


@route('app/v2/creative/categoryList')
def creative_categories(req):
    return [dict(c, sort=i) for i, c in enumerate(CATEGORIES)]


@route('app/v2/creative/list')
def creative_list(req):
    rows = [t for t in TEMPLATES if str(t['categoryId']) == req.get('categoryId')]
    start = (int(req.get('pageNo') or 1) - 1) * PAGE_SIZE
    keys = ('id', 'name', 'coverUrl', 'coverWidth', 'coverHeight', 'alias')
    cards = [template(req, str(t['id'])) for t in rows[start:start + PAGE_SIZE]]
    return {'list': [{k: c[k] for k in keys} for c in cards], 'total': len(rows)}


@route('app/v2/creative/detail')
def creative_detail(req):
    return template(req, req.get('id'))


@route('app/v2/creative/pointsBalance')
def points_balance(req):
    return {'balance': STATE['points'].get(req.user()['id'], 0)}


@route('app/v2/creative/submit')
def creative_submit(req):
    """Takes the template's points and starts a photo job on the upload, with the filled-in texts."""
    user, t = req.user(), template(req, req.get('id'))
    texts = json.loads(req.get('textFields') or '{}')
    if any(f['required'] and not texts.get(f['key']) for f in t['textFields']):
        raise Refused(400, '请填写完整信息')
    balance = STATE['points'].get(user['id'], 0)
    if balance < t['pointsCost']:
        raise Refused(400, '金币不足，请先充值')
    task = create_task(req, user, t['alias'], 'photo', req.get('photoUrl'), creativeId=t['id'], texts=texts)
    STATE['points'][user['id']] = balance - t['pointsCost']
    return {'taskId': task['id']}


@route('app/v2/points/mealList')
def points_meals(req):
    return POINTS_MEALS


@route('app/v2/points/createOrder')
def points_order(req):
    meal = next((m for m in POINTS_MEALS if str(m['id']) == req.get('mealId')), None)
    if meal is None:
        raise Refused(400, '套餐不存在')
    order, pay = wx_order(req.user(), 'points', meal['id'], int(round(meal['price'] * 100)))
    return dict(order, name=meal['name'], points=meal['points'], productId=meal['productId'], credited=0, sandbox=0, payment=pay)


@route('app/v2/points/orderQuery')
def points_order_query(req):
    """A paid order adds its points once; an unpaid one is refused."""
    user = req.user()
    order = next((o for o in STATE['points_orders'] if o['orderNum'] == req.get('orderNum') and o['userId'] == user['id']), None)
    if order is None:
        raise Refused(400, '订单不存在')
    if order['status'] != 1:
        raise Refused(400, '订单未支付')
    if not order.get('credited'):
        order['credited'] = 1
        meal = next(m for m in POINTS_MEALS if m['id'] == order['mealId'])
        STATE['points'][user['id']] = STATE['points'].get(user['id'], 0) + meal['points']
    return {'balance': STATE['points'][user['id']]}
