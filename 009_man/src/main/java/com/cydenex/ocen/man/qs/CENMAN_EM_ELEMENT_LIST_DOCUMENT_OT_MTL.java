/*
 * Runs two parameterised SQL queries on the dbcenman connection and returns both open ResultSets.
 * Block 0 reads NUM_OT and DES_TRABAJO of one CENMAN_EM_ORDEN_TRABAJO row; block 1 lists distinct
 * element and inventory rows linked to that ID_OT, numbered in sorted order. Callers store the
 * method name and argument blocks through init or the three-argument execute. prepare checks for
 * exactly two blocks, takes a pooled connection unless setConnection supplied one, and prepares
 * both statements. executeQuerys then binds one numeric argument per block and runs the queries in
 * order. Results are name/ResultSet pairs fetched by name through getResultSet, and they stay open
 * until closeStatements.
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

public class CENMAN_EM_ELEMENT_LIST_DOCUMENT_OT_MTL implements IExecutorMethod
{
  // Fields
  private String     strError                  = null;
  private String     strMethodName             = null;
  /**
   * Two argument blocks, index 0 for the header query and index 1 for the list query, each a
   * Vector holding one numeric String; they are bound independently, so they may differ.
   */
  private Vector     vArguments                = null;
  /**
   * Null until a successful execute; then two name/ResultSet pairs in block order, which
   * getResultSet reads by fixed index.
   */
  private Vector     vResultSet                = null;
  /**
   * Once true, openConnections and closeConnections leave the pool alone, so the caller owns the
   * supplied connection.
   */
  private boolean    bSetConnection            = false;
  private String     strLanguageUser           = null;
  // Query block 0
  private PreparedStatement      ps0 = null;
  // Query block 1
  private PreparedStatement      ps1 = null;
  // Connections
  private Pool       refPool                   = Pool.getInstance();
  private Connection conndbcenman  = null;


  //------------------------------------------------------------------------------
  // Methods
  //------------------------------------------------------------------------------

  public void init(String strMethod, Vector vArgumentValues,long lUserId,
                   String strUserName, long lProfileId,
                   String strLanguage, String strCountry)
  {
    strMethodName  = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments     = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Returns any pooled connection while bSetConnection is still false; after the flag is set
      // this release would be skipped.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  } // end of setConnection method

  public Vector getMaxNumberOfRecords()
  {
    Vector  vMaxNumberOfRecords = new Vector(2);
    // One zero per query block, matching setMaxRows(0) on both statements, which JDBC treats as no
    // row limit.
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    return vMaxNumberOfRecords;
  } // end of getMaxNumberOfRecords

  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    // The header name maps to index 0 and the list name to index 1; calling this before a
    // successful execute dereferences a null vResultSet.
    if (strQueryName.equals("CENMAN_EM_ELEMENT_LIST_DOCUMENT_OT_HEADER_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    } else if (strQueryName.equals("CENMAN_EM_ELEMENT_LIST_DOCUMENT_OT_MTL"))
    {
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    } else
    {
      throw new NameNotFoundException(13L, strQueryName);
    }
  } // end of getResultSet method

  public boolean execute()
    throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  } // end of execute method

  public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex)
    {
      throw ex;
    } catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  } // end of execute method

  public boolean execute(String strMethod,Vector vArgumentsParam)
    throws GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  } // end of execute method

  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try
    {
      // Closing both statements also closes their ResultSets and returns the pooled connection,
      // which prepare fetches again.
      closeStatements();
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch (GcqsQuerySystemException ex)
    {
      throw ex;
    } catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,ex.toString());
    }
  } // end of execute method

  public Vector getResults()
  {
    return vResultSet;
  } // end of getResults method

  public void closeStatements()
    throws SQLException
  {
    strError = new String();
    boolean bError = false;


    try
    {
      if (ps0 != null)
        ps0.close();
    } catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() +
                            ", Error code=" + sqlex.getErrorCode() +
                            ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Each statement is closed in its own try, so a failure on ps0 still lets ps1 be closed, and
    // messages from both accumulate in strError.
    ps0 = null;
    try
    {
      if (ps1 != null)
        ps1.close();
    } catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() +
                            ", Error code=" + sqlex.getErrorCode() +
                            ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;


    // Because || short-circuits, closeConnections runs only if both statements closed cleanly;
    // otherwise the accumulated text is thrown with the connection field untouched.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  } // end of closeStatements method

  private void prepare(int nBrowseMode)
    throws SQLException,GcqsQuerySystemException
  {
    // Exactly two blocks are required, one per query, or code 6 is thrown before any connection is
    // opened.
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);

    String sQueryToken0 = "SELECT " +
    "  \t CENMAN_EM_ORDEN_TRABAJO.NUM_OT , " +
    "  \t CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO " +
    "  FROM " +
    "  \t CENMAN_EM_ORDEN_TRABAJO " +
    "  WHERE " +
    "  \t CENMAN_EM_ORDEN_TRABAJO.ID_OT = ?";

sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

    ps0 = conndbcenman.prepareStatement(sQueryToken0,
                                        nBrowseMode,
                                        ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);


    // The inner SELECT DISTINCT drops duplicate rows and sorts them, and Oracle assigns ROWNUM in
    // the outer query after that sort, so num_orden runs 1, 2, 3 in sorted order. PLANTA is a
    // scalar subquery giving the NOM_FUNCIONAL of the element whose ID_SECUENCIAL_ELEMENTOS equals
    // the ID_PLANTA in CENMAN_INV_ELEMENTOS; Oracle raises an error if it matches more than one
    // row.
    String sQueryToken1 = "select rownum as num_orden, COD_INVENTARIO, COD_FUNCIONAL, NOM_FUNCIONAL, PLANTA, ITEM_F, DES_SUBTIPO_EQUIPO from ( " +
    "  SELECT distinct  " +
    "  \t CENBDE_V_INVENTARIO.COD_INVENTARIO , " +
    "  \t CENBDE_V_ELEMENTOS.COD_FUNCIONAL , " +
    "  \t CENBDE_V_ELEMENTOS.NOM_FUNCIONAL , " +
    "  \t ( SELECT PLANTA.NOM_FUNCIONAL " +
    "  \t FROM CENBDE_V_ELEMENTOS PLANTA , CENMAN_INV_ELEMENTOS " +
    "  \t WHERE PLANTA.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_ELEMENTOS.ID_PLANTA " +
    "  \t AND CENMAN_INV_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AS PLANTA , " +
    "   CENBDE_V_ELEMENTOS.ITEM_F AS ITEM_F, " +
    "   DES_SUBTIPO_EQUIPO " +
    "  FROM " +
    "  \t CENMAN_EM_OT_ELEMENTOS , " +
    "  \t CENBDE_V_ELEMENTOS , " +
    "  \t CENBDE_V_INVENTARIO , " +
    "  \t CENMAN_EM_ORDEN_TRABAJO, " +
    "   CENMAN_ML_REGLAMENTO_EQUIPOS, " +
    "   cenman_ml_regl_tipo_equipo, " +
    "   CENMAN_ML_VAL_EQUIP_ACT " +
    "  WHERE " +
    "  \t CENMAN_EM_ORDEN_TRABAJO.ID_OT = ? " +
    "  \t AND CENMAN_EM_OT_ELEMENTOS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " +
    "  \t AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
    "  \t AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO " +
    "   AND CENMAN_EM_ORDEN_TRABAJO.ID_REGLAMENTO = cenman_ml_regl_tipo_equipo.ID_REGLAMENTO (+) " +
    "   AND CENMAN_EM_OT_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO (+) " +
    "   AND CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = cenman_ml_regl_tipo_equipo.ID_REGL_TIPO_EQUIPO " +
    "   and CENMAN_ML_VAL_EQUIP_ACT.id_ot = CENMAN_EM_ORDEN_TRABAJO.id_ot " +
    "   and CENMAN_ML_VAL_EQUIP_ACT.id_ml_reg_equipos = CENMAN_ML_REGLAMENTO_EQUIPOS.id_ml_reg_equipos " +
    "   order by cod_inventario, cod_funcional, nom_funcional, planta, item_f, des_subtipo_equipo" +
    " )";

sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);

    ps1 = conndbcenman.prepareStatement(sQueryToken1,
                                        nBrowseMode,
                                        ResultSet.CONCUR_READ_ONLY);
    ps1.setMaxRows(0);


  } // end of prepare method

/**
 * Replaces every non-overlapping occurrence, scanning left to right: ("a LAN_i18N b", "LAN_i18N",
 * "EN") gives "a EN b".
 */
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
     // An empty pattern would make indexOf match at startIdx forever without advancing, so the
     // input is returned unchanged.
     if (aOldPattern.equals("")) {
       return aInput;
     }
     StringBuffer result= new StringBuffer();
     int startIdx = 0;
     int idxOld = 0;
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
       result.append(aInput.substring(startIdx, idxOld));
       result.append(aNewPattern);
       // Skipping past the match keeps inserted text from being searched again.
       startIdx = idxOld +aOldPattern.length();
      }
     result.append(aInput.substring(startIdx));
     return result.toString();
}  // end of replaceLanguage method


  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        // An existing connection is reused, so the pool is asked at most once until
        // closeConnections clears the field.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection(
            "dbcenman", "CENMAN_EM_ELEMENT_LIST_DOCUMENT_OT_MTL");
      }
      catch(Exception excp)
      {
        // Pool failures are reported through strError and the false return, which prepare turns
        // into an SQLException.
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  } // end of openConnections method

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {

        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_ELEMENT_LIST_DOCUMENT_OT_MTL", conndbcenman);
      }
      catch(Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections takes a fresh connection.
      conndbcenman = null;
    }
    return bOk;
  } // end of closeConnections method

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux  = new Vector(2);
      Vector vQueryArgument = null;
      Vector vResultSetQuery = null;


      //  Execute the query from block 0
      vQueryArgument = (Vector)vArguments.get(0);
      // A block with zero or several values fails with code 1; for block 1 this check happens
      // after the header query has already run.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
      // The String is parsed as a double and then truncated, so "1234" binds 1234 and "1234.8"
      // binds 1234; a non-numeric value raises NumberFormatException, reported below as code -2.
      ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_ELEMENT_LIST_DOCUMENT_OT_HEADER_QUERY");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);
      //  Execute the query from block 1
      vQueryArgument = (Vector)vArguments.get(1);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
      // Bound from its own block, so the list query may use a different id than the header query.
      ps1.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_ELEMENT_LIST_DOCUMENT_OT_MTL");
      vResultSetQuery.add(1,ps1.executeQuery());
      vResultSetAux.add(1,vResultSetQuery);


      // Assigned only after both queries ran, so a failure in either leaves vResultSet pointing at
      // the previous Vector.
      vResultSet = vResultSetAux;
      return true;
    } catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
    } catch (GcqsQuerySystemException ex)
    {
      throw ex;
    } catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L,ex.toString());
    }
  } // end of executeQuerys method

} // end of class CENMAN_EM_ELEMENT_LIST_DOCUMENT_OT_MTL
