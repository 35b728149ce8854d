package com.cydenex.ocen.combustibles.persistence.us;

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
 * Persistence bean for the CENCMB_UNIDAD_SUMIN_DISTRIB table.
 */
public class CencmbUnidadSuminDistrib  {

  private static final String SQL_INSERT_ALL=
            "INSERT INTO CENCMB_UNIDAD_SUMIN_DISTRIB(N_UNID_SUM_DISTRIBUCION,COD_CENTRAL,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,COD_COMBUSTIBLE,FEC_DESDE,FEC_HASTA,COD_SUMINISTRADOR,REPARTO,UNIDAD,COD_AGRUPACION_SUMIN,FEC_HOR_ACT,N_USUARIO,COD_UNIDAD_SUMINISTRO,COD_AREA,CANTIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE=
            "DELETE FROM CENCMB_UNIDAD_SUMIN_DISTRIB WHERE N_UNID_SUM_DISTRIBUCION=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ=
            "SELECT * FROM CENCMB_UNIDAD_SUMIN_DISTRIB WHERE N_UNID_SUM_DISTRIBUCION=?";

  private long nUnidSumDistribucion;
  private boolean nUnidSumDistribucionNull=true;
  private boolean nUnidSumDistribucionModified=false;
  
  private long codCentral;
  private boolean codCentralNull=true;
  private boolean codCentralModified=false;
  
  private long codTipoCombustible;
  private boolean codTipoCombustibleNull=true;
  private boolean codTipoCombustibleModified=false;
  
  private long codSubtipoCombustible;
  private boolean codSubtipoCombustibleNull=true;
  private boolean codSubtipoCombustibleModified=false;
  
  private long codCombustible;
  private boolean codCombustibleNull=true;
  private boolean codCombustibleModified=false;
  
  private Date fecDesde;
  private boolean fecDesdeNull=true;
  private boolean fecDesdeModified=false;
  
  private Date fecHasta;
  private boolean fecHastaNull=true;
  private boolean fecHastaModified=false;
  
  private long codSuministrador;
  private boolean codSuministradorNull=true;
  private boolean codSuministradorModified=false;
  
  private double reparto;
  private boolean repartoNull=true;
  private boolean repartoModified=false;
  
  private long unidad;
  private boolean unidadNull=true;
  private boolean unidadModified=false;
  
  private long codAgrupacionSumin;
  private boolean codAgrupacionSuminNull=true;
  private boolean codAgrupacionSuminModified=false;
  
  private long optimistLock;
  private boolean optimistLockNull=true;
  private boolean optimistLockModified=false;
  
  private Date fecHorAct;
  private boolean fecHorActNull=true;
  private boolean fecHorActModified=false;
  
  private long nUsuario;
  private boolean nUsuarioNull=true;
  private boolean nUsuarioModified=false;
  
  private long codUnidadSuministro;
  private boolean codUnidadSuministroNull=true;
  private boolean codUnidadSuministroModified=false;
  
  private long codArea;
  private boolean codAreaNull=true;
  private boolean codAreaModified=false;
  
  private long cantidad;
  private boolean cantidadNull=true;
  private boolean cantidadModified=false;
  
  /*
  ColumnName:N_UNID_SUM_DISTRIBUCION Type:LONG
  */
  public long getNUnidSumDistribucion() {
    return nUnidSumDistribucion;  
   }
 
  public void setNUnidSumDistribucion(long _nUnidSumDistribucion) {
    nUnidSumDistribucion=_nUnidSumDistribucion;
    nUnidSumDistribucionModified=true;
    nUnidSumDistribucionNull=false;
  }
  
  public void setNullNUnidSumDistribucion() {
    nUnidSumDistribucion=0L;
    nUnidSumDistribucionModified=true;
    nUnidSumDistribucionNull=true;
  }
  
  /**
   * Static summatory for {@link #nUnidSumDistribucion nUnidSumDistribucion} field of {@link CencmbUnidadSuminDistrib} view.
     * @param _connection A valid database connection.
     * @param _where The where clause to sum. If null or empty, all table is taken into account.
     * @return Summatory of {@link #nUnidSumDistribucion nUnidSumDistribucion} field of {@link CencmbUnidadSuminDistrib} view.
   * @throws SQLException
   */
  public static double sumNUnidSumDistribucion(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_UNID_SUM_DISTRIBUCION");
  }
  
  public boolean isNullNUnidSumDistribucion() {
    return nUnidSumDistribucionNull;
  }
  
  /*
  ColumnName:COD_CENTRAL Type:LONG
  */
  public long getCodCentral() {
    return codCentral;  
   }
 
  public void setCodCentral(long _codCentral) {
    codCentral=_codCentral;
    codCentralModified=true;
    codCentralNull=false;
  }
  
  public void setNullCodCentral() {
    codCentral=0L;
    codCentralModified=true;
    codCentralNull=true;
  }
  
  /**
   * Static summatory for {@link #codCentral codCentral} field of {@link CencmbUnidadSuminDistrib} view.
     * @param _connection A valid database connection.
     * @param _where The where clause to sum. If null or empty, all table is taken into account.
     * @return Summatory of {@link #codCentral codCentral} field of {@link CencmbUnidadSuminDistrib} view.
   * @throws SQLException
   */
  public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_CENTRAL");
  }
  
  public boolean isNullCodCentral() {
    return codCentralNull;
  }
  
  /*
  ColumnName:COD_TIPO_COMBUSTIBLE Type:LONG
  */
  public long getCodTipoCombustible() {
    return codTipoCombustible;  
   }
 
  public void setCodTipoCombustible(long _codTipoCombustible) {
    codTipoCombustible=_codTipoCombustible;
    codTipoCombustibleModified=true;
    codTipoCombustibleNull=false;
  }
  
  public void setNullCodTipoCombustible() {
    codTipoCombustible=0L;
    codTipoCombustibleModified=true;
    codTipoCombustibleNull=true;
  }
  
  /**
   * Static summatory for {@link #codTipoCombustible codTipoCombustible} field of {@link CencmbUnidadSuminDistrib} view.
     * @param _connection A valid database connection.
     * @param _where The where clause to sum. If null or empty, all table is taken into account.
     * @return Summatory of {@link #codTipoCombustible codTipoCombustible} field of {@link CencmbUnidadSuminDistrib} view.
   * @throws SQLException
   */
  public static double sumCodTipoCombustible(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
  }
  
  public boolean isNullCodTipoCombustible() {
    return codTipoCombustibleNull;
  }
  
  /*
  ColumnName:COD_SUBTIPO_COMBUSTIBLE Type:LONG
  */
  public long getCodSubtipoCombustible() {
    return codSubtipoCombustible;  
   }
 
  public void setCodSubtipoCombustible(long _codSubtipoCombustible) {
    codSubtipoCombustible=_codSubtipoCombustible;
    codSubtipoCombustibleModified=true;
    codSubtipoCombustibleNull=false;
  }
  
  public void setNullCodSubtipoCombustible() {
    codSubtipoCombustible=0L;
    codSubtipoCombustibleModified=true;
    codSubtipoCombustibleNull=true;
  }
  
  /**
   * Static summatory for {@link #codSubtipoCombustible codSubtipoCombustible} field of {@link CencmbUnidadSuminDistrib} view.
     * @param _connection A valid database connection.
     * @param _where The where clause to sum. If null or empty, all table is taken into account.
     * @return Summatory of {@link #codSubtipoCombustible codSubtipoCombustible} field of {@link CencmbUnidadSuminDistrib} view.
   * @throws SQLException
   */
  public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
  }
  
  public boolean isNullCodSubtipoCombustible() {
    return codSubtipoCombustibleNull;
  }
  
  /*
  ColumnName:COD_COMBUSTIBLE Type:LONG
  */
  public long getCodCombustible() {
    return codCombustible;  
   }
 
  public void setCodCombustible(long _codCombustible) {
    codCombustible=_codCombustible;
    codCombustibleModified=true;
    codCombustibleNull=false;
  }
  
  public void setNullCodCombustible() {
    codCombustible=0L;
    codCombustibleModified=true;
    codCombustibleNull=true;
  }
  
  /**
   * Static summatory for {@link #codCombustible codCombustible} field of {@link CencmbUnidadSuminDistrib} view.
     * @param _connection A valid database connection.
     * @param _where The where clause to sum. If null or empty, all table is taken into account.
     * @return Summatory of {@link #codCombustible codCombustible} field of {@link CencmbUnidadSuminDistrib} view.
   * @throws SQLException
   */
  public static double sumCodCombustible(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_COMBUSTIBLE");
  }
  
  public boolean isNullCodCombustible() {
    return codCombustibleNull;
  }
  
  /*
  ColumnName:FEC_DESDE Type:Date
  */
  public Date getFecDesde() {
      return fecDesde;
   }
 
   /**
    * Assigns the date after removing its time part with
    * {@link SQLLanguageHelper#simpleDateWithoutTime}.
    * 
    * @see #setFecDesdeExtended(Date)
    * @param _fecDesde The new date to assign.
    */
  public void setFecDesde(Date _fecDesde) {
    fecDesde=SQLLanguageHelper.simpleDateWithoutTime(_fecDesde);
    fecDesdeModified=true;
    fecDesdeNull=(fecDesde==null);
  }
  
  /**
   * This method, in opposition to setFecDesde, respects the time of the date provided.
   * 
     * @see #setFecDesde(Date)
     * @param _fecDesde The new date to assign.
     */
    public void setFecDesdeExtended(Date _fecDesde) {
    fecDesde=_fecDesde;
    fecDesdeModified=true;
    fecDesdeNull=(fecDesde==null);
  }
  
  public void setNullFecDesde() {
  fecDesde=null;
  fecDesdeModified=true;
  fecDesdeNull=true;
  }
  
  public boolean isNullFecDesde() {
    return fecDesdeNull;
  }
  
  /*
  ColumnName:FEC_HASTA Type:Date
  */
  public Date getFecHasta() {
      return fecHasta;
   }
 
   /**
    * Assigns the date after removing its time part with
    * {@link SQLLanguageHelper#simpleDateWithoutTime}.
    * 
    * @see #setFecHastaExtended(Date)
    * @param _fecHasta The new date to assign.
    */
  public void setFecHasta(Date _fecHasta) {
    fecHasta=SQLLanguageHelper.simpleDateWithoutTime(_fecHasta);
    fecHastaModified=true;
    fecHastaNull=(fecHasta==null);
  }
  
  /**
   * This method, in opposition to setFecHasta, respects the time of the date provided.
   * 
     * @see #setFecHasta(Date)
     * @param _fecHasta The new date to assign.
     */
    public void setFecHastaExtended(Date _fecHasta) {
    fecHasta=_fecHasta;
    fecHastaModified=true;
    fecHastaNull=(fecHasta==null);
  }
  
  public void setNullFecHasta() {
  fecHasta=null;
  fecHastaModified=true;
  fecHastaNull=true;
  }
  
  public boolean isNullFecHasta() {
    return fecHastaNull;
  }
  
  /*
  ColumnName:COD_SUMINISTRADOR Type:LONG
  */
  public long getCodSuministrador() {
    return codSuministrador;  
   }
 
  public void setCodSuministrador(long _codSuministrador) {
    codSuministrador=_codSuministrador;
    codSuministradorModified=true;
    codSuministradorNull=false;
  }
  
  public void setNullCodSuministrador() {
    codSuministrador=0L;
    codSuministradorModified=true;
    codSuministradorNull=true;
  }
  
  /**
   * Static summatory for {@link #codSuministrador codSuministrador} field of {@link CencmbUnidadSuminDistrib} view.
     * @param _connection A valid database connection.
     * @param _where The where clause to sum. If null or empty, all table is taken into account.
     * @return Summatory of {@link #codSuministrador codSuministrador} field of {@link CencmbUnidadSuminDistrib} view.
   * @throws SQLException
   */
  public static double sumCodSuministrador(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_SUMINISTRADOR");
  }
  
  public boolean isNullCodSuministrador() {
    return codSuministradorNull;
  }
  
  /*
  ColumnName:REPARTO Type:Double
  */
  public double getReparto() {
    return reparto;  
   }
 
  public void setReparto(double _reparto) {
    reparto=_reparto;
    repartoModified=true;
    repartoNull=false;
  }
  
  public void setNullReparto() {
    reparto=0.0;
    repartoModified=true;
    repartoNull=true;
  }
  
  /**
   * Static summatory for {@link #reparto reparto} field of {@link CencmbUnidadSuminDistrib} view.
     * @param _connection A valid database connection.
     * @param _where The where clause to sum. If null or empty, all table is taken into account.
     * @return Summatory of {@link #reparto reparto} field of {@link CencmbUnidadSuminDistrib} view.
   * @throws SQLException
   */
  public static double sumReparto(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "REPARTO");
  }
  
  public boolean isNullReparto() {
    return repartoNull;
  }
  
  /*
  ColumnName:UNIDAD Type:LONG
  */
  public long getUnidad() {
    return unidad;  
   }
 
  public void setUnidad(long _unidad) {
    unidad=_unidad;
    unidadModified=true;
    unidadNull=false;
  }
  
  public void setNullUnidad() {
    unidad=0L;
    unidadModified=true;
    unidadNull=true;
  }
  
  /**
   * Static summatory for {@link #unidad unidad} field of {@link CencmbUnidadSuminDistrib} view.
     * @param _connection A valid database connection.
     * @param _where The where clause to sum. If null or empty, all table is taken into account.
     * @return Summatory of {@link #unidad unidad} field of {@link CencmbUnidadSuminDistrib} view.
   * @throws SQLException
   */
  public static double sumUnidad(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "UNIDAD");
  }
  
  public boolean isNullUnidad() {
    return unidadNull;
  }
  
  /*
  ColumnName:COD_AGRUPACION_SUMIN Type:LONG
  */
  public long getCodAgrupacionSumin() {
    return codAgrupacionSumin;  
   }
 
  public void setCodAgrupacionSumin(long _codAgrupacionSumin) {
    codAgrupacionSumin=_codAgrupacionSumin;
    codAgrupacionSuminModified=true;
    codAgrupacionSuminNull=false;
  }
  
  public void setNullCodAgrupacionSumin() {
    codAgrupacionSumin=0L;
    codAgrupacionSuminModified=true;
    codAgrupacionSuminNull=true;
  }
  
  /**
   * Static summatory for {@link #codAgrupacionSumin codAgrupacionSumin} field of {@link CencmbUnidadSuminDistrib} view.
     * @param _connection A valid database connection.
     * @param _where The where clause to sum. If null or empty, all table is taken into account.
     * @return Summatory of {@link #codAgrupacionSumin codAgrupacionSumin} field of {@link CencmbUnidadSuminDistrib} view.
   * @throws SQLException
   */
  public static double sumCodAgrupacionSumin(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_AGRUPACION_SUMIN");
  }
  
  public boolean isNullCodAgrupacionSumin() {
    return codAgrupacionSuminNull;
  }
  
  /*
  ColumnName:OPTIMIST_LOCK Type:LONG
  */
  public long getOptimistLock() {
    return optimistLock;  
   }
 
  public void setOptimistLock(long _optimistLock) {
    optimistLock=_optimistLock;
    optimistLockModified=true;
    optimistLockNull=false;
  }
  
  public void setNullOptimistLock() {
    optimistLock=0L;
    optimistLockModified=true;
    optimistLockNull=true;
  }
  
  /**
   * Static summatory for {@link #optimistLock optimistLock} field of {@link CencmbUnidadSuminDistrib} view.
     * @param _connection A valid database connection.
     * @param _where The where clause to sum. If null or empty, all table is taken into account.
     * @return Summatory of {@link #optimistLock optimistLock} field of {@link CencmbUnidadSuminDistrib} view.
   * @throws SQLException
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }
  
  /*
  ColumnName:FEC_HOR_ACT Type:Date
  */
  public Date getFecHorAct() {
      return fecHorAct;
   }
 
   /**
    * Assigns the date as provided, keeping its time part.
    * 
    * @see #setFecHorActExtended(Date)
    * @param _fecHorAct The new date to assign.
    */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct=_fecHorAct;
    fecHorActModified=true;
    fecHorActNull=(fecHorAct==null);
  }
  
  /**
   * This method respects the time of the date provided, like setFecHorAct.
   * 
     * @see #setFecHorAct(Date)
     * @param _fecHorAct The new date to assign.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct=_fecHorAct;
    fecHorActModified=true;
    fecHorActNull=(fecHorAct==null);
  }
  
  public void setNullFecHorAct() {
  fecHorAct=null;
  fecHorActModified=true;
  fecHorActNull=true;
  }
  
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }
  
  /*
  ColumnName:N_USUARIO Type:LONG
  */
  public long getNUsuario() {
    return nUsuario;  
   }
 
  public void setNUsuario(long _nUsuario) {
    nUsuario=_nUsuario;
    nUsuarioModified=true;
    nUsuarioNull=false;
  }
  
  public void setNullNUsuario() {
    nUsuario=0L;
    nUsuarioModified=true;
    nUsuarioNull=true;
  }
  
  /**
   * Static summatory for {@link #nUsuario nUsuario} field of {@link CencmbUnidadSuminDistrib} view.
     * @param _connection A valid database connection.
     * @param _where The where clause to sum. If null or empty, all table is taken into account.
     * @return Summatory of {@link #nUsuario nUsuario} field of {@link CencmbUnidadSuminDistrib} view.
   * @throws SQLException
   */
  public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }
  
  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }
  
  /*
  ColumnName:COD_UNIDAD_SUMINISTRO Type:LONG
  */
  public long getCodUnidadSuministro() {
    return codUnidadSuministro;  
   }
 
  public void setCodUnidadSuministro(long _codUnidadSuministro) {
    codUnidadSuministro=_codUnidadSuministro;
    codUnidadSuministroModified=true;
    codUnidadSuministroNull=false;
  }
  
  public void setNullCodUnidadSuministro() {
    codUnidadSuministro=0L;
    codUnidadSuministroModified=true;
    codUnidadSuministroNull=true;
  }
  
  /**
   * Static summatory for {@link #codUnidadSuministro codUnidadSuministro} field of {@link CencmbUnidadSuminDistrib} view.
     * @param _connection A valid database connection.
     * @param _where The where clause to sum. If null or empty, all table is taken into account.
     * @return Summatory of {@link #codUnidadSuministro codUnidadSuministro} field of {@link CencmbUnidadSuminDistrib} view.
   * @throws SQLException
   */
  public static double sumCodUnidadSuministro(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_UNIDAD_SUMINISTRO");
  }
  
  public boolean isNullCodUnidadSuministro() {
    return codUnidadSuministroNull;
  }
  
  /*
  ColumnName:COD_AREA Type:LONG
  */
  public long getCodArea() {
    return codArea;  
   }
 
  public void setCodArea(long _codArea) {
    codArea=_codArea;
    codAreaModified=true;
    codAreaNull=false;
  }
  
  public void setNullCodArea() {
    codArea=0L;
    codAreaModified=true;
    codAreaNull=true;
  }
  
  /**
   * Static summatory for {@link #codArea codArea} field of {@link CencmbUnidadSuminDistrib} view.
     * @param _connection A valid database connection.
     * @param _where The where clause to sum. If null or empty, all table is taken into account.
     * @return Summatory of {@link #codArea codArea} field of {@link CencmbUnidadSuminDistrib} view.
   * @throws SQLException
   */
  public static double sumCodArea(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_AREA");
  }
  
  public boolean isNullCodArea() {
    return codAreaNull;
  }
  
  /*
  ColumnName:CANTIDAD Type:LONG
  */
  public long getCantidad() {
    return cantidad;  
   }
 
  public void setCantidad(long _cantidad) {
    cantidad=_cantidad;
    cantidadModified=true;
    cantidadNull=false;
  }
  
  public void setNullCantidad() {
    cantidad=0L;
    cantidadModified=true;
    cantidadNull=true;
  }
  
  /**
   * Static summatory for {@link #cantidad cantidad} field of {@link CencmbUnidadSuminDistrib} view.
     * @param _connection A valid database connection.
     * @param _where The where clause to sum. If null or empty, all table is taken into account.
     * @return Summatory of {@link #cantidad cantidad} field of {@link CencmbUnidadSuminDistrib} view.
   * @throws SQLException
   */
  public static double sumCantidad(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CANTIDAD");
  }
  
  public boolean isNullCantidad() {
    return cantidadNull;
  }
  
  /*
  This method creates and returns a new instance of the bean copying all of the properties.
  */
  public CencmbUnidadSuminDistrib copy() {
     CencmbUnidadSuminDistrib newObj=new CencmbUnidadSuminDistrib();

    if(nUnidSumDistribucionNull) {
      newObj.setNullNUnidSumDistribucion();
    }
    else {
      newObj.setNUnidSumDistribucion(getNUnidSumDistribucion());
    }
    if(codCentralNull) {
      newObj.setNullCodCentral();
    }
    else {
      newObj.setCodCentral(getCodCentral());
    }
    if(codTipoCombustibleNull) {
      newObj.setNullCodTipoCombustible();
    }
    else {
      newObj.setCodTipoCombustible(getCodTipoCombustible());
    }
    if(codSubtipoCombustibleNull) {
      newObj.setNullCodSubtipoCombustible();
    }
    else {
      newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
    }
    if(codCombustibleNull) {
      newObj.setNullCodCombustible();
    }
    else {
      newObj.setCodCombustible(getCodCombustible());
    }
    if(fecDesdeNull) {
      newObj.setNullFecDesde();
    }
    else {
      newObj.setFecDesde(getFecDesde());
    }
    if(fecHastaNull) {
      newObj.setNullFecHasta();
    }
    else {
      newObj.setFecHasta(getFecHasta());
    }
    if(codSuministradorNull) {
      newObj.setNullCodSuministrador();
    }
    else {
      newObj.setCodSuministrador(getCodSuministrador());
    }
    if(repartoNull) {
      newObj.setNullReparto();
    }
    else {
      newObj.setReparto(getReparto());
    }
    if(unidadNull) {
      newObj.setNullUnidad();
    }
    else {
      newObj.setUnidad(getUnidad());
    }
    if(codAgrupacionSuminNull) {
      newObj.setNullCodAgrupacionSumin();
    }
    else {
      newObj.setCodAgrupacionSumin(getCodAgrupacionSumin());
    }
    if(optimistLockNull) {
      newObj.setNullOptimistLock();
    }
    else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if(fecHorActNull) {
      newObj.setNullFecHorAct();
    }
    else {
      newObj.setFecHorAct(getFecHorAct());
    }
    if(nUsuarioNull) {
      newObj.setNullNUsuario();
    }
    else {
      newObj.setNUsuario(getNUsuario());
    }
    if(codUnidadSuministroNull) {
      newObj.setNullCodUnidadSuministro();
    }
    else {
      newObj.setCodUnidadSuministro(getCodUnidadSuministro());
    }
    if(codAreaNull) {
      newObj.setNullCodArea();
    }
    else {
      newObj.setCodArea(getCodArea());
    }
    if(cantidadNull) {
      newObj.setNullCantidad();
    }
    else {
      newObj.setCantidad(getCantidad());
    }


    return newObj;
  }
  
  /**
   * This method is called to reset all fields modification flags. This is performed
   * after any insert, load or update.
   */
  protected void resetModifiedFlags() {
    nUnidSumDistribucionModified=false;
    codCentralModified=false;
    codTipoCombustibleModified=false;
    codSubtipoCombustibleModified=false;
    codCombustibleModified=false;
    fecDesdeModified=false;
    fecHastaModified=false;
    codSuministradorModified=false;
    repartoModified=false;
    unidadModified=false;
    codAgrupacionSuminModified=false;
    optimistLockModified=false;
    fecHorActModified=false;
    nUsuarioModified=false;
    codUnidadSuministroModified=false;
    codAreaModified=false;
    cantidadModified=false;
  }
  
  protected void setModifiedFlags() {
    nUnidSumDistribucionModified=true;
    codCentralModified=true;
    codTipoCombustibleModified=true;
    codSubtipoCombustibleModified=true;
    codCombustibleModified=true;
    fecDesdeModified=true;
    fecHastaModified=true;
    codSuministradorModified=true;
    repartoModified=true;
    unidadModified=true;
    codAgrupacionSuminModified=true;
    optimistLockModified=true;
    fecHorActModified=true;
    nUsuarioModified=true;
    codUnidadSuministroModified=true;
    codAreaModified=true;
    cantidadModified=true;
  }
  /**
   * This method is used to insert a Bean into the database. Only the fields that have been modified
   * will be inserted into the database. The optimist lock defined as 1L will be assigned to
   * this instance.
   * 
   * @param _connection A valid database connection.
   * @return {@code true} when the insert has been executed; errors are thrown as exceptions.
   * @throws SQLException
   */
  public boolean insert(Connection _connection) throws SQLException {
    var strColumns=new StringBuffer(281);
    var strValues=new StringBuffer(51);
    var cFirstTime=' ';
    PreparedStatement ps=null;
    int iIndex=1;
    /*
     Stamp the update time unless the caller has set it.
     */
    if(!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }
    if(nUnidSumDistribucionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_UNID_SUM_DISTRIBUCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(codCentralModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_CENTRAL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(codTipoCombustibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TIPO_COMBUSTIBLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(codSubtipoCombustibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(codCombustibleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_COMBUSTIBLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(fecDesdeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_DESDE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(fecHastaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HASTA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(codSuministradorModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_SUMINISTRADOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(repartoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("REPARTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(unidadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UNIDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(codAgrupacionSuminModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_AGRUPACION_SUMIN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(nUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(codUnidadSuministroModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_UNIDAD_SUMINISTRO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(codAreaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_AREA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(cantidadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CANTIDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime=',';
    var strSentence=new StringBuffer(51+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENCMB_UNIDAD_SUMIN_DISTRIB(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    try {
      ps=_connection.prepareStatement(strSentence.toString());
      if(nUnidSumDistribucionModified) {
        if(nUnidSumDistribucionNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,nUnidSumDistribucion);
        }
        iIndex++;
      }
      if(codCentralModified) {
        if(codCentralNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,codCentral);
        }
        iIndex++;
      }
      if(codTipoCombustibleModified) {
        if(codTipoCombustibleNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,codTipoCombustible);
        }
        iIndex++;
      }
      if(codSubtipoCombustibleModified) {
        if(codSubtipoCombustibleNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,codSubtipoCombustible);
        }
        iIndex++;
      }
      if(codCombustibleModified) {
        if(codCombustibleNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,codCombustible);
        }
        iIndex++;
      }
      if(fecDesdeModified) {
        if(fecDesdeNull) {
          ps.setNull(iIndex,Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex,new java.sql.Timestamp(fecDesde.getTime()));
        }
        iIndex++;
      }
      if(fecHastaModified) {
        if(fecHastaNull) {
          ps.setNull(iIndex,Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHasta.getTime()));
        }
        iIndex++;
      }
      if(codSuministradorModified) {
        if(codSuministradorNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,codSuministrador);
        }
        iIndex++;
      }
      if(repartoModified) {
        if(repartoNull) {
          ps.setNull(iIndex,Types.DOUBLE);
        }
        else {
          ps.setDouble(iIndex,reparto);
        }
        iIndex++;
      }
      if(unidadModified) {
        if(unidadNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,unidad);
        }
        iIndex++;
      }
      if(codAgrupacionSuminModified) {
        if(codAgrupacionSuminNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,codAgrupacionSumin);
        }
        iIndex++;
      }
      if(fecHorActModified) {
        if(fecHorActNull) {
          ps.setNull(iIndex,Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if(nUsuarioModified) {
        if(nUsuarioNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,nUsuario);
        }
        iIndex++;
      }
      if(codUnidadSuministroModified) {
        if(codUnidadSuministroNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,codUnidadSuministro);
        }
        iIndex++;
      }
      if(codAreaModified) {
        if(codAreaNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,codArea);
        }
        iIndex++;
      }
      if(cantidadModified) {
        if(cantidadNull) {
          ps.setNull(iIndex,Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex,cantidad);
        }
        iIndex++;
      }
      ps.setLong(iIndex,1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally {
      if(ps!=null) {
        ps.close();
      }
    }
    
    /*
    Reset all modified flags.
    */
    resetModifiedFlags();
    return true;
  }
  
  /**
   * This method is used to insert a Bean into the database. All the fields will be inserted into
   * the database, regardless of the field modified property. The optimist lock defined as 1L
   * will be assigned to this instance.
   * 
   * @param _connection A valid database connection.
   * @return {@code true} when the insert has been executed; errors are thrown as exceptions.
   * @throws SQLException
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps=null;
    int iIndex=1;

    try {
      ps=_connection.prepareStatement(SQL_INSERT_ALL);
      if(nUnidSumDistribucionNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,nUnidSumDistribucion);
      }
      iIndex++;

      if(codCentralNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,codCentral);
      }
      iIndex++;

      if(codTipoCombustibleNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,codTipoCombustible);
      }
      iIndex++;

      if(codSubtipoCombustibleNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,codSubtipoCombustible);
      }
      iIndex++;

      if(codCombustibleNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,codCombustible);
      }
      iIndex++;

      if(fecDesdeNull) {
        ps.setNull(iIndex,Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex,new java.sql.Timestamp(fecDesde.getTime()));
      }
      iIndex++;

      if(fecHastaNull) {
        ps.setNull(iIndex,Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHasta.getTime()));
      }
      iIndex++;

      if(codSuministradorNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,codSuministrador);
      }
      iIndex++;

      if(repartoNull) {
        ps.setNull(iIndex,Types.DOUBLE);
      }
      else {
        ps.setDouble(iIndex,reparto);
      }
      iIndex++;

      if(unidadNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,unidad);
      }
      iIndex++;

      if(codAgrupacionSuminNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,codAgrupacionSumin);
      }
      iIndex++;

      if(fecHorActNull) {
        ps.setNull(iIndex,Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
      }
      iIndex++;

      if(nUsuarioNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,nUsuario);
      }
      iIndex++;

      if(codUnidadSuministroNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,codUnidadSuministro);
      }
      iIndex++;

      if(codAreaNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,codArea);
      }
      iIndex++;

      if(cantidadNull) {
        ps.setNull(iIndex,Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex,cantidad);
      }
      iIndex++;

      ps.setLong(iIndex,1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    /*
     * All the fields are set as not modified
     */
    resetModifiedFlags();
    return true;
  }
  
  /**
   * This method is used to update the contents of a bean into the database. Only those values
   * of the bean that have been modified will be updated into the database. 
   * 
   * @param _connection A valid database connection.
   * @return {@code true}; a failed update is reported by an exception.
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException If no row matches the key and the optimist lock.
   */
  public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
    var strSet=new StringBuffer(315);
    var cFirstTime=' ';
    PreparedStatement psUpdate=null;
    int iIndex=1;
    long lNextOptimistLock;
    boolean hasColumnToUpdate=false;
    /*
    Stamp the update time unless the caller has set it.
    */
    if(!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }
    if(nUnidSumDistribucionModified) {
      strSet.append(cFirstTime);
      strSet.append("N_UNID_SUM_DISTRIBUCION");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(codCentralModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_CENTRAL");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(codTipoCombustibleModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(codSubtipoCombustibleModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_SUBTIPO_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(codCombustibleModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(fecDesdeModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_DESDE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(fecHastaModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HASTA");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(codSuministradorModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_SUMINISTRADOR");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(repartoModified) {
      strSet.append(cFirstTime);
      strSet.append("REPARTO");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(unidadModified) {
      strSet.append(cFirstTime);
      strSet.append("UNIDAD");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(codAgrupacionSuminModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_AGRUPACION_SUMIN");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(nUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(codUnidadSuministroModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD_SUMINISTRO");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(codAreaModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_AREA");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(cantidadModified) {
      strSet.append(cFirstTime);
      strSet.append("CANTIDAD");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if(hasColumnToUpdate) {
      var strSentence=new StringBuffer(91+strSet.length());
      strSentence.append("UPDATE CENCMB_UNIDAD_SUMIN_DISTRIB SET ").append(strSet).append(" WHERE N_UNID_SUM_DISTRIBUCION=? AND OPTIMIST_LOCK=?");
      try {
        psUpdate=_connection.prepareStatement(strSentence.toString());
        if(nUnidSumDistribucionModified) {
          if(nUnidSumDistribucionNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,nUnidSumDistribucion);
          }
          iIndex++;
        }
        if(codCentralModified) {
          if(codCentralNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,codCentral);
          }
          iIndex++;
        }
        if(codTipoCombustibleModified) {
          if(codTipoCombustibleNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,codTipoCombustible);
          }
          iIndex++;
        }
        if(codSubtipoCombustibleModified) {
          if(codSubtipoCombustibleNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,codSubtipoCombustible);
          }
          iIndex++;
        }
        if(codCombustibleModified) {
          if(codCombustibleNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,codCombustible);
          }
          iIndex++;
        }
        if(fecDesdeModified) {
          if(fecDesdeNull) {
            psUpdate.setNull(iIndex,Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecDesde.getTime()));
          }
          iIndex++;
        }
        if(fecHastaModified) {
          if(fecHastaNull) {
            psUpdate.setNull(iIndex,Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHasta.getTime()));
          }
          iIndex++;
        }
        if(codSuministradorModified) {
          if(codSuministradorNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,codSuministrador);
          }
          iIndex++;
        }
        if(repartoModified) {
          if(repartoNull) {
            psUpdate.setNull(iIndex,Types.DOUBLE);
          }
          else {
            psUpdate.setDouble(iIndex,reparto);
          }
          iIndex++;
        }
        if(unidadModified) {
          if(unidadNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,unidad);
          }
          iIndex++;
        }
        if(codAgrupacionSuminModified) {
          if(codAgrupacionSuminNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,codAgrupacionSumin);
          }
          iIndex++;
        }
        if(fecHorActModified) {
          if(fecHorActNull) {
            psUpdate.setNull(iIndex,Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }
        if(nUsuarioModified) {
          if(nUsuarioNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,nUsuario);
          }
          iIndex++;
        }
        if(codUnidadSuministroModified) {
          if(codUnidadSuministroNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,codUnidadSuministro);
          }
          iIndex++;
        }
        if(codAreaModified) {
          if(codAreaNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,codArea);
          }
          iIndex++;
        }
        if(cantidadModified) {
          if(cantidadNull) {
            psUpdate.setNull(iIndex,Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex,cantidad);
          }
          iIndex++;
        }
        if(optimistLock<99L) {
          lNextOptimistLock=optimistLock+1L;
        }
        else {
          lNextOptimistLock=1L;
        }
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex,nUnidSumDistribucion);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        if(psUpdate.executeUpdate()==0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_UNIDAD_SUMIN_DISTRIB");
        }
      }
      finally {
        if(psUpdate!=null) {
          psUpdate.close();
        }
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }
  
  /**
   * This method is used to delete a record.
   * 
   * @param _connection A valid database connection.
   * @return {@code true}; a failed delete is reported by an exception.
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException If no row matches the key and the optimist lock.
   */
  public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
    PreparedStatement ps=null;
    int iIndex=1;
    
    try {
      ps=_connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,nUnidSumDistribucion);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      if(ps.executeUpdate()==0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_UNIDAD_SUMIN_DISTRIB");
      }
    }
    finally {
      if(ps!=null) {
        ps.close();
      }
    }
    
    /*
    Mark all fields as modified.
    */
    setModifiedFlags();
    return true;
  }
  
  /**
   * This method reads a bean from the database that matches to a set of keys.
   * 
   * @param _connection A valid database connection.
     * @param _nUnidSumDistribucion Value for persistent field nUnidSumDistribucion.
   * @return A valid {@link CencmbUnidadSuminDistrib} object of a record matches to the set of keys. {@code null} otherwise.
   * @throws SQLException
   */
  public static CencmbUnidadSuminDistrib read(Connection _connection, 
                                                                    long _nUnidSumDistribucion) throws SQLException {
       
    CencmbUnidadSuminDistrib refCencmbUnidadSuminDistrib=new CencmbUnidadSuminDistrib();
    PreparedStatement ps=null;
    int iIndex=1;
    
    ps=_connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_nUnidSumDistribucion);
    iIndex++;
    var rs=ps.executeQuery();
    if(rs.next()) {
      refCencmbUnidadSuminDistrib.loadResultSet(rs);
    }
    else {
      refCencmbUnidadSuminDistrib=null;
    }
    ps.close();
    return refCencmbUnidadSuminDistrib;
  }
  
  /**
   * This method loads a {@link java.sql.ResultSet ResultSet} and reset the modified flag
   * for each field.
   * 
   * @param _rs A valid {@link java.sql.ResultSet java.sql.ResultSet}.
   * @throws SQLException
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    nUnidSumDistribucion=_rs.getLong("N_UNID_SUM_DISTRIBUCION");
    nUnidSumDistribucionNull=_rs.wasNull();
    codCentral=_rs.getLong("COD_CENTRAL");
    codCentralNull=_rs.wasNull();
    codTipoCombustible=_rs.getLong("COD_TIPO_COMBUSTIBLE");
    codTipoCombustibleNull=_rs.wasNull();
    codSubtipoCombustible=_rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
    codSubtipoCombustibleNull=_rs.wasNull();
    codCombustible=_rs.getLong("COD_COMBUSTIBLE");
    codCombustibleNull=_rs.wasNull();
    if(_rs.getDate("FEC_DESDE")!=null) {
      fecDesde=new Date(_rs.getDate("FEC_DESDE").getTime());
    }
    else {
      fecDesde=null;
    }
    fecDesdeNull=_rs.wasNull();
    if(_rs.getDate("FEC_HASTA")!=null) {
      fecHasta=new Date(_rs.getDate("FEC_HASTA").getTime());
    }
    else {
      fecHasta=null;
    }
    fecHastaNull=_rs.wasNull();
    codSuministrador=_rs.getLong("COD_SUMINISTRADOR");
    codSuministradorNull=_rs.wasNull();
    reparto=_rs.getDouble("REPARTO");
    repartoNull=_rs.wasNull();
    unidad=_rs.getLong("UNIDAD");
    unidadNull=_rs.wasNull();
    codAgrupacionSumin=_rs.getLong("COD_AGRUPACION_SUMIN");
    codAgrupacionSuminNull=_rs.wasNull();
    optimistLock=_rs.getLong("OPTIMIST_LOCK");
    optimistLockNull=_rs.wasNull();
    if(_rs.getDate("FEC_HOR_ACT")!=null) {
      fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
    else {
      fecHorAct=null;
    }
    fecHorActNull=_rs.wasNull();
    nUsuario=_rs.getLong("N_USUARIO");
    nUsuarioNull=_rs.wasNull();
    codUnidadSuministro=_rs.getLong("COD_UNIDAD_SUMINISTRO");
    codUnidadSuministroNull=_rs.wasNull();
    codArea=_rs.getLong("COD_AREA");
    codAreaNull=_rs.wasNull();
    cantidad=_rs.getLong("CANTIDAD");
    cantidadNull=_rs.wasNull();

    /*
    Reset the modified flags.
    */
    resetModifiedFlags();
  }
  
  /**
   * This method returns all beans from the database that matches with the where
   * and sort clauses.
   * 
   * @param _connection A valid database connection.
   * @param _where A valid where clause to filter. If null or empty, all table is taken into account.
   * @param _sort A valid sort clause to sort the query. If null or empty, no sort is applied.
   * @return A valid {@link Vector Vector} of {@link CencmbUnidadSuminDistrib} objects. If no elements
   *         matches with the query, an empty Vector will be returned. Will never be null.
   * @throws SQLException
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query="SELECT * FROM CENCMB_UNIDAD_SUMIN_DISTRIB ";
    if(_where!=null && _where.trim().length()>0) {
      query+="WHERE "+_where+" ";
    }
    if(_sort!=null && _sort.trim().length()>0) {
      query+=" ORDER BY "+_sort+" ";
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    var myCencmbUnidadSuminDistribes=new Vector();
    while(ls_rs.next()) {
      var myCencmbUnidadSuminDistrib=new CencmbUnidadSuminDistrib();
      myCencmbUnidadSuminDistrib.loadResultSet(ls_rs);
      myCencmbUnidadSuminDistribes.addElement(myCencmbUnidadSuminDistrib);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbUnidadSuminDistribes;
  }
  
  /**
   * This method returns a ISQLIterator of this bean's objects and it's caller responsability
   * to close it.
   * 
   * @see isf.persistence.ISQLIterator
   * @param _connection A valid database connection.
   * @param _where A valid where clause to filter. If null or empty, all table is taken into account.
   * @param _sort A valid sort clause to sort the query. If null or empty, no sort is applied.
   * @return A valid {@link isf.persistence.ISQLIterator ISQLIterator} of {@link CencmbUnidadSuminDistrib} objects.
   *         The caller of this method is in charge to close the ISQLIterator after use it.
   * @throws SQLException
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query="SELECT * FROM CENCMB_UNIDAD_SUMIN_DISTRIB ";
    if(_where!=null && _where.trim().length()>0) {
      query+="WHERE "+_where+" ";
    }
    if(_sort!=null && _sort.trim().length()>0) {
      query+=" ORDER BY "+_sort+" ";
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    var itCencmbUnidadSuminDistribes=new SQLIterator(ls_rs);
    
    return itCencmbUnidadSuminDistribes;
  }
  
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_UNIDAD_SUMIN_DISTRIB ";
    long ll_recordCount;
    
    if(_where!=null && _where.trim().length()>0) {
      query+="WHERE "+_where+" ";
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

/**
 * This method makes a sum for some columns using the where clause passed as argument.
 * 
 * @param _connection A valid database connection.
 * @param _where A valid where clause to filter. If null or empty, all table is taken into account 
 * @param _columnName A valid column name.
   * @return The summatory of the columns requested based on the filter
 * @throws SQLException
 */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_UNIDAD_SUMIN_DISTRIB ";
    double ld_sumatory;
    
    if(_where!=null && _where.trim().length()>0) {
      query+="WHERE "+_where+" ";
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    ld_sumatory=ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }
  
  /**
   * This method makes a statistical calculation for some columns using the where clause passed as argument.
   * 
   * @param _connection A valid database connection.
   * @param _where A valid where clause to filter. If null or empty, all table is taken into account.
   * @param _columnName A valid column name.
   * @param _function A valid SQL Function, like MAX, MIN, etc. Handle its behaviour carefully.
     * @return The result of the function on the column based on the filter, or null if the query returns no row.
   * @throws SQLException
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_UNIDAD_SUMIN_DISTRIB ";
    Object obj_result;
    
    if(_where!=null && _where.trim().length()>0) {
      query+="WHERE "+_where+" ";
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    obj_result=null;
    if(ls_rs.next()) {
      obj_result=ls_rs.getObject("CALCULATION");
      if(obj_result instanceof BigDecimal) {
        obj_result=new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if(obj_result instanceof Timestamp) {
        obj_result=new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * This method calculates the maximum value of a column using the where clause passed as argument.
   * 
   * @param _connection A valid database connection.
   * @param _where A valid where clause to filter. If null or empty, all table is taken into account.
   * @param _columnName A valid column name.
     * @return The maximum value of a column based on the filter, or a null object if no elements are storaged.
   * @throws SQLException
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }
  
  /**
   * This method calculates the minimum value of a column using the where clause passed as argument.
   * 
   * @param _connection A valid database connection.
   * @param _where A valid where clause to filter. If null or empty, all table is taken into account.
   * @param _columnName A valid column name.
     * @return The minimum value of a column based on the filter, or a null object if no elements are storaged.
   * @throws SQLException
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

    /**
   * This method assigns a new ID taken from the CENCMB_SEQ_UNIDAD_SUMIN_DISTRI sequence.
     *
     * @param _connection A valid database connection.
     * @throws SQLException
     */
    public void newId(Connection _connection) throws SQLException {
        setNUnidSumDistribucion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_UNIDAD_SUMIN_DISTRI", this.getClass().getName(), _connection));
   }

   /**
   * This method assigns a new ID using a connection taken from the pool.
     *
     * @throws SQLException
     */
    public void newId() throws SQLException {
    Pool refPool=Pool.getInstance();
    Connection conn=null;
    try {
      conn=refPool.getConnection();
      newId(conn);
    }
    finally {
      if(conn!=null) {
        refPool.freeConnection(conn);
      }
    }
  }

  protected static class SQLIterator implements ISQLIterator{
    ResultSet rs;
    boolean ne;
    
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs=_rs;
      ne=rs.next();
    }
    public boolean hasNext() throws SQLException {
      return ne;
    }
    
    public Object next() throws SQLException {
      if(hasNext()) {
        var myCencmbUnidadSuminDistrib=new CencmbUnidadSuminDistrib();
        myCencmbUnidadSuminDistrib.loadResultSet(rs);
        ne=rs.next();
        return myCencmbUnidadSuminDistrib;
      }
      else {
        throw new NoSuchElementException();
      }
    }
      
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
