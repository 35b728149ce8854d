/*
 * Runs two read-only queries for one generation request over a single database connection: a
 * detail query that reads one row of CENMAN_EM_PETICIONES_GEN by ID_PETICION, and a list query of
 * maintenance actions linked to that request through CENMAN_EM_AC_MTO_PETICIONES, with a composed
 * PERIODO text. Callers call init, may call setConnection, and then call one of the execute
 * overloads. Each execute closes the previous statements and frees the pooled connection, prepares
 * both statements on a fresh connection, binds one argument block per query, and stores a vector
 * of [query name, ResultSet] pairs. getResultSet and getResults read that vector. bSetConnection
 * decides whether connections come from and go back to the pool, and strError carries error text
 * between the close, open and throw steps.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class  CENMAN_EM_HIST_GENERATION_REQUEST_METHOD  implements IExecutorMethod
{
 /**
  * Error text. It is reset at the start of closeStatements, openConnections and closeConnections,
  * added to when a failure is caught, and used as the message of the SQLException thrown
  * afterwards.
  */
 private String strError=null;  
 private String strMethodName=null;
 /**
  * Holds two argument blocks, each a Vector with one String value. Index 0 feeds the detail query
  * and index 1 feeds the list query.
  */
 private Vector vArguments =null;  
 /**
  * Stays null until the first successful execute, so getResultSet called before that throws
  * NullPointerException.
  */
 private Vector vResultSet=null;
 /**
  * Once true, it is never reset here. From then on, openConnections and closeConnections leave
  * conndbcenman alone, and the caller owns that connection.
  */
 private boolean bSetConnection=false;  
 /**
  * Upper-cased language that replaces the LAN_i18N placeholder in the SQL text.
  */
 private String strLanguageUser=null;  

 
// .........................................................................................
// Variables for each query of this method
// .........................................................................................

	private PreparedStatement detailStatement = null;
	private PreparedStatement listStatement = null;
 
 
 /**
  * Shared pool. Connections are requested and freed under the pool name "dbcenman" with this class
  * name as the requester.
  */
 private Pool refPool= Pool.getInstance();
 
	// Connection used by the queries; pooled unless one is assigned through setConnection
	private Connection conndbcenman=null;

	/**
	 * Initializes the method
	 * @param strMethod          Name of method
	 * @param vArgumentValues    Argument values of the method, one block per query
	 * @param lUserId            Identifier of user
	 * @param strUserName        User name
	 * @param lProfileId         Profile Identifier it logs on.
	 * @param strLanguage        Default language
	 * @param strCountry         Default country
	 */
 
 public void init(String  strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
 {
  strMethodName    = strMethod; 
  // A null strLanguage fails here with NullPointerException.
  strLanguageUser  = strLanguage.toUpperCase();
  vArguments       = vArgumentValues;
 }

	/**
	 * Assigns a connection (user or transaction) with which it should operate
	 * @param conn    Connection to be set
	 */


	public void setConnection(Connection conn)
	{
		// A null argument is ignored, so the pooled mode stays in effect.
		if	(conn!=null)
		{
			// Runs while bSetConnection is still false, so any pooled connection currently held
			// goes back to the pool before the caller's connection replaces it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		} 
	} 

	/**
	 * Returns a vector with the max number of records
	 * @return Vector with the max number of records
	 */
 
 public Vector getMaxNumberOfRecords() 
 {
  // Holds one entry per query, in the same order as the result vector: index 0 is the detail query
  // and index 1 is the list query.
  Vector vMaxNumberOfRecords = new Vector(2);
  vMaxNumberOfRecords.add(0,new Integer(0));
  vMaxNumberOfRecords.add(1,new Integer(0));

  return vMaxNumberOfRecords;
 } 

	/**
	 * Returns the result set of a query
	 * @return Result set of the query
	 * @param strQueryName    Name of query from which result set should return
	 */
  
 public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
 {
  // Index 0 holds the detail pair and index 1 the list pair, because executeQuerys stores them in
  // that order. Element 1 of a pair is the ResultSet and element 0 is its name.
  if(strQueryName.equals("CENMAN_EM_HIST_GENERATION_REQUEST_DETAIL_QUERY"))
  
   return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
  if(strQueryName.equals("CENMAN_EM_HIST_GENERATION_REQUEST_LIST_QUERY"))
  
   return (ResultSet)(((Vector)vResultSet.get(1)).get(1));  
 
     // Any other name, including the name of a query that has not yet run, raises code 13.
     throw new NameNotFoundException(13, strQueryName);
 } 

	/**
	 * Executes query
	 * @return true if it has success; otherwise throwing exception.
	 */


	public boolean execute() throws GcqsQuerySystemException
	{
		// Uses forward-only result sets by default.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Executes query with the types and properties of result set indicated
	 * @return true if it has success; otherwise throwing exception.
	 * @param  nBrowseMode    Result set type
	 */


	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{  
		try
		{
			// Closing the old statements also frees the pooled connection, so prepare always opens
			// a new one in pooled mode.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			// Rethrown unchanged so that its own error code reaches the caller. Only SQLException
			// is wrapped, with code -1.
			throw ex;	
		} 
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/**
	 * Executes method, assigning arguments
	 * @return true if it has success; otherwise throwing exception.
	 * @param strMethod                         Name of method
	 * @param vArgumentsParam                   Argument values of the method, one block per query
	 */


	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Executes query with the types and properties of result set indicated
	 * @return true if it has success; otherwise throwing exception.
	 * @param  nBrowseMode                      Result set type
	 * @param strMethod                         Name of method
	 * @param vArgumentsParam                   Argument values of the method, one block per query
	 */

	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			// The arguments are replaced before prepare because prepare checks the size of
			// vArguments.
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}


	/**
	 * Returns the object with the results
	 * @return Vector with results
	 */


	public Vector getResults()
	{
		// Returns the same vector that getResultSet reads, holding two [name, ResultSet] pairs, or
		// null before the first success.
		return vResultSet;
	}

	/**
	 * Closes the statements and releases the pooled connection
	 */


	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try
		{
			// Each statement is closed in its own try, so a failure on one does not skip the
			// other, and both fields are nulled regardless of the outcome.
			if (detailStatement != null) detailStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		detailStatement = null;

		try
		{
			if (listStatement != null) listStatement.close();
		}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		listStatement = null;

		// If a statement failed, short-circuit evaluation skips closeConnections, so the
		// connection is kept and strError still holds the statement messages when thrown.
		// Otherwise closeConnections resets strError, and only its own message can be thrown.
		if (!bError && closeConnections())return;
		throw new SQLException(strError); 
	}


	/**
	 * Prepares statements
	 * @param  nBrowseMode                      Result set type
	 */


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
  
  
   // Requires exactly two argument blocks, one per query. Any other count raises code 6 before a
   // connection is taken.
   if(vArguments.size() != 2)
   
     throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

   // The pool failure text collected by openConnections becomes the SQLException message, which
   // execute wraps with code -1.
   if(!openConnections())  
    
     throw new SQLException(strError);

   // The detail query has one parameter, the request identifier.
   String sQuery =   "SELECT ID_PETICION, " +
			 "  	   DES_CONDIC_GEN, " +
	 		 "  	   COD_GRUPO_REL, " +
			 "  	   COD_FUNCIONAL, " +
			 "  	   COD_AGRUPACION, " +
			 "  	   FEC_PROX_GEN_D, " +
			 "  	   FEC_PROX_GEN_H," +
			 "	   	   FEC_TRATADA  " +
			 "  FROM CENMAN_EM_PETICIONES_GEN  " +
			 "  WHERE ID_PETICION = ?  ";

	 // This SQL contains no LAN_i18N, so the text comes back unchanged.
	 sQuery = replaceLanguage( sQuery , "LAN_i18N" , strLanguageUser);

	
	 // nBrowseMode is passed as the JDBC result set type, with read-only concurrency.
	 detailStatement = conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	 // In JDBC, zero means no row limit.
	 detailStatement.setMaxRows(0);
  
  			 						 
	 // The only parameter is the request identifier inside the IN subquery. The (+) outer joins
	 // keep actions that have no period, case, counter or measure rows. codigo and des_codigo come
	 // from the grouping when id_agrupacion is set; otherwise flg_fisico_func = 1 picks the
	 // element view and any other value picks the inventory view. PERIODO adds the prefixes 'P ',
	 // 'CS ', 'CO ' and 'M ' only where the matching flag is 1.
	 String sQueryList =   "SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO, " +
					  "cenman_em_accion_mantenimiento.cod_serv_ejec, " +
                      "  (SELECT NOM_FUNCIONAL " +
                      "   FROM CENBDE_V_ELEMENTOS " +
                      "    \t\tWHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PLANTA " +
                      "    )AS CENTRAL, " +
                      "   CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO, " +
                      "   CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA, " +
                      "   CENMAN_EM_ACCION_MANTENIMIENTO.DES_TRABAJO, " +
                      "   (decode (cenman_em_accion_mantenimiento.id_agrupacion, " +
                      "   \t \t\t null, " +
                      "  \t\t\t\t(decode(cenman_em_accion_mantenimiento.flg_fisico_func, " +
                      "  \t\t\t 1, " +
                      "  \t\t\t\t\t\t(select cod_funcional " +
                      "  \t\t\t\t\t\t from cenbde_v_elementos " +
                      "  \t\t\t\t\t\t where id_secuencial_elementos = cenman_em_accion_mantenimiento.id_secuencial_elementos), " +
                      "  \t\t\t\t\t\t(select cod_inventario " +
                      "  \t\t\t\t\t\t from cenbde_v_inventario " +
                      "  \t\t\t\t\t\t where id_secuencial_inventario = cenman_em_accion_mantenimiento.id_secuencial_inventario) " +
                      "  \t\t\t\t ) " +
                      "  \t\t\t\t)," +
                      "  \t\t\t\t(select cenman_inv_agrupacion.cod_agrupacion " +
                      "  \t\t\t\t from cenman_inv_agrupacion " +
                      "  \t\t\t\t where id_agrupacion = cenman_em_accion_mantenimiento.id_agrupacion) " +
                      "  \t\t\t ) " +
                      "  \t ) as codigo, " +
                      "  \t (decode (cenman_em_accion_mantenimiento.id_agrupacion, " +
                      "  \t \t\t null, " +
                      "  \t\t\t\t(decode(cenman_em_accion_mantenimiento.flg_fisico_func, " +
                      "  \t\t\t 1, " +
                      "  \t\t\t\t\t\t(select nom_funcional " +
                      "  \t\t\t\t\t\t from cenbde_v_elementos " +
                      "  \t\t\t\t\t\t where id_secuencial_elementos = cenman_em_accion_mantenimiento.id_secuencial_elementos), " +
                      "  \t\t\t\t\t\t(select nom_inventario " +
                      "  \t\t\t\t\t\t from cenbde_v_inventario " +
                      "  \t\t\t\t\t\t where id_secuencial_inventario = cenman_em_accion_mantenimiento.id_secuencial_inventario) " +
                      "  \t\t\t\t ) " +
                      "  \t\t\t\t)," +
                      "  \t\t\t\t(select cenman_inv_agrupacion.des_agrupacion " +
                      "  \t\t\t\t from cenman_inv_agrupacion " +
                      "  \t\t\t\t where id_agrupacion = cenman_em_accion_mantenimiento.id_agrupacion) " +
                      "  \t\t\t ) " +
                      "  \t ) as des_codigo," +
                      "  \t   (SELECT NUM_OT " +
                      "  \t FROM CENMAN_EM_ORDEN_TRABAJO " +
                      "  \t\tWHERE ID_OT = CENMAN_EM_ACCION_MANTENIMIENTO.ID_OT_CURSO " +
                      "  \t )AS NUM_OT, " +
                      "  \t\tTRIM ( DECODE ( cenman_em_accion_mantenimiento.FLG_GEN_PERIOD , " +
                      "  \t\t 1 , " + 
                      "  \t\t\t \t\t 'P ' , " +
                      "  \t\t\t\t\t\t''" +
                      "  \t\t\t\t\t )" +
                      "  \t\t\t ||TRIM ( CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO" +
                      "  \t\t\t || ' '" +
                      "  \t\t\t || SUBSTR ( CENBDT_TRASLATE_VIEWID('M1P', 'DES', CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO, 'LAN_i18N') , 1 , 3 )" +
                      "  \t\t\t\t\t\t\t )" +
                      "  \t\t\t ||' '" +
                      "  \t\t\t ||DECODE ( cenman_em_accion_mantenimiento.FLG_GEN_CASO ," +
                      "  \t\t\t 1 ," +
                      "  \t\t\t\t\t 'CS '," +
                      "  \t\t\t\t\t ''" +
                      "  \t\t\t\t\t )" +
                      "  \t\t\t ||TRIM ( CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN" +
                      "  \t\t\t || ' '" +
                      "  \t\t\t || CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO" +
                      "  \t\t\t\t\t )" +
                      "  \t\t\t || ' ' " +
                      "  \t\t ||DECODE ( cenman_em_accion_mantenimiento.FLG_GEN_CONTAD ," +
                      "  \t\t\t\t 1 ," +
                      "  \t\t\t\t\t 'CO '," +
                      "  \t\t\t\t\t ''" +
                      "  \t\t\t\t\t )" +
                      "  \t\t\t ||TRIM ( CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_INTERVALO" +
                      "  \t\t\t\t || ' '" +
                      "  \t\t\t\t\t\t||SUBSTR ( CENBDM_V_MEDIDAS.DES_UNIDAD , 1 , 5 )" +
                      "  \t\t\t\t\t )" +
                      "  \t\t\t || ' ' " +
                      "  \t\t\t ||DECODE ( cenman_em_accion_mantenimiento.FLG_GEN_MEDIDA ," +
                      "  \t\t\t 1 ," +
                      "  \t\t\t\t\t\t'M '," +
                      "  \t\t\t\t\t\t''" +
                      "  \t\t\t\t\t )" +
                      "  \t\t\t || ' '" +
                      "  \t\t\t || CENMAN_EM_AC_MTO_GEN_MEDIDA.OPERADOR " +
                      "  \t\t\t || ' '" +
                      "  \t\t\t ||TRIM ( CENMAN_EM_AC_MTO_GEN_MEDIDA.VAL_MEDIDA " +
                      "  \t\t\t || ' '" +
                      "  \t\t\t\t\t || SUBSTR ( MEDIDA.DES_UNIDAD , 1 , 5 )" +
                      "  \t\t\t\t\t )" +
                      "  \t\t ) AS PERIODO " +
                      "    " +
                      "  FROM CENMAN_EM_ACCION_MANTENIMIENTO,   " +
                      "   CENMAN_EM_AC_MTO_GEN_PERIOD,  " +
                      "   CENMAN_EM_AC_MTO_GEN_CASO,  " +
                      "   CENMAN_EM_AC_MTO_GEN_CONTADOR,  " +
                      "   CENMAN_EM_AC_MTO_GEN_MEDIDA,  " +
                      "   CENBDM_V_MEDIDAS,  " +
                      "   CENBDM_V_MEDIDAS MEDIDA " +
                      "  WHERE CENMAN_EM_AC_MTO_GEN_PERIOD.id_accion_mto (+)= cenman_em_accion_mantenimiento.id_accion_mto  " +
                      "  and	 CENMAN_EM_AC_MTO_GEN_CASO.id_accion_mto (+)= cenman_em_accion_mantenimiento.id_accion_mto  " +
                      "  and	 CENMAN_EM_AC_MTO_GEN_CONTADOR.id_accion_mto (+)= cenman_em_accion_mantenimiento.id_accion_mto  " +
                      "  and	 CENMAN_EM_AC_MTO_GEN_MEDIDA.id_accion_mto (+)= cenman_em_accion_mantenimiento.id_accion_mto  " +
                      "  and CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR  " +
                      "  and MEDIDA.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_MEDIDA.COD_MEDIDA  " +
                      "  and cenman_em_accion_mantenimiento.ID_ACCION_MTO IN( SELECT ID_ACCION_MTO " +
                      "  \t\t\t\t\t \t\t\t\t\t\t\t\tFROM CENMAN_EM_AC_MTO_PETICIONES  " +
                      "  \t\t\t\t\t\t\t\t\t\t\t\t\t\tWHERE ID_PETICION = ? " +
                      "  \t\t\t\t\t \t\t\t\t\t\t\t\t )";


		// Replaces the 'LAN_i18N' literal passed to CENBDT_TRASLATE_VIEWID. For example, init with
		// "es" makes it 'ES'.
		sQueryList = replaceLanguage( sQueryList , "LAN_i18N" , strLanguageUser);
	 listStatement = conndbcenman.prepareStatement(sQueryList,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	 listStatement.setMaxRows(0);

     }

 
 /**
 * Replaces every occurrence of oldPattern in input by newPattern and returns a new String
 * @return String
 * @param  input      The original String
 * @param  oldPattern The pattern to replace
 * @param  newPattern The replacement text
 */

 public static String replaceLanguage(String input, String oldPattern, String newPattern)
 {
	// Without this guard, indexOf would keep matching an empty pattern at the same index and the
	// loop would never end.
	if (oldPattern.equals("")) return input;

	StringBuffer result = new StringBuffer();
	int idxOld = 0;
	int idxCheck = 0;
	
	// The search resumes after each match, so inserted text is never rescanned. For example, "x
	// LAN_i18N y" with "ES" gives "x ES y".
	while ((idxOld = input.indexOf(oldPattern, idxCheck)) >= 0) {
	    result.append(input.substring(idxCheck, idxOld));
    	result.append(newPattern);
		
    	idxCheck = idxOld + oldPattern.length();
	}
	// Appends the text after the last match, which is the whole input when there is no match.
	result.append(input.substring(idxCheck));
	return result.toString();
 }

	/**
	 * Open connections
	 */


	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();

		// With a caller-supplied connection, nothing is opened and the result is always true.
		if (!bSetConnection)
		{
			try
			{
				// A new connection is fetched only when none is held.
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman" , "CENMAN_EM_HIST_GENERATION_REQUEST_METHOD");
			}
			catch(Exception excp)
			{
				// Any exception from the pool, not only SQLException, is reported as false
				// together with its message.
				strError += "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Closes connections
	 */


	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		// A caller-supplied connection is never freed here.
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenman != null) refPool.freeConnection ("dbcenman" , "CENMAN_EM_HIST_GENERATION_REQUEST_METHOD" , conndbcenman);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n"; 
				bOk = false;
			}
			// Cleared even when freeing fails, so the next openConnections asks the pool for a new
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}

	/**
	 * Executes query
	 */


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Built locally and assigned to vResultSet only after both queries succeed. If a query
			// fails, vResultSet keeps the previous vector.
			Vector vResultSets = new Vector(2);
	
			/** QUERY **/

			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Each block must hold exactly one value. Otherwise code 1 is raised.
			if(vQueryArgument.size() != 1)  throw new GcqsQuerySystemException(1,"Invalid number of arguments");

			// The String is parsed as a double and truncated, so "42" and "42.9" both bind 42. A
			// non-numeric or non-String value raises an exception that is caught below as code -2.
			detailStatement.setLong (1,new Double((String)vQueryArgument.get(0)).longValue());

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_HIST_GENERATION_REQUEST_DETAIL_QUERY");
			// The ResultSet is stored open and stays usable until the next closeStatements closes
			// its statement.
			vResultSetQuery.add(1,detailStatement.executeQuery());
			vResultSets.add(0,vResultSetQuery);

				
			/** QUERY LIST **/

		Vector vQueryArgumentList = (Vector)vArguments.get(1);
		if(vQueryArgumentList.size() != 1)  throw new GcqsQuerySystemException(1,"Invalid number of arguments");

		// The same parsing and truncation rules apply to the list query's request identifier.
		listStatement.setLong (1,new Double((String)vQueryArgumentList.get(0)).longValue());

		Vector vListResultSetQuery = new Vector(2);
		vListResultSetQuery.add(0,"CENMAN_EM_HIST_GENERATION_REQUEST_LIST_QUERY");
		vListResultSetQuery.add(1,listStatement.executeQuery());
		vResultSets.add(1,vListResultSetQuery);

				
	    vResultSet=vResultSets;
	    return true;
		}
		catch(SQLException sqlex)
		{
			// JDBC failures while binding or executing are reported with code -1.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2,ex.toString());
		}  
	}  
}
