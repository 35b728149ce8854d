/*
 * Holds one row of the CENMAN_EM_ACCION_MANTENIMIENTO table in memory and moves it to and from the
 * database through JDBC. Each column lives in three fields: a value, a Null flag and a Modified
 * flag. Setters fill these fields; insert and update turn the Modified flags into the column list
 * of a statement built at run time; loadResultSet, read, search and the iterator fill the fields
 * back from a ResultSet and clear the flags. OPTIMIST_LOCK carries a version number: insert writes
 * 1, and update and delete act only where the stored lock still equals the bean's, so a changed or
 * missing row surfaces as GcgcCorruptedRegisterException. Static helpers run COUNT, SUM, MAX and
 * MIN over caller-written WHERE text, and newId fills the key from a named sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.persistence.SQLLanguageHelper;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.PreparedStatement;
import java.sql.Types;
import java.sql.Timestamp;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;
import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import java.util.NoSuchElementException;

/**
 * Every database method takes its Connection from the caller and neither commits nor closes it;
 * newId() is the exception, borrowing one from Pool and handing it back. The bean holds no
 * connection of its own, only column values and their two flags. The usual order is read or load,
 * change through setters, then update or delete on that same bean so its lock value matches the
 * row.
 */
public class CenmanEmAccionMantenimiento
{
    /**
     * Lists the same columns, in the same order, as the statement text that insertAll prepares,
     * with OPTIMIST_LOCK last. Any statement built from this text must bind one value per
     * placeholder in exactly this column order, because binding is purely positional.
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
     * Same text as the statement delete() prepares. The row is matched on key and lock together,
     * so a row whose lock has moved on since this bean saw it matches nothing.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?";

    /**
     * Same text that read() prepares. read() loads only the first row this returns and maps each
     * column by name, so the SELECT * column order is irrelevant to it.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO=?";

    /**
     * A new object starts with every column NULL and unmodified. The Modified flag records which
     * columns a caller touched, and clearing a value with a setNull method also counts as a
     * modification.
     *
     * The value field counts only when its Null flag is false. A new object starts with Null true
     * and Modified false, so nothing from it is inserted until a column is marked modified.
     *
     * Each Null flag starts as true, so a column that is never set is written as SQL NULL rather
     * than as 0, false or an empty reference.
     */
    // Key fields
      /** Field wrapper: ID_ACCION_MTO */
    /** Representa el campo ID_ACCION_MTO */
    private long idAccionMto;
    /**
     * Every Null flag starts true, so a freshly built instance reports all columns as null until a
     * setter runs.
     *
     * While true, an insert of this column sends SQL NULL whatever idAccionMto holds.
     *
     * Each column is held as a value, a Null flag that starts true and a Modified flag that starts
     * false. While the Null flag is set, the value is ignored and SQL NULL is bound. A column reaches
     * the UPDATE only while its Modified flag is set. optimistLock has neither flag because it is
     * written on every update that has at least one modified column.
     */
    private boolean idAccionMtoNull = true;
    /**
     * There is one boolean per tracked field, named after that field with a Modified suffix. All
     * of them start false when the object is built. Adding a field means adding its flag here and
     * to both resetModifiedFlags and setModifiedFlags, or the bulk methods will skip it.
     *
     * Decides whether ID_ACCION_MTO appears in the INSERT at all.
     */
    private boolean idAccionMtoModified = false;
    /** Representa el campo ID_NODO_GESTION */
    private long idNodoGestion;
    /**
     * Checked before the long in insert, insertAll and update: while true, a NUMERIC NULL is bound
     * and the long is ignored. This is how the 0 left by setNullIdNodoGestion stays distinct from
     * a real stored 0.
     */
    private boolean idNodoGestionNull = true;
    /**
     * Raised by both setIdNodoGestion and setNullIdNodoGestion, and cleared by resetModifiedFlags
     * after a successful insert, insertAll, update or load. Only while it is true does
     * ID_NODO_GESTION appear in the insert column list or the update SET list.
     */
    private boolean idNodoGestionModified = false;
    /** Representa el campo ID_NODO_CONEXION */
    private long idNodoConexion;
    /**
     * Like every Null flag here, it is overwritten by loadResultSet from wasNull(), so after a
     * load it reflects the stored row rather than anything set earlier on the bean.
     */
    private boolean idNodoConexionNull = true;
    private boolean idNodoConexionModified = false;
    /** Representa el campo ID_PLANTA */
    private long idPlanta;
    /**
     * ID_PLANTA follows the same long pattern: setNull stores 0, insert and update bind NUMERIC
     * NULL while this is true, and sumIdPlanta ignores the bean entirely because it queries the
     * table.
     */
    private boolean idPlantaNull = true;
    private boolean idPlantaModified = false;
    /** Representa el campo ID_SECUENCIAL_INVENTARIO */
    private long idSecuencialInventario;
    /**
     * Cleared to false by setIdSecuencialInventario whatever value is passed, including 0, so a
     * caller can store a genuine zero that is written as 0, not NULL.
     */
    private boolean idSecuencialInventarioNull = true;
    private boolean idSecuencialInventarioModified = false;
    /** Representa el campo ID_SECUENCIAL_ELEMENTOS */
    private long idSecuencialElementos;
    /**
     * Paired with idSecuencialElementosModified below; copy() reads this flag directly to choose
     * between setNull and the setter on the new bean.
     */
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;
    /**
     * Declared as java.sql.Date because of the import. It is bound as a Timestamp built from its
     * milliseconds, so whatever time part setCreateDate or setCreateDateExtended left in it
     * reaches the database.
     */
    private Date createDate;
    /**
     * For reference-typed columns the setters derive this flag from the stored value.
     * setCreateDate(null) therefore ends in the same state as setNullCreateDate, provided the
     * helper returns null for a null argument.
     */
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    /**
     * Stored the same way as createDate: the plain setter passes through SQLLanguageHelper and the
     * Extended one keeps the caller's value as given.
     */
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    /**
     * Stored exactly as given, including the text "null". Only getUpdateUser maps that text, and a
     * null reference, to an empty string; insert and update bind the raw field.
     */
    private String updateUser;
    /**
     * Computed as updateUser==null in the setter, so an empty string counts as a value and is
     * written as an empty string, not as NULL.
     */
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    /**
     * Same handling as updateUser: the raw text is bound, and the getter alone applies the
     * "null"-to-empty mapping.
     */
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    /** Campo para gestionar la concurrencia optimista. */
    private long optimistLock;
    /**
     * insert, insertAll and update never read this flag when building their statements, because
     * they bind OPTIMIST_LOCK themselves. update and delete also bind the long even while this
     * flag is true, so a null lock takes part in their WHERE clause as 0.
     */
    private boolean optimistLockNull = true;
    /**
     * Raised by the lock setters but absent from every column loop. setOptimistLock alone
     * therefore leaves update with nothing to write, and update returns true without sending a
     * statement.
     */
    private boolean optimistLockModified = false;
    /** Representa el campo COD_ACCION_MTO */
    private String codAccionMto;
    /**
     * COD_ACCION_MTO is text: bound with setString or VARCHAR NULL, read back with getString.
     */
    private boolean codAccionMtoNull = true;
    private boolean codAccionMtoModified = false;
    /** Representa el campo NUM_TAREA */
    private long numTarea;
    /**
     * NUM_TAREA is a long; when this flag is true the column is written as NUMERIC NULL and
     * getNumTarea returns 0.
     */
    private boolean numTareaNull = true;
    private boolean numTareaModified = false;
    /** Representa el campo DES_TRABAJO */
    private String desTrabajo;
    /**
     * For DES_TRABAJO the flag is true for a null reference only; the text "null" keeps this flag
     * false and is written as literal text.
     */
    private boolean desTrabajoNull = true;
    private boolean desTrabajoModified = false;
    /** Representa el campo DES_TRABAJO_X */
    private String desTrabajoX;
    private boolean desTrabajoXNull = true;
    private boolean desTrabajoXModified = false;
    /** Representa el campo ID_AGRUPACION */
    private long idAgrupacion;
    /**
     * Numeric identifier stored as long; setNullIdAgrupacion writes 0 to the value but this flag
     * is what insert and update consult.
     */
    private boolean idAgrupacionNull = true;
    private boolean idAgrupacionModified = false;
    /** Representa el campo FLG_FISICO_FUNC */
    private boolean flgFisicoFunc;
    /**
     * FLG_FISICO_FUNC is a boolean column bound as 1 or 0. While this flag is true it is written
     * as NUMERIC NULL, and getFlgFisicoFunc returns false.
     */
    private boolean flgFisicoFuncNull = true;
    private boolean flgFisicoFuncModified = false;
    /** Representa el campo FEC_ENT_VIGOR */
    private Date fecEntVigor;
    /**
     * Date column handled by a plain setter, an Extended setter and setNull; this flag follows
     * whichever reference ends up stored.
     */
    private boolean fecEntVigorNull = true;
    private boolean fecEntVigorModified = false;
    /** Representa el campo FEC_VENCIMIENTO */
    private Date fecVencimiento;
    private boolean fecVencimientoNull = true;
    private boolean fecVencimientoModified = false;
    /** Representa el campo COD_ESTADO */
    private String codEstado;
    /**
     * COD_ESTADO is text; an empty string counts as not null here and is written as an empty
     * string.
     */
    private boolean codEstadoNull = true;
    private boolean codEstadoModified = false;
    /** Representa el campo COD_CONDIC_OP */
    private String codCondicOp;
    private boolean codCondicOpNull = true;
    private boolean codCondicOpModified = false;
    /** Representa el campo ID_CONDIC_GEN */
    private long idCondicGen;
    /**
     * ID_CONDIC_GEN is stored as long, bound with setLong and summed by sumIdCondicGen.
     */
    private boolean idCondicGenNull = true;
    private boolean idCondicGenModified = false;
    /** Representa el campo FLG_TEC_LEGAL */
    private boolean flgTecLegal;
    /**
     * FLG_TEC_LEGAL uses the same 1/0 boolean encoding as the other boolean columns; loadResultSet
     * sets this flag from wasNull after getBoolean.
     */
    private boolean flgTecLegalNull = true;
    private boolean flgTecLegalModified = false;
    /** Representa el campo COD_GRUPO_TEC */
    private String codGrupoTec;
    private boolean codGrupoTecNull = true;
    private boolean codGrupoTecModified = false;
    /** Representa el campo COD_PRIORIDAD */
    private String codPrioridad;
    private boolean codPrioridadNull = true;
    private boolean codPrioridadModified = false;
    /** Representa el campo COD_SERV_EJEC */
    private String codServEjec;
    private boolean codServEjecNull = true;
    private boolean codServEjecModified = false;
    /** Representa el campo ID_RESPONSABLE */
    private long idResponsable;
    private boolean idResponsableNull = true;
    private boolean idResponsableModified = false;
    /** Representa el campo COD_EQUIPO_TBJO */
    private String codEquipoTbjo;
    private boolean codEquipoTbjoNull = true;
    private boolean codEquipoTbjoModified = false;
    /** Representa el campo FLG_DESCARGO */
    private boolean flgDescargo;
    private boolean flgDescargoNull = true;
    private boolean flgDescargoModified = false;
    /** Representa el campo TIPO_AISLAM */
    private String tipoAislam;
    private boolean tipoAislamNull = true;
    private boolean tipoAislamModified = false;
    /** Representa el campo DIAS_MAX_INICIO */
    private long diasMaxInicio;
    private boolean diasMaxInicioNull = true;
    private boolean diasMaxInicioModified = false;
    /** Representa el campo DIAS_MAX_FINAL */
    private long diasMaxFinal;
    private boolean diasMaxFinalNull = true;
    private boolean diasMaxFinalModified = false;
    /** Representa el campo COD_CONTRATISTA */
    private long codContratista;
    /**
     * Held as a long and bound with setLong, unlike most COD_ columns in this class, which are
     * Strings; sumCodContratista can therefore total it.
     */
    private boolean codContratistaNull = true;
    private boolean codContratistaModified = false;
    /** Representa el campo ID_PEDIDO */
    private long idPedido;
    private boolean idPedidoNull = true;
    private boolean idPedidoModified = false;
    /** Representa el campo DIAS_RETR_AMA */
    private long diasRetrAma;
    private boolean diasRetrAmaNull = true;
    private boolean diasRetrAmaModified = false;
    /** Representa el campo DIAS_RETR_ROJ */
    private long diasRetrRoj;
    private boolean diasRetrRojNull = true;
    private boolean diasRetrRojModified = false;
    /**
     * Unlike the other numeric columns, this one is held as a double.
     *
     * The only floating-point column; bound with setDouble.
     */
    /** Representa el campo HRS_DURACION */
    private double hrsDuracion;
    /**
     * With this flag true the column is bound as Types.DOUBLE NULL rather than NUMERIC, the only
     * column that uses that type.
     */
    private boolean hrsDuracionNull = true;
    private boolean hrsDuracionModified = false;
    /** Representa el campo TIPO_ACTUALIZ */
    private String tipoActualiz;
    private boolean tipoActualizNull = true;
    private boolean tipoActualizModified = false;
    /**
     * This flag is held as text, unlike the boolean flags around it, so it passes through the same
     * "null"-to-empty rule as the other String getters.
     *
     * A String, unlike the other flg fields, and written as text.
     */
    /** Representa el campo FLG_CARENCIA */
    private String flgCarencia;
    /**
     * Computed from the String reference like the other text columns, so FLG_CARENCIA becomes NULL
     * only through a null argument or setNullFlgCarencia.
     */
    private boolean flgCarenciaNull = true;
    private boolean flgCarenciaModified = false;
    /** Representa el campo FLG_GEN_PERIOD */
    private boolean flgGenPeriod;
    /**
     * First of four FLG_GEN_ boolean columns that share the 1/0 encoding and a sum method each.
     */
    private boolean flgGenPeriodNull = true;
    private boolean flgGenPeriodModified = false;
    /** Representa el campo FLG_GEN_MEDIDA */
    private boolean flgGenMedida;
    private boolean flgGenMedidaNull = true;
    private boolean flgGenMedidaModified = false;
    /** Representa el campo FLG_GEN_CONTAD */
    private boolean flgGenContad;
    private boolean flgGenContadNull = true;
    private boolean flgGenContadModified = false;
    /** Representa el campo FLG_GEN_CASO */
    private boolean flgGenCaso;
    private boolean flgGenCasoNull = true;
    private boolean flgGenCasoModified = false;
    /** Representa el campo ID_OT_CURSO */
    private long idOtCurso;
    /**
     * ID_OT_CURSO is a long; this flag picks NUMERIC NULL over the stored value on write.
     */
    private boolean idOtCursoNull = true;
    private boolean idOtCursoModified = false;
    /** Representa el campo FEC_GEN_OT */
    private Date fecGenOt;
    /**
     * FEC_GEN_OT has both a plain and an Extended setter like the other dates; this flag is set
     * from the reference those setters store.
     */
    private boolean fecGenOtNull = true;
    private boolean fecGenOtModified = false;
    /** Representa el campo DIAS_ADELANTO */
    private long diasAdelanto;
    private boolean diasAdelantoNull = true;
    private boolean diasAdelantoModified = false;
    /** Representa el campo FEC_LIMITE_GEN */
    private Date fecLimiteGen;
    private boolean fecLimiteGenNull = true;
    private boolean fecLimiteGenModified = false;
    /** Representa el campo FEC_PROXIMA_GEN */
    private Date fecProximaGen;
    private boolean fecProximaGenNull = true;
    private boolean fecProximaGenModified = false;
    /**
     * OBSERVACIONES is a free-text column handled exactly like the other Strings, including the
     * "null"-to-empty rule in its getter.
     */
    private String observaciones;
    /**
     * True until setObservaciones receives a non-null value or a load finds a non-null column.
     */
    private boolean observacionesNull = true;
    private boolean observacionesModified = false;
    /** Representa el campo ID_REGLAMENTO */
    private long idReglamento;
    private boolean idReglamentoNull = true;
    private boolean idReglamentoModified = false;
    /** Representa el campo ID_GRUPO_RELAC */
    private long idGrupoRelac;
    private boolean idGrupoRelacNull = true;
    private boolean idGrupoRelacModified = false;
    /** Representa el campo FLG_ASOCIADAS */
    private boolean flgAsociadas;
    private boolean flgAsociadasNull = true;
    private boolean flgAsociadasModified = false;
    /** Representa el campo ID_TIPO_TBJO */
    private long idTipoTbjo;
    private boolean idTipoTbjoNull = true;
    private boolean idTipoTbjoModified = false;
    /** Representa el campo TIPO_ACTUACION */
    private String tipoActuacion;
    private boolean tipoActuacionNull = true;
    private boolean tipoActuacionModified = false;
    /** Representa el campo ID_SECUENCIAL_EMPRESA */
    private long idSecuencialEmpresa;
    private boolean idSecuencialEmpresaNull = true;
    private boolean idSecuencialEmpresaModified = false;
    /** Representa el campo FLG_INSTRUCC_SEGUR */
    private boolean flgInstruccSegur;
    private boolean flgInstruccSegurNull = true;
    private boolean flgInstruccSegurModified = false;
    /** Representa el campo FLG_CALENDAR */
    private boolean flgCalendar;
    private boolean flgCalendarNull = true;
    private boolean flgCalendarModified = false;
    /** Representa el campo CALENDAR_DAY_TYPE */
    private long calendarDayType;
    /**
     * CALENDAR_DAY_TYPE is stored as a long and summed like the other numeric columns.
     */
    private boolean calendarDayTypeNull = true;
    private boolean calendarDayTypeModified = false;
    /** Representa el campo FLG_OT_PLAN */
    private boolean flgOtPlan;
    private boolean flgOtPlanNull = true;
    private boolean flgOtPlanModified = false;
    /** Representa el campo NUM_VERSION */
    private long numVersion;
    /**
     * NUM_VERSION is an ordinary long column; it plays no part in the OPTIMIST_LOCK concurrency
     * check.
     */
    private boolean numVersionNull = true;
    private boolean numVersionModified = false;
    /** Representa el campo CREATE_USER */
    private String createUser;
    /**
     * CREATE_USER is text and, like UPDATE_USER, is written only when the caller sets it; no
     * method here fills it automatically.
     */
    private boolean createUserNull = true;
    private boolean createUserModified = false;
    /** Representa el campo FLG_NOTIFICACION */
    private boolean flgNotificacion;
    private boolean flgNotificacionNull = true;
    private boolean flgNotificacionModified = false;
    /** Representa el campo FLG_CAL_ENTIDAD */
    private boolean flgCalEntidad;
    private boolean flgCalEntidadNull = true;
    private boolean flgCalEntidadModified = false;
    /** Representa el campo COD_ATRIBUIBLE */
    private String codAtribuible;
    private boolean codAtribuibleNull = true;
    private boolean codAtribuibleModified = false;
    /** Representa el campo FLG_GAMA_AUTOM */
    private boolean flgGamaAutom;
    private boolean flgGamaAutomNull = true;
    private boolean flgGamaAutomModified = false;
    /** Representa el campo FLG_ORDEN_MEDIDAS */
    private boolean flgOrdenMedidas;
    private boolean flgOrdenMedidasNull = true;
    private boolean flgOrdenMedidasModified = false;
    /** Representa el campo FLG_SYNC */
    private boolean flgSync;
    private boolean flgSyncNull = true;
    private boolean flgSyncModified = false;
    /**
     * FLG_CERRAR_RONDA is a boolean column with the usual Null and Modified companions below.
     */
    private boolean flgCerrarRonda;
    /**
     * While true, FLG_CERRAR_RONDA is bound as NUMERIC NULL and getFlgCerrarRonda returns false.
     */
    private boolean flgCerrarRondaNull = true;
    private boolean flgCerrarRondaModified = false;
    /** Representa el campo HOR_PROXIMA_GEN */
    private String horProximaGen;
    /**
     * HOR_PROXIMA_GEN is held as text, not as a date, so no time-stripping helper is applied to
     * it.
     */
    private boolean horProximaGenNull = true;
    private boolean horProximaGenModified = false;
    /**
     * FLG_MAINT_NTC_MOD and FLG_MAINT_NTC_GEN below are ordinary boolean columns written as 1, 0
     * or NUMERIC NULL.
     */
    private boolean flgMaintNtcMod;
    private boolean flgMaintNtcModNull = true;
    private boolean flgMaintNtcModModified = false;
    /**
     * Boolean column value; meaningful only while flgMaintNtcGenNull is false.
     */
    private boolean flgMaintNtcGen;
    private boolean flgMaintNtcGenNull = true;
    private boolean flgMaintNtcGenModified = false;
    /**
     * Unlike the other columns, this one has no Null or Modified companion flag and no setter
     * here. It reads false unless assigned elsewhere in the class.
     *
     * A column is kept as three fields: the value, whether it is null, and whether it has been
     * changed since construction. The Modified flag starts false and is only ever set to true
     * here.
     */
    private boolean flgLgb;
    /**
     * Same triple as the other columns: setFlgLgb and setNullFlgLgb maintain this flag and
     * flgLgbModified, and FLG_LGB is written as 1, 0 or NUMERIC NULL.
     */
    private boolean flgLgbNull = true;
    /**
     * Listed in resetModifiedFlags and setModifiedFlags like the other Modified flags, and tested
     * by insert and update.
     */
    private boolean flgLgbModified = false;
    /**
     * COD_TIPO_RUTINA is text, bound with setString or VARCHAR NULL.
     */
    private String codTipoRutina;
    private boolean codTipoRutinaNull = true;
    private boolean codTipoRutinaModified = false;
    /**
     * COD_TURNO is text, whereas ID_TURNO below is a long; the two are independent columns with
     * separate flags.
     */
    private String codTurno;
    private boolean codTurnoNull = true;
    private boolean codTurnoModified = false;
    /**
     * Long column; setNullIdTurno stores 0 and sets the Null flag.
     */
    private long idTurno;
    private boolean idTurnoNull = true;
    private boolean idTurnoModified = false;
    /**
     * Long column bound with setLong; 0 with the Null flag set is written as NULL.
     */
    private long idUsuarioIngenMobile;
    private boolean idUsuarioIngenMobileNull = true;
    private boolean idUsuarioIngenMobileModified = false;
    /**
     * Boolean column, 1/0 encoded on write and read with getBoolean.
     */
    private boolean flgGestionarMobile;
    private boolean flgGestionarMobileNull = true;
    private boolean flgGestionarMobileModified = false;
    /**
     * Boolean column with the same encoding as the other FLG_ columns.
     */
    private boolean flgEcc;
    private boolean flgEccNull = true;
    private boolean flgEccModified = false;
    /**
     * USUARIO_ECC is a long, not text, so it is bound with setLong and can be summed.
     */
    private long usuarioEcc;
    private boolean usuarioEccNull = true;
    /**
     * Last Modified flag in field order; the column loops in insert and update end with this
     * column before OPTIMIST_LOCK.
     */
    private boolean usuarioEccModified = false;

    /**
     * Returns the raw long even when isNullIdAccionMto() is true. A key that was never set, or was
     * cleared, reads as 0, so callers that must tell 0 from null check the Null flag first.
     */
    public long           getIdAccionMto() { return idAccionMto; }
    /**
     * update and delete take the key for their WHERE clause straight from this field. Changing it
     * on a loaded bean therefore points those statements at the row with the new key, and also
     * puts ID_ACCION_MTO into the next insert column list or update SET list.
     */
    public void           setIdAccionMto(long _idAccionMto)
    {
      idAccionMto=_idAccionMto;
      idAccionMtoModified=true;
      idAccionMtoNull=false;
    }
    /**
     * Stores 0 and flags null, so insert writes SQL NULL for the key. update and delete still bind
     * the 0 in their WHERE clause, because they do not look at this flag.
     */
    public void           setNullIdAccionMto()
    {
      idAccionMto=0;
      idAccionMtoModified=true;
      idAccionMtoNull=true;
    }
    /**
     * Delegates to sumByCriteria with the column name fixed. The result is a double even though
     * the column is held as a long, and an empty match yields 0.0, not null.
     */
    public static double   sumIdAccionMto(Connection _connection, String _where) 
      throws SQLException
    {
      return sumByCriteria(_connection,_where,"ID_ACCION_MTO");
    }
    /**
     * True for a new bean, after setNullIdAccionMto, and after loading a row whose key column is
     * NULL.
     */
    public boolean        isNullIdAccionMto() { return idAccionMtoNull; }
    /**
     * 0 while the column is null; pair with isNullIdNodoGestion when 0 is a possible real value.
     */
    public long           getIdNodoGestion() { return idNodoGestion; }
    /**
     * Setting the same value the field already holds still marks the column modified, so update
     * rewrites it; no comparison with the old value is made.
     */
    public void           setIdNodoGestion(long _idNodoGestion)
    {
      idNodoGestion=_idNodoGestion;
      idNodoGestionModified=true;
      idNodoGestionNull=false;
    }
    /**
     * Example: after setNullIdNodoGestion() on a loaded row, update() writes ID_NODO_GESTION=NULL,
     * and getIdNodoGestion() returns 0 until a setter runs.
     */
    public void           setNullIdNodoGestion()
    {
      idNodoGestion=0;
      idNodoGestionModified=true;
      idNodoGestionNull=true;
    }
    /**
     * _where is appended after WHERE exactly as written, so it must be a complete SQL condition on
     * this table's columns. A null or blank text sums over the whole table.
     */
    public static double   sumIdNodoGestion(Connection _connection, String _where) 
      throws SQLException
    {
      return sumByCriteria(_connection,_where,"ID_NODO_GESTION");
    }
    public boolean        isNullIdNodoGestion() { return idNodoGestionNull; }
    public long           getIdNodoConexion() { return idNodoConexion; }
    /**
     * Marks ID_NODO_CONEXION for the next insert or update and clears its Null flag; no range
     * check is made on the value.
     */
    public void           setIdNodoConexion(long _idNodoConexion)
    {
      idNodoConexion=_idNodoConexion;
      idNodoConexionModified=true;
      idNodoConexionNull=false;
    }
    /**
     * Resets the value to 0 and forces a NULL write on the next insert or update.
     */
    public void           setNullIdNodoConexion()
    {
      idNodoConexion=0;
      idNodoConexionModified=true;
      idNodoConexionNull=true;
    }
    /**
     * Totals ID_NODO_CONEXION over the matching rows in the database; values held by this bean
     * play no part.
     */
    public static double   sumIdNodoConexion(Connection _connection, String _where) 
      throws SQLException
    {
      return sumByCriteria(_connection,_where,"ID_NODO_CONEXION");
    }
    public boolean        isNullIdNodoConexion() { return idNodoConexionNull; }
    public long           getIdPlanta() { return idPlanta; }
    /**
     * Assigns ID_PLANTA; the change is held in memory until insert or update is called with a
     * connection.
     */
    public void           setIdPlanta(long _idPlanta)
    {
      idPlanta=_idPlanta;
      idPlantaModified=true;
      idPlantaNull=false;
    }
    /**
     * After this, copy() reproduces the column as null on the new bean rather than as 0.
     */
    public void           setNullIdPlanta()
    {
      idPlanta=0;
      idPlantaModified=true;
      idPlantaNull=true;
    }
    /**
     * Example: rows holding 2, 5 and NULL for ID_PLANTA that match the condition give 7.0, since
     * SUM skips NULLs.
     */
    public static double   sumIdPlanta(Connection _connection, String _where) 
      throws SQLException
    {
      return sumByCriteria(_connection,_where,"ID_PLANTA");
    }
    public boolean        isNullIdPlanta() { return idPlantaNull; }
    public long           getIdSecuencialInventario() { return idSecuencialInventario; }
    /**
     * Stores the value and flags the column as pending and not null.
     */
    public void           setIdSecuencialInventario(long _idSecuencialInventario)
    {
      idSecuencialInventario=_idSecuencialInventario;
      idSecuencialInventarioModified=true;
      idSecuencialInventarioNull=false;
    }
    /**
     * Leaves 0 in the field; the Null flag, not the 0, is what insert and update write.
     */
    public void           setNullIdSecuencialInventario()
    {
      idSecuencialInventario=0;
      idSecuencialInventarioModified=true;
      idSecuencialInventarioNull=true;
    }
    /**
     * Same aggregation path as the other sum methods, returning 0.0 when nothing matches.
     */
    public static double   sumIdSecuencialInventario(Connection _connection, String _where) 
      throws SQLException
    {
      return sumByCriteria(_connection,_where,"ID_SECUENCIAL_INVENTARIO");
    }
    public boolean        isNullIdSecuencialInventario() { return idSecuencialInventarioNull; }
    public long           getIdSecuencialElementos() { return idSecuencialElementos; }
    /**
     * Stores ID_SECUENCIAL_ELEMENTOS and flags it pending.
     */
    public void           setIdSecuencialElementos(long _idSecuencialElementos)
    {
      idSecuencialElementos=_idSecuencialElementos;
      idSecuencialElementosModified=true;
      idSecuencialElementosNull=false;
    }
    /**
     * Clears ID_SECUENCIAL_ELEMENTOS to a pending NULL.
     */
    public void           setNullIdSecuencialElementos()
    {
      idSecuencialElementos=0;
      idSecuencialElementosModified=true;
      idSecuencialElementosNull=true;
    }
    /**
     * Totals ID_SECUENCIAL_ELEMENTOS across the rows selected by _where.
     */
    public static double   sumIdSecuencialElementos(Connection _connection, String _where) 
      throws SQLException
    {
      return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
    }
    public boolean        isNullIdSecuencialElementos() { return idSecuencialElementosNull; }
    /**
     * Returns the stored reference itself, not a copy, so mutating the returned Date changes this
     * bean without raising createDateModified.
     */
    public Date     getCreateDate() { return createDate; }
    /**
     * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime and sets the Null flag
     * from what that call returns. The Extended variant below skips the helper call.
     */
    public void           setCreateDate(Date _createDate)
    {
      createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified=true;
      createDateNull = (createDate==null);
    }
    /**
     * Stores the caller's reference as is. insert and update bind it as a Timestamp built from
     * getTime(), so the full value written here reaches the column.
     */
    public void           setCreateDateExtended(Date _createDate)
    {
      createDate=_createDate;
      createDateModified=true;
      createDateNull = (createDate==null);
    }
    /**
     * Clears the reference, so getCreateDate returns null and the next insert or update writes
     * DATE NULL.
     */
    public void           setNullCreateDate()
    {
      createDate=null;
      createDateModified=true;
      createDateNull=true;
    }
    /**
     * After loadResultSet this is the wasNull result for CREATE_DATE; see the double getDate call
     * there.
     */
    public boolean        isNullCreateDate() { return createDateNull; }
    /**
     * Returns the stored java.sql.Date reference, or null while the column is null.
     */
    public Date     getUpdateDate() { return updateDate; }
    /**
     * Goes through the same helper as setCreateDate, and the Null flag follows the helper's
     * result.
     */
    public void           setUpdateDate(Date _updateDate)
    {
      updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified=true;
      updateDateNull = (updateDate==null);
    }
    /**
     * Keeps the caller's reference untouched; no helper is called.
     */
    public void           setUpdateDateExtended(Date _updateDate)
    {
      updateDate=_updateDate;
      updateDateModified=true;
      updateDateNull = (updateDate==null);
    }
    /**
     * Marks UPDATE_DATE to be written as NULL.
     */
    public void           setNullUpdateDate()
    {
      updateDate=null;
      updateDateModified=true;
      updateDateNull=true;
    }
    public boolean        isNullUpdateDate() { return updateDateNull; }
    /**
     * Two cases become an empty string: a null reference and the four-letter text "null". Any
     * other value, including the empty string, is returned unchanged, so an empty result cannot
     * tell a null column from an empty one; use isNullUpdateUser for that.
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
     * No trimming or mapping is applied; the exact string, including "null", is what insert and
     * update send.
     */
    public void           setUpdateUser(String _updateUser)
    {
      updateUser=_updateUser;
      updateUserModified=true;
      updateUserNull = (updateUser==null);
    }
    /**
     * Flags UPDATE_USER as a pending NULL; the getter then returns an empty string.
     */
    public void           setNullUpdateUser()
    {
      updateUser=null;
      updateUserModified=true;
      updateUserNull=true;
    }
    public boolean        isNullUpdateUser() { return updateUserNull; }
    /**
     * Same mapping as getUpdateUser: null and "null" both return an empty string.
     */
    public String         getUpdateProgram()
    { if (updateProgram==null)
        return "";
      else if (updateProgram.equals("null"))
        return "";
      else
        return updateProgram; 
    }
    /**
     * Stores the text as given and derives the Null flag from the reference.
     */
    public void           setUpdateProgram(String _updateProgram)
    {
      updateProgram=_updateProgram;
      updateProgramModified=true;
      updateProgramNull = (updateProgram==null);
    }
    /**
     * Pending NULL for UPDATE_PROGRAM.
     */
    public void           setNullUpdateProgram()
    {
      updateProgram=null;
      updateProgramModified=true;
      updateProgramNull=true;
    }
    public boolean        isNullUpdateProgram() { return updateProgramNull; }
    /**
     * After a successful insert or insertAll this reads 1, after update the value just written,
     * and after loadResultSet the stored value. update and delete send it as the lock the row must
     * still hold.
     */
    public long           getOptimistLock() { return optimistLock; }
    /**
     * Called internally after insert and update to record the lock just written. Calling it by
     * hand changes which lock value update and delete will require the row to hold.
     */
    public void           setOptimistLock(long _optimistLock)
    {
      optimistLock=_optimistLock;
      optimistLockModified=true;
      optimistLockNull=false;
    }
    /**
     * Sets the lock to 0 and flags it null; update and delete still bind 0, so they then match
     * only rows whose lock is 0.
     */
    public void           setNullOptimistLock()
    {
      optimistLock=0;
      optimistLockModified=true;
      optimistLockNull=true;
    }
    /**
     * Totals OPTIMIST_LOCK over the matching rows; the lock values cycle from 1 to 99, so the
     * total is rarely meaningful as a count.
     */
    public static double   sumOptimistLock(Connection _connection, String _where) 
      throws SQLException
    {
      return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }
    public boolean        isNullOptimistLock() { return optimistLockNull; }
    /**
     * Example: a stored "A1" returns "A1", while a stored "null" text and a null reference both
     * return "".
     */
    public String         getCodAccionMto()
    { if (codAccionMto==null)
        return "";
      else if (codAccionMto.equals("null"))
        return "";
      else
        return codAccionMto; 
    }
    /**
     * Accepts null, which leaves the column in the same state as setNullCodAccionMto.
     */
    public void           setCodAccionMto(String _codAccionMto)
    {
      codAccionMto=_codAccionMto;
      codAccionMtoModified=true;
      codAccionMtoNull = (codAccionMto==null);
    }
    /**
     * Pending NULL for COD_ACCION_MTO.
     */
    public void           setNullCodAccionMto()
    {
      codAccionMto=null;
      codAccionMtoModified=true;
      codAccionMtoNull=true;
    }
    public boolean        isNullCodAccionMto() { return codAccionMtoNull; }
    /**
     * 0 when NUM_TAREA is null or holds 0; isNullNumTarea separates the two.
     */
    public long           getNumTarea() { return numTarea; }
    /**
     * Marks NUM_TAREA pending with the given value.
     */
    public void           setNumTarea(long _numTarea)
    {
      numTarea=_numTarea;
      numTareaModified=true;
      numTareaNull=false;
    }
    /**
     * Pending NULL for NUM_TAREA.
     */
    public void           setNullNumTarea()
    {
      numTarea=0;
      numTareaModified=true;
      numTareaNull=true;
    }
    /**
     * Totals NUM_TAREA for the matching rows.
     */
    public static double   sumNumTarea(Connection _connection, String _where) 
      throws SQLException
    {
      return sumByCriteria(_connection,_where,"NUM_TAREA");
    }
    public boolean        isNullNumTarea() { return numTareaNull; }
    /**
     * Maps null and "null" to ""; any other text, blanks included, is returned unchanged.
     */
    public String         getDesTrabajo()
    { if (desTrabajo==null)
        return "";
      else if (desTrabajo.equals("null"))
        return "";
      else
        return desTrabajo; 
    }
    /**
     * The text is kept verbatim, so leading or trailing spaces are written as given.
     */
    public void           setDesTrabajo(String _desTrabajo)
    {
      desTrabajo=_desTrabajo;
      desTrabajoModified=true;
      desTrabajoNull = (desTrabajo==null);
    }
    /**
     * Pending NULL for DES_TRABAJO.
     */
    public void           setNullDesTrabajo()
    {
      desTrabajo=null;
      desTrabajoModified=true;
      desTrabajoNull=true;
    }
    public boolean        isNullDesTrabajo() { return desTrabajoNull; }
    /**
     * Same mapping as getDesTrabajo, applied to DES_TRABAJO_X.
     */
    public String         getDesTrabajoX()
    { if (desTrabajoX==null)
        return "";
      else if (desTrabajoX.equals("null"))
        return "";
      else
        return desTrabajoX; 
    }
    /**
     * DES_TRABAJO_X is set independently of DES_TRABAJO; neither setter touches the other column.
     */
    public void           setDesTrabajoX(String _desTrabajoX)
    {
      desTrabajoX=_desTrabajoX;
      desTrabajoXModified=true;
      desTrabajoXNull = (desTrabajoX==null);
    }
    /**
     * Pending NULL for DES_TRABAJO_X.
     */
    public void           setNullDesTrabajoX()
    {
      desTrabajoX=null;
      desTrabajoXModified=true;
      desTrabajoXNull=true;
    }
    public boolean        isNullDesTrabajoX() { return desTrabajoXNull; }

	
	// setters & getters
	
	public long getIdAgrupacion() {
		// Raw long, 0 while ID_AGRUPACION is null.
		return idAgrupacion;
	}
    
	/**
	 * Marks ID_AGRUPACION pending; the value is written only by a later insert or update.
	 */
	public void setIdAgrupacion(long _idAgrupacion) {
		idAgrupacion = _idAgrupacion;
		idAgrupacionModified = true;
		idAgrupacionNull = false;
	}

	/**
	 * Pending NULL for ID_AGRUPACION; the stored 0 is not written.
	 */
	public void setNullIdAgrupacion() {
		idAgrupacion = 0;
		idAgrupacionModified = true;
		idAgrupacionNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field idAgrupacion
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the idAgrupacion records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumIdAgrupacion(Connection _connection, String _where) throws SQLException {
		// Returns 0.0 both when no row matches and when every matching ID_AGRUPACION is NULL.
		return sumByCriteria(_connection, _where, "ID_AGRUPACION");
	}
	
	/**
	 * Tells a null ID_AGRUPACION apart from a stored 0.
	 */
	public boolean isNullIdAgrupacion() {
		return idAgrupacionNull;
	}
	
	/**
	 * Returns false both for a stored 0 and for a null column; isNullFlgFisicoFunc separates the
	 * two.
	 */
	public boolean getFlgFisicoFunc() {
		return flgFisicoFunc;
	}
    
	/**
	 * insert, insertAll and update write true as 1 and false as 0 through setInt, and
	 * loadResultSet reads the value back with getBoolean.
	 */
	public void setFlgFisicoFunc(boolean _flgFisicoFunc) {
		flgFisicoFunc = _flgFisicoFunc;
		flgFisicoFuncModified = true;
		flgFisicoFuncNull = false;
	}

	/**
	 * Resets the value to false and forces NUMERIC NULL on the next write.
	 */
	public void setNullFlgFisicoFunc() {
		flgFisicoFunc = false;
		flgFisicoFuncModified = true;
		flgFisicoFuncNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field flgFisicoFunc
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the flgFisicoFunc records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumFlgFisicoFunc(Connection _connection, String _where) throws SQLException {
		// Summing the 1/0 values counts the rows where the flag is true. Example: three matching
		// rows holding 1, 0 and 1 give 2.0, and NULL rows add nothing.
		return sumByCriteria(_connection, _where, "FLG_FISICO_FUNC");
	}
	
	/**
	 * True while FLG_FISICO_FUNC is null in memory.
	 */
	public boolean isNullFlgFisicoFunc() {
		return flgFisicoFuncNull;
	}
	
	/**
	 * Returns the stored reference, or null while FEC_ENT_VIGOR is null.
	 */
	public Date getFecEntVigor() {
		return fecEntVigor;
	}
    
	/**
	 * The Null flag is taken from the helper's result rather than from the argument, so the stored
	 * reference and the flag always agree.
	 */
	public void setFecEntVigor(Date _fecEntVigor) {
		fecEntVigor = SQLLanguageHelper.simpleDateWithoutTime(_fecEntVigor);
		fecEntVigorModified = true;
		fecEntVigorNull = fecEntVigor == null;
	}

    /**
	 * Sets the date as given, keeping its time part.
     */	
	public void setFecEntVigorExtended(Date _fecEntVigor) {
		// do not simplify date.
		fecEntVigor = _fecEntVigor;
		// The flag follows the caller's reference directly, because no helper call sits in
		// between.
		fecEntVigorModified = true;
		fecEntVigorNull = fecEntVigor == null;
	}
    
	/**
	 * Pending NULL for FEC_ENT_VIGOR.
	 */
	public void setNullFecEntVigor() {
		fecEntVigor = null;
		fecEntVigorModified = true;
		fecEntVigorNull = true;
	}
	
	/**
	 * After a load, reflects wasNull for FEC_ENT_VIGOR.
	 */
	public boolean isNullFecEntVigor() {
		return fecEntVigorNull;
	}
	
	/**
	 * Returns the stored FEC_VENCIMIENTO reference.
	 */
	public Date getFecVencimiento() {
		return fecVencimiento;
	}
    
	/**
	 * Routes the value through SQLLanguageHelper before storing it, as the other plain date
	 * setters do.
	 */
	public void setFecVencimiento(Date _fecVencimiento) {
		fecVencimiento = SQLLanguageHelper.simpleDateWithoutTime(_fecVencimiento);
		fecVencimientoModified = true;
		fecVencimientoNull = fecVencimiento == null;
	}

    /**
	 * Sets the date as given, keeping its time part.
     */	
	public void setFecVencimientoExtended(Date _fecVencimiento) {
		// do not simplify date.
		fecVencimiento = _fecVencimiento;
		// Marks FEC_VENCIMIENTO pending with the unaltered reference.
		fecVencimientoModified = true;
		fecVencimientoNull = fecVencimiento == null;
	}
    
	/**
	 * Pending NULL for FEC_VENCIMIENTO.
	 */
	public void setNullFecVencimiento() {
		fecVencimiento = null;
		fecVencimientoModified = true;
		fecVencimientoNull = true;
	}
	
	/**
	 * True while FEC_VENCIMIENTO is null.
	 */
	public boolean isNullFecVencimiento() {
		return fecVencimientoNull;
	}
	
	/**
	 * Example: COD_ESTADO stored as "null" returns "", while isNullCodEstado still reports false,
	 * because the Null flag only tracks the reference.
	 */
	public String getCodEstado() {
		if (codEstado == null) return "";
		if (codEstado.equals("null")) return "";
		return codEstado;
	}
    
	/**
	 * Stores COD_ESTADO and derives its Null flag from the reference.
	 */
	public void setCodEstado(String _codEstado) {
		codEstado = _codEstado;
		codEstadoModified = true;
		codEstadoNull = codEstado == null;
	}

	/**
	 * Pending NULL for COD_ESTADO.
	 */
	public void setNullCodEstado() {
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}
	
	/**
	 * Independent of the getter's mapping; reports the Null flag only.
	 */
	public boolean isNullCodEstado() {
		return codEstadoNull;
	}
	
	/**
	 * Same null and "null" mapping as the other text getters.
	 */
	public String getCodCondicOp() {
		if (codCondicOp == null) return "";
		if (codCondicOp.equals("null")) return "";
		return codCondicOp;
	}
    
	/**
	 * Stores COD_CONDIC_OP as given.
	 */
	public void setCodCondicOp(String _codCondicOp) {
		codCondicOp = _codCondicOp;
		codCondicOpModified = true;
		codCondicOpNull = codCondicOp == null;
	}

	/**
	 * Pending NULL for COD_CONDIC_OP.
	 */
	public void setNullCodCondicOp() {
		codCondicOp = null;
		codCondicOpModified = true;
		codCondicOpNull = true;
	}
	
	public boolean isNullCodCondicOp() {
		return codCondicOpNull;
	}
	
	/**
	 * 0 while ID_CONDIC_GEN is null.
	 */
	public long getIdCondicGen() {
		return idCondicGen;
	}
    
	/**
	 * Marks ID_CONDIC_GEN pending and not null.
	 */
	public void setIdCondicGen(long _idCondicGen) {
		idCondicGen = _idCondicGen;
		idCondicGenModified = true;
		idCondicGenNull = false;
	}

	/**
	 * Pending NULL for ID_CONDIC_GEN.
	 */
	public void setNullIdCondicGen() {
		idCondicGen = 0;
		idCondicGenModified = true;
		idCondicGenNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field idCondicGen
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the idCondicGen records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumIdCondicGen(Connection _connection, String _where) throws SQLException {
		// Totals ID_CONDIC_GEN over the matching rows.
		return sumByCriteria(_connection, _where, "ID_CONDIC_GEN");
	}
	
	public boolean isNullIdCondicGen() {
		return idCondicGenNull;
	}
	
	/**
	 * false for both a stored 0 and a null FLG_TEC_LEGAL.
	 */
	public boolean getFlgTecLegal() {
		return flgTecLegal;
	}
    
	/**
	 * Written later as 1 or 0.
	 */
	public void setFlgTecLegal(boolean _flgTecLegal) {
		flgTecLegal = _flgTecLegal;
		flgTecLegalModified = true;
		flgTecLegalNull = false;
	}

	/**
	 * Resets FLG_TEC_LEGAL to false and flags it null.
	 */
	public void setNullFlgTecLegal() {
		flgTecLegal = false;
		flgTecLegalModified = true;
		flgTecLegalNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field flgTecLegal
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the flgTecLegal records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumFlgTecLegal(Connection _connection, String _where) throws SQLException {
		// Counts the matching rows where FLG_TEC_LEGAL is 1.
		return sumByCriteria(_connection, _where, "FLG_TEC_LEGAL");
	}
	
	public boolean isNullFlgTecLegal() {
		return flgTecLegalNull;
	}
	
	/**
	 * Returns "" for null or "null", otherwise the stored COD_GRUPO_TEC.
	 */
	public String getCodGrupoTec() {
		if (codGrupoTec == null) return "";
		if (codGrupoTec.equals("null")) return "";
		return codGrupoTec;
	}
    
	/**
	 * Stores COD_GRUPO_TEC verbatim.
	 */
	public void setCodGrupoTec(String _codGrupoTec) {
		codGrupoTec = _codGrupoTec;
		codGrupoTecModified = true;
		codGrupoTecNull = codGrupoTec == null;
	}

	/**
	 * Pending NULL for COD_GRUPO_TEC.
	 */
	public void setNullCodGrupoTec() {
		codGrupoTec = null;
		codGrupoTecModified = true;
		codGrupoTecNull = true;
	}
	
	public boolean isNullCodGrupoTec() {
		return codGrupoTecNull;
	}
	
	/**
	 * Same mapping rule for COD_PRIORIDAD.
	 */
	public String getCodPrioridad() {
		if (codPrioridad == null) return "";
		if (codPrioridad.equals("null")) return "";
		return codPrioridad;
	}
    
	/**
	 * Stores COD_PRIORIDAD and flags it pending.
	 */
	public void setCodPrioridad(String _codPrioridad) {
		codPrioridad = _codPrioridad;
		codPrioridadModified = true;
		codPrioridadNull = codPrioridad == null;
	}

	/**
	 * Pending NULL for COD_PRIORIDAD.
	 */
	public void setNullCodPrioridad() {
		codPrioridad = null;
		codPrioridadModified = true;
		codPrioridadNull = true;
	}
	
	public boolean isNullCodPrioridad() {
		return codPrioridadNull;
	}
	
	/**
	 * Same mapping rule for COD_SERV_EJEC.
	 */
	public String getCodServEjec() {
		if (codServEjec == null) return "";
		if (codServEjec.equals("null")) return "";
		return codServEjec;
	}
    
	/**
	 * Stores COD_SERV_EJEC verbatim.
	 */
	public void setCodServEjec(String _codServEjec) {
		codServEjec = _codServEjec;
		codServEjecModified = true;
		codServEjecNull = codServEjec == null;
	}

	/**
	 * Pending NULL for COD_SERV_EJEC.
	 */
	public void setNullCodServEjec() {
		codServEjec = null;
		codServEjecModified = true;
		codServEjecNull = true;
	}
	
	public boolean isNullCodServEjec() {
		return codServEjecNull;
	}
	
	/**
	 * 0 while ID_RESPONSABLE is null.
	 */
	public long getIdResponsable() {
		return idResponsable;
	}
    
	/**
	 * Marks ID_RESPONSABLE pending.
	 */
	public void setIdResponsable(long _idResponsable) {
		idResponsable = _idResponsable;
		idResponsableModified = true;
		idResponsableNull = false;
	}

	/**
	 * Pending NULL for ID_RESPONSABLE.
	 */
	public void setNullIdResponsable() {
		idResponsable = 0;
		idResponsableModified = true;
		idResponsableNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field idResponsable
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the idResponsable records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumIdResponsable(Connection _connection, String _where) throws SQLException {
		// Totals ID_RESPONSABLE for the selected rows.
		return sumByCriteria(_connection, _where, "ID_RESPONSABLE");
	}
	
	public boolean isNullIdResponsable() {
		return idResponsableNull;
	}
	
	/**
	 * Same mapping rule for COD_EQUIPO_TBJO.
	 */
	public String getCodEquipoTbjo() {
		if (codEquipoTbjo == null) return "";
		if (codEquipoTbjo.equals("null")) return "";
		return codEquipoTbjo;
	}
    
	/**
	 * Stores COD_EQUIPO_TBJO verbatim.
	 */
	public void setCodEquipoTbjo(String _codEquipoTbjo) {
		codEquipoTbjo = _codEquipoTbjo;
		codEquipoTbjoModified = true;
		codEquipoTbjoNull = codEquipoTbjo == null;
	}

	/**
	 * Pending NULL for COD_EQUIPO_TBJO.
	 */
	public void setNullCodEquipoTbjo() {
		codEquipoTbjo = null;
		codEquipoTbjoModified = true;
		codEquipoTbjoNull = true;
	}
	
	public boolean isNullCodEquipoTbjo() {
		return codEquipoTbjoNull;
	}
	
	/**
	 * false for a stored 0 or a null FLG_DESCARGO.
	 */
	public boolean getFlgDescargo() {
		return flgDescargo;
	}
    
	/**
	 * Written later as 1 or 0.
	 */
	public void setFlgDescargo(boolean _flgDescargo) {
		flgDescargo = _flgDescargo;
		flgDescargoModified = true;
		flgDescargoNull = false;
	}

	/**
	 * Resets FLG_DESCARGO to false and flags it null.
	 */
	public void setNullFlgDescargo() {
		flgDescargo = false;
		flgDescargoModified = true;
		flgDescargoNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field flgDescargo
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the flgDescargo records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumFlgDescargo(Connection _connection, String _where) throws SQLException {
		// Counts the matching rows with FLG_DESCARGO set to 1.
		return sumByCriteria(_connection, _where, "FLG_DESCARGO");
	}
	
	public boolean isNullFlgDescargo() {
		return flgDescargoNull;
	}
	
	/**
	 * Same mapping rule for TIPO_AISLAM.
	 */
	public String getTipoAislam() {
		if (tipoAislam == null) return "";
		if (tipoAislam.equals("null")) return "";
		return tipoAislam;
	}
    
	/**
	 * Stores TIPO_AISLAM verbatim.
	 */
	public void setTipoAislam(String _tipoAislam) {
		tipoAislam = _tipoAislam;
		tipoAislamModified = true;
		tipoAislamNull = tipoAislam == null;
	}

	/**
	 * Pending NULL for TIPO_AISLAM.
	 */
	public void setNullTipoAislam() {
		tipoAislam = null;
		tipoAislamModified = true;
		tipoAislamNull = true;
	}
	
	public boolean isNullTipoAislam() {
		return tipoAislamNull;
	}
	
	/**
	 * 0 while DIAS_MAX_INICIO is null.
	 */
	public long getDiasMaxInicio() {
		return diasMaxInicio;
	}
    
	/**
	 * No check is made against DIAS_MAX_FINAL; the two columns are set independently.
	 */
	public void setDiasMaxInicio(long _diasMaxInicio) {
		diasMaxInicio = _diasMaxInicio;
		diasMaxInicioModified = true;
		diasMaxInicioNull = false;
	}

	/**
	 * Pending NULL for DIAS_MAX_INICIO.
	 */
	public void setNullDiasMaxInicio() {
		diasMaxInicio = 0;
		diasMaxInicioModified = true;
		diasMaxInicioNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field diasMaxInicio
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the diasMaxInicio records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumDiasMaxInicio(Connection _connection, String _where) throws SQLException {
		// Totals DIAS_MAX_INICIO for the matching rows.
		return sumByCriteria(_connection, _where, "DIAS_MAX_INICIO");
	}
	
	public boolean isNullDiasMaxInicio() {
		return diasMaxInicioNull;
	}
	
	/**
	 * 0 while DIAS_MAX_FINAL is null.
	 */
	public long getDiasMaxFinal() {
		return diasMaxFinal;
	}
    
	/**
	 * Marks DIAS_MAX_FINAL pending.
	 */
	public void setDiasMaxFinal(long _diasMaxFinal) {
		diasMaxFinal = _diasMaxFinal;
		diasMaxFinalModified = true;
		diasMaxFinalNull = false;
	}

	/**
	 * Pending NULL for DIAS_MAX_FINAL.
	 */
	public void setNullDiasMaxFinal() {
		diasMaxFinal = 0;
		diasMaxFinalModified = true;
		diasMaxFinalNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field diasMaxFinal
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the diasMaxFinal records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumDiasMaxFinal(Connection _connection, String _where) throws SQLException {
		// Totals DIAS_MAX_FINAL for the matching rows.
		return sumByCriteria(_connection, _where, "DIAS_MAX_FINAL");
	}
	
	public boolean isNullDiasMaxFinal() {
		return diasMaxFinalNull;
	}
	
	/**
	 * Returns the long code, 0 while null.
	 */
	public long getCodContratista() {
		return codContratista;
	}
    
	/**
	 * Marks COD_CONTRATISTA pending; it is bound with setLong, not setString.
	 */
	public void setCodContratista(long _codContratista) {
		codContratista = _codContratista;
		codContratistaModified = true;
		codContratistaNull = false;
	}

	/**
	 * Pending NULL for COD_CONTRATISTA.
	 */
	public void setNullCodContratista() {
		codContratista = 0;
		codContratistaModified = true;
		codContratistaNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field codContratista
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the codContratista records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumCodContratista(Connection _connection, String _where) throws SQLException {
		// A sum method exists for COD_CONTRATISTA because it is numeric, unlike the String codes.
		return sumByCriteria(_connection, _where, "COD_CONTRATISTA");
	}
	
	public boolean isNullCodContratista() {
		return codContratistaNull;
	}
	
	/**
	 * 0 while ID_PEDIDO is null.
	 */
	public long getIdPedido() {
		return idPedido;
	}
    
	/**
	 * Marks ID_PEDIDO pending.
	 */
	public void setIdPedido(long _idPedido) {
		idPedido = _idPedido;
		idPedidoModified = true;
		idPedidoNull = false;
	}

	/**
	 * Pending NULL for ID_PEDIDO.
	 */
	public void setNullIdPedido() {
		idPedido = 0;
		idPedidoModified = true;
		idPedidoNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field idPedido
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the idPedido records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumIdPedido(Connection _connection, String _where) throws SQLException {
		// Totals ID_PEDIDO for the matching rows.
		return sumByCriteria(_connection, _where, "ID_PEDIDO");
	}
	
	public boolean isNullIdPedido() {
		return idPedidoNull;
	}
	
	/**
	 * 0 while DIAS_RETR_AMA is null.
	 */
	public long getDiasRetrAma() {
		return diasRetrAma;
	}
    
	/**
	 * Marks DIAS_RETR_AMA pending.
	 */
	public void setDiasRetrAma(long _diasRetrAma) {
		diasRetrAma = _diasRetrAma;
		diasRetrAmaModified = true;
		diasRetrAmaNull = false;
	}

	/**
	 * Pending NULL for DIAS_RETR_AMA.
	 */
	public void setNullDiasRetrAma() {
		diasRetrAma = 0;
		diasRetrAmaModified = true;
		diasRetrAmaNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field diasRetrAma
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the diasRetrAma records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumDiasRetrAma(Connection _connection, String _where) throws SQLException {
		// Totals DIAS_RETR_AMA for the matching rows.
		return sumByCriteria(_connection, _where, "DIAS_RETR_AMA");
	}
	
	public boolean isNullDiasRetrAma() {
		return diasRetrAmaNull;
	}
	
	/**
	 * 0 while DIAS_RETR_ROJ is null.
	 */
	public long getDiasRetrRoj() {
		return diasRetrRoj;
	}
    
	/**
	 * Marks DIAS_RETR_ROJ pending.
	 */
	public void setDiasRetrRoj(long _diasRetrRoj) {
		diasRetrRoj = _diasRetrRoj;
		diasRetrRojModified = true;
		diasRetrRojNull = false;
	}

	/**
	 * Pending NULL for DIAS_RETR_ROJ.
	 */
	public void setNullDiasRetrRoj() {
		diasRetrRoj = 0;
		diasRetrRojModified = true;
		diasRetrRojNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field diasRetrRoj
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the diasRetrRoj records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumDiasRetrRoj(Connection _connection, String _where) throws SQLException {
		// Totals DIAS_RETR_ROJ for the matching rows.
		return sumByCriteria(_connection, _where, "DIAS_RETR_ROJ");
	}
	
	public boolean isNullDiasRetrRoj() {
		return diasRetrRojNull;
	}
	
	/**
	 * Returns 0.0 both for a null HRS_DURACION and for a stored zero.
	 */
	public double getHrsDuracion() {
		return hrsDuracion;
	}
    
	/**
	 * Fractional values are kept; for example 1.5 is bound with setDouble as 1.5.
	 */
	public void setHrsDuracion(double _hrsDuracion) {
		hrsDuracion = _hrsDuracion;
		hrsDuracionModified = true;
		hrsDuracionNull = false;
	}

	/**
	 * The int 0 is widened to 0.0, and the Null flag makes the column NULL on write.
	 */
	public void setNullHrsDuracion() {
		hrsDuracion = 0;
		hrsDuracionModified = true;
		hrsDuracionNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field hrsDuracion
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the hrsDuracion records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumHrsDuracion(Connection _connection, String _where) throws SQLException {
		// Of the sum methods, only this one reads a column the bean itself holds as a double.
		return sumByCriteria(_connection, _where, "HRS_DURACION");
	}
	
	public boolean isNullHrsDuracion() {
		return hrsDuracionNull;
	}
	
	/**
	 * Same mapping rule for TIPO_ACTUALIZ.
	 */
	public String getTipoActualiz() {
		if (tipoActualiz == null) return "";
		if (tipoActualiz.equals("null")) return "";
		return tipoActualiz;
	}
    
	/**
	 * Stores TIPO_ACTUALIZ verbatim.
	 */
	public void setTipoActualiz(String _tipoActualiz) {
		tipoActualiz = _tipoActualiz;
		tipoActualizModified = true;
		tipoActualizNull = tipoActualiz == null;
	}

	/**
	 * Pending NULL for TIPO_ACTUALIZ.
	 */
	public void setNullTipoActualiz() {
		tipoActualiz = null;
		tipoActualizModified = true;
		tipoActualizNull = true;
	}
	
	public boolean isNullTipoActualiz() {
		return tipoActualizNull;
	}
	
	/**
	 * A textual flag: the raw stored text is returned, except that null and "null" become "".
	 */
	public String getFlgCarencia() {
		if (flgCarencia == null) return "";
		if (flgCarencia.equals("null")) return "";
		return flgCarencia;
	}
    
	/**
	 * Any text is accepted; no restriction to particular flag letters is applied here.
	 */
	public void setFlgCarencia(String _flgCarencia) {
		flgCarencia = _flgCarencia;
		flgCarenciaModified = true;
		flgCarenciaNull = flgCarencia == null;
	}

	/**
	 * Pending NULL for FLG_CARENCIA.
	 */
	public void setNullFlgCarencia() {
		flgCarencia = null;
		flgCarenciaModified = true;
		flgCarenciaNull = true;
	}
	
	public boolean isNullFlgCarencia() {
		return flgCarenciaNull;
	}
	
	/**
	 * false for a stored 0 or a null FLG_GEN_PERIOD.
	 */
	public boolean getFlgGenPeriod() {
		return flgGenPeriod;
	}
    
	/**
	 * Written later as 1 or 0.
	 */
	public void setFlgGenPeriod(boolean _flgGenPeriod) {
		flgGenPeriod = _flgGenPeriod;
		flgGenPeriodModified = true;
		flgGenPeriodNull = false;
	}

	/**
	 * Resets FLG_GEN_PERIOD to false and flags it null.
	 */
	public void setNullFlgGenPeriod() {
		flgGenPeriod = false;
		flgGenPeriodModified = true;
		flgGenPeriodNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field flgGenPeriod
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the flgGenPeriod records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumFlgGenPeriod(Connection _connection, String _where) throws SQLException {
		// Counts the matching rows with FLG_GEN_PERIOD set.
		return sumByCriteria(_connection, _where, "FLG_GEN_PERIOD");
	}
	
	public boolean isNullFlgGenPeriod() {
		return flgGenPeriodNull;
	}
	
	/**
	 * false for a stored 0 or a null FLG_GEN_MEDIDA.
	 */
	public boolean getFlgGenMedida() {
		return flgGenMedida;
	}
    
	/**
	 * Written later as 1 or 0.
	 */
	public void setFlgGenMedida(boolean _flgGenMedida) {
		flgGenMedida = _flgGenMedida;
		flgGenMedidaModified = true;
		flgGenMedidaNull = false;
	}

	/**
	 * Resets FLG_GEN_MEDIDA to false and flags it null.
	 */
	public void setNullFlgGenMedida() {
		flgGenMedida = false;
		flgGenMedidaModified = true;
		flgGenMedidaNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field flgGenMedida
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the flgGenMedida records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumFlgGenMedida(Connection _connection, String _where) throws SQLException {
		// Counts the matching rows with FLG_GEN_MEDIDA set.
		return sumByCriteria(_connection, _where, "FLG_GEN_MEDIDA");
	}
	
	public boolean isNullFlgGenMedida() {
		return flgGenMedidaNull;
	}
	
	/**
	 * false for a stored 0 or a null FLG_GEN_CONTAD.
	 */
	public boolean getFlgGenContad() {
		return flgGenContad;
	}
    
	/**
	 * Written later as 1 or 0.
	 */
	public void setFlgGenContad(boolean _flgGenContad) {
		flgGenContad = _flgGenContad;
		flgGenContadModified = true;
		flgGenContadNull = false;
	}

	/**
	 * Resets FLG_GEN_CONTAD to false and flags it null.
	 */
	public void setNullFlgGenContad() {
		flgGenContad = false;
		flgGenContadModified = true;
		flgGenContadNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field flgGenContad
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the flgGenContad records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumFlgGenContad(Connection _connection, String _where) throws SQLException {
		// Counts the matching rows with FLG_GEN_CONTAD set.
		return sumByCriteria(_connection, _where, "FLG_GEN_CONTAD");
	}
	
	public boolean isNullFlgGenContad() {
		return flgGenContadNull;
	}
	
	/**
	 * false for a stored 0 or a null FLG_GEN_CASO.
	 */
	public boolean getFlgGenCaso() {
		return flgGenCaso;
	}
    
	/**
	 * Written later as 1 or 0.
	 */
	public void setFlgGenCaso(boolean _flgGenCaso) {
		flgGenCaso = _flgGenCaso;
		flgGenCasoModified = true;
		flgGenCasoNull = false;
	}

	/**
	 * Resets FLG_GEN_CASO to false and flags it null.
	 */
	public void setNullFlgGenCaso() {
		flgGenCaso = false;
		flgGenCasoModified = true;
		flgGenCasoNull = true;
	}
	
	/**
	 * Computes the sum of all records matching user's criteria for the field flgGenCaso
	 * 
	 * @param _connection the database connection
	 * @param _where the user's criteria
	 * @return the sum of the flgGenCaso records matching the user's criteria
	 * @throws SQLException if a database error occurs
	 */
	public static double sumFlgGenCaso(Connection _connection, String _where) throws SQLException {
		// Counts the matching rows with FLG_GEN_CASO set.
		return sumByCriteria(_connection, _where, "FLG_GEN_CASO");
	}
	
	public boolean isNullFlgGenCaso() {
		return flgGenCasoNull;
	}
	
	/**
	 * 0 while ID_OT_CURSO is null.
	 */
	public long getIdOtCurso() {
		return idOtCurso;
	}
    
	/**
	 * Marks ID_OT_CURSO pending.
	 */
	public void setIdOtCurso(long _idOtCurso) {
		idOtCurso = _idOtCurso;
		idOtCursoModified = true;
		idOtCursoNull = false;
	}

	/**
	 * Pending NULL for ID_OT_CURSO.
	 */
	public void setNullIdOtCurso() {
		idOtCurso = 0;
		idOtCursoModified = true;
		idOtCursoNull = true;
	}

    /**
     * Totals ID_OT_CURSO for the rows selected by whereClause.
     */
    public static double sumIdOtCurso( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "ID_OT_CURSO" );
    }

    public boolean isNullIdOtCurso() {
        return idOtCursoNull;
    }

    /**
     * Returns the stored FEC_GEN_OT reference.
     */
    public Date getFecGenOt() {
        return this.fecGenOt;
    }

    /**
     * Routes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it.
     */
    public void setFecGenOt( Date _fecGenOt ) {
        this.fecGenOt = SQLLanguageHelper.simpleDateWithoutTime( _fecGenOt );
        fecGenOtModified = true;
        fecGenOtNull = fecGenOt == null;
    }

    /**
     * Stores FEC_GEN_OT without the helper call, keeping whatever time the caller supplied.
     */
    public void setFecGenOtExtended(Date _fecGenOt) {
        this.fecGenOt = _fecGenOt;
        fecGenOtModified = true;
        fecGenOtNull = fecGenOt == null;
    }

    /**
     * Pending NULL for FEC_GEN_OT.
     */
    public void setNullFecGenOt() {
      this.fecGenOt = null;
      fecGenOtModified = true;
      fecGenOtNull = true;
    }

    public boolean isNullFecGenOt() {
        return fecGenOtNull;
    }

    /**
     * 0 while DIAS_ADELANTO is null.
     */
    public long getDiasAdelanto() {
        return this.diasAdelanto;
    }

    /**
     * Marks DIAS_ADELANTO pending.
     */
    public void setDiasAdelanto( long _diasAdelanto ) {
        this.diasAdelanto = _diasAdelanto;
        diasAdelantoModified = true;
        diasAdelantoNull = false;
    }

    /**
     * Pending NULL for DIAS_ADELANTO.
     */
    public void setNullDiasAdelanto() {
      this.diasAdelanto = 0;
      diasAdelantoModified = true;
      diasAdelantoNull = true;
    }

    /**
     * Totals DIAS_ADELANTO for the matching rows.
     */
    public static double sumDiasAdelanto( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "DIAS_ADELANTO" );
    }

    public boolean isNullDiasAdelanto() {
        return diasAdelantoNull;
    }

    /**
     * Returns the stored FEC_LIMITE_GEN reference.
     */
    public Date getFecLimiteGen() {
        return this.fecLimiteGen;
    }

    /**
     * Plain setter: the value goes through the helper.
     */
    public void setFecLimiteGen( Date _fecLimiteGen ) {
        this.fecLimiteGen = SQLLanguageHelper.simpleDateWithoutTime( _fecLimiteGen );
        fecLimiteGenModified = true;
        fecLimiteGenNull = fecLimiteGen == null;
    }

    /**
     * Extended setter: the value is stored as given.
     */
    public void setFecLimiteGenExtended(Date _fecLimiteGen) {
        this.fecLimiteGen = _fecLimiteGen;
        fecLimiteGenModified = true;
        fecLimiteGenNull = fecLimiteGen == null;
    }

    /**
     * Pending NULL for FEC_LIMITE_GEN.
     */
    public void setNullFecLimiteGen() {
      this.fecLimiteGen = null;
      fecLimiteGenModified = true;
      fecLimiteGenNull = true;
    }

    public boolean isNullFecLimiteGen() {
        return fecLimiteGenNull;
    }

    /**
     * Returns the stored FEC_PROXIMA_GEN reference; the matching hour text lives separately in
     * HOR_PROXIMA_GEN.
     */
    public Date getFecProximaGen() {
        return this.fecProximaGen;
    }

    /**
     * Plain setter: the value goes through the helper.
     */
    public void setFecProximaGen( Date _fecProximaGen ) {
        this.fecProximaGen = SQLLanguageHelper.simpleDateWithoutTime( _fecProximaGen );
        fecProximaGenModified = true;
        fecProximaGenNull = fecProximaGen == null;
    }

    /**
     * Extended setter: the value is stored as given.
     */
    public void setFecProximaGenExtended(Date _fecProximaGen) {
        this.fecProximaGen = _fecProximaGen;
        fecProximaGenModified = true;
        fecProximaGenNull = fecProximaGen == null;
    }

    /**
     * Pending NULL for FEC_PROXIMA_GEN.
     */
    public void setNullFecProximaGen() {
      this.fecProximaGen = null;
      fecProximaGenModified = true;
      fecProximaGenNull = true;
    }

    public boolean isNullFecProximaGen() {
        return fecProximaGenNull;
    }

    /**
     * Same null and "null" mapping, written with braces instead of one-line ifs.
     */
    public String getObservaciones() {
        if ( observaciones == null ) {
            return "";
        }
        if ( observaciones.equals( "null" ) ) {
            return "";
        }
        return this.observaciones;
    }

    /**
     * Stores OBSERVACIONES verbatim; no length limit is applied before binding.
     */
    public void setObservaciones( String _observaciones ) {
        this.observaciones = _observaciones;
        observacionesModified = true;
        observacionesNull = observaciones == null;
    }

    /**
     * Pending NULL for OBSERVACIONES.
     */
    public void setNullObservaciones() {
      this.observaciones = null;
      observacionesModified = true;
      observacionesNull = true;
    }

    public boolean isNullObservaciones() {
        return observacionesNull;
    }

    /**
     * 0 while ID_REGLAMENTO is null.
     */
    public long getIdReglamento() {
        return this.idReglamento;
    }

    /**
     * Marks ID_REGLAMENTO pending.
     */
    public void setIdReglamento( long _idReglamento ) {
        this.idReglamento = _idReglamento;
        idReglamentoModified = true;
        idReglamentoNull = false;
    }

    /**
     * Pending NULL for ID_REGLAMENTO.
     */
    public void setNullIdReglamento() {
      this.idReglamento = 0;
      idReglamentoModified = true;
      idReglamentoNull = true;
    }

    /**
     * Totals ID_REGLAMENTO for the matching rows.
     */
    public static double sumIdReglamento( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "ID_REGLAMENTO" );
    }

    public boolean isNullIdReglamento() {
        return idReglamentoNull;
    }

    /**
     * 0 while ID_GRUPO_RELAC is null.
     */
    public long getIdGrupoRelac() {
        return this.idGrupoRelac;
    }

    /**
     * Marks ID_GRUPO_RELAC pending.
     */
    public void setIdGrupoRelac( long _idGrupoRelac ) {
        this.idGrupoRelac = _idGrupoRelac;
        idGrupoRelacModified = true;
        idGrupoRelacNull = false;
    }

    /**
     * Pending NULL for ID_GRUPO_RELAC.
     */
    public void setNullIdGrupoRelac() {
      this.idGrupoRelac = 0;
      idGrupoRelacModified = true;
      idGrupoRelacNull = true;
    }

    /**
     * Totals ID_GRUPO_RELAC for the matching rows.
     */
    public static double sumIdGrupoRelac( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "ID_GRUPO_RELAC" );
    }

    public boolean isNullIdGrupoRelac() {
        return idGrupoRelacNull;
    }

    /**
     * false for a stored 0 or a null FLG_ASOCIADAS.
     */
    public boolean getFlgAsociadas() {
        return this.flgAsociadas;
    }

    /**
     * Written later as 1 or 0.
     */
    public void setFlgAsociadas( boolean _flgAsociadas ) {
        this.flgAsociadas = _flgAsociadas;
        flgAsociadasModified = true;
        flgAsociadasNull = false;
    }

    /**
     * Resets FLG_ASOCIADAS to false and flags it null.
     */
    public void setNullFlgAsociadas() {
      this.flgAsociadas = false;
      flgAsociadasModified = true;
      flgAsociadasNull = true;
    }

    /**
     * Counts the matching rows with FLG_ASOCIADAS set.
     */
    public static double sumFlgAsociadas( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_ASOCIADAS" );
    }

    public boolean isNullFlgAsociadas() {
        return flgAsociadasNull;
    }

    /**
     * 0 while ID_TIPO_TBJO is null.
     */
    public long getIdTipoTbjo() {
        return this.idTipoTbjo;
    }

    /**
     * Marks ID_TIPO_TBJO pending.
     */
    public void setIdTipoTbjo( long _idTipoTbjo ) {
        this.idTipoTbjo = _idTipoTbjo;
        idTipoTbjoModified = true;
        idTipoTbjoNull = false;
    }

    /**
     * Pending NULL for ID_TIPO_TBJO.
     */
    public void setNullIdTipoTbjo() {
      this.idTipoTbjo = 0;
      idTipoTbjoModified = true;
      idTipoTbjoNull = true;
    }

    /**
     * Totals ID_TIPO_TBJO for the matching rows.
     */
    public static double sumIdTipoTbjo( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "ID_TIPO_TBJO" );
    }

    public boolean isNullIdTipoTbjo() {
        return idTipoTbjoNull;
    }

    /**
     * Same mapping rule for TIPO_ACTUACION.
     */
    public String getTipoActuacion() {
        if ( tipoActuacion == null ) {
            return "";
        }
        if ( tipoActuacion.equals( "null" ) ) {
            return "";
        }
        return this.tipoActuacion;
    }

    /**
     * Stores TIPO_ACTUACION verbatim.
     */
    public void setTipoActuacion( String _tipoActuacion ) {
        this.tipoActuacion = _tipoActuacion;
        tipoActuacionModified = true;
        tipoActuacionNull = tipoActuacion == null;
    }

    /**
     * Pending NULL for TIPO_ACTUACION.
     */
    public void setNullTipoActuacion() {
      this.tipoActuacion = null;
      tipoActuacionModified = true;
      tipoActuacionNull = true;
    }

    public boolean isNullTipoActuacion() {
        return tipoActuacionNull;
    }

    /**
     * 0 while ID_SECUENCIAL_EMPRESA is null.
     */
    public long getIdSecuencialEmpresa() {
        return this.idSecuencialEmpresa;
    }

    /**
     * Marks ID_SECUENCIAL_EMPRESA pending.
     */
    public void setIdSecuencialEmpresa( long _idSecuencialEmpresa ) {
        this.idSecuencialEmpresa = _idSecuencialEmpresa;
        idSecuencialEmpresaModified = true;
        idSecuencialEmpresaNull = false;
    }

    /**
     * Pending NULL for ID_SECUENCIAL_EMPRESA.
     */
    public void setNullIdSecuencialEmpresa() {
      this.idSecuencialEmpresa = 0;
      idSecuencialEmpresaModified = true;
      idSecuencialEmpresaNull = true;
    }

    /**
     * Totals ID_SECUENCIAL_EMPRESA for the matching rows.
     */
    public static double sumIdSecuencialEmpresa( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "ID_SECUENCIAL_EMPRESA" );
    }

    public boolean isNullIdSecuencialEmpresa() {
        return idSecuencialEmpresaNull;
    }

    /**
     * false for a stored 0 or a null FLG_INSTRUCC_SEGUR.
     */
    public boolean getFlgInstruccSegur() {
        return this.flgInstruccSegur;
    }

    /**
     * Written later as 1 or 0.
     */
    public void setFlgInstruccSegur( boolean _flgInstruccSegur ) {
        this.flgInstruccSegur = _flgInstruccSegur;
        flgInstruccSegurModified = true;
        flgInstruccSegurNull = false;
    }

    /**
     * Resets FLG_INSTRUCC_SEGUR to false and flags it null.
     */
    public void setNullFlgInstruccSegur() {
      this.flgInstruccSegur = false;
      flgInstruccSegurModified = true;
      flgInstruccSegurNull = true;
    }

    /**
     * Counts the matching rows with FLG_INSTRUCC_SEGUR set.
     */
    public static double sumFlgInstruccSegur( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_INSTRUCC_SEGUR" );
    }

    public boolean isNullFlgInstruccSegur() {
        return flgInstruccSegurNull;
    }

    /**
     * false for a stored 0 or a null FLG_CALENDAR.
     */
    public boolean getFlgCalendar() {
        return this.flgCalendar;
    }

    /**
     * Set independently of CALENDAR_DAY_TYPE; neither setter changes the other column.
     */
    public void setFlgCalendar( boolean _flgCalendar ) {
        this.flgCalendar = _flgCalendar;
        flgCalendarModified = true;
        flgCalendarNull = false;
    }

    /**
     * Resets FLG_CALENDAR to false and flags it null.
     */
    public void setNullFlgCalendar() {
      this.flgCalendar = false;
      flgCalendarModified = true;
      flgCalendarNull = true;
    }

    /**
     * Counts the matching rows with FLG_CALENDAR set.
     */
    public static double sumFlgCalendar( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_CALENDAR" );
    }

    public boolean isNullFlgCalendar() {
        return flgCalendarNull;
    }

    /**
     * 0 while CALENDAR_DAY_TYPE is null.
     */
    public long getCalendarDayType() {
        return this.calendarDayType;
    }

    /**
     * Marks CALENDAR_DAY_TYPE pending.
     */
    public void setCalendarDayType( long _calendarDayType ) {
        this.calendarDayType = _calendarDayType;
        calendarDayTypeModified = true;
        calendarDayTypeNull = false;
    }

    /**
     * Pending NULL for CALENDAR_DAY_TYPE.
     */
    public void setNullCalendarDayType() {
      this.calendarDayType = 0;
      calendarDayTypeModified = true;
      calendarDayTypeNull = true;
    }

    /**
     * Totals CALENDAR_DAY_TYPE for the matching rows.
     */
    public static double sumCalendarDayType( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "CALENDAR_DAY_TYPE" );
    }

    public boolean isNullCalendarDayType() {
        return calendarDayTypeNull;
    }

    /**
     * false for a stored 0 or a null FLG_OT_PLAN.
     */
    public boolean getFlgOtPlan() {
        return this.flgOtPlan;
    }

    /**
     * Written later as 1 or 0.
     */
    public void setFlgOtPlan( boolean _flgOtPlan ) {
        this.flgOtPlan = _flgOtPlan;
        flgOtPlanModified = true;
        flgOtPlanNull = false;
    }

    /**
     * Resets FLG_OT_PLAN to false and flags it null.
     */
    public void setNullFlgOtPlan() {
      this.flgOtPlan = false;
      flgOtPlanModified = true;
      flgOtPlanNull = true;
    }

    /**
     * Counts the matching rows with FLG_OT_PLAN set.
     */
    public static double sumFlgOtPlan( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_OT_PLAN" );
    }

    public boolean isNullFlgOtPlan() {
        return flgOtPlanNull;
    }

    /**
     * Plain column value; update never increments it, only OPTIMIST_LOCK changes on its own.
     */
    public long getNumVersion() {
        return this.numVersion;
    }

    /**
     * Marks NUM_VERSION pending with the caller's value.
     */
    public void setNumVersion( long _numVersion ) {
        this.numVersion = _numVersion;
        numVersionModified = true;
        numVersionNull = false;
    }

    /**
     * Pending NULL for NUM_VERSION.
     */
    public void setNullNumVersion() {
      this.numVersion = 0;
      numVersionModified = true;
      numVersionNull = true;
    }

    /**
     * Totals NUM_VERSION for the matching rows.
     */
    public static double sumNumVersion( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "NUM_VERSION" );
    }

    public boolean isNullNumVersion() {
        return numVersionNull;
    }

    /**
     * Same mapping rule for CREATE_USER.
     */
    public String getCreateUser() {
        if ( createUser == null ) {
            return "";
        }
        if ( createUser.equals( "null" ) ) {
            return "";
        }
        return this.createUser;
    }

    /**
     * Stores CREATE_USER verbatim; the column is written only while it is flagged modified or by
     * insertAll.
     */
    public void setCreateUser( String _createUser ) {
        this.createUser = _createUser;
        createUserModified = true;
        createUserNull = createUser == null;
    }

    /**
     * Pending NULL for CREATE_USER.
     */
    public void setNullCreateUser() {
      this.createUser = null;
      createUserModified = true;
      createUserNull = true;
    }

    public boolean isNullCreateUser() {
        return createUserNull;
    }

    /**
     * false for a stored 0 or a null FLG_NOTIFICACION.
     */
    public boolean getFlgNotificacion() {
        return this.flgNotificacion;
    }

    /**
     * Written later as 1 or 0.
     */
    public void setFlgNotificacion( boolean _flgNotificacion ) {
        this.flgNotificacion = _flgNotificacion;
        flgNotificacionModified = true;
        flgNotificacionNull = false;
    }

    /**
     * Resets FLG_NOTIFICACION to false and flags it null.
     */
    public void setNullFlgNotificacion() {
      this.flgNotificacion = false;
      flgNotificacionModified = true;
      flgNotificacionNull = true;
    }

    /**
     * Counts the matching rows with FLG_NOTIFICACION set.
     */
    public static double sumFlgNotificacion( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_NOTIFICACION" );
    }

    public boolean isNullFlgNotificacion() {
        return flgNotificacionNull;
    }

    /**
     * false for a stored 0 or a null FLG_CAL_ENTIDAD.
     */
    public boolean getFlgCalEntidad() {
        return this.flgCalEntidad;
    }

    /**
     * Written later as 1 or 0.
     */
    public void setFlgCalEntidad( boolean _flgCalEntidad ) {
        this.flgCalEntidad = _flgCalEntidad;
        flgCalEntidadModified = true;
        flgCalEntidadNull = false;
    }

    /**
     * Resets FLG_CAL_ENTIDAD to false and flags it null.
     */
    public void setNullFlgCalEntidad() {
      this.flgCalEntidad = false;
      flgCalEntidadModified = true;
      flgCalEntidadNull = true;
    }

    /**
     * Counts the matching rows with FLG_CAL_ENTIDAD set.
     */
    public static double sumFlgCalEntidad( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_CAL_ENTIDAD" );
    }

    public boolean isNullFlgCalEntidad() {
        return flgCalEntidadNull;
    }

    /**
     * Same mapping rule for COD_ATRIBUIBLE.
     */
    public String getCodAtribuible() {
        if ( codAtribuible == null ) {
            return "";
        }
        if ( codAtribuible.equals( "null" ) ) {
            return "";
        }
        return this.codAtribuible;
    }

    /**
     * Stores COD_ATRIBUIBLE verbatim.
     */
    public void setCodAtribuible( String _codAtribuible ) {
        this.codAtribuible = _codAtribuible;
        codAtribuibleModified = true;
        codAtribuibleNull = codAtribuible == null;
    }

    /**
     * Pending NULL for COD_ATRIBUIBLE.
     */
    public void setNullCodAtribuible() {
      this.codAtribuible = null;
      codAtribuibleModified = true;
      codAtribuibleNull = true;
    }

    public boolean isNullCodAtribuible() {
        return codAtribuibleNull;
    }

    /**
     * false for a stored 0 or a null FLG_GAMA_AUTOM.
     */
    public boolean getFlgGamaAutom() {
        return this.flgGamaAutom;
    }

    /**
     * Written later as 1 or 0.
     */
    public void setFlgGamaAutom( boolean _flgGamaAutom ) {
        this.flgGamaAutom = _flgGamaAutom;
        flgGamaAutomModified = true;
        flgGamaAutomNull = false;
    }

    /**
     * Resets FLG_GAMA_AUTOM to false and flags it null.
     */
    public void setNullFlgGamaAutom() {
      this.flgGamaAutom = false;
      flgGamaAutomModified = true;
      flgGamaAutomNull = true;
    }

    /**
     * Counts the matching rows with FLG_GAMA_AUTOM set.
     */
    public static double sumFlgGamaAutom( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_GAMA_AUTOM" );
    }

    public boolean isNullFlgGamaAutom() {
        return flgGamaAutomNull;
    }

    /**
     * false for a stored 0 or a null FLG_ORDEN_MEDIDAS.
     */
    public boolean getFlgOrdenMedidas() {
        return this.flgOrdenMedidas;
    }

    /**
     * Written later as 1 or 0.
     */
    public void setFlgOrdenMedidas( boolean _flgOrdenMedidas ) {
        this.flgOrdenMedidas = _flgOrdenMedidas;
        flgOrdenMedidasModified = true;
        flgOrdenMedidasNull = false;
    }

    /**
     * Resets FLG_ORDEN_MEDIDAS to false and flags it null.
     */
    public void setNullFlgOrdenMedidas() {
      this.flgOrdenMedidas = false;
      flgOrdenMedidasModified = true;
      flgOrdenMedidasNull = true;
    }

    /**
     * Counts the matching rows with FLG_ORDEN_MEDIDAS set.
     */
    public static double sumFlgOrdenMedidas( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_ORDEN_MEDIDAS" );
    }

    public boolean isNullFlgOrdenMedidas() {
        return flgOrdenMedidasNull;
    }

    /**
     * false for a stored 0 or a null FLG_SYNC.
     */
    public boolean getFlgSync() {
        return this.flgSync;
    }

    /**
     * Written later as 1 or 0.
     */
    public void setFlgSync( boolean _flgSync ) {
        this.flgSync = _flgSync;
        flgSyncModified = true;
        flgSyncNull = false;
    }

    /**
     * Resets FLG_SYNC to false and flags it null.
     */
    public void setNullFlgSync() {
      this.flgSync = false;
      flgSyncModified = true;
      flgSyncNull = true;
    }

    /**
     * Counts the matching rows with FLG_SYNC set.
     */
    public static double sumFlgSync( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_SYNC" );
    }

    public boolean isNullFlgSync() {
        return flgSyncNull;
    }

    /**
     * false for a stored 0 or a null FLG_CERRAR_RONDA.
     */
    public boolean getFlgCerrarRonda() {
        return this.flgCerrarRonda;
    }

    /**
     * Written later as 1 or 0.
     */
    public void setFlgCerrarRonda( boolean _flgCerrarRonda ) {
        this.flgCerrarRonda = _flgCerrarRonda;
        flgCerrarRondaModified = true;
        flgCerrarRondaNull = false;
    }

    /**
     * Resets FLG_CERRAR_RONDA to false and flags it null.
     */
    public void setNullFlgCerrarRonda() {
      this.flgCerrarRonda = false;
      flgCerrarRondaModified = true;
      flgCerrarRondaNull = true;
    }

    /**
     * Counts the matching rows with FLG_CERRAR_RONDA set.
     */
    public static double sumFlgCerrarRonda( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_CERRAR_RONDA" );
    }

    public boolean isNullFlgCerrarRonda() {
        return flgCerrarRondaNull;
    }

    /**
     * Hour text for HOR_PROXIMA_GEN, mapped like the other Strings; no time parsing is done here.
     */
    public String getHorProximaGen() {
        if ( horProximaGen == null ) {
            return "";
        }
        if ( horProximaGen.equals( "null" ) ) {
            return "";
        }
        return this.horProximaGen;
    }

    /**
     * Stores the hour text verbatim; its format is not checked.
     */
    public void setHorProximaGen( String _horProximaGen ) {
        this.horProximaGen = _horProximaGen;
        horProximaGenModified = true;
        horProximaGenNull = horProximaGen == null;
    }

    /**
     * Pending NULL for HOR_PROXIMA_GEN.
     */
    public void setNullHorProximaGen() {
      this.horProximaGen = null;
      horProximaGenModified = true;
      horProximaGenNull = true;
    }

    public boolean isNullHorProximaGen() {
        return horProximaGenNull;
    }

    /**
     * false for a stored 0 or a null FLG_MAINT_NTC_MOD.
     */
    public boolean getFlgMaintNtcMod() {
        return this.flgMaintNtcMod;
    }

    /**
     * Written later as 1 or 0.
     */
    public void setFlgMaintNtcMod( boolean _flgMaintNtcMod ) {
        this.flgMaintNtcMod = _flgMaintNtcMod;
        flgMaintNtcModModified = true;
        flgMaintNtcModNull = false;
    }

    /**
     * Resets FLG_MAINT_NTC_MOD to false and flags it null.
     */
    public void setNullFlgMaintNtcMod() {
      this.flgMaintNtcMod = false;
      flgMaintNtcModModified = true;
      flgMaintNtcModNull = true;
    }

    /**
     * Counts the matching rows with FLG_MAINT_NTC_MOD set.
     */
    public static double sumFlgMaintNtcMod( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_MAINT_NTC_MOD" );
    }

    public boolean isNullFlgMaintNtcMod() {
        return flgMaintNtcModNull;
    }

    /**
     * false for a stored 0 or a null FLG_MAINT_NTC_GEN.
     */
    public boolean getFlgMaintNtcGen() {
        return this.flgMaintNtcGen;
    }

    /**
     * Written later as 1 or 0.
     */
    public void setFlgMaintNtcGen( boolean _flgMaintNtcGen ) {
        this.flgMaintNtcGen = _flgMaintNtcGen;
        flgMaintNtcGenModified = true;
        flgMaintNtcGenNull = false;
    }

    /**
     * Resets FLG_MAINT_NTC_GEN to false and flags it null.
     */
    public void setNullFlgMaintNtcGen() {
      this.flgMaintNtcGen = false;
      flgMaintNtcGenModified = true;
      flgMaintNtcGenNull = true;
    }

    /**
     * Counts the matching rows with FLG_MAINT_NTC_GEN set.
     */
    public static double sumFlgMaintNtcGen( Connection _connection, String whereClause ) throws SQLException {
        return sumByCriteria( _connection, whereClause, "FLG_MAINT_NTC_GEN" );
    }

    public boolean isNullFlgMaintNtcGen() {
        return flgMaintNtcGenNull;
    }

    /**
     * false for a stored 0 or a null FLG_LGB.
     */
    public boolean getFlgLgb() {
        return this.flgLgb;
    }

	/**
	 * Marks FLG_LGB pending and not null; written later as 1 or 0.
	 */
	public void setFlgLgb(boolean _flgLgb) {
		flgLgb = _flgLgb;
		flgLgbModified = true;
		flgLgbNull = false;
	}

	/**
	 * Resets FLG_LGB to false and flags it null.
	 */
	public void setNullFlgLgb() {
		flgLgb = false;
		flgLgbModified = true;
		flgLgbNull = true;
	}

	/**
	 * Counts the matching rows with FLG_LGB set.
	 */
	public static double sumFlgLgb(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_LGB");
	}

	public boolean isNullFlgLgb() {
		return flgLgbNull;
	}

	/**
	 * Same mapping rule for COD_TIPO_RUTINA.
	 */
	public String getCodTipoRutina() {
		if (codTipoRutina == null) return "";
		if (codTipoRutina.equals("null")) return "";
		return codTipoRutina;
	}

	/**
	 * Stores COD_TIPO_RUTINA verbatim.
	 */
	public void setCodTipoRutina(String _codTipoRutina) {
		codTipoRutina = _codTipoRutina;
		codTipoRutinaModified = true;
		codTipoRutinaNull = (codTipoRutina == null);
	}

	/**
	 * Pending NULL for COD_TIPO_RUTINA.
	 */
	public void setNullCodTipoRutina() {
		codTipoRutina = null;
		codTipoRutinaModified = true;
		codTipoRutinaNull = true;
	}

	public boolean isNullCodTipoRutina() {
		return codTipoRutinaNull;
	}

	/**
	 * Same mapping rule for COD_TURNO.
	 */
	public String getCodTurno() {
		if (codTurno == null) return "";
		if (codTurno.equals("null")) return "";
		return codTurno;
	}

	/**
	 * Stores COD_TURNO verbatim; ID_TURNO is not touched.
	 */
	public void setCodTurno(String _codTurno) {
		codTurno = _codTurno;
		codTurnoModified = true;
		codTurnoNull = (codTurno == null);
	}

	/**
	 * Pending NULL for COD_TURNO.
	 */
	public void setNullCodTurno() {
		codTurno = null;
		codTurnoModified = true;
		codTurnoNull = true;
	}

	public boolean isNullCodTurno() {
		return codTurnoNull;
	}

	/**
	 * 0 while ID_TURNO is null.
	 */
	public long getIdTurno() {
		return idTurno;
	}

	/**
	 * Marks ID_TURNO pending.
	 */
	public void setIdTurno(long _idTurno) {
		idTurno = _idTurno;
		idTurnoModified = true;
		idTurnoNull = false;
	}

	/**
	 * Pending NULL for ID_TURNO; the value is reset to 0.
	 */
	public void setNullIdTurno() {
		idTurno = 0l;
		idTurnoModified = true;
		idTurnoNull = true;
	}

	/**
	 * Totals ID_TURNO for the matching rows.
	 */
	public static double sumIdTurno(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_TURNO");
	}

	public boolean isNullIdTurno() {
		return idTurnoNull;
	}

	/**
	 * 0 while ID_USUARIO_INGEN_MOBILE is null.
	 */
	public long getIdUsuarioIngenMobile() {
		return idUsuarioIngenMobile;
	}

	/**
	 * Marks ID_USUARIO_INGEN_MOBILE pending.
	 */
	public void setIdUsuarioIngenMobile(long _idUsuarioIngenMobile) {
		idUsuarioIngenMobile = _idUsuarioIngenMobile;
		idUsuarioIngenMobileModified = true;
		idUsuarioIngenMobileNull = false;
	}

	/**
	 * Pending NULL for ID_USUARIO_INGEN_MOBILE.
	 */
	public void setNullIdUsuarioIngenMobile() {
		idUsuarioIngenMobile = 0l;
		idUsuarioIngenMobileModified = true;
		idUsuarioIngenMobileNull = true;
	}

	/**
	 * Totals ID_USUARIO_INGEN_MOBILE for the matching rows.
	 */
	public static double sumIdUsuarioIngenMobile(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_USUARIO_INGEN_MOBILE");
	}

	public boolean isNullIdUsuarioIngenMobile() {
		return idUsuarioIngenMobileNull;
	}

	/**
	 * false for a stored 0 or a null FLG_GESTIONAR_MOBILE.
	 */
	public boolean getFlgGestionarMobile() {
		return flgGestionarMobile;
	}

	/**
	 * Written later as 1 or 0.
	 */
	public void setFlgGestionarMobile(boolean _flgGestionarMobile) {
		flgGestionarMobile = _flgGestionarMobile;
		flgGestionarMobileModified = true;
		flgGestionarMobileNull = false;
	}

	/**
	 * Resets FLG_GESTIONAR_MOBILE to false and flags it null.
	 */
	public void setNullFlgGestionarMobile() {
		flgGestionarMobile = false;
		flgGestionarMobileModified = true;
		flgGestionarMobileNull = true;
	}

	/**
	 * Counts the matching rows with FLG_GESTIONAR_MOBILE set.
	 */
	public static double sumFlgGestionarMobile(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_GESTIONAR_MOBILE");
	}

	public boolean isNullFlgGestionarMobile() {
		return flgGestionarMobileNull;
	}

	/**
	 * false for a stored 0 or a null FLG_ECC.
	 */
	public boolean getFlgEcc() {
		return flgEcc;
	}

	/**
	 * Written later as 1 or 0; USUARIO_ECC is a separate column with its own setter.
	 */
	public void setFlgEcc(boolean _flgEcc) {
		flgEcc = _flgEcc;
		flgEccModified = true;
		flgEccNull = false;
	}

	/**
	 * Resets FLG_ECC to false and flags it null.
	 */
	public void setNullFlgEcc() {
		flgEcc = false;
		flgEccModified = true;
		flgEccNull = true;
	}

	/**
	 * Counts the matching rows with FLG_ECC set.
	 */
	public static double sumFlgEcc(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_ECC");
	}

	public boolean isNullFlgEcc() {
		return flgEccNull;
	}

	/**
	 * 0 while USUARIO_ECC is null.
	 */
	public long getUsuarioEcc() {
		return usuarioEcc;
	}

	/**
	 * Marks USUARIO_ECC pending.
	 */
	public void setUsuarioEcc(long _usuarioEcc) {
		usuarioEcc = _usuarioEcc;
		usuarioEccModified = true;
		usuarioEccNull = false;
	}

	/**
	 * Pending NULL for USUARIO_ECC.
	 */
	public void setNullUsuarioEcc() {
		usuarioEcc = 0l;
		usuarioEccModified = true;
		usuarioEccNull = true;
	}

	/**
	 * Totals USUARIO_ECC for the matching rows.
	 */
	public static double sumUsuarioEcc(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "USUARIO_ECC");
	}

	public boolean isNullUsuarioEcc() {
		return usuarioEccNull;
	}

	/**
	 * Builds a fresh bean and replays every column through its public setters, so every Modified
	 * flag on the copy ends up true. String columns come through their getters, so a stored "null"
	 * text is copied as an empty string. Date columns use the plain setters rather than the
	 * Extended ones, so they pass through simpleDateWithoutTime again. The lock is copied as well.
	 */
	public CenmanEmAccionMantenimiento copy() {
		CenmanEmAccionMantenimiento _copy = new CenmanEmAccionMantenimiento();
		// Each pair tests this bean's Null flag first, so a null column becomes setNull on the
		// copy rather than 0, false or an empty value.
		if (idAccionMtoNull) _copy.setNullIdAccionMto();
		else _copy.setIdAccionMto(getIdAccionMto());
		if (idNodoGestionNull) _copy.setNullIdNodoGestion();
		else _copy.setIdNodoGestion(getIdNodoGestion());
		if (idNodoConexionNull) _copy.setNullIdNodoConexion();
		else _copy.setIdNodoConexion(getIdNodoConexion());
		if (idPlantaNull) _copy.setNullIdPlanta();
		else _copy.setIdPlanta(getIdPlanta());
		if (idSecuencialInventarioNull) _copy.setNullIdSecuencialInventario();
		else _copy.setIdSecuencialInventario(getIdSecuencialInventario());
		if (idSecuencialElementosNull) _copy.setNullIdSecuencialElementos();
		else _copy.setIdSecuencialElementos(getIdSecuencialElementos());
		// setCreateDate, not setCreateDateExtended, receives the value, so the copy's date is
		// whatever the helper returns for it.
		if (createDateNull) _copy.setNullCreateDate();
		else _copy.setCreateDate(getCreateDate());
		if (updateDateNull) _copy.setNullUpdateDate();
		else _copy.setUpdateDate(getUpdateDate());
		// getUpdateUser maps "null" to an empty string, and setUpdateUser then stores that empty
		// string, so the copy differs from this bean in that one case.
		if (updateUserNull) _copy.setNullUpdateUser();
		else _copy.setUpdateUser(getUpdateUser());
		if (updateProgramNull) _copy.setNullUpdateProgram();
		else _copy.setUpdateProgram(getUpdateProgram());
		// The copy carries the same lock value, so an update or delete through it matches the
		// stored row only while that row still holds this lock.
		if (optimistLockNull) _copy.setNullOptimistLock();
		else _copy.setOptimistLock(getOptimistLock());
		if (codAccionMtoNull) _copy.setNullCodAccionMto();
		else _copy.setCodAccionMto(getCodAccionMto());
		if (numTareaNull) _copy.setNullNumTarea();
		else _copy.setNumTarea(getNumTarea());
		if (desTrabajoNull) _copy.setNullDesTrabajo();
		else _copy.setDesTrabajo(getDesTrabajo());
		if (desTrabajoXNull) _copy.setNullDesTrabajoX();
		else _copy.setDesTrabajoX(getDesTrabajoX());
		if (idAgrupacionNull) _copy.setNullIdAgrupacion();
		else _copy.setIdAgrupacion(getIdAgrupacion());
		if (flgFisicoFuncNull) _copy.setNullFlgFisicoFunc();
		else _copy.setFlgFisicoFunc(getFlgFisicoFunc());
		if (fecEntVigorNull) _copy.setNullFecEntVigor();
		else _copy.setFecEntVigor(getFecEntVigor());
		if (fecVencimientoNull) _copy.setNullFecVencimiento();
		else _copy.setFecVencimiento(getFecVencimiento());
		if (codEstadoNull) _copy.setNullCodEstado();
		else _copy.setCodEstado(getCodEstado());
		if (codCondicOpNull) _copy.setNullCodCondicOp();
		else _copy.setCodCondicOp(getCodCondicOp());
		if (idCondicGenNull) _copy.setNullIdCondicGen();
		else _copy.setIdCondicGen(getIdCondicGen());
		if (flgTecLegalNull) _copy.setNullFlgTecLegal();
		else _copy.setFlgTecLegal(getFlgTecLegal());
		if (codGrupoTecNull) _copy.setNullCodGrupoTec();
		else _copy.setCodGrupoTec(getCodGrupoTec());
		if (codPrioridadNull) _copy.setNullCodPrioridad();
		else _copy.setCodPrioridad(getCodPrioridad());
		if (codServEjecNull) _copy.setNullCodServEjec();
		else _copy.setCodServEjec(getCodServEjec());
		if (idResponsableNull) _copy.setNullIdResponsable();
		else _copy.setIdResponsable(getIdResponsable());
		if (codEquipoTbjoNull) _copy.setNullCodEquipoTbjo();
		else _copy.setCodEquipoTbjo(getCodEquipoTbjo());
		if (flgDescargoNull) _copy.setNullFlgDescargo();
		else _copy.setFlgDescargo(getFlgDescargo());
		if (tipoAislamNull) _copy.setNullTipoAislam();
		else _copy.setTipoAislam(getTipoAislam());
		if (diasMaxInicioNull) _copy.setNullDiasMaxInicio();
		else _copy.setDiasMaxInicio(getDiasMaxInicio());
		if (diasMaxFinalNull) _copy.setNullDiasMaxFinal();
		else _copy.setDiasMaxFinal(getDiasMaxFinal());
		if (codContratistaNull) _copy.setNullCodContratista();
		else _copy.setCodContratista(getCodContratista());
		if (idPedidoNull) _copy.setNullIdPedido();
		else _copy.setIdPedido(getIdPedido());
		if (diasRetrAmaNull) _copy.setNullDiasRetrAma();
		else _copy.setDiasRetrAma(getDiasRetrAma());
		if (diasRetrRojNull) _copy.setNullDiasRetrRoj();
		else _copy.setDiasRetrRoj(getDiasRetrRoj());
		if (hrsDuracionNull) _copy.setNullHrsDuracion();
		else _copy.setHrsDuracion(getHrsDuracion());
		if (tipoActualizNull) _copy.setNullTipoActualiz();
		else _copy.setTipoActualiz(getTipoActualiz());
		if (flgCarenciaNull) _copy.setNullFlgCarencia();
		else _copy.setFlgCarencia(getFlgCarencia());
		if (flgGenPeriodNull) _copy.setNullFlgGenPeriod();
		else _copy.setFlgGenPeriod(getFlgGenPeriod());
		if (flgGenMedidaNull) _copy.setNullFlgGenMedida();
		else _copy.setFlgGenMedida(getFlgGenMedida());
		if (flgGenContadNull) _copy.setNullFlgGenContad();
		else _copy.setFlgGenContad(getFlgGenContad());
		if (flgGenCasoNull) _copy.setNullFlgGenCaso();
		else _copy.setFlgGenCaso(getFlgGenCaso());
		if (idOtCursoNull) _copy.setNullIdOtCurso();
		else _copy.setIdOtCurso(getIdOtCurso());
		if (fecGenOtNull) _copy.setNullFecGenOt();
		else _copy.setFecGenOt(getFecGenOt());
		if (diasAdelantoNull) _copy.setNullDiasAdelanto();
		else _copy.setDiasAdelanto(getDiasAdelanto());
		if (fecLimiteGenNull) _copy.setNullFecLimiteGen();
		else _copy.setFecLimiteGen(getFecLimiteGen());
		if (fecProximaGenNull) _copy.setNullFecProximaGen();
		else _copy.setFecProximaGen(getFecProximaGen());
		if (observacionesNull) _copy.setNullObservaciones();
		else _copy.setObservaciones(getObservaciones());
		if (idReglamentoNull) _copy.setNullIdReglamento();
		else _copy.setIdReglamento(getIdReglamento());
		if (idGrupoRelacNull) _copy.setNullIdGrupoRelac();
		else _copy.setIdGrupoRelac(getIdGrupoRelac());
		if (flgAsociadasNull) _copy.setNullFlgAsociadas();
		else _copy.setFlgAsociadas(getFlgAsociadas());
		if (idTipoTbjoNull) _copy.setNullIdTipoTbjo();
		else _copy.setIdTipoTbjo(getIdTipoTbjo());
		if (tipoActuacionNull) _copy.setNullTipoActuacion();
		else _copy.setTipoActuacion(getTipoActuacion());
		if (idSecuencialEmpresaNull) _copy.setNullIdSecuencialEmpresa();
		else _copy.setIdSecuencialEmpresa(getIdSecuencialEmpresa());
		if (flgInstruccSegurNull) _copy.setNullFlgInstruccSegur();
		else _copy.setFlgInstruccSegur(getFlgInstruccSegur());
		if (flgCalendarNull) _copy.setNullFlgCalendar();
		else _copy.setFlgCalendar(getFlgCalendar());
		if (calendarDayTypeNull) _copy.setNullCalendarDayType();
		else _copy.setCalendarDayType(getCalendarDayType());
		if (flgOtPlanNull) _copy.setNullFlgOtPlan();
		else _copy.setFlgOtPlan(getFlgOtPlan());
		if (numVersionNull) _copy.setNullNumVersion();
		else _copy.setNumVersion(getNumVersion());
		if (createUserNull) _copy.setNullCreateUser();
		else _copy.setCreateUser(getCreateUser());
		if (flgNotificacionNull) _copy.setNullFlgNotificacion();
		else _copy.setFlgNotificacion(getFlgNotificacion());
		if (flgCalEntidadNull) _copy.setNullFlgCalEntidad();
		else _copy.setFlgCalEntidad(getFlgCalEntidad());
		if (codAtribuibleNull) _copy.setNullCodAtribuible();
		else _copy.setCodAtribuible(getCodAtribuible());
		if (flgGamaAutomNull) _copy.setNullFlgGamaAutom();
		else _copy.setFlgGamaAutom(getFlgGamaAutom());
		if (flgOrdenMedidasNull) _copy.setNullFlgOrdenMedidas();
		else _copy.setFlgOrdenMedidas(getFlgOrdenMedidas());
		if (flgSyncNull) _copy.setNullFlgSync();
		else _copy.setFlgSync(getFlgSync());
		if (flgCerrarRondaNull) _copy.setNullFlgCerrarRonda();
		else _copy.setFlgCerrarRonda(getFlgCerrarRonda());
		if (horProximaGenNull) _copy.setNullHorProximaGen();
		else _copy.setHorProximaGen(getHorProximaGen());
		if (flgMaintNtcModNull) _copy.setNullFlgMaintNtcMod();
		else _copy.setFlgMaintNtcMod(getFlgMaintNtcMod());
		if (flgMaintNtcGenNull) _copy.setNullFlgMaintNtcGen();
		else _copy.setFlgMaintNtcGen(getFlgMaintNtcGen());
		if (flgLgbNull) _copy.setNullFlgLgb();
		else _copy.setFlgLgb(getFlgLgb());
		if (codTipoRutinaNull) _copy.setNullCodTipoRutina();
		else _copy.setCodTipoRutina(getCodTipoRutina());
		if (codTurnoNull) _copy.setNullCodTurno();
		else _copy.setCodTurno(getCodTurno());
		if (idTurnoNull) _copy.setNullIdTurno();
		else _copy.setIdTurno(getIdTurno());
		if (idUsuarioIngenMobileNull) _copy.setNullIdUsuarioIngenMobile();
		else _copy.setIdUsuarioIngenMobile(getIdUsuarioIngenMobile());
		if (flgGestionarMobileNull) _copy.setNullFlgGestionarMobile();
		else _copy.setFlgGestionarMobile(getFlgGestionarMobile());
		if (flgEccNull) _copy.setNullFlgEcc();
		else _copy.setFlgEcc(getFlgEcc());
		if (usuarioEccNull) _copy.setNullUsuarioEcc();
		else _copy.setUsuarioEcc(getUsuarioEcc());
		// Because every column on the copy is flagged modified, insert on it lists every column
		// and update on it rewrites every column, the key included.
		return _copy;
	}

	/*
	 * Per-field modified flags, with the two methods that clear or raise all of
	 * them together.
	 */
	
	protected void resetModifiedFlags() {
		// Called at the end of insert, insertAll, update and loadResultSet, so after any of them
		// the bean reports nothing pending. Only the flags change; values and Null flags stay as
		// they are.
		idAccionMtoModified = false;
		idNodoGestionModified = false;
		idNodoConexionModified = false;
		idPlantaModified = false;
		idSecuencialInventarioModified = false;
		idSecuencialElementosModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		codAccionMtoModified = false;
		numTareaModified = false;
		desTrabajoModified = false;
		desTrabajoXModified = false;
		idAgrupacionModified = false;
		flgFisicoFuncModified = false;
		fecEntVigorModified = false;
		fecVencimientoModified = false;
		codEstadoModified = false;
		codCondicOpModified = false;
		idCondicGenModified = false;
		flgTecLegalModified = false;
		codGrupoTecModified = false;
		codPrioridadModified = false;
		codServEjecModified = false;
		idResponsableModified = false;
		codEquipoTbjoModified = false;
		flgDescargoModified = false;
		tipoAislamModified = false;
		diasMaxInicioModified = false;
		diasMaxFinalModified = false;
		codContratistaModified = false;
		idPedidoModified = false;
		diasRetrAmaModified = false;
		diasRetrRojModified = false;
		hrsDuracionModified = false;
		tipoActualizModified = false;
		flgCarenciaModified = false;
		flgGenPeriodModified = false;
		flgGenMedidaModified = false;
		flgGenContadModified = false;
		flgGenCasoModified = false;
		idOtCursoModified = false;
		fecGenOtModified = false;
		diasAdelantoModified = false;
		fecLimiteGenModified = false;
		fecProximaGenModified = false;
		observacionesModified = false;
		idReglamentoModified = false;
		idGrupoRelacModified = false;
		flgAsociadasModified = false;
		idTipoTbjoModified = false;
		tipoActuacionModified = false;
		idSecuencialEmpresaModified = false;
		flgInstruccSegurModified = false;
		flgCalendarModified = false;
		calendarDayTypeModified = false;
		flgOtPlanModified = false;
		numVersionModified = false;
		createUserModified = false;
		flgNotificacionModified = false;
		flgCalEntidadModified = false;
		codAtribuibleModified = false;
		flgGamaAutomModified = false;
		flgOrdenMedidasModified = false;
		flgSyncModified = false;
		flgCerrarRondaModified = false;
		horProximaGenModified = false;
		flgMaintNtcModModified = false;
		flgMaintNtcGenModified = false;
		flgLgbModified = false;
		codTipoRutinaModified = false;
		codTurnoModified = false;
		idTurnoModified = false;
		idUsuarioIngenMobileModified = false;
		flgGestionarMobileModified = false;
		flgEccModified = false;
		usuarioEccModified = false;
	}

	protected void setModifiedFlags() {
		// Only delete calls this. After a row is removed every column is pending again, so insert
		// on the same bean lists every column in its statement.
		idAccionMtoModified = true;
		idNodoGestionModified = true;
		idNodoConexionModified = true;
		idPlantaModified = true;
		idSecuencialInventarioModified = true;
		idSecuencialElementosModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		codAccionMtoModified = true;
		numTareaModified = true;
		desTrabajoModified = true;
		desTrabajoXModified = true;
		idAgrupacionModified = true;
		flgFisicoFuncModified = true;
		fecEntVigorModified = true;
		fecVencimientoModified = true;
		codEstadoModified = true;
		codCondicOpModified = true;
		idCondicGenModified = true;
		flgTecLegalModified = true;
		codGrupoTecModified = true;
		codPrioridadModified = true;
		codServEjecModified = true;
		idResponsableModified = true;
		codEquipoTbjoModified = true;
		flgDescargoModified = true;
		tipoAislamModified = true;
		diasMaxInicioModified = true;
		diasMaxFinalModified = true;
		codContratistaModified = true;
		idPedidoModified = true;
		diasRetrAmaModified = true;
		diasRetrRojModified = true;
		hrsDuracionModified = true;
		tipoActualizModified = true;
		flgCarenciaModified = true;
		flgGenPeriodModified = true;
		flgGenMedidaModified = true;
		flgGenContadModified = true;
		flgGenCasoModified = true;
		idOtCursoModified = true;
		fecGenOtModified = true;
		diasAdelantoModified = true;
		fecLimiteGenModified = true;
		fecProximaGenModified = true;
		observacionesModified = true;
		idReglamentoModified = true;
		idGrupoRelacModified = true;
		flgAsociadasModified = true;
		idTipoTbjoModified = true;
		tipoActuacionModified = true;
		idSecuencialEmpresaModified = true;
		flgInstruccSegurModified = true;
		flgCalendarModified = true;
		calendarDayTypeModified = true;
		flgOtPlanModified = true;
		numVersionModified = true;
		createUserModified = true;
		flgNotificacionModified = true;
		flgCalEntidadModified = true;
		codAtribuibleModified = true;
		flgGamaAutomModified = true;
		flgOrdenMedidasModified = true;
		flgSyncModified = true;
		flgCerrarRondaModified = true;
		horProximaGenModified = true;
		flgMaintNtcModModified = true;
		flgMaintNtcGenModified = true;
		flgLgbModified = true;
		codTipoRutinaModified = true;
		codTurnoModified = true;
		idTurnoModified = true;
		idUsuarioIngenMobileModified = true;
		flgGestionarMobileModified = true;
		flgEccModified = true;
		usuarioEccModified = true;
	}

	/**
	 * Inserta el registro en la Base de datos.
	 * @param _connection {@link <code><code>java.sql.Connection</code></code>}
	 * conexión contra la base de datos.
	 * @return boolean {@link <code><code>java.lang.boolean</code></code>}
	 * true: se realizó la inserción de forma correcta.
	 * @exception SQLException. {@link <code><code>java.sql.SQLException</code></code>}
	 * excepción SQL.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// The column list and the placeholder list grow side by side. The initial capacities only
		// size the buffers and do not limit how many columns fit.
		StringBuffer strColumns = new StringBuffer(1302);
		StringBuffer strValues = new StringBuffer(237);
		// cFirstTime is the separator written before each entry: a space before the first one and
		// a comma before every later one, which avoids a leading comma without a separate
		// first-column test.
		char cFirstTime = ' ';
		// Each block adds one quoted column name and one placeholder only when that column's
		// Modified flag is set. The order of these blocks fixes the placeholder positions that the
		// binding section below must follow.
		if (idAccionMtoModified == true) {
			strColumns.append(cFirstTime);
			// Wrapping names in double quotes makes them quoted identifiers in SQL, so they must
			// match the table's column names exactly, case included.
			strColumns.append('"');
			strColumns.append("ID_ACCION_MTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idNodoGestionModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_NODO_GESTION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idNodoConexionModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_NODO_CONEXION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idPlantaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PLANTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idSecuencialInventarioModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idSecuencialElementosModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (createDateModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (updateDateModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (updateUserModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (updateProgramModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		// OPTIMIST_LOCK has no block in this sequence even though optimistLockModified exists; the
		// lock column is appended once after the loop, so it never appears twice.
		if (codAccionMtoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ACCION_MTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (numTareaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_TAREA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (desTrabajoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_TRABAJO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (desTrabajoXModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_TRABAJO_X");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idAgrupacionModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_AGRUPACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgFisicoFuncModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_FISICO_FUNC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (fecEntVigorModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_ENT_VIGOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (fecVencimientoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_VENCIMIENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codEstadoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codCondicOpModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CONDIC_OP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idCondicGenModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CONDIC_GEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgTecLegalModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_TEC_LEGAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codGrupoTecModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_GRUPO_TEC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codPrioridadModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PRIORIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codServEjecModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SERV_EJEC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idResponsableModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_RESPONSABLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codEquipoTbjoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_EQUIPO_TBJO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgDescargoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_DESCARGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (tipoAislamModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_AISLAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (diasMaxInicioModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DIAS_MAX_INICIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (diasMaxFinalModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DIAS_MAX_FINAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codContratistaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CONTRATISTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idPedidoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PEDIDO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (diasRetrAmaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DIAS_RETR_AMA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (diasRetrRojModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DIAS_RETR_ROJ");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (hrsDuracionModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HRS_DURACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (tipoActualizModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_ACTUALIZ");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgCarenciaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_CARENCIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgGenPeriodModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_GEN_PERIOD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgGenMedidaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_GEN_MEDIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgGenContadModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_GEN_CONTAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgGenCasoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_GEN_CASO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idOtCursoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OT_CURSO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (fecGenOtModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_GEN_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (diasAdelantoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DIAS_ADELANTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (fecLimiteGenModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_LIMITE_GEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (fecProximaGenModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_PROXIMA_GEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (observacionesModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idReglamentoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_REGLAMENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idGrupoRelacModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_GRUPO_RELAC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgAsociadasModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_ASOCIADAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idTipoTbjoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TIPO_TBJO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (tipoActuacionModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_ACTUACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idSecuencialEmpresaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_EMPRESA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgInstruccSegurModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_INSTRUCC_SEGUR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgCalendarModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_CALENDAR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (calendarDayTypeModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CALENDAR_DAY_TYPE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgOtPlanModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_OT_PLAN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (numVersionModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_VERSION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (createUserModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgNotificacionModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_NOTIFICACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgCalEntidadModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_CAL_ENTIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codAtribuibleModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ATRIBUIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgGamaAutomModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_GAMA_AUTOM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgOrdenMedidasModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_ORDEN_MEDIDAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgSyncModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_SYNC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgCerrarRondaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_CERRAR_RONDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (horProximaGenModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HOR_PROXIMA_GEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgMaintNtcModModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_MAINT_NTC_MOD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgMaintNtcGenModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_MAINT_NTC_GEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgLgbModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_LGB");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codTipoRutinaModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_RUTINA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (codTurnoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TURNO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idTurnoModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_TURNO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (idUsuarioIngenMobileModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_USUARIO_INGEN_MOBILE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgGestionarMobileModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_GESTIONAR_MOBILE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (flgEccModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_ECC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		if (usuarioEccModified == true) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USUARIO_ECC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} // end if
		// Appended unconditionally and last. With no modified column cFirstTime is still a space
		// and the statement inserts only the lock; otherwise it is the comma following the last
		// column.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 54 is the length of the fixed text appended below: 43 for the INSERT INTO prefix with
		// its opening parenthesis, 10 for ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(54
				+ strColumns.length() + strValues.length());
		// Example: with only ID_ACCION_MTO and COD_ESTADO modified, the text becomes INSERT INTO
		// CENMAN_EM_ACCION_MANTENIMIENTO( "ID_ACCION_MTO","COD_ESTADO","OPTIMIST_LOCK") VALUES (
		// ?,?,?), and the binds below fill positions 1, 2 and 3.
		strSentence.append("INSERT INTO CENMAN_EM_ACCION_MANTENIMIENTO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// iIndex tracks the placeholders: it starts at 1 and advances only inside blocks whose
		// Modified flag is set, mirroring the column loop.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// These blocks must test the same flags in the same order as the column loop above. A
			// block moved or added in only one of the two places shifts every later value onto the
			// wrong column.
			if (idAccionMtoModified == true) {
				if (idAccionMtoNull == true) {
					// Null columns are sent with setNull and a SQL type: NUMERIC for the long and
					// boolean columns, DATE for dates, VARCHAR for text and DOUBLE for
					// HRS_DURACION.
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idAccionMto);
				} // end else
				iIndex++;
			} // end if
			if (idNodoGestionModified == true) {
				if (idNodoGestionNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idNodoGestion);
				} // end else
				iIndex++;
			} // end if
			if (idNodoConexionModified == true) {
				if (idNodoConexionNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idNodoConexion);
				} // end else
				iIndex++;
			} // end if
			if (idPlantaModified == true) {
				if (idPlantaNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idPlanta);
				} // end else
				iIndex++;
			} // end if
			if (idSecuencialInventarioModified == true) {
				if (idSecuencialInventarioNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idSecuencialInventario);
				} // end else
				iIndex++;
			} // end if
			if (idSecuencialElementosModified == true) {
				if (idSecuencialElementosNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idSecuencialElementos);
				} // end else
				iIndex++;
			} // end if
			if (createDateModified == true) {
				if (createDateNull == true) {
					ps.setNull(iIndex, Types.DATE);
				} // end if
				else {
					// The Date is sent as a Timestamp built from its milliseconds, so any time
					// part kept by the Extended setter is written too, while a value from
					// setCreateDate carries whatever the helper left in it.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(
							createDate.getTime()));
				} // end else
				iIndex++;
			} // end if
			if (updateDateModified == true) {
				if (updateDateNull == true) {
					ps.setNull(iIndex, Types.DATE);
				} // end if
				else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(
							updateDate.getTime()));
				} // end else
				iIndex++;
			} // end if
			if (updateUserModified == true) {
				if (updateUserNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, updateUser);
				} // end else
				iIndex++;
			} // end if
			if (updateProgramModified == true) {
				if (updateProgramNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, updateProgram);
				} // end else
				iIndex++;
			} // end if
			if (codAccionMtoModified == true) {
				if (codAccionMtoNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codAccionMto);
				} // end else
				iIndex++;
			} // end if
			if (numTareaModified == true) {
				if (numTareaNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, numTarea);
				} // end else
				iIndex++;
			} // end if
			if (desTrabajoModified == true) {
				if (desTrabajoNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, desTrabajo);
				} // end else
				iIndex++;
			} // end if
			if (desTrabajoXModified == true) {
				if (desTrabajoXNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, desTrabajoX);
				} // end else
				iIndex++;
			} // end if
			if (idAgrupacionModified == true) {
				if (idAgrupacionNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idAgrupacion);
				} // end else
				iIndex++;
			} // end if
			if (flgFisicoFuncModified == true) {
				if (flgFisicoFuncNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					// Booleans go out as the integers 1 and 0, the form loadResultSet reads back
					// with getBoolean.
					if (flgFisicoFunc) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (fecEntVigorModified == true) {
				if (fecEntVigorNull == true) {
					ps.setNull(iIndex, Types.DATE);
				} // end if
				else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecEntVigor
							.getTime()));
				} // end else
				iIndex++;
			} // end if
			if (fecVencimientoModified == true) {
				if (fecVencimientoNull == true) {
					ps.setNull(iIndex, Types.DATE);
				} // end if
				else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(
							fecVencimiento.getTime()));
				} // end else
				iIndex++;
			} // end if
			if (codEstadoModified == true) {
				if (codEstadoNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codEstado);
				} // end else
				iIndex++;
			} // end if
			if (codCondicOpModified == true) {
				if (codCondicOpNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codCondicOp);
				} // end else
				iIndex++;
			} // end if
			if (idCondicGenModified == true) {
				if (idCondicGenNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idCondicGen);
				} // end else
				iIndex++;
			} // end if
			if (flgTecLegalModified == true) {
				if (flgTecLegalNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgTecLegal) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (codGrupoTecModified == true) {
				if (codGrupoTecNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codGrupoTec);
				} // end else
				iIndex++;
			} // end if
			if (codPrioridadModified == true) {
				if (codPrioridadNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codPrioridad);
				} // end else
				iIndex++;
			} // end if
			if (codServEjecModified == true) {
				if (codServEjecNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codServEjec);
				} // end else
				iIndex++;
			} // end if
			if (idResponsableModified == true) {
				if (idResponsableNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idResponsable);
				} // end else
				iIndex++;
			} // end if
			if (codEquipoTbjoModified == true) {
				if (codEquipoTbjoNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codEquipoTbjo);
				} // end else
				iIndex++;
			} // end if
			if (flgDescargoModified == true) {
				if (flgDescargoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgDescargo) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (tipoAislamModified == true) {
				if (tipoAislamNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, tipoAislam);
				} // end else
				iIndex++;
			} // end if
			if (diasMaxInicioModified == true) {
				if (diasMaxInicioNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, diasMaxInicio);
				} // end else
				iIndex++;
			} // end if
			if (diasMaxFinalModified == true) {
				if (diasMaxFinalNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, diasMaxFinal);
				} // end else
				iIndex++;
			} // end if
			if (codContratistaModified == true) {
				if (codContratistaNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, codContratista);
				} // end else
				iIndex++;
			} // end if
			if (idPedidoModified == true) {
				if (idPedidoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idPedido);
				} // end else
				iIndex++;
			} // end if
			if (diasRetrAmaModified == true) {
				if (diasRetrAmaNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, diasRetrAma);
				} // end else
				iIndex++;
			} // end if
			if (diasRetrRojModified == true) {
				if (diasRetrRojNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, diasRetrRoj);
				} // end else
				iIndex++;
			} // end if
			// The one double column, bound with setDouble so fractional hours such as 0.25 are
			// kept.
			if (hrsDuracionModified == true) {
				if (hrsDuracionNull == true) {
					ps.setNull(iIndex, Types.DOUBLE);
				} // end if
				else {
					ps.setDouble(iIndex, hrsDuracion);
				} // end else
				iIndex++;
			} // end if
			if (tipoActualizModified == true) {
				if (tipoActualizNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, tipoActualiz);
				} // end else
				iIndex++;
			} // end if
			// FLG_CARENCIA is bound as text, unlike the boolean FLG_ columns around it.
			if (flgCarenciaModified == true) {
				if (flgCarenciaNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, flgCarencia);
				} // end else
				iIndex++;
			} // end if
			if (flgGenPeriodModified == true) {
				if (flgGenPeriodNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgGenPeriod) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgGenMedidaModified == true) {
				if (flgGenMedidaNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgGenMedida) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgGenContadModified == true) {
				if (flgGenContadNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgGenContad) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgGenCasoModified == true) {
				if (flgGenCasoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgGenCaso) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (idOtCursoModified == true) {
				if (idOtCursoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idOtCurso);
				} // end else
				iIndex++;
			} // end if
			if (fecGenOtModified == true) {
				if (fecGenOtNull == true) {
					ps.setNull(iIndex, Types.DATE);
				} // end if
				else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecGenOt
							.getTime()));
				} // end else
				iIndex++;
			} // end if
			if (diasAdelantoModified == true) {
				if (diasAdelantoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, diasAdelanto);
				} // end else
				iIndex++;
			} // end if
			if (fecLimiteGenModified == true) {
				if (fecLimiteGenNull == true) {
					ps.setNull(iIndex, Types.DATE);
				} // end if
				else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(
							fecLimiteGen.getTime()));
				} // end else
				iIndex++;
			} // end if
			if (fecProximaGenModified == true) {
				if (fecProximaGenNull == true) {
					ps.setNull(iIndex, Types.DATE);
				} // end if
				else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(
							fecProximaGen.getTime()));
				} // end else
				iIndex++;
			} // end if
			if (observacionesModified == true) {
				if (observacionesNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, observaciones);
				} // end else
				iIndex++;
			} // end if
			if (idReglamentoModified == true) {
				if (idReglamentoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idReglamento);
				} // end else
				iIndex++;
			} // end if
			if (idGrupoRelacModified == true) {
				if (idGrupoRelacNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idGrupoRelac);
				} // end else
				iIndex++;
			} // end if
			if (flgAsociadasModified == true) {
				if (flgAsociadasNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgAsociadas) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (idTipoTbjoModified == true) {
				if (idTipoTbjoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idTipoTbjo);
				} // end else
				iIndex++;
			} // end if
			if (tipoActuacionModified == true) {
				if (tipoActuacionNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, tipoActuacion);
				} // end else
				iIndex++;
			} // end if
			if (idSecuencialEmpresaModified == true) {
				if (idSecuencialEmpresaNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idSecuencialEmpresa);
				} // end else
				iIndex++;
			} // end if
			if (flgInstruccSegurModified == true) {
				if (flgInstruccSegurNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgInstruccSegur) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgCalendarModified == true) {
				if (flgCalendarNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgCalendar) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (calendarDayTypeModified == true) {
				if (calendarDayTypeNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, calendarDayType);
				} // end else
				iIndex++;
			} // end if
			if (flgOtPlanModified == true) {
				if (flgOtPlanNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgOtPlan) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (numVersionModified == true) {
				if (numVersionNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, numVersion);
				} // end else
				iIndex++;
			} // end if
			if (createUserModified == true) {
				if (createUserNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, createUser);
				} // end else
				iIndex++;
			} // end if
			if (flgNotificacionModified == true) {
				if (flgNotificacionNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgNotificacion) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgCalEntidadModified == true) {
				if (flgCalEntidadNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgCalEntidad) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (codAtribuibleModified == true) {
				if (codAtribuibleNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codAtribuible);
				} // end else
				iIndex++;
			} // end if
			if (flgGamaAutomModified == true) {
				if (flgGamaAutomNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgGamaAutom) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgOrdenMedidasModified == true) {
				if (flgOrdenMedidasNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgOrdenMedidas) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgSyncModified == true) {
				if (flgSyncNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgSync) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgCerrarRondaModified == true) {
				if (flgCerrarRondaNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgCerrarRonda) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (horProximaGenModified == true) {
				if (horProximaGenNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, horProximaGen);
				} // end else
				iIndex++;
			} // end if
			if (flgMaintNtcModModified == true) {
				if (flgMaintNtcModNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgMaintNtcMod) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgMaintNtcGenModified == true) {
				if (flgMaintNtcGenNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgMaintNtcGen) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgLgbModified == true) {
				if (flgLgbNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgLgb) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (codTipoRutinaModified == true) {
				if (codTipoRutinaNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codTipoRutina);
				} // end else
				iIndex++;
			} // end if
			if (codTurnoModified == true) {
				if (codTurnoNull == true) {
					ps.setNull(iIndex, Types.VARCHAR);
				} // end if
				else {
					ps.setString(iIndex, codTurno);
				} // end else
				iIndex++;
			} // end if
			if (idTurnoModified == true) {
				if (idTurnoNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idTurno);
				} // end else
				iIndex++;
			} // end if
			if (idUsuarioIngenMobileModified == true) {
				if (idUsuarioIngenMobileNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, idUsuarioIngenMobile);
				} // end else
				iIndex++;
			} // end if
			if (flgGestionarMobileModified == true) {
				if (flgGestionarMobileNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgGestionarMobile) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (flgEccModified == true) {
				if (flgEccNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					if (flgEcc) {
						ps.setInt(iIndex, 1);
					}
					else {
						ps.setInt(iIndex, 0);
					}
				} // end else
				iIndex++;
			} // end if
			if (usuarioEccModified == true) {
				if (usuarioEccNull == true) {
					ps.setNull(iIndex, Types.NUMERIC);
				} // end if
				else {
					ps.setLong(iIndex, usuarioEcc);
				} // end else
				iIndex++;
			} // end if
			// The last placeholder is always OPTIMIST_LOCK and receives 1, so every inserted row
			// starts at lock 1 whatever value the bean held before.
			ps.setLong(iIndex, 1L);
			// The bean's lock is set to 1 before the statement runs. If executeUpdate throws, the
			// bean still shows 1 and a raised optimistLockModified, while the other Modified flags
			// stay as they were.
			this.setOptimistLock(1L);
			// The returned row count is not examined; success is assumed unless the driver throws,
			// for example when a constraint rejects the row.
			ps.executeUpdate();
		} // end try
		finally {
			if (ps != null) {
				// Runs on both paths, so the statement is released even when binding or execution
				// throws.
				ps.close();
			} // end if
		} // end finally
		// Reached only when no exception escaped. A failed insert leaves the pending flags in
		// place so the same call can be repeated; a successful one clears them, so a following
		// update writes nothing until a setter runs.
		this.resetModifiedFlags();
		// Always true when it returns; failures arrive as SQLException instead.
		return true;
	} // end insert

	/*
	 * Inserts every column of this row; the optimistic lock of a new row starts at 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {

		// Unlike insert, no column list is built here: the statement text is fixed.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// The text names every column and has 79 placeholders, 78 for the data columns and one
			// for OPTIMIST_LOCK, so every column is written whatever the Modified flags say.
			ps =_connection.prepareStatement(
					"INSERT INTO CENMAN_EM_ACCION_MANTENIMIENTO(ID_ACCION_MTO,"
					+ "ID_NODO_GESTION,ID_NODO_CONEXION,ID_PLANTA,ID_SECUENCIAL_INVENTARIO,ID_SECUENCIAL_ELEMENTOS,"
					+ "CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_ACCION_MTO,"
					+ "NUM_TAREA,DES_TRABAJO,DES_TRABAJO_X,ID_AGRUPACION,FLG_FISICO_FUNC,"
					+ "FEC_ENT_VIGOR,FEC_VENCIMIENTO,COD_ESTADO,COD_CONDIC_OP,ID_CONDIC_GEN,"
					+ "FLG_TEC_LEGAL,COD_GRUPO_TEC,COD_PRIORIDAD,COD_SERV_EJEC,ID_RESPONSABLE,"
					+ "COD_EQUIPO_TBJO,FLG_DESCARGO,TIPO_AISLAM,DIAS_MAX_INICIO,DIAS_MAX_FINAL,"
					+ "COD_CONTRATISTA,ID_PEDIDO,DIAS_RETR_AMA,DIAS_RETR_ROJ,HRS_DURACION,"
					+ "TIPO_ACTUALIZ,FLG_CARENCIA,FLG_GEN_PERIOD,FLG_GEN_MEDIDA,FLG_GEN_CONTAD,FLG_GEN_CASO,"
					+ "ID_OT_CURSO,FEC_GEN_OT,DIAS_ADELANTO,FEC_LIMITE_GEN,FEC_PROXIMA_GEN,"
					+ "OBSERVACIONES,ID_REGLAMENTO,ID_GRUPO_RELAC,FLG_ASOCIADAS,ID_TIPO_TBJO,"
					+ "TIPO_ACTUACION,ID_SECUENCIAL_EMPRESA,FLG_INSTRUCC_SEGUR,FLG_CALENDAR,CALENDAR_DAY_TYPE,"
					+ "FLG_OT_PLAN,NUM_VERSION,CREATE_USER,FLG_NOTIFICACION,"
					+ "FLG_CAL_ENTIDAD,COD_ATRIBUIBLE,FLG_GAMA_AUTOM,FLG_ORDEN_MEDIDAS,"
					+ "FLG_SYNC,"
					+ "FLG_CERRAR_RONDA,HOR_PROXIMA_GEN,FLG_MAINT_NTC_MOD,FLG_MAINT_NTC_GEN,FLG_LGB,COD_TIPO_RUTINA,COD_TURNO,ID_TURNO,ID_USUARIO_INGEN_MOBILE,FLG_GESTIONAR_MOBILE,FLG_ECC,USUARIO_ECC,OPTIMIST_LOCK"
					+ ") VALUES("
					+ "?,?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?,"
					+ "?,?,?,?,?,?,?,?)");
			// Binding follows the column list position by position. Only the Null flags choose
			// between setNull and a value, so a column never set is written as an explicit NULL
			// and does not fall back to a database default.
			if(idAccionMtoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idAccionMto);
			iIndex++;
			if(idNodoGestionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idNodoGestion);
			iIndex++;
			if(idNodoConexionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idNodoConexion);
			iIndex++;
			if(idPlantaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idPlanta);
			iIndex++;
			if(idSecuencialInventarioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idSecuencialInventario);
			iIndex++;
			if(idSecuencialElementosNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idSecuencialElementos);
			iIndex++;
			// Dates are sent as Timestamps here too, time part included.
			if(createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
			
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			iIndex++;
			if(updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
			
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			iIndex++;
			if(updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,updateUser);
			iIndex++;
			if(updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,updateProgram);
			iIndex++;
			if(codAccionMtoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,codAccionMto);
			iIndex++;
			if(numTareaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,numTarea);
			iIndex++;
			if(desTrabajoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,desTrabajo);
			iIndex++;
			if(desTrabajoXNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,desTrabajoX);
			iIndex++;
			if(idAgrupacionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idAgrupacion);
			iIndex++;
			// The ternary writes 1 for true and 0 for false, matching insert and update.
			if(flgFisicoFuncNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgFisicoFunc?1:0);
			iIndex++;
			if(fecEntVigorNull)
				ps.setNull(iIndex, Types.DATE);
			else
			
				ps.setTimestamp(iIndex,new Timestamp(fecEntVigor.getTime()));
			iIndex++;
			if(fecVencimientoNull)
				ps.setNull(iIndex, Types.DATE);
			else
			
				ps.setTimestamp(iIndex,new Timestamp(fecVencimiento.getTime()));
			iIndex++;
			if(codEstadoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,codEstado);
			iIndex++;
			if(codCondicOpNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,codCondicOp);
			iIndex++;
			if(idCondicGenNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idCondicGen);
			iIndex++;
			if(flgTecLegalNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgTecLegal?1:0);
			iIndex++;
			if(codGrupoTecNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,codGrupoTec);
			iIndex++;
			if(codPrioridadNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,codPrioridad);
			iIndex++;
			if(codServEjecNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,codServEjec);
			iIndex++;
			if(idResponsableNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idResponsable);
			iIndex++;
			if(codEquipoTbjoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,codEquipoTbjo);
			iIndex++;
			if(flgDescargoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgDescargo?1:0);
			iIndex++;
			if(tipoAislamNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,tipoAislam);
			iIndex++;
			if(diasMaxInicioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,diasMaxInicio);
			iIndex++;
			if(diasMaxFinalNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,diasMaxFinal);
			iIndex++;
			if(codContratistaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,codContratista);
			iIndex++;
			if(idPedidoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idPedido);
			iIndex++;
			if(diasRetrAmaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,diasRetrAma);
			iIndex++;
			if(diasRetrRojNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,diasRetrRoj);
			iIndex++;
			// DOUBLE is used for the null type of HRS_DURACION, as in insert and update.
			if(hrsDuracionNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex,hrsDuracion);
			iIndex++;
			if(tipoActualizNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,tipoActualiz);
			iIndex++;
			// FLG_CARENCIA is bound as text here as well.
			if(flgCarenciaNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,flgCarencia);
			iIndex++;
			if(flgGenPeriodNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgGenPeriod?1:0);
			iIndex++;
			if(flgGenMedidaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgGenMedida?1:0);
			iIndex++;
			if(flgGenContadNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgGenContad?1:0);
			iIndex++;
			if(flgGenCasoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgGenCaso?1:0);
			iIndex++;
			if(idOtCursoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idOtCurso);
			iIndex++;
			if(fecGenOtNull)
				ps.setNull(iIndex, Types.DATE);
			else
			
				ps.setTimestamp(iIndex,new Timestamp(fecGenOt.getTime()));
			iIndex++;
			if(diasAdelantoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,diasAdelanto);
			iIndex++;
			if(fecLimiteGenNull)
				ps.setNull(iIndex, Types.DATE);
			else
			
				ps.setTimestamp(iIndex,new Timestamp(fecLimiteGen.getTime()));
			iIndex++;
			if(fecProximaGenNull)
				ps.setNull(iIndex, Types.DATE);
			else
			
				ps.setTimestamp(iIndex,new Timestamp(fecProximaGen.getTime()));
			iIndex++;
			if(observacionesNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,observaciones);
			iIndex++;
			if(idReglamentoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idReglamento);
			iIndex++;
			if(idGrupoRelacNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idGrupoRelac);
			iIndex++;
			if(flgAsociadasNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgAsociadas?1:0);
			iIndex++;
			if(idTipoTbjoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idTipoTbjo);
			iIndex++;
			if(tipoActuacionNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,tipoActuacion);
			iIndex++;
			if(idSecuencialEmpresaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,idSecuencialEmpresa);
			iIndex++;
			if(flgInstruccSegurNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgInstruccSegur?1:0);
			iIndex++;
			if(flgCalendarNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgCalendar?1:0);
			iIndex++;
			if(calendarDayTypeNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, calendarDayType);
			iIndex++;
			if(flgOtPlanNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgOtPlan?1:0);
			iIndex++;
			if(numVersionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex,numVersion);
			iIndex++;
			if(createUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,createUser);
			iIndex++;
			if(flgNotificacionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgNotificacion?1:0);
			iIndex++;
			if(flgCalEntidadNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgCalEntidad?1:0);
			iIndex++;
			if(codAtribuibleNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex,codAtribuible);
			iIndex++;
			if(flgGamaAutomNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgGamaAutom?1:0);
			iIndex++;
			if(flgOrdenMedidasNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex,flgOrdenMedidas?1:0);
			iIndex++;
			if(flgSyncNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgSync?1:0);			
			iIndex++;
			if(flgCerrarRondaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgCerrarRonda?1:0);			
			iIndex++;
			
			// The columns from here on appear on the long last line of the column list; their
			// order there and the order of these binds must stay identical.
			if(horProximaGenNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, horProximaGen);			
			iIndex++;
			
			if(flgMaintNtcModNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgMaintNtcMod?1:0);			
			iIndex++;

			if(flgMaintNtcGenNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgMaintNtcGen?1:0);			
			iIndex++;
			
			if(flgLgbNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgLgb?1:0);			
			iIndex++;
			
			if(codTipoRutinaNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codTipoRutina);			
			iIndex++;
			
			if(codTurnoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codTurno);			
			iIndex++;
			
			if(idTurnoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idTurno);			
			iIndex++;
			
			if(idUsuarioIngenMobileNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idUsuarioIngenMobile);			
			iIndex++;
			
			if(flgGestionarMobileNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgGestionarMobile?1:0);			
			iIndex++;
			
			if(flgEccNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, flgEcc?1:0);			
			iIndex++;
			
			if(usuarioEccNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, usuarioEcc);			
			iIndex++;
			
			// Position 79 receives the starting lock value.
			ps.setLong(iIndex, 1L);
			// The bean now holds lock 1, matching the inserted row, so update or delete right
			// after this call needs no reload.
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		// The flags are cleared only after a successful statement, as in insert.
		resetModifiedFlags();
		// Always true on return; any failure is thrown as SQLException.
		return true;
	}

 /*
  * Persistence bean for the &quot;CENMAN_EM_ACCION_MANTENIMIENTO&quot; table in the database.
  */
 public boolean update(Connection isf_connection)
  throws SQLException, GcgcCorruptedRegisterException
 {
  // A placeholder value only; it is always recomputed from optimistLock before being bound.
  long isf_newOptimistLock = 1;
  // Builds UPDATE ... SET with one column=? entry per modified column. isf_sep starts as a space
  // and becomes a comma after the first entry.
  StringBuffer isf_query = new StringBuffer("UPDATE CENMAN_EM_ACCION_MANTENIMIENTO SET ");
  char isf_sep = ' ';
  // The order of these blocks decides the placeholder positions; the binding section below must
  // test the same flags in the same order.
  if (idAccionMtoModified)
  {
   isf_query.append(isf_sep).append("ID_ACCION_MTO").append("=?");
   isf_sep = ',';
  }
  if (idNodoGestionModified)
  {
   isf_query.append(isf_sep).append("ID_NODO_GESTION").append("=?");
   isf_sep = ',';
  }
  if (idNodoConexionModified)
  {
   isf_query.append(isf_sep).append("ID_NODO_CONEXION").append("=?");
   isf_sep = ',';
  }
  if (idPlantaModified)
  {
   isf_query.append(isf_sep).append("ID_PLANTA").append("=?");
   isf_sep = ',';
  }
  if (idSecuencialInventarioModified)
  {
   isf_query.append(isf_sep).append("ID_SECUENCIAL_INVENTARIO").append("=?");
   isf_sep = ',';
  }
  if (idSecuencialElementosModified)
  {
   isf_query.append(isf_sep).append("ID_SECUENCIAL_ELEMENTOS").append("=?");
   isf_sep = ',';
  }
  if (createDateModified)
  {
   isf_query.append(isf_sep).append("CREATE_DATE").append("=?");
   isf_sep = ',';
  }
  if (updateDateModified)
  {
   isf_query.append(isf_sep).append("UPDATE_DATE").append("=?");
   isf_sep = ',';
  }
  if (updateUserModified)
  {
   isf_query.append(isf_sep).append("UPDATE_USER").append("=?");
   isf_sep = ',';
  }
  if (updateProgramModified)
  {
   isf_query.append(isf_sep).append("UPDATE_PROGRAM").append("=?");
   isf_sep = ',';
  }
  // OPTIMIST_LOCK is not among these blocks; it is added once after them.
  if (codAccionMtoModified)
  {
   isf_query.append(isf_sep).append("COD_ACCION_MTO").append("=?");
   isf_sep = ',';
  }
  if (numTareaModified)
  {
   isf_query.append(isf_sep).append("NUM_TAREA").append("=?");
   isf_sep = ',';
  }
  if (desTrabajoModified)
  {
   isf_query.append(isf_sep).append("DES_TRABAJO").append("=?");
   isf_sep = ',';
  }
  if (desTrabajoXModified)
  {
   isf_query.append(isf_sep).append("DES_TRABAJO_X").append("=?");
   isf_sep = ',';
  }
  if (idAgrupacionModified)
  {
   isf_query.append(isf_sep).append("ID_AGRUPACION").append("=?");
   isf_sep = ',';
  }
  if (flgFisicoFuncModified)
  {
   isf_query.append(isf_sep).append("FLG_FISICO_FUNC").append("=?");
   isf_sep = ',';
  }
  if (fecEntVigorModified)
  {
   isf_query.append(isf_sep).append("FEC_ENT_VIGOR").append("=?");
   isf_sep = ',';
  }
  if (fecVencimientoModified)
  {
   isf_query.append(isf_sep).append("FEC_VENCIMIENTO").append("=?");
   isf_sep = ',';
  }
  if (codEstadoModified)
  {
   isf_query.append(isf_sep).append("COD_ESTADO").append("=?");
   isf_sep = ',';
  }
  if (codCondicOpModified)
  {
   isf_query.append(isf_sep).append("COD_CONDIC_OP").append("=?");
   isf_sep = ',';
  }
  if (idCondicGenModified)
  {
   isf_query.append(isf_sep).append("ID_CONDIC_GEN").append("=?");
   isf_sep = ',';
  }
  if (flgTecLegalModified)
  {
   isf_query.append(isf_sep).append("FLG_TEC_LEGAL").append("=?");
   isf_sep = ',';
  }
  if (codGrupoTecModified)
  {
   isf_query.append(isf_sep).append("COD_GRUPO_TEC").append("=?");
   isf_sep = ',';
  }
  if (codPrioridadModified)
  {
   isf_query.append(isf_sep).append("COD_PRIORIDAD").append("=?");
   isf_sep = ',';
  }
  if (codServEjecModified)
  {
   isf_query.append(isf_sep).append("COD_SERV_EJEC").append("=?");
   isf_sep = ',';
  }
  if (idResponsableModified)
  {
   isf_query.append(isf_sep).append("ID_RESPONSABLE").append("=?");
   isf_sep = ',';
  }
  if (codEquipoTbjoModified)
  {
   isf_query.append(isf_sep).append("COD_EQUIPO_TBJO").append("=?");
   isf_sep = ',';
  }
  if (flgDescargoModified)
  {
   isf_query.append(isf_sep).append("FLG_DESCARGO").append("=?");
   isf_sep = ',';
  }
  if (tipoAislamModified)
  {
   isf_query.append(isf_sep).append("TIPO_AISLAM").append("=?");
   isf_sep = ',';
  }
  if (diasMaxInicioModified)
  {
   isf_query.append(isf_sep).append("DIAS_MAX_INICIO").append("=?");
   isf_sep = ',';
  }
  if (diasMaxFinalModified)
  {
   isf_query.append(isf_sep).append("DIAS_MAX_FINAL").append("=?");
   isf_sep = ',';
  }
  if (codContratistaModified)
  {
   isf_query.append(isf_sep).append("COD_CONTRATISTA").append("=?");
   isf_sep = ',';
  }
  if (idPedidoModified)
  {
   isf_query.append(isf_sep).append("ID_PEDIDO").append("=?");
   isf_sep = ',';
  }
  if (diasRetrAmaModified)
  {
   isf_query.append(isf_sep).append("DIAS_RETR_AMA").append("=?");
   isf_sep = ',';
  }
  if (diasRetrRojModified)
  {
   isf_query.append(isf_sep).append("DIAS_RETR_ROJ").append("=?");
   isf_sep = ',';
  }
  if (hrsDuracionModified)
  {
   isf_query.append(isf_sep).append("HRS_DURACION").append("=?");
   isf_sep = ',';
  }
  if (tipoActualizModified)
  {
   isf_query.append(isf_sep).append("TIPO_ACTUALIZ").append("=?");
   isf_sep = ',';
  }
  if (flgCarenciaModified)
  {
   isf_query.append(isf_sep).append("FLG_CARENCIA").append("=?");
   isf_sep = ',';
  }
  if (flgGenPeriodModified)
  {
   isf_query.append(isf_sep).append("FLG_GEN_PERIOD").append("=?");
   isf_sep = ',';
  }
  if (flgGenMedidaModified)
  {
   isf_query.append(isf_sep).append("FLG_GEN_MEDIDA").append("=?");
   isf_sep = ',';
  }
  if (flgGenContadModified)
  {
   isf_query.append(isf_sep).append("FLG_GEN_CONTAD").append("=?");
   isf_sep = ',';
  }
  if (flgGenCasoModified)
  {
   isf_query.append(isf_sep).append("FLG_GEN_CASO").append("=?");
   isf_sep = ',';
  }
  if (idOtCursoModified)
  {
   isf_query.append(isf_sep).append("ID_OT_CURSO").append("=?");
   isf_sep = ',';
  }
  if (fecGenOtModified)
  {
   isf_query.append(isf_sep).append("FEC_GEN_OT").append("=?");
   isf_sep = ',';
  }
  if (diasAdelantoModified)
  {
   isf_query.append(isf_sep).append("DIAS_ADELANTO").append("=?");
   isf_sep = ',';
  }
  if (fecLimiteGenModified)
  {
   isf_query.append(isf_sep).append("FEC_LIMITE_GEN").append("=?");
   isf_sep = ',';
  }
  if (fecProximaGenModified)
  {
   isf_query.append(isf_sep).append("FEC_PROXIMA_GEN").append("=?");
   isf_sep = ',';
  }
  if (observacionesModified)
  {
   isf_query.append(isf_sep).append("OBSERVACIONES").append("=?");
   isf_sep = ',';
  }
  if (idReglamentoModified)
  {
   isf_query.append(isf_sep).append("ID_REGLAMENTO").append("=?");
   isf_sep = ',';
  }
  if (idGrupoRelacModified)
  {
   isf_query.append(isf_sep).append("ID_GRUPO_RELAC").append("=?");
   isf_sep = ',';
  }
  if (flgAsociadasModified)
  {
   isf_query.append(isf_sep).append("FLG_ASOCIADAS").append("=?");
   isf_sep = ',';
  }
  if (idTipoTbjoModified)
  {
   isf_query.append(isf_sep).append("ID_TIPO_TBJO").append("=?");
   isf_sep = ',';
  }
  if (tipoActuacionModified)
  {
   isf_query.append(isf_sep).append("TIPO_ACTUACION").append("=?");
   isf_sep = ',';
  }
  if (idSecuencialEmpresaModified)
  {
   isf_query.append(isf_sep).append("ID_SECUENCIAL_EMPRESA").append("=?");
   isf_sep = ',';
  }
  if (flgInstruccSegurModified)
  {
   isf_query.append(isf_sep).append("FLG_INSTRUCC_SEGUR").append("=?");
   isf_sep = ',';
  }
  if (flgCalendarModified)
  {
   isf_query.append(isf_sep).append("FLG_CALENDAR").append("=?");
   isf_sep = ',';
  }
  if (calendarDayTypeModified)
  {
   isf_query.append(isf_sep).append("CALENDAR_DAY_TYPE").append("=?");
   isf_sep = ',';
  }
  if (flgOtPlanModified)
  {
   isf_query.append(isf_sep).append("FLG_OT_PLAN").append("=?");
   isf_sep = ',';
  }
  if (numVersionModified)
  {
   isf_query.append(isf_sep).append("NUM_VERSION").append("=?");
   isf_sep = ',';
  }
  if (createUserModified)
  {
   isf_query.append(isf_sep).append("CREATE_USER").append("=?");
   isf_sep = ',';
  }
  if (flgNotificacionModified)
  {
   isf_query.append(isf_sep).append("FLG_NOTIFICACION").append("=?");
   isf_sep = ',';
  }
  if (flgCalEntidadModified)
  {
   isf_query.append(isf_sep).append("FLG_CAL_ENTIDAD").append("=?");
   isf_sep = ',';
  }
  if (codAtribuibleModified)
  {
   isf_query.append(isf_sep).append("COD_ATRIBUIBLE").append("=?");
   isf_sep = ',';
  }
  if (flgGamaAutomModified)
  {
   isf_query.append(isf_sep).append("FLG_GAMA_AUTOM").append("=?");
   isf_sep = ',';
  }
  if (flgOrdenMedidasModified)
  {
   isf_query.append(isf_sep).append("FLG_ORDEN_MEDIDAS").append("=?");
   isf_sep = ',';
  }
  if (flgSyncModified)
  {
   isf_query.append(isf_sep).append("FLG_SYNC").append("=?");
   isf_sep = ',';
  }
  if (flgCerrarRondaModified)
  {
   isf_query.append(isf_sep).append("FLG_CERRAR_RONDA").append("=?");
   isf_sep = ',';
  }
  if (horProximaGenModified)
  {
   isf_query.append(isf_sep).append("HOR_PROXIMA_GEN").append("=?");
   isf_sep = ',';
  }
  if (flgMaintNtcModModified)
  {
   isf_query.append(isf_sep).append("FLG_MAINT_NTC_MOD").append("=?");
   isf_sep = ',';
  }
  if (flgMaintNtcGenModified)
  {
   isf_query.append(isf_sep).append("FLG_MAINT_NTC_GEN").append("=?");
   isf_sep = ',';
  }
  if (flgLgbModified)
  {
   isf_query.append(isf_sep).append("FLG_LGB").append("=?");
   isf_sep = ',';
  }
  if (codTipoRutinaModified)
  {
   isf_query.append(isf_sep).append("COD_TIPO_RUTINA").append("=?");
   isf_sep = ',';
  }
  if (codTurnoModified)
  {
   isf_query.append(isf_sep).append("COD_TURNO").append("=?");
   isf_sep = ',';
  }
  if (idTurnoModified)
  {
   isf_query.append(isf_sep).append("ID_TURNO").append("=?");
   isf_sep = ',';
  }
  if (idUsuarioIngenMobileModified)
  {
   isf_query.append(isf_sep).append("ID_USUARIO_INGEN_MOBILE").append("=?");
   isf_sep = ',';
  }
  if (flgGestionarMobileModified)
  {
   isf_query.append(isf_sep).append("FLG_GESTIONAR_MOBILE").append("=?");
   isf_sep = ',';
  }
  if (flgEccModified)
  {
   isf_query.append(isf_sep).append("FLG_ECC").append("=?");
   isf_sep = ',';
  }
  if (usuarioEccModified)
  {
   isf_query.append(isf_sep).append("USUARIO_ECC").append("=?");
   isf_sep = ',';
  }
  // Any modified column has switched the separator to a comma
  boolean isf_hasColumns = isf_sep == ',';
  // The new-lock assignment follows the last modified column, so its placeholder comes after every
  // column value.
  isf_query.append(isf_sep).append("OPTIMIST_LOCK").append("=?");
  // If no columns are to be updated, exit
  if (!isf_hasColumns)
   return true;
  // The row must match both the key and the lock this bean last saw. A lock changed by another
  // writer, or a deleted row, leaves nothing to match. Example: with only COD_ESTADO modified and
  // optimistLock 5, the statement is UPDATE CENMAN_EM_ACCION_MANTENIMIENTO SET
  // COD_ESTADO=?,OPTIMIST_LOCK=? WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?, bound with the code,
  // 6, the key and 5.
  isf_query.append(" WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?");
  PreparedStatement isf_ps = null;
  // Same running placeholder index as in insert, starting at 1.
  int isf_i = 1;
  try
  {
   isf_ps = isf_connection.prepareStatement(isf_query.toString());
   if (idAccionMtoModified)
   {
    // The Null flag picks setNull. For text columns the raw field is bound, so the text "null" is
    // written as that text even though its getter returns an empty string.
    if (idAccionMtoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idAccionMto);
    isf_i++;
   }
   if (idNodoGestionModified)
   {
    if (idNodoGestionNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idNodoGestion);
    isf_i++;
   }
   if (idNodoConexionModified)
   {
    if (idNodoConexionNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idNodoConexion);
    isf_i++;
   }
   if (idPlantaModified)
   {
    if (idPlantaNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idPlanta);
    isf_i++;
   }
   if (idSecuencialInventarioModified)
   {
    if (idSecuencialInventarioNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idSecuencialInventario);
    isf_i++;
   }
   if (idSecuencialElementosModified)
   {
    if (idSecuencialElementosNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idSecuencialElementos);
    isf_i++;
   }
   if (createDateModified)
   {
    if (createDateNull) isf_ps.setNull(isf_i, java.sql.Types.DATE);
    else isf_ps.setTimestamp(isf_i, new Timestamp(createDate.getTime()));
    isf_i++;
   }
   if (updateDateModified)
   {
    if (updateDateNull) isf_ps.setNull(isf_i, java.sql.Types.DATE);
    else isf_ps.setTimestamp(isf_i, new Timestamp(updateDate.getTime()));
    isf_i++;
   }
   if (updateUserModified)
   {
    if (updateUserNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, updateUser);
    isf_i++;
   }
   if (updateProgramModified)
   {
    if (updateProgramNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, updateProgram);
    isf_i++;
   }
   if (codAccionMtoModified)
   {
    if (codAccionMtoNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codAccionMto);
    isf_i++;
   }
   if (numTareaModified)
   {
    if (numTareaNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, numTarea);
    isf_i++;
   }
   if (desTrabajoModified)
   {
    if (desTrabajoNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, desTrabajo);
    isf_i++;
   }
   if (desTrabajoXModified)
   {
    if (desTrabajoXNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, desTrabajoX);
    isf_i++;
   }
   if (idAgrupacionModified)
   {
    if (idAgrupacionNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idAgrupacion);
    isf_i++;
   }
   if (flgFisicoFuncModified)
   {
    // A boolean column takes three outcomes: NUMERIC NULL, 1 or 0.
    if (flgFisicoFuncNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgFisicoFunc) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (fecEntVigorModified)
   {
    if (fecEntVigorNull) isf_ps.setNull(isf_i, java.sql.Types.DATE);
    else isf_ps.setTimestamp(isf_i, new Timestamp(fecEntVigor.getTime()));
    isf_i++;
   }
   if (fecVencimientoModified)
   {
    if (fecVencimientoNull) isf_ps.setNull(isf_i, java.sql.Types.DATE);
    else isf_ps.setTimestamp(isf_i, new Timestamp(fecVencimiento.getTime()));
    isf_i++;
   }
   if (codEstadoModified)
   {
    if (codEstadoNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codEstado);
    isf_i++;
   }
   if (codCondicOpModified)
   {
    if (codCondicOpNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codCondicOp);
    isf_i++;
   }
   if (idCondicGenModified)
   {
    if (idCondicGenNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idCondicGen);
    isf_i++;
   }
   if (flgTecLegalModified)
   {
    if (flgTecLegalNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgTecLegal) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (codGrupoTecModified)
   {
    if (codGrupoTecNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codGrupoTec);
    isf_i++;
   }
   if (codPrioridadModified)
   {
    if (codPrioridadNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codPrioridad);
    isf_i++;
   }
   if (codServEjecModified)
   {
    if (codServEjecNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codServEjec);
    isf_i++;
   }
   if (idResponsableModified)
   {
    if (idResponsableNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idResponsable);
    isf_i++;
   }
   if (codEquipoTbjoModified)
   {
    if (codEquipoTbjoNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codEquipoTbjo);
    isf_i++;
   }
   if (flgDescargoModified)
   {
    if (flgDescargoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgDescargo) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (tipoAislamModified)
   {
    if (tipoAislamNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, tipoAislam);
    isf_i++;
   }
   if (diasMaxInicioModified)
   {
    if (diasMaxInicioNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, diasMaxInicio);
    isf_i++;
   }
   if (diasMaxFinalModified)
   {
    if (diasMaxFinalNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, diasMaxFinal);
    isf_i++;
   }
   if (codContratistaModified)
   {
    if (codContratistaNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, codContratista);
    isf_i++;
   }
   if (idPedidoModified)
   {
    if (idPedidoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idPedido);
    isf_i++;
   }
   if (diasRetrAmaModified)
   {
    if (diasRetrAmaNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, diasRetrAma);
    isf_i++;
   }
   if (diasRetrRojModified)
   {
    if (diasRetrRojNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, diasRetrRoj);
    isf_i++;
   }
   if (hrsDuracionModified)
   {
    if (hrsDuracionNull) isf_ps.setNull(isf_i, java.sql.Types.DOUBLE);
    else isf_ps.setDouble(isf_i, hrsDuracion);
    isf_i++;
   }
   if (tipoActualizModified)
   {
    if (tipoActualizNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, tipoActualiz);
    isf_i++;
   }
   if (flgCarenciaModified)
   {
    if (flgCarenciaNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, flgCarencia);
    isf_i++;
   }
   if (flgGenPeriodModified)
   {
    if (flgGenPeriodNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgGenPeriod) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgGenMedidaModified)
   {
    if (flgGenMedidaNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgGenMedida) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgGenContadModified)
   {
    if (flgGenContadNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgGenContad) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgGenCasoModified)
   {
    if (flgGenCasoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgGenCaso) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (idOtCursoModified)
   {
    if (idOtCursoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idOtCurso);
    isf_i++;
   }
   if (fecGenOtModified)
   {
    if (fecGenOtNull) isf_ps.setNull(isf_i, java.sql.Types.DATE);
    else isf_ps.setTimestamp(isf_i, new Timestamp(fecGenOt.getTime()));
    isf_i++;
   }
   if (diasAdelantoModified)
   {
    if (diasAdelantoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, diasAdelanto);
    isf_i++;
   }
   if (fecLimiteGenModified)
   {
    if (fecLimiteGenNull) isf_ps.setNull(isf_i, java.sql.Types.DATE);
    else isf_ps.setTimestamp(isf_i, new Timestamp(fecLimiteGen.getTime()));
    isf_i++;
   }
   if (fecProximaGenModified)
   {
    if (fecProximaGenNull) isf_ps.setNull(isf_i, java.sql.Types.DATE);
    else isf_ps.setTimestamp(isf_i, new Timestamp(fecProximaGen.getTime()));
    isf_i++;
   }
   if (observacionesModified)
   {
    if (observacionesNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, observaciones);
    isf_i++;
   }
   if (idReglamentoModified)
   {
    if (idReglamentoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idReglamento);
    isf_i++;
   }
   if (idGrupoRelacModified)
   {
    if (idGrupoRelacNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idGrupoRelac);
    isf_i++;
   }
   if (flgAsociadasModified)
   {
    if (flgAsociadasNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgAsociadas) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (idTipoTbjoModified)
   {
    if (idTipoTbjoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idTipoTbjo);
    isf_i++;
   }
   if (tipoActuacionModified)
   {
    if (tipoActuacionNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, tipoActuacion);
    isf_i++;
   }
   if (idSecuencialEmpresaModified)
   {
    if (idSecuencialEmpresaNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idSecuencialEmpresa);
    isf_i++;
   }
   if (flgInstruccSegurModified)
   {
    if (flgInstruccSegurNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgInstruccSegur) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgCalendarModified)
   {
    if (flgCalendarNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgCalendar) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (calendarDayTypeModified)
   {
    if (calendarDayTypeNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, calendarDayType);
    isf_i++;
   }
   if (flgOtPlanModified)
   {
    if (flgOtPlanNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgOtPlan) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (numVersionModified)
   {
    if (numVersionNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, numVersion);
    isf_i++;
   }
   if (createUserModified)
   {
    if (createUserNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, createUser);
    isf_i++;
   }
   if (flgNotificacionModified)
   {
    if (flgNotificacionNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgNotificacion) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgCalEntidadModified)
   {
    if (flgCalEntidadNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgCalEntidad) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (codAtribuibleModified)
   {
    if (codAtribuibleNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codAtribuible);
    isf_i++;
   }
   if (flgGamaAutomModified)
   {
    if (flgGamaAutomNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgGamaAutom) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgOrdenMedidasModified)
   {
    if (flgOrdenMedidasNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgOrdenMedidas) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgSyncModified)
   {
    if (flgSyncNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgSync) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgCerrarRondaModified)
   {
    if (flgCerrarRondaNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgCerrarRonda) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (horProximaGenModified)
   {
    if (horProximaGenNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, horProximaGen);
    isf_i++;
   }
   if (flgMaintNtcModModified)
   {
    if (flgMaintNtcModNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgMaintNtcMod) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgMaintNtcGenModified)
   {
    if (flgMaintNtcGenNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgMaintNtcGen) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgLgbModified)
   {
    if (flgLgbNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgLgb) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (codTipoRutinaModified)
   {
    if (codTipoRutinaNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codTipoRutina);
    isf_i++;
   }
   if (codTurnoModified)
   {
    if (codTurnoNull) isf_ps.setNull(isf_i, java.sql.Types.VARCHAR);
    else isf_ps.setString(isf_i, codTurno);
    isf_i++;
   }
   if (idTurnoModified)
   {
    if (idTurnoNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idTurno);
    isf_i++;
   }
   if (idUsuarioIngenMobileModified)
   {
    if (idUsuarioIngenMobileNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, idUsuarioIngenMobile);
    isf_i++;
   }
   if (flgGestionarMobileModified)
   {
    if (flgGestionarMobileNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgGestionarMobile) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (flgEccModified)
   {
    if (flgEccNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else if (flgEcc) isf_ps.setInt(isf_i, 1);
    else isf_ps.setInt(isf_i, 0);
    isf_i++;
   }
   if (usuarioEccModified)
   {
    if (usuarioEccNull) isf_ps.setNull(isf_i, java.sql.Types.NUMERIC);
    else isf_ps.setLong(isf_i, usuarioEcc);
    isf_i++;
   }
   // The lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps to 1. Any value
   // above 99 also restarts at 1, and 0 from a null lock becomes 1.
   if (optimistLock < 99) isf_newOptimistLock = optimistLock + 1;
   else isf_newOptimistLock = 1;
   // After the column values the order is the new lock for SET, then the key, then the old lock
   // for WHERE.
   isf_ps.setLong(isf_i, isf_newOptimistLock);
   isf_i++;
   // idAccionMto is bound without checking its Null flag, so a bean whose key is null matches on
   // 0. If the key was changed through setIdAccionMto, this is the new key.
   isf_ps.setLong(isf_i, idAccionMto);
   isf_i++;
   // The lock bound here is the one loaded or last written, which the row must still hold for the
   // update to apply.
   isf_ps.setLong(isf_i, optimistLock);
   int rowsUpdated = isf_ps.executeUpdate();
   // Zero rows means no row has this key with this lock. The exception leaves optimistLock and the
   // Modified flags untouched, so the caller can reload with read and reapply the changes.
   if (rowsUpdated == 0)
   {
    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_ACCION_MANTENIMIENTO");
   }
  }
  finally
  {
   // Closes the statement on success and on failure alike.
   if (isf_ps != null) isf_ps.close();
  }
  // Recorded only after the statement succeeded, so a second update on the same bean matches the
  // lock just written.
  setOptimistLock(isf_newOptimistLock);
  // After this the bean holds no pending change; a repeated update call returns true without a
  // statement.
  resetModifiedFlags();
  // true both when a row was updated and when nothing was pending.
  return true;
 }

  /*
   * Acceso a la tabla CENMAN_EM_ACCION_MANTENIMIENTO: borrado, carga de filas y consultas.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // No column list is needed; a delete depends only on the key and the lock.
        PreparedStatement ps=null;
        int iIndex=1;

        try {
            // Same text as SQL_DELETE: both key and lock must match.
            ps=_connection.prepareStatement("DELETE FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?");

        // Key and lock are bound straight from the fields, with no Null check on either.
        ps.setLong(iIndex,this.idAccionMto);
        iIndex++;

                /* --- Gestion de concurrencia optimista: 1.condicion de borrado --- */
                ps.setLong(iIndex,this.optimistLock);

            /* --- Gestion de concurrencia optimista: 2.Evaluar resultado de borrado --- */
            if (ps.executeUpdate()==0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_ACCION_MANTENIMIENTO");

        } finally {
            // Releases the statement whether or not the delete matched.
            if (ps!=null) ps.close();
        }

        // After removal every column is marked pending, so calling insert on this bean afterwards
        // writes all of its values back; the values and Null flags are left as they were.
        this.setModifiedFlags();
        // true only when a row was removed; zero rows threw before this point.
        return true;
  }


	/**
   * Lee un registro a partir de su clave primaria; devuelve null si no existe
	 */
  public static CenmanEmAccionMantenimiento read(Connection _connection, long _idAccionMto) throws SQLException {
      // A bean is created up front and replaced by null when no row matches, so callers must check
      // the result for null.
      CenmanEmAccionMantenimiento refCenmanEmAccionMantenimiento = new CenmanEmAccionMantenimiento();
      PreparedStatement ps = null;
      ResultSet rs;
      int iIndex=1;

		  // Same text as SQL_READ.
		  ps = _connection.prepareStatement("SELECT * FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO=?");

      ps.setLong(iIndex, _idAccionMto);
      iIndex++;

		  // The ResultSet is not closed separately; closing the statement below covers it, as JDBC
		  // specifies.
		  rs = ps.executeQuery();
		  // Only the first row is loaded. loadResultSet reads columns by name, so the SELECT *
		  // column order does not matter.
		  if (rs.next()) {
				refCenmanEmAccionMantenimiento.loadResultSet(rs);
			}
		  else
				refCenmanEmAccionMantenimiento = null;

		  // Closing the PreparedStatement also closes the ResultSet obtained from it.
		  ps.close();

			// The loaded bean has no pending changes and carries the stored lock, ready for update
			// or delete.
			return refCenmanEmAccionMantenimiento;
  }

	public void loadResultSet(ResultSet _rs) throws SQLException {
    // Each value is read and wasNull() is asked right after it, because wasNull reports only on
    // the most recent getter call. Moving a read between a get and its wasNull would attach the
    // wrong Null flag.
    this.idAccionMto = _rs.getLong("ID_ACCION_MTO");
		// The key's Null flag comes from the row, so a NULL key reads as 0 with the flag set.
		this.idAccionMtoNull = _rs.wasNull();

    this.idNodoGestion = _rs.getLong("ID_NODO_GESTION");
		this.idNodoGestionNull = _rs.wasNull();

    this.idNodoConexion = _rs.getLong("ID_NODO_CONEXION");
		this.idNodoConexionNull = _rs.wasNull();

    this.idPlanta = _rs.getLong("ID_PLANTA");
		this.idPlantaNull = _rs.wasNull();

    this.idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
		this.idSecuencialInventarioNull = _rs.wasNull();

    this.idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		this.idSecuencialElementosNull = _rs.wasNull();

    // getDate is called twice when the column is set, so the wasNull below refers to the second
    // call; when the first call returned null it refers to that one. Both cases give the right
    // flag. The value is rewrapped in a new Date with the same milliseconds.
    if (_rs.getDate("CREATE_DATE")!=null)
      this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    else
      this.createDate = null;

		this.createDateNull = _rs.wasNull();

    if (_rs.getDate("UPDATE_DATE")!=null)
      this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    else
      this.updateDate = null;

		this.updateDateNull = _rs.wasNull();

    this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();

    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();

    // The stored lock is kept so that a later update or delete can require the row to still hold
    // it.
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

    this.codAccionMto = _rs.getString("COD_ACCION_MTO");
		this.codAccionMtoNull = _rs.wasNull();

    this.numTarea = _rs.getLong("NUM_TAREA");
		this.numTareaNull = _rs.wasNull();

    this.desTrabajo = _rs.getString("DES_TRABAJO");
		this.desTrabajoNull = _rs.wasNull();

    this.desTrabajoX = _rs.getString("DES_TRABAJO_X");
		this.desTrabajoXNull = _rs.wasNull();

    this.idAgrupacion = _rs.getLong("ID_AGRUPACION");
		this.idAgrupacionNull = _rs.wasNull();

    // getBoolean turns the 1 or 0 written by insert and update back into true or false; a NULL
    // reads as false with wasNull true.
    this.flgFisicoFunc = _rs.getBoolean("FLG_FISICO_FUNC");
		this.flgFisicoFuncNull = _rs.wasNull();

    if (_rs.getDate("FEC_ENT_VIGOR")!=null)
      this.fecEntVigor = new Date(_rs.getDate("FEC_ENT_VIGOR").getTime());
    else
      this.fecEntVigor = null;

		this.fecEntVigorNull = _rs.wasNull();

    if (_rs.getDate("FEC_VENCIMIENTO")!=null)
      this.fecVencimiento = new Date(_rs.getDate("FEC_VENCIMIENTO").getTime());
    else
      this.fecVencimiento = null;

		this.fecVencimientoNull = _rs.wasNull();

    this.codEstado = _rs.getString("COD_ESTADO");
		this.codEstadoNull = _rs.wasNull();

    this.codCondicOp = _rs.getString("COD_CONDIC_OP");
		this.codCondicOpNull = _rs.wasNull();

    this.idCondicGen = _rs.getLong("ID_CONDIC_GEN");
		this.idCondicGenNull = _rs.wasNull();

    this.flgTecLegal = _rs.getBoolean("FLG_TEC_LEGAL");
		this.flgTecLegalNull = _rs.wasNull();

    this.codGrupoTec = _rs.getString("COD_GRUPO_TEC");
		this.codGrupoTecNull = _rs.wasNull();

    this.codPrioridad = _rs.getString("COD_PRIORIDAD");
		this.codPrioridadNull = _rs.wasNull();

    this.codServEjec = _rs.getString("COD_SERV_EJEC");
		this.codServEjecNull = _rs.wasNull();

    this.idResponsable = _rs.getLong("ID_RESPONSABLE");
		this.idResponsableNull = _rs.wasNull();

    this.codEquipoTbjo = _rs.getString("COD_EQUIPO_TBJO");
		this.codEquipoTbjoNull = _rs.wasNull();

    this.flgDescargo = _rs.getBoolean("FLG_DESCARGO");
		this.flgDescargoNull = _rs.wasNull();

    this.tipoAislam = _rs.getString("TIPO_AISLAM");
		this.tipoAislamNull = _rs.wasNull();

    this.diasMaxInicio = _rs.getLong("DIAS_MAX_INICIO");
		this.diasMaxInicioNull = _rs.wasNull();

    this.diasMaxFinal = _rs.getLong("DIAS_MAX_FINAL");
		this.diasMaxFinalNull = _rs.wasNull();

    this.codContratista = _rs.getLong("COD_CONTRATISTA");
		this.codContratistaNull = _rs.wasNull();

    this.idPedido = _rs.getLong("ID_PEDIDO");
		this.idPedidoNull = _rs.wasNull();

    this.diasRetrAma = _rs.getLong("DIAS_RETR_AMA");
		this.diasRetrAmaNull = _rs.wasNull();

    this.diasRetrRoj = _rs.getLong("DIAS_RETR_ROJ");
		this.diasRetrRojNull = _rs.wasNull();

    // getDouble returns 0.0 for NULL, and the following wasNull separates that from a stored zero.
    this.hrsDuracion = _rs.getDouble("HRS_DURACION");
		this.hrsDuracionNull = _rs.wasNull();

    this.tipoActualiz = _rs.getString("TIPO_ACTUALIZ");
		this.tipoActualizNull = _rs.wasNull();

    // Read as text, matching how FLG_CARENCIA is written.
    this.flgCarencia = _rs.getString("FLG_CARENCIA");
		this.flgCarenciaNull = _rs.wasNull();

    this.flgGenPeriod = _rs.getBoolean("FLG_GEN_PERIOD");
		this.flgGenPeriodNull = _rs.wasNull();

    this.flgGenMedida = _rs.getBoolean("FLG_GEN_MEDIDA");
		this.flgGenMedidaNull = _rs.wasNull();

    this.flgGenContad = _rs.getBoolean("FLG_GEN_CONTAD");
		this.flgGenContadNull = _rs.wasNull();

    this.flgGenCaso = _rs.getBoolean("FLG_GEN_CASO");
		this.flgGenCasoNull = _rs.wasNull();

    this.idOtCurso = _rs.getLong("ID_OT_CURSO");
		this.idOtCursoNull = _rs.wasNull();

    if (_rs.getDate("FEC_GEN_OT")!=null)
      this.fecGenOt = new Date(_rs.getDate("FEC_GEN_OT").getTime());
    else
      this.fecGenOt = null;

		this.fecGenOtNull = _rs.wasNull();

    this.diasAdelanto = _rs.getLong("DIAS_ADELANTO");
		this.diasAdelantoNull = _rs.wasNull();

    if (_rs.getDate("FEC_LIMITE_GEN")!=null)
      this.fecLimiteGen = new Date(_rs.getDate("FEC_LIMITE_GEN").getTime());
    else
      this.fecLimiteGen = null;

		this.fecLimiteGenNull = _rs.wasNull();

    if (_rs.getDate("FEC_PROXIMA_GEN")!=null)
      this.fecProximaGen = new Date(_rs.getDate("FEC_PROXIMA_GEN").getTime());
    else
      this.fecProximaGen = null;

		this.fecProximaGenNull = _rs.wasNull();

    this.observaciones = _rs.getString("OBSERVACIONES");
		this.observacionesNull = _rs.wasNull();

    this.idReglamento = _rs.getLong("ID_REGLAMENTO");
		this.idReglamentoNull = _rs.wasNull();

    this.idGrupoRelac = _rs.getLong("ID_GRUPO_RELAC");
		this.idGrupoRelacNull = _rs.wasNull();

    this.flgAsociadas = _rs.getBoolean("FLG_ASOCIADAS");
		this.flgAsociadasNull = _rs.wasNull();

    this.idTipoTbjo = _rs.getLong("ID_TIPO_TBJO");
		this.idTipoTbjoNull = _rs.wasNull();

    this.tipoActuacion = _rs.getString("TIPO_ACTUACION");
		this.tipoActuacionNull = _rs.wasNull();

    this.idSecuencialEmpresa = _rs.getLong("ID_SECUENCIAL_EMPRESA");
		this.idSecuencialEmpresaNull = _rs.wasNull();

    this.flgInstruccSegur = _rs.getBoolean("FLG_INSTRUCC_SEGUR");
		this.flgInstruccSegurNull = _rs.wasNull();

    this.flgCalendar = _rs.getBoolean("FLG_CALENDAR");
		this.flgCalendarNull = _rs.wasNull();

    this.calendarDayType = _rs.getLong("CALENDAR_DAY_TYPE");
		this.calendarDayTypeNull = _rs.wasNull();

    this.flgOtPlan = _rs.getBoolean("FLG_OT_PLAN");
		this.flgOtPlanNull = _rs.wasNull();

    this.numVersion = _rs.getLong("NUM_VERSION");
		this.numVersionNull = _rs.wasNull();

    this.createUser = _rs.getString("CREATE_USER");
		this.createUserNull = _rs.wasNull();

    this.flgNotificacion = _rs.getBoolean("FLG_NOTIFICACION");
		this.flgNotificacionNull = _rs.wasNull();

    this.flgCalEntidad = _rs.getBoolean("FLG_CAL_ENTIDAD");
		this.flgCalEntidadNull = _rs.wasNull();

    this.codAtribuible = _rs.getString("COD_ATRIBUIBLE");
		this.codAtribuibleNull = _rs.wasNull();

    this.flgGamaAutom = _rs.getBoolean("FLG_GAMA_AUTOM");
		this.flgGamaAutomNull = _rs.wasNull();

    this.flgOrdenMedidas = _rs.getBoolean("FLG_ORDEN_MEDIDAS");
		this.flgOrdenMedidasNull = _rs.wasNull();

            // These columns use the same value-then-wasNull pattern as the ones above.
            this.flgSync = _rs.getBoolean("FLG_SYNC");
            this.flgSyncNull = _rs.wasNull();

            this.flgCerrarRonda = _rs.getBoolean("FLG_CERRAR_RONDA");
            this.flgCerrarRondaNull = _rs.wasNull();

            this.horProximaGen = _rs.getString("HOR_PROXIMA_GEN");
            this.horProximaGenNull = _rs.wasNull();

            this.flgMaintNtcMod = _rs.getBoolean("FLG_MAINT_NTC_MOD");
            this.flgMaintNtcModNull = _rs.wasNull();

            this.flgMaintNtcGen = _rs.getBoolean("FLG_MAINT_NTC_GEN");
            this.flgMaintNtcGenNull = _rs.wasNull();

            // FLG_LGB is read like every other boolean column.
            this.flgLgb= _rs.getBoolean("FLG_LGB");
            this.flgLgbNull = _rs.wasNull();

            this.codTipoRutina = _rs.getString("COD_TIPO_RUTINA");
            this.codTipoRutinaNull = _rs.wasNull();

            this.codTurno = _rs.getString("COD_TURNO");
            this.codTurnoNull = _rs.wasNull();

            this.idTurno = _rs.getLong("ID_TURNO");
            this.idTurnoNull = _rs.wasNull();

            this.idUsuarioIngenMobile = _rs.getLong("ID_USUARIO_INGEN_MOBILE");
            this.idUsuarioIngenMobileNull = _rs.wasNull();

            this.flgGestionarMobile = _rs.getBoolean("FLG_GESTIONAR_MOBILE");
            this.flgGestionarMobileNull = _rs.wasNull();

            this.flgEcc = _rs.getBoolean("FLG_ECC");
            this.flgEccNull = _rs.wasNull();

            this.usuarioEcc = _rs.getLong("USUARIO_ECC");
            this.usuarioEccNull = _rs.wasNull();


    // Clearing the flags last means a freshly loaded bean has nothing pending, so update without a
    // setter call returns true without touching the database.
    this.resetModifiedFlags();	
  }
  

  /**
   * The where and sort texts are pasted into the SQL exactly as given, so they must be valid SQL
   * fragments for this table; a null or blank text leaves its clause out.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_ACCION_MANTENIMIENTO ";

		if (_where!=null && _where.trim().length()>0)
			query = query+"WHERE "+_where+" ";	

		// Example: _where COD_ESTADO='A' and _sort NUM_TAREA give SELECT * FROM
		// CENMAN_EM_ACCION_MANTENIMIENTO WHERE COD_ESTADO='A'  ORDER BY NUM_TAREA; the doubled
		// space is harmless.
		if (_sort!=null && _sort.trim().length()>0)
			query = query+" ORDER BY "+_sort+" ";	 

    // A plain Statement is used because the text is assembled rather than parameterised.
    Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);   
		Vector myCenmanEmAccionMantenimientoes = new Vector();

		// Every row becomes a new bean through loadResultSet, so each one has its Modified flags
		// cleared. No match returns an empty Vector, never null.
		while(ls_rs.next()) {
				CenmanEmAccionMantenimiento myCenmanEmAccionMantenimiento=new CenmanEmAccionMantenimiento();
				myCenmanEmAccionMantenimiento.loadResultSet(ls_rs);
				myCenmanEmAccionMantenimientoes.addElement(myCenmanEmAccionMantenimiento);
		}

    // The result set and statement are closed after the last row is read, so the Vector holds only
    // detached beans.
    ls_rs.close();
    myStatement.close();
		return myCenmanEmAccionMantenimientoes;
	}  

  /**
   * Same query text as search, but rows are turned into beans one at a time as the iterator
   * advances. The Statement stays open until the iterator's close() runs.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_ACCION_MANTENIMIENTO ";

		if (_where!=null && _where.trim().length()>0)
			query = query+"WHERE "+_where+" ";	

		if (_sort!=null && _sort.trim().length()>0)
			query = query+" ORDER BY "+_sort+" ";	 

    Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);   
    // The SQLIterator constructor already moves to the first row, so hasNext() is known before the
    // first next().
    ISQLIterator itCenmanEmAccionMantenimientoes = new SQLIterator(ls_rs);
		return itCenmanEmAccionMantenimientoes;
	}

  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// COUNT(*) returns exactly one row even when nothing matches, which is why the single
		// next() below is not tested.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_ACCION_MANTENIMIENTO ";

		if (_where!=null && _where.trim().length()>0)
			query = query+"WHERE "+_where+" ";


    Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

    ls_rs.next();
		// Example: with no matching rows this reads 0.
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();
		return ll_recordCount;
	}

    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Every sum method funnels here with a fixed column name; both the column name and the
		// where text are concatenated into the SQL.
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_ACCION_MANTENIMIENTO ";
  if (_where!=null && _where.trim().length()>0)
  			query = query+"WHERE "+_where+" ";
		

    Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		
    // SUM always yields one row. Over no matching rows, or only NULLs, its value is SQL NULL and
    // getDouble reports 0.0, so 0.0 does not prove that rows matched.
    ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		
    ls_rs.close();
    myStatement.close();
		return ld_sumatory;
  }
  
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// _function is placed in front of the parenthesised column, so MAX gives SELECT MAX(col)
		// AS CALCULATION; any function name passed in is used as given.
		String query = "SELECT "+ _function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_ACCION_MANTENIMIENTO ";
  if (_where!=null && _where.trim().length()>0)
  			query = query+"WHERE "+_where+" ";
		

    Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		
  Object obj_result=null;
		// With no row, or a row holding NULL, the result stays null. MAX or MIN over an empty
		// match returns one row holding NULL, so callers get null then.
		if(ls_rs.next()) {
  obj_result=ls_rs.getObject("CALCULATION");
  // BigDecimal, the JDBC type for NUMERIC values, becomes a Double, and a Timestamp becomes a
  // java.sql.Date with the same milliseconds. Any other type, such as String, is returned as the
  // driver gave it.
  if(obj_result instanceof BigDecimal)
  			obj_result=new Double(((BigDecimal)obj_result).doubleValue());
  else
  			if(obj_result instanceof Timestamp)
  				obj_result=new Date(((Timestamp)obj_result).getTime());
		}

    ls_rs.close();
    myStatement.close();
		return obj_result; 
  }


  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
          // Example: maxByCriteria(conn, "ID_PLANTA=3", "NUM_TAREA") returns the largest NUM_TAREA
          // among those rows, typically as a Double, or null when none match.
          return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Same path as maxByCriteria with MIN; the column name goes into the SQL unchanged, so it
        // must name a real column.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws SQLException {
        // Asks the default generator for the next value of sequence CENMAN_SEQ_EM_ACCION_MANTENIMI
        // on the given connection and stores it through setIdAccionMto. The key is therefore
        // marked modified and not null, and the next insert includes it.
        setIdAccionMto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_ACCION_MANTENIMI", getClass().getName(), _connection));
    }

    public void newId() throws SQLException {
        // Borrows a connection from Pool only for the sequence call, so the key comes from a
        // connection separate from any the caller holds.
        Pool refPool =  Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            // If newId(conn) throws, the finally block still returns the connection to the pool
            // before the exception propagates.
            newId(conn);
        }
        finally { if (conn != null) refPool.freeConnection(conn); }
    }

    /**
     * ne records whether the ResultSet sits on an unread row. The constructor primes it with the
     * first next(), and each next() loads the current row before advancing, so hasNext never
     * touches the ResultSet.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs; boolean ne;
        /**
         * An empty result makes ne false at once, so hasNext() is false before any call to next().
         */
        public SQLIterator(ResultSet _rs) throws SQLException { rs = _rs; ne = rs.next(); }
        /**
         * Side-effect free; calling it repeatedly does not skip rows.
         */
        public boolean hasNext() throws SQLException { return ne; }
        public Object next() throws SQLException {
            // Past the last row it throws NoSuchElementException instead of returning null.
            if ( hasNext() ) {
                // Each bean is loaded before rs.next() moves on, because loadResultSet reads from
                // the current row.
                CenmanEmAccionMantenimiento myCenmanEmAccionMantenimiento = new CenmanEmAccionMantenimiento(); myCenmanEmAccionMantenimiento.loadResultSet(rs); ne = rs.next(); return myCenmanEmAccionMantenimiento;
            } else throw new NoSuchElementException();
        }
        // the statement is taken before closing, since a closed result set may refuse getStatement()
        public void close() throws SQLException { Statement st = rs.getStatement(); rs.close(); st.close(); }
    }

}
 // end class CenmanEmAccionMantenimiento
