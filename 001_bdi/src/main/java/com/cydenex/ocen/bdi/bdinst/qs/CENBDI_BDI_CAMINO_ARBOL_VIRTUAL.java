/*
 * Runs one fixed Oracle hierarchical query over the virtual tree table and exposes its ResultSet
 * through the IExecutorMethod contract. A caller sets things up with init, and optionally
 * setConnection. It then calls execute, which checks the arguments, opens a pooled connection
 * unless one was supplied, binds the six arguments into the SQL template in prepare, and runs the
 * query in executeQuerys. The statement, the connection and the result vector are instance fields
 * shared by these steps. getResultSet or getResults reads the stored result, and closeStatements
 * releases the statement and any pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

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

public class CENBDI_BDI_CAMINO_ARBOL_VIRTUAL implements IExecutorMethod
{
  /**
   * Error text built while opening or closing resources; openConnections, closeConnections and
   * closeStatements each reset it to empty first, and it becomes the message of the SQLException
   * they lead to.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold exactly one block, itself a Vector of six entries: tree id, start node, stop
   * node, company id, String[] of state codes, order-by column.
   */
  private Vector vArguments = null;
  /**
   * Set by executeQuerys to a one-element Vector whose element is [query name, ResultSet].
   */
  private Vector vResultSet = null;
  /**
   * True once the caller supplies a connection; then openConnections and closeConnections leave
   * the pool alone and never release that connection.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  private PreparedStatement preparedStatement = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

  public CENBDI_BDI_CAMINO_ARBOL_VIRTUAL()
  {
  }

  /**
   * strLanguage must be non-null because toUpperCase is called on it; the other ids and names are
   * ignored here.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUsuId, String userName, long profileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. Any pooled connection held so far is returned before it is
   * replaced, and the flag stays true for the life of the instance.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      this.closeConnections();
      conndbcenbdi = conn;
      this.bSetConnection = true;
    }
  }

  /**
   * Reports a single limit of 0, which matches setMaxRows(0) in prepare, meaning no row limit
   * under JDBC.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Only the query's own name is accepted; calling this before a successful execute fails because
   * vResultSet is still null.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENBDI_BDI_CAMINO_ARBOL_VIRTUAL"))
      return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Argument errors from prepare keep their own codes, while JDBC failures are wrapped with code
   * -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * closeStatements runs first so the previous statement and, when pooled, its connection are
   * released before prepare opens them again.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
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
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * The statement reference is cleared even if closing it failed, so a later close does not retry
   * it; an exception is raised if either step failed.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      if (preparedStatement != null)
        preparedStatement.close();
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    preparedStatement = null;

    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // The outer Vector must hold exactly one argument block, since this executor runs a single
    // query.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

    if (!openConnections())
      throw new SQLException(strError);

	// Placeholders in text order are bound as: state array, tree id, tree id, start node, stop
	// node, stop node, stop node, company id, state array, order column. The CONNECT BY walks from
	// the start node up through parents, skipped when start equals stop and stopping at the stop
	// node. It keeps tree rows whose parent element is one met on that walk, plus the stop node
	// itself. Rows with F_EMPRESA 1 take the company's id and name and fixed states 0,0,1, so
	// their concatenated state is "001".
	String sQuery = "SELECT ID_ELEM_ARBOL " +
	",    ID_ELEM_ARBOL_PADRE " +
	",    F_EMPRESA " +
	",    ID_FUNCTIONAL " +
	",    ID_SECUENCIAL_ELEM_PADRE AS ID_FUNCTIONAL_PARENT " +
	",    ID_INVENTORY " +
	",    CODE_FUNCTIONAL " +
	",    CODE_PARENT " +
	",    COD_INVENTORY " +
	",    NAME_FUNCTIONAL " +
	",    NAME_INVENTORY " +
	",    CODE_TYPE " +
	",    NAME_TYPE " +
	",    ID_COMPANY " +
	",    CLASS_ELEMENT " +
	",    ITEM_F " +
	",    ITEM " +
	",    OPTIMIST_FUNTIONAL " +
	",    OPTIMIST_INVENTORY " +
	",    STATE_ACTIVE_INVENTORY " +
	",    STATE_RAISED_INVENTORY " +
	",    STATE_DELETE_INVENTORY " +
	",    STATE_ACTIVE_FUNTIONAL " +
	",    STATE_AVAILABLE_FUNTIONAL " +
	",    STATE_DELETE_FUNTIONAL " +
	",    ICON" +
  ",    ORDEN" +
  ",    ORDENADO"+
	",    NVL((SELECT 1 FROM CENBDT_ARBOL_VIRTUAL_ELEM H " +
	"  \t\tWHERE H.ID_ELEM_ARBOL_PADRE = D.ID_ELEM_ARBOL AND " +
	"  \t\tEXISTS (SELECT 1 FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = H.ID_ELEMENTO AND " +
	"  \t\t\tCOD_ESTADO_BORRADO||COD_ESTADO_DISPONIBLE||COD_ESTADO_ACTIVO IN ( ? )) AND " +
	"  \t\t\tROWNUM = 1), 0) AS HAS_CHILDREN " +
	"  FROM ( SELECT A.ID_ELEM_ARBOL " +
	",    A.ID_ELEM_ARBOL_PADRE " +
	",    A.F_EMPRESA " +
	",    A.ID_SECUENCIAL_ELEMENTOS AS ID_FUNCTIONAL " +
	",    A.ID_SECUENCIAL_ELEM_PADRE " +
	",    DECODE ( B.ID_SECUENCIAL_INVENTARIO , -1 , TO_NUMBER ( NULL ) , B.ID_SECUENCIAL_INVENTARIO ) AS ID_INVENTORY " +
	",    A.COD_FUNCIONAL AS CODE_FUNCTIONAL " +
	",    A.COD_FUNCIONAL_PADRE AS CODE_PARENT " +
	",    DECODE ( A.F_EMPRESA , 0 , B.COD_INVENTARIO , NULL ) AS COD_INVENTORY " +
	",    A.NOM_FUNCIONAL AS NAME_FUNCTIONAL " +
	",    DECODE ( A.F_EMPRESA , 0 , B.NOM_INVENTARIO , NULL ) AS NAME_INVENTORY " +
	",    A.COD_TIPO_ELEMENTO AS CODE_TYPE " +
	",    B.COD_TIPO_ELEMENTO AS NAME_TYPE " +
	",    A.ID_SECUENCIAL_EMPRESA AS ID_COMPANY " +
	",    B.COD_CLASE_ELEMENTO AS CLASS_ELEMENT " +
	",    A.ITEM_F " +
	",    B.ITEM AS ITEM " +
	",    A.OPTIMIST_LOCK AS OPTIMIST_FUNTIONAL " +
	",    B.OPTIMIST_LOCK AS OPTIMIST_INVENTORY " +
	",    B.COD_ESTADO_ACTIVO AS STATE_ACTIVE_INVENTORY " +
	",    B.COD_ESTADO_LEVANTADO AS STATE_RAISED_INVENTORY " +
	",    B.COD_ESTADO_BORRADO AS STATE_DELETE_INVENTORY " +
	",    A.COD_ESTADO_ACTIVO AS STATE_ACTIVE_FUNTIONAL " +
	",    A.COD_ESTADO_DISPONIBLE AS STATE_AVAILABLE_FUNTIONAL " +
	",    A.COD_ESTADO_BORRADO AS STATE_DELETE_FUNTIONAL " +
	",    C.ICONO AS ICON" +
  ",    A.ORDEN"+
  ",    A.ORDENADO"+
	"    FROM ( SELECT V.ID_ELEM_ARBOL " +
	",    V.ID_ELEM_ARBOL_PADRE " +
	",    V.F_EMPRESA " +
	",    DECODE ( V.F_EMPRESA , 0 , E.ID_SECUENCIAL_ELEMENTOS , 1 , EMP.ID_SECUENCIAL_EMPRESA ) AS ID_SECUENCIAL_ELEMENTOS " +
	",    V.ID_ELEMENTO_PADRE AS ID_SECUENCIAL_ELEM_PADRE " +
	",    DECODE ( V.F_EMPRESA , 0 , E.COD_FUNCIONAL , 1 , '-1' ) AS COD_FUNCIONAL " +
	",    DECODE ( W.F_EMPRESA , 0 , TEMP.COD_FUNCIONAL , '-1' ) AS COD_FUNCIONAL_PADRE " +
	",    DECODE ( V. F_EMPRESA , 0 , E.NOM_FUNCIONAL , 1 , EMP.NOM_EMPRESA ) AS NOM_FUNCIONAL " +
	",    DECODE ( V.F_EMPRESA , 0 , E.ID_SECUENCIAL_EMPRESA , 1 , EMP.ID_SECUENCIAL_EMPRESA ) AS ID_SECUENCIAL_EMPRESA " +
	",    DECODE ( V.F_EMPRESA , 0 , E.ITEM_F , 1 , 1 ) AS ITEM_F " +
	",    DECODE ( V.F_EMPRESA , 0 , E.OPTIMIST_LOCK , 1 , 1 ) AS OPTIMIST_LOCK " +
	",    DECODE ( V.F_EMPRESA , 0 , E.COD_ESTADO_ACTIVO , 1 , 1 ) AS COD_ESTADO_ACTIVO " +
	",    DECODE ( V.F_EMPRESA , 0 , E.COD_ESTADO_DISPONIBLE , 1 , 0 ) AS COD_ESTADO_DISPONIBLE " +
	",    DECODE ( V.F_EMPRESA , 0 , E.COD_ESTADO_BORRADO , 1 , 0 ) AS COD_ESTADO_BORRADO " +
	",    DECODE ( V.F_EMPRESA , 0 , E.ID_SECUENCIAL_INVENTARIO , NULL) as ID_SECUENCIAL_INVENTARIO" +
  ",    E.COD_TIPO_ELEMENTO" +
  ",    V.ORDEN"+
  ",    V.ORDENADO"+
	"    FROM CENBDE_ELEMENTOS E " +
	",    ( SELECT ID_ELEM_ARBOL " +
	",    ID_ELEM_ARBOL_PADRE " +
	",    F_EMPRESA " +
	",    ID_ELEMENTO " +
	",    ID_ELEMENTO_PADRE " +
	",    OPTIMIST_LOCK " +
	",    ID_ARBOL" +
  ",    ORDEN"+
  ",    ORDENADO"+
	"    FROM(SELECT * FROM CENBDT_ARBOL_VIRTUAL_ELEM WHERE ID_ARBOL = ?"+
	" AND(ID_ELEMENTO_PADRE IN " +
	"   (SELECT ID_ELEMENTO_PADRE FROM CENBDT_ARBOL_VIRTUAL_ELEM WHERE ID_ARBOL = ? " +
	"   START WITH ID_ELEM_ARBOL = ? and ID_ELEM_ARBOL <>?" +
	"    CONNECT BY PRIOR ID_ELEM_ARBOL_PADRE = ID_ELEM_ARBOL AND PRIOR ID_ELEM_ARBOL_PADRE <> ? )" +
	"    OR ID_ELEM_ARBOL = ? )" +
	"    )" +
	"    ) V " +
	",    CENBDE_ELEMENTOS TEMP " +
	",    CENBDE_EMPRESA EMP " +
	",    CENBDT_ARBOL_VIRTUAL_ELEM W " +
	"   WHERE V.ID_ELEMENTO = E.ID_SECUENCIAL_ELEMENTOS ( + ) AND " +
	"   V.ID_ELEMENTO_PADRE = TEMP.ID_SECUENCIAL_ELEMENTOS ( + ) AND " +
	"   V.ID_ELEM_ARBOL_PADRE = W.ID_ELEM_ARBOL ( + ) AND " +
	"   EMP.ID_SECUENCIAL_EMPRESA = ? " +
	"   ) A " +
	",    CENBDE_INVENTARIO B " +
	",    CENBDE_TIPO_ELEMENTO C " +
	"   WHERE A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO ( + ) " +
	"   AND A.COD_TIPO_ELEMENTO = C.COD_TIPO_ELEMENTO " +
	"   AND A.COD_ESTADO_BORRADO||A.COD_ESTADO_DISPONIBLE||A.COD_ESTADO_ACTIVO IN ( ? ) " +
	"   )" +
	" D" +
	"   ORDER BY ID_COMPANY , ID_ELEM_ARBOL_PADRE, ORDEN, ?";

      // Replaces every LAN_i18N token in the SQL text with the user's upper-cased language.
      sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The block must hold six entries, matching the argument list described above.
      if (vQueryArgument.size() != 6)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

    // Records whether the value being cast next should be a String[], so a ClassCastException can
    // be reported as code 11 (array expected) or 12 (primitive expected).
    boolean bArrayExpected = false;
    try
    {
      PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);
      bArrayExpected = true;
      // An empty state list is rejected with code 19 before it is bound.
      if (((String[])vQueryArgument.get(4)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      // Template indices count the ? marks from 0 in text order; index 0 is the IN list inside
      // HAS_CHILDREN, filled from entry 4.
      ptSQL.setArgumentArray(0, (String[])vQueryArgument.get(4), 0);
      bArrayExpected = false;
      ptSQL.setArgument(1, (String)vQueryArgument.get(0), 1);
      bArrayExpected = false;
      ptSQL.setArgument(2, (String)vQueryArgument.get(0), 1);
      bArrayExpected = false;
      ptSQL.setArgument(3, (String)vQueryArgument.get(1), 0);
      bArrayExpected = false;
      ptSQL.setArgument(4, (String)vQueryArgument.get(2), 0);
      bArrayExpected = false;
      ptSQL.setArgument(5, (String)vQueryArgument.get(2), 0);
      bArrayExpected = false;
      ptSQL.setArgument(6, (String)vQueryArgument.get(2), 0);
      bArrayExpected = false;
      // Index 7 is the company id compared with EMP.ID_SECUENCIAL_EMPRESA.
      ptSQL.setArgument(7, (String)vQueryArgument.get(3), 1);
      bArrayExpected = true;
      if (((String[])vQueryArgument.get(4)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      // The same state array is bound again for the outer filter on the element's own state.
      ptSQL.setArgumentArray(8, (String[])vQueryArgument.get(4), 0);
      bArrayExpected = false;
      // Index 9 fills the last ORDER BY key, applied after company, parent and ORDEN.
      ptSQL.setArgument(9, (String)vQueryArgument.get(5), 1);
      try
      {
        // getCompleteForm yields the final SQL text; a missing argument surfaces as an
        // SQLException, which execute reports with code -1.
        preparedStatement = conndbcenbdi.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        preparedStatement.setMaxRows(0);
      }
      catch (NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch (ClassCastException ex)
    {
      // Any wrong element type in the argument block ends here and is reported with code 11 or 12.
      throw new GcqsQuerySystemException(bArrayExpected ? 11 : 12,
        (bArrayExpected ? "An array" : "A primitive") + " value was expected");
    }
  }

  /**
   * Replaces every occurrence of aOldPattern, left to right and without overlaps. For example, ("a
   * X b X", "X", "EN") gives "a EN b EN".
   */
  public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern){
    // An empty pattern would match at every index without advancing startIdx, so the input is
    // returned unchanged.
    if ( aOldPattern.equals("") ) {
    return aInput;
  }
  StringBuffer result = new StringBuffer();
  //startIdx and idxOld delimit various chunks of aInput; these
  //chunks always end where aOldPattern begins
  int startIdx = 0;
  int idxOld = 0;
  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
    //grab a part of aInput which does not include aOldPattern
    result.append( aInput.substring(startIdx, idxOld) );
    //add aNewPattern to take place of old one
    result.append( aNewPattern );
    //reset the startIdx to just after the current match, to see
    //if there are any further matches
    startIdx = idxOld + aOldPattern.length();
  }
  //the final chunk will go to the end of aInput
  result.append( aInput.substring(startIdx) );
  return result.toString();
}
  /**
   * A failure is reported by returning false with strError filled, which prepare turns into an
   * SQLException; an existing pooled connection is reused.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
       if (conndbcenbdi == null)
         conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL");

      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * A pooled connection is returned and the field nulled so it is not freed twice. A
   * caller-supplied connection is neither closed nor forgotten.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
       if (conndbcenbdi != null)
         refPool.freeConnection("dbcenbdi","CENBDI_BDI_CAMINO_ARBOL_VIRTUAL", conndbcenbdi);
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      conndbcenbdi = null;
    }

    return bOk;
  }

  /**
   * vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the previous
   * result in place. SQL errors map to code -1 and any other error to -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vResultSetQuery = null;
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENBDI_BDI_CAMINO_ARBOL_VIRTUAL");
      // Under JDBC the ResultSet belongs to preparedStatement and closes with it, so
      // closeStatements or a later execute invalidates what getResultSet returned.
      vResultSetQuery.add(1, preparedStatement.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
