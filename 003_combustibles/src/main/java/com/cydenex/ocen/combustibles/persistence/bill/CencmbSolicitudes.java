package com.cydenex.ocen.combustibles.persistence.bill;

import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

public class CencmbSolicitudes {
	//{{SQL
	/**
	*   Sentencia SQL para realizar un INSERT de todas las columnas
	*/
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENCMB_SOLICITUDES(" +
		"N_SOLICITUDES," +
		"N_USUARIO," +
		"FEC_HOR_ACT," +
		"CODIGO," +
		"FEC_ALTA," +
		"N_UNIDAD_SUMIN," +
		"N_CONCEPTOS_MARCO," +
		"FEC_SOLICITUD," +
		"CODIGO_SOCIEDAD," +
		"NOMBRE_SOLICITANTE," +
		"DIRECCION," +
		"DESTINATARIO," +
		"CONCEPTO," +
		"COMENTARIOS," +
		"IMPORTE," +
		"IMPORTE_DIVISA," +
		"MONEDA_DIVISA," +
		"TIPO_CAMBIO," +
		"IMPORTE_DIV_LETRA," +
		"FORMA_PAGO," +
		"NOMBRE_BANCO," +
		"CODIGO_ABA," +
		"CUENTA_BANCO," +
		"CODIGO_CLABE," +
		"SUCURSAL," +
		"PLAZA," +
		"FEC_PAGO," +
		"NOMBRE_AUTORIZA," +
		"ADMINISTRACION," +
		"CAJA," +
		"FEC_FIRMA_SOLIC," +
		"FEC_FIRMA_AUTOR," +
		"FEC_FIRMA_ADMIN," +
		"FEC_FIRMA_CAJA," +
		"OPTIMIST_LOCK) " +
		"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/**
	*   Sentencia SQL para realizar el DELETE
	*/
	private static final String SQL_DELETE =
		"DELETE FROM CENCMB_SOLICITUDES WHERE N_SOLICITUDES=? AND OPTIMIST_LOCK=?";

	/**
	*   Sentencia SQL para realizar el SELECT
	*/
	private static final String SQL_READ =
		"SELECT * FROM CENCMB_SOLICITUDES WHERE N_SOLICITUDES=?";
	//}}SQL

	//{{DECLARE_CONTROLS
	private long nSolicitudes;
	private boolean nSolicitudesNull = true;
	private boolean nSolicitudesModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String codigo;
	private boolean codigoNull = true;
	private boolean codigoModified = false;
	private java.sql.Date fecAlta;
	private boolean fecAltaNull = true;
	private boolean fecAltaModified = false;
	private long nUnidadSumin;
	private boolean nUnidadSuminNull = true;
	private boolean nUnidadSuminModified = false;
	private long nConceptosMarco;
	private boolean nConceptosMarcoNull = true;
	private boolean nConceptosMarcoModified = false;
	private java.sql.Date fecSolicitud;
	private boolean fecSolicitudNull = true;
	private boolean fecSolicitudModified = false;
	private String codigoSociedad;
	private boolean codigoSociedadNull = true;
	private boolean codigoSociedadModified = false;
	private String nombreSolicitante;
	private boolean nombreSolicitanteNull = true;
	private boolean nombreSolicitanteModified = false;
	private String direccion;
	private boolean direccionNull = true;
	private boolean direccionModified = false;
	private String destinatario;
	private boolean destinatarioNull = true;
	private boolean destinatarioModified = false;
	private String concepto;
	private boolean conceptoNull = true;
	private boolean conceptoModified = false;
	private String comentarios;
	private boolean comentariosNull = true;
	private boolean comentariosModified = false;
	private double importe;
	private boolean importeNull = true;
	private boolean importeModified = false;
	private double importeDivisa;
	private boolean importeDivisaNull = true;
	private boolean importeDivisaModified = false;
	private long monedaDivisa;
	private boolean monedaDivisaNull = true;
	private boolean monedaDivisaModified = false;
	private double tipoCambio;
	private boolean tipoCambioNull = true;
	private boolean tipoCambioModified = false;
	private String importeDivLetra;
	private boolean importeDivLetraNull = true;
	private boolean importeDivLetraModified = false;
	private String formaPago;
	private boolean formaPagoNull = true;
	private boolean formaPagoModified = false;
	private String nombreBanco;
	private boolean nombreBancoNull = true;
	private boolean nombreBancoModified = false;
	private String codigoAba;
	private boolean codigoAbaNull = true;
	private boolean codigoAbaModified = false;
	private String cuentaBanco;
	private boolean cuentaBancoNull = true;
	private boolean cuentaBancoModified = false;
	private String codigoClabe;
	private boolean codigoClabeNull = true;
	private boolean codigoClabeModified = false;
	private String sucursal;
	private boolean sucursalNull = true;
	private boolean sucursalModified = false;
	private String plaza;
	private boolean plazaNull = true;
	private boolean plazaModified = false;
	private java.sql.Date fecPago;
	private boolean fecPagoNull = true;
	private boolean fecPagoModified = false;
	private String nombreAutoriza;
	private boolean nombreAutorizaNull = true;
	private boolean nombreAutorizaModified = false;
	private String administracion;
	private boolean administracionNull = true;
	private boolean administracionModified = false;
	private String caja;
	private boolean cajaNull = true;
	private boolean cajaModified = false;
	private java.sql.Date fecFirmaSolic;
	private boolean fecFirmaSolicNull = true;
	private boolean fecFirmaSolicModified = false;
	private java.sql.Date fecFirmaAutor;
	private boolean fecFirmaAutorNull = true;
	private boolean fecFirmaAutorModified = false;
	private java.sql.Date fecFirmaAdmin;
	private boolean fecFirmaAdminNull = true;
	private boolean fecFirmaAdminModified = false;
	private java.sql.Date fecFirmaCaja;
	private boolean fecFirmaCajaNull = true;
	private boolean fecFirmaCajaModified = false;

	//}}DECLARE_CONTROLS

	/**
	*  Construye un objeto CencmbSolicitudes.
	*/
	public CencmbSolicitudes() {
	}

	//{{SYNTHETIC_DATAMEMBER_ACCESS
	/**
	* Devuelve el valor de la propiedad N_SOLICITUDES.
	* @return long
	*/
	public long getNSolicitudes() {
		return nSolicitudes;
	}

	/**
	* Establece el valor de la propiedad N_SOLICITUDES.
	* @param _nSolicitudes long
	*/
	public void setNSolicitudes(long _nSolicitudes) {
		this.nSolicitudes = _nSolicitudes;
		nSolicitudesModified = true;
		nSolicitudesNull = false;
	}

	public void setNullNSolicitudes() {
		this.nSolicitudes = 0;
		nSolicitudesModified = true;
		nSolicitudesNull = true;
	}

	/**
	 * Devuelve la suma de la columna N_SOLICITUDES de la tabla CENCMB_SOLICITUDES
	 * que cumplen el criterio.
	 * @param connection java.sql.Connection
	 * @param criteria Sentencia SQL en la cláusula <I>WHERE</I>.
	 * De utilizar los datos del criterio, deben ser incluídos
	 * previamente en la cadena mediante el uso de
	 * <I>addString</I>, para literales de texto, o <I>addDate</I>,
	 * para datos de fecha.
	 * @return double con el valor de la suma.
	 * @throws java.sql.SQLException
	 */
	public static double sumNSolicitudes(java.sql.Connection connection, String criteria) throws java.sql.SQLException {
		return sumByCriteria(connection, criteria, "N_SOLICITUDES");
	}

	public boolean isNullNSolicitudes() {
		return nSolicitudesNull;
	}

	/**
	* Devuelve el valor de la propiedad N_USUARIO.
	* @return long
	*/
	public long getNUsuario() {
		return nUsuario;
	}

	/**
	* Establece el valor de la propiedad N_USUARIO.
	* @param _nUsuario long
	*/
	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		this.nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	/**
	 * Devuelve la suma de la columna N_USUARIO de la tabla CENCMB_SOLICITUDES
	 * que cumplen el criterio.
	 * @param connection java.sql.Connection
	 * @param criteria Sentencia SQL en la cláusula <I>WHERE</I>.
	 * De utilizar los datos del criterio, deben ser incluídos
	 * previamente en la cadena mediante el uso de
	 * <I>addString</I>, para literales de texto, o <I>addDate</I>,
	 * para datos de fecha.
	 * @return double con el valor de la suma.
	 * @throws java.sql.SQLException
	 */
	public static double sumNUsuario(java.sql.Connection connection, String criteria) throws java.sql.SQLException {
		return sumByCriteria(connection, criteria, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	/**
	* Devuelve el valor de la propiedad FEC_HOR_ACT.
	* @return java.sql.Date
	*/
	public java.sql.Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	* Establece el valor de la propiedad FEC_HOR_ACT.
	* @param _fecHorAct java.sql.Date
	*/
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct==null);
	}

	/**
	* Establece el valor de la propiedad FEC_HOR_ACT.
	* @param _fecHorAct java.sql.Date
	*/
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct==null);
	}

	public void setNullFecHorAct() {
		this.fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	* Devuelve el valor de la propiedad OPTIMIST_LOCK.
	* @return long
	*/
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	* Establece el valor de la propiedad OPTIMIST_LOCK.
	* @param _optimistLock long
	*/
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Devuelve la suma de la columna OPTIMIST_LOCK de la tabla CENCMB_SOLICITUDES
	 * que cumplen el criterio.
	 * @param connection java.sql.Connection
	 * @param criteria Sentencia SQL en la cláusula <I>WHERE</I>.
	 * De utilizar los datos del criterio, deben ser incluídos
	 * previamente en la cadena mediante el uso de
	 * <I>addString</I>, para literales de texto, o <I>addDate</I>,
	 * para datos de fecha.
	 * @return double con el valor de la suma.
	 * @throws java.sql.SQLException
	 */
	public static double sumOptimistLock(java.sql.Connection connection, String criteria) throws java.sql.SQLException {
		return sumByCriteria(connection, criteria, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	* Devuelve el valor de la propiedad CODIGO.
	* @return String
	*/
	public String getCodigo() {
		if (codigo == null) return "";
		if (codigo.equals("null")) return "";
		return codigo;
	}

	/**
	* Establece el valor de la propiedad CODIGO.
	* @param _codigo String
	*/
	public void setCodigo(String _codigo) {
		this.codigo = _codigo;
		codigoModified = true;
		codigoNull = (codigo==null);
	}

	public void setNullCodigo() {
		this.codigo = null;
		codigoModified = true;
		codigoNull = true;
	}

	public boolean isNullCodigo() {
		return codigoNull;
	}

	/**
	* Devuelve el valor de la propiedad FEC_ALTA.
	* @return java.sql.Date
	*/
	public java.sql.Date getFecAlta() {
		return fecAlta;
	}

	/**
	* Establece el valor de la propiedad FEC_ALTA.
	* @param _fecAlta java.sql.Date
	*/
	public void setFecAlta(java.sql.Date _fecAlta) {
		this.fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
		fecAltaModified = true;
		fecAltaNull = (fecAlta==null);
	}

	/**
	* Establece el valor de la propiedad FEC_ALTA.
	* Se diferencia de la forma estandar en que no aplica el Simple Date Format.
	* @param _fecAlta java.sql.Date
	*/
	public void setFecAltaExtended(java.sql.Date _fecAlta) {
		this.fecAlta = _fecAlta;
		fecAltaModified = true;
		fecAltaNull = (fecAlta==null);
	}

	public void setNullFecAlta() {
		this.fecAlta = null;
		fecAltaModified = true;
		fecAltaNull = true;
	}

	public boolean isNullFecAlta() {
		return fecAltaNull;
	}

	/**
	* Devuelve el valor de la propiedad N_UNIDAD_SUMIN.
	* @return long
	*/
	public long getNUnidadSumin() {
		return nUnidadSumin;
	}

	/**
	* Establece el valor de la propiedad N_UNIDAD_SUMIN.
	* @param _nUnidadSumin long
	*/
	public void setNUnidadSumin(long _nUnidadSumin) {
		this.nUnidadSumin = _nUnidadSumin;
		nUnidadSuminModified = true;
		nUnidadSuminNull = false;
	}

	public void setNullNUnidadSumin() {
		this.nUnidadSumin = 0;
		nUnidadSuminModified = true;
		nUnidadSuminNull = true;
	}

	/**
	 * Devuelve la suma de la columna N_UNIDAD_SUMIN de la tabla CENCMB_SOLICITUDES
	 * que cumplen el criterio.
	 * @param connection java.sql.Connection
	 * @param criteria Sentencia SQL en la cláusula <I>WHERE</I>.
	 * De utilizar los datos del criterio, deben ser incluídos
	 * previamente en la cadena mediante el uso de
	 * <I>addString</I>, para literales de texto, o <I>addDate</I>,
	 * para datos de fecha.
	 * @return double con el valor de la suma.
	 * @throws java.sql.SQLException
	 */
	public static double sumNUnidadSumin(java.sql.Connection connection, String criteria) throws java.sql.SQLException {
		return sumByCriteria(connection, criteria, "N_UNIDAD_SUMIN");
	}

	public boolean isNullNUnidadSumin() {
		return nUnidadSuminNull;
	}

	/**
	* Devuelve el valor de la propiedad N_CONCEPTOS_MARCO.
	* @return long
	*/
	public long getNConceptosMarco() {
		return nConceptosMarco;
	}

	/**
	* Establece el valor de la propiedad N_CONCEPTOS_MARCO.
	* @param _nConceptosMarco long
	*/
	public void setNConceptosMarco(long _nConceptosMarco) {
		this.nConceptosMarco = _nConceptosMarco;
		nConceptosMarcoModified = true;
		nConceptosMarcoNull = false;
	}

	public void setNullNConceptosMarco() {
		this.nConceptosMarco = 0;
		nConceptosMarcoModified = true;
		nConceptosMarcoNull = true;
	}

	/**
	 * Devuelve la suma de la columna N_CONCEPTOS_MARCO de la tabla CENCMB_SOLICITUDES
	 * que cumplen el criterio.
	 * @param connection java.sql.Connection
	 * @param criteria Sentencia SQL en la cláusula <I>WHERE</I>.
	 * De utilizar los datos del criterio, deben ser incluídos
	 * previamente en la cadena mediante el uso de
	 * <I>addString</I>, para literales de texto, o <I>addDate</I>,
	 * para datos de fecha.
	 * @return double con el valor de la suma.
	 * @throws java.sql.SQLException
	 */
	public static double sumNConceptosMarco(java.sql.Connection connection, String criteria) throws java.sql.SQLException {
		return sumByCriteria(connection, criteria, "N_CONCEPTOS_MARCO");
	}

	public boolean isNullNConceptosMarco() {
		return nConceptosMarcoNull;
	}

	/**
	* Devuelve el valor de la propiedad FEC_SOLICITUD.
	* @return java.sql.Date
	*/
	public java.sql.Date getFecSolicitud() {
		return fecSolicitud;
	}

	/**
	* Establece el valor de la propiedad FEC_SOLICITUD.
	* @param _fecSolicitud java.sql.Date
	*/
	public void setFecSolicitud(java.sql.Date _fecSolicitud) {
		this.fecSolicitud = SQLLanguageHelper.simpleDateWithoutTime(_fecSolicitud);
		fecSolicitudModified = true;
		fecSolicitudNull = (fecSolicitud==null);
	}

	/**
	* Establece el valor de la propiedad FEC_SOLICITUD.
	* Se diferencia de la forma estandar en que no aplica el Simple Date Format.
	* @param _fecSolicitud java.sql.Date
	*/
	public void setFecSolicitudExtended(java.sql.Date _fecSolicitud) {
		this.fecSolicitud = _fecSolicitud;
		fecSolicitudModified = true;
		fecSolicitudNull = (fecSolicitud==null);
	}

	public void setNullFecSolicitud() {
		this.fecSolicitud = null;
		fecSolicitudModified = true;
		fecSolicitudNull = true;
	}

	public boolean isNullFecSolicitud() {
		return fecSolicitudNull;
	}

	/**
	* Devuelve el valor de la propiedad CODIGO_SOCIEDAD.
	* @return String
	*/
	public String getCodigoSociedad() {
		if (codigoSociedad == null) return "";
		if (codigoSociedad.equals("null")) return "";
		return codigoSociedad;
	}

	/**
	* Establece el valor de la propiedad CODIGO_SOCIEDAD.
	* @param _codigoSociedad String
	*/
	public void setCodigoSociedad(String _codigoSociedad) {
		this.codigoSociedad = _codigoSociedad;
		codigoSociedadModified = true;
		codigoSociedadNull = (codigoSociedad==null);
	}

	public void setNullCodigoSociedad() {
		this.codigoSociedad = null;
		codigoSociedadModified = true;
		codigoSociedadNull = true;
	}

	public boolean isNullCodigoSociedad() {
		return codigoSociedadNull;
	}

	/**
	* Devuelve el valor de la propiedad NOMBRE_SOLICITANTE.
	* @return String
	*/
	public String getNombreSolicitante() {
		if (nombreSolicitante == null) return "";
		if (nombreSolicitante.equals("null")) return "";
		return nombreSolicitante;
	}

	/**
	* Establece el valor de la propiedad NOMBRE_SOLICITANTE.
	* @param _nombreSolicitante String
	*/
	public void setNombreSolicitante(String _nombreSolicitante) {
		this.nombreSolicitante = _nombreSolicitante;
		nombreSolicitanteModified = true;
		nombreSolicitanteNull = (nombreSolicitante==null);
	}

	public void setNullNombreSolicitante() {
		this.nombreSolicitante = null;
		nombreSolicitanteModified = true;
		nombreSolicitanteNull = true;
	}

	public boolean isNullNombreSolicitante() {
		return nombreSolicitanteNull;
	}

	/**
	* Devuelve el valor de la propiedad DIRECCION.
	* @return String
	*/
	public String getDireccion() {
		if (direccion == null) return "";
		if (direccion.equals("null")) return "";
		return direccion;
	}

	/**
	* Establece el valor de la propiedad DIRECCION.
	* @param _direccion String
	*/
	public void setDireccion(String _direccion) {
		this.direccion = _direccion;
		direccionModified = true;
		direccionNull = (direccion==null);
	}

	public void setNullDireccion() {
		this.direccion = null;
		direccionModified = true;
		direccionNull = true;
	}

	public boolean isNullDireccion() {
		return direccionNull;
	}

	/**
	* Devuelve el valor de la propiedad DESTINATARIO.
	* @return String
	*/
	public String getDestinatario() {
		if (destinatario == null) return "";
		if (destinatario.equals("null")) return "";
		return destinatario;
	}

	/**
	* Establece el valor de la propiedad DESTINATARIO.
	* @param _destinatario String
	*/
	public void setDestinatario(String _destinatario) {
		this.destinatario = _destinatario;
		destinatarioModified = true;
		destinatarioNull = (destinatario==null);
	}

	public void setNullDestinatario() {
		this.destinatario = null;
		destinatarioModified = true;
		destinatarioNull = true;
	}

	public boolean isNullDestinatario() {
		return destinatarioNull;
	}

	/**
	* Devuelve el valor de la propiedad CONCEPTO.
	* @return String
	*/
	public String getConcepto() {
		if (concepto == null) return "";
		if (concepto.equals("null")) return "";
		return concepto;
	}

	/**
	* Establece el valor de la propiedad CONCEPTO.
	* @param _concepto String
	*/
	public void setConcepto(String _concepto) {
		this.concepto = _concepto;
		conceptoModified = true;
		conceptoNull = (concepto==null);
	}

	public void setNullConcepto() {
		this.concepto = null;
		conceptoModified = true;
		conceptoNull = true;
	}

	public boolean isNullConcepto() {
		return conceptoNull;
	}

	/**
	* Devuelve el valor de la propiedad COMENTARIOS.
	* @return String
	*/
	public String getComentarios() {
		if (comentarios == null) return "";
		if (comentarios.equals("null")) return "";
		return comentarios;
	}

	/**
	* Establece el valor de la propiedad COMENTARIOS.
	* @param _comentarios String
	*/
	public void setComentarios(String _comentarios) {
		this.comentarios = _comentarios;
		comentariosModified = true;
		comentariosNull = (comentarios==null);
	}

	public void setNullComentarios() {
		this.comentarios = null;
		comentariosModified = true;
		comentariosNull = true;
	}

	public boolean isNullComentarios() {
		return comentariosNull;
	}

	/**
	* Devuelve el valor de la propiedad IMPORTE.
	* @return double
	*/
	public double getImporte() {
		return importe;
	}

	/**
	* Establece el valor de la propiedad IMPORTE.
	* @param _importe double
	*/
	public void setImporte(double _importe) {
		this.importe = _importe;
		importeModified = true;
		importeNull = false;
	}

	public void setNullImporte() {
		this.importe = 0;
		importeModified = true;
		importeNull = true;
	}

	/**
	 * Devuelve la suma de la columna IMPORTE de la tabla CENCMB_SOLICITUDES
	 * que cumplen el criterio.
	 * @param connection java.sql.Connection
	 * @param criteria Sentencia SQL en la cláusula <I>WHERE</I>.
	 * De utilizar los datos del criterio, deben ser incluídos
	 * previamente en la cadena mediante el uso de
	 * <I>addString</I>, para literales de texto, o <I>addDate</I>,
	 * para datos de fecha.
	 * @return double con el valor de la suma.
	 * @throws java.sql.SQLException
	 */
	public static double sumImporte(java.sql.Connection connection, String criteria) throws java.sql.SQLException {
		return sumByCriteria(connection, criteria, "IMPORTE");
	}

	public boolean isNullImporte() {
		return importeNull;
	}

	/**
	* Devuelve el valor de la propiedad IMPORTE_DIVISA.
	* @return double
	*/
	public double getImporteDivisa() {
		return importeDivisa;
	}

	/**
	* Establece el valor de la propiedad IMPORTE_DIVISA.
	* @param _importeDivisa double
	*/
	public void setImporteDivisa(double _importeDivisa) {
		this.importeDivisa = _importeDivisa;
		importeDivisaModified = true;
		importeDivisaNull = false;
	}

	public void setNullImporteDivisa() {
		this.importeDivisa = 0;
		importeDivisaModified = true;
		importeDivisaNull = true;
	}

	/**
	 * Devuelve la suma de la columna IMPORTE_DIVISA de la tabla CENCMB_SOLICITUDES
	 * que cumplen el criterio.
	 * @param connection java.sql.Connection
	 * @param criteria Sentencia SQL en la cláusula <I>WHERE</I>.
	 * De utilizar los datos del criterio, deben ser incluídos
	 * previamente en la cadena mediante el uso de
	 * <I>addString</I>, para literales de texto, o <I>addDate</I>,
	 * para datos de fecha.
	 * @return double con el valor de la suma.
	 * @throws java.sql.SQLException
	 */
	public static double sumImporteDivisa(java.sql.Connection connection, String criteria) throws java.sql.SQLException {
		return sumByCriteria(connection, criteria, "IMPORTE_DIVISA");
	}

	public boolean isNullImporteDivisa() {
		return importeDivisaNull;
	}

	/**
	* Devuelve el valor de la propiedad MONEDA_DIVISA.
	* @return long
	*/
	public long getMonedaDivisa() {
		return monedaDivisa;
	}

	/**
	* Establece el valor de la propiedad MONEDA_DIVISA.
	* @param _monedaDivisa long
	*/
	public void setMonedaDivisa(long _monedaDivisa) {
		this.monedaDivisa = _monedaDivisa;
		monedaDivisaModified = true;
		monedaDivisaNull = false;
	}

	public void setNullMonedaDivisa() {
		this.monedaDivisa = 0;
		monedaDivisaModified = true;
		monedaDivisaNull = true;
	}

	/**
	 * Devuelve la suma de la columna MONEDA_DIVISA de la tabla CENCMB_SOLICITUDES
	 * que cumplen el criterio.
	 * @param connection java.sql.Connection
	 * @param criteria Sentencia SQL en la cláusula <I>WHERE</I>.
	 * De utilizar los datos del criterio, deben ser incluídos
	 * previamente en la cadena mediante el uso de
	 * <I>addString</I>, para literales de texto, o <I>addDate</I>,
	 * para datos de fecha.
	 * @return double con el valor de la suma.
	 * @throws java.sql.SQLException
	 */
	public static double sumMonedaDivisa(java.sql.Connection connection, String criteria) throws java.sql.SQLException {
		return sumByCriteria(connection, criteria, "MONEDA_DIVISA");
	}

	public boolean isNullMonedaDivisa() {
		return monedaDivisaNull;
	}

	/**
	* Devuelve el valor de la propiedad TIPO_CAMBIO.
	* @return double
	*/
	public double getTipoCambio() {
		return tipoCambio;
	}

	/**
	* Establece el valor de la propiedad TIPO_CAMBIO.
	* @param _tipoCambio double
	*/
	public void setTipoCambio(double _tipoCambio) {
		this.tipoCambio = _tipoCambio;
		tipoCambioModified = true;
		tipoCambioNull = false;
	}

	public void setNullTipoCambio() {
		this.tipoCambio = 0;
		tipoCambioModified = true;
		tipoCambioNull = true;
	}

	/**
	 * Devuelve la suma de la columna TIPO_CAMBIO de la tabla CENCMB_SOLICITUDES
	 * que cumplen el criterio.
	 * @param connection java.sql.Connection
	 * @param criteria Sentencia SQL en la cláusula <I>WHERE</I>.
	 * De utilizar los datos del criterio, deben ser incluídos
	 * previamente en la cadena mediante el uso de
	 * <I>addString</I>, para literales de texto, o <I>addDate</I>,
	 * para datos de fecha.
	 * @return double con el valor de la suma.
	 * @throws java.sql.SQLException
	 */
	public static double sumTipoCambio(java.sql.Connection connection, String criteria) throws java.sql.SQLException {
		return sumByCriteria(connection, criteria, "TIPO_CAMBIO");
	}

	public boolean isNullTipoCambio() {
		return tipoCambioNull;
	}

	/**
	* Devuelve el valor de la propiedad IMPORTE_DIV_LETRA.
	* @return String
	*/
	public String getImporteDivLetra() {
		if (importeDivLetra == null) return "";
		if (importeDivLetra.equals("null")) return "";
		return importeDivLetra;
	}

	/**
	* Establece el valor de la propiedad IMPORTE_DIV_LETRA.
	* @param _importeDivLetra String
	*/
	public void setImporteDivLetra(String _importeDivLetra) {
		this.importeDivLetra = _importeDivLetra;
		importeDivLetraModified = true;
		importeDivLetraNull = (importeDivLetra==null);
	}

	public void setNullImporteDivLetra() {
		this.importeDivLetra = null;
		importeDivLetraModified = true;
		importeDivLetraNull = true;
	}

	public boolean isNullImporteDivLetra() {
		return importeDivLetraNull;
	}

	/**
	* Devuelve el valor de la propiedad FORMA_PAGO.
	* @return String
	*/
	public String getFormaPago() {
		if (formaPago == null) return "";
		if (formaPago.equals("null")) return "";
		return formaPago;
	}

	/**
	* Establece el valor de la propiedad FORMA_PAGO.
	* @param _formaPago String
	*/
	public void setFormaPago(String _formaPago) {
		this.formaPago = _formaPago;
		formaPagoModified = true;
		formaPagoNull = (formaPago==null);
	}

	public void setNullFormaPago() {
		this.formaPago = null;
		formaPagoModified = true;
		formaPagoNull = true;
	}

	public boolean isNullFormaPago() {
		return formaPagoNull;
	}

	/**
	* Devuelve el valor de la propiedad NOMBRE_BANCO.
	* @return String
	*/
	public String getNombreBanco() {
		if (nombreBanco == null) return "";
		if (nombreBanco.equals("null")) return "";
		return nombreBanco;
	}

	/**
	* Establece el valor de la propiedad NOMBRE_BANCO.
	* @param _nombreBanco String
	*/
	public void setNombreBanco(String _nombreBanco) {
		this.nombreBanco = _nombreBanco;
		nombreBancoModified = true;
		nombreBancoNull = (nombreBanco==null);
	}

	public void setNullNombreBanco() {
		this.nombreBanco = null;
		nombreBancoModified = true;
		nombreBancoNull = true;
	}

	public boolean isNullNombreBanco() {
		return nombreBancoNull;
	}

	/**
	* Devuelve el valor de la propiedad CODIGO_ABA.
	* @return String
	*/
	public String getCodigoAba() {
		if (codigoAba == null) return "";
		if (codigoAba.equals("null")) return "";
		return codigoAba;
	}

	/**
	* Establece el valor de la propiedad CODIGO_ABA.
	* @param _codigoAba String
	*/
	public void setCodigoAba(String _codigoAba) {
		this.codigoAba = _codigoAba;
		codigoAbaModified = true;
		codigoAbaNull = (codigoAba==null);
	}

	public void setNullCodigoAba() {
		this.codigoAba = null;
		codigoAbaModified = true;
		codigoAbaNull = true;
	}

	public boolean isNullCodigoAba() {
		return codigoAbaNull;
	}

	/**
	* Devuelve el valor de la propiedad CUENTA_BANCO.
	* @return String
	*/
	public String getCuentaBanco() {
		if (cuentaBanco == null) return "";
		if (cuentaBanco.equals("null")) return "";
		return cuentaBanco;
	}

	/**
	* Establece el valor de la propiedad CUENTA_BANCO.
	* @param _cuentaBanco String
	*/
	public void setCuentaBanco(String _cuentaBanco) {
		this.cuentaBanco = _cuentaBanco;
		cuentaBancoModified = true;
		cuentaBancoNull = (cuentaBanco==null);
	}

	public void setNullCuentaBanco() {
		this.cuentaBanco = null;
		cuentaBancoModified = true;
		cuentaBancoNull = true;
	}

	public boolean isNullCuentaBanco() {
		return cuentaBancoNull;
	}

	/**
	* Devuelve el valor de la propiedad CODIGO_CLABE.
	* @return String
	*/
	public String getCodigoClabe() {
		if (codigoClabe == null) return "";
		if (codigoClabe.equals("null")) return "";
		return codigoClabe;
	}

	/**
	* Establece el valor de la propiedad CODIGO_CLABE.
	* @param _codigoClabe String
	*/
	public void setCodigoClabe(String _codigoClabe) {
		this.codigoClabe = _codigoClabe;
		codigoClabeModified = true;
		codigoClabeNull = (codigoClabe==null);
	}

	public void setNullCodigoClabe() {
		this.codigoClabe = null;
		codigoClabeModified = true;
		codigoClabeNull = true;
	}

	public boolean isNullCodigoClabe() {
		return codigoClabeNull;
	}

	/**
	* Devuelve el valor de la propiedad SUCURSAL.
	* @return String
	*/
	public String getSucursal() {
		if (sucursal == null) return "";
		if (sucursal.equals("null")) return "";
		return sucursal;
	}

	/**
	* Establece el valor de la propiedad SUCURSAL.
	* @param _sucursal String
	*/
	public void setSucursal(String _sucursal) {
		this.sucursal = _sucursal;
		sucursalModified = true;
		sucursalNull = (sucursal==null);
	}

	public void setNullSucursal() {
		this.sucursal = null;
		sucursalModified = true;
		sucursalNull = true;
	}

	public boolean isNullSucursal() {
		return sucursalNull;
	}

	/**
	* Devuelve el valor de la propiedad PLAZA.
	* @return String
	*/
	public String getPlaza() {
		if (plaza == null) return "";
		if (plaza.equals("null")) return "";
		return plaza;
	}

	/**
	* Establece el valor de la propiedad PLAZA.
	* @param _plaza String
	*/
	public void setPlaza(String _plaza) {
		this.plaza = _plaza;
		plazaModified = true;
		plazaNull = (plaza==null);
	}

	public void setNullPlaza() {
		this.plaza = null;
		plazaModified = true;
		plazaNull = true;
	}

	public boolean isNullPlaza() {
		return plazaNull;
	}

	/**
	* Devuelve el valor de la propiedad FEC_PAGO.
	* @return java.sql.Date
	*/
	public java.sql.Date getFecPago() {
		return fecPago;
	}

	/**
	* Establece el valor de la propiedad FEC_PAGO.
	* @param _fecPago java.sql.Date
	*/
	public void setFecPago(java.sql.Date _fecPago) {
		this.fecPago = SQLLanguageHelper.simpleDateWithoutTime(_fecPago);
		fecPagoModified = true;
		fecPagoNull = (fecPago==null);
	}

	/**
	* Establece el valor de la propiedad FEC_PAGO.
	* Se diferencia de la forma estandar en que no aplica el Simple Date Format.
	* @param _fecPago java.sql.Date
	*/
	public void setFecPagoExtended(java.sql.Date _fecPago) {
		this.fecPago = _fecPago;
		fecPagoModified = true;
		fecPagoNull = (fecPago==null);
	}

	public void setNullFecPago() {
		this.fecPago = null;
		fecPagoModified = true;
		fecPagoNull = true;
	}

	public boolean isNullFecPago() {
		return fecPagoNull;
	}

	/**
	* Devuelve el valor de la propiedad NOMBRE_AUTORIZA.
	* @return String
	*/
	public String getNombreAutoriza() {
		if (nombreAutoriza == null) return "";
		if (nombreAutoriza.equals("null")) return "";
		return nombreAutoriza;
	}

	/**
	* Establece el valor de la propiedad NOMBRE_AUTORIZA.
	* @param _nombreAutoriza String
	*/
	public void setNombreAutoriza(String _nombreAutoriza) {
		this.nombreAutoriza = _nombreAutoriza;
		nombreAutorizaModified = true;
		nombreAutorizaNull = (nombreAutoriza==null);
	}

	public void setNullNombreAutoriza() {
		this.nombreAutoriza = null;
		nombreAutorizaModified = true;
		nombreAutorizaNull = true;
	}

	public boolean isNullNombreAutoriza() {
		return nombreAutorizaNull;
	}

	/**
	* Devuelve el valor de la propiedad ADMINISTRACION.
	* @return String
	*/
	public String getAdministracion() {
		if (administracion == null) return "";
		if (administracion.equals("null")) return "";
		return administracion;
	}

	/**
	* Establece el valor de la propiedad ADMINISTRACION.
	* @param _administracion String
	*/
	public void setAdministracion(String _administracion) {
		this.administracion = _administracion;
		administracionModified = true;
		administracionNull = (administracion==null);
	}

	public void setNullAdministracion() {
		this.administracion = null;
		administracionModified = true;
		administracionNull = true;
	}

	public boolean isNullAdministracion() {
		return administracionNull;
	}

	/**
	* Devuelve el valor de la propiedad CAJA.
	* @return String
	*/
	public String getCaja() {
		if (caja == null) return "";
		if (caja.equals("null")) return "";
		return caja;
	}

	/**
	* Establece el valor de la propiedad CAJA.
	* @param _caja String
	*/
	public void setCaja(String _caja) {
		this.caja = _caja;
		cajaModified = true;
		cajaNull = (caja==null);
	}

	public void setNullCaja() {
		this.caja = null;
		cajaModified = true;
		cajaNull = true;
	}

	public boolean isNullCaja() {
		return cajaNull;
	}

	/**
	* Devuelve el valor de la propiedad FEC_FIRMA_SOLIC.
	* @return java.sql.Date
	*/
	public java.sql.Date getFecFirmaSolic() {
		return fecFirmaSolic;
	}

	/**
	* Establece el valor de la propiedad FEC_FIRMA_SOLIC.
	* @param _fecFirmaSolic java.sql.Date
	*/
	public void setFecFirmaSolic(java.sql.Date _fecFirmaSolic) {
		this.fecFirmaSolic = SQLLanguageHelper.simpleDateWithoutTime(_fecFirmaSolic);
		fecFirmaSolicModified = true;
		fecFirmaSolicNull = (fecFirmaSolic==null);
	}

	/**
	* Establece el valor de la propiedad FEC_FIRMA_SOLIC.
	* Se diferencia de la forma estandar en que no aplica el Simple Date Format.
	* @param _fecFirmaSolic java.sql.Date
	*/
	public void setFecFirmaSolicExtended(java.sql.Date _fecFirmaSolic) {
		this.fecFirmaSolic = _fecFirmaSolic;
		fecFirmaSolicModified = true;
		fecFirmaSolicNull = (fecFirmaSolic==null);
	}

	public void setNullFecFirmaSolic() {
		this.fecFirmaSolic = null;
		fecFirmaSolicModified = true;
		fecFirmaSolicNull = true;
	}

	public boolean isNullFecFirmaSolic() {
		return fecFirmaSolicNull;
	}

	/**
	* Devuelve el valor de la propiedad FEC_FIRMA_AUTOR.
	* @return java.sql.Date
	*/
	public java.sql.Date getFecFirmaAutor() {
		return fecFirmaAutor;
	}

	/**
	* Establece el valor de la propiedad FEC_FIRMA_AUTOR.
	* @param _fecFirmaAutor java.sql.Date
	*/
	public void setFecFirmaAutor(java.sql.Date _fecFirmaAutor) {
		this.fecFirmaAutor = SQLLanguageHelper.simpleDateWithoutTime(_fecFirmaAutor);
		fecFirmaAutorModified = true;
		fecFirmaAutorNull = (fecFirmaAutor==null);
	}

	/**
	* Establece el valor de la propiedad FEC_FIRMA_AUTOR.
	* Se diferencia de la forma estandar en que no aplica el Simple Date Format.
	* @param _fecFirmaAutor java.sql.Date
	*/
	public void setFecFirmaAutorExtended(java.sql.Date _fecFirmaAutor) {
		this.fecFirmaAutor = _fecFirmaAutor;
		fecFirmaAutorModified = true;
		fecFirmaAutorNull = (fecFirmaAutor==null);
	}

	public void setNullFecFirmaAutor() {
		this.fecFirmaAutor = null;
		fecFirmaAutorModified = true;
		fecFirmaAutorNull = true;
	}

	public boolean isNullFecFirmaAutor() {
		return fecFirmaAutorNull;
	}

	/**
	* Devuelve el valor de la propiedad FEC_FIRMA_ADMIN.
	* @return java.sql.Date
	*/
	public java.sql.Date getFecFirmaAdmin() {
		return fecFirmaAdmin;
	}

	/**
	* Establece el valor de la propiedad FEC_FIRMA_ADMIN.
	* @param _fecFirmaAdmin java.sql.Date
	*/
	public void setFecFirmaAdmin(java.sql.Date _fecFirmaAdmin) {
		this.fecFirmaAdmin = SQLLanguageHelper.simpleDateWithoutTime(_fecFirmaAdmin);
		fecFirmaAdminModified = true;
		fecFirmaAdminNull = (fecFirmaAdmin==null);
	}

	/**
	* Establece el valor de la propiedad FEC_FIRMA_ADMIN.
	* Se diferencia de la forma estandar en que no aplica el Simple Date Format.
	* @param _fecFirmaAdmin java.sql.Date
	*/
	public void setFecFirmaAdminExtended(java.sql.Date _fecFirmaAdmin) {
		this.fecFirmaAdmin = _fecFirmaAdmin;
		fecFirmaAdminModified = true;
		fecFirmaAdminNull = (fecFirmaAdmin==null);
	}

	public void setNullFecFirmaAdmin() {
		this.fecFirmaAdmin = null;
		fecFirmaAdminModified = true;
		fecFirmaAdminNull = true;
	}

	public boolean isNullFecFirmaAdmin() {
		return fecFirmaAdminNull;
	}

	/**
	* Devuelve el valor de la propiedad FEC_FIRMA_CAJA.
	* @return java.sql.Date
	*/
	public java.sql.Date getFecFirmaCaja() {
		return fecFirmaCaja;
	}

	/**
	* Establece el valor de la propiedad FEC_FIRMA_CAJA.
	* @param _fecFirmaCaja java.sql.Date
	*/
	public void setFecFirmaCaja(java.sql.Date _fecFirmaCaja) {
		this.fecFirmaCaja = SQLLanguageHelper.simpleDateWithoutTime(_fecFirmaCaja);
		fecFirmaCajaModified = true;
		fecFirmaCajaNull = (fecFirmaCaja==null);
	}

	/**
	* Establece el valor de la propiedad FEC_FIRMA_CAJA.
	* Se diferencia de la forma estandar en que no aplica el Simple Date Format.
	* @param _fecFirmaCaja java.sql.Date
	*/
	public void setFecFirmaCajaExtended(java.sql.Date _fecFirmaCaja) {
		this.fecFirmaCaja = _fecFirmaCaja;
		fecFirmaCajaModified = true;
		fecFirmaCajaNull = (fecFirmaCaja==null);
	}

	public void setNullFecFirmaCaja() {
		this.fecFirmaCaja = null;
		fecFirmaCajaModified = true;
		fecFirmaCajaNull = true;
	}

	public boolean isNullFecFirmaCaja() {
		return fecFirmaCajaNull;
	}

	//}}SYNTHETIC_DATAMEMBER_ACCESS

	/**
	* @return un objeto CencmbSolicitudes con el mismo contenido.
	*/
	public CencmbSolicitudes copy() {
		CencmbSolicitudes newObj = new CencmbSolicitudes();

		if (this.nSolicitudesNull) newObj.setNullNSolicitudes();
		else newObj.setNSolicitudes(this.getNSolicitudes());

		if (this.nUsuarioNull) newObj.setNullNUsuario();
		else newObj.setNUsuario(this.getNUsuario());

		if (this.fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorAct(this.getFecHorAct());

		if (this.optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(this.getOptimistLock());

		if (this.codigoNull) newObj.setNullCodigo();
		else newObj.setCodigo(this.getCodigo());

		if (this.fecAltaNull) newObj.setNullFecAlta();
		else newObj.setFecAlta(this.getFecAlta());

		if (this.nUnidadSuminNull) newObj.setNullNUnidadSumin();
		else newObj.setNUnidadSumin(this.getNUnidadSumin());

		if (this.nConceptosMarcoNull) newObj.setNullNConceptosMarco();
		else newObj.setNConceptosMarco(this.getNConceptosMarco());

		if (this.fecSolicitudNull) newObj.setNullFecSolicitud();
		else newObj.setFecSolicitud(this.getFecSolicitud());

		if (this.codigoSociedadNull) newObj.setNullCodigoSociedad();
		else newObj.setCodigoSociedad(this.getCodigoSociedad());

		if (this.nombreSolicitanteNull) newObj.setNullNombreSolicitante();
		else newObj.setNombreSolicitante(this.getNombreSolicitante());

		if (this.direccionNull) newObj.setNullDireccion();
		else newObj.setDireccion(this.getDireccion());

		if (this.destinatarioNull) newObj.setNullDestinatario();
		else newObj.setDestinatario(this.getDestinatario());

		if (this.conceptoNull) newObj.setNullConcepto();
		else newObj.setConcepto(this.getConcepto());

		if (this.comentariosNull) newObj.setNullComentarios();
		else newObj.setComentarios(this.getComentarios());

		if (this.importeNull) newObj.setNullImporte();
		else newObj.setImporte(this.getImporte());

		if (this.importeDivisaNull) newObj.setNullImporteDivisa();
		else newObj.setImporteDivisa(this.getImporteDivisa());

		if (this.monedaDivisaNull) newObj.setNullMonedaDivisa();
		else newObj.setMonedaDivisa(this.getMonedaDivisa());

		if (this.tipoCambioNull) newObj.setNullTipoCambio();
		else newObj.setTipoCambio(this.getTipoCambio());

		if (this.importeDivLetraNull) newObj.setNullImporteDivLetra();
		else newObj.setImporteDivLetra(this.getImporteDivLetra());

		if (this.formaPagoNull) newObj.setNullFormaPago();
		else newObj.setFormaPago(this.getFormaPago());

		if (this.nombreBancoNull) newObj.setNullNombreBanco();
		else newObj.setNombreBanco(this.getNombreBanco());

		if (this.codigoAbaNull) newObj.setNullCodigoAba();
		else newObj.setCodigoAba(this.getCodigoAba());

		if (this.cuentaBancoNull) newObj.setNullCuentaBanco();
		else newObj.setCuentaBanco(this.getCuentaBanco());

		if (this.codigoClabeNull) newObj.setNullCodigoClabe();
		else newObj.setCodigoClabe(this.getCodigoClabe());

		if (this.sucursalNull) newObj.setNullSucursal();
		else newObj.setSucursal(this.getSucursal());

		if (this.plazaNull) newObj.setNullPlaza();
		else newObj.setPlaza(this.getPlaza());

		if (this.fecPagoNull) newObj.setNullFecPago();
		else newObj.setFecPago(this.getFecPago());

		if (this.nombreAutorizaNull) newObj.setNullNombreAutoriza();
		else newObj.setNombreAutoriza(this.getNombreAutoriza());

		if (this.administracionNull) newObj.setNullAdministracion();
		else newObj.setAdministracion(this.getAdministracion());

		if (this.cajaNull) newObj.setNullCaja();
		else newObj.setCaja(this.getCaja());

		if (this.fecFirmaSolicNull) newObj.setNullFecFirmaSolic();
		else newObj.setFecFirmaSolic(this.getFecFirmaSolic());

		if (this.fecFirmaAutorNull) newObj.setNullFecFirmaAutor();
		else newObj.setFecFirmaAutor(this.getFecFirmaAutor());

		if (this.fecFirmaAdminNull) newObj.setNullFecFirmaAdmin();
		else newObj.setFecFirmaAdmin(this.getFecFirmaAdmin());

		if (this.fecFirmaCajaNull) newObj.setNullFecFirmaCaja();
		else newObj.setFecFirmaCaja(this.getFecFirmaCaja());

		return newObj;
	}


	/**
	 * Limpia todos los flags de cambio de los datamembers
	 */
	protected void resetModifiedFlags() {
		nSolicitudesModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codigoModified = false;
		fecAltaModified = false;
		nUnidadSuminModified = false;
		nConceptosMarcoModified = false;
		fecSolicitudModified = false;
		codigoSociedadModified = false;
		nombreSolicitanteModified = false;
		direccionModified = false;
		destinatarioModified = false;
		conceptoModified = false;
		comentariosModified = false;
		importeModified = false;
		importeDivisaModified = false;
		monedaDivisaModified = false;
		tipoCambioModified = false;
		importeDivLetraModified = false;
		formaPagoModified = false;
		nombreBancoModified = false;
		codigoAbaModified = false;
		cuentaBancoModified = false;
		codigoClabeModified = false;
		sucursalModified = false;
		plazaModified = false;
		fecPagoModified = false;
		nombreAutorizaModified = false;
		administracionModified = false;
		cajaModified = false;
		fecFirmaSolicModified = false;
		fecFirmaAutorModified = false;
		fecFirmaAdminModified = false;
		fecFirmaCajaModified = false;
	}

	/**
	 * Establece todos los flags de cambio de los datamembers
	 */
	protected void setModifiedFlags() {
		nSolicitudesModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codigoModified = true;
		fecAltaModified = true;
		nUnidadSuminModified = true;
		nConceptosMarcoModified = true;
		fecSolicitudModified = true;
		codigoSociedadModified = true;
		nombreSolicitanteModified = true;
		direccionModified = true;
		destinatarioModified = true;
		conceptoModified = true;
		comentariosModified = true;
		importeModified = true;
		importeDivisaModified = true;
		monedaDivisaModified = true;
		tipoCambioModified = true;
		importeDivLetraModified = true;
		formaPagoModified = true;
		nombreBancoModified = true;
		codigoAbaModified = true;
		cuentaBancoModified = true;
		codigoClabeModified = true;
		sucursalModified = true;
		plazaModified = true;
		fecPagoModified = true;
		nombreAutorizaModified = true;
		administracionModified = true;
		cajaModified = true;
		fecFirmaSolicModified = true;
		fecFirmaAutorModified = true;
		fecFirmaAdminModified = true;
		fecFirmaCajaModified = true;
	}

	/**
	* Añade esta instancia de CencmbSolicitudes a la base de datos. Los valores de los
	* campos deben haberse establecido previamente mediante el uso de los métodos setXXX.
	* Si FEC_HOR_ACT no ha sido establecida, se toma la fecha y hora actuales.
	* @param connection java.sql.Connection
	* @throws java.sql.SQLException
	* @return boolean
	*/
	public boolean insert(java.sql.Connection connection) throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer( "N_SOLICITUDES".length() +
			"N_USUARIO".length() +
			"FEC_HOR_ACT".length() +
			"CODIGO".length() +
			"FEC_ALTA".length() +
			"N_UNIDAD_SUMIN".length() +
			"N_CONCEPTOS_MARCO".length() +
			"FEC_SOLICITUD".length() +
			"CODIGO_SOCIEDAD".length() +
			"NOMBRE_SOLICITANTE".length() +
			"DIRECCION".length() +
			"DESTINATARIO".length() +
			"CONCEPTO".length() +
			"COMENTARIOS".length() +
			"IMPORTE".length() +
			"IMPORTE_DIVISA".length() +
			"MONEDA_DIVISA".length() +
			"TIPO_CAMBIO".length() +
			"IMPORTE_DIV_LETRA".length() +
			"FORMA_PAGO".length() +
			"NOMBRE_BANCO".length() +
			"CODIGO_ABA".length() +
			"CUENTA_BANCO".length() +
			"CODIGO_CLABE".length() +
			"SUCURSAL".length() +
			"PLAZA".length() +
			"FEC_PAGO".length() +
			"NOMBRE_AUTORIZA".length() +
			"ADMINISTRACION".length() +
			"CAJA".length() +
			"FEC_FIRMA_SOLIC".length() +
			"FEC_FIRMA_AUTOR".length() +
			"FEC_FIRMA_ADMIN".length() +
			"FEC_FIRMA_CAJA".length() +
			"OPTIMIST_LOCK".length() +
			36 ); // Longitud aproximada con comillas
		StringBuffer strValues = new StringBuffer( 75 );
		char cFirstTime = ' ';

		// Fecha de actualización por defecto
		if (!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));


		if (nSolicitudesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("N_SOLICITUDES").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("N_USUARIO").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("FEC_HOR_ACT").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codigoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("CODIGO").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecAltaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("FEC_ALTA").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nUnidadSuminModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("N_UNIDAD_SUMIN").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nConceptosMarcoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("N_CONCEPTOS_MARCO").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecSolicitudModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("FEC_SOLICITUD").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codigoSociedadModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("CODIGO_SOCIEDAD").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nombreSolicitanteModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("NOMBRE_SOLICITANTE").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (direccionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("DIRECCION").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (destinatarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("DESTINATARIO").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (conceptoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("CONCEPTO").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (comentariosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("COMENTARIOS").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (importeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("IMPORTE").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (importeDivisaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("IMPORTE_DIVISA").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (monedaDivisaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("MONEDA_DIVISA").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (tipoCambioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("TIPO_CAMBIO").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (importeDivLetraModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("IMPORTE_DIV_LETRA").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (formaPagoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("FORMA_PAGO").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nombreBancoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("NOMBRE_BANCO").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codigoAbaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("CODIGO_ABA").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (cuentaBancoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("CUENTA_BANCO").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codigoClabeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("CODIGO_CLABE").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (sucursalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("SUCURSAL").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (plazaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("PLAZA").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecPagoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("FEC_PAGO").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nombreAutorizaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("NOMBRE_AUTORIZA").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (administracionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("ADMINISTRACION").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (cajaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("CAJA").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecFirmaSolicModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("FEC_FIRMA_SOLIC").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecFirmaAutorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("FEC_FIRMA_AUTOR").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecFirmaAdminModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("FEC_FIRMA_ADMIN").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecFirmaCajaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("FEC_FIRMA_CAJA").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		strColumns.append(cFirstTime);
		strColumns.append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_SOLICITUDES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = connection.prepareStatement(strSentence.toString());

			if (nSolicitudesModified) {
				if (nSolicitudesNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nSolicitudes);
				iIndex++;
			}

			if (nUsuarioModified) {
				if (nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nUsuario);
				iIndex++;
			}

			if (fecHorActModified) {
				if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if (codigoModified) {
				if (codigoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codigo);
				iIndex++;
			}

			if (fecAltaModified) {
				if (fecAltaNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
				iIndex++;
			}

			if (nUnidadSuminModified) {
				if (nUnidadSuminNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nUnidadSumin);
				iIndex++;
			}

			if (nConceptosMarcoModified) {
				if (nConceptosMarcoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nConceptosMarco);
				iIndex++;
			}

			if (fecSolicitudModified) {
				if (fecSolicitudNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecSolicitud.getTime()));
				iIndex++;
			}

			if (codigoSociedadModified) {
				if (codigoSociedadNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codigoSociedad);
				iIndex++;
			}

			if (nombreSolicitanteModified) {
				if (nombreSolicitanteNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, nombreSolicitante);
				iIndex++;
			}

			if (direccionModified) {
				if (direccionNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, direccion);
				iIndex++;
			}

			if (destinatarioModified) {
				if (destinatarioNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, destinatario);
				iIndex++;
			}

			if (conceptoModified) {
				if (conceptoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, concepto);
				iIndex++;
			}

			if (comentariosModified) {
				if (comentariosNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, comentarios);
				iIndex++;
			}

			if (importeModified) {
				if (importeNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble(iIndex, importe);
				iIndex++;
			}

			if (importeDivisaModified) {
				if (importeDivisaNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble(iIndex, importeDivisa);
				iIndex++;
			}

			if (monedaDivisaModified) {
				if (monedaDivisaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, monedaDivisa);
				iIndex++;
			}

			if (tipoCambioModified) {
				if (tipoCambioNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else ps.setDouble(iIndex, tipoCambio);
				iIndex++;
			}

			if (importeDivLetraModified) {
				if (importeDivLetraNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, importeDivLetra);
				iIndex++;
			}

			if (formaPagoModified) {
				if (formaPagoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, formaPago);
				iIndex++;
			}

			if (nombreBancoModified) {
				if (nombreBancoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, nombreBanco);
				iIndex++;
			}

			if (codigoAbaModified) {
				if (codigoAbaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codigoAba);
				iIndex++;
			}

			if (cuentaBancoModified) {
				if (cuentaBancoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, cuentaBanco);
				iIndex++;
			}

			if (codigoClabeModified) {
				if (codigoClabeNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codigoClabe);
				iIndex++;
			}

			if (sucursalModified) {
				if (sucursalNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, sucursal);
				iIndex++;
			}

			if (plazaModified) {
				if (plazaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, plaza);
				iIndex++;
			}

			if (fecPagoModified) {
				if (fecPagoNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecPago.getTime()));
				iIndex++;
			}

			if (nombreAutorizaModified) {
				if (nombreAutorizaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, nombreAutoriza);
				iIndex++;
			}

			if (administracionModified) {
				if (administracionNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, administracion);
				iIndex++;
			}

			if (cajaModified) {
				if (cajaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, caja);
				iIndex++;
			}

			if (fecFirmaSolicModified) {
				if (fecFirmaSolicNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFirmaSolic.getTime()));
				iIndex++;
			}

			if (fecFirmaAutorModified) {
				if (fecFirmaAutorNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFirmaAutor.getTime()));
				iIndex++;
			}

			if (fecFirmaAdminModified) {
				if (fecFirmaAdminNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFirmaAdmin.getTime()));
				iIndex++;
			}

			if (fecFirmaCajaModified) {
				if (fecFirmaCajaNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFirmaCaja.getTime()));
				iIndex++;
			}

			//Optimistlock
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);

			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}


	/**
	* Añade esta instancia de CencmbSolicitudes a la base de datos.
	* El aumento/decremento de las columnas autoincrementables/autodecrementables
	* debe ser controlado por la aplicación, ya que se accede a todos los campos.
	* @param connection java.sql.Connection
	* @throws java.sql.SQLException
	* @return boolean
	*/
	public boolean insertAll(java.sql.Connection connection) throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = connection.prepareStatement(SQL_INSERT_ALL);

			if (nSolicitudesNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, nSolicitudes);
			iIndex++;

			if (nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, nUsuario);
			iIndex++;

			if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;

			if (codigoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codigo);
			iIndex++;

			if (fecAltaNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
			iIndex++;

			if (nUnidadSuminNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, nUnidadSumin);
			iIndex++;

			if (nConceptosMarcoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, nConceptosMarco);
			iIndex++;

			if (fecSolicitudNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecSolicitud.getTime()));
			iIndex++;

			if (codigoSociedadNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codigoSociedad);
			iIndex++;

			if (nombreSolicitanteNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, nombreSolicitante);
			iIndex++;

			if (direccionNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, direccion);
			iIndex++;

			if (destinatarioNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, destinatario);
			iIndex++;

			if (conceptoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, concepto);
			iIndex++;

			if (comentariosNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, comentarios);
			iIndex++;

			if (importeNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble(iIndex, importe);
			iIndex++;

			if (importeDivisaNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble(iIndex, importeDivisa);
			iIndex++;

			if (monedaDivisaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, monedaDivisa);
			iIndex++;

			if (tipoCambioNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else ps.setDouble(iIndex, tipoCambio);
			iIndex++;

			if (importeDivLetraNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, importeDivLetra);
			iIndex++;

			if (formaPagoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, formaPago);
			iIndex++;

			if (nombreBancoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, nombreBanco);
			iIndex++;

			if (codigoAbaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codigoAba);
			iIndex++;

			if (cuentaBancoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, cuentaBanco);
			iIndex++;

			if (codigoClabeNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codigoClabe);
			iIndex++;

			if (sucursalNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, sucursal);
			iIndex++;

			if (plazaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, plaza);
			iIndex++;

			if (fecPagoNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecPago.getTime()));
			iIndex++;

			if (nombreAutorizaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, nombreAutoriza);
			iIndex++;

			if (administracionNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, administracion);
			iIndex++;

			if (cajaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, caja);
			iIndex++;

			if (fecFirmaSolicNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFirmaSolic.getTime()));
			iIndex++;

			if (fecFirmaAutorNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFirmaAutor.getTime()));
			iIndex++;

			if (fecFirmaAdminNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFirmaAdmin.getTime()));
			iIndex++;

			if (fecFirmaCajaNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecFirmaCaja.getTime()));
			iIndex++;

			//Optimistlock
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);

			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}


	/**
	* Actualiza esta instancia de CencmbSolicitudes.
	* El registro de la base de datos original se determina utilizando la clave primaria,
	* @param connection java.sql.Connection
	* @throws java.sql.SQLException
	* @return boolean
	*/
	public boolean update(java.sql.Connection connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer("N_SOLICITUDES".length() +
			"N_USUARIO".length() +
			"FEC_HOR_ACT".length() +
			"CODIGO".length() +
			"FEC_ALTA".length() +
			"N_UNIDAD_SUMIN".length() +
			"N_CONCEPTOS_MARCO".length() +
			"FEC_SOLICITUD".length() +
			"CODIGO_SOCIEDAD".length() +
			"NOMBRE_SOLICITANTE".length() +
			"DIRECCION".length() +
			"DESTINATARIO".length() +
			"CONCEPTO".length() +
			"COMENTARIOS".length() +
			"IMPORTE".length() +
			"IMPORTE_DIVISA".length() +
			"MONEDA_DIVISA".length() +
			"TIPO_CAMBIO".length() +
			"IMPORTE_DIV_LETRA".length() +
			"FORMA_PAGO".length() +
			"NOMBRE_BANCO".length() +
			"CODIGO_ABA".length() +
			"CUENTA_BANCO".length() +
			"CODIGO_CLABE".length() +
			"SUCURSAL".length() +
			"PLAZA".length() +
			"FEC_PAGO".length() +
			"NOMBRE_AUTORIZA".length() +
			"ADMINISTRACION".length() +
			"CAJA".length() +
			"FEC_FIRMA_SOLIC".length() +
			"FEC_FIRMA_AUTOR".length() +
			"FEC_FIRMA_ADMIN".length() +
			"FEC_FIRMA_CAJA".length() +
			"OPTIMIST_LOCK".length() +
			21 * 8 ); // Longitud aproximada sin comillas y con iguales.
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		// Fecha de actualización por defecto
		if (!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));


		if (nSolicitudesModified) {
			strSet.append(cFirstTime);
			strSet.append("N_SOLICITUDES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codigoModified) {
			strSet.append(cFirstTime);
			strSet.append("CODIGO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecAltaModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_ALTA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nUnidadSuminModified) {
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nConceptosMarcoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONCEPTOS_MARCO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecSolicitudModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_SOLICITUD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codigoSociedadModified) {
			strSet.append(cFirstTime);
			strSet.append("CODIGO_SOCIEDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nombreSolicitanteModified) {
			strSet.append(cFirstTime);
			strSet.append("NOMBRE_SOLICITANTE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (direccionModified) {
			strSet.append(cFirstTime);
			strSet.append("DIRECCION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (destinatarioModified) {
			strSet.append(cFirstTime);
			strSet.append("DESTINATARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (conceptoModified) {
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (comentariosModified) {
			strSet.append(cFirstTime);
			strSet.append("COMENTARIOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (importeModified) {
			strSet.append(cFirstTime);
			strSet.append("IMPORTE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (importeDivisaModified) {
			strSet.append(cFirstTime);
			strSet.append("IMPORTE_DIVISA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (monedaDivisaModified) {
			strSet.append(cFirstTime);
			strSet.append("MONEDA_DIVISA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (tipoCambioModified) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_CAMBIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (importeDivLetraModified) {
			strSet.append(cFirstTime);
			strSet.append("IMPORTE_DIV_LETRA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (formaPagoModified) {
			strSet.append(cFirstTime);
			strSet.append("FORMA_PAGO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nombreBancoModified) {
			strSet.append(cFirstTime);
			strSet.append("NOMBRE_BANCO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codigoAbaModified) {
			strSet.append(cFirstTime);
			strSet.append("CODIGO_ABA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (cuentaBancoModified) {
			strSet.append(cFirstTime);
			strSet.append("CUENTA_BANCO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codigoClabeModified) {
			strSet.append(cFirstTime);
			strSet.append("CODIGO_CLABE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (sucursalModified) {
			strSet.append(cFirstTime);
			strSet.append("SUCURSAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (plazaModified) {
			strSet.append(cFirstTime);
			strSet.append("PLAZA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecPagoModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_PAGO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nombreAutorizaModified) {
			strSet.append(cFirstTime);
			strSet.append("NOMBRE_AUTORIZA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (administracionModified) {
			strSet.append(cFirstTime);
			strSet.append("ADMINISTRACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (cajaModified) {
			strSet.append(cFirstTime);
			strSet.append("CAJA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecFirmaSolicModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_FIRMA_SOLIC").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecFirmaAutorModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_FIRMA_AUTOR").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecFirmaAdminModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_FIRMA_ADMIN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecFirmaCajaModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_FIRMA_CAJA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(72 + strSet.length());
			strSentence.append("UPDATE CENCMB_SOLICITUDES SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_SOLICITUDES=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex=1;
			try {
				psUpdate = connection.prepareStatement(strSentence.toString());

				if (nSolicitudesModified) {
					if (nSolicitudesNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, nSolicitudes);
					iIndex++;
				}

				if (nUsuarioModified) {
					if (nUsuarioNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}

				if (fecHorActModified) {
					if (fecHorActNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}

				if (codigoModified) {
					if (codigoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codigo);
					iIndex++;
				}

				if (fecAltaModified) {
					if (fecAltaNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecAlta.getTime()));
					iIndex++;
				}

				if (nUnidadSuminModified) {
					if (nUnidadSuminNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, nUnidadSumin);
					iIndex++;
				}

				if (nConceptosMarcoModified) {
					if (nConceptosMarcoNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, nConceptosMarco);
					iIndex++;
				}

				if (fecSolicitudModified) {
					if (fecSolicitudNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecSolicitud.getTime()));
					iIndex++;
				}

				if (codigoSociedadModified) {
					if (codigoSociedadNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codigoSociedad);
					iIndex++;
				}

				if (nombreSolicitanteModified) {
					if (nombreSolicitanteNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, nombreSolicitante);
					iIndex++;
				}

				if (direccionModified) {
					if (direccionNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, direccion);
					iIndex++;
				}

				if (destinatarioModified) {
					if (destinatarioNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, destinatario);
					iIndex++;
				}

				if (conceptoModified) {
					if (conceptoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, concepto);
					iIndex++;
				}

				if (comentariosModified) {
					if (comentariosNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, comentarios);
					iIndex++;
				}

				if (importeModified) {
					if (importeNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble(iIndex, importe);
					iIndex++;
				}

				if (importeDivisaModified) {
					if (importeDivisaNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble(iIndex, importeDivisa);
					iIndex++;
				}

				if (monedaDivisaModified) {
					if (monedaDivisaNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, monedaDivisa);
					iIndex++;
				}

				if (tipoCambioModified) {
					if (tipoCambioNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else psUpdate.setDouble(iIndex, tipoCambio);
					iIndex++;
				}

				if (importeDivLetraModified) {
					if (importeDivLetraNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, importeDivLetra);
					iIndex++;
				}

				if (formaPagoModified) {
					if (formaPagoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, formaPago);
					iIndex++;
				}

				if (nombreBancoModified) {
					if (nombreBancoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, nombreBanco);
					iIndex++;
				}

				if (codigoAbaModified) {
					if (codigoAbaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codigoAba);
					iIndex++;
				}

				if (cuentaBancoModified) {
					if (cuentaBancoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, cuentaBanco);
					iIndex++;
				}

				if (codigoClabeModified) {
					if (codigoClabeNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codigoClabe);
					iIndex++;
				}

				if (sucursalModified) {
					if (sucursalNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, sucursal);
					iIndex++;
				}

				if (plazaModified) {
					if (plazaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, plaza);
					iIndex++;
				}

				if (fecPagoModified) {
					if (fecPagoNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecPago.getTime()));
					iIndex++;
				}

				if (nombreAutorizaModified) {
					if (nombreAutorizaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, nombreAutoriza);
					iIndex++;
				}

				if (administracionModified) {
					if (administracionNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, administracion);
					iIndex++;
				}

				if (cajaModified) {
					if (cajaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, caja);
					iIndex++;
				}

				if (fecFirmaSolicModified) {
					if (fecFirmaSolicNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecFirmaSolic.getTime()));
					iIndex++;
				}

				if (fecFirmaAutorModified) {
					if (fecFirmaAutorNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecFirmaAutor.getTime()));
					iIndex++;
				}

				if (fecFirmaAdminModified) {
					if (fecFirmaAdminNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecFirmaAdmin.getTime()));
					iIndex++;
				}

				if (fecFirmaCajaModified) {
					if (fecFirmaCajaNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecFirmaCaja.getTime()));
					iIndex++;
				}

				if (optimistLock < 99L) lNextOptimistLock = optimistLock + 1L;
				else lNextOptimistLock = 1L;
				psUpdate.setLong(iIndex++, lNextOptimistLock);

				psUpdate.setLong(iIndex++,nSolicitudes);
				psUpdate.setLong(iIndex++,optimistLock);
				if (psUpdate.executeUpdate() == 0) throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_SOLICITUDES");
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}


	/**
	* Borra esta instancia de CencmbSolicitudes.
	* El registro original se determina a partir de la instancia actual utilizando
	* la clave primaria
	* @param connection java.sql.Connection
	* @throws java.sql.SQLException
	* @return boolean
	*/
	public boolean delete(java.sql.Connection connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex++, nSolicitudes);
			ps.setLong(iIndex++, optimistLock);
			if (ps.executeUpdate() == 0) throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_SOLICITUDES");
		} finally {
			if (ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}


	/**
	* Lee de la base de datos la instancia de CencmbSolicitudes con los parámetros pasados.
	* Si no existe el registro devuelve null.
	* @param connection java.sql.Connection
	* @param _nSolicitudes long
	* @throws java.sql.SQLException
	* @return CencmbSolicitudes
	*/
	public static CencmbSolicitudes read(java.sql.Connection connection, long _nSolicitudes) throws java.sql.SQLException {
		CencmbSolicitudes refCencmbSolicitudes = new CencmbSolicitudes();
		PreparedStatement ps = null;
		int iIndex=1;

		ps = connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++, _nSolicitudes);
		ResultSet rs = ps.executeQuery();
		if (rs.next()) refCencmbSolicitudes.loadResultSet(rs);
		else refCencmbSolicitudes = null;
		ps.close();
		return refCencmbSolicitudes;
	}


	/**
	 * Carga los campos de la instancia de CencmbSolicitudes utilizando
	 * el resultado de la consulta SQL.
	 * @param _rs java.sql.ResultSet
	 * @throws java.sql.SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		nSolicitudes = _rs.getLong("N_SOLICITUDES");
		nSolicitudesNull = _rs.wasNull();

		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();

		if(_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else fecHorAct = null;
		fecHorActNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		codigo = _rs.getString("CODIGO");
		codigoNull = _rs.wasNull();

		if(_rs.getDate("FEC_ALTA") != null) fecAlta = new java.sql.Date(_rs.getDate("FEC_ALTA").getTime());
		else fecAlta = null;
		fecAltaNull = _rs.wasNull();

		nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
		nUnidadSuminNull = _rs.wasNull();

		nConceptosMarco = _rs.getLong("N_CONCEPTOS_MARCO");
		nConceptosMarcoNull = _rs.wasNull();

		if(_rs.getDate("FEC_SOLICITUD") != null) fecSolicitud = new java.sql.Date(_rs.getDate("FEC_SOLICITUD").getTime());
		else fecSolicitud = null;
		fecSolicitudNull = _rs.wasNull();

		codigoSociedad = _rs.getString("CODIGO_SOCIEDAD");
		codigoSociedadNull = _rs.wasNull();

		nombreSolicitante = _rs.getString("NOMBRE_SOLICITANTE");
		nombreSolicitanteNull = _rs.wasNull();

		direccion = _rs.getString("DIRECCION");
		direccionNull = _rs.wasNull();

		destinatario = _rs.getString("DESTINATARIO");
		destinatarioNull = _rs.wasNull();

		concepto = _rs.getString("CONCEPTO");
		conceptoNull = _rs.wasNull();

		comentarios = _rs.getString("COMENTARIOS");
		comentariosNull = _rs.wasNull();

		importe = _rs.getDouble("IMPORTE");
		importeNull = _rs.wasNull();

		importeDivisa = _rs.getDouble("IMPORTE_DIVISA");
		importeDivisaNull = _rs.wasNull();

		monedaDivisa = _rs.getLong("MONEDA_DIVISA");
		monedaDivisaNull = _rs.wasNull();

		tipoCambio = _rs.getDouble("TIPO_CAMBIO");
		tipoCambioNull = _rs.wasNull();

		importeDivLetra = _rs.getString("IMPORTE_DIV_LETRA");
		importeDivLetraNull = _rs.wasNull();

		formaPago = _rs.getString("FORMA_PAGO");
		formaPagoNull = _rs.wasNull();

		nombreBanco = _rs.getString("NOMBRE_BANCO");
		nombreBancoNull = _rs.wasNull();

		codigoAba = _rs.getString("CODIGO_ABA");
		codigoAbaNull = _rs.wasNull();

		cuentaBanco = _rs.getString("CUENTA_BANCO");
		cuentaBancoNull = _rs.wasNull();

		codigoClabe = _rs.getString("CODIGO_CLABE");
		codigoClabeNull = _rs.wasNull();

		sucursal = _rs.getString("SUCURSAL");
		sucursalNull = _rs.wasNull();

		plaza = _rs.getString("PLAZA");
		plazaNull = _rs.wasNull();

		if(_rs.getDate("FEC_PAGO") != null) fecPago = new java.sql.Date(_rs.getDate("FEC_PAGO").getTime());
		else fecPago = null;
		fecPagoNull = _rs.wasNull();

		nombreAutoriza = _rs.getString("NOMBRE_AUTORIZA");
		nombreAutorizaNull = _rs.wasNull();

		administracion = _rs.getString("ADMINISTRACION");
		administracionNull = _rs.wasNull();

		caja = _rs.getString("CAJA");
		cajaNull = _rs.wasNull();

		if(_rs.getDate("FEC_FIRMA_SOLIC") != null) fecFirmaSolic = new java.sql.Date(_rs.getDate("FEC_FIRMA_SOLIC").getTime());
		else fecFirmaSolic = null;
		fecFirmaSolicNull = _rs.wasNull();

		if(_rs.getDate("FEC_FIRMA_AUTOR") != null) fecFirmaAutor = new java.sql.Date(_rs.getDate("FEC_FIRMA_AUTOR").getTime());
		else fecFirmaAutor = null;
		fecFirmaAutorNull = _rs.wasNull();

		if(_rs.getDate("FEC_FIRMA_ADMIN") != null) fecFirmaAdmin = new java.sql.Date(_rs.getDate("FEC_FIRMA_ADMIN").getTime());
		else fecFirmaAdmin = null;
		fecFirmaAdminNull = _rs.wasNull();

		if(_rs.getDate("FEC_FIRMA_CAJA") != null) fecFirmaCaja = new java.sql.Date(_rs.getDate("FEC_FIRMA_CAJA").getTime());
		else fecFirmaCaja = null;
		fecFirmaCajaNull = _rs.wasNull();
		resetModifiedFlags();
	}


	/**
	*  Devuelve un vector de CencmbSolicitudes de la tabla cencmb_solicitudes.
	*  Los atributos de los objetos tendrán valoresNull si la consulta devuelve ese campo como null.
	*
	*  @param connection java.sql.Connection
	*  @param criteria Sentencia SQL introducida a partir de la cláusula WHERE, sin WHERE.
	*  De utilizar los datos del criterio, deben ser incluídos previamente en la cadena mediante el uso
	*  de addString para literales de texto o addDate para fechas.
	*  @param sort Campo o campos por el que se quiere ordenar el resultado, separados por comas.
	*  También se podrán utilizar en caso de que se necesiten otros operadores especiales para la ordenación como DESC, ...
	*  @return Vector de objetos CencmbSolicitudes
	*  @exception java.sql.SQLException
	*/
	public static Vector search(java.sql.Connection connection,
		String criteria, String sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_SOLICITUDES ";
		if(criteria != null && criteria.trim().length()>0)
			query += "WHERE " + criteria + " ";

		if(sort != null && sort.trim().length()>0)
			query += " ORDER BY " + sort + " ";

		Statement myStatement = connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbSolicitudeses = new Vector();

		while(ls_rs.next()) {
			CencmbSolicitudes myCencmbSolicitudes = new CencmbSolicitudes();
			myCencmbSolicitudes.loadResultSet(ls_rs);
			myCencmbSolicitudeses.addElement(myCencmbSolicitudes);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbSolicitudeses;
	}


	/**
	*  Devuelve un iterador de CencmbSolicitudes de la tabla cencmb_solicitudes.
	*  Los atributos de los objetos tendrán valoresNull si la consulta devuelve ese campo como null.
	*  
	*  @param connection java.sql.Connection
	*  @param criteria Sentencia SQL introducida a partir de la cláusula WHERE, sin WHERE.
	*  De utilizar los datos del criterio, deben ser incluídos previamente en la cadena mediante el uso
	*  de addString para literales de texto o addDate para fechas.
	*  @param sort Campo o campos por el que se quiere ordenar el resultado, separados por comas.
	*  También se podrán utilizar en caso de que se necesiten otros operadores especiales para la ordenación como DESC, ...
	*  @return ISQLIterator de CencmbSolicitudes
	*  @exception java.sql.SQLException
	*/
	public static ISQLIterator searchIterator(java.sql.Connection connection,
		String criteria, String sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENCMB_SOLICITUDES ";
		if(criteria != null && criteria.trim().length()>0)
			query += "WHERE " + criteria + " ";

		if(sort != null && sort.trim().length()>0)
			query += " ORDER BY " + sort + " ";

		Statement myStatement = connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbSolicitudeses = new SQLIterator(ls_rs);
		return itCencmbSolicitudeses;
	}


	/**
	 * Búsqueda del número de registros que satisfacen el criterio, sin devolver el contenido.
	 * @param connection java.sql.Connection
	 * @param criteria Sentencia SQL introducida como criterio WHERE, pero sin WHERE.
	 * De utilizar los datos del criterio, deben ser incluídos previamente en la cadena mediante el uso
	 * de addString para literales de texto o addDate para fechas.
	 * @return long con el número de registros que cumplen el criterio.
	 * @exception java.sql.SQLException
	*/
	public static long countByCriteria(java.sql.Connection connection,
		String criteria) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SOLICITUDES ";
		if(criteria != null && criteria.trim().length()>0)
			query += "WHERE " + criteria + " ";

		Statement myStatement = connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}


	/**
	 * Devuelve la suma de la columna solicitada de la tabla CENCMB_SOLICITUDES
	 * que cumplen el criterio.
	 * @param connection java.sql.Connection
	 * @param criteria Sentencia SQL en la cláusula <I>WHERE</I>.
	 * De utilizar los datos del criterio, deben ser incluídos
	 * previamente en la cadena mediante el uso de
	 * <I>addString</I>, para literales de texto, o <I>addDate</I>,
	 * para datos de fecha.
	 * @param columnName Nombre de la columna a sumar.
	 * @return double con el valor de la suma.
	 * @throws java.sql.SQLException
	 */
	private static double sumByCriteria(java.sql.Connection connection, String criteria, String columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + columnName + ") AS SUMATORY FROM CENCMB_SOLICITUDES ";
		if (criteria != null && criteria.trim().length()>0) query += "WHERE " + criteria + " ";

		Statement myStatement = connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}


	/**
	 * Devuelve el resultado de aplicar la función indicada a la columna solicitada
	 * de los registros que cumplen el criterio.
	 * @param connection java.sql.Connection
	 * @param criteria Sentencia SQL en la cláusula <I>WHERE</I>.
	 * De utilizar los datos del criterio, deben ser incluídos
	 * previamente en la cadena mediante el uso de
	 * <I>addString</I>, para literales de texto, o <I>addDate</I>,
	 * para datos de fecha.
	 * @param columnName Nombre de la columna a realizar la función.
	 * @param function Función a realizar: Por ejemplo: max, min, avg, ...
	 * @return Object con el resultado, o null si no hay fila.
	 * @throws java.sql.SQLException
	 */
	private static Object functionByCriteria(java.sql.Connection connection, String criteria, String columnName, String function) throws java.sql.SQLException {
		String query = "SELECT " + function + "(" + columnName + ") AS CALCULATION FROM CENCMB_SOLICITUDES ";
		if (criteria != null && criteria.trim().length()>0) query += "WHERE " + criteria + " ";

		Statement myStatement = connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}


	/**
	 * Devuelve el máximo valor de la columna solicitada de la tabla CENCMB_SOLICITUDES
	 * que cumplen el criterio.
	 * @param connection java.sql.Connection
	 * @param criteria Sentencia SQL en la cláusula <I>WHERE</I>.
	 * De utilizar los datos del criterio, deben ser incluídos
	 * previamente en la cadena mediante el uso de
	 * <I>addString</I>, para literales de texto, o <I>addDate</I>,
	 * para datos de fecha.
	 * @param columnName Nombre de la columna.
	 * @return Object con el valor máximo; los <I>BigDecimal</I> se devuelven como <I>Double</I>
	 * y los <I>Timestamp</I> como <I>java.sql.Date</I>.
	 * @throws java.sql.SQLException
	 */
	public static Object maxByCriteria(java.sql.Connection connection, String criteria, String columnName) throws java.sql.SQLException {
			return functionByCriteria(connection, criteria, columnName, "MAX");
	}


	/**
	 * Devuelve el mínimo valor de la columna solicitada de la tabla CENCMB_SOLICITUDES
	 * que cumplen el criterio.
	 * @param connection java.sql.Connection
	 * @param criteria Sentencia SQL en la cláusula <I>WHERE</I>.
	 * De utilizar los datos del criterio, deben ser incluídos
	 * previamente en la cadena mediante el uso de
	 * <I>addString</I>, para literales de texto, o <I>addDate</I>,
	 * para datos de fecha.
	 * @param columnName Nombre de la columna.
	 * @return Object con el valor mínimo; los <I>BigDecimal</I> se devuelven como <I>Double</I>
	 * y los <I>Timestamp</I> como <I>java.sql.Date</I>.
	 * @throws java.sql.SQLException
	 */
	public static Object minByCriteria(java.sql.Connection connection, String criteria, String columnName) throws java.sql.SQLException {
			return functionByCriteria(connection, criteria, columnName, "MIN");
	}


	/**
	* Se asigna un nuevo número de Solicitudes a esta unidad mediante una secuencia.
	* Esta sentencia no realiza la inserción del registro en la base de datos. Para
	* realizarlo utilizar el método insert(Connection)
	* @param _connection java.sql.Connection
	* @exception java.sql.SQLException
	*/
	public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
		setNSolicitudes(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_SOLICITUDES", this.getClass().getName(), _connection));
	}


	/**
	* Se asigna un nuevo número de Solicitudes a esta unidad mediante una secuencia.
	* Utiliza una conexión cogida del Pool de Conexiones.
	* Esta sentencia no realiza la inserción del registro en la base de datos. Para
	* realizarlo utilizar el método insert(Connection)
	* @exception java.sql.SQLException
	*/
	public void newId() throws java.sql.SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}


	/**
	 * Clase que implementa un iterador de objetos CencmbSolicitudes.
	 * Utiliza el resultado de una consulta a la base de datos
	 * para devolver los objetos uno a uno bajo demanda.
	 */
	protected static class SQLIterator implements ISQLIterator {
		java.sql.ResultSet rs;
		boolean ne;

		/**
		 * Crea un iterador para recorrer el resultado de SQL pasado como parámetro
		 * @param _rs ResultSet de consulta de CENCMB_SOLICITUDES
		 * @exception SQLException
		 */
		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			ne = rs.next();
		}


		/**
		* Método que informa de si hay más objetos en el ResultSet
		* @exception SQLException
		* @return true si el ResultSet aun tiene registros disponibles, false en caso contrario
		*/
		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}


		/**
		 * Método que obtiene el siguiente objeto del ResultSet
		 * @exception SQLException
		 * @exception NoSuchElementException si ya no quedan más elementos
		 * @return el siguiente objeto CencmbSolicitudes
		 */
		public Object next() throws java.sql.SQLException {
			if (hasNext()) {
				CencmbSolicitudes myCencmbSolicitudes = new CencmbSolicitudes();
				myCencmbSolicitudes.loadResultSet(rs);
				ne = rs.next();
				return myCencmbSolicitudes;
			} else throw new java.util.NoSuchElementException();
		}

		/**
		* Permite cerrar el iterador y su consulta SQL subyacente
		* @exception SQLException
		*/
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
