package com.cydenex.ocen.combustibles.qs;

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
 * CENCMB_MET_GET_US_AGRUP_US
 *   <BR> <B> Methods:
 *   <BR> - "CENCMB_QRY_GET_US_AGRUP_US": Select the consumption units grouped 
 *   <BR>under an aggregate number of consumption unit.
 *   <BR> Argument: the number of the aggregate consumption unit.
 *   <BR>
 */
public class CENCMB_MET_GET_US_AGRUP_US implements IExecutorMethod {

	/*=================================================================
	VARIABLE DECLARATION
	=================================================================*/
			
	private String strError = null;

	private String strMethodName = null;

	private Vector vArguments = null;

	private Vector vResultSet = null;

	private boolean bSetConnection = false;

	//Query´s definition
private PreparedStatement ps0 = null;

	/*=================================================================
	ACCESS to DATABASE INITIALISATION
	=================================================================*/
        
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;
        
    /*=================================================================
	CONSTRUCTORS
	=================================================================*/
	public CENCMB_MET_GET_US_AGRUP_US() {
	}
        
	/*=================================================================
	init()
	=================================================================*/
	@Override
	public void init(String strMethod, Vector vArgumentValues,
			long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry) {
            
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * A connection handed in here belongs to the caller. closeConnections runs first, while
	 * bSetConnection is still false, so a connection taken from the pool is returned before it is
	 * replaced. After that, openConnections and closeConnections leave conndbcencom alone and
	 * never give it back to the pool. A null argument is ignored.
	 */
	@Override
	public void setConnection(Connection conn) {
		if (conn != null) {
			closeConnections();
			conndbcencom = conn;
			bSetConnection = true;
		}
	}        
        
	/*=================================================================
	that function returns a vector with the maximum number of records
	returned by the method
	=================================================================*/  
	@Override
	public java.util.Vector getMaxNumberOfRecords() {
		// There is one entry per query. The 0 matches setMaxRows(0) in prepare, which means no row
		// limit.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}
        
	/*=================================================================
	This method gets a result set depending the query name
	=================================================================*/
	@Override
	public ResultSet getResultSet(String strQueryName)
			throws NameNotFoundException {

		// vResultSet is null until executeQuerys succeeds, so a call before that throws
		// NullPointerException, as does a null name. Each entry is a two-element Vector holding
		// the query name and then the ResultSet.
		if (strQueryName.equals("CENCMB_QRY_GET_US_AGRUP_US")){
			return (ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1);
		}else{
			throw new NameNotFoundException(13, strQueryName);
		}
	}       
        
	/*=================================================================
	execute(). Prepare all querys and execute all it. if an error occurs
	an exception is thrown.
	=================================================================*/
	@Override
	public boolean execute() throws GcqsQuerySystemException {
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}
        
	/*=================================================================
	execute(). Prepare all querys and execute all it. if an error occurs
	an exception is thrown.
	=================================================================*/
	@Override
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/*=================================================================
	execute(). Prepare all querys and execute all it. if an error occurs
	an exception is thrown.
	=================================================================*/
	@Override
	public boolean execute(String strMethod, Vector vArgumentsParam)
			throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam,
				java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	/*=================================================================
	execute(). Prepare all querys and execute all it. if an error occurs
	an exception is thrown.
	=================================================================*/
	@Override
	public boolean execute(String strMethod, Vector vArgumentsParam,
			int nBrowseMode) throws GcqsQuerySystemException {
		try {
			// This releases the previous statement and returns a pooled connection, so prepare
			// below takes a fresh one from the pool.
			closeStatements();
			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	/*=================================================================
	getResults(). This method returns the result sets of the method.
	=================================================================*/
	@Override
	public Vector getResults() {
		return vResultSet;
	}

	/*=================================================================
	closeStatements(). This method cancels all the prepared querys and
	frees their resources.
	=================================================================*/
	@Override
	public void closeStatements() throws SQLException {
		boolean bError = false;
		this.strError = new String();

		try {
			if (ps0 != null) {
				ps0.close();
			}
		} catch (SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code="
					+ sqlex.getErrorCode() + ", State=" + sqlex.getSQLState()
					+ "\r\n";
			bError = true;
		}

		// ps0 is cleared even when close fails, so a later prepare never reuses that statement.
		ps0 = null;

		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}	

	/*=================================================================
	prepare(). This method prepares the querys of the method.
	=================================================================*/
	private void prepare(int nBrowseMode) throws SQLException,
			GcqsQuerySystemException {

		// There must be one argument block per query. This class has a single query, so any other
		// count fails with code 6 before a connection is taken.
		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6,
					"Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		//Query definition

ps0 = conndbcencom.prepareStatement("SELECT UNIDAD_SUMIN.N_UNIDAD_SUMIN, "
+"  	 UNIDAD_SUMIN.COD_UD_SUMIN, "
+"  	 UNIDAD_SUMIN.NOM_UD_SUMIN, "
+"  	 UNIDAD_SUMIN.COD_ESTADO "
+"  FROM CENCMB_UNIDAD_SUMIN UNIDAD_SUMIN "
+"  WHERE "
+"  UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP = ?"
,nBrowseMode,ResultSet.CONCUR_READ_ONLY);


	// In JDBC, zero means no row limit.
	ps0.setMaxRows(0);
}

	/*=================================================================
	openConnections(). This method opens the connections to DB
	=================================================================*/
	private boolean openConnections() {

		boolean bOk = true;
		this.strError = new String();

		//dbcencom
		if (!bSetConnection) {
			try {
		 		// An open connection is reused across executions until closeConnections returns
		 		// it.
		 		if (conndbcencom == null) {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_MET_GET_US_AGRUP_US");
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	/*=================================================================
	closeConnections(). This method closes the connections to DB
	=================================================================*/
	private boolean closeConnections() {

		boolean bOk = true;
		this.strError = new String();

		//dbcencom

		if (!bSetConnection) {
			try {
				if(conndbcencom != null){
				refPool.freeConnection("dbcencom", "CENCMB_MET_GET_US_AGRUP_US", conndbcencom);
				}
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// This is cleared even if freeConnection throws, so the next openConnections asks the
			// pool again.
			conndbcencom = null;
		}


		return bOk;
	}

	/*=================================================================
	executeQuerys(). This method executes all the querys and gets the
	result sets.
	=================================================================*/
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = null;


			//Query executing and its resultset saving
			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1) {
				throw new GcqsQuerySystemException(1,
						"Invalid number of arguments");
			}	

			// The id arrives as a String and is parsed through Double, so "42" and "42.0" both
			// bind 42, and "42.9" is truncated to 42. A null, non-numeric or non-String value ends
			// up as code -2.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());

		
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_QRY_GET_US_AGRUP_US");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);



			// This is assigned only after the query has run, so a failed execution leaves the
			// previous results in place.
			vResultSet = vResultSetAux;
			return true;
		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
        
}
