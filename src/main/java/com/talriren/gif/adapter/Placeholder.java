/*
 * Declares an empty package-private class with no members.
 */
package com.talriren.gif.adapter;

class Placeholder {
}
