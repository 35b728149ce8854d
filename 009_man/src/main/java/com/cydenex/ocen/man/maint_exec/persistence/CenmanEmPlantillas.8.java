package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

public class CenmanEmPlantillas {
  private long idPlantilla;
  private boolean idPlantillaNull = true;
  private long idNodoGestion;
  private boolean idNodoGestionNull = true;
  private long idNodoConexion;
  private boolean idNodoConexionNull = true;
  private long idPlanta;
  private boolean idPlantaNull = true;
  private long idSecuencialInventario;
  private boolean idSecuencialInventarioNull = true;
  private long idSecuencialElementos;
  private boolean idSecuencialElementosNull = true;
  private java.sql.Date createDate;
  private boolean createDateNull = true;
  private java.sql.Date updateDate;
  private boolean updateDateNull = true;
  private String updateUser;
  private boolean updateUserNull = true;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private String codAccionMto;
  private boolean codAccionMtoNull = true;
  private long numTarea;
  private boolean numTareaNull = true;
  private String desTrabajo;
  private boolean desTrabajoNull = true;
  private String desTrabajoX;
  private boolean desTrabajoXNull = true;
  private long idAgrupacion;
  private boolean idAgrupacionNull = true;
  private boolean flgFisicoFunc;
  private boolean flgFisicoFuncNull = true;
  private java.sql.Date fecEntVigor;
  private boolean fecEntVigorNull = true;
  private java.sql.Date fecVencimiento;
  private boolean fecVencimientoNull = true;
  private String codEstado;
  private boolean codEstadoNull = true;
  private String codCondicOp;
  private boolean codCondicOpNull = true;
  private long idCondicGen;
  private boolean idCondicGenNull = true;
  private boolean flgTecLegal;
  private boolean flgTecLegalNull = true;
  private String codGrupoTec;
  private boolean codGrupoTecNull = true;
  private String codPrioridad;
  private boolean codPrioridadNull = true;
  private String codServEjec;
  private boolean codServEjecNull = true;
  private long idResponsable;
  private boolean idResponsableNull = true;
  private String codEquipoTbjo;
  private boolean codEquipoTbjoNull = true;
  private boolean flgDescargo;
  private boolean flgDescargoNull = true;
  private String tipoAislam;
  private boolean tipoAislamNull = true;
  private long diasMaxInicio;
  private boolean diasMaxInicioNull = true;
  private long diasMaxFinal;
  private boolean diasMaxFinalNull = true;
  private long codContratista;
  private boolean codContratistaNull = true;
  private long idPedido;
  private boolean idPedidoNull = true;
  private long diasRetrAma;
  private boolean diasRetrAmaNull = true;
  private long diasRetrRoj;
  private boolean diasRetrRojNull = true;
  private double hrsDuracion;
  private boolean hrsDuracionNull = true;
  private String tipoActualiz;
  private boolean tipoActualizNull = true;
  private String flgCarencia;
  private boolean flgCarenciaNull = true;
  private boolean flgGenPeriod;
  private boolean flgGenPeriodNull = true;
  private boolean flgGenMedida;
  private boolean flgGenMedidaNull = true;
  private boolean flgGenContad;
  private boolean flgGenContadNull = true;
  private boolean flgGenCaso;
  private boolean flgGenCasoNull = true;
  private long idOtCurso;
  private boolean idOtCursoNull = true;
  private java.sql.Date fecGenOt;
  private boolean fecGenOtNull = true;
  private long diasAdelanto;
  private boolean diasAdelantoNull = true;
  private java.sql.Date fecLimiteGen;
  private boolean fecLimiteGenNull = true;
  private java.sql.Date fecProximaGen;
  private boolean fecProximaGenNull = true;
  private String observaciones;
  private boolean observacionesNull = true;
  private long idReglamento;
  private boolean idReglamentoNull = true;
  private long idGrupoRelac;
  private boolean idGrupoRelacNull = true;
  private boolean flgAsociadas;
  private boolean flgAsociadasNull = true;
  private long idTipoTbjo;
  private boolean idTipoTbjoNull = true;
  private String tipoActuacion;
  private boolean tipoActuacionNull = true;
  private long idSecuencialEmpresa;
  private boolean idSecuencialEmpresaNull = true;
  private boolean flgInstruccSegur;
  private boolean flgInstruccSegurNull = true;
  private boolean flgCalendar;
  private boolean flgCalendarNull = true;
  private long calendarDayType;
  private boolean calendarDayTypeNull = true;
  private boolean flgOtPlan;
  private boolean flgOtPlanNull = true;
  private long numVersion;
  private boolean numVersionNull = true;
  private String createUser;
  private boolean createUserNull = true;
  private boolean flgNotificacion;
  private boolean flgNotificacionNull = true;
  private boolean flgCalEntidad;
  private boolean flgCalEntidadNull = true;
  private String codAtribuible;
  private boolean codAtribuibleNull = true;
  private boolean flgGamaAutom;
  private boolean flgGamaAutomNull = true;
  private boolean flgOrdenMedidas;
  private boolean flgOrdenMedidasNull = true;
  private boolean flgSync;
  private boolean flgSyncNull = true;

  public boolean delete(Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try{
      ps = _connection.prepareStatement("DELETE FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex++,idPlantilla);
      ps.setLong(iIndex++,optimistLock);
      if(ps.executeUpdate()==0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANTILLAS");
    }finally{
      if(ps!=null)
        ps.close();
    }
    setModifiedFlags();
    return true;
  }
  public static CenmanEmPlantillas read(Connection _connection,long _idPlantilla) throws java.sql.SQLException
  {
    CenmanEmPlantillas refCenmanEmPlantillas = new CenmanEmPlantillas();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement("SELECT * FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA=?");
    ps.setLong(iIndex++, _idPlantilla);
    java.sql.ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenmanEmPlantillas.loadResultSet(rs);
    }else
      refCenmanEmPlantillas = null;
    ps.close();
    return refCenmanEmPlantillas;
  }
  public void loadResultSet(ResultSet _rs) throws java.sql.SQLException
  {
    idPlantilla = _rs.getLong("ID_PLANTILLA");
    idPlantillaNull = _rs.wasNull();
    idNodoGestion = _rs.getLong("ID_NODO_GESTION");
    idNodoGestionNull = _rs.wasNull();
    idNodoConexion = _rs.getLong("ID_NODO_CONEXION");
    idNodoConexionNull = _rs.wasNull();
    idPlanta = _rs.getLong("ID_PLANTA");
    idPlantaNull = _rs.wasNull();
    idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
    idSecuencialInventarioNull = _rs.wasNull();
    idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
    idSecuencialElementosNull = _rs.wasNull();
    if(_rs.getDate("CREATE_DATE")!=null)
      createDate = new java.sql.Date( _rs.getDate("CREATE_DATE").getTime() );
    else
      createDate = null;
    createDateNull = _rs.wasNull();
    if(_rs.getDate("UPDATE_DATE")!=null)
      updateDate = new java.sql.Date( _rs.getDate("UPDATE_DATE").getTime() );
    else
      updateDate = null;
    updateDateNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    codAccionMto = _rs.getString("COD_ACCION_MTO");
    codAccionMtoNull = _rs.wasNull();
    numTarea = _rs.getLong("NUM_TAREA");
    numTareaNull = _rs.wasNull();
    desTrabajo = _rs.getString("DES_TRABAJO");
    desTrabajoNull = _rs.wasNull();
    desTrabajoX = _rs.getString("DES_TRABAJO_X");
    desTrabajoXNull = _rs.wasNull();
    idAgrupacion = _rs.getLong("ID_AGRUPACION");
    idAgrupacionNull = _rs.wasNull();
    flgFisicoFunc = _rs.getBoolean("FLG_FISICO_FUNC");
    flgFisicoFuncNull = _rs.wasNull();
    if(_rs.getDate("FEC_ENT_VIGOR")!=null)
      fecEntVigor = new java.sql.Date( _rs.getDate("FEC_ENT_VIGOR").getTime() );
    else
      fecEntVigor = null;
    fecEntVigorNull = _rs.wasNull();
    if(_rs.getDate("FEC_VENCIMIENTO")!=null)
      fecVencimiento = new java.sql.Date( _rs.getDate("FEC_VENCIMIENTO").getTime() );
    else
      fecVencimiento = null;
    fecVencimientoNull = _rs.wasNull();
    codEstado = _rs.getString("COD_ESTADO");
    codEstadoNull = _rs.wasNull();
    codCondicOp = _rs.getString("COD_CONDIC_OP");
    codCondicOpNull = _rs.wasNull();
    idCondicGen = _rs.getLong("ID_CONDIC_GEN");
    idCondicGenNull = _rs.wasNull();
    flgTecLegal = _rs.getBoolean("FLG_TEC_LEGAL");
    flgTecLegalNull = _rs.wasNull();
    codGrupoTec = _rs.getString("COD_GRUPO_TEC");
    codGrupoTecNull = _rs.wasNull();
    codPrioridad = _rs.getString("COD_PRIORIDAD");
    codPrioridadNull = _rs.wasNull();
    codServEjec = _rs.getString("COD_SERV_EJEC");
    codServEjecNull = _rs.wasNull();
    idResponsable = _rs.getLong("ID_RESPONSABLE");
    idResponsableNull = _rs.wasNull();
    codEquipoTbjo = _rs.getString("COD_EQUIPO_TBJO");
    codEquipoTbjoNull = _rs.wasNull();
    flgDescargo = _rs.getBoolean("FLG_DESCARGO");
    flgDescargoNull = _rs.wasNull();
    tipoAislam = _rs.getString("TIPO_AISLAM");
    tipoAislamNull = _rs.wasNull();
    diasMaxInicio = _rs.getLong("DIAS_MAX_INICIO");
    diasMaxInicioNull = _rs.wasNull();
    diasMaxFinal = _rs.getLong("DIAS_MAX_FINAL");
    diasMaxFinalNull = _rs.wasNull();
    codContratista = _rs.getLong("COD_CONTRATISTA");
    codContratistaNull = _rs.wasNull();
    idPedido = _rs.getLong("ID_PEDIDO");
    idPedidoNull = _rs.wasNull();
    diasRetrAma = _rs.getLong("DIAS_RETR_AMA");
    diasRetrAmaNull = _rs.wasNull();
    diasRetrRoj = _rs.getLong("DIAS_RETR_ROJ");
    diasRetrRojNull = _rs.wasNull();
    hrsDuracion = _rs.getDouble("HRS_DURACION");
    hrsDuracionNull = _rs.wasNull();
    tipoActualiz = _rs.getString("TIPO_ACTUALIZ");
    tipoActualizNull = _rs.wasNull();
    flgCarencia = _rs.getString("FLG_CARENCIA");
    flgCarenciaNull = _rs.wasNull();
    flgGenPeriod = _rs.getBoolean("FLG_GEN_PERIOD");
    flgGenPeriodNull = _rs.wasNull();
    flgGenMedida = _rs.getBoolean("FLG_GEN_MEDIDA");
    flgGenMedidaNull = _rs.wasNull();
    flgGenContad = _rs.getBoolean("FLG_GEN_CONTAD");
    flgGenContadNull = _rs.wasNull();
    flgGenCaso = _rs.getBoolean("FLG_GEN_CASO");
    flgGenCasoNull = _rs.wasNull();
    idOtCurso = _rs.getLong("ID_OT_CURSO");
    idOtCursoNull = _rs.wasNull();
    if(_rs.getDate("FEC_GEN_OT")!=null)
      fecGenOt = new java.sql.Date( _rs.getDate("FEC_GEN_OT").getTime() );
    else
      fecGenOt = null;
    fecGenOtNull = _rs.wasNull();
    diasAdelanto = _rs.getLong("DIAS_ADELANTO");
    diasAdelantoNull = _rs.wasNull();
    if(_rs.getDate("FEC_LIMITE_GEN")!=null)
      fecLimiteGen = new java.sql.Date( _rs.getDate("FEC_LIMITE_GEN").getTime() );
    else
      fecLimiteGen = null;
    fecLimiteGenNull = _rs.wasNull();
    if(_rs.getDate("FEC_PROXIMA_GEN")!=null)
      fecProximaGen = new java.sql.Date( _rs.getDate("FEC_PROXIMA_GEN").getTime() );
    else
      fecProximaGen = null;
    fecProximaGenNull = _rs.wasNull();
    observaciones = _rs.getString("OBSERVACIONES");
    observacionesNull = _rs.wasNull();
    idReglamento = _rs.getLong("ID_REGLAMENTO");
    idReglamentoNull = _rs.wasNull();
    idGrupoRelac = _rs.getLong("ID_GRUPO_RELAC");
    idGrupoRelacNull = _rs.wasNull();
    flgAsociadas = _rs.getBoolean("FLG_ASOCIADAS");
    flgAsociadasNull = _rs.wasNull();
    idTipoTbjo = _rs.getLong("ID_TIPO_TBJO");
    idTipoTbjoNull = _rs.wasNull();
    tipoActuacion = _rs.getString("TIPO_ACTUACION");
    tipoActuacionNull = _rs.wasNull();
    idSecuencialEmpresa = _rs.getLong("ID_SECUENCIAL_EMPRESA");
    idSecuencialEmpresaNull = _rs.wasNull();
    flgInstruccSegur = _rs.getBoolean("FLG_INSTRUCC_SEGUR");
    flgInstruccSegurNull = _rs.wasNull();
    flgCalendar = _rs.getBoolean("FLG_CALENDAR");
    flgCalendarNull = _rs.wasNull();
    calendarDayType = _rs.getLong("CALENDAR_DAY_TYPE");
    calendarDayTypeNull = _rs.wasNull();
    flgOtPlan = _rs.getBoolean("FLG_OT_PLAN");
    flgOtPlanNull = _rs.wasNull();
    numVersion = _rs.getLong("NUM_VERSION");
    numVersionNull = _rs.wasNull();
    createUser = _rs.getString("CREATE_USER");
    createUserNull = _rs.wasNull();
    flgNotificacion = _rs.getBoolean("FLG_NOTIFICACION");
    flgNotificacionNull = _rs.wasNull();
    flgCalEntidad = _rs.getBoolean("FLG_CAL_ENTIDAD");
    flgCalEntidadNull = _rs.wasNull();
    codAtribuible = _rs.getString("COD_ATRIBUIBLE");
    codAtribuibleNull = _rs.wasNull();
    flgGamaAutom = _rs.getBoolean("FLG_GAMA_AUTOM");
    flgGamaAutomNull = _rs.wasNull();
    flgOrdenMedidas = _rs.getBoolean("FLG_ORDEN_MEDIDAS");
    flgOrdenMedidasNull = _rs.wasNull();
    flgSync = _rs.getBoolean("FLG_SYNC");
    flgSyncNull = _rs.wasNull();
    flgCerrarRonda = _rs.getBoolean("FLG_CERRAR_RONDA");
    flgCerrarRondaNull = _rs.wasNull();
    horProximaGen = _rs.getString("HOR_PROXIMA_GEN");
    horProximaGenNull = _rs.wasNull();
    flgMaintNtcMod = _rs.getBoolean("FLG_MAINT_NTC_MOD");
    flgMaintNtcModNull = _rs.wasNull();
    flgMaintNtcGen = _rs.getBoolean("FLG_MAINT_NTC_GEN");
    flgMaintNtcGenNull = _rs.wasNull();
    flgLgb = _rs.getBoolean("FLG_LGB");
    flgLgbNull = _rs.wasNull();
    codTipoRutina = _rs.getString("COD_TIPO_RUTINA");
    codTipoRutinaNull = _rs.wasNull();
    codTurno = _rs.getString("COD_TURNO");
    codTurnoNull = _rs.wasNull();
    idTurno = _rs.getLong("ID_TURNO");
    idTurnoNull = _rs.wasNull();
    resetModifiedFlags();
  }
  public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException
  {
    String query = "SELECT * FROM CENMAN_EM_PLANTILLAS ";
    if(_where!=null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length()>0)
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanEmPlantillases = new Vector();
    while (ls_rs.next()) {
      CenmanEmPlantillas myCenmanEmPlantillas = new CenmanEmPlantillas();
      myCenmanEmPlantillas.loadResultSet(ls_rs);
      myCenmanEmPlantillases.addElement(myCenmanEmPlantillas);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanEmPlantillases;
  }
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException
  {
    String query = "SELECT * FROM CENMAN_EM_PLANTILLAS ";
    if(_where!=null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length()>0)
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanEmPlantillases = new SQLIterator(ls_rs);
    return itCenmanEmPlantillases;
  }
  public static long countByCriteria(Connection _connection,String _where)throws java.sql.SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PLANTILLAS ";
    if(_where!=null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }
  private static double sumByCriteria(Connection _connection,String _where,String _columnName)throws java.sql.SQLException
  {
    String query = "SELECT SUM(" + _columnName +  ") AS SUMATORY FROM CENMAN_EM_PLANTILLAS ";
    if(_where!=null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }
  private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)throws java.sql.SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName +  ") AS CALCULATION FROM CENMAN_EM_PLANTILLAS ";
    if(_where!=null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if(ls_rs.next()){
      obj_result = ls_rs.getObject("CALCULATION");
      if(obj_result instanceof BigDecimal){
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
  public static Object maxByCriteria(Connection _connection,String _where,String _columnName)throws java.sql.SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }
  public static Object minByCriteria(Connection _connection,String _where,String _columnName)throws java.sql.SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }
  public void newId(Connection _connection) throws java.sql.SQLException {
    setIdPlantilla(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_PLANTILLAS", this.getClass().getName(), _connection));
  }

  public void newId() throws java.sql.SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try{
      conn = refPool.getConnection();
      newId(conn);
    }finally{
      if(conn!=null)
        refPool.freeConnection(conn);
    }
  }
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    // true while the result set is positioned on a row not yet returned
    boolean ne;
    
    public SQLIterator(ResultSet _rs) throws java.sql.SQLException
    {
      rs = _rs;
      ne = rs.next();
    }
    public boolean hasNext() throws java.sql.SQLException
    {
      return ne;
    }
    public Object next() throws java.sql.SQLException
    {
      if (hasNext()) {
        CenmanEmPlantillas myCenmanEmPlantillas = new CenmanEmPlantillas();
        myCenmanEmPlantillas.loadResultSet(rs);
        ne = rs.next();
        return myCenmanEmPlantillas;
      }
      else
        throw new java.util.NoSuchElementException();
    }
    public void close() throws java.sql.SQLException
    {
      rs.close();
      rs.getStatement().close();
    }
  }
}
