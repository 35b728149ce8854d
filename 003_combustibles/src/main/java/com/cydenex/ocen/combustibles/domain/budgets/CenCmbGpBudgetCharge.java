package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcCompras;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcConsumos;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcExists;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptPresupuestos;
import com.cydenex.ocen.combustibles.servlets.budgets.BudgetChargeInRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.budgets.BudgetChargeOutResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.budgets.IBudgetChargeInRequest;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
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
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Service that charges a new budget with its purchases, consumptions and stocks
 */

public class CenCmbGpBudgetCharge implements Service {
	/**
	 * @see Object#toString
	 */
	public String toString() {

		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Charges the budget requested.
	 * @param request Request to be processed
	 * @return Result with the identifier of the new budget
	 * @exception BusinessRuleException Business rule exception
	 */
	public Result execute(Request request) throws BusinessRuleException, InvalidRequest{
		Result rs = null;	
		Pool dbPool = null;
		Connection conn = null;		
		
		_log.trace("INIT CenCmbGpBudgetCharge");
		
		//Obtains the environment parameters
		String language = request.getLanguage().getLanguageCode();
		// Language and country select the locale of the error bundle used for every converted
		// exception.
		String country = request.getCountry().getCountryCode();
		// The user id and error bundle are kept in fields because the insert helpers read them.
		// Each call overwrites them, so the instance holds the state of the request being
		// processed.
		_lUserId = request.getUser().getId();  
		//Loads the error messages bundle
		_errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language,country));	
		//Obtains a connection with the database
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection("dbcencom", this.getClass().getName());		
		
		try{
			// Auto-commit is off so that the budget, its calculation rows and their monthly rows
			// form one transaction, committed only after every insert has succeeded.
			conn.setAutoCommit(false);

			//Charges the budget
			rs = budgetCharge(request, conn);

			// Commit the transaction
			conn.commit();
		}catch(SQLException e){
			// Each checked exception is logged and rethrown as a BusinessRuleException built with
			// the localized bundle. A BusinessRuleException raised inside budgetCharge is not
			// caught here and propagates as is.
			_log.error(e.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(e, _errorBundle);
		}catch(MissingMandatoryFieldException e){
			_log.error(e.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(e, _errorBundle);
		}catch(InvalidValueFormatException e){
			_log.error(e.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(e, _errorBundle);
		}catch(InvalidRequest e){
			_log.error(e.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(e, _errorBundle);
		}catch(InvalidResult e) {
			_log.error(e.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(e, _errorBundle);
		}catch(GcgcCorruptedRegisterException e) {
			_log.error(e.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(e, _errorBundle);
		}finally{
			// Runs on every exit. After a successful commit the rollback has nothing pending and
			// the committed rows stay. On any exception it discards every row inserted by this
			// call, including a BusinessRuleException or unchecked exception that passes through
			// unwrapped. So a budget is stored with all its rows or not at all.
			if (conn != null) {
				rollback(conn);               

				dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
				try { 
					conn.close();
					conn = null;
				} catch (SQLException e) {
					_log.error(e.getMessage());
				}
			}			
		}

		_log.trace("END CenCmbGpBudgetCharge");
		return rs;
	}
	
	/**
	 * Generation and insertion of a new budget in the database
	 * @param request Request containing the information to include the budget
	 * @param connection Connection with the database
	 * @return Result returned with the operation
	 * @exception InvalidResult Result with incorrect format
	 * @exception InvalidValueFormatException Incorrect format of one of the recovered values
	 * @exception MissingMandatoryFieldException A mandatory field has not been included
	 * @exception InvalidRequest Request which does not meet the correct format
	 * @exception SQLException Error when you make a SQL statement
	 * @exception GcgcCorruptedRegisterException Corrupted register for optimist lock
	 * @exception BusinessRuleException Business rule exception
	 */
	private Result budgetCharge(Request request, Connection connection) throws 
		InvalidResult, InvalidValueFormatException, MissingMandatoryFieldException, InvalidRequest, 
		SQLException, GcgcCorruptedRegisterException, BusinessRuleException {

		IBudgetChargeInRequest.Data generalData = null;
		IBudgetChargeInRequest.Data.PurchasesList purchases = null;
		IBudgetChargeInRequest.Data.ConsumptionsList consumptions = null;
		IBudgetChargeInRequest.Data.StockList stocks	= null;
		
		BudgetChargeOutResultDOMImpl rs = null;
		IBudgetChargeInRequest rq = null;
		CencmbPptPresupuestos budgetGeneralData = null;
		
		//Casts the received request
		rq = (BudgetChargeInRequestDOMImpl) request;
		// The cast above accepts only a BudgetChargeInRequestDOMImpl; any other Request fails with
		// a ClassCastException, which none of the catch blocks in execute handle. Mandatory fields
		// are checked before any value is read or any row written.
		rq.validateMandatoryFields();
		_log.trace("INIT budgetCharge");
		
		//Obtains the values from the request
		
		//Obtains the general information
		generalData = rq.getData();
		//Obtains the information about the purchases
		purchases = rq.getData().getPurchasesList();
		//Obtains the information about the consumptions
		consumptions = rq.getData().getConsumptionsList();
		//Obtains the information about the stocks
		stocks = rq.getData().getStockList();
		
		//Inserts the general information of the new budget
		budgetGeneralData = insertBudgetGeneralData(generalData, connection);        		
		//Inserts the information about the budget purchases 
		insertBudgetPurchases(purchases, connection, budgetGeneralData);
		//Inserts the information about the budget consumptions 
		insertBudgetConsumptions(consumptions, connection, budgetGeneralData);
		//Inserts the information about the budget stocks
		insertBudgetStocks(stocks, connection, budgetGeneralData);
		
		//Obtains the information to be returned 
		rs = new BudgetChargeOutResultDOMImpl();	
		// The lock returned is the value set in insertBudgetGeneralData, which is always 1 for a
		// newly charged budget.
		rs.setBudgetId(new Long(budgetGeneralData.getIdPresupuesto()));
		rs.setOptimistLock(new Long(budgetGeneralData.getOptimistLock()));

		_log.trace("END budgetCharge");
		return rs;		
	}

	/**
	 * Generation and insertion of the general data for a new budget in the database
	 * @param data Information received in the request for the budget
	 * @param conn Connection with the database
	 * @return Object budget for the included budget
	 * @exception InvalidResult Result with incorrect format
	 * @exception InvalidValueFormatException Incorrect format of one of the recovered values
	 * @exception SQLException Error when you make a SQL statement
	 * @exception InvalidRequest Request which does not meet the correct format
	 */
	private CencmbPptPresupuestos insertBudgetGeneralData(IBudgetChargeInRequest.Data data, Connection conn) throws 
		InvalidResult, InvalidValueFormatException, SQLException, InvalidRequest {
		
		CencmbPptPresupuestos objBudget = null;   
		_log.trace("INIT insertBudgetGeneralData");
		
		objBudget = new CencmbPptPresupuestos();	
		// The id is generated before the insert. The purchase, consumption and stock rows read it,
		// so the general data must be inserted before any of them.
		objBudget.newId(conn);
		objBudget.setCodPresupuesto(CenCmbGpBudgetChargeMonthly.generateNewBudgetCode(data));
		objBudget.setIdCfgPresup(data.getIdCfgPresup());
		objBudget.setCodTipoPresup(data.getBudgetType());
		// The budget date also fixes the year of every monthly row written by the helpers below.
		objBudget.setFechaPresup(new Date(data.getBudgetDate().getTime()));
		objBudget.setCodEstado(data.getBudgetState());
		// A new budget always starts at version 1 and optimistic lock 1, with observations null
		// and the three completeness flags set.
		objBudget.setVersion(1);
		objBudget.setNullObservaciones();
		objBudget.setCompletoConsumos(true);
		objBudget.setCompletoExistencias(true);
		objBudget.setCompletoTiposCambio(true);
		objBudget.setNUsuario(_lUserId);		
		objBudget.setOptimistLock(1);		
		objBudget.insert(conn);			
		
		_log.trace("INIT insertBudgetGeneralData");	
		return objBudget;
	  }
	
	/**
	 * Generation and insertion of the information about purchases for a new budget in the database
	 * @param purchases List of the purchases obtained from the request
	 * @param conn Connection with the database
	 * @param budget Budget for which purchases are to be included
	 * @exception BusinessRuleException Business rule exception
	 * @exception InvalidRequest Request which does not meet the correct format
	 * @exception SQLException Error when a SQL statement is made
	 */
	private void insertBudgetPurchases(IBudgetChargeInRequest.Data.PurchasesList purchases, Connection conn,
												  CencmbPptPresupuestos budget) throws SQLException, InvalidRequest, BusinessRuleException { 
												  
		CencmbPptCalcCompras objPurchase = null;  
		IBudgetChargeInRequest.Data.PurchasesList.Purchase quantity = null;
		IBudgetChargeInRequest.Data.PurchasesList.Purchase value    = null;
		
		long lSize = 0;
		long type = -1;
		long subtype = -1;
		long fuel = -1;
		long unitId = -1;		
		long budgetUnit = -1;
		long budgetId = 0;
		
		int iIndex = 0, iYear = 0;
		Calendar calendar = null;
		List listPurchases = null;
		StringBuffer strWhere = new StringBuffer(_STRING_BUFFER_SIZE);
		
		_log.trace("INIT insertBudgetPurchases");
		
		lSize = purchases.getPurchaseCount();
        budgetId = budget.getIdPresupuesto();
        
        //Obtains the year of the budget date
        calendar = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone, so the year is taken in that zone.
        calendar.setTime(budget.getFechaPresup());
        iYear = calendar.get(Calendar.YEAR);
        
        //Is run through all the purchases to include; each purchase takes three rows,
        //the quantity and the value being the second and the third one
		for(int i=0; i< lSize / 3; i++){
			// Each purchase takes three consecutive rows. The first row of each group is never
			// read, and all keys come from the quantity row only. lSize / 3 is integer division,
			// so trailing rows that do not fill a group are ignored: 8 rows give 2 groups, reading
			// rows 1,2 and 4,5, while rows 6 and 7 are skipped.
			quantity = purchases.getPurchase(iIndex + 1);
			value = purchases.getPurchase(iIndex + 2);
			
			budgetUnit = quantity.getBudgetUnitId();
            type = quantity.getTypeFuel();
            // Reset for each group. -1 means "not given" and later selects a null column instead
            // of a value.
            subtype = -1;
            fuel = -1;
            strWhere.append("ID_PRESUPUESTO = " + String.valueOf(budgetId) + " AND ID_TIPO = " + String.valueOf(type) +
									" AND ID_CFG_UNID_PRESUP = " + String.valueOf(budgetUnit));

			if(quantity.getSubtypeFuel() != null){
				subtype = quantity.getSubtypeFuel();
				strWhere.append(" AND ID_SUBTIPO =  " + String.valueOf(subtype));
			}	
			if(quantity.getFuel() != null){
				fuel = quantity.getFuel();
				strWhere.append(" AND ID_COMBUSTIBLE =  " + String.valueOf(fuel));
			} 
            unitId = quantity.getUnitId();
            // Subtype and fuel enter the filter only when given. A group without them therefore
            // matches any existing row for the same budget, type and unit, whatever its subtype or
            // fuel, and is then skipped. Rows inserted earlier in this call are visible through
            // the same connection. A repeated key in the request is therefore stored once, and the
            // later group is dropped together with its monthly values.
            listPurchases = CencmbPptCalcCompras.search(conn, strWhere.toString(), "");
            
            //Obtains if the correspondent information to the purchase has not been included
            if(listPurchases.size() == 0){
	            
				// Created only when no matching row exists. The id must be assigned and the row
				// inserted before the twelve monthly rows, which reference it through
				// getIdCalcCompras.
				objPurchase = new CencmbPptCalcCompras();
				objPurchase.newId(conn);
				objPurchase.setIdPresupuesto(budgetId);
				objPurchase.setIdTipo(type);
				if(subtype == -1){
					objPurchase.setNullIdSubtipo();
				}else{
					objPurchase.setIdSubtipo(subtype);
				}	
				if(fuel == -1){
					objPurchase.setNullIdCombustible();
				}else{
					objPurchase.setIdCombustible(fuel);
				}	
				objPurchase.setIdCfgUnidPresup(budgetUnit);
				objPurchase.setIdUnidad(unitId);
				objPurchase.setNUsuario(_lUserId);
				objPurchase.setOptimistLock(1);
				objPurchase.insert(conn);
				
				//Inserts the purchase information for the budget by month 
				CenCmbGpBudgetChargeMonthly.insertBudgetPurchasesMonthly(quantity.getMes1(),value.getMes1(),conn,0,iYear,objPurchase.getIdCalcCompras(),_lUserId,_errorBundle);
				// Months are passed as 0 to 11 alongside getMes1 to getMes12, all in the year of
				// the budget date. The quantity row and the value row supply the pair stored for
				// each month.
				CenCmbGpBudgetChargeMonthly.insertBudgetPurchasesMonthly(quantity.getMes2(),value.getMes2(),conn,1,iYear,objPurchase.getIdCalcCompras(),_lUserId,_errorBundle);
				CenCmbGpBudgetChargeMonthly.insertBudgetPurchasesMonthly(quantity.getMes3(),value.getMes3(),conn,2,iYear,objPurchase.getIdCalcCompras(),_lUserId,_errorBundle);
				CenCmbGpBudgetChargeMonthly.insertBudgetPurchasesMonthly(quantity.getMes4(),value.getMes4(),conn,3,iYear,objPurchase.getIdCalcCompras(),_lUserId,_errorBundle);
				CenCmbGpBudgetChargeMonthly.insertBudgetPurchasesMonthly(quantity.getMes5(),value.getMes5(),conn,4,iYear,objPurchase.getIdCalcCompras(),_lUserId,_errorBundle);
				CenCmbGpBudgetChargeMonthly.insertBudgetPurchasesMonthly(quantity.getMes6(),value.getMes6(),conn,5,iYear,objPurchase.getIdCalcCompras(),_lUserId,_errorBundle);
				CenCmbGpBudgetChargeMonthly.insertBudgetPurchasesMonthly(quantity.getMes7(),value.getMes7(),conn,6,iYear,objPurchase.getIdCalcCompras(),_lUserId,_errorBundle);
				CenCmbGpBudgetChargeMonthly.insertBudgetPurchasesMonthly(quantity.getMes8(),value.getMes8(),conn,7,iYear,objPurchase.getIdCalcCompras(),_lUserId,_errorBundle);
				CenCmbGpBudgetChargeMonthly.insertBudgetPurchasesMonthly(quantity.getMes9(),value.getMes9(),conn,8,iYear,objPurchase.getIdCalcCompras(),_lUserId,_errorBundle);
				CenCmbGpBudgetChargeMonthly.insertBudgetPurchasesMonthly(quantity.getMes10(),value.getMes10(),conn,9,iYear,objPurchase.getIdCalcCompras(),_lUserId,_errorBundle);
				CenCmbGpBudgetChargeMonthly.insertBudgetPurchasesMonthly(quantity.getMes11(),value.getMes11(),conn,10,iYear,objPurchase.getIdCalcCompras(),_lUserId,_errorBundle);
				CenCmbGpBudgetChargeMonthly.insertBudgetPurchasesMonthly(quantity.getMes12(),value.getMes12(),conn,11,iYear,objPurchase.getIdCalcCompras(),_lUserId,_errorBundle);
			}
			// Moves to the next group and empties the filter. The buffer is reused and appended to
			// on every iteration, so it must be cleared here.
			iIndex = iIndex + 3;
			strWhere.delete(0, strWhere.length());
		}
		
		_log.trace("INIT insertBudgetPurchases");	
	}
	
	/**
	 * Generation and insertion of the information about consumptions for a new budget in the database
	 * @param consumptions List of consumptions obtained from the request
	 * @param conn Connection with the database
	 * @param budget Budget for which consumptions are to be included
	 * @exception BusinessRuleException Business rule exception
	 * @exception InvalidRequest Request which does not meet the correct format
	 * @exception SQLException Error when a SQL statement is made
	 */
	private void insertBudgetConsumptions(IBudgetChargeInRequest.Data.ConsumptionsList consumptions, Connection conn,
													 CencmbPptPresupuestos budget) throws SQLException, InvalidRequest, BusinessRuleException { 
														 
		CencmbPptCalcConsumos objConsum = null;  
		IBudgetChargeInRequest.Data.ConsumptionsList.Consumption quantity = null;
		IBudgetChargeInRequest.Data.ConsumptionsList.Consumption value    = null;
		
		long lSize = 0;
		long type = -1;
		long subtype = -1;
		long fuel = -1;
		long unitId = -1;		
		long budgetUnit = -1;
		long budgetId = 0;
		long lcentralId = -1;
		
		int iIndex = 0, iYear = 0;
		Calendar calendar = null;
		List listConsumptions = null;
		StringBuffer strWhere = new StringBuffer(_STRING_BUFFER_SIZE);
		
		_log.trace("INIT insertBudgetConsumptions");
		
		lSize = consumptions.getConsumptionCount();
        budgetId = budget.getIdPresupuesto();
        
        //Obtains the year of the budget date
        calendar = Calendar.getInstance();
        calendar.setTime(budget.getFechaPresup());
        iYear = calendar.get(Calendar.YEAR);
        
        //Runs through all of the consumptions to be included 
		for(int i=0; i< lSize / 2; i++){
			// Consumptions come in pairs, quantity then value, with no skipped row. An odd count
			// drops the last row: 5 rows give 2 pairs, reading rows 0,1 and 2,3. The central id,
			// like the other keys, is read from the quantity row only.
			quantity = consumptions.getConsumption(iIndex);
			value = consumptions.getConsumption(iIndex + 1);
			budgetUnit = quantity.getBudgetUnitId();
			lcentralId = quantity.getCentralId();
            type = quantity.getTypeFuel();
            subtype = -1;
            fuel = -1;
            strWhere.append("ID_PRESUPUESTO = " + String.valueOf(budgetId) + " AND ID_TIPO = " + String.valueOf(type) +
									" AND ID_CFG_UNID_PRESUP = " + String.valueOf(budgetUnit));

			if(quantity.getSubtypeFuel() != null){
				subtype = quantity.getSubtypeFuel();
				strWhere.append(" AND ID_SUBTIPO =  " + String.valueOf(subtype));
			}	
			if(quantity.getFuel() != null){
				fuel = quantity.getFuel();
				strWhere.append(" AND ID_COMBUSTIBLE =  " + String.valueOf(fuel));
			}
            unitId = quantity.getUnitId();
            // The central id is not part of the filter. Two groups that differ only in central
            // count as the same key, and only the first one is stored.
            listConsumptions = CencmbPptCalcConsumos.search(conn, strWhere.toString(), "");
            
            //Obtains if the information about the consumption was not included
            if (listConsumptions.size() == 0){
				objConsum = new CencmbPptCalcConsumos();
				objConsum.newId(conn);
				objConsum.setIdPresupuesto(budgetId);
				objConsum.setIdTipo(type);
				if(subtype == -1){
					objConsum.setNullIdSubtipo();
				}else{
					objConsum.setIdSubtipo(subtype);
				}	
				if(fuel == -1){
					objConsum.setNullIdCombustible();
				}else{
					objConsum.setIdCombustible(fuel);
				}	
				objConsum.setIdCfgUnidPresup(budgetUnit);
				objConsum.setIdCentral(lcentralId);
				objConsum.setIdUnidad(unitId);
				objConsum.setNUsuario(_lUserId);
				objConsum.setOptimistLock(1);
				objConsum.insert(conn);
				
				//Insert the consumption information for the budget by month 
				CenCmbGpBudgetChargeMonthly.insertBudgetConsumptionsMonthly(quantity.getMes1(),value.getMes1(),conn,0,iYear,objConsum.getIdCalcConsumos(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetConsumptionsMonthly(quantity.getMes2(),value.getMes2(),conn,1,iYear,objConsum.getIdCalcConsumos(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetConsumptionsMonthly(quantity.getMes3(),value.getMes3(),conn,2,iYear,objConsum.getIdCalcConsumos(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetConsumptionsMonthly(quantity.getMes4(),value.getMes4(),conn,3,iYear,objConsum.getIdCalcConsumos(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetConsumptionsMonthly(quantity.getMes5(),value.getMes5(),conn,4,iYear,objConsum.getIdCalcConsumos(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetConsumptionsMonthly(quantity.getMes6(),value.getMes6(),conn,5,iYear,objConsum.getIdCalcConsumos(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetConsumptionsMonthly(quantity.getMes7(),value.getMes7(),conn,6,iYear,objConsum.getIdCalcConsumos(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetConsumptionsMonthly(quantity.getMes8(),value.getMes8(),conn,7,iYear,objConsum.getIdCalcConsumos(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetConsumptionsMonthly(quantity.getMes9(),value.getMes9(),conn,8,iYear,objConsum.getIdCalcConsumos(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetConsumptionsMonthly(quantity.getMes10(),value.getMes10(),conn,9,iYear,objConsum.getIdCalcConsumos(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetConsumptionsMonthly(quantity.getMes11(),value.getMes11(),conn,10,iYear,objConsum.getIdCalcConsumos(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetConsumptionsMonthly(quantity.getMes12(),value.getMes12(),conn,11,iYear,objConsum.getIdCalcConsumos(),_lUserId);
			}
			iIndex = iIndex + 2;
			strWhere.delete(0, strWhere.length());
		}

		_log.trace("INIT insertBudgetConsumptions");													 	
	}
	
	 /**
	  * Generation and insertion of the information about stocks for a new budget in the database
	  * @param stocks List of stocks obtained from the request
	  * @param conn Connection with the database
	  * @param budget Budget for which stocks are to be included
	  * @exception BusinessRuleException Business rule exception
	  * @exception InvalidRequest Request which does not meet the correct format
	  * @exception SQLException Error when a SQL statement is made
	  */
	  private void insertBudgetStocks(IBudgetChargeInRequest.Data.StockList stocks, Connection conn,
												  CencmbPptPresupuestos budget) throws SQLException, InvalidRequest, BusinessRuleException { 
												  
		CencmbPptCalcExists objStock = null; 
		IBudgetChargeInRequest.Data.StockList.Stock quantity = null;
		IBudgetChargeInRequest.Data.StockList.Stock value    = null;
		
		long lSize = 0;
		long type = -1;
		long subtype = -1;
		long fuel = -1;
		long unitId = -1;		
		long budgetUnit = -1;
		long budgetId = 0;
		
		int iIndex = 0, iYear = 0;
		Calendar calendar = null;
		List listStocks = null;
		StringBuffer strWhere = new StringBuffer(_STRING_BUFFER_SIZE);
		
		_log.trace("INIT insertBudgetConsumptions");
		
		lSize = stocks.getStockCount();
        budgetId = budget.getIdPresupuesto();
        
        //Obtains the year of the budget date
         calendar = Calendar.getInstance();
        calendar.setTime(budget.getFechaPresup());
        iYear = calendar.get(Calendar.YEAR);
        
		//Runs through all of the stocks to be included 
		for(int i=0; i< lSize / 2; i++){
			// Stocks use the same pairing as consumptions. The filter below follows the same
			// matching rule as purchases, so a missing subtype or fuel widens the match.
			quantity = stocks.getStock(iIndex);
			value = stocks.getStock(iIndex + 1);			
			budgetUnit = quantity.getBudgetUnitId();
            type = quantity.getTypeFuel();
            subtype = -1;
            fuel = -1;
            strWhere.append("ID_PRESUPUESTO = " + String.valueOf(budgetId) + " AND ID_TIPO = " + String.valueOf(type) +
									" AND ID_CFG_UNID_PRESUP = " + String.valueOf(budgetUnit));

			if(quantity.getSubtypeFuel() != null){
				subtype = quantity.getSubtypeFuel();
				strWhere.append(" AND ID_SUBTIPO =  " + String.valueOf(subtype));
			}	
			if(quantity.getFuel() != null){
				fuel = quantity.getFuel();
				strWhere.append(" AND ID_COMBUSTIBLE =  " + String.valueOf(fuel));
			} 
            unitId = quantity.getUnitId();
            listStocks = CencmbPptCalcExists.search(conn, strWhere.toString(), "");
            
            //Obtains if the information about the stock was not included
            if(listStocks.size() == 0){
				objStock = new CencmbPptCalcExists();
				objStock.newId(conn);
				objStock.setIdPresupuesto(budgetId);
				objStock.setIdTipo(type);
				if(subtype == -1){
					objStock.setNullIdSubtipo();
				}else{
					objStock.setIdSubtipo(subtype);
				}	
				if(fuel == -1){
					objStock.setNullIdCombustible();
				}else{
					objStock.setIdCombustible(fuel);
				}	
				objStock.setIdCfgUnidPresup(budgetUnit);			
				objStock.setIdUnidad(unitId);
				objStock.setNUsuario(_lUserId);
				objStock.setOptimistLock(1);
				objStock.insert(conn);
				
				//Inserts the stock information to the budget by month
				CenCmbGpBudgetChargeMonthly.insertBudgetStocksMonthly(quantity.getMes1(),value.getMes1(),conn,0,iYear,objStock.getIdCalcExists(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetStocksMonthly(quantity.getMes2(),value.getMes2(),conn,1,iYear,objStock.getIdCalcExists(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetStocksMonthly(quantity.getMes3(),value.getMes3(),conn,2,iYear,objStock.getIdCalcExists(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetStocksMonthly(quantity.getMes4(),value.getMes4(),conn,3,iYear,objStock.getIdCalcExists(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetStocksMonthly(quantity.getMes5(),value.getMes5(),conn,4,iYear,objStock.getIdCalcExists(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetStocksMonthly(quantity.getMes6(),value.getMes6(),conn,5,iYear,objStock.getIdCalcExists(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetStocksMonthly(quantity.getMes7(),value.getMes7(),conn,6,iYear,objStock.getIdCalcExists(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetStocksMonthly(quantity.getMes8(),value.getMes8(),conn,7,iYear,objStock.getIdCalcExists(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetStocksMonthly(quantity.getMes9(),value.getMes9(),conn,8,iYear,objStock.getIdCalcExists(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetStocksMonthly(quantity.getMes10(),value.getMes10(),conn,9,iYear,objStock.getIdCalcExists(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetStocksMonthly(quantity.getMes11(),value.getMes11(),conn,10,iYear,objStock.getIdCalcExists(),_lUserId);
				CenCmbGpBudgetChargeMonthly.insertBudgetStocksMonthly(quantity.getMes12(),value.getMes12(),conn,11,iYear,objStock.getIdCalcExists(),_lUserId);
			}
			iIndex = iIndex + 2;
			strWhere.delete(0, strWhere.length());
		}
		
		_log.trace("INIT insertBudgetConsumptions");		
	}
	
	/**
	 * Makes the rollback on the transaction in the connection
	 * @param conn Connection with the database
	 */
	private void rollback(Connection conn) {
		// Failures are logged and swallowed, so the finally block in execute still returns and
		// closes the connection.
		_log.trace("Rollback");
		try{
			conn.rollback();
		}catch (SQLException e) {
			_log.error(e.getMessage());
		}
	}		
	
	private Log _log = Log.getInstance();
	private long _lUserId = 0;	
	private ResourceBundle _errorBundle = null;
	/**
	 * Only the initial capacity of the filter buffer; a longer filter makes the buffer grow.
	 */
	private final static int _STRING_BUFFER_SIZE = 1000;
}
