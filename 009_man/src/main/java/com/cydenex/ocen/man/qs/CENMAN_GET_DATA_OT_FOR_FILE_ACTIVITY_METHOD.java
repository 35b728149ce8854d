/*
 * Runs one read-only query over CENMAN_EM_ORDEN_TRABAJO rows whose UPDATE_DATE lies between two
 * caller-supplied date strings, and returns their fields, related lookups and formatted dates.
 * init stores the language and argument blocks. Each execute closes the previous statement and
 * pooled connection, then prepare opens a connection and builds the SQL with the user's language
 * substituted. executeQuerys then binds the two bounds and stores the open ResultSet under the
 * query name in vResultSet, which getResultSet and getResults read. ps, conndbcenman, strError and
 * bSetConnection are shared by all these steps.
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

public class CENMAN_GET_DATA_OT_FOR_FILE_ACTIVITY_METHOD implements IExecutorMethod
{
  // Common variables
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;

  // ResultSets of the querys. Every row represents a query and every row has two columns. The first is the name query ,the second the resultset.
  private Vector vResultSet = null;

  /**
   * Once true it stays true, and openConnections and closeConnections then leave conndbcenman
   * alone, so an injected connection is neither borrowed from nor returned to the pool here.
   */
  private boolean bSetConnection = false;

  /**
   * Holds the uppercased language with quotes doubled; it is inlined wherever LAN_i18N appears in
   * the SQL, not bound as a parameter.
   */
  private String strLanguageUser = null;

  // If there is a new variable for every query, it must be inizialized as null.
  private PreparedStatement ps = null;


  // Variables for Connections
  // If there is a new connection, it must be added.
  private Pool refPool = Pool.getInstance();
  /**
   * Holds either a connection borrowed from the pool or one passed to setConnection.
   */
  private Connection conndbcenman = null;

  public CENMAN_GET_DATA_OT_FOR_FILE_ACTIVITY_METHOD()
  {
  }

  /**
   * strLanguage must not be null, or toUpperCase throws; for example "es" becomes "ES".
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // The language is put into an SQL literal, so single quotes are doubled
    strLanguageUser = strLanguage.toUpperCase().replace("'", "''");

    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Runs before bSetConnection is set, so a connection already borrowed from the pool is
      // returned to it first; a failure there is ignored. A null argument leaves all state
      // unchanged.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0,new Integer(0));

    return vMaxNumberOfRecords;
  }

  // This method would change for every query
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only this one name is accepted; any other name gets NameNotFoundException code 13. Before
    // the first successful execute, vResultSet is null and this throws NullPointerException.
    if (strQueryName.equals("CENMAN_GET_DATA_OT_FOR_FILE_ACTIVITY_QUERY"))
      return (java.sql.ResultSet) ((Vector) vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L,strQueryName);
  }

  // This Execute is synchronous and deletes the previous information
  public boolean execute()  throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  // This Execute is synchronous and deletes the previous information
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing the old statement also closes any ResultSet it returned earlier, so callers must
      // finish reading before executing again. If the close fails, no query runs and the error
      // surfaces as code -1.
      closeStatements();
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  // This Execute is synchronous and deletes the previous information
  public boolean execute(String strMethod, Vector vArgumentsParam)  throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  // This Execute is synchronous and deletes the previous information
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)  throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      // The new method name and arguments are stored only after the close succeeded; otherwise the
      // previous ones are kept.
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
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  }

  /**
   * Holds one element: a two-element Vector of the query name and its ResultSet. It is null until
   * the first execute succeeds.
   */
  public java.util.Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws java.sql.SQLException
  {
    strError = new String();
    boolean bError = false;

    // If this close fails, the || below short-circuits, so closeConnections is not called and the
    // thrown message holds the statement error.
    try{if(ps != null)ps.close();}
    catch(java.sql.SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    // Cleared even when close failed, so the next call does not try to close it again.
    ps = null;

    if (bError||! closeConnections())
      throw new java.sql.SQLException(strError);
    else
      return;
  }

  // Prepare is synchronous and only creates the prepared statements
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one block of arguments is expected, one for the single query.
    if ((vArguments.size() == 1))
    {
      // A failed pool request becomes an SQLException carrying strError, which execute wraps with
      // code -1.
      if(openConnections())
      {
        // The parent order is matched by replacing the last character of NUM_OT with '0'; Oracle
        // treats SUBSTR position 0 as 1, so 'A123' becomes 'A120'. The province walks up the
        // element hierarchy with CONNECT BY and keeps the first enumerated value. The two
        // placeholders are inclusive BETWEEN bounds in 'DD/MM/YYYY HH24.MI.SS' format.
        String sQuery =
          "SELECT "+
          "  OT.NUM_OT AS ID_OOTT, "+
          "  (SELECT OT_PADR.NUM_OT FROM CENMAN_EM_ORDEN_TRABAJO OT_PADR "+
          "WHERE "+
          "  OT_PADR.NUM_OT LIKE SUBSTR(OT.NUM_OT, 0, LENGTH(OT.NUM_OT) -1) ||'0') AS ID_OOTT_PADR, "+
          "  OT.ID_AGRUPACION AS ID_AGRUP_OOTT, "+
          "  (select CONTRATA.EMP_DES_CONTRATA from CENBDT_CONTRATA_EMPRESA CONTRATA "+
          "  WHERE CONTRATA.COD_CONTRATA = OT.COD_CONTRATISTA) AS CO_EMPRESA_COLAB, "+
          "  OT.COD_ESTADO AS CO_ESTADO_ORIGEN, "+
          "  OT.ID_USUARIO_INGEN_MOBILE AS ID_TECNICO, "+
          "  (CENBDT_TRASLATE_VIEWID('M0C', 'DES', OT.COD_CONDIC_OP, 'LAN_i18N')) AS COD_OPERACION_OT , "+
          "  (SELECT TIPO_TBJO.DES_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO TIPO_TBJO WHERE TIPO_TBJO.ID_TIPO_TBJO = OT.ID_TIPO_TBJO) AS CO_OPER_SECUND, "+
          "  ID_SOLICITUD AS SOLICITUD, "+
          "  ID_ACCION_MTO AS ACCION_MTO, "+
          "  ID_REVISION AS REVISION, "+
          "  (SELECT ENU.VALOR "+
          "   FROM CENBDE_ELEMENTOS, CENBDE_VALOR_CARAC_LARGA CARAC, "+
		  "CENBDT_VALORES_ENUMERADOS ENU "+
          "   WHERE COD_TIPO_ELEMENTO = 'EML'"+
          "    and CARAC.ID_SECUENCIAL_INVENTARIO=CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO"+
          "    AND CARAC.ID_TIPO_RESTO=5188"+
          "    AND CARAC.VALOR_CARACTERISTICA = ENU.COD_ENUMERADO"+
          "    AND ENU.ID_ENUMERADO=519"+
          "    and rownum = 1"+
          "    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL"+
          "    Start With Id_Secuencial_Elementos = Ot.Id_Secuencial_Elementos) As Co_Provincia, "+
          "  To_Char(Ot.Create_Date,'YYYY-MM-DD HH24MISS') As Fx_Alta, "+
          "  To_Char(Ot.Fec_Descarga_Ronda,'YYYY-MM-DD HH24MISS') As Fx_Entrega_Ec, "+
          "  To_Char(Ot.Fec_Real_Final_Ts,'YYYY-MM-DD HH24MISS') As Fx_Efectividad, "+
          "  To_Char(Ot.Fec_Cierre_Ot,'YYYY-MM-DD HH24MISS') As Fx_Finalizacion, "+
          "  To_Char(Ot.Fec_Prev_Final_Ts,'YYYY-MM-DD HH24MISS') As Fx_Prevista_Finaliza, "+
          "  TO_CHAR(OT.UPDATE_DATE,'YYYY-MM-DD HH24MISS') AS FX_MODREG, "+
          "  OT.HORAS_PERSONAL_PROPIO AS CA_ESFUERZO, "+
          "  (Select Sum(Num_Horas) From Cenman_Em_Ot_Pr_Rrhh_Propio Rrhh_Propio "+
                        "Where Rrhh_Propio.Id_Ot=Ot.Id_Ot) As Ca_Horas_Tfj, "+
          "  Ot.Cod_Serv_Solic As Co_Servicio, "+
          "  (Select Cod_Sintoma || '_' || Cod_Causa || '_' || Cod_Efecto || '_' || Cod_Ac_Correc From Cenman_Em_Ot_Averias Where "+
          "   CENMAN_EM_OT_AVERIAS.ID_OT = OT.ID_OT) AS AVERIAS, OT.COD_CONTRATISTA "+
          "  FROM CENMAN_EM_ORDEN_TRABAJO OT "+
          "  Where " +
	      "  OT.UPDATE_DATE BETWEEN TO_DATE(? , 'DD/MM/YYYY HH24.MI.SS' ) AND TO_DATE(? , 'DD/MM/YYYY HH24.MI.SS' )";
        // For every prepared statement, it must be created.
          sQuery=replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
        ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // A limit of 0 means the JDBC driver imposes no row limit.
        ps.setMaxRows(0);
      }
      else
        throw new java.sql.SQLException(strError);
    }
    else
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
  }

  // Replaces every occurrence of aOldPattern in aInput with aNewPattern
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // Without this guard, indexOf("") matches at every index while startIdx never advances, so the
    // loop would never end.
    if (aOldPattern.equals(""))
      return aInput;

    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    // For "a LAN_i18N b" and "ES": the match at 2 appends "a " and "ES", startIdx becomes 10, the
    // next search returns -1, and " b" is appended, giving "a ES b".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }


  // Creates connection/s from a Pool object
  private boolean openConnections()
  {
    boolean bOk = true;

    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        // A pooled connection still held from an earlier call is reused rather than requested
        // again.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_GET_DATA_OT_FOR_FILE_ACTIVITY_METHOD");
      }
      catch(Exception excp)
      {
        strError += "Msg=" +excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  // Closes connectio
  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman != null)
          // CONNECTIONS MUST BE FREED
          refPool.freeConnection("dbcenman", "CENMAN_GET_DATA_OT_FOR_FILE_ACTIVITY_METHOD", conndbcenman);
      }
      catch(Exception excp)
      {
        strError += "Msg=" +excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing threw, so the next openConnections asks the pool for a fresh
      // connection.
      conndbcenman = null;
    }
    return bOk;
  }

  // Executes prepared statements
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      // Every query has one vector of information
      Vector vQueryArgument = (Vector) vArguments.get(0);

      // Number of values must be the same that question marks in query.
      if (vQueryArgument.size() != 2)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

      // Values to query
      ps.setString(1,(String) vQueryArgument.get(0));
      // Both bounds are bound as strings and converted by TO_DATE in the SQL, so a malformed value
      // fails at executeQuery as code -1.
      ps.setString(2,(String) vQueryArgument.get(1));

      // ResultSet values
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_GET_DATA_OT_FOR_FILE_ACTIVITY_QUERY");
      // The ResultSet stays open and belongs to ps; the next execute or closeStatements closes it.
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch (java.sql.SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      // Other failures, such as an argument block that is not a Vector or a value that is not a
      // String, are reported as code -2; the count check above passes through as code 1.
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  }

}
