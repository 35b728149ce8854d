/*
 * Runs one read query that lists the distinct non-null ID_OT values in CENMAN_ML_VAL_EQUIP_ACT for
 * a given ID_AGRUPACION and COD_ACTUACION. prepare checks the block count, gets a connection and
 * builds the statement with the caller's browse mode. executeQuerys checks and binds the two
 * arguments, runs the query and stores the ResultSet under a fixed name for getResultSet. A pooled
 * connection stays held across prepare and execution until closeStatements or the next
 * three-argument execute releases it.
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

public class CENMAN_ML_VERIFY_SCHEDULE implements IExecutorMethod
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
      // Outside connections are never released by this class. Passing null leaves the current
      // connection in place.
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
    // Returns the ResultSet stored by the last successful execute. Any other name throws code 13.
    if (strQueryName.equals("CENMAN_ML_VERIFY_SCHEDULE") )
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
      // Releases the previous statement and pooled connection first, so stale state from an
      // earlier run is not reused.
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
    // One argument block is required. Its two values are checked only in executeQuerys.
    if (vArguments.size()!=1)throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    if (this.openConnections()==false){throw new SQLException(strError);}
    // The inner derived table keeps inventory groupings whose FLG_TECNICO_LEGAL is 1 and whose
    // ID_AGRUPACION equals the first placeholder. It then finds the matching
    // CENMAN_ML_REGLAMENTO_EQUIPOS rows by regulation-type and inventory ids. The outer query
    // keeps rows of CENMAN_ML_VAL_EQUIP_ACT tied to those rows whose action type carries the code
    // in the second placeholder.
    ps = conndbcenman.prepareStatement(
      "SELECT DISTINCT CENMAN_ML_VAL_EQUIP_ACT.ID_OT " +
      "   FROM CENMAN_ML_VAL_EQUIP_ACT, CENMAN_ML_FICHA_ACTUACIONES, " +
      "  (SELECT ID_ML_REG_EQUIPOS FROM " +
      "  CENMAN_ML_REGLAMENTO_EQUIPOS, " +
      "  (SELECT CENMAN_INV_AGRUP_INVENTARIO.ID_SECUENCIAL_INVENTARIO, CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION, CENMAN_INV_AGRUPACION.COD_AGRUPACION, "+
      "   CENMAN_INV_AGRUP_INVENTARIO.ID_REGL_TIPO_EQUIPO "+
      "   FROM CENMAN_INV_AGRUP_INVENTARIO,CENMAN_INV_AGRUPACION "+
      "   WHERE CENMAN_INV_AGRUP_INVENTARIO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION AND FLG_TECNICO_LEGAL = 1) AGRUPACIONES " +
      "  WHERE " +
      "  \t CENMAN_ML_REGLAMENTO_EQUIPOS.ID_REGL_TIPO_EQUIPO = AGRUPACIONES.ID_REGL_TIPO_EQUIPO "+
      "  AND CENMAN_ML_REGLAMENTO_EQUIPOS.ID_SECUENCIAL_INVENTARIO = AGRUPACIONES.ID_SECUENCIAL_INVENTARIO "+
      "  AND AGRUPACIONES.ID_AGRUPACION = ? )REGLAMENTO_EQUIPOS " +
      "  WHERE CENMAN_ML_VAL_EQUIP_ACT.ID_ML_REG_EQUIPOS = REGLAMENTO_EQUIPOS.ID_ML_REG_EQUIPOS " +
      "  AND CENMAN_ML_VAL_EQUIP_ACT.ID_OT IS NOT NULL AND "+
      "  CENMAN_ML_VAL_EQUIP_ACT.ID_ML_TIPO_ACTUACION = CENMAN_ML_FICHA_ACTUACIONES.ID_ML_TIPO_ACTUACION AND "+
      "  CENMAN_ML_FICHA_ACTUACIONES.COD_ACTUACION = ?",
      nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // Under JDBC, a limit of 0 returns every matching row.
    ps.setMaxRows(0);
  }

  private boolean openConnections()
  {
    boolean bOk = true;
    this.strError=new String(); //Reiniciar el buffer de errores.

    // A pooled connection is fetched only if none is already held, and a failure leaves its
    // message in strError for prepare to throw.
    if(bSetConnection!=true){
      try{
        if (conndbcenman == null){
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_ML_VERIFY_SCHEDULE");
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

    // The field is cleared after a release attempt even if freeConnection threw, so a broken
    // connection is not kept.
    if(bSetConnection!=true){
      try{
        if (conndbcenman != null){
          refPool.freeConnection("dbcenman","CENMAN_ML_VERIFY_SCHEDULE", conndbcenman);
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

      Vector vQueryArgument=(Vector)vArguments.get(0);
      
      // Exactly two values are required: the grouping id first, then the action code.
      if(vQueryArgument.size()!=2)throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
      // The id goes through Double parsing and truncation, so "12.0" binds as 12. Text that is not
      // a number becomes code -2.
      ps.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
      // The code is bound as given, with no conversion, and a non-String value fails the cast with
      // code -2.
      ps.setString(2,(String)vQueryArgument.get(1));
	  
      Vector vResultSetQuery = new Vector(2);

      vResultSetQuery.add(0,"CENMAN_ML_VERIFY_SCHEDULE");
      vResultSetQuery.add(1,ps.executeQuery());

      vResultSetAux.add(0,vResultSetQuery);
      // Replaced only after the query has run, so getResultSet keeps serving the previous
      // ResultSet if this run threw.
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
