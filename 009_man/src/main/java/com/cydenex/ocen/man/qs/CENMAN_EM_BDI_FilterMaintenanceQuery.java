/*
 * Fulfils the executor interface without running SQL: it accepts only an argument vector with no
 * blocks and yields an empty result vector. execute checks for zero blocks, then executeQuerys
 * sets vResultSet to a new empty Vector and returns true. openConnections and closeConnections
 * only reset strError and succeed, and setConnection merely raises a flag, so no connection is
 * ever held or freed.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_BDI_FilterMaintenanceQuery implements IExecutorMethod
{
  private String     		      strError         		= null;
  private String     		      strMethodName         = null;
  private Vector     		      vArguments            = null;
  private Vector      		    vResultSet          	= null;
  private boolean    		      bSetConnection        = false;
  private Pool    			      refPool               = Pool.getInstance();

  public CENMAN_EM_BDI_FilterMaintenanceQuery ()
  {

  }

  /**
   * Language and user details are ignored; vArguments must not be null, since prepare calls size
   * on it.
   */
  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
    strMethodName = strMethod;

    vArguments = vArgumentValues;
  }


  public void setConnection(Connection conn)
  {
    // conn itself is neither stored nor used; only bSetConnection changes.
    if(conn != null) {
      closeConnections();
      bSetConnection = true;

    }
  }

  public Vector getMaxNumberOfRecords()
  {
    // Empty because no query is defined.
    Vector vMaxNumberOfRecords = new Vector (0);
    return vMaxNumberOfRecords;
  }

  /**
   * Every name fails with code 13, as no ResultSet is ever produced.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
    throw new NameNotFoundException (13, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try{
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    // closeStatements always returns normally here, so the new arguments are always stored.
    try{
      // The arguments are stored before prepare, so the zero-block check sees the new vector.
      closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;

      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  }

  public Vector getResults()
  {
    return this.vResultSet;
  }

  /*....................................................................*/
  /* public - public - public - public - public - public - public - */
  /*....................................................................*/

  public void closeStatements() throws SQLException
  {
    // bError stays false and closeConnections returns true, so this returns normally every time.
    strError = new String();
    boolean bError = false;

    if(!bError && closeConnections()) return;

    throw new SQLException(strError);
  }

  /*.............................................*/
  /* private - private - private - private - private- */
  /*.............................................*/
  private void prepare(int nBrowseMode ) throws SQLException, GcqsQuerySystemException
  {
    //Comprobar que se ha pasado el numero de bloques de argumentos correctos
    if(vArguments.size() != 0)
          throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    //Abrir todas las conexiones necesarias
    if(!openConnections())
        throw new SQLException(strError);
  }


  /*.........................................*/
  /* private - private - private - private - private- */
  /*.........................................*/
  private boolean openConnections()
  {
    // Always true with strError empty; neither branch touches the pool.
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
    }

    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    if (!bSetConnection)
    {
    }
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
      // A new empty vector each run, replacing any earlier one.
      Vector vResultSetAux = new Vector(0);

      vResultSet = vResultSetAux;
      return true;
  }
}
