/*
 * Checks the inputs of a workflow condition. It starts from error code -1 with a fixed message for
 * a missing session. With a session, it loads the message bundle for the session's language and
 * country and swaps in the text under key 473. It then throws BusinessRuleException, with a bundle
 * message and the matching code, for the first null argument or for a missing first reference id
 * from getIdRef. The returned object always carries code -1, and with a null session no check runs
 * at all.
 */
package com.cydenex.ocen.bdi.comun.domain;

import isf.servlets.BusinessRuleException;
import isf.servlets.Session;

import java.sql.Connection;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiWfAutomaticCheckFinishFieldActivity extends CenBdiWfModuleConditionClass
{
	@Override
	public ReturnError evaluateCondition(Connection refConnection, 
											 Session refSession, 
											 Long codModule,
											 Long idObject,
											 String codStep,
											 String codCondition) throws BusinessRuleException
	{
		String bundle = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
		ReturnError objReturn = new ReturnError();
		ResourceBundle errorBundle = null;
		
		objReturn.setiCodError(-1);
		objReturn.setStrMesagge("La sesión es nula, no se puede generar el bundle.");
		
		
		if( refSession != null )
		{
			errorBundle = ResourceBundle.getBundle(bundle, new Locale(refSession.getLanguage().getLanguageCode(), refSession.getCountry().getCountryCode()));
			
			objReturn.setStrMesagge(errorBundle.getString(Long.toString(473)));
			
			if( codModule == null )
			{
				throw new BusinessRuleException( errorBundle.getString( Long.toString( 300 ) ), 300 );
			}
			if( idObject == null )
			{
				throw new BusinessRuleException( errorBundle.getString( Long.toString( 471 ) ), 471 );
			}			
			if( codStep == null )
			{
				throw new BusinessRuleException( errorBundle.getString( Long.toString( 303 ) ), 303 );
			}			
			if( codCondition == null )
			{
				throw new BusinessRuleException( errorBundle.getString( Long.toString( 363 ) ), 363 );
			}			
			
			Vector vIdFieldActivity = this.getIdRef();
			
			if( vIdFieldActivity == null )
			{
				throw new BusinessRuleException( errorBundle.getString( Long.toString( 364 ) ), 364 );
			}			
			if( vIdFieldActivity.isEmpty() == true )
			{	
				throw new BusinessRuleException( errorBundle.getString( Long.toString( 364 ) ), 364 );
			}
			
			// The first element must be a Long, or the cast throws ClassCastException.
			Long idFieldActivity = ( Long )vIdFieldActivity.elementAt( 0 );
			
			if( idFieldActivity == null )
			{
				throw new BusinessRuleException( errorBundle.getString( Long.toString( 364 ) ), 364 );
			}		
		}
		
		return objReturn;
	}
}
