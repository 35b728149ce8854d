/*
 * Inserts one CenbdtCorrelacion row for each entry in the request's value list and returns each
 * new row's id and optimistic lock in the result. Fields are validated first, then rows are
 * inserted in request order. If any row was written, CenBdiSendMailConfigCarac.envioCorreo is
 * called with all of them and the code 2, after which the result is stored on the ExecuteObject
 * and the connection committed. getResult only reads back that stored object, so executeBusiness
 * must run before it. Every handled failure becomes a CenBusinessRuleException with code -100 and
 * a bundle key.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiInsertConfigCaracInRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiInsertConfigCaracOutResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiInsertConfigCaracInRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiInsertConfigCaracOutResult;
import com.cydenex.ocen.bdi.persistence.CenbdtCorrelacion;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class CenBdiInsertConfigCarac extends CenBdiStandardService {

  /**
   * _INPUT is the value formatted into the InvalidXMLFormat message in the InvalidRequest branch;
   * the business code is shared by every converted error.
   */
  private static final int _INPUT = 0;
  private static final int _ERROR_BUSSINES_CODE = -100;
  /**
   * Written as the update user of every inserted row; it is not used for bundle lookups here.
   */
  private final static String _szBundleClassName = "CenOpeResourceBundle";

/* (non-Javadoc)
 * @see java.lang.Object#toString()
 */
@Override
public String toString() {
	return ObjectAnalyzer.toString (this, false, true);
}


public void executeBusiness (ExecuteObject object)
	throws CenBusinessRuleException {
	executeBusinessImpl (object);
}

private void executeBusinessImpl (ExecuteObject object)
	throws CenBusinessRuleException {
	//inicializar los valores que se usarán
	long lIdTablaCorrelacion = 0;
	double lQuota = 0;
	String strNodoMonte = "";
	String strDerivazione = "";
	java.sql.Date dFecIni = null;
	java.sql.Date dFecFin = null;
	double lValor = 0;
    long lOptmistLock = 0;
	int nListCountDatos = 0;
    
    CenBdiInsertConfigCaracInRequestDOMImpl request;
	request = (CenBdiInsertConfigCaracInRequestDOMImpl) (CenBdiInsertConfigCaracInRequestDOMImpl) object.getRequest ();
		
	ICenBdiInsertConfigCaracInRequest.ListValores listValores = null;
	CenbdtCorrelacion cenbdtCorrelacion = null;

	Log logInstance = Log.getInstance ();
	
	try // Validar campos obligatorios
	{  
		// Runs before any insert, so a request with missing fields fails with nothing written.
		request.validateMandatoryFields();
		
		listValores = new ICenBdiInsertConfigCaracInRequest.ListValores();
		nListCountDatos = request.getListValoresCount();
		
		//creo y cargo el resultado.
		ICenBdiInsertConfigCaracOutResult result = null;
		result =  new CenBdiInsertConfigCaracOutResultDOMImpl ();
		ICenBdiInsertConfigCaracOutResult.ListValores listResult = new ICenBdiInsertConfigCaracOutResult.ListValores();
		List lDatos = new ArrayList();
		
		for(int i = 0; i < nListCountDatos; i++){
			listValores = request.getListValores(i);
			lIdTablaCorrelacion = listValores.getIdTablaCorrelacion();
			lQuota = listValores.getQuota();
			strNodoMonte = listValores.getNodoMonte();
			// strDerivazione is only overwritten when the entry has a value, so it can keep an
			// earlier entry's text; the second null check below decides the column from the
			// request, which makes a null entry get a null column instead of that leftover.
			if(listValores.getDerivazione() != null){
			    strDerivazione = listValores.getDerivazione();
			}
			dFecIni = new java.sql.Date(listValores.getFecIni().getTime());
			dFecFin = new java.sql.Date(listValores.getFecFin().getTime());
			lValor = listValores.getValor();
			lOptmistLock = listValores.getOptmistLock();
			cenbdtCorrelacion = new CenbdtCorrelacion();
			// newId gives the row its id before insert, which is what getIdCorrelacion returns for
			// the result.
			cenbdtCorrelacion.newId (object.getConnection());
			cenbdtCorrelacion.setIdTablaCorrelacion(lIdTablaCorrelacion);
			cenbdtCorrelacion.setDatoEntrada3(strNodoMonte);
			if(listValores.getDerivazione() != null){
				cenbdtCorrelacion.setDatoEntrada4(strDerivazione);
			}else{
				cenbdtCorrelacion.setNullDatoEntrada4();
			}
			cenbdtCorrelacion.setDatoEntrada5(dFecIni);
			cenbdtCorrelacion.setDatoEntrada6(dFecFin);
			cenbdtCorrelacion.setDatoEntrada1(lQuota);
			cenbdtCorrelacion.setValor(lValor);	
			cenbdtCorrelacion.setCodUsuarioAct(_szBundleClassName);
	        cenbdtCorrelacion.setProgramaAct(CenBdiInsertConfigCarac.class.getName ());
	        // The lock value sent by the client becomes the row's starting lock; the result echoes
	        // whatever the row holds after insert.
	        cenbdtCorrelacion.setOptimistLock(lOptmistLock);
	        // dtToday is fixed when the service instance is built, so every row from one instance
	        // gets the same creation and update stamp.
	        cenbdtCorrelacion.setFecHorCreacionExtended(this.dtToday);
	        cenbdtCorrelacion.setFecHorActExtended(this.dtToday);
			cenbdtCorrelacion.insert(object.getConnection());
			
			listResult.setIdCorrelacion(cenbdtCorrelacion.getIdCorrelacion());
			listResult.setOptimistLock(cenbdtCorrelacion.getOptimistLock());
			result.addListValores(listResult);
			// A fresh ListValores is needed after each add; reusing the same object would let the
			// next entry's setters change the one already added.
			listResult = new ICenBdiInsertConfigCaracOutResult.ListValores();
			lDatos.add(cenbdtCorrelacion);
		}
		
		 // The mail is skipped when the request list is empty; such a request still commits and
		 // returns an empty result.
		 if(!lDatos.isEmpty()){ 
		CenBdiSendMailConfigCarac.envioCorreo(object, lDatos, 2);
	      } 
		// The commit follows the mail call, so an exception raised while mailing leaves the
		// inserts uncommitted.
		object.setBusinessObject (result);
		
		//final de la transacción.
		object.getConnection().commit();
		
	} catch (isf.servlets.BusinessRuleException ex) {
        logInstance.error("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: Error [" + ex.toString() + "]");
        // The rule's own description is used both as the message key and as the message.
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ex.getErrorDescription(), ex.getErrorDescription());
    
	} catch (InvalidRequest e) {
		 String sKey = "InvalidXMLFormat";
		 String sMessage = String_helper.format (object.getBundleValue(sKey), new Integer(_INPUT));
		 throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, sKey, sMessage);		
	} catch (MissingMandatoryFieldException e) {
		 logInstance.error("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		 String sKey = "MissingMandatoryFieldInRequestXML";
		 String sMessage = object.getBundleValue(sKey);
		 throw Exception_helper.convertToCenBusinessRuleException (e,_ERROR_BUSSINES_CODE, sKey, sMessage);
	} catch (InvalidValueFormatException e) {
		String sKey = "InvalidRequestXMLFormat";
		String sMessage = object.getBundleValue(sKey);
		throw Exception_helper.convertToCenBusinessRuleException (e,_ERROR_BUSSINES_CODE, sKey, sMessage);
    } catch (SQLException e) {
    	logInstance.error("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        String sKey = "ErrorWhileOperatingDatabase";
        String sMessage = object.getBundleValue(sKey);
        throw Exception_helper.convertToCenBusinessRuleException (e,_ERROR_BUSSINES_CODE, sKey, sMessage);
    }catch (InvalidResult e) {
		String sKey = "InvalidXMLFormat";
		String sMessage = object.getBundleValue(sKey);
		throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, sKey, sMessage);
	}	
}

/* (non-Javadoc)
 * @see com.cydenex.ocen.domain.CenBdiStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
 */
@Override
public isf.servlets.Result getResult(ExecuteObject object) 
    throws CenBusinessRuleException {
    isf.servlets.Result result;
	
	result = (isf.servlets.Result) object.getBusinessObject();	
	return result;
}
	
/**
 * Initialized when the instance is constructed, not per call.
 */
private final java.sql.Date dtToday = new java.sql.Date(new java.util.Date().getTime());
}
