/*
 * Maps rows of table CENMAN_ML_VAL_EQUIP to objects, holding each column as a value, a null flag
 * and a modified flag that the setters, the loaders and the SQL builders all share. Callers fill
 * an object through setters or through read, search or loadResultSet, then call insert, insertAll,
 * update or delete with a Connection they supply. insert and update turn only the modified columns
 * into placeholders and bind the parameters in that same column order. OPTIMIST_LOCK is written as
 * 1 on insert, then matched and advanced by update and matched by delete, so an object holding an
 * old lock value fails with GcgcCorruptedRegisterException. Static helpers run counts, sums,
 * minimums, maximums and searches from a raw WHERE fragment, and newId draws the key from a
 * sequence.
 */
package com.cydenex.ocen.man.maint_legal.persistence;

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

public class CenmanMlValEquip
{
  // Values
  private long  idMlValEquip;
  /**
   * Each column has three fields: the value, a null flag that starts true and a modified flag that
   * starts false. A fresh object therefore reads as all-null, and an insert on it names only
   * OPTIMIST_LOCK.
   */
  private boolean idMlValEquipNull = true;
  private boolean idMlValEquipModified = false;
  private long  idMlRegEquipos;
  private boolean idMlRegEquiposNull = true;
  private boolean idMlRegEquiposModified = false;
  private long  idMlCaractVal;
  private boolean idMlCaractValNull = true;
  private boolean idMlCaractValModified = false;
  private long  idMlFichaCaract;
  private boolean idMlFichaCaractNull = true;
  private boolean idMlFichaCaractModified = false;
  private Date  createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private String  updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  private Date  updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  private String  updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  /**
   * Row version that update and delete put in their WHERE clause. insert and update bind
   * OPTIMIST_LOCK whatever its modified flag says, so that flag never decides whether the column
   * is written.
   */
  private long  optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  /**
   * A primitive cannot hold SQL NULL, so valorNumericoNull is what tells a stored NULL apart from
   * a real 0.0.
   */
  private double  valorNumerico;
  private boolean valorNumericoNull = true;
  private boolean valorNumericoModified = false;
  private Date  valorFecha;
  private boolean valorFechaNull = true;
  private boolean valorFechaModified = false;
  private String  valorAlfanumerico;
  private boolean valorAlfanumericoNull = true;
  private boolean valorAlfanumericoModified = false;

  /**
  * Access method for idMlValEquip
  */
  public long  getIdMlValEquip()
  {
    return idMlValEquip;
  }

  /**
  * Setter method for idMlValEquip
  */
  public void setIdMlValEquip (long _idMlValEquip)
  {
    // Every setter marks the column modified, so the next insert or update includes it. It also
    // clears the null flag, even when the value is 0.
    idMlValEquip = _idMlValEquip;
    idMlValEquipModified = true;
    idMlValEquipNull = false;
  }

  /**
  * Set the value of IdMlValEquip to null
  */
  public void setNullIdMlValEquip()
  {
    // Zero is only a filler. insert and update consult the null flag, not this value, so they bind
    // SQL NULL instead of 0.
    idMlValEquip  = 0;
    idMlValEquipModified = true;
    idMlValEquipNull = true;
  }

    /**
  * Sum all the column IdMlValEquip, filtering by a _where criteria
  */
  public static double sumIdMlValEquip(Connection _connection, String _where) throws SQLException
  {
    // The column name is a fixed constant because sumByCriteria pastes it straight into the SQL
    // text. The WHERE fragment is passed through unchanged.
    return sumByCriteria(_connection, _where, "ID_ML_VAL_EQUIP");
  }

  /**
  * Indicates if the value of IdMlValEquip is null
  */
  public boolean isNullIdMlValEquip()
  {
    return idMlValEquipNull;
  }

  /**
  * Access method for idMlRegEquipos
  */
  public long  getIdMlRegEquipos()
  {
    return idMlRegEquipos;
  }

  /**
  * Setter method for idMlRegEquipos
  */
  public void setIdMlRegEquipos (long _idMlRegEquipos)
  {
    idMlRegEquipos = _idMlRegEquipos;
    idMlRegEquiposModified = true;
    idMlRegEquiposNull = false;
  }

  /**
  * Set the value of IdMlRegEquipos to null
  */
  public void setNullIdMlRegEquipos()
  {
    idMlRegEquipos  = 0;
    idMlRegEquiposModified = true;
    idMlRegEquiposNull = true;
  }

    /**
  * Sum all the column IdMlRegEquipos, filtering by a _where criteria
  */
  public static double sumIdMlRegEquipos(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_ML_REG_EQUIPOS");
  }

  /**
  * Indicates if the value of IdMlRegEquipos is null
  */
  public boolean isNullIdMlRegEquipos()
  {
    return idMlRegEquiposNull;
  }

  /**
  * Access method for idMlCaractVal
  */
  public long  getIdMlCaractVal()
  {
    return idMlCaractVal;
  }

  /**
  * Setter method for idMlCaractVal
  */
  public void setIdMlCaractVal (long _idMlCaractVal)
  {
    idMlCaractVal = _idMlCaractVal;
    idMlCaractValModified = true;
    idMlCaractValNull = false;
  }

  /**
  * Set the value of IdMlCaractVal to null
  */
  public void setNullIdMlCaractVal()
  {
    idMlCaractVal  = 0;
    idMlCaractValModified = true;
    idMlCaractValNull = true;
  }

    /**
  * Sum all the column IdMlCaractVal, filtering by a _where criteria
  */
  public static double sumIdMlCaractVal(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_ML_CARACT_VAL");
  }

  /**
  * Indicates if the value of IdMlCaractVal is null
  */
  public boolean isNullIdMlCaractVal()
  {
    return idMlCaractValNull;
  }

  /**
  * Access method for idMlFichaCaract
  */
  public long  getIdMlFichaCaract()
  {
    return idMlFichaCaract;
  }

  /**
  * Setter method for idMlFichaCaract
  */
  public void setIdMlFichaCaract (long _idMlFichaCaract)
  {
    idMlFichaCaract = _idMlFichaCaract;
    idMlFichaCaractModified = true;
    idMlFichaCaractNull = false;
  }

  /**
  * Set the value of IdMlFichaCaract to null
  */
  public void setNullIdMlFichaCaract()
  {
    idMlFichaCaract  = 0;
    idMlFichaCaractModified = true;
    idMlFichaCaractNull = true;
  }

    /**
  * Sum all the column IdMlFichaCaract, filtering by a _where criteria
  */
  public static double sumIdMlFichaCaract(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_ML_FICHA_CARACT");
  }

  /**
  * Indicates if the value of IdMlFichaCaract is null
  */
  public boolean isNullIdMlFichaCaract()
  {
    return idMlFichaCaractNull;
  }

  /**
  * Access method for createDate
  */
  public Date  getCreateDate()
  {
    return createDate;
  }

  /**
  * Setter method for createDate
  */
  public void setCreateDate (Date _createDate)
  {
    // The null flag is derived from what simpleDateWithoutTime returns, not from the argument, so
    // the flag always agrees with the stored field.
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }
  /**
   * Setter method for createDate
   * This method cut nothing on the date
   */
  public void setCreateDateExtended (Date _createDate)
  {
    // Stores the Date as given, with any time of day. insert and update bind it through
    // setTimestamp, so that time is carried in the bound parameter.
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
  * Set the value of CreateDate to null
  */
  public void setNullCreateDate()
  {
    createDate  = null;
    createDateModified = true;
    createDateNull = true;
  }

    /**
  * Indicates if the value of CreateDate is null
  */
  public boolean isNullCreateDate()
  {
    return createDateNull;
  }

  /**
  * Access method for updateProgram
  */
  public String  getUpdateProgram()
  {
    // Both a Java null and the literal text "null" read back as "". isNullUpdateProgram still
    // reports the stored state: for the text "null" it returns false while this getter returns "".
    if (updateProgram == null) { return ""; }
    if (updateProgram.equals("null")) { return ""; }

    return updateProgram;
  }

  /**
  * Setter method for updateProgram
  */
  public void setUpdateProgram (String _updateProgram)
  {
    // Passing null here has the same effect as setNullUpdateProgram, because the null flag is
    // derived from the argument.
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }

  /**
  * Set the value of UpdateProgram to null
  */
  public void setNullUpdateProgram()
  {
    updateProgram  = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

    /**
  * Indicates if the value of UpdateProgram is null
  */
  public boolean isNullUpdateProgram()
  {
    return updateProgramNull;
  }

  /**
  * Access method for updateDate
  */
  public Date  getUpdateDate()
  {
    return updateDate;
  }

  /**
  * Setter method for updateDate
  */
  public void setUpdateDate (Date _updateDate)
  {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }
  /**
   * Setter method for updateDate
   * This method cut nothing on the date
   */
  public void setUpdateDateExtended (Date _updateDate)
  {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /**
  * Set the value of UpdateDate to null
  */
  public void setNullUpdateDate()
  {
    updateDate  = null;
    updateDateModified = true;
    updateDateNull = true;
  }

    /**
  * Indicates if the value of UpdateDate is null
  */
  public boolean isNullUpdateDate()
  {
    return updateDateNull;
  }

  /**
  * Access method for updateUser
  */
  public String  getUpdateUser()
  {
    // Follows the same rule as getUpdateProgram: null or the text "null" becomes "", and the null
    // flag is not consulted.
    if (updateUser == null) { return ""; }
    if (updateUser.equals("null")) { return ""; }

    return updateUser;
  }

  /**
  * Setter method for updateUser
  */
  public void setUpdateUser (String _updateUser)
  {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }

  /**
  * Set the value of UpdateUser to null
  */
  public void setNullUpdateUser()
  {
    updateUser  = null;
    updateUserModified = true;
    updateUserNull = true;
  }

    /**
  * Indicates if the value of UpdateUser is null
  */
  public boolean isNullUpdateUser()
  {
    return updateUserNull;
  }

  /**
  * Access method for optimistLock
  */
  public long  getOptimistLock()
  {
    return optimistLock;
  }

  /**
  * Setter method for optimistLock
  */
  public void setOptimistLock (long _optimistLock)
  {
    // Changing the lock by hand changes the row version that update and delete will require in
    // their WHERE clause.
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
  * Set the value of OptimistLock to null
  */
  public void setNullOptimistLock()
  {
    optimistLock  = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

    /**
  * Sum all the column OptimistLock, filtering by a _where criteria
  */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
  * Indicates if the value of OptimistLock is null
  */
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  /**
  * Access method for valorNumerico
  */
  public double  getValorNumerico()
  {
    return valorNumerico;
  }

  /**
  * Setter method for valorNumerico
  */
  public void setValorNumerico (double _valorNumerico)
  {
    valorNumerico = _valorNumerico;
    valorNumericoModified = true;
    valorNumericoNull = false;
  }

  /**
  * Set the value of ValorNumerico to null
  */
  public void setNullValorNumerico()
  {
    // 0.0 is a filler. valorNumericoNull alone decides whether a DOUBLE NULL is bound.
    valorNumerico  = 0.0;
    valorNumericoModified = true;
    valorNumericoNull = true;
  }

    /**
  * Sum all the column ValorNumerico, filtering by a _where criteria
  */
  public static double sumValorNumerico(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "VALOR_NUMERICO");
  }

  /**
  * Indicates if the value of ValorNumerico is null
  */
  public boolean isNullValorNumerico()
  {
    return valorNumericoNull;
  }

  /**
  * Access method for valorFecha
  */
  public Date  getValorFecha()
  {
    return valorFecha;
  }

  /**
  * Setter method for valorFecha
  */
  public void setValorFecha (Date _valorFecha)
  {
    // Passes through the same helper as setCreateDate. setValorFechaExtended is the variant that
    // keeps the value untouched.
    valorFecha = SQLLanguageHelper.simpleDateWithoutTime(_valorFecha);
    valorFechaModified = true;
    valorFechaNull = (valorFecha == null);
  }
  /**
   * Setter method for valorFecha
   * This method cut nothing on the date
   */
  public void setValorFechaExtended (Date _valorFecha)
  {
    valorFecha = _valorFecha;
    valorFechaModified = true;
    valorFechaNull = (valorFecha == null);
  }

  /**
  * Set the value of ValorFecha to null
  */
  public void setNullValorFecha()
  {
    valorFecha  = null;
    valorFechaModified = true;
    valorFechaNull = true;
  }

    /**
  * Indicates if the value of ValorFecha is null
  */
  public boolean isNullValorFecha()
  {
    return valorFechaNull;
  }

  /**
  * Access method for valorAlfanumerico
  */
  public String  getValorAlfanumerico()
  {
    // Like the other String getters, this maps null and the text "null" to "" for display. It
    // leaves valorAlfanumericoNull as it was.
    if (valorAlfanumerico == null) { return ""; }
    if (valorAlfanumerico.equals("null")) { return ""; }

    return valorAlfanumerico;
  }

  /**
  * Setter method for valorAlfanumerico
  */
  public void setValorAlfanumerico (String _valorAlfanumerico)
  {
    valorAlfanumerico = _valorAlfanumerico;
    valorAlfanumericoModified = true;
    valorAlfanumericoNull = (valorAlfanumerico == null);
  }

  /**
  * Set the value of ValorAlfanumerico to null
  */
  public void setNullValorAlfanumerico()
  {
    valorAlfanumerico  = null;
    valorAlfanumericoModified = true;
    valorAlfanumericoNull = true;
  }

    /**
  * Indicates if the value of ValorAlfanumerico is null
  */
  public boolean isNullValorAlfanumerico()
  {
    return valorAlfanumericoNull;
  }

  /**
  * makes a copy of the current object
  * Copy all the columns including the PK
  * Copies optimist lock
  * @returns the copy
  */
  public CenmanMlValEquip copy()
       {
    // Every column goes through a setter, so every modified flag on the copy ends up true and
    // inserting the copy writes every column. Dates go through setCreateDate and the other
    // non-Extended setters, which apply simpleDateWithoutTime. Strings go through the getters, so
    // a stored text "null" becomes "" in the copy.
    CenmanMlValEquip newObj = new CenmanMlValEquip();

    if (idMlValEquipNull) newObj.setNullIdMlValEquip();
    else newObj.setIdMlValEquip(getIdMlValEquip());

    if (idMlRegEquiposNull) newObj.setNullIdMlRegEquipos();
    else newObj.setIdMlRegEquipos(getIdMlRegEquipos());

    if (idMlCaractValNull) newObj.setNullIdMlCaractVal();
    else newObj.setIdMlCaractVal(getIdMlCaractVal());

    if (idMlFichaCaractNull) newObj.setNullIdMlFichaCaract();
    else newObj.setIdMlFichaCaract(getIdMlFichaCaract());

    if (createDateNull) newObj.setNullCreateDate();
    else newObj.setCreateDate(getCreateDate());

    if (updateProgramNull) newObj.setNullUpdateProgram();
    else newObj.setUpdateProgram(getUpdateProgram());

    if (updateDateNull) newObj.setNullUpdateDate();
    else newObj.setUpdateDate(getUpdateDate());

    if (updateUserNull) newObj.setNullUpdateUser();
    else newObj.setUpdateUser(getUpdateUser());

    // The copy carries the same lock value, so an update on the copy matches the same row version
    // as the original.
    if (optimistLockNull) newObj.setNullOptimistLock();
    else newObj.setOptimistLock(getOptimistLock());

    if (valorNumericoNull) newObj.setNullValorNumerico();
    else newObj.setValorNumerico(getValorNumerico());

    if (valorFechaNull) newObj.setNullValorFecha();
    else newObj.setValorFecha(getValorFecha());

    if (valorAlfanumericoNull) newObj.setNullValorAlfanumerico();
    else newObj.setValorAlfanumerico(getValorAlfanumerico());

         return newObj;
  }

  /**
  * Clear the modified flag for all the columns
  */
  protected void resetModifiedFlags()
  {
    // Runs after a successful insert, insertAll, update or loadResultSet, so the next update sends
    // only the columns changed since then.
    idMlValEquipModified = false;
    idMlRegEquiposModified = false;
    idMlCaractValModified = false;
    idMlFichaCaractModified = false;
    createDateModified = false;
    updateProgramModified = false;
    updateDateModified = false;
    updateUserModified = false;
    optimistLockModified = false;
    valorNumericoModified = false;
    valorFechaModified = false;
    valorAlfanumericoModified = false;
  }

  /**
  * Sets the modified flag for all the columns
  */
  protected void setModifiedFlags()
  {
    // delete calls this. With every flag set, a later insert of the same object names every column
    // again with its current values.
    idMlValEquipModified = true;
    idMlRegEquiposModified = true;
    idMlCaractValModified = true;
    idMlFichaCaractModified = true;
    createDateModified = true;
    updateProgramModified = true;
    updateDateModified = true;
    updateUserModified = true;
    optimistLockModified = true;
    valorNumericoModified = true;
    valorFechaModified = true;
    valorAlfanumericoModified = true;
  }

  /**
  * Insert a new row to the table
  * Only insert the modified columns
  * Sets the optimist lock to 1
  */
  public boolean insert(Connection _connection) throws SQLException
  {
    // Count parameters
    StringBuffer strColumns = new StringBuffer(205);
    // The column list and the placeholder list are built in one fixed column order, and the
    // binding block below follows the same order. A new column must take the same position in all
    // three places.
    StringBuffer strValues  = new StringBuffer(36);
    // cFirstTime is a space before the first column and a comma after it, so no trailing comma
    // ever has to be trimmed. For example, with only ID_ML_VAL_EQUIP and VALOR_NUMERICO modified,
    // the columns read ' "ID_ML_VAL_EQUIP","VALOR_NUMERICO","OPTIMIST_LOCK"' and the values read '
    // ?,?,?'.
    char cFirstTime = ' ';
    if (idMlValEquipModified) {
      // Column names are written as double-quoted identifiers in the INSERT. The SET list in
      // update writes them without quotes.
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("ID_ML_VAL_EQUIP");
      strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (idMlRegEquiposModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("ID_ML_REG_EQUIPOS");
      strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (idMlCaractValModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("ID_ML_CARACT_VAL");
      strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (idMlFichaCaractModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("ID_ML_FICHA_CARACT");
      strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (createDateModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (updateProgramModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (updateDateModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (updateUserModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (valorNumericoModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("VALOR_NUMERICO");
      strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (valorFechaModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("VALOR_FECHA");
      strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if (valorAlfanumericoModified) {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("VALOR_ALFANUMERICO");
      strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended outside every flag check. The list is therefore never empty, and
    // the lock column appears exactly once.
    strColumns.append(cFirstTime); strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime); strValues.append('?');
    cFirstTime = ',';

    // Build Query
    StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_ML_VAL_EQUIP(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps   = null;
    // JDBC parameter indexes start at 1. iIndex advances only for columns that were listed, so it
    // stays aligned with the placeholders built above.
    int iIndex = 1;
    try {
      // Prepare Statement
      ps = _connection.prepareStatement(strSentence.toString());

      // Paramater Binding
      if (idMlValEquipModified) {
        // The null flag, not the field value, chooses between setNull and setLong.
        if (idMlValEquipNull) ps.setNull (iIndex, java.sql.Types.NUMERIC);
        else ps.setLong (iIndex, idMlValEquip);
        iIndex++;
      }
      if (idMlRegEquiposModified) {
        if (idMlRegEquiposNull) ps.setNull (iIndex, java.sql.Types.NUMERIC);
        else ps.setLong (iIndex, idMlRegEquipos);
        iIndex++;
      }
      if (idMlCaractValModified) {
        if (idMlCaractValNull) ps.setNull (iIndex, java.sql.Types.NUMERIC);
        else ps.setLong (iIndex, idMlCaractVal);
        iIndex++;
      }
      if (idMlFichaCaractModified) {
        if (idMlFichaCaractNull) ps.setNull (iIndex, java.sql.Types.NUMERIC);
        else ps.setLong (iIndex, idMlFichaCaract);
        iIndex++;
      }
      if (createDateModified) {
        // A non-null date is bound as a Timestamp built from getTime(), so any time of day held in
        // the field is passed along. A null date is bound as SQL NULL typed DATE.
        if (createDateNull) ps.setNull (iIndex, java.sql.Types.DATE);
        else ps.setTimestamp (iIndex, new java.sql.Timestamp(createDate.getTime()));
        iIndex++;
      }
      if (updateProgramModified) {
        if (updateProgramNull) ps.setNull (iIndex, java.sql.Types.VARCHAR);
        else ps.setString (iIndex, updateProgram);
        iIndex++;
      }
      if (updateDateModified) {
        if (updateDateNull) ps.setNull (iIndex, java.sql.Types.DATE);
        else ps.setTimestamp (iIndex, new java.sql.Timestamp(updateDate.getTime()));
        iIndex++;
      }
      if (updateUserModified) {
        if (updateUserNull) ps.setNull (iIndex, java.sql.Types.VARCHAR);
        else ps.setString (iIndex, updateUser);
        iIndex++;
      }
      if (valorNumericoModified) {
        if (valorNumericoNull) ps.setNull (iIndex, java.sql.Types.DOUBLE);
        else ps.setDouble (iIndex, valorNumerico);
        iIndex++;
      }
      if (valorFechaModified) {
        if (valorFechaNull) ps.setNull (iIndex, java.sql.Types.DATE);
        else ps.setTimestamp (iIndex, new java.sql.Timestamp(valorFecha.getTime()));
        iIndex++;
      }
      if (valorAlfanumericoModified) {
        if (valorAlfanumericoNull) ps.setNull (iIndex, java.sql.Types.VARCHAR);
        else ps.setString (iIndex, valorAlfanumerico);
        iIndex++;
      }
      // A new row always gets lock 1, whatever optimistLock held before.
      ps.setLong(iIndex++, 1);

      // The in-memory lock becomes 1 before executeUpdate runs. If the statement throws, the
      // object keeps lock 1 and all its modified flags, because resetModifiedFlags below is never
      // reached.
      setOptimistLock(1);

      // Query Execution
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    // Reached only when executeUpdate returned normally. The method returns true or throws
    // SQLException; it never returns false.
    resetModifiedFlags();
    return true;
  }

  /**
  * Inserts a new row to the table
  * Insert the in-memory values to the table row, not only the modified columns
  * The primary key should be set/defined
  * Sets the optimist lock to 1
  */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    // Binds all twelve columns regardless of the modified flags. A column whose null flag is set
    // goes in as SQL NULL, including the key, so the key needs a value first, for example from
    // newId.
    PreparedStatement ps   = null;
    int iIndex = 1;
    try {
      // Prepare Statement
      ps = _connection.prepareStatement("INSERT INTO CENMAN_ML_VAL_EQUIP(ID_ML_VAL_EQUIP,ID_ML_REG_EQUIPOS,ID_ML_CARACT_VAL,ID_ML_FICHA_CARACT,CREATE_DATE,UPDATE_PROGRAM,UPDATE_DATE,UPDATE_USER,VALOR_NUMERICO,VALOR_FECHA,VALOR_ALFANUMERICO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)");

      // Parameter binding
      if (idMlValEquipNull) ps.setNull (iIndex, java.sql.Types.NUMERIC);
      else ps.setLong (iIndex, idMlValEquip);
      iIndex++;
      if (idMlRegEquiposNull) ps.setNull (iIndex, java.sql.Types.NUMERIC);
      else ps.setLong (iIndex, idMlRegEquipos);
      iIndex++;
      if (idMlCaractValNull) ps.setNull (iIndex, java.sql.Types.NUMERIC);
      else ps.setLong (iIndex, idMlCaractVal);
      iIndex++;
      if (idMlFichaCaractNull) ps.setNull (iIndex, java.sql.Types.NUMERIC);
      else ps.setLong (iIndex, idMlFichaCaract);
      iIndex++;
      if (createDateNull) ps.setNull (iIndex, java.sql.Types.DATE);
      else ps.setTimestamp (iIndex, new java.sql.Timestamp(createDate.getTime()));
      iIndex++;
      if (updateProgramNull) ps.setNull (iIndex, java.sql.Types.VARCHAR);
      else ps.setString (iIndex, updateProgram);
      iIndex++;
      if (updateDateNull) ps.setNull (iIndex, java.sql.Types.DATE);
      else ps.setTimestamp (iIndex, new java.sql.Timestamp(updateDate.getTime()));
      iIndex++;
      if (updateUserNull) ps.setNull (iIndex, java.sql.Types.VARCHAR);
      else ps.setString (iIndex, updateUser);
      iIndex++;
      if (valorNumericoNull) ps.setNull (iIndex, java.sql.Types.DOUBLE);
      else ps.setDouble (iIndex, valorNumerico);
      iIndex++;
      if (valorFechaNull) ps.setNull (iIndex, java.sql.Types.DATE);
      else ps.setTimestamp (iIndex, new java.sql.Timestamp(valorFecha.getTime()));
      iIndex++;
      if (valorAlfanumericoNull) ps.setNull (iIndex, java.sql.Types.VARCHAR);
      else ps.setString (iIndex, valorAlfanumerico);
      iIndex++;
      // The twelfth placeholder, the lock, is bound to 1 here as well.
      ps.setLong(iIndex++, 1);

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
  * Update a row from the table
  * update on the table with the in-memory values
  * Only update the columns with a modified value
  * Use the optimist lock
  */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    // Count parameters
    StringBuffer strSet = new StringBuffer(229);
    char cFirstTime = ' ';
    // hasColumnToUpdate tracks only the data columns. OPTIMIST_LOCK is added to the SET list
    // afterwards in every case, so on its own it never causes a statement to run.
    boolean hasColumnToUpdate = false;
    // This starting value is always replaced before it is bound.
    long lNextOptimistLock = 1;
    if (idMlValEquipModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ML_VAL_EQUIP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idMlRegEquiposModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ML_REG_EQUIPOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idMlCaractValModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ML_CARACT_VAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idMlFichaCaractModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ML_FICHA_CARACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (createDateModified) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateProgramModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateDateModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateUserModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (valorNumericoModified) {
      strSet.append(cFirstTime);
      strSet.append("VALOR_NUMERICO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (valorFechaModified) {
      strSet.append(cFirstTime);
      strSet.append("VALOR_FECHA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (valorAlfanumericoModified) {
      strSet.append(cFirstTime);
      strSet.append("VALOR_ALFANUMERICO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    // Returning here skips the database entirely and leaves the in-memory lock as it was, so a
    // later update still matches the same row version.
    if (!hasColumnToUpdate) {
      // Nothing modified: no update is issued
      return true;
    }

    // Build query
    StringBuffer strSentence = new StringBuffer(75 + strSet.length());
    strSentence.append("UPDATE CENMAN_ML_VAL_EQUIP SET ");
    strSentence.append(strSet);
    // The WHERE clause uses the current in-memory key and lock. If the key column itself was
    // modified, the new key is both the value set and the value searched for.
    strSentence.append(" WHERE ID_ML_VAL_EQUIP=? AND OPTIMIST_LOCK=?");

    PreparedStatement psUpdate  = null;
    int iIndex = 1;
    try {
      // Prepare Statement
      psUpdate = _connection.prepareStatement(strSentence.toString());

      // Params Binding
      if (idMlValEquipModified) {
        if (idMlValEquipNull) psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
        else psUpdate.setLong (iIndex, idMlValEquip);
        iIndex++;
      }
      if (idMlRegEquiposModified) {
        if (idMlRegEquiposNull) psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
        else psUpdate.setLong (iIndex, idMlRegEquipos);
        iIndex++;
      }
      if (idMlCaractValModified) {
        if (idMlCaractValNull) psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
        else psUpdate.setLong (iIndex, idMlCaractVal);
        iIndex++;
      }
      if (idMlFichaCaractModified) {
        if (idMlFichaCaractNull) psUpdate.setNull (iIndex, java.sql.Types.NUMERIC);
        else psUpdate.setLong (iIndex, idMlFichaCaract);
        iIndex++;
      }
      if (createDateModified) {
        if (createDateNull) psUpdate.setNull (iIndex, java.sql.Types.DATE);
        else psUpdate.setTimestamp (iIndex, new java.sql.Timestamp(createDate.getTime()));
        iIndex++;
      }
      if (updateProgramModified) {
        if (updateProgramNull) psUpdate.setNull (iIndex, java.sql.Types.VARCHAR);
        else psUpdate.setString (iIndex, updateProgram);
        iIndex++;
      }
      if (updateDateModified) {
        if (updateDateNull) psUpdate.setNull (iIndex, java.sql.Types.DATE);
        else psUpdate.setTimestamp (iIndex, new java.sql.Timestamp(updateDate.getTime()));
        iIndex++;
      }
      if (updateUserModified) {
        if (updateUserNull) psUpdate.setNull (iIndex, java.sql.Types.VARCHAR);
        else psUpdate.setString (iIndex, updateUser);
        iIndex++;
      }
      if (valorNumericoModified) {
        if (valorNumericoNull) psUpdate.setNull (iIndex, java.sql.Types.DOUBLE);
        else psUpdate.setDouble (iIndex, valorNumerico);
        iIndex++;
      }
      if (valorFechaModified) {
        if (valorFechaNull) psUpdate.setNull (iIndex, java.sql.Types.DATE);
        else psUpdate.setTimestamp (iIndex, new java.sql.Timestamp(valorFecha.getTime()));
        iIndex++;
      }
      if (valorAlfanumericoModified) {
        if (valorAlfanumericoNull) psUpdate.setNull (iIndex, java.sql.Types.VARCHAR);
        else psUpdate.setString (iIndex, valorAlfanumerico);
        iIndex++;
      }

      // The lock cycles through 1..99: 5 becomes 6, 98 becomes 99, and 99 or anything larger wraps
      // to 1. A lock of 0, as after setNullOptimistLock, becomes 1.
      if (optimistLock < 99) {
        lNextOptimistLock = optimistLock + 1;
      } else {
        lNextOptimistLock = 1;
      }
      // The last three bindings follow the SQL order: the new lock in the SET list, then the key
      // and the old lock in the WHERE clause.
      psUpdate.setLong(iIndex++, lNextOptimistLock);

      psUpdate.setLong(iIndex++, idMlValEquip);

      psUpdate.setLong(iIndex++, optimistLock);

      // Query Execution
      if (psUpdate.executeUpdate() == 0) {
        // Zero rows means no row had both this key and this lock, either because the row is gone
        // or because another write advanced its lock. The in-memory object is left unchanged.
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_VAL_EQUIP");
      }
    } finally {
      if (psUpdate != null) {
        psUpdate.close();
      }
    }

    // setOptimistLock marks the lock modified, and resetModifiedFlags then clears it. Reversing
    // these two calls would leave the lock flagged.
    setOptimistLock(lNextOptimistLock);
    resetModifiedFlags();
    return true;
  }

  /**
  * deletes a row from the table
  */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      // Deletion needs the same key-and-lock match as update, so an old lock value raises
      // GcgcCorruptedRegisterException instead of removing a newer version of the row.
      ps = _connection.prepareStatement("DELETE FROM CENMAN_ML_VAL_EQUIP WHERE ID_ML_VAL_EQUIP=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex++, idMlValEquip);
      ps.setLong(iIndex++, optimistLock);

      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_VAL_EQUIP");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    // Field values stay as they were. An insert on this object afterwards binds every column with
    // them and resets the lock to 1.
    setModifiedFlags();
    return true;
  }

  /**
  * reads a row from the table
  */
  public static CenmanMlValEquip read(Connection _connection, long _idMlValEquip) throws SQLException
  {
    CenmanMlValEquip refCenmanMlValEquip = new CenmanMlValEquip();
    PreparedStatement ps = null;
    int iIndex = 1;
    // Only the first matching row is loaded into the new object.
    ps = _connection.prepareStatement("SELECT * FROM CENMAN_ML_VAL_EQUIP WHERE ID_ML_VAL_EQUIP=?");
    ps.setLong(iIndex++, _idMlValEquip);

    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenmanMlValEquip.loadResultSet(rs);
    } else {
      // null, not an empty object, tells the caller that no row has this key.
      refCenmanMlValEquip = null;
    }
    // Under JDBC, closing the statement also closes its current ResultSet.
    ps.close();
    return refCenmanMlValEquip;
  }

  /**
  * Load from the result set
  */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    // Each getter is followed at once by wasNull, which refers to the last column read. The null
    // flags therefore mirror SQL NULL even where the primitive reads as 0.
    idMlValEquip = _rs.getLong("ID_ML_VAL_EQUIP");
    idMlValEquipNull = _rs.wasNull();
    idMlRegEquipos = _rs.getLong("ID_ML_REG_EQUIPOS");
    idMlRegEquiposNull = _rs.wasNull();
    idMlCaractVal = _rs.getLong("ID_ML_CARACT_VAL");
    idMlCaractValNull = _rs.wasNull();
    idMlFichaCaract = _rs.getLong("ID_ML_FICHA_CARACT");
    idMlFichaCaractNull = _rs.wasNull();
    // A non-null value calls getDate twice, and a NULL value calls it once before the else branch.
    // Either way the last read is this column, so wasNull below is correct. The stored Date is a
    // fresh copy of the driver's value.
    if (_rs.getDate("CREATE_DATE") != null) {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else {
      createDate = null;
    }
    createDateNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null) {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    valorNumerico = _rs.getDouble("VALOR_NUMERICO");
    valorNumericoNull = _rs.wasNull();
    if (_rs.getDate("VALOR_FECHA") != null) {
      valorFecha = new Date(_rs.getDate("VALOR_FECHA").getTime());
    }
    else {
      valorFecha = null;
    }
    valorFechaNull = _rs.wasNull();
    valorAlfanumerico = _rs.getString("VALOR_ALFANUMERICO");
    valorAlfanumericoNull = _rs.wasNull();

    // Clearing the flags last marks the object as matching the database row. An immediate update
    // then sends nothing and returns true.
    resetModifiedFlags();
  }

  /**
  * Find in the database according the supplied criteria.
  */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    // _where is a raw SQL condition without the WHERE keyword, and _sort is a raw ORDER BY list.
    // Both are pasted into the text, and null or blank ones are left out. For example, _where
    // "VALOR_NUMERICO > 0" gives "SELECT * FROM CENMAN_ML_VAL_EQUIP WHERE VALOR_NUMERICO > 0 ".
    String query = "SELECT * FROM CENMAN_ML_VAL_EQUIP ";
    if(_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";

    if(_sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " +_sort + " ";

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    // Holds CenmanMlValEquip objects loaded with their flags cleared. It is empty, not null, when
    // no row matches.
    Vector myCenmanMlValEquipes = new Vector();

    // Load the result set
    while(ls_rs.next()){
      CenmanMlValEquip myCenmanMlValEquip = new CenmanMlValEquip();
      myCenmanMlValEquip.loadResultSet(ls_rs);
      myCenmanMlValEquipes.addElement(myCenmanMlValEquip);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanMlValEquipes;

  }

  /**
  * Return an iterator object to traverse the ResultSet.
  * It is a forward-only and read-only iterator
  */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_ML_VAL_EQUIP ";
    if(_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";

    if(_sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " +_sort + " ";

    // The Statement and ResultSet stay open after this method returns. The caller has to call
    // close on the returned iterator, which reaches the statement through rs.getStatement().
    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    ISQLIterator itCenmanMlValEquipes = new SQLIterator(ls_rs);
    return itCenmanMlValEquipes;
  }

  /**
  * Count of records of the table based on a _where filter
  */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    // COUNT(*) always yields exactly one row, so next() below is called without checking its
    // result.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_ML_VAL_EQUIP ";
    if(_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;

  }

  /**
  * Sum all values of a column based on a _where filter
  * The result is given as a double precision number
  */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    // SUM over no matching rows gives SQL NULL, which getDouble reads as 0.0. An empty filter
    // result and a real zero sum therefore look the same to the caller.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_ML_VAL_EQUIP ";
    if(_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;

  }

  /**
  * Calculate the _function based on a _where filter
  * Returns the database value, with decimals as Double and timestamps as Date
  */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function ) throws SQLException
  {
    // Both _function and _columnName are pasted in as text. The callers in this class pass MAX or
    // MIN.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_ML_VAL_EQUIP ";
    if(_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result = null;
    // Returns null when there is no row or the aggregate is SQL NULL, such as MAX over zero rows.
    // Types other than BigDecimal and Timestamp, such as String, are returned as the driver gave
    // them.
    if(ls_rs.next()){
      obj_result = ls_rs.getObject("CALCULATION");
      if(obj_result instanceof BigDecimal) {
        // Convert numeric and decimal to Double object
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      } else if(obj_result instanceof Timestamp){
        // Convert timestamps to Date
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;

  }

  /**
  * Calculate the maximum value of a column based on a _where filter
  * Returns the database value, with decimals as Double and timestamps as Date
  */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    // _columnName can be any column of this table. For VALOR_FECHA, a Timestamp from the driver
    // comes back as java.sql.Date.
    return functionByCriteria(_connection, _where, _columnName, "MAX");


  }

  /**
  * Calculate the minimum value of a column based on a _where filter
  * Returns the database value, with decimals as Double and timestamps as Date
  */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    // Same conversions and null handling as maxByCriteria, using the SQL MIN function.
    return functionByCriteria(_connection, _where, _columnName, "MIN");

  }
  /**
  * Assign a new ID from the sequence
  * CENMAN_SEQ_ML_VAL_EQUIP
  */
  public void newId(Connection _connection) throws SQLException
  {
    // The sequence name and this class's name go to the default generator. setIdMlValEquip marks
    // the key modified and non-null, so a following insert includes it.
    setIdMlValEquip(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_ML_VAL_EQUIP", this.getClass().getName(), _connection));
  }

  /**
  * Assign a new ID from the sequence
  * CENMAN_SEQ_ML_VAL_EQUIP
  */
  public void newId() throws SQLException
  {
    // Borrows a connection from the shared Pool for the sequence call. The finally block returns
    // it even when the sequence call throws.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Wraps an open ResultSet for forward-only iteration. The cursor always sits on the next unread
   * row, and ne records whether that row exists.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs)
      throws SQLException
    {
      rs = _rs;
      // Advancing here lets hasNext answer without moving the cursor. An empty result makes
      // hasNext false from the start.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return(ne);
    }

    /**
     * Loads the current row into a new object, then moves the cursor. Calling it after the last
     * row throws NoSuchElementException.
     */
    public Object next() throws SQLException
    {
      if (hasNext()) {
        CenmanMlValEquip myCenmanMlValEquip = new CenmanMlValEquip();
        myCenmanMlValEquip.loadResultSet(rs);
        ne = rs.next();
        return(myCenmanMlValEquip);
      }
      else {
        throw(new NoSuchElementException());
      }
    }

    public void close() throws SQLException
    {
      // Closing the statement taken from the ResultSet releases the statement created in
      // searchIterator, which nothing else closes.
      rs.getStatement().close();
      rs.close();
    }
  }
}
