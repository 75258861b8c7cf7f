/*
 * Contract that each customer handler and the manager share: given a web request and a result
 * holder for a Customer, return a status.
 */
package io.lanrara.profile.core.service.extension;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.profile.core.domain.Customer;
import org.springframework.web.context.request.WebRequest;

public interface CustomerExtensionHandler {

    ExtensionResultStatusType resolveAdditionalAttributes(WebRequest request, ExtensionResultHolder<Customer> erh);
}
