/*
 * Declares a single abstract operation that launches a workflow action for a check on a given
 * connection and session, returning an int.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.Session;

import java.sql.Connection;

public abstract class CenBdiWfActionClass{
	public abstract int launchAction (Connection connection, Session session, Long idCheck, 
		Long idChklAct, String codModelAction, String codWarningCheck) throws CenBusinessRuleException;		
}
