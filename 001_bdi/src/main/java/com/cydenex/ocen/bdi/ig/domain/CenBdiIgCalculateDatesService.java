/*
 * Serves three request methods that work out report date ranges. executeBusinessImpl reads the
 * method name and routes to calculateDates, obtainPeriods or obtainPeriodsVal. Each of these works
 * from the request's FechaInforme data and the connection, and builds a date result. The result is
 * stored as the business object, which getResult later hands back, so executeBusiness must run
 * first. InvalidRequest, InvalidResult and SQLException are converted into
 * CenBusinessRuleException through CenBdiIgTreatExceptions and the error bundle.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiPeriodicitiesManagement;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagement;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiGenericCalculateDatesResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiGenericCalculateDatesRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiGenericCalculateDatesResult;
import com.cydenex.ocen.bdi.report.persistence.CenbdtFilterPeriod;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Clase CenBdiIgCalculateDatesService.
 *
 */

public class CenBdiIgCalculateDatesService extends CenBdiStandardService {
	
	/**
	 * Used both as the error key of the exception and as the bundle key for its message.
	 */
	private static final String CEN_ERR_UNKNOWN_METHOD="UnknownMethod";

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }


	/**
	 * Returns whatever executeBusiness stored, cast to the date result type.
	 */
	@Override
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		
		ICenBdiGenericCalculateDatesResult result;
        result= (ICenBdiGenericCalculateDatesResult) object.getBusinessObject();
            
        return result;
	}

	protected void executeBusiness( ExecuteObject object )
			throws CenBusinessRuleException
	  {
	      executeBusinessImpl( object );
	  }
	
	private static void executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException {
		/**
		 * Variables
		 */
		Log logInstance= null;
		String methodName= null;
		ICenBdiGenericCalculateDatesResult result= null;
		
		logInstance = Log.getInstance();

        try{
        	
        	// The method name alone picks the operation, and the start of the call is logged with
        	// the current timestamp.
        	methodName = object.getRequest().getMethod().getMethodName();
			logInstance.detail(("[" + new Timestamp(System.currentTimeMillis()).toString()
							+ "]: INICIO FUNCION - Método llamado :[" + methodName + "]"));
		
			 // compareTo returning 0 matches the same names as equals. Any other name raises error
			 // -100 with the bundle's UnknownMethod message.
			 if( methodName.compareTo( "CenBdiIG.calculateDate" ) == 0 )
		         result= calculateDates( object.getConnection(), object.getBundle(), object.getRequest() );
        	 else if( methodName.equals( "CenBdiIG.obtainPeriods" ) )
				 result= obtainPeriods( object.getConnection(), object.getBundle(), object.getRequest() );
        	 else if( methodName.equals( "CenBdiIG.obtainPeriodsVal" ) )
				 result= obtainPeriodsVal( object.getConnection(), object.getBundle(), object.getRequest() );
        	 else
		         throw new CenBusinessRuleException( -100, CEN_ERR_UNKNOWN_METHOD, object.getBundleValue(CEN_ERR_UNKNOWN_METHOD) );
        	 
		 
	         // Only reached when an operation returned, so a failed call leaves the business
	         // object unset.
	         object.setBusinessObject( result );

	    }catch( InvalidRequest e ){
	    	// Only InvalidRequest is converted here. The operations convert their own exceptions
	    	// before they reach this point.
	    	throw CenBdiIgTreatExceptions.getBusinessRuleException( e, object.getBundle() );
	    }
        // The end log is written only on success, because an exception leaves the method before
        // this line.
        logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION");
		
	}
	
	/**
	 * Applies the filter period's start and end formula codes to reference dates from the request.
	 * If the report id is null or no filter period is read, the result still holds a FechaInforme,
	 * but with null dates.
	 */
	private static ICenBdiGenericCalculateDatesResult calculateDates(Connection conn,
			ResourceBundle errorBundle, Request request)
			throws CenBusinessRuleException {
		
		Long loIdPeriod= null;
		Timestamp ldtDateIni= null;
		Timestamp ldtDateEnd= null;
		Timestamp ldtDateRef= null;
		CenbdtFilterPeriod pFilterPer= null;
		
		ICenBdiGenericCalculateDatesResult result= null;
		ICenBdiGenericCalculateDatesResult.FechaInforme resultFecha= null;
		
		ICenBdiGenericCalculateDatesRequest iRequest= (ICenBdiGenericCalculateDatesRequest) request;

		try{
			loIdPeriod=iRequest.getFechaInforme().getIdReport();
		  
		 	if (loIdPeriod!=null){
		 		pFilterPer=CenbdtFilterPeriod.read(conn, loIdPeriod);
		  
		 		if (pFilterPer!=null){
		 	   
		 			// A missing from date makes the current time the reference for the start
		 			// formula.
		 			if (iRequest.getFechaInforme().getFechaDesde()==null ){	
		 				ldtDateRef= new Timestamp(new java.util.Date().getTime());
		 			}else
		 				ldtDateRef=new Timestamp(iRequest.getFechaInforme().getFechaDesde().getTime()); // Fecha Desde Générica
		 	   
		 	   	// obtenemos fecha inicio. 
		 	   	ldtDateIni=CenBdiDateFunctionsHelper.obtainDateInFormula(pFilterPer.getCodForDateIni(), ldtDateRef,conn, errorBundle);
		 	   	// The end bound is worked out separately, from the request's to date or, if that
		 	   	// is absent, from the current time.
		 	   	if (iRequest.getFechaInforme().getFechaHasta()==null)
		 	   		ldtDateRef= new Timestamp(new java.util.Date().getTime());
		 	   	else
		 	   		ldtDateRef=new Timestamp(iRequest.getFechaInforme().getFechaHasta().getTime()); // Fecha Hasta Generica
		 	   	// obtenemos fecha Fin.
		 	   	ldtDateEnd=CenBdiDateFunctionsHelper.obtainDateInFormula(pFilterPer.getCodForDateEnd(), ldtDateRef,conn, errorBundle);
		       
		 		}
		 	}

		 	// The result is always built here, with whatever bounds were resolved above.
		 	result= new CenBdiGenericCalculateDatesResultDOMImpl();
		 	resultFecha= new ICenBdiGenericCalculateDatesResult.FechaInforme();
		 	resultFecha.setFechaDesde(ldtDateIni);
		 	resultFecha.setFechaHasta(ldtDateEnd);
		 	result.setFechaInforme(resultFecha);
        
		 	return result;
		} catch (SQLException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException( e, errorBundle );
		} catch (InvalidRequest e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException( e, errorBundle );
		} catch (InvalidResult e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException( e, errorBundle );
		}		
	}
	
	/**
	 * Lists the dates available for an info management between two bounds. The bounds come from
	 * the request's dates, passed through the filter period's formulas when a report id finds a
	 * filter. Without an info management id the result carries no FechaInforme.
	 */
	private static ICenBdiGenericCalculateDatesResult obtainPeriods(Connection conn, ResourceBundle errorBundle, Request request)
			throws CenBusinessRuleException {
		
		ICenBdiGenericCalculateDatesResult result= null;
		ICenBdiGenericCalculateDatesResult.FechaInforme.ListaFechas listaFecha= null;
		ICenBdiGenericCalculateDatesResult.FechaInforme fechaInforme= null;
		ICenBdiGenericCalculateDatesRequest iRequest= (ICenBdiGenericCalculateDatesRequest) request;
		java.sql.Date ldtDateRef= null;
		java.sql.Date ldtDateRefEnd= null;
		CenbdtFilterPeriod pFilter= null;
		Long loIdInfoManage= null;
		List<Date> allPossibleDates= null;
		
		ICenBdiGenericCalculateDatesResult.FechaInforme.ListaFechas.Valores rValor= null;

		try {
			result= new CenBdiGenericCalculateDatesResultDOMImpl();
			loIdInfoManage=iRequest.getFechaInforme().getIdInfoManage();
			if(loIdInfoManage!=null){
				if (iRequest.getFechaInforme().getIdReport()!=null)
        	   		pFilter=CenbdtFilterPeriod.read(conn, iRequest.getFechaInforme().getIdReport());
				// Each bound is optional. When a filter exists, the from date goes through the
				// start formula. Otherwise it is used as given.
				if (iRequest.getFechaInforme().getFechaDesde()!=null){
        	   		if (pFilter!=null)
        	   			ldtDateRef= new java.sql.Date(CenBdiDateFunctionsHelper.obtainDateInFormula(pFilter.getCodForDateIni(),new Timestamp(iRequest.getFechaInforme().getFechaDesde().getTime()),conn, errorBundle).getTime());
        	   		else
        	   			ldtDateRef= new java.sql.Date(iRequest.getFechaInforme().getFechaDesde().getTime());// Fecha Desde Generica
				}
				if (iRequest.getFechaInforme().getFechaHasta()!=null){
					if (pFilter != null)
						ldtDateRefEnd = new java.sql.Date(CenBdiDateFunctionsHelper.obtainDateInFormula(pFilter.getCodForDateEnd(), new Timestamp(iRequest.getFechaInforme().getFechaHasta().getTime()), conn, errorBundle).getTime());
					else
						ldtDateRefEnd = new java.sql.Date(iRequest.getFechaInforme().getFechaHasta().getTime());
        	   		// Fecha Hasta Generica.
				}
        		// Both bounds are needed to query the date range, and a missing one leaves the
        		// result without a FechaInforme.
        		if (ldtDateRef!=null && ldtDateRefEnd!=null){        
					allPossibleDates= CenBdiDateFunctionsHelper.getDateRangeFromBdi(conn,ldtDateRef,ldtDateRefEnd,loIdInfoManage,errorBundle);
					// An empty or null list also leaves FechaInforme unset, so callers cannot tell
					// no dates from missing input.
					if (allPossibleDates!=null && !allPossibleDates.isEmpty()){
		    			fechaInforme= new ICenBdiGenericCalculateDatesResult.FechaInforme();
		    			listaFecha= new ICenBdiGenericCalculateDatesResult.FechaInforme.ListaFechas();
		    			for(int i=0;i<allPossibleDates.size();i++){
		    				rValor=new ICenBdiGenericCalculateDatesResult.FechaInforme.ListaFechas.Valores();
		    				rValor.setFechaValor(allPossibleDates.get(i));
		    				listaFecha.addValores(rValor);
		    			}
						fechaInforme.setListaFechas(listaFecha);
						fechaInforme.setFechaDesde(ldtDateRef);
						fechaInforme.setFechaHasta(ldtDateRefEnd);
						result.setFechaInforme(fechaInforme);
					}
        		}
			}
			
			return result;
		} catch (InvalidRequest e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException( e, errorBundle );
		} catch (InvalidResult e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException( e, errorBundle );
		} catch (SQLException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException( e, errorBundle );
		}
	}	
	
	/**
	 * Works like obtainPeriods, but takes the bounds straight from the request and widens them by
	 * the info management's periodicity before listing the available dates.
	 */
	private static ICenBdiGenericCalculateDatesResult obtainPeriodsVal(Connection conn, ResourceBundle errorBundle, Request request)
			throws CenBusinessRuleException {
		
		ICenBdiGenericCalculateDatesResult result= null;
		ICenBdiGenericCalculateDatesResult.FechaInforme.ListaFechas listaFecha= null;
		ICenBdiGenericCalculateDatesResult.FechaInforme fechaInforme= null;
		ICenBdiGenericCalculateDatesRequest iRequest= (ICenBdiGenericCalculateDatesRequest) request;
		java.sql.Date ldtDateRef= null;
		java.sql.Date ldtDateRefEnd= null;
		Long loIdInfoManage= null;
		List<Date> allPossibleDates= null;
		CenbdtInfoManagement pInfoManage= null;
		
		ICenBdiGenericCalculateDatesResult.FechaInforme.ListaFechas.Valores rValor= null;

		try {
			result= new CenBdiGenericCalculateDatesResultDOMImpl();
			loIdInfoManage=iRequest.getFechaInforme().getIdInfoManage();
			if(loIdInfoManage!=null){
				
				// The info management is read before the bounds are checked, because its
				// periodicity drives the widening below.
				pInfoManage =CenbdtInfoManagement.read(conn,loIdInfoManage);
				
				if (iRequest.getFechaInforme().getFechaDesde()!=null){
        	   		ldtDateRef= new java.sql.Date(iRequest.getFechaInforme().getFechaDesde().getTime());// Fecha Desde Genérica
				}
				if (iRequest.getFechaInforme().getFechaHasta()!=null){
        	   		ldtDateRefEnd= new java.sql.Date(iRequest.getFechaInforme().getFechaHasta().getTime());// Fecha Hasta Generica.
				}
				if (ldtDateRef!=null && ldtDateRefEnd!=null){        
					// si la periodicidad es semanal, recalculamos ambas fechas...
					if (pInfoManage.getCodPeriodicity()==Long.valueOf(CenBdiShared.getBdiPeriodicityWeekBdm()).longValue()){
						// For weekly periodicity, the start is moved by getDayFromDate with
						// Calendar.SATURDAY and direction -1, and the end with direction 1.
						ldtDateRef= new java.sql.Date(CenBdiDateFunctionsHelper.getDayFromDate(new Date(ldtDateRef.getTime()),Calendar.SATURDAY,-1).getTime());
						ldtDateRefEnd= new java.sql.Date(CenBdiDateFunctionsHelper.getDayFromDate(new Date(ldtDateRefEnd.getTime()),Calendar.SATURDAY,1).getTime());
					}
					// The start moves back one period and the end moves forward one period, so the
					// range covers the neighbouring periods on both sides.
					ldtDateRef= new java.sql.Date(CenBdiPeriodicitiesManagement.getPreviousPeriodDate(conn,ldtDateRef,pInfoManage.getCodPeriodicity()).getTime());
					ldtDateRefEnd= new java.sql.Date(CenBdiPeriodicitiesManagement.addPeriodDate(conn,ldtDateRefEnd,pInfoManage.getCodPeriodicity()).getTime());
					// The returned from and to dates are the widened bounds, not the ones the
					// request sent.
					allPossibleDates= CenBdiDateFunctionsHelper.getDateRangeFromBdi(conn, ldtDateRef, ldtDateRefEnd, loIdInfoManage, errorBundle);
					if (allPossibleDates!=null && !allPossibleDates.isEmpty()){
		    			fechaInforme= new ICenBdiGenericCalculateDatesResult.FechaInforme();
		    			listaFecha= new ICenBdiGenericCalculateDatesResult.FechaInforme.ListaFechas();
		    			for(int i=0;i<allPossibleDates.size();i++){
		    				rValor=new ICenBdiGenericCalculateDatesResult.FechaInforme.ListaFechas.Valores();
		    				rValor.setFechaValor(allPossibleDates.get(i));
		    				listaFecha.addValores(rValor);
		    			}
						fechaInforme.setListaFechas(listaFecha);
						fechaInforme.setFechaDesde(ldtDateRef);
						fechaInforme.setFechaHasta(ldtDateRefEnd);
						result.setFechaInforme(fechaInforme);
					}
        		}
				
			}
			
			return result;
		} catch (InvalidRequest e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException( e, errorBundle );
		} catch (InvalidResult e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException( e, errorBundle );
		} catch (SQLException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException( e, errorBundle );
		}
	}	
	
}
