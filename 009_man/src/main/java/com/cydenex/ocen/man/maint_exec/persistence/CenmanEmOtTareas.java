/*
 * Maps one row of the CENMAN_EM_OT_TAREAS table to an object and back through JDBC statements that
 * are either fixed or assembled at run time. Each of the first sixteen columns has a bit in two
 * short masks: one marks a null value and the other marks a change since the last load or save.
 * The last three columns keep their own pair of booleans instead. Setters set these marks, insert
 * and update write only changed columns and then clear the marks, and loadResultSet fills the
 * fields and clears them too. Update and delete match the row on ID_TAREA plus the lock held in
 * memory, which insert, read and each successful update keep in step. Static helpers search, count
 * and aggregate rows from caller-supplied WHERE text.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

/**
 * Persistent Class CenmanEmOtTareas
 */
public class CenmanEmOtTareas {
  /**
   * Lists all nineteen columns with one placeholder each; insertAll binds values in exactly this
   * order, and the last placeholder always receives the lock value 1.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_TAREAS(ID_TAREA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OT,NUM_TAREA,DES_TAREA,DES_TAREA_X,FLG_PREFERENTE,FEC_PREV_INICIO_TS,FEC_PREV_FINAL_TS,FEC_REAL_INICIO_TS,FEC_REAL_FINAL_TS,AVANCE,COD_ESTADO,ESTADO_AUTOR_TAREA,ESTADO_EJEC_TAREA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Matches on key and lock together, so a row whose lock has changed since this object last saw
   * it is not deleted.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_TAREAS WHERE ID_TAREA=? AND OPTIMIST_LOCK=?";
  /**
   * Selects by ID_TAREA; read returns null when no row matches.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_TAREAS WHERE ID_TAREA=?";

  private long idTarea;
  private Date createDate;
  private Date updateDate;
  private String updateUser;
  private String updateProgram;
  /**
   * Row version kept in OPTIMIST_LOCK; insert sets it to 1 and each successful update advances it
   * within 1 to 99, as worked out in update.
   */
  private long optimistLock;
  private long idOt;
  private long numTarea;
  private String desTarea;
  private String desTareaX;
  private boolean flgPreferente;
  private java.sql.Timestamp fecPrevInicioTs;
  private java.sql.Timestamp fecPrevFinalTs;
  private java.sql.Timestamp fecRealInicioTs;
  private java.sql.Timestamp fecRealFinalTs;
  private double avance;

  /**
   * Null mask for the sixteen columns up to AVANCE, one bit each in declaration order, from 0x1
   * for ID_TAREA to 0x8000 for AVANCE, with OPTIMIST_LOCK at 0x20. Starting at -1 sets all sixteen
   * bits, so a new object reports each of these columns as null until a setter or loadResultSet
   * clears its bit.
   */
  private short __flagsNul = -1;
  /**
   * Modified mask with the same bit layout; insert and update emit a column only when its bit is
   * set here, and resetModifiedFlags clears the bits after a successful write or a load.
   */
  private short __flagsMod = 0;
  /**
   * COD_ESTADO and the two fields after it keep their null and modified state in their own
   * booleans rather than in the masks; they start null and unmodified, like the masked columns of
   * a new object.
   */
  private String codEstado;
  private boolean codEstadoNull = true;
  private boolean codEstadoModified = false;
  private long estadoAutorTarea;
  private boolean estadoAutorTareaNull = true;
  private boolean estadoAutorTareaModified = false;
  private long estadoEjecTarea;
  private boolean estadoEjecTareaNull = true;
  private boolean estadoEjecTareaModified = false;

  public long getIdTarea() {
    return idTarea;
  }
  /**
   * Marks ID_TAREA as changed and clears its null bit; 0xfffe keeps every bit except 0x1. Example:
   * on a new object __flagsNul goes from -1 to -2, so isNullIdTarea becomes false.
   */
  public void setIdTarea(long _idTarea) {
    this.idTarea = _idTarea;
    __flagsMod|=1;
    __flagsNul&=0xfffe;
  }
  /**
   * Stores 0 in the primitive field and relies on the null bit, so every writer binds SQL NULL
   * instead of that 0.
   */
  public void setNullIdTarea() {
    this.idTarea = 0;
    __flagsMod|=1;
    __flagsNul|=0x1;
  }
  /**
   * Sums ID_TAREA over the rows matching _where; the column name is fixed here and only the
   * condition comes from the caller.
   */
  public static double sumIdTarea(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where, "ID_TAREA");
  }
  public boolean isNullIdTarea() {
    return (__flagsNul &1) != 0;
  }

  public Date getCreateDate() {
    return createDate;
  }
  /**
   * The null bit follows the value actually stored after the helper call, not the argument: it is
   * set when createDate ends up null. The column is marked changed in either case.
   */
  public void setCreateDate(Date _createDate) {
    // Setting only date components, making time zero.
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    __flagsMod|=2;
    // The bitwise expression is computed as int, so the cast is needed to store it back into the
    // short mask.
    __flagsNul = (short)((createDate==null) ? (__flagsNul|0x2) : (__flagsNul&0xfffd));
  }
  /**
   * Stores the date exactly as given, time included, whereas setCreateDate passes it through
   * SQLLanguageHelper.simpleDateWithoutTime; both set the same mask bits.
   */
  public void setCreateDateExtended(Date _createDate) {
    this.createDate = _createDate;
    __flagsMod|=2;
    __flagsNul = (short)((createDate==null) ? (__flagsNul|0x2) : (__flagsNul&0xfffd));
  }
  public void setNullCreateDate() {
    this.createDate = null;
    __flagsMod|=2;
    __flagsNul|=0x2;
  }
  public boolean isNullCreateDate() {
    return (__flagsNul &2) != 0;
  }

  /**
   * Returns date and time.
   */
  public Date getUpdateDate() {
    // Returns the stored reference, so a time part kept by setUpdateDateExtended comes back
    // unchanged.
    return updateDate;
  }
  /**
   * For inserting dates without time.
   */
  public void setUpdateDate(Date _updateDate) {
    // Setting only date components, making time zero.
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    __flagsMod|=4;
    __flagsNul = (short)((updateDate==null) ? (__flagsNul|0x4) : (__flagsNul&0xfffb));
  }
  /**
   * For inserting dates with time.
   */
  public void setUpdateDateExtended(Date _updateDate) {
    this.updateDate = _updateDate;
    __flagsMod|=4;
    __flagsNul = (short)((updateDate==null) ? (__flagsNul|0x4) : (__flagsNul&0xfffb));
  }
  public void setNullUpdateDate() {
    this.updateDate = null;
    __flagsMod|=4;
    __flagsNul|=0x4;
  }
  public boolean isNullUpdateDate() {
    return (__flagsNul &4) != 0;
  }

  /**
   * Returns "" both when the field is null and when it holds the text "null". Callers that must
   * tell these apart need isNullUpdateUser, which reads only the mask; setUpdateUser("null")
   * leaves that null bit clear.
   */
  public String getUpdateUser() {
    if (updateUser == null)
      return "";
    else if (updateUser.equals("null"))
      return "";
    else
      return updateUser;
  }
  public void setUpdateUser(String _updateUser) {
    this.updateUser = _updateUser;
    __flagsMod|=8;
    __flagsNul = (short)((updateUser==null) ? (__flagsNul|0x8) : (__flagsNul&0xfff7));
  }
  public void setNullUpdateUser() {
    this.updateUser = null;
    __flagsMod|=8;
    __flagsNul|=0x8;
  }
  public boolean isNullUpdateUser() {
    return (__flagsNul &8) != 0;
  }

  public String getUpdateProgram() {
    if (updateProgram == null)
      return "";
    else if (updateProgram.equals("null"))
      return "";
    else
      return updateProgram;
  }
  public void setUpdateProgram(String _updateProgram) {
    this.updateProgram = _updateProgram;
    __flagsMod|=16;
    __flagsNul = (short)((updateProgram==null) ? (__flagsNul|0x10) : (__flagsNul&0xffef));
  }
  public void setNullUpdateProgram() {
    this.updateProgram = null;
    __flagsMod|=16;
    __flagsNul|=0x10;
  }
  public boolean isNullUpdateProgram() {
    return (__flagsNul &16) != 0;
  }

  public long getOptimistLock() {
    return optimistLock;
  }
  /**
   * Apart from outside callers, insert, insertAll and update call this, which also sets modified
   * bit 0x20. Insert and update never test that bit, since they handle OPTIMIST_LOCK themselves,
   * and resetModifiedFlags clears it afterwards.
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    __flagsMod|=32;
    __flagsNul&=0xffdf;
  }
  public void setNullOptimistLock() {
    this.optimistLock = 0;
    __flagsMod|=32;
    __flagsNul|=0x20;
  }
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where, "OPTIMIST_LOCK");
  }
  public boolean isNullOptimistLock() {
    return (__flagsNul &32) != 0;
  }

  public long getIdOt() {
    return idOt;
  }
  public void setIdOt(long _idOt) {
    this.idOt = _idOt;
    __flagsMod|=64;
    __flagsNul&=0xffbf;
  }
  public void setNullIdOt() {
    this.idOt = 0;
    __flagsMod|=64;
    __flagsNul|=0x40;
  }
  public static double sumIdOt(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where, "ID_OT");
  }
  public boolean isNullIdOt() {
    return (__flagsNul &64) != 0;
  }

  public long getNumTarea() {
    return numTarea;
  }
  public void setNumTarea(long _numTarea) {
    this.numTarea = _numTarea;
    __flagsMod|=128;
    __flagsNul&=0xff7f;
  }
  public void setNullNumTarea() {
    this.numTarea = 0;
    __flagsMod|=128;
    __flagsNul|=0x80;
  }
  public static double sumNumTarea(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where, "NUM_TAREA");
  }
  public boolean isNullNumTarea() {
    return (__flagsNul &128) != 0;
  }

  public String getDesTarea() {
    if (desTarea == null)
      return "";
    else if (desTarea.equals("null"))
      return "";
    else
      return desTarea;
  }
  public void setDesTarea(String _desTarea) {
    this.desTarea = _desTarea;
    __flagsMod|=256;
    __flagsNul = (short)((desTarea==null) ? (__flagsNul|0x100) : (__flagsNul&0xfeff));
  }
  public void setNullDesTarea() {
    this.desTarea = null;
    __flagsMod|=256;
    __flagsNul|=0x100;
  }
  public boolean isNullDesTarea() {
    return (__flagsNul &256) != 0;
  }

  public String getDesTareaX() {
    if (desTareaX == null)
      return "";
    else if (desTareaX.equals("null"))
      return "";
    else
      return desTareaX;
  }
  public void setDesTareaX(String _desTareaX) {
    this.desTareaX = _desTareaX;
    __flagsMod|=512;
    __flagsNul = (short)((desTareaX==null) ? (__flagsNul|0x200) : (__flagsNul&0xfdff));
  }
  public void setNullDesTareaX() {
    this.desTareaX = null;
    __flagsMod|=512;
    __flagsNul|=0x200;
  }
  public boolean isNullDesTareaX() {
    return (__flagsNul &512) != 0;
  }

  public boolean getFlgPreferente() {
    return flgPreferente;
  }
  /**
   * false is a real value here; only setNullFlgPreferente, or a SQL NULL read by loadResultSet,
   * sets bit 0x400.
   */
  public void setFlgPreferente(boolean _flgPreferente) {
    this.flgPreferente = _flgPreferente;
    __flagsMod|=1024;
    __flagsNul&=0xfbff;
  }
  public void setNullFlgPreferente() {
    this.flgPreferente = false;
    __flagsMod|=1024;
    __flagsNul|=0x400;
  }
  /**
   * Insert and update write this flag as 1 or 0, so for rows written through this class the sum
   * equals the number of matching rows stored with 1.
   */
  public static double sumFlgPreferente(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where, "FLG_PREFERENTE");
  }
  public boolean isNullFlgPreferente() {
    return (__flagsNul &1024) != 0;
  }

  public java.sql.Timestamp getFecPrevInicioTs() {
    return fecPrevInicioTs;
  }
  /**
   * Keeps the caller's Timestamp reference; insert and update bind this same object, while
   * insertAll binds a new Timestamp built from its getTime().
   */
  public void setFecPrevInicioTs(java.sql.Timestamp _fecPrevInicioTs) {
    this.fecPrevInicioTs = _fecPrevInicioTs;
    __flagsMod|=2048;
    __flagsNul = (short)((fecPrevInicioTs==null) ? (__flagsNul|0x800) : (__flagsNul&0xf7ff));
  }
  public void setNullFecPrevInicioTs() {
    this.fecPrevInicioTs = null;
    __flagsMod|=2048;
    __flagsNul|=0x800;
  }
  public boolean isNullFecPrevInicioTs() {
    return (__flagsNul &2048) != 0;
  }

  public java.sql.Timestamp getFecPrevFinalTs() {
    return fecPrevFinalTs;
  }
  public void setFecPrevFinalTs(java.sql.Timestamp _fecPrevFinalTs) {
    this.fecPrevFinalTs = _fecPrevFinalTs;
    __flagsMod|=4096;
    __flagsNul = (short)((fecPrevFinalTs==null) ? (__flagsNul|0x1000) : (__flagsNul&0xefff));
  }
  public void setNullFecPrevFinalTs() {
    this.fecPrevFinalTs = null;
    __flagsMod|=4096;
    __flagsNul|=0x1000;
  }
  public boolean isNullFecPrevFinalTs() {
    return (__flagsNul &4096) != 0;
  }

  public java.sql.Timestamp getFecRealInicioTs() {
    return fecRealInicioTs;
  }
  public void setFecRealInicioTs(java.sql.Timestamp _fecRealInicioTs) {
    this.fecRealInicioTs = _fecRealInicioTs;
    __flagsMod|=8192;
    __flagsNul = (short)((fecRealInicioTs==null) ? (__flagsNul|0x2000) : (__flagsNul&0xdfff));
  }
  public void setNullFecRealInicioTs() {
    this.fecRealInicioTs = null;
    __flagsMod|=8192;
    __flagsNul|=0x2000;
  }
  public boolean isNullFecRealInicioTs() {
    return (__flagsNul &8192) != 0;
  }

  public java.sql.Timestamp getFecRealFinalTs() {
    return fecRealFinalTs;
  }
  public void setFecRealFinalTs(java.sql.Timestamp _fecRealFinalTs) {
    this.fecRealFinalTs = _fecRealFinalTs;
    __flagsMod|=16384;
    __flagsNul = (short)((fecRealFinalTs==null) ? (__flagsNul|0x4000) : (__flagsNul&0xbfff));
  }
  public void setNullFecRealFinalTs() {
    this.fecRealFinalTs = null;
    __flagsMod|=16384;
    __flagsNul|=0x4000;
  }
  public boolean isNullFecRealFinalTs() {
    return (__flagsNul &16384) != 0;
  }

  public double getAvance() {
    return avance;
  }
  public void setAvance(double _avance) {
    this.avance = _avance;
    __flagsMod|=32768;
    // Clearing bit 0x8000 with 0x7fff works on the signed short: on a new object the mask goes
    // from -1 to 32767.
    __flagsNul&=0x7fff;
  }
  public void setNullAvance() {
    this.avance = 0;
    __flagsMod|=32768;
    __flagsNul|=0x8000;
  }
  /**
   * SUM skips SQL NULL values, and sumByCriteria returns a NULL total as 0.
   */
  public static double sumAvance(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where, "AVANCE");
  }
  /**
   * The short is widened with its sign before the AND, so a negative mask such as -1 still has bit
   * 0x8000 set and this returns true.
   */
  public boolean isNullAvance() {
    return (__flagsNul &32768) != 0;
  }

  /**
   * Same empty-string rule as the other text getters: both null and the text "null" give "".
   */
  public String getCodEstado()
  {
    if (codEstado == null || codEstado.equals("null"))
      return "";
    return codEstado;
  }

  /**
   * Unlike the masked setters, the null state comes straight from the argument: a null argument
   * marks COD_ESTADO as both null and changed.
   */
  public void setCodEstado(String _codEstado)
  {
    codEstado = _codEstado;
    codEstadoModified = true;
    codEstadoNull = codEstado == null;
  }

  public void setNullCodEstado()
  {
    codEstado = null;
    codEstadoModified = true;
    codEstadoNull = true;
  }

  public boolean isNullCodEstado()
  {
    return codEstadoNull;
  }

  public long getEstadoAutorTarea()
  {
    return estadoAutorTarea;
  }

  /**
   * Any value, including 0, counts as non-null; only setNullEstadoAutorTarea or a SQL NULL read by
   * loadResultSet makes isNullEstadoAutorTarea true.
   */
  public void setEstadoAutorTarea(long _estadoAutorTarea)
  {
    estadoAutorTarea = _estadoAutorTarea;
    estadoAutorTareaModified = true;
    estadoAutorTareaNull = false;
  }

  public void setNullEstadoAutorTarea()
  {
    estadoAutorTarea = 0L;
    estadoAutorTareaModified = true;
    estadoAutorTareaNull = true;
  }

  public boolean isNullEstadoAutorTarea()
  {
    return estadoAutorTareaNull;
  }

  public long getEstadoEjecTarea()
  {
    return estadoEjecTarea;
  }

  public void setEstadoEjecTarea(long _estadoEjecTarea)
  {
    estadoEjecTarea = _estadoEjecTarea;
    estadoEjecTareaModified = true;
    estadoEjecTareaNull = false;
  }

  public void setNullEstadoEjecTarea()
  {
    estadoEjecTarea = 0L;
    estadoEjecTareaModified = true;
    estadoEjecTareaNull = true;
  }

  public boolean isNullEstadoEjecTarea()
  {
    return estadoEjecTareaNull;
  }

  /**
   * Makes a clone of this object
   */
  public CenmanEmOtTareas copy() {
    // Builds the copy through the public setters, so every column of the copy ends up marked
    // modified and a following insert writes all of them. Text fields pass through their getters,
    // which turns a stored "null" into "". CREATE_DATE and UPDATE_DATE go through the setters that
    // call SQLLanguageHelper.simpleDateWithoutTime rather than the Extended ones. The Timestamp
    // fields are handed over as references and are shared with the original.
    CenmanEmOtTareas newObj = new CenmanEmOtTareas();
    if ((this.__flagsNul&0x1)!=0) newObj.setNullIdTarea();
    else newObj.setIdTarea(this.getIdTarea());
    if ((this.__flagsNul&0x2)!=0) newObj.setNullCreateDate();
    else newObj.setCreateDate(this.getCreateDate());
    if ((this.__flagsNul&0x4)!=0) newObj.setNullUpdateDate();
    else newObj.setUpdateDate(this.getUpdateDate());
    if ((this.__flagsNul&0x8)!=0) newObj.setNullUpdateUser();
    else newObj.setUpdateUser(this.getUpdateUser());
    if ((this.__flagsNul&0x10)!=0) newObj.setNullUpdateProgram();
    else newObj.setUpdateProgram(this.getUpdateProgram());
    if ((this.__flagsNul&0x20)!=0) newObj.setNullOptimistLock();
    else newObj.setOptimistLock(this.getOptimistLock());
    if ((this.__flagsNul&0x40)!=0) newObj.setNullIdOt();
    else newObj.setIdOt(this.getIdOt());
    if ((this.__flagsNul&0x80)!=0) newObj.setNullNumTarea();
    else newObj.setNumTarea(this.getNumTarea());
    if ((this.__flagsNul&0x100)!=0) newObj.setNullDesTarea();
    else newObj.setDesTarea(this.getDesTarea());
    if ((this.__flagsNul&0x200)!=0) newObj.setNullDesTareaX();
    else newObj.setDesTareaX(this.getDesTareaX());
    if ((this.__flagsNul&0x400)!=0) newObj.setNullFlgPreferente();
    else newObj.setFlgPreferente(this.getFlgPreferente());
    if ((this.__flagsNul&0x800)!=0) newObj.setNullFecPrevInicioTs();
    else newObj.setFecPrevInicioTs(this.getFecPrevInicioTs());
    if ((this.__flagsNul&0x1000)!=0) newObj.setNullFecPrevFinalTs();
    else newObj.setFecPrevFinalTs(this.getFecPrevFinalTs());
    if ((this.__flagsNul&0x2000)!=0) newObj.setNullFecRealInicioTs();
    else newObj.setFecRealInicioTs(this.getFecRealInicioTs());
    if ((this.__flagsNul&0x4000)!=0) newObj.setNullFecRealFinalTs();
    else newObj.setFecRealFinalTs(this.getFecRealFinalTs());
    if ((this.__flagsNul&0x8000)!=0) newObj.setNullAvance();
    else newObj.setAvance(this.getAvance());
    // The three separately tracked columns are copied according to their own null booleans, under
    // the same setter rules.
    if (codEstadoNull)
      newObj.setNullCodEstado();
    else
      newObj.setCodEstado(getCodEstado());
    if (estadoAutorTareaNull)
      newObj.setNullEstadoAutorTarea();
    else
      newObj.setEstadoAutorTarea(getEstadoAutorTarea());
    if (estadoEjecTareaNull)
      newObj.setNullEstadoEjecTarea();
    else
      newObj.setEstadoEjecTarea(getEstadoEjecTarea());
    return newObj;
  }

  /**
   * Clears all sixteen modified bits one AND at a time and leaves the null mask alone. After this,
   * insert writes only OPTIMIST_LOCK and update sends nothing.
   */
  protected void resetModifiedFlags() {
    __flagsMod&=0xfffe;
    __flagsMod&=0xfffd;
    __flagsMod&=0xfffb;
    __flagsMod&=0xfff7;
    __flagsMod&=0xffef;
    __flagsMod&=0xffdf;
    __flagsMod&=0xffbf;
    __flagsMod&=0xff7f;
    __flagsMod&=0xfeff;
    __flagsMod&=0xfdff;
    __flagsMod&=0xfbff;
    __flagsMod&=0xf7ff;
    __flagsMod&=0xefff;
    __flagsMod&=0xdfff;
    __flagsMod&=0xbfff;
    __flagsMod&=0x7fff;
    codEstadoModified = false;
    estadoAutorTareaModified = false;
    estadoEjecTareaModified = false;
  }

  /**
   * Marks every column as changed without touching values or null bits; delete calls it, so a
   * later insert on the same object writes every column.
   */
  protected void setModifiedFlags() {
    __flagsMod|=1;
    __flagsMod|=2;
    __flagsMod|=4;
    __flagsMod|=8;
    __flagsMod|=16;
    __flagsMod|=32;
    __flagsMod|=64;
    __flagsMod|=128;
    __flagsMod|=256;
    __flagsMod|=512;
    __flagsMod|=1024;
    __flagsMod|=2048;
    __flagsMod|=4096;
    __flagsMod|=8192;
    __flagsMod|=16384;
    __flagsMod|=32768;
    codEstadoModified = true;
    estadoAutorTareaModified = true;
    estadoEjecTareaModified = true;
  }

  /**
   * Insert Method. Inserts persistent object into database
   */
  public boolean insert(Connection _connection) throws SQLException {
    // Builds a column list and a placeholder list from the modified marks only, in a fixed order
    // that the binding section below repeats exactly. A column whose mark is clear is left out of
    // the INSERT, so the statement supplies no value for it.
    StringBuffer strColumns = new StringBuffer(20*12);
    StringBuffer strValues = new StringBuffer(20*2+8);
    // Separator for the next entry: a space before the first column and a comma before each later
    // one, so no trailing comma has to be removed. Example: with only ID_TAREA and DES_TAREA
    // changed, the lists read ' "ID_TAREA","DES_TAREA","OPTIMIST_LOCK"' and ' ?,?,?'.
    char cFirstTime = ' ';
    if ((__flagsMod&1)!=0) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("ID_TAREA").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod&2)!=0) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("CREATE_DATE").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod&4)!=0) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("UPDATE_DATE").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod&8)!=0) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("UPDATE_USER").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod&16)!=0) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("UPDATE_PROGRAM").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // Bit 32, OPTIMIST_LOCK, has no test in this chain; that column is appended unconditionally at
    // the end of both lists.
    if ((__flagsMod&64)!=0) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("ID_OT").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod&128)!=0) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("NUM_TAREA").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod&256)!=0) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("DES_TAREA").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod&512)!=0) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("DES_TAREA_X").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod&1024)!=0) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("FLG_PREFERENTE").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod&2048)!=0) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("FEC_PREV_INICIO_TS").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod&4096)!=0) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("FEC_PREV_FINAL_TS").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod&8192)!=0) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("FEC_REAL_INICIO_TS").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod&16384)!=0) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("FEC_REAL_FINAL_TS").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod&32768)!=0) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("AVANCE").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // COD_ESTADO and the next two columns follow their booleans instead of mask bits, but they
    // keep their place in the same ordered chain.
    if (codEstadoModified)
    {
      strColumns.append(cFirstTime).append('"').append("COD_ESTADO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (estadoAutorTareaModified)
    {
      strColumns.append(cFirstTime).append('"').append("ESTADO_AUTOR_TAREA").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (estadoEjecTareaModified)
    {
      strColumns.append(cFirstTime).append('"').append("ESTADO_EJEC_TAREA").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is always the last column, so even an object with nothing modified inserts a
    // row holding only the lock. In that case cFirstTime is still a space here, and the lists
    // become ' "OPTIMIST_LOCK"' and ' ?'.
    strColumns.append(cFirstTime);
    strColumns.append('"').append("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // The initial capacity only sizes the buffer; a wrong estimate costs a reallocation, not a
    // wrong statement.
    StringBuffer strSentence = new StringBuffer(43+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_OT_TAREAS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // Placeholder counter: each bound column advances it by one, so its final value is the
    // position of the OPTIMIST_LOCK placeholder.
    int iIndex=1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      // These tests must stay in the same order and under the same conditions as the list-building
      // chain above, or values would land on the wrong placeholders.
      if ((__flagsMod&1)!=0) {
        if ((__flagsNul&0x1)!=0) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setLong(iIndex, idTarea);
        iIndex++;
      }
      if ((__flagsMod&2)!=0) {
        // CREATE_DATE is bound as a Timestamp built from the date's milliseconds, so any time part
        // the field carries is written; the null case uses Types.DATE.
        if ((__flagsNul&0x2)!=0) ps.setNull(iIndex,Types.DATE);
        else ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
        iIndex++;
      }
      if ((__flagsMod&4)!=0) {
        if ((__flagsNul&0x4)!=0) ps.setNull(iIndex,Types.DATE);
        else ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
        iIndex++;
      }
      if ((__flagsMod&8)!=0) {
        if ((__flagsNul&0x8)!=0) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex, updateUser);
        iIndex++;
      }
      if ((__flagsMod&16)!=0) {
        if ((__flagsNul&0x10)!=0) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex, updateProgram);
        iIndex++;
      }
      if ((__flagsMod&64)!=0) {
        if ((__flagsNul&0x40)!=0) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setLong(iIndex, idOt);
        iIndex++;
      }
      if ((__flagsMod&128)!=0) {
        if ((__flagsNul&0x80)!=0) ps.setNull(iIndex,Types.NUMERIC);
        else ps.setLong(iIndex, numTarea);
        iIndex++;
      }
      if ((__flagsMod&256)!=0) {
        if ((__flagsNul&0x100)!=0) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex, desTarea);
        iIndex++;
      }
      if ((__flagsMod&512)!=0) {
        if ((__flagsNul&0x200)!=0) ps.setNull(iIndex,Types.VARCHAR);
        else ps.setString(iIndex, desTareaX);
        iIndex++;
      }
      if ((__flagsMod&1024)!=0) {
        // The boolean is written as the number 1 or 0, and its null case is bound as NUMERIC.
        if ((__flagsNul&0x400)!=0) ps.setNull(iIndex,Types.NUMERIC);
        else if (flgPreferente) ps.setInt(iIndex, 1);
        else ps.setInt(iIndex, 0);
        iIndex++;
      }
      if ((__flagsMod&2048)!=0) {
        if ((__flagsNul&0x800)!=0) ps.setNull(iIndex,Types.TIMESTAMP);
        else ps.setTimestamp(iIndex,fecPrevInicioTs);
        iIndex++;
      }
      if ((__flagsMod&4096)!=0) {
        if ((__flagsNul&0x1000)!=0) ps.setNull(iIndex,Types.TIMESTAMP);
        else ps.setTimestamp(iIndex,fecPrevFinalTs);
        iIndex++;
      }
      if ((__flagsMod&8192)!=0) {
        if ((__flagsNul&0x2000)!=0) ps.setNull(iIndex,Types.TIMESTAMP);
        else ps.setTimestamp(iIndex,fecRealInicioTs);
        iIndex++;
      }
      if ((__flagsMod&16384)!=0) {
        if ((__flagsNul&0x4000)!=0) ps.setNull(iIndex,Types.TIMESTAMP);
        else ps.setTimestamp(iIndex,fecRealFinalTs);
        iIndex++;
      }
      if ((__flagsMod&32768)!=0) {
        if ((__flagsNul&0x8000)!=0) ps.setNull(iIndex,Types.DOUBLE);
        else ps.setDouble(iIndex, avance);
        iIndex++;
      }
      if (codEstadoModified)
      {
        if (codEstadoNull)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, codEstado);
        iIndex++;
      }
      if (estadoAutorTareaModified)
      {
        if (estadoAutorTareaNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, estadoAutorTarea);
        iIndex++;
      }
      if (estadoEjecTareaModified)
      {
        if (estadoEjecTareaNull)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, estadoEjecTarea);
        iIndex++;
      }
      // A new row always starts at lock value 1, whatever optimistLock held before.
      ps.setLong(iIndex, 1);
      // The in-memory lock is set before executeUpdate, so if the statement throws, the object
      // already holds 1 while its modified marks remain set.
      this.setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      // Closing in finally releases the statement whether or not executeUpdate threw; the
      // exception itself still propagates.
      if (ps!=null) ps.close();
    }
    // Reached only after a successful execution; the method either returns true or throws, never
    // returns false.
    this.resetModifiedFlags();
    return true;
  }
  /**
   * Insert Method. Inserts all persistent object into database
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    // Writes every column through the fixed SQL_INSERT_ALL regardless of the modified marks,
    // taking NULL from the null marks. Like insert, it stores lock 1 and clears the modified state
    // afterwards.
    PreparedStatement ps = null;
    int iIndex=1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      // Bit 0x20 is skipped in this chain too, because the lock placeholder is bound last with 1.
      if ((__flagsNul&0x1)!=0) ps.setNull(iIndex,Types.NUMERIC);
      else ps.setLong(iIndex, idTarea);
      iIndex++;
      // The non-null branch dereferences createDate. This relies on the null bit being set
      // whenever the field is null, which the shown setters and loadResultSet maintain.
      if ((__flagsNul&0x2)!=0) ps.setNull(iIndex,Types.DATE);
      else ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
      iIndex++;
      if ((__flagsNul&0x4)!=0) ps.setNull(iIndex,Types.DATE);
      else ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
      iIndex++;
      if ((__flagsNul&0x8)!=0) ps.setNull(iIndex,Types.VARCHAR);
      else ps.setString(iIndex, updateUser);
      iIndex++;
      if ((__flagsNul&0x10)!=0) ps.setNull(iIndex,Types.VARCHAR);
      else ps.setString(iIndex, updateProgram);
      iIndex++;
      if ((__flagsNul&0x40)!=0) ps.setNull(iIndex,Types.NUMERIC);
      else ps.setLong(iIndex, idOt);
      iIndex++;
      if ((__flagsNul&0x80)!=0) ps.setNull(iIndex,Types.NUMERIC);
      else ps.setLong(iIndex, numTarea);
      iIndex++;
      if ((__flagsNul&0x100)!=0) ps.setNull(iIndex,Types.VARCHAR);
      else ps.setString(iIndex, desTarea);
      iIndex++;
      if ((__flagsNul&0x200)!=0) ps.setNull(iIndex,Types.VARCHAR);
      else ps.setString(iIndex, desTareaX);
      iIndex++;
      if ((__flagsNul&0x400)!=0) ps.setNull(iIndex,Types.NUMERIC);
      else ps.setInt(iIndex, (flgPreferente) ? 1 : 0);
      iIndex++;
      // Timestamps are bound as new objects built from getTime(), which carries milliseconds;
      // insert and update bind the stored object itself.
      if ((__flagsNul&0x800)!=0) ps.setNull(iIndex,Types.TIMESTAMP);
      else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecPrevInicioTs.getTime()));
      iIndex++;
      if ((__flagsNul&0x1000)!=0) ps.setNull(iIndex,Types.TIMESTAMP);
      else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecPrevFinalTs.getTime()));
      iIndex++;
      if ((__flagsNul&0x2000)!=0) ps.setNull(iIndex,Types.TIMESTAMP);
      else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecRealInicioTs.getTime()));
      iIndex++;
      if ((__flagsNul&0x4000)!=0) ps.setNull(iIndex,Types.TIMESTAMP);
      else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecRealFinalTs.getTime()));
      iIndex++;
      if ((__flagsNul&0x8000)!=0) ps.setNull(iIndex,Types.DOUBLE);
      else ps.setDouble(iIndex, avance);
      iIndex++;
      if (codEstadoNull)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codEstado);
      iIndex++;
      if (estadoAutorTareaNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, estadoAutorTarea);
      iIndex++;
      if (estadoEjecTareaNull)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, estadoEjecTarea);
      iIndex++;
      // The nineteenth placeholder, OPTIMIST_LOCK, gets 1, matching the last column of
      // SQL_INSERT_ALL.
      ps.setLong(iIndex,1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps!=null) ps.close();
    }
    this.resetModifiedFlags();
    return true;
  }
  /**
   * Update Method. Updates persistent object into database
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // Builds "COLUMN=?" pairs for modified columns only, then binds the values in the same order,
    // followed by the next lock, the key and the current lock for the WHERE clause. Column names
    // here are not wrapped in double quotes, unlike in insert.
    StringBuffer strSet = new StringBuffer(17*16);
    char cFirstTime = ' ';
    // Stays false when no mask bit and none of the three booleans is set; the lock pair appended
    // below does not count.
    boolean hasColumnToUpdate=false;
    // This is only a default; it is recomputed from optimistLock just before binding.
    long lNextOptimistLock=1;
    if ((__flagsMod&1)!=0) {
      strSet.append(cFirstTime);
      strSet.append("ID_TAREA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true;
    }
    if ((__flagsMod&2)!=0) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true;
    }
    if ((__flagsMod&4)!=0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true;
    }
    if ((__flagsMod&8)!=0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true;
    }
    if ((__flagsMod&16)!=0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true;
    }
    if ((__flagsMod&64)!=0) {
      strSet.append(cFirstTime);
      strSet.append("ID_OT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true;
    }
    if ((__flagsMod&128)!=0) {
      strSet.append(cFirstTime);
      strSet.append("NUM_TAREA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true;
    }
    if ((__flagsMod&256)!=0) {
      strSet.append(cFirstTime);
      strSet.append("DES_TAREA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true;
    }
    if ((__flagsMod&512)!=0) {
      strSet.append(cFirstTime);
      strSet.append("DES_TAREA_X").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true;
    }
    if ((__flagsMod&1024)!=0) {
      strSet.append(cFirstTime);
      strSet.append("FLG_PREFERENTE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true;
    }
    if ((__flagsMod&2048)!=0) {
      strSet.append(cFirstTime);
      strSet.append("FEC_PREV_INICIO_TS").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true;
    }
    if ((__flagsMod&4096)!=0) {
      strSet.append(cFirstTime);
      strSet.append("FEC_PREV_FINAL_TS").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true;
    }
    if ((__flagsMod&8192)!=0) {
      strSet.append(cFirstTime);
      strSet.append("FEC_REAL_INICIO_TS").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true;
    }
    if ((__flagsMod&16384)!=0) {
      strSet.append(cFirstTime);
      strSet.append("FEC_REAL_FINAL_TS").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true;
    }
    if ((__flagsMod&32768)!=0) {
      strSet.append(cFirstTime);
      strSet.append("AVANCE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate=true;
    }
    if (codEstadoModified)
    {
      strSet.append(cFirstTime).append("COD_ESTADO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (estadoAutorTareaModified)
    {
      strSet.append(cFirstTime).append("ESTADO_AUTOR_TAREA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (estadoEjecTareaModified)
    {
      strSet.append(cFirstTime).append("ESTADO_EJEC_TAREA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK=? is always the last SET entry, so any update that runs also moves the row to
    // the next lock value.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK").append("=?");
    // With nothing modified, no statement is sent, the lock stays unchanged and the method still
    // returns true.
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(68+strSet.length());
      strSentence.append("UPDATE CENMAN_EM_OT_TAREAS SET ");
      strSentence.append(strSet);
      // The WHERE binds the idTarea field as it is now, so if setIdTarea changed it, the statement
      // looks for a row under the new key.
      strSentence.append(" WHERE ID_TAREA=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex=1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if ((__flagsMod&1)!=0) {
          if ((__flagsNul&0x1)!=0) psUpdate.setNull(iIndex,Types.NUMERIC);
          else psUpdate.setLong(iIndex, idTarea);
          iIndex++;
        }
        if ((__flagsMod&2)!=0) {
          if ((__flagsNul&0x2)!=0) psUpdate.setNull(iIndex,Types.DATE);
          else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
          iIndex++;
        }
        if ((__flagsMod&4)!=0) {
          if ((__flagsNul&0x4)!=0) psUpdate.setNull(iIndex,Types.DATE);
          else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
          iIndex++;
        }
        if ((__flagsMod&8)!=0) {
          if ((__flagsNul&0x8)!=0) psUpdate.setNull(iIndex,Types.VARCHAR);
          else psUpdate.setString(iIndex, updateUser);
          iIndex++;
        }
        if ((__flagsMod&16)!=0) {
          if ((__flagsNul&0x10)!=0) psUpdate.setNull(iIndex,Types.VARCHAR);
          else psUpdate.setString(iIndex, updateProgram);
          iIndex++;
        }
        if ((__flagsMod&64)!=0) {
          if ((__flagsNul&0x40)!=0) psUpdate.setNull(iIndex,Types.NUMERIC);
          else psUpdate.setLong(iIndex, idOt);
          iIndex++;
        }
        if ((__flagsMod&128)!=0) {
          if ((__flagsNul&0x80)!=0) psUpdate.setNull(iIndex,Types.NUMERIC);
          else psUpdate.setLong(iIndex, numTarea);
          iIndex++;
        }
        if ((__flagsMod&256)!=0) {
          if ((__flagsNul&0x100)!=0) psUpdate.setNull(iIndex,Types.VARCHAR);
          else psUpdate.setString(iIndex, desTarea);
          iIndex++;
        }
        if ((__flagsMod&512)!=0) {
          if ((__flagsNul&0x200)!=0) psUpdate.setNull(iIndex,Types.VARCHAR);
          else psUpdate.setString(iIndex, desTareaX);
          iIndex++;
        }
        if ((__flagsMod&1024)!=0) {
          if ((__flagsNul&0x400)!=0) psUpdate.setNull(iIndex,Types.NUMERIC);
          else if (flgPreferente) psUpdate.setInt(iIndex, 1);
          else psUpdate.setInt(iIndex, 0);
          iIndex++;
        }
        if ((__flagsMod&2048)!=0) {
          if ((__flagsNul&0x800)!=0) psUpdate.setNull(iIndex,Types.TIMESTAMP);
          else psUpdate.setTimestamp(iIndex,fecPrevInicioTs);
          iIndex++;
        }
        if ((__flagsMod&4096)!=0) {
          if ((__flagsNul&0x1000)!=0) psUpdate.setNull(iIndex,Types.TIMESTAMP);
          else psUpdate.setTimestamp(iIndex,fecPrevFinalTs);
          iIndex++;
        }
        if ((__flagsMod&8192)!=0) {
          if ((__flagsNul&0x2000)!=0) psUpdate.setNull(iIndex,Types.TIMESTAMP);
          else psUpdate.setTimestamp(iIndex,fecRealInicioTs);
          iIndex++;
        }
        if ((__flagsMod&16384)!=0) {
          if ((__flagsNul&0x4000)!=0) psUpdate.setNull(iIndex,Types.TIMESTAMP);
          else psUpdate.setTimestamp(iIndex,fecRealFinalTs);
          iIndex++;
        }
        if ((__flagsMod&32768)!=0) {
          if ((__flagsNul&0x8000)!=0) psUpdate.setNull(iIndex,Types.DOUBLE);
          else psUpdate.setDouble(iIndex, avance);
          iIndex++;
        }
        if (codEstadoModified)
        {
          if (codEstadoNull)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codEstado);
          iIndex++;
        }
        if (estadoAutorTareaModified)
        {
          if (estadoAutorTareaNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, estadoAutorTarea);
          iIndex++;
        }
        if (estadoEjecTareaModified)
        {
          if (estadoEjecTareaNull)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, estadoEjecTarea);
          iIndex++;
        }
        // Cycles the lock through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or anything larger
        // wraps to 1. A new object's lock of 0 becomes 1.
        if (optimistLock<99) lNextOptimistLock = optimistLock+1 ; else lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        // Key and current lock fill the last two placeholders, after the SET values and the new
        // lock. Example: with only AVANCE modified and optimistLock 7, the bound values are
        // avance, 8, idTarea, 7.
        psUpdate.setLong(iIndex, idTarea);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero rows means no row has this key with this lock, either because the key is absent or
        // the stored lock differs. The object is left unchanged, still holding its old lock and
        // modified marks.
        if (psUpdate.executeUpdate()==0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_TAREAS");
    }
      }
      finally {
        if (psUpdate!=null) psUpdate.close();
      }
      // The object takes the new lock only after success, so its next update or delete matches the
      // row it just wrote.
      this.setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags();
    }

    return true;
  }
  /**
   * Delete Method. Deletes persistent object from database
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // Deletes by key and lock only, ignoring the modified and null marks; like update, it throws
    // GcgcCorruptedRegisterException when no row matches.
    PreparedStatement ps = null;
    int iIndex=1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idTarea);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate()==0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_TAREAS");
      }
    }
    finally {
      if (ps!=null) ps.close();
    }
    // The field values stay in memory, the lock is not changed, and every column is now marked
    // modified.
    this.setModifiedFlags();
    return true;
  }
  /**
   * Static Read Method in order to be able to create CENMAN_EM_OT_TAREAS objects with data remaining in database
   */
  public static CenmanEmOtTareas read(Connection _connection, long _idTarea) throws SQLException {
    // Runs SQL_READ with the given key and loads the matching row into a new object, or returns
    // null when there is none.
    CenmanEmOtTareas refCenmanEmOtTareas = new CenmanEmOtTareas();
    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex=1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idTarea);
    iIndex++;
    rs = ps.executeQuery();
    // If several rows shared the key, only the first one returned would be loaded.
    if (rs.next()) {
      refCenmanEmOtTareas.loadResultSet(rs);
    } else refCenmanEmOtTareas = null;
    // Closing the statement also closes the result set it produced, as JDBC specifies.
    ps.close();
    return refCenmanEmOtTareas;
  }
  /**
   * Stores into the object data coming from a result set
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // Reads each column by name from the current row and sets or clears its null bit from wasNull.
    // wasNull must be called right after the getter for that same column; any read placed between
    // them would attach the wrong null state.
    idTarea = (long)_rs.getLong("ID_TAREA");
    __flagsNul = (short)((_rs.wasNull()) ? __flagsNul|0x1 : __flagsNul&0xfffe);
    // getDate is called a second time to build the value; in either branch, the last read of
    // CREATE_DATE is the one wasNull reports, so the null bit matches the field. The stored
    // java.sql.Date is built from the driver value's milliseconds.
    if (_rs.getDate("CREATE_DATE")!=null) createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    else createDate=null;
    __flagsNul = (short)((_rs.wasNull()) ? __flagsNul|0x2 : __flagsNul&0xfffd);
    if (_rs.getDate("UPDATE_DATE")!=null) updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    else updateDate=null;
    __flagsNul = (short)((_rs.wasNull()) ? __flagsNul|0x4 : __flagsNul&0xfffb);
    updateUser = _rs.getString("UPDATE_USER");
    __flagsNul = (short)((_rs.wasNull()) ? __flagsNul|0x8 : __flagsNul&0xfff7);
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    __flagsNul = (short)((_rs.wasNull()) ? __flagsNul|0x10 : __flagsNul&0xffef);
    // The stored lock is loaded here, and update and delete later compare against it.
    optimistLock = (long)_rs.getLong("OPTIMIST_LOCK");
    __flagsNul = (short)((_rs.wasNull()) ? __flagsNul|0x20 : __flagsNul&0xffdf);
    idOt = (long)_rs.getLong("ID_OT");
    __flagsNul = (short)((_rs.wasNull()) ? __flagsNul|0x40 : __flagsNul&0xffbf);
    numTarea = (long)_rs.getLong("NUM_TAREA");
    __flagsNul = (short)((_rs.wasNull()) ? __flagsNul|0x80 : __flagsNul&0xff7f);
    desTarea = _rs.getString("DES_TAREA");
    __flagsNul = (short)((_rs.wasNull()) ? __flagsNul|0x100 : __flagsNul&0xfeff);
    desTareaX = _rs.getString("DES_TAREA_X");
    __flagsNul = (short)((_rs.wasNull()) ? __flagsNul|0x200 : __flagsNul&0xfdff);
    // getBoolean reverses the 1 and 0 that insert and update write; a SQL NULL reads as false,
    // with bit 0x400 set.
    flgPreferente = (boolean)_rs.getBoolean("FLG_PREFERENTE");
    __flagsNul = (short)((_rs.wasNull()) ? __flagsNul|0x400 : __flagsNul&0xfbff);
    if (_rs.getTimestamp("FEC_PREV_INICIO_TS")!=null) fecPrevInicioTs = _rs.getTimestamp("FEC_PREV_INICIO_TS");
    else fecPrevInicioTs=null;
    __flagsNul = (short)((_rs.wasNull()) ? __flagsNul|0x800 : __flagsNul&0xf7ff);
    if (_rs.getTimestamp("FEC_PREV_FINAL_TS")!=null) fecPrevFinalTs = _rs.getTimestamp("FEC_PREV_FINAL_TS");
    else fecPrevFinalTs=null;
    __flagsNul = (short)((_rs.wasNull()) ? __flagsNul|0x1000 : __flagsNul&0xefff);
    if (_rs.getTimestamp("FEC_REAL_INICIO_TS")!=null) fecRealInicioTs = _rs.getTimestamp("FEC_REAL_INICIO_TS");
    else fecRealInicioTs=null;
    __flagsNul = (short)((_rs.wasNull()) ? __flagsNul|0x2000 : __flagsNul&0xdfff);
    if (_rs.getTimestamp("FEC_REAL_FINAL_TS")!=null) fecRealFinalTs = _rs.getTimestamp("FEC_REAL_FINAL_TS");
    else fecRealFinalTs=null;
    __flagsNul = (short)((_rs.wasNull()) ? __flagsNul|0x4000 : __flagsNul&0xbfff);
    avance = (double)_rs.getDouble("AVANCE");
    __flagsNul = (short)((_rs.wasNull()) ? __flagsNul|0x8000 : __flagsNul&0x7fff);
    // The three separately tracked columns take their null booleans straight from wasNull.
    codEstado = _rs.getString("COD_ESTADO");
    codEstadoNull = _rs.wasNull();
    estadoAutorTarea = _rs.getLong("ESTADO_AUTOR_TAREA");
    estadoAutorTareaNull = _rs.wasNull();
    estadoEjecTarea = _rs.getLong("ESTADO_EJEC_TAREA");
    estadoEjecTareaNull = _rs.wasNull();
    // A freshly loaded object starts with no modified marks: an update right after loading sends
    // nothing, and only later setter calls become part of the next write.
    this.resetModifiedFlags();
  }

  /**
   * Gets a vector of CenmanEmOtTareas objects based on a search criteria
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    // Builds a plain Statement query with the WHERE and ORDER BY texts inserted as given, skipping
    // each when null or blank, so passing null for both returns every row. Each row becomes a new
    // object through loadResultSet, and the Vector is empty when nothing matches.
    String query = "SELECT * FROM CENMAN_EM_OT_TAREAS ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
    if (_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanEmOtTareases = new Vector();
    while (ls_rs.next()) {
      CenmanEmOtTareas myCenmanEmOtTareas = new CenmanEmOtTareas();
      myCenmanEmOtTareas.loadResultSet(ls_rs);
      myCenmanEmOtTareases.addElement(myCenmanEmOtTareas);
    }
    ls_rs.close();
    // The result set and statement are closed before returning, so the returned objects hold only
    // copied field values.
    myStatement.close();
    return myCenmanEmOtTareases;
  }

  /**
   * Gets an iterator of CenmanEmOtTareas objects based on a search criteria
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    // Builds the same query as search, but rows are turned into objects one at a time as the
    // iterator advances; the statement stays open until the caller closes the iterator.
    String query = "SELECT * FROM CENMAN_EM_OT_TAREAS ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
    if (_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The iterator's constructor already moves to the first row.
    ISQLIterator itCenmanEmOtTareases = new SQLIterator(ls_rs);
    return itCenmanEmOtTareases;
  }

  /**
   * Returns the record count based on a search criteria
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    // COUNT(*) without GROUP BY always yields one row, so the unchecked next() lands on a readable
    // value; an empty match gives 0.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_TAREAS ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Shared by the public sum methods, each passing a fixed column name. SUM yields a single row,
   * and when no rows match, getDouble returns the SQL NULL sum as 0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_OT_TAREAS ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs the aggregate named by _function over _columnName and normalises its result: a BigDecimal
   * becomes a Double and a Timestamp becomes a java.sql.Date with the same milliseconds, while
   * other types pass through. Null comes back when there is no row or the aggregate is SQL NULL.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_OT_TAREAS ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
        obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Returns the largest value of _columnName among the matching rows, typed as functionByCriteria
   * converts it; both column and condition come from the caller.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Returns the smallest value, with the same conversion and null rules as maxByCriteria.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Asks the default generator of SequenceGeneratorManager for the next value of the named
   * sequence, passing the class name and the caller's connection. The value is stored through
   * setIdTarea, which marks ID_TAREA modified and non-null, so a following insert writes it.
   */
  public void newId(Connection _connection) throws SQLException {
    // Insert the Id for the new register
    this.setIdTarea(
      SequenceGeneratorManager
        .getInstance()
        .getDefaultGenerator()
        .getSequence("CENMAN_SEQ_EM_OT_TAREAS",this.getClass().getName(),_connection)
    );
  }

  /**
   * Same as newId(Connection), but borrows a connection from Pool and returns it in finally, even
   * when the sequence call throws.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      this.newId(conn);
    }
    finally {
      if (conn!=null) refPool.freeConnection(conn);
    }
  }

  /**
   * Forward-only iterator over an open result set that turns each row into a new CenmanEmOtTareas;
   * it reads one row ahead, so hasNext needs no database call.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    /**
     * True while rs is positioned on a row that next has not yet returned.
     */
    boolean ne;
  
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // The first row is fetched here, so an empty result makes hasNext false from the start.
      ne = rs.next();
    }
    public boolean hasNext() throws SQLException {
      return ne;
    }
    /**
     * Loads the current row and then advances; the returned object keeps its values after the
     * cursor moves, because loadResultSet copies them into fields. When the rows are exhausted, it
     * throws NoSuchElementException instead of returning null.
     */
    public Object next() throws SQLException {
      if (this.hasNext()) {
        CenmanEmOtTareas myCenmanEmOtTareas = new CenmanEmOtTareas();
        myCenmanEmOtTareas.loadResultSet(rs);
        ne = rs.next();
        return myCenmanEmOtTareas;
      } else throw new java.util.NoSuchElementException();
    }
    /**
     * Also closes the statement that searchIterator left open. That closes the result set as well,
     * and JDBC treats the later rs.close() on an already closed set as a no-op.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }

}
