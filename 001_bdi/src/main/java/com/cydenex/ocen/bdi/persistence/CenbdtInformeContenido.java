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

//-----------------------------------
/** CenbdtInformeContenido.java
 * ---- Definición de columnas ----
 * 	long idInformeContenido;
 * 	String descripcion;
 * 	String idTipoContenido;
 * 	String idTipoEntidad;
 * 	String periodicidad;
 * 	boolean total;
 * 	boolean nuevaPagina;
 * 	long idEstilo;
 * 	long orden;
 * 	java.sql.Date fecHorAct;
 * 	String codUsuarioAct;
 * 	long optimistLock;
 * 	long idInformeConf;
 * 	long porcentajeAncho;
 * 	boolean activo;
 * 	String mascara;
 * 	String fechaDesde;
 * 	String fechaHasta;
 * 	boolean apaisado;
 * 	long numColumns;
 * ------------------------------
 */
public class CenbdtInformeContenido {

	/** Establecido de SQL para INSERT. */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INFORME_CONTENIDO(ID_INFORME_CONTENIDO,DESCRIPCION,ID_TIPO_CONTENIDO,ID_TIPO_ENTIDAD,PERIODICIDAD,TOTAL,NUEVA_PAGINA,ID_ESTILO,ORDEN,FEC_HOR_ACT,COD_USUARIO_ACT,ID_INFORME_CONF,PORCENTAJE_ANCHO,ACTIVO,MASCARA,FECHA_DESDE,FECHA_HASTA,APAISADO,NUM_COLUMNS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/** Establecido de SQL para DELETE. utilizado por la función delete. */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_INFORME_CONTENIDO WHERE ID_INFORME_CONTENIDO=? AND OPTIMIST_LOCK=?";
	/** Establecido de SQL para SELECT. utilizado por la función read. */
	private static final String SQL_READ = "SELECT * FROM CENBDT_INFORME_CONTENIDO WHERE ID_INFORME_CONTENIDO=?";
	/** Atributo de cache para para <code>idInformeContenido</code>. */
	private long idInformeContenido;
	/** Atributo de cache para indicar que <code>idInformeContenido</code> es null. */
	private boolean idInformeContenidoNull = true;
	/** Indica si <code>idInformeContenido</code> ha sido modificado por usuario. */
	private boolean idInformeContenidoModified = false;
	/** Atributo de cache para para <code>descripcion</code>. */
	private String descripcion;
	/** Atributo de cache para indicar que <code>descripcion</code> es null. */
	private boolean descripcionNull = true;
	/** Indica si <code>descripcion</code> ha sido modificado por usuario. */
	private boolean descripcionModified = false;
	/** Atributo de cache para para <code>idTipoContenido</code>. */
	private String idTipoContenido;
	/** Atributo de cache para indicar que <code>idTipoContenido</code> es null. */
	private boolean idTipoContenidoNull = true;
	/** Indica si <code>idTipoContenido</code> ha sido modificado por usuario. */
	private boolean idTipoContenidoModified = false;
	/** Atributo de cache para para <code>idTipoEntidad</code>. */
	private String idTipoEntidad;
	/** Atributo de cache para indicar que <code>idTipoEntidad</code> es null. */
	private boolean idTipoEntidadNull = true;
	/** Indica si <code>idTipoEntidad</code> ha sido modificado por usuario. */
	private boolean idTipoEntidadModified = false;
	/** Atributo de cache para para <code>periodicidad</code>. */
	private String periodicidad;
	/** Atributo de cache para indicar que <code>periodicidad</code> es null. */
	private boolean periodicidadNull = true;
	/** Indica si <code>periodicidad</code> ha sido modificado por usuario. */
	private boolean periodicidadModified = false;
	/** Atributo de cache para para <code>total</code>. */
	private boolean total;
	/** Atributo de cache para indicar que <code>total</code> es null. */
	private boolean totalNull = true;
	/** Indica si <code>total</code> ha sido modificado por usuario. */
	private boolean totalModified = false;
	/** Atributo de cache para para <code>nuevaPagina</code>. */
	private boolean nuevaPagina;
	/** Atributo de cache para indicar que <code>nuevaPagina</code> es null. */
	private boolean nuevaPaginaNull = true;
	/** Indica si <code>nuevaPagina</code> ha sido modificado por usuario. */
	private boolean nuevaPaginaModified = false;
	/** Atributo de cache para para <code>idEstilo</code>. */
	private long idEstilo;
	/** Atributo de cache para indicar que <code>idEstilo</code> es null. */
	private boolean idEstiloNull = true;
	/** Indica si <code>idEstilo</code> ha sido modificado por usuario. */
	private boolean idEstiloModified = false;
	/** Atributo de cache para para <code>orden</code>. */
	private long orden;
	/** Atributo de cache para indicar que <code>orden</code> es null. */
	private boolean ordenNull = true;
	/** Indica si <code>orden</code> ha sido modificado por usuario. */
	private boolean ordenModified = false;
	/** Atributo de cache para para <code>fecHorAct</code>. */
	private java.sql.Date fecHorAct;
	/** Atributo de cache para indicar que <code>fecHorAct</code> es null. */
	private boolean fecHorActNull = true;
	/** Indica si <code>fecHorAct</code> ha sido modificado por usuario. */
	private boolean fecHorActModified = false;
	/** Atributo de cache para para <code>codUsuarioAct</code>. */
	private String codUsuarioAct;
	/** Atributo de cache para indicar que <code>codUsuarioAct</code> es null. */
	private boolean codUsuarioActNull = true;
	/** Indica si <code>codUsuarioAct</code> ha sido modificado por usuario. */
	private boolean codUsuarioActModified = false;
	/** Atributo de cache para para <code>optimistLock</code>. */
	private long optimistLock;
	/** Atributo de cache para indicar que <code>optimistLock</code> es null. */
	private boolean optimistLockNull = true;
	/** Indica si <code>optimistLock</code> ha sido modificado por usuario. */
	private boolean optimistLockModified = false;
	/** Atributo de cache para para <code>idInformeConf</code>. */
	private long idInformeConf;
	/** Atributo de cache para indicar que <code>idInformeConf</code> es null. */
	private boolean idInformeConfNull = true;
	/** Indica si <code>idInformeConf</code> ha sido modificado por usuario. */
	private boolean idInformeConfModified = false;
	/** Atributo de cache para para <code>porcentajeAncho</code>. */
	private long porcentajeAncho;
	/** Atributo de cache para indicar que <code>porcentajeAncho</code> es null. */
	private boolean porcentajeAnchoNull = true;
	/** Indica si <code>porcentajeAncho</code> ha sido modificado por usuario. */
	private boolean porcentajeAnchoModified = false;
	/** Atributo de cache para para <code>activo</code>. */
	private boolean activo;
	/** Atributo de cache para indicar que <code>activo</code> es null. */
	private boolean activoNull = true;
	/** Indica si <code>activo</code> ha sido modificado por usuario. */
	private boolean activoModified = false;
	/** Atributo de cache para para <code>mascara</code>. */
	private String mascara;
	/** Atributo de cache para indicar que <code>mascara</code> es null. */
	private boolean mascaraNull = true;
	/** Indica si <code>mascara</code> ha sido modificado por usuario. */
	private boolean mascaraModified = false;
	/** Atributo de cache para para <code>fechaDesde</code>. */
	private String fechaDesde;
	/** Atributo de cache para indicar que <code>fechaDesde</code> es null. */
	private boolean fechaDesdeNull = true;
	/** Indica si <code>fechaDesde</code> ha sido modificado por usuario. */
	private boolean fechaDesdeModified = false;
	/** Atributo de cache para para <code>fechaHasta</code>. */
	private String fechaHasta;
	/** Atributo de cache para indicar que <code>fechaHasta</code> es null. */
	private boolean fechaHastaNull = true;
	/** Indica si <code>fechaHasta</code> ha sido modificado por usuario. */
	private boolean fechaHastaModified = false;
	/** Atributo de cache para para <code>apaisado</code>. */
	private boolean apaisado;
	/** Atributo de cache para indicar que <code>apaisado</code> es null. */
	private boolean apaisadoNull = true;
	/** Indica si <code>apaisado</code> ha sido modificado por usuario. */
	private boolean apaisadoModified = false;
	/** Atributo de cache para para <code>numColumns</code>. */
	private long numColumns;
	/** Atributo de cache para indicar que <code>numColumns</code> es null. */
	private boolean numColumnsNull = true;
	/** Indica si <code>numColumns</code> ha sido modificado por usuario. */
	private boolean numColumnsModified = false;

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.ID_INFORME_CONTENIDO.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.ID_INFORME_CONTENIDO   */
	public long getIdInformeContenido() {
		return idInformeContenido;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.ID_INFORME_CONTENIDO.
	 *  @param _idInformeContenido Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.ID_INFORME_CONTENIDO   */
	public void setIdInformeContenido( long _idInformeContenido) {
		idInformeContenido = _idInformeContenido;
		idInformeContenidoModified = true;
		idInformeContenidoNull = false;
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.ID_INFORME_CONTENIDO no tiene ningun valor.   */
	public void setNullIdInformeContenido() {
		/* Se establece a cero, pero este valor no es significativo si el atributo
		   idInformeContenidoNull es cierto. */
		idInformeContenido = 0;
		idInformeContenidoModified = true;
		idInformeContenidoNull = true;
	}

	/** Obtener la suma de todos los valores que hay para IDINFORMECONTENIDO.
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de busqueda
	 *  @return La suma de todos los valores de IDINFORMECONTENIDO    */
	public static double sumIdInformeContenido( Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "ID_INFORME_CONTENIDO");
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.ID_INFORME_CONTENIDO tiene un valor NULL.
	 *  @return Cierto si idInformeContenido tiene el valor NULL.   */
	public boolean isNullIdInformeContenido() {
		return idInformeContenidoNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.DESCRIPCION.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.DESCRIPCION   */
	public String getDescripcion() {
		if(descripcion == null) return "";
		if(descripcion.equals("null")) return "";
		return descripcion;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.DESCRIPCION.
	 *  @param _descripcion Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.DESCRIPCION   */
	public void setDescripcion( String _descripcion) {
		descripcion = _descripcion;
		descripcionModified = true;
		descripcionNull = (descripcion == null);
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.DESCRIPCION no tiene ningun valor.   */
	public void setNullDescripcion() {
		/* Se establece a null, pero este valor no es significativo si el atributo
		   descripcionNull es cierto. */
		descripcion = null;
		descripcionModified = true;
		descripcionNull = true;
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.DESCRIPCION tiene un valor NULL.
	 *  @return Cierto si descripcion tiene el valor NULL.   */
	public boolean isNullDescripcion() {
		return descripcionNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.ID_TIPO_CONTENIDO.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.ID_TIPO_CONTENIDO   */
	public String getIdTipoContenido() {
		if(idTipoContenido == null) return "";
		if(idTipoContenido.equals("null")) return "";
		return idTipoContenido;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.ID_TIPO_CONTENIDO.
	 *  @param _idTipoContenido Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.ID_TIPO_CONTENIDO   */
	public void setIdTipoContenido( String _idTipoContenido) {
		idTipoContenido = _idTipoContenido;
		idTipoContenidoModified = true;
		idTipoContenidoNull = (idTipoContenido == null);
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.ID_TIPO_CONTENIDO no tiene ningun valor.   */
	public void setNullIdTipoContenido() {
		/* Se establece a null, pero este valor no es significativo si el atributo
		   idTipoContenidoNull es cierto. */
		idTipoContenido = null;
		idTipoContenidoModified = true;
		idTipoContenidoNull = true;
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.ID_TIPO_CONTENIDO tiene un valor NULL.
	 *  @return Cierto si idTipoContenido tiene el valor NULL.   */
	public boolean isNullIdTipoContenido() {
		return idTipoContenidoNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.ID_TIPO_ENTIDAD.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.ID_TIPO_ENTIDAD   */
	public String getIdTipoEntidad() {
		if(idTipoEntidad == null) return "";
		if(idTipoEntidad.equals("null")) return "";
		return idTipoEntidad;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.ID_TIPO_ENTIDAD.
	 *  @param _idTipoEntidad Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.ID_TIPO_ENTIDAD   */
	public void setIdTipoEntidad( String _idTipoEntidad) {
		idTipoEntidad = _idTipoEntidad;
		idTipoEntidadModified = true;
		idTipoEntidadNull = (idTipoEntidad == null);
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.ID_TIPO_ENTIDAD no tiene ningun valor.   */
	public void setNullIdTipoEntidad() {
		/* Se establece a null, pero este valor no es significativo si el atributo
		   idTipoEntidadNull es cierto. */
		idTipoEntidad = null;
		idTipoEntidadModified = true;
		idTipoEntidadNull = true;
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.ID_TIPO_ENTIDAD tiene un valor NULL.
	 *  @return Cierto si idTipoEntidad tiene el valor NULL.   */
	public boolean isNullIdTipoEntidad() {
		return idTipoEntidadNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.PERIODICIDAD.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.PERIODICIDAD   */
	public String getPeriodicidad() {
		if(periodicidad == null) return "";
		if(periodicidad.equals("null")) return "";
		return periodicidad;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.PERIODICIDAD.
	 *  @param _periodicidad Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.PERIODICIDAD   */
	public void setPeriodicidad( String _periodicidad) {
		periodicidad = _periodicidad;
		periodicidadModified = true;
		periodicidadNull = (periodicidad == null);
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.PERIODICIDAD no tiene ningun valor.   */
	public void setNullPeriodicidad() {
		/* Se establece a null, pero este valor no es significativo si el atributo
		   periodicidadNull es cierto. */
		periodicidad = null;
		periodicidadModified = true;
		periodicidadNull = true;
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.PERIODICIDAD tiene un valor NULL.
	 *  @return Cierto si periodicidad tiene el valor NULL.   */
	public boolean isNullPeriodicidad() {
		return periodicidadNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.TOTAL.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.TOTAL   */
	public boolean getTotal() {
		return total;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.TOTAL.
	 *  @param _total Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.TOTAL   */
	public void setTotal( boolean _total) {
		total = _total;
		totalModified = true;
		totalNull = false;
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.TOTAL no tiene ningun valor.   */
	public void setNullTotal() {
		/* Se establece a false, pero este valor no es significativo si el atributo
		   totalNull es cierto. */
		total = false;
		totalModified = true;
		totalNull = true;
	}

	/** Obtener la suma de todos los valores que hay para TOTAL.
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de busqueda
	 *  @return La suma de todos los valores de TOTAL    */
	public static double sumTotal( Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "TOTAL");
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.TOTAL tiene un valor NULL.
	 *  @return Cierto si total tiene el valor NULL.   */
	public boolean isNullTotal() {
		return totalNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.NUEVA_PAGINA.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.NUEVA_PAGINA   */
	public boolean getNuevaPagina() {
		return nuevaPagina;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.NUEVA_PAGINA.
	 *  @param _nuevaPagina Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.NUEVA_PAGINA   */
	public void setNuevaPagina( boolean _nuevaPagina) {
		nuevaPagina = _nuevaPagina;
		nuevaPaginaModified = true;
		nuevaPaginaNull = false;
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.NUEVA_PAGINA no tiene ningun valor.   */
	public void setNullNuevaPagina() {
		/* Se establece a false, pero este valor no es significativo si el atributo
		   nuevaPaginaNull es cierto. */
		nuevaPagina = false;
		nuevaPaginaModified = true;
		nuevaPaginaNull = true;
	}

	/** Obtener la suma de todos los valores que hay para NUEVAPAGINA.
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de busqueda
	 *  @return La suma de todos los valores de NUEVAPAGINA    */
	public static double sumNuevaPagina( Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "NUEVA_PAGINA");
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.NUEVA_PAGINA tiene un valor NULL.
	 *  @return Cierto si nuevaPagina tiene el valor NULL.   */
	public boolean isNullNuevaPagina() {
		return nuevaPaginaNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.ID_ESTILO.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.ID_ESTILO   */
	public long getIdEstilo() {
		return idEstilo;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.ID_ESTILO.
	 *  @param _idEstilo Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.ID_ESTILO   */
	public void setIdEstilo( long _idEstilo) {
		idEstilo = _idEstilo;
		idEstiloModified = true;
		idEstiloNull = false;
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.ID_ESTILO no tiene ningun valor.   */
	public void setNullIdEstilo() {
		/* Se establece a cero, pero este valor no es significativo si el atributo
		   idEstiloNull es cierto. */
		idEstilo = 0;
		idEstiloModified = true;
		idEstiloNull = true;
	}

	/** Obtener la suma de todos los valores que hay para IDESTILO.
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de busqueda
	 *  @return La suma de todos los valores de IDESTILO    */
	public static double sumIdEstilo( Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "ID_ESTILO");
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.ID_ESTILO tiene un valor NULL.
	 *  @return Cierto si idEstilo tiene el valor NULL.   */
	public boolean isNullIdEstilo() {
		return idEstiloNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.ORDEN.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.ORDEN   */
	public long getOrden() {
		return orden;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.ORDEN.
	 *  @param _orden Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.ORDEN   */
	public void setOrden( long _orden) {
		orden = _orden;
		ordenModified = true;
		ordenNull = false;
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.ORDEN no tiene ningun valor.   */
	public void setNullOrden() {
		/* Se establece a cero, pero este valor no es significativo si el atributo
		   ordenNull es cierto. */
		orden = 0;
		ordenModified = true;
		ordenNull = true;
	}

	/** Obtener la suma de todos los valores que hay para ORDEN.
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de busqueda
	 *  @return La suma de todos los valores de ORDEN    */
	public static double sumOrden( Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "ORDEN");
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.ORDEN tiene un valor NULL.
	 *  @return Cierto si orden tiene el valor NULL.   */
	public boolean isNullOrden() {
		return ordenNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.FEC_HOR_ACT.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.FEC_HOR_ACT   */
	public java.sql.Date getFecHorAct() {
		return fecHorAct;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.FEC_HOR_ACT.
	 *  @param _fecHorAct Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.FEC_HOR_ACT   */
	public void setFecHorAct( java.sql.Date _fecHorAct) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.FEC_HOR_ACT completo con hora, minuto, segundos y milisegundos.
	 *  @param _fecHorAct Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.FEC_HOR_ACT   */
	public void setFecHorActExtended( java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.FEC_HOR_ACT no tiene ningun valor.   */
	public void setNullFecHorAct() {
		/* Se establece a null, pero este valor no es significativo si el atributo
		   fecHorActNull es cierto. */
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.FEC_HOR_ACT tiene un valor NULL.
	 *  @return Cierto si fecHorAct tiene el valor NULL.   */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.COD_USUARIO_ACT.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.COD_USUARIO_ACT   */
	public String getCodUsuarioAct() {
		if(codUsuarioAct == null) return "";
		if(codUsuarioAct.equals("null")) return "";
		return codUsuarioAct;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.COD_USUARIO_ACT.
	 *  @param _codUsuarioAct Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.COD_USUARIO_ACT   */
	public void setCodUsuarioAct( String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.COD_USUARIO_ACT no tiene ningun valor.   */
	public void setNullCodUsuarioAct() {
		/* Se establece a null, pero este valor no es significativo si el atributo
		   codUsuarioActNull es cierto. */
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.COD_USUARIO_ACT tiene un valor NULL.
	 *  @return Cierto si codUsuarioAct tiene el valor NULL.   */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.OPTIMIST_LOCK.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.OPTIMIST_LOCK   */
	 public long getOptimistLock() {
		return optimistLock;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.OPTIMIST_LOCK.
	 *  @param _optimistLock Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.OPTIMIST_LOCK   */
	 public void setOptimistLock( long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.OPTIMIST_LOCK no tiene ningun valor.   */
	public void setNullOptimistLock() {
		/* Se establece a cero, pero este valor no es significativo si el atributo
		   optimistLockNull es cierto. */
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/** Obtener la suma de todos los valores que hay para OPTIMISTLOCK.
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de busqueda
	 *  @return La suma de todos los valores de OPTIMISTLOCK    */
	public static double sumOptimistLock( Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK");
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.OPTIMIST_LOCK tiene un valor NULL.
	 *  @return Cierto si optimistLock tiene el valor NULL.   */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.ID_INFORME_CONF.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.ID_INFORME_CONF   */
	public long getIdInformeConf() {
		return idInformeConf;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.ID_INFORME_CONF.
	 *  @param _idInformeConf Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.ID_INFORME_CONF   */
	public void setIdInformeConf( long _idInformeConf) {
		idInformeConf = _idInformeConf;
		idInformeConfModified = true;
		idInformeConfNull = false;
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.ID_INFORME_CONF no tiene ningun valor.   */
	public void setNullIdInformeConf() {
		/* Se establece a cero, pero este valor no es significativo si el atributo
		   idInformeConfNull es cierto. */
		idInformeConf = 0;
		idInformeConfModified = true;
		idInformeConfNull = true;
	}

	/** Obtener la suma de todos los valores que hay para IDINFORMECONF.
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de busqueda
	 *  @return La suma de todos los valores de IDINFORMECONF    */
	public static double sumIdInformeConf( Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "ID_INFORME_CONF");
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.ID_INFORME_CONF tiene un valor NULL.
	 *  @return Cierto si idInformeConf tiene el valor NULL.   */
	public boolean isNullIdInformeConf() {
		return idInformeConfNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.PORCENTAJE_ANCHO.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.PORCENTAJE_ANCHO   */
	public long getPorcentajeAncho() {
		return porcentajeAncho;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.PORCENTAJE_ANCHO.
	 *  @param _porcentajeAncho Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.PORCENTAJE_ANCHO   */
	public void setPorcentajeAncho( long _porcentajeAncho) {
		porcentajeAncho = _porcentajeAncho;
		porcentajeAnchoModified = true;
		porcentajeAnchoNull = false;
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.PORCENTAJE_ANCHO no tiene ningun valor.   */
	public void setNullPorcentajeAncho() {
		/* Se establece a cero, pero este valor no es significativo si el atributo
		   porcentajeAnchoNull es cierto. */
		porcentajeAncho = 0;
		porcentajeAnchoModified = true;
		porcentajeAnchoNull = true;
	}

	/** Obtener la suma de todos los valores que hay para PORCENTAJEANCHO.
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de busqueda
	 *  @return La suma de todos los valores de PORCENTAJEANCHO    */
	public static double sumPorcentajeAncho( Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "PORCENTAJE_ANCHO");
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.PORCENTAJE_ANCHO tiene un valor NULL.
	 *  @return Cierto si porcentajeAncho tiene el valor NULL.   */
	public boolean isNullPorcentajeAncho() {
		return porcentajeAnchoNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.ACTIVO.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.ACTIVO   */
	public boolean getActivo() {
		return activo;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.ACTIVO.
	 *  @param _activo Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.ACTIVO   */
	public void setActivo( boolean _activo) {
		activo = _activo;
		activoModified = true;
		activoNull = false;
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.ACTIVO no tiene ningun valor.   */
	public void setNullActivo() {
		/* Se establece a false, pero este valor no es significativo si el atributo
		   activoNull es cierto. */
		activo = false;
		activoModified = true;
		activoNull = true;
	}

	/** Obtener la suma de todos los valores que hay para ACTIVO.
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de busqueda
	 *  @return La suma de todos los valores de ACTIVO    */
	public static double sumActivo( Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "ACTIVO");
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.ACTIVO tiene un valor NULL.
	 *  @return Cierto si activo tiene el valor NULL.   */
	public boolean isNullActivo() {
		return activoNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.MASCARA.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.MASCARA   */
	public String getMascara() {
		if(mascara == null) return "";
		if(mascara.equals("null")) return "";
		return mascara;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.MASCARA.
	 *  @param _mascara Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.MASCARA   */
	public void setMascara( String _mascara) {
		mascara = _mascara;
		mascaraModified = true;
		mascaraNull = (mascara == null);
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.MASCARA no tiene ningun valor.   */
	public void setNullMascara() {
		/* Se establece a null, pero este valor no es significativo si el atributo
		   mascaraNull es cierto. */
		mascara = null;
		mascaraModified = true;
		mascaraNull = true;
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.MASCARA tiene un valor NULL.
	 *  @return Cierto si mascara tiene el valor NULL.   */
	public boolean isNullMascara() {
		return mascaraNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.FECHA_DESDE.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.FECHA_DESDE   */
	public String getFechaDesde() {
		if(fechaDesde == null) return "";
		if(fechaDesde.equals("null")) return "";
		return fechaDesde;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.FECHA_DESDE.
	 *  @param _fechaDesde Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.FECHA_DESDE   */
	public void setFechaDesde( String _fechaDesde) {
		fechaDesde = _fechaDesde;
		fechaDesdeModified = true;
		fechaDesdeNull = (fechaDesde == null);
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.FECHA_DESDE no tiene ningun valor.   */
	public void setNullFechaDesde() {
		/* Se establece a null, pero este valor no es significativo si el atributo
		   fechaDesdeNull es cierto. */
		fechaDesde = null;
		fechaDesdeModified = true;
		fechaDesdeNull = true;
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.FECHA_DESDE tiene un valor NULL.
	 *  @return Cierto si fechaDesde tiene el valor NULL.   */
	public boolean isNullFechaDesde() {
		return fechaDesdeNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.FECHA_HASTA.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.FECHA_HASTA   */
	public String getFechaHasta() {
		if(fechaHasta == null) return "";
		if(fechaHasta.equals("null")) return "";
		return fechaHasta;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.FECHA_HASTA.
	 *  @param _fechaHasta Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.FECHA_HASTA   */
	public void setFechaHasta( String _fechaHasta) {
		fechaHasta = _fechaHasta;
		fechaHastaModified = true;
		fechaHastaNull = (fechaHasta == null);
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.FECHA_HASTA no tiene ningun valor.   */
	public void setNullFechaHasta() {
		/* Se establece a null, pero este valor no es significativo si el atributo
		   fechaHastaNull es cierto. */
		fechaHasta = null;
		fechaHastaModified = true;
		fechaHastaNull = true;
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.FECHA_HASTA tiene un valor NULL.
	 *  @return Cierto si fechaHasta tiene el valor NULL.   */
	public boolean isNullFechaHasta() {
		return fechaHastaNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.APAISADO.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.APAISADO   */
	public boolean getApaisado() {
		return apaisado;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.APAISADO.
	 *  @param _apaisado Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.APAISADO   */
	public void setApaisado( boolean _apaisado) {
		apaisado = _apaisado;
		apaisadoModified = true;
		apaisadoNull = false;
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.APAISADO no tiene ningun valor.   */
	public void setNullApaisado() {
		/* Se establece a false, pero este valor no es significativo si el atributo
		   apaisadoNull es cierto. */
		apaisado = false;
		apaisadoModified = true;
		apaisadoNull = true;
	}

	/** Obtener la suma de todos los valores que hay para APAISADO.
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de busqueda
	 *  @return La suma de todos los valores de APAISADO    */
	public static double sumApaisado( Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "APAISADO");
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.APAISADO tiene un valor NULL.
	 *  @return Cierto si apaisado tiene el valor NULL.   */
	public boolean isNullApaisado() {
		return apaisadoNull;
	}

	/** Obtener el valor de CENBDT_INFORME_CONTENIDO.NUM_COLUMNS.
	 *  @return El valor de CENBDT_INFORME_CONTENIDO.NUM_COLUMNS   */
	public long getNumColumns() {
		return numColumns;
	}

	/** Establecer un valor para CENBDT_INFORME_CONTENIDO.NUM_COLUMNS.
	 *  @param _numColumns Nuevo valor a dar a CENBDT_INFORME_CONTENIDO.NUM_COLUMNS   */
	public void setNumColumns( long _numColumns) {
		numColumns = _numColumns;
		numColumnsModified = true;
		numColumnsNull = false;
	}

	/** Establecer que CENBDT_INFORME_CONTENIDO.NUM_COLUMNS no tiene ningun valor.   */
	public void setNullNumColumns() {
		/* Se establece a cero, pero este valor no es significativo si el atributo
		   numColumnsNull es cierto. */
		numColumns = 0;
		numColumnsModified = true;
		numColumnsNull = true;
	}

	/** Obtener la suma de todos los valores que hay para NUMCOLUMNS.
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de busqueda
	 *  @return La suma de todos los valores de NUMCOLUMNS    */
	public static double sumNumColumns( Connection _connection, String _where) throws SQLException {
		return sumByCriteria( _connection, _where, "NUM_COLUMNS");
	}

	/** Obtener si CENBDT_INFORME_CONTENIDO.NUM_COLUMNS tiene un valor NULL.
	 *  @return Cierto si numColumns tiene el valor NULL.   */
	public boolean isNullNumColumns() {
		return numColumnsNull;
	}

	/** Obtener una copia de este objeto. 
	 *  @return Copia de este objeto   */
	public CenbdtInformeContenido copy() {
		CenbdtInformeContenido newObj = new CenbdtInformeContenido();
		if(idInformeContenidoNull) newObj.setNullIdInformeContenido();
		else newObj.setIdInformeContenido(getIdInformeContenido());
		if(descripcionNull) newObj.setNullDescripcion();
		else newObj.setDescripcion(getDescripcion());
		if(idTipoContenidoNull) newObj.setNullIdTipoContenido();
		else newObj.setIdTipoContenido(getIdTipoContenido());
		if(idTipoEntidadNull) newObj.setNullIdTipoEntidad();
		else newObj.setIdTipoEntidad(getIdTipoEntidad());
		if(periodicidadNull) newObj.setNullPeriodicidad();
		else newObj.setPeriodicidad(getPeriodicidad());
		if(totalNull) newObj.setNullTotal();
		else newObj.setTotal(getTotal());
		if(nuevaPaginaNull) newObj.setNullNuevaPagina();
		else newObj.setNuevaPagina(getNuevaPagina());
		if(idEstiloNull) newObj.setNullIdEstilo();
		else newObj.setIdEstilo(getIdEstilo());
		if(ordenNull) newObj.setNullOrden();
		else newObj.setOrden(getOrden());
		if(fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorAct(getFecHorAct());
		if(codUsuarioActNull) newObj.setNullCodUsuarioAct();
		else newObj.setCodUsuarioAct(getCodUsuarioAct());
		if(optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		if(idInformeConfNull) newObj.setNullIdInformeConf();
		else newObj.setIdInformeConf(getIdInformeConf());
		if(porcentajeAnchoNull) newObj.setNullPorcentajeAncho();
		else newObj.setPorcentajeAncho(getPorcentajeAncho());
		if(activoNull) newObj.setNullActivo();
		else newObj.setActivo(getActivo());
		if(mascaraNull) newObj.setNullMascara();
		else newObj.setMascara(getMascara());
		if(fechaDesdeNull) newObj.setNullFechaDesde();
		else newObj.setFechaDesde(getFechaDesde());
		if(fechaHastaNull) newObj.setNullFechaHasta();
		else newObj.setFechaHasta(getFechaHasta());
		if(apaisadoNull) newObj.setNullApaisado();
		else newObj.setApaisado(getApaisado());
		if(numColumnsNull) newObj.setNullNumColumns();
		else newObj.setNumColumns(getNumColumns());
		return newObj;
	}

	protected void resetModifiedFlags() {
		idInformeContenidoModified = false;
		descripcionModified = false;
		idTipoContenidoModified = false;
		idTipoEntidadModified = false;
		periodicidadModified = false;
		totalModified = false;
		nuevaPaginaModified = false;
		idEstiloModified = false;
		ordenModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		idInformeConfModified = false;
		porcentajeAnchoModified = false;
		activoModified = false;
		mascaraModified = false;
		fechaDesdeModified = false;
		fechaHastaModified = false;
		apaisadoModified = false;
		numColumnsModified = false;
	}

	protected void setModifiedFlags() {
		idInformeContenidoModified = true;
		descripcionModified = true;
		idTipoContenidoModified = true;
		idTipoEntidadModified = true;
		periodicidadModified = true;
		totalModified = true;
		nuevaPaginaModified = true;
		idEstiloModified = true;
		ordenModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		idInformeConfModified = true;
		porcentajeAnchoModified = true;
		activoModified = true;
		mascaraModified = true;
		fechaDesdeModified = true;
		fechaHastaModified = true;
		apaisadoModified = true;
		numColumnsModified = true;
	}

	/** Insertar un registro con los valores de este objeto en la base de datos.
	 *  @param _connection Conexion a utilizar
	 *  @return true si el registro se añadio   */
	public boolean insert( Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(290);
		StringBuffer strValues = new StringBuffer(60);
		char cFirstTime = ' ';
		if(idInformeContenidoModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_INFORME_CONTENIDO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(descripcionModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("DESCRIPCION"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(idTipoContenidoModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_TIPO_CONTENIDO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(idTipoEntidadModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_TIPO_ENTIDAD"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(periodicidadModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("PERIODICIDAD"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(totalModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("TOTAL"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(nuevaPaginaModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("NUEVA_PAGINA"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(idEstiloModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_ESTILO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(ordenModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ORDEN"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(codUsuarioActModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_USUARIO_ACT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(idInformeConfModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_INFORME_CONF"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(porcentajeAnchoModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("PORCENTAJE_ANCHO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(activoModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ACTIVO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(mascaraModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("MASCARA"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(fechaDesdeModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FECHA_DESDE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(fechaHastaModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FECHA_HASTA"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(apaisadoModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("APAISADO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if(numColumnsModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("NUM_COLUMNS"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_INFORME_CONTENIDO("); strSentence.append(strColumns); strSentence.append(") VALUES (");
		strSentence.append(strValues); strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if(idInformeContenidoModified) {
				if(idInformeContenidoNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, idInformeContenido);
				iIndex++;
			}
			if(descripcionModified) {
				if(descripcionNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, descripcion);
				iIndex++;
			}
			if(idTipoContenidoModified) {
				if(idTipoContenidoNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, idTipoContenido);
				iIndex++;
			}
			if(idTipoEntidadModified) {
				if(idTipoEntidadNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, idTipoEntidad);
				iIndex++;
			}
			if(periodicidadModified) {
				if(periodicidadNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, periodicidad);
				iIndex++;
			}
			if(totalModified) {
				if(totalNull) ps.setNull(iIndex, Types.NUMERIC);
				else if(total) ps.setInt(iIndex, 1);
				else ps.setInt(iIndex, 0);
				iIndex++;
			}
			if(nuevaPaginaModified) {
				if(nuevaPaginaNull) ps.setNull(iIndex, Types.NUMERIC);
				else if(nuevaPagina) ps.setInt(iIndex, 1);
				else ps.setInt(iIndex, 0);
				iIndex++;
			}
			if(idEstiloModified) {
				if(idEstiloNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, idEstilo);
				iIndex++;
			}
			if(ordenModified) {
				if(ordenNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, orden);
				iIndex++;
			}
			if(fecHorActModified) {
				if(fecHorActNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if(codUsuarioActModified) {
				if(codUsuarioActNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}
			if(idInformeConfModified) {
				if(idInformeConfNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, idInformeConf);
				iIndex++;
			}
			if(porcentajeAnchoModified) {
				if(porcentajeAnchoNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, porcentajeAncho);
				iIndex++;
			}
			if(activoModified) {
				if(activoNull) ps.setNull(iIndex, Types.NUMERIC);
				else if(activo) ps.setInt(iIndex, 1);
				else ps.setInt(iIndex, 0);
				iIndex++;
			}
			if(mascaraModified) {
				if(mascaraNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, mascara);
				iIndex++;
			}
			if(fechaDesdeModified) {
				if(fechaDesdeNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, fechaDesde);
				iIndex++;
			}
			if(fechaHastaModified) {
				if(fechaHastaNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, fechaHasta);
				iIndex++;
			}
			if(apaisadoModified) {
				if(apaisadoNull) ps.setNull(iIndex, Types.NUMERIC);
				else if(apaisado) ps.setInt(iIndex, 1);
				else ps.setInt(iIndex, 0);
				iIndex++;
			}
			if(numColumnsModified) {
				if(numColumnsNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, numColumns);
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if(ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/** Insertar todos los valores en una tabla.
	 *  Introduce todos los atributos a la tabla sin tener en cuenta cuales estan modificados o en nulos.
	 *  @param _connection Conexion a utilizar
	 *  @return true si el registro se ha añadido   */
	public boolean insertAll( Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idInformeContenidoNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idInformeContenido);
			iIndex++;
			if(descripcionNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, descripcion);
			iIndex++;
			if(idTipoContenidoNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, idTipoContenido);
			iIndex++;
			if(idTipoEntidadNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, idTipoEntidad);
			iIndex++;
			if(periodicidadNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, periodicidad);
			iIndex++;
			if(totalNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setInt(iIndex, total ? 1 : 0);
			iIndex++;
			if(nuevaPaginaNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setInt(iIndex, nuevaPagina ? 1 : 0);
			iIndex++;
			if(idEstiloNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idEstilo);
			iIndex++;
			if(ordenNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, orden);
			iIndex++;
			if(fecHorActNull) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if(codUsuarioActNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			if(idInformeConfNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idInformeConf);
			iIndex++;
			if(porcentajeAnchoNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, porcentajeAncho);
			iIndex++;
			if(activoNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setInt(iIndex, activo ? 1 : 0);
			iIndex++;
			if(mascaraNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, mascara);
			iIndex++;
			if(fechaDesdeNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, fechaDesde);
			iIndex++;
			if(fechaHastaNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, fechaHasta);
			iIndex++;
			if(apaisadoNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setInt(iIndex, apaisado ? 1 : 0);
			iIndex++;
			if(numColumnsNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, numColumns);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if(ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/** Actualizar un registro con los valores de este objeto en la base de datos.
	 *  @param _connection Conexion a utilizar
	 *  @return true si el registro se ha actualizado   */
	public boolean update( Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(330);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if(idInformeContenidoModified) {
			strSet.append(cFirstTime); strSet.append("ID_INFORME_CONTENIDO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(descripcionModified) {
			strSet.append(cFirstTime); strSet.append("DESCRIPCION"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idTipoContenidoModified) {
			strSet.append(cFirstTime); strSet.append("ID_TIPO_CONTENIDO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idTipoEntidadModified) {
			strSet.append(cFirstTime); strSet.append("ID_TIPO_ENTIDAD"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(periodicidadModified) {
			strSet.append(cFirstTime); strSet.append("PERIODICIDAD"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(totalModified) {
			strSet.append(cFirstTime); strSet.append("TOTAL"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nuevaPaginaModified) {
			strSet.append(cFirstTime); strSet.append("NUEVA_PAGINA"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idEstiloModified) {
			strSet.append(cFirstTime); strSet.append("ID_ESTILO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(ordenModified) {
			strSet.append(cFirstTime); strSet.append("ORDEN"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified) {
			strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codUsuarioActModified) {
			strSet.append(cFirstTime); strSet.append("COD_USUARIO_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idInformeConfModified) {
			strSet.append(cFirstTime); strSet.append("ID_INFORME_CONF"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(porcentajeAnchoModified) {
			strSet.append(cFirstTime); strSet.append("PORCENTAJE_ANCHO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(activoModified) {
			strSet.append(cFirstTime); strSet.append("ACTIVO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(mascaraModified) {
			strSet.append(cFirstTime); strSet.append("MASCARA"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fechaDesdeModified) {
			strSet.append(cFirstTime); strSet.append("FECHA_DESDE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fechaHastaModified) {
			strSet.append(cFirstTime); strSet.append("FECHA_HASTA"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(apaisadoModified) {
			strSet.append(cFirstTime); strSet.append("APAISADO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(numColumnsModified) {
			strSet.append(cFirstTime); strSet.append("NUM_COLUMNS"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
		if(!hasColumnToUpdate) return true;
		StringBuffer strSentence = new StringBuffer(85 + strSet.length());
		strSentence.append("UPDATE CENBDT_INFORME_CONTENIDO SET "); strSentence.append(strSet); strSentence.append(" WHERE ID_INFORME_CONTENIDO=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());
			if(idInformeContenidoModified) {
				if(idInformeContenidoNull) psUpdate.setNull(iIndex, Types.NUMERIC);
				else psUpdate.setLong(iIndex, idInformeContenido);
				iIndex++;
			}
			if(descripcionModified) {
				if(descripcionNull) psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, descripcion);
				iIndex++;
			}
			if(idTipoContenidoModified) {
				if(idTipoContenidoNull) psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, idTipoContenido);
				iIndex++;
			}
			if(idTipoEntidadModified) {
				if(idTipoEntidadNull) psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, idTipoEntidad);
				iIndex++;
			}
			if(periodicidadModified) {
				if(periodicidadNull) psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, periodicidad);
				iIndex++;
			}
			if(totalModified) {
				if(totalNull) psUpdate.setNull(iIndex, Types.NUMERIC);
				else if(total) psUpdate.setInt(iIndex, 1);
				else psUpdate.setInt(iIndex, 0);
				iIndex++;
			}
			if(nuevaPaginaModified) {
				if(nuevaPaginaNull) psUpdate.setNull(iIndex, Types.NUMERIC);
				else if(nuevaPagina) psUpdate.setInt(iIndex, 1);
				else psUpdate.setInt(iIndex, 0);
				iIndex++;
			}
			if(idEstiloModified) {
				if(idEstiloNull) psUpdate.setNull(iIndex, Types.NUMERIC);
				else psUpdate.setLong(iIndex, idEstilo);
				iIndex++;
			}
			if(ordenModified) {
				if(ordenNull) psUpdate.setNull(iIndex, Types.NUMERIC);
				else psUpdate.setLong(iIndex, orden);
				iIndex++;
			}
			if(fecHorActModified) {
				if(fecHorActNull) psUpdate.setNull(iIndex, Types.DATE);
				else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if(codUsuarioActModified) {
				if(codUsuarioActNull) psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, codUsuarioAct);
				iIndex++;
			}
			if(idInformeConfModified) {
				if(idInformeConfNull) psUpdate.setNull(iIndex, Types.NUMERIC);
				else psUpdate.setLong(iIndex, idInformeConf);
				iIndex++;
			}
			if(porcentajeAnchoModified) {
				if(porcentajeAnchoNull) psUpdate.setNull(iIndex, Types.NUMERIC);
				else psUpdate.setLong(iIndex, porcentajeAncho);
				iIndex++;
			}
			if(activoModified) {
				if(activoNull) psUpdate.setNull(iIndex, Types.NUMERIC);
				else if(activo) psUpdate.setInt(iIndex, 1);
				else psUpdate.setInt(iIndex, 0);
				iIndex++;
			}
			if(mascaraModified) {
				if(mascaraNull) psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, mascara);
				iIndex++;
			}
			if(fechaDesdeModified) {
				if(fechaDesdeNull) psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, fechaDesde);
				iIndex++;
			}
			if(fechaHastaModified) {
				if(fechaHastaNull) psUpdate.setNull(iIndex, Types.VARCHAR);
				else psUpdate.setString(iIndex, fechaHasta);
				iIndex++;
			}
			if(apaisadoModified) {
				if(apaisadoNull) psUpdate.setNull(iIndex, Types.NUMERIC);
				else if(apaisado) psUpdate.setInt(iIndex, 1);
				else psUpdate.setInt(iIndex, 0);
				iIndex++;
			}
			if(numColumnsModified) {
				if(numColumnsNull) psUpdate.setNull(iIndex, Types.NUMERIC);
				else psUpdate.setLong(iIndex, numColumns);
				iIndex++;
			}
			if(optimistLock < 99) lNextOptimistLock = optimistLock + 1;
			else lNextOptimistLock = 1;
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			psUpdate.setLong(iIndex, idInformeContenido);
			iIndex++;
			psUpdate.setLong(iIndex, optimistLock);
			if(psUpdate.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_CONTENIDO");
		} finally {
			if(psUpdate != null) psUpdate.close();
		}
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		return true;
	}

	/** Borrar un registro en la base de datos, basándose en los valores del objeto.
	 *  @param _connection Conexion a utilizar
	 *  @return true si el registro ha sido borrado correctamente   */
	public boolean delete( Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idInformeContenido);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_CONTENIDO");
		} finally {
			if(ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/** Lee un registro de la base de datos y devuelve un objeto CenbdtInformeContenido.
	 *  @param _connection Conexion a utilizar
	 *  @return Objeto CenbdtInformeContenido con los datos de la base de datos, o null si no encontrado   */
	public static CenbdtInformeContenido read( Connection _connection, long _idInformeContenido) throws SQLException {
		CenbdtInformeContenido refCenbdtInformeContenido = new CenbdtInformeContenido();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idInformeContenido);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) refCenbdtInformeContenido.loadResultSet(rs);
		else refCenbdtInformeContenido = null;
		ps.close();
		return refCenbdtInformeContenido;
	}

	/** Cargar el objeto con los valores del ResultSet.
	 *  @param _rs ResultSet utilizado para cargar el objeto   */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idInformeContenido = _rs.getLong("ID_INFORME_CONTENIDO");
		idInformeContenidoNull = _rs.wasNull();
		descripcion = _rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();
		idTipoContenido = _rs.getString("ID_TIPO_CONTENIDO");
		idTipoContenidoNull = _rs.wasNull();
		idTipoEntidad = _rs.getString("ID_TIPO_ENTIDAD");
		idTipoEntidadNull = _rs.wasNull();
		periodicidad = _rs.getString("PERIODICIDAD");
		periodicidadNull = _rs.wasNull();
		total = _rs.getBoolean("TOTAL");
		totalNull = _rs.wasNull();
		nuevaPagina = _rs.getBoolean("NUEVA_PAGINA");
		nuevaPaginaNull = _rs.wasNull();
		idEstilo = _rs.getLong("ID_ESTILO");
		idEstiloNull = _rs.wasNull();
		orden = _rs.getLong("ORDEN");
		ordenNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idInformeConf = _rs.getLong("ID_INFORME_CONF");
		idInformeConfNull = _rs.wasNull();
		porcentajeAncho = _rs.getLong("PORCENTAJE_ANCHO");
		porcentajeAnchoNull = _rs.wasNull();
		activo = _rs.getBoolean("ACTIVO");
		activoNull = _rs.wasNull();
		mascara = _rs.getString("MASCARA");
		mascaraNull = _rs.wasNull();
		fechaDesde = _rs.getString("FECHA_DESDE");
		fechaDesdeNull = _rs.wasNull();
		fechaHasta = _rs.getString("FECHA_HASTA");
		fechaHastaNull = _rs.wasNull();
		apaisado = _rs.getBoolean("APAISADO");
		apaisadoNull = _rs.wasNull();
		numColumns = _rs.getLong("NUM_COLUMNS");
		numColumnsNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/** Buscar en la tabla utilizando la cláusula WHERE, y ordenando los resultados
	 *  con la cláusula ORDER BY.
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de búsqueda
	 *  @param _sort Establecimiento de orden
	 *  @return Vector con los datos de la busqueda, vacio si no se encuentra nada   */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INFORME_CONTENIDO ";
		if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtInformeContenidoes = new Vector();
		while (ls_rs.next()) {
			CenbdtInformeContenido myCenbdtInformeContenido = new CenbdtInformeContenido();
			myCenbdtInformeContenido.loadResultSet(ls_rs);
			myCenbdtInformeContenidoes.addElement(myCenbdtInformeContenido);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtInformeContenidoes;
	}

	/** Buscar en la tabla utilizando la cláusula WHERE, y ordenando los resultados
	 *  con la cláusula ORDER BY, retornando un iterador de búsqueda.
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de búsqueda
	 *  @param _sort Establecimiento de orden
	 *  @return ISQLIterator con los datos resultantes de la busqueda   */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INFORME_CONTENIDO ";
		if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtInformeContenidoes = new SQLIterator(ls_rs);
		return itCenbdtInformeContenidoes;
	}

	/** Devolver el número de registros que concuerdan con la clausula WHERE
	 *  pasada por parámetro.
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de búsqueda
	 *  @return el número de registros que concuerdan con la clausula where pasada por parámetro   */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_CONTENIDO ";
		if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/** Retornar la suma de una columna especificada pro la cláusula WHERE
	 *  pasada por parámetro.
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de búsqueda
	 *  @param _columnName Nombre de columna
	 *  @return la suma de la columna en los registros que concuerdan con la clausula where pasada por parámetro   */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_CONTENIDO ";
		if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/** Retorna un Object siendo el resultado de aplicar una funcion sobre una determinada columna.
	 *  La funcion se pasa como argumento (MAX, MIN, etc.).
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de búsqueda
	 *  @param _columnName Nombre de columna
	 *  @param _function Función SQL a aplicar sobre la columna
	 *  @return El valor resultante de haber aplicado la función dada sobre la columna, en el formato correspondiente   */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_CONTENIDO ";
		if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal) obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof java.sql.Timestamp) obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/** Retorna el valor máximo para una determinada columna.
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de búsqueda
	 *  @param _columnName Nombre de columna
	 *  @return El valor de máximo que hay en la columna indicada   */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** Retorna el valor mínimo para una determinada columna.
	 *  @param _connection Conexion a utilizar
	 *  @param _where Condición de búsqueda
	 *  @param _columnName Nombre de columna
	 *  @return El valor de mínimo que hay en la columna indicada   */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/** Esta función asigna un nuevo identificador al objeto. 
	 *  @param _connection Conexión a usar   */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_INF_CONTENIDO.NEXTVAL FROM DUAL");
			if(rs.next()) setIdInformeContenido(rs.getLong(1));
				rs.close();
		} finally {
			if(st != null)
				st.close();
		}
	}

	/** Esta función asigna un nuevo identificador al objeto. 
	 *  Utiliza una conexión del Pool de Conexiones.   */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally { 
			if(conn != null) refPool.freeConnection(conn);
		}
	}

	/** Clase SQLIterator para las búsquedas SQL. */
	protected static class SQLIterator implements ISQLIterator {
		/** Datos del Iterator. */
		ResultSet rs;
		/**  Siguiente elemento. */
		boolean ne;

	/** Constructor.
	 *  @param _rs ResultSet desde el que se carga el iterador  */
		public SQLIterator(ResultSet _rs) throws SQLException {
		rs = _rs;
		ne = rs.next();
		}

	/** Devuelve cierto si hay siguiente elemento
	 *  @return Cierto si hay siguiente elemento  */
		public boolean hasNext() throws SQLException {
		return ne;
		}

	/** Devuelve el siguiente elemento.
	 *  @return Siguiente elemento   */
		public Object next() throws SQLException {
		if(hasNext()) {
			CenbdtInformeContenido myCenbdtInformeContenido = new CenbdtInformeContenido();
			myCenbdtInformeContenido.loadResultSet(rs);
			ne = rs.next();
			return myCenbdtInformeContenido;
		} else throw new NoSuchElementException();
		}

	/** Cerrar el iterador.   */
		public void close() throws SQLException {
		rs.getStatement().close();
		rs.close();
		}
	}

}
