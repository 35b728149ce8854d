/*
 * Runs one parameterised query that lists the CENMAN_RP_OFER_CUADRO rows of one offer, each with
 * translated category and hour-type descriptions and a BLOQUEADO flag, and hands back the open
 * ResultSet. Arguments come from init or the three-argument execute. Each execute calls prepare,
 * which checks the argument blocks, gets a connection and prepares ps0, and then executeQuerys,
 * which binds the offer id and stores the result in vResultSet for getResultSet and getResults.
 * The connection comes from the shared pool unless setConnection supplied one, and closeStatements
 * closes the statement and returns only a pooled connection.
 */
package com.cydenex.ocen.man.qs;

public class CENMAN_RP_offer_associated_price_square implements isf.domain.gcqs.IExecutorMethod
{
	/* internal variables */
	private java.lang.String strError = null;
	private java.lang.String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	/**
	 * True once setConnection has adopted a caller's connection; from then on openConnections and
	 * closeConnections neither take it from nor return it to the pool.
	 */
	private boolean bSetConnection = false;
	private java.lang.String strLanguageUser = null;

	/* statements */
	private java.sql.PreparedStatement ps0 = null;

	/* connections */
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	private java.sql.Connection conndbcenman = null;

	/* methods */

	public void init(java.lang.String strMethod, java.util.Vector vArgumentValues,long lUserId,java.lang.String strUserName,long lProfileId,java.lang.String strLanguage,java.lang.String strCountry)
	{
		strMethodName = strMethod;
		// strLanguage must be non-null here; the upper-cased value is what replaceLanguage writes
		// into the query text.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}

	public void setConnection (java.sql.Connection conn)
	{
		if (conn != null) {
			// This runs while bSetConnection is still false, so a connection already taken from
			// the pool is returned before the caller's connection replaces it.
			closeConnections();
			conndbcenman = conn;
			bSetConnection = true;
		}
	}

	public java.util.Vector getMaxNumberOfRecords()
	{
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);

		// There is one entry per query, and 0 matches setMaxRows(0) in prepare, which in JDBC
		// means no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException
	{
		if (strQueryName.equals("CENMAN_RP_OFFER_ASSOCIATED_PRICE_SQUARE"))
		{
			// vResultSet holds one entry per query, each a two-element Vector [query name,
			// ResultSet], so get(0).get(1) is this query's ResultSet; it stays null until an
			// execute has succeeded.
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
			// This closes the previous statement and returns a pooled connection first, so prepare
			// below fetches a fresh one because conndbcenman is then null.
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
			// If closing ps0 failed, the || short-circuits so closeConnections is not called and
			// the exception carries the statement error; otherwise a failed pool release raises it
			// with closeConnections' message.
			throw new java.sql.SQLException(strError);
		}
	}

	/* private methods */

	private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
	{
		// Exactly one argument block is expected because this class runs one query; for example
		// vArguments = [["42"]] passes.
		if (vArguments.size() != 1)
			throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

		if (openConnections() == false)
			throw new java.sql.SQLException(strError);

		// SQL root with prepared statements
		
		String sQueryToken0="SELECT  "
    +" \t CENMAN_RP_OFER_CUADRO.ID_OFER_CUADRO ,  "
    +" \t CENMAN_RP_OFER_CUADRO.COD_CATEGORIA ,  "
    +" \t (CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_RP_OFER_CUADRO.COD_CATEGORIA, 'LAN_i18N')) AS DES_CATEGORIA ,  "
    +" \t CENMAN_RP_OFER_CUADRO.TIPO_HORA AS COD_TIPO_HORA ,  "
    +" \t (CENBDT_TRASLATE_VIEWID('T08', 'DES', CENMAN_RP_OFER_CUADRO.TIPO_HORA, 'LAN_i18N')) AS DES_TIPO_HORA ,  "
		+" \t ( SELECT DISTINCT DECODE ( CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA , NULL , 0 , 1 )  "
		+" \t FROM CENMAN_RP_OFER_ELEMENTOS ,  "
		+" \t \t\tCENMAN_EM_OT_PR_RRHH_ADMIN  "
		+" \t WHERE CENMAN_RP_OFER_ELEMENTOS.ID_OFERTA = CENMAN_RP_OFER_CUADRO.ID_OFERTA AND  "
    +" \t \t\t CENMAN_RP_OFER_ELEMENTOS.ID_OT = CENMAN_EM_OT_PR_RRHH_ADMIN.ID_OT AND  "
		+" \t\t\t CENMAN_EM_OT_PR_RRHH_ADMIN.COD_CATEGORIA = CENMAN_RP_OFER_CUADRO.COD_CATEGORIA AND  "
	  +" \t\t\t CENMAN_EM_OT_PR_RRHH_ADMIN.TIPO_HORA = CENMAN_RP_OFER_CUADRO.TIPO_HORA  "
     +" \t ) AS BLOQUEADO  "
		+" FROM  "
		+" \tCENMAN_RP_OFER_CUADRO  "
		+" WHERE  "
		+" \t ( CENMAN_RP_OFER_CUADRO.ID_OFERTA = ? )  "
		+" ORDER BY DES_CATEGORIA";		
		
		
		// BLOQUEADO is 1 when some CENMAN_RP_OFER_ELEMENTOS row of the same offer joins by ID_OT
		// to a CENMAN_EM_OT_PR_RRHH_ADMIN row with the same category and hour type, and NULL when
		// none does, because the scalar subquery then returns no row. Every LAN_i18N placeholder
		// becomes the user language, so 'LAN_i18N' turns into 'ES' when init received es.
		sQueryToken0=CENMAN_RP_offer_associated_price_square.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
		// nBrowseMode is the JDBC result set type (TYPE_FORWARD_ONLY from the shorter overloads),
		// and the rows are read-only.
		ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);
	}


	public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
	{
  			// An empty pattern would match at every index without startIdx moving forward, so the
  			// loop below would never end; the input is returned unchanged instead.
  			if ( aOldPattern.equals("") )
      	{
      		return aInput;
  			}
  			final StringBuffer result = new StringBuffer();
  			//startIdx and idxOld delimit various chunks of aInput; these
  			//chunks always end where aOldPattern begins
  			int startIdx = 0;
  			int idxOld = 0;
  			// Matches are replaced left to right without overlap; for example replacing AB with X
  			// in AABAB matches at 1 and 3 and yields AXX.
  			while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
  			{
    			//grab a part of aInput which does not include aOldPattern
    			result.append( aInput.substring(startIdx, idxOld) );
    			//add aNewPattern to take place of aOldPattern
    			result.append( aNewPattern );

    			//reset the startIdx to just after the current match, to see
    			//if there are any further matches
    			startIdx = idxOld + aOldPattern.length();
  			}
  			//the final chunk will go to the end of aInput
  			result.append( aInput.substring(startIdx) );
  			return result.toString();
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
					// A connection is fetched only when none is held, so repeated execute() calls
					// reuse the same pooled connection.
					conndbcenman = refPool.getConnection("dbcenman","CENMAN_RP_offer_associated_price_square"); }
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
					refPool.freeConnection("dbcenman","CENMAN_RP_offer_associated_price_square",conndbcenman); }
			} catch (Exception excp) {
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Clearing it makes the next openConnections fetch a new pooled connection; a caller's
			// connection is left set.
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

			// Parameters query CENMAN_RP_OFFER_ASSOCIATED_PRICE_SQUARE
			vQueryArgument = (java.util.Vector)vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
			// The argument arrives as a String that is parsed as a double and truncated, so "42"
			// and "42.9" both bind 42; a non-numeric value throws NumberFormatException, reported
			// below as code -2.
			ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());



			vResultSetQuery = new java.util.Vector(2);
			vResultSetQuery.add(0,"CENMAN_RP_OFFER_ASSOCIATED_PRICE_SQUARE");
			// The ResultSet is returned open and belongs to ps0, so closing ps0 in closeStatements
			// also closes it.
			vResultSetQuery.add(1,ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery);

			// vResultSet is replaced only after the query has run, so a failed execute leaves the
			// earlier result in place.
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
			// Any other failure, such as a ClassCastException from an argument that is not a
			// Vector or a String, is wrapped with code -2.
			throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
		}
	}
}
