/*
 * Runs one Oracle query listing maintenance actions on an element and on every element below it in
 * the element tree, with state, element type, priority, service, team, work type and generation
 * mode translated into the caller's language. The caller supplies one argument block through init
 * or through the argument-taking execute, and may hand in its own connection with setConnection.
 * execute then prepares the statement, binds the block's five values and stores the ResultSet
 * under the name CENMAN_QRY_LISTADO_ACCIONES. getResultSet or getResults hand that ResultSet out,
 * and closeStatements closes the statement and gives back a pooled connection. Connection,
 * statement, arguments, results and error text live in fields that every call reads and
 * overwrites.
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

public class CENMAN_MET_LISTADO_ACCIONES implements IExecutorMethod {

	//---------------------------------------------------------------------------
	//--- DATA MEMBERS ----------------------------------------------------------
	//---------------------------------------------------------------------------
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Argument blocks, one Vector per query. prepare accepts exactly one block, and executeQuerys
	 * reads five String elements from it: [0] the service switch, [1] the service code, [2] the
	 * language, [3] the start element id and [4] the work-type pattern.
	 */
	private Vector vArguments = null;
	/**
	 * Null until the first successful executeQuerys. After that it holds one block Vector with the
	 * query name at index 0 and the open ResultSet at index 1.
	 */
	private Vector vResultSet = null;
	/**
	 * True once setConnection has supplied a connection. From then on openConnections and
	 * closeConnections leave conndbcenman alone, so the caller keeps ownership of it and it never
	 * goes back to the pool here.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased language from init, substituted for LAN_i18N in the query text. The bound
	 * translation parameters come from the argument block instead.
	 */
	private String strLanguageUser = null;
	/**
	 * Statement from the latest prepare. Closing it also closes the ResultSet it produced, as JDBC
	 * specifies.
	 */
	private PreparedStatement psQuery = null;
	/**
	 * Shared pool. Connections are borrowed and returned under the pool name dbcenman, with this
	 * class name as the second argument.
	 */
	private Pool refPool = Pool.getInstance();
	/**
	 * Either a connection borrowed by openConnections or the caller's own from setConnection;
	 * bSetConnection tells them apart.
	 */
	private Connection conndbcenman = null;
	
	//---------------------------------------------------------------------------
	//--- METHOD: init ----------------------------------------------------------
	//---------------------------------------------------------------------------
	public void init(String strMethod, Vector vArgumentValues, long lUserId, 
					 String strUserName, long lProfileId, String strLanguage,
					 String strCountry) 
	{
		//--- Get method name
		strMethodName = strMethod;
		
		//--- Set language
		strLanguageUser = strLanguage.toUpperCase();
		
		//--- Set arguments
		vArguments = vArgumentValues;
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: setConnection -------------------------------------------------
	//---------------------------------------------------------------------------
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, leaving the current connection and mode as they were.
		// closeConnections runs while bSetConnection may still be false, so a connection borrowed
		// earlier is returned to the pool before it is replaced. Once the flag is true, later
		// calls skip that release.
		if(conn != null)
		{
			//--- Close connection
			closeConnections();
			
			//--- Set new connection
			conndbcenman = conn;
			
			//--- Connection is set
			bSetConnection = true;
		}
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: getMaxNumberOfRecords -----------------------------------------
	//---------------------------------------------------------------------------
	public Vector getMaxNumberOfRecords() 
	{
		//--- Declare max. number of records variable
		Vector vMaxNumberOfRecords = new Vector(1);
		
		//--- set max. number of records to 0
		vMaxNumberOfRecords.add(0, new Integer(0));
	
		//--- Return max. number of result set
		return vMaxNumberOfRecords;
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: getResultSet --------------------------------------------------
	//---------------------------------------------------------------------------
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
	{
		// Only this one query name is known, and any other name raises code 13. Before a
		// successful execute, vResultSet is null and the lookup throws NullPointerException. After
		// closeStatements, the returned ResultSet is already closed.
		if(strQueryName.equals("CENMAN_QRY_LISTADO_ACCIONES")) {
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));	
		} else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: execute -------------------------------------------------------
	//---------------------------------------------------------------------------
	public boolean execute() throws GcqsQuerySystemException 
	{
		// Uses forward-only as the default browse mode and reuses the arguments set by init.
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: execute -------------------------------------------------------
	//---------------------------------------------------------------------------
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
	{
		// Unlike the argument-taking overload, this does not call closeStatements first, so a
		// connection already held is reused by openConnections. Query-system errors pass through
		// unchanged, while raw SQL errors become code -1 carrying the exception text.
		try {
			//--- Prepare data
			prepare(nBrowseMode);
		
			//--- execute statement and return code
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: execute -------------------------------------------------------
	//---------------------------------------------------------------------------
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException 
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: execute -------------------------------------------------------
	//---------------------------------------------------------------------------
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
	{
		// closeStatements runs first. It closes the previous statement and its ResultSet and
		// returns a pooled connection, so prepare borrows a fresh one. If that close fails, the
		// SQLException is reported as code -1, and the new method name and arguments are not
		// stored.
		try {
			//--- close old statement
			closeStatements();
			
			//--- Get method name
			strMethodName = strMethod;
		
			//--- Set arguments
			vArguments = vArgumentsParam;

			//--- Prepare data
			prepare(nBrowseMode);
		
			//--- execute statement and return code
			return executeQuerys();
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: getResults ----------------------------------------------------
	//---------------------------------------------------------------------------
	public Vector getResults() 
	{
		// Returns the block Vector itself, or null before the first successful execute.
		return vResultSet;
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: closeStatements -----------------------------------------------
	//---------------------------------------------------------------------------
	public void closeStatements() throws SQLException
	{
		//--- Init error string
		strError = new String();
		
		//--- Finalize status
		boolean bError = false;
		
		// A failure to close the statement is recorded rather than thrown at once. psQuery is
		// cleared either way, so the next prepare starts from a new statement.
		try {
			if(psQuery != null) 
				psQuery.close();
		} catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		psQuery = null;
		
		// With short-circuit evaluation, closeConnections runs only when the statement closed
		// without error. So when bError is set, strError (which closeConnections resets) still
		// holds the statement message. A failure to free the pool connection yields its own
		// message instead.
		if(bError || !closeConnections() )
		{
			throw new SQLException(strError);
		}
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: prepare -------------------------------------------------------
	//---------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException 
	{
		// The SQL carries eleven placeholders that executeQuerys binds by position: seven language
		// codes (1–7), the start element id (8), the service code (9), the service switch compared
		// with 0 (10) and the work-type LIKE pattern (11). Adding or moving a placeholder means
		// renumbering there. The inline view walks CENBDE_V_ELEMENTOS downward from the start
		// element, so actions on it and on all its descendants qualify, ordered by COD_ACCION_MTO.
		// COD_FUNCIONAL_EMPLAZAMIENTO walks upward from the action's element to its ancestor of
		// type EML.
		String sQuery = null;
	
		//--- Check queries numbers
		if(vArguments.size() != 1)
		{
			// The block count is checked before any connection is borrowed, so a mismatch costs no
			// pool access.
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		}
	
		//--- Open connections
		if(!openConnections()) {
			// openConnections has left the pool error in strError. That text becomes this
			// exception's message, which execute then wraps as code -1.
			throw new SQLException(strError);
		}
				
		//--- Create query
		sQuery = "   SELECT 'PRV' AS TIPO, "
			   + "      COD_ACCION_MTO, "
			   + "      COD_ESTADO, "
			   + "      CENBDT_TRASLATE_VIEWID('M0E', 'DES', COD_ESTADO, ? ) AS DES_ESTADO, "
			   + "      CENBDT_TRASLATE_TEXT( "
			   + "         (SELECT NOM_TIPO_ELEMENTO "
			   + "         FROM CENBDE_TIPO_ELEMENTO, "
			   + "         CENBDE_ELEMENTOS "
			   + "         WHERE CENBDE_TIPO_ELEMENTO.COD_TIPO_ELEMENTO = CENBDE_ELEMENTOS.COD_TIPO_ELEMENTO "
			   + "         AND CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS "
			   + "         ), ? ) AS DES_TIPO_ELEMENTO, "
			   + "      (SELECT COD_FUNCIONAL "
			   + "         FROM CENBDE_ELEMENTOS "
			   + "         WHERE COD_TIPO_ELEMENTO = 'EML' "
			   + "         CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
			   + "        START WITH ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS "
			   + "         ) AS COD_FUNCIONAL_EMPLAZAMIENTO, "
			   + "    	    (SELECT COD_FUNCIONAL "
			   + "         FROM CENBDE_ELEMENTOS "
			   + "         WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS "
			   + "         ) AS COD_FUNCIONAL, "
			   + "     	DES_TRABAJO, "
			   + "     	COD_PRIORIDAD, "
			   + "     	CENBDT_TRASLATE_VIEWID('M0D', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.COD_PRIORIDAD, ? ) AS DES_PRIORIDAD, "
			   + "     	COD_SERV_EJEC, "
			   + "     CENBDT_TRASLATE_TEXT( "
			   + "           (SELECT DESCRIPCION "
			   + "            FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) "
			   + "            WHERE CODIGO = CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC "
			   + "           ), ? ) AS DES_SERV_EJEC ,  "
			   + "     	COD_EQUIPO_TBJO,  "
			   + "    CENBDT_TRASLATE_VIEWID('M09', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.COD_EQUIPO_TBJO, ? ) AS DES_EQUIPO_TBJO,"
			   + "     	CENMAN_EM_ACCION_MANTENIMIENTO.ID_TIPO_TBJO, "
			   + "     	CENBDT_TRASLATE_TEXT( "
			   + "          (SELECT DES_TIPO_TBJO "
			   + "           FROM CENMAN_EM_TIPO_TBJO "
			   + "           WHERE ID_TIPO_TBJO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_TIPO_TBJO "
			   + "          ), ? ) AS DES_TIPO_TBJO, "
			   + "     	FEC_PROXIMA_GEN, "
			   + "     	HRS_DURACION, "
			   + "     	COD_CONTRATISTA,"  
			   + "         (SELECT EMP_DES_CONTRATA "
			   + "          FROM CENBDT_CONTRATA_EMPRESA "
			   + "          WHERE COD_CONTRATA = COD_CONTRATISTA "
			   + "         ) AS CONTRATISTA, "
			   + "    	    CENBDT_TRASLATE_VIEWID('M0G', 'DES', CENMAN_EM_ACCION_MANTENIMIENTO.TIPO_ACTUALIZ, ? ) AS TIPO_GENERACION,  "
			   + "     (SELECT CAN_PERIODO "
			   + "     || UND_PERIODO "
			   + "     FROM CENMAN_EM_AC_MTO_GEN_PERIOD "
			   + "     WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO "
			   + "     ) AS FRECUENCIA  "		  
			   + " FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_TIPO_TBJO, "
			   + "   (SELECT ID_SECUENCIAL_ELEMENTOS, "
			   + "    NOM_FUNCIONAL "
			   + "    FROM CENBDE_V_ELEMENTOS "
			   + "    START WITH ID_SECUENCIAL_ELEMENTOS = ? "
			   + "    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "
			   + "   ) ELEMENTOS" 
			   + " WHERE (COD_SERV_EJEC = ?" 
			   + "  OR ? = 0) "
			   + "  AND CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
			   + "  AND COD_ESTADO = " 
			   + "   (SELECT VALOR " 
			   + "    FROM CENBDT_GLOBAL_CTE " 
			   + "    WHERE GLOBAL_CTE = 'MAN_EM_ACTIVE_STATE_MAINTENANCE_ACTION'" 
			   + "   )" 
	           + "   AND CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_TIPO_TBJO"
	           + "   AND CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO LIKE ? "
			   + "  ORDER BY COD_ACCION_MTO";
		
		//--- Replace language
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		
		//--- Set query
		psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// The caller's browse mode becomes the result-set type, with read-only concurrency. A
		// max-rows value of 0 means no row limit in JDBC.
		psQuery.setMaxRows(0);
	}
	
	//---------------------------------------------------------------------------
	//---replaceLanguage-----------------------------------------------
	// Replace a string per another string
	//  may coexist multiples ocurrence
	//------------------------------------------------------------------
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern returns the input unchanged. Without this check, indexOf would match at
		// startIdx each time without advancing, and the loop would never end.
		if (aOldPattern.equals("")) 
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Scans left to right for non-overlapping matches, appends the text before each match and
		// then the replacement, and resumes just past the match. For example, replacing aa with b
		// in aaa gives ba.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
		{
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends the tail after the last match, or the whole input when nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: openConnections -----------------------------------------------
	//---------------------------------------------------------------------------
	private boolean openConnections() 
	{
		//--- Declare OK variable
		boolean bOk = true;
	
		//--- Init error string
		strError = new String();
	
		//--- Check if connections are set up
		if(!bSetConnection) 
		{
			// Borrows from the pool only when no connection was handed in and none is held, so
			// repeated prepares reuse one pooled connection until closeConnections releases it. A
			// pool failure is caught, its message goes into strError, and the method returns
			// false.
			try {
				//--- Control parameters
				if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_MET_LISTADO_ACCIONES");
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
	
		return bOk;
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: closeConnections ----------------------------------------------
	//---------------------------------------------------------------------------
	private boolean closeConnections() 
	{
		//--- Declare OK variable
		boolean bOk = true;
	
		//--- Init error string
		strError = new String();
		
		//--- Check if connections are set up
		if(!bSetConnection) 
		{
			try {
				// A caller-supplied connection is skipped by the enclosing check; only a pooled
				// one is freed here.
				if(conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_MET_LISTADO_ACCIONES",conndbcenman);
			} catch(Exception excp) 
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even when freeing failed, so the next openConnections borrows a new
			// connection instead of reusing this one.
			conndbcenman = null;
		}
		return bOk;
	}
	
	//---------------------------------------------------------------------------
	//--- METHOD: executeQuerys -------------------------------------------------
	//---------------------------------------------------------------------------
	private boolean executeQuerys()  throws GcqsQuerySystemException 
	{
		// vResultSet is replaced only after executeQuery returns, so any failure leaves the
		// previous results in place.
		try {
			//--- Declare auxiliar result set
			Vector vResultSetAux = new Vector(1);
		
			//--- Declare query argument
			Vector vQueryArgument = null;
		
			//--- Check query number
			vQueryArgument = (Vector)vArguments.get(0);
			// The single block must hold exactly five elements; a wrong count raises code 1. A
			// non-String element fails the cast and surfaces as code -2 through the generic catch.
			if(vQueryArgument.size() != 5)
			{
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}
			
			//--- Bind language parameters
			psQuery.setString(1, (String) vQueryArgument.get(2));
			// Element 2 fills every translation placeholder from 1 to 7, so all translated columns
			// use the same language.
			psQuery.setString(2, (String) vQueryArgument.get(2));
			psQuery.setString(3, (String) vQueryArgument.get(2));
			
			psQuery.setString(4, (String) vQueryArgument.get(2));
			
			psQuery.setString(5, (String) vQueryArgument.get(2));
			
			psQuery.setString(6, (String) vQueryArgument.get(2));
			psQuery.setString(7, (String) vQueryArgument.get(2));
		
			//--- Bind query parameters
			psQuery.setLong(8, new Double((String)vQueryArgument.get(3)).longValue());
			// Element 3, the start element id, is parsed as a double and truncated to long at
			// position 8, so "42.9" binds 42. Non-numeric text throws NumberFormatException, which
			// becomes code -2. Element 1 is the service code compared with COD_SERV_EJEC.
			psQuery.setString(9, (String)vQueryArgument.get(1));
			// Element 0 drives the switch at position 10. With "0", the test ? = 0 is true and
			// actions of every service are returned; with "1", only rows whose COD_SERV_EJEC
			// equals element 1 remain.
			psQuery.setLong(10, new Double((String)vQueryArgument.get(0)).longValue());
			// Element 4 is a LIKE pattern on COD_TIPO_TBJO, so % and _ act as wildcards.
			psQuery.setString(11, (String)vQueryArgument.get(4));
			
			//--- Execute query returning result set to auxiliary result set vector
			Vector vResultSetQuery = new Vector(2);
			// This name must equal the one getResultSet checks.
			vResultSetQuery.add(0, "CENMAN_QRY_LISTADO_ACCIONES");
			vResultSetQuery.add(1, psQuery.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
		
			//--- Set result set
			vResultSet = vResultSetAux;
		
			//--- No hay errores
			return true;
		} catch(SQLException sqlex) {
			// JDBC errors become code -1, query-system errors pass through, and anything else,
			// such as a parse or cast failure, becomes code -2.
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
