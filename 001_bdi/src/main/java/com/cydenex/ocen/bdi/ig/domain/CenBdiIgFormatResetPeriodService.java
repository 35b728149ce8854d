/*
 * Returns the dates at which a period changes within the requested range, for the info management
 * record named in the request. When that record exists and has a truncation reset string, an
 * Oracle query calls CENBDT_F_CHANGE_DATE_PERIOD with the truncated start date, the end date, the
 * periodicity code and the reset string. The returned text is split on '#' into dates. The dates
 * and their count go into the result stored on the ExecuteObject for getResult; with no id or no
 * reset string, the list is empty and the count is 0.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagement;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgFormatResetPeriodResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgFormatResetPeriodRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgFormatResetPeriodResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.StringTokenizer;

public class CenBdiIgFormatResetPeriodService extends CenBdiStandardService {

	/** Capacidad inicial del buffer de la select */
	private static final int _INITIAL_SIZE = 100;
	
    /** 
     * toString method
     *
     * @return string
     */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Metodo implementado para la ejecucion del servicio.
     * @param object objeto de negocio con la request.
     * @throws CenBusinessRuleException si ocurre algun error.
     * @see ExecuteObject
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        ICenBdiIgFormatResetPeriodRequest request = (ICenBdiIgFormatResetPeriodRequest) (ICenBdiIgFormatResetPeriodRequest) object.getRequest();
        String listDatesResult = null;
        try {
            
        	ICenBdiIgFormatResetPeriodResult result = new CenBdiIgFormatResetPeriodResultDOMImpl();
            
	        // Variables de tipo  ICenBdiIgFormatResetPeriodResult.GlobalResult
			ICenBdiIgFormatResetPeriodResult.GlobalResult globalResult = new ICenBdiIgFormatResetPeriodResult.GlobalResult();
        	
			// Variables de tipo  ICenBdiIgFormatResetPeriodResult.GlobalResult.ListValues
			ICenBdiIgFormatResetPeriodResult.GlobalResult.ListValues listValues = new ICenBdiIgFormatResetPeriodResult.GlobalResult.ListValues();
        	
			// Stays null when the request carries no id, which skips the query.
			CenbdtInfoManagement pInfo = null;
			
			if (request.getGlobal().existsIdInfoManagement()) {
				pInfo = CenbdtInfoManagement.read(object.getConnection(), request.getGlobal().getIdInfoManagement());				
			}
        	
			// Counts the dates added, so the reported result always equals the list size.
			int cont = 0;
						
	        // Objetos para la ejecución de la Query
	        Statement myStatement = null;   	
			ResultSet resultSet = null;
			
			StringBuffer sbSelect = null; 
			
			if (pInfo != null && pInfo.getStrTruncReset() != null) {

		        // The Java pattern and the Oracle mask 'DD/MM/YYYY hh24:mi:ss' describe the same
		        // layout, so the dates keep their value through the text passed to TO_DATE.
		        SimpleDateFormat formatterDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		        // Only the start date is truncated, to the unit given by the reset string; the end
		        // date is passed as requested.
		        String sDateBegin = "TRUNC(TO_DATE(" + "'" + formatterDate.format(request.getGlobal().getFechaDesde()) + "'," + "'DD/MM/YYYY hh24:mi:ss'), " + " '" + pInfo.getStrTruncReset() + "')";
		        
		        String sDateEnd	= "TO_DATE('" + formatterDate.format(request.getGlobal().getFechaHasta()) + "','DD/MM/YYYY hh24:mi:ss')";
	    	
		        sbSelect = new StringBuffer(_INITIAL_SIZE);
				// The resulting query is select CENBDT_F_CHANGE_DATE_PERIOD(begin, end,
				// periodicity, 'reset') as LISTA from dual; the periodicity goes in unquoted and
				// the reset string quoted.
				sbSelect.append("select CENBDT_F_CHANGE_DATE_PERIOD(");
				sbSelect.append(sDateBegin);
				sbSelect.append(", ");
				sbSelect.append(sDateEnd);
				sbSelect.append(", ");
				sbSelect.append(pInfo.getCodPeriodicity());
				sbSelect.append(", '");
				sbSelect.append(pInfo.getStrTruncReset());
				sbSelect.append("') as LISTA from dual");
		    	
			} else
				cont = 0;
				    
	    	// Obtenemos la cadena de fechas; sin select no hay fechas que devolver
			if (sbSelect != null) {
			try {
				myStatement = object.getConnection().createStatement();
				resultSet = myStatement.executeQuery(sbSelect.toString());
				   		
		    	// Selecting from dual yields one row; if more came back, only the last LISTA would
		    	// be kept.
		    	while (resultSet.next())
		    		listDatesResult = resultSet.getString("LISTA");
		    	   	
		        SimpleDateFormat dtFormat  = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		    	
		    	if (listDatesResult != null && listDatesResult.length() > 0) {
		    		// Each '#'-separated token is parsed with the same layout, so "A#B" gives two
		    		// Data entries and a count of 2; StringTokenizer skips empty tokens between
		    		// repeated separators.
		    		StringTokenizer oToken = new StringTokenizer(listDatesResult, "#");
			    	
			    	while (oToken.hasMoreElements()) {
			        	ICenBdiIgFormatResetPeriodResult.GlobalResult.ListValues.Data data = new ICenBdiIgFormatResetPeriodResult.GlobalResult.ListValues.Data();
			        	data.setDateChange(dtFormat.parse(oToken.nextToken()));
			        	listValues.addData(data);
			        	cont++;
			    	}
		    	}
		    	         
		    } catch (ParseException e) {
		    	e.printStackTrace();
		    } finally {
		    	if (resultSet != null)
		    		resultSet.close();
		    	
		    	if (myStatement != null)
		    		myStatement.close();
			}
			}
			
			globalResult.setListValues(listValues);
			globalResult.setResult((long)cont);
			
			result.setGlobalResult(globalResult);
			
			object.setBusinessObject(result);
	    	
        } catch (InvalidResult e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
        } catch (InvalidRequest e) {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		} catch (SQLException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e,object.getBundle());
		}
    }

    /**
     * Metodo que devuelve el Result.
     * @param object Paramentro _in_/_out_ Contiene el Objecto de negocio.
     * @throws CenBusinessRuleException Excepcion que se lanza en caso que ocurra algun error.
     * @return Tipo de objecto que implemente la interface ICenBdiIgFormatResetPeriodResult.
     */
    @Override
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    	ICenBdiIgFormatResetPeriodResult result = (ICenBdiIgFormatResetPeriodResult)object.getBusinessObject();
        return result;
    }   
}
