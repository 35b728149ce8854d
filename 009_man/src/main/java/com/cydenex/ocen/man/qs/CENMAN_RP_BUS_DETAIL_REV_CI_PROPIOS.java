/*
 * Runs five grouped cost queries for one budget type and revision and returns their result sets by
 * query name. Each query is limited to the services that the database function
 * CENMAN_F_GET_MAINT_GROUP returns. A caller passes five argument blocks through init or the
 * two-argument execute. prepare checks the block count, opens a connection and prepares all five
 * statements; executeQuerys then binds each block to its statement and stores [name, ResultSet]
 * pairs at positions 0 to 4 of vResultSet. getResultSet and getResults read those pairs, so they
 * need a successful execute first; closeStatements closes the statements and, unless the
 * connection came through setConnection, returns it to the pool.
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

public class CENMAN_RP_BUS_DETAIL_REV_CI_PROPIOS implements IExecutorMethod {

  /**
   * Failure text collected by the open and close helpers, each of which starts it empty, and used
   * as the message of the SQLException thrown after a failed open or close.
   */
  private String       strError;
  private String       strMethodName;
  private Vector       vArguments;
  /**
   * Five two-element Vectors, each holding the query name and then its ResultSet, in the order
   * summary, labor, spare-material, material, other; assigned only once all five queries have run.
   */
  private Vector       vResultSet;
  /**
   * True once setConnection has stored a caller's connection; from then on openConnections and
   * closeConnections leave the connection alone and the pool is not used. Nothing in this class
   * sets it back to false.
   */
  private boolean      bSetConnection;

  /**
   * One statement per query; prepare creates all five together and closeStatements closes them
   * together.
   */
  private PreparedStatement summaryStatement;
  private PreparedStatement laborHoursStatement;
  private PreparedStatement spareMaterialStatement;
  private PreparedStatement materialStatement;
  private PreparedStatement otherStatement;

  private Pool                  refPool;
  /**
   * Connection all five statements are prepared on, either taken from the pool under the name
   * dbcenman or supplied by the caller.
   */
  private Connection            conndbcenman;

  public CENMAN_RP_BUS_DETAIL_REV_CI_PROPIOS(){
    strError           = null;
    strMethodName      = null;
    vArguments         = null;
    vResultSet         = null;
    bSetConnection     = false;
    summaryStatement   = null;
    laborHoursStatement = null;
    spareMaterialStatement = null;
    materialStatement = null;
    otherStatement     = null;
    // Only the pool reference is taken here; a connection is requested later, by openConnections,
    // when prepare runs.
    refPool            = Pool.getInstance();
    conndbcenman       = null;
  }

  /**
   * Keeps only the method name and the argument blocks; the user, profile and locale parameters
   * are not stored. The blocks are checked only when execute runs.
   */
  public void init(String sMethodName, Vector vArgumentValues, long lUserId,
                   String sUserName, long lProfile, String strLanguage,
                   String strCountry)
  {
    strMethodName = sMethodName;
    vArguments    = vArgumentValues;
  }

  public void setConnection(Connection connectionForQueryName){
    // A null connection is ignored and the current mode stays. Otherwise any pooled connection is
    // released first, because once bSetConnection is true closeConnections no longer returns it to
    // the pool.
    if (connectionForQueryName != null){
      closeConnections();
      conndbcenman = connectionForQueryName;
      bSetConnection = true;
    }
  }

  /**
   * One entry per query, in the same order as the result vector, each 0; the statements themselves
   * get setMaxRows(0), which JDBC treats as no row limit.
   */
  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords = new Vector(5);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    vMaxNumberOfRecords.add(3,new Integer(0));
    vMaxNumberOfRecords.add(4,new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * Maps each query name to the fixed slot executeQuerys stored it in; for example, the PREV_MAT2
   * name gives slot 2, the spare-material result. An unknown name raises NameNotFoundException
   * with code 13.
   */
  public ResultSet getResultSet(String sExecutorQueryName) throws NameNotFoundException{
    if (sExecutorQueryName.equals("CENMAN_RP_DET_REV_CI_PROPIOS_REALES_QUERY")){
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }else if (sExecutorQueryName.equals("CENMAN_RP_DET_REV_CI_PROPIOS_PREVISTOS_WORK_QUERY")){
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
    }else if (sExecutorQueryName.equals("CENMAN_RP_DET_REV_CI_PROPIOS_PREV_MAT2_QUERY")){
      return (ResultSet)((Vector)vResultSet.get(2)).get(1);
    }else if (sExecutorQueryName.equals("CENMAN_RP_DET_REV_CI_PREVISTOS_MAT_QUERY")){
      return (ResultSet)((Vector)vResultSet.get(3)).get(1);
    }else if (sExecutorQueryName.equals("CENMAN_RP_DET_REV_CI_PREVISTOS_OTROS_QUERY")){
      return (ResultSet)((Vector)vResultSet.get(4)).get(1);
    }else{
      throw new NameNotFoundException(13,sExecutorQueryName);
    }
  }

  public boolean execute() throws GcqsQuerySystemException{
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the arguments already given to init. SQL failures while preparing become
   * GcqsQuerySystemException with code -1, and the framework's own exceptions pass through
   * unchanged.
   */
  public boolean execute(int RSType) throws GcqsQuerySystemException{
    try{
      prepare(RSType);
      return executeQuerys();
    }catch(GcqsQuerySystemException e){
      throw e;
    }catch(SQLException sqlex){
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
  }

  /*
   * Ejecuta la sentencia que recibe
   */
  public boolean execute(String sMethodName,Vector vArgumentsParam) throws GcqsQuerySystemException{
    // Defaults to a forward-only result set, as execute() does.
    return execute(sMethodName, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /*
   * Ejecuta la sentencia que recibe con el tipo de resultset deseado
   */
  public boolean execute(String sMethodName,Vector vArgumentsParam,int RSType) throws GcqsQuerySystemException{
    try{
      // Closes the previous statements and releases a pooled connection before the new arguments
      // replace the old ones, so prepare below creates fresh statements on a newly opened
      // connection.
      closeStatements();
      strMethodName = sMethodName;
      vArguments    = vArgumentsParam;
      prepare(RSType);
      return executeQuerys();
    }catch(GcqsQuerySystemException e){
      throw e;
    }catch(SQLException sqlex){
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }
  }

  public Vector getResults(){
    return vResultSet;
  }

  /*
   * Cierra todas las sentencias que tenga abiertas
   */
  public void closeStatements() throws SQLException{
    strError = new String();
    boolean bError = false;

    try{
      if (summaryStatement != null){
        summaryStatement.close();
      }
    }catch(SQLException sqlex){
      strError = strError  + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // The field is cleared even when close failed, so a later call does not close the same
    // statement twice.
    summaryStatement = null;

    try{
      if (laborHoursStatement != null){
        laborHoursStatement.close();
      }
    }catch(SQLException sqlex){
      strError = strError  + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    laborHoursStatement = null;

    try{
      if (spareMaterialStatement != null){
        spareMaterialStatement.close();
      }
    }catch(SQLException sqlex){
      strError = strError  + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    spareMaterialStatement = null;

    try{
      if (materialStatement != null){
        materialStatement.close();
      }
    }catch(SQLException sqlex){
      strError = strError  + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    materialStatement = null;

    try{
      if (otherStatement != null){
        otherStatement.close();
      }
    }catch(SQLException sqlex){
      strError = strError  + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    otherStatement = null;

    // Any failure, whether closing a statement or returning the connection, ends in a single
    // SQLException, and only after every statement has been attempted.
    if (bError || !closeConnections()){
      throw new SQLException(strError);
    }
  }


  /*
   * Prepara todas las sentencias del executor segun la bdd
   */
  private void prepare(int RSType) throws SQLException,GcqsQuerySystemException{

    // vArguments must hold exactly five blocks, one per statement; otherwise code 6 is raised
    // before any connection is opened.
    if (vArguments.size() != 5){
      throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    }
    // Without a connection prepare cannot go on; the error text from openConnections becomes the
    // SQLException message, which execute wraps as code -1.
    if (!openConnections()){
      throw new SQLException(strError);
    }


// ************** INICIO summaryStatement ****************************************

    summaryStatement = conndbcenman.prepareStatement("SELECT DISTINCT "+
"  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , "+
"  NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_PERSONAL_PROPIO ) , 0 ) AS TRABAJOS , "+
"  NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_GENERALE ) , 0 ) + "+
"  NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_MATERIAL_PROPIO_ESPECIFI ) , 0 ) AS MATERIALES , "+
"  NVL ( SUM ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO ) , 0 ) AS OTROS_GASTOS "+
"  FROM "+
"  CENMAN_EM_ORDEN_TRABAJO , "+
"   ( SELECT CODIGO FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS "+
"  WHERE "+
"   ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP=? ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO ) "+
"  GROUP BY "+
"  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC",RSType, ResultSet.CONCUR_READ_ONLY);


    // The summary query adds up, per executing service code, the own-labor costs, the general plus
    // specific material costs and the other costs stored on the work order itself. It takes orders
    // with the given budget type and revision whose service is in the list
    // CENMAN_F_GET_MAINT_GROUP returns for parameter 1. DISTINCT changes nothing here, since GROUP
    // BY already gives one row per code.
    summaryStatement.setMaxRows(0);

// ************** FIN summaryStatement ****************************************


// ************** INICIO laborHoursStatement ****************************************

    laborHoursStatement = conndbcenman.prepareStatement("SELECT DISTINCT "+
"  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , "+
"  NVL ( SUM ( CENMAN_EM_OT_PR_RRHH_PROPIO.NUM_HORAS*CENMAN_EM_OT_PR_RRHH_PROPIO.IMP_HORA ) , 0 ) AS TRABAJOS "+
"  FROM "+
"  CENMAN_EM_ORDEN_TRABAJO , "+
"  CENMAN_EM_OT_PR_RRHH_PROPIO , "+
"   ( SELECT CODIGO FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS "+
"  WHERE "+
"   ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP=? ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND "+
"   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0 ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_RRHH_PROPIO.ID_OT ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO ) "+
"  GROUP BY "+
"  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC",RSType, ResultSet.CONCUR_READ_ONLY);


    // The labor query inner-joins planned own-staff rows, so a service whose orders have no such
    // rows returns no row rather than 0. Each row adds hours times hourly rate; for example, 3 h
    // at 20 plus 2 h at 25 gives TRABAJOS 110. Orders count when FLG_NUEVO is null or 0; any other
    // value excludes them.
    laborHoursStatement.setMaxRows(0);

// ************** FIN laborHoursStatement ****************************************


// ************** INICIO spareMaterialStatement ****************************************

    spareMaterialStatement = conndbcenman.prepareStatement("SELECT DISTINCT "+
"  OT.COD_SERV_EJEC , "+
"  SUM ( "+
"  \tNVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_REPUESTOS.IMP_UNITARIO * CENMAN_EM_OT_PR_REPUESTOS.CAN_PREVISTA ) "+
"  \tFROM CENMAN_EM_OT_PR_REPUESTOS "+
"  \tWHERE CENMAN_EM_OT_PR_REPUESTOS.ID_OT = OT.ID_OT "+
"  \tAND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) + "+
"  \tNVL ( ( SELECT SUM ( CENMAN_EM_OT_PR_MATERIAL.IMP_TOTAL ) "+
"  \tFROM CENMAN_EM_OT_PR_MATERIAL "+
"  \tWHERE CENMAN_EM_OT_PR_MATERIAL.ID_OT = OT.ID_OT AND "+
"  \t\tCENMAN_EM_OT_PR_MATERIAL.COD_AMBITO = 'PROPIO' "+
"  \t\tAND NVL ( OT.FLG_NUEVO , 0 ) = 0 ) , 0 ) ) AS MATERIALES "+
"  FROM "+
"  CENMAN_EM_ORDEN_TRABAJO OT , "+
"   ( SELECT CODIGO FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS "+
"  WHERE "+
"   ( OT.TIPO_PRESUP=? ) AND "+
"   ( OT.ID_REVISION=? ) AND "+
"   ( NVL ( OT.FLG_NUEVO , 0 ) = 0 ) AND "+
"   OT.COD_SERV_EJEC = SERVICIOS.CODIGO "+
"  GROUP BY "+
"  OT.COD_SERV_EJEC",RSType, ResultSet.CONCUR_READ_ONLY);

    // The spare-material query computes two correlated sums per order: planned spare parts at unit
    // price times quantity, and PROPIO-scope material totals, each turned to 0 by NVL when empty.
    // It then adds them per service. Because orders are not joined to detail rows, an order with
    // no details still adds 0. Example: order A with parts 50 and no materials and order B with no
    // parts and materials 30, same service, give MATERIALES 80.
    spareMaterialStatement.setMaxRows(0);

// ************** FIN spareMaterialStatement ****************************************


// ************** INICIO materialStatement ****************************************

    materialStatement = conndbcenman.prepareStatement("SELECT DISTINCT "+
"  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , "+
"  NVL ( SUM ( CENMAN_EM_OT_PR_MATERIAL.CAN_PREVISTA*CENMAN_EM_OT_PR_MATERIAL.IMP_UNITARIO ) , 0 ) AS MATERIALES "+
"  FROM "+
"  CENMAN_EM_ORDEN_TRABAJO , "+
"  CENMAN_EM_OT_PR_MATERIAL , "+
"   ( SELECT CODIGO FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS "+
"  WHERE "+
"   ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP=? ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND "+
"   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0 ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_MATERIAL.ID_OT ) AND "+
"   ( CENMAN_EM_OT_PR_MATERIAL.COD_AMBITO=? ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO ) "+
"  GROUP BY "+
"  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC",RSType, ResultSet.CONCUR_READ_ONLY);


    // The material query joins planned material rows whose COD_AMBITO equals parameter 4, which is
    // why its argument block holds four values. It sums planned quantity times unit price per
    // service; services with no matching rows produce no row.
    materialStatement.setMaxRows(0);

// ************** FIN materialStatement ****************************************


// ************** INICIO otherStatement ****************************************

    otherStatement = conndbcenman.prepareStatement("SELECT DISTINCT "+
"  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC , "+
"  NVL ( SUM ( CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA*CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO ) , 0 ) AS OTROS "+
"  FROM "+
"  CENMAN_EM_ORDEN_TRABAJO , "+
"  CENMAN_EM_OT_PR_OTROS , "+
"   ( SELECT CODIGO FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ? ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ) SERVICIOS "+
"  WHERE "+
"   ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP=? ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.ID_REVISION=? ) AND "+
"   ( NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0 ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.ID_OT=CENMAN_EM_OT_PR_OTROS.ID_OT ) AND "+
"   ( CENMAN_EM_OT_PR_OTROS.COD_AMBITO=? ) AND "+
"   ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = SERVICIOS.CODIGO ) "+
"  GROUP BY "+
"  CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC",RSType, ResultSet.CONCUR_READ_ONLY);


    // The other-costs query follows the material query over CENMAN_EM_OT_PR_OTROS, with
    // CTE_UNITARIO as the unit cost and the same four parameters.
    otherStatement.setMaxRows(0);

// ************** FIN otherStatement ****************************************

  }//Fin prepare(RSType)

  /*
   * Abre la conexión con la BDD si no tiene ninguna recibida
   */
  private boolean openConnections(){
    boolean bOk = true;
    strError = new String();

    // Returns true without using the pool when the connection came from setConnection or a pooled
    // one is already held, so repeated calls reuse the same connection.
    if (!bSetConnection){
      try{
        if (conndbcenman == null){
          // The class name goes along with the pool name dbcenman; closeConnections passes the
          // same pair when it returns the connection.
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_RP_BUS_DETAIL_REV_CI_PROPIOS");
        }
      }catch (Exception excp){
        // A failure is reported through the false return and strError rather than thrown, so the
        // caller decides how to fail.
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /*
   * Cierra la conexión con la BDD si no la recibió
   */
  private boolean closeConnections(){
    boolean bOk = true;
    strError = new String();
    // A caller-supplied connection is neither freed nor cleared here; the caller owns it.
    if (!bSetConnection){
      try{
        if (conndbcenman != null){
          refPool.freeConnection("dbcenman", "CENMAN_RP_BUS_DETAIL_REV_CI_PROPIOS", conndbcenman);
        }
      }catch (Exception excp){
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // Cleared even when freeing failed, so the next openConnections requests a new connection.
      conndbcenman = null;
    }
    return bOk;
  }

  /*
   * Ejecuta todas las sentencias que tiene el executor
   */
  private boolean executeQuerys() throws GcqsQuerySystemException{
    try{
      // Results are collected here and published to vResultSet only after all five queries have
      // run, so a failure part way leaves the previous vector in place.
      Vector vResultSetAux = new Vector(5);
      // Blocks 0 to 2 hold three values: maintenance group, budget type and revision. Blocks 3 and
      // 4 add the scope code as a fourth.
      Vector vQueryArgument = (Vector)vArguments.get(0);
      if (vQueryArgument.size() != 3){
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }

       // Numeric values arrive as strings and go through Double, so fractions are cut toward zero;
       // for example, "12.9" binds 12. A non-numeric or non-String value fails in the generic
       // catch with code -2.
       summaryStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
       summaryStatement.setString(2, (String)vQueryArgument.get(1));
      // The summary query, unlike the other four, does not filter on FLG_NUEVO. NVL wraps each
      // material sum, so a NULL sum counts as 0 in MATERIALES.
      summaryStatement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
      Vector vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_RP_DET_REV_CI_PROPIOS_REALES_QUERY");
      // The ResultSet stays tied to its statement and remains readable until closeStatements
      // closes that statement.
      vResultSetQuery.add(1,summaryStatement.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      vQueryArgument = (Vector)vArguments.get(1);
      if (vQueryArgument.size() != 3){
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }

       laborHoursStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
       laborHoursStatement.setString(2, (String)vQueryArgument.get(1));
      laborHoursStatement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
      Vector vResultSetQuery1 = new Vector(2);
      vResultSetQuery1.add(0,"CENMAN_RP_DET_REV_CI_PROPIOS_PREVISTOS_WORK_QUERY");
      vResultSetQuery1.add(1,laborHoursStatement.executeQuery());
      vResultSetAux.add(1,vResultSetQuery1);

      vQueryArgument = (Vector)vArguments.get(2);
      if (vQueryArgument.size() != 3){
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }

       spareMaterialStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
       spareMaterialStatement.setString(2, (String)vQueryArgument.get(1));
      spareMaterialStatement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
      Vector vResultSetQuery2 = new Vector(2);
      vResultSetQuery2.add(0,"CENMAN_RP_DET_REV_CI_PROPIOS_PREV_MAT2_QUERY");
      vResultSetQuery2.add(1,spareMaterialStatement.executeQuery());
      vResultSetAux.add(2,vResultSetQuery2);

      vQueryArgument = (Vector)vArguments.get(3);
      if (vQueryArgument.size() != 4){
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }

       materialStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
       materialStatement.setString(2, (String)vQueryArgument.get(1));
      materialStatement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
       // Parameter 4 is the COD_AMBITO that the material rows must match.
       materialStatement.setString(4, (String)vQueryArgument.get(3));
      Vector vResultSetQuery3 = new Vector(2);
      vResultSetQuery3.add(0,"CENMAN_RP_DET_REV_CI_PREVISTOS_MAT_QUERY");
      vResultSetQuery3.add(1,materialStatement.executeQuery());
      vResultSetAux.add(3,vResultSetQuery3);

      vQueryArgument = (Vector)vArguments.get(4);
      if (vQueryArgument.size() != 4){
        throw new GcqsQuerySystemException(1,"Invalid number of arguments");
      }

       otherStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
       otherStatement.setString(2, (String)vQueryArgument.get(1));
      otherStatement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
       otherStatement.setString(4, (String)vQueryArgument.get(3));
      Vector vResultSetQuery4 = new Vector(2);
      vResultSetQuery4.add(0,"CENMAN_RP_DET_REV_CI_PREVISTOS_OTROS_QUERY");
      vResultSetQuery4.add(1,otherStatement.executeQuery());
      vResultSetAux.add(4,vResultSetQuery4);


      vResultSet = vResultSetAux;
      return true;

    }catch(SQLException sqlex){
      throw new GcqsQuerySystemException(-1,sqlex.toString());
    }catch(GcqsQuerySystemException e){
      throw e;
    }catch(Exception e){
      throw new GcqsQuerySystemException(-2,e.toString());
    }
  }//Fin executeQuerys()
}
