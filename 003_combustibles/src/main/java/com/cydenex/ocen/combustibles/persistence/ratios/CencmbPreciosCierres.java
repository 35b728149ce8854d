/*
 * Maps rows of table CENCMB_PRECIOS_CIERRES onto objects and moves them to and from a JDBC
 * connection. Each column is held as a value, a null flag and a modified flag. Setters raise the
 * flags, loadResultSet fills all values and clears the modified flags, and insert and update build
 * their SQL from the modified columns only. OPTIMIST_LOCK acts as a version counter: inserts write
 * 1, while update and delete match the held value in their WHERE and fail with
 * GcgcCorruptedRegisterException when no row matches. Static methods query with caller-supplied
 * WHERE text and return objects, a lazy iterator, counts, sums or MIN/MAX values; keys come from a
 * database sequence through newId.
 */
package com.cydenex.ocen.combustibles.persistence.ratios;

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
 * A typical new row goes newId, then setters, then insert. An existing row goes read, search or
 * searchIterator, then setters, then update or delete. Update and delete only find their row while
 * the object holds the same OPTIMIST_LOCK value as the table, so the object written back should be
 * the one last loaded or last written, not an older copy.
 */
public class CencmbPreciosCierres
{
// SQL Statements
   private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PRECIOS_CIERRES(" +
                                                  "N_PRECIOS_CIERRES," +
                                                  "N_USUARIO," +
                                                  "FEC_HOR_ACT," +
                                                  "COD_CENTRAL," +
                                                  "COD_GRUPO," +
                                                  "N_SUMIN," +
                                                  "TIPO_OPERACION," +
                                                  "NOMBRE_EXCEL," +
                                                  "NOMBRE_HOJA," +
                                                  "FILA," +
                                                  "COLUMNA," +
                                                  "FACTOR," +
                                                  "VALOR_FIJO," +
                                                  "PONDERAR_POTENCIA," +
                                                  "CONS_IMPOR_POT," +
                                                  "OPTIMIST_LOCK" +
                                                ") VALUES(" +
                                                  "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
                                                ")";
   /**
    * The key and the lock are matched together, so a delete made from an object whose lock is
    * behind the stored one affects zero rows, and delete turns that into an exception.
    */
   private static final String SQL_DELETE = "DELETE FROM CENCMB_PRECIOS_CIERRES " +
                                              "WHERE N_PRECIOS_CIERRES=? " +
                                                "AND OPTIMIST_LOCK=?";
   /**
    * SELECT * is safe here because loadResultSet reads every column by name, so the column order
    * of the table does not matter.
    */
   private static final String SQL_READ = "SELECT * FROM CENCMB_PRECIOS_CIERRES " +
                                            "WHERE N_PRECIOS_CIERRES=?";

   // Attributes
   private long nPreciosCierres;
   /**
    * Each column uses the same three fields: the value, a Null flag and a Modified flag. A new
    * object starts with every column null and nothing modified, so insert would write only
    * FEC_HOR_ACT (filled in automatically) and OPTIMIST_LOCK.
    */
   private boolean nPreciosCierresNull = true;
   private boolean nPreciosCierresModified = false;
   private long nUsuario;
   private boolean nUsuarioNull = true;
   private boolean nUsuarioModified = false;
   /**
    * Held as java.sql.Date, but every write binds it as a Timestamp built from its milliseconds,
    * so the time of day is sent along with the date.
    */
   private Date fecHorAct;
   private boolean fecHorActNull = true;
   private boolean fecHorActModified = false;
   /**
    * Version counter that update advances from 1 up to 99 and then wraps back to 1; insert and
    * insertAll always store 1.
    */
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;
   private long codCentral;
   private boolean codCentralNull = true;
   private boolean codCentralModified = false;
   private long codGrupo;
   private boolean codGrupoNull = true;
   private boolean codGrupoModified = false;
   private long nSumin;
   private boolean nSuminNull = true;
   private boolean nSuminModified = false;
   private String tipoOperacion;
   private boolean tipoOperacionNull = true;
   private boolean tipoOperacionModified = false;
   private String nombreExcel;
   private boolean nombreExcelNull = true;
   private boolean nombreExcelModified = false;
   private String nombreHoja;
   private boolean nombreHojaNull = true;
   private boolean nombreHojaModified = false;
   private long fila;
   private boolean filaNull = true;
   private boolean filaModified = false;
   private long columna;
   private boolean columnaNull = true;
   private boolean columnaModified = false;
   private double factor;
   private boolean factorNull = true;
   private boolean factorModified = false;
   private double valorFijo;
   private boolean valorFijoNull = true;
   private boolean valorFijoModified = false;
   /**
    * Both boolean columns go to the database as NUMERIC 1 or 0 and are read back with getBoolean.
    */
   private boolean ponderarPotencia;
   private boolean ponderarPotenciaNull = true;
   private boolean ponderarPotenciaModified = false;
   private boolean consImporPot;
   private boolean consImporPotNull = true;
   private boolean consImporPotModified = false;

// Methods

// NPreciosCierres
   public long getNPreciosCierres()
   {
      return nPreciosCierres;
   }

   /**
    * Every numeric setter clears the null flag and sets the modified flag, so the next insert or
    * update includes this column even when the value is unchanged or zero.
    */
   public void setNPreciosCierres(long _nPreciosCierres)
   {
      nPreciosCierres = _nPreciosCierres;
      nPreciosCierresModified = true;
      nPreciosCierresNull = false;
   }

   /**
    * Zeroes the value and marks the column both null and modified, so the next insert or update
    * binds SQL NULL. A plain getter call afterwards returns 0, so isNull is the only way to tell
    * NULL from zero.
    */
   public void setNullNPreciosCierres()
   {
      nPreciosCierres = 0;
      nPreciosCierresModified = true;
      nPreciosCierresNull = true;
   }

   /**
    * Static sum helper over the whole table, filtered by the optional WHERE text; it returns 0
    * when no row matches, because SQL SUM over no rows is NULL and getDouble maps NULL to 0.
    */
   public static double sumNPreciosCierres(Connection _connection,
                                           String _where)
          throws SQLException
   {
      return sumByCriteria(_connection, _where, "N_PRECIOS_CIERRES");
   }

   public boolean isNullNPreciosCierres()
   {
      return nPreciosCierresNull;
   }

// NUsuario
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

   public static double sumNUsuario(Connection _connection,
                                    String _where)
          throws SQLException
   {
      return sumByCriteria(_connection, _where, "N_USUARIO");
   }

   public boolean isNullNUsuario()
   {
      return nUsuarioNull;
   }

// FecHorAct
   public Date getFecHorAct()
   {
      return fecHorAct;
   }

   /**
    * Unlike the numeric setters, the null flag comes from the argument, so passing null has the
    * same effect as setNullFecHorAct.
    */
   public void setFecHorAct(Date _fecHorAct)
   {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = (fecHorAct == null);
   }

   /**
    * Same body as setFecHorAct: it stores the reference, sets the modified flag and derives the
    * null flag from the argument.
    */
   public void setFecHorActExtended(Date _fecHorAct)
   {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = (fecHorAct == null);
   }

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

// OptimistLock
   public long getOptimistLock()
   {
      return optimistLock;
   }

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
    * Sums OPTIMIST_LOCK like the other numeric columns. The result is just the arithmetic total of
    * the version counters, each between 1 and 99 when written by this class.
    */
   public static double sumOptimistLock(Connection _connection,
                                        String _where)
          throws SQLException
   {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }

   public boolean isNullOptimistLock()
   {
      return optimistLockNull;
   }

// CodCentral
   public long getCodCentral()
   {
      return codCentral;
   }

   public void setCodCentral(long _codCentral)
   {
      codCentral = _codCentral;
      codCentralModified = true;
      codCentralNull = false;
   }

   public void setNullCodCentral()
   {
      codCentral = 0;
      codCentralModified = true;
      codCentralNull = true;
   }

   public static double sumCodCentral(Connection _connection,
                                      String _where)
          throws SQLException
   {
      return sumByCriteria(_connection, _where, "COD_CENTRAL");
   }

   public boolean isNullCodCentral()
   {
      return codCentralNull;
   }

// CodGrupo
   public long getCodGrupo()
   {
      return codGrupo;
   }

   public void setCodGrupo(long _codGrupo)
   {
      codGrupo = _codGrupo;
      codGrupoModified = true;
      codGrupoNull = false;
   }

   public void setNullCodGrupo()
   {
      codGrupo = 0;
      codGrupoModified = true;
      codGrupoNull = true;
   }

   public static double sumCodGrupo(Connection _connection,
                                    String _where)
          throws SQLException
   {
      return sumByCriteria(_connection, _where, "COD_GRUPO");
   }

   public boolean isNullCodGrupo()
   {
      return codGrupoNull;
   }

// NSumin
   public long getNSumin()
   {
      return nSumin;
   }

   public void setNSumin(long _nSumin)
   {
      nSumin = _nSumin;
      nSuminModified = true;
      nSuminNull = false;
   }

   public void setNullNSumin()
   {
      nSumin = 0;
      nSuminModified = true;
      nSuminNull = true;
   }

   public static double sumNSumin(Connection _connection,
                                  String _where)
          throws SQLException
   {
      return sumByCriteria(_connection, _where, "N_SUMIN");
   }

   public boolean isNullNSumin()
   {
      return nSuminNull;
   }

// TipoOperacion
   public String getTipoOperacion()
   {
      // Returns "" both for a Java null and for the four-letter text "null", so callers never
      // receive null. isNullTipoOperacion still reports only a real null; a stored "null" text
      // gives isNull false but getter "".
      if (tipoOperacion == null) return "";
      if (tipoOperacion.equals("null")) return "";
      return tipoOperacion;
   }

   /**
    * Stores the argument as given, including "" or the text "null"; only a Java null sets the null
    * flag. The write methods bind the field itself, not the getter's result.
    */
   public void setTipoOperacion(String _tipoOperacion)
   {
      tipoOperacion = _tipoOperacion;
      tipoOperacionModified = true;
      tipoOperacionNull = (tipoOperacion == null);
   }

   public void setNullTipoOperacion()
   {
      tipoOperacion = null;
      tipoOperacionModified = true;
      tipoOperacionNull = true;
   }

   public boolean isNullTipoOperacion()
   {
      return tipoOperacionNull;
   }

// NombreExcel
   public String getNombreExcel()
   {
      // Same rule as getTipoOperacion: null or the text "null" come back as "".
      if (nombreExcel == null) return "";
      if (nombreExcel.equals("null")) return "";
      return nombreExcel;
   }

   public void setNombreExcel(String _nombreExcel)
   {
      nombreExcel = _nombreExcel;
      nombreExcelModified = true;
      nombreExcelNull = (nombreExcel == null);
   }

   public void setNullNombreExcel()
   {
      nombreExcel = null;
      nombreExcelModified = true;
      nombreExcelNull = true;
   }

   public boolean isNullNombreExcel()
   {
      return nombreExcelNull;
   }

// NombreHoja
   public String getNombreHoja()
   {
      // Same rule as getTipoOperacion: null or the text "null" come back as "".
      if (nombreHoja == null) return "";
      if (nombreHoja.equals("null")) return "";
      return nombreHoja;
   }

   public void setNombreHoja(String _nombreHoja)
   {
      nombreHoja = _nombreHoja;
      nombreHojaModified = true;
      nombreHojaNull = (nombreHoja == null);
   }

   public void setNullNombreHoja()
   {
      nombreHoja = null;
      nombreHojaModified = true;
      nombreHojaNull = true;
   }

   public boolean isNullNombreHoja()
   {
      return nombreHojaNull;
   }

// Fila
   public long getFila()
   {
      return fila;
   }

   public void setFila(long _fila)
   {
      fila = _fila;
      filaModified = true;
      filaNull = false;
   }

   public void setNullFila()
   {
      fila = 0;
      filaModified = true;
      filaNull = true;
   }

   public static double sumFila(Connection _connection,
                                String _where)
          throws SQLException
   {
      return sumByCriteria(_connection, _where, "FILA");
   }

   public boolean isNullFila()
   {
      return filaNull;
   }

// Columna
   public long getColumna()
   {
      return columna;
   }

   public void setColumna(long _columna)
   {
      columna = _columna;
      columnaModified = true;
      columnaNull = false;
   }

   public void setNullColumna()
   {
      columna = 0;
      columnaModified = true;
      columnaNull = true;
   }

   public static double sumColumna(Connection _connection,
                                   String _where)
          throws SQLException
   {
      return sumByCriteria(_connection, _where, "COLUMNA");
   }

   public boolean isNullColumna()
   {
      return columnaNull;
   }

// Factor
   public double getFactor()
   {
      return factor;
   }

   public void setFactor(double _factor)
   {
      factor = _factor;
      factorModified = true;
      factorNull = false;
   }

   public void setNullFactor()
   {
      factor = 0;
      factorModified = true;
      factorNull = true;
   }

   public static double sumFactor(Connection _connection,
                                  String _where)
          throws SQLException
   {
      return sumByCriteria(_connection, _where, "FACTOR");
   }

   public boolean isNullFactor()
   {
      return factorNull;
   }

// ValorFijo
   public double getValorFijo()
   {
      return valorFijo;
   }

   public void setValorFijo(double _valorFijo)
   {
      valorFijo = _valorFijo;
      valorFijoModified = true;
      valorFijoNull = false;
   }

   public void setNullValorFijo()
   {
      valorFijo = 0;
      valorFijoModified = true;
      valorFijoNull = true;
   }

   public static double sumValorFijo(Connection _connection,
                                     String _where)
          throws SQLException
   {
      return sumByCriteria(_connection, _where, "VALOR_FIJO");
   }

   public boolean isNullValorFijo()
   {
      return valorFijoNull;
   }

// PonderarPotencia
   public boolean getPonderarPotencia()
   {
      return ponderarPotencia;
   }

   public void setPonderarPotencia(boolean _ponderarPotencia)
   {
      ponderarPotencia = _ponderarPotencia;
      ponderarPotenciaModified = true;
      ponderarPotenciaNull = false;
   }

   public void setNullPonderarPotencia()
   {
      ponderarPotencia = false;
      ponderarPotenciaModified = true;
      ponderarPotenciaNull = true;
   }

   /**
    * Because the column is stored as 1 or 0, the sum counts the rows where the flag is true. For
    * example, three matching rows holding 1, 0 and 1 give 2.0; NULL rows add nothing.
    */
   public static double sumPonderarPotencia(Connection _connection,
                                            String _where)
          throws SQLException
   {
      return sumByCriteria(_connection, _where, "PONDERAR_POTENCIA");
   }

   public boolean isNullPonderarPotencia()
   {
      return ponderarPotenciaNull;
   }

// ConsImporPot
   public boolean getConsImporPot()
   {
      return consImporPot;
   }

   public void setConsImporPot(boolean _consImporPot)
   {
      consImporPot = _consImporPot;
      consImporPotModified = true;
      consImporPotNull = false;
   }

   public void setNullConsImporPot()
   {
      consImporPot = false;
      consImporPotModified = true;
      consImporPotNull = true;
   }

   public static double sumConsImporPot(Connection _connection,
                                        String _where)
          throws SQLException
   {
      return sumByCriteria(_connection, _where, "CONS_IMPOR_POT");
   }

   public boolean isNullConsImporPot()
   {
      return consImporPotNull;
   }

   /**
    * Builds a new object through the public setters, so every modified flag on the copy is true
    * whatever the source's flags were, and inserting the copy writes every column. String columns
    * pass through the getters, so a stored "null" text becomes "" in the copy. FEC_HOR_ACT is
    * assigned the same Date instance, so both objects share it.
    */
   public CencmbPreciosCierres copy()
   {
      CencmbPreciosCierres newObj = new CencmbPreciosCierres();

      if (nPreciosCierresNull) newObj.setNullNPreciosCierres();
      else newObj.setNPreciosCierres(getNPreciosCierres());
      if (nUsuarioNull) newObj.setNullNUsuario();
      else newObj.setNUsuario(getNUsuario());
      if (fecHorActNull) newObj.setNullFecHorAct();
      else newObj.setFecHorAct(getFecHorAct());
      if (optimistLockNull) newObj.setNullOptimistLock();
      else newObj.setOptimistLock(getOptimistLock());
      if (codCentralNull) newObj.setNullCodCentral();
      else newObj.setCodCentral(getCodCentral());
      if (codGrupoNull) newObj.setNullCodGrupo();
      else newObj.setCodGrupo(getCodGrupo());
      if (nSuminNull) newObj.setNullNSumin();
      else newObj.setNSumin(getNSumin());
      if (tipoOperacionNull) newObj.setNullTipoOperacion();
      else newObj.setTipoOperacion(getTipoOperacion());
      if (nombreExcelNull) newObj.setNullNombreExcel();
      else newObj.setNombreExcel(getNombreExcel());
      if (nombreHojaNull) newObj.setNullNombreHoja();
      else newObj.setNombreHoja(getNombreHoja());
      if (filaNull) newObj.setNullFila();
      else newObj.setFila(getFila());
      if (columnaNull) newObj.setNullColumna();
      else newObj.setColumna(getColumna());
      if (factorNull) newObj.setNullFactor();
      else newObj.setFactor(getFactor());
      if (valorFijoNull) newObj.setNullValorFijo();
      else newObj.setValorFijo(getValorFijo());
      if (ponderarPotenciaNull) newObj.setNullPonderarPotencia();
      else newObj.setPonderarPotencia(getPonderarPotencia());
      if (consImporPotNull) newObj.setNullConsImporPot();
      else newObj.setConsImporPot(getConsImporPot());

      return newObj;
   }

   /**
    * Marks the object as matching the database row. It is called after a successful insert,
    * insertAll or update and after loadResultSet, so a later update sends only the columns set
    * since then.
    */
   protected void resetModifiedFlags()
   {
      nPreciosCierresModified = false;
      nUsuarioModified = false;
      fecHorActModified = false;
      optimistLockModified = false;
      codCentralModified = false;
      codGrupoModified = false;
      nSuminModified = false;
      tipoOperacionModified = false;
      nombreExcelModified = false;
      nombreHojaModified = false;
      filaModified = false;
      columnaModified = false;
      factorModified = false;
      valorFijoModified = false;
      ponderarPotenciaModified = false;
      consImporPotModified = false;
   }

   /**
    * Marks every column as modified. delete calls it, so inserting the same object again
    * afterwards rebuilds the full row rather than a partial one.
    */
   protected void setModifiedFlags()
   {
      nPreciosCierresModified = true;
      nUsuarioModified = true;
      fecHorActModified = true;
      optimistLockModified = true;
      codCentralModified = true;
      codGrupoModified = true;
      nSuminModified = true;
      tipoOperacionModified = true;
      nombreExcelModified = true;
      nombreHojaModified = true;
      filaModified = true;
      columnaModified = true;
      factorModified = true;
      valorFijoModified = true;
      ponderarPotenciaModified = true;
      consImporPotModified = true;
   }

   /**
    * Inserts a row holding only the modified columns plus OPTIMIST_LOCK; columns left out get
    * whatever the table supplies for them. It returns true or throws; it never returns false.
    */
   public boolean insert(Connection _connection) throws SQLException
   {
      // These capacities are only starting sizes for the buffers; StringBuffer grows as needed.
      StringBuffer strColumns = new StringBuffer(220);
      StringBuffer strValues = new StringBuffer(48);
      // Separator written before each column: a space before the first one, then a comma. This
      // avoids a leading comma without needing a first-column check.
      char cFirstTime = ' ';

      // If the caller did not set FEC_HOR_ACT, it is stamped with the current time. This also
      // marks it modified, so the column is always part of the insert.
      if(!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));

      // The blocks that build the column list must keep the same order and the same conditions as
      // the binding blocks below, because placeholders are numbered by position. Column names are
      // written in double quotes, which many databases treat as case-sensitive identifiers.
      if (nPreciosCierresModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_PRECIOS_CIERRES");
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
      if (codCentralModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_CENTRAL");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (codGrupoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_GRUPO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (nSuminModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_SUMIN");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (tipoOperacionModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("TIPO_OPERACION");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (nombreExcelModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("NOMBRE_EXCEL");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (nombreHojaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("NOMBRE_HOJA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (filaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FILA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (columnaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COLUMNA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (factorModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FACTOR");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (valorFijoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("VALOR_FIJO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (ponderarPotenciaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PONDERAR_POTENCIA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (consImporPotModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CONS_IMPOR_POT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

// OptimistLock
      strColumns.append(cFirstTime);
      // OPTIMIST_LOCK is appended whatever its modified flag says, and always last, so it always
      // takes the final placeholder.
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';

      // 46 covers roughly the fixed text around the two lists; the number only sizes the buffer.
      StringBuffer strSentence = new StringBuffer(46 +
                                                  strColumns.length() +
                                                  strValues.length());
      // With only the key and the timestamp modified, the result is INSERT INTO
      // CENCMB_PRECIOS_CIERRES( "N_PRECIOS_CIERRES","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES (
      // ?,?,?).
      strSentence.append("INSERT INTO CENCMB_PRECIOS_CIERRES(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");

 // Set all values
      PreparedStatement ps = null;
      // JDBC placeholder index, starting at 1. It is advanced only inside the blocks of included
      // columns, so it stays in step with the column list.
      int iIndex            = 1;
      try
      {
         ps = _connection.prepareStatement(strSentence.toString());
         // Each included column binds either SQL NULL with a type code (NUMERIC, DATE, VARCHAR or
         // DOUBLE) or its value, then moves to the next placeholder.
         if (nPreciosCierresModified)
         {
            if (nPreciosCierresNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex, nPreciosCierres);
            }
            iIndex++;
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
            iIndex++;
         }
         if (fecHorActModified)
         {
            if (fecHorActNull)
            {
               ps.setNull(iIndex, Types.DATE);
            }
            else
            {
               // The Date's milliseconds are wrapped in a Timestamp so the time part reaches the
               // database.
               ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
         }
         if (codCentralModified)
         {
            if (codCentralNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex, codCentral);
            }
            iIndex++;
         }
         if (codGrupoModified)
         {
            if (codGrupoNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex, codGrupo);
            }
            iIndex++;
         }
         if (nSuminModified)
         {
            if (nSuminNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex, nSumin);
            }
            iIndex++;
         }
         if (tipoOperacionModified)
         {
            if (tipoOperacionNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, tipoOperacion);
            }
            iIndex++;
         }
         if (nombreExcelModified)
         {
            if (nombreExcelNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, nombreExcel);
            }
            iIndex++;
         }
         if (nombreHojaModified)
         {
            if (nombreHojaNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, nombreHoja);
            }
            iIndex++;
         }
         if (filaModified)
         {
            if (filaNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex, fila);
            }
            iIndex++;
         }
         if (columnaModified)
         {
            if (columnaNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex, columna);
            }
            iIndex++;
         }
         if (factorModified)
         {
            if (factorNull)
            {
               ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
               ps.setDouble(iIndex, factor);
            }
            iIndex++;
         }
         if (valorFijoModified)
         {
            if (valorFijoNull)
            {
               ps.setNull(iIndex, Types.DOUBLE);
            }
            else
            {
               ps.setDouble(iIndex, valorFijo);
            }
            iIndex++;
         }
         if (ponderarPotenciaModified)
         {
            if (ponderarPotenciaNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
              // Booleans are written as the integers 1 and 0, so the column is expected to be
              // numeric.
              if (ponderarPotencia)
              {
                ps.setInt(iIndex, 1);
              }
              else
              {
                ps.setInt(iIndex, 0);
              }
            }
            iIndex++;
         }
         if (consImporPotModified)
         {
            if (consImporPotNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
              if (consImporPot)
              {
                ps.setInt(iIndex, 1);
              }
              else
              {
                ps.setInt(iIndex, 0);
              }
            }
            iIndex++;
         }
         // The last placeholder is always OPTIMIST_LOCK and is bound to 1, whatever value the
         // field held.
         ps.setLong(iIndex, 1);
         // The field is set to 1 before the statement runs, so if executeUpdate throws, the object
         // already holds lock 1 while its modified flags stay set.
         setOptimistLock(1);
         ps.executeUpdate();
      }
      finally
      {
         if (ps != null) ps.close();
      }

      // Reached only when executeUpdate did not throw. After a failure the flags stay set, so a
      // retry sends the same columns.
      resetModifiedFlags();
      return true;
   }

   /**
    * Writes every column with the fixed SQL_INSERT_ALL, ignoring modified flags. Null flags decide
    * between NULL and the value. Unlike insert, FEC_HOR_ACT is not stamped automatically, so an
    * unset timestamp is stored as NULL.
    */
   public boolean insertAll(Connection _connection) throws SQLException
   {
      PreparedStatement ps = null;
      int iIndex           = 1;
      try
      {
         // Binding order below must follow the column order of SQL_INSERT_ALL exactly, with
         // OPTIMIST_LOCK as the sixteenth and last placeholder.
         ps = _connection.prepareStatement(SQL_INSERT_ALL);

         if (nPreciosCierresNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex, nPreciosCierres);
         }
         iIndex++;
         if (nUsuarioNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex, nUsuario);
         }
         iIndex++;
         // No default time here: a null fecHorAct is bound as DATE NULL.
         if (fecHorActNull)
         {
            ps.setNull(iIndex, Types.DATE);
         }
         else
         {
            ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
         }
         iIndex++;
         if (codCentralNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex, codCentral);
         }
         iIndex++;
         if (codGrupoNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex, codGrupo);
         }
         iIndex++;
         if (nSuminNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex, nSumin);
         }
         iIndex++;
         if (tipoOperacionNull)
         {
            ps.setNull(iIndex, Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, tipoOperacion);
         }
         iIndex++;
         if (nombreExcelNull)
         {
            ps.setNull(iIndex, Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, nombreExcel);
         }
         iIndex++;
         if (nombreHojaNull)
         {
            ps.setNull(iIndex, Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, nombreHoja);
         }
         iIndex++;
         if (filaNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex, fila);
         }
         iIndex++;
         if (columnaNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex, columna);
         }
         iIndex++;
         if (factorNull)
         {
            ps.setNull(iIndex, Types.DOUBLE);
         }
         else
         {
            ps.setDouble(iIndex, factor);
         }
         iIndex++;
         if (valorFijoNull)
         {
            ps.setNull(iIndex, Types.DOUBLE);
         }
         else
         {
            ps.setDouble(iIndex, valorFijo);
         }
         iIndex++;
         if (ponderarPotenciaNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            // Writes 1 for true and 0 for false, the same encoding insert and update use.
            ps.setInt(iIndex, (ponderarPotencia ? 1 : 0));
         }
         iIndex++;
         if (consImporPotNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            ps.setInt(iIndex, (consImporPot ? 1 : 0));
         }
         iIndex++;
         // The sixteenth placeholder receives lock 1, and the field is set to match before
         // execution.
         ps.setLong(iIndex, 1);
         setOptimistLock(1);
         ps.executeUpdate();
      }
      finally
      {
         if (ps != null) ps.close();
      }

      resetModifiedFlags();
      return true;
   }

   /**
    * Updates the row whose key and lock equal this object's fields, sending only modified columns
    * plus the next lock value. It throws GcgcCorruptedRegisterException when no row matches,
    * meaning the row is gone or its lock has moved on.
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
   {
      StringBuffer strSet = new StringBuffer(252);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      // Starts at 1; it is only replaced inside the statement block, and it is only stored back
      // into the object after a successful update.
      long lNextOptimistLock = 1;

      // Stamps the current time when the caller left FEC_HOR_ACT alone. Since this marks
      // FEC_HOR_ACT modified, hasColumnToUpdate is always true by the time it is checked below.
      if(!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));

      // Builds the SET list in the same column order and under the same conditions as the binding
      // blocks. The key column itself is included when it was set.
      if (nPreciosCierresModified)
      {
         strSet.append(cFirstTime);
         strSet.append("N_PRECIOS_CIERRES");
         strSet.append("=?");
         cFirstTime = ',';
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
      if (codCentralModified)
      {
         strSet.append(cFirstTime);
         strSet.append("COD_CENTRAL");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (codGrupoModified)
      {
         strSet.append(cFirstTime);
         strSet.append("COD_GRUPO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (nSuminModified)
      {
         strSet.append(cFirstTime);
         strSet.append("N_SUMIN");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (tipoOperacionModified)
      {
         strSet.append(cFirstTime);
         strSet.append("TIPO_OPERACION");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (nombreExcelModified)
      {
         strSet.append(cFirstTime);
         strSet.append("NOMBRE_EXCEL");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (nombreHojaModified)
      {
         strSet.append(cFirstTime);
         strSet.append("NOMBRE_HOJA");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (filaModified)
      {
         strSet.append(cFirstTime);
         strSet.append("FILA");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (columnaModified)
      {
         strSet.append(cFirstTime);
         strSet.append("COLUMNA");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (factorModified)
      {
         strSet.append(cFirstTime);
         strSet.append("FACTOR");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (valorFijoModified)
      {
         strSet.append(cFirstTime);
         strSet.append("VALOR_FIJO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (ponderarPotenciaModified)
      {
         strSet.append(cFirstTime);
         strSet.append("PONDERAR_POTENCIA");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (consImporPotModified)
      {
         strSet.append(cFirstTime);
         strSet.append("CONS_IMPOR_POT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
// OptimistLock
      strSet.append(cFirstTime);
      // OPTIMIST_LOCK is always the last SET entry, so its placeholder comes right after the data
      // columns and just before the two WHERE placeholders.
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");

       // Guards the statement. When it is skipped, the method still returns true and leaves the
       // lock and flags unchanged.
       if(hasColumnToUpdate)
       {
      StringBuffer strSentence = new StringBuffer(80 +
                                                  strSet.length());
      strSentence.append("UPDATE CENCMB_PRECIOS_CIERRES SET ");
      strSentence.append(strSet);
      // The WHERE clause pins both the key and the lock, so an object holding an outdated lock
      // updates nothing.
      strSentence.append(" WHERE N_PRECIOS_CIERRES=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
            psUpdate = _connection.prepareStatement(strSentence.toString());

            // Binds the modified columns in SET order. NULL columns get a type code, and booleans
            // are sent as 1 or 0.
            if (nPreciosCierresModified)
            {
               if (nPreciosCierresNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                  psUpdate.setLong(iIndex, nPreciosCierres);
               }
               iIndex++;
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
               iIndex++;
            }
            if (fecHorActModified)
            {
               if (fecHorActNull)
               {
                  psUpdate.setNull(iIndex, Types.DATE);
               }
               else
               {
                  psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
               }
               iIndex++;
            }
            if (codCentralModified)
            {
               if (codCentralNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                  psUpdate.setLong(iIndex, codCentral);
               }
               iIndex++;
            }
            if (codGrupoModified)
            {
               if (codGrupoNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                  psUpdate.setLong(iIndex, codGrupo);
               }
               iIndex++;
            }
            if (nSuminModified)
            {
               if (nSuminNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                  psUpdate.setLong(iIndex, nSumin);
               }
               iIndex++;
            }
            if (tipoOperacionModified)
            {
               if (tipoOperacionNull)
               {
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex, tipoOperacion);
               }
               iIndex++;
            }
            if (nombreExcelModified)
            {
               if (nombreExcelNull)
               {
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex, nombreExcel);
               }
               iIndex++;
            }
            if (nombreHojaModified)
            {
               if (nombreHojaNull)
               {
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex, nombreHoja);
               }
               iIndex++;
            }
            if (filaModified)
            {
               if (filaNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                  psUpdate.setLong(iIndex, fila);
               }
               iIndex++;
            }
            if (columnaModified)
            {
               if (columnaNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                  psUpdate.setLong(iIndex, columna);
               }
               iIndex++;
            }
            if (factorModified)
            {
               if (factorNull)
               {
                  psUpdate.setNull(iIndex, Types.DOUBLE);
               }
               else
               {
                  psUpdate.setDouble(iIndex, factor);
               }
               iIndex++;
            }
            if (valorFijoModified)
            {
               if (valorFijoNull)
               {
                  psUpdate.setNull(iIndex, Types.DOUBLE);
               }
               else
               {
                  psUpdate.setDouble(iIndex, valorFijo);
               }
               iIndex++;
            }
            if (ponderarPotenciaModified)
            {
               if (ponderarPotenciaNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                 if (ponderarPotencia)
                 {
                   psUpdate.setInt(iIndex, 1);
                 }
                 else
                 {
                   psUpdate.setInt(iIndex, 0);
                 }
               }
               iIndex++;
            }
            if (consImporPotModified)
            {
               if (consImporPotNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                 if (consImporPot)
                 {
                   psUpdate.setInt(iIndex, 1);
                 }
                 else
                 {
                   psUpdate.setInt(iIndex, 0);
                 }
               }
              iIndex++;
            }
            // Next lock value: below 99 it goes up by one, otherwise it wraps to 1. For example, 5
            // becomes 6, 98 becomes 99, 99 becomes 1, and an unset lock of 0 becomes 1.
            if (optimistLock < 99)
            {
               lNextOptimistLock = optimistLock+1;
            }
            else
            {
               lNextOptimistLock = 1;
            }
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            // The WHERE key is the current field value. If the key was changed in this update, the
            // same new value is bound in SET and here, so the statement matches a row that already
            // carries that key.
            psUpdate.setLong(iIndex, nPreciosCierres);
            iIndex++;
            psUpdate.setLong(iIndex, optimistLock);
            // Zero affected rows is treated as a conflict. The exception leaves the object's lock
            // and modified flags as they were.
            if (psUpdate.executeUpdate() == 0)
            {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PRECIOS_CIERRES");
            }
         }
         finally
         {
            if (psUpdate != null) psUpdate.close();
         }
         // Only after a successful update does the object take the new lock value, keeping it in
         // step with the row for the next update or delete.
         setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      }
      return true;
   }

   /**
    * Deletes the row matching the held key and lock. Zero affected rows throws
    * GcgcCorruptedRegisterException, and the object keeps its values either way.
    */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
   {
      PreparedStatement ps = null;
      int iIndex           = 1;
      try
      {
         ps = _connection.prepareStatement(SQL_DELETE);
         ps.setLong(iIndex, nPreciosCierres);
         iIndex++;
         ps.setLong(iIndex, optimistLock);
         if (ps.executeUpdate() == 0)
         {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PRECIOS_CIERRES");
         }
      }
      finally
      {
         if (ps != null) ps.close();
      }
      // Every column is flagged modified, so the object, which no longer has a row behind it,
      // would insert its full content if insert is called.
      setModifiedFlags();
      return true;
   }

   /**
    * Loads one row by primary key and returns null when no row has that key.
    */
   public static CencmbPreciosCierres read(Connection _connection,
                                           long _nPreciosCierres)
          throws SQLException
   {
      CencmbPreciosCierres refCencmbPreciosCierres = new CencmbPreciosCierres();
      PreparedStatement ps = null;
      int iIndex            = 1;

      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _nPreciosCierres);
      iIndex++;

   // Obtain data
      ResultSet rs = ps.executeQuery();
      // Only the first row is used; the key lookup is expected to return at most one.
      if (rs.next())
      {
         refCencmbPreciosCierres.loadResultSet(rs);
      }
      else
      {
         refCencmbPreciosCierres = null;
      }

      // Closing the statement also closes its result set under JDBC rules. This close is not in a
      // finally block, so it is skipped if a call above throws.
      ps.close();

      return refCencmbPreciosCierres;
   }

   /**
    * Fills every field from the current row of the given result set without moving the cursor.
    * Each null flag is taken from wasNull right after that column's read, so the get and wasNull
    * calls must stay paired in this order.
    */
   public void loadResultSet(ResultSet _rs) throws SQLException
   {
      nPreciosCierres = _rs.getLong("N_PRECIOS_CIERRES");
      nPreciosCierresNull = _rs.wasNull();
      nUsuario = _rs.getLong("N_USUARIO");
      nUsuarioNull = _rs.wasNull();
      // getDate is called twice when the value is present. wasNull below still refers to
      // FEC_HOR_ACT, since that was the last column read on both paths.
      if (_rs.getDate("FEC_HOR_ACT") != null)
      {
         fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
      }
      else
      {
         fecHorAct = null;
      }
      fecHorActNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      codCentral = _rs.getLong("COD_CENTRAL");
      codCentralNull = _rs.wasNull();
      codGrupo = _rs.getLong("COD_GRUPO");
      codGrupoNull = _rs.wasNull();
      nSumin = _rs.getLong("N_SUMIN");
      nSuminNull = _rs.wasNull();
      tipoOperacion = _rs.getString("TIPO_OPERACION");
      tipoOperacionNull = _rs.wasNull();
      nombreExcel = _rs.getString("NOMBRE_EXCEL");
      nombreExcelNull = _rs.wasNull();
      nombreHoja = _rs.getString("NOMBRE_HOJA");
      nombreHojaNull = _rs.wasNull();
      fila = _rs.getLong("FILA");
      filaNull = _rs.wasNull();
      columna = _rs.getLong("COLUMNA");
      columnaNull = _rs.wasNull();
      factor = _rs.getDouble("FACTOR");
      factorNull = _rs.wasNull();
      valorFijo = _rs.getDouble("VALOR_FIJO");
      valorFijoNull = _rs.wasNull();
      // getBoolean turns the stored 1 or 0 back into true or false.
      ponderarPotencia = _rs.getBoolean("PONDERAR_POTENCIA");
      ponderarPotenciaNull = _rs.wasNull();
      consImporPot = _rs.getBoolean("CONS_IMPOR_POT");
      consImporPotNull = _rs.wasNull();

      // The loaded object counts as unchanged, so the next update sends only columns set after
      // loading, plus the timestamp and lock.
      resetModifiedFlags();
   }

   /**
    * Returns a Vector of fully loaded objects for all rows matching the optional WHERE text, in
    * the optional ORDER BY order. The texts are appended to the SQL as they are, so they must be
    * valid SQL fragments naming table columns.
    */
   public static Vector search(Connection _connection,
                              String _where,
                              String _sort) throws SQLException
   {
// Prepare query
      String query = "SELECT * FROM CENCMB_PRECIOS_CIERRES ";
      // null, empty and whitespace-only texts are all treated as absent, so no WHERE keyword is
      // added.
      if ((_where != null) && (_where.trim().length() > 0))
      {
         query += "WHERE " + _where + " ";
      }
      if ((_sort != null) && (_sort.trim().length() > 0))
      {
         query += " ORDER BY " + _sort + " ";
      }

// Obtain data
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      // Raw Vector whose elements are all CencmbPreciosCierres objects. It is empty, not null,
      // when nothing matches.
      Vector myCencmbPreciosCierreses = new Vector();

// Add to resulting vector all data found
      while(ls_rs.next())
      {
         CencmbPreciosCierres myCencmbPreciosCierres = new CencmbPreciosCierres();
         myCencmbPreciosCierres.loadResultSet(ls_rs);
         myCencmbPreciosCierreses.addElement(myCencmbPreciosCierres);
      }
      // The result set and statement are closed only after the loop finishes, so every row is
      // already in memory when this method returns.
      ls_rs.close();
      myStatement.close();

      return myCencmbPreciosCierreses;
   }

   /**
    * Same query as search, but the rows are turned into objects one at a time through SQLIterator
    * instead of being loaded at once.
    */
   public static ISQLIterator searchIterator(Connection _connection,
                                     String _where,
                                     String _sort) throws SQLException
   {
// Prepare query
      String query = "SELECT * FROM CENCMB_PRECIOS_CIERRES ";
      if ((_where != null) && (_where.trim().length() > 0))
      {
         query += "WHERE " + _where + " ";
      }
      if ((_sort != null) && (_sort.trim().length() > 0))
      {
         query += " ORDER BY " + _sort + " ";
      }

// Obtain data
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      // The iterator takes over the open statement and result set; the caller must call its close
      // method to release them.
      ISQLIterator itCencmbPreciosCierreses = new SQLIterator(ls_rs);

      return itCencmbPreciosCierreses;
   }

   /**
    * Counts the rows matching the optional WHERE text; with no text it counts the whole table.
    */
   public static long countByCriteria(Connection _connection,
                                            String _where)
                                          throws SQLException
   {
      StringBuffer query = new StringBuffer("SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PRECIOS_CIERRES ");
      if ((_where != null) && (_where.trim().length() > 0))
      {
         query.append("WHERE ");
         query.append(_where);
         query.append(" ");
      }
   // Obtain data
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query.toString());
      // The cursor is moved without checking the result, because COUNT(*) without GROUP BY always
      // returns exactly one row, with 0 when nothing matches.
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();

      return ll_recordCount;
   }

   /**
    * Shared by the sum getters. It applies SQL SUM to the named column over the rows matching the
    * optional WHERE text.
    */
   private static double sumByCriteria(Connection _connection,
                                       String _where,
                                       String _columnName)
          throws SQLException
   {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PRECIOS_CIERRES ";
      if ((_where != null) && (_where.trim().length() > 0))
      {
         query += "WHERE " + _where + " ";
      }
   // Obtain data
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      // When no row matches, SUM yields NULL and getDouble returns 0, so callers get 0.0 rather
      // than an error.
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();

      return ld_sumatory;
   }

   /**
    * Applies the named SQL aggregate function to a column and returns a Java object. It returns
    * null when there is no row or when the aggregate is NULL, for example MAX over zero matching
    * rows.
    */
   private static Object functionByCriteria(Connection _connection,
                                            String _where,
                                            String _columnName,
                                            String _function)
                                          throws SQLException
   {
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PRECIOS_CIERRES ";
      if ((_where != null) && (_where.trim().length() > 0))
      {
         query += "WHERE " + _where + " ";
      }
   // Obtain data
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      // An aggregate without GROUP BY normally returns one row; the check keeps obj_result null if
      // none comes back.
      if (ls_rs.next())
      {
         obj_result = ls_rs.getObject("CALCULATION");
         // Numeric results returned as BigDecimal become Double, and Timestamp results become
         // java.sql.Date with the same milliseconds. Any other type, such as a String for text
         // columns, is returned unchanged.
         if (obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
         else if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
      }
      ls_rs.close();
      myStatement.close();

      return obj_result;
   }

   /**
    * Maximum of any column over the rows matching the WHERE text. The column name is inserted into
    * the SQL as given.
    */
   public static Object maxByCriteria(Connection _connection,
                                          String _where,
                                          String _columnName)
                                        throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   /**
    * Minimum of any column over the rows matching the WHERE text, converted the same way as
    * maxByCriteria.
    */
   public static Object minByCriteria(Connection _connection,
                                          String _where,
                                          String _columnName)
                                        throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

	/**
	 * Takes the next value of sequence CENCMB_SEQ_PRECIOS_CIERRES from the default generator,
	 * passing this class's name and the connection, and stores it as the key with the modified
	 * flag set. Call it before insert so the key column is included.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setNPreciosCierres(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PRECIOS_CIERRES",
      getClass().getName(),
		_connection));
	}

	/**
	 * Same as newId(Connection), but it borrows a connection from the shared Pool for the sequence
	 * call.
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
			// The borrowed connection goes back to the pool even when the sequence call throws; it
			// stays null, and nothing is freed, if getConnection itself failed.
			if (conn != null) refPool.freeConnection(conn);
		}
	}

   /**
    * Lazy iterator over a search result set. It keeps one row of lookahead, so hasNext can answer
    * without moving the cursor.
    */
   protected static class SQLIterator implements ISQLIterator
   {
      ResultSet rs;
      /**
       * Holds whether the cursor currently sits on an unread row; it is refreshed after every row
       * is consumed.
       */
      boolean ne;

      public SQLIterator(ResultSet _rs) throws SQLException
      {
         rs = _rs;
         // Moves to the first row right away, so an empty result gives hasNext false before any
         // next call.
         ne = rs.next();
      }

      public boolean hasNext() throws SQLException
      {
         return ne;
      }

      /**
       * Loads the current row into a new object, then advances the cursor. Calling it after the
       * rows are used up throws NoSuchElementException.
       */
      public Object next() throws SQLException
      {
         if (hasNext())
         {
            CencmbPreciosCierres myCencmbPreciosCierres = new CencmbPreciosCierres();
            myCencmbPreciosCierres.loadResultSet(rs);
            // The cursor advances only after loadResultSet has read every column of the current
            // row.
            ne = rs.next();
            return myCencmbPreciosCierres;
         }
         else
         {
            throw new NoSuchElementException();
         }
      }

      /**
       * Closes the statement that produced the result set, then the result set itself. Callers
       * should call it once they stop iterating, whether or not the rows ran out.
       */
      public void close() throws SQLException
      {
         rs.getStatement().close();
         rs.close();
      }
   }
}
