/*
 * Runs one Oracle query for action rows of CENMAN_EM_ACCION_MANTENIMIENTO under an element
 * hierarchy, following the executor protocol: init or execute, then getResults or getResultSet,
 * then closeStatements. execute checks and binds the caller's 21 arguments into a SQL template
 * through prepare, borrows a pooled dbcenman connection unless setConnection supplied one, and
 * executeQuerys stores the open ResultSet in a name-to-result Vector. The statement, connection
 * and result set stay open between execute and closeStatements, so results must be read before
 * closing. Argument and binding errors surface as GcqsQuerySystemException with numeric codes.
 */
package com.cydenex.ocen.man.qs;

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

public class CENMAN_EM_GET_PM_EVENTOS_NR_DEP implements IExecutorMethod
{
  /**
   * Holds messages from the last open or close attempt; prepare and closeStatements throw it as
   * the SQLException text.
   */
  private String strError;
  private String strMethodName;
  private Vector vArguments;
  private Vector vResultSet;
  /**
   * Becomes true once setConnection receives a non-null connection; from then on openConnections
   * and closeConnections leave the connection alone, so the caller owns it.
   */
  private boolean bSetConnection;
  /**
   * Statement from the latest prepare; it stays open after execute because closing it would also
   * close the ResultSet held in vResultSet.
   */
  private PreparedStatement ps;
  private Pool refPool;
  private java.sql.Connection conndbcenman;

  public CENMAN_EM_GET_PM_EVENTOS_NR_DEP()
  {
    strError=null;
    strMethodName=null;
    vArguments=null;
    vResultSet=null;
    bSetConnection=false;
    ps=null;
    refPool=null;
    conndbcenman=null;
    // The pool is used only while no connection has been supplied through setConnection.
    refPool = Pool.getInstance();
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Runs while bSetConnection may still be false, so a connection previously borrowed from the
      // pool is returned before the supplied one replaces it.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    // One Integer per query, and this class runs exactly one query, so the Vector holds a single
    // 0.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Valid only after a successful execute, since vResultSet stays null until executeQuerys
    // assigns it; the ResultSet sits at index 1 of the first name-result pair, and any other name
    // throws with code 13.
    if (strQueryName.equals("CENMAN_EM_GET_PM_EVENTOS_NR_DEP"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY, passed on as the result set type in
    // prepareStatement.
    return execute(1003);
  }
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Unlike the overload taking a method name, this one does not call closeStatements first;
      // prepare closes the old statement itself and openConnections keeps a connection already
      // held.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      // SQLExceptions from opening the connection or preparing, including a wrapped
      // NotEnoughArgumentsException, become code -1.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Releases the previous statement and pooled connection first; if either close fails, the
      // SQLException becomes code -1 below and no query runs.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  public Vector getResults()
  {
    return vResultSet; }

  public void closeStatements()
    throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      if (ps != null)
        ps.close(); } catch (SQLException sqlex) {
      strError += new StringBuffer().append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
      bError = true;
    }

    // Cleared even when close failed, so a later prepare does not close it again.
    ps = null;

    // Also returns a pooled connection unless the caller supplied one; the ResultSet from execute
    // is unusable after this.
    if ((bError) || (!closeConnections()))
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is required because this executor holds a single query; the block
    // is itself a Vector read at index 0.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    // The connection is taken before the block's contents are checked, so a bad argument block
    // still leaves a pooled connection held until closeStatements.
    if (!openConnections())
      throw new SQLException(strError);

    // The setter calls below fill the 24 placeholders in order, position 0 being the first. Most
    // filters read IN (?) OR ? = 0, so a 0 in the switch position turns that filter off. The
    // element set is the hierarchy walked down from the element in position 2 via COD_FUNCIONAL to
    // COD_FUNCIONAL_padre; an action matches through its own element or, when that is null,
    // through the element of its grouping. The COD_CASO list has no switch and always filters.
    String strSQL = "SELECT DISTINCT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_ACCION_MTO,   CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO,   CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN,   CENMAN_EM_ACCION_MANTENIMIENTO.DIAS_ADELANTO,   CENMAN_EM_ACCION_MANTENIMIENTO.NUM_TAREA,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO,   CENMAN_EM_AC_MTO_GEN_CASO.VAL_ACTUAL,   CENMAN_EM_AC_MTO_GEN_CASO.VAL_GEN,   (SELECT CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO FROM CENMAN_EM_AC_MTO_COMPRENDIDAS   WHERE ROWNUM = 1 AND CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AS COMP_ID_ACCION,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS, CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS AS FUNCTIONAL_ID,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC,   CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP,   CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC,   CENMAN_EM_ACCION_MANTENIMIENTO.FLG_ASOCIADAS,   (SELECT COUNT(CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_COMP) FROM CENMAN_EM_AC_MTO_COMPRENDIDAS   WHERE CENMAN_EM_AC_MTO_COMPRENDIDAS.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO) AS COMP_ID_ACCIONB   FROM CENMAN_EM_ACCION_MANTENIMIENTO, CENMAN_EM_AC_MTO_GEN_CASO, CENMAN_EM_AC_MTO_DOC_INT,   CENMAN_EM_AC_MTO_RRHH_ADMIN, CENMAN_EM_AC_MTO_RRHH_PROPIO, CENMAN_INV_AGRUPACION, CENMAN_INV_AGRUP_INVENTARIO,   (select id_Secuencial_elementos FROM CENBDE_V_ELEMENTOS   WHERE CENBDE_V_ELEMENTOS.COD_TIPO_ELEMENTO IN (? ) OR ? = 0   START WITH CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ?   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_padre ) elementos   WHERE (CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS = elementos.ID_SECUENCIAL_ELEMENTOS   OR (CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS is null AND   (CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = elementos.ID_SECUENCIAL_ELEMENTOS   OR CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS = elementos.ID_SECUENCIAL_ELEMENTOS)))   AND CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO   AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_TIPO_TBJO IN (? ) OR ? = 0)   AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC IN (? ) OR ? = 0)   AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONDIC_OP IN (? ) OR ? = 0)   AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO = 'A' OR ? = 0)   AND ((CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC IS NULL AND ? = 1)   OR ((CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC IS NOT NULL AND ? = 0)   AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_GRUPO_RELAC = ? OR ? = 0)))   AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_MEDIDA = '0')   AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CASO = '1')   AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_PERIOD = '0')   AND (CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CONTAD = '0')   AND (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA IN ( ? ) OR ? = 0)   AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO (+))   AND (CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO = ? OR ? = 0)   AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_ADMIN.ID_ACCION_MTO(+))   AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO = CENMAN_EM_AC_MTO_RRHH_PROPIO.ID_ACCION_MTO(+))   AND (CENMAN_EM_AC_MTO_RRHH_ADMIN.COD_CATEGORIA IN (? ) OR   	 	 CENMAN_EM_AC_MTO_RRHH_PROPIO.COD_CATEGORIA IN (? ) OR ? = 0)   	 AND (CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO IN (? ) )   AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION (+))   AND (CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION (+))   AND CENMAN_EM_ACCION_MANTENIMIENTO.COD_ESTADO <> 'V'    AND (0 = ? OR CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA IS NULL)    AND (1 = ? OR (CENMAN_EM_ACCION_MANTENIMIENTO.COD_CONTRATISTA IS NOT NULL))";

    Vector vQueryArgument = (Vector)vArguments.get(0);
    boolean bArrayExpected = false;
    // 21 values fill 24 positions because three values are bound twice: index 10 to positions 10
    // and 11, index 17 to 18 and 19, index 20 to 22 and 23.
    if (vQueryArgument.size() != 21)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    try
    {
      PatternTemplateSQL ptSQL = new PatternTemplateSQL(strSQL);
      // The flag is set before each cast so the ClassCastException handler can report code 11 when
      // a String[] was needed and 12 when a single String was needed.
      bArrayExpected = true;
      // Arrays fill the IN (?) lists; an empty one is refused with code 19 before binding.
      if (((String[])(String[])vQueryArgument.get(0)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL.setArgumentArray(0, (String[])(String[])vQueryArgument.get(0), 0);
      bArrayExpected = false;
      ptSQL.setArgument(1, (String)vQueryArgument.get(1), 1);
      bArrayExpected = false;
      ptSQL.setArgument(2, (String)vQueryArgument.get(2), 1);
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(3)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL.setArgumentArray(3, (String[])(String[])vQueryArgument.get(3), 1);
      bArrayExpected = false;
      ptSQL.setArgument(4, (String)vQueryArgument.get(4), 1);
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(5)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL.setArgumentArray(5, (String[])(String[])vQueryArgument.get(5), 0);
      bArrayExpected = false;
      ptSQL.setArgument(6, (String)vQueryArgument.get(6), 1);
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(7)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL.setArgumentArray(7, (String[])(String[])vQueryArgument.get(7), 0);
      bArrayExpected = false;
      ptSQL.setArgument(8, (String)vQueryArgument.get(8), 1);
      bArrayExpected = false;
      ptSQL.setArgument(9, (String)vQueryArgument.get(9), 1);
      bArrayExpected = false;
      ptSQL.setArgument(10, (String)vQueryArgument.get(10), 1);
      bArrayExpected = false;
      // The same value feeds both group switches: with 1 only actions without ID_GRUPO_RELAC
      // match; with 0 only those with one, further narrowed to the id at index 11 unless index 12
      // is 0.
      ptSQL.setArgument(11, (String)vQueryArgument.get(10), 1);
      bArrayExpected = false;
      ptSQL.setArgument(12, (String)vQueryArgument.get(11), 1);
      bArrayExpected = false;
      ptSQL.setArgument(13, (String)vQueryArgument.get(12), 1);
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(13)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL.setArgumentArray(14, (String[])(String[])vQueryArgument.get(13), 1);
      bArrayExpected = false;
      ptSQL.setArgument(15, (String)vQueryArgument.get(14), 1);
      bArrayExpected = false;
      ptSQL.setArgument(16, (String)vQueryArgument.get(15), 1);
      bArrayExpected = false;
      ptSQL.setArgument(17, (String)vQueryArgument.get(16), 1);
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(17)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      // Index 17 fills both category lists, so an action matches when either its admin or its own
      // staff category is in the list, unless index 18 is 0.
      ptSQL.setArgumentArray(18, (String[])(String[])vQueryArgument.get(17), 0);
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(17)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL.setArgumentArray(19, (String[])(String[])vQueryArgument.get(17), 0);
      bArrayExpected = false;
      ptSQL.setArgument(20, (String)vQueryArgument.get(18), 1);
      bArrayExpected = true;
      if (((String[])(String[])vQueryArgument.get(19)).length == 0)
        throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
      ptSQL.setArgumentArray(21, (String[])(String[])vQueryArgument.get(19), 0);
      bArrayExpected = false;
      // Index 20 feeds 0 = ? and 1 = ?: a 0 keeps only actions with a COD_CONTRATISTA, a 1 only
      // those without, and any other value matches none because both conditions then apply.
      ptSQL.setArgument(22, (String)vQueryArgument.get(20), 1);
      bArrayExpected = false;
      ptSQL.setArgument(23, (String)vQueryArgument.get(20), 1);
      try
      {
        // A statement left from an earlier execute is closed before being replaced.
        if (ps != null)
          ps.close();
        // Read-only statement with the caller's browse mode; a NotEnoughArgumentsException from
        // getCompleteForm is rethrown as SQLException, which execute reports as code -1.
        ps = conndbcenman.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no JDBC row limit.
        ps.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
        throw new SQLException(neaex.toString());
      }
    } catch (ClassCastException ex) {
      // Example: a String at index 3 fails the String[] cast while the flag is true, giving code
      // 11 and "An array value was expected".
      throw new GcqsQuerySystemException(bArrayExpected ? 11L : 12L , new StringBuilder().append(bArrayExpected ? "An array value" : "A primitive value").append(" was expected").toString());
    }
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();
    // With a caller-supplied connection nothing is opened; otherwise a pooled connection is
    // borrowed only when none is held, so repeated execute calls reuse it.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_GET_PM_EVENTOS_NR_DEP");
      } catch (Exception excp) {
        // Failure is reported through strError and the false return; prepare turns it into an
        // SQLException.
        strError += new StringBuilder().append("Msg=").append(excp.getMessage()).append("\r\n").toString();
        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    // A caller-supplied connection is never freed or dropped here; a pooled one is returned and
    // the field cleared, even if freeing failed.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_GET_PM_EVENTOS_NR_DEP", conndbcenman); } catch (Exception excp) {
        strError += new StringBuilder().append("Msg=").append(excp.getMessage()).append("\r\n").toString();
        bOk = false;
      }

      conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      // An outer Vector with one entry per query, each a two-element Vector of query name and open
      // ResultSet; getResultSet reads index 1 of entry 0.
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_PM_EVENTOS_NR_DEP");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      // Assigned only after executeQuery succeeds, so a failed run leaves the previous Vector in
      // place.
      vResultSet = vResultSetAux;
      return true; }
    catch (SQLException sqlex) {
      // Driver errors map to code -1 and any other exception to -2.
      throw new GcqsQuerySystemException(-1L, sqlex.toString()); } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
