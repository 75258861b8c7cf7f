/*
 * Boots a Spring context over an embedded H2 database, seeds rows, and then prints the results of
 * several library calls in turn. start has to finish first, since it creates the tables and the
 * beans that main uses. main then inserts item, detail, payment, segment, member and rank rows,
 * estimates a prorated refund for a return claim, lists segments, runs the customer extension
 * manager, fills a category's SEO fields and shows a detail type's parent and exceptional types.
 */
package io.lanrara;

import io.lanrara.core.order.domain.PlacedOrder;
import io.lanrara.core.order.service.ProratedRefundCalculator.ProratedResult;
import io.lanrara.core.order.service.ProratedRefundCalculatorProcessor;
import io.lanrara.core.order.service.dto.ClaimItemRequestDTO;
import io.lanrara.core.order.service.dto.ClaimRequest;
import io.lanrara.core.order.service.dto.ClaimRequestDTO;
import io.lanrara.core.order.service.dto.EstimateRefundDTO;
import io.lanrara.core.order.service.dto.RefundPaymentDTO;
import io.lanrara.core.order.service.type.ClaimType;
import io.lanrara.core.order.service.type.FulfillmentGroupItemDetailType;
import io.lanrara.crm.segment.service.dto.CustomerSegmentHolder;
import io.lanrara.profile.core.service.extension.CustomerExtensionHandler;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.dalnovan.common.extension.ExtensionResultHolder;
import org.dalnovan.common.money.Money;
import org.dalnovan.core.catalog.domain.Category;
import org.dalnovan.core.catalog.domain.CategoryImpl;
import org.dalnovan.core.order.domain.FulfillmentGroupItem;
import org.dalnovan.core.order.service.FulfillmentGroupService;
import org.dalnovan.profile.core.domain.Customer;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;

/**
 * Starts the library as an application would, puts a few rows in and runs each job once.
 */
public class Example {

    /**
     * Scans the library's packages over an H2 database made from the shipped schema.
     */
    public static ApplicationContext start() {
        // build() runs rcm-schema.sql, read from the class path, so the tables exist before any
        // insert.
        DataSource dataSource = new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).addScript("rcm-schema.sql").build();
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        // Registered before scan and refresh, so services that take a DataSource in their
        // constructor can be created.
        context.registerBean("dataSource", DataSource.class, () -> dataSource);
        // Scanning finds the @Service and @Component classes, including any marked with
        // RegisterExtensionHandler, which CustomerExtensionManager collects during refresh.
        context.scan("io.lanrara", "org.dalnovan");
        context.refresh();
        return context;
    }

    public static void main(String[] args) {
        ApplicationContext context = start();
        JdbcTemplate jdbc = new JdbcTemplate(context.getBean(DataSource.class));
        // 86,400,000 ms is one day, so values stamped with this lie a day in the past.
        Timestamp yesterday = new Timestamp(System.currentTimeMillis() - 86_400_000L);
        FulfillmentGroupService items = context.getBean("blFulfillmentGroupService", FulfillmentGroupService.class);
        items.save(new FulfillmentGroupItem(11L, 2, null));
        items.save(new FulfillmentGroupItem(12L, 1, null));
        // VALUES has no column list, so each group of six has to follow the table's column order.
        jdbc.update("INSERT INTO rcm_fulfillment_group_item_detail VALUES (?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?)",
            1, 11, "FULFILLED", 2, 10000, 20000, 2, 12, "FULFILLED", 1, 5000, 5000);
        // Detail 1 gets two payments, 16000 and 4000, which add up to 20000; detail 2 gets a
        // single payment of 5000.
        jdbc.update("INSERT INTO rcm_fulfillment_group_item_detail_payment VALUES (?, ?, ?, ?), (?, ?, ?, ?), (?, ?, ?, ?)",
            1, 1, "CARD", 16000, 2, 1, "POINT", 4000, 3, 2, "CARD", 5000);
        // One active segment with no end, one inactive, and one active whose end was yesterday;
        // getCustomerSegments would class these as ACTIVE, INACTIVE and OUTDATED.
        jdbc.update("INSERT INTO rcm_customer_segment VALUES (?, ?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?, ?), (?, ?, ?, ?, ?, ?, ?)",
            1, "GOLD", "Gold", true, null, null, yesterday, 2, "SILVER", "Silver", false, null, null, yesterday,
            3, "BRONZE", "Bronze", true, null, yesterday, yesterday);
        jdbc.update("INSERT INTO rcm_customer_segment_member VALUES (?, ?)", 1, 100);
        // The rank starts yesterday and has no end, so CustomerRankDTO.isAvailable would be true
        // for it now.
        jdbc.update("INSERT INTO rcm_customer_rank VALUES (?, ?, ?, ?)", 100, 7, yesterday, null);

        // A return claim for one unit of each item; a null claim number marks it as a new claim.
        ClaimRequest claim = new ClaimRequest(ClaimType.RETURN, new ClaimRequestDTO(null, false, false,
            List.of(new ClaimItemRequestDTO(11L, 1), new ClaimItemRequestDTO(12L, 1))));
        // If the calculator's targets come from the details above, the 12000 is weighed 10000 to
        // 5000, giving item 11 8000 and item 12 4000; item 11's 8000 then splits into 6400 and
        // 1600.
        EstimateRefundDTO refund = new EstimateRefundDTO(new RefundPaymentDTO(new Money(new BigDecimal(12000))));
        for (ProratedResult result : ProratedRefundCalculatorProcessor.getProratedResult(claim, new PlacedOrder(), refund)) {
            System.out.println("refund of item " + result.getFulfillmentGroupItemId() + " x" + result.getQuantity() + ": " + result.getAmount().getAmount());
            result.getPaymentAmounts().forEach((type, amount) -> System.out.println("  " + type + " " + amount.getAmount()));
        }

        Customer customer = new Customer(100L);
        CustomerSegmentHolder.getCustomerSegments(customer).getSegments().forEach(item -> System.out.println("segment of customer 100: " + item.getName()));
        CustomerSegmentHolder.getCachedCustomerSegments().forEach((fetchType, list) ->
            list.forEach(item -> System.out.println("segment " + fetchType + ": " + item.getName())));

        // The customer is put in the holder before the manager runs, so handlers can read it from
        // there.
        ExtensionResultHolder<Customer> holder = new ExtensionResultHolder<>();
        holder.setResult(customer);
        CustomerExtensionHandler manager = context.getBean("rcmCustomerExtensionManager", CustomerExtensionHandler.class);
        // A null WebRequest is passed in. If no handler is registered for this manager, the
        // printed status is NOT_HANDLED.
        System.out.println("rcmCustomerExtensionManager: " + manager.resolveAdditionalAttributes(null, holder) + ", ranks " + customer.getCustomerRanks());

        Category category = CategoryImpl.create();
        category.setLabel("Shoes");
        category.setDescription("Shoes for every season");
        // Called after the label and description are set, so it sees both values.
        category.arrangeSeoMetadata();
        System.out.println("category meta title: " + category.getDefaultMetaTitle() + ", description: " + category.getDefaultMetaDescription());

        FulfillmentGroupItemDetailType returned = FulfillmentGroupItemDetailType.RETURNED;
        // Prints the parent's type string and the type strings of the exceptional types, collected
        // into a list.
        System.out.println("RETURNED: parent " + returned.getParentType().getType() + ", exceptional "
            + Arrays.stream(returned.getExceptionalTypes()).map(FulfillmentGroupItemDetailType::getType).collect(Collectors.toList()));
    }
}
