package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtCalendarioSemana;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Helper for common Functions
 **/
public class CenBdiIgCommonHelper {

		
	/** Constant for exception */
	private static final String _ERROR_QUERY_SYSTEM="ErrorCallingQuerySystem";

	/**
	 * Writes a value as a SQL string literal, doubling embedded quotes
	 * @param strValue value to write
	 * @return quoted literal
	 */
	private static String quoteLiteral(String strValue) {
		// String.valueOf turns a null value into the literal 'null'. Doubling quotes keeps the
		// whole value inside one literal, e.g. it's becomes 'it''s'.
		return "'" + String.valueOf(strValue).replace("'", "''") + "'";
	}
		
	  //------------------------------------------------------------------------------
	  //-------------------------------- Public Methods ------------------------------                          
 
    /**
     * getFieldsDinamicView
     * Gets the first returned field of the register whose CODIGO matches the given value
     * @param strNameView Name of view
     * @param strCodValue Value for search   
     * @param strNameReturFields Name of return fields (sperate by commas) 
     * @param object Execute object
     * Returns String with the first field of the first register, or null if none
     * @throws CenBusinessRuleException
     */
	public static String getFieldsDinamicView(String strNameView, String strCodValue, String strNameReturFields, 
			                                  ExecuteObject object) throws CenBusinessRuleException {
		
		ArrayList listReg = null;
		String strSelect = null;
		int nSize = 0;
		String strValueFieldReturn = null;
		
		// Only the code value is quoted. The view and field names go into the SQL text as given,
		// so they must be identifiers, not user input. A null code becomes the text 'null'.
		strSelect = "SELECT "+strNameReturFields+" FROM "+strNameView+
		            " WHERE CODIGO = '"+String.valueOf(strCodValue).replace("'", "''")+"' ";
		
		try {
		  listReg = DynamicQueryObject.executeTempSentence(object.getConnection(), strSelect);
		  nSize = listReg.size();
		  
		  if (nSize > 0) {
		  	// Only the first row and its first returned field are used; any further rows are
		  	// ignored.
		  	RegOutBD reg = (RegOutBD)listReg.get(0);
		  	strValueFieldReturn = (String)reg.getString();
		  }		  	

		} catch (SQLException e){
			// Every query failure becomes the same -100 business error, with the bundle message
			// used for both texts.
			throw new CenBusinessRuleException(-100, 
        		      object.getBundleValue(_ERROR_QUERY_SYSTEM), 
        		      object.getBundleValue(_ERROR_QUERY_SYSTEM));
		} catch (CenDynamicQueryTooManyRowsException e) {
			throw new CenBusinessRuleException(-100, 
        		      object.getBundleValue(_ERROR_QUERY_SYSTEM), 
        		      object.getBundleValue(_ERROR_QUERY_SYSTEM));			
		} catch (CenDynamicQueryTimeOutException e) {
			throw new CenBusinessRuleException(-100, 
        		      object.getBundleValue(_ERROR_QUERY_SYSTEM), 
        		      object.getBundleValue(_ERROR_QUERY_SYSTEM));			
		} catch (CenDynamicQueryNoDataFoundException e) {
			// Finding no row is not an error here; the caller gets null.
			strValueFieldReturn = null;
		}
		
		
		return strValueFieldReturn;
	}	
	
    /**
     * getFieldsDinamicView
     * Gets a map CODE - NAME for the registers whose code is in the given list
     * @param strNameView Name of view
     * @param listCode List of records codes     
     * @param strCodReturn Name of the code field
     * @param strNameReturn Name of the value field
     * @param conn Connection
     * @param oBundle Resource Bundle
     * @return Map with all values
     * @throws CenBusinessRuleException	 
     */
	public static Map<String,String> getFieldsDinamicView(String strNameView, String[]listCode, String strCodReturn, String strNameReturn, Connection conn, ResourceBundle oBundle) throws CenBusinessRuleException {
		
		ArrayList listReg = null;
		String strSelect = null;
		String strCode = null;
		String sValor = "";
		
		
		Map<String,String> result = new HashMap<String,String>();
		
	    StringBuffer listCodeAux = new StringBuffer();
	    
	    // This joins the codes as quoted, comma-separated literals, e.g. {"A", "B'C"} gives 'A',
	    // 'B''C'.
	    for (int i=0; i<listCode.length; i++) {		
			if (i==0) {
			  listCodeAux.append(quoteLiteral(listCode[i]));
			} else {
			  listCodeAux.append(", "); 
		      listCodeAux.append(quoteLiteral(listCode[i]));		
			}
	    }
		
		strSelect = "SELECT "+strCodReturn+","+strNameReturn+" FROM "+strNameView+
		            " WHERE "+strCodReturn+" in ("+listCodeAux.toString()+")";
		
		try {
		  listReg = DynamicQueryObject.executeTempSentence(conn, strSelect);
		  
			for(int i=0; i<listReg.size(); i++){
				RegOutBD reg = (RegOutBD)listReg.get(i);
				// The two successive getString() calls are taken as code, then name, matching the
				// SELECT column order. Keep them in step with it.
				strCode = reg.getString();
				sValor	=reg.getString();
				// If a code appears twice in the result, the later row overwrites the earlier one.
				result.put(strCode,sValor);
			}				  
			  	
		} catch (SQLException e){
			throw new CenBusinessRuleException(-100, 
        		      oBundle.getString(_ERROR_QUERY_SYSTEM), 
        		      oBundle.getString(_ERROR_QUERY_SYSTEM));
		} catch (CenDynamicQueryTooManyRowsException e) {
			throw new CenBusinessRuleException(-100, 
        		      oBundle.getString(_ERROR_QUERY_SYSTEM), 
        		      oBundle.getString(_ERROR_QUERY_SYSTEM));			
		} catch (CenDynamicQueryTimeOutException e) {
			throw new CenBusinessRuleException(-100, 
        		      oBundle.getString(_ERROR_QUERY_SYSTEM), 
        		      oBundle.getString(_ERROR_QUERY_SYSTEM));			
		} catch (CenDynamicQueryNoDataFoundException e) {
			// Finding no data gives an empty map here, while the SortedMap overloads return null.
			result =  new HashMap<String,String>();
		}
		
		return result;
	}	
		
    /**
     * getFieldsDinamicView
     * Gets SortedMap with CODE - DESCRIPTION having the code as the key of the Map
     * And the description in the value of the Map
     * @param strNameView Name of view
     * @param object Execute object
     * Returns SortedMap with the values, or null if no data was found
     * @throws CenBusinessRuleException
     */
	public static SortedMap<String,String> getFieldsDinamicView(String strNameView, ExecuteObject object) throws CenBusinessRuleException {
		
		ArrayList listReg = null;
		String strSelect = null;
		String strCode = "";
		String sValor = "";
		
		// The TreeMap orders codes as strings, so "10" sorts before "9".
		SortedMap<String,String> result = new TreeMap<String,String>();
		
		strSelect = "SELECT CODIGO, " +
	                "DESCRIPCION FROM " +strNameView;
		
		try {
			  listReg = DynamicQueryObject.executeTempSentence(object.getConnection(), strSelect);
			  
				for(int i=0; i<listReg.size(); i++){
					RegOutBD reg = (RegOutBD)listReg.get(i);
					strCode = reg.getString();
					sValor	=reg.getString();
					result.put(strCode,sValor);
				}				  
				  	
			} catch (SQLException e){
				throw new CenBusinessRuleException(-100, 
	        		   object.getBundleValue(_ERROR_QUERY_SYSTEM), 
	        		   object.getBundleValue(_ERROR_QUERY_SYSTEM));
			} catch (CenDynamicQueryTooManyRowsException e) {
				throw new CenBusinessRuleException(-100, 
	        		   object.getBundleValue(_ERROR_QUERY_SYSTEM), 
	        		   object.getBundleValue(_ERROR_QUERY_SYSTEM));			
			} catch (CenDynamicQueryTimeOutException e) {
				throw new CenBusinessRuleException(-100, 
	        		   object.getBundleValue(_ERROR_QUERY_SYSTEM), 
	        		   object.getBundleValue(_ERROR_QUERY_SYSTEM));			
			} catch (CenDynamicQueryNoDataFoundException e) {
				// Finding no data returns null rather than an empty map, so callers must check for
				// null.
				result =  null;
			}
			
		return result;
	}	
	
	  /**
	    * Methode call Query System
	    * @param obQueryValue Object Querys
	    * @param strMethodName String Method Name 
	    * @param strUserName String User Name
	    * @param strLanguage String  Language
	    * @param strCountry  String  Country
	    * @param loUserId    long    User Id
	    * @param loProfileId long    Profile Id
	    * @param resourceBundle   ResourceBundle  Resourcebudle
	    * @param conn        Connection
	    * @return Vector
	    */
	
	public static Vector callQuerySystem(Object[][] obQueryValue,
			                      		 String strMethodName,
			                      		 String strUserName,
			                      		 String strLanguage,
			                      		 String strCountry,
                                 		 long loUserId,
                                 		 long loProfileId, 
                                 		 ResourceBundle  resourceBundle,
                                 		 Connection conn) throws SQLException, 
                                 		                         InvalidRequest, 
                                 		                         GcqsQuerySystemException {
				
		String[] obj = null;
		String strElementNull = "0";
		Vector vecResults = null;
		Vector vecArgumentsValues = null;
		Vector vecMatriz = null;

		GcqsQuerySystem querySystem = null;
		
		vecArgumentsValues = new Vector();

		try
        {
			int inNumberOfQuerys = obQueryValue.length;
            

            for (int i = 0; i < inNumberOfQuerys; i++) {
            	int nElementsQuery = 1;
            	Vector vecArgumentsForQuery = null;
                // A null query row still sends one argument, the string "0", so every query gets
                // at least one argument.
                if (obQueryValue[i] == null) {
                    vecArgumentsForQuery = new Vector(nElementsQuery);
                    vecArgumentsForQuery.addElement(strElementNull);
                } else {
                	nElementsQuery = obQueryValue[i].length;
                    vecArgumentsForQuery = new Vector(nElementsQuery);
                    for (int j = 0; j < nElementsQuery; j++) {
                        // String[] values are passed through as arrays; anything else hits the
                        // ClassCastException and is passed as its toString(). A null element casts
                        // without error and is added as null.
                        try {
                            obj = (String[])(String[])obQueryValue[i][j];
                            vecArgumentsForQuery.addElement(obj);
                        } catch (ClassCastException e) {
                            vecArgumentsForQuery.addElement(obQueryValue[i][j].toString());
                        }
                    }
                }
                vecArgumentsValues.addElement(vecArgumentsForQuery);
            }

			querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues,
			                                   loUserId,  strUserName, loProfileId,
		    	                               strLanguage, strCountry);

			querySystem.setConnection(conn);
			querySystem.execute();
			vecResults = querySystem.getResults();

			/*
			Monto los resultset como vectores, dentro de un vector principal.
			Para eso, debo leer el resultset, desplegarlo,
			e incorporarlo a un vector.
			Una vez ya leído, debo cerrar el resultset
			*/
			int intvecResultsSize = vecResults.size();
			vecMatriz =  new Vector(intvecResultsSize);
			for (int i = 0; i < intvecResultsSize; i++){
				Vector vecAux = (Vector)vecResults.elementAt(i);
				// Each result entry is a Vector whose element at index 1 holds the ResultSet to
				// read.
				ResultSet rs = (ResultSet)vecAux.elementAt(1);
				Vector vecrowData = new Vector();
				ResultSetMetaData rsmd = rs.getMetaData();
    			int intnColumn = rsmd.getColumnCount();
    			Object[] objrow = new Object[intnColumn];
    			while (rs.next()) {
    				// A new array for every row keeps each stored row separate. Reusing one array
    				// would make every row show the last row's values.
    				objrow = new Object[intnColumn];
					// JDBC columns start at 1, while the array starts at 0.
					for (int j = 1; j <= intnColumn; j++){
						objrow[j-1] = (Object)rs.getObject(j);
					}
					vecrowData.addElement(objrow);
    			}
    			// Each ResultSet is closed once it has been copied, so the returned rows do not
    			// depend on it.
    			rs.close();
    			vecMatriz.addElement(vecrowData);
			}
        }
        finally
        {
            // This always runs, even when execution or reading fails. querySystem stays null only
            // if the code before its construction threw.
            if (querySystem != null)
                querySystem.closeStatements();
        }
	    	
		// The result holds one Vector per query, in query order. Each holds Object[] rows in
		// column order.
		return vecMatriz;
	} 	
	
    /**
     * getFieldsDinamicView
     * Gets SortedMap with CODE - DESCRIPTION having the code as the key of the Map
     * And the description in the value of the Map
     * @param strNameView Name of view
     * @param conn  Connection
     * @param oBundle  Resource Bundle
     * Returns SortedMap with the values, or null if no data was found
     * @throws CenBusinessRuleException
     */
	public static SortedMap<String,String> getFieldsDinamicView(String strNameView, Connection conn, ResourceBundle  oBundle) throws CenBusinessRuleException {
		
		ArrayList listReg = null;
		String strSelect = null;
		String strCode = "";
		String sValor = "";
		
		SortedMap<String,String> result = new TreeMap<String,String>();
		
		strSelect = "SELECT CODIGO, " +
                "DESCRIPCION FROM " +strNameView;
		
		try {
		  listReg = DynamicQueryObject.executeTempSentence(conn, strSelect);
		  
			for(int i=0; i<listReg.size(); i++){
				RegOutBD reg = (RegOutBD)listReg.get(i);
				strCode = reg.getString();
				sValor	=reg.getString();
				result.put(strCode,sValor);
			}				  
			  	
		} catch (SQLException e){
			throw new CenBusinessRuleException(-100, 
        		      oBundle.getString(_ERROR_QUERY_SYSTEM), 
        		      oBundle.getString(_ERROR_QUERY_SYSTEM));
		} catch (CenDynamicQueryTooManyRowsException e) {
			throw new CenBusinessRuleException(-100, 
        		      oBundle.getString(_ERROR_QUERY_SYSTEM), 
        		      oBundle.getString(_ERROR_QUERY_SYSTEM));			
		} catch (CenDynamicQueryTimeOutException e) {
			throw new CenBusinessRuleException(-100, 
        		      oBundle.getString(_ERROR_QUERY_SYSTEM), 
        		      oBundle.getString(_ERROR_QUERY_SYSTEM));			
		} catch (CenDynamicQueryNoDataFoundException e) {
			result =  null;
		}
		
		return result;
	}	
	

	/**
	 * Looks up the calendar week containing the given date.
	 * isearch: 0 returns the week start, 1 the week end, 2 the first day of the week's month.
	 */
	public static Date obtainDateSO(Date ldtDate, Connection connBdi, ResourceBundle oBundle, int isearch) throws SQLException{
		Date ldtReturn = null;
		String strWhere = null;
		CenbdtCalendarioSemana pCalendario = null;
		List lCalendario = null; 
		// The date is compared without its time part. It matches the week where fecha_inicio <=
		// date <= fecha_fin, both passed as yyyy-mm-dd text to to_date.
		strWhere = "fecha_inicio <= to_date('"+
                     SQLLanguageHelper.simpleDateWithoutTime(ldtDate)+
                     "', 'yyyy-mm-dd') and "+
                     "fecha_fin >= to_date('"+
                     SQLLanguageHelper.simpleDateWithoutTime(ldtDate)+
                     "', 'yyyy-mm-dd')";
		
		lCalendario=CenbdtCalendarioSemana.search(connBdi, strWhere, null);
		// With no matching week, or an isearch outside 0 to 2, the method returns null.
		if (!lCalendario.isEmpty()){
			// If more than one week matches, the first row returned is used.
			pCalendario = (CenbdtCalendarioSemana)lCalendario.get(0);			
			switch (isearch){
                case 0 : ldtReturn = pCalendario.getFechaInicio();
                	     break;				
                case 1 : ldtReturn = pCalendario.getFechaFin();
                         break;
                // This builds "01/<mes>/<anio>", e.g. mes 7 gives "01/7/<anio>". The int casts
                // keep decimals out of the text.
                case 2 : ldtReturn = CenBdiDateFunctionsHelper.convertStringToDate("01/"+(int)pCalendario.getMes()+"/"+(int)pCalendario.getAnio(),"");
                         break;
                default : break;
			}
		}
		return ldtReturn;
	}
	
}
