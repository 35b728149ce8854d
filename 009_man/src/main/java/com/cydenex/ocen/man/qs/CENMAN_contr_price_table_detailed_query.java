/*
 * Runs one query that lists the price lines of a single price table and returns its ResultSet
 * inside a result Vector. init stores the arguments and the upper-cased user language. prepare
 * checks that there is one argument block and obtains a connection. It then writes the language
 * into the SQL text through replaceLanguage and compiles the statement, after which executeQuerys
 * binds the table id and runs it. The connection comes from the pool under "dbcenman" unless
 * setConnection supplied one, and bSetConnection decides whether closeConnections may release it.
 */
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
 *  Ejecuta la query CENMAN_CONTR_PRICE_TABLE_DETAILED_QUERY.
 */
public class CENMAN_contr_price_table_detailed_query implements IExecutorMethod {

	// Atributos privados
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection=false;
	/**
	 * Upper-cased language that prepare substitutes for the LAN_i18N placeholder.
	 */
	private String strLanguageUser=null;

	//----------------------------------------------
	// Atributos de tipo Statement
	//----------------------------------------------
	private PreparedStatement ps0 = null;

   private Pool refPool=Pool.getInstance();
	//----------------------------------------------
	// Atributos de tipo Connection
	//----------------------------------------------
	private Connection conndbcenman = null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId,
        String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// strLanguage must be non-null because it is upper-cased here; "es" is stored as "ES".
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. Otherwise a pooled connection is returned to the pool before the
	 * supplied one is adopted and marked as caller-owned.
	 */
	public void setConnection(Connection conn){
		if (conn!=null){
      	closeConnections();
         conndbcenman = conn;
         bSetConnection=true;
      }
	}

	public Vector getMaxNumberOfRecords() {
		// Devuelve el numero maximo de registros de la query (0)
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Valid only after a successful execute fills vResultSet; any other name fails with code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		//Devuelve el ResultSet solicitado por el parametro strQueryName
		if (strQueryName.equals("CENMAN_CONTR_PRICE_TABLE_DETAILED_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
		try {
			prepare(nBrowseMode);
		
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute( String strMethod, Vector vArgumentsParam)throws GcqsQuerySystemException {
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Closes the previous statement, and for pooled use the connection, before storing the new
	 * arguments and preparing again.
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{
		try {
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;

			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch (SQLException ex) {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}


	public Vector getResults() {
		// Devuelve el vector con el nombre de la query y su ResultSet
		return vResultSet;
	}

	public void closeStatements() throws SQLException {
		boolean bError=false;
		strError = new String();

		try {
			if (ps0!=null)
				ps0.close();
		}
		catch (SQLException sqlex) {
			strError += "Msg="+ sqlex.getMessage() +", Error code="+ sqlex.getErrorCode() +
			  ", State="+ sqlex.getSQLState()+ "\r\n";
			bError = true;
     	}
		ps0 = null;

		// A failed statement close short-circuits the ||, so the thrown message is the
		// statement's. Otherwise closeConnections resets strError and reports only its own
		// failure.
		if (bError || closeConnections()==false)
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
		// Exactly one argument block matches the single query; any other count fails with code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6,
				"Arguments blocks and number queries do not match");
		if (openConnections()==false)
			throw new SQLException(strError);
		
		// Selects every price line of the table whose ID_CUADRO is bound to the parameter. The
		// description column comes from CENBDT_TRASLATE_VIEWID, whose language argument is the
		// quoted placeholder 'LAN_i18N'.
		String sQueryToken0="SELECT   \t CENMAN_CONTR_CUADRO_PRECIOS.ID_CONTR_CUADRO ,   \t CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA ,   \t CENMAN_CONTR_CUADRO_PRECIOS.TIPO_HORA ,   \t CENMAN_CONTR_CUADRO_PRECIOS.IMP_HORA ,   \t CENMAN_CONTR_CUADRO_PRECIOS.OPTIMIST_LOCK ,    \t (CENBDT_TRASLATE_VIEWID('T07', 'DES', CENMAN_CONTR_CUADRO_PRECIOS.COD_CATEGORIA, 'LAN_i18N')) AS DESCRIPCION   FROM   \tCENMAN_CONTR_CUADRO_PRECIOS   WHERE   \tCENMAN_CONTR_CUADRO_PRECIOS.ID_CUADRO = ?";
		// el idioma va dentro de un literal SQL: se duplican las comillas simples
		String strLanguageSql = (strLanguageUser != null) ? strLanguageUser.replace("'", "''") : null;
		// The language becomes part of the SQL text instead of a bound parameter. For example,
		// 'LAN_i18N' becomes 'ES' before prepareStatement sees the string.
		sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageSql);
		ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);	
		}

  /**
   * Replaces every non-overlapping occurrence of aOldPattern, from left to right. Because the
   * search runs over aInput, the inserted text is never searched again. For example,
   * ("x'LAN_i18N'", "LAN_i18N", "ES") gives "x'ES'". A null aNewPattern is appended as the text
   * "null".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    // An empty pattern would match at every index and never advance, so the input is returned
    // unchanged.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      // Moves past the match. In "LAN_i18NLAN_i18N", the matches at 0 and 8 are both replaced.
      startIdx = idxOld + aOldPattern.length();
    }
    // Appends the text after the last match, or the whole input when nothing matched.
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

	private boolean openConnections() {
		boolean bOk=true;
		strError = new String();

		if (bSetConnection==false){
			try {
        		// A pooled connection is fetched only when none is held. A supplied connection
        		// skips this, and the method returns true.
        		if (conndbcenman==null)
   	        	conndbcenman=refPool.getConnection("dbcenman",
					"CENMAN_contr_price_table_detailed_query");
	        }
   	     catch (Exception excp){
      	  	strError += "Msg="+ excp.getMessage() +"\r\n";
				bOk=false;
         }
		}
		return bOk;
	}

	private boolean closeConnections() {       
		boolean bOk=true;
		strError = new String();

		if (bSetConnection==false){
			try {
        		if (conndbcenman!=null)
	            refPool.freeConnection("dbcenman",
     	       		"CENMAN_contr_price_table_detailed_query", conndbcenman);
   	     }
      	catch (Exception excp){
	         strError += "Msg="+ excp.getMessage() +"\r\n";
   	     	bOk=false;
	      }
			// Cleared even when freeing fails, so a later openConnections asks the pool again.
			conndbcenman = null;
      }

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException {
		try {
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			Vector vQueryArgument;

			vQueryArgument = (Vector) vArguments.get(0);
			if (vQueryArgument.size() != 1)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");

			// The single value arrives as a String, is parsed as a double and is truncated, so
			// "7.0" binds 7. Text that is not numeric, or that is not a String, ends as code -2.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

			vResultSetQuery = new Vector(2);
			// The entry is a two-element Vector of query name and ResultSet, the layout
			// getResultSet reads at index 1.
			vResultSetQuery.add(0, "CENMAN_CONTR_PRICE_TABLE_DETAILED_QUERY");    vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(0, vResultSetQuery);

			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex) {
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex) {
			throw ex;
		}
		catch(Exception ex) {
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
