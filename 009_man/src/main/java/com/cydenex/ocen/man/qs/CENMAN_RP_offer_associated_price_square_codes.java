/*
 * Looks up the CENMAN_RP_OFERTA row for one ID_OFERTA, returning its code, description and the
 * FLG_DUPLICADO and FLG_GENERICO columns as an open ResultSet. execute runs prepare, which
 * validates the single argument block, gets a connection and prepares ps0, and then executeQuerys,
 * which binds the id and stores [name, ResultSet] in vResultSet for getResultSet and getResults.
 * The connection is pooled unless setConnection provided one, and closeStatements closes ps0 and
 * returns only a pooled connection.
 */
package com.cydenex.ocen.man.qs;

public class CENMAN_RP_offer_associated_price_square_codes implements isf.domain.gcqs.IExecutorMethod
{
	/* internal variables */
	private java.lang.String strError = null;
	private java.lang.String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * Set by setConnection; while it is true, the pool is never asked for or given back
	 * conndbcenman.
	 */
	private boolean bSetConnection = false;

	/* statements */
	private java.sql.PreparedStatement ps0 = null;

	/* connections */
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenman = null;

	/* methods */

	public void init(java.lang.String strMethod, java.util.Vector vArgumentValues,long lUserId,java.lang.String strUserName,long lProfileId,java.lang.String strLanguage,java.lang.String strCountry)
	{
		strMethodName = strMethod;
		// The language and user details are not kept, since this query has no translated columns.
		vArguments=vArgumentValues;
	}

	public void setConnection (java.sql.Connection conn)
	{
		if (conn != null) {
			// This is called before the flag is set, so a pooled connection already held goes back
			// to the pool rather than being overwritten.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

		// The single 0 pairs with setMaxRows(0), meaning no JDBC row limit for the one query.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_RP_OFFER_ASSOCIATED_PRICE_SQUARE_CODES"))
		{
			// The result is valid only after a successful execute; before that vResultSet is null.
			return (java.sql.ResultSet) ((java.util.Vector)vResultSet.get(0)).get(1);
		}
		else
		{
			throw new isf.domain.gcqs.NameNotFoundException(13, strQueryName);
		}


	}

	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,java.sql.ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(java.lang.String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// The earlier statement and any pooled connection are released first, so prepare
			// obtains a new connection for the new arguments.
			closeStatements();
			strMethodName = strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(java.sql.SQLException ex)
		{
			throw new isf.util.GcqsQuerySystemException(-1,ex.toString());
		}
	}

	public java.util.Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws java.sql.SQLException
	{
		strError = new String();

		boolean bError = false;

		// Close the preparedStatement ps0.
		try {
			if (ps0 != null) { ps0.close(); }
		} catch (java.sql.SQLException sqlex) {
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

		// Close the connections.
		if (bError || closeConnections() == false) {
			// A statement close failure short-circuits the || and skips closeConnections;
			// otherwise only a pool release failure throws.
			throw new java.sql.SQLException(strError);
		}
	}

	/* private methods */

	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		// One argument block per query: this class has one query, so a call such as [["7"]] is
		// accepted and [] or [[..],[..]] gives code 6.
		if (vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (openConnections() == false)
			throw new java.sql.SQLException(strError);

		// SQL root with prepared statements
		ps0 = conndbcenman.prepareStatement("SELECT  "
 +" \t CENMAN_RP_OFERTA.ID_OFERTA ,  "
 +" \t CENMAN_RP_OFERTA.COD_CUADRO,  "
 +" \t CENMAN_RP_OFERTA.DESCRIPCION,  "
 +" \t CENMAN_RP_OFERTA.FLG_DUPLICADO,  "
 +" \t CENMAN_RP_OFERTA.FLG_GENERICO  "
 +" FROM  "
 +" \tCENMAN_RP_OFERTA  "
 +" WHERE  "
 +" \t CENMAN_RP_OFERTA.ID_OFERTA = ?  "
 +" ORDER BY DESCRIPCION",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;

		strError = new String();

		if (bSetConnection == false)
		{
			// open all the connections in the Pool the first time this method is called.
			try {
				if (conndbcenman == null) {
					// The connection is taken only on first use; later executes keep it until
					// closeConnections clears it.
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_offer_associated_price_square_codes"); }
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();

		if (bSetConnection == false)
		{
			// close all the open connections
			try {
				if (conndbcenman != null) {
					refPool.freeConnection("dbcenman","CENMAN_RP_offer_associated_price_square_codes",conndbcenman); }
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulling it lets the next openConnections fetch again; a caller's connection is not
			// touched.
			conndbcenman = null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Auxiliar variables
			java.util.Vector vResultSetAux = new java.util.Vector(1);
			java.util.Vector vQueryArgument = null;
			java.util.Vector vResultSetQuery = null;
			// End auxiliar variables

			// Parameters query CENMAN_RP_OFFER_ASSOCIATED_PRICE_SQUARE_CODES
			vQueryArgument = (java.util.Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
			// The String argument is parsed as a double and truncated to long, so "7.0" binds 7; a
			// non-numeric string becomes code -2 below.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());



			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_RP_OFFER_ASSOCIATED_PRICE_SQUARE_CODES");
			// The name stored here is the one getResultSet compares against.
			vResultSetQuery.add(1,ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// The field is assigned only after success, so a failed run keeps the previous result.
			vResultSet=vResultSetAux;
			return true;
		}
		catch (java.sql.SQLException sqlex)
		{
			throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString());
		}
		catch (isf.util.GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Unexpected failures such as casting errors on the arguments become code -2; SQL
			// errors are code -1.
			throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
