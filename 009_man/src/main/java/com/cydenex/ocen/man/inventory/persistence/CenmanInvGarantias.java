/*
 * Maps rows of the CENMAN_INV_GARANTIAS table to an object with one field per column, and runs
 * that table's insert, update, delete, read and aggregate queries. Two short bit masks sit beside
 * the fields: one marks which columns hold SQL NULL, the other marks which columns were changed
 * since the last load or save. Setters update both masks. The insert and update methods build
 * their SQL from the modified mask and bind values from the null mask. Every successful write or
 * load clears the modified mask. OPTIMIST_LOCK works as a version counter: insert writes it as 1,
 * update advances it, and both update and delete require the stored value to still match.
 */
package com.cydenex.ocen.man.inventory.persistence;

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
 * An instance starts with every column NULL and none modified. It is tied to a stored row only
 * after read, search, loadResultSet or a successful insert, and update and delete then locate that
 * row by idGarantia and optimistLock.
 */
public class CenmanInvGarantias
{
  /**
   * The column order here fixes the bind order in insertAll. There are eleven placeholders, and
   * the last one is always bound to the new lock value 1.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_INV_GARANTIAS(ID_GARANTIA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_SECUENCIAL_INVENTARIO,REFERENCIA,CONCEPTO,FEC_INICIO,FEC_FIN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Matching on the lock as well as the key means a row that someone changed after it was loaded
   * is not deleted. In that case delete reports zero rows instead.
   */
  private static final String SQL_DELETE     = "DELETE FROM CENMAN_INV_GARANTIAS WHERE ID_GARANTIA=? AND OPTIMIST_LOCK=?";
  /**
   * Uses SELECT *, so loadResultSet must be able to find every column it reads by name in the
   * result.
   */
  private static final String SQL_READ       = "SELECT * FROM CENMAN_INV_GARANTIAS WHERE ID_GARANTIA=?";

  /**
   * Primary key. update and delete bind this field in their WHERE clause, and read looks rows up
   * by it.
   */
  private long idGarantia;
  private Date          createDate;
  private Date          updateDate;
  private String        updateUser;
  private String        updateProgram;
  /**
   * Version counter kept between 1 and 99 by insert and update. It must hold the value that was
   * loaded from the row, or update and delete will match nothing.
   */
  private long optimistLock;
  private long idSecuencialInventario;
  private String        referencia;
  private String        concepto;
  private Date          fecInicio;
  private Date          fecFin;

  // One bit per column: set in nullFlags when the value is NULL, in modifiedFlags when it was changed
  private short nullFlags     = (short) 0xffff;
  /**
   * Bits 0x1 to 0x400 map to ID_GARANTIA, CREATE_DATE, UPDATE_DATE, UPDATE_USER, UPDATE_PROGRAM,
   * OPTIMIST_LOCK, ID_SECUENCIAL_INVENTARIO, REFERENCIA, CONCEPTO, FEC_INICIO and FEC_FIN, in that
   * order. The cast of 0xffff sets all sixteen bits, so a new object reports every column as NULL.
   */
  private short modifiedFlags = 0;

  public long getIdGarantia()
  {
    return idGarantia;
  }

  /**
   * For numeric columns the setter always clears the null bit, because a primitive long cannot
   * carry NULL. setNullIdGarantia is the only way to write NULL here.
   */
  public void setIdGarantia(long _idGarantia)
  {
    this.idGarantia = _idGarantia;

    modifiedFlags |= 0x1;
    nullFlags &= ~0x1;
  }

  /**
   * The stored 0 is only a filler. insert, insertAll and update check the null bit and bind SQL
   * NULL, so getIdGarantia returns 0 for both a real 0 and a NULL.
   */
  public void setNullIdGarantia()
  {
    this.idGarantia = 0;

    modifiedFlags |= 0x1;
    nullFlags |= 0x1;
  }

  /**
   * Delegates to sumByCriteria with this column name. The same caller-supplied filter text applies
   * here.
   */
  public static double sumIdGarantia(Connection _connection, String _where) throws SQLException
  {
     return CenmanInvGarantias.sumByCriteria(_connection,_where,"ID_GARANTIA");
  }

  public boolean isNullIdGarantia()
  {
    return (nullFlags & 0x1) != 0;
  }

  public Date getCreateDate()
  {
    return this.createDate;
  }

  /**
   * Stores the value after passing it through SQLLanguageHelper.simpleDateWithoutTime. The null
   * bit follows whatever that call returns, not the argument itself.
   */
  public void setCreateDate(Date _createDate)
  {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);

    modifiedFlags |=  0x2;
    nullFlags = (short) (this.createDate==null?(nullFlags |0x2):(nullFlags & ~0x2));
  }

  /**
   * Same as setCreateDate, except the date is kept exactly as given. No helper call is made.
   */
  public void setCreateDateExtended(Date _createDate)
  {
    this.createDate = _createDate;

    modifiedFlags |=  0x2;
    nullFlags = (short) (this.createDate==null?(nullFlags |0x2):(nullFlags & ~0x2));
  }

  public void setNullCreateDate()
  {
    this.createDate = null;
    modifiedFlags |= 0x2;
    nullFlags |= 0x2;
  }

  public boolean isNullCreateDate()
  {
    return (nullFlags & 0x2) != 0;
  }

  public Date getUpdateDate()
  {
    return this.updateDate;
  }

  public void setUpdateDate(Date _updateDate)
  {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);

    modifiedFlags |=  0x4;
    nullFlags = (short) (this.updateDate==null?(nullFlags |0x4):(nullFlags & ~0x4));
  }

  public void setUpdateDateExtended(Date _updateDate)
  {
    this.updateDate = _updateDate;

    modifiedFlags |=  0x4;
    nullFlags = (short) (this.updateDate==null?(nullFlags |0x4):(nullFlags & ~0x4));
  }

  public void setNullUpdateDate()
  {
    this.updateDate = null;
    modifiedFlags |= 0x4;
    nullFlags |= 0x4;
  }

  public boolean isNullUpdateDate()
  {
    return (nullFlags & 0x4) != 0;
  }

  /**
   * Returns "" both for NULL and for the literal text "null". Callers must use isNullUpdateUser to
   * tell a stored NULL apart from an empty or "null" value.
   */
  public String getUpdateUser()
  {
    if (this.updateUser==null)
    {
        return "";
    }
    if (this.updateUser.equals("null"))
    {
        return "";
    }
    return this.updateUser;
  }

  public void setUpdateUser(String _updateUser)
  {
    this.updateUser = _updateUser;

    modifiedFlags |=  0x8;
    nullFlags = (short) (this.updateUser==null?(nullFlags |0x8):(nullFlags & ~0x8));
  }

  public void setNullUpdateUser()
  {
    this.updateUser = null;
    modifiedFlags |= 0x8;
    nullFlags |= 0x8;
  }

  public boolean isNullUpdateUser()
  {
    return (nullFlags & 0x8) != 0;
  }

  public String getUpdateProgram()
  {
    if (this.updateProgram==null)
    {
        return "";
    }
    if (this.updateProgram.equals("null"))
    {
        return "";
    }
    return this.updateProgram;
  }

  public void setUpdateProgram(String _updateProgram)
  {
    this.updateProgram = _updateProgram;

    modifiedFlags |=  0x10;
    nullFlags = (short) (this.updateProgram==null?(nullFlags |0x10):(nullFlags & ~0x10));
  }

  public void setNullUpdateProgram()
  {
    this.updateProgram = null;
    modifiedFlags |= 0x10;
    nullFlags |= 0x10;
  }

  public boolean isNullUpdateProgram()
  {
    return (nullFlags & 0x10) != 0;
  }

  public long getOptimistLock()
  {
    return optimistLock;
  }

  /**
   * insert and update call this with the lock value they wrote, which keeps the field in step with
   * the row. Bit 0x20 of modifiedFlags never decides whether OPTIMIST_LOCK is written, because
   * both SQL builders always add that column.
   */
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;

    modifiedFlags |= 0x20;
    nullFlags &= ~0x20;
  }

  public void setNullOptimistLock()
  {
    this.optimistLock = 0;

    modifiedFlags |= 0x20;
    nullFlags |= 0x20;
  }

  /**
   * Sums the version counters of the matching rows through sumByCriteria. No rows gives 0.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
     return CenmanInvGarantias.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return (nullFlags & 0x20) != 0;
  }

  public long getIdSecuencialInventario()
  {
    return idSecuencialInventario;
  }

  public void setIdSecuencialInventario(long _idSecuencialInventario)
  {
    this.idSecuencialInventario = _idSecuencialInventario;

    modifiedFlags |= 0x40;
    nullFlags &= ~0x40;
  }

  public void setNullIdSecuencialInventario()
  {
    this.idSecuencialInventario = 0;

    modifiedFlags |= 0x40;
    nullFlags |= 0x40;
  }

  /**
   * Sums ID_SECUENCIAL_INVENTARIO over the matching rows, with the same empty and NULL handling as
   * sumByCriteria.
   */
  public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException
  {
     return CenmanInvGarantias.sumByCriteria(_connection,_where,"ID_SECUENCIAL_INVENTARIO");
  }

  public boolean isNullIdSecuencialInventario()
  {
    return (nullFlags & 0x40) != 0;
  }

  public String getReferencia()
  {
    if (this.referencia==null)
    {
        return "";
    }
    if (this.referencia.equals("null"))
    {
        return "";
    }
    return this.referencia;
  }

  public void setReferencia(String _referencia)
  {
    this.referencia = _referencia;

    modifiedFlags |=  0x80;
    nullFlags = (short) (this.referencia==null?(nullFlags |0x80):(nullFlags & ~0x80));
  }

  public void setNullReferencia()
  {
    this.referencia = null;
    modifiedFlags |= 0x80;
    nullFlags |= 0x80;
  }

  public boolean isNullReferencia()
  {
    return (nullFlags & 0x80) != 0;
  }

  public String getConcepto()
  {
    if (this.concepto==null)
    {
        return "";
    }
    if (this.concepto.equals("null"))
    {
        return "";
    }
    return this.concepto;
  }

  public void setConcepto(String _concepto)
  {
    this.concepto = _concepto;

    modifiedFlags |=  0x100;
    nullFlags = (short) (this.concepto==null?(nullFlags |0x100):(nullFlags & ~0x100));
  }

  public void setNullConcepto()
  {
    this.concepto = null;
    modifiedFlags |= 0x100;
    nullFlags |= 0x100;
  }

  public boolean isNullConcepto()
  {
    return (nullFlags & 0x100) != 0;
  }

  public Date getFecInicio()
  {
    return this.fecInicio;
  }

  public void setFecInicio(Date _fecInicio)
  {
    this.fecInicio = SQLLanguageHelper.simpleDateWithoutTime(_fecInicio);

    modifiedFlags |=  0x200;
    nullFlags = (short) (this.fecInicio==null?(nullFlags |0x200):(nullFlags & ~0x200));
  }

  public void setFecInicioExtended(Date _fecInicio)
  {
    this.fecInicio = _fecInicio;

    modifiedFlags |=  0x200;
    nullFlags = (short) (this.fecInicio==null?(nullFlags |0x200):(nullFlags & ~0x200));
  }

  public void setNullFecInicio()
  {
    this.fecInicio = null;
    modifiedFlags |= 0x200;
    nullFlags |= 0x200;
  }

  public boolean isNullFecInicio()
  {
    return (nullFlags & 0x200) != 0;
  }

  public Date getFecFin()
  {
    return this.fecFin;
  }

  public void setFecFin(Date _fecFin)
  {
    this.fecFin = SQLLanguageHelper.simpleDateWithoutTime(_fecFin);

    modifiedFlags |=  0x400;
    nullFlags = (short) (this.fecFin==null?(nullFlags |0x400):(nullFlags & ~0x400));
  }

  public void setFecFinExtended(Date _fecFin)
  {
    this.fecFin = _fecFin;

    modifiedFlags |=  0x400;
    nullFlags = (short) (this.fecFin==null?(nullFlags |0x400):(nullFlags & ~0x400));
  }

  public void setNullFecFin()
  {
    this.fecFin = null;
    modifiedFlags |= 0x400;
    nullFlags |= 0x400;
  }

  public boolean isNullFecFin()
  {
    return (nullFlags & 0x400) != 0;
  }

  /**
   * Builds the copy through the public setters, so every one of the eleven modified bits ends up
   * set. Passing the copy to insert therefore writes every column.
   */
  public CenmanInvGarantias copy()
  {
    CenmanInvGarantias newObj = new CenmanInvGarantias();

    // Values pass through the getters and normal setters. A string holding "null" becomes "", and
    // non-null dates go through simpleDateWithoutTime again even if they were stored with
    // setXxxExtended.
    if((nullFlags & 0x1) != 0)
    {
        newObj.setNullIdGarantia();
    }
    else
    {
        newObj.setIdGarantia(getIdGarantia());
    }
    if((nullFlags & 0x2) != 0)
    {
        newObj.setNullCreateDate();
    }
    else
    {
        newObj.setCreateDate(getCreateDate());
    }
    if((nullFlags & 0x4) != 0)
    {
        newObj.setNullUpdateDate();
    }
    else
    {
        newObj.setUpdateDate(getUpdateDate());
    }
    if((nullFlags & 0x8) != 0)
    {
        newObj.setNullUpdateUser();
    }
    else
    {
        newObj.setUpdateUser(getUpdateUser());
    }
    if((nullFlags & 0x10) != 0)
    {
        newObj.setNullUpdateProgram();
    }
    else
    {
        newObj.setUpdateProgram(getUpdateProgram());
    }
    if((nullFlags & 0x20) != 0)
    {
        newObj.setNullOptimistLock();
    }
    else
    {
        newObj.setOptimistLock(getOptimistLock());
    }
    if((nullFlags & 0x40) != 0)
    {
        newObj.setNullIdSecuencialInventario();
    }
    else
    {
        newObj.setIdSecuencialInventario(getIdSecuencialInventario());
    }
    if((nullFlags & 0x80) != 0)
    {
        newObj.setNullReferencia();
    }
    else
    {
        newObj.setReferencia(getReferencia());
    }
    if((nullFlags & 0x100) != 0)
    {
        newObj.setNullConcepto();
    }
    else
    {
        newObj.setConcepto(getConcepto());
    }
    if((nullFlags & 0x200) != 0)
    {
        newObj.setNullFecInicio();
    }
    else
    {
        newObj.setFecInicio(getFecInicio());
    }
    if((nullFlags & 0x400) != 0)
    {
        newObj.setNullFecFin();
    }
    else
    {
        newObj.setFecFin(getFecFin());
    }

    return newObj;
  }

  /**
   * Clears all eleven modified bits. It runs after a successful insert, insertAll or update and at
   * the end of loadResultSet, so only later setter calls count as changes.
   */
  protected void resetModifiedFlags()
  {modifiedFlags &= ~0x1;
  modifiedFlags &= ~0x2;
  modifiedFlags &= ~0x4;
  modifiedFlags &= ~0x8;
  modifiedFlags &= ~0x10;
  modifiedFlags &= ~0x20;
  modifiedFlags &= ~0x40;
  modifiedFlags &= ~0x80;
  modifiedFlags &= ~0x100;
  modifiedFlags &= ~0x200;
  modifiedFlags &= ~0x400;
}
  /**
   * Marks all eleven columns as changed. delete calls it so that a later insert of the same object
   * lists every column again.
   */
  protected void setModifiedFlags()
  {modifiedFlags |= 0x1;
  modifiedFlags |= 0x2;
  modifiedFlags |= 0x4;
  modifiedFlags |= 0x8;
  modifiedFlags |= 0x10;
  modifiedFlags |= 0x20;
  modifiedFlags |= 0x40;
  modifiedFlags |= 0x80;
  modifiedFlags |= 0x100;
  modifiedFlags |= 0x200;
  modifiedFlags |= 0x400;
}
  /**
   * Lists only the modified columns, plus OPTIMIST_LOCK. For example, after setIdGarantia and
   * setReferencia the SQL becomes INSERT INTO CENMAN_INV_GARANTIAS(
   * "ID_GARANTIA","REFERENCIA","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns not listed take the table
   * defaults.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(163);
    StringBuffer strValues = new StringBuffer(33);

    // The first item gets a space and later items get a comma. This is why the lists begin with a
    // space instead of a leading comma.
    char cFirstTime = ' ';

    if((modifiedFlags & 0x1) != 0)
    {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ID_GARANTIA");
        strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');

        cFirstTime=',';
    }
    if((modifiedFlags & 0x2) != 0)
    {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("CREATE_DATE");
        strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');

        cFirstTime=',';
    }
    if((modifiedFlags & 0x4) != 0)
    {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("UPDATE_DATE");
        strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');

        cFirstTime=',';
    }
    if((modifiedFlags & 0x8) != 0)
    {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("UPDATE_USER");
        strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');

        cFirstTime=',';
    }
    if((modifiedFlags & 0x10) != 0)
    {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("UPDATE_PROGRAM");
        strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');

        cFirstTime=',';
    }
    if((modifiedFlags & 0x40) != 0)
    {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("ID_SECUENCIAL_INVENTARIO");
        strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');

        cFirstTime=',';
    }
    if((modifiedFlags & 0x80) != 0)
    {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("REFERENCIA");
        strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');

        cFirstTime=',';
    }
    if((modifiedFlags & 0x100) != 0)
    {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("CONCEPTO");
        strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');

        cFirstTime=',';
    }
    if((modifiedFlags & 0x200) != 0)
    {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("FEC_INICIO");
        strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');

        cFirstTime=',';
    }
    if((modifiedFlags & 0x400) != 0)
    {
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("FEC_FIN");
        strColumns.append('"');
        strValues.append(cFirstTime);strValues.append('?');

        cFirstTime=',';
    }

    // OPTIMIST_LOCK is appended last in every case. This means the final placeholder always
    // belongs to it, even when no other column was modified.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);strValues.append('?');

    cFirstTime=',';

    StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_INV_GARANTIAS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());

      // These tests must repeat the exact sequence of the column-building block above. iIndex then
      // matches each placeholder, and skipping or reordering a block would shift every later bind.
      if((modifiedFlags & 0x1) != 0)
      {
        if((nullFlags & 0x1) != 0)
        {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,idGarantia);
        }
        iIndex++;
      }
      if((modifiedFlags & 0x2) != 0)
      {
        if((nullFlags & 0x2) != 0)
        {
          ps.setNull(iIndex,Types.DATE);
        }
        else
        {
          // The non-null date is bound as a Timestamp built from its millisecond value. A set null
          // bit sends Types.DATE NULL instead, so the field is read only when it is not NULL.
          ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if((modifiedFlags & 0x4) != 0)
      {
        if((nullFlags & 0x4) != 0)
        {
          ps.setNull(iIndex,Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }
      if((modifiedFlags & 0x8) != 0)
      {
        if((nullFlags & 0x8) != 0)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,updateUser);
        }
        iIndex++;
      }
      if((modifiedFlags & 0x10) != 0)
      {
        if((nullFlags & 0x10) != 0)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,updateProgram);
        }
        iIndex++;
      }
      if((modifiedFlags & 0x40) != 0)
      {
        if((nullFlags & 0x40) != 0)
        {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,idSecuencialInventario);
        }
        iIndex++;
      }
      if((modifiedFlags & 0x80) != 0)
      {
        if((nullFlags & 0x80) != 0)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,referencia);
        }
        iIndex++;
      }
      if((modifiedFlags & 0x100) != 0)
      {
        if((nullFlags & 0x100) != 0)
        {
          ps.setNull(iIndex,Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,concepto);
        }
        iIndex++;
      }
      if((modifiedFlags & 0x200) != 0)
      {
        if((nullFlags & 0x200) != 0)
        {
          ps.setNull(iIndex,Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex,new java.sql.Timestamp(fecInicio.getTime()));
        }
        iIndex++;
      }
      if((modifiedFlags & 0x400) != 0)
      {
        if((nullFlags & 0x400) != 0)
        {
          ps.setNull(iIndex,Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex,new java.sql.Timestamp(fecFin.getTime()));
        }
        iIndex++;
      }

      // The last placeholder is OPTIMIST_LOCK, and a new row always starts at version 1. The field
      // is set to match, so a later update sends 1 as the expected lock.
      ps.setLong(iIndex,1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally
    {
      if(ps != null) ps.close();
    }
    // This is reached only when executeUpdate returns normally. If it throws, the modified bits
    // stay set and the same insert can be retried.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all eleven columns in SQL_INSERT_ALL order, whatever the modified bits say. Columns
   * never set go in as NULL, because new objects start with every null bit set.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      // The bind order here must match the column list in SQL_INSERT_ALL. OPTIMIST_LOCK, the sixth
      // column in the constant, is not bound in sequence but last, as 1.
      if((nullFlags & 0x1) != 0)
      {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,idGarantia);
      }
      iIndex++;
      if((nullFlags & 0x2) != 0)
      {
        ps.setNull(iIndex,Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
      }
      iIndex++;
      if((nullFlags & 0x4) != 0)
      {
        ps.setNull(iIndex,Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if((nullFlags & 0x8) != 0)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,updateUser);
      }
      iIndex++;
      if((nullFlags & 0x10) != 0)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,updateProgram);
      }
      iIndex++;
      if((nullFlags & 0x40) != 0)
      {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex,idSecuencialInventario);
      }
      iIndex++;
      if((nullFlags & 0x80) != 0)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,referencia);
      }
      iIndex++;
      if((nullFlags & 0x100) != 0)
      {
        ps.setNull(iIndex,Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex,concepto);
      }
      iIndex++;
      if((nullFlags & 0x200) != 0)
      {
        ps.setNull(iIndex,Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,new java.sql.Timestamp(fecInicio.getTime()));
      }
      iIndex++;
      if((nullFlags & 0x400) != 0)
      {
        ps.setNull(iIndex,Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex,new java.sql.Timestamp(fecFin.getTime()));
      }
      iIndex++;

      ps.setLong(iIndex,1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally
    {
      if(ps != null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Builds SET from the modified columns and always adds OPTIMIST_LOCK. It then updates only the
   * row whose key and lock still match. For example, after setConcepto with lock 3, it runs SET
   * CONCEPTO=?,OPTIMIST_LOCK=? WHERE ID_GARANTIA=? AND OPTIMIST_LOCK=? with binds (text, 4, id,
   * 3).
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(185);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate=false;
    long lNextOptimistLock = 1;

    if((modifiedFlags & 0x1) != 0)
    {
        strSet.append(cFirstTime);
        strSet.append("ID_GARANTIA");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
    }
    if((modifiedFlags & 0x2) != 0)
    {
        strSet.append(cFirstTime);
        strSet.append("CREATE_DATE");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
    }
    if((modifiedFlags & 0x4) != 0)
    {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_DATE");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
    }
    if((modifiedFlags & 0x8) != 0)
    {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_USER");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
    }
    if((modifiedFlags & 0x10) != 0)
    {
        strSet.append(cFirstTime);
        strSet.append("UPDATE_PROGRAM");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
    }
    if((modifiedFlags & 0x40) != 0)
    {
        strSet.append(cFirstTime);
        strSet.append("ID_SECUENCIAL_INVENTARIO");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
    }
    if((modifiedFlags & 0x80) != 0)
    {
        strSet.append(cFirstTime);
        strSet.append("REFERENCIA");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
    }
    if((modifiedFlags & 0x100) != 0)
    {
        strSet.append(cFirstTime);
        strSet.append("CONCEPTO");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
    }
    if((modifiedFlags & 0x200) != 0)
    {
        strSet.append(cFirstTime);
        strSet.append("FEC_INICIO");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
    }
    if((modifiedFlags & 0x400) != 0)
    {
        strSet.append(cFirstTime);
        strSet.append("FEC_FIN");
        strSet.append("=?");
        cFirstTime=',';
        hasColumnToUpdate=true;
    }

    // The lock column is added even when no other column changed. In that case hasColumnToUpdate
    // stays false and the statement is never sent.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    // With nothing modified, no SQL runs and the lock does not change, but the method still
    // returns true.
    if(hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(72 + strSet.length());
      strSentence.append("UPDATE CENMAN_INV_GARANTIAS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_GARANTIA=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());

          if((modifiedFlags & 0x1) != 0)
          {
            if((nullFlags & 0x1) != 0)
            {
              psUpdate.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
              psUpdate.setLong(iIndex,idGarantia);
            }
            iIndex++;
          }
          if((modifiedFlags & 0x2) != 0)
          {
            if((nullFlags & 0x2) != 0)
            {
              psUpdate.setNull(iIndex,Types.DATE);
            }
            else
            {
              psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
          }
          if((modifiedFlags & 0x4) != 0)
          {
            if((nullFlags & 0x4) != 0)
            {
              psUpdate.setNull(iIndex,Types.DATE);
            }
            else
            {
              psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
          }
          if((modifiedFlags & 0x8) != 0)
          {
            if((nullFlags & 0x8) != 0)
            {
              psUpdate.setNull(iIndex,Types.VARCHAR);
            }
            else
            {
              psUpdate.setString(iIndex,updateUser);
            }
            iIndex++;
          }
          if((modifiedFlags & 0x10) != 0)
          {
            if((nullFlags & 0x10) != 0)
            {
              psUpdate.setNull(iIndex,Types.VARCHAR);
            }
            else
            {
              psUpdate.setString(iIndex,updateProgram);
            }
            iIndex++;
          }
          if((modifiedFlags & 0x40) != 0)
          {
            if((nullFlags & 0x40) != 0)
            {
              psUpdate.setNull(iIndex,Types.NUMERIC);
            }
            else
            {
              psUpdate.setLong(iIndex,idSecuencialInventario);
            }
            iIndex++;
          }
          if((modifiedFlags & 0x80) != 0)
          {
            if((nullFlags & 0x80) != 0)
            {
              psUpdate.setNull(iIndex,Types.VARCHAR);
            }
            else
            {
              psUpdate.setString(iIndex,referencia);
            }
            iIndex++;
          }
          if((modifiedFlags & 0x100) != 0)
          {
            if((nullFlags & 0x100) != 0)
            {
              psUpdate.setNull(iIndex,Types.VARCHAR);
            }
            else
            {
              psUpdate.setString(iIndex,concepto);
            }
            iIndex++;
          }
          if((modifiedFlags & 0x200) != 0)
          {
            if((nullFlags & 0x200) != 0)
            {
              psUpdate.setNull(iIndex,Types.DATE);
            }
            else
            {
              psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecInicio.getTime()));
            }
            iIndex++;
          }
          if((modifiedFlags & 0x400) != 0)
          {
            if((nullFlags & 0x400) != 0)
            {
              psUpdate.setNull(iIndex,Types.DATE);
            }
            else
            {
              psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecFin.getTime()));
            }
            iIndex++;
          }

        // The optimistic lock counter wraps around to 1 after 99
        if(optimistLock < 99)
        {
          // For example, a lock of 98 is written as 99, and a lock of 99 or more is written as 1.
          lNextOptimistLock = optimistLock + 1;
        }
        else
        {
          lNextOptimistLock = 1;
        }

        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        // The WHERE clause binds the current idGarantia and the lock held before this update. Both
        // must describe the stored row.
        psUpdate.setLong(iIndex,idGarantia);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);

        // Zero rows means either no row has this key or another writer already changed the lock.
        // The exception skips the lock advance and the flag reset below, so the object keeps its
        // old state.
        if(psUpdate.executeUpdate() == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_GARANTIAS");
        }
      }
      finally
      {
        if(psUpdate != null) psUpdate.close();
      }
      // Runs only after a successful update. The object now carries the version that was written,
      // so a second update in a row expects the new value.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes by key and current lock through SQL_DELETE. If no row matches, it throws and leaves
   * the flags unchanged.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex,idGarantia);
      iIndex++;
      ps.setLong(iIndex,optimistLock);

      if (ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_GARANTIAS");
      }
    }
    finally
    {
      if(ps != null) ps.close();
    }
    // After a delete, every column counts as modified again. A following insert will recreate the
    // full row from the object's values.
    setModifiedFlags();
    return true;
  }

  /**
   * Loads one row by primary key into a new object and returns null when no row matches. The
   * statement is closed only on the normal path.
   */
  public static CenmanInvGarantias read(Connection _connection, long _idGarantia) throws SQLException
  {
    CenmanInvGarantias refCenmanInvGarantias = new CenmanInvGarantias();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex,_idGarantia);
    iIndex++;

    ResultSet rs = ps.executeQuery();

    if(rs.next())
    {
      refCenmanInvGarantias.loadResultSet(rs);
    }
    else
    {
      // Callers must check for null, which is how read reports that no row was found.
      refCenmanInvGarantias = null;
    }
    ps.close();
    return refCenmanInvGarantias;
  }

  /**
   * Copies the current row of the result set into the fields. It sets each null bit from wasNull
   * right after that column is read, then clears all modified bits so the loaded state counts as
   * unchanged.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
      idGarantia = _rs.getLong("ID_GARANTIA");
      nullFlags = (short) (_rs.wasNull()?(nullFlags |0x1):(nullFlags & ~0x1));

      // For date columns, getDate is called a second time in the non-null branch. wasNull below
      // then refers to that last read of the same column, so the null bit stays correct.
      if(_rs.getDate("CREATE_DATE")!=null)
      {
        createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      }
      else
      {
        createDate = null;
      }
      nullFlags = (short) (_rs.wasNull()?(nullFlags |0x2):(nullFlags & ~0x2));
      if(_rs.getDate("UPDATE_DATE")!=null)
      {
        updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
      }
      else
      {
        updateDate = null;
      }
      nullFlags = (short) (_rs.wasNull()?(nullFlags |0x4):(nullFlags & ~0x4));
      updateUser = _rs.getString("UPDATE_USER");
      nullFlags = (short) (_rs.wasNull()?(nullFlags |0x8):(nullFlags & ~0x8));
      updateProgram = _rs.getString("UPDATE_PROGRAM");
      nullFlags = (short) (_rs.wasNull()?(nullFlags |0x10):(nullFlags & ~0x10));
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      nullFlags = (short) (_rs.wasNull()?(nullFlags |0x20):(nullFlags & ~0x20));
      idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
      nullFlags = (short) (_rs.wasNull()?(nullFlags |0x40):(nullFlags & ~0x40));
      referencia = _rs.getString("REFERENCIA");
      nullFlags = (short) (_rs.wasNull()?(nullFlags |0x80):(nullFlags & ~0x80));
      concepto = _rs.getString("CONCEPTO");
      nullFlags = (short) (_rs.wasNull()?(nullFlags |0x100):(nullFlags & ~0x100));
      if(_rs.getDate("FEC_INICIO")!=null)
      {
        fecInicio = new Date(_rs.getDate("FEC_INICIO").getTime());
      }
      else
      {
        fecInicio = null;
      }
      nullFlags = (short) (_rs.wasNull()?(nullFlags |0x200):(nullFlags & ~0x200));
      if(_rs.getDate("FEC_FIN")!=null)
      {
        fecFin = new Date(_rs.getDate("FEC_FIN").getTime());
      }
      else
      {
        fecFin = null;
      }
      nullFlags = (short) (_rs.wasNull()?(nullFlags |0x400):(nullFlags & ~0x400));
      resetModifiedFlags();
  }

  /**
   * Runs SELECT * with optional caller-supplied WHERE and ORDER BY text and loads every row into a
   * Vector. No matches gives an empty Vector, not null.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_INV_GARANTIAS ";
    // A null or blank filter adds no WHERE clause, so the query returns the whole table. The same
    // rule applies to the sort text.
    if(_where != null && _where.trim().length() > 0)
    {
      query += "WHERE " + _where + " ";
    }
    if(_sort != null && _sort.trim().length() > 0)
    {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanInvGarantiases = new Vector();
    while(ls_rs.next()){
      CenmanInvGarantias myCenmanInvGarantias = new CenmanInvGarantias();
      myCenmanInvGarantias.loadResultSet(ls_rs);
      myCenmanInvGarantiases.addElement(myCenmanInvGarantias);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanInvGarantiases;
  }

  /**
   * Builds the same query as search but returns rows one at a time. The statement stays open until
   * the caller calls close on the iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_INV_GARANTIAS ";
    if(_where != null && _where.trim().length() > 0)
    {
      query += "WHERE " + _where + " ";
    }
    if(_sort != null && _sort.trim().length() > 0)
    {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanInvGarantiases = new SQLIterator(ls_rs);
    return itCenmanInvGarantiases;
  }

  /**
   * Expects COUNT(*) to return exactly one row, and so calls next without checking the result. A
   * filter that matches nothing gives 0.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_INV_GARANTIAS ";
    if(_where != null && _where.trim().length() > 0)
    {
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
   * Returns SUM of the named column over the matching rows. The column name and the filter are
   * pasted straight into the SQL.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_INV_GARANTIAS ";
    if(_where != null && _where.trim().length() > 0)
    {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // When no rows match, SUM yields SQL NULL, and getDouble returns 0 for it. The result is
    // therefore 0.0, not an error.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Applies the given aggregate function to the named column. BigDecimal results become Double and
   * Timestamp results become java.sql.Date, while other types are returned as the driver gives
   * them.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_INV_GARANTIAS ";
    if(_where != null && _where.trim().length() > 0)
    {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    // With no result row the method returns null. An aggregate over zero rows usually gives one
    // row holding NULL, which also comes back as null here.
    if(ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if(obj_result instanceof BigDecimal)
      {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if(obj_result instanceof Timestamp)
      {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      } 
    }

    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Returns the largest value of the column, as a Double for numeric results or a Date for
   * timestamps, or null when nothing matches.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return CenmanInvGarantias.functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Returns the smallest value of the column, with the same type conversion and null result as
   * maxByCriteria.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return CenmanInvGarantias.functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of the CENMAN_SEQ_INV_GARANTIAS sequence on the given connection and
   * stores it through setIdGarantia. This marks the key as modified and not NULL, ready for
   * insert.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdGarantia(
      SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_INV_GARANTIAS",this.getClass().getName(),_connection)
    );
  }
  /**
   * Borrows a connection from Pool for the sequence call. The finally block returns it to the pool
   * even if that call throws.
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      this.newId(conn);
    }
    finally
    {
      if(conn != null) refPool.freeConnection(conn);
    }
  }

  /**
   * Reads one row ahead. nextAvailable always tells whether the result set is currently on an
   * unread row.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean nextAvailable;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      // The first next call is made here, so an empty result makes hasNext false straight away.
      nextAvailable = rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return nextAvailable;
    }

    /**
     * Loads the current row into a new object and only then advances the cursor. Calling it after
     * the last row throws NoSuchElementException.
     */
    public Object next() throws SQLException
    {
      if(hasNext())
      {
        CenmanInvGarantias myCenmanInvGarantias = new CenmanInvGarantias();
        myCenmanInvGarantias.loadResultSet(rs);
        nextAvailable = rs.next();
        return myCenmanInvGarantias;
      }
      throw new NoSuchElementException();
    }

    /**
     * Closes the owning statement before the result set. This releases the statement that
     * searchIterator opened and never closed.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
