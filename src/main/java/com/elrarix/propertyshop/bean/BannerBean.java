/*
 * Declares an empty class with no fields or methods.
 */
package com.elrarix.propertyshop.bean;

public class BannerBean {
}
