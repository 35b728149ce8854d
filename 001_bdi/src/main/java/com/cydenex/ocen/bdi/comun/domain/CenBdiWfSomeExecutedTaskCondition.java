/*
 * Checks a workflow condition by looking up the step for a given interface code and module. For
 * that step, it looks for matching activities of the object. It returns a ReturnError whose code
 * is 1 on success or -1 with a bundle message when no activity matches.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtWfCactivity;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStep;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.BusinessRuleException;
import isf.servlets.Session;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Dados un id object, un código Itf de paso y un código de condición, se comprueba que exista
 * algún paso en estado ejecutado en función de los datos de entrada.
 */
public class CenBdiWfSomeExecutedTaskCondition extends CenBdiWfModuleConditionClass {

	@Override
	public CenBdiWfModuleConditionClass.ReturnError evaluateCondition(Connection refConnection, Session refSession, Long codModule, Long idObject, 
			String codStep, String codCondition)
			throws BusinessRuleException {
		//Recogemos el bundle
		String bundle = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
		CenBdiWfModuleConditionClass.ReturnError objReturn = new CenBdiWfModuleConditionClass.ReturnError();		
		ResourceBundle errorBundle = ResourceBundle.getBundle(bundle, new Locale(refSession.getLanguage().getLanguageCode(),refSession.getCountry().getCountryCode()));
		
		// Defaults to success, so a step that is not found also yields code 1.
		objReturn.setiCodError(1);
		objReturn.setStrMesagge("");	
		
		try{
		
			//Recogemos el paso
			String strWhere = "COD_ITF = " + (codStep == null ? "NULL" : "'" + SQLLanguageHelper.escapeQuote(codStep) + "'") + " AND COD_MODULE = " + codModule;
			// The step code is quote-escaped, and a null code becomes the SQL NULL literal.
			Vector<CenbdtWfStep> lisWfStep = CenbdtWfStep.search(refConnection, strWhere, null);
			
			if(!lisWfStep.isEmpty()){
				CenbdtWfStep objWfStep = lisWfStep.get(0);
				// Only the first step found is used; activities must be enabled, visible, belong
				// to this object, step and module, not have an action code starting with ACTIWF,
				// and have one of the two listed statuses.
				strWhere = "IND_ENABLE = 1 AND IND_VISIBLE = 1 AND ID_OBJECT = " + idObject + " AND COD_STEP = '" + SQLLanguageHelper.escapeQuote(objWfStep.getCodDevelop()) + "' AND " +
								"COD_MODULE = " + codModule + " AND COD_ACTION NOT LIKE 'ACTIWF%' AND (ACTION_STATUS = 'ACTSTA0002'  OR ACTION_STATUS = 'ACTSTA0004')";
				
				Vector<CenbdtWfCactivity> lisCactivity = CenbdtWfCactivity.search(refConnection, strWhere, null);
				
				// No matching activity means failure, with the bundle message under key 469.
				if(lisCactivity.isEmpty()){
					objReturn.setiCodError(-1);
					objReturn.setStrMesagge(errorBundle.getString(Long.toString(469L)));
				}				
			}
				
		}catch(SQLException e){
			// Database errors become a BusinessRuleException carrying code 468 and its bundle
			// message.
			throw new BusinessRuleException(errorBundle.getString(Long.toString(468L)),
					468L) ;				
		}
		return objReturn;
	}
}
