package io.lanrara.common.util.type;

/**
 * How a customer segment is listed: active, switched off, or past its available-until.
 */
public enum SegmentFetchType {
    ACTIVE,
    INACTIVE,
    OUTDATED
}
