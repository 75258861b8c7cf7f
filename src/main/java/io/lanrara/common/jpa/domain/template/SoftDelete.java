/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package io.lanrara.common.jpa.domain.template;

public interface SoftDelete {
}
