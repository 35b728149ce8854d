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
 * Runs four queries, each keyed by one ID_ACCION_MTO. Each result is published under its own query
 * name, in a fixed order.
 */
public class CENMAN_EM_EXTERNALADMINISTRATIVECOSTQUERY implements IExecutorMethod {
	//Accumulated error messages
	private String strError 							= null;
	private String strMethodName						= null;
	private Vector vArguments 							= null;										//Query arguments 
	/**
	 * Positions 0 to 3 hold (query name, ResultSet) pairs in query order. getResultSet relies on
	 * this order. The field stays null until the first execution succeeds.
	 */
	private Vector vResultSet 							= null;	//	(Vector[] (String, ResultSet)

	/**
	 * Once true, the caller owns conndbcenman, and openConnections and closeConnections leave the
	 * pool alone.
	 */
	private boolean bSetConnection  					= false; 

	private String strLanguageUser						= null;
	//Statements
	private PreparedStatement ps0						= null;
	private PreparedStatement ps1						= null;
	private PreparedStatement ps2						= null;
	private PreparedStatement ps3						= null;
	private Pool refPool                        		= Pool.getInstance( );
	//Connections
	private Connection conndbcenman     				= null;

	public CENMAN_EM_EXTERNALADMINISTRATIVECOSTQUERY() {
		super();
	}
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
			String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName		= strMethod;
		// strLanguage must not be null. None of these four queries contains LAN_i18N, so the value
		// has no effect on the SQL.
		strLanguageUser		= strLanguage.toUpperCase();
		vArguments 			= vArgumentValues;
	}
    
    public void setConnection(java.sql.Connection conn) {
		// A null connection is ignored, so the current connection and mode stay as they are.
		if (conn != null) {
			// Frees any pooled connection while bSetConnection is still false. After the flag is
			// set, closeConnections would skip the pool.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
    }

	/**
 	* Returns the maximum number of records per query (0 = no limit)
 	*/
	public Vector getMaxNumberOfRecords(){
		// There is one entry per query, in the same order as the queries, and 0 means no limit.
		Vector vMaxNumberOfRecords = new Vector(4);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 *	Returns a Query Result Set according to the Query Name
	 *	@param strQueryName java.lang.String
	 *	@return a <code>ResultSet</code> object containing the Query Result
	 *	@exception isf.domain.gcqs.NameNotFoundException
	 *	<ul>
	 *	<li> QueryName does not exists in the Executor
	 *	</ul>
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENMAN_EM_EXTERNALADMINISTRATIVECOSTQUERY")) {
			// The indices 0 to 3 must match the positions filled in executeQuerys. Before a
			// successful execute, vResultSet is null and every branch throws NullPointerException.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		} else 
		if (strQueryName.equals("CENMAN_EM_EXTERNALADMINISTRATIVECOSTDATAQUERY")) {
			return (ResultSet)((Vector)vResultSet.get(1)).get(1);
		} else 
		if (strQueryName.equals("CENMAN_EM_EXTERNALCASHSETTLEMENTCOSTQUERY")) {
			return (ResultSet)((Vector)vResultSet.get(2)).get(1);
		} else 
		if (strQueryName.equals("CENMAN_EM_EXTERNALADMINISTRATIVECOSTTOTALQUERY")) {
			return (ResultSet)((Vector)vResultSet.get(3)).get(1);
		}
		throw new NameNotFoundException(13L, strQueryName);
	}    

	/**
	 *	Executes the Queries with a forward-only result set.
	 *	@exception isf.util.GcqsQuerySystemException
	 *	<ul>
	 *	<li> Arguments are not the same as Queries
	 *	<li> Invalid Argument
	 *	</ul>
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 *	Executes the Queries.
	 * 	@param nBrowseMode result set type
	 *	@exception isf.util.GcqsQuerySystemException
	 *	<ul>
	 *	<li> Arguments are not the same as Queries
	 *	<li> Invalid Argument
	 *	</ul>
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		boolean success = false;
		
		try {
			//execute the Queries
			this.closeStatements();
			prepare(nBrowseMode);
			success = executeQuerys();
		} 
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		return success;
	}

	/**
	 *	Executes the Queries with a forward-only result set.
	 *	@param strMethod java.lang.String
	 *	@param vArgumentsParam java.util.Vector[]
	 *	@exception isf.util.GcqsQuerySystemException
	 *	<ul>
	 *	<li> Arguments are not the same as Queries
	 *	<li> Invalid Argument
	 *	</ul>
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	 *	Executes the Queries.
	 *	@param strMethod java.lang.String
	 *	@param vArgumentsParam java.util.Vector[]
	 * 	@param nBrowseMode result set type
	 *	@exception isf.util.GcqsQuerySystemException
	 *	<ul>
	 *	<li> Arguments are not the same as Queries
	 *	<li> Invalid Argument
	 *	</ul>
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		boolean success = false;
		
		try {
			//reset Statements
			this.closeStatements();
			this.strMethodName	= strMethod;
			this.vArguments		= vArgumentsParam;
			this.prepare(nBrowseMode);
			//execute the Queries
			success = executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
		return success;

	}

    //	--------------------------------------------------------------------------
    public Vector getResults(){
    	return vResultSet;
   	}

	public void closeStatements() throws SQLException {
		strError	= new String();
		boolean bError 		= false;
		
		// Each statement is closed on its own, so one failure does not stop the others. Every
		// field is set to null whatever the outcome.
		try { if (ps0 != null) ps0.close(); } 		catch (SQLException sqlex) {strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;} ps0 = null;
		try { if (ps1 != null) ps1.close(); } 		catch (SQLException sqlex) {strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;} ps1 = null;
		try { if (ps2 != null) ps2.close(); } 		catch (SQLException sqlex) {strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;} ps2 = null;
		try { if (ps3 != null) ps3.close(); } 		catch (SQLException sqlex) {strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;} ps3 = null;
		
		// Because || short-circuits, any statement close error skips closeConnections, and a
		// pooled connection stays held.
		if (bError == true || this.closeConnections() == false) throw new SQLException(strError);
	}

	//  --------------------------------------------------------------------------
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		String sQueryToken0		= null;
		String sQueryToken1		= null;
		String sQueryToken2		= null;
		String sQueryToken3		= null;
		
		// Exactly four argument blocks are expected, one per query, in the order 0 to 3.
		if (vArguments.size() != 4) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// The message comes from strError as left by openConnections.
		if (this.openConnections()==false) throw new SQLException(strError);

		// Query 0 ---
        sQueryToken0 = "SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO, "  + 
        "  CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO, " + 
        "  CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, " + 
        "  CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA   " + 
        " FROM CENMAN_CONTR_CUADRO_PRECIOS, CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_PED_CUADRO_PRECIOS  " + 
        " WHERE  " + 
        " (CENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO (+)= CENMAN_PED_CUADRO_PRECIOS.ID_CUADRO) AND  " + 
        " (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? ) AND  " + 
        " CENMAN_PED_CUADRO_PRECIOS.ID_PEDIDO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_PEDIDO AND  " + 
        " CENMAN_PED_CUADRO_PRECIOS.FLG_DEFAULT = 1";

		// There is no LAN_i18N placeholder here, so the replacement leaves the SQL unchanged.
		// "(+)=" is Oracle outer-join syntax, so a default CENMAN_PED_CUADRO_PRECIOS row with no
		// matching CENMAN_CONTR_CUADRO_PRECIOS row still returns, with null ID_CUADRO,
		// COD_CATEGORIA and TIPO_HORA.
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);  
		ps0		= conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A limit of 0 means no row cap, which matches getMaxNumberOfRecords.
		ps0.setMaxRows(0);

		// Query 1 ---
        sQueryToken1 = "SELECT CENMAN_EM_AC_MTO_RRHH_ADMIN.COD_CATEGORIA ,     " + 
        "\t CENMAN_EM_AC_MTO_RRHH_ADMIN.NUM_PERSONAS ,     " + 
        "\t CENMAN_EM_AC_MTO_RRHH_ADMIN.TIPO_HORA ,     " + 
        "\t CENMAN_EM_AC_MTO_RRHH_ADMIN.IMP_HORA ,   " + 
        "\t CENMAN_EM_AC_MTO_RRHH_ADMIN.NUM_HORAS ,     " + 
        "\t CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_RECURSO ,     " + 
        "\t CENMAN_EM_AC_MTO_RRHH_ADMIN.OPTIMIST_LOCK AS OPTIMIST_LOCK_RRHH_ADMIN     " + 
        "FROM CENMAN_EM_AC_MTO_RRHH_ADMIN ,      " + 
        "\t CENMAN_EM_ACCION_MANTENIMIENTO      " + 
        "WHERE  ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO ) AND      " + 
        "\t ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? )";

		sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", this.strLanguageUser);  
		ps1		= conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps1.setMaxRows(0);

		// Query 2 ---
        sQueryToken2 = "SELECT CENMAN_EM_AC_MTO_TANTO_ALZADO.ID_ACCION_MTO ,     " + 
        "   CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_HORAS ,    " + 
        "\t CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_HOMBRES ,    " + 
        "\t CENMAN_EM_AC_MTO_TANTO_ALZADO.IMP_TOTAL ,    " + 
        "\t CENMAN_EM_AC_MTO_TANTO_ALZADO.NUM_UUOO ,    " + 
        "\t CENMAN_EM_AC_MTO_TANTO_ALZADO.OPTIMIST_LOCK     " + 
        "FROM  CENMAN_EM_AC_MTO_TANTO_ALZADO ,    " + 
        "\t CENMAN_EM_ACCION_MANTENIMIENTO     " + 
        "WHERE  ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_TANTO_ALZADO.ID_ACCION_MTO ) AND     " + 
        "\t ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? )";

		sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", this.strLanguageUser);  
		ps2		= conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps2.setMaxRows(0);

		// Query 3 ---
        sQueryToken3 = "SELECT CENMAN_EM_AC_MTO_ADMIN.IMP_TOTAL,              " + 
        "\t   CENMAN_EM_AC_MTO_ADMIN.OPTIMIST_LOCK AS OPTIMIST_LOCK_MTO_ADMIN              " + 
        "FROM   CENMAN_EM_AC_MTO_ADMIN,                    " + 
        "\t   CENMAN_EM_ACCION_MANTENIMIENTO                    " + 
        "WHERE  (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_ADMIN.ID_ACCION_MTO) AND                    " + 
        "\t   (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = ? )";

		sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", this.strLanguageUser);  
		ps3		= conndbcenman.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps3.setMaxRows(0);
	}

	/**
	 * A simple String replace method
	 * @param aInput the original String
	 * @param aOldPattern the old check String
	 * @param aNewPattern the new replace String
	 * @return the input String but all occurrences of the
	 *         aOldPattern String have been replaced by the
	 *         aNewPattern
	 */
	public static String replaceLanguage(String aInput,
	 String aOldPattern, String aNewPattern) {
	 if (aOldPattern.equals("")) { //an empty pattern would cause an endless loop
	 	return aInput;
	 }
	 StringBuffer result= new StringBuffer();
	 //startIdx and idxOld delimit various chunks of aInput; these
	 //chunks always end where aOldPattern begins
	 int startIdx= 0;
	 int idxOld= 0;
	 // Non-overlapping matches are scanned left to right. For example, ("a LAN_i18N", "LAN_i18N",
	 // "ES") gives "a ES".
	 while ((idxOld= aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
		 //grab a part of aInput which does not include aOldPattern
		 result.append(aInput.substring(startIdx, idxOld));
		 //add aNewPattern to take place of aOldPattern
		 result.append(aNewPattern);
		 //reset the startIdx to just after the current match, to see
		 //if there are any further matches
		 startIdx= idxOld + aOldPattern.length();
	 }
	 //the final chunk will go to the end of aInput
	 result.append(aInput.substring(startIdx));
	 return result.toString();
	}

	/**
	 *	Opens Connections
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
        
		// only open connections if not set through setConnection method
		if (bSetConnection == false) {
			try {
          	    // The pool is asked for a connection only when none is held, so repeated executes
          	    // reuse it.
          	    if (conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_EXTERNALADMINISTRATIVECOSTQUERY");			} 
        	catch (Exception excp) {strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}		}
		return(bOk);
	}
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		
		// only close connections if not set through setConnection method
		if (bSetConnection == false) {
			try {if (conndbcenman != null) refPool.freeConnection("dbcenman", "CENMAN_EM_EXTERNALADMINISTRATIVECOSTQUERY", conndbcenman);			} 
			catch (Exception excp) {strError = strError + "Msg=" + excp.getMessage() + "\r\n"; bOk = false;}
			// The connection is cleared even if freeConnection threw.
			conndbcenman = null;		}
		return(bOk);
	}
	
	/**
	 * Binds one argument per query and runs queries 0 to 3 in order. If any query fails, the whole
	 * call fails.
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		//variable estndar para recoger los multiples resulset
		Vector vResultSetAux = null;
		Vector vQueryArgument = null;	//	Vector[] (String)
		Vector vResultSetQuery = null;	//	Vector  (String, ResultSet)
		try {
			vResultSetAux = new Vector(4);

//	Query 0 ---
			vQueryArgument	= (Vector) vArguments.get(0);
			// Every block must contain exactly one value, or the call fails with code 1.
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// The String is parsed through Double and then truncated, so "42.9" binds 42. Text
			// that is not numeric ends up as code -2.
			ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_EXTERNALADMINISTRATIVECOSTQUERY");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);
			
//	Query 1 ---
			vQueryArgument	= (Vector) vArguments.get(1);
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			// Unlike the other three queries, this id is bound as a String without parsing, and
			// the database converts it for the comparison.
			ps1.setString(1, (String)vQueryArgument.get(0));
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_EXTERNALADMINISTRATIVECOSTDATAQUERY");
			vResultSetQuery.add(1, ps1.executeQuery());
			vResultSetAux.add(1, vResultSetQuery);
			
//	Query 2 ---
			vQueryArgument	= (Vector) vArguments.get(2);
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps2.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_EXTERNALCASHSETTLEMENTCOSTQUERY");
			vResultSetQuery.add(1, ps2.executeQuery());
			vResultSetAux.add(2, vResultSetQuery);
			
//	Query 3 ---
			vQueryArgument	= (Vector) vArguments.get(3);
			if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			ps3.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENMAN_EM_EXTERNALADMINISTRATIVECOSTTOTALQUERY");
			vResultSetQuery.add(1, ps3.executeQuery());
			vResultSetAux.add(3, vResultSetQuery);
			
			// Results are published only after all four queries have run. On a failure, earlier
			// results stay visible.
			this.vResultSet = vResultSetAux;
			return (true);
		} 
		catch (SQLException sqlex) {throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} 
		catch (GcqsQuerySystemException ex) {
			throw ex;
		} 
		catch (Exception ex) {throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

}
