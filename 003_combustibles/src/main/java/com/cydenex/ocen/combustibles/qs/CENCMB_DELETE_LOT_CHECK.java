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
 * QuerySystem que comprueba si todas las entregas asociadas a 
 * un lote pueden ser borradas para luego poder borrar el lote entero.
 *
 */
public class CENCMB_DELETE_LOT_CHECK implements IExecutorMethod {

	/**
	 * Lifecycle: init stores the arguments, execute prepares and runs the single query,
	 * getResultSet reads the open result, and closeStatements ends it. The result set is readable
	 * only until closeStatements, because closing a JDBC statement closes its result set.
	 */
	private String strError = null ;
  private String strMethodName=null;
  private Vector vArguments=null;
  private Vector vResultSet=null;
  private boolean bSetConnection=false;

  private PreparedStatement ps = null;


  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;

  public CENCMB_DELETE_LOT_CHECK() {}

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
    // A null connection is ignored. Any pooled connection is returned first so it is not held
    // twice. After this, bSetConnection stays true, and this instance never opens or frees the
    // caller's connection.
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
    // One entry for the single query block, holding 0, the same value given to setMaxRows in
    // prepare.
    Vector vMaxNumberOfRecords=new Vector(1);
    vMaxNumberOfRecords.add(0,new java.lang.Integer(0));
    return vMaxNumberOfRecords;
  }

  /* (non-Javadoc)
   * @see isf.domain.gcqs.IExecutorMethod#getResultSet(java.lang.String)
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    // Valid only after a successful execute. Before that, vResultSet is null and this throws
    // NullPointerException. The name must equal the one stored at position 0 in executeQuerys.
    if (strQueryName.equals("CENCMB_DELETE_LOT_CHECK")) {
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
      // Uses the arguments stored by init. Without init, vArguments is null and prepare throws a
      // NullPointerException that is not wrapped here.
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
      // Closes the previous statement and, unless the caller set the connection, returns it to the
      // pool, so prepare takes a new one. Result sets from an earlier execute are closed with it.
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
      // strError holds only one failure: closeConnections resets it, and after a failed close it
      // is never called.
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

ps = conndbcencom.prepareStatement("select   decode(lote.num_entregas-   (   select   count(*)   from   cencmb_entregas entrega,   cencmb_entregas_lotes lote2   where   lote2.n_entregas_lote = lote.n_entregas_lote and   entrega.n_entregas_lote = lote.n_entregas_lote and   entrega.cod_version = 1 and   entrega.fec_regul is null and   entrega.cod_estado in ('VIR','REC','NOR') and   entrega.contabilizada = 0 and   entrega.n_ratios_consumos is null and   entrega.n_compr_pago is null and   entrega.n_prefacturas is null and   (entrega.n_peticiones_comb is null or    exists (select null from cencmb_peticiones_comb peticion    where entrega.n_peticiones_comb = peticion.n_peticiones_comb and    peticion.cod_estado <> 'CER'))   ),0,1,0) as borrable   from   cencmb_entregas_lotes lote   where lote.n_entregas_lote = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

    // 0 means no row limit in JDBC. The query gives BORRABLE 1 when the lot's NUM_ENTREGAS equals
    // the number of its deliveries with COD_VERSION 1, FEC_REGUL null, COD_ESTADO in VIR, REC or
    // NOR, CONTABILIZADA 0, N_RATIOS_CONSUMOS, N_COMPR_PAGO and N_PREFACTURAS null, and either no
    // N_PETICIONES_COMB or one whose COD_ESTADO is not CER. Otherwise it gives 0. Example:
    // NUM_ENTREGAS 5 with 5 such deliveries gives 1, with 4 gives 0. A null NUM_ENTREGAS gives 0,
    // and an unknown lot id gives no row.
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
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_DELETE_LOT_CHECK");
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
          refPool.freeConnection("dbcencom", "CENCMB_DELETE_LOT_CHECK", conndbcencom);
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
// Query system block 1 : CENCMB_DELETE_LOT_CHECK
//

			vQueryArgument=(Vector)vArguments.get(0);
			// Exactly one value: the lot id as a String. It is parsed through Double and truncated
			// to long, so "42" and "42.9" both bind 42. A null, non-numeric or non-String value
			// ends as code -2.
			if (vQueryArgument.size()!=1) {
				throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
			}

// Parameter 1
//--------
ps.setLong(1,
                       (new Double( ((java.lang.String)vQueryArgument.get(0)) )).longValue()
                    );


        // Result layout: one entry per query block, each a Vector of [query name, ResultSet].
        // getResultSet reads index 1 of entry 0.
        vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0,"CENCMB_DELETE_LOT_CHECK");
        vResultSetQuery.add(1,ps.executeQuery());
        vResultSetAux.add(0,vResultSetQuery);
      // Replaced only when the query ran, so a failed execute leaves the earlier Vector in place.
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      // Codes: -1 for database errors, -2 for anything else, and a GcqsQuerySystemException keeps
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
