/*
 * Runs one fixed Oracle query that lists the fuel periods of an element and of every element below
 * it in the CENBDE_V_ELEMENTOS tree. It keeps periods that are active now, start later or have no
 * end date. A caller passes arguments through init or the three-argument execute. Each execute
 * closes the previous statement and pooled connection; prepare checks the argument blocks, borrows
 * a connection and prepares the statement; executeQuerys binds the values and runs it. The open
 * ResultSet is kept in vResultSet until the next execute or closeStatements, so it must be read
 * before either is called.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_QUALIFICATION_CMB implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * When true the connection came from setConnection and belongs to the caller: openConnections
   * and closeConnections then leave it alone and never give it back to the pool.
   */
  private boolean bSetConnection = false;

  /**
   * Sentencia preparada que permite la ejecucion de la query.
   */
  private java.sql.PreparedStatement ps0 = null;
   /**
    * Objeto Pool.
    */
   private Pool refPool = Pool.getInstance();
   /**
    * Objeto que contiene los datos de Conexiones a la BD: parametro para las querys.
    */
    private java.sql.Connection conndbcencom = null;


/**
 * Inicializa los argumentos necesarios para ejecutar un m\'etodo.
 * @param strMethod Nombre del m\'etodo
 * @param vArgumentValues Vector de argumentos.
 * @param lUserId Identificador de usuario.
 * @param strUserName Nombre del usuario en el sistema.
 * @param lProfileId Identificador de perfil.
 * @param strLanguage Idioma del usuario
 * @param strCountry Pais del usuario.
 */
  public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }


/**
 * Establece la conexion a la base de datos.
 * @param conn Conexion de base de datos.
 */
  public void setConnection(Connection conn) {
    if (conn != null) {
        // Runs while bSetConnection may still be false, so a connection borrowed from the pool is
        // returned before it is replaced; once the flag is set it stays set, and later calls here
        // only swap the reference.
        closeConnections(); // Cerrar la conexion anterior.
        conndbcencom = conn;
        bSetConnection = true;
    }
  }



  /**
   * Reports a single limit of 0, the same value prepare passes to setMaxRows, where JDBC reads
   * zero as no row limit.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Only the query's own name is accepted; any other name gives NameNotFoundException with code
   * 13. vResultSet is null until an execute succeeds, so calling this first ends in a
   * NullPointerException.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_GET_QUALIFICATION_CMB"))
      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13,strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closing first returns any pooled connection, so every run borrows a fresh one; per JDBC,
      // closing the old statement also closes the ResultSet an earlier run handed out.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      // SQL failures from closing or preparing reach the caller as GcqsQuerySystemException with
      // code -1 and the driver text.
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public Vector getResults() {
    return vResultSet;
  }

  /**
   * If closing the statement fails, the short-circuit skips closeConnections, which would
   * otherwise reset strError, so the thrown SQLException keeps the close message; if the statement
   * closes but returning the connection fails, the pool's message is thrown instead.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    try {
      if (ps0 != null) ps0.close();
    } catch (java.sql.SQLException sqlex) {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so the next run never retries the same statement.
    ps0 = null;

    if (!bError && closeConnections()) return;
    throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block is expected, one per query; anything else fails with code 6
    // before a connection is taken.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);

    // Binding order: ?1 and ?2 take an element type code and pick, by walking up from each fuel
    // row's element, the ancestor of that type for COD_CENTRAL and DES_CENTRAL; ?3 is the element
    // whose subtree, walked downward, limits the rows. DECODE turns AVV_FLAG 1 into 1 and any
    // other value, null included, into 0.
    ps0 = conndbcencom.prepareStatement("SELECT FUEL.ID_PERIOD_FUEL_VIG AS ID_PERIOD, " +
    "  FUEL.ID_SECUENCIAL_ELEMENTOS, " +
    "  (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " +
"	 WHERE COD_TIPO_ELEMENTO= ? " +
"	 START WITH ID_SECUENCIAL_ELEMENTOS = FUEL.ID_SECUENCIAL_ELEMENTOS " +
		"	CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE = CENBDE_V_ELEMENTOS.COD_FUNCIONAL) COD_CENTRAL, " +
"	 (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS " +
"	 WHERE COD_TIPO_ELEMENTO= ? " +
"	 START WITH ID_SECUENCIAL_ELEMENTOS = FUEL.ID_SECUENCIAL_ELEMENTOS " +
		"	CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE = CENBDE_V_ELEMENTOS.COD_FUNCIONAL) DES_CENTRAL, " +
"	 (SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS " +
"	 WHERE ID_SECUENCIAL_ELEMENTOS = FUEL.ID_SECUENCIAL_ELEMENTOS) DES_GRUPO, " +
"	 FUEL.FUEL_USE, " +
" (SELECT N_SUBTIPO_COMBUSTIBLE FROM CENBDT_V_COMBUSTIBLES " +
"	 WHERE N_COMBUSTIBLE = FUEL.FUEL_USE) COD_SUBTIPO, " +
" (SELECT DESCRIPCION FROM CENBDT_V_SUBTIPO_COMBUSTIBLE " +
"	 WHERE N_SUBTIPO_COMBUSTIBLE = (SELECT N_SUBTIPO_COMBUSTIBLE " +
"			 		FROM CENBDT_V_COMBUSTIBLES " +
"		             			WHERE N_COMBUSTIBLE = FUEL.FUEL_USE)) SUBTIPO, " +
" (SELECT DESCRIPCION FROM CENBDT_V_COMBUSTIBLES " +
"	 WHERE N_COMBUSTIBLE = FUEL.FUEL_USE) COMBUSTIBLE, " +
"	 FUEL.INI_DATE, " +
"	 FUEL.END_DATE, " +
"	 FUEL.UTILIZATION, " +
" (SELECT DESCRIPCION FROM CENBDT_V_CMB_UTIL_FUEL WHERE CODIGO = FUEL.UTILIZATION) DES_UTIL, " +
" DECODE(FUEL.AVV_FLAG,1,1,0) AVV, " +
"  FUEL.OPTIMIST_LOCK " +
"  FROM CENCMB_PERIOD_FUEL_VIG FUEL, " +
" (SELECT ID_SECUENCIAL_ELEMENTOS " +
"	 FROM CENBDE_V_ELEMENTOS " +
"		START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
"		CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE) ELEM " +
  "WHERE FUEL.ID_SECUENCIAL_ELEMENTOS = ELEM.ID_SECUENCIAL_ELEMENTOS " +
  "AND (SYSDATE BETWEEN INI_DATE AND END_DATE OR INI_DATE > SYSDATE OR END_DATE IS NULL)", nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }


  /**
   * Borrows from the pool only when no connection is held and none was supplied by the caller; a
   * pool failure is reported through false and strError rather than thrown.
   */
  private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection){
            try {
                if ( conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_QUALIFICATION_CMB");
            }
            catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
  }

  /**
   * Returns the connection to the pool and drops the reference only when it was borrowed here; a
   * caller-supplied connection is kept open.
   */
  private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection){
            try {
                if ( conndbcencom != null) refPool.freeConnection("dbcencom","CENCMB_GET_QUALIFICATION_CMB",conndbcencom);
            }
            catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcencom = null;
        }
        return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {

      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = null;
      vQueryArgument = (Vector)vArguments.get(0);
      // The block holds two strings: [0] the element type code, bound to both ?1 and ?2, and [1]
      // the root element id.
      if (vQueryArgument.size() != 2)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
       ps0.setString(1,(String) vQueryArgument.get(0));
       ps0.setString(2,(String) vQueryArgument.get(0));
       // The id goes through Double and is truncated, so "123" and "123.9" both bind 123; a
       // non-numeric or non-String value ends in the generic catch with code -2.
       ps0.setLong(3,new Double((String) vQueryArgument.get(1)).longValue() );

      Vector vResultSetQuery = new Vector(2);
      // Results are a vector holding one [query name, ResultSet] pair, which getResultSet reads at
      // index 1; vResultSet is replaced only when the query succeeds.
      vResultSetQuery.add(0,"CENCMB_GET_QUALIFICATION_CMB");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    } catch(java.sql.SQLException sqlex) {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    } catch(GcqsQuerySystemException ex) {
      // Rethrown unchanged so the argument-count error keeps its code 1 instead of falling into
      // the generic -2 branch.
      throw ex;
    } catch(Exception ex) {
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }

}
