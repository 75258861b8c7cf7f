CREATE TABLE rcm_fulfillment_group_item_detail (
    id BIGINT PRIMARY KEY,
    fulfillment_group_item_id BIGINT NOT NULL,
    detail_type VARCHAR(50) NOT NULL,
    quantity INT NOT NULL,
    unit_price DECIMAL(19, 2) NOT NULL,
    total_item_amount DECIMAL(19, 2) NOT NULL
);

CREATE TABLE rcm_fulfillment_group_item_detail_payment (
    id BIGINT PRIMARY KEY,
    detail_id BIGINT NOT NULL,
    payment_type VARCHAR(50) NOT NULL,
    amount DECIMAL(19, 2) NOT NULL
);

CREATE TABLE rcm_customer_segment (
    id BIGINT PRIMARY KEY,
    code VARCHAR(100) NOT NULL,
    name VARCHAR(255) NOT NULL,
    active BOOLEAN NOT NULL,
    available_at TIMESTAMP NULL,
    available_until TIMESTAMP NULL,
    date_updated TIMESTAMP NULL
);

CREATE TABLE rcm_customer_segment_member (
    segment_id BIGINT NOT NULL,
    customer_id BIGINT NOT NULL,
    PRIMARY KEY (segment_id, customer_id)
);

CREATE TABLE rcm_customer_rank (
    customer_id BIGINT PRIMARY KEY,
    rank_id BIGINT NOT NULL,
    available_at TIMESTAMP NULL,
    available_until TIMESTAMP NULL
);
