/*
 * Runs one parameterised Oracle hierarchical query on the dbcenbdi pool and returns its ResultSet
 * by query name. The arguments come from init or from the execute that takes arguments, as a
 * vector holding exactly one block of three strings. prepare gets the connection and compiles the
 * statement, executeQuerys binds the block and runs it, and getResultSet or getResults read the
 * stored result. The connection is borrowed from the pool unless a caller supplies one through
 * setConnection; this class never returns a connection supplied that way.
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

public class CENBDI_BDI_REUBICACION_INVENTARIO implements IExecutorMethod
{
  private String strError=null;
  private String strMethodName=null;
 
  /**
   * Outer vector with one element per query; element 0 is itself a vector of the three strings
   * that executeQuerys binds.
   */
  private Vector vArguments=null;
  /**
   * After a run this holds one entry, a two-element vector of the query name and its ResultSet,
   * which getResultSet reads as get(0).get(1).
   */
  private Vector vResultSet=null;
 
  /**
   * Set once a caller injects a connection. From then on openConnections and closeConnections
   * leave conndbcenbdi alone, and nothing in the class clears this flag.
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
   * A null argument is ignored. Otherwise any pooled connection is released first, while the flag
   * is still false, so it is not lost when the field is overwritten.
   */
  public void setConnection(Connection conn)
  {
    if(conn!=null) {
	  closeConnections();
      conndbcenbdi=conn;
      bSetConnection=true;
	}
  }

  /**
   * Reports a limit of 0 for the single query, the same value prepare passes to setMaxRows, which
   * JDBC treats as no row limit.
   */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords=new Vector(1);

    vMaxNumberOfRecords.add(0,new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Only works after a successful execute, because vResultSet stays null until executeQuerys fills
   * it; any other name gives error code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
	if(strQueryName.equals("CENBDI_BDI_REUBICACION_INVENTARIO"))
      return((ResultSet)((Vector)vResultSet.get(0)).get(1));
    else
      throw new NameNotFoundException(13L,strQueryName);
  }
  
  public boolean execute() throws GcqsQuerySystemException
  {
    return(execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));
  }  

  /**
   * Uses the arguments stored by init; an SQLException from preparing or running the query becomes
   * a GcqsQuerySystemException with code -1.
   */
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
   * Closes the previous statement and releases a pooled connection before storing the new
   * arguments, so prepare then borrows a fresh connection.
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
    // Closes the prepared statement, then hands a pooled connection back, and throws SQLException
    // if either step failed.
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
	// The class runs a single query, so the outer vector must hold exactly one block; two blocks
	// give error 6.
	if(vArguments.size()!=1)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

	if(!openConnections())
      throw new SQLException(strError);

	// Query en dbcenbdi:
	ps0=conndbcenbdi.prepareStatement(
	    "SELECT A.ID_SECUENCIAL_INVENTARIO ,     B.COD_TIPO_ELEMENTO ,     B.COD_INVENTARIO ,     B.NOM_INVENTARIO ,     B.ITEM ,     A.COD_INVENTARIO_PADRE ,     B.OPTIMIST_LOCK ,     A.NIVEL    FROM ( SELECT D.ID_SECUENCIAL_INVENTARIO ,      D.COD_INVENTARIO_PADRE ,      LEVEL NIVEL ,      D.FEC_HOR_CAMBIO     FROM CENBDE_HISTORICO_LEVANTAMIENTO D     WHERE D.ID_SECUENCIAL_INVENTARIO IN ( SELECT E.ID_SECUENCIAL_INVENTARIO           FROM CENBDE_INVENTARIO E ,             CENBDT_RELACIONES_ESTADOS F            WHERE E.COD_ESTADO_ACTIVO = F.VALOR_ACTIVO            AND E.COD_ESTADO_BORRADO = F.VALOR_BORRADO            AND E.COD_ESTADO_LEVANTADO = F.VALOR_LEVANTADO_DISPONIBLE            AND F.COD_ESTADO = 'IEL' )      AND D.FEC_HOR_CAMBIO IN ( SELECT MAX ( G.FEC_HOR_CAMBIO )          FROM CENBDE_HISTORICO_LEVANTAMIENTO G          WHERE G.ID_SECUENCIAL_INVENTARIO = D.ID_SECUENCIAL_INVENTARIO )      AND TO_CHAR ( D.FEC_HOR_CAMBIO , 'YYYYMMDDHH24MISS' ) = ?    START WITH ID_SECUENCIAL_INVENTARIO = ?    CONNECT BY PRIOR ID_SECUENCIAL_INVENTARIO = ID_SECUENCIAL_PADRE ) A ,     CENBDE_INVENTARIO B    WHERE A.ID_SECUENCIAL_INVENTARIO = B.ID_SECUENCIAL_INVENTARIO    AND B.ID_SECUENCIAL_EMPRESA = ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

    // The statement walks the inventory tree downward from the ID bound second, through
    // ID_SECUENCIAL_PADRE. It keeps only rows whose latest history change, formatted as a 14-digit
    // year-to-second string, equals the first bound value and whose states match the relation row
    // for a fixed state code. It then joins CENBDE_INVENTARIO for names, item and lock column, and
    // filters by the company ID bound third.
    ps0.setMaxRows(0);

  }
  
  /**
   * Borrows a connection only when none is held and none was injected; a pool failure is recorded
   * in strError and reported as false rather than thrown.
   */
  private boolean openConnections()
  {
	boolean bOk=true;
	strError=new String();

  if(!bSetConnection)
  {
    try
    {
      if(conndbcenbdi==null) conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_BDI_REUBICACION_INVENTARIO");
	} catch(Exception excp) {
      strError+="Msg="+excp.getMessage()+"\r\n";
      bOk=false;
    }
  }

	return bOk;
  }
  
  /**
   * Returns a pooled connection and clears the field; with an injected connection it does nothing
   * and returns true.
   */
  private boolean closeConnections()
  {
	boolean bOk=true;
	strError=new String();

  if(!bSetConnection)
  {
    try
    {
      if(conndbcenbdi!=null) refPool.freeConnection("dbcenbdi","CENBDI_BDI_REUBICACION_INVENTARIO",conndbcenbdi);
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

	  // The block must hold three strings in bind order: formatted change time, starting inventory
	  // ID, company ID.
	  if(vQueryArgument.size()!=3)
        throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

	  ps0.setString (1,(String)vQueryArgument.get(0));
	  // Numeric arguments are parsed through Double, so "42" and "42.9" both bind as 42. A
	  // non-numeric string or a non-String element reaches the generic handler as error -2.
	  ps0.setLong (2,new Double((String)vQueryArgument.get(1)).longValue());
	  ps0.setLong (3,new Double((String)vQueryArgument.get(2)).longValue());
	
	  Vector vResultSetQuery=new Vector(2);

	  vResultSetQuery.add(0,"CENBDI_BDI_REUBICACION_INVENTARIO");
      vResultSetQuery.add(1,ps0.executeQuery());

  	  vResultSetAux.add(0,vResultSetQuery);

      // The result is stored only after executeQuery succeeds, so a failed run leaves the previous
      // vResultSet in place.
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
