/*
 * Fetches the header columns of every CENMAN_RP_SIMULACION row of one revision. It adds user,
 * contractor and contract-type descriptions looked up in other views, and turns two flag columns
 * into labels supplied by the caller. The user's language from init is upper-cased and written
 * into the SQL text before the statement is prepared, while the labels and the revision id are
 * bound as five parameters in executeQuerys. The rest follows the same cycle as the other
 * executors: prepare opens a pooled or caller-supplied connection, the ResultSet is stored under
 * CENMAN_RP_SIM_DETAIL_CAB_QUERY, and closeStatements closes the statement and returns a pooled
 * connection.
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

public class CENMAN_RP_SIM_DETAIL_CAB_METHOD implements IExecutorMethod
{
  /**
   * Error text that each open, close and closeStatements step resets before recording a failure.
   */
  private String strError          = null;
  private String strMethodName     = null;
  private Vector vArguments        = null;
  private Vector vResultSet        = null;
  /**
   * True once the caller supplied the connection through setConnection; pool handling is then
   * skipped.
   */
  private boolean bSetConnection   = false;

  /**
   * Set only by init and substituted into the SQL by prepare, so init must run before any execute,
   * including the three-argument one, which does not set it.
   */
  private String strLanguageUser    = null;

  private PreparedStatement statement = null;

  private Pool refPool             = Pool.getInstance();

  private Connection conndbcenman = null;

  public CENMAN_RP_SIM_DETAIL_CAB_METHOD()
  {
    super();
  }

  public void init(String    strMethod,
                   Vector  vArgumentValues,
                   long    lUserId,
                   String  strUserName,
                   long    lProfileId,
                   String  strLanguage,
                   String  strCountry)
  {
    this.strMethodName = strMethod;
    // strLanguage must not be null here, since toUpperCase is called on it.
    this.strLanguageUser    = strLanguage.toUpperCase();
    this.vArguments    = vArgumentValues;
  }

  /**
   * A non-null connection replaces any pooled one, which is released first while the flag still
   * allows it.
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
   * Returns a one-element Vector containing 0.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }


  /**
   * Only CENMAN_RP_SIM_DETAIL_CAB_QUERY is known; the ResultSet is the second element of the first
   * stored pair, and other names fail with code 13.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_RP_SIM_DETAIL_CAB_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13, strQueryName);
  }


  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  /**
   * Prepares and runs with the current arguments; SQL errors become code -1 and framework errors
   * pass through.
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
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String  strMethod,
                         Vector  vArgumentsParam) throws GcqsQuerySystemException
  {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the earlier statement and pooled connection, then installs the new arguments; the
   * language stays the one given to init.
   */
  public boolean execute(String    strMethod,
                         Vector  vArgumentsParam,
                         int      nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (java.sql.SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * The connection is released only if closing the statement succeeded; the statement field is
   * cleared regardless.
   */
  public void closeStatements() throws SQLException
  {
    this.strError = new String();
    boolean bError = false;

    try
    {
      if (statement != null)
          this.statement.close();
    }
    catch (SQLException sqlex)
    {
      this.strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    this.statement = null;

    if (bError)
        throw new SQLException(strError);
    if (!closeConnections())
        throw new SQLException(strError);
  }

  /**
   * Requires one argument block and an open connection before building the SQL.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException
  {
    if (this.vArguments.size() != 1)
        throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    if (!openConnections())
        throw new java.sql.SQLException(this.strError);


	// The five ? placeholders bind in order: 1 and 2 are the labels for DEPENDIENTES equal to '0'
	// and for any other value, 3 and 4 do the same for RUPTURA, and 5 is the revision id.
	String query = "SELECT DISTINCT  "+
                   "  CENMAN_RP_SIMULACION.ID_RP_SIM AS ID_SIM ,  "+
                   "  CENMAN_RP_SIMULACION.COD_SIM ,  "+
                   "  CENMAN_RP_SIMULACION.DES_SIM AS DES_SIMULACION ,  "+
                   "  CENMAN_RP_SIMULACION.ID_REVISION ,  "+
                   "  CENMAN_RP_SIMULACION.FEC_SIM_TS AS FECHA_CREACION ,  "+
                   "  CENMAN_RP_SIMULACION.FEC_SIM_UPDATE_TS AS FECHA_UPDATE ,  "+
                   "  CENMAN_RP_SIMULACION.OPTIMIST_LOCK ,  "+
                   "  CENMAN_RP_SIMULACION.COD_USUARIO AS ID_USUARIO ,  "+
                   "  CENMAN_RP_SIMULACION.COD_ELEMENT_REV ,  "+
                   "  ( SELECT DESCRIPCION FROM CENBDT_V_USUARIOS_CL    WHERE CENBDT_V_USUARIOS_CL.CODIGO = CENMAN_RP_SIMULACION.COD_USUARIO ) AS COD_USUARIO ,  "+
                   "  ( SELECT DESCRIPCION FROM CENBDT_V_USUARIOS    WHERE CENBDT_V_USUARIOS.CODIGO = CENMAN_RP_SIMULACION.COD_USUARIO ) AS DES_USUARIO ,  "+
                   "  CENMAN_RP_SIMULACION.COD_FUNCIONAL ,  "+
                   "  DECODE ( CENMAN_RP_SIMULACION.DEPENDIENTES , '0' , ? , ? ) AS DEPENDIENTES ,  "+
                   "  DECODE ( CENMAN_RP_SIMULACION.RUPTURA , '0' , ? , ? ) AS RUPTURA ,  "+
                   "  CENBDT_TRASLATE_VIEWID('M1H', 'DES', CENMAN_RP_SIMULACION.TIPO_CONTRATO, 'LAN_i18N') AS DES_TIPO_CONTRATO ,  "+
                   "  CENMAN_RP_SIMULACION.COD_CONTRATISTA ,  "+
                   "  ( SELECT DISTINCT DESC_CONTRATA FROM CENBDT_V_CONTRATA_EMPRESA    WHERE CENBDT_V_CONTRATA_EMPRESA.CODIGO = CENMAN_RP_SIMULACION.COD_CONTRATISTA ) AS CONTRATISTA  "+
                   " FROM  "+
                   "  CENMAN_RP_SIMULACION  "+
                   " WHERE  "+
                   "  CENMAN_RP_SIMULACION.ID_REVISION = ?";

	// The language is inserted into the SQL text rather than bound, so its single quotes are
	// doubled first; with language "en", 'LAN_i18N' becomes 'EN' inside the CENBDT_TRASLATE_VIEWID
	// call.
	query = replaceLanguage(query,"LAN_i18N",replaceLanguage(strLanguageUser,"'","''"));

    // The statement is built from the already substituted text, so a change of language needs a
    // new prepare.
    this.statement = this.conndbcenman.prepareStatement(query,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    this.statement.setMaxRows(0);

  }

	/**
	*   Sustituye cada aparición de aOldPattern en aInput por aNewPattern.
	*/
	public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern)
	{
	  // An empty pattern returns the input unchanged, because indexOf("") matches at every index
	  // and the loop would never advance.
	  if ( aOldPattern.equals("")  )
		return aInput;
		StringBuffer      result   = new StringBuffer();
		int               startIdx = 0;
		int               idxOld = 0;
		// Matches are replaced left to right without overlap, and scanning resumes after the match
		// in the input, so inserted text is never rescanned: replacing "'" with "''" in "a'b"
		// gives "a''b", and "aa" with "b" in "aaa" gives "ba".
		while ( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 ) {
		  result.append( aInput.substring(startIdx, idxOld) );
		  result.append( aNewPattern );
		  startIdx = idxOld + aOldPattern.length();
		}
		// Appends the tail after the last match, or the whole input when nothing matched.
		result.append( aInput.substring(startIdx) );
		return result.toString();
  }

  /**
   * Fetches a pool connection under the dbcenman name only when none is held and none was
   * supplied; a failure is recorded and returned as false.
   */
  private boolean openConnections()
  {
    boolean bOk = true;

    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman == null)
            conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_SIM_DETAIL_CAB_METHOD");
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
   * Returns a pooled connection to the pool; the failure text, if any, is left in strError for
   * closeStatements to throw.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman != null)
            refPool.freeConnection("dbcenman", "CENMAN_RP_SIM_DETAIL_CAB_METHOD", conndbcenman);
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }

      // Cleared even when freeing failed, so the next openConnections fetches anew.
      conndbcenman = null;
    }

    return bOk;
  }

  /**
   * Binds the five values of the first argument block in placeholder order, runs the query, and
   * stores the name and ResultSet pair.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument;

      vQueryArgument = (Vector)this.vArguments.get(0);

      // Exactly five values are required, one per placeholder.
      if (vQueryArgument.size() != 5)
          throw new GcqsQuerySystemException(1, "Invalid number of arguments");

      // The four labels are bound as strings, in the order the two DECODE calls use them.
      this.statement.setString(1, (String)vQueryArgument.get(0));
      this.statement.setString(2, (String)vQueryArgument.get(1));
      this.statement.setString(3, (String)vQueryArgument.get(2));
      this.statement.setString(4, (String)vQueryArgument.get(3));
      // The revision id is parsed as a double and truncated, so "7.0" binds 7; bad numbers and
      // non-string values end as code -2.
      this.statement.setLong(5, (new Double((String)vQueryArgument.get(4))).longValue());

      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0, "CENMAN_RP_SIM_DETAIL_CAB_QUERY");
      vResultSetQuery.add(1, this.statement.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);
      // vResultSet changes only after the query ran, so a failed run keeps the previous result.
      vResultSet = vResultSetAux;
    }
    catch (SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1l, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2l, ex.toString());
    }

    return true;
  }
}
