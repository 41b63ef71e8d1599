package com.brisavio.itserr.marketplace.core.common.messaging.producer;

import com.brisavio.itserr.marketplace.core.common.messaging.producer.dto.FailedMessageDto;

/**
 * The boolean result reports whether the failed message was handled.
 */
public interface FailedMessageHandler {

  /**
   * Process failed message and handle it as appropriate
   */
  boolean handleFailedMessage(FailedMessageDto failedMessage);
}
