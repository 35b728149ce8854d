/*
 * Builds and runs a query over the aggregated-point partitions of the measurement tables for one
 * month number. getPAgrRealListQuery first runs a query on CENBDM_MEDIDA_PAGR_DEF joined with
 * ALL_TAB_PARTITIONS whose rows are themselves SQL text; joined together, they form one UNION ALL
 * query that counts rows per measurement in each matching partition. getPAgrRealList runs that
 * generated query into a list of records, and getPAgrRealListXML runs it into a
 * ResultDBQueryDOMImpl. Both turn an SQLException into ErrorWhileOperatingDatabase and a
 * BusinessRuleException into NoDataFound.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.ResultDBQueryDOMImpl;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidResult;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Clase con procedimientos auxiliares para obtener la información
 * de las particiones de los puntos agregados de las medidas
 */
public class CenBdiGetPAgrRealInfoHelper {
	//Error output codes.
	public static long _OK							   			             = 0;
    /**
     * Numeric result codes from 0 upwards; the methods in this class report failure through
     * BusinessRuleException with code -100 and a bundle key, not through these values.
     */
    public static long _BAD_REQUEST										     = 1;
    public static long _READING_NOT_FOUND				        			     = 2;
    public static long _INTERFACE_NOT_ENABLED				     	     		 = 3;
    public static long _ACQ_POINT_NOT_ENABLED				     	     		 = 4;
    public static long _MODULE_INTERF_NOT_ENABLED				         		 = 5;
	  
	public static long _INFO_NOT_GET_DB_ERROR								 	 = 6;
	public static long _INFO_NOT_GET_BASIC_INFO_LOST 		                     = 7;
	public static long _INFO_NOT_GET_ACQ_POINT_INFO_LOST                         = 8;
	public static long _INFO_NOT_GET_INTERFACE_INFO_LOST 		                 = 9;
	
	
	
	/**
	 * Ejecuta la consulta dinámica construida a partir del filtro
	 * 
	 * @param conn
	 * @param stPAgrRealFilter: filtro
	 * @param errorBundle: bundle de errores
	 * @return lista de registros obtenidos
	 */
	public static ArrayList getPAgrRealList(Connection conn, 
			  CenBdiPAgrRealFilterListData stPAgrRealFilter,
			  ResourceBundle errorBundle) throws BusinessRuleException {
		
		//-----------------------  definicion de atributos  ----------------------//
		String szQuery = null;
		ArrayList lstResult = null;
		Log logInstance = null;	


		//inicializacion de objetos
		logInstance = Log.getInstance();
	    
	    //1)- obtenemos la consulta (sql dinámico)
		szQuery = CenBdiGetPAgrRealInfoHelper.getPAgrRealListQuery(conn, stPAgrRealFilter, errorBundle);

	    // An empty string here means no month was given or no partition matched, so the caller
	    // gets NoDataFound instead of an empty list.
	    if (szQuery != "") {
		
		
	    	try {
	  	    	// 2) ejecutamos el query obtenido en 1) obteniendo una lista de registros
	  	    	lstResult = DynamicQueryObject.executeTempSentence(conn, szQuery);
	  	    }catch (SQLException e) {
    			Object[] errores = new Object[]{e.toString()};
    	    	logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
					 			  "Error [" + e.toString() + "]");
    	    	// errorBundle must be a CenBdiResourceBundle, because the two-argument getString
    	    	// that fills the SQL error text into the message exists only on that type.
    	    	throw new BusinessRuleException(-100,
    	    									"ErrorWhileOperatingDatabase", 
												(String)((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase", errores));
	        }catch (BusinessRuleException e){
	        	// Any BusinessRuleException from running the query is reported as NoDataFound,
	        	// dropping its own code and message.
	        	throw new BusinessRuleException(-100,
							 						"NoDataFound", 
													((CenBdiResourceBundle)errorBundle).getString("NoDataFound"));
	        }
	    	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Resultado obtenido");
	    } else {
	    	throw new BusinessRuleException(-100,
											"NoDataFound", 
											((CenBdiResourceBundle)errorBundle).getString("NoDataFound"));
	    }
		
		return lstResult;
	}
	
		
	
	public static ResultDBQueryDOMImpl getPAgrRealListXML(Connection conn, 
														  CenBdiPAgrRealFilterListData stPAgrRealFilter,
														  ResourceBundle errorBundle) throws BusinessRuleException,
		  																					 InvalidResult {
		
		//-----------------------  definicion de atributos  ----------------------//
		String szQuery = null;
		// Unlike getPAgrRealList, an empty generated query is not an error here: the empty
		// ResultDBQueryDOMImpl created below is returned as is.
		ResultDBQueryDOMImpl result = null;
		Log logInstance = null;	


		//inicializacion de objetos
		result = new ResultDBQueryDOMImpl();
		
		logInstance = Log.getInstance();
	    
	    //1)- obtenemos la consulta (sql dinámico)
		szQuery = CenBdiGetPAgrRealInfoHelper.getPAgrRealListQuery(conn, stPAgrRealFilter, errorBundle);

	    // Same empty-query rule as getPAgrRealList, but with no else branch, so nothing is thrown
	    // when nothing matched.
	    if (szQuery != "") {
		
		
	    	try {
	  	    	// 2) ejecutamos el query obtenido en 1) obteniendo una lista de registros
	  	    	result = DynamicQueryObject.executeSentence(conn, szQuery, false);
	  	    	
	  	    }catch (SQLException e) {
    			Object[] errores = new Object[]{e.toString()};
    	    	logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
					 			  "Error [" + e.toString() + "]");
    	    	throw new BusinessRuleException(-100,
    	    									"ErrorWhileOperatingDatabase", 
	 					    				    (String)((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase", errores));
	        }catch (BusinessRuleException e){
	        	throw new BusinessRuleException(-100,
							 						"NoDataFound", 
													((CenBdiResourceBundle)errorBundle).getString("NoDataFound"));
	        }
	    	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Resultado obtenido");
	    } 
		
		return result;
	}

	
	
	
	/**
	 * Obtiene la consulta dinámica
	 * 
	 * @param conn
	 * @param stPAgrRealFilter
	 * @param errorBundle
	 * @return consulta dinámica
	 */
	private static String getPAgrRealListQuery(Connection conn, 
			  CenBdiPAgrRealFilterListData stPAgrRealFilter,
			  ResourceBundle errorBundle) throws BusinessRuleException {
		
		//-----------------------  definicion de atributos  ----------------------//
		ArrayList lstRegisters = null; 
		String szNumMonth = null;
		String szQuery = null;
		String szReturnQuery = null;
		// Starts true and is cleared only when the partition lookup throws BusinessRuleException,
		// which this method takes to mean the month has no partitions.
		boolean bPartitions = true;
		int iTotal = 0;
		int iCounter = 0;
		Log logInstance = null;	
		RegOutBD regIRI = null;
		
		//inicializacion de objetos
		szNumMonth = "";
		// Stays empty unless the month is set and at least one partition row comes back, which is
		// the signal both public methods test.
		szReturnQuery = "";
		logInstance = Log.getInstance();
	    
	    logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
	    		          "Comienzo del m\u00e9todo getPAgrRealListQuery");
	    
	    try {
	    	
			// 1) composición del query dinámico
			if (!stPAgrRealFilter.getNumMonthIsNull()){
				szNumMonth = stPAgrRealFilter.getNumMonth();
				
				// escapamos las comillas simples del literal
				if (szNumMonth != null) {
					// Doubling single quotes keeps a quote in the month value inside the SQL
					// literal it is concatenated into.
					szNumMonth = szNumMonth.replace("'", "''");
				}
				
				//Construimos el query
	    		szQuery = "SELECT DECODE (ROWNUM,1,'',' UNION ALL ') || " + "\n" +
						  "       'SELECT ''' || COD_TABLA || ''' AS PAR_COD_TABLA,' || " + "\n" +
						  "       SUBSTR(PARTITION_NAME, " + "\n" +
						  "              LENGTH (TABLE_NAME) + 2 + 6, " + "\n" +
						  "              LENGTH (PARTITION_NAME) - LENGTH (TABLE_NAME) - 7) || ' AS PAR_COD_AGR,' || " + "\n" +
						  "              'MD.COD_MEDIDA AS PAR_COD_MEDIDA,' || " + "\n" +
						  "              'MD.DES_MEDIDA AS PAR_DES_MEDIDA,' || " + "\n" +
						  "              'COUNT (MDS.COD_MEDIDA) AS PAR_N_FILAS' || " + "\n" +
						  "       ' FROM  CENBDM_MEDIDAS MD,' || " + "\n" +
						  "              TABLE_NAME || ' PARTITION (' || PARTITION_NAME || ') MDS' || " + "\n" +
						  "       ' WHERE MD.COD_MEDIDA = MDS.COD_MEDIDA' || " + "\n" +
						  "       ' GROUP BY MD.COD_MEDIDA,MD.DES_MEDIDA ' " + "\n" +
						  " FROM  CENBDM_MEDIDA_PAGR_DEF, " + "\n" +
						  "       ALL_TAB_PARTITIONS  " + "\n" +
						  " WHERE DES_TABLA = TABLE_NAME AND  " + "\n" +
						  "       PARTITION_NAME <> DES_TABLA || '_MAXVALUE' AND " + "\n" +
						  "       SUBSTR(PARTITION_NAME, " + "\n" +
						  "              LENGTH (TABLE_NAME) + 2 , " + "\n" +
						  "              LENGTH (PARTITION_NAME) - LENGTH (TABLE_NAME) - 3) = '" + szNumMonth + "'" + " ";	
			
    	    	try {
    	    		// 2) comprobamos si existen particiones para el número de mes proporcionado
    	  	    	lstRegisters = DynamicQueryObject.executeTempSentence(conn, szQuery);
    	  	    	
    	  	    }catch (SQLException e) {
        			Object[] errores = new Object[]{e.toString()};
        	    	logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " +
						 			  "Error [" + e.toString() + "]");
        	    	// A database error while looking up partitions aborts the whole build, unlike
        	    	// the no-partitions case, which only yields an empty query.
        	    	throw new BusinessRuleException(-100,
        	    									"ErrorWhileOperatingDatabase", 
    	 					    	    			(String)((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase", errores));
    	        }catch (BusinessRuleException e){
    	        	//no hay particiones para el mes indicado
    	        	bPartitions = false;      	
    	        }
    	    	
    	    	
    	    	//si existen particiones de punto agregado para el mes
    	    	if (bPartitions){
    	    		iTotal = lstRegisters.size();
    	    		
    	    		//Si existe (alguna) partición
    	    		if (iTotal != 0){
    	    			//se recorren los registros, concatenando las subconsultas
    	    			 for ( iCounter = 0; iCounter < iTotal; iCounter ++ ){
    	    				regIRI = (RegOutBD)lstRegisters.get(iCounter);
    	    				// Appending in list order keeps the first row, the one without the
    	    				// UNION ALL prefix, at the front of the statement.
    	    				szReturnQuery += regIRI.getString(); 
    	    			}

    	    	    	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
    	    	    					  "Query construida, vamos a ejecutarla");
    	    		}
    	    	}	
			}
			    	
		    //devolvemos el query completo
	    	return szReturnQuery;
	    	
	    } catch (BusinessRuleException e) {
	    	// Passes on the exceptions thrown above, such as ErrorWhileOperatingDatabase, without
	    	// wrapping them.
	    	throw e;
	    } 
	}

	
}
