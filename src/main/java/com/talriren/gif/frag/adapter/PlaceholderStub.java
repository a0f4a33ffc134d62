/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talriren.gif.frag.adapter;

class PlaceholderStub {}
