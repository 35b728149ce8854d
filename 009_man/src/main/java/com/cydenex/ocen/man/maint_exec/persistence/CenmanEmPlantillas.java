package com.cydenex.ocen.man.maint_exec.persistence;

import isf.persistence.SQLLanguageHelper;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Row of the CENMAN_EM_PLANTILLAS table; each column keeps its value together with
 * a null flag and a modified flag.
 */
public class CenmanEmPlantillas
{
  /**
   * Column list and placeholders must stay in step: 75 columns and 75 markers. The first VALUES
   * line holds 19 markers, covering the first two column lines (8 + 11). Each later line matches
   * its column line one for one. Values are bound by position in this column order, not in field
   * declaration order. OPTIMIST_LOCK is declared right after updateProgram but is the 75th and
   * last column here.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_PLANTILLAS(ID_PLANTILLA,ID_NODO_GESTION,ID_NODO_CONEXION,ID_PLANTA,ID_SECUENCIAL_INVENTARIO,ID_SECUENCIAL_ELEMENTOS,CREATE_DATE,UPDATE_DATE," +
                                               "UPDATE_USER,UPDATE_PROGRAM,COD_ACCION_MTO,NUM_TAREA,DES_TRABAJO,DES_TRABAJO_X,ID_AGRUPACION,FLG_FISICO_FUNC,FEC_ENT_VIGOR,FEC_VENCIMIENTO,COD_ESTADO," +
                                               "COD_CONDIC_OP,ID_CONDIC_GEN,FLG_TEC_LEGAL,COD_GRUPO_TEC,COD_PRIORIDAD,COD_SERV_EJEC,ID_RESPONSABLE,COD_EQUIPO_TBJO,FLG_DESCARGO," +
                                               "TIPO_AISLAM,DIAS_MAX_INICIO,DIAS_MAX_FINAL,COD_CONTRATISTA,ID_PEDIDO,DIAS_RETR_AMA,DIAS_RETR_ROJ,HRS_DURACION,TIPO_ACTUALIZ," +
                                               "FLG_CARENCIA,FLG_GEN_PERIOD,FLG_GEN_MEDIDA,FLG_GEN_CONTAD,FLG_GEN_CASO,ID_OT_CURSO,FEC_GEN_OT,DIAS_ADELANTO,FEC_LIMITE_GEN," +
                                               "FEC_PROXIMA_GEN,OBSERVACIONES,ID_REGLAMENTO,ID_GRUPO_RELAC,FLG_ASOCIADAS,ID_TIPO_TBJO,TIPO_ACTUACION,ID_SECUENCIAL_EMPRESA," +
                                               "FLG_INSTRUCC_SEGUR,FLG_CALENDAR,CALENDAR_DAY_TYPE,FLG_OT_PLAN,NUM_VERSION,CREATE_USER,FLG_NOTIFICACION,FLG_CAL_ENTIDAD,COD_ATRIBUIBLE," +
                                               "FLG_GAMA_AUTOM,FLG_ORDEN_MEDIDAS,FLG_SYNC,FLG_CERRAR_RONDA,HOR_PROXIMA_GEN,FLG_MAINT_NTC_MOD,FLG_MAINT_NTC_GEN,FLG_LGB,COD_TIPO_RUTINA," +
                                               "COD_TURNO,ID_TURNO,OPTIMIST_LOCK)" +
                                               " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                                               "?,?,?,?,?,?,?,?,?," +
                                               "?,?,?,?,?,?,?,?,?," +
                                               "?,?,?,?,?,?,?,?,?," +
                                               "?,?,?,?,?,?,?,?," +
                                               "?,?,?,?,?,?,?,?,?," +
                                               "?,?,?,?,?,?,?,?,?," +
                                               "?,?,?)";
  
  /**
   * Deletes only when both the key and the stored lock value match. A row whose OPTIMIST_LOCK has
   * changed since it was read is left alone and the statement affects zero rows. Under SQL
   * comparison rules, a NULL bound to either marker matches no row.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA=? AND OPTIMIST_LOCK=?";
  
  /**
   * Looks the row up by ID_PLANTILLA alone; the lock value plays no part in reading.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA=?";

  private long idPlantilla; // Primary key
  /**
   * Every column starts out null and unmodified. On a fresh object each isNull method answers
   * true, and each primitive getter still returns 0 or false.
   */
  private boolean idPlantillaNull = true;
  private boolean idPlantillaModified = false;

  private long idNodoGestion; 
  private boolean idNodoGestionNull = true;
  private boolean idNodoGestionModified = false;

  private long idNodoConexion; 
  private boolean idNodoConexionNull = true;
  private boolean idNodoConexionModified = false;

  private long idPlanta; 
  private boolean idPlantaNull = true;
  private boolean idPlantaModified = false;

  private long idSecuencialInventario; 
  private boolean idSecuencialInventarioNull = true;
  private boolean idSecuencialInventarioModified = false;

  private long idSecuencialElementos; 
  private boolean idSecuencialElementosNull = true;
  private boolean idSecuencialElementosModified = false;

  private Date createDate; 
  private boolean createDateNull = true;
  private boolean createDateModified = false;

  private Date updateDate; 
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;

  private String updateUser; 
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;

  private String updateProgram; 
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;

  /**
   * The lock value travels with the row so that a delete can require the version that was read.
   */
  private long optimistLock; 
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private String codAccionMto; 
  private boolean codAccionMtoNull = true;
  private boolean codAccionMtoModified = false;

  private long numTarea; 
  private boolean numTareaNull = true;
  private boolean numTareaModified = false;

  private String desTrabajo; 
  private boolean desTrabajoNull = true;
  private boolean desTrabajoModified = false;

  private String desTrabajoX; 
  private boolean desTrabajoXNull = true;
  private boolean desTrabajoXModified = false;

  private long idAgrupacion; 
  private boolean idAgrupacionNull = true;
  private boolean idAgrupacionModified = false;

  private boolean flgFisicoFunc; 
  private boolean flgFisicoFuncNull = true;
  private boolean flgFisicoFuncModified = false;

  private Date fecEntVigor; 
  private boolean fecEntVigorNull = true;
  private boolean fecEntVigorModified = false;

  private Date fecVencimiento; 
  private boolean fecVencimientoNull = true;
  private boolean fecVencimientoModified = false;

  private String codEstado; 
  private boolean codEstadoNull = true;
  private boolean codEstadoModified = false;

  private String codCondicOp; 
  private boolean codCondicOpNull = true;
  private boolean codCondicOpModified = false;

  private long idCondicGen; 
  private boolean idCondicGenNull = true;
  private boolean idCondicGenModified = false;

  private boolean flgTecLegal; 
  private boolean flgTecLegalNull = true;
  private boolean flgTecLegalModified = false;

  private String codGrupoTec; 
  private boolean codGrupoTecNull = true;
  private boolean codGrupoTecModified = false;

  private String codPrioridad; 
  private boolean codPrioridadNull = true;
  private boolean codPrioridadModified = false;

  private String codServEjec; 
  private boolean codServEjecNull = true;
  private boolean codServEjecModified = false;

  private long idResponsable; 
  private boolean idResponsableNull = true;
  private boolean idResponsableModified = false;

  private String codEquipoTbjo; 
  private boolean codEquipoTbjoNull = true;
  private boolean codEquipoTbjoModified = false;

  private boolean flgDescargo; 
  private boolean flgDescargoNull = true;
  private boolean flgDescargoModified = false;

  private String tipoAislam; 
  private boolean tipoAislamNull = true;
  private boolean tipoAislamModified = false;

  private long diasMaxInicio; 
  private boolean diasMaxInicioNull = true;
  private boolean diasMaxInicioModified = false;

  private long diasMaxFinal; 
  private boolean diasMaxFinalNull = true;
  private boolean diasMaxFinalModified = false;

  private long codContratista; 
  private boolean codContratistaNull = true;
  private boolean codContratistaModified = false;

  private long idPedido; 
  private boolean idPedidoNull = true;
  private boolean idPedidoModified = false;

  private long diasRetrAma; 
  private boolean diasRetrAmaNull = true;
  private boolean diasRetrAmaModified = false;

  private long diasRetrRoj; 
  private boolean diasRetrRojNull = true;
  private boolean diasRetrRojModified = false;

  /**
   * The only column held as a double here; a null HRS_DURACION still reads back as 0.0.
   */
  private double hrsDuracion; 
  private boolean hrsDuracionNull = true;
  private boolean hrsDuracionModified = false;

  private String tipoActualiz; 
  private boolean tipoActualizNull = true;
  private boolean tipoActualizModified = false;

  /**
   * Held as a String, unlike the other FLG_ columns, which are booleans here. It follows the
   * String rules: the getter turns null and "null" into "".
   */
  private String flgCarencia; 
  private boolean flgCarenciaNull = true;
  private boolean flgCarenciaModified = false;

  private boolean flgGenPeriod; 
  private boolean flgGenPeriodNull = true;
  private boolean flgGenPeriodModified = false;

  private boolean flgGenMedida; 
  private boolean flgGenMedidaNull = true;
  private boolean flgGenMedidaModified = false;

  private boolean flgGenContad; 
  private boolean flgGenContadNull = true;
  private boolean flgGenContadModified = false;

  private boolean flgGenCaso; 
  private boolean flgGenCasoNull = true;
  private boolean flgGenCasoModified = false;

  private long idOtCurso; 
  private boolean idOtCursoNull = true;
  private boolean idOtCursoModified = false;

  private Date fecGenOt; 
  private boolean fecGenOtNull = true;
  private boolean fecGenOtModified = false;

  private long diasAdelanto; 
  private boolean diasAdelantoNull = true;
  private boolean diasAdelantoModified = false;

  private Date fecLimiteGen; 
  private boolean fecLimiteGenNull = true;
  private boolean fecLimiteGenModified = false;

  private Date fecProximaGen; 
  private boolean fecProximaGenNull = true;
  private boolean fecProximaGenModified = false;

  private String observaciones; 
  private boolean observacionesNull = true;
  private boolean observacionesModified = false;

  private long idReglamento; 
  private boolean idReglamentoNull = true;
  private boolean idReglamentoModified = false;

  private long idGrupoRelac; 
  private boolean idGrupoRelacNull = true;
  private boolean idGrupoRelacModified = false;

  private boolean flgAsociadas; 
  private boolean flgAsociadasNull = true;
  private boolean flgAsociadasModified = false;

  private long idTipoTbjo; 
  private boolean idTipoTbjoNull = true;
  private boolean idTipoTbjoModified = false;

  private String tipoActuacion; 
  private boolean tipoActuacionNull = true;
  private boolean tipoActuacionModified = false;

  private long idSecuencialEmpresa; 
  private boolean idSecuencialEmpresaNull = true;
  private boolean idSecuencialEmpresaModified = false;

  private boolean flgInstruccSegur; 
  private boolean flgInstruccSegurNull = true;
  private boolean flgInstruccSegurModified = false;

  private boolean flgCalendar; 
  private boolean flgCalendarNull = true;
  private boolean flgCalendarModified = false;

  private long calendarDayType; 
  private boolean calendarDayTypeNull = true;
  private boolean calendarDayTypeModified = false;

  private boolean flgOtPlan; 
  private boolean flgOtPlanNull = true;
  private boolean flgOtPlanModified = false;

  private long numVersion; 
  private boolean numVersionNull = true;
  private boolean numVersionModified = false;

  private String createUser; 
  private boolean createUserNull = true;
  private boolean createUserModified = false;

  private boolean flgNotificacion; 
  private boolean flgNotificacionNull = true;
  private boolean flgNotificacionModified = false;

  private boolean flgCalEntidad; 
  private boolean flgCalEntidadNull = true;
  private boolean flgCalEntidadModified = false;

  private String codAtribuible; 
  private boolean codAtribuibleNull = true;
  private boolean codAtribuibleModified = false;

  private boolean flgGamaAutom; 
  private boolean flgGamaAutomNull = true;
  private boolean flgGamaAutomModified = false;

  private boolean flgOrdenMedidas; 
  private boolean flgOrdenMedidasNull = true;
  private boolean flgOrdenMedidasModified = false;

  private boolean flgSync; 
  private boolean flgSyncNull = true;
  private boolean flgSyncModified = false;

  private boolean flgCerrarRonda; 
  private boolean flgCerrarRondaNull = true;
  private boolean flgCerrarRondaModified = false;

  private String horProximaGen; 
  private boolean horProximaGenNull = true;
  private boolean horProximaGenModified = false;

  private boolean flgMaintNtcMod; 
  private boolean flgMaintNtcModNull = true;
  private boolean flgMaintNtcModModified = false;

  private boolean flgMaintNtcGen; 
  private boolean flgMaintNtcGenNull = true;
  private boolean flgMaintNtcGenModified = false;

  private boolean flgLgb; 
  private boolean flgLgbNull = true;
  private boolean flgLgbModified = false;

  private String codTipoRutina; 
  private boolean codTipoRutinaNull = true;
  private boolean codTipoRutinaModified = false;

  private String codTurno; 
  private boolean codTurnoNull = true;
  private boolean codTurnoModified = false;

  private long idTurno; 
  private boolean idTurnoNull = true;
  private boolean idTurnoModified = false;

	/**
	 * A primitive cannot carry null, so 0 comes back both for a stored 0 and for a null column.
	 * Only isNullIdPlantilla tells them apart.
	 */
	public long getIdPlantilla()
	{
		return this.idPlantilla;
  }

  /**
   * Any value, 0 included, clears the null flag and marks the column modified.
   */
  public void setIdPlantilla(long _idPlantilla)
  {
    this.idPlantilla = _idPlantilla;
    this.idPlantillaModified = true;
    this.idPlantillaNull = false;
  }

  /**
   * Zeroes the value so no stale number lingers behind the null flag. It also marks the column
   * modified, so clearing counts as a change just as a set does.
   */
  public void setNullIdPlantilla()
  {
    this.idPlantilla = 0;
    this.idPlantillaModified = true;
    this.idPlantillaNull = true;
  }
  
  /**
   * Static: it works on the table, not on this row. _where is handed to sumByCriteria unchanged,
   * with the column name fixed here. The total comes back as a double even though the column is
   * held as a long.
   */
  public static double sumIdPlantilla(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_PLANTILLA");
  }

  public boolean isNullIdPlantilla()
  {
    return this.idPlantillaNull;
  }

	public long getIdNodoGestion()
	{
		return this.idNodoGestion;
  }

  public void setIdNodoGestion(long _idNodoGestion)
  {
    this.idNodoGestion = _idNodoGestion;
    this.idNodoGestionModified = true;
    this.idNodoGestionNull = false;
  }

  public void setNullIdNodoGestion()
  {
    this.idNodoGestion = 0;
    this.idNodoGestionModified = true;
    this.idNodoGestionNull = true;
  }
  
  public static double sumIdNodoGestion(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_NODO_GESTION");
  }

  public boolean isNullIdNodoGestion()
  {
    return this.idNodoGestionNull;
  }

	public long getIdNodoConexion()
	{
		return this.idNodoConexion;
  }

  public void setIdNodoConexion(long _idNodoConexion)
  {
    this.idNodoConexion = _idNodoConexion;
    this.idNodoConexionModified = true;
    this.idNodoConexionNull = false;
  }

  public void setNullIdNodoConexion()
  {
    this.idNodoConexion = 0;
    this.idNodoConexionModified = true;
    this.idNodoConexionNull = true;
  }
  
  public static double sumIdNodoConexion(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_NODO_CONEXION");
  }

  public boolean isNullIdNodoConexion()
  {
    return this.idNodoConexionNull;
  }

	public long getIdPlanta()
	{
		return this.idPlanta;
  }

  public void setIdPlanta(long _idPlanta)
  {
    this.idPlanta = _idPlanta;
    this.idPlantaModified = true;
    this.idPlantaNull = false;
  }

  public void setNullIdPlanta()
  {
    this.idPlanta = 0;
    this.idPlantaModified = true;
    this.idPlantaNull = true;
  }
  
  public static double sumIdPlanta(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_PLANTA");
  }

  public boolean isNullIdPlanta()
  {
    return this.idPlantaNull;
  }

	public long getIdSecuencialInventario()
	{
		return this.idSecuencialInventario;
  }

  public void setIdSecuencialInventario(long _idSecuencialInventario)
  {
    this.idSecuencialInventario = _idSecuencialInventario;
    this.idSecuencialInventarioModified = true;
    this.idSecuencialInventarioNull = false;
  }

  public void setNullIdSecuencialInventario()
  {
    this.idSecuencialInventario = 0;
    this.idSecuencialInventarioModified = true;
    this.idSecuencialInventarioNull = true;
  }
  
  public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
  }

  public boolean isNullIdSecuencialInventario()
  {
    return this.idSecuencialInventarioNull;
  }

	public long getIdSecuencialElementos()
	{
		return this.idSecuencialElementos;
  }

  public void setIdSecuencialElementos(long _idSecuencialElementos)
  {
    this.idSecuencialElementos = _idSecuencialElementos;
    this.idSecuencialElementosModified = true;
    this.idSecuencialElementosNull = false;
  }

  public void setNullIdSecuencialElementos()
  {
    this.idSecuencialElementos = 0;
    this.idSecuencialElementosModified = true;
    this.idSecuencialElementosNull = true;
  }
  
  public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
  }

  public boolean isNullIdSecuencialElementos()
  {
    return this.idSecuencialElementosNull;
  }

	public Date getCreateDate()
	{
		return this.createDate;
  }

  /**
   * The stored value is whatever simpleDateWithoutTime returns for the argument, not the argument
   * itself.
   */
  public void setCreateDate(Date _createDate)
  {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified = true;
    // The null flag is taken from the stored result, so a null result behaves like
    // setNullCreateDate, and the column is still marked modified.
    this.createDateNull = this.createDate == null;
  }

  /**
   * Stores the caller's Date object as given, without the simpleDateWithoutTime step. Passing null
   * has the same effect as setNullCreateDate.
   */
  public void setCreateDateExtended(Date _createDate)
  {
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = this.createDate == null;
  }

  public void setNullCreateDate()
  {
    this.createDate = null;
    this.createDateModified = true;
    this.createDateNull = true;
  }

	public boolean isNullCreateDate()
	{
		return this.createDateNull;
	}

	public Date getUpdateDate()
	{
		return this.updateDate;
  }

  /**
   * Same rules as setCreateDate: the value passes through simpleDateWithoutTime, and the null flag
   * follows the stored result.
   */
  public void setUpdateDate(Date _updateDate)
  {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = this.updateDate == null;
  }

  /**
   * Stores the caller's Date object untouched; a null argument marks the column null.
   */
  public void setUpdateDateExtended(Date _updateDate)
  {
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = this.updateDate == null;
  }

  public void setNullUpdateDate()
  {
    this.updateDate = null;
    this.updateDateModified = true;
    this.updateDateNull = true;
  }

	public boolean isNullUpdateDate()
	{
		return this.updateDateNull;
	}

	/**
	 * Returns "" for a null field and also for the literal text "null". The getter alone cannot
	 * tell null, "" and "null" apart; use isNullUpdateUser for that.
	 */
	public String getUpdateUser()
	{
    if (this.updateUser == null) return "";
    if (this.updateUser.equals("null")) return "";
		return this.updateUser;
  }

  /**
   * A null argument sets the null flag, same as setNullUpdateUser. The text "null" leaves the flag
   * false even though the getter then returns "".
   */
  public void setUpdateUser(String _updateUser)
  {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = this.updateUser == null;
  }

  public void setNullUpdateUser()
  {
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;
  }

	public boolean isNullUpdateUser()
	{
		return this.updateUserNull;
	}

	/**
	 * Same mapping as getUpdateUser: null and "null" both come back as "".
	 */
	public String getUpdateProgram()
	{
    if (this.updateProgram == null) return "";
    if (this.updateProgram.equals("null")) return "";
		return this.updateProgram;
  }

  public void setUpdateProgram(String _updateProgram)
  {
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull = this.updateProgram == null;
  }

  public void setNullUpdateProgram()
  {
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }

	public boolean isNullUpdateProgram()
	{
		return this.updateProgramNull;
	}

	public long getOptimistLock()
	{
		return this.optimistLock;
  }

  /**
   * This is the value SQL_DELETE compares against, so it must be the lock the row was read with
   * for a delete to hit.
   */
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  /**
   * With a null lock the value is 0, and a delete bound from it cannot match a row through
   * OPTIMIST_LOCK=?.
   */
  public void setNullOptimistLock()
  {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }
  
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return this.optimistLockNull;
  }

	/**
	 * null and the text "null" both read as ""; check isNullCodAccionMto to know whether the
	 * column is really null.
	 */
	public String getCodAccionMto()
	{
    if (this.codAccionMto == null) return "";
    if (this.codAccionMto.equals("null")) return "";
		return this.codAccionMto;
  }

  public void setCodAccionMto(String _codAccionMto)
  {
    this.codAccionMto = _codAccionMto;
    this.codAccionMtoModified = true;
    this.codAccionMtoNull = this.codAccionMto == null;
  }

  public void setNullCodAccionMto()
  {
    this.codAccionMto = null;
    this.codAccionMtoModified = true;
    this.codAccionMtoNull = true;
  }

	public boolean isNullCodAccionMto()
	{
		return this.codAccionMtoNull;
	}

	public long getNumTarea()
	{
		return this.numTarea;
  }

  public void setNumTarea(long _numTarea)
  {
    this.numTarea = _numTarea;
    this.numTareaModified = true;
    this.numTareaNull = false;
  }

  public void setNullNumTarea()
  {
    this.numTarea = 0;
    this.numTareaModified = true;
    this.numTareaNull = true;
  }
  
  public static double sumNumTarea(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "NUM_TAREA");
  }

  public boolean isNullNumTarea()
  {
    return this.numTareaNull;
  }

	/**
	 * null and "null" both read as "", so an empty result does not mean the column holds an empty
	 * string.
	 */
	public String getDesTrabajo()
	{
    if (this.desTrabajo == null) return "";
    if (this.desTrabajo.equals("null")) return "";
		return this.desTrabajo;
  }

  public void setDesTrabajo(String _desTrabajo)
  {
    this.desTrabajo = _desTrabajo;
    this.desTrabajoModified = true;
    this.desTrabajoNull = this.desTrabajo == null;
  }

  public void setNullDesTrabajo()
  {
    this.desTrabajo = null;
    this.desTrabajoModified = true;
    this.desTrabajoNull = true;
  }

	public boolean isNullDesTrabajo()
	{
		return this.desTrabajoNull;
	}

	public String getDesTrabajoX()
	{
    if (this.desTrabajoX == null) return "";
    if (this.desTrabajoX.equals("null")) return "";
		return this.desTrabajoX;
  }

  public void setDesTrabajoX(String _desTrabajoX)
  {
    this.desTrabajoX = _desTrabajoX;
    this.desTrabajoXModified = true;
    this.desTrabajoXNull = this.desTrabajoX == null;
  }

  public void setNullDesTrabajoX()
  {
    this.desTrabajoX = null;
    this.desTrabajoXModified = true;
    this.desTrabajoXNull = true;
  }

	public boolean isNullDesTrabajoX()
	{
		return this.desTrabajoXNull;
	}

	public long getIdAgrupacion()
	{
		return this.idAgrupacion;
  }

  public void setIdAgrupacion(long _idAgrupacion)
  {
    this.idAgrupacion = _idAgrupacion;
    this.idAgrupacionModified = true;
    this.idAgrupacionNull = false;
  }

  public void setNullIdAgrupacion()
  {
    this.idAgrupacion = 0;
    this.idAgrupacionModified = true;
    this.idAgrupacionNull = true;
  }
  
  public static double sumIdAgrupacion(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_AGRUPACION");
  }

  public boolean isNullIdAgrupacion()
  {
    return this.idAgrupacionNull;
  }

	/**
	 * false is returned both for a stored false and for a null column; isNullFlgFisicoFunc
	 * distinguishes them.
	 */
	public boolean getFlgFisicoFunc()
	{
		return this.flgFisicoFunc;
  }

  /**
   * Either value clears the null flag, so setting false is different from setNullFlgFisicoFunc.
   */
  public void setFlgFisicoFunc(boolean _flgFisicoFunc)
  {
    this.flgFisicoFunc = _flgFisicoFunc;
    this.flgFisicoFuncModified = true;
    this.flgFisicoFuncNull = false;
  }

  /**
   * Resets the value to false and marks the column modified, so clearing the flag counts as a
   * change.
   */
  public void setNullFlgFisicoFunc()
  {
    this.flgFisicoFunc = false;
    this.flgFisicoFuncModified = true;
    this.flgFisicoFuncNull = true;
  }

}
