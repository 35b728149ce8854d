/*
 * Maps one row of table CENMAN_EM_OT_PR_RRHH_PROPIO, keyed by ID_RECURSO, to an object that keeps
 * three fields per column: the value, a null flag and a modified flag. Setters store a value and
 * mark the column modified; insert and update build their SQL from the modified columns only,
 * while insertAll writes every column from the null flags. read, search and searchIterator fill
 * objects through loadResultSet, which clears the modified flags so a loaded object has no pending
 * changes. OPTIMIST_LOCK works as a row version: inserts write 1, update writes the next value in
 * the 1 to 99 cycle and, like delete, matches the current value in its WHERE, raising
 * GcgcCorruptedRegisterException when no row matches. Static helpers count, sum, min and max over
 * a caller-supplied WHERE fragment, and newId draws ID_RECURSO from a sequence.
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

/**
 * Instances are not tied to a connection; each persistence method takes the Connection to use and
 * leaves commit to the caller.
 */
public class CenmanEmOtPrRrhhPropio  {  

  /**
   * insertAll binds its parameters by position, so its set calls must follow this exact column
   * order, ending with OPTIMIST_LOCK as parameter 15.
   */
  private final static String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_PR_RRHH_PROPIO(ID_RECURSO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OT,COD_CATEGORIA,TIPO_HORA,ID_PERSONAL,NUM_PERSONAS,NUM_HORAS,IMP_HORA,OBSERVACIONES,ACCOUNT_CODE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";


  /**
   * Matching on OPTIMIST_LOCK as well as the key means a row whose version has advanced since this
   * object was loaded is not deleted, and delete then throws.
   */
  private final static String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_RECURSO=? AND OPTIMIST_LOCK=?";


  /**
   * loadResultSet reads columns by name, so the column order returned by SELECT * does not matter
   * here.
   */
  private final static String SQL_READ = "SELECT * FROM CENMAN_EM_OT_PR_RRHH_PROPIO WHERE ID_RECURSO=?";


  /**
   * Each column is held by a value field, a Null flag that starts true and a Modified flag that
   * starts false; a new object therefore reports every column as null and an insert of it writes
   * only OPTIMIST_LOCK.
   */
  private long idRecurso;

  /**
   * Primitive fields cannot hold SQL NULL, so this flag carries it; the getter still returns the
   * stored 0 and callers must ask isNullIdRecurso to tell null from a real 0.
   */
  private boolean idRecursoNull = true;

  /**
   * Decides whether insert and update include ID_RECURSO; set by both setters and cleared only
   * after a successful insert, insertAll, update or a load.
   */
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
   * Row version compared in the WHERE of update and delete; insert and insertAll overwrite it with
   * 1 regardless of what was set.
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


  /**
   * Bound with setDouble or Types.DOUBLE, so fractional hours pass unchanged to the driver.
   */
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


  public long getIdRecurso() {
    return idRecurso;
  }

  /**
   * Marks the column modified even when the value is unchanged, so a later update writes
   * ID_RECURSO again and also uses this new value to find the row.
   */
  public void setIdRecurso(long _idRecurso) {
    this.idRecurso = _idRecurso;
    idRecursoModified = true;
    idRecursoNull = false;
  }

  /**
   * Stores 0 alongside the null flag, so getIdRecurso returns 0 for a null key.
   */
  public void setNullIdRecurso() {
    idRecurso = 0;
    idRecursoModified = true;
    idRecursoNull = true;
  }

  /**
   * Delegates to sumByCriteria; the WHERE text is passed on as raw SQL and an empty match yields
   * 0.
   */
  public static double sumIdRecurso(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_RECURSO");
  }

  public boolean isNullIdRecurso() {
    return idRecursoNull;
  }

  public Date getCreateDate() {
    return createDate;
  }

  /**
   * The null flag is taken from what the helper returns rather than from the argument, so whatever
   * it returns for a null argument decides whether the column becomes null.
   */
  public void setCreateDate(Date _createDate) {
    // Formateando a dd/mm/yyyy 00:00:00 000
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  // Usa la fecha con información del tiempo (horas, minutos, segundos y milisegundos)
  public void setCreateDateExtended(Date _createDate) {
    // Formateando a yyyy/mm/dd hh:mm:ss ddd
    this.createDate = _createDate;
    // Insert and update bind a Timestamp built from getTime(), so a value set here reaches the
    // database with its time part; a null argument marks the column null.
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  public void setNullCreateDate() {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  public boolean isNullCreateDate() {
    return createDateNull;
  }

  public Date getUpdateDate() {
    return updateDate;
  }

  public void setUpdateDate(Date _updateDate) {
    // Formateando a dd/mm/yyyy 00:00:00 000
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    // Setting the date through this setter marks it modified, so update writes UPDATE_DATE only
    // when one of these setters was called.
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  // Usa la fecha con información del tiempo (horas, minutos, segundos y milisegundos)
  public void setUpdateDateExtended(Date _updateDate) {
    // Formateando a yyyy/mm/dd hh:mm:ss ddd
    this.updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  public void setNullUpdateDate() {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  public boolean isNullUpdateDate() {
    return updateDateNull;
  }

  public String getUpdateUser() {
    // A stored SQL NULL and the literal text "null" both come back as "", so isNullUpdateUser is
    // the only way to see a real NULL; copy reads through this getter, so a copy holds "" where
    // the original held "null".
    if (updateUser == null)
      return "";
    else if ((updateUser.equals("null")))
      return "";
    else
      return updateUser;
  }

  public void setUpdateUser(String _updateUser) {
    // Stores the argument as given; insert and update send this field, not the filtered getter
    // value, to the database.
    this.updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }

  public void setNullUpdateUser() {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  public String getUpdateProgram() {
    if (updateProgram == null)
      return "";
    else if ((updateProgram.equals("null")))
      return "";
    else
      return updateProgram;
  }

  public void setUpdateProgram(String _updateProgram) {
    this.updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }

  public void setNullUpdateProgram() {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }

  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * update and delete use this value in their WHERE, so setting it by hand changes which row
   * version they expect to find; update ignores optimistLockModified when choosing columns.
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Summing a version column is allowed by the same helper as any other numeric column; each row
   * contributes its current 1 to 99 value.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  public long getIdOt() {
    return idOt;
  }

  /**
   * ID_OT is an ordinary column here: changing it does not affect which row update or delete
   * targets.
   */
  public void setIdOt(long _idOt) {
    this.idOt = _idOt;
    idOtModified = true;
    idOtNull = false;
  }

  public void setNullIdOt() {
    idOt = 0;
    idOtModified = true;
    idOtNull = true;
  }

  /**
   * Same pattern as the other sum helpers: one SELECT SUM over the rows matching the raw WHERE
   * text, returned as a double.
   */
  public static double sumIdOt(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_OT");
  }

  public boolean isNullIdOt() {
    return idOtNull;
  }

  public String getCodCategoria() {
    // Same filtering as getUpdateUser: both null and "null" read as "".
    if (codCategoria == null)
      return "";
    else if ((codCategoria.equals("null")))
      return "";
    else
      return codCategoria;
  }

  public void setCodCategoria(String _codCategoria) {
    this.codCategoria = _codCategoria;
    codCategoriaModified = true;
    codCategoriaNull = (codCategoria == null);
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
    if (tipoHora == null)
      return "";
    else if ((tipoHora.equals("null")))
      return "";
    else
      return tipoHora;
  }

  public void setTipoHora(String _tipoHora) {
    this.tipoHora = _tipoHora;
    tipoHoraModified = true;
    tipoHoraNull = (tipoHora == null);
  }

  public void setNullTipoHora() {
    tipoHora = null;
    tipoHoraModified = true;
    tipoHoraNull = true;
  }

  public boolean isNullTipoHora() {
    return tipoHoraNull;
  }

  public long getIdPersonal() {
    return idPersonal;
  }

  /**
   * Like every numeric setter, this clears the null flag, so there is no way to store SQL NULL
   * except setNullIdPersonal.
   */
  public void setIdPersonal(long _idPersonal) {
    this.idPersonal = _idPersonal;
    idPersonalModified = true;
    idPersonalNull = false;
  }

  public void setNullIdPersonal() {
    idPersonal = 0;
    idPersonalModified = true;
    idPersonalNull = true;
  }

  public static double sumIdPersonal(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_PERSONAL");
  }

  public boolean isNullIdPersonal() {
    return idPersonalNull;
  }

  public long getNumPersonas() {
    return numPersonas;
  }

  /**
   * Stored as a long and bound with setLong; the column is read back with getLong, so a fractional
   * database value would lose its fraction on load.
   */
  public void setNumPersonas(long _numPersonas) {
    this.numPersonas = _numPersonas;
    numPersonasModified = true;
    numPersonasNull = false;
  }

  public void setNullNumPersonas() {
    numPersonas = 0;
    numPersonasModified = true;
    numPersonasNull = true;
  }

  public static double sumNumPersonas(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "NUM_PERSONAS");
  }

  public boolean isNullNumPersonas() {
    return numPersonasNull;
  }

  public double getNumHoras() {
    return numHoras;
  }

  public void setNumHoras(double _numHoras) {
    this.numHoras = _numHoras;
    numHorasModified = true;
    numHorasNull = false;
  }

  public void setNullNumHoras() {
    numHoras = 0;
    numHorasModified = true;
    numHorasNull = true;
  }

  /**
   * Example: three matching rows with 1.5, 2.0 and a NULL give 3.5, since SQL SUM skips the NULL.
   */
  public static double sumNumHoras(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "NUM_HORAS");
  }

  public boolean isNullNumHoras() {
    return numHorasNull;
  }

  public double getImpHora() {
    return impHora;
  }

  public void setImpHora(double _impHora) {
    this.impHora = _impHora;
    impHoraModified = true;
    impHoraNull = false;
  }

  public void setNullImpHora() {
    impHora = 0;
    impHoraModified = true;
    impHoraNull = true;
  }

  /**
   * An empty match or a column that is NULL in every matching row returns 0, because getDouble
   * reads SQL NULL as 0.
   */
  public static double sumImpHora(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "IMP_HORA");
  }

  public boolean isNullImpHora() {
    return impHoraNull;
  }

  /**
   * Same empty-string mapping as the other text getters, so a blank and a NULL observation look
   * alike to callers.
   */
  public String getObservaciones() {
    if (observaciones == null)
      return "";
    else if ((observaciones.equals("null")))
      return "";
    else
      return observaciones;
  }

  public void setObservaciones(String _observaciones) {
    this.observaciones = _observaciones;
    observacionesModified = true;
    observacionesNull = (observaciones == null);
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
    if (accountCode == null)
      return "";
    else if ((accountCode.equals("null")))
      return "";
    else
      return accountCode;
  }

  public void setAccountCode(String _accountCode) {
    this.accountCode = _accountCode;
    accountCodeModified = true;
    accountCodeNull = (accountCode == null);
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
   * Every column of the new object goes through a setter or setNull method, so all of its modified
   * flags end up true and an insert of the copy writes every column. Dates pass through
   * setCreateDate and setUpdateDate, so a time of day on the original is reduced by
   * SQLLanguageHelper.simpleDateWithoutTime in the copy. Text goes through the getters, so "null"
   * text becomes "".
   */
  public CenmanEmOtPrRrhhPropio copy() {
    CenmanEmOtPrRrhhPropio newObj = new CenmanEmOtPrRrhhPropio();

    if (idRecursoNull)
      newObj.setNullIdRecurso();
    else
      newObj.setIdRecurso(this.getIdRecurso());
    if (createDateNull)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(this.getCreateDate());
    if (updateDateNull)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(this.getUpdateDate());
    if (updateUserNull)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(this.getUpdateUser());
    if (updateProgramNull)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(this.getUpdateProgram());
    if (optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(this.getOptimistLock());
    if (idOtNull)
      newObj.setNullIdOt();
    else
      newObj.setIdOt(this.getIdOt());
    if (codCategoriaNull)
      newObj.setNullCodCategoria();
    else
      newObj.setCodCategoria(this.getCodCategoria());
    if (tipoHoraNull)
      newObj.setNullTipoHora();
    else
      newObj.setTipoHora(this.getTipoHora());
    if (idPersonalNull)
      newObj.setNullIdPersonal();
    else
      newObj.setIdPersonal(this.getIdPersonal());
    if (numPersonasNull)
      newObj.setNullNumPersonas();
    else
      newObj.setNumPersonas(this.getNumPersonas());
    if (numHorasNull)
      newObj.setNullNumHoras();
    else
      newObj.setNumHoras(this.getNumHoras());
    if (impHoraNull)
      newObj.setNullImpHora();
    else
      newObj.setImpHora(this.getImpHora());
    if (observacionesNull)
      newObj.setNullObservaciones();
    else
      newObj.setObservaciones(this.getObservaciones());
    if (accountCodeNull)
      newObj.setNullAccountCode();
    else
      newObj.setAccountCode(this.getAccountCode());
    return newObj;
  }

  /**
   * Called after a successful insert, insertAll or update and at the end of loadResultSet, so the
   * flags describe changes made since the object last matched its row.
   */
  protected void resetModifiedFlags() {
    this.idRecursoModified = false;
    this.createDateModified = false;
    this.updateDateModified = false;
    this.updateUserModified = false;
    this.updateProgramModified = false;
    this.optimistLockModified = false;
    this.idOtModified = false;
    this.codCategoriaModified = false;
    this.tipoHoraModified = false;
    this.idPersonalModified = false;
    this.numPersonasModified = false;
    this.numHorasModified = false;
    this.impHoraModified = false;
    this.observacionesModified = false;
    this.accountCodeModified = false;
  }

  /**
   * Called by delete, so inserting the same object afterwards writes every column back, with
   * OPTIMIST_LOCK reset to 1.
   */
  protected void setModifiedFlags() {
    this.idRecursoModified = true;
    this.createDateModified = true;
    this.updateDateModified = true;
    this.updateUserModified = true;
    this.updateProgramModified = true;
    this.optimistLockModified = true;
    this.idOtModified = true;
    this.codCategoriaModified = true;
    this.tipoHoraModified = true;
    this.idPersonalModified = true;
    this.numPersonasModified = true;
    this.numHorasModified = true;
    this.impHoraModified = true;
    this.observacionesModified = true;
    this.accountCodeModified = true;
  }

  /**
   * Column names and placeholders are appended in one fixed order, and the parameters are bound
   * later in that same order, so adding a column means editing both passes. Example: with only
   * idRecurso and idOt modified the sentence is INSERT INTO CENMAN_EM_OT_PR_RRHH_PROPIO(
   * "ID_RECURSO","ID_OT","OPTIMIST_LOCK") VALUES ( ?,?,?). Returns true on success; any failure
   * surfaces as SQLException.
   */
  public boolean insert(Connection _connection) throws SQLException {

    // Creando el insert a partir de las propiedades modificadas,
    //  separadas por coma.
    // Las propiedades no modificadas no se incluyen en el insert.
    StringBuffer strColumns = new StringBuffer(207);
    StringBuffer strValues = new StringBuffer(45);
    // Starts as a space and becomes a comma after the first column, so the first entry carries no
    // leading comma.
    char cFirstTime = ' ';
  
    if (idRecursoModified) {
          // Names are wrapped in double quotes, which makes them quoted identifiers matched with
          // the exact case written here.
          strColumns.append(cFirstTime).append('"').append("ID_RECURSO").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
    }
    if (createDateModified) {
          strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
    }
    if (updateDateModified) {
          strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
    }
    if (updateUserModified) {
          strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
    }
    if (updateProgramModified) {
          strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
    }
    if (idOtModified) {
          strColumns.append(cFirstTime).append('"').append("ID_OT").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
    }
    if (codCategoriaModified) {
          strColumns.append(cFirstTime).append('"').append("COD_CATEGORIA").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
    }
    if (tipoHoraModified) {
          strColumns.append(cFirstTime).append('"').append("TIPO_HORA").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
    }
    if (idPersonalModified) {
          strColumns.append(cFirstTime).append('"').append("ID_PERSONAL").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
    }
    if (numPersonasModified) {
          strColumns.append(cFirstTime).append('"').append("NUM_PERSONAS").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
    }
    if (numHorasModified) {
          strColumns.append(cFirstTime).append('"').append("NUM_HORAS").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
    }
    if (impHoraModified) {
          strColumns.append(cFirstTime).append('"').append("IMP_HORA").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
    }
    if (observacionesModified) {
          strColumns.append(cFirstTime).append('"').append("OBSERVACIONES").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
    }
    if (accountCodeModified) {
          strColumns.append(cFirstTime).append('"').append("ACCOUNT_CODE").append('"');
          strValues.append(cFirstTime).append('?');
          cFirstTime = ',';
    }

    // Optimist Lock siempre es distinto de null
    strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';

    // The constant 51 equals the length of the fixed text appended below: 40 characters for the
    // INSERT prefix, 10 for ") VALUES (" and 1 for the closing parenthesis.
    StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());

    strSentence.append("INSERT INTO CENMAN_EM_OT_PR_RRHH_PROPIO(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    // JDBC parameters are 1-based; iIndex moves forward only for included columns, so it tracks
    // the position of each placeholder.
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(strSentence.toString());
      // The binding blocks test the same Modified flags in the same order as the building blocks
      // above, which keeps each value on its own placeholder.
      if (idRecursoModified) {
        if (idRecursoNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idRecurso);
        iIndex++;
      }
      if (createDateModified) {
        // Necesito fecha con información del tiempo (horas, minutos, segundos y milisegundos)
        if (createDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        iIndex++;
      }
      if (updateDateModified) {
        // Necesito fecha con información del tiempo (horas, minutos, segundos y milisegundos)
        if (updateDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        iIndex++;
      }
      if (updateUserModified) {
        if (updateUserNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateUser);
        iIndex++;
      }
      if (updateProgramModified) {
        if (updateProgramNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, updateProgram);
        iIndex++;
      }
      if (idOtModified) {
        if (idOtNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idOt);
        iIndex++;
      }
      if (codCategoriaModified) {
        if (codCategoriaNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, codCategoria);
        iIndex++;
      }
      if (tipoHoraModified) {
        if (tipoHoraNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, tipoHora);
        iIndex++;
      }
      if (idPersonalModified) {
        if (idPersonalNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, idPersonal);
        iIndex++;
      }
      if (numPersonasModified) {
        if (numPersonasNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, numPersonas);
        iIndex++;
      }
      if (numHorasModified) {
        if (numHorasNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else
          ps.setDouble(iIndex, numHoras);
        iIndex++;
      }
      if (impHoraModified) {
        if (impHoraNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else
          ps.setDouble(iIndex, impHora);
        iIndex++;
      }
      if (observacionesModified) {
        if (observacionesNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, observaciones);
        iIndex++;
      }
      if (accountCodeModified) {
        if (accountCodeNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, accountCode);
        iIndex++;
      }

      // Ignorando el valor del optimistlock establecido y poniendo siempre 1
      ps.setLong(iIndex, 1);
      // Keeps the object's version equal to the 1 just written, so a following update matches
      // WHERE OPTIMIST_LOCK=1.
      setOptimistLock(1);

      ps.executeUpdate();

    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    // Reached only when executeUpdate did not throw; after a failure the Modified flags stay set,
    // so a retry includes the same columns.
    resetModifiedFlags();
    return true;
  }

  /**
   * Ignores the Modified flags and binds all 15 columns from the null flags, so a column never set
   * is written as NULL. Like insert, it writes version 1 and returns true on success.
   */
  public boolean insertAll(Connection _connection) throws SQLException {

    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      // The parameter order below must follow the column list in SQL_INSERT_ALL one to one.
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idRecursoNull )
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idRecurso);
      iIndex++;
	  // Necesito fecha con información del tiempo (horas, minutos, segundos y milisegundos)
      if (createDateNull )
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      iIndex++;
	  // Necesito fecha con información del tiempo (horas, minutos, segundos y milisegundos)
      if (updateDateNull )
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      iIndex++;
      if (updateUserNull )
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, updateUser);
      iIndex++;
      if (updateProgramNull )
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, updateProgram);
      iIndex++;
      if (idOtNull )
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idOt);
      iIndex++;
      if (codCategoriaNull )
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, codCategoria);
      iIndex++;
      if (tipoHoraNull )
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, tipoHora);
      iIndex++;
      if (idPersonalNull )
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, idPersonal);
      iIndex++;
      if (numPersonasNull )
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, numPersonas);
      iIndex++;
      if (numHorasNull )
        ps.setNull(iIndex, Types.DOUBLE);
      else
        ps.setDouble(iIndex, numHoras);
      iIndex++;
      if (impHoraNull )
        ps.setNull(iIndex, Types.DOUBLE);
      else
        ps.setDouble(iIndex, impHora);
      iIndex++;
      if (observacionesNull )
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, observaciones);
      iIndex++;
      if (accountCodeNull )
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, accountCode);
      iIndex++;
    // Ignorando el valor del optimistlock establecido y poniendo siempre 1
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();

    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }


  /**
   * The SET list holds each modified column plus OPTIMIST_LOCK, and the WHERE matches the current
   * idRecurso and optimistLock fields. Example: with only numHoras modified and lock 5, the
   * statement is UPDATE CENMAN_EM_OT_PR_RRHH_PROPIO SET  NUM_HORAS=?,OPTIMIST_LOCK=? WHERE
   * ID_RECURSO=? AND OPTIMIST_LOCK=?, bound with the hours, 6, the key and 5. With nothing
   * modified no statement runs and it still returns true.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    // Creando el update a partir de las propiedades modificadas,
    //  separadas por coma.
    // Las propiedades no modificadas no se incluyen en el update.
    StringBuffer strSet = new StringBuffer(237);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Holds the version to write; it stays 1 until computed inside the try, after all column
    // values are bound.
    long lNextOptimistLock = 1;

    if (idRecursoModified) {
      strSet.append(cFirstTime).append("ID_RECURSO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (createDateModified) {
      strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateDateModified) {
      strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateUserModified) {
      strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateProgramModified) {
      strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idOtModified) {
      strSet.append(cFirstTime).append("ID_OT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codCategoriaModified) {
      strSet.append(cFirstTime).append("COD_CATEGORIA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (tipoHoraModified) {
      strSet.append(cFirstTime).append("TIPO_HORA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idPersonalModified) {
      strSet.append(cFirstTime).append("ID_PERSONAL").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (numPersonasModified) {
      strSet.append(cFirstTime).append("NUM_PERSONAS").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (numHorasModified) {
      strSet.append(cFirstTime).append("NUM_HORAS").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (impHoraModified) {
      strSet.append(cFirstTime).append("IMP_HORA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (observacionesModified) {
      strSet.append(cFirstTime).append("OBSERVACIONES").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (accountCodeModified) {
      strSet.append(cFirstTime).append("ACCOUNT_CODE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // siempre actualizamos el optimist lock
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

    // OPTIMIST_LOCK alone does not count as a change, so an object with no modified data column is
    // not written and its version does not advance.
    if (hasColumnToUpdate) {
      // The constant 78 equals the fixed text: 39 characters for the UPDATE ... SET prefix and 39
      // for the WHERE clause.
      StringBuffer strSentence = new StringBuffer(78 + strSet.length());

      strSentence.append("UPDATE CENMAN_EM_OT_PR_RRHH_PROPIO SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_RECURSO=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        // If ID_RECURSO is modified, the WHERE below binds the same field again, so the row is
        // searched by the new key value rather than by the key it was loaded with.
        if (idRecursoModified) {
          if (idRecursoNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idRecurso);
          iIndex++;
        }
        if (createDateModified) {
          // Necesito fecha con información del tiempo (horas, minutos, segundos y milisegundos)
          if (createDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          iIndex++;
        }
        if (updateDateModified) {
          // Necesito fecha con información del tiempo (horas, minutos, segundos y milisegundos)
          if (updateDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          iIndex++;
        }
        if (updateUserModified) {
          if (updateUserNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateUser);
          iIndex++;
        }
        if (updateProgramModified) {
          if (updateProgramNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateProgram);
          iIndex++;
        }
        if (idOtModified) {
          if (idOtNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idOt);
          iIndex++;
        }
        if (codCategoriaModified) {
          if (codCategoriaNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codCategoria);
          iIndex++;
        }
        if (tipoHoraModified) {
          if (tipoHoraNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, tipoHora);
          iIndex++;
        }
        if (idPersonalModified) {
          if (idPersonalNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idPersonal);
          iIndex++;
        }
        if (numPersonasModified) {
          if (numPersonasNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, numPersonas);
          iIndex++;
        }
        if (numHorasModified) {
          if (numHorasNull)
            psUpdate.setNull(iIndex, Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex, numHoras);
          iIndex++;
        }
        if (impHoraModified) {
          if (impHoraNull)
            psUpdate.setNull(iIndex, Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex, impHora);
          iIndex++;
        }
        if (observacionesModified) {
          if (observacionesNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, observaciones);
          iIndex++;
        }
        if (accountCodeModified) {
          if (accountCodeNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, accountCode);
          iIndex++;
        }

        // El optimist lock avanza de 1 a 99 y vuelve a empezar en 1
        if (optimistLock < 99)
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;
        // Example: lock 5 writes 6, lock 98 writes 99, lock 99 wraps to 1; a lock of 0, as on an
        // object never loaded, writes 1.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        // Los parámetros según el where
        psUpdate.setLong(iIndex, idRecurso);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);

        // Zero rows means no row has this key with this version, for example because another
        // update advanced the version after this object was loaded; the exception leaves the
        // object's version and flags unchanged, and the finally block still closes the statement.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PR_RRHH_PROPIO");
      } finally {
        if ( psUpdate != null)
          psUpdate.close();
      }
      // Only after a successful write does the object take the new version, so consecutive updates
      // on the same object chain 6, 7, 8 and so on.
      this.setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }

    return true;
  }

  /**
   * Deletes the row matching the current key and version; zero affected rows raises
   * GcgcCorruptedRegisterException, and the object itself keeps its values after the row is gone.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idRecurso);
      iIndex++;
      ps.setLong(iIndex, optimistLock);

      if (ps.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PR_RRHH_PROPIO");

    } finally {
      if ( ps != null)
        ps.close();
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the key; otherwise only the first returned row is loaded. The
   * statement is closed before returning, which under JDBC also closes its result set.
   */
  public static CenmanEmOtPrRrhhPropio read(Connection _connection, long _idRecurso) throws SQLException {
    CenmanEmOtPrRrhhPropio refCenmanEmOtPrRrhhPropio = new CenmanEmOtPrRrhhPropio();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idRecurso);
    iIndex++;

    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenmanEmOtPrRrhhPropio.loadResultSet(rs);
    } else {
        refCenmanEmOtPrRrhhPropio = null;
    }
    ps.close();
    return refCenmanEmOtPrRrhhPropio;
  }

  /**
   * Reads the current row of a positioned ResultSet by column name, so callers must have called
   * next first. Each wasNull call refers to the getter just before it and sets that column's null
   * flag. The final resetModifiedFlags leaves the object with no pending changes.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.idRecurso = _rs.getLong("ID_RECURSO");
    idRecursoNull = _rs.wasNull();
    // Necesito fecha con información sólo referida a la fecha (sin información sobre el tiempo)
    if (_rs.getDate("CREATE_DATE") != null)
      this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    else
      this.createDate = null;
    // In the non-null branch the last read is the second getDate, in the null branch the only one,
    // so wasNull still reports on CREATE_DATE either way.
    createDateNull = _rs.wasNull();
    // Necesito fecha con información sólo referida a la fecha (sin información sobre el tiempo)
    if (_rs.getDate("UPDATE_DATE") != null)
      this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    else
      this.updateDate = null;
    updateDateNull = _rs.wasNull();
    // A NULL column leaves the field null, which the getter reports as "".
    this.updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    // A NULL version reads as 0 with its null flag set; update then writes 1 and matches WHERE
    // OPTIMIST_LOCK=0.
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    this.idOt = _rs.getLong("ID_OT");
    idOtNull = _rs.wasNull();
    this.codCategoria = _rs.getString("COD_CATEGORIA");
    codCategoriaNull = _rs.wasNull();
    this.tipoHora = _rs.getString("TIPO_HORA");
    tipoHoraNull = _rs.wasNull();
    this.idPersonal = _rs.getLong("ID_PERSONAL");
    idPersonalNull = _rs.wasNull();
    this.numPersonas = _rs.getLong("NUM_PERSONAS");
    numPersonasNull = _rs.wasNull();
    this.numHoras = _rs.getDouble("NUM_HORAS");
    numHorasNull = _rs.wasNull();
    this.impHora = _rs.getDouble("IMP_HORA");
    impHoraNull = _rs.wasNull();
    this.observaciones = _rs.getString("OBSERVACIONES");
    observacionesNull = _rs.wasNull();
    this.accountCode = _rs.getString("ACCOUNT_CODE");
    accountCodeNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * _where and _sort are SQL fragments without the WHERE and ORDER BY keywords; null or blank
   * values drop the clause. All matching rows are loaded into the Vector at once, and the result
   * set and statement are closed before returning; an empty match gives an empty Vector.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_EM_OT_PR_RRHH_PROPIO ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenmanEmOtPrRrhhPropioes = new Vector();
    while (ls_rs.next()) {
      CenmanEmOtPrRrhhPropio myCenmanEmOtPrRrhhPropio = new CenmanEmOtPrRrhhPropio();
      myCenmanEmOtPrRrhhPropio.loadResultSet(ls_rs);
      myCenmanEmOtPrRrhhPropioes.addElement(myCenmanEmOtPrRrhhPropio);
    }

    ls_rs.close();
    myStatement.close();
    return myCenmanEmOtPrRrhhPropioes;
  }

  /**
   * Unlike search, the statement stays open for the returned iterator, which loads one row per
   * next call; the caller must call close on the iterator to release the result set and its
   * statement.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_EM_OT_PR_RRHH_PROPIO ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanEmOtPrRrhhPropioes = new SQLIterator(ls_rs);
    return itCenmanEmOtPrRrhhPropioes;
  }

  /**
   * COUNT always returns exactly one row, so the single next call is enough; an empty match counts
   * 0.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PR_RRHH_PROPIO ";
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
   * _columnName is placed into the SQL as given, so it must be a real column name of this table;
   * the result is read with getDouble, which turns a NULL sum into 0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_PR_RRHH_PROPIO ";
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
   * Runs the given aggregate function over one column and returns one value: null when there is no
   * row or the aggregate is NULL, otherwise the driver's object after the conversions below.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_PR_RRHH_PROPIO ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (ls_rs.next()) {
        obj_result = ls_rs.getObject("CALCULATION");
      // Las fechas devueltas como Timestamp se convierten en
      // objetos Date.
      // Los números devueltos como BigDecimal se convierten a Double
      if (obj_result instanceof BigDecimal) {
            // Numeric aggregates reach callers as Double, so a BigDecimal beyond double precision
            // is rounded to the nearest double.
            obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
            // The java.sql.Date keeps the full millisecond value of the Timestamp, but callers
            // receive a Date type rather than a Timestamp.
            obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * The result type depends on the column: Double for numbers returned as BigDecimal, Date for
   * timestamps, and the driver's own type otherwise, such as a String for text columns.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Same conversion rules as maxByCriteria, applied to the MIN aggregate.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  public void newId(Connection _connection) throws SQLException {
    // Asks the default generator for the next value of sequence CENMAN_SEQ_EM_OT_PR_RRHH_PROPI,
    // passing the class name and connection, and stores it through setIdRecurso, which marks the
    // key modified for the next insert.
    this.setIdRecurso(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_PR_RRHH_PROPI", this.getClass().getName(), _connection));
  }

  // La conexión se toma y se libera del Pool. No realiza commit.
  public void newId() throws SQLException {
    // The finally block returns the connection to the pool even when the sequence call throws.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      // Devolviendo la conexión al pool de conexiones
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Keeps one row of lookahead: ne records whether the result set is positioned on a row that has
   * not yet been returned.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
        rs = _rs;
        // Moving to the first row here lets hasNext answer without touching the result set.
        ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
        return ne;
    }

    /**
     * Loads the current row into a new object, then advances so ne reflects whether another row
     * follows; calling it after the last row throws NoSuchElementException.
     */
    public Object next() throws SQLException {
        if (this.hasNext()) {
            CenmanEmOtPrRrhhPropio myCenmanEmOtPrRrhhPropio = new CenmanEmOtPrRrhhPropio();
            myCenmanEmOtPrRrhhPropio.loadResultSet(rs);
            ne = rs.next();
            return myCenmanEmOtPrRrhhPropio;
        } else {
            throw new NoSuchElementException();
        }
    }

    public void close() throws SQLException {
        // The statement is reached through the result set because searchIterator keeps no other
        // reference to it; closing both releases the resources that search would have closed
        // itself.
        rs.getStatement().close();
        rs.close();
    }
  }
}
