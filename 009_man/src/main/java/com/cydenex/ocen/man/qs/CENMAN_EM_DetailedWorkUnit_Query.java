/*
 * Runs one parameterized SQL query that, for a single order id, lists the work units in the
 * order's contract table with their description, amount, ids, lock value and a FLG_DEL flag. A
 * caller calls init, or passes method and arguments to an execute overload, and can hand in its
 * own connection through setConnection. Execute checks the argument shape, opens a pooled
 * connection if none was supplied, prepares ps0 and binds the id. The ResultSet is kept inside
 * vResultSet and read through getResults or getResultSet. closeStatements closes ps0 and gives a
 * pooled connection back.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.util.Vector;

public class CENMAN_EM_DetailedWorkUnit_Query	implements IExecutorMethod {

	// Attributes
	
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection receives a non-null connection; from then on openConnections
	 * and closeConnections leave conndbcenman alone.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
	// Prepared Statement 0
	private java.sql.PreparedStatement	ps0 = null;
	
	private isf.db.Pool refPool = isf.db.Pool.getInstance();

	// open connections
	private java.sql.Connection conndbcenman	= null;
	
	// Object interface functions

	public void	init(String strMethod, java.util.Vector vArgumentValues,
			 long lUserId, 
			 String strUserName, long lProfileId, 
			 String strLanguage, String strCountry) {
		strMethodName = strMethod;
		strLanguageUser = strLanguage;
		// The language is upper-cased for replaceLanguage, so init needs a non-null strLanguage or
		// it throws a NullPointerException.
		strLanguageUser = strLanguageUser.toUpperCase();
		vArguments = vArgumentValues;
	} // init
	
	// set connection
	public void	setConnection(java.sql.Connection conn) {
		if (conn != null) {
			// Runs while bSetConnection may still be false, so a connection taken from the pool
			// goes back to it before the caller's connection replaces it.
			closeConnections();
			conndbcenman	=	conn;
			bSetConnection	=	true;
		}
	} // setConnection

	// get maximum number of records of all query
	public java.util.Vector	getMaxNumberOfRecords() {
		java.util.Vector vMaxNumberOfRecords =	new	java.util.Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return(vMaxNumberOfRecords);
	} // getMaxNumberOfRecords

	public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		// Only this one query name is known; the result is read from vResultSet, which stays null
		// until an execute succeeds.
		if (strQueryName.equals("CENMAN_EM_DETAILED_WORK_UNIT_QUERY")	)
			return((java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1));
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException {	return(execute(java.sql.ResultSet.TYPE_FORWARD_ONLY)); }

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// This path skips closeStatements: an open connection is reused, and prepare itself
			// closes the earlier ps0 before preparing a new one.
			prepare(nBrowseMode);
			return(executeQuerys());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws GcqsQuerySystemException {
		return(execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY));
	}

	public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
 		try {
			// Closing ps0 also closes the ResultSet from the previous run, so earlier results must
			// be read before re-executing with new arguments.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return(executeQuerys());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(java.sql.SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	//
	// get results
	//
	public java.util.Vector getResults() { return(vResultSet); }
	
	//
	// close statements
	
	public void closeStatements() throws java.sql.SQLException {
		strError = new String();
		boolean bError = false;
		try {if (ps0 != null) ps0.close(); } catch(java.sql.SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true; }
		ps0=null;
		if ((bError) || (! closeConnections())) throw new java.sql.SQLException(strError);
	}
	
	// internal functions
	
	private	void	prepare(int	nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
		//
		// Count method arguments
		//

		if (vArguments.size()	!=	1) {
			// Exactly one argument block is required because the class runs one query; the size of
			// that block is checked later in executeQuerys.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match"	);
		}
	
		// open connections
		if (! openConnections()) {
			throw new java.sql.SQLException(strError);
		}
		// FLG_DEL is '0' only when all three nested COUNTs of rows linked to this order are zero,
		// and '1' as soon as any one of them is non-zero. The (+) outer join keeps contract rows
		// whose COD_UNIDAD_OBRA has no match in CENman_UNIDADES_OBRA, and DES_UNIDAD_OBRA is then
		// null.
		String sQueryToken0 = "SELECT" + 
				"   CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA ," + 
				"   cenman_UNIDADES_OBRA.DES_uuoo AS DES_UNIDAD_OBRA ," + 
				"   CENMAN_CONTR_CUADRO_UUOO.IMP_UNIDAD ," + 
				"   CENMAN_CONTR_CUADRO_UUOO.ID_CONTR_CUADRO ," + 
				"   CENMAN_CONTR_CUADRO_UUOO.OPTIMIST_LOCK ," + 
				"   DECODE ( (" + 
				"   \t SELECT COUNT ( * )" + 
				"   \t FROM CENMAN_EM_OT_PR_UNIDADES_OBRA , CENMAN_EM_ORDEN_TRABAJO " + 
				"   \t WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO AND" + 
				"   \t \t\t CENMAN_EM_OT_PR_UNIDADES_OBRA.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ," + 
				"   \t 0 ," + 
				"   \t DECODE ( ( SELECT COUNT ( * )" + 
				"   \t \t\t \t FROM CENMAN_EM_PARTE_UNIDADES_OBRA , CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_OT_PARTE_TRABAJO " + 
				"   \t\t \t\t WHERE CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO AND" + 
				"   \t \t\t \t CENMAN_EM_PARTE_UNIDADES_OBRA.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE AND" + 
				"   \t\t\t \t CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT ) ," + 
				"   \t \t\t \t 0 ," + 
				"   \t \t\t \t DECODE ( ( SELECT COUNT ( * ) " + 
				"   \t \t\t\t \t\t \t FROM CENMAN_EM_AC_MTO_UNIDADES_OBRA , CENMAN_EM_ACCION_MANTENIMIENTO" + 
				"   \t\t\t\t\t\t\t WHERE CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO = CENMAN_PEDIDO.ID_PEDIDO AND" + 
				"   \t\t\t\t\t\t\t CENMAN_EM_AC_MTO_UNIDADES_OBRA.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) ," + 
				"   \t\t\t\t\t\t\t 0 ," + 
				"   \t\t\t\t\t\t\t '0' ," + 
				"   \t \t\t\t\t \t\t '1' ) ," + 
				"   \t\t\t \t '1' ) ," + 
				"   \t '1' ) AS FLG_DEL" + 
				"   FROM" + 
				"   CENMAN_CONTR_CUADRO_UUOO ," + 
				"   CENMAN_PEDIDO ," + 
				"   CENman_UNIDADES_OBRA" + 
				"   WHERE " + 
				"   ( CENMAN_PEDIDO.ID_PEDIDO = CENMAN_CONTR_CUADRO_UUOO.ID_PEDIDO ) AND " + 
				"   ( CENMAN_PEDIDO.ID_PEDIDO = ? ) AND " + 
				"   ( CENMAN_CONTR_CUADRO_UUOO.COD_UNIDAD_OBRA = CENman_UNIDADES_OBRA.COD_uuoo ( + ) )";
		// Every occurrence of LAN_i18N in the text is replaced by the upper-cased user language
		// before the statement is prepared.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
		if (ps0 != null) { ps0.close(); ps0 = null; }
		ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode,
			java.sql.ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	} // prepare

	//Method created to get the language of the querys
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){  
		// An empty pattern would match at every position without advancing startIdx, so the loop
		// below would never end; the input is returned unchanged instead.
		if ( aOldPattern.equals("")) {
            return aInput;
		}  
		StringBuffer result = new StringBuffer();
		int idxOld = 0;
		int startIdx = 0;
		// Copies the text between matches, then the replacement. For "A_X_B_X" with "X" and "ES",
		// matches at 2 and 6 give "A_" + "ES" + "_B_" + "ES", and the empty tail yields
		// "A_ES_B_ES".
		while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append(aNewPattern);
		    startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private	boolean	openConnections(){
		boolean	bOk	=	true;
		strError = new String();
		if (! bSetConnection) {
			try {
				// A connection is requested only when none is held, so repeated execute(int) calls
				// reuse the same pooled connection.
				if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_DetailedWorkUnit_Query");
			} catch(Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
		}
		return(bOk);
	}
	
	private	boolean	closeConnections() {
		boolean	bOk	=	true;
		strError = new String();
		if (! bSetConnection) {
			try {
				if (conndbcenman != null)	refPool.freeConnection("dbcenman", "CENMAN_EM_DetailedWorkUnit_Query", conndbcenman);
			} catch(Exception excp) {strError += "Msg=" + excp.getMessage() + "\r\n"; bOk = false; }
			conndbcenman	=	null;
		}
		return(bOk);
	} // closeConnections

	private	boolean	executeQuerys() throws GcqsQuerySystemException {
		try {
			java.util.Vector vResultSetAux	=	new java.util.Vector(1);
			java.util.Vector vQueryArgument;
			java.util.Vector vResultSetQuery;
			int nArg;
			
			//
			// executes query
			vQueryArgument =	(java.util.Vector) vArguments.get(0);
		
			//
			// Processes arguments
			//
		
			nArg =	1;
			
			// The single block must hold exactly one value: the order id bound to the only ?
			// placeholder.
			if (vQueryArgument.size() != 1) {
			throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			}

		
			// The id arrives as a String, is parsed through Double and then truncated, so "42" and
			// "42.9" both bind 42. A non-numeric or null value, or a non-String element, fails and
			// is reported below with code -2.
			ps0.setLong(nArg++, (new Double((String) vQueryArgument.get(0))).longValue());

			// create vector for resultset
			vResultSetQuery =	new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_DETAILED_WORK_UNIT_QUERY");
			vResultSetQuery.add(1,ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
		
			// Assigned only after the query has run, so a failed run leaves the previous
			// vResultSet in place.
			vResultSet	=	vResultSetAux;
			return(true);
		
		} catch(java.sql.SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} catch(GcqsQuerySystemException ex) {
			throw ex;
		} catch(Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	} // executeQuerys

} // class
