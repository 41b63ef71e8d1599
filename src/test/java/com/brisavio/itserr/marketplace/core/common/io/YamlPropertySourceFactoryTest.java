/*
 * Checks that YamlPropertySourceFactory, used through @PropertySource on a YAML file, registers
 * one property source named after the file. That source holds the default document's keys and
 * those of the active profiles' documents, and leaves out a profile that is not active. The active
 * profiles are set through a system property, which is put back afterwards.
 */
package com.brisavio.itserr.marketplace.core.common.io;

import com.brisavio.itserr.marketplace.core.common.constants.ProfileConstants;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.core.env.ConfigurableEnvironment;

import static org.assertj.core.api.Assertions.assertThat;

class YamlPropertySourceFactoryTest {

  @Configuration
  @PropertySource(value = "classpath:profiles-test.yaml", factory = YamlPropertySourceFactory.class)
  static class CallerConfiguration {}

  @Test
  void keepsDefaultAndActiveProfileDocumentsUnderTheFileName() {
    // Saves the old value so the finally block can restore or clear it, leaving other tests in the
    // same JVM unaffected.
    String previous = System.getProperty("spring.profiles.active");
    System.setProperty("spring.profiles.active", ProfileConstants.LOCAL + "," + ProfileConstants.INTEGRATION_TEST);
    try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(CallerConfiguration.class)) {
      ConfigurableEnvironment environment = context.getEnvironment();
      // Fully qualified because the imported annotation shares the simple name PropertySource.
      org.springframework.core.env.PropertySource<?> source = environment.getPropertySources().get("profiles-test.yaml");

      assertThat(source).isNotNull();
      assertThat(source.getProperty("common")).isEqualTo("base");
      assertThat(source.getProperty("defaulted")).isEqualTo("kept");
      assertThat(source.getProperty("integration")).isEqualTo("kept");
      // Expects "second" for a key defined more than once, so one document's value must win over
      // the other.
      assertThat(source.getProperty("shared")).isEqualTo("second");
      // A key from a profile that is neither LOCAL nor INTEGRATION_TEST must be missing.
      assertThat(source.containsProperty("developOnly")).isFalse();
    } finally {
      if (previous == null) {
        System.clearProperty("spring.profiles.active");
      } else {
        System.setProperty("spring.profiles.active", previous);
      }
    }
  }
}
