/*
 * Layout numbers for a trivia screen. The constructor takes them and discards them all, so a
 * TriviaConstraint carries no state.
 */
package com.seltavik.game.ev.pojo;

/**
 * Layout numbers for a trivia screen (ThemeConstant.TRIVIA_CONSTRAINT); nothing reads them yet.
 */
public class TriviaConstraint {

    public TriviaConstraint(int a, float b, float c, float d, float e, int f, int g, float h, int i, int j, int k,
                            float l, int m, int n, int o) {
    }
}
