// Stand-in for the framework's MultiTenantCloneable: an empty type, as nothing here calls a member of it.
package org.dalnovan.common.copy;

public interface MultiTenantCloneable<T> {
}
