// Stand-in for the framework's CategorySearchFacet: an empty type, as nothing here calls a member of it.
package org.dalnovan.core.search.domain;

public interface CategorySearchFacet {
}
