package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one fixed count query for the GcqsQuerySys. An instance holds at most one statement and one
 * connection at a time. The connection comes from the pool unless the caller supplies one through
 * setConnection.
 */
public class CENBDI_EST_USO_BDM_MED_C_ELE_TOT implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;                      //Vector of argument blocks
	private Vector vResultSet = null;                      //Vector of ResultSets
	private boolean bSetConnection = false;                //Is connection set            
	private PreparedStatement ps = null;
	private Pool refPool = Pool.getInstance();             //Pool of connections
	private Connection conndbcenbdi = null;

    public CENBDI_EST_USO_BDM_MED_C_ELE_TOT(){}
    
    /**
	 * This method is invoked by the GcqsQuerySys. It sets the input values
	 * necessary to execute the method.
	 * @param strMethod The name of the method to execute
	 * @param vArgumentValues A vector of arguments.
	 * @param lUserId The user id
	 * @param strUserName The user name
	 * @param lProfileId The profileId
	 * @param strLanguage The language
	 * @param strCountry The country
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){

		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * This method indicates that the connection to use is conn and is invoked
	 * by the GcqsQuerySys. If this method is not invoked this object requests
	 * a connection from the pool.
	 * @param conn Database Connection
	 */
	public void setConnection(Connection conn){
		// A null connection is ignored, so the object keeps drawing from the pool. Once a
		// connection is supplied, bSetConnection stays true and this object never frees or closes
		// it; the caller keeps ownership.
		if (conn != null) {
			closeConnections(); //Close possibly opened connections before setting the set connection
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	/**
	 * Returns the maximum number of records for each query.
	 * 
	 * @return Vector Of Integers
	 */
	public Vector getMaxNumberOfRecords(){

		Vector vMaxNumberOfRecords = new Vector(1);

		// One entry per query, at the same index as that query in vResultSet. The 0 matches the
		// setMaxRows(0) in prepare.
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Returns the result set with reference to the query argument (query name)
	 * @param strQueryName The Name of the query to execute 
	 * @return ResultSet
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

		// Valid only after a successful execute, since vResultSet is null before that. The name
		// match is exact and case-sensitive, and a null name throws NullPointerException.
		if (strQueryName.equals("CENBDI_EST_USO_BDM_MED_C_ELE_TOT")) {
			// Index 0 of the inner vector holds the query name and index 1 the ResultSet.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);

		}else {

			throw new NameNotFoundException(13L, strQueryName);
		}
	}
	/**Executes the named query with a forward-only ResultSet.
	 */
	public boolean execute() throws GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Execute a statement with the specific <code>ResultSet</code> type. The
	 * <code>nBrowseMode</code> argument is one of the following constants: <code>ResultSet.TYPE_FORWARD_ONLY</code>, 
	 * <code>ResultSet.TYPE_SCROLL_INSENSITIVE</code> or <code>ResultSet.TYPE_SCROLL_SENSITIVE</code>.
	 * @param nBrowseMode The type of ResultSet.
	 * @return true if the execution was succesfull.
	 */
	public boolean execute(int nBrowseMode)throws GcqsQuerySystemException {

		try {
			// Uses the argument block from init or from the previous execute call. Any
			// SQLException is wrapped with code -1.
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException ex){
			throw ex;
		}catch (SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
     * This method is invoked by the GcqsQuerySys. It executes the initialized
	 * named query. 
	 * @param strMethod The name of the method to execute
	 * @param vArgumentsParam A vector of arguments.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

    /**
	 * This method is invoked by the GcqsQuerySys. It executes the initialized
	 * named query.
	 * @param strMethod The name of the method to execute
	 * @param vArgumentsParam A vector of arguments.
	 * @param nBrowseMode The type of ResultSet.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
			throws GcqsQuerySystemException{

		try {
			// Closing the old statement also closes its ResultSet, so results from an earlier call
			// cannot be read after this point. When no connection was supplied, the pooled one is
			// freed here and a new one is taken in prepare.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}catch (GcqsQuerySystemException ex){
			throw ex;
		}catch (SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
    }

    /**
	 * This method returns the results of the last execution.
	 * @return Vector The vector is a collection of vectors for each query.
	 * The structure of each query vector is: NAME_QUERY (String), RESULT_SET (ResultSet).
     */
	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * Call this method to remove possible remaining SQL resources (e.g. 
	 * statements) held by the GcqsMethod.
	 */
	public void closeStatements() throws SQLException{

		strError = new String();
		boolean bError = false;

		try {
			if (ps != null)
				ps.close();
		}catch (SQLException sqlex) {
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		// Cleared even when close failed, so a later call does not close it again.
		ps = null;
		//Close the possible opened connections
		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}

    /**
	 * This method prepares the different queries named inside.
	 * The names of the queries are: CENBDI_EST_USO_BDM_MED_C_ELE_TOT.
	 * @param nBrowseMode The type of ResultSet.
	 * @exception GcqsQuerySystemException Arguments blocks and
	 * number queries do not match
     */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{

		// The class runs a single query, so exactly one argument block is accepted. Anything else
		// fails with code 6 before a connection is taken.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}
		if (!openConnections()) {
			throw new SQLException(strError);
		}

		
// Placeholders 1 to 7 are start codes for the element hierarchy. 8 and 9 bound the first count and
// 10 and 11 the second. Each count returns exactly one row, 0 when nothing matches, so the cross
// join yields one row whose cuenta is the sum. A code lying under another given code starts its
// own walk, so its subtree is counted twice. Repeating the same code matches only once. The second
// count ignores the codes.
ps = conndbcenbdi.prepareStatement("select ele.cuenta1 + esp.cuenta2 as cuenta " +
								  "  from   (Select count (1) as cuenta1 " +
								  "  from (   Select id_secuencial_elementos " +
								  "  from cenbde_elementos " +
								  "  start with cod_funcional = ? " +
								  "  \t \t OR cod_funcional = ? " +
								  "  \t\t OR cod_funcional = ? " +
								  "  \t\t OR cod_funcional = ? " +
								  "  \t\t OR cod_funcional = ? " +
								  "  \t\t OR cod_funcional = ? " +
								  "  \t\t OR cod_funcional = ? " +
								  "  connect by prior cod_funcional = cod_funcional_padre ) ele, " +
								  "  cenbdm_ubicacion mu, " +
								  "  cenbdm_medidas md, " +
								  "  cenbdm_medicion_c mdc " +
								  "  where ele.id_secuencial_elementos = mu.cod_ubicacion " +
								  "  and mu.cod_tipo_ubicacion = 1 " +
								  "  and mu.id_ubicacion = md.id_ubicacion " +
								  "  and md.cod_medida = mdc.cod_medida " +
								  "  and mdc.fec_hor_act between ? " +
								  "  and ? ) ele, " +
								  "  (Select count (1) as cuenta2 " +
								  "  from (   Select id_secuencial_elementos " +
								  "  from CENBDE_HISTORICO_LEVANTAMIENTO , " +
								  "  CENBDE_HISTORICO_ELEMENTOS " +
								  "  where ID_HISTORICO_LEVANTAMIENTO = ID_HISTORICO_ELEMENTOS ) ele, " +
								  "  cenbdm_ubicacion mu, " +
								  "  cenbdm_medidas md, " +
								  "  cenbdm_medicion_c mdc " +
								  "  where ele.id_secuencial_elementos = mu.cod_ubicacion " +
								  "  and mu.cod_tipo_ubicacion = 1 " +
								  "  and mu.id_ubicacion = md.id_ubicacion " +
								  "  and md.cod_medida = mdc.cod_medida " +
								  "  and mdc.fec_hor_act " +
								  "  between ? " +
								  "  and ? ) esp", 
								  nBrowseMode, ResultSet.CONCUR_READ_ONLY);


ps.setMaxRows(0); //The query fetches all records
	}


	/**
	 * This method opens the database connection. If the connection is set (setConnection method) then only the
	 * setConnection connection is returned associated to the name of this object.
	 * @return boolean Can open the connection or not.
	 */
	private boolean openConnections(){

		boolean bOk = true;

		strError = new String();
 
		// A supplied connection is used as is. A pooled one is reused while still held and
		// requested only when none is held.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi == null) {
					// Freed in closeConnections under the same pool name and owner name, so the
					// two must stay in step.
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_C_ELE_TOT");

				}

			}catch (Exception excp) {
				// The failure becomes false with the message kept in strError, and prepare throws
				// it as an SQLException.
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}


	/**
	 * This method closes the database connection. If the connection has been set in using the method setConnection then this connection
	 * is not closed.
	 * @return boolean Can close the connection or not.
	 */
	private boolean closeConnections(){
	
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) { 
					refPool.freeConnection("dbcenbdi", "CENBDI_EST_USO_BDM_MED_C_ELE_TOT", conndbcenbdi);

				}

			}catch (Exception excp) {
				strError = strError + "Msg=" + excp.getMessage() + "\r\n";				
				bOk = false;
			}
			// Cleared even if freeing failed, so the next openConnections asks the pool again.
			conndbcenbdi = null;

		}
		return bOk;
	}

	/**
	 * This method executes all the selects.
	 * @return boolean true if the query was executed.
	 * @exception GcqsQuerySystemException Invalid num of arguments
	 */
	private boolean executeQuerys()throws GcqsQuerySystemException{

		try{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
				// Nine values are required: seven functional codes, then the start and end dates
				// as strings. Any other size fails with code 1.
				if(vQueryArgument.size() != 9) {
					throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

				 }

				ps.setString(1, (String)vQueryArgument.get(0));
				ps.setString(2, (String)vQueryArgument.get(1));
				ps.setString(3, (String)vQueryArgument.get(2));
				ps.setString(4, (String)vQueryArgument.get(3));
				ps.setString(5, (String)vQueryArgument.get(4));
				ps.setString(6, (String)vQueryArgument.get(5));
				ps.setString(7, (String)vQueryArgument.get(6));
				// Each date string is bound twice, once per count. Element 7 goes to placeholders
				// 8 and 10, and element 8 goes to 9 and 11. BETWEEN includes both ends.
				ps.setDate(8, new Date(DateConverse.stringToDate((String)vQueryArgument.get(7)).getTime()));
				ps.setTimestamp(9, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(8))));
				ps.setDate(10, new Date(DateConverse.stringToDate((String)vQueryArgument.get(7)).getTime()));
				ps.setTimestamp(11, CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(8))));

				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0, "CENBDI_EST_USO_BDM_MED_C_ELE_TOT");
				vResultSetQuery.add(1, ps.executeQuery());
				//Add result to the return vector
				vResultSetAux.add(0, vResultSetQuery);
			// Replaced only after the query has run, so a failed call leaves the previous vector
			// in place.
			vResultSet = vResultSetAux;
			return true;
		}catch (SQLException sqlex)	{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());

		}catch (GcqsQuerySystemException ex){
			throw ex;
		}catch (Exception ex){
			// Other failures, such as a non-String element (ClassCastException) or a failing date
			// conversion, are reported with code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}
