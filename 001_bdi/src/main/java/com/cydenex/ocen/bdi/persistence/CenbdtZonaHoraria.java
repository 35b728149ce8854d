/*
 * Maps one row of table CENBDT_ZONA_HORARIA to an object with eleven columns, each held as a value
 * plus a null flag and a modified flag. Setters mark a column as modified and set its null flag.
 * insert and update then build their SQL from the modified columns only, while insertAll writes
 * every column, and loadResultSet fills the fields from a row and clears the modified flags.
 * OPTIMIST_LOCK is a version counter: inserts store 1, update advances it and matches the row on
 * id plus the old value, and delete matches the same way. Static helpers run SELECT, COUNT, SUM,
 * MIN and MAX queries by appending caller-supplied WHERE and ORDER BY text.
 */
package com.cydenex.ocen.bdi.persistence;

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

/**
 * Each instance mirrors one row. For each column, the Null flag decides whether SQL NULL or the
 * field value is bound, and the Modified flag decides whether insert and update include the column
 * at all.
 */
public class CenbdtZonaHoraria
{
    // Sentencias SQL
    private static final String SQL_INSERT_ALL =
                     "INSERT INTO CENBDT_ZONA_HORARIA(" +
                                         "ID_ZONA_HORARIA," +
                                         "CODIGO," +
                                         "DESCRIPCION," +
                                         "ZONA_HORARIA_JAVA," +
                                         "ZONA_HORARIA_BBDD," +
                                         "CREATE_DATE," +
                                         "UPDATE_DATE," +
                                         "UPDATE_USER," +
                                         "UPDATE_PROGRAM," +
                                         "ZONA_HORARIA_WINDOWS," +
                                         "OPTIMIST_LOCK" +
                                         ") VALUES(" +
                                         "?,?,?,?,?,?,?,?,?,?,?)";
     /**
      * Matching on both the id and the lock value means a row whose lock was changed by another
      * write since this object was loaded is not deleted, and delete then reports zero rows.
      */
     private static final String SQL_DELETE =
                     "DELETE FROM CENBDT_ZONA_HORARIA " +
                      "WHERE ID_ZONA_HORARIA=? AND OPTIMIST_LOCK=?";
     /**
      * Selects every column so that loadResultSet, which reads by column name, finds all eleven.
      */
     private static final String SQL_READ =
                     "SELECT * FROM CENBDT_ZONA_HORARIA " +
                      "WHERE ID_ZONA_HORARIA=?";


  /**
   * A primitive long cannot hold null, so idZonaHorariaNull carries the null state. A new object
   * starts with every column null and unmodified, so insert on it writes only OPTIMIST_LOCK.
   */
  private long idZonaHoraria;
  private boolean idZonaHorariaNull       = true;
  private boolean idZonaHorariaModified   = false;
  private String codigo;
  private boolean codigoNull       = true;
  private boolean codigoModified   = false;
  private String descripcion;
  private boolean descripcionNull       = true;
  private boolean descripcionModified   = false;
  private String zonaHorariaJava;
  private boolean zonaHorariaJavaNull       = true;
  private boolean zonaHorariaJavaModified   = false;
  private String zonaHorariaBbdd;
  private boolean zonaHorariaBbddNull       = true;
  private boolean zonaHorariaBbddModified   = false;
  /**
   * May carry a time part when it is set through setCreateDateExtended or loaded from a row.
   * Insert and update bind it as a Timestamp, so that part reaches the database.
   */
  private java.sql.Date createDate;
  private boolean createDateNull       = true;
  private boolean createDateModified   = false;
  private java.sql.Date updateDate;
  private boolean updateDateNull       = true;
  private boolean updateDateModified   = false;
  private String updateUser;
  private boolean updateUserNull       = true;
  private boolean updateUserModified   = false;
  /**
   * Version number that update and delete compare in their WHERE clause. It stays 0 until a row is
   * read or an insert runs.
   */
  private long optimistLock;
  private boolean optimistLockNull       = true;
  private boolean optimistLockModified   = false;
  private String updateProgram;
  private boolean updateProgramNull       = true;
  private boolean updateProgramModified   = false;
  private String zonaHorariaWindows;
  private boolean zonaHorariaWindowsNull       = true;
  private boolean zonaHorariaWindowsModified   = false;

  public long getIdZonaHoraria()
  {
    return idZonaHoraria;
  }

  /**
   * Marks the id as modified, so a later update puts ID_ZONA_HORARIA in its SET list. The WHERE
   * clause also uses this current field value, so after a change the row matched is the one with
   * the new id.
   */
  public void setIdZonaHoraria(long _idZonaHoraria)
  {
    idZonaHoraria = _idZonaHoraria;
    idZonaHorariaModified = true;
    idZonaHorariaNull = false;
  }

  /**
   * Stores 0 but raises the null flag, so insert and update bind SQL NULL of type NUMERIC rather
   * than 0.
   */
  public void setNullIdZonaHoraria()
  {
    idZonaHoraria = 0;
    idZonaHorariaModified = true;
    idZonaHorariaNull = true;
  }

  /**
   * Delegates to sumByCriteria; _where is raw SQL text placed after WHERE, and blank or null text
   * means every row is summed.
   */
  public static double sumIdZonaHoraria( Connection _connection, String _where ) throws SQLException
  {
      return CenbdtZonaHoraria.sumByCriteria( _connection, _where, "ID_ZONA_HORARIA" );
  }

  public boolean isNullIdZonaHoraria()
  {
    return idZonaHorariaNull;
  }

  /**
   * Returns "" both for a real null and for the literal text "null", so only isNullCodigo tells
   * the two apart. For example, after loading a NULL column, getCodigo() gives "" and
   * isNullCodigo() gives true.
   */
  public String getCodigo()
  {
    if ( codigo == null ) return "";
    if ( codigo.equals("null") ) return "";
    return codigo;
  }

  /**
   * Passing null has the same effect as setNullCodigo: the field is null, the null flag is set and
   * the column counts as modified.
   */
  public void setCodigo(String _codigo)
  {
    codigo = _codigo;
    codigoModified = true;
    codigoNull = codigo == null;
  }
  public void setNullCodigo()
  {
    codigo = null;
    codigoModified = true;
    codigoNull = true;
  }

  public boolean isNullCodigo()
  {
    return codigoNull;
  }
  /**
   * Same mapping of null and the literal "null" to "" as getCodigo.
   */
  public String getDescripcion()
  {
    if ( descripcion == null ) return "";
    if ( descripcion.equals("null") ) return "";
    return descripcion;
  }

  public void setDescripcion(String _descripcion)
  {
    descripcion = _descripcion;
    descripcionModified = true;
    descripcionNull = descripcion == null;
  }
  public void setNullDescripcion()
  {
    descripcion = null;
    descripcionModified = true;
    descripcionNull = true;
  }

  public boolean isNullDescripcion()
  {
    return descripcionNull;
  }
  /**
   * Same mapping of null and the literal "null" to "" as getCodigo.
   */
  public String getZonaHorariaJava()
  {
    if ( zonaHorariaJava == null ) return "";
    if ( zonaHorariaJava.equals("null") ) return "";
    return zonaHorariaJava;
  }

  public void setZonaHorariaJava(String _zonaHorariaJava)
  {
    zonaHorariaJava = _zonaHorariaJava;
    zonaHorariaJavaModified = true;
    zonaHorariaJavaNull = zonaHorariaJava == null;
  }
  public void setNullZonaHorariaJava()
  {
    zonaHorariaJava = null;
    zonaHorariaJavaModified = true;
    zonaHorariaJavaNull = true;
  }

  public boolean isNullZonaHorariaJava()
  {
    return zonaHorariaJavaNull;
  }
  /**
   * Same mapping of null and the literal "null" to "" as getCodigo.
   */
  public String getZonaHorariaBbdd()
  {
    if ( zonaHorariaBbdd == null ) return "";
    if ( zonaHorariaBbdd.equals("null") ) return "";
    return zonaHorariaBbdd;
  }

  public void setZonaHorariaBbdd(String _zonaHorariaBbdd)
  {
    zonaHorariaBbdd = _zonaHorariaBbdd;
    zonaHorariaBbddModified = true;
    zonaHorariaBbddNull = zonaHorariaBbdd == null;
  }
  public void setNullZonaHorariaBbdd()
  {
    zonaHorariaBbdd = null;
    zonaHorariaBbddModified = true;
    zonaHorariaBbddNull = true;
  }

  public boolean isNullZonaHorariaBbdd()
  {
    return zonaHorariaBbddNull;
  }
  /**
   * Returns the stored object itself, or null when the column is null.
   */
  public java.sql.Date getCreateDate()
  {
    return createDate;
  }

  /**
   * The argument first goes through SQLLanguageHelper.simpleDateWithoutTime, and the null flag
   * follows the helper's result, not the argument.
   */
  public void setCreateDate(java.sql.Date _createDate)
  {
    createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
    createDateModified = true;
    createDateNull = createDate == null;
  }
  /**
   * Stores the argument unchanged, without the helper that setCreateDate applies.
   */
  public void setCreateDateExtended(java.sql.Date _createDate)
  {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = createDate == null;
  }

  public void setNullCreateDate()
  {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  public boolean isNullCreateDate()
  {
    return createDateNull;
  }
  public java.sql.Date getUpdateDate()
  {
    return updateDate;
  }

  /**
   * The argument first goes through SQLLanguageHelper.simpleDateWithoutTime, and the null flag
   * follows the helper's result.
   */
  public void setUpdateDate(java.sql.Date _updateDate)
  {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
    updateDateModified = true;
    updateDateNull = updateDate == null;
  }
  /**
   * Stores the argument unchanged, without the helper that setUpdateDate applies.
   */
  public void setUpdateDateExtended(java.sql.Date _updateDate)
  {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = updateDate == null;
  }

  public void setNullUpdateDate()
  {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  public boolean isNullUpdateDate()
  {
    return updateDateNull;
  }
  /**
   * Same mapping of null and the literal "null" to "" as getCodigo.
   */
  public String getUpdateUser()
  {
    if ( updateUser == null ) return "";
    if ( updateUser.equals("null") ) return "";
    return updateUser;
  }

  public void setUpdateUser(String _updateUser)
  {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = updateUser == null;
  }
  public void setNullUpdateUser()
  {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  public boolean isNullUpdateUser()
  {
    return updateUserNull;
  }
  /**
   * Returns 0 on an object that was never read or inserted, because the field keeps its default.
   */
  public long getOptimistLock()
  {
    return optimistLock;
  }

  /**
   * insert, insertAll and update call this after binding the lock, so the object holds the version
   * now stored in the database. Setting it by hand changes which version update and delete will
   * match.
   */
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
   * Delegates to sumByCriteria on the lock column, with the same raw WHERE text rule as
   * sumIdZonaHoraria.
   */
  public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
  {
      return CenbdtZonaHoraria.sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
  }

  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }
  /**
   * Same mapping of null and the literal "null" to "" as getCodigo.
   */
  public String getUpdateProgram()
  {
    if ( updateProgram == null ) return "";
    if ( updateProgram.equals("null") ) return "";
    return updateProgram;
  }

  public void setUpdateProgram(String _updateProgram)
  {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = updateProgram == null;
  }
  public void setNullUpdateProgram()
  {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  public boolean isNullUpdateProgram()
  {
    return updateProgramNull;
  }
  /**
   * Same mapping of null and the literal "null" to "" as getCodigo.
   */
  public String getZonaHorariaWindows()
  {
    if ( zonaHorariaWindows == null ) return "";
    if ( zonaHorariaWindows.equals("null") ) return "";
    return zonaHorariaWindows;
  }

  public void setZonaHorariaWindows(String _zonaHorariaWindows)
  {
    zonaHorariaWindows = _zonaHorariaWindows;
    zonaHorariaWindowsModified = true;
    zonaHorariaWindowsNull = zonaHorariaWindows == null;
  }
  public void setNullZonaHorariaWindows()
  {
    zonaHorariaWindows = null;
    zonaHorariaWindowsModified = true;
    zonaHorariaWindowsNull = true;
  }

  public boolean isNullZonaHorariaWindows()
  {
    return zonaHorariaWindowsNull;
  }

  /**
   * Rebuilds the object through the public setters, so every column of the copy is marked
   * modified, and insert on the copy writes all columns. Strings pass through the getters, so a
   * stored literal "null" becomes a non-null "". Dates pass through setCreateDate and
   * setUpdateDate, so they go through the time-stripping helper.
   */
  public CenbdtZonaHoraria copy()
  {
    CenbdtZonaHoraria newObj = new CenbdtZonaHoraria();
   if (  idZonaHorariaNull ) { newObj.setNullIdZonaHoraria(); } else { newObj.setIdZonaHoraria( getIdZonaHoraria() ); }
   if (  codigoNull ) { newObj.setNullCodigo(); } else { newObj.setCodigo( getCodigo() ); }
   if (  descripcionNull ) { newObj.setNullDescripcion(); } else { newObj.setDescripcion( getDescripcion() ); }
   if (  zonaHorariaJavaNull ) { newObj.setNullZonaHorariaJava(); } else { newObj.setZonaHorariaJava( getZonaHorariaJava() ); }
   if (  zonaHorariaBbddNull ) { newObj.setNullZonaHorariaBbdd(); } else { newObj.setZonaHorariaBbdd( getZonaHorariaBbdd() ); }
   if (  createDateNull ) { newObj.setNullCreateDate(); } else { newObj.setCreateDate( getCreateDate() ); }
   if (  updateDateNull ) { newObj.setNullUpdateDate(); } else { newObj.setUpdateDate( getUpdateDate() ); }
   if (  updateUserNull ) { newObj.setNullUpdateUser(); } else { newObj.setUpdateUser( getUpdateUser() ); }
   if (  optimistLockNull ) { newObj.setNullOptimistLock(); } else { newObj.setOptimistLock( getOptimistLock() ); }
   if (  updateProgramNull ) { newObj.setNullUpdateProgram(); } else { newObj.setUpdateProgram( getUpdateProgram() ); }
   if (  zonaHorariaWindowsNull ) { newObj.setNullZonaHorariaWindows(); } else { newObj.setZonaHorariaWindows( getZonaHorariaWindows() ); }
    return newObj;
  }

  /**
   * Called after a successful insert, insertAll and update, and at the end of loadResultSet. A
   * following update then writes only the columns changed after that point.
   */
  protected void resetModifiedFlags()
  {
    idZonaHorariaModified   = false;
    codigoModified   = false;
    descripcionModified   = false;
    zonaHorariaJavaModified   = false;
    zonaHorariaBbddModified   = false;
    createDateModified   = false;
    updateDateModified   = false;
    updateUserModified   = false;
    optimistLockModified   = false;
    updateProgramModified   = false;
    zonaHorariaWindowsModified   = false;
  }

  /**
   * Called after delete, so a later insert of the same object writes every column, not just those
   * changed since the last load.
   */
  protected void setModifiedFlags()
  {
    idZonaHorariaModified   = true;
    codigoModified   = true;
    descripcionModified   = true;
    zonaHorariaJavaModified   = true;
    zonaHorariaBbddModified   = true;
    createDateModified   = true;
    updateDateModified   = true;
    updateUserModified   = true;
    optimistLockModified   = true;
    updateProgramModified   = true;
    zonaHorariaWindowsModified   = true;
  }


  /**
   * Lists only the modified columns, each quoted, and always ends with OPTIMIST_LOCK. Example:
   * with only codigo and descripcion set, the statement is INSERT INTO CENBDT_ZONA_HORARIA(
   * "CODIGO","DESCRIPCION","OPTIMIST_LOCK") VALUES ( ?,?,?), with the lock bound to 1.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(179);
    StringBuffer strValues = new StringBuffer(33);
    // Holds a space before the first entry and a comma after it, so the lists never start with a
    // comma.
    char cFirstTime = ' ';
    if ( idZonaHorariaModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ZONA_HORARIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( codigoModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CODIGO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( descripcionModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DESCRIPCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( zonaHorariaJavaModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ZONA_HORARIA_JAVA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( zonaHorariaBbddModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ZONA_HORARIA_BBDD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( createDateModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( updateDateModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( updateUserModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( updateProgramModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ( zonaHorariaWindowsModified )
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ZONA_HORARIA_WINDOWS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // Added without a condition, so the column list is never empty, even when no column was
    // modified.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';


    // The 43 covers the fixed text around the two lists.
    StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_ZONA_HORARIA(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    // Placeholder numbers are handed out by walking the columns in the same order and under the
    // same conditions as the lists above, so each value lines up with its column.
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if ( idZonaHorariaModified )
      {
        if ( idZonaHorariaNull )
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,idZonaHoraria);
      }
        iIndex++;
      }
      if ( codigoModified )
      {
        if ( codigoNull )
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,codigo);
      }
        iIndex++;
      }
      if ( descripcionModified )
      {
        if ( descripcionNull )
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,descripcion);
      }
        iIndex++;
      }
      if ( zonaHorariaJavaModified )
      {
        if ( zonaHorariaJavaNull )
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,zonaHorariaJava);
      }
        iIndex++;
      }
      if ( zonaHorariaBbddModified )
      {
        if ( zonaHorariaBbddNull )
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,zonaHorariaBbdd);
      }
        iIndex++;
      }
      if ( createDateModified )
      {
        if ( createDateNull )
        {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else
        {
          // The Date is wrapped in a Timestamp with the same milliseconds, so any time of day it
          // holds is written too.
          ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
      }
        iIndex++;
      }
      if ( updateDateModified )
      {
        if ( updateDateNull )
        {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
      }
        iIndex++;
      }
      if ( updateUserModified )
      {
        if ( updateUserNull )
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,updateUser);
      }
        iIndex++;
      }
      if ( updateProgramModified )
      {
        if ( updateProgramNull )
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,updateProgram);
      }
        iIndex++;
      }
      if ( zonaHorariaWindowsModified )
      {
        if ( zonaHorariaWindowsNull )
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,zonaHorariaWindows);
      }
        iIndex++;
      }


        // The lock is always bound last, and the field is set to 1 before execution. If
        // executeUpdate throws, the field is already 1 but the modified flags stay set.
        ps.setLong(iIndex, 1);
        setOptimistLock( 1);

        ps.executeUpdate();

    }
    finally
    {
      if ( ps != null )
        ps.close();
    }

    // Reached only when executeUpdate did not throw; clearing the flags makes later updates write
    // only new changes.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all eleven columns whatever the modified flags say, choosing SQL NULL wherever a null
   * flag is set, and binds in the order of SQL_INSERT_ALL.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
        if ( idZonaHorariaNull )
        {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex,idZonaHoraria);
        }
        iIndex++;
        if ( codigoNull )
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,codigo);
        }
        iIndex++;
        if ( descripcionNull )
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,descripcion);
        }
        iIndex++;
        if ( zonaHorariaJavaNull )
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,zonaHorariaJava);
        }
        iIndex++;
        if ( zonaHorariaBbddNull )
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,zonaHorariaBbdd);
        }
        iIndex++;
        if ( createDateNull )
        {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
    }
        iIndex++;
        if ( updateDateNull )
        {
          ps.setNull(iIndex,java.sql.Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
    }
        iIndex++;
        if ( updateUserNull )
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,updateUser);
        }
        iIndex++;
        if ( updateProgramNull )
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,updateProgram);
        }
        iIndex++;
        if ( zonaHorariaWindowsNull )
        {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex,zonaHorariaWindows);
        }
        iIndex++;
                // As in insert, the new row starts at version 1, and the object records that
                // value.
                ps.setLong(iIndex, 1);
                setOptimistLock( 1);

        ps.executeUpdate();

    }
    finally
    {
      if ( ps != null )
        ps.close();
    }

    resetModifiedFlags();
    return true;
  }

  /**
   * Builds SET from the modified columns plus the next lock value, and matches the row on the id
   * and the current lock. When no data column is modified, no SQL runs and the method still
   * returns true.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
      StringBuffer strSet = new StringBuffer(201);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      // Keeps the value 1 unless the statement is executed, and it is only used inside the branch
      // that executes it.
      long lNextOptimistLock = 1;
    if ( idZonaHorariaModified )
    {
      strSet.append(cFirstTime);
      strSet.append("ID_ZONA_HORARIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( codigoModified )
    {
      strSet.append(cFirstTime);
      strSet.append("CODIGO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( descripcionModified )
    {
      strSet.append(cFirstTime);
      strSet.append("DESCRIPCION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( zonaHorariaJavaModified )
    {
      strSet.append(cFirstTime);
      strSet.append("ZONA_HORARIA_JAVA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( zonaHorariaBbddModified )
    {
      strSet.append(cFirstTime);
      strSet.append("ZONA_HORARIA_BBDD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( createDateModified )
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( updateDateModified )
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( updateUserModified )
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( updateProgramModified )
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( zonaHorariaWindowsModified )
    {
      strSet.append(cFirstTime);
      strSet.append("ZONA_HORARIA_WINDOWS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

      // The lock is always added to SET, but hasColumnToUpdate is set only by data columns, so a
      // lock-only change never runs.
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");


      if ( hasColumnToUpdate )
      {
        // The 75 covers the fixed UPDATE and WHERE text around the SET list.
        StringBuffer strSentence = new StringBuffer(75 + strSet.length());
        strSentence.append("UPDATE CENBDT_ZONA_HORARIA");
        strSentence.append(" SET ");
        strSentence.append(strSet);
        strSentence.append(" WHERE ");
          strSentence.append("ID_ZONA_HORARIA");
          strSentence.append("=? AND ");
          strSentence.append("OPTIMIST_LOCK");
          strSentence.append("=?");
        PreparedStatement psUpdate = null;
          int iIndex = 1;
          try
          {
            psUpdate = _connection.prepareStatement(strSentence.toString());
          if ( idZonaHorariaModified )
          {
            if ( idZonaHorariaNull )
            {
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
              psUpdate.setLong(iIndex, idZonaHoraria);
            }
            iIndex++;
          }
          if ( codigoModified )
          {
            if ( codigoNull )
            {
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
              psUpdate.setString(iIndex, codigo);
            }
            iIndex++;
          }
          if ( descripcionModified )
          {
            if ( descripcionNull )
            {
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
              psUpdate.setString(iIndex, descripcion);
            }
            iIndex++;
          }
          if ( zonaHorariaJavaModified )
          {
            if ( zonaHorariaJavaNull )
            {
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
              psUpdate.setString(iIndex, zonaHorariaJava);
            }
            iIndex++;
          }
          if ( zonaHorariaBbddModified )
          {
            if ( zonaHorariaBbddNull )
            {
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
              psUpdate.setString(iIndex, zonaHorariaBbdd);
            }
            iIndex++;
          }
          if ( createDateModified )
          {
            if ( createDateNull )
            {
              psUpdate.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
              psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
          }
          if ( updateDateModified )
          {
            if ( updateDateNull )
            {
              psUpdate.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
              psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
          }
          if ( updateUserModified )
          {
            if ( updateUserNull )
            {
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
              psUpdate.setString(iIndex, updateUser);
            }
            iIndex++;
          }
          if ( updateProgramModified )
          {
            if ( updateProgramNull )
            {
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
              psUpdate.setString(iIndex, updateProgram);
            }
            iIndex++;
          }
          if ( zonaHorariaWindowsModified )
          {
            if ( zonaHorariaWindowsNull )
            {
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
              psUpdate.setString(iIndex, zonaHorariaWindows);
            }
            iIndex++;
          }
              // The version cycles from 1 to 99. Examples: 5 becomes 6, 99 becomes 1, and 0 on an
              // object never read becomes 1.
              if ( optimistLock < 99 )
              {
                lNextOptimistLock = optimistLock + 1;
              }
              else
              {
                lNextOptimistLock = 1;
              }
              psUpdate.setLong(iIndex,lNextOptimistLock);
              iIndex ++;
              // The two WHERE values are bound after all SET values. With only codigo modified,
              // the parameters are 1 codigo, 2 new lock, 3 id and 4 old lock.
              psUpdate.setLong(iIndex,idZonaHoraria);
              iIndex ++;
              psUpdate.setLong(iIndex,optimistLock);
              // Zero rows means no row has this id with this lock, for example after another write
              // advanced the version. The exception leaves the local lock and the modified flags
              // unchanged, so the caller can reload the row before trying again.
              if (psUpdate.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_ZONA_HORARIA" );
          }
          finally
          {
            if ( psUpdate != null )
              psUpdate.close();
          }
          // The local version advances only after the database accepted the change, so the next
          // update or delete matches the new value.
          setOptimistLock( lNextOptimistLock );
          resetModifiedFlags();
      }
    return true;
  }

  /**
   * Uses only the id and lock fields and ignores the modified flags. Zero deleted rows raises
   * GcgcCorruptedRegisterException, the same exception and message that update uses.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,idZonaHoraria);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_ZONA_HORARIA" );
    }
    finally
    {
      if ( ps != null )
        ps.close();
    }

    setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the given id. Otherwise it returns a new object loaded from the
   * first row, with no column marked modified.
   */
  public static CenbdtZonaHoraria read(Connection _connection, long _idZonaHoraria) throws SQLException
  {
    CenbdtZonaHoraria refCenbdtZonaHoraria = new CenbdtZonaHoraria();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idZonaHoraria);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if ( rs.next() )
    {
      refCenbdtZonaHoraria.loadResultSet( rs );
    }
    else
    {
      // No encuentra el registro
      refCenbdtZonaHoraria = null;
    }
    ps.close();
    return refCenbdtZonaHoraria;
  }


  /**
   * Reads each column by name, then calls wasNull, which sets each null flag from the database
   * rather than from the Java value. This makes it usable on any result set that has these column
   * names, such as the SELECT * used by search and the iterator.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    idZonaHoraria =  _rs.getLong("ID_ZONA_HORARIA");
    idZonaHorariaNull =  _rs.wasNull();
    codigo =  _rs.getString("CODIGO");
    codigoNull =  _rs.wasNull();
    descripcion =  _rs.getString("DESCRIPCION");
    descripcionNull =  _rs.wasNull();
    zonaHorariaJava =  _rs.getString("ZONA_HORARIA_JAVA");
    zonaHorariaJavaNull =  _rs.wasNull();
    zonaHorariaBbdd =  _rs.getString("ZONA_HORARIA_BBDD");
    zonaHorariaBbddNull =  _rs.wasNull();
    // getDate is called again inside the branch, so the wasNull call below refers to the most
    // recent getDate on CREATE_DATE in either branch. The value is re-wrapped as a new
    // java.sql.Date with the same milliseconds.
    if ( _rs.getDate("CREATE_DATE") != null )
    {
    createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
    {
      createDate = null;
    }
    createDateNull =  _rs.wasNull();
    // Same double getDate and re-wrapping as CREATE_DATE above, so updateDateNull reflects this
    // column.
    if ( _rs.getDate("UPDATE_DATE") != null )
    {
    updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else
    {
      updateDate = null;
    }
    updateDateNull =  _rs.wasNull();
    updateUser =  _rs.getString("UPDATE_USER");
    updateUserNull =  _rs.wasNull();
    optimistLock =  _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull =  _rs.wasNull();
    updateProgram =  _rs.getString("UPDATE_PROGRAM");
    updateProgramNull =  _rs.wasNull();
    zonaHorariaWindows =  _rs.getString("ZONA_HORARIA_WINDOWS");
    zonaHorariaWindowsNull =  _rs.wasNull();

    // A freshly loaded object counts as unchanged, so an update right after loading runs no SQL.
    resetModifiedFlags();
  }


  /**
   * _where and _sort are inserted as raw SQL text, and null or blank values are skipped. Example:
   * search(c, "CODIGO='X'", "DESCRIPCION") runs SELECT * FROM CENBDT_ZONA_HORARIA WHERE CODIGO='X'
   * ORDER BY DESCRIPCION. The result is an untyped Vector of CenbdtZonaHoraria objects, which is
   * empty when no row matches.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENBDT_ZONA_HORARIA ";

    if ( _where != null && _where.trim().length() > 0 )
      query = query + "WHERE " +  _where + " ";

    if ( _sort != null && _sort.trim().length() > 0 )
      query = query + " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenbdtZonaHorariaes = new Vector();
    while ( ls_rs.next() )
    {
      CenbdtZonaHoraria myCenbdtZonaHoraria = new CenbdtZonaHoraria();
      myCenbdtZonaHoraria.loadResultSet( ls_rs );
      myCenbdtZonaHorariaes.addElement( myCenbdtZonaHoraria );
    }

    ls_rs.close();
    myStatement.close();

    return myCenbdtZonaHorariaes;
  }

  /**
   * Builds the same query as search but returns objects one at a time. The statement and result
   * set stay open until the caller calls close on the returned iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENBDT_ZONA_HORARIA ";

    if ( _where != null && _where.trim().length() > 0 )
      query = query + "WHERE " +  _where + " ";

    if ( _sort != null && _sort.trim().length() > 0 )
      query = query + " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ISQLIterator itCenbdtZonaHorariaes = new SQLIterator(ls_rs);

    return itCenbdtZonaHorariaes;
  }

  /**
   * COUNT(*) returns exactly one row even when nothing matches, which is why the result of next()
   * is not checked. The result is then 0.
   */
  public static long countByCriteria(Connection _connection,  String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_ZONA_HORARIA ";

    if ( _where != null && _where.trim().length() > 0 )
      query = query + "WHERE " +  _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();

    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
   * _columnName is placed into the SQL text as given. SUM over no matching rows yields SQL NULL,
   * which JDBC getDouble returns as 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName ) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_ZONA_HORARIA ";

    if ( _where != null && _where.trim().length() > 0 )
      query = query + "WHERE " +  _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();

    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  /**
   * Returns null when the query yields no row, and also when the aggregate itself is NULL. A
   * BigDecimal result becomes a Double and a Timestamp becomes a java.sql.Date. Any other type is
   * returned as the driver gives it.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function ) throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_ZONA_HORARIA ";

    if ( _where != null && _where.trim().length() > 0 )
      query = query + "WHERE " +  _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result = null;

    if ( ls_rs.next() )
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if ( obj_result instanceof BigDecimal )
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      else if ( obj_result instanceof Timestamp )
        obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Applies MAX to the named column through functionByCriteria, so the result type follows the
   * conversions done there.
   */
  public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
  {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Applies MIN to the named column through functionByCriteria, with the same result types as
   * maxByCriteria.
   */
  public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
  {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of sequence CENBDT_SEQ_ZONA_HORARIA from the default generator and stores
   * it through setIdZonaHoraria. The id is then marked modified and non-null, so insert writes it.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdZonaHoraria(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_ZONA_HORARIA", getClass().getName(), _connection));
  }

  /**
   * Borrows a connection from the pool, and the finally block returns it even when getting the
   * sequence value fails.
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
      if ( conn != null )
        refPool.freeConnection(conn);
    }
  }

  /**
   * Reads one row ahead: ne records whether the result set is positioned on a row that next has
   * not yet returned.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs = null;
    boolean ne = false;

    /**
     * Advances to the first row at once, so hasNext is correct before the first call to next,
     * including on an empty result.
     */
    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    /**
     * Loads the current row into a new object, then moves the cursor forward and records whether
     * another row exists. When no row is left it throws NoSuchElementException.
     */
    public Object next() throws SQLException
    {
      if ( hasNext() )
      {
        CenbdtZonaHoraria myCenbdtZonaHoraria = new CenbdtZonaHoraria();
        myCenbdtZonaHoraria.loadResultSet( rs );
        ne = rs.next();
        return myCenbdtZonaHoraria;
      }
      else
        throw new NoSuchElementException();
    }

    /**
     * Closes the statement that produced the result set and then the result set itself. This
     * releases what searchIterator left open.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }

}
