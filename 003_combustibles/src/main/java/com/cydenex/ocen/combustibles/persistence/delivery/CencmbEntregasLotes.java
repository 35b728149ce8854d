package com.cydenex.ocen.combustibles.persistence.delivery;

import isf.db.Pool;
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
 * Class CencmbEntregasLotes.
 * Persistence object for the table CENCMB_ENTREGAS_LOTES
 */
public class CencmbEntregasLotes {
  private static final String SQL_INSERT_ALL =  "INSERT INTO CENCMB_ENTREGAS_LOTES"+
    "(N_ENTREGAS_LOTE,COD_VERSION,N_USUARIO,FEC_HOR_ACT,COD_LOTE,COD_ESTADO,CANTIDAD,"+
    "COD_UNIDAD_ENT,NUM_ENTREGAS,FEC_HOR_LOTE_TS,FEC_REGUL,COD_TERM_EN,PRECIO_LOTE_PAGO,"+
    "PRIMA,CONSUMO_FRANQUICIA,COD_REGUL,OPTIMIST_LOCK) "+
    "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENCMB_ENTREGAS_LOTES WHERE N_ENTREGAS_LOTE=? AND COD_VERSION=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ =   "SELECT * FROM CENCMB_ENTREGAS_LOTES WHERE N_ENTREGAS_LOTE=? AND COD_VERSION=?";
  // Column values
  private long nEntregasLote;

  private boolean nEntregasLoteNull = true;
  private boolean nEntregasLoteModified = false;
  private long codVersion;

  private boolean codVersionNull = true;
  private boolean codVersionModified = false;
  private long nUsuario;

  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  private Date fecHorAct;

  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private long optimistLock;

  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long codLote;

  private boolean codLoteNull = true;
  private boolean codLoteModified = false;
  private String codEstado;

  private boolean codEstadoNull = true;
  private boolean codEstadoModified = false;
  private double cantidad;

  private boolean cantidadNull = true;
  private boolean cantidadModified = false;
  private long codUnidadEnt;

  private boolean codUnidadEntNull = true;
  private boolean codUnidadEntModified = false;
  private long numEntregas;

  private boolean numEntregasNull = true;
  private boolean numEntregasModified = false;
  private Timestamp fecHorLoteTs;

  private boolean fecHorLoteTsNull = true;
  private boolean fecHorLoteTsModified = false;
  private Date fecRegul;

  private boolean fecRegulNull = true;
  private boolean fecRegulModified = false;
  private String codTermEn;

  private boolean codTermEnNull = true;
  private boolean codTermEnModified = false;
  private double precioLotePago;

  private boolean precioLotePagoNull = true;
  private boolean precioLotePagoModified = false;
  private double prima;

  private boolean primaNull = true;
  private boolean primaModified = false;
  private boolean consumoFranquicia;

  private boolean consumoFranquiciaNull = true;
  private boolean consumoFranquiciaModified = false;
  private long codRegul;

  private boolean codRegulNull = true;
  private boolean codRegulModified = false;

  /**
   * Gets NEntregasLote
   */
  public long getNEntregasLote() {
    return nEntregasLote;
  }

  /**
   * Sets NEntregasLote
   * @param _nEntregasLote the new value
   */
  public void setNEntregasLote(long _nEntregasLote) {
    nEntregasLote = _nEntregasLote;
    nEntregasLoteModified = true;
    nEntregasLoteNull = false;
  }

  /**
   * NULLs NEntregasLote
   */
  public void setNullNEntregasLote() {
    nEntregasLote = 0;
    nEntregasLoteModified = true;
    nEntregasLoteNull = true;
  }

  /** Calculates the sum of the records matching the criteria.
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @return the sum of the records matching the criteria
   * @exception SQLException if something goes wrong
   */
  public static double sumNEntregasLote(Connection _connection,
    String _where) throws SQLException {
    return sumByCriteria(_connection, _where,
      "N_ENTREGAS_LOTE");
  }

  /**
   * isNull NEntregasLote
   */
  public boolean isNullNEntregasLote() {
    return nEntregasLoteNull;
  }

  /**
   * Gets CodVersion
   */
  public long getCodVersion() {
    return codVersion;
  }

  /**
   * Sets CodVersion
   * @param _codVersion the new value
   */
  public void setCodVersion(long _codVersion) {
    codVersion = _codVersion;
    codVersionModified = true;
    codVersionNull = false;
  }

  /**
   * NULLs CodVersion
   */
  public void setNullCodVersion() {
    codVersion = 0;
    codVersionModified = true;
    codVersionNull = true;
  }

  /** Calculates the sum of the records matching the criteria.
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @return the sum of the records matching the criteria
   * @exception SQLException if something goes wrong
   */
  public static double sumCodVersion(Connection _connection,
    String _where) throws SQLException {
    return sumByCriteria(_connection, _where,
      "COD_VERSION");
  }

  /**
   * isNull CodVersion
   */
  public boolean isNullCodVersion() {
    return codVersionNull;
  }

  /**
   * Gets NUsuario
   */
  public long getNUsuario() {
    return nUsuario;
  }

  /**
   * Sets NUsuario
   * @param _nUsuario the new value
   */
  public void setNUsuario(long _nUsuario) {
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }

  /**
   * NULLs NUsuario
   */
  public void setNullNUsuario() {
    nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }

  /** Calculates the sum of the records matching the criteria.
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @return the sum of the records matching the criteria
   * @exception SQLException if something goes wrong
   */
  public static double sumNUsuario(Connection _connection,
    String _where) throws SQLException {
    return sumByCriteria(_connection, _where,
      "N_USUARIO");
  }

  /**
   * isNull NUsuario
   */
  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }

  /**
   * Gets FecHorAct
   */
  public Date getFecHorAct() {
    return fecHorAct;
  }

  /**
   * Sets FecHorAct
   * @param _fecHorAct the new value
   */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;

    if (fecHorAct == null) {
      fecHorActNull = true;
    } else {
      fecHorActNull = false;
    }
  }

  /**
   * Sets FecHorAct keeping the value as given
   * @param _fecHorAct the new value
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;

    if (fecHorAct == null) {
      fecHorActNull = true;
    } else {
      fecHorActNull = false;
    }
  }

  /**
   * NULLs FecHorAct
   */
  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  /**
   * isNull FecHorAct
   */
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  /**
   * Gets OptimistLock
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Sets OptimistLock
   * @param _optimistLock the new value
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * NULLs OptimistLock
   */
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /** Calculates the sum of the records matching the criteria.
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @return the sum of the records matching the criteria
   * @exception SQLException if something goes wrong
   */
  public static double sumOptimistLock(Connection _connection,
    String _where) throws SQLException {
    return sumByCriteria(_connection, _where,
      "OPTIMIST_LOCK");
  }

  /**
   * isNull OptimistLock
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * Gets CodLote
   */
  public long getCodLote() {
    return codLote;
  }

  /**
   * Sets CodLote
   * @param _codLote the new value
   */
  public void setCodLote(long _codLote) {
    codLote = _codLote;
    codLoteModified = true;
    codLoteNull = false;
  }

  /**
   * NULLs CodLote
   */
  public void setNullCodLote() {
    codLote = 0;
    codLoteModified = true;
    codLoteNull = true;
  }

  /** Calculates the sum of the records matching the criteria.
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @return the sum of the records matching the criteria
   * @exception SQLException if something goes wrong
   */
  public static double sumCodLote(Connection _connection,
    String _where) throws SQLException {
    return sumByCriteria(_connection, _where,
      "COD_LOTE");
  }

  /**
   * isNull CodLote
   */
  public boolean isNullCodLote() {
    return codLoteNull;
  }

  /**
   * Gets CodEstado
   */
  public String getCodEstado() {
    if (codEstado == null) {
      return "";
    } else if (codEstado.equals("null")) {
      // the literal text "null" is treated as empty
      return "";
    } else {
      return codEstado;
    }
  }

  /**
   * Sets CodEstado
   * @param _codEstado the new value
   */
  public void setCodEstado(String _codEstado) {
    codEstado = _codEstado;
    codEstadoModified = true;

    if (codEstado == null) {
      codEstadoNull = true;
    } else {
      codEstadoNull = false;
    }
  }

  /**
   * NULLs CodEstado
   */
  public void setNullCodEstado() {
    codEstado = null;
    codEstadoModified = true;
    codEstadoNull = true;
  }

  /**
   * isNull CodEstado
   */
  public boolean isNullCodEstado() {
    return codEstadoNull;
  }

  /**
   * Gets Cantidad
   */
  public double getCantidad() {
    return cantidad;
  }

  /**
   * Sets Cantidad
   * @param _cantidad the new value
   */
  public void setCantidad(double _cantidad) {
    cantidad = _cantidad;
    cantidadModified = true;
    cantidadNull = false;
  }

  /**
   * NULLs Cantidad
   */
  public void setNullCantidad() {
    cantidad = 0;
    cantidadModified = true;
    cantidadNull = true;
  }

  /** Calculates the sum of the records matching the criteria.
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @return the sum of the records matching the criteria
   * @exception SQLException if something goes wrong
   */
  public static double sumCantidad(Connection _connection,
    String _where) throws SQLException {
    return sumByCriteria(_connection, _where,
      "CANTIDAD");
  }

  /**
   * isNull Cantidad
   */
  public boolean isNullCantidad() {
    return cantidadNull;
  }

  /**
   * Gets CodUnidadEnt
   */
  public long getCodUnidadEnt() {
    return codUnidadEnt;
  }

  /**
   * Sets CodUnidadEnt
   * @param _codUnidadEnt the new value
   */
  public void setCodUnidadEnt(long _codUnidadEnt) {
    codUnidadEnt = _codUnidadEnt;
    codUnidadEntModified = true;
    codUnidadEntNull = false;
  }

  /**
   * NULLs CodUnidadEnt
   */
  public void setNullCodUnidadEnt() {
    codUnidadEnt = 0;
    codUnidadEntModified = true;
    codUnidadEntNull = true;
  }

  /** Calculates the sum of the records matching the criteria.
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @return the sum of the records matching the criteria
   * @exception SQLException if something goes wrong
   */
  public static double sumCodUnidadEnt(Connection _connection,
    String _where) throws SQLException {
    return sumByCriteria(_connection, _where,
      "COD_UNIDAD_ENT");
  }

  /**
   * isNull CodUnidadEnt
   */
  public boolean isNullCodUnidadEnt() {
    return codUnidadEntNull;
  }

  /**
   * Gets NumEntregas
   */
  public long getNumEntregas() {
    return numEntregas;
  }

  /**
   * Sets NumEntregas
   * @param _numEntregas the new value
   */
  public void setNumEntregas(long _numEntregas) {
    numEntregas = _numEntregas;
    numEntregasModified = true;
    numEntregasNull = false;
  }

  /**
   * NULLs NumEntregas
   */
  public void setNullNumEntregas() {
    numEntregas = 0;
    numEntregasModified = true;
    numEntregasNull = true;
  }

  /** Calculates the sum of the records matching the criteria.
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @return the sum of the records matching the criteria
   * @exception SQLException if something goes wrong
   */
  public static double sumNumEntregas(Connection _connection,
    String _where) throws SQLException {
    return sumByCriteria(_connection, _where,
      "NUM_ENTREGAS");
  }

  /**
   * isNull NumEntregas
   */
  public boolean isNullNumEntregas() {
    return numEntregasNull;
  }

  /**
   * Gets FecHorLoteTs
   */
  public Timestamp getFecHorLoteTs() {
    return fecHorLoteTs;
  }

  /**
   * Sets FecHorLoteTs
   * @param _fecHorLoteTs the new value
   */
  public void setFecHorLoteTs(Timestamp _fecHorLoteTs) {
    fecHorLoteTs = _fecHorLoteTs;
    fecHorLoteTsModified = true;

    if (fecHorLoteTs == null) {
      fecHorLoteTsNull = true;
    } else {
      fecHorLoteTsNull = false;
    }
  }

  /**
   * NULLs FecHorLoteTs
   */
  public void setNullFecHorLoteTs() {
    fecHorLoteTs = null;
    fecHorLoteTsModified = true;
    fecHorLoteTsNull = true;
  }

  /**
   * isNull FecHorLoteTs
   */
  public boolean isNullFecHorLoteTs() {
    return fecHorLoteTsNull;
  }

  /**
   * Gets FecRegul
   */
  public Date getFecRegul() {
    return fecRegul;
  }

  /**
   * Sets FecRegul and removes hours, minutes, seconds and milliseconds
   * @param _fecRegul the new value
   */
  public void setFecRegul(Date _fecRegul) {
    fecRegul = SQLLanguageHelper.simpleDateWithoutTime(_fecRegul);

    fecRegulModified = true;

    if (fecRegul == null) {
      fecRegulNull = true;
    } else {
      fecRegulNull = false;
    }
  }

  /**
   * Sets FecRegul keeping the value as given
   * @param _fecRegul the new value
   */
  public void setFecRegulExtended(Date _fecRegul) {
    fecRegul = _fecRegul;
    fecRegulModified = true;

    if (fecRegul == null) {
      fecRegulNull = true;
    } else {
      fecRegulNull = false;
    }
  }

  /**
   * NULLs FecRegul
   */
  public void setNullFecRegul() {
    fecRegul = null;
    fecRegulModified = true;
    fecRegulNull = true;
  }

  /**
   * isNull FecRegul
   */
  public boolean isNullFecRegul() {
    return fecRegulNull;
  }

  /**
   * Gets CodTermEn
   */
  public String getCodTermEn() {
    if (codTermEn == null) {
      return "";
    } else if (codTermEn.equals("null")) {
      // the literal text "null" is treated as empty
      return "";
    } else {
      return codTermEn;
    }
  }

  /**
   * Sets CodTermEn
   * @param _codTermEn the new value
   */
  public void setCodTermEn(String _codTermEn) {
    codTermEn = _codTermEn;
    codTermEnModified = true;

    if (codTermEn == null) {
      codTermEnNull = true;
    } else {
      codTermEnNull = false;
    }
  }

  /**
   * NULLs CodTermEn
   */
  public void setNullCodTermEn() {
    codTermEn = null;
    codTermEnModified = true;
    codTermEnNull = true;
  }

  /**
   * isNull CodTermEn
   */
  public boolean isNullCodTermEn() {
    return codTermEnNull;
  }

  /**
   * Gets PrecioLotePago
   */
  public double getPrecioLotePago() {
    return precioLotePago;
  }

  /**
   * Sets PrecioLotePago
   * @param _precioLotePago the new value
   */
  public void setPrecioLotePago(double _precioLotePago) {
    precioLotePago = _precioLotePago;
    precioLotePagoModified = true;
    precioLotePagoNull = false;
  }

  /**
   * NULLs PrecioLotePago
   */
  public void setNullPrecioLotePago() {
    precioLotePago = 0;
    precioLotePagoModified = true;
    precioLotePagoNull = true;
  }

  /** Calculates the sum of the records matching the criteria.
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @return the sum of the records matching the criteria
   * @exception SQLException if something goes wrong
   */
  public static double sumPrecioLotePago(Connection _connection,
    String _where) throws SQLException {
    return sumByCriteria(_connection, _where,
      "PRECIO_LOTE_PAGO");
  }

  /**
   * isNull PrecioLotePago
   */
  public boolean isNullPrecioLotePago() {
    return precioLotePagoNull;
  }

  /**
   * Gets Prima
   */
  public double getPrima() {
    return prima;
  }

  /**
   * Sets Prima
   * @param _prima the new value
   */
  public void setPrima(double _prima) {
    prima = _prima;
    primaModified = true;
    primaNull = false;
  }

  /**
   * NULLs Prima
   */
  public void setNullPrima() {
    prima = 0;
    primaModified = true;
    primaNull = true;
  }

  /** Calculates the sum of the records matching the criteria.
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @return the sum of the records matching the criteria
   * @exception SQLException if something goes wrong
   */
  public static double sumPrima(Connection _connection,
    String _where) throws SQLException {
    return sumByCriteria(_connection, _where,
      "PRIMA");
  }

  /**
   * isNull Prima
   */
  public boolean isNullPrima() {
    return primaNull;
  }

  /**
   * Gets ConsumoFranquicia
   */
  public boolean getConsumoFranquicia() {
    return consumoFranquicia;
  }

  /**
   * Sets ConsumoFranquicia
   * @param _consumoFranquicia the new value
   */
  public void setConsumoFranquicia(boolean _consumoFranquicia) {
    consumoFranquicia = _consumoFranquicia;
    consumoFranquiciaModified = true;
    consumoFranquiciaNull = false;
  }

  /**
   * NULLs ConsumoFranquicia
   */
  public void setNullConsumoFranquicia() {
    consumoFranquicia = false;
    consumoFranquiciaModified = true;
    consumoFranquiciaNull = true;
  }

  /** Calculates the sum of the records matching the criteria.
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @return the sum of the records matching the criteria
   * @exception SQLException if something goes wrong
   */
  public static double sumConsumoFranquicia(Connection _connection,
    String _where) throws SQLException {
    return sumByCriteria(_connection, _where,
      "CONSUMO_FRANQUICIA");
  }

  /**
   * isNull ConsumoFranquicia
   */
  public boolean isNullConsumoFranquicia() {
    return consumoFranquiciaNull;
  }

  /**
   * Gets CodRegul
   */
  public long getCodRegul() {
    return codRegul;
  }

  /**
   * Sets CodRegul
   * @param _codRegul the new value
   */
  public void setCodRegul(long _codRegul) {
    codRegul = _codRegul;
    codRegulModified = true;
    codRegulNull = false;
  }

  /**
   * NULLs CodRegul
   */
  public void setNullCodRegul() {
    codRegul = 0;
    codRegulModified = true;
    codRegulNull = true;
  }

  /** Calculates the sum of the records matching the criteria.
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @return the sum of the records matching the criteria
   * @exception SQLException if something goes wrong
   */
  public static double sumCodRegul(Connection _connection,
    String _where) throws SQLException {
    return sumByCriteria(_connection, _where,
      "COD_REGUL");
  }

  /**
   * isNull CodRegul
   */
  public boolean isNullCodRegul() {
    return codRegulNull;
  }

  /** Copy the object
   * @return a new object with the same values
   */
  public CencmbEntregasLotes copy() {
    CencmbEntregasLotes newObj = new CencmbEntregasLotes();

    if (nEntregasLoteNull) {
      newObj.setNullNEntregasLote();
    } else {
      newObj.setNEntregasLote(getNEntregasLote());
    }

    if (codVersionNull) {
      newObj.setNullCodVersion();
    } else {
      newObj.setCodVersion(getCodVersion());
    }

    if (nUsuarioNull) {
      newObj.setNullNUsuario();
    } else {
      newObj.setNUsuario(getNUsuario());
    }

    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      newObj.setFecHorAct(getFecHorAct());
    }

    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }

    if (codLoteNull) {
      newObj.setNullCodLote();
    } else {
      newObj.setCodLote(getCodLote());
    }

    if (codEstadoNull) {
      newObj.setNullCodEstado();
    } else {
      newObj.setCodEstado(getCodEstado());
    }

    if (cantidadNull) {
      newObj.setNullCantidad();
    } else {
      newObj.setCantidad(getCantidad());
    }

    if (codUnidadEntNull) {
      newObj.setNullCodUnidadEnt();
    } else {
      newObj.setCodUnidadEnt(getCodUnidadEnt());
    }

    if (numEntregasNull) {
      newObj.setNullNumEntregas();
    } else {
      newObj.setNumEntregas(getNumEntregas());
    }

    if (fecHorLoteTsNull) {
      newObj.setNullFecHorLoteTs();
    } else {
      newObj.setFecHorLoteTs(getFecHorLoteTs());
    }

    if (fecRegulNull) {
      newObj.setNullFecRegul();
    } else {
      newObj.setFecRegul(getFecRegul());
    }

    if (codTermEnNull) {
      newObj.setNullCodTermEn();
    } else {
      newObj.setCodTermEn(getCodTermEn());
    }

    if (precioLotePagoNull) {
      newObj.setNullPrecioLotePago();
    } else {
      newObj.setPrecioLotePago(getPrecioLotePago());
    }

    if (primaNull) {
      newObj.setNullPrima();
    } else {
      newObj.setPrima(getPrima());
    }

    if (consumoFranquiciaNull) {
      newObj.setNullConsumoFranquicia();
    } else {
      newObj.setConsumoFranquicia(getConsumoFranquicia());
    }

    if (codRegulNull) {
      newObj.setNullCodRegul();
    } else {
      newObj.setCodRegul(getCodRegul());
    }

    return newObj;
  }

  /** Clears the modified flag of every column.
   */
  protected void resetModifiedFlags() {
    nEntregasLoteModified = false;
    codVersionModified = false;
    nUsuarioModified = false;
    fecHorActModified = false;
    optimistLockModified = false;
    codLoteModified = false;
    codEstadoModified = false;
    cantidadModified = false;
    codUnidadEntModified = false;
    numEntregasModified = false;
    fecHorLoteTsModified = false;
    fecRegulModified = false;
    codTermEnModified = false;
    precioLotePagoModified = false;
    primaModified = false;
    consumoFranquiciaModified = false;
    codRegulModified = false;
  }

  /** Marks every column as modified.
   */
  protected void setModifiedFlags() {
    nEntregasLoteModified = true;
    codVersionModified = true;
    nUsuarioModified = true;
    fecHorActModified = true;
    optimistLockModified = true;
    codLoteModified = true;
    codEstadoModified = true;
    cantidadModified = true;
    codUnidadEntModified = true;
    numEntregasModified = true;
    fecHorLoteTsModified = true;
    fecRegulModified = true;
    codTermEnModified = true;
    precioLotePagoModified = true;
    primaModified = true;
    consumoFranquiciaModified = true;
    codRegulModified = true;
  }

  /** Inserts this object to the database.
   * @param _connection the SQL connection
   * @exception SQLException if something goes wrong
   * @return true if everything works fine
   */
  public boolean insert(Connection _connection)
    throws SQLException {
    StringBuffer strColumns = new StringBuffer(245);
    StringBuffer strValues = new StringBuffer(51);
    char cFirstTime = ' ';

    if (nEntregasLoteModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_ENTREGAS_LOTE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (codVersionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_VERSION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (nUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (codLoteModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_LOTE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (codEstadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ESTADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (cantidadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CANTIDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (codUnidadEntModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_UNIDAD_ENT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (numEntregasModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NUM_ENTREGAS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (fecHorLoteTsModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_LOTE_TS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (fecRegulModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_REGUL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (codTermEnModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TERM_EN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (precioLotePagoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PRECIO_LOTE_PAGO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (primaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PRIMA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (consumoFranquiciaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CONSUMO_FRANQUICIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (codRegulModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_REGUL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    
    
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_ENTREGAS_LOTES(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(strSentence.toString());

      if (nEntregasLoteModified) {
        if (nEntregasLoteNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nEntregasLote);
        }

        iIndex++;
      }

      if (codVersionModified) {
        if (codVersionNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codVersion);
        }

        iIndex++;
      }

      if (nUsuarioModified) {
        if (nUsuarioNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nUsuario);
        }

        iIndex++;
      }

      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        }

        iIndex++;
      }

      if (codLoteModified) {
        if (codLoteNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codLote);
        }

        iIndex++;
      }

      if (codEstadoModified) {
        if (codEstadoNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, codEstado);
        }

        iIndex++;
      }

      if (cantidadModified) {
        if (cantidadNull) {
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, cantidad);
        }

        iIndex++;
      }

      if (codUnidadEntModified) {
        if (codUnidadEntNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codUnidadEnt);
        }

        iIndex++;
      }

      if (numEntregasModified) {
        if (numEntregasNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, numEntregas);
        }

        iIndex++;
      }

      if (fecHorLoteTsModified) {
        if (fecHorLoteTsNull) {
          ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
        } else {
          ps.setTimestamp(iIndex, fecHorLoteTs);
        }

        iIndex++;
      }

      if (fecRegulModified) {
        if (fecRegulNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRegul.getTime()));
        }

        iIndex++;
      }

      if (codTermEnModified) {
        if (codTermEnNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, codTermEn);
        }

        iIndex++;
      }

      if (precioLotePagoModified) {
        if (precioLotePagoNull) {
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, precioLotePago);
        }

        iIndex++;
      }

      if (primaModified) {
        if (primaNull) {
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, prima);
        }

        iIndex++;
      }

      if (consumoFranquiciaModified) {
        if (consumoFranquiciaNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          if (consumoFranquicia) {
            ps.setInt(iIndex, 1);
          } else {
            ps.setInt(iIndex, 0);
          }
        }

        iIndex++;
      }

      if (codRegulModified) {
        if (codRegulNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codRegul);
        }

        iIndex++;
      }
      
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

  /** Insert all the columns, do not considering the chages.
   * @param _connection the SQL connection
   * @exception SQLException if something goes wrong
   * @return true if everything works fine
   */
  public boolean insertAll(Connection _connection)
    throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (nEntregasLoteNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nEntregasLote);
      }

      iIndex++;

      if (codVersionNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codVersion);
      }

      iIndex++;

      if (nUsuarioNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUsuario);
      }

      iIndex++;

      if (fecHorActNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      }

      iIndex++;

      if (codLoteNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codLote);
      }

      iIndex++;

      if (codEstadoNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codEstado);
      }

      iIndex++;

      if (cantidadNull) {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, cantidad);
      }

      iIndex++;

      if (codUnidadEntNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codUnidadEnt);
      }

      iIndex++;

      if (numEntregasNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, numEntregas);
      }

      iIndex++;

      if (fecHorLoteTsNull) {
        ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorLoteTs.getTime()));
      }

      iIndex++;

      if (fecRegulNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecRegul.getTime()));
      }

      iIndex++;

      if (codTermEnNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codTermEn);
      }

      iIndex++;

      if (precioLotePagoNull) {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, precioLotePago);
      }

      iIndex++;

      if (primaNull) {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, prima);
      }

      iIndex++;

      if (consumoFranquiciaNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setInt(iIndex, consumoFranquicia ? 1 : 0);
      }

      iIndex++;

      if (codRegulNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codRegul);
      }

      iIndex++;
      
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

  /** Update the modified attributes only in this object to the database.
   * @param _connection the SQL connection
   * @exception SQLException if something goes wrong
   * @return boolean if everything works fine
   * @exception GcgcCorruptedRegisterException if no update was done
   */
  public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(279);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    if (nEntregasLoteModified) {
      strSet.append(cFirstTime);
      strSet.append("N_ENTREGAS_LOTE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codVersionModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_VERSION");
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

    if (codLoteModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_LOTE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codEstadoModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_ESTADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (cantidadModified) {
      strSet.append(cFirstTime);
      strSet.append("CANTIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codUnidadEntModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD_ENT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (numEntregasModified) {
      strSet.append(cFirstTime);
      strSet.append("NUM_ENTREGAS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (fecHorLoteTsModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_LOTE_TS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (fecRegulModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_REGUL");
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

    if (precioLotePagoModified) {
      strSet.append(cFirstTime);
      strSet.append("PRECIO_LOTE_PAGO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (primaModified) {
      strSet.append(cFirstTime);
      strSet.append("PRIMA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (consumoFranquiciaModified) {
      strSet.append(cFirstTime);
      strSet.append("CONSUMO_FRANQUICIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codRegulModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_REGUL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    
    
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    // if there is a change in this object then update
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(95 + strSet.length());
      strSentence.append("UPDATE CENCMB_ENTREGAS_LOTES SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_ENTREGAS_LOTE=? AND COD_VERSION=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (nEntregasLoteModified) {
          if (nEntregasLoteNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nEntregasLote);
          }

          iIndex++;
        }

        if (codVersionModified) {
          if (codVersionNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codVersion);
          }

          iIndex++;
        }

        if (nUsuarioModified) {
          if (nUsuarioNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nUsuario);
          }

          iIndex++;
        }

        if (fecHorActModified) {
          if (fecHorActNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
          }

          iIndex++;
        }

        if (codLoteModified) {
          if (codLoteNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codLote);
          }

          iIndex++;
        }

        if (codEstadoModified) {
          if (codEstadoNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codEstado);
          }

          iIndex++;
        }

        if (cantidadModified) {
          if (cantidadNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, cantidad);
          }

          iIndex++;
        }

        if (codUnidadEntModified) {
          if (codUnidadEntNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codUnidadEnt);
          }

          iIndex++;
        }

        if (numEntregasModified) {
          if (numEntregasNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, numEntregas);
          }

          iIndex++;
        }

        if (fecHorLoteTsModified) {
          if (fecHorLoteTsNull) {
            psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP);
          } else {
            psUpdate.setTimestamp(iIndex, fecHorLoteTs);
          }

          iIndex++;
        }

        if (fecRegulModified) {
          if (fecRegulNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecRegul.getTime()));
          }

          iIndex++;
        }

        if (codTermEnModified) {
          if (codTermEnNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codTermEn);
          }

          iIndex++;
        }

        if (precioLotePagoModified) {
          if (precioLotePagoNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, precioLotePago);
          }

          iIndex++;
        }

        if (primaModified) {
          if (primaNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, prima);
          }

          iIndex++;
        }

        if (consumoFranquiciaModified) {
          if (consumoFranquiciaNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            if (consumoFranquicia) {
              psUpdate.setInt(iIndex, 1);
            } else {
              psUpdate.setInt(iIndex, 0);
            }
          }

          iIndex++;
        }
        
        if (codRegulModified) {
          if (codRegulNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codRegul);
          }

          iIndex++;
        }
        
      if (this.optimistLock < 99 ) {
        lNextOptimistLock = this.optimistLock + 1;
      } else {
          lNextOptimistLock = 1;
      }

      //set the optimistlock
      psUpdate.setLong(iIndex, lNextOptimistLock);
      iIndex++;



      //where
       psUpdate.setLong(iIndex, nEntregasLote);
      iIndex++;

      psUpdate.setLong(iIndex, codVersion);
      iIndex++;

      psUpdate.setLong(iIndex, optimistLock);
      iIndex++;


        if (psUpdate.executeUpdate() == 0) {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENTREGAS_LOTES");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }

    return true;
  }

  /** Deletes this object from the database.
   * @param _connection the JDBC connection
   * @exception SQLException if something goes wrong
   * @return boolean op
   * @exception GcgcCorruptedRegisterException if no row was deleted
   */
  public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;

    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      //where
      
      ps.setLong(iIndex, nEntregasLote);
      iIndex++;

      ps.setLong(iIndex, codVersion);
      iIndex++;

      ps.setLong(iIndex, optimistLock);
      iIndex++;

        if (ps.executeUpdate() == 0) {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENTREGAS_LOTES");
        }
      } finally {
          if (ps != null) {
        ps.close();
      }
    }

    setModifiedFlags();

    return true;
  }

  /** Reads the object from the database.
   * @param _connection the SQL connection
   * @param _nEntregasLote primary key column
   * @param _codVersion primary key column
   * @exception SQLException if something goes wrong
   * @return the obtained object. Null if there is no objet with the specified id
   */
  public static CencmbEntregasLotes read(Connection _connection,
    long _nEntregasLote, long _codVersion) throws SQLException {
    CencmbEntregasLotes refCencmbEntregasLotes = new CencmbEntregasLotes();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nEntregasLote);
    iIndex++;
 ps.setLong(iIndex, _codVersion);
    iIndex++;


    ResultSet rs = ps.executeQuery();

    if (rs.next()) {
      refCencmbEntregasLotes.loadResultSet(rs);
    } else {
        refCencmbEntregasLotes = null;
    }

    ps.close();

    return refCencmbEntregasLotes;
  }

  /** Load the information returned by the ResultSet to the object.
   * @param _rs the ResultSet with the information
   * @exception SQLException if something goes wrong
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    nEntregasLote = _rs.getLong("N_ENTREGAS_LOTE");
    nEntregasLoteNull = _rs.wasNull();

    codVersion = _rs.getLong("COD_VERSION");
    codVersionNull = _rs.wasNull();

    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();

    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct = null;
    }

    fecHorActNull = _rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    codLote = _rs.getLong("COD_LOTE");
    codLoteNull = _rs.wasNull();

    codEstado = _rs.getString("COD_ESTADO");
    codEstadoNull = _rs.wasNull();

    cantidad = _rs.getDouble("CANTIDAD");
    cantidadNull = _rs.wasNull();

    codUnidadEnt = _rs.getLong("COD_UNIDAD_ENT");
    codUnidadEntNull = _rs.wasNull();

    numEntregas = _rs.getLong("NUM_ENTREGAS");
    numEntregasNull = _rs.wasNull();

    if (_rs.getTimestamp("FEC_HOR_LOTE_TS") != null) {
      fecHorLoteTs = _rs.getTimestamp("FEC_HOR_LOTE_TS");
    } else {
      fecHorLoteTs = null;
    }

    fecHorLoteTsNull = _rs.wasNull();

    if (_rs.getDate("FEC_REGUL") != null) {
      fecRegul = new Date(_rs.getDate("FEC_REGUL").getTime());
    } else {
      fecRegul = null;
    }

    fecRegulNull = _rs.wasNull();

    codTermEn = _rs.getString("COD_TERM_EN");
    codTermEnNull = _rs.wasNull();

    precioLotePago = _rs.getDouble("PRECIO_LOTE_PAGO");
    precioLotePagoNull = _rs.wasNull();

    prima = _rs.getDouble("PRIMA");
    primaNull = _rs.wasNull();

    consumoFranquicia = _rs.getBoolean("CONSUMO_FRANQUICIA");

    consumoFranquiciaNull = _rs.wasNull();

    codRegul = _rs.getLong("COD_REGUL");
    codRegulNull = _rs.wasNull();

    resetModifiedFlags();
  }

  /** Search the objects that match with a filter.
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @param _sort a criteria to sort by
   * @return a Vector with 0 or more CencmbEntregasLotes objects with the result
   * @exception SQLException if something goes wrong
   */
  public static Vector search(Connection _connection, String _where,
    String _sort) throws SQLException {
    String query = "SELECT * FROM CENCMB_ENTREGAS_LOTES ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCencmbEntregasLoteses = new Vector();

    while (ls_rs.next()) {
      CencmbEntregasLotes myCencmbEntregasLotes = new CencmbEntregasLotes();
      myCencmbEntregasLotes.loadResultSet(ls_rs);
      myCencmbEntregasLoteses.addElement(myCencmbEntregasLotes);
    }

    ls_rs.close();

    myStatement.close();

    return myCencmbEntregasLoteses;
  }

  /** An iterator of the table
   * NOTICE: This iterator when close also close the Statement and the ResultSet
   * It is neccesary the call the close method when the iterator isn't needed
   * anymore.
   *
   * @param _connection an open sql connection
   * @param _where a criteria to filter search
   * @param _sort a criteria to sort by
   * @exception SQLException if something goes wrong
   * @return an ISQLIterator
   */
  public static ISQLIterator searchIterator(Connection _connection,
    String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENCMB_ENTREGAS_LOTES ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbEntregasLoteses = new SQLIterator(ls_rs);

    return itCencmbEntregasLoteses;
  }

  /** Counts the records that match with a filter.
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @return the number of records matching the criteria
   * @exception SQLException if something goes wrong
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_ENTREGAS_LOTES ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    // there is only one row
    ls_rs.next();

    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();

    myStatement.close();

    return ll_recordCount;
  }

  /** Calculates the sum of the records matching the criteria.
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @param _columnName the column to calculate the sum
   * @return the sum of the records matching the criteria
   * @exception SQLException if something goes wrong
   */
  private static double sumByCriteria(Connection _connection, String _where,
    String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_ENTREGAS_LOTES ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);

    // there is only one row
    ls_rs.next();

    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();

    myStatement.close();

    return ld_sumatory;
  }

  /** Calculates MAX or MIN clause of a given criteria.
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @param _columnName the column to calculate the AGGREGATE function
   * @param _function either MAX or MIN
   * @return the max or min value matching the criteria
   * @exception SQLException if something goes wrong
   */
  private static Object functionByCriteria(Connection _connection, String _where,
			  String _columnName, String _function)
    throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName +
                   ") AS CALCULATION FROM CENCMB_ENTREGAS_LOTES ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");

      if (obj_result instanceof BigDecimal) {
    	  obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
    	  obj_result = new Date(((Timestamp) obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /** Calculates the MAX clause of a given criteria.
   * Numeric values are returned like a Double
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @param _columnName the column to calculate the MAX function
   * @return the max value matching the criteria
   * @exception SQLException if something goes wrong
   */
  public static Object maxByCriteria(Connection _connection, String _where,
    String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /** Calculates the MIN clause of a given criteria.
   * Numeric values are returned like a Double
   * @param _connection the SQL connection
   * @param _where a criteria to filter search
   * @param _columnName the column to calculate the MIN function
   * @return the min value matching the criteria
   * @exception SQLException if something goes wrong
   */
  public static Object minByCriteria(Connection _connection, String _where,
    String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /** Assigns a new NEntregasLote taken from the sequence
   * @param _connection a connection with de database
   * @exception SQLException if something goes wrong
   */
  public void newId(Connection _connection) throws SQLException {
    ResultSet rs = null;
    Statement st = null;

    try {
      st = _connection.createStatement();

      rs = st.executeQuery(
        "SELECT CENCMB_SEQ_ENTREGAS_LOTES.NEXTVAL FROM DUAL");

      if (rs.next()) {
        setNEntregasLote(rs.getLong(1));
      }

      rs.close();
    } finally {
      if (st != null) {
        st.close();
      }
    }
  }

  /** Assigns a new NEntregasLote taken from the sequence. The connection is
   * obtained from the default pool
   * @exception SQLException if something goes wrong
   */
  public void newId() throws SQLException {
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

  /** An implementation of the ISQLIterator to recorrer the table
   * NOTICE: This iterator when close also close the Statement and the ResultSet
   */
  protected static class SQLIterator implements ISQLIterator {
    /** Table iterator*/
    ResultSet rs;

    /** there are a next?*/
    boolean ne;

    /**
     * Constructor
     */
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    /** there are more elements in this iterator?
     * @exception SQLException if something goes wrong
     * @return true if there are more elements
     */
    @Override
    public boolean hasNext() throws SQLException {
      return ne;
    }

    /** Get the next element
     * @exception SQLException if something goes wrong
     * @return an object with the data
     */
    @Override
    public Object next() throws SQLException {
      if (hasNext()) {
        CencmbEntregasLotes myCencmbEntregasLotes = new CencmbEntregasLotes();
        myCencmbEntregasLotes.loadResultSet(rs);
        ne = rs.next();

        return myCencmbEntregasLotes;
      } else {
        throw new NoSuchElementException();
      }
    }

    /** Close the Statement and the ResultSet of this iterator
     * @exception SQLException if something goes wrong
     */
    @Override
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
