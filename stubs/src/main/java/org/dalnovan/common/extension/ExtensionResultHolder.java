// Stand-in for the framework's ExtensionResultHolder: carries a result between extension handlers.
package org.dalnovan.common.extension;

public class ExtensionResultHolder<T> {

    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
