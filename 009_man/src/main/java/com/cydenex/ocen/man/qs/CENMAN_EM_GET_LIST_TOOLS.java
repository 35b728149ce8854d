/*
 * Runs one fixed SQL query through the IExecutorMethod contract. The query lists
 * CENMAN_EM_HERRAMIENTAS rows with the COD_FUNCIONAL of their element, ordered by COD_HERRAMIENTA
 * and then DES_HERRAMIENTA. A caller supplies one argument block through init or the two-argument
 * execute, and then calls execute. Execute prepares the statement, binds two switchable LIKE
 * filters and stores the open ResultSet in vResultSet for getResultSet and getResults. The
 * connection comes either from setConnection, which the class then never releases, or from the
 * pool under dbcenman, in which case closeStatements returns it.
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

public class CENMAN_EM_GET_LIST_TOOLS implements IExecutorMethod
{
  private String strError                    = null;
  private String strMethodName               = null;
  private Vector vArguments                  = null;
  private Vector vResultSet                  = null;
  /**
   * True once setConnection has received a non-null connection; openConnections and
   * closeConnections then skip the pool entirely.
   */
  private boolean bSetConnection             = false;
  private PreparedStatement ps0              = null;
  private Pool refPool                       = Pool.getInstance();
  /**
   * Holds either the caller's connection or a pooled one; it is null while no pooled connection is
   * held.
   */
  private Connection conndbcenman = null;


  public CENMAN_EM_GET_LIST_TOOLS()
  {
  }


  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
                   String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments = vArgumentValues;
  }


  public void setConnection(Connection conn)
  {
    // Before the caller's connection is adopted, any pooled connection already held is returned; a
    // null argument changes nothing.
    if (conn != null)
    {
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }


  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }


  /**
   * Valid only after a successful execute, when vResultSet holds a single [name, ResultSet] entry;
   * any other name raises NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) 
    throws NameNotFoundException
  {
    if( strQueryName.equals("CENMAN_EM_GET_LIST_TOOLS") )
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);

    throw new NameNotFoundException(13L,
                                    strQueryName);
  }


  public boolean execute() 
    throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }


  public boolean execute(int nBrowseMode) 
    throws GcqsQuerySystemException
  {
    try
    {
      // Prepares directly on the current argument block; the three-argument form below first
      // closes the previous statement and connection.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }


  public boolean execute(String strMethod, Vector vArgumentsParam) 
    throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }


  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
    throws GcqsQuerySystemException
  {
    try
    {
      // Closing the old statement also closes its ResultSet under JDBC, so earlier results must be
      // fully read before re-running.
      closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,
                                         ex.toString());
    }
  }


  public Vector getResults()
  {
    return vResultSet;
  }


  public void closeStatements() 
    throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if (ps0 != null) ps0.close();
    }
    catch(SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                 "\r\n";
      bError = true;
    }
    ps0 = null;

    // In pool mode the connection goes back here, and the next prepare borrows a fresh one.
    if (bError || (!closeConnections())) throw new SQLException(strError);
  }


  private void prepare(int nBrowseMode) 
    throws SQLException, GcqsQuerySystemException
  {
    // Exactly one argument block is accepted, because this class runs a single query.
    if( vArguments.size() != 1 )
      throw new GcqsQuerySystemException(6L,
                                         "Arguments blocks and number queries do not match");

    if( !openConnections() )  throw new SQLException(strError);

    // Each filter has the form (column LIKE ? OR 0 = ?): a flag of 0 makes the condition true for
    // every row, which switches that filter off, and any other flag leaves the LIKE pattern to
    // decide. COD_FUNCIONAL comes from a scalar subquery on CENBDE_V_ELEMENTOS keyed by the tool's
    // ID_SECUENCIAL_ELEMENTOS.
    ps0 = conndbcenman.prepareStatement("SELECT   "+
"\tCENMAN_EM_HERRAMIENTAS.ID_HERRAMIENTA,   "+
"\tCENMAN_EM_HERRAMIENTAS.optimist_lock, "+
"\t \t    "+
"\tCENMAN_EM_HERRAMIENTAS.COD_HERRAMIENTA,   "+
"\tCENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA,   "+
"\tCENMAN_EM_HERRAMIENTAS.ID_SECUENCIAL_ELEMENTOS,   "+
"\t(select el.COD_FUNCIONAL from CENBDE_V_ELEMENTOS el   "+
"\t\t\twhere el.id_secuencial_elementos = CENMAN_EM_HERRAMIENTAS.ID_SECUENCIAL_ELEMENTOS) as COD_FUNCIONAL,   "+
"\tCENMAN_EM_HERRAMIENTAS.UNIDADES   "+
"FROM   "+
"\tCENMAN_EM_HERRAMIENTAS   "+
"WHERE   "+
"\t(CENMAN_EM_HERRAMIENTAS.COD_HERRAMIENTA LIKE ? OR 0 = ? ) AND   "+
"\t(CENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA LIKE ? OR 0 = ? )   "+
"ORDER BY CENMAN_EM_HERRAMIENTAS.COD_HERRAMIENTA, CENMAN_EM_HERRAMIENTAS.DES_HERRAMIENTA",
                                                  nBrowseMode, 
                                                  ResultSet.CONCUR_READ_ONLY);
    // A maximum of 0 means no row limit in JDBC, matching the 0 reported by getMaxNumberOfRecords.
    ps0.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean     bOk = true;
    
    strError = new String();
    if (!bSetConnection) {

      try
      {
    // A pooled connection is borrowed only if none is held; a pool failure comes back as false,
    // with the message kept in strError.
    if (conndbcenman == null) conndbcenman =
            refPool.getConnection("dbcenman","CENMAN_EM_GET_LIST_TOOLS");
          
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage()
                            + "\r\n";
        bOk = false;
      }
    }
     
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new String();
    if (!bSetConnection) {
    
      try
      {
        if (conndbcenman != null) refPool.freeConnection("dbcenman",
                  "CENMAN_EM_GET_LIST_TOOLS", conndbcenman);

      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage()
                            + "\r\n";
        bOk = false;
      }

      // Cleared even if the release failed, so the next open borrows anew.
      conndbcenman = null;
      
    }
    
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux	 = null;
      Vector vQueryArgument	 = null;
      vResultSetAux = new Vector(1);

      vQueryArgument = (Vector)vArguments.get(0);         
      // The block holds four strings in this order: code pattern, code flag, description pattern,
      // description flag.
      if( vQueryArgument.size() != 4 )
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
                                           
      // Patterns are bound as given, so wildcards such as % must already be in them; block [T%, 1,
      // x, 0] keeps codes starting with T and ignores the description. Flags are parsed through
      // Double, so "1.0" binds as 1.
      ps0.setString(1, (String)vQueryArgument.get(0));
      ps0.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
      ps0.setString(3, (String)vQueryArgument.get(2));
      ps0.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_LIST_TOOLS" );
      vResultSetQuery.add(1, ps0.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      // vResultSet changes only after the query succeeds, so on failure the previous result stays.
      vResultSet = vResultSetAux;
      return true;
    }
    catch(SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L,
                                         sqlex.toString());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(Exception ex)
    {
      // Non-SQL failures such as a NumberFormatException from a flag or a ClassCastException on
      // the block become code -2; GcqsQuerySystemException is caught earlier and keeps its code.
      throw new GcqsQuerySystemException(-2L,
                                         ex.toString());
    }
  }
}
