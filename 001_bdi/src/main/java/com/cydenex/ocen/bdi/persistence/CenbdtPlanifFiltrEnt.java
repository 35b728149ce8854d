/*
 * Maps rows of the CENBDT_PLANIF_FILTR_ENT table to Java objects and writes them back over JDBC.
 * Each column is kept as a value, a null flag and a modified flag. Setters raise the modified
 * flag, and insert and update use it to choose which columns go into the SQL they build.
 * loadResultSet fills an object from a row and clears the flags. update and delete match the row
 * on its id and its OPTIMIST_LOCK value, and throw GcgcCorruptedRegisterException when no row
 * matches. The usual call order is newId then insert for a new row, and read or search then update
 * or delete for an existing one.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A fresh instance has every column null and unmodified until a setter, loadResultSet, read or
 * search fills it.
 */
public class CenbdtPlanifFiltrEnt
{
  /**
   * These are the statements for a full-column insert, a delete guarded by the lock, and a
   * single-row read; insertAll, delete and read build the same text inline.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_PLANIF_FILTR_ENT(ID_PLANIF_FILTR_ENT,COD_TIPO_ENTIDAD,CAMPO,MOSTRAR,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,TIPO,ETIQUETA,VISTA,OCULTAR_VALOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENBDT_PLANIF_FILTR_ENT WHERE ID_PLANIF_FILTR_ENT=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDT_PLANIF_FILTR_ENT WHERE ID_PLANIF_FILTR_ENT=?";

  /**
   * Each column uses three fields: the value, a null flag that starts true so a new object stands
   * for an all-null row, and a modified flag that starts false and decides whether insert and
   * update include the column.
   */
  private long idPlanifFiltrEnt;
  private boolean idPlanifFiltrEntNull = true;
  private boolean idPlanifFiltrEntModified = false;

  private String codTipoEntidad;
  private boolean codTipoEntidadNull = true;
  private boolean codTipoEntidadModified = false;

  private String campo;
  private boolean campoNull = true;
  private boolean campoModified = false;

  private String mostrar;
  private boolean mostrarNull = true;
  private boolean mostrarModified = false;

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
   * Row version used by the WHERE clauses of update and delete; insert and insertAll set it to 1,
   * and update advances it only after the database reports a changed row.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private String tipo;
  private boolean tipoNull = true;
  private boolean tipoModified = false;

  private String etiqueta;
  private boolean etiquetaNull = true;
  private boolean etiquetaModified = false;

  private String vista;
  private boolean vistaNull = true;
  private boolean vistaModified = false;

  private String ocultarValor;
  private boolean ocultarValorNull = true;
  private boolean ocultarValorModified = false;

  public long getIdPlanifFiltrEnt()
  {
    return this.idPlanifFiltrEnt;
  }

  /**
   * Marks the id as modified and not null, so insert writes it and update lists it in SET;
   * update's and delete's WHERE clauses also bind this field, so changing it changes which row
   * they look for.
   */
  public void setIdPlanifFiltrEnt(long _idPlanifFiltrEnt)
  {
    this.idPlanifFiltrEnt = _idPlanifFiltrEnt;
    this.idPlanifFiltrEntModified = true;
    this.idPlanifFiltrEntNull = false;
  }

  /**
   * Stores 0 along with the null flag; insert and update bind SQL NULL from the flag, but the
   * WHERE clauses of update and delete bind the raw field, which is then 0.
   */
  public void setNullIdPlanifFiltrEnt()
  {
    this.idPlanifFiltrEnt = 0L;
    this.idPlanifFiltrEntModified = true;
    this.idPlanifFiltrEntNull = true;
  }

  /**
   * Delegates to sumByCriteria over the id column; a null or blank _where sums the whole table.
   */
  public static double sumIdPlanifFiltrEnt(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_PLANIF_FILTR_ENT");
  }

  public boolean isNullIdPlanifFiltrEnt()
  {
    return this.idPlanifFiltrEntNull;
  }

  /**
   * Returns an empty string both for a null value and for the four-character text "null", so
   * callers cannot tell either from a stored empty string; isNullCodTipoEntidad reports SQL null
   * from the flag.
   */
  public String getCodTipoEntidad()
  {
    if (this.codTipoEntidad == null)
      return "";
    if (this.codTipoEntidad.equals("null"))
      return "";

    return this.codTipoEntidad;
  }

  /**
   * Passing null behaves like setNullCodTipoEntidad: the null flag is taken from the argument and
   * the column is still marked modified, so the next insert or update writes NULL.
   */
  public void setCodTipoEntidad(String _codTipoEntidad)
  {
    this.codTipoEntidad = _codTipoEntidad;
    this.codTipoEntidadModified = true;
    this.codTipoEntidadNull = (this.codTipoEntidad == null);
  }

  public void setNullCodTipoEntidad()
  {
    this.codTipoEntidad = null;
    this.codTipoEntidadModified = true;
    this.codTipoEntidadNull = true;
  }

  public boolean isNullCodTipoEntidad()
  {
    return this.codTipoEntidadNull;
  }

  /**
   * Folds null and the text "null" into an empty string in the same way as getCodTipoEntidad.
   */
  public String getCampo()
  {
    if (this.campo == null)
      return "";
    if (this.campo.equals("null"))
      return "";

    return this.campo;
  }

  public void setCampo(String _campo)
  {
    this.campo = _campo;
    this.campoModified = true;
    this.campoNull = (this.campo == null);
  }

  public void setNullCampo()
  {
    this.campo = null;
    this.campoModified = true;
    this.campoNull = true;
  }

  public boolean isNullCampo()
  {
    return this.campoNull;
  }

  public String getMostrar()
  {
    if (this.mostrar == null)
      return "";
    if (this.mostrar.equals("null"))
      return "";

    return this.mostrar;
  }

  public void setMostrar(String _mostrar)
  {
    this.mostrar = _mostrar;
    this.mostrarModified = true;
    this.mostrarNull = (this.mostrar == null);
  }

  public void setNullMostrar()
  {
    this.mostrar = null;
    this.mostrarModified = true;
    this.mostrarNull = true;
  }

  public boolean isNullMostrar()
  {
    return this.mostrarNull;
  }

  /**
   * Returns the stored reference as it is, which may be null; the date getters do no substitution,
   * unlike the string getters.
   */
  public Date getCreateDate()
  {
    return this.createDate;
  }

  /**
   * Stores the result of SQLLanguageHelper.simpleDateWithoutTime, not the argument itself, and
   * takes the null flag from that result; setCreateDateExtended stores the given value unchanged.
   */
  public void setCreateDate(Date _createDate)
  {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  /**
   * Keeps the Date exactly as passed, so insert and update bind whatever milliseconds it holds.
   */
  public void setCreateDateExtended(Date _createDate)
  {
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  public void setNullCreateDate()
  {
    this.createDate = null;
    this.createDateModified = true;
    this.createDateNull = true;
  }

  public boolean isNullCreateDate()
  {
    return this.createDateNull;
  }

  public Date getUpdateDate()
  {
    return this.updateDate;
  }

  /**
   * Applies the same SQLLanguageHelper.simpleDateWithoutTime conversion as setCreateDate;
   * setUpdateDateExtended skips it.
   */
  public void setUpdateDate(Date _updateDate)
  {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  public void setUpdateDateExtended(Date _updateDate)
  {
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  public void setNullUpdateDate()
  {
    this.updateDate = null;
    this.updateDateModified = true;
    this.updateDateNull = true;
  }

  public boolean isNullUpdateDate()
  {
    return this.updateDateNull;
  }

  public String getUpdateUser()
  {
    if (this.updateUser == null)
      return "";
    if (this.updateUser.equals("null"))
      return "";

    return this.updateUser;
  }

  public void setUpdateUser(String _updateUser)
  {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = (this.updateUser == null);
  }

  public void setNullUpdateUser()
  {
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;
  }

  public boolean isNullUpdateUser()
  {
    return this.updateUserNull;
  }

  public String getUpdateProgram()
  {
    if (this.updateProgram == null)
      return "";
    if (this.updateProgram.equals("null"))
      return "";

    return this.updateProgram;
  }

  public void setUpdateProgram(String _updateProgram)
  {
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull = (this.updateProgram == null);
  }

  public void setNullUpdateProgram()
  {
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }

  public boolean isNullUpdateProgram()
  {
    return this.updateProgramNull;
  }

  public long getOptimistLock()
  {
    return this.optimistLock;
  }

  /**
   * Callers normally leave this field to read, insert and update; a value that differs from the
   * row's stored lock makes the next update or delete match no row and throw.
   */
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  public void setNullOptimistLock()
  {
    this.optimistLock = 0L;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  /**
   * Delegates to sumByCriteria over the lock column, with the same blank-_where rule as
   * sumIdPlanifFiltrEnt.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return this.optimistLockNull;
  }

  public String getTipo()
  {
    if (this.tipo == null)
      return "";
    if (this.tipo.equals("null"))
      return "";

    return this.tipo;
  }

  public void setTipo(String _tipo)
  {
    this.tipo = _tipo;
    this.tipoModified = true;
    this.tipoNull = (this.tipo == null);
  }

  public void setNullTipo()
  {
    this.tipo = null;
    this.tipoModified = true;
    this.tipoNull = true;
  }

  public boolean isNullTipo()
  {
    return this.tipoNull;
  }

  public String getEtiqueta()
  {
    if (this.etiqueta == null)
      return "";
    if (this.etiqueta.equals("null"))
      return "";

    return this.etiqueta;
  }

  public void setEtiqueta(String _etiqueta)
  {
    this.etiqueta = _etiqueta;
    this.etiquetaModified = true;
    this.etiquetaNull = (this.etiqueta == null);
  }

  public void setNullEtiqueta()
  {
    this.etiqueta = null;
    this.etiquetaModified = true;
    this.etiquetaNull = true;
  }

  public boolean isNullEtiqueta()
  {
    return this.etiquetaNull;
  }

  public String getVista()
  {
    if (this.vista == null)
      return "";
    if (this.vista.equals("null"))
      return "";

    return this.vista;
  }

  public void setVista(String _vista)
  {
    this.vista = _vista;
    this.vistaModified = true;
    this.vistaNull = (this.vista == null);
  }

  public void setNullVista()
  {
    this.vista = null;
    this.vistaModified = true;
    this.vistaNull = true;
  }

  public boolean isNullVista()
  {
    return this.vistaNull;
  }

  public String getOcultarValor()
  {
    if (this.ocultarValor == null)
      return "";
    if (this.ocultarValor.equals("null"))
      return "";

    return this.ocultarValor;
  }

  public void setOcultarValor(String _ocultarValor)
  {
    this.ocultarValor = _ocultarValor;
    this.ocultarValorModified = true;
    this.ocultarValorNull = (this.ocultarValor == null);
  }

  public void setNullOcultarValor()
  {
    this.ocultarValor = null;
    this.ocultarValorModified = true;
    this.ocultarValorNull = true;
  }

  public boolean isNullOcultarValor()
  {
    return this.ocultarValorNull;
  }

  /**
   * Rebuilds each column through the public setters, so every modified flag in the copy ends up
   * true and an insert of the copy lists all columns. Strings pass through the getters, so a
   * non-null field holding the text "null" is copied as an empty string.
   */
  public CenbdtPlanifFiltrEnt copy()
  {
    CenbdtPlanifFiltrEnt newObj = new CenbdtPlanifFiltrEnt();
    if (this.idPlanifFiltrEntNull)
    {
      newObj.setNullIdPlanifFiltrEnt();
    }
    else
    {
      newObj.setIdPlanifFiltrEnt(this.getIdPlanifFiltrEnt());
    }
    if (this.codTipoEntidadNull)
    {
      newObj.setNullCodTipoEntidad();
    }
    else
    {
      newObj.setCodTipoEntidad(this.getCodTipoEntidad());
    }
    if (this.campoNull)
    {
      newObj.setNullCampo();
    }
    else
    {
      newObj.setCampo(this.getCampo());
    }
    if (this.mostrarNull)
    {
      newObj.setNullMostrar();
    }
    else
    {
      newObj.setMostrar(this.getMostrar());
    }
    if (this.createDateNull)
    {
      newObj.setNullCreateDate();
    }
    else
    {
      // setCreateDate is used here rather than setCreateDateExtended, so the copied date goes
      // through SQLLanguageHelper.simpleDateWithoutTime again.
      newObj.setCreateDate(this.getCreateDate());
    }
    if (this.updateDateNull)
    {
      newObj.setNullUpdateDate();
    }
    else
    {
      newObj.setUpdateDate(this.getUpdateDate());
    }
    if (this.updateUserNull)
    {
      newObj.setNullUpdateUser();
    }
    else
    {
      newObj.setUpdateUser(this.getUpdateUser());
    }
    if (this.updateProgramNull)
    {
      newObj.setNullUpdateProgram();
    }
    else
    {
      newObj.setUpdateProgram(this.getUpdateProgram());
    }
    if (this.optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(this.getOptimistLock());
    }
    if (this.tipoNull)
    {
      newObj.setNullTipo();
    }
    else
    {
      newObj.setTipo(this.getTipo());
    }
    if (this.etiquetaNull)
    {
      newObj.setNullEtiqueta();
    }
    else
    {
      newObj.setEtiqueta(this.getEtiqueta());
    }
    if (this.vistaNull)
    {
      newObj.setNullVista();
    }
    else
    {
      newObj.setVista(this.getVista());
    }
    if (this.ocultarValorNull)
    {
      newObj.setNullOcultarValor();
    }
    else
    {
      newObj.setOcultarValor(this.getOcultarValor());
    }
    return newObj;
  }

  /**
   * Called after a successful insert, insertAll, update or loadResultSet, so later updates send
   * only the columns set afterwards.
   */
  protected void resetModifiedFlags()
  {
    this.idPlanifFiltrEntModified = false;
    this.codTipoEntidadModified = false;
    this.campoModified = false;
    this.mostrarModified = false;
    this.createDateModified = false;
    this.updateDateModified = false;
    this.updateUserModified = false;
    this.updateProgramModified = false;
    this.optimistLockModified = false;
    this.tipoModified = false;
    this.etiquetaModified = false;
    this.vistaModified = false;
    this.ocultarValorModified = false;
  }

  /**
   * Marks every column as modified so that an insert on the same object lists all columns,
   * including those still null.
   */
  protected void setModifiedFlags()
  {
    this.idPlanifFiltrEntModified = true;
    this.codTipoEntidadModified = true;
    this.campoModified = true;
    this.mostrarModified = true;
    this.createDateModified = true;
    this.updateDateModified = true;
    this.updateUserModified = true;
    this.updateProgramModified = true;
    this.optimistLockModified = true;
    this.tipoModified = true;
    this.etiquetaModified = true;
    this.vistaModified = true;
    this.ocultarValorModified = true;
  }

  /**
   * Builds a column list and a matching placeholder list from the modified flags, always adding
   * OPTIMIST_LOCK last, then binds the values in the same order with the lock at 1. For example,
   * with only CAMPO and TIPO modified the columns are "CAMPO","TIPO","OPTIMIST_LOCK" and the
   * values are ?,?,?, bound at 1, 2 and 3. Columns left out take whatever the table gives them by
   * default.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(176);
    StringBuffer strValues = new StringBuffer(39);
    StringBuffer strSentence;
    // This separator goes before each entry: a space before the first and a comma after that, so
    // there is never a leading or trailing comma to trim.
    char cFirstTime = ' ';
    int iIndex = 1;

    if (this.idPlanifFiltrEntModified)
    {
      strColumns.append(cFirstTime);
      // Column names are written as double-quoted identifiers, so they must match the table's
      // upper-case names exactly.
      strColumns.append('"');
      strColumns.append("ID_PLANIF_FILTR_ENT");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (this.codTipoEntidadModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TIPO_ENTIDAD");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (this.campoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CAMPO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (this.mostrarModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("MOSTRAR");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (this.createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (this.updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (this.updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (this.updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (this.tipoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (this.etiquetaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ETIQUETA");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (this.vistaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VISTA");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (this.ocultarValorModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OCULTAR_VALOR");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is appended whatever its modified flag, so an object with no modified columns
    // still produces a valid one-column insert.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');

    strValues.append(cFirstTime);
    strValues.append('?');

    cFirstTime = ',';

    // 47 is the length of the fixed text: 36 for "INSERT INTO CENBDT_PLANIF_FILTR_ENT(", 10 for ")
    // VALUES (" and 1 for the closing parenthesis.
    strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_PLANIF_FILTR_ENT(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");


    PreparedStatement ps = null;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());

      
      // The binding order must follow the column-building blocks above; iIndex advances only for
      // modified columns, so reordering either section would put values into the wrong columns.
      if (this.idPlanifFiltrEntModified)
      {
        if (this.idPlanifFiltrEntNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, this.idPlanifFiltrEnt);
        }
        iIndex++;
      }

      if (this.codTipoEntidadModified)
      {
        if (this.codTipoEntidadNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.codTipoEntidad);
        }
        iIndex++;
      }

      if (this.campoModified)
      {
        if (this.campoNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.campo);
        }
        iIndex++;
      }

      if (this.mostrarModified)
      {
        if (this.mostrarNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.mostrar);
        }
        iIndex++;
      }

      if (this.createDateModified)
      {
        if (this.createDateNull)
        {
          ps.setNull(iIndex, Types.DATE);
        }
        else
        {
          // The value is bound as a Timestamp built from getTime(), so any time of day the stored
          // Date carries reaches the database; SQL null is declared as DATE.
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
        }
        iIndex++;
      }

      if (this.updateDateModified)
      {
        if (this.updateDateNull)
        {
          ps.setNull(iIndex, Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
        }
        iIndex++;
      }

      if (this.updateUserModified)
      {
        if (this.updateUserNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.updateUser);
        }
        iIndex++;
      }

      if (this.updateProgramModified)
      {
        if (this.updateProgramNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.updateProgram);
        }
        iIndex++;
      }

      if (this.tipoModified)
      {
        if (this.tipoNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.tipo);
        }
        iIndex++;
      }

      if (this.etiquetaModified)
      {
        if (this.etiquetaNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.etiqueta);
        }
        iIndex++;
      }

      if (this.vistaModified)
      {
        if (this.vistaNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.vista);
        }
        iIndex++;
      }

      if (this.ocultarValorModified)
      {
        if (this.ocultarValorNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, this.ocultarValor);
        }
        iIndex++;
      }

      
      // A new row always starts at lock 1, and the field is set to 1 before executeUpdate runs, so
      // it reads 1 even if the statement then throws.
      ps.setLong(iIndex, 1L);
      this.setOptimistLock(1);

      ps.executeUpdate();
      
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    // Flags are cleared only when executeUpdate returns normally; an SQLException leaves them set,
    // so a retry sends the same columns.
    resetModifiedFlags();

    return true;
  }

  /**
   * Writes every column whatever its modified flag, binding NULL where a null flag is set; the
   * thirteen placeholders are bound 1 to 13 in column-list order, with the lock fixed at 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    String strSentence = "INSERT INTO CENBDT_PLANIF_FILTR_ENT(ID_PLANIF_FILTR_ENT,COD_TIPO_ENTIDAD,CAMPO,MOSTRAR,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,TIPO,ETIQUETA,VISTA,OCULTAR_VALOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    int iIndex = 1;
    try
    {
      
      ps = _connection.prepareStatement(strSentence);
      if (this.idPlanifFiltrEntNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, this.idPlanifFiltrEnt);
      }
      iIndex++;
      if (this.codTipoEntidadNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.codTipoEntidad);
      }
      iIndex++;
      if (this.campoNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.campo);
      }
      iIndex++;
      if (this.mostrarNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.mostrar);
      }
      iIndex++;
      if (this.createDateNull)
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
      }
      iIndex++;
      if (this.updateDateNull)
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
      }
      iIndex++;
      if (this.updateUserNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.updateUser);
      }
      iIndex++;
      if (this.updateProgramNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.updateProgram);
      }
      iIndex++;
      if (this.tipoNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.tipo);
      }
      iIndex++;
      if (this.etiquetaNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.etiqueta);
      }
      iIndex++;
      if (this.vistaNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.vista);
      }
      iIndex++;
      if (this.ocultarValorNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, this.ocultarValor);
      }
      iIndex++;
      
      ps.setLong(iIndex, 1L);
      this.setOptimistLock(1);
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
   * Builds SET entries for the modified columns plus OPTIMIST_LOCK and matches the row on id and
   * current lock. When no data column is modified, no statement runs, the lock stays the same and
   * true is returned. A zero row count means no row has this id with this lock value, and it is
   * reported as GcgcCorruptedRegisterException.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(202);
    PreparedStatement psUpdate = null;
    StringBuffer strSentence;
    char cFirstTime = ' ';
    // Records whether any data column was added; OPTIMIST_LOCK on its own does not count.
    boolean hasColumnToUpdate = false;
    // This next-lock value is used as it stands when the current lock is 99 or more. Examples: 5
    // becomes 6, 98 becomes 99, 99 becomes 1, and 0 also becomes 1.
    long lNextOptimistLock = 1;

    if (this.idPlanifFiltrEntModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_PLANIF_FILTR_ENT");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codTipoEntidadModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_ENTIDAD");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.campoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CAMPO");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.mostrarModified)
    {
      strSet.append(cFirstTime);
      strSet.append("MOSTRAR");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.createDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.updateDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.updateUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.updateProgramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.tipoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("TIPO");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.etiquetaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ETIQUETA");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.vistaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("VISTA");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.ocultarValorModified)
    {
      strSet.append(cFirstTime);
      strSet.append("OCULTAR_VALOR");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // The lock is always the last SET entry, so its placeholder sits right after the data columns
    // and before the two WHERE placeholders.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    int iIndex = 1;
    if (hasColumnToUpdate)
    {
      // 83 is the combined length of "UPDATE CENBDT_PLANIF_FILTR_ENT SET " (35) and the WHERE
      // clause (48); the buffer grows if it needs more room.
      strSentence = new StringBuffer(83 + strSet.length());
      strSentence.append("UPDATE CENBDT_PLANIF_FILTR_ENT SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_PLANIF_FILTR_ENT=? AND OPTIMIST_LOCK=?");

      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        // Parameters must follow the SET list order built above, with the data columns first.
        if (this.idPlanifFiltrEntModified)
        {
          if (this.idPlanifFiltrEntNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, this.idPlanifFiltrEnt);
          }
          iIndex++;
        }

        if (this.codTipoEntidadModified)
        {
          if (this.codTipoEntidadNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.codTipoEntidad);
          }
          iIndex++;
        }

        if (this.campoModified)
        {
          if (this.campoNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.campo);
          }
          iIndex++;
        }

        if (this.mostrarModified)
        {
          if (this.mostrarNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.mostrar);
          }
          iIndex++;
        }

        if (this.createDateModified)
        {
          if (this.createDateNull)
          {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
          }
          iIndex++;
        }

        if (this.updateDateModified)
        {
          if (this.updateDateNull)
          {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
          }
          iIndex++;
        }

        if (this.updateUserModified)
        {
          if (this.updateUserNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.updateUser);
          }
          iIndex++;
        }

        if (this.updateProgramModified)
        {
          if (this.updateProgramNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.updateProgram);
          }
          iIndex++;
        }

        if (this.tipoModified)
        {
          if (this.tipoNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.tipo);
          }
          iIndex++;
        }

        if (this.etiquetaModified)
        {
          if (this.etiquetaNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.etiqueta);
          }
          iIndex++;
        }

        if (this.vistaModified)
        {
          if (this.vistaNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.vista);
          }
          iIndex++;
        }

        if (this.ocultarValorModified)
        {
          if (this.ocultarValorNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, this.ocultarValor);
          }
          iIndex++;
        }

        // The lock counter wraps back to 1 after 99
        if (this.optimistLock < 99) 
        {
          lNextOptimistLock = this.optimistLock + 1;
        }
        // With three data columns modified, parameters 1 to 3 are data, 4 is the new lock, 5 is
        // the id and 6 is the old lock.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The WHERE clause binds the current field values, so after setIdPlanifFiltrEnt the
        // statement looks for the new id, not the one first read.
        psUpdate.setLong(iIndex, this.idPlanifFiltrEnt);
        iIndex++;
        psUpdate.setLong(iIndex, this.optimistLock);

        if (psUpdate.executeUpdate() == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANIF_FILTR_ENT");
        }
      }
      finally
      {
        if (psUpdate != null)
        {
          psUpdate.close();
        }
      }
      // The lock and flags change only after a successful update, so they stay in step with the
      // row; after an exception the old lock remains in place for a retry.
      this.setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes only the row that matches both the id and the lock, so a row whose lock has moved on
   * since this object was loaded is left alone and GcgcCorruptedRegisterException is thrown.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    String strSentence = "DELETE FROM CENBDT_PLANIF_FILTR_ENT WHERE ID_PLANIF_FILTR_ENT=? AND OPTIMIST_LOCK=?";
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence);
      ps.setLong(iIndex, this.idPlanifFiltrEnt);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if (ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANIF_FILTR_ENT");
      }
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    // The lock field keeps its old value, but a later insert writes 1 anyway.
    setModifiedFlags();

    return true;
  }

  /**
   * Returns a loaded object for the matching row, or null when no row has that id, so callers must
   * test for null before using the result.
   */
  public static CenbdtPlanifFiltrEnt read(Connection _connection, long _idPlanifFiltrEnt) throws SQLException
  {
    CenbdtPlanifFiltrEnt refCenbdtPlanifFiltrEnt = new CenbdtPlanifFiltrEnt();

    PreparedStatement ps = null;
    ResultSet rs;
    String strSentence = "SELECT * FROM CENBDT_PLANIF_FILTR_ENT WHERE ID_PLANIF_FILTR_ENT=?";
    int iIndex = 1;

    ps = _connection.prepareStatement(strSentence);
    ps.setLong(iIndex, _idPlanifFiltrEnt);
    iIndex++;

    rs = ps.executeQuery();
    // Only the first row returned is loaded.
    if (rs.next())
    {
      refCenbdtPlanifFiltrEnt.loadResultSet(rs);
    }
    else
    {
      refCenbdtPlanifFiltrEnt = null;
    }
    ps.close();

    return refCenbdtPlanifFiltrEnt;
  }

  /**
   * Reads each column by name and takes its null flag from wasNull straight after, so each get
   * must come immediately before its wasNull call. Ends by clearing the modified flags.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    this.idPlanifFiltrEnt = _rs.getLong("ID_PLANIF_FILTR_ENT");
    this.idPlanifFiltrEntNull = _rs.wasNull();
    this.codTipoEntidad = _rs.getString("COD_TIPO_ENTIDAD");
    this.codTipoEntidadNull = _rs.wasNull();
    this.campo = _rs.getString("CAMPO");
    this.campoNull = _rs.wasNull();
    this.mostrar = _rs.getString("MOSTRAR");
    this.mostrarNull = _rs.wasNull();
    // getDate is called twice when the value is present; wasNull then refers to the second call on
    // the same column, so the flag stays correct.
    if (_rs.getDate("CREATE_DATE") != null)
    {
      // A new Date is built from the milliseconds, so the field does not hold the instance the
      // driver returned.
      this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
    {
      this.createDate = null;
    }
    this.createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null)
    {
      this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else
    {
      this.updateDate = null;
    }
    this.updateDateNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.tipo = _rs.getString("TIPO");
    this.tipoNull = _rs.wasNull();
    this.etiqueta = _rs.getString("ETIQUETA");
    this.etiquetaNull = _rs.wasNull();
    this.vista = _rs.getString("VISTA");
    this.vistaNull = _rs.wasNull();
    this.ocultarValor = _rs.getString("OCULTAR_VALOR");
    this.ocultarValorNull = _rs.wasNull();

    resetModifiedFlags();
  }

  /**
   * Puts _where and _sort into the SQL text as given, so they must be complete fragments without
   * the WHERE or ORDER BY keywords; a null or blank value drops that clause. For example,
   * "TIPO='X'" and "CAMPO" give "... WHERE TIPO='X'  ORDER BY CAMPO ". All rows are loaded into a
   * raw Vector before the statement closes.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    ResultSet ls_rs;
    String query = "SELECT * FROM CENBDT_PLANIF_FILTR_ENT ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0))
    {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtPlanifFiltrEntes = new Vector();
    while (ls_rs.next())
    {
      CenbdtPlanifFiltrEnt myCenbdtPlanifFiltrEnt = new CenbdtPlanifFiltrEnt();
      myCenbdtPlanifFiltrEnt.loadResultSet(ls_rs);
      myCenbdtPlanifFiltrEntes.addElement(myCenbdtPlanifFiltrEnt);
    }
    ls_rs.close();
    myStatement.close();

    return myCenbdtPlanifFiltrEntes;
  }

  /**
   * Builds the query the same way as search but returns a lazy SQLIterator over the open
   * ResultSet; rows are loaded one at a time, and the statement stays open until the caller calls
   * close() on the iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    ResultSet ls_rs;
    String query = "SELECT * FROM CENBDT_PLANIF_FILTR_ENT ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0))
    {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtPlanifFiltrEntes = new SQLIterator(ls_rs);

    return itCenbdtPlanifFiltrEntes;
  }

  /**
   * COUNT(*) always returns one row, so next() is called without a check; a null or blank _where
   * counts the whole table.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    ResultSet ls_rs;
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PLANIF_FILTR_ENT ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
   * _columnName is placed into the SQL text unquoted. When no row matches, SUM gives SQL NULL and
   * getDouble returns 0, so an empty match and a true zero total look the same.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    ResultSet ls_rs;
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PLANIF_FILTR_ENT ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  /**
   * Builds, for example, "SELECT MAX(CREATE_DATE) AS CALCULATION FROM ..." and converts the
   * result: BigDecimal becomes Double and Timestamp becomes java.sql.Date. Other types pass
   * through unchanged, and null is returned for SQL NULL or when there is no row.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    ResultSet ls_rs;
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_PLANIF_FILTR_ENT ";
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal)
      {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      }
      else
        if (obj_result instanceof java.sql.Timestamp)
        {
          obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
        }
    }
    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Returns the MAX of the named column from functionByCriteria, converted in the same way.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Returns the MIN of the named column from functionByCriteria, converted in the same way.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Gets the next value of the CENBDT_SEQ_PLANIF_CONFIG_ENT sequence through Oracle's DUAL table
   * and stores it with setIdPlanifFiltrEnt, which marks the id modified so insert includes it. If
   * the query returns no row, the id is left unchanged.
   */
  public void newId(Connection _connection) throws SQLException
  {
    ResultSet rs = null;
    java.sql.Statement st = null;
    
    try
    {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENBDT_SEQ_PLANIF_CONFIG_ENT.NEXTVAL FROM DUAL");
      if (rs.next())
      {
        this.setIdPlanifFiltrEnt(rs.getLong(1));
      }
      rs.close();
    }
    finally
    {
      if (st != null)
      {
        st.close();
      }
    }
    
  }

  /**
   * Borrows a connection from the shared Pool for callers that have none, and returns it to the
   * Pool in finally even if the query throws.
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
      if (conn != null)
      {
        refPool.freeConnection(conn);
      }
    }
  }

  
  /**
   * Reads one row ahead: the constructor moves the cursor forward so that hasNext can answer from
   * ne without touching the ResultSet.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    /**
     * True while the cursor is on a row that next has not yet returned.
     */
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      this.rs = _rs;
      this.ne = this.rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return this.ne;
    }

    /**
     * Loads the current row into a new object and then moves the cursor, so ne describes the
     * following row; past the end it throws NoSuchElementException.
     */
    public Object next() throws SQLException
    {
      if (this.hasNext())
      {
        CenbdtPlanifFiltrEnt myCenbdtPlanifFiltrEnt = new CenbdtPlanifFiltrEnt();
        myCenbdtPlanifFiltrEnt.loadResultSet(this.rs);
        this.ne = this.rs.next();
        return myCenbdtPlanifFiltrEnt;
      }
      else
      {
        throw new NoSuchElementException();
      }
    }

    /**
     * The Statement is fetched and closed first, because getStatement on a closed ResultSet may
     * throw SQLException. Under JDBC, closing the Statement also closes its ResultSet, so the
     * rs.close() that follows does nothing further.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
