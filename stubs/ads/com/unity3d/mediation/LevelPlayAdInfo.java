// Stand-in for the LevelPlay mediation SDK (see LevelPlay).
package com.unity3d.mediation;

public class LevelPlayAdInfo {
}
