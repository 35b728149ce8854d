/*
 * Runs one fixed Oracle query over the fuel periods of an element and of every element below it in
 * the CENBDE_V_ELEMENTOS tree. It keeps periods whose start and end dates both fall inside a
 * caller-given range and, when asked, only fuels of one subtype. Arguments arrive through init or
 * the three-argument execute. prepare checks the argument blocks, borrows a connection unless one
 * was supplied through setConnection and prepares the statement; executeQuerys binds the nine
 * parameters and stores the open ResultSet in vResultSet. Runs that pass through the
 * three-argument execute first close the earlier statement and pooled connection, while execute()
 * and execute(int) prepare on whatever connection is held.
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

public class CENCMB_GET_QUALIFICATION_CMB_HISTORIC implements IExecutorMethod {

  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set by setConnection to mark the connection as the caller's; while true the pool is never
   * asked for or given back a connection.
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
        // Called before the flag is raised so a pooled connection is handed back rather than lost
        // when the caller's connection replaces it.
        closeConnections(); // Cerrar la conexion anterior.
        conndbcencom = conn;
        bSetConnection = true;
    }
  }



  /**
   * A single limit of 0, matching the setMaxRows(0) in prepare, which JDBC treats as unlimited.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Any name other than this query's gives NameNotFoundException code 13; before a successful run
   * vResultSet is null and this throws NullPointerException.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_GET_QUALIFICATION_CMB_HISTORIC"))
      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13,strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Prepares without calling closeStatements; openConnections keeps a connection already held,
      // so repeated runs through here reuse it.
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // Closes the previous statement and returns a pooled connection before the new arguments are
      // stored, so this run borrows a fresh connection.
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
   * A failed statement close skips closeConnections through the short-circuit, so strError still
   * holds that message when the SQLException is thrown; otherwise a failed pool return supplies
   * the message.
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
    ps0 = null;

    if (!bError && closeConnections()) return;
    throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // One argument block per query is required; a different count fails with code 6 before any
    // connection is borrowed.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);

    // ?1 and ?2 take the element type used to find each row's ancestor for COD_CENTRAL and
    // DES_CENTRAL, ?3 the root of the downward subtree, ?4 to ?7 the date range applied to
    // INI_DATE and END_DATE, ?8 the subtype switch and ?9 the subtype. Both BETWEEN ranges include
    // their bounds, and END_DATE BETWEEN drops rows with a null end date.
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
  "AND INI_DATE BETWEEN ? AND ? " +
  "AND END_DATE BETWEEN ? AND ? " +
  "AND (0 = ? OR (SELECT N_SUBTIPO_COMBUSTIBLE FROM CENBDT_V_COMBUSTIBLES " +
"	 WHERE N_COMBUSTIBLE = FUEL.FUEL_USE) = ? )", nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);
  }


  /**
   * Borrows only when the caller gave no connection and none is held; errors come back as false
   * with the message in strError.
   */
  private boolean openConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection){
            try {
                if ( conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom","CENCMB_GET_QUALIFICATION_CMB_HISTORIC");
            }
            catch (Exception excp) {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
  }

  /**
   * Gives the connection back and clears the field only when it came from the pool; a caller's
   * connection is neither closed nor released.
   */
  private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection){
            try {
                if ( conndbcencom != null) refPool.freeConnection("dbcencom","CENCMB_GET_QUALIFICATION_CMB_HISTORIC",conndbcencom);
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
      // The block holds six strings: [0] element type code, [1] root element id, [2] and [3] the
      // start and end of the date range, [4] the subtype switch and [5] the subtype.
      if (vQueryArgument.size() != 6)
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
       ps0.setString(1,(String) vQueryArgument.get(0));
       ps0.setString(2,(String) vQueryArgument.get(0));
       ps0.setLong(3,new Double((String) vQueryArgument.get(1)).longValue() );
       // The same two dates bound both the start and the end date, so with [2] and [3] covering
       // one month only periods that begin and finish within that month are returned; parsing is
       // left to DateConverse.stringToDate and only its millisecond time is kept.
       ps0.setDate(4,new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime()));
       ps0.setDate(5,new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(3)).getTime()));
       ps0.setDate(6,new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(2)).getTime()));
       ps0.setDate(7,new java.sql.Date(isf.util.DateConverse.stringToDate((String) vQueryArgument.get(3)).getTime()));
       // With [4] as "0" the test 0 = ? holds and every subtype passes; any other value, for
       // example "1" with [5] as "7", keeps only fuels whose subtype is 7. [4] is truncated
       // through Double, so "0.5" also switches the filter off.
       ps0.setLong(8,new Double((String) vQueryArgument.get(4)).longValue() );
       ps0.setString(9,(String) vQueryArgument.get(5));

      Vector vResultSetQuery = new Vector(2);
      // Stored as one [query name, ResultSet] pair inside a one-element vector; vResultSet changes
      // only after the query runs.
      vResultSetQuery.add(0,"CENCMB_GET_QUALIFICATION_CMB_HISTORIC");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    } catch(java.sql.SQLException sqlex) {
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    } catch(GcqsQuerySystemException ex) {
      throw ex;
    } catch(Exception ex) {
      // Date parsing, number parsing, casts and other runtime failures surface as code -2 with the
      // exception text.
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }

}
