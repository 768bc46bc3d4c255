/*
 * Stand-in for the game's native library "game" (the Cocos2d-x game in C++). It implements
 * Sdk360Listener's two native methods, each writing one logcat line under the tag "game" with the
 * value it got (android.util.Log.d called through JNI), so a run can see a result reach the game.
 */
#include <jni.h>
#include <stdio.h>

static void logGame(JNIEnv *env, const char *line)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_norrano_sdk360_Sdk360Listener_onGotAuthorizationCodeLogin(JNIEnv *env, jobject self, jstring authorizationCode)
{
	char line[1024];
	if (authorizationCode == NULL) {
		snprintf(line, sizeof line, "onGotAuthorizationCodeLogin null");
	} else {
		const char *code = (*env)->GetStringUTFChars(env, authorizationCode, NULL);
		snprintf(line, sizeof line, "onGotAuthorizationCodeLogin %s", code);
		(*env)->ReleaseStringUTFChars(env, authorizationCode, code);
	}
	logGame(env, line);
}

JNIEXPORT void JNICALL Java_com_norrano_sdk360_Sdk360Listener_SetAntiAddictionStatus(JNIEnv *env, jobject self, jint state)
{
	char line[64];
	snprintf(line, sizeof line, "SetAntiAddictionStatus %d", (int) state);
	logGame(env, line);
}
