/*
 * Checks that the customer extension manager from the shared context adds a customer's rank only
 * while it is available. Customer 600's rank started yesterday with no end, 601's ended yesterday,
 * and 602 has no row, so only 600 is expected to gain a rank, given as the string "7". The manager
 * is expected to answer HANDLED_CONTINUE in all three cases.
 */
package io.lanrara.profile.core.service.extension;

import static io.lanrara.TestContext.JDBC;
import static org.junit.jupiter.api.Assertions.*;

import io.lanrara.TestContext;

import java.sql.Timestamp;
import java.util.List;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.profile.core.domain.Customer;
import org.junit.jupiter.api.Test;

class ResolveCustomerRankExtensionHandlerTest {

    @Test
    void customerExtensionManagerAddsTheAvailableRank() {
        Timestamp yesterday = new Timestamp(System.currentTimeMillis() - 86_400_000L);
        JDBC.update("INSERT INTO rcm_customer_rank VALUES (?, ?, ?, ?)", 600, 7, yesterday, null);
        JDBC.update("INSERT INTO rcm_customer_rank VALUES (?, ?, ?, ?)", 601, 8, null, yesterday);

        assertEquals(List.of("7"), resolvedRanks(600L));
        assertEquals(List.of(), resolvedRanks(601L));
        assertEquals(List.of(), resolvedRanks(602L));
    }

    private static List<String> resolvedRanks(Long customerId) {
        ExtensionResultHolder<Customer> holder = new ExtensionResultHolder<>();
        holder.setResult(new Customer(customerId));
        CustomerExtensionHandler manager = TestContext.CONTEXT.getBean("rcmCustomerExtensionManager", CustomerExtensionHandler.class);
        // The status is checked even when no rank is added, and the request argument is passed as
        // null.
        assertEquals(ExtensionResultStatusType.HANDLED_CONTINUE, manager.resolveAdditionalAttributes(null, holder));
        return holder.getResult().getCustomerRanks();
    }
}
