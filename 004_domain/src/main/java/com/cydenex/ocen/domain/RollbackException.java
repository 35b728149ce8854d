/*
 * Business-rule exception that only classes in this package can construct.
 */
package com.cydenex.ocen.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;

public final class RollbackException extends CenBusinessRuleException{

	RollbackException(int eventAction, String code, String message, String detailedDescription){
		super(eventAction, code, message, detailedDescription);
	}

}
