/*
 * Builder-built holder with final fields describing a failed message for FailedMessageHandler:
 * event type, source, user id, filter properties, key, data and stream name.
 */
package com.brisavio.itserr.marketplace.core.common.messaging.producer.dto;

import java.util.Map;
import java.util.UUID;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class FailedMessageDto {

  private final String eventType;

  private final String source;

  private final UUID userId;

  private final Map<String, String> filterProperties;

  private final String messageKey;

  private final String messageData;

  private final String streamName;
}
