package com.cydenex.ocen.bdi.persistence;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Fields and accessors for scheduling and download settings: email, rounding, titles, subtitles,
 * size, periodicity and date offsets. Each field has a getter, a setter, a null-reset method and
 * a null check. The numeric fields also have static sum helpers that delegate to sumByCriteria.
 */
public class CenbdmDescargaProgramacion {
	/**
	 * Each column keeps three fields: the value, a flag saying whether the column is null, and a
	 * flag saying whether a setter or null-reset has touched it. Every null flag starts true and
	 * every modified flag starts false. A new instance therefore reports all columns as null and
	 * none as modified until a setter runs.
	 */
	private String correo;
	private boolean correoNull = true;
	private boolean correoModified = false;

	private String redondeo;
	private boolean redondeoNull = true;
	private boolean redondeoModified = false;

	private String numDecimal;
	private boolean numDecimalNull = true;
	private boolean numDecimalModified = false;

	private String tituloIzq;
	private boolean tituloIzqNull = true;
	private boolean tituloIzqModified = false;

	private String tituloDer;
	private boolean tituloDerNull = true;
	private boolean tituloDerModified = false;

	private String tipoSubtitulo;
	private boolean tipoSubtituloNull = true;
	private boolean tipoSubtituloModified = false;

	private String subtitulo;
	private boolean subtituloNull = true;
	private boolean subtituloModified = false;

	private String posSubtitulo;
	private boolean posSubtituloNull = true;
	private boolean posSubtituloModified = false;

	/**
	 * Numeric columns are primitive long and cannot hold null themselves. The companion null flag
	 * is the only record that the column is null, and the field stays 0 in that case.
	 */
	private long ancho;
	private boolean anchoNull = true;
	private boolean anchoModified = false;

	private long alto;
	private boolean altoNull = true;
	private boolean altoModified = false;

	private String periodicidad;
	private boolean periodicidadNull = true;
	private boolean periodicidadModified = false;

	private String perAnual;
	private boolean perAnualNull = true;
	private boolean perAnualModified = false;

	private long perMensual;
	private boolean perMensualNull = true;
	private boolean perMensualModified = false;

	private String perSemanal;
	private boolean perSemanalNull = true;
	private boolean perSemanalModified = false;

	private String tipoFechaMed;
	private boolean tipoFechaMedNull = true;
	private boolean tipoFechaMedModified = false;

	private String tipoFechaMod;
	private boolean tipoFechaModNull = true;
	private boolean tipoFechaModModified = false;

	/**
	 * Offset columns accept any long, negative values included. Nothing in this class checks their
	 * range or how the "desde" and "hasta" values relate to each other.
	 */
	private long offsetAnioDesdeMed;
	private boolean offsetAnioDesdeMedNull = true;
	private boolean offsetAnioDesdeMedModified = false;

	private long offsetMesDesdeMed;
	private boolean offsetMesDesdeMedNull = true;
	private boolean offsetMesDesdeMedModified = false;

	private long offsetDiaDesdeMed;
	private boolean offsetDiaDesdeMedNull = true;
	private boolean offsetDiaDesdeMedModified = false;

	private long offsetHoraDesdeMed;
	private boolean offsetHoraDesdeMedNull = true;
	private boolean offsetHoraDesdeMedModified = false;

	private long offsetMinDesdeMed;
	private boolean offsetMinDesdeMedNull = true;
	private boolean offsetMinDesdeMedModified = false;

	private String tipoTruncDesdeMed;
	private boolean tipoTruncDesdeMedNull = true;
	private boolean tipoTruncDesdeMedModified = false;

	private long offsetAnioHastaMed;
	private boolean offsetAnioHastaMedNull = true;
	private boolean offsetAnioHastaMedModified = false;

	private long offsetMesHastaMed;
	private boolean offsetMesHastaMedNull = true;
	private boolean offsetMesHastaMedModified = false;

	private long offsetDiaHastaMed;
	private boolean offsetDiaHastaMedNull = true;
	private boolean offsetDiaHastaMedModified = false;

	private long offsetHoraHastaMed;
	private boolean offsetHoraHastaMedNull = true;
	private boolean offsetHoraHastaMedModified = false;

	private long offsetMinHastaMed;
	private boolean offsetMinHastaMedNull = true;
	private boolean offsetMinHastaMedModified = false;

	private String tipoTruncHastaMed;
	private boolean tipoTruncHastaMedNull = true;
	private boolean tipoTruncHastaMedModified = false;

	/**
	 * Column name : <b>CORREO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return CORREO
	 */
	public String getCorreo() {
		// Both a Java null and the literal text "null" come back as "", so this getter never
		// returns null. Callers cannot tell either case from a stored empty string by the value
		// alone; isNullCorreo is the way to learn whether the column holds null.
		if (this.correo == null)
			return "";
		else if (this.correo.equals("null"))
			return "";
		else
			return this.correo;
	}

	/**
	 * Column name : <b>CORREO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _correo CORREO mapped to field
	 */
	public void setCorreo(String _correo) {
		this.correo = _correo;
		// The modified flag is raised on every call, even when the new value equals the old one,
		// and nothing in this class lowers it again.
		correoModified = true;
		// The null flag is read from the field after the assignment, so setCorreo(null) leaves the
		// same state as setNullCorreo. A stored "" or "null" still counts as non-null here, even
		// though getCorreo returns "" for both.
		correoNull = (this.correo == null);
	}

	/**
	 * Set {@link #setCorreo(String)} value to null <br>
	 */
	public void setNullCorreo() {
		// Clears the value and raises both flags, so the column counts as explicitly set to null,
		// not as untouched.
		this.correo = null;
		correoModified = true;
		correoNull = true;
	}

	/**
	 * Check {@link #setCorreo(String)} if value is null<br>
	 * @return true is {@link #setCorreo(String)} value is null<br>
	 */
	public boolean isNullCorreo() {
		// Reflects only a Java null in the field. The text "null" leaves this false even though
		// getCorreo hides it as "".
		return correoNull;
	}

	/**
	 * Column name : <b>REDONDEO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return REDONDEO
	 */
	public String getRedondeo() {
		// Same mapping as getCorreo: null and the text "null" both read as "".
		if (this.redondeo == null)
			return "";
		else if (this.redondeo.equals("null"))
			return "";
		else
			return this.redondeo;
	}

	/**
	 * Column name : <b>REDONDEO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _redondeo REDONDEO mapped to field
	 */
	public void setRedondeo(String _redondeo) {
		this.redondeo = _redondeo;
		redondeoModified = true;
		redondeoNull = (this.redondeo == null);
	}

	/**
	 * Set {@link #setRedondeo(String)} value to null <br>
	 */
	public void setNullRedondeo() {
		this.redondeo = null;
		redondeoModified = true;
		redondeoNull = true;
	}

	/**
	 * Check {@link #setRedondeo(String)} if value is null<br>
	 * @return true is {@link #setRedondeo(String)} value is null<br>
	 */
	public boolean isNullRedondeo() {
		return redondeoNull;
	}

	/**
	 * Column name : <b>NUM_DECIMAL</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return NUM_DECIMAL
	 */
	public String getNumDecimal() {
		if (this.numDecimal == null)
			return "";
		else if (this.numDecimal.equals("null"))
			return "";
		else
			return this.numDecimal;
	}

	/**
	 * Column name : <b>NUM_DECIMAL</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _numDecimal NUM_DECIMAL mapped to field
	 */
	public void setNumDecimal(String _numDecimal) {
		this.numDecimal = _numDecimal;
		numDecimalModified = true;
		numDecimalNull = (this.numDecimal == null);
	}

	/**
	 * Set {@link #setNumDecimal(String)} value to null <br>
	 */
	public void setNullNumDecimal() {
		this.numDecimal = null;
		numDecimalModified = true;
		numDecimalNull = true;
	}

	/**
	 * Check {@link #setNumDecimal(String)} if value is null<br>
	 * @return true is {@link #setNumDecimal(String)} value is null<br>
	 */
	public boolean isNullNumDecimal() {
		return numDecimalNull;
	}

	/**
	 * Column name : <b>TITULO_IZQ</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return TITULO_IZQ
	 */
	public String getTituloIzq() {
		if (this.tituloIzq == null)
			return "";
		else if (this.tituloIzq.equals("null"))
			return "";
		else
			return this.tituloIzq;
	}

	/**
	 * Column name : <b>TITULO_IZQ</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _tituloIzq TITULO_IZQ mapped to field
	 */
	public void setTituloIzq(String _tituloIzq) {
		this.tituloIzq = _tituloIzq;
		tituloIzqModified = true;
		tituloIzqNull = (this.tituloIzq == null);
	}

	/**
	 * Set {@link #setTituloIzq(String)} value to null <br>
	 */
	public void setNullTituloIzq() {
		this.tituloIzq = null;
		tituloIzqModified = true;
		tituloIzqNull = true;
	}

	/**
	 * Check {@link #setTituloIzq(String)} if value is null<br>
	 * @return true is {@link #setTituloIzq(String)} value is null<br>
	 */
	public boolean isNullTituloIzq() {
		return tituloIzqNull;
	}

	/**
	 * Column name : <b>TITULO_DER</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return TITULO_DER
	 */
	public String getTituloDer() {
		if (this.tituloDer == null)
			return "";
		else if (this.tituloDer.equals("null"))
			return "";
		else
			return this.tituloDer;
	}

	/**
	 * Column name : <b>TITULO_DER</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _tituloDer TITULO_DER mapped to field
	 */
	public void setTituloDer(String _tituloDer) {
		this.tituloDer = _tituloDer;
		tituloDerModified = true;
		tituloDerNull = (this.tituloDer == null);
	}

	/**
	 * Set {@link #setTituloDer(String)} value to null <br>
	 */
	public void setNullTituloDer() {
		this.tituloDer = null;
		tituloDerModified = true;
		tituloDerNull = true;
	}

	/**
	 * Check {@link #setTituloDer(String)} if value is null<br>
	 * @return true is {@link #setTituloDer(String)} value is null<br>
	 */
	public boolean isNullTituloDer() {
		return tituloDerNull;
	}

	/**
	 * Column name : <b>TIPO_SUBTITULO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return TIPO_SUBTITULO
	 */
	public String getTipoSubtitulo() {
		if (this.tipoSubtitulo == null)
			return "";
		else if (this.tipoSubtitulo.equals("null"))
			return "";
		else
			return this.tipoSubtitulo;
	}

	/**
	 * Column name : <b>TIPO_SUBTITULO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _tipoSubtitulo TIPO_SUBTITULO mapped to field
	 */
	public void setTipoSubtitulo(String _tipoSubtitulo) {
		this.tipoSubtitulo = _tipoSubtitulo;
		tipoSubtituloModified = true;
		tipoSubtituloNull = (this.tipoSubtitulo == null);
	}

	/**
	 * Set {@link #setTipoSubtitulo(String)} value to null <br>
	 */
	public void setNullTipoSubtitulo() {
		this.tipoSubtitulo = null;
		tipoSubtituloModified = true;
		tipoSubtituloNull = true;
	}

	/**
	 * Check {@link #setTipoSubtitulo(String)} if value is null<br>
	 * @return true is {@link #setTipoSubtitulo(String)} value is null<br>
	 */
	public boolean isNullTipoSubtitulo() {
		return tipoSubtituloNull;
	}

	/**
	 * Column name : <b>SUBTITULO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return SUBTITULO
	 */
	public String getSubtitulo() {
		if (this.subtitulo == null)
			return "";
		else if (this.subtitulo.equals("null"))
			return "";
		else
			return this.subtitulo;
	}

	/**
	 * Column name : <b>SUBTITULO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _subtitulo SUBTITULO mapped to field
	 */
	public void setSubtitulo(String _subtitulo) {
		this.subtitulo = _subtitulo;
		subtituloModified = true;
		subtituloNull = (this.subtitulo == null);
	}

	/**
	 * Set {@link #setSubtitulo(String)} value to null <br>
	 */
	public void setNullSubtitulo() {
		this.subtitulo = null;
		subtituloModified = true;
		subtituloNull = true;
	}

	/**
	 * Check {@link #setSubtitulo(String)} if value is null<br>
	 * @return true is {@link #setSubtitulo(String)} value is null<br>
	 */
	public boolean isNullSubtitulo() {
		return subtituloNull;
	}

	/**
	 * Column name : <b>POS_SUBTITULO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return POS_SUBTITULO
	 */
	public String getPosSubtitulo() {
		if (this.posSubtitulo == null)
			return "";
		else if (this.posSubtitulo.equals("null"))
			return "";
		else
			return this.posSubtitulo;
	}

	/**
	 * Column name : <b>POS_SUBTITULO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _posSubtitulo POS_SUBTITULO mapped to field
	 */
	public void setPosSubtitulo(String _posSubtitulo) {
		this.posSubtitulo = _posSubtitulo;
		posSubtituloModified = true;
		posSubtituloNull = (this.posSubtitulo == null);
	}

	/**
	 * Set {@link #setPosSubtitulo(String)} value to null <br>
	 */
	public void setNullPosSubtitulo() {
		this.posSubtitulo = null;
		posSubtituloModified = true;
		posSubtituloNull = true;
	}

	/**
	 * Check {@link #setPosSubtitulo(String)} if value is null<br>
	 * @return true is {@link #setPosSubtitulo(String)} value is null<br>
	 */
	public boolean isNullPosSubtitulo() {
		return posSubtituloNull;
	}

	/**
	 * Column name : <b>ANCHO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return ANCHO
	 */
	public long getAncho() {
		// While the column is null this returns 0, the same as a stored 0. Check isNullAncho to
		// tell the two apart.
		return this.ancho;
	}

	/**
	 * Column name : <b>ANCHO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _ancho ANCHO mapped to field
	 */
	public void setAncho(long _ancho) {
		this.ancho = _ancho;
		anchoModified = true;
		// Any call marks the value non-null, including setAncho(0). Only setNullAncho sets the
		// flag back to true.
		anchoNull = false;
	}

	/**
	 * Set {@link #setAncho(long)} value to null <br>
	 */
	public void setNullAncho() {
		// Resetting to 0 makes getAncho return 0 while the column is null, never a value left from
		// an earlier set.
		this.ancho = 0;
		anchoModified = true;
		anchoNull = true;
	}

	/**
	 * Static, so no instance or field state is involved. It returns whatever sumByCriteria gives
	 * for column ANCHO, with _where passed on as given. The result is a double although the field
	 * is long. Any SQLException reaches the caller, since nothing here catches it. The column name
	 * must stay equal to the one in the ANCHO accessor comments.
	 */
	public static double sumAncho(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ANCHO");
	}

	/**
	 * Check {@link #setAncho(long)} if value is null<br>
	 * @return true is {@link #setAncho(long)} value is null<br>
	 */
	public boolean isNullAncho() {
		return anchoNull;
	}

	/**
	 * Column name : <b>ALTO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return ALTO
	 */
	public long getAlto() {
		return this.alto;
	}

	/**
	 * Column name : <b>ALTO</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _alto ALTO mapped to field
	 */
	public void setAlto(long _alto) {
		this.alto = _alto;
		altoModified = true;
		altoNull = false;
	}

	/**
	 * Set {@link #setAlto(long)} value to null <br>
	 */
	public void setNullAlto() {
		this.alto = 0;
		altoModified = true;
		altoNull = true;
	}

	/**
	 * Sums column ALTO through sumByCriteria with _where as given; the double result and the
	 * SQLException rule are the same as in sumAncho.
	 */
	public static double sumAlto(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ALTO");
	}

	/**
	 * Check {@link #setAlto(long)} if value is null<br>
	 * @return true is {@link #setAlto(long)} value is null<br>
	 */
	public boolean isNullAlto() {
		return altoNull;
	}

	/**
	 * Column name : <b>PERIODICIDAD</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return PERIODICIDAD
	 */
	public String getPeriodicidad() {
		// Same mapping as getCorreo: null and the text "null" both read as "".
		if (this.periodicidad == null)
			return "";
		else if (this.periodicidad.equals("null"))
			return "";
		else
			return this.periodicidad;
	}

	/**
	 * Column name : <b>PERIODICIDAD</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _periodicidad PERIODICIDAD mapped to field
	 */
	public void setPeriodicidad(String _periodicidad) {
		// As with setCorreo, passing null here marks the column null and modified.
		this.periodicidad = _periodicidad;
		periodicidadModified = true;
		periodicidadNull = (this.periodicidad == null);
	}

	/**
	 * Set {@link #setPeriodicidad(String)} value to null <br>
	 */
	public void setNullPeriodicidad() {
		this.periodicidad = null;
		periodicidadModified = true;
		periodicidadNull = true;
	}

	/**
	 * Check {@link #setPeriodicidad(String)} if value is null<br>
	 * @return true is {@link #setPeriodicidad(String)} value is null<br>
	 */
	public boolean isNullPeriodicidad() {
		return periodicidadNull;
	}

	/**
	 * Column name : <b>PER_ANUAL</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return PER_ANUAL
	 */
	public String getPerAnual() {
		if (this.perAnual == null)
			return "";
		else if (this.perAnual.equals("null"))
			return "";
		else
			return this.perAnual;
	}

	/**
	 * Column name : <b>PER_ANUAL</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _perAnual PER_ANUAL mapped to field
	 */
	public void setPerAnual(String _perAnual) {
		this.perAnual = _perAnual;
		perAnualModified = true;
		perAnualNull = (this.perAnual == null);
	}

	/**
	 * Set {@link #setPerAnual(String)} value to null <br>
	 */
	public void setNullPerAnual() {
		this.perAnual = null;
		perAnualModified = true;
		perAnualNull = true;
	}

	/**
	 * Check {@link #setPerAnual(String)} if value is null<br>
	 * @return true is {@link #setPerAnual(String)} value is null<br>
	 */
	public boolean isNullPerAnual() {
		return perAnualNull;
	}

	/**
	 * Column name : <b>PER_MENSUAL</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return PER_MENSUAL
	 */
	public long getPerMensual() {
		// Same rule as getAncho: a null column reads as 0, so use isNullPerMensual to tell null
		// from a stored 0.
		return this.perMensual;
	}

	/**
	 * Column name : <b>PER_MENSUAL</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _perMensual PER_MENSUAL mapped to field
	 */
	public void setPerMensual(long _perMensual) {
		this.perMensual = _perMensual;
		perMensualModified = true;
		// Marks the column non-null whatever the value, 0 included.
		perMensualNull = false;
	}

	/**
	 * Set {@link #setPerMensual(long)} value to null <br>
	 */
	public void setNullPerMensual() {
		// Zeroing keeps getPerMensual at 0 while the column is null.
		this.perMensual = 0;
		perMensualModified = true;
		perMensualNull = true;
	}

	/**
	 * Sums column PER_MENSUAL through sumByCriteria with _where as given; the column text must
	 * match the PER_MENSUAL accessors.
	 */
	public static double sumPerMensual(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PER_MENSUAL");
	}

	/**
	 * Check {@link #setPerMensual(long)} if value is null<br>
	 * @return true is {@link #setPerMensual(long)} value is null<br>
	 */
	public boolean isNullPerMensual() {
		return perMensualNull;
	}

	/**
	 * Column name : <b>PER_SEMANAL</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return PER_SEMANAL
	 */
	public String getPerSemanal() {
		if (this.perSemanal == null)
			return "";
		else if (this.perSemanal.equals("null"))
			return "";
		else
			return this.perSemanal;
	}

	/**
	 * Column name : <b>PER_SEMANAL</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _perSemanal PER_SEMANAL mapped to field
	 */
	public void setPerSemanal(String _perSemanal) {
		this.perSemanal = _perSemanal;
		perSemanalModified = true;
		perSemanalNull = (this.perSemanal == null);
	}

	/**
	 * Set {@link #setPerSemanal(String)} value to null <br>
	 */
	public void setNullPerSemanal() {
		this.perSemanal = null;
		perSemanalModified = true;
		perSemanalNull = true;
	}

	/**
	 * Check {@link #setPerSemanal(String)} if value is null<br>
	 * @return true is {@link #setPerSemanal(String)} value is null<br>
	 */
	public boolean isNullPerSemanal() {
		return perSemanalNull;
	}

	/**
	 * Column name : <b>TIPO_FECHA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return TIPO_FECHA_MED
	 */
	public String getTipoFechaMed() {
		if (this.tipoFechaMed == null)
			return "";
		else if (this.tipoFechaMed.equals("null"))
			return "";
		else
			return this.tipoFechaMed;
	}

	/**
	 * Column name : <b>TIPO_FECHA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _tipoFechaMed TIPO_FECHA_MED mapped to field
	 */
	public void setTipoFechaMed(String _tipoFechaMed) {
		this.tipoFechaMed = _tipoFechaMed;
		tipoFechaMedModified = true;
		tipoFechaMedNull = (this.tipoFechaMed == null);
	}

	/**
	 * Set {@link #setTipoFechaMed(String)} value to null <br>
	 */
	public void setNullTipoFechaMed() {
		this.tipoFechaMed = null;
		tipoFechaMedModified = true;
		tipoFechaMedNull = true;
	}

	/**
	 * Check {@link #setTipoFechaMed(String)} if value is null<br>
	 * @return true is {@link #setTipoFechaMed(String)} value is null<br>
	 */
	public boolean isNullTipoFechaMed() {
		return tipoFechaMedNull;
	}

	/**
	 * Column name : <b>TIPO_FECHA_MOD</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return TIPO_FECHA_MOD
	 */
	public String getTipoFechaMod() {
		if (this.tipoFechaMod == null)
			return "";
		else if (this.tipoFechaMod.equals("null"))
			return "";
		else
			return this.tipoFechaMod;
	}

	/**
	 * Column name : <b>TIPO_FECHA_MOD</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _tipoFechaMod TIPO_FECHA_MOD mapped to field
	 */
	public void setTipoFechaMod(String _tipoFechaMod) {
		this.tipoFechaMod = _tipoFechaMod;
		tipoFechaModModified = true;
		tipoFechaModNull = (this.tipoFechaMod == null);
	}

	/**
	 * Set {@link #setTipoFechaMod(String)} value to null <br>
	 */
	public void setNullTipoFechaMod() {
		this.tipoFechaMod = null;
		tipoFechaModModified = true;
		tipoFechaModNull = true;
	}

	/**
	 * Check {@link #setTipoFechaMod(String)} if value is null<br>
	 * @return true is {@link #setTipoFechaMod(String)} value is null<br>
	 */
	public boolean isNullTipoFechaMod() {
		return tipoFechaModNull;
	}

	/**
	 * Column name : <b>OFFSET_ANIO_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_ANIO_DESDE_MED
	 */
	public long getOffsetAnioDesdeMed() {
		// A null column reads as 0 here; isNullOffsetAnioDesdeMed separates that from a real 0
		// offset.
		return this.offsetAnioDesdeMed;
	}

	/**
	 * Column name : <b>OFFSET_ANIO_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetAnioDesdeMed OFFSET_ANIO_DESDE_MED mapped to field
	 */
	public void setOffsetAnioDesdeMed(long _offsetAnioDesdeMed) {
		this.offsetAnioDesdeMed = _offsetAnioDesdeMed;
		offsetAnioDesdeMedModified = true;
		offsetAnioDesdeMedNull = false;
	}

	/**
	 * Set {@link #setOffsetAnioDesdeMed(long)} value to null <br>
	 */
	public void setNullOffsetAnioDesdeMed() {
		this.offsetAnioDesdeMed = 0;
		offsetAnioDesdeMedModified = true;
		offsetAnioDesdeMedNull = true;
	}

	/**
	 * Sums column OFFSET_ANIO_DESDE_MED through sumByCriteria; _where is passed on as given.
	 */
	public static double sumOffsetAnioDesdeMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_ANIO_DESDE_MED");
	}

	/**
	 * Check {@link #setOffsetAnioDesdeMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetAnioDesdeMed(long)} value is null<br>
	 */
	public boolean isNullOffsetAnioDesdeMed() {
		return offsetAnioDesdeMedNull;
	}

	/**
	 * Column name : <b>OFFSET_MES_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_MES_DESDE_MED
	 */
	public long getOffsetMesDesdeMed() {
		return this.offsetMesDesdeMed;
	}

	/**
	 * Column name : <b>OFFSET_MES_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetMesDesdeMed OFFSET_MES_DESDE_MED mapped to field
	 */
	public void setOffsetMesDesdeMed(long _offsetMesDesdeMed) {
		this.offsetMesDesdeMed = _offsetMesDesdeMed;
		offsetMesDesdeMedModified = true;
		offsetMesDesdeMedNull = false;
	}

	/**
	 * Set {@link #setOffsetMesDesdeMed(long)} value to null <br>
	 */
	public void setNullOffsetMesDesdeMed() {
		this.offsetMesDesdeMed = 0;
		offsetMesDesdeMedModified = true;
		offsetMesDesdeMedNull = true;
	}

	/**
	 * Sums column OFFSET_MES_DESDE_MED through sumByCriteria; _where is passed on as given.
	 */
	public static double sumOffsetMesDesdeMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_MES_DESDE_MED");
	}

	/**
	 * Check {@link #setOffsetMesDesdeMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetMesDesdeMed(long)} value is null<br>
	 */
	public boolean isNullOffsetMesDesdeMed() {
		return offsetMesDesdeMedNull;
	}

	/**
	 * Column name : <b>OFFSET_DIA_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_DIA_DESDE_MED
	 */
	public long getOffsetDiaDesdeMed() {
		return this.offsetDiaDesdeMed;
	}

	/**
	 * Column name : <b>OFFSET_DIA_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetDiaDesdeMed OFFSET_DIA_DESDE_MED mapped to field
	 */
	public void setOffsetDiaDesdeMed(long _offsetDiaDesdeMed) {
		this.offsetDiaDesdeMed = _offsetDiaDesdeMed;
		offsetDiaDesdeMedModified = true;
		offsetDiaDesdeMedNull = false;
	}

	/**
	 * Set {@link #setOffsetDiaDesdeMed(long)} value to null <br>
	 */
	public void setNullOffsetDiaDesdeMed() {
		this.offsetDiaDesdeMed = 0;
		offsetDiaDesdeMedModified = true;
		offsetDiaDesdeMedNull = true;
	}

	/**
	 * Sums column OFFSET_DIA_DESDE_MED through sumByCriteria; _where is passed on as given.
	 */
	public static double sumOffsetDiaDesdeMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_DIA_DESDE_MED");
	}

	/**
	 * Check {@link #setOffsetDiaDesdeMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetDiaDesdeMed(long)} value is null<br>
	 */
	public boolean isNullOffsetDiaDesdeMed() {
		return offsetDiaDesdeMedNull;
	}

	/**
	 * Column name : <b>OFFSET_HORA_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_HORA_DESDE_MED
	 */
	public long getOffsetHoraDesdeMed() {
		return this.offsetHoraDesdeMed;
	}

	/**
	 * Column name : <b>OFFSET_HORA_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetHoraDesdeMed OFFSET_HORA_DESDE_MED mapped to field
	 */
	public void setOffsetHoraDesdeMed(long _offsetHoraDesdeMed) {
		this.offsetHoraDesdeMed = _offsetHoraDesdeMed;
		offsetHoraDesdeMedModified = true;
		offsetHoraDesdeMedNull = false;
	}

	/**
	 * Set {@link #setOffsetHoraDesdeMed(long)} value to null <br>
	 */
	public void setNullOffsetHoraDesdeMed() {
		this.offsetHoraDesdeMed = 0;
		offsetHoraDesdeMedModified = true;
		offsetHoraDesdeMedNull = true;
	}

	/**
	 * Sums column OFFSET_HORA_DESDE_MED through sumByCriteria; _where is passed on as given.
	 */
	public static double sumOffsetHoraDesdeMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_HORA_DESDE_MED");
	}

	/**
	 * Check {@link #setOffsetHoraDesdeMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetHoraDesdeMed(long)} value is null<br>
	 */
	public boolean isNullOffsetHoraDesdeMed() {
		return offsetHoraDesdeMedNull;
	}

	/**
	 * Column name : <b>OFFSET_MIN_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_MIN_DESDE_MED
	 */
	public long getOffsetMinDesdeMed() {
		return this.offsetMinDesdeMed;
	}

	/**
	 * Column name : <b>OFFSET_MIN_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetMinDesdeMed OFFSET_MIN_DESDE_MED mapped to field
	 */
	public void setOffsetMinDesdeMed(long _offsetMinDesdeMed) {
		this.offsetMinDesdeMed = _offsetMinDesdeMed;
		offsetMinDesdeMedModified = true;
		offsetMinDesdeMedNull = false;
	}

	/**
	 * Set {@link #setOffsetMinDesdeMed(long)} value to null <br>
	 */
	public void setNullOffsetMinDesdeMed() {
		this.offsetMinDesdeMed = 0;
		offsetMinDesdeMedModified = true;
		offsetMinDesdeMedNull = true;
	}

	/**
	 * Sums column OFFSET_MIN_DESDE_MED through sumByCriteria; _where is passed on as given.
	 */
	public static double sumOffsetMinDesdeMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_MIN_DESDE_MED");
	}

	/**
	 * Check {@link #setOffsetMinDesdeMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetMinDesdeMed(long)} value is null<br>
	 */
	public boolean isNullOffsetMinDesdeMed() {
		return offsetMinDesdeMedNull;
	}

	/**
	 * Column name : <b>TIPO_TRUNC_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return TIPO_TRUNC_DESDE_MED
	 */
	public String getTipoTruncDesdeMed() {
		// Same mapping as getCorreo: null and the text "null" both read as "".
		if (this.tipoTruncDesdeMed == null)
			return "";
		else if (this.tipoTruncDesdeMed.equals("null"))
			return "";
		else
			return this.tipoTruncDesdeMed;
	}

	/**
	 * Column name : <b>TIPO_TRUNC_DESDE_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _tipoTruncDesdeMed TIPO_TRUNC_DESDE_MED mapped to field
	 */
	public void setTipoTruncDesdeMed(String _tipoTruncDesdeMed) {
		this.tipoTruncDesdeMed = _tipoTruncDesdeMed;
		tipoTruncDesdeMedModified = true;
		tipoTruncDesdeMedNull = (this.tipoTruncDesdeMed == null);
	}

	/**
	 * Set {@link #setTipoTruncDesdeMed(String)} value to null <br>
	 */
	public void setNullTipoTruncDesdeMed() {
		this.tipoTruncDesdeMed = null;
		tipoTruncDesdeMedModified = true;
		tipoTruncDesdeMedNull = true;
	}

	/**
	 * Check {@link #setTipoTruncDesdeMed(String)} if value is null<br>
	 * @return true is {@link #setTipoTruncDesdeMed(String)} value is null<br>
	 */
	public boolean isNullTipoTruncDesdeMed() {
		return tipoTruncDesdeMedNull;
	}

	/**
	 * Column name : <b>OFFSET_ANIO_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_ANIO_HASTA_MED
	 */
	public long getOffsetAnioHastaMed() {
		// A null column reads as 0 here; isNullOffsetAnioHastaMed separates that from a real 0
		// offset.
		return this.offsetAnioHastaMed;
	}

	/**
	 * Column name : <b>OFFSET_ANIO_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetAnioHastaMed OFFSET_ANIO_HASTA_MED mapped to field
	 */
	public void setOffsetAnioHastaMed(long _offsetAnioHastaMed) {
		this.offsetAnioHastaMed = _offsetAnioHastaMed;
		offsetAnioHastaMedModified = true;
		offsetAnioHastaMedNull = false;
	}

	/**
	 * Set {@link #setOffsetAnioHastaMed(long)} value to null <br>
	 */
	public void setNullOffsetAnioHastaMed() {
		this.offsetAnioHastaMed = 0;
		offsetAnioHastaMedModified = true;
		offsetAnioHastaMedNull = true;
	}

	/**
	 * Sums column OFFSET_ANIO_HASTA_MED through sumByCriteria; _where is passed on as given.
	 */
	public static double sumOffsetAnioHastaMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_ANIO_HASTA_MED");
	}

	/**
	 * Check {@link #setOffsetAnioHastaMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetAnioHastaMed(long)} value is null<br>
	 */
	public boolean isNullOffsetAnioHastaMed() {
		return offsetAnioHastaMedNull;
	}

	/**
	 * Column name : <b>OFFSET_MES_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_MES_HASTA_MED
	 */
	public long getOffsetMesHastaMed() {
		return this.offsetMesHastaMed;
	}

	/**
	 * Column name : <b>OFFSET_MES_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetMesHastaMed OFFSET_MES_HASTA_MED mapped to field
	 */
	public void setOffsetMesHastaMed(long _offsetMesHastaMed) {
		this.offsetMesHastaMed = _offsetMesHastaMed;
		offsetMesHastaMedModified = true;
		offsetMesHastaMedNull = false;
	}

	/**
	 * Set {@link #setOffsetMesHastaMed(long)} value to null <br>
	 */
	public void setNullOffsetMesHastaMed() {
		this.offsetMesHastaMed = 0;
		offsetMesHastaMedModified = true;
		offsetMesHastaMedNull = true;
	}

	/**
	 * Sums column OFFSET_MES_HASTA_MED through sumByCriteria; _where is passed on as given.
	 */
	public static double sumOffsetMesHastaMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_MES_HASTA_MED");
	}

	/**
	 * Check {@link #setOffsetMesHastaMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetMesHastaMed(long)} value is null<br>
	 */
	public boolean isNullOffsetMesHastaMed() {
		return offsetMesHastaMedNull;
	}

	/**
	 * Column name : <b>OFFSET_DIA_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_DIA_HASTA_MED
	 */
	public long getOffsetDiaHastaMed() {
		return this.offsetDiaHastaMed;
	}

	/**
	 * Column name : <b>OFFSET_DIA_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetDiaHastaMed OFFSET_DIA_HASTA_MED mapped to field
	 */
	public void setOffsetDiaHastaMed(long _offsetDiaHastaMed) {
		this.offsetDiaHastaMed = _offsetDiaHastaMed;
		offsetDiaHastaMedModified = true;
		offsetDiaHastaMedNull = false;
	}

	/**
	 * Set {@link #setOffsetDiaHastaMed(long)} value to null <br>
	 */
	public void setNullOffsetDiaHastaMed() {
		this.offsetDiaHastaMed = 0;
		offsetDiaHastaMedModified = true;
		offsetDiaHastaMedNull = true;
	}

	/**
	 * Sums column OFFSET_DIA_HASTA_MED through sumByCriteria; _where is passed on as given.
	 */
	public static double sumOffsetDiaHastaMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_DIA_HASTA_MED");
	}

	/**
	 * Check {@link #setOffsetDiaHastaMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetDiaHastaMed(long)} value is null<br>
	 */
	public boolean isNullOffsetDiaHastaMed() {
		return offsetDiaHastaMedNull;
	}

	/**
	 * Column name : <b>OFFSET_HORA_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_HORA_HASTA_MED
	 */
	public long getOffsetHoraHastaMed() {
		return this.offsetHoraHastaMed;
	}

	/**
	 * Column name : <b>OFFSET_HORA_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetHoraHastaMed OFFSET_HORA_HASTA_MED mapped to field
	 */
	public void setOffsetHoraHastaMed(long _offsetHoraHastaMed) {
		this.offsetHoraHastaMed = _offsetHoraHastaMed;
		offsetHoraHastaMedModified = true;
		offsetHoraHastaMedNull = false;
	}

	/**
	 * Set {@link #setOffsetHoraHastaMed(long)} value to null <br>
	 */
	public void setNullOffsetHoraHastaMed() {
		this.offsetHoraHastaMed = 0;
		offsetHoraHastaMedModified = true;
		offsetHoraHastaMedNull = true;
	}

	/**
	 * Sums column OFFSET_HORA_HASTA_MED through sumByCriteria; _where is passed on as given.
	 */
	public static double sumOffsetHoraHastaMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_HORA_HASTA_MED");
	}

	/**
	 * Check {@link #setOffsetHoraHastaMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetHoraHastaMed(long)} value is null<br>
	 */
	public boolean isNullOffsetHoraHastaMed() {
		return offsetHoraHastaMedNull;
	}

	/**
	 * Column name : <b>OFFSET_MIN_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return OFFSET_MIN_HASTA_MED
	 */
	public long getOffsetMinHastaMed() {
		return this.offsetMinHastaMed;
	}

	/**
	 * Column name : <b>OFFSET_MIN_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _offsetMinHastaMed OFFSET_MIN_HASTA_MED mapped to field
	 */
	public void setOffsetMinHastaMed(long _offsetMinHastaMed) {
		this.offsetMinHastaMed = _offsetMinHastaMed;
		offsetMinHastaMedModified = true;
		offsetMinHastaMedNull = false;
	}

	/**
	 * Set {@link #setOffsetMinHastaMed(long)} value to null <br>
	 */
	public void setNullOffsetMinHastaMed() {
		this.offsetMinHastaMed = 0;
		offsetMinHastaMedModified = true;
		offsetMinHastaMedNull = true;
	}

	/**
	 * Sums column OFFSET_MIN_HASTA_MED through sumByCriteria; _where is passed on as given.
	 */
	public static double sumOffsetMinHastaMed(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_MIN_HASTA_MED");
	}

	/**
	 * Check {@link #setOffsetMinHastaMed(long)} if value is null<br>
	 * @return true is {@link #setOffsetMinHastaMed(long)} value is null<br>
	 */
	public boolean isNullOffsetMinHastaMed() {
		return offsetMinHastaMedNull;
	}

	/**
	 * Column name : <b>TIPO_TRUNC_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @return TIPO_TRUNC_HASTA_MED
	 */
	public String getTipoTruncHastaMed() {
		// Same mapping as getCorreo: null and the text "null" both read as "".
		if (this.tipoTruncHastaMed == null)
			return "";
		else if (this.tipoTruncHastaMed.equals("null"))
			return "";
		else
			return this.tipoTruncHastaMed;
	}

	/**
	 * Column name : <b>TIPO_TRUNC_HASTA_MED</b><br>
	 * Row Nullable : <b>true</b><br>
	 * @param _tipoTruncHastaMed TIPO_TRUNC_HASTA_MED mapped to field
	 */
	public void setTipoTruncHastaMed(String _tipoTruncHastaMed) {
		this.tipoTruncHastaMed = _tipoTruncHastaMed;
		tipoTruncHastaMedModified = true;
		// Passing null here records the column as null, so this setter also stores null for
		// TIPO_TRUNC_HASTA_MED.
		tipoTruncHastaMedNull = (this.tipoTruncHastaMed == null);
	}

}
