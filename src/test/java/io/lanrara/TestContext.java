package io.lanrara;

import javax.sql.DataSource;

import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The one context that all tests share, as the static helpers keep the beans they first look up.
 */
public final class TestContext {

    public static final ApplicationContext CONTEXT = Example.start();
    public static final JdbcTemplate JDBC = new JdbcTemplate(CONTEXT.getBean(DataSource.class));

    private TestContext() {
    }
}
