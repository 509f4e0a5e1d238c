/*
 * Stand-in for the native face-beauty engine "fotobeautyengine" (the library behind
 * com.brinedor.beautyengine.fotobeautyengineJNI). It exports every native method of that class.
 * Structs and vectors keep what is stored in them. The engine keeps a copy of the photo it is
 * prepared on and draws each effect onto the swap buffer with plain pixel work (blur, lightening,
 * warps); face detection answers one face at fixed proportions of the picture, or the points the
 * user placed. Pixels are 4 bytes each, red, green, blue, alpha (BeautyEngine.rgbaPixels).
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define J(type, name) JNIEXPORT type JNICALL Java_com_brinedor_beautyengine_fotobeautyengineJNI_##name
#define P(type, handle) ((type *) (intptr_t) (handle))
#define H(pointer) ((jlong) (intptr_t) (pointer))
#define ARGS JNIEnv *env, jclass cls
#define SELF ARGS, jlong self, jobject selfRef

typedef struct { int size, cap, elem, nested; char *data; } Vec;
typedef struct { float x, y; } Point;
typedef struct { int xstart, xend, ystart, yend; float brushSize, zoomLevel; } SlimData;
typedef struct { int xcord, ycord; float brushSize, zoomLevel; } EyeData;
typedef struct { float x, y, areRadius; } Tapped;
typedef struct { float adjustDelta; } Adjust;
typedef struct { int type; } Filter;
typedef struct { float centerx, centery, sizex, sizey, angle; } RotRect;
typedef struct { float leftEyex, leftEyey, rightEyex, rightEyey, noseTipx, noseTipy, mustachex, mustachey,
	mouthx, mouthy, foreheadx, foreheady, meixinx, meixiny; } KeyPts;
typedef struct { int middleBrushSize; } Suggest;
typedef struct { char documentDir[1024], outPutFilePath[1024]; } Prepare;
typedef struct {
	float bigeyelevel, slimfacelevel, texturelevel, skintonelevel, noseLevel, brighteneyelevel, whitness, slimNoseLevel;
	jboolean isHelmishOn, isAutoEyeBagOn, mForceLightAdjust;
	jint mSmoothType, mCurveType, mSoftEngineType;
	Vec mMannualEyeBigData, mMannualSlimOperationData, mMannualSlimNoseOperationData, mBagContours, userTappedPoints;
	Adjust adjustParams;
	Filter mFilter;
	float blend;
} Mix;
typedef struct { int w, h, prepared, quality; unsigned char *src, *buf; Point face[3]; } Engine;

static char debugFolder[1024];

/* ---- vectors; a nested vector holds vectors of points and copies them deeply ---- */

static void vec_init(Vec *v, int elem, int nested) { memset(v, 0, sizeof(Vec)); v->elem = elem; v->nested = nested; }
static void *vec_at(Vec *v, int i) { return v->data + (size_t) i * v->elem; }
static void vec_add(Vec *v, const void *item);
static void vec_clear(Vec *v) {
	for (int i = 0; v->nested && i < v->size; i++) { vec_clear(vec_at(v, i)); free(((Vec *) vec_at(v, i))->data); }
	v->size = 0;
}
static void vec_assign(Vec *dst, Vec *src) {
	if (dst == src) return;
	vec_clear(dst);
	for (int i = 0; i < src->size; i++) vec_add(dst, vec_at(src, i));
}
static void vec_add(Vec *v, const void *item) {
	if (v->size == v->cap) { v->cap = v->cap ? v->cap * 2 : 8; v->data = realloc(v->data, (size_t) v->cap * v->elem); }
	void *slot = vec_at(v, v->size++);
	if (v->nested) { vec_init(slot, sizeof(Point), 0); vec_assign(slot, (Vec *) item); }
	else memcpy(slot, item, v->elem);
}
static Vec *vec_new(int elem, int nested) { Vec *v = malloc(sizeof(Vec)); vec_init(v, elem, nested); return v; }
static void vec_free(Vec *v) { if (v) { vec_clear(v); free(v->data); free(v); } }
static jlong vec_get(JNIEnv *env, Vec *v, jint i) {
	if (i < 0 || i >= v->size) {
		(*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IndexOutOfBoundsException"), "vector index out of range");
		return 0;
	}
	return H(vec_at(v, i));
}

#define VECTOR_READ(PFX, ELEM, NESTED) \
	J(jlong, PFX##_1size)(SELF) { return P(Vec, self)->size; } \
	J(jlong, PFX##_1get)(SELF, jint i) { return vec_get(env, P(Vec, self), i); } \
	J(jlong, new_1##PFX##_1_1SWIG_10)(ARGS) { return H(vec_new(sizeof(ELEM), NESTED)); } \
	J(void, delete_1##PFX)(ARGS, jlong self) { vec_free(P(Vec, self)); }
#define VECTOR(PFX, ELEM, NESTED) VECTOR_READ(PFX, ELEM, NESTED) \
	J(void, PFX##_1clear)(SELF) { vec_clear(P(Vec, self)); } \
	J(void, PFX##_1add)(SELF, jlong item, jobject itemRef) { vec_add(P(Vec, self), P(void, item)); }

VECTOR(BeautyPointVector, Point, 0)
VECTOR(MEyeBigDataVector, EyeData, 0)
VECTOR(MSlimDataVector, SlimData, 0)
VECTOR(VectorOfBeautyPointVector, Vec, 1)
VECTOR(CustomVector, Tapped, 0)
VECTOR_READ(FotoRotatedRectVector, RotRect, 0)

/* ---- plain structs ---- */

#define STRUCT(PFX, S) \
	J(jlong, new_1##PFX)(ARGS) { return H(calloc(1, sizeof(S))); } \
	J(void, delete_1##PFX)(ARGS, jlong self) { free(P(S, self)); }
#define GETTER(PFX, S, T, F) J(T, PFX##_1##F##_1get)(SELF) { return P(S, self)->F; }
#define SETTER(PFX, S, T, F) J(void, PFX##_1##F##_1set)(SELF, T value) { P(S, self)->F = value; }
#define FIELD(PFX, S, T, F) GETTER(PFX, S, T, F) SETTER(PFX, S, T, F)
#define CONST(NAME, VALUE) J(jint, NAME##_1get)(ARGS) { return VALUE; }

STRUCT(BeautyFaceMannualSlimData, SlimData)
SETTER(BeautyFaceMannualSlimData, SlimData, jint, xstart)
SETTER(BeautyFaceMannualSlimData, SlimData, jint, xend)
SETTER(BeautyFaceMannualSlimData, SlimData, jint, ystart)
SETTER(BeautyFaceMannualSlimData, SlimData, jint, yend)
SETTER(BeautyFaceMannualSlimData, SlimData, jfloat, brushSize)
SETTER(BeautyFaceMannualSlimData, SlimData, jfloat, zoomLevel)

STRUCT(BeautyFaceMannualEyeBiggerData, EyeData)
SETTER(BeautyFaceMannualEyeBiggerData, EyeData, jint, xcord)
SETTER(BeautyFaceMannualEyeBiggerData, EyeData, jint, ycord)
SETTER(BeautyFaceMannualEyeBiggerData, EyeData, jfloat, brushSize)
SETTER(BeautyFaceMannualEyeBiggerData, EyeData, jfloat, zoomLevel)

STRUCT(FotoUserTappedPt, Tapped)
SETTER(FotoUserTappedPt, Tapped, jfloat, x)
SETTER(FotoUserTappedPt, Tapped, jfloat, y)
SETTER(FotoUserTappedPt, Tapped, jfloat, areRadius)

STRUCT(FotoBeautyPoint, Point)
FIELD(FotoBeautyPoint, Point, jfloat, x)
FIELD(FotoBeautyPoint, Point, jfloat, y)

STRUCT(FotoFaceAdjustParams, Adjust)
FIELD(FotoFaceAdjustParams, Adjust, jfloat, adjustDelta)

STRUCT(FotoRotatedRect, RotRect)
FIELD(FotoRotatedRect, RotRect, jfloat, centerx)
FIELD(FotoRotatedRect, RotRect, jfloat, centery)
FIELD(FotoRotatedRect, RotRect, jfloat, sizex)
FIELD(FotoRotatedRect, RotRect, jfloat, sizey)
FIELD(FotoRotatedRect, RotRect, jfloat, angle)

STRUCT(FaceKeyPoints, KeyPts)
GETTER(FaceKeyPoints, KeyPts, jfloat, leftEyex)
GETTER(FaceKeyPoints, KeyPts, jfloat, leftEyey)
GETTER(FaceKeyPoints, KeyPts, jfloat, rightEyex)
GETTER(FaceKeyPoints, KeyPts, jfloat, rightEyey)
GETTER(FaceKeyPoints, KeyPts, jfloat, noseTipx)
GETTER(FaceKeyPoints, KeyPts, jfloat, noseTipy)
GETTER(FaceKeyPoints, KeyPts, jfloat, mustachex)
GETTER(FaceKeyPoints, KeyPts, jfloat, mustachey)
GETTER(FaceKeyPoints, KeyPts, jfloat, mouthx)
GETTER(FaceKeyPoints, KeyPts, jfloat, mouthy)
GETTER(FaceKeyPoints, KeyPts, jfloat, foreheadx)
GETTER(FaceKeyPoints, KeyPts, jfloat, foreheady)
GETTER(FaceKeyPoints, KeyPts, jfloat, meixinx)
GETTER(FaceKeyPoints, KeyPts, jfloat, meixiny)

STRUCT(SuggestBeautyParams, Suggest)
GETTER(SuggestBeautyParams, Suggest, jint, middleBrushSize)

STRUCT(BeautyFilterParams, Filter)
STRUCT(FotoFaceBeautifyPrepareData, Prepare)

static void copy_string(JNIEnv *env, char *dst, jstring value) {
	const char *chars = value ? (*env)->GetStringUTFChars(env, value, NULL) : NULL;
	strncpy(dst, chars ? chars : "", 1023);
	dst[1023] = 0;
	if (chars) (*env)->ReleaseStringUTFChars(env, value, chars);
}
J(jstring, FotoFaceBeautifyPrepareData_1documentDir_1get)(SELF) { return (*env)->NewStringUTF(env, P(Prepare, self)->documentDir); }
J(void, FotoFaceBeautifyPrepareData_1documentDir_1set)(SELF, jstring value) { copy_string(env, P(Prepare, self)->documentDir, value); }
J(void, FotoFaceBeautifyPrepareData_1outPutFilePath_1set)(SELF, jstring value) { copy_string(env, P(Prepare, self)->outPutFilePath, value); }

/* ---- mix params: levels, switches, the manual edit lists and the face-shape params ---- */

J(jlong, new_1FotoFaceBeautifyMixParams)(ARGS) {
	Mix *m = calloc(1, sizeof(Mix));
	vec_init(&m->mMannualEyeBigData, sizeof(EyeData), 0);
	vec_init(&m->mMannualSlimOperationData, sizeof(SlimData), 0);
	vec_init(&m->mMannualSlimNoseOperationData, sizeof(SlimData), 0);
	vec_init(&m->mBagContours, sizeof(Vec), 1);
	vec_init(&m->userTappedPoints, sizeof(Tapped), 0);
	return H(m);
}
J(void, delete_1FotoFaceBeautifyMixParams)(ARGS, jlong self) {
	Mix *m = P(Mix, self);
	Vec *lists[] = { &m->mMannualEyeBigData, &m->mMannualSlimOperationData, &m->mMannualSlimNoseOperationData, &m->mBagContours, &m->userTappedPoints };
	for (int i = 0; i < 5; i++) { vec_clear(lists[i]); free(lists[i]->data); }
	free(m);
}
#define MIX(T, F) FIELD(FotoFaceBeautifyMixParams, Mix, T, F)
MIX(jfloat, bigeyelevel) MIX(jfloat, slimfacelevel) MIX(jfloat, texturelevel) MIX(jfloat, skintonelevel)
MIX(jfloat, noseLevel) MIX(jfloat, brighteneyelevel) MIX(jfloat, whitness) MIX(jfloat, slimNoseLevel)
MIX(jboolean, isHelmishOn) MIX(jboolean, isAutoEyeBagOn) MIX(jint, mSmoothType) MIX(jboolean, mForceLightAdjust)
MIX(jint, mCurveType) MIX(jint, mSoftEngineType) MIX(jfloat, blend)

#define MIX_STRUCT(F, S, ASSIGN) \
	J(jlong, FotoFaceBeautifyMixParams_1##F##_1get)(SELF) { return H(&P(Mix, self)->F); } \
	J(void, FotoFaceBeautifyMixParams_1##F##_1set)(SELF, jlong value, jobject valueRef) { ASSIGN(&P(Mix, self)->F, P(S, value)); }
#define STRUCT_COPY(dst, src) (*(dst) = *(src))
MIX_STRUCT(mMannualEyeBigData, Vec, vec_assign)
MIX_STRUCT(mMannualSlimOperationData, Vec, vec_assign)
MIX_STRUCT(mMannualSlimNoseOperationData, Vec, vec_assign)
MIX_STRUCT(mBagContours, Vec, vec_assign)
MIX_STRUCT(userTappedPoints, Vec, vec_assign)
MIX_STRUCT(adjustParams, Adjust, STRUCT_COPY)
MIX_STRUCT(mFilter, Filter, STRUCT_COPY)

static void vec_pop(Vec *v) {
	if (v->size == 0) return;
	if (v->nested) { Vec *last = vec_at(v, v->size - 1); vec_clear(last); free(last->data); }
	v->size--;
}
#define POP(NAME, F) J(void, FotoFaceBeautifyMixParams_1##NAME)(SELF) { vec_pop(&P(Mix, self)->F); }
POP(popmMannualEyeBigData, mMannualEyeBigData)
POP(popmBagContours, mBagContours)
POP(popUserTappedPoints, userTappedPoints)
POP(popmMannualSlimNoseOperationData, mMannualSlimNoseOperationData)
POP(popMannualSlimOperationData, mMannualSlimOperationData)

/* ---- enum values ---- */

CONST(PRESET_1EDIT_1TYPE_1NONE, 0) CONST(PRESET_1EDIT_1TYPE_1AUTOBEAUTY, 1) CONST(PRESET_1EDIT_1TYPE_1SKIN, 2)
CONST(PRESET_1EDIT_1TYPE_1SLIMNOSE, 3) CONST(PRESET_1EDIT_1TYPE_1SLIMFACE, 4) CONST(PRESET_1EDIT_1TYPE_1FILTER, 5)
CONST(PRESET_1EDIT_1TYPE_1BIGEYE, 6) CONST(PRESET_1EDIT_1TYPE_1SMILE, 7) CONST(PRESET_1EDIT_1TYPE_1SOFTNESS, 8)
CONST(PRESET_1EDIT_1TYPE_1EDIT, 9) CONST(PRESET_1EDIT_1TYPE_1AUTOQUDOU, 10) CONST(PRESET_1EDIT_1TYPE_1QUDOU, 11)
CONST(PRESET_1EDIT_1TYPE_1SKINWHITE, 12) CONST(PRESET_1EDIT_1TYPE_1SKINTEX, 13) CONST(PRESET_1EDIT_1TYPE_1NOSE, 14)
CONST(PRESET_1EDIT_1TYPE_1WHITETEETH, 15) CONST(PRESET_1EDIT_1TYPE_1BRIGHTEYE, 16) CONST(PRESET_1EDIT_1TYPE_1EYEBAG, 17)
CONST(PRESET_1EDIT_1TYPE_1ONEKEY, 18) CONST(PRESET_1EDIT_1TYPE_1CanEnableAutoNoseEnhance, 19) CONST(PRESET_1EDIT_1TYPE_1MAX, 20)
CONST(BeautyFilterNone, 0) CONST(BeautyFilterSketch, 1) CONST(BeautyFilterSketchGray, 2) CONST(BeautyFilterTianmeiKeren, 3)
CONST(BeautyFilterShuimo, 4) CONST(BeautyFilterLianhuanHua, 5) CONST(BeautyFilterClear, 6) CONST(BeautyFilterGrunge, 7)
CONST(BeautyFilterAbao, 8)
CONST(BeautySkinSmoothNatural, 0) CONST(BeautySkinSmoothGlossy, 1)
CONST(BeautySoftEngineTypeAdv, 0) CONST(BeautySoftEngineTypeDN, 1) CONST(BeautySoftEngineTypeSimple, 2)
CONST(BeautySoftEngineTypeSimpleClear, 3)
CONST(FotoFaceAdjust_1NONE, 0) CONST(FotoFaceAdjust_1GOLDEN, 1) CONST(FotoFaceAdjust_1GUAZI, 2) CONST(FotoFaceAdjust_1EDAN, 3)
CONST(FotoFaceAdjust_1ZUIZI, 4) CONST(FotoFaceAdjust_1GUOZI, 5) CONST(FotoFaceAdjust_1MAX, 6)
CONST(FacePinnedNoseTip, 0) CONST(FacePinnedLeftEyeCorner, 1) CONST(FacePinnedRightEyeCorner, 2)
CONST(FacePinnedLeftMouthCorner, 3) CONST(FacePinnedRightMouthCorner, 4)
CONST(BeautyFaceEnsureNone, 0) CONST(BeautyFaceEnsureAndroid, 1) CONST(BeautyFaceEnsureIOS, 2)

/* ---- pixel work ---- */

static unsigned char clampb(float v) { return v < 0 ? 0 : v > 255 ? 255 : (unsigned char) (v + 0.5f); }

/* Box blur of the colour channels with the given radius; alpha is copied. */
static void box_blur(const unsigned char *in, unsigned char *out, int w, int h, int r) {
	int *row = malloc(sizeof(int) * (size_t) w * h * 3);
	for (int y = 0; y < h; y++)
		for (int x = 0; x < w; x++)
			for (int c = 0; c < 3; c++) {
				int sum = 0, n = 0;
				for (int k = x - r; k <= x + r; k++) if (k >= 0 && k < w) { sum += in[((size_t) y * w + k) * 4 + c]; n++; }
				row[((size_t) y * w + x) * 3 + c] = sum / n;
			}
	for (int y = 0; y < h; y++)
		for (int x = 0; x < w; x++) {
			for (int c = 0; c < 3; c++) {
				int sum = 0, n = 0;
				for (int k = y - r; k <= y + r; k++) if (k >= 0 && k < h) { sum += row[((size_t) k * w + x) * 3 + c]; n++; }
				out[((size_t) y * w + x) * 4 + c] = (unsigned char) (sum / n);
			}
			out[((size_t) y * w + x) * 4 + 3] = in[((size_t) y * w + x) * 4 + 3];
		}
	free(row);
}

/* Weight 1 at the centre of the ellipse falling to 0 at its edge. */
static float falloff(float dx, float dy, float rx, float ry) {
	float d = (dx * dx) / (rx * rx) + (dy * dy) / (ry * ry);
	return d >= 1 ? 0 : (1 - d) * (1 - d);
}

/* Lightens the pixels of an ellipse by amount (0..1) at its centre. */
static void lighten(Engine *e, float cx, float cy, float rx, float ry, float amount) {
	for (int y = (int) (cy - ry); y <= (int) (cy + ry); y++)
		for (int x = (int) (cx - rx); x <= (int) (cx + rx); x++) {
			if (x < 0 || y < 0 || x >= e->w || y >= e->h || rx < 1 || ry < 1) continue;
			float f = falloff(x - cx, y - cy, rx, ry) * amount;
			unsigned char *p = e->buf + ((size_t) y * e->w + x) * 4;
			for (int c = 0; c < 3; c++) p[c] = clampb(p[c] + (255 - p[c]) * f);
		}
}

/* Mixes the blurred picture into the ellipse (whole picture when rx is 0). */
static void smooth(Engine *e, const unsigned char *blurred, float cx, float cy, float rx, float ry, float amount) {
	for (int y = 0; y < e->h; y++)
		for (int x = 0; x < e->w; x++) {
			float f = rx > 0 ? falloff(x - cx, y - cy, rx, ry) * amount : amount;
			unsigned char *p = e->buf + ((size_t) y * e->w + x) * 4;
			const unsigned char *b = blurred + ((size_t) y * e->w + x) * 4;
			for (int c = 0; f > 0 && c < 3; c++) p[c] = clampb(p[c] + (b[c] - p[c]) * f);
		}
}

enum { MAGNIFY, PUSH, PINCH };

/* Moves pixels inside a circle: magnify about the centre, push by (ax, ay), or pinch toward the centre line. */
static void warp(Engine *e, float cx, float cy, float r, int mode, float ax, float ay, float s) {
	if (r < 1) return;
	size_t size = (size_t) e->w * e->h * 4;
	unsigned char *copy = malloc(size);
	memcpy(copy, e->buf, size);
	for (int y = (int) (cy - r); y <= (int) (cy + r); y++)
		for (int x = (int) (cx - r); x <= (int) (cx + r); x++) {
			if (x < 0 || y < 0 || x >= e->w || y >= e->h) continue;
			float dx = x - cx, dy = y - cy, f = falloff(dx, dy, r, r), sx = x, sy = y;
			if (f <= 0) continue;
			if (mode == MAGNIFY) { sx = cx + dx * (1 - s * f); sy = cy + dy * (1 - s * f); }
			else if (mode == PUSH) { sx = x - ax * f; sy = y - ay * f; }
			else sx = cx + dx * (1 + s * f);
			int ix = (int) (sx + 0.5f), iy = (int) (sy + 0.5f);
			ix = ix < 0 ? 0 : ix >= e->w ? e->w - 1 : ix;
			iy = iy < 0 ? 0 : iy >= e->h ? e->h - 1 : iy;
			memcpy(e->buf + ((size_t) y * e->w + x) * 4, copy + ((size_t) iy * e->w + ix) * 4, 4);
		}
	free(copy);
}

/* Fills a tapped spot with the mean colour of the ring around it. */
static void remove_spot(Engine *e, float cx, float cy, float r) {
	float sum[3] = { 0, 0, 0 };
	int n = 0;
	for (int i = 0; i < 32; i++) {
		int x = (int) (cx + cosf(i * 0.19635f) * r * 1.3f), y = (int) (cy + sinf(i * 0.19635f) * r * 1.3f);
		if (x < 0 || y < 0 || x >= e->w || y >= e->h) continue;
		for (int c = 0; c < 3; c++) sum[c] += e->buf[((size_t) y * e->w + x) * 4 + c];
		n++;
	}
	for (int y = (int) (cy - r); n && y <= (int) (cy + r); y++)
		for (int x = (int) (cx - r); x <= (int) (cx + r); x++) {
			if (x < 0 || y < 0 || x >= e->w || y >= e->h) continue;
			unsigned char *p = e->buf + ((size_t) y * e->w + x) * 4;
			for (int c = 0; falloff(x - cx, y - cy, r, r) > 0 && c < 3; c++) p[c] = clampb(sum[c] / n);
		}
}

static float eye_distance(Engine *e) {
	float d = hypotf(e->face[1].x - e->face[0].x, e->face[1].y - e->face[0].y);
	return d < 4 ? 4 : d;
}

static void render(Engine *e, Mix *m) {
	size_t size = (size_t) e->w * e->h * 4;
	unsigned char *blurred = malloc(size);
	memcpy(e->buf, e->src, size);
	int radius = 1 + (e->w < e->h ? e->w : e->h) / 150 + (m->mSmoothType == 1) + (m->mSoftEngineType == 0 && m->blend > 0.75f);
	box_blur(e->src, blurred, e->w, e->h, radius);
	float d = eye_distance(e);
	Point le = e->face[0], re = e->face[1], nose = e->face[2];
	Point centre = { (le.x + re.x + nose.x) / 3, (le.y + re.y + nose.y) / 3 };

	smooth(e, blurred, 0, 0, 0, 0, m->blend * 0.8f);
	if (m->isHelmishOn) smooth(e, blurred, centre.x, centre.y, d * 1.3f, d * 1.7f, 0.5f);
	for (size_t i = 0; i < size; i += 4) {
		unsigned char *p = e->buf + i;
		const unsigned char *s = e->src + i, *b = blurred + i;
		for (int c = 0; c < 3; c++) {
			float v = p[c] + (s[c] - b[c]) * m->texturelevel * 1.5f;
			v += (255 - v) * m->whitness * 0.35f;
			if (m->mCurveType == 2) v = 128 + (v - 128) * 1.15f;
			p[c] = clampb(v);
		}
		p[0] = clampb(p[0] + (255 - p[0]) * m->skintonelevel * 0.15f);
		p[2] = clampb(p[2] * (1 - m->skintonelevel * 0.08f));
	}
	free(blurred);

	for (int i = 0; i < 2; i++) {
		Point eye = e->face[i];
		if (m->isAutoEyeBagOn) lighten(e, eye.x, eye.y + d * 0.3f, d * 0.28f, d * 0.13f, 0.25f);
		lighten(e, eye.x, eye.y, d * 0.22f, d * 0.16f, m->brighteneyelevel * 0.4f);
		if (m->bigeyelevel > 0) warp(e, eye.x, eye.y, d * 0.45f, MAGNIFY, 0, 0, m->bigeyelevel * 0.5f);
	}
	lighten(e, nose.x, (le.y + nose.y) / 2, d * 0.1f, fabsf(nose.y - le.y) * 0.6f + 1, m->noseLevel * 0.3f);
	if (m->adjustParams.adjustDelta > 0) warp(e, centre.x, centre.y, d * 1.6f, PINCH, 0, 0, m->adjustParams.adjustDelta * 0.25f);
	if (m->slimNoseLevel > 0) warp(e, nose.x, nose.y, d * 0.4f, PINCH, 0, 0, m->slimNoseLevel * 0.4f);

	for (int i = 0; i < m->userTappedPoints.size; i++) {
		Tapped *t = vec_at(&m->userTappedPoints, i);
		remove_spot(e, t->x, t->y, t->areRadius);
	}
	for (int i = 0; i < m->mBagContours.size; i++) {
		Vec *contour = vec_at(&m->mBagContours, i);
		for (int k = 0; k < contour->size; k++) {
			Point *p = vec_at(contour, k);
			lighten(e, p->x, p->y, d * 0.12f, d * 0.12f, 0.3f);
		}
	}
	for (int i = 0; i < m->mMannualEyeBigData.size; i++) {
		EyeData *t = vec_at(&m->mMannualEyeBigData, i);
		warp(e, t->xcord, t->ycord, t->brushSize, MAGNIFY, 0, 0, 0.4f);
	}
	Vec *strokes[] = { &m->mMannualSlimOperationData, &m->mMannualSlimNoseOperationData };
	for (int k = 0; k < 2; k++)
		for (int i = 0; i < strokes[k]->size; i++) {
			SlimData *t = vec_at(strokes[k], i);
			warp(e, t->xstart, t->ystart, t->brushSize, PUSH, t->xend - t->xstart, t->yend - t->ystart, 0);
		}
}

/* ---- engine ---- */

J(void, FotoBeautyEngineWrapper_1setDebugImageFolder)(ARGS, jstring folder) { copy_string(env, debugFolder, folder); }
J(jlong, new_1FotoBeautyEngineWrapper)(ARGS, jint w, jint h) {
	Engine *e = calloc(1, sizeof(Engine));
	e->w = w;
	e->h = h;
	return H(e);
}
J(void, delete_1FotoBeautyEngineWrapper)(ARGS, jlong self) { free(P(Engine, self)->src); free(P(Engine, self)); }
J(jboolean, FotoBeautyEngineWrapper_1setSwapBuffer)(SELF, jobject buffer) {
	Engine *e = P(Engine, self);
	unsigned char *address = buffer ? (*env)->GetDirectBufferAddress(env, buffer) : NULL;
	if (!address || (*env)->GetDirectBufferCapacity(env, buffer) < (jlong) e->w * e->h * 4) return JNI_FALSE;
	e->buf = address;
	return JNI_TRUE;
}

/* Face of the stand-in detector: eyes at 38% and 62% of the width, 42% down; nose 55% down. */
static void default_face(Point face[3], float w, float h) {
	face[0] = (Point) { w * 0.38f, h * 0.42f };
	face[1] = (Point) { w * 0.62f, h * 0.42f };
	face[2] = (Point) { w * 0.5f, h * 0.55f };
}

J(jboolean, FotoBeautyEngineWrapper_1prepareEngine)(SELF, jlong data, jobject dataRef, jlong found, jobject foundRef,
		jlong given, jobject givenRef, jint maxFaces) {
	Engine *e = P(Engine, self);
	Vec *points = P(Vec, given);
	if (!e->buf) return JNI_FALSE;
	free(e->src);
	e->src = malloc((size_t) e->w * e->h * 4);
	memcpy(e->src, e->buf, (size_t) e->w * e->h * 4);
	if (points && points->size >= 3) memcpy(e->face, points->data, sizeof(e->face));
	else default_face(e->face, e->w, e->h);
	e->prepared = 1;
	return JNI_TRUE;
}
J(void, FotoBeautyEngineWrapper_1getMixProcessedImage)(SELF, jlong params, jobject paramsRef) {
	Engine *e = P(Engine, self);
	if (e->prepared && e->buf) render(e, P(Mix, params));
}
J(void, FotoBeautyEngineWrapper_1getSuggestParams)(SELF, jlong params, jobject paramsRef) {
	Engine *e = P(Engine, self);
	P(Suggest, params)->middleBrushSize = (e->w > e->h ? e->w : e->h) / 25;
}
J(jboolean, FotoBeautyEngineWrapper_1hasValidFace)(SELF) { return P(Engine, self)->prepared ? JNI_TRUE : JNI_FALSE; }
J(jboolean, FotoBeautyEngineWrapper_1isFeatureSupportedForThisPicture)(SELF, jint feature) { return P(Engine, self)->prepared ? JNI_TRUE : JNI_FALSE; }
J(void, FotoBeautyEngineWrapper_1getFoundFacePts)(SELF, jlong list, jobject listRef) {
	Engine *e = P(Engine, self);
	vec_clear(P(Vec, list));
	for (int i = 0; e->prepared && i < 3; i++) vec_add(P(Vec, list), &e->face[i]);
}
J(void, FotoBeautyEngineWrapper_1setQualityLevel)(SELF, jboolean high) { P(Engine, self)->quality = high; }

/* The scene effects, mixed in by level: portrait (7) softens and lightens, object (4) sharpens,
 * defog (6) raises contrast and colour, retinex (9) sets each pixel against the light around it;
 * auto (11) and any other type stretch each colour channel to the full range. */
J(void, FotoBeautyEngineWrapper_1imageEnhance)(ARGS, jobject buffer, jint w, jint h, jint type, jfloat level) {
	unsigned char *p = (*env)->GetDirectBufferAddress(env, buffer);
	size_t size = (size_t) w * h * 4;
	int low[3] = { 255, 255, 255 }, high[3] = { 0, 0, 0 };
	unsigned char *blurred = malloc(size);
	if (p) box_blur(p, blurred, w, h, type == 9 ? 1 + (w < h ? w : h) / 20 : 2);
	for (size_t i = 0; p && i < size; i += 4)
		for (int c = 0; c < 3; c++) { if (p[i + c] < low[c]) low[c] = p[i + c]; if (p[i + c] > high[c]) high[c] = p[i + c]; }
	for (size_t i = 0; p && i < size; i += 4) {
		float grey = (p[i] + p[i + 1] + p[i + 2]) / 3.0f;
		for (int c = 0; c < 3; c++) {
			float v = p[i + c], b = blurred[i + c], out;
			if (type == 7) out = b + (255 - b) * 0.15f;
			else if (type == 4) out = v + (v - b) * 2;
			else if (type == 6) out = 128 + (grey + (v - grey) * 1.5f - 128) * 1.4f;
			else if (type == 9) out = v * 128 / (b + 1);
			else out = high[c] > low[c] ? (v - low[c]) * 255.0f / (high[c] - low[c]) : v;
			p[i + c] = clampb(v + (out - v) * level);
		}
	}
	free(blurred);
}
/* One-touch beauty on a buffer of unknown width: lightens every pixel by level. */
J(void, FotoBeautyEngineWrapper_1getBeautyMaigc)(ARGS, jobject buffer, jfloat level) {
	unsigned char *p = (*env)->GetDirectBufferAddress(env, buffer);
	jlong size = (*env)->GetDirectBufferCapacity(env, buffer);
	for (jlong i = 0; p && i + 3 < size; i += 4)
		for (int c = 0; c < 3; c++) p[i + c] = clampb(p[i + c] + (255 - p[i + c]) * level * 0.3f);
}
J(jboolean, FotoBeautyEngineWrapper_1mutilFacesRecognize)(ARGS, jobject buffer, jint w, jint h, jlong rects, jobject rectsRef,
		jboolean fast, jfloat minSize, jfloat maxSize) {
	Vec *v = P(Vec, rects);
	RotRect face = { w * 0.5f, h * 0.5f, w * 0.5f, h * 0.6f, 0 };
	vec_clear(v);
	vec_add(v, &face);
	return JNI_TRUE;
}
J(jboolean, FotoBeautyEngineWrapper_1getFaceKeyPoints)(ARGS, jobject buffer, jint w, jint h, jlong rect, jobject rectRef,
		jlong points, jobject pointsRef, jfloat scale) {
	RotRect *r = P(RotRect, rect);
	KeyPts *k = P(KeyPts, points);
	float x = r->centerx, y = r->centery, sx = r->sizex, sy = r->sizey;
	*k = (KeyPts) { x - sx * 0.2f, y - sy * 0.1f, x + sx * 0.2f, y - sy * 0.1f, x, y + sy * 0.08f, x, y + sy * 0.16f,
		x, y + sy * 0.25f, x, y - sy * 0.35f, x, y - sy * 0.18f };
	return JNI_TRUE;
}
