package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Búsqueda de entregas de petición por el identificador de la petición
 * 
 *
 */
public class CENCMB_DELIVERIES_BY_PETITION_METHOD  implements IExecutorMethod {

	/**
	 * Lifecycle: init stores the arguments, execute builds and runs the query, getResultSet reads
	 * the result, and closeStatements closes the statement, which also closes that result.
	 */
	private String strError = null ;
  private String strMethodName=null;
  private Vector vArguments=null;
  private Vector vResultSet=null;
  private boolean bSetConnection=false;

  private PreparedStatement ps = null;


  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public CENCMB_DELIVERIES_BY_PETITION_METHOD() {}

  /**
   * Initial setup for the method, it MUST be executed before closeStatements,
   * execute or setConnection methods
   * 
   * @param strMethod String the method name
   * @param vArgumentValues Vector the argument values
   * @param lUserId long the id of the user
   * @param strUserName String the name of the user
   * @param lProfileId long the id of the user profile
   * @param strLanguage String the language iso elemental code
   * @param strCountry String the country iso elemental code
   */
  public void init(
    String strMethod,
    Vector vArgumentValues,
    long lUserId,
    String strUserName,
    long lProfileId,
    String strLanguage,
    String strCountry) {
    strMethodName = strMethod;
    vArguments=vArgumentValues;
  }

  /**
   * Permite establecer de forma manual la conexi?con la que trabajar?el QuerySystem
   * y din?ica. Se utilizar?para transacciones. El QuerySystem nunca cerrar?la conexi?o la abrir?autom?icamente.
   * 
   * @param conn Connection a la BD
   */
  public void setConnection(Connection conn) {
    // A null connection is ignored. Any pooled connection is returned before the caller's one is
    // adopted. bSetConnection is never reset, so this instance never opens or frees a connection
    // afterwards.
    if (conn!=null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection=true;
    }
  }

  /* (non-Javadoc)
   * @see isf.domain.gcqs.IExecutorMethod#getMaxNumberOfRecords()
   */
  public Vector getMaxNumberOfRecords() {
    // One entry for the single query block, holding 0, the value given to setMaxRows.
    Vector vMaxNumberOfRecords=new Vector(1);
    vMaxNumberOfRecords.add(0,new java.lang.Integer(0));
    return vMaxNumberOfRecords;
  }

  /* (non-Javadoc)
   * @see isf.domain.gcqs.IExecutorMethod#getResultSet(java.lang.String)
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // The key differs from the class name and must equal the name stored in executeQuerys. Before
    // a successful execute, vResultSet is null and this throws NullPointerException.
    if (strQueryName.equals("CENCMB_DELIVERIES_BY_PETITION_QUERY")) {
        return (ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1); 
    }
    throw new NameNotFoundException(
      13L,
      strQueryName);
  }

  /* (non-Javadoc)
   * @see isf.domain.gcqs.IExecutorMethod#execute()
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Ejecuta el methodsQS fijando modo de travesado de ResultSet
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(
        -1L,
        ex.toString());
    }
  }

  /* (non-Javadoc)
   * @see isf.domain.gcqs.IExecutorMethod#execute(java.lang.String, java.util.Vector)
   */
  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException {

    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Ejecuta un methodQS concreto por su nombre fijando modo de travesado de ResultSet
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try
    {
      // Returns any pooled connection and closes the old statement and its result before prepare
      // takes a connection again.
      closeStatements();
      strMethodName = strMethod;
      vArguments=vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(
        -1L,
        ex.toString());
    }
  }


  /* (non-Javadoc)
   * @see isf.domain.gcqs.IExecutorMethod#getResults()
   */
  public Vector getResults() {
    return vResultSet;
  }

  /**
   * Closes all the statements that are open
   */
  public void closeStatements() throws SQLException {

    strError = new String();
    boolean bError=false;

    try {
      if (ps!=null) {
        ps.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage()
        + ", Error code=" + sqlex.getErrorCode()
        + ", State=" + sqlex.getSQLState()
        + "\r\n";
      bError=true;
    }

    ps = null;

    // Connections are only freed when the statement closed without errors
    if (bError || !closeConnections()) {
      throw new SQLException(strError);
    }
  }


  /**
   * Prepara los statements. Se abren las conexiones.
   *
   * @throws SQLException
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    //
    // Checks if number of arguments blocks match number of queries blocks
    //
    if ( vArguments.size() != 1 ) {
    	throw new GcqsQuerySystemException(
    			6L,
    			"Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(strError);
    }

    //
    // prepared statements creation
    //

	java.util.Vector vQueryArgument;
	boolean bArrayExpected=false;

vQueryArgument=(Vector)vArguments.get(0);
    // Exactly one value is expected, checked before any cast so a wrong count gives code 1.
    if (vQueryArgument.size()!=1) {
      throw new GcqsQuerySystemException(
        1L,
        "Invalid number of arguments");
    }
try {
PatternTemplateSQL ptSQL = new PatternTemplateSQL("SELECT   	CENCMB_ENTREGAS.*   FROM   	CENCMB_ENTREGAS ,   	CENCMB_PETICIONES_COMB   WHERE   	CENCMB_PETICIONES_COMB.N_PETICIONES_COMB IN (? )   	AND   	CENCMB_PETICIONES_COMB.N_PETICIONES_COMB ( + ) = CENCMB_ENTREGAS.N_PETICIONES_COMB   ORDER BY CENCMB_ENTREGAS.FEC_HOR_ENTREGA_TS ASC" );
// Set before the cast, so a value that is not a String array is reported by the handler below as
// code 11.
bArrayExpected=true;
// An empty array is refused with code 19, since it would leave the IN list without a value.
if ( ((java.lang.String[])vQueryArgument.get(0)).length == 0 ) {
      throw new GcqsQuerySystemException(
		19L,
        "Empty arrays not allowed");
}
ptSQL.setArgumentArray(0, (java.lang.String[])vQueryArgument.get(0), 1);
try {
// The statement text comes from the template after the array is set, so each call prepares a new
// statement.
ps = conndbcencom.prepareStatement((ptSQL.getCompleteForm()), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
} catch (NotEnoughArgumentsException neaex)
{
// Rewrapped as SQLException so execute reports it as code -1.
throw new SQLException(neaex.toString());
}

    // 0 means no row limit in JDBC. Rows are CENCMB_ENTREGAS columns for the given
    // N_PETICIONES_COMB values, oldest FEC_HOR_ENTREGA_TS first.
    ps.setMaxRows(0);

} catch (ClassCastException ex)
{
throw new GcqsQuerySystemException(
(bArrayExpected ? 11L :
                  12L),
(bArrayExpected ? "An array value" : "A primitive value") + " was expected" );
}
  }

  /**
   * Opens the connections to be used inside the methods query system
   */
  private boolean  openConnections() {

    boolean bOk = true;
    strError = new String();
    if (!bSetConnection) {
      try
      {
        if (conndbcencom == null) {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_DELIVERIES_BY_PETITION_METHOD");
        }
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Frees the connections used inside the methods query system
   */
  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try
      {
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom", "CENCMB_DELIVERIES_BY_PETITION_METHOD", conndbcencom);
        }
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      conndbcencom = null;
    }
    return bOk;
  }

  /**
   * Ejecuta el bloque de querys definidas en el methodQS
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {

      Vector vResultSetAux=new Vector(1);
      Vector vResultSetQuery;

//
// Query system block 1 : CENCMB_DELIVERIES_BY_PETITION_QUERY
//

        vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0,"CENCMB_DELIVERIES_BY_PETITION_QUERY");
        // Nothing is bound here, because prepare already built the statement from the argument
        // array.
        vResultSetQuery.add(1,ps.executeQuery());
        vResultSetAux.add(0,vResultSetQuery);
      // Replaced only after the query ran, so a failed execute leaves the earlier Vector in place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      // Codes: -1 for database errors, -2 for anything else.
      throw new GcqsQuerySystemException(
        -1L,
        sqlex.toString());
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(
        -2L,
        ex.toString());
    }
  }

}
