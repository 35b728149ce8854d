package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcCompras;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcConsumos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcExists;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptPresupuestos;
import com.cydenex.ocen.combustibles.servlets.budgets.BudgetChangeStateRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.budgets.IBudgetChangeStateRequest;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbGpBudgetChangeStateService implements Service {

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Manages the request message, connecting to the data base
     * and generating the response for the request message.
     *
     * @param		request		
     *		request message
     * @return		result messages		result messages
     *		
     *              
     * @exception	Exception	
     */
    public Result execute(Request request) throws BusinessRuleException, Exception {
    	Result			rs 				= null;
    	Pool 		 	dbPool 			= null;
		Connection 	 	conn 			= null;    	
        
        _log.trace ("INIT CenCmbGpBudgetStateService");
        
        String language = request.getLanguage().getLanguageCode();
		String country = request.getCountry().getCountryCode();
		
		// The bundle is loaded before the connection and the try block, so the SQLException
		// handler always has it available.
		this._errorBundle = ResourceBundle.getBundle (
							"com.cydenex.ocen.util.bundle.CenComResourceBundle",
							new Locale (language, country));
		
	    dbPool = Pool.getInstance();
		// The connection is taken outside the try block, so it is released in the finally block
		// only after it was obtained.
		conn = dbPool.getConnection("dbcencom", this.getClass().getName());
		
        try {
        	
        	/**Forzamos el autocommit a false para que se realicen las operaciones en bloque*/
  	      	conn.setAutoCommit(false);
  	      	// All reads and the single budget update inside changeState share this one transaction
  	      	// and are committed together.
  	      	rs = changeState(request, conn);
  	      	//Realizamos un commit de las operaciones
  	      	conn.commit();
  	      	  
        } catch (SQLException e) {
        	
        	_log.error(e.getMessage());
        	// Only SQLException is translated here; the BusinessRuleExceptions raised by
        	// changeState reach the caller unchanged.
        	throw CenCmbExceptions.getBusinessRuleException(e, this._errorBundle);
        	
		} finally {
			if (conn != null) {
				// Realizamos un rollback de las operaciones del bloque
				this.rollback(conn);  	        
				//Cerrramos las conexiones
				dbPool.freeConnection("dbcencom", this.getClass().getName(), 
														conn);
				conn = null;				
			}        
		}        
        _log.trace ("END CenCmbGpBudgetStateService");
        return rs ;
    }
       
    /**
     * Validates the requested budget and changes its state to validated.
     *
     * @param		request 
     * 			input request 
     * @param		conn		
     *       		database connection
     * @return		rs				class with the servlet output parameters	
     * @exception	InvalidResult
     * @exception	MissingMandatoryFieldException
     * @exception	InvalidValueFormatException
     * @exception	InvalidRequest
     * @exception	SQLException
     *              
     */
    private Result changeState(Request request, Connection conn) throws InvalidResult, 
    																  MissingMandatoryFieldException, 
    																  InvalidValueFormatException, 
    																  InvalidRequest, 
    																  SQLException,
    																  GcgcCorruptedRegisterException,
    																  BusinessRuleException {
		Result			rs 				= null;
    	CencmbPptPresupuestos presup = null;
    	long lIdPresupuesto = 0;
    	long lOptimistLock = 0;
    	String strWhere = "";
    	Date DFecha = null;    	

    	_log.trace ("INIT budgetManagement");

    	IBudgetChangeStateRequest rq = (BudgetChangeStateRequestDOMImpl) request;
    	//Comprobamos campos obligatorios;
    	rq.validateMandatoryFields();
    	
    	lIdPresupuesto = rq.getIdPresupuesto();
    	lOptimistLock = rq.getOptimistLock();    	    	    	
    	// The search is by primary id, and only the first row returned is used.
    	strWhere = "ID_PRESUPUESTO = " + lIdPresupuesto;
    	//Buscamos el presupuesto a tratar
    	
    	_log.trace("Busqueda del presupuesto a Validar: " + strWhere);
    	presup = (CencmbPptPresupuestos) CencmbPptPresupuestos.search(conn, strWhere, "").get(0);
    	_log.trace("Presupuesto encontrado.");
    	
    	// Comprobamos si los estados de calculo de consumos, existencias y tipos de cambio del 
    	//presupuesto estan correctos
    	if (!validateCompleteInformationForBudget(presup, conn)) {
    		//No posee los calculos
    		throw new BusinessRuleException(CenCmbError.getString(this._errorBundle, "cannotValidateIncompleteBudget"), 1);
    	} else {
    		//Proceso de cambio de estado
    		//Primero hay que comprobar si exista otro   presupuesto validado en un mismo periodo para el mismo tipo
    		if (validateBudgetStateForPeriod(presup, conn)) {
    			//Modificamos el presupuesto para dejarlo en estado Validado
    			presup.setCodEstado(CenCmbShared.getGlobalCteString(conn, "CMB_GP_budget_status_validated", this._errorBundle));
    			// The lock value is taken from the request, not from the row that was just read.
    			presup.setOptimistLock(lOptimistLock);
    			//Modificamos el presupuesto
    			presup.update(conn);
    			// On success the result is empty; the new state is what matters.
    			rs = new ResultDOMImpl();
    		} else {
    			//Ya existe un presupuesto validado en ese mismo periodo para el mismo tipo
    			throw new BusinessRuleException(CenCmbError.getString(this._errorBundle, "alreadyExistsValidatedBudgetForPeriod"), 1);
    		}
    	}
    	
    	return rs;
    }

    /**
     * This method is for validate the complete state of the budget we want to validate.
     * @param 	presup 
     * @param 	conn
     * @return	boolean
     */
    private boolean validateCompleteInformationForBudget(CencmbPptPresupuestos presup, 
    													 Connection conn) throws SQLException {
    	boolean booCompleted = true;
    	long lIdPresupuesto = 0;
    	String strWhere = "";
    	List listTotalRows = null;
    	
    	// All three completeness flags must be true, and the table checks below run only if they
    	// are.
    	if (!presup.getCompletoConsumos() || !presup.getCompletoExistencias() || !presup.getCompletoTiposCambio()) {
    		//Aun no estan completos los consumos, las existencias o los tipos de cambio
    		booCompleted = false;
    	}
    	
    	
    	lIdPresupuesto = presup.getIdPresupuesto();
    	
    	strWhere = "ID_PRESUPUESTO = " + lIdPresupuesto;
    	_log.trace("Validación de presupuesto calculado: " + strWhere);
    	
    	//Comprobamos los flags
    	if (booCompleted) {
    		listTotalRows = CencmbPptCalcExists.search(conn, strWhere, "");
    		if (listTotalRows.size() == 0) {
    			//No se han realizado todos los tipos de calculos correctamente
    			booCompleted = false;
    		}
    	}
    	
    	if (booCompleted) {
    		listTotalRows = CencmbPptCalcConsumos.search(conn, strWhere, "");
    		if (listTotalRows.size() == 0) {
    			//No se han realizado todos los tipos de calculos correctamente
    			booCompleted = false;
    		}
    	}
    	
    	if (booCompleted) {
    		listTotalRows = CencmbPptCalcCompras.search(conn, strWhere, "");
    		if (listTotalRows.size() == 0) {
    			//No se han realizado todos los tipos de calculos correctamente
    			booCompleted = false;
    		}
    	}
    	return booCompleted;
    }
    /**
     * Method for validate if already exists another validated budgets in the same date for the same type. 
     * @param 	presup 
     * @param 	conn
     * @return	boolean
     */    
    public boolean validateBudgetStateForPeriod(CencmbPptPresupuestos presup, 
    				 							Connection conn) throws SQLException, 
    				 															BusinessRuleException {
    	boolean booReturn = true;
    	//Aqui llegamos con un presupuesto a validar
    	
    	List LBudgets = null;
    	
    	String strWhere = "";
    	Calendar CalDate = null;
    	int iYear = 0;
    	int iMonth = 0;
    	
    	CalDate = Calendar.getInstance();
    	//Establecemos la fecha del presupuesto
    	CalDate.setTime(presup.getFechaPresup());
    	iYear = CalDate.get(Calendar.YEAR);
    	// Calendar.MONTH is zero-based and SQL 'MM' runs from 1 to 12. A budget dated in March
    	// gives Calendar.MONTH 2, so iMonth is 3.
    	iMonth = CalDate.get(Calendar.MONTH)+1;
    	//Montamos el where, en estado validado, del mismo tipo, en el mismo año y
    	//solo si es de estimacion o incurrido se comprueba el mes tambien
    	strWhere = "COD_PRESUPUESTO <> '" + presup.getCodPresupuesto() + "' " + 
    	" AND COD_ESTADO = '" + CenCmbShared.getGlobalCteString(conn, "CMB_GP_budget_status_validated", this._errorBundle) + "' " +     	
    	" AND COD_TIPO_PRESUP = '" + presup.getCodTipoPresup() + "' ";
    	// The year is always compared. Year and month are taken from the JVM's default Calendar,
    	// while the database compares FECHA_PRESUP as it is stored.
    	strWhere += " AND to_number(TO_CHAR(FECHA_PRESUP,'yyyy')) = " + iYear;
 		_log.trace("Este es el where 1: " + strWhere);
 		
 		// Only best-close-estimation and incurrido budgets are limited to one per month; every
 		// other type is limited to one validated budget per year.
 		if (presup.getCodTipoPresup().equals(
 				CenCmbShared.getGlobalCteString(conn, "CMB_GP_budget_type_best_close_stimation", this._errorBundle)) ||
 				presup.getCodTipoPresup().equals(CenCmbShared.getGlobalCteString(conn, "CMB_GP_budget_type_incurrido", this._errorBundle))) {
    		// si el tipo es de estimacion o incurrido, se comprueba el mes tambien
    		strWhere += " AND to_number(TO_CHAR(FECHA_PRESUP,'MM')) = " + iMonth;
    	}
    	_log.trace ("Este es el where: " + strWhere);
    	LBudgets = CencmbPptPresupuestos.search(conn, strWhere, "");
    	// Any single match blocks validation, no matter how many other budgets qualify.
    	if (LBudgets.size() > 0) {
    		//Existe otro teorico ya validado en el mismo periodo para el mismo tipo
    		booReturn = false;//No se permitira la validación    		
        }
    	_log.trace("Ha realizado la búsqueda. ");
    
    	return booReturn;
    }
   /**
    * This method is for make the rollback in one transaction.
    * 
    * @param 	conn	Connection to the persistency entity
    */
   private void rollback(Connection conn) {
       	
	   _log.trace("Rollback");
	   // A rollback failure is only logged, so the caller can still free the connection
	   // afterwards.
	   try {
			conn.rollback();
	    } catch (SQLException e) {
	    	_log.error(e.getMessage());
	    }   
	   
   }

    //-----------------------------------------------------------------------
    // member fields.
    //-----------------------------------------------------------------------

    /**
     * Log to informs abot all events in the system.
     */
    private Log _log=Log.getInstance();
    /**
     * Resource bundle.
     */
    ResourceBundle _errorBundle=null;

}
