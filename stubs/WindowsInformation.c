/* Stand-in for the Windows DLL WindowsInformation, which reads the install folder (value Location)
   from the registry. Here it returns the environment variable INSTALL_FOLDER, or "" when unset. */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL Java_com_agcc_dbmaker_WindowsInformation_getPleasureInstallFolder(JNIEnv *env, jobject self) {
    const char *folder = getenv("INSTALL_FOLDER");
    return (*env)->NewStringUTF(env, folder ? folder : "");
}
