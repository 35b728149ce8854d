/*
 * Maps one row of table CENMAN_EM_PERIODOS_CARENCIA onto an object and moves it to and from the
 * database through JDBC. Each of the fourteen columns is held in a field, and two 16-bit masks
 * record, per field, whether it is SQL NULL and whether it changed since the last load or save.
 * Setters set the modified bit and set or clear the null bit. insert and update build their SQL
 * from the modified bits alone, and update and delete match the row on key plus OPTIMIST_LOCK, so
 * the object must carry the lock it last read or wrote. Static helpers run searches, counts and
 * aggregates over caller-supplied SQL criteria.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

/**
 * <p>Table "CENMAN_EM_PERIODOS_CARENCIA"</p>
 * <p>Persistent class</p>
 */
public class CenmanEmPeriodosCarencia
{
  /**
   * Lists all fourteen columns with OPTIMIST_LOCK last. insertAll binds its parameters in exactly
   * this order, so adding or moving a column here means moving the matching bind in insertAll as
   * well.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_PERIODOS_CARENCIA(ID_PERIODO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,FEC_ALTA,ID_SECUENCIAL_ELEMENTOS,FLG_DEPENDIENT,FEC_INICIO_D,FEC_INICIO_H,FEC_FINAL_D,FEC_FINAL_H,FLG_ESTADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Deletes only when both the key and the lock match. If the row's lock has moved on since this
   * object loaded it, the statement matches zero rows, and delete turns that into an exception.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_PERIODOS_CARENCIA WHERE ID_PERIODO=? AND OPTIMIST_LOCK=?";
  /**
   * Selects with SELECT * by key alone. loadResultSet looks columns up by name, so the physical
   * column order of the table does not matter.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_PERIODOS_CARENCIA WHERE ID_PERIODO=?";


  /**
   * Field identificador
   */
  private long idPeriodo;

  /**
   * Field createDate
   */
  private Date createDate;

  /**
   * Field updateDate
   */
  private Date updateDate;

  /**
   * Field updateUser
   */
  private String updateUser;

  /**
   * Field updateProgram
   */
  private String updateProgram;

  /**
   * Field optimistLock
   */
  private long optimistLock;

  /**
   * Field fecAlta
   */
  private Date fecAlta;

  /**
   * Field idSecuencialElementos
   */
  private long idSecuencialElementos;

  /**
   * Field flgDependient
   */
  private boolean flgDependient;

  /**
   * Field fecInicioD
   */
  private Date fecInicioD;

  /**
   * Field fecInicioH
   */
  private Date fecInicioH;

  /**
   * Field fecFinalD
   */
  private Date fecFinalD;

  /**
   * Field fecFinalH
   */
  private Date fecFinalH;

  /**
   * Field flgEstado
   */
  private boolean flgEstado;

  /**
   * One bit per field, in field order:
   * nullFlags marks the fields that are null (1) or not (0)
   * modifiedFlags marks the fields modified (1) since the last load or save
   */
  private short nullFlags = (short)0xFFFF;
  /**
   * Bit values per field: 1 idPeriodo, 2 createDate, 4 updateDate, 8 updateUser, 16 updateProgram,
   * 32 optimistLock, 64 fecAlta, 128 idSecuencialElementos, 256 flgDependient, 512 fecInicioD,
   * 1024 fecInicioH, 2048 fecFinalD, 4096 fecFinalH, 8192 flgEstado. A fresh object has every null
   * bit set and no modified bit. insert on it therefore writes only OPTIMIST_LOCK, while insertAll
   * writes NULL to every other column.
   */
  private short modifiedFlags = 0;

  /**
   * returns the field idPeriodo
   * This field is definied as a primeray Key
   */
  public long getIdPeriodo ()
  {
    // Returns 0 both for a real key of 0 and for a null key. Callers that need to tell these apart
    // check isNullIdPeriodo.
    return this.idPeriodo;
  }

  /**
   * sets the field idPeriodo
   * This field is definied as a primeray Key
   */
  public void setIdPeriodo (long _idPeriodo)
  {
    this.idPeriodo = _idPeriodo;
    // The modified bit makes insert and update include ID_PERIODO. The mask 0xFFFE clears only bit
    // 1 and leaves the other null bits as they were.
    this.modifiedFlags |= 1;
    this.nullFlags &= 0xFFFE;
  }

  /**
   * sets the field idPeriodo as null
   * This field is definied as a primeray Key
   */
  public void setNullIdPeriodo ()
  {
    // The 0 is only a placeholder. Because the null bit is set, insert and update bind SQL NULL
    // for this column instead of 0.
    this.idPeriodo = 0;
    this.modifiedFlags |= 1;
    this.nullFlags |= 1;
  }

  /**
   * Executes "sum" of the column
   * This field is definied as a primeray Key
   */
  public static double sumIdPeriodo (Connection _connection, String _where) throws java.sql.SQLException
  {
    // Sums the key column over the rows matched by _where. sumByCriteria explains what an empty
    // match returns.
    return sumByCriteria (_connection, _where, "ID_PERIODO");
  }

  /**
   * Return the field null flag of idPeriodo
   * This field is definied as a primeray Key
   */
  public boolean isNullIdPeriodo()
  {
    // Only the null bit decides nullness for primitive fields, because their stored value is 0 or
    // false either way.
    return (nullFlags & 1) != 0;
  }

  /**
   * returns the field createDate
   */
  public Date getCreateDate ()
  {
    return this.createDate;
  }

  /**
   * sets the field createDate
   */
  public void setCreateDate (Date _createDate)
  {
    // Unlike setCreateDateExtended, this passes the value through
    // SQLLanguageHelper.simpleDateWithoutTime before storing it. The null test runs on the
    // helper's result, so the null bit follows what is actually stored.
    this.createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime (_createDate);
    this.modifiedFlags |= 2;
    if (this.createDate==null)
      this.nullFlags |= 2;
    else
      this.nullFlags &= 0xFFFD;
  }

  /**
   * sets the field createDate
   */
  public void setCreateDateExtended (Date _createDate)
  {
    // Stores the argument unchanged and by reference. Later changes the caller makes to that Date
    // object show up in this field and in the next insert or update.
    this.createDate = _createDate;
    this.modifiedFlags |= 2;
    if (this.createDate==null)
      this.nullFlags |= 2;
    else
      this.nullFlags &= 0xFFFD;
  }

  /**
   * sets the field createDate as null
   */
  public void setNullCreateDate ()
  {
    this.createDate = null;
    this.modifiedFlags |= 2;
    this.nullFlags |= 2;
  }

  /**
   * Return the field null flag of createDate
   */
  public boolean isNullCreateDate()
  {
    return (nullFlags & 2) != 0;
  }

  /**
   * returns the field updateDate
   */
  public Date getUpdateDate ()
  {
    return this.updateDate;
  }

  /**
   * sets the field updateDate
   */
  public void setUpdateDate (Date _updateDate)
  {
    // Same pattern as setCreateDate: the value is passed through the helper, then bit 4 is marked
    // modified and the null bit is set from the stored result.
    this.updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime (_updateDate);
    this.modifiedFlags |= 4;
    if (this.updateDate==null)
      this.nullFlags |= 4;
    else
      this.nullFlags &= 0xFFFB;
  }

  /**
   * sets the field updateDate
   */
  public void setUpdateDateExtended (Date _updateDate)
  {
    this.updateDate = _updateDate;
    this.modifiedFlags |= 4;
    if (this.updateDate==null)
      this.nullFlags |= 4;
    else
      this.nullFlags &= 0xFFFB;
  }

  /**
   * sets the field updateDate as null
   */
  public void setNullUpdateDate ()
  {
    this.updateDate = null;
    this.modifiedFlags |= 4;
    this.nullFlags |= 4;
  }

  /**
   * Return the field null flag of updateDate
   */
  public boolean isNullUpdateDate()
  {
    return (nullFlags & 4) != 0;
  }

  /**
   * returns the field updateUser
   */
  public String getUpdateUser ()
  {
    // A Java null and the literal text "null" both read back as an empty string. The field itself
    // keeps its value. For example, after setUpdateUser("null"), getUpdateUser() returns "",
    // isNullUpdateUser() is false, and insert binds the text "null".
    if (this.updateUser == null)
      return "";

    if (this.updateUser.equals ("null"))
      return "";

    return this.updateUser;
  }

  /**
   * sets the field updateUser
   */
  public void setUpdateUser (String _updateUser)
  {
    this.updateUser = _updateUser;
    this.modifiedFlags |= 8;
    if (this.updateUser==null)
      this.nullFlags |= 8;
    else
      this.nullFlags &= 0xFFF7;
  }

  /**
   * sets the field updateUser as null
   */
  public void setNullUpdateUser ()
  {
    this.updateUser = null;
    this.modifiedFlags |= 8;
    this.nullFlags |= 8;
  }

  /**
   * Return the field null flag of updateUser
   */
  public boolean isNullUpdateUser()
  {
    return (nullFlags & 8) != 0;
  }

  /**
   * returns the field updateProgram
   */
  public String getUpdateProgram ()
  {
    if (this.updateProgram == null)
      return "";

    if (this.updateProgram.equals ("null"))
      return "";

    return this.updateProgram;
  }

  /**
   * sets the field updateProgram
   */
  public void setUpdateProgram (String _updateProgram)
  {
    this.updateProgram = _updateProgram;
    this.modifiedFlags |= 16;
    if (this.updateProgram==null)
      this.nullFlags |= 16;
    else
      this.nullFlags &= 0xFFEF;
  }

  /**
   * sets the field updateProgram as null
   */
  public void setNullUpdateProgram ()
  {
    this.updateProgram = null;
    this.modifiedFlags |= 16;
    this.nullFlags |= 16;
  }

  /**
   * Return the field null flag of updateProgram
   */
  public boolean isNullUpdateProgram()
  {
    return (nullFlags & 16) != 0;
  }

  /**
   * returns the field optimistLock
   */
  public long getOptimistLock ()
  {
    return this.optimistLock;
  }

  /**
   * sets the field optimistLock
   */
  public void setOptimistLock (long _optimistLock)
  {
    // Setting the lock marks bit 32, but insert and update never choose columns by bit 32; they
    // always write OPTIMIST_LOCK themselves. This value matters only as the expected lock in
    // update's and delete's WHERE clauses.
    this.optimistLock = _optimistLock;
    this.modifiedFlags |= 32;
    this.nullFlags &= 0xFFDF;
  }

  /**
   * sets the field optimistLock as null
   */
  public void setNullOptimistLock ()
  {
    this.optimistLock = 0;
    this.modifiedFlags |= 32;
    this.nullFlags |= 32;
  }

  /**
   * Executes "sum" of the column
   */
  public static double sumOptimistLock (Connection _connection, String _where) throws java.sql.SQLException
  {
    // For rows written by this class's insert and update, each lock value lies between 1 and 99.
    return sumByCriteria (_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Return the field null flag of optimistLock
   */
  public boolean isNullOptimistLock()
  {
    return (nullFlags & 32) != 0;
  }

  /**
   * returns the field fecAlta
   */
  public Date getFecAlta ()
  {
    return this.fecAlta;
  }

  /**
   * sets the field fecAlta
   */
  public void setFecAlta (Date _fecAlta)
  {
    // Like the other plain date setters, this routes the value through the helper;
    // setFecAltaExtended stores it as given.
    this.fecAlta = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime (_fecAlta);
    this.modifiedFlags |= 64;
    if (this.fecAlta==null)
      this.nullFlags |= 64;
    else
      this.nullFlags &= 0xFFBF;
  }

  /**
   * sets the field fecAlta
   */
  public void setFecAltaExtended (Date _fecAlta)
  {
    this.fecAlta = _fecAlta;
    this.modifiedFlags |= 64;
    if (this.fecAlta==null)
      this.nullFlags |= 64;
    else
      this.nullFlags &= 0xFFBF;
  }

  /**
   * sets the field fecAlta as null
   */
  public void setNullFecAlta ()
  {
    this.fecAlta = null;
    this.modifiedFlags |= 64;
    this.nullFlags |= 64;
  }

  /**
   * Return the field null flag of fecAlta
   */
  public boolean isNullFecAlta()
  {
    return (nullFlags & 64) != 0;
  }

  /**
   * returns the field idSecuencialElementos
   */
  public long getIdSecuencialElementos ()
  {
    return this.idSecuencialElementos;
  }

  /**
   * sets the field idSecuencialElementos
   */
  public void setIdSecuencialElementos (long _idSecuencialElementos)
  {
    this.idSecuencialElementos = _idSecuencialElementos;
    this.modifiedFlags |= 128;
    this.nullFlags &= 0xFF7F;
  }

  /**
   * sets the field idSecuencialElementos as null
   */
  public void setNullIdSecuencialElementos ()
  {
    this.idSecuencialElementos = 0;
    this.modifiedFlags |= 128;
    this.nullFlags |= 128;
  }

  /**
   * Executes "sum" of the column
   */
  public static double sumIdSecuencialElementos (Connection _connection, String _where) throws java.sql.SQLException
  {
    return sumByCriteria (_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
  }

  /**
   * Return the field null flag of idSecuencialElementos
   */
  public boolean isNullIdSecuencialElementos()
  {
    return (nullFlags & 128) != 0;
  }

  /**
   * returns the field flgDependient
   */
  public boolean getFlgDependient ()
  {
    // Also returns false when the column is null; isNullFlgDependient tells the two cases apart.
    return this.flgDependient;
  }

  /**
   * sets the field flgDependient
   */
  public void setFlgDependient (boolean _flgDependient)
  {
    this.flgDependient = _flgDependient;
    this.modifiedFlags |= 256;
    this.nullFlags &= 0xFEFF;
  }

  /**
   * sets the field flgDependient as null
   */
  public void setNullFlgDependient ()
  {
    this.flgDependient = false;
    this.modifiedFlags |= 256;
    this.nullFlags |= 256;
  }

  /**
   * Executes "sum" of the column
   */
  public static double sumFlgDependient (Connection _connection, String _where) throws java.sql.SQLException
  {
    // insert, insertAll and update store this flag as 1 or 0. For rows written by this class, the
    // sum therefore equals the number of matched rows with the flag set.
    return sumByCriteria (_connection, _where, "FLG_DEPENDIENT");
  }

  /**
   * Return the field null flag of flgDependient
   */
  public boolean isNullFlgDependient()
  {
    return (nullFlags & 256) != 0;
  }

  /**
   * returns the field fecInicioD
   */
  public Date getFecInicioD ()
  {
    return this.fecInicioD;
  }

  /**
   * sets the field fecInicioD
   */
  public void setFecInicioD (Date _fecInicioD)
  {
    // Marks bit 512 and derives the null bit from the helper's result, as the other date setters
    // do.
    this.fecInicioD = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime (_fecInicioD);
    this.modifiedFlags |= 512;
    if (this.fecInicioD==null)
      this.nullFlags |= 512;
    else
      this.nullFlags &= 0xFDFF;
  }

  /**
   * sets the field fecInicioD
   */
  public void setFecInicioDExtended (Date _fecInicioD)
  {
    this.fecInicioD = _fecInicioD;
    this.modifiedFlags |= 512;
    if (this.fecInicioD==null)
      this.nullFlags |= 512;
    else
      this.nullFlags &= 0xFDFF;
  }

  /**
   * sets the field fecInicioD as null
   */
  public void setNullFecInicioD ()
  {
    this.fecInicioD = null;
    this.modifiedFlags |= 512;
    this.nullFlags |= 512;
  }

  /**
   * Return the field null flag of fecInicioD
   */
  public boolean isNullFecInicioD()
  {
    return (nullFlags & 512) != 0;
  }

  /**
   * returns the field fecInicioH
   */
  public Date getFecInicioH ()
  {
    return this.fecInicioH;
  }

  /**
   * sets the field fecInicioH
   */
  public void setFecInicioH (Date _fecInicioH)
  {
    this.fecInicioH = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime (_fecInicioH);
    this.modifiedFlags |= 1024;
    if (this.fecInicioH==null)
      this.nullFlags |= 1024;
    else
      this.nullFlags &= 0xFBFF;
  }

  /**
   * sets the field fecInicioH
   */
  public void setFecInicioHExtended (Date _fecInicioH)
  {
    this.fecInicioH = _fecInicioH;
    this.modifiedFlags |= 1024;
    if (this.fecInicioH==null)
      this.nullFlags |= 1024;
    else
      this.nullFlags &= 0xFBFF;
  }

  /**
   * sets the field fecInicioH as null
   */
  public void setNullFecInicioH ()
  {
    this.fecInicioH = null;
    this.modifiedFlags |= 1024;
    this.nullFlags |= 1024;
  }

  /**
   * Return the field null flag of fecInicioH
   */
  public boolean isNullFecInicioH()
  {
    return (nullFlags & 1024) != 0;
  }

  /**
   * returns the field fecFinalD
   */
  public Date getFecFinalD ()
  {
    return this.fecFinalD;
  }

  /**
   * sets the field fecFinalD
   */
  public void setFecFinalD (Date _fecFinalD)
  {
    this.fecFinalD = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime (_fecFinalD);
    this.modifiedFlags |= 2048;
    if (this.fecFinalD==null)
      this.nullFlags |= 2048;
    else
      this.nullFlags &= 0xF7FF;
  }

  /**
   * sets the field fecFinalD
   */
  public void setFecFinalDExtended (Date _fecFinalD)
  {
    this.fecFinalD = _fecFinalD;
    this.modifiedFlags |= 2048;
    if (this.fecFinalD==null)
      this.nullFlags |= 2048;
    else
      this.nullFlags &= 0xF7FF;
  }

  /**
   * sets the field fecFinalD as null
   */
  public void setNullFecFinalD ()
  {
    this.fecFinalD = null;
    this.modifiedFlags |= 2048;
    this.nullFlags |= 2048;
  }

  /**
   * Return the field null flag of fecFinalD
   */
  public boolean isNullFecFinalD()
  {
    return (nullFlags & 2048) != 0;
  }

  /**
   * returns the field fecFinalH
   */
  public Date getFecFinalH ()
  {
    return this.fecFinalH;
  }

  /**
   * sets the field fecFinalH
   */
  public void setFecFinalH (Date _fecFinalH)
  {
    this.fecFinalH = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime (_fecFinalH);
    this.modifiedFlags |= 4096;
    if (this.fecFinalH==null)
      this.nullFlags |= 4096;
    else
      this.nullFlags &= 0xEFFF;
  }

  /**
   * sets the field fecFinalH
   */
  public void setFecFinalHExtended (Date _fecFinalH)
  {
    this.fecFinalH = _fecFinalH;
    this.modifiedFlags |= 4096;
    if (this.fecFinalH==null)
      this.nullFlags |= 4096;
    else
      this.nullFlags &= 0xEFFF;
  }

  /**
   * sets the field fecFinalH as null
   */
  public void setNullFecFinalH ()
  {
    this.fecFinalH = null;
    this.modifiedFlags |= 4096;
    this.nullFlags |= 4096;
  }

  /**
   * Return the field null flag of fecFinalH
   */
  public boolean isNullFecFinalH()
  {
    return (nullFlags & 4096) != 0;
  }

  /**
   * returns the field flgEstado
   */
  public boolean getFlgEstado ()
  {
    return this.flgEstado;
  }

  /**
   * sets the field flgEstado
   */
  public void setFlgEstado (boolean _flgEstado)
  {
    this.flgEstado = _flgEstado;
    this.modifiedFlags |= 8192;
    this.nullFlags &= 0xDFFF;
  }

  /**
   * sets the field flgEstado as null
   */
  public void setNullFlgEstado ()
  {
    this.flgEstado = false;
    this.modifiedFlags |= 8192;
    this.nullFlags |= 8192;
  }

  /**
   * Executes "sum" of the column
   */
  public static double sumFlgEstado (Connection _connection, String _where) throws java.sql.SQLException
  {
    // As with FLG_DEPENDIENT, for rows written by this class the sum counts matched rows whose
    // flag is 1.
    return sumByCriteria (_connection, _where, "FLG_ESTADO");
  }

  /**
   * Return the field null flag of flgEstado
   */
  public boolean isNullFlgEstado()
  {
    return (nullFlags & 8192) != 0;
  }

  /**
   * Creates a copy of this instance
   * The primary key is copied too
   */
  public CenmanEmPeriodosCarencia copy ()
  {
    // The copy is filled through the setters, so every one of its fields gets a modified bit, null
    // or not. Inserting the copy therefore writes every column. Dates go through the plain
    // setters, so they pass through simpleDateWithoutTime again.
    CenmanEmPeriodosCarencia newObj;
    newObj = new CenmanEmPeriodosCarencia ();
    // The key is copied as is, so inserting the copy without a new key reuses this object's
    // ID_PERIODO.
    if ((nullFlags & 1) != 0)
      newObj.setNullIdPeriodo();
    else
      newObj.setIdPeriodo(getIdPeriodo());
    if ((nullFlags & 2) != 0)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(getCreateDate());
    if ((nullFlags & 4) != 0)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(getUpdateDate());
    // Copies through getUpdateUser, so a stored "null" text or a Java null becomes "" in the copy.
    // Only the null-bit branch keeps it null.
    if ((nullFlags & 8) != 0)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(getUpdateUser());
    if ((nullFlags & 16) != 0)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(getUpdateProgram());
    // The copy carries the same lock as the original. After one of them updates the row, the
    // other's update or delete matches zero rows.
    if ((nullFlags & 32) != 0)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if ((nullFlags & 64) != 0)
      newObj.setNullFecAlta();
    else
      newObj.setFecAlta(getFecAlta());
    if ((nullFlags & 128) != 0)
      newObj.setNullIdSecuencialElementos();
    else
      newObj.setIdSecuencialElementos(getIdSecuencialElementos());
    if ((nullFlags & 256) != 0)
      newObj.setNullFlgDependient();
    else
      newObj.setFlgDependient(getFlgDependient());
    if ((nullFlags & 512) != 0)
      newObj.setNullFecInicioD();
    else
      newObj.setFecInicioD(getFecInicioD());
    if ((nullFlags & 1024) != 0)
      newObj.setNullFecInicioH();
    else
      newObj.setFecInicioH(getFecInicioH());
    if ((nullFlags & 2048) != 0)
      newObj.setNullFecFinalD();
    else
      newObj.setFecFinalD(getFecFinalD());
    if ((nullFlags & 4096) != 0)
      newObj.setNullFecFinalH();
    else
      newObj.setFecFinalH(getFecFinalH());
    if ((nullFlags & 8192) != 0)
      newObj.setNullFlgEstado();
    else
      newObj.setFlgEstado(getFlgEstado());
    return newObj;
  }

  /**
   * It set the modificationFlags to FALSE in order to identify what fields must be updated
   */
  protected void resetModifiedFlags()
  {
    // Each mask clears one of the fourteen field bits, leaving modifiedFlags zero. After a load,
    // insert or update, only setter calls made afterwards are written.
    this.modifiedFlags &= 0xFFFE;
    this.modifiedFlags &= 0xFFFD;
    this.modifiedFlags &= 0xFFFB;
    this.modifiedFlags &= 0xFFF7;
    this.modifiedFlags &= 0xFFEF;
    this.modifiedFlags &= 0xFFDF;
    this.modifiedFlags &= 0xFFBF;
    this.modifiedFlags &= 0xFF7F;
    this.modifiedFlags &= 0xFEFF;
    this.modifiedFlags &= 0xFDFF;
    this.modifiedFlags &= 0xFBFF;
    this.modifiedFlags &= 0xF7FF;
    this.modifiedFlags &= 0xEFFF;
    this.modifiedFlags &= 0xDFFF;
  }

  /**
   * It set the modificationFlags to TRUE
   */
  protected void setModifiedFlags()
  {
    // Marks all fourteen fields as changed. delete uses this so that the same object, inserted
    // again, writes every column.
    this.modifiedFlags |= 1;
    this.modifiedFlags |= 2;
    this.modifiedFlags |= 4;
    this.modifiedFlags |= 8;
    this.modifiedFlags |= 16;
    this.modifiedFlags |= 32;
    this.modifiedFlags |= 64;
    this.modifiedFlags |= 128;
    this.modifiedFlags |= 256;
    this.modifiedFlags |= 512;
    this.modifiedFlags |= 1024;
    this.modifiedFlags |= 2048;
    this.modifiedFlags |= 4096;
    this.modifiedFlags |= 8192;
  }

  /**
   * inserts the values of the instance in BD
   */
  public boolean insert (Connection _connection) throws java.sql.SQLException
  {
    boolean lb_auxbool;
    // strColumns and strValues grow in lockstep. cFirstTime is a space before the first entry and
    // a comma after it, so neither list starts with a comma. For example, with only ID_PERIODO and
    // FEC_ALTA modified, the columns become ` "ID_PERIODO","FEC_ALTA","OPTIMIST_LOCK"` and the
    // values ` ?,?,?`.
    StringBuffer strColumns = new StringBuffer (213);
    StringBuffer strValues = new StringBuffer (42);
    char cFirstTime = ' ';

    //Both strColumns and strValues include all changed fields plus OPTIMIST_LOCK
    if ((this.modifiedFlags & 1) != 0)
    {
      // Column names are wrapped in double quotes, which makes them SQL delimited identifiers
      // matched exactly as spelled here.
      strColumns.append (cFirstTime).append ('"').append ("ID_PERIODO").append ('"');
      strValues.append (cFirstTime).append ('?');
      cFirstTime = ',';
    }
    if ((this.modifiedFlags & 2) != 0)
    {
      strColumns.append (cFirstTime).append ('"').append ("CREATE_DATE").append ('"');
      strValues.append (cFirstTime).append ('?');
      cFirstTime = ',';
    }
    if ((this.modifiedFlags & 4) != 0)
    {
      strColumns.append (cFirstTime).append ('"').append ("UPDATE_DATE").append ('"');
      strValues.append (cFirstTime).append ('?');
      cFirstTime = ',';
    }
    if ((this.modifiedFlags & 8) != 0)
    {
      strColumns.append (cFirstTime).append ('"').append ("UPDATE_USER").append ('"');
      strValues.append (cFirstTime).append ('?');
      cFirstTime = ',';
    }
    if ((this.modifiedFlags & 16) != 0)
    {
      strColumns.append (cFirstTime).append ('"').append ("UPDATE_PROGRAM").append ('"');
      strValues.append (cFirstTime).append ('?');
      cFirstTime = ',';
    }
    // Bit 32 is not tested in this chain, because OPTIMIST_LOCK is always appended last below.
    if ((this.modifiedFlags & 64) != 0)
    {
      strColumns.append (cFirstTime).append ('"').append ("FEC_ALTA").append ('"');
      strValues.append (cFirstTime).append ('?');
      cFirstTime = ',';
    }
    if ((this.modifiedFlags & 128) != 0)
    {
      strColumns.append (cFirstTime).append ('"').append ("ID_SECUENCIAL_ELEMENTOS").append ('"');
      strValues.append (cFirstTime).append ('?');
      cFirstTime = ',';
    }
    if ((this.modifiedFlags & 256) != 0)
    {
      strColumns.append (cFirstTime).append ('"').append ("FLG_DEPENDIENT").append ('"');
      strValues.append (cFirstTime).append ('?');
      cFirstTime = ',';
    }
    if ((this.modifiedFlags & 512) != 0)
    {
      strColumns.append (cFirstTime).append ('"').append ("FEC_INICIO_D").append ('"');
      strValues.append (cFirstTime).append ('?');
      cFirstTime = ',';
    }
    if ((this.modifiedFlags & 1024) != 0)
    {
      strColumns.append (cFirstTime).append ('"').append ("FEC_INICIO_H").append ('"');
      strValues.append (cFirstTime).append ('?');
      cFirstTime = ',';
    }
    if ((this.modifiedFlags & 2048) != 0)
    {
      strColumns.append (cFirstTime).append ('"').append ("FEC_FINAL_D").append ('"');
      strValues.append (cFirstTime).append ('?');
      cFirstTime = ',';
    }
    if ((this.modifiedFlags & 4096) != 0)
    {
      strColumns.append (cFirstTime).append ('"').append ("FEC_FINAL_H").append ('"');
      strValues.append (cFirstTime).append ('?');
      cFirstTime = ',';
    }
    if ((this.modifiedFlags & 8192) != 0)
    {
      strColumns.append (cFirstTime).append ('"').append ("FLG_ESTADO").append ('"');
      strValues.append (cFirstTime).append ('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended unconditionally. Even with no field modified, the statement stays
    // valid and inserts a row with only the lock set.
    strColumns.append (cFirstTime).append ('"').append ("OPTIMIST_LOCK").append ('"');
    strValues.append (cFirstTime).append ('?');
    cFirstTime = ',';

    // The capacities only size the initial buffer. StringBuffer grows if the text is longer.
    StringBuffer strSentence = new StringBuffer (51+strColumns.length ()+strValues.length ());
    strSentence.append ("INSERT INTO CENMAN_EM_PERIODOS_CARENCIA(").append (strColumns).append (") VALUES (").append (strValues).append (")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement (strSentence.toString ());
      // Binding must follow the column build order above exactly. iIndex advances only for
      // modified fields, so the n-th placeholder receives the n-th modified field.
      if ((this.modifiedFlags & 1) != 0)
      {
        if ((this.nullFlags & 1) != 0)
          ps.setNull (iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idPeriodo);
        iIndex ++;
      }
      if ((this.modifiedFlags & 2) != 0)
      {
        // Non-null dates are bound as a Timestamp built from getTime, which keeps whatever time of
        // day the field holds. Nulls are bound with type DATE.
        if ((this.nullFlags & 2) != 0)
          ps.setNull (iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
        iIndex ++;
      }
      if ((this.modifiedFlags & 4) != 0)
      {
        if ((this.nullFlags & 4) != 0)
          ps.setNull (iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
        iIndex ++;
      }
      if ((this.modifiedFlags & 8) != 0)
      {
        if ((this.nullFlags & 8) != 0)
          ps.setNull (iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, updateUser);
        iIndex ++;
      }
      if ((this.modifiedFlags & 16) != 0)
      {
        if ((this.nullFlags & 16) != 0)
          ps.setNull (iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, updateProgram);
        iIndex ++;
      }
      if ((this.modifiedFlags & 64) != 0)
      {
        if ((this.nullFlags & 64) != 0)
          ps.setNull (iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
        iIndex ++;
      }
      if ((this.modifiedFlags & 128) != 0)
      {
        if ((this.nullFlags & 128) != 0)
          ps.setNull (iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idSecuencialElementos);
        iIndex ++;
      }
      if ((this.modifiedFlags & 256) != 0)
      {
        // Booleans go to the database as the integers 1 and 0, and null as NUMERIC. loadResultSet
        // reads them back with getBoolean.
        if ((this.nullFlags & 256) != 0)
          ps.setNull (iIndex, java.sql.Types.NUMERIC);
        else
        if (flgDependient==true)
          ps.setInt (iIndex, 1);
        else
          ps.setInt (iIndex, 0);
        iIndex ++;
      }
      if ((this.modifiedFlags & 512) != 0)
      {
        if ((this.nullFlags & 512) != 0)
          ps.setNull (iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecInicioD.getTime()));
        iIndex ++;
      }
      if ((this.modifiedFlags & 1024) != 0)
      {
        if ((this.nullFlags & 1024) != 0)
          ps.setNull (iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecInicioH.getTime()));
        iIndex ++;
      }
      if ((this.modifiedFlags & 2048) != 0)
      {
        if ((this.nullFlags & 2048) != 0)
          ps.setNull (iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFinalD.getTime()));
        iIndex ++;
      }
      if ((this.modifiedFlags & 4096) != 0)
      {
        if ((this.nullFlags & 4096) != 0)
          ps.setNull (iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFinalH.getTime()));
        iIndex ++;
      }
      if ((this.modifiedFlags & 8192) != 0)
      {
        if ((this.nullFlags & 8192) != 0)
          ps.setNull (iIndex, java.sql.Types.NUMERIC);
        else
        if (flgEstado==true)
          ps.setInt (iIndex, 1);
        else
          ps.setInt (iIndex, 0);
        iIndex ++;
      }
      // New rows always start with lock 1, whatever the field held before. The field is set before
      // executeUpdate, so if the statement throws, the object already holds 1 and its modified
      // flags are not reset.
      ps.setLong(iIndex, 1);
      // The optimist lock field has modificed
      this.setOptimistLock (1);
      ps.executeUpdate ();
    }
    finally
    {
      if (ps != null)
        ps.close ();
    }
    // Runs only when executeUpdate did not throw. It also clears bit 32, which setOptimistLock
    // just set. The method returns true in every normal case; failures arrive as SQLException.
    this.resetModifiedFlags ();
    lb_auxbool = true;
    return lb_auxbool;
  }

  /**
   * inserts the values of the instance in BD
   * all the columns are inserted, it doesn't respect the modified flags
   */
  public boolean insertAll (Connection _connection) throws java.sql.SQLException
  {
    boolean lb_auxbool;
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Ignores modifiedFlags completely. For each column, the null bit alone chooses NULL or the
      // field value, and the lock is fixed at 1.
      ps = _connection.prepareStatement (SQL_INSERT_ALL);
      // Parameters follow the column order of SQL_INSERT_ALL. The optimistLock bit is not
      // consulted because OPTIMIST_LOCK is the last placeholder and is always bound to 1.
      if ((this.nullFlags & 1) != 0)
        ps.setNull (iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idPeriodo);
      iIndex ++;
      if ((this.nullFlags & 2) != 0)
        ps.setNull (iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
      iIndex ++;
      if ((this.nullFlags & 4) != 0)
        ps.setNull (iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
      iIndex ++;
      if ((this.nullFlags & 8) != 0)
        ps.setNull (iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, updateUser);
      iIndex ++;
      if ((this.nullFlags & 16) != 0)
        ps.setNull (iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, updateProgram);
      iIndex ++;
      if ((this.nullFlags & 64) != 0)
        ps.setNull (iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
      iIndex ++;
      if ((this.nullFlags & 128) != 0)
        ps.setNull (iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idSecuencialElementos);
      iIndex ++;
      // Same 1/0 encoding as insert, written here as a conditional expression.
      if ((this.nullFlags & 256) != 0)
        ps.setNull (iIndex, java.sql.Types.NUMERIC);
      else
        ps.setInt (iIndex, (flgDependient==true)?1:0);
      iIndex ++;
      if ((this.nullFlags & 512) != 0)
        ps.setNull (iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecInicioD.getTime()));
      iIndex ++;
      if ((this.nullFlags & 1024) != 0)
        ps.setNull (iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecInicioH.getTime()));
      iIndex ++;
      if ((this.nullFlags & 2048) != 0)
        ps.setNull (iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFinalD.getTime()));
      iIndex ++;
      if ((this.nullFlags & 4096) != 0)
        ps.setNull (iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFinalH.getTime()));
      iIndex ++;
      if ((this.nullFlags & 8192) != 0)
        ps.setNull (iIndex, java.sql.Types.NUMERIC);
      else
        ps.setInt (iIndex, (flgEstado==true)?1:0);
      iIndex ++;
      ps.setLong(iIndex, 1);
      // The optimist lock field has modificed
      this.setOptimistLock (1);
      ps.executeUpdate ();
    }
    finally
    {
      if (ps != null)
        ps.close ();
    }
    this.resetModifiedFlags ();
    lb_auxbool = true;
    return lb_auxbool;
  }

  /**
   * updates the values of the instance in BD
   */
  public boolean update (Connection _connection) throws java.sql.SQLException,
    isf.persistence.GcgcCorruptedRegisterException
  {
    boolean lb_auxbool;
    // strSet uses the same space-then-comma scheme as insert. hasColumnToUpdate records whether
    // any field other than the lock changed.
    StringBuffer strSet = new StringBuffer (241);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    //strSet includes all changed fields plus OPTIMIST_LOCK
    if ((this.modifiedFlags & 1) != 0)
    {
      strSet.append (cFirstTime).append ("ID_PERIODO").append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.modifiedFlags & 2) != 0)
    {
      strSet.append (cFirstTime).append ("CREATE_DATE").append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.modifiedFlags & 4) != 0)
    {
      strSet.append (cFirstTime).append ("UPDATE_DATE").append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.modifiedFlags & 8) != 0)
    {
      strSet.append (cFirstTime).append ("UPDATE_USER").append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.modifiedFlags & 16) != 0)
    {
      strSet.append (cFirstTime).append ("UPDATE_PROGRAM").append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.modifiedFlags & 64) != 0)
    {
      strSet.append (cFirstTime).append ("FEC_ALTA").append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.modifiedFlags & 128) != 0)
    {
      strSet.append (cFirstTime).append ("ID_SECUENCIAL_ELEMENTOS").append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.modifiedFlags & 256) != 0)
    {
      strSet.append (cFirstTime).append ("FLG_DEPENDIENT").append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.modifiedFlags & 512) != 0)
    {
      strSet.append (cFirstTime).append ("FEC_INICIO_D").append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.modifiedFlags & 1024) != 0)
    {
      strSet.append (cFirstTime).append ("FEC_INICIO_H").append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.modifiedFlags & 2048) != 0)
    {
      strSet.append (cFirstTime).append ("FEC_FINAL_D").append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.modifiedFlags & 4096) != 0)
    {
      strSet.append (cFirstTime).append ("FEC_FINAL_H").append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.modifiedFlags & 8192) != 0)
    {
      strSet.append (cFirstTime).append ("FLG_ESTADO").append ("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is always added, but hasColumnToUpdate ignores it. Changing only the lock
    // through setOptimistLock sends no statement.
    strSet.append (cFirstTime).append ("OPTIMIST_LOCK").append ("=?");

    // When no field changed, no SQL runs, the lock and flags stay as they are, and the method
    // still returns true.
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer (78+strSet.length ());
      // Example: only flgEstado changed, with lock 5. The SQL is UPDATE
      // CENMAN_EM_PERIODOS_CARENCIA SET  FLG_ESTADO=?,OPTIMIST_LOCK=? WHERE ID_PERIODO=? AND
      // OPTIMIST_LOCK=?, bound with 1 or 0, then 6, the key, and 5.
      strSentence.append ("UPDATE CENMAN_EM_PERIODOS_CARENCIA SET ").append (strSet).append (" WHERE ID_PERIODO=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement (strSentence.toString ());
        // Bind order must match the SET list built above. iIndex counts only the modified fields,
        // then continues with the new lock, the key and the old lock.
        if ((this.modifiedFlags & 1) != 0)
        {
          if ((this.nullFlags & 1) != 0)
            psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
          else
          psUpdate.setLong(iIndex, idPeriodo);
          iIndex ++;
        }
        if ((this.modifiedFlags & 2) != 0)
        {
          if ((this.nullFlags & 2) != 0)
            psUpdate.setNull (iIndex, java.sql.Types.DATE);
          else
          psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
          iIndex ++;
        }
        if ((this.modifiedFlags & 4) != 0)
        {
          if ((this.nullFlags & 4) != 0)
            psUpdate.setNull (iIndex, java.sql.Types.DATE);
          else
          psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
          iIndex ++;
        }
        if ((this.modifiedFlags & 8) != 0)
        {
          if ((this.nullFlags & 8) != 0)
            psUpdate.setNull (iIndex, java.sql.Types.VARCHAR);
          else
          psUpdate.setString(iIndex, updateUser);
          iIndex ++;
        }
        if ((this.modifiedFlags & 16) != 0)
        {
          if ((this.nullFlags & 16) != 0)
            psUpdate.setNull (iIndex, java.sql.Types.VARCHAR);
          else
          psUpdate.setString(iIndex, updateProgram);
          iIndex ++;
        }
        if ((this.modifiedFlags & 64) != 0)
        {
          if ((this.nullFlags & 64) != 0)
            psUpdate.setNull (iIndex, java.sql.Types.DATE);
          else
          psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
          iIndex ++;
        }
        if ((this.modifiedFlags & 128) != 0)
        {
          if ((this.nullFlags & 128) != 0)
            psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
          else
          psUpdate.setLong(iIndex, idSecuencialElementos);
          iIndex ++;
        }
        if ((this.modifiedFlags & 256) != 0)
        {
          if ((this.nullFlags & 256) != 0)
            psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
          else
          if (flgDependient==true)
            psUpdate.setInt (iIndex, 1);
          else
            psUpdate.setInt (iIndex, 0);
          iIndex ++;
        }
        if ((this.modifiedFlags & 512) != 0)
        {
          if ((this.nullFlags & 512) != 0)
            psUpdate.setNull (iIndex, java.sql.Types.DATE);
          else
          psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecInicioD.getTime()));
          iIndex ++;
        }
        if ((this.modifiedFlags & 1024) != 0)
        {
          if ((this.nullFlags & 1024) != 0)
            psUpdate.setNull (iIndex, java.sql.Types.DATE);
          else
          psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecInicioH.getTime()));
          iIndex ++;
        }
        if ((this.modifiedFlags & 2048) != 0)
        {
          if ((this.nullFlags & 2048) != 0)
            psUpdate.setNull (iIndex, java.sql.Types.DATE);
          else
          psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecFinalD.getTime()));
          iIndex ++;
        }
        if ((this.modifiedFlags & 4096) != 0)
        {
          if ((this.nullFlags & 4096) != 0)
            psUpdate.setNull (iIndex, java.sql.Types.DATE);
          else
          psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecFinalH.getTime()));
          iIndex ++;
        }
        if ((this.modifiedFlags & 8192) != 0)
        {
          if ((this.nullFlags & 8192) != 0)
            psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
          else
          if (flgEstado==true)
            psUpdate.setInt (iIndex, 1);
          else
            psUpdate.setInt (iIndex, 0);
          iIndex ++;
        }
        // The lock counts up to 99 and then starts again at 1. For example, 98 becomes 99, 99
        // becomes 1, 0 becomes 1, and 120 becomes 1.
        if (optimistLock<99)
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex ++;
        // The WHERE clause binds the in-memory key and the old lock, not the new one. If
        // ID_PERIODO was changed, the same field feeds both SET and WHERE, so the row searched for
        // is the one with the new key.
        psUpdate.setLong(iIndex, idPeriodo);
        iIndex ++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero rows means no row had this key with this lock. The exception is thrown before the
        // lock and flags below are touched, so the object keeps its old lock and pending changes.
        lb_auxbool = (psUpdate.executeUpdate () !=0 );
        if (!lb_auxbool)
          throw new isf.persistence.GcgcCorruptedRegisterException ("No rows updated in table CENMAN_EM_PERIODOS_CARENCIA");
      }
      finally
      {
        if (psUpdate != null)
          psUpdate.close ();
      }
      // The optimist lock field has modificed
      this.setOptimistLock (lNextOptimistLock);
      // Reached only after one row was updated. The setOptimistLock just above sets bit 32, which
      // this reset clears, leaving the object's lock equal to the row's.
      this.resetModifiedFlags ();
    }
    lb_auxbool = true;
    return lb_auxbool;
  }

  /**
   * deletes the values of the instance in BD
   */
  public boolean delete (Connection _connection) throws java.sql.SQLException,
    isf.persistence.GcgcCorruptedRegisterException
  {
    boolean lb_auxbool;
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Uses the in-memory key and lock. The object must hold the lock the row currently has, as
      // it does after read, loadResultSet, insert or update on this object.
      ps = _connection.prepareStatement (SQL_DELETE );
      ps.setLong(iIndex, idPeriodo);
      iIndex ++;
      ps.setLong(iIndex, optimistLock);
      // Zero rows means the key and lock pair was not found. The exception skips setModifiedFlags,
      // so the flags stay unchanged.
      lb_auxbool = (ps.executeUpdate () !=0);
      if (!lb_auxbool)
        throw new isf.persistence.GcgcCorruptedRegisterException ("No rows updated in table CENMAN_EM_PERIODOS_CARENCIA");
    }
    finally
    {
      if (ps != null)
        ps.close ();
    }
    // After a successful delete, the field values stay in memory. Marking every field changed lets
    // insert on this object recreate the row with all its columns, with the lock set back to 1.
    this.setModifiedFlags ();
    lb_auxbool = true;
    return lb_auxbool;
  }

  /**
   * reads the values of the instance in BD
   * returns null if no row has the given primary key
   */
  public static CenmanEmPeriodosCarencia read (Connection _connection, long _idPeriodo) throws java.sql.SQLException
  {
    // The instance is created up front and replaced by null when no row matches.
    CenmanEmPeriodosCarencia refCenmanEmPeriodosCarencia = new CenmanEmPeriodosCarencia ();
    ResultSet ls_rs;
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement (SQL_READ );
    ps.setLong(iIndex, _idPeriodo);
    iIndex ++;
    ls_rs = ps.executeQuery ();
    // Only the first row is loaded. When the key matches nothing, the method returns null, so
    // callers check before use.
    if (ls_rs.next ())
    {
      refCenmanEmPeriodosCarencia.loadResultSet (ls_rs);
    }
    else
    {
      refCenmanEmPeriodosCarencia = null;
    }
    // Under JDBC, closing the statement also closes its current result set.
    ps.close ();
    return refCenmanEmPeriodosCarencia;
  }

  /**
   * Loads the fields from the current row of the result set
   */
  public void loadResultSet (ResultSet _rs) throws java.sql.SQLException
  {
    // Each getter call is followed by wasNull, which reports on the column read last and sets or
    // clears that field's null bit. Each pair must stay adjacent.
    idPeriodo = _rs.getLong("ID_PERIODO");
    this.nullFlags = (short)(_rs.wasNull ()?this.nullFlags |0x01:this.nullFlags &0xFFFE);

    // For a non-null value, getDate is called twice on the same column, so the wasNull that
    // follows still refers to CREATE_DATE. The value is copied into a new Date from its
    // milliseconds.
    if (_rs.getDate("CREATE_DATE")!=null)
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime ());
    else
      createDate = null;
    this.nullFlags = (short)(_rs.wasNull ()?this.nullFlags |0x02:this.nullFlags &0xFFFD);

    if (_rs.getDate("UPDATE_DATE")!=null)
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime ());
    else
      updateDate = null;
    this.nullFlags = (short)(_rs.wasNull ()?this.nullFlags |0x04:this.nullFlags &0xFFFB);

    // Strings are stored as the driver returns them. An SQL NULL leaves the field null, and the
    // getter turns that into "".
    updateUser = _rs.getString("UPDATE_USER");
    this.nullFlags = (short)(_rs.wasNull ()?this.nullFlags |0x08:this.nullFlags &0xFFF7);

    updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.nullFlags = (short)(_rs.wasNull ()?this.nullFlags |0x10:this.nullFlags &0xFFEF);

    // The lock loaded here is the value that update and delete later expect in their WHERE
    // clauses.
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.nullFlags = (short)(_rs.wasNull ()?this.nullFlags |0x20:this.nullFlags &0xFFDF);

    if (_rs.getDate("FEC_ALTA")!=null)
      fecAlta = new Date(_rs.getDate("FEC_ALTA").getTime ());
    else
      fecAlta = null;
    this.nullFlags = (short)(_rs.wasNull ()?this.nullFlags |0x40:this.nullFlags &0xFFBF);

    idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
    this.nullFlags = (short)(_rs.wasNull ()?this.nullFlags |0x80:this.nullFlags &0xFF7F);

    // getBoolean gives true for a stored 1 and false for a 0. For SQL NULL it gives false, and
    // wasNull sets the null bit.
    flgDependient = _rs.getBoolean("FLG_DEPENDIENT");
    this.nullFlags = (short)(_rs.wasNull ()?this.nullFlags |0x100:this.nullFlags &0xFEFF);

    if (_rs.getDate("FEC_INICIO_D")!=null)
      fecInicioD = new Date(_rs.getDate("FEC_INICIO_D").getTime ());
    else
      fecInicioD = null;
    this.nullFlags = (short)(_rs.wasNull ()?this.nullFlags |0x200:this.nullFlags &0xFDFF);

    if (_rs.getDate("FEC_INICIO_H")!=null)
      fecInicioH = new Date(_rs.getDate("FEC_INICIO_H").getTime ());
    else
      fecInicioH = null;
    this.nullFlags = (short)(_rs.wasNull ()?this.nullFlags |0x400:this.nullFlags &0xFBFF);

    if (_rs.getDate("FEC_FINAL_D")!=null)
      fecFinalD = new Date(_rs.getDate("FEC_FINAL_D").getTime ());
    else
      fecFinalD = null;
    this.nullFlags = (short)(_rs.wasNull ()?this.nullFlags |0x800:this.nullFlags &0xF7FF);

    if (_rs.getDate("FEC_FINAL_H")!=null)
      fecFinalH = new Date(_rs.getDate("FEC_FINAL_H").getTime ());
    else
      fecFinalH = null;
    this.nullFlags = (short)(_rs.wasNull ()?this.nullFlags |0x1000:this.nullFlags &0xEFFF);

    flgEstado = _rs.getBoolean("FLG_ESTADO");
    this.nullFlags = (short)(_rs.wasNull ()?this.nullFlags |0x2000:this.nullFlags &0xDFFF);

    // A freshly loaded object reports no changes, so an immediate update runs no SQL.
    this.resetModifiedFlags ();
  }

  /**
   * Returns an instance of Vector class where each element is an instance of CenmanEmPeriodosCarencia
   */
  public static Vector search (Connection _connection, String _where, String _sort) throws java.sql.SQLException
  {
    // _where and _sort are pasted into the SQL text verbatim, so they must be valid SQL fragments
    // over this table's columns; a null or blank value leaves its clause out. For example,
    // "FLG_ESTADO=1" and "FEC_ALTA" give SELECT * FROM CENMAN_EM_PERIODOS_CARENCIA WHERE
    // FLG_ESTADO=1  ORDER BY FEC_ALTA.
    String query = "SELECT * FROM CENMAN_EM_PERIODOS_CARENCIA ";
    if ((_where != null) && (_where.trim ().length () > 0))
      query += "WHERE " + _where + " ";
    if ((_sort != null) && (_sort.trim ().length () > 0))
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement ();
    ResultSet ls_rs = myStatement.executeQuery (query);
    Vector myCenmanEmPeriodosCarenciaes = new Vector ();
    // Every matched row is loaded into memory before returning. With no match, the result is an
    // empty Vector, not null.
    while (ls_rs.next ())
    {
      CenmanEmPeriodosCarencia myCenmanEmPeriodosCarencia = new CenmanEmPeriodosCarencia ();
      myCenmanEmPeriodosCarencia.loadResultSet (ls_rs);
      myCenmanEmPeriodosCarenciaes.addElement (myCenmanEmPeriodosCarencia);
    }
    ls_rs.close ();
    myStatement.close ();

    return myCenmanEmPeriodosCarenciaes;
  }

  /**
   * Returns an instance of ISQLIterator where each element is an instance of  CenmanEmPeriodosCarencia
   */
  public static ISQLIterator searchIterator (Connection _connection, String _where, String _sort) throws java.sql.SQLException
  {
    // Builds the same query as search, but rows are turned into objects only as the iterator is
    // advanced.
    String query = "SELECT * FROM CENMAN_EM_PERIODOS_CARENCIA ";
    if ((_where != null) && (_where.trim ().length () > 0))
      query += "WHERE " + _where + " ";
    if ((_sort != null) && (_sort.trim ().length () > 0))
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement ();
    ResultSet ls_rs = myStatement.executeQuery (query);
    // The statement stays open after this returns. Calling close on the iterator closes both the
    // statement and its result set.
    ISQLIterator itCenmanEmPeriodosCarenciaes = new SQLIterator (ls_rs);
    return itCenmanEmPeriodosCarenciaes;
  }

  /**
   * Returns the number of elements by criteria
   */
  public static long countByCriteria (Connection _connection, String _where) throws java.sql.SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PERIODOS_CARENCIA ";
    if ((_where != null) && (_where.trim ().length () > 0))
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement ();
    ResultSet ls_rs = myStatement.executeQuery (query);
    // COUNT(*) always returns exactly one row, so next() succeeds even when nothing matches, and 0
    // is returned.
    ls_rs.next ();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close ();
    myStatement.close ();
    return ll_recordCount;
  }

  /**
   * Returns the sumatory of elements
   */
  private static double sumByCriteria (Connection _connection, String _where, String _columnName) throws java.sql.SQLException
  {
    // _columnName is inserted unquoted. SUM over no rows yields SQL NULL, and getDouble returns 0
    // for SQL NULL, so an empty match and a sum of zeros both give 0.0.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PERIODOS_CARENCIA ";
    if ((_where != null) && (_where.trim ().length () > 0))
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement ();
    ResultSet ls_rs = myStatement.executeQuery (query);
    ls_rs.next ();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close ();
    myStatement.close ();
    return ld_sumatory;
  }

  /**
   * Applies any SQL aggregate named by _function to _columnName over the matched rows. A
   * BigDecimal result becomes a Double, a Timestamp becomes a java.sql.Date with the same
   * milliseconds, and other types come back as the driver gives them. An SQL NULL result gives
   * null.
   */
  private static Object functionByCriteria (Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
  {
    String query = "SELECT "+ _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PERIODOS_CARENCIA ";
    if ((_where != null) && (_where.trim ().length () > 0))
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement ();
    ResultSet ls_rs = myStatement.executeQuery (query);
    Object obj_result=null;
    // If the query returns no row, the result stays null.
    if (ls_rs.next ())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal)
      {
        double ld_result = ((java.math.BigDecimal)obj_result).doubleValue ();
        obj_result = new Double (ld_result);
      }
      else
      if (obj_result instanceof java.sql.Timestamp)
      {
        obj_result = new Date(((java.sql.Timestamp)obj_result).getTime ());
      }
    }
    ls_rs.close ();
    myStatement.close ();
    return obj_result;
  }

  /**
   * MAX over no matching rows yields SQL NULL, so the result is null. Date columns come back as
   * java.sql.Date and numbers usually as Double.
   */
  public static Object maxByCriteria (Connection _connection, String _where, String _columnName) throws java.sql.SQLException
  {
    return CenmanEmPeriodosCarencia.functionByCriteria (_connection, _where, _columnName, "MAX");
  }

  /**
   * Same as maxByCriteria but with MIN. An empty match also returns null.
   */
  public static Object minByCriteria (Connection _connection, String _where, String _columnName) throws java.sql.SQLException
  {
    return CenmanEmPeriodosCarencia.functionByCriteria (_connection, _where, _columnName, "MIN");
  }

  /**
   * This method will set identificador with a new sequencial id from table CENMAN_SEQ_EM_PERIODOS_CARENCI
   */
  public void newId (Connection _connection) throws java.sql.SQLException
  {
    // Takes the next number from the default sequence generator, passing the sequence name and
    // this class's name. setIdPeriodo marks the key as modified and non-null, so a following
    // insert includes it.
    setIdPeriodo ((new Long (SequenceGeneratorManager.getInstance ().getDefaultGenerator().getSequence ("CENMAN_SEQ_EM_PERIODOS_CARENCI", getClass ().getName (), _connection))).longValue ());
  }

  /**
   * This method will set identificador with a new sequencial id from table CENMAN_SEQ_EM_PERIODOS_CARENCI
   */
  public void newId () throws java.sql.SQLException
  {
    // Borrows a connection from the pool. The finally block returns it even if the sequence lookup
    // throws, and the null check covers a failed getConnection.
    Pool refPool = Pool.getInstance ();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection ();
      newId (conn);
    }
    finally
    {
      if (conn != null)
        refPool.freeConnection (conn);
    }
  }

  /**
   * Reads one row ahead: the constructor moves to the first row, and ne records whether a current
   * row exists. next loads an object from that row and then advances, so hasNext stays accurate;
   * on an empty result, hasNext is false at once and next throws NoSuchElementException. close
   * releases the statement obtained from the result set, then the result set itself.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;
    public SQLIterator (ResultSet _rs) throws java.sql.SQLException
    {
      rs = _rs;
      // Because the cursor already sits on the first row, the first call to next returns it
      // without moving the cursor first.
      ne = rs.next ();
    }
    public boolean hasNext () throws java.sql.SQLException
    {
      return ne;
    }
    public Object next () throws java.sql.SQLException
    {
      if (hasNext ())
      {
        CenmanEmPeriodosCarencia myCenmanEmPeriodosCarencia = new CenmanEmPeriodosCarencia ();
        myCenmanEmPeriodosCarencia.loadResultSet (rs);
        // Advances only after loading, so each returned object holds its own copy of its row's
        // values.
        ne = rs.next ();
        return myCenmanEmPeriodosCarencia;
      }
      throw new java.util.NoSuchElementException ();
    }
    public void close () throws java.sql.SQLException
    {
      // Under JDBC, closing the statement also closes its result set, and calling close on an
      // already closed result set has no effect.
      rs.getStatement ().close ();
      rs.close ();
    }
  }
}
