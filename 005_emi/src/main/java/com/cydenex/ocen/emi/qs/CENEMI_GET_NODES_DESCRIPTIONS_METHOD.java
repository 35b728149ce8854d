package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Returns the id and nom_funcional of each element in one virtual tree. Expects one argument block
 * holding one value.
 */
public class CENEMI_GET_NODES_DESCRIPTIONS_METHOD implements IExecutorMethod {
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
        // A pooled connection held so far is returned first. After this, bSetConnection stays true
        // and the caller owns the connection, which this class never frees.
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
		// One entry per query. The value 0 matches setMaxRows(0), which in JDBC means no limit.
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
		// Valid only after a successful execute, because vResultSet is null before then. The name
		// must equal the key stored in executeQuerys.
		if (strQueryName.equals("CENEMI_GET_NODES_DESCRIPTIONS")) {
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
			// Nothing is closed first, so each call prepares a new statement while reusing the
			// connection already held.
			prepare(nBrowseMode);
			bOk = executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			// Passed on unwrapped so code 6 or 1 reaches the caller. SQL errors become -1.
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
				// Closing first returns the pooled connection so prepare takes a fresh one. A
				// failed close stops here, before the new arguments are stored.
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
				// Closing the statement also closes the ResultSet kept in vResultSet.
				if (preparedStatement != null) preparedStatement.close();
			}
			catch (SQLException sqlex) {
				strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
				bError = true;
			}
			// Cleared even after a failed close, so the statement is never closed twice.
			preparedStatement = null;
			// On a failed statement close the && short-circuits, so the connection is kept and the
			// close message is thrown.
			if (!bError&&closeConnections()) return;
			else throw new SQLException(strError);
		}
		
		/**
		* This method prepares all querys associated with this method
		*
		* @exception	SQLException creating prepared statements
		*/
		private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
			// The number of blocks must equal the number of queries, which is one.
			if (vArguments.size() !=1) throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
			if (!openConnections()) throw new SQLException(strError);
			preparedStatement = conndbcenemi.prepareStatement("select id_secuencial_elementos, nom_funcional from cenbde_v_elementos s, cenbdt_v_arbol_virtual_elem v   where s.id_secuencial_elementos = v.id_elemento and v.ID_ARBOL = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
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
					// Fetched only when none is held, so repeated execute(int) calls share one
					// pooled connection.
					if(conndbcenemi == null)
						conndbcenemi = refPool.getConnection("dbcenemi","CENEMI_GET_NODES_DESCRIPTIONS_METHOD");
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
						refPool.freeConnection("dbcenemi","CENEMI_GET_NODES_DESCRIPTIONS_METHOD",conndbcenemi);
					}
				} catch(Exception excp) {
					strError += "Msg="+excp.getMessage()+"\r\n";
					bOk = false;
				}
				// Nulled even if freeConnection threw, so no second free is attempted.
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
				// Bound as text with no numeric parsing, unlike the other methods. An element that
				// is not a String raises ClassCastException, which is reported as code -2.
				preparedStatement.setString(1,(String)vQueryArgument.get(0));
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0,"CENEMI_GET_NODES_DESCRIPTIONS");
				vResultSetQuery.add(1,preparedStatement.executeQuery());
				vResultSetAux.add(0,vResultSetQuery);
				// Assigned only after executeQuery succeeds, so a failed run keeps the previous
				// results.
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
