/*
 * Runs one filtered search over report templates joined to their documents, and keeps the open
 * result set under the name CENBDT_INF_GET_INFORME_PLANTILLA. A caller first calls init with one
 * argument block of fourteen strings, then calls execute. execute checks the block, gets or reuses
 * a connection, prepares the statement, binds the values and stores the result, which getResultSet
 * or getResults then read. The connection comes from the pool unless setConnection supplied one,
 * and bSetConnection decides whether closeStatements hands it back.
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

public class CENBDT_INF_GET_INFORME_PLANTILLA_METHOD implements IExecutorMethod {

  /**
   * Message text built by openConnections, closeConnections and closeStatements; it becomes the
   * SQLException message when they fail.
   */
  private String strError = null;

  private String strMethodName = null;

  private Vector vArguments = null;

  private Vector vResultSet = null;

  /**
   * True once setConnection supplied a connection; from then on, opening and closing leave the
   * pool alone because the caller owns that connection.
   */
  private boolean bSetConnection = false;

  private String strLanguageUser = null;

  private PreparedStatement ps0 = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcenbdi = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    // The language is upper-cased, so "es" becomes "ES"; a null language throws here.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Runs while bSetConnection is still false, so a connection taken earlier from the pool is
      // returned before it is replaced.
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // A single entry of 0, matching the setMaxRows(0) applied in prepare.
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute, because vResultSet is null until then; the stored
   * structure is a one-element vector whose entry is the pair [query name, ResultSet], so index 1
   * is the result set.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    ResultSet rs = null;

    if (strQueryName.equals("CENBDT_INF_GET_INFORME_PLANTILLA"))
    {
      rs = (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    } else
    {
      // Any other name, including a different letter case, raises error 13.
      throw new NameNotFoundException(13, strQueryName);
    }
    return rs;
  }

  public boolean execute() throws GcqsQuerySystemException
  {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Reuses the arguments given to init; SQL failures in prepare become code -1, while argument
   * errors keep their own codes.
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
   * The new arguments are stored first, so prepare checks the size of their blocks.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
        // Closes the earlier statement, and with it its result set, and releases a pooled
        // connection before rebinding; a failure here surfaces as code -1.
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

        // Because of ||, closeConnections runs only when the statement closed without error.
        if (bError || !closeConnections())
        {
            throw new java.sql.SQLException(strError);
        }
  }

  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException
  {
    String sQueryToken0 = null;

    // Exactly one argument block is accepted for the one query; zero or several blocks give error
    // 6.
    if (vArguments.size() != 1)
    {
        throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    // A failure to get a pooled connection surfaces as an SQLException carrying strError, which
    // execute turns into code -1.
    if (!openConnections())
    {
        throw new java.sql.SQLException(strError);
    }

      // initialize search
      sQueryToken0 = "SELECT   " +
                     "\t COD_INFORME_PLANTILLA,   " +
                     "\t DESCRIPCION,   " +
                     "\t CENBDT_INFORME_PLANTILLA.ID_DOCUM,   " +
                     "\t TITULO_DOCUM AS DESC_DOCUM,   " +
                     "\t ID_NODO,    " +
                     "(SELECT NOM_FUNCIONAL FROM CENBDE_ELEMENTOS " +
                     "WHERE ID_SECUENCIAL_ELEMENTOS = ID_NODO) AS DESC_NODO,   " +
                     "\t COD_TIPO_INFORME,   " +
                     "\t COD_CLASS_INFORME,   " +
                     "\t MODULO,   " +
                     "\t CENBDT_INFORME_PLANTILLA.OPTIMIST_LOCK,   " +
                     "\t (SELECT NUM_NIVEL FROM CENBDE_ELEMENTOS " +
                     "WHERE ID_SECUENCIAL_ELEMENTOS = ID_NODO) AS NUM_NIVEL,   " +
                     "\t ACTIVO,   " +
                     "\t ALMACENAR,   " +
                     "\t CLASE_DOMINIO,   " +
                     "\t ENVIO_CONTENT,   " +
                     "\t INFO_ADICIONAL,   " +
                     "\t FLG_MULTIPLANTILLA,   " +
                     "\t CRITERIO_FECHA,   " +
                     "\t CENBDT_INFORME_PLANTILLA.VERSIONADO   " +
                     "FROM CENBDT_INFORME_PLANTILLA, CENBDT_DOCUMENTOS   " +
                     "WHERE    " +
                     "CENBDT_INFORME_PLANTILLA.ID_DOCUM = CENBDT_DOCUMENTOS.ID_DOCUM    " +
                     "AND    " +
                     "(DESCRIPCION LIKE ?    " +
                     "OR ? = 0)   " +
                     "AND    " +
                     "(MODULO = ?    " +
                     "OR ? = 0)   " +
                     "AND    " +
                     "(? = 0    " +
                     "OR    " +
                     "(? = 0    " +
                     "AND ID_NODO IN (SELECT ID_ELEMENTO " +
                     "FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   " +
                     "\t WHERE ID_ARBOL = ? ))    " +
                     "OR   " +
                     "\t(? = 1    " +
                     "AND " +
	                 "((? = 0 AND ID_NODO = ? )   " +
	                 "\t\t OR   " +
	                 "\t\t\t (? = 1 AND ID_NODO IN ( SELECT ID_ELEMENTO   " +
                     "\t FROM CENBDT_V_ARBOL_VIRTUAL_ELEM   " +
                     "\t WHERE ID_ARBOL = ?   " +
                     "\t START WITH ID_ELEMENTO = ?   " +
                     "\t CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE)))))   " +
                     "AND    " +
                     "(? = 0    " +
                     "OR COD_CLASS_INFORME = ? )   " +
                     "AND    " +
                     "(? = 0    " +
                     "OR COD_TIPO_INFORME = ? )   " +
                     "AND (? = 0    " +
                     "OR ACTIVO = ? )   " +
                     "ORDER BY NUM_NIVEL, DESC_NODO, DESCRIPCION";

    // replace language value on query
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

    // The result set type comes from the caller (forward-only by default) and is read-only; the
    // statement stays in ps0 until closeStatements.
    ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

      // Limit the maximum size of data to be fetched, 0 means no limit
      ps0.setMaxRows(0);

  }

  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
        // An empty pattern would match at startIdx every time without advancing, so the input is
        // returned as it is.
        if ( aOldPattern.equals("") )
        {
            return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;

        // Each match is copied together with the text before it. For example, input "A_X_B",
        // pattern "X" and replacement "ES" match at 2, which appends "A_" and "ES"; startIdx
        // becomes 3, there is no further match, and the tail "_B" gives "A_ES_B".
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
          // A connection already held is reused, so repeated prepare calls without closeStatements
          // do not take a second one.
          if (conndbcenbdi==null) conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_INF_GET_INFORME_PLANTILLA_METHOD");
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
        // Only a pool-owned connection is freed and cleared; one set by setConnection stays open
        // for its owner.
        if (conndbcenbdi != null) refPool.freeConnection("dbcenbdi", "CENBDT_INF_GET_INFORME_PLANTILLA_METHOD", conndbcenbdi);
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

        // The block must hold exactly fourteen values, each cast to String; a value of another
        // type fails with code -2.
        if (vQueryArgument.size() != 14)
        {
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        }

        // several arguments are bound to more than one placeholder
        ps0.setString(1, (String) vQueryArgument.get(0));
        // The nineteen placeholders pair filter values with switches, where 0 disables a filter:
        // arg 0 is the LIKE pattern with arg 1 as its switch, and arg 2 is the module with arg 3
        // as its switch.
        ps0.setString(2, (String) vQueryArgument.get(1));
        ps0.setString(3, (String) vQueryArgument.get(2));
        ps0.setString(4, (String) vQueryArgument.get(3));
        // Arg 4 at 0 skips the node filter entirely; otherwise arg 5 chooses the mode, where 0
        // keeps the nodes of tree arg 7 and 1 narrows the search to a chosen node.
        ps0.setString(5, (String) vQueryArgument.get(4));
        ps0.setString(6, (String) vQueryArgument.get(5));
        ps0.setString(7, (String) vQueryArgument.get(7));
        ps0.setString(8, (String) vQueryArgument.get(5));
        // With arg 5 at 1, arg 6 at 0 matches node arg 8 exactly, while arg 6 at 1 walks tree arg
        // 7 from element arg 8 down through its children. For example, args 4, 5 and 6 at "1" with
        // arg 7 "T" and arg 8 "N" keep templates whose node lies under N in T.
        ps0.setString(9, (String) vQueryArgument.get(6));
        ps0.setString(10, (String) vQueryArgument.get(8));
        ps0.setString(11, (String) vQueryArgument.get(6));
        ps0.setString(12, (String) vQueryArgument.get(7));
        ps0.setString(13, (String) vQueryArgument.get(8));
        // Args 9 and 11 switch the class filter (arg 10) and the type filter (arg 12).
        ps0.setString(14, (String) vQueryArgument.get(9));
        ps0.setString(15, (String) vQueryArgument.get(10));
        ps0.setString(16, (String) vQueryArgument.get(11));
        ps0.setString(17, (String) vQueryArgument.get(12));
        // Arg 13 fills both slots, so 0 disables the ACTIVO filter and any other value must equal
        // ACTIVO.
        ps0.setString(18, (String) vQueryArgument.get(13));
        ps0.setString(19, (String) vQueryArgument.get(13));

        vResultSetQuery = new Vector(2);
        // The pair [name, ResultSet] inside a one-element vector is the layout getResultSet reads;
        // the ResultSet stays open for the caller.
        vResultSetQuery.add(0, "CENBDT_INF_GET_INFORME_PLANTILLA");
        vResultSetQuery.add(1, ps0.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);

        vResultSet = vResultSetAux;

        return (true);

    } catch (java.sql.SQLException sqlex)
    {
      // SQL errors become code -1; other runtime errors, such as a bad cast or a missing element,
      // become code -2.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (GcqsQuerySystemException ex)
    {
      throw ex;
    } catch (Exception ex) {
      throw new GcqsQuerySystemException(-2, ex.toString());
    }

  }
}
