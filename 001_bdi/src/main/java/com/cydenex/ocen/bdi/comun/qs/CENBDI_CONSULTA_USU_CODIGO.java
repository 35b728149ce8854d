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
 * Consulta_Usu_Codigo.
 * Consulta los usuarios configurados: todos si ARG_1 es 0, si no el/los que
 * corresponde(n) con el login indicado
 * 	 @param  ARG_1 0 para consultar todos los usuarios
 * 	 @param  ARG_2 login_name
 *
 *	@return  ResultSet CENBDI_CONSULTA_USU_CODIGO
 * 	 @return  USER_ID
 * 	 @return  LOGIN_NAME
 * 	 @return  NAME
 * 	 @return  ID_CORREO
 *
 *	 @purpose Make the query to database
 */
public class CENBDI_CONSULTA_USU_CODIGO implements IExecutorMethod {
	private String strError = null;
    private String strMethodName = null;
    private Vector	vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    /**
     * Only used by replaceLanguage in prepare. The query holds no LAN_i18N, so it never changes
     * the SQL.
     */
    private String strLanguageUser = null;
			
    private PreparedStatement psUsuCodigo = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;
	
	/**
	 * CENBDI_CONSULTA_USU_CODIGO.java
	 * This method must initialise the executor method. all the objects you are
	 * goint to use in the execute methods must be instantiated here.
	 * it is not recomended to do "heavy" operations inside this "init" method.
	 */
	 public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry) {

	 strMethodName=strMethod;
	 // Throws NullPointerException on a null language, even though the value has no effect on the
	 // query.
	 strLanguageUser=strLanguage.toUpperCase();
	 vArguments=vArgumentValues;
	 }
	
	/**
	  *	 This method set the Connection to dbcenbdi in the object
	  *	 @param  conn Connection
	  **/
  	public void setConnection( Connection conn ) {
		// A null connection is ignored. Any pooled connection is returned first, because once
		// bSetConnection is true closeConnections no longer frees it.
		if( conn != null ) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
    }

	
	/**
	 * CENBDI_CONSULTA_USU_CODIGO.java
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
	 * CENBDI_CONSULTA_USU_CODIGO.java
	 * This method is used to return the populated resulSet.
	 * It takes the name of the ResultSet(queryname).
	 */
    @SuppressWarnings("rawtypes")
	public ResultSet getResultSet(String strQueryName)
                                                   throws NameNotFoundException {
		// vResultSet is null until an execute succeeds, so a matching name then throws
		// NullPointerException.
		if (strQueryName.equals("CENBDI_CONSULTA_USU_CODIGO"))
			return (ResultSet)((Vector) (vResultSet.get(0))).get(1);

		else throw new NameNotFoundException(13,strQueryName);
	}




	/**
	 * CENBDI_CONSULTA_USU_CODIGO.java
	 * This method executes the query with a forward-only result set.
	 *
	 *	@throws isf.util.GcqsQuerySystemException
	 */
	 public boolean execute() throws GcqsQuerySystemException{
				 return execute(ResultSet.TYPE_FORWARD_ONLY);
	 }

	/**
	 * CENBDI_CONSULTA_USU_CODIGO.java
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
	* CENBDI_CONSULTA_USU_CODIGO.java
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
	 * CENBDI_CONSULTA_USU_CODIGO.java
	 * This method executes again the query after closing it, it is used to be able
	 * to run the same query again under the same executor method instance.
	 *
	 *	@throws isf.util.GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
									int nBrowseMode) throws GcqsQuerySystemException {
		 //try to allocate first the connection.
		 try {
		 // The statement and pooled connection are released before preparing again. The new
		 // argument vector is stored first, so prepare checks it.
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
		 * CENBDI_CONSULTA_USU_CODIGO.java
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
	 * CENBDI_CONSULTA_USU_CODIGO.java
	 * This method closes all the statements and frees the connection.
	 *
	 * 	@throws java.sql.SQLException
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		try {if(psUsuCodigo != null){  psUsuCodigo.close(); }  } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage()+                            ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";  bError = true; }
		psUsuCodigo = null;
		// closeConnections runs only when the statement closed cleanly, so its reset of strError
		// never erases the statement message.
		if (!bError && closeConnections()) return;
		throw new SQLException(strError);
	}

	/**
	* CENBDI_CONSULTA_USU_CODIGO.java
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
		 // The first parameter switches the filter. A value of 0 returns every configured user and
		 // ignores the login. Any other number keeps only users whose login matches the second
		 // parameter regardless of case, so jdoe finds JDOE. ID_CORREO is whichever non-private
		 // address row comes first, with no ordering, or -1 when there is none.
		 String sQuery = "SELECT" +
 "   \tU.USER_ID," +
 "   \tU.LOGIN_NAME," +
 "   \tU.NAME," +
 "   \tNVL( (SELECT ID_CORREO_ELECTRONICO FROM CENBDT_CORREO_ELECTRONICO WHERE USER_ID = U.USER_ID AND PRIVADO = 'N' AND ROWNUM = 1), -1) AS ID_CORREO" +
 "   FROM" +
 "   \tGCSS_USER U," +
 "   \tCENBDT_CONFIG_USU C" +
 "   WHERE" +
 "   \tU.USER_ID = C.USER_ID AND" +
 "   \t( 0 = ? OR UPPER(U.LOGIN_NAME) = UPPER(? ) )";

		// The text holds no LAN_i18N, so the call returns it unchanged.
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		psUsuCodigo =  conndbcenbdi.prepareStatement(sQuery,
		 nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		   psUsuCodigo.setMaxRows(0);
	}

		 /**
		  * CENBDI_CONSULTA_USU_CODIGO.java
		  * replaceLanguage, this method replaces the language in the query
		  *  replace a substring with another substring inside a string
		  *
		  * 	@param aInput String from which to replace substrings
		  * 	@param aOldPattern String to be replaced
		  * 	@param aNewPattern String to insert
		  * 	@return String with substrings replaced
		  */
		public static String replaceLanguage(
				String aInput,
				String aOldPattern,
				String aNewPattern
				) {

			// indexOf finds an empty pattern at every index, so startIdx would never advance and
			// the loop would never end.
			if ( aOldPattern.equals("") ) {
				return aInput;
			}

			final StringBuffer result = new StringBuffer();

			//startIdx and idxOld delimit various chunks of aInput; these
			//chunks always end where aOldPattern begins
			int startIdx = 0;
			int idxOld = 0;
			// The search resumes in aInput after each match, so inserted text is never rescanned.
			// Example: input a X b X, pattern X, new ES gives a ES b ES.
			while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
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
	

	/**
	 * CENBDI_CONSULTA_USU_CODIGO.java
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
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_CONSULTA_USU_CODIGO");
			}
			} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage()+ "\r\n";
			bOk = false;
			}
		}
		return bOk;
	}


	/**
	 * CENBDI_CONSULTA_USU_CODIGO.java
	 * This method must close all the connections allocated.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// A caller's connection is neither freed nor cleared; the caller owns it.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_CONSULTA_USU_CODIGO", conndbcenbdi);
				}
			} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage()+ "\r\n";
			bOk = false;
			}
			// Cleared even when freeing failed, so the next open fetches a new connection.
			conndbcenbdi = null;
		}
		return bOk;
	}


	/**
	 * CENBDI_CONSULTA_USU_CODIGO.java
	 * This method is used to perform all the various queries
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		 try {
			  Vector vResultSetAux = new Vector(1);
			   
			  Vector	vQueryArgument = (Vector)vArguments.get(0);
			  // Exactly two values are required: the switch number, then the login.
			  if(vQueryArgument.size()!= 2)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");
			  // The switch is parsed through Double and truncated, so 0.7 becomes 0 and returns
			  // all users, while 1 or 2.5 filter by login. Text that is not a number, or null,
			  // ends as code -2.
			  psUsuCodigo.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
			  // The login only matters when the first value is not 0.
			  psUsuCodigo.setString(2,(String)vQueryArgument.get(1));
			  Vector vResultSetQuery = new Vector(2);
			  vResultSetQuery.add(0,"CENBDI_CONSULTA_USU_CODIGO");
			  vResultSetQuery.add(1,psUsuCodigo.executeQuery());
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
