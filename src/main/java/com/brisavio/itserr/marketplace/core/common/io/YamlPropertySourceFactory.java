/*
 * Turns a YAML resource into a Spring property source that keeps only the documents naming no
 * profile, "default", or a currently active profile. Active profiles come from the JVM system
 * property and from environment variables; they are merged without repeats and then checked by the
 * document matcher.
 */
package com.brisavio.itserr.marketplace.core.common.io;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.springframework.beans.factory.config.YamlProcessor;
import org.springframework.beans.factory.config.YamlPropertiesFactoryBean;
import org.springframework.core.env.PropertiesPropertySource;
import org.springframework.core.env.PropertySource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.core.io.support.PropertySourceFactory;
import org.springframework.lang.NonNull;
import org.springframework.lang.Nullable;

public class YamlPropertySourceFactory implements PropertySourceFactory {

  @Override
  @NonNull
  public PropertySource<?> createPropertySource(@Nullable String name, EncodedResource resource) {
    YamlPropertiesFactoryBean factory = new YamlPropertiesFactoryBean();
    List<String> activeProfiles = getSpringActiveProfiles();
    factory.setDocumentMatchers(yamlProperties -> {
      String docSpringProfiles = yamlProperties.getProperty("spring.profiles");
      // Documents whose spring.profiles is missing, blank or "default" are always kept.
      if (docSpringProfiles == null || docSpringProfiles.isBlank() || docSpringProfiles.equalsIgnoreCase("default")) {
        return YamlProcessor.MatchStatus.FOUND;
      }
      // The whole value is compared as one string, ignoring case: "test" matches the active list
      // [local, TEST].
      boolean matchesProfile = activeProfiles.stream().anyMatch(docSpringProfiles::equalsIgnoreCase);
      return matchesProfile ? YamlProcessor.MatchStatus.FOUND : YamlProcessor.MatchStatus.NOT_FOUND;
    });
    factory.setResources(new Resource[] {resource.getResource()});
    factory.afterPropertiesSet();
    Properties properties = factory.getObject();

    // Without an explicit name, the resource's file name becomes the source name.
    String propertySourceName = name != null ? name : resource.getResource().getFilename();
    return new PropertiesPropertySource(propertySourceName, properties);
  }

  private List<String> getSpringActiveProfiles() {
    Set<String> activeProfiles = new LinkedHashSet<>();
    // The system property comes first, then both environment spellings; the LinkedHashSet keeps
    // first-seen order and drops repeats, so "local" plus "local,test" yields [local, test].
    activeProfiles.addAll(getSpringActiveProfiles(System.getProperty("spring.profiles.active", "")));
    activeProfiles.addAll(getSpringActiveProfiles(System.getenv("spring.profiles.active")));
    activeProfiles.addAll(getSpringActiveProfiles(System.getenv("SPRING_PROFILES_ACTIVE")));
    return activeProfiles.stream().toList();
  }

  private List<String> getSpringActiveProfiles(String activeProfiles) {
    if (activeProfiles != null && !activeProfiles.isBlank()) {
      // Splitting does not trim, so "local, test" yields " test" with a leading space.
      return Arrays.asList(activeProfiles.split(","));
    }
    return List.of();
  }
}
