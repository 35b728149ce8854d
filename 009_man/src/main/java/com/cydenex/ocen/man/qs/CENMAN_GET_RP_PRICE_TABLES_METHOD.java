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

/**
	Implementation of method CENMAN_GET_RP_PRICE_TABLES
*/
public class CENMAN_GET_RP_PRICE_TABLES_METHOD implements IExecutorMethod {

	// Error string
	private String strError = null;

	// Name of the method
	private String strMethodName = null;

	// Arguments
	private Vector vArguments = null;

	// Results (resultset list)
	private Vector vResultSet = null;

	// Connection set or not setted
	private boolean bSetConnection = false; 

	// Language
	private String strLanguageUser = null;

	// Prepared statemets
	private PreparedStatement ps0 = null;
	private PreparedStatement ps1 = null;

	// Access to the connection pool.
    private Pool refPool = Pool.getInstance();

	// Connection.
    private Connection conndbcenman = null;

	/**
		Initializes the method executor with the arguments to execute.
	*/
	public void init(	String strMethod, Vector vArgumentValues, long lUserId, 
						String strUserName, long lProfileId, String strLanguage, 
						String strCountry) {

		// Set method name
		strMethodName = strMethod;

		// Set language
		strLanguageUser = strLanguage.toUpperCase();

		// Set arguments
		vArguments = vArgumentValues;
	}

	/**
		Sets the connection to the repository.
		@param conn new connection.
	*/
	public void setConnection(Connection conn) {
		// A null connection is ignored and the current one kept. A pool connection still held is
		// freed before being replaced. A connection supplied by an earlier call is replaced
		// without being closed.
		if(conn != null) {
			// Close all connections
			closeConnections();

			// Using the new connection
			conndbcenman = conn;
			// From here on, openConnections and closeConnections leave the pool alone, so the
			// caller owns and closes this connection.
			bSetConnection = true;
		}
	}

	/**
		Gets the method max number of result records
		@return Vector result data.
	*/
	public Vector getMaxNumberOfRecords() {
		// One entry per query, in getResultSet order. Both are 0, the same value prepare passes to
		// setMaxRows.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
		Gets a result named.
		@param strQueryName query's name.
		@return ResultSet query's result set.
	*/
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Valid only after a successful execute; before that vResultSet is null and this throws
		// NullPointerException. Element 0 of each pair is the query name and element 1 its
		// ResultSet. Unknown names raise code 13.
		if(strQueryName.equals("CENMAN_GET_RP_PRICE_TABLES_LIST_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else if(strQueryName.equals("CENMAN_GET_RP_PRICE_TABLES_DETAIL_QUERY")) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		}
		else {
			throw new NameNotFoundException(13, strQueryName);
		}
	}

    /**
     	Executes all and only da querys of this method with cursor mode by default; then this querys are screen querys.
		@return true if executed ok.
      	@exception GcqsQuerySystemException
	*/
    public boolean execute() throws GcqsQuerySystemException {
    	// Forward-only is the default cursor mode.
    	return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
     	Executes all and only da querys of this method with given cursor mode.
		@param nBrowseMode cursor mode: TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE, TYPE_SCROLL_SENSITIVE.
		@return true if executed ok.
      	@exception GcqsQuerySystemException
	*/
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    	try {
	    	// Prepare querys to exec
	    	prepare(nBrowseMode);

	    	// Exec all querys with arguments and build result
			return executeQuerys();
    	}
    	catch(GcqsQuerySystemException ex) { 
    		// Rethrown as is so codes such as 6 and 1 survive; only SQLExceptions become code -1.
    		throw ex; 
    	}
		catch(SQLException ex) { 
			throw new GcqsQuerySystemException(-1 , ex.toString()); 
		}
	}

	/**
     	Executes all and only da querys of this method with cursor mode by default; then this querys are screen querys.
		@param strMethod name of the method.
		@param vArgumentsParam arguments for all querys.
		@return true if executed ok.
      	@exception GcqsQuerySystemException
	*/
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    	return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
     	Executes all and only da querys of this method with given cursor mode.
		@param strMethod name of the method.
		@param vArgumentsParam arguments for all querys.
		@param nBrowseMode cursor mode: TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE, TYPE_SCROLL_SENSITIVE.
		@return true if executed ok.
      	@exception GcqsQuerySystemException
	*/
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    	try {
	    	// Closes the statements and its result sets: put them ready to exec
	    	closeStatements();

	    	// Sets method name and its arguments
	    	strMethodName = strMethod;
	    	vArguments = vArgumentsParam;

	    	// Prepare querys to exec
	    	prepare(nBrowseMode);

	    	// Exec all querys with arguments and build result
			return executeQuerys();
    	}
    	catch(GcqsQuerySystemException ex) { 
    		throw ex; 
    	}
		catch(SQLException ex) { 
			throw new GcqsQuerySystemException(-1 , ex.toString()); 
		}
	}

	/**
		Gets the method result data.
		@return Vector result data.
	*/
	public Vector getResults() {
		// Return the query result
		return vResultSet;
	}

	/**
		Closes all the statements and its result sets, and put them to null.
	*/
	public void closeStatements() throws SQLException {
		// Local vars
		strError = new String();
		// Each statement is closed in its own try, so a failure on ps0 still closes ps1 and frees
		// the connection. Both references are nulled either way. Closing a statement also closes
		// its ResultSet, so results obtained earlier are unusable after this.
		boolean bError = false;

		// Close all
		try { if(ps0 != null) ps0.close(); } catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0 = null;
		try { if(ps1 != null) ps1.close(); } catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage()+", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps1 = null;

		// Connections
		if(bError || !closeConnections()) {
			throw new SQLException(strError);
		}
    }

	/*
		Prepare all the querys.
        @param nBrowseMode cursor mode: TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE, TYPE_SCROLL_SENSITIVE.
	*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException { 
		// Check if querys and its arguments match between method and envelope
		if(vArguments.size() != 2) {
			// Exactly two argument blocks are required, list query first, then detail.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// Open connections
		if(!openConnections()) {
			// The pool failure message becomes the SQLException text, which execute reports as
			// code -1.
			throw new SQLException(strError);
		}

		// Language as the content of an SQL string literal
		String strLanguageLiteral = replaceLanguage(strLanguageUser, "'", "''");

		// CENMAN_GET_RP_PRICE_TABLES_LIST_QUERY
		String sQueryToken0 = "SELECT DISTINCT   \t CENMAN_RP_OFERTA.ID_OFERTA AS ID_CUADRO,   \t CENMAN_RP_OFERTA.COD_CUADRO,   \t CENMAN_RP_OFERTA.COD_OFERTA || '/' || CENMAN_RP_OFERTA.DESCRIPCION AS DES_CUADRO ,   \t ELEMENTOS.COD_FUNCIONAL,    CENMAN_RP_OFERTA.FLG_DUPLICADO,    CENMAN_RP_OFERTA.DES_OFERTA,   NVL(CENMAN_RP_OFERTA.FLG_GENERICO,0) AS FLAG_GENERICO,   \t ''AS COD_ESTADO,   \t ''AS DES_ESTADO,   \t ''AS PERIODO,   \t ''AS DES_PERIODO,   CENMAN_RP_OFERTA.OPTIMIST_LOCK,   CENMAN_RP_OFERTA.COD_OFERTA,   (SELECT COD_REVISION FROM CENMAN_RP_REVISION WHERE ID_REVISION = CENMAN_RP_OFERTA.ID_REVISION) AS COD_REVISION   FROM CENMAN_RP_OFER_CUADRO, CENMAN_PEDIDO, CENMAN_RP_OFERTA, CENMAN_RP_OFER_CONTRATISTAS,   \t (SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL FROM CENBDE_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS   WHERE \t (0 =? OR UPPER(CENMAN_RP_OFERTA.COD_CUADRO) LIKE UPPER(? ))   \t AND (0 =? OR UPPER(CENMAN_RP_OFERTA.DESCRIPCION) LIKE UPPER(? ))   \t AND CENMAN_RP_OFERTA.ID_OFERTA = CENMAN_PEDIDO.ID_OFERTA (+)   \t AND (0 =? OR CENMAN_PEDIDO.ID_PEDIDO = ? )   \t AND (0 =? OR CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA = ? )   \t AND CENMAN_RP_OFER_CUADRO.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA   \t AND CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA   \t AND (0 =? OR CENMAN_RP_OFERTA.ID_OFERTA = ? )   \t AND CENMAN_RP_OFERTA.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    \t AND 0 =?   UNION ALL   SELECT DISTINCT   \tCENMAN_CP_GENERICO.ID_CUADRO_GEN AS ID_CUADRO,   \tCENMAN_CP_GENERICO.COD_CUADRO,   \tCENMAN_CP_GENERICO.DES_CUADRO,   \tELEMENTOS.COD_FUNCIONAL,   \t0 AS FLAG_DUPLICADO, \t   \t''AS DES_OFERTA,   \tNVL(CENMAN_CP_GENERICO.FLAG_GENERICO,0) AS FLAG_GENERICO,\t   \tCENMAN_CP_GENERICO.COD_ESTADO,   \tCENBDT_TRASLATE_VIEWID('M0Z', 'DES', CENMAN_CP_GENERICO.COD_ESTADO, 'LAN_i18N') AS DES_ESTADO,   \tCENMAN_CP_GENERICO.PERIODO,   \t(SELECT DESCRIPCION FROM CENBDT_V_PERIODO_CPG WHERE CODIGO = PERIODO) AS DES_PERIODO,   \tCENMAN_CP_GENERICO.OPTIMIST_LOCK,   \t''AS COD_OFERTA,   \t'' AS COD_REVISION\t   FROM   \tCENMAN_CP_GENERICO,   \tCENMAN_RP_OFERTA,   \tCENMAN_PEDIDO,   \tCENMAN_CP_GENERICO_TARIFA,   \tCENMAN_CP_GENERICO_CAT,\t   \t(SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL FROM CENBDE_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t\t START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS   WHERE    \tCENMAN_CP_GENERICO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   \tAND (0 =? OR UPPER(CENMAN_CP_GENERICO.COD_CUADRO) LIKE UPPER(? ))   \tAND (0 =? OR UPPER(CENMAN_CP_GENERICO.DES_CUADRO) LIKE UPPER(? ))   \tAND (0 =? OR CENMAN_CP_GENERICO_TARIFA.COD_CONTRATISTA = ? )   \tAND (CENMAN_CP_GENERICO_TARIFA.ID_CAT_C_PRECIOS_GENERICO(+) = CENMAN_CP_GENERICO_CAT.ID_CAT_C_PRECIOS_GENERICO)   \tAND (CENMAN_CP_GENERICO_CAT.ID_CUADRO_GEN = CENMAN_CP_GENERICO.ID_CUADRO_GEN)    AND (0 =? OR CENMAN_RP_OFERTA.ID_OFERTA = ? )   \tAND (0 =? OR CENMAN_PEDIDO.ID_PEDIDO = ? )   \tAND (CENMAN_RP_OFERTA.COD_CUADRO (+) = CENMAN_CP_GENERICO.COD_CUADRO)   \tAND (CENMAN_RP_OFERTA.ID_OFERTA = CENMAN_PEDIDO.ID_OFERTA (+))   \tAND (1 =? OR CENMAN_CP_GENERICO.FLAG_GENERICO = ? )   \tAND (0 =? OR CENMAN_CP_GENERICO.COD_ESTADO = ? )   \tAND (0 =? OR CENMAN_CP_GENERICO.PERIODO = ? )   ORDER BY FLAG_GENERICO DESC, des_oferta desc";
		// Every occurrence is replaced, in both branches of the UNION ALL. The ORDER BY below
		// sorts the combined rows, higher FLAG_GENERICO first.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageLiteral);
		// The cursor type comes from the caller; result sets are always read-only.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, a max-rows value of 0 means no row limit.
		ps0.setMaxRows(0);

		// CENMAN_GET_RP_PRICE_TABLES_DETAIL_QUERY
		String sQueryToken1 = "SELECT DISTINCT CENMAN_RP_OFERTA.ID_OFERTA AS ID_CUADRO,   \t CENMAN_RP_OFER_CUADRO.COD_CATEGORIA,   \t CENMAN_RP_OFER_CUADRO.TIPO_HORA,   \t CENBDT_TRASLATE_VIEWID('T07', 'DES', COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA,   \t CENBDT_TRASLATE_VIEWID('T08', 'DES', TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA   FROM CENMAN_RP_OFER_CUADRO, CENMAN_PEDIDO, CENMAN_RP_OFERTA, CENMAN_RP_OFER_CONTRATISTAS,   \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS   WHERE (0= ? OR UPPER(CENMAN_RP_OFERTA.COD_CUADRO) LIKE UPPER(? ))    AND(0= ? OR UPPER(CENMAN_RP_OFERTA.DESCRIPCION) LIKE UPPER(? ))   \t AND CENMAN_RP_OFERTA.ID_OFERTA = CENMAN_PEDIDO.ID_OFERTA (+)   \t AND (0= ? OR CENMAN_PEDIDO.ID_PEDIDO = ? )   \t AND (0= ? OR CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA = ? )   \t AND CENMAN_RP_OFER_CUADRO.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA   \t AND CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA   \t AND (0= ? OR CENMAN_RP_OFERTA.ID_OFERTA = ? )   \t AND CENMAN_RP_OFERTA.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS    AND 0=?   UNION ALL   SELECT DISTINCT   \t CENMAN_CP_GENERICO_CAT.ID_CUADRO_GEN AS ID_CUADRO,   \t CENMAN_CP_GENERICO_CAT.COD_CATEGORIA,   \t CENMAN_CP_GENERICO_CAT.COD_TIPO_HORA,   \t CENBDT_TRASLATE_VIEWID('T07', 'DES', COD_CATEGORIA, 'LAN_i18N') AS DES_CATEGORIA,   \t CENBDT_TRASLATE_VIEWID('T08', 'DES', COD_TIPO_HORA, 'LAN_i18N') AS DES_TIPO_HORA   FROM CENMAN_CP_GENERICO_CAT,CENMAN_CP_GENERICO,CENMAN_CP_GENERICO_TARIFA,CENMAN_RP_OFERTA,CENMAN_PEDIDO,   \t (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE   \t START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS   WHERE   \t CENMAN_CP_GENERICO_CAT.ID_CUADRO_GEN = CENMAN_CP_GENERICO.ID_CUADRO_GEN   AND CENMAN_CP_GENERICO.ID_NODO = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS   AND (0= ? OR UPPER(CENMAN_CP_GENERICO.COD_CUADRO) LIKE UPPER(? ))   AND (0= ? OR UPPER(CENMAN_CP_GENERICO.DES_CUADRO) LIKE UPPER(? ))   AND (0= ? OR CENMAN_CP_GENERICO_TARIFA.COD_CONTRATISTA = ? )   AND CENMAN_CP_GENERICO_TARIFA.ID_CAT_C_PRECIOS_GENERICO (+) = CENMAN_CP_GENERICO_CAT.ID_CAT_C_PRECIOS_GENERICO   AND (0= ? OR CENMAN_RP_OFERTA.ID_OFERTA = ? )   AND (CENMAN_RP_OFERTA.COD_CUADRO (+) = CENMAN_CP_GENERICO.COD_CUADRO)   AND CENMAN_RP_OFERTA.ID_OFERTA = CENMAN_PEDIDO.ID_OFERTA (+)   AND (0 = ? OR CENMAN_PEDIDO.ID_PEDIDO = ? )   AND (1 =? OR CENMAN_CP_GENERICO.FLAG_GENERICO = ? )   AND (0 = ? OR CENMAN_CP_GENERICO.COD_ESTADO = ? )   AND (0 = ? OR CENMAN_CP_GENERICO.PERIODO = ? )";
		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageLiteral);
		ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);
	}

	/**
		Replaces all occurrences of a substring within a string with	another string.
	*/
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
		// Check
		if(aOldPattern.equals("")) {
			// With an empty pattern, indexOf would match at startIdx on every pass and the loop
			// would never end, so the input is returned unchanged.
			return aInput;
		}
		// Local vars
		StringBuffer result = new StringBuffer();
		//startIdx and idxOld delimit various chunks of aInput; these
		//chunks always end where aOldPattern begins
		int startIdx = 0;
		int idxOld = 0;
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			//grab a part of aInput which does not include aOldPattern
			result.append( aInput.substring(startIdx, idxOld) );
			//add aNewPattern to take place of aOldPattern
			result.append( aNewPattern );
			//reset the startIdx to just after the current match, to see
			//if there are any further matches
			startIdx = idxOld + aOldPattern.length();
		}
		//the final chunk will go to the end of aInput
		result.append( aInput.substring(startIdx) );

		// Return
		return result.toString();
	}

	/**
		Open all the connection to the repository.
	*/
	private boolean openConnections() {
		// Local vars
		boolean bOk = true;

		// Initializes
		strError = new String();

		// Gets connections
		if(!bSetConnection) {
			try { 
				// A held connection is reused; the pool is asked only when none is held.
				if(conndbcenman == null)
				conndbcenman = refPool.getConnection("dbcenman", "CENMAN_GET_RP_PRICE_TABLES_METHOD"); 
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage()+"\r\n";
				bOk = false;
			}
		}

		// Return
		return bOk;
	}

	/**
		Closes all the connection to the repository.
	*/
	private boolean closeConnections() {
		// Local vars
		boolean bOk = true;

		// Initializes
		strError = new String();

		// Frees connections
		if(!bSetConnection) {
			try { 
				if(conndbcenman != null)
				refPool.freeConnection("dbcenman", "CENMAN_GET_RP_PRICE_TABLES_METHOD", conndbcenman); 
			} catch(Exception excp) {
				strError += "Msg=" + excp.getMessage()+"\r\n";
				bOk = false;
			}
			// The reference is dropped even when freeing fails, so the next openConnections takes
			// a fresh connection from the pool.
			conndbcenman = null;
		}

		// Return
		return bOk;
	}

	/*
	 	Exec all and only da querys of this method with arguments and build result vector.
	 	@return true if executed ok
	 	@exception GcqsQuerySystemException
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			// Local vars
			Vector vResultSetAux = new Vector(2);

			// Query: CENMAN_GET_RP_PRICE_TABLES_LIST_QUERY
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// Checked before any binding. The exception passes through the
			// GcqsQuerySystemException catch below unchanged and keeps code 1.
			if(vQueryArgument.size() != 17) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			// Sets argument values for query
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue()); // Int 
			// Numeric arguments are parsed as Double and truncated toward zero, so "3.9" binds 3
			// and "1e3" binds 1000. A null or non-numeric string throws an unchecked exception,
			// which executeQuerys reports with code -2.
			ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue()); // Int 
			// Text patterns are bound as given and both sides are uppercased, so the match ignores
			// case. Any % or _ wildcard has to come from the caller.
			ps0.setString(3, (String)vQueryArgument.get(2)); // String 
			ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue()); // Int 
			ps0.setString(5, (String)vQueryArgument.get(4)); // String 
			// In each "0 = ? OR ..." pair a first value of 0 turns the filter off and any other
			// number applies it. For example, "0","57" matches every ID_PEDIDO, while "1","57"
			// matches only 57.
			ps0.setLong(6, new Double((String)vQueryArgument.get(9)).longValue()); // Int 
			ps0.setLong(7, new Double((String)vQueryArgument.get(10)).longValue()); // Int 
			ps0.setLong(8, new Double((String)vQueryArgument.get(5)).longValue()); // Int 
			ps0.setString(9, (String)vQueryArgument.get(6)); // String 
			ps0.setLong(10, new Double((String)vQueryArgument.get(7)).longValue()); // Int 
			ps0.setLong(11, new Double((String)vQueryArgument.get(8)).longValue()); // Int 
			// Argument 11 binds "AND 0 = ?" in the first branch and "1 = ? OR FLAG_GENERICO = ?"
			// in the second. With 0, both branches return rows and the generic branch is filtered
			// by argument 12. With 1, only the generic branch returns rows and argument 12 is
			// ignored. Any other value drops the first branch and keeps the filter.
			ps0.setLong(12, new Double((String)vQueryArgument.get(11)).longValue()); // Int 
			ps0.setLong(13, new Double((String)vQueryArgument.get(0)).longValue()); // Int 
			ps0.setLong(14, new Double((String)vQueryArgument.get(1)).longValue()); // Int 
			ps0.setString(15, (String)vQueryArgument.get(2)); // String 
			ps0.setLong(16, new Double((String)vQueryArgument.get(3)).longValue()); // Int 
			ps0.setString(17, (String)vQueryArgument.get(4)); // String 
			ps0.setLong(18, new Double((String)vQueryArgument.get(5)).longValue()); // Int 
			ps0.setString(19, (String)vQueryArgument.get(6)); // String 
			ps0.setLong(20, new Double((String)vQueryArgument.get(7)).longValue()); // Int 
			ps0.setLong(21, new Double((String)vQueryArgument.get(8)).longValue()); // Int 
			ps0.setLong(22, new Double((String)vQueryArgument.get(9)).longValue()); // Int 
			ps0.setLong(23, new Double((String)vQueryArgument.get(10)).longValue()); // Int 
			ps0.setLong(24, new Double((String)vQueryArgument.get(11)).longValue()); // Int 
			ps0.setLong(25, new Double((String)vQueryArgument.get(12)).longValue()); // Int 
			ps0.setLong(26, new Double((String)vQueryArgument.get(13)).longValue()); // Int 
			ps0.setString(27, (String)vQueryArgument.get(14)); // String 
			ps0.setLong(28, new Double((String)vQueryArgument.get(15)).longValue()); // Int 
			ps0.setString(29, (String)vQueryArgument.get(16)); // String 

			// Gets the queries resultsets and allocates them in the result vector
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_GET_RP_PRICE_TABLES_LIST_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			// Query: CENMAN_GET_RP_PRICE_TABLES_DETAIL_QUERY
			Vector vQueryArgument1 = (Vector)vArguments.get(1);
			if(vQueryArgument1.size() != 17) {
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}

			// Sets argument values for query
			ps1.setString(1, (String)vQueryArgument1.get(0)); // String 
			ps1.setLong(2, new Double((String)vQueryArgument1.get(1)).longValue()); // Int 
			ps1.setString(3, (String)vQueryArgument1.get(2)); // String 
			ps1.setLong(4, new Double((String)vQueryArgument1.get(3)).longValue()); // Int 
			ps1.setString(5, (String)vQueryArgument1.get(4)); // String 
			ps1.setLong(6, new Double((String)vQueryArgument1.get(9)).longValue()); // Int 
			ps1.setLong(7, new Double((String)vQueryArgument1.get(10)).longValue()); // Int 
			ps1.setLong(8, new Double((String)vQueryArgument1.get(5)).longValue()); // Int 
			ps1.setString(9, (String)vQueryArgument1.get(6)); // String 
			ps1.setLong(10, new Double((String)vQueryArgument1.get(7)).longValue()); // Int 
			ps1.setLong(11, new Double((String)vQueryArgument1.get(8)).longValue()); // Int 
			ps1.setLong(12, new Double((String)vQueryArgument1.get(11)).longValue()); // Int 
			ps1.setString(13, (String)vQueryArgument1.get(0)); // String 
			ps1.setLong(14, new Double((String)vQueryArgument1.get(1)).longValue()); // Int 
			ps1.setString(15, (String)vQueryArgument1.get(2)); // String 
			ps1.setLong(16, new Double((String)vQueryArgument1.get(3)).longValue()); // Int 
			ps1.setString(17, (String)vQueryArgument1.get(4)); // String 
			ps1.setLong(18, new Double((String)vQueryArgument1.get(5)).longValue()); // Int 
			ps1.setString(19, (String)vQueryArgument1.get(6)); // String 
			ps1.setLong(20, new Double((String)vQueryArgument1.get(7)).longValue()); // Int 
			ps1.setLong(21, new Double((String)vQueryArgument1.get(8)).longValue()); // Int 
			ps1.setLong(22, new Double((String)vQueryArgument1.get(9)).longValue()); // Int 
			ps1.setLong(23, new Double((String)vQueryArgument1.get(10)).longValue()); // Int 
			ps1.setLong(24, new Double((String)vQueryArgument1.get(11)).longValue()); // Int 
			ps1.setLong(25, new Double((String)vQueryArgument1.get(12)).longValue()); // Int 
			ps1.setLong(26, new Double((String)vQueryArgument1.get(13)).longValue()); // Int 
			ps1.setString(27, (String)vQueryArgument1.get(14)); // String 
			ps1.setLong(28, new Double((String)vQueryArgument1.get(15)).longValue()); // Int 
			ps1.setString(29, (String)vQueryArgument1.get(16)); // String 

			// Gets the queries resultsets and allocates them in the result vector
			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0, "CENMAN_GET_RP_PRICE_TABLES_DETAIL_QUERY");
			vResultSetQuery1.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery1);


			// Sets result values in vResultSet
			vResultSet = vResultSetAux;

			// Return
			return true; 
		}		
		catch(SQLException sqlex) { 
			throw new GcqsQuerySystemException(-1 , sqlex.toString()); 
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2 , ex.toString()); 
		}
	}
}
