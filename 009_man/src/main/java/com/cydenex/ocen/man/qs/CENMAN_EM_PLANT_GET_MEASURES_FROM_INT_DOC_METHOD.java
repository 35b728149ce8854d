package com.cydenex.ocen.man.qs;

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
 * Runs one fixed query that lists measures for a set of documents, ordered by document and task
 * number. The connection comes from the pool under "dbcenman" unless the caller supplies one
 * through setConnection.
 */
public class CENMAN_EM_PLANT_GET_MEASURES_FROM_INT_DOC_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	private PreparedStatement preparedStatement = null;

	private Pool refPool = Pool.getInstance();

	private Connection conndbcenman = null;

	/**
	 *
	 * @param strMethod name of the method to execute
	 * @param vArgumentValues arguments for the method
	 * @see #execute()
	 */
	public void init(
			String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
			long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// strLanguage must not be null, because it is upper-cased here.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * Establece la conexion con la base de datos a traves de la cual se ejecutaran las sentencias del metodo.
	 * @param conn conexion
	 */
	public void setConnection(Connection conn) {
		if(conn != null) {
			// The pooled connection is released while bSetConnection is still false. After this,
			// openConnections and closeConnections leave the caller's connection alone, and the
			// caller stays responsible for closing it. A null argument changes nothing.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	/**
	 * @return Vector whose elements are numberRecords for each query
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords= new Vector(1);
		// A single entry of 0 for the method's one query.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * This method allows to scan the nested results of the method. The method loads its
	 * resultSet in a structure as follows<BR>
	 * Vector<br>
	 * &nbsp;&nbsp;[0] contains the name of a query<BR>
	 * &nbsp;&nbsp;[1] contains the resultSet of a query<BR>
	 * <br>
	 * This method allows to scan the method results by the name<br>
	 * <br>
	 *
	 * @param strQueryName contains the name of a query which are contained in the method
	 * @return ResultSet of the query specified
	 * @throws NameNotFoundException If the name does not coincide with any name of query contained in the method
	 */
	public ResultSet getResultSet(String strQueryName)

			throws NameNotFoundException
	{

		// Only this query name is known. Any other name gets NameNotFoundException with code 13.
		// Results exist only after execute has succeeded.
		if(strQueryName.equals("CENMAN_EM_PLANT_GET_MEASURES_FROM_INT_DOC_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		}else {
			throw new NameNotFoundException(13L,strQueryName);
		}

	}

	/**
	 * Executes the method with the arguments init by <CODE>init(...)</CODE>. <BR>
	 * Obtains a connection to a transparent pool of connections used to perform the differents querys on the method
	 * @return true if the query of the method is executed correctly
	 * @throws GcqsQuerySystemException  if any error occurs . In this excepcion is inserted the spefic error
	 @see #init
	 @see #getResults()
	 @see #getResultSet(String)
	 */

	public boolean execute()
			throws GcqsQuerySystemException {
		// 1003 has the same value as ResultSet.TYPE_FORWARD_ONLY.
		return execute(1003);
	}

	/**
	 * Executes the method with the arguments init by <CODE>init(...)</CODE>. <BR>
	 * Obtains a connection to a transparent pool of connections used to perform the differents querys on the method
	 * @param nBrowseMode browse mode
	 * @return true if the query of the method is executed correctly
	 * @throws GcqsQuerySystemException  if any error occurs . In this excepcion is inserted the spefic error
	 @see #init
	 @see #getResults()
	 @see #getResultSet(String)
	 */

	public boolean execute(int nBrowseMode)
			throws GcqsQuerySystemException {

		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {

			// Rethrown unchanged so that the specific error codes set in prepare are kept.
			throw ex;
		}
		catch(SQLException ex) {

			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	 * Executes the method specified with the arguments specified <BR>
	 * Obtains a connection to a transparent pool of connections used to perform the differents querys on the method
	 * @param strMethod name of the method
	 * @param vArgumentsParam vector of vector of arguments . Each contains the arguments
	 * @return true if the query of the method is executed correctly
	 * @throws GcqsQuerySystemException  if any error occurs . In this excepcion is inserted the spefic error
	 @see #getResults()
	 @see #getResultSet(String)
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,1003);
	}

	/**
	 * Executes the method specified with the arguments specified <BR>
	 * Obtains a connection to a transparent pool of connections used to perform the differents querys on the method
	 * @param strMethod name of the method
	 * @param vArgumentsParam vector of vector of arguments . Each contains the arguments
	 * @param nBrowseMode browse mode
	 * @return true if the query of the method is executed correctly
	 * @throws GcqsQuerySystemException  if any error occurs . In this excepcion is inserted the spefic error
	 @see #getResults()
	 @see #getResultSet(String)
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode)
			throws GcqsQuerySystemException{
		try {
			// Releases the previous statement and connection before the new method and arguments
			// are stored. If that fails, the SQLException becomes code -1 and the query is not
			// run.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {

			throw ex;
		}
		catch(SQLException ex) {

			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	/**
	 * Return the resultSet of all query of the method . These resultSet are loads in a Vector . The method load vResultSet
	 * in the next form . The method load one elements for each query specified . The next form applies for each element <BR>
	 * Vector<br>
	 * &nbsp;&nbsp;[0] contains the name of a query<BR>
	 * &nbsp;&nbsp;[1] contains the resultSet of a query<BR>
	 * <br>
	 * @return Vector whose positions is the Vector of the form
	 * @see #getResultSet
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Closes the prepared statement and the connection to the database. This method should be called in the case that it is necessary
	 * perform the same execution of the method with different parameters
	 * @throws SQLException
	 * @see #execute
	 */
	public void closeStatements() throws SQLException {

		strError = new String();

		// Indicates whether we have found an error or not
		boolean bError = false;

		try {
			if(preparedStatement != null) {

				preparedStatement.close();

			}
		} catch(SQLException sqlex) {

			strError = strError + "Msg="+ sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State="+ sqlex.getSQLState() +"\r\n";
			bError = true;

		}
		// The field is cleared even if close failed, so the statement is never closed twice.
		preparedStatement = null;


		// If we haven't found errors on statements closing we must
		// proceed to close the database connection set
		if(!bError) {

			// The connection is released only when the statement closed cleanly. closeConnections
			// resets strError, so any exception here carries only its own message.
			if( !closeConnections() ) {

				throw new SQLException(strError);

			}

		} else {

			throw new SQLException(strError);

		}

	}

	/**
	 * Prepares the query with the arguments on a connection of the pool
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// The CENMAN_EM_PLANT_GET_MEASURES_FROM_INT_DOC_METHOD method just takes one block of arguments and performs one query
		if (vArguments.size() != 1) {

			// Exactly one argument block is accepted, because this method runs a single query.
			throw new GcqsQuerySystemException(
					6L,
					"Arguments blocks and number queries do not match"
			);

		}


		// Prepare the sql variable and attempts to open the database connections
		String sql;

		// The connection is obtained before the argument block's size is checked, so a size error
		// is raised while the connection is held.
		if( !openConnections() ) {

			throw new SQLException(strError);

		}

		sql = "";
		sql += "SELECT * FROM(";
		sql += "   SELECT CENBDM_V_MEDIDAS.COD_MEDIDA,";
		sql += "    (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS) AS COD_UBICACION_DOCUMENTO,";
		sql += "    (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS) AS DES_UBICACION_DOCUMENTO,";
		sql += "    CENBDM_V_MEDIDAS.DES_MEDIDA,   CENBDM_V_MEDIDAS.DES_UNIDAD,";
		sql += "    (SELECT ALARMA_INF FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS ALARMA_INF,";
		sql += "    (SELECT ALARMA_SUP FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS ALARMA_SUP,";
		sql += "    (SELECT ALARMA_3 FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS ALARMA_3,";
		sql += "    CENBDM_V_MEDIDAS.F_LECTURA_MARCHA, CENBDM_V_MEDIDAS.F_LECTURA_PARADA,";
		sql += "    (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = CENBDM_V_MEDIDAS.ID_UBICACION)) AS COD_UBICACION_MED,";
		sql += "    (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = CENBDM_V_MEDIDAS.ID_UBICACION)) AS DES_UBICACION_MED,";
		// When COD_TIPO_ENUM is null the alarm number is returned as text; otherwise the alarm
		// value is used as ID_ENUM to look up its enum description.
		sql += "    DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(ALARMA_SUP), TO_CHAR(    (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = CENBDM_V_MEDIDAS.COD_TIPO_ENUM AND ID_ENUM = ALARMA_SUP))) AS ALARMA_SUP_TEXTO,";
		sql += "    DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(ALARMA_INF), TO_CHAR(    (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = CENBDM_V_MEDIDAS.COD_TIPO_ENUM AND ID_ENUM = ALARMA_INF))) AS ALARMA_INF_TEXTO,";
		sql += "    DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(ALARMA_3), TO_CHAR(    (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = CENBDM_V_MEDIDAS.COD_TIPO_ENUM AND ID_ENUM = ALARMA_3))) AS ALARMA_3_TEXTO,";
		sql += "    CENBDM_V_MEDIDAS.COD_TIPO_ENUM,";
		sql += "   CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO , CENMAN_EM_DOC_TAREAS.NUM_TAREA";
		sql += "   FROM CENMAN_EM_DOC_TAREAS, CENMAN_EM_DOCUMENTO_INT, CENBDM_V_MEDIDAS";
		sql += "   WHERE CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO IN (? )";
		sql += "    AND CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO";
		sql += "    AND CENMAN_EM_DOC_TAREAS.COD_PARAM = CENBDM_V_MEDIDAS.COD_PARAM";
		// A measure reaches the first branch through COD_PARAM and must match one of two location
		// type and location pairs. The second branch matches on COD_MEDIDA and has no location
		// filter. UNION removes rows that both branches return.
		sql += "    AND ( (CENBDM_V_MEDIDAS.COD_TIPO_UBICACION = ? AND CENBDM_V_MEDIDAS.COD_UBICACION IN (? ))";
		sql += "    OR (CENBDM_V_MEDIDAS.COD_TIPO_UBICACION = ? AND CENBDM_V_MEDIDAS.COD_UBICACION IN (? )))";
		sql += "   union";
		sql += "   SELECT distinct CENBDM_V_MEDIDAS.COD_MEDIDA,";
		sql += "    (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS) AS COD_UBICACION_DOCUMENTO,";
		sql += "    (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS) AS DES_UBICACION_DOCUMENTO,";
		sql += "    CENBDM_V_MEDIDAS.DES_MEDIDA,   CENBDM_V_MEDIDAS.DES_UNIDAD,";
		sql += "    (SELECT ALARMA_INF FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS ALARMA_INF,";
		sql += "    (SELECT ALARMA_SUP FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS ALARMA_SUP,";
		sql += "    (SELECT ALARMA_3 FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA) AS ALARMA_3,";
		sql += "    CENBDM_V_MEDIDAS.F_LECTURA_MARCHA, CENBDM_V_MEDIDAS.F_LECTURA_PARADA,";
		sql += "    (SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = CENBDM_V_MEDIDAS.ID_UBICACION)) AS COD_UBICACION_MED,";
		sql += "    (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = (SELECT COD_UBICACION FROM CENBDM_UBICACION WHERE ID_UBICACION = CENBDM_V_MEDIDAS.ID_UBICACION)) AS DES_UBICACION_MED,";
		sql += "    DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(ALARMA_SUP), TO_CHAR(    (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = CENBDM_V_MEDIDAS.COD_TIPO_ENUM AND ID_ENUM = ALARMA_SUP))) AS ALARMA_SUP_TEXTO,";
		sql += "    DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(ALARMA_INF), TO_CHAR(    (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = CENBDM_V_MEDIDAS.COD_TIPO_ENUM AND ID_ENUM = ALARMA_INF))) AS ALARMA_INF_TEXTO,";
		sql += "    DECODE(COD_TIPO_ENUM, NULL, TO_CHAR(ALARMA_3), TO_CHAR(    (SELECT DES_ENUM FROM CENBDM_MED_ENUM WHERE CENBDM_MED_ENUM.COD_TIPO_ENUM = CENBDM_V_MEDIDAS.COD_TIPO_ENUM AND ID_ENUM = ALARMA_3))) AS ALARMA_3_TEXTO,";
		sql += "    CENBDM_V_MEDIDAS.COD_TIPO_ENUM,";
		sql += "   CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO , CENMAN_EM_DOC_TAREAS.NUM_TAREA";
		sql += "   FROM CENMAN_EM_DOC_TAREAS, CENMAN_EM_DOCUMENTO_INT, CENBDM_V_MEDIDAS";
		sql += "   WHERE CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO IN (? )";
		sql += "    AND CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO";
		sql += "    AND CENMAN_EM_DOC_TAREAS.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA)";
		sql += "   ORDER BY ID_DOCUMENTO , NUM_TAREA";

		sql = replaceLanguage(sql,"LAN_i18N",strLanguageUser);

		// Initialize the queryArgument variable with one of the
		// blocks of arguments
		Vector queryArgument = (Vector)vArguments.get(0);

		// Check to ensure that the block of arguments matches the number of arguments of the query
		if (queryArgument.size() != 5) {

			// The block must hold exactly five elements, indexes 0 to 4.
			throw new GcqsQuerySystemException(
					1L,
					"Invalid number of arguments"
			);

		}

		// Will try to prepare and substitute the query.
		// If somithing exceptional happens then will note the error
		boolean isPreviousArgumentOfArray = false;
		try {

			PatternTemplateSQL template = new PatternTemplateSQL( sql );
			// The flag is set before each cast so that a ClassCastException can report what was
			// expected: code 11 for an array, code 12 for a single string.
			isPreviousArgumentOfArray = true;
			// Check here the case of dimension 0 of that is an array
			if(((String [])queryArgument.get(4)).length == 0) {
			// An empty document-id array is rejected with code 19 before any placeholder is
			// filled.
			throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				}
			// Placeholders are filled in SQL order, and the block's element 4 (a String array)
			// fills both document-id lists: here placeholder 0, in the first branch, and at
			// placeholder 5, in the second branch. Elements 0 to 3 fill placeholders 1 to 4 as
			// single strings.
			template.setArgumentArray(0, (String [])queryArgument.get(4), 1);
			isPreviousArgumentOfArray = false;
			template.setArgument(1, (String)queryArgument.get(0), 1);
			isPreviousArgumentOfArray = false;
			template.setArgument(2, (String)queryArgument.get(1), 1);
			isPreviousArgumentOfArray = false;
			template.setArgument(3, (String)queryArgument.get(2), 1);
			isPreviousArgumentOfArray = false;
			template.setArgument(4, (String)queryArgument.get(3), 1);
			isPreviousArgumentOfArray = true;
			// Check here the case of dimension 0 of that is an array
			if(((String [])queryArgument.get(4)).length == 0) {
			throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
				}
			template.setArgumentArray(5, (String [])queryArgument.get(4), 1);
			try{
			preparedStatement = conndbcenman.prepareStatement(template.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// In JDBC a limit of 0 means no row limit.
			preparedStatement.setMaxRows(0);
			}catch(NotEnoughArgumentsException neaex){
			// A template left with unfilled placeholders becomes an SQLException, which execute
			// reports with code -1.
			throw new SQLException( neaex.toString());
			}
		}

		catch( ClassCastException ex ) {

			// Uses the flag set just before the failing cast to choose the error code and message.
			throw new GcqsQuerySystemException(
					isPreviousArgumentOfArray ? 11L : 12L,
					(isPreviousArgumentOfArray ? "An array value" : "A primitive value") + " was expected"
			);

		}
	}

	/**
	 * method. Replaces all the ocurrences of the oldPattern of the string replaced for the newPattern specified
	 * @param String aInput String to process
	 * @param String aOldPattern pattern to replace
	 * @param String aNewPattern pattern new to replace for oldPattern
	 * @return String result of replace
	 */
	static public String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// An empty pattern would be found at every index, so the input is returned unchanged.
		if (aOldPattern.equals("")) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where  aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		// The search resumes after each replaced occurrence, so matches never overlap and inserted
		// text is never searched again. For example, "A_LAN_i18N_B" with "LAN_i18N" and "ES" gives
		// "A_ES_B".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			//add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );

			//reset the startIdx to just after the current aOldPattern
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the text after the last match, or the whole input when there is no match.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	/**
	 * Opens the connection/s to the storage system ( database ).
	 * @return true if it was possible to open every connection required
	 * or false in other case
	 * @see #strError
	 * @see #closeConnections
	 */
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();
		if(!bSetConnection) {

			try {
				// An existing connection is reused; the pool is asked only when none is held.
				if( conndbcenman == null ) {

					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_PLANT_GET_MEASURES_FROM_INT_DOC_METHOD");

				}

			}catch (Exception excp) {
				strError = strError + "Msg="+ excp.getMessage() +"\r\n";
				bOk = false;

			}
		}

		return bOk;

	}

	/**
	 * Closes any of the connections to the storage system ( database )
	 * that has been previously opened by the method openConnections.
	 * @return true if the connections were released without errors
	 * @see #openConnections
	 */

	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();
		// A connection given through setConnection is never returned to the pool from here.
		if(!bSetConnection) {
			try {
				if( conndbcenman != null ) {
					refPool.freeConnection( "dbcenman","CENMAN_EM_PLANT_GET_MEASURES_FROM_INT_DOC_METHOD",conndbcenman);
				}

			}catch( Exception excp ) {
				strError = strError + "Msg="+ excp.getMessage() +"\r\n";
				bOk = false;

			}
			// Set to null anyway
			conndbcenman = null;
		}
		return bOk;

	}

	/**
	 * Executes the previously prepared statement and stores its result set.
	 * @return true when the query has been executed
	 */
	private boolean executeQuerys()
			throws GcqsQuerySystemException {

		try {
			//  Store the result set 
			Vector vResultSetAux = new Vector(1);

			Vector vResultSetQuery = new Vector(2);
			// Set the name of the query in resultSet
			vResultSetQuery.add(0,"CENMAN_EM_PLANT_GET_MEASURES_FROM_INT_DOC_QUERY");
			// Set the result set in resultSet
			vResultSetQuery.add(1,preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			// Set de resultSet in main resultSet
			vResultSet = vResultSetAux;
			return true;

		} catch(SQLException sqlex) {

			// Code -1 is used for database errors and code -2 for any other failure.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());

		}  catch(Exception ex) {

			throw new GcqsQuerySystemException(-2L,ex.toString());

		}
	}
}
