/*
 * Looks up one element row by its id, joined to its responsible person, its parent element and its
 * level, and hands back the open ResultSet under the name CENMAN_RP_TREE_ELEMENT_DETAIL_QUERY. The
 * caller calls init, may call setConnection, then calls an execute overload. prepare opens a pool
 * connection unless one was supplied, puts the user's language into the SQL text and prepares ps0.
 * executeQuerys then binds the id and runs the query. The cursor stays in vResultSet until the
 * next execute, and closeStatements closes the statement and returns a pooled connection to the
 * pool.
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

public class CENMAN_RP_TREE_ELEMENT_DETAIL implements IExecutorMethod {
	/**
	 * Holds the messages from the last open or close attempt; each attempt resets it, and it
	 * becomes the text of the SQLException thrown on failure.
	 */
	private String       strError=null;
	private String       strMethodName=null;
	private Vector       vArguments=null;
	private Vector       vResultSet=null;
	/**
	 * True once a caller has supplied its own connection; from then on openConnections and
	 * closeConnections leave conndbcenman alone, so the caller controls when that connection
	 * closes.
	 */
	private boolean      bSetConnection=false;
	private String       strLanguageUser = null;
	
	private PreparedStatement ps0=null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman=null;

	public CENMAN_RP_TREE_ELEMENT_DETAIL() {
	}

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		// Stored upper-cased because prepare pastes it into the SQL text in place of LAN_i18N, so
		// "es" appears as 'ES' in both translation calls.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	//method to set a connection created other application class
	public void setConnection(Connection conn) {
		if (conn!=null) {
			// Any pool connection this object already holds is returned first; this works because
			// bSetConnection is still false while closeConnections runs.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	//method to know how many records can return the queries of the executor
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);
		// One entry per query, in query order; the single query here gets 0.
		vMaxNumberOfRecords.add(0,new Integer(0));	//CENMAN_RP_TREE_ELEMENT_DETAIL_QUERY	
		return vMaxNumberOfRecords;
	}

	//method to get the ResultSet of a query, whose name is passed as argument
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// vResultSet holds one entry, a two-element Vector of query name and ResultSet, so element
		// 1 of entry 0 is the cursor opened by the last execute.
		if (strQueryName.equals("CENMAN_RP_TREE_ELEMENT_DETAIL_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13,strQueryName);
	}

	//method to open connections, prepared statements and executing querys
	public boolean execute() throws GcqsQuerySystemException {
			return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	//method for the reuse of the object
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// Closing the previous statement also closes the ResultSet it produced, so a cursor
			// taken from an earlier run can't be read after this call; a pooled connection is
			// returned here and taken again in prepare.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	//method to take the data associates to the resultset of query
	public Vector getResults() {
		return vResultSet;
	}

	//method to close the prepared statements
	public void closeStatements() throws SQLException {
		strError=new String();
		boolean bError=false;
		try {
			if (ps0!=null)
				ps0.close();
		} catch (SQLException sqlex) {
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps0=null;
		// A failure to close the statement and a failure to return the connection both end in one
		// SQLException, and ps0 is cleared in either case so the next prepare starts fresh.
		if ((bError) || (!closeConnections()))
			throw new SQLException(strError);
	}

	//initialization of prepared statements and association of connections
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block is expected, matching the one query; executeQuerys checks the
		// contents of that block.
		if (vArguments.size()!=1)
			throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);
		// The ( + ) markers are Oracle outer joins, so the element row comes back even when it has
		// no responsible person, parent or level, with those joined columns null. The parent is a
		// second copy of CENMAN_RP_ELEMENTOS, named CENMAN_RP_ELEMENTOS_PADRE and matched on
		// ID_PADRE_REV.
		String sQueryToken0="SELECT DISTINCT   " +
				"  CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK , " + 
				"  CENMAN_RP_ELEMENTOS.ID_REVISION ,   " +
				"  CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,   " +
				"  CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,   " +
				"  CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X ,   " +
				"  CENMAN_RP_ELEMENTOS.ID_NIVEL ,   " +
				"  CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO , " +  
				"  CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL ,   " +
				"  CENMAN_RP_ELEMENTOS.COD_ESTADO ,   " +
				"  CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ,   " +
				"  CENMAN_RP_ELEMENTOS.FEC_ALTA , " +   
				"  CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO ,   " +
				"  CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL ,   " +
				"  CENMAN_RP_ELEMENTOS.AVANCE ,   " +
				"  CENMAN_RP_ELEMENTOS.PESO ,   " +
				"  CENMAN_RP_ELEMENTOS.OBSERVACIONES ,   " +
				"  CENMAN_RP_ELEMENTOS.ID_PADRE_REV , " + 
				"  CENMAN_RP_ELEMENTOS.FLG_CRITICO , " +
				"  CENMAN_RP_ELEMENTOS.FLG_NUEVO ,   " +
				"  CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE ,   " +
				"  CENMAN_RP_ELEMENTOS.ID_RESPONSABLE , "+
				"  CENMAN_PERSONAL.COD_PERSONAL AS DES_RESPONSABLE , "+    
				"  CENMAN_RP_REVISION_NIVEL.DES_NIVEL , " +
				 "  (SELECT CENBDT_TRASLATE_TEXT(CENBDT_V_EM_SERVICIOS.DESCRIPCION, 'LAN_i18N') AS DESCRIPCION FROM " + 
				 "   CENBDT_V_EM_SERVICIOS WHERE CODIGO = CENMAN_RP_ELEMENTOS.COD_SERV_EJEC AND ROWNUM = 1) AS DES_S_EJECUTOR, "+
				  "  (CENBDT_TRASLATE_VIEWID('M1E', 'DES', CENMAN_RP_ELEMENTOS.COD_ESTADO, 'LAN_i18N')) AS ESTADO , " +
				  "  CENMAN_RP_ELEMENTOS_PADRE.COD_ELEMENTO AS COD_ELEMENTO_PADRE , " +
				  "  CENMAN_RP_ELEMENTOS_PADRE.DES_ELEMENTO AS DES_ELEMENTO_PADRE , " +
				  "  CENMAN_RP_ELEMENTOS.ID_PADRE_REV " +
				  "  FROM   " +
				  "CENMAN_RP_ELEMENTOS ,   " +
				  "CENMAN_PERSONAL ,   " +
				  "CENMAN_RP_REVISION_NIVEL ,   " +
				  "CENMAN_RP_ELEMENTOS CENMAN_RP_ELEMENTOS_PADRE   " +
				  "WHERE   " + 
				   "  CENMAN_RP_ELEMENTOS.ID_ELEMENTO=? AND   " + 
				   "  ( CENMAN_RP_ELEMENTOS.ID_RESPONSABLE=CENMAN_PERSONAL.ID_PERSONAL ( + ) ) AND   " + 
				   "  ( CENMAN_RP_ELEMENTOS.ID_PADRE_REV=CENMAN_RP_ELEMENTOS_PADRE.ID_ELEMENTO ( + ) ) AND   " + 
				   "  ( CENMAN_RP_ELEMENTOS.ID_NIVEL=CENMAN_RP_REVISION_NIVEL.ID_NIVEL ( + ) )";
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser); 
		ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Under JDBC a max rows of 0 means no row limit.
		ps0.setMaxRows(0);	
	}
	
	/**
	 * Replaces every non-overlapping match from left to right; with pattern "ab" and new text "Z",
	 * the input "xabyab" becomes "xZyZ". An empty pattern returns the input unchanged, because
	 * indexOf would match at every position without moving forward.
	 */
	public static String replaceLanguage(
			  String aInput,
			  String aOldPattern,
			  String aNewPattern){
			    if ( aOldPattern.equals("") ) {
			      return aInput;
			    }
			    StringBuffer result = new StringBuffer();
			    int startIdx = 0;
			    int idxOld = 0;
			    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			      result.append( aInput.substring(startIdx, idxOld) );
			      result.append( aNewPattern );
			      // The search resumes just past each match, so text inserted from aNewPattern is
			      // never searched again.
			      startIdx = idxOld + aOldPattern.length();
			    }
			    result.append( aInput.substring(startIdx) );
			    return result.toString();
		}

	//method to open connections from pool
	private boolean openConnections() {
		boolean bOk=true;
		strError=new String();
		// A supplied connection is used as it is; the pool is asked only when no connection is
		// held, so repeated prepares reuse the same one.
		if (!bSetConnection) {
			try {	
				if (conndbcenman==null) {
					conndbcenman=refPool.getConnection("dbcenman","CENMAN_RP_TREE_ELEMENT_DETAIL");
				}
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}

	//method to close connections from pool
	private boolean closeConnections() {
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection) {
			try {	
				if (conndbcenman!=null) {
					refPool.freeConnection("dbcenman","CENMAN_RP_TREE_ELEMENT_DETAIL",conndbcenman);
				}
			} catch (Exception excp) {
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even when freeing fails, so the next openConnections asks the pool for a new
			// connection.
			conndbcenman = null;
		}
		return bOk;
	}		

	//executing querys and obtain the them results
	private boolean executeQuerys() throws GcqsQuerySystemException {		
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;
			//CENMAN_RP_TREE_ELEMENT_DETAIL_QUERY
			vQueryArgument = (Vector)vArguments.get(0);
			if (vQueryArgument.size()!=1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");	
			// The id arrives as a String and is parsed as a double, then truncated to long: "42"
			// and "42.0" both bind 42, and "42.9" binds 42. A non-numeric string ends up in the
			// generic catch with code -2.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2); 	
			vResultSetQuery.add(0,"CENMAN_RP_TREE_ELEMENT_DETAIL_QUERY");	
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Assigned only after executeQuery returns, so on failure vResultSet keeps whatever it
			// held before.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
	}
	
}
