// Stand-in for the maker's phoenix tools library (not available): a consumer of two arguments.
package com.calnelor.phoenix.tools.transaction.consumer;

@FunctionalInterface
public interface Consumer2<A, B> {

    void accept(A a, B b);
}
