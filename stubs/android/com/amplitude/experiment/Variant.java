/* Stand-in for Amplitude Experiment's Variant: the arm a user is in. */
package com.amplitude.experiment;

public class Variant {
    public final String value;

    public Variant(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Variant(value=" + value + ")";
    }
}
