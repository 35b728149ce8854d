/*
 * Maps one row of table CENBDT_TIT_UTE_PARCELAS to an object and runs its SQL: single-row insert,
 * update, delete and read by ID_UTE_PARCELA, plus static search, count, sum, max and min over
 * WHERE text supplied by the caller. Each column is held as a value, a null flag and a modified
 * flag; setters raise the modified flag, and insert and update build their column lists only from
 * modified fields, then bind parameters in that same order. OPTIMIST_LOCK acts as a version
 * counter: insert writes 1, while update and delete match the in-memory value and update advances
 * it. loadResultSet fills every field from the current row and clears the modified flags, so
 * objects from read, search or the iterator start with nothing pending.
 */
package com.cydenex.ocen.bdi.ig.persistence;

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

public class CenbdtTitUteParcelas
{
  /**
   * Full-column insert used by insertAll; the eleven placeholders are bound strictly in this
   * column order, with OPTIMIST_LOCK last.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_TIT_UTE_PARCELAS(ID_UTE_PARCELA,ID_PARCELA,MNEMONICO,ID_SECUENCIAL_ELEMENTOS,COD_SUBMERCADO,SIGLA_SUBMERCADO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Matching on OPTIMIST_LOCK as well as the key makes the delete affect zero rows when the stored
   * version differs from the one this object holds.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_TIT_UTE_PARCELAS WHERE ID_UTE_PARCELA=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDT_TIT_UTE_PARCELAS WHERE ID_UTE_PARCELA=?";

  /**
   * Each column below uses the same three fields: the value, a flag that says the column is SQL
   * NULL (true until a value is set or loaded), and a flag that says the value must be written by
   * the next insert or update.
   */
  private long idUteParcela;
  private boolean idUteParcelaNull = true;
  private boolean idUteParcelaModified = false;

  private long idParcela;
  private boolean idParcelaNull = true;
  private boolean idParcelaModified = false;

  private String mnemonico;
  private boolean mnemonicoNull = true;
  private boolean mnemonicoModified = false;

  private long idSecuencialElementos;
  private boolean idSecuencialElementosNull = true;
  private boolean idSecuencialElementosModified = false;

  private String codSubmercado;
  private boolean codSubmercadoNull = true;
  private boolean codSubmercadoModified = false;

  private String siglaSubmercado;
  private boolean siglaSubmercadoNull = true;
  private boolean siglaSubmercadoModified = false;

  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private java.sql.Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;

  private java.sql.Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;

  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;

  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;

  public long getIdUteParcela() {return idUteParcela;}
  public void setIdUteParcela(long _idUteParcela)
  {
    idUteParcela = _idUteParcela;
    idUteParcelaModified = true;
    idUteParcelaNull = false;
  }

  /**
   * Numeric columns cannot hold Java null, so the value is zeroed and the null flag alone marks
   * SQL NULL; insert and update then bind setNull instead of the 0.
   */
  public void setNullIdUteParcela()
  {
    idUteParcela = 0;
    idUteParcelaModified = true;
    idUteParcelaNull = true;
  }

  /**
   * Delegates to sumByCriteria, so a WHERE that matches no rows yields 0.0, because JDBC getDouble
   * maps the NULL result of SUM to 0.
   */
  public static double sumIdUteParcela(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_UTE_PARCELA");
  }

  public boolean isNullIdUteParcela() {return idUteParcelaNull;}

  public long getIdParcela() {return idParcela;}
  public void setIdParcela(long _idParcela)
  {
    idParcela = _idParcela;
    idParcelaModified = true;
    idParcelaNull = false;
  }

  public void setNullIdParcela()
  {
    idParcela = 0;
    idParcelaModified = true;
    idParcelaNull = true;
  }

  public static double sumIdParcela(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_PARCELA");
  }

  public boolean isNullIdParcela() {return idParcelaNull;}

  /**
   * Returns an empty string both for Java null and for the literal text "null", so callers never
   * get null; isNullMnemonico still reports only the null flag, which stays false for a stored
   * "null" text.
   */
  public String getMnemonico() {
    if(mnemonico == null) {
       return "";
    }
    if(mnemonico.equals("null")) {
       return "";
    }
    return mnemonico;
  }

  /**
   * The null flag follows the argument, so passing null here has the same effect as
   * setNullMnemonico.
   */
  public void setMnemonico(String _mnemonico)
  {
    mnemonico = _mnemonico;
    mnemonicoModified = true;
    mnemonicoNull = (mnemonico == null);
  }

  public void setNullMnemonico()
  {
    mnemonico = null;
    mnemonicoModified = true;
    mnemonicoNull = true;
  }

  public boolean isNullMnemonico() {return mnemonicoNull;}

  public long getIdSecuencialElementos() {return idSecuencialElementos;}
  public void setIdSecuencialElementos(long _idSecuencialElementos)
  {
    idSecuencialElementos = _idSecuencialElementos;
    idSecuencialElementosModified = true;
    idSecuencialElementosNull = false;
  }

  public void setNullIdSecuencialElementos()
  {
    idSecuencialElementos = 0;
    idSecuencialElementosModified = true;
    idSecuencialElementosNull = true;
  }

  public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
  }

  public boolean isNullIdSecuencialElementos() {return idSecuencialElementosNull;}

  public String getCodSubmercado() {
    if(codSubmercado == null) {
       return "";
    }
    if(codSubmercado.equals("null")) {
       return "";
    }
    return codSubmercado;
  }

  public void setCodSubmercado(String _codSubmercado)
  {
    codSubmercado = _codSubmercado;
    codSubmercadoModified = true;
    codSubmercadoNull = (codSubmercado == null);
  }

  public void setNullCodSubmercado()
  {
    codSubmercado = null;
    codSubmercadoModified = true;
    codSubmercadoNull = true;
  }

  public boolean isNullCodSubmercado() {return codSubmercadoNull;}

  public String getSiglaSubmercado() {
    if(siglaSubmercado == null) {
       return "";
    }
    if(siglaSubmercado.equals("null")) {
       return "";
    }
    return siglaSubmercado;
  }

  public void setSiglaSubmercado(String _siglaSubmercado)
  {
    siglaSubmercado = _siglaSubmercado;
    siglaSubmercadoModified = true;
    siglaSubmercadoNull = (siglaSubmercado == null);
  }

  public void setNullSiglaSubmercado()
  {
    siglaSubmercado = null;
    siglaSubmercadoModified = true;
    siglaSubmercadoNull = true;
  }

  public boolean isNullSiglaSubmercado() {return siglaSubmercadoNull;}

  public long getOptimistLock() {return optimistLock;}
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock()
  {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Summing the version counter goes through sumByCriteria like any other numeric column.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {return optimistLockNull;}

  public java.sql.Date getCreateDate() {return createDate;}
  /**
   * The value goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the
   * null flag is taken from that result, not from the argument.
   */
  public void setCreateDate(java.sql.Date _createDate)
  {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /**
   * Stores the date exactly as given; insert and update bind it as a Timestamp built from getTime,
   * so any time part set here reaches the statement.
   */
  public void setCreateDateExtended(java.sql.Date _createDate)
  {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  public void setNullCreateDate()
  {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  public boolean isNullCreateDate() {return createDateNull;}

  public java.sql.Date getUpdateDate() {return updateDate;}
  public void setUpdateDate(java.sql.Date _updateDate)
  {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  public void setUpdateDateExtended(java.sql.Date _updateDate)
  {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  public void setNullUpdateDate()
  {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  public boolean isNullUpdateDate() {return updateDateNull;}

  public String getUpdateProgram() {
    if(updateProgram == null) {
       return "";
    }
    if(updateProgram.equals("null")) {
       return "";
    }
    return updateProgram;
  }

  public void setUpdateProgram(String _updateProgram)
  {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram == null);
  }

  public void setNullUpdateProgram()
  {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  public boolean isNullUpdateProgram() {return updateProgramNull;}

  public String getUpdateUser() {
    if(updateUser == null) {
       return "";
    }
    if(updateUser.equals("null")) {
       return "";
    }
    return updateUser;
  }

  public void setUpdateUser(String _updateUser)
  {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser == null);
  }

  public void setNullUpdateUser()
  {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  public boolean isNullUpdateUser() {return updateUserNull;}

  /**
   * Every branch calls a setter, so the copy comes back with all modified flags raised and an
   * insert of it writes every column. String fields are copied through their getters, so a stored
   * "null" text arrives as an empty string, and dates pass through setCreateDate and setUpdateDate
   * rather than the Extended setters.
   */
  public CenbdtTitUteParcelas copy()
  {
    CenbdtTitUteParcelas newObj = new CenbdtTitUteParcelas();
    if(idUteParcelaNull)
    {
      newObj.setNullIdUteParcela();
    }
    else
    {
      newObj.setIdUteParcela(getIdUteParcela());
    }

    if(idParcelaNull)
    {
      newObj.setNullIdParcela();
    }
    else
    {
      newObj.setIdParcela(getIdParcela());
    }

    if(mnemonicoNull)
    {
      newObj.setNullMnemonico();
    }
    else
    {
      newObj.setMnemonico(getMnemonico());
    }

    if(idSecuencialElementosNull)
    {
      newObj.setNullIdSecuencialElementos();
    }
    else
    {
      newObj.setIdSecuencialElementos(getIdSecuencialElementos());
    }

    if(codSubmercadoNull)
    {
      newObj.setNullCodSubmercado();
    }
    else
    {
      newObj.setCodSubmercado(getCodSubmercado());
    }

    if(siglaSubmercadoNull)
    {
      newObj.setNullSiglaSubmercado();
    }
    else
    {
      newObj.setSiglaSubmercado(getSiglaSubmercado());
    }

    if(optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(getOptimistLock());
    }

    if(createDateNull)
    {
      newObj.setNullCreateDate();
    }
    else
    {
      newObj.setCreateDate(getCreateDate());
    }

    if(updateDateNull)
    {
      newObj.setNullUpdateDate();
    }
    else
    {
      newObj.setUpdateDate(getUpdateDate());
    }

    if(updateProgramNull)
    {
      newObj.setNullUpdateProgram();
    }
    else
    {
      newObj.setUpdateProgram(getUpdateProgram());
    }

    if(updateUserNull)
    {
      newObj.setNullUpdateUser();
    }
    else
    {
      newObj.setUpdateUser(getUpdateUser());
    }
    return newObj;
  }
  /**
   * Called after a successful insert, insertAll or update and at the end of loadResultSet, so that
   * an unchanged object produces no SET list on the next update.
   */
  protected void resetModifiedFlags()
  {
    idUteParcelaModified = false;
    idParcelaModified = false;
    mnemonicoModified = false;
    idSecuencialElementosModified = false;
    codSubmercadoModified = false;
    siglaSubmercadoModified = false;
    optimistLockModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateProgramModified = false;
    updateUserModified = false;
  }

  /**
   * Called after delete, so that inserting the same object again writes every column instead of
   * only those changed since the last load.
   */
  protected void setModifiedFlags()
  {
    idUteParcelaModified = true;
    idParcelaModified = true;
    mnemonicoModified = true;
    idSecuencialElementosModified = true;
    codSubmercadoModified = true;
    siglaSubmercadoModified = true;
    optimistLockModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateProgramModified = true;
    updateUserModified = true;
  }

  /**
   * Writes only the modified columns plus OPTIMIST_LOCK, which is always present and always bound
   * to 1, and returns true whenever no exception is raised. The placeholder binding below must
   * visit the fields in the same order as the column list, since iIndex advances only for modified
   * fields.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(179);
    StringBuffer strValues = new StringBuffer(33);
    // Holds a space before the first column and a comma afterwards. For example, with only
    // idUteParcela and mnemonico modified, the lists become '
    // "ID_UTE_PARCELA","MNEMONICO","OPTIMIST_LOCK"' and ' ?,?,?'.
    char cFirstTime = ' ';

    if(idUteParcelaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_UTE_PARCELA");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(idParcelaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PARCELA");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(mnemonicoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("MNEMONICO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(idSecuencialElementosModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_SECUENCIAL_ELEMENTOS");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(codSubmercadoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_SUBMERCADO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(siglaSubmercadoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("SIGLA_SUBMERCADO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended regardless of optimistLockModified, so an insert always has at
    // least this one column, even when no field was set.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');

    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // The capacity of 47 covers the fixed text around the two lists; StringBuffer grows if this
    // estimate is short.
    StringBuffer strSentence = new StringBuffer(47+ strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_TIT_UTE_PARCELAS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps=null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if(idUteParcelaModified)
      {
        if(idUteParcelaNull)
        {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,idUteParcela);
        }
        iIndex++;
      }
      if(idParcelaModified)
      {
        if(idParcelaNull)
        {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,idParcela);
        }
        iIndex++;
      }
      if(mnemonicoModified)
      {
        if(mnemonicoNull)
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,mnemonico);
        }
        iIndex++;
      }
      if(idSecuencialElementosModified)
      {
        if(idSecuencialElementosNull)
        {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,idSecuencialElementos);
        }
        iIndex++;
      }
      if(codSubmercadoModified)
      {
        if(codSubmercadoNull)
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,codSubmercado);
        }
        iIndex++;
      }
      if(siglaSubmercadoModified)
      {
        if(siglaSubmercadoNull)
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,siglaSubmercado);
        }
        iIndex++;
      }
      if(createDateModified)
      {
        if(createDateNull)
        {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else
        {
          // The date is widened to a Timestamp from its millisecond value, keeping whatever time
          // part the stored Date carries.
          ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if(updateDateModified)
      {
        if(updateDateNull)
        {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }
      if(updateProgramModified)
      {
        if(updateProgramNull)
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,updateProgram);
        }
        iIndex++;
      }
      if(updateUserModified)
      {
        if(updateUserNull)
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,updateUser);
        }
        iIndex++;
      }
      // The last placeholder is the version counter. setOptimistLock keeps the object at 1 like
      // the new row, and its modified flag is cleared again by resetModifiedFlags below.
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if(ps != null)
      {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Unlike insert, this writes all eleven columns through SQL_INSERT_ALL whatever the modified
   * flags are, using SQL NULL for each field whose null flag is set; OPTIMIST_LOCK is again forced
   * to 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps=null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if(idUteParcelaNull)
      {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,idUteParcela);
      }
      iIndex++;
      if(idParcelaNull)
      {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,idParcela);
      }
      iIndex++;
      if(mnemonicoNull)
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,mnemonico);
      }
      iIndex++;
      if(idSecuencialElementosNull)
      {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,idSecuencialElementos);
      }
      iIndex++;
      if(codSubmercadoNull)
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,codSubmercado);
      }
      iIndex++;
      if(siglaSubmercadoNull)
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,siglaSubmercado);
      }
      iIndex++;
      if(createDateNull)
      {
        ps.setNull(iIndex,java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
      }
      iIndex++;
      if(updateDateNull)
      {
        ps.setNull(iIndex,java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if(updateProgramNull)
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,updateProgram);
      }
      iIndex++;
      if(updateUserNull)
      {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,updateUser);
      }
      iIndex++;
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if(ps != null)
      {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Builds a SET list from the modified data columns, always adds the next version value, and
   * matches the row on the current key and current version. When no data column is modified, no
   * statement runs and the method still returns true. A modified optimistLock alone does not
   * count, since only the ten data fields raise hasColumnToUpdate.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(201);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if(idUteParcelaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_UTE_PARCELA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(idParcelaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_PARCELA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(mnemonicoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("MNEMONICO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(idSecuencialElementosModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_ELEMENTOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(codSubmercadoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_SUBMERCADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(siglaSubmercadoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("SIGLA_SUBMERCADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(createDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(updateDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(updateProgramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(updateUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // By this point cFirstTime is a comma whenever a data column was added, so the OPTIMIST_LOCK
    // assignment joins the list correctly; in the other case the statement is never built.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if(hasColumnToUpdate)
    {
      // The capacity of 78 covers the fixed UPDATE and WHERE text around the SET list.
      StringBuffer strSentence = new StringBuffer(78+strSet.length());
      strSentence.append("UPDATE CENBDT_TIT_UTE_PARCELAS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_UTE_PARCELA=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if(idUteParcelaModified)
        {
          if(idUteParcelaNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex,idUteParcela);
          }
          iIndex++;
        }
        if(idParcelaModified)
        {
          if(idParcelaNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex,idParcela);
          }
          iIndex++;
        }
        if(mnemonicoModified)
        {
          if(mnemonicoNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex,mnemonico);
          }
          iIndex++;
        }
        if(idSecuencialElementosModified)
        {
          if(idSecuencialElementosNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex,idSecuencialElementos);
          }
          iIndex++;
        }
        if(codSubmercadoModified)
        {
          if(codSubmercadoNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex,codSubmercado);
          }
          iIndex++;
        }
        if(siglaSubmercadoModified)
        {
          if(siglaSubmercadoNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex,siglaSubmercado);
          }
          iIndex++;
        }
        if(createDateModified)
        {
          if(createDateNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if(updateDateModified)
        {
          if(updateDateNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if(updateProgramModified)
        {
          if(updateProgramNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex,updateProgram);
          }
          iIndex++;
        }
        if(updateUserModified)
        {
          if(updateUserNull)
          {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex,updateUser);
          }
          iIndex++;
        }
        // The counter cycles from 1 to 99: a lock of 5 becomes 6, while 99 (or anything higher)
        // wraps back to 1, so the stored value stays within two digits.
        if(optimistLock < 99)
        {
          lNextOptimistLock = optimistLock+1;
        }
        else
        {
          lNextOptimistLock = 1;
        }
        // The three final placeholders are the new version for SET, then the key and the old
        // version for the WHERE clause, in the order the sentence lists them.
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex,idUteParcela);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        // Zero affected rows means no row has this key with this version, either because it was
        // removed or because another update has already advanced OPTIMIST_LOCK; the object is then
        // left unchanged.
        if(psUpdate.executeUpdate() == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIT_UTE_PARCELAS");
        }
      }
      finally
      {
        if(psUpdate != null)
        {
          psUpdate.close();
        }
      }
      // The new version is stored only after the statement succeeded. It must come before
      // resetModifiedFlags, because setOptimistLock raises the modified flag again.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    } // hasColumnToUpdate

    return true;
  }

  /**
   * Deletes by key and version only, ignoring every other field. Zero affected rows raises the
   * same exception as update, for a missing row or a version mismatch.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps=null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,idUteParcela);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      if(ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIT_UTE_PARCELAS");
      }
    }
    finally
    {
      if(ps != null)
      {
        ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the given key, otherwise an object filled by loadResultSet with
   * no pending modifications. Closing the statement also closes its ResultSet under JDBC rules.
   */
  public static CenbdtTitUteParcelas read(Connection _connection, long _idUteParcela) throws SQLException
  {
    CenbdtTitUteParcelas refCenbdtTitUteParcelas = new CenbdtTitUteParcelas();
    PreparedStatement ps=null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idUteParcela);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if(rs.next())
      refCenbdtTitUteParcelas.loadResultSet(rs);
    else
      refCenbdtTitUteParcelas = null;
    ps.close();
    return refCenbdtTitUteParcelas;
  }

  /**
   * Reads columns by name from the row the ResultSet is currently on, and does not move the
   * cursor. Each wasNull call must follow the read of its own column, since JDBC reports only on
   * the last column read.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    idUteParcela = _rs.getLong("ID_UTE_PARCELA");
    idUteParcelaNull = _rs.wasNull();
    idParcela = _rs.getLong("ID_PARCELA");
    idParcelaNull = _rs.wasNull();
    mnemonico = _rs.getString("MNEMONICO");
    mnemonicoNull = _rs.wasNull();
    idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
    idSecuencialElementosNull = _rs.wasNull();
    codSubmercado = _rs.getString("COD_SUBMERCADO");
    codSubmercadoNull = _rs.wasNull();
    siglaSubmercado = _rs.getString("SIGLA_SUBMERCADO");
    siglaSubmercadoNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    // getDate is called a second time to copy the value into a new java.sql.Date. For a non-null
    // value, wasNull then refers to that second read, which gives the same answer.
    if(_rs.getDate("CREATE_DATE") != null)
    {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
    {
      createDate = null;
    }
    createDateNull = _rs.wasNull();
    if(_rs.getDate("UPDATE_DATE") != null)
    {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else
    {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * Loads every matching row into memory at once. _where and _sort are pasted into the SQL as raw
   * text, so they must be valid SQL fragments; a null or blank value leaves the clause out.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENBDT_TIT_UTE_PARCELAS ";
    if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    if(_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtTitUteParcelases = new Vector();
    while(ls_rs.next())
    {
      CenbdtTitUteParcelas myCenbdtTitUteParcelas = new CenbdtTitUteParcelas();
      myCenbdtTitUteParcelas.loadResultSet(ls_rs);
      myCenbdtTitUteParcelases.addElement(myCenbdtTitUteParcelas);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtTitUteParcelases;
  }

  /**
   * Unlike search, this leaves the Statement and ResultSet open and hands them to the iterator;
   * they are released only when the caller calls close() on the returned iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENBDT_TIT_UTE_PARCELAS ";
    if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    if(_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtTitUteParcelases = new CenbdtTitUteParcelas.SQLIterator(ls_rs);
    return itCenbdtTitUteParcelases;
  }

  /**
   * COUNT(*) always returns exactly one row, so the single next() call is enough; an empty match
   * gives 0.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TIT_UTE_PARCELAS ";
    if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * The column name is pasted into SQL as text. SUM over no rows returns NULL, which getDouble
   * turns into 0.0, so the result cannot tell no rows apart from a real zero total.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_TIT_UTE_PARCELAS ";
    if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs an aggregate function over a column and normalises the driver's result: a BigDecimal
   * becomes a Double and a Timestamp becomes a java.sql.Date. Other types are returned unchanged,
   * and SQL NULL, for example MAX over no rows, comes back as null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_TIT_UTE_PARCELAS ";
    if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if(ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if(obj_result instanceof java.math.BigDecimal) {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      } else
      if(obj_result instanceof java.sql.Timestamp) {
        obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value from the named sequence through the default generator and stores it with
   * setIdUteParcela, which marks the key as modified so the next insert writes it.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdUteParcela(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_TIT_UTE_PARCELAS",this.getClass().getName(),_connection));
  }
  /**
   * Borrows a connection from the shared Pool only for the sequence call, and the finally block
   * returns it even when the generator throws.
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if(conn != null) refPool.freeConnection(conn);
    }
  }

  /**
   * Wraps an open ResultSet and reads one row ahead: hasNextRow is true only while the cursor
   * rests on a row that next() has not yet returned.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean hasNextRow;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      // Moving to the first row here lets hasNext answer without touching the ResultSet, and an
      // empty result gives false immediately.
      hasNextRow = rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return hasNextRow;
    }

    /**
     * Loads the current row into a new object, then advances the cursor so hasNextRow describes
     * the following row. Calling it after the last row raises NoSuchElementException.
     */
    public Object next() throws SQLException
    {
      if(hasNext())
      {
        CenbdtTitUteParcelas myCenbdtTitUteParcelas = new CenbdtTitUteParcelas();
        myCenbdtTitUteParcelas.loadResultSet(rs);
        hasNextRow = rs.next();
        return myCenbdtTitUteParcelas;
      }
      else
      {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the Statement that searchIterator created, which JDBC says also closes this
     * ResultSet, before closing the ResultSet directly.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
