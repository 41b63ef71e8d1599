package com.brisavio.itserr.marketplace.core.common.example;

import com.brisavio.itserr.marketplace.core.common.constants.ProfileConstants;
import com.brisavio.itserr.marketplace.core.common.messaging.producer.FailedMessageHandler;
import com.brisavio.itserr.marketplace.core.common.messaging.producer.dto.FailedMessageDto;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Profile;

/**
 * A service with core-common on its class path and nothing of it imported by hand: it hands a message that could
 * not be sent, given as event type and stream name, to each of its failed message handlers.
 */
@SpringBootApplication
public class ExampleApplication {

  /**
   * Registered only under the NOT_LOCAL profile expression, so in other runs this class adds no
   * handler to the loop in main.
   */
  @Bean
  @Profile(ProfileConstants.NOT_LOCAL)
  FailedMessageHandler printingFailedMessageHandler() {
    return failedMessage -> {
      System.out.println("Failed message: " + failedMessage.getEventType() + " on " + failedMessage.getStreamName());
      // Reports every message as handled once it is printed.
      return true;
    };
  }

  public static void main(String[] args) {
    try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class, args)) {
      context.getEnvironment().getPropertySources().forEach(source -> System.out.println("Property source: " + source.getName()));
      // Needs at least two arguments, event type then stream name; with fewer this throws after
      // startup, and the context is still closed.
      FailedMessageDto failedMessage = FailedMessageDto.builder().eventType(args[0]).streamName(args[1]).build();
      context.getBeansOfType(FailedMessageHandler.class).forEach((name, handler) ->
          System.out.println(name + " handled it: " + handler.handleFailedMessage(failedMessage)));
    }
  }
}
