/*
 * Maps one row of table CENMAN_EM_OT_PR_RRHH_ADMIN onto a mutable object that keeps a value, a
 * null flag and a modified flag for each column. Setters record changes; insert and update build
 * their SQL from only the modified columns, while insertAll writes every column in a fixed order.
 * The OPTIMIST_LOCK column acts as a row version: insert writes 1, update and delete match both
 * ID_RECURSO and the held lock value, and update advances the lock through 1..99. Static read,
 * search, count, sum, min and max run queries, using caller-supplied WHERE and ORDER BY text, and
 * load each row through loadResultSet, which clears the modified flags.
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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanEmOtPrRrhhAdmin {
  /**
   * Column order here is the binding order that insertAll follows, with OPTIMIST_LOCK as the
   * fifteenth parameter. Adding or moving a column means changing both this list and the binding
   * sequence in insertAll.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_PR_RRHH_ADMIN(ID_RECURSO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OT,COD_CATEGORIA,TIPO_HORA,ID_PERSONAL,NUM_PERSONAS,NUM_HORAS,IMP_HORA,OBSERVACIONES,ACCOUNT_CODE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Matching on the lock value as well as the key means a row whose lock has moved on since this
   * object loaded it is not deleted; delete then sees zero affected rows.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_PR_RRHH_ADMIN WHERE ID_RECURSO=? AND OPTIMIST_LOCK=?";
  /**
   * Looks up a single row by key; read binds the requested ID_RECURSO as the only parameter.
   */
  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_PR_RRHH_ADMIN WHERE ID_RECURSO=?";

  /**
   * Each column has three fields: the value, a Null flag that makes insert and update bind SQL
   * NULL instead of the value, and a Modified flag that decides whether insert and update include
   * the column at all.
   */
  private long idRecurso;
  /**
   * A new object starts with every Null flag true and every Modified flag false, so a numeric
   * getter returns 0 until a setter or loadResultSet supplies a value.
   */
  private boolean idRecursoNull = true;
  private boolean idRecursoModified = false;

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
   * Unlike the other columns, OPTIMIST_LOCK is written by insert and update whether or not this
   * Modified flag is set. Update uses the value held here to match the row.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private long idOt;
  private boolean idOtNull = true;
  private boolean idOtModified = false;

  private String codCategoria;
  private boolean codCategoriaNull = true;
  private boolean codCategoriaModified = false;

  private String tipoHora;
  private boolean tipoHoraNull = true;
  private boolean tipoHoraModified = false;

  private long idPersonal;
  private boolean idPersonalNull = true;
  private boolean idPersonalModified = false;

  private long numPersonas;
  private boolean numPersonasNull = true;
  private boolean numPersonasModified = false;

  private double numHoras;
  private boolean numHorasNull = true;
  private boolean numHorasModified = false;

  private double impHora;
  private boolean impHoraNull = true;
  private boolean impHoraModified = false;

  private String observaciones;
  private boolean observacionesNull = true;
  private boolean observacionesModified = false;

  private String accountCode;
  private boolean accountCodeNull = true;
  private boolean accountCodeModified = false;

  /** Creates new CenmanEmOtPrRrhhAdmin */
  public CenmanEmOtPrRrhhAdmin() {
  }

  /**
   * Returns 0 both for a real zero and for SQL NULL; isNullIdRecurso tells the two apart.
   */
  public long getIdRecurso() {
    return idRecurso;
  }

  public void setIdRecurso(long _idRecurso) {
    idRecurso = _idRecurso;
    idRecursoModified = true;
    idRecursoNull = false;
  }

  /**
   * Stores 0 and marks the column modified, so the next insert or update binds SQL NULL with type
   * NUMERIC for ID_RECURSO.
   */
  public void setNullIdRecurso() {
    idRecurso = 0;
    idRecursoModified = true;
    idRecursoNull = true;
  }

  /**
   * Delegates to sumByCriteria with the column name. The result is a double, even though the
   * column is held here as a long.
   */
  static public double sumIdRecurso(Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "ID_RECURSO");
  }

  public boolean isNullIdRecurso() {
    return idRecursoNull;
  }

  public java.sql.Date getCreateDate() {
    return createDate;
  }

  public void setCreateDate(java.sql.Date _createDate) {
    // The date goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the
    // Null flag follows what that call returns. setCreateDateExtended stores the argument
    // unchanged.
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = createDate == null;
  }

  /**
   * Stores the date exactly as given. A null argument sets the Null flag, so insert and update
   * bind SQL NULL with type DATE.
   */
  public void setCreateDateExtended(java.sql.Date _createDate) {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = createDate == null;
  }

  public void setNullCreateDate() {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  public boolean isNullCreateDate() {
    return createDateNull;
  }

  public java.sql.Date getUpdateDate() {
    return updateDate;
  }

  public void setUpdateDate(java.sql.Date _updateDate) {
    // Same path as setCreateDate: the value goes through the helper, and a null result marks the
    // column null.
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = updateDate == null;
  }

  public void setUpdateDateExtended(java.sql.Date _updateDate) {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = updateDate == null;
  }

  public void setNullUpdateDate() {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  public boolean isNullUpdateDate() {
    return updateDateNull;
  }

  /**
   * Returns an empty string both when the field is null and when it holds the literal text "null".
   * Use isNullUpdateUser to distinguish a real SQL NULL from an empty value.
   */
  public String getUpdateUser() {
    if (updateUser == null) {
      return "";
    }
    else {
      if (updateUser.equals("null")) {
        return "";
      }
      else {
        return updateUser;
      }
    }
  }

  /**
   * A null argument sets the Null flag. An empty string counts as a value and is bound as such.
   */
  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = updateUser == null;
  }

  public void setNullUpdateUser() {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  /**
   * The same mapping as getUpdateUser: null or the text "null" both come back as an empty string.
   */
  public String getUpdateProgram() {
    if (updateProgram == null) {
      return "";
    }
    else {
      if (updateProgram.equals("null")) {
        return "";
      }
      else {
        return updateProgram;
      }
    }
  }

  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = updateProgram == null;
  }

  public void setNullUpdateProgram() {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }

  /**
   * Holds the lock value last read, inserted or written by update. Update and delete use it to
   * match the row.
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Marks the column modified, but insert and update write OPTIMIST_LOCK without checking that
   * flag.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * The sum runs over the lock values of the matching rows; it is built by sumByCriteria like the
   * other sums.
   */
  static public double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  public long getIdOt() {
    return idOt;
  }

  public void setIdOt(long _idOt) {
    idOt = _idOt;
    idOtModified = true;
    idOtNull = false;
  }

  public void setNullIdOt() {
    idOt = 0;
    idOtModified = true;
    idOtNull = true;
  }

  static public double sumIdOt(Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "ID_OT");
  }

  public boolean isNullIdOt() {
    return idOtNull;
  }

  /**
   * The same null and "null" handling as the other string getters applies to the category code.
   */
  public String getCodCategoria() {
    if (codCategoria == null) {
      return "";
    }
    else {
      if (codCategoria.equals("null")) {
        return "";
      }
      else {
        return codCategoria;
      }
    }
  }

  public void setCodCategoria(String _codCategoria) {
    codCategoria = _codCategoria;
    codCategoriaModified = true;
    codCategoriaNull = codCategoria == null;
  }

  public void setNullCodCategoria() {
    codCategoria = null;
    codCategoriaModified = true;
    codCategoriaNull = true;
  }

  public boolean isNullCodCategoria() {
    return codCategoriaNull;
  }

  public String getTipoHora() {
    if (tipoHora == null) {
      return "";
    }
    else {
      if (tipoHora.equals("null")) {
        return "";
      }
      else {
        return tipoHora;
      }
    }
  }

  public void setTipoHora(String _tipoHora) {
    tipoHora = _tipoHora;
    tipoHoraModified = true;
    tipoHoraNull = tipoHora == null;
  }

  public void setNullTipoHora() {
    tipoHora = null;
    tipoHoraModified = true;
    tipoHoraNull = true;
  }

  public boolean isNullTipoHora() {
    return tipoHoraNull;
  }

  /**
   * Returns 0 when the column is SQL NULL; check isNullIdPersonal before treating 0 as an
   * identifier.
   */
  public long getIdPersonal() {
    return idPersonal;
  }

  public void setIdPersonal(long _idPersonal) {
    idPersonal = _idPersonal;
    idPersonalModified = true;
    idPersonalNull = false;
  }

  public void setNullIdPersonal() {
    idPersonal = 0;
    idPersonalModified = true;
    idPersonalNull = true;
  }

  static public double sumIdPersonal(Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "ID_PERSONAL");
  }

  public boolean isNullIdPersonal() {
    return idPersonalNull;
  }

  public long getNumPersonas() {
    return numPersonas;
  }

  public void setNumPersonas(long _numPersonas) {
    numPersonas = _numPersonas;
    numPersonasModified = true;
    numPersonasNull = false;
  }

  public void setNullNumPersonas() {
    numPersonas = 0;
    numPersonasModified = true;
    numPersonasNull = true;
  }

  static public double sumNumPersonas(Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "NUM_PERSONAS");
  }

  public boolean isNullNumPersonas() {
    return numPersonasNull;
  }

  public double getNumHoras() {
    return numHoras;
  }

  /**
   * Insert and update bind this value with setDouble, and a null value as type DOUBLE.
   */
  public void setNumHoras(double _numHoras) {
    numHoras = _numHoras;
    numHorasModified = true;
    numHorasNull = false;
  }

  public void setNullNumHoras() {
    numHoras = 0;
    numHorasModified = true;
    numHorasNull = true;
  }

  /**
   * The sum covers matching rows only. With no matches, SUM yields SQL NULL, which sumByCriteria
   * returns as 0.
   */
  static public double sumNumHoras(Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "NUM_HORAS");
  }

  public boolean isNullNumHoras() {
    return numHorasNull;
  }

  public double getImpHora() {
    return impHora;
  }

  public void setImpHora(double _impHora) {
    impHora = _impHora;
    impHoraModified = true;
    impHoraNull = false;
  }

  public void setNullImpHora() {
    impHora = 0;
    impHoraModified = true;
    impHoraNull = true;
  }

  static public double sumImpHora(Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "IMP_HORA");
  }

  public boolean isNullImpHora() {
    return impHoraNull;
  }

  /**
   * Returns "" for a missing comment as well as for the stored text "null".
   */
  public String getObservaciones() {
    if (observaciones == null) {
      return "";
    }
    else {
      if (observaciones.equals("null")) {
        return "";
      }
      else {
        return observaciones;
      }
    }
  }

  public void setObservaciones(String _observaciones) {
    observaciones = _observaciones;
    observacionesModified = true;
    observacionesNull = observaciones == null;
  }

  public void setNullObservaciones() {
    observaciones = null;
    observacionesModified = true;
    observacionesNull = true;
  }

  public boolean isNullObservaciones() {
    return observacionesNull;
  }

  public String getAccountCode() {
    if (accountCode == null) {
      return "";
    }
    else {
      if (accountCode.equals("null")) {
        return "";
      }
      else {
        return accountCode;
      }
    }
  }

  public void setAccountCode(String _accountCode) {
    accountCode = _accountCode;
    accountCodeModified = true;
    accountCodeNull = accountCode == null;
  }

  public void setNullAccountCode() {
    accountCode = null;
    accountCodeModified = true;
    accountCodeNull = true;
  }

  public boolean isNullAccountCode() {
    return accountCodeNull;
  }

  /**
   * Builds a new object by calling a setter for each column. Every setter sets its Modified flag,
   * so every column of the copy is marked modified whatever the source flags were; an insert of
   * the copy therefore lists all fifteen columns.
   */
  public CenmanEmOtPrRrhhAdmin copy() {
    CenmanEmOtPrRrhhAdmin newObj = new CenmanEmOtPrRrhhAdmin();

    if (idRecursoNull) {
      newObj.setNullIdRecurso();
    }
    else {
      newObj.setIdRecurso(getIdRecurso());
    }
    if (createDateNull) {
      newObj.setNullCreateDate();
    }
    else {
      // Copying through setCreateDate sends the date through
      // SQLLanguageHelper.simpleDateWithoutTime again, rather than assigning it directly as
      // setCreateDateExtended would.
      newObj.setCreateDate(getCreateDate());
    }
    if (updateDateNull) {
      newObj.setNullUpdateDate();
    }
    else {
      newObj.setUpdateDate(getUpdateDate());
    }
    if (updateUserNull) {
      newObj.setNullUpdateUser();
    }
    else {
      // String columns are copied through their getters, so a stored value of "null" reaches the
      // copy as an empty string with its Null flag false.
      newObj.setUpdateUser(getUpdateUser());
    }
    if (updateProgramNull) {
      newObj.setNullUpdateProgram();
    }
    else {
      newObj.setUpdateProgram(getUpdateProgram());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    }
    else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (idOtNull) {
      newObj.setNullIdOt();
    }
    else {
      newObj.setIdOt(getIdOt());
    }
    if (codCategoriaNull) {
      newObj.setNullCodCategoria();
    }
    else {
      newObj.setCodCategoria(getCodCategoria());
    }
    if (tipoHoraNull) {
      newObj.setNullTipoHora();
    }
    else {
      newObj.setTipoHora(getTipoHora());
    }
    if (idPersonalNull) {
      newObj.setNullIdPersonal();
    }
    else {
      newObj.setIdPersonal(getIdPersonal());
    }
    if (numPersonasNull) {
      newObj.setNullNumPersonas();
    }
    else {
      newObj.setNumPersonas(getNumPersonas());
    }
    if (numHorasNull) {
      newObj.setNullNumHoras();
    }
    else {
      newObj.setNumHoras(getNumHoras());
    }
    if (impHoraNull) {
      newObj.setNullImpHora();
    }
    else {
      newObj.setImpHora(getImpHora());
    }
    if (observacionesNull) {
      newObj.setNullObservaciones();
    }
    else {
      newObj.setObservaciones(getObservaciones());
    }
    if (accountCodeNull) {
      newObj.setNullAccountCode();
    }
    else {
      newObj.setAccountCode(getAccountCode());
    }

    return newObj;
  }

  /**
   * Runs after a successful insert, insertAll or update, and at the end of loadResultSet. A later
   * update then writes only the columns changed after that point.
   */
  protected void resetModifiedFlags() {
    idRecursoModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
    idOtModified = false;
    codCategoriaModified = false;
    tipoHoraModified = false;
    idPersonalModified = false;
    numPersonasModified = false;
    numHorasModified = false;
    impHoraModified = false;
    observacionesModified = false;
    accountCodeModified = false;
  }

  /**
   * Runs after delete, so that an insert on the same object lists every column again.
   */
  protected void setModifiedFlags() {
    idRecursoModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
    idOtModified = true;
    codCategoriaModified = true;
    tipoHoraModified = true;
    idPersonalModified = true;
    numPersonasModified = true;
    numHorasModified = true;
    impHoraModified = true;
    observacionesModified = true;
    accountCodeModified = true;
  }

  /**
   * Builds an INSERT whose column list holds only the modified columns plus OPTIMIST_LOCK, then
   * binds the values in that same order. A column that is modified but null is bound as SQL NULL,
   * while a column that was never touched is left out so the database default applies. Always
   * returns true; failures surface as SQLException.
   */
  public boolean insert(Connection _connection) throws java.sql.SQLException {
    StringBuffer strColumns = new StringBuffer(207);
    StringBuffer strValues = new StringBuffer(45);
    // The separator starts as a space and becomes a comma after the first column. For example,
    // with only idRecurso and numHoras modified, the column text is `
    // "ID_RECURSO","NUM_HORAS","OPTIMIST_LOCK"` and the values text is ` ?,?,?`.
    char cFirstTime = ' ';

    if (idRecursoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_RECURSO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idOtModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_OT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codCategoriaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_CATEGORIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (tipoHoraModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_HORA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idPersonalModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PERSONAL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (numPersonasModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NUM_PERSONAS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (numHorasModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NUM_HORAS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (impHoraModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("IMP_HORA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (observacionesModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OBSERVACIONES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (accountCodeModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ACCOUNT_CODE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended unconditionally, so even an object with no modified column yields
    // a valid one-column INSERT.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_OT_PR_RRHH_ADMIN(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // iIndex advances only for included columns, keeping each parameter position aligned with
      // the column list above. In the example above, 1 is idRecurso, 2 is numHoras and 3 is the
      // lock.
      ps = _connection.prepareStatement(strSentence.toString());
      if (idRecursoModified)
      {
        if (idRecursoNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idRecurso);
        }
        iIndex++;
      }
      if (createDateModified)
      {
        if (createDateNull)
        {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else
        {
          // The date is bound as a Timestamp built from its millisecond value, so any time part
          // the Date carries reaches the database.
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if (updateDateModified)
      {
        if (updateDateNull)
        {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }
      if (updateUserModified)
      {
        if (updateUserNull)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, updateUser);
        }
        iIndex++;
      }
      if (updateProgramModified)
      {
        if (updateProgramNull)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }
      if (idOtModified)
      {
        if (idOtNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idOt);
        }
        iIndex++;
      }
      if (codCategoriaModified)
      {
        if (codCategoriaNull)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, codCategoria);
        }
        iIndex++;
      }
      if (tipoHoraModified)
      {
        if (tipoHoraNull)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, tipoHora);
        }
        iIndex++;
      }
      if (idPersonalModified)
      {
        if (idPersonalNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idPersonal);
        }
        iIndex++;
      }
      if (numPersonasModified)
      {
        if (numPersonasNull)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, numPersonas);
        }
        iIndex++;
      }
      if (numHorasModified)
      {
        if (numHorasNull)
        {
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, numHoras);
        }
        iIndex++;
      }
      if (impHoraModified)
      {
        if (impHoraNull)
        {
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, impHora);
        }
        iIndex++;
      }
      if (observacionesModified)
      {
        if (observacionesNull)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, observaciones);
        }
        iIndex++;
      }
      if (accountCodeModified)
      {
        if (accountCodeNull)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, accountCode);
        }
        iIndex++;
      }
      // A new row always starts with lock value 1, and the field is set to match, so a following
      // update or delete finds the row by that value.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    // This line is reached only when executeUpdate does not throw, so a failed insert leaves the
    // modified flags as they were.
    resetModifiedFlags();

    return true;
  }

  /**
   * Writes all fifteen columns using SQL_INSERT_ALL, whatever the Modified flags say, so untouched
   * columns are written as SQL NULL or their held value rather than left to database defaults.
   * Parameter positions must follow the column order of that constant.
   */
  public boolean insertAll(Connection _connection) throws java.sql.SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idRecursoNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, idRecurso);
      }
      // Each block binds one column and then moves to the next position. The order is ID_RECURSO,
      // CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM, ID_OT and so on, as listed in
      // SQL_INSERT_ALL.
      iIndex++;      if (createDateNull)
      {
        ps.setNull(iIndex, java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      }
      iIndex++;      if (updateDateNull)
      {
        ps.setNull(iIndex, java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      }
      iIndex++;      if (updateUserNull)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;      if (updateProgramNull)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;      if (idOtNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, idOt);
      }
      iIndex++;      if (codCategoriaNull)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, codCategoria);
      }
      iIndex++;      if (tipoHoraNull)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, tipoHora);
      }
      iIndex++;      if (idPersonalNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, idPersonal);
      }
      iIndex++;      if (numPersonasNull)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, numPersonas);
      }
      iIndex++;      if (numHorasNull)
      {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, numHoras);
      }
      iIndex++;      if (impHoraNull)
      {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, impHora);
      }
      iIndex++;      if (observacionesNull)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, observaciones);
      }
      iIndex++;      if (accountCodeNull)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, accountCode);
      }
      // Position 15 is OPTIMIST_LOCK, written as 1 as in insert.
      iIndex++;      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    resetModifiedFlags();

    return true;
  }

  /**
   * Builds an UPDATE whose SET clause holds the modified columns plus OPTIMIST_LOCK, and matches
   * the row on ID_RECURSO and the lock value held in this object. The object must hold the lock
   * currently stored in the row, as it does after loadResultSet, insert or a previous update.
   * Returns true also when nothing was modified and no statement ran.
   */
  public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(237);
    char cFirstTime = ' ';
    // Records whether any data column was modified. The lock column appended below does not count,
    // so an untouched object issues no statement.
    boolean hasColumnToUpdate = false;
    // Starts at 1 but is always recomputed from optimistLock before it is bound; it is only used
    // when a statement runs.
    long lNextOptimistLock = 1;

    if (idRecursoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_RECURSO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (createDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateProgramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idOtModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_OT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codCategoriaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_CATEGORIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (tipoHoraModified)
    {
      strSet.append(cFirstTime);
      strSet.append("TIPO_HORA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idPersonalModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_PERSONAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (numPersonasModified)
    {
      strSet.append(cFirstTime);
      strSet.append("NUM_PERSONAS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (numHorasModified)
    {
      strSet.append(cFirstTime);
      strSet.append("NUM_HORAS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (impHoraModified)
    {
      strSet.append(cFirstTime);
      strSet.append("IMP_HORA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (observacionesModified)
    {
      strSet.append(cFirstTime);
      strSet.append("OBSERVACIONES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (accountCodeModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ACCOUNT_CODE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // The lock is always set, so every successful update moves the row to a new version. For
    // example, with numHoras and observaciones modified, the clause is `
    // NUM_HORAS=?,OBSERVACIONES=?,OPTIMIST_LOCK=?`.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    // When false, no statement is prepared, and the lock and the flags stay unchanged.
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(77 + strSet.length());
      strSentence.append("UPDATE CENMAN_EM_OT_PR_RRHH_ADMIN SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_RECURSO=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idRecursoModified)
        {
          if (idRecursoNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idRecurso);
          }
          iIndex++;
        }
        if (createDateModified)
        {
          if (createDateNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if (updateDateModified)
        {
          if (updateDateNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if (updateUserModified)
        {
          if (updateUserNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }
        if (updateProgramModified)
        {
          if (updateProgramNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }
        if (idOtModified)
        {
          if (idOtNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idOt);
          }
          iIndex++;
        }
        if (codCategoriaModified)
        {
          if (codCategoriaNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, codCategoria);
          }
          iIndex++;
        }
        if (tipoHoraModified)
        {
          if (tipoHoraNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, tipoHora);
          }
          iIndex++;
        }
        if (idPersonalModified)
        {
          if (idPersonalNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idPersonal);
          }
          iIndex++;
        }
        if (numPersonasModified)
        {
          if (numPersonasNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, numPersonas);
          }
          iIndex++;
        }
        if (numHorasModified)
        {
          if (numHorasNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, numHoras);
          }
          iIndex++;
        }
        if (impHoraModified)
        {
          if (impHoraNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, impHora);
          }
          iIndex++;
        }
        if (observacionesModified)
        {
          if (observacionesNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, observaciones);
          }
          iIndex++;
        }
        if (accountCodeModified)
        {
          if (accountCodeNull)
          {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, accountCode);
          }
          iIndex++;
        }
        // The next lock value cycles within 1..99. For example, 5 gives 6, 98 gives 99, 99 gives
        // 1, and any value of 99 or more gives 1.
        if (optimistLock < 99)
        {
          lNextOptimistLock = optimistLock + 1;
        }
        else
        {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The WHERE parameters come last: first the idRecurso field, then the old lock. In the
        // example above, positions 1 and 2 are the data, 3 is the new lock 6, 4 is the key and 5
        // is the old lock 5. If idRecurso was itself modified, the row is looked up by the new
        // key.
        psUpdate.setLong(iIndex, idRecurso);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero rows means no row has this key and this lock, either because another writer
        // advanced the lock or because the row is gone. The exception leaves the object's lock and
        // flags untouched.
        if (psUpdate.executeUpdate() == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PR_RRHH_ADMIN");
        }
      }
      finally
      {
        if (psUpdate != null)
        {
          psUpdate.close();
        }
      }
      // The new lock is stored only after a successful execution, so the object matches the row
      // for the next update or delete.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes the row that has this key and the held lock value, and throws
   * GcgcCorruptedRegisterException when no row matched. The field values are kept, and all columns
   * are then marked modified.
   */
  public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idRecurso);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PR_RRHH_ADMIN");
      }
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    // With every column marked modified, an insert on this object afterwards writes each held
    // value, including the key.
    setModifiedFlags();

    return true;
  }

  /**
   * Reads one row by primary key and returns a loaded object, or null when no row exists. The
   * returned object has all modified flags cleared, so it is ready for update or delete.
   */
  static public CenmanEmOtPrRrhhAdmin read(Connection _connection, long _idRecurso) throws java.sql.SQLException {
    CenmanEmOtPrRrhhAdmin refCenmanEmOtPrRrhhAdmin = new CenmanEmOtPrRrhhAdmin();

    /* Prepare and execute the SQL query */
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idRecurso);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCenmanEmOtPrRrhhAdmin.loadResultSet(rs);
    }
    else
    {
        // A missing key gives null, not an exception, so callers must check the result.
        refCenmanEmOtPrRrhhAdmin = null;
    }
    // Closing the statement also releases its result set under JDBC rules.
    ps.close();

    return refCenmanEmOtPrRrhhAdmin;
  }

  /**
   * Copies the current row of the result set into the fields and sets each Null flag from wasNull.
   * The cursor must already be on a row; this method does not advance it, which lets search and
   * SQLIterator drive the cursor.
   */
  public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {

    /* Load its value into attribute idRecurso */
    idRecurso = _rs.getLong("ID_RECURSO");
    idRecursoNull = _rs.wasNull();

    /* Load its value into attribute createDate */
    if (_rs.getDate("CREATE_DATE")!=null) {
      // A fresh java.sql.Date is built from the driver's value. wasNull below then reflects
      // whichever getDate call ran last, and both return the same column's null state.
      createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
    {
      createDate = null;
    }
    createDateNull = _rs.wasNull();

    /* Load its value into attribute updateDate */
    if (_rs.getDate("UPDATE_DATE")!=null) {
      updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else
    {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();

    /* Load its value into attribute updateUser */
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();

    /* Load its value into attribute updateProgram */
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();

    /* Load its value into attribute optimistLock */
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    // The lock is loaded like any column; update and delete rely on it matching the stored row.
    optimistLockNull = _rs.wasNull();

    /* Load its value into attribute idOt */
    idOt = _rs.getLong("ID_OT");
    idOtNull = _rs.wasNull();

    /* Load its value into attribute codCategoria */
    codCategoria = _rs.getString("COD_CATEGORIA");
    codCategoriaNull = _rs.wasNull();

    /* Load its value into attribute tipoHora */
    tipoHora = _rs.getString("TIPO_HORA");
    tipoHoraNull = _rs.wasNull();

    /* Load its value into attribute idPersonal */
    idPersonal = _rs.getLong("ID_PERSONAL");
    idPersonalNull = _rs.wasNull();

    /* Load its value into attribute numPersonas */
    numPersonas = _rs.getLong("NUM_PERSONAS");
    numPersonasNull = _rs.wasNull();

    /* Load its value into attribute numHoras */
    numHoras = _rs.getDouble("NUM_HORAS");
    numHorasNull = _rs.wasNull();

    /* Load its value into attribute impHora */
    impHora = _rs.getDouble("IMP_HORA");
    impHoraNull = _rs.wasNull();

    /* Load its value into attribute observaciones */
    observaciones = _rs.getString("OBSERVACIONES");
    observacionesNull = _rs.wasNull();

    /* Load its value into attribute accountCode */
    accountCode = _rs.getString("ACCOUNT_CODE");
    accountCodeNull = _rs.wasNull();

    // Clearing the flags makes a freshly loaded object report no changes, so an immediate update
    // issues no statement.
    resetModifiedFlags();
  }

  /**
   * Runs SELECT * with optional WHERE and ORDER BY text, which is inserted verbatim and must be
   * valid SQL for this table. It returns every matching row as a loaded object in a Vector, in
   * result order, and an empty Vector when nothing matches.
   */
  public static Vector search(Connection _connection, final String _where, final String _sort) throws java.sql.SQLException {
    String query = "SELECT * FROM CENMAN_EM_OT_PR_RRHH_ADMIN ";
    // Null or whitespace-only criteria are treated as absent, so the query returns all rows.
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0))
    {
      // With both parts present, the query reads `SELECT * FROM CENMAN_EM_OT_PR_RRHH_ADMIN WHERE
      // <where>  ORDER BY <sort> `; the extra spaces are harmless.
      query += " ORDER BY " + _sort + " ";
    }

    /* Create a statement to execute the query */
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    /* Load the table into a vector */
    CenmanEmOtPrRrhhAdmin myCenmanEmOtPrRrhhAdmin;
    Vector myCenmanEmOtPrRrhhAdmines = new Vector();
    while (ls_rs.next())
    {
      myCenmanEmOtPrRrhhAdmin = new CenmanEmOtPrRrhhAdmin();
      myCenmanEmOtPrRrhhAdmin.loadResultSet(ls_rs);
      myCenmanEmOtPrRrhhAdmines.addElement(myCenmanEmOtPrRrhhAdmin);
    }

    ls_rs.close();
    myStatement.close();

    return myCenmanEmOtPrRrhhAdmines;
  }

  /**
   * Builds the same query as search but returns a lazy iterator over the open result set. The
   * Statement is not closed here; the caller owns it and must call close on the iterator, which
   * closes both the statement and the result set.
   */
  public static ISQLIterator searchIterator(Connection _connection, final String _where, final String _sort) throws java.sql.SQLException {
    String query = "SELECT * FROM CENMAN_EM_OT_PR_RRHH_ADMIN ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0))
    {
      query += " ORDER BY " + _sort + " ";
    }

    /* Create a statement to execute the query */
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ISQLIterator itCenmanEmOtPrRrhhAdmines = new SQLIterator(ls_rs);
    return itCenmanEmOtPrRrhhAdmines;
  }

  /**
   * Counts matching rows using the same WHERE handling as search.
   */
  public static long countByCriteria(Connection _connection, final String _where) throws java.sql.SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PR_RRHH_ADMIN ";
    if ((_where != null) && (_where.trim().length()>0))
    {
      query += "WHERE " + _where + " ";
    }
    /* Create a statement to execute the query */
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // COUNT(*) always yields exactly one row, so the result is read without checking next.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
   * Sums one column over the matching rows. The column name is inserted into the SQL text, so it
   * must be a real column of this table; the public sumX methods pass fixed names.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_PR_RRHH_ADMIN ";
    if ((_where != null) && (_where.trim().length()>0))
    {
      query += "WHERE " + _where + " ";
    }
    /* Create a statement to execute the query */
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // When SUM returns SQL NULL, for example when no row matches, getDouble yields 0, so an empty
    // match and a true zero sum look the same.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  /**
   * Applies an aggregate function, passed as text, to one column and returns the raw value, or
   * null when there is no row or the aggregate is SQL NULL.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_PR_RRHH_ADMIN ";
    if ((_where != null) && (_where.trim().length()>0))
    {
      query += "WHERE " + _where + " ";
    }
    /* Create a statement to execute the query */
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      // BigDecimal results become Double, and Timestamp results become java.sql.Date built from
      // the same millisecond value. Other types, such as String, are returned as the driver gives
      // them.
      if (obj_result instanceof BigDecimal) {
    	  obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else
      {
    	  if (obj_result instanceof java.sql.Timestamp) {
    		  obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
    	  }
      }
    }
    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * The result can be a Double, a java.sql.Date, another driver type or null, depending on the
   * column; callers must cast it.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of the sequence named CENMAN_SEQ_EM_OT_PR_RRHH_ADMIN from the default
   * generator, using this class name, and stores it as the key, marking it modified so a following
   * insert writes it.
   */
  public void newId(Connection _connection) throws java.sql.SQLException {
    setIdRecurso(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_PR_RRHH_ADMIN", this.getClass().getName(), _connection));
  }

  /**
   * Borrows a connection from the Pool singleton for the sequence call and returns it in finally,
   * so the connection goes back even if the call throws.
   */
  public void newId() throws java.sql.SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Read-ahead iterator: ne holds whether the cursor currently sits on an unread row. For example,
   * with two rows the constructor sets ne to true, the first next returns row 1, the second
   * returns row 2 and sets ne to false, and a third call throws NoSuchElementException.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
      rs = _rs;
      // Moving to the first row here lets hasNext answer without touching the cursor.
      ne = rs.next();
    }

    public boolean hasNext() throws java.sql.SQLException {
      return ne;
    }

    /**
     * Loads the current row into a new object, then advances, so each row is returned exactly
     * once.
     */
    public Object next() throws java.sql.SQLException {
      if (hasNext())
      {
        CenmanEmOtPrRrhhAdmin myCenmanEmOtPrRrhhAdmin;
        myCenmanEmOtPrRrhhAdmin = new CenmanEmOtPrRrhhAdmin();
        myCenmanEmOtPrRrhhAdmin.loadResultSet(rs);
        ne = rs.next();
        return myCenmanEmOtPrRrhhAdmin;
      }
      else
      {
        throw new NoSuchElementException();
      }
    }

    /**
     * The statement is closed before the result set, using the statement that searchIterator
     * created and left open.
     */
    public void close() throws java.sql.SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
