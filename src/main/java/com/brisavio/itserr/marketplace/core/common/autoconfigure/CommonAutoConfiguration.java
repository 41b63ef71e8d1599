/*
 * Registers two property sources: the bundled core-common-library.yaml, read through the
 * profile-aware YAML factory, and git.properties, which is skipped without error when it is not on
 * the classpath.
 */
package com.brisavio.itserr.marketplace.core.common.autoconfigure;

import com.brisavio.itserr.marketplace.core.common.io.YamlPropertySourceFactory;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.annotation.PropertySources;

@Configuration
@PropertySources({
    @PropertySource(name = "core-common", value = "classpath:/core-common-library.yaml", factory = YamlPropertySourceFactory.class),
    @PropertySource(name = "git", value = "classpath:git.properties", ignoreResourceNotFound = true)
})
public class CommonAutoConfiguration {}
