// Stand-in for the framework's InventoryType: an empty type, as nothing here calls a member of it.
package org.dalnovan.core.inventory.service.type;

public class InventoryType {
}
