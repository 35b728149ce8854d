package com.cydenex.ocen.combustibles.qs;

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
 * QueryStatement to calculate number of deliveries sent from the delivery authorization
 *
 *
 */
public class CENCMB_DEL_DELIVERY_NUM_DEL implements IExecutorMethod {

	/**
	 * Lifecycle: init stores the arguments, execute prepares, binds and runs the count,
	 * getResultSet reads it, and closeStatements closes the statement and its result.
	 */
	private String strError = null ;
  private String strMethodName=null;
  private Vector vArguments=null;
  private Vector vResultSet=null;
  private boolean bSetConnection=false;

  private PreparedStatement ps = null;


  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public CENCMB_DEL_DELIVERY_NUM_DEL() {}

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
   * Permite establecer de forma manual la conexi?con la que trabajara el QuerySystem
   * y din?ica. Se utilizar?para transacciones. El QuerySystem nunca cerrar?la conexi?o la abrir?autom?icamente.
   * 
   * @param conn Connection a la BD
   */
  public void setConnection(Connection conn) {
    // A null connection is ignored. A pooled connection is returned before the caller's one is
    // adopted. From then on bSetConnection stays true, and the caller owns opening and closing.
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
    if (strQueryName.equals("CENCMB_GET_DEL_DELIVERY_AUTH_NUM_DEL_QUERY")) {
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
      // Returns any pooled connection and closes the old statement and its result, so prepare
      // starts from a fresh connection.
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
      // strError carries a single message: closeConnections resets it, and after a failed close it
      // is not called.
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

    // The connection is taken only after the block count passes, so a bad call takes nothing from
    // the pool.
    if (!openConnections()) {
      throw new SQLException(strError);
    }

    //
    // prepared statements creation
    //

ps = conndbcencom.prepareStatement("SELECT COUNT(*) as NUM_ENTREGAS   FROM   CENCMB_ENTREGAS,   CENCMB_UNIDAD_SUMIN ,   CENCMB_MARCOS_ENTREGA ,   CENCMB_CONTRATOS ,   CENCMB_CONTRATOS_COMB   WHERE   CENCMB_ENTREGAS.N_UNIDAD_SUMIN = ?   AND   CENCMB_ENTREGAS.N_MARCOS_ENTREGA = ?   AND   CENCMB_ENTREGAS.COD_ESTADO <> 'PEN'   AND   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN=CENCMB_ENTREGAS.N_UNIDAD_SUMIN   AND   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB =CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND   CENCMB_CONTRATOS.N_CONTRATOS =CENCMB_CONTRATOS_COMB.N_CONTRATOS   AND   CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM'   AND   CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA=CENCMB_ENTREGAS.N_MARCOS_ENTREGA   AND   CENCMB_MARCOS_ENTREGA.NUM_NODO = 1   AND   CENCMB_MARCOS_ENTREGA.NUM_NIVEL = 2   AND   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ('EO','IN')",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

    // 0 means no row limit in JDBC. COUNT(*) always returns exactly one row, with NUM_ENTREGAS 0
    // when nothing matches. The count covers deliveries of the given unit and frame whose
    // COD_ESTADO is not PEN, under a contract with COD_TIPO_CONTRATO SUM, in a frame with NUM_NODO
    // 1, NUM_NIVEL 2 and COD_TIPO_MARCO EO or IN.
    ps.setMaxRows(0);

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
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_DEL_DELIVERY_NUM_DEL");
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
          refPool.freeConnection("dbcencom", "CENCMB_DEL_DELIVERY_NUM_DEL", conndbcencom);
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
	  java.util.Vector vQueryArgument;

//
// Query system block 1 : CENCMB_GET_DEL_DELIVERY_AUTH_NUM_DEL_QUERY
//

			vQueryArgument=(Vector)vArguments.get(0);
			// Exactly two Strings, in order: N_UNIDAD_SUMIN, then N_MARCOS_ENTREGA. Both bind as
			// long, so a swapped pair runs without error. Each is parsed through Double and
			// truncated, so "7.9" binds 7. A null, non-numeric or non-String value ends as code
			// -2.
			if (vQueryArgument.size()!=2) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

// Parameter 1
//--------
ps.setLong(1,
                       (new Double( ((java.lang.String)vQueryArgument.get(0)) )).longValue()
                    );


// Parameter 2
//--------
ps.setLong(2,
                       (new Double( ((java.lang.String)vQueryArgument.get(1)) )).longValue()
                    );


        // Result layout: one entry per block, a Vector of [query name, ResultSet]. getResultSet
        // reads index 1 of entry 0.
        vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0,"CENCMB_GET_DEL_DELIVERY_AUTH_NUM_DEL_QUERY");
        vResultSetQuery.add(1,ps.executeQuery());
        vResultSetAux.add(0,vResultSetQuery);
      // Replaced only when the query ran, so a failed execute leaves the earlier Vector in place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      // Codes: -1 for database errors, -2 for other failures, and a GcqsQuerySystemException keeps
      // its own code.
      throw new GcqsQuerySystemException(
        -1L,
        sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(
        -2L,
        ex.toString());
    }
  }

}
