/*
 * Runs one fixed Oracle query that lists offers for a revision and returns its open ResultSet
 * under the name CENMAN_RP_GET_OFFER_LIST_QUERY. A caller either calls init and then execute, or
 * calls an execute overload that takes the method name and arguments. prepare checks the argument
 * blocks, opens a connection, puts the user's language into the SQL text and prepares ps0.
 * executeQuerys then binds 26 string arguments into the 29 placeholders and runs the query. The
 * fields ps0, conndbcenman and vResultSet carry state across these calls, and the connection comes
 * from refPool unless setConnection supplied one.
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

public class CENMAN_RP_GET_OFFER_LIST_METHOD implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set to true once a caller supplies a connection. From then on openConnections and
	 * closeConnections neither get nor free anything, so the caller owns that connection.
	 */
	private boolean bSetConnection = false;
	/**
	 * Holds the upper-cased language from init, which prepare writes into the SQL text wherever
	 * LAN_i18N appears.
	 */
	private String strLanguageUser = null;
	private PreparedStatement ps0 = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;
	
	/**
	 * This must run before the no-argument execute, which reads only what is stored here;
	 * strLanguage must be non-null because it is upper-cased.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}
	
	public void setConnection(Connection conn) {
		// A null connection is ignored; otherwise any pooled connection still held is released
		// first, so replacing it does not keep it checked out.
		if(conn != null) {
			closeConnections();
			conndbcenman = conn;
		    
			bSetConnection = true;
		}
	}
	
	public Vector getMaxNumberOfRecords() { 	
		Vector vMaxNumberOfRecords = new Vector(1);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
	
		return vMaxNumberOfRecords;
	}
	
	/**
	 * Only valid after a successful execute, because vResultSet stays null until then. It returns
	 * element 1 of the single [name, ResultSet] pair, and any other name gives code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException { 
		if(strQueryName.equals("CENMAN_RP_GET_OFFER_LIST_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13l, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException { 	
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException { 	
		try {
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1l, ex.toString());
		}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException { 	
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 * Closing the previous statement also closes its open ResultSet under JDBC and releases a
	 * pooled connection, so prepare gets a fresh one; earlier results are unusable after this
	 * call.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException { 	
		try {
			closeStatements();

			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);
		
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1l, ex.toString());
		}
	} 

	public Vector getResults() { 	
		return vResultSet;
	}
	
	/**
	 * ps0 is set to null even when close fails, so a retry does not close it twice; a failure
	 * either here or in releasing the connection raises SQLException.
	 */
	public void closeStatements() throws SQLException{ 	
		strError = new String();
		boolean bError = false;

		try {
			if(ps0 != null)
				ps0.close();
		}
		catch(SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		ps0 = null;
		
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is required, one for the single query, otherwise code 6 is
		// raised.
		if(vArguments.size() != 1)
			throw new GcqsQuerySystemException(6l, "Arguments blocks and number queries do not match");

		if(!openConnections())
			throw new SQLException(strError);

	// COD_ESTADO and DES_ESTADO work the same way. If exactly one contractor row of the offer has
	// the state bound at placeholder 1 or 3, the column gives the value at 2 or the translation of
	// 4. Otherwise, if all the offer's contractors share one distinct state, it gives that state;
	// if not, it gives ''. Each "X = ? OR 0 = ?" filter is switched off by binding 0 to its flag.
	// Offers must also lie in the element subtree rooted at placeholder 6.
	String sQueryToken0 = "SELECT DISTINCT"
	+ "    CENMAN_RP_OFERTA.COD_OFERTA ,"
	+ "    CENMAN_RP_OFERTA.ID_OFERTA ,"
	+ "    CENMAN_RP_OFERTA.DES_OFERTA ,"
	+ "    CENMAN_RP_OFERTA.DES_OFERTA_X ,"
	+ "    CENMAN_RP_OFERTA.NUM_VERSION ,"
	+ "    CENMAN_RP_OFERTA.OPTIMIST_LOCK ,"
	+ "    DECODE ( ( SELECT COUNT ( COD_ESTADO ) "
	+ "    FROM CENMAN_RP_OFER_CONTRATISTAS "
	+ "    WHERE CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA AND "
	+ "    CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO = ? ) , 1 , "
	+ "    ( ? ) ,"
	+ "    DECODE ( ( SELECT COUNT ( DISTINCT AUX.COD_ESTADO ) "
	+ "    FROM CENMAN_RP_OFER_CONTRATISTAS AUX "
	+ "    WHERE AUX.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA ) , 1 , "
	+ "    ( CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO ) , '' ) ) AS COD_ESTADO ,"
	+ "    DECODE ( ( SELECT COUNT ( COD_ESTADO ) "
	+ "    FROM CENMAN_RP_OFER_CONTRATISTAS "
	+ "    WHERE CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA AND "
	+ "    CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO = ? ) , 1 , "
	+ "    ( CENBDT_TRASLATE_VIEWID('M26', 'DES', ? , 'LAN_i18N')) ,"
	+ "    DECODE ( ( SELECT COUNT ( DISTINCT AUX.COD_ESTADO ) "
	+ "    FROM CENMAN_RP_OFER_CONTRATISTAS AUX "
	+ "    WHERE AUX.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA ) , 1 , "
	+ "    ( CENBDT_TRASLATE_VIEWID('M26', 'DES', CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO, 'LAN_i18N') ) , '' ) ) AS DES_ESTADO ,"
	+ "    ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( cast ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision=CENMAN_RP_OFERTA.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_RP_OFERTA.COD_SERV_EJEC ) AS DES_SERV_EJEC ,"
	+ "    ( SELECT DISTINCT CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA "
	+ "    FROM CENMAN_RP_OFER_CONTRATISTAS ,"
	+ "    CENBDT_V_CONTRATA_EMPRESA"
	+ "    WHERE CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA = CENMAN_RP_OFERTA.ID_OFERTA AND "
	+ "    CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO = ? AND "
	+ "    CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA ) AS DES_CONTRATISTA "
	+ "    FROM"
	+ "    CENMAN_RP_OFERTA ,"
	+ "    CENMAN_RP_OFER_CONTRATISTAS ,"
	+ "    CENMAN_EM_ORDEN_TRABAJO ,"
	+ "    CENMAN_RP_OFER_ELEMENTOS,"
	+ "    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS"
	+ "    START WITH ID_SECUENCIAL_ELEMENTOS = ?"
	+ "    CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEMENTOS, "
	+ "    (SELECT MAX(NUM_VERSION) AS MAXIMO, CENMAN_RP_OFERTA.COD_OFERTA"
	+ "    FROM CENMAN_RP_OFERTA "
	+ "    group by COD_OFERTA) MAX_VERSION "
	+ "  "
	+ "    WHERE"
	+ "    ( CENMAN_RP_OFERTA.ID_REVISION = ? ) AND "
	+ "    ( CENMAN_RP_OFERTA.COD_OFERTA = ? OR 0=? ) AND "
	+ "    ( CENMAN_RP_OFERTA.DES_OFERTA = ? OR 0=? ) AND "
	+ "    ( CENMAN_RP_OFERTA.NUM_VERSION = ? OR 0=? ) AND "
	+ "    ( CENMAN_RP_OFERTA.COD_SERV_EJEC = ? OR 0=? ) AND "
	+ "    ( CENMAN_RP_OFERTA.ID_OFERTA = CENMAN_RP_OFER_CONTRATISTAS.ID_OFERTA ( + ) ) AND "
	+ "    ( 0=? OR CENMAN_RP_OFER_CONTRATISTAS.COD_CONTRATISTA IN ( "
	+ "    SELECT CODIGO"
	+ "    FROM CENBDT_V_CONTRATA_EMPRESA "
	+ " "
	+ "    WHERE"
	+ "    UPPER ( RTRIM ( CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA ) ) LIKE UPPER ( ? ) ) ) AND "
	+ "    ( CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO = ? OR "
	+ "    CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO = ? OR "
	+ "    CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO = ? OR "
	+ "    CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO = ? OR "
	+ "    CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO = ? OR "
	+ "    CENMAN_RP_OFER_CONTRATISTAS.COD_ESTADO = ? OR 0 = ? ) AND "
	+ "    CENMAN_RP_OFERTA.ID_OFERTA = CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA ( + ) AND "
	+ "    CENMAN_RP_OFER_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) AND "
	+ "    ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT = ? ) "
	+ "    AND (CENMAN_RP_OFERTA.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) "
	+ "    AND (CENMAN_RP_OFERTA.ID_SECUENCIAL_ELEMENTOS = ? OR 0 = ? ) "
	+ "    AND (CENMAN_RP_OFERTA.COD_OFERTA = MAX_VERSION.COD_OFERTA) "
	+ "    AND (CENMAN_RP_OFERTA.NUM_VERSION = MAX_VERSION.MAXIMO OR 0= ? ) "
	+ "    ORDER BY COD_OFERTA";

		// Substitute the user's language code for the LAN_i18N placeholder
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// The statement is read-only, and its cursor type comes from the caller's browse mode;
		// under JDBC, setMaxRows(0) means no row limit.
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}
	
	/**
	 * Replaces every non-overlapping match from left to right, e.g. ("a LAN_i18N b", "LAN_i18N",
	 * "ES") gives "a ES b".
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern would match at startIdx forever without advancing, so the input is
		// returned unchanged.
		if ( aOldPattern.equals("") ) {
		    return aInput;
		}
		
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
		    result.append( aInput.substring(startIdx, idxOld) );
		    result.append( aNewPattern );
		    startIdx = idxOld + aOldPattern.length();
		    }
		result.append( aInput.substring(startIdx) );
		return result.toString();
 	}
	
	/**
	 * A connection comes from the pool only when none was supplied and none is held. A failure is
	 * kept in strError and returned as false, which prepare turns into SQLException.
	 */
	private boolean openConnections() {	
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection) {
			try {
				if(conndbcenman == null)
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_GET_OFFER_LIST_METHOD");
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return(bOk);
	}

	/**
	 * The field is cleared even when freeing fails, so the same pooled connection is never freed
	 * twice.
	 */
	private boolean closeConnections() {	
		boolean bOk = true;

		strError = new String();

		if(!bSetConnection) {
			try {
				if(conndbcenman != null)
					refPool.freeConnection("dbcenman", "CENMAN_RP_GET_OFFER_LIST_METHOD", conndbcenman);
			}
			catch(Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}

			conndbcenman = null;
		}

		return(bOk);
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;
			
			// Only the first block is used; prepare has already checked that there is exactly one.
			vQueryArgument = (Vector) vArguments.get(0);

			// Exactly 26 values are required, otherwise code 1 is raised.
			if(vQueryArgument.size() != 26)
				throw new GcqsQuerySystemException(1l, "Invalid number of arguments");

			// The 26 arguments fill 29 placeholders; some arguments are bound more than once
			ps0.setLong(1, Double.valueOf((String) vQueryArgument.get(0)).longValue());
			// Numeric strings are parsed as Double and truncated, e.g. "12.7" becomes 12; a
			// non-numeric or null value ends in code -2 below. Placeholders 1 and 3 both take
			// argument 0, and 2 and 4 both take argument 1.
			ps0.setLong(2, Double.valueOf((String) vQueryArgument.get(1)).longValue());
			ps0.setLong(3, Double.valueOf((String) vQueryArgument.get(0)).longValue());
			ps0.setLong(4, Double.valueOf((String) vQueryArgument.get(1)).longValue());
			ps0.setLong(5, Double.valueOf((String) vQueryArgument.get(2)).longValue());
			// Argument 23 roots the element subtree here and is bound again at placeholder 27.
			ps0.setLong(6, Double.valueOf((String) vQueryArgument.get(23)).longValue());
			ps0.setLong(7, Double.valueOf((String) vQueryArgument.get(3)).longValue());
			// The string arguments 4, 6, 10 and 13 fill COD_OFERTA, DES_OFERTA, COD_SERV_EJEC and
			// the LIKE pattern. Each long next to them is a flag, so binding "0" as argument 5
			// makes 0=0 true and drops the COD_OFERTA filter.
			ps0.setString(8, (String) vQueryArgument.get(4));
			ps0.setLong(9, Double.valueOf((String) vQueryArgument.get(5)).longValue());
			ps0.setString(10, (String) vQueryArgument.get(6));
			ps0.setLong(11, Double.valueOf((String) vQueryArgument.get(7)).longValue());
			ps0.setLong(12, Double.valueOf((String) vQueryArgument.get(8)).longValue());
			ps0.setLong(13, Double.valueOf((String) vQueryArgument.get(9)).longValue());
			ps0.setString(14, (String) vQueryArgument.get(10));
			ps0.setLong(15, Double.valueOf((String) vQueryArgument.get(11)).longValue());
			ps0.setLong(16, Double.valueOf((String) vQueryArgument.get(12)).longValue());
			ps0.setString(17, (String) vQueryArgument.get(13));
			// Arguments 14 to 19 are six accepted state codes; argument 20 set to 0 accepts any
			// state.
			ps0.setLong(18, Double.valueOf((String) vQueryArgument.get(14)).longValue());
			ps0.setLong(19, Double.valueOf((String) vQueryArgument.get(15)).longValue());
			ps0.setLong(20, Double.valueOf((String) vQueryArgument.get(16)).longValue());
			ps0.setLong(21, Double.valueOf((String) vQueryArgument.get(17)).longValue());
			ps0.setLong(22, Double.valueOf((String) vQueryArgument.get(18)).longValue());
			ps0.setLong(23, Double.valueOf((String) vQueryArgument.get(19)).longValue());
			ps0.setLong(24, Double.valueOf((String) vQueryArgument.get(20)).longValue());
			// Argument 21 is the flag for the work-order number in argument 22.
			ps0.setLong(25, Double.valueOf((String) vQueryArgument.get(21)).longValue());
			ps0.setLong(26, Double.valueOf((String) vQueryArgument.get(22)).longValue());
			ps0.setLong(27, Double.valueOf((String) vQueryArgument.get(23)).longValue());
			// Argument 24 is the flag for the element filter on argument 23. Argument 25 set to 0
			// keeps every version instead of only the highest NUM_VERSION per COD_OFERTA.
			ps0.setLong(28, Double.valueOf((String) vQueryArgument.get(24)).longValue());
			ps0.setLong(29, Double.valueOf((String) vQueryArgument.get(25)).longValue());
			
			// vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
			// previous value in place.
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_RP_GET_OFFER_LIST_QUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			
			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1l, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2l, ex.toString());
		}
	}
}
