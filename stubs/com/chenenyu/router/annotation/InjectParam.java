// Stand-in for the chenenyu Router library (com.chenenyu.router.annotation.InjectParam): marks a
// field that the activity's checked-in X$$Router$$ParamInjector fills from the intent extras.
package com.chenenyu.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface InjectParam {
}
