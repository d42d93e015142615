/*
 * Pairs a class name with a number, such as "First Class" with 3.7 in InputUserData's default
 * list; both fields are mutable and are serialized with the user record.
 */
package com.caltevik.champika.savemygpa.userdata;

import java.io.Serializable;

public class GPAClassMap implements Serializable {

    private String gpaClass;
    private double value;

    public GPAClassMap(String gpaClass, double value) {
        this.gpaClass = gpaClass;
        this.value = value;
    }

    public String getGpaClass() {
        return this.gpaClass;
    }

    public double getValue() {
        return this.value;
    }

    public void setGpaClass(String gpaClass) {
        this.gpaClass = gpaClass;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
