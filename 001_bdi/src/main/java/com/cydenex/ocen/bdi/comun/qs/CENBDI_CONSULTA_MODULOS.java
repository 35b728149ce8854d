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
 * Consulta_Modulos.
 * Consulta los módulos que están en CENBDT_V_BDIC_TSS para el idioma indicado,
 * los que no están, y las interfaces entre módulos.
 * 	 @param  ARG_1 código de idioma (consultas OCEN y NO_OCEN)
 *
 *	@return  ResultSet CENBDI_CONSULTA_MODULOS_OCEN
 * 	 @return  COD_MODULO
 * 	 @return  DES_MODULO
 * 	 @return  IMPLANTADO_FLAG
 * 	 @return  OPTIMIST_LOCK
 *
 *	@return  ResultSet CENBDI_CONSULTA_MODULOS_INTERFASE
 * 	 @return  ID_MOD_INTERFASE
 * 	 @return  MODULO_ORIGEN
 * 	 @return  MODULO_DESTINO
 * 	 @return  ACTIVO_FLAG
 * 	 @return  OPTIMIST_LOCK
 *
 *	@return  ResultSet CENBDI_CONSULTA_MODULOS_NO_OCEN
 * 	 @return  COD_MODULO
 * 	 @return  DES_MODULO
 * 	 @return  IMPLANTADO_FLAG
 * 	 @return  OPTIMIST_LOCK
 *
 *	 @purpose Make the query to database
 */
public class CENBDI_CONSULTA_MODULOS implements IExecutorMethod {
	/**
	 * Holds the messages from the last open, close or statement-close step. openConnections and
	 * closeConnections reset it, so it only describes the latest step.
	 */
	private String strError = null;
    private String strMethodName = null;
    private Vector	vArguments = null;
    private Vector vResultSet = null;
    /**
     * Once true it never goes back to false. From then on the connection belongs to the caller,
     * and this object never takes it from or returns it to the pool.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
			
    private PreparedStatement psOcen = null;
    private PreparedStatement psInterfase = null;
    private PreparedStatement psNoOcen = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcenbdi = null;
	
	/**
	 * CENBDI_CONSULTA_MODULOS.java
	 * This method must initialise the executor method. all the objects you are
	 * goint to use in the execute methods must be instantiated here.
	 * it is not recomended to do "heavy" operations inside this "init" method.
	 */
	 public void init(String strMethod, Vector vArgumentValues,
                   long lUserId, String strUserName,
                   long lProfileId, String strLanguage, String strCountry) {

	 strMethodName=strMethod;
	 // Throws NullPointerException on a null language. The uppercased value is spliced as text
	 // into the SQL in place of LAN_i18N; it is not bound as a parameter.
	 strLanguageUser=strLanguage.toUpperCase();
	 vArguments=vArgumentValues;
	 }
	
	/**
	  *	 This method set the Connection to dbcenbdi in the object
	  *	 @param  conn Connection
	  **/
  	public void setConnection( Connection conn ) {
		// A null connection is ignored. Any pooled connection still held is returned first,
		// because once bSetConnection is true closeConnections no longer frees it.
		if( conn != null ) {
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
    }

	
	/**
	 * CENBDI_CONSULTA_MODULOS.java
	 * This method will return a vector with a position for each query and in this
	 * position will be the amount of records you need to go back to the db to get.
	 * A position can have 0 as value if you are not interested on a potential
	 * "has been cut off message/warning"
	 */
	public Vector getMaxNumberOfRecords() {
      // One entry per query, in the same order as the results: 0 OCEN, 1 INTERFASE, 2 NO_OCEN. A
      // value of 0 asks for no cut-off warning.
      Vector vMaxNumberOfRecords = new Vector(3); //Could be stored in the init method
	  vMaxNumberOfRecords.add(0,new Integer(0));
	  vMaxNumberOfRecords.add(1,new Integer(0));
	  vMaxNumberOfRecords.add(2,new Integer(0));
	  return vMaxNumberOfRecords;
    }
	
	/**
	 * CENBDI_CONSULTA_MODULOS.java
	 * This method is used to return the populated resulSet.
	 * It takes the name of the ResultSet(queryname).
	 */
    @SuppressWarnings("rawtypes")
	public ResultSet getResultSet(String strQueryName)
                                                   throws NameNotFoundException {
		// The indexes must follow the order in which executeQuerys stores the pairs, with the name
		// at 0 and the ResultSet at 1. vResultSet is null until an execute succeeds, so a known
		// name then throws NullPointerException.
		if (strQueryName.equals("CENBDI_CONSULTA_MODULOS_OCEN"))
			return (ResultSet)((Vector) (vResultSet.get(0))).get(1);

		else if (strQueryName.equals("CENBDI_CONSULTA_MODULOS_INTERFASE"))
			return (ResultSet)((Vector) (vResultSet.get(1))).get(1);

		else if (strQueryName.equals("CENBDI_CONSULTA_MODULOS_NO_OCEN"))
			return (ResultSet)((Vector) (vResultSet.get(2))).get(1);

		else throw new NameNotFoundException(13,strQueryName);
	}




	/**
	 * CENBDI_CONSULTA_MODULOS.java
	 * This method executes the queries with a forward-only result set.
	 *
	 *	@throws isf.util.GcqsQuerySystemException
	 */
	 public boolean execute() throws GcqsQuerySystemException{
				 return execute(ResultSet.TYPE_FORWARD_ONLY);
	 }

	/**
	 * CENBDI_CONSULTA_MODULOS.java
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
	* CENBDI_CONSULTA_MODULOS.java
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
	 * CENBDI_CONSULTA_MODULOS.java
	 * This method executes again the query after closing it, it is used to be able
	 * to run the same query again under the same executor method instance.
	 *
	 *	@throws isf.util.GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam,
									int nBrowseMode) throws GcqsQuerySystemException {
		 //try to allocate first the connection.
		 try {
		 // The statements and the pooled connection are released before prepare reopens. The new
		 // vArgumentsParam is stored first, so prepare checks its block count.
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
		 * CENBDI_CONSULTA_MODULOS.java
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
	 * CENBDI_CONSULTA_MODULOS.java
	 * This method closes all the statements and frees the connection.
	 *
	 * 	@throws java.sql.SQLException
	 */
	public void closeStatements() throws SQLException {
		strError = new String();
		boolean bError = false;
		// Each statement closes in its own try, so one failure does not stop the others. Every
		// field is nulled either way.
		try {if(psOcen != null){  psOcen.close(); }  } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage()+                            ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";  bError = true; }
		psOcen = null;
		try {if(psInterfase != null){  psInterfase.close(); }  } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage()+                            ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";  bError = true; }
		psInterfase = null;
		try {if(psNoOcen != null){  psNoOcen.close(); }  } catch (SQLException sqlex) { strError += "Msg=" + sqlex.getMessage()+                            ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";  bError = true; }
		psNoOcen = null;
		// The && short-circuits, so closeConnections runs only when every statement closed. Its
		// reset of strError therefore never erases the statement messages.
		if (!bError && closeConnections()) return;
		throw new SQLException(strError);
	}

	/**
	* CENBDI_CONSULTA_MODULOS.java
	* Opens the connection and prepares the statements.
	*
	* 	@throws SQLException
	* 	isf.util.GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException,
														  GcqsQuerySystemException {
		 // Exactly three argument blocks are required, one per query in result order. The count is
		 // checked before any connection is taken.
		 if(vArguments.size()!= 3)
		  throw new GcqsQuerySystemException(6,
											  "Arguments blocks and number queries do not match");

		 if (!openConnections()) throw new SQLException(strError);
		 // The same language code fills both placeholders. NVL(COD_IDIOMA, ?) = ? lets a row with
		 // a null COD_IDIOMA match any code: with ES bound, the null becomes ES and matches, while
		 // a row holding EN does not.
		 String sQueryOcen = "SELECT COD_MODULO" +
 " ,   CENBDT_TRASLATE_TEXT (DES_MODULO, 'LAN_i18N') AS DES_MODULO," +
 "    IMPLANTADO_FLAG" +
 " ,    OPTIMIST_LOCK" +
 "    FROM CENBDT_MODULO" +
 "    WHERE COD_MODULO IN" +
 " ( SELECT CODIGO FROM CENBDT_V_BDIC_TSS WHERE NVL(COD_IDIOMA, ? )"+
" = ? )" +
 "    ORDER BY 1";

		  // Every LAN_i18N is replaced with the session language, e.g. ES gives
		  // CENBDT_TRASLATE_TEXT (DES_MODULO, 'ES'). So the descriptions follow the session
		  // language, while the filter follows the bound argument.
		  sQueryOcen = replaceLanguage(sQueryOcen,"LAN_i18N",strLanguageUser);
		  psOcen =  conndbcenbdi.prepareStatement(sQueryOcen, nBrowseMode,
				  ResultSet.CONCUR_READ_ONLY);
		   // Under JDBC, 0 means no row limit.
		   psOcen.setMaxRows(0);

		 // This query has no placeholders, so its argument block must be empty.
		 String sQueryInterfase = "SELECT ID_MOD_INTERFASE" +
 " ,      MODULO_ORIGEN" +
 " ,      MODULO_DESTINO" +
 " ,      ACTIVO_FLAG" +
 " ,      OPTIMIST_LOCK" +
 "    FROM CENBDT_MOD_INTERFASE" +
 "    ORDER BY 2 , 3";

		  // The text holds no LAN_i18N, so the call returns it unchanged.
		  sQueryInterfase = replaceLanguage(sQueryInterfase,"LAN_i18N",strLanguageUser);
		  psInterfase =  conndbcenbdi.prepareStatement(sQueryInterfase, nBrowseMode,
				  ResultSet.CONCUR_READ_ONLY);
		   psInterfase.setMaxRows(0);

		 // This is the complement of the OCEN query over the same subquery. Under SQL NOT IN
		 // rules, if the subquery yields any null CODIGO, no rows come back.
		 String sQueryNoOcen = "SELECT COD_MODULO" +
 " ,    CENBDT_TRASLATE_TEXT (DES_MODULO, 'LAN_i18N') AS DES_MODULO," +
 "    IMPLANTADO_FLAG" +
 " ,    OPTIMIST_LOCK" +
 "    FROM CENBDT_MODULO" +
 "    WHERE COD_MODULO NOT IN" +
 " ( SELECT CODIGO FROM CENBDT_V_BDIC_TSS WHERE NVL(COD_IDIOMA, ? ) = ? )" +
 "    ORDER BY 1";

		  sQueryNoOcen = replaceLanguage(sQueryNoOcen,"LAN_i18N",strLanguageUser);
		  psNoOcen =  conndbcenbdi.prepareStatement(sQueryNoOcen, nBrowseMode,
				  ResultSet.CONCUR_READ_ONLY);
		   psNoOcen.setMaxRows(0);

	}

		 /**
		  * CENBDI_CONSULTA_MODULOS.java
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
			// the loop below would never end.
			if ( aOldPattern.equals("") ) {
				return aInput;
			}

			final StringBuffer result = new StringBuffer();

			//startIdx and idxOld delimit various chunks of aInput; these
			//chunks always end where aOldPattern begins
			int startIdx = 0;
			int idxOld = 0;
			// The search resumes in aInput just after each match, so text inserted from
			// aNewPattern is never rescanned. Example: input a X b X, pattern X, new ES gives a ES
			// b ES.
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
	 * CENBDI_CONSULTA_MODULOS.java
	 * This method must allocate all the connections with the various dbs if the
	 * connections there have been set by setConnections previously will not
	 * allocate a new connection.
	 */
	private boolean openConnections() {
		boolean bOk = true;
		strError = new String();
		// When the caller supplied the connection, the pool is never used. A pooled connection
		// already held is reused rather than fetched again.
		if (!bSetConnection) {
			try {
					if (conndbcenbdi == null) {
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_CONSULTA_MODULOS");
			}
			} catch (Exception excp) {
			strError += "Msg=" + excp.getMessage()+ "\r\n";
			bOk = false;
			}
		}
		return bOk;
	}


	/**
	 * CENBDI_CONSULTA_MODULOS.java
	 * This method must close all the connections allocated.
	 */
	private boolean closeConnections() {
		boolean bOk = true;
		strError = new String();
		// A caller's connection is neither freed nor cleared here; the caller owns it.
		if (!bSetConnection) {
			try {
				if (conndbcenbdi != null) {
					refPool.freeConnection("dbcenbdi", "CENBDI_CONSULTA_MODULOS", conndbcenbdi);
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
	 * CENBDI_CONSULTA_MODULOS.java
	 * This method is used to perform all the various queries
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException {
		 // SQL errors map to code -1 and argument count errors keep code 1. Anything else, such as
		 // a block that is not a Vector or a value that is not a String, maps to -2.
		 try {
			  // Results are built locally and published at the end, so a failure leaves the
			  // previous vResultSet in place.
			  Vector vResultSetAux = new Vector(3);
			   
			  Vector	vArgsOcen = (Vector)vArguments.get(0);
			  if(vArgsOcen.size()!= 1)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");
			  // Block 0 carries one language code, bound to both placeholders of the NVL
			  // comparison.
			  psOcen.setString(1,(String)vArgsOcen.get(0));
			  psOcen.setString(2,(String)vArgsOcen.get(0));
			  Vector vResultSetOcen = new Vector(2);
			  vResultSetOcen.add(0,"CENBDI_CONSULTA_MODULOS_OCEN");
			  vResultSetOcen.add(1,psOcen.executeQuery());
			  vResultSetAux.add(0,vResultSetOcen);
			  	
			  Vector	vArgsInterfase = (Vector)vArguments.get(1);
			  if(vArgsInterfase.size()!= 0)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");
			  Vector vResultSetInterfase = new Vector(2);
			  vResultSetInterfase.add(0,"CENBDI_CONSULTA_MODULOS_INTERFASE");
			  vResultSetInterfase.add(1,psInterfase.executeQuery());
			  vResultSetAux.add(1,vResultSetInterfase);
			  	
			  Vector	vArgsNoOcen = (Vector)vArguments.get(2);
			  if(vArgsNoOcen.size()!= 1)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");
			  // Block 2 carries its own code, so OCEN and NO_OCEN can be filtered by different
			  // languages.
			  psNoOcen.setString(1,(String)vArgsNoOcen.get(0));
			  psNoOcen.setString(2,(String)vArgsNoOcen.get(0));
			  Vector vResultSetNoOcen = new Vector(2);
			  vResultSetNoOcen.add(0,"CENBDI_CONSULTA_MODULOS_NO_OCEN");
			  vResultSetNoOcen.add(1,psNoOcen.executeQuery());
			  vResultSetAux.add(2,vResultSetNoOcen);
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
