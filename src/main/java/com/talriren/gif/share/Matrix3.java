/*
 * A 3x3 float matrix stored as nine values, with scales at positions 0 and 4 and translations at 2
 * and 5. Reads and copies return fresh arrays, and invert handles only scale-plus-translate
 * matrices.
 */
package com.talriren.gif.share;

public class Matrix3 {

    private final float[] values = new float[9];

    /**
     * Copies only as many entries as the argument holds: a shorter array leaves the remaining
     * values unchanged, and a longer one throws ArrayIndexOutOfBoundsException.
     */
    public void setValues(float[] values) {
        for (int index = 0; index < values.length; index++) {
            this.values[index] = values[index];
        }
    }

    public float[] getValues() {
        float[] values = new float[this.values.length];
        System.arraycopy(this.values, 0, values, 0, this.values.length);
        return values;
    }

    public Matrix3() {
        super();
    }

    public Matrix3(float[] values) {
        this();
        setValues(values);
    }

    public Matrix3 copy() {
        return new Matrix3(getValues());
    }

    // Inverts a scale + translate matrix
    public Matrix3 invert() {

        float m[] = this.copy().getValues();
        float m00 = m[0];
        float m11 = m[4];

        float[] values = new float[9];

        // Inverting x' = s·x + t gives x = x'/s - t/s. For example, scale 2 with translate 10
        // becomes scale 0.5 with translate -5. Skew and perspective entries are ignored, and a
        // zero scale gives an infinite value from the float division.
        values[0] = 1 / m00;
        values[1] = 0;
        values[2] = -1 * (this.values[2] / m00);
        values[3] = 0;
        values[4] = 1 / m11;
        values[5] = -1 * (this.values[5] / m11);
        values[6] = 0;
        values[7] = 0;
        values[8] = 1;

        return new Matrix3(values);
    }
}
