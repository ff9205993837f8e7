/* Stand-in for the game's native library libhellocpp: the C++ game is not rebuilt here.
 * It holds the two natives that PayService calls, each logging what the game was told
 * in the Android log under the tag "hellocpp". */
#include <jni.h>
#include <stdio.h>

static void log_told(JNIEnv *env, const char *what, jint indexPay)
{
	char message[64];
	snprintf(message, sizeof message, "%s %d", what, (int) indexPay);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "hellocpp"),
			(*env)->NewStringUTF(env, message));
}

JNIEXPORT void JNICALL Java_com_elrerel_school_PayService_GetPay(JNIEnv *env, jclass cls, jint indexPay)
{
	log_told(env, "GetPay", indexPay);
}

JNIEXPORT void JNICALL Java_com_elrerel_school_PayService_CanclePay(JNIEnv *env, jclass cls, jint indexPay)
{
	log_told(env, "CanclePay", indexPay);
}
