/*
 * Maps one row of table CENMAN_EM_AC_MTO_GEN_MEDIDA, keyed by ID_ACCION_MTO, to an object and
 * moves it to and from the database through JDBC. Two bit masks drive the class: one marks which
 * of the ten fields hold SQL NULL, the other marks which fields changed since the last load or
 * write, and every setter updates both. insert and update build their SQL from the changed bits
 * only and bind parameters in that same field order, while insertAll always writes every column.
 * update and delete match on the key plus OPTIMIST_LOCK, so a stale object fails with an
 * exception. Static helpers run searches, counts, sums and MIN/MAX over caller-supplied WHERE and
 * ORDER BY text, and newId draws the key from a named sequence.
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
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanEmAcMtoGenMedida {

  /**
   * Same column list and order as the statement insertAll prepares; insertAll binds its ten
   * parameters in exactly this order.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_GEN_MEDIDA(ID_ACCION_MTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_MEDIDA,OPERADOR,VAL_MEDIDA,FEC_PROX_GEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_GEN_MEDIDA WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_GEN_MEDIDA WHERE ID_ACCION_MTO=?";
  /**
   * Primary key, bit 0x0001 in both masks; update and delete put its current value in their WHERE
   * clause.
   */
  private long idAccionMto;
  private java.sql.Date createDate;
  private java.sql.Date updateDate;

  private String updateUser;

  private String updateProgram;
  /**
   * Row version, bit 0x0020. insert writes 1, update advances it from 1 to 99 and then wraps to 1,
   * and update and delete only touch the row if the stored value still equals this field.
   */
  private long optimistLock;
  private long codMedida;

  private String operador;
  private double valMedida;
  private java.sql.Date fecProxGen;
  /**
   * One bit per field marks SQL NULL: 0x0001 idAccionMto, 0x0002 createDate, 0x0004 updateDate,
   * 0x0008 updateUser, 0x0010 updateProgram, 0x0020 optimistLock, 0x0040 codMedida, 0x0080
   * operador, 0x0100 valMedida, 0x0200 fecProxGen. It starts with every bit set, so a new object
   * counts as all-null until fields are set or loaded.
   */
  private short __flagsNul = (short)0xFFFF;
  /**
   * Same bit layout, marking fields changed since the last load or successful write; insert and
   * update send only the marked columns. Starts at zero, meaning nothing is pending.
   */
  private short __flagsMod = 0x0000;

  public long getIdAccionMto() {
    return idAccionMto;
  }


  /**
   * Marks the key both modified and non-null; the AND with 0xFFFE clears only bit 0x0001, and the
   * compound assignment narrows the int result back to short.
   */
  public void setIdAccionMto(long _idAccionMto) {
    this.idAccionMto = _idAccionMto;
    this.__flagsMod |= 0x0001;
    this.__flagsNul &= 0xFFFE;
  }

  /**
   * A primitive can't hold null, so 0 is stored and the null bit alone makes insert and update
   * bind SQL NULL for this column.
   */
  public void setNullIdAccionMto() {
    this.idAccionMto = 0;
    this.__flagsMod |= 0x0001;
    this.__flagsNul |= 0x0001;

  }


  /**
   * Sums the column over rows matching _where through sumByCriteria; JDBC getDouble turns the NULL
   * sum of an empty match into 0.
   */
  public static double sumIdAccionMto(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_ACCION_MTO");
  }

  public boolean isNullIdAccionMto() {
    boolean b = ((this.__flagsNul & 0x0001) != 0x0000);
    return b;

  }

  public java.sql.Date getCreateDate() {
    return(this.createDate);
  }


  /**
   * Stores the argument after passing it through SQLLanguageHelper.simpleDateWithoutTime; the null
   * bit follows the stored result rather than the argument.
   */
  public void setCreateDate(java.sql.Date _createDate) {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.__flagsMod |= 0x0002;
    this.__flagsNul = (createDate == null ) ? (short)(__flagsNul | 0x0002) : (short) (__flagsNul & 0xFFFD) ;
  }


  /**
   * Stores the date as given, without the helper. copy() re-sets dates through the plain setter,
   * so a value stored here passes through the helper in the copy.
   */
  public void setCreateDateExtended(java.sql.Date _createDate) {
    this.createDate = _createDate;
    this.__flagsMod |= 0x0002;
    this.__flagsNul = (createDate == null ) ? (short)(__flagsNul | 0x0002) : (short) (__flagsNul & 0xFFFD) ;
  }

  public void setNullCreateDate() {
    this.createDate = null;
    this.__flagsMod |= 0x0002;
    this.__flagsNul |= 0x0002;
  }

  public boolean isNullCreateDate() {
    boolean b = ((this.__flagsNul & 0x0002) != 0x0000);
    return b;
  }

  public java.sql.Date getUpdateDate() {
    return(this.updateDate);
  }


  public void setUpdateDate(java.sql.Date _updateDate) {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.__flagsMod |= 0x0004;
    this.__flagsNul = (updateDate == null ) ? (short)(__flagsNul | 0x0004) : (short) (__flagsNul & 0xFFFB) ;
  }


  public void setUpdateDateExtended(java.sql.Date _updateDate) {
    this.updateDate = _updateDate;
    this.__flagsMod |= 0x0004;
    this.__flagsNul = (updateDate == null ) ? (short)(__flagsNul | 0x0004) : (short) (__flagsNul & 0xFFFB) ;
  }

  public void setNullUpdateDate() {
    this.updateDate = null;
    this.__flagsMod |= 0x0004;
    this.__flagsNul |= 0x0004;
  }

  public boolean isNullUpdateDate() {
    boolean b = ((this.__flagsNul & 0x0004) != 0x0000);
    return b;
  }

  /**
   * Returns "" both for a null field and for the literal text "null", so the result can't tell
   * them apart from an empty string; isNullUpdateUser reports the null bit instead.
   */
  public String getUpdateUser() {
  	if(this.updateUser==null)
  		return "";
  	else
 		if(this.updateUser.equals("null"))
 			return "";
  		else
  			return this.updateUser;
  }


  /**
   * A null argument sets the null bit, so passing null has the same effect as setNullUpdateUser.
   */
  public void setUpdateUser(String _updateUser) {
    this.updateUser = _updateUser;
    this.__flagsMod |= 0x0008;
    this.__flagsNul = (updateUser == null ) ? (short)(__flagsNul | 0x0008) : (short) (__flagsNul & 0xFFF7) ;
  }

  public void setNullUpdateUser() {
    this.updateUser = null;
    this.__flagsMod |= 0x0008;
    this.__flagsNul |= 0x0008;
  }

  public boolean isNullUpdateUser() {
    boolean b = ((this.__flagsNul & 0x0008) != 0x0000);
    return b;
  }

  /**
   * Same "" mapping as getUpdateUser: null and the text "null" both come back empty.
   */
  public String getUpdateProgram() {
  	if(this.updateProgram==null)
  		return "";
  	else
 		if(this.updateProgram.equals("null"))
 			return "";
  		else
  			return this.updateProgram;
  }


  public void setUpdateProgram(String _updateProgram) {
    this.updateProgram = _updateProgram;
    this.__flagsMod |= 0x0010;
    this.__flagsNul = (updateProgram == null ) ? (short)(__flagsNul | 0x0010) : (short) (__flagsNul & 0xFFEF) ;
  }

  public void setNullUpdateProgram() {
    this.updateProgram = null;
    this.__flagsMod |= 0x0010;
    this.__flagsNul |= 0x0010;
  }

  public boolean isNullUpdateProgram() {
    boolean b = ((this.__flagsNul & 0x0010) != 0x0000);
    return b;
  }

  public long getOptimistLock() {
    return optimistLock;
  }


  /**
   * Sets the 0x0020 modified bit, but insert and update never test that bit: insert always writes
   * 1 and update writes its own computed next value.
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    this.__flagsMod |= 0x0020;
    this.__flagsNul &= 0xFFDF;
  }

  public void setNullOptimistLock() {
    this.optimistLock = 0;
    this.__flagsMod |= 0x0020;
    this.__flagsNul |= 0x0020;

  }


  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    boolean b = ((this.__flagsNul & 0x0020) != 0x0000);
    return b;

  }

  public long getCodMedida() {
    return codMedida;
  }


  /**
   * Clears only bit 0x0040 with the mask 0xFFBF, marking codMedida non-null and changed.
   */
  public void setCodMedida(long _codMedida) {
    this.codMedida = _codMedida;
    this.__flagsMod |= 0x0040;
    this.__flagsNul &= 0xFFBF;
  }

  public void setNullCodMedida() {
    this.codMedida = 0;
    this.__flagsMod |= 0x0040;
    this.__flagsNul |= 0x0040;

  }


  public static double sumCodMedida(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"COD_MEDIDA");
  }

  public boolean isNullCodMedida() {
    boolean b = ((this.__flagsNul & 0x0040) != 0x0000);
    return b;

  }

  /**
   * Same "" mapping as getUpdateUser: null and the text "null" both come back empty.
   */
  public String getOperador() {
  	if(this.operador==null)
  		return "";
  	else
 		if(this.operador.equals("null"))
 			return "";
  		else
  			return this.operador;
  }


  public void setOperador(String _operador) {
    this.operador = _operador;
    this.__flagsMod |= 0x0080;
    this.__flagsNul = (operador == null ) ? (short)(__flagsNul | 0x0080) : (short) (__flagsNul & 0xFF7F) ;
  }

  public void setNullOperador() {
    this.operador = null;
    this.__flagsMod |= 0x0080;
    this.__flagsNul |= 0x0080;
  }

  public boolean isNullOperador() {
    boolean b = ((this.__flagsNul & 0x0080) != 0x0000);
    return b;
  }

  public double getValMedida() {
    return valMedida;
  }


  /**
   * Stores the double as given; the 0x0100 bits make insert and update bind it as a DOUBLE
   * parameter.
   */
  public void setValMedida(double _valMedida) {
    this.valMedida = _valMedida;
    this.__flagsMod |= 0x0100;
    this.__flagsNul &= 0xFEFF;
  }

  public void setNullValMedida() {
    this.valMedida = 0;
    this.__flagsMod |= 0x0100;
    this.__flagsNul |= 0x0100;

  }


  public static double sumValMedida(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"VAL_MEDIDA");
  }

  public boolean isNullValMedida() {
    boolean b = ((this.__flagsNul & 0x0100) != 0x0000);
    return b;

  }

  public java.sql.Date getFecProxGen() {
    return(this.fecProxGen);
  }


  /**
   * Like setCreateDate, the value goes through simpleDateWithoutTime and the null bit follows the
   * stored result.
   */
  public void setFecProxGen(java.sql.Date _fecProxGen) {
    this.fecProxGen = SQLLanguageHelper.simpleDateWithoutTime(_fecProxGen);
    this.__flagsMod |= 0x0200;
    this.__flagsNul = (fecProxGen == null ) ? (short)(__flagsNul | 0x0200) : (short) (__flagsNul & 0xFDFF) ;
  }


  public void setFecProxGenExtended(java.sql.Date _fecProxGen) {
    this.fecProxGen = _fecProxGen;
    this.__flagsMod |= 0x0200;
    this.__flagsNul = (fecProxGen == null ) ? (short)(__flagsNul | 0x0200) : (short) (__flagsNul & 0xFDFF) ;
  }

  public void setNullFecProxGen() {
    this.fecProxGen = null;
    this.__flagsMod |= 0x0200;
    this.__flagsNul |= 0x0200;
  }

  public boolean isNullFecProxGen() {
    boolean b = ((this.__flagsNul & 0x0200) != 0x0000);
    return b;
  }

  /**
   * Builds the new object through the public setters, so every modified bit ends up set in the
   * copy and inserting the copy writes every column. String fields are read through the getters,
   * so a "null" text becomes "" in the copy, and dates go through the non-Extended setters.
   */
  public CenmanEmAcMtoGenMedida copy() {
    CenmanEmAcMtoGenMedida newObj = new CenmanEmAcMtoGenMedida();

    if ((this.__flagsNul & 0x0001)!=0x0000)
      newObj.setNullIdAccionMto();
    else
      newObj.setIdAccionMto(this.getIdAccionMto());

    if ((this.__flagsNul & 0x0002)!=0x0000)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(this.getCreateDate());

    if ((this.__flagsNul & 0x0004)!=0x0000)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(this.getUpdateDate());

    if ((this.__flagsNul & 0x0008)!=0x0000)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(this.getUpdateUser());

    if ((this.__flagsNul & 0x0010)!=0x0000)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(this.getUpdateProgram());

    if ((this.__flagsNul & 0x0020)!=0x0000)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(this.getOptimistLock());

    if ((this.__flagsNul & 0x0040)!=0x0000)
      newObj.setNullCodMedida();
    else
      newObj.setCodMedida(this.getCodMedida());

    if ((this.__flagsNul & 0x0080)!=0x0000)
      newObj.setNullOperador();
    else
      newObj.setOperador(this.getOperador());

    if ((this.__flagsNul & 0x0100)!=0x0000)
      newObj.setNullValMedida();
    else
      newObj.setValMedida(this.getValMedida());

    if ((this.__flagsNul & 0x0200)!=0x0000)
      newObj.setNullFecProxGen();
    else
      newObj.setFecProxGen(this.getFecProxGen());
    return newObj;
  }

  /**
   * Clears bits 0x0001 through 0x0200 one at a time, one per field. It runs after each successful
   * write and at the end of loadResultSet.
   */
  protected void resetModifiedFlags() {
    this.__flagsMod &= 0xFFFE;
    this.__flagsMod &= 0xFFFD;
    this.__flagsMod &= 0xFFFB;
    this.__flagsMod &= 0xFFF7;
    this.__flagsMod &= 0xFFEF;
    this.__flagsMod &= 0xFFDF;
    this.__flagsMod &= 0xFFBF;
    this.__flagsMod &= 0xFF7F;
    this.__flagsMod &= 0xFEFF;
    this.__flagsMod &= 0xFDFF;
  }

  /**
   * Marks all ten fields as changed; delete calls it so the object, if inserted again, sends every
   * column.
   */
  protected void setModifiedFlags() {
    this.__flagsMod |= 0x0001;
    this.__flagsMod |= 0x0002;
    this.__flagsMod |= 0x0004;
    this.__flagsMod |= 0x0008;
    this.__flagsMod |= 0x0010;
    this.__flagsMod |= 0x0020;
    this.__flagsMod |= 0x0040;
    this.__flagsMod |= 0x0080;
    this.__flagsMod |= 0x0100;
    this.__flagsMod |= 0x0200;
  }

  /**
   * Inserts one row holding only the modified columns plus OPTIMIST_LOCK, so unmarked columns get
   * the table's defaults. On success the lock is 1 and the modified bits are cleared.
   */
  public boolean insert(Connection _connection) throws SQLException {

    StringBuffer strColumns = new StringBuffer((10 * 14) + 3);
    StringBuffer strValues = new StringBuffer(10 * 3);
    // The separator starts as a space, so the first entry gets no leading comma, and becomes ','
    // after any column. Example: with only idAccionMto and codMedida modified, the columns are `
    // "ID_ACCION_MTO","COD_MEDIDA","OPTIMIST_LOCK"` and the values ` ?,?,?`.
    char cFirstTime = ' ';

    if ((this.__flagsMod & 0x0001)!=0x0000) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ACCION_MTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((this.__flagsMod & 0x0002)!=0x0000) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((this.__flagsMod & 0x0004)!=0x0000) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((this.__flagsMod & 0x0008)!=0x0000) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((this.__flagsMod & 0x0010)!=0x0000) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // Bit 0x0020 (optimistLock) is skipped in this chain because the lock column is appended
    // unconditionally after it.
    if ((this.__flagsMod & 0x0040)!=0x0000) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_MEDIDA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((this.__flagsMod & 0x0080)!=0x0000) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPERADOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((this.__flagsMod & 0x0100)!=0x0000) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VAL_MEDIDA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((this.__flagsMod & 0x0200)!=0x0000) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_PROX_GEN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    {
      // Appended last on every call, so the lock placeholder is always the final parameter bound
      // below.
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // The capacity is only a sizing hint; the buffer grows as needed.
    StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length() + 2);
    strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_GEN_MEDIDA(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(strSentence.toString());

      // Binding must test the same modified bits in the same field order as the column list above.
      // iIndex advances only for fields actually bound, which keeps each value aligned with its
      // placeholder.
      if ((this.__flagsMod & 0x0001)!=0x0000) {
        if ((this.__flagsNul & 0x0001)!=0x0000)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.idAccionMto);
        iIndex++;
      }
      if ((this.__flagsMod & 0x0002)!=0x0000) {
        // A non-null date is bound as a Timestamp built from getTime, so any time part held by a
        // value stored through the Extended setter reaches the column.
        if ((this.__flagsNul & 0x0002)!=0x0000)
          ps.setNull(iIndex,Types.DATE);
        else
          ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
        iIndex++;
      }
      if ((this.__flagsMod & 0x0004)!=0x0000) {
        if ((this.__flagsNul & 0x0004)!=0x0000)
          ps.setNull(iIndex,Types.DATE);
        else
          ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
        iIndex++;
      }
      if ((this.__flagsMod & 0x0008)!=0x0000) {
        if ((this.__flagsNul & 0x0008)!=0x0000)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex,this.updateUser);
        iIndex++;
      }
      if ((this.__flagsMod & 0x0010)!=0x0000) {
        if ((this.__flagsNul & 0x0010)!=0x0000)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex,this.updateProgram);
        iIndex++;
      }
      if ((this.__flagsMod & 0x0040)!=0x0000) {
        if ((this.__flagsNul & 0x0040)!=0x0000)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.codMedida);
        iIndex++;
      }
      if ((this.__flagsMod & 0x0080)!=0x0000) {
        if ((this.__flagsNul & 0x0080)!=0x0000)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex,this.operador);
        iIndex++;
      }
      if ((this.__flagsMod & 0x0100)!=0x0000) {
        if ((this.__flagsNul & 0x0100)!=0x0000)
          ps.setNull(iIndex,Types.DOUBLE);
        else
          ps.setDouble(iIndex,this.valMedida);
        iIndex++;
      }
      if ((this.__flagsMod & 0x0200)!=0x0000) {
        if ((this.__flagsNul & 0x0200)!=0x0000)
          ps.setNull(iIndex,Types.DATE);
        else
          ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecProxGen.getTime()));
        iIndex++;
      }
      // New rows always start at version 1. The object takes 1 before executeUpdate runs, so the
      // field reads 1 even if the statement then throws.
      ps.setLong(iIndex,1);
      this.setOptimistLock(1);

      ps.executeUpdate();
    }
    finally {
          if (ps != null) ps.close();
    } 
    // The modified bits are cleared only after success; on an exception they stay set, so a retry
    // sends the same columns.
    this.resetModifiedFlags();
    return true;
  }

  /**
   * Writes all ten columns through the fixed statement whatever the modified bits say; only the
   * null bits choose between NULL and the value. Fields never set on a new object are therefore
   * written as NULL, and the lock is always 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement("INSERT INTO CENMAN_EM_AC_MTO_GEN_MEDIDA(ID_ACCION_MTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_MEDIDA,OPERADOR,VAL_MEDIDA,FEC_PROX_GEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)");

      if ((this.__flagsNul & 0x0001)!=0x0000)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.idAccionMto);
      iIndex++;

      if ((this.__flagsNul & 0x0002)!=0x0000)
        ps.setNull(iIndex,Types.DATE);
      else
        ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
      iIndex++;

      if ((this.__flagsNul & 0x0004)!=0x0000)
        ps.setNull(iIndex,Types.DATE);
      else
        ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
      iIndex++;

      if ((this.__flagsNul & 0x0008)!=0x0000)
        ps.setNull(iIndex,Types.VARCHAR);
      else
        ps.setString(iIndex,this.updateUser);
      iIndex++;

      if ((this.__flagsNul & 0x0010)!=0x0000)
        ps.setNull(iIndex,Types.VARCHAR);
      else
        ps.setString(iIndex,this.updateProgram);
      iIndex++;

      if ((this.__flagsNul & 0x0040)!=0x0000)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.codMedida);
      iIndex++;

      if ((this.__flagsNul & 0x0080)!=0x0000)
        ps.setNull(iIndex,Types.VARCHAR);
      else
        ps.setString(iIndex,this.operador);
      iIndex++;

      if ((this.__flagsNul & 0x0100)!=0x0000)
        ps.setNull(iIndex,Types.DOUBLE);
      else
        ps.setDouble(iIndex,this.valMedida);
      iIndex++;

      if ((this.__flagsNul & 0x0200)!=0x0000)
        ps.setNull(iIndex,Types.DATE);
      else
        ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecProxGen.getTime()));
      iIndex++;

      ps.setLong(iIndex,1);
      this.setOptimistLock(1);

      ps.executeUpdate();
    }
    finally {
          if (ps != null) ps.close();
    } 
    this.resetModifiedFlags();
    return true;
  }
  /**
   * Updates only the modified columns of the row whose key and lock match this object, then
   * advances the in-memory lock. Throws GcgcCorruptedRegisterException when no row matches.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    StringBuffer strSet = new StringBuffer((10 * 16) + 3);
    char cFirstTime = ' ';
    // Turns true only for the nine data fields, so a call where nothing but optimistLock changed,
    // or nothing at all, runs no SQL and still returns true.
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    if ((this.__flagsMod & 0x0001)!=0x0000) {
      strSet.append(cFirstTime);
      strSet.append("ID_ACCION_MTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.__flagsMod & 0x0002)!=0x0000) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.__flagsMod & 0x0004)!=0x0000) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.__flagsMod & 0x0008)!=0x0000) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.__flagsMod & 0x0010)!=0x0000) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.__flagsMod & 0x0040)!=0x0000) {
      strSet.append(cFirstTime);
      strSet.append("COD_MEDIDA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.__flagsMod & 0x0080)!=0x0000) {
      strSet.append(cFirstTime);
      strSet.append("OPERADOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.__flagsMod & 0x0100)!=0x0000) {
      strSet.append(cFirstTime);
      strSet.append("VAL_MEDIDA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((this.__flagsMod & 0x0200)!=0x0000) {
      strSet.append(cFirstTime);
      strSet.append("FEC_PROX_GEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    {
      // The lock assignment is appended with whatever separator is current. When no data column
      // was marked, strSet is just " OPTIMIST_LOCK=?", but it is not used because
      // hasColumnToUpdate stays false.
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
    }
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer((29 + 18 + 27 + 7) + strSet.length());
      strSentence.append("UPDATE CENMAN_EM_AC_MTO_GEN_MEDIDA SET ");
      strSentence.append(strSet);
      // The WHERE clause binds the current idAccionMto, so if the key itself was modified, the row
      // matched is the one holding the new value.
      strSentence.append(" WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        // As in insert, the modified tests and field order here must mirror the SET list built
        // above so each value lands on its placeholder.
        if ((this.__flagsMod & 0x0001)!=0x0000) {
          if ((this.__flagsNul & 0x0001)!=0x0000)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.idAccionMto);
          iIndex++;
        }
        if ((this.__flagsMod & 0x0002)!=0x0000) {
          if ((this.__flagsNul & 0x0002)!=0x0000)
            psUpdate.setNull(iIndex,Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
          iIndex++;
        }
        if ((this.__flagsMod & 0x0004)!=0x0000) {
          if ((this.__flagsNul & 0x0004)!=0x0000)
            psUpdate.setNull(iIndex,Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
          iIndex++;
        }
        if ((this.__flagsMod & 0x0008)!=0x0000) {
          if ((this.__flagsNul & 0x0008)!=0x0000)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex,this.updateUser);
          iIndex++;
        }
        if ((this.__flagsMod & 0x0010)!=0x0000) {
          if ((this.__flagsNul & 0x0010)!=0x0000)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex,this.updateProgram);
          iIndex++;
        }
        if ((this.__flagsMod & 0x0040)!=0x0000) {
          if ((this.__flagsNul & 0x0040)!=0x0000)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.codMedida);
          iIndex++;
        }
        if ((this.__flagsMod & 0x0080)!=0x0000) {
          if ((this.__flagsNul & 0x0080)!=0x0000)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex,this.operador);
          iIndex++;
        }
        if ((this.__flagsMod & 0x0100)!=0x0000) {
          if ((this.__flagsNul & 0x0100)!=0x0000)
            psUpdate.setNull(iIndex,Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex,this.valMedida);
          iIndex++;
        }
        if ((this.__flagsMod & 0x0200)!=0x0000) {
          if ((this.__flagsNul & 0x0200)!=0x0000)
            psUpdate.setNull(iIndex,Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecProxGen.getTime()));
          iIndex++;
        }
        // Next version: 5 becomes 6, 98 becomes 99, and 99 (or anything above it) wraps to 1.
        lNextOptimistLock = ((this.optimistLock < 99 ) ? this.optimistLock + 1 : 1 );
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex,this.idAccionMto);
        iIndex++;
        psUpdate.setLong(iIndex,this.optimistLock);
        // Zero rows means that no row has this key, or that the stored lock differs because
        // another writer changed the row since it was loaded.
        int numRows = psUpdate.executeUpdate();
        if (numRows == 0) {
          // Thrown before the lock and the modified bits change, so the object keeps its old
          // version and still has its changes pending.
          throw(new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_GEN_MEDIDA"));
        }
      }
      finally {
        if (psUpdate != null) psUpdate.close();
      } 
      // The object takes the new version only after success, so a following update or delete
      // matches the row again.
      this.setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags();
    }

    return true;
  }

  /**
   * Deletes by key and current lock; zero affected rows raises GcgcCorruptedRegisterException.
   * Afterwards the object keeps its values and all fields are marked modified, so insert would
   * write them back in full.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement("DELETE FROM CENMAN_EM_AC_MTO_GEN_MEDIDA WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?");

      ps.setLong(iIndex,this.idAccionMto);
      iIndex++;
      ps.setLong(iIndex,this.optimistLock);

      int numRows = ps.executeUpdate();
      if (numRows == 0) {
        throw(new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_GEN_MEDIDA"));
      }
    }
    finally {
          if (ps != null) ps.close();
    } 
    this.setModifiedFlags();

    return true;
  }

  /**
   * Returns a loaded object for the key, or null when no row exists; only the first row is read.
   * Under JDBC rules, closing the statement also closes its ResultSet.
   */
  public static CenmanEmAcMtoGenMedida read(Connection _connection, long _idAccionMto) throws SQLException {

    CenmanEmAcMtoGenMedida refCenmanEmAcMtoGenMedida = new CenmanEmAcMtoGenMedida();
    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex,_idAccionMto);
    iIndex++;
    rs = ps.executeQuery();

    if (rs.next()) {
      refCenmanEmAcMtoGenMedida.loadResultSet(rs);
    }
    else {
      refCenmanEmAcMtoGenMedida = null;
    }
    ps.close();

    return refCenmanEmAcMtoGenMedida;
  }

  /**
   * Fills every field from the current row by column name and sets each null bit from wasNull.
   * Each wasNull call reports on the most recent get, so it has to stay directly after the read of
   * its own column.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.idAccionMto = _rs.getLong("ID_ACCION_MTO");
    // The compound operators inside the conditional already update the field; the outer assignment
    // stores the same value again.
    this.__flagsNul = (_rs.wasNull() ? (short)(this.__flagsNul |= 0x0001) : (short)(this.__flagsNul &= 0xFFFE));
    // When the date is non-null, getDate is called a second time for the copy. wasNull then refers
    // to that second read of the same column, so the bit comes out the same.
    if (_rs.getDate("CREATE_DATE") != null)
      this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    else
      this.createDate = null;
    this.__flagsNul =  (_rs.wasNull() ? (short)(this.__flagsNul |= 0x0002) : (short)(this.__flagsNul &= 0xFFFD));
    if (_rs.getDate("UPDATE_DATE") != null)
      this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    else
      this.updateDate = null;
    this.__flagsNul =  (_rs.wasNull() ? (short)(this.__flagsNul |= 0x0004) : (short)(this.__flagsNul &= 0xFFFB));
    this.updateUser = _rs.getString("UPDATE_USER");
    this.__flagsNul =  (_rs.wasNull() ? (short)(this.__flagsNul |= 0x0008) : (short)(this.__flagsNul &= 0xFFF7));
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.__flagsNul =  (_rs.wasNull() ? (short)(this.__flagsNul |= 0x0010) : (short)(this.__flagsNul &= 0xFFEF));
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.__flagsNul =  (_rs.wasNull() ? (short)(this.__flagsNul |= 0x0020) : (short)(this.__flagsNul &= 0xFFDF));
    this.codMedida = _rs.getLong("COD_MEDIDA");
    this.__flagsNul =  (_rs.wasNull() ? (short)(this.__flagsNul |= 0x0040) : (short)(this.__flagsNul &= 0xFFBF));
    this.operador = _rs.getString("OPERADOR");
    this.__flagsNul =  (_rs.wasNull() ? (short)(this.__flagsNul |= 0x0080) : (short)(this.__flagsNul &= 0xFF7F));
    this.valMedida = _rs.getDouble("VAL_MEDIDA");
    this.__flagsNul =  (_rs.wasNull() ? (short)(this.__flagsNul |= 0x0100) : (short)(this.__flagsNul &= 0xFEFF));
    if (_rs.getDate("FEC_PROX_GEN") != null)
      this.fecProxGen = new java.sql.Date(_rs.getDate("FEC_PROX_GEN").getTime());
    else
      this.fecProxGen = null;
    this.__flagsNul =  (_rs.wasNull() ? (short)(this.__flagsNul |= 0x0200) : (short)(this.__flagsNul &= 0xFDFF));
    // A just-loaded object has nothing pending, so update on it without any setter call runs no
    // SQL.
    this.resetModifiedFlags();
  }

 /**
  * Runs a plain Statement with _where and _sort pasted in as given; a null or blank value skips
  * that clause. Example: "COD_MEDIDA=3" and "FEC_PROX_GEN" give "SELECT * FROM
  * CENMAN_EM_AC_MTO_GEN_MEDIDA WHERE COD_MEDIDA=3  ORDER BY FEC_PROX_GEN ". Returns a Vector of
  * loaded objects, empty when no row matches.
  */
 public static Vector search(
      Connection _connection, String _where, String _sort) throws SQLException {
      String query = "SELECT * FROM CENMAN_EM_AC_MTO_GEN_MEDIDA ";
      Vector myCenmanEmAcMtoGenMedidaes = new Vector();
      CenmanEmAcMtoGenMedida myCenmanEmAcMtoGenMedida = null;
      if (_where != null && _where.trim().length() > 0) query += "WHERE "+_where+" ";
      if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY "+_sort+" ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      while(ls_rs.next()) {
        myCenmanEmAcMtoGenMedida = new CenmanEmAcMtoGenMedida();
        myCenmanEmAcMtoGenMedida.loadResultSet(ls_rs);
        myCenmanEmAcMtoGenMedidaes.addElement(myCenmanEmAcMtoGenMedida);
      }
      ls_rs.close();
      myStatement.close();
      return myCenmanEmAcMtoGenMedidaes;

  }

  /**
   * Reads one row ahead: the constructor moves to the first row, and ne records whether a row is
   * waiting to be turned into an object.
   */
  protected static class SQLIterator implements ISQLIterator{

    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the waiting row, then advances the cursor so that hasNext reflects the row after it.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanEmAcMtoGenMedida myCenmanEmAcMtoGenMedida = new CenmanEmAcMtoGenMedida();
        myCenmanEmAcMtoGenMedida.loadResultSet(rs);
        ne = rs.next();
        return myCenmanEmAcMtoGenMedida;
      }else{
        // Reached when next is called after the last row.
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the Statement as well as the ResultSet, because searchIterator leaves both open;
     * callers must call close to release them.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }

 /**
  * Builds the same query text as search, but loads rows lazily through SQLIterator instead of
  * reading them all into a Vector.
  */
 public static ISQLIterator searchIterator(
      Connection _connection, String _where, String _sort) throws SQLException {

      String query = "SELECT * FROM CENMAN_EM_AC_MTO_GEN_MEDIDA ";
      ISQLIterator itCenmanEmAcMtoGenMedidaes = null;
      if (_where != null && _where.trim().length() > 0) query += "WHERE "+_where+" ";
      if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY "+_sort+" ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      itCenmanEmAcMtoGenMedidaes =  new SQLIterator(ls_rs);
      return itCenmanEmAcMtoGenMedidaes;

  }

  /**
   * COUNT(*) always yields exactly one row, which is why the result of next() is not checked.
   */
  public static long countByCriteria(
      Connection _connection, String _where) throws SQLException {

      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_GEN_MEDIDA ";
      if (_where != null && _where.trim().length() > 0) query += "WHERE "+_where+" ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
  }

  /**
   * Column name and WHERE text are pasted into the query as given. SUM over no rows is NULL, which
   * getDouble returns as 0.
   */
  private static double sumByCriteria(
      Connection _connection, String _where, String _columnName) throws SQLException {

      String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_AC_MTO_GEN_MEDIDA ";
      if (_where != null && _where.trim().length() > 0) query += "WHERE "+_where+" ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
  }

  /**
   * Applies an aggregate such as MAX or MIN to a caller-named column. Returns null when no row
   * comes back or the aggregate is NULL. BigDecimal is turned into Double and Timestamp into
   * java.sql.Date, so results match the field types; any other type is returned as the driver
   * gives it.
   */
  private static Object functionByCriteria(
      Connection _connection, String _where, String _columnName, String _function) throws SQLException {

      String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_AC_MTO_GEN_MEDIDA ";
      if (_where != null && _where.trim().length() > 0) query += "WHERE "+_where+" ";
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if (ls_rs.next()) {
        obj_result = ls_rs.getObject("CALCULATION");
        if (obj_result instanceof BigDecimal) {
           obj_result = new Double(((BigDecimal)obj_result).doubleValue());
        }else if (obj_result instanceof java.sql.Timestamp) {
           obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
        }
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
  }

  /**
   * The caller names the column here, unlike the sum wrappers, which pass fixed column names.
   */
  public static Object maxByCriteria(
      Connection _connection, String _where, String _columnName) throws SQLException {

      return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(
      Connection _connection, String _where, String _columnName) throws SQLException {

      return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of sequence CENMAN_SEQ_EM_AC_MTO_GEN_MEDID from the default generator,
   * passing this class's name. It stores the value through setIdAccionMto, so the key becomes
   * non-null and marked for the next insert.
   */
  public void newId(Connection _connection) throws SQLException {

      this.setIdAccionMto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_GEN_MEDID",this.getClass().getName(),_connection));
  }

  /**
   * Borrows a pooled connection for newId(Connection). The finally block returns it even when the
   * sequence call fails, and the null check covers getConnection itself throwing.
   */
  public void newId() throws SQLException {

    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      this.newId(conn);
    } finally {
      if(conn != null) refPool.freeConnection(conn);
    }
  }
}
