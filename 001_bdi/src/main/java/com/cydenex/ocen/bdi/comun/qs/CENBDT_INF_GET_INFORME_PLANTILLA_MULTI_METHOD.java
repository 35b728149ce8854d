/*
 * Looks up the dated entries of one report template in CENBDT_INFORME_PLANTILLA_MULTI, each with
 * the title and ID of its current document, and keeps the open result set under the name
 * CENBDT_INF_GET_INFORME_PLANTILLA_MULTI. The call order is init with one argument block holding
 * one template code, then execute. execute checks the block, gets or reuses a connection, prepares
 * and binds the statement, and stores the result for getResultSet and getResults. A connection
 * passed to setConnection stays with the caller; otherwise one is taken from the pool and returned
 * by closeStatements.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

public class CENBDT_INF_GET_INFORME_PLANTILLA_MULTI_METHOD implements IExecutorMethod {

  /**
   * Error text collected by the open and close steps and by closeStatements, then used as the
   * SQLException message.
   */
  private String strError = null;

  private String strMethodName = null;

  private Vector vArguments = null;

  private Vector vResultSet = null;

  /**
   * Set by setConnection; while it is true, openConnections and closeConnections never touch the
   * pool.
   */
  private boolean bSetConnection = false;

  private String strLanguageUser = null;

  private PreparedStatement ps0 = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcenbdi = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // For example, "en" becomes "EN"; a null language throws here.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Called while bSetConnection is still false, so any pooled connection is freed before the
      // caller's connection replaces it.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    ResultSet rs = null;

    // Needs a prior successful execute; the name must match exactly or error 13 is raised, and
    // index 1 of the stored pair holds the ResultSet.
    if (strQueryName.equals("CENBDT_INF_GET_INFORME_PLANTILLA_MULTI"))
    {
      rs = (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    } else
    {
      throw new NameNotFoundException(13, strQueryName);
    }
    return rs;
  }

  public boolean execute() throws GcqsQuerySystemException
  {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Runs with the arguments from init; SQLExceptions from prepare become code -1.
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
    catch (java.sql.SQLException ex)
    {
        throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * The new arguments are stored first, so prepare validates their blocks and executeQuerys
   * uses them.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
        // Releases the previous statement, its result set and any pooled connection before the new
        // arguments are bound.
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
    catch (java.sql.SQLException ex)
    {
        throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws java.sql.SQLException
  {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps0 != null)
                ps0.close();
        }
        catch (java.sql.SQLException sqlex)
        {
            strError += ("Msg=" +   sqlex.getMessage() + ", Error code=" +
                   sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
		    bError = true;
        }

        ps0 = null;

        // Because of ||, closeConnections runs only if the statement closed without error.
        if (bError || !closeConnections())
        {
            throw new java.sql.SQLException(strError);
        }
  }

  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
  {
    String sQueryToken0 = null;

    // One block for the one query; any other count raises error 6.
    if (vArguments.size() != 1)
    {
        throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    if (!openConnections())
    {
        throw new java.sql.SQLException(strError);
    }

      // initialize search
      sQueryToken0 = "SELECT    " +
                     "MULT.ID_PLANTILLA_MULTI,    " +
                     "MULT.COD_INFORME_PLANTILLA,    " +
                     "MULT.FECHA_INICIO,    " +
                     "MULT.FECHA_FIN,    " +
                     "MULT.COD_DOCUM,    " +
                     "(SELECT DOC.TITULO_DOCUM " +
                     "FROM CENBDT_DOCUMENTOS DOC " +
                     "WHERE DOC.COD_DOCUM = MULT.COD_DOCUM " +
                     "AND DOC.DOC_FLAG = 1    " +
                     "AND (DOC.COD_ESTADO_DOCUM = (SELECT VALOR FROM CENBDT_GLOBAL_CTE " +
                     "WHERE GLOBAL_CTE = 'DOC_state_in_effect'))    " +
                     "AND NOT EXISTS (SELECT DOC_2.* FROM CENBDT_DOCUMENTOS DOC_2 " +
                     "WHERE DOC_2.COD_DOCUM = DOC.COD_DOCUM AND DOC_2.DOC_FLAG = DOC.DOC_FLAG    " +
                     "AND DOC_2.COD_ESTADO_DOCUM = DOC.COD_ESTADO_DOCUM    " +
                     "AND DOC_2.VERSION_DOCUM > DOC.VERSION_DOCUM)) TITULO,    " +
                     "(SELECT DOC.ID_DOCUM " +
                     "FROM CENBDT_DOCUMENTOS DOC " +
                     "WHERE DOC.COD_DOCUM = MULT.COD_DOCUM " +
                     "AND DOC.DOC_FLAG = 1    " +
                     "AND (DOC.COD_ESTADO_DOCUM = (SELECT VALOR FROM CENBDT_GLOBAL_CTE " +
                     "WHERE GLOBAL_CTE = 'DOC_state_in_effect'))    " +
                     "AND NOT EXISTS (SELECT DOC_2.* FROM CENBDT_DOCUMENTOS DOC_2 " +
                     "WHERE DOC_2.COD_DOCUM = DOC.COD_DOCUM AND DOC_2.DOC_FLAG = DOC.DOC_FLAG    " +
                     "AND DOC_2.COD_ESTADO_DOCUM = DOC.COD_ESTADO_DOCUM    " +
                     "AND DOC_2.VERSION_DOCUM > DOC.VERSION_DOCUM)) ID_DOCUM,    " +
                     "MULT.OPTIMIST_LOCK   " +
                     "FROM CENBDT_INFORME_PLANTILLA_MULTI MULT   " +
                     "WHERE COD_INFORME_PLANTILLA = ?   " +
                     "ORDER BY FECHA_INICIO";


    // replace language value on query
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

    // Both subqueries pick, for the entry's COD_DOCUM, the document with DOC_FLAG 1 whose state
    // equals the VALOR stored under DOC_state_in_effect, and for which no row with the same code,
    // flag and state has a higher VERSION_DOCUM. TITULO and ID_DOCUM therefore come from that
    // latest version, and both are null when no document matches.
    ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

      // Limit the maximum size of data to be fetched, 0 means no limit
      ps0.setMaxRows(0);

  }

  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
        // An empty pattern returns the input unchanged; otherwise indexOf would match at the same
        // position forever.
        if ( aOldPattern.equals("") )
        {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;

        // For example, input "T_LAN_i18N" with replacement "EN" matches at 2, which appends "T_"
        // and "EN"; startIdx becomes 10, the end of the input, so the empty tail leaves "T_EN".
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            // grab a part of aInput which does not include aOldPattern
            result.append( aInput.substring(startIdx, idxOld) );
            // add aNewPattern to take place of aOldPattern
            result.append( aNewPattern );

            // reset the startIdx to just after the current match, to see
            // if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }

        // the final chunk will go to the end of aInput
        result.append( aInput.substring(startIdx) );
        return result.toString();
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
          // Get connections
        try
        {
          // Reuses a connection already held instead of taking a second one from the pool.
          if (conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_INF_GET_INFORME_PLANTILLA_MULTI_METHOD");
        }
        catch (Exception excp)
        {
          strError += ("Msg=" + excp.getMessage() + "\r\n");
          bOk = false;
        }
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        // Only a pooled connection is freed and cleared; a caller-supplied one is left open.
        if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDT_INF_GET_INFORME_PLANTILLA_MULTI_METHOD", conndbcenbdi);
      }
      catch (Exception excp)
      {
        strError += ("Msg=" + excp.getMessage() + "\r\n");
        bOk = false;
      }
      conndbcenbdi = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    Vector vQueryArgument, vResultSetQuery, vResultSetAux;

    try
    {
        vResultSetAux = new Vector(1);
        vQueryArgument = (Vector) vArguments.get(0);

        // The block must hold exactly one value, the template code.
        if (vQueryArgument.size() != 1)
        {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        // The code string is parsed as a double and truncated, so "42" binds 42 and "42.9" also
        // binds 42; a null or non-numeric value fails and is reported as code -2.
        ps0.setLong(1, new Double((String) vQueryArgument.get(0)).longValue());

        vResultSetQuery = new Vector(2);
        // The pair [name, ResultSet] in a one-element vector is the layout getResultSet reads; the
        // result set is left open for the caller.
        vResultSetQuery.add(0, "CENBDT_INF_GET_INFORME_PLANTILLA_MULTI");
        vResultSetQuery.add(1, ps0.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);

        vResultSet = vResultSetAux;

        return (true);

    } catch (java.sql.SQLException sqlex)
    {
      // SQL errors map to code -1; other runtime errors, such as a bad cast or a failed number
      // parse, map to code -2.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (GcqsQuerySystemException ex)
    {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }

  }
}
