/*
 * Maps one row of table CENBDT_MONITOR_DAEMON onto an object that keeps, for every column, a
 * value, a null flag and a modified flag. Setters mark a column modified. Insert and update then
 * write only the modified columns, binding parameters in the same fixed column order in which the
 * SQL text was built, and clear the flags on success. OPTIMIST_LOCK acts as a version counter:
 * inserts write 1, while update and delete match the value last read or written and throw
 * GcgcCorruptedRegisterException when no row matches. Static helpers read rows back through
 * loadResultSet, or compute counts and aggregates over caller-supplied WHERE text.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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
 * A fresh instance has every column null and unmodified. Callers either set columns and call
 * insert, or load a row with read, search or searchIterator and then call update or delete on it.
 */
public class CenbdtMonitorDaemon {
	/**
	 * Primary key value. Update, delete and read use it in their WHERE clause, and it is bound
	 * there as a long even when its null flag is set.
	 */
	private long nMonitorDaemon;
	/**
	 * Every column follows the same pattern as this trio. The value is paired with a Null flag,
	 * which starts true and is what the write methods check before binding, and a Modified flag,
	 * which decides whether insert and update include the column at all.
	 */
	private boolean nMonitorDaemonNull=true;
	private boolean nMonitorDaemonModified=false;
	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull=true;
	private boolean codUsuarioActModified=false;
	/**
	 * Version value compared against the row's OPTIMIST_LOCK by update and delete. It is set by
	 * insert, insertAll, update and loadResultSet, and its modified flag is never consulted when
	 * the SQL is built.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private String code;
	private boolean codeNull=true;
	private boolean codeModified=false;
	private double hourCheck;
	private boolean hourCheckNull=true;
	private boolean hourCheckModified=false;
	private Timestamp lastUpdateTs;
	private boolean lastUpdateTsNull=true;
	private boolean lastUpdateTsModified=false;
	/**
	 * Boolean columns are stored as numeric 1 or 0 by the write methods and read back with
	 * getBoolean. The primitive reads false whenever its null flag is set.
	 */
	private boolean active;
	private boolean activeNull=true;
	private boolean activeModified=false;
	private String comments;
	private boolean commentsNull=true;
	private boolean commentsModified=false;
	private String action;
	private boolean actionNull=true;
	private boolean actionModified=false;
	private String mailTo;
	private boolean mailToNull=true;
	private boolean mailToModified=false;
	private String mailCc;
	private boolean mailCcNull=true;
	private boolean mailCcModified=false;
	private long pid;
	private boolean pidNull=true;
	private boolean pidModified=false;
	private String fileStop;
	private boolean fileStopNull=true;
	private boolean fileStopModified=false;
	private boolean paradoManual;
	private boolean paradoManualNull=true;
	private boolean paradoManualModified=false;
	private boolean forzarReinicio;
	private boolean forzarReinicioNull=true;
	private boolean forzarReinicioModified=false;
	private String modulo;
	private boolean moduloNull=true;
	private boolean moduloModified=false;
	private boolean envioReport;
	private boolean envioReportNull=true;
	private boolean envioReportModified=false;
	private String desDaemon;
	private boolean desDaemonNull=true;
	private boolean desDaemonModified=false;
	private String nodo;
	private boolean nodoNull=true;
	private boolean nodoModified=false;
	private boolean demonio;
	private boolean demonioNull=true;
	private boolean demonioModified=false;
	private boolean reiniciar;
	private boolean reiniciarNull=true;
	private boolean reiniciarModified=false;
	/**
	 * Lists all 22 columns with OPTIMIST_LOCK last. insertAll binds its parameters strictly in
	 * this order, so adding or moving a column here requires the same change in its binding
	 * sequence.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_MONITOR_DAEMON(N_MONITOR_DAEMON,FEC_HOR_ACT,COD_USUARIO_ACT,CODE,HOUR_CHECK,LAST_UPDATE_TS,ACTIVE,COMMENTS,ACTION,MAIL_TO,MAIL_CC,PID,FILE_STOP,PARADO_MANUAL,FORZAR_REINICIO,MODULO,ENVIO_REPORT,DES_DAEMON,NODO,DEMONIO,REINICIAR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * The lock condition makes the delete affect no row when the stored version differs from the
	 * one this instance holds.
	 */
	private static final String SQL_DELETE="DELETE FROM CENBDT_MONITOR_DAEMON WHERE N_MONITOR_DAEMON=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read; it selects every column so that loadResultSet finds each name it asks for.
	 */
	private static final String SQL_READ="SELECT * FROM CENBDT_MONITOR_DAEMON WHERE N_MONITOR_DAEMON=?";

	/**
	 * Field initializers leave every null flag true and every modified flag false, so insert on an
	 * untouched instance writes only OPTIMIST_LOCK.
	 */
	public CenbdtMonitorDaemon(){
	}
	/**
	 * Returns 0 when the column is null; use isNullNMonitorDaemon to tell the two apart.
	 */
	public long getNMonitorDaemon() {
		return this.nMonitorDaemon;
	}
	/**
	 * Setting a primitive column always clears its null flag and marks it modified, so the next
	 * insert or update writes it even when the value did not change.
	 */
	public void setNMonitorDaemon(long _nMonitorDaemon) {
		this.nMonitorDaemon=_nMonitorDaemon;
		this.nMonitorDaemonModified=true;
		this.nMonitorDaemonNull=false;
	}
	/**
	 * The value is zeroed, but the write methods look at the null flag and bind SQL NULL rather
	 * than 0.
	 */
	public void setNullNMonitorDaemon() {
		this.nMonitorDaemon=0;
		this.nMonitorDaemonModified=true;
		this.nMonitorDaemonNull=true;
	}
	/**
	 * Delegates to sumByCriteria with the column name. The where text is appended verbatim after
	 * WHERE, and a match of no rows returns 0.0.
	 */
	public static double sumNMonitorDaemon(Connection _connection,String _where) throws SQLException {
		return CenbdtMonitorDaemon.sumByCriteria(_connection,_where,"N_MONITOR_DAEMON");
	}
	public boolean isNullNMonitorDaemon() {
		return this.nMonitorDaemonNull;
	}

	public Date getFecHorAct() {
		return this.fecHorAct;
	}
	/**
	 * The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
	 * the null flag is derived from the stored result rather than from the argument.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified=true;
		this.fecHorActNull=(this.fecHorAct==null);
	}
	/**
	 * Stores the date exactly as given, bypassing the helper used by setFecHorAct. The write
	 * methods bind it as a Timestamp built from its millisecond value, so whatever time part it
	 * carries is sent.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct=_fecHorAct;
		this.fecHorActModified=true;
		this.fecHorActNull=(this.fecHorAct==null);
	}
	public void setNullFecHorAct() {
		this.fecHorAct=null;
		this.fecHorActModified=true;
		this.fecHorActNull=true;
	}
	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	/**
	 * Both a Java null and the literal text "null" come back as an empty string, so only
	 * isNullCodUsuarioAct tells whether the column is actually null.
	 */
	public String getCodUsuarioAct() {
		if (this.codUsuarioAct == null) {
			return "";
		}
		if (this.codUsuarioAct.equals("null")) {
			return "";
		}
		return this.codUsuarioAct;
	}
	/**
	 * Unlike the primitive setters, this one accepts null, which has the same effect as calling
	 * setNullCodUsuarioAct.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct=_codUsuarioAct;
		this.codUsuarioActModified=true;
		this.codUsuarioActNull=(this.codUsuarioAct==null);
	}
	public void setNullCodUsuarioAct() {
		this.codUsuarioAct=null;
		this.codUsuarioActModified=true;
		this.codUsuarioActNull=true;
	}
	public boolean isNullCodUsuarioAct() {
		return this.codUsuarioActNull;
	}

	/**
	 * Holds the version last read from or written to the row; update and delete send this value as
	 * the expected one.
	 */
	public long getOptimistLock() {
		return this.optimistLock;
	}
	/**
	 * A value set here is never written as such, because insert always writes 1 and update writes
	 * the next value. However, update and delete use this value in their WHERE clause, so changing
	 * it can make them match no row.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock=_optimistLock;
		this.optimistLockModified=true;
		this.optimistLockNull=false;
	}
	public void setNullOptimistLock() {
		this.optimistLock=0;
		this.optimistLockModified=true;
		this.optimistLockNull=true;
	}
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
		return CenbdtMonitorDaemon.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public String getCode() {
		if (this.code == null) {
			return "";
		}
		if (this.code.equals("null")) {
			return "";
		}
		return this.code;
	}
	public void setCode(String _code) {
		this.code=_code;
		this.codeModified=true;
		this.codeNull=(this.code==null);
	}
	public void setNullCode() {
		this.code=null;
		this.codeModified=true;
		this.codeNull=true;
	}
	public boolean isNullCode() {
		return this.codeNull;
	}

	/**
	 * Returns 0 when the column is null; isNullHourCheck distinguishes a real 0.
	 */
	public double getHourCheck() {
		return this.hourCheck;
	}
	/**
	 * Bound as a double, and as SQL NULL of type DOUBLE when the null flag is set.
	 */
	public void setHourCheck(double _hourCheck) {
		this.hourCheck=_hourCheck;
		this.hourCheckModified=true;
		this.hourCheckNull=false;
	}
	public void setNullHourCheck() {
		this.hourCheck=0;
		this.hourCheckModified=true;
		this.hourCheckNull=true;
	}
	public static double sumHourCheck(Connection _connection,String _where) throws SQLException {
		return CenbdtMonitorDaemon.sumByCriteria(_connection,_where,"HOUR_CHECK");
	}
	public boolean isNullHourCheck() {
		return this.hourCheckNull;
	}

	/**
	 * Returns the object held by this instance, so changes the caller makes to it show up in the
	 * next write.
	 */
	public Timestamp getLastUpdateTs() {
		return this.lastUpdateTs;
	}
	/**
	 * Stores the reference given. Insert and update bind it directly, while insertAll rebuilds it
	 * from its milliseconds.
	 */
	public void setLastUpdateTs(Timestamp _lastUpdateTs) {
		this.lastUpdateTs=_lastUpdateTs;
		this.lastUpdateTsModified=true;
		this.lastUpdateTsNull=(this.lastUpdateTs==null);
	}
	public void setNullLastUpdateTs() {
		this.lastUpdateTs=null;
		this.lastUpdateTsModified=true;
		this.lastUpdateTsNull=true;
	}
	public boolean isNullLastUpdateTs() {
		return this.lastUpdateTsNull;
	}

	/**
	 * Returns false both for a stored 0 and for a null column; check isNullActive when the
	 * difference matters.
	 */
	public boolean getActive() {
		return this.active;
	}
	public void setActive(boolean _active) {
		this.active=_active;
		this.activeModified=true;
		this.activeNull=false;
	}
	public void setNullActive() {
		this.active=false;
		this.activeModified=true;
		this.activeNull=true;
	}
	/**
	 * Because the write methods store the flag as 1 or 0, the sum counts rows holding 1; for
	 * example, rows with 1, 0 and 1 give 2.0.
	 */
	public static double sumActive(Connection _connection,String _where) throws SQLException {
		return CenbdtMonitorDaemon.sumByCriteria(_connection,_where,"ACTIVE");
	}
	public boolean isNullActive() {
		return this.activeNull;
	}

	public String getComments() {
		if (this.comments == null) {
			return "";
		}
		if (this.comments.equals("null")) {
			return "";
		}
		return this.comments;
	}
	public void setComments(String _comments) {
		this.comments=_comments;
		this.commentsModified=true;
		this.commentsNull=(this.comments==null);
	}
	public void setNullComments() {
		this.comments=null;
		this.commentsModified=true;
		this.commentsNull=true;
	}
	public boolean isNullComments() {
		return this.commentsNull;
	}

	public String getAction() {
		if (this.action == null) {
			return "";
		}
		if (this.action.equals("null")) {
			return "";
		}
		return this.action;
	}
	public void setAction(String _action) {
		this.action=_action;
		this.actionModified=true;
		this.actionNull=(this.action==null);
	}
	public void setNullAction() {
		this.action=null;
		this.actionModified=true;
		this.actionNull=true;
	}
	public boolean isNullAction() {
		return this.actionNull;
	}

	public String getMailTo() {
		if (this.mailTo == null) {
			return "";
		}
		if (this.mailTo.equals("null")) {
			return "";
		}
		return this.mailTo;
	}
	public void setMailTo(String _mailTo) {
		this.mailTo=_mailTo;
		this.mailToModified=true;
		this.mailToNull=(this.mailTo==null);
	}
	public void setNullMailTo() {
		this.mailTo=null;
		this.mailToModified=true;
		this.mailToNull=true;
	}
	public boolean isNullMailTo() {
		return this.mailToNull;
	}

	public String getMailCc() {
		if (this.mailCc == null) {
			return "";
		}
		if (this.mailCc.equals("null")) {
			return "";
		}
		return this.mailCc;
	}
	public void setMailCc(String _mailCc) {
		this.mailCc=_mailCc;
		this.mailCcModified=true;
		this.mailCcNull=(this.mailCc==null);
	}
	public void setNullMailCc() {
		this.mailCc=null;
		this.mailCcModified=true;
		this.mailCcNull=true;
	}
	public boolean isNullMailCc() {
		return this.mailCcNull;
	}

	/**
	 * Returns 0 when the column is null; isNullPid tells a real 0 apart.
	 */
	public long getPid() {
		return this.pid;
	}
	public void setPid(long _pid) {
		this.pid=_pid;
		this.pidModified=true;
		this.pidNull=false;
	}
	public void setNullPid() {
		this.pid=0;
		this.pidModified=true;
		this.pidNull=true;
	}
	public static double sumPid(Connection _connection,String _where) throws SQLException {
		return CenbdtMonitorDaemon.sumByCriteria(_connection,_where,"PID");
	}
	public boolean isNullPid() {
		return this.pidNull;
	}

	public String getFileStop() {
		if (this.fileStop == null) {
			return "";
		}
		if (this.fileStop.equals("null")) {
			return "";
		}
		return this.fileStop;
	}
	public void setFileStop(String _fileStop) {
		this.fileStop=_fileStop;
		this.fileStopModified=true;
		this.fileStopNull=(this.fileStop==null);
	}
	public void setNullFileStop() {
		this.fileStop=null;
		this.fileStopModified=true;
		this.fileStopNull=true;
	}
	public boolean isNullFileStop() {
		return this.fileStopNull;
	}

	public boolean getParadoManual() {
		return this.paradoManual;
	}
	public void setParadoManual(boolean _paradoManual) {
		this.paradoManual=_paradoManual;
		this.paradoManualModified=true;
		this.paradoManualNull=false;
	}
	public void setNullParadoManual() {
		this.paradoManual=false;
		this.paradoManualModified=true;
		this.paradoManualNull=true;
	}
	public static double sumParadoManual(Connection _connection,String _where) throws SQLException {
		return CenbdtMonitorDaemon.sumByCriteria(_connection,_where,"PARADO_MANUAL");
	}
	public boolean isNullParadoManual() {
		return this.paradoManualNull;
	}

	public boolean getForzarReinicio() {
		return this.forzarReinicio;
	}
	public void setForzarReinicio(boolean _forzarReinicio) {
		this.forzarReinicio=_forzarReinicio;
		this.forzarReinicioModified=true;
		this.forzarReinicioNull=false;
	}
	public void setNullForzarReinicio() {
		this.forzarReinicio=false;
		this.forzarReinicioModified=true;
		this.forzarReinicioNull=true;
	}
	public static double sumForzarReinicio(Connection _connection,String _where) throws SQLException {
		return CenbdtMonitorDaemon.sumByCriteria(_connection,_where,"FORZAR_REINICIO");
	}
	public boolean isNullForzarReinicio() {
		return this.forzarReinicioNull;
	}

	public String getModulo() {
		if (this.modulo == null) {
			return "";
		}
		if (this.modulo.equals("null")) {
			return "";
		}
		return this.modulo;
	}
	public void setModulo(String _modulo) {
		this.modulo=_modulo;
		this.moduloModified=true;
		this.moduloNull=(this.modulo==null);
	}
	public void setNullModulo() {
		this.modulo=null;
		this.moduloModified=true;
		this.moduloNull=true;
	}
	public boolean isNullModulo() {
		return this.moduloNull;
	}

	public boolean getEnvioReport() {
		return this.envioReport;
	}
	public void setEnvioReport(boolean _envioReport) {
		this.envioReport=_envioReport;
		this.envioReportModified=true;
		this.envioReportNull=false;
	}
	public void setNullEnvioReport() {
		this.envioReport=false;
		this.envioReportModified=true;
		this.envioReportNull=true;
	}
	public static double sumEnvioReport(Connection _connection,String _where) throws SQLException {
		return CenbdtMonitorDaemon.sumByCriteria(_connection,_where,"ENVIO_REPORT");
	}
	public boolean isNullEnvioReport() {
		return this.envioReportNull;
	}

	public String getDesDaemon() {
		if (this.desDaemon == null) {
			return "";
		}
		if (this.desDaemon.equals("null")) {
			return "";
		}
		return this.desDaemon;
	}
	public void setDesDaemon(String _desDaemon) {
		this.desDaemon=_desDaemon;
		this.desDaemonModified=true;
		this.desDaemonNull=(this.desDaemon==null);
	}
	public void setNullDesDaemon() {
		this.desDaemon=null;
		this.desDaemonModified=true;
		this.desDaemonNull=true;
	}
	public boolean isNullDesDaemon() {
		return this.desDaemonNull;
	}

	public String getNodo() {
		if (this.nodo == null) {
			return "";
		}
		if (this.nodo.equals("null")) {
			return "";
		}
		return this.nodo;
	}
	public void setNodo(String _nodo) {
		this.nodo=_nodo;
		this.nodoModified=true;
		this.nodoNull=(this.nodo==null);
	}
	public void setNullNodo() {
		this.nodo=null;
		this.nodoModified=true;
		this.nodoNull=true;
	}
	public boolean isNullNodo() {
		return this.nodoNull;
	}

	public boolean getDemonio() {
		return this.demonio;
	}
	public void setDemonio(boolean _demonio) {
		this.demonio=_demonio;
		this.demonioModified=true;
		this.demonioNull=false;
	}
	public void setNullDemonio() {
		this.demonio=false;
		this.demonioModified=true;
		this.demonioNull=true;
	}
	public static double sumDemonio(Connection _connection,String _where) throws SQLException {
		return CenbdtMonitorDaemon.sumByCriteria(_connection,_where,"DEMONIO");
	}
	public boolean isNullDemonio() {
		return this.demonioNull;
	}

	public boolean getReiniciar() {
		return this.reiniciar;
	}
	public void setReiniciar(boolean _reiniciar) {
		this.reiniciar=_reiniciar;
		this.reiniciarModified=true;
		this.reiniciarNull=false;
	}
	public void setNullReiniciar() {
		this.reiniciar=false;
		this.reiniciarModified=true;
		this.reiniciarNull=true;
	}
	public static double sumReiniciar(Connection _connection,String _where) throws SQLException {
		return CenbdtMonitorDaemon.sumByCriteria(_connection,_where,"REINICIAR");
	}
	public boolean isNullReiniciar() {
		return this.reiniciarNull;
	}

	/**
	 * Builds the copy through the public setters, so every column of the copy is marked modified
	 * whatever the source's flags were, and an insert of the copy lists every column. Null columns
	 * are carried over with the setNull methods, so the null flag survives even for primitives
	 * whose value is 0 or false.
	 */
	public CenbdtMonitorDaemon copy() {
		CenbdtMonitorDaemon newObj=new CenbdtMonitorDaemon();
		if (this.nMonitorDaemonNull) {
			newObj.setNullNMonitorDaemon();
		} else {
			newObj.setNMonitorDaemon(this.getNMonitorDaemon());
		}
		if (this.fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(this.getFecHorAct());
		}
		if (this.codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if (this.codeNull) {
			newObj.setNullCode();
		} else {
			newObj.setCode(this.getCode());
		}
		if (this.hourCheckNull) {
			newObj.setNullHourCheck();
		} else {
			newObj.setHourCheck(this.getHourCheck());
		}
		if (this.lastUpdateTsNull) {
			newObj.setNullLastUpdateTs();
		} else {
			newObj.setLastUpdateTs(this.getLastUpdateTs());
		}
		if (this.activeNull) {
			newObj.setNullActive();
		} else {
			newObj.setActive(this.getActive());
		}
		if (this.commentsNull) {
			newObj.setNullComments();
		} else {
			newObj.setComments(this.getComments());
		}
		if (this.actionNull) {
			newObj.setNullAction();
		} else {
			newObj.setAction(this.getAction());
		}
		if (this.mailToNull) {
			newObj.setNullMailTo();
		} else {
			newObj.setMailTo(this.getMailTo());
		}
		if (this.mailCcNull) {
			newObj.setNullMailCc();
		} else {
			newObj.setMailCc(this.getMailCc());
		}
		if (this.pidNull) {
			newObj.setNullPid();
		} else {
			newObj.setPid(this.getPid());
		}
		if (this.fileStopNull) {
			newObj.setNullFileStop();
		} else {
			newObj.setFileStop(this.getFileStop());
		}
		if (this.paradoManualNull) {
			newObj.setNullParadoManual();
		} else {
			newObj.setParadoManual(this.getParadoManual());
		}
		if (this.forzarReinicioNull) {
			newObj.setNullForzarReinicio();
		} else {
			newObj.setForzarReinicio(this.getForzarReinicio());
		}
		if (this.moduloNull) {
			newObj.setNullModulo();
		} else {
			newObj.setModulo(this.getModulo());
		}
		if (this.envioReportNull) {
			newObj.setNullEnvioReport();
		} else {
			newObj.setEnvioReport(this.getEnvioReport());
		}
		if (this.desDaemonNull) {
			newObj.setNullDesDaemon();
		} else {
			newObj.setDesDaemon(this.getDesDaemon());
		}
		if (this.nodoNull) {
			newObj.setNullNodo();
		} else {
			newObj.setNodo(this.getNodo());
		}
		if (this.demonioNull) {
			newObj.setNullDemonio();
		} else {
			newObj.setDemonio(this.getDemonio());
		}
		if (this.reiniciarNull) {
			newObj.setNullReiniciar();
		} else {
			newObj.setReiniciar(this.getReiniciar());
		}
		// The copy is a separate instance, but the LAST_UPDATE_TS Timestamp object is shared with
		// the source because setLastUpdateTs stores the reference it receives.
		return newObj;
	}

	/** Reset all the modification flag for the columns of the table */
	protected void resetModifiedFlags() {
		// Called after a successful insert, insertAll or update and at the end of loadResultSet.
		// This way the flags describe only the changes made since the instance last matched the
		// database row.
		this.nMonitorDaemonModified=false;
		this.fecHorActModified=false;
		this.codUsuarioActModified=false;
		this.optimistLockModified=false;
		this.codeModified=false;
		this.hourCheckModified=false;
		this.lastUpdateTsModified=false;
		this.activeModified=false;
		this.commentsModified=false;
		this.actionModified=false;
		this.mailToModified=false;
		this.mailCcModified=false;
		this.pidModified=false;
		this.fileStopModified=false;
		this.paradoManualModified=false;
		this.forzarReinicioModified=false;
		this.moduloModified=false;
		this.envioReportModified=false;
		this.desDaemonModified=false;
		this.nodoModified=false;
		this.demonioModified=false;
		this.reiniciarModified=false;
	}

	/** Set all the modification flag for the columns of the table */
	protected void setModifiedFlags() {
		// Used by delete so that, once the row is gone, a later insert on this instance writes
		// every column again instead of only those changed since the last load.
		this.nMonitorDaemonModified=true;
		this.fecHorActModified=true;
		this.codUsuarioActModified=true;
		this.optimistLockModified=true;
		this.codeModified=true;
		this.hourCheckModified=true;
		this.lastUpdateTsModified=true;
		this.activeModified=true;
		this.commentsModified=true;
		this.actionModified=true;
		this.mailToModified=true;
		this.mailCcModified=true;
		this.pidModified=true;
		this.fileStopModified=true;
		this.paradoManualModified=true;
		this.forzarReinicioModified=true;
		this.moduloModified=true;
		this.envioReportModified=true;
		this.desDaemonModified=true;
		this.nodoModified=true;
		this.demonioModified=true;
		this.reiniciarModified=true;
	}

	/**
	 * Works in two passes. The first builds the column and placeholder lists from the modified
	 * flags, and the second binds values by walking the columns in the same order, so both passes
	 * must stay aligned. It returns true whenever no exception is thrown; a failing statement
	 * surfaces as SQLException with the flags left set.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		// The capacities are only initial sizes; the buffers grow as needed.
		StringBuffer strColumns=new StringBuffer(271);
		StringBuffer strValues=new StringBuffer(66);
		// The separator starts as a space and becomes a comma after the first column, so the lists
		// need no trailing-comma cleanup. With only CODE and ACTIVE modified, the column text
		// becomes "CODE","ACTIVE","OPTIMIST_LOCK" after a leading space, and the values become
		// ?,?,? likewise.
		char cFirstTime=' ';
		if (this.nMonitorDaemonModified) {
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes here, while update writes them bare.
			strColumns.append('\"');
			strColumns.append("N_MONITOR_DAEMON");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.codeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CODE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.hourCheckModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("HOUR_CHECK");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.lastUpdateTsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("LAST_UPDATE_TS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.activeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ACTIVE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.commentsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COMMENTS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.actionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ACTION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.mailToModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("MAIL_TO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.mailCcModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("MAIL_CC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.pidModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PID");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.fileStopModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FILE_STOP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.paradoManualModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PARADO_MANUAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.forzarReinicioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FORZAR_REINICIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.moduloModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("MODULO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.envioReportModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ENVIO_REPORT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.desDaemonModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_DAEMON");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.nodoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NODO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.demonioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DEMONIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (this.reiniciarModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("REINICIAR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is appended whatever the flags say. An instance with nothing modified
		// therefore still inserts a row, leaving every other column out of the statement.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		StringBuffer strSentence=new StringBuffer(45+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_MONITOR_DAEMON(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			// The statement text holds only fixed column names and placeholders, so every value
			// reaches the database as a bound parameter.
			ps=_connection.prepareStatement(strSentence.toString());
			// iIndex advances only for modified columns, which keeps each value on the placeholder
			// emitted for it in the first pass.
			if (this.nMonitorDaemonModified) {
				if (this.nMonitorDaemonNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.nMonitorDaemon);
				}
				iIndex++;
			}
			if (this.fecHorActModified) {
				if (this.fecHorActNull) {
					ps.setNull(iIndex,Types.DATE);
				} else {
					// The date is bound as a Timestamp from its millisecond value, even though a
					// null one is typed as DATE.
					ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (this.codUsuarioActModified) {
				if (this.codUsuarioActNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.codUsuarioAct);
				}
				iIndex++;
			}
			if (this.codeModified) {
				if (this.codeNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.code);
				}
				iIndex++;
			}
			if (this.hourCheckModified) {
				if (this.hourCheckNull) {
					ps.setNull(iIndex,Types.DOUBLE);
				} else {
					ps.setDouble(iIndex,this.hourCheck);
				}
				iIndex++;
			}
			if (this.lastUpdateTsModified) {
				if (this.lastUpdateTsNull) {
					ps.setNull(iIndex,Types.TIMESTAMP);
				} else {
					ps.setTimestamp(iIndex,this.lastUpdateTs);
				}
				iIndex++;
			}
			// Booleans are written as 1 or 0, and a null one as numeric NULL, matching the
			// getBoolean reads in loadResultSet.
			if (this.activeModified) {
				if (this.activeNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					if (this.active) {
						ps.setInt(iIndex,1);
					} else {
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if (this.commentsModified) {
				if (this.commentsNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.comments);
				}
				iIndex++;
			}
			if (this.actionModified) {
				if (this.actionNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.action);
				}
				iIndex++;
			}
			if (this.mailToModified) {
				if (this.mailToNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.mailTo);
				}
				iIndex++;
			}
			if (this.mailCcModified) {
				if (this.mailCcNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.mailCc);
				}
				iIndex++;
			}
			if (this.pidModified) {
				if (this.pidNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.pid);
				}
				iIndex++;
			}
			if (this.fileStopModified) {
				if (this.fileStopNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.fileStop);
				}
				iIndex++;
			}
			if (this.paradoManualModified) {
				if (this.paradoManualNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					if (this.paradoManual) {
						ps.setInt(iIndex,1);
					} else {
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if (this.forzarReinicioModified) {
				if (this.forzarReinicioNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					if (this.forzarReinicio) {
						ps.setInt(iIndex,1);
					} else {
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if (this.moduloModified) {
				if (this.moduloNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.modulo);
				}
				iIndex++;
			}
			if (this.envioReportModified) {
				if (this.envioReportNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					if (this.envioReport) {
						ps.setInt(iIndex,1);
					} else {
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if (this.desDaemonModified) {
				if (this.desDaemonNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.desDaemon);
				}
				iIndex++;
			}
			if (this.nodoModified) {
				if (this.nodoNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.nodo);
				}
				iIndex++;
			}
			if (this.demonioModified) {
				if (this.demonioNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					if (this.demonio) {
						ps.setInt(iIndex,1);
					} else {
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if (this.reiniciarModified) {
				if (this.reiniciarNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				} else {
					if (this.reiniciar) {
						ps.setInt(iIndex,1);
					} else {
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			// The version placeholder is always last and always receives 1. The field is set to 1
			// before the statement runs.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!=null) {
				ps.close();
			}
		}
		// Reached only when executeUpdate returns; after this, an update sends only the columns
		// changed from here on.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column from the fixed SQL_INSERT_ALL text regardless of modified flags,
	 * choosing NULL or the value from each null flag. The bind order below must match that column
	 * list exactly.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			if (this.nMonitorDaemonNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.nMonitorDaemon);
			}
			iIndex++;
			if (this.fecHorActNull) {
				ps.setNull(iIndex,Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if (this.codUsuarioActNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.codUsuarioAct);
			}
			iIndex++;
			if (this.codeNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.code);
			}
			iIndex++;
			if (this.hourCheckNull) {
				ps.setNull(iIndex,Types.DOUBLE);
			} else {
				ps.setDouble(iIndex,this.hourCheck);
			}
			iIndex++;
			if (this.lastUpdateTsNull) {
				ps.setNull(iIndex,Types.TIMESTAMP);
			} else {
				// Unlike insert, the timestamp is rebuilt from its millisecond value before
				// binding.
				ps.setTimestamp(iIndex,new Timestamp(this.lastUpdateTs.getTime()));
			}
			iIndex++;
			if (this.activeNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				// Uses the same 1 or 0 encoding as insert, written as a conditional expression.
				ps.setInt(iIndex,this.active?1:0);
			}
			iIndex++;
			if (this.commentsNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.comments);
			}
			iIndex++;
			if (this.actionNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.action);
			}
			iIndex++;
			if (this.mailToNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.mailTo);
			}
			iIndex++;
			if (this.mailCcNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.mailCc);
			}
			iIndex++;
			if (this.pidNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.pid);
			}
			iIndex++;
			if (this.fileStopNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.fileStop);
			}
			iIndex++;
			if (this.paradoManualNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setInt(iIndex,this.paradoManual?1:0);
			}
			iIndex++;
			if (this.forzarReinicioNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setInt(iIndex,this.forzarReinicio?1:0);
			}
			iIndex++;
			if (this.moduloNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.modulo);
			}
			iIndex++;
			if (this.envioReportNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setInt(iIndex,this.envioReport?1:0);
			}
			iIndex++;
			if (this.desDaemonNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.desDaemon);
			}
			iIndex++;
			if (this.nodoNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.nodo);
			}
			iIndex++;
			if (this.demonioNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setInt(iIndex,this.demonio?1:0);
			}
			iIndex++;
			if (this.reiniciarNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			} else {
				ps.setInt(iIndex,this.reiniciar?1:0);
			}
			iIndex++;
			// The last parameter, OPTIMIST_LOCK, always starts at 1 as in insert.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!=null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Returns true both when a row was updated and when nothing was modified; in the second case
	 * no statement runs and the version is left alone. Zero affected rows raise
	 * GcgcCorruptedRegisterException. That happens when the key no longer exists or the stored
	 * OPTIMIST_LOCK differs from the value this instance holds.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		StringBuffer strSet=new StringBuffer(315);
		char cFirstTime=' ';
		// Tracks data columns only. The version column appended after the checks never counts, so
		// a setOptimistLock call on its own does not trigger a statement.
		boolean hasColumnToUpdate=false;
		// Next version to write, computed just before binding.
		long lNextOptimistLock=1;
		if (nMonitorDaemonModified) {
			strSet.append(cFirstTime);
			strSet.append("N_MONITOR_DAEMON");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codeModified) {
			strSet.append(cFirstTime);
			strSet.append("CODE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (hourCheckModified) {
			strSet.append(cFirstTime);
			strSet.append("HOUR_CHECK");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (lastUpdateTsModified) {
			strSet.append(cFirstTime);
			strSet.append("LAST_UPDATE_TS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (activeModified) {
			strSet.append(cFirstTime);
			strSet.append("ACTIVE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (commentsModified) {
			strSet.append(cFirstTime);
			strSet.append("COMMENTS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (actionModified) {
			strSet.append(cFirstTime);
			strSet.append("ACTION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (mailToModified) {
			strSet.append(cFirstTime);
			strSet.append("MAIL_TO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (mailCcModified) {
			strSet.append(cFirstTime);
			strSet.append("MAIL_CC");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (pidModified) {
			strSet.append(cFirstTime);
			strSet.append("PID");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (fileStopModified) {
			strSet.append(cFirstTime);
			strSet.append("FILE_STOP");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (paradoManualModified) {
			strSet.append(cFirstTime);
			strSet.append("PARADO_MANUAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (forzarReinicioModified) {
			strSet.append(cFirstTime);
			strSet.append("FORZAR_REINICIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (moduloModified) {
			strSet.append(cFirstTime);
			strSet.append("MODULO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (envioReportModified) {
			strSet.append(cFirstTime);
			strSet.append("ENVIO_REPORT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (desDaemonModified) {
			strSet.append(cFirstTime);
			strSet.append("DES_DAEMON");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (nodoModified) {
			strSet.append(cFirstTime);
			strSet.append("NODO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (demonioModified) {
			strSet.append(cFirstTime);
			strSet.append("DEMONIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (reiniciarModified) {
			strSet.append(cFirstTime);
			strSet.append("REINICIAR");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// OPTIMIST_LOCK closes every SET list. Its modified flag is not consulted, because the new
		// value is always derived from the current one.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			// The capacity covers the fixed text around the SET list; the buffer grows if that is
			// too short.
			StringBuffer strSentence=new StringBuffer(78+strSet.length());
			strSentence.append("UPDATE CENBDT_MONITOR_DAEMON SET ");
			strSentence.append(strSet);
			// The key and the expected version are the last two placeholders, after the SET values
			// and the new version.
			strSentence.append(" WHERE N_MONITOR_DAEMON=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate=null;
			int iIndex=1;
			try {
				psUpdate=_connection.prepareStatement(strSentence.toString());
				// Binding mirrors the SET list built above: the same column order, with iIndex
				// moving only for modified columns.
				if (this.nMonitorDaemonModified) {
					if (this.nMonitorDaemonNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,this.nMonitorDaemon);
					}
					iIndex++;
				}
				if (this.fecHorActModified) {
					if (this.fecHorActNull) {
						psUpdate.setNull(iIndex,Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (this.codUsuarioActModified) {
					if (this.codUsuarioActNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.codUsuarioAct);
					}
					iIndex++;
				}
				if (this.codeModified) {
					if (this.codeNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.code);
					}
					iIndex++;
				}
				if (this.hourCheckModified) {
					if (this.hourCheckNull) {
						psUpdate.setNull(iIndex,Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex,this.hourCheck);
					}
					iIndex++;
				}
				if (this.lastUpdateTsModified) {
					if (this.lastUpdateTsNull) {
						psUpdate.setNull(iIndex,Types.TIMESTAMP);
					} else {
						psUpdate.setTimestamp(iIndex,this.lastUpdateTs);
					}
					iIndex++;
				}
				if (this.activeModified) {
					if (this.activeNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						if (this.active) {
							psUpdate.setInt(iIndex,1);
						} else {
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if (this.commentsModified) {
					if (this.commentsNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.comments);
					}
					iIndex++;
				}
				if (this.actionModified) {
					if (this.actionNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.action);
					}
					iIndex++;
				}
				if (this.mailToModified) {
					if (this.mailToNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.mailTo);
					}
					iIndex++;
				}
				if (this.mailCcModified) {
					if (this.mailCcNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.mailCc);
					}
					iIndex++;
				}
				if (this.pidModified) {
					if (this.pidNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,this.pid);
					}
					iIndex++;
				}
				if (this.fileStopModified) {
					if (this.fileStopNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.fileStop);
					}
					iIndex++;
				}
				if (this.paradoManualModified) {
					if (this.paradoManualNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						if (this.paradoManual) {
							psUpdate.setInt(iIndex,1);
						} else {
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if (this.forzarReinicioModified) {
					if (this.forzarReinicioNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						if (this.forzarReinicio) {
							psUpdate.setInt(iIndex,1);
						} else {
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if (this.moduloModified) {
					if (this.moduloNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.modulo);
					}
					iIndex++;
				}
				if (this.envioReportModified) {
					if (this.envioReportNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						if (this.envioReport) {
							psUpdate.setInt(iIndex,1);
						} else {
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if (this.desDaemonModified) {
					if (this.desDaemonNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.desDaemon);
					}
					iIndex++;
				}
				if (this.nodoModified) {
					if (this.nodoNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.nodo);
					}
					iIndex++;
				}
				if (this.demonioModified) {
					if (this.demonioNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						if (this.demonio) {
							psUpdate.setInt(iIndex,1);
						} else {
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if (this.reiniciarModified) {
					if (this.reiniciarNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					} else {
						if (this.reiniciar) {
							psUpdate.setInt(iIndex,1);
						} else {
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				// The version cycles through 1 to 99. For example, 5 becomes 6 and 98 becomes 99,
				// while 99 or anything larger wraps to 1; a value below 99, such as 0, simply gets
				// 1 added.
				if (this.optimistLock<99) {
					lNextOptimistLock=this.optimistLock+1;
				} else {
					lNextOptimistLock=1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The key is bound from the field, so the WHERE clause uses whatever
				// nMonitorDaemon holds at this moment.
				psUpdate.setLong(iIndex,this.nMonitorDaemon);
				iIndex++;
				psUpdate.setLong(iIndex,this.optimistLock);
				// With lock 5, the statement ends in SET ...,OPTIMIST_LOCK=6 WHERE
				// N_MONITOR_DAEMON=key AND OPTIMIST_LOCK=5. If the stored row already holds 6, no
				// row matches and the exception is thrown.
				if (psUpdate.executeUpdate()==0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MONITOR_DAEMON");
				}
			} finally {
				if (psUpdate!=null) {
					psUpdate.close();
				}
			}
			// The field and flags change only after the statement succeeds, so on any exception
			// the instance keeps its old version and its unsent changes.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by key and expected version through SQL_DELETE; zero affected rows raise
	 * GcgcCorruptedRegisterException, as in update. Field values are kept, so the instance can be
	 * inserted again.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,this.nMonitorDaemon);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			if (ps.executeUpdate()==0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_MONITOR_DAEMON");
			}
		} finally {
			if (ps!=null) {
				ps.close();
			}
		}
		// Marks every column modified so that a following insert writes the whole object back.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key; otherwise it returns a fully loaded instance with no
	 * modified flags set.
	 */
	public static CenbdtMonitorDaemon read(Connection _connection,long _nMonitorDaemon) throws SQLException {
		CenbdtMonitorDaemon refCenbdtMonitorDaemon=new CenbdtMonitorDaemon();
		PreparedStatement ps=null;
		int iIndex=1;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nMonitorDaemon);
		iIndex++;
		// Under JDBC rules, closing the statement below also closes this result set.
		ResultSet rs=ps.executeQuery();
		if (rs.next()) {
			refCenbdtMonitorDaemon.loadResultSet(rs);
		} else {
			refCenbdtMonitorDaemon=null;
		}
		ps.close();
		return refCenbdtMonitorDaemon;
	}

	/**
	 * Reads the row the result set is currently positioned on, so callers advance the cursor
	 * first. Every column is read by name, and its null flag is taken from wasNull right after the
	 * read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.nMonitorDaemon=_rs.getLong("N_MONITOR_DAEMON");
		this.nMonitorDaemonNull=_rs.wasNull();
		// When non-null, the column is read a second time, so wasNull below refers to that second
		// read. The value is kept as a java.sql.Date built from the milliseconds.
		if (_rs.getDate("FEC_HOR_ACT")!=null) {
			this.fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct=null;
		}
		this.fecHorActNull=_rs.wasNull();
		this.codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull=_rs.wasNull();
		this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull=_rs.wasNull();
		this.code=_rs.getString("CODE");
		this.codeNull=_rs.wasNull();
		this.hourCheck=_rs.getDouble("HOUR_CHECK");
		this.hourCheckNull=_rs.wasNull();
		// Same double read as FEC_HOR_ACT; the Timestamp returned by the driver is stored
		// directly.
		if (_rs.getTimestamp("LAST_UPDATE_TS")!=null) {
			this.lastUpdateTs=_rs.getTimestamp("LAST_UPDATE_TS");
		} else {
			this.lastUpdateTs=null;
		}
		this.lastUpdateTsNull=_rs.wasNull();
		// getBoolean turns the 1 and 0 written by insert and update back into true and false.
		this.active=_rs.getBoolean("ACTIVE");
		this.activeNull=_rs.wasNull();
		this.comments=_rs.getString("COMMENTS");
		this.commentsNull=_rs.wasNull();
		this.action=_rs.getString("ACTION");
		this.actionNull=_rs.wasNull();
		this.mailTo=_rs.getString("MAIL_TO");
		this.mailToNull=_rs.wasNull();
		this.mailCc=_rs.getString("MAIL_CC");
		this.mailCcNull=_rs.wasNull();
		this.pid=_rs.getLong("PID");
		this.pidNull=_rs.wasNull();
		this.fileStop=_rs.getString("FILE_STOP");
		this.fileStopNull=_rs.wasNull();
		this.paradoManual=_rs.getBoolean("PARADO_MANUAL");
		this.paradoManualNull=_rs.wasNull();
		this.forzarReinicio=_rs.getBoolean("FORZAR_REINICIO");
		this.forzarReinicioNull=_rs.wasNull();
		this.modulo=_rs.getString("MODULO");
		this.moduloNull=_rs.wasNull();
		this.envioReport=_rs.getBoolean("ENVIO_REPORT");
		this.envioReportNull=_rs.wasNull();
		this.desDaemon=_rs.getString("DES_DAEMON");
		this.desDaemonNull=_rs.wasNull();
		this.nodo=_rs.getString("NODO");
		this.nodoNull=_rs.wasNull();
		this.demonio=_rs.getBoolean("DEMONIO");
		this.demonioNull=_rs.wasNull();
		this.reiniciar=_rs.getBoolean("REINICIAR");
		this.reiniciarNull=_rs.wasNull();
		// Clearing the flags makes the loaded instance match the row. An update right after a load
		// therefore writes only later changes, and the OPTIMIST_LOCK just read becomes the
		// expected version.
		resetModifiedFlags();
	}

	/**
	 * Loads every matching row at once into a raw Vector of CenbdtMonitorDaemon instances, closing
	 * the result set and statement before returning. A match of no rows gives an empty Vector.
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_MONITOR_DAEMON ";
		// _where and _sort are pasted into the SQL text as given and skipped when null or blank.
		// For example, ACTIVE=1 and CODE produce SELECT * FROM CENBDT_MONITOR_DAEMON WHERE
		// ACTIVE=1  ORDER BY CODE, with a double space the database ignores.
		if (_where != null && _where.trim().length() > 0) {
			query+="WHERE "+_where+" ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query+=" ORDER BY "+ _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtMonitorDaemones = new Vector();
		while(ls_rs.next()) {
			CenbdtMonitorDaemon myCenbdtMonitorDaemon = new CenbdtMonitorDaemon();
			myCenbdtMonitorDaemon.loadResultSet(ls_rs);
			// Rows are appended in the order the database returns them, which follows _sort when
			// one is given.
			myCenbdtMonitorDaemones.addElement(myCenbdtMonitorDaemon);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtMonitorDaemones;
	}

	/**
	 * Builds the same query as search, but returns an iterator that loads one instance per next
	 * call. The statement and result set stay open until the iterator's close is called.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_MONITOR_DAEMON ";
		if (_where != null && _where.trim().length() > 0) {
			query+="WHERE "+_where+" ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query+=" ORDER BY "+ _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator's constructor already moves the cursor to the first row.
		ISQLIterator itCenbdtMonitorDaemones = new SQLIterator(ls_rs);
		return itCenbdtMonitorDaemones;
	}

	/** Returns the row count of the table */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException {
		// Counts the rows matching _where, or all rows when it is null or blank.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_MONITOR_DAEMON ";
		if (_where != null && _where.trim().length() > 0) {
			query+="WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so the result of next is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/** Returns the numeric sum of a numeric column of the table */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		// The column name is placed into the SQL unquoted; the sum methods above each pass a fixed
		// column name.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_MONITOR_DAEMON ";
		if (_where != null && _where.trim().length() > 0) {
			query+="WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no matching rows yields SQL NULL, which getDouble reports as 0. An empty match
		// therefore returns 0.0, just like rows that sum to zero.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/** Returns a function over a column of the table */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
		// Both the function name and the column are pasted into the SQL; maxByCriteria and
		// minByCriteria supply MAX and MIN.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_MONITOR_DAEMON ";
		if (_where != null && _where.trim().length() > 0) {
			query+="WHERE "+_where+" ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// An aggregate without GROUP BY returns one row, holding NULL when nothing matches, so the
		// result is null in that case.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Convert BigDecimal to Double and Timestamp to Date
			if (obj_result instanceof BigDecimal)  {
				// Numeric results become Double; for example, a BigDecimal 42 from the driver
				// comes back as 42.0.
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				// Timestamps are narrowed to a java.sql.Date built from the same milliseconds.
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/** Returns the maximum value of a column of the table */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		// Returns null when no row matches; numbers come back as Double and timestamps as
		// java.sql.Date.
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/** Returns the minimum value of a column of the table */
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		// Applies the same conversions as maxByCriteria.
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	public void newId(Connection _connection ) throws SQLException {
	}

	/**
	 * Borrows a connection from the Pool singleton, runs newId(Connection) on it, and hands the
	 * connection back in the finally block even when the call throws.
	 */
	public void newId() throws SQLException {
		java.sql.Connection conn = null;
		Pool refPool = Pool.getInstance();
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * A lazy iterator over a result set; ne records whether the cursor sits on a row not yet
	 * returned.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		/**
		 * Advancing here lets hasNext answer without moving the cursor; an empty result set makes
		 * hasNext false from the start.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs=_rs;
			this.ne=this.rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row and then advances, so each row becomes an object exactly once.
		 * Calling it after the last row throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (this.hasNext()) {
				CenbdtMonitorDaemon myCenbdtMonitorDaemon = new CenbdtMonitorDaemon();
				myCenbdtMonitorDaemon.loadResultSet(rs);
				ne=rs.next();
				return myCenbdtMonitorDaemon;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Also closes the statement that produced the result set, releasing what searchIterator
		 * left open.
		 */
		public void close() throws SQLException {
			this.rs.getStatement().close();
			this.rs.close();
		}
	}

}
