/*
 * Runs one read query that yields a single row, DIFERENCIA: the number of CENMAN_ML_INSPECCION
 * rows minus the number of CENMAN_ML_VAL_EQUIP_ACT rows that share one ID_OT value. For example, 5
 * inspection rows and 3 action rows give 2. prepare builds the statement with the caller's browse
 * mode, and executeQuerys binds the argument to both placeholders, runs the query and stores the
 * ResultSet for getResultSet. Connections come from the shared pool or from setConnection, handled
 * as in the other executor classes here.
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

public class CENMAN_ML_VERIFY_INSPECTIONS_COMPLETED_METHOD implements IExecutorMethod
{
  private String strError=null;
  private String strMethodName=null;
  private Vector vArguments=null;
  private Vector vResultSet=null;
  private boolean bSetConnection = false;

  private PreparedStatement ps = null;

  private Pool refPool = Pool.getInstance();

  private Connection conndbcenman = null;

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName = strMethod;
    vArguments    = vArgumentValues;
  }

  public void setConnection (Connection conn)
    {
      // A null argument is ignored. Otherwise a pooled connection held so far goes back to the
      // pool before the outside one replaces it.
      if ( conn != null ){
        closeConnections();
        conndbcenman = conn;
        bSetConnection = true;
      }
    }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0,new Integer(0));
    return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    // Only this query name is known. Index 1 of the single stored pair is the ResultSet, so a
    // successful execute must come first.
    if (strQueryName.equals("CENMAN_ML_VERIFY_INSPECTIONS_COMPLETED_QUERY") )
      return (java.sql.ResultSet) ( (Vector) vResultSet.get(0) ).get(1);
    else
      throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return this.execute( ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try{
      prepare(nBrowseMode);
      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex){
      throw ex;
    }
    catch(java.sql.SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return this.execute( strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY );
  }

  public boolean execute(String strMethod, Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
  {
    try{
      // Closes the earlier statement and any pooled connection, so prepare then fetches a new one.
      // If that close throws, the call ends with code -1.
      this.closeStatements();
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return(executeQuerys());
    }
    catch(GcqsQuerySystemException ex){
      throw ex;
    }
    catch(java.sql.SQLException ex){
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
    strError= new String(); //Reiniciar el buffer de errores.
    boolean bError=false;   //Controlar errores
    try{
      if (ps != null){ps.close();}
    }
    catch(SQLException sqlex){
      strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps=null;
    if (bError==false && closeConnections()==true){
      /* Todo OK*/
    }
    else{
      throw new SQLException(strError);
    }
  }

  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
  {
    // Only the block count is checked here. The argument count is checked later, in executeQuerys,
    // after the connection is already open.
    if (vArguments.size()!=1)throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    if (this.openConnections()==false){throw new SQLException(strError);}
    // nBrowseMode becomes the ResultSet type, with read-only concurrency. Both placeholders take
    // the same ID_OT, so each count covers the same order.
    ps = conndbcenman.prepareStatement(
      "SELECT (INSPECCIONES.NUM_INSP - EQUIP_ACT.NUM_EQUP_ACT) AS DIFERENCIA " +
      "  FROM " +
      "  (SELECT COUNT(ID_INSPECCION) NUM_INSP FROM CENMAN_ML_INSPECCION WHERE ID_OT = ? ) INSPECCIONES, " +
      "  (SELECT COUNT(ID_ML_VAL_EQUIP_ACT)NUM_EQUP_ACT FROM CENMAN_ML_VAL_EQUIP_ACT WHERE ID_OT = ? ) EQUIP_ACT",
      nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    ps.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError=new String(); //Reiniciar el buffer de errores.

    if(bSetConnection!=true){
      try{
        if (conndbcenman == null){
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_ML_VERIFY_INSPECTIONS_COMPLETED_METHOD");
        }
      }
      catch(Exception excp){
        strError=strError+"Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }
    }
    return bOk;
  }

  private boolean closeConnections()
  {
    boolean bOk = true;
    this.strError=new String(); //Reiniciar el buffer de errores.

    if(bSetConnection!=true){
      try{
        if (conndbcenman != null){
          refPool.freeConnection("dbcenman","CENMAN_ML_VERIFY_INSPECTIONS_COMPLETED_METHOD", conndbcenman);
        }
      }
      catch(Exception excp){
        strError=strError+"Msg="+excp.getMessage()+"\r\n";
        bOk=false;
      }

      conndbcenman = null;
    }

    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try{

      Vector vResultSetAux = new Vector(1);

      // Exactly one value is expected. Checking it here means the GcqsQuerySystemException is
      // caught and rethrown unchanged by the clause below.
      Vector vQueryArgument=(Vector)vArguments.get(0);
      
      if(vQueryArgument.size()!=1)throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      // The value is parsed as a double and then truncated, so "42" and "42.9" both bind as 42. A
      // non-numeric string throws NumberFormatException, which becomes code -2.
      ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
      ps.setLong(2,new Double((String)vQueryArgument.get(0)).longValue());
	  
      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0,"CENMAN_ML_VERIFY_INSPECTIONS_COMPLETED_QUERY");
      // Even with no matching rows, both COUNTs return 0, so the query still produces one row,
      // with DIFERENCIA 0.
      vResultSetQuery.add(1,ps.executeQuery());

      vResultSetAux.add(0,vResultSetQuery);
      vResultSet=vResultSetAux;

      return true;
    }
    catch(java.sql.SQLException sqlex){
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(GcqsQuerySystemException ex){
      throw ex;
    }
    catch(Exception ex){
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }
}
