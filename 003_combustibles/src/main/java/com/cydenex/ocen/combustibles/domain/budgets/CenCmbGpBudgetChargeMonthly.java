/*
 * Stores one month of a calculated budget as a purchase, stock or consumption row, and builds the
 * codes that identify new budgets. Each insert method creates a new persistence record and gives
 * it an identifier. It links the record to its parent calculation id, dates it on the first day of
 * the given month and writes it through the caller's connection, so commit and rollback stay with
 * the caller. The code generator joins the budget type, the year of the budget date and a
 * zero-padded database sequence value.
 */
package com.cydenex.ocen.combustibles.domain.budgets;

import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcComprasDat;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcConsumosDat;
import com.cydenex.ocen.combustibles.persistence.budgets.CencmbPptCalcExistsDat;
import com.cydenex.ocen.combustibles.servlets.budgets.IBudgetChargeInRequest;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.ResourceBundle;

public class CenCmbGpBudgetChargeMonthly{
		
	/**
     * Method which analyses an object and creates a string containing all of the objects contents
     */
    public String toString(){
        
        return ObjectAnalyzer.toString(this, false, true);
        
    }
	
	
	/**
     * Insercion de las compras mensuales
     */
    public static void insertBudgetPurchasesMonthly(Double quanti, Double value, Connection conn, int iMonth, int iYear, 
    												long idCalcCompras, long lUserId, ResourceBundle errorBundle) 
    									  throws SQLException, BusinessRuleException
    {

    	CencmbPptCalcComprasDat objPurchaseDat = null;
    	Calendar calendar = null;
        
        //Obtiene el calendario	
		objPurchaseDat = new CencmbPptCalcComprasDat();
		// The identifier is taken through the caller's connection before any field is set. Each
		// call therefore adds a new row, so calling twice for the same month and calculation
		// stores two rows.
		objPurchaseDat.newId(conn);
		objPurchaseDat.setIdCalcCompras(idCalcCompras);
		calendar = Calendar.getInstance();
		// iMonth is zero-based, so 0 gives January and 11 gives December. The lenient Calendar
		// turns 12 into January of iYear + 1. Only year, month and day are set, so the hour,
		// minutes and seconds of the current moment stay in the stored date.
		calendar.set(iYear,iMonth,1);//el mes 0 de la fecha es 1
		objPurchaseDat.setFecha(new Date(calendar.getTime().getTime()));
		objPurchaseDat.setCantidad(quanti);
		objPurchaseDat.setValor(value);
		// Purchase rows always carry a dollar value of zero. Their purchase type is read from a
		// global constant, which is the only use of errorBundle in this method.
		objPurchaseDat.setValorDolar(0.0);
		objPurchaseDat.setTipoCompra(CenCmbShared.getGlobalCteString(conn,"CMB_GP_tipo_compra_necesaria",errorBundle));
		objPurchaseDat.setNUsuario(lUserId);
		// Every newly inserted row starts with an optimistic lock value of 1.
		objPurchaseDat.setOptimistLock(1);
		objPurchaseDat.insert(conn);		
												    	
    }
    
    /**
     * Insercion de las existencias mensuales
     */
    public static void insertBudgetStocksMonthly(Double quanti, Double value, Connection conn, int iMonth, int iYear, 
    												long idCalcExist, long lUserId) 
    									  throws SQLException, BusinessRuleException
    {

    	CencmbPptCalcExistsDat objStockDat = null;
    	Calendar calendar = null;
        
        //Obtiene el calendario	
		objStockDat = new CencmbPptCalcExistsDat();
		objStockDat.newId(conn);
		objStockDat.setIdCalcExists(idCalcExist);
		calendar = Calendar.getInstance();
		// Follows the same month rule as purchases: iMonth counts from 0, and the day is fixed at
		// 1.
		calendar.set(iYear,iMonth,1);//el mes 0 de la fecha es 1
		objStockDat.setFecha(new Date(calendar.getTime().getTime()));
		objStockDat.setCantidad(quanti);
		objStockDat.setValor(value);
		objStockDat.setNUsuario(lUserId);
		objStockDat.setOptimistLock(1);
		objStockDat.insert(conn);		
												    	
    }
    
    /**
     * Insercion de los consumos mensuales
     */
    public static void insertBudgetConsumptionsMonthly(Double quanti, Double value, Connection conn, int iMonth, int iYear, 
    												   long idCalcConsumos, long lUserId) 
    									  			   throws SQLException, BusinessRuleException
    {

    	CencmbPptCalcConsumosDat objConsumptionDat = null;
    	Calendar calendar = null;
        
        //Obtiene el calendario	
		objConsumptionDat = new CencmbPptCalcConsumosDat();
		objConsumptionDat.newId(conn);
		objConsumptionDat.setIdCalcConsumos(idCalcConsumos);
		calendar = Calendar.getInstance();
		calendar.set(iYear,iMonth,1);//el mes 0 de la fecha es 1
		objConsumptionDat.setFecha(new Date(calendar.getTime().getTime()));
		objConsumptionDat.setCantidad(quanti);
		objConsumptionDat.setValor(value);							
		objConsumptionDat.setNUsuario(lUserId);
		objConsumptionDat.setOptimistLock(1);
		objConsumptionDat.insert(conn);		
												    	
    }
    
	/**
     * Genera un nuevo codigo de presupuesto
     */
    public static String generateNewBudgetCode(IBudgetChargeInRequest.Data data) throws InvalidRequest, SQLException
    {
        String strYear = "";
        String strType = "";
        String strNewCode = "";
        String strSecuencial = "";
        long lon_newSequence = 0; 
        DecimalFormat dcfFormatter = null;
        Calendar calDate = null;
        Pool dbPool = null; 
        
        //Fecha asociada al presupuesto
        calDate = Calendar.getInstance();
        calDate.setTime(data.getBudgetDate());
        // Only the year of the budget date goes into the code; its month and day are ignored.
        strYear = String.valueOf(calDate.get(Calendar.YEAR));
                       
        //Tipo de presupuesto
        strType = data.getBudgetType();
                      
        //Secuencia
		dbPool = Pool.getInstance();
        // Each call uses up one value of the sequence, and that value is gone even if the code is
        // never saved.
        lon_newSequence = dbPool.getSequence("CENCMB_SEQ_PPT_PRESUP_CODIGO");
        dcfFormatter = new DecimalFormat("00000"); 
        strSecuencial += dcfFormatter.format(lon_newSequence).toString();
        
        //Codigo del presupuesto
        strNewCode = strType+"-"+strYear+"-"+strSecuencial;
        
        return strNewCode;         
    }

}
