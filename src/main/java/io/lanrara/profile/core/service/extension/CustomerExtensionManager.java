/*
 * A Spring bean whose handler list is built once, after injection, by registerHandlers;
 * resolveAdditionalAttributes then walks that same fixed list on each call. The manager is itself
 * a CustomerExtensionHandler, so callers use it as they would any single handler.
 */
package io.lanrara.profile.core.service.extension;

import io.lanrara.common.extension.RegisterExtensionHandler;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.extension.ExtensionResultStatusType;
import org.dalnovan.profile.core.domain.Customer;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.WebRequest;

/**
 * Runs the handlers registered with it through {@link RegisterExtensionHandler}, in ascending
 * priority, going on to the next only while a handler answers HANDLED_CONTINUE.
 */
@Component(CustomerExtensionManager.NAME)
public class CustomerExtensionManager implements CustomerExtensionHandler {

    public static final String NAME = "rcmCustomerExtensionManager";

    @Resource
    protected ApplicationContext applicationContext;

    protected List<CustomerExtensionHandler> handlers;

    @PostConstruct
    public void registerHandlers() {
        // Every bean carrying the annotation is looked at, and only those whose manager value
        // equals NAME are kept. The cast throws ClassCastException if such a bean does not
        // implement CustomerExtensionHandler.
        handlers = applicationContext.getBeansWithAnnotation(RegisterExtensionHandler.class).values().stream()
            .filter(handler -> NAME.equals(handler.getClass().getAnnotation(RegisterExtensionHandler.class).manager()))
            .sorted(Comparator.comparingInt(handler -> handler.getClass().getAnnotation(RegisterExtensionHandler.class).priority()))
            .map(CustomerExtensionHandler.class::cast)
            .collect(Collectors.toList());
    }

    @Override
    public ExtensionResultStatusType resolveAdditionalAttributes(WebRequest request, ExtensionResultHolder<Customer> erh) {
        // With no handlers registered the loop never runs, and NOT_HANDLED is returned.
        ExtensionResultStatusType status = ExtensionResultStatusType.NOT_HANDLED;
        for (CustomerExtensionHandler handler : handlers) {
            status = handler.resolveAdditionalAttributes(request, erh);
            // Any status other than HANDLED_CONTINUE stops the walk and is what the caller gets;
            // if the last handler answers HANDLED_CONTINUE, that status is returned as is.
            if (status != ExtensionResultStatusType.HANDLED_CONTINUE) {
                break;
            }
        }
        return status;
    }
}
