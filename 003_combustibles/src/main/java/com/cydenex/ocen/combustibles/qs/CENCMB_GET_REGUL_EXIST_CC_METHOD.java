package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_REGUL_EXIST_CC_METHOD implements IExecutorMethod {

	/**
	 * This method is inherited from the IExecutorMethod interface.
	 * It is used to initialize any data members
	 *
	 * @param strMethod A string specifying the method that will be initialized
	 * @param vArgumentValues A vector containing the arguments values for this method
	 * @param lUserId Reserved for future versions
	 * @param strUserName Reserved for future versions
	 * @param lProfileId Reserved for future versions
	 * @param strLanguage Reserved for future versions
	 * @param strCountry Reserved for future versions
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * This method is inherited from the IExecutorMethod interface.
	 * It is used to set a database connection
	 *
	 * @param conn This parameter must contain a JDBC Connection instance
	 */
	public void setConnection (Connection conn) {
		if (conn != null) {
			closeConnections();
			dbConnection = conn;
			bSetConnection = true;
		}
	}


	/**
	 * This method is inherited from the IExecutorMethod interface.
	 * It is used to get the maximum numbers of records.
	 *
	 * @return A Vector containing a single Integer with value 0
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords = new Vector(1);

		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}


	/**
	 * This method is inherited from the IExecutorMethod interface.
	 * It is used to get the ResultSet for the specified querie's identifier
	 *
	 * @param strQueryName String containing the querie's identifier
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		if (strQueryName.equals("CENCMB_GET_REGUL_EXIST_CC_QUERY")) {
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else {
			throw new NameNotFoundException(13L, strQueryName);
		}
	}

	/**
	 * This method is inherited from the IExecutorMethod interface.
	 * It is used to execute this querysystem
	 *
	 * @return True if the querysystem has been executed.
	 */
	public boolean execute()  throws GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}



	/**
	 * This method is inherited from the IExecutorMethod interface.
	 * It is used to execute this querysystem
	 *
	 * @param nBrowseMode Browse mode (not used by this querysystem)
	 * @return True if the querysystem has been executed.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}



	/**
	 * This method is inherited from the IExecutorMethod interface.
	 * It is used to execute the querysystem
	 *
	 * @param strMethod A string specifying the method that will be executed
	 * @param vArgumentsParam A vector containing the arguments
	 * @return True if the querysystem has been executed.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * This method is inherited from the IExecutorMethod interface.
	 * It is used to execute the querysystem
	 *
	 * @param strMethod A string specifying the method that will be executed
	 * @param vArgumentsParam A vector containing the arguments
	 * @param nBrowseMode Browse mode (not used by this querysystem)
	 * @return True if the querysystem has been executed.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * This method is inherited from the IExecutorMethod interface.
	 * It is used to get the result of the querysystem execution
	 *
	 * @return A vector containing one Vector with the query's name and its ResultSet.
	 */
	public Vector getResults() {
		return vResultSet;
	}


	/**
	 * This method is inherited from the IExecutorMethod interface.
	 * It is used to close all statements created for the querysystem
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;

		try {
			if (preparedStatement != null)  {
				preparedStatement.close();
			}
		}
		catch (SQLException sqlex) {
			strError += "Msg="+ sqlex.getMessage() + ", Error code="+ sqlex.getErrorCode() + ", State="+ sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		preparedStatement = null;

		if (bError || !closeConnections()) {
			throw new SQLException(strError);
		}
	}


	// PRIVATE METHODS

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

		if (vArguments.size() != 1) {
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

		if (!openConnections()) {
			throw new SQLException(strError);
		}

		Vector vQueryArgument = (Vector) vArguments.get(0);
		if (vQueryArgument.size() != 3) {
			throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
		}

		boolean bArrayExpected = false;

		try {
			PatternTemplateSQL ptSQL = new PatternTemplateSQL(
				 "SELECT"
               + "    SUM(RE.EXIST_FINALES_TOT) EXIST_FINALES_TOT ,"
               + "    SUM(RE.VAL_EXIST_FIN) VAL_EXIST_FIN," 
               + "    SUM(RE.EXIST_FINALES_TOT - RE.EXIST_ANT_TOT) REGUL_EXISTENCIAS,"
               + "    SUM(RE.VAL_EXIST_FIN - RE.VAL_EXIST_ANT) VAL_REGUL_EXISTENCIAS,"
               + "    SUM((RE.EXIST_FINALES_TOT - RE.EXIST_ANT_TOT) * CA.RESULTADO) TE_PCI_REGUL_EXIST,"
               + "    RE.COD_TIPO_COMBUSTIBLE,"
               + "    RE.COD_SUBTIPO_COMBUSTIBLE,"
               + "    RE.N_COMBUSTIBLE"
               + "   FROM CENCMB_EXIST_REGULARIZACIONES RE,"
               + "    CENCMB_CALIDAD_EXISTENCIAS CA,"
               + "    CENCMB_CONFIG_DESPACHO CONFIG"
               + "   WHERE RE.FEC_APLICACION = TO_DATE(? , 'YYYY-MM-DD')"
               + "    AND RE.COD_ALMACEN IN (? )"
               + "    AND RE.N_EXIST_REGUL_CAL = CA.N_EXIST_REGUL_CAL"
               + "    AND CA.COD_PARAMETRO = CONFIG.COD_PARAM_ENERG"
               + "    AND RE.COD_TIPO_COMBUSTIBLE = CONFIG.N_TIPO_COMBUSTIBLE"
               + "    AND RE.COD_SUBTIPO_COMBUSTIBLE = CONFIG.N_SUBTIPO_COMBUSTIBLE"
               + "    AND CONFIG.COD_CENTRAL = ?"
               + "   GROUP BY"
               + "    RE.COD_TIPO_COMBUSTIBLE,"
               + "    RE.COD_SUBTIPO_COMBUSTIBLE,"
               + "    RE.N_COMBUSTIBLE");


			bArrayExpected = false;
			ptSQL.setArgument(0, (String) vQueryArgument.get(0), 0);

			bArrayExpected = true;
			if (((String[]) vQueryArgument.get(1)).length == 0) {
				throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			}
			ptSQL.setArgumentArray(1, (String[]) vQueryArgument.get(1), 1);

			bArrayExpected = false;
			ptSQL.setArgument(2, (String) vQueryArgument.get(2), 1);

			try {
				preparedStatement = dbConnection.prepareStatement(ptSQL.getCompleteForm());
				preparedStatement.setMaxRows(0);
			}
			catch (NotEnoughArgumentsException neaex) {
				throw new SQLException(neaex.toString());
			}
		}
		catch (ClassCastException ex) {
			throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L,
				(bArrayExpected ? "An array value" : "A primitive value") + " was expected");
		}
	}


	private boolean openConnections() {
		boolean bOk = true;

		strError = new String();


		if (!bSetConnection) {
			try {
				if (dbConnection == null) {
					dbConnection = refPool.getConnection("dbcencom","CENCMB_GET_REGUL_EXIST_CC_METHOD");
				}
			}
			catch (Exception excp) {
				strError += "Msg="+ excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}


	private boolean closeConnections() {
		boolean bOk = true;

		strError = new String();

		if (!bSetConnection) {
			try {
				if (dbConnection != null) {
					refPool.freeConnection("dbcencom", "CENCMB_GET_REGUL_EXIST_CC_METHOD", dbConnection);
				}
			}
			catch (Exception excp) {
				strError += "Msg="+ excp.getMessage() + "\r\n";
				bOk = false;
			}

			dbConnection = null;
		}

		return bOk;
	}


	private boolean executeQuerys()  throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_REGUL_EXIST_CC_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;

			return true; 
		}
		catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

	// PRIVATE DATA MEMBERS
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection dbConnection = null;

} // end of class
