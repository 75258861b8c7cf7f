/*
 * Declares no members, so a class that implements it needs no added methods.
 */
package io.lanrara.core.review.domain;

public interface ReviewConfig {
}
