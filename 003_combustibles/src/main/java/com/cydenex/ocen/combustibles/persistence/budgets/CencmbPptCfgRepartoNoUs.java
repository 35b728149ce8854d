/*
 * Maps one row of table CENCMB_PPT_CFG_REPARTO_NO_US to a Java object and runs its insert, update,
 * delete and query SQL over a caller-supplied JDBC Connection. Each column has a value field plus
 * a null flag and a modified flag. Setters raise the modified flag, and insert and update build
 * their column lists from those flags. loadResultSet and every successful write clear the flags,
 * so a later update sends only the columns changed since then. OPTIMIST_LOCK acts as a row
 * version: insert writes 1, and update and delete match the row on both ID_REPARTO_NO_US and the
 * lock value held in memory. Static helpers run filtered SELECT, COUNT, SUM, MAX and MIN queries,
 * and newId takes the primary key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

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

public class CencmbPptCfgRepartoNoUs
{
  ////////////////////////////////////////////////////////////////////////////
  // SQL STATEMENT TO INSERT A CencmbPptCfgRepartoNoUs INTO THE DATABASE
  //////////////////////////////////////////////////////////////////////////
  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENCMB_PPT_CFG_REPARTO_NO_US(ID_REPARTO_NO_US," +
    "N_CONTRATO,N_CONTRATO_COMB,DES_CONTRATO,N_SUMINISTRADOR,SUMINISTRADOR," +
    "TIPO,SUBTIPO,COMBUSTIBLE,DES_COMBUSTIBLE,COD_ALMACEN," +
    "FEC_VIGENCIA_DESDE,FEC_VIGENCIA_HASTA,PORCENTAJE,ID_CFG_PRESUP," +
    "N_USUARIO,FEC_HOR_ACT,COD_ALMACEN_SUMIN," +
    "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
    "?,?,?,?,?)";
    
  //////////////////////////////////////////////////////////////////////////
  // SQL STATEMENT TO DELETE A CencmbPptCfgRepartoNoUs FROM THE DATABASE
  //////////////////////////////////////////////////////////////////////////
  private static final String SQL_DELETE =
    "DELETE FROM CENCMB_PPT_CFG_REPARTO_NO_US WHERE ID_REPARTO_NO_US=? AND " +
    "OPTIMIST_LOCK=?";

  //////////////////////////////////////////////////////////////////////////
  // SQL STATEMENT TO READ A CencmbPptCfgRepartoNoUs FROM THE DATABASE
  //////////////////////////////////////////////////////////////////////////
  private static final String SQL_READ =
    "SELECT * FROM CENCMB_PPT_CFG_REPARTO_NO_US WHERE ID_REPARTO_NO_US=?";

  //////////////////////////////////////////////////////////////////////////
  // ATTRIBUTES
  //////////////////////////////////////////////////////////////////////////
  // Column ID_REPARTO_NO_US
  private long idRepartoNoUs;
  /**
   * True while the column holds SQL NULL. Every column starts out null, so a new object inserted
   * without setters writes NULL wherever a column is listed. The primitive field alone cannot show
   * NULL, because a null column is held as 0.
   */
  private boolean idRepartoNoUsNull = true;
  /**
   * Set by every setter and cleared by resetModifiedFlags. insert and update read this flag to
   * decide whether the column appears in the generated SQL, so a value assigned without a setter
   * is never written.
   */
  private boolean idRepartoNoUsModified = false;
  // Column N_CONTRATO
  private long nContrato;
  private boolean nContratoNull = true;
  private boolean nContratoModified = false;
  // Column N_CONTRATO_COMB
  private long nContratoComb;
  private boolean nContratoCombNull = true;
  private boolean nContratoCombModified = false;
  // Column DES_CONTRATO
  private String desContrato;
  private boolean desContratoNull = true;
  private boolean desContratoModified = false;
  // Column N_SUMINISTRADOR
  private long nSuministrador;
  private boolean nSuministradorNull = true;
  private boolean nSuministradorModified = false;
  // Column SUMINISTRADOR
  private String suministrador;
  private boolean suministradorNull = true;
  private boolean suministradorModified = false;
  // Column TIPO
  private long tipo;
  private boolean tipoNull = true;
  private boolean tipoModified = false;
  // Column SUBTIPO
  private long subtipo;
  private boolean subtipoNull = true;
  private boolean subtipoModified = false;
  // Column COMBUSTIBLE
  private long combustible;
  private boolean combustibleNull = true;
  private boolean combustibleModified = false;
  // Column DES_COMBUSTIBLE
  private String desCombustible;
  private boolean desCombustibleNull = true;
  private boolean desCombustibleModified = false;
  // Column COD_ALMACEN
  private long codAlmacen;
  private boolean codAlmacenNull = true;
  private boolean codAlmacenModified = false;
  // Column FEC_VIGENCIA_DESDE
  private Date fecVigenciaDesde;
  private boolean fecVigenciaDesdeNull = true;
  private boolean fecVigenciaDesdeModified = false;
  // Column FEC_VIGENCIA_HASTA
  private Date fecVigenciaHasta;
  private boolean fecVigenciaHastaNull = true;
  private boolean fecVigenciaHastaModified = false;
  // Column PORCENTAJE
  private double porcentaje;
  private boolean porcentajeNull = true;
  private boolean porcentajeModified = false;
  // Column ID_CFG_PRESUP
  private long idCfgPresup;
  private boolean idCfgPresupNull = true;
  private boolean idCfgPresupModified = false;
  // Column N_USUARIO
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  // Column FEC_HOR_ACT
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  // Column OPTIMIST_LOCK
  private long optimistLock;
  /**
   * Row version used for optimistic locking. insert and insertAll set it to 1. update sends the
   * current value in its WHERE clause and then stores the next value. delete also matches on it,
   * so this field must hold the value last read or written for the row.
   */
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  // Column COD_ALMACEN_SUMIN
  private long codAlmacenSumin;
  private boolean codAlmacenSuminNull = true;
  private boolean codAlmacenSuminModified = false;

  //////////////////////////////////////////////////////////////////////////
  // ATTRIBUTES ACCESSORS
  //////////////////////////////////////////////////////////////////////////

  // Column ID_REPARTO_NO_US
  public long getIdRepartoNoUs()
  {
    return idRepartoNoUs;
  }
  public void setIdRepartoNoUs(long _idRepartoNoUs)
  {
    // Every primitive setter follows this pattern: store the value, mark it modified so the next
    // insert or update includes it, and clear the null flag.
    this.idRepartoNoUs = _idRepartoNoUs;
    this.idRepartoNoUsModified = true;
    this.idRepartoNoUsNull = false;
  }
  public void setNullIdRepartoNoUs()
  {
    // Stores 0 as a placeholder. Because the null flag is true, insert and update bind SQL NULL
    // and ignore the 0. The modified flag is still raised so the NULL actually gets written.
    this.idRepartoNoUs = (long)0;
    this.idRepartoNoUsModified = true;
    this.idRepartoNoUsNull = true;
  }
  public static double sumIdRepartoNoUs(Connection _connection,String _where)
    throws SQLException
  {
    // Each sum* method only supplies its column name to sumByCriteria. _where goes into the SQL
    // exactly as given. String and date columns have no sum method.
    return sumByCriteria(_connection,_where,"ID_REPARTO_NO_US");
  }
  public boolean isNullIdRepartoNoUs()
  {
    return idRepartoNoUsNull;
  }

  // Column N_CONTRATO
  public long getNContrato()
  {
    return nContrato;
  }
  public void setNContrato(long _nContrato)
  {
    this.nContrato = _nContrato;
    this.nContratoModified = true;
    this.nContratoNull = false;
  }
  public void setNullNContrato()
  {
    this.nContrato = (long)0;
    this.nContratoModified = true;
    this.nContratoNull = true;
  }
  public static double sumNContrato(Connection _connection,String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"N_CONTRATO");
  }
  public boolean isNullNContrato()
  {
    return nContratoNull;
  }

  // Column N_CONTRATO_COMB
  public long getNContratoComb()
  {
    return nContratoComb;
  }
  public void setNContratoComb(long _nContratoComb)
  {
    this.nContratoComb = _nContratoComb;
    this.nContratoCombModified = true;
    this.nContratoCombNull = false;
  }
  public void setNullNContratoComb()
  {
    this.nContratoComb = (long)0;
    this.nContratoCombModified = true;
    this.nContratoCombNull = true;
  }
  public static double sumNContratoComb(Connection _connection,String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"N_CONTRATO_COMB");
  }
  public boolean isNullNContratoComb()
  {
    return nContratoCombNull;
  }

  // Column DES_CONTRATO
  public String getDesContrato()
  {
    // Maps both a Java null and the literal text "null" to "", so callers never get null from this
    // getter. Use isNullDesContrato to tell a real SQL NULL apart from an empty string.
    if (desContrato == null)
      return "";
    else if (desContrato.equals("null"))
      return "";
    else
      return desContrato;
  }
  public void setDesContrato(String _desContrato)
  {
    this.desContrato = _desContrato;
    this.desContratoModified = true;
    // The null flag comes from the argument, so passing null here has the same effect as
    // setNullDesContrato.
    this.desContratoNull = (desContrato == null);
  }
  public void setNullDesContrato()
  {
    this.desContrato = null;
    this.desContratoModified = true;
    this.desContratoNull = true;
  }
  public boolean isNullDesContrato()
  {
    return desContratoNull;
  }

  // Column N_SUMINISTRADOR
  public long getNSuministrador()
  {
    return nSuministrador;
  }
  public void setNSuministrador(long _nSuministrador)
  {
    this.nSuministrador = _nSuministrador;
    this.nSuministradorModified = true;
    this.nSuministradorNull = false;
  }
  public void setNullNSuministrador()
  {
    this.nSuministrador = (long)0;
    this.nSuministradorModified = true;
    this.nSuministradorNull = true;
  }
  public static double sumNSuministrador(Connection _connection,String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"N_SUMINISTRADOR");
  }
  public boolean isNullNSuministrador()
  {
    return nSuministradorNull;
  }

  // Column SUMINISTRADOR
  public String getSuministrador()
  {
    if (suministrador == null)
      return "";
    else if (suministrador.equals("null"))
      return "";
    else
      return suministrador;
  }
  public void setSuministrador(String _suministrador)
  {
    this.suministrador = _suministrador;
    this.suministradorModified = true;
    this.suministradorNull = (suministrador == null);
  }
  public void setNullSuministrador()
  {
    this.suministrador = null;
    this.suministradorModified = true;
    this.suministradorNull = true;
  }
  public boolean isNullSuministrador()
  {
    return suministradorNull;
  }

  // Column TIPO
  public long getTipo()
  {
    return tipo;
  }
  public void setTipo(long _tipo)
  {
    this.tipo = _tipo;
    this.tipoModified = true;
    this.tipoNull = false;
  }
  public void setNullTipo()
  {
    this.tipo = (long)0;
    this.tipoModified = true;
    this.tipoNull = true;
  }
  public static double sumTipo(Connection _connection,String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"TIPO");
  }
  public boolean isNullTipo()
  {
    return tipoNull;
  }

  // Column SUBTIPO
  public long getSubtipo()
  {
    return subtipo;
  }
  public void setSubtipo(long _subtipo)
  {
    this.subtipo = _subtipo;
    this.subtipoModified = true;
    this.subtipoNull = false;
  }
  public void setNullSubtipo()
  {
    this.subtipo = (long)0;
    this.subtipoModified = true;
    this.subtipoNull = true;
  }
  public static double sumSubtipo(Connection _connection,String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"SUBTIPO");
  }
  public boolean isNullSubtipo()
  {
    return subtipoNull;
  }

  // Column COMBUSTIBLE
  public long getCombustible()
  {
    return combustible;
  }
  public void setCombustible(long _combustible)
  {
    this.combustible = _combustible;
    this.combustibleModified = true;
    this.combustibleNull = false;
  }
  public void setNullCombustible()
  {
    this.combustible = (long)0;
    this.combustibleModified = true;
    this.combustibleNull = true;
  }
  public static double sumCombustible(Connection _connection,String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"COMBUSTIBLE");
  }
  public boolean isNullCombustible()
  {
    return combustibleNull;
  }

  // Column DES_COMBUSTIBLE
  public String getDesCombustible()
  {
    if (desCombustible == null)
      return "";
    else if (desCombustible.equals("null"))
      return "";
    else
      return desCombustible;
  }
  public void setDesCombustible(String _desCombustible)
  {
    this.desCombustible = _desCombustible;
    this.desCombustibleModified = true;
    this.desCombustibleNull = (desCombustible == null);
  }
  public void setNullDesCombustible()
  {
    this.desCombustible = null;
    this.desCombustibleModified = true;
    this.desCombustibleNull = true;
  }
  public boolean isNullDesCombustible()
  {
    return desCombustibleNull;
  }

  // Column COD_ALMACEN
  public long getCodAlmacen()
  {
    return codAlmacen;
  }
  public void setCodAlmacen(long _codAlmacen)
  {
    this.codAlmacen = _codAlmacen;
    this.codAlmacenModified = true;
    this.codAlmacenNull = false;
  }
  public void setNullCodAlmacen()
  {
    this.codAlmacen = (long)0;
    this.codAlmacenModified = true;
    this.codAlmacenNull = true;
  }
  public static double sumCodAlmacen(Connection _connection,String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"COD_ALMACEN");
  }
  public boolean isNullCodAlmacen()
  {
    return codAlmacenNull;
  }

  // Column FEC_VIGENCIA_DESDE
  public Date getFecVigenciaDesde()
  {
    return fecVigenciaDesde;
  }
  public void setFecVigenciaDesde(Date _fecVigenciaDesde)
  {
    // The date goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the
    // null flag is computed from that result, not from the argument. setFecVigenciaDesdeExtended
    // below stores the argument unchanged.
    this.fecVigenciaDesde = SQLLanguageHelper.simpleDateWithoutTime(_fecVigenciaDesde);
    this.fecVigenciaDesdeModified = true;
    this.fecVigenciaDesdeNull = (fecVigenciaDesde == null);
  }
  public void setFecVigenciaDesdeExtended(Date _fecVigenciaDesde)
  {
    // Stores the given Date as is, without the helper call that setFecVigenciaDesde makes.
    this.fecVigenciaDesde = _fecVigenciaDesde;
    this.fecVigenciaDesdeModified = true;
    this.fecVigenciaDesdeNull = (fecVigenciaDesde == null);
  }
  public void setNullFecVigenciaDesde()
  {
    this.fecVigenciaDesde = null;
    this.fecVigenciaDesdeModified = true;
    this.fecVigenciaDesdeNull = true;
  }
  public boolean isNullFecVigenciaDesde()
  {
    return fecVigenciaDesdeNull;
  }

  // Column FEC_VIGENCIA_HASTA
  public Date getFecVigenciaHasta()
  {
    return fecVigenciaHasta;
  }
  public void setFecVigenciaHasta(Date _fecVigenciaHasta)
  {
    // Same split as FEC_VIGENCIA_DESDE: this setter goes through the helper, and the Extended one
    // below stores the value unchanged.
    this.fecVigenciaHasta = SQLLanguageHelper.simpleDateWithoutTime(_fecVigenciaHasta);
    this.fecVigenciaHastaModified = true;
    this.fecVigenciaHastaNull = (fecVigenciaHasta == null);
  }
  public void setFecVigenciaHastaExtended(Date _fecVigenciaHasta)
  {
    this.fecVigenciaHasta = _fecVigenciaHasta;
    this.fecVigenciaHastaModified = true;
    this.fecVigenciaHastaNull = (fecVigenciaHasta == null);
  }
  public void setNullFecVigenciaHasta()
  {
    this.fecVigenciaHasta = null;
    this.fecVigenciaHastaModified = true;
    this.fecVigenciaHastaNull = true;
  }
  public boolean isNullFecVigenciaHasta()
  {
    return fecVigenciaHastaNull;
  }

  // Column PORCENTAJE
  public double getPorcentaje()
  {
    return porcentaje;
  }
  public void setPorcentaje(double _porcentaje)
  {
    this.porcentaje = _porcentaje;
    this.porcentajeModified = true;
    this.porcentajeNull = false;
  }
  public void setNullPorcentaje()
  {
    this.porcentaje = (double)0;
    this.porcentajeModified = true;
    this.porcentajeNull = true;
  }
  public static double sumPorcentaje(Connection _connection,String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"PORCENTAJE");
  }
  public boolean isNullPorcentaje()
  {
    return porcentajeNull;
  }

  // Column ID_CFG_PRESUP
  public long getIdCfgPresup()
  {
    return idCfgPresup;
  }
  public void setIdCfgPresup(long _idCfgPresup)
  {
    this.idCfgPresup = _idCfgPresup;
    this.idCfgPresupModified = true;
    this.idCfgPresupNull = false;
  }
  public void setNullIdCfgPresup()
  {
    this.idCfgPresup = (long)0;
    this.idCfgPresupModified = true;
    this.idCfgPresupNull = true;
  }
  public static double sumIdCfgPresup(Connection _connection,String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_CFG_PRESUP");
  }
  public boolean isNullIdCfgPresup()
  {
    return idCfgPresupNull;
  }

  // Column N_USUARIO
  public long getNUsuario()
  {
    return nUsuario;
  }
  public void setNUsuario(long _nUsuario)
  {
    this.nUsuario = _nUsuario;
    this.nUsuarioModified = true;
    this.nUsuarioNull = false;
  }
  public void setNullNUsuario()
  {
    this.nUsuario = (long)0;
    this.nUsuarioModified = true;
    this.nUsuarioNull = true;
  }
  public static double sumNUsuario(Connection _connection,String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"N_USUARIO");
  }
  public boolean isNullNUsuario()
  {
    return nUsuarioNull;
  }

  // Column FEC_HOR_ACT
  public Date getFecHorAct()
  {
    return fecHorAct;
  }
  public void setFecHorAct(Date _fecHorAct)
  {
    // Unlike the FEC_VIGENCIA_* setters, both FEC_HOR_ACT setters store the value as given. insert
    // and update call this setter with the current time when the column was not set explicitly.
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (fecHorAct == null);
  }
  public void setFecHorActExtended(Date _fecHorAct)
  {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (fecHorAct == null);
  }
  public void setNullFecHorAct()
  {
    this.fecHorAct = null;
    this.fecHorActModified = true;
    this.fecHorActNull = true;
  }
  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }

  // Column OPTIMIST_LOCK
  public long getOptimistLock()
  {
    return optimistLock;
  }
  public void setOptimistLock(long _optimistLock)
  {
    // Besides callers, insert, insertAll and update call this to keep the in-memory version equal
    // to what they wrote. That makes the modified flag true for a moment until resetModifiedFlags
    // clears it.
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }
  public void setNullOptimistLock()
  {
    this.optimistLock = (long)0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }
  public static double sumOptimistLock(Connection _connection,String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  // Column COD_ALMACEN_SUMIN
  public long getCodAlmacenSumin()
  {
    return codAlmacenSumin;
  }
  public void setCodAlmacenSumin(long _codAlmacenSumin)
  {
    this.codAlmacenSumin = _codAlmacenSumin;
    this.codAlmacenSuminModified = true;
    this.codAlmacenSuminNull = false;
  }
  public void setNullCodAlmacenSumin()
  {
    this.codAlmacenSumin = (long)0;
    this.codAlmacenSuminModified = true;
    this.codAlmacenSuminNull = true;
  }
  public static double sumCodAlmacenSumin(Connection _connection,String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"COD_ALMACEN_SUMIN");
  }
  public boolean isNullCodAlmacenSumin()
  {
    return codAlmacenSuminNull;
  }

  //////////////////////////////////////////////////////////////////////////
  // DATA MANAGEMENT FUNCTIONS
  //////////////////////////////////////////////////////////////////////////

  // Copies the instance
  public CencmbPptCfgRepartoNoUs copy()
  {
    // Builds the copy through the public setters, so every column of the new object ends up marked
    // modified, including the null ones. Inserting the copy therefore lists every column.
    // OPTIMIST_LOCK is still sent as 1 whatever value was copied.
    CencmbPptCfgRepartoNoUs newObj = new CencmbPptCfgRepartoNoUs();
    if (this.idRepartoNoUsNull)
      newObj.setNullIdRepartoNoUs();
    else
      newObj.setIdRepartoNoUs(this.getIdRepartoNoUs());
    if (this.nContratoNull)
      newObj.setNullNContrato();
    else
      newObj.setNContrato(this.getNContrato());
    if (this.nContratoCombNull)
      newObj.setNullNContratoComb();
    else
      newObj.setNContratoComb(this.getNContratoComb());
    // String columns are read through the getter. A value stored as the text "null" arrives in the
    // copy as "" and is still flagged non-null.
    if (this.desContratoNull)
      newObj.setNullDesContrato();
    else
      newObj.setDesContrato(this.getDesContrato());
    if (this.nSuministradorNull)
      newObj.setNullNSuministrador();
    else
      newObj.setNSuministrador(this.getNSuministrador());
    if (this.suministradorNull)
      newObj.setNullSuministrador();
    else
      newObj.setSuministrador(this.getSuministrador());
    if (this.tipoNull)
      newObj.setNullTipo();
    else
      newObj.setTipo(this.getTipo());
    if (this.subtipoNull)
      newObj.setNullSubtipo();
    else
      newObj.setSubtipo(this.getSubtipo());
    if (this.combustibleNull)
      newObj.setNullCombustible();
    else
      newObj.setCombustible(this.getCombustible());
    if (this.desCombustibleNull)
      newObj.setNullDesCombustible();
    else
      newObj.setDesCombustible(this.getDesCombustible());
    if (this.codAlmacenNull)
      newObj.setNullCodAlmacen();
    else
      newObj.setCodAlmacen(this.getCodAlmacen());
    // Non-null dates are copied through setFecVigenciaDesde and setFecVigenciaHasta, so they pass
    // through SQLLanguageHelper.simpleDateWithoutTime even if the source was set with an Extended
    // setter. FEC_HOR_ACT goes through its plain setter, which keeps the value as is.
    if (this.fecVigenciaDesdeNull)
      newObj.setNullFecVigenciaDesde();
    else
      newObj.setFecVigenciaDesde(this.getFecVigenciaDesde());
    if (this.fecVigenciaHastaNull)
      newObj.setNullFecVigenciaHasta();
    else
      newObj.setFecVigenciaHasta(this.getFecVigenciaHasta());
    if (this.porcentajeNull)
      newObj.setNullPorcentaje();
    else
      newObj.setPorcentaje(this.getPorcentaje());
    if (this.idCfgPresupNull)
      newObj.setNullIdCfgPresup();
    else
      newObj.setIdCfgPresup(this.getIdCfgPresup());
    if (this.nUsuarioNull)
      newObj.setNullNUsuario();
    else
      newObj.setNUsuario(this.getNUsuario());
    if (this.fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(this.getFecHorAct());
    if (this.optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(this.getOptimistLock());
    if (this.codAlmacenSuminNull)
      newObj.setNullCodAlmacenSumin();
    else
      newObj.setCodAlmacenSumin(this.getCodAlmacenSumin());

    return newObj;
  }

  // Data modified flags

  protected void resetModifiedFlags()
  {
    // Called after a successful insert, insertAll or update, and at the end of loadResultSet. The
    // object then counts as matching the database row, and the next update sends only columns set
    // afterwards.
    this.idRepartoNoUsModified = false;
    this.nContratoModified = false;
    this.nContratoCombModified = false;
    this.desContratoModified = false;
    this.nSuministradorModified = false;
    this.suministradorModified = false;
    this.tipoModified = false;
    this.subtipoModified = false;
    this.combustibleModified = false;
    this.desCombustibleModified = false;
    this.codAlmacenModified = false;
    this.fecVigenciaDesdeModified = false;
    this.fecVigenciaHastaModified = false;
    this.porcentajeModified = false;
    this.idCfgPresupModified = false;
    this.nUsuarioModified = false;
    this.fecHorActModified = false;
    this.optimistLockModified = false;
    this.codAlmacenSuminModified = false;
  }

  protected void setModifiedFlags()
  {
    // delete calls this once the row is gone, so a later insert on the same object lists every
    // column and writes the whole row back.
    this.idRepartoNoUsModified = true;
    this.nContratoModified = true;
    this.nContratoCombModified = true;
    this.desContratoModified = true;
    this.nSuministradorModified = true;
    this.suministradorModified = true;
    this.tipoModified = true;
    this.subtipoModified = true;
    this.combustibleModified = true;
    this.desCombustibleModified = true;
    this.codAlmacenModified = true;
    this.fecVigenciaDesdeModified = true;
    this.fecVigenciaHastaModified = true;
    this.porcentajeModified = true;
    this.idCfgPresupModified = true;
    this.nUsuarioModified = true;
    this.fecHorActModified = true;
    this.optimistLockModified = true;
    this.codAlmacenSuminModified = true;
  }

  public boolean insert(Connection _connection)
    throws SQLException
  {
    // The initial capacities are size hints only. StringBuffer grows past them as needed.
    StringBuffer strColumns = new StringBuffer(295);
    StringBuffer strValues = new StringBuffer(57);
    // A space before the first column and a comma before each later one. This avoids a leading
    // comma without any separate first-item check. For example, "N_CONTRATO" then "TIPO" gives `
    // "N_CONTRATO","TIPO"`.
    char cFirstTime = ' ';
    // Stamps the current time only when the caller has not set FEC_HOR_ACT, whether to a value or
    // to null. This also marks it modified, so the column is always part of the INSERT.
    if (!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }
    if (this.idRepartoNoUsModified) {
      // Column names here are wrapped in double quotes. update writes its column names without
      // quotes.
      strColumns.append(cFirstTime).append('"').append("ID_REPARTO_NO_US").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.nContratoModified) {
      strColumns.append(cFirstTime).append('"').append("N_CONTRATO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.nContratoCombModified) {
      strColumns.append(cFirstTime).append('"').append("N_CONTRATO_COMB").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.desContratoModified) {
      strColumns.append(cFirstTime).append('"').append("DES_CONTRATO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.nSuministradorModified) {
      strColumns.append(cFirstTime).append('"').append("N_SUMINISTRADOR").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.suministradorModified) {
      strColumns.append(cFirstTime).append('"').append("SUMINISTRADOR").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.tipoModified) {
      strColumns.append(cFirstTime).append('"').append("TIPO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.subtipoModified) {
      strColumns.append(cFirstTime).append('"').append("SUBTIPO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.combustibleModified) {
      strColumns.append(cFirstTime).append('"').append("COMBUSTIBLE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.desCombustibleModified) {
      strColumns.append(cFirstTime).append('"').append("DES_COMBUSTIBLE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.codAlmacenModified) {
      strColumns.append(cFirstTime).append('"').append("COD_ALMACEN").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.fecVigenciaDesdeModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_VIGENCIA_DESDE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.fecVigenciaHastaModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_VIGENCIA_HASTA").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.porcentajeModified) {
      strColumns.append(cFirstTime).append('"').append("PORCENTAJE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.idCfgPresupModified) {
      strColumns.append(cFirstTime).append('"').append("ID_CFG_PRESUP").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.nUsuarioModified) {
      strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.fecHorActModified) {
      strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (this.codAlmacenSuminModified) {
      strColumns.append(cFirstTime).append('"').append("COD_ALMACEN_SUMIN").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended last and unconditionally, whatever its modified flag says. Its
    // value is bound below after all modified columns. Example: with only N_CONTRATO and
    // PORCENTAJE set, plus the automatic FEC_HOR_ACT, the statement has four placeholders and the
    // lock goes in position 4.
    strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';
    // The buffer is sized to the exact length of the final statement, adding up the fixed text and
    // both generated lists.
    StringBuffer strSentence = new StringBuffer("INSERT INTO CENCMB_PPT_CFG_REPARTO_NO_US(".length() + strColumns.length() + ") VALUES (".length() + strValues.length() + ")".length());
    strSentence.append("INSERT INTO CENCMB_PPT_CFG_REPARTO_NO_US(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      // The bind blocks must test the same flags in the same order as the column loop above.
      // Otherwise iIndex drifts and values land in the wrong placeholders.
      if (this.idRepartoNoUsModified) {
        if (this.idRepartoNoUsNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.idRepartoNoUs);
        iIndex++;
      }
      if (this.nContratoModified) {
        if (this.nContratoNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.nContrato);
        iIndex++;
      }
      if (this.nContratoCombModified) {
        if (this.nContratoCombNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.nContratoComb);
        iIndex++;
      }
      if (this.desContratoModified) {
        if (this.desContratoNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex,this.desContrato);
        iIndex++;
      }
      if (this.nSuministradorModified) {
        if (this.nSuministradorNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.nSuministrador);
        iIndex++;
      }
      if (this.suministradorModified) {
        if (this.suministradorNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex,this.suministrador);
        iIndex++;
      }
      if (this.tipoModified) {
        if (this.tipoNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.tipo);
        iIndex++;
      }
      if (this.subtipoModified) {
        if (this.subtipoNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.subtipo);
        iIndex++;
      }
      if (this.combustibleModified) {
        if (this.combustibleNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.combustible);
        iIndex++;
      }
      if (this.desCombustibleModified) {
        if (this.desCombustibleNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex,this.desCombustible);
        iIndex++;
      }
      if (this.codAlmacenModified) {
        if (this.codAlmacenNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.codAlmacen);
        iIndex++;
      }
      // java.sql.Date values are bound as Timestamps built from getTime(), so any time-of-day part
      // of the stored Date reaches the driver.
      if (this.fecVigenciaDesdeModified) {
        if (this.fecVigenciaDesdeNull)
          ps.setNull(iIndex,Types.DATE);
        else
          ps.setTimestamp(iIndex,new Timestamp(this.fecVigenciaDesde.getTime()));
        iIndex++;
      }
      if (this.fecVigenciaHastaModified) {
        if (this.fecVigenciaHastaNull)
          ps.setNull(iIndex,Types.DATE);
        else
          ps.setTimestamp(iIndex,new Timestamp(this.fecVigenciaHasta.getTime()));
        iIndex++;
      }
      if (this.porcentajeModified) {
        if (this.porcentajeNull)
          ps.setNull(iIndex,Types.DOUBLE);
        else
          ps.setDouble(iIndex,this.porcentaje);
        iIndex++;
      }
      if (this.idCfgPresupModified) {
        if (this.idCfgPresupNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.idCfgPresup);
        iIndex++;
      }
      if (this.nUsuarioModified) {
        if (this.nUsuarioNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.nUsuario);
        iIndex++;
      }
      if (this.fecHorActModified) {
        if (this.fecHorActNull)
          ps.setNull(iIndex,Types.DATE);
        else
          ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
        iIndex++;
      }
      if (this.codAlmacenSuminModified) {
        if (this.codAlmacenSuminNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.codAlmacenSumin);
        iIndex++;
      }
      // The first version of a row is always 1, whatever optimistLock held before.
      ps.setLong(iIndex,1);
      // Keeps the in-memory version equal to what is being written, so a later update or delete on
      // this object matches the new row.
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null)
        ps.close();
    }
    // Reached only when executeUpdate did not throw. After a failure the flags stay as they were,
    // and a retry builds the same column list.
    resetModifiedFlags();
    return true;
  }
  public boolean insertAll(Connection _connection)
    throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      // Unlike insert, this writes all 19 columns through the fixed SQL_INSERT_ALL text, whatever
      // the modified flags say. FEC_HOR_ACT is not stamped automatically, so a null fecHorAct is
      // written as NULL.
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      // Binding follows the column order of SQL_INSERT_ALL, where COD_ALMACEN_SUMIN comes before
      // OPTIMIST_LOCK. The 19th placeholder receives the lock.
      if (this.idRepartoNoUsNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.idRepartoNoUs);
      iIndex++;
      if (this.nContratoNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.nContrato);
      iIndex++;
      if (this.nContratoCombNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.nContratoComb);
      iIndex++;
      if (this.desContratoNull)
        ps.setNull(iIndex,Types.VARCHAR);
      else
        ps.setString(iIndex,this.desContrato);
      iIndex++;
      if (this.nSuministradorNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.nSuministrador);
      iIndex++;
      if (this.suministradorNull)
        ps.setNull(iIndex,Types.VARCHAR);
      else
        ps.setString(iIndex,this.suministrador);
      iIndex++;
      if (this.tipoNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.tipo);
      iIndex++;
      if (this.subtipoNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.subtipo);
      iIndex++;
      if (this.combustibleNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.combustible);
      iIndex++;
      if (this.desCombustibleNull)
        ps.setNull(iIndex,Types.VARCHAR);
      else
        ps.setString(iIndex,this.desCombustible);
      iIndex++;
      if (this.codAlmacenNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.codAlmacen);
      iIndex++;
      if (this.fecVigenciaDesdeNull)
        ps.setNull(iIndex,Types.DATE);
      else
        ps.setTimestamp(iIndex,new Timestamp(this.fecVigenciaDesde.getTime()));
      iIndex++;
      if (this.fecVigenciaHastaNull)
        ps.setNull(iIndex,Types.DATE);
      else
        ps.setTimestamp(iIndex,new Timestamp(this.fecVigenciaHasta.getTime()));
      iIndex++;
      if (this.porcentajeNull)
        ps.setNull(iIndex,Types.DOUBLE);
      else
        ps.setDouble(iIndex,this.porcentaje);
      iIndex++;
      if (this.idCfgPresupNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.idCfgPresup);
      iIndex++;
      if (this.nUsuarioNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.nUsuario);
      iIndex++;
      if (this.fecHorActNull)
        ps.setNull(iIndex,Types.DATE);
      else
        ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
      iIndex++;
      if (this.codAlmacenSuminNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.codAlmacenSumin);
      iIndex++;
      // Placeholder 19 gets version 1, the same as in insert.
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null)
        ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  public boolean update(Connection _connection)
    throws SQLException,
           GcgcCorruptedRegisterException
  {
    // Collects `col=?` pairs using the same space-then-comma separator trick as insert.
    StringBuffer strSet = new StringBuffer(333);
    char cFirstTime = ' ';
    // Set once any column is appended. Because the FEC_HOR_ACT stamp below marks that column
    // modified, this is already true by the time it is checked.
    boolean hasColumnToUpdate = false;
    // Starts at 1. The value actually written is computed after the column values are bound.
    long lNextOptimistLock = 1;
    // Refreshes FEC_HOR_ACT with the current time on every update unless the caller set it
    // explicitly.
    if (!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }
    if (this.idRepartoNoUsModified) {
      strSet.append(cFirstTime).append("ID_REPARTO_NO_US").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.nContratoModified) {
      strSet.append(cFirstTime).append("N_CONTRATO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.nContratoCombModified) {
      strSet.append(cFirstTime).append("N_CONTRATO_COMB").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.desContratoModified) {
      strSet.append(cFirstTime).append("DES_CONTRATO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.nSuministradorModified) {
      strSet.append(cFirstTime).append("N_SUMINISTRADOR").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.suministradorModified) {
      strSet.append(cFirstTime).append("SUMINISTRADOR").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.tipoModified) {
      strSet.append(cFirstTime).append("TIPO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.subtipoModified) {
      strSet.append(cFirstTime).append("SUBTIPO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.combustibleModified) {
      strSet.append(cFirstTime).append("COMBUSTIBLE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.desCombustibleModified) {
      strSet.append(cFirstTime).append("DES_COMBUSTIBLE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codAlmacenModified) {
      strSet.append(cFirstTime).append("COD_ALMACEN").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fecVigenciaDesdeModified) {
      strSet.append(cFirstTime).append("FEC_VIGENCIA_DESDE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fecVigenciaHastaModified) {
      strSet.append(cFirstTime).append("FEC_VIGENCIA_HASTA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.porcentajeModified) {
      strSet.append(cFirstTime).append("PORCENTAJE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idCfgPresupModified) {
      strSet.append(cFirstTime).append("ID_CFG_PRESUP").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.nUsuarioModified) {
      strSet.append(cFirstTime).append("N_USUARIO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fecHorActModified) {
      strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codAlmacenSuminModified) {
      strSet.append(cFirstTime).append("COD_ALMACEN_SUMIN").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // The new version is always written as the last SET column, after all modified columns.
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer("UPDATE CENCMB_PPT_CFG_REPARTO_NO_US SET ".length() + strSet.length() + " WHERE ID_REPARTO_NO_US=? AND OPTIMIST_LOCK=?".length());
      strSentence.append("UPDATE CENCMB_PPT_CFG_REPARTO_NO_US SET ");
      strSentence.append(strSet);
      // The row is matched by primary key and by the version held in memory. If another writer has
      // changed the version since this object was loaded, no row matches.
      strSentence.append(" WHERE ID_REPARTO_NO_US=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (this.idRepartoNoUsModified) {
          if (this.idRepartoNoUsNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.idRepartoNoUs);
          iIndex++;
        }
        if (this.nContratoModified) {
          if (this.nContratoNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.nContrato);
          iIndex++;
        }
        if (this.nContratoCombModified) {
          if (this.nContratoCombNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.nContratoComb);
          iIndex++;
        }
        if (this.desContratoModified) {
          if (this.desContratoNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex,this.desContrato);
          iIndex++;
        }
        if (this.nSuministradorModified) {
          if (this.nSuministradorNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.nSuministrador);
          iIndex++;
        }
        if (this.suministradorModified) {
          if (this.suministradorNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex,this.suministrador);
          iIndex++;
        }
        if (this.tipoModified) {
          if (this.tipoNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.tipo);
          iIndex++;
        }
        if (this.subtipoModified) {
          if (this.subtipoNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.subtipo);
          iIndex++;
        }
        if (this.combustibleModified) {
          if (this.combustibleNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.combustible);
          iIndex++;
        }
        if (this.desCombustibleModified) {
          if (this.desCombustibleNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex,this.desCombustible);
          iIndex++;
        }
        if (this.codAlmacenModified) {
          if (this.codAlmacenNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.codAlmacen);
          iIndex++;
        }
        if (this.fecVigenciaDesdeModified) {
          if (this.fecVigenciaDesdeNull)
            psUpdate.setNull(iIndex,Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new Timestamp(this.fecVigenciaDesde.getTime()));
          iIndex++;
        }
        if (this.fecVigenciaHastaModified) {
          if (this.fecVigenciaHastaNull)
            psUpdate.setNull(iIndex,Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new Timestamp(this.fecVigenciaHasta.getTime()));
          iIndex++;
        }
        if (this.porcentajeModified) {
          if (this.porcentajeNull)
            psUpdate.setNull(iIndex,Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex,this.porcentaje);
          iIndex++;
        }
        if (this.idCfgPresupModified) {
          if (this.idCfgPresupNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.idCfgPresup);
          iIndex++;
        }
        if (this.nUsuarioModified) {
          if (this.nUsuarioNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.nUsuario);
          iIndex++;
        }
        if (this.fecHorActModified) {
          if (this.fecHorActNull)
            psUpdate.setNull(iIndex,Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
          iIndex++;
        }
        if (this.codAlmacenSuminModified) {
          if (this.codAlmacenSuminNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.codAlmacenSumin);
          iIndex++;
        }
        // Versions cycle from 1 to 99. For example, 5 becomes 6, 98 becomes 99, and 99 wraps back
        // to 1.
        if (this.optimistLock < 99) {
          lNextOptimistLock = (long)(this.optimistLock + 1);
        } else {
          lNextOptimistLock = 1;
        }
        // Placeholder order after the modified columns is: new version for SET, then the id for
        // WHERE, then the current version for WHERE.
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        // Uses the id currently in memory, which is the value set through setIdRepartoNoUs if the
        // id was changed on this object.
        psUpdate.setLong(iIndex,this.idRepartoNoUs);
        iIndex++;
        psUpdate.setLong(iIndex,this.optimistLock);
        // Zero rows means either no row has this id or its OPTIMIST_LOCK differs from the one held
        // here. Both cases are reported as GcgcCorruptedRegisterException. The in-memory version
        // and flags are then left unchanged.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CFG_REPARTO_NO_US");
        }
      }
      finally {
        if (psUpdate != null)
          psUpdate.close();
      }
      // Applied only after a successful update, so the next update or delete sends the version now
      // stored in the row.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    // Returns true on every path that does not throw. Failure is reported only through exceptions.
    return true;
  }

  public boolean delete(Connection _connection)
    throws SQLException,
           GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      // Deletes by primary key and current version, using the same conflict rule as update.
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,this.idRepartoNoUs);
      iIndex++;
      ps.setLong(iIndex,this.optimistLock);
      // Zero rows deleted, whether the id is missing or the version is outdated, is reported as
      // GcgcCorruptedRegisterException.
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_CFG_REPARTO_NO_US");
    }
    finally {
      if (ps != null)
        ps.close();
    }
    // The fields keep their values, and every column is marked modified. Calling insert on this
    // object afterwards writes the full row again.
    setModifiedFlags();
    return true;
  }
  public static CencmbPptCfgRepartoNoUs read(Connection _connection,
                                             long _idRepartoNoUs)
    throws SQLException
  {
    CencmbPptCfgRepartoNoUs refCencmbPptCfgRepartoNoUs;
    // Reads one row by primary key through SQL_READ. The column values are copied in by
    // loadResultSet.
    refCencmbPptCfgRepartoNoUs = new CencmbPptCfgRepartoNoUs();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idRepartoNoUs); iIndex++;
    ResultSet rs = ps.executeQuery();
    // Returns null, not an exception, when no row has the given id. Only the first row of the
    // result is read.
    if (rs.next())
      refCencmbPptCfgRepartoNoUs.loadResultSet(rs);
    else
      refCencmbPptCfgRepartoNoUs = null;
    ps.close();
    return refCencmbPptCfgRepartoNoUs;
  }
  public void loadResultSet(ResultSet _rs)
    throws SQLException
  {
    // Reads every column by name and records SQL NULL through wasNull right after each read.
    // wasNull refers only to the last column read, so each get must come directly before its
    // wasNull call.
    this.idRepartoNoUs = _rs.getLong("ID_REPARTO_NO_US");
    this.idRepartoNoUsNull = _rs.wasNull();
    this.nContrato = _rs.getLong("N_CONTRATO");
    this.nContratoNull = _rs.wasNull();
    this.nContratoComb = _rs.getLong("N_CONTRATO_COMB");
    this.nContratoCombNull = _rs.wasNull();
    this.desContrato = _rs.getString("DES_CONTRATO");
    this.desContratoNull = _rs.wasNull();
    this.nSuministrador = _rs.getLong("N_SUMINISTRADOR");
    this.nSuministradorNull = _rs.wasNull();
    this.suministrador = _rs.getString("SUMINISTRADOR");
    this.suministradorNull = _rs.wasNull();
    this.tipo = _rs.getLong("TIPO");
    this.tipoNull = _rs.wasNull();
    this.subtipo = _rs.getLong("SUBTIPO");
    this.subtipoNull = _rs.wasNull();
    this.combustible = _rs.getLong("COMBUSTIBLE");
    this.combustibleNull = _rs.wasNull();
    this.desCombustible = _rs.getString("DES_COMBUSTIBLE");
    this.desCombustibleNull = _rs.wasNull();
    this.codAlmacen = _rs.getLong("COD_ALMACEN");
    this.codAlmacenNull = _rs.wasNull();
    // getDate is called twice for a non-null value, and the copy is made through getTime(). When
    // the column is NULL, the single call returns null and wasNull below reports true. When it is
    // not NULL, the second read leaves wasNull false.
    if (_rs.getDate("FEC_VIGENCIA_DESDE") != null)
      this.fecVigenciaDesde = new Date(_rs.getDate("FEC_VIGENCIA_DESDE").getTime());
    else
      this.fecVigenciaDesde = null;
    this.fecVigenciaDesdeNull = _rs.wasNull();
    if (_rs.getDate("FEC_VIGENCIA_HASTA") != null)
      this.fecVigenciaHasta = new Date(_rs.getDate("FEC_VIGENCIA_HASTA").getTime());
    else
      this.fecVigenciaHasta = null;
    this.fecVigenciaHastaNull = _rs.wasNull();
    // A NULL PORCENTAJE is returned by JDBC as 0.0. Only porcentajeNull distinguishes it from a
    // real zero.
    this.porcentaje = _rs.getDouble("PORCENTAJE");
    this.porcentajeNull = _rs.wasNull();
    this.idCfgPresup = _rs.getLong("ID_CFG_PRESUP");
    this.idCfgPresupNull = _rs.wasNull();
    this.nUsuario = _rs.getLong("N_USUARIO");
    this.nUsuarioNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT") != null)
      this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else
      this.fecHorAct = null;
    this.fecHorActNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.codAlmacenSumin = _rs.getLong("COD_ALMACEN_SUMIN");
    this.codAlmacenSuminNull = _rs.wasNull();
    // A freshly loaded object has no pending changes. An update right after loading sends only
    // FEC_HOR_ACT and the new version, unless setters are called first.
    resetModifiedFlags();
  }
  /**
   * Wraps a ResultSet for row-by-row reading. It reads one row ahead so hasNext can answer without
   * touching the cursor.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    /**
     * The result set being walked. close() shuts both it and the Statement that produced it.
     */
    ResultSet rs;
    /**
     * Whether the cursor currently rests on a row that next() has not yet returned.
     */
    boolean ne;
    public SQLIterator(ResultSet _rs)
      throws SQLException
    {
      rs = _rs;
      // Moves to the first row at construction, so an empty result gives hasNext() == false
      // straight away.
      ne = rs.next();
    }
    public boolean hasNext()
      throws SQLException
    {
      // Returns the cached look-ahead and does not move the cursor, so repeated calls give the
      // same answer.
      return ne;
    }
    public Object next()
      throws SQLException
    {
      // Loads the current row into a new object before advancing. The ResultSet must stay open
      // until next() returns.
      if (hasNext()) {
        CencmbPptCfgRepartoNoUs myCencmbPptCfgRepartoNoUs = new CencmbPptCfgRepartoNoUs();
        myCencmbPptCfgRepartoNoUs.loadResultSet(rs);
        // Moves one row ahead and records whether another row exists for the following hasNext
        // call.
        ne = rs.next();
        return myCencmbPptCfgRepartoNoUs;
      }
      else
        throw new NoSuchElementException();
    }
    public void close()
      throws SQLException
    {
      // The iterator owns the Statement created by searchIterator. Callers must call close(), or
      // that Statement stays open.
      rs.getStatement().close();
      rs.close();
    }
  }
  public static Vector search(Connection _connection,String _where,String _sort)
    throws SQLException
  {
    // Builds the query by appending _where and _sort to the SQL text exactly as given.
    String query = "SELECT * FROM CENCMB_PPT_CFG_REPARTO_NO_US ";
    // A null or whitespace-only _where adds no WHERE clause, so every row is returned.
    if ((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";
    // The leading space keeps ORDER BY apart from the text before it. The extra space this
    // sometimes adds makes no difference to the SQL.
    if ((_sort!=null) && (_sort.trim().length() > 0))
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbPptCfgRepartoNoUses = new Vector();
    // Loads every matching row into memory at once. searchIterator below streams rows instead.
    while (ls_rs.next()) {
      CencmbPptCfgRepartoNoUs myCencmbPptCfgRepartoNoUs = new CencmbPptCfgRepartoNoUs();
      myCencmbPptCfgRepartoNoUs.loadResultSet(ls_rs);
      myCencmbPptCfgRepartoNoUses.addElement(myCencmbPptCfgRepartoNoUs);
    }
    ls_rs.close();
    myStatement.close();
    // Returns an empty Vector, not null, when no row matches. Its elements are
    // CencmbPptCfgRepartoNoUs objects.
    return myCencmbPptCfgRepartoNoUses;
  }
  public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort)
    throws SQLException
  {
    // Same query building as search, but the Statement and ResultSet are handed to SQLIterator
    // rather than closed here.
    String query = "SELECT * FROM CENCMB_PPT_CFG_REPARTO_NO_US ";
    if ((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";
    if ((_sort!=null) && (_sort.trim().length() > 0))
      query += " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The caller owns the iterator and must close it to release the Statement.
    ISQLIterator itCencmbPptCfgRepartoNoUses = new SQLIterator(ls_rs);
    return itCencmbPptCfgRepartoNoUses;
  }
  public static long countByCriteria(Connection _connection,String _where)
    throws SQLException
  {
    // COUNT(*) always returns exactly one row, even when no row matches, so the single next()
    // below has a row to read.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CFG_REPARTO_NO_US ";
    if ((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // Moves to the one aggregate row before reading RECORD_COUNT.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }
  private static double sumByCriteria(Connection _connection,String _where,String _columnName)
    throws SQLException
  {
    // _columnName and _where are inserted into the SQL text as given. The public sum* methods pass
    // fixed column names.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_CFG_REPARTO_NO_US ";
    if ((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // SUM over zero matching rows, or over only NULLs, yields SQL NULL, which getDouble returns as
    // 0.0. Callers cannot tell that case apart from a real total of zero.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  private static Object functionByCriteria(Connection _connection,String _where,
                                           String _columnName,String _function)
    throws SQLException
  {
    // _function and _columnName are inserted into the SQL text directly. maxByCriteria and
    // minByCriteria pass "MAX" and "MIN".
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_CFG_REPARTO_NO_US ";
    if ((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    // Returns null when there is no row or when the aggregate is NULL, for example MAX over zero
    // matching rows.
    if (ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      // Driver types are normalized for callers: BigDecimal becomes Double, for example
      // MAX(PORCENTAJE) as 12.5, and Timestamp becomes java.sql.Date. Any other type is returned
      // exactly as the driver gives it.
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp) {
        // Keeps the full millisecond value of the Timestamp in the Date.
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
  public static Object maxByCriteria(Connection _connection,String _where,
                                     String _columnName)
    throws SQLException
  {
    // The result type depends on the column: numbers arrive as Double after conversion, dates as
    // java.sql.Date, and strings as the driver returns them.
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }
  public static Object minByCriteria(Connection _connection,String _where,
                                     String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

  public void newId(Connection _connection) throws SQLException
  {
    // Takes the next value of sequence CENCMB_SEQ_PPT_REPARTO_NO_US and assigns it through
    // setIdRepartoNoUs. The id is therefore marked modified and included by the next insert. This
    // must be called before insert for the row to get a generated key.
    setIdRepartoNoUs(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_REPARTO_NO_US",
                                                                                             this.getClass().getName(),
                                                                                             _connection));
  }
  public void newId() throws SQLException
  {
    // Borrows a connection from the shared Pool just for taking the sequence value, so it runs on
    // a different connection from the caller's later insert.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      // Returns the connection to the Pool even when the sequence call throws. The null check
      // covers a failure in getConnection itself.
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }
}
