package com.cydenex.ocen.combustibles.persistence.cont_comb;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Clase para la tabla CENCMB_CONT_ENTREGAS para el acceso a la base de datos
 */
public class CencmbContEntregas {

  /* Declaracion de constantes */
  /** Constante. Describe la sentencia insert all */
  private final static String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONT_ENTREGAS(N_CONT_ENTREGAS,N_USUARIO,FEC_HOR_ACT,N_CONTRATOS_COMB,VIRTUALES,CANTIDAD,COD_UNIDAD,VALOR_RANGO,COD_TIPO_RANGO,PER_DISTRIB_ENT,COD_DISTRIB_ENT,FEC_HASTA,FEC_DESDE,COD_UNIDAD_RANGO,CANT_MAX,MODO_CONT_ENT,MEDIDA_CANT_DENTRO_RANGO,MED_CANT_SUP_RANGO,MED_CANT_INF_RANGO,REALES,COD_TERM_EN,DESBALANCE,CANT_MAX_DIARIA,CANT_CONTR_ANUAL,CDG_MAX,CDG_MIN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /** Constante. Describe la sentencia delete */
  private final static String SQL_DELETE = "DELETE FROM CENCMB_CONT_ENTREGAS WHERE N_CONT_ENTREGAS=? AND OPTIMIST_LOCK=?";

  /** Constante. Describe la sentencia select */
  private final static String SQL_READ = "SELECT * FROM CENCMB_CONT_ENTREGAS WHERE N_CONT_ENTREGAS=?";

  /* Declaracion de atributos privados */
  /** Atributo. Describe la columna N_CONT_ENTREGAS */
  private long nContEntregas;
  /** Atributo. Describe nulidad en la columna N_CONT_ENTREGAS */
  private boolean nContEntregasNull;
  /** Atributo. Describe modificacion en la columna N_CONT_ENTREGAS */
  private boolean nContEntregasModified;

  /** Atributo. Describe la columna N_USUARIO */
  private long nUsuario;
  /** Atributo. Describe nulidad en la columna N_USUARIO */
  private boolean nUsuarioNull;
  /** Atributo. Describe modificacion en la columna N_USUARIO */
  private boolean nUsuarioModified;

  /** Atributo. Describe la columna FEC_HOR_ACT */
  private Date fecHorAct;
  /** Atributo. Describe nulidad en la columna FEC_HOR_ACT */
  private boolean fecHorActNull;
  /** Atributo. Describe modificacion en la columna FEC_HOR_ACT */
  private boolean fecHorActModified;

  /** Atributo. Describe la columna OPTIMIST_LOCK */
  private long optimistLock;
  /** Atributo. Describe nulidad en la columna OPTIMIST_LOCK */
  private boolean optimistLockNull;
  /** Atributo. Describe modificacion en la columna OPTIMIST_LOCK */
  private boolean optimistLockModified;

  /** Atributo. Describe la columna N_CONTRATOS_COMB */
  private long nContratosComb;
  /** Atributo. Describe nulidad en la columna N_CONTRATOS_COMB */
  private boolean nContratosCombNull;
  /** Atributo. Describe modificacion en la columna N_CONTRATOS_COMB */
  private boolean nContratosCombModified;

  /** Atributo. Describe la columna VIRTUALES */
  private String virtuales;
  /** Atributo. Describe nulidad en la columna VIRTUALES */
  private boolean virtualesNull;
  /** Atributo. Describe modificacion en la columna VIRTUALES */
  private boolean virtualesModified;

  /** Atributo. Describe la columna CANTIDAD */
  private double cantidad;
  /** Atributo. Describe nulidad en la columna CANTIDAD */
  private boolean cantidadNull;
  /** Atributo. Describe modificacion en la columna CANTIDAD */
  private boolean cantidadModified;

  /** Atributo. Describe la columna COD_UNIDAD */
  private long codUnidad;
  /** Atributo. Describe nulidad en la columna COD_UNIDAD */
  private boolean codUnidadNull;
  /** Atributo. Describe modificacion en la columna COD_UNIDAD */
  private boolean codUnidadModified;

  /** Atributo. Describe la columna VALOR_RANGO */
  private double valorRango;
  /** Atributo. Describe nulidad en la columna VALOR_RANGO */
  private boolean valorRangoNull;
  /** Atributo. Describe modificacion en la columna VALOR_RANGO */
  private boolean valorRangoModified;

  /** Atributo. Describe la columna COD_TIPO_RANGO */
  private String codTipoRango;
  /** Atributo. Describe nulidad en la columna COD_TIPO_RANGO */
  private boolean codTipoRangoNull;
  /** Atributo. Describe modificacion en la columna COD_TIPO_RANGO */
  private boolean codTipoRangoModified;

  /** Atributo. Describe la columna PER_DISTRIB_ENT */
  private String perDistribEnt;
  /** Atributo. Describe nulidad en la columna PER_DISTRIB_ENT */
  private boolean perDistribEntNull;
  /** Atributo. Describe modificacion en la columna PER_DISTRIB_ENT */
  private boolean perDistribEntModified;

  /** Atributo. Describe la columna COD_DISTRIB_ENT */
  private String codDistribEnt;
  /** Atributo. Describe nulidad en la columna COD_DISTRIB_ENT */
  private boolean codDistribEntNull;
  /** Atributo. Describe modificacion en la columna COD_DISTRIB_ENT */
  private boolean codDistribEntModified;

  /** Atributo. Describe la columna FEC_HASTA */
  private Date fecHasta;
  /** Atributo. Describe nulidad en la columna FEC_HASTA */
  private boolean fecHastaNull;
  /** Atributo. Describe modificacion en la columna FEC_HASTA */
  private boolean fecHastaModified;

  /** Atributo. Describe la columna FEC_DESDE */
  private Date fecDesde;
  /** Atributo. Describe nulidad en la columna FEC_DESDE */
  private boolean fecDesdeNull;
  /** Atributo. Describe modificacion en la columna FEC_DESDE */
  private boolean fecDesdeModified;

  /** Atributo. Describe la columna COD_UNIDAD_RANGO */
  private long codUnidadRango;
  /** Atributo. Describe nulidad en la columna COD_UNIDAD_RANGO */
  private boolean codUnidadRangoNull;
  /** Atributo. Describe modificacion en la columna COD_UNIDAD_RANGO */
  private boolean codUnidadRangoModified;

  /** Atributo. Describe la columna CANT_MAX */
  private double cantMax;
  /** Atributo. Describe nulidad en la columna CANT_MAX */
  private boolean cantMaxNull;
  /** Atributo. Describe modificacion en la columna CANT_MAX */
  private boolean cantMaxModified;

  /** Atributo. Describe la columna MODO_CONT_ENT */
  private String modoContEnt;
  /** Atributo. Describe nulidad en la columna MODO_CONT_ENT */
  private boolean modoContEntNull;
  /** Atributo. Describe modificacion en la columna MODO_CONT_ENT */
  private boolean modoContEntModified;

  /** Atributo. Describe la columna MEDIDA_CANT_DENTRO_RANGO */
  private String medidaCantDentroRango;
  /** Atributo. Describe nulidad en la columna MEDIDA_CANT_DENTRO_RANGO */
  private boolean medidaCantDentroRangoNull;
  /** Atributo. Describe modificacion en la columna MEDIDA_CANT_DENTRO_RANGO */
  private boolean medidaCantDentroRangoModified;

  /** Atributo. Describe la columna MED_CANT_SUP_RANGO */
  private String medCantSupRango;
  /** Atributo. Describe nulidad en la columna MED_CANT_SUP_RANGO */
  private boolean medCantSupRangoNull;
  /** Atributo. Describe modificacion en la columna MED_CANT_SUP_RANGO */
  private boolean medCantSupRangoModified;

  /** Atributo. Describe la columna MED_CANT_INF_RANGO */
  private String medCantInfRango;
  /** Atributo. Describe nulidad en la columna MED_CANT_INF_RANGO */
  private boolean medCantInfRangoNull;
  /** Atributo. Describe modificacion en la columna MED_CANT_INF_RANGO */
  private boolean medCantInfRangoModified;

  /** Atributo. Describe la columna REALES */
  private String reales;
  /** Atributo. Describe nulidad en la columna REALES */
  private boolean realesNull;
  /** Atributo. Describe modificacion en la columna REALES */
  private boolean realesModified;

  /** Atributo. Describe la columna COD_TERM_EN */
  private String codTermEn;
  /** Atributo. Describe nulidad en la columna COD_TERM_EN */
  private boolean codTermEnNull;
  /** Atributo. Describe modificacion en la columna COD_TERM_EN */
  private boolean codTermEnModified;

  /** Atributo. Describe la columna DESBALANCE */
  private long desbalance;
  /** Atributo. Describe nulidad en la columna DESBALANCE */
  private boolean desbalanceNull;
  /** Atributo. Describe modificacion en la columna DESBALANCE */
  private boolean desbalanceModified;

  /** Atributo. Describe la columna CANT_MAX_DIARIA */
  private double cantMaxDiaria;
  /** Atributo. Describe nulidad en la columna CANT_MAX_DIARIA */
  private boolean cantMaxDiariaNull;
  /** Atributo. Describe modificacion en la columna CANT_MAX_DIARIA */
  private boolean cantMaxDiariaModified;

  /** Atributo. Describe la columna CANT_CONTR_ANUAL */
  private double cantContrAnual;
  /** Atributo. Describe nulidad en la columna CANT_CONTR_ANUAL */
  private boolean cantContrAnualNull;
  /** Atributo. Describe modificacion en la columna CANT_CONTR_ANUAL */
  private boolean cantContrAnualModified;

  /** Atributo. Describe la columna CDG_MAX */
  private double cdgMax;
  /** Atributo. Describe nulidad en la columna CDG_MAX */
  private boolean cdgMaxNull;
  /** Atributo. Describe modificacion en la columna CDG_MAX */
  private boolean cdgMaxModified;

  /** Atributo. Describe la columna CDG_MIN */
  private double cdgMin;
  /** Atributo. Describe nulidad en la columna CDG_MIN */
  private boolean cdgMinNull;
  /** Atributo. Describe modificacion en la columna CDG_MIN */
  private boolean cdgMinModified;

  /**
   * Constructor por defecto
   */
  public CencmbContEntregas() {
    super();
    nContEntregasNull = true;
    nContEntregasModified = false;
    nUsuarioNull = true;
    nUsuarioModified = false;
    fecHorActNull = true;
    fecHorActModified = false;
    optimistLockNull = true;
    optimistLockModified = false;
    nContratosCombNull = true;
    nContratosCombModified = false;
    virtualesNull = true;
    virtualesModified = false;
    cantidadNull = true;
    cantidadModified = false;
    codUnidadNull = true;
    codUnidadModified = false;
    valorRangoNull = true;
    valorRangoModified = false;
    codTipoRangoNull = true;
    codTipoRangoModified = false;
    perDistribEntNull = true;
    perDistribEntModified = false;
    codDistribEntNull = true;
    codDistribEntModified = false;
    fecHastaNull = true;
    fecHastaModified = false;
    fecDesdeNull = true;
    fecDesdeModified = false;
    codUnidadRangoNull = true;
    codUnidadRangoModified = false;
    cantMaxNull = true;
    cantMaxModified = false;
    modoContEntNull = true;
    modoContEntModified = false;
    medidaCantDentroRangoNull = true;
    medidaCantDentroRangoModified = false;
    medCantSupRangoNull = true;
    medCantSupRangoModified = false;
    medCantInfRangoNull = true;
    medCantInfRangoModified = false;
    realesNull = true;
    realesModified = false;
    codTermEnNull = true;
    codTermEnModified = false;
    desbalanceNull = true;
    desbalanceModified = false;
    cantMaxDiariaNull = true;
    cantMaxDiariaModified = false;
    cantContrAnualNull = true;
    cantContrAnualModified = false;
    cdgMaxNull = true;
    cdgMaxModified = false;
    cdgMinNull = true;
    cdgMinModified = false;
  }

  /* Accesors */
  /** Accesor. valor para la columna N_CONT_ENTREGAS */
  public long getNContEntregas() {
    return this.nContEntregas;
  }

  /**
   * Establece el valor para la columna N_CONT_ENTREGAS
   * @param _nContEntregas El nuevo valor
   */
  public void setNContEntregas(long _nContEntregas) {
    this.nContEntregas = _nContEntregas;
    nContEntregasModified = true;
    nContEntregasNull = false;
  }

  /** Establece el valor como nulo para la columna N_CONT_ENTREGAS */
  public void setNullNContEntregas() {
    this.nContEntregas = 0;
    nContEntregasModified = true;
    nContEntregasNull = true;
  }

  /**
   * Devuelve el valor de la sumatoria para una columna.
   * @param _connection La conexin de trabajo
   * @param _where Criterios de bsqueda
   * @throws java.sql.SQLException Excepcin de base de datos
   * @return La sumatoria del campo
   */
  public static double sumNContEntregas(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_CONT_ENTREGAS");
  }

  /** Indica si el valor para la columna N_CONT_ENTREGAS es nulo */
  public boolean isNullNContEntregas() {
    return nContEntregasNull;
  }

  /** Accesor. valor para la columna N_USUARIO */
  public long getNUsuario() {
    return this.nUsuario;
  }

  /**
   * Establece el valor para la columna N_USUARIO
   * @param _nUsuario El nuevo valor
   */
  public void setNUsuario(long _nUsuario) {
    this.nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }

  /** Establece el valor como nulo para la columna N_USUARIO */
  public void setNullNUsuario() {
    this.nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }

  /**
   * Devuelve el valor de la sumatoria para una columna.
   * @param _connection La conexin de trabajo
   * @param _where Criterios de bsqueda
   * @throws java.sql.SQLException Excepcin de base de datos
   * @return La sumatoria del campo
   */
  public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  /** Indica si el valor para la columna N_USUARIO es nulo */
  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }

  /** Accesor. valor para la columna FEC_HOR_ACT */
  public Date getFecHorAct() {
    return this.fecHorAct;
  }

  /**
   * Establece el valor para la columna FEC_HOR_ACT
   * @param _fecHorAct El nuevo valor
   */
  public void setFecHorAct(Date _fecHorAct) {
    this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    fecHorActNull = (this.fecHorAct==null);
  }

  /**
   * Establece el valor para la columna FEC_HOR_ACT en modo extendido
   * @param _fecHorAct El nuevo valor
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (this.fecHorAct==null);
  }

  /** Establece el valor como nulo para la columna FEC_HOR_ACT */
  public void setNullFecHorAct() {
    this.fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  /** Indica si el valor para la columna FEC_HOR_ACT es nulo */
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  /** Accesor. valor para la columna OPTIMIST_LOCK */
  public long getOptimistLock() {
    return this.optimistLock;
  }

  /**
   * Establece el valor para la columna OPTIMIST_LOCK
   * @param _optimistLock El nuevo valor
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /** Establece el valor como nulo para la columna OPTIMIST_LOCK */
  public void setNullOptimistLock() {
    this.optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Devuelve el valor de la sumatoria para una columna.
   * @param _connection La conexin de trabajo
   * @param _where Criterios de bsqueda
   * @throws java.sql.SQLException Excepcin de base de datos
   * @return La sumatoria del campo
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /** Indica si el valor para la columna OPTIMIST_LOCK es nulo */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /** Accesor. valor para la columna N_CONTRATOS_COMB */
  public long getNContratosComb() {
    return this.nContratosComb;
  }

  /**
   * Establece el valor para la columna N_CONTRATOS_COMB
   * @param _nContratosComb El nuevo valor
   */
  public void setNContratosComb(long _nContratosComb) {
    this.nContratosComb = _nContratosComb;
    nContratosCombModified = true;
    nContratosCombNull = false;
  }

  /** Establece el valor como nulo para la columna N_CONTRATOS_COMB */
  public void setNullNContratosComb() {
    this.nContratosComb = 0;
    nContratosCombModified = true;
    nContratosCombNull = true;
  }

  /**
   * Devuelve el valor de la sumatoria para una columna.
   * @param _connection La conexin de trabajo
   * @param _where Criterios de bsqueda
   * @throws java.sql.SQLException Excepcin de base de datos
   * @return La sumatoria del campo
   */
  public static double sumNContratosComb(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_CONTRATOS_COMB");
  }

  /** Indica si el valor para la columna N_CONTRATOS_COMB es nulo */
  public boolean isNullNContratosComb() {
    return nContratosCombNull;
  }

  /** Accesor. valor para la columna VIRTUALES */
  public String getVirtuales() {
    if (this.virtuales==null)
      return "";
    return (this.virtuales.equals("null"))?"":this.virtuales;
  }

  /**
   * Establece el valor para la columna VIRTUALES
   * @param _virtuales El nuevo valor
   */
  public void setVirtuales(String _virtuales) {
    this.virtuales = _virtuales;
    virtualesModified = true;
    virtualesNull = (this.virtuales==null);
  }

  /** Establece el valor como nulo para la columna VIRTUALES */
  public void setNullVirtuales() {
    this.virtuales = null;
    virtualesModified = true;
    virtualesNull = true;
  }

  /** Indica si el valor para la columna VIRTUALES es nulo */
  public boolean isNullVirtuales() {
    return virtualesNull;
  }

  /** Accesor. valor para la columna CANTIDAD */
  public double getCantidad() {
    return this.cantidad;
  }

  /**
   * Establece el valor para la columna CANTIDAD
   * @param _cantidad El nuevo valor
   */
  public void setCantidad(double _cantidad) {
    this.cantidad = _cantidad;
    cantidadModified = true;
    cantidadNull = false;
  }

  /** Establece el valor como nulo para la columna CANTIDAD */
  public void setNullCantidad() {
    this.cantidad = 0;
    cantidadModified = true;
    cantidadNull = true;
  }

  /**
   * Devuelve el valor de la sumatoria para una columna.
   * @param _connection La conexin de trabajo
   * @param _where Criterios de bsqueda
   * @throws java.sql.SQLException Excepcin de base de datos
   * @return La sumatoria del campo
   */
  public static double sumCantidad(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CANTIDAD");
  }

  /** Indica si el valor para la columna CANTIDAD es nulo */
  public boolean isNullCantidad() {
    return cantidadNull;
  }

  /** Accesor. valor para la columna COD_UNIDAD */
  public long getCodUnidad() {
    return this.codUnidad;
  }

  /**
   * Establece el valor para la columna COD_UNIDAD
   * @param _codUnidad El nuevo valor
   */
  public void setCodUnidad(long _codUnidad) {
    this.codUnidad = _codUnidad;
    codUnidadModified = true;
    codUnidadNull = false;
  }

  /** Establece el valor como nulo para la columna COD_UNIDAD */
  public void setNullCodUnidad() {
    this.codUnidad = 0;
    codUnidadModified = true;
    codUnidadNull = true;
  }

  /**
   * Devuelve el valor de la sumatoria para una columna.
   * @param _connection La conexin de trabajo
   * @param _where Criterios de bsqueda
   * @throws java.sql.SQLException Excepcin de base de datos
   * @return La sumatoria del campo
   */
  public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_UNIDAD");
  }

  /** Indica si el valor para la columna COD_UNIDAD es nulo */
  public boolean isNullCodUnidad() {
    return codUnidadNull;
  }

  /** Accesor. valor para la columna VALOR_RANGO */
  public double getValorRango() {
    return this.valorRango;
  }

  /**
   * Establece el valor para la columna VALOR_RANGO
   * @param _valorRango El nuevo valor
   */
  public void setValorRango(double _valorRango) {
    this.valorRango = _valorRango;
    valorRangoModified = true;
    valorRangoNull = false;
  }

  /** Establece el valor como nulo para la columna VALOR_RANGO */
  public void setNullValorRango() {
    this.valorRango = 0;
    valorRangoModified = true;
    valorRangoNull = true;
  }

  /**
   * Devuelve el valor de la sumatoria para una columna.
   * @param _connection La conexin de trabajo
   * @param _where Criterios de bsqueda
   * @throws java.sql.SQLException Excepcin de base de datos
   * @return La sumatoria del campo
   */
  public static double sumValorRango(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "VALOR_RANGO");
  }

  /** Indica si el valor para la columna VALOR_RANGO es nulo */
  public boolean isNullValorRango() {
    return valorRangoNull;
  }

  /** Accesor. valor para la columna COD_TIPO_RANGO */
  public String getCodTipoRango() {
    if (this.codTipoRango==null)
      return "";
    return (this.codTipoRango.equals("null"))?"":this.codTipoRango;
  }

  /**
   * Establece el valor para la columna COD_TIPO_RANGO
   * @param _codTipoRango El nuevo valor
   */
  public void setCodTipoRango(String _codTipoRango) {
    this.codTipoRango = _codTipoRango;
    codTipoRangoModified = true;
    codTipoRangoNull = (this.codTipoRango==null);
  }

  /** Establece el valor como nulo para la columna COD_TIPO_RANGO */
  public void setNullCodTipoRango() {
    this.codTipoRango = null;
    codTipoRangoModified = true;
    codTipoRangoNull = true;
  }

  /** Indica si el valor para la columna COD_TIPO_RANGO es nulo */
  public boolean isNullCodTipoRango() {
    return codTipoRangoNull;
  }

  /** Accesor. valor para la columna PER_DISTRIB_ENT */
  public String getPerDistribEnt() {
    if (this.perDistribEnt==null)
      return "";
    return (this.perDistribEnt.equals("null"))?"":this.perDistribEnt;
  }

  /**
   * Establece el valor para la columna PER_DISTRIB_ENT
   * @param _perDistribEnt El nuevo valor
   */
  public void setPerDistribEnt(String _perDistribEnt) {
    this.perDistribEnt = _perDistribEnt;
    perDistribEntModified = true;
    perDistribEntNull = (this.perDistribEnt==null);
  }

  /** Establece el valor como nulo para la columna PER_DISTRIB_ENT */
  public void setNullPerDistribEnt() {
    this.perDistribEnt = null;
    perDistribEntModified = true;
    perDistribEntNull = true;
  }

  /** Indica si el valor para la columna PER_DISTRIB_ENT es nulo */
  public boolean isNullPerDistribEnt() {
    return perDistribEntNull;
  }

  /** Accesor. valor para la columna COD_DISTRIB_ENT */
  public String getCodDistribEnt() {
    if (this.codDistribEnt==null)
      return "";
    return (this.codDistribEnt.equals("null"))?"":this.codDistribEnt;
  }

  /**
   * Establece el valor para la columna COD_DISTRIB_ENT
   * @param _codDistribEnt El nuevo valor
   */
  public void setCodDistribEnt(String _codDistribEnt) {
    this.codDistribEnt = _codDistribEnt;
    codDistribEntModified = true;
    codDistribEntNull = (this.codDistribEnt==null);
  }

  /** Establece el valor como nulo para la columna COD_DISTRIB_ENT */
  public void setNullCodDistribEnt() {
    this.codDistribEnt = null;
    codDistribEntModified = true;
    codDistribEntNull = true;
  }

  /** Indica si el valor para la columna COD_DISTRIB_ENT es nulo */
  public boolean isNullCodDistribEnt() {
    return codDistribEntNull;
  }

  /** Accesor. valor para la columna FEC_HASTA */
  public Date getFecHasta() {
    return this.fecHasta;
  }

  /**
   * Establece el valor para la columna FEC_HASTA
   * @param _fecHasta El nuevo valor
   */
  public void setFecHasta(Date _fecHasta) {
    this.fecHasta = SQLLanguageHelper.simpleDateWithoutTime(_fecHasta);
    fecHastaModified = true;
    fecHastaNull = (this.fecHasta==null);
  }

  /**
   * Establece el valor para la columna FEC_HASTA en modo extendido
   * @param _fecHasta El nuevo valor
   */
  public void setFecHastaExtended(Date _fecHasta) {
    this.fecHasta = _fecHasta;
    fecHastaModified = true;
    fecHastaNull = (this.fecHasta==null);
  }

  /** Establece el valor como nulo para la columna FEC_HASTA */
  public void setNullFecHasta() {
    this.fecHasta = null;
    fecHastaModified = true;
    fecHastaNull = true;
  }

  /** Indica si el valor para la columna FEC_HASTA es nulo */
  public boolean isNullFecHasta() {
    return fecHastaNull;
  }

  /** Accesor. valor para la columna FEC_DESDE */
  public Date getFecDesde() {
    return this.fecDesde;
  }

  /**
   * Establece el valor para la columna FEC_DESDE
   * @param _fecDesde El nuevo valor
   */
  public void setFecDesde(Date _fecDesde) {
    this.fecDesde = SQLLanguageHelper.simpleDateWithoutTime(_fecDesde);
    fecDesdeModified = true;
    fecDesdeNull = (this.fecDesde==null);
  }

  /**
   * Establece el valor para la columna FEC_DESDE en modo extendido
   * @param _fecDesde El nuevo valor
   */
  public void setFecDesdeExtended(Date _fecDesde) {
    this.fecDesde = _fecDesde;
    fecDesdeModified = true;
    fecDesdeNull = (this.fecDesde==null);
  }

  /** Establece el valor como nulo para la columna FEC_DESDE */
  public void setNullFecDesde() {
    this.fecDesde = null;
    fecDesdeModified = true;
    fecDesdeNull = true;
  }

  /** Indica si el valor para la columna FEC_DESDE es nulo */
  public boolean isNullFecDesde() {
    return fecDesdeNull;
  }

  /** Accesor. valor para la columna COD_UNIDAD_RANGO */
  public long getCodUnidadRango() {
    return this.codUnidadRango;
  }

  /**
   * Establece el valor para la columna COD_UNIDAD_RANGO
   * @param _codUnidadRango El nuevo valor
   */
  public void setCodUnidadRango(long _codUnidadRango) {
    this.codUnidadRango = _codUnidadRango;
    codUnidadRangoModified = true;
    codUnidadRangoNull = false;
  }

  /** Establece el valor como nulo para la columna COD_UNIDAD_RANGO */
  public void setNullCodUnidadRango() {
    this.codUnidadRango = 0;
    codUnidadRangoModified = true;
    codUnidadRangoNull = true;
  }

  /**
   * Devuelve el valor de la sumatoria para una columna.
   * @param _connection La conexin de trabajo
   * @param _where Criterios de bsqueda
   * @throws java.sql.SQLException Excepcin de base de datos
   * @return La sumatoria del campo
   */
  public static double sumCodUnidadRango(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_UNIDAD_RANGO");
  }

  /** Indica si el valor para la columna COD_UNIDAD_RANGO es nulo */
  public boolean isNullCodUnidadRango() {
    return codUnidadRangoNull;
  }

  /** Accesor. valor para la columna CANT_MAX */
  public double getCantMax() {
    return this.cantMax;
  }

  /**
   * Establece el valor para la columna CANT_MAX
   * @param _cantMax El nuevo valor
   */
  public void setCantMax(double _cantMax) {
    this.cantMax = _cantMax;
    cantMaxModified = true;
    cantMaxNull = false;
  }

  /** Establece el valor como nulo para la columna CANT_MAX */
  public void setNullCantMax() {
    this.cantMax = 0;
    cantMaxModified = true;
    cantMaxNull = true;
  }

  /**
   * Devuelve el valor de la sumatoria para una columna.
   * @param _connection La conexin de trabajo
   * @param _where Criterios de bsqueda
   * @throws java.sql.SQLException Excepcin de base de datos
   * @return La sumatoria del campo
   */
  public static double sumCantMax(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CANT_MAX");
  }

  /** Indica si el valor para la columna CANT_MAX es nulo */
  public boolean isNullCantMax() {
    return cantMaxNull;
  }

  /** Accesor. valor para la columna MODO_CONT_ENT */
  public String getModoContEnt() {
    if (this.modoContEnt==null)
      return "";
    return (this.modoContEnt.equals("null"))?"":this.modoContEnt;
  }

  /**
   * Establece el valor para la columna MODO_CONT_ENT
   * @param _modoContEnt El nuevo valor
   */
  public void setModoContEnt(String _modoContEnt) {
    this.modoContEnt = _modoContEnt;
    modoContEntModified = true;
    modoContEntNull = (this.modoContEnt==null);
  }

  /** Establece el valor como nulo para la columna MODO_CONT_ENT */
  public void setNullModoContEnt() {
    this.modoContEnt = null;
    modoContEntModified = true;
    modoContEntNull = true;
  }

  /** Indica si el valor para la columna MODO_CONT_ENT es nulo */
  public boolean isNullModoContEnt() {
    return modoContEntNull;
  }

  /** Accesor. valor para la columna MEDIDA_CANT_DENTRO_RANGO */
  public String getMedidaCantDentroRango() {
    if (this.medidaCantDentroRango==null)
      return "";
    return (this.medidaCantDentroRango.equals("null"))?"":this.medidaCantDentroRango;
  }

  /**
   * Establece el valor para la columna MEDIDA_CANT_DENTRO_RANGO
   * @param _medidaCantDentroRango El nuevo valor
   */
  public void setMedidaCantDentroRango(String _medidaCantDentroRango) {
    this.medidaCantDentroRango = _medidaCantDentroRango;
    medidaCantDentroRangoModified = true;
    medidaCantDentroRangoNull = (this.medidaCantDentroRango==null);
  }

  /** Establece el valor como nulo para la columna MEDIDA_CANT_DENTRO_RANGO */
  public void setNullMedidaCantDentroRango() {
    this.medidaCantDentroRango = null;
    medidaCantDentroRangoModified = true;
    medidaCantDentroRangoNull = true;
  }

  /** Indica si el valor para la columna MEDIDA_CANT_DENTRO_RANGO es nulo */
  public boolean isNullMedidaCantDentroRango() {
    return medidaCantDentroRangoNull;
  }

  /** Accesor. valor para la columna MED_CANT_SUP_RANGO */
  public String getMedCantSupRango() {
    if (this.medCantSupRango==null)
      return "";
    return (this.medCantSupRango.equals("null"))?"":this.medCantSupRango;
  }

  /**
   * Establece el valor para la columna MED_CANT_SUP_RANGO
   * @param _medCantSupRango El nuevo valor
   */
  public void setMedCantSupRango(String _medCantSupRango) {
    this.medCantSupRango = _medCantSupRango;
    medCantSupRangoModified = true;
    medCantSupRangoNull = (this.medCantSupRango==null);
  }

  /** Establece el valor como nulo para la columna MED_CANT_SUP_RANGO */
  public void setNullMedCantSupRango() {
    this.medCantSupRango = null;
    medCantSupRangoModified = true;
    medCantSupRangoNull = true;
  }

  /** Indica si el valor para la columna MED_CANT_SUP_RANGO es nulo */
  public boolean isNullMedCantSupRango() {
    return medCantSupRangoNull;
  }

  /** Accesor. valor para la columna MED_CANT_INF_RANGO */
  public String getMedCantInfRango() {
    if (this.medCantInfRango==null)
      return "";
    return (this.medCantInfRango.equals("null"))?"":this.medCantInfRango;
  }

  /**
   * Establece el valor para la columna MED_CANT_INF_RANGO
   * @param _medCantInfRango El nuevo valor
   */
  public void setMedCantInfRango(String _medCantInfRango) {
    this.medCantInfRango = _medCantInfRango;
    medCantInfRangoModified = true;
    medCantInfRangoNull = (this.medCantInfRango==null);
  }

  /** Establece el valor como nulo para la columna MED_CANT_INF_RANGO */
  public void setNullMedCantInfRango() {
    this.medCantInfRango = null;
    medCantInfRangoModified = true;
    medCantInfRangoNull = true;
  }

  /** Indica si el valor para la columna MED_CANT_INF_RANGO es nulo */
  public boolean isNullMedCantInfRango() {
    return medCantInfRangoNull;
  }

  /** Accesor. valor para la columna REALES */
  public String getReales() {
    if (this.reales==null)
      return "";
    return (this.reales.equals("null"))?"":this.reales;
  }

  /**
   * Establece el valor para la columna REALES
   * @param _reales El nuevo valor
   */
  public void setReales(String _reales) {
    this.reales = _reales;
    realesModified = true;
    realesNull = (this.reales==null);
  }

  /** Establece el valor como nulo para la columna REALES */
  public void setNullReales() {
    this.reales = null;
    realesModified = true;
    realesNull = true;
  }

  /** Indica si el valor para la columna REALES es nulo */
  public boolean isNullReales() {
    return realesNull;
  }

  /** Accesor. valor para la columna COD_TERM_EN */
  public String getCodTermEn() {
    if (this.codTermEn==null)
      return "";
    return (this.codTermEn.equals("null"))?"":this.codTermEn;
  }

  /**
   * Establece el valor para la columna COD_TERM_EN
   * @param _codTermEn El nuevo valor
   */
  public void setCodTermEn(String _codTermEn) {
    this.codTermEn = _codTermEn;
    codTermEnModified = true;
    codTermEnNull = (this.codTermEn==null);
  }

  /** Establece el valor como nulo para la columna COD_TERM_EN */
  public void setNullCodTermEn() {
    this.codTermEn = null;
    codTermEnModified = true;
    codTermEnNull = true;
  }

  /** Indica si el valor para la columna COD_TERM_EN es nulo */
  public boolean isNullCodTermEn() {
    return codTermEnNull;
  }

  /** Accesor. valor para la columna DESBALANCE */
  public long getDesbalance() {
    return this.desbalance;
  }

  /**
   * Establece el valor para la columna DESBALANCE
   * @param _desbalance El nuevo valor
   */
  public void setDesbalance(long _desbalance) {
    this.desbalance = _desbalance;
    desbalanceModified = true;
    desbalanceNull = false;
  }

  /** Establece el valor como nulo para la columna DESBALANCE */
  public void setNullDesbalance() {
    this.desbalance = 0;
    desbalanceModified = true;
    desbalanceNull = true;
  }

  /**
   * Devuelve el valor de la sumatoria para una columna.
   * @param _connection La conexin de trabajo
   * @param _where Criterios de bsqueda
   * @throws java.sql.SQLException Excepcin de base de datos
   * @return La sumatoria del campo
   */
  public static double sumDesbalance(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "DESBALANCE");
  }

  /** Indica si el valor para la columna DESBALANCE es nulo */
  public boolean isNullDesbalance() {
    return desbalanceNull;
  }

  /** Accesor. valor para la columna CANT_MAX_DIARIA */
  public double getCantMaxDiaria() {
    return this.cantMaxDiaria;
  }

  /**
   * Establece el valor para la columna CANT_MAX_DIARIA
   * @param _cantMaxDiaria El nuevo valor
   */
  public void setCantMaxDiaria(double _cantMaxDiaria) {
    this.cantMaxDiaria = _cantMaxDiaria;
    cantMaxDiariaModified = true;
    cantMaxDiariaNull = false;
  }

  /** Establece el valor como nulo para la columna CANT_MAX_DIARIA */
  public void setNullCantMaxDiaria() {
    this.cantMaxDiaria = 0;
    cantMaxDiariaModified = true;
    cantMaxDiariaNull = true;
  }

  /**
   * Devuelve el valor de la sumatoria para una columna.
   * @param _connection La conexin de trabajo
   * @param _where Criterios de bsqueda
   * @throws java.sql.SQLException Excepcin de base de datos
   * @return La sumatoria del campo
   */
  public static double sumCantMaxDiaria(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CANT_MAX_DIARIA");
  }

  /** Indica si el valor para la columna CANT_MAX_DIARIA es nulo */
  public boolean isNullCantMaxDiaria() {
    return cantMaxDiariaNull;
  }

  /** Accesor. valor para la columna CANT_CONTR_ANUAL */
  public double getCantContrAnual() {
    return this.cantContrAnual;
  }

  /**
   * Establece el valor para la columna CANT_CONTR_ANUAL
   * @param _cantContrAnual El nuevo valor
   */
  public void setCantContrAnual(double _cantContrAnual) {
    this.cantContrAnual = _cantContrAnual;
    cantContrAnualModified = true;
    cantContrAnualNull = false;
  }

  /** Establece el valor como nulo para la columna CANT_CONTR_ANUAL */
  public void setNullCantContrAnual() {
    this.cantContrAnual = 0;
    cantContrAnualModified = true;
    cantContrAnualNull = true;
  }

  /**
   * Devuelve el valor de la sumatoria para una columna.
   * @param _connection La conexin de trabajo
   * @param _where Criterios de bsqueda
   * @throws java.sql.SQLException Excepcin de base de datos
   * @return La sumatoria del campo
   */
  public static double sumCantContrAnual(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CANT_CONTR_ANUAL");
  }

  /** Indica si el valor para la columna CANT_CONTR_ANUAL es nulo */
  public boolean isNullCantContrAnual() {
    return cantContrAnualNull;
  }

  /** Accesor. valor para la columna CDG_MAX */
  public double getCdgMax() {
    return this.cdgMax;
  }

  /**
   * Establece el valor para la columna CDG_MAX
   * @param _cdgMax El nuevo valor
   */
  public void setCdgMax(double _cdgMax) {
    this.cdgMax = _cdgMax;
    cdgMaxModified = true;
    cdgMaxNull = false;
  }

  /** Establece el valor como nulo para la columna CDG_MAX */
  public void setNullCdgMax() {
    this.cdgMax = 0;
    cdgMaxModified = true;
    cdgMaxNull = true;
  }

  /**
   * Devuelve el valor de la sumatoria para una columna.
   * @param _connection La conexin de trabajo
   * @param _where Criterios de bsqueda
   * @throws java.sql.SQLException Excepcin de base de datos
   * @return La sumatoria del campo
   */
  public static double sumCdgMax(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CDG_MAX");
  }

  /** Indica si el valor para la columna CDG_MAX es nulo */
  public boolean isNullCdgMax() {
    return cdgMaxNull;
  }

  /** Accesor. valor para la columna CDG_MIN */
  public double getCdgMin() {
    return this.cdgMin;
  }

  /**
   * Establece el valor para la columna CDG_MIN
   * @param _cdgMin El nuevo valor
   */
  public void setCdgMin(double _cdgMin) {
    this.cdgMin = _cdgMin;
    cdgMinModified = true;
    cdgMinNull = false;
  }

  /** Establece el valor como nulo para la columna CDG_MIN */
  public void setNullCdgMin() {
    this.cdgMin = 0;
    cdgMinModified = true;
    cdgMinNull = true;
  }

  /**
   * Devuelve el valor de la sumatoria para una columna.
   * @param _connection La conexin de trabajo
   * @param _where Criterios de bsqueda
   * @throws java.sql.SQLException Excepcin de base de datos
   * @return La sumatoria del campo
   */
  public static double sumCdgMin(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CDG_MIN");
  }

  /** Indica si el valor para la columna CDG_MIN es nulo */
  public boolean isNullCdgMin() {
    return cdgMinNull;
  }

  /**
   * Devuelve una instancia <B>CENCMB_CONT_ENTREGAS</B> con los mismos valores.
   * No realiza ninguna verificacin, simplemente crea un objeto con instancias de los mismos objetos.
   * @return Al instancia creada por la copia.
   */
  public CencmbContEntregas copy() {
    CencmbContEntregas newObj = new CencmbContEntregas();
    if (this.nContEntregasNull) newObj.setNullNContEntregas(); else newObj.setNContEntregas(this.getNContEntregas());
    if (this.nUsuarioNull) newObj.setNullNUsuario(); else newObj.setNUsuario(this.getNUsuario());
    if (this.fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(this.getFecHorAct());
    if (this.optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(this.getOptimistLock());
    if (this.nContratosCombNull) newObj.setNullNContratosComb(); else newObj.setNContratosComb(this.getNContratosComb());
    if (this.virtualesNull) newObj.setNullVirtuales(); else newObj.setVirtuales(this.getVirtuales());
    if (this.cantidadNull) newObj.setNullCantidad(); else newObj.setCantidad(this.getCantidad());
    if (this.codUnidadNull) newObj.setNullCodUnidad(); else newObj.setCodUnidad(this.getCodUnidad());
    if (this.valorRangoNull) newObj.setNullValorRango(); else newObj.setValorRango(this.getValorRango());
    if (this.codTipoRangoNull) newObj.setNullCodTipoRango(); else newObj.setCodTipoRango(this.getCodTipoRango());
    if (this.perDistribEntNull) newObj.setNullPerDistribEnt(); else newObj.setPerDistribEnt(this.getPerDistribEnt());
    if (this.codDistribEntNull) newObj.setNullCodDistribEnt(); else newObj.setCodDistribEnt(this.getCodDistribEnt());
    if (this.fecHastaNull) newObj.setNullFecHasta(); else newObj.setFecHasta(this.getFecHasta());
    if (this.fecDesdeNull) newObj.setNullFecDesde(); else newObj.setFecDesde(this.getFecDesde());
    if (this.codUnidadRangoNull) newObj.setNullCodUnidadRango(); else newObj.setCodUnidadRango(this.getCodUnidadRango());
    if (this.cantMaxNull) newObj.setNullCantMax(); else newObj.setCantMax(this.getCantMax());
    if (this.modoContEntNull) newObj.setNullModoContEnt(); else newObj.setModoContEnt(this.getModoContEnt());
    if (this.medidaCantDentroRangoNull) newObj.setNullMedidaCantDentroRango(); else newObj.setMedidaCantDentroRango(this.getMedidaCantDentroRango());
    if (this.medCantSupRangoNull) newObj.setNullMedCantSupRango(); else newObj.setMedCantSupRango(this.getMedCantSupRango());
    if (this.medCantInfRangoNull) newObj.setNullMedCantInfRango(); else newObj.setMedCantInfRango(this.getMedCantInfRango());
    if (this.realesNull) newObj.setNullReales(); else newObj.setReales(this.getReales());
    if (this.codTermEnNull) newObj.setNullCodTermEn(); else newObj.setCodTermEn(this.getCodTermEn());
    if (this.desbalanceNull) newObj.setNullDesbalance(); else newObj.setDesbalance(this.getDesbalance());
    if (this.cantMaxDiariaNull) newObj.setNullCantMaxDiaria(); else newObj.setCantMaxDiaria(this.getCantMaxDiaria());
    if (this.cantContrAnualNull) newObj.setNullCantContrAnual(); else newObj.setCantContrAnual(this.getCantContrAnual());
    if (this.cdgMaxNull) newObj.setNullCdgMax(); else newObj.setCdgMax(this.getCdgMax());
    if (this.cdgMinNull) newObj.setNullCdgMin(); else newObj.setCdgMin(this.getCdgMin());
    return newObj;
  }

  /**
   * Inserta en base de datos valores especficos para la tabla CENCMB_CONT_ENTREGAS
   * @param _connection Connection La Conexin
   * @return Indica si el registro fue insertado correctamente o no
   * @exception SQLException Excepcion de base de datos
   * Sin procesos defectuosos: retorna verdadero
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns= new StringBuffer(414);
    StringBuffer strValues= new StringBuffer(81);
    char cFirstTime = ' ';
    if (nContEntregasModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("N_CONT_ENTREGAS").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (nUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("N_USUARIO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("FEC_HOR_ACT").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (nContratosCombModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("N_CONTRATOS_COMB").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (virtualesModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("VIRTUALES").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (cantidadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("CANTIDAD").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codUnidadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("COD_UNIDAD").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (valorRangoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("VALOR_RANGO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codTipoRangoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("COD_TIPO_RANGO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (perDistribEntModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("PER_DISTRIB_ENT").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codDistribEntModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("COD_DISTRIB_ENT").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (fecHastaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("FEC_HASTA").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (fecDesdeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("FEC_DESDE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codUnidadRangoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("COD_UNIDAD_RANGO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (cantMaxModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("CANT_MAX").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (modoContEntModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("MODO_CONT_ENT").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (medidaCantDentroRangoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("MEDIDA_CANT_DENTRO_RANGO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (medCantSupRangoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("MED_CANT_SUP_RANGO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (medCantInfRangoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("MED_CANT_INF_RANGO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (realesModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("REALES").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codTermEnModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("COD_TERM_EN").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (desbalanceModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("DESBALANCE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (cantMaxDiariaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("CANT_MAX_DIARIA").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (cantContrAnualModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("CANT_CONTR_ANUAL").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (cdgMaxModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("CDG_MAX").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (cdgMinModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("CDG_MIN").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    strColumns.append(cFirstTime);
      strColumns.append('"').append("OPTIMIST_LOCK").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_CONT_ENTREGAS(");
    strSentence.append(strColumns).append(") VALUES (");
    strSentence.append(strValues).append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (nContEntregasModified) {
        if (nContEntregasNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.nContEntregas);
        iIndex++;
      }
      if (nUsuarioModified) {
        if (nUsuarioNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.nUsuario);
        iIndex++;
      }
      if (fecHorActModified) {
        if (fecHorActNull) ps.setNull(iIndex,java.sql.Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        iIndex++;
      }
      if (nContratosCombModified) {
        if (nContratosCombNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.nContratosComb);
        iIndex++;
      }
      if (virtualesModified) {
        if (virtualesNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.virtuales);
        iIndex++;
      }
      if (cantidadModified) {
        if (cantidadNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cantidad);
        iIndex++;
      }
      if (codUnidadModified) {
        if (codUnidadNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.codUnidad);
        iIndex++;
      }
      if (valorRangoModified) {
        if (valorRangoNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.valorRango);
        iIndex++;
      }
      if (codTipoRangoModified) {
        if (codTipoRangoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.codTipoRango);
        iIndex++;
      }
      if (perDistribEntModified) {
        if (perDistribEntNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.perDistribEnt);
        iIndex++;
      }
      if (codDistribEntModified) {
        if (codDistribEntNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.codDistribEnt);
        iIndex++;
      }
      if (fecHastaModified) {
        if (fecHastaNull) ps.setNull(iIndex,java.sql.Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(fecHasta.getTime()));
        iIndex++;
      }
      if (fecDesdeModified) {
        if (fecDesdeNull) ps.setNull(iIndex,java.sql.Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(fecDesde.getTime()));
        iIndex++;
      }
      if (codUnidadRangoModified) {
        if (codUnidadRangoNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.codUnidadRango);
        iIndex++;
      }
      if (cantMaxModified) {
        if (cantMaxNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cantMax);
        iIndex++;
      }
      if (modoContEntModified) {
        if (modoContEntNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.modoContEnt);
        iIndex++;
      }
      if (medidaCantDentroRangoModified) {
        if (medidaCantDentroRangoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.medidaCantDentroRango);
        iIndex++;
      }
      if (medCantSupRangoModified) {
        if (medCantSupRangoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.medCantSupRango);
        iIndex++;
      }
      if (medCantInfRangoModified) {
        if (medCantInfRangoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.medCantInfRango);
        iIndex++;
      }
      if (realesModified) {
        if (realesNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.reales);
        iIndex++;
      }
      if (codTermEnModified) {
        if (codTermEnNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.codTermEn);
        iIndex++;
      }
      if (desbalanceModified) {
        if (desbalanceNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.desbalance);
        iIndex++;
      }
      if (cantMaxDiariaModified) {
        if (cantMaxDiariaNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cantMaxDiaria);
        iIndex++;
      }
      if (cantContrAnualModified) {
        if (cantContrAnualNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cantContrAnual);
        iIndex++;
      }
      if (cdgMaxModified) {
        if (cdgMaxNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cdgMax);
        iIndex++;
      }
      if (cdgMinModified) {
        if (cdgMinNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cdgMin);
        iIndex++;
      }
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) ps.close();
    }
    return true;
  }

  /**
   * Inserta en base de datos la tabla CENCMB_CONT_ENTREGAS.
   * @param _connection Connection La Conexin
   * @return Indica si el registro fue insertado correctamente o no
   * @exception SQLException Excepcion de base de datos
   * Sin procesos defectuosos: retorna verdadero
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (nContEntregasNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.nContEntregas);
      iIndex++;
      if (nUsuarioNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.nUsuario);
      iIndex++;
      if (fecHorActNull) ps.setNull(iIndex,java.sql.Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      iIndex++;
      if (nContratosCombNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.nContratosComb);
      iIndex++;
      if (virtualesNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.virtuales);
      iIndex++;
      if (cantidadNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cantidad);
      iIndex++;
      if (codUnidadNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.codUnidad);
      iIndex++;
      if (valorRangoNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.valorRango);
      iIndex++;
      if (codTipoRangoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.codTipoRango);
      iIndex++;
      if (perDistribEntNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.perDistribEnt);
      iIndex++;
      if (codDistribEntNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.codDistribEnt);
      iIndex++;
      if (fecHastaNull) ps.setNull(iIndex,java.sql.Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(fecHasta.getTime()));
      iIndex++;
      if (fecDesdeNull) ps.setNull(iIndex,java.sql.Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(fecDesde.getTime()));
      iIndex++;
      if (codUnidadRangoNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.codUnidadRango);
      iIndex++;
      if (cantMaxNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cantMax);
      iIndex++;
      if (modoContEntNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.modoContEnt);
      iIndex++;
      if (medidaCantDentroRangoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.medidaCantDentroRango);
      iIndex++;
      if (medCantSupRangoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.medCantSupRango);
      iIndex++;
      if (medCantInfRangoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.medCantInfRango);
      iIndex++;
      if (realesNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.reales);
      iIndex++;
      if (codTermEnNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.codTermEn);
      iIndex++;
      if (desbalanceNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.desbalance);
      iIndex++;
      if (cantMaxDiariaNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cantMaxDiaria);
      iIndex++;
      if (cantContrAnualNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cantContrAnual);
      iIndex++;
      if (cdgMaxNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cdgMax);
      iIndex++;
      if (cdgMinNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cdgMin);
      iIndex++;
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) ps.close();
    }
    return true;
  }

  /**
   * Actualiza en base de datos la tabla CENCMB_CONT_ENTREGAS
   * @param _connection Connection La Conexin
   * @return Indica si el registro fue actualizado correctamente o no
   * @throws SQLException Excepcion de base de datos
   * @throws GcgcCorruptedRegisterException Excepcin, problemas con el OPTIMIST_LOCK
   * Sin errores: retorna verdadero
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(468);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock=1;
    if (this.nContEntregasModified) {
      strSet.append(cFirstTime).append("N_CONT_ENTREGAS").append("=?");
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
    if (this.nContratosCombModified) {
      strSet.append(cFirstTime).append("N_CONTRATOS_COMB").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.virtualesModified) {
      strSet.append(cFirstTime).append("VIRTUALES").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.cantidadModified) {
      strSet.append(cFirstTime).append("CANTIDAD").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codUnidadModified) {
      strSet.append(cFirstTime).append("COD_UNIDAD").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.valorRangoModified) {
      strSet.append(cFirstTime).append("VALOR_RANGO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codTipoRangoModified) {
      strSet.append(cFirstTime).append("COD_TIPO_RANGO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.perDistribEntModified) {
      strSet.append(cFirstTime).append("PER_DISTRIB_ENT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codDistribEntModified) {
      strSet.append(cFirstTime).append("COD_DISTRIB_ENT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fecHastaModified) {
      strSet.append(cFirstTime).append("FEC_HASTA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.fecDesdeModified) {
      strSet.append(cFirstTime).append("FEC_DESDE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codUnidadRangoModified) {
      strSet.append(cFirstTime).append("COD_UNIDAD_RANGO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.cantMaxModified) {
      strSet.append(cFirstTime).append("CANT_MAX").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.modoContEntModified) {
      strSet.append(cFirstTime).append("MODO_CONT_ENT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.medidaCantDentroRangoModified) {
      strSet.append(cFirstTime).append("MEDIDA_CANT_DENTRO_RANGO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.medCantSupRangoModified) {
      strSet.append(cFirstTime).append("MED_CANT_SUP_RANGO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.medCantInfRangoModified) {
      strSet.append(cFirstTime).append("MED_CANT_INF_RANGO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.realesModified) {
      strSet.append(cFirstTime).append("REALES").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codTermEnModified) {
      strSet.append(cFirstTime).append("COD_TERM_EN").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.desbalanceModified) {
      strSet.append(cFirstTime).append("DESBALANCE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.cantMaxDiariaModified) {
      strSet.append(cFirstTime).append("CANT_MAX_DIARIA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.cantContrAnualModified) {
      strSet.append(cFirstTime).append("CANT_CONTR_ANUAL").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.cdgMaxModified) {
      strSet.append(cFirstTime).append("CDG_MAX").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.cdgMinModified) {
      strSet.append(cFirstTime).append("CDG_MIN").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(76 + strSet.length());
      strSentence.append("UPDATE CENCMB_CONT_ENTREGAS SET ");
      strSentence.append(strSet).append(" WHERE N_CONT_ENTREGAS=? AND OPTIMIST_LOCK=?");
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement(strSentence.toString());
        if (this.nContEntregasModified) {
          if (this.nContEntregasNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.nContEntregas);
          iIndex++;
        }
        if (this.nUsuarioModified) {
          if (this.nUsuarioNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.nUsuario);
          iIndex++;
        }
        if (this.fecHorActModified) {
          if (this.fecHorActNull) ps.setNull(iIndex,java.sql.Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
          iIndex++;
        }
        if (this.nContratosCombModified) {
          if (this.nContratosCombNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.nContratosComb);
          iIndex++;
        }
        if (this.virtualesModified) {
          if (this.virtualesNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.virtuales);
          iIndex++;
        }
        if (this.cantidadModified) {
          if (this.cantidadNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cantidad);
          iIndex++;
        }
        if (this.codUnidadModified) {
          if (this.codUnidadNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.codUnidad);
          iIndex++;
        }
        if (this.valorRangoModified) {
          if (this.valorRangoNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.valorRango);
          iIndex++;
        }
        if (this.codTipoRangoModified) {
          if (this.codTipoRangoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.codTipoRango);
          iIndex++;
        }
        if (this.perDistribEntModified) {
          if (this.perDistribEntNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.perDistribEnt);
          iIndex++;
        }
        if (this.codDistribEntModified) {
          if (this.codDistribEntNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.codDistribEnt);
          iIndex++;
        }
        if (this.fecHastaModified) {
          if (this.fecHastaNull) ps.setNull(iIndex,java.sql.Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(this.fecHasta.getTime()));
          iIndex++;
        }
        if (this.fecDesdeModified) {
          if (this.fecDesdeNull) ps.setNull(iIndex,java.sql.Types.DATE); else ps.setTimestamp(iIndex, new Timestamp(this.fecDesde.getTime()));
          iIndex++;
        }
        if (this.codUnidadRangoModified) {
          if (this.codUnidadRangoNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.codUnidadRango);
          iIndex++;
        }
        if (this.cantMaxModified) {
          if (this.cantMaxNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cantMax);
          iIndex++;
        }
        if (this.modoContEntModified) {
          if (this.modoContEntNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.modoContEnt);
          iIndex++;
        }
        if (this.medidaCantDentroRangoModified) {
          if (this.medidaCantDentroRangoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.medidaCantDentroRango);
          iIndex++;
        }
        if (this.medCantSupRangoModified) {
          if (this.medCantSupRangoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.medCantSupRango);
          iIndex++;
        }
        if (this.medCantInfRangoModified) {
          if (this.medCantInfRangoNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.medCantInfRango);
          iIndex++;
        }
        if (this.realesModified) {
          if (this.realesNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.reales);
          iIndex++;
        }
        if (this.codTermEnModified) {
          if (this.codTermEnNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex, this.codTermEn);
          iIndex++;
        }
        if (this.desbalanceModified) {
          if (this.desbalanceNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); else ps.setLong(iIndex, this.desbalance);
          iIndex++;
        }
        if (this.cantMaxDiariaModified) {
          if (this.cantMaxDiariaNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cantMaxDiaria);
          iIndex++;
        }
        if (this.cantContrAnualModified) {
          if (this.cantContrAnualNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cantContrAnual);
          iIndex++;
        }
        if (this.cdgMaxModified) {
          if (this.cdgMaxNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cdgMax);
          iIndex++;
        }
        if (this.cdgMinModified) {
          if (this.cdgMinNull) ps.setNull(iIndex,java.sql.Types.DOUBLE); else ps.setDouble(iIndex, this.cdgMin);
          iIndex++;
        }
        if (optimistLock<99) lNextOptimistLock=1+optimistLock; else lNextOptimistLock=1;
        ps.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        ps.setLong(iIndex, this.nContEntregas);
        iIndex++;
        ps.setLong(iIndex, this.optimistLock);

        if (ps.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table " +"CENCMB_CONT_ENTREGAS");
      } finally {
        if (ps != null) ps.close();
      }
      this.setOptimistLock(lNextOptimistLock);
    }
    return true;
  }

  /**
   * Borra en base de datos la tabla CENCMB_CONT_ENTREGAS
   * @param _connection Connection La Conexin
   * @return Indica si el registro fue borrado correctamente o no
   * @exception SQLException Excepcion de base de datos
   * @throws GcgcCorruptedRegisterException Excepcin, problemas con el OPTIMIST_LOCK
   * Sin procesos defectuosos: retorna verdadero
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,this.nContEntregas);
      iIndex++;
      ps.setLong(iIndex,this.optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table " +"CENCMB_CONT_ENTREGAS");
    } finally {
      if (ps != null) ps.close();
    }
    return true;
  }

  /**
   * Devuelve una instancia de la tabla <B>CENCMB_CONT_ENTREGAS</B> con los valores de la BD.
   * @param _connection La conexin de trabajo
   * @param _nContEntregas de la tabla
   * @exception SQLException Excepcion de base de datos
   * @return Una instancia de la tabla llena o nulo
   */
  public static CencmbContEntregas read(Connection _connection, long _nContEntregas) throws SQLException {
    CencmbContEntregas refCencmbContEntregas = new CencmbContEntregas();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_nContEntregas);
    iIndex++;
    ResultSet rs = ps.executeQuery();

    /* Se carga la primera fila encontrada, si existe */
    if (rs.next()) {

      refCencmbContEntregas.loadResultSet(rs);

    } else {
      refCencmbContEntregas = null;
    }
    ps.close();
    return refCencmbContEntregas;
  }

  /**
   * Carga el ResultSet en la instancia actual de CencmbContEntregas
   * @param _rs, ResultSet
   * @throws SQLException
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {

    this.nContEntregas = _rs.getLong("N_CONT_ENTREGAS");
    if (_rs.wasNull()) this.nContEntregasNull = true; else this.nContEntregasNull = false;
    this.nUsuario = _rs.getLong("N_USUARIO");
    if (_rs.wasNull()) this.nUsuarioNull = true; else this.nUsuarioNull = false;
    if (_rs.getDate("FEC_HOR_ACT") != null) this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime()); else this.fecHorAct = null;
    if (_rs.wasNull()) this.fecHorActNull = true; else this.fecHorActNull = false;
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    if (_rs.wasNull()) this.optimistLockNull = true; else this.optimistLockNull = false;
    this.nContratosComb = _rs.getLong("N_CONTRATOS_COMB");
    if (_rs.wasNull()) this.nContratosCombNull = true; else this.nContratosCombNull = false;
    this.virtuales = _rs.getString("VIRTUALES");
    if (_rs.wasNull()) this.virtualesNull = true; else this.virtualesNull = false;
    this.cantidad = _rs.getDouble("CANTIDAD");
    if (_rs.wasNull()) this.cantidadNull = true; else this.cantidadNull = false;
    this.codUnidad = _rs.getLong("COD_UNIDAD");
    if (_rs.wasNull()) this.codUnidadNull = true; else this.codUnidadNull = false;
    this.valorRango = _rs.getDouble("VALOR_RANGO");
    if (_rs.wasNull()) this.valorRangoNull = true; else this.valorRangoNull = false;
    this.codTipoRango = _rs.getString("COD_TIPO_RANGO");
    if (_rs.wasNull()) this.codTipoRangoNull = true; else this.codTipoRangoNull = false;
    this.perDistribEnt = _rs.getString("PER_DISTRIB_ENT");
    if (_rs.wasNull()) this.perDistribEntNull = true; else this.perDistribEntNull = false;
    this.codDistribEnt = _rs.getString("COD_DISTRIB_ENT");
    if (_rs.wasNull()) this.codDistribEntNull = true; else this.codDistribEntNull = false;
    if (_rs.getDate("FEC_HASTA") != null) this.fecHasta = new Date(_rs.getDate("FEC_HASTA").getTime()); else this.fecHasta = null;
    if (_rs.wasNull()) this.fecHastaNull = true; else this.fecHastaNull = false;
    if (_rs.getDate("FEC_DESDE") != null) this.fecDesde = new Date(_rs.getDate("FEC_DESDE").getTime()); else this.fecDesde = null;
    if (_rs.wasNull()) this.fecDesdeNull = true; else this.fecDesdeNull = false;
    this.codUnidadRango = _rs.getLong("COD_UNIDAD_RANGO");
    if (_rs.wasNull()) this.codUnidadRangoNull = true; else this.codUnidadRangoNull = false;
    this.cantMax = _rs.getDouble("CANT_MAX");
    if (_rs.wasNull()) this.cantMaxNull = true; else this.cantMaxNull = false;
    this.modoContEnt = _rs.getString("MODO_CONT_ENT");
    if (_rs.wasNull()) this.modoContEntNull = true; else this.modoContEntNull = false;
    this.medidaCantDentroRango = _rs.getString("MEDIDA_CANT_DENTRO_RANGO");
    if (_rs.wasNull()) this.medidaCantDentroRangoNull = true; else this.medidaCantDentroRangoNull = false;
    this.medCantSupRango = _rs.getString("MED_CANT_SUP_RANGO");
    if (_rs.wasNull()) this.medCantSupRangoNull = true; else this.medCantSupRangoNull = false;
    this.medCantInfRango = _rs.getString("MED_CANT_INF_RANGO");
    if (_rs.wasNull()) this.medCantInfRangoNull = true; else this.medCantInfRangoNull = false;
    this.reales = _rs.getString("REALES");
    if (_rs.wasNull()) this.realesNull = true; else this.realesNull = false;
    this.codTermEn = _rs.getString("COD_TERM_EN");
    if (_rs.wasNull()) this.codTermEnNull = true; else this.codTermEnNull = false;
    this.desbalance = _rs.getLong("DESBALANCE");
    if (_rs.wasNull()) this.desbalanceNull = true; else this.desbalanceNull = false;
    this.cantMaxDiaria = _rs.getDouble("CANT_MAX_DIARIA");
    if (_rs.wasNull()) this.cantMaxDiariaNull = true; else this.cantMaxDiariaNull = false;
    this.cantContrAnual = _rs.getDouble("CANT_CONTR_ANUAL");
    if (_rs.wasNull()) this.cantContrAnualNull = true; else this.cantContrAnualNull = false;
    this.cdgMax = _rs.getDouble("CDG_MAX");
    if (_rs.wasNull()) this.cdgMaxNull = true; else this.cdgMaxNull = false;
    this.cdgMin = _rs.getDouble("CDG_MIN");
    if (_rs.wasNull()) this.cdgMinNull = true; else this.cdgMinNull = false;
  }

  /**
   * Esta bsqueda retorna un vector completo con todas las columnas
   * de la tabla CENCMB_CONT_ENTREGAS.
   * Si la entrada es nula, se obtendrn todos los registros de la tabla.
   * @param _connection Connection La Conexin
   * @param _where la clasulat Where para la restriccion SQL
   * @param _sort La clasulat Sort para hacer los ordenamientos
   * @throws SQLException Excepcin de base de datos
   * @return Vector de instancias de CencmbContEntregas
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENCMB_CONT_ENTREGAS ";
    if( _where != null && _where.trim().length()>0)
      query += "WHERE "+_where+" ";
    if( _sort != null && _sort.trim().length()>0)
      query += " ORDER BY "+_sort+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // Ahora empieza la lectura de todos los registros devueltos en la consulta
    Vector myCencmbContEntregases = new Vector();
    while (ls_rs.next()) {
      CencmbContEntregas myCencmbContEntregas = new CencmbContEntregas();
      myCencmbContEntregas.loadResultSet(ls_rs);
      myCencmbContEntregases.addElement(myCencmbContEntregas);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbContEntregases;
  }

  /**
  * Retorna la conteo de los registros encontrados basados en la consulta where.
  * Ninguna clasula where devolver un conteo regla en la tabla.
  * @param _connection SQLConnection La Conexin
  * @param _where la clasulat Where para la restriccion SQL
  * @throws SQLException Excepcin de base de datos
  * @return El nmero de registros que coinciden con la bsqueda
  */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_ENTREGAS ";
    if( _where != null && _where.trim().length()>0)
      query += "WHERE "+_where+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
  * Permite extraer un registro de tipo double con la suma de los registros de una
  * columna de la tabla que cumplan con el where
  * @param _connection SQLConnection La Conexin
  * @param _where Criterios de bsqueda
  * @param _columnName El nombre de la columna a sumar.
  * @throws SQLException Excepcin de base de datos
  * @return La sumatoria del campo
  */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CONT_ENTREGAS ";
    if( _where != null && _where.trim().length()>0)
      query += "WHERE "+_where+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
  * Permite extraer un registro basado en una funcin SQL para una columna dada.
  * @param _connection SQLConnection la conexin a la base de datos
  * @param _where Criterios de bsqueda
  * @param _columnName El nombre de la columna a calcular.
  * @param _function S funcin SQL
  * @throws SQLException Excepcin de base de datos
  * @return El valor para el clculo
  */
  private static Object functionByCriteria(Connection _connection, String _where,
    String _columnName, String _function) throws SQLException {

    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " +
      "FROM CENCMB_CONT_ENTREGAS ";
    if( _where != null && _where.trim().length()>0)
      query += "WHERE "+_where+" ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if ( obj_result instanceof Timestamp)
        obj_result = new Date (((Timestamp)obj_result).getTime());
    }

    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
  * Permite obtener el valor mximo para una columna de la tabla CENCMB_CONT_ENTREGAS
  * basada en un conjunto de condiciones
  * @param _connection SQLConnection la conexin a la base de datos
  * @param _where Criterios de bsqueda
  * @param _columnName El nombre de la columna a calcular.
  * @throws SQLException Excepcin de base de datos
  * @return El valor mximo
  */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
  throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
  * Permite obtener el valor mnimo para una columna de la tabla CENCMB_CONT_ENTREGAS
  * basada en un conjunto de condiciones
  * @param _connection SQLConnection la conexin a la base de datos
  * @param _where Criterios de bsqueda
  * @param _columnName El nombre de la columna a calcular.
  * @throws SQLException Excepcin de base de datos
  * @return El valor mnimo
  */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
  throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
  * Obtiene el siguiente valor de la secuencia CENCMB_SEQ_CONT_ENTREGAS
  * y lo asigna a la columna N_CONT_ENTREGAS de la instancia.
  * @param _connection Connection La Conexion
  * @exception SQLException Excepcion de base de datos
  */
  public void newId(Connection _connection) throws SQLException {
    Connection conn = null;
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENCMB_SEQ_CONT_ENTREGAS.NEXTVAL FROM DUAL");
      if (rs.next()) {
        setNContEntregas(rs.getLong(1));
      }
      rs.close();
    } finally {
      if (st != null) st.close();
    }
  }

  /**
  * Obtiene el siguiente valor de la secuencia CENCMB_SEQ_CONT_ENTREGAS
  * y lo asigna a la columna N_CONT_ENTREGAS de la instancia.
  * Este metodo utiliza una conexion del Pool
  * @exception SQLException Excepcion de base de datos
  */
  public void newId() throws SQLException {
    // Connection pool usage
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      // Always return the connection to the pool
      if (conn != null) refPool.freeConnection(conn);
    }
  }
}
