// Stand-in for the LevelPlay mediation SDK (see LevelPlay).
package com.unity3d.mediation;

public class LevelPlayInitError {
    private final String errorMessage;

    public LevelPlayInitError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
