/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package io.lanrara.core.order.service;

public interface ClaimService {
}
