/*
 * Selects, for one ID_ACCION_MTO value, the rows of CENMAN_EM_AC_MTO_DOC_INT outer-joined to
 * CENMAN_EM_DOCUMENTO_INT, and hands the open ResultSet back to the caller. init or the
 * three-argument execute store the method name and the argument blocks. execute then closes any
 * previous statement, checks the block count and takes a connection from the pool unless
 * setConnection supplied one. It prepares the statement with the request language substituted and
 * binds the single argument. Results are kept as a Vector of name/ResultSet pairs that
 * getResultSet looks up by name, and they stay open until the next execute or an explicit
 * closeStatements.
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

public class CENMAN_EM_Doc_Int_Maint_ActionQuery implements IExecutorMethod
{
  // Fields
  private String     strError                  = null;
  private String     strMethodName             = null;
  /**
   * Argument blocks, one per query: element 0 must itself be a Vector whose only element is a
   * numeric String.
   */
  private Vector     vArguments                = null;
  /**
   * Null until the first successful execute; afterwards a one-element Vector holding a two-element
   * Vector of query name and open ResultSet.
   */
  private Vector     vResultSet                = null;
  /**
   * Once true, openConnections and closeConnections neither fetch from nor return to the pool, so
   * the caller owns the supplied connection.
   */
  private boolean    bSetConnection            = false;
  private String     strLanguageUser           = null;
  // Query block 0
  private PreparedStatement      ps0 = null;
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
    // Quotes are doubled because the language is placed inside a SQL string literal
    strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
    vArguments     = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Releases any connection this object took from the pool before switching; it must run while
      // bSetConnection is still false, or the release would be skipped.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  } // end of setConnection method

  public Vector getMaxNumberOfRecords()
  {
    Vector  vMaxNumberOfRecords = new Vector(1);
    // One entry per query block; zero matches setMaxRows(0) in prepare, which JDBC treats as no
    // row limit.
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  } // end of getMaxNumberOfRecords

  public ResultSet getResultSet(String strQueryName)
    throws NameNotFoundException
  {
    // Valid only after execute has succeeded, since vResultSet is null until then; any other name,
    // including one in different case, raises NameNotFoundException.
    if (strQueryName.equals("CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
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
      // Closing the previous statement also closes the ResultSet it returned and releases the
      // pooled connection; prepare then fetches a new one.
      closeStatements();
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
    ps0 = null;


    // Because || short-circuits, closeConnections runs only when the statement closed without
    // error; otherwise the statement error text is thrown and the connection field is left as it
    // is.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  } // end of closeStatements method

  private void prepare(int nBrowseMode)
    throws SQLException,GcqsQuerySystemException
  {
    // Exactly one argument block is required, for example a Vector holding one Vector that holds
    // the String "42".
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");
    if (!openConnections())
      throw new SQLException(strError);

    // The (+) marks an Oracle outer join on the document table, so action rows with no matching
    // document still appear with null document columns, and DECODE turns a null FLG_ENVIAR_MOBILE
    // into 0.
    String sQueryToken0 = "SELECT CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO , " +
    "  CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , " +
    "  CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , " +
    "  CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO , " +
    "  CENMAN_EM_DOCUMENTO_INT.NUM_VERSION , " +
    "  CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO, 'LAN_i18N') AS DES_TIPO_DOCUMENTO, " +
    "  CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC, " +
    "  DECODE (CENMAN_EM_AC_MTO_DOC_INT.FLG_ENVIAR_MOBILE, NULL, 0, CENMAN_EM_AC_MTO_DOC_INT.FLG_ENVIAR_MOBILE) AS FLG_ENVIAR_MOBILE " +
    "  FROM " +
    "  CENMAN_EM_DOCUMENTO_INT , " +
    "  CENMAN_EM_AC_MTO_DOC_INT " +
    "  WHERE " +
    "   ( CENMAN_EM_AC_MTO_DOC_INT.ID_ACCION_MTO = ? ) AND " +
    "   ( CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ( + ) = CENMAN_EM_AC_MTO_DOC_INT.ID_DOCUMENTO ) " +
    "  ORDER BY CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO";

// The LAN_i18N token sits inside a quoted SQL literal, so with language "es" the call becomes
// CENBDT_TRASLATE_VIEWID('M01', 'DES', ..., 'ES').
sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);

    ps0 = conndbcenman.prepareStatement(sQueryToken0,
                                        nBrowseMode,
                                        ResultSet.CONCUR_READ_ONLY);
    ps0.setMaxRows(0);


  } // end of prepare method

/**
 * Replaces every non-overlapping occurrence, scanning left to right: ("x LAN_i18N y", "LAN_i18N",
 * "ES") gives "x ES y". An empty pattern returns the input unchanged, because indexOf("") would
 * match at startIdx forever without advancing.
 */
public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
     if (aOldPattern.equals("")) {
       return aInput;
     }
     StringBuffer result= new StringBuffer();
     int startIdx = 0;
     int idxOld = 0;
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
       result.append(aInput.substring(startIdx, idxOld));
       result.append(aNewPattern);
       // Resuming after the match keeps the inserted text from being searched again.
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
        // A connection already held is reused, so repeated calls fetch from the pool at most once
        // until closeConnections clears the field.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection(
            "dbcenman", "CENMAN_EM_Doc_Int_Maint_ActionQuery");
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
          refPool.freeConnection("dbcenman", "CENMAN_EM_Doc_Int_Maint_ActionQuery", conndbcenman);
      }
      catch(Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections fetches a fresh connection.
      conndbcenman = null;
    }
    return bOk;
  } // end of closeConnections method

  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux  = new Vector(1);
      Vector vQueryArgument = null;
      Vector vResultSetQuery = null;


      //  Execute the query from block 0
      vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
      // The String is parsed as a double and then truncated, so "42" binds 42 and "42.9" binds 42;
      // a non-numeric String raises NumberFormatException, reported below as code -2.
      ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_DOC_INT_MAINT_ACTIONQUERY");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);


      // Assigned only after the query ran, so on failure vResultSet still refers to the previous
      // Vector.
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

} // end of class CENMAN_EM_Doc_Int_Maint_ActionQuery
