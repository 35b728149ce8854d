/*
 * Lists the elements of one offer: CENMAN_RP_OFER_ELEMENTOS rows for a given ID_OFERTA
 * inner-joined by ID_OT to CENMAN_EM_ORDEN_TRABAJO, with NUM_OT, DES_TRABAJO, COD_SERV_EJEC and a
 * constant TIPO_ELEMENTOS of 'OT'. execute calls prepare, which checks there is one argument
 * block, obtains the connection and prepares ps0, and then executeQuerys, which binds the offer
 * id, runs the query and stores [name, ResultSet] in vResultSet. getResultSet returns that
 * ResultSet only for the name CENMAN_RP_OFFER_ASSOCIATED_WO. The connection is taken from the pool
 * unless setConnection supplied one, and closeStatements closes ps0 and returns only a pooled
 * connection.
 */
package com.cydenex.ocen.man.qs;

public class CENMAN_RP_offer_associated_wo_query implements isf.domain.gcqs.IExecutorMethod
{
	/* internal variables */
	private java.lang.String strError = null;
	private java.lang.String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections skip the pool, leaving the caller's
	 * connection in place.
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
		vArguments=vArgumentValues;
	}

	public void setConnection (java.sql.Connection conn)
	{
		if (conn != null) {
			// Called before bSetConnection is set, so any connection taken from the pool is given
			// back before it is replaced.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

		// One value for the one query; 0 mirrors setMaxRows(0), which means no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		// The accepted name differs from the class name; it must match the name stored by
		// executeQuerys.
		if (strQueryName.equals("CENMAN_RP_OFFER_ASSOCIATED_WO"))
		{
			// vResultSet is [[name, ResultSet]], so this is the single query's ResultSet; it is
			// null before a successful execute.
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
			// Closing first releases the old statement and pooled connection so prepare starts
			// from a fresh connection.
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
			// A statement close error short-circuits the || and skips closeConnections; otherwise
			// a pool release error throws here.
			throw new java.sql.SQLException(strError);
		}
	}

	/* private methods */

	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		// Exactly one argument block must be given, matching the single query; a different count
		// gives code 6.
		if (vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (openConnections() == false)
			throw new java.sql.SQLException(strError);

		// SQL root with prepared statements
		ps0 = conndbcenman.prepareStatement("SELECT  "
 +" \t CENMAN_RP_OFER_ELEMENTOS.ID_OFER_ELEM ,  "
 +" \t CENMAN_RP_OFER_ELEMENTOS.ID_OT ,  "
 +" \t CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,  "
 +" \t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO ,  "
 +" \t CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ,  "
 +" \t'OT' AS TIPO_ELEMENTOS  "
 +" FROM  "
 +" \t CENMAN_RP_OFER_ELEMENTOS ,  "
 +" \t CENMAN_EM_ORDEN_TRABAJO  "
 +" WHERE  "
 +" \t ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = ? ) AND  "
 +" \t ( CENMAN_RP_OFER_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT )   "
 +" ORDER BY NUM_OT",nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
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
					// The connection is fetched only when none is held, so it is reused until
					// closeConnections clears it.
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_offer_associated_wo_query"); }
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
					refPool.freeConnection("dbcenman","CENMAN_RP_offer_associated_wo_query",conndbcenman); }
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Nulled so the next prepare fetches again; skipped for a caller-owned connection.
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

			// Parameters query CENMAN_RP_OFFER_ASSOCIATED_WO
			vQueryArgument = (java.util.Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
			// The offer id string goes through Double, so "15.8" binds 15; an unparsable value
			// surfaces as code -2.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());



			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_RP_OFFER_ASSOCIATED_WO");
			// The ResultSet stays open for the caller and is closed along with ps0 by
			// closeStatements.
			vResultSetQuery.add(1,ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// The field changes only on success, so a failed execute keeps the prior result.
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
			// Errors other than SQL and query-system ones, such as a wrong argument type, are
			// wrapped with code -2.
			throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
