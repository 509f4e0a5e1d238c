package com.calmedex.piprender;

/**
 * Mode of a picture-in-picture scene; the scene catalogue holds mode 1.
 */
public enum ESceneMode {
    SCENE_MODE1,
    SCENE_MODE2
}
