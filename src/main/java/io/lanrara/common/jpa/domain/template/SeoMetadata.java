/*
 * Contract for reading and writing a default meta title and a default meta description.
 */
package io.lanrara.common.jpa.domain.template;

public interface SeoMetadata {

    String getDefaultMetaTitle();

    void setDefaultMetaTitle(String defaultMetaTitle);

    String getDefaultMetaDescription();

    void setDefaultMetaDescription(String defaultMetaDescription);
}
