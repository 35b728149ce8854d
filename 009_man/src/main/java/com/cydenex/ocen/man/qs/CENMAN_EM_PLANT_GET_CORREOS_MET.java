/*
 * Lists the e-mail recipients attached to one maintenance template, and returns them through the
 * IExecutorMethod calls. Each row gives the recipient and group ids and the lock value, plus a
 * user code, name and address looked up from CENBDT_CORREO_ELECTRONICO. init or the three-argument
 * execute stores the argument blocks, setConnection may supply an outside Connection, and execute
 * runs prepare and then executeQuerys. That call keeps the open ResultSet in vResultSet for
 * getResultSet and getResults. Pooled "dbcenman" connections are borrowed in prepare and freed in
 * closeStatements, but only when none was supplied.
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

public 
class CENMAN_EM_PLANT_GET_CORREOS_MET implements IExecutorMethod
{
	private String strError = null;
	private String strMethodName = null;
	/**
	 * One argument block per query, and prepare accepts exactly one; that block holds exactly one
	 * String, the template id.
	 */
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once setConnection sets this to true, the pool is never used again by this instance.
	 */
	private boolean bSetConnection = false;
	/**
	 * The uppercased language from init; prepare passes it to replaceLanguage as the replacement
	 * for LAN_i18N.
	 */
	private String strLanguageUser = null;

	private PreparedStatement psQuery = null;

	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;

	public CENMAN_EM_PLANT_GET_CORREOS_MET()
	{
	}

	/**
	 * Initializes all the non-final variables for use
	 * in executeQuerys()
	 */
	public void init(String strMethod,
			 Vector vArgumentValues,
			 long lUserId,
			 String strUserName,
			 long lProfileId,
			 String strLanguage,
			 String strCountry
	){ 
		this.strMethodName   = strMethod;
		// strLanguage must be non-null, or toUpperCase throws a NullPointerException.
		this.strLanguageUser = strLanguage.toUpperCase();
		this.vArguments = vArgumentValues; 
	}

	public void setConnection(Connection conn){
		if (conn != null){
			// Returns a previously borrowed pooled connection before it is overwritten; a null
			// conn changes nothing.
			this.closeConnections();
			this.conndbcenman = conn;
			this.bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords() {
		// Always a one-element Vector holding 0, the same value prepare passes to setMaxRows,
		// which JDBC reads as no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);    
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/** 
	 * Returns a CENMAN_EM_PLANT_GET_CORREOS_QRY ResultSet
	 */
	public java.sql.ResultSet getResultSet(String strQueryName) 
		throws NameNotFoundException
	{
		// Only this name is served, others throw code 13; the ResultSet is item 1 of the first
		// stored pair, so a successful execute must come first.
		if (strQueryName.equals("CENMAN_EM_PLANT_GET_CORREOS_QRY")){
			return (java.sql.ResultSet)((Vector)this.vResultSet.get(0)).get(1);
		}else{
			throw new NameNotFoundException(13, strQueryName);
		}
	}

	/** 
	 * Executes the prepared queries with a forward-only result set
	 */
	public boolean execute() 
	throws GcqsQuerySystemException 
	{ 	
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/** 
	 * Executes the prepared queries
	 */
	public boolean execute(int nBrowseMode) 
		throws GcqsQuerySystemException 
	{
		try{
			// This form runs with the arguments stored by init and does not close an earlier
			// statement first.
			prepare(nBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException ex){
			throw ex;
		}catch (SQLException ex){
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
	}

	/** 
	 * Executes the prepared queries with a forward-only result set
	 */
	public boolean execute(String strMethod, Vector l_vArguments)
		throws GcqsQuerySystemException
	{
		return execute(strMethod, l_vArguments, ResultSet.TYPE_FORWARD_ONLY);
	}

	/** 
	 * Executes the prepared queries
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{ 
		try{
			// Frees the old statement and the pooled connection first. prepare then checks the
			// new arguments, since vArguments is replaced before it.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments    = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException ex){
 	    		throw ex;
		}catch (SQLException ex){
			throw new GcqsQuerySystemException(-1, ex.toString()); 
		}
	}

	/** 
	 * Returns a Vector of ResultSets
	 * vResultSet
	 * |
	 * `- Query's Name -- ResultSet
	 */
	public java.util.Vector getResults()
	{
		return vResultSet;
	}

	/** 
	 * Closes the prepared statements
	 * and connection
	 */
	public void closeStatements() 
	throws SQLException 
	{
		// The statement reference is dropped even if closing it fails, and an SQLException follows
		// when either the close or the connection release failed.
		strError = new String();
		boolean bError = false;
		try{
			if (psQuery != null){
				psQuery.close();
			}
		}catch (SQLException sqlex){
			strError = strError + "Msg=" 
					+ sqlex.getMessage() 
					+ ", Error code=" 
					+ sqlex.getErrorCode() 
					+ ", State=" 
					+ sqlex.getSQLState() 
					+ "\r\n";
			bError = true;
		}
		psQuery = null;
		// Close the connections.
		if (bError || !closeConnections()) 
			throw new SQLException(strError); 
	}

	private void prepare(int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		// One query needs exactly one argument block; any other count fails with code 6 before a
		// connection is taken.
		if (vArguments.size() != 1){
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}
		 // Open the Connections
		if (!openConnections()){ 
			throw new SQLException(strError);
		}
		// The three scalar subqueries each find the mail row by the recipient's
		// ID_CORREO_ELECTRONICO and give null when there is none, for instance when that id is
		// null. ID_EM_PLANT_CORREOS and ID_PLANTILLA are returned under the names
		// ID_EM_AC_MTO_CORREOS and ID_ACCION_MANTENIMIENTO.
		String sQuery = "SELECT ID_EM_PLANT_CORREOS AS ID_EM_AC_MTO_CORREOS, "     + 
				"   ID_PLANTILLA AS ID_ACCION_MANTENIMIENTO, "                + 
				"   ID_CORREO_ELECTRONICO, "                                   + 
				"   ID_CORREO_GRUPO, "                                         + 
				"   OPTIMIST_LOCK, "                                           + 
				"   (SELECT COD_USUARIO "                                      + 
				"FROM CENBDT_CORREO_ELECTRONICO "                              + 
				"WHERE ID_CORREO_ELECTRONICO = CENMAN_EM_PLANT_CORREOS.ID_CORREO_ELECTRONICO) AS CODIGO_USUARIO, "   +
				"   (SELECT NOMBRE_USUARIO " 							+
				"FROM CENBDT_CORREO_ELECTRONICO "						+
				"WHERE ID_CORREO_ELECTRONICO = CENMAN_EM_PLANT_CORREOS.ID_CORREO_ELECTRONICO) AS NOMBRE_USUARIO, "	+ 
				"   (SELECT DIRECCION_CORREO " 							+ 
				"FROM CENBDT_CORREO_ELECTRONICO "						+ 
				"WHERE ID_CORREO_ELECTRONICO = CENMAN_EM_PLANT_CORREOS.ID_CORREO_ELECTRONICO) AS DIRECCION_CORREO "  +
				"  FROM CENMAN_EM_PLANT_CORREOS "                         +
				"  WHERE ID_PLANTILLA = ?";

		// Substitutes the user's language for each LAN_i18N occurrence before the text is
		// prepared.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
		psQuery = conndbcenman.prepareStatement(sQuery,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		psQuery.setMaxRows(0);
	}

	public static String replaceLanguage ( String aInput, String aOldPattern, String aNewPattern)
	{
		// With an empty pattern, indexOf would keep returning startIdx and the loop below would
		// not end, so the input is returned as is.
		if ( aOldPattern.equals("") ) {
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// For example, with pattern "LAN_i18N" and "EN", the input "X LAN_i18N" matches at 2,
		// appends "X " and "EN", moves startIdx to 10, the end of the input, and gives "X EN".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
			result.append( aInput.substring(startIdx, idxOld) );
			result.append( aNewPattern );
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx) );
		return result.toString();
	}

	private boolean openConnections(){ 
		boolean bOk = true;
		strError = new String();

		// Borrows only when no connection was supplied and none is held, so repeated prepares
		// reuse one pooled connection; a failure returns false with the message in strError.
		if (!bSetConnection){
			try{
				if (conndbcenman == null){
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_PLANT_GET_CORREOS_MET");
				}
			}catch (Exception excp){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();

		if (!bSetConnection){
			try{
				if (conndbcenman != null){
					refPool.freeConnection("dbcenman","CENMAN_EM_PLANT_GET_CORREOS_MET", conndbcenman);
				}
			}catch (Exception excp){
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections starts from an empty
			// field.
			conndbcenman = null;
		}
		return bOk;
	}

	private boolean executeQuerys() 
		throws GcqsQuerySystemException {
		try{
			Vector     vResultSetAux;          // Holds the ResultSet of the Queries for this Block

			vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The single block must hold exactly one value, or the call fails with code 1.
			if (vQueryArgument.size() != 1){
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			}
			// The template id arrives as a String and is parsed through Double, so "7" and "7.0"
			// both bind 7 and "7.5" is truncated to 7. A non-numeric or null string, or a
			// non-String item, falls into the generic catch with code -2.
			psQuery.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			Vector vResultSetQuery = new Vector(2);      // Holds Query name and ResultSet
			vResultSetQuery.add(0,"CENMAN_EM_PLANT_GET_CORREOS_QRY");
			vResultSetQuery.add(1,psQuery.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);  
			// Set only after executeQuery has returned, so a failed run keeps the previous result.
			vResultSet = vResultSetAux;
			return true;
		}catch (SQLException sqlex){
			throw new GcqsQuerySystemException(-1, sqlex.toString()); 
		}catch (GcqsQuerySystemException ex){
			throw ex;
		}catch (Exception ex){
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
