/*
 * Returns the earliest FECHA_RECALCULO among CENCMB_ENTREGAS rows that match one N_UNIDAD_SUMIN
 * and one N_MARCOS_ENTREGA. Rows must have COD_VERSION 1, have neither N_COMPR_PAGO nor
 * N_PREFACTURAS, and carry one of four COD_ESTADO codes. Callers pass both keys as one argument
 * block, call execute, and read the ResultSet by name through getResultSet. They then call
 * closeStatements, which closes the statement and frees any connection taken from the pool. MIN is
 * an aggregate without GROUP BY, so the ResultSet always holds exactly one row, and its value is
 * null when no row matches.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Obtiene la fecha de recalculo minima de las entregas pendientes de una unidad de suministro
 * y un marco de entrega.
 */
public class CENCMB_GET_MIN_DELIVERY_DATE_BY_US implements IExecutorMethod{
  /**
   * Holds message text from the latest open or close helper; closeConnections resets it, so that
   * is what a thrown SQLException carries.
   */
  private String strError=null;
  private String strMethodName=null;
  private Vector vArguments=null;
  private Vector vResultSet=null;
  private boolean bSetConnection=false;
  private PreparedStatement ps=null;
  private Pool refPool=Pool.getInstance();
  private Connection conndbcencom=null;

  public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry){
    strMethodName=strMethod;
    vArguments=vArgumentValues;
  }

  /**
   * Switches to a caller-owned connection: a pooled one already held is freed first, and
   * afterwards no helper here frees or replaces conndbcencom.
   */
  public void setConnection(Connection conn){
    if(conn != null){
      closeConnections();
      conndbcencom=conn;
      bSetConnection=true;
    }
  }

  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords=new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Must follow a successful execute, because vResultSet starts null.
   */
  public ResultSet getResultSet(String strQueryName)throws NameNotFoundException{
    if(strQueryName.equals("CENCMB_GET_MIN_DELIVERY_DATE_BY_US_QUERY"))
        return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    else throw new NameNotFoundException(13,strQueryName);
  }

  public boolean execute()throws GcqsQuerySystemException{
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the arguments given to init and does not close an earlier statement first, so call
   * closeStatements between runs to release the previous one.
   */
  public boolean execute(int nBrowseMode)throws GcqsQuerySystemException{
    try{
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public boolean execute(String strMethod,Vector vArgumentsParam)throws GcqsQuerySystemException{
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode)throws GcqsQuerySystemException{
    try{
      closeStatements();
      strMethodName=strMethod;
      vArguments=vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(SQLException ex){
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public Vector getResults(){
    return vResultSet;
  }

  /**
   * Can run before any execute: a null ps is skipped, and closeConnections does nothing when no
   * connection is held.
   */
  public void closeStatements()throws SQLException{
    strError=new String();
    boolean bError=false;
    try{
      if(ps != null)
        ps.close();
    }catch(SQLException sqlex){
      strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+
        sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps=null;

    if(bError || !closeConnections())
      throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode)throws SQLException, GcqsQuerySystemException{
    if(vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

    if(!openConnections())
      throw new SQLException(strError);

    ps=conndbcencom.prepareStatement("SELECT  " +
    "  min(FECHA_RECALCULO) as FECHA_RECALCULO " +
    "  FROM  " +
    "  CENCMB_ENTREGAS " +
    "  WHERE  " +
    "  N_UNIDAD_SUMIN = ? AND  " +
    "  N_MARCOS_ENTREGA = ? AND  " +
    "  COD_VERSION=1 AND  " +
    "  N_COMPR_PAGO IS NULL AND  " +
    "  N_PREFACTURAS IS NULL AND  " +
    "  COD_ESTADO IN ('CON','LEV','NOR','TRA')" +
    "",nBrowseMode,ResultSet.CONCUR_READ_ONLY);

    ps.setMaxRows(0);
  }

  /**
   * Reuses a connection already held, so a second prepare without closeStatements does not fetch
   * another from the pool; a pool error yields false plus a message.
   */
  private boolean openConnections(){
    boolean bOk=true;
    strError=new String();

    if(!bSetConnection){
      try{
        if(conndbcencom == null)
          conndbcencom=refPool.getConnection("dbcencom","CENCMB_GET_MIN_DELIVERY_DATE_BY_US");
      }catch(Exception excp){
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
    }
		
    return bOk;
  }

  /**
   * The reference is cleared even if freeing it fails, so a later open fetches a fresh connection.
   */
  private boolean closeConnections(){
    boolean bOk=true;
    strError=new String();

    if(!bSetConnection){
      try{
        if(conndbcencom != null)
          refPool.freeConnection("dbcencom","CENCMB_GET_MIN_DELIVERY_DATE_BY_US",conndbcencom);
      }catch(Exception excp){
        strError += "Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
      conndbcencom=null;
    }

    return bOk;
  }

  private boolean executeQuerys()throws GcqsQuerySystemException{
    try{
      Vector vResultSetAux  = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
      // Exactly two values are required: the first binds N_UNIDAD_SUMIN and the second
      // N_MARCOS_ENTREGA; any other count gives code 1.
      if(vQueryArgument.size()!=2)
        throw new GcqsQuerySystemException(1, "Invalid number of arguments");

			// Each value is a String parsed as Double and then truncated, so "45" and "3.0" bind
			// 45 and 3; "abc" throws NumberFormatException, which is wrapped as code -2.
			ps.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			ps.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());

      Vector vResultSetQuery= new Vector(2);
      vResultSetQuery.add(0,"CENCMB_GET_MIN_DELIVERY_DATE_BY_US_QUERY");
      vResultSetQuery.add(1,ps.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      // vResultSet changes only when the query succeeds, so a failed call keeps the previous
      // result.
      vResultSet=vResultSetAux;
	  return true;
    }catch(SQLException sqlex){
	  throw new GcqsQuerySystemException(-1,sqlex.toString());
	  }catch(GcqsQuerySystemException ex){
      throw ex;
    }catch(Exception ex){
      throw new GcqsQuerySystemException(-2,ex.toString());
    }
  }
}
