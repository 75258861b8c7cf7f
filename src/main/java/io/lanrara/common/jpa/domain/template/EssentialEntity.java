/*
 * Contract for a type with a Long id and a settable name.
 */
package io.lanrara.common.jpa.domain.template;

public interface EssentialEntity {

    Long getId();

    String getName();

    void setName(String name);
}
