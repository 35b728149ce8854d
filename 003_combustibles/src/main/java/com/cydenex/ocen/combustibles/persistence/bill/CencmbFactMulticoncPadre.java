package com.cydenex.ocen.combustibles.persistence.bill;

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

public class CencmbFactMulticoncPadre {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_FACT_MULTICONC_PADRE(N_FACT_MULTICONC_PADRE,N_USUARIO,FEC_HOR_ACT,TIPO_DOCUMENTO,COD_FACTURA,COD_VERSION,COD_ESTADO,N_SUMIN,FEC_FACTURA,COD_CONDICION_PAGO,FEC_PAGO,IMPORTE_FACT,N_MONEDA_FACT,TIPO_CAMBIO,FEC_TIPO_CAMBIO,IMP_FACT2,PORCENTAJE_IVA,VALOR_IVA,COD_EMPRESA,FLAG_ENVIO_SIST_ECON,N_FACT_MULTICONC_VERSION,FEC_REGUL,FEC_ALTA,MES_CONTAB,COD_EMPRESA_SIE,OBSERVACIONES,ENVIO_CONFORMIDAD,PEDIDO,DOC_SUM,N_FACTURAS_SIE,FEC_CONTABLE_SIE,SEC_HECHO_SIE,ANULADA_SIE,TIPO_DENEGACION,CODIGO_IVA,BLOQUEADO,ENVIO_ALLEGRO,MOTIVO_ALLEGRO,FEC_ENVIO_ALLEGRO_TS,CANTIDAD_FISICA,COD_UNIDAD_CANT_FISICA,FACT_COMPLEMENTARIA,ESTADO_ACER,ERROR_ACER,RECTIFICATIVA,REFACTURACION,MES_APLICA,PRE_DELIVERY,MES_CONTAB_SAP,FACT_COMPLEMENTADA,COD_CENTRAL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE = "DELETE FROM CENCMB_FACT_MULTICONC_PADRE WHERE N_FACT_MULTICONC_PADRE=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENCMB_FACT_MULTICONC_PADRE WHERE N_FACT_MULTICONC_PADRE=?";

	private long nFactMulticoncPadre;
	private boolean nFactMulticoncPadreNull = true;
	private boolean nFactMulticoncPadreModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String tipoDocumento;
	private boolean tipoDocumentoNull = true;
	private boolean tipoDocumentoModified = false;

	private String codFactura;
	private boolean codFacturaNull = true;
	private boolean codFacturaModified = false;

	private long codVersion;
	private boolean codVersionNull = true;
	private boolean codVersionModified = false;

	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;

	private long nSumin;
	private boolean nSuminNull = true;
	private boolean nSuminModified = false;

	private Date fecFactura;
	private boolean fecFacturaNull = true;
	private boolean fecFacturaModified = false;

	private String codCondicionPago;
	private boolean codCondicionPagoNull = true;
	private boolean codCondicionPagoModified = false;

	private Date fecPago;
	private boolean fecPagoNull = true;
	private boolean fecPagoModified = false;

	private double importeFact;
	private boolean importeFactNull = true;
	private boolean importeFactModified = false;

	private long nMonedaFact;
	private boolean nMonedaFactNull = true;
	private boolean nMonedaFactModified = false;

	private double tipoCambio;
	private boolean tipoCambioNull = true;
	private boolean tipoCambioModified = false;

	private Date fecTipoCambio;
	private boolean fecTipoCambioNull = true;
	private boolean fecTipoCambioModified = false;

	private double impFact2;
	private boolean impFact2Null = true;
	private boolean impFact2Modified = false;

	private double porcentajeIva;
	private boolean porcentajeIvaNull = true;
	private boolean porcentajeIvaModified = false;

	private double valorIva;
	private boolean valorIvaNull = true;
	private boolean valorIvaModified = false;

	private long codEmpresa;
	private boolean codEmpresaNull = true;
	private boolean codEmpresaModified = false;

	private boolean flagEnvioSistEcon;
	private boolean flagEnvioSistEconNull = true;
	private boolean flagEnvioSistEconModified = false;

	private long nFactMulticoncVersion;
	private boolean nFactMulticoncVersionNull = true;
	private boolean nFactMulticoncVersionModified = false;

	private Date fecRegul;
	private boolean fecRegulNull = true;
	private boolean fecRegulModified = false;

	private Date fecAlta;
	private boolean fecAltaNull = true;
	private boolean fecAltaModified = false;

	private Date mesContab;
	private boolean mesContabNull = true;
	private boolean mesContabModified = false;

	private String codEmpresaSie;
	private boolean codEmpresaSieNull = true;
	private boolean codEmpresaSieModified = false;

	private String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;

	private long envioConformidad;
	private boolean envioConformidadNull = true;
	private boolean envioConformidadModified = false;

	private String pedido;
	private boolean pedidoNull = true;
	private boolean pedidoModified = false;

	private String docSum;
	private boolean docSumNull = true;
	private boolean docSumModified = false;

	private long nFacturasSie;
	private boolean nFacturasSieNull = true;
	private boolean nFacturasSieModified = false;

	private Date fecContableSie;
	private boolean fecContableSieNull = true;
	private boolean fecContableSieModified = false;

	private String secHechoSie;
	private boolean secHechoSieNull = true;
	private boolean secHechoSieModified = false;

	private long anuladaSie;
	private boolean anuladaSieNull = true;
	private boolean anuladaSieModified = false;

	private String tipoDenegacion;
	private boolean tipoDenegacionNull = true;
	private boolean tipoDenegacionModified = false;

	private String codigoIva;
	private boolean codigoIvaNull = true;
	private boolean codigoIvaModified = false;

	private boolean bloqueado;
	private boolean bloqueadoNull = true;
	private boolean bloqueadoModified = false;

	private String envioAllegro;
	private boolean envioAllegroNull = true;
	private boolean envioAllegroModified = false;

	private String motivoAllegro;
	private boolean motivoAllegroNull = true;
	private boolean motivoAllegroModified = false;

	private Timestamp fecEnvioAllegroTs;
	private boolean fecEnvioAllegroTsNull = true;
	private boolean fecEnvioAllegroTsModified = false;

	private double cantidadFisica;
	private boolean cantidadFisicaNull = true;
	private boolean cantidadFisicaModified = false;

	private long codUnidadCantFisica;
	private boolean codUnidadCantFisicaNull = true;
	private boolean codUnidadCantFisicaModified = false;

	private long factComplementaria;
	private boolean factComplementariaNull = true;
	private boolean factComplementariaModified = false;

	private String estadoAcer;
	private boolean estadoAcerNull = true;
	private boolean estadoAcerModified = false;

	private String errorAcer;
	private boolean errorAcerNull = true;
	private boolean errorAcerModified = false;

	private boolean rectificativa;
	private boolean rectificativaNull = true;
	private boolean rectificativaModified = false;

	private boolean refacturacion;
	private boolean refacturacionNull = true;
	private boolean refacturacionModified = false;

	private Date mesAplica;
	private boolean mesAplicaNull = true;
	private boolean mesAplicaModified = false;

	private boolean preDelivery;
	private boolean preDeliveryNull = true;
	private boolean preDeliveryModified = false;

	private Date mesContabSap;
	private boolean mesContabSapNull = true;
	private boolean mesContabSapModified = false;

	private String factComplementada;
	private boolean factComplementadaNull = true;
	private boolean factComplementadaModified = false;

	private long codCentral;
	private boolean codCentralNull = true;
	private boolean codCentralModified = false;

	/**
	 *
	 * Returns the value of the nFactMulticoncPadre field.
	 *
	 * @return	long
	 *				Field value. You have to encapsule it in a Long
	 *				(Long nValue = new Long(instance.getNFactMulticoncPadre());)
	 */
	public long getNFactMulticoncPadre() {

		return this.nFactMulticoncPadre;

	}

	/**
	 *
	 * Sets the value of the nFactMulticoncPadre field.
	 *
	 * @param long nFactMulticoncPadre
	 *			Field value.
	 *			(instance.setNFactMulticoncPadre((new Long( "value" )).longValue());)
	 */
	public void setNFactMulticoncPadre(long _nFactMulticoncPadre) {

		this.nFactMulticoncPadre = _nFactMulticoncPadre;
		this.nFactMulticoncPadreModified = true;
		this.nFactMulticoncPadreNull = false;

	}

	public void setNullNFactMulticoncPadre() {

		this.nFactMulticoncPadre = 0;
		this.nFactMulticoncPadreModified = true;
		this.nFactMulticoncPadreNull = true;

	}

	/**
	*
	* Sumatory of the nFactMulticoncPadre fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumNFactMulticoncPadre(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "N_FACT_MULTICONC_PADRE");
	}

	/**
	 *
	 * Check if the value of the nFactMulticoncPadre field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullNFactMulticoncPadre() {

		return this.nFactMulticoncPadreNull;

	}

	/**
	 *
	 * Returns the value of the nUsuario field.
	 *
	 * @return	long
	 *				Field value. You have to encapsule it in a Long
	 *				(Long nValue = new Long(instance.getNUsuario());)
	 */
	public long getNUsuario() {

		return this.nUsuario;

	}

	/**
	 *
	 * Sets the value of the nUsuario field.
	 *
	 * @param long nUsuario
	 *			Field value.
	 *			(instance.setNUsuario((new Long( "value" )).longValue());)
	 */
	public void setNUsuario(long _nUsuario) {

		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;

	}

	public void setNullNUsuario() {

		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;

	}

	/**
	*
	* Sumatory of the nUsuario fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	/**
	 *
	 * Check if the value of the nUsuario field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullNUsuario() {

		return this.nUsuarioNull;

	}

	/**
	 *
	 * Returns the value of the fecHorAct field.
	 *
	 * @return	Date
	 *				Field value. You have to encapsule it in a java.sql.Date
	 *				(Date dValue = new java.sql.Date(instance.getFecHorAct().getTime());)
	 */
	public Date getFecHorAct() {

		return this.fecHorAct;

	}

	/**
	 *
	 * Sets the value of the fecHorAct field.
	 *
	 * @param Date fecHorAct
	 *			Field value.
	 *			(instance.setFecHorAct(new java.sql.Date(value.getTime()));)
	 */
	public void setFecHorAct(Date _fecHorAct) {

		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);

	}

	/**
	 *
	 * Sets the value of the fecHorAct field.
	 *
	 * @param Date fecHorAct
	 *			Field value.
	 *			(instance.setFecHorActExtended(value);)
	 */
	public void setFecHorActExtended(Date _fecHorAct) {

		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);

	}

	public void setNullFecHorAct() {

		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;

	}

	/**
	 *
	 * Check if the value of the fecHorAct field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullFecHorAct() {

		return this.fecHorActNull;

	}

	/**
	 *
	 * Returns the value of the optimistLock field.
	 *
	 * @return	long
	 *				Field value. You have to encapsule it in a Long
	 *				(Long nValue = new Long(instance.getOptimistLock());)
	 */
	public long getOptimistLock() {

		return this.optimistLock;

	}

	/**
	 *
	 * Sets the value of the optimistLock field.
	 *
	 * @param long optimistLock
	 *			Field value.
	 *			(instance.setOptimistLock((new Long( "value" )).longValue());)
	 */
	public void setOptimistLock(long _optimistLock) {

		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;

	}

	public void setNullOptimistLock() {

		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;

	}

	/**
	*
	* Sumatory of the optimistLock fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 *
	 * Check if the value of the optimistLock field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullOptimistLock() {

		return this.optimistLockNull;

	}

	/**
	 *
	 * Returns the value of the tipoDocumento field.
	 *
	 * @return	String
	 *				Field value.
	 */
	public String getTipoDocumento() {

		if (this.tipoDocumento == null)
			return "";

		if (this.tipoDocumento.equals("null"))
			return "";

		return this.tipoDocumento;

	}

	/**
	 *
	 * Sets the value of the tipoDocumento field.
	 *
	 * @param String tipoDocumento
	 *			Field value.
	 *			(instance.setTipoDocumento( "value" );)
	 */
	public void setTipoDocumento(String _tipoDocumento) {

		this.tipoDocumento = _tipoDocumento;
		this.tipoDocumentoModified = true;
		this.tipoDocumentoNull = (tipoDocumento == null);

	}

	public void setNullTipoDocumento() {

		this.tipoDocumento = null;
		this.tipoDocumentoModified = true;
		this.tipoDocumentoNull = true;

	}

	/**
	 *
	 * Check if the value of the tipoDocumento field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullTipoDocumento() {

		return this.tipoDocumentoNull;

	}

	/**
	 *
	 * Returns the value of the codFactura field.
	 *
	 * @return	String
	 *				Field value.
	 */
	public String getCodFactura() {

		if (this.codFactura == null)
			return "";

		if (this.codFactura.equals("null"))
			return "";

		return this.codFactura;

	}

	/**
	 *
	 * Sets the value of the codFactura field.
	 *
	 * @param String codFactura
	 *			Field value.
	 *			(instance.setCodFactura( "value" );)
	 */
	public void setCodFactura(String _codFactura) {

		this.codFactura = _codFactura;
		this.codFacturaModified = true;
		this.codFacturaNull = (codFactura == null);

	}

	public void setNullCodFactura() {

		this.codFactura = null;
		this.codFacturaModified = true;
		this.codFacturaNull = true;

	}

	/**
	 *
	 * Check if the value of the codFactura field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullCodFactura() {

		return this.codFacturaNull;

	}

	/**
	 *
	 * Returns the value of the codVersion field.
	 *
	 * @return	long
	 *				Field value. You have to encapsule it in a Long
	 *				(Long nValue = new Long(instance.getCodVersion());)
	 */
	public long getCodVersion() {

		return this.codVersion;

	}

	/**
	 *
	 * Sets the value of the codVersion field.
	 *
	 * @param long codVersion
	 *			Field value.
	 *			(instance.setCodVersion((new Long( "value" )).longValue());)
	 */
	public void setCodVersion(long _codVersion) {

		this.codVersion = _codVersion;
		this.codVersionModified = true;
		this.codVersionNull = false;

	}

	public void setNullCodVersion() {

		this.codVersion = 0;
		this.codVersionModified = true;
		this.codVersionNull = true;

	}

	/**
	*
	* Sumatory of the codVersion fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumCodVersion(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "COD_VERSION");
	}

	/**
	 *
	 * Check if the value of the codVersion field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullCodVersion() {

		return this.codVersionNull;

	}

	/**
	 *
	 * Returns the value of the codEstado field.
	 *
	 * @return	String
	 *				Field value.
	 */
	public String getCodEstado() {

		if (this.codEstado == null)
			return "";

		if (this.codEstado.equals("null"))
			return "";

		return this.codEstado;

	}

	/**
	 *
	 * Sets the value of the codEstado field.
	 *
	 * @param String codEstado
	 *			Field value.
	 *			(instance.setCodEstado( "value" );)
	 */
	public void setCodEstado(String _codEstado) {

		this.codEstado = _codEstado;
		this.codEstadoModified = true;
		this.codEstadoNull = (codEstado == null);

	}

	public void setNullCodEstado() {

		this.codEstado = null;
		this.codEstadoModified = true;
		this.codEstadoNull = true;

	}

	/**
	 *
	 * Check if the value of the codEstado field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullCodEstado() {

		return this.codEstadoNull;

	}

	/**
	 *
	 * Returns the value of the nSumin field.
	 *
	 * @return	long
	 *				Field value. You have to encapsule it in a Long
	 *				(Long nValue = new Long(instance.getNSumin());)
	 */
	public long getNSumin() {

		return this.nSumin;

	}

	/**
	 *
	 * Sets the value of the nSumin field.
	 *
	 * @param long nSumin
	 *			Field value.
	 *			(instance.setNSumin((new Long( "value" )).longValue());)
	 */
	public void setNSumin(long _nSumin) {

		this.nSumin = _nSumin;
		this.nSuminModified = true;
		this.nSuminNull = false;

	}

	public void setNullNSumin() {

		this.nSumin = 0;
		this.nSuminModified = true;
		this.nSuminNull = true;

	}

	/**
	*
	* Sumatory of the nSumin fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumNSumin(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "N_SUMIN");
	}

	/**
	 *
	 * Check if the value of the nSumin field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullNSumin() {

		return this.nSuminNull;

	}

	/**
	 *
	 * Returns the value of the fecFactura field.
	 *
	 * @return	Date
	 *				Field value. You have to encapsule it in a java.sql.Date
	 *				(Date dValue = new java.sql.Date(instance.getFecFactura().getTime());)
	 */
	public Date getFecFactura() {

		return this.fecFactura;

	}

	/**
	 *
	 * Sets the value of the fecFactura field.
	 *
	 * @param Date fecFactura
	 *			Field value.
	 *			(instance.setFecFactura(new java.sql.Date(value.getTime()));)
	 */
	public void setFecFactura(Date _fecFactura) {

		this.fecFactura = SQLLanguageHelper.simpleDateWithoutTime(_fecFactura);
		this.fecFacturaModified = true;
		this.fecFacturaNull = (fecFactura == null);

	}

	/**
	 *
	 * Sets the value of the fecFactura field.
	 *
	 * @param Date fecFactura
	 *			Field value.
	 *			(instance.setFecFacturaExtended(value);)
	 */
	public void setFecFacturaExtended(Date _fecFactura) {

		this.fecFactura = _fecFactura;
		this.fecFacturaModified = true;
		this.fecFacturaNull = (fecFactura == null);

	}

	public void setNullFecFactura() {

		this.fecFactura = null;
		this.fecFacturaModified = true;
		this.fecFacturaNull = true;

	}

	/**
	 *
	 * Check if the value of the fecFactura field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullFecFactura() {

		return this.fecFacturaNull;

	}

	/**
	 *
	 * Returns the value of the codCondicionPago field.
	 *
	 * @return	String
	 *				Field value.
	 */
	public String getCodCondicionPago() {

		if (this.codCondicionPago == null)
			return "";

		if (this.codCondicionPago.equals("null"))
			return "";

		return this.codCondicionPago;

	}

	/**
	 *
	 * Sets the value of the codCondicionPago field.
	 *
	 * @param String codCondicionPago
	 *			Field value.
	 *			(instance.setCodCondicionPago( "value" );)
	 */
	public void setCodCondicionPago(String _codCondicionPago) {

		this.codCondicionPago = _codCondicionPago;
		this.codCondicionPagoModified = true;
		this.codCondicionPagoNull = (codCondicionPago == null);

	}

	public void setNullCodCondicionPago() {

		this.codCondicionPago = null;
		this.codCondicionPagoModified = true;
		this.codCondicionPagoNull = true;

	}

	/**
	 *
	 * Check if the value of the codCondicionPago field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullCodCondicionPago() {

		return this.codCondicionPagoNull;

	}

	/**
	 *
	 * Returns the value of the fecPago field.
	 *
	 * @return	Date
	 *				Field value. You have to encapsule it in a java.sql.Date
	 *				(Date dValue = new java.sql.Date(instance.getFecPago().getTime());)
	 */
	public Date getFecPago() {

		return this.fecPago;

	}

	/**
	 *
	 * Sets the value of the fecPago field.
	 *
	 * @param Date fecPago
	 *			Field value.
	 *			(instance.setFecPago(new java.sql.Date(value.getTime()));)
	 */
	public void setFecPago(Date _fecPago) {

		this.fecPago = SQLLanguageHelper.simpleDateWithoutTime(_fecPago);
		this.fecPagoModified = true;
		this.fecPagoNull = (fecPago == null);

	}

	/**
	 *
	 * Sets the value of the fecPago field.
	 *
	 * @param Date fecPago
	 *			Field value.
	 *			(instance.setFecPagoExtended(value);)
	 */
	public void setFecPagoExtended(Date _fecPago) {

		this.fecPago = _fecPago;
		this.fecPagoModified = true;
		this.fecPagoNull = (fecPago == null);

	}

	public void setNullFecPago() {

		this.fecPago = null;
		this.fecPagoModified = true;
		this.fecPagoNull = true;

	}

	/**
	 *
	 * Check if the value of the fecPago field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullFecPago() {

		return this.fecPagoNull;

	}

	/**
	 *
	 * Returns the value of the importeFact field.
	 *
	 * @return	double
	 *				Field value. You have to encapsule it in a Double
	 *				(Double nValue = new Double(instance.getImporteFact());)
	 */
	public double getImporteFact() {

		return this.importeFact;

	}

	/**
	 *
	 * Sets the value of the importeFact field.
	 *
	 * @param double importeFact
	 *			Field value.
	 *			(instance.setImporteFact((new Double( "value" )).doubleValue());)
	 */
	public void setImporteFact(double _importeFact) {

		this.importeFact = _importeFact;
		this.importeFactModified = true;
		this.importeFactNull = false;

	}

	public void setNullImporteFact() {

		this.importeFact = 0;
		this.importeFactModified = true;
		this.importeFactNull = true;

	}

	/**
	*
	* Sumatory of the importeFact fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumImporteFact(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "IMPORTE_FACT");
	}

	/**
	 *
	 * Check if the value of the importeFact field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullImporteFact() {

		return this.importeFactNull;

	}

	/**
	 *
	 * Returns the value of the nMonedaFact field.
	 *
	 * @return	long
	 *				Field value. You have to encapsule it in a Long
	 *				(Long nValue = new Long(instance.getNMonedaFact());)
	 */
	public long getNMonedaFact() {

		return this.nMonedaFact;

	}

	/**
	 *
	 * Sets the value of the nMonedaFact field.
	 *
	 * @param long nMonedaFact
	 *			Field value.
	 *			(instance.setNMonedaFact((new Long( "value" )).longValue());)
	 */
	public void setNMonedaFact(long _nMonedaFact) {

		this.nMonedaFact = _nMonedaFact;
		this.nMonedaFactModified = true;
		this.nMonedaFactNull = false;

	}

	public void setNullNMonedaFact() {

		this.nMonedaFact = 0;
		this.nMonedaFactModified = true;
		this.nMonedaFactNull = true;

	}

	/**
	*
	* Sumatory of the nMonedaFact fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumNMonedaFact(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "N_MONEDA_FACT");
	}

	/**
	 *
	 * Check if the value of the nMonedaFact field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullNMonedaFact() {

		return this.nMonedaFactNull;

	}

	/**
	 *
	 * Returns the value of the tipoCambio field.
	 *
	 * @return	double
	 *				Field value. You have to encapsule it in a Double
	 *				(Double nValue = new Double(instance.getTipoCambio());)
	 */
	public double getTipoCambio() {

		return this.tipoCambio;

	}

	/**
	 *
	 * Sets the value of the tipoCambio field.
	 *
	 * @param double tipoCambio
	 *			Field value.
	 *			(instance.setTipoCambio((new Double( "value" )).doubleValue());)
	 */
	public void setTipoCambio(double _tipoCambio) {

		this.tipoCambio = _tipoCambio;
		this.tipoCambioModified = true;
		this.tipoCambioNull = false;

	}

	public void setNullTipoCambio() {

		this.tipoCambio = 0;
		this.tipoCambioModified = true;
		this.tipoCambioNull = true;

	}

	/**
	*
	* Sumatory of the tipoCambio fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumTipoCambio(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "TIPO_CAMBIO");
	}

	/**
	 *
	 * Check if the value of the tipoCambio field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullTipoCambio() {

		return this.tipoCambioNull;

	}

	/**
	 *
	 * Returns the value of the fecTipoCambio field.
	 *
	 * @return	Date
	 *				Field value. You have to encapsule it in a java.sql.Date
	 *				(Date dValue = new java.sql.Date(instance.getFecTipoCambio().getTime());)
	 */
	public Date getFecTipoCambio() {

		return this.fecTipoCambio;

	}

	/**
	 *
	 * Sets the value of the fecTipoCambio field.
	 *
	 * @param Date fecTipoCambio
	 *			Field value.
	 *			(instance.setFecTipoCambio(new java.sql.Date(value.getTime()));)
	 */
	public void setFecTipoCambio(Date _fecTipoCambio) {

		this.fecTipoCambio = SQLLanguageHelper.simpleDateWithoutTime(
				_fecTipoCambio);
		this.fecTipoCambioModified = true;
		this.fecTipoCambioNull = (fecTipoCambio == null);

	}

	/**
	 *
	 * Sets the value of the fecTipoCambio field.
	 *
	 * @param Date fecTipoCambio
	 *			Field value.
	 *			(instance.setFecTipoCambioExtended(value);)
	 */
	public void setFecTipoCambioExtended(Date _fecTipoCambio) {

		this.fecTipoCambio = _fecTipoCambio;
		this.fecTipoCambioModified = true;
		this.fecTipoCambioNull = (fecTipoCambio == null);

	}

	public void setNullFecTipoCambio() {

		this.fecTipoCambio = null;
		this.fecTipoCambioModified = true;
		this.fecTipoCambioNull = true;

	}

	/**
	 *
	 * Check if the value of the fecTipoCambio field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullFecTipoCambio() {

		return this.fecTipoCambioNull;

	}

	/**
	 *
	 * Returns the value of the impFact2 field.
	 *
	 * @return	double
	 *				Field value. You have to encapsule it in a Double
	 *				(Double nValue = new Double(instance.getImpFact2());)
	 */
	public double getImpFact2() {

		return this.impFact2;

	}

	/**
	 *
	 * Sets the value of the impFact2 field.
	 *
	 * @param double impFact2
	 *			Field value.
	 *			(instance.setImpFact2((new Double( "value" )).doubleValue());)
	 */
	public void setImpFact2(double _impFact2) {

		this.impFact2 = _impFact2;
		this.impFact2Modified = true;
		this.impFact2Null = false;

	}

	public void setNullImpFact2() {

		this.impFact2 = 0;
		this.impFact2Modified = true;
		this.impFact2Null = true;

	}

	/**
	*
	* Sumatory of the impFact2 fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumImpFact2(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "IMP_FACT2");
	}

	/**
	 *
	 * Check if the value of the impFact2 field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullImpFact2() {

		return this.impFact2Null;

	}

	/**
	 *
	 * Returns the value of the porcentajeIva field.
	 *
	 * @return	double
	 *				Field value. You have to encapsule it in a Double
	 *				(Double nValue = new Double(instance.getPorcentajeIva());)
	 */
	public double getPorcentajeIva() {

		return this.porcentajeIva;

	}

	/**
	 *
	 * Sets the value of the porcentajeIva field.
	 *
	 * @param double porcentajeIva
	 *			Field value.
	 *			(instance.setPorcentajeIva((new Double( "value" )).doubleValue());)
	 */
	public void setPorcentajeIva(double _porcentajeIva) {

		this.porcentajeIva = _porcentajeIva;
		this.porcentajeIvaModified = true;
		this.porcentajeIvaNull = false;

	}

	public void setNullPorcentajeIva() {

		this.porcentajeIva = 0;
		this.porcentajeIvaModified = true;
		this.porcentajeIvaNull = true;

	}

	/**
	*
	* Sumatory of the porcentajeIva fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumPorcentajeIva(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "PORCENTAJE_IVA");
	}

	/**
	 *
	 * Check if the value of the porcentajeIva field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullPorcentajeIva() {

		return this.porcentajeIvaNull;

	}

	/**
	 *
	 * Returns the value of the valorIva field.
	 *
	 * @return	double
	 *				Field value. You have to encapsule it in a Double
	 *				(Double nValue = new Double(instance.getValorIva());)
	 */
	public double getValorIva() {

		return this.valorIva;

	}

	/**
	 *
	 * Sets the value of the valorIva field.
	 *
	 * @param double valorIva
	 *			Field value.
	 *			(instance.setValorIva((new Double( "value" )).doubleValue());)
	 */
	public void setValorIva(double _valorIva) {

		this.valorIva = _valorIva;
		this.valorIvaModified = true;
		this.valorIvaNull = false;

	}

	public void setNullValorIva() {

		this.valorIva = 0;
		this.valorIvaModified = true;
		this.valorIvaNull = true;

	}

	/**
	*
	* Sumatory of the valorIva fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumValorIva(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "VALOR_IVA");
	}

	/**
	 *
	 * Check if the value of the valorIva field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullValorIva() {

		return this.valorIvaNull;

	}

	/**
	 *
	 * Returns the value of the codEmpresa field.
	 *
	 * @return	long
	 *				Field value. You have to encapsule it in a Long
	 *				(Long nValue = new Long(instance.getCodEmpresa());)
	 */
	public long getCodEmpresa() {

		return this.codEmpresa;

	}

	/**
	 *
	 * Sets the value of the codEmpresa field.
	 *
	 * @param long codEmpresa
	 *			Field value.
	 *			(instance.setCodEmpresa((new Long( "value" )).longValue());)
	 */
	public void setCodEmpresa(long _codEmpresa) {

		this.codEmpresa = _codEmpresa;
		this.codEmpresaModified = true;
		this.codEmpresaNull = false;

	}

	public void setNullCodEmpresa() {

		this.codEmpresa = 0;
		this.codEmpresaModified = true;
		this.codEmpresaNull = true;

	}

	/**
	*
	* Sumatory of the codEmpresa fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumCodEmpresa(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "COD_EMPRESA");
	}

	/**
	 *
	 * Check if the value of the codEmpresa field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullCodEmpresa() {

		return this.codEmpresaNull;

	}

	/**
	 *
	 * Returns the value of the flagEnvioSistEcon field.
	 *
	 * @return	boolean
	 *				Field value.
	 */
	public boolean getFlagEnvioSistEcon() {

		return this.flagEnvioSistEcon;

	}

	/**
	 *
	 * Sets the value of the flagEnvioSistEcon field.
	 *
	 * @param boolean flagEnvioSistEcon
	 *			Field value.
	 *			(instance.setFlagEnvioSistEcon( value );)
	 */
	public void setFlagEnvioSistEcon(boolean _flagEnvioSistEcon) {

		this.flagEnvioSistEcon = _flagEnvioSistEcon;
		this.flagEnvioSistEconModified = true;
		this.flagEnvioSistEconNull = false;

	}

	public void setNullFlagEnvioSistEcon() {

		this.flagEnvioSistEcon = false;
		this.flagEnvioSistEconModified = true;
		this.flagEnvioSistEconNull = true;

	}

	/**
	*
	* Sumatory of the flagEnvioSistEcon fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumFlagEnvioSistEcon(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "FLAG_ENVIO_SIST_ECON");
	}

	/**
	 *
	 * Check if the value of the flagEnvioSistEcon field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullFlagEnvioSistEcon() {

		return this.flagEnvioSistEconNull;

	}

	/**
	 *
	 * Returns the value of the nFactMulticoncVersion field.
	 *
	 * @return	long
	 *				Field value. You have to encapsule it in a Long
	 *				(Long nValue = new Long(instance.getNFactMulticoncVersion());)
	 */
	public long getNFactMulticoncVersion() {

		return this.nFactMulticoncVersion;

	}

	/**
	 *
	 * Sets the value of the nFactMulticoncVersion field.
	 *
	 * @param long nFactMulticoncVersion
	 *			Field value.
	 *			(instance.setNFactMulticoncVersion((new Long( "value" )).longValue());)
	 */
	public void setNFactMulticoncVersion(long _nFactMulticoncVersion) {

		this.nFactMulticoncVersion = _nFactMulticoncVersion;
		this.nFactMulticoncVersionModified = true;
		this.nFactMulticoncVersionNull = false;

	}

	public void setNullNFactMulticoncVersion() {

		this.nFactMulticoncVersion = 0;
		this.nFactMulticoncVersionModified = true;
		this.nFactMulticoncVersionNull = true;

	}

	/**
	*
	* Sumatory of the nFactMulticoncVersion fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumNFactMulticoncVersion(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "N_FACT_MULTICONC_VERSION");
	}

	/**
	 *
	 * Check if the value of the nFactMulticoncVersion field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullNFactMulticoncVersion() {

		return this.nFactMulticoncVersionNull;

	}

	/**
	 *
	 * Returns the value of the fecRegul field.
	 *
	 * @return	Date
	 *				Field value. You have to encapsule it in a java.sql.Date
	 *				(Date dValue = new java.sql.Date(instance.getFecRegul().getTime());)
	 */
	public Date getFecRegul() {

		return this.fecRegul;

	}

	/**
	 *
	 * Sets the value of the fecRegul field.
	 *
	 * @param Date fecRegul
	 *			Field value.
	 *			(instance.setFecRegul(new java.sql.Date(value.getTime()));)
	 */
	public void setFecRegul(Date _fecRegul) {

		this.fecRegul = SQLLanguageHelper.simpleDateWithoutTime(_fecRegul);
		this.fecRegulModified = true;
		this.fecRegulNull = (fecRegul == null);

	}

	/**
	 *
	 * Sets the value of the fecRegul field.
	 *
	 * @param Date fecRegul
	 *			Field value.
	 *			(instance.setFecRegulExtended(value);)
	 */
	public void setFecRegulExtended(Date _fecRegul) {

		this.fecRegul = _fecRegul;
		this.fecRegulModified = true;
		this.fecRegulNull = (fecRegul == null);

	}

	public void setNullFecRegul() {

		this.fecRegul = null;
		this.fecRegulModified = true;
		this.fecRegulNull = true;

	}

	/**
	 *
	 * Check if the value of the fecRegul field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullFecRegul() {

		return this.fecRegulNull;

	}

	/**
	 *
	 * Returns the value of the fecAlta field.
	 *
	 * @return	Date
	 *				Field value. You have to encapsule it in a java.sql.Date
	 *				(Date dValue = new java.sql.Date(instance.getFecAlta().getTime());)
	 */
	public Date getFecAlta() {

		return this.fecAlta;

	}

	/**
	 *
	 * Sets the value of the fecAlta field.
	 *
	 * @param Date fecAlta
	 *			Field value.
	 *			(instance.setFecAlta(new java.sql.Date(value.getTime()));)
	 */
	public void setFecAlta(Date _fecAlta) {

		this.fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
		this.fecAltaModified = true;
		this.fecAltaNull = (fecAlta == null);

	}

	/**
	 *
	 * Sets the value of the fecAlta field.
	 *
	 * @param Date fecAlta
	 *			Field value.
	 *			(instance.setFecAltaExtended(value);)
	 */
	public void setFecAltaExtended(Date _fecAlta) {

		this.fecAlta = _fecAlta;
		this.fecAltaModified = true;
		this.fecAltaNull = (fecAlta == null);

	}

	public void setNullFecAlta() {

		this.fecAlta = null;
		this.fecAltaModified = true;
		this.fecAltaNull = true;

	}

	/**
	 *
	 * Check if the value of the fecAlta field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullFecAlta() {

		return this.fecAltaNull;

	}

	/**
	 *
	 * Returns the value of the mesContab field.
	 *
	 * @return	Date
	 *				Field value. You have to encapsule it in a java.sql.Date
	 *				(Date dValue = new java.sql.Date(instance.getMesContab().getTime());)
	 */
	public Date getMesContab() {

		return this.mesContab;

	}

	/**
	 *
	 * Sets the value of the mesContab field.
	 *
	 * @param Date mesContab
	 *			Field value.
	 *			(instance.setMesContab(new java.sql.Date(value.getTime()));)
	 */
	public void setMesContab(Date _mesContab) {

		this.mesContab = SQLLanguageHelper.simpleDateWithoutTime(_mesContab);
		this.mesContabModified = true;
		this.mesContabNull = (mesContab == null);

	}

	/**
	 *
	 * Sets the value of the mesContab field.
	 *
	 * @param Date mesContab
	 *			Field value.
	 *			(instance.setMesContabExtended(value);)
	 */
	public void setMesContabExtended(Date _mesContab) {

		this.mesContab = _mesContab;
		this.mesContabModified = true;
		this.mesContabNull = (mesContab == null);

	}

	public void setNullMesContab() {

		this.mesContab = null;
		this.mesContabModified = true;
		this.mesContabNull = true;

	}

	/**
	 *
	 * Check if the value of the mesContab field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullMesContab() {

		return this.mesContabNull;

	}

	/**
	 *
	 * Returns the value of the codEmpresaSie field.
	 *
	 * @return	String
	 *				Field value.
	 */
	public String getCodEmpresaSie() {

		if (this.codEmpresaSie == null)
			return "";

		if (this.codEmpresaSie.equals("null"))
			return "";

		return this.codEmpresaSie;

	}

	/**
	 *
	 * Sets the value of the codEmpresaSie field.
	 *
	 * @param String codEmpresaSie
	 *			Field value.
	 *			(instance.setCodEmpresaSie( "value" );)
	 */
	public void setCodEmpresaSie(String _codEmpresaSie) {

		this.codEmpresaSie = _codEmpresaSie;
		this.codEmpresaSieModified = true;
		this.codEmpresaSieNull = (codEmpresaSie == null);

	}

	public void setNullCodEmpresaSie() {

		this.codEmpresaSie = null;
		this.codEmpresaSieModified = true;
		this.codEmpresaSieNull = true;

	}

	/**
	 *
	 * Check if the value of the codEmpresaSie field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullCodEmpresaSie() {

		return this.codEmpresaSieNull;

	}

	/**
	 *
	 * Returns the value of the observaciones field.
	 *
	 * @return	String
	 *				Field value.
	 */
	public String getObservaciones() {

		if (this.observaciones == null)
			return "";

		if (this.observaciones.equals("null"))
			return "";

		return this.observaciones;

	}

	/**
	 *
	 * Sets the value of the observaciones field.
	 *
	 * @param String observaciones
	 *			Field value.
	 *			(instance.setObservaciones( "value" );)
	 */
	public void setObservaciones(String _observaciones) {

		this.observaciones = _observaciones;
		this.observacionesModified = true;
		this.observacionesNull = (observaciones == null);

	}

	public void setNullObservaciones() {

		this.observaciones = null;
		this.observacionesModified = true;
		this.observacionesNull = true;

	}

	/**
	 *
	 * Check if the value of the observaciones field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullObservaciones() {

		return this.observacionesNull;

	}

	/**
	 *
	 * Returns the value of the envioConformidad field.
	 *
	 * @return	long
	 *				Field value. You have to encapsule it in a Long
	 *				(Long nValue = new Long(instance.getEnvioConformidad());)
	 */
	public long getEnvioConformidad() {

		return this.envioConformidad;

	}

	/**
	 *
	 * Sets the value of the envioConformidad field.
	 *
	 * @param long envioConformidad
	 *			Field value.
	 *			(instance.setEnvioConformidad((new Long( "value" )).longValue());)
	 */
	public void setEnvioConformidad(long _envioConformidad) {

		this.envioConformidad = _envioConformidad;
		this.envioConformidadModified = true;
		this.envioConformidadNull = false;

	}

	public void setNullEnvioConformidad() {

		this.envioConformidad = 0;
		this.envioConformidadModified = true;
		this.envioConformidadNull = true;

	}

	/**
	*
	* Sumatory of the envioConformidad fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumEnvioConformidad(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "ENVIO_CONFORMIDAD");
	}

	/**
	 *
	 * Check if the value of the envioConformidad field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullEnvioConformidad() {

		return this.envioConformidadNull;

	}

	/**
	 *
	 * Returns the value of the pedido field.
	 *
	 * @return	String
	 *				Field value.
	 */
	public String getPedido() {

		if (this.pedido == null)
			return "";

		if (this.pedido.equals("null"))
			return "";

		return this.pedido;

	}

	/**
	 *
	 * Sets the value of the pedido field.
	 *
	 * @param String pedido
	 *			Field value.
	 *			(instance.setPedido( "value" );)
	 */
	public void setPedido(String _pedido) {

		this.pedido = _pedido;
		this.pedidoModified = true;
		this.pedidoNull = (pedido == null);

	}

	public void setNullPedido() {

		this.pedido = null;
		this.pedidoModified = true;
		this.pedidoNull = true;

	}

	/**
	 *
	 * Check if the value of the pedido field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullPedido() {

		return this.pedidoNull;

	}

	/**
	 *
	 * Returns the value of the docSum field.
	 *
	 * @return	String
	 *				Field value.
	 */
	public String getDocSum() {

		if (this.docSum == null)
			return "";

		if (this.docSum.equals("null"))
			return "";

		return this.docSum;

	}

	/**
	 *
	 * Sets the value of the docSum field.
	 *
	 * @param String docSum
	 *			Field value.
	 *			(instance.setDocSum( "value" );)
	 */
	public void setDocSum(String _docSum) {

		this.docSum = _docSum;
		this.docSumModified = true;
		this.docSumNull = (docSum == null);

	}

	public void setNullDocSum() {

		this.docSum = null;
		this.docSumModified = true;
		this.docSumNull = true;

	}

	/**
	 *
	 * Check if the value of the docSum field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullDocSum() {

		return this.docSumNull;

	}

	/**
	 *
	 * Returns the value of the nFacturasSie field.
	 *
	 * @return	long
	 *				Field value. You have to encapsule it in a Long
	 *				(Long nValue = new Long(instance.getNFacturasSie());)
	 */
	public long getNFacturasSie() {

		return this.nFacturasSie;

	}

	/**
	 *
	 * Sets the value of the nFacturasSie field.
	 *
	 * @param long nFacturasSie
	 *			Field value.
	 *			(instance.setNFacturasSie((new Long( "value" )).longValue());)
	 */
	public void setNFacturasSie(long _nFacturasSie) {

		this.nFacturasSie = _nFacturasSie;
		this.nFacturasSieModified = true;
		this.nFacturasSieNull = false;

	}

	public void setNullNFacturasSie() {

		this.nFacturasSie = 0;
		this.nFacturasSieModified = true;
		this.nFacturasSieNull = true;

	}

	/**
	*
	* Sumatory of the nFacturasSie fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumNFacturasSie(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "N_FACTURAS_SIE");
	}

	/**
	 *
	 * Check if the value of the nFacturasSie field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullNFacturasSie() {

		return this.nFacturasSieNull;

	}

	/**
	 *
	 * Returns the value of the fecContableSie field.
	 *
	 * @return	Date
	 *				Field value. You have to encapsule it in a java.sql.Date
	 *				(Date dValue = new java.sql.Date(instance.getFecContableSie().getTime());)
	 */
	public Date getFecContableSie() {

		return this.fecContableSie;

	}

	/**
	 *
	 * Sets the value of the fecContableSie field.
	 *
	 * @param Date fecContableSie
	 *			Field value.
	 *			(instance.setFecContableSie(new java.sql.Date(value.getTime()));)
	 */
	public void setFecContableSie(Date _fecContableSie) {

		this.fecContableSie = SQLLanguageHelper.simpleDateWithoutTime(
				_fecContableSie);
		this.fecContableSieModified = true;
		this.fecContableSieNull = (fecContableSie == null);

	}

	/**
	 *
	 * Sets the value of the fecContableSie field.
	 *
	 * @param Date fecContableSie
	 *			Field value.
	 *			(instance.setFecContableSieExtended(value);)
	 */
	public void setFecContableSieExtended(Date _fecContableSie) {

		this.fecContableSie = _fecContableSie;
		this.fecContableSieModified = true;
		this.fecContableSieNull = (fecContableSie == null);

	}

	public void setNullFecContableSie() {

		this.fecContableSie = null;
		this.fecContableSieModified = true;
		this.fecContableSieNull = true;

	}

	/**
	 *
	 * Check if the value of the fecContableSie field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullFecContableSie() {

		return this.fecContableSieNull;

	}

	/**
	 *
	 * Returns the value of the secHechoSie field.
	 *
	 * @return	String
	 *				Field value.
	 */
	public String getSecHechoSie() {

		if (this.secHechoSie == null)
			return "";

		if (this.secHechoSie.equals("null"))
			return "";

		return this.secHechoSie;

	}

	/**
	 *
	 * Sets the value of the secHechoSie field.
	 *
	 * @param String secHechoSie
	 *			Field value.
	 *			(instance.setSecHechoSie( "value" );)
	 */
	public void setSecHechoSie(String _secHechoSie) {

		this.secHechoSie = _secHechoSie;
		this.secHechoSieModified = true;
		this.secHechoSieNull = (secHechoSie == null);

	}

	public void setNullSecHechoSie() {

		this.secHechoSie = null;
		this.secHechoSieModified = true;
		this.secHechoSieNull = true;

	}

	/**
	 *
	 * Check if the value of the secHechoSie field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullSecHechoSie() {

		return this.secHechoSieNull;

	}

	/**
	 *
	 * Returns the value of the anuladaSie field.
	 *
	 * @return	long
	 *				Field value. You have to encapsule it in a Long
	 *				(Long nValue = new Long(instance.getAnuladaSie());)
	 */
	public long getAnuladaSie() {

		return this.anuladaSie;

	}

	/**
	 *
	 * Sets the value of the anuladaSie field.
	 *
	 * @param long anuladaSie
	 *			Field value.
	 *			(instance.setAnuladaSie((new Long( "value" )).longValue());)
	 */
	public void setAnuladaSie(long _anuladaSie) {

		this.anuladaSie = _anuladaSie;
		this.anuladaSieModified = true;
		this.anuladaSieNull = false;

	}

	public void setNullAnuladaSie() {

		this.anuladaSie = 0;
		this.anuladaSieModified = true;
		this.anuladaSieNull = true;

	}

	/**
	*
	* Sumatory of the anuladaSie fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumAnuladaSie(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "ANULADA_SIE");
	}

	/**
	 *
	 * Check if the value of the anuladaSie field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullAnuladaSie() {

		return this.anuladaSieNull;

	}

	/**
	 *
	 * Returns the value of the tipoDenegacion field.
	 *
	 * @return	String
	 *				Field value.
	 */
	public String getTipoDenegacion() {

		if (this.tipoDenegacion == null)
			return "";

		if (this.tipoDenegacion.equals("null"))
			return "";

		return this.tipoDenegacion;

	}

	/**
	 *
	 * Sets the value of the tipoDenegacion field.
	 *
	 * @param String tipoDenegacion
	 *			Field value.
	 *			(instance.setTipoDenegacion( "value" );)
	 */
	public void setTipoDenegacion(String _tipoDenegacion) {

		this.tipoDenegacion = _tipoDenegacion;
		this.tipoDenegacionModified = true;
		this.tipoDenegacionNull = (tipoDenegacion == null);

	}

	public void setNullTipoDenegacion() {

		this.tipoDenegacion = null;
		this.tipoDenegacionModified = true;
		this.tipoDenegacionNull = true;

	}

	/**
	 *
	 * Check if the value of the tipoDenegacion field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullTipoDenegacion() {

		return this.tipoDenegacionNull;

	}

	/**
	 *
	 * Returns the value of the codigoIva field.
	 *
	 * @return	String
	 *				Field value.
	 */
	public String getCodigoIva() {

		if (this.codigoIva == null)
			return "";

		if (this.codigoIva.equals("null"))
			return "";

		return this.codigoIva;

	}

	/**
	 *
	 * Sets the value of the codigoIva field.
	 *
	 * @param String codigoIva
	 *			Field value.
	 *			(instance.setCodigoIva( "value" );)
	 */
	public void setCodigoIva(String _codigoIva) {

		this.codigoIva = _codigoIva;
		this.codigoIvaModified = true;
		this.codigoIvaNull = (codigoIva == null);

	}

	public void setNullCodigoIva() {

		this.codigoIva = null;
		this.codigoIvaModified = true;
		this.codigoIvaNull = true;

	}

	/**
	 *
	 * Check if the value of the codigoIva field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullCodigoIva() {

		return this.codigoIvaNull;

	}

	/**
	 *
	 * Returns the value of the bloqueado field.
	 *
	 * @return	boolean
	 *				Field value.
	 */
	public boolean getBloqueado() {

		return this.bloqueado;

	}

	/**
	 *
	 * Sets the value of the bloqueado field.
	 *
	 * @param boolean bloqueado
	 *			Field value.
	 *			(instance.setBloqueado( value );)
	 */
	public void setBloqueado(boolean _bloqueado) {

		this.bloqueado = _bloqueado;
		this.bloqueadoModified = true;
		this.bloqueadoNull = false;

	}

	public void setNullBloqueado() {

		this.bloqueado = false;
		this.bloqueadoModified = true;
		this.bloqueadoNull = true;

	}

	/**
	*
	* Sumatory of the bloqueado fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumBloqueado(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "BLOQUEADO");
	}

	/**
	 *
	 * Check if the value of the bloqueado field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullBloqueado() {

		return this.bloqueadoNull;

	}

	/**
	 *
	 * Returns the value of the envioAllegro field.
	 *
	 * @return	String
	 *				Field value.
	 */
	public String getEnvioAllegro() {

		if (this.envioAllegro == null)
			return "";

		if (this.envioAllegro.equals("null"))
			return "";

		return this.envioAllegro;

	}

	/**
	 *
	 * Sets the value of the envioAllegro field.
	 *
	 * @param String envioAllegro
	 *			Field value.
	 *			(instance.setEnvioAllegro( "value" );)
	 */
	public void setEnvioAllegro(String _envioAllegro) {

		this.envioAllegro = _envioAllegro;
		this.envioAllegroModified = true;
		this.envioAllegroNull = (envioAllegro == null);

	}

	public void setNullEnvioAllegro() {

		this.envioAllegro = null;
		this.envioAllegroModified = true;
		this.envioAllegroNull = true;

	}

	/**
	 *
	 * Check if the value of the envioAllegro field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullEnvioAllegro() {

		return this.envioAllegroNull;

	}

	/**
	 *
	 * Returns the value of the motivoAllegro field.
	 *
	 * @return	String
	 *				Field value.
	 */
	public String getMotivoAllegro() {

		if (this.motivoAllegro == null)
			return "";

		if (this.motivoAllegro.equals("null"))
			return "";

		return this.motivoAllegro;

	}

	/**
	 *
	 * Sets the value of the motivoAllegro field.
	 *
	 * @param String motivoAllegro
	 *			Field value.
	 *			(instance.setMotivoAllegro( "value" );)
	 */
	public void setMotivoAllegro(String _motivoAllegro) {

		this.motivoAllegro = _motivoAllegro;
		this.motivoAllegroModified = true;
		this.motivoAllegroNull = (motivoAllegro == null);

	}

	public void setNullMotivoAllegro() {

		this.motivoAllegro = null;
		this.motivoAllegroModified = true;
		this.motivoAllegroNull = true;

	}

	/**
	 *
	 * Check if the value of the motivoAllegro field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullMotivoAllegro() {

		return this.motivoAllegroNull;

	}

	/**
	 *
	 * Returns the value of the fecEnvioAllegroTs field.
	 *
	 * @return	Timestamp
	 *				Field value.
	 *				(Timestamp tsValue = instance.getFecEnvioAllegroTs();)
	 */
	public Timestamp getFecEnvioAllegroTs() {

		return this.fecEnvioAllegroTs;

	}

	/**
	 *
	 * Sets the value of the fecEnvioAllegroTs field.
	 *
	 * @param Timestamp fecEnvioAllegroTs
	 *			Field value.
	 *			(instance.setFecEnvioAllegroTs(value);)
	 */
	public void setFecEnvioAllegroTs(Timestamp _fecEnvioAllegroTs) {

		this.fecEnvioAllegroTs = _fecEnvioAllegroTs;
		this.fecEnvioAllegroTsModified = true;
		this.fecEnvioAllegroTsNull = (fecEnvioAllegroTs == null);

	}

	public void setNullFecEnvioAllegroTs() {

		this.fecEnvioAllegroTs = null;
		this.fecEnvioAllegroTsModified = true;
		this.fecEnvioAllegroTsNull = true;

	}

	/**
	 *
	 * Check if the value of the fecEnvioAllegroTs field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullFecEnvioAllegroTs() {

		return this.fecEnvioAllegroTsNull;

	}

	/**
	 *
	 * Returns the value of the cantidadFisica field.
	 *
	 * @return	double
	 *				Field value. You have to encapsule it in a Double
	 *				(Double nValue = new Double(instance.getCantidadFisica());)
	 */
	public double getCantidadFisica() {

		return this.cantidadFisica;

	}

	/**
	 *
	 * Sets the value of the cantidadFisica field.
	 *
	 * @param double cantidadFisica
	 *			Field value.
	 *			(instance.setCantidadFisica((new Double( "value" )).doubleValue());)
	 */
	public void setCantidadFisica(double _cantidadFisica) {

		this.cantidadFisica = _cantidadFisica;
		this.cantidadFisicaModified = true;
		this.cantidadFisicaNull = false;

	}

	public void setNullCantidadFisica() {

		this.cantidadFisica = 0;
		this.cantidadFisicaModified = true;
		this.cantidadFisicaNull = true;

	}

	/**
	*
	* Sumatory of the cantidadFisica fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumCantidadFisica(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "CANTIDAD_FISICA");
	}

	/**
	 *
	 * Check if the value of the cantidadFisica field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullCantidadFisica() {

		return this.cantidadFisicaNull;

	}

	/**
	 *
	 * Returns the value of the codUnidadCantFisica field.
	 *
	 * @return	long
	 *				Field value. You have to encapsule it in a Long
	 *				(Long nValue = new Long(instance.getCodUnidadCantFisica());)
	 */
	public long getCodUnidadCantFisica() {

		return this.codUnidadCantFisica;

	}

	/**
	 *
	 * Sets the value of the codUnidadCantFisica field.
	 *
	 * @param long codUnidadCantFisica
	 *			Field value.
	 *			(instance.setCodUnidadCantFisica((new Long( "value" )).longValue());)
	 */
	public void setCodUnidadCantFisica(long _codUnidadCantFisica) {

		this.codUnidadCantFisica = _codUnidadCantFisica;
		this.codUnidadCantFisicaModified = true;
		this.codUnidadCantFisicaNull = false;

	}

	public void setNullCodUnidadCantFisica() {

		this.codUnidadCantFisica = 0;
		this.codUnidadCantFisicaModified = true;
		this.codUnidadCantFisicaNull = true;

	}

	/**
	*
	* Sumatory of the codUnidadCantFisica fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumCodUnidadCantFisica(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "COD_UNIDAD_CANT_FISICA");
	}

	/**
	 *
	 * Check if the value of the codUnidadCantFisica field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullCodUnidadCantFisica() {

		return this.codUnidadCantFisicaNull;

	}

	/**
	 *
	 * Returns the value of the factComplementaria field.
	 *
	 * @return	long
	 *				Field value. You have to encapsule it in a Long
	 *				(Long nValue = new Long(instance.getFactComplementaria());)
	 */
	public long getFactComplementaria() {

		return this.factComplementaria;

	}

	/**
	 *
	 * Sets the value of the factComplementaria field.
	 *
	 * @param long factComplementaria
	 *			Field value.
	 *			(instance.setFactComplementaria((new Long( "value" )).longValue());)
	 */
	public void setFactComplementaria(long _factComplementaria) {

		this.factComplementaria = _factComplementaria;
		this.factComplementariaModified = true;
		this.factComplementariaNull = false;

	}

	public void setNullFactComplementaria() {

		this.factComplementaria = 0;
		this.factComplementariaModified = true;
		this.factComplementariaNull = true;

	}

	/**
	*
	* Sumatory of the factComplementaria fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumFactComplementaria(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "FACT_COMPLEMENTARIA");
	}

	/**
	 *
	 * Check if the value of the factComplementaria field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullFactComplementaria() {

		return this.factComplementariaNull;

	}

	/**
	 *
	 * Returns the value of the estadoAcer field.
	 *
	 * @return	String
	 *				Field value.
	 */
	public String getEstadoAcer() {

		if (this.estadoAcer == null)
			return "";

		if (this.estadoAcer.equals("null"))
			return "";

		return this.estadoAcer;

	}

	/**
	 *
	 * Sets the value of the estadoAcer field.
	 *
	 * @param String estadoAcer
	 *			Field value.
	 *			(instance.setEstadoAcer( "value" );)
	 */
	public void setEstadoAcer(String _estadoAcer) {

		this.estadoAcer = _estadoAcer;
		this.estadoAcerModified = true;
		this.estadoAcerNull = (estadoAcer == null);

	}

	public void setNullEstadoAcer() {

		this.estadoAcer = null;
		this.estadoAcerModified = true;
		this.estadoAcerNull = true;

	}

	/**
	 *
	 * Check if the value of the estadoAcer field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullEstadoAcer() {

		return this.estadoAcerNull;

	}

	/**
	 *
	 * Returns the value of the errorAcer field.
	 *
	 * @return	String
	 *				Field value.
	 */
	public String getErrorAcer() {

		if (this.errorAcer == null)
			return "";

		if (this.errorAcer.equals("null"))
			return "";

		return this.errorAcer;

	}

	/**
	 *
	 * Sets the value of the errorAcer field.
	 *
	 * @param String errorAcer
	 *			Field value.
	 *			(instance.setErrorAcer( "value" );)
	 */
	public void setErrorAcer(String _errorAcer) {

		this.errorAcer = _errorAcer;
		this.errorAcerModified = true;
		this.errorAcerNull = (errorAcer == null);

	}

	public void setNullErrorAcer() {

		this.errorAcer = null;
		this.errorAcerModified = true;
		this.errorAcerNull = true;

	}

	/**
	 *
	 * Check if the value of the errorAcer field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullErrorAcer() {

		return this.errorAcerNull;

	}

	/**
	 *
	 * Returns the value of the rectificativa field.
	 *
	 * @return	boolean
	 *				Field value.
	 */
	public boolean getRectificativa() {

		return this.rectificativa;

	}

	/**
	 *
	 * Sets the value of the rectificativa field.
	 *
	 * @param boolean rectificativa
	 *			Field value.
	 *			(instance.setRectificativa( value );)
	 */
	public void setRectificativa(boolean _rectificativa) {

		this.rectificativa = _rectificativa;
		this.rectificativaModified = true;
		this.rectificativaNull = false;

	}

	public void setNullRectificativa() {

		this.rectificativa = false;
		this.rectificativaModified = true;
		this.rectificativaNull = true;

	}

	/**
	*
	* Sumatory of the rectificativa fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumRectificativa(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "RECTIFICATIVA");
	}

	/**
	 *
	 * Check if the value of the rectificativa field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullRectificativa() {

		return this.rectificativaNull;

	}

	/**
	 *
	 * Returns the value of the refacturacion field.
	 *
	 * @return	boolean
	 *				Field value.
	 */
	public boolean getRefacturacion() {

		return this.refacturacion;

	}

	/**
	 *
	 * Sets the value of the refacturacion field.
	 *
	 * @param boolean refacturacion
	 *			Field value.
	 *			(instance.setRefacturacion( value );)
	 */
	public void setRefacturacion(boolean _refacturacion) {

		this.refacturacion = _refacturacion;
		this.refacturacionModified = true;
		this.refacturacionNull = false;

	}

	public void setNullRefacturacion() {

		this.refacturacion = false;
		this.refacturacionModified = true;
		this.refacturacionNull = true;

	}

	/**
	*
	* Sumatory of the refacturacion fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumRefacturacion(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "REFACTURACION");
	}

	/**
	 *
	 * Check if the value of the refacturacion field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullRefacturacion() {

		return this.refacturacionNull;

	}

	/**
	 *
	 * Returns the value of the mesAplica field.
	 *
	 * @return	Date
	 *				Field value. You have to encapsule it in a java.sql.Date
	 *				(Date dValue = new java.sql.Date(instance.getMesAplica().getTime());)
	 */
	public Date getMesAplica() {

		return this.mesAplica;

	}

	/**
	 *
	 * Sets the value of the mesAplica field.
	 *
	 * @param Date mesAplica
	 *			Field value.
	 *			(instance.setMesAplica(new java.sql.Date(value.getTime()));)
	 */
	public void setMesAplica(Date _mesAplica) {

		this.mesAplica = SQLLanguageHelper.simpleDateWithoutTime(_mesAplica);
		this.mesAplicaModified = true;
		this.mesAplicaNull = (mesAplica == null);

	}

	/**
	 *
	 * Sets the value of the mesAplica field.
	 *
	 * @param Date mesAplica
	 *			Field value.
	 *			(instance.setMesAplicaExtended(value);)
	 */
	public void setMesAplicaExtended(Date _mesAplica) {

		this.mesAplica = _mesAplica;
		this.mesAplicaModified = true;
		this.mesAplicaNull = (mesAplica == null);

	}

	public void setNullMesAplica() {

		this.mesAplica = null;
		this.mesAplicaModified = true;
		this.mesAplicaNull = true;

	}

	/**
	 *
	 * Check if the value of the mesAplica field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullMesAplica() {

		return this.mesAplicaNull;

	}

	/**
	 *
	 * Returns the value of the preDelivery field.
	 *
	 * @return	boolean
	 *				Field value.
	 */
	public boolean getPreDelivery() {

		return this.preDelivery;

	}

	/**
	 *
	 * Sets the value of the preDelivery field.
	 *
	 * @param boolean preDelivery
	 *			Field value.
	 *			(instance.setPreDelivery( value );)
	 */
	public void setPreDelivery(boolean _preDelivery) {

		this.preDelivery = _preDelivery;
		this.preDeliveryModified = true;
		this.preDeliveryNull = false;

	}

	public void setNullPreDelivery() {

		this.preDelivery = false;
		this.preDeliveryModified = true;
		this.preDeliveryNull = true;

	}

	/**
	*
	* Sumatory of the preDelivery fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumPreDelivery(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "PRE_DELIVERY");
	}

	/**
	 *
	 * Check if the value of the preDelivery field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullPreDelivery() {

		return this.preDeliveryNull;

	}

	/**
	 *
	 * Returns the value of the mesContabSap field.
	 *
	 * @return	Date
	 *				Field value. You have to encapsule it in a java.sql.Date
	 *				(Date dValue = new java.sql.Date(instance.getMesContabSap().getTime());)
	 */
	public Date getMesContabSap() {

		return this.mesContabSap;

	}

	/**
	 *
	 * Sets the value of the mesContabSap field.
	 *
	 * @param Date mesContabSap
	 *			Field value.
	 *			(instance.setMesContabSap(new java.sql.Date(value.getTime()));)
	 */
	public void setMesContabSap(Date _mesContabSap) {

		this.mesContabSap = SQLLanguageHelper.simpleDateWithoutTime(
				_mesContabSap);
		this.mesContabSapModified = true;
		this.mesContabSapNull = (mesContabSap == null);

	}

	/**
	 *
	 * Sets the value of the mesContabSap field.
	 *
	 * @param Date mesContabSap
	 *			Field value.
	 *			(instance.setMesContabSapExtended(value);)
	 */
	public void setMesContabSapExtended(Date _mesContabSap) {

		this.mesContabSap = _mesContabSap;
		this.mesContabSapModified = true;
		this.mesContabSapNull = (mesContabSap == null);

	}

	public void setNullMesContabSap() {

		this.mesContabSap = null;
		this.mesContabSapModified = true;
		this.mesContabSapNull = true;

	}

	/**
	 *
	 * Check if the value of the mesContabSap field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullMesContabSap() {

		return this.mesContabSapNull;

	}

	/**
	 *
	 * Returns the value of the factComplementada field.
	 *
	 * @return	String
	 *				Field value.
	 */
	public String getFactComplementada() {

		if (this.factComplementada == null)
			return "";

		if (this.factComplementada.equals("null"))
			return "";

		return this.factComplementada;

	}

	/**
	 *
	 * Sets the value of the factComplementada field.
	 *
	 * @param String factComplementada
	 *			Field value.
	 *			(instance.setFactComplementada( "value" );)
	 */
	public void setFactComplementada(String _factComplementada) {

		this.factComplementada = _factComplementada;
		this.factComplementadaModified = true;
		this.factComplementadaNull = (factComplementada == null);

	}

	public void setNullFactComplementada() {

		this.factComplementada = null;
		this.factComplementadaModified = true;
		this.factComplementadaNull = true;

	}

	/**
	 *
	 * Check if the value of the factComplementada field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullFactComplementada() {

		return this.factComplementadaNull;

	}

	/**
	 *
	 * Returns the value of the codCentral field.
	 *
	 * @return	long
	 *				Field value. You have to encapsule it in a Long
	 *				(Long nValue = new Long(instance.getCodCentral());)
	 */
	public long getCodCentral() {

		return this.codCentral;

	}

	/**
	 *
	 * Sets the value of the codCentral field.
	 *
	 * @param long codCentral
	 *			Field value.
	 *			(instance.setCodCentral((new Long( "value" )).longValue());)
	 */
	public void setCodCentral(long _codCentral) {

		this.codCentral = _codCentral;
		this.codCentralModified = true;
		this.codCentralNull = false;

	}

	public void setNullCodCentral() {

		this.codCentral = 0;
		this.codCentralModified = true;
		this.codCentralNull = true;

	}

	/**
	*
	* Sumatory of the codCentral fields.
	*
	* @param _connection
	*           A valid connection instance
	*
	* @param _where
	*           A valid SQL sentence (without the "WHERE")
	*
	* @return double
	*           Sumatory field value.
	*/
	public static double sumCodCentral(Connection _connection, String _where) throws SQLException {

		return sumByCriteria(_connection, _where, "COD_CENTRAL");
	}

	/**
	 *
	 * Check if the value of the codCentral field is null.
	 *
	 * @return	boolean
	 *				True if the field value is null, else false
	 */
	public boolean isNullCodCentral() {

		return this.codCentralNull;

	}

	/*
	* Make a copy of the actual instance
	*/
	public CencmbFactMulticoncPadre copy() {

		CencmbFactMulticoncPadre newObj = new CencmbFactMulticoncPadre();

		// Record identification

		if (this.nFactMulticoncPadreNull)
			newObj.setNullNFactMulticoncPadre();
		else
			newObj.setNFactMulticoncPadre(this.getNFactMulticoncPadre());

		// Data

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

		if (this.tipoDocumentoNull)
			newObj.setNullTipoDocumento();
		else
			newObj.setTipoDocumento(this.getTipoDocumento());

		if (this.codFacturaNull)
			newObj.setNullCodFactura();
		else
			newObj.setCodFactura(this.getCodFactura());

		if (this.codVersionNull)
			newObj.setNullCodVersion();
		else
			newObj.setCodVersion(this.getCodVersion());

		if (this.codEstadoNull)
			newObj.setNullCodEstado();
		else
			newObj.setCodEstado(this.getCodEstado());

		if (this.nSuminNull)
			newObj.setNullNSumin();
		else
			newObj.setNSumin(this.getNSumin());

		if (this.fecFacturaNull)
			newObj.setNullFecFactura();
		else
			newObj.setFecFactura(this.getFecFactura());

		if (this.codCondicionPagoNull)
			newObj.setNullCodCondicionPago();
		else
			newObj.setCodCondicionPago(this.getCodCondicionPago());

		if (this.fecPagoNull)
			newObj.setNullFecPago();
		else
			newObj.setFecPago(this.getFecPago());

		if (this.importeFactNull)
			newObj.setNullImporteFact();
		else
			newObj.setImporteFact(this.getImporteFact());

		if (this.nMonedaFactNull)
			newObj.setNullNMonedaFact();
		else
			newObj.setNMonedaFact(this.getNMonedaFact());

		if (this.tipoCambioNull)
			newObj.setNullTipoCambio();
		else
			newObj.setTipoCambio(this.getTipoCambio());

		if (this.fecTipoCambioNull)
			newObj.setNullFecTipoCambio();
		else
			newObj.setFecTipoCambio(this.getFecTipoCambio());

		if (this.impFact2Null)
			newObj.setNullImpFact2();
		else
			newObj.setImpFact2(this.getImpFact2());

		if (this.porcentajeIvaNull)
			newObj.setNullPorcentajeIva();
		else
			newObj.setPorcentajeIva(this.getPorcentajeIva());

		if (this.valorIvaNull)
			newObj.setNullValorIva();
		else
			newObj.setValorIva(this.getValorIva());

		if (this.codEmpresaNull)
			newObj.setNullCodEmpresa();
		else
			newObj.setCodEmpresa(this.getCodEmpresa());

		if (this.flagEnvioSistEconNull)
			newObj.setNullFlagEnvioSistEcon();
		else
			newObj.setFlagEnvioSistEcon(this.getFlagEnvioSistEcon());

		if (this.nFactMulticoncVersionNull)
			newObj.setNullNFactMulticoncVersion();
		else
			newObj.setNFactMulticoncVersion(this.getNFactMulticoncVersion());

		if (this.fecRegulNull)
			newObj.setNullFecRegul();
		else
			newObj.setFecRegul(this.getFecRegul());

		if (this.fecAltaNull)
			newObj.setNullFecAlta();
		else
			newObj.setFecAlta(this.getFecAlta());

		if (this.mesContabNull)
			newObj.setNullMesContab();
		else
			newObj.setMesContab(this.getMesContab());

		if (this.codEmpresaSieNull)
			newObj.setNullCodEmpresaSie();
		else
			newObj.setCodEmpresaSie(this.getCodEmpresaSie());

		if (this.observacionesNull)
			newObj.setNullObservaciones();
		else
			newObj.setObservaciones(this.getObservaciones());

		if (this.envioConformidadNull)
			newObj.setNullEnvioConformidad();
		else
			newObj.setEnvioConformidad(this.getEnvioConformidad());

		if (this.pedidoNull)
			newObj.setNullPedido();
		else
			newObj.setPedido(this.getPedido());

		if (this.docSumNull)
			newObj.setNullDocSum();
		else
			newObj.setDocSum(this.getDocSum());

		if (this.nFacturasSieNull)
			newObj.setNullNFacturasSie();
		else
			newObj.setNFacturasSie(this.getNFacturasSie());

		if (this.fecContableSieNull)
			newObj.setNullFecContableSie();
		else
			newObj.setFecContableSie(this.getFecContableSie());

		if (this.secHechoSieNull)
			newObj.setNullSecHechoSie();
		else
			newObj.setSecHechoSie(this.getSecHechoSie());

		if (this.anuladaSieNull)
			newObj.setNullAnuladaSie();
		else
			newObj.setAnuladaSie(this.getAnuladaSie());

		if (this.tipoDenegacionNull)
			newObj.setNullTipoDenegacion();
		else
			newObj.setTipoDenegacion(this.getTipoDenegacion());

		if (this.codigoIvaNull)
			newObj.setNullCodigoIva();
		else
			newObj.setCodigoIva(this.getCodigoIva());

		if (this.bloqueadoNull)
			newObj.setNullBloqueado();
		else
			newObj.setBloqueado(this.getBloqueado());

		if (this.envioAllegroNull)
			newObj.setNullEnvioAllegro();
		else
			newObj.setEnvioAllegro(this.getEnvioAllegro());

		if (this.motivoAllegroNull)
			newObj.setNullMotivoAllegro();
		else
			newObj.setMotivoAllegro(this.getMotivoAllegro());

		if (this.fecEnvioAllegroTsNull)
			newObj.setNullFecEnvioAllegroTs();
		else
			newObj.setFecEnvioAllegroTs(this.getFecEnvioAllegroTs());

		if (this.cantidadFisicaNull)
			newObj.setNullCantidadFisica();
		else
			newObj.setCantidadFisica(this.getCantidadFisica());

		if (this.codUnidadCantFisicaNull)
			newObj.setNullCodUnidadCantFisica();
		else
			newObj.setCodUnidadCantFisica(this.getCodUnidadCantFisica());

		if (this.factComplementariaNull)
			newObj.setNullFactComplementaria();
		else
			newObj.setFactComplementaria(this.getFactComplementaria());

		if (this.estadoAcerNull)
			newObj.setNullEstadoAcer();
		else
			newObj.setEstadoAcer(this.getEstadoAcer());

		if (this.errorAcerNull)
			newObj.setNullErrorAcer();
		else
			newObj.setErrorAcer(this.getErrorAcer());

		if (this.rectificativaNull)
			newObj.setNullRectificativa();
		else
			newObj.setRectificativa(this.getRectificativa());

		if (this.refacturacionNull)
			newObj.setNullRefacturacion();
		else
			newObj.setRefacturacion(this.getRefacturacion());

		if (this.mesAplicaNull)
			newObj.setNullMesAplica();
		else
			newObj.setMesAplica(this.getMesAplica());

		if (this.preDeliveryNull)
			newObj.setNullPreDelivery();
		else
			newObj.setPreDelivery(this.getPreDelivery());

		if (this.mesContabSapNull)
			newObj.setNullMesContabSap();
		else
			newObj.setMesContabSap(this.getMesContabSap());

		if (this.factComplementadaNull)
			newObj.setNullFactComplementada();
		else
			newObj.setFactComplementada(this.getFactComplementada());

		if (this.codCentralNull)
			newObj.setNullCodCentral();
		else
			newObj.setCodCentral(this.getCodCentral());

		return newObj;

	}

	protected void resetModifiedFlags() {

		this.nFactMulticoncPadreModified = false;

		this.nUsuarioModified = false;

		this.fecHorActModified = false;

		this.optimistLockModified = false;

		this.tipoDocumentoModified = false;

		this.codFacturaModified = false;

		this.codVersionModified = false;

		this.codEstadoModified = false;

		this.nSuminModified = false;

		this.fecFacturaModified = false;

		this.codCondicionPagoModified = false;

		this.fecPagoModified = false;

		this.importeFactModified = false;

		this.nMonedaFactModified = false;

		this.tipoCambioModified = false;

		this.fecTipoCambioModified = false;

		this.impFact2Modified = false;

		this.porcentajeIvaModified = false;

		this.valorIvaModified = false;

		this.codEmpresaModified = false;

		this.flagEnvioSistEconModified = false;

		this.nFactMulticoncVersionModified = false;

		this.fecRegulModified = false;

		this.fecAltaModified = false;

		this.mesContabModified = false;

		this.codEmpresaSieModified = false;

		this.observacionesModified = false;

		this.envioConformidadModified = false;

		this.pedidoModified = false;

		this.docSumModified = false;

		this.nFacturasSieModified = false;

		this.fecContableSieModified = false;

		this.secHechoSieModified = false;

		this.anuladaSieModified = false;

		this.tipoDenegacionModified = false;

		this.codigoIvaModified = false;

		this.bloqueadoModified = false;

		this.envioAllegroModified = false;

		this.motivoAllegroModified = false;

		this.fecEnvioAllegroTsModified = false;

		this.cantidadFisicaModified = false;

		this.codUnidadCantFisicaModified = false;

		this.factComplementariaModified = false;

		this.estadoAcerModified = false;

		this.errorAcerModified = false;

		this.rectificativaModified = false;

		this.refacturacionModified = false;

		this.mesAplicaModified = false;

		this.preDeliveryModified = false;

		this.mesContabSapModified = false;

		this.factComplementadaModified = false;

		this.codCentralModified = false;

	}

	protected void setModifiedFlags() {

		this.nFactMulticoncPadreModified = true;

		this.nUsuarioModified = true;

		this.fecHorActModified = true;

		this.optimistLockModified = true;

		this.tipoDocumentoModified = true;

		this.codFacturaModified = true;

		this.codVersionModified = true;

		this.codEstadoModified = true;

		this.nSuminModified = true;

		this.fecFacturaModified = true;

		this.codCondicionPagoModified = true;

		this.fecPagoModified = true;

		this.importeFactModified = true;

		this.nMonedaFactModified = true;

		this.tipoCambioModified = true;

		this.fecTipoCambioModified = true;

		this.impFact2Modified = true;

		this.porcentajeIvaModified = true;

		this.valorIvaModified = true;

		this.codEmpresaModified = true;

		this.flagEnvioSistEconModified = true;

		this.nFactMulticoncVersionModified = true;

		this.fecRegulModified = true;

		this.fecAltaModified = true;

		this.mesContabModified = true;

		this.codEmpresaSieModified = true;

		this.observacionesModified = true;

		this.envioConformidadModified = true;

		this.pedidoModified = true;

		this.docSumModified = true;

		this.nFacturasSieModified = true;

		this.fecContableSieModified = true;

		this.secHechoSieModified = true;

		this.anuladaSieModified = true;

		this.tipoDenegacionModified = true;

		this.codigoIvaModified = true;

		this.bloqueadoModified = true;

		this.envioAllegroModified = true;

		this.motivoAllegroModified = true;

		this.fecEnvioAllegroTsModified = true;

		this.cantidadFisicaModified = true;

		this.codUnidadCantFisicaModified = true;

		this.factComplementariaModified = true;

		this.estadoAcerModified = true;

		this.errorAcerModified = true;

		this.rectificativaModified = true;

		this.refacturacionModified = true;

		this.mesAplicaModified = true;

		this.preDeliveryModified = true;

		this.mesContabSapModified = true;

		this.factComplementadaModified = true;

		this.codCentralModified = true;

	}

	/* **************************************************
	* insert(Connection c)
	*
	* Dynamics building of the SQL sentence
	***************************************************/
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(827);
		StringBuffer strValues = new StringBuffer(156);
		char cFirstTime = ' ';

		if (!this.fecHorActModified) {
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		// Record identification

		if (this.nFactMulticoncPadreModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_FACT_MULTICONC_PADRE");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		// Data

		if (this.nUsuarioModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.fecHorActModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.tipoDocumentoModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_DOCUMENTO");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.codFacturaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_FACTURA");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.codVersionModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_VERSION");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.codEstadoModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.nSuminModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_SUMIN");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.fecFacturaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_FACTURA");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.codCondicionPagoModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CONDICION_PAGO");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.fecPagoModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_PAGO");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.importeFactModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IMPORTE_FACT");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.nMonedaFactModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_MONEDA_FACT");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.tipoCambioModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_CAMBIO");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.fecTipoCambioModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_TIPO_CAMBIO");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.impFact2Modified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IMP_FACT2");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.porcentajeIvaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PORCENTAJE_IVA");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.valorIvaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_IVA");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.codEmpresaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_EMPRESA");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.flagEnvioSistEconModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLAG_ENVIO_SIST_ECON");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.nFactMulticoncVersionModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_FACT_MULTICONC_VERSION");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.fecRegulModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_REGUL");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.fecAltaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_ALTA");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.mesContabModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MES_CONTAB");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.codEmpresaSieModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_EMPRESA_SIE");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.observacionesModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.envioConformidadModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ENVIO_CONFORMIDAD");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.pedidoModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PEDIDO");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.docSumModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DOC_SUM");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.nFacturasSieModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_FACTURAS_SIE");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.fecContableSieModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_CONTABLE_SIE");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.secHechoSieModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SEC_HECHO_SIE");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.anuladaSieModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ANULADA_SIE");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.tipoDenegacionModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_DENEGACION");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.codigoIvaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CODIGO_IVA");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.bloqueadoModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("BLOQUEADO");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.envioAllegroModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ENVIO_ALLEGRO");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.motivoAllegroModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MOTIVO_ALLEGRO");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.fecEnvioAllegroTsModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_ENVIO_ALLEGRO_TS");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.cantidadFisicaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANTIDAD_FISICA");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.codUnidadCantFisicaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD_CANT_FISICA");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.factComplementariaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FACT_COMPLEMENTARIA");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.estadoAcerModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ESTADO_ACER");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.errorAcerModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ERROR_ACER");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.rectificativaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("RECTIFICATIVA");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.refacturacionModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REFACTURACION");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.mesAplicaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MES_APLICA");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.preDeliveryModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PRE_DELIVERY");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.mesContabSapModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MES_CONTAB_SAP");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.factComplementadaModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FACT_COMPLEMENTADA");
			strColumns.append('"');

			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';

		}

		if (this.codCentralModified) {

			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CENTRAL");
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

		StringBuffer strSentence = new StringBuffer(51 + strColumns.length()
				+ strValues.length());

		strSentence.append("INSERT INTO CENCMB_FACT_MULTICONC_PADRE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			// it has registers to be persisted

			ps = _connection.prepareStatement(strSentence.toString());

			if (this.nFactMulticoncPadreModified) {

				if (this.nFactMulticoncPadreNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nFactMulticoncPadre);

				iIndex++;

			}

			if (this.nUsuarioModified) {

				if (this.nUsuarioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nUsuario);

				iIndex++;

			}

			if (this.fecHorActModified) {

				if (this.fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex,
							new java.sql.Timestamp(this.fecHorAct.getTime()));

				iIndex++;

			}

			if (this.tipoDocumentoModified) {

				if (this.tipoDocumentoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.tipoDocumento);

				iIndex++;

			}

			if (this.codFacturaModified) {

				if (this.codFacturaNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.codFactura);

				iIndex++;

			}

			if (this.codVersionModified) {

				if (this.codVersionNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codVersion);

				iIndex++;

			}

			if (this.codEstadoModified) {

				if (this.codEstadoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.codEstado);

				iIndex++;

			}

			if (this.nSuminModified) {

				if (this.nSuminNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nSumin);

				iIndex++;

			}

			if (this.fecFacturaModified) {

				if (this.fecFacturaNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex,
							new java.sql.Timestamp(this.fecFactura.getTime()));

				iIndex++;

			}

			if (this.codCondicionPagoModified) {

				if (this.codCondicionPagoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.codCondicionPago);

				iIndex++;

			}

			if (this.fecPagoModified) {

				if (this.fecPagoNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex,
							new java.sql.Timestamp(this.fecPago.getTime()));

				iIndex++;

			}

			if (this.importeFactModified) {

				if (this.importeFactNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.importeFact);

				iIndex++;

			}

			if (this.nMonedaFactModified) {

				if (this.nMonedaFactNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nMonedaFact);

				iIndex++;

			}

			if (this.tipoCambioModified) {

				if (this.tipoCambioNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.tipoCambio);

				iIndex++;

			}

			if (this.fecTipoCambioModified) {

				if (this.fecTipoCambioNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(
							this.fecTipoCambio.getTime()));

				iIndex++;

			}

			if (this.impFact2Modified) {

				if (this.impFact2Null)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.impFact2);

				iIndex++;

			}

			if (this.porcentajeIvaModified) {

				if (this.porcentajeIvaNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.porcentajeIva);

				iIndex++;

			}

			if (this.valorIvaModified) {

				if (this.valorIvaNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.valorIva);

				iIndex++;

			}

			if (this.codEmpresaModified) {

				if (this.codEmpresaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codEmpresa);

				iIndex++;

			}

			if (this.flagEnvioSistEconModified) {

				if (this.flagEnvioSistEconNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else if (this.flagEnvioSistEcon)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);

				iIndex++;

			}

			if (this.nFactMulticoncVersionModified) {

				if (this.nFactMulticoncVersionNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nFactMulticoncVersion);

				iIndex++;

			}

			if (this.fecRegulModified) {

				if (this.fecRegulNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex,
							new java.sql.Timestamp(this.fecRegul.getTime()));

				iIndex++;

			}

			if (this.fecAltaModified) {

				if (this.fecAltaNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex,
							new java.sql.Timestamp(this.fecAlta.getTime()));

				iIndex++;

			}

			if (this.mesContabModified) {

				if (this.mesContabNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex,
							new java.sql.Timestamp(this.mesContab.getTime()));

				iIndex++;

			}

			if (this.codEmpresaSieModified) {

				if (this.codEmpresaSieNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.codEmpresaSie);

				iIndex++;

			}

			if (this.observacionesModified) {

				if (this.observacionesNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.observaciones);

				iIndex++;

			}

			if (this.envioConformidadModified) {

				if (this.envioConformidadNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.envioConformidad);

				iIndex++;

			}

			if (this.pedidoModified) {

				if (this.pedidoNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.pedido);

				iIndex++;

			}

			if (this.docSumModified) {

				if (this.docSumNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.docSum);

				iIndex++;

			}

			if (this.nFacturasSieModified) {

				if (this.nFacturasSieNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.nFacturasSie);

				iIndex++;

			}

			if (this.fecContableSieModified) {

				if (this.fecContableSieNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(
							this.fecContableSie.getTime()));

				iIndex++;

			}

			if (this.secHechoSieModified) {

				if (this.secHechoSieNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.secHechoSie);

				iIndex++;

			}

			if (this.anuladaSieModified) {

				if (this.anuladaSieNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.anuladaSie);

				iIndex++;

			}

			if (this.tipoDenegacionModified) {

				if (this.tipoDenegacionNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.tipoDenegacion);

				iIndex++;

			}

			if (this.codigoIvaModified) {

				if (this.codigoIvaNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.codigoIva);

				iIndex++;

			}

			if (this.bloqueadoModified) {

				if (this.bloqueadoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else if (this.bloqueado)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);

				iIndex++;

			}

			if (this.envioAllegroModified) {

				if (this.envioAllegroNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.envioAllegro);

				iIndex++;

			}

			if (this.motivoAllegroModified) {

				if (this.motivoAllegroNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.motivoAllegro);

				iIndex++;

			}

			if (this.fecEnvioAllegroTsModified) {

				if (this.fecEnvioAllegroTsNull)
					ps.setNull(iIndex, Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex, this.fecEnvioAllegroTs);

				iIndex++;

			}

			if (this.cantidadFisicaModified) {

				if (this.cantidadFisicaNull)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, this.cantidadFisica);

				iIndex++;

			}

			if (this.codUnidadCantFisicaModified) {

				if (this.codUnidadCantFisicaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codUnidadCantFisica);

				iIndex++;

			}

			if (this.factComplementariaModified) {

				if (this.factComplementariaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.factComplementaria);

				iIndex++;

			}

			if (this.estadoAcerModified) {

				if (this.estadoAcerNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.estadoAcer);

				iIndex++;

			}

			if (this.errorAcerModified) {

				if (this.errorAcerNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.errorAcer);

				iIndex++;

			}

			if (this.rectificativaModified) {

				if (this.rectificativaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else if (this.rectificativa)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);

				iIndex++;

			}

			if (this.refacturacionModified) {

				if (this.refacturacionNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else if (this.refacturacion)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);

				iIndex++;

			}

			if (this.mesAplicaModified) {

				if (this.mesAplicaNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex,
							new java.sql.Timestamp(this.mesAplica.getTime()));

				iIndex++;

			}

			if (this.preDeliveryModified) {

				if (this.preDeliveryNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else if (this.preDelivery)
					ps.setInt(iIndex, 1);
				else
					ps.setInt(iIndex, 0);

				iIndex++;

			}

			if (this.mesContabSapModified) {

				if (this.mesContabSapNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(
							this.mesContabSap.getTime()));

				iIndex++;

			}

			if (this.factComplementadaModified) {

				if (this.factComplementadaNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.factComplementada);

				iIndex++;

			}

			if (this.codCentralModified) {

				if (this.codCentralNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codCentral);

				iIndex++;

			}

			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

			ps.executeUpdate();

		} finally {// Close Statement
			if (ps != null)
				ps.close();
		}

		// The persistent is updated

		this.resetModifiedFlags();
		return true;

	}

	public boolean insertAll(Connection _connection) throws java.sql.SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			// it has register to be persisted

			ps = _connection.prepareStatement(
					CencmbFactMulticoncPadre.SQL_INSERT_ALL);

			if (this.nFactMulticoncPadreNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nFactMulticoncPadre);

			iIndex++;

			if (this.nUsuarioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nUsuario);

			iIndex++;

			if (this.fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex,
						new java.sql.Timestamp(this.fecHorAct.getTime()));

			iIndex++;

			if (this.tipoDocumentoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.tipoDocumento);

			iIndex++;

			if (this.codFacturaNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.codFactura);

			iIndex++;

			if (this.codVersionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codVersion);

			iIndex++;

			if (this.codEstadoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.codEstado);

			iIndex++;

			if (this.nSuminNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nSumin);

			iIndex++;

			if (this.fecFacturaNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex,
						new java.sql.Timestamp(this.fecFactura.getTime()));

			iIndex++;

			if (this.codCondicionPagoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.codCondicionPago);

			iIndex++;

			if (this.fecPagoNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex,
						new java.sql.Timestamp(this.fecPago.getTime()));

			iIndex++;

			if (this.importeFactNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.importeFact);

			iIndex++;

			if (this.nMonedaFactNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nMonedaFact);

			iIndex++;

			if (this.tipoCambioNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.tipoCambio);

			iIndex++;

			if (this.fecTipoCambioNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex,
						new java.sql.Timestamp(this.fecTipoCambio.getTime()));

			iIndex++;

			if (this.impFact2Null)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.impFact2);

			iIndex++;

			if (this.porcentajeIvaNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.porcentajeIva);

			iIndex++;

			if (this.valorIvaNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.valorIva);

			iIndex++;

			if (this.codEmpresaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codEmpresa);

			iIndex++;

			if (this.flagEnvioSistEconNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, (this.flagEnvioSistEcon ? 1 : 0));

			iIndex++;

			if (this.nFactMulticoncVersionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nFactMulticoncVersion);

			iIndex++;

			if (this.fecRegulNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex,
						new java.sql.Timestamp(this.fecRegul.getTime()));

			iIndex++;

			if (this.fecAltaNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex,
						new java.sql.Timestamp(this.fecAlta.getTime()));

			iIndex++;

			if (this.mesContabNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex,
						new java.sql.Timestamp(this.mesContab.getTime()));

			iIndex++;

			if (this.codEmpresaSieNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.codEmpresaSie);

			iIndex++;

			if (this.observacionesNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.observaciones);

			iIndex++;

			if (this.envioConformidadNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.envioConformidad);

			iIndex++;

			if (this.pedidoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.pedido);

			iIndex++;

			if (this.docSumNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.docSum);

			iIndex++;

			if (this.nFacturasSieNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.nFacturasSie);

			iIndex++;

			if (this.fecContableSieNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex,
						new java.sql.Timestamp(this.fecContableSie.getTime()));

			iIndex++;

			if (this.secHechoSieNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.secHechoSie);

			iIndex++;

			if (this.anuladaSieNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.anuladaSie);

			iIndex++;

			if (this.tipoDenegacionNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.tipoDenegacion);

			iIndex++;

			if (this.codigoIvaNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.codigoIva);

			iIndex++;

			if (this.bloqueadoNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, (this.bloqueado ? 1 : 0));

			iIndex++;

			if (this.envioAllegroNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.envioAllegro);

			iIndex++;

			if (this.motivoAllegroNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.motivoAllegro);

			iIndex++;

			if (this.fecEnvioAllegroTsNull)
				ps.setNull(iIndex, Types.TIMESTAMP);
			else
				ps.setTimestamp(iIndex,
						new java.sql.Timestamp(this.fecEnvioAllegroTs.getTime()));

			iIndex++;

			if (this.cantidadFisicaNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, this.cantidadFisica);

			iIndex++;

			if (this.codUnidadCantFisicaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codUnidadCantFisica);

			iIndex++;

			if (this.factComplementariaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.factComplementaria);

			iIndex++;

			if (this.estadoAcerNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.estadoAcer);

			iIndex++;

			if (this.errorAcerNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.errorAcer);

			iIndex++;

			if (this.rectificativaNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, (this.rectificativa ? 1 : 0));

			iIndex++;

			if (this.refacturacionNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, (this.refacturacion ? 1 : 0));

			iIndex++;

			if (this.mesAplicaNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex,
						new java.sql.Timestamp(this.mesAplica.getTime()));

			iIndex++;

			if (this.preDeliveryNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setInt(iIndex, (this.preDelivery ? 1 : 0));

			iIndex++;

			if (this.mesContabSapNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex,
						new java.sql.Timestamp(this.mesContabSap.getTime()));

			iIndex++;

			if (this.factComplementadaNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.factComplementada);

			iIndex++;

			if (this.codCentralNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.codCentral);

			iIndex++;

			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

			ps.executeUpdate();

		} finally {// Close Statement
			if (ps != null)
				ps.close();
		}

		// The persistent is updated
		// Reset modified flags
		this.resetModifiedFlags();
		return true;

	}

	/* **************************************************
	* update(Connection c)
	*
	* Dynamics building of the SQL sentence
	***************************************************/
	public boolean update(Connection _connection)
			throws java.sql.SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(931);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (!this.fecHorActModified) {
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		// Record identification

		if (this.nFactMulticoncPadreModified) {

			strSet.append(cFirstTime);
			strSet.append("N_FACT_MULTICONC_PADRE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		// Data

		if (this.nUsuarioModified) {

			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.fecHorActModified) {

			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.tipoDocumentoModified) {

			strSet.append(cFirstTime);
			strSet.append("TIPO_DOCUMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.codFacturaModified) {

			strSet.append(cFirstTime);
			strSet.append("COD_FACTURA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.codVersionModified) {

			strSet.append(cFirstTime);
			strSet.append("COD_VERSION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.codEstadoModified) {

			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.nSuminModified) {

			strSet.append(cFirstTime);
			strSet.append("N_SUMIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.fecFacturaModified) {

			strSet.append(cFirstTime);
			strSet.append("FEC_FACTURA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.codCondicionPagoModified) {

			strSet.append(cFirstTime);
			strSet.append("COD_CONDICION_PAGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.fecPagoModified) {

			strSet.append(cFirstTime);
			strSet.append("FEC_PAGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.importeFactModified) {

			strSet.append(cFirstTime);
			strSet.append("IMPORTE_FACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.nMonedaFactModified) {

			strSet.append(cFirstTime);
			strSet.append("N_MONEDA_FACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.tipoCambioModified) {

			strSet.append(cFirstTime);
			strSet.append("TIPO_CAMBIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.fecTipoCambioModified) {

			strSet.append(cFirstTime);
			strSet.append("FEC_TIPO_CAMBIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.impFact2Modified) {

			strSet.append(cFirstTime);
			strSet.append("IMP_FACT2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.porcentajeIvaModified) {

			strSet.append(cFirstTime);
			strSet.append("PORCENTAJE_IVA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.valorIvaModified) {

			strSet.append(cFirstTime);
			strSet.append("VALOR_IVA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.codEmpresaModified) {

			strSet.append(cFirstTime);
			strSet.append("COD_EMPRESA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.flagEnvioSistEconModified) {

			strSet.append(cFirstTime);
			strSet.append("FLAG_ENVIO_SIST_ECON");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.nFactMulticoncVersionModified) {

			strSet.append(cFirstTime);
			strSet.append("N_FACT_MULTICONC_VERSION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.fecRegulModified) {

			strSet.append(cFirstTime);
			strSet.append("FEC_REGUL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.fecAltaModified) {

			strSet.append(cFirstTime);
			strSet.append("FEC_ALTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.mesContabModified) {

			strSet.append(cFirstTime);
			strSet.append("MES_CONTAB");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.codEmpresaSieModified) {

			strSet.append(cFirstTime);
			strSet.append("COD_EMPRESA_SIE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.observacionesModified) {

			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.envioConformidadModified) {

			strSet.append(cFirstTime);
			strSet.append("ENVIO_CONFORMIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.pedidoModified) {

			strSet.append(cFirstTime);
			strSet.append("PEDIDO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.docSumModified) {

			strSet.append(cFirstTime);
			strSet.append("DOC_SUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.nFacturasSieModified) {

			strSet.append(cFirstTime);
			strSet.append("N_FACTURAS_SIE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.fecContableSieModified) {

			strSet.append(cFirstTime);
			strSet.append("FEC_CONTABLE_SIE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.secHechoSieModified) {

			strSet.append(cFirstTime);
			strSet.append("SEC_HECHO_SIE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.anuladaSieModified) {

			strSet.append(cFirstTime);
			strSet.append("ANULADA_SIE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.tipoDenegacionModified) {

			strSet.append(cFirstTime);
			strSet.append("TIPO_DENEGACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.codigoIvaModified) {

			strSet.append(cFirstTime);
			strSet.append("CODIGO_IVA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.bloqueadoModified) {

			strSet.append(cFirstTime);
			strSet.append("BLOQUEADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.envioAllegroModified) {

			strSet.append(cFirstTime);
			strSet.append("ENVIO_ALLEGRO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.motivoAllegroModified) {

			strSet.append(cFirstTime);
			strSet.append("MOTIVO_ALLEGRO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.fecEnvioAllegroTsModified) {

			strSet.append(cFirstTime);
			strSet.append("FEC_ENVIO_ALLEGRO_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.cantidadFisicaModified) {

			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_FISICA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.codUnidadCantFisicaModified) {

			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD_CANT_FISICA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.factComplementariaModified) {

			strSet.append(cFirstTime);
			strSet.append("FACT_COMPLEMENTARIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.estadoAcerModified) {

			strSet.append(cFirstTime);
			strSet.append("ESTADO_ACER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.errorAcerModified) {

			strSet.append(cFirstTime);
			strSet.append("ERROR_ACER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.rectificativaModified) {

			strSet.append(cFirstTime);
			strSet.append("RECTIFICATIVA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.refacturacionModified) {

			strSet.append(cFirstTime);
			strSet.append("REFACTURACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.mesAplicaModified) {

			strSet.append(cFirstTime);
			strSet.append("MES_APLICA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.preDeliveryModified) {

			strSet.append(cFirstTime);
			strSet.append("PRE_DELIVERY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.mesContabSapModified) {

			strSet.append(cFirstTime);
			strSet.append("MES_CONTAB_SAP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.factComplementadaModified) {

			strSet.append(cFirstTime);
			strSet.append("FACT_COMPLEMENTADA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		if (this.codCentralModified) {

			strSet.append(cFirstTime);
			strSet.append("COD_CENTRAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;

		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			// it has columns to be updated

			StringBuffer strSentence = new StringBuffer(90 + strSet.length());

			strSentence.append("UPDATE CENCMB_FACT_MULTICONC_PADRE SET ");
			strSentence.append(strSet);
			strSentence.append(
					" WHERE N_FACT_MULTICONC_PADRE=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (this.nFactMulticoncPadreModified) {

					if (this.nFactMulticoncPadreNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nFactMulticoncPadre);

					iIndex++;

				}

				if (this.nUsuarioModified) {

					if (this.nUsuarioNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nUsuario);

					iIndex++;

				}

				if (this.fecHorActModified) {

					if (this.fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,
								new java.sql.Timestamp(this.fecHorAct.getTime()));

					iIndex++;

				}

				if (this.tipoDocumentoModified) {

					if (this.tipoDocumentoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.tipoDocumento);

					iIndex++;

				}

				if (this.codFacturaModified) {

					if (this.codFacturaNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codFactura);

					iIndex++;

				}

				if (this.codVersionModified) {

					if (this.codVersionNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.codVersion);

					iIndex++;

				}

				if (this.codEstadoModified) {

					if (this.codEstadoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codEstado);

					iIndex++;

				}

				if (this.nSuminModified) {

					if (this.nSuminNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nSumin);

					iIndex++;

				}

				if (this.fecFacturaModified) {

					if (this.fecFacturaNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,
								new java.sql.Timestamp(this.fecFactura.getTime()));

					iIndex++;

				}

				if (this.codCondicionPagoModified) {

					if (this.codCondicionPagoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codCondicionPago);

					iIndex++;

				}

				if (this.fecPagoModified) {

					if (this.fecPagoNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,
								new java.sql.Timestamp(this.fecPago.getTime()));

					iIndex++;

				}

				if (this.importeFactModified) {

					if (this.importeFactNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.importeFact);

					iIndex++;

				}

				if (this.nMonedaFactModified) {

					if (this.nMonedaFactNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nMonedaFact);

					iIndex++;

				}

				if (this.tipoCambioModified) {

					if (this.tipoCambioNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.tipoCambio);

					iIndex++;

				}

				if (this.fecTipoCambioModified) {

					if (this.fecTipoCambioNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,
								new java.sql.Timestamp(this.fecTipoCambio.getTime()));

					iIndex++;

				}

				if (this.impFact2Modified) {

					if (this.impFact2Null)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.impFact2);

					iIndex++;

				}

				if (this.porcentajeIvaModified) {

					if (this.porcentajeIvaNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.porcentajeIva);

					iIndex++;

				}

				if (this.valorIvaModified) {

					if (this.valorIvaNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.valorIva);

					iIndex++;

				}

				if (this.codEmpresaModified) {

					if (this.codEmpresaNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.codEmpresa);

					iIndex++;

				}

				if (this.flagEnvioSistEconModified) {

					if (this.flagEnvioSistEconNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else if (this.flagEnvioSistEcon)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);

					iIndex++;

				}

				if (this.nFactMulticoncVersionModified) {

					if (this.nFactMulticoncVersionNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nFactMulticoncVersion);

					iIndex++;

				}

				if (this.fecRegulModified) {

					if (this.fecRegulNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,
								new java.sql.Timestamp(this.fecRegul.getTime()));

					iIndex++;

				}

				if (this.fecAltaModified) {

					if (this.fecAltaNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,
								new java.sql.Timestamp(this.fecAlta.getTime()));

					iIndex++;

				}

				if (this.mesContabModified) {

					if (this.mesContabNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,
								new java.sql.Timestamp(this.mesContab.getTime()));

					iIndex++;

				}

				if (this.codEmpresaSieModified) {

					if (this.codEmpresaSieNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codEmpresaSie);

					iIndex++;

				}

				if (this.observacionesModified) {

					if (this.observacionesNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.observaciones);

					iIndex++;

				}

				if (this.envioConformidadModified) {

					if (this.envioConformidadNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.envioConformidad);

					iIndex++;

				}

				if (this.pedidoModified) {

					if (this.pedidoNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.pedido);

					iIndex++;

				}

				if (this.docSumModified) {

					if (this.docSumNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.docSum);

					iIndex++;

				}

				if (this.nFacturasSieModified) {

					if (this.nFacturasSieNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.nFacturasSie);

					iIndex++;

				}

				if (this.fecContableSieModified) {

					if (this.fecContableSieNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
								this.fecContableSie.getTime()));

					iIndex++;

				}

				if (this.secHechoSieModified) {

					if (this.secHechoSieNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.secHechoSie);

					iIndex++;

				}

				if (this.anuladaSieModified) {

					if (this.anuladaSieNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.anuladaSie);

					iIndex++;

				}

				if (this.tipoDenegacionModified) {

					if (this.tipoDenegacionNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.tipoDenegacion);

					iIndex++;

				}

				if (this.codigoIvaModified) {

					if (this.codigoIvaNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codigoIva);

					iIndex++;

				}

				if (this.bloqueadoModified) {

					if (this.bloqueadoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else if (this.bloqueado)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);

					iIndex++;

				}

				if (this.envioAllegroModified) {

					if (this.envioAllegroNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.envioAllegro);

					iIndex++;

				}

				if (this.motivoAllegroModified) {

					if (this.motivoAllegroNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.motivoAllegro);

					iIndex++;

				}

				if (this.fecEnvioAllegroTsModified) {

					if (this.fecEnvioAllegroTsNull)
						psUpdate.setNull(iIndex, Types.TIMESTAMP);
					else
						psUpdate.setTimestamp(iIndex, this.fecEnvioAllegroTs);

					iIndex++;

				}

				if (this.cantidadFisicaModified) {

					if (this.cantidadFisicaNull)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, this.cantidadFisica);

					iIndex++;

				}

				if (this.codUnidadCantFisicaModified) {

					if (this.codUnidadCantFisicaNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.codUnidadCantFisica);

					iIndex++;

				}

				if (this.factComplementariaModified) {

					if (this.factComplementariaNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.factComplementaria);

					iIndex++;

				}

				if (this.estadoAcerModified) {

					if (this.estadoAcerNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.estadoAcer);

					iIndex++;

				}

				if (this.errorAcerModified) {

					if (this.errorAcerNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.errorAcer);

					iIndex++;

				}

				if (this.rectificativaModified) {

					if (this.rectificativaNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else if (this.rectificativa)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);

					iIndex++;

				}

				if (this.refacturacionModified) {

					if (this.refacturacionNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else if (this.refacturacion)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);

					iIndex++;

				}

				if (this.mesAplicaModified) {

					if (this.mesAplicaNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,
								new java.sql.Timestamp(this.mesAplica.getTime()));

					iIndex++;

				}

				if (this.preDeliveryModified) {

					if (this.preDeliveryNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else if (this.preDelivery)
						psUpdate.setInt(iIndex, 1);
					else
						psUpdate.setInt(iIndex, 0);

					iIndex++;

				}

				if (this.mesContabSapModified) {

					if (this.mesContabSapNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
								this.mesContabSap.getTime()));

					iIndex++;

				}

				if (this.factComplementadaModified) {

					if (this.factComplementadaNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.factComplementada);

					iIndex++;

				}

				if (this.codCentralModified) {

					if (this.codCentralNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.codCentral);

					iIndex++;

				}

				// Optimistic lock system
				if (this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// WHERE clause: key and current lock value

				psUpdate.setLong(iIndex, this.nFactMulticoncPadre);
				iIndex++;

				psUpdate.setLong(iIndex, this.optimistLock);

				// Update the instance

				int iRowsAffected = psUpdate.executeUpdate();

				if (iRowsAffected == 0) {
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table "
									+ "CENCMB_FACT_MULTICONC_PADRE");
				}

			} finally {// Close Statement
				if (psUpdate != null)
					psUpdate.close();
			}

			this.setOptimistLock(lNextOptimistLock);

			// The persistent is updated

			this.resetModifiedFlags();

		}

		return true;

	}

	/* **************************************************
	* delete(Connection c)
	*
	***************************************************/
	public boolean delete(Connection _connection)
			throws java.sql.SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(
					CencmbFactMulticoncPadre.SQL_DELETE);

			ps.setLong(iIndex, this.nFactMulticoncPadre);
			iIndex++;

			ps.setLong(iIndex, this.optimistLock);

			// Delete the instance

			int iRowsAffected = ps.executeUpdate();

			if (iRowsAffected == 0) {
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table "
								+ "CENCMB_FACT_MULTICONC_PADRE");
			}

		} finally {// Close Statement
			if (ps != null)
				ps.close();
		}

		this.setModifiedFlags();

		return true;

	}

	/* **************************************************
	* read(Connection c, primary keys)
	*
	***************************************************/
	public static CencmbFactMulticoncPadre read(Connection _connection, long _nFactMulticoncPadre)
			throws java.sql.SQLException {

		CencmbFactMulticoncPadre refCencmbFactMulticoncPadre = new CencmbFactMulticoncPadre();

		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(CencmbFactMulticoncPadre.SQL_READ);

		ps.setLong(iIndex, _nFactMulticoncPadre);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if (rs.next())
			refCencmbFactMulticoncPadre.loadResultSet(rs);
		else
			refCencmbFactMulticoncPadre = null;

		ps.close();

		return refCencmbFactMulticoncPadre;

	}

	/* **************************************************
	* loadResultSet(ResultSet rs)
	*
	***************************************************/
	public void loadResultSet(ResultSet rs) throws java.sql.SQLException {

		// Record identification

		this.nFactMulticoncPadre = rs.getLong("N_FACT_MULTICONC_PADRE");
		this.nFactMulticoncPadreNull = rs.wasNull();

		// Data

		this.nUsuario = rs.getLong("N_USUARIO");
		this.nUsuarioNull = rs.wasNull();

		if (rs.getDate("FEC_HOR_ACT") != null)
			this.fecHorAct = new java.sql.Date(
					rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;

		this.fecHorActNull = rs.wasNull();

		this.optimistLock = rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = rs.wasNull();

		this.tipoDocumento = rs.getString("TIPO_DOCUMENTO");
		this.tipoDocumentoNull = rs.wasNull();

		this.codFactura = rs.getString("COD_FACTURA");
		this.codFacturaNull = rs.wasNull();

		this.codVersion = rs.getLong("COD_VERSION");
		this.codVersionNull = rs.wasNull();

		this.codEstado = rs.getString("COD_ESTADO");
		this.codEstadoNull = rs.wasNull();

		this.nSumin = rs.getLong("N_SUMIN");
		this.nSuminNull = rs.wasNull();

		if (rs.getDate("FEC_FACTURA") != null)
			this.fecFactura = new java.sql.Date(
					rs.getDate("FEC_FACTURA").getTime());
		else
			this.fecFactura = null;

		this.fecFacturaNull = rs.wasNull();

		this.codCondicionPago = rs.getString("COD_CONDICION_PAGO");
		this.codCondicionPagoNull = rs.wasNull();

		if (rs.getDate("FEC_PAGO") != null)
			this.fecPago = new java.sql.Date(rs.getDate("FEC_PAGO").getTime());
		else
			this.fecPago = null;

		this.fecPagoNull = rs.wasNull();

		this.importeFact = rs.getDouble("IMPORTE_FACT");
		this.importeFactNull = rs.wasNull();

		this.nMonedaFact = rs.getLong("N_MONEDA_FACT");
		this.nMonedaFactNull = rs.wasNull();

		this.tipoCambio = rs.getDouble("TIPO_CAMBIO");
		this.tipoCambioNull = rs.wasNull();

		if (rs.getDate("FEC_TIPO_CAMBIO") != null)
			this.fecTipoCambio = new java.sql.Date(
					rs.getDate("FEC_TIPO_CAMBIO").getTime());
		else
			this.fecTipoCambio = null;

		this.fecTipoCambioNull = rs.wasNull();

		this.impFact2 = rs.getDouble("IMP_FACT2");
		this.impFact2Null = rs.wasNull();

		this.porcentajeIva = rs.getDouble("PORCENTAJE_IVA");
		this.porcentajeIvaNull = rs.wasNull();

		this.valorIva = rs.getDouble("VALOR_IVA");
		this.valorIvaNull = rs.wasNull();

		this.codEmpresa = rs.getLong("COD_EMPRESA");
		this.codEmpresaNull = rs.wasNull();

		this.flagEnvioSistEcon = rs.getBoolean("FLAG_ENVIO_SIST_ECON");
		this.flagEnvioSistEconNull = rs.wasNull();

		this.nFactMulticoncVersion = rs.getLong("N_FACT_MULTICONC_VERSION");
		this.nFactMulticoncVersionNull = rs.wasNull();

		if (rs.getDate("FEC_REGUL") != null)
			this.fecRegul = new java.sql.Date(
					rs.getDate("FEC_REGUL").getTime());
		else
			this.fecRegul = null;

		this.fecRegulNull = rs.wasNull();

		if (rs.getDate("FEC_ALTA") != null)
			this.fecAlta = new java.sql.Date(rs.getDate("FEC_ALTA").getTime());
		else
			this.fecAlta = null;

		this.fecAltaNull = rs.wasNull();

		if (rs.getDate("MES_CONTAB") != null)
			this.mesContab = new java.sql.Date(
					rs.getDate("MES_CONTAB").getTime());
		else
			this.mesContab = null;

		this.mesContabNull = rs.wasNull();

		this.codEmpresaSie = rs.getString("COD_EMPRESA_SIE");
		this.codEmpresaSieNull = rs.wasNull();

		this.observaciones = rs.getString("OBSERVACIONES");
		this.observacionesNull = rs.wasNull();

		this.envioConformidad = rs.getLong("ENVIO_CONFORMIDAD");
		this.envioConformidadNull = rs.wasNull();

		this.pedido = rs.getString("PEDIDO");
		this.pedidoNull = rs.wasNull();

		this.docSum = rs.getString("DOC_SUM");
		this.docSumNull = rs.wasNull();

		this.nFacturasSie = rs.getLong("N_FACTURAS_SIE");
		this.nFacturasSieNull = rs.wasNull();

		if (rs.getDate("FEC_CONTABLE_SIE") != null)
			this.fecContableSie = new java.sql.Date(
					rs.getDate("FEC_CONTABLE_SIE").getTime());
		else
			this.fecContableSie = null;

		this.fecContableSieNull = rs.wasNull();

		this.secHechoSie = rs.getString("SEC_HECHO_SIE");
		this.secHechoSieNull = rs.wasNull();

		this.anuladaSie = rs.getLong("ANULADA_SIE");
		this.anuladaSieNull = rs.wasNull();

		this.tipoDenegacion = rs.getString("TIPO_DENEGACION");
		this.tipoDenegacionNull = rs.wasNull();

		this.codigoIva = rs.getString("CODIGO_IVA");
		this.codigoIvaNull = rs.wasNull();

		this.bloqueado = rs.getBoolean("BLOQUEADO");
		this.bloqueadoNull = rs.wasNull();

		this.envioAllegro = rs.getString("ENVIO_ALLEGRO");
		this.envioAllegroNull = rs.wasNull();

		this.motivoAllegro = rs.getString("MOTIVO_ALLEGRO");
		this.motivoAllegroNull = rs.wasNull();

		if (rs.getTimestamp("FEC_ENVIO_ALLEGRO_TS") != null)
			this.fecEnvioAllegroTs = rs.getTimestamp("FEC_ENVIO_ALLEGRO_TS");
		else
			this.fecEnvioAllegroTs = null;

		this.fecEnvioAllegroTsNull = rs.wasNull();

		this.cantidadFisica = rs.getDouble("CANTIDAD_FISICA");
		this.cantidadFisicaNull = rs.wasNull();

		this.codUnidadCantFisica = rs.getLong("COD_UNIDAD_CANT_FISICA");
		this.codUnidadCantFisicaNull = rs.wasNull();

		this.factComplementaria = rs.getLong("FACT_COMPLEMENTARIA");
		this.factComplementariaNull = rs.wasNull();

		this.estadoAcer = rs.getString("ESTADO_ACER");
		this.estadoAcerNull = rs.wasNull();

		this.errorAcer = rs.getString("ERROR_ACER");
		this.errorAcerNull = rs.wasNull();

		this.rectificativa = rs.getBoolean("RECTIFICATIVA");
		this.rectificativaNull = rs.wasNull();

		this.refacturacion = rs.getBoolean("REFACTURACION");
		this.refacturacionNull = rs.wasNull();

		if (rs.getDate("MES_APLICA") != null)
			this.mesAplica = new java.sql.Date(
					rs.getDate("MES_APLICA").getTime());
		else
			this.mesAplica = null;

		this.mesAplicaNull = rs.wasNull();

		this.preDelivery = rs.getBoolean("PRE_DELIVERY");
		this.preDeliveryNull = rs.wasNull();

		if (rs.getDate("MES_CONTAB_SAP") != null)
			this.mesContabSap = new java.sql.Date(
					rs.getDate("MES_CONTAB_SAP").getTime());
		else
			this.mesContabSap = null;

		this.mesContabSapNull = rs.wasNull();

		this.factComplementada = rs.getString("FACT_COMPLEMENTADA");
		this.factComplementadaNull = rs.wasNull();

		this.codCentral = rs.getLong("COD_CENTRAL");
		this.codCentralNull = rs.wasNull();

		// The persistent is updated

		this.resetModifiedFlags();

	}

	/* **************************************************
	* search(Connection c, where sentence, order by sentence)
	* Dynamics building of the SQL sentence
	***************************************************/
	public static Vector search(Connection _connection, String _where, String _sort)
			throws java.sql.SQLException {

		String query = "SELECT * FROM CENCMB_FACT_MULTICONC_PADRE ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbFactMulticoncPadrees = new Vector();

		while (ls_rs.next()) {
			CencmbFactMulticoncPadre myCencmbFactMulticoncPadre = new CencmbFactMulticoncPadre();
			myCencmbFactMulticoncPadre.loadResultSet(ls_rs);
			myCencmbFactMulticoncPadrees.addElement(myCencmbFactMulticoncPadre);

		}

		ls_rs.close();
		myStatement.close();

		return myCencmbFactMulticoncPadrees;

	}

	/* **************************************************
	* searchIterator(Connection c, where sentence, order by sentence)
	* Dynamics building of the SQL sentence
	***************************************************/
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
			throws java.sql.SQLException {

		String query = "SELECT * FROM CENCMB_FACT_MULTICONC_PADRE ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbFactMulticoncPadrees = new SQLIterator(ls_rs);

		return itCencmbFactMulticoncPadrees;

	}

	/* **************************************************
	* countByCriteria(Connection c, where sentence)
	* Dynamics building of the SQL sentence
	***************************************************/
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_FACT_MULTICONC_PADRE ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();

		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;

	}

	/* **************************************************
	* sumByCriteria(Connection c, where sentence, column name)
	* Dynamics building of the SQL sentence
	***************************************************/
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws java.sql.SQLException {

		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_FACT_MULTICONC_PADRE ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();

		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;

	}

	/* **************************************************
	* functionByCriteria(Connection c, where sentence, column name, function name)
	* Dynamics building of the SQL sentence
	***************************************************/
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
			String _function)
			throws java.sql.SQLException {

		String query = "SELECT " + _function + "(" + _columnName
				+ ") AS CALCULATION FROM CENCMB_FACT_MULTICONC_PADRE ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		if (ls_rs.next()) {

			obj_result = ls_rs.getObject("CALCULATION");

			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(
						((java.sql.Timestamp) obj_result).getTime());
			}

		}

		ls_rs.close();
		myStatement.close();

		return obj_result;

	}

	/* **************************************************
	* maxByCriteria(Connection c, where sentence, column name)
	* Dynamics building of the SQL sentence
	***************************************************/
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
			throws java.sql.SQLException {

		return functionByCriteria(_connection, _where, _columnName, "MAX");

	}

	/* **************************************************
	* minByCriteria(Connection c, where sentence, column name)
	* Dynamics building of the SQL sentence
	***************************************************/
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
			throws java.sql.SQLException {

		return functionByCriteria(_connection, _where, _columnName, "MIN");

	}

	/* **************************************************
	* newId(Connection c)
	***************************************************/
	public void newId(Connection _connection) throws java.sql.SQLException {

		this.setNFactMulticoncPadre(SequenceGeneratorManager.getInstance()
				.getDefaultGenerator().getSequence("CENCMB_SEQ_FACT_MULTIC_PADRE",
						this.getClass().getName(), _connection));

	}

	public void newId() throws java.sql.SQLException {

		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}

	}

	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
			this.rs = _rs;
			this.ne = rs.next();
		}

		@Override
		public boolean hasNext() throws java.sql.SQLException {
			return this.ne;
		}

		@Override
		public Object next() throws java.sql.SQLException {
			if (this.hasNext()) {
				CencmbFactMulticoncPadre myCencmbFactMulticoncPadre = new CencmbFactMulticoncPadre();
				myCencmbFactMulticoncPadre.loadResultSet(rs);
				this.ne = rs.next();
				return myCencmbFactMulticoncPadre;
			} else {
				throw new NoSuchElementException();
			}
		}

		@Override
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}

}
