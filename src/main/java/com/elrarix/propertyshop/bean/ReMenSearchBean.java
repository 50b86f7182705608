/*
 * Wraps one name string, set once in the constructor and read through getName.
 */
package com.elrarix.propertyshop.bean;

public class ReMenSearchBean {

    private String name;

    public ReMenSearchBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
