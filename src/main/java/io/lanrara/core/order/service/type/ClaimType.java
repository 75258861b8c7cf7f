/*
 * Claim type constants with display orders 1 to 3, each carrying its type string, friendly name,
 * description and message key.
 */
package io.lanrara.core.order.service.type;

import io.lanrara.common.enumeration.EnumType;

public class ClaimType extends EnumType<ClaimType> {

    public static final ClaimType CANCEL = new ClaimType(1, "CANCEL", "Cancel", "취소", "global.type.claim.type.cancel");
    public static final ClaimType RETURN = new ClaimType(2, "RETURN", "Return", "반품", "global.type.claim.type.return");
    public static final ClaimType EXCHANGE = new ClaimType(3, "EXCHANGE", "Exchange", "교환", "global.type.claim.type.exchange");

    /**
     * The constructor is public, so types beyond these three constants can be made.
     */
    public ClaimType(int order, String type, String friendlyType, String description, String messageKey) {
        super(order, type, friendlyType, description, messageKey);
    }
}
