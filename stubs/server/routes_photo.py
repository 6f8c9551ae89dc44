"""Photo tools: the use check (app/picRepair2/functionAuth) and one endpoint per tool."""
import struct

from server import route, Refused, STATE, CATALOGUE, derive, create_task, stored_file, new_id, now, free_left, spend_free, running

PHOTO_TOOLS = {t['alias'] for g in CATALOGUE['groups'] for t in g['data'] if t['alias'].startswith('pic-')}
JOBS = ('pic-makeSuperResolutionImage', 'pic-OldPhotoRepair')  # these run as backend jobs (task list)
OPTIONS = {'ratio': ('1080', '1440', '2160'), 'faceRepair': ('0', '1'), 'resourceType': tuple('123456')}


def auth(req, alias):
    """status 1: may use the tool; 2: a job of this tool is still running (tips only); 0: no free uses left."""
    user = req.user()
    if alias not in PHOTO_TOOLS:
        raise Refused(400, '未知的功能')
    left = free_left(user, alias)
    if running(user, alias):
        return user, {'totalNum': left, 'status': 2, 'tips': '该功能有任务正在处理中，请在任务列表查看，完成后再试。'}
    if user.get('vip') or left:
        return user, {'totalNum': left, 'status': 1, 'tips': '' if user.get('vip') else '剩余免费次数：%d' % left}
    return user, {'totalNum': 0, 'status': 0, 'tips': '免费次数已用完，开通会员即可无限使用。'}


@route('app/picRepair2/functionAuth')
def function_auth(req):
    return auth(req, req.get('toolAlias'))[1]


def image_size(path):
    """Width and height of a PNG or JPEG file."""
    data = open(path, 'rb').read()
    if data.startswith(b'\x89PNG'):
        return struct.unpack('>II', data[16:24])
    i = 2
    while i + 9 < len(data):
        if 0xC0 <= data[i + 1] <= 0xCF and data[i + 1] not in (0xC4, 0xC8, 0xCC):
            h, w = struct.unpack('>HH', data[i + 5:i + 9])
            return w, h
        i += 2 + struct.unpack('>H', data[i + 2:i + 4])[0]
    raise Refused(500, '无法识别图片尺寸')


def composition(url):
    """The composition stand-in: centred crops of a few shapes, scored by how much of the photo they keep."""
    w, h = image_size(stored_file(url))
    elements = []
    for rw, rh in ((1, 1), (4, 3), (3, 4), (16, 9)):
        cw, ch = min(w, h * rw // rh), min(h, w * rh // rw)
        x, y = (w - cw) // 2, (h - ch) // 2
        elements.append({'minX': x, 'minY': y, 'maxX': x + cw, 'maxY': y + ch, 'score': round(10.0 * cw * ch / (w * h), 2)})
    return sorted(elements, key=lambda e: -e['score'])


def tool(alias, options):
    def run(req):
        if any(req.get(k) not in OPTIONS[k] for k in options):
            raise Refused(400, '参数错误')
        params = {k: req.get(k) for k in options + ('fileSize', 'width', 'height')}
        user, tip = auth(req, alias)
        if tip['status'] != 1:
            raise Refused(403, tip['tips'])
        url = req.get('url')
        if alias in JOBS:
            content = {'id': create_task(req, user, alias, 'photo', url, **params)['id']}
        else:
            content = {'baseUrl': url, 'convertUrl': derive(req, url, 'photo'),
                       'elements': composition(url) if alias == 'pic-IntelligentComposition' else None}
            STATE['tasks'].insert(0, {'id': new_id(), 'userId': user['id'], 'toolAlias': alias, 'type': 'photo',
                                      'status': 1, 'createTime': now(), 'params': params, 'data': content})
        if not user.get('vip'):
            spend_free(user, alias)
        return content
    return run


for path, alias, options in (('makeSuperResolutionImage', 'pic-makeSuperResolutionImage', ('ratio',)),
                             ('oldPicRepair', 'pic-OldPhotoRepair', ('faceRepair',)),
                             ('colorizeImage', 'pic-colorizeImage', ()), ('enhanceFace', 'pic-enhanceFace', ()),
                             ('liquifyFace', 'pic-liquifyFace', ()), ('retouchSkin', 'pic-retouchSkin', ()),
                             ('faceMakeup', 'pic-faceMakeup', ('resourceType',)),
                             ('enhanceImageColor', 'pic-enhanceImageColor', ()),
                             ('intelligentComposition', 'pic-IntelligentComposition', ())):
    route('app/picRepair2/' + path)(tool(alias, options))
