// Stand-in for the chenenyu Router library (com.chenenyu.router.annotation.Route): the route
// URIs an activity answers to. Kept at run time: the stand-in Router reads it by reflection.
package com.chenenyu.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    String[] value();
}
