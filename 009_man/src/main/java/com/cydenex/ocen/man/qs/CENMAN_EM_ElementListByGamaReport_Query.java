/*
 * Runs one fixed Oracle report query that lists maintenance elements with their latest work order,
 * filtered by document type, document code and an element subtree, and hands back the open
 * ResultSet through the IExecutorMethod interface. A caller runs init, may call setConnection,
 * then calls an execute overload. prepare builds and prepares the SQL, executeQuerys binds the
 * fourteen arguments and stores the ResultSet, and getResultSet or getResults read it.
 * bSetConnection decides whether openConnections and closeConnections use the shared Pool, and
 * closeStatements releases the statement and, for pooled connections, the connection.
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

public class CENMAN_EM_ElementListByGamaReport_Query implements IExecutorMethod
{
  /**
   * Holds error text that openConnections, closeConnections and closeStatements each reset before
   * use; it becomes the message of the SQLException they lead to.
   */
  private String            strError     = null;
  private String            strMethodName = null;
  /**
   * Must hold exactly one inner Vector of 14 String values; prepare checks the outer size and
   * executeQuerys the inner one.
   */
  private Vector            vArguments = null;
  /**
   * After a successful run it holds one block: index 0 is the query name, index 1 the ResultSet.
   * It is replaced only when execution succeeds.
   */
  private Vector            vResultSet = null;
  /**
   * Once true, the pool is no longer used, and closeConnections leaves the injected connection
   * open and assigned.
   */
  private boolean           bSetConnection = false;
  private String            strLanguageUser = null;
  private PreparedStatement psQuery = null;
  private Pool              refPool = Pool.getInstance();
  private Connection        conndbcenman = null;
  /**
   * Only stores state; no connection or statement is opened here, so an execute call must follow.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // The language is placed inside a quoted SQL literal, so quotes are escaped
    strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
    vArguments = vArgumentValues;
  }
  /**
   * A null connection is ignored. closeConnections runs before the flag is set, so it still sees a
   * pooled connection and returns it to the pool before the injected one replaces it.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }    
  }
  /**
   * The single limit 0 agrees with setMaxRows(0) in prepare, which in JDBC means no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));    
    return vMaxNumberOfRecords;
  }
  /**
   * Only valid after a successful execute. The name must equal the one stored by executeQuerys;
   * any other name raises error 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_EM_ELEMENT_LIST_BY_GAMA_REPORT_QUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    throw new NameNotFoundException(13, strQueryName);
  }
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * prepare must run before executeQuerys because binding needs the prepared statement. SQL
   * failures are wrapped with code -1, and query-system errors pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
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
   * Unlike the other overloads, this one replaces the method name and arguments given to init
   * before preparing again.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closing the previous statement also closes its ResultSet under JDBC and returns a pooled
      // connection; prepare then opens a fresh one.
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
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      if (psQuery != null)
      {
        psQuery.close();
      }
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" +sqlex.getSQLState() + "\r\n";
      bError = true;
    }    
    // Cleared even when close failed, so the next prepare always starts with a new statement.
    psQuery = null;    
    // The || short-circuits, so closeConnections runs only when the statement closed without
    // error. Either failure throws with the text in strError.
    if(bError == true || closeConnections() == false)
    {
      throw new SQLException(strError);
    }    
  }
  /*********************************************** Auxiliary functions **************************************************/
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is accepted; any other count gives code 6 before a connection is
    // requested.
    if(vArguments.size() != 1)
    {
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }
    // Gets a pooled connection only when none was injected and none is held, so repeated prepares
    // reuse the same one.
    if (openConnections() == false)
    {
      throw new SQLException(strError);
    }    
    //---------------------------------------------------------- Query ----------------------------------------------------------------   
    String sQuery = "SELECT   MAX ( NUM_OT ) AS NUM_OT , COD_DOCUMENTO , COD_FUNCIONAL , DES_FUNCIONAL , FLG_GEN , CASO , CONTADOR , PERIODO , ID_SECUENCIAL_ELEMENTOS , " +
                    "  CENTRAL , FEC_PROXIMA_GEN , FEC_CIERRE_OT , CLASE_ELEM , COD_SERV_EJEC " +
                    "  FROM " +
                    "  ( SELECT DISTINCT  " +
                    "  CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ,  " +
                    "  ( ELEM.COD_FUNCIONAL ) AS COD_FUNCIONAL ,  " +
                    "  ( ELEM.NOM_FUNCIONAL ) AS DES_FUNCIONAL ,  " +
                    "  LTRIM ( DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_PERIOD , 1 , ? , '' ) ||  " +
                    "  DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_MEDIDA , 1 , ? , '' ) ||  " +
                    "  DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CONTAD , 1 , ? , '' ) ||  " +
                    "  DECODE ( CENMAN_EM_ACCION_MANTENIMIENTO.FLG_GEN_CASO , 1 , ? , '' ) ) AS FLG_GEN ,  " +
                    "  ( CENMAN_EM_AC_MTO_GEN_CASO.VAL_ACTUAL ||' '|| SUBSTR ( CENBDT_V_EM_AC_MTO_CASO.DESCRIPCION , 0 , 15 ) ) AS CASO ,  " +
                    "  CENMAN_EM_AC_MTO_GEN_CONTADOR.VAL_PROX_GEN || ' ' ||SUBSTR ( CENBDM_V_MEDIDAS.DES_MEDIDA , 0 , 15 ) AS CONTADOR ,  " +
                    "  ( CENMAN_EM_AC_MTO_GEN_PERIOD.CAN_PERIODO ||' '|| CENBDT_V_EM_AC_MTO_UND_PERIODO.DESCRIPCION ) AS PERIODO ,  " +
                    "  ELEM.ID_SECUENCIAL_ELEMENTOS ,  " +
                    "  ( SELECT DISTINCT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE  " +
                    "  COD_TIPO_ELEMENTO = ( SELECT CENBDT_V_REF_COD_PARAM.CODIGO FROM CENBDT_V_REF_COD_PARAM WHERE CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? )  " +
                    "  START WITH ID_SECUENCIAL_ELEMENTOS IN ( ELEM.ID_SECUENCIAL_ELEMENTOS )  " +
                    "  CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) AS CENTRAL ,  " +
                    "  CENMAN_EM_ORDEN_TRABAJO.NUM_OT , " +
                    " TO_CHAR ( CENMAN_EM_ACCION_MANTENIMIENTO.FEC_PROXIMA_GEN , 'DD/MM/YYYY' ) AS FEC_PROXIMA_GEN , " +
                    " TO_CHAR ( CENMAN_EM_ORDEN_TRABAJO.FEC_CIERRE_OT , 'DD/MM/YYYY' ) AS FEC_CIERRE_OT , " +
                    "   CENBDT_TRASLATE_VIEWID('I00', 'DES', CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO, 'LAN_i18N') AS CLASE_ELEM , " +
                    "  CENMAN_EM_ACCION_MANTENIMIENTO.COD_SERV_EJEC  " +
                    " FROM  " +
                    " CENMAN_EM_AC_MTO_DOC_INT , " +
                    " CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_ACCION_MANTENIMIENTO , " +
                    " CENMAN_INV_AGRUPACION , CENBDE_V_ELEMENTOS ELEM , CENMAN_INV_AGRUP_INVENTARIO , " +
                    " CENMAN_EM_AC_MTO_GEN_CASO , CENMAN_EM_AC_MTO_GEN_CONTADOR , CENMAN_EM_AC_MTO_GEN_PERIOD , " +
                    " CENBDT_V_EM_AC_MTO_CASO , CENBDT_V_EM_AC_MTO_UND_PERIODO , CENBDM_V_MEDIDAS , " +
                    " CENMAN_EM_ORDEN_TRABAJO , " +
                    " CENBDE_V_INVENTARIO , CENBDT_V_CLASE_ELEM , " +
                    "  ( SELECT ID_OT FROM CENMAN_EM_ORDEN_TRABAJO , " +
                    "  ( SELECT MAX ( FEC_GENERACION_TS ) AS FEC_GENERACION , CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO " +
                    "  FROM CENMAN_EM_ORDEN_TRABAJO , CENMAN_EM_ACCION_MANTENIMIENTO " +
                    "  WHERE CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO " +
                    "  AND CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO IN " +
                    "  ( SELECT CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO " +
                    "  FROM CENMAN_EM_ACCION_MANTENIMIENTO , CENMAN_EM_DOCUMENTO_INT , CENMAN_EM_AC_MTO_DOC_INT " +
                    "  WHERE ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND " +
                    "  ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO ) AND " +
                    "  ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) AND " +
                    "  ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? OR 0=? ) ) " +
                    "  GROUP BY CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) TABLA " +
                    "  WHERE  " +
                    "  CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO = TABLA.ID_ACCION_MTO " +
                    "  AND CENMAN_EM_ORDEN_TRABAJO.FEC_GENERACION_TS = TABLA.FEC_GENERACION ) TABLA_AUX " +
                    "  WHERE  " +
                    "  ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND " +
                    "  ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO ) AND " +
                    "  ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) AND  " +
                    "  ( CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? OR 0=? ) AND  " +
                    "  ( CENMAN_EM_AC_MTO_GEN_CASO.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND  " +
                    "  ( CENMAN_EM_AC_MTO_GEN_CONTADOR.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND  " +
                    "  ( CENMAN_EM_AC_MTO_GEN_PERIOD.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND  " +
                    "  ( CENBDT_V_EM_AC_MTO_CASO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_CASO.COD_CASO ) AND  " +
                    "  ( CENBDT_V_EM_AC_MTO_UND_PERIODO.CODIGO ( + ) = CENMAN_EM_AC_MTO_GEN_PERIOD.UND_PERIODO ) AND  " +
                    "  ( CENBDM_V_MEDIDAS.COD_MEDIDA ( + ) = CENMAN_EM_AC_MTO_GEN_CONTADOR.COD_CONTADOR ) AND  " +
                    "  ( CENMAN_EM_ACCION_MANTENIMIENTO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ( + ) ) AND  " +
                    "  ( CENMAN_INV_AGRUPACION.ID_AGRUPACION = CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION ( + ) ) AND  " +
                    "  ( ELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS OR  " +
                    "  ELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_ELEMENTOS  " +
                    "  OR ELEM.ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ACCION_MANTENIMIENTO.ID_SECUENCIAL_ELEMENTOS ) AND   " +
                    "  ( ELEM.ID_SECUENCIAL_ELEMENTOS IN ( " +
                    "  SELECT ID_SECUENCIAL_ELEMENTOS " +
                    "  FROM " +
                    "  CENBDE_V_ELEMENTOS " +
                    "  START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
                    "  CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ) " +
                    "  AND ( ELEM.ID_SECUENCIAL_ELEMENTOS = ? OR 1 = ? ) AND " +
                    "  ( CENMAN_EM_ORDEN_TRABAJO.ID_ACCION_MTO ( + ) = CENMAN_EM_ACCION_MANTENIMIENTO.ID_ACCION_MTO ) AND  " +
                    "  ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = TABLA_AUX.ID_OT ) AND  " +
                    "  ( CENBDE_V_INVENTARIO.ID_SECUENCIAL_INVENTARIO =ELEM.ID_SECUENCIAL_INVENTARIO ) AND  " +
                    "  ( CENBDT_V_CLASE_ELEM.CODIGO ( + ) = CENBDE_V_INVENTARIO.COD_CLASE_ELEMENTO ) " +
                    "  ORDER BY COD_DOCUMENTO , CENTRAL , COD_FUNCIONAL )  " +
                    "  GROUP BY COD_DOCUMENTO , COD_FUNCIONAL , DES_FUNCIONAL , FLG_GEN , CASO , CONTADOR , PERIODO , " +
                    "  ID_SECUENCIAL_ELEMENTOS , CENTRAL , FEC_PROXIMA_GEN , FEC_CIERRE_OT , CLASE_ELEM , COD_SERV_EJEC";        
    
   

    // The SQL groups distinct rows by every column except NUM_OT, keeping its maximum. TABLA_AUX
    // keeps, for each maintenance action of the matching documents, only the work order with the
    // latest FEC_GENERACION_TS. CENTRAL walks up the element hierarchy to the ancestor whose type
    // matches the code looked up by key. Elements come from the subtree below a given element and
    // link through the grouping, the grouping inventory or the action itself. LAN_i18N sits inside
    // a quoted literal, so it is replaced here with the escaped user language.
    sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
    // nBrowseMode becomes the result set type, TYPE_FORWARD_ONLY for the overloads without a mode.
    // Concurrency is always read-only.
    psQuery = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psQuery.setMaxRows(0);    
  }
  /**
   * Replaces every non-overlapping occurrence from left to right. Example: "x 'LAN_i18N' y" with
   * "ES" finds the 8-character pattern at index 3, appends "x 'ES", moves startIdx to 11 and then
   * appends "' y".
   */
  public static String replaceLanguage (String aInput,String aOldPattern,String aNewPattern){
		  // An empty pattern would match at startIdx on every pass without advancing, so the input
		  // is returned unchanged.
		  if ( aOldPattern.equals("") ) {
		    return aInput;
		  }
		  final StringBuffer result = new StringBuffer();
		  int startIdx = 0;
		  int idxOld = 0;
		  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {   
		    result.append( aInput.substring(startIdx, idxOld) );
		    result.append( aNewPattern );
		    startIdx = idxOld + aOldPattern.length();
		  }
		  result.append( aInput.substring(startIdx) );
		  return result.toString();  
  }
  /**
   * Returns false with the message in strError when the pool throws. With an injected connection
   * it does nothing and returns true.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();    
    if (bSetConnection == false)
    {
      try
      {
        if (conndbcenman == null)
        {  
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ElementListByGamaReport_Query");
        }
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
   * Touches only pooled connections. The field is cleared even when freeing fails, so a later
   * openConnections requests a new connection.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (bSetConnection == false)
    {
      try
      {
        if (conndbcenman != null)
        {
          refPool.freeConnection("dbcenman", "CENMAN_EM_ElementListByGamaReport_Query", conndbcenman);
        }
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }    
      conndbcenman = null;
    }
    return bOk;
  }
  /**
   * Binds the arguments, runs the query and wraps the ResultSet in the block format that
   * getResultSet expects.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      //---------------------------------------------------------- Query ----------------------------------------------------------------      
      Vector vQueryArgument = (Vector)vArguments.get(0);
      // The statement has 14 placeholders, and each argument fills one in order.
      if(vQueryArgument.size() != 14)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments"); 
      }      
      // Placeholders 1 to 4 are the texts that DECODE adds to FLG_GEN when the matching generation
      // flag is 1; LTRIM removes leading spaces from the joined text.
      psQuery.setString(1, (String)vQueryArgument.get(0));	
      psQuery.setString(2, (String)vQueryArgument.get(1));	
      psQuery.setString(3, (String)vQueryArgument.get(2));	
      psQuery.setString(4, (String)vQueryArgument.get(3));	
      // Numbers arrive as Strings and are parsed as Double, then truncated, so "12" binds 12 and
      // "3.9" binds 3. Placeholder 5 is the key for the CENTRAL element type.
      psQuery.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());	
      psQuery.setString(6, (String)vQueryArgument.get(5));	
      psQuery.setString(7, (String)vQueryArgument.get(6));
      // Placeholders 6 to 8 filter the inner document subquery. Binding 0 at 8 makes "0=?" true,
      // so the COD_DOCUMENTO LIKE filter is skipped.
      psQuery.setLong(8, new Double((String)vQueryArgument.get(7)).longValue());
      psQuery.setString(9, (String)vQueryArgument.get(8));	
      psQuery.setString(10, (String)vQueryArgument.get(9));	
      // Placeholders 9 to 11 repeat the document type, code and switch for the outer query, so
      // both levels need the same values.
      psQuery.setLong(11, new Double((String)vQueryArgument.get(10)).longValue());
      psQuery.setLong(12, new Double((String)vQueryArgument.get(11)).longValue());
      // Placeholder 12 is the root of the element subtree, placeholder 13 a single element id, and
      // binding 1 at 14 makes "1=?" true, which keeps the whole subtree instead of that one
      // element.
      psQuery.setLong(13, new Double((String)vQueryArgument.get(12)).longValue());
      psQuery.setLong(14, new Double((String)vQueryArgument.get(13)).longValue());      
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_ELEMENT_LIST_BY_GAMA_REPORT_QUERY");
      // The ResultSet stays open and belongs to psQuery, so it is valid only until closeStatements
      // or the next execute with new arguments.
      vResultSetQuery.add(1, psQuery.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet = vResultSetAux;
      return true;
   }
   catch (SQLException sqlex)
   {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
   }
   catch(GcqsQuerySystemException ex)
   {
      throw ex;
   }
   catch(Exception ex)
   {
      // Parsing and cast failures, such as a non-numeric text for a long placeholder, end up here
      // with code -2.
      throw new GcqsQuerySystemException(-2, ex.toString());
   }
  }
}
