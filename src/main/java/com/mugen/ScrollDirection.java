/*
 * A plain enum with three constants and no extra state.
 */
package com.mugen;

/**
 * Direction of the last scroll step, told apart by how the first visible position moved.
 */
public enum ScrollDirection {
    UP, DOWN, SAME
}
