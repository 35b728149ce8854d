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
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * This is the bean for table CENMAN_EM_TIPO_DOC_INT_TAREAS.
 */
public class CenmanEmTipoDocIntTareas {

  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_TIPO_DOC_INT_TAREAS(TIPO_DOCUMENTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_TIPO_TAREA,FLG_MEDIDA,FLG_TIPO_AVERIA,ID_EM_TIPO_DOC_INT_TAREAS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_TIPO_DOC_INT_TAREAS WHERE ID_EM_TIPO_DOC_INT_TAREAS=? AND OPTIMIST_LOCK=?";

  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_TIPO_DOC_INT_TAREAS WHERE ID_EM_TIPO_DOC_INT_TAREAS=?";

  // Columns
  private String tipoDocumento;
  private Date createDate;
  private Date updateDate;
  private String updateUser;
  private String updateProgram;
  private long optimistLock;
  private long idTipoTarea;
  private String flgMedida;
  private String flgTipoAveria;
  private long idEmTipoDocIntTareas;

  // Flags for null values in table
  private short __flagsNul = (short)0xFFFF;
  // Flags for modified columns
  private short __flagsMod = 0x0000;

  /**
   * Returns the columns TIPO_DOCUMENTO stored in attribute tipoDocumento.
   * @return The value of the column TIPO_DOCUMENTO stored in tipoDocumento.
   */
  public String getTipoDocumento() {
    if (tipoDocumento == null) {
      return "";
    }
    if (tipoDocumento.equals("null")) {
      return "";
    }
    return tipoDocumento;
  }

  /**
   * Sets the value stored in tipoDocumento.
   * @param _tipoDocumento 
   */
  public void setTipoDocumento(String _tipoDocumento) {
    tipoDocumento = _tipoDocumento;
    __flagsMod |= 0x0001;
    __flagsNul = (short)(tipoDocumento == null? __flagsNul | 0x0001 : __flagsNul & 0xfffe);
  }

  /**
   * Sets a null value in the column TIPO_DOCUMENTO.
   */
  public void setNullTipoDocumento() {
    tipoDocumento = null;
    __flagsMod |= 0x0001;
    __flagsNul = (short)(__flagsNul | 0x0001);
  }

  /**
   * Returns true if tipoDocumento has a null value.
   * @return true if tipoDocumento has a null value.
   */
  public boolean isNullTipoDocumento() {
    return (__flagsNul & 0x0001) != 0;
  }

  /**
   * Returns the columns CREATE_DATE stored in attribute createDate.
   * @return The value of the column CREATE_DATE stored in createDate.
   */
  public Date getCreateDate() {
    return createDate;
  }

  /**
   * Sets the value stored in createDate.
   * @param _createDate 
   */
  public void setCreateDate(Date _createDate) {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    __flagsMod |= 0x0002;
    __flagsNul = (short)(createDate == null? __flagsNul | 0x0002 : __flagsNul & 0xfffd);
  }

  /**
   * Sets the value stored in createDate.
   * <p>Use this method to pass columns with time (like CREATE_DATE) in their native format.</p>
   * <b>If you use this method the value will be stored with the date and time.</b>
   * <p>Example:</p>
   * <ul>
   * <li>setCreateDate(new Date()); -- Doesn't store time.</li>
   * <li>setCreateDateExtended(new Date()); -- Stores also time.</li>
   * </ul>
   * @param _createDate The value you want to store.
   */
  public void setCreateDateExtended(Date _createDate) {
    createDate = _createDate;
    __flagsMod |= 0x0002;
    __flagsNul = (short)(createDate == null? __flagsNul | 0x0002 : __flagsNul & 0xfffd);
  }

  /**
   * Sets a null value in the column CREATE_DATE.
   */
  public void setNullCreateDate() {
    createDate = null;
    __flagsMod |= 0x0002;
    __flagsNul = (short)(__flagsNul | 0x0002);
  }

  /**
   * Returns true if createDate has a null value.
   * @return true if createDate has a null value.
   */
  public boolean isNullCreateDate() {
    return (__flagsNul & 0x0002) != 0;
  }

  /**
   * Returns the columns UPDATE_DATE stored in attribute updateDate.
   * @return The value of the column UPDATE_DATE stored in updateDate.
   */
  public Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Sets the value stored in updateDate.
   * <b>If you use this method the value will be stored without the time.</b>
   * <p>Example:</p>
   * <ul>
   * <li>setUpdateDate(new Date()); -- Doesn't store time.</li>
   * <li>setUpdateDateExtended(new Date()); -- Stores also time.</li>
   * </ul>
   * @param _updateDate The value you want to store.
   */
  public void setUpdateDate(Date _updateDate) {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    __flagsMod |= 0x0004;
    __flagsNul = (short)(updateDate == null? __flagsNul | 0x0004 : __flagsNul & 0xfffb);
  }

  /**
   * Sets the value stored in updateDate.
   * <p>Use this method to pass columns with time (like UPDATE_DATE) in their native format.</p>
   * <b>If you use this method the value will be stored with the date and time.</b>
   * <p>Example:</p>
   * <ul>
   * <li>setUpdateDate(new Date()); -- Doesn't store time.</li>
   * <li>setUpdateDateExtended(new Date()); -- Stores also time.</li>
   * </ul>
   * @param _updateDate The value you want to store.
   */
  public void setUpdateDateExtended(Date _updateDate) {
    updateDate = _updateDate;
    __flagsMod |= 0x0004;
    __flagsNul = (short)(updateDate == null? __flagsNul | 0x0004 : __flagsNul & 0xfffb);
  }

  /**
   * Sets a null value in the column UPDATE_DATE.
   */
  public void setNullUpdateDate() {
    updateDate = null;
    __flagsMod |= 0x0004;
    __flagsNul = (short)(__flagsNul | 0x0004);
  }

  /**
   * Returns true if updateDate has a null value.
   * @return true if updateDate has a null value.
   */
  public boolean isNullUpdateDate() {
    return (__flagsNul & 0x0004) != 0;
  }

  /**
   * Returns the columns UPDATE_USER stored in attribute updateUser.
   * @return The value of the column UPDATE_USER stored in updateUser.
   */
  public String getUpdateUser() {
    if (updateUser == null) {
      return "";
    }
    if (updateUser.equals("null")) {
      return "";
    }
    return updateUser;
  }

  /**
   * Sets the value stored in updateUser.
   * @param _updateUser 
   */
  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    __flagsMod |= 0x0008;
    __flagsNul = (short)(updateUser == null? __flagsNul | 0x0008 : __flagsNul & 0xfff7);
  }

  /**
   * Sets a null value in the column UPDATE_USER.
   */
  public void setNullUpdateUser() {
    updateUser = null;
    __flagsMod |= 0x0008;
    __flagsNul = (short)(__flagsNul | 0x0008);
  }

  /**
   * Returns true if updateUser has a null value.
   * @return true if updateUser has a null value.
   */
  public boolean isNullUpdateUser() {
    return (__flagsNul & 0x0008) != 0;
  }

  /**
   * Returns the columns UPDATE_PROGRAM stored in attribute updateProgram.
   * @return The value of the column UPDATE_PROGRAM stored in updateProgram.
   */
  public String getUpdateProgram() {
    if (updateProgram == null) {
      return "";
    }
    if (updateProgram.equals("null")) {
      return "";
    }
    return updateProgram;
  }

  /**
   * Sets the value stored in updateProgram.
   * @param _updateProgram 
   */
  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    __flagsMod |= 0x0010;
    __flagsNul = (short)(updateProgram == null? __flagsNul | 0x0010 : __flagsNul & 0xffef);
  }

  /**
   * Sets a null value in the column UPDATE_PROGRAM.
   */
  public void setNullUpdateProgram() {
    updateProgram = null;
    __flagsMod |= 0x0010;
    __flagsNul = (short)(__flagsNul | 0x0010);
  }

  /**
   * Returns true if updateProgram has a null value.
   * @return true if updateProgram has a null value.
   */
  public boolean isNullUpdateProgram() {
    return (__flagsNul & 0x0010) != 0;
  }

  /**
   * Returns the columns OPTIMIST_LOCK stored in attribute optimistLock.
   * @return The value of the column OPTIMIST_LOCK stored in optimistLock.
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Sets the value stored in optimistLock.
   * @param _optimistLock 
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    __flagsMod |= 0x0020;
    __flagsNul = (short)(__flagsNul & 0xffdf);
  }

  /**
   * Sets a null value in the column OPTIMIST_LOCK.
   */
  public void setNullOptimistLock() {
    optimistLock = 0;
    __flagsMod |= 0x0020;
    __flagsNul = (short)(__flagsNul | 0x0020);
  }

  /**
   * Obtains the sum of the records that satisfies the where clause using the column OPTIMIST_LOCK.
   * @param _connection The connection for the query.
   * @param _where The where statement to filter the records to execute the sum.
   * @return The sum.
   * @throws SQLException if the method cannot get values.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Returns true if optimistLock has a null value.
   * @return true if optimistLock has a null value.
   */
  public boolean isNullOptimistLock() {
    return (__flagsNul & 0x0020) != 0;
  }

  /**
   * Returns the columns ID_TIPO_TAREA stored in attribute idTipoTarea.
   * @return The value of the column ID_TIPO_TAREA stored in idTipoTarea.
   */
  public long getIdTipoTarea() {
    return idTipoTarea;
  }

  /**
   * Sets the value stored in idTipoTarea.
   * @param _idTipoTarea 
   */
  public void setIdTipoTarea(long _idTipoTarea) {
    idTipoTarea = _idTipoTarea;
    __flagsMod |= 0x0040;
    __flagsNul = (short)(__flagsNul & 0xffbf);
  }

  /**
   * Sets a null value in the column ID_TIPO_TAREA.
   */
  public void setNullIdTipoTarea() {
    idTipoTarea = 0;
    __flagsMod |= 0x0040;
    __flagsNul = (short)(__flagsNul | 0x0040);
  }

  /**
   * Obtains the sum of the records that satisfies the where clause using the column ID_TIPO_TAREA.
   * @param _connection The connection for the query.
   * @param _where The where statement to filter the records to execute the sum.
   * @return The sum.
   * @throws SQLException if the method cannot get values.
   */
  public static double sumIdTipoTarea(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_TIPO_TAREA");
  }

  /**
   * Returns true if idTipoTarea has a null value.
   * @return true if idTipoTarea has a null value.
   */
  public boolean isNullIdTipoTarea() {
    return (__flagsNul & 0x0040) != 0;
  }

  /**
   * Returns the columns FLG_MEDIDA stored in attribute flgMedida.
   * @return The value of the column FLG_MEDIDA stored in flgMedida.
   */
  public String getFlgMedida() {
    if (flgMedida == null) {
      return "";
    }
    if (flgMedida.equals("null")) {
      return "";
    }
    return flgMedida;
  }

  /**
   * Sets the value stored in flgMedida.
   * @param _flgMedida 
   */
  public void setFlgMedida(String _flgMedida) {
    flgMedida = _flgMedida;
    __flagsMod |= 0x0080;
    __flagsNul = (short)(flgMedida == null? __flagsNul | 0x0080 : __flagsNul & 0xff7f);
  }

  /**
   * Sets a null value in the column FLG_MEDIDA.
   */
  public void setNullFlgMedida() {
    flgMedida = null;
    __flagsMod |= 0x0080;
    __flagsNul = (short)(__flagsNul | 0x0080);
  }

  /**
   * Returns true if flgMedida has a null value.
   * @return true if flgMedida has a null value.
   */
  public boolean isNullFlgMedida() {
    return (__flagsNul & 0x0080) != 0;
  }

  /**
   * Returns the columns FLG_TIPO_AVERIA stored in attribute flgTipoAveria.
   * @return The value of the column FLG_TIPO_AVERIA stored in flgTipoAveria.
   */
  public String getFlgTipoAveria() {
    if (flgTipoAveria == null) {
      return "";
    }
    if (flgTipoAveria.equals("null")) {
      return "";
    }
    return flgTipoAveria;
  }

  /**
   * Sets the value stored in flgTipoAveria.
   * @param _flgTipoAveria 
   */
  public void setFlgTipoAveria(String _flgTipoAveria) {
    flgTipoAveria = _flgTipoAveria;
    __flagsMod |= 0x0100;
    __flagsNul = (short)(flgTipoAveria == null? __flagsNul | 0x0100 : __flagsNul & 0xfeff);
  }

  /**
   * Sets a null value in the column FLG_TIPO_AVERIA.
   */
  public void setNullFlgTipoAveria() {
    flgTipoAveria = null;
    __flagsMod |= 0x0100;
    __flagsNul = (short)(__flagsNul | 0x0100);
  }

  /**
   * Returns true if flgTipoAveria has a null value.
   * @return true if flgTipoAveria has a null value.
   */
  public boolean isNullFlgTipoAveria() {
    return (__flagsNul & 0x0100) != 0;
  }

  /**
   * Returns the columns ID_EM_TIPO_DOC_INT_TAREAS stored in attribute idEmTipoDocIntTareas.
   * @return The value of the column ID_EM_TIPO_DOC_INT_TAREAS stored in idEmTipoDocIntTareas.
   */
  public long getIdEmTipoDocIntTareas() {
    return idEmTipoDocIntTareas;
  }

  /**
   * Sets the value stored in idEmTipoDocIntTareas.
   * @param _idEmTipoDocIntTareas 
   */
  public void setIdEmTipoDocIntTareas(long _idEmTipoDocIntTareas) {
    idEmTipoDocIntTareas = _idEmTipoDocIntTareas;
    __flagsMod |= 0x0200;
    __flagsNul = (short)(__flagsNul & 0xfdff);
  }

  /**
   * Sets a null value in the column ID_EM_TIPO_DOC_INT_TAREAS.
   */
  public void setNullIdEmTipoDocIntTareas() {
    idEmTipoDocIntTareas = 0;
    __flagsMod |= 0x0200;
    __flagsNul = (short)(__flagsNul | 0x0200);
  }

  /**
   * Obtains the sum of the records that satisfies the where clause using the column ID_EM_TIPO_DOC_INT_TAREAS.
   * @param _connection The connection for the query.
   * @param _where The where statement to filter the records to execute the sum.
   * @return The sum.
   * @throws SQLException if the method cannot get values.
   */
  public static double sumIdEmTipoDocIntTareas(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_EM_TIPO_DOC_INT_TAREAS");
  }

  /**
   * Returns true if idEmTipoDocIntTareas has a null value.
   * @return true if idEmTipoDocIntTareas has a null value.
   */
  public boolean isNullIdEmTipoDocIntTareas() {
    return (__flagsNul & 0x0200) != 0;
  }

  /**
   * Creates a data copy.
   * @return The copy of the row.
   */
  public CenmanEmTipoDocIntTareas copy() {
    CenmanEmTipoDocIntTareas newObj = new CenmanEmTipoDocIntTareas();
    // Columns
    if ((__flagsNul & 0x0001) != 0) {
      newObj.setNullTipoDocumento();
    }
    else {
      newObj.setTipoDocumento(getTipoDocumento());
    }
    if ((__flagsNul & 0x0002) != 0) {
      newObj.setNullCreateDate();
    }
    else {
      newObj.setCreateDate(getCreateDate());
    }
    if ((__flagsNul & 0x0004) != 0) {
      newObj.setNullUpdateDate();
    }
    else {
      newObj.setUpdateDate(getUpdateDate());
    }
    if ((__flagsNul & 0x0008) != 0) {
      newObj.setNullUpdateUser();
    }
    else {
      newObj.setUpdateUser(getUpdateUser());
    }
    if ((__flagsNul & 0x0010) != 0) {
      newObj.setNullUpdateProgram();
    }
    else {
      newObj.setUpdateProgram(getUpdateProgram());
    }
    if ((__flagsNul & 0x0020) != 0) {
      newObj.setNullOptimistLock();
    }
    else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if ((__flagsNul & 0x0040) != 0) {
      newObj.setNullIdTipoTarea();
    }
    else {
      newObj.setIdTipoTarea(getIdTipoTarea());
    }
    if ((__flagsNul & 0x0080) != 0) {
      newObj.setNullFlgMedida();
    }
    else {
      newObj.setFlgMedida(getFlgMedida());
    }
    if ((__flagsNul & 0x0100) != 0) {
      newObj.setNullFlgTipoAveria();
    }
    else {
      newObj.setFlgTipoAveria(getFlgTipoAveria());
    }
    if ((__flagsNul & 0x0200) != 0) {
      newObj.setNullIdEmTipoDocIntTareas();
    }
    else {
      newObj.setIdEmTipoDocIntTareas(getIdEmTipoDocIntTareas());
    }
    return newObj;
  }

  /**
   * Resets the changes flags.
   */
  protected void resetModifiedFlags() {
    __flagsMod &= 0xfffe; // Reset modifications flag: Column #1 : TIPO_DOCUMENTO
    __flagsMod &= 0xfffd; // Reset modifications flag: Column #2 : CREATE_DATE
    __flagsMod &= 0xfffb; // Reset modifications flag: Column #3 : UPDATE_DATE
    __flagsMod &= 0xfff7; // Reset modifications flag: Column #4 : UPDATE_USER
    __flagsMod &= 0xffef; // Reset modifications flag: Column #5 : UPDATE_PROGRAM
    __flagsMod &= 0xffdf; // Reset modifications flag: Column #6 : OPTIMIST_LOCK
    __flagsMod &= 0xffbf; // Reset modifications flag: Column #7 : ID_TIPO_TAREA
    __flagsMod &= 0xff7f; // Reset modifications flag: Column #8 : FLG_MEDIDA
    __flagsMod &= 0xfeff; // Reset modifications flag: Column #9 : FLG_TIPO_AVERIA
    __flagsMod &= 0xfdff; // Reset modifications flag: Column #10 : ID_EM_TIPO_DOC_INT_TAREAS
  }

  /**
   * Sets the modification flags of all columns to indicate that these columns have changed and need to be modified.
   */
  protected void setModifiedFlags() {
    __flagsMod |= 0x0001; // Set modifications flag to modify the BD: Column #1 : TIPO_DOCUMENTO
    __flagsMod |= 0x0002; // Set modifications flag to modify the BD: Column #2 : CREATE_DATE
    __flagsMod |= 0x0004; // Set modifications flag to modify the BD: Column #3 : UPDATE_DATE
    __flagsMod |= 0x0008; // Set modifications flag to modify the BD: Column #4 : UPDATE_USER
    __flagsMod |= 0x0010; // Set modifications flag to modify the BD: Column #5 : UPDATE_PROGRAM
    __flagsMod |= 0x0020; // Set modifications flag to modify the BD: Column #6 : OPTIMIST_LOCK
    __flagsMod |= 0x0040; // Set modifications flag to modify the BD: Column #7 : ID_TIPO_TAREA
    __flagsMod |= 0x0080; // Set modifications flag to modify the BD: Column #8 : FLG_MEDIDA
    __flagsMod |= 0x0100; // Set modifications flag to modify the BD: Column #9 : FLG_TIPO_AVERIA
    __flagsMod |= 0x0200; // Set modifications flag to modify the BD: Column #10 : ID_EM_TIPO_DOC_INT_TAREAS
  }

  /**
   * Stores all data using INSERT SQL sentence. This method inserts only columns with modification flag for optimize the sql sentence.
   * @param _connection The Connection to be used.
   * @return True if method executes sucessfully INSERT.
   * @exception SQLException if method fails.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(167);
    StringBuffer strValues = new StringBuffer(30);
    char cFirstTime = ' ';
    if ((__flagsMod & 0x0001) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("TIPO_DOCUMENTO");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if ((__flagsMod & 0x0002) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("CREATE_DATE");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if ((__flagsMod & 0x0004) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("UPDATE_DATE");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if ((__flagsMod & 0x0008) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("UPDATE_USER");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if ((__flagsMod & 0x0010) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if ((__flagsMod & 0x0040) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("ID_TIPO_TAREA");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if ((__flagsMod & 0x0080) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("FLG_MEDIDA");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if ((__flagsMod & 0x0100) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("FLG_TIPO_AVERIA");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    if ((__flagsMod & 0x0200) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append("\"");
      strColumns.append("ID_EM_TIPO_DOC_INT_TAREAS");
      strColumns.append("\"");
      strValues.append(cFirstTime);
      strValues.append("?");
      cFirstTime = ',';
    }
    // The optimistic lock column is always inserted.
    strColumns.append(cFirstTime);
    strColumns.append("\"");
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append("\"");
    strValues.append(cFirstTime);
    strValues.append("?");
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(53+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_TIPO_DOC_INT_TAREAS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if ((__flagsMod & 0x0001) != 0) {
        if ((__flagsNul & 0x0001) != 0) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, tipoDocumento);
        }
        iIndex++;
      }
      if ((__flagsMod & 0x0002) != 0) {
        if ((__flagsNul & 0x0002) != 0) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if ((__flagsMod & 0x0004) != 0) {
        if ((__flagsNul & 0x0004) != 0) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }
      if ((__flagsMod & 0x0008) != 0) {
        if ((__flagsNul & 0x0008) != 0) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, updateUser);
        }
        iIndex++;
      }
      if ((__flagsMod & 0x0010) != 0) {
        if ((__flagsNul & 0x0010) != 0) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }
      if ((__flagsMod & 0x0040) != 0) {
        if ((__flagsNul & 0x0040) != 0) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idTipoTarea);
        }
        iIndex++;
      }
      if ((__flagsMod & 0x0080) != 0) {
        if ((__flagsNul & 0x0080) != 0) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, flgMedida);
        }
        iIndex++;
      }
      if ((__flagsMod & 0x0100) != 0) {
        if ((__flagsNul & 0x0100) != 0) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, flgTipoAveria);
        }
        iIndex++;
      }
      if ((__flagsMod & 0x0200) != 0) {
        if ((__flagsNul & 0x0200) != 0) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idEmTipoDocIntTareas);
        }
        iIndex++;
      }
      // Optimistic lock
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Stores all data using INSERT SQL sentence. This method inserts all columns in a insert sentence.
   * @param _connection The Connection to be used.
   * @return True if method executes sucessfully INSERT.
   * @exception SQLException if method fails.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if ((__flagsNul & 0x0001) != 0) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, tipoDocumento);
      }
      iIndex++;
      if ((__flagsNul & 0x0002) != 0) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      }
      iIndex++;
      if ((__flagsNul & 0x0004) != 0) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if ((__flagsNul & 0x0008) != 0) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;
      if ((__flagsNul & 0x0010) != 0) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;
      if ((__flagsNul & 0x0040) != 0) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idTipoTarea);
      }
      iIndex++;
      if ((__flagsNul & 0x0080) != 0) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, flgMedida);
      }
      iIndex++;
      if ((__flagsNul & 0x0100) != 0) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, flgTipoAveria);
      }
      iIndex++;
      if ((__flagsNul & 0x0200) != 0) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idEmTipoDocIntTareas);
      }
      iIndex++;
      // Optimistic lock
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Executes an UPDATE statement with all columns. This method only modifies modified columns for optimize this sql sentence.
   * @param _connection The Connection to be used.
   * @return True if method executes sucessfully UPDATE.
   * @exception SQLException if method fails.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(187);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1L;
    if ((__flagsMod & 0x0001) != 0) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_DOCUMENTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0x0002) != 0) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0x0004) != 0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0x0008) != 0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0x0010) != 0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0x0040) != 0) {
      strSet.append(cFirstTime);
      strSet.append("ID_TIPO_TAREA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0x0080) != 0) {
      strSet.append(cFirstTime);
      strSet.append("FLG_MEDIDA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0x0100) != 0) {
      strSet.append(cFirstTime);
      strSet.append("FLG_TIPO_AVERIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0x0200) != 0) {
      strSet.append(cFirstTime);
      strSet.append("ID_EM_TIPO_DOC_INT_TAREAS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // The optimistic lock column is always updated.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate)  {
      StringBuffer strSentence = new StringBuffer(95+strSet.length());
      strSentence.append("UPDATE CENMAN_EM_TIPO_DOC_INT_TAREAS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_EM_TIPO_DOC_INT_TAREAS=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if ((__flagsMod & 0x0001) != 0) {
          if ((__flagsNul & 0x0001) != 0) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, tipoDocumento);
          }
          iIndex++;
        }
        if ((__flagsMod & 0x0002) != 0) {
          if ((__flagsNul & 0x0002) != 0) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if ((__flagsMod & 0x0004) != 0) {
          if ((__flagsNul & 0x0004) != 0) {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if ((__flagsMod & 0x0008) != 0) {
          if ((__flagsNul & 0x0008) != 0) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }
        if ((__flagsMod & 0x0010) != 0) {
          if ((__flagsNul & 0x0010) != 0) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }
        if ((__flagsMod & 0x0040) != 0) {
          if ((__flagsNul & 0x0040) != 0) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idTipoTarea);
          }
          iIndex++;
        }
        if ((__flagsMod & 0x0080) != 0) {
          if ((__flagsNul & 0x0080) != 0) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, flgMedida);
          }
          iIndex++;
        }
        if ((__flagsMod & 0x0100) != 0) {
          if ((__flagsNul & 0x0100) != 0) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, flgTipoAveria);
          }
          iIndex++;
        }
        if ((__flagsMod & 0x0200) != 0) {
          if ((__flagsNul & 0x0200) != 0) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idEmTipoDocIntTareas);
          }
          iIndex++;
        }
        // Optimistic lock: cycles from 1 to 99
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        }
        else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idEmTipoDocIntTareas);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_TIPO_DOC_INT_TAREAS");
        }
      }
      finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes the current row of database.
   * @param _connection The Connection to be used.
   * @return True if method executes sucessfully DELETE.
   * @throws isf.persistence.GcgcCorruptedRegisterException if the method does not deletes a row.
   * @exception SQLException if method fails.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idEmTipoDocIntTareas);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_TIPO_DOC_INT_TAREAS");
      }
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Reads the row whose primary key matches the primary key values passed as parameters.
   * @param _connection The Connection to be used.
   * @param _idEmTipoDocIntTareas The value of the column ID_EM_TIPO_DOC_INT_TAREAS to search.
   * @return The row read, or null if no row matches.
   * @exception SQLException if method fails.
   */
  public static CenmanEmTipoDocIntTareas read(Connection _connection, long _idEmTipoDocIntTareas) throws SQLException {
    CenmanEmTipoDocIntTareas refCenmanEmTipoDocIntTareas = new CenmanEmTipoDocIntTareas();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idEmTipoDocIntTareas);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenmanEmTipoDocIntTareas.loadResultSet(rs);
    }
    else {
      refCenmanEmTipoDocIntTareas = null;
    }
    ps.close();
    return refCenmanEmTipoDocIntTareas;
  }

  /**
   * Loads a row into this object and resets modified flags. 
   * @param _rs The <code>ResultSet</code> to load the object.
   * @exception SQLException if method cannot read the <code>ResultSet</code>.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    tipoDocumento = _rs.getString("TIPO_DOCUMENTO");
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 0x0001 : __flagsNul & 0xfffe);
    if (_rs.getDate("CREATE_DATE") != null) {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    } else{
      createDate = null;
    }
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 0x0002 : __flagsNul & 0xfffd);
    if (_rs.getDate("UPDATE_DATE") != null) {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    } else{
      updateDate = null;
    }
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 0x0004 : __flagsNul & 0xfffb);
    updateUser = _rs.getString("UPDATE_USER");
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 0x0008 : __flagsNul & 0xfff7);
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 0x0010 : __flagsNul & 0xffef);
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 0x0020 : __flagsNul & 0xffdf);
    idTipoTarea = _rs.getLong("ID_TIPO_TAREA");
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 0x0040 : __flagsNul & 0xffbf);
    flgMedida = _rs.getString("FLG_MEDIDA");
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 0x0080 : __flagsNul & 0xff7f);
    flgTipoAveria = _rs.getString("FLG_TIPO_AVERIA");
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 0x0100 : __flagsNul & 0xfeff);
    idEmTipoDocIntTareas = _rs.getLong("ID_EM_TIPO_DOC_INT_TAREAS");
    __flagsNul = (short)(_rs.wasNull() ? __flagsNul | 0x0200 : __flagsNul & 0xfdff);
    resetModifiedFlags();
  }

  /**
   * Selects all rows from the database that satisfies the where statement and stores it in a <code>Vector</code>.
   * @param _connection The <code>Connection</code> to use.
   * @param _where The where statement to filter the rows to execute the query.
   * @param _sort The sort statement to sort the result.
   * @return The <code>Vector</code> with the selected rows.
   * @throws SQLException if the method cannot executes the SELECT.
   */
  public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_EM_TIPO_DOC_INT_TAREAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanEmTipoDocIntTareases = new Vector();
    while (ls_rs.next()) {
      CenmanEmTipoDocIntTareas myCenmanEmTipoDocIntTareas = new CenmanEmTipoDocIntTareas();
      myCenmanEmTipoDocIntTareas.loadResultSet(ls_rs);
      myCenmanEmTipoDocIntTareases.addElement(myCenmanEmTipoDocIntTareas);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanEmTipoDocIntTareases;
  }

  /**
   * Selects all rows from the database that satisfies the where statement and creates a <code>Iterator</code> to access to the data.
   * @param _connection The <code>Connection</code> to use.
   * @param _where The where statement to filter the rows to execute the query.
   * @param _sort The sort statement to sort the result.
   * @return The <code>Iterator</code> to access all selected rows.
   * @throws SQLException if the method cannot executes the SELECT.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_EM_TIPO_DOC_INT_TAREAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanEmTipoDocIntTareases = new SQLIterator(ls_rs);
    return itCenmanEmTipoDocIntTareases;
  }

  /**
   * Returns the count of the rows that satisfies the where clause.
   * @param _connection The connection for the query.
   * @param _where The where statement to filter the records to execute the count.
   * @return The count.
   * @throws SQLException if the method cannot get values.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_TIPO_DOC_INT_TAREAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Returns the total sum of a numeric column according to the filter.
   * @param _connection The connection for the query.
   * @param _where The where to filter records to get the sum.
   * @param _columnName The column which is used to get the sum.
   * @return The double sum value.
   * @throws SQLException if the method cannot get values.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_TIPO_DOC_INT_TAREAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Returns the total function of a column according to the filter and function.
   * @param _connection The connection for the query.
   * @param _where The where to filter records to get the calculation.
   * @param _columnName The column which is used to get the calculated function.
   * @param _function The function (MAX,MIN...) to execute over the column.
   * @return The function calculated or null if rows not found.
   * @throws SQLException if the method cannot get values.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_TIPO_DOC_INT_TAREAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Returns the maximum value for a column according to the filter and the table values.
   * @param _connection The connection for the query.
   * @param _where The where to filter records to get the max value.
   * @param _columnName The column which is used to get the max value.
   * @return The max value or null if not found.
   * @throws SQLException if the method cannot get values.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Returns the minimum value for a column according to the filter and the table values.
   * @param _connection The connection for the query.
   * @param _where The where to filter records to get the min value.
   * @param _columnName The column which is used to get the min value.
   * @return The min value or null if not found.
   * @throws SQLException if the method cannot get values.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Gets a new id through SequenceGenerator tool.
   * @param _connection The Connection to be used.
   * @exception SQLException if method fails.
   */
  public void newId(Connection _connection) throws SQLException {
    setIdEmTipoDocIntTareas(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_TIPO_DOC_INT_TAR", this.getClass().getName(), _connection));
  }

  /**
   * Gets a new id through SequenceGenerator tool.
   * @exception SQLException if method fails.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Provides support <i>iterator-style</i>.
   */
  protected static class SQLIterator implements ISQLIterator {

    ResultSet rs;
    boolean ne;

    /**
     * Creates a new iterator for a given result set.
     * @param _rs The result set.
     * @throws SQLException if method can't catch the first element.
     */
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    /**
     * Indica si hay más elementos que devolver.
     */
    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Devuelve el objeto.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanEmTipoDocIntTareas myCenmanEmTipoDocIntTareas = new CenmanEmTipoDocIntTareas();
        myCenmanEmTipoDocIntTareas.loadResultSet(rs);
        ne = rs.next();
        return myCenmanEmTipoDocIntTareas;
      }
      throw new NoSuchElementException();
    }

    /**
     * Cierra el result set y su sentencia.
     */
    public void close() throws SQLException {
      // The statement must be obtained before the result set is closed.
      Statement statement = rs.getStatement();
      rs.close();
      statement.close();
    }
  }
}
