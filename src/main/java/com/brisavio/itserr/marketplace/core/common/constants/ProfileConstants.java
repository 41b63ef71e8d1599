/*
 * Holds Spring profile names and their negated forms, made by prefixing "!", so that a profile
 * expression such as NOT_LOCAL can exclude a bean from that profile.
 */
package com.brisavio.itserr.marketplace.core.common.constants;

public class ProfileConstants {

  public static final String LOCAL = "local";

  public static final String DEVELOP = "develop";

  public static final String TEST = "test";

  public static final String INTEGRATION_TEST = "integration-test";

  public static final String NOT = "!";

  public static final String NOT_LOCAL = NOT + LOCAL;

  public static final String NOT_DEVELOP = NOT + DEVELOP;

  public static final String NOT_TEST = NOT + TEST;

  public static final String NOT_INTEGRATION_TEST = NOT + INTEGRATION_TEST;
}
