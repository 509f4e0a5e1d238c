/*
 * Wraps a native prepare-data struct; the document folder can be read and written and the output
 * file path only written, each through a JNI accessor given the pointer and this object.
 */
package unnamed;

import com.brinedor.beautyengine.fotobeautyengineJNI;

/**
 * Proxy of the engine's FotoFaceBeautifyPrepareData: where the engine may keep its files.
 */
public class FaceBeautifyPrepareData {
    /**
     * Field initialisers run before a subclass constructor body, so EngineContext sets its values
     * on a struct that is already allocated.
     */
    final long swigCPtr = fotobeautyengineJNI.new_FotoFaceBeautifyPrepareData();

    public String getDocumentDir() {
        return fotobeautyengineJNI.FotoFaceBeautifyPrepareData_documentDir_get(swigCPtr, this);
    }

    public void setDocumentDir(String folder) {
        fotobeautyengineJNI.FotoFaceBeautifyPrepareData_documentDir_set(swigCPtr, this, folder);
    }

    public void setOutPutFilePath(String path) {
        fotobeautyengineJNI.FotoFaceBeautifyPrepareData_outPutFilePath_set(swigCPtr, this, path);
    }
}
