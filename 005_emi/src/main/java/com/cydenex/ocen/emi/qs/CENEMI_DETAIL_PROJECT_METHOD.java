/*
 * Runs two aggregate queries for a project against the dbcenemi database and exposes their open
 * ResultSets under CENEMI_DETAIL_PROJECT_QUERY and CENEMI_DETAIL_PROJECT_DATA. After init stores
 * the method name and two argument blocks, execute calls prepare to build both statements on a
 * pooled or caller-supplied connection. It then calls executeQuerys to bind and run them, storing
 * [name, ResultSet] pairs in vResultSet for getResultSet and getResults. closeStatements closes
 * the statements and returns a pooled connection, and the re-execute overload runs it before
 * preparing again.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_DETAIL_PROJECT_METHOD  implements IExecutorMethod{

	private String strError = null;
	private String strMethodName = null;
	/**
	 * Block 0 needs four strings and block 1 one string; other sizes are rejected.
	 */
	private Vector vArguments = null;
	/**
	 * Null until both queries have run; it then holds one [name, ResultSet] pair per query, in
	 * query order.
	 */
	private Vector vResultSet = null;

	/**
	 * When true, the caller owns dbConnection and the pool is never used.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement queryStatement = null;
	private PreparedStatement dataStatement = null;

	private Pool refPool = Pool.getInstance();
	private Connection dbConnection = null;

	/** Constructor */
	public CENEMI_DETAIL_PROJECT_METHOD(){
	}

	/**
	 * Init
	 * @param String method name
	 * @param Vector argumenst
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry){

		this.strMethodName = strMethod;
		// The user, profile and locale parameters are not stored.
		this.vArguments = vArgumentValues;
	}

	/**
	 * Set Connection
	 */
	public void setConnection(Connection conn) {

        // A pooled connection is freed before the caller's one is adopted, since afterwards
        // closeConnections skips the pool; a null argument changes nothing.
        if (conn!=null) {
            closeConnections();
			this.dbConnection=conn;
			this.bSetConnection=true;
		}
	}

	/**
	 * Get Max Number of Records
	 */
	public Vector getMaxNumberOfRecords(){

		Vector vMaxNumberOfRecords = new Vector(2);
		// Always two zero entries.
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

	    return vMaxNumberOfRecords;
	}

	/**
	 * Get Result Set
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {

		// Valid only after a successful execute; any other name raises code 13.
		if(strQueryName.equals("CENEMI_DETAIL_PROJECT_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENEMI_DETAIL_PROJECT_DATA"))
			return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);
		else
            throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Execute (Prepares the statements and executes them)
	 * @return boolean true if no errors
	 */
	public boolean execute() throws GcqsQuerySystemException {
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try{

			// Earlier statements are not closed here; prepare overwrites the fields.
			this.prepare(nBrowseMode);
			return executeQuerys();

		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Execute (ReExecute Query With New Arguments values)
	 * @param String strMethod
	 * @param Vector vArgumentsParam
	 * @return boolean true if no errors
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try{

			// This frees a pooled connection, and prepare reacquires one; SQL errors from either
			// become code -1.
			this.closeStatements();
			this.strMethodName=strMethod;
			this.vArguments=vArgumentsParam;

			this.prepare(nBrowseMode);

			return this.executeQuerys();

		}catch(GcqsQuerySystemException ex){
			throw ex;
		}catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Get Result (Retrieve the result of the method execution)
	 */
	public Vector getResults(){
		return this.vResultSet;
	}

	/**
	 * Close all statements and call closeConnections()
	 */
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		// The two closes are independent, and each field is nulled even if its close throws.
		try{
			if(this.queryStatement!=null)this.queryStatement.close();
		}catch(SQLException sqlex){
			strError=strError
                + "Msg="+sqlex.getMessage()
                + ", Error code="+sqlex.getErrorCode()
                + ", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		this.queryStatement = null;

		try{
			if(this.dataStatement!=null)this.dataStatement.close();
		}catch(SQLException sqlex){
			strError=strError
                + "Msg="+sqlex.getMessage()
                + ", Error code="+sqlex.getErrorCode()
                + ", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		this.dataStatement = null;

		// When a statement close failed, the short-circuit skips closeConnections and the message
		// keeps the statement errors.
		if(bError || !closeConnections()) throw new SQLException(strError);
	}

	/**
	 * Creates the prepared statements
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// Two blocks are required (code 6 otherwise), checked before the connection is opened.
		if(vArguments.size()!=2)throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if(!this.openConnections()){

			throw new SQLException(this.strError);
		}

		// The three UNION branches each aggregate without GROUP BY and so give one row each,
		// tagged TIPO 1 to 3. TIPO 1 covers the project's deals in other commodities with no year
		// filter. TIPO 2 and 3 cover the given commodity in the current year, each with its own
		// period code. With no matching deals the sums are null.
		this.queryStatement = dbConnection.prepareStatement(
			"SELECT (SELECT 1 FROM DUAL) AS TIPO, " +
			"	 TABLA.CANTIDAD, " +
			"	 TABLA.IMPORTE " +
			" FROM " +
			"	(SELECT " +
			"		 SUM(REAL_QUANTITY) AS CANTIDAD, " +
			"		 SUM(AMOUNT) AS IMPORTE " +
			"	FROM CENEMI_TRADING_DAILY_DEAL DD, " +
			"		 CENEMI_TRADING_DEAL TC " +
			"	WHERE " +
			"		 TC.ID_PROJECT = ? AND TC.ID_COMMODITY <> ? " +
			"		 AND TC.ID_TRADING_DEAL = DD.ID_TRADING_DEAL) TABLA " +
			" UNION " +
			" SELECT (SELECT 2 FROM DUAL) AS TIPO, " +
			"	 TABLA.CANTIDAD, " +
			"	 TABLA.IMPORTE " +
			" FROM " +
			"	(SELECT SUM(REAL_QUANTITY) AS CANTIDAD, " +
			"		 SUM(AMOUNT) AS IMPORTE " +
			"	FROM CENEMI_TRADING_DAILY_DEAL DD, " +
			"		 CENEMI_TRADING_DEAL TP " +
			"	WHERE " +
			"		 TP.ID_PROJECT = ? AND TP.ID_COMMODITY = ? " +
			"		 AND TO_CHAR(SYSDATE, 'yyyy') = TO_CHAR(TP.APPL_DATE_FROM, 'yyyy') " +
			"		 AND TP.ID_TRADING_DEAL = DD.ID_TRADING_DEAL " +
			"		 AND TP.COD_PERIOD = ? ) TABLA " +
			" UNION " +
			" SELECT (SELECT 3 FROM DUAL) AS TIPO, " +
			"	 TABLA.CANTIDAD, " +
			"	 TABLA.IMPORTE " +
			" FROM " +
			"	(SELECT SUM(REAL_QUANTITY) AS CANTIDAD, " +
			"		 SUM(AMOUNT) AS IMPORTE " +
			"	FROM CENEMI_TRADING_DAILY_DEAL DD, " +
			"		 CENEMI_TRADING_DEAL TP " +
			"	WHERE " +
			"		 TP.ID_PROJECT = ? AND TP.ID_COMMODITY = ? " +
			"		 AND TO_CHAR(SYSDATE, 'yyyy') = TO_CHAR(TP.APPL_DATE_FROM, 'yyyy') " +
			"		 AND TP.ID_TRADING_DEAL = DD.ID_TRADING_DEAL " +
			"		 AND TP.COD_PERIOD = ? ) TABLA",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		this.queryStatement.setMaxRows(0);

		// A single row, TIPO 1, with the cost sums for the given fund-project id; NVL turns an
		// empty sum into 0.
		this.dataStatement = dbConnection.prepareStatement(
			"SELECT " +
			"	 TIPO_FONDO.TIPO, " +
			"	 DATA_FONDO.COSTE_GENERAL, " +
			"	 DATA_FONDO.COSTE_AVAL, " +
			"	 DATA_FONDO.COSTE_INTERMEDIACION, " +
			"	 DATA_FONDO.COSTE_TRAMITACION, " +
			"	 DATA_FONDO.COSTE_DERECHOS, " +
			"	 DATA_FONDO.COSTE_VARIOS " +
			" FROM " +
			"	(SELECT 1 AS TIPO FROM DUAL) TIPO_FONDO, " +
			"	(SELECT " +
			"		 NVL(SUM(PC.COST_GENERAL_GEST), 0) AS COSTE_GENERAL, " +
			"		 NVL(SUM(PC.COST_GUARANTEE),0) AS COSTE_AVAL, " +
			"		 NVL(SUM(PC.COST_INTERMEDIATION), 0) AS COSTE_INTERMEDIACION, " +
			"		 NVL(SUM(PC.COST_PROCESSING), 0) AS COSTE_TRAMITACION, " +
			"		 NVL(SUM(PC.COST_EMI_RIGHTS), 0) AS COSTE_DERECHOS, " +
			"		 NVL(SUM(PC.COST_SEVERAL), 0) AS COSTE_VARIOS " +
			"	FROM " +
			"		 CENEMI_FUNDS_PROJECTS_COSTS PC " +
			"	WHERE " +
			"		 PC.ID_FUND_PROJECT = ? ) DATA_FONDO",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		this.dataStatement.setMaxRows(0);
	}

	/**
	 * Open Connections
	 */
	private boolean openConnections() {

        boolean bOk=true;
        strError = new String();

        // A supplied connection is accepted unchecked; otherwise a held pooled connection is
        // reused.
        if(!bSetConnection){

			try{

				if(this.dbConnection==null)
					dbConnection=refPool.getConnection("dbcenemi","CENEMI_DETAIL_PROJECT_METHOD");

            }catch(Exception excp){

                // prepare turns this false return and the message into an SQLException.
                strError=strError+"Msg="+excp.getMessage()+"\r\n";
                bOk = false;

            }
		}

        return bOk;
	}

	/**
	 * Close Connections
	 */
	private boolean closeConnections() {

        boolean bOk=true;
        strError = new String();

        // The caller's connection is never returned to the pool.
        if(!bSetConnection){

			try{

				if(this.dbConnection!=null)
					refPool.freeConnection("dbcenemi","CENEMI_DETAIL_PROJECT_METHOD", dbConnection);

			}catch(Exception excp){

				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;

			}

			// Nulled even after a failed free, so the next open takes a fresh connection.
			dbConnection = null;
		}

		return bOk;
	}

	/**
	Execute the statements
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try{

			// Assigned to vResultSet only when both queries succeed.
			Vector vResultSetAux = new Vector(2);

			//queryStatement
			Vector vQueryArgument = (Vector)this.vArguments.get(0);
			// Elements are [TIPO 2 period, project id, commodity id, TIPO 3 period]; for [P1, X,
			// C, P2] the binds are X,C / X,C,P1 / X,C,P2.
			if(vQueryArgument.size()!=4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			this.queryStatement.setString(1,(String)vQueryArgument.get(1)); //ID_PROJECT
			this.queryStatement.setString(2,(String)vQueryArgument.get(2)); //ID_COMMODITY

			this.queryStatement.setString(3, (String)vQueryArgument.get(1));
			this.queryStatement.setString(4, (String)vQueryArgument.get(2));
			// TIPO 2 takes its period from element 0, unlike TIPO 3.
			this.queryStatement.setString(5, (String)vQueryArgument.get(0));

			this.queryStatement.setString(6,(String)vQueryArgument.get(1)); //ID_PROJECT
			this.queryStatement.setString(7,(String)vQueryArgument.get(2)); //ID_COMMODITY
			this.queryStatement.setString(8,(String)vQueryArgument.get(3)); //PERIOD

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENEMI_DETAIL_PROJECT_QUERY");
			vResultSetQuery.add(1,this.queryStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			//dataStatement
			Vector vQueryArgument1 = (Vector)this.vArguments.get(1);
			// Block 1 has one element, bound to the single parameter of dataStatement.
			if(vQueryArgument1.size()!=1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			this.dataStatement.setString(1, (String)vQueryArgument1.get(0));

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENEMI_DETAIL_PROJECT_DATA");
			vResultSetQuery1.add(1,this.dataStatement.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);

			vResultSet = vResultSetAux;

			return true;

		}catch(SQLException sqlex){

			throw new GcqsQuerySystemException(-1L, sqlex.toString());

		}catch(GcqsQuerySystemException ex){

			throw ex;

		}catch(Exception ex){

			// Other runtime failures, such as a non-Vector block or non-String element, become
			// code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());

		}
	}

}// End CENEMI_DETAIL_PROJECT_METHOD
