/*
 * Runs one read-only query that lists every row of CENBDE_CARACTERISTICAS, ordered by
 * NOM_CARACTERISTICA, and hands back the open ResultSet through the IExecutorMethod calls. The
 * description column goes through CENBDT_TRASLATE_TEXT with the caller's language code. A caller
 * sets state with init and may call setConnection, then calls an execute overload. prepare checks
 * the argument blocks, gets a connection and builds the statement, and executeQuerys runs it and
 * stores the result in vResultSet for getResultSet and getResults. closeStatements closes the
 * statement and returns a connection taken from the shared Pool under the name dbcenbdi; a
 * connection given by the caller is left open, as bSetConnection records.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_CARACTERISTICAS  implements IExecutorMethod {

	/**
	 * Scratch text for error messages; openConnections, closeConnections and closeStatements reset
	 * it to empty before use, and it becomes the message of the SQLException they cause.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	
	/**
	 * Becomes true once setConnection receives a non-null connection; from then on openConnections
	 * and closeConnections skip the pool, so the caller owns that connection's lifetime.
	 */
	private boolean bSetConnection = false;
	private String strLanguageUser = null;	
	private PreparedStatement caracteristicasStatement = null;
	
	private Pool refPool = Pool.getInstance();
	/**
	 * Connection that prepare builds statements on; null while no pooled connection is held.
	 */
	private Connection conndbcenbdi = null;

	public CENBDI_BDI_CARACTERISTICAS() {
		super();
	}
	
	public void init(	String strMethodName,
				Vector vArguments,
				long lUserId,
				String strUserName,
				long lProfileId,				
				String strLanguageUser,
			    String strcountry){
		this.strMethodName = strMethodName;
		// Upper-casing here turns a code such as es into ES before prepare writes it into the SQL
		// text.
		this.strLanguageUser = strLanguageUser.toUpperCase();
		this.vArguments = vArguments;
	}

	public void setConnection(Connection conn){
		if(conn != null){
			// Releases any pooled connection while bSetConnection is still false; once the flag is
			// set, closeConnections no longer touches the connection.
			this.closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		}
	}

	public Vector getMaxNumberOfRecords(){
		// Holds one entry per query this executor runs, each the Integer 0.
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
		// The name must equal the label that executeQuerys stores at index 0 of the result pair;
		// the ResultSet stays usable only while its statement is open.
		if (strQueryName.equals("CENBDI_BDI_CARACTERISTICAS")){
			return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		}
		throw new NameNotFoundException(13L, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Reuses the arguments given to init and, unlike the overload that takes a method name and
	 * arguments, does not close earlier statements first.
	 */
	public boolean execute(int nScrollType) throws GcqsQuerySystemException{
		try {
			prepare(nScrollType);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	public boolean execute(String strMethodName_, Vector vArguments_) throws GcqsQuerySystemException{
		return execute(strMethodName_, vArguments_, ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethodName_, Vector vArguments_, int nScrollType) throws GcqsQuerySystemException{
		try {
			// Closing first frees the previous statement and returns a pooled connection, so
			// prepare fetches a new one; under JDBC, closing a statement also closes any ResultSet
			// handed out from it earlier.
			closeStatements();
			strMethodName = strMethodName_;
			vArguments = vArguments_;
			prepare(nScrollType);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(SQLException ex) {
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	} 	

	public Vector getResults(){
		return vResultSet;
	}

	/**
	 * Closes the statement, then releases a pooled connection, and throws a SQLException if the
	 * close threw or closeConnections returned false.
	 */
	public void closeStatements() throws SQLException{
		strError = new String();
		boolean bError = false;
		try{
			if(caracteristicasStatement!=null){
				caracteristicasStatement.close();
			}
		}catch(SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}		
		// The reference is cleared even when close throws, so a later call does not try to close
		// it again.
		caracteristicasStatement = null;
		if(bError || !closeConnections()){
			throw new SQLException(strError);
		}
	}

	private void prepare(int nScrollType) throws SQLException, GcqsQuerySystemException{
		// Exactly one argument block is expected, one per query; its contents are checked later in
		// executeQuerys.
		if(vArguments.size() != 1){
			throw new GcqsQuerySystemException(6L,
							"Arguments blocks and number queries do not match");
		}

		if(!openConnections()){
			throw new SQLException(strError);
		}
		String query = "SELECT " +
					   "   COD_CARACTERISTICA, " +
					   " NOM_CARACTERISTICA  , " +
					   " CENBDT_TRASLATE_TEXT (DES_CARACTERISTICA, 'LAN_i18N') AS DES_CARACTERISTICA," +
					" COD_TIPO_DATO," +
					"                   VALOR_MINIMO  AS VALOR_MINIMO," +
					"                   VALOR_MAXIMO  AS   VALOR_MAXIMO ," +
					"                     TAMANO, NUM_DECIMALES, OBLIGATORIO, " +
					"  DECOD_CONTRA, PARAM_CONF, FEC_HOR_CREACION, FEC_HOR_ACT, COD_USUARIO_ACT, PROGRAMA_ACT, OPTIMIST_LOCK" +
		       		"        FROM CENBDE_CARACTERISTICAS ORDER BY NOM_CARACTERISTICA";
		// The language code is written straight into the quoted literal, so with language ES the
		// call becomes CENBDT_TRASLATE_TEXT (DES_CARACTERISTICA, 'ES').
		query = replaceLanguage(query,"LAN_i18N",strLanguageUser);
		caracteristicasStatement = conndbcenbdi.prepareStatement(query,nScrollType,ResultSet.CONCUR_READ_ONLY);
		// Under JDBC, zero means no limit on the number of rows.
		caracteristicasStatement.setMaxRows(0);
	}

    /**
     * <p>Replace occurrences of a substring within a string.</p>
     *
     * <p>Example of use :</p>
     * <pre>
     *   String text = "a b a b a b";
     *   text = replaceLanguage(text, "a", "z");
     * </pre>
     *
     * <p>The value of <tt>text</tt> becomes "z b z b z b".
     *
     * @param aInput is the String to search to perform replacements upon.
     * @param aOldPattern is the existing string pattern to replace.
     * @param aNewPattern is the new string pattern to replace the old one.
     */
    static public String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
      // An empty pattern would match at every index without advancing, so the input comes back
      // unchanged.
      if (aOldPattern.equals("")) {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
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
	 * Takes a connection from the pool only when none is held and none was supplied; if the pool
	 * throws, it returns false and puts the message in strError.
	 */
	private boolean openConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				if(conndbcenbdi == null){
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_CARACTERISTICAS");
				}
			}catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}

	/**
	 * Only pooled connections are released and forgotten, and the reference is cleared even if
	 * freeConnection throws, in which case it returns false.
	 */
	private boolean closeConnections(){
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection){
			try{
				if(conndbcenbdi!=null){
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_CARACTERISTICAS", conndbcenbdi);
				}
			}catch(Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcenbdi = null;
		}
		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {

			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument;
			Vector vResultSetQuery;


			vQueryArgument = (Vector)vArguments.get(0);  //CENBDI_BDI_CARACTERISTICAS
			// The query has no parameters, so the block must be empty; any content fails with code
			// 1.
			if(vQueryArgument.size()!=0){
				throw new GcqsQuerySystemException(1L,
									"Invalid number of arguments");
			}
			
			vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_BDI_CARACTERISTICAS");
			// Each result entry is a two-element Vector holding the query name at 0 and the open
			// ResultSet at 1, which getResultSet reads back by that index.
			vResultSetQuery.add(1,caracteristicasStatement.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);			

			// The stored results are replaced only after the query succeeds, so a failure leaves
			// the previous results in place.
			vResultSet = vResultSetAux;

			return true;
		}
		catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}		
		catch (GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (Exception ex) {
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}
}
