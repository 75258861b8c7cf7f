// Stand-in for the framework's CategoryExcludedSearchFacet: an empty type, as nothing here calls a member of it.
package org.dalnovan.core.search.domain;

public interface CategoryExcludedSearchFacet {
}
