/*
 * Maps one row of CENCMB_CALIDAD_CONSUMOS, keyed by N_CALIDAD_CONSUMOS, to an object and moves it
 * to and from the database through JDBC. Each column is held as a value, a null flag and a
 * modified flag. Setters raise the modified flag, and insert and update build their SQL from only
 * the modified columns and then clear the flags, while insertAll writes every column.
 * OPTIMIST_LOCK works as a row version: inserts start it at 1, update and delete match on key plus
 * held version and throw GcgcCorruptedRegisterException when nothing matches, and update advances
 * it in a 1 to 99 cycle. Static methods read one row by key, search, count, sum, or take MAX or
 * MIN over rows chosen by caller-supplied WHERE text, and newId draws a key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every column flagged null and unmodified, so its getters return 0, false or
 * null until a setter or loadResultSet fills them.
 */
public class CencmbCalidadConsumos
{
  /**
   * insertAll binds its fifteen placeholders in exactly this column order, with OPTIMIST_LOCK
   * last, so a column added here must be bound at the same position there.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CALIDAD_CONSUMOS" +
      "(N_CALIDAD_CONSUMOS,N_USUARIO,FEC_HOR_ACT,COD_PARAMETRO,COD_UNIDAD," +
      "RESULTADO,N_MUESTRAS_CONSUMOS,N_CONSUMOS,N_CONSUMOS_COMB_MEZCLA," +
      "COD_VERSION,FACTOR_HUMEDAD,CALIDAD_ESTIMADA,COD_ESTADO,ALARMA_CALIDAD," +
      "OPTIMIST_LOCK) " +
      "VALUES" +
      "(?,?,?,?,?," +
      "?,?,?,?," +
      "?,?,?,?,?," +
      "?)";

  /**
   * Matching on the held OPTIMIST_LOCK as well as the key means a row whose version has moved on
   * since it was read is left alone and zero rows are affected.
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_CALIDAD_CONSUMOS " +
      "WHERE N_CALIDAD_CONSUMOS=? AND OPTIMIST_LOCK=?";

  /**
   * SELECT * is safe here because loadResultSet fetches every column by name, not by position.
   */
  private static final String SQL_READ = "SELECT * FROM CENCMB_CALIDAD_CONSUMOS " +
      "WHERE N_CALIDAD_CONSUMOS=?";

  
  /**
   * Each column uses the same three fields: the raw value, a flag saying the column is SQL NULL,
   * and a flag saying it must be written by the next insert or update.
   */
  private long nCalidadConsumos;
  /**
   * Starts true so an unset column reads as null rather than as the primitive default of 0.
   */
  private boolean nCalidadConsumosNull = true;
  /**
   * Starts false so insert and update leave out columns that were never set.
   */
  private boolean nCalidadConsumosModified = false;

  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;

  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  /**
   * Row version compared in the WHERE clause of update and delete; insert, insertAll and a
   * successful update overwrite it.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private long codParametro;
  private boolean codParametroNull = true;
  private boolean codParametroModified = false;

  private long codUnidad;
  private boolean codUnidadNull = true;
  private boolean codUnidadModified = false;

  private double resultado;
  private boolean resultadoNull = true;
  private boolean resultadoModified = false;

  private long nMuestrasConsumos;
  private boolean nMuestrasConsumosNull = true;
  private boolean nMuestrasConsumosModified = false;

  private long nConsumos;
  private boolean nConsumosNull = true;
  private boolean nConsumosModified = false;

  private long nConsumosCombMezcla;
  private boolean nConsumosCombMezclaNull = true;
  private boolean nConsumosCombMezclaModified = false;

  private long codVersion;
  private boolean codVersionNull = true;
  private boolean codVersionModified = false;

  private double factorHumedad;
  private boolean factorHumedadNull = true;
  private boolean factorHumedadModified = false;

  /**
   * Written as NUMERIC 1 or 0 and read back with getBoolean.
   */
  private boolean calidadEstimada;
  private boolean calidadEstimadaNull = true;
  private boolean calidadEstimadaModified = false;

  /**
   * The only String column; a stored text of "null" is treated as empty by getCodEstado.
   */
  private String codEstado;
  private boolean codEstadoNull = true;
  private boolean codEstadoModified = false;

  private boolean alarmaCalidad;
  private boolean alarmaCalidadNull = true;
  private boolean alarmaCalidadModified = false;


  /**
   * Returns 0 when the column is null, so callers that need to tell them apart must check
   * isNullNCalidadConsumos.
   */
  public long getNCalidadConsumos()
  {
    return nCalidadConsumos;
  }


  /**
   * Marks the column as non-null and modified, so the next insert or update writes this value.
   */
  public void setNCalidadConsumos(long _nCalidadConsumos)
  {
    nCalidadConsumos = _nCalidadConsumos;
    nCalidadConsumosModified = true;
    nCalidadConsumosNull = false;
  }


  /**
   * Resets the value to 0 but keeps the column modified, so the next insert or update writes an
   * explicit SQL NULL.
   */
  public void setNullNCalidadConsumos()
  {
    nCalidadConsumos = 0;
    nCalidadConsumosModified = true;
    nCalidadConsumosNull = true;
  }


  /**
   * Sums the column over the rows chosen by _where through sumByCriteria; a null or blank _where
   * sums the whole table.
   */
  public static double sumNCalidadConsumos(Connection _connection, String _where)
      throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_CALIDAD_CONSUMOS");
  }


  public boolean isNullNCalidadConsumos()
  {
    return nCalidadConsumosNull;
  }


  public long getNUsuario()
  {
    return nUsuario;
  }


  public void setNUsuario(long _nUsuario)
  {
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }


  public void setNullNUsuario()
  {
    nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }


  public static double sumNUsuario(Connection _connection, String _where)
      throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }


  public boolean isNullNUsuario()
  {
    return nUsuarioNull;
  }


  /**
   * Returns the held Date object itself, not a copy.
   */
  public Date getFecHorAct()
  {
    return fecHorAct;
  }


  /**
   * A null argument marks the column null instead of failing; a non-null Date is stored by
   * reference.
   */
  public void setFecHorAct(Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }


  /**
   * Performs the same three steps as setFecHorAct.
   */
  public void setFecHorActExtended(Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }


  /**
   * Marking this column modified also stops insert and update from filling in the current time, so
   * the row gets SQL NULL.
   */
  public void setNullFecHorAct()
  {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }


  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }


  /**
   * Holds the version taken from the last loadResultSet, insert, insertAll or successful update.
   */
  public long getOptimistLock()
  {
    return optimistLock;
  }


  /**
   * Changing this by hand changes the version that update and delete demand in their WHERE clause,
   * and with it whether they find the row.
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
   * Sums the version numbers of the selected rows; each lies between 1 and 99 when written by this
   * class.
   */
  public static double sumOptimistLock(Connection _connection, String _where)
      throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }


  /**
   * Insert and update ignore this flag; they always bind a version value.
   */
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }


  public long getCodParametro()
  {
    return codParametro;
  }


  public void setCodParametro(long _codParametro)
  {
    codParametro = _codParametro;
    codParametroModified = true;
    codParametroNull = false;
  }


  public void setNullCodParametro()
  {
    codParametro = 0;
    codParametroModified = true;
    codParametroNull = true;
  }


  public static double sumCodParametro(Connection _connection, String _where)
      throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_PARAMETRO");
  }


  public boolean isNullCodParametro()
  {
    return codParametroNull;
  }


  public long getCodUnidad()
  {
    return codUnidad;
  }


  public void setCodUnidad(long _codUnidad)
  {
    codUnidad = _codUnidad;
    codUnidadModified = true;
    codUnidadNull = false;
  }


  public void setNullCodUnidad()
  {
    codUnidad = 0;
    codUnidadModified = true;
    codUnidadNull = true;
  }


  public static double sumCodUnidad(Connection _connection, String _where)
      throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_UNIDAD");
  }


  public boolean isNullCodUnidad()
  {
    return codUnidadNull;
  }


  /**
   * Returns 0.0 when the column is null; check isNullResultado to tell the two apart.
   */
  public double getResultado()
  {
    return resultado;
  }


  /**
   * Bound with setDouble on write and read back with getDouble.
   */
  public void setResultado(double _resultado)
  {
    resultado = _resultado;
    resultadoModified = true;
    resultadoNull = false;
  }


  public void setNullResultado()
  {
    resultado = 0;
    resultadoModified = true;
    resultadoNull = true;
  }


  public static double sumResultado(Connection _connection, String _where)
      throws SQLException
  {
    return sumByCriteria(_connection, _where, "RESULTADO");
  }


  public boolean isNullResultado()
  {
    return resultadoNull;
  }


  public long getNMuestrasConsumos()
  {
    return nMuestrasConsumos;
  }


  public void setNMuestrasConsumos(long _nMuestrasConsumos)
  {
    nMuestrasConsumos = _nMuestrasConsumos;
    nMuestrasConsumosModified = true;
    nMuestrasConsumosNull = false;
  }


  public void setNullNMuestrasConsumos()
  {
    nMuestrasConsumos = 0;
    nMuestrasConsumosModified = true;
    nMuestrasConsumosNull = true;
  }


  public static double sumNMuestrasConsumos(Connection _connection, String _where)
      throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_MUESTRAS_CONSUMOS");
  }


  public boolean isNullNMuestrasConsumos()
  {
    return nMuestrasConsumosNull;
  }


  public long getNConsumos()
  {
    return nConsumos;
  }


  public void setNConsumos(long _nConsumos)
  {
    nConsumos = _nConsumos;
    nConsumosModified = true;
    nConsumosNull = false;
  }


  public void setNullNConsumos()
  {
    nConsumos = 0;
    nConsumosModified = true;
    nConsumosNull = true;
  }


  public static double sumNConsumos(Connection _connection, String _where)
      throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_CONSUMOS");
  }


  public boolean isNullNConsumos()
  {
    return nConsumosNull;
  }


  public long getNConsumosCombMezcla()
  {
    return nConsumosCombMezcla;
  }


  public void setNConsumosCombMezcla(long _nConsumosCombMezcla)
  {
    nConsumosCombMezcla = _nConsumosCombMezcla;
    nConsumosCombMezclaModified = true;
    nConsumosCombMezclaNull = false;
  }


  public void setNullNConsumosCombMezcla()
  {
    nConsumosCombMezcla = 0;
    nConsumosCombMezclaModified = true;
    nConsumosCombMezclaNull = true;
  }


  public static double sumNConsumosCombMezcla(Connection _connection, String _where)
      throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_CONSUMOS_COMB_MEZCLA");
  }


  public boolean isNullNConsumosCombMezcla()
  {
    return nConsumosCombMezclaNull;
  }


  public long getCodVersion()
  {
    return codVersion;
  }


  public void setCodVersion(long _codVersion)
  {
    codVersion = _codVersion;
    codVersionModified = true;
    codVersionNull = false;
  }


  public void setNullCodVersion()
  {
    codVersion = 0;
    codVersionModified = true;
    codVersionNull = true;
  }


  public static double sumCodVersion(Connection _connection, String _where)
      throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_VERSION");
  }


  public boolean isNullCodVersion()
  {
    return codVersionNull;
  }


  /**
   * Returns 0.0 when the column is null, the same as a stored zero.
   */
  public double getFactorHumedad()
  {
    return factorHumedad;
  }


  public void setFactorHumedad(double _factorHumedad)
  {
    factorHumedad = _factorHumedad;
    factorHumedadModified = true;
    factorHumedadNull = false;
  }


  public void setNullFactorHumedad()
  {
    factorHumedad = 0;
    factorHumedadModified = true;
    factorHumedadNull = true;
  }


  public static double sumFactorHumedad(Connection _connection, String _where)
      throws SQLException
  {
    return sumByCriteria(_connection, _where, "FACTOR_HUMEDAD");
  }


  public boolean isNullFactorHumedad()
  {
    return factorHumedadNull;
  }


  /**
   * Also returns false when the column is null; isNullCalidadEstimada tells the two apart.
   */
  public boolean getCalidadEstimada()
  {
    return calidadEstimada;
  }


  public void setCalidadEstimada(boolean _calidadEstimada)
  {
    calidadEstimada = _calidadEstimada;
    calidadEstimadaModified = true;
    calidadEstimadaNull = false;
  }


  public void setNullCalidadEstimada()
  {
    calidadEstimada = false;
    calidadEstimadaModified = true;
    calidadEstimadaNull = true;
  }


  /**
   * Insert and update write this flag as 1 or 0, so for rows written by this class the sum counts
   * those marked true; SQL SUM skips NULL rows.
   */
  public static double sumCalidadEstimada(Connection _connection, String _where)
      throws SQLException
  {
    return sumByCriteria(_connection, _where, "CALIDAD_ESTIMADA");
  }


  public boolean isNullCalidadEstimada()
  {
    return calidadEstimadaNull;
  }


  /**
   * Turns both a Java null and the literal text "null" into an empty string, so callers never get
   * null from this getter.
   */
  public String getCodEstado()
  {
	  if(codEstado == null)
		  return "";
	
	  if(codEstado.equals("null"))
		  return "";
	  
	  return codEstado;
  }


  /**
   * A null argument marks the column null; any other text, including an empty string, is stored as
   * given.
   */
  public void setCodEstado(String _codEstado)
  {
    codEstado = _codEstado;
    codEstadoModified = true;
    codEstadoNull = (codEstado == null);
  }


  public void setNullCodEstado()
  {
    codEstado = null;
    codEstadoModified = true;
    codEstadoNull = true;
  }


  public boolean isNullCodEstado()
  {
    return codEstadoNull;
  }


  /**
   * Also returns false when the column is null.
   */
  public boolean getAlarmaCalidad()
  {
    return alarmaCalidad;
  }


  public void setAlarmaCalidad(boolean _alarmaCalidad)
  {
    alarmaCalidad = _alarmaCalidad;
    alarmaCalidadModified = true;
    alarmaCalidadNull = false;
  }


  public void setNullAlarmaCalidad()
  {
    alarmaCalidad = false;
    alarmaCalidadModified = true;
    alarmaCalidadNull = true;
  }


  /**
   * As with sumCalidadEstimada, this adds up the 1 and 0 values that insert and update write for
   * the flag.
   */
  public static double sumAlarmaCalidad(Connection _connection, String _where)
      throws SQLException
  {
    return sumByCriteria(_connection, _where, "ALARMA_CALIDAD");
  }


  public boolean isNullAlarmaCalidad()
  {
    return alarmaCalidadNull;
  }


  /**
   * Builds a new instance through its public setters, so every column of the copy is marked
   * modified and a later insert on it writes all columns.
   */
  public CencmbCalidadConsumos copy()
  {
    CencmbCalidadConsumos copy = new CencmbCalidadConsumos();

    // Each column keeps its null state: null columns go through the setNull method, others through
    // the setter with the current value.
    if (nCalidadConsumosNull)
    {
      copy.setNullNCalidadConsumos();
    }
    else
    {
      copy.setNCalidadConsumos(getNCalidadConsumos());
    }

    if (nUsuarioNull)
    {
      copy.setNullNUsuario();
    }
    else
    {
      copy.setNUsuario(getNUsuario());
    }

    // The copy receives the same Date instance, so changing that object changes both copies.
    if (fecHorActNull)
    {
      copy.setNullFecHorAct();
    }
    else
    {
      copy.setFecHorAct(getFecHorAct());
    }

    if (optimistLockNull)
    {
      copy.setNullOptimistLock();
    }
    else
    {
      copy.setOptimistLock(getOptimistLock());
    }

    if (codParametroNull)
    {
      copy.setNullCodParametro();
    }
    else
    {
      copy.setCodParametro(getCodParametro());
    }

    if (codUnidadNull)
    {
      copy.setNullCodUnidad();
    }
    else
    {
      copy.setCodUnidad(getCodUnidad());
    }

    if (resultadoNull)
    {
      copy.setNullResultado();
    }
    else
    {
      copy.setResultado(getResultado());
    }

    if (nMuestrasConsumosNull)
    {
      copy.setNullNMuestrasConsumos();
    }
    else
    {
      copy.setNMuestrasConsumos(getNMuestrasConsumos());
    }

    if (nConsumosNull)
    {
      copy.setNullNConsumos();
    }
    else
    {
      copy.setNConsumos(getNConsumos());
    }

    if (nConsumosCombMezclaNull)
    {
      copy.setNullNConsumosCombMezcla();
    }
    else
    {
      copy.setNConsumosCombMezcla(getNConsumosCombMezcla());
    }

    if (codVersionNull)
    {
      copy.setNullCodVersion();
    }
    else
    {
      copy.setCodVersion(getCodVersion());
    }

    if (factorHumedadNull)
    {
      copy.setNullFactorHumedad();
    }
    else
    {
      copy.setFactorHumedad(getFactorHumedad());
    }

    if (calidadEstimadaNull)
    {
      copy.setNullCalidadEstimada();
    }
    else
    {
      copy.setCalidadEstimada(getCalidadEstimada());
    }

    // The value passes through getCodEstado, so a stored text of "null" arrives in the copy as an
    // empty string.
    if (codEstadoNull)
    {
      copy.setNullCodEstado();
    }
    else
    {
      copy.setCodEstado(getCodEstado());
    }

    if (alarmaCalidadNull)
    {
      copy.setNullAlarmaCalidad();
    }
    else
    {
      copy.setAlarmaCalidad(getAlarmaCalidad());
    }

    return copy;
  }


  /**
   * Clears only the flags and leaves values and null states untouched; called after successful
   * insert, insertAll and update and at the end of loadResultSet.
   */
  protected void resetModifiedFlags()
  {
    nCalidadConsumosModified = false;
    nUsuarioModified = false;
    fecHorActModified = false;

    optimistLockModified = false;

    codParametroModified = false;
    codUnidadModified = false;
    resultadoModified = false;
    nMuestrasConsumosModified = false;
    nConsumosModified = false;
    nConsumosCombMezclaModified = false;
    codVersionModified = false;
    factorHumedadModified = false;
    calidadEstimadaModified = false;
    codEstadoModified = false;
    alarmaCalidadModified = false;
  }


  /**
   * Marks every column for writing; delete calls it so a later insert of the same object writes
   * all columns again.
   */
  protected void setModifiedFlags()
  {
    nCalidadConsumosModified = true;
    nUsuarioModified = true;
    fecHorActModified = true;

    optimistLockModified = true;

    codParametroModified = true;
    codUnidadModified = true;
    resultadoModified = true;
    nMuestrasConsumosModified = true;
    nConsumosModified = true;
    nConsumosCombMezclaModified = true;
    codVersionModified = true;
    factorHumedadModified = true;
    calidadEstimadaModified = true;
    codEstadoModified = true;
    alarmaCalidadModified = true;
  }


  /**
   * Builds an INSERT listing only the modified columns plus OPTIMIST_LOCK, binds them in that same
   * order, sets the version to 1 and clears the flags on success. Example: with only the key and
   * user set, the statement becomes INSERT INTO CENCMB_CALIDAD_CONSUMOS(
   * "N_CALIDAD_CONSUMOS","N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES ( ?,?,?,?).
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    // The numbers are only starting capacities; StringBuffer grows as needed.
    StringBuffer strColumns = new StringBuffer(244);
    StringBuffer strValues = new StringBuffer(45);
    // Holds a space before the first column and a comma after it, so the lists need no
    // trailing-comma cleanup.
    char cFirstTime = ' ';

    // Stamps the current time unless the caller set or nulled the column; afterwards FEC_HOR_ACT
    // is always modified, so it always appears in the column list.
    if (!fecHorActModified)
    {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }

    // Every column block appends one name to strColumns and one placeholder to strValues, keeping
    // the two lists the same length.
    if (nCalidadConsumosModified)
    {
      strColumns.append(cFirstTime);
      // Column names are wrapped in double quotes here, unlike in update, which uses them bare.
      strColumns.append('"');
      strColumns.append("N_CALIDAD_CONSUMOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (nUsuarioModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (fecHorActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (codParametroModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_PARAMETRO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (codUnidadModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_UNIDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (resultadoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("RESULTADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (nMuestrasConsumosModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_MUESTRAS_CONSUMOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (nConsumosModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_CONSUMOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (nConsumosCombMezclaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_CONSUMOS_COMB_MEZCLA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (codVersionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_VERSION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (factorHumedadModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FACTOR_HUMEDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (calidadEstimadaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CALIDAD_ESTIMADA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (codEstadoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ESTADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (alarmaCalidadModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ALARMA_CALIDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is added unconditionally; since FEC_HOR_ACT always comes before it, the
    // separator here is a comma.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // 47 covers the fixed text around the two lists.
    StringBuffer strSentence = new StringBuffer(47 + strColumns.length() +
        strValues.length());
    strSentence.append("INSERT INTO CENCMB_CALIDAD_CONSUMOS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    // JDBC parameter positions start at 1; each bound column moves the index on by one.
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(strSentence.toString());

      // The binding blocks must follow the exact order and conditions of the column blocks above,
      // or values land in the wrong columns.
      if (nCalidadConsumosModified)
      {
        if (nCalidadConsumosNull)
        {
          // NUMERIC is given as the SQL type for null integer columns.
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, nCalidadConsumos);
        }

        ++iIndex;
      }

      if (nUsuarioModified)
      {
        if (nUsuarioNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, nUsuario);
        }

        ++iIndex;
      }

      if (fecHorActModified)
      {
        if (fecHorActNull)
        {
          ps.setNull(iIndex, Types.DATE);
        }
        else
        {
          // The java.sql.Date is turned into a Timestamp with the same milliseconds, so the time
          // of day is sent along with the date.
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        }

        ++iIndex;
      }

      if (codParametroModified)
      {
        if (codParametroNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, codParametro);
        }

        ++iIndex;
      }

      if (codUnidadModified)
      {
        if (codUnidadNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, codUnidad);
        }

        ++iIndex;
      }

      if (resultadoModified)
      {
        if (resultadoNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, resultado);
        }

        ++iIndex;
      }

      if (nMuestrasConsumosModified)
      {
        if (nMuestrasConsumosNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, nMuestrasConsumos);
        }

        ++iIndex;
      }

      if (nConsumosModified)
      {
        if (nConsumosNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, nConsumos);
        }

        ++iIndex;
      }

      if (nConsumosCombMezclaModified)
      {
        if (nConsumosCombMezclaNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, nConsumosCombMezcla);
        }

        ++iIndex;
      }

      if (codVersionModified)
      {
        if (codVersionNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, codVersion);
        }

        ++iIndex;
      }

      if (factorHumedadModified)
      {
        if (factorHumedadNull)
        {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, factorHumedad);
        }

        ++iIndex;
      }

      if (calidadEstimadaModified)
      {
        if (calidadEstimadaNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          // Booleans are stored as the numbers 1 and 0.
          if (calidadEstimada)
          {
            ps.setInt(iIndex, 1);
          }
          else
          {
            ps.setInt(iIndex, 0);
          }
        }

        ++iIndex;
      }

      if (codEstadoModified)
      {
        if (codEstadoNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, codEstado);
        }

        ++iIndex;
      }

      if (alarmaCalidadModified)
      {
        if (alarmaCalidadNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          if (alarmaCalidad)
          {
            ps.setInt(iIndex, 1);
          }
          else
          {
            ps.setInt(iIndex, 0);
          }
        }

        ++iIndex;
      }

      // The last placeholder is always OPTIMIST_LOCK; a new row starts at version 1 and the object
      // takes the same value.
      ps.setLong(iIndex, 1L);
      // The object's version is set before executeUpdate, so it already reads 1 if the insert then
      // fails.
      setOptimistLock(1L);

      ps.executeUpdate();
    }
    finally
    {
      // Closing in finally frees the statement whether or not the insert throws.
      if (ps != null)
      {
        ps.close();
      }
    }

    // Reached only if executeUpdate did not throw, so flags stay raised after a failed insert and
    // a retry writes the same columns.
    resetModifiedFlags();

    // Failures come back as SQLException; a normal return is always true.
    return true;
  }


  /**
   * Writes all fifteen columns through the fixed SQL_INSERT_ALL, whatever the modified flags say,
   * with each null column sent as SQL NULL.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (nCalidadConsumosNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, nCalidadConsumos);
      }

      ++iIndex;

      if (nUsuarioNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, nUsuario);
      }

      ++iIndex;

      // No current time is filled in here, unlike insert, so an unset FEC_HOR_ACT is stored as
      // NULL.
      if (fecHorActNull)
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      }

      ++iIndex;

      if (codParametroNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, codParametro);
      }

      ++iIndex;

      if (codUnidadNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, codUnidad);
      }

      ++iIndex;

      if (resultadoNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, resultado);
      }

      ++iIndex;

      if (nMuestrasConsumosNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, nMuestrasConsumos);
      }

      ++iIndex;

      if (nConsumosNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, nConsumos);
      }

      ++iIndex;

      if (nConsumosCombMezclaNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, nConsumosCombMezcla);
      }

      ++iIndex;

      if (codVersionNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, codVersion);
      }

      ++iIndex;

      if (factorHumedadNull)
      {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, factorHumedad);
      }

      ++iIndex;

      if (calidadEstimadaNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        // Booleans become 1 or 0, the same encoding insert and update use.
        ps.setInt(iIndex, (calidadEstimada ? 1 : 0));
      }

      ++iIndex;

      if (codEstadoNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, codEstado);
      }

      ++iIndex;

      if (alarmaCalidadNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setInt(iIndex, (alarmaCalidad ? 1 : 0));
      }

      ++iIndex;

      // Position 15 is OPTIMIST_LOCK, always 1 for a new row.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);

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
   * Builds an UPDATE setting only the modified columns plus a new version, limited to the row with
   * the held key and version. A match advances the held version and clears the flags; no match
   * throws GcgcCorruptedRegisterException and leaves version and flags as they were.
   */
  public boolean update(Connection _connection) throws SQLException,
      GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(274);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Starts at 1 and is recomputed below before it is bound.
    long lNextOptimistLock = 1L;

    // Refreshes the timestamp on every update unless the caller set or nulled it first, so
    // FEC_HOR_ACT is always among the SET columns.
    if (!fecHorActModified)
    {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }

    // Each block adds "NAME=?" to the SET list, using the same separator scheme as insert.
    if (nCalidadConsumosModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_CALIDAD_CONSUMOS");
      strSet.append("=?");
      cFirstTime = ',';
      // Because the timestamp step above always marks FEC_HOR_ACT modified, this flag ends true on
      // every call.
      hasColumnToUpdate = true;
    }

    if (nUsuarioModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (fecHorActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codParametroModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_PARAMETRO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codUnidadModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (resultadoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("RESULTADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (nMuestrasConsumosModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_MUESTRAS_CONSUMOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (nConsumosModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_CONSUMOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (nConsumosCombMezclaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_CONSUMOS_COMB_MEZCLA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codVersionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_VERSION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (factorHumedadModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FACTOR_HUMEDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (calidadEstimadaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CALIDAD_ESTIMADA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codEstadoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_ESTADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (alarmaCalidadModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ALARMA_CALIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // The new version is always the last SET entry, right before the two WHERE placeholders.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate)
    {
      // 82 covers the fixed UPDATE and WHERE text.
      StringBuffer strSentence = new StringBuffer(82 + strSet.length());
      strSentence.append("UPDATE CENCMB_CALIDAD_CONSUMOS SET ");
      strSentence.append(strSet);
      strSentence.append(
          " WHERE N_CALIDAD_CONSUMOS=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        // Binding order and conditions must match the SET list built above, placeholder for
        // placeholder.
        if (nCalidadConsumosModified)
        {
          if (nCalidadConsumosNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, nCalidadConsumos);
          }

          ++iIndex;
        }

        if (nUsuarioModified)
        {
          if (nUsuarioNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, nUsuario);
          }

          ++iIndex;
        }

        if (fecHorActModified)
        {
          if (fecHorActNull)
          {
            psUpdate.setNull(iIndex, Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex,
                new java.sql.Timestamp(fecHorAct.getTime()));
          }

          ++iIndex;
        }

        if (codParametroModified)
        {
          if (codParametroNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, codParametro);
          }

          ++iIndex;
        }

        if (codUnidadModified)
        {
          if (codUnidadNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, codUnidad);
          }

          ++iIndex;
        }

        if (resultadoModified)
        {
          if (resultadoNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, resultado);
          }

          ++iIndex;
        }

        if (nMuestrasConsumosModified)
        {
          if (nMuestrasConsumosNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, nMuestrasConsumos);
          }

          ++iIndex;
        }

        if (nConsumosModified)
        {
          if (nConsumosNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, nConsumos);
          }

          ++iIndex;
        }

        if (nConsumosCombMezclaModified)
        {
          if (nConsumosCombMezclaNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, nConsumosCombMezcla);
          }

          ++iIndex;
        }

        if (codVersionModified)
        {
          if (codVersionNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, codVersion);
          }

          ++iIndex;
        }

        if (factorHumedadModified)
        {
          if (factorHumedadNull)
          {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, factorHumedad);
          }

          ++iIndex;
        }

        if (calidadEstimadaModified)
        {
          if (calidadEstimadaNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            if (calidadEstimada)
            {
              psUpdate.setInt(iIndex, 1);
            }
            else
            {
              psUpdate.setInt(iIndex, 0);
            }
          }

          ++iIndex;
        }

        if (codEstadoModified)
        {
          if (codEstadoNull)
          {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, codEstado);
          }

          ++iIndex;
        }

        if (alarmaCalidadModified)
        {
          if (alarmaCalidadNull)
          {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            if (alarmaCalidad)
            {
              psUpdate.setInt(iIndex, 1);
            }
            else
            {
              psUpdate.setInt(iIndex, 0);
            }
          }

          ++iIndex;
        }


        // The version cycles from 1 to 99: 5 becomes 6, and 99, or any held value of 99 or more,
        // becomes 1.
        if (optimistLock < 99)
        {
          lNextOptimistLock = optimistLock + 1;
        }
        else
        {
          lNextOptimistLock = 1L;
        }

        // Binds the new version into the SET placeholder, then the held key and held version into
        // the WHERE placeholders.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        ++iIndex;
        // The key comes from the current field, the same value written to N_CALIDAD_CONSUMOS above
        // when that column was modified.
        psUpdate.setLong(iIndex, nCalidadConsumos);
        ++iIndex;
        psUpdate.setLong(iIndex, optimistLock);

        // Zero rows means no row holds this key with this version, either because it is gone or
        // because another writer moved its version on.
        if (psUpdate.executeUpdate() == 0)
        {
          throw new GcgcCorruptedRegisterException(
              "No rows updated in table CENCMB_CALIDAD_CONSUMOS");
        }

      }
      finally
      {
        if (psUpdate != null)
        {
          psUpdate.close();
        }
      }

      // The version moves on only after a matching update, so the object stays in step with the
      // stored row.
      setOptimistLock(lNextOptimistLock);

      resetModifiedFlags();
    }

    return true;
  }


  /**
   * Deletes the row with the held key and version, throwing GcgcCorruptedRegisterException when
   * none matches, then marks every column modified.
   */
  public boolean delete(Connection _connection) throws SQLException,
      GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      // The key is bound from the field even when flagged null, in which case it is 0.
      ps.setLong(iIndex, nCalidadConsumos);
      ++iIndex;
      ps.setLong(iIndex, optimistLock);

      if (ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException(
            "No rows updated in table CENCMB_CALIDAD_CONSUMOS");
      }

    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }

    // The values stay in the object, so a following insert would write the whole row back.
    setModifiedFlags();

    return true;
  }


  /**
   * Returns a loaded instance for the given key, or null when no row has it.
   */
  public static CencmbCalidadConsumos read(Connection _connection,
      long _nCalidadConsumos) throws SQLException
  {
    CencmbCalidadConsumos refCencmbCalidadConsumos = new CencmbCalidadConsumos();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nCalidadConsumos);
    ++iIndex;

    ResultSet rs = ps.executeQuery();

    // Only the first row is used; the key is expected to match at most one row.
    if (rs.next())
    {
      refCencmbCalidadConsumos.loadResultSet(rs);
    }
    else
    {
      // Callers must check for null rather than expect an exception when the key is absent.
      refCencmbCalidadConsumos = null;
    }

    // Closing the statement also closes its result set under JDBC rules.
    ps.close();

    return refCencmbCalidadConsumos;
  }


  /**
   * Copies the current row of _rs into this object by column name and clears all modified flags,
   * so an immediate update writes only FEC_HOR_ACT and the new version. The cursor is not moved;
   * callers position it first.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    nCalidadConsumos = _rs.getLong("N_CALIDAD_CONSUMOS");
    // wasNull must be read right after each getter, since primitive getters return 0 or false for
    // SQL NULL.
    nCalidadConsumosNull = _rs.wasNull();

    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();

    // The column is read twice; the second read comes last, so wasNull below reflects it.
    if (_rs.getDate("FEC_HOR_ACT") != null)
    {
      // A fresh Date is built from the driver's value in milliseconds.
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
    else
    {
      fecHorAct = null;
    }

    fecHorActNull = _rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    codParametro = _rs.getLong("COD_PARAMETRO");
    codParametroNull = _rs.wasNull();

    codUnidad = _rs.getLong("COD_UNIDAD");
    codUnidadNull = _rs.wasNull();

    resultado = _rs.getDouble("RESULTADO");
    resultadoNull = _rs.wasNull();

    nMuestrasConsumos = _rs.getLong("N_MUESTRAS_CONSUMOS");
    nMuestrasConsumosNull = _rs.wasNull();

    nConsumos = _rs.getLong("N_CONSUMOS");
    nConsumosNull = _rs.wasNull();

    nConsumosCombMezcla = _rs.getLong("N_CONSUMOS_COMB_MEZCLA");
    nConsumosCombMezclaNull = _rs.wasNull();

    codVersion = _rs.getLong("COD_VERSION");
    codVersionNull = _rs.wasNull();

    factorHumedad = _rs.getDouble("FACTOR_HUMEDAD");
    factorHumedadNull = _rs.wasNull();

    // getBoolean maps the stored 1 or 0 written by this class back to true or false.
    calidadEstimada = _rs.getBoolean("CALIDAD_ESTIMADA");
    calidadEstimadaNull = _rs.wasNull();

    codEstado = _rs.getString("COD_ESTADO");
    codEstadoNull = _rs.wasNull();

    alarmaCalidad = _rs.getBoolean("ALARMA_CALIDAD");
    alarmaCalidadNull = _rs.wasNull();

    // A freshly loaded object matches the stored row, so nothing is pending.
    resetModifiedFlags();
  }


  /**
   * Runs SELECT * with the caller's WHERE and ORDER BY text and loads every row into a Vector,
   * empty when nothing matches.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
      throws SQLException
  {
    String query = "SELECT * FROM CENCMB_CALIDAD_CONSUMOS ";

    // Null or blank _where leaves out the clause and returns the whole table; any other text is
    // appended as given and must be valid SQL for this table.
    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
    }

    // The sort text is likewise appended verbatim after ORDER BY.
    if ((_sort != null) && (_sort.trim().length() > 0))
    {
      query += (" ORDER BY " + _sort + " ");
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCencmbCalidadConsumoses = new Vector();

    // Each row gets its own new instance, so the elements share no state.
    while (ls_rs.next())
    {
      CencmbCalidadConsumos myCencmbCalidadConsumos = new CencmbCalidadConsumos();
      myCencmbCalidadConsumos.loadResultSet(ls_rs);

      myCencmbCalidadConsumoses.addElement(myCencmbCalidadConsumos);
    }

    ls_rs.close();

    myStatement.close();
    return myCencmbCalidadConsumoses;
  }


  /**
   * Runs the same query as search but returns an iterator that loads rows one at a time; the
   * statement and result set stay open until the caller calls close on the iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection,
      String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENCMB_CALIDAD_CONSUMOS ";

    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
    }

    if ((_sort != null) && (_sort.trim().length() > 0))
    {
      query += (" ORDER BY " + _sort + " ");
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // The iterator's constructor already moves to the first row.
    ISQLIterator itCencmbCalidadConsumoses = new SQLIterator(ls_rs);

    return itCencmbCalidadConsumoses;
  }


  /**
   * Returns how many rows match _where, or the whole table when _where is null or blank.
   */
  public static long countByCriteria(Connection _connection, String _where)
      throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_CONSUMOS ";

    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    // COUNT(*) always yields exactly one row, so the result of next is not checked.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();

    myStatement.close();
    return ll_recordCount;
  }


  /**
   * Runs SUM over the named column for the rows chosen by _where; the column name and the WHERE
   * text are both inserted verbatim.
   */
  private static double sumByCriteria(Connection _connection, String _where,
      String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName +
        ") AS SUMATORY FROM CENCMB_CALIDAD_CONSUMOS ";

    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ls_rs.next();
    // SUM over no rows is SQL NULL, which getDouble turns into 0, so an empty selection and a true
    // sum of zero both return 0.0.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();

    myStatement.close();
    return ld_sumatory;
  }


  /**
   * Applies the given aggregate, such as MAX or MIN, to the named column and returns the single
   * value as an Object, or null when the aggregate is SQL NULL.
   */
  private static Object functionByCriteria(Connection _connection, String _where,
      String _columnName, String _function) throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName +
        ") AS CALCULATION FROM CENCMB_CALIDAD_CONSUMOS ";

    if ((_where != null) && (_where.trim().length() > 0))
    {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");

      // Numeric results in BigDecimal form come back as Double, so callers handle one number type.
      if (obj_result instanceof BigDecimal)
      {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      }
      else if (obj_result instanceof java.sql.Timestamp)
      {
        // Timestamp results are cut to java.sql.Date with the same milliseconds.
        obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).
            getTime());
      }
    }

    ls_rs.close();

    myStatement.close();
    return obj_result;
  }


  /**
   * Largest value of _columnName among the rows chosen by _where, typed as functionByCriteria
   * converts it.
   */
  public static Object maxByCriteria(Connection _connection, String _where,
      String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }


  /**
   * Smallest value of _columnName among the rows chosen by _where, typed as functionByCriteria
   * converts it.
   */
  public static Object minByCriteria(Connection _connection, String _where,
      String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }


  /**
   * Draws the next value of the CENCMB_SEQ_CALIDAD_CONSUMOS sequence through the default
   * generator, passing this class's name, and stores it as the key, marking it modified.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setNCalidadConsumos( (SequenceGeneratorManager.getInstance().
                          getDefaultGenerator().
                          getSequence("CENCMB_SEQ_CALIDAD_CONSUMOS",
                                      getClass().
                                      getName(), _connection)));
    }


  /**
   * Borrows a connection from the shared Pool for newId and gives it back in finally, even when
   * the sequence call throws.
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
   * Reads one row ahead: ne records whether the result set holds a row not yet returned.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    /**
     * True while the cursor is on a row that next has not handed out yet.
     */
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      // Moving to the first row here lets hasNext answer without touching the database.
      ne = rs.next();
    }


    public boolean hasNext() throws SQLException
    {
      return ne;
    }


    /**
     * Loads the current row into a new instance, then moves the cursor on; past the end it throws
     * NoSuchElementException.
     */
    public Object next() throws SQLException
    {
      if (hasNext())
      {
        CencmbCalidadConsumos myCencmbCalidadConsumos = new
            CencmbCalidadConsumos();
        myCencmbCalidadConsumos.loadResultSet(rs);
        // The cursor must advance only after the row has been loaded.
        ne = rs.next();

        return myCencmbCalidadConsumos;
      }
      else
      {
        throw new NoSuchElementException();
      }
    }


    /**
     * Closes the statement behind the result set, then the result set, ending the query that
     * searchIterator opened.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }

}
