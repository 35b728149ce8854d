package com.cydenex.ocen.man.maint_exec.persistence;

import isf.persistence.SQLLanguageHelper;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Holds one row of CENMAN_EM_ACCION_MANTENIMIENTO. Every column is kept as three fields: the
 * value, a Null flag and a Modified flag. The Null flag is what separates SQL NULL from 0 or
 * false, since primitive fields cannot hold null.
 */
public class CenmanEmAccionMantenimiento
{
    /**
     * The Nth placeholder binds the Nth column listed, so any code that binds parameters must
     * follow this exact order. There are 79 columns, and OPTIMIST_LOCK is the 79th even though its
     * field is declared near the top of the class. Adding or moving a column means changing the
     * list, the placeholders and the binding code together.
     */
    private static final String SQL_INSERT_ALL = 
      new StringBuilder()
        .append("INSERT INTO CENMAN_EM_ACCION_MANTENIMIENTO(ID_ACCION_MTO,ID_NODO_GESTION,ID_NODO_CONEXION,")
        .append("ID_PLANTA,ID_SECUENCIAL_INVENTARIO,ID_SECUENCIAL_ELEMENTOS,")
        .append("CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_ACCION_MTO,NUM_TAREA,DES_TRABAJO,DES_TRABAJO_X,")
        .append("ID_AGRUPACION,FLG_FISICO_FUNC,FEC_ENT_VIGOR,FEC_VENCIMIENTO,COD_ESTADO,COD_CONDIC_OP,")
        .append("ID_CONDIC_GEN,FLG_TEC_LEGAL,COD_GRUPO_TEC,COD_PRIORIDAD,COD_SERV_EJEC,ID_RESPONSABLE,")
        .append("COD_EQUIPO_TBJO,FLG_DESCARGO,TIPO_AISLAM,DIAS_MAX_INICIO,DIAS_MAX_FINAL,COD_CONTRATISTA,")
        .append("ID_PEDIDO,DIAS_RETR_AMA,DIAS_RETR_ROJ,HRS_DURACION,TIPO_ACTUALIZ,FLG_CARENCIA,FLG_GEN_PERIOD,FLG_GEN_MEDIDA,")
        .append("FLG_GEN_CONTAD,FLG_GEN_CASO,ID_OT_CURSO,FEC_GEN_OT,DIAS_ADELANTO,FEC_LIMITE_GEN,FEC_PROXIMA_GEN,")
        .append("OBSERVACIONES,ID_REGLAMENTO,ID_GRUPO_RELAC,FLG_ASOCIADAS,ID_TIPO_TBJO,TIPO_ACTUACION,ID_SECUENCIAL_EMPRESA,")
        .append("FLG_INSTRUCC_SEGUR,FLG_CALENDAR,CALENDAR_DAY_TYPE,FLG_OT_PLAN,NUM_VERSION,CREATE_USER,FLG_NOTIFICACION,")
        .append("FLG_CAL_ENTIDAD,COD_ATRIBUIBLE,FLG_GAMA_AUTOM,FLG_ORDEN_MEDIDAS,FLG_SYNC,FLG_CERRAR_RONDA,HOR_PROXIMA_GEN,")
        .append("FLG_MAINT_NTC_MOD,FLG_MAINT_NTC_GEN,FLG_LGB,COD_TIPO_RUTINA,COD_TURNO,ID_TURNO,ID_USUARIO_INGEN_MOBILE,")
        .append("FLG_GESTIONAR_MOBILE,FLG_ECC,USUARIO_ECC,OPTIMIST_LOCK)")
        .append(" VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)").toString();
        
    /**
     * The row is deleted only when both the id and OPTIMIST_LOCK match. If another writer changed
     * the lock value after this row was read, zero rows are affected. A row whose OPTIMIST_LOCK is
     * NULL never matches, because NULL = ? is never true in SQL.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?";

    /**
     * SELECT * returns columns in the table's own order, not in the order of SQL_INSERT_ALL, so
     * mapping a result must not reuse insert positions.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO=?";

    /**
     * A new object starts with every column NULL and unmodified. The Modified flag records which
     * columns a caller touched, and clearing a value with a setNull method also counts as a
     * modification.
     */
    private long idAccionMto;
    private boolean idAccionMtoNull = true;
    private boolean idAccionMtoModified = false;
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
     * Declared among the audit columns but inserted last; see SQL_INSERT_ALL.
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
     * Unlike the other numeric columns, this one is held as a double.
     */
    private double hrsDuracion;
    private boolean hrsDuracionNull = true;
    private boolean hrsDuracionModified = false;
    private String tipoActualiz;
    private boolean tipoActualizNull = true;
    private boolean tipoActualizModified = false;
    /**
     * This flag is held as text, unlike the boolean flags around it, so it passes through the same
     * "null"-to-empty rule as the other String getters.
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
    /**
     * Held as a String, not a Date, so it gets no time stripping.
     */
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
    private long idUsuarioIngenMobile;
    private boolean idUsuarioIngenMobileNull = true;
    private boolean idUsuarioIngenMobileModified = false;
    private boolean flgGestionarMobile;
    private boolean flgGestionarMobileNull = true;
    private boolean flgGestionarMobileModified = false;
    private boolean flgEcc;
    private boolean flgEccNull = true;
    private boolean flgEccModified = false;
    private long usuarioEcc;
    private boolean usuarioEccNull = true;
    private boolean usuarioEccModified = false;

    /**
     * Returns 0 both when the column is NULL and when it holds 0. Use isNullIdAccionMto to tell
     * them apart.
     */
    public long           getIdAccionMto() { return idAccionMto; }
    /**
     * Any value, 0 included, clears the Null flag. Only setNullIdAccionMto makes the column NULL
     * again.
     */
    public void           setIdAccionMto(long _idAccionMto)
    {
      idAccionMto=_idAccionMto;
      idAccionMtoModified=true;
      idAccionMtoNull=false;
    }
    /**
     * Resets the value to 0 as well, so a later getter call returns 0 and not a stale value.
     */
    public void           setNullIdAccionMto()
    {
      idAccionMto=0;
      idAccionMtoModified=true;
      idAccionMtoNull=true;
    }
    /**
     * The column name is handed to sumByCriteria, and _where is passed on unchanged. The result is
     * a double even though the column is held as a long.
     */
    public static double   sumIdAccionMto(Connection _connection, String _where) 
      throws SQLException
    {
      return sumByCriteria(_connection,_where,"ID_ACCION_MTO");
    }
    /**
     * True for a freshly built object until a setter is called.
     */
    public boolean        isNullIdAccionMto() { return idAccionMtoNull; }
    public long           getIdNodoGestion() { return idNodoGestion; }
    public void           setIdNodoGestion(long _idNodoGestion)
    {
      idNodoGestion=_idNodoGestion;
      idNodoGestionModified=true;
      idNodoGestionNull=false;
    }
    public void           setNullIdNodoGestion()
    {
      idNodoGestion=0;
      idNodoGestionModified=true;
      idNodoGestionNull=true;
    }
    public static double   sumIdNodoGestion(Connection _connection, String _where) 
      throws SQLException
    {
      return sumByCriteria(_connection,_where,"ID_NODO_GESTION");
    }
    public boolean        isNullIdNodoGestion() { return idNodoGestionNull; }
    public long           getIdNodoConexion() { return idNodoConexion; }
    public void           setIdNodoConexion(long _idNodoConexion)
    {
      idNodoConexion=_idNodoConexion;
      idNodoConexionModified=true;
      idNodoConexionNull=false;
    }
    public void           setNullIdNodoConexion()
    {
      idNodoConexion=0;
      idNodoConexionModified=true;
      idNodoConexionNull=true;
    }
    public static double   sumIdNodoConexion(Connection _connection, String _where) 
      throws SQLException
    {
      return sumByCriteria(_connection,_where,"ID_NODO_CONEXION");
    }
    public boolean        isNullIdNodoConexion() { return idNodoConexionNull; }
    public long           getIdPlanta() { return idPlanta; }
    public void           setIdPlanta(long _idPlanta)
    {
      idPlanta=_idPlanta;
      idPlantaModified=true;
      idPlantaNull=false;
    }
    public void           setNullIdPlanta()
    {
      idPlanta=0;
      idPlantaModified=true;
      idPlantaNull=true;
    }
    public static double   sumIdPlanta(Connection _connection, String _where) 
      throws SQLException
    {
      return sumByCriteria(_connection,_where,"ID_PLANTA");
    }
    public boolean        isNullIdPlanta() { return idPlantaNull; }
    public long           getIdSecuencialInventario() { return idSecuencialInventario; }
    public void           setIdSecuencialInventario(long _idSecuencialInventario)
    {
      idSecuencialInventario=_idSecuencialInventario;
      idSecuencialInventarioModified=true;
      idSecuencialInventarioNull=false;
    }
    public void           setNullIdSecuencialInventario()
    {
      idSecuencialInventario=0;
      idSecuencialInventarioModified=true;
      idSecuencialInventarioNull=true;
    }
    public static double   sumIdSecuencialInventario(Connection _connection, String _where) 
      throws SQLException
    {
      return sumByCriteria(_connection,_where,"ID_SECUENCIAL_INVENTARIO");
    }
    public boolean        isNullIdSecuencialInventario() { return idSecuencialInventarioNull; }
    public long           getIdSecuencialElementos() { return idSecuencialElementos; }
    public void           setIdSecuencialElementos(long _idSecuencialElementos)
    {
      idSecuencialElementos=_idSecuencialElementos;
      idSecuencialElementosModified=true;
      idSecuencialElementosNull=false;
    }
    public void           setNullIdSecuencialElementos()
    {
      idSecuencialElementos=0;
      idSecuencialElementosModified=true;
      idSecuencialElementosNull=true;
    }
    public static double   sumIdSecuencialElementos(Connection _connection, String _where) 
      throws SQLException
    {
      return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
    }
    public boolean        isNullIdSecuencialElementos() { return idSecuencialElementosNull; }
    /**
     * Unlike the String getters, this returns null as-is when the column is NULL.
     */
    public Date     getCreateDate() { return createDate; }
    /**
     * Stores the date with its time removed by SQLLanguageHelper. The Null flag follows the stored
     * result, so passing null marks the column NULL.
     */
    public void           setCreateDate(Date _createDate)
    {
      createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified=true;
      createDateNull = (createDate==null);
    }
    /**
     * Keeps the value exactly as given, time included. Use this when the time part must reach the
     * database.
     */
    public void           setCreateDateExtended(Date _createDate)
    {
      createDate=_createDate;
      createDateModified=true;
      createDateNull = (createDate==null);
    }
    public void           setNullCreateDate()
    {
      createDate=null;
      createDateModified=true;
      createDateNull=true;
    }
    public boolean        isNullCreateDate() { return createDateNull; }
    public Date     getUpdateDate() { return updateDate; }
    public void           setUpdateDate(Date _updateDate)
    {
      updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified=true;
      updateDateNull = (updateDate==null);
    }
    public void           setUpdateDateExtended(Date _updateDate)
    {
      updateDate=_updateDate;
      updateDateModified=true;
      updateDateNull = (updateDate==null);
    }
    public void           setNullUpdateDate()
    {
      updateDate=null;
      updateDateModified=true;
      updateDateNull=true;
    }
    public boolean        isNullUpdateDate() { return updateDateNull; }
    /**
     * Both a null reference and the literal text "null" come back as "", so "" cannot show whether
     * the column is NULL. The Null flag tracks only a null reference: setUpdateUser("null") leaves
     * isNullUpdateUser false while this getter returns "".
     */
    public String         getUpdateUser()
    { if (updateUser==null)
        return "";
      else if (updateUser.equals("null"))
        return "";
      else
        return updateUser; 
    }
    /**
     * An empty string is stored as a value, not as NULL. Only a null argument sets the Null flag.
     */
    public void           setUpdateUser(String _updateUser)
    {
      updateUser=_updateUser;
      updateUserModified=true;
      updateUserNull = (updateUser==null);
    }
    public void           setNullUpdateUser()
    {
      updateUser=null;
      updateUserModified=true;
      updateUserNull=true;
    }
    public boolean        isNullUpdateUser() { return updateUserNull; }
    public String         getUpdateProgram()
    { if (updateProgram==null)
        return "";
      else if (updateProgram.equals("null"))
        return "";
      else
        return updateProgram; 
    }
    public void           setUpdateProgram(String _updateProgram)
    {
      updateProgram=_updateProgram;
      updateProgramModified=true;
      updateProgramNull = (updateProgram==null);
    }
    public void           setNullUpdateProgram()
    {
      updateProgram=null;
      updateProgramModified=true;
      updateProgramNull=true;
    }
    public boolean        isNullUpdateProgram() { return updateProgramNull; }
    /**
     * Returns 0 when never set, which SQL_DELETE would then try to match as a real lock value.
     * Check isNullOptimistLock first.
     */
    public long           getOptimistLock() { return optimistLock; }
    /**
     * Marks the lock as modified, so it takes part in whatever column set the Modified flags
     * select.
     */
    public void           setOptimistLock(long _optimistLock)
    {
      optimistLock=_optimistLock;
      optimistLockModified=true;
      optimistLockNull=false;
    }
    public void           setNullOptimistLock()
    {
      optimistLock=0;
      optimistLockModified=true;
      optimistLockNull=true;
    }
    public static double   sumOptimistLock(Connection _connection, String _where) 
      throws SQLException
    {
      return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }
    public boolean        isNullOptimistLock() { return optimistLockNull; }
    /**
     * Same "null"-to-empty mapping as getUpdateUser, so compare with isNullCodAccionMto rather
     * than with "".
     */
    public String         getCodAccionMto()
    { if (codAccionMto==null)
        return "";
      else if (codAccionMto.equals("null"))
        return "";
      else
        return codAccionMto; 
    }
    public void           setCodAccionMto(String _codAccionMto)
    {
      codAccionMto=_codAccionMto;
      codAccionMtoModified=true;
      codAccionMtoNull = (codAccionMto==null);
    }
    public void           setNullCodAccionMto()
    {
      codAccionMto=null;
      codAccionMtoModified=true;
      codAccionMtoNull=true;
    }
    public boolean        isNullCodAccionMto() { return codAccionMtoNull; }
    /**
     * Returns 0 for NULL. Use isNullNumTarea when 0 is a valid task number.
     */
    public long           getNumTarea() { return numTarea; }
    public void           setNumTarea(long _numTarea)
    {
      numTarea=_numTarea;
      numTareaModified=true;
      numTareaNull=false;
    }
    public void           setNullNumTarea()
    {
      numTarea=0;
      numTareaModified=true;
      numTareaNull=true;
    }
    public static double   sumNumTarea(Connection _connection, String _where) 
      throws SQLException
    {
      return sumByCriteria(_connection,_where,"NUM_TAREA");
    }
    public boolean        isNullNumTarea() { return numTareaNull; }
    /**
     * A stored text of "null" reads back as "", the same as a missing value.
     */
    public String         getDesTrabajo()
    { if (desTrabajo==null)
        return "";
      else if (desTrabajo.equals("null"))
        return "";
      else
        return desTrabajo; 
    }
    public void           setDesTrabajo(String _desTrabajo)
    {
      desTrabajo=_desTrabajo;
      desTrabajoModified=true;
      desTrabajoNull = (desTrabajo==null);
    }
    public void           setNullDesTrabajo()
    {
      desTrabajo=null;
      desTrabajoModified=true;
      desTrabajoNull=true;
    }
    public boolean        isNullDesTrabajo() { return desTrabajoNull; }
    /**
     * Same empty-string mapping as getDesTrabajo, but this is a separate column with its own Null
     * and Modified flags.
     */
    public String         getDesTrabajoX()
    { if (desTrabajoX==null)
        return "";
      else if (desTrabajoX.equals("null"))
        return "";
      else
        return desTrabajoX; 
    }
    public void           setDesTrabajoX(String _desTrabajoX)
    {
      desTrabajoX=_desTrabajoX;
      desTrabajoXModified=true;
      desTrabajoXNull = (desTrabajoX==null);
    }
    public void           setNullDesTrabajoX()
    {
      desTrabajoX=null;
      desTrabajoXModified=true;
      desTrabajoXNull=true;
    }
    public boolean        isNullDesTrabajoX() { return desTrabajoXNull; }

}
