/*
 * Runs one query that lists a contractor's price tables for a node, its ancestors and its
 * descendants, and returns the ResultSet inside a result Vector. init stores the arguments and the
 * upper-cased language. prepare checks that there is one argument block and obtains a connection.
 * It then writes the language into the SQL through replaceLanguage and compiles the statement,
 * after which executeQuerys binds three numbers and runs it. The connection comes from the pool
 * under "dbcenman" unless setConnection supplied one, and bSetConnection decides whether
 * closeConnections may release it.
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
 *  Ejecuta la query CENMAN_CONTR_PRICE_TABLE_QUERY.
 */
public class CENMAN_contr_price_table_query implements IExecutorMethod {

	// Atributos privados
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	private boolean bSetConnection=false;
	/**
	 * Upper-cased language written in place of LAN_i18N when the SQL is prepared.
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
		// strLanguage must be non-null because it is upper-cased; "es" becomes "ES".
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}

	/**
	 * A null argument is ignored. Otherwise a pooled connection goes back to the pool before the
	 * caller's connection is adopted and marked as caller-owned.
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
	 * Valid only after a successful execute has filled vResultSet; any other name fails with code
	 * 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
		//Devuelve el ResultSet solicitado por el parametro strQueryName
		if (strQueryName.equals("CENMAN_CONTR_PRICE_TABLE_QUERY"))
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
	 * Closes the earlier statement, and for pooled use releases the connection, before storing the
	 * new arguments and preparing again.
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

		// When the statement close fails, || stops there and its message is thrown. Otherwise
		// closeConnections runs, resets strError and reports only its own failure.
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
		
		// The IN list is a UNION of two CONNECT BY walks from the same starting element. PRIOR
		// COD_FUNCIONAL_PADRE=COD_FUNCIONAL climbs to the ancestors, and PRIOR
		// COD_FUNCIONAL=COD_FUNCIONAL_PADRE descends to the children. Both walks include the
		// start, and UNION removes the duplicate. A null flg_ots is returned as 0, and rows are
		// sorted by COD_CUADRO.
		String sQueryToken0="SELECT   \t CENMAN_CUADRO_PRECIOS.ID_CUADRO ,   \t CENMAN_CUADRO_PRECIOS.COD_CUADRO ,   \t CENMAN_CUADRO_PRECIOS.DES_CUADRO ,   \t CENMAN_CUADRO_PRECIOS.COD_ESTADO ,   \t (CENBDT_TRASLATE_VIEWID('M0Z', 'DES', CENMAN_CUADRO_PRECIOS.COD_ESTADO, 'LAN_i18N')) AS DES_ESTADO ,   \t CENMAN_CUADRO_PRECIOS.ID_NODO ,   \t CENBDE_V_ELEMENTOS.COD_FUNCIONAL AS COD_NODO ,   \t CENMAN_CUADRO_PRECIOS.OPTIMIST_LOCK,   nvl(CENMAN_CUADRO_PRECIOS.flg_ots, 0) as flg_ots   FROM   \tCENMAN_CUADRO_PRECIOS ,   \tCENBDE_V_ELEMENTOS   WHERE   \tCENMAN_CUADRO_PRECIOS.ID_NODO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   \tCENMAN_CUADRO_PRECIOS.ID_NODO IN ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS   \t\t\t \t\t\t\t\t \t \t START WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t\t\t\t\t\t\t \t CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL   \t\t\t \t\t\t\t\t\t UNION   \t\t\t \t\t\t\t\t\t \t SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS   \t\t\t \t\t\t\t\t\t\t START WITH ID_SECUENCIAL_ELEMENTOS = ?   \t\t\t\t\t\t\t\t\t\t CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE   \t\t\t\t\t\t\t\t\t ) AND   \tCENMAN_CUADRO_PRECIOS.COD_CONTRATISTA = ?   ORDER BY CENMAN_CUADRO_PRECIOS.COD_CUADRO";
		// el idioma va dentro de un literal SQL: se duplican las comillas simples
		String strLanguageSql = (strLanguageUser != null) ? strLanguageUser.replace("'", "''") : null;
		// Substitutes the language into the quoted literal, so 'LAN_i18N' becomes 'ES' before
		// prepareStatement compiles the text.
		sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageSql);
		ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		ps0.setMaxRows(0);	
		}

  /**
   * Replaces every non-overlapping occurrence from left to right, and never searches the inserted
   * text. For example, ("a LAN_i18N", "LAN_i18N", "EN") gives "a EN". A null aNewPattern is
   * appended as "null".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    // indexOf would find an empty pattern at every index without advancing, so the input is
    // returned as is.
    if (aOldPattern.equals("")) {
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      // Jumps past the match, so "LAN_i18NLAN_i18N" is replaced at index 0 and again at index 8.
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

	private boolean openConnections() {
		boolean bOk=true;
		strError = new String();

		if (bSetConnection==false){
			try {
        		// A pooled connection is requested only when none is held. A supplied connection
        		// skips this, and the method returns true.
        		if (conndbcenman==null)
   	        	conndbcenman=refPool.getConnection("dbcenman",
					"CENMAN_contr_price_table_query");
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
     	       		"CENMAN_contr_price_table_query", conndbcenman);
   	     }
      	catch (Exception excp){
	         strError += "Msg="+ excp.getMessage() +"\r\n";
   	     	bOk=false;
	      }
			// Cleared even when freeing fails, so the next openConnections asks the pool again.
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
			// Three values are needed, one for each placeholder of the query; any other count
			// fails with code 1.
			if (vQueryArgument.size() != 3)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");

			// Values 1 and 2 start the ancestor walk and the descendant walk, and value 3 is
			// COD_CONTRATISTA. Each String is parsed as a double and truncated, so "40.5" binds
			// 40. Text that is not numeric ends as code -2.
			ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
	
			ps0.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
	
			ps0.setLong(3, (new Double((String)vQueryArgument.get(2))).longValue());

			vResultSetQuery = new Vector(2);
			// The entry is a two-element Vector of query name and ResultSet, the layout
			// getResultSet reads at index 1.
			vResultSetQuery.add(0, "CENMAN_CONTR_PRICE_TABLE_QUERY");    vResultSetQuery.add(1, ps0.executeQuery());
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
