package io.lanrara;

import javax.sql.DataSource;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;

/**
 * Starts the library as an application would.
 */
public class Example {

    /**
     * Scans the library's packages over an H2 database made from the shipped schema.
     */
    public static ApplicationContext start() {
        DataSource dataSource = new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).addScript("rcm-schema.sql").build();
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.registerBean("dataSource", DataSource.class, () -> dataSource);
        context.scan("io.lanrara", "org.dalnovan");
        context.refresh();
        return context;
    }
}
