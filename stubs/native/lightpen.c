/*
 * Stand-in for the light-pen engine's native library (loaded by PowerFingerPrint). It keeps the
 * source picture and the strokes drawn, paints each stroke as a warm glow on the pixels, keeps
 * undo/redo over the strokes and calls back the editor's Java methods. Pictures are read, written
 * and shown through the engine glue's Java helper (org.cocos2dx.oldlib.Cocos2dxHelper) as ARGB
 * ints. All calls but initPath come on the engine's thread.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdlib.h>
#include <string.h>

#define ACTIVITY(type, name) JNIEXPORT type JNICALL Java_com_brinedor_fotoproedit_activity_ProEditLightPenActivity_##name
#define VIEW(name) JNIEXPORT void JNICALL Java_org_cocos2dx_oldlib_Cocos2dxGLSurfaceView_##name

typedef struct { float *xy; int count, cap; } Stroke;

static jclass activityClass, helperClass;
static char sourcePath[1024], resultPath[1024];
static jint *source, *frame;
static int width, height, radius;
/* strokes[0..drawn) show; strokes[drawn..kept) can be redone. */
static Stroke *strokes;
static int drawn, kept, strokeCap;
static jboolean hasGivenRate;
/* Strokes of this editing session: the third asks for a rating unless one was given. */
static int sessionStrokes;

static void callActivity(JNIEnv *env, const char *name, const char *sig, ...);

static void stamp(float cx, float cy) {
	int x0 = (int) cx - radius, y0 = (int) cy - radius, x, y;
	for (y = y0 < 0 ? 0 : y0; y <= cy + radius && y < height; y++) {
		for (x = x0 < 0 ? 0 : x0; x <= cx + radius && x < width; x++) {
			float dx = x - cx, dy = y - cy, d = (dx * dx + dy * dy) / (float) (radius * radius);
			if (d < 1) {
				jint p = frame[y * width + x];
				float a = (1 - d) * (1 - d) * 0.6f;
				int r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
				r += (int) ((255 - r) * a);
				g += (int) ((236 - g) * a);
				b += (int) ((180 - b) * a);
				frame[y * width + x] = (jint) (0xFF000000u | (unsigned) r << 16 | (unsigned) g << 8 | (unsigned) b);
			}
		}
	}
}

/* Glow along the stroke's segment that ends at point i. */
static void paintSegment(Stroke *s, int i) {
	float x0 = s->xy[2 * (i > 0 ? i - 1 : 0)], y0 = s->xy[2 * (i > 0 ? i - 1 : 0) + 1];
	float dx = s->xy[2 * i] - x0, dy = s->xy[2 * i + 1] - y0, step = radius / 3.0f;
	int n = (int) ((dx < 0 ? -dx : dx) + (dy < 0 ? -dy : dy)) / (step < 1 ? 1 : (int) step) + 1, k;
	for (k = 1; k <= n; k++) {
		stamp(x0 + dx * k / n, y0 + dy * k / n);
	}
}

static void showFrame(JNIEnv *env) {
	jintArray pixels = (*env)->NewIntArray(env, width * height);
	(*env)->SetIntArrayRegion(env, pixels, 0, width * height, frame);
	(*env)->CallStaticVoidMethod(env, helperClass,
			(*env)->GetStaticMethodID(env, helperClass, "showFrame", "([III)V"), pixels, width, height);
	(*env)->DeleteLocalRef(env, pixels);
}

static void render(JNIEnv *env) {
	int i, j;
	memcpy(frame, source, sizeof(jint) * width * height);
	for (i = 0; i < drawn; i++) {
		for (j = 0; j < strokes[i].count; j++) {
			paintSegment(&strokes[i], j);
		}
	}
	showFrame(env);
}

static void reportUndoRedo(JNIEnv *env) {
	callActivity(env, "checkUndoRedoState", "(ZZ)V", (jboolean) (drawn > 0), (jboolean) (drawn < kept));
}

static void callActivity(JNIEnv *env, const char *name, const char *sig, ...) {
	va_list args;
	va_start(args, sig);
	(*env)->CallStaticVoidMethodV(env, activityClass, (*env)->GetStaticMethodID(env, activityClass, name, sig), args);
	va_end(args);
}

static void addPoint(float x, float y) {
	Stroke *s = &strokes[kept - 1];
	if (s->count == s->cap) {
		s->cap = s->cap ? s->cap * 2 : 64;
		s->xy = realloc(s->xy, sizeof(float) * 2 * s->cap);
	}
	s->xy[2 * s->count] = x;
	s->xy[2 * s->count + 1] = y;
	paintSegment(s, s->count++);
}

ACTIVITY(void, initPath)(JNIEnv *env, jclass cls, jstring path, jboolean unused) {
	const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
	char *slash;
	strncpy(sourcePath, chars, sizeof(sourcePath) - 1);
	(*env)->ReleaseStringUTFChars(env, path, chars);
	/* files/penlighting/penLightSource.jpg gives files/penLightResult.jpg */
	strcpy(resultPath, sourcePath);
	slash = strrchr(resultPath, '/');
	if (slash) *slash = 0;
	slash = strrchr(resultPath, '/');
	strcpy(slash ? slash + 1 : resultPath, "penLightResult.jpg");
	if (activityClass) (*env)->DeleteGlobalRef(env, activityClass);
	activityClass = (*env)->NewGlobalRef(env, cls);
	if (!helperClass) helperClass = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "org/cocos2dx/oldlib/Cocos2dxHelper"));
}

/* The ad's plists and frame only dress the pen on the real engine; the picture is the same. */
ACTIVITY(void, initADPath)(JNIEnv *env, jclass cls, jstring path, jobjectArray plists, jstring name, jstring frameName) {
	Java_com_brinedor_fotoproedit_activity_ProEditLightPenActivity_initPath(env, cls, path, JNI_TRUE);
}

ACTIVITY(void, nativeSetHasGivenRate)(JNIEnv *env, jclass cls, jboolean flag) {
	hasGivenRate = flag;
}

/* The scene starts: the source picture is read and shown, with nothing to undo. */
VIEW(nativeInit)(JNIEnv *env, jclass cls) {
	jintArray image = (*env)->CallStaticObjectMethod(env, helperClass,
			(*env)->GetStaticMethodID(env, helperClass, "loadImage", "(Ljava/lang/String;)[I"),
			(*env)->NewStringUTF(env, sourcePath));
	free(source);
	free(frame);
	source = frame = NULL;
	width = height = drawn = kept = sessionStrokes = 0;
	if (image) {
		jint size[2];
		(*env)->GetIntArrayRegion(env, image, 0, 2, size);
		width = size[0];
		height = size[1];
		radius = (width > height ? width : height) / 60 + 2;
		source = malloc(sizeof(jint) * width * height);
		frame = malloc(sizeof(jint) * width * height);
		(*env)->GetIntArrayRegion(env, image, 2, width * height, source);
		render(env);
	}
	reportUndoRedo(env);
}

/* A new stroke drops the strokes that could be redone. */
VIEW(nativeTouchesBegin)(JNIEnv *env, jclass cls, jfloat x, jfloat y) {
	if (!frame) return;
	while (kept > drawn) free(strokes[--kept].xy);
	if (kept == strokeCap) {
		strokeCap = strokeCap ? strokeCap * 2 : 16;
		strokes = realloc(strokes, sizeof(Stroke) * strokeCap);
	}
	memset(&strokes[kept++], 0, sizeof(Stroke));
	drawn = kept;
	addPoint(x, y);
	showFrame(env);
}

VIEW(nativeTouchesMove)(JNIEnv *env, jclass cls, jfloat x, jfloat y) {
	if (!frame || drawn == 0) return;
	addPoint(x, y);
	showFrame(env);
}

VIEW(nativeTouchesEnd)(JNIEnv *env, jclass cls, jfloat x, jfloat y) {
	if (!frame || drawn == 0) return;
	addPoint(x, y);
	showFrame(env);
	reportUndoRedo(env);
	if (++sessionStrokes == 3 && !hasGivenRate) callActivity(env, "sendRateMessage", "(I)V", 0);
}

ACTIVITY(void, btnUndoClicked)(JNIEnv *env, jobject self) {
	if (drawn > 0) {
		drawn--;
		render(env);
	}
	reportUndoRedo(env);
}

ACTIVITY(void, btnRedoClicked)(JNIEnv *env, jobject self) {
	if (drawn < kept) {
		drawn++;
		render(env);
	}
	reportUndoRedo(env);
}

ACTIVITY(void, btnResetClicked)(JNIEnv *env, jobject self) {
	while (kept > 0) free(strokes[--kept].xy);
	drawn = 0;
	if (frame) render(env);
	reportUndoRedo(env);
}

/* Save: the picture with its strokes goes to penLightResult.jpg beside the source's folder. */
ACTIVITY(void, btnCheckClicked)(JNIEnv *env, jobject self) {
	jboolean saved = JNI_FALSE;
	callActivity(env, "sendShowIndicatorMessage", "()V");
	if (frame) {
		jintArray pixels = (*env)->NewIntArray(env, width * height);
		(*env)->SetIntArrayRegion(env, pixels, 0, width * height, frame);
		saved = (*env)->CallStaticBooleanMethod(env, helperClass,
				(*env)->GetStaticMethodID(env, helperClass, "saveImage", "(Ljava/lang/String;[III)Z"),
				(*env)->NewStringUTF(env, resultPath), pixels, width, height);
	}
	callActivity(env, "sendHideIndicatorMessage", "()V");
	callActivity(env, "sendPenLightingSaveMessage", "(Ljava/lang/String;)V", saved ? (*env)->NewStringUTF(env, resultPath) : NULL);
}

ACTIVITY(void, btnCancelClicked)(JNIEnv *env, jobject self) {
	callActivity(env, "sendPenLightingCancelMessage", "()V");
}
