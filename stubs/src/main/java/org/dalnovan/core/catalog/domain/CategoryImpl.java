// Stand-in for the framework's category entity: a proxy of Category that keeps what its setters are given in a map,
// answers its getters from it and runs its default methods as written; any other call is unsupported.
package org.dalnovan.core.catalog.domain;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public final class CategoryImpl {

    private CategoryImpl() {
    }

    public static Category create() {
        Map<String, Object> values = new HashMap<>();
        return (Category) Proxy.newProxyInstance(Category.class.getClassLoader(), new Class<?>[] {Category.class}, (proxy, method, args) -> {
            String name = method.getName();
            if (method.isDefault()) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            } else if (name.startsWith("set") && args != null && args.length == 1) {
                values.put(name.substring(3), args[0]);
                return null;
            } else if (name.startsWith("get") && args == null) {
                return values.get(name.substring(3));
            }
            throw new UnsupportedOperationException(name);
        });
    }
}
