package com.cydenex.ocen.bdi.comun.qs;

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
 * Consulta_Usuarios_Empresa.
 * Consulta los usuarios de la empresa indicada
 * 	 @param  ARG_1 company_id
 *
 *	@return  ResultSet CENBDI_CONSULTA_USUARIOS_EMPRESA
 * 	 @return  USER_ID
 * 	 @return  USER_NAME
 *
 *	 @purpose Make the query to database
 */
public class CENBDI_CONSULTA_USUARIOS_EMPRESA implements IExecutorMethod {
	/**
	 * Holds the messages from the last open, close or statement-close step. Each of those steps
	 * resets it first.
	 */
	private String strError = null;
    private String strMethodName = null;
    private Vector	vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
			
    private PreparedStatement psUsuarios = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;
	
	/**
	 * CENBDI_CONSULTA_USUARIOS_EMPRESA.java
	 * This method must initialise the executor method. all the objects you are
	 * goint to use in the execute methods must be instantiated here.
	 * it is not recomended to do "heavy" operations inside this "init" method.
	 */
	 public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry) {

	 // The language, user and profile arguments play no part in this query.
	 strMethodName=strMethod;
	 vArguments=vArgumentValues;
	 }
	
	/**
	  *	 This method set the Connection to dbcenbdi in the object
	  *	 @param  conn Connection
	  **/
  	public void setConnection( Connection conn ) {
		// A null connection is ignored. Any pooled connection is returned before the caller's
		// connection is adopted; after that, the pool is never used again by this object.
		if( conn != null ) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
    }

	
	/**
	 * CENBDI_CONSULTA_USUARIOS_EMPRESA.java
	 * This method will return a vector with a position for each query and in this
	 * position will be the amount of records you need to go back to the db to get.
	 * A position can have 0 as value if you are not interested on a potential
	 * "has been cut off message/warning"
	 */
	public Vector getMaxNumberOfRecords() {
      // There is a single query, so a single entry at index 0. A value of 0 asks for no cut-off
      // warning.
      Vector vMaxNumberOfRecords = new Vector(1); //Could be stored in the init method
	  vMaxNumberOfRecords.add(0,new Integer(0));
	  return vMaxNumberOfRecords;
    }
	
	/**
	 * CENBDI_CONSULTA_USUARIOS_EMPRESA.java
	 * This method is used to return the populated resulSet.
	 * It takes the name of the ResultSet(queryname).
	 */
    @SuppressWarnings("rawtypes")
	public ResultSet getResultSet(String strQueryName)
                                                   throws NameNotFoundException {
		// vResultSet is null until an execute succeeds, so a matching name then throws
		// NullPointerException.
		if (strQueryName.equals("CENBDI_CONSULTA_USUARIOS_EMPRESA"))
			return (ResultSet)((Vector) (vResultSet.get(0))).get(1);

		else throw new NameNotFoundException(13,strQueryName);
	}




	/**
	 * CENBDI_CONSULTA_USUARIOS_EMPRESA.java
	 * This method executes the query with a forward-only result set.
	 *
	 *	@throws isf.util.GcqsQuerySystemException
	 */
	 public boolean execute() throws GcqsQuerySystemException{
				 return execute(ResultSet.TYPE_FORWARD_ONLY);
	 }

	/**
	 * CENBDI_CONSULTA_USUARIOS_EMPRESA.java
	 * This method must  execute the query you are selecting from the db
	 * the nBrowseMode is the result set type, e.g. ResultSet.TYPE_FORWARD_ONLY.
	 *
	 * 	@throws isf.util.GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
		 //try to allocate first the connection.
		 try {
		 prepare(nBrowseMode);
		 return executeQuerys();
		 } catch (GcqsQuerySystemException ex) {
		 throw(ex);
		 } catch(SQLException ex) {
		 throw new GcqsQuerySystemException(-1,ex.toString());
		 }
	}

	/**
	* CENBDI_CONSULTA_USUARIOS_EMPRESA.java
	* This method executes again the query after closing it, it is used to be able
	* to run the same query again under the same executor method instance.
	 *
	 *	@throws isf.util.GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam)
		                                           throws GcqsQuerySystemException{
		 return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	 }

	/**
	 * CENBDI_CONSULTA_USUARIOS_EMPRESA.java
	 * This method executes again the query after closing it, it is used to be able
	 * to run the same query again under the same executor method instance.
	 *
	 *	@throws isf.util.GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
									int nBrowseMode) throws GcqsQuerySystemException {
		 //try to allocate first the connection.
		 try {
		 // The previous statement and pooled connection are released before preparing again.
		 // The new argument vector is stored first, so prepare checks it.
		 closeStatements();
		 strMethodName=strMethod;
		 vArguments=vArgumentsParam;
		 prepare(nBrowseMode);
		 return executeQuerys();
		 } catch(GcqsQuerySystemException ex) {
		  throw(ex);
		 } catch (SQLException ex) {
		 throw new GcqsQuerySystemException(-1,ex.toString());
		 }


	}


		/**
		 * CENBDI_CONSULTA_USUARIOS_EMPRESA.java
		 * This method must  return a vector containing
		 * a position per query. On each position the pair of QueryName/ResultSet
		 * must be stored.
		 *
		 * 	@return Vector containing the the Resultset en each position of the vector
		 */
		@SuppressWarnings("rawtypes")
		public Vector getResults() {
		 return vResultSet;
		}

	/**
	 * CENBDI_CONSULTA_USUARIOS_EMPRESA.java
	 * This method closes all the statements and frees the connection.
	 *
	 * 	@throws java.sql.SQLException
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {if(psUsuarios != null){  psUsuarios.close(); }  } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage()+                            ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";  bError = true; }
		psUsuarios = null;
		// closeConnections runs only when the statement closed cleanly, so the thrown message
		// never mixes both sources.
		if (!bError && closeConnections()) return;
		throw new SQLException(strError);
	}

	/**
	* CENBDI_CONSULTA_USUARIOS_EMPRESA.java
	* Opens the connection and prepares the statement.
	*
	* 	@throws SQLException
	* 	isf.util.GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException,
														  GcqsQuerySystemException {
		 // Exactly one argument block is required, checked before a connection is taken.
		 if(vArguments.size()!= 1)
		  throw new GcqsQuerySystemException(6,
											  "Arguments blocks and number queries do not match");

		 if (!openConnections()) throw new SQLException(strError);
		 // :ARG_1 is the only bind and is filled as parameter 1 by setLong in executeQuerys. A
		 // user appears once for each matching CENBDT_CONFIG_USU row.
		 psUsuarios =  conndbcenbdi.prepareStatement("SELECT GCSS_USER.USER_ID AS USER_ID , GCSS_USER.NAME AS USER_NAME" +
 "    FROM GCSS_USER, CENBDT_CONFIG_USU" +
 "    WHERE COMPANY_ID = :ARG_1" +
 "    AND GCSS_USER.USER_ID = CENBDT_CONFIG_USU.USER_ID",
		 nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		   psUsuarios.setMaxRows(0);
	}

	

	/**
	 * CENBDI_CONSULTA_USUARIOS_EMPRESA.java
	 * This method must allocate all the connections with the various dbs if the
	 * connections there have been set by setConnections previously will not
	 * allocate a new connection.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
					if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_CONSULTA_USUARIOS_EMPRESA");
			}
			} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage()+ "\r\n";
			bOk = false;
			}
		}
		return bOk;
	}


	/**
	 * CENBDI_CONSULTA_USUARIOS_EMPRESA.java
	 * This method must close all the connections allocated.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_CONSULTA_USUARIOS_EMPRESA", conndbcenbdi);
				}
			} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage()+ "\r\n";
			bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}


	/**
	 * CENBDI_CONSULTA_USUARIOS_EMPRESA.java
	 * This method is used to perform all the various queries
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		 try {
			  Vector vResultSetAux = new Vector(1);
			   
			  Vector	vQueryArgument = (Vector)vArguments.get(0);
			  if(vQueryArgument.size()!= 1)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");
			  // The company id arrives as a String and goes through Double, so fractions truncate
			  // toward zero: 12.9 gives 12, and 1e3 gives 1000. Values beyond the long range
			  // become Long.MAX_VALUE. Text that is not a number, or null, ends as code -2.
			  psUsuarios.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			  Vector vResultSetQuery = new Vector(2);
			  vResultSetQuery.add(0,"CENBDI_CONSULTA_USUARIOS_EMPRESA");
			  vResultSetQuery.add(1,psUsuarios.executeQuery());
			  vResultSetAux.add(0,vResultSetQuery);
			  	
			  // Published only after the query ran, so a failure keeps the previous results.
			  vResultSet = vResultSetAux;
			  	
		   return true;
		 }
		 catch(SQLException sqlex)
		 { throw new GcqsQuerySystemException(-1,
												   sqlex.toString());
		 }
		 catch(GcqsQuerySystemException ex)
		 { throw ex;	}
		 catch(Exception ex)
		 { throw new GcqsQuerySystemException(-2,
											 ex.toString()); }
	}
} //end of class
