package io.lanrara.common.enumeration;

/**
 * Base of the project's extensible enumerations: each constant has a display order, a type string,
 * a friendly name, a description and a message key.
 */
public abstract class EnumType<T extends EnumType<T>> {

    protected int order;
    protected String type;
    protected String friendlyType;
    protected String description;
    protected String messageKey;

    protected EnumType(int order, String type, String friendlyType, String description, String messageKey) {
        this.order = order;
        this.type = type;
        this.friendlyType = friendlyType;
        this.description = description;
        this.messageKey = messageKey;
    }

    public String getType() {
        return type;
    }
}
