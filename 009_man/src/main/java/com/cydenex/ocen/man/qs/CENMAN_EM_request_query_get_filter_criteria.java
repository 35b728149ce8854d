package com.cydenex.ocen.man.qs;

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
 * GcqsManager TYPE
 */
public class CENMAN_EM_request_query_get_filter_criteria implements IExecutorMethod
{

	// Common to all Executor Method 
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection = false;
	private String strLanguageUser = null;

	// Method Statments
	private PreparedStatement ps0 = null;

	// DB Connection
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenman = null;


	/**
	 * Creates a new instance
	 */
   public CENMAN_EM_request_query_get_filter_criteria()
   {
	   
	}


	/**
	 * Invoked by the requests manager before call execute method. It is not mandatory
	 * to call to this method but is adviseable and it is a normal practice.
	 * @param strMethod - Executor method name
	 * @param vArgumentValues - list of call arguments classes: <hr>
	 * <ul><li>Type <code>java.util.Vector</code>. One vector for each query</li>
	 * <li>Each vector for each query call arguments</li>
	 * <li><code>java.lang.String</code>: call arguments string values</li></ul><hr>
	 * It will be assigned inside the method
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,long lProfileId, String strLanguage, String strCountry)
	{
		// Assign method and arguments
		strMethodName = strMethod;
		// The language is upper-cased once here and later pasted into the SQL text in place of
		// LAN_i18N. A null language throws NullPointerException.
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	/**
  	 * <p>Sets an external database connection to be used instead of the pool one</p>
	 * @param conn - connection
	 */
	public void setConnection(Connection conn)
   {
   	if (conn != null)
      {
      	// Any pooled connection is handed back before the external one replaces it.
      	// closeConnections frees only while bSetConnection is still false.
      	closeConnections();
         conndbcenman = conn;
         // From here on this object never frees or replaces the connection, so the caller that
         // passed it in keeps ownership. A null argument is ignored.
         this.bSetConnection = true;
		}
   }
   

	/**
  	 * <p>
	 * Allows to recover the maximun number of records setted for the uery execution
	 * minors to zero. If query is negative: the query does not have this feature.
	 * If query is zero: this query does not have any global limit.</p>
	 * <p>
	 * Gets a <code>java.util.Vector</code> with the following chared attributes:
	 * <ul><li>Each position represents each query result in the same order set in 
	 * <code>getResults()</code></li>.<li>
	 * Each of these position will receive a <code>java.lang.Integer</code>
	 * with its corresponding maximum row number.</li></ul>
	 *</p> 
	 */
	public Vector getMaxNumberOfRecords()
   {
   	Vector vMaxNumberOfRecords = new Vector(1);
      // There is one entry because there is one query. Zero matches the setMaxRows(0) call in
      // prepare.
      vMaxNumberOfRecords.add(0, new Integer(0) );
		return vMaxNumberOfRecords;
   } 


	/**
	 * <p>
	 * Gets the <code>java.sql.ResultSet</code> list according to 
	 * <code>java.util.Vector</code> list set in <code>getResult()</code>
	 * </p>
	 * <p>
	 * <b>Note:</b> <i>this is not a best solution solution because
	 * the type of returned set is a ResultSet class.</i>
	 * </p>
 	 * @param strQueryName method to execute
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
   	// Only this exact name is accepted. The ResultSet comes from index 1 of the single block built
   	// by executeQuerys, so execute must succeed first or vResultSet is still null.
   	if (strQueryName.equals("CENMAN_EM_REQUEST_QUERY_GET_FILTER_CRITERIA"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else
   		throw new NameNotFoundException(13L , strQueryName);
   }


	/**
	 * Defines the <code>execute</code> method as is defined in
	 * to <code>ExecutorMethod</code> interface. Here, as it receives
	 * neither method name and/or arguments values, it will execute
	 * the method and arguments received at creation time.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Gets the execution result of this executor method query
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		// This uses the arguments given to init, so init must have been called. A SQLException
		// from preparing is wrapped with code -1.
		try
		{
			// Prepare all querys for next execution
			prepare(nBrowseMode);
		
			// Executes all querys statements
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}
	

	/**
	 * Executes the given method with the given argument values.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}


	/**
	 * Gets the execution result of this executor method query
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		// The earlier statement is closed and any pooled connection is released before a new
		// statement is prepared. This way repeated calls do not hold several pool connections.
		try
		{
			// Close all querys for next execution 
			this.closeStatements();
			
			// Assign method and arguments
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			// Prepare all querys for next execution
			this.prepare(nBrowseMode);

			// Executes all querys statements
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}

		
			
	}
	

	/**
	 * Gets the method execution result for this Executor Method
	 */
    public Vector getResults()
    {
		return vResultSet;
	}


	/**
	 * Invoked by the requests manager after call execute method. It is adviseable
	 * close the querys prepared statements in order to close the connection with the data base.
	 * <i>Close the statement and the connection</i>
	 * @exception SQLException.
	 */
	public void closeStatements() throws SQLException
	{

		strError = new String();
		
		boolean bError = false;

		// Close PreparedStatement
		try { if(ps0 != null) ps0.close(); } catch (SQLException sqlex) {strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError = true;}
		// The field is cleared even when close fails, so the next prepare always builds a new
		// statement.
		ps0 = null;

		// Close connections
		if (bError || !closeConnections()) {throw new SQLException(strError); }
	}


	/**
	 * Prepares all querys for the next execution
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		
		// Validate numer of queries
		if (vArguments.size() != 1)
		{
			// There is one query, so exactly one block of arguments is required.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

 		// Open connections
		if (!openConnections()) {throw new SQLException(strError); }
		
		// LAN_i18N is a placeholder inside a quoted literal, not a bind parameter, and is replaced
		// with the user language before preparing. UPPER on both sides makes the service code
		// match ignore case.
		String sQueryToken0 = "SELECT CENMAN_PERSONAL.ID_TIPO_TBJO " +
			", CENMAN_PERSONAL.COD_SERVICIO " + 
			",    ( SELECT CENBDT_TRASLATE_TEXT ( descripcion, 'LAN_i18N')" +
			" AS descripcion FROM" + 
			" TABLE ( cast ( CENMAN_F_GET_MAINT_GROUP ( ( " +
			"SELECT CENBDT_CONFIG_USU_BDI.ELEMENTO_BDI_INI " +
			"   FROM CENBDT_CONFIG_USU_BDI , GCSS_USER WHERE " +
			"( GCSS_USER.USER_ID = CENBDT_CONFIG_USU_BDI.USER_ID ) AND " +
			"   ( CENBDT_CONFIG_USU_BDI.MODULO_BDI_INI = 'MAN' ) AND " +
			"( gcss_user.login_name = cenman_personal.COD_PERSONAL ) " +
			")    ) as cenbdt_v_em_servicios_t_table ) ) " + 
			"where UPPER ( codigo ) = UPPER ( CENMAN_PERSONAL.COD_SERVICIO ) ) AS DESC_SERVICIO" +
			" ,    (select DES_TIPO_TBJO from cenman_em_tipo_tbjo where id_tipo_tbjo = CENMAN_PERSONAL.id_tipo_tbjo) as DES_TIPO_TBJO," +
			"    CENMAN_PERSONAL.FLG_GEST_DOC_25K   FROM CENMAN_PERSONAL   WHERE COD_PERSONAL = ?";		
			// Replace language in querys
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// The caller's browse mode becomes the ResultSet type. The result is always read-only.
		ps0 = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		
		// For JDBC, zero means no row limit.
		ps0.setMaxRows(0);
		
	}


	/**
	 * Replaces every occurrence of aOldPattern in aInput with aNewPattern
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at every index without advancing startIdx, so the loop
		// would never end. The input is returned unchanged instead.
		if ( aOldPattern.equals("") )
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
    	int idxOld = 0;
    	// Matches are replaced left to right without overlap, and inserted text is not searched
    	// again. For example, ("aaa", "aa", "b") gives "ba" and ("x LAN_i18N", "LAN_i18N", "ES")
    	// gives "x ES".
    	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {

      		// grab a part of aInput which does not include aOldPattern
      		result.append( aInput.substring(startIdx, idxOld ) );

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
	 * Data base connection opening
	 * @return true if opening data base successful: false otherwise
	 */
   private boolean openConnections()
   {
		boolean bOk = true;
		
		strError = new String();
		
		// Connection
		if(!bSetConnection)
		{
			try
			{
				// An already opened pooled connection is reused rather than requested again.
				if (conndbcenman == null)
				{
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_request_query_get_filter_criteria");
				}
				
			}
			catch (Exception excp)
			{
				// The failure is only recorded here. prepare turns the false result into a
				// SQLException carrying this text.
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}

		return bOk;
   }


	/**
	 * Data base connection closing
	 * @return true if closing data base successful: false otherwise
	 */
		private boolean closeConnections()
		{
			boolean bOk = true;

			strError = new String();
		
			// An external connection is never freed or cleared here.
			if (!bSetConnection)
			{
				try
				{
					if (conndbcenman != null)
					{
						refPool.freeConnection("dbcenman", "CENMAN_EM_request_query_get_filter_criteria", conndbcenman);
					}
				}
				catch (Exception excp)
				{
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
				}
				// The field is cleared even if freeing failed, so the next open asks the pool for
				// a new connection.
				conndbcenman = null;
			}
			return bOk;
		}


	/**
	 * Executes the request method querys prepared in the prepare() method
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			// Querys Execution 
			Vector vResultSetAux = new Vector(1);
	
			// Arguments and assignment
			Vector vQueryArgument = (Vector)vArguments.get(0);

			// Validate query's arguments size
			if (vQueryArgument.size() != 1)
			{
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}
			
			// The single argument is bound as a string to the COD_PERSONAL placeholder.
			ps0.setString(1, (String) vQueryArgument.get(0) );

			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENMAN_EM_REQUEST_QUERY_GET_FILTER_CRITERIA");

			vResultSetQuery.add(1, ps0.executeQuery() );

			vResultSetAux.add(0, vResultSetQuery);

			// Earlier results are replaced only once the query has run, so a failure leaves them
			// as they were.
			vResultSet = vResultSetAux;

			return true;
	
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		} 
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			// Any other failure, such as an argument that is not a String, is wrapped with code
			// -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}
}
