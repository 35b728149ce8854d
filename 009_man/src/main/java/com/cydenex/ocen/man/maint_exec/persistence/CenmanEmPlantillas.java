/*
 * Maps one row of CENMAN_EM_PLANTILLAS to an object and moves it to and from the database through
 * JDBC. Every column is kept as a value, a Null flag and a Modified flag: setters raise these
 * flags, insert and update turn the Modified set into their column lists, and loading or a
 * successful write clears that set. OPTIMIST_LOCK follows its own path: inserts write 1, update
 * writes the next value while requiring the one last read, and delete requires it too. Static
 * helpers run SELECT, COUNT, SUM, MAX and MIN queries with caller-supplied WHERE text, and a
 * nested iterator streams rows from an open result set.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.persistence.SQLLanguageHelper;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.PreparedStatement;
import java.sql.Timestamp;
import java.sql.Types;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * Row of the CENMAN_EM_PLANTILLAS table; each column keeps its value together with
 * a null flag and a modified flag.
 */
public class CenmanEmPlantillas
{
  /**
   * Lists all 75 columns with OPTIMIST_LOCK last and one placeholder per column, so a statement
   * prepared from it needs its values bound in this column order, with the lock at index 75.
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
   * Matches both the key and the lock, so a row whose lock has moved on since it was read is not
   * removed and the statement reports zero rows.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA=? AND OPTIMIST_LOCK=?";
  
  /**
   * Selects every column of one row by key; loadResultSet needs all of them because it reads each
   * column by name.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA=?";

  /**
   * Value, Null flag, Modified flag. The primitive value means nothing while the Null flag is
   * true. Its default of 0 is never written in that state.
   *
   * Each column value has a companion flag ending in Null. The flag, not the primitive, decides
   * whether the column is written as SQL NULL, so a 0 or false value is still inserted as NULL
   * while its flag is set.
   */
  private long idPlantilla; // Primary key
  /**
   * Every column starts out null and unmodified. On a fresh object each isNull method answers
   * true, and each primitive getter still returns 0 or false.
   *
   * Null flags start true, so a freshly built object reads every column as null until a setter
   * runs. Modified flags start false, so a fresh object reports no pending changes.
   *
   * Columns start as NULL until a value is assigned.
   *
   * Flags start as true, so a freshly built object inserts NULL into every column that has such
   * a flag until a value is set.
   *
   * A Null flag of true means the column is written as SQL NULL and the value field beside it is
   * ignored. Every column starts as NULL until a value is set.
   */
  private boolean idPlantillaNull = true;
  /**
   * Columns start unmodified, so a fresh object inserts only OPTIMIST_LOCK.
   *
   * Only columns with this flag set take part in update(); unmodified columns keep whatever the
   * table holds.
   */
  private boolean idPlantillaModified = false;

  /**
   * Long columns are bound with setLong, or with setNull and Types.NUMERIC when flagged null, and
   * are read with getLong followed by wasNull, since getLong alone gives 0 for SQL NULL.
   */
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

  /**
   * java.sql.Date. insert converts it to a Timestamp when binding.
   *
   * Date fields are java.sql.Date but are written as Timestamp values built from their
   * millisecond time, so any time-of-day part they carry reaches the column.
   *
   * Date columns are bound with setTimestamp, so the time of day held in the Date is sent, not
   * just the calendar date.
   */
  private Date createDate; 
  private boolean createDateNull = true;
  private boolean createDateModified = false;

  private Date updateDate; 
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;

  /**
   * Text columns keep the exact String given to the setter. insert and update bind that raw field,
   * and only the getter maps null and the text "null" to an empty string.
   */
  private String updateUser; 
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;

  private String updateProgram; 
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;

  /**
   * The lock value travels with the row so that a delete can require the version that was read.
   *
   * Has no Null or Modified flag because update() always writes it and always checks it in the
   * WHERE clause.
   */
  private long optimistLock; 
  private boolean optimistLockNull = true;
  /**
   * Neither insert nor update reads this flag: both always put OPTIMIST_LOCK in their statements,
   * with a value they choose themselves.
   */
  private boolean optimistLockModified = false;

  private String codAccionMto; 
  private boolean codAccionMtoNull = true;
  private boolean codAccionMtoModified = false;

  /**
   * Kept as a long; setNullNumTarea resets it to 0, so the getter reads 0 while the column is
   * null.
   */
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

  /**
   * Written as 1 or 0 in a NUMERIC column when not null.
   *
   * Boolean columns have three states: NULL when the companion flag is set, otherwise 1 for true
   * and 0 for false.
   *
   * Boolean columns are stored as NUMERIC 1 or 0, with a separate Null flag for SQL NULL.
   */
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

  /**
   * Read back with getBoolean, so a stored 1 becomes true and a 0 becomes false, and wasNull
   * restores the Null flag.
   */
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

  /**
   * Held as a long although its name starts with cod, so it is bound with setLong and has a sum
   * method, unlike the text cod columns.
   */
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
   *
   * The only floating-point column here. setNullHrsDuracion stores 0.0, so a duration of exactly
   * zero hours needs isNullHrsDuracion to be told apart from null.
   *
   * Bound with setDouble and Types.DOUBLE, unlike the long columns.
   *
   * The duration is the only floating-point column and is bound as DOUBLE.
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
   *
   * Unlike the other flg columns this one is a String. Its getter maps null and "null" to "",
   * and it has no static sum method.
   *
   * Held and bound as text even though the other flg columns are booleans.
   *
   * Despite the flg prefix this field is a String and is bound as VARCHAR, not converted to 1 or
   * 0.
   *
   * Despite the prefix this is a String and is bound as VARCHAR text, not as 1 or 0.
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

  /**
   * This column has only a getter in this class. It keeps its initial null until something else
   * assigns it, and it has no Null or Modified flag.
   *
   * Each column is held as three fields: the value, a Null flag that starts true, and a Modified
   * flag that starts false. A new record therefore reports every column as null and unmodified
   * until a setter runs. The same three fields must be kept in step whenever a column is added.
   */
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

  /**
   * A numeric column rather than a flag, though it sits among the calendar flags; it is bound with
   * setLong and can be summed.
   */
  private long calendarDayType; 
  private boolean calendarDayTypeNull = true;
  private boolean calendarDayTypeModified = false;

  private boolean flgOtPlan; 
  private boolean flgOtPlanNull = true;
  private boolean flgOtPlanModified = false;

  /**
   * An ordinary numeric column, changed only through its own setters; update advances
   * OPTIMIST_LOCK without touching it.
   */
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
   * Held as text rather than a Date, so it is sent with setString as given and follows the String
   * getter rules.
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

  /**
   * The last column bound before OPTIMIST_LOCK in insert, insertAll and update; a column added
   * after it must also go before the lock in each of those methods.
   */
  private long idTurno; 
  private boolean idTurnoNull = true;
  private boolean idTurnoModified = false;

	/**
	 * Returns 0 both on a fresh object and for a row whose key is NULL; isNullIdPlantilla tells
	 * the two cases apart.
	 */
	public long getIdPlantilla()
	{
		return this.idPlantilla;
  }

  /**
   * Marks the key modified, so insert lists ID_PLANTILLA and update puts it in SET. update also
   * binds this same field in its WHERE clause, so after a change it looks for the row under the
   * new key.
   */
  public void setIdPlantilla(long _idPlantilla)
  {
    this.idPlantilla = _idPlantilla;
    this.idPlantillaModified = true;
    this.idPlantillaNull = false;
  }

  /**
   * Flags the key null and modified and resets the value to 0. insert then sends NULL, while
   * update and delete still bind that 0 in their WHERE clauses.
   */
  public void setNullIdPlantilla()
  {
    this.idPlantilla = 0;
    this.idPlantillaModified = true;
    this.idPlantillaNull = true;
  }
  
  /**
   * Delegates to sumByCriteria with the column name fixed; _where is raw SQL placed after WHERE,
   * and a null or blank _where sums the whole table.
   */
  public static double sumIdPlantilla(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_PLANTILLA");
  }

  /**
   * Answers from the flag alone: true on a fresh object, after setNullIdPlantilla, and after
   * loading a row whose ID_PLANTILLA is NULL.
   */
  public boolean isNullIdPlantilla()
  {
    return this.idPlantillaNull;
  }

	/**
	 * Returns the raw long; while the column is null this is 0, the value that
	 * setNullIdNodoGestion stores and that getLong gives for SQL NULL.
	 */
	public long getIdNodoGestion()
	{
		return this.idNodoGestion;
  }

  /**
   * Accepts any long, 0 included, and clears the Null flag, so setIdNodoGestion(0) writes 0 rather
   * than NULL.
   */
  public void setIdNodoGestion(long _idNodoGestion)
  {
    this.idNodoGestion = _idNodoGestion;
    this.idNodoGestionModified = true;
    this.idNodoGestionNull = false;
  }

  /**
   * Also sets the Modified flag, so a later insert or update writes NULL explicitly instead of
   * leaving the column out.
   */
  public void setNullIdNodoGestion()
  {
    this.idNodoGestion = 0;
    this.idNodoGestionModified = true;
    this.idNodoGestionNull = true;
  }
  
  /**
   * The sum runs in the database and comes back as a double; when no row matches, SUM yields NULL
   * and getDouble turns it into 0.0.
   */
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

  /**
   * Overwrites any pending value; only the value held when insert or update runs is sent.
   */
  public void setIdNodoConexion(long _idNodoConexion)
  {
    this.idNodoConexion = _idNodoConexion;
    this.idNodoConexionModified = true;
    this.idNodoConexionNull = false;
  }

  /**
   * Resets the value to 0, so the getter reads 0 while the Null flag is set.
   */
  public void setNullIdNodoConexion()
  {
    this.idNodoConexion = 0;
    this.idNodoConexionModified = true;
    this.idNodoConexionNull = true;
  }
  
  /**
   * SUM skips NULLs: if the matching rows hold 4, NULL and 6 in ID_NODO_CONEXION, the result is
   * 10.0.
   */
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

  /**
   * Setting a value after setNullIdPlanta clears the Null flag again; the Modified flag stays true
   * until a load or a write resets it.
   */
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
  
  /**
   * Like every sum helper, it creates and closes its own Statement on the given connection and
   * leaves the connection open.
   */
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

  /**
   * Raises the Modified flag even when the new value equals the old one, so the next insert or
   * update writes the column again.
   */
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
  
  /**
   * The column name is fixed here, so _where is the only caller text that reaches the query.
   */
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

  /**
   * No check relates this value to ID_SECUENCIAL_INVENTARIO or any other column; each setter
   * touches only its own three fields.
   */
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
  
  /**
   * The result is read with getDouble, so very large totals lose exactness beyond the range a
   * double holds exactly, 2^53.
   */
  public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
  }

  public boolean isNullIdSecuencialElementos()
  {
    return this.idSecuencialElementosNull;
  }

	/**
	 * Returns the stored Date object itself, so a change made to that object through its own
	 * setters also changes what insert and update will send.
	 */
	public Date getCreateDate()
	{
		return this.createDate;
  }

  /**
   * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument, and takes
   * the Null flag from that stored result rather than from the argument.
   */
  public void setCreateDate(Date _createDate)
  {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified = true;
    this.createDateNull = this.createDate == null;
  }

  /**
   * Stores the argument unchanged, skipping the helper, so any time of day it carries reaches
   * CREATE_DATE through the Timestamp that insert and update bind.
   */
  public void setCreateDateExtended(Date _createDate)
  {
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = this.createDate == null;
  }

  /**
   * The next insert or update sends NULL, typed as Types.DATE, for CREATE_DATE.
   */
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
   * Same path as setCreateDate: the helper's result is stored and the Null flag follows it.
   */
  public void setUpdateDate(Date _updateDate)
  {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = this.updateDate == null;
  }

  /**
   * Keeps the time part. copy() does not use this variant, so a copied UPDATE_DATE goes through
   * the helper instead.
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
	 * Never returns null: a null field and the text "null" both come back as "", so an empty
	 * result does not show that the column is NULL; isNullUpdateUser does.
	 */
	public String getUpdateUser()
	{
    if (this.updateUser == null) return "";
    if (this.updateUser.equals("null")) return "";
		return this.updateUser;
  }

  /**
   * A null argument sets the Null flag, while "" or the text "null" count as non-null text and are
   * written as such.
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
	 * For a stored value of "null" this returns "", while isNullUpdateProgram is false and insert
	 * still writes the text "null".
	 */
	public String getUpdateProgram()
	{
    if (this.updateProgram == null) return "";
    if (this.updateProgram.equals("null")) return "";
		return this.updateProgram;
  }

  /**
   * The argument is kept as given; no trimming or length check happens before insert or update
   * binds it with setString.
   */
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

	/**
	 * Holds the lock read from the row or chosen by insert or update. update and delete require it
	 * in their WHERE clauses, so changing it by hand changes which row version they expect.
	 */
	public long getOptimistLock()
	{
		return this.optimistLock;
  }

  /**
   * insert, insertAll and update call this after choosing a lock value; the Modified flag it
   * raises is not what puts OPTIMIST_LOCK into those statements.
   */
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  /**
   * Leaves the value at 0, so update would write 1 as the next lock and require OPTIMIST_LOCK=0 in
   * its WHERE clause.
   */
  public void setNullOptimistLock()
  {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }
  
  /**
   * Totals the lock values of the matching rows through sumByCriteria.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return this.optimistLockNull;
  }

	/**
	 * insert and update bind the raw field, not this result.
	 */
	public String getCodAccionMto()
	{
    if (this.codAccionMto == null) return "";
    if (this.codAccionMto.equals("null")) return "";
		return this.codAccionMto;
  }

  /**
   * A null argument flags the column null, just as setNullCodAccionMto does.
   */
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

  /**
   * Accepts negative values too; nothing here checks a range.
   */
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
  
  /**
   * Returns 0.0 both when no row matches and when every matching NUM_TAREA is NULL.
   */
  public static double sumNumTarea(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "NUM_TAREA");
  }

  public boolean isNullNumTarea()
  {
    return this.numTareaNull;
  }

	public String getDesTrabajo()
	{
    if (this.desTrabajo == null) return "";
    if (this.desTrabajo.equals("null")) return "";
		return this.desTrabajo;
  }

  /**
   * No length check here; any limit on DES_TRABAJO is enforced only by the database when insert or
   * update runs.
   */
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

  /**
   * Independent of DES_TRABAJO; setting one leaves the other's flags alone.
   */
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

  /**
   * Stored as given; nothing here checks that the value refers to an existing row elsewhere.
   */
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
  
  /**
   * With three matching rows holding 2, 3 and NULL, the result is 5.0.
   */
  public static double sumIdAgrupacion(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_AGRUPACION");
  }

  public boolean isNullIdAgrupacion()
  {
    return this.idAgrupacionNull;
  }

	/**
	 * Returns false both for a stored 0 and for a null column; isNullFlgFisicoFunc separates the
	 * two.
	 */
	public boolean getFlgFisicoFunc()
	{
		return this.flgFisicoFunc;
  }

  /**
   * Either value clears the Null flag, so false is written as 0, not NULL.
   */
  public void setFlgFisicoFunc(boolean _flgFisicoFunc)
  {
    this.flgFisicoFunc = _flgFisicoFunc;
    this.flgFisicoFuncModified = true;
    this.flgFisicoFuncNull = false;
  }

  /**
   * Resets the value to false, to match a column that insert and update will send as NULL typed
   * Types.NUMERIC.
   */
  public void setNullFlgFisicoFunc()
  {
    this.flgFisicoFunc = false;
    this.flgFisicoFuncModified = true;
    this.flgFisicoFuncNull = true;
  }

	/**
	 * Returns the sum of the values FLG_FISICO_FUNC for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumFlgFisicoFunc(Connection _connection, String _where) throws SQLException {
		// Because the flag is stored as 1 or 0, the sum counts the rows where it is true: values
		// 1, 0, 1 and NULL give 2.0.
		return sumByCriteria(_connection, _where, "FLG_FISICO_FUNC");
	}


	public boolean isNullFlgFisicoFunc() {
		return flgFisicoFuncNull;
	}


	public Date getFecEntVigor() {
		return fecEntVigor;
	}

	/**
	 * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime first; FEC_ENT_VIGOR
	 * then receives that result as a Timestamp.
	 */
	public void setFecEntVigor(Date _fecEntVigor) {
		fecEntVigor = SQLLanguageHelper.simpleDateWithoutTime(_fecEntVigor);
		fecEntVigorModified = true;
		fecEntVigorNull = fecEntVigor == null;
	}

    /**
     * Keeps the caller's Date untouched, time of day included.
     */
    public void setFecEntVigorExtended(Date _fecEntVigor) {
        fecEntVigor = _fecEntVigor;
        fecEntVigorModified = true;
        fecEntVigorNull = fecEntVigor == null;
    }

	/**
	 * Clears the reference as well as flagging the column null, so getFecEntVigor returns null
	 * afterwards.
	 */
	public void setNullFecEntVigor() {
		fecEntVigor = null;
		fecEntVigorModified = true;
		fecEntVigorNull = true;
	}

	public boolean isNullFecEntVigor() {
		return fecEntVigorNull;
	}


	public Date getFecVencimiento() {
		return fecVencimiento;
	}

	/**
	 * copy() uses this setter, not the Extended one, so a copied FEC_VENCIMIENTO passes through
	 * the helper again.
	 */
	public void setFecVencimiento(Date _fecVencimiento) {
		fecVencimiento = SQLLanguageHelper.simpleDateWithoutTime(_fecVencimiento);
		fecVencimientoModified = true;
		fecVencimientoNull = fecVencimiento == null;
	}

    public void setFecVencimientoExtended(Date _fecVencimiento) {
        fecVencimiento = _fecVencimiento;
        fecVencimientoModified = true;
        fecVencimientoNull = fecVencimiento == null;
    }

	public void setNullFecVencimiento() {
		fecVencimiento = null;
		fecVencimientoModified = true;
		fecVencimientoNull = true;
	}

	public boolean isNullFecVencimiento() {
		return fecVencimientoNull;
	}


	/**
	 * Null is tested first, so equals is never called on a null field.
	 */
	public String getCodEstado() {
		if( codEstado == null ) {
			return "";
		} else if( codEstado.equals("null") ) {
			return "";
		}
		return codEstado;
	}

	/**
	 * Only a null argument sets the Null flag; empty text stays non-null and is bound with
	 * setString.
	 */
	public void setCodEstado(String _codEstado) {
		codEstado = _codEstado;

		codEstadoModified = true;
		codEstadoNull = codEstado == null;
	}

	public void setNullCodEstado() {
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}

	public boolean isNullCodEstado() {
		return codEstadoNull;
	}


	/**
	 * Same mapping as the other text getters: null and "null" both read as "".
	 */
	public String getCodCondicOp() {
		if( codCondicOp == null ) {
			return "";
		} else if( codCondicOp.equals("null") ) {
			return "";
		}
		return codCondicOp;
	}

	/**
	 * Whatever text is given is bound with setString; the getter's mapping does not apply on the
	 * way in.
	 */
	public void setCodCondicOp(String _codCondicOp) {
		codCondicOp = _codCondicOp;

		codCondicOpModified = true;
		codCondicOpNull = codCondicOp == null;
	}

	public void setNullCodCondicOp() {
		codCondicOp = null;
		codCondicOpModified = true;
		codCondicOpNull = true;
	}

	public boolean isNullCodCondicOp() {
		return codCondicOpNull;
	}


	public long getIdCondicGen() {
		return idCondicGen;
	}

	/**
	 * Clears the Null flag whatever the value, 0 included.
	 */
	public void setIdCondicGen(long _idCondicGen) {
		idCondicGen = _idCondicGen;
		idCondicGenModified = true;
		idCondicGenNull = false;
	}

	public void setNullIdCondicGen() {
		idCondicGen = 0;
		idCondicGenModified = true;
		idCondicGenNull = true;
	}

	/**
	 * Returns the sum of the values ID_CONDIC_GEN for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumIdCondicGen(Connection _connection, String _where) throws SQLException {
		// No matching rows and all-NULL rows both give 0.0, so a zero sum cannot show whether
		// anything matched; countByCriteria can.
		return sumByCriteria(_connection, _where, "ID_CONDIC_GEN");
	}


	public boolean isNullIdCondicGen() {
		return idCondicGenNull;
	}


	public boolean getFlgTecLegal() {
		return flgTecLegal;
	}

	/**
	 * Either value counts as set; only setNullFlgTecLegal or a NULL read makes the column null.
	 */
	public void setFlgTecLegal(boolean _flgTecLegal) {
		flgTecLegal = _flgTecLegal;
		flgTecLegalModified = true;
		flgTecLegalNull = false;
	}

	public void setNullFlgTecLegal() {
		flgTecLegal = false;
		flgTecLegalModified = true;
		flgTecLegalNull = true;
	}

	/**
	 * Returns the sum of the values FLG_TEC_LEGAL for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumFlgTecLegal(Connection _connection, String _where) throws SQLException {
		// Counts true flags: 1 for each row holding 1, and nothing for 0 or NULL.
		return sumByCriteria(_connection, _where, "FLG_TEC_LEGAL");
	}


	public boolean isNullFlgTecLegal() {
		return flgTecLegalNull;
	}


	public String getCodGrupoTec() {
		if( codGrupoTec == null ) {
			return "";
		} else if( codGrupoTec.equals("null") ) {
			return "";
		}
		return codGrupoTec;
	}

	/**
	 * Replaces any earlier value and marks the column for the next write.
	 */
	public void setCodGrupoTec(String _codGrupoTec) {
		codGrupoTec = _codGrupoTec;

		codGrupoTecModified = true;
		codGrupoTecNull = codGrupoTec == null;
	}

	public void setNullCodGrupoTec() {
		codGrupoTec = null;
		codGrupoTecModified = true;
		codGrupoTecNull = true;
	}

	public boolean isNullCodGrupoTec() {
		return codGrupoTecNull;
	}


	/**
	 * Comparing the returned text treats a null column and an empty one alike, since both come
	 * back as "".
	 */
	public String getCodPrioridad() {
		if( codPrioridad == null ) {
			return "";
		} else if( codPrioridad.equals("null") ) {
			return "";
		}
		return codPrioridad;
	}

	public void setCodPrioridad(String _codPrioridad) {
		codPrioridad = _codPrioridad;

		codPrioridadModified = true;
		codPrioridadNull = codPrioridad == null;
	}

	public void setNullCodPrioridad() {
		codPrioridad = null;
		codPrioridadModified = true;
		codPrioridadNull = true;
	}

	public boolean isNullCodPrioridad() {
		return codPrioridadNull;
	}


	public String getCodServEjec() {
		if( codServEjec == null ) {
			return "";
		} else if( codServEjec.equals("null") ) {
			return "";
		}
		return codServEjec;
	}

	/**
	 * Stored as given; insert sends NULL only when the argument was null.
	 */
	public void setCodServEjec(String _codServEjec) {
		codServEjec = _codServEjec;

		codServEjecModified = true;
		codServEjecNull = codServEjec == null;
	}

	public void setNullCodServEjec() {
		codServEjec = null;
		codServEjecModified = true;
		codServEjecNull = true;
	}

	public boolean isNullCodServEjec() {
		return codServEjecNull;
	}


	public long getIdResponsable() {
		return idResponsable;
	}

	/**
	 * The stored long is sent with setLong; 0 is a real value here unless the Null flag is set.
	 */
	public void setIdResponsable(long _idResponsable) {
		idResponsable = _idResponsable;
		idResponsableModified = true;
		idResponsableNull = false;
	}

	public void setNullIdResponsable() {
		idResponsable = 0;
		idResponsableModified = true;
		idResponsableNull = true;
	}

	/**
	 * Returns the sum of the values ID_RESPONSABLE for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumIdResponsable(Connection _connection, String _where) throws SQLException {
		// Sums whatever long values the matching rows hold, through sumByCriteria.
		return sumByCriteria(_connection, _where, "ID_RESPONSABLE");
	}


	public boolean isNullIdResponsable() {
		return idResponsableNull;
	}


	/**
	 * Same null-to-empty rule as the other text getters.
	 */
	public String getCodEquipoTbjo() {
		if( codEquipoTbjo == null ) {
			return "";
		} else if( codEquipoTbjo.equals("null") ) {
			return "";
		}
		return codEquipoTbjo;
	}

	public void setCodEquipoTbjo(String _codEquipoTbjo) {
		codEquipoTbjo = _codEquipoTbjo;

		codEquipoTbjoModified = true;
		codEquipoTbjoNull = codEquipoTbjo == null;
	}

	public void setNullCodEquipoTbjo() {
		codEquipoTbjo = null;
		codEquipoTbjoModified = true;
		codEquipoTbjoNull = true;
	}

	public boolean isNullCodEquipoTbjo() {
		return codEquipoTbjoNull;
	}


	public boolean getFlgDescargo() {
		return flgDescargo;
	}

	/**
	 * insert, insertAll and update send true as 1 and false as 0.
	 */
	public void setFlgDescargo(boolean _flgDescargo) {
		flgDescargo = _flgDescargo;
		flgDescargoModified = true;
		flgDescargoNull = false;
	}

	public void setNullFlgDescargo() {
		flgDescargo = false;
		flgDescargoModified = true;
		flgDescargoNull = true;
	}

	/**
	 * Returns the sum of the values FLG_DESCARGO for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumFlgDescargo(Connection _connection, String _where) throws SQLException {
		// For FLG_DESCARGO values 1, 1 and 0, the result is 2.0.
		return sumByCriteria(_connection, _where, "FLG_DESCARGO");
	}


	public boolean isNullFlgDescargo() {
		return flgDescargoNull;
	}


	public String getTipoAislam() {
		if( tipoAislam == null ) {
			return "";
		} else if( tipoAislam.equals("null") ) {
			return "";
		}
		return tipoAislam;
	}

	/**
	 * A null argument acts like setNullTipoAislam, because the Null flag follows the stored
	 * reference.
	 */
	public void setTipoAislam(String _tipoAislam) {
		tipoAislam = _tipoAislam;

		tipoAislamModified = true;
		tipoAislamNull = tipoAislam == null;
	}

	public void setNullTipoAislam() {
		tipoAislam = null;
		tipoAislamModified = true;
		tipoAislamNull = true;
	}

	public boolean isNullTipoAislam() {
		return tipoAislamNull;
	}


	public long getDiasMaxInicio() {
		return diasMaxInicio;
	}

	/**
	 * Negative or zero day counts are accepted as given.
	 */
	public void setDiasMaxInicio(long _diasMaxInicio) {
		diasMaxInicio = _diasMaxInicio;
		diasMaxInicioModified = true;
		diasMaxInicioNull = false;
	}

	public void setNullDiasMaxInicio() {
		diasMaxInicio = 0;
		diasMaxInicioModified = true;
		diasMaxInicioNull = true;
	}

	/**
	 * Returns the sum of the values DIAS_MAX_INICIO for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumDiasMaxInicio(Connection _connection, String _where) throws SQLException {
		// For DIAS_MAX_INICIO values 3, 5 and NULL, the result is 8.0.
		return sumByCriteria(_connection, _where, "DIAS_MAX_INICIO");
	}


	public boolean isNullDiasMaxInicio() {
		return diasMaxInicioNull;
	}


	public long getDiasMaxFinal() {
		return diasMaxFinal;
	}

	/**
	 * No check ties this value to DIAS_MAX_INICIO; either may be set without the other.
	 */
	public void setDiasMaxFinal(long _diasMaxFinal) {
		diasMaxFinal = _diasMaxFinal;
		diasMaxFinalModified = true;
		diasMaxFinalNull = false;
	}

	public void setNullDiasMaxFinal() {
		diasMaxFinal = 0;
		diasMaxFinalModified = true;
		diasMaxFinalNull = true;
	}

	/**
	 * Returns the sum of the values DIAS_MAX_FINAL for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumDiasMaxFinal(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "DIAS_MAX_FINAL");
	}


	public boolean isNullDiasMaxFinal() {
		return diasMaxFinalNull;
	}


	/**
	 * Returns a long, so a null column reads as 0; check isNullCodContratista before treating 0 as
	 * a value.
	 */
	public long getCodContratista() {
		return codContratista;
	}

	public void setCodContratista(long _codContratista) {
		codContratista = _codContratista;
		codContratistaModified = true;
		codContratistaNull = false;
	}

	public void setNullCodContratista() {
		codContratista = 0;
		codContratistaModified = true;
		codContratistaNull = true;
	}

	/**
	 * Returns the sum of the values COD_CONTRATISTA for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumCodContratista(Connection _connection, String _where) throws SQLException {
		// The sum works because this cod column is numeric.
		return sumByCriteria(_connection, _where, "COD_CONTRATISTA");
	}


	public boolean isNullCodContratista() {
		return codContratistaNull;
	}


	public long getIdPedido() {
		return idPedido;
	}

	/**
	 * Stored as given and bound with setLong.
	 */
	public void setIdPedido(long _idPedido) {
		idPedido = _idPedido;
		idPedidoModified = true;
		idPedidoNull = false;
	}

	public void setNullIdPedido() {
		idPedido = 0;
		idPedidoModified = true;
		idPedidoNull = true;
	}

	/**
	 * Returns the sum of the values ID_PEDIDO for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumIdPedido(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PEDIDO");
	}


	public boolean isNullIdPedido() {
		return idPedidoNull;
	}


	public long getDiasRetrAma() {
		return diasRetrAma;
	}

	/**
	 * Accepts any long; the value is sent unchanged.
	 */
	public void setDiasRetrAma(long _diasRetrAma) {
		diasRetrAma = _diasRetrAma;
		diasRetrAmaModified = true;
		diasRetrAmaNull = false;
	}

	public void setNullDiasRetrAma() {
		diasRetrAma = 0;
		diasRetrAmaModified = true;
		diasRetrAmaNull = true;
	}

	/**
	 * Returns the sum of the values DIAS_RETR_AMA for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumDiasRetrAma(Connection _connection, String _where) throws SQLException {
		// Sums DIAS_RETR_AMA over the matching rows; an empty match gives 0.0.
		return sumByCriteria(_connection, _where, "DIAS_RETR_AMA");
	}


	public boolean isNullDiasRetrAma() {
		return diasRetrAmaNull;
	}


	public long getDiasRetrRoj() {
		return diasRetrRoj;
	}

	public void setDiasRetrRoj(long _diasRetrRoj) {
		diasRetrRoj = _diasRetrRoj;
		diasRetrRojModified = true;
		diasRetrRojNull = false;
	}

	public void setNullDiasRetrRoj() {
		diasRetrRoj = 0;
		diasRetrRojModified = true;
		diasRetrRojNull = true;
	}

	/**
	 * Returns the sum of the values DIAS_RETR_ROJ for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumDiasRetrRoj(Connection _connection, String _where) throws SQLException {
		// Sums DIAS_RETR_ROJ over the matching rows; NULLs add nothing.
		return sumByCriteria(_connection, _where, "DIAS_RETR_ROJ");
	}


	public boolean isNullDiasRetrRoj() {
		return diasRetrRojNull;
	}


	/**
	 * Returns 0.0 both for a null column and for a real zero.
	 */
	public double getHrsDuracion() {
		return hrsDuracion;
	}

	/**
	 * Any double, negative or fractional, is stored and clears the Null flag; 1.5 is bound with
	 * setDouble as 1.5.
	 */
	public void setHrsDuracion(double _hrsDuracion) {
		hrsDuracion = _hrsDuracion;
		hrsDuracionModified = true;
		hrsDuracionNull = false;
	}

	public void setNullHrsDuracion() {
		hrsDuracion = 0;
		hrsDuracionModified = true;
		hrsDuracionNull = true;
	}

	/**
	 * Returns the sum of the values HRS_DURACION for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumHrsDuracion(Connection _connection, String _where) throws SQLException {
		// Unlike the long columns, the total can be fractional: 1.5 and 2.25 give 3.75.
		return sumByCriteria(_connection, _where, "HRS_DURACION");
	}


	public boolean isNullHrsDuracion() {
		return hrsDuracionNull;
	}


	public String getTipoActualiz() {
		if( tipoActualiz == null ) {
			return "";
		} else if( tipoActualiz.equals("null") ) {
			return "";
		}
		return tipoActualiz;
	}

	/**
	 * Kept as text and bound with setString.
	 */
	public void setTipoActualiz(String _tipoActualiz) {
		tipoActualiz = _tipoActualiz;

		tipoActualizModified = true;
		tipoActualizNull = tipoActualiz == null;
	}

	public void setNullTipoActualiz() {
		tipoActualiz = null;
		tipoActualizModified = true;
		tipoActualizNull = true;
	}

	public boolean isNullTipoActualiz() {
		return tipoActualizNull;
	}


	public String getFlgCarencia() {
		if( flgCarencia == null ) {
			return "";
		} else if( flgCarencia.equals("null") ) {
			return "";
		}
		return flgCarencia;
	}

	public void setFlgCarencia(String _flgCarencia) {
		flgCarencia = _flgCarencia;

		flgCarenciaModified = true;
		flgCarenciaNull = flgCarencia == null;
	}

	public void setNullFlgCarencia() {
		flgCarencia = null;
		flgCarenciaModified = true;
		flgCarenciaNull = true;
	}

	public boolean isNullFlgCarencia() {
		return flgCarenciaNull;
	}


	/**
	 * A null FLG_GEN_PERIOD also reads as false; check isNullFlgGenPeriod first.
	 */
	public boolean getFlgGenPeriod() {
		return flgGenPeriod;
	}

	public void setFlgGenPeriod(boolean _flgGenPeriod) {
		flgGenPeriod = _flgGenPeriod;
		flgGenPeriodModified = true;
		flgGenPeriodNull = false;
	}

	public void setNullFlgGenPeriod() {
		flgGenPeriod = false;
		flgGenPeriodModified = true;
		flgGenPeriodNull = true;
	}

	/**
	 * Returns the sum of the values FLG_GEN_PERIOD for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumFlgGenPeriod(Connection _connection, String _where) throws SQLException {
		// Counts rows whose FLG_GEN_PERIOD is 1.
		return sumByCriteria(_connection, _where, "FLG_GEN_PERIOD");
	}


	public boolean isNullFlgGenPeriod() {
		return flgGenPeriodNull;
	}


	public boolean getFlgGenMedida() {
		return flgGenMedida;
	}

	/**
	 * Each boolean flag is independent; setting FLG_GEN_MEDIDA leaves the other FLG_GEN columns
	 * unchanged.
	 */
	public void setFlgGenMedida(boolean _flgGenMedida) {
		flgGenMedida = _flgGenMedida;
		flgGenMedidaModified = true;
		flgGenMedidaNull = false;
	}

	public void setNullFlgGenMedida() {
		flgGenMedida = false;
		flgGenMedidaModified = true;
		flgGenMedidaNull = true;
	}

	/**
	 * Returns the sum of the values FLG_GEN_MEDIDA for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumFlgGenMedida(Connection _connection, String _where) throws SQLException {
		// Counts rows whose FLG_GEN_MEDIDA is 1.
		return sumByCriteria(_connection, _where, "FLG_GEN_MEDIDA");
	}


	public boolean isNullFlgGenMedida() {
		return flgGenMedidaNull;
	}


	public boolean getFlgGenContad() {
		return flgGenContad;
	}

	public void setFlgGenContad(boolean _flgGenContad) {
		flgGenContad = _flgGenContad;
		flgGenContadModified = true;
		flgGenContadNull = false;
	}

	public void setNullFlgGenContad() {
		flgGenContad = false;
		flgGenContadModified = true;
		flgGenContadNull = true;
	}

	/**
	 * Returns the sum of the values FLG_GEN_CONTAD for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumFlgGenContad(Connection _connection, String _where) throws SQLException {
		// Counts rows whose FLG_GEN_CONTAD is 1; NULL rows add nothing.
		return sumByCriteria(_connection, _where, "FLG_GEN_CONTAD");
	}


	public boolean isNullFlgGenContad() {
		return flgGenContadNull;
	}


	public boolean getFlgGenCaso() {
		return flgGenCaso;
	}

	public void setFlgGenCaso(boolean _flgGenCaso) {
		flgGenCaso = _flgGenCaso;
		flgGenCasoModified = true;
		flgGenCasoNull = false;
	}

	public void setNullFlgGenCaso() {
		flgGenCaso = false;
		flgGenCasoModified = true;
		flgGenCasoNull = true;
	}

	/**
	 * Returns the sum of the values FLG_GEN_CASO for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumFlgGenCaso(Connection _connection, String _where) throws SQLException {
		// Counts rows whose FLG_GEN_CASO is 1; 0 and NULL add nothing.
		return sumByCriteria(_connection, _where, "FLG_GEN_CASO");
	}


	public boolean isNullFlgGenCaso() {
		return flgGenCasoNull;
	}


	public long getIdOtCurso() {
		return idOtCurso;
	}

	/**
	 * Once this setter runs, 0 is written as 0, not NULL.
	 */
	public void setIdOtCurso(long _idOtCurso) {
		idOtCurso = _idOtCurso;
		idOtCursoModified = true;
		idOtCursoNull = false;
	}

	public void setNullIdOtCurso() {
		idOtCurso = 0;
		idOtCursoModified = true;
		idOtCursoNull = true;
	}

	/**
	 * Returns the sum of the values ID_OT_CURSO for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumIdOtCurso(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_OT_CURSO");
	}


	public boolean isNullIdOtCurso() {
		return idOtCursoNull;
	}


	public Date getFecGenOt() {
		return fecGenOt;
	}

	/**
	 * The helper's result decides both the stored value and the Null flag.
	 */
	public void setFecGenOt(Date _fecGenOt) {
		fecGenOt = SQLLanguageHelper.simpleDateWithoutTime(_fecGenOt);
		fecGenOtModified = true;
		fecGenOtNull = fecGenOt == null;
	}

    /**
     * The time of day is kept and reaches FEC_GEN_OT through setTimestamp.
     */
    public void setFecGenOtExtended(Date _fecGenOt) {
        fecGenOt = _fecGenOt;
        fecGenOtModified = true;
        fecGenOtNull = fecGenOt == null;
    }

	public void setNullFecGenOt() {
		fecGenOt = null;
		fecGenOtModified = true;
		fecGenOtNull = true;
	}

	public boolean isNullFecGenOt() {
		return fecGenOtNull;
	}


	public long getDiasAdelanto() {
		return diasAdelanto;
	}

	public void setDiasAdelanto(long _diasAdelanto) {
		diasAdelanto = _diasAdelanto;
		diasAdelantoModified = true;
		diasAdelantoNull = false;
	}

	public void setNullDiasAdelanto() {
		diasAdelanto = 0;
		diasAdelantoModified = true;
		diasAdelantoNull = true;
	}

	/**
	 * Returns the sum of the values DIAS_ADELANTO for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumDiasAdelanto(Connection _connection, String _where) throws SQLException {
		// Sums DIAS_ADELANTO over the matching rows.
		return sumByCriteria(_connection, _where, "DIAS_ADELANTO");
	}


	public boolean isNullDiasAdelanto() {
		return diasAdelantoNull;
	}


	/**
	 * Returns the field directly; a null here goes with isNullFecLimiteGen being true whenever the
	 * value came from a setter or from loadResultSet.
	 */
	public Date getFecLimiteGen() {
		return fecLimiteGen;
	}

	/*
	 * Template record: each column keeps its value, a null flag and a modified flag, with
	 * getters, setters, null-state checks and static sum helpers per column.
	 */
	public void setFecLimiteGen(Date _fecLimiteGen)
	{
		// The helper's result, not the argument, decides the Null flag set two lines below.
		this.fecLimiteGen = SQLLanguageHelper.simpleDateWithoutTime(_fecLimiteGen);
		this.fecLimiteGenModified = true;	
		this.fecLimiteGenNull = (this.fecLimiteGen == null);
	}
	
	public void setFecLimiteGenExtended(Date _fecLimiteGen)
	{
		// Unlike setFecLimiteGen, this keeps the time of day, which insert sends through
		// setTimestamp.
		this.fecLimiteGen = _fecLimiteGen;
		this.fecLimiteGenModified = true;	
		this.fecLimiteGenNull = (this.fecLimiteGen == null);
	}

	public void setNullFecLimiteGen()
	{
		this.fecLimiteGen = null;
		this.fecLimiteGenModified = true;
		this.fecLimiteGenNull = true;
	}

	public boolean isNullFecLimiteGen()
	{
		return fecLimiteGenNull;
	}

	/**
	 * Same helper path as the other plain date setters.
	 */
	public void setFecProximaGen(Date _fecProximaGen)
	{
		this.fecProximaGen = SQLLanguageHelper.simpleDateWithoutTime(_fecProximaGen);
		this.fecProximaGenModified = true;	
		this.fecProximaGenNull = (this.fecProximaGen == null);
	}
	
	public void setFecProximaGenExtended(Date _fecProximaGen)
	{
		this.fecProximaGen = _fecProximaGen;
		this.fecProximaGenModified = true;	
		this.fecProximaGenNull = (this.fecProximaGen == null);
	}

	public void setNullFecProximaGen()
	{
		this.fecProximaGen = null;
		this.fecProximaGenModified = true;
		this.fecProximaGenNull = true;
	}

	public boolean isNullFecProximaGen()
	{
		return fecProximaGenNull;
	}

	/**
	 * Returns the stored reference, which is null while the column is null.
	 */
	public Date getFecProximaGen()
	{
		return this.fecProximaGen;
	}

	/**
	 * Any text is stored and bound with setString; a null argument marks the column null.
	 */
	public void setObservaciones(String _observaciones)
	{
		this.observaciones = _observaciones;
		this.observacionesModified = true;	
		this.observacionesNull = (this.observaciones == null);
	}

	public void setNullObservaciones()
	{
		this.observaciones = null;
		this.observacionesModified = true;
		this.observacionesNull = true;
	}

	public boolean isNullObservaciones()
	{
		return observacionesNull;
	}

	/**
	 * Returns "" for a null field or for the text "null", and the stored text otherwise.
	 */
	public String getObservaciones()
	{
		if(this.observaciones==null)
			return "";
		else if (this.observaciones.equals("null"))
			return "";
		else
			return this.observaciones;
	}

	public void setIdReglamento(long _idReglamento)
	{
		this.idReglamento = _idReglamento;
		this.idReglamentoModified = true;	
		this.idReglamentoNull = false;
	}

	public void setNullIdReglamento()
	{
		this.idReglamento = 0;
		this.idReglamentoModified = true;
		this.idReglamentoNull = true;
	}

	/**
	 * Sums ID_REGLAMENTO over the rows matching _where.
	 */
	public static double sumIdReglamento(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"ID_REGLAMENTO"); }

	public boolean isNullIdReglamento()
	{
		return idReglamentoNull;
	}

	public long getIdReglamento()
	{
		return this.idReglamento;
	}

	public void setIdGrupoRelac(long _idGrupoRelac)
	{
		this.idGrupoRelac = _idGrupoRelac;
		this.idGrupoRelacModified = true;	
		this.idGrupoRelacNull = false;
	}

	public void setNullIdGrupoRelac()
	{
		this.idGrupoRelac = 0;
		this.idGrupoRelacModified = true;
		this.idGrupoRelacNull = true;
	}

	public static double sumIdGrupoRelac(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"ID_GRUPO_RELAC"); }

	public boolean isNullIdGrupoRelac()
	{
		return idGrupoRelacNull;
	}

	public long getIdGrupoRelac()
	{
		return this.idGrupoRelac;
	}

	/**
	 * Either value clears the Null flag; insert writes it as 1 or 0.
	 */
	public void setFlgAsociadas(boolean _flgAsociadas)
	{
		this.flgAsociadas = _flgAsociadas;
		this.flgAsociadasModified = true;	
		this.flgAsociadasNull = false;
	}

	public void setNullFlgAsociadas()
	{
		this.flgAsociadas = false;
		this.flgAsociadasModified = true;
		this.flgAsociadasNull = true;
	}

	/**
	 * Counts rows whose FLG_ASOCIADAS is 1.
	 */
	public static double sumFlgAsociadas(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_ASOCIADAS"); }

	public boolean isNullFlgAsociadas()
	{
		return flgAsociadasNull;
	}

	public boolean getFlgAsociadas()
	{
		return this.flgAsociadas;
	}

	public void setIdTipoTbjo(long _idTipoTbjo)
	{
		this.idTipoTbjo = _idTipoTbjo;
		this.idTipoTbjoModified = true;	
		this.idTipoTbjoNull = false;
	}

	public void setNullIdTipoTbjo()
	{
		this.idTipoTbjo = 0;
		this.idTipoTbjoModified = true;
		this.idTipoTbjoNull = true;
	}

	public static double sumIdTipoTbjo(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"ID_TIPO_TBJO"); }

	public boolean isNullIdTipoTbjo()
	{
		return idTipoTbjoNull;
	}

	public long getIdTipoTbjo()
	{
		return this.idTipoTbjo;
	}

	public void setTipoActuacion(String _tipoActuacion)
	{
		this.tipoActuacion = _tipoActuacion;
		this.tipoActuacionModified = true;	
		this.tipoActuacionNull = (this.tipoActuacion == null);
	}

	public void setNullTipoActuacion()
	{
		this.tipoActuacion = null;
		this.tipoActuacionModified = true;
		this.tipoActuacionNull = true;
	}

	public boolean isNullTipoActuacion()
	{
		return tipoActuacionNull;
	}

	/**
	 * Same rule as the other text getters: null and "null" read as "".
	 */
	public String getTipoActuacion()
	{
		if(this.tipoActuacion==null)
			return "";
		else if (this.tipoActuacion.equals("null"))
			return "";
		else
			return this.tipoActuacion;
	}

	public void setIdSecuencialEmpresa(long _idSecuencialEmpresa)
	{
		this.idSecuencialEmpresa = _idSecuencialEmpresa;
		this.idSecuencialEmpresaModified = true;	
		this.idSecuencialEmpresaNull = false;
	}

	public void setNullIdSecuencialEmpresa()
	{
		this.idSecuencialEmpresa = 0;
		this.idSecuencialEmpresaModified = true;
		this.idSecuencialEmpresaNull = true;
	}

	public static double sumIdSecuencialEmpresa(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"ID_SECUENCIAL_EMPRESA"); }

	public boolean isNullIdSecuencialEmpresa()
	{
		return idSecuencialEmpresaNull;
	}

	public long getIdSecuencialEmpresa()
	{
		return this.idSecuencialEmpresa;
	}

	public void setFlgInstruccSegur(boolean _flgInstruccSegur)
	{
		this.flgInstruccSegur = _flgInstruccSegur;
		this.flgInstruccSegurModified = true;	
		this.flgInstruccSegurNull = false;
	}

	public void setNullFlgInstruccSegur()
	{
		this.flgInstruccSegur = false;
		this.flgInstruccSegurModified = true;
		this.flgInstruccSegurNull = true;
	}

	/**
	 * Counts rows holding 1 in FLG_INSTRUCC_SEGUR.
	 */
	public static double sumFlgInstruccSegur(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_INSTRUCC_SEGUR"); }

	public boolean isNullFlgInstruccSegur()
	{
		return flgInstruccSegurNull;
	}

	public boolean getFlgInstruccSegur()
	{
		return this.flgInstruccSegur;
	}

	public void setFlgCalendar(boolean _flgCalendar)
	{
		this.flgCalendar = _flgCalendar;
		this.flgCalendarModified = true;	
		this.flgCalendarNull = false;
	}

	public void setNullFlgCalendar()
	{
		this.flgCalendar = false;
		this.flgCalendarModified = true;
		this.flgCalendarNull = true;
	}

	public static double sumFlgCalendar(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_CALENDAR"); }

	public boolean isNullFlgCalendar()
	{
		return flgCalendarNull;
	}

	public boolean getFlgCalendar()
	{
		return this.flgCalendar;
	}

	/**
	 * Stored as a long and bound with setLong, not converted to 1 or 0.
	 */
	public void setCalendarDayType(long _calendarDayType)
	{
		this.calendarDayType = _calendarDayType;
		this.calendarDayTypeModified = true;	
		this.calendarDayTypeNull = false;
	}

	public void setNullCalendarDayType()
	{
		this.calendarDayType = 0;
		this.calendarDayTypeModified = true;
		this.calendarDayTypeNull = true;
	}

	/**
	 * Sums the stored numbers; it is not a count of set flags.
	 */
	public static double sumCalendarDayType(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"CALENDAR_DAY_TYPE"); }

	public boolean isNullCalendarDayType()
	{
		return calendarDayTypeNull;
	}

	public long getCalendarDayType()
	{
		return this.calendarDayType;
	}

	public void setFlgOtPlan(boolean _flgOtPlan)
	{
		this.flgOtPlan = _flgOtPlan;
		this.flgOtPlanModified = true;	
		this.flgOtPlanNull = false;
	}

	public void setNullFlgOtPlan()
	{
		this.flgOtPlan = false;
		this.flgOtPlanModified = true;
		this.flgOtPlanNull = true;
	}

	public static double sumFlgOtPlan(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_OT_PLAN"); }

	public boolean isNullFlgOtPlan()
	{
		return flgOtPlanNull;
	}

	public boolean getFlgOtPlan()
	{
		return this.flgOtPlan;
	}

	/**
	 * Any long is accepted; nothing in this class increments it.
	 */
	public void setNumVersion(long _numVersion)
	{
		this.numVersion = _numVersion;
		this.numVersionModified = true;	
		this.numVersionNull = false;
	}

	public void setNullNumVersion()
	{
		this.numVersion = 0;
		this.numVersionModified = true;
		this.numVersionNull = true;
	}

	public static double sumNumVersion(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"NUM_VERSION"); }

	public boolean isNullNumVersion()
	{
		return numVersionNull;
	}

	public long getNumVersion()
	{
		return this.numVersion;
	}

	/**
	 * Kept as given. Only the setters, copy() (which calls them) and delete() (through
	 * setModifiedFlags) mark it modified, so only then does insert list CREATE_USER.
	 */
	public void setCreateUser(String _createUser)
	{
		this.createUser = _createUser;
		this.createUserModified = true;	
		this.createUserNull = (this.createUser == null);
	}

	public void setNullCreateUser()
	{
		this.createUser = null;
		this.createUserModified = true;
		this.createUserNull = true;
	}

	public boolean isNullCreateUser()
	{
		return createUserNull;
	}

	public String getCreateUser()
	{
		if(this.createUser==null)
			return "";
		else if (this.createUser.equals("null"))
			return "";
		else
			return this.createUser;
	}

	public void setFlgNotificacion(boolean _flgNotificacion)
	{
		this.flgNotificacion = _flgNotificacion;
		this.flgNotificacionModified = true;	
		this.flgNotificacionNull = false;
	}

	public void setNullFlgNotificacion()
	{
		this.flgNotificacion = false;
		this.flgNotificacionModified = true;
		this.flgNotificacionNull = true;
	}

	public static double sumFlgNotificacion(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_NOTIFICACION"); }

	public boolean isNullFlgNotificacion()
	{
		return flgNotificacionNull;
	}

	public boolean getFlgNotificacion()
	{
		return this.flgNotificacion;
	}

	public void setFlgCalEntidad(boolean _flgCalEntidad)
	{
		this.flgCalEntidad = _flgCalEntidad;
		this.flgCalEntidadModified = true;	
		this.flgCalEntidadNull = false;
	}

	public void setNullFlgCalEntidad()
	{
		this.flgCalEntidad = false;
		this.flgCalEntidadModified = true;
		this.flgCalEntidadNull = true;
	}

	public static double sumFlgCalEntidad(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_CAL_ENTIDAD"); }

	public boolean isNullFlgCalEntidad()
	{
		return flgCalEntidadNull;
	}

	public boolean getFlgCalEntidad()
	{
		return this.flgCalEntidad;
	}

	public void setCodAtribuible(String _codAtribuible)
	{
		this.codAtribuible = _codAtribuible;
		this.codAtribuibleModified = true;	
		this.codAtribuibleNull = (this.codAtribuible == null);
	}

	public void setNullCodAtribuible()
	{
		this.codAtribuible = null;
		this.codAtribuibleModified = true;
		this.codAtribuibleNull = true;
	}

	public boolean isNullCodAtribuible()
	{
		return codAtribuibleNull;
	}

	/**
	 * Same null-to-empty mapping as the other text getters.
	 */
	public String getCodAtribuible()
	{
		if(this.codAtribuible==null)
			return "";
		else if (this.codAtribuible.equals("null"))
			return "";
		else
			return this.codAtribuible;
	}

	public void setFlgGamaAutom(boolean _flgGamaAutom)
	{
		this.flgGamaAutom = _flgGamaAutom;
		this.flgGamaAutomModified = true;	
		this.flgGamaAutomNull = false;
	}

	public void setNullFlgGamaAutom()
	{
		this.flgGamaAutom = false;
		this.flgGamaAutomModified = true;
		this.flgGamaAutomNull = true;
	}

	public static double sumFlgGamaAutom(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_GAMA_AUTOM"); }

	public boolean isNullFlgGamaAutom()
	{
		return flgGamaAutomNull;
	}

	public boolean getFlgGamaAutom()
	{
		return this.flgGamaAutom;
	}

	public void setFlgOrdenMedidas(boolean _flgOrdenMedidas)
	{
		this.flgOrdenMedidas = _flgOrdenMedidas;
		this.flgOrdenMedidasModified = true;	
		this.flgOrdenMedidasNull = false;
	}

	public void setNullFlgOrdenMedidas()
	{
		this.flgOrdenMedidas = false;
		this.flgOrdenMedidasModified = true;
		this.flgOrdenMedidasNull = true;
	}

	public static double sumFlgOrdenMedidas(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_ORDEN_MEDIDAS"); }

	public boolean isNullFlgOrdenMedidas()
	{
		return flgOrdenMedidasNull;
	}

	public boolean getFlgOrdenMedidas()
	{
		return this.flgOrdenMedidas;
	}

	public void setFlgSync(boolean _flgSync)
	{
		this.flgSync = _flgSync;
		this.flgSyncModified = true;	
		this.flgSyncNull = false;
	}

	public void setNullFlgSync()
	{
		this.flgSync = false;
		this.flgSyncModified = true;
		this.flgSyncNull = true;
	}

	/**
	 * Counts rows whose FLG_SYNC is 1; for 1, 0 and 1 the result is 2.0.
	 */
	public static double sumFlgSync(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_SYNC"); }

	public boolean isNullFlgSync()
	{
		return flgSyncNull;
	}

	public boolean getFlgSync()
	{
		return this.flgSync;
	}

	public void setFlgCerrarRonda(boolean _flgCerrarRonda)
	{
		this.flgCerrarRonda = _flgCerrarRonda;
		this.flgCerrarRondaModified = true;	
		this.flgCerrarRondaNull = false;
	}

	public void setNullFlgCerrarRonda()
	{
		this.flgCerrarRonda = false;
		this.flgCerrarRondaModified = true;
		this.flgCerrarRondaNull = true;
	}

	public static double sumFlgCerrarRonda(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_CERRAR_RONDA"); }

	public boolean isNullFlgCerrarRonda()
	{
		return flgCerrarRondaNull;
	}

	public boolean getFlgCerrarRonda()
	{
		return this.flgCerrarRonda;
	}

	/**
	 * Any text is stored as is; nothing checks that it looks like a time.
	 */
	public void setHorProximaGen(String _horProximaGen)
	{
		this.horProximaGen = _horProximaGen;
		this.horProximaGenModified = true;	
		this.horProximaGenNull = (this.horProximaGen == null);
	}

	public void setNullHorProximaGen()
	{
		this.horProximaGen = null;
		this.horProximaGenModified = true;
		this.horProximaGenNull = true;
	}

	public boolean isNullHorProximaGen()
	{
		return horProximaGenNull;
	}

	public String getHorProximaGen()
	{
		if(this.horProximaGen==null)
			return "";
		else if (this.horProximaGen.equals("null"))
			return "";
		else
			return this.horProximaGen;
	}

	public void setFlgMaintNtcMod(boolean _flgMaintNtcMod)
	{
		this.flgMaintNtcMod = _flgMaintNtcMod;
		this.flgMaintNtcModModified = true;	
		this.flgMaintNtcModNull = false;
	}

	public void setNullFlgMaintNtcMod()
	{
		this.flgMaintNtcMod = false;
		this.flgMaintNtcModModified = true;
		this.flgMaintNtcModNull = true;
	}

	public static double sumFlgMaintNtcMod(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_MAINT_NTC_MOD"); }

	public boolean isNullFlgMaintNtcMod()
	{
		return flgMaintNtcModNull;
	}

	public boolean getFlgMaintNtcMod()
	{
		return this.flgMaintNtcMod;
	}

	public void setFlgMaintNtcGen(boolean _flgMaintNtcGen)
	{
		this.flgMaintNtcGen = _flgMaintNtcGen;
		this.flgMaintNtcGenModified = true;	
		this.flgMaintNtcGenNull = false;
	}

	public void setNullFlgMaintNtcGen()
	{
		this.flgMaintNtcGen = false;
		this.flgMaintNtcGenModified = true;
		this.flgMaintNtcGenNull = true;
	}

	public static double sumFlgMaintNtcGen(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_MAINT_NTC_GEN"); }

	public boolean isNullFlgMaintNtcGen()
	{
		return flgMaintNtcGenNull;
	}

	public boolean getFlgMaintNtcGen()
	{
		return this.flgMaintNtcGen;
	}

	public void setFlgLgb(boolean _flgLgb)
	{
		this.flgLgb = _flgLgb;
		this.flgLgbModified = true;	
		this.flgLgbNull = false;
	}

	public void setNullFlgLgb()
	{
		this.flgLgb = false;
		this.flgLgbModified = true;
		this.flgLgbNull = true;
	}

	public static double sumFlgLgb(Connection _connection, String _where) throws SQLException { return sumByCriteria(_connection,_where,"FLG_LGB"); }

	public boolean isNullFlgLgb()
	{
		return flgLgbNull;
	}

	public boolean getFlgLgb()
	{
		return this.flgLgb;
	}

	public void setCodTipoRutina(String _codTipoRutina)
	{
		this.codTipoRutina = _codTipoRutina;
		this.codTipoRutinaModified = true;	
		this.codTipoRutinaNull = (this.codTipoRutina == null);
	}

	public void setNullCodTipoRutina()
	{
		this.codTipoRutina = null;
		this.codTipoRutinaModified = true;
		this.codTipoRutinaNull = true;
	}

	public boolean isNullCodTipoRutina()
	{
		return codTipoRutinaNull;
	}

	/**
	 * The empty-string mapping also affects copy(), which reads this getter.
	 */
	public String getCodTipoRutina()
	{
		if(this.codTipoRutina==null)
			return "";
		else if (this.codTipoRutina.equals("null"))
			return "";
		else
			return this.codTipoRutina;
	}

	public void setCodTurno(String _codTurno)
	{
		this.codTurno = _codTurno;
		this.codTurnoModified = true;	
		this.codTurnoNull = (this.codTurno == null);
	}

	public void setNullCodTurno()
	{
		this.codTurno = null;
		this.codTurnoModified = true;
		this.codTurnoNull = true;
	}

	public boolean isNullCodTurno()
	{
		return codTurnoNull;
	}

	public String getCodTurno()
	{
		if(this.codTurno==null)
			return "";
		else if (this.codTurno.equals("null"))
			return "";
		else
			return this.codTurno;
	}

	/**
	 * Returns 0 for a null ID_TURNO as well as for a stored 0.
	 */
	public long getIdTurno()
	{
		return this.idTurno;
	}

	public void setIdTurno(long _idTurno)
	{
		this.idTurno = _idTurno;
		this.idTurnoModified = true;	
		this.idTurnoNull = false;
	}

	public void setNullIdTurno()
	{
		this.idTurno = 0;
		this.idTurnoModified = true;
		this.idTurnoNull = true;
	}

  /**
   * Sums ID_TURNO through sumByCriteria.
   */
  public static double sumIdTurno(Connection _connection, String _where) throws SQLException
  {

     return sumByCriteria(_connection, _where, "ID_TURNO");
  }

  public boolean isNullIdTurno()
  {
    return idTurnoNull;
  }

  /**
   * Builds a new object by replaying each column through its public setter or setNull method, so
   * every column of the copy is marked modified and insert() on it lists every column. The key is
   * copied too, so inserting the copy as a new row needs a new key first, for example from newId.
   * Modified flags of the source are not carried over.
   */
  public CenmanEmPlantillas copy() {
    CenmanEmPlantillas newObj = new CenmanEmPlantillas();
    // Branches on the Null flag rather than the value, so a non-null 0 is copied as 0 and a null
    // column stays null.
    if (this.idPlantillaNull) {
      newObj.setNullIdPlantilla();
    } else {
      newObj.setIdPlantilla(this.getIdPlantilla());
    }
    if (this.idNodoGestionNull) {
      newObj.setNullIdNodoGestion();
    } else {
      newObj.setIdNodoGestion(this.getIdNodoGestion());
    }
    if (this.idNodoConexionNull) {
      newObj.setNullIdNodoConexion();
    } else {
      newObj.setIdNodoConexion(this.getIdNodoConexion());
    }
    if (this.idPlantaNull) {
      newObj.setNullIdPlanta();
    } else {
      newObj.setIdPlanta(this.getIdPlanta());
    }
    if (this.idSecuencialInventarioNull) {
      newObj.setNullIdSecuencialInventario();
    } else {
      newObj.setIdSecuencialInventario(this.getIdSecuencialInventario());
    }
    if (this.idSecuencialElementosNull) {
      newObj.setNullIdSecuencialElementos();
    } else {
      newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
    }
    if (this.createDateNull) {
      newObj.setNullCreateDate();
    } else {
      // Uses setCreateDate, not setCreateDateExtended, so the helper is applied to the copied
      // value.
      newObj.setCreateDate(this.getCreateDate());
    }
    if (this.updateDateNull) {
      newObj.setNullUpdateDate();
    } else {
      newObj.setUpdateDate(this.getUpdateDate());
    }
    if (this.updateUserNull) {
      newObj.setNullUpdateUser();
    } else {
      // getUpdateUser turns a stored "null" text into "", so that text is copied as "".
      newObj.setUpdateUser(this.getUpdateUser());
    }
    if (this.updateProgramNull) {
      newObj.setNullUpdateProgram();
    } else {
      newObj.setUpdateProgram(this.getUpdateProgram());
    }
    if (this.optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      // The lock value is copied, but insert always writes 1 whatever the copy holds.
      newObj.setOptimistLock(this.getOptimistLock());
    }
    if (this.codAccionMtoNull) {
      newObj.setNullCodAccionMto();
    } else {
      newObj.setCodAccionMto(this.getCodAccionMto());
    }
    if (this.numTareaNull) {
      newObj.setNullNumTarea();
    } else {
      newObj.setNumTarea(this.getNumTarea());
    }
    if (this.desTrabajoNull) {
      newObj.setNullDesTrabajo();
    } else {
      newObj.setDesTrabajo(this.getDesTrabajo());
    }
    if (this.desTrabajoXNull) {
      newObj.setNullDesTrabajoX();
    } else {
      newObj.setDesTrabajoX(this.getDesTrabajoX());
    }
    if (this.idAgrupacionNull) {
      newObj.setNullIdAgrupacion();
    } else {
      newObj.setIdAgrupacion(this.getIdAgrupacion());
    }
    if (this.flgFisicoFuncNull) {
      newObj.setNullFlgFisicoFunc();
    } else {
      newObj.setFlgFisicoFunc(this.getFlgFisicoFunc());
    }
    if (this.fecEntVigorNull) {
      newObj.setNullFecEntVigor();
    } else {
      newObj.setFecEntVigor(this.getFecEntVigor());
    }
    if (this.fecVencimientoNull) {
      newObj.setNullFecVencimiento();
    } else {
      newObj.setFecVencimiento(this.getFecVencimiento());
    }
    if (this.codEstadoNull) {
      newObj.setNullCodEstado();
    } else {
      newObj.setCodEstado(this.getCodEstado());
    }
    if (this.codCondicOpNull) {
      newObj.setNullCodCondicOp();
    } else {
      newObj.setCodCondicOp(this.getCodCondicOp());
    }
    if (this.idCondicGenNull) {
      newObj.setNullIdCondicGen();
    } else {
      newObj.setIdCondicGen(this.getIdCondicGen());
    }
    if (this.flgTecLegalNull) {
      newObj.setNullFlgTecLegal();
    } else {
      newObj.setFlgTecLegal(this.getFlgTecLegal());
    }
    if (this.codGrupoTecNull) {
      newObj.setNullCodGrupoTec();
    } else {
      newObj.setCodGrupoTec(this.getCodGrupoTec());
    }
    if (this.codPrioridadNull) {
      newObj.setNullCodPrioridad();
    } else {
      newObj.setCodPrioridad(this.getCodPrioridad());
    }
    if (this.codServEjecNull) {
      newObj.setNullCodServEjec();
    } else {
      newObj.setCodServEjec(this.getCodServEjec());
    }
    if (this.idResponsableNull) {
      newObj.setNullIdResponsable();
    } else {
      newObj.setIdResponsable(this.getIdResponsable());
    }
    if (this.codEquipoTbjoNull) {
      newObj.setNullCodEquipoTbjo();
    } else {
      newObj.setCodEquipoTbjo(this.getCodEquipoTbjo());
    }
    if (this.flgDescargoNull) {
      newObj.setNullFlgDescargo();
    } else {
      newObj.setFlgDescargo(this.getFlgDescargo());
    }
    if (this.tipoAislamNull) {
      newObj.setNullTipoAislam();
    } else {
      newObj.setTipoAislam(this.getTipoAislam());
    }
    if (this.diasMaxInicioNull) {
      newObj.setNullDiasMaxInicio();
    } else {
      newObj.setDiasMaxInicio(this.getDiasMaxInicio());
    }
    if (this.diasMaxFinalNull) {
      newObj.setNullDiasMaxFinal();
    } else {
      newObj.setDiasMaxFinal(this.getDiasMaxFinal());
    }
    if (this.codContratistaNull) {
      newObj.setNullCodContratista();
    } else {
      newObj.setCodContratista(this.getCodContratista());
    }
    if (this.idPedidoNull) {
      newObj.setNullIdPedido();
    } else {
      newObj.setIdPedido(this.getIdPedido());
    }
    if (this.diasRetrAmaNull) {
      newObj.setNullDiasRetrAma();
    } else {
      newObj.setDiasRetrAma(this.getDiasRetrAma());
    }
    if (this.diasRetrRojNull) {
      newObj.setNullDiasRetrRoj();
    } else {
      newObj.setDiasRetrRoj(this.getDiasRetrRoj());
    }
    if (this.hrsDuracionNull) {
      newObj.setNullHrsDuracion();
    } else {
      newObj.setHrsDuracion(this.getHrsDuracion());
    }
    if (this.tipoActualizNull) {
      newObj.setNullTipoActualiz();
    } else {
      newObj.setTipoActualiz(this.getTipoActualiz());
    }
    if (this.flgCarenciaNull) {
      newObj.setNullFlgCarencia();
    } else {
      // getFlgCarencia's empty-string mapping applies to the copied text as well.
      newObj.setFlgCarencia(this.getFlgCarencia());
    }
    if (this.flgGenPeriodNull) {
      newObj.setNullFlgGenPeriod();
    } else {
      newObj.setFlgGenPeriod(this.getFlgGenPeriod());
    }
    if (this.flgGenMedidaNull) {
      newObj.setNullFlgGenMedida();
    } else {
      newObj.setFlgGenMedida(this.getFlgGenMedida());
    }
    if (this.flgGenContadNull) {
      newObj.setNullFlgGenContad();
    } else {
      newObj.setFlgGenContad(this.getFlgGenContad());
    }
    if (this.flgGenCasoNull) {
      newObj.setNullFlgGenCaso();
    } else {
      newObj.setFlgGenCaso(this.getFlgGenCaso());
    }
    if (this.idOtCursoNull) {
      newObj.setNullIdOtCurso();
    } else {
      newObj.setIdOtCurso(this.getIdOtCurso());
    }
    if (this.fecGenOtNull) {
      newObj.setNullFecGenOt();
    } else {
      newObj.setFecGenOt(this.getFecGenOt());
    }
    if (this.diasAdelantoNull) {
      newObj.setNullDiasAdelanto();
    } else {
      newObj.setDiasAdelanto(this.getDiasAdelanto());
    }
    if (this.fecLimiteGenNull) {
      newObj.setNullFecLimiteGen();
    } else {
      newObj.setFecLimiteGen(this.getFecLimiteGen());
    }
    if (this.fecProximaGenNull) {
      newObj.setNullFecProximaGen();
    } else {
      // Goes through setFecProximaGen, so the helper is applied once more.
      newObj.setFecProximaGen(this.getFecProximaGen());
    }
    if (this.observacionesNull) {
      newObj.setNullObservaciones();
    } else {
      newObj.setObservaciones(this.getObservaciones());
    }
    if (this.idReglamentoNull) {
      newObj.setNullIdReglamento();
    } else {
      newObj.setIdReglamento(this.getIdReglamento());
    }
    if (this.idGrupoRelacNull) {
      newObj.setNullIdGrupoRelac();
    } else {
      newObj.setIdGrupoRelac(this.getIdGrupoRelac());
    }
    if (this.flgAsociadasNull) {
      newObj.setNullFlgAsociadas();
    } else {
      newObj.setFlgAsociadas(this.getFlgAsociadas());
    }
    if (this.idTipoTbjoNull) {
      newObj.setNullIdTipoTbjo();
    } else {
      newObj.setIdTipoTbjo(this.getIdTipoTbjo());
    }
    if (this.tipoActuacionNull) {
      newObj.setNullTipoActuacion();
    } else {
      newObj.setTipoActuacion(this.getTipoActuacion());
    }
    if (this.idSecuencialEmpresaNull) {
      newObj.setNullIdSecuencialEmpresa();
    } else {
      newObj.setIdSecuencialEmpresa(this.getIdSecuencialEmpresa());
    }
    if (this.flgInstruccSegurNull) {
      newObj.setNullFlgInstruccSegur();
    } else {
      newObj.setFlgInstruccSegur(this.getFlgInstruccSegur());
    }
    if (this.flgCalendarNull) {
      newObj.setNullFlgCalendar();
    } else {
      newObj.setFlgCalendar(this.getFlgCalendar());
    }
    if (this.calendarDayTypeNull) {
      newObj.setNullCalendarDayType();
    } else {
      newObj.setCalendarDayType(this.getCalendarDayType());
    }
    if (this.flgOtPlanNull) {
      newObj.setNullFlgOtPlan();
    } else {
      newObj.setFlgOtPlan(this.getFlgOtPlan());
    }
    if (this.numVersionNull) {
      newObj.setNullNumVersion();
    } else {
      newObj.setNumVersion(this.getNumVersion());
    }
    if (this.createUserNull) {
      newObj.setNullCreateUser();
    } else {
      newObj.setCreateUser(this.getCreateUser());
    }
    if (this.flgNotificacionNull) {
      newObj.setNullFlgNotificacion();
    } else {
      newObj.setFlgNotificacion(this.getFlgNotificacion());
    }
    if (this.flgCalEntidadNull) {
      newObj.setNullFlgCalEntidad();
    } else {
      newObj.setFlgCalEntidad(this.getFlgCalEntidad());
    }
    if (this.codAtribuibleNull) {
      newObj.setNullCodAtribuible();
    } else {
      newObj.setCodAtribuible(this.getCodAtribuible());
    }
    if (this.flgGamaAutomNull) {
      newObj.setNullFlgGamaAutom();
    } else {
      newObj.setFlgGamaAutom(this.getFlgGamaAutom());
    }
    if (this.flgOrdenMedidasNull) {
      newObj.setNullFlgOrdenMedidas();
    } else {
      newObj.setFlgOrdenMedidas(this.getFlgOrdenMedidas());
    }
    if (this.flgSyncNull) {
      newObj.setNullFlgSync();
    } else {
      newObj.setFlgSync(this.getFlgSync());
    }
    if (this.flgCerrarRondaNull) {
      newObj.setNullFlgCerrarRonda();
    } else {
      newObj.setFlgCerrarRonda(this.getFlgCerrarRonda());
    }
    if (this.horProximaGenNull) {
      newObj.setNullHorProximaGen();
    } else {
      newObj.setHorProximaGen(this.getHorProximaGen());
    }
    if (this.flgMaintNtcModNull) {
      newObj.setNullFlgMaintNtcMod();
    } else {
      newObj.setFlgMaintNtcMod(this.getFlgMaintNtcMod());
    }
    if (this.flgMaintNtcGenNull) {
      newObj.setNullFlgMaintNtcGen();
    } else {
      newObj.setFlgMaintNtcGen(this.getFlgMaintNtcGen());
    }
    if (this.flgLgbNull) {
      newObj.setNullFlgLgb();
    } else {
      newObj.setFlgLgb(this.getFlgLgb());
    }
    if (this.codTipoRutinaNull) {
      newObj.setNullCodTipoRutina();
    } else {
      newObj.setCodTipoRutina(this.getCodTipoRutina());
    }
    if (this.codTurnoNull) {
      newObj.setNullCodTurno();
    } else {
      newObj.setCodTurno(this.getCodTurno());
    }
    if (this.idTurnoNull) {
      newObj.setNullIdTurno();
    } else {
      newObj.setIdTurno(this.getIdTurno());
    }
    return newObj;
  }

  /**
   * Called after loadResultSet and after a completed insert, insertAll or update, so the Modified
   * set describes only changes made since the last read or write. Values and Null flags are left
   * as they are.
   */
  protected void resetModifiedFlags()
  {
    this.idPlantillaModified = false;
    this.idNodoGestionModified = false;
    this.idNodoConexionModified = false;
    this.idPlantaModified = false;
    this.idSecuencialInventarioModified = false;
    this.idSecuencialElementosModified = false;
    this.createDateModified = false;
    this.updateDateModified = false;
    this.updateUserModified = false;
    this.updateProgramModified = false;
    this.optimistLockModified = false;
    this.codAccionMtoModified = false;
    this.numTareaModified = false;
    this.desTrabajoModified = false;
    this.desTrabajoXModified = false;
    this.idAgrupacionModified = false;
    this.flgFisicoFuncModified = false;
    this.fecEntVigorModified = false;
    this.fecVencimientoModified = false;
    this.codEstadoModified = false;
    this.codCondicOpModified = false;
    this.idCondicGenModified = false;
    this.flgTecLegalModified = false;
    this.codGrupoTecModified = false;
    this.codPrioridadModified = false;
    this.codServEjecModified = false;
    this.idResponsableModified = false;
    this.codEquipoTbjoModified = false;
    this.flgDescargoModified = false;
    this.tipoAislamModified = false;
    this.diasMaxInicioModified = false;
    this.diasMaxFinalModified = false;
    this.codContratistaModified = false;
    this.idPedidoModified = false;
    this.diasRetrAmaModified = false;
    this.diasRetrRojModified = false;
    this.hrsDuracionModified = false;
    this.tipoActualizModified = false;
    this.flgCarenciaModified = false;
    this.flgGenPeriodModified = false;
    this.flgGenMedidaModified = false;
    this.flgGenContadModified = false;
    this.flgGenCasoModified = false;
    this.idOtCursoModified = false;
    this.fecGenOtModified = false;
    this.diasAdelantoModified = false;
    this.fecLimiteGenModified = false;
    this.fecProximaGenModified = false;
    this.observacionesModified = false;
    this.idReglamentoModified = false;
    this.idGrupoRelacModified = false;
    this.flgAsociadasModified = false;
    this.idTipoTbjoModified = false;
    this.tipoActuacionModified = false;
    this.idSecuencialEmpresaModified = false;
    this.flgInstruccSegurModified = false;
    this.flgCalendarModified = false;
    this.calendarDayTypeModified = false;
    this.flgOtPlanModified = false;
    this.numVersionModified = false;
    this.createUserModified = false;
    this.flgNotificacionModified = false;
    this.flgCalEntidadModified = false;
    this.codAtribuibleModified = false;
    this.flgGamaAutomModified = false;
    this.flgOrdenMedidasModified = false;
    this.flgSyncModified = false;
    this.flgCerrarRondaModified = false;
    this.horProximaGenModified = false;
    this.flgMaintNtcModModified = false;
    this.flgMaintNtcGenModified = false;
    this.flgLgbModified = false;
    this.codTipoRutinaModified = false;
    this.codTurnoModified = false;
    this.idTurnoModified = false;
  }

  /**
   * Marks every column modified, key and lock included. delete calls it after removing the row, so
   * a later insert() of this object lists every column and writes the Null flags as they stand.
   */
  protected void setModifiedFlags()
  {
    this.idPlantillaModified = true;
    this.idNodoGestionModified = true;
    this.idNodoConexionModified = true;
    this.idPlantaModified = true;
    this.idSecuencialInventarioModified = true;
    this.idSecuencialElementosModified = true;
    this.createDateModified = true;
    this.updateDateModified = true;
    this.updateUserModified = true;
    this.updateProgramModified = true;
    this.optimistLockModified = true;
    this.codAccionMtoModified = true;
    this.numTareaModified = true;
    this.desTrabajoModified = true;
    this.desTrabajoXModified = true;
    this.idAgrupacionModified = true;
    this.flgFisicoFuncModified = true;
    this.fecEntVigorModified = true;
    this.fecVencimientoModified = true;
    this.codEstadoModified = true;
    this.codCondicOpModified = true;
    this.idCondicGenModified = true;
    this.flgTecLegalModified = true;
    this.codGrupoTecModified = true;
    this.codPrioridadModified = true;
    this.codServEjecModified = true;
    this.idResponsableModified = true;
    this.codEquipoTbjoModified = true;
    this.flgDescargoModified = true;
    this.tipoAislamModified = true;
    this.diasMaxInicioModified = true;
    this.diasMaxFinalModified = true;
    this.codContratistaModified = true;
    this.idPedidoModified = true;
    this.diasRetrAmaModified = true;
    this.diasRetrRojModified = true;
    this.hrsDuracionModified = true;
    this.tipoActualizModified = true;
    this.flgCarenciaModified = true;
    this.flgGenPeriodModified = true;
    this.flgGenMedidaModified = true;
    this.flgGenContadModified = true;
    this.flgGenCasoModified = true;
    this.idOtCursoModified = true;
    this.fecGenOtModified = true;
    this.diasAdelantoModified = true;
    this.fecLimiteGenModified = true;
    this.fecProximaGenModified = true;
    this.observacionesModified = true;
    this.idReglamentoModified = true;
    this.idGrupoRelacModified = true;
    this.flgAsociadasModified = true;
    this.idTipoTbjoModified = true;
    this.tipoActuacionModified = true;
    this.idSecuencialEmpresaModified = true;
    this.flgInstruccSegurModified = true;
    this.flgCalendarModified = true;
    this.calendarDayTypeModified = true;
    this.flgOtPlanModified = true;
    this.numVersionModified = true;
    this.createUserModified = true;
    this.flgNotificacionModified = true;
    this.flgCalEntidadModified = true;
    this.codAtribuibleModified = true;
    this.flgGamaAutomModified = true;
    this.flgOrdenMedidasModified = true;
    this.flgSyncModified = true;
    this.flgCerrarRondaModified = true;
    this.horProximaGenModified = true;
    this.flgMaintNtcModModified = true;
    this.flgMaintNtcGenModified = true;
    this.flgLgbModified = true;
    this.codTipoRutinaModified = true;
    this.codTurnoModified = true;
    this.idTurnoModified = true;
  }

	/**
	 * Performs the insert according to the properties modified.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// The column list and the placeholder list grow side by side, and the binding pass below
		// walks the same flags in the same order, so a column added to one pass must be added to
		// the other at the same position.
		StringBuffer strColumns = new StringBuffer(1228);
		StringBuffer strValues = new StringBuffer(225);
		// cFirstTime starts as a space and becomes a comma after the first column, so no leading
		// comma appears. With only ID_PLANTILLA and COD_ESTADO modified, the lists end as '
		// "ID_PLANTILLA","COD_ESTADO","OPTIMIST_LOCK"' and ' ?,?,?'.
		char cFirstTime = ' ';
		// Each block appends the quoted column name and one placeholder only when its Modified
		// flag is set; columns left out receive the table's default values.
		if (idPlantillaModified) {
			strColumns.append(cFirstTime);
			// Names are wrapped in double quotes, which SQL treats as case-sensitive identifiers,
			// so this uppercase spelling must match the stored column names exactly.
			strColumns.append('\"');
			strColumns.append("ID_PLANTILLA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idNodoGestionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_NODO_GESTION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idNodoConexionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_NODO_CONEXION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idPlantaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_PLANTA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialInventarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// Date columns are listed like any other; their values become Timestamps in the binding
		// pass.
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAccionMtoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ACCION_MTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numTareaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_TAREA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desTrabajoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_TRABAJO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desTrabajoXModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_TRABAJO_X");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idAgrupacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_AGRUPACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgFisicoFuncModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_FISICO_FUNC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecEntVigorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_ENT_VIGOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecVencimientoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_VENCIMIENTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEstadoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ESTADO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codCondicOpModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_CONDIC_OP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idCondicGenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_CONDIC_GEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgTecLegalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_TEC_LEGAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codGrupoTecModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_GRUPO_TEC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codPrioridadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_PRIORIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codServEjecModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_SERV_EJEC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idResponsableModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_RESPONSABLE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEquipoTbjoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_EQUIPO_TBJO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgDescargoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_DESCARGO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoAislamModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO_AISLAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (diasMaxInicioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DIAS_MAX_INICIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (diasMaxFinalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DIAS_MAX_FINAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codContratistaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_CONTRATISTA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idPedidoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_PEDIDO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (diasRetrAmaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DIAS_RETR_AMA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (diasRetrRojModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DIAS_RETR_ROJ");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (hrsDuracionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("HRS_DURACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoActualizModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO_ACTUALIZ");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// FLG_CARENCIA is listed here among the boolean flags but is bound as text further down.
		if (flgCarenciaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_CARENCIA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgGenPeriodModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_GEN_PERIOD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgGenMedidaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_GEN_MEDIDA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgGenContadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_GEN_CONTAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgGenCasoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_GEN_CASO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idOtCursoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_OT_CURSO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecGenOtModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_GEN_OT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (diasAdelantoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DIAS_ADELANTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecLimiteGenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_LIMITE_GEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecProximaGenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_PROXIMA_GEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (observacionesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idReglamentoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_REGLAMENTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idGrupoRelacModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_GRUPO_RELAC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgAsociadasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_ASOCIADAS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idTipoTbjoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_TIPO_TBJO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoActuacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO_ACTUACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialEmpresaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_EMPRESA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgInstruccSegurModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_INSTRUCC_SEGUR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgCalendarModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_CALENDAR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (calendarDayTypeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CALENDAR_DAY_TYPE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgOtPlanModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_OT_PLAN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (numVersionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NUM_VERSION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgNotificacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_NOTIFICACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgCalEntidadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_CAL_ENTIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAtribuibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ATRIBUIBLE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgGamaAutomModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_GAMA_AUTOM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgOrdenMedidasModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_ORDEN_MEDIDAS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgSyncModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_SYNC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgCerrarRondaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_CERRAR_RONDA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (horProximaGenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("HOR_PROXIMA_GEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgMaintNtcModModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_MAINT_NTC_MOD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgMaintNtcGenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_MAINT_NTC_GEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgLgbModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_LGB");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoRutinaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_RUTINA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTurnoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TURNO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idTurnoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_TURNO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always appended whatever its flags say, so an object with nothing
		// modified inserts a row holding only the lock plus column defaults.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 44 is the length of the fixed text: 33 characters up to and including the opening
		// parenthesis, 10 for ') VALUES (' and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(44+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_PLANTILLAS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// iIndex advances only for listed columns, which keeps each value on the placeholder its
		// column received.
		int iIndex = 1;
		try {
			// The statement text changes with each set of modified columns, so it is prepared anew
			// on every call.
			ps = _connection.prepareStatement(strSentence.toString());
			// The Null flag decides between setNull with a type code and the real value; the value
			// field is ignored while the flag is set.
			if (idPlantillaModified) {
				if (idPlantillaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idPlantilla);
				}
				iIndex++;
			}
			if (idNodoGestionModified) {
				if (idNodoGestionNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idNodoGestion);
				}
				iIndex++;
			}
			if (idNodoConexionModified) {
				if (idNodoConexionNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idNodoConexion);
				}
				iIndex++;
			}
			if (idPlantaModified) {
				if (idPlantaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idPlanta);
				}
				iIndex++;
			}
			if (idSecuencialInventarioModified) {
				if (idSecuencialInventarioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSecuencialInventario);
				}
				iIndex++;
			}
			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSecuencialElementos);
				}
				iIndex++;
			}
			// Dates are bound as Timestamps built from getTime(), so the stored Date's full
			// millisecond value is sent, while setNull uses Types.DATE.
			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			// Text columns bind the raw field with setString, so a stored "null" text is sent as
			// that text.
			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if (codAccionMtoModified) {
				if (codAccionMtoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codAccionMto);
				}
				iIndex++;
			}
			if (numTareaModified) {
				if (numTareaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, numTarea);
				}
				iIndex++;
			}
			if (desTrabajoModified) {
				if (desTrabajoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, desTrabajo);
				}
				iIndex++;
			}
			if (desTrabajoXModified) {
				if (desTrabajoXNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, desTrabajoX);
				}
				iIndex++;
			}
			if (idAgrupacionModified) {
				if (idAgrupacionNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idAgrupacion);
				}
				iIndex++;
			}
			// Booleans become setInt with 1 or 0, and NULL uses Types.NUMERIC to match.
			if (flgFisicoFuncModified) {
				if (flgFisicoFuncNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgFisicoFunc) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (fecEntVigorModified) {
				if (fecEntVigorNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecEntVigor.getTime()));
				}
				iIndex++;
			}
			if (fecVencimientoModified) {
				if (fecVencimientoNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecVencimiento.getTime()));
				}
				iIndex++;
			}
			if (codEstadoModified) {
				if (codEstadoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codEstado);
				}
				iIndex++;
			}
			if (codCondicOpModified) {
				if (codCondicOpNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codCondicOp);
				}
				iIndex++;
			}
			if (idCondicGenModified) {
				if (idCondicGenNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idCondicGen);
				}
				iIndex++;
			}
			if (flgTecLegalModified) {
				if (flgTecLegalNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgTecLegal) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (codGrupoTecModified) {
				if (codGrupoTecNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codGrupoTec);
				}
				iIndex++;
			}
			if (codPrioridadModified) {
				if (codPrioridadNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codPrioridad);
				}
				iIndex++;
			}
			if (codServEjecModified) {
				if (codServEjecNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codServEjec);
				}
				iIndex++;
			}
			if (idResponsableModified) {
				if (idResponsableNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idResponsable);
				}
				iIndex++;
			}
			if (codEquipoTbjoModified) {
				if (codEquipoTbjoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codEquipoTbjo);
				}
				iIndex++;
			}
			if (flgDescargoModified) {
				if (flgDescargoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgDescargo) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (tipoAislamModified) {
				if (tipoAislamNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, tipoAislam);
				}
				iIndex++;
			}
			if (diasMaxInicioModified) {
				if (diasMaxInicioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, diasMaxInicio);
				}
				iIndex++;
			}
			if (diasMaxFinalModified) {
				if (diasMaxFinalNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, diasMaxFinal);
				}
				iIndex++;
			}
			if (codContratistaModified) {
				if (codContratistaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codContratista);
				}
				iIndex++;
			}
			if (idPedidoModified) {
				if (idPedidoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idPedido);
				}
				iIndex++;
			}
			if (diasRetrAmaModified) {
				if (diasRetrAmaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, diasRetrAma);
				}
				iIndex++;
			}
			if (diasRetrRojModified) {
				if (diasRetrRojNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, diasRetrRoj);
				}
				iIndex++;
			}
			// HRS_DURACION is bound with setDouble, and its NULL uses Types.DOUBLE.
			if (hrsDuracionModified) {
				if (hrsDuracionNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, hrsDuracion);
				}
				iIndex++;
			}
			if (tipoActualizModified) {
				if (tipoActualizNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, tipoActualiz);
				}
				iIndex++;
			}
			// FLG_CARENCIA is bound as text, unlike the boolean flags around it.
			if (flgCarenciaModified) {
				if (flgCarenciaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, flgCarencia);
				}
				iIndex++;
			}
			if (flgGenPeriodModified) {
				if (flgGenPeriodNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgGenPeriod) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgGenMedidaModified) {
				if (flgGenMedidaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgGenMedida) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgGenContadModified) {
				if (flgGenContadNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgGenContad) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgGenCasoModified) {
				if (flgGenCasoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgGenCaso) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (idOtCursoModified) {
				if (idOtCursoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idOtCurso);
				}
				iIndex++;
			}
			if (fecGenOtModified) {
				if (fecGenOtNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecGenOt.getTime()));
				}
				iIndex++;
			}
			if (diasAdelantoModified) {
				if (diasAdelantoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, diasAdelanto);
				}
				iIndex++;
			}
			// FEC_LIMITE_GEN binds the same way as CREATE_DATE: a Timestamp when set, a Types.DATE
			// NULL when flagged.
			if (fecLimiteGenModified) {
				if (fecLimiteGenNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecLimiteGen.getTime()));
				}
				iIndex++;
			}
			if (fecProximaGenModified) {
				if (fecProximaGenNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecProximaGen.getTime()));
				}
				iIndex++;
			}
			if (observacionesModified) {
				if (observacionesNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, observaciones);
				}
				iIndex++;
			}
			if (idReglamentoModified) {
				if (idReglamentoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idReglamento);
				}
				iIndex++;
			}
			if (idGrupoRelacModified) {
				if (idGrupoRelacNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idGrupoRelac);
				}
				iIndex++;
			}
			if (flgAsociadasModified) {
				if (flgAsociadasNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgAsociadas) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (idTipoTbjoModified) {
				if (idTipoTbjoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idTipoTbjo);
				}
				iIndex++;
			}
			if (tipoActuacionModified) {
				if (tipoActuacionNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, tipoActuacion);
				}
				iIndex++;
			}
			if (idSecuencialEmpresaModified) {
				if (idSecuencialEmpresaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idSecuencialEmpresa);
				}
				iIndex++;
			}
			if (flgInstruccSegurModified) {
				if (flgInstruccSegurNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgInstruccSegur) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgCalendarModified) {
				if (flgCalendarNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgCalendar) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (calendarDayTypeModified) {
				if (calendarDayTypeNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, calendarDayType);
				}
				iIndex++;
			}
			if (flgOtPlanModified) {
				if (flgOtPlanNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgOtPlan) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (numVersionModified) {
				if (numVersionNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, numVersion);
				}
				iIndex++;
			}
			if (createUserModified) {
				if (createUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, createUser);
				}
				iIndex++;
			}
			if (flgNotificacionModified) {
				if (flgNotificacionNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgNotificacion) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgCalEntidadModified) {
				if (flgCalEntidadNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgCalEntidad) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (codAtribuibleModified) {
				if (codAtribuibleNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codAtribuible);
				}
				iIndex++;
			}
			if (flgGamaAutomModified) {
				if (flgGamaAutomNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgGamaAutom) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgOrdenMedidasModified) {
				if (flgOrdenMedidasNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgOrdenMedidas) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgSyncModified) {
				if (flgSyncNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgSync) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgCerrarRondaModified) {
				if (flgCerrarRondaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgCerrarRonda) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (horProximaGenModified) {
				if (horProximaGenNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, horProximaGen);
				}
				iIndex++;
			}
			if (flgMaintNtcModModified) {
				if (flgMaintNtcModNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgMaintNtcMod) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgMaintNtcGenModified) {
				if (flgMaintNtcGenNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgMaintNtcGen) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (flgLgbModified) {
				if (flgLgbNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					if (flgLgb) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (codTipoRutinaModified) {
				if (codTipoRutinaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codTipoRutina);
				}
				iIndex++;
			}
			if (codTurnoModified) {
				if (codTurnoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codTurno);
				}
				iIndex++;
			}
			if (idTurnoModified) {
				if (idTurnoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idTurno);
				}
				iIndex++;
			}
			// The lock placeholder is always last and always receives 1. The field is set to 1 on
			// the next line, before the statement runs, so it reads 1 even if executeUpdate then
			// throws.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			// The returned row count is not checked; a failure arrives as an SQLException, which
			// skips resetModifiedFlags, so the pending changes stay marked.
			ps.executeUpdate();
		} finally {
			// Closes the statement on both success and failure; the connection belongs to the
			// caller and stays open.
			if (ps != null) {
				ps.close();
			}
		}
		// Runs only after executeUpdate has returned; the next insert or update then starts from
		// an empty Modified set.
		resetModifiedFlags();
		// Always true when no exception occurred; failures are reported only through exceptions.
		return true;
	}

    // Persistence object for a row of the template table CENMAN_EM_PLANTILLAS.
    // Writes a full row of the template table with an INSERT statement; the optimistic lock starts at 1.
    public boolean insertAll(Connection _connection) throws SQLException {
        // Names every column in a fixed order and binds each one by its Null flag alone, ignoring
        // the Modified flags, so unset columns are sent as explicit NULL instead of being left to
        // table defaults as insert() does.
        String sq = "INSERT INTO CENMAN_EM_PLANTILLAS(ID_PLANTILLA,ID_NODO_GESTION,ID_NODO_CONEXION,ID_PLANTA,ID_SECUENCIAL_INVENTARIO,ID_SECUENCIAL_ELEMENTOS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_ACCION_MTO,NUM_TAREA,DES_TRABAJO,DES_TRABAJO_X,ID_AGRUPACION,FLG_FISICO_FUNC,FEC_ENT_VIGOR,FEC_VENCIMIENTO,COD_ESTADO,COD_CONDIC_OP,ID_CONDIC_GEN,FLG_TEC_LEGAL,COD_GRUPO_TEC,COD_PRIORIDAD,COD_SERV_EJEC,ID_RESPONSABLE,COD_EQUIPO_TBJO,FLG_DESCARGO,TIPO_AISLAM,DIAS_MAX_INICIO,DIAS_MAX_FINAL,COD_CONTRATISTA,ID_PEDIDO,DIAS_RETR_AMA,DIAS_RETR_ROJ,HRS_DURACION,TIPO_ACTUALIZ,FLG_CARENCIA,FLG_GEN_PERIOD,FLG_GEN_MEDIDA,FLG_GEN_CONTAD,FLG_GEN_CASO,ID_OT_CURSO,FEC_GEN_OT,DIAS_ADELANTO,FEC_LIMITE_GEN,FEC_PROXIMA_GEN,OBSERVACIONES,ID_REGLAMENTO,ID_GRUPO_RELAC,FLG_ASOCIADAS,ID_TIPO_TBJO,TIPO_ACTUACION,ID_SECUENCIAL_EMPRESA,FLG_INSTRUCC_SEGUR,FLG_CALENDAR,CALENDAR_DAY_TYPE,FLG_OT_PLAN,NUM_VERSION,CREATE_USER,FLG_NOTIFICACION,FLG_CAL_ENTIDAD,COD_ATRIBUIBLE,FLG_GAMA_AUTOM,FLG_ORDEN_MEDIDAS,FLG_SYNC,FLG_CERRAR_RONDA,HOR_PROXIMA_GEN,FLG_MAINT_NTC_MOD,FLG_MAINT_NTC_GEN,FLG_LGB,COD_TIPO_RUTINA,COD_TURNO,ID_TURNO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        PreparedStatement st = null;
        // The iIndex++ inside each bind keeps the index in step with the column list; skipping a
        // column here would shift every later value by one place.
        int iIndex = 1;
        try {
            st = _connection.prepareStatement(sq);
            if (idPlantillaNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idPlantilla);
            }
            if (idNodoGestionNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idNodoGestion);
            }
            if (idNodoConexionNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idNodoConexion);
            }
            if (idPlantaNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idPlanta);
            }
            if (idSecuencialInventarioNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idSecuencialInventario);
            }
            if (idSecuencialElementosNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idSecuencialElementos);
            }
            // Date columns still go through a Timestamp of getTime(), as in insert.
            if (createDateNull) {
                st.setNull(iIndex++, java.sql.Types.DATE);
            } else {
                st.setTimestamp(iIndex++, new Timestamp(createDate.getTime()));
            }
            if (updateDateNull) {
                st.setNull(iIndex++, java.sql.Types.DATE);
            } else {
                st.setTimestamp(iIndex++, new Timestamp(updateDate.getTime()));
            }
            if (updateUserNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, updateUser);
            }
            if (updateProgramNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, updateProgram);
            }
            if (codAccionMtoNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codAccionMto);
            }
            if (numTareaNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, numTarea);
            }
            if (desTrabajoNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, desTrabajo);
            }
            if (desTrabajoXNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, desTrabajoX);
            }
            if (idAgrupacionNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idAgrupacion);
            }
            // flgFisicoFunc ? 1 : 0 gives the same 1 or 0 that insert produces with its if and
            // else.
            if (flgFisicoFuncNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgFisicoFunc ? 1 : 0);
            }
            if (fecEntVigorNull) {
                st.setNull(iIndex++, java.sql.Types.DATE);
            } else {
                st.setTimestamp(iIndex++, new Timestamp(fecEntVigor.getTime()));
            }
            if (fecVencimientoNull) {
                st.setNull(iIndex++, java.sql.Types.DATE);
            } else {
                st.setTimestamp(iIndex++, new Timestamp(fecVencimiento.getTime()));
            }
            if (codEstadoNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codEstado);
            }
            if (codCondicOpNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codCondicOp);
            }
            if (idCondicGenNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idCondicGen);
            }
            if (flgTecLegalNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgTecLegal ? 1 : 0);
            }
            if (codGrupoTecNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codGrupoTec);
            }
            if (codPrioridadNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codPrioridad);
            }
            if (codServEjecNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codServEjec);
            }
            if (idResponsableNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idResponsable);
            }
            if (codEquipoTbjoNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codEquipoTbjo);
            }
            if (flgDescargoNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgDescargo ? 1 : 0);
            }
            if (tipoAislamNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, tipoAislam);
            }
            if (diasMaxInicioNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, diasMaxInicio);
            }
            if (diasMaxFinalNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, diasMaxFinal);
            }
            if (codContratistaNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, codContratista);
            }
            if (idPedidoNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idPedido);
            }
            if (diasRetrAmaNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, diasRetrAma);
            }
            if (diasRetrRojNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, diasRetrRoj);
            }
            // Types.DOUBLE is used for the one floating-point column.
            if (hrsDuracionNull) {
                st.setNull(iIndex++, java.sql.Types.DOUBLE);
            } else {
                st.setDouble(iIndex++, hrsDuracion);
            }
            if (tipoActualizNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, tipoActualiz);
            }
            // Bound as text, like the other String columns.
            if (flgCarenciaNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, flgCarencia);
            }
            if (flgGenPeriodNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgGenPeriod ? 1 : 0);
            }
            if (flgGenMedidaNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgGenMedida ? 1 : 0);
            }
            if (flgGenContadNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgGenContad ? 1 : 0);
            }
            if (flgGenCasoNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgGenCaso ? 1 : 0);
            }
            if (idOtCursoNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idOtCurso);
            }
            if (fecGenOtNull) {
                st.setNull(iIndex++, java.sql.Types.DATE);
            } else {
                st.setTimestamp(iIndex++, new Timestamp(fecGenOt.getTime()));
            }
            if (diasAdelantoNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, diasAdelanto);
            }
            if (fecLimiteGenNull) {
                st.setNull(iIndex++, java.sql.Types.DATE);
            } else {
                st.setTimestamp(iIndex++, new Timestamp(fecLimiteGen.getTime()));
            }
            if (fecProximaGenNull) {
                st.setNull(iIndex++, java.sql.Types.DATE);
            } else {
                st.setTimestamp(iIndex++, new Timestamp(fecProximaGen.getTime()));
            }
            if (observacionesNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, observaciones);
            }
            if (idReglamentoNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idReglamento);
            }
            if (idGrupoRelacNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idGrupoRelac);
            }
            if (flgAsociadasNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgAsociadas ? 1 : 0);
            }
            if (idTipoTbjoNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idTipoTbjo);
            }
            if (tipoActuacionNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, tipoActuacion);
            }
            if (idSecuencialEmpresaNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idSecuencialEmpresa);
            }
            if (flgInstruccSegurNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgInstruccSegur ? 1 : 0);
            }
            if (flgCalendarNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgCalendar ? 1 : 0);
            }
            if (calendarDayTypeNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, calendarDayType);
            }
            if (flgOtPlanNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgOtPlan ? 1 : 0);
            }
            if (numVersionNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, numVersion);
            }
            if (createUserNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, createUser);
            }
            if (flgNotificacionNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgNotificacion ? 1 : 0);
            }
            if (flgCalEntidadNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgCalEntidad ? 1 : 0);
            }
            if (codAtribuibleNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codAtribuible);
            }
            if (flgGamaAutomNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgGamaAutom ? 1 : 0);
            }
            if (flgOrdenMedidasNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgOrdenMedidas ? 1 : 0);
            }
            if (flgSyncNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgSync ? 1 : 0);
            }
            if (flgCerrarRondaNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgCerrarRonda ? 1 : 0);
            }
            if (horProximaGenNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, horProximaGen);
            }
            if (flgMaintNtcModNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgMaintNtcMod ? 1 : 0);
            }
            if (flgMaintNtcGenNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgMaintNtcGen ? 1 : 0);
            }
            if (flgLgbNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setInt(iIndex++, flgLgb ? 1 : 0);
            }
            if (codTipoRutinaNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codTipoRutina);
            }
            if (codTurnoNull) {
                st.setNull(iIndex++, java.sql.Types.VARCHAR);
            } else {
                st.setString(iIndex++, codTurno);
            }
            if (idTurnoNull) {
                st.setNull(iIndex++, java.sql.Types.NUMERIC);
            } else {
                st.setLong(iIndex++, idTurno);
            }
            // The last placeholder, after ID_TURNO, receives the starting lock value.
            st.setLong(iIndex++, 1L);
            setOptimistLock(1L);
            st.executeUpdate();
        } finally {
            if (st != null) {
                st.close();
            }
        }
        // Reached only when executeUpdate returns normally.
        resetModifiedFlags();
        return true;
    }

	/**
	 * Builds SET from the modified columns, always appends OPTIMIST_LOCK, and runs the statement
	 * only if at least one other column is modified; with nothing modified it returns true without
	 * touching the database or the lock.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(1378);
		final char cCOMMA = ',';
		char cFirstTime = ' ';
		// OPTIMIST_LOCK does not count toward this, so a change to the lock field alone never
		// produces a statement.
		boolean hasColumnToUpdate = false;
		// Holds the next lock value; it is recomputed just before binding, and its starting value
		// of 1 is also the wrap-around result.
		long lNextOptimistLock = 1;

		// Group the value of the modified fields
		if (idPlantillaModified) {
			// Columns are appended in the same fixed order as in insert, separated by cFirstTime,
			// which becomes a comma after the first column.
			strSet.append(cFirstTime);
			strSet.append("ID_PLANTILLA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			// Any modified column, the key included, allows the statement to run.
			hasColumnToUpdate = true;
		}
		if (idNodoGestionModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_NODO_GESTION");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idNodoConexionModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_NODO_CONEXION");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idPlantaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PLANTA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idSecuencialInventarioModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codAccionMtoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ACCION_MTO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (numTareaModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_TAREA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (desTrabajoModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_TRABAJO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (desTrabajoXModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_TRABAJO_X");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idAgrupacionModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_AGRUPACION");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgFisicoFuncModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_FISICO_FUNC");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (fecEntVigorModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_ENT_VIGOR");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (fecVencimientoModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_VENCIMIENTO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codEstadoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codCondicOpModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONDIC_OP");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idCondicGenModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CONDIC_GEN");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgTecLegalModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_TEC_LEGAL");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codGrupoTecModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_GRUPO_TEC");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codPrioridadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PRIORIDAD");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codServEjecModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SERV_EJEC");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idResponsableModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_RESPONSABLE");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codEquipoTbjoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_EQUIPO_TBJO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgDescargoModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_DESCARGO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (tipoAislamModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_AISLAM");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (diasMaxInicioModified) {
			strSet.append(cFirstTime);
			strSet.append("DIAS_MAX_INICIO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (diasMaxFinalModified) {
			strSet.append(cFirstTime);
			strSet.append("DIAS_MAX_FINAL");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codContratistaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CONTRATISTA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idPedidoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_PEDIDO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (diasRetrAmaModified) {
			strSet.append(cFirstTime);
			strSet.append("DIAS_RETR_AMA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (diasRetrRojModified) {
			strSet.append(cFirstTime);
			strSet.append("DIAS_RETR_ROJ");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (hrsDuracionModified) {
			strSet.append(cFirstTime);
			strSet.append("HRS_DURACION");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (tipoActualizModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_ACTUALIZ");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgCarenciaModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_CARENCIA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgGenPeriodModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_GEN_PERIOD");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgGenMedidaModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_GEN_MEDIDA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgGenContadModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_GEN_CONTAD");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgGenCasoModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_GEN_CASO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idOtCursoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_OT_CURSO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (fecGenOtModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_GEN_OT");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (diasAdelantoModified) {
			strSet.append(cFirstTime);
			strSet.append("DIAS_ADELANTO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (fecLimiteGenModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_LIMITE_GEN");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (fecProximaGenModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_PROXIMA_GEN");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (observacionesModified) {
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idReglamentoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_REGLAMENTO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idGrupoRelacModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_GRUPO_RELAC");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgAsociadasModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_ASOCIADAS");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idTipoTbjoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TIPO_TBJO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (tipoActuacionModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_ACTUACION");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idSecuencialEmpresaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_EMPRESA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgInstruccSegurModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_INSTRUCC_SEGUR");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgCalendarModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_CALENDAR");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (calendarDayTypeModified) {
			strSet.append(cFirstTime);
			strSet.append("CALENDAR_DAY_TYPE");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgOtPlanModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_OT_PLAN");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (numVersionModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_VERSION");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (createUserModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_USER");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgNotificacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_NOTIFICACION");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgCalEntidadModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_CAL_ENTIDAD");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codAtribuibleModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ATRIBUIBLE");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgGamaAutomModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_GAMA_AUTOM");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgOrdenMedidasModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_ORDEN_MEDIDAS");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgSyncModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_SYNC");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgCerrarRondaModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_CERRAR_RONDA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (horProximaGenModified) {
			strSet.append(cFirstTime);
			strSet.append("HOR_PROXIMA_GEN");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgMaintNtcModModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_MAINT_NTC_MOD");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgMaintNtcGenModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_MAINT_NTC_GEN");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (flgLgbModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_LGB");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codTipoRutinaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_RUTINA");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (codTurnoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TURNO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}
		if (idTurnoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TURNO");
			strSet.append("=?");
			cFirstTime = cCOMMA;
			hasColumnToUpdate = true;
		}

		// Always update the optimist lock value
		strSet.append(cFirstTime);
		// cFirstTime is a comma here whenever a column was listed; when none was, the clause would
		// start with a space, but then the statement is never built.
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			// 73 is the length of the fixed text: 32 for 'UPDATE CENMAN_EM_PLANTILLAS SET ', 7 for
			// ' WHERE ', 19 for 'ID_PLANTILLA=? AND ' and 15 for 'OPTIMIST_LOCK=?'.
			StringBuffer strSentence = new StringBuffer(73 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_PLANTILLAS SET ");
			strSentence.append(strSet);

			// WHERE
			strSentence.append(" WHERE ");

			// The key in the WHERE clause comes from the idPlantilla field at bind time, the same
			// field that may have been put in SET above.
			strSentence.append("ID_PLANTILLA=? AND ");
			strSentence.append("OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			// Placeholders run in this order: the modified columns, then the new lock, then the
			// key, then the old lock.
			int iIndex = 1;
			try {
				// Read DDL properties and assign them to the update statement
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// The binds follow exactly the order of the flag checks that built the SET clause.
				if (idPlantillaModified) {
					if (idPlantillaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idPlantilla);
					}
					iIndex++;
				}
				if (idNodoGestionModified) {
					if (idNodoGestionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idNodoGestion);
					}
					iIndex++;
				}
				if (idNodoConexionModified) {
					if (idNodoConexionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idNodoConexion);
					}
					iIndex++;
				}
				if (idPlantaModified) {
					if (idPlantaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idPlanta);
					}
					iIndex++;
				}
				if (idSecuencialInventarioModified) {
					if (idSecuencialInventarioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idSecuencialInventario);
					}
					iIndex++;
				}
				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idSecuencialElementos);
					}
					iIndex++;
				}
				// Dates are bound as Timestamps of getTime(), as in insert.
				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if (codAccionMtoModified) {
					if (codAccionMtoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codAccionMto);
					}
					iIndex++;
				}
				if (numTareaModified) {
					if (numTareaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, numTarea);
					}
					iIndex++;
				}
				if (desTrabajoModified) {
					if (desTrabajoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, desTrabajo);
					}
					iIndex++;
				}
				if (desTrabajoXModified) {
					if (desTrabajoXNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, desTrabajoX);
					}
					iIndex++;
				}
				if (idAgrupacionModified) {
					if (idAgrupacionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idAgrupacion);
					}
					iIndex++;
				}
				// Booleans become 1 or 0 as in insert, and the Null flag takes precedence over the
				// value.
				if (flgFisicoFuncModified) {
					if (flgFisicoFuncNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgFisicoFunc) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (fecEntVigorModified) {
					if (fecEntVigorNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecEntVigor.getTime()));
					}
					iIndex++;
				}
				if (fecVencimientoModified) {
					if (fecVencimientoNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecVencimiento.getTime()));
					}
					iIndex++;
				}
				if (codEstadoModified) {
					if (codEstadoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codEstado);
					}
					iIndex++;
				}
				if (codCondicOpModified) {
					if (codCondicOpNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codCondicOp);
					}
					iIndex++;
				}
				if (idCondicGenModified) {
					if (idCondicGenNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idCondicGen);
					}
					iIndex++;
				}
				if (flgTecLegalModified) {
					if (flgTecLegalNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgTecLegal) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (codGrupoTecModified) {
					if (codGrupoTecNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codGrupoTec);
					}
					iIndex++;
				}
				if (codPrioridadModified) {
					if (codPrioridadNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codPrioridad);
					}
					iIndex++;
				}
				if (codServEjecModified) {
					if (codServEjecNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codServEjec);
					}
					iIndex++;
				}
				if (idResponsableModified) {
					if (idResponsableNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idResponsable);
					}
					iIndex++;
				}
				if (codEquipoTbjoModified) {
					if (codEquipoTbjoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codEquipoTbjo);
					}
					iIndex++;
				}
				if (flgDescargoModified) {
					if (flgDescargoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgDescargo) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (tipoAislamModified) {
					if (tipoAislamNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, tipoAislam);
					}
					iIndex++;
				}
				if (diasMaxInicioModified) {
					if (diasMaxInicioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, diasMaxInicio);
					}
					iIndex++;
				}
				if (diasMaxFinalModified) {
					if (diasMaxFinalNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, diasMaxFinal);
					}
					iIndex++;
				}
				if (codContratistaModified) {
					if (codContratistaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, codContratista);
					}
					iIndex++;
				}
				if (idPedidoModified) {
					if (idPedidoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idPedido);
					}
					iIndex++;
				}
				if (diasRetrAmaModified) {
					if (diasRetrAmaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, diasRetrAma);
					}
					iIndex++;
				}
				if (diasRetrRojModified) {
					if (diasRetrRojNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, diasRetrRoj);
					}
					iIndex++;
				}
				// HRS_DURACION is the only setDouble binding.
				if (hrsDuracionModified) {
					if (hrsDuracionNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}
					else {
						psUpdate.setDouble(iIndex, hrsDuracion);
					}
					iIndex++;
				}
				if (tipoActualizModified) {
					if (tipoActualizNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, tipoActualiz);
					}
					iIndex++;
				}
				// FLG_CARENCIA goes in as text.
				if (flgCarenciaModified) {
					if (flgCarenciaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, flgCarencia);
					}
					iIndex++;
				}
				if (flgGenPeriodModified) {
					if (flgGenPeriodNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgGenPeriod) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgGenMedidaModified) {
					if (flgGenMedidaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgGenMedida) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgGenContadModified) {
					if (flgGenContadNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgGenContad) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgGenCasoModified) {
					if (flgGenCasoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgGenCaso) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (idOtCursoModified) {
					if (idOtCursoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idOtCurso);
					}
					iIndex++;
				}
				if (fecGenOtModified) {
					if (fecGenOtNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecGenOt.getTime()));
					}
					iIndex++;
				}
				if (diasAdelantoModified) {
					if (diasAdelantoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, diasAdelanto);
					}
					iIndex++;
				}
				if (fecLimiteGenModified) {
					if (fecLimiteGenNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecLimiteGen.getTime()));
					}
					iIndex++;
				}
				if (fecProximaGenModified) {
					if (fecProximaGenNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecProximaGen.getTime()));
					}
					iIndex++;
				}
				if (observacionesModified) {
					if (observacionesNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, observaciones);
					}
					iIndex++;
				}
				if (idReglamentoModified) {
					if (idReglamentoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idReglamento);
					}
					iIndex++;
				}
				if (idGrupoRelacModified) {
					if (idGrupoRelacNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idGrupoRelac);
					}
					iIndex++;
				}
				if (flgAsociadasModified) {
					if (flgAsociadasNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgAsociadas) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (idTipoTbjoModified) {
					if (idTipoTbjoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idTipoTbjo);
					}
					iIndex++;
				}
				if (tipoActuacionModified) {
					if (tipoActuacionNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, tipoActuacion);
					}
					iIndex++;
				}
				if (idSecuencialEmpresaModified) {
					if (idSecuencialEmpresaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idSecuencialEmpresa);
					}
					iIndex++;
				}
				if (flgInstruccSegurModified) {
					if (flgInstruccSegurNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgInstruccSegur) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgCalendarModified) {
					if (flgCalendarNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgCalendar) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (calendarDayTypeModified) {
					if (calendarDayTypeNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, calendarDayType);
					}
					iIndex++;
				}
				if (flgOtPlanModified) {
					if (flgOtPlanNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgOtPlan) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (numVersionModified) {
					if (numVersionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, numVersion);
					}
					iIndex++;
				}
				if (createUserModified) {
					if (createUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, createUser);
					}
					iIndex++;
				}
				if (flgNotificacionModified) {
					if (flgNotificacionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgNotificacion) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgCalEntidadModified) {
					if (flgCalEntidadNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgCalEntidad) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (codAtribuibleModified) {
					if (codAtribuibleNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codAtribuible);
					}
					iIndex++;
				}
				if (flgGamaAutomModified) {
					if (flgGamaAutomNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgGamaAutom) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgOrdenMedidasModified) {
					if (flgOrdenMedidasNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgOrdenMedidas) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgSyncModified) {
					if (flgSyncNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgSync) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgCerrarRondaModified) {
					if (flgCerrarRondaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgCerrarRonda) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (horProximaGenModified) {
					if (horProximaGenNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, horProximaGen);
					}
					iIndex++;
				}
				if (flgMaintNtcModModified) {
					if (flgMaintNtcModNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgMaintNtcMod) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgMaintNtcGenModified) {
					if (flgMaintNtcGenNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgMaintNtcGen) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (flgLgbModified) {
					if (flgLgbNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else if (flgLgb) {
						psUpdate.setInt(iIndex, 1);
					}
					else {
						psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
				if (codTipoRutinaModified) {
					if (codTipoRutinaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codTipoRutina);
					}
					iIndex++;
				}
				if (codTurnoModified) {
					if (codTurnoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else {
						psUpdate.setString(iIndex, codTurno);
					}
					iIndex++;
				}
				if (idTurnoModified) {
					if (idTurnoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, idTurno);
					}
					iIndex++;
				}
				// We always update the optimist lock. The value we get is the
				// one that we read before, incremented and wrapped back to 1 after 99
				if (optimistLock < 99L) lNextOptimistLock = optimistLock + 1;
				else lNextOptimistLock = 1L;
				// Examples of the value written: a read lock of 5 gives 6, 98 gives 99, 99 gives
				// 1, and a null lock held as 0 gives 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				// The key placeholder follows the new lock value, and the old lock comes last.
				iIndex++;
				// Primary key
				psUpdate.setLong(iIndex, idPlantilla);
				iIndex++;
				// Optimist lock
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means that no row has this key with this lock, either because the row
				// is gone or because another update moved its lock on. The exception skips the
				// lines that advance the lock and reset the flags.
				if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANTILLAS");
			}
			finally {
				// Closed before the lock field is advanced, on every path.
				if (psUpdate != null) psUpdate.close();
			}
			// Update the value of optimist lock
			setOptimistLock(lNextOptimistLock);
			// Put again modified flag status to false
			resetModifiedFlags();
		}
		// true is returned even when nothing was written because no column was modified.
		return true;
	}

  /**
   * Deletes by key and lock. A mismatch in either leaves zero rows affected and raises
   * GcgcCorruptedRegisterException, and the object keeps its values afterwards.
   */
  public boolean delete(Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try{
      // The row must still carry the lock this object holds; after an update by another writer the
      // lock differs and nothing is deleted.
      ps = _connection.prepareStatement("DELETE FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA=? AND OPTIMIST_LOCK=?");
      // Binds the key field even when it is flagged null, in which case 0 is used.
      ps.setLong(iIndex++,idPlantilla);
      // The lock comes from the last load or write of this object.
      ps.setLong(iIndex++,optimistLock);
      // Zero rows also results when the key does not exist at all, so the exception covers both a
      // missing row and a changed lock.
      if(ps.executeUpdate()==0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANTILLAS");
    }finally{
      if(ps!=null)
        ps.close();
    }
    // Runs only after a row was removed. Marking every column modified means a later insert() of
    // this object lists every column.
    setModifiedFlags();
    return true;
  }
  /**
   * Returns a loaded object with no Modified flags, or null when no row has the key, so callers
   * must check for null.
   */
  public static CenmanEmPlantillas read(Connection _connection,long _idPlantilla) throws java.sql.SQLException
  {
    CenmanEmPlantillas refCenmanEmPlantillas = new CenmanEmPlantillas();
    PreparedStatement ps = null;
    int iIndex = 1;
    // The key is bound as a parameter rather than pasted into the text.
    ps = _connection.prepareStatement("SELECT * FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA=?");
    ps.setLong(iIndex++, _idPlantilla);
    // Only the first row is loaded; a primary key lookup should return at most one.
    java.sql.ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenmanEmPlantillas.loadResultSet(rs);
    }else
      refCenmanEmPlantillas = null;
    // Only the PreparedStatement is closed; under JDBC, closing a statement also closes its
    // current ResultSet.
    ps.close();
    return refCenmanEmPlantillas;
  }
  /**
   * Reads the current row by column name, so the result set must contain every mapped column, as
   * SELECT * does. The cursor must already be on a row and is not moved. Each read is followed by
   * wasNull, so an SQL NULL sets the Null flag instead of leaving only 0, false or null in the
   * value.
   */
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
    // getDate is called twice, once to test for null and once to copy its milliseconds into a new
    // java.sql.Date; wasNull afterwards reports on whichever call ran last, which gives the right
    // answer on both branches.
    if(_rs.getDate("CREATE_DATE")!=null)
      createDate = new java.sql.Date( _rs.getDate("CREATE_DATE").getTime() );
    else
      createDate = null;
    // Taken right after the getDate calls above, so it reflects CREATE_DATE and not the column
    // before it.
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
    // The lock read here is what update and delete later require in their WHERE clauses.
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
    // getBoolean maps a stored 1 to true and a 0 to false; NULL reads as false with wasNull true.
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
    // Read with getDouble, so a NULL reads as 0.0 with the Null flag set.
    hrsDuracion = _rs.getDouble("HRS_DURACION");
    hrsDuracionNull = _rs.wasNull();
    tipoActualiz = _rs.getString("TIPO_ACTUALIZ");
    tipoActualizNull = _rs.wasNull();
    // Read as text, matching how it is bound.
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
    // Clearing the Modified flags last means a freshly loaded object reports no pending changes,
    // so an immediate update() sends nothing.
    resetModifiedFlags();
  }
  /**
   * _where and _sort go into the SQL text as given, after WHERE and ORDER BY, and are skipped when
   * null or blank. For "COD_ESTADO='A'" and "ID_PLANTILLA" the query is SELECT * FROM
   * CENMAN_EM_PLANTILLAS WHERE COD_ESTADO='A'  ORDER BY ID_PLANTILLA. Every matching row is loaded
   * into memory before the method returns.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException
  {
    String query = "SELECT * FROM CENMAN_EM_PLANTILLAS ";
    // A blank _where such as "  " is skipped after trim, so the query covers the whole table.
    if(_where!=null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    // The ORDER BY text is used as given; with a blank _sort, rows come in whatever order the
    // database returns.
    if (_sort != null && _sort.trim().length()>0)
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    // A plain Statement is used because the query text is assembled from the caller's strings.
    ResultSet ls_rs = myStatement.executeQuery(query);
    // A raw Vector of CenmanEmPlantillas; an empty Vector, not null, comes back when nothing
    // matches.
    Vector myCenmanEmPlantillases = new Vector();
    while (ls_rs.next()) {
      CenmanEmPlantillas myCenmanEmPlantillas = new CenmanEmPlantillas();
      // Each loaded object starts with no Modified flags, so calling update on it right away
      // writes nothing.
      myCenmanEmPlantillas.loadResultSet(ls_rs);
      myCenmanEmPlantillases.addElement(myCenmanEmPlantillas);
    }
    ls_rs.close();
    // The objects in the Vector hold their own values and new Date objects, so they no longer
    // depend on the result set.
    myStatement.close();
    return myCenmanEmPlantillases;
  }
  /**
   * Runs the same query as search but returns an iterator over the open result set; the Statement
   * stays open until the iterator's close() is called.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException
  {
    String query = "SELECT * FROM CENMAN_EM_PLANTILLAS ";
    if(_where!=null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length()>0)
      query += " ORDER BY " + _sort + " ";
    // The Statement is not closed here; SQLIterator.close reaches it through rs.getStatement().
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanEmPlantillases = new SQLIterator(ls_rs);
    return itCenmanEmPlantillases;
  }
  /**
   * COUNT(*) always yields exactly one row, so next() is called without checking its result; when
   * nothing matches, the count is 0.
   */
  public static long countByCriteria(Connection _connection,String _where)throws java.sql.SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PLANTILLAS ";
    if(_where!=null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // Read by the alias RECORD_COUNT given in the query.
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }
  /**
   * The private entry point for every public sum method. SUM over no rows, or over only NULLs,
   * returns SQL NULL, which getDouble reads as 0.0.
   */
  private static double sumByCriteria(Connection _connection,String _where,String _columnName)throws java.sql.SQLException
  {
    // _columnName is concatenated into the SQL, so it must be a column name; the public sum
    // methods pass fixed literals.
    String query = "SELECT SUM(" + _columnName +  ") AS SUMATORY FROM CENMAN_EM_PLANTILLAS ";
    if(_where!=null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // Read by the alias SUMATORY; a NULL sum reads as 0.0.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }
  /**
   * Wraps _function around _columnName. BigDecimal results become Double and Timestamp results
   * become java.sql.Date, other types pass through unchanged, and null comes back when the
   * aggregate is NULL.
   */
  private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)throws java.sql.SQLException
  {
    // For _function "MAX" and _columnName "NUM_TAREA", the text is SELECT MAX(NUM_TAREA) AS
    // CALCULATION FROM CENMAN_EM_PLANTILLAS.
    String query = "SELECT " + _function + "(" + _columnName +  ") AS CALCULATION FROM CENMAN_EM_PLANTILLAS ";
    if(_where!=null && _where.trim().length()>0)
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    // An aggregate returns one row, so next() normally succeeds; obj_result stays null when the
    // aggregate is NULL, as it is with no matching rows.
    if(ls_rs.next()){
      obj_result = ls_rs.getObject("CALCULATION");
      // If the driver returns MAX(HRS_DURACION) as a BigDecimal 7.5, the caller receives a Double
      // 7.5.
      if(obj_result instanceof BigDecimal){
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        // A date aggregate that the driver returns as a Timestamp comes back as a java.sql.Date
        // holding the same milliseconds.
        obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
  /**
   * _columnName goes into the query as given, unlike in the sum methods, whose names are fixed;
   * the result's type depends on the column and on the conversions in functionByCriteria.
   */
  public static Object maxByCriteria(Connection _connection,String _where,String _columnName)throws java.sql.SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }
  /**
   * Works like maxByCriteria but with MIN; with no matching rows the result is null.
   */
  public static Object minByCriteria(Connection _connection,String _where,String _columnName)throws java.sql.SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }
  /**
   * Takes the next value of the sequence named CENMAN_SEQ_EM_PLANTILLAS from the default
   * generator, passing this class's name, and stores it through setIdPlantilla, so the key is
   * marked modified and non-null for the next insert.
   */
  public void newId(Connection _connection) throws java.sql.SQLException {
    setIdPlantilla(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_PLANTILLAS", this.getClass().getName(), _connection));
  }

  public void newId() throws java.sql.SQLException {
    // Uses the Pool singleton; freeConnection hands the connection back whether or not newId(conn)
    // throws.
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
  /**
   * Keeps one row of look-ahead: the constructor moves to the first row, and each next() loads the
   * current row and then advances, so hasNext never touches the database.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    /**
     * The result set the iterator walks; close() reaches its Statement through getStatement.
     */
    ResultSet rs;
    // true while the result set is positioned on a row not yet returned
    boolean ne;
    
    public SQLIterator(ResultSet _rs) throws java.sql.SQLException
    {
      rs = _rs;
      // An empty result leaves ne false at once, so hasNext is false and next throws
      // NoSuchElementException.
      ne = rs.next();
    }
    /**
     * Reports the look-ahead without moving the cursor, so repeated calls give the same answer.
     */
    public boolean hasNext() throws java.sql.SQLException
    {
      return ne;
    }
    /**
     * Each call returns a new object loaded from the current row, with no Modified flags.
     */
    public Object next() throws java.sql.SQLException
    {
      if (hasNext()) {
        CenmanEmPlantillas myCenmanEmPlantillas = new CenmanEmPlantillas();
        myCenmanEmPlantillas.loadResultSet(rs);
        // The advance comes after loading because loadResultSet reads whichever row the cursor is
        // on.
        ne = rs.next();
        return myCenmanEmPlantillas;
      }
      else
        throw new java.util.NoSuchElementException();
    }
    /**
     * Closes the Statement obtained from the result set before the result set itself; under JDBC,
     * closing the Statement already closes its ResultSet, and closing an already closed ResultSet
     * has no effect.
     */
    public void close() throws java.sql.SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }

}
