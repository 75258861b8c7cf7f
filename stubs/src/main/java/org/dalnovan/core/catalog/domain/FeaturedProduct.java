// Stand-in for the framework's FeaturedProduct: an empty type, as nothing here calls a member of it.
package org.dalnovan.core.catalog.domain;

public interface FeaturedProduct {
}
