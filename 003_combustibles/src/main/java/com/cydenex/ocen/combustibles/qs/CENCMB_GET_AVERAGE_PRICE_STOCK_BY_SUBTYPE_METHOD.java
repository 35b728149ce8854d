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
public class CENCMB_GET_AVERAGE_PRICE_STOCK_BY_SUBTYPE_METHOD implements IExecutorMethod {

	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Once a caller supplies a connection, the pool is no longer used for it and the caller owns
	 * it.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;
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
		// strLanguage must not be null. It is stored upper-cased for replaceLanguage.
		this.strLanguageUser = strLanguage.toUpperCase();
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

		// There is one entry per query. 0 means no row limit, as set in prepare.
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
		if(strQueryName.equals("CENCMB_GET_AVERAGE_PRICE_STOCK_BY_SUBTYPE_QUERY")) {
			// This works only after a successful execute; before that vResultSet is null and this
			// throws NullPointerException.
			rsAux = (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		else 	{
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

		// ps is cleared even when close failed.
		ps = null;

		// Because && short-circuits, a failed statement close keeps the connection and throws the
		// statement's message.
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
			// Exactly one argument block is accepted.
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		}

		if (!openConnections())
			throw new SQLException(strError);

		//Prepare querys
		String sQuery = "SELECT "
		+ " 	SUM (COSTE_ESTIMADO_PER) / SUM(CANT_TRANS ) AS PRECIO_MEDIO "
		+ " FROM "
		+ " 	(SELECT "
		+ " 		 MAX(T.CANT_TRANS) AS CANT_TRANS, "
		+ " 		 MAX(V.COSTE_ESTIMADO_PER) AS COSTE_ESTIMADO_PER "
		+ " 	 FROM "
		+ " 		 CENCMB_UNIDAD_SUMIN U , "
		+ " 		 CENCMB_MERM_TRAN_RECH_VIRT T , "
		+ " 		 CENCMB_RATIOS_CONSUMO R , "
		+ " 		 CENCMB_VALOR_COMPRA_US V ,  "
		+ "  CENCMB_MARCOS_ENTREGA ME "
		+ " 	 WHERE "
		+ " 		 U.COD_EMPRESA = ? "
		+ " 		 AND T.FEC_REGISTRO = TO_DATE ( ? , 'YYYY-MM-DD' ) "
		+ " 		 AND R.FEC_RATIO = TO_DATE ( ? , 'YYYY-MM-DD' ) "
		+ " 		 AND V.N_RATIOS_CONSUMO = R.N_RATIOS_CONSUMO "
		+ " 		 AND V.N_MARCOS_ENTREGA = T.N_MARCOS_ENTREGA "
		+ " 		 AND U.N_UNIDAD_SUMIN = V.N_UNIDAD_SUMIN "
		+ " 		 AND T.CANT_TRANS <> 0 "
		+ " 		 AND R.COD_TIPO_RATIO = 'FIR' "
		+ " 		 AND U.COD_ESTADO IN ( 'CUR' , 'CER' , 'CFI' ) "
		+ "  AND ME.COD_ALMACEN_ENTREGAS = V.COD_ALMACEN "
		+ "  AND ME.N_MARCOS_ENTREGA = T.N_MARCOS_ENTREGA "
		+ "  AND ME.N_MARCOS_ENTREGA = V.N_MARCOS_ENTREGA "
		+ "  AND U.COD_TIPO_COMBUSTIBLE = ? "
		+ "  AND U.COD_SUBTIPO_COMBUSTIBLE = ? "
		+ " 	)";
		// Every LAN_i18N marker in the query text becomes the user's upper-cased language.
		sQuery = replaceLanguage(sQuery, "LAN_i18N", this.strLanguageUser);
		// The inner select aggregates without GROUP BY, so it yields one row. The result is
		// therefore MAX(COSTE_ESTIMADO_PER) / MAX(CANT_TRANS) over the matching rows: a largest
		// cost of 500 and a largest quantity of 20 give 25. With no match both are NULL and
		// PRECIO_MEDIO is NULL. Excluding zero quantities keeps the divisor nonzero whenever rows
		// exist.
		ps = conndbcencom.prepareStatement(sQuery,nBrowseMode, ResultSet.CONCUR_READ_ONLY);

		//No limit on the number of records
		ps.setMaxRows(0);
	} // END-prepare


    	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern) {
    		// An empty pattern would match at every index without advancing, so the input is
    		// returned unchanged.
    		if (aOldPattern.equals("")) {
      		return aInput;
   		}

    		final StringBuffer result = new StringBuffer();
    	 	// startIdx and idxOld delimit various chunks of aInput; these
    	 	// chunks always end where aOldPattern begins
    	 	int startIdx = 0;
    	 	int idxOld = 0;
    	 	// Matches are taken left to right without overlap, and inserted text is never
    	 	// rescanned. For example, "A_x_B_x" with "_x" replaced by "ES" gives "AES_BES".
    	 	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
    	 		// grab a part of aInput which does not include aOldPattern
    	 		result.append( aInput.substring(startIdx, idxOld) );
    	 		// add aNewPattern to take place of aOldPattern
    	 		result.append( aNewPattern );
    	
    	 	// reset the startIdx to just after the current match, to see
    	 	// if there are any further matches
    	 		startIdx = idxOld + aOldPattern.length();
    	 	}
    	 	// the final chunk will go to the end of aInput
    	 	result.append( aInput.substring(startIdx) );
    	 return result.toString();
    	}
	/**
	* Instanciate connections
	* @return boolean
	*/
	private boolean openConnections() {

		boolean bOk = true;
		strError = new String();

			if (!bSetConnection) {
			// Only Execution not set conn
			try {
					// An already held connection is reused; the pool is asked only when none is
					// held.
					if (this.conndbcencom == null)
						this.conndbcencom = this.refPool.getConnection("dbcencom", "CENCMB_GET_AVERAGE_PRICE_STOCK_BY_SUBTYPE_METHOD");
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
						this.refPool.freeConnection("dbcencom", "CENCMB_GET_AVERAGE_PRICE_STOCK_BY_SUBTYPE_METHOD", this.conndbcencom);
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

			// The block must hold exactly five strings: 0 company, 1 transfer date, 2 ratio date
			// (both 'YYYY-MM-DD'), 3 fuel type, 4 fuel subtype.
			if(vQueryArgument.size() != 5) 	{
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");
			}

			// Numeric strings are parsed as Double and truncated toward zero. A non-numeric, null
			// or non-String value is reported as code -2.
			this.ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			// TO_DATE yields midnight, so the two date comparisons match only values on that day
			// with no time part.
			this.ps.setString(2, (String)vQueryArgument.get(1));
			this.ps.setString(3, (String)vQueryArgument.get(2));
			this.ps.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
			this.ps.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());


			Vector  vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_AVERAGE_PRICE_STOCK_BY_SUBTYPE_QUERY");
			vResultSetQuery.add(1,  this.ps.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);


			// vResultSet is replaced only on success, so a failed run keeps the earlier results.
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
