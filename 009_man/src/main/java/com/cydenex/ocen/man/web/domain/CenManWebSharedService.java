package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.web.servlets.CenManWebSharedGlobalCtesRequestDOMImpl;
import com.cydenex.ocen.man.web.servlets.CenManWebSharedGlobalCtesResultDOMImpl;
import com.cydenex.ocen.man.web.servlets.ICenManWebSharedGlobalCtesRequest;
import com.cydenex.ocen.man.web.servlets.ICenManWebSharedGlobalCtesResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.lang.reflect.Method;

/**
 * CLASE para recoger las globales cliente a servidor.
 */
public class CenManWebSharedService extends CenManStandardService
{
	/**
	 * Nothing to set up here; all state comes from CenManStandardService.
	 */
	public CenManWebSharedService()
	{
	}
  /**
   * Devuelve el estado del obejto en forma de <code>String</code>
   * @return  String con el estado del objeto
   */
  public String toString()
  {
    return ObjectAnalyzer.toString(this,
                                  false, // static fields
                                  true //parents fields
                                  );

  }	


	/**
		Procesa la lógica de negocio de la aplicación.
	 *
	 * @throws CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject p_obj)
														throws CenBusinessRuleException
  {
		executeBusinessImpl(p_obj);
	}

	/**
	 * Implementación general
	 *
	 * @param p_obj
	 * @throws CenBusinessRuleException
	 */
	private void executeBusinessImpl(ExecuteObject p_obj)
														throws CenBusinessRuleException
  {
		// Only the DOM request implementation is accepted; any other request type raises a
		// ClassCastException, which is not caught below.
		CenManWebSharedGlobalCtesRequestDOMImpl REQUEST = (CenManWebSharedGlobalCtesRequestDOMImpl)((CenManWebSharedGlobalCtesRequestDOMImpl)p_obj.getRequest());

    try
		{
      ICenManWebSharedGlobalCtesResult RESULT = new CenManWebSharedGlobalCtesResultDOMImpl();
		
      // The whole result is built before it is stored, so if one constant fails, no business
      // object is set.
      processResult(REQUEST.getGlobalCtesWeb(), RESULT);

      p_obj.setBusinessObject(RESULT); 
		} 
		catch (InvalidRequest e) 
		{ 
		  treatXmlFormatException(e, p_obj);
		} 
		catch (InvalidResult e) 
		{ 
		  treatXmlFormatException(e, p_obj);
		} 
    catch (CenBusinessRuleException e)
    {
      // Rethrown unchanged so that lookup errors keep their own key instead of being reported as
      // XML format errors.
      throw e;
    } 
	}

  /**
   * Obtiene el valor de cada constante global solicitada y lo añade al resultado.
   * 
   * @param globalCtesRequest ICenManWebSharedGlobalCtesRequest.GlobalCtesWeb
   * @param result ICenManWebSharedGlobalCtesResult
   * @throws InvalidRequest
   * @throws CenBusinessRuleException
   * @throws InvalidResult
   */
  private void processResult(ICenManWebSharedGlobalCtesRequest.GlobalCtesWeb globalCtesRequest, 
															 ICenManWebSharedGlobalCtesResult result) 
															 throws InvalidRequest, CenBusinessRuleException, InvalidResult
	{
		String strMethodName;
		String strValue;
		ICenManWebSharedGlobalCtesResult.GlobalCtesWeb resultGlobalCtes = new ICenManWebSharedGlobalCtesResult.GlobalCtesWeb();
		// A count of zero still sets an empty GlobalCtesWeb on the result, never null.
		int count = globalCtesRequest.getGlobalCteWebCount();
		for (int i=0; i<count; i++)
		{
			ICenManWebSharedGlobalCtesResult.GlobalCtesWeb.GlobalCteWeb resultGlobalCte = new ICenManWebSharedGlobalCtesResult.GlobalCtesWeb.GlobalCteWeb();
			// The name from the request is used as the method name exactly as sent. Entries keep
			// request order, and repeated names are looked up and added again.
			strMethodName = globalCtesRequest.getGlobalCteWeb(i).getGlobalCteWebMethod();
			strValue = getCteValue(strMethodName);
			resultGlobalCte.setGlobalCteWebMethod(strMethodName);
			resultGlobalCte.setGlobalCteWebValue(strValue);
			resultGlobalCtes.addGlobalCteWeb(resultGlobalCte);
		}
		result.setGlobalCtesWeb(resultGlobalCtes);
	}
		
  /**
   * Invoca por reflexión el método de CenManShared con el nombre dado y devuelve su valor.
   */
  private String getCteValue(String strNameMethod) throws CenBusinessRuleException
  {
  	String strValueCte = null;
  	try
  	{
  		// Only the constants the web client asks for (CenManWebShared) are looked up. They are public
  		// static getters of CenManShared, so invoke ignores its receiver.
  		if (!CenManWebShared.global_ctes.contains(strNameMethod)) throw new NoSuchMethodException(strNameMethod);
  		Method metodo = CenManShared.class.getMethod(strNameMethod);
  		// A method returning something other than String throws here. A null return is passed on
  		// as a null value.
  		strValueCte = (String)metodo.invoke(this);
  	}
  	catch (Exception e)
  	{
  	 // Every failure (unknown or null name, wrong receiver, wrong return type, or an exception
  	 // inside the method) maps to the same code and key, and the cause is dropped.
  	 throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _NO_CORRECT_METHOD_CTE, _NO_CORRECT_METHOD_CTE);
  	}
  	
  	return strValueCte;
	}
		
  /**
	 * Se trata la excepcion generada por un erro en el formato del XML.
	 * 
	 * @param p_e
	 * @throws CenBusinessRuleException
	 */
	private static void treatXmlFormatException(Exception p_e, ExecuteObject p_obj) throws CenBusinessRuleException
  {
		final String KEY = _INVALID_XML_FORMAT;
		final String MESSAGE = p_obj.getBundleValue(_INVALID_XML_FORMAT);
		// The rollback runs before the conversion, so the work is undone whatever the conversion
		// does.
		p_obj.rollback();
		Exception_helper.convertToCenBusinessRuleException(p_e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
	}

	/**
	 * Devuleve el resultado. Obtenido de <code>getBusinessObject</code>.
	 *
	 * @return Result
	 * @param p_executeObject
	 */
    protected Result getResult(ExecuteObject p_executeObject) 
    {
        // If executeBusiness ended in an exception, no result was stored and this may be null.
        ICenManWebSharedGlobalCtesResult result = (ICenManWebSharedGlobalCtesResult)p_executeObject.getBusinessObject();
        return result;
    }
	/////////////
	// Publics//
	////////////
	
	public static final String _DB_PROFILE_BDI = "dbcenbdi";
		
	////////////
	//Privates//
	////////////

	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _NO_CORRECT_METHOD_CTE = "TheValueOfCteIsNull";
}
