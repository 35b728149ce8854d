/*
 * Runs three read-only SQL queries over revision elements and returns their result sets by query
 * name. A caller first calls init with three argument blocks (an optional setConnection supplies
 * its own connection), then an execute overload. execute calls prepare, which checks the block
 * count, obtains a connection and prepares the three statements, and then executeQuerys, which
 * binds each block and stores name/ResultSet pairs in vResultSet for getResultSet and getResults.
 * closeStatements releases the statements and, when the connection came from the pool, hands it
 * back; bSetConnection records who owns the connection.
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

public class CENMAN_RP_COST_REPORT_GET_ELEMENTS_METHOD
  implements IExecutorMethod
{
  /**
   * Error text shared by closeStatements, openConnections and closeConnections; each of them
   * resets it before appending, and it becomes the message of the SQLException thrown on failure.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold three Vectors of String arguments, one per query, in the order without-OT,
   * cost report, sort.
   */
  private Vector vArguments = null;
  /**
   * Vector of three pairs [query name, ResultSet] at indexes 0, 1 and 2; stays null until
   * executeQuerys completes all three queries.
   */
  private Vector vResultSet = null;
  /**
   * True once the caller has supplied a connection; the pool is then neither asked for nor given
   * back a connection.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null; 
  private PreparedStatement psWithoutOt = null;
  private PreparedStatement psCostReport = null;
  private PreparedStatement psSort = null;
  private Pool refPool = Pool.getInstance();
  /**
   * Either a pooled "dbcenman" connection obtained in openConnections or the one passed to
   * setConnection.
   */
  private Connection conndbcenman = null;

  /**
   * Only the method name, the upper-cased language and the argument blocks are kept; the user,
   * profile and country values are ignored. A null strLanguage throws NullPointerException from
   * toUpperCase.
   */
  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored, so the object keeps using the pool.
   */
  public void setConnection( Connection conn )
  {
    if( conn != null )
    {
      // Runs while bSetConnection may still be false, so any pooled connection already held goes
      // back to the pool before it is overwritten; once a caller connection is set, later calls
      // just replace the reference.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns one Integer 0 per query, in the same slot order as vResultSet, matching the
   * setMaxRows(0) calls in prepare.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute; before that vResultSet is null and the get call throws
   * NullPointerException. The names must match exactly the strings stored in executeQuerys,
   * including the spelling WITHUOT.
   */
  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
  {
    if(strQueryName.equals("CENMAN_RP_GET_ELEM_COST_REPORT_WITHUOT_OT_QUERY"))
    {
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    if(strQueryName.equals("CENMAN_RP_GET_ELEM_COST_REPORT_QUERY"))
    {
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    }
    if(strQueryName.equals("CENMAN_RP_GET_ELEM_SORT_QUERY"))
    {
      return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
    }
    // Any other name, including one that differs only in case, ends here with code 13.
    throw new NameNotFoundException( 13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Unlike the four-argument overload, this one does not close earlier statements first; it reuses
   * the arguments given to init. SQL errors are wrapped with code -1, while query-system errors
   * pass through unchanged.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    boolean bSuccessful = true;
    try
    {
      prepare(nBrowseMode);
      bSuccessful = executeQuerys();

      return bSuccessful;
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException( -1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Runs the same steps after replacing the method name and argument blocks, so one instance can
   * serve several calls.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException
  {
    boolean bSuccessful = true;
    try
    {
      // Closing the old statements also closes the result sets they produced under JDBC rules, so
      // results from an earlier call are unusable afterwards; for a pooled connection it also
      // returns the connection, which prepare then reopens.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      bSuccessful = executeQuerys();
      return bSuccessful;
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException( -1, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Each statement is closed in its own try so that one failure does not keep the others open, and
   * each field is nulled even when its close fails.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if(psWithoutOt != null)
        psWithoutOt.close();
    }
    catch(SQLException sqlex)
    {
      // Accumulates one line per failure, so two failed closes give a two-line message.
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psWithoutOt = null;

    try
    {
      if(psCostReport != null)
        psCostReport.close();
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psCostReport = null;

    try
    {
      if(psSort != null)
        psSort.close();
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    psSort = null;

    if(bError || !closeConnections())
      throw new SQLException(strError);
  }

  /**
   * Requires exactly three argument blocks, one per statement, otherwise error code 6. Per-block
   * argument counts are checked later in executeQuerys.
   */
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    if (vArguments.size() != 3)
    {
      throw new GcqsQuerySystemException(6,
          "Arguments blocks and number queries do not match");
    }

    // Preparamos las conexiones
    if (!openConnections())
    {
      throw new SQLException(strError);
    }
    // Elements of one revision, each tagged HAVE_OT 0. The MINUS takes the rows of the first half
    // and removes those also returned by the second half, whose EXISTS uses a CONNECT BY walk from
    // the element down through ID_PADRE_REV to look for a work-order parent at the NIVEL_OT level.
    // Both halves use the pattern "? = 0 OR condition", where a flag of 0 turns a filter off; for
    // example, binding 0 to placeholder 3 ignores the COD_SERV_EJEC value in placeholder 4. There
    // are twelve placeholders per half, 24 in all.
    String sQueryToken0 = "SELECT DISTINCT    CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,    CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK ,    CENMAN_RP_ELEMENTOS.ID_REVISION ,    CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,    CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,    CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X ,    CENMAN_RP_ELEMENTOS.ID_NIVEL ,    CENMAN_RP_ELEMENTOS.ID_PADRE_REV ,    CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO ,    CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL ,    CENMAN_RP_ELEMENTOS.COD_ESTADO ,    CENMAN_RP_ELEMENTOS.ID_RESPONSABLE ,    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ,    CENMAN_RP_ELEMENTOS.FLG_CRITICO ,    CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE ,    CENMAN_RP_ELEMENTOS.FLG_NUEVO ,    CENMAN_RP_ELEMENTOS.FEC_ALTA ,    CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO ,    CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL ,    CENMAN_RP_ELEMENTOS.AVANCE ,    CENMAN_RP_ELEMENTOS.PESO ,    CENMAN_RP_ELEMENTOS.OBSERVACIONES ,    0 AS HAVE_OT   FROM   CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION , CENMAN_RP_REVISION_NIVEL ,   CENMAN_RP_REVISION_NIVEL NIVEL_OT ,   ( SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV FROM CENMAN_EM_ORDEN_TRABAJO   \t\t\tWHERE CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? AND   \t\t\tCENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NOT NULL ) ot   WHERE    CENMAN_RP_REVISION.ID_REVISION = ?    AND    CENMAN_RP_ELEMENTOS.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION    AND    ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) )    AND    ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? ) )    AND    ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.FLG_NUEVO = 0 OR    CENMAN_RP_ELEMENTOS.FLG_NUEVO IS NULL ) )    AND    ( ? = 0 OR CENMAN_RP_ELEMENTOS.FLG_NUEVO = 1 )    AND    CENMAN_RP_REVISION_NIVEL.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION    AND    NIVEL_OT.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION    AND    NIVEL_OT.NUM_NIVEL >= CENMAN_RP_REVISION.NIVEL_OT    AND    CENMAN_RP_ELEMENTOS.ID_NIVEL = CENMAN_RP_REVISION_NIVEL.ID_NIVEL    AND    ( ? = 0 OR CENMAN_RP_REVISION_NIVEL.NUM_NIVEL = ? )    AND    ( ? = 0 OR CENMAN_RP_REVISION_NIVEL.ID_NIVEL = ? )    AND cenman_rp_elementos.id_elemento NOT IN (    \t\t\tSELECT ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE   \t\t\tSTART WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t AND ELE.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   \t\t\t\t AND ELE.ID_NIVEL = NIVEL_OT.ID_NIVEL   \t\t\t\t AND ELE.ID_ELEMENTO = ot.id_padre_rev   \t\t\tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV and ELE.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION   \t\t\t )   MINUS   SELECT DISTINCT    CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,    CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK ,    CENMAN_RP_ELEMENTOS.ID_REVISION ,    CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,    CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,    CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X ,    CENMAN_RP_ELEMENTOS.ID_NIVEL ,    CENMAN_RP_ELEMENTOS.ID_PADRE_REV ,    CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO ,    CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL ,    CENMAN_RP_ELEMENTOS.COD_ESTADO ,    CENMAN_RP_ELEMENTOS.ID_RESPONSABLE ,    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ,    CENMAN_RP_ELEMENTOS.FLG_CRITICO ,    CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE ,    CENMAN_RP_ELEMENTOS.FLG_NUEVO ,    CENMAN_RP_ELEMENTOS.FEC_ALTA ,    CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO ,    CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL ,    CENMAN_RP_ELEMENTOS.AVANCE ,    CENMAN_RP_ELEMENTOS.PESO ,    CENMAN_RP_ELEMENTOS.OBSERVACIONES ,    0 AS HAVE_OT   FROM   CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION , CENMAN_RP_REVISION_NIVEL ,   CENMAN_RP_REVISION_NIVEL NIVEL_OT ,   ( SELECT CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV FROM CENMAN_EM_ORDEN_TRABAJO   \t\t\tWHERE CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? AND   \t\t\tCENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IS NOT NULL ) ot   WHERE    CENMAN_RP_REVISION.ID_REVISION = ?    AND    CENMAN_RP_ELEMENTOS.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION    AND    ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) )    AND    ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? ) )    AND    ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.FLG_NUEVO = 0 OR    CENMAN_RP_ELEMENTOS.FLG_NUEVO IS NULL ) )    AND    ( ? = 0 OR CENMAN_RP_ELEMENTOS.FLG_NUEVO = 1 )    AND    CENMAN_RP_REVISION_NIVEL.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION    AND    NIVEL_OT.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION    AND    NIVEL_OT.NUM_NIVEL >= CENMAN_RP_REVISION.NIVEL_OT    AND    CENMAN_RP_ELEMENTOS.ID_NIVEL = CENMAN_RP_REVISION_NIVEL.ID_NIVEL    AND    ( ? = 0 OR CENMAN_RP_REVISION_NIVEL.NUM_NIVEL = ? )    AND    ( ? = 0 OR CENMAN_RP_REVISION_NIVEL.ID_NIVEL = ? )    AND EXISTS (    \t\t\tSELECT ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE    \t\t\tWHERE   \t\t\t\tELE.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION AND   \t\t\t\tELE.ID_NIVEL = NIVEL_OT.ID_NIVEL AND   \t\t\t\tELE.ID_ELEMENTO = ot.id_padre_rev   \t\t\tSTART WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV AND ELE.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   \t\t\t )   ORDER BY id_elemento, ID_NIVEL DESC";
    // This text contains no LAN_i18N token, so the replacement returns it unchanged; the same
    // holds for the second query.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    psWithoutOt = conndbcenman.prepareStatement( sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    // Zero means no row limit under JDBC.
    psWithoutOt.setMaxRows(0);
    

    // Elements joined to their work orders, tagged HAVE_OT 1, with 16 placeholders. The empresa
    // column counts distinct contractors: a count of 1 gives that contractor's description, 0
    // gives an empty string, and any higher count gives 'Varias Empresas'. The three budget tables
    // are outer-joined, and each following "0 = ? OR ID_OT = table.ID_OT" turns the join into a
    // required match when its flag is nonzero. With a flag of 0, a work order with no row in that
    // table stays in the result.
    String sQueryToken1 = "SELECT DISTINCT    CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,    CENMAN_RP_ELEMENTOS.OPTIMIST_LOCK ,    CENMAN_RP_ELEMENTOS.ID_REVISION ,    CENMAN_RP_ELEMENTOS.COD_ELEMENTO ,    CENMAN_RP_ELEMENTOS.DES_ELEMENTO ,    CENMAN_RP_ELEMENTOS.DES_ELEMENTO_X ,    CENMAN_RP_ELEMENTOS.ID_NIVEL ,    CENMAN_RP_ELEMENTOS.ID_PADRE_REV ,    CENMAN_RP_ELEMENTOS.FEC_PREV_INICIO ,    CENMAN_RP_ELEMENTOS.FEC_PREV_FINAL ,    CENMAN_RP_ELEMENTOS.COD_ESTADO ,    CENMAN_RP_ELEMENTOS.ID_RESPONSABLE ,    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC ,    CENMAN_RP_ELEMENTOS.FLG_CRITICO ,    CENMAN_RP_ELEMENTOS.FLG_SIN_COSTE ,    CENMAN_RP_ELEMENTOS.FLG_NUEVO ,    CENMAN_RP_ELEMENTOS.FEC_ALTA ,    CENMAN_RP_ELEMENTOS.FEC_REAL_INICIO ,    CENMAN_RP_ELEMENTOS.FEC_REAL_FINAL ,    CENMAN_RP_ELEMENTOS.AVANCE ,    CENMAN_RP_ELEMENTOS.PESO ,    CENMAN_RP_ELEMENTOS.OBSERVACIONES ,    1 AS HAVE_OT,    DECODE ((SELECT COUNT(DISTINCT OT.COD_CONTRATISTA) FROM CENMAN_EM_ORDEN_TRABAJO OT WHERE OT.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO and ot.cod_contratista is not null),    \t\t1,to_char((select (select descripcion from cenbdt_v_contrata_empresa where codigo = cod_contratista and rownum = 1) FROM CENMAN_EM_ORDEN_TRABAJO OT2 WHERE OT2.id_padre_rev = cenman_rp_elementos.id_elemento and OT2.cod_contratista is not null and rownum = 1)),   \t\t0, '',   \t\t'Varias Empresas') as empresa    FROM   CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION , CENMAN_EM_ORDEN_TRABAJO ,   CENMAN_EM_OT_PR_TANTO_ALZADO , CENMAN_EM_OT_PR_ADMIN , CENMAN_EM_OT_PR_TOTAL_UUOO   WHERE    CENMAN_RP_REVISION.ID_REVISION = ?    AND    CENMAN_RP_ELEMENTOS.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION    AND    ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? OR    CENMAN_RP_ELEMENTOS.COD_SERV_EJEC IS NULL ) )    AND    ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.COD_SERV_EJEC = ? ) )    AND    ( ? = 0 OR    CENMAN_RP_ELEMENTOS.ID_ELEMENTO IN (    \t\t\t\t\t\tSELECT ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE    \t\t\t\t \t\tSTART WITH ELE.ID_ELEMENTO = ?   \t\t\t\t \t\tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV )    )       AND    CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_REVISION.ID_REVISION    AND    CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV = CENMAN_RP_ELEMENTOS.ID_ELEMENTO    AND    ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? )    AND    ( ? = 0 OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? )    AND    CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT ( + )    AND    ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_TANTO_ALZADO.ID_OT )    AND    CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT ( + )    AND    ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_TOTAL_UUOO.ID_OT )    AND    CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT ( + )    AND    ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PR_ADMIN.ID_OT )    AND    ( ? = 0 OR ( CENMAN_RP_ELEMENTOS.FLG_NUEVO = 0 OR    CENMAN_RP_ELEMENTOS.FLG_NUEVO IS NULL ) )    AND    ( ? = 0 OR CENMAN_RP_ELEMENTOS.FLG_NUEVO = 1 )";
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
    psCostReport = conndbcenman.prepareStatement( sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psCostReport.setMaxRows(0);
    

    // Walks the element tree of one revision with CONNECT BY. When placeholder 1 is nonzero the
    // walk starts at the element in placeholder 2; when placeholder 3 is 0 it also starts at every
    // root, meaning an element with a null ID_PADRE_REV. For example, values 0, 0, 0, 55 list the
    // whole tree of revision 55 from its roots. The LAN_i18N tokens in the translation calls are
    // replaced with the user's language before preparing.
    String sQueryToken2 = "SELECT ELE.ID_ELEMENTO ,   ELE.ID_REVISION ,   ELE.COD_ELEMENTO ,   ELE.DES_ELEMENTO ,   ELE.DES_ELEMENTO_X ,   ELE.ID_NIVEL ,   ELE.ID_PADRE_REV ,   ELE.FEC_PREV_INICIO ,   ELE.FEC_PREV_FINAL ,   ELE.COD_ESTADO ,   ELE.ID_RESPONSABLE ,   ELE.COD_SERV_EJEC ,   ELE.FLG_CRITICO ,   ELE.FLG_SIN_COSTE ,   ELE.FLG_NUEVO ,   ELE.FEC_ALTA ,   ELE.FEC_REAL_INICIO ,   ELE.FEC_REAL_FINAL ,   ELE.AVANCE ,   ELE.PESO ,   ELE.OBSERVACIONES ,    ( SELECT NUM_NIVEL FROM CENMAN_RP_REVISION_NIVEL NIV WHERE NIV.ID_NIVEL = ELE.ID_NIVEL ) AS NUM_NIVEL ,    ( SELECT DES_NIVEL FROM CENMAN_RP_REVISION_NIVEL NIV WHERE NIV.ID_NIVEL = ELE.ID_NIVEL ) AS DES_NIVEL ,   (CENBDT_TRASLATE_VIEWID('M1E', 'DES', ELE.COD_ESTADO , 'LAN_i18N')) AS DES_ESTADO ,   ( SELECT CENBDT_TRASLATE_TEXT (descripcion,'LAN_i18N') as descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elemento from cenman_rp_revision r where r.id_revision=ELE.id_revision ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = ELE.COD_SERV_EJEC ) AS DES_SERV_EJEC ,    '[' || ELE.COD_ELEMENTO || '] ' || NVL ( ELE.DES_ELEMENTO , '' ) AS DES_COD_ELEMENTO   FROM CENMAN_RP_ELEMENTOS ELE   START WITH ( ( ? <> 0 AND ELE.ID_ELEMENTO = ? )   \t \t OR ( ? = 0 AND ELE.ID_PADRE_REV IS NULL ) ) AND ELE.ID_REVISION = ?   CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV";
    sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
    psSort = conndbcenman.prepareStatement( sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY );
    psSort.setMaxRows(0);
    
}
  
  /**
   * Replaces every non-overlapping occurrence, scanning left to right; for example, "a LAN_i18N b
   * LAN_i18N" with "ES" becomes "a ES b ES". The language is copied into the SQL text as is rather
   * than bound.
   */
  public static String replaceLanguage( String aInput,  String aOldPattern,  String aNewPattern) 
  {
      // An empty pattern would match at every index without moving startIdx forward, so the input
      // is returned as is.
      if ( aOldPattern.equals("") ) {
        return aInput;
      }
      final StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these 
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        //grab a part of aInput which does not include aOldPattern
        result.append( aInput.substring(startIdx, idxOld) );
        //add aNewPattern to take place of aOldPattern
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
   * Gets a pooled connection only when no caller connection is set and none is held yet, so
   * repeated prepare calls reuse the same one. A pool failure is reported as false with its
   * message in strError, which prepare throws.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if( !bSetConnection )
    {
      try
      {
        if( conndbcenman == null )
          conndbcenman = this.refPool.getConnection( "dbcenman", "CENMAN_RP_COST_REPORT_GET_ELEMENTS_METHOD" );
      }
      catch( Exception excp )
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  /**
   * Returns true without doing anything for a caller-owned connection.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    
    strError = new String();
    
    if( !bSetConnection )
    {
      try
      {
        if (conndbcenman != null)
          this.refPool.freeConnection( "dbcenman", "CENMAN_RP_COST_REPORT_GET_ELEMENTS_METHOD", conndbcenman );
        
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      //resteablemos las conexiones
      conndbcenman = null;
    }
    
    return bOk;
  }

  /**
   * Each argument is a String parsed through Double and truncated by longValue, so "12.9" binds 12
   * and "-0.5" binds 0. A non-numeric or non-String value fails and is reported as code -2, a
   * wrong block size as code 1, and SQL errors as code -1.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      // Results are collected here and only copied to vResultSet after all three queries run, so a
      // failure part way through keeps the previous results field.
      Vector vResultSetAux = new Vector(3);
      Vector vWithoutOtArguments = (Vector) vArguments.get(0);
      if (vWithoutOtArguments.size() != 11)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      // Argument 0 feeds both revision placeholders, the work-order subquery and the main revision
      // filter, so one value drives both.
      this.psWithoutOt.setLong(1,((new Double((String) vWithoutOtArguments.get(0))).longValue()));
      this.psWithoutOt.setLong(2,((new Double((String) vWithoutOtArguments.get(0))).longValue()));
      this.psWithoutOt.setLong(3,((new Double((String) vWithoutOtArguments.get(1))).longValue()));
      // Arguments 2 and 4 are bound as strings because they are compared with COD_SERV_EJEC; every
      // other argument is numeric.
      this.psWithoutOt.setString(4, (String) vWithoutOtArguments.get(2));
      this.psWithoutOt.setLong(5,((new Double((String) vWithoutOtArguments.get(3))).longValue()));
      this.psWithoutOt.setString(6, (String) vWithoutOtArguments.get(4));
      this.psWithoutOt.setLong(7,((new Double((String) vWithoutOtArguments.get(5))).longValue()));
      this.psWithoutOt.setLong(8,((new Double((String) vWithoutOtArguments.get(6))).longValue()));
      this.psWithoutOt.setLong(9,((new Double((String) vWithoutOtArguments.get(7))).longValue()));
      this.psWithoutOt.setLong(10,((new Double((String) vWithoutOtArguments.get(8))).longValue()));
      this.psWithoutOt.setLong(11,((new Double((String) vWithoutOtArguments.get(9))).longValue()));
      this.psWithoutOt.setLong(12,((new Double((String) vWithoutOtArguments.get(10))).longValue()));
      // The second half of the MINUS has the same twelve placeholders, so arguments 0 to 10 are
      // bound again in the same order at positions 13 to 24.
      this.psWithoutOt.setLong(13,((new Double((String) vWithoutOtArguments.get(0))).longValue()));
      this.psWithoutOt.setLong(14,((new Double((String) vWithoutOtArguments.get(0))).longValue()));
      this.psWithoutOt.setLong(15,((new Double((String) vWithoutOtArguments.get(1))).longValue()));
      this.psWithoutOt.setString(16, (String) vWithoutOtArguments.get(2));
      this.psWithoutOt.setLong(17,((new Double((String) vWithoutOtArguments.get(3))).longValue()));
      this.psWithoutOt.setString(18, (String) vWithoutOtArguments.get(4));
      this.psWithoutOt.setLong(19,((new Double((String) vWithoutOtArguments.get(5))).longValue()));
      this.psWithoutOt.setLong(20,((new Double((String) vWithoutOtArguments.get(6))).longValue()));
      this.psWithoutOt.setLong(21,((new Double((String) vWithoutOtArguments.get(7))).longValue()));
      this.psWithoutOt.setLong(22,((new Double((String) vWithoutOtArguments.get(8))).longValue()));
      this.psWithoutOt.setLong(23,((new Double((String) vWithoutOtArguments.get(9))).longValue()));
      this.psWithoutOt.setLong(24,((new Double((String) vWithoutOtArguments.get(10))).longValue()));
      Vector vWithoutOtResult = new Vector(2);
      vWithoutOtResult.add(0, "CENMAN_RP_GET_ELEM_COST_REPORT_WITHUOT_OT_QUERY");
      vWithoutOtResult.add(1, this.psWithoutOt.executeQuery());
      vResultSetAux.add(0, vWithoutOtResult);
      
      Vector vCostReportArguments = (Vector) vArguments.get(1);
      if (vCostReportArguments.size() != 16)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      // Bound in placeholder order of the cost report query; arguments 2, 4 and 8 are strings and
      // match COD_SERV_EJEC twice and TIPO_PRESUP.
      this.psCostReport.setLong(1,((new Double((String) vCostReportArguments.get(0))).longValue()));
      this.psCostReport.setLong(2,((new Double((String) vCostReportArguments.get(1))).longValue()));
      this.psCostReport.setString(3, (String) vCostReportArguments.get(2));
      this.psCostReport.setLong(4,((new Double((String) vCostReportArguments.get(3))).longValue()));
      this.psCostReport.setString(5, (String) vCostReportArguments.get(4));
      this.psCostReport.setLong(6,((new Double((String) vCostReportArguments.get(5))).longValue()));
      this.psCostReport.setLong(7,((new Double((String) vCostReportArguments.get(6))).longValue()));
      this.psCostReport.setLong(8,((new Double((String) vCostReportArguments.get(7))).longValue()));
      this.psCostReport.setString(9, (String) vCostReportArguments.get(8));
      this.psCostReport.setLong(10,((new Double((String) vCostReportArguments.get(9))).longValue()));
      // Argument 10 is the COD_CONTRATISTA filter value and is bound as a number; arguments 11 to
      // 13 are the three outer-join flags.
      this.psCostReport.setLong(11,((new Double((String) vCostReportArguments.get(10))).longValue()));
      this.psCostReport.setLong(12,((new Double((String) vCostReportArguments.get(11))).longValue()));
      this.psCostReport.setLong(13,((new Double((String) vCostReportArguments.get(12))).longValue()));
      this.psCostReport.setLong(14,((new Double((String) vCostReportArguments.get(13))).longValue()));
      this.psCostReport.setLong(15,((new Double((String) vCostReportArguments.get(14))).longValue()));
      this.psCostReport.setLong(16,((new Double((String) vCostReportArguments.get(15))).longValue()));
      Vector vCostReportResult = new Vector(2);
      vCostReportResult.add(0, "CENMAN_RP_GET_ELEM_COST_REPORT_QUERY");
      vCostReportResult.add(1, this.psCostReport.executeQuery());
      vResultSetAux.add(1, vCostReportResult);
      
      Vector vSortArguments = (Vector) vArguments.get(2);
      if (vSortArguments.size() != 4)
      {
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");
      }
      // Sort arguments in order are the start-element flag, the start element id, the root flag
      // and the revision id.
      this.psSort.setLong(1,((new Double((String) vSortArguments.get(0))).longValue()));
      this.psSort.setLong(2,((new Double((String) vSortArguments.get(1))).longValue()));
      this.psSort.setLong(3,((new Double((String) vSortArguments.get(2))).longValue()));
      this.psSort.setLong(4,((new Double((String) vSortArguments.get(3))).longValue()));
      Vector vSortResult = new Vector(2);
      vSortResult.add(0, "CENMAN_RP_GET_ELEM_SORT_QUERY");
      vSortResult.add(1, this.psSort.executeQuery());
      vResultSetAux.add(2, vSortResult);
      
      // Each stored ResultSet stays open only while its statement is open, so it must be read
      // before closeStatements or the next four-argument execute.
      this.vResultSet = vResultSetAux;
      
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }

    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }

    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }

    return true;
  }
}
