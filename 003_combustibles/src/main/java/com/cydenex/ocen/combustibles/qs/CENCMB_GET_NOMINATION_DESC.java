/*
 * Runs one fixed, parameterised SELECT that joins the CENCMB_, CENBDT_ and CENBDE_ tables to
 * return the columns aliased UNIDAD_SUMIN, NOM_CENTRAL, DESC_COMBUSTIBLE, SUMINISTRADOR,
 * PERIODO_DETALLE, PERIODOS_INCLUIDOS, UNIDAD, COD_MEDIDA and COD_CENTRAL for one N_UNIDAD_SUMIN.
 * The caller supplies one block of five string arguments, through init or the two-argument
 * execute, and may lend a connection through setConnection. Each execute runs prepare, which opens
 * a connection and compiles the statement, and then executeQuerys, which binds the arguments and
 * stores the ResultSet under CENCMB_GET_NOMINATION_DESC_QUERY. The statement, the connection and
 * the result vector are shared instance state, and closeStatements is what closes the statement
 * and hands a pooled connection back.
 */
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

public class CENCMB_GET_NOMINATION_DESC
  implements IExecutorMethod
{
  /**
   * Holds the messages gathered by the last open or close attempt; each such attempt resets it,
   * and its text becomes the message of the SQLException that is thrown.
   */
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Becomes true once a caller lends a connection; from then on openConnections and
   * closeConnections leave the pool alone, so this class never frees a lent connection.
   */
  private boolean bSetConnection = false;
  private PreparedStatement statement = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;






  /**
   * Only the method name and the argument vector are kept; the user, profile, language and country
   * values are ignored.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  /**
   * Releases any pooled connection before adopting the lent one so it is not kept; a null
   * connection is ignored and the current state stays as it was.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * One entry per query, and 0 matches the setMaxRows(0) call in prepare.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Only valid after a successful execute, because vResultSet holds one [name, ResultSet] pair, so
   * entry 0, index 1 is the ResultSet; any other name raises code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
    if (strQueryName.equals("CENCMB_GET_NOMINATION_DESC_QUERY")) {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute()
    throws GcqsQuerySystemException
  {
    // 1003 is JDBC's TYPE_FORWARD_ONLY, and prepare fixes concurrency at 1007 (CONCUR_READ_ONLY),
    // so by default the rows can be read once, forward only.
    return execute(1003);
  }




  /**
   * Unlike the three-argument overload, this does not close an earlier statement first; an
   * SQLException from opening or preparing becomes code -1.
   */
  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      boolean bOk = executeQuerys();
      return bOk;
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }




  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Closes the earlier statement and releases a pooled connection, which prepare then borrows
      // again; if that close fails, its SQLException is wrapped as -1 and no query runs.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      boolean bOk = executeQuerys();
      return bOk;
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }






  /**
   * When the statement close fails, the && short-circuits, so the connection is not released and
   * the gathered message is thrown; otherwise a failure to free the connection throws its own
   * message instead.
   */
  public void closeStatements()
    throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try {
      if (statement != null) {
        statement.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    statement = null;

    if ((!bError) && (closeConnections())) {
      return;
    }
    throw new SQLException(strError);
  }


  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is accepted because there is exactly one query; for example, two
    // blocks give code 6.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(strError);
    }
    // The seven placeholders are, in order, N_UNIDAD_SUMIN, CENBDT_V_PR3.CODIGO,
    // CENBDT_V_PIM.CODIGO, CENBDT_UNIDAD.COD_UNIDAD and three company filters. Each fragment
    // starts with spaces so the concatenation keeps the tokens apart. CENCMB_MARCOS_ENTREGA is
    // joined twice: the bare copy leads to concept rows of type 'CC', and the CENTRALES copy
    // reaches GRUPO through COD_ALMACEN_ENTREGAS.
    statement = conndbcencom.prepareStatement("SELECT"+ 
            "   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN AS UNIDAD_SUMIN ,"+ 
            "   CENTRAL.NOM_FUNCIONAL AS NOM_CENTRAL ,"+ 
            "   CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE ,"+ 
            "   CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA||'-'||CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS SUMINISTRADOR ,"+ 
            "   CENBDT_V_PR3.DESCRIPCION AS PERIODO_DETALLE ,"+ 
            "   CENBDT_V_PIM.DESCRIPCION AS PERIODOS_INCLUIDOS ,"+ 
            "   CENBDT_UNIDAD.ARV_UNIDAD AS UNIDAD ,"+ 
            "   CENCMB_CONSUMOS_PREVISTOS.COD_MEDIDA AS COD_MEDIDA ,"+ 
            "   CENCMB_CONSUMOS_PREVISTOS.COD_CENTRAL AS COD_CENTRAL"+ 
            "   FROM"+ 
            "   CENCMB_UNIDAD_SUMIN ,"+ 
            "   CENCMB_MARCOS_ENTREGA ,"+ 
            "   CENCMB_CONCEPTOS_MARCO ,"+ 
            "   CENCMB_CONTRATOS_COMB ,"+ 
            "   CENCMB_CONTRATOS ,"+ 
            "   CENCMB_MARCOS_ENTREGA CENTRALES ,"+ 
            "   CENBDT_V_COMBUSTIBLES ,"+ 
            "   CENBDT_V_PR3 ,"+ 
            "   CENBDT_V_PIM ,"+ 
            "   CENBDT_UNIDAD ,"+ 
            "   CENBDT_V_SUMINISTRADORES ,"+ 
            "   CENBDE_INVENTARIO ,"+ 
            "   CENBDT_REF_COD_PARAM ,"+ 
            "   CENBDE_ELEMENTOS GRUPO ,"+ 
            "   CENBDE_ELEMENTOS CENTRAL ,"+ 
            "   CENCMB_CONSUMOS_PREVISTOS"+ 
            "   WHERE"+ 
            "   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ?"+ 
            "   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN"+ 
            "   AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA"+ 
            "   AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB"+ 
            "   AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS"+ 
            "   AND CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO= 'CC'"+ 
            "   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENTRALES.N_UNIDAD_SUMIN"+ 
            "   AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE"+ 
            "   AND CENBDT_V_PR3.CODIGO = ?"+ 
            "   AND CENBDT_V_PIM.CODIGO = ?"+ 
            "   AND CENBDT_UNIDAD.COD_UNIDAD = ?"+ 
            "   AND CENBDT_V_SUMINISTRADORES.COD_CONTRATA = CENCMB_CONCEPTOS_MARCO.N_SUMIN"+ 
            "   AND CENBDE_INVENTARIO.COD_TIPO_ELEMENTO = CENBDT_REF_COD_PARAM.CODIGO"+ 
            "   AND CENBDE_INVENTARIO.ID_SECUENCIAL_INVENTARIO = GRUPO.ID_SECUENCIAL_INVENTARIO"+ 
            "   AND CENTRAL.COD_FUNCIONAL = GRUPO.COD_FUNCIONAL_PADRE"+ 
            "   AND CENTRAL.COD_FUNCIONAL_PADRE IN ( SELECT IDENTIF FROM CENCMB_AREAS_BDI )"+ 
            "   AND GRUPO.ID_SECUENCIAL_ELEMENTOS = CENTRALES.COD_ALMACEN_ENTREGAS"+ 
            "   AND CENCMB_UNIDAD_SUMIN.COD_EMPRESA = ?"+ 
            "   AND CENCMB_CONTRATOS.COD_EMPRESA = ?"+ 
            "   AND GRUPO.ID_SECUENCIAL_EMPRESA = ?"+ 
            "   AND CENTRAL.ID_SECUENCIAL_ELEMENTOS = CENCMB_CONSUMOS_PREVISTOS.COD_CENTRAL", nBrowseMode, 1007);






    // In JDBC, zero means no row limit.
    statement.setMaxRows(0);
  }






  /**
   * Borrows from the pool only when no connection has been lent and none is held, so repeated
   * calls reuse the same one; a failure is reported by returning false, not by throwing.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcencom == null) {
          conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_NOMINATION_DESC");
        }
      } catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }





  /**
   * The reference is cleared even when freeing it fails, so the next open borrows a new
   * connection.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection) {
      try {
        if (conndbcencom != null) {
          refPool.freeConnection("dbcencom", "CENCMB_GET_NOMINATION_DESC", conndbcencom);
        }

      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcencom = null;
    }
    return bOk;
  }


  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      // Built on the side and assigned to vResultSet only after executeQuery returns, so an
      // earlier failure leaves vResultSet as it was.
      Vector vResultSetAux = new Vector(1);


      Vector vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 5) {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }
      // Numeric values are parsed as a Double and then truncated, for example "42.9" binds 42; the
      // fifth value fills placeholders 5, 6 and 7. A non-numeric, null or non-String element
      // throws, which the last catch turns into -2.
      statement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());statement.setString(2, (String)vQueryArgument.get(1));statement.setString(3, (String)vQueryArgument.get(2));statement.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());statement.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());statement.setLong(6, new Double((String)vQueryArgument.get(4)).longValue());statement.setLong(7, new Double((String)vQueryArgument.get(4)).longValue());


      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENCMB_GET_NOMINATION_DESC_QUERY");
      vResultSetQuery.add(1, statement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      // SQL errors map to -1, this class's own errors pass through unchanged, and any other
      // exception maps to -2.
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
