/*
 * Maps rows of the CENMAN_PRD_ALARMA_HIS table to objects and back through plain JDBC. Each column
 * is held as a value plus a Null flag and a Modified flag. Setters raise both flags, and insert
 * and update build their SQL from the Modified flags, binding parameters in the same fixed column
 * order used to build the statement text. OPTIMIST_LOCK acts as a row version: inserts write 1,
 * update and delete find the row by COD_ALARMA, DETECCION_FECHA and the held lock, they raise
 * GcgcCorruptedRegisterException when no row matches, and update advances the lock. Static helpers
 * read one row by key, search, count and aggregate with caller-supplied WHERE text, and newId
 * draws COD_ALARMA from a database sequence.
 */
package com.cydenex.ocen.man.maint_predic.persistence;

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
import java.sql.Types;
import java.util.Vector;

/**
 * One instance stands for one history row and holds no connection, so every database method takes
 * the Connection to use, except newId(), which borrows one from the pool.
 */
public class CenmanPrdAlarmaHis {
	/**
	 * insertAll binds its eighteen placeholders in exactly this column order, so the binds there
	 * must follow this list one for one.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_PRD_ALARMA_HIS(COD_ALARMA,DETECCION_FECHA,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,COD_ESTADO,CRITICIDAD,COD_SOLICITUD,SOLICITUD_GENERADA,OBSERVACIONES,DIAGNOSTICO,RECONOCIMIENTO_FECHA,RECONOCIMIENTO_USUARIO,APLAZAMIENTO_FECHA,APLAZAMIENTO_USUARIO,ELIMINACION_FECHA,ELIMINACION_USUARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Putting the held lock in the WHERE clause means a row whose lock has moved on since it was
	 * loaded is not removed, and delete reports that as zero rows.
	 */
	private static final String SQL_DELETE="DELETE FROM CENMAN_PRD_ALARMA_HIS WHERE COD_ALARMA=? AND DETECCION_FECHA=? AND OPTIMIST_LOCK=?";
	/**
	 * Looks up a single row by its two key columns; read binds DETECCION_FECHA as a Timestamp, so
	 * the time of day takes part in the match.
	 */
	private static final String SQL_READ="SELECT * FROM CENMAN_PRD_ALARMA_HIS WHERE COD_ALARMA=? AND DETECCION_FECHA=?";

	/**
	 * Each column keeps three fields: the value, a Null flag that starts true so a new object
	 * reads as all-null, and a Modified flag that starts false. Insert and update write a column
	 * only when its Modified flag is set, and no method shown here clears a Modified flag again.
	 * For numeric columns the value is 0 while null.
	 */
	private long codAlarma;
	private boolean codAlarmaNull = true;
	private boolean codAlarmaModified = false;
	private Date deteccionFecha;
	private boolean deteccionFechaNull = true;
	private boolean deteccionFechaModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	/**
	 * Row version for OPTIMIST_LOCK: insert sets it to 1, a successful update moves it to the next
	 * value in its 1..99 cycle, and update and delete use the held value to find the row.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String programaAct;
	private boolean programaActNull = true;
	private boolean programaActModified = false;
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;
	private long criticidad;
	private boolean criticidadNull = true;
	private boolean criticidadModified = false;
	private String codSolicitud;
	private boolean codSolicitudNull = true;
	private boolean codSolicitudModified = false;
	private String solicitudGenerada;
	private boolean solicitudGeneradaNull = true;
	private boolean solicitudGeneradaModified = false;
	private String observaciones;
	private boolean observacionesNull = true;
	private boolean observacionesModified = false;
	private String diagnostico;
	private boolean diagnosticoNull = true;
	private boolean diagnosticoModified = false;
	private Date reconocimientoFecha;
	private boolean reconocimientoFechaNull = true;
	private boolean reconocimientoFechaModified = false;
	private String reconocimientoUsuario;
	private boolean reconocimientoUsuarioNull = true;
	private boolean reconocimientoUsuarioModified = false;
	private Date aplazamientoFecha;
	private boolean aplazamientoFechaNull = true;
	private boolean aplazamientoFechaModified = false;
	private String aplazamientoUsuario;
	private boolean aplazamientoUsuarioNull = true;
	private boolean aplazamientoUsuarioModified = false;
	private Date eliminacionFecha;
	private boolean eliminacionFechaNull = true;
	private boolean eliminacionFechaModified = false;
	private String eliminacionUsuario;
	private boolean eliminacionUsuarioNull = true;
	private boolean eliminacionUsuarioModified = false;

	/**
	 * Returns 0 both for a stored zero and for a null column; isNullCodAlarma tells the two apart.
	 */
	public long getCodAlarma() {
		return codAlarma;
	}

	/**
	 * Marks the column modified and not null, so the next insert or update writes this value.
	 */
	public void setCodAlarma(long _codAlarma) {
		codAlarma = _codAlarma;
		codAlarmaModified = true;
		codAlarmaNull = false;
	}

	/**
	 * Zeroes the value and marks it null but modified, so insert and update bind SQL NULL for it
	 * instead of leaving the column out.
	 */
	public void setNullCodAlarma() {
		codAlarma = 0;
		codAlarmaModified = true;
		codAlarmaNull = true;
	}

	/**
	 * Sums COD_ALARMA over the rows matching the WHERE text; see sumByCriteria for how an empty
	 * match comes back.
	 */
	public static double sumCodAlarma(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "COD_ALARMA");
	}

	public boolean isNullCodAlarma() {
		return codAlarmaNull;
	}

	/**
	 * Returns the stored Date object itself, so changing it through the returned reference alters
	 * this object's value without setting the Modified flag.
	 */
	public Date getDeteccionFecha() {
		return deteccionFecha;
	}

	/**
	 * Stores the date as returned by SQLLanguageHelper.simpleDateWithoutTime and derives the Null
	 * flag from that stored result rather than from the argument.
	 */
	public void setDeteccionFecha(Date _deteccionFecha) {
		deteccionFecha = SQLLanguageHelper.simpleDateWithoutTime(_deteccionFecha);
		deteccionFechaModified = true;
		deteccionFechaNull = (deteccionFecha == null);
	}

	/**
	 * Stores the date exactly as given, keeping any time of day; copy uses this variant for
	 * DETECCION_FECHA.
	 */
	public void setDeteccionFechaExtended(Date _deteccionFecha) {
		deteccionFecha = _deteccionFecha;
		deteccionFechaModified = true;
		deteccionFechaNull = (deteccionFecha == null);
	}

	/**
	 * Marks the key date null but modified; update and delete still call getTime on this field, so
	 * they throw NullPointerException while it is null.
	 */
	public void setNullDeteccionFecha() {
		deteccionFecha = null;
		deteccionFechaModified = true;
		deteccionFechaNull = true;
	}

	public boolean isNullDeteccionFecha() {
		return deteccionFechaNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Goes through simpleDateWithoutTime like setDeteccionFecha; setFecHorActExtended stores the
	 * value as given instead.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Keeps the value untouched, including its time of day, which insert and update pass on by
	 * binding a Timestamp.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * Returns an empty string both when the value is null and when it holds the literal text null,
	 * so the result alone does not show whether the column is null; isNullCodUsuarioAct reads the
	 * flag instead.
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) return "";
		if (codUsuarioAct.equals("null")) return ""; 
		return codUsuarioAct;
	}

	/**
	 * A null argument is accepted and turns the Null flag on, with the same effect as
	 * setNullCodUsuarioAct.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}

	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	/**
	 * Holds 0 while the column is null; update treats that like any value below 99 and writes 1
	 * next.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Marks the lock modified, but insert and update append OPTIMIST_LOCK whatever this flag says;
	 * setting it by hand changes which row version update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * A null lock is held as 0, so update and delete bind 0 in their WHERE clause and match only a
	 * row whose lock is 0.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sums OPTIMIST_LOCK over the matching rows through sumByCriteria.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Same mapping as the other text getters: null or the literal text null both come back as an
	 * empty string.
	 */
	public String getProgramaAct() {
		if (programaAct == null) return "";
		if (programaAct.equals("null")) return ""; 
		return programaAct;
	}

	/**
	 * Sets the value and derives the Null flag from whether the argument is null; an empty string
	 * counts as not null here.
	 */
	public void setProgramaAct(String _programaAct) {
		programaAct = _programaAct;
		programaActModified = true;
		programaActNull = (programaAct == null);
	}

	public void setNullProgramaAct() {
		programaAct = null;
		programaActModified = true;
		programaActNull = true;
	}

	public boolean isNullProgramaAct() {
		return programaActNull;
	}

	/**
	 * The Null flag, not this result, shows whether COD_ESTADO is null, since null and the literal
	 * null text both read as an empty string.
	 */
	public String getCodEstado() {
		if (codEstado == null) return "";
		if (codEstado.equals("null")) return ""; 
		return codEstado;
	}

	public void setCodEstado(String _codEstado) {
		codEstado = _codEstado;
		codEstadoModified = true;
		codEstadoNull = (codEstado == null);
	}

	public void setNullCodEstado() {
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}

	public boolean isNullCodEstado() {
		return codEstadoNull;
	}

	/**
	 * Returns 0 when the column is null; check isNullCriticidad to tell a stored 0 from a missing
	 * value.
	 */
	public long getCriticidad() {
		return criticidad;
	}

	/**
	 * Any long is accepted; no range check is made before the value reaches the statement.
	 */
	public void setCriticidad(long _criticidad) {
		criticidad = _criticidad;
		criticidadModified = true;
		criticidadNull = false;
	}

	/**
	 * Zeroes the value and marks it null and modified, so the next insert or update binds
	 * Types.NUMERIC null for CRITICIDAD.
	 */
	public void setNullCriticidad() {
		criticidad = 0;
		criticidadModified = true;
		criticidadNull = true;
	}

	/**
	 * Sums CRITICIDAD over the rows matching the WHERE text, returned as a double.
	 */
	public static double sumCriticidad(Connection _connection, String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection, _where, "CRITICIDAD");
	}

	public boolean isNullCriticidad() {
		return criticidadNull;
	}

	/**
	 * Returns an empty string for null and for the literal text null, otherwise the stored text.
	 */
	public String getCodSolicitud() {
		if (codSolicitud == null) return "";
		if (codSolicitud.equals("null")) return ""; 
		return codSolicitud;
	}

	public void setCodSolicitud(String _codSolicitud) {
		codSolicitud = _codSolicitud;
		codSolicitudModified = true;
		codSolicitudNull = (codSolicitud == null);
	}

	public void setNullCodSolicitud() {
		codSolicitud = null;
		codSolicitudModified = true;
		codSolicitudNull = true;
	}

	public boolean isNullCodSolicitud() {
		return codSolicitudNull;
	}

	/**
	 * Same null and literal-null handling as the other text getters.
	 */
	public String getSolicitudGenerada() {
		if (solicitudGenerada == null) return "";
		if (solicitudGenerada.equals("null")) return ""; 
		return solicitudGenerada;
	}

	public void setSolicitudGenerada(String _solicitudGenerada) {
		solicitudGenerada = _solicitudGenerada;
		solicitudGeneradaModified = true;
		solicitudGeneradaNull = (solicitudGenerada == null);
	}

	public void setNullSolicitudGenerada() {
		solicitudGenerada = null;
		solicitudGeneradaModified = true;
		solicitudGeneradaNull = true;
	}

	public boolean isNullSolicitudGenerada() {
		return solicitudGeneradaNull;
	}

	/**
	 * Same mapping as the other text getters; the stored text itself is left unchanged.
	 */
	public String getObservaciones() {
		if (observaciones == null) return "";
		if (observaciones.equals("null")) return ""; 
		return observaciones;
	}

	public void setObservaciones(String _observaciones) {
		observaciones = _observaciones;
		observacionesModified = true;
		observacionesNull = (observaciones == null);
	}

	public void setNullObservaciones() {
		observaciones = null;
		observacionesModified = true;
		observacionesNull = true;
	}

	public boolean isNullObservaciones() {
		return observacionesNull;
	}

	/**
	 * Same mapping as the other text getters: null and the literal null text both read as an empty
	 * string.
	 */
	public String getDiagnostico() {
		if (diagnostico == null) return "";
		if (diagnostico.equals("null")) return ""; 
		return diagnostico;
	}

	public void setDiagnostico(String _diagnostico) {
		diagnostico = _diagnostico;
		diagnosticoModified = true;
		diagnosticoNull = (diagnostico == null);
	}

	public void setNullDiagnostico() {
		diagnostico = null;
		diagnosticoModified = true;
		diagnosticoNull = true;
	}

	public boolean isNullDiagnostico() {
		return diagnosticoNull;
	}

	/**
	 * Returns the stored reference as it is, without copying it.
	 */
	public Date getReconocimientoFecha() {
		return reconocimientoFecha;
	}

	/**
	 * Passes the date through simpleDateWithoutTime before storing it;
	 * setReconocimientoFechaExtended keeps the value as given.
	 */
	public void setReconocimientoFecha(Date _reconocimientoFecha) {
		reconocimientoFecha = SQLLanguageHelper.simpleDateWithoutTime(_reconocimientoFecha);
		reconocimientoFechaModified = true;
		reconocimientoFechaNull = (reconocimientoFecha == null);
	}

	/**
	 * Stores the argument as given; a null argument sets the Null flag just as
	 * setNullReconocimientoFecha does.
	 */
	public void setReconocimientoFechaExtended(Date _reconocimientoFecha) {
		reconocimientoFecha = _reconocimientoFecha;
		reconocimientoFechaModified = true;
		reconocimientoFechaNull = (reconocimientoFecha == null);
	}

	public void setNullReconocimientoFecha() {
		reconocimientoFecha = null;
		reconocimientoFechaModified = true;
		reconocimientoFechaNull = true;
	}

	public boolean isNullReconocimientoFecha() {
		return reconocimientoFechaNull;
	}

	/**
	 * Same null and literal-null mapping to an empty string as the other text getters.
	 */
	public String getReconocimientoUsuario() {
		if (reconocimientoUsuario == null) return "";
		if (reconocimientoUsuario.equals("null")) return ""; 
		return reconocimientoUsuario;
	}

	public void setReconocimientoUsuario(String _reconocimientoUsuario) {
		reconocimientoUsuario = _reconocimientoUsuario;
		reconocimientoUsuarioModified = true;
		reconocimientoUsuarioNull = (reconocimientoUsuario == null);
	}

	public void setNullReconocimientoUsuario() {
		reconocimientoUsuario = null;
		reconocimientoUsuarioModified = true;
		reconocimientoUsuarioNull = true;
	}

	public boolean isNullReconocimientoUsuario() {
		return reconocimientoUsuarioNull;
	}

	public Date getAplazamientoFecha() {
		return aplazamientoFecha;
	}

	/**
	 * Passes the date through simpleDateWithoutTime; use setAplazamientoFechaExtended to keep the
	 * time of day.
	 */
	public void setAplazamientoFecha(Date _aplazamientoFecha) {
		aplazamientoFecha = SQLLanguageHelper.simpleDateWithoutTime(_aplazamientoFecha);
		aplazamientoFechaModified = true;
		aplazamientoFechaNull = (aplazamientoFecha == null);
	}

	public void setAplazamientoFechaExtended(Date _aplazamientoFecha) {
		aplazamientoFecha = _aplazamientoFecha;
		aplazamientoFechaModified = true;
		aplazamientoFechaNull = (aplazamientoFecha == null);
	}

	public void setNullAplazamientoFecha() {
		aplazamientoFecha = null;
		aplazamientoFechaModified = true;
		aplazamientoFechaNull = true;
	}

	public boolean isNullAplazamientoFecha() {
		return aplazamientoFechaNull;
	}

	/**
	 * Returns an empty string for a null value or the literal null text.
	 */
	public String getAplazamientoUsuario() {
		if (aplazamientoUsuario == null) return "";
		if (aplazamientoUsuario.equals("null")) return ""; 
		return aplazamientoUsuario;
	}

	public void setAplazamientoUsuario(String _aplazamientoUsuario) {
		aplazamientoUsuario = _aplazamientoUsuario;
		aplazamientoUsuarioModified = true;
		aplazamientoUsuarioNull = (aplazamientoUsuario == null);
	}

	public void setNullAplazamientoUsuario() {
		aplazamientoUsuario = null;
		aplazamientoUsuarioModified = true;
		aplazamientoUsuarioNull = true;
	}

	public boolean isNullAplazamientoUsuario() {
		return aplazamientoUsuarioNull;
	}

	public Date getEliminacionFecha() {
		return eliminacionFecha;
	}

	/**
	 * Passes the date through simpleDateWithoutTime and sets the Null flag from the stored result.
	 */
	public void setEliminacionFecha(Date _eliminacionFecha) {
		eliminacionFecha = SQLLanguageHelper.simpleDateWithoutTime(_eliminacionFecha);
		eliminacionFechaModified = true;
		eliminacionFechaNull = (eliminacionFecha == null);
	}

	public void setEliminacionFechaExtended(Date _eliminacionFecha) {
		eliminacionFecha = _eliminacionFecha;
		eliminacionFechaModified = true;
		eliminacionFechaNull = (eliminacionFecha == null);
	}

	public void setNullEliminacionFecha() {
		eliminacionFecha = null;
		eliminacionFechaModified = true;
		eliminacionFechaNull = true;
	}

	public boolean isNullEliminacionFecha() {
		return eliminacionFechaNull;
	}

	/**
	 * Same mapping of null and literal null text to an empty string as the other text getters.
	 */
	public String getEliminacionUsuario() {
		if (eliminacionUsuario == null) return "";
		if (eliminacionUsuario.equals("null")) return ""; 
		return eliminacionUsuario;
	}

	public void setEliminacionUsuario(String _eliminacionUsuario) {
		eliminacionUsuario = _eliminacionUsuario;
		eliminacionUsuarioModified = true;
		eliminacionUsuarioNull = (eliminacionUsuario == null);
	}

	public void setNullEliminacionUsuario() {
		eliminacionUsuario = null;
		eliminacionUsuarioModified = true;
		eliminacionUsuarioNull = true;
	}

	public boolean isNullEliminacionUsuario() {
		return eliminacionUsuarioNull;
	}

	/**
	 * Builds a new object field by field through the public setters, so every column of the copy
	 * comes out marked modified, whatever the Modified flags of the source were; columns null in
	 * the source go through the setNull methods, which also mark them modified. An insert of the
	 * copy therefore writes every column.
	 */
	public CenmanPrdAlarmaHis copy()
	{
		com.cydenex.ocen.man.maint_predic.persistence.CenmanPrdAlarmaHis newObj= new com.cydenex.ocen.man.maint_predic.persistence.CenmanPrdAlarmaHis();
		if (codAlarmaNull) newObj.setNullCodAlarma();
		else newObj.setCodAlarma(getCodAlarma());
		if (deteccionFechaNull) newObj.setNullDeteccionFecha();
		else newObj.setDeteccionFechaExtended(getDeteccionFecha());
		if (fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorAct(getFecHorAct());
		if (codUsuarioActNull) newObj.setNullCodUsuarioAct();
		else newObj.setCodUsuarioAct(getCodUsuarioAct());
		if (optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		if (programaActNull) newObj.setNullProgramaAct();
		else newObj.setProgramaAct(getProgramaAct());
		if (codEstadoNull) newObj.setNullCodEstado();
		else newObj.setCodEstado(getCodEstado());
		if (criticidadNull) newObj.setNullCriticidad();
		else newObj.setCriticidad(getCriticidad());
		if (codSolicitudNull) newObj.setNullCodSolicitud();
		else newObj.setCodSolicitud(getCodSolicitud());
		if (solicitudGeneradaNull) newObj.setNullSolicitudGenerada();
		else newObj.setSolicitudGenerada(getSolicitudGenerada());
		if (observacionesNull) newObj.setNullObservaciones();
		else newObj.setObservaciones(getObservaciones());
		if (diagnosticoNull) newObj.setNullDiagnostico();
		else newObj.setDiagnostico(getDiagnostico());
		if (reconocimientoFechaNull) newObj.setNullReconocimientoFecha();
		else newObj.setReconocimientoFecha(getReconocimientoFecha());
		if (reconocimientoUsuarioNull) newObj.setNullReconocimientoUsuario();
		else newObj.setReconocimientoUsuario(getReconocimientoUsuario());
		if (aplazamientoFechaNull) newObj.setNullAplazamientoFecha();
		else newObj.setAplazamientoFecha(getAplazamientoFecha());
		if (aplazamientoUsuarioNull) newObj.setNullAplazamientoUsuario();
		else newObj.setAplazamientoUsuario(getAplazamientoUsuario());
		if (eliminacionFechaNull) newObj.setNullEliminacionFecha();
		else newObj.setEliminacionFecha(getEliminacionFecha());
		if (eliminacionUsuarioNull) newObj.setNullEliminacionUsuario();
		else newObj.setEliminacionUsuario(getEliminacionUsuario());
		return newObj;
	}

	/**
	 * Inserts only the columns whose Modified flag is set, plus OPTIMIST_LOCK, which is always
	 * written as 1. Unmodified columns are left out of the statement, so the database supplies
	 * them as it would for any column not named in an INSERT.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException
	{
		// The capacities are only starting sizes; StringBuffer grows as needed.
		StringBuffer strColumns=new StringBuffer(321);
		StringBuffer strValues=new StringBuffer(54);
		// cFirstTime is a space before the first column and a comma after it, so the lists join
		// without a leading comma. Example: with only COD_ALARMA and COD_ESTADO modified, the
		// column list becomes "COD_ALARMA","COD_ESTADO","OPTIMIST_LOCK" and the value list ?,?,?
		// with a leading space.
		char cFirstTime=' ';

		if(codAlarmaModified){
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes, which makes them quoted identifiers
			// matched exactly as written.
			strColumns.append('"');
			strColumns.append("COD_ALARMA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(deteccionFechaModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DETECCION_FECHA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(fecHorActModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(codUsuarioActModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(programaActModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PROGRAMA_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(codEstadoModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(criticidadModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CRITICIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(codSolicitudModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SOLICITUD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(solicitudGeneradaModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SOLICITUD_GENERADA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(observacionesModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(diagnosticoModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DIAGNOSTICO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(reconocimientoFechaModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("RECONOCIMIENTO_FECHA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(reconocimientoUsuarioModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("RECONOCIMIENTO_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(aplazamientoFechaModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("APLAZAMIENTO_FECHA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(aplazamientoUsuarioModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("APLAZAMIENTO_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(eliminacionFechaModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ELIMINACION_FECHA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(eliminacionUsuarioModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ELIMINACION_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		// OPTIMIST_LOCK is appended after every other column, so the statement always names at
		// least this one column, even when no field was modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The capacity adds the fixed text to the two list lengths; it is only a size hint.
		StringBuffer strSentence=new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_PRD_ALARMA_HIS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps=null;
		// iIndex walks the placeholders, so the blocks below must test the same Modified flags in
		// the same order as the column list above, or values are bound to the wrong columns.
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(strSentence.toString());
			if(this.codAlarmaModified){
				if(this.codAlarmaNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,this.codAlarma);
				iIndex++;
			}

			if(this.deteccionFechaModified){
				// The date is bound as a Timestamp built from its milliseconds, so any time of day
				// held in the field is sent along; a null column is bound with Types.DATE.
				if(deteccionFechaNull) ps.setNull(iIndex,Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(this.deteccionFecha.getTime()));
				iIndex++;
			}

			if(this.fecHorActModified){
				if(fecHorActNull) ps.setNull(iIndex,Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
				iIndex++;
			}

			if(this.codUsuarioActModified){
				if(codUsuarioActNull) ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,this.codUsuarioAct);
				iIndex++;
			}

			if(this.programaActModified){
				if(programaActNull) ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,this.programaAct);
				iIndex++;
			}

			if(this.codEstadoModified){
				if(codEstadoNull) ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,this.codEstado);
				iIndex++;
			}

			if(this.criticidadModified){
				if(this.criticidadNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,this.criticidad);
				iIndex++;
			}

			if(this.codSolicitudModified){
				if(codSolicitudNull) ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,this.codSolicitud);
				iIndex++;
			}

			if(this.solicitudGeneradaModified){
				if(solicitudGeneradaNull) ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,this.solicitudGenerada);
				iIndex++;
			}

			if(this.observacionesModified){
				if(observacionesNull) ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,this.observaciones);
				iIndex++;
			}

			if(this.diagnosticoModified){
				if(diagnosticoNull) ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,this.diagnostico);
				iIndex++;
			}

			if(this.reconocimientoFechaModified){
				if(reconocimientoFechaNull) ps.setNull(iIndex,Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(this.reconocimientoFecha.getTime()));
				iIndex++;
			}

			if(this.reconocimientoUsuarioModified){
				if(reconocimientoUsuarioNull) ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,this.reconocimientoUsuario);
				iIndex++;
			}

			if(this.aplazamientoFechaModified){
				if(aplazamientoFechaNull) ps.setNull(iIndex,Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(this.aplazamientoFecha.getTime()));
				iIndex++;
			}

			if(this.aplazamientoUsuarioModified){
				if(aplazamientoUsuarioNull) ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,this.aplazamientoUsuario);
				iIndex++;
			}

			if(this.eliminacionFechaModified){
				if(eliminacionFechaNull) ps.setNull(iIndex,Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(this.eliminacionFecha.getTime()));
				iIndex++;
			}

			if(this.eliminacionUsuarioModified){
				if(eliminacionUsuarioNull) ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,this.eliminacionUsuario);
				iIndex++;
			}

			// The lock placeholder comes last because OPTIMIST_LOCK was appended last. The field
			// is set to 1 before executeUpdate runs, so a failing statement still leaves it at 1.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

			ps.executeUpdate();
		}finally{
			// Closing in finally releases the statement on both normal and exceptional exit.
			if(ps!=null) ps.close();
		}
		// Returns true on every normal exit; failure shows up only as SQLException.
		return true;
	}

	/**
	 * Writes all eighteen columns through SQL_INSERT_ALL regardless of the Modified flags, binding
	 * SQL NULL for each column whose Null flag is set, so unset columns of a fresh object are
	 * stored as NULL rather than left to the database.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			// The binds follow the column order of SQL_INSERT_ALL, with OPTIMIST_LOCK as the
			// eighteenth and last placeholder.
			if(this.codAlarmaNull) ps.setNull(iIndex,Types.NUMERIC);
			else ps.setLong(iIndex,this.codAlarma);
			iIndex++;

			if(this.deteccionFechaNull) ps.setNull(iIndex,Types.DATE);
			else ps.setTimestamp(iIndex,new Timestamp(this.deteccionFecha.getTime()));
			iIndex++;

			if(this.fecHorActNull) ps.setNull(iIndex,Types.DATE);
			else ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
			iIndex++;

			if(this.codUsuarioActNull) ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,this.codUsuarioAct);
			iIndex++;

			if(this.programaActNull) ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,this.programaAct);
			iIndex++;

			if(this.codEstadoNull) ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,this.codEstado);
			iIndex++;

			if(this.criticidadNull) ps.setNull(iIndex,Types.NUMERIC);
			else ps.setLong(iIndex,this.criticidad);
			iIndex++;

			if(this.codSolicitudNull) ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,this.codSolicitud);
			iIndex++;

			if(this.solicitudGeneradaNull) ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,this.solicitudGenerada);
			iIndex++;

			if(this.observacionesNull) ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,this.observaciones);
			iIndex++;

			if(this.diagnosticoNull) ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,this.diagnostico);
			iIndex++;

			if(this.reconocimientoFechaNull) ps.setNull(iIndex,Types.DATE);
			else ps.setTimestamp(iIndex,new Timestamp(this.reconocimientoFecha.getTime()));
			iIndex++;

			if(this.reconocimientoUsuarioNull) ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,this.reconocimientoUsuario);
			iIndex++;

			if(this.aplazamientoFechaNull) ps.setNull(iIndex,Types.DATE);
			else ps.setTimestamp(iIndex,new Timestamp(this.aplazamientoFecha.getTime()));
			iIndex++;

			if(this.aplazamientoUsuarioNull) ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,this.aplazamientoUsuario);
			iIndex++;

			if(this.eliminacionFechaNull) ps.setNull(iIndex,Types.DATE);
			else ps.setTimestamp(iIndex,new Timestamp(this.eliminacionFecha.getTime()));
			iIndex++;

			if(this.eliminacionUsuarioNull) ps.setNull(iIndex,Types.VARCHAR);
			else ps.setString(iIndex,this.eliminacionUsuario);
			iIndex++;

			// The eighteenth placeholder is the lock, always written as 1 as in insert.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

			ps.executeUpdate();
		}finally{
			if(ps!=null) ps.close();
		}
		return true;
	}

	/**
	 * Writes the modified columns and the next lock value in one statement, finding the row by the
	 * held COD_ALARMA, DETECCION_FECHA and lock. It returns true without touching the database
	 * when no column is modified.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet=new StringBuffer(357);
		char cFirstTime=' ';

		// OPTIMIST_LOCK does not count here, so changing nothing but the lock issues no statement
		// at all.
		boolean hasColumnToUpdate = false;
		// Starts at 1, but it is replaced before use whenever the statement runs.
		long lNextOptimistLock = 1;

		if(codAlarmaModified){
			strSet.append(cFirstTime);
			strSet.append("COD_ALARMA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if(deteccionFechaModified){
			strSet.append(cFirstTime);
			strSet.append("DETECCION_FECHA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if(fecHorActModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if(codUsuarioActModified){
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if(programaActModified){
			strSet.append(cFirstTime);
			strSet.append("PROGRAMA_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if(codEstadoModified){
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if(criticidadModified){
			strSet.append(cFirstTime);
			strSet.append("CRITICIDAD");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if(codSolicitudModified){
			strSet.append(cFirstTime);
			strSet.append("COD_SOLICITUD");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if(solicitudGeneradaModified){
			strSet.append(cFirstTime);
			strSet.append("SOLICITUD_GENERADA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if(observacionesModified){
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if(diagnosticoModified){
			strSet.append(cFirstTime);
			strSet.append("DIAGNOSTICO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if(reconocimientoFechaModified){
			strSet.append(cFirstTime);
			strSet.append("RECONOCIMIENTO_FECHA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if(reconocimientoUsuarioModified){
			strSet.append(cFirstTime);
			strSet.append("RECONOCIMIENTO_USUARIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if(aplazamientoFechaModified){
			strSet.append(cFirstTime);
			strSet.append("APLAZAMIENTO_FECHA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if(aplazamientoUsuarioModified){
			strSet.append(cFirstTime);
			strSet.append("APLAZAMIENTO_USUARIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if(eliminacionFechaModified){
			strSet.append(cFirstTime);
			strSet.append("ELIMINACION_FECHA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		if(eliminacionUsuarioModified){
			strSet.append(cFirstTime);
			strSet.append("ELIMINACION_USUARIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}

		// The lock is appended last; when the statement runs, cFirstTime is already a comma
		// because some column came before it.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if(hasColumnToUpdate){
			// The capacity covers the fixed UPDATE and WHERE text plus the SET list; it is only a
			// size hint.
			StringBuffer strSentence=new StringBuffer(94 + strSet.length());
			strSentence.append("UPDATE CENMAN_PRD_ALARMA_HIS SET ");
			strSentence.append(strSet);
			// The WHERE binds use the key fields as held now, after any setters ran, so if a key
			// column was modified the row looked up is the one carrying the new key values.
			strSentence.append(" WHERE COD_ALARMA=? AND DETECCION_FECHA=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps=null;
			int iIndex=1;
			try{
				ps=_connection.prepareStatement(strSentence.toString());
				// SET binds follow the same Modified flags in the same order as the SET list
				// above; iIndex must line up with it.
				if(this.codAlarmaModified){
					if(this.codAlarmaNull) ps.setNull(iIndex,Types.NUMERIC);
					else ps.setLong(iIndex,this.codAlarma);
					iIndex++;
				}

				if(this.deteccionFechaModified){
					if(deteccionFechaNull) ps.setNull(iIndex,Types.DATE);
					else ps.setTimestamp(iIndex,new Timestamp(this.deteccionFecha.getTime()));
					iIndex++;
				}

				if(this.fecHorActModified){
					if(fecHorActNull) ps.setNull(iIndex,Types.DATE);
					else ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
					iIndex++;
				}

				if(this.codUsuarioActModified){
					if(codUsuarioActNull) ps.setNull(iIndex,Types.VARCHAR);
					else ps.setString(iIndex,this.codUsuarioAct);
					iIndex++;
				}

				if(this.programaActModified){
					if(programaActNull) ps.setNull(iIndex,Types.VARCHAR);
					else ps.setString(iIndex,this.programaAct);
					iIndex++;
				}

				if(this.codEstadoModified){
					if(codEstadoNull) ps.setNull(iIndex,Types.VARCHAR);
					else ps.setString(iIndex,this.codEstado);
					iIndex++;
				}

				if(this.criticidadModified){
					if(this.criticidadNull) ps.setNull(iIndex,Types.NUMERIC);
					else ps.setLong(iIndex,this.criticidad);
					iIndex++;
				}

				if(this.codSolicitudModified){
					if(codSolicitudNull) ps.setNull(iIndex,Types.VARCHAR);
					else ps.setString(iIndex,this.codSolicitud);
					iIndex++;
				}

				if(this.solicitudGeneradaModified){
					if(solicitudGeneradaNull) ps.setNull(iIndex,Types.VARCHAR);
					else ps.setString(iIndex,this.solicitudGenerada);
					iIndex++;
				}

				if(this.observacionesModified){
					if(observacionesNull) ps.setNull(iIndex,Types.VARCHAR);
					else ps.setString(iIndex,this.observaciones);
					iIndex++;
				}

				if(this.diagnosticoModified){
					if(diagnosticoNull) ps.setNull(iIndex,Types.VARCHAR);
					else ps.setString(iIndex,this.diagnostico);
					iIndex++;
				}

				if(this.reconocimientoFechaModified){
					if(reconocimientoFechaNull) ps.setNull(iIndex,Types.DATE);
					else ps.setTimestamp(iIndex,new Timestamp(this.reconocimientoFecha.getTime()));
					iIndex++;
				}

				if(this.reconocimientoUsuarioModified){
					if(reconocimientoUsuarioNull) ps.setNull(iIndex,Types.VARCHAR);
					else ps.setString(iIndex,this.reconocimientoUsuario);
					iIndex++;
				}

				if(this.aplazamientoFechaModified){
					if(aplazamientoFechaNull) ps.setNull(iIndex,Types.DATE);
					else ps.setTimestamp(iIndex,new Timestamp(this.aplazamientoFecha.getTime()));
					iIndex++;
				}

				if(this.aplazamientoUsuarioModified){
					if(aplazamientoUsuarioNull) ps.setNull(iIndex,Types.VARCHAR);
					else ps.setString(iIndex,this.aplazamientoUsuario);
					iIndex++;
				}

				if(this.eliminacionFechaModified){
					if(eliminacionFechaNull) ps.setNull(iIndex,Types.DATE);
					else ps.setTimestamp(iIndex,new Timestamp(this.eliminacionFecha.getTime()));
					iIndex++;
				}

				if(this.eliminacionUsuarioModified){
					if(eliminacionUsuarioNull) ps.setNull(iIndex,Types.VARCHAR);
					else ps.setString(iIndex,this.eliminacionUsuario);
					iIndex++;
				}

				// the optimistic lock counter cycles through 1..99
				if(optimistLock < 99) lNextOptimistLock = optimistLock + 1;
				else lNextOptimistLock = 1;
				// Example: a held lock of 98 is written as 99 and 99 wraps to 1; any held value
				// below 99, including 0 from a null lock, is simply incremented.
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The three WHERE binds follow the SET binds: the two key columns, then the lock
				// as held before this update.
				ps.setLong(iIndex, this.codAlarma);
				iIndex++;

				// DETECCION_FECHA must be non-null here, since getTime on a null field throws
				// NullPointerException; it is matched with its time of day.
				ps.setTimestamp(iIndex, new Timestamp(this.deteccionFecha.getTime()));
				iIndex++;

				ps.setLong(iIndex, this.optimistLock);

				// Zero rows means no row has this key with this lock, either because the key is
				// absent or because the lock moved on since the object was loaded; the exception
				// skips the lock advance below, so the field keeps its old value.
				if(ps.executeUpdate()==0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PRD_ALARMA_HIS");
				}
			}finally{
				if(ps!=null) ps.close();
			}
			// The held lock advances only after the statement has succeeded, so the next update or
			// delete matches the new row version.
			this.setOptimistLock(lNextOptimistLock);

		}

		return true;
	}

	/**
	 * Removes the row only if its lock still equals the held value; if another update has advanced
	 * the lock in between, no row matches and GcgcCorruptedRegisterException is raised.
	 * DETECCION_FECHA must be non-null.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.codAlarma);
			iIndex++;

			ps.setTimestamp(iIndex, new Timestamp(this.deteccionFecha.getTime()));
			iIndex++;

			ps.setLong(iIndex, this.optimistLock);
			if(ps.executeUpdate()==0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PRD_ALARMA_HIS");
			}
		}finally{
			if(ps!=null) ps.close();
		}
		return true;
	}

	/**
	 * Looks up one row by its two key columns and returns a freshly loaded object, or null when no
	 * row matches. _deteccionFecha must be non-null and is matched with its time of day. The
	 * loaded object keeps all Modified flags false, so a following update writes only what the
	 * caller changes afterwards.
	 */
	public static com.cydenex.ocen.man.maint_predic.persistence.CenmanPrdAlarmaHis read(Connection _connection, long _codAlarma, Date _deteccionFecha) throws java.sql.SQLException
	{
		com.cydenex.ocen.man.maint_predic.persistence.CenmanPrdAlarmaHis refCenmanPrdAlarmaHis = new com.cydenex.ocen.man.maint_predic.persistence.CenmanPrdAlarmaHis();
		PreparedStatement ps=null;
		int iIndex=1;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _codAlarma);
		iIndex++;

		ps.setTimestamp(iIndex, new Timestamp(_deteccionFecha.getTime()));
		iIndex++;

		ResultSet rs=ps.executeQuery();
		// Only the first row is used; the key columns are expected to pick out at most one row.
		if(rs.next()){
			refCenmanPrdAlarmaHis.loadResultSet(rs);
		}else{
			refCenmanPrdAlarmaHis=null;
		}
		// Closing the statement also closes its result set under JDBC rules.
		ps.close();
		return refCenmanPrdAlarmaHis;
	}

	/**
	 * Copies the current row into the fields by column name and sets each Null flag from wasNull
	 * right after reading that column. The Modified flags are left as they were, so loading does
	 * not mark any column for writing.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {

		codAlarma = _rs.getLong("COD_ALARMA");
		codAlarmaNull = _rs.wasNull();

		// DETECCION_FECHA is read with getTimestamp so its time of day is kept, matching the
		// Timestamp binds used for it in every WHERE clause; the other date columns are read with
		// getDate.
		if (_rs.getTimestamp("DETECCION_FECHA") != null) {
			deteccionFecha = new Date(_rs.getTimestamp("DETECCION_FECHA").getTime());
		} else {
			deteccionFecha = null;
		}
		// wasNull refers to the last getter call, which is the second getTimestamp on this same
		// column when the value is non-null, or the first one when it is null, so the flag comes
		// out right either way.
		deteccionFechaNull = _rs.wasNull();

		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		// getLong returns 0 for SQL NULL, so the Null flag from wasNull is what marks a missing
		// lock.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		programaAct = _rs.getString("PROGRAMA_ACT");
		programaActNull = _rs.wasNull();
		codEstado = _rs.getString("COD_ESTADO");
		codEstadoNull = _rs.wasNull();
		criticidad = _rs.getLong("CRITICIDAD");
		criticidadNull = _rs.wasNull();
		codSolicitud = _rs.getString("COD_SOLICITUD");
		codSolicitudNull = _rs.wasNull();
		solicitudGenerada = _rs.getString("SOLICITUD_GENERADA");
		solicitudGeneradaNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		diagnostico = _rs.getString("DIAGNOSTICO");
		diagnosticoNull = _rs.wasNull();

		if (_rs.getDate("RECONOCIMIENTO_FECHA") != null) {
			reconocimientoFecha = new Date(_rs.getDate("RECONOCIMIENTO_FECHA").getTime());
		} else {
			reconocimientoFecha = null;
		}
		reconocimientoFechaNull = _rs.wasNull();
		reconocimientoUsuario = _rs.getString("RECONOCIMIENTO_USUARIO");
		reconocimientoUsuarioNull = _rs.wasNull();

		if (_rs.getDate("APLAZAMIENTO_FECHA") != null) {
			aplazamientoFecha = new Date(_rs.getDate("APLAZAMIENTO_FECHA").getTime());
		} else {
			aplazamientoFecha = null;
		}
		aplazamientoFechaNull = _rs.wasNull();
		aplazamientoUsuario = _rs.getString("APLAZAMIENTO_USUARIO");
		aplazamientoUsuarioNull = _rs.wasNull();

		if (_rs.getDate("ELIMINACION_FECHA") != null) {
			eliminacionFecha = new Date(_rs.getDate("ELIMINACION_FECHA").getTime());
		} else {
			eliminacionFecha = null;
		}
		eliminacionFechaNull = _rs.wasNull();
		eliminacionUsuario = _rs.getString("ELIMINACION_USUARIO");
		eliminacionUsuarioNull = _rs.wasNull();
	}

	/**
	 * Runs SELECT * with the caller's WHERE and ORDER BY text appended as given, and returns a
	 * Vector holding one loaded object per row in result order. A null or blank argument leaves
	 * its clause out, and no matching row gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query="SELECT * FROM CENMAN_PRD_ALARMA_HIS ";

		if (_where!=null && _where.trim().length()>0){
			query=query+"WHERE "+_where+" ";
		}
		if (_sort!=null && _sort.trim().length()>0){
			// The doubled spaces around ORDER BY are harmless in SQL text.
			query=query+" ORDER BY "+_sort+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCenmanPrdAlarmaHises=new Vector();
		// A new object is made for each row, because loadResultSet overwrites the fields of
		// whatever object it is given.
		while(ls_rs.next()){
			com.cydenex.ocen.man.maint_predic.persistence.CenmanPrdAlarmaHis myCenmanPrdAlarmaHis=new com.cydenex.ocen.man.maint_predic.persistence.CenmanPrdAlarmaHis();
			myCenmanPrdAlarmaHis.loadResultSet(ls_rs);
			myCenmanPrdAlarmaHises.addElement(myCenmanPrdAlarmaHis);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanPrdAlarmaHises;
	}

	/**
	 * Counts the rows matching the optional WHERE text; with no WHERE text it counts the whole
	 * table.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PRD_ALARMA_HIS ";

		if (_where!=null && _where.trim().length()>0){
			query=query+"WHERE "+_where+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so next is called without checking its result.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no matching rows gives SQL NULL, which getDouble reads as 0, so an empty match and
	 * a true zero sum both return 0.0. The column name is placed into the SQL text, so it must
	 * name a column of this table.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_PRD_ALARMA_HIS ";
		if (_where!=null && _where.trim().length()>0){
		query=query+"WHERE "+_where+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the named aggregate to the column and returns the value with two conversions:
	 * BigDecimal becomes Double and Timestamp becomes java.sql.Date with the same milliseconds.
	 * Other types pass through unchanged, and SQL NULL comes back as null. Example: a
	 * MAX(CRITICIDAD) returned by the driver as BigDecimal 3 comes back as Double 3.0.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_PRD_ALARMA_HIS ";
		if (_where!=null && _where.trim().length()>0){
			query=query+"WHERE "+_where+" ";
		}
		
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
			
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the largest value of the column among the matching rows, converted as in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns the smallest value of the column among the matching rows, converted as in
	 * functionByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Draws the next value of sequence CENMAN_SEQ_PRD_ALARMA_HIS and stores it through
	 * setCodAlarma, which marks COD_ALARMA modified so the next insert writes it. If the query
	 * returns no row the field is left as it was. Only COD_ALARMA is set; DETECCION_FECHA stays as
	 * it was.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {

		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			// NEXTVAL read from DUAL is the Oracle form for drawing one sequence value.
			rs = st.executeQuery("SELECT CENMAN_SEQ_PRD_ALARMA_HIS.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setCodAlarma(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) {
				// Closing the statement in finally releases it even when the query throws.
				st.close();
			}
		}
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call and hands it back in
	 * finally, so it is returned even when the query throws.
	 */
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

}
