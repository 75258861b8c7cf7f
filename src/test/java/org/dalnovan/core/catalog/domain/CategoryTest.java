/*
 * Checks that arrangeSeoMetadata copies the label and description into the default meta title and
 * description, and that a later null description clears the meta description set earlier.
 */
package org.dalnovan.core.catalog.domain;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CategoryTest {

    @Test
    void arrangeSeoMetadataCopiesLabelAndDescription() {
        Category category = CategoryImpl.create();
        category.setLabel("Shoes");
        category.setDescription("All shoes");
        category.arrangeSeoMetadata();
        assertEquals("Shoes", category.getDefaultMetaTitle());
        assertEquals("All shoes", category.getDefaultMetaDescription());

        category.setDescription(null);
        category.arrangeSeoMetadata();
        assertNull(category.getDefaultMetaDescription());
    }
}
