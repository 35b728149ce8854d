/*
 * Runs two aggregate queries for a fund against the dbcenemi database and hands out their open
 * ResultSets by name. Callers call init with a method name and two argument blocks, may call
 * setConnection, and then call execute. Execute builds both prepared statements in prepare, then
 * binds and runs them in executeQuerys, which stores a vector of [name, ResultSet] pairs that
 * getResultSet and getResults read. The connection comes from the shared Pool unless the caller
 * supplies one. closeStatements closes both statements and returns a pooled connection, and the
 * re-execute overload calls it before preparing again.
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

public class CENEMI_DETAIL_FUND_METHOD implements IExecutorMethod{

	/**
	 * Reset on entry by closeStatements, openConnections and closeConnections; the text collected
	 * there becomes the message of the SQLException these failures lead to.
	 */
	private String strError = null;
	private String strMethodName = null;
	/**
	 * Block 0 is a four-string vector for queryStatement and block 1 a one-string vector for
	 * dataStatement; prepare and executeQuerys reject any other sizes.
	 */
	private Vector vArguments = null;
	/**
	 * Null until executeQuerys succeeds; after that, element 0 pairs CENEMI_DETAIL_FUND_QUERY with
	 * its ResultSet and element 1 pairs CENEMI_DETAIL_FUND_DATA with its ResultSet.
	 */
	private Vector vResultSet = null;

	/**
	 * Once true, openConnections and closeConnections leave dbConnection alone and never touch the
	 * pool.
	 */
	private boolean bSetConnection = false;

	private PreparedStatement queryStatement = null;
	private PreparedStatement dataStatement = null;

	private Pool refPool = Pool.getInstance();
	/**
	 * Holds either the caller's connection or one taken lazily from the pool under the name
	 * dbcenemi.
	 */
	private Connection dbConnection = null;

	/** Constructor */
	public CENEMI_DETAIL_FUND_METHOD(){
	}

	/**
	 * Init
	 * @param String method name
	 * @param Vector argumenst
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
			String strLanguage, String strCountry){

		// Only the name and arguments are kept; the user, profile and locale parameters are
		// ignored.
		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	}

	/**
	 * Set Connection
	 */
	public void setConnection(Connection conn)  {

        // A null connection is ignored. Any pooled connection is handed back first, because once
        // the flag is set closeConnections would no longer release it.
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

		// Returns two zeros no matter what the arguments or results are.
		Vector vMaxNumberOfRecords = new Vector(2);
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));

	    return vMaxNumberOfRecords;
	}

	/**
	 * Get Result Set
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{

		// execute must have succeeded first, since vResultSet is null before that; an unknown name
		// raises NameNotFoundException with code 13.
		if(strQueryName.equals("CENEMI_DETAIL_FUND_QUERY"))
			return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
		else if(strQueryName.equals("CENEMI_DETAIL_FUND_DATA"))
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

			// Unlike the re-execute overload, nothing is closed first, so prepare simply replaces
			// the statement fields.
			this.prepare(nBrowseMode);
			return executeQuerys();

		}catch(GcqsQuerySystemException ex){

			throw ex;

		}catch(SQLException ex){

			// SQL failures from prepare reach the caller as code -1 with the driver's text.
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

			// Closing first also frees a pooled connection, which prepare then reopens through
			// openConnections; a supplied connection stays in place.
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
	public void closeStatements() throws SQLException{

		strError = new String();
		boolean bError = false;

		// Each close sits in its own try, so a failure on the first statement still lets the
		// second one close; both fields are nulled whatever happens.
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

		// The || short-circuits. If a statement close failed, closeConnections is not called and
		// the message lists the statement errors. Otherwise closeConnections runs, resets
		// strError, and any failure it reports supplies the message.
		if(bError || !closeConnections()) throw new SQLException(strError);
	}

	/**
	 * Creates the prepared statements
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		// There must be exactly two blocks, one per statement, or code 6 is raised; this is
		// checked before any connection is opened.
		if(vArguments.size()!=2)throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		if(!this.openConnections())throw new SQLException(this.strError);

		// Each of the three UNION branches is an aggregate without GROUP BY, so the result is
		// three rows told apart by TIPO. TIPO 1 sums every deal of the fund whose commodity
		// differs from the given one. TIPO 2 and 3 sum the given commodity's deals applied in the
		// current year, each for its own period code. These SUMs have no NVL, so a branch with no
		// matching deals yields null values.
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
			"		 TC.ID_FUND = ? AND TC.ID_COMMODITY <> ? " +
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
			"		 TP.ID_FUND = ? AND TP.ID_COMMODITY = ? " +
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
			"		 TP.ID_FUND = ? AND TP.ID_COMMODITY = ? " +
			"		 AND TO_CHAR(SYSDATE, 'yyyy') = TO_CHAR(TP.APPL_DATE_FROM, 'yyyy') " +
			"		 AND TP.ID_TRADING_DEAL = DD.ID_TRADING_DEAL " +
			"		 AND TP.COD_PERIOD = ? ) TABLA",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// A value of 0 means no row limit in JDBC.
		this.queryStatement.setMaxRows(0);

		// Returns two rows. TIPO 1 sums the cost columns for the given fund-project id, and TIPO 2
		// sums them over the projects whose parent is that id. NVL turns an empty sum into 0.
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
			"		 PC.ID_FUND_PROJECT = ? ) DATA_FONDO " +
			" UNION " +
			" SELECT " +
			"	 TIPO_PROYECTOS.TIPO, " +
			"	 DATA_PROYECTOS.COSTE_GENERAL, " +
			"	 DATA_PROYECTOS.COSTE_AVAL, " +
			"	 DATA_PROYECTOS.COSTE_INTERMEDIACION, " +
			"	 DATA_PROYECTOS.COSTE_TRAMITACION, " +
			"	 DATA_PROYECTOS.COSTE_DERECHOS, " +
			"	 DATA_PROYECTOS.COSTE_VARIOS " +
			" FROM " +
			"	(SELECT 2 AS TIPO FROM DUAL) TIPO_PROYECTOS, " +
			"	(SELECT " +
			"		 NVL(SUM(PC.COST_GENERAL_GEST), 0) AS COSTE_GENERAL, " +
			"		 NVL(SUM(PC.COST_GUARANTEE), 0) AS COSTE_AVAL, " +
			"		 NVL(SUM(PC.COST_INTERMEDIATION), 0) AS COSTE_INTERMEDIACION, " +
			"		 NVL(SUM(PC.COST_PROCESSING), 0) AS COSTE_TRAMITACION, " +
			"		 NVL(SUM(PC.COST_EMI_RIGHTS), 0) AS COSTE_DERECHOS, " +
			"		 NVL(SUM(PC.COST_SEVERAL), 0) AS COSTE_VARIOS " +
			"	FROM " +
			"		 CENEMI_FUNDS_PROJECTS_COSTS PC " +
			"	WHERE " +
			"		 PC.ID_FUND_PROJECT IN " +
			"		 	(SELECT ID_FUND_PROJECT FROM CENEMI_FUNDS_PROJECTS WHERE" +
			"			ID_FUND_PROJECT_PARENT IN (? ))) DATA_PROYECTOS",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		this.dataStatement.setMaxRows(0);
	}

	/**
	 * Open Connections
	 */
	private boolean openConnections() {

        boolean bOk=true;
        strError = new String();

        // With a supplied connection, true is returned without any check; otherwise a held pooled
        // connection is reused, and the pool is asked only when none is held.
        if(!bSetConnection){

			try {

				if(this.dbConnection==null)
					dbConnection=refPool.getConnection("dbcenemi","CENEMI_DETAIL_FUND_METHOD");

            } catch(Exception excp) {

                // The failure is reported through the false return and strError, which prepare
                // turns into an SQLException.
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

        // A supplied connection belongs to the caller and is never freed here.
        if(!bSetConnection){

			try{

				if(this.dbConnection!=null)
					refPool.freeConnection("dbcenemi","CENEMI_DETAIL_FUND_METHOD", dbConnection);

			}catch(Exception excp){

				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;

			}

			// Cleared even when freeConnection throws, so the next openConnections requests a
			// fresh connection.
			dbConnection = null;
		}

		return bOk;
	}

	/**
	 * Execute the statements
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {

		try{

			// Results are published to vResultSet only after both queries succeed, so a failure
			// leaves the earlier value.
			Vector vResultSetAux = new Vector(2);

			//queryStatement
			Vector vQueryArgument = (Vector)this.vArguments.get(0);
			// Block 0 holds the TIPO 2 period, the fund id, the commodity id and the TIPO 3
			// period. Example: [P1, F, C, P2] binds F,C, then F,C,P1, then F,C,P2.
			if(vQueryArgument.size()!=4) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			this.queryStatement.setString(1,(String)vQueryArgument.get(1)); //ID_FUND
			this.queryStatement.setString(2,(String)vQueryArgument.get(2)); //ID_COMMODITY

			// Parameters 3 to 5 feed the TIPO 2 branch, which takes its period from element 0.
			this.queryStatement.setString(3, (String)vQueryArgument.get(1));
			this.queryStatement.setString(4, (String)vQueryArgument.get(2));
			this.queryStatement.setString(5, (String)vQueryArgument.get(0));

			this.queryStatement.setString(6,(String)vQueryArgument.get(1)); //ID_FUND
			this.queryStatement.setString(7,(String)vQueryArgument.get(2)); //ID_COMMODITY
			this.queryStatement.setString(8,(String)vQueryArgument.get(3)); //PERIOD

			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENEMI_DETAIL_FUND_QUERY");
			vResultSetQuery.add(1,this.queryStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);

			//dataStatement
			Vector vQueryArgument1 = (Vector)this.vArguments.get(1);
			if(vQueryArgument1.size()!=1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

			// The single value is bound twice: as the fund-project id for TIPO 1 and as the parent
			// id for TIPO 2.
			this.dataStatement.setString(1, (String)vQueryArgument1.get(0));
			this.dataStatement.setString(2, (String)vQueryArgument1.get(0));

			Vector vResultSetQuery1 = new Vector(2);
			vResultSetQuery1.add(0,"CENEMI_DETAIL_FUND_DATA");
			vResultSetQuery1.add(1,this.dataStatement.executeQuery());
			vResultSetAux.add(1,vResultSetQuery1);

			vResultSet = vResultSetAux;

			return true;

		}catch(SQLException sqlex){

			throw new GcqsQuerySystemException(-1L, sqlex.toString());

		}catch(GcqsQuerySystemException ex) {

			throw ex;

		}catch(Exception ex) {

			// Other runtime failures, such as a block or element that is not a Vector or String,
			// become code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());

		}
	}

}// End CENEMI_DETAIL_FUND_METHOD
