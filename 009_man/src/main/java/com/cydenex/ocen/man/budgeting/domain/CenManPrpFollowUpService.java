/*
 * Handles a budget follow-up request. executeBusiness casts the incoming request, copies its
 * mandatory budget id and optional filters onto a CenManPrpFollowUpHelper, and runs that helper's
 * query on the menu's connection. It then maps each returned Object[] row into a result row and
 * stores the result on the ExecuteObject, where getResult later reads it back, so getResult
 * depends on executeBusiness having run first. Failures become a CenBusinessRuleException with
 * code -100 and a message looked up in the resource bundle; SQL failures roll back the connection
 * first.
 */
package com.cydenex.ocen.man.budgeting.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.budgeting.servlets.CenmanPrpFollowUpResultDOMImpl;
import com.cydenex.ocen.man.budgeting.servlets.ICenmanPrpFollowUpRequest;
import com.cydenex.ocen.man.budgeting.servlets.ICenmanPrpFollowUpResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

public class CenManPrpFollowUpService extends CenManStandardService 
{
	// Log de la aplicacion.
	private static final String DB_PROFILE = "dbcenman";
	/**
	 * Assigned at the start of every executeBusiness call; the private helpers and threatException
	 * use it, so they rely on that assignment having happened.
	 */
	private static Log _log = null;
	
	/**
	 * Passed as the single format argument when launchException builds its message.
	 */
	private static final int _INPUT = 0;
	
	/**
	 * Error code given to every CenBusinessRuleException this class builds.
	 */
	private static final int _ERROR_BUSINESS_CODE = -100;
	
	/**
	 * Resource bundle keys; the key picked decides which localized message accompanies the
	 * converted exception.
	 */
	private static final String _BUSINESS_ERROR = "ErrorBusinessRuleException";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _SAVING_ERROR = "ErrorSavingInDB";
	
	
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	protected void executeBusiness(ExecuteObject iMenu)
		throws CenBusinessRuleException 
	{
		Connection 		 					 conn             = null;
	    ResourceBundle 	 					 resourceBundle   = null;
	    ICenmanPrpFollowUpRequest				 followUpRequest  = null;
	    ICenmanPrpFollowUpResult				 result 		  = null;
	    Request 		 					 request 		  = null;
	    List    		 					 alConceptsData   = null;
	    List    		 					 alConceptsResult = null;
	    CenManPrpFollowUpHelper               followUpQuery    = null;

	    // Read before the try so the catch handlers can still look up messages if anything inside
	    // fails.
	    resourceBundle = iMenu.getBundle();
	    request        = iMenu.getRequest();
	    
	    _log = Log.getInstance();
	    
	    try 
	    {
	    	conn = iMenu.getConnection();
	    	
	    	result           = new CenmanPrpFollowUpResultDOMImpl();
	    	// A request of another type raises ClassCastException, which falls to the generic
	    	// catch and is reported under the business-error key.
	    	followUpRequest  = (ICenmanPrpFollowUpRequest)request; 

	    	alConceptsResult = queryConceptsData(conn, followUpRequest, iMenu);
    		generateResult(alConceptsResult, result);

	    	iMenu.setBusinessObject(result);
	    } 
	    catch (InvalidResult e) 
	    {
	    	threatException(e, resourceBundle, _INVALID_XML_FORMAT);
	    } 
	    catch (SQLException sqle) 
	    {
	      Log.getInstance().error(sqle.toString());
	      // Rollback runs before conversion; it swallows its own SQLException, so the original
	      // error is still the one reported.
	      rollback(conn);
	      threatException(sqle, resourceBundle, _SAVING_ERROR);
	    } 
	    catch (InvalidRequest e) 
	    {
	    	threatException(e, resourceBundle, _INVALID_XML_FORMAT);
	    } 
	    catch (CenBusinessRuleException ex) 
	    {
	    	// Rethrown as is so the generic Exception catch below does not wrap it again under a
	    	// different key.
	    	throw ex;
	    } 
	    catch (Exception e) 
	    {
	    	threatException(e, resourceBundle, _BUSINESS_ERROR);
	    }

	    // Every catch branch ends by throwing, so this line is reached only after the try
	    // completed normally.
	    iMenu.setBusinessObject(result);
	}
	
	private List queryConceptsData (Connection conn, ICenmanPrpFollowUpRequest followUpRequest,ExecuteObject iMenu)
	    throws CenDynamicQueryTooManyRowsException,
		       CenDynamicQueryTimeOutException,
		       CenDynamicQueryNoDataFoundException,
		       CenBusinessRuleException,
		       SQLException,
		       InvalidRequest, GcqsQuerySystemException
	
	{
		CenManPrpFollowUpHelper followUpQuery   = new CenManPrpFollowUpHelper();
		List resultOfQuery = null;
		String  strData = null;
		Long    LData = null;;
		boolean bDependientes = false;
		Boolean BDependientes = null;;
		int     iTotalServEjec = 0;
		int     iTotalTipoTbjo = 0;
		String[] asServEjec = null;
		String[] asTipoTbjo = null;
		
		// Construcción dinamica de la query.
		// Obligatorio
		followUpQuery.setIdPresup(followUpRequest.getIdPresup());
		
		// Opcional
		strData = followUpRequest.getCodConcepto();
		// A missing dependents flag counts as false; the flag is only used when a concept code is
		// also given.
		BDependientes = followUpRequest.getDependientes();
		if ( BDependientes==null)
		{
			bDependientes = false;
		}
		else
		{
			bDependientes = BDependientes.booleanValue();
		}
		if ( strData!=null )
		{
			followUpQuery.setCodConcepto(strData, bDependientes);
		}
		strData = followUpRequest.getCodTrabajoAmbito();
		if ( strData!=null)
		{
			followUpQuery.setCodTrabajoAmbito(strData);
		}
		strData = followUpRequest.getTipoPresupGastoIngreso();
		if ( strData!=null)
		{
			followUpQuery.setTipoPresupCoste(strData);
		}
		
		// A count of zero leaves the service filter unset, so the helper applies no restriction on
		// it.
		iTotalServEjec = followUpRequest.getServEjecList().getCodServEjecCount();
		if ( iTotalServEjec > 0 )
		{
			asServEjec = new String[iTotalServEjec];
			for(int i=0;i<iTotalServEjec;i++)
			{
				asServEjec[i] = followUpRequest.getServEjecList().getCodServEjec(i);
			}
			followUpQuery.setCodServEjec(asServEjec);
		}
		
		iTotalTipoTbjo = followUpRequest.getIdTipoTbjoList().getIdTipoTbjoCount();
		if ( iTotalTipoTbjo > 0 )
		{
			asTipoTbjo = new String[iTotalTipoTbjo];
			for(int i=0;i<iTotalTipoTbjo;i++)
			{
				LData = followUpRequest.getIdTipoTbjoList().getIdTipoTbjo(i); 
				// Type ids reach the helper as decimal strings, e.g. 42L becomes "42".
				asTipoTbjo[i] = String.valueOf(LData.longValue());
			}
			followUpQuery.setIdTipoTbjo(asTipoTbjo);
		}

		_log.trace("Lanzamos la query para obtener el seguimiento.");
		// The closed-budget flag, the raw request and the bundle are handed to the helper along
		// with the connection, which this method does not close.
		resultOfQuery = followUpQuery.executeQuery(followUpRequest.getIsClosedBudget(), iMenu.getRequest(), iMenu.getBundle(), conn);
		_log.trace("Fin query Follow up.");
		
		return resultOfQuery;
	}

	/**
	 * Reads columns by fixed position: 0-1 are BigDecimal ids narrowed to Long, 2-8 are strings,
	 * and 9-18 are BigDecimal amounts turned into Double. Only columns 4, 5 and 6 have null
	 * replaced by an empty string; a null in a numeric column throws NullPointerException, which
	 * executeBusiness reports under the business-error key.
	 */
	private void generateResult (List alConceptsResult, ICenmanPrpFollowUpResult result) throws InvalidResult
	{
		ICenmanPrpFollowUpResult.Row rowResultConcept = null;
		long ll_concepts_size = 0;
		Object[] conceptRecord = null;
		String strData = "";
		
		ll_concepts_size = alConceptsResult.size();
		_log.trace("Generando el resultado para "+ll_concepts_size+" filas.");
		for(int i=0; i<ll_concepts_size;i++)
		{
			conceptRecord = (Object[]) alConceptsResult.get(i);
			rowResultConcept = new ICenmanPrpFollowUpResult.Row();
			// longValue drops any fraction, e.g. 12.7 becomes 12.
			rowResultConcept.setIdPrpsCptos(new Long(((BigDecimal)conceptRecord[0]).longValue()));
			rowResultConcept.setIdConcepto(new Long(((BigDecimal)conceptRecord[1]).longValue()));
			rowResultConcept.setCodConcepto((String)conceptRecord[2]);
			rowResultConcept.setDesConcepto((String)conceptRecord[3]);
			strData = (String)conceptRecord[4];
			if ( strData == null )
			{
				strData = "";
			}
			rowResultConcept.setCodConceptoPadre(strData);
			// Column order differs from setter order here: 7 is the scope description, 6 the
			// service and 5 the work type.
			rowResultConcept.setDesTrabajoAmbito((String)conceptRecord[7]);
			
			strData = (String)conceptRecord[6];
			if ( strData == null )
			{
				strData = "";
			}
			rowResultConcept.setDesServEjec(strData);
			
			strData = (String)conceptRecord[5];
			if ( strData == null )
			{
				strData = "";
			}
			rowResultConcept.setDesTipoTbjo(strData);
			
			rowResultConcept.setDesTipoPresup((String)conceptRecord[8]);
			// doubleValue can lose precision for amounts with more significant digits than a
			// double holds.
			rowResultConcept.setCantidadIniCostePersonal(new Double(((BigDecimal)conceptRecord[9]).doubleValue()));
			rowResultConcept.setCantidadIniCosteMaterial(new Double(((BigDecimal)conceptRecord[10]).doubleValue()));
			rowResultConcept.setCantidadIniCosteUo(new Double(((BigDecimal)conceptRecord[11]).doubleValue()));
			rowResultConcept.setCantidadIniCosteOtros(new Double(((BigDecimal)conceptRecord[12]).doubleValue()));
			rowResultConcept.setCantidadExt(new Double(((BigDecimal)conceptRecord[13]).doubleValue()));
			rowResultConcept.setTotalPlanificado(new Double(((BigDecimal)conceptRecord[14]).doubleValue()));
			rowResultConcept.setCostePersonal(new Double(((BigDecimal)conceptRecord[15]).doubleValue()));
			rowResultConcept.setCosteMaterial(new Double(((BigDecimal)conceptRecord[16]).doubleValue()));
			rowResultConcept.setCosteUo(new Double(((BigDecimal)conceptRecord[17]).doubleValue()));
			rowResultConcept.setCosteOtros(new Double(((BigDecimal)conceptRecord[18]).doubleValue()));
			
			result.addRow(rowResultConcept);
		}
		
		return;
	}

	/**
	 * Formats the bundle message for strKey with argument 0 and throws it as a business exception.
	 */
	private static void launchException(String strKey, ResourceBundle resourceBundle)
	    throws CenBusinessRuleException 
	{
	    String MESSAGE = String_helper.format(resourceBundle.getString(strKey), new Integer(_INPUT));
	    throw new CenBusinessRuleException(_ERROR_BUSINESS_CODE, strKey, MESSAGE);
	}

	/**
	 * Never returns normally: it logs the cause's message at trace level and then throws the
	 * converted exception carrying KEY_ERR and its bundle text.
	 */
	private static void threatException(Exception e, ResourceBundle resourceBundle, String KEY_ERR) throws CenBusinessRuleException 
	{
		String MESSAGE = resourceBundle.getString(KEY_ERR);
		_log.trace(e.getMessage());
		throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSINESS_CODE, KEY_ERR, MESSAGE);
	}

	/**
	 * Returns whatever executeBusiness stored; the cast fails if another kind of object was set.
	 */
	protected Result getResult(ExecuteObject iMenu) throws CenBusinessRuleException 
	{
		ICenmanPrpFollowUpResult result 
		= (ICenmanPrpFollowUpResult)iMenu.getBusinessObject();
		
		return result;
	}

	/**
	 * A failed rollback only prints its stack trace and returns, so the caller goes on to report
	 * the original error.
	 */
	static private void rollback(Connection conn) throws CenBusinessRuleException 
	{
	    try {
	      conn.rollback();
	    } catch (SQLException e) {
	      e.printStackTrace();
	    }
	  }
}
