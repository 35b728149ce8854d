/*
 * Fetches the chain of functional elements from a given element up through its parents, stopping
 * at a given ancestor, for one company, using an Oracle hierarchical query on the dbcenbdi pool.
 * The caller passes one block of three strings. prepare borrows or reuses the connection and
 * compiles the query, executeQuerys binds the block and stores the ResultSet under the query name,
 * and getResultSet returns it. A connection set through setConnection belongs to the caller and is
 * never released here.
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

public class CENBDI_BDI_RUTA_ELEMENTOS implements IExecutorMethod
{
  private String strError=null;
  private String strMethodName=null;
 
  private Vector vArguments=null;
  private Vector vResultSet=null;
 
  /**
   * True once a connection is injected; openConnections and closeConnections then skip the pool,
   * and no method resets it.
   */
  private boolean bSetConnection=false;

  private PreparedStatement ps0=null;

private Pool refPool=Pool.getInstance();
private Connection conndbcenbdi=null;
 
  public void init (String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
  {
    strMethodName=strMethod;
	vArguments=vArgumentValues;
  }

  /**
   * Releases any pooled connection while the flag is still false, then adopts the caller's
   * connection; null is ignored.
   */
  public void setConnection(Connection conn)
  {
    if(conn!=null) {
	  closeConnections();
      conndbcenbdi=conn;
      bSetConnection=true;
	}
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords=new Vector(1);

    vMaxNumberOfRecords.add(0,new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * vResultSet is filled only by executeQuerys, so calling this before a successful execute fails;
   * an unknown name gives code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
	if(strQueryName.equals("CENBDI_BDI_RUTA_ELEMENTOS"))
      return((ResultSet)((Vector)vResultSet.get(0)).get(1));
    else
      throw new NameNotFoundException(13L,strQueryName);
  }
  
  public boolean execute() throws GcqsQuerySystemException
  {
    return(execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));
  }  

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
	try
	{
	  prepare(nBrowseMode);  
	  return(executeQuerys());
	} catch(GcqsQuerySystemException ex) {
	  throw ex;
    } catch(SQLException ex)
	{
	  throw new GcqsQuerySystemException(-1L,ex.toString());
	}
  }

  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return(execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY));
  }

  /**
   * Closing first returns the earlier statement and pooled connection, so repeated calls do not
   * keep borrowing.
   */
  public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
	try
	{
	  closeStatements();
	  strMethodName=strMethod;
      vArguments=vArgumentsParam;
	  prepare(nBrowseMode);
	  return(executeQuerys());
	} catch(GcqsQuerySystemException ex) {
	  throw ex;
    } catch(SQLException ex)
	{
	  throw new GcqsQuerySystemException(-1L,ex.toString());
	}
  }

  public Vector getResults()
  {
    return(vResultSet);
  }

  //-------------- INNER FUNCTIONS ---------------

public void closeStatements() throws SQLException
  {
    // Closes the statement, then releases a pooled connection; a failure in either step ends in an
    // SQLException.
    strError=new String();

	boolean bError=false;

	try
	{
	  if(ps0!=null)
        ps0.close();  
	} catch(SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
	ps0=null;
  
	if(bError||(!closeConnections()))
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
  {
	// Exactly one argument block is allowed because there is one query; otherwise error 6.
	if(vArguments.size()!=1)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

	if(!openConnections())
      throw new SQLException(strError);

	// Query en dbcenbdi:
	ps0=conndbcenbdi.prepareStatement(
	    "SELECT ID_SECUENCIAL_ELEMENTOS ,   \tCOD_FUNCIONAL ,   \tCOD_FUNCIONAL_PADRE ,   \tNOM_FUNCIONAL ,   \tNVL ( COD_TIPO_ELEMENTO , '-1' ) COD_TIPO_ELEMENTO    FROM CENBDE_ELEMENTOS    WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_EMPRESA = ?    START WITH COD_FUNCIONAL = ?   CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   \t\tAND PRIOR COD_FUNCIONAL <> ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

    // The walk starts at the COD_FUNCIONAL bound second and moves to the row whose code equals the
    // previous row's COD_FUNCIONAL_PADRE. It stops expanding after a row whose code equals the
    // third value: for a chain C, B, A with stop code B, the rows are C and B. Oracle applies the
    // company filter after the walk, and a null element type comes back as '-1'.
    ps0.setMaxRows(0);

  }
  
  /**
   * Gets a pool connection only if none is held and none was injected; a failure is returned as
   * false with the message in strError.
   */
  private boolean openConnections()
  {
	boolean bOk=true;
	strError=new String();

  if(!bSetConnection)
  {
    try
    {
      if(conndbcenbdi==null) conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_BDI_RUTA_ELEMENTOS");
	} catch(Exception excp) {
      strError+="Msg="+excp.getMessage()+"\r\n";
      bOk=false;
    }
  }

	return bOk;
  }
  
  private boolean closeConnections()
  {
	boolean bOk=true;
	strError=new String();

  if(!bSetConnection)
  {
    try
    {
      if(conndbcenbdi!=null) refPool.freeConnection("dbcenbdi","CENBDI_BDI_RUTA_ELEMENTOS",conndbcenbdi);
	} catch(Exception excp) {
      strError+="Msg="+excp.getMessage()+"\r\n";
      bOk=false;
    }

	conndbcenbdi=null;
  }

	return bOk;
  }

private boolean executeQuerys() throws GcqsQuerySystemException
  {
	try
	{  
      Vector vResultSetAux=new Vector(1);
	  
	  Vector vQueryArgument=(Vector)vArguments.get(0);

	  // Bind order is company ID first as a number, then start code and stop code as strings;
	  // "7.0" binds as 7, while a non-numeric value gives error -2.
	  if(vQueryArgument.size()!=3)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

	  ps0.setLong (1,new Double((String)vQueryArgument.get(0)).longValue());
	  ps0.setString (2,(String)vQueryArgument.get(1));
	  ps0.setString (3,(String)vQueryArgument.get(2));
	
	  Vector vResultSetQuery=new Vector(2);

	  vResultSetQuery.add(0,"CENBDI_BDI_RUTA_ELEMENTOS");
      vResultSetQuery.add(1,ps0.executeQuery());

  	  vResultSetAux.add(0,vResultSetQuery);

      // Assigned only after executeQuery succeeds, so a failing run keeps the earlier result.
      vResultSet=vResultSetAux;
  
      return true;
	} catch(SQLException sqlex) {
      throw new GcqsQuerySystemException(-1L,sqlex.toString());
	} catch(GcqsQuerySystemException ex) {
	  throw ex;
	} catch(Exception ex) {
      throw new GcqsQuerySystemException(-2L,ex.toString());
	}
  }

}
