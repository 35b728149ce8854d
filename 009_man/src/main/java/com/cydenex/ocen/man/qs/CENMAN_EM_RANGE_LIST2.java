/*
 * Runs one hierarchical report query against the "dbcenman" pool and returns its ResultSet by
 * query name. A caller supplies one argument block of 13 strings, either through init or through
 * the three-argument execute. prepare checks the block count, obtains a connection and builds the
 * statement; executeQuerys then binds the strings and stores the result as a [name, ResultSet]
 * pair. The connection is either borrowed from the pool and returned in closeStatements, or
 * injected with setConnection, after which the pool is no longer used. Under JDBC, closing the
 * statement also closes its ResultSet, so results must be read before closeStatements.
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

public class CENMAN_EM_RANGE_LIST2 implements IExecutorMethod
{
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  /**
   * Set once setConnection supplies an external connection; from then on openConnections and
   * closeConnections skip the pool, so the caller keeps ownership of that connection.
   */
  private boolean bSetConnection = false;

  private PreparedStatement pstmtRange = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public CENMAN_EM_RANGE_LIST2()
  {
  }

  /**
   * Only the method name and argument blocks are kept; the user, profile and locale parameters are
   * not used here.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId	, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }

  public void setConnection(Connection conn)
  {
    if (conn != null)
    {
      // Runs while bSetConnection may still be false, so a connection already borrowed from the
      // pool is handed back before it is replaced.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    // Holds one Integer per query, in the same order as the result pairs.
    vMaxNumberOfRecords.add(0,new Integer(0));

    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // The ResultSet is element 1 of the single pair built in executeQuerys; if no execute has
    // succeeded, vResultSet is still null and this call fails.
    if (strQueryName.equals("CENMAN_EM_RANGE_LISTQUERY2"))
      return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return (execute(ResultSet.TYPE_FORWARD_ONLY));
  }


  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Unlike the three-argument overload, this does not close a previous statement and reuses
      // the arguments stored by init.
      prepare(nBrowseMode);
      return (executeQuerys());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
      // SQL failures become code -1 with the driver's text, while GcqsQuerySystemException is
      // rethrown so its own code survives.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return (execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the old statement and, when pooled, returns the connection; prepare then borrows a
      // fresh one.
      closeStatements();

      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return (executeQuerys());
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

  public Vector getResults()
  {
    return (vResultSet);
  }

  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if (pstmtRange != null)
        pstmtRange.close();
    }
    catch (SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage();
      strError += ", Error code=" + sqlex.getErrorCode();
      strError += ", State=" + sqlex.getSQLState();
      strError += "\r\n";
      bError = true;
    }
    // Cleared even when close failed, so a later call never touches the old statement.
    pstmtRange = null;

    // The connection is still released after a failed statement close, and either failure is
    // reported as one SQLException.
    if (bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    // One argument block per query, and this executor has one query; any other size fails with
    // code 6 before a connection is taken.
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
    if (!openConnections())
      throw new SQLException(strError);

    // Counts work orders per document for the element subtree of the given revision
    pstmtRange = conndbcenman.prepareStatement("SELECT COD_DOCUMENTO , " +
	"  	 NUM_VERSION , " +
	"  	 DES_DOCUMENTO , " +
	"  	 ID_PADRE_REV , " +
	"  	 ID_PEDIDO , " +
	"  	 COD_CONTRATISTA , " +
	"  	 COUNT ( * ) AS NUM_OTS " +
	"  FROM " +
	"  	 ( " +
	"  	SELECT OT.COD_DOCUMENTO , " +
	"  		 OT.NUM_VERSION , " +
	"  		 OT.DES_DOCUMENTO , " +
	"  		 OT.ID_PADRE_REV , " +
	"  		 OT.ID_PEDIDO , " +
	"  		 OT.COD_CONTRATISTA " +
	"  	FROM " +
	"  		 ( SELECT ELE.ID_ELEMENTO " +
	"  		 FROM CENMAN_RP_ELEMENTOS ELE " +
	"  		 START WITH ( ( ? <> 0 AND ELE.ID_ELEMENTO = ? ) " +
	"  			 	 OR ( ? = 0 AND ELE.ID_PADRE_REV IS NULL ) ) AND ELE.ID_REVISION = ? " +
	"  		 CONNECT BY PRIOR ELE.ID_ELEMENTO = ELE.ID_PADRE_REV AND ELE.ID_REVISION = ? ) TABLA_REV , " +
	"  		 ( SELECT CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , " +
	"  			 	CENMAN_EM_DOCUMENTO_INT.NUM_VERSION , " +
	"  				CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO , " +
	"  				CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV , " +
	"  				CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO , " +
	"  				CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA " +
	"  	 	FROM 	CENMAN_EM_ORDEN_TRABAJO , " +
	"  				CENMAN_EM_DOCUMENTO_INT , " +
	"  				CENMAN_EM_OT_DOC_INT " +
	"  	 	WHERE " +
	"  			 ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = ? ) AND " +
	"  				 ( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_DOC_INT.ID_OT ) AND " +
	"  				 ( CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ) AND " +
	" 				 ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? ) AND " +
	"  				 ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA = ? ) AND " +
	"  				 ( 0 = ? OR CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO = ? ) AND " +
	"  				 ( CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO = ? ) " +
	"  		 GROUP BY CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , " +
	"  		 	 	 CENMAN_EM_DOCUMENTO_INT.NUM_VERSION , " +
	"  				 CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO , " +
	"  				 CENMAN_EM_ORDEN_TRABAJO.ID_OT , " +
	"  				 CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO , " +
	"  				 CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA , " +
	"  				 CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV  " +
	"  				 ) OT " +
	"  	WHERE " +
	"  	 OT.ID_PADRE_REV = TABLA_REV.ID_ELEMENTO " +
	"  	 ) " +
	"  	GROUP BY COD_DOCUMENTO , " +
	" 		 NUM_VERSION , " +
	"  		 DES_DOCUMENTO , " +
	"  		 ID_PEDIDO , " +
	"  		 COD_CONTRATISTA , " +
	"  	 	 ID_PADRE_REV", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // In JDBC, zero means no row limit. The query walks one revision's element tree with CONNECT
    // BY and joins the work orders whose parent element lies in that subtree. The inner GROUP BY
    // includes ID_OT, so each inner row is one work order per document, and the outer COUNT(*)
    // counts distinct work orders per document, version, description, parent, order and
    // contractor.
    pstmtRange.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();

    if (!bSetConnection)
    {
      try
      {
        // Keeps a connection already held from an earlier prepare, so repeated execute calls
        // without closeStatements do not borrow a second one.
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_RANGE_LIST2");
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage();
        strError += "\r\n";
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
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_EM_RANGE_LIST2", conndbcenman);
      }
      catch (Exception excp)
      {
        strError += "Msg=" + excp.getMessage();
        strError += "\r\n";
        bOk = false;
      }

      // Cleared even if freeing failed, so the next openConnections borrows a new connection.
      conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux = new Vector(1);
      Vector vQueryArgument = null;

      vQueryArgument = (Vector)vArguments.get(0);
      // Requires exactly one value per placeholder, each a String; the numeric values are parsed
      // below.
      if (vQueryArgument.size() != 13)
        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      // Placeholders 1 to 3 choose the tree root: a nonzero id such as 57 in positions 1 and 2
      // starts the walk at element 57, while 0 in positions 1 to 3 starts at every element with no
      // ID_PADRE_REV. Numbers pass through Double and are truncated, so "12.9" binds as 12; a
      // non-numeric, null or non-String value ends in code -2.
      pstmtRange.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
      pstmtRange.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
      pstmtRange.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
      // Positions 4 and 5 restrict the tree walk to one revision, and position 6 restricts the
      // work orders.
      pstmtRange.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
      pstmtRange.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
      pstmtRange.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
      // Positions 7, 9 and 11 act as switches: a value of 0 disables the service, contractor or
      // order filter whose value follows in position 8, 10 or 12.
      pstmtRange.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
      pstmtRange.setString(8, (String)vQueryArgument.get(7));
      pstmtRange.setLong(9, new Double((String)vQueryArgument.get(8)).longValue());
      pstmtRange.setLong(10, new Double((String)vQueryArgument.get(9)).longValue());
      pstmtRange.setLong(11, new Double((String)vQueryArgument.get(10)).longValue());
      pstmtRange.setLong(12, new Double((String)vQueryArgument.get(11)).longValue());
      // The document type filter is always applied and is compared as a string.
      pstmtRange.setString(13, (String)vQueryArgument.get(12));

      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_RANGE_LISTQUERY2");
      vResultSetQuery.add(1,pstmtRange.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // Assigned only after the query has run, so a failure leaves the previous results in place.
      vResultSet = vResultSetAux;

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
      // Catches failures in casting or parsing the argument strings, reported with code -2.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
