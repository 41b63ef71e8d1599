/*
 * Checks that a service built on core-common, started with Spring Boot's defaults, gets a
 * "core-common" property source and, when git.properties is on the class path, a "git" source
 * exposing its values. The second test hides git.properties through a class loader and checks that
 * startup still succeeds, with "core-common" present and no "git" source.
 */
package com.brisavio.itserr.marketplace.core.common.autoconfigure;

import com.brisavio.itserr.marketplace.core.common.example.ExampleApplication;

import java.net.URL;

import org.junit.jupiter.api.Test;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.core.env.MutablePropertySources;
import org.springframework.core.io.DefaultResourceLoader;

import static org.assertj.core.api.Assertions.assertThat;

class CommonAutoConfigurationTest {

  @Test
  void serviceGetsCoreCommonAndGitPropertySources() {
    // Try-with-resources closes the context after the assertions, so each test starts and stops
    // its own application.
    try (ConfigurableApplicationContext context = new SpringApplication(ExampleApplication.class).run()) {
      MutablePropertySources sources = context.getEnvironment().getPropertySources();

      assertThat(sources.contains("core-common")).isTrue();
      assertThat(sources.get("git").getProperty("git.commit.id.abbrev")).isEqualTo("abc1234");
    }
  }

  @Test
  void serviceWithoutGitPropertiesStillStarts() {
    // Delegates to the test's class loader but answers null for "git.properties", so lookups
    // through this loader see that file as absent.
    ClassLoader withoutGitProperties = new ClassLoader(getClass().getClassLoader()) {
      @Override
      public URL getResource(String name) {
        return "git.properties".equals(name) ? null : super.getResource(name);
      }
    };
    // The resource loader built on that class loader is what makes the running application miss
    // git.properties.
    SpringApplication application = new SpringApplication(new DefaultResourceLoader(withoutGitProperties), ExampleApplication.class);
    try (ConfigurableApplicationContext context = application.run()) {
      MutablePropertySources sources = context.getEnvironment().getPropertySources();

      assertThat(sources.contains("core-common")).isTrue();
      assertThat(sources.contains("git")).isFalse();
    }
  }
}
