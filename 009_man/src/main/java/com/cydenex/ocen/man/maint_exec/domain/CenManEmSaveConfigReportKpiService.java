/*
 * Replaces the KPI configuration of one central. It deletes every CenmanEmConfigKpi row whose
 * ID_SECUENCIAL_ELEMENTOS equals the request's central code, then inserts one row for each request
 * element that has a CodServEjec, and returns each new id with its CodServEjec. executeBusiness
 * passes through executeBusinessImpl to updateConfig, which does the deletes and inserts with
 * auto-commit off and commits once at the end, and getResult returns the object stored there.
 * Request-format errors become a CenBusinessRuleException through treatXmlFormatException, and any
 * other exception is rethrown as IllegalStateException.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmConfigKpi;
import com.cydenex.ocen.man.maint_exec.servlets.CenManInsertConfigKpiOutResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManInsertConfigKpiInRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManInsertConfigKpiOutResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManEmSaveConfigReportKpiService extends CenManStandardService

{
	private static final int _INPUT = 0;
	private static final String _INVALID_XML_FMT = "InvalidXMLFormat";

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException

	{
		executeBusinessImpl(object);
	}
	
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
	{
		updateConfig(object);
	}
	
	private void updateConfig(ExecuteObject object) throws CenBusinessRuleException
	{
		// The timestamp is taken once, before any row is built, so every row inserted in one call
		// gets the same create and update date.
		Date datCurrentDate = new Date(System.currentTimeMillis());
		CenmanEmConfigKpi pConfig = null;
		ICenManInsertConfigKpiInRequest.Configuracion.Elemento rConfigElem = null;
		ICenManInsertConfigKpiInRequest request = (ICenManInsertConfigKpiInRequest)(ICenManInsertConfigKpiInRequest)object.getRequest(); 
				  				  
		try
		{
			// Validation runs before any database work, so a request with a missing field changes
			// nothing and is routed to treatXmlFormatException.
			request.validateMandatoryFields();	
			// With auto-commit off, the deletes and inserts form one transaction that is committed
			// only at the commit after the insert loop; an exception before that point skips the
			// commit.
			object.getConnection().setAutoCommit(false);

			ICenManInsertConfigKpiOutResult result = (ICenManInsertConfigKpiOutResult) new CenManInsertConfigKpiOutResultDOMImpl();
			ICenManInsertConfigKpiOutResult.Configuracion.Elemento resElem = new ICenManInsertConfigKpiOutResult.Configuracion.Elemento();		
			ICenManInsertConfigKpiOutResult.Configuracion resConfig = (new ICenManInsertConfigKpiOutResult.Configuracion()); 

			// Long.valueOf only accepts a numeric code, so only a number reaches the search filter
			// text. A non-numeric value throws NumberFormatException, which the generic catch
			// turns into IllegalStateException.
			long lIdCentral = Long.valueOf(request.getCodFuncCentral());
			
			// Se eliminan las configuraciones previas de la central
			List lElemConfig = CenmanEmConfigKpi.search(object.getConnection(), "ID_SECUENCIAL_ELEMENTOS = " + lIdCentral, (String) null);
			for(int i = 0; (i < lElemConfig.size()); i++)
			{
				pConfig = (CenmanEmConfigKpi)lElemConfig.get(i);
				pConfig.delete(object.getConnection());
			}
			// With zero elements, the central ends up with no configuration rows and the result
			// holds an empty Configuracion.
			int iNumRegs = request.getConfiguracion().getElementoCount();
			Log.getInstance().info("Registros recibidos:" + iNumRegs);
			for(int i = 0; i < iNumRegs; i++)
			{
				rConfigElem = request.getConfiguracion().getElemento(i);
				// Elements without a CodServEjec are neither stored nor echoed. For example, three
				// elements with one missing the code give two rows and two result entries.
				if(rConfigElem.existsCodServEjec())
				{
					Log.getInstance().info("COD SERV EJEC:" + rConfigElem.getCodServEjec());
					pConfig = new CenmanEmConfigKpi();
					// newId must run before insert, because the id it assigns is the one read back
					// into the result entry.
					pConfig.newId(object.getConnection());
					pConfig.setIdSecuencialElementos(lIdCentral);		
					pConfig.setCodServEjec(rConfigElem.getCodServEjec());
		            pConfig.setCreateDateExtended(datCurrentDate);
					pConfig.setUpdateDateExtended(datCurrentDate);
					pConfig.setUpdateProgram(this.getClass().getName());
					pConfig.setUpdateUser(String.valueOf( object.getRequest().getUser().getId()));
					pConfig.insert(object.getConnection());
					resElem = new ICenManInsertConfigKpiOutResult.Configuracion.Elemento();
					resElem.setIdConfig(pConfig.getIdConfig());
					resElem.setCodServEjec(rConfigElem.getCodServEjec());
					resConfig.addElemento(resElem);
				}
			}
			// The result is stored only after a successful commit, so getResult sees it only when
			// the whole replacement went through.
			object.getConnection().commit();
			result.setConfiguracion(resConfig);
			object.setBusinessObject(result);
		}
		catch(InvalidRequest e)
		{
			Log.getInstance().info("Error InvalidRequest:" + e.getStackTrace());
			treatXmlFormatException(e);
		}
		catch(InvalidResult e)
		{
			Log.getInstance().info("Error: " + e.getMessage());
			Log.getInstance().info("Error InvalidResult:" + e.getStackTrace());
			treatXmlFormatException(e);
		}
		catch(InvalidValueFormatException e)
		{
			Log.getInstance().info("Error InvalidValueFormatException:" + e.getStackTrace());
			treatXmlFormatException(e);
		} 
		catch(MissingMandatoryFieldException e)
		{
			Log.getInstance().info("Error MissingMandatoryFieldException:" + e.getStackTrace());
			treatXmlFormatException(e);
		}
		catch(Exception e)
		{
			Log.getInstance().info("Error:" + e.getMessage());
			Log.getInstance().info("Error Exception:" + e.getStackTrace());
			// IllegalStateException is unchecked, so SQL or parse failures leave this method
			// without being turned into a CenBusinessRuleException.
			throw new IllegalStateException(e);
		}	
	}
	
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
	{
		// Returns the result stored by updateConfig, cast to the KPI result interface.
		return (ICenManInsertConfigKpiOutResult)object.getBusinessObject();
	}

	private static void treatXmlFormatException(Exception exc) throws CenBusinessRuleException
	{
	    int intNEL;
	    ResourceBundle bundle = null;

	    // The message locale comes from the language and country codes held by
	    // CenManEmInterfacesDataHelper.
	    bundle = (ResourceBundle) ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
	                                                       new Locale(
	                                                               CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
	                                                               CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

	    // Formateamos el mensaje de error
	    intNEL = _INPUT;
	    String strKEYERR = _INVALID_XML_FMT;
	    // The InvalidXMLFormat bundle text is formatted with _INPUT, which is 0, as its single
	    // argument.
	    String strMESSAGE = String_helper.format(bundle.getString(strKEYERR), Integer.valueOf(intNEL));

	    // The error is always rethrown with business code -100, so this method never returns
	    // normally.
	    throw Exception_helper.convertToCenBusinessRuleException(exc, -100, strKEYERR,
	                                                       strMESSAGE);
	}


}
