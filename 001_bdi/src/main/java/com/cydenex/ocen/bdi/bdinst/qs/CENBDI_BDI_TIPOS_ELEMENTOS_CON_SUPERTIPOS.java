/*
 * Runs two read-only catalogue queries on the pooled "dbcenbdi" database. The first lists element
 * types with their optional supertype and translated names. The second lists the CENBDI_ tables
 * that no element type points to. A caller stores the method name, argument blocks and user
 * language with init, may hand over its own connection with setConnection, then calls an execute
 * overload. Each execute runs prepare, which checks the block count, opens a connection and builds
 * both statements, and then executeQuerys, which checks the blocks and stores each ResultSet under
 * its query name for getResultSet and getResults.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_TIPOS_ELEMENTOS_CON_SUPERTIPOS implements IExecutorMethod
{
  //Query Members
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  /**
   * One two-element Vector per query, [query name, ResultSet], in query order; null until
   * executeQuerys first succeeds.
   */
  private Vector vResultSet = null;
  /**
   * True once a caller has supplied a connection; from then on openConnections and
   * closeConnections leave conndbcenbdi alone and the pool is not used.
   */
  private boolean bSetConnection = false;
  private String strLanguageUser = null;

  //Query objects
  private PreparedStatement ps0 = null;
  private PreparedStatement ps1 = null;

  //Data base objects
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;

  /**
   * A null strLanguage fails at toUpperCase with NullPointerException; the argument blocks are
   * only checked later, when a query runs.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    // the language is placed inside an SQL string literal, so quotes are doubled
    this.strLanguageUser = strLanguage.toUpperCase().replace("'", "''");

    this.vArguments = vArgumentValues;
  }

  /**
   * Any pooled connection is handed back first, and its result is ignored; a null conn changes
   * nothing.
   */
  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      closeConnections();
      this.conndbcenbdi = conn;
      this.bSetConnection = true;
    }
  }

  /**
   * One zero per query, in query order.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(2);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * A name is mapped to its fixed position in vResultSet; calling this before a successful execute
   * fails on the null vResultSet.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENBDI_BDI_TIPOS_ELEMENTOS_CON_SUPERTIPOS"))
      return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
    if (strQueryName.equals("CENBDI_BDI_TABLAS_SIN_TIPO"))
      return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);

    throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    // 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
    return execute(1003);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Uses the arguments given to init and, unlike the three-argument overload, does not call
      // closeStatements first.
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

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, 1003);
  }

  /**
   * closeStatements runs before prepare, so a pooled connection is released and taken again.
   * The new arguments are stored first, so prepare checks the block count of vArgumentsParam; each
   * block is then checked in executeQuerys.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();

      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return this.vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    // Each statement is closed in its own try, so a failure on ps0 still lets ps1 be closed.
    this.strError = new String();
    boolean bError = false;
    try
    {
      if (this.ps0 != null)
        this.ps0.close();
    }
    catch (SQLException sqlex)
    {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }
    // Cleared even when close failed, so the next prepare builds a new statement.
    this.ps0 = null;
    try
    {
      if (this.ps1 != null)
        this.ps1.close();
    }
    catch (SQLException sqlex)
    {
      this.strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

      bError = true;
    }
    this.ps1 = null;

    // The || short-circuits: closeConnections runs only when both statements closed without error,
    // and either kind of failure ends in an SQLException.
    if ((bError) || (!closeConnections())) {
      throw new SQLException(this.strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block per query is required, here two.
    if (this.vArguments.size() != 2)
    {
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    }

    if (!openConnections()) {
      throw new SQLException(this.strError);
    }
    // Oracle (+) outer joins keep every element type, with null supertype columns when it has
    // none; a type with several supertypes appears once per supertype. TIPO is 'C' when
    // TABLA_ELEMENTO is null, else 'P'.
    String sQueryToken0 = "SELECT T.COD_TIPO_ELEMENTO AS COD_TIPO_ELEMENTO ,   \tCENBDT_TRASLATE_TEXT ( T.NOM_TIPO_ELEMENTO, 'LAN_i18N') AS NOM_TIPO_ELEMENTO ,  \tDECODE ( T.TABLA_ELEMENTO , NULL , 'C' , 'P' ) AS TIPO ,   \tT.TABLA_ELEMENTO AS TABLA_ELEMENTO ,   \tT.LEVANTABLE AS LEVANTABLE ,   \tT.ICONO AS ICONO ,   \tCENBDT_TRASLATE_TEXT ( T.NOM_LARGO_TIPO_ELEMENTO, 'LAN_i18N') AS DES_TIPO_ELEMENTO ,  \tT.OPTIMIST_LOCK AS OPTIMIST_LOCK ,   \tS.COD_SUPERTIPO AS COD_SUPERTIPO ,   \tCENBDT_TRASLATE_TEXT ( R.NOM_TIPO_ELEMENTO, 'LAN_i18N') AS NOM_SUPERTIPO ,  \tT.G_EXTERNO AS G_EXTERNO  FROM \tCENBDE_TIPO_ELEMENTO T ,   \t\tCENBDE_SUBTIPO_ELEMENTO S ,   \t\t ( SELECT \tCOD_TIPO_ELEMENTO ,   \t\t NOM_TIPO_ELEMENTO   \t\t FROM\tCENBDE_TIPO_ELEMENTO ) R   WHERE S.COD_SUBTIPO ( + ) = T.COD_TIPO_ELEMENTO AND   \t\tR.COD_TIPO_ELEMENTO ( + ) = S.COD_SUPERTIPO   ORDER BY COD_TIPO_ELEMENTO";
    // Each LAN_i18N placeholder becomes the upper-cased language; for example 'es' gives 'ES'.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", this.strLanguageUser);
    // 1007 is the JDBC value of ResultSet.CONCUR_READ_ONLY.
    this.ps0 = this.conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, 1007);
    // Zero means no row limit under JDBC.
    this.ps0.setMaxRows(0);
    // MINUS keeps the current schema's tables whose first seven characters are CENBDI_ and which
    // no TABLA_ELEMENTO names, with duplicates removed.
    String sQueryToken1 = "SELECT  TABLE_NAME   AS TABLA_ELEMENTO      FROM  USER_TABLES                WHERE  SUBSTR(TABLE_NAME,1,7) = 'CENBDI_'                MINUS               SELECT  TABLA_ELEMENTO AS TABLA_ELEMENTO      FROM CENBDE_TIPO_ELEMENTO";
    // This query has no placeholder, so it comes back unchanged.
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", this.strLanguageUser);
    this.ps1 = this.conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode, 1007);
    this.ps1.setMaxRows(0);
  }

  /**
   * Replaces every non-overlapping occurrence from left to right; for example "A LAN_i18N B
   * LAN_i18N" with "ES" gives "A ES B ES".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
  {
    // With an empty pattern, indexOf would match at startIdx every time, startIdx would never
    // advance and the loop would not end.
    if (aOldPattern.equals(""))
      return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
    {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);

      startIdx = idxOld + aOldPattern.length();
    }
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * A pool error becomes false plus a message in strError, which prepare turns into an
   * SQLException.
   */
  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError = new String();

    if (!this.bSetConnection)
    {
      try
      {
        if (this.conndbcenbdi == null)
        {
          this.conndbcenbdi = this.refPool.getConnection("dbcenbdi", "CENBDI_BDI_TIPOS_ELEMENTOS_CON_SUPERTIPOS");
        }

      }
      catch (Exception excp)
      {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";

        bOk = false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    this.strError = new String();
    if (!this.bSetConnection)
    {
      try
      {
        if (this.conndbcenbdi != null)
        {
          // The connection goes back under the same pool and owner names used by openConnections.
          this.refPool.freeConnection("dbcenbdi", "CENBDI_BDI_TIPOS_ELEMENTOS_CON_SUPERTIPOS", this.conndbcenbdi);
        }
      }
      catch (Exception excp)
      {
        this.strError += "Msg=" + excp.getMessage() + "\r\n";

        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections asks the pool again.
      this.conndbcenbdi = null;
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(2);

      Vector vQueryArgument = (Vector)this.vArguments.get(0);
      // The query has no bind parameters, so its block must be empty.
      if (vQueryArgument.size() != 0)
      {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENBDI_BDI_TIPOS_ELEMENTOS_CON_SUPERTIPOS");
      vResultSetQuery.add(1, this.ps0.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      Vector vQueryArgument1 = (Vector)this.vArguments.get(1);
      if (vQueryArgument1.size() != 0)
      {
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
      }

      Vector vResultSetQuery1 = new Vector(2);

      vResultSetQuery1.add(0, "CENBDI_BDI_TABLAS_SIN_TIPO");
      vResultSetQuery1.add(1, this.ps1.executeQuery());

      vResultSetAux.add(1, vResultSetQuery1);

      // vResultSet is replaced only once both queries have run, so an exception leaves the earlier
      // value in place.
      this.vResultSet = vResultSetAux;

      return true;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      // For example, a ClassCastException from an argument block that is not a Vector is wrapped
      // with code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
