/*
 * Maps one row of table CENBDT_MAGNITUD_IDIOMA to an object that keeps three things for each
 * column: a value, a null flag and a modified flag. Setters mark a column as modified. insert and
 * update build SQL from the modified columns only, while insertAll writes every column.
 * loadResultSet fills every field from the current row and clears the modified flags; read, search
 * and the iterator all rely on it. OPTIMIST_LOCK acts as a version counter: insert writes 1,
 * update and delete match on the held value, update advances it in the range 1 to 99, and a
 * zero-row result raises GcgcCorruptedRegisterException. Static helpers run count, sum, max and
 * min queries with a WHERE fragment supplied by the caller.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * Object CenbdtMagnitudIdioma attributes:
 * idMagnitudIdioma: long
 * fecHorAct: Date
 * codUsuarioAct: String
 * optimistLock: long
 * codMagnitud: long
 * codIdioma: String
 * desMagnitud: String
 * descripcion: String
 */
public class CenbdtMagnitudIdioma
{
  /**
   * Has eight placeholders in a fixed column order with OPTIMIST_LOCK last, although it is the
   * fourth attribute; insertAll binds its values in exactly this order.
   */
  private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_MAGNITUD_IDIOMA(ID_MAGNITUD_IDIOMA,FEC_HOR_ACT,COD_USUARIO_ACT,COD_MAGNITUD,COD_IDIOMA,DES_MAGNITUD,DESCRIPCION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
  /**
   * The WHERE clause needs both the key and the lock version, so the delete affects zero rows if
   * the row was changed after it was read.
   */
  private static final String SQL_DELETE            ="DELETE FROM CENBDT_MAGNITUD_IDIOMA WHERE ID_MAGNITUD_IDIOMA=? AND OPTIMIST_LOCK=?";
  /**
   * Fetches the whole row by primary key; loadResultSet reads columns by name, so the column order
   * of SELECT * does not matter.
   */
  private static final String SQL_READ              ="SELECT * FROM CENBDT_MAGNITUD_IDIOMA WHERE ID_MAGNITUD_IDIOMA=?";

  // Attributes
  private long   idMagnitudIdioma;
  /**
   * Every attribute has a Null flag that starts true, so a new object holds no values, and a
   * Modified flag that starts false; insert and update read both to decide whether a column is
   * sent and whether SQL NULL is bound.
   */
  private boolean    idMagnitudIdiomaNull=true;
  private boolean    idMagnitudIdiomaModified=false;
  private java.sql.Date fecHorAct;
  private boolean    fecHorActNull=true;
  private boolean    fecHorActModified=false;
  private String codUsuarioAct;
  private boolean    codUsuarioActNull=true;
  private boolean    codUsuarioActModified=false;
  /**
   * Holds the version read from the row or last written to it; update and delete put this value in
   * their WHERE clause.
   */
  private long    optimistLock;
  private boolean    optimistLockNull=true;
  private boolean    optimistLockModified=false;
  private long   codMagnitud;
  private boolean    codMagnitudNull=true;
  private boolean    codMagnitudModified=false;
  private String codIdioma;
  private boolean    codIdiomaNull=true;
  private boolean    codIdiomaModified=false;
  private String desMagnitud;
  private boolean    desMagnitudNull=true;
  private boolean    desMagnitudModified=false;
  private String descripcion;
  private boolean    descripcionNull=true;
  private boolean    descripcionModified=false;

  // Methods
  /**
   * Returns the value of idMagnitudIdioma
   */
  public long getIdMagnitudIdioma()
  {
    return idMagnitudIdioma;
  }

  /**
   * Sets the value of idMagnitudIdioma
   */
  public void setIdMagnitudIdioma(long _idMagnitudIdioma)
  {
    // A primitive long cannot be null, so any call to this setter clears the Null flag.
    idMagnitudIdioma=_idMagnitudIdioma;
    idMagnitudIdiomaModified=true;
    idMagnitudIdiomaNull=false;
  }

  /**
   * Sets the value of idMagnitudIdioma to null
   */
  public void setNullIdMagnitudIdioma()
  {
    // The 0 only fills the field; the Null flag is what makes insert and update bind SQL NULL for
    // this column.
    idMagnitudIdioma=0;
    idMagnitudIdiomaModified=true;
    idMagnitudIdiomaNull=true;
  }

  /**
   * Calculates the summatory of the idMagnitudIdioma for the objects in the database
   */
  public static double sumIdMagnitudIdioma(Connection _connection, String _where) throws SQLException
  {
    // SUM yields a double; when no row matches, SUM is SQL NULL and getDouble turns that into 0.
    return sumByCriteria(_connection, _where, "ID_MAGNITUD_IDIOMA");
  }

  /**
   * Returns true if idMagnitudIdioma is null
   */
  public boolean isNullIdMagnitudIdioma()
  {
    return idMagnitudIdiomaNull;
  }

  /**
   * Returns the value of fecHorAct
   */
  public java.sql.Date getFecHorAct()
  {
    return fecHorAct;
  }

  /**
   * Sets the value of fecHorAct
   */
  public void setFecHorAct(java.sql.Date _fecHorAct)
  {
    fecHorAct=_fecHorAct;
    fecHorActModified=true;
    // The Null flag follows the argument, so passing null has the same effect as setNullFecHorAct.
    fecHorActNull=(fecHorAct==null?true:false);
  }

  /**
   * Sets the value of fecHorAct
   */
  public void setFecHorActExtended(java.sql.Date _fecHorAct)
  {
    // The body is identical to setFecHorAct: it marks the field modified and derives the Null flag
    // from the argument.
    fecHorAct=_fecHorAct;
    fecHorActModified=true;
    fecHorActNull=(fecHorAct==null?true:false);
  }

  /**
   * Sets the value of fecHorAct to null
   */
  public void setNullFecHorAct()
  {
    fecHorAct=null;
    fecHorActModified=true;
    fecHorActNull=true;
  }

  /**
   * Returns true if fecHorAct is null
   */
  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }

  /**
   * Returns the value of codUsuarioAct
   */
  public String getCodUsuarioAct()
  {
    // Returns "" both for Java null and for the text "null", so callers never receive null;
    // isNullCodUsuarioAct tells a real NULL apart from an empty value.
    if(codUsuarioAct==null)return "";
    if(codUsuarioAct.equals("null"))return "";
    return codUsuarioAct;
  }

  /**
   * Sets the value of codUsuarioAct
   */
  public void setCodUsuarioAct(String _codUsuarioAct)
  {
    codUsuarioAct=_codUsuarioAct;
    codUsuarioActModified=true;
    codUsuarioActNull=(codUsuarioAct==null?true:false);
  }

  /**
   * Sets the value of codUsuarioAct to null
   */
  public void setNullCodUsuarioAct()
  {
    codUsuarioAct=null;
    codUsuarioActModified=true;
    codUsuarioActNull=true;
  }

  /**
   * Returns true if codUsuarioAct is null
   */
  public boolean isNullCodUsuarioAct()
  {
    return codUsuarioActNull;
  }

  /**
   * Returns the value of optimistLock
   */
  public long getOptimistLock()
  {
    // Returns 0 when isNullOptimistLock is true, so check that flag to tell NULL apart from a
    // stored zero.
    return optimistLock;
  }

  /**
   * Sets the value of optimistLock
   */
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock=_optimistLock;
    optimistLockModified=true;
    optimistLockNull=false;
  }

  /**
   * Sets the value of optimistLock to null
   */
  public void setNullOptimistLock()
  {
    optimistLock=0;
    optimistLockModified=true;
    optimistLockNull=true;
  }

  /**
   * Calculates the summatory of the optimistLock for the objects in the database
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Returns true if optimistLock is null
   */
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  /**
   * Returns the value of codMagnitud
   */
  public long getCodMagnitud()
  {
    return codMagnitud;
  }

  /**
   * Sets the value of codMagnitud
   */
  public void setCodMagnitud(long _codMagnitud)
  {
    codMagnitud=_codMagnitud;
    codMagnitudModified=true;
    codMagnitudNull=false;
  }

  /**
   * Sets the value of codMagnitud to null
   */
  public void setNullCodMagnitud()
  {
    codMagnitud=0;
    codMagnitudModified=true;
    codMagnitudNull=true;
  }

  /**
   * Calculates the summatory of the codMagnitud for the objects in the database
   */
  public static double sumCodMagnitud(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_MAGNITUD");
  }

  /**
   * Returns true if codMagnitud is null
   */
  public boolean isNullCodMagnitud()
  {
    return codMagnitudNull;
  }

  /**
   * Returns the value of codIdioma
   */
  public String getCodIdioma()
  {
    if(codIdioma==null)return "";
    if(codIdioma.equals("null"))return "";
    return codIdioma;
  }

  /**
   * Sets the value of codIdioma
   */
  public void setCodIdioma(String _codIdioma)
  {
    codIdioma=_codIdioma;
    codIdiomaModified=true;
    codIdiomaNull=(codIdioma==null?true:false);
  }

  /**
   * Sets the value of codIdioma to null
   */
  public void setNullCodIdioma()
  {
    codIdioma=null;
    codIdiomaModified=true;
    codIdiomaNull=true;
  }

  /**
   * Returns true if codIdioma is null
   */
  public boolean isNullCodIdioma()
  {
    return codIdiomaNull;
  }

  /**
   * Returns the value of desMagnitud
   */
  public String getDesMagnitud()
  {
    if(desMagnitud==null)return "";
    if(desMagnitud.equals("null"))return "";
    return desMagnitud;
  }

  /**
   * Sets the value of desMagnitud
   */
  public void setDesMagnitud(String _desMagnitud)
  {
    desMagnitud=_desMagnitud;
    desMagnitudModified=true;
    desMagnitudNull=(desMagnitud==null?true:false);
  }

  /**
   * Sets the value of desMagnitud to null
   */
  public void setNullDesMagnitud()
  {
    desMagnitud=null;
    desMagnitudModified=true;
    desMagnitudNull=true;
  }

  /**
   * Returns true if desMagnitud is null
   */
  public boolean isNullDesMagnitud()
  {
    return desMagnitudNull;
  }

  /**
   * Returns the value of descripcion
   */
  public String getDescripcion()
  {
    if(descripcion==null)return "";
    if(descripcion.equals("null"))return "";
    return descripcion;
  }

  /**
   * Sets the value of descripcion
   */
  public void setDescripcion(String _descripcion)
  {
    descripcion=_descripcion;
    descripcionModified=true;
    descripcionNull=(descripcion==null?true:false);
  }

  /**
   * Sets the value of descripcion to null
   */
  public void setNullDescripcion()
  {
    descripcion=null;
    descripcionModified=true;
    descripcionNull=true;
  }

  /**
   * Returns true if descripcion is null
   */
  public boolean isNullDescripcion()
  {
    return descripcionNull;
  }

  /**
   * Recreates the object. All attributes are copied and the flags set to true
   */
  public CenbdtMagnitudIdioma copy()
  {
    CenbdtMagnitudIdioma newObj=new CenbdtMagnitudIdioma();
    // Each value goes through a setter, so every Modified flag on the copy ends up true whatever
    // the source flags were, and inserting the copy writes all columns, including the same key and
    // lock.
    if(idMagnitudIdiomaNull)newObj.setNullIdMagnitudIdioma();
    else newObj.setIdMagnitudIdioma(getIdMagnitudIdioma());
    if(fecHorActNull)newObj.setNullFecHorAct();
    else newObj.setFecHorAct(getFecHorAct());
    if(codUsuarioActNull)newObj.setNullCodUsuarioAct();
    else newObj.setCodUsuarioAct(getCodUsuarioAct());
    if(optimistLockNull)newObj.setNullOptimistLock();
    else newObj.setOptimistLock(getOptimistLock());
    if(codMagnitudNull)newObj.setNullCodMagnitud();
    else newObj.setCodMagnitud(getCodMagnitud());
    if(codIdiomaNull)newObj.setNullCodIdioma();
    else newObj.setCodIdioma(getCodIdioma());
    if(desMagnitudNull)newObj.setNullDesMagnitud();
    else newObj.setDesMagnitud(getDesMagnitud());
    if(descripcionNull)newObj.setNullDescripcion();
    else newObj.setDescripcion(getDescripcion());
    return newObj;
  }

  /**
   * Resets the modified flags
   */
  protected void resetModifiedFlags()
  {
    // Runs after a successful insert, update or load, so that a later update sends only the
    // changes made after that point.
    idMagnitudIdiomaModified=false;
    fecHorActModified=false;
    codUsuarioActModified=false;
    optimistLockModified=false;
    codMagnitudModified=false;
    codIdiomaModified=false;
    desMagnitudModified=false;
    descripcionModified=false;
  }

  /**
   * Sets the modified flags to true
   */
  protected void setModifiedFlags()
  {
    // delete calls this so that inserting the same object again writes every column.
    idMagnitudIdiomaModified=true;
    fecHorActModified=true;
    codUsuarioActModified=true;
    optimistLockModified=true;
    codMagnitudModified=true;
    codIdiomaModified=true;
    desMagnitudModified=true;
    descripcionModified=true;
  }

  /**
   * Inserts the object
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    // Builds the column list and the placeholder list side by side. cFirstTime is a space before
    // the first entry and a comma after it, so separators appear only between entries. Example:
    // with only codIdioma and descripcion modified, the columns are `
    // "COD_IDIOMA","DESCRIPCION","OPTIMIST_LOCK"` and the values are ` ?,?,?`.
    StringBuffer strColumns=new StringBuffer(126);
    StringBuffer strValues=new StringBuffer(24);
    char cFirstTime=' ';
    if(idMagnitudIdiomaModified)
    {
      // The column names are written as double-quoted identifiers, so the database matches them
      // exactly in upper case.
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_MAGNITUD_IDIOMA");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime=',';
    }
    if(fecHorActModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime=',';
    }
    if(codUsuarioActModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_USUARIO_ACT");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime=',';
    }
    if(codMagnitudModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_MAGNITUD");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime=',';
    }
    if(codIdiomaModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_IDIOMA");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime=',';
    }
    if(desMagnitudModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("DES_MAGNITUD");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime=',';
    }
    if(descripcionModified)
    {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("DESCRIPCION");strColumns.append('"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime=',';
    }
    // OPTIMIST_LOCK is appended whatever the flags say, so an object with no modified field still
    // inserts a row holding only the lock value.
    strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
    strValues.append(cFirstTime);strValues.append('?');
    cFirstTime=',';

    StringBuffer strSentence=new StringBuffer(46+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENBDT_MAGNITUD_IDIOMA(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps=null;
    // iIndex grows only for columns that were appended, and in the same order as the column list,
    // which keeps placeholders and bindings aligned; changing the order in one block but not the
    // other would bind values to the wrong columns.
    int iIndex=1;
    try
    {
      ps=_connection.prepareStatement(strSentence.toString());
      if(idMagnitudIdiomaModified)
      {
        if(idMagnitudIdiomaNull)ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else ps.setLong(iIndex,idMagnitudIdioma);
        iIndex++;
      }
      if(fecHorActModified)
      {
        if(fecHorActNull)ps.setNull(iIndex,java.sql.Types.DATE);
        else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
        iIndex++;
      }
      if(codUsuarioActModified)
      {
        if(codUsuarioActNull)ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,codUsuarioAct);
        iIndex++;
      }
      if(codMagnitudModified)
      {
        if(codMagnitudNull)ps.setNull(iIndex,java.sql.Types.NUMERIC);
        else ps.setLong(iIndex,codMagnitud);
        iIndex++;
      }
      if(codIdiomaModified)
      {
        if(codIdiomaNull)ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,codIdioma);
        iIndex++;
      }
      if(desMagnitudModified)
      {
        if(desMagnitudNull)ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,desMagnitud);
        iIndex++;
      }
      if(descripcionModified)
      {
        if(descripcionNull)ps.setNull(iIndex,java.sql.Types.VARCHAR);
        else ps.setString(iIndex,descripcion);
        iIndex++;
      }
      // The last placeholder is always OPTIMIST_LOCK with value 1; the field is set to 1 before
      // execution, so it already holds 1 if the statement then throws.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if(ps!=null)ps.close();
    }
    // Reached only when executeUpdate does not throw; a failure arrives as SQLException, so the
    // return value is always true.
    resetModifiedFlags();
    return true;
  }

  /**
   * Inserts the object with all its columns
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    // Ignores the Modified flags and binds each attribute according to its Null flag, in the order
    // of SQL_INSERT_ALL.
    PreparedStatement ps=null;
    int iIndex=1;
    try
    {
      ps=_connection.prepareStatement(SQL_INSERT_ALL);
      if(idMagnitudIdiomaNull)ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else ps.setLong(iIndex,idMagnitudIdioma);
      iIndex++;
      if(fecHorActNull)ps.setNull(iIndex,java.sql.Types.DATE);
      else ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
      iIndex++;
      if(codUsuarioActNull)ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else ps.setString(iIndex,codUsuarioAct);
      iIndex++;
      if(codMagnitudNull)ps.setNull(iIndex,java.sql.Types.NUMERIC);
      else ps.setLong(iIndex,codMagnitud);
      iIndex++;
      if(codIdiomaNull)ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else ps.setString(iIndex,codIdioma);
      iIndex++;
      if(desMagnitudNull)ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else ps.setString(iIndex,desMagnitud);
      iIndex++;
      if(descripcionNull)ps.setNull(iIndex,java.sql.Types.VARCHAR);
      else ps.setString(iIndex,descripcion);
      iIndex++;
      // The eighth placeholder, OPTIMIST_LOCK, gets 1 just as a row written by insert does.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if(ps!=null)ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Updates the object. Updates only the modified fields. Checks the optimistic lock column
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    // Builds the SET list from the modified columns only; the primary key column is included too
    // if it was modified.
    StringBuffer strSet=new StringBuffer(142);
    char cFirstTime=' ';
    // Tracks data columns only. The lock entry is appended either way, but when no data column is
    // modified no statement runs and the lock stays unchanged.
    boolean hasColumnToUpdate=false;
    long lNextOptimistLock=1;

    if(idMagnitudIdiomaModified)
    {
      strSet.append(cFirstTime);strSet.append("ID_MAGNITUD_IDIOMA");strSet.append("=?");cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(fecHorActModified)
    {
      strSet.append(cFirstTime);strSet.append("FEC_HOR_ACT");strSet.append("=?");cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(codUsuarioActModified)
    {
      strSet.append(cFirstTime);strSet.append("COD_USUARIO_ACT");strSet.append("=?");cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(codMagnitudModified)
    {
      strSet.append(cFirstTime);strSet.append("COD_MAGNITUD");strSet.append("=?");cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(codIdiomaModified)
    {
      strSet.append(cFirstTime);strSet.append("COD_IDIOMA");strSet.append("=?");cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(desMagnitudModified)
    {
      strSet.append(cFirstTime);strSet.append("DES_MAGNITUD");strSet.append("=?");cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(descripcionModified)
    {
      strSet.append(cFirstTime);strSet.append("DESCRIPCION");strSet.append("=?");cFirstTime=',';
      hasColumnToUpdate=true;
    }
    // The lock is always the last SET entry and takes lNextOptimistLock, bound after all data
    // columns.
    strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");

    if(hasColumnToUpdate)
    {
      StringBuffer strSentence=new StringBuffer(81+strSet.length());
      strSentence.append("UPDATE CENBDT_MAGNITUD_IDIOMA SET ");
      strSentence.append(strSet);
      // The WHERE placeholders are bound after every SET value, first the key and then the current
      // lock.
      strSentence.append(" WHERE ID_MAGNITUD_IDIOMA=?");
      strSentence.append(" AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate=null;
      int iIndex=1;
      try
      {
        psUpdate=_connection.prepareStatement(strSentence.toString());
        if(idMagnitudIdiomaModified)
        {
          if(idMagnitudIdiomaNull)psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex,idMagnitudIdioma);
          iIndex++;
        }
        if(fecHorActModified)
        {
          if(fecHorActNull)psUpdate.setNull(iIndex,java.sql.Types.DATE);
          else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
          iIndex++;
        }
        if(codUsuarioActModified)
        {
          if(codUsuarioActNull)psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex,codUsuarioAct);
          iIndex++;
        }
        if(codMagnitudModified)
        {
          if(codMagnitudNull)psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex,codMagnitud);
          iIndex++;
        }
        if(codIdiomaModified)
        {
          if(codIdiomaNull)psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex,codIdioma);
          iIndex++;
        }
        if(desMagnitudModified)
        {
          if(desMagnitudNull)psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex,desMagnitud);
          iIndex++;
        }
        if(descripcionModified)
        {
          if(descripcionNull)psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          else psUpdate.setString(iIndex,descripcion);
          iIndex++;
        }
        // The version cycles from 1 to 99: a lock of 5 becomes 6, and a lock of 99 wraps to 1. A
        // lock held as 0 (null) becomes 1.
        if(optimistLock<99)
        {
          lNextOptimistLock=optimistLock+1;
        }
        else
        {
          lNextOptimistLock=1;
        }
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        // Binds the key field and the lock held before this update; if another writer advanced the
        // row's lock, the WHERE clause matches nothing.
        psUpdate.setLong(iIndex,idMagnitudIdioma);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        // Zero rows means the key is missing or the version is stale. The exception skips the two
        // steps after finally, so the object keeps its old lock and its modified flags.
        if(psUpdate.executeUpdate()==0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MAGNITUD_IDIOMA");
        }
      }
      finally
      {
        if(psUpdate!=null)psUpdate.close();
      }
      // Only after a successful update does the object take the new version, which a later update
      // or delete must match.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    // Also returns true when nothing was modified and no SQL ran.
    return true;
  }

  /**
   * Deletes the object
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps=null;
    int iIndex=1;
    try
    {
      // Uses the key and the lock currently held; when zero rows match, it throws the same
      // exception and message as update.
      ps=_connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,idMagnitudIdioma);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      if(ps.executeUpdate()==0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MAGNITUD_IDIOMA");
      }
    }
    finally
    {
      if(ps!=null)ps.close();
    }
    // Marks every column modified so that a later insert writes them all; the lock field keeps its
    // old value until insert sets it to 1.
    setModifiedFlags();
    return true;
  }

  /**
   * Reads attributes from the database
   */
  public static CenbdtMagnitudIdioma read(Connection _connection, long _idMagnitudIdioma) throws SQLException
  {
    // Returns null when no row has the given key; otherwise returns a fully loaded object whose
    // modified flags are clear.
    CenbdtMagnitudIdioma refCenbdtMagnitudIdioma=new CenbdtMagnitudIdioma();
    PreparedStatement ps=null;
    int iIndex=1;
    ps=_connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idMagnitudIdioma);
    iIndex++;
    ResultSet rs=ps.executeQuery();
    if(rs.next())  refCenbdtMagnitudIdioma.loadResultSet(rs);
    else  refCenbdtMagnitudIdioma=null;
    // In JDBC, closing the statement also closes its ResultSet.
    ps.close();
    return refCenbdtMagnitudIdioma;
  }

  /**
   * Loads the object attributes from the result set
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    // Every wasNull call must follow the getter for the same column, because it reports on the
    // column read last; getLong returns 0 for SQL NULL.
    idMagnitudIdioma=_rs.getLong("ID_MAGNITUD_IDIOMA");
    idMagnitudIdiomaNull=_rs.wasNull();
    // Reads the column twice and copies the value into a new java.sql.Date; the wasNull on the
    // next lines refers to the second read.
    if(_rs.getDate("FEC_HOR_ACT")!=null)
    {
      fecHorAct=new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
    else fecHorAct=null;
    fecHorActNull=_rs.wasNull();
    codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull=_rs.wasNull();
    optimistLock=_rs.getLong("OPTIMIST_LOCK");
    optimistLockNull=_rs.wasNull();
    codMagnitud=_rs.getLong("COD_MAGNITUD");
    codMagnitudNull=_rs.wasNull();
    codIdioma=_rs.getString("COD_IDIOMA");
    codIdiomaNull=_rs.wasNull();
    desMagnitud=_rs.getString("DES_MAGNITUD");
    desMagnitudNull=_rs.wasNull();
    descripcion=_rs.getString("DESCRIPCION");
    descripcionNull=_rs.wasNull();

    // The fields now match the row, so the flags are cleared; an update right after this sends
    // nothing until a setter is called.
    resetModifiedFlags();
  }

  /**
   * Searches the objects in the database that meet the criteria
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    // _where and _sort are added verbatim after WHERE and ORDER BY, and a null or blank value
    // drops its clause. Example: where "COD_MAGNITUD=3" with sort "DES_MAGNITUD" gives SELECT *
    // FROM CENBDT_MAGNITUD_IDIOMA WHERE COD_MAGNITUD=3  ORDER BY DES_MAGNITUD.
    String query="SELECT * FROM CENBDT_MAGNITUD_IDIOMA ";
    if(_where!=null&&_where.trim().length()>0)
    {
      query+="WHERE "+_where+" ";
    }
    if(_sort!=null&&_sort.trim().length()>0)
    {
      query+=" ORDER BY "+_sort+" ";
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    // A raw Vector whose elements are CenbdtMagnitudIdioma objects in result order; it is empty
    // when no row matches.
    Vector myCenbdtMagnitudIdiomaes=new Vector();
    while(ls_rs.next())
    {
      CenbdtMagnitudIdioma myCenbdtMagnitudIdioma=new CenbdtMagnitudIdioma();
      myCenbdtMagnitudIdioma.loadResultSet(ls_rs);
      myCenbdtMagnitudIdiomaes.addElement(myCenbdtMagnitudIdioma);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtMagnitudIdiomaes;
  }

  /**
   * Searches the objects in the database that meets the criteria. Returns an iterator
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    // Unlike search, this leaves the statement and the result set open; the caller must call close
    // on the returned iterator, which closes both.
    String query="SELECT * FROM CENBDT_MAGNITUD_IDIOMA ";
    if(_where!=null&&_where.trim().length()>0)
    {
      query+="WHERE "+_where+" ";
    }
    if(_sort!=null&&_sort.trim().length()>0)
    {
      query+=" ORDER BY "+_sort+" ";
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ISQLIterator itCenbdtMagnitudIdiomaes=new SQLIterator(ls_rs);
    return itCenbdtMagnitudIdiomaes;
  }

  /**
   * Counts the records that meet the criteria
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    // COUNT(*) always returns exactly one row, which is why next() below is called without
    // checking its result.
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_MAGNITUD_IDIOMA ";
    if(_where!=null&&_where.trim().length()>0)
    {
      query+="WHERE "+_where+" ";
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Calculates the summatory for a column
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    // The column name is placed verbatim inside SUM(...); the single result row holds NULL when
    // nothing matches, and getDouble reads that as 0.
    String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_MAGNITUD_IDIOMA ";
    if(_where!=null&&_where.trim().length()>0)
    {
      query+="WHERE "+_where+" ";
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory=ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Calculates a function
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    // The function and column names are concatenated verbatim. A BigDecimal result becomes a
    // Double, a Timestamp becomes a java.sql.Date, and any other type is returned as the driver
    // gives it; the result is null when the aggregate is NULL.
    String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_MAGNITUD_IDIOMA ";
    if(_where!=null&&_where.trim().length()>0)
    {
      query+="WHERE "+_where+" ";
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Object obj_result=null;
    if(ls_rs.next())
    {
      obj_result=ls_rs.getObject("CALCULATION");
      if(obj_result instanceof java.math.BigDecimal)obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
      else if(obj_result instanceof java.sql.Timestamp)obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Calculates the max value
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    // Example: maxByCriteria(conn, null, "COD_MAGNITUD") runs SELECT MAX(COD_MAGNITUD) AS
    // CALCULATION FROM CENBDT_MAGNITUD_IDIOMA over the whole table.
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Calculates the min value
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Gets the primary key fields value from the sequence and assigns these values at the object fields
   */
  public void newId(Connection _connection) throws SQLException
  {
    ResultSet rs=null;
    Statement st=null;
    try
    {
      st=_connection.createStatement();
      // Reads the next sequence value with NEXTVAL from DUAL. The value goes through the setter,
      // so the key is marked modified and insert includes it; if no row comes back, the key is
      // left unchanged.
      rs=st.executeQuery("SELECT CENBDT_SEQ_MAGNITUD_IDIOMA.NEXTVAL FROM DUAL");
      if(rs.next()) setIdMagnitudIdioma(rs.getLong(1));
      rs.close();
    }
    finally
    {
      if(st!=null)st.close();
    }
  }

  /**
   * Gets the primary key fields value from the sequence and assigns these values at the object fields. Gets a connection from the pool
   */
  public void newId() throws SQLException
  {
    // Borrows a connection from the shared Pool and returns it in finally, even when newId(conn)
    // throws.
    Pool refPool=Pool.getInstance();
    Connection conn=null;
    try
    {
      conn=refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if(conn!=null)
        refPool.freeConnection(conn);
    }
  }

  /**
   * Iterator class that implements ISQLIterator
   */
  protected static class SQLIterator implements ISQLIterator
  {
    /**
     * ne holds the result of the latest rs.next(), so the iterator always reads one row ahead of
     * what next() has returned.
     */
    ResultSet rs=null;
    boolean   ne=false;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs=_rs;
      // Moves to the first row at construction, which lets hasNext answer without moving the
      // cursor.
      ne=rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    public Object next() throws SQLException
    {
      if(hasNext())
      {
        CenbdtMagnitudIdioma myCenbdtMagnitudIdioma=new CenbdtMagnitudIdioma();
        // Loads the current row and then moves the cursor on; after the last row ne becomes false,
        // and a further call to next throws NoSuchElementException.
        myCenbdtMagnitudIdioma.loadResultSet(rs);
        ne=rs.next();
        return myCenbdtMagnitudIdioma;
      }
      else throw new NoSuchElementException();
    }

    public void close() throws SQLException
    {
      // Closes the owning Statement first, which in JDBC also closes its ResultSet; this is how
      // the statement opened by searchIterator gets released.
      rs.getStatement().close();
      rs.close();
    }
  }
}
