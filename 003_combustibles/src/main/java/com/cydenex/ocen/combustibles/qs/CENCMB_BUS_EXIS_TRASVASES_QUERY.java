/*
 * Runs two read-only SQL queries as one unit: a check for fuel transfers between two dates that
 * involve given storage elements, and a lookup of aggregation-level data for the elements linked
 * to a company, filtered by fuel type and subtype. Callers supply the two argument blocks through
 * init or through the execute overload that takes them, then call execute. prepare validates both
 * four-argument blocks, obtains the connection, fills each SQL template and prepares one statement
 * per query. executeQuerys then runs both statements and stores their ResultSets in vResultSet,
 * which getResultSet and getResults read afterwards. The connection is borrowed from the shared
 * pool unless setConnection supplied one.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 *  Clase de servicio de la Query CENCMB_BUS_EXIS_TRASVASES_QUERY
 *         Query general que comprueba la existencia de trasvases de combustible entre dos fechas
 *         para los elementos de almacenamiento indicados. Además se cargan a través de esta query
 *         los datos de nivel de agregación (CENCMB_DATOS_NIVEL_AGR) de los elementos de la empresa
 *         indicada, filtrando por tipo de combustible (nivel 1) o subtipo de combustible (nivel 2).
 *
 *         <<PRE>>
 *          Bloques de argumentos (uno por query, cuatro argumentos cada uno):
 *
 *          CENCMB_GET_EXIS_TRASVASES_QUERY: fecha desde, fecha hasta (YYYY-MM-DD),
 *                                           elementos de almacenamiento (array), elementos de almacenamiento 2 (array)
 *          CENCMB_GET_EXIS_DATOS_NIVEL_AGR: empresa, tipos de combustible (array),
 *                                           indicador (1 = todos los subtipos), subtipos de combustible (array)
 *
 *		 * MODELO SENTENCIA SQL por tablas:
 *		 *------------------------------------->
 *	     		      * CENCMB_EXIST_TRASVASES
 *	     		      * CENCMB_DATOS_NIVEL_AGR
 *		 *<<PRE>>
 **/
public class CENCMB_BUS_EXIS_TRASVASES_QUERY implements IExecutorMethod
{
		/** Atributos declarados */
		private String strError = null;
		private String strMethodName = null;
		private Vector vArguments = null;
		private Vector vResultSet = null;
		/**
		 * When true, the connection was supplied by the caller through setConnection, so
		 * openConnections and closeConnections leave it alone and it is never borrowed from or
		 * returned to the pool.
		 */
		private boolean bSetConnection = false;
		private String strLanguageUser = null;
		// CUIDADO: Cada PreparedStatement está asociado a una query
		private PreparedStatement psTrasvases = null;
		private PreparedStatement psDatosNivelAgr = null;
		/**
		 * Shared pool from which connections named "dbcencom" are borrowed and returned, each call
		 * tagged with this class's name.
		 */
		private Pool refPool = Pool.getInstance();
		/**
		 * Holds either the caller's connection or one borrowed from the pool; closeConnections
		 * returns a borrowed one and then sets this field to null.
		 */
		private java.sql.Connection conndbcencom = null;
		
		public void init(String strMethod, Vector vArgumentValues,long lUserId, String strUserName, 
										 long lProfileId, String strLanguage,
													  String strCountry) 
		{
		        strMethodName = strMethod;
		        // The upper-cased language is used only as the replacement text in
		        // replaceLanguage; a null strLanguage throws NullPointerException here.
		        strLanguageUser = strLanguage.toUpperCase();
		        vArguments = vArgumentValues;		        
		}
		
		//-----------------------------------------------------------------------------------------------------------
		
		public void setConnection(java.sql.Connection conn) 
		{
		      if (conn != null) 
			  {
		           // A connection previously borrowed from the pool is returned first, while
		           // bSetConnection is still false, because once the flag is set closeConnections
		           // no longer releases anything; the boolean result of that call is ignored.
		           closeConnections();
		           conndbcencom = conn;
		           bSetConnection = true;
		      }
		}
		
		//-----------------------------------------------------------------------------------------------------------
		
		public Vector getMaxNumberOfRecords()
		{
		       Vector vMaxNumberOfRecords = new Vector(2);    
		       // Builds a new two-element Vector holding 0 and 0 on every call, regardless of
		       // arguments or executed results.
		       vMaxNumberOfRecords.add(0, new Integer(0));    
		       vMaxNumberOfRecords.add(1, new Integer(0));    
		       return vMaxNumberOfRecords;
		}
		
		//-----------------------------------------------------------------------------------------------------------
		
		public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
		{
			// Relies on executeQuerys storing the transfer result at index 0 and the aggregation
			// result at index 1, each as a name and ResultSet pair; before a successful execute
			// vResultSet is null and this lookup throws NullPointerException.
			if (strQueryName.equals("CENCMB_GET_EXIS_TRASVASES_QUERY")) 
			{
			     return (ResultSet)((Vector)vResultSet.get(0)).get(1); 
			} 
			else if (strQueryName.equals("CENCMB_GET_EXIS_DATOS_NIVEL_AGR")) 
			{
			     return (ResultSet)((Vector)vResultSet.get(1)).get(1); 
			}
			else 
			{
				// Any other name, including the same name in a different letter case, ends here
				// with error code 13.
				throw new NameNotFoundException(13L, 
								strQueryName);	
			}  
		}
		
		//-----------------------------------------------------------------------------------------------------------
		public boolean execute() throws GcqsQuerySystemException 
		{
				return execute(ResultSet.TYPE_FORWARD_ONLY);
		}
		
		//-----------------------------------------------------------------------------------------------------------
		public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
		{
				try 
				{
				   // prepare must run before executeQuerys because it creates both statements; an
				   // SQLException from opening the connection or preparing is rewrapped below with
				   // code -1, while validation errors pass through unchanged.
				   prepare(nBrowseMode);
				   return executeQuerys();
				} 
				catch (GcqsQuerySystemException ex) 
				{
				   throw ex;
				} 
				catch (SQLException ex) 
				{
				   throw new GcqsQuerySystemException(-1L, ex.toString());
				}
		}

		//-----------------------------------------------------------------------------------------------------------
		public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
		{
				return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
		}
		//-----------------------------------------------------------------------------------------------------------
		public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
		{
				try 
				{
						// Closing the previous statements also closes the ResultSets they
						// produced, as JDBC specifies, and may return a pooled connection, so
						// results from an earlier call can no longer be read after this point.
						closeStatements();
						strMethodName = strMethod;
						vArguments = vArgumentsParam;
						prepare(nBrowseMode);
						return executeQuerys();
				} 
				catch (GcqsQuerySystemException ex) 
				{
						throw ex;
				} 
				catch (SQLException ex) 
				{
						throw new GcqsQuerySystemException(-1L, ex.toString());
				}
		}
		//-----------------------------------------------------------------------------------------------------------
		
		public Vector getResults()
		{
				// Returns the field itself, which is null until an execute call has run both
				// queries.
				return vResultSet;
		}
		
		//-----------------------------------------------------------------------------------------------------------
		
		public void closeStatements() throws SQLException 
		{
		        // strError collects the messages of both close attempts; each statement is closed
		        // in its own try so that a failure on the first does not skip the second, and both
		        // fields are set to null even when close fails.
		        strError = new String();
		        boolean bError = false;
		        try 
				{
		              if (this.psTrasvases != null)
		                 psTrasvases.close();
		        } 
				catch (SQLException sqlex) {     
		              strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		              bError = true;
		        }
		        this.psTrasvases = null;
				
				try 
				{
		              if (this.psDatosNivelAgr != null)
		                 psDatosNivelAgr.close();
		        } 
				catch (SQLException sqlex) {     
		              strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		              bError = true;
		        }
		        this.psDatosNivelAgr = null;
		        if (bError || !closeConnections()) 
				{
		           throw new SQLException(strError);
		        }
		}
		//-----------------------------------------------------------------------------------------------------------
		
		private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
		{     	
		    //Debe haber un bloque de argumentos por cada query (dos)
			if (vArguments.size() != 2) 
			{
				throw new GcqsQuerySystemException(6L,
              					"Arguments blocks and number queries do not match");
			}

		    // openConnections reports failure only through its return value and strError, so that
		    // message is turned into an SQLException here.
		    if (!openConnections()) 
			{
		      throw new SQLException(strError);
		    }
		    //Cargamos las sentencias SQL con los parametros como variables
            String sQueryTrasvases="SELECT DISTINCT CENCMB_EXIST_TRASVASES.N_EXIST_TRASVASES"; 
			sQueryTrasvases+=" ,    CENCMB_EXIST_TRASVASES.OPTIMIST_LOCK"; 
			sQueryTrasvases+=" ,    CENCMB_EXIST_TRASVASES.FEC_TRASVASE"; 
			sQueryTrasvases+=" ,    CENCMB_EXIST_TRASVASES.COD_ELEM_ALMAC"; 
			sQueryTrasvases+=" ,    CENCMB_EXIST_TRASVASES.COD_ELEM_ALMAC2"; 
			sQueryTrasvases+=" ,    CENCMB_EXIST_TRASVASES.CANT_TRASV"; 
			sQueryTrasvases+=" ,    CENCMB_EXIST_TRASVASES.COD_UNIDAD"; 
			sQueryTrasvases+=" ,   CENCMB_EXIST_TRASVASES.COD_TERM_EN"; 
			sQueryTrasvases+="   FROM CENCMB_EXIST_TRASVASES"; 
			// Both dates arrive as text and are converted with the 'YYYY-MM-DD' mask; BETWEEN
			// includes both end dates.
			sQueryTrasvases+="   WHERE CENCMB_EXIST_TRASVASES.FEC_TRASVASE BETWEEN TO_DATE (";
			sQueryTrasvases+=" ?";
			sQueryTrasvases+=" , 'YYYY-MM-DD' ) AND TO_DATE (";
			sQueryTrasvases+=" ?";
			sQueryTrasvases+=" , 'YYYY-MM-DD' )"; 
			// A transfer matches when either its first storage element is in the first list or its
			// second storage element is in the second list.
			sQueryTrasvases+="    AND ( CENCMB_EXIST_TRASVASES.COD_ELEM_ALMAC IN (";
			sQueryTrasvases+=" ?";
			sQueryTrasvases+=" )    OR CENCMB_EXIST_TRASVASES.COD_ELEM_ALMAC2 IN (";
			sQueryTrasvases+=" ?";
			sQueryTrasvases+=" ) )";

			// Neither query text contains "LAN_i18N", so this call returns the text unchanged.
			sQueryTrasvases = replaceLanguage(sQueryTrasvases, "LAN_i18N", strLanguageUser);

		    Vector vQueryArgumentTrasvases = (Vector)(vArguments.get(0));

		    // The block must hold exactly four entries: two dates as String and two element lists
		    // as String[]; any other size fails with code 1.
		    if (vQueryArgumentTrasvases.size() != 4) 
			{
		      throw new GcqsQuerySystemException (
		      		1L,
		      		"Invalid number of arguments");
		    }
		    
	    	// The flag records which kind of value the next cast expects, so a ClassCastException
	    	// can be mapped below to code 11 when an array was expected or 12 when a String was;
	    	// for example, a String in position 2 fails the cast in the length check while the
	    	// flag is true, giving code 11.
	    	boolean bArrayExpected = false;
	    	try 
			{
				PatternTemplateSQL ptSQLTrasvases = new PatternTemplateSQL(sQueryTrasvases);
				bArrayExpected = false;
				ptSQLTrasvases.setArgument(0, (String)(vQueryArgumentTrasvases.get(0)), 0);
				bArrayExpected = false;
				ptSQLTrasvases.setArgument(1, (String)(vQueryArgumentTrasvases.get(1)), 0);
				bArrayExpected = true;
				// An empty element list is rejected with code 19; this is not a
				// ClassCastException, so it leaves prepare unchanged.
				if (((String[])(vQueryArgumentTrasvases.get(2))).length == 0) {
					throw new GcqsQuerySystemException(
								19L,
								"Empty arrays not allowed");
				}
				ptSQLTrasvases.setArgumentArray(2, (String [])(vQueryArgumentTrasvases.get(2)), 1);
				bArrayExpected = true;
				if (((String[])(vQueryArgumentTrasvases.get(3))).length == 0) {
					throw new GcqsQuerySystemException(
								19L,
								"Empty arrays not allowed");
				}
				ptSQLTrasvases.setArgumentArray(3, (String [])(vQueryArgumentTrasvases.get(3)), 1);

				try 
				{
					// The values are set on the template rather than bound on the
					// PreparedStatement, so the statement is prepared from the completed SQL text
					// and later run without parameters; the browse mode chosen in execute sets
					// scrolling, and the result is read-only.
					this.psTrasvases = conndbcencom.prepareStatement(ptSQLTrasvases.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
					psTrasvases.setMaxRows(0);  //Sin limite					
				} 
				catch (NotEnoughArgumentsException neaex) 
				{
					// A NotEnoughArgumentsException from getCompleteForm becomes an SQLException,
					// which execute reports with code -1.
					throw new SQLException(neaex.toString());
				}
			}
			catch(ClassCastException ex) 
			{
				throw new GcqsQuerySystemException(
							((bArrayExpected) ? 11L :
						    						12L), 
					     	((bArrayExpected)?"An array value was expected":"A primitive value was expected"));
			}


		    //Cargamos las sentencias SQL con los parametros como variables
            String sQueryDatosNivelAgr="SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON,   CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON,   ";
			sQueryDatosNivelAgr+="CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON,   CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG,   ";
			sQueryDatosNivelAgr+="CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG,   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC,   ";
			sQueryDatosNivelAgr+="CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   ";
            sQueryDatosNivelAgr+="CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   FROM CENCMB_DATOS_NIVEL_AGR, CENBDT_V_TIPO_COMBUSTIBLE , ";
			sQueryDatosNivelAgr+="  (   SELECT    ID_SECUENCIAL_ELEMENTOS   FROM   ";
			sQueryDatosNivelAgr+="\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   ";
			sQueryDatosNivelAgr+="\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   ";
			// The subquery starts from the elements registered for the given company and, through
			// CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL, adds each row whose
			// COD_FUNCIONAL equals the previous row's parent code, so it walks the element
			// hierarchy upward.
			sQueryDatosNivelAgr+="\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA =";
			sQueryDatosNivelAgr+=" ?";
			sQueryDatosNivelAgr+=" )   \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL";
			sQueryDatosNivelAgr+="   ) ELEMENTOS";
			sQueryDatosNivelAgr+="   WHERE   CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND";
			sQueryDatosNivelAgr+="   CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE";
			// Rows whose fuel type has aggregation level 1 pass only if their type code is in the
			// type list; level-2 rows pass when the indicator equals 1 or their subtype is in the
			// subtype list, so with indicator 1 the subtype list does not change the result,
			// although it must still be non-empty.
			sQueryDatosNivelAgr+="   AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (";
			sQueryDatosNivelAgr+="?";
			sQueryDatosNivelAgr+=" ) )";
			sQueryDatosNivelAgr+="    OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND (";
			sQueryDatosNivelAgr+="?";
			sQueryDatosNivelAgr+=" = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (";
			sQueryDatosNivelAgr+="?";
			sQueryDatosNivelAgr+=" ) )))";

			sQueryDatosNivelAgr = replaceLanguage(sQueryDatosNivelAgr, "LAN_i18N", strLanguageUser);

		    // Second block layout: company code as String, type codes as String[], indicator as
		    // String, subtype codes as String[].
		    Vector vQueryArgumentDatosNivelAgr = (Vector)(vArguments.get(1));

		    if (vQueryArgumentDatosNivelAgr.size() != 4) 
			{
		      throw new GcqsQuerySystemException (
		      		1L,
		      		"Invalid number of arguments");
		    }
		    
	    	// Same flag technique as the first query; the expected kind alternates String, array,
	    	// String, array, and the flag is set before each cast.
	    	boolean bArrayExpectedDatos = false;

	    	try
			{
				PatternTemplateSQL ptSQLDatosNivelAgr = new PatternTemplateSQL(sQueryDatosNivelAgr);
				bArrayExpectedDatos = false;
				ptSQLDatosNivelAgr.setArgument(0, (String)(vQueryArgumentDatosNivelAgr.get(0)), 1);
				bArrayExpectedDatos = true;
				if (((String[])(vQueryArgumentDatosNivelAgr.get(1))).length == 0) {
					throw new GcqsQuerySystemException(
								19L,
								"Empty arrays not allowed");
				}
				ptSQLDatosNivelAgr.setArgumentArray(1, (String [])(vQueryArgumentDatosNivelAgr.get(1)), 1);
				bArrayExpectedDatos = false;
				ptSQLDatosNivelAgr.setArgument(2, (String)(vQueryArgumentDatosNivelAgr.get(2)), 1);
				bArrayExpectedDatos = true;
				if (((String[])(vQueryArgumentDatosNivelAgr.get(3))).length == 0) {
					throw new GcqsQuerySystemException(
								19L,
								"Empty arrays not allowed");
				}
				ptSQLDatosNivelAgr.setArgumentArray(3, (String [])(vQueryArgumentDatosNivelAgr.get(3)), 1);

				try
				{
					this.psDatosNivelAgr = conndbcencom.prepareStatement(ptSQLDatosNivelAgr.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
					psDatosNivelAgr.setMaxRows(0);  //Sin limite
				}
				catch (NotEnoughArgumentsException neaex)
				{
					throw new SQLException(neaex.toString());
				}
			}
			catch(ClassCastException ex)
			{
				throw new GcqsQuerySystemException(
							((bArrayExpectedDatos) ? 11L :
						    						12L),
					     	((bArrayExpectedDatos)?"An array value was expected":"A primitive value was expected"));
			}
		}
		
		//-----------------------------------------------------------------------------------------------------------
		public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) 
		{
			// An empty pattern is returned as is because indexOf of an empty string matches at
			// every position, so startIdx would never advance and the loop would not end.
			if ( aOldPattern.equals("") ) {
				return aInput;
			}
			StringBuffer result = new StringBuffer();
			int startIdx = 0;
			int idxOld = 0;
			// Each match appends the text before it and the replacement, then resumes just past
			// the match, so inserted text is never rescanned; for input "A_LAN_i18N_B", pattern
			// "LAN_i18N" and replacement "ES", the match at index 2 appends "A_" and "ES",
			// startIdx becomes 10, and the tail "_B" gives "A_ES_B".
			while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
			{
				result.append( aInput.substring(startIdx, idxOld) );
				result.append( aNewPattern );
				startIdx = idxOld + aOldPattern.length();
			}
			result.append( aInput.substring(startIdx) );
			return result.toString();
		}
		//-----------------------------------------------------------------------------------------------------------
		private boolean openConnections() {
		    boolean bOk = true;
		    strError = new String();
		    // A caller-supplied connection is used as it is; otherwise an already borrowed
		    // connection is reused, and a new one is borrowed only when the field is null, with
		    // any pool exception turned into a false result and its message placed in strError.
		    if (!bSetConnection) {
		        try {
		            if (conndbcencom == null) 
		            	conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_EXIS_TRASVASES_QUERY");

		        } catch (Exception excp) {
		            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
		            bOk = false;
		        }
		    }
		    return bOk;
		}
		
		//-----------------------------------------------------------------------------------------------------------
		
		private boolean closeConnections() {
		    boolean bOk = true;
		    strError = new String();
		    if (!bSetConnection) {
		      try {
		         if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_BUS_EXIS_TRASVASES_QUERY", conndbcencom);

		      } catch (Exception excp) {
		         strError = strError + "Msg=" + excp.getMessage() + "\r\n";
		         bOk = false;
		      }
		      // The field is cleared even when freeing failed, so the next openConnections borrows
		      // a new connection instead of reusing this one.
		      conndbcencom = null;
		     }
		    return bOk;
		}
				
		//-----------------------------------------------------------------------------------------------------------
		
		private boolean executeQuerys() throws GcqsQuerySystemException 
		{		
				try
				{
					//Cada elemento es un Vector con:
					//0: Nombre de la query.<br>
					//1: objeto java.sql.ResultSet con los datos.					
					Vector vResultSetAux = new Vector (2);

					// Each entry is a two-element Vector with the query name at 0 and its
					// ResultSet at 1; the order of entries matters because getResultSet reads them
					// by position.
					Vector vResultSetQuery = new Vector(2);      
				    vResultSetQuery.add(0, "CENCMB_GET_EXIS_TRASVASES_QUERY");           

				    // The transfer query runs first; if the aggregation query then fails, the
				    // exception leaves this method before vResultSet is replaced.
				    vResultSetQuery.add(1, psTrasvases.executeQuery ());                                                        
				    vResultSetAux.add(0, vResultSetQuery);   

					Vector vResultSetQueryDatosNivelAgr = new Vector(2);      
				    vResultSetQueryDatosNivelAgr.add(0, "CENCMB_GET_EXIS_DATOS_NIVEL_AGR");           

				    vResultSetQueryDatosNivelAgr.add(1, psDatosNivelAgr.executeQuery ());                                                        
				    vResultSetAux.add(1, vResultSetQueryDatosNivelAgr);     
					
					// vResultSet is replaced only after both queries have run, so a failed call
					// leaves the previous value in place.
					vResultSet = vResultSetAux;    
				    return true;   
				    
				} 
				catch (SQLException sqlex)
				{
		      		// SQL failures are reported with code -1, and any other exception, such as a
		      		// statement that was never prepared, with code -2.
		      		throw new GcqsQuerySystemException(-1L,
		                     						   sqlex.toString());
				}
				catch (Exception ex) {
		      		throw new GcqsQuerySystemException(-2L,
		                     						   ex.toString());
				}		                     					
		}		
		
		//-----------------------------------------------------------------------------------------------------------
}
