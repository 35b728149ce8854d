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

/** Method Executor Class  */
public class CENCMB_GET_AVERAGE_PONDERATED_PRICE_METHOD implements IExecutorMethod {

	/**
	 * strError holds the messages of the last open, close or statement-close step. Each of those
	 * steps starts it empty.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Set to true once a caller supplies a connection, and nothing resets it. From then on the
	 * pool never hands out or takes back that connection, so the caller owns it.
	 */
	private boolean bSetConnection = false;
	private PreparedStatement ps = null;

	/** Pool instance */
	private Pool refPool = Pool.getInstance();

	/** Name | class_name = dbcencom */
	private Connection conndbcencom = null;

	/**
	* Init method
	* @param String String with the method name.
	* @param Vector Vector of arguments blocks. Each block is a vector of arguments (Object)
	* @param long User id
	* @param String User name
	* @param long Profile id
	* @param String user language
	* @param String user country
	* @see isf.domain.gcqs.IExecutorMethod
	*/
	public void init(String strMethod, Vector vArgumentValues,
							long lUserId, String strUserName, long lProfileId,
							String strLanguage, String strCountry) {

		this.strMethodName = strMethod;
		this.vArguments = vArgumentValues;
	} // END-init


	/**
 	* Method to set the connection, overwriting the pooled dbcencom connection.
 	* Sets conndbcencom and marks the connection as externally set.
 	* @param conn connection object
 	* @see isf.domain.gcqs.IExecutorMethod
 	*/
	public void setConnection(java.sql.Connection conn) {
		// A null connection is ignored, and the pooled one stays in use.
		if(conn != null) {
			//Release the pooled connection before replacing it
			closeConnections();

			// The pooled connection was already released and nulled just above, so it cannot leak
			// when this one replaces it.
			this.conndbcencom = conn;
			bSetConnection = true;
		}
	} // END-setConnection


	/**
	* Method that returns a Vector (one per each query) of the number of maximun records could be returned in each query
	* The order of this numbers must be the same that the predefined order in the execute method
	* @see isf.domain.gcqs.IExecutorMethod
	*/
	public Vector getMaxNumberOfRecords() {

		// There is one entry per query. 0 means no row limit, matching setMaxRows(0) in prepare.
		Vector vMaxNumberOfRecords =	new Vector(1);	//Number of queryies
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	} // END-getMaxNumberOfRecords


	/**
	* Method to return specific ResultSet.
	* @return ResultSet
	* @see isf.domain.gcqs.IExecutorMethod
	*/
	public ResultSet getResultSet(String strQueryName) throws  NameNotFoundException {

		ResultSet rsAux;
		if(strQueryName.equals("CENCMB_GET_AVERAGE_PONDERATED_PRICE_QUERY")) {
			// Block 0 is [query name, ResultSet]. This works only after a successful execute;
			// before that vResultSet is null and this throws NullPointerException.
			rsAux = (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else 	{
			// Any other query name is rejected with code 13.
			throw new NameNotFoundException(13,strQueryName);
		}
		return rsAux;
	} // END-getResultSet


	/**
	* This method runs the method with a forward-only result set.
	* @see isf.domain.gcqs.IExecutorMethod
	*/
	public boolean execute()	throws GcqsQuerySystemException {

		return execute(ResultSet.TYPE_FORWARD_ONLY);
	} // END-execute



	/**
	* This method runs the method with the given result set type.
	* @see isf.domain.gcqs.IExecutorMethod
	*/
	public boolean execute(int nBrowseMode)	throws GcqsQuerySystemException {

		try {
			//Prepare method
			prepare(nBrowseMode);

			//Execute method
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			// Connection and statement failures surface as code -1 with the driver message.
			throw  new GcqsQuerySystemException(-1, ex.toString());
		}
	} // END-execute


	/**
	* This method runs the generic method.
	* @see isf.domain.gcqs.IExecutorMethod
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam)	throws GcqsQuerySystemException {

		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	} // END-execute


	/**
	* This method runs the generic method.
	* @see isf.domain.gcqs.IExecutorMethod
	*/
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)	throws GcqsQuerySystemException {

		try {
			//Close previous query (if it isn't already closed)
			closeStatements();

			this.strMethodName = strMethod;
			this.vArguments = vArgumentsParam;

			//Prepare method
			prepare(nBrowseMode);

			//Execute method
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw  new GcqsQuerySystemException(-1, ex.toString());
		}
	} // END-execute


	/**
	* Returns the result blocks of the last execution
	* @see isf.domain.gcqs.IExecutorMethod
	*/
	public Vector getResults() {

		return vResultSet;
	} // END-getResults


	/**
	* Method to close Statements
	* @see isf.domain.gcqs.IExecutorMethod
	*/
	public void closeStatements() throws SQLException {

		strError = new String();
		boolean bError = false;

		try {
			if (ps != null) ps.close();
		}
		catch (SQLException sqlex) {
			strError +=	"Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

			bError = true;
		}

		// ps is cleared even when close failed, so a later call does not retry the same statement.
		ps = null;

		// Because && short-circuits, a failed statement close skips releasing the connection, and
		// the thrown message is the statement's. closeConnections resets strError, so a failure
		// there throws only its own message.
		if (!bError && closeConnections())
			return;
		else
			throw new SQLException(strError);
	} // END-closeStatements


	/**
	* Method to create the necesary sentence's statements
	* @exception SQLException
	*/
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException  {

		//Check signatures
		if(vArguments.size() != 1) {
			// Exactly one argument block is accepted, one per query.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		// An already held connection is reused; the pool is asked only when none is held.
		if (!openConnections())
			throw new SQLException(strError);

		//Prepare querys
		ps = conndbcencom.prepareStatement(
				"SELECT DISTINCT " +
				"	TABLE_AUX1.PRIORI, " +
				"	TO_CHAR(MTRV.FEC_REGISTRO, 'YYYY-MM-DD') AS DATE_EXISTS, " +
				"	MTRV.CANT_TRANS AS AMOUNT, " +
				"	MTRV.N_MERM_TRAN_RECH_VIRT, " +
				"	US.N_UNIDAD_SUMIN, " +
				"	ME.N_MARCOS_ENTREGA, " +
				"	NVL(ME.COD_ALMACEN_ENTREGAS,0) AS COD_ALMACEN, " +
				"	PP.N_PREVIS_PAGO, " +
				"	PP.COD_TIPO_REVISION, " +
				"	PP.COSTE_ESTIM_PREV, " +
				"	PP.VALOR_ESTIM_PREV " +
				"FROM " +
				"	CENCMB_UNIDAD_SUMIN US, " +
				"	CENCMB_MARCOS_ENTREGA ME, " +
				"	CENCMB_MERM_TRAN_RECH_VIRT MTRV, " +
				"	CENCMB_PREVIS_PAGO PP, " +
				"	(SELECT " +
				"		 PRIORI, " +
				"		 N_MARCOS_ENTREGA, " +
				"		 COD_TIPO_MARCO, " +
				"		 COD_TIPO_COMBUSTIBLE, " +
				"		 COD_SUBTIPO_COMBUSTIBLE, " +
				"		 N_COMBUSTIBLE " +
				"	 FROM " +
				"	 ( " +
				"	 (SELECT " +
				"	 	1 AS PRIORI, " +
				"	 	ME_AUX.N_MARCOS_ENTREGA, " +
				"		ME_AUX.COD_TIPO_MARCO, " +
				"		US_AUX.COD_TIPO_COMBUSTIBLE, " +
				"		US_AUX.COD_SUBTIPO_COMBUSTIBLE, " +
				"		US_AUX.N_COMBUSTIBLE " +
				"	 FROM " +
				"	 	 CENCMB_MARCOS_ENTREGA ME_AUX, " +
				"		 CENCMB_UNIDAD_SUMIN US_AUX " +
				"	 WHERE US_AUX.N_UNIDAD_SUMIN = ? " +
				"		 AND ME_AUX.N_UNIDAD_SUMIN = US_AUX.N_UNIDAD_SUMIN " +
				"		 AND ME_AUX.COD_TIPO_MARCO = ? " +
				"		 AND (ME_AUX.COD_ALMACEN_ENTREGAS = ? OR ? = 0) " +
				"	 ) UNION ALL " +
				"	 (SELECT " +
				"	 	2 AS PRIORI, " +
				"		ME_AUX.N_MARCOS_ENTREGA, " +
				"		ME_AUX.COD_TIPO_MARCO, " +
				"		US_AUX.COD_TIPO_COMBUSTIBLE, " +
				"		US_AUX.COD_SUBTIPO_COMBUSTIBLE, " +
				"		US_AUX.N_COMBUSTIBLE " +
				"	 FROM " +
				"	 	 CENCMB_MARCOS_ENTREGA ME_AUX, " +
				"		 CENCMB_UNIDAD_SUMIN US_AUX " +
				"	 WHERE US_AUX.N_UNIDAD_SUMIN = ? " +
				"		 AND ME_AUX.N_UNIDAD_SUMIN = US_AUX.N_UNIDAD_SUMIN " +
				"		 AND ME_AUX.COD_TIPO_MARCO = ? " +
				"	 ) " +
				"	 ) " +
				"	 ORDER BY PRIORI) TABLE_AUX1 " +
				"WHERE US.N_UNIDAD_SUMIN <> ? " +
				"	AND US.COD_TIPO_COMBUSTIBLE = TABLE_AUX1.COD_TIPO_COMBUSTIBLE " +
				"	AND US.COD_SUBTIPO_COMBUSTIBLE = TABLE_AUX1.COD_SUBTIPO_COMBUSTIBLE " +
				"	AND US.N_COMBUSTIBLE = TABLE_AUX1.N_COMBUSTIBLE " +
				"	AND US.COD_TIPO_UD_SUMIN = ? " +
				"	AND US.N_UNIDAD_SUMIN = ME.N_UNIDAD_SUMIN " +
				"	AND ME.COD_TIPO_MARCO = TABLE_AUX1.COD_TIPO_MARCO " +
				"	AND ME.N_MARCOS_ENTREGA = MTRV.N_MARCOS_ENTREGA " +
				"	AND (ME.COD_ALMACEN_ENTREGAS = ? OR ? = 0) " +
				"	AND US.N_UNIDAD_SUMIN = MTRV.N_UNIDAD_SUMIN " +
				"	AND MTRV.FEC_REGISTRO < TO_DATE(? , 'YYYY-MM-DD') " +
				"	AND MTRV.FEC_REGISTRO >= ADD_MONTHS(TO_DATE(? , 'YYYY-MM-DD'), -13) " +
				"	AND PP.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
				"ORDER BY PRIORI ASC, " +
				"	 DATE_EXISTS DESC, " +
				"	US.N_UNIDAD_SUMIN ASC", nBrowseMode, ResultSet.CONCUR_READ_ONLY
			);

		//No limit on the number of records
		ps.setMaxRows(0);
	} // END-prepare


	/**
	* Instanciate connections
	* @return boolean
	*/
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

			// With a caller-supplied connection this does nothing and reports success.
			if (!bSetConnection) {
			// Only Execution not set conn
			try {
					if (this.conndbcencom == null)
						this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_GET_AVERAGE_PONDERATED_PRICE_METHOD");
					}
					catch(Exception excp) {
						strError +=	"Msg=" + excp.getMessage() + "\r\n";

						bOk = false;
					}
			}

		return bOk;
	} // END-openConnections


	/**
	* Free connections
	* @return boolean
	*/
	private boolean closeConnections() {

		boolean bOk = true;
		strError = new String();

			if (!bSetConnection) {
				// Only Execution not use set conn
				try {
					if (this.conndbcencom != null)
						this.refPool.freeConnection("dbcencom", "CENCMB_GET_AVERAGE_PONDERATED_PRICE_METHOD", this.conndbcencom);
				}
				catch(Exception excp) {
					strError +=	"Msg=" + excp.getMessage() + "\r\n";

					bOk = false;
				}

				// The field is nulled even when freeing failed, so the next open takes a fresh
				// pooled connection.
				this.conndbcencom = null;
			}

		return bOk;
	} // END-closeConnections


	/**
	* Execute methods
	* @return boolean
	* @exception GcqsQuerySystemException
	*/
	private boolean executeQuerys() throws GcqsQuerySystemException {


		try {
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;


			//First query
			vQueryArgument = (Vector)this.vArguments.get(0);

			// The block must hold exactly seven strings. Indexes used below: 0 and 1 frame types,
			// 2 supply unit, 3 unit type, 4 and 5 warehouse filter, 6 date.
			if(vQueryArgument.size() != 7) 	{
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}

			// Numeric arguments arrive as strings, are parsed through Double and are truncated
			// toward zero: "12.0" gives 12 and "3.9" gives 3. A non-numeric, null or non-String
			// value fails here and is reported as code -2.
			this.ps.setLong(1, new Double((String)vQueryArgument.get(2)).longValue());
			this.ps.setString(2, (String)vQueryArgument.get(0));
			// Parameters 3 and 4 (and 9 and 10) form "COD_ALMACEN_ENTREGAS = arg4 OR arg5 = 0".
			// Passing 0 in argument 5 drops the warehouse filter.
			this.ps.setLong(3, new Double((String)vQueryArgument.get(4)).longValue());
			this.ps.setLong(4, new Double((String)vQueryArgument.get(5)).longValue());
			this.ps.setLong(5, new Double((String)vQueryArgument.get(2)).longValue());
			// Frames of type argument 0 get PRIORI 1. Frames of type argument 1 get PRIORI 2, with
			// no warehouse filter in that branch. UNION ALL keeps both branches, so a frame
			// matching both appears once per priority.
			this.ps.setString(6, (String)vQueryArgument.get(1));
			// The supply unit in argument 2 fixes the fuel to match, and that unit itself is
			// excluded from the results.
			this.ps.setLong(7, new Double((String)vQueryArgument.get(2)).longValue());
			this.ps.setString(8, (String)vQueryArgument.get(3));
			this.ps.setLong(9, new Double((String)vQueryArgument.get(4)).longValue());
			this.ps.setLong(10, new Double((String)vQueryArgument.get(5)).longValue());
			// Argument 6 is a 'YYYY-MM-DD' date. Rows must fall in the 13 months before it, with
			// the start of that window included and the day itself excluded.
			this.ps.setString(11, (String)vQueryArgument.get(6));
			this.ps.setString(12, (String)vQueryArgument.get(6));


			Vector  vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_AVERAGE_PONDERATED_PRICE_QUERY");
			// Rows are ordered by PRIORI, then newest DATE_EXISTS first; the 'YYYY-MM-DD' text
			// sorts the same as the date. The ResultSet stays open for callers, and closing ps in
			// closeStatements closes it too.
			vResultSetQuery.add(1,  this.ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);


			// vResultSet is replaced only on success, so a failed run leaves the previous results
			// in place.
			this.vResultSet = vResultSetAux;
			return true;
			}
			catch (SQLException sqlex)  	{
			throw  new GcqsQuerySystemException(-1,sqlex.toString());
		}
			catch(GcqsQuerySystemException ex)  	{
			throw  ex;
		}
			catch (Exception ex) 	{
			throw  new GcqsQuerySystemException(-2, ex.toString());
		}
	} // END-executeQuerys
}
