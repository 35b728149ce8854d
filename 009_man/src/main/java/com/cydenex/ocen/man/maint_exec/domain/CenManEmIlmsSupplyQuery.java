package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtParteTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPrRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Call to quick query system in order to catch the supply movement for an 
 * specific work order.
 */
public class CenManEmIlmsSupplyQuery 
{
	/**
	 * Log reference
	 */
	private static Log 		_log = null;
	
	/**
	 * Database profile
	 */
	private static final String _DB_PROFILE = "dbcenman";
	
	/**
	 * Name of Query System to be called
	 */
	private static final String _METHOD_NAME = 
		"CENMAN_EM_ILMS_ID_OT_SUPPLYQUERY";
	
	/**
	 * Error constant when the input data is missing or a field is empty
	 */
	private static final String _BAD_INPUT_DATA = "ErrorInputData";
	    
	/**
	 * Message key for database access errors
	 */
	private static final String _ACCES_DB = ""; 
									  
	/**
	 * Length input data for IS3
	 */
	private static final long _LENGTH_INPUT_DATA = 18; 
	
	/**
     * Error constant when the work order is not in a valid state
     */
    private static final String _BAD_STATE_OT_INPUT = 
    	"ErrorStateOTInputInterfase3Sga"; 
        
    /**
     * Error constant when ID of work order no exist
     */
    private static final String _NOT_EXIST_OT_INPUT = 
    	"ErrorNotExistOTInputInterfaseSga"; 
    
    /**
     * Error constant when the length input data is not correct
     */
    private static final String _BAD_SIZE_INPUT_DATA = "ErrorSizeInputData"; 
    
    /**
     * Input constant to resource bundle
     */
    private static final int _INPUT = 0;
    
    /**
     * Buissness constant code
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    
    /**
     * Number of characters of the work order number
     */
    private static final int _WORK_ORDER_NUMBER_SIZE = 9;
    
    /**
     * Number of characters of the company code
     */
    private static final int _COMPANY_CODE_SIZE = 2;
    
    /**
     * Number of characters of the warehouse code
     */
    private static final int _WAREHOUSE_CODE_SIZE = 7;
    
    /**
     * Number of characters of the movements secuencial
     */
    private static final int _MOVEMENT_SEQUENTIAL_SIZE = 8;
    
    /**
     * Acount constant string
     */
    private static final String _ACOUNT = 
		"0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
    
    /**
     * Previwed amount size
     */
    private static final int _PREVIEW_AMOUNT_SIZE = 7;
    
    /**
     * Real amount size
     */
    private static final int _REAL_AMOUNT_SIZE = 7;
    
    /**
     * Initial size for the vector
     */
    private static final int _INITIAL_SIZE = 6;
    
    /**
     * Initial size buffer for the data output.
     */
    private static final int _INITIAL_SIZE_BUFFER = 130;
    
    /**
     * Constant name
     */
    private static final String _SUPPLY = "Supply"; 
	
	/**
     * Create string representation of the class.
     * @return String 	String representation of the class.
     */
	public String toString() 
	{
	    return ObjectAnalyzer.toString(this, false, true);
	}
    
	/**
	 * Bussiness method
	 * 
	 * @param  dataInput					Input data information
	 * @return 								Output data information
	 * @throws  SQLException				If there is a problem with the 
	 * 										data base
	 * @throws  CenBusinessRuleException	Data base error
	 */ 
	public static ArrayList interfaseSupplyQuery(String dataInput)
		throws SQLException, CenBusinessRuleException
	{
		List dataReturn = null;
		Connection conn = null;
		String strCompany = null;
		String strOt = null;
		Long lonWorkOrderNumber = null;
		String strWarehouse = null;
		int intOffset = 0;
		long lonWorkOrderId = 0;
		List listOfPreview = null;
		List listOfReal = null;
		List list = null;
			
		_log = Log.getInstance();
		_log.trace("INIT interfase SGA 3");
		_log.trace("TRAZA DE ENTRADA: --" + dataInput + "--");
		
		try
		{			
			// The connection is taken before the input is validated, so every exit path, including
			// a rejected input, has to pass through the finally block that returns it to the pool.
			conn = Pool.getInstance().getConnection
					(_DB_PROFILE, 
					 (new CenManEmIlmsSupplyQuery()).getClass().getName());
			
			// launchException always throws, so the length check below never sees a null input.
			if (dataInput == null)
		    {
				launchException(_BAD_INPUT_DATA);
		    }
			
			// The input is a fixed-width record of company (2) + work order number (9) + warehouse
			// (7) = 18 characters, and each field is trimmed after it is cut.
			if (dataInput.length() != _LENGTH_INPUT_DATA)
		    {
				launchException(_BAD_SIZE_INPUT_DATA);
		    }
			
			// For example, with a 2-character company, a 9-character order number and a
			// 7-character warehouse, the three fields are cut at offsets 0-2, 2-11 and 11-18.
			strCompany = dataInput.substring(intOffset, 
											 intOffset + _COMPANY_CODE_SIZE)
											 .trim();
			
			if (strCompany.equals(""))
		    {
				launchException(_BAD_INPUT_DATA);
		    } 
			
			intOffset += _COMPANY_CODE_SIZE;
			
			strOt = dataInput.substring(intOffset, 
										intOffset + _WORK_ORDER_NUMBER_SIZE)
										.trim();
			
			if (strOt.equals(""))
		    {
				launchException(_BAD_INPUT_DATA);
		    }
			
			// A work order field that is not all digits raises NumberFormatException here; it is
			// not caught by the SQLException handler below.
			lonWorkOrderNumber = new Long (strOt);
			intOffset += _WORK_ORDER_NUMBER_SIZE;
			
			strWarehouse = dataInput.substring(intOffset, 
										       intOffset + _WAREHOUSE_CODE_SIZE)
										       .trim();
			
			if (strWarehouse.equals(""))
		    {
				launchException(_BAD_INPUT_DATA);
		    }	
			
			// The work order id is resolved first because getIdOtFromQS throws when the order does
			// not exist or is in a state outside the accepted list, so no supplies are read in
			// those cases.
			lonWorkOrderId = getIdOtFromQS(strCompany, lonWorkOrderNumber, conn); 
			listOfPreview = findPreviewSupplies(lonWorkOrderId, strWarehouse, conn);
			listOfReal = findRealSupplies(lonWorkOrderId, strWarehouse, conn);
			// Real amounts are folded into the preview entries, so the output holds one record per
			// preview supply.
			list = mergeListsOfSupplies(listOfPreview, listOfReal);
		
			dataReturn = 
				convertOutputDataToOpenlinkFormat(lonWorkOrderNumber, list, conn);
			
		}
		catch(SQLException e)
		{
			treatSQLException(e);
		}
		finally
		{
			// Every path ends with a rollback before the connection is released. The shown code
			// only reads, so this ends any transaction those reads opened.
			rollback(conn);
			
			Pool.getInstance().freeConnection
					(_DB_PROFILE, 
					 (new CenManEmIlmsSupplyQuery()).getClass().getName(), 
					 conn);
		}
		
		_log.trace("END interfase SGA 3");
		
		return (ArrayList) dataReturn;
	}
	
	/**
	 * @param  listPreview				List of preview supplies
	 * @param  listReal					List of real supplies
	 * @return							The merge of the two list
	 * @throws CenBusinessRuleException	Internal error
	 */
	private static List mergeListsOfSupplies(List listPreview, List listReal) 
		throws CenBusinessRuleException
 	{
		long lonNumberOfPreview = 0;
		long lonNumberOfReal = 0;
		SupplyWorkOrder supplyPrev = null;
		SupplyWorkOrder supplyReal = null;
		double douRealAmount = 0;
		double douRealAmountOld = 0; 
		
		// Preview entries are changed in place. Each one gets the sum of the real amounts of every
		// real entry that SupplyWorkOrder.equals reports equal to it. The cost is preview count
		// times real count comparisons.
		lonNumberOfPreview = listPreview.size();
		lonNumberOfReal = listReal.size();
				
		for (int int_i = 0; int_i < lonNumberOfPreview; int_i++)
 		{
 			supplyPrev = (SupplyWorkOrder) listPreview.get(int_i);
 			
 			for (int int_j = 0; int_j < lonNumberOfReal; int_j++)
 			{
 				supplyReal = (SupplyWorkOrder) listReal.get(int_j);
 				
 				// A supply can match several real entries, one per work part. If the preview entry
 				// starts with real amount 0 and two matching entries hold 3 and 2, it ends with 5.
 				if (supplyPrev.equals(supplyReal))
 				{
 					douRealAmount = supplyReal.getRealAmount();
 					douRealAmountOld = supplyPrev.getRealAmount();
 					
 					supplyPrev.setRealAmount(douRealAmountOld + douRealAmount);
 				}
 				
 			}
 		}
		
		// Real supplies with no matching preview entry are dropped, and an empty preview list
		// gives an empty result.
		return listPreview;
	}
 	
 	/**
 	 * @param  lonWorkOrderNumber		Work order number
 	 * @param  list						List of supply work order helper
 	 * @param  conn						Connection
 	 * @return							The data in openlink format
 	 * @throws CenBusinessRuleException	Internal error
 	 * @throws SQLException				Problem with the DB
 	 */
 	private static ArrayList convertOutputDataToOpenlinkFormat 
 							(Long lonWorkOrderNumber, List list, Connection conn)
 		throws CenBusinessRuleException, SQLException
 	{
 		long lonNumberOfElements = 0;
 		SupplyWorkOrder supply = null;
 		// All records are concatenated into one buffer with no separator, so the returned list
 		// always holds exactly one string. An empty supply list gives a single empty string.
 		StringBuffer strTrame = new StringBuffer(_INITIAL_SIZE_BUFFER);
 		List returnedValue = new ArrayList(_INITIAL_SIZE);
 		
 		lonNumberOfElements = list.size();
 		
		for (int int_i = 0; int_i < lonNumberOfElements; int_i++)
		{
			supply = (SupplyWorkOrder) list.get(int_i);
			
			// The work order number is zero-padded to 8 characters. A 9-digit number is not cut,
			// so that record comes out one character longer.
			strTrame.append(numberToFixedString(
					lonWorkOrderNumber.longValue(), _MOVEMENT_SEQUENTIAL_SIZE));
			strTrame.append(_ACOUNT);
			// The supply code is written at whatever length the database returns, so record width
			// depends on it.
			strTrame.append(includeSupplyCode(supply.getSupplyId(), conn));
			strTrame.append(includeAmount
					(supply.getPreviewAmount(), _PREVIEW_AMOUNT_SIZE));
			strTrame.append(includeAmount
					(supply.getRealAmount(), _REAL_AMOUNT_SIZE));
		}
				
		returnedValue.add(strTrame.toString());
		
		return (ArrayList) returnedValue;
 	}
 	
 	/**
 	 * @param  amount					Amount value
 	 * @param  size						Field size
 	 * @return							The amount for the output data
 	 * @throws CenBusinessRuleException	Internal error
 	 */
 	private static String includeAmount(double amount, int size) 
 		throws CenBusinessRuleException
 	{
 		long lonAmount = 0;
 		String strResult = null;
 			
 		// longValue truncates the fraction, so 12.9 becomes 12 and is written as "0000012" for a
 		// field size of 7.
 		lonAmount =  (new Double(amount)).longValue();
		strResult = numberToFixedString(lonAmount, size);
		
		return strResult;
 	}
 	
 	/**
 	 * 
 	 * @param  lonSupplyId				Supply id
 	 * @param  conn						Data base connection
 	 * @return							Supply code
 	 * @throws CenBusinessRuleException	Data base error
 	 * @throws SQLException				Problem with the DB
 	 */
 	private static String includeSupplyCode(long lonSupplyId, Connection conn) 
 		throws CenBusinessRuleException, SQLException
 	{
 		CenmanRepuesto pCenmanRepuesto = null;
 		String strSupplyCode = null;
 			
 		// This reads the database once for each output record.
 		pCenmanRepuesto = CenmanRepuesto.read(conn, lonSupplyId);
 		strSupplyCode = pCenmanRepuesto.getCodRptoAlt();
 		
 		return strSupplyCode;
 	}
 	
 	/**
 	 * @param  lonNumber				Number to be convert 
 	 * @param  intNumCaracts			Lenth of the string output
 	 * @return							The data performed
 	 * @throws CenBusinessRuleException	Data base error
 	 */
 	private static String numberToFixedString(long lonNumber, int intNumCaracts)
 		throws CenBusinessRuleException
 	{
 		String strFixedString = null;
 		long stringLength = 0;
 		
 		// The value is left-padded with '0' up to the requested width and never truncated. For
 		// example, 42 with width 8 gives "00000042", and 123456789 with width 8 stays at 9
 		// characters.
 		strFixedString = "" + lonNumber;
 		stringLength = strFixedString.length();
 								 	
 		for (long int_i = stringLength; int_i < intNumCaracts; int_i++)
 		{
 			strFixedString = '0' + strFixedString;
 		}
 		
 		return strFixedString;
 	}
 		 	
 	/**
 	 * 
 	 * @param  lonWorkOrderId			Work order id
 	 * @param  strWarehouse				Warehouse code
 	 * @param  conn						Data base conection
 	 * @return List of SupplyWorkOrders
 	 * @throws CenBusinessRuleException	Data base error
 	 * @throws SQLException				Problem with the DB 
 	 */
 	private static List findPreviewSupplies
 		(long lonWorkOrderId, String strWarehouse, Connection conn) 
 		throws CenBusinessRuleException, SQLException 
 	{
 		CenmanEmOtPrRepuestos pCenmanEmOtPrRepuestos = null;
 		SupplyWorkOrder supplyWorkOrder = null;
 		List listOfSupplies = null;
 		List returnList = new Vector(_INITIAL_SIZE);
 		long lonNumberOfSupplies = 0;
 		
 		// Single quotes in the warehouse code are doubled so the value stays inside the SQL string
 		// literal. The id is numeric and is concatenated as is.
 		listOfSupplies = CenmanEmOtPrRepuestos.search
 			(conn, 
 			 "id_ot=" + lonWorkOrderId + 
 			 " AND " + "cod_almacen='" + strWarehouse.replace("'", "''") + "'", 
 			 null);
 		
 		lonNumberOfSupplies = listOfSupplies.size();
 		
 		for (int int_i = 0; int_i < lonNumberOfSupplies; int_i++)
 		{
 			pCenmanEmOtPrRepuestos = 
 				(CenmanEmOtPrRepuestos) listOfSupplies.get(int_i);
 			
 			// Only the supply id and the preview amount are set from each row.
 			supplyWorkOrder = new SupplyWorkOrder();
 			supplyWorkOrder.setSupplyId(pCenmanEmOtPrRepuestos.getIdRpto());
 			supplyWorkOrder.setPreviewAmount(
 					pCenmanEmOtPrRepuestos.getCanPrevista());
 			
 			returnList.add(supplyWorkOrder);
 		}
 		
 		return returnList;
 	}
 	
 	/**
 	 * @param  lonWorkOrderId				Work order id
 	 * @param  strWarehouse					Warehouse code
 	 * @param  conn							Data base conection
 	 * @return								List of SupplyWorkOrders
 	 * @throws CenBusinessRuleException		Data base error
 	 * @throws SQLException					Problem with the DB 
 	 */
 	private static List findRealSupplies
 		(long lonWorkOrderId, String strWarehouse, Connection conn) 
 		throws CenBusinessRuleException, SQLException 
 	{
 		CenmanEmParteRepuestos pCenmanEmParteRepuestos = null;
 		CenmanEmOtParteTrabajo pCenmanEmOtParteTrabajo = null;
 		SupplyWorkOrder supplyWorkOrder = null;
 		List listOfSupplies = null;
 		List listOfParts = null;
 		List returnList = new Vector(_INITIAL_SIZE);
 		long lonNumberOfSupplies = 0;
 		long lonNumberOfParts = 0;
 		
 		/** 
 		 * Find the real supplies for the work order for each part
 		 */
 		listOfParts = CenmanEmOtParteTrabajo.search
 			(conn, "id_ot=" + lonWorkOrderId, null);
 		
 		lonNumberOfParts = listOfParts.size();
 		
 		// Real supplies hang off the work parts of the order, so there is one query per part, and
 		// the same supply can appear once per part.
 		for (int int_j = 0; int_j < lonNumberOfParts; int_j++)
 		{
 			pCenmanEmOtParteTrabajo = 
 				(CenmanEmOtParteTrabajo) listOfParts.get(int_j);
 			
 			// The warehouse filter here is the same as in findPreviewSupplies, so preview and real
 			// amounts come from the same warehouse.
 			listOfSupplies = CenmanEmParteRepuestos.search
				(conn, 
				 "id_parte=" + pCenmanEmOtParteTrabajo.getIdParte() + 
				 " AND " + "cod_almacen='" + strWarehouse.replace("'", "''") + "'", 
				 null);
 			
 			lonNumberOfSupplies = listOfSupplies.size();
 			
 			for (int int_i = 0; int_i < lonNumberOfSupplies; int_i++)
 			{
 				pCenmanEmParteRepuestos = 
 					(CenmanEmParteRepuestos) listOfSupplies.get(int_i);
 				
 				supplyWorkOrder = new SupplyWorkOrder();
 				supplyWorkOrder.setSupplyId(pCenmanEmParteRepuestos.
 						getIdRpto());
 				supplyWorkOrder.setRealAmount(
 						pCenmanEmParteRepuestos.getCanReal());
 				
 				returnList.add(supplyWorkOrder);
 			}
 		}
 		
 		return returnList;
 	}
	
 	/**
 	 * Get workOrder id from WorkOrder number using query system
 	 * @param 	strCompany  			Company 
 	 * @param 	loWorkOrderNumber		Work Order Number
 	 * @param 	conn 					Connection
 	 * @return 	Long 					Id of WorkOrder
 	 * @throws CenBusinessRuleException If there's a problem
 	 */
 	private static long getIdOtFromQS(String strCompany, Long loWorkOrderNumber,
 		     Connection conn) throws CenBusinessRuleException 
 	{
 		Object[][] queryParams = (Object[][]) null;
 		List queryResult = null;
 		ResourceBundle bundle = null;
 		long lonWorkOrderId = 0L;

 		// The query system receives two parameter sets. The first holds only the order number; the
 		// second holds the number plus the five accepted states. processQueryResult reads the
 		// results in that same order.
 		queryParams = new Object[2][];
 		queryParams[0] = new Object[1];
 		queryParams[1] = new Object[6];
 		// The number is passed as text in both sets.
 		queryParams[0][0] = loWorkOrderNumber + "";
 		queryParams[1][0] = loWorkOrderNumber + "";
 		queryParams[1][1] = CenManShared.getManOtEstadoEjec();
 		queryParams[1][2] = CenManShared.getManOtEstadoReali();
 		queryParams[1][3] = CenManShared.getManOtEstadoEspera();
 		queryParams[1][4] = CenManShared.getManOtEstadoPlanif();
 		queryParams[1][5] = CenManShared.getManOtEstadoSolic();

 		/** Obtenemos el bundle para los mensajes */
 		new CenManEmIlmsHelper();
 		bundle = ResourceBundle.getBundle(
 		  "com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
 		  CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), 
 		  CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

 		try 
 		{
 			/** QS Sql */
 			queryResult = 
 				CenManVerifications.callQuerySystem(
 				    queryParams, 
 					_METHOD_NAME,
 					CenManEmInterfacesDataHelper.getInstance().getUserLms(),
 					CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), 
 					CenManEmInterfacesDataHelper.getInstance().getCountryCode(),
 					0L,	0L, bundle, conn);
 		}
 		catch (SQLException e) 
 		{
 			treatSQLException(e);
 		}
 		catch (GcqsQuerySystemException e) 
 		{
 			treatSQLException(e);
 		} 
 		catch (InvalidRequest e) 
 		{
 			treatSQLException(e);
 		}

 		// A null result leaves the id at 0.
 		if (queryResult != null) 
 		{
	 		lonWorkOrderId = processQueryResult(queryResult);
 		}

 		return lonWorkOrderId;
 	}
 	
 	/**
 	 * Get the query system result
 	 * @param  queryResult				The result of query system
 	 * @return							Work order id
 	 * @throws CenBusinessRuleException	Data base error
 	 */
 	private static long processQueryResult(List queryResult) 
 		throws CenBusinessRuleException 
 	{
 	  /** Recuperamos el resultado de la query system */
 	  List queryNumberOne = null;
 	  List queryNumberTwo = null;
 	  long lonWorkOrderId = 0;
 	  Object[] record = null;
 	  Iterator iterator = null;
 	  
 	  // If several rows come back, the first column of the last row wins. With no rows the id
 	  // stays 0.
 	  queryNumberOne = (List) queryResult.get(0);
 	  iterator = queryNumberOne.iterator();
 	  while (iterator.hasNext()) 
 	  {
 		  record = (Object[]) iterator.next();
 		  lonWorkOrderId = (new Long(record[0] + "")).longValue();
 	  }

 	  // Existence is checked before state, so a missing order reports the not-exist key rather
 	  // than the bad-state key.
 	  if (lonWorkOrderId == 0) 
 	  {
 	    launchException(_NOT_EXIST_OT_INPUT);
 	  }
 	  
 	  // The id is reset to 0; otherwise the id from the first query would pass the state check
 	  // even when the second query returns no rows.
 	  lonWorkOrderId = 0;
 	  
 	  queryNumberTwo = (List) queryResult.get(1);
 	  iterator = queryNumberTwo.iterator();
 	  while (iterator.hasNext()) 
 	  {
 		  record = (Object[]) iterator.next();
 		  lonWorkOrderId = (new Long(record[0] + "")).longValue();
 	  }

 	  if (lonWorkOrderId == 0) 
 	  {
 		  launchException(_BAD_STATE_OT_INPUT);
 	  }
 	  
 	  return lonWorkOrderId;
 	}
 	
 	/**
 	 * Perform a rollback from database
 	 * @param  conn						Connection to be preformed
 	 * @throws CenBusinessRuleException errors
 	 */
 	private static void rollback (Connection conn) 
 	throws CenBusinessRuleException 
 	{
 	  try 
 	  {
 		  conn.rollback();
 	  }
 	  catch (SQLException e) 
 	  {
 		  treatSQLException(e);
 	  }
 	}
 	 
 	/**
 	 * Method that treats an SQLException
 	 * @param  e						Exception to be threated
 	 * @throws CenBusinessRuleException SQLException
 	 */
 	private static void treatSQLException (Exception e) 
 		throws CenBusinessRuleException
 		{
 		ResourceBundle bundle = null;

 		/** Obtenemos los mensaje */
 		new CenManEmIlmsHelper();
 		
 		bundle = ResourceBundle.getBundle(
 		  "com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
 		  CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), 
 		  CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

 		String CLAVE = _ACCES_DB;
 		Object[] ARGS = { _SUPPLY };

 		// The message is built with the argument "Supply" from the key held in CLAVE. The original
 		// exception e is handed on together with it.
 		String MESSAGE = String_helper.format(bundle.getString(CLAVE), 
 					                          new Integer(_INPUT), ARGS);

 		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, CLAVE,
 			  			                                 MESSAGE);
 	}
 	
 	/**
 	 * Reported the indicated exception
 	 * @param  strKey					Exception to be threated
 	 * @throws CenBusinessRuleException	SQLException
 	 */
 	private static void launchException (String strKey) 
 		throws CenBusinessRuleException 
 	{
 		ResourceBundle bundle = null;

 		/** Obtenemos los mensajes */
 		new CenManEmIlmsHelper();
 		
 		bundle = ResourceBundle.getBundle(
 		  "com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
 		  CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), 
 		  CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

 		String MESSAGE = String_helper.format(bundle.getString(strKey), 
 				                              new Integer(_INPUT));

 		// This method never returns normally; callers depend on it throwing so that execution
 		// stops at each validation.
 		CenBusinessRuleException e = new CenBusinessRuleException(
 			  _ERROR_BUSSINES_CODE, strKey, MESSAGE);

 		throw e;
 	}
}
