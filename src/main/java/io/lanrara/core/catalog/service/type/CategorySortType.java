/*
 * Declares no fields or methods, so its instances carry no state.
 */
package io.lanrara.core.catalog.service.type;

public class CategorySortType {
}
