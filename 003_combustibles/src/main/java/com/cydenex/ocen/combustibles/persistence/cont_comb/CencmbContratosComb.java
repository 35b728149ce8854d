/*
 * Maps one row of table CENCMB_CONTRATOS_COMB onto an object that holds, for each column, a value,
 * a null flag and a modified flag, and the setters keep those flags in step. insert and update
 * build their SQL from the modified columns only, while insertAll writes every column through a
 * fixed statement. loadResultSet, insert, insertAll and a successful update clear the modified
 * flags again, so the object then counts as matching its row. The OPTIMIST_LOCK column acts as a
 * version number: writes set or advance it, and update and delete match on it. Static helpers
 * search, count, sum and aggregate rows using WHERE and ORDER BY text supplied by the caller.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb;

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

public class CencmbContratosComb
{

  /**
   * Lists every column in the same order that insertAll binds its parameters, with OPTIMIST_LOCK
   * last. insertAll binds 36 column values and then the lock at index 37, so adding, removing or
   * reordering a column here needs the same change in insertAll.
   */
  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENCMB_CONTRATOS_COMB(N_CONTRATOS_COMB,N_USUARIO,FEC_HOR_ACT,N_CONTRATOS,N_COMBUSTIBLE,COD_MEDIO_ENT,COMPLETO_PRECIOS,COMPLETO_ENTREGAS,COMPLETO_CALIDAD,COMPLETO_PAGOS,COD_TIPO_PRECIO,COD_COND_TEMPORAL,N_MONEDA,DEFIN_LOTE,COD_PERIODO_CAL,NUM_MIN_ENT_PEN_LOTE,NUM_MAX_RECH_LOTE,COD_FACTUR_REAL,COD_MAGNITUD,COD_PERIODO_PRE,COD_UNIDAD,NUM_ENTRADAS,INCOTERM,COD_AGRUP_ENT_PAGOS,COD_TERM_EN,COMPLETO_CANTIDAD,COD_CONDICION_PAGO,COD_TIPO_PROVEEDOR,COD_PROVEEDOR_INF,COD_COMBUSTIBLE_INF,COD_PROCEDENCIA,COD_TIPO_MERCADO,COD_MINA,COD_PUERTO_CARGA,IND_PROVISIONAL,FRANQUICIA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Matches the row only when both the key and the version still equal the values held in memory,
   * so a row changed by someone else since it was read is left untouched and delete reports zero
   * rows.
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS_COMB=? AND OPTIMIST_LOCK=?";
  /**
   * Selects every column because loadResultSet reads its values by column name. read binds only
   * the key.
   */
  private static final String SQL_READ = "SELECT * FROM CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS_COMB=?";

  // Properties & Flags
  private long nContratosComb;
  /**
   * Each column is backed by three fields: the value, a Null flag that starts true, and a Modified
   * flag that starts false. A new object therefore reads as all-null with nothing dirty, and
   * insert on it writes only FEC_HOR_ACT (defaulted to now) and OPTIMIST_LOCK.
   */
  private boolean nContratosCombNull = true;
  private boolean nContratosCombModified = false;
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  /**
   * Version of the row as last read or written. update sends it in its WHERE clause and then
   * advances it, delete matches on it, and insert and insertAll set it to 1.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long nContratos;
  private boolean nContratosNull = true;
  private boolean nContratosModified = false;
  private long nCombustible;
  private boolean nCombustibleNull = true;
  private boolean nCombustibleModified = false;
  /**
   * For String and Date columns the setter derives the Null flag from whether the reference passed
   * is null. Numeric and boolean setters clear it unconditionally, so their columns become null
   * only through the setNull methods or loadResultSet.
   */
  private String codMedioEnt;
  private boolean codMedioEntNull = true;
  private boolean codMedioEntModified = false;
  /**
   * Boolean columns are written as the integers 1 and 0 with a NUMERIC-typed null, and they are
   * read back through getBoolean.
   */
  private boolean completoPrecios;
  private boolean completoPreciosNull = true;
  private boolean completoPreciosModified = false;
  private boolean completoEntregas;
  private boolean completoEntregasNull = true;
  private boolean completoEntregasModified = false;
  private boolean completoCalidad;
  private boolean completoCalidadNull = true;
  private boolean completoCalidadModified = false;
  private boolean completoPagos;
  private boolean completoPagosNull = true;
  private boolean completoPagosModified = false;
  private String codTipoPrecio;
  private boolean codTipoPrecioNull = true;
  private boolean codTipoPrecioModified = false;
  private String codCondTemporal;
  private boolean codCondTemporalNull = true;
  private boolean codCondTemporalModified = false;
  private long nMoneda;
  private boolean nMonedaNull = true;
  private boolean nMonedaModified = false;
  private String definLote;
  private boolean definLoteNull = true;
  private boolean definLoteModified = false;
  private String codPeriodoCal;
  private boolean codPeriodoCalNull = true;
  private boolean codPeriodoCalModified = false;
  private long numMinEntPenLote;
  private boolean numMinEntPenLoteNull = true;
  private boolean numMinEntPenLoteModified = false;
  private long numMaxRechLote;
  private boolean numMaxRechLoteNull = true;
  private boolean numMaxRechLoteModified = false;
  private String codFacturReal;
  private boolean codFacturRealNull = true;
  private boolean codFacturRealModified = false;
  private String codMagnitud;
  private boolean codMagnitudNull = true;
  private boolean codMagnitudModified = false;
  private String codPeriodoPre;
  private boolean codPeriodoPreNull = true;
  private boolean codPeriodoPreModified = false;
  private long codUnidad;
  private boolean codUnidadNull = true;
  private boolean codUnidadModified = false;
  private long numEntradas;
  private boolean numEntradasNull = true;
  private boolean numEntradasModified = false;
  private String incoterm;
  private boolean incotermNull = true;
  private boolean incotermModified = false;
  private String codAgrupEntPagos;
  private boolean codAgrupEntPagosNull = true;
  private boolean codAgrupEntPagosModified = false;
  private String codTermEn;
  private boolean codTermEnNull = true;
  private boolean codTermEnModified = false;
  private boolean completoCantidad;
  private boolean completoCantidadNull = true;
  private boolean completoCantidadModified = false;
  private String codCondicionPago;
  private boolean codCondicionPagoNull = true;
  private boolean codCondicionPagoModified = false;
  private String codTipoProveedor;
  private boolean codTipoProveedorNull = true;
  private boolean codTipoProveedorModified = false;
  private String codProveedorInf;
  private boolean codProveedorInfNull = true;
  private boolean codProveedorInfModified = false;
  private String codCombustibleInf;
  private boolean codCombustibleInfNull = true;
  private boolean codCombustibleInfModified = false;
  private String codProcedencia;
  private boolean codProcedenciaNull = true;
  private boolean codProcedenciaModified = false;
  private String codTipoMercado;
  private boolean codTipoMercadoNull = true;
  private boolean codTipoMercadoModified = false;
  private long codMina;
  private boolean codMinaNull = true;
  private boolean codMinaModified = false;
  private long codPuertoCarga;
  private boolean codPuertoCargaNull = true;
  private boolean codPuertoCargaModified = false;
  private String indProvisional;
  private boolean indProvisionalNull = true;
  private boolean indProvisionalModified = false;
  /**
   * The only floating-point column: it is bound with setDouble, nulled as Types.DOUBLE, and read
   * back with getDouble.
   */
  private double franquicia;
  private boolean franquiciaNull = true;
  private boolean franquiciaModified = false;

  // Getters & Setters

  /**
   * N_CONTRATOS_COMB
   */
  public long getNContratosComb() { return nContratosComb; }

  /**
   * @param _nContratosComb N_CONTRATOS_COMB
   */
  public void setNContratosComb(long _nContratosComb) { nContratosComb = _nContratosComb; nContratosCombModified = true; nContratosCombNull = false; }

  /**
   * Zeroes the value and marks the column both null and modified, so the next insert or update
   * writes SQL NULL for N_CONTRATOS_COMB. The 0 left in the field is what the getter returns, so
   * only isNullNContratosComb tells a null key from a key of 0.
   */
  public void setNullNContratosComb() { nContratosComb = 0; nContratosCombModified = true; nContratosCombNull = true; }          

  /**
   * Delegates to sumByCriteria with the column name fixed. _where is raw SQL text without the
   * WHERE keyword, and a null or blank _where sums over the whole table.
   */
  public static double sumNContratosComb(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "N_CONTRATOS_COMB"); }

  /**
   * Reports the flag that loadResultSet sets from wasNull and that the setters keep in step. It is
   * the only way to tell a null numeric column from a stored zero.
   */
  public boolean isNullNContratosComb() { return nContratosCombNull; }
          
  /**
   * N_USUARIO
   */
  public long getNUsuario() { return nUsuario; }

  /**
   * @param _nUsuario N_USUARIO
   */
  public void setNUsuario(long _nUsuario) { nUsuario = _nUsuario; nUsuarioModified = true; nUsuarioNull = false; }

  /**
   * Because the modified flag is set as well, insert then lists N_USUARIO and binds a NUMERIC null
   * instead of leaving the column out of the statement.
   */
  public void setNullNUsuario() { nUsuario = 0; nUsuarioModified = true; nUsuarioNull = true; }          

  /**
   * Returns the total as a double even though the column is held as a long. Very large totals can
   * lose precision in the conversion.
   */
  public static double sumNUsuario(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "N_USUARIO"); }

  /**
   * False after setNUsuario with any value, 0 included; true after setNullNUsuario or when the row
   * read held NULL.
   */
  public boolean isNullNUsuario() { return nUsuarioNull; }
          
  /**
   * FEC_HOR_ACT
   */
  public Date getFecHorAct() { return fecHorAct; }

  /**
   * @param _fecHorAct FEC_HOR_ACT
   */
  public void setFecHorAct(Date _fecHorAct) { fecHorAct = _fecHorAct; fecHorActModified = true; fecHorActNull = (fecHorAct == null); }

  /**
   * FEC_HOR_ACT
   */
  public void setFecHorActExtended(Date _fecHorAct) { fecHorAct = _fecHorAct; fecHorActModified = true; fecHorActNull = (fecHorAct == null); }

  /**
   * Marking FEC_HOR_ACT modified here makes insert and update skip their current-time default and
   * write a DATE-typed null. Leaving the column untouched instead gets the current time.
   */
  public void setNullFecHorAct() { fecHorAct = null; fecHorActModified = true; fecHorActNull = true; }          

  /**
   * True after this object's null setter, after setFecHorAct(null) or setFecHorActExtended(null),
   * or after loading a NULL date.
   */
  public boolean isNullFecHorAct() { return fecHorActNull; }
          
  /**
   * OPTIMIST_LOCK
   */
  public long getOptimistLock() { return optimistLock; }

  /**
   * @param _optimistLock OPTIMIST_LOCK
   */
  public void setOptimistLock(long _optimistLock) { optimistLock = _optimistLock; optimistLockModified = true; optimistLockNull = false; }

  /**
   * insert and insertAll overwrite the lock with 1 regardless of this flag. update binds the 0
   * left here in its WHERE clause, so it then matches only a row whose OPTIMIST_LOCK is 0, and it
   * sets that row's lock to 1.
   */
  public void setNullOptimistLock() { optimistLock = 0; optimistLockModified = true; optimistLockNull = true; }          

  /**
   * Sums version numbers across the matched rows, which the update logic keeps between 1 and 99
   * per row.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "OPTIMIST_LOCK"); }

  public boolean isNullOptimistLock() { return optimistLockNull; }
          
  /**
   * N_CONTRATOS
   */
  public long getNContratos() { return nContratos; }

  /**
   * @param _nContratos N_CONTRATOS
   */
  public void setNContratos(long _nContratos) { nContratos = _nContratos; nContratosModified = true; nContratosNull = false; }

  /**
   * Zeroes N_CONTRATOS and marks it null and modified, so the next write binds a NUMERIC null for
   * it.
   */
  public void setNullNContratos() { nContratos = 0; nContratosModified = true; nContratosNull = true; }          

  /**
   * The column name is fixed here. Only the row filter comes from the caller, for example _where
   * "N_CONTRATOS = 7" limits the sum to those rows.
   */
  public static double sumNContratos(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "N_CONTRATOS"); }

  public boolean isNullNContratos() { return nContratosNull; }
          
  /**
   * N_COMBUSTIBLE
   */
  public long getNCombustible() { return nCombustible; }

  /**
   * @param _nCombustible N_COMBUSTIBLE
   */
  public void setNCombustible(long _nCombustible) { nCombustible = _nCombustible; nCombustibleModified = true; nCombustibleNull = false; }

  /**
   * Same pattern as the other numeric nulls: the value becomes 0, the column is flagged null, and
   * it is included in the next write.
   */
  public void setNullNCombustible() { nCombustible = 0; nCombustibleModified = true; nCombustibleNull = true; }          

  /**
   * Returns 0.0 when no row matches, because sumByCriteria reads a SQL NULL sum through getDouble.
   */
  public static double sumNCombustible(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "N_COMBUSTIBLE"); }

  public boolean isNullNCombustible() { return nCombustibleNull; }
          
  /**
   * COD_MEDIO_ENT
   */
  public String getCodMedioEnt() {
    // Returns an empty string both when the field is null and when it holds the text "null", so
    // callers never receive null from this getter. isNullCodMedioEnt reflects only the first case,
    // because the flag comes from the reference being null.
    if (codMedioEnt == null) return "";
    if (codMedioEnt.equals("null")) return "";
    return codMedioEnt;
  }

  /**
   * @param _codMedioEnt COD_MEDIO_ENT
   */
  public void setCodMedioEnt(String _codMedioEnt) { codMedioEnt = _codMedioEnt; codMedioEntModified = true; codMedioEntNull = (codMedioEnt == null); }

  /**
   * Has the same effect as setCodMedioEnt(null): the reference is cleared and the column is marked
   * null and modified, so the next write binds a VARCHAR null.
   */
  public void setNullCodMedioEnt() { codMedioEnt = null; codMedioEntModified = true; codMedioEntNull = true; }          

  public boolean isNullCodMedioEnt() { return codMedioEntNull; }
          
  /**
   * COMPLETO_PRECIOS
   */
  public boolean getCompletoPrecios() { return completoPrecios; }

  /**
   * @param _completoPrecios COMPLETO_PRECIOS
   */
  public void setCompletoPrecios(boolean _completoPrecios) { completoPrecios = _completoPrecios; completoPreciosModified = true; completoPreciosNull = false; }

  /**
   * The field falls back to false, so getCompletoPrecios cannot tell a null column from a stored
   * false; isNullCompletoPrecios can.
   */
  public void setNullCompletoPrecios() { completoPrecios = false; completoPreciosModified = true; completoPreciosNull = true; }          

  /**
   * insert, insertAll and update write this column as 1 or 0. For rows written through this class
   * the sum therefore counts the rows where the flag is true; three rows holding 1, 0 and 1 sum to
   * 2.0.
   */
  public static double sumCompletoPrecios(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "COMPLETO_PRECIOS"); }

  public boolean isNullCompletoPrecios() { return completoPreciosNull; }
          
  /**
   * COMPLETO_ENTREGAS
   */
  public boolean getCompletoEntregas() { return completoEntregas; }

  /**
   * @param _completoEntregas COMPLETO_ENTREGAS
   */
  public void setCompletoEntregas(boolean _completoEntregas) { completoEntregas = _completoEntregas; completoEntregasModified = true; completoEntregasNull = false; }

  public void setNullCompletoEntregas() { completoEntregas = false; completoEntregasModified = true; completoEntregasNull = true; }          

  /**
   * Counts the rows whose COMPLETO_ENTREGAS is 1 among the matched rows, subject to the same 1/0
   * encoding as the other boolean columns.
   */
  public static double sumCompletoEntregas(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "COMPLETO_ENTREGAS"); }

  public boolean isNullCompletoEntregas() { return completoEntregasNull; }
          
  /**
   * COMPLETO_CALIDAD
   */
  public boolean getCompletoCalidad() { return completoCalidad; }

  /**
   * @param _completoCalidad COMPLETO_CALIDAD
   */
  public void setCompletoCalidad(boolean _completoCalidad) { completoCalidad = _completoCalidad; completoCalidadModified = true; completoCalidadNull = false; }

  /**
   * Leaves false in the field and marks the column null and modified.
   */
  public void setNullCompletoCalidad() { completoCalidad = false; completoCalidadModified = true; completoCalidadNull = true; }          

  /**
   * A null-only match yields 0.0 here, the same as a match where every flag is false.
   */
  public static double sumCompletoCalidad(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "COMPLETO_CALIDAD"); }

  public boolean isNullCompletoCalidad() { return completoCalidadNull; }
          
  /**
   * COMPLETO_PAGOS
   */
  public boolean getCompletoPagos() { return completoPagos; }

  /**
   * @param _completoPagos COMPLETO_PAGOS
   */
  public void setCompletoPagos(boolean _completoPagos) { completoPagos = _completoPagos; completoPagosModified = true; completoPagosNull = false; }

  public void setNullCompletoPagos() { completoPagos = false; completoPagosModified = true; completoPagosNull = true; }          

  /**
   * Like the other boolean sums, the result is a double holding a whole count when the column only
   * ever contains 1 and 0.
   */
  public static double sumCompletoPagos(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "COMPLETO_PAGOS"); }

  public boolean isNullCompletoPagos() { return completoPagosNull; }
          
  /**
   * COD_TIPO_PRECIO
   */
  public String getCodTipoPrecio() {
    // Uses the same normalisation as the other text getters: null or the literal "null" becomes
    // "", and any other text, whitespace included, is returned unchanged.
    if (codTipoPrecio == null) return "";
    if (codTipoPrecio.equals("null")) return "";
    return codTipoPrecio;
  }

  /**
   * @param _codTipoPrecio COD_TIPO_PRECIO
   */
  public void setCodTipoPrecio(String _codTipoPrecio) { codTipoPrecio = _codTipoPrecio; codTipoPrecioModified = true; codTipoPrecioNull = (codTipoPrecio == null); }

  /**
   * Clears the reference, so the getter returns "" and insert or update bind a VARCHAR null.
   */
  public void setNullCodTipoPrecio() { codTipoPrecio = null; codTipoPrecioModified = true; codTipoPrecioNull = true; }          

  public boolean isNullCodTipoPrecio() { return codTipoPrecioNull; }
          
  /**
   * COD_COND_TEMPORAL
   */
  public String getCodCondTemporal() {
    // Because this getter maps null to "", code that copies values through it never passes a null
    // reference on to a setter.
    if (codCondTemporal == null) return "";
    if (codCondTemporal.equals("null")) return "";
    return codCondTemporal;
  }

  /**
   * @param _codCondTemporal COD_COND_TEMPORAL
   */
  public void setCodCondTemporal(String _codCondTemporal) { codCondTemporal = _codCondTemporal; codCondTemporalModified = true; codCondTemporalNull = (codCondTemporal == null); }

  public void setNullCodCondTemporal() { codCondTemporal = null; codCondTemporalModified = true; codCondTemporalNull = true; }          

  public boolean isNullCodCondTemporal() { return codCondTemporalNull; }
          
  /**
   * N_MONEDA
   */
  public long getNMoneda() { return nMoneda; }

  /**
   * @param _nMoneda N_MONEDA
   */
  public void setNMoneda(long _nMoneda) { nMoneda = _nMoneda; nMonedaModified = true; nMonedaNull = false; }

  /**
   * N_MONEDA is then written as a NUMERIC null by the next insert or update.
   */
  public void setNullNMoneda() { nMoneda = 0; nMonedaModified = true; nMonedaNull = true; }          

  /**
   * Adding up a numeric identifier column rarely yields a meaningful number, but the helper places
   * no restriction on which column is summed.
   */
  public static double sumNMoneda(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "N_MONEDA"); }

  public boolean isNullNMoneda() { return nMonedaNull; }
          
  /**
   * DEFIN_LOTE
   */
  public String getDefinLote() {
    // Both a missing value and the text "null" come back as "".
    if (definLote == null) return "";
    if (definLote.equals("null")) return "";
    return definLote;
  }

  /**
   * @param _definLote DEFIN_LOTE
   */
  public void setDefinLote(String _definLote) { definLote = _definLote; definLoteModified = true; definLoteNull = (definLote == null); }

  /**
   * Together with setDefinLote(null), this is one of two ways to null the column; both set the
   * flag the same way.
   */
  public void setNullDefinLote() { definLote = null; definLoteModified = true; definLoteNull = true; }          

  public boolean isNullDefinLote() { return definLoteNull; }
          
  /**
   * COD_PERIODO_CAL
   */
  public String getCodPeriodoCal() {
    if (codPeriodoCal == null) return "";
    if (codPeriodoCal.equals("null")) return "";
    return codPeriodoCal;
  }

  /**
   * @param _codPeriodoCal COD_PERIODO_CAL
   */
  public void setCodPeriodoCal(String _codPeriodoCal) { codPeriodoCal = _codPeriodoCal; codPeriodoCalModified = true; codPeriodoCalNull = (codPeriodoCal == null); }

  /**
   * Marks COD_PERIODO_CAL null and modified so update includes it in its SET list.
   */
  public void setNullCodPeriodoCal() { codPeriodoCal = null; codPeriodoCalModified = true; codPeriodoCalNull = true; }          

  public boolean isNullCodPeriodoCal() { return codPeriodoCalNull; }
          
  /**
   * NUM_MIN_ENT_PEN_LOTE
   */
  public long getNumMinEntPenLote() { return numMinEntPenLote; }

  /**
   * @param _numMinEntPenLote NUM_MIN_ENT_PEN_LOTE
   */
  public void setNumMinEntPenLote(long _numMinEntPenLote) { numMinEntPenLote = _numMinEntPenLote; numMinEntPenLoteModified = true; numMinEntPenLoteNull = false; }

  /**
   * Zeroes NUM_MIN_ENT_PEN_LOTE and flags it null and modified; getNumMinEntPenLote then returns
   * 0.
   */
  public void setNullNumMinEntPenLote() { numMinEntPenLote = 0; numMinEntPenLoteModified = true; numMinEntPenLoteNull = true; }          

  /**
   * A _where such as "N_CONTRATOS = 7" restricts the total to those rows, and a blank _where
   * totals the whole table.
   */
  public static double sumNumMinEntPenLote(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "NUM_MIN_ENT_PEN_LOTE"); }

  public boolean isNullNumMinEntPenLote() { return numMinEntPenLoteNull; }
          
  /**
   * NUM_MAX_RECH_LOTE
   */
  public long getNumMaxRechLote() { return numMaxRechLote; }

  /**
   * @param _numMaxRechLote NUM_MAX_RECH_LOTE
   */
  public void setNumMaxRechLote(long _numMaxRechLote) { numMaxRechLote = _numMaxRechLote; numMaxRechLoteModified = true; numMaxRechLoteNull = false; }

  public void setNullNumMaxRechLote() { numMaxRechLote = 0; numMaxRechLoteModified = true; numMaxRechLoteNull = true; }          

  /**
   * getDouble maps a NULL aggregate to 0.0, so the result does not reveal whether any row matched.
   */
  public static double sumNumMaxRechLote(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "NUM_MAX_RECH_LOTE"); }

  public boolean isNullNumMaxRechLote() { return numMaxRechLoteNull; }
          
  /**
   * COD_FACTUR_REAL
   */
  public String getCodFacturReal() {
    // A stored literal "null" reads back as "", the same as a true null.
    if (codFacturReal == null) return "";
    if (codFacturReal.equals("null")) return "";
    return codFacturReal;
  }

  /**
   * @param _codFacturReal COD_FACTUR_REAL
   */
  public void setCodFacturReal(String _codFacturReal) { codFacturReal = _codFacturReal; codFacturRealModified = true; codFacturRealNull = (codFacturReal == null); }

  /**
   * After this call, insert lists COD_FACTUR_REAL with a VARCHAR null.
   */
  public void setNullCodFacturReal() { codFacturReal = null; codFacturRealModified = true; codFacturRealNull = true; }          

  public boolean isNullCodFacturReal() { return codFacturRealNull; }
          
  /**
   * COD_MAGNITUD
   */
  public String getCodMagnitud() {
    if (codMagnitud == null) return "";
    if (codMagnitud.equals("null")) return "";
    return codMagnitud;
  }

  /**
   * @param _codMagnitud COD_MAGNITUD
   */
  public void setCodMagnitud(String _codMagnitud) { codMagnitud = _codMagnitud; codMagnitudModified = true; codMagnitudNull = (codMagnitud == null); }

  public void setNullCodMagnitud() { codMagnitud = null; codMagnitudModified = true; codMagnitudNull = true; }          

  public boolean isNullCodMagnitud() { return codMagnitudNull; }
          
  /**
   * COD_PERIODO_PRE
   */
  public String getCodPeriodoPre() {
    // The getter returns "" for a missing value, so callers can call string methods on the result
    // without a null check.
    if (codPeriodoPre == null) return "";
    if (codPeriodoPre.equals("null")) return "";
    return codPeriodoPre;
  }

  /**
   * @param _codPeriodoPre COD_PERIODO_PRE
   */
  public void setCodPeriodoPre(String _codPeriodoPre) { codPeriodoPre = _codPeriodoPre; codPeriodoPreModified = true; codPeriodoPreNull = (codPeriodoPre == null); }

  public void setNullCodPeriodoPre() { codPeriodoPre = null; codPeriodoPreModified = true; codPeriodoPreNull = true; }          

  public boolean isNullCodPeriodoPre() { return codPeriodoPreNull; }
          
  /**
   * COD_UNIDAD
   */
  public long getCodUnidad() { return codUnidad; }

  /**
   * @param _codUnidad COD_UNIDAD
   */
  public void setCodUnidad(long _codUnidad) { codUnidad = _codUnidad; codUnidadModified = true; codUnidadNull = false; }

  /**
   * COD_UNIDAD is held as a long, unlike most COD_ columns, so it is nulled to 0 and bound as
   * NUMERIC.
   */
  public void setNullCodUnidad() { codUnidad = 0; codUnidadModified = true; codUnidadNull = true; }          

  /**
   * Sums the numeric COD_UNIDAD values as stored.
   */
  public static double sumCodUnidad(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "COD_UNIDAD"); }

  public boolean isNullCodUnidad() { return codUnidadNull; }
          
  /**
   * NUM_ENTRADAS
   */
  public long getNumEntradas() { return numEntradas; }

  /**
   * @param _numEntradas NUM_ENTRADAS
   */
  public void setNumEntradas(long _numEntradas) { numEntradas = _numEntradas; numEntradasModified = true; numEntradasNull = false; }

  public void setNullNumEntradas() { numEntradas = 0; numEntradasModified = true; numEntradasNull = true; }          

  /**
   * Totals NUM_ENTRADAS over the rows selected by _where, and returns 0.0 when nothing matches.
   */
  public static double sumNumEntradas(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "NUM_ENTRADAS"); }

  public boolean isNullNumEntradas() { return numEntradasNull; }
          
  /**
   * INCOTERM
   */
  public String getIncoterm() {
    // Empty string for null or the text "null"; any other text is returned as stored.
    if (incoterm == null) return "";
    if (incoterm.equals("null")) return "";
    return incoterm;
  }

  /**
   * @param _incoterm INCOTERM
   */
  public void setIncoterm(String _incoterm) { incoterm = _incoterm; incotermModified = true; incotermNull = (incoterm == null); }

  /**
   * After this call, insert and update bind a VARCHAR null for INCOTERM.
   */
  public void setNullIncoterm() { incoterm = null; incotermModified = true; incotermNull = true; }          

  public boolean isNullIncoterm() { return incotermNull; }
          
  /**
   * COD_AGRUP_ENT_PAGOS
   */
  public String getCodAgrupEntPagos() {
    // Null-safe read: callers receive "" for a missing value.
    if (codAgrupEntPagos == null) return "";
    if (codAgrupEntPagos.equals("null")) return "";
    return codAgrupEntPagos;
  }

  /**
   * @param _codAgrupEntPagos COD_AGRUP_ENT_PAGOS
   */
  public void setCodAgrupEntPagos(String _codAgrupEntPagos) { codAgrupEntPagos = _codAgrupEntPagos; codAgrupEntPagosModified = true; codAgrupEntPagosNull = (codAgrupEntPagos == null); }

  public void setNullCodAgrupEntPagos() { codAgrupEntPagos = null; codAgrupEntPagosModified = true; codAgrupEntPagosNull = true; }          

  public boolean isNullCodAgrupEntPagos() { return codAgrupEntPagosNull; }
          
  /**
   * COD_TERM_EN
   */
  public String getCodTermEn() {
    // The text "null" is treated like a real null and returned as "".
    if (codTermEn == null) return "";
    if (codTermEn.equals("null")) return "";
    return codTermEn;
  }

  /**
   * @param _codTermEn COD_TERM_EN
   */
  public void setCodTermEn(String _codTermEn) { codTermEn = _codTermEn; codTermEnModified = true; codTermEnNull = (codTermEn == null); }

  /**
   * Marks COD_TERM_EN null and modified.
   */
  public void setNullCodTermEn() { codTermEn = null; codTermEnModified = true; codTermEnNull = true; }          

  public boolean isNullCodTermEn() { return codTermEnNull; }
          
  /**
   * COMPLETO_CANTIDAD
   */
  public boolean getCompletoCantidad() { return completoCantidad; }

  /**
   * @param _completoCantidad COMPLETO_CANTIDAD
   */
  public void setCompletoCantidad(boolean _completoCantidad) { completoCantidad = _completoCantidad; completoCantidadModified = true; completoCantidadNull = false; }

  /**
   * The field reverts to false; the flag records that the column is null.
   */
  public void setNullCompletoCantidad() { completoCantidad = false; completoCantidadModified = true; completoCantidadNull = true; }          

  /**
   * Gives the number of rows with COMPLETO_CANTIDAD set to 1 among those matched.
   */
  public static double sumCompletoCantidad(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "COMPLETO_CANTIDAD"); }

  public boolean isNullCompletoCantidad() { return completoCantidadNull; }
          
  /**
   * COD_CONDICION_PAGO
   */
  public String getCodCondicionPago() {
    // Like the other code getters, never returns null.
    if (codCondicionPago == null) return "";
    if (codCondicionPago.equals("null")) return "";
    return codCondicionPago;
  }

  /**
   * @param _codCondicionPago COD_CONDICION_PAGO
   */
  public void setCodCondicionPago(String _codCondicionPago) { codCondicionPago = _codCondicionPago; codCondicionPagoModified = true; codCondicionPagoNull = (codCondicionPago == null); }

  public void setNullCodCondicionPago() { codCondicionPago = null; codCondicionPagoModified = true; codCondicionPagoNull = true; }          

  public boolean isNullCodCondicionPago() { return codCondicionPagoNull; }
          
  /**
   * COD_TIPO_PROVEEDOR
   */
  public String getCodTipoProveedor() {
    if (codTipoProveedor == null) return "";
    if (codTipoProveedor.equals("null")) return "";
    return codTipoProveedor;
  }

  /**
   * @param _codTipoProveedor COD_TIPO_PROVEEDOR
   */
  public void setCodTipoProveedor(String _codTipoProveedor) { codTipoProveedor = _codTipoProveedor; codTipoProveedorModified = true; codTipoProveedorNull = (codTipoProveedor == null); }

  /**
   * Clears the reference and flags the column so the next write sets it to NULL.
   */
  public void setNullCodTipoProveedor() { codTipoProveedor = null; codTipoProveedorModified = true; codTipoProveedorNull = true; }          

  public boolean isNullCodTipoProveedor() { return codTipoProveedorNull; }
          
  /**
   * COD_PROVEEDOR_INF
   */
  public String getCodProveedorInf() {
    if (codProveedorInf == null) return "";
    if (codProveedorInf.equals("null")) return "";
    return codProveedorInf;
  }

  /**
   * @param _codProveedorInf COD_PROVEEDOR_INF
   */
  public void setCodProveedorInf(String _codProveedorInf) { codProveedorInf = _codProveedorInf; codProveedorInfModified = true; codProveedorInfNull = (codProveedorInf == null); }

  public void setNullCodProveedorInf() { codProveedorInf = null; codProveedorInfModified = true; codProveedorInfNull = true; }          

  public boolean isNullCodProveedorInf() { return codProveedorInfNull; }
          
  /**
   * COD_COMBUSTIBLE_INF
   */
  public String getCodCombustibleInf() {
    // Returns "" when the column is null or holds the text "null".
    if (codCombustibleInf == null) return "";
    if (codCombustibleInf.equals("null")) return "";
    return codCombustibleInf;
  }

  /**
   * @param _codCombustibleInf COD_COMBUSTIBLE_INF
   */
  public void setCodCombustibleInf(String _codCombustibleInf) { codCombustibleInf = _codCombustibleInf; codCombustibleInfModified = true; codCombustibleInfNull = (codCombustibleInf == null); }

  public void setNullCodCombustibleInf() { codCombustibleInf = null; codCombustibleInfModified = true; codCombustibleInfNull = true; }          

  public boolean isNullCodCombustibleInf() { return codCombustibleInfNull; }
          
  /**
   * COD_PROCEDENCIA
   */
  public String getCodProcedencia() {
    // Normalised like the other text getters.
    if (codProcedencia == null) return "";
    if (codProcedencia.equals("null")) return "";
    return codProcedencia;
  }

  /**
   * @param _codProcedencia COD_PROCEDENCIA
   */
  public void setCodProcedencia(String _codProcedencia) { codProcedencia = _codProcedencia; codProcedenciaModified = true; codProcedenciaNull = (codProcedencia == null); }

  public void setNullCodProcedencia() { codProcedencia = null; codProcedenciaModified = true; codProcedenciaNull = true; }          

  public boolean isNullCodProcedencia() { return codProcedenciaNull; }
          
  /**
   * COD_TIPO_MERCADO
   */
  public String getCodTipoMercado() {
    // The empty-string fallback keeps callers free of null checks.
    if (codTipoMercado == null) return "";
    if (codTipoMercado.equals("null")) return "";
    return codTipoMercado;
  }

  /**
   * @param _codTipoMercado COD_TIPO_MERCADO
   */
  public void setCodTipoMercado(String _codTipoMercado) { codTipoMercado = _codTipoMercado; codTipoMercadoModified = true; codTipoMercadoNull = (codTipoMercado == null); }

  public void setNullCodTipoMercado() { codTipoMercado = null; codTipoMercadoModified = true; codTipoMercadoNull = true; }          

  public boolean isNullCodTipoMercado() { return codTipoMercadoNull; }
          
  /**
   * COD_MINA
   */
  public long getCodMina() { return codMina; }

  /**
   * @param _codMina COD_MINA
   */
  public void setCodMina(long _codMina) { codMina = _codMina; codMinaModified = true; codMinaNull = false; }

  /**
   * COD_MINA is numeric, so nulling leaves 0 in the field and binds a NUMERIC null.
   */
  public void setNullCodMina() { codMina = 0; codMinaModified = true; codMinaNull = true; }          

  /**
   * Sums the numeric COD_MINA values across the matched rows.
   */
  public static double sumCodMina(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "COD_MINA"); }

  public boolean isNullCodMina() { return codMinaNull; }
          
  /**
   * COD_PUERTO_CARGA
   */
  public long getCodPuertoCarga() { return codPuertoCarga; }

  /**
   * @param _codPuertoCarga COD_PUERTO_CARGA
   */
  public void setCodPuertoCarga(long _codPuertoCarga) { codPuertoCarga = _codPuertoCarga; codPuertoCargaModified = true; codPuertoCargaNull = false; }

  /**
   * After this call the next write binds a NUMERIC null for COD_PUERTO_CARGA.
   */
  public void setNullCodPuertoCarga() { codPuertoCarga = 0; codPuertoCargaModified = true; codPuertoCargaNull = true; }          

  /**
   * Returns 0.0 when no row matches or every matched value is NULL.
   */
  public static double sumCodPuertoCarga(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "COD_PUERTO_CARGA"); }

  public boolean isNullCodPuertoCarga() { return codPuertoCargaNull; }
          
  /**
   * IND_PROVISIONAL
   */
  public String getIndProvisional() {
    // IND_PROVISIONAL is held as text, not as a boolean, so it follows the string getter rules:
    // null or "null" becomes "".
    if (indProvisional == null) return "";
    if (indProvisional.equals("null")) return "";
    return indProvisional;
  }

  /**
   * @param _indProvisional IND_PROVISIONAL
   */
  public void setIndProvisional(String _indProvisional) { indProvisional = _indProvisional; indProvisionalModified = true; indProvisionalNull = (indProvisional == null); }

  /**
   * The column will be written as a VARCHAR null by insert or update.
   */
  public void setNullIndProvisional() { indProvisional = null; indProvisionalModified = true; indProvisionalNull = true; }          

  public boolean isNullIndProvisional() { return indProvisionalNull; }
          
  /**
   * FRANQUICIA
   */
  public double getFranquicia() { return franquicia; }

  /**
   * @param _franquicia FRANQUICIA
   */
  public void setFranquicia(double _franquicia) { franquicia = _franquicia; franquiciaModified = true; franquiciaNull = false; }

  /**
   * Leaves 0.0 in the field; insert and update then bind a DOUBLE-typed null.
   */
  public void setNullFranquicia() { franquicia = 0; franquiciaModified = true; franquiciaNull = true; }          

  /**
   * The total comes straight from getDouble, so a NULL sum (empty match) and a real total of zero
   * both return 0.0.
   */
  public static double sumFranquicia(Connection _connection, String _where) throws SQLException { return CencmbContratosComb.sumByCriteria(_connection, _where, "FRANQUICIA"); }

  /**
   * The only way to tell a NULL FRANQUICIA from a stored 0.0.
   */
  public boolean isNullFranquicia() { return franquiciaNull; }
          
  /**
   * Builds a new object through its public setters, so every column of the copy ends up flagged
   * modified whatever the flags on this object. An insert of the copy therefore lists every
   * column, and an update of it rewrites all of them.
   */
  public CencmbContratosComb copy() {

    CencmbContratosComb newObj = new CencmbContratosComb();
              
    // The key is copied as well, so the copy refers to the same N_CONTRATOS_COMB unless newId is
    // called on it before it is inserted.
    if (nContratosCombNull) newObj.setNullNContratosComb();
    else newObj.setNContratosComb(this.getNContratosComb());

    if (nUsuarioNull) newObj.setNullNUsuario();
    else newObj.setNUsuario(this.getNUsuario());

    // setFecHorAct stores the reference it is given and the getter returns the field, so the copy
    // shares this object's Date instance rather than a new one.
    if (fecHorActNull) newObj.setNullFecHorAct();
    else newObj.setFecHorAct(this.getFecHorAct());

    // Copying the version means an update of the copy matches the same row version as this object.
    if (optimistLockNull) newObj.setNullOptimistLock();
    else newObj.setOptimistLock(this.getOptimistLock());

    if (nContratosNull) newObj.setNullNContratos();
    else newObj.setNContratos(this.getNContratos());

    if (nCombustibleNull) newObj.setNullNCombustible();
    else newObj.setNCombustible(this.getNCombustible());

    // Null columns take the setNull branch, and non-null text passes through the getter, which
    // returns "" for the text "null".
    if (codMedioEntNull) newObj.setNullCodMedioEnt();
    else newObj.setCodMedioEnt(this.getCodMedioEnt());

    // Boolean columns keep both their value and their null state, because the null branch is
    // checked first.
    if (completoPreciosNull) newObj.setNullCompletoPrecios();
    else newObj.setCompletoPrecios(this.getCompletoPrecios());

    if (completoEntregasNull) newObj.setNullCompletoEntregas();
    else newObj.setCompletoEntregas(this.getCompletoEntregas());

    if (completoCalidadNull) newObj.setNullCompletoCalidad();
    else newObj.setCompletoCalidad(this.getCompletoCalidad());

    if (completoPagosNull) newObj.setNullCompletoPagos();
    else newObj.setCompletoPagos(this.getCompletoPagos());

    if (codTipoPrecioNull) newObj.setNullCodTipoPrecio();
    else newObj.setCodTipoPrecio(this.getCodTipoPrecio());

    if (codCondTemporalNull) newObj.setNullCodCondTemporal();
    else newObj.setCodCondTemporal(this.getCodCondTemporal());

    if (nMonedaNull) newObj.setNullNMoneda();
    else newObj.setNMoneda(this.getNMoneda());

    if (definLoteNull) newObj.setNullDefinLote();
    else newObj.setDefinLote(this.getDefinLote());

    if (codPeriodoCalNull) newObj.setNullCodPeriodoCal();
    else newObj.setCodPeriodoCal(this.getCodPeriodoCal());

    if (numMinEntPenLoteNull) newObj.setNullNumMinEntPenLote();
    else newObj.setNumMinEntPenLote(this.getNumMinEntPenLote());

    if (numMaxRechLoteNull) newObj.setNullNumMaxRechLote();
    else newObj.setNumMaxRechLote(this.getNumMaxRechLote());

    if (codFacturRealNull) newObj.setNullCodFacturReal();
    else newObj.setCodFacturReal(this.getCodFacturReal());

    if (codMagnitudNull) newObj.setNullCodMagnitud();
    else newObj.setCodMagnitud(this.getCodMagnitud());

    if (codPeriodoPreNull) newObj.setNullCodPeriodoPre();
    else newObj.setCodPeriodoPre(this.getCodPeriodoPre());

    if (codUnidadNull) newObj.setNullCodUnidad();
    else newObj.setCodUnidad(this.getCodUnidad());

    if (numEntradasNull) newObj.setNullNumEntradas();
    else newObj.setNumEntradas(this.getNumEntradas());

    if (incotermNull) newObj.setNullIncoterm();
    else newObj.setIncoterm(this.getIncoterm());

    if (codAgrupEntPagosNull) newObj.setNullCodAgrupEntPagos();
    else newObj.setCodAgrupEntPagos(this.getCodAgrupEntPagos());

    if (codTermEnNull) newObj.setNullCodTermEn();
    else newObj.setCodTermEn(this.getCodTermEn());

    if (completoCantidadNull) newObj.setNullCompletoCantidad();
    else newObj.setCompletoCantidad(this.getCompletoCantidad());

    if (codCondicionPagoNull) newObj.setNullCodCondicionPago();
    else newObj.setCodCondicionPago(this.getCodCondicionPago());

    if (codTipoProveedorNull) newObj.setNullCodTipoProveedor();
    else newObj.setCodTipoProveedor(this.getCodTipoProveedor());

    if (codProveedorInfNull) newObj.setNullCodProveedorInf();
    else newObj.setCodProveedorInf(this.getCodProveedorInf());

    if (codCombustibleInfNull) newObj.setNullCodCombustibleInf();
    else newObj.setCodCombustibleInf(this.getCodCombustibleInf());

    if (codProcedenciaNull) newObj.setNullCodProcedencia();
    else newObj.setCodProcedencia(this.getCodProcedencia());

    if (codTipoMercadoNull) newObj.setNullCodTipoMercado();
    else newObj.setCodTipoMercado(this.getCodTipoMercado());

    if (codMinaNull) newObj.setNullCodMina();
    else newObj.setCodMina(this.getCodMina());

    if (codPuertoCargaNull) newObj.setNullCodPuertoCarga();
    else newObj.setCodPuertoCarga(this.getCodPuertoCarga());

    if (indProvisionalNull) newObj.setNullIndProvisional();
    else newObj.setIndProvisional(this.getIndProvisional());

    // The last of the 37 columns, matching the order used in resetModifiedFlags.
    if (franquiciaNull) newObj.setNullFranquicia();
    else newObj.setFranquicia(this.getFranquicia());
        
    // The copy is not yet tied to any database write; its modified flags are all set.
    return newObj;
  }

  /**
   * Clears all 37 modified flags. Called after insert, insertAll, a successful update and
   * loadResultSet, so only columns set after that point are written by the next update.
   */
  protected void resetModifiedFlags() {

    nContratosCombModified = false;
    nUsuarioModified = false;
    fecHorActModified = false;
    optimistLockModified = false;
    nContratosModified = false;
    nCombustibleModified = false;
    codMedioEntModified = false;
    completoPreciosModified = false;
    completoEntregasModified = false;
    completoCalidadModified = false;
    completoPagosModified = false;
    codTipoPrecioModified = false;
    codCondTemporalModified = false;
    nMonedaModified = false;
    definLoteModified = false;
    codPeriodoCalModified = false;
    numMinEntPenLoteModified = false;
    numMaxRechLoteModified = false;
    codFacturRealModified = false;
    codMagnitudModified = false;
    codPeriodoPreModified = false;
    codUnidadModified = false;
    numEntradasModified = false;
    incotermModified = false;
    codAgrupEntPagosModified = false;
    codTermEnModified = false;
    completoCantidadModified = false;
    codCondicionPagoModified = false;
    codTipoProveedorModified = false;
    codProveedorInfModified = false;
    codCombustibleInfModified = false;
    codProcedenciaModified = false;
    codTipoMercadoModified = false;
    codMinaModified = false;
    codPuertoCargaModified = false;
    indProvisionalModified = false;
    franquiciaModified = false;
  }
          
  /**
   * Sets all 37 modified flags. delete calls it, so inserting the same object again lists every
   * column, key included.
   */
  protected void setModifiedFlags() {

    nContratosCombModified = true;
    nUsuarioModified = true;
    fecHorActModified = true;
    optimistLockModified = true;
    nContratosModified = true;
    nCombustibleModified = true;
    codMedioEntModified = true;
    completoPreciosModified = true;
    completoEntregasModified = true;
    completoCalidadModified = true;
    completoPagosModified = true;
    codTipoPrecioModified = true;
    codCondTemporalModified = true;
    nMonedaModified = true;
    definLoteModified = true;
    codPeriodoCalModified = true;
    numMinEntPenLoteModified = true;
    numMaxRechLoteModified = true;
    codFacturRealModified = true;
    codMagnitudModified = true;
    codPeriodoPreModified = true;
    codUnidadModified = true;
    numEntradasModified = true;
    incotermModified = true;
    codAgrupEntPagosModified = true;
    codTermEnModified = true;
    completoCantidadModified = true;
    codCondicionPagoModified = true;
    codTipoProveedorModified = true;
    codProveedorInfModified = true;
    codCombustibleInfModified = true;
    codProcedenciaModified = true;
    codTipoMercadoModified = true;
    codMinaModified = true;
    codPuertoCargaModified = true;
    indProvisionalModified = true;
    franquiciaModified = true;
  }

  // Database operations
  public boolean insert(Connection _connection) throws SQLException {

    // strColumns and strValues grow in step: each included column adds one quoted name to the
    // first and one placeholder to the second. The numbers passed are only initial capacities,
    // which StringBuffer grows past as needed.
    StringBuffer strColumns = new StringBuffer(633);
    StringBuffer strValues = new StringBuffer(111);
    // Separator written before each entry: a space before the first, a comma after that. Two
    // columns produce ` "A","B"` with no leading comma.
    char cFirstTime = ' ';

    // If the caller never touched FEC_HOR_ACT it is stamped with the current time through the
    // setter, which marks it modified and non-null. After this line the FEC_HOR_ACT column is
    // therefore included in every insert.
    if (!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

    // Only modified columns are listed, so columns never set are left to their database defaults.
    // Each name is wrapped in double quotes, which makes it an exact-case identifier.
    if (nContratosCombModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_CONTRATOS_COMB");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_USUARIO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // Taken on every call, because of the current-time default above.
    if (fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nContratosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_CONTRATOS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nCombustibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_COMBUSTIBLE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codMedioEntModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_MEDIO_ENT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (completoPreciosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COMPLETO_PRECIOS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (completoEntregasModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COMPLETO_ENTREGAS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (completoCalidadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COMPLETO_CALIDAD");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (completoPagosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COMPLETO_PAGOS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codTipoPrecioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_TIPO_PRECIO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codCondTemporalModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_COND_TEMPORAL");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (nMonedaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("N_MONEDA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (definLoteModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DEFIN_LOTE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codPeriodoCalModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_PERIODO_CAL");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (numMinEntPenLoteModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("NUM_MIN_ENT_PEN_LOTE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (numMaxRechLoteModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("NUM_MAX_RECH_LOTE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codFacturRealModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_FACTUR_REAL");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codMagnitudModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_MAGNITUD");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codPeriodoPreModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_PERIODO_PRE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codUnidadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_UNIDAD");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (numEntradasModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("NUM_ENTRADAS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (incotermModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("INCOTERM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codAgrupEntPagosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_AGRUP_ENT_PAGOS");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codTermEnModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_TERM_EN");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (completoCantidadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COMPLETO_CANTIDAD");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codCondicionPagoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_CONDICION_PAGO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codTipoProveedorModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_TIPO_PROVEEDOR");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codProveedorInfModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_PROVEEDOR_INF");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codCombustibleInfModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_COMBUSTIBLE_INF");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codProcedenciaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_PROCEDENCIA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codTipoMercadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_TIPO_MERCADO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codMinaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_MINA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codPuertoCargaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_PUERTO_CARGA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (indProvisionalModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("IND_PROVISIONAL");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // Once this block has run, cFirstTime is a comma, since FEC_HOR_ACT always precedes it.
    if (franquiciaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FRANQUICIA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended unconditionally and last. If the caller set only N_USUARIO, the
    // column list is ` "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"` and the values list is ` ?,?,?`.
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // The capacity is only a size hint for the assembled INSERT text.
    StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_CONTRATOS_COMB(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    // Starts null so that the finally block closes the statement only if prepareStatement
    // succeeded.
    PreparedStatement ps = null;
    // JDBC parameters are 1-based. The index advances once per included column, in the same order
    // the column list was built.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
              
        // The binding blocks must test the same modified flags in the same order as the column
        // loop above; if the two disagree, values land in the wrong columns or the parameter count
        // no longer matches.
        if (nContratosCombModified) {
          if (nContratosCombNull) { ps.setNull(iIndex, Types.NUMERIC); }
          else { ps.setLong(iIndex, nContratosComb); }
          iIndex++;
        }

        if (nUsuarioModified) {
          if (nUsuarioNull) { ps.setNull(iIndex, Types.NUMERIC); }
          else { ps.setLong(iIndex, nUsuario); }
          iIndex++;
        }

        // The date is bound as a Timestamp, which keeps its time of day, while a null is sent
        // typed as DATE.
        if (fecHorActModified) {
          if (fecHorActNull) { ps.setNull(iIndex, Types.DATE); }
          else { ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); }
          iIndex++;
        }

        if (nContratosModified) {
          if (nContratosNull) { ps.setNull(iIndex, Types.NUMERIC); }
          else { ps.setLong(iIndex, nContratos); }
          iIndex++;
        }

        if (nCombustibleModified) {
          if (nCombustibleNull) { ps.setNull(iIndex, Types.NUMERIC); }
          else { ps.setLong(iIndex, nCombustible); }
          iIndex++;
        }

        if (codMedioEntModified) {
          if (codMedioEntNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, codMedioEnt); }
          iIndex++;
        }

        // Booleans are stored as the integers 1 and 0, and a null is typed NUMERIC.
        if (completoPreciosModified) {
          if (completoPreciosNull) { ps.setNull(iIndex, Types.NUMERIC); }
          else { 
              if ( completoPrecios ) ps.setInt (iIndex, 1); else ps.setInt (iIndex, 0);
          }
          iIndex++;
        }

        if (completoEntregasModified) {
          if (completoEntregasNull) { ps.setNull(iIndex, Types.NUMERIC); }
          else { 
              if ( completoEntregas ) ps.setInt (iIndex, 1); else ps.setInt (iIndex, 0);
          }
          iIndex++;
        }

        if (completoCalidadModified) {
          if (completoCalidadNull) { ps.setNull(iIndex, Types.NUMERIC); }
          else { 
              if ( completoCalidad ) ps.setInt (iIndex, 1); else ps.setInt (iIndex, 0);
          }
          iIndex++;
        }

        if (completoPagosModified) {
          if (completoPagosNull) { ps.setNull(iIndex, Types.NUMERIC); }
          else { 
              if ( completoPagos ) ps.setInt (iIndex, 1); else ps.setInt (iIndex, 0);
          }
          iIndex++;
        }

        if (codTipoPrecioModified) {
          if (codTipoPrecioNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, codTipoPrecio); }
          iIndex++;
        }

        if (codCondTemporalModified) {
          if (codCondTemporalNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, codCondTemporal); }
          iIndex++;
        }

        if (nMonedaModified) {
          if (nMonedaNull) { ps.setNull(iIndex, Types.NUMERIC); }
          else { ps.setLong(iIndex, nMoneda); }
          iIndex++;
        }

        if (definLoteModified) {
          if (definLoteNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, definLote); }
          iIndex++;
        }

        if (codPeriodoCalModified) {
          if (codPeriodoCalNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, codPeriodoCal); }
          iIndex++;
        }

        if (numMinEntPenLoteModified) {
          if (numMinEntPenLoteNull) { ps.setNull(iIndex, Types.NUMERIC); }
          else { ps.setLong(iIndex, numMinEntPenLote); }
          iIndex++;
        }

        if (numMaxRechLoteModified) {
          if (numMaxRechLoteNull) { ps.setNull(iIndex, Types.NUMERIC); }
          else { ps.setLong(iIndex, numMaxRechLote); }
          iIndex++;
        }

        if (codFacturRealModified) {
          if (codFacturRealNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, codFacturReal); }
          iIndex++;
        }

        if (codMagnitudModified) {
          if (codMagnitudNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, codMagnitud); }
          iIndex++;
        }

        if (codPeriodoPreModified) {
          if (codPeriodoPreNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, codPeriodoPre); }
          iIndex++;
        }

        if (codUnidadModified) {
          if (codUnidadNull) { ps.setNull(iIndex, Types.NUMERIC); }
          else { ps.setLong(iIndex, codUnidad); }
          iIndex++;
        }

        if (numEntradasModified) {
          if (numEntradasNull) { ps.setNull(iIndex, Types.NUMERIC); }
          else { ps.setLong(iIndex, numEntradas); }
          iIndex++;
        }

        if (incotermModified) {
          if (incotermNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, incoterm); }
          iIndex++;
        }

        if (codAgrupEntPagosModified) {
          if (codAgrupEntPagosNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, codAgrupEntPagos); }
          iIndex++;
        }

        if (codTermEnModified) {
          if (codTermEnNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, codTermEn); }
          iIndex++;
        }

        if (completoCantidadModified) {
          if (completoCantidadNull) { ps.setNull(iIndex, Types.NUMERIC); }
          else { 
              if ( completoCantidad ) ps.setInt (iIndex, 1); else ps.setInt (iIndex, 0);
          }
          iIndex++;
        }

        if (codCondicionPagoModified) {
          if (codCondicionPagoNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, codCondicionPago); }
          iIndex++;
        }

        if (codTipoProveedorModified) {
          if (codTipoProveedorNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, codTipoProveedor); }
          iIndex++;
        }

        if (codProveedorInfModified) {
          if (codProveedorInfNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, codProveedorInf); }
          iIndex++;
        }

        if (codCombustibleInfModified) {
          if (codCombustibleInfNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, codCombustibleInf); }
          iIndex++;
        }

        if (codProcedenciaModified) {
          if (codProcedenciaNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, codProcedencia); }
          iIndex++;
        }

        if (codTipoMercadoModified) {
          if (codTipoMercadoNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, codTipoMercado); }
          iIndex++;
        }

        if (codMinaModified) {
          if (codMinaNull) { ps.setNull(iIndex, Types.NUMERIC); }
          else { ps.setLong(iIndex, codMina); }
          iIndex++;
        }

        if (codPuertoCargaModified) {
          if (codPuertoCargaNull) { ps.setNull(iIndex, Types.NUMERIC); }
          else { ps.setLong(iIndex, codPuertoCarga); }
          iIndex++;
        }

        if (indProvisionalModified) {
          if (indProvisionalNull) { ps.setNull(iIndex, Types.VARCHAR); }
          else { ps.setString(iIndex, indProvisional); }
          iIndex++;
        }

        if (franquiciaModified) {
          // FRANQUICIA is the last optional column; its null is typed DOUBLE.
          if (franquiciaNull) { ps.setNull(iIndex, Types.DOUBLE); }
          else { ps.setDouble(iIndex, franquicia); }
          iIndex++;
        }         
            
      // New rows start at version 1, bound in the placeholder reserved by the unconditional
      // OPTIMIST_LOCK column.
      ps.setLong(iIndex, 1);
      // The in-memory lock is set to 1 before executing the statement. If executeUpdate throws,
      // the object already shows 1 but keeps its modified flags.
      setOptimistLock(1);

      // The update count is not checked; a failed insert surfaces as an SQLException.
      ps.executeUpdate();
    }
    finally
    {
      // Closes the statement whether the insert succeeded or threw.
      if (ps != null) ps.close();
    }
    // Runs only after a successful insert, so the object now counts as matching its stored row.
    // The method returns true on every path that does not throw.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all 37 columns with the fixed statement, ignoring the modified flags. Unlike insert it
   * does not default FEC_HOR_ACT, so a date that was never set is written as NULL.
   */
  public boolean insertAll(Connection _connection) throws SQLException {

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      // The statement text is constant, so the binding below must follow SQL_INSERT_ALL's column
      // order exactly.
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
        // Each column binds either a typed null or its value, then advances the index, giving 36
        // bound columns before the lock.
        if (nContratosCombNull) { ps.setNull(iIndex, Types.NUMERIC); }
        else { ps.setLong(iIndex, nContratosComb); }
        iIndex++;

        if (nUsuarioNull) { ps.setNull(iIndex, Types.NUMERIC); }
        else { ps.setLong(iIndex, nUsuario); }
        iIndex++;

        // A null date is sent typed as DATE; otherwise it is bound as a Timestamp that keeps the
        // time of day.
        if (fecHorActNull) { ps.setNull(iIndex, Types.DATE); }
        else { ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); }
        iIndex++;

        if (nContratosNull) { ps.setNull(iIndex, Types.NUMERIC); }
        else { ps.setLong(iIndex, nContratos); }
        iIndex++;

        if (nCombustibleNull) { ps.setNull(iIndex, Types.NUMERIC); }
        else { ps.setLong(iIndex, nCombustible); }
        iIndex++;

        if (codMedioEntNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, codMedioEnt); }
        iIndex++;

        if (completoPreciosNull) { ps.setNull(iIndex, Types.NUMERIC); }
        else { 
          // Same 1/0 encoding as insert, written as a conditional expression.
          ps.setInt (iIndex, (completoPrecios) ? 1 : 0 );
        }
        iIndex++;

        if (completoEntregasNull) { ps.setNull(iIndex, Types.NUMERIC); }
        else { 
          ps.setInt (iIndex, (completoEntregas) ? 1 : 0 );
        }
        iIndex++;

        if (completoCalidadNull) { ps.setNull(iIndex, Types.NUMERIC); }
        else { 
          ps.setInt (iIndex, (completoCalidad) ? 1 : 0 );
        }
        iIndex++;

        if (completoPagosNull) { ps.setNull(iIndex, Types.NUMERIC); }
        else { 
          ps.setInt (iIndex, (completoPagos) ? 1 : 0 );
        }
        iIndex++;

        if (codTipoPrecioNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, codTipoPrecio); }
        iIndex++;

        if (codCondTemporalNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, codCondTemporal); }
        iIndex++;

        if (nMonedaNull) { ps.setNull(iIndex, Types.NUMERIC); }
        else { ps.setLong(iIndex, nMoneda); }
        iIndex++;

        if (definLoteNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, definLote); }
        iIndex++;

        if (codPeriodoCalNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, codPeriodoCal); }
        iIndex++;

        if (numMinEntPenLoteNull) { ps.setNull(iIndex, Types.NUMERIC); }
        else { ps.setLong(iIndex, numMinEntPenLote); }
        iIndex++;

        if (numMaxRechLoteNull) { ps.setNull(iIndex, Types.NUMERIC); }
        else { ps.setLong(iIndex, numMaxRechLote); }
        iIndex++;

        if (codFacturRealNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, codFacturReal); }
        iIndex++;

        if (codMagnitudNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, codMagnitud); }
        iIndex++;

        if (codPeriodoPreNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, codPeriodoPre); }
        iIndex++;

        if (codUnidadNull) { ps.setNull(iIndex, Types.NUMERIC); }
        else { ps.setLong(iIndex, codUnidad); }
        iIndex++;

        if (numEntradasNull) { ps.setNull(iIndex, Types.NUMERIC); }
        else { ps.setLong(iIndex, numEntradas); }
        iIndex++;

        if (incotermNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, incoterm); }
        iIndex++;

        if (codAgrupEntPagosNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, codAgrupEntPagos); }
        iIndex++;

        if (codTermEnNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, codTermEn); }
        iIndex++;

        if (completoCantidadNull) { ps.setNull(iIndex, Types.NUMERIC); }
        else { 
          ps.setInt (iIndex, (completoCantidad) ? 1 : 0 );
        }
        iIndex++;

        if (codCondicionPagoNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, codCondicionPago); }
        iIndex++;

        if (codTipoProveedorNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, codTipoProveedor); }
        iIndex++;

        if (codProveedorInfNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, codProveedorInf); }
        iIndex++;

        if (codCombustibleInfNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, codCombustibleInf); }
        iIndex++;

        if (codProcedenciaNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, codProcedencia); }
        iIndex++;

        if (codTipoMercadoNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, codTipoMercado); }
        iIndex++;

        if (codMinaNull) { ps.setNull(iIndex, Types.NUMERIC); }
        else { ps.setLong(iIndex, codMina); }
        iIndex++;

        if (codPuertoCargaNull) { ps.setNull(iIndex, Types.NUMERIC); }
        else { ps.setLong(iIndex, codPuertoCarga); }
        iIndex++;

        if (indProvisionalNull) { ps.setNull(iIndex, Types.VARCHAR); }
        else { ps.setString(iIndex, indProvisional); }
        iIndex++;

        // FRANQUICIA is bound at index 36.
        if (franquiciaNull) { ps.setNull(iIndex, Types.DOUBLE); }
        else { ps.setDouble(iIndex, franquicia); }
        iIndex++;

      // The lock takes the final placeholder, at index 37, and starts at 1 as in insert.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    } finally {
      if (ps != null) ps.close();
    }
    // Only reached on success; afterwards the object counts as matching its stored row.
    resetModifiedFlags();
    return true;
  }      
          
  /**
   * Writes the modified columns plus a new OPTIMIST_LOCK value to the row whose key and version
   * match this object. It throws GcgcCorruptedRegisterException when no row matches, for example
   * when another writer advanced the version or the row was deleted. The in-memory version and
   * modified flags change only after a successful update.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    // Collects `NAME=?` pairs for the SET clause; the number passed is only an initial capacity.
    StringBuffer strSet = new StringBuffer(707);
    char cFirstTime = ' ';
    // Guards against issuing an UPDATE whose SET clause would contain only the lock.
    boolean hasColumnToUpdate = false;
    // Overwritten before use, once the current lock has been read.
    long lNextOptimistLock = 1;

    // As in insert, an untouched FEC_HOR_ACT is stamped with now and marked modified.
    // hasColumnToUpdate therefore ends up true on every call, and an UPDATE is issued even when no
    // other column changed.
    if (!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

    // Column names in the SET list are unquoted, unlike the double-quoted names insert builds.
    if (nContratosCombModified) {
      strSet.append(cFirstTime);
      strSet.append("N_CONTRATOS_COMB");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (nUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (nContratosModified) {
      strSet.append(cFirstTime);
      strSet.append("N_CONTRATOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (nCombustibleModified) {
      strSet.append(cFirstTime);
      strSet.append("N_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codMedioEntModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_MEDIO_ENT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (completoPreciosModified) {
      strSet.append(cFirstTime);
      strSet.append("COMPLETO_PRECIOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (completoEntregasModified) {
      strSet.append(cFirstTime);
      strSet.append("COMPLETO_ENTREGAS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (completoCalidadModified) {
      strSet.append(cFirstTime);
      strSet.append("COMPLETO_CALIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (completoPagosModified) {
      strSet.append(cFirstTime);
      strSet.append("COMPLETO_PAGOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codTipoPrecioModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_PRECIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codCondTemporalModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_COND_TEMPORAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (nMonedaModified) {
      strSet.append(cFirstTime);
      strSet.append("N_MONEDA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (definLoteModified) {
      strSet.append(cFirstTime);
      strSet.append("DEFIN_LOTE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codPeriodoCalModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_PERIODO_CAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (numMinEntPenLoteModified) {
      strSet.append(cFirstTime);
      strSet.append("NUM_MIN_ENT_PEN_LOTE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (numMaxRechLoteModified) {
      strSet.append(cFirstTime);
      strSet.append("NUM_MAX_RECH_LOTE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codFacturRealModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_FACTUR_REAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codMagnitudModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_MAGNITUD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codPeriodoPreModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_PERIODO_PRE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codUnidadModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (numEntradasModified) {
      strSet.append(cFirstTime);
      strSet.append("NUM_ENTRADAS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (incotermModified) {
      strSet.append(cFirstTime);
      strSet.append("INCOTERM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codAgrupEntPagosModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_AGRUP_ENT_PAGOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codTermEnModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TERM_EN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (completoCantidadModified) {
      strSet.append(cFirstTime);
      strSet.append("COMPLETO_CANTIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codCondicionPagoModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_CONDICION_PAGO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codTipoProveedorModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_PROVEEDOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codProveedorInfModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_PROVEEDOR_INF");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codCombustibleInfModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_COMBUSTIBLE_INF");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codProcedenciaModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_PROCEDENCIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codTipoMercadoModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_MERCADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codMinaModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_MINA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (codPuertoCargaModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_PUERTO_CARGA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    if (indProvisionalModified) {
      strSet.append(cFirstTime);
      strSet.append("IND_PROVISIONAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }


    // After the last optional column, cFirstTime is a comma, because FEC_HOR_ACT is always
    // present.
    if (franquiciaModified) {
      strSet.append(cFirstTime);
      strSet.append("FRANQUICIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // The new version is always part of the SET clause, placed after the data columns.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    // The WHERE clause below uses the key and the old version, so a concurrent change to the row
    // makes the update match nothing.
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(78 + strSet.length());
      strSentence.append("UPDATE CENCMB_CONTRATOS_COMB SET ");
      strSentence.append(strSet);
      // For example, with only N_USUARIO changed, the full text is "UPDATE CENCMB_CONTRATOS_COMB
      // SET  N_USUARIO=?,FEC_HOR_ACT=?,OPTIMIST_LOCK=? WHERE N_CONTRATOS_COMB=? AND
      // OPTIMIST_LOCK=?".
      strSentence.append(" WHERE N_CONTRATOS_COMB=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
              
        // The binding blocks must mirror the SET-building blocks flag for flag and in order; the
        // last three parameters are the new lock, the key and the old lock.
        if (nContratosCombModified) {
          if (nContratosCombNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
          else { psUpdate.setLong(iIndex, nContratosComb); }
          iIndex++;
        }

        if (nUsuarioModified) {
          if (nUsuarioNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
          else { psUpdate.setLong(iIndex, nUsuario); }
          iIndex++;
        }

        if (fecHorActModified) {
          if (fecHorActNull) { psUpdate.setNull(iIndex, Types.DATE); }
          else { psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); }
          iIndex++;
        }

        if (nContratosModified) {
          if (nContratosNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
          else { psUpdate.setLong(iIndex, nContratos); }
          iIndex++;
        }

        if (nCombustibleModified) {
          if (nCombustibleNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
          else { psUpdate.setLong(iIndex, nCombustible); }
          iIndex++;
        }

        if (codMedioEntModified) {
          if (codMedioEntNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, codMedioEnt); }
          iIndex++;
        }

        if (completoPreciosModified) {
          if (completoPreciosNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
          else { 
              if ( completoPrecios ) psUpdate.setInt (iIndex, 1); else psUpdate.setInt (iIndex, 0);
          }
          iIndex++;
        }

        if (completoEntregasModified) {
          if (completoEntregasNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
          else { 
              if ( completoEntregas ) psUpdate.setInt (iIndex, 1); else psUpdate.setInt (iIndex, 0);
          }
          iIndex++;
        }

        if (completoCalidadModified) {
          if (completoCalidadNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
          else { 
              if ( completoCalidad ) psUpdate.setInt (iIndex, 1); else psUpdate.setInt (iIndex, 0);
          }
          iIndex++;
        }

        if (completoPagosModified) {
          if (completoPagosNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
          else { 
              if ( completoPagos ) psUpdate.setInt (iIndex, 1); else psUpdate.setInt (iIndex, 0);
          }
          iIndex++;
        }

        if (codTipoPrecioModified) {
          if (codTipoPrecioNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, codTipoPrecio); }
          iIndex++;
        }

        if (codCondTemporalModified) {
          if (codCondTemporalNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, codCondTemporal); }
          iIndex++;
        }

        if (nMonedaModified) {
          if (nMonedaNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
          else { psUpdate.setLong(iIndex, nMoneda); }
          iIndex++;
        }

        if (definLoteModified) {
          if (definLoteNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, definLote); }
          iIndex++;
        }

        if (codPeriodoCalModified) {
          if (codPeriodoCalNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, codPeriodoCal); }
          iIndex++;
        }

        if (numMinEntPenLoteModified) {
          if (numMinEntPenLoteNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
          else { psUpdate.setLong(iIndex, numMinEntPenLote); }
          iIndex++;
        }

        if (numMaxRechLoteModified) {
          if (numMaxRechLoteNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
          else { psUpdate.setLong(iIndex, numMaxRechLote); }
          iIndex++;
        }

        if (codFacturRealModified) {
          if (codFacturRealNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, codFacturReal); }
          iIndex++;
        }

        if (codMagnitudModified) {
          if (codMagnitudNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, codMagnitud); }
          iIndex++;
        }

        if (codPeriodoPreModified) {
          if (codPeriodoPreNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, codPeriodoPre); }
          iIndex++;
        }

        if (codUnidadModified) {
          if (codUnidadNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
          else { psUpdate.setLong(iIndex, codUnidad); }
          iIndex++;
        }

        if (numEntradasModified) {
          if (numEntradasNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
          else { psUpdate.setLong(iIndex, numEntradas); }
          iIndex++;
        }

        if (incotermModified) {
          if (incotermNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, incoterm); }
          iIndex++;
        }

        if (codAgrupEntPagosModified) {
          if (codAgrupEntPagosNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, codAgrupEntPagos); }
          iIndex++;
        }

        if (codTermEnModified) {
          if (codTermEnNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, codTermEn); }
          iIndex++;
        }

        if (completoCantidadModified) {
          if (completoCantidadNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
          else { 
              if ( completoCantidad ) psUpdate.setInt (iIndex, 1); else psUpdate.setInt (iIndex, 0);
          }
          iIndex++;
        }

        if (codCondicionPagoModified) {
          if (codCondicionPagoNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, codCondicionPago); }
          iIndex++;
        }

        if (codTipoProveedorModified) {
          if (codTipoProveedorNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, codTipoProveedor); }
          iIndex++;
        }

        if (codProveedorInfModified) {
          if (codProveedorInfNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, codProveedorInf); }
          iIndex++;
        }

        if (codCombustibleInfModified) {
          if (codCombustibleInfNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, codCombustibleInf); }
          iIndex++;
        }

        if (codProcedenciaModified) {
          if (codProcedenciaNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, codProcedencia); }
          iIndex++;
        }

        if (codTipoMercadoModified) {
          if (codTipoMercadoNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, codTipoMercado); }
          iIndex++;
        }

        if (codMinaModified) {
          if (codMinaNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
          else { psUpdate.setLong(iIndex, codMina); }
          iIndex++;
        }

        if (codPuertoCargaModified) {
          if (codPuertoCargaNull) { psUpdate.setNull(iIndex, Types.NUMERIC); }
          else { psUpdate.setLong(iIndex, codPuertoCarga); }
          iIndex++;
        }

        if (indProvisionalModified) {
          if (indProvisionalNull) { psUpdate.setNull(iIndex, Types.VARCHAR); }
          else { psUpdate.setString(iIndex, indProvisional); }
          iIndex++;
        }

        if (franquiciaModified) {
          if (franquiciaNull) { psUpdate.setNull(iIndex, Types.DOUBLE); }
          else { psUpdate.setDouble(iIndex, franquicia); }
          iIndex++;
        }         
            
        // The optimistic lock cycles through 1..99
        if ( optimistLock < 99 ) 
        {
            // For example, a lock of 5 becomes 6.
            lNextOptimistLock = optimistLock + 1 ;
        }
        else
        {
            // A lock of 99 wraps to 1. Any value of 99 or above, and the 0 from
            // setNullOptimistLock, maps as the code shows: 0 goes to 1, 150 goes to 1.
            lNextOptimistLock = 1 ;
        }

        // The new version goes into the OPTIMIST_LOCK=? placeholder that ends the SET list.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        // The key comes from the field, so it is the value currently held in memory.
        psUpdate.setLong(iIndex, nContratosComb);
        iIndex++;
        // The old version restricts the match to the row as it was read or last written by this
        // object.
        psUpdate.setLong(iIndex, optimistLock);
            

          // Zero affected rows means the key no longer exists or its version differs from the one
          // held here. The exception is thrown before the in-memory lock or flags change.
          if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTRATOS_COMB");
      }
      finally
      {
        // Closes the statement on both success and failure.
        if (psUpdate != null) psUpdate.close();
      }
      // The version is advanced in memory only after the database accepted it, so the next update
      // sends the matching old value.
      setOptimistLock(lNextOptimistLock);
      // Clears the flags so the next update writes only what is set afterwards, plus FEC_HOR_ACT
      // and the lock.
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes the row matching this object's key and version. It throws
   * GcgcCorruptedRegisterException when none matches, and on success marks every column modified
   * so the object can be inserted again.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
              
        // Binds the key first and the version second, in the order of SQL_DELETE's placeholders.
        ps.setLong(iIndex, nContratosComb);
        iIndex++;
        ps.setLong(iIndex, optimistLock);
            
      // Zero rows means the row was already gone or its version changed since this object read or
      // wrote it.
      if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTRATOS_COMB");
    }
    finally
    {
      if (ps != null) ps.close();
    }
    // Runs only after a successful delete. The in-memory values, including the lock, are kept, so
    // a later insert recreates the row with version 1.
    setModifiedFlags();
    return true;
  }

  /**
   * Loads the row with the given key, or returns null when none exists. The key column is the
   * whole predicate of SQL_READ, so at most the first matching row is read.
   */
  public static CencmbContratosComb read(Connection _connection, long _nContratosComb) throws SQLException {

    CencmbContratosComb refCencmbContratosComb = new CencmbContratosComb();
    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex = 1;
    // Prepared per call with the single key parameter.
    ps = _connection.prepareStatement(SQL_READ);
              
    ps.setLong(iIndex, _nContratosComb);
    iIndex++;
            
    rs = ps.executeQuery();
    // Only the first row is loaded; with no row the method returns null.
    if (rs.next()) refCencmbContratosComb.loadResultSet(rs);
    else refCencmbContratosComb = null;
    // Closing the statement also closes its ResultSet under JDBC rules.
    ps.close();
    return refCencmbContratosComb;
  }

  /**
   * Fills every field from the current row by column name, so the result set must contain all 37
   * columns, as SELECT * does. Each Null flag comes from wasNull right after its own getter, and
   * the modified flags are cleared at the end.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {

          
    nContratosComb = _rs.getLong("N_CONTRATOS_COMB");
    // wasNull describes only the most recent getter call, so each one must follow its getter
    // immediately.
    nContratosCombNull = _rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();
    // Reads the date a second time to build a new java.sql.Date from its milliseconds. When the
    // column is NULL, the else branch runs and wasNull below still refers to the first, null read.
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime()); 
    } else {
      fecHorAct = null;
    }
    // True only when the column was NULL, which matches fecHorAct being set to null above.
    fecHorActNull = _rs.wasNull();
    // The version loaded here is the value that update and delete send in their WHERE clauses.
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    nContratos = _rs.getLong("N_CONTRATOS");
    nContratosNull = _rs.wasNull();
    nCombustible = _rs.getLong("N_COMBUSTIBLE");
    nCombustibleNull = _rs.wasNull();
    codMedioEnt = _rs.getString("COD_MEDIO_ENT");
    codMedioEntNull = _rs.wasNull();
    // getBoolean on the 1/0 integers written by this class gives true for 1 and false for 0; a
    // NULL reads as false with wasNull true.
    completoPrecios = _rs.getBoolean("COMPLETO_PRECIOS");
    completoPreciosNull = _rs.wasNull();
    completoEntregas = _rs.getBoolean("COMPLETO_ENTREGAS");
    completoEntregasNull = _rs.wasNull();
    completoCalidad = _rs.getBoolean("COMPLETO_CALIDAD");
    completoCalidadNull = _rs.wasNull();
    completoPagos = _rs.getBoolean("COMPLETO_PAGOS");
    completoPagosNull = _rs.wasNull();
    codTipoPrecio = _rs.getString("COD_TIPO_PRECIO");
    codTipoPrecioNull = _rs.wasNull();
    codCondTemporal = _rs.getString("COD_COND_TEMPORAL");
    codCondTemporalNull = _rs.wasNull();
    nMoneda = _rs.getLong("N_MONEDA");
    nMonedaNull = _rs.wasNull();
    definLote = _rs.getString("DEFIN_LOTE");
    definLoteNull = _rs.wasNull();
    codPeriodoCal = _rs.getString("COD_PERIODO_CAL");
    codPeriodoCalNull = _rs.wasNull();
    numMinEntPenLote = _rs.getLong("NUM_MIN_ENT_PEN_LOTE");
    numMinEntPenLoteNull = _rs.wasNull();
    numMaxRechLote = _rs.getLong("NUM_MAX_RECH_LOTE");
    numMaxRechLoteNull = _rs.wasNull();
    codFacturReal = _rs.getString("COD_FACTUR_REAL");
    codFacturRealNull = _rs.wasNull();
    codMagnitud = _rs.getString("COD_MAGNITUD");
    codMagnitudNull = _rs.wasNull();
    codPeriodoPre = _rs.getString("COD_PERIODO_PRE");
    codPeriodoPreNull = _rs.wasNull();
    codUnidad = _rs.getLong("COD_UNIDAD");
    codUnidadNull = _rs.wasNull();
    numEntradas = _rs.getLong("NUM_ENTRADAS");
    numEntradasNull = _rs.wasNull();
    incoterm = _rs.getString("INCOTERM");
    incotermNull = _rs.wasNull();
    codAgrupEntPagos = _rs.getString("COD_AGRUP_ENT_PAGOS");
    codAgrupEntPagosNull = _rs.wasNull();
    codTermEn = _rs.getString("COD_TERM_EN");
    codTermEnNull = _rs.wasNull();
    completoCantidad = _rs.getBoolean("COMPLETO_CANTIDAD");
    completoCantidadNull = _rs.wasNull();
    codCondicionPago = _rs.getString("COD_CONDICION_PAGO");
    codCondicionPagoNull = _rs.wasNull();
    codTipoProveedor = _rs.getString("COD_TIPO_PROVEEDOR");
    codTipoProveedorNull = _rs.wasNull();
    codProveedorInf = _rs.getString("COD_PROVEEDOR_INF");
    codProveedorInfNull = _rs.wasNull();
    codCombustibleInf = _rs.getString("COD_COMBUSTIBLE_INF");
    codCombustibleInfNull = _rs.wasNull();
    codProcedencia = _rs.getString("COD_PROCEDENCIA");
    codProcedenciaNull = _rs.wasNull();
    codTipoMercado = _rs.getString("COD_TIPO_MERCADO");
    codTipoMercadoNull = _rs.wasNull();
    codMina = _rs.getLong("COD_MINA");
    codMinaNull = _rs.wasNull();
    codPuertoCarga = _rs.getLong("COD_PUERTO_CARGA");
    codPuertoCargaNull = _rs.wasNull();
    indProvisional = _rs.getString("IND_PROVISIONAL");
    indProvisionalNull = _rs.wasNull();
    // A NULL FRANQUICIA reads as 0.0 with the null flag set.
    franquicia = _rs.getDouble("FRANQUICIA");
    franquiciaNull = _rs.wasNull();

    // A freshly loaded object has no modified columns, so an immediate update writes only
    // FEC_HOR_ACT and the lock.
    resetModifiedFlags();
  }

  // Search method
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

    // Builds the query text by concatenation. _where and _sort are raw SQL fragments without their
    // keywords, and null or blank ones are skipped.
    String query = "SELECT * FROM CENCMB_CONTRATOS_COMB ";
    // For example, _where "N_CONTRATOS = 5" and _sort "N_USUARIO" give "SELECT * FROM
    // CENCMB_CONTRATOS_COMB WHERE N_CONTRATOS = 5  ORDER BY N_USUARIO ".
    if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0) query = query + " ORDER BY " + _sort + " ";
    // A plain Statement is used because the SQL text differs from call to call.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // Holds the loaded objects untyped; callers cast each element to CencmbContratosComb.
    Vector myCencmbContratosCombes = new Vector();
    CencmbContratosComb myCencmbContratosComb;

    // Loads every matching row into memory before returning. For large results, searchIterator
    // reads one row at a time instead.
    while (ls_rs.next()) {

      myCencmbContratosComb = new CencmbContratosComb();
      myCencmbContratosComb.loadResultSet(ls_rs);
      myCencmbContratosCombes.addElement(myCencmbContratosComb);
    }
    // Both the result set and the statement are closed before returning the fully loaded list.
    ls_rs.close();
    myStatement.close();
    return myCencmbContratosCombes;
  }

  // Search Iterator method 
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

    // Builds the same query text as search, but returns an iterator over the open result set. The
    // statement and result set stay open until the caller calls close on the iterator.
    String query = "SELECT * FROM CENCMB_CONTRATOS_COMB ";
    if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0) query = query + " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The iterator takes over the result set; its close method also closes the statement that
    // produced it.
    ISQLIterator itCencmbContratosCombes = new SQLIterator(ls_rs);
    return itCencmbContratosCombes;
  }

  // Iterator internal class
  protected static class SQLIterator implements ISQLIterator {

    /**
     * The open result set, positioned on the row that the next call to next will return.
     */
    ResultSet rs;
    /**
     * Look-ahead flag holding the outcome of the last rs.next() call, so hasNext can answer
     * without moving the cursor.
     */
    boolean ne;

    /**
     * Advances to the first row immediately, so an empty result gives hasNext false from the
     * start.
     */
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    /**
     * Side-effect free; it can be called any number of times between calls to next.
     */
    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row into a new object, then advances the cursor and records whether
     * another row exists. When no row is left it throws NoSuchElementException.
     */
    public Object next() throws SQLException {
              
      if (hasNext()) {

        CencmbContratosComb myCencmbContratosComb = new CencmbContratosComb();
        myCencmbContratosComb.loadResultSet(rs);
        // The cursor advances only after loadResultSet has read every column of the current row.
        ne = rs.next();
        return myCencmbContratosComb;
      } else throw new NoSuchElementException();
    }

    /**
     * Closes the owning statement first, then the result set.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  };

  // Counter method
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {

    // COUNT(*) returns exactly one row even when nothing matches, so the single next() call below
    // is not checked.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTRATOS_COMB ";
    if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // Moves onto the single aggregate row.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }
          
  /**
   * Shared by the sum helpers, each of which passes a fixed column name. SUM over no rows or only
   * nulls gives SQL NULL, which getDouble returns as 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

    // The column name is concatenated straight into the SQL text.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONTRATOS_COMB ";
    if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // Read through the SUMATORY alias given in the query text.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }
          
  /**
   * Runs any single-argument aggregate named by _function over _columnName and returns the raw
   * value. NUMERIC results become Double and Timestamp results become java.sql.Date; other types
   * pass through unchanged, and the result is null when the aggregate is NULL or no row comes
   * back.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONTRATOS_COMB ";
    if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    // An aggregate query yields one row, but the result stays null if no row is returned.
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // A BigDecimal is converted to Double, so callers receive the same numeric type that the sum
      // helpers return.
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new Date (((Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Passes "MAX" as the aggregate; _columnName is caller text placed straight into the SQL.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException { return functionByCriteria(_connection, _where, _columnName, "MAX"); }
          

  /**
   * Passes "MIN" as the aggregate. On a date column the result arrives as java.sql.Date; on a
   * numeric column it arrives as Double.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException { return functionByCriteria(_connection, _where, _columnName, "MIN"); }
          
  /**
   * Assigns a new key from the sequence named CENCMB_SEQ_CONTRATOS_COMB, using the caller's
   * connection. Setting the key through the setter marks it modified, so a following insert
   * includes N_CONTRATOS_COMB.
   */
  public void newId(Connection _connection) throws SQLException {

    // The class name is passed to the generator alongside the sequence name and the connection.
    setNContratosComb(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONTRATOS_COMB", getClass().getName(), _connection));
  }

  /**
   * Same as newId(Connection), but it borrows a connection from the shared Pool for the call.
   */
  public void newId() throws SQLException {

    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      // Borrowed inside the try block so the finally block can return it even when the sequence
      // call throws.
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      // Hands the connection back to the pool and does not close it; nothing is done if
      // getConnection failed.
      if (conn != null) refPool.freeConnection(conn);
    }
  }
}
