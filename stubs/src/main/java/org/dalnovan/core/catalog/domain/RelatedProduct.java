// Stand-in for the framework's RelatedProduct: an empty type, as nothing here calls a member of it.
package org.dalnovan.core.catalog.domain;

public interface RelatedProduct {
}
