/*
 * Runs one fixed Oracle query that lists measures for the batch interfaces whose ids are passed
 * in, with each measure's settings and its start date, end date and period count worked out from a
 * supplied process date. Method name and arguments come from init or the three-argument execute.
 * prepare checks them, takes a pooled connection unless setConnection injected one, and prepares
 * the statement. executeQuerys runs it and stores the open result set under the query name, which
 * getResultSet and getResults hand back until closeStatements releases the statement and any
 * pooled connection.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.domain.gcqs.IExecutorMethod;
import isf.util.NotEnoughArgumentsException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDM_GET_MEASURES_INFO_FOR_SELECT_BATCH_INTERF implements IExecutorMethod {
  /**
   * Reset to empty at the start of openConnections, closeConnections and closeStatements, and used
   * as the message of the SQLException they lead to.
   */
  private String strError=null;
  private String strMethodName=null;
  /**
   * prepare requires exactly one block, itself a two-element Vector of the date string and a
   * String array of interface ids.
   */
  private Vector vArguments=null;
  /**
   * One entry, a two-element Vector of the query name and its ResultSet; replaced only after the
   * query runs without error.
   */
  private Vector vResultSet=null;
  /**
   * Once true, openConnections and closeConnections leave the connection alone, so the caller that
   * injected it owns it.
   */
  private boolean bSetConnection=false;
  
  private java.sql.PreparedStatement ps0=null;
  
  private isf.db.Pool refPool=isf.db.Pool.getInstance();
  private  java.sql.Connection conndbcenbdi=null;
  
  
  /**
   * Only stores the method name and arguments; user, profile and locale are ignored and no
   * database work happens until execute.
   */
  public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    strMethodName=strMethod;
    vArguments=vArgumentValues;
  }
  
  
  public void setConnection(java.sql.Connection conn)
  {
    if (conn!=null)
    {
      // Returns any pooled connection held so far before switching to the caller's one; the
      // boolean result is dropped, so a failure there is ignored.
      closeConnections();
      conndbcenbdi=conn;
      bSetConnection=true;
    } 
  }
  
  
  /**
   * Always a single limit of 0, matching setMaxRows(0) in prepare, which in JDBC means no row
   * limit.
   */
  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords=new Vector(1);;
    
    vMaxNumberOfRecords.add(0,new Integer(0));
    
    return vMaxNumberOfRecords;
  }
  
  
  public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException
  {
    // Only this one query name is known; any other raises code 13. The ResultSet is index 1 of the
    // first entry built by executeQuerys, so this must follow a successful execute.
    if (strQueryName.equals("CENBDI_BDM_GET_MEASURES_INFO_FOR_SELECT_BATCH_INTERF"))
    {
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else
    {
      throw new isf.domain.gcqs.NameNotFoundException(13,strQueryName); 
    }
  }
  
  
  public boolean execute() throws isf.util.GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
      throw ex; 
    }
    catch(java.sql.SQLException ex)
    {
      // Query-system exceptions pass through unchanged; SQL errors become code -1 with the
      // driver's text.
      throw new isf.util.GcqsQuerySystemException(-1,ex.toString()); 
    }
  }
  
  
  
  public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }
  
  
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // Closes the earlier statement and returns a pooled connection first, and prepare then takes
      // a fresh one; a failure while closing aborts the call as code -1.
      closeStatements();
      
      strMethodName=strMethod;
      vArguments=vArgumentsParam;
    
      prepare(nBrowseMode);
      
      return executeQuerys();
    }
    catch(isf.util.GcqsQuerySystemException ex)
    {
      throw ex; 
    }
    catch(java.sql.SQLException ex)
    {
      throw new isf.util.GcqsQuerySystemException(-1,ex.toString()); 
    }
  }
  
  
  
  public Vector getResults()
  {
    return vResultSet;
  }
  
  
  /**
   * Clears the statement reference even when closing fails, then releases a pooled connection;
   * either failure is reported as one SQLException, and an injected connection stays open.
   */
  public void closeStatements() throws SQLException
  {
    strError=new String();
    
    boolean bError=false;
    
    try { if (ps0!=null) ps0.close(); } catch (SQLException sqlex) { strError+="Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n"; bError=true; } ps0=null;

    if (bError || !closeConnections())
      throw new SQLException(strError);
  }
  
  
  private void prepare(int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
  {
    // Both argument checks map to fixed codes: 6 for a wrong block count, tested before any
    // connection is taken, and 1 below for a block not holding exactly two values.
    if (vArguments.size()!=1)
      throw new isf.util.GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
    
    if (!openConnections())
      throw new java.sql.SQLException(strError);
    
    Vector vQueryArgument=(Vector)vArguments.get(0);

    if (vQueryArgument.size()!=2)
      throw new isf.util.GcqsQuerySystemException(1,"Invalid number of arguments");
    
    // Marks which cast is running so a ClassCastException reports code 12 for a non-string date or
    // code 11 for a non-array interface list.
    boolean bArrayExpected=false;
    
    // Rows come only from measures with an active acquisition point on a listed, active batch
    // interface whose module interface is active and whose origin and destination modules both
    // have implantado_flag 'S'. num_periods is num_periodos when either offset is null; otherwise
    // it is the span plus one, in seconds (Julian days, hours plus CENBDM_F_AJUSTE_HORAS, minutes,
    // seconds) divided by eqv_ref_ss_n, in MONTHS_BETWEEN, or MONTHS_BETWEEN/12, by the
    // cod_periodo ranges below. For 00:00 to 23:00 with eqv_ref_ss_n 3600 that is 82800/3600+1 =
    // 24.
    try 
    {
     // Process dates are the supplied date, truncated by trunc_ini or trunc_fin when set, and
     // new_fecha_ini and new_fecha_fin step back from them by the offset months, days, hours/24,
     // minutes/1440 and seconds/86400. offset_ini is null when any part is null; then fec_ini goes
     // back num_periodos-1 periods from new_fecha_fin, in eqv_ref_ss_n seconds for cod_periodo
     // 0-599, eqv_ref_bd_n/30 months for 600-699, else eqv_ref_bd_n/365 years: 3600 and 24 periods
     // give 3600*23/86400 days, 23 hours. When only offset_fin is null, fec_fin goes forward
     // likewise from new_fecha_ini.
     isf.domain.gcqs.PatternTemplateSQL ptSQL0=new isf.domain.gcqs.PatternTemplateSQL("SELECT DISTINCT "+
    
															"med.cod_medida AS cod_medida ,    med.des_medida AS des_medida ,    med.cod_periodo AS cod_period ,    "+

															"DECODE ( med.offset_ini , NULL , DECODE ( FLOOR ( med.cod_periodo/700 ) , 0 , DECODE ( FLOOR ( med.cod_periodo/600 ) , 0 , med.new_fecha_fin - ( per.eqv_ref_ss_n* ( med.num_periodos-1 ) /86400 ) , "+
																	"ADD_MONTHS ( med.new_fecha_fin , ( -1 ) * ( per.eqv_ref_bd_n/30 ) * ( med.num_periodos -1 ) ) ) , "+
															   "ADD_MONTHS ( med.new_fecha_fin , ( -1 ) * ( per.eqv_ref_bd_n/365 ) * ( med.num_periodos -1 ) *12 ) ) , "+
															   "med.new_fecha_ini ) as fec_ini ,    "+

															"DECODE ( med.offset_fin , NULL , DECODE ( med.offset_ini , NULL , med.new_fecha_fin , DECODE ( FLOOR ( med.cod_periodo/700 ) , 0 , DECODE ( FLOOR ( med.cod_periodo/600 ) , 0 , "+
															   "med.new_fecha_ini + ( per.eqv_ref_ss_n* ( med.num_periodos-1 ) /86400 ) , "+
															   "ADD_MONTHS ( med.new_fecha_ini , ( per.eqv_ref_bd_n/30 ) * ( med.num_periodos -1 ) ) ) , ADD_MONTHS ( med.new_fecha_ini , ( per.eqv_ref_bd_n/365 ) * ( med.num_periodos -1 ) *12 ) ) ) , "+
															"med.new_fecha_fin ) as fec_fin ,    "+

									      "DECODE ( med.offset_ini , NULL , med.num_periodos , DECODE ( med.offset_fin , NULL , med.num_periodos , "+
										 "DECODE ( FLOOR ( med.cod_periodo/700 ) , 0 , DECODE ( FLOOR ( med.cod_periodo/600 ) , 0 , "+
										 "( ( ( TO_CHAR ( med.new_fecha_fin , 'J' ) - TO_CHAR ( med.new_fecha_ini , 'J' ) ) *86400 + "+
										 "( TO_CHAR ( med.new_fecha_fin , 'HH24' ) - TO_CHAR ( med.new_fecha_ini , 'HH24' ) + CENBDM_F_AJUSTE_HORAS(COD_MEDIDA,med.new_fecha_ini, med.new_fecha_fin,CALENDAR_FLAG) ) *3600 + "+
                    "( TO_CHAR ( med.new_fecha_fin , 'MI' ) - TO_CHAR ( med.new_fecha_ini , 'MI' ) ) *60 + ( TO_CHAR ( med.new_fecha_fin , 'SS' ) - TO_CHAR ( med.new_fecha_ini , 'SS' ) ) ) "+
										 "/per.eqv_ref_ss_n ) , MONTHS_BETWEEN ( med.new_fecha_fin , med.new_fecha_ini ) ) , "+
									     "MONTHS_BETWEEN ( med.new_fecha_fin , med.new_fecha_ini ) /12 ) +1 ) ) AS num_periods ,    "+
			 							 "med.cod_tipo_medida AS cod_tipo_medida ,    med.cod_tipo_enum AS cod_tipo_enum ,    "+
															
															 "med.cod_part_agr AS cod_part_agr ,    med.calendar_flag AS calendar_flag ,    med.grabar AS grabar ,    med.factor AS factor ,    "+
															 "med.punto_activo AS punto_activo ,    med.id_interfase AS id_interfase ,    med.flag_ini_fin AS flag_ini_fin ,    med.f_modificable AS f_modificable,    "+
															 "med.f_protegida AS f_protegida,    med.cod_unidad AS cod_unidad ,    med.cod_import_medida AS cod_import_medida ,    med.cod_tipo_valor    "+
															
															 "from ( select a.cod_medida AS cod_medida ,    a.des_medida AS des_medida ,    a.cod_periodo AS cod_periodo ,    "+
															
															 "d.offset_ini , d.offset_fin ,    ( ADD_MONTHS ( d.fecha_proceso_ini , ( -1 ) *fecha_ini_meses ) - fecha_ini_dias - fecha_ini_horas/24 - fecha_ini_mins/1440 - fecha_ini_secs/86400 ) new_fecha_ini ,    "+
															 "( ADD_MONTHS ( d.fecha_proceso_fin , ( -1 ) *fecha_fin_meses ) - fecha_fin_dias - fecha_fin_horas/24 - fecha_fin_mins/1440 - fecha_fin_secs/86400 ) new_fecha_fin ,    "+
															 "d.num_periodos ,    a.cod_tipo_medida AS cod_tipo_medida ,    a.cod_tipo_enum AS cod_tipo_enum ,    "+
															 "a.cod_part_agr AS cod_part_agr ,    a.gestion_calendario AS calendar_flag ,    a.f_modificable AS f_modificable,    "+
															 "a.f_protegida AS f_protegida,    a.cod_unidad AS cod_unidad,    NVL ( b.grabar_bd_flag , 'N' ) AS grabar ,    "+
															 "DECODE ( TRIM ( b.factor_conv ) , '1' , NULL , factor_conv ) AS factor ,    NVL ( b.activo_flag , 'N' ) AS punto_activo ,    "+
															 "d.id_interfase AS id_interfase ,    b.intervalo_ini_fin AS flag_ini_fin ,    a.cod_import_medida AS cod_import_medida ,    "+
															 "a.cod_tipo_valor    FROM    CENBDM_MEDIDAS a ,    "+
															 "CENBDM_PUNTO_ADQUISICION b ,    "+

															 "( select id_mod_interfase ,    ( select implantado_flag from cenbdt_modulo where cod_modulo = z.modulo_origen ) as origen_flag ,    "+
															 "( select implantado_flag from cenbdt_modulo where cod_modulo = z.modulo_destino ) as destino_flag    from cenbdt_mod_interfase z   "+
															 " where activo_flag = 'S'    ) c ,    "+

															 "( SELECT id_interfase ,    id_mod_interfase ,    "+
															 "DECODE (trunc_ini, NULL, ? , TRUNC(? , trunc_ini)) AS fecha_proceso_ini,    "+
															 "DECODE (trunc_fin, NULL, ? , TRUNC(? , trunc_fin)) AS fecha_proceso_fin,    "+
															   "offset_ini_meses + offset_ini_dias + offset_ini_horas + offset_ini_mins + offset_ini_segs as offset_ini ,    "+
															   "offset_fin_meses + offset_fin_dias + offset_fin_horas + offset_fin_mins + offset_fin_segs as offset_fin ,    "+
															   "NVL ( offset_ini_meses , 0 ) AS fecha_ini_meses ,    NVL ( offset_ini_dias , 0 ) AS fecha_ini_dias ,    "+
															   "NVL ( offset_ini_horas , 0 ) AS fecha_ini_horas ,    NVL ( offset_ini_mins , 0 ) AS fecha_ini_mins ,    "+
															   "NVL ( offset_ini_segs , 0 ) AS fecha_ini_secs ,    NVL ( offset_fin_meses , 0 ) AS fecha_fin_meses ,    "+
															   "NVL ( offset_fin_dias , 0 ) AS fecha_fin_dias ,    NVL ( offset_fin_horas , 0 ) AS fecha_fin_horas ,    "+
															   "NVL ( offset_fin_mins , 0 ) AS fecha_fin_mins ,    NVL ( offset_fin_segs , 0 ) AS fecha_fin_secs ,    "+
															   "NVL ( num_periodos , 0) AS num_periodos,    period_recup    FROM CENBDT_INTERFASE    WHERE batch_flag = 'S'    "+
															   "AND activo_flag = 'S'    AND id_interfase in ( ? )    ) d    WHERE a.cod_medida = b.cod_medida    AND b.id_interfase = d.id_interfase "+
															   "   AND b.activo_flag = 'S'    AND d.id_mod_interfase = c.id_mod_interfase    AND c.origen_flag ='S'    AND c.destino_flag ='S'    ) med , "+
															
														   "   CENBDT_PERIODO per    WHERE med.cod_periodo = per.cod_periodo    ORDER BY cod_medida"); 	   

      bArrayExpected=false;
     
      // The same date string fills template markers 0 to 3, the plain and TRUNC process dates, as
      // a quoted TO_DATE literal in the SQL text, so it must match the TO_DATE format used here.
      ptSQL0.setArgument(0,"TO_DATE('"+escapeQuotes((String)vQueryArgument.get(0))+"', 'YYYY-MM-DD HH24:MI:SS.?')",1);  
      
      bArrayExpected=false;
     
      ptSQL0.setArgument(1,"TO_DATE('"+escapeQuotes((String)vQueryArgument.get(0))+"', 'YYYY-MM-DD HH24:MI:SS.?')",1);  
      
      bArrayExpected=false;
     
      ptSQL0.setArgument(2,"TO_DATE('"+escapeQuotes((String)vQueryArgument.get(0))+"', 'YYYY-MM-DD HH24:MI:SS.?')",1);  
      
      bArrayExpected=false;
     
      ptSQL0.setArgument(3,"TO_DATE('"+escapeQuotes((String)vQueryArgument.get(0))+"', 'YYYY-MM-DD HH24:MI:SS.?')",1);  
      
      bArrayExpected=true;
      
      String[] astrInterfaces=(String[])vQueryArgument.get(1);
      
      // An empty id list is rejected with code 19 before any SQL is prepared.
      if (astrInterfaces.length==0) throw new isf.util.GcqsQuerySystemException(19,"Empty arrays not allowed");
      
      // One ? per interface id replaces the IN list's marker, so two ids give two markers and the
      // ids travel as bind values.
      String[] astrMarkers=new String[astrInterfaces.length];
      java.util.Arrays.fill(astrMarkers,"?");
      
      ptSQL0.setArgumentArray(4,astrMarkers,1);
      

      try 
      { 
        // The dates are already text, so the interface markers are the only JDBC parameters and
        // are bound from 1 in array order.
        ps0=conndbcenbdi.prepareStatement(ptSQL0.getCompleteForm(),nBrowseMode,ResultSet.CONCUR_READ_ONLY); 
        
        for (int i=0;i<astrInterfaces.length;i++)
          ps0.setString(i+1,astrInterfaces[i]);
         
        ps0.setMaxRows(0);
      } 
      catch (NotEnoughArgumentsException neaex) 
      { 
        // A template that cannot produce its complete SQL surfaces as an SQLException, which
        // execute turns into code -1.
        throw new java.sql.SQLException(neaex.toString()); 
      } 
    } 
    catch(ClassCastException ex) 
    { 
      throw new isf.util.GcqsQuerySystemException(bArrayExpected?11:12,(bArrayExpected?"An array value was expected":"A primitive value was expected")); 
    } 
  }
  
  
  // Doubles single quotes so the value cannot end the SQL string literal it is placed in
  private static String escapeQuotes(String strValue)
  {
    // Null passes through unchanged; it's becomes it''s.
    return strValue==null ? null : strValue.replace("'", "''");
  }
  
  
  /**
   * Takes a pooled connection only when none was injected and none is held, so repeated calls
   * reuse it; a pool exception becomes false with its message in strError.
   */
  private boolean openConnections()
  {
    boolean bOk=true;

    strError=new String();

    if (!bSetConnection)
    {
      try 
      {
         if (conndbcenbdi==null) conndbcenbdi=refPool.getConnection("dbcenbdi" , "CENBDI_BDM_GET_MEASURES_INFO_FOR_SELECT_BATCH_INTERF");
      }
      catch (Exception excp)
      {
        strError+="Msg=" + excp.getMessage() + "\r\n";
        bOk=false;
      }
    }
    return bOk;
  }
  
  
  /**
   * Frees a pooled connection and clears the reference even when freeing fails; an injected
   * connection is neither freed nor cleared.
   */
  private boolean closeConnections()
  {
    boolean bOk=true;

    strError=new String();

    if (!bSetConnection)
    {
      try 
      {
         if (conndbcenbdi!=null) refPool.freeConnection("dbcenbdi", "CENBDI_BDM_GET_MEASURES_INFO_FOR_SELECT_BATCH_INTERF", conndbcenbdi);
      }
      catch (Exception excp)
      {
        strError+="Msg=" + excp.getMessage() + "\r\n";
        bOk=false;
      }
      conndbcenbdi=null;
    }
    return bOk;
  }
  
  
  /**
   * The ResultSet stays open for the caller; closing ps0 in closeStatements also closes it under
   * JDBC rules.
   */
  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException
  {
    try 
    { 
      Vector vResultSetAux=new Vector(1);

      Vector vResultSetQuery=new Vector(2);
  
      vResultSetQuery.add(0,"CENBDI_BDM_GET_MEASURES_INFO_FOR_SELECT_BATCH_INTERF");
      vResultSetQuery.add(1,ps0.executeQuery());
      
      vResultSetAux.add(0,vResultSetQuery);

      vResultSet=vResultSetAux;

      return true; 
    }
    catch(SQLException sqlex)
    { 
      throw new isf.util.GcqsQuerySystemException(-1,sqlex.toString()); 
    } 
    catch(Exception ex) 
    { 
      // Any non-SQL failure maps to code -2, SQL errors to -1.
      throw new isf.util.GcqsQuerySystemException(-2,ex.toString());
    } 
  }
  

}
