package com.cydenex.ocen.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;

/** 
 * Exception thrown by Commit function of workflow service and execute method
 * <P>
 * <BR>TITLE:       CommitException
 * <B>HISTORY: </B>
 */
public final class CommitException extends CenBusinessRuleException {
    
    //#### Methods
    // CLASS METHODS
    CommitException(int eventAction,
                    String code,
                    String userMessage,
                    String technicalMessage) {
      // Passes all four values to the parent unchanged; the package-private constructor limits
      // creation to this package.
      super(eventAction, code, userMessage, technicalMessage);
    }
    
}
