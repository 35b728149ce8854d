/*
 * Lists the distinct contractor codes found in the CENMAN_PEDIDO rows of one revision, each with a
 * description taken from CENBDT_V_CONTRATA_EMPRESA, behind the IExecutorMethod contract. Arguments
 * come from init or from the three-argument execute. prepare opens a pooled or caller-supplied
 * connection and builds the statement. executeQuerys binds the revision id and stores the
 * ResultSet under CENMAN_RP_GET_CONTRACT_REVISION_QUERY, which is the only name getResultSet
 * accepts. closeStatements ends the cycle by closing the statement and handing a pooled connection
 * back.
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

public class CENMAN_RP_SIM_COSTRACT_METHOD implements IExecutorMethod
{
  /**
   * Error text rebuilt by the open, close and closeStatements steps; each clears it first, so a
   * thrown message holds only the latest failure.
   */
  private String strError          = null;
  private String strMethodName     = null;
  private Vector vArguments        = null;
  private Vector vResultSet        = null;
  /**
   * True after setConnection accepted a connection; the pool is then never asked for or given back
   * that connection.
   */
  private boolean bSetConnection   = false;

  private PreparedStatement statement = null;

  private Pool refPool             = Pool.getInstance();

  private Connection conndbcenman = null;

  public CENMAN_RP_SIM_COSTRACT_METHOD()
  {
    super();
  }

  /**
   * Keeps the method name and argument blocks; the user and locale parameters are not used.
   */
  public void init(String  strMethod,
                   Vector  vArgumentValues,
                   long    lUserId,
                   String  strUserName,
                   long    lProfileId,
                   String  strLanguage,
                   String  strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments    = vArgumentValues;
  }

   /**
    * Ignores null. Otherwise it releases any pooled connection before marking the new one as
    * caller-owned, because once the flag is set closeConnections would skip the release.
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
   * Returns a single 0 in a one-element Vector.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);

    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }


   /**
    * The accepted name differs from the class name, so callers must ask for
    * CENMAN_RP_GET_CONTRACT_REVISION_QUERY; calling this before a successful execute finds no
    * stored result.
    */
   public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if (strQueryName.equals("CENMAN_RP_GET_CONTRACT_REVISION_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    throw new NameNotFoundException(13, strQueryName);
  }


  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Runs with the arguments from init without closing an earlier statement first; SQL errors are
   * wrapped with code -1.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      this.prepare(nBrowseMode);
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
   * Closing first releases the old statement and pooled connection, so prepare starts from a clean
   * state with the new arguments.
   */
  public boolean execute(String  strMethod,
                         Vector  vArgumentsParam,
                         int     nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments    = vArgumentsParam;
      this.prepare(nBrowseMode);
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
   * A failure closing the statement is thrown before the connection is released; the statement
   * field is cleared in either case.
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
      this.strError = strError + "Msg="+sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }

    this.statement = null;

    if (bError)
        throw new SQLException(strError);
    if (!closeConnections())
        throw new SQLException(strError);
  }

  /**
   * One argument block is required for the single query, and the connection must open before the
   * statement is built.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException,GcqsQuerySystemException
  {
    if (this.vArguments.size() != 1)
        throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    if (!openConnections())
        throw new java.sql.SQLException(this.strError);

    // The inner select gathers the contractor codes of the revision's orders. The Oracle (+) marks
    // an outer join, so a code with no row in the contractor view still appears, and NVL then
    // shows the code itself as its description. DISTINCT merges identical code and description
    // pairs, so three orders for one contractor give one row.
    this.statement = this.conndbcenman.prepareStatement("SELECT DISTINCT  "+
                                                        " PED.COD_CONTRATISTA AS CODIGO ,  "+
                                                        " NVL ( CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA , PED.COD_CONTRATISTA ) AS DESCRIPCION  "+
                                                        " FROM  "+
                                                        " CENBDT_V_CONTRATA_EMPRESA , ( SELECT CENMAN_PEDIDO.COD_CONTRATISTA FROM  "+
                                                        " \t\t\t\t\t\t \t CENMAN_PEDIDO "+
                                                        "WHERE CENMAN_PEDIDO.ID_REVISION = ? ) PED  "+
                                                        " WHERE  "+
                                                        " CENBDT_V_CONTRATA_EMPRESA.CODIGO ( + ) = PED.COD_CONTRATISTA  "+
                                                        " ORDER BY DESCRIPCION",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // 0 leaves the row count unlimited under JDBC.
    this.statement.setMaxRows(0);

  }

  /**
   * Asks the pool for a connection only when none is held and none was supplied; a failure leaves
   * its message in strError and returns false.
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
            conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_SIM_COSTRACT_METHOD");
      }
      catch (Exception excp)
      {
          strError = strError + "Msg="+excp.getMessage()+"\r\n";
          bOk = false;
      }
    }
    return bOk;
  }

  /**
   * Gives a pooled connection back to the pool; a caller-supplied one is neither freed nor
   * cleared.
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
            refPool.freeConnection("dbcenman", "CENMAN_RP_SIM_COSTRACT_METHOD", conndbcenman);
      }
      catch (Exception excp)
      {
        strError = strError + "Msg="+excp.getMessage()+"\r\n";
        bOk = false;
      }
      // Cleared even if freeing threw, so the next open fetches a new connection instead of
      // reusing this one.
      conndbcenman = null;
    }
    return bOk;
  }

  /**
   * Binds the revision id from the first argument block, runs the query and stores the result as a
   * name and ResultSet pair.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
	  try
	  {
		  Vector vResultSetAux = new Vector(1);
		  Vector vQueryArgument;

		  vQueryArgument = (Vector)vArguments.get(0);

		  // The block must hold exactly one value, the revision id.
		  if (vQueryArgument.size() != 1)
			  throw new GcqsQuerySystemException(1, "Invalid number of arguments");
		  // Parsed as a double and truncated to long, so "15.0" binds 15; a non-numeric or
		  // non-string value ends as code -2 in the generic catch.
		  this.statement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());

		  Vector vResultSetQuery = new Vector(2);

		  vResultSetQuery.add(0, "CENMAN_RP_GET_CONTRACT_REVISION_QUERY");
		  vResultSetQuery.add(1, this.statement.executeQuery());
		  vResultSetAux.add(0, vResultSetQuery);

		  // Assigned only after executeQuery succeeds, so earlier results survive a failed run.
		  vResultSet = vResultSetAux;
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
		  throw new GcqsQuerySystemException(-2l, ex.toString());
	  }
         return true;
  }
}
