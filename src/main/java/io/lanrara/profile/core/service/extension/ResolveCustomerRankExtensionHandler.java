/*
 * Customer extension handler, registered with rcmCustomerExtensionManager at priority 200, that
 * looks up the customer's cached rank and, when that rank is present and available, adds its id as
 * a string to the customer.
 */
package io.lanrara.profile.core.service.extension;

import io.lanrara.common.extension.RegisterExtensionHandler;
import io.lanrara.crm.rank.service.CustomerRankService;
import io.lanrara.profile.core.service.dto.CustomerRankDTO;

import javax.annotation.Resource;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.profile.core.domain.Customer;
import org.springframework.web.context.request.WebRequest;

@RegisterExtensionHandler(manager = "rcmCustomerExtensionManager", priority = 200)
public class ResolveCustomerRankExtensionHandler implements CustomerExtensionHandler {

    @Resource(name = "rcmCustomerRankService")
    protected CustomerRankService customerRankService;
    @Override
    public ExtensionResultStatusType resolveAdditionalAttributes(WebRequest request, ExtensionResultHolder<Customer> erh) {
        Customer customer = resolveCustomerRank(erh.getResult());
        erh.setResult(customer);
        // Always lets the remaining handlers run, whether or not a rank was added.
        return ExtensionResultStatusType.HANDLED_CONTINUE;
    }

    private Customer resolveCustomerRank(Customer customer) {
        // Reads the id from the holder's current result, so a customer must already be set there
        // before this handler runs.
        CustomerRankDTO rank = customerRankService.getCachedCustomerRank(customer.getId());
        if (rank != null && rank.isAvailable()) {
            customer.addCustomerRank(rank.getId().toString());
        }
        return customer;
    }
}
