/*
 * Declares the contract for a catalog category: identity and naming, URL settings, descriptions
 * and display template, media, attributes, featured, cross-sale and up-sale products, search
 * facets and guides with their exclusions, parent and child cross-references, inventory and
 * fulfillment types, tax code, review config and sort types. Catalog, soft-delete,
 * availability-window, SEO, external-id and multi-tenant-clone behavior come from the interfaces
 * it extends. Several getters have a direct form and a cumulative form that, per their javadoc,
 * also covers parent categories. The only method with a body is arrangeSeoMetadata, which fills
 * the default SEO fields from the label and description.
 */
package org.dalnovan.core.catalog.domain;

import io.lanrara.common.jpa.domain.template.AvailableDatetime;
import io.lanrara.common.jpa.domain.template.CatalogAware;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.ExternalId;
import io.lanrara.common.jpa.domain.template.SeoMetadata;
import io.lanrara.common.jpa.domain.template.SoftDelete;
import io.lanrara.core.catalog.service.type.CategorySortType;
import io.lanrara.core.review.domain.ReviewConfig;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.dalnovan.common.copy.MultiTenantCloneable;
import org.dalnovan.core.inventory.service.type.InventoryType;
import org.dalnovan.core.order.service.type.FulfillmentType;
import org.dalnovan.core.search.domain.CategoryExcludedSearchFacet;
import org.dalnovan.core.search.domain.CategorySearchFacet;

/**
 * Represents a category that is allowed on the system. Categories may have subcategories
 */
public interface Category extends CatalogAware, SoftDelete, EssentialEntity, AvailableDatetime, MultiTenantCloneable<Category>, SeoMetadata, ExternalId {

    /**
     * Cache region name for categories, kept here so callers and implementations share one
     * constant.
     */
    public static final String CACHE_REGION_NAME = "blCategories";

    /**
     * Redeclared from a supertype to mark the id as possibly null.
     */
    @Override
    @Nullable
    Long getId();

    void setId(@Nullable Long id);

    /**
     * Redeclared to state that the name is never null, while the id above may be.
     */
    @Override
    @Nonnull
    String getName();

    @Override
    void setName(@Nonnull String name);

    /**
     * The label, not the name, is what arrangeSeoMetadata copies into the default meta title.
     */
    String getLabel();

    void setLabel(String label);

    String getProductTitlePatternOverride();

    void setProductTitlePatternOverride(String productTitlePatternOverride);

    String getProductDescriptionPatternOverride();

    void setProductDescriptionPatternOverride(String productDescriptionPatternOverride);

    Category getParentCategory();

    String getFullBreadcrumb();

    void setParentCategory(Category parentCategory);

    /**
     * Builds the URL for the given category. If the category overrides the generated URL,
     * then return that.
     */
    @Nullable
    String getUrl();

    void setUrl(@Nullable String url);

    /**
     * Boxed Boolean, so callers must allow for null as well as true and false.
     */
    Boolean getOverrideGeneratedUrl();

    void setOverrideGeneratedUrl(Boolean overrideGeneratedUrl);

    @Nullable
    String getUrlKey();

    void setUrlKey(@Nullable String urlKey);

    /**
     * This is the Url key that was generated when the category was first added.
     */
    @Nullable
    String getGeneratedUrl();

    @Nullable
    String getDescription();

    void setDescription(@Nullable String description);

    boolean isAvailable();

    /**
     * Used to determine how category products should be displayed in this category
     */
    @Nullable
    String getDisplayTemplate();

    void setDisplayTemplate(@Nullable String displayTemplate);

    Map<String, CategoryMediaXref> getCategoryMediaXref();

    void setCategoryMediaXref(Map<String, CategoryMediaXref> categoryMediaXref);

    @Nullable
    String getLongDescription();

    void setLongDescription(@Nullable String longDescription);

    /**
     * Unlike the cross-sale and up-sale lists, featured products are marked non-null in both the
     * getter and the setter.
     */
    @Nonnull
    List<FeaturedProduct> getFeaturedProducts();

    void setFeaturedProducts(@Nonnull List<FeaturedProduct> featuredProducts);

    List<RelatedProduct> getCrossSaleProducts();

    void setCrossSaleProducts(List<RelatedProduct> crossSaleProducts);

    List<RelatedProduct> getUpSaleProducts();

    void setUpSaleProducts(List<RelatedProduct> upSaleProducts);

    /**
     * Gets the cross sale products for this and any parent categories.
     */
    List<RelatedProduct> getCumulativeCrossSaleProducts();

    /**
     * Gets the upsale products for this and any parent categories.
     */
    List<RelatedProduct> getCumulativeUpSaleProducts();

    /**
     * Gets the featured products for this and any parent categories
     */
    List<FeaturedProduct> getCumulativeFeaturedProducts();

    /**
     * @return the set of search facets that have been applied to this Category
     */
    List<CategorySearchFacet> getSearchFacets();

    /**
     * Sets the set of search facets that have been applied to this Category
     */
    void setSearchFacets(List<CategorySearchFacet> searchFacets);

    /**
     * Exclusions are kept in a list separate from the applied search facets.
     */
    List<CategoryExcludedSearchFacet> getExcludedSearchFacets();

    void setExcludedSearchFacets(List<CategoryExcludedSearchFacet> excludedSearchFacets);

    List<CategoryGuideXref> getCumulativeCategoryGuideXrefs();

    List<CategoryGuideXref> getCumulativeCategoryGuideXrefs(Set<Category> childCategories);

    List<CategorySearchFacet> getCumulativeSearchFacets();

    List<CategorySearchFacet> getCumulativeSearchFacets(Set<Category> listTree);

    List<Category> buildCategoryHierarchy(List<Category> categories);

    List<Category> buildFullCategoryHierarchy(List<Category> categories);

    Map<String, CategoryAttribute> getCategoryAttributes();

    void setCategoryAttributes(Map<String, CategoryAttribute> categoryAttributes);

    /**
     * Optional: {@code null} allowed.
     */
    InventoryType getInventoryType();

    void setInventoryType(InventoryType inventoryType);

    /**
     * Optional: {@code null} allowed.
     */
    FulfillmentType getFulfillmentType();

    void setFulfillmentType(FulfillmentType fulfillmentType);

    boolean hasAllChildCategories();

    /**
     * Marked non-null for both the getter's result and the setter's argument.
     */
    @Nonnull
    List<Long> getChildCategoryIds();

    void setChildCategoryIds(@Nonnull List<Long> childCategoryIds);

    boolean hasChildCategories();

    List<CategoryXref> getAllChildCategoryXrefs();

    void setAllChildCategoryXrefs(List<CategoryXref> allChildCategoryXrefs);

    List<CategoryXref> getChildCategoryXrefs();

    void setChildCategoryXrefs(List<CategoryXref> childCategoryXrefs);

    List<CategoryXref> getAllParentCategoryXrefs();

    void setAllParentCategoryXrefs(List<CategoryXref> allParentCategoryXrefs);

    /**
     * Only the full product xref list has a setter here; the active list is read-only through this
     * interface.
     */
    List<CategoryProductXref> getActiveProductXrefs();

    List<CategoryProductXref> getAllProductXrefs();

    void setAllProductXrefs(List<CategoryProductXref> allProductXrefs);

    String getTaxCode();

    void setTaxCode(String taxCode);

    /**
     * BigDecimal rather than an integer, so ordering values can carry fractions.
     */
    BigDecimal getRootDisplayOrder();

    void setRootDisplayOrder(BigDecimal rootDisplayOrder);

    /**
     * Included and excluded guide xrefs are separate lists, mirroring the applied and excluded
     * search facets.
     */
    List<CategoryGuideXref> getCategoryGuideXrefs();

    void setCategoryGuideXrefs(List<CategoryGuideXref> categoryGuideXrefs);

    List<CategoryExcludedGuideXref> getExcludedCategoryGuideXrefs();

    void setExcludedCategoryGuideXrefs(List<CategoryExcludedGuideXref> excludedCategoryGuideXrefs);

    /**
     * Overwrites both default SEO values on every call, and because getDescription may return
     * null, the default meta description can be set to null.
     */
    default void arrangeSeoMetadata() {
        setDefaultMetaTitle(getLabel());
        setDefaultMetaDescription(getDescription());
    }


    ReviewConfig getReviewConfig();

    void setReviewConfig(ReviewConfig config);

    /**
     * Sort types are a list, so a category can carry several CategorySortType values.
     */
    List<CategorySortType> getSortTypes();

    void setSortTypes(List<CategorySortType> sortTypes);
}
