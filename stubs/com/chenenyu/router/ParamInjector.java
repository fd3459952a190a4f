// Stand-in for the chenenyu Router library (com.chenenyu.router.ParamInjector): implemented by the
// checked-in X$$Router$$ParamInjector classes; Router.injectParams calls it.
package com.chenenyu.router;

public interface ParamInjector {
    void inject(Object obj);
}
