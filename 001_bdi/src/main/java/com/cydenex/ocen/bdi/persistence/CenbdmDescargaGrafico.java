/*
 * Maps one row of table CENBDM_DESCARGA_GRAFICO to an object that holds one value per column plus,
 * for each column, a null flag and a modified flag. Setters change a value and update both flags.
 * insert, insertAll and update read those flags to decide which columns to write and when to bind
 * SQL NULL, and they clear the modified flags once the write succeeds. Rows come back through
 * read, search or searchIterator, which all fill objects through loadResultSet. update and delete
 * match on ID_DESCARGA_GRAF together with the OPTIMIST_LOCK counter, so an object must carry the
 * counter value it last read or wrote.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Each instance stands for one row. A new instance has every column null and none modified, so
 * calling insert on it as is writes only OPTIMIST_LOCK and leaves every other column to the
 * database.
 */
public class CenbdmDescargaGrafico {

/** Contiene el código de autoincremental para la descarga de gráficos. */
	private long idDescargaGraf;
	/**
	 * Every column keeps this same pair of flags. The Null flag says the column is SQL NULL, and
	 * while it is set the primitive holds 0 and means nothing. The Modified flag says insert and
	 * update must include the column. Both start in the state of an untouched null column.
	 */
	private boolean  idDescargaGrafNull = true;
	/**
	 * Modified flags are cleared by resetModifiedFlags after a successful write or a load.
	 * setModifiedFlags raises all of them after a delete.
	 */
	private boolean  idDescargaGrafModified = false;

/** Contiene el código de la descarga a graficar. */
	private long idDescarga;
	private boolean  idDescargaNull = true;
	private boolean  idDescargaModified = false;

/** Momento en que se actualizó el registro por última
 vez. */
	private Date fecHorAct;
	private boolean  fecHorActNull = true;
	private boolean  fecHorActModified = false;

/**   Código del usuario que realizó la última actualización del
 registro. */
	private String codUsuarioAct;
	private boolean  codUsuarioActNull = true;
	private boolean  codUsuarioActModified = false;

/** Valor Secuencial que controla las actualizaciones
 concurrentes a los registros. */
	private long optimistLock;
	/**
	 * Unlike the other columns, insert and update never check optimistLockModified. They always
	 * write OPTIMIST_LOCK themselves, with a value they compute.
	 */
	private boolean  optimistLockNull = true;
	private boolean  optimistLockModified = false;

/**   Contiene el tipo de gráfico configurado por default por el
 usuario, el cual desea visualizar por pantalla. */
	private String tipoGrafico;
	private boolean  tipoGraficoNull = true;
	private boolean  tipoGraficoModified = false;

/**   Contiene el color de fondo predeterminado del gráfico para
 los resultados de las descargas, al momento de
 imprimir. */
	private String colorGrafico;
	private boolean  colorGraficoNull = true;
	private boolean  colorGraficoModified = false;

/**   Contiene el color de la región predeterminado del gráfico
 para los resultados de las descargas, al momento de
 imprimir. */
	private String colorPlot;
	private boolean  colorPlotNull = true;
	private boolean  colorPlotModified = false;

/**   Contiene el título que será mostrado en el gráfico al
 momento de imprimir los resultados de las
 descargas. */
	private String titulo;
	private boolean  tituloNull = true;
	private boolean  tituloModified = false;

/**   Contiene el tipo de orientación predeterminado para los
 resultados de las descargas, al momento de
 imprimir. */
	private String orientacion;
	private boolean  orientacionNull = true;
	private boolean  orientacionModified = false;

/**   Indica que el despliegue de los resultados de las descargas
 se deben suavizar. */
	private long antialiasing;
	private boolean  antialiasingNull = true;
	private boolean  antialiasingModified = false;

/**   Indica que la impresión de los resultados de las descargas
 se realizará los resultados con cuadrículas. */
	private long cuadricula;
	private boolean  cuadriculaNull = true;
	private boolean  cuadriculaModified = false;

/**   Categorias del eje X. */
	private String etiquetaDominio;
	private boolean  etiquetaDominioNull = true;
	private boolean  etiquetaDominioModified = false;

/**   Color de las categorías del eje X. */
	private String colorDominio;
	private boolean  colorDominioNull = true;
	private boolean  colorDominioModified = false;

/**   Unidades de cada categoria en eje X. */
	private String unidadDominio;
	private boolean  unidadDominioNull = true;
	private boolean  unidadDominioModified = false;

/**   Intervalo en el eje X. */
	private long unidadIntervalo;
	private boolean  unidadIntervaloNull = true;
	private boolean  unidadIntervaloModified = false;

/** Formato de los gráficos. */
	private String formato;
	private boolean  formatoNull = true;
	private boolean  formatoModified = false;


	/**
	 * For numeric columns the getter returns 0 when the column is null, so a caller must check
	 * isNullIdDescargaGraf to tell a stored 0 from a missing value.
	 */
	public long getIdDescargaGraf() {
		return idDescargaGraf;
	}
	/**
	 * A long setter always clears the Null flag. Only the matching setNull method makes the column
	 * null again.
	 */
	public void setIdDescargaGraf(long _idDescargaGraf) {
		idDescargaGraf = _idDescargaGraf;
		idDescargaGrafModified = true;
		idDescargaGrafNull = false;
	}
	/**
	 * The value is zeroed and still marked modified, so the next insert or update writes an
	 * explicit SQL NULL instead of skipping the column.
	 */
	public void setNullIdDescargaGraf() {
		idDescargaGraf = 0L;		idDescargaGrafModified = true;
		idDescargaGrafNull = true;
	}
	/**
	 * Delegates to sumByCriteria with this column's name. Every numeric column has the same kind
	 * of helper, and each returns a double even though the field is a long.
	 */
	public static double sumIdDescargaGraf(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_DESCARGA_GRAF");
	}
	public boolean isNullIdDescargaGraf() {
		return idDescargaGrafNull;
	}

	public long getIdDescarga() {
		return idDescarga;
	}
	public void setIdDescarga(long _idDescarga) {
		idDescarga = _idDescarga;
		idDescargaModified = true;
		idDescargaNull = false;
	}
	public void setNullIdDescarga() {
		idDescarga = 0L;		idDescargaModified = true;
		idDescargaNull = true;
	}
	public static double sumIdDescarga(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_DESCARGA");
	}
	public boolean isNullIdDescarga() {
		return idDescargaNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}
	/**
	 * Unlike the long setters, this one accepts null and then marks the column null, with the same
	 * effect as setNullFecHorAct.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	/**
	 * Behaves exactly like setFecHorAct: stores the value, marks it modified and derives the Null
	 * flag from whether the argument is null.
	 */
	public void setFecHorActExtended( Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	public void setNullFecHorAct() {
		fecHorAct = null;		fecHorActModified = true;
		fecHorActNull = true;
	}
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * A real null and the literal text "null" both come back as an empty string, so the getter
	 * cannot show the difference. isNullCodUsuarioAct reports only a real null, as set by the
	 * setter or by loadResultSet.
	 */
	public String getCodUsuarioAct() {
		if ( codUsuarioAct == null )
			return "";
		if ( codUsuarioAct.equals("null"))
			return "";
		return codUsuarioAct;
	}
	/**
	 * String setters derive the Null flag from the argument. An empty string is stored as a
	 * non-null value and written as such.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock() {
		optimistLock = 0L;		optimistLockModified = true;
		optimistLockNull = true;
	}
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Same rule as the other String getters: null or the text "null" yields an empty string.
	 */
	public String getTipoGrafico() {
		if ( tipoGrafico == null )
			return "";
		if ( tipoGrafico.equals("null"))
			return "";
		return tipoGrafico;
	}
	public void setTipoGrafico(String _tipoGrafico) {
		tipoGrafico = _tipoGrafico;
		tipoGraficoModified = true;
		tipoGraficoNull = (tipoGrafico == null);
	}
	public void setNullTipoGrafico() {
		tipoGrafico = null;		tipoGraficoModified = true;
		tipoGraficoNull = true;
	}
	public boolean isNullTipoGrafico() {
		return tipoGraficoNull;
	}

	public String getColorGrafico() {
		if ( colorGrafico == null )
			return "";
		if ( colorGrafico.equals("null"))
			return "";
		return colorGrafico;
	}
	public void setColorGrafico(String _colorGrafico) {
		colorGrafico = _colorGrafico;
		colorGraficoModified = true;
		colorGraficoNull = (colorGrafico == null);
	}
	public void setNullColorGrafico() {
		colorGrafico = null;		colorGraficoModified = true;
		colorGraficoNull = true;
	}
	public boolean isNullColorGrafico() {
		return colorGraficoNull;
	}

	public String getColorPlot() {
		if ( colorPlot == null )
			return "";
		if ( colorPlot.equals("null"))
			return "";
		return colorPlot;
	}
	public void setColorPlot(String _colorPlot) {
		colorPlot = _colorPlot;
		colorPlotModified = true;
		colorPlotNull = (colorPlot == null);
	}
	public void setNullColorPlot() {
		colorPlot = null;		colorPlotModified = true;
		colorPlotNull = true;
	}
	public boolean isNullColorPlot() {
		return colorPlotNull;
	}

	public String getTitulo() {
		if ( titulo == null )
			return "";
		if ( titulo.equals("null"))
			return "";
		return titulo;
	}
	public void setTitulo(String _titulo) {
		titulo = _titulo;
		tituloModified = true;
		tituloNull = (titulo == null);
	}
	public void setNullTitulo() {
		titulo = null;		tituloModified = true;
		tituloNull = true;
	}
	public boolean isNullTitulo() {
		return tituloNull;
	}

	public String getOrientacion() {
		if ( orientacion == null )
			return "";
		if ( orientacion.equals("null"))
			return "";
		return orientacion;
	}
	public void setOrientacion(String _orientacion) {
		orientacion = _orientacion;
		orientacionModified = true;
		orientacionNull = (orientacion == null);
	}
	public void setNullOrientacion() {
		orientacion = null;		orientacionModified = true;
		orientacionNull = true;
	}
	public boolean isNullOrientacion() {
		return orientacionNull;
	}

	public long getAntialiasing() {
		// antialiasing is held as a long and written with setLong or NUMERIC NULL. The shown code
		// puts no range on its value.
		return antialiasing;
	}
	public void setAntialiasing(long _antialiasing) {
		antialiasing = _antialiasing;
		antialiasingModified = true;
		antialiasingNull = false;
	}
	public void setNullAntialiasing() {
		antialiasing = 0L;		antialiasingModified = true;
		antialiasingNull = true;
	}
	public static double sumAntialiasing(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ANTIALIASING");
	}
	public boolean isNullAntialiasing() {
		return antialiasingNull;
	}

	public long getCuadricula() {
		return cuadricula;
	}
	public void setCuadricula(long _cuadricula) {
		cuadricula = _cuadricula;
		cuadriculaModified = true;
		cuadriculaNull = false;
	}
	public void setNullCuadricula() {
		cuadricula = 0L;		cuadriculaModified = true;
		cuadriculaNull = true;
	}
	public static double sumCuadricula(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CUADRICULA");
	}
	public boolean isNullCuadricula() {
		return cuadriculaNull;
	}

	public String getEtiquetaDominio() {
		if ( etiquetaDominio == null )
			return "";
		if ( etiquetaDominio.equals("null"))
			return "";
		return etiquetaDominio;
	}
	public void setEtiquetaDominio(String _etiquetaDominio) {
		etiquetaDominio = _etiquetaDominio;
		etiquetaDominioModified = true;
		etiquetaDominioNull = (etiquetaDominio == null);
	}
	public void setNullEtiquetaDominio() {
		etiquetaDominio = null;		etiquetaDominioModified = true;
		etiquetaDominioNull = true;
	}
	public boolean isNullEtiquetaDominio() {
		return etiquetaDominioNull;
	}

	public String getColorDominio() {
		if ( colorDominio == null )
			return "";
		if ( colorDominio.equals("null"))
			return "";
		return colorDominio;
	}
	public void setColorDominio(String _colorDominio) {
		colorDominio = _colorDominio;
		colorDominioModified = true;
		colorDominioNull = (colorDominio == null);
	}
	public void setNullColorDominio() {
		colorDominio = null;		colorDominioModified = true;
		colorDominioNull = true;
	}
	public boolean isNullColorDominio() {
		return colorDominioNull;
	}

	public String getUnidadDominio() {
		if ( unidadDominio == null )
			return "";
		if ( unidadDominio.equals("null"))
			return "";
		return unidadDominio;
	}
	public void setUnidadDominio(String _unidadDominio) {
		unidadDominio = _unidadDominio;
		unidadDominioModified = true;
		unidadDominioNull = (unidadDominio == null);
	}
	public void setNullUnidadDominio() {
		unidadDominio = null;		unidadDominioModified = true;
		unidadDominioNull = true;
	}
	public boolean isNullUnidadDominio() {
		return unidadDominioNull;
	}

	/**
	 * The interval is read and written as a plain long. Check isNullUnidadIntervalo before
	 * trusting a 0.
	 */
	public long getUnidadIntervalo() {
		return unidadIntervalo;
	}
	public void setUnidadIntervalo(long _unidadIntervalo) {
		unidadIntervalo = _unidadIntervalo;
		unidadIntervaloModified = true;
		unidadIntervaloNull = false;
	}
	public void setNullUnidadIntervalo() {
		unidadIntervalo = 0L;		unidadIntervaloModified = true;
		unidadIntervaloNull = true;
	}
	public static double sumUnidadIntervalo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "UNIDAD_INTERVALO");
	}
	public boolean isNullUnidadIntervalo() {
		return unidadIntervaloNull;
	}

	public String getFormato() {
		if ( formato == null )
			return "";
		if ( formato.equals("null"))
			return "";
		return formato;
	}
	public void setFormato(String _formato) {
		formato = _formato;
		formatoModified = true;
		formatoNull = (formato == null);
	}
	public void setNullFormato() {
		formato = null;		formatoModified = true;
		formatoNull = true;
	}
	public boolean isNullFormato() {
		return formatoNull;
	}


	/**
	 * Builds a detached copy by calling the public setters, so every column of the result is
	 * marked modified and an insert on the copy writes all columns. Null columns go through the
	 * setNull methods, so their Null flag carries over. Values pass through the getters, so a
	 * String column that holds the text "null" arrives in the copy as an empty, non-null string.
	 */
	public CenbdmDescargaGrafico copy() {
		CenbdmDescargaGrafico newObj = new CenbdmDescargaGrafico();
if ( idDescargaGrafNull )		newObj.setNullIdDescargaGraf();
		else
			newObj.setIdDescargaGraf(getIdDescargaGraf());
if ( idDescargaNull )		newObj.setNullIdDescarga();
		else
			newObj.setIdDescarga(getIdDescarga());
if ( fecHorActNull )		newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
if ( codUsuarioActNull )		newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());
// The counter is copied as well, but insert replaces it with 1, so a copied object that is
// inserted does not keep the source's counter.
if ( optimistLockNull )		newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
if ( tipoGraficoNull )		newObj.setNullTipoGrafico();
		else
			newObj.setTipoGrafico(getTipoGrafico());
if ( colorGraficoNull )		newObj.setNullColorGrafico();
		else
			newObj.setColorGrafico(getColorGrafico());
if ( colorPlotNull )		newObj.setNullColorPlot();
		else
			newObj.setColorPlot(getColorPlot());
if ( tituloNull )		newObj.setNullTitulo();
		else
			newObj.setTitulo(getTitulo());
if ( orientacionNull )		newObj.setNullOrientacion();
		else
			newObj.setOrientacion(getOrientacion());
if ( antialiasingNull )		newObj.setNullAntialiasing();
		else
			newObj.setAntialiasing(getAntialiasing());
if ( cuadriculaNull )		newObj.setNullCuadricula();
		else
			newObj.setCuadricula(getCuadricula());
if ( etiquetaDominioNull )		newObj.setNullEtiquetaDominio();
		else
			newObj.setEtiquetaDominio(getEtiquetaDominio());
if ( colorDominioNull )		newObj.setNullColorDominio();
		else
			newObj.setColorDominio(getColorDominio());
if ( unidadDominioNull )		newObj.setNullUnidadDominio();
		else
			newObj.setUnidadDominio(getUnidadDominio());
if ( unidadIntervaloNull )		newObj.setNullUnidadIntervalo();
		else
			newObj.setUnidadIntervalo(getUnidadIntervalo());
if ( formatoNull )		newObj.setNullFormato();
		else
			newObj.setFormato(getFormato());
		return newObj;
	}

	/** Sirve para resetear las propiedades modified de cada
	 variable. útil cuando se ha realizado un INSERT o UPDATE
	 en la base de datos. */
	protected void resetModifiedFlags() {
		// optimistLockModified is cleared too, even though insert and update write OPTIMIST_LOCK
		// regardless of it.
		idDescargaGrafModified = false;
		idDescargaModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		tipoGraficoModified = false;
		colorGraficoModified = false;
		colorPlotModified = false;
		tituloModified = false;
		orientacionModified = false;
		antialiasingModified = false;
		cuadriculaModified = false;
		etiquetaDominioModified = false;
		colorDominioModified = false;
		unidadDominioModified = false;
		unidadIntervaloModified = false;
		formatoModified = false;
	}

	/** Sirve para forzar a que todas las propiedades queden con
	 su valor modified en verdadero. */
	protected void setModifiedFlags() {
		// After this call insert lists every column, including those whose Null flag is set, which
		// then go in as explicit NULLs.
		idDescargaGrafModified = true;
		idDescargaModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		tipoGraficoModified = true;
		colorGraficoModified = true;
		colorPlotModified = true;
		tituloModified = true;
		orientacionModified = true;
		antialiasingModified = true;
		cuadriculaModified = true;
		etiquetaDominioModified = true;
		colorDominioModified = true;
		unidadDominioModified = true;
		unidadIntervaloModified = true;
		formatoModified = true;
	}

	/**
	 * Builds an INSERT that lists only columns whose Modified flag is set, always followed by
	 * OPTIMIST_LOCK, then binds the values in that same order. For example, with only idDescarga
	 * and titulo modified the column list is ` "ID_DESCARGA","TITULO","OPTIMIST_LOCK"` and the
	 * value list is ` ?,?,?`.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// The capacities are only starting sizes. The buffers grow if the column text is longer.
		StringBuffer strColumns = new StringBuffer(257);
		StringBuffer strValues = new StringBuffer(51);
		// cFirstTime is a blank before the first entry and a comma after it, so the lists never
		// start with a comma. It carries over to OPTIMIST_LOCK, which gets a comma only when some
		// earlier column was listed.
		char cFirstTime = ' ';
		// The order of these blocks must match the order of the binding blocks below. A column
		// added or moved in only one place would shift every later value into the wrong column.
		if ( idDescargaGrafModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DESCARGA_GRAF");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( idDescargaModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DESCARGA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( fecHorActModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( codUsuarioActModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( tipoGraficoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_GRAFICO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( colorGraficoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COLOR_GRAFICO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( colorPlotModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COLOR_PLOT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( tituloModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TITULO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( orientacionModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORIENTACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( antialiasingModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ANTIALIASING");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( cuadriculaModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CUADRICULA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( etiquetaDominioModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ETIQUETA_DOMINIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( colorDominioModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COLOR_DOMINIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( unidadDominioModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UNIDAD_DOMINIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( unidadIntervaloModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UNIDAD_INTERVALO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( formatoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FORMATO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// With no modified columns this yields `INSERT INTO CENBDM_DESCARGA_GRAFICO(
		// "OPTIMIST_LOCK") VALUES ( ?)`, which inserts a row with only the counter set.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 47 is the length of the fixed text: 36 characters for the INSERT INTO prefix with the
		// table name and its parenthesis, 10 for the VALUES part and 1 for the closing
		// parenthesis.
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDM_DESCARGA_GRAFICO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// iIndex advances only inside a modified block, so it stays aligned with the column list.
		// In the example above ID_DESCARGA binds at 1, TITULO at 2 and OPTIMIST_LOCK at 3.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
if ( idDescargaGrafModified ) {
			if ( idDescargaGrafNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idDescargaGraf);
			iIndex ++;
		}
if ( idDescargaModified ) {
			if ( idDescargaNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idDescarga);
			iIndex ++;
		}
// The Date field is written as a Timestamp built from its millisecond value. A null value is bound
// with type DATE.
if ( fecHorActModified ) {
			if ( fecHorActNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex ++;
		}
if ( codUsuarioActModified ) {
			if ( codUsuarioActNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex ++;
		}
if ( tipoGraficoModified ) {
			if ( tipoGraficoNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, tipoGrafico);
			iIndex ++;
		}
if ( colorGraficoModified ) {
			if ( colorGraficoNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, colorGrafico);
			iIndex ++;
		}
if ( colorPlotModified ) {
			if ( colorPlotNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, colorPlot);
			iIndex ++;
		}
if ( tituloModified ) {
			if ( tituloNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, titulo);
			iIndex ++;
		}
if ( orientacionModified ) {
			if ( orientacionNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, orientacion);
			iIndex ++;
		}
if ( antialiasingModified ) {
			if ( antialiasingNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, antialiasing);
			iIndex ++;
		}
if ( cuadriculaModified ) {
			if ( cuadriculaNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, cuadricula);
			iIndex ++;
		}
if ( etiquetaDominioModified ) {
			if ( etiquetaDominioNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, etiquetaDominio);
			iIndex ++;
		}
if ( colorDominioModified ) {
			if ( colorDominioNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, colorDominio);
			iIndex ++;
		}
if ( unidadDominioModified ) {
			if ( unidadDominioNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, unidadDominio);
			iIndex ++;
		}
if ( unidadIntervaloModified ) {
			if ( unidadIntervaloNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, unidadIntervalo);
			iIndex ++;
		}
if ( formatoModified ) {
			if ( formatoNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, formato);
			iIndex ++;
		}
// A new row always starts with counter 1, whatever optimistLock held before. The field is set to
// match, so a following update on this object uses WHERE OPTIMIST_LOCK=1.
ps.setLong(iIndex, 1);
		setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if ( ps != null )
				ps.close();
		}
		// This line runs only when executeUpdate returned normally. After an exception the
		// Modified flags stay as they were, so retrying the call writes the same columns.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Writes all 17 columns regardless of the Modified flags, and the Null flags alone decide
	 * which ones get SQL NULL. The placeholders follow the literal column list, so the bindings
	 * below must keep that order, with OPTIMIST_LOCK as the 17th and set to 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement("INSERT INTO CENBDM_DESCARGA_GRAFICO(ID_DESCARGA_GRAF,ID_DESCARGA,FEC_HOR_ACT,COD_USUARIO_ACT,TIPO_GRAFICO,COLOR_GRAFICO,COLOR_PLOT,TITULO,ORIENTACION,ANTIALIASING,CUADRICULA,ETIQUETA_DOMINIO,COLOR_DOMINIO,UNIDAD_DOMINIO,UNIDAD_INTERVALO,FORMATO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			if ( idDescargaGrafNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idDescargaGraf);
			iIndex ++;
			if ( idDescargaNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idDescarga);
			iIndex ++;
			// Same DATE null type and Timestamp conversion as in insert.
			if ( fecHorActNull )
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex ++;
			if ( codUsuarioActNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex ++;
			if ( tipoGraficoNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, tipoGrafico);
			iIndex ++;
			if ( colorGraficoNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, colorGrafico);
			iIndex ++;
			if ( colorPlotNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, colorPlot);
			iIndex ++;
			if ( tituloNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, titulo);
			iIndex ++;
			if ( orientacionNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, orientacion);
			iIndex ++;
			if ( antialiasingNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, antialiasing);
			iIndex ++;
			if ( cuadriculaNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, cuadricula);
			iIndex ++;
			if ( etiquetaDominioNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, etiquetaDominio);
			iIndex ++;
			if ( colorDominioNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, colorDominio);
			iIndex ++;
			if ( unidadDominioNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, unidadDominio);
			iIndex ++;
			if ( unidadIntervaloNull )
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, unidadIntervalo);
			iIndex ++;
			if ( formatoNull )
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, formato);
			iIndex ++;
			// As in insert, the counter of a new row is always 1 and the field is updated to
			// match.
			ps.setLong(iIndex, 1);
		setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if ( ps != null )
				ps.close();
		}
		// The flags are cleared even though they did not decide which columns to write, so a later
		// update sends only columns changed after this insert.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Builds an UPDATE whose SET clause lists the modified columns and then OPTIMIST_LOCK, with a
	 * WHERE on the key and the counter held in memory. This gives optimistic locking: the row
	 * changes only if its counter still equals the one this object last saw.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(291);
		char cFirstTime = ' ';
		// Only data columns set this flag, not the OPTIMIST_LOCK entry appended later. When
		// nothing is modified, no statement runs, the counter and flags stay as they are, and the
		// method still returns true.
		boolean hasColumnToUpdate = false;
		// The starting value is always replaced before it is bound.
		long lNextOptimistLock = 1L;
		if ( idDescargaGrafModified ) {
			strSet.append(cFirstTime);
			strSet.append("ID_DESCARGA_GRAF");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idDescargaModified ) {
			strSet.append(cFirstTime);
			strSet.append("ID_DESCARGA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecHorActModified ) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codUsuarioActModified ) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( tipoGraficoModified ) {
			strSet.append(cFirstTime);
			strSet.append("TIPO_GRAFICO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( colorGraficoModified ) {
			strSet.append(cFirstTime);
			strSet.append("COLOR_GRAFICO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( colorPlotModified ) {
			strSet.append(cFirstTime);
			strSet.append("COLOR_PLOT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( tituloModified ) {
			strSet.append(cFirstTime);
			strSet.append("TITULO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( orientacionModified ) {
			strSet.append(cFirstTime);
			strSet.append("ORIENTACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( antialiasingModified ) {
			strSet.append(cFirstTime);
			strSet.append("ANTIALIASING");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( cuadriculaModified ) {
			strSet.append(cFirstTime);
			strSet.append("CUADRICULA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( etiquetaDominioModified ) {
			strSet.append(cFirstTime);
			strSet.append("ETIQUETA_DOMINIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( colorDominioModified ) {
			strSet.append(cFirstTime);
			strSet.append("COLOR_DOMINIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( unidadDominioModified ) {
			strSet.append(cFirstTime);
			strSet.append("UNIDAD_DOMINIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( unidadIntervaloModified ) {
			strSet.append(cFirstTime);
			strSet.append("UNIDAD_INTERVALO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( formatoModified ) {
			strSet.append(cFirstTime);
			strSet.append("FORMATO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always last in SET, so every real update moves the counter forward
		// along with the data.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if ( hasColumnToUpdate ) {
			// 80 covers the fixed text: 35 characters for the UPDATE prefix with the table name
			// and SET, and 45 for the WHERE clause on key and counter.
			StringBuffer strSentence = new StringBuffer(80 + strSet.length());
			strSentence.append("UPDATE CENBDM_DESCARGA_GRAFICO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_DESCARGA_GRAF=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
// Binding follows the same order as the SET list above, so placeholder positions match column for
// column.
if ( idDescargaGrafModified ) {
				if ( idDescargaGrafNull )
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idDescargaGraf);
				iIndex ++;
			}
if ( idDescargaModified ) {
				if ( idDescargaNull )
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, idDescarga);
				iIndex ++;
			}
if ( fecHorActModified ) {
				if ( fecHorActNull )
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex ++;
			}
if ( codUsuarioActModified ) {
				if ( codUsuarioActNull )
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, codUsuarioAct);
				iIndex ++;
			}
if ( tipoGraficoModified ) {
				if ( tipoGraficoNull )
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, tipoGrafico);
				iIndex ++;
			}
if ( colorGraficoModified ) {
				if ( colorGraficoNull )
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, colorGrafico);
				iIndex ++;
			}
if ( colorPlotModified ) {
				if ( colorPlotNull )
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, colorPlot);
				iIndex ++;
			}
if ( tituloModified ) {
				if ( tituloNull )
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, titulo);
				iIndex ++;
			}
if ( orientacionModified ) {
				if ( orientacionNull )
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, orientacion);
				iIndex ++;
			}
if ( antialiasingModified ) {
				if ( antialiasingNull )
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, antialiasing);
				iIndex ++;
			}
if ( cuadriculaModified ) {
				if ( cuadriculaNull )
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, cuadricula);
				iIndex ++;
			}
if ( etiquetaDominioModified ) {
				if ( etiquetaDominioNull )
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, etiquetaDominio);
				iIndex ++;
			}
if ( colorDominioModified ) {
				if ( colorDominioNull )
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, colorDominio);
				iIndex ++;
			}
if ( unidadDominioModified ) {
				if ( unidadDominioNull )
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, unidadDominio);
				iIndex ++;
			}
if ( unidadIntervaloModified ) {
				if ( unidadIntervaloNull )
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex, unidadIntervalo);
				iIndex ++;
			}
if ( formatoModified ) {
				if ( formatoNull )
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex, formato);
				iIndex ++;
			}
			// el contador de bloqueo optimista vuelve a 1 tras llegar a 99
			if ( optimistLock < 99 )
			  lNextOptimistLock = optimistLock + 1;
			else
			  lNextOptimistLock = 1;
			// Worked values: a counter of 5 writes 6, and 99 writes 1. An object whose counter is
			// null holds 0, so it writes 1 and matches only a row whose OPTIMIST_LOCK is 0.
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex ++;
			// The WHERE binds the key and counter currently in the fields. If the key was changed
			// through setIdDescargaGraf, the row matched is the one with the new key value.
			psUpdate.setLong(iIndex, idDescargaGraf);
			iIndex ++;
			psUpdate.setLong(iIndex, optimistLock);
			// Zero rows means either no row has this key or its counter differs from the one held
			// here. The exception is thrown before the field or the flags change, so the object
			// keeps its old state.
			if ( psUpdate.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA_GRAFICO");
			} finally {
				if ( psUpdate != null )
					psUpdate.close();
			}
			// The new counter is stored only after success, so the same object can be updated
			// again without being read again.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row only if both key and counter still match. Otherwise it throws
	 * GcgcCorruptedRegisterException with the same message that update uses.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement("DELETE FROM CENBDM_DESCARGA_GRAFICO WHERE ID_DESCARGA_GRAF=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex, idDescargaGraf);
			iIndex ++;
			ps.setLong(iIndex, optimistLock);
			if ( ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_DESCARGA_GRAFICO");
		} finally {
			if ( ps != null )
				ps.close();
		}
		// Marking every column modified leaves the object ready to be written back in full with
		// insert. The fields keep the values of the deleted row.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns the row with this key, or null when none exists. If several rows matched, only the
	 * first one would be loaded.
	 */
	public static com.cydenex.ocen.bdi.persistence.CenbdmDescargaGrafico read(Connection _connection, long _idDescargaGraf) throws SQLException {
		com.cydenex.ocen.bdi.persistence.CenbdmDescargaGrafico refCenbdmDescargaGrafico = new com.cydenex.ocen.bdi.persistence.CenbdmDescargaGrafico();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement("SELECT * FROM CENBDM_DESCARGA_GRAFICO WHERE ID_DESCARGA_GRAF=?");
		ps.setLong(iIndex, _idDescargaGraf);
		iIndex ++;
		// The single key parameter is bound at index 1. The increment of iIndex afterwards has no
		// effect on the query.
		ResultSet rs = ps.executeQuery();
		if ( rs.next() )
			refCenbdmDescargaGrafico.loadResultSet(rs);
		else
			refCenbdmDescargaGrafico = null;
		// Under JDBC, closing the statement also closes the result set it produced.
		ps.close();
		return refCenbdmDescargaGrafico;
	}
	/**
	 * Reads the row the cursor currently points to, by column name. The caller must already have
	 * moved to a row with next(). Each wasNull call refers to the get call just before it, which
	 * is how the Null flags are filled.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idDescargaGraf = _rs.getLong("ID_DESCARGA_GRAF");
		idDescargaGrafNull = _rs.wasNull();
		idDescarga = _rs.getLong("ID_DESCARGA");
		idDescargaNull = _rs.wasNull();
		// When the date is present, getDate is called twice. In both branches the last column read
		// is FEC_HOR_ACT, so the wasNull check that follows still reports that column.
		if ( _rs.getDate("FEC_HOR_ACT") != null )
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		tipoGrafico = _rs.getString("TIPO_GRAFICO");
		tipoGraficoNull = _rs.wasNull();
		colorGrafico = _rs.getString("COLOR_GRAFICO");
		colorGraficoNull = _rs.wasNull();
		colorPlot = _rs.getString("COLOR_PLOT");
		colorPlotNull = _rs.wasNull();
		titulo = _rs.getString("TITULO");
		tituloNull = _rs.wasNull();
		orientacion = _rs.getString("ORIENTACION");
		orientacionNull = _rs.wasNull();
		antialiasing = _rs.getLong("ANTIALIASING");
		antialiasingNull = _rs.wasNull();
		cuadricula = _rs.getLong("CUADRICULA");
		cuadriculaNull = _rs.wasNull();
		etiquetaDominio = _rs.getString("ETIQUETA_DOMINIO");
		etiquetaDominioNull = _rs.wasNull();
		colorDominio = _rs.getString("COLOR_DOMINIO");
		colorDominioNull = _rs.wasNull();
		unidadDominio = _rs.getString("UNIDAD_DOMINIO");
		unidadDominioNull = _rs.wasNull();
		unidadIntervalo = _rs.getLong("UNIDAD_INTERVALO");
		unidadIntervaloNull = _rs.wasNull();
		formato = _rs.getString("FORMATO");
		formatoNull = _rs.wasNull();
		// Clearing the flags makes a loaded object count as unchanged, so calling update right
		// after loading sends nothing.
		resetModifiedFlags();
	}
	/**
	 * Runs a plain Statement and appends _where and _sort to the SQL as they are, after WHERE and
	 * ORDER BY. A null or blank argument leaves its clause out. For example, "ID_DESCARGA=5" and
	 * "TITULO" give SELECT * FROM CENBDM_DESCARGA_GRAFICO WHERE ID_DESCARGA=5 ORDER BY TITULO.
	 * Every row is loaded at once, and the Vector is empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_DESCARGA_GRAFICO ";
		if (_where != null && _where.trim().length() > 0)
			query+= "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query+= " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdmDescargaGraficoes = new Vector();
		while(ls_rs.next()){
			com.cydenex.ocen.bdi.persistence.CenbdmDescargaGrafico myCenbdmDescargaGrafico = new com.cydenex.ocen.bdi.persistence.CenbdmDescargaGrafico();
			myCenbdmDescargaGrafico.loadResultSet(ls_rs);
			myCenbdmDescargaGraficoes.addElement(myCenbdmDescargaGrafico);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmDescargaGraficoes;
	}
	/**
	 * Builds the same query as search but leaves the statement and result set open and wraps them
	 * in an SQLIterator that loads one row per next() call. The caller must call close() on the
	 * iterator, which is what closes the statement.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_DESCARGA_GRAFICO ";
		if (_where != null && _where.trim().length() > 0)
			query+= "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query+= " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdmDescargaGraficoes = new SQLIterator(ls_rs);
		return itCenbdmDescargaGraficoes;
	}
	/**
	 * COUNT(*) always returns exactly one row, which is why the result of next() is not checked
	 * before reading RECORD_COUNT.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_DESCARGA_GRAFICO ";
		if (_where != null && _where.trim().length() > 0)
			query+= "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * SUM over no matching rows, or over only NULL values, gives SQL NULL, and getDouble returns
	 * that as 0.0. A sum of 0 and an empty match therefore look the same to the caller.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_DESCARGA_GRAFICO ";
		if (_where != null && _where.trim().length() > 0)
			query+= "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Places _function and _columnName directly into the SELECT. A BigDecimal result becomes a
	 * Double and a Timestamp becomes a java.sql.Date, while any other type is returned as the
	 * driver gives it. The result is null when the aggregate is NULL, for example MAX over no
	 * matching rows.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_DESCARGA_GRAFICO ";
		if (_where != null && _where.trim().length() > 0)
			query+= "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
					obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
			} else if (obj_result instanceof java.sql.Timestamp) {
					// Date here is java.sql.Date from the imports, built from the Timestamp's
					// millisecond value.
					obj_result = new Date( ((java.sql.Timestamp)obj_result).getTime() );
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * Accepts any column name. The type of the result depends on the column, following the
	 * conversions in functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/** Asigna un nuevo valor autoincremental al campo idDescargaGraf
	 de la persistencia */
	public void newId(Connection _connection) throws SQLException {
		// Takes the next value of sequence CENBDM_SEQ_DESCARGA_GRAFICO and stores it through
		// setIdDescargaGraf. That marks the key as modified, so an insert that follows includes
		// ID_DESCARGA_GRAF. If the query returns no row, the key keeps its previous value.
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDM_SEQ_DESCARGA_GRAFICO.NEXTVAL FROM DUAL");
			if ( rs.next() )
				setIdDescargaGraf(rs.getLong(1));
			// The result set is closed here, and the statement is closed in finally even when the
			// query throws.
			rs.close();
		} finally {
			if ( st != null )
				st.close();
		}
	}
	/** Asigna un nuevo valor autoincremental al campo id de la persistencia */
	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool and hands it back in finally, even if the
		// sequence query fails. The sequence is therefore read on a pool connection, not on one
		// the caller supplies.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}finally{
			if ( conn != null )		refPool.freeConnection(conn);
		}
	}
	/**
	 * Reads one row ahead. ne records whether the result set is positioned on a row that has not
	 * yet been handed out.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// The constructor moves to the first row. When the query returned nothing, ne is false
			// and hasNext reports false at once.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * Loads the current row into a new object and only then advances the cursor, so ne
		 * describes the following row. Calling next past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if ( this.hasNext() ) {
				com.cydenex.ocen.bdi.persistence.CenbdmDescargaGrafico myCenbdmDescargaGrafico = new com.cydenex.ocen.bdi.persistence.CenbdmDescargaGrafico();
				myCenbdmDescargaGrafico.loadResultSet(rs);
				ne = rs.next();
				return myCenbdmDescargaGrafico;
			} else
				throw new java.util.NoSuchElementException();
		}
		public void close() throws SQLException {
			// Closes the statement that produced the result set. Under JDBC that also closes the
			// result set, and closing an already closed ResultSet has no effect.
			rs.getStatement().close();
			rs.close();
		}
	}
}
