package com.cydenex.ocen.bdi.persistence;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Holds one CenbdmDescargaProgramacion record. Each column has three parts: the value, a Null flag
 * that starts true, and a Modified flag that starts false. A new instance therefore reads as all
 * null and unchanged. When adding a column, keep all three parts in step.
 */
public class CenbdmDescargaProgramacion {

	// DATA
	private String tipoTruncHastaMed;
	/**
	 * The Null flags start true even though the primitive fields start at 0L or false. A getter's
	 * 0 or false means nothing until the matching isNull method says the value was set.
	 */
	private boolean tipoTruncHastaMedNull = true;
	/**
	 * Modified is only ever set to true in this class. Once any setter or setNull call touches a
	 * column, it stays marked.
	 */
	private boolean tipoTruncHastaMedModified = false;
	private long offsetAnioDesdeMod;
	private boolean offsetAnioDesdeModNull = true;
	private boolean offsetAnioDesdeModModified = false;
	private long offsetMesDesdeMod;
	private boolean offsetMesDesdeModNull = true;
	private boolean offsetMesDesdeModModified = false;
	private long offsetDiaDesdeMod;
	private boolean offsetDiaDesdeModNull = true;
	private boolean offsetDiaDesdeModModified = false;
	private long offsetHoraDesdeMod;
	private boolean offsetHoraDesdeModNull = true;
	private boolean offsetHoraDesdeModModified = false;
	private long offsetMinDesdeMod;
	private boolean offsetMinDesdeModNull = true;
	private boolean offsetMinDesdeModModified = false;
	private String tipoTruncDesdeMod;
	private boolean tipoTruncDesdeModNull = true;
	private boolean tipoTruncDesdeModModified = false;
	private long offsetAnioHastaMod;
	private boolean offsetAnioHastaModNull = true;
	private boolean offsetAnioHastaModModified = false;
	private long offsetMesHastaMod;
	private boolean offsetMesHastaModNull = true;
	private boolean offsetMesHastaModModified = false;
	private long offsetDiaHastaMod;
	private boolean offsetDiaHastaModNull = true;
	private boolean offsetDiaHastaModModified = false;
	private long offsetHoraHastaMod;
	private boolean offsetHoraHastaModNull = true;
	private boolean offsetHoraHastaModModified = false;
	private long offsetMinHastaMod;
	private boolean offsetMinHastaModNull = true;
	private boolean offsetMinHastaModModified = false;
	private String tipoTruncHastaMod;
	private boolean tipoTruncHastaModNull = true;
	private boolean tipoTruncHastaModModified = false;
	/**
	 * The boolean columns follow the same pattern: false is both the Java default and the value
	 * stored by setNull.
	 */
	private boolean fActivo;
	private boolean fActivoNull = true;
	private boolean fActivoModified = false;
	private long perDiario;
	private boolean perDiarioNull = true;
	private boolean perDiarioModified = false;
	private String tipoFichero;
	private boolean tipoFicheroNull = true;
	private boolean tipoFicheroModified = false;
	private boolean incluyeHeader;
	private boolean incluyeHeaderNull = true;
	private boolean incluyeHeaderModified = false;
	private boolean concatFecha;
	private boolean concatFechaNull = true;
	private boolean concatFechaModified = false;
	private String correoNotif;
	private boolean correoNotifNull = true;
	private boolean correoNotifModified = false;
	private boolean fEncripta;
	private boolean fEncriptaNull = true;
	private boolean fEncriptaModified = false;
	private String enteDestinatario;
	private boolean enteDestinatarioNull = true;
	private boolean enteDestinatarioModified = false;
	private boolean fAplicaCript;
	private boolean fAplicaCriptNull = true;
	private boolean fAplicaCriptModified = false;
	private boolean fTransformPdf;
	private boolean fTransformPdfNull = true;
	private boolean fTransformPdfModified = false;


	// ACCESSORS
	public void setNullTipoTruncHastaMed() {
		// This column is reset to a null reference and marked modified. A reset therefore differs
		// from a column nobody touched, whose Modified flag is still false.
		tipoTruncHastaMed = null;
		tipoTruncHastaMedModified = true;
		tipoTruncHastaMedNull = true;
	}

	public boolean isNullTipoTruncHastaMed() {
		return tipoTruncHastaMedNull;
	}

	public long getOffsetAnioDesdeMod() {
		return offsetAnioDesdeMod;
	}

	/**
	 * Any long is accepted with no range check. The column is marked modified even when the value
	 * matches the old one. The Null flag is cleared, so 0 stored here reads as a real zero, not as
	 * null.
	 */
	public void setOffsetAnioDesdeMod(long _offsetAnioDesdeMod) {
		offsetAnioDesdeMod = _offsetAnioDesdeMod;
		offsetAnioDesdeModModified = true;
		offsetAnioDesdeModNull = false;
	}

	/**
	 * Stores 0L so the getter still returns a number. Only isNullOffsetAnioDesdeMod separates this
	 * from a real 0. Setting Modified records the null assignment itself as a change.
	 */
	public void setNullOffsetAnioDesdeMod() {
		offsetAnioDesdeMod = 0L;
		offsetAnioDesdeModModified = true;
		offsetAnioDesdeModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_ANIO_DESDE_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetAnioDesdeMod(Connection _connection, String _where) throws SQLException {
		// Passes the column name as a literal with the criterion text unchanged. The literal has
		// to match the OFFSET_ANIO_DESDE_MOD column or the sum targets something else. The result
		// comes back as a double even though the field is a long.
		return sumByCriteria(_connection, _where, "OFFSET_ANIO_DESDE_MOD");
	}

	/**
	 * The only reliable way to tell a null column from a stored 0, since getOffsetAnioDesdeMod
	 * returns 0 in both cases.
	 */
	public boolean isNullOffsetAnioDesdeMod() {
		return offsetAnioDesdeModNull;
	}

	public long getOffsetMesDesdeMod() {
		return offsetMesDesdeMod;
	}

	public void setOffsetMesDesdeMod(long _offsetMesDesdeMod) {
		offsetMesDesdeMod = _offsetMesDesdeMod;
		offsetMesDesdeModModified = true;
		offsetMesDesdeModNull = false;
	}

	public void setNullOffsetMesDesdeMod() {
		offsetMesDesdeMod = 0L;
		offsetMesDesdeModModified = true;
		offsetMesDesdeModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_MES_DESDE_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetMesDesdeMod(Connection _connection, String _where) throws SQLException {
		// Same pattern as the other sums: the column name literal must stay aligned with the field
		// it reports on.
		return sumByCriteria(_connection, _where, "OFFSET_MES_DESDE_MOD");
	}

	public boolean isNullOffsetMesDesdeMod() {
		return offsetMesDesdeModNull;
	}

	public long getOffsetDiaDesdeMod() {
		return offsetDiaDesdeMod;
	}

	public void setOffsetDiaDesdeMod(long _offsetDiaDesdeMod) {
		offsetDiaDesdeMod = _offsetDiaDesdeMod;
		offsetDiaDesdeModModified = true;
		offsetDiaDesdeModNull = false;
	}

	public void setNullOffsetDiaDesdeMod() {
		offsetDiaDesdeMod = 0L;
		offsetDiaDesdeModModified = true;
		offsetDiaDesdeModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_DIA_DESDE_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetDiaDesdeMod(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_DIA_DESDE_MOD");
	}

	public boolean isNullOffsetDiaDesdeMod() {
		return offsetDiaDesdeModNull;
	}

	public long getOffsetHoraDesdeMod() {
		return offsetHoraDesdeMod;
	}

	public void setOffsetHoraDesdeMod(long _offsetHoraDesdeMod) {
		offsetHoraDesdeMod = _offsetHoraDesdeMod;
		offsetHoraDesdeModModified = true;
		offsetHoraDesdeModNull = false;
	}

	public void setNullOffsetHoraDesdeMod() {
		offsetHoraDesdeMod = 0L;
		offsetHoraDesdeModModified = true;
		offsetHoraDesdeModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_HORA_DESDE_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetHoraDesdeMod(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_HORA_DESDE_MOD");
	}

	public boolean isNullOffsetHoraDesdeMod() {
		return offsetHoraDesdeModNull;
	}

	public long getOffsetMinDesdeMod() {
		return offsetMinDesdeMod;
	}

	public void setOffsetMinDesdeMod(long _offsetMinDesdeMod) {
		offsetMinDesdeMod = _offsetMinDesdeMod;
		offsetMinDesdeModModified = true;
		offsetMinDesdeModNull = false;
	}

	public void setNullOffsetMinDesdeMod() {
		offsetMinDesdeMod = 0L;
		offsetMinDesdeModModified = true;
		offsetMinDesdeModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_MIN_DESDE_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetMinDesdeMod(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_MIN_DESDE_MOD");
	}

	public boolean isNullOffsetMinDesdeMod() {
		return offsetMinDesdeModNull;
	}

	/**
	 * String getters never return null. A null reference and the literal text "null" both come
	 * back as "". Callers cannot tell those two apart from a real empty string using this getter
	 * alone.
	 */
	public String getTipoTruncDesdeMod() {
		if ( tipoTruncDesdeMod == null ) return "";
		if ( tipoTruncDesdeMod.equals("null") ) return "";
		return tipoTruncDesdeMod;
	}

	/**
	 * The Null flag follows only the reference. setTipoTruncDesdeMod(null) marks it null, but
	 * setTipoTruncDesdeMod("null") leaves isNullTipoTruncDesdeMod false while getTipoTruncDesdeMod
	 * returns "". setTipoTruncDesdeMod("") behaves the same way.
	 */
	public void setTipoTruncDesdeMod(String _tipoTruncDesdeMod) {
		tipoTruncDesdeMod = _tipoTruncDesdeMod;
		tipoTruncDesdeModModified = true;
		tipoTruncDesdeModNull = (tipoTruncDesdeMod == null);
	}

	/**
	 * Same end state as setTipoTruncDesdeMod(null): null reference, Null flag true, Modified true.
	 */
	public void setNullTipoTruncDesdeMod() {
		tipoTruncDesdeMod = null;
		tipoTruncDesdeModModified = true;
		tipoTruncDesdeModNull = true;
	}

	public boolean isNullTipoTruncDesdeMod() {
		return tipoTruncDesdeModNull;
	}

	public long getOffsetAnioHastaMod() {
		return offsetAnioHastaMod;
	}

	public void setOffsetAnioHastaMod(long _offsetAnioHastaMod) {
		offsetAnioHastaMod = _offsetAnioHastaMod;
		offsetAnioHastaModModified = true;
		offsetAnioHastaModNull = false;
	}

	public void setNullOffsetAnioHastaMod() {
		offsetAnioHastaMod = 0L;
		offsetAnioHastaModModified = true;
		offsetAnioHastaModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_ANIO_HASTA_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetAnioHastaMod(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_ANIO_HASTA_MOD");
	}

	public boolean isNullOffsetAnioHastaMod() {
		return offsetAnioHastaModNull;
	}

	public long getOffsetMesHastaMod() {
		return offsetMesHastaMod;
	}

	public void setOffsetMesHastaMod(long _offsetMesHastaMod) {
		offsetMesHastaMod = _offsetMesHastaMod;
		offsetMesHastaModModified = true;
		offsetMesHastaModNull = false;
	}

	public void setNullOffsetMesHastaMod() {
		offsetMesHastaMod = 0L;
		offsetMesHastaModModified = true;
		offsetMesHastaModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_MES_HASTA_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetMesHastaMod(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_MES_HASTA_MOD");
	}

	public boolean isNullOffsetMesHastaMod() {
		return offsetMesHastaModNull;
	}

	public long getOffsetDiaHastaMod() {
		return offsetDiaHastaMod;
	}

	public void setOffsetDiaHastaMod(long _offsetDiaHastaMod) {
		offsetDiaHastaMod = _offsetDiaHastaMod;
		offsetDiaHastaModModified = true;
		offsetDiaHastaModNull = false;
	}

	public void setNullOffsetDiaHastaMod() {
		offsetDiaHastaMod = 0L;
		offsetDiaHastaModModified = true;
		offsetDiaHastaModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_DIA_HASTA_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetDiaHastaMod(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_DIA_HASTA_MOD");
	}

	public boolean isNullOffsetDiaHastaMod() {
		return offsetDiaHastaModNull;
	}

	public long getOffsetHoraHastaMod() {
		return offsetHoraHastaMod;
	}

	public void setOffsetHoraHastaMod(long _offsetHoraHastaMod) {
		offsetHoraHastaMod = _offsetHoraHastaMod;
		offsetHoraHastaModModified = true;
		offsetHoraHastaModNull = false;
	}

	public void setNullOffsetHoraHastaMod() {
		offsetHoraHastaMod = 0L;
		offsetHoraHastaModModified = true;
		offsetHoraHastaModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos OFFSET_HORA_HASTA_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetHoraHastaMod(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFFSET_HORA_HASTA_MOD");
	}

	public boolean isNullOffsetHoraHastaMod() {
		return offsetHoraHastaModNull;
	}

	public long getOffsetMinHastaMod() {
		return offsetMinHastaMod;
	}

	public void setOffsetMinHastaMod(long _offsetMinHastaMod) {
		offsetMinHastaMod = _offsetMinHastaMod;
		offsetMinHastaModModified = true;
		offsetMinHastaModNull = false;
	}

	public void setNullOffsetMinHastaMod() {
		offsetMinHastaMod = 0L;
		offsetMinHastaModModified = true;
		offsetMinHastaModNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return suma de todos los campos OFFSET_MIN_HASTA_MOD de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumOffsetMinHastaMod(Connection _connection, String _where) throws SQLException {
		// Sums OFFSET_MIN_HASTA_MOD; same contract as the other sum methods.
		return sumByCriteria(_connection, _where, "OFFSET_MIN_HASTA_MOD");
	}

	public boolean isNullOffsetMinHastaMod() {
		return offsetMinHastaModNull;
	}

	/**
	 * Same mapping as the other string getters: null or the text "null" becomes "".
	 */
	public String getTipoTruncHastaMod() {
		if ( tipoTruncHastaMod == null ) return "";
		if ( tipoTruncHastaMod.equals("null") ) return "";
		return tipoTruncHastaMod;
	}

	/**
	 * Null flag comes only from a null argument; any non-null text, including "null", counts as a
	 * value.
	 */
	public void setTipoTruncHastaMod(String _tipoTruncHastaMod) {
		tipoTruncHastaMod = _tipoTruncHastaMod;
		tipoTruncHastaModModified = true;
		tipoTruncHastaModNull = (tipoTruncHastaMod == null);
	}

	public void setNullTipoTruncHastaMod() {
		tipoTruncHastaMod = null;
		tipoTruncHastaModModified = true;
		tipoTruncHastaModNull = true;
	}

	public boolean isNullTipoTruncHastaMod() {
		return tipoTruncHastaModNull;
	}

	/**
	 * After setNullFActivo this returns false, the same as a stored false. Check isNullFActivo
	 * first.
	 */
	public boolean getFActivo() {
		return fActivo;
	}

	/**
	 * Clears the Null flag, so false passed here is a real value and differs from setNullFActivo.
	 */
	public void setFActivo(boolean _fActivo) {
		fActivo = _fActivo;
		fActivoModified = true;
		fActivoNull = false;
	}

	/**
	 * Stores false so the primitive getter has something to return. The Null flag carries the
	 * actual null state.
	 */
	public void setNullFActivo() {
		fActivo = false;
		fActivoModified = true;
		fActivoNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos F_ACTIVO de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumFActivo(Connection _connection, String _where) throws SQLException {
		// Sums a boolean column by name. The result depends on how F_ACTIVO is stored in the
		// database, not on the Java boolean type.
		return sumByCriteria(_connection, _where, "F_ACTIVO");
	}

	public boolean isNullFActivo() {
		return fActivoNull;
	}

	public long getPerDiario() {
		return perDiario;
	}

	/**
	 * No range check; any long, including 0 or a negative, is stored and clears the Null flag.
	 */
	public void setPerDiario(long _perDiario) {
		perDiario = _perDiario;
		perDiarioModified = true;
		perDiarioNull = false;
	}

	/**
	 * Leaves 0L behind, so getPerDiario alone cannot show that the column was cleared.
	 */
	public void setNullPerDiario() {
		perDiario = 0L;
		perDiarioModified = true;
		perDiarioNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos PER_DIARIO de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumPerDiario(Connection _connection, String _where) throws SQLException {
		// Column name literal must stay PER_DIARIO for this sum to match the field.
		return sumByCriteria(_connection, _where, "PER_DIARIO");
	}

	public boolean isNullPerDiario() {
		return perDiarioNull;
	}

	/**
	 * Returns "" for a null reference and for the literal text "null"; never returns null.
	 */
	public String getTipoFichero() {
		if ( tipoFichero == null ) return "";
		if ( tipoFichero.equals("null") ) return "";
		return tipoFichero;
	}

	/**
	 * Only a null argument sets the Null flag; an empty string is kept as a value.
	 */
	public void setTipoFichero(String _tipoFichero) {
		tipoFichero = _tipoFichero;
		tipoFicheroModified = true;
		tipoFicheroNull = (tipoFichero == null);
	}

	public void setNullTipoFichero() {
		tipoFichero = null;
		tipoFicheroModified = true;
		tipoFicheroNull = true;
	}

	public boolean isNullTipoFichero() {
		return tipoFicheroNull;
	}

	public boolean getIncluyeHeader() {
		return incluyeHeader;
	}

	/**
	 * Clears the Null flag; a false passed here is a real value.
	 */
	public void setIncluyeHeader(boolean _incluyeHeader) {
		incluyeHeader = _incluyeHeader;
		incluyeHeaderModified = true;
		incluyeHeaderNull = false;
	}

	public void setNullIncluyeHeader() {
		incluyeHeader = false;
		incluyeHeaderModified = true;
		incluyeHeaderNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos INCLUYE_HEADER de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumIncluyeHeader(Connection _connection, String _where) throws SQLException {
		// Sums the INCLUYE_HEADER boolean column by name, like the other boolean sums.
		return sumByCriteria(_connection, _where, "INCLUYE_HEADER");
	}

	public boolean isNullIncluyeHeader() {
		return incluyeHeaderNull;
	}

	public boolean getConcatFecha() {
		return concatFecha;
	}

	/**
	 * Clears the Null flag; a false passed here is a real value.
	 */
	public void setConcatFecha(boolean _concatFecha) {
		concatFecha = _concatFecha;
		concatFechaModified = true;
		concatFechaNull = false;
	}

	public void setNullConcatFecha() {
		concatFecha = false;
		concatFechaModified = true;
		concatFechaNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos CONCAT_FECHA de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumConcatFecha(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CONCAT_FECHA");
	}

	public boolean isNullConcatFecha() {
		return concatFechaNull;
	}

	/**
	 * Never returns null. A null address and the text "null" both read as "", so check
	 * isNullCorreoNotif to tell them from a real empty value.
	 */
	public String getCorreoNotif() {
		if ( correoNotif == null ) return "";
		if ( correoNotif.equals("null") ) return "";
		return correoNotif;
	}

	/**
	 * The text is stored as given, with no trimming or format check. Only a null argument marks
	 * the column null.
	 */
	public void setCorreoNotif(String _correoNotif) {
		correoNotif = _correoNotif;
		correoNotifModified = true;
		correoNotifNull = (correoNotif == null);
	}

	public void setNullCorreoNotif() {
		correoNotif = null;
		correoNotifModified = true;
		correoNotifNull = true;
	}

	public boolean isNullCorreoNotif() {
		return correoNotifNull;
	}

	public boolean getFEncripta() {
		return fEncripta;
	}

	/**
	 * Clears the Null flag; false passed here differs from setNullFEncripta only through
	 * isNullFEncripta.
	 */
	public void setFEncripta(boolean _fEncripta) {
		fEncripta = _fEncripta;
		fEncriptaModified = true;
		fEncriptaNull = false;
	}

	public void setNullFEncripta() {
		fEncripta = false;
		fEncriptaModified = true;
		fEncriptaNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos F_ENCRIPTA de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumFEncripta(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "F_ENCRIPTA");
	}

	public boolean isNullFEncripta() {
		return fEncriptaNull;
	}

	/**
	 * Same null and "null" to "" mapping as the other string getters.
	 */
	public String getEnteDestinatario() {
		if ( enteDestinatario == null ) return "";
		if ( enteDestinatario.equals("null") ) return "";
		return enteDestinatario;
	}

	/**
	 * Null flag set only for a null argument; "null" as text counts as a value but reads back as
	 * "".
	 */
	public void setEnteDestinatario(String _enteDestinatario) {
		enteDestinatario = _enteDestinatario;
		enteDestinatarioModified = true;
		enteDestinatarioNull = (enteDestinatario == null);
	}

	public void setNullEnteDestinatario() {
		enteDestinatario = null;
		enteDestinatarioModified = true;
		enteDestinatarioNull = true;
	}

	public boolean isNullEnteDestinatario() {
		return enteDestinatarioNull;
	}

	public boolean getFAplicaCript() {
		return fAplicaCript;
	}

	/**
	 * Clears the Null flag; a false passed here is a real value.
	 */
	public void setFAplicaCript(boolean _fAplicaCript) {
		fAplicaCript = _fAplicaCript;
		fAplicaCriptModified = true;
		fAplicaCriptNull = false;
	}

	public void setNullFAplicaCript() {
		fAplicaCript = false;
		fAplicaCriptModified = true;
		fAplicaCriptNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos F_APLICA_CRIPT de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumFAplicaCript(Connection _connection, String _where) throws SQLException {
		// Column name literal must stay F_APLICA_CRIPT for this sum to match the field.
		return sumByCriteria(_connection, _where, "F_APLICA_CRIPT");
	}

	public boolean isNullFAplicaCript() {
		return fAplicaCriptNull;
	}

	public boolean getFTransformPdf() {
		return fTransformPdf;
	}

	/**
	 * Clears the Null flag; a false passed here is a real value.
	 */
	public void setFTransformPdf(boolean _fTransformPdf) {
		fTransformPdf = _fTransformPdf;
		fTransformPdfModified = true;
		fTransformPdfNull = false;
	}

	/**
	 * Stores false; isNullFTransformPdf is what tells this apart from a real false.
	 */
	public void setNullFTransformPdf() {
		fTransformPdf = false;
		fTransformPdfModified = true;
		fTransformPdfNull = true;
	}

	/**
	 * <p>Obtiene la SUMA del campo  para todos los objetos recuperados por el criterio indicado.</p>	 * @param _connection (Connection) conexión con la base de datos
	 * @param _where(String) contiene el texto del criterio de recuperación
	 * @return (double) suma de todos los campos F_TRANSFORM_PDF de CenbdmDescargaProgramacion
	 * @throws SQLException cualquier error en la conexión a la base de datos
	 */
	public static double sumFTransformPdf(Connection _connection, String _where) throws SQLException {
		// Column name literal must stay F_TRANSFORM_PDF for this sum to match the field.
		return sumByCriteria(_connection, _where, "F_TRANSFORM_PDF");
	}

	public boolean isNullFTransformPdf() {
		return fTransformPdfNull;
	}

	
}
