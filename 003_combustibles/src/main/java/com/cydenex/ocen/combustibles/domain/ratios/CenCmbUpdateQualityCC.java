/*
 * Refreshes the stored quality results of imported-coal unit price records for one month, inside a
 * single transaction. executeBusiness opens a connection with autocommit off and passes the
 * requested date through CenCmbDate.firstDay. Only when no "CON" consumption ratio exists for that
 * date does it call updateQualityCI. updateQualityCI loads the month's unit price rows for the
 * coal-import subtype; for each one, getQualityDelivery fetches the delivery's quality results and
 * checkAndUpdateQuality copies any differing values onto the stored quality rows. getResult then
 * returns the business object that executeBusiness stored.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.combustibles.persistence.common.CencmbCcCalidad;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.servlets.ratios.IUpdateQualityCCRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbUpdateQualityCC extends CenCmbStandardService
{
	/**
	 * The cast relies on executeBusiness having stored a Result; on success that is an empty
	 * ResultDOMImpl.
	 */
	protected Result getResult(ExecuteObject obj)	throws CenBusinessRuleException
	{		
		return (Result)obj.getBusinessObject();
	}
	protected void executeBusiness(ExecuteObject obj) throws CenBusinessRuleException
	{
		Request request = null;
		Pool dbPool = null;
		Connection conn = null;
		Log logger = Log.getInstance();  
		logger.trace("START method CenCmbUpdateQualityCC");        		            
		request = obj.getRequest();

		try
		{
			Language language = request.getLanguage();
		    Country country = request.getCountry();
		    ResourceBundle errorBundle = null;    		
		    // The bundle follows the request's language and country and is passed down for the
		    // global constant lookup.
		    errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));

		    dbPool = Pool.getInstance();
		    conn = dbPool.getConnection("dbcencom", this.getClass().getName());
		    // With autocommit off, every quality update is committed together or undone by the
		    // rollback in finally.
		    conn.setAutoCommit(false);
		    
		    IUpdateQualityCCRequest rq = (IUpdateQualityCCRequest)request;
		    rq.validateMandatoryFields();
		    
		    Date dateRatio = null;
		    
		    // Without a date no query is made, but the commit and the empty result still happen.
		    if(rq.getFecha()!=null)
		    {
		    	dateRatio = new Date(rq.getFecha().getTime());
		    	// The same dateRatio value keys both the ratio count here and the FEC_CONTABLE
		    	// filter in updateQualityCI.
		    	dateRatio = CenCmbDate.firstDay(dateRatio);
		    	StringBuffer strWhere = new StringBuffer(1000);
		        strWhere.append("FEC_RATIO = TO_DATE('")
		        .append(CenCmbDate.getDateString(dateRatio))
		        .append("', 'YYYY/MM/DD') AND COD_TIPO_RATIO = '").append("CON").append("'");
		        // Quality is only refreshed while no consumption ratio exists for the month
		    	if(CencmbRatiosConsumo.countByCriteria(conn, strWhere.toString()) == 0)
		    	{
		    		updateQualityCI(conn, dateRatio, errorBundle);		    		
		    	}
		    } 
		    
		    
			// The commit comes before the finally block's rollback, so on success the rollback has
			// nothing left to undo.
			conn.commit();      
	        logger.trace("method CenCmbUpdateQualityCC COMMIT");            
	        obj.setBusinessObject(new ResultDOMImpl());
	
	} 
	catch (SQLException e)
	{
	    e.printStackTrace();
	    // SQL and request errors map to code 1 with the message; anything else maps to code 100
	    // below.
	    throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
	} 
	catch (InvalidRequest e)
	{
	    logger.trace(e.getMessage());
	    throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
	} 
	catch (Exception e)
	{
		e.printStackTrace();
	    logger.trace(e.getMessage());
	    throw new CenBusinessRuleException(100,
	                                   "1",
	                                   e.getMessage());
	} 
	finally
	{
	  	try
	  	{
	  		if(conn!=null)
	    	{
	    			// The rollback runs on every path and discards pending updates only when an
	    			// exception skipped the commit.
	    			conn.rollback();
	    			dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
	    			conn = null;
	    		}
	     	} 
	  		catch (SQLException sqle)
	  		{
	  			logger.trace(sqle.getMessage());
	  			// An exception thrown here replaces any exception already propagating from the try
	  			// block.
	  			throw new CenBusinessRuleException(1,
	                                       sqle.getMessage(),
	                                       sqle.getMessage());
	  		}
	 	} 	
	 	logger.trace("END method CenCmbUpdateQualityCC");        
	}
	/**
	 * Each price row links a supply unit to its stored quality rows, so every row is compared
	 * against that unit's delivery results.
	 */
	private void updateQualityCI(Connection conn, Date dateRatio, ResourceBundle errorBundle) throws SQLException, BusinessRuleException, GcgcCorruptedRegisterException
	{
		List listQuality = null;
		List listCCQuality = null;
		String strFind = "";
		long subtypeCI = CenCmbShared.getGlobalCteLong(conn,"CMB_SUBTYPE_COAL_IMPORT", errorBundle);
		
		StringBuffer strWhere = new StringBuffer(1000);
		strWhere.append("FEC_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY/MM/DD') AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtypeCI);
		List listCCPrecios = CencmbCcPreciosUnitarios.search(conn, strWhere.toString(), "");
		
		CencmbCcPreciosUnitarios cmbCCPrecios = null;
		for(int i = 0; i < listCCPrecios.size(); i++)
		{
			cmbCCPrecios = (CencmbCcPreciosUnitarios)listCCPrecios.get(i);
			listQuality = getQualityDelivery(conn, cmbCCPrecios.getNUnidadSumin());
			strFind = "N_CC_PRECIOS_UNITARIOS = " + cmbCCPrecios.getNCcPreciosUnitarios();
			listCCQuality = CencmbCcCalidad.search(conn, strFind, "");
			checkAndUpdateQuality(conn, listQuality, listCCQuality);
		}
	}
	/**
	 * For each stored quality row, the first delivery result with the same parameter code and a
	 * different result is copied across. For example, stored parameter 5 with 2.1 against
	 * delivered parameter 5 with 2.3 is saved as 2.3. Rows with no matching code or an equal
	 * result are left alone, and an empty delivery list changes nothing.
	 */
	private void checkAndUpdateQuality(Connection conn, List listQuality, List listCCQuality) throws SQLException, GcgcCorruptedRegisterException
	{
		boolean update = false;
		CencmbCcCalidad ccCalidad = null;
		CencmbCalidadResultados cmbCalidadRes = null;
		for(int i = 0; i < listCCQuality.size(); i++)
		{
			ccCalidad = (CencmbCcCalidad)listCCQuality.get(i);
			update = false;
			for(int j = 0; j < listQuality.size(); j++)
			{
				cmbCalidadRes = (CencmbCalidadResultados)listQuality.get(j);
				if(ccCalidad.getCodParametro() == cmbCalidadRes.getCodParametro() && ccCalidad.getResultado() != cmbCalidadRes.getResultado())
				{
					update = true;
					break;
				}
			}
			if(update == true)
			{
				// cmbCalidadRes still holds the matching result, because the break ends the inner
				// loop on it.
				ccCalidad.setResultado(cmbCalidadRes.getResultado());
				ccCalidad.update(conn);
			}
		}
	}	
	/**
	 * Follows the supply unit to its framework at node 1 and level 2, then to that framework's
	 * delivery. It returns the quality results for that delivery number and version, or an empty
	 * list when no framework or delivery is found.
	 */
	private List getQualityDelivery(Connection conn, long nUnidadSumin) throws SQLException
	{
		List listCalidad = new ArrayList();
		StringBuffer strWhere = new StringBuffer(1000);
		strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(" AND NUM_NODO = 1 AND NUM_NIVEL = 2");
		List listMarcos = CencmbMarcosEntrega.search(conn, strWhere.toString(), "");
		if(!listMarcos.isEmpty())
		{
			// When several frameworks match, only the first row from the search is used, and the
			// empty order argument leaves that order to the search.
			CencmbMarcosEntrega cmbMarco = (CencmbMarcosEntrega)listMarcos.get(0);
			strWhere = new StringBuffer(100);
			strWhere.append("N_MARCOS_ENTREGA = ").append(cmbMarco.getNMarcosEntrega());
			List listEntregas = CencmbEntregas.search(conn, strWhere.toString(), "");
			if(!listEntregas.isEmpty())
			{
				CencmbEntregas cmbEntregas = (CencmbEntregas)listEntregas.get(0);
				strWhere = new StringBuffer(1000);
				strWhere.append("N_ENTREGAS = ").append(cmbEntregas.getNEntregas()).append(" AND COD_VERSION = ").append(cmbEntregas.getCodVersion());
				listCalidad = CencmbCalidadResultados.search(conn, strWhere.toString(), "");
			}
		}
		return listCalidad;
	}
}
