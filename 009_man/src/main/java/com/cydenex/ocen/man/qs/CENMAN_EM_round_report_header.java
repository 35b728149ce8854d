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
public class CENMAN_EM_round_report_header implements IExecutorMethod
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
   public CENMAN_EM_round_report_header()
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
		// The language is upper-cased here for the LAN_i18N substitution in prepare. A null
		// language throws NullPointerException.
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
      	// Any pooled connection is returned first, because once bSetConnection is true
      	// closeConnections no longer frees anything.
      	closeConnections();
         conndbcenman = conn;
         // The caller keeps ownership of the external connection, and this object never frees it.
         // Null is ignored.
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
      // There is one entry for the one query. Zero means no global limit, matching setMaxRows(0).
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
   	// Only this name is accepted. execute must have succeeded first, or vResultSet is still null.
   	if (strQueryName.equals("CENMAN_EM_ELEMENT_LIST_DOCUMENT_ROUND_HEADER_QUERY"))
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
		// This relies on the arguments set by init. A SQLException is wrapped with code -1.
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
		// The previous statement and pooled connection are released first, so repeated calls do
		// not pile up pool connections.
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
		// The field is cleared even when close fails, so prepare always starts with a new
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
			// There is one query, so exactly one argument block is required.
			throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		}

 		// Open connections
		if (!openConnections()) {throw new SQLException(strError); }
		
		// This text has no LAN_i18N placeholder, so the replaceLanguage call below returns it
		// unchanged.
		String sQueryToken0 = "SELECT   " +
			"\t CENMAN_EM_RONDAS.NUM_OT " +
			",   \t CENMAN_EM_RONDAS.DES_TRABAJO " +
			"  FROM   " +
			"\t CENMAN_EM_RONDAS  " +
			" WHERE   " +
			"\t CENMAN_EM_RONDAS.ID_RONDA = ?";		
			// Replace language in querys
		sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

		// The caller's browse mode sets the ResultSet type. The result is always read-only.
		ps0 = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
		
		// For JDBC, zero means no row limit.
		ps0.setMaxRows(0);
		
	}


	/**
	 * Replaces every occurrence of aOldPattern in aInput with aNewPattern
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
	{
		// An empty pattern would match at every index without moving startIdx, so the loop would
		// never end.
		if ( aOldPattern.equals("") )
		{
			return aInput;
		}

		StringBuffer result = new StringBuffer();

		int startIdx = 0;
    	int idxOld = 0;
    	// Matches are replaced left to right, without overlap or rescanning. For example, ("aaa",
    	// "aa", "b") gives "ba".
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
				// An open pooled connection is reused.
				if (conndbcenman == null)
				{
					conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_round_report_header");
				}
				
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				// prepare turns the false result into a SQLException with this text.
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
		
			// An external connection is left open and kept.
			if (!bSetConnection)
			{
				try
				{
					if (conndbcenman != null)
					{
						refPool.freeConnection("dbcenman", "CENMAN_EM_round_report_header", conndbcenman);
					}
				}
				catch (Exception excp)
				{
					strError += "Msg=" + excp.getMessage() + "\r\n";
					bOk = false;
				}
				// The field is cleared even if freeing failed, so the next open gets a new pooled
				// connection.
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
			
			// The argument is parsed as a Double and then truncated. "12.7" binds 12, "1e3" binds
			// 1000, and values beyond the long range saturate. Non-numeric text throws
			// NumberFormatException, which is wrapped with code -2.
			ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue() );

			Vector vResultSetQuery = new Vector(2);

			vResultSetQuery.add(0,"CENMAN_EM_ELEMENT_LIST_DOCUMENT_ROUND_HEADER_QUERY");

			vResultSetQuery.add(1, ps0.executeQuery() );

			vResultSetAux.add(0, vResultSetQuery);

			// Earlier results are replaced only after the query has run.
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
			// Any other failure, such as a parse error or an argument that is not a String,
			// becomes code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}

	}
}
