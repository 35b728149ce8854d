package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one query that returns the mail addresses of one group. Arguments come as a vector of
 * blocks, one block per query, so there must be exactly one block holding one value.
 */
public class CENEMI_GET_MAILS_BY_GROUP_METHOD implements IExecutorMethod {
	private String strError = null;
	private String strMethodName = null;
	private java.util.Vector vArguments = null;
	private java.util.Vector vResultSet = null;
	private boolean bSetConnection = false;
	private java.sql.PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcenemi = null;

    /**
    * Initializes the status of the method before execution.
    *
    * @param    strMethod Method name.
    * @param    vArgumentValues Method arguments values.
    * @param    lUserId User identifier.
    * @param    strUserName User name.
    * @param    lProfileId Profile User identifier.
    * @param    strLanguage Language.
    * @param    strCountry Country.
    *
    */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry) {
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}
    /**
    * This method sets a user connection to the class attribute,
    * and changes the connection state to true. After this, the
    * method uses that connection instead of one from the pool.
    *
    * @param    conn Connection object used.
    *
    */
    public void setConnection(java.sql.Connection conn){
        // Any pooled connection held so far is returned to the pool first. After that,
        // bSetConnection stays true, so the pool is no longer used and closing this connection is
        // left to the caller.
        if(conn != null){
            closeConnections();
            conndbcenemi = conn;
            bSetConnection = true;
        }
    }
    /**
    * @return Vector with the maximum number of records that must return each query
    */
	public Vector getMaxNumberOfRecords() {
		java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
		// There is one entry per query. The value 0 matches setMaxRows(0) in prepare, which in
		// JDBC means no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	
	/**
	* This method obtains a result set from it's associated query name
	*
	* @param	strQueryName Query name
	*
	* @return	java.sql.ResultSet
	*/
	public java.sql.ResultSet getResultSet(java.lang.String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
		// Valid only after a successful execute, because vResultSet is null until then. The name
		// must equal the key stored by executeQuerys.
		if (strQueryName.equals("CENEMI_GET_MAILS_BY_GROUP")) {
			return (java.sql.ResultSet) ((java.util.Vector)vResultSet.get(0)).get(1);
		}
		else throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName);
	}
	/**
	* This method executes every query defined in this method
	*
	* @return	boolean, true if execution was successful
	*/
	public boolean execute() throws isf.util.GcqsQuerySystemException {
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	/**
	* This method executes every query defined in this method
	*
	* @param	nBrowseMode Result set type
	*
	* @return	boolean, true if execution was successful
	*/
	public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		boolean bOk;
		try {
			// The earlier statement is closed here before a new one is prepared on each call, while
			// the connection already held is reused.
			if (preparedStatement != null) preparedStatement.close();
			prepare(nBrowseMode);
			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			// Passed on unwrapped so its own code reaches the caller: 6 from prepare or 1 from
			// executeQuerys. SQL errors become code -1.
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1,ex.toString());
		}
		return bOk;
	}
	
	/**
	* This method executes every query defined in this method.
	* To be used when user wants to close the PreparedStatement each time the method is executed
	*
	* @param	strMethod Method's name
	* @param	vArgumentsParam Vector with the value of every argument
	*
	* @return	boolean, true if execution was successful
	*/
	public boolean execute(String strMethod,Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	
	
	/**
	* This method executes every query defined in this method.
	* To be used when user wants to close the PreparedStatement each time the method is executed
	*
	* @param	strMethod Method's name
	* @param	vArgumentsParam Vector with the value of every argument
	* @param	nBrowseMode Result set type
	*
	* @return	boolean, true if execution was successful
	*/
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException {
		boolean bOk;
		try {
				// Closing first returns the pooled connection, so prepare fetches a fresh one. If
				// closing fails, the new method name and arguments are never stored.
				closeStatements();
				strMethodName = strMethod;
				vArguments = vArgumentsParam;
				prepare(nBrowseMode);
		bOk = executeQuerys();
			}
			catch (GcqsQuerySystemException ex) {
				throw ex;
			}
			catch (SQLException ex) {
				throw new GcqsQuerySystemException(-1,ex.toString());
			}
			return bOk;
		}
		
		/**
		* This method returns the methods ResultSets
		*
		* @return	vector with all ResultSets
		*/
		public Vector getResults() {
			return vResultSet;
		}
		
		/**
		* This method closes every statement associated this method and frees the pooled connection
		*
		* @exception	SQLException error closing statements
		*/
		public void closeStatements() throws SQLException {
			strError = new String();
			boolean bError = false;
			try {
				// Closing the statement also closes the ResultSet kept in vResultSet, so earlier
				// results can no longer be read.
				if (preparedStatement != null) preparedStatement.close();
			}
			catch (SQLException sqlex) {
				strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
				bError = true;
			}
			// Cleared even when the close failed, so the same statement is not closed a second
			// time.
			preparedStatement = null;
			// The && short-circuits. After a failed statement close the connection is kept, and
			// the exception carries the close message.
			if (!bError&&closeConnections()) return;
			else throw new SQLException(strError);
		}
		
		/**
		* This method prepares all querys associated with this method
		*
		* @exception	SQLException creating prepared statements
		*/
		private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
			// The number of blocks must equal the number of queries, which is one here.
			if (vArguments.size() !=1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
			if (!openConnections()) throw new SQLException(strError);
			preparedStatement = conndbcenemi.prepareStatement("SELECT direccion_correo AS mail    FROM cenbdt_correo_electronico ce, cenbdt_correo_grupos_det cgd, cenbdt_correo_grupos cg    WHERE ce.ID_CORREO_ELECTRONICO = cgd.ID_CORREO_ELECTRONICO and cgd.ID_CORREO_GRUPO = cg.ID_CORREO_GRUPO    and cg.ID_CORREO_GRUPO = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
			// 0 means no limit, matching getMaxNumberOfRecords.
			preparedStatement.setMaxRows(0);
		}
		
		/**
		* This method opens connections used by this methods
		*
		* @return	boolean, indicates success
		*/
		private boolean openConnections(){
			boolean bOk = true;
			strError = new String();
			if(!bSetConnection){
				try{
					// A connection is fetched only when none is held, so repeated execute(int)
					// calls reuse the same pooled connection.
					if(conndbcenemi == null)
						conndbcenemi = refPool.getConnection("dbcenemi","CENEMI_GET_MAILS_BY_GROUP_METHOD");
				} catch(Exception excp) {
					strError += "Msg="+excp.getMessage()+"\r\n";
					bOk = false;
				}
			}
			return bOk;
		}
		
		/**
		* This method closes connections used by this methods
		*
		* @return	boolean, indicates success
		*/
		private boolean closeConnections() {
			boolean bOk = true;
			strError = new String();
			if(!bSetConnection){
				try{
					if(conndbcenemi != null){
						refPool.freeConnection("dbcenemi","CENEMI_GET_MAILS_BY_GROUP_METHOD",conndbcenemi);
					}
				} catch(Exception excp) {
					strError += "Msg="+excp.getMessage()+"\r\n";
					bOk = false;
				}
				// Nulled even if freeConnection threw, so a later call does not try to free it
				// again.
				conndbcenemi = null;
			}
			return bOk;
		}
		
		/**
		* This method execute every query associated with this method
		*
		* @return	boolean, indicates success
		*/
		private boolean executeQuerys() throws GcqsQuerySystemException {
			try {
				Vector vResultSetAux = new Vector(1);
				Vector vQueryArgument = null;
				vQueryArgument = (Vector)vArguments.get(0);
				if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
				// The text is parsed as a double and then truncated. "42" and "42.9" both bind 42,
				// and "1e3" binds 1000. Non-numeric text or a non-String element ends as code -2.
				preparedStatement.setLong(1,(long)(new Double((String)vQueryArgument.get(0)).longValue()));
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0,"CENEMI_GET_MAILS_BY_GROUP");
				vResultSetQuery.add(1,preparedStatement.executeQuery());
				vResultSetAux.add(0,vResultSetQuery);
				// Assigned only after executeQuery succeeds, so a failed run leaves the previous
				// results in place.
				vResultSet = vResultSetAux;
				return true;
			}
			catch (SQLException sqlex) {
				throw new GcqsQuerySystemException(-1,sqlex.toString());
			}
			catch (GcqsQuerySystemException ex) {
				throw ex;
			}
			catch (Exception ex) {
				throw new GcqsQuerySystemException(-2,ex.toString());
			}
		}
	}
