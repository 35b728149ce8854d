/*
 * Maps one row of table CENMAN_EM_OT_DESCARGO_DIS onto an object that keeps three things for each
 * column: a value, a null flag and a modified flag. Setters record changes. insert and update
 * build their SQL only from columns whose modified flag is set, while insertAll writes every
 * column. loadResultSet fills the object from a query row and clears all pending changes.
 * OPTIMIST_LOCK works as a version number: inserts store 1, update and delete match on the current
 * value and throw GcgcCorruptedRegisterException when no row matches, and update advances it.
 * Static helpers run search, count, sum, min and max queries from caller-supplied WHERE and ORDER
 * BY text, and newId draws keys from a sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Java class CenmanEmOtDescargoDis
 * For table CENMAN_EM_OT_DESCARGO_DIS
 */
public class CenmanEmOtDescargoDis {


/**
 * Fixed statement used by insertAll. It lists all 31 columns with OPTIMIST_LOCK last, so it has 31
 * placeholders that insertAll binds in exactly this order. Adding a column means changing this
 * list, adding a placeholder and adding a bind step in insertAll together, or values shift into
 * the wrong columns.
 */
private static final String SQL_INSERT_ALL =
	"INSERT INTO CENMAN_EM_OT_DESCARGO_DIS" +
	"(ID_DESCARGO_DIS,ID_OT,COD_DESCARGO,COD_INT_DESCARGO,COD_ESTADO,FLG_ACT_INF_GRAFICA," +
	"TIPO_DESCARGO,ORIGEN_DESCARGO,FEC_PREV_INI_DES,FEC_PREV_FIN_DES,SOLICITANTE," +
	"RESPONSABLE,AGENTE,TIEMPO_REP_HH,TIEMPO_REP_MM,MOTIVO_SOLICITUD,FEC_INICIO_INT," +
	"FEC_FIN_INT,PUNTOS_INT,COMENTARIOS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM," +
	"UPDATE_USER,COMENTARIOS_OP,COD_CAUSA_DESCARGO,FLG_SUBEST_MOVIL,FLG_SIN_INTERRUPCION,FLG_TRAB_TENSION," +
	"SWITCHING_PROGRAM,OPTIMIST_LOCK)" +
	" VALUES(?,?,?,?,?,?,?,?,?,?," +
	"?,?,?,?,?,?,?,?,?,?," +
	"?,?,?,?,?,?,?,?,?,?," +
	"?)";



/**
 * Delete matches key and version together. If the row's OPTIMIST_LOCK has moved on since this
 * object last read or wrote it, the row is left alone and delete sees zero affected rows.
 */
private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_DESCARGO_DIS WHERE ID_DESCARGO_DIS=? AND OPTIMIST_LOCK=?";
/**
 * Single-row lookup by key used by read. SELECT * returns every column, which loadResultSet needs
 * because it fetches each column by name.
 */
private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_DESCARGO_DIS WHERE ID_DESCARGO_DIS=?";
	


// Data declaration
	/** ID_DESCARGO_DIS */
	private long idDescargoDis;
	/**
	 * A null flag that starts true and a modified flag that starts false mean a fresh object reads
	 * as all-NULL and has nothing pending. For primitive columns the null flag is the only way to
	 * tell SQL NULL apart from 0 or false.
	 */
	private boolean idDescargoDisNull = true;
	/**
	 * Modified flags decide which columns insert and update write. Every setter and null setter
	 * sets its flag; loadResultSet and a successful insert, insertAll or update clear all of them,
	 * and delete sets all of them.
	 */
	private boolean idDescargoDisModified = false;
	
	/** ID_OT */
	private long idOt;
	private boolean idOtNull = true;
	private boolean idOtModified = false;
	
	/** COD_DESCARGO */
	private String codDescargo;
	private boolean codDescargoNull = true;
	private boolean codDescargoModified = false;
	
	/** COD_INT_DESCARGO */
	private String codIntDescargo;
	private boolean codIntDescargoNull = true;
	private boolean codIntDescargoModified = false;
	
	/** COD_ESTADO */
	private String codEstado;
	private boolean codEstadoNull = true;
	private boolean codEstadoModified = false;
	
	/** FLG_ACT_INF_GRAFICA */
	private boolean flgActInfGrafica;
	/**
	 * Boolean columns need this separate flag because a primitive boolean cannot hold NULL. A
	 * fresh object reports false from the getter while this flag is true.
	 */
	private boolean flgActInfGraficaNull = true;
	private boolean flgActInfGraficaModified = false;
	
	/** TIPO_DESCARGO */
	private String tipoDescargo;
	private boolean tipoDescargoNull = true;
	private boolean tipoDescargoModified = false;
	
	/** ORIGEN_DESCARGO */
	private String origenDescargo;
	private boolean origenDescargoNull = true;
	private boolean origenDescargoModified = false;
	
	/** FEC_PREV_INI_DES */
	private java.sql.Date fecPrevIniDes;
	private boolean fecPrevIniDesNull = true;
	private boolean fecPrevIniDesModified = false;
	
	/** FEC_PREV_FIN_DES */
	private java.sql.Date fecPrevFinDes;
	private boolean fecPrevFinDesNull = true;
	private boolean fecPrevFinDesModified = false;
	
	/** SOLICITANTE */
	private String solicitante;
	private boolean solicitanteNull = true;
	private boolean solicitanteModified = false;
	
	/** RESPONSABLE */
	private String responsable;
	private boolean responsableNull = true;
	private boolean responsableModified = false;
	
	/** AGENTE */
	private String agente;
	private boolean agenteNull = true;
	private boolean agenteModified = false;
	
	/** TIEMPO_REP_HH */
	private long tiempoRepHh;
	private boolean tiempoRepHhNull = true;
	private boolean tiempoRepHhModified = false;
	
	/** TIEMPO_REP_MM */
	private long tiempoRepMm;
	private boolean tiempoRepMmNull = true;
	private boolean tiempoRepMmModified = false;
	
	/** MOTIVO_SOLICITUD */
	private String motivoSolicitud;
	private boolean motivoSolicitudNull = true;
	private boolean motivoSolicitudModified = false;
	
	/** FEC_INICIO_INT */
	private java.sql.Date fecInicioInt;
	private boolean fecInicioIntNull = true;
	private boolean fecInicioIntModified = false;
	
	/** FEC_FIN_INT */
	private java.sql.Date fecFinInt;
	private boolean fecFinIntNull = true;
	private boolean fecFinIntModified = false;
	
	/** PUNTOS_INT */
	private String puntosInt;
	private boolean puntosIntNull = true;
	private boolean puntosIntModified = false;
	
	/** COMENTARIOS */
	private String comentarios;
	private boolean comentariosNull = true;
	private boolean comentariosModified = false;
	
	/** CREATE_DATE */
	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	
	/** UPDATE_DATE */
	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	
	/** UPDATE_PROGRAM */
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	
	/** UPDATE_USER */
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	
	/** OPTIMIST_LOCK */
	private long optimistLock;
	private boolean optimistLockNull = true;
	/**
	 * Setters mark this flag like any other, but insert and update never test it. Both always
	 * write OPTIMIST_LOCK themselves, so setting only the version never makes update run a
	 * statement.
	 */
	private boolean optimistLockModified = false;
	
	/** COMENTARIOS_OP */
	private String comentariosOp;
	private boolean comentariosOpNull = true;
	private boolean comentariosOpModified = false;
	
	/** COD_CAUSA_DESCARGO */
	private String codCausaDescargo;
	private boolean codCausaDescargoNull = true;
	private boolean codCausaDescargoModified = false;
	
	/** FLG_SUBEST_MOVIL */
	private boolean flgSubestMovil;
	private boolean flgSubestMovilNull = true;
	private boolean flgSubestMovilModified = false;
	
	/** FLG_SIN_INTERRUPCION */
	private boolean flgSinInterrupcion;
	private boolean flgSinInterrupcionNull = true;
	private boolean flgSinInterrupcionModified = false;
	
	/** FLG_TRAB_TENSION */
	private boolean flgTrabTension;
	private boolean flgTrabTensionNull = true;
	private boolean flgTrabTensionModified = false;
	
	/** SWITCHING_PROGRAM */
	private String switchingProgram;
	private boolean switchingProgramNull = true;
	private boolean switchingProgramModified = false;
	
	
	
	/** DataProperty getter for ID_DESCARGO_DIS */
	public long getIdDescargoDis(){
		// Returns 0 when the column is NULL; isNullIdDescargoDis tells the two apart.
		return idDescargoDis;
	}
	
	/** DataProperty setter for ID_DESCARGO_DIS */
	public void setIdDescargoDis(long _idDescargoDis){
		idDescargoDis = _idDescargoDis;
		idDescargoDisModified = true;
		// A primitive setter always clears the null flag, since a long cannot carry NULL;
		// setNullIdDescargoDis is the only way to store SQL NULL here.
		idDescargoDisNull = false;
	}
	
	/** DataProperty null setter for ID_DESCARGO_DIS */
	public void setNullIdDescargoDis(){
		// After this call getIdDescargoDis returns 0, so isNullIdDescargoDis is the only way to
		// tell NULL from a stored 0. insert and update bind SQL NULL because the null flag is set.
		idDescargoDis = 0;
		idDescargoDisModified = true;
		idDescargoDisNull = true;
	}

	/** Sum the corresponding column for this objects with the clause argument (may be null)
	 @param _connection Connection against which the query is executed
	 @param where SQL WHERE clause (w/o WHERE)
 	 **/
	public static double sumIdDescargoDis(Connection _connection, String where) throws SQLException {
		// Runs SELECT SUM(ID_DESCARGO_DIS) through sumByCriteria. The where text is pasted after
		// WHERE as given, and null or blank text sums the whole table. The result is a double even
		// though the column is read as a long elsewhere.
		return sumByCriteria(_connection, where, "ID_DESCARGO_DIS");
	}	
	/** DataProperty checker for ID_DESCARGO_DIS */
	public boolean isNullIdDescargoDis(){
		// Reflects the last setter call or loadResultSet, not necessarily the database row as it
		// stands now.
		return idDescargoDisNull;
	}
	/** DataProperty getter for ID_OT */
	public long getIdOt(){
		return idOt;
	}
	
	/** DataProperty setter for ID_OT */
	public void setIdOt(long _idOt){
		idOt = _idOt;
		idOtModified = true;
		// Any long is accepted; no range or existence check is made here.
		idOtNull = false;
	}
	
	/** DataProperty null setter for ID_OT */
	public void setNullIdOt(){
		idOt = 0;
		idOtModified = true;
		idOtNull = true;
	}

	/** Sum the corresponding column for this objects with the clause argument (may be null)
	 @param _connection Connection against which the query is executed
	 @param where SQL WHERE clause (w/o WHERE)
 	 **/
	public static double sumIdOt(Connection _connection, String where) throws SQLException {
		// Example: two matching rows with ID_OT 3 and 4 give 7.0; no matching rows give 0.0, as
		// sumByCriteria explains.
		return sumByCriteria(_connection, where, "ID_OT");
	}	
	/** DataProperty checker for ID_OT */
	public boolean isNullIdOt(){
		return idOtNull;
	}
	/** DataProperty getter for COD_DESCARGO */
	public String getCodDescargo(){
		// String getters never return null. A null field, or one holding the four-letter text
		// "null", comes back as "". So getCodDescargo() gives "" both for SQL NULL and for that
		// text, and only isNullCodDescargo separates real NULL from it.
		if (this.codDescargo == null){
			return "";
		}
		else{
			if (this.codDescargo.equals("null")){
				return "";
			}
			return codDescargo;
		}
	}
	
	/** DataProperty setter for COD_DESCARGO */
	public void setCodDescargo(String _codDescargo){
		codDescargo = _codDescargo;
		codDescargoModified = true;
		// The null flag follows the argument: passing null works like setNullCodDescargo, while an
		// empty string counts as non-null here.
		codDescargoNull = (codDescargo == null);
	}
	
	/** DataProperty null setter for COD_DESCARGO */
	public void setNullCodDescargo(){
		codDescargo = null;
		codDescargoModified = true;
		codDescargoNull = true;
	}

	
	/** DataProperty checker for COD_DESCARGO */
	public boolean isNullCodDescargo(){
		// May be false while getCodDescargo returns "", for instance when the stored text is empty
		// or "null".
		return codDescargoNull;
	}
	/** DataProperty getter for COD_INT_DESCARGO */
	public String getCodIntDescargo(){
		// Same null and "null" handling as getCodDescargo; the field itself is unchanged by the
		// check.
		if (this.codIntDescargo == null){
			return "";
		}
		else{
			if (this.codIntDescargo.equals("null")){
				return "";
			}
			return codIntDescargo;
		}
	}
	
	/** DataProperty setter for COD_INT_DESCARGO */
	public void setCodIntDescargo(String _codIntDescargo){
		codIntDescargo = _codIntDescargo;
		codIntDescargoModified = true;
		codIntDescargoNull = (codIntDescargo == null);
	}
	
	/** DataProperty null setter for COD_INT_DESCARGO */
	public void setNullCodIntDescargo(){
		codIntDescargo = null;
		codIntDescargoModified = true;
		codIntDescargoNull = true;
	}

	
	/** DataProperty checker for COD_INT_DESCARGO */
	public boolean isNullCodIntDescargo(){
		return codIntDescargoNull;
	}
	/** DataProperty getter for COD_ESTADO */
	public String getCodEstado(){
		if (this.codEstado == null){
			return "";
		}
		else{
			if (this.codEstado.equals("null")){
				return "";
			}
			return codEstado;
		}
	}
	
	/** DataProperty setter for COD_ESTADO */
	public void setCodEstado(String _codEstado){
		codEstado = _codEstado;
		codEstadoModified = true;
		// No list of allowed codes is checked in this class; any string is stored and written as
		// given.
		codEstadoNull = (codEstado == null);
	}
	
	/** DataProperty null setter for COD_ESTADO */
	public void setNullCodEstado(){
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}

	
	/** DataProperty checker for COD_ESTADO */
	public boolean isNullCodEstado(){
		return codEstadoNull;
	}
	/** DataProperty getter for FLG_ACT_INF_GRAFICA */
	public boolean getFlgActInfGrafica(){
		// Returns false both for a stored false and for NULL; isNullFlgActInfGrafica separates the
		// two.
		return flgActInfGrafica;
	}
	
	/** DataProperty setter for FLG_ACT_INF_GRAFICA */
	public void setFlgActInfGrafica(boolean _flgActInfGrafica){
		flgActInfGrafica = _flgActInfGrafica;
		flgActInfGraficaModified = true;
		flgActInfGraficaNull = false;
	}
	
	/** DataProperty null setter for FLG_ACT_INF_GRAFICA */
	public void setNullFlgActInfGrafica(){
		// false is only what the getter reports. insert and update bind NULL because the null flag
		// is set.
		flgActInfGrafica = false;
		flgActInfGraficaModified = true;
		flgActInfGraficaNull = true;
	}

	/** Sum the corresponding column for this objects with the clause argument (may be null)
	 @param _connection Connection against which the query is executed
	 @param where SQL WHERE clause (w/o WHERE)
 	 **/
	public static double sumFlgActInfGrafica(Connection _connection, String where) throws SQLException {
		// Flags are stored as 1 or 0, so this sum counts matching rows with the flag set. For
		// example, three rows holding 1, 0 and NULL give 1.0, since SUM skips NULL.
		return sumByCriteria(_connection, where, "FLG_ACT_INF_GRAFICA");
	}	
	/** DataProperty checker for FLG_ACT_INF_GRAFICA */
	public boolean isNullFlgActInfGrafica(){
		return flgActInfGraficaNull;
	}
	/** DataProperty getter for TIPO_DESCARGO */
	public String getTipoDescargo(){
		if (this.tipoDescargo == null){
			return "";
		}
		else{
			if (this.tipoDescargo.equals("null")){
				return "";
			}
			return tipoDescargo;
		}
	}
	
	/** DataProperty setter for TIPO_DESCARGO */
	public void setTipoDescargo(String _tipoDescargo){
		tipoDescargo = _tipoDescargo;
		tipoDescargoModified = true;
		// Same null rule as setCodDescargo: only a null argument marks the column NULL.
		tipoDescargoNull = (tipoDescargo == null);
	}
	
	/** DataProperty null setter for TIPO_DESCARGO */
	public void setNullTipoDescargo(){
		tipoDescargo = null;
		tipoDescargoModified = true;
		tipoDescargoNull = true;
	}

	
	/** DataProperty checker for TIPO_DESCARGO */
	public boolean isNullTipoDescargo(){
		return tipoDescargoNull;
	}
	/** DataProperty getter for ORIGEN_DESCARGO */
	public String getOrigenDescargo(){
		if (this.origenDescargo == null){
			return "";
		}
		else{
			if (this.origenDescargo.equals("null")){
				return "";
			}
			return origenDescargo;
		}
	}
	
	/** DataProperty setter for ORIGEN_DESCARGO */
	public void setOrigenDescargo(String _origenDescargo){
		origenDescargo = _origenDescargo;
		origenDescargoModified = true;
		origenDescargoNull = (origenDescargo == null);
	}
	
	/** DataProperty null setter for ORIGEN_DESCARGO */
	public void setNullOrigenDescargo(){
		origenDescargo = null;
		origenDescargoModified = true;
		origenDescargoNull = true;
	}

	
	/** DataProperty checker for ORIGEN_DESCARGO */
	public boolean isNullOrigenDescargo(){
		return origenDescargoNull;
	}
	/** DataProperty getter for FEC_PREV_INI_DES */
	public java.sql.Date getFecPrevIniDes(){
		// Returns the stored Date object itself, not a copy. Changing it through setTime alters
		// this field without setting the modified flag, so that change alone is not written by
		// update.
		return fecPrevIniDes;
	}
	
	/** DataProperty setter for FEC_PREV_INI_DES */
	public void setFecPrevIniDes(java.sql.Date _fecPrevIniDes){
		// The plain date setter passes the argument through
		// SQLLanguageHelper.simpleDateWithoutTime before storing it, and the null flag is taken
		// from that result, not from the argument.
		fecPrevIniDes = SQLLanguageHelper.simpleDateWithoutTime(_fecPrevIniDes);
		fecPrevIniDesModified = true;
		fecPrevIniDesNull = (fecPrevIniDes == null);
	}
	/**
	 * Stores the argument untouched, skipping simpleDateWithoutTime; the modified and null flags
	 * are set exactly as in setFecPrevIniDes.
	 */
	public void setFecPrevIniDesExtended(java.sql.Date _fecPrevIniDes){
		fecPrevIniDes = _fecPrevIniDes;
		fecPrevIniDesModified = true;
		fecPrevIniDesNull = (fecPrevIniDes == null);
	}
	
	/** DataProperty null setter for FEC_PREV_INI_DES */
	public void setNullFecPrevIniDes(){
		fecPrevIniDes = null;
		fecPrevIniDesModified = true;
		fecPrevIniDesNull = true;
	}

	
	/** DataProperty checker for FEC_PREV_INI_DES */
	public boolean isNullFecPrevIniDes(){
		return fecPrevIniDesNull;
	}
	/** DataProperty getter for FEC_PREV_FIN_DES */
	public java.sql.Date getFecPrevFinDes(){
		return fecPrevFinDes;
	}
	
	/** DataProperty setter for FEC_PREV_FIN_DES */
	public void setFecPrevFinDes(java.sql.Date _fecPrevFinDes){
		// No ordering between FEC_PREV_INI_DES and FEC_PREV_FIN_DES is checked anywhere in this
		// class; an end before the start is stored as given.
		fecPrevFinDes = SQLLanguageHelper.simpleDateWithoutTime(_fecPrevFinDes);
		fecPrevFinDesModified = true;
		fecPrevFinDesNull = (fecPrevFinDes == null);
	}
	/**
	 * Same as setFecPrevFinDes but without the simpleDateWithoutTime step.
	 */
	public void setFecPrevFinDesExtended(java.sql.Date _fecPrevFinDes){
		fecPrevFinDes = _fecPrevFinDes;
		fecPrevFinDesModified = true;
		fecPrevFinDesNull = (fecPrevFinDes == null);
	}
	
	/** DataProperty null setter for FEC_PREV_FIN_DES */
	public void setNullFecPrevFinDes(){
		fecPrevFinDes = null;
		fecPrevFinDesModified = true;
		fecPrevFinDesNull = true;
	}

	
	/** DataProperty checker for FEC_PREV_FIN_DES */
	public boolean isNullFecPrevFinDes(){
		return fecPrevFinDesNull;
	}
	/** DataProperty getter for SOLICITANTE */
	public String getSolicitante(){
		if (this.solicitante == null){
			return "";
		}
		else{
			if (this.solicitante.equals("null")){
				return "";
			}
			return solicitante;
		}
	}
	
	/** DataProperty setter for SOLICITANTE */
	public void setSolicitante(String _solicitante){
		solicitante = _solicitante;
		solicitanteModified = true;
		// An empty string counts as non-null, so insert binds it with setString instead of
		// setNull.
		solicitanteNull = (solicitante == null);
	}
	
	/** DataProperty null setter for SOLICITANTE */
	public void setNullSolicitante(){
		solicitante = null;
		solicitanteModified = true;
		solicitanteNull = true;
	}

	
	/** DataProperty checker for SOLICITANTE */
	public boolean isNullSolicitante(){
		return solicitanteNull;
	}
	/** DataProperty getter for RESPONSABLE */
	public String getResponsable(){
		if (this.responsable == null){
			return "";
		}
		else{
			if (this.responsable.equals("null")){
				return "";
			}
			return responsable;
		}
	}
	
	/** DataProperty setter for RESPONSABLE */
	public void setResponsable(String _responsable){
		responsable = _responsable;
		responsableModified = true;
		responsableNull = (responsable == null);
	}
	
	/** DataProperty null setter for RESPONSABLE */
	public void setNullResponsable(){
		responsable = null;
		responsableModified = true;
		responsableNull = true;
	}

	
	/** DataProperty checker for RESPONSABLE */
	public boolean isNullResponsable(){
		return responsableNull;
	}
	/** DataProperty getter for AGENTE */
	public String getAgente(){
		if (this.agente == null){
			return "";
		}
		else{
			if (this.agente.equals("null")){
				return "";
			}
			return agente;
		}
	}
	
	/** DataProperty setter for AGENTE */
	public void setAgente(String _agente){
		agente = _agente;
		agenteModified = true;
		agenteNull = (agente == null);
	}
	
	/** DataProperty null setter for AGENTE */
	public void setNullAgente(){
		agente = null;
		agenteModified = true;
		agenteNull = true;
	}

	
	/** DataProperty checker for AGENTE */
	public boolean isNullAgente(){
		return agenteNull;
	}
	/** DataProperty getter for TIEMPO_REP_HH */
	public long getTiempoRepHh(){
		return tiempoRepHh;
	}
	
	/** DataProperty setter for TIEMPO_REP_HH */
	public void setTiempoRepHh(long _tiempoRepHh){
		// No range is enforced; any long, including a negative one, is stored and written.
		tiempoRepHh = _tiempoRepHh;
		tiempoRepHhModified = true;
		tiempoRepHhNull = false;
	}
	
	/** DataProperty null setter for TIEMPO_REP_HH */
	public void setNullTiempoRepHh(){
		tiempoRepHh = 0;
		tiempoRepHhModified = true;
		tiempoRepHhNull = true;
	}

	/** Sum the corresponding column for this objects with the clause argument (may be null)
	 @param _connection Connection against which the query is executed
	 @param where SQL WHERE clause (w/o WHERE)
 	 **/
	public static double sumTiempoRepHh(Connection _connection, String where) throws SQLException {
		// Sums only this column. sumTiempoRepHh and sumTiempoRepMm each run their own query, so
		// combining the two results is left to the caller.
		return sumByCriteria(_connection, where, "TIEMPO_REP_HH");
	}	
	/** DataProperty checker for TIEMPO_REP_HH */
	public boolean isNullTiempoRepHh(){
		return tiempoRepHhNull;
	}
	/** DataProperty getter for TIEMPO_REP_MM */
	public long getTiempoRepMm(){
		return tiempoRepMm;
	}
	
	/** DataProperty setter for TIEMPO_REP_MM */
	public void setTiempoRepMm(long _tiempoRepMm){
		tiempoRepMm = _tiempoRepMm;
		tiempoRepMmModified = true;
		tiempoRepMmNull = false;
	}
	
	/** DataProperty null setter for TIEMPO_REP_MM */
	public void setNullTiempoRepMm(){
		tiempoRepMm = 0;
		tiempoRepMmModified = true;
		tiempoRepMmNull = true;
	}

	/** Sum the corresponding column for this objects with the clause argument (may be null)
	 @param _connection Connection against which the query is executed
	 @param where SQL WHERE clause (w/o WHERE)
 	 **/
	public static double sumTiempoRepMm(Connection _connection, String where) throws SQLException {
		// Same query shape as sumTiempoRepHh, run separately against TIEMPO_REP_MM.
		return sumByCriteria(_connection, where, "TIEMPO_REP_MM");
	}	
	/** DataProperty checker for TIEMPO_REP_MM */
	public boolean isNullTiempoRepMm(){
		return tiempoRepMmNull;
	}
	/** DataProperty getter for MOTIVO_SOLICITUD */
	public String getMotivoSolicitud(){
		if (this.motivoSolicitud == null){
			return "";
		}
		else{
			if (this.motivoSolicitud.equals("null")){
				return "";
			}
			return motivoSolicitud;
		}
	}
	
	/** DataProperty setter for MOTIVO_SOLICITUD */
	public void setMotivoSolicitud(String _motivoSolicitud){
		motivoSolicitud = _motivoSolicitud;
		motivoSolicitudModified = true;
		motivoSolicitudNull = (motivoSolicitud == null);
	}
	
	/** DataProperty null setter for MOTIVO_SOLICITUD */
	public void setNullMotivoSolicitud(){
		motivoSolicitud = null;
		motivoSolicitudModified = true;
		motivoSolicitudNull = true;
	}

	
	/** DataProperty checker for MOTIVO_SOLICITUD */
	public boolean isNullMotivoSolicitud(){
		return motivoSolicitudNull;
	}
	/** DataProperty getter for FEC_INICIO_INT */
	public java.sql.Date getFecInicioInt(){
		return fecInicioInt;
	}
	
	/** DataProperty setter for FEC_INICIO_INT */
	public void setFecInicioInt(java.sql.Date _fecInicioInt){
		// The date goes through simpleDateWithoutTime here, while setFecInicioIntExtended keeps
		// the argument as passed.
		fecInicioInt = SQLLanguageHelper.simpleDateWithoutTime(_fecInicioInt);
		fecInicioIntModified = true;
		fecInicioIntNull = (fecInicioInt == null);
	}
	public void setFecInicioIntExtended(java.sql.Date _fecInicioInt){
		fecInicioInt = _fecInicioInt;
		fecInicioIntModified = true;
		fecInicioIntNull = (fecInicioInt == null);
	}
	
	/** DataProperty null setter for FEC_INICIO_INT */
	public void setNullFecInicioInt(){
		fecInicioInt = null;
		fecInicioIntModified = true;
		fecInicioIntNull = true;
	}

	
	/** DataProperty checker for FEC_INICIO_INT */
	public boolean isNullFecInicioInt(){
		return fecInicioIntNull;
	}
	/** DataProperty getter for FEC_FIN_INT */
	public java.sql.Date getFecFinInt(){
		return fecFinInt;
	}
	
	/** DataProperty setter for FEC_FIN_INT */
	public void setFecFinInt(java.sql.Date _fecFinInt){
		// Not compared with FEC_INICIO_INT; any date or null is accepted.
		fecFinInt = SQLLanguageHelper.simpleDateWithoutTime(_fecFinInt);
		fecFinIntModified = true;
		fecFinIntNull = (fecFinInt == null);
	}
	public void setFecFinIntExtended(java.sql.Date _fecFinInt){
		fecFinInt = _fecFinInt;
		fecFinIntModified = true;
		fecFinIntNull = (fecFinInt == null);
	}
	
	/** DataProperty null setter for FEC_FIN_INT */
	public void setNullFecFinInt(){
		fecFinInt = null;
		fecFinIntModified = true;
		fecFinIntNull = true;
	}

	
	/** DataProperty checker for FEC_FIN_INT */
	public boolean isNullFecFinInt(){
		return fecFinIntNull;
	}
	/** DataProperty getter for PUNTOS_INT */
	public String getPuntosInt(){
		if (this.puntosInt == null){
			return "";
		}
		else{
			if (this.puntosInt.equals("null")){
				return "";
			}
			return puntosInt;
		}
	}
	
	/** DataProperty setter for PUNTOS_INT */
	public void setPuntosInt(String _puntosInt){
		puntosInt = _puntosInt;
		puntosIntModified = true;
		puntosIntNull = (puntosInt == null);
	}
	
	/** DataProperty null setter for PUNTOS_INT */
	public void setNullPuntosInt(){
		puntosInt = null;
		puntosIntModified = true;
		puntosIntNull = true;
	}

	
	/** DataProperty checker for PUNTOS_INT */
	public boolean isNullPuntosInt(){
		return puntosIntNull;
	}
	/** DataProperty getter for COMENTARIOS */
	public String getComentarios(){
		if (this.comentarios == null){
			return "";
		}
		else{
			if (this.comentarios.equals("null")){
				return "";
			}
			return comentarios;
		}
	}
	
	/** DataProperty setter for COMENTARIOS */
	public void setComentarios(String _comentarios){
		comentarios = _comentarios;
		comentariosModified = true;
		comentariosNull = (comentarios == null);
	}
	
	/** DataProperty null setter for COMENTARIOS */
	public void setNullComentarios(){
		comentarios = null;
		comentariosModified = true;
		comentariosNull = true;
	}

	
	/** DataProperty checker for COMENTARIOS */
	public boolean isNullComentarios(){
		return comentariosNull;
	}
	/** DataProperty getter for CREATE_DATE */
	public java.sql.Date getCreateDate(){
		return createDate;
	}
	
	/** DataProperty setter for CREATE_DATE */
	public void setCreateDate(java.sql.Date _createDate){
		// Nothing in this class fills CREATE_DATE automatically; insert writes it only if a setter
		// marked it modified.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	public void setCreateDateExtended(java.sql.Date _createDate){
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	/** DataProperty null setter for CREATE_DATE */
	public void setNullCreateDate(){
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	
	/** DataProperty checker for CREATE_DATE */
	public boolean isNullCreateDate(){
		return createDateNull;
	}
	/** DataProperty getter for UPDATE_DATE */
	public java.sql.Date getUpdateDate(){
		return updateDate;
	}
	
	/** DataProperty setter for UPDATE_DATE */
	public void setUpdateDate(java.sql.Date _updateDate){
		// UPDATE_DATE is also not set automatically by update; callers set it before writing if
		// the row should record it.
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	public void setUpdateDateExtended(java.sql.Date _updateDate){
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	/** DataProperty null setter for UPDATE_DATE */
	public void setNullUpdateDate(){
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	
	/** DataProperty checker for UPDATE_DATE */
	public boolean isNullUpdateDate(){
		return updateDateNull;
	}
	/** DataProperty getter for UPDATE_PROGRAM */
	public String getUpdateProgram(){
		if (this.updateProgram == null){
			return "";
		}
		else{
			if (this.updateProgram.equals("null")){
				return "";
			}
			return updateProgram;
		}
	}
	
	/** DataProperty setter for UPDATE_PROGRAM */
	public void setUpdateProgram(String _updateProgram){
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	
	/** DataProperty null setter for UPDATE_PROGRAM */
	public void setNullUpdateProgram(){
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	
	/** DataProperty checker for UPDATE_PROGRAM */
	public boolean isNullUpdateProgram(){
		return updateProgramNull;
	}
	/** DataProperty getter for UPDATE_USER */
	public String getUpdateUser(){
		if (this.updateUser == null){
			return "";
		}
		else{
			if (this.updateUser.equals("null")){
				return "";
			}
			return updateUser;
		}
	}
	
	/** DataProperty setter for UPDATE_USER */
	public void setUpdateUser(String _updateUser){
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	
	/** DataProperty null setter for UPDATE_USER */
	public void setNullUpdateUser(){
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	
	/** DataProperty checker for UPDATE_USER */
	public boolean isNullUpdateUser(){
		return updateUserNull;
	}
	/** DataProperty getter for OPTIMIST_LOCK */
	public long getOptimistLock(){
		// The version as last read by loadResultSet, set to 1 by insert or insertAll and advanced
		// by update. update and delete send it as the expected value in their WHERE clause.
		return optimistLock;
	}
	
	/** DataProperty setter for OPTIMIST_LOCK */
	public void setOptimistLock(long _optimistLock){
		// Changing this by hand changes the version that update and delete expect. A value that
		// differs from the row's OPTIMIST_LOCK makes them find no row and throw
		// GcgcCorruptedRegisterException.
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	/** DataProperty null setter for OPTIMIST_LOCK */
	public void setNullOptimistLock(){
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/** Sum the corresponding column for this objects with the clause argument (may be null)
	 @param _connection Connection against which the query is executed
	 @param where SQL WHERE clause (w/o WHERE)
 	 **/
	public static double sumOptimistLock(Connection _connection, String where) throws SQLException {
		// Sums the version column over matching rows; each value lies between 1 and 99 only if it
		// was written by insert or update.
		return sumByCriteria(_connection, where, "OPTIMIST_LOCK");
	}	
	/** DataProperty checker for OPTIMIST_LOCK */
	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}
	/** DataProperty getter for COMENTARIOS_OP */
	public String getComentariosOp(){
		if (this.comentariosOp == null){
			return "";
		}
		else{
			if (this.comentariosOp.equals("null")){
				return "";
			}
			return comentariosOp;
		}
	}
	
	/** DataProperty setter for COMENTARIOS_OP */
	public void setComentariosOp(String _comentariosOp){
		comentariosOp = _comentariosOp;
		comentariosOpModified = true;
		comentariosOpNull = (comentariosOp == null);
	}
	
	/** DataProperty null setter for COMENTARIOS_OP */
	public void setNullComentariosOp(){
		comentariosOp = null;
		comentariosOpModified = true;
		comentariosOpNull = true;
	}

	
	/** DataProperty checker for COMENTARIOS_OP */
	public boolean isNullComentariosOp(){
		return comentariosOpNull;
	}
	/** DataProperty getter for COD_CAUSA_DESCARGO */
	public String getCodCausaDescargo(){
		// Same "" rule as the other string getters, applied to COD_CAUSA_DESCARGO.
		if (this.codCausaDescargo == null){
			return "";
		}
		else{
			if (this.codCausaDescargo.equals("null")){
				return "";
			}
			return codCausaDescargo;
		}
	}
	
	/** DataProperty setter for COD_CAUSA_DESCARGO */
	public void setCodCausaDescargo(String _codCausaDescargo){
		codCausaDescargo = _codCausaDescargo;
		codCausaDescargoModified = true;
		codCausaDescargoNull = (codCausaDescargo == null);
	}
	
	/** DataProperty null setter for COD_CAUSA_DESCARGO */
	public void setNullCodCausaDescargo(){
		codCausaDescargo = null;
		codCausaDescargoModified = true;
		codCausaDescargoNull = true;
	}

	
	/** DataProperty checker for COD_CAUSA_DESCARGO */
	public boolean isNullCodCausaDescargo(){
		return codCausaDescargoNull;
	}
	/** DataProperty getter for FLG_SUBEST_MOVIL */
	public boolean getFlgSubestMovil(){
		return flgSubestMovil;
	}
	
	/** DataProperty setter for FLG_SUBEST_MOVIL */
	public void setFlgSubestMovil(boolean _flgSubestMovil){
		flgSubestMovil = _flgSubestMovil;
		flgSubestMovilModified = true;
		flgSubestMovilNull = false;
	}
	
	/** DataProperty null setter for FLG_SUBEST_MOVIL */
	public void setNullFlgSubestMovil(){
		flgSubestMovil = false;
		flgSubestMovilModified = true;
		flgSubestMovilNull = true;
	}

	/** Sum the corresponding column for this objects with the clause argument (may be null)
	 @param _connection Connection against which the query is executed
	 @param where SQL WHERE clause (w/o WHERE)
 	 **/
	public static double sumFlgSubestMovil(Connection _connection, String where) throws SQLException {
		// Counts rows with FLG_SUBEST_MOVIL stored as 1, in the same way as sumFlgActInfGrafica.
		return sumByCriteria(_connection, where, "FLG_SUBEST_MOVIL");
	}	
	/** DataProperty checker for FLG_SUBEST_MOVIL */
	public boolean isNullFlgSubestMovil(){
		return flgSubestMovilNull;
	}
	/** DataProperty getter for FLG_SIN_INTERRUPCION */
	public boolean getFlgSinInterrupcion(){
		return flgSinInterrupcion;
	}
	
	/** DataProperty setter for FLG_SIN_INTERRUPCION */
	public void setFlgSinInterrupcion(boolean _flgSinInterrupcion){
		flgSinInterrupcion = _flgSinInterrupcion;
		flgSinInterrupcionModified = true;
		flgSinInterrupcionNull = false;
	}
	
	/** DataProperty null setter for FLG_SIN_INTERRUPCION */
	public void setNullFlgSinInterrupcion(){
		flgSinInterrupcion = false;
		flgSinInterrupcionModified = true;
		flgSinInterrupcionNull = true;
	}

	/** Sum the corresponding column for this objects with the clause argument (may be null)
	 @param _connection Connection against which the query is executed
	 @param where SQL WHERE clause (w/o WHERE)
 	 **/
	public static double sumFlgSinInterrupcion(Connection _connection, String where) throws SQLException {
		return sumByCriteria(_connection, where, "FLG_SIN_INTERRUPCION");
	}	
	/** DataProperty checker for FLG_SIN_INTERRUPCION */
	public boolean isNullFlgSinInterrupcion(){
		return flgSinInterrupcionNull;
	}
	/** DataProperty getter for FLG_TRAB_TENSION */
	public boolean getFlgTrabTension(){
		return flgTrabTension;
	}
	
	/** DataProperty setter for FLG_TRAB_TENSION */
	public void setFlgTrabTension(boolean _flgTrabTension){
		flgTrabTension = _flgTrabTension;
		flgTrabTensionModified = true;
		flgTrabTensionNull = false;
	}
	
	/** DataProperty null setter for FLG_TRAB_TENSION */
	public void setNullFlgTrabTension(){
		flgTrabTension = false;
		flgTrabTensionModified = true;
		flgTrabTensionNull = true;
	}

	/** Sum the corresponding column for this objects with the clause argument (may be null)
	 @param _connection Connection against which the query is executed
	 @param where SQL WHERE clause (w/o WHERE)
 	 **/
	public static double sumFlgTrabTension(Connection _connection, String where) throws SQLException {
		return sumByCriteria(_connection, where, "FLG_TRAB_TENSION");
	}	
	/** DataProperty checker for FLG_TRAB_TENSION */
	public boolean isNullFlgTrabTension(){
		return flgTrabTensionNull;
	}
	/** DataProperty getter for SWITCHING_PROGRAM */
	public String getSwitchingProgram(){
		if (this.switchingProgram == null){
			return "";
		}
		else{
			if (this.switchingProgram.equals("null")){
				return "";
			}
			return switchingProgram;
		}
	}
	
	/** DataProperty setter for SWITCHING_PROGRAM */
	public void setSwitchingProgram(String _switchingProgram){
		switchingProgram = _switchingProgram;
		switchingProgramModified = true;
		switchingProgramNull = (switchingProgram == null);
	}
	
	/** DataProperty null setter for SWITCHING_PROGRAM */
	public void setNullSwitchingProgram(){
		switchingProgram = null;
		switchingProgramModified = true;
		switchingProgramNull = true;
	}

	
	/** DataProperty checker for SWITCHING_PROGRAM */
	public boolean isNullSwitchingProgram(){
		return switchingProgramNull;
	}
	

	/** Creates a new CenmanEmOtDescargoDis object with all DataProperties set to null */
	public CenmanEmOtDescargoDis() {
	}
	
	/**
	 * Builds a fresh object through the public setters, so every modified flag of the copy is set
	 * and its insert would write all columns. Values pass through the getters and the plain
	 * setters. A string holding the text "null" therefore arrives as "" with its null flag false,
	 * and each date passes through simpleDateWithoutTime again. The source object is not changed.
	 */
	public CenmanEmOtDescargoDis copy() {
	
		CenmanEmOtDescargoDis newObj = new CenmanEmOtDescargoDis();
		
		// The null flag, not the value, chooses the branch, so a NULL long copies as NULL rather
		// than as 0.
		if (idDescargoDisNull) {
			newObj.setNullIdDescargoDis();
		}
		else {
			// getIdDescargoDis returns the raw long, so numeric and boolean values copy exactly.
			newObj.setIdDescargoDis(getIdDescargoDis());
		}
		
		if (idOtNull) {
			newObj.setNullIdOt();
		}
		else {
			newObj.setIdOt(getIdOt());
		}
		
		if (codDescargoNull) {
			newObj.setNullCodDescargo();
		}
		else {
			// getCodDescargo maps null and "null" to "", so the copy can hold "" where the source
			// held "null".
			newObj.setCodDescargo(getCodDescargo());
		}
		
		if (codIntDescargoNull) {
			newObj.setNullCodIntDescargo();
		}
		else {
			newObj.setCodIntDescargo(getCodIntDescargo());
		}
		
		if (codEstadoNull) {
			newObj.setNullCodEstado();
		}
		else {
			newObj.setCodEstado(getCodEstado());
		}
		
		if (flgActInfGraficaNull) {
			newObj.setNullFlgActInfGrafica();
		}
		else {
			newObj.setFlgActInfGrafica(getFlgActInfGrafica());
		}
		
		if (tipoDescargoNull) {
			newObj.setNullTipoDescargo();
		}
		else {
			newObj.setTipoDescargo(getTipoDescargo());
		}
		
		if (origenDescargoNull) {
			newObj.setNullOrigenDescargo();
		}
		else {
			newObj.setOrigenDescargo(getOrigenDescargo());
		}
		
		if (fecPrevIniDesNull) {
			newObj.setNullFecPrevIniDes();
		}
		else {
			// Goes through setFecPrevIniDes, not the Extended setter, so the stored date is the
			// simpleDateWithoutTime result of the source value.
			newObj.setFecPrevIniDes(getFecPrevIniDes());
		}
		
		if (fecPrevFinDesNull) {
			newObj.setNullFecPrevFinDes();
		}
		else {
			newObj.setFecPrevFinDes(getFecPrevFinDes());
		}
		
		if (solicitanteNull) {
			newObj.setNullSolicitante();
		}
		else {
			newObj.setSolicitante(getSolicitante());
		}
		
		if (responsableNull) {
			newObj.setNullResponsable();
		}
		else {
			newObj.setResponsable(getResponsable());
		}
		
		if (agenteNull) {
			newObj.setNullAgente();
		}
		else {
			newObj.setAgente(getAgente());
		}
		
		if (tiempoRepHhNull) {
			newObj.setNullTiempoRepHh();
		}
		else {
			newObj.setTiempoRepHh(getTiempoRepHh());
		}
		
		if (tiempoRepMmNull) {
			newObj.setNullTiempoRepMm();
		}
		else {
			newObj.setTiempoRepMm(getTiempoRepMm());
		}
		
		if (motivoSolicitudNull) {
			newObj.setNullMotivoSolicitud();
		}
		else {
			newObj.setMotivoSolicitud(getMotivoSolicitud());
		}
		
		if (fecInicioIntNull) {
			newObj.setNullFecInicioInt();
		}
		else {
			newObj.setFecInicioInt(getFecInicioInt());
		}
		
		if (fecFinIntNull) {
			newObj.setNullFecFinInt();
		}
		else {
			newObj.setFecFinInt(getFecFinInt());
		}
		
		if (puntosIntNull) {
			newObj.setNullPuntosInt();
		}
		else {
			newObj.setPuntosInt(getPuntosInt());
		}
		
		if (comentariosNull) {
			newObj.setNullComentarios();
		}
		else {
			newObj.setComentarios(getComentarios());
		}
		
		if (createDateNull) {
			newObj.setNullCreateDate();
		}
		else {
			newObj.setCreateDate(getCreateDate());
		}
		
		if (updateDateNull) {
			newObj.setNullUpdateDate();
		}
		else {
			newObj.setUpdateDate(getUpdateDate());
		}
		
		if (updateProgramNull) {
			newObj.setNullUpdateProgram();
		}
		else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		
		if (updateUserNull) {
			newObj.setNullUpdateUser();
		}
		else {
			newObj.setUpdateUser(getUpdateUser());
		}
		
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {
			// The version is copied too, so the copy expects the same row version as the source
			// when it updates or deletes by key.
			newObj.setOptimistLock(getOptimistLock());
		}
		
		if (comentariosOpNull) {
			newObj.setNullComentariosOp();
		}
		else {
			newObj.setComentariosOp(getComentariosOp());
		}
		
		if (codCausaDescargoNull) {
			newObj.setNullCodCausaDescargo();
		}
		else {
			newObj.setCodCausaDescargo(getCodCausaDescargo());
		}
		
		if (flgSubestMovilNull) {
			newObj.setNullFlgSubestMovil();
		}
		else {
			newObj.setFlgSubestMovil(getFlgSubestMovil());
		}
		
		if (flgSinInterrupcionNull) {
			newObj.setNullFlgSinInterrupcion();
		}
		else {
			newObj.setFlgSinInterrupcion(getFlgSinInterrupcion());
		}
		
		if (flgTrabTensionNull) {
			newObj.setNullFlgTrabTension();
		}
		else {
			newObj.setFlgTrabTension(getFlgTrabTension());
		}
		
		if (switchingProgramNull) {
			newObj.setNullSwitchingProgram();
		}
		else {
			newObj.setSwitchingProgram(getSwitchingProgram());
		}
		
		return newObj;	
	}

	/** Resets the modified flags, so that no property is marked as
	 * changed and pending to be saved.
	 */
	protected void resetModifiedFlags(){
	
		// Clears only the modified flags and leaves values and null flags alone. Because it runs
		// after loadResultSet and after a successful insert, insertAll or update, an update called
		// straight afterwards finds nothing modified and runs no statement.
		idDescargoDisModified = false;
	
		idOtModified = false;
	
		codDescargoModified = false;
	
		codIntDescargoModified = false;
	
		codEstadoModified = false;
	
		flgActInfGraficaModified = false;
	
		tipoDescargoModified = false;
	
		origenDescargoModified = false;
	
		fecPrevIniDesModified = false;
	
		fecPrevFinDesModified = false;
	
		solicitanteModified = false;
	
		responsableModified = false;
	
		agenteModified = false;
	
		tiempoRepHhModified = false;
	
		tiempoRepMmModified = false;
	
		motivoSolicitudModified = false;
	
		fecInicioIntModified = false;
	
		fecFinIntModified = false;
	
		puntosIntModified = false;
	
		comentariosModified = false;
	
		createDateModified = false;
	
		updateDateModified = false;
	
		updateProgramModified = false;
	
		updateUserModified = false;
	
		optimistLockModified = false;
	
		comentariosOpModified = false;
	
		codCausaDescargoModified = false;
	
		flgSubestMovilModified = false;
	
		flgSinInterrupcionModified = false;
	
		flgTrabTensionModified = false;
	
		switchingProgramModified = false;
	
	}
	
	/** Sets the modified flags
	 * Marks all properties as changed and pending to be saved.
	 */
	protected void setModifiedFlags() {
	
		// Called after a successful delete. Every column, NULL ones included, becomes pending, so
		// a following insert writes every column instead of only those set since loading.
		idDescargoDisModified = true;
	
		idOtModified = true;
	
		codDescargoModified = true;
	
		codIntDescargoModified = true;
	
		codEstadoModified = true;
	
		flgActInfGraficaModified = true;
	
		tipoDescargoModified = true;
	
		origenDescargoModified = true;
	
		fecPrevIniDesModified = true;
	
		fecPrevFinDesModified = true;
	
		solicitanteModified = true;
	
		responsableModified = true;
	
		agenteModified = true;
	
		tiempoRepHhModified = true;
	
		tiempoRepMmModified = true;
	
		motivoSolicitudModified = true;
	
		fecInicioIntModified = true;
	
		fecFinIntModified = true;
	
		puntosIntModified = true;
	
		comentariosModified = true;
	
		createDateModified = true;
	
		updateDateModified = true;
	
		updateProgramModified = true;
	
		updateUserModified = true;
	
		optimistLockModified = true;
	
		comentariosOpModified = true;
	
		codCausaDescargoModified = true;
	
		flgSubestMovilModified = true;
	
		flgSinInterrupcionModified = true;
	
		flgTrabTensionModified = true;
	
		switchingProgramModified = true;
	
	}
	
	/**
	 * Writes a new row with only the columns whose modified flag is set, plus OPTIMIST_LOCK, which
	 * is always written as 1. It returns true or throws SQLException. On success the modified
	 * flags are cleared; on failure they stay set, so the same call can be repeated after the
	 * cause is removed.
	 */
	public boolean insert(Connection _connection) throws SQLException{
		StringBuffer strColumns = new StringBuffer(507);
		StringBuffer strValues = new StringBuffer(93);
		// cFirstTime starts as a space and becomes a comma after the first listed column, so
		// neither list needs trailing-comma cleanup. With only ID_OT and COD_ESTADO modified, the
		// columns read ' "ID_OT","COD_ESTADO","OPTIMIST_LOCK"' and the values ' ?,?,?'.
		char cFirstTime = ' ';
		
		if(this.idDescargoDisModified){
			strColumns.append(cFirstTime);
			// Names are wrapped in double quotes, which makes them SQL quoted identifiers; they
			// must match the table's column names exactly, including case.
			strColumns.append('"');
			strColumns.append("ID_DESCARGO_DIS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// Each block appends one name and one placeholder together, so the nth name always lines
		// up with the nth placeholder.
		if(this.idOtModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.codDescargoModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_DESCARGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.codIntDescargoModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_INT_DESCARGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.codEstadoModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ESTADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.flgActInfGraficaModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_ACT_INF_GRAFICA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.tipoDescargoModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_DESCARGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.origenDescargoModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORIGEN_DESCARGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.fecPrevIniDesModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_PREV_INI_DES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.fecPrevFinDesModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_PREV_FIN_DES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.solicitanteModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SOLICITANTE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.responsableModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("RESPONSABLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.agenteModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("AGENTE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.tiempoRepHhModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIEMPO_REP_HH");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.tiempoRepMmModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIEMPO_REP_MM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.motivoSolicitudModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MOTIVO_SOLICITUD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.fecInicioIntModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_INICIO_INT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.fecFinIntModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_FIN_INT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.puntosIntModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PUNTOS_INT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.comentariosModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COMENTARIOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.createDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.updateDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.updateProgramModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.updateUserModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.comentariosOpModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COMENTARIOS_OP");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.codCausaDescargoModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CAUSA_DESCARGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.flgSubestMovilModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_SUBEST_MOVIL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.flgSinInterrupcionModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_SIN_INTERRUPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.flgTrabTensionModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_TRAB_TENSION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(this.switchingProgramModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SWITCHING_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added outside any modified check, so it is always the last column. If
		// no other flag is set, the statement inserts that single column and lets the database
		// supply the rest.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(49+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_DESCARGO_DIS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			// The bind steps below repeat the flag checks in the same column order used for the
			// name list. iIndex advances only for listed columns; with ID_DESCARGO_DIS and ID_OT
			// modified they take indexes 1 and 2, and OPTIMIST_LOCK takes 3. Reordering one
			// sequence without the other puts values in the wrong columns.
			ps = _connection.prepareStatement(strSentence.toString());
					if (this.idDescargoDisModified){
				if (this.idDescargoDisNull){
					// NULL is typed by column kind: NUMERIC for longs and flags, VARCHAR for
					// strings, DATE for dates.
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					ps.setLong(iIndex,this.idDescargoDis);
					}
				iIndex++;
			}
					if (this.idOtModified){
				if (this.idOtNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					ps.setLong(iIndex,this.idOt);
					}
				iIndex++;
			}
					if (this.codDescargoModified){
				if (this.codDescargoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,this.codDescargo);
					}
				iIndex++;
			}
					if (this.codIntDescargoModified){
				if (this.codIntDescargoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,this.codIntDescargo);
					}
				iIndex++;
			}
					if (this.codEstadoModified){
				if (this.codEstadoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,this.codEstado);
					}
				iIndex++;
			}
					if (this.flgActInfGraficaModified){
				if (this.flgActInfGraficaNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					// Booleans are written as the integers 1 and 0; loadResultSet reads them back
					// with getBoolean.
					if(flgActInfGrafica) {
						ps.setInt(iIndex,0x1);
					}
					else {
						ps.setInt(iIndex,0x0);
					}
					}
				iIndex++;
			}
					if (this.tipoDescargoModified){
				if (this.tipoDescargoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,this.tipoDescargo);
					}
				iIndex++;
			}
					if (this.origenDescargoModified){
				if (this.origenDescargoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,this.origenDescargo);
					}
				iIndex++;
			}
					if (this.fecPrevIniDesModified){
				if (this.fecPrevIniDesNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else{
					// The date is sent as a Timestamp built from its millisecond value, so
					// whatever time of day the Date object carries is sent with it.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecPrevIniDes.getTime()));
					}
				iIndex++;
			}
					if (this.fecPrevFinDesModified){
				if (this.fecPrevFinDesNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else{
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecPrevFinDes.getTime()));
					}
				iIndex++;
			}
					if (this.solicitanteModified){
				if (this.solicitanteNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,this.solicitante);
					}
				iIndex++;
			}
					if (this.responsableModified){
				if (this.responsableNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,this.responsable);
					}
				iIndex++;
			}
					if (this.agenteModified){
				if (this.agenteNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,this.agente);
					}
				iIndex++;
			}
					if (this.tiempoRepHhModified){
				if (this.tiempoRepHhNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					ps.setLong(iIndex,this.tiempoRepHh);
					}
				iIndex++;
			}
					if (this.tiempoRepMmModified){
				if (this.tiempoRepMmNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					ps.setLong(iIndex,this.tiempoRepMm);
					}
				iIndex++;
			}
					if (this.motivoSolicitudModified){
				if (this.motivoSolicitudNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,this.motivoSolicitud);
					}
				iIndex++;
			}
					if (this.fecInicioIntModified){
				if (this.fecInicioIntNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else{
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecInicioInt.getTime()));
					}
				iIndex++;
			}
					if (this.fecFinIntModified){
				if (this.fecFinIntNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else{
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecFinInt.getTime()));
					}
				iIndex++;
			}
					if (this.puntosIntModified){
				if (this.puntosIntNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,this.puntosInt);
					}
				iIndex++;
			}
					if (this.comentariosModified){
				if (this.comentariosNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,this.comentarios);
					}
				iIndex++;
			}
					if (this.createDateModified){
				if (this.createDateNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else{
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
					}
				iIndex++;
			}
					if (this.updateDateModified){
				if (this.updateDateNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else{
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
					}
				iIndex++;
			}
					if (this.updateProgramModified){
				if (this.updateProgramNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,this.updateProgram);
					}
				iIndex++;
			}
					if (this.updateUserModified){
				if (this.updateUserNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,this.updateUser);
					}
				iIndex++;
			}
					if (this.comentariosOpModified){
				if (this.comentariosOpNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,this.comentariosOp);
					}
				iIndex++;
			}
					if (this.codCausaDescargoModified){
				if (this.codCausaDescargoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,this.codCausaDescargo);
					}
				iIndex++;
			}
					if (this.flgSubestMovilModified){
				if (this.flgSubestMovilNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					if(flgSubestMovil) {
						ps.setInt(iIndex,0x1);
					}
					else {
						ps.setInt(iIndex,0x0);
					}
					}
				iIndex++;
			}
					if (this.flgSinInterrupcionModified){
				if (this.flgSinInterrupcionNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					if(flgSinInterrupcion) {
						ps.setInt(iIndex,0x1);
					}
					else {
						ps.setInt(iIndex,0x0);
					}
					}
				iIndex++;
			}
					if (this.flgTrabTensionModified){
				if (this.flgTrabTensionNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else{
					if(flgTrabTension) {
						ps.setInt(iIndex,0x1);
					}
					else {
						ps.setInt(iIndex,0x0);
					}
					}
				iIndex++;
			}
					if (this.switchingProgramModified){
				if (this.switchingProgramNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else{
					ps.setString(iIndex,this.switchingProgram);
					}
				iIndex++;
			}
			// The last placeholder is always OPTIMIST_LOCK, bound to 1 for every new row.
			ps.setLong(iIndex, 1);
			// The field becomes 1 before the statement runs, so it holds 1 even if executeUpdate
			// throws. On success, resetModifiedFlags then clears the modified flag that this
			// setter sets.
			this.setOptimistLock(1);
			ps.executeUpdate();
		}finally{
			if(ps != null){
				// Closing in finally releases the statement whether executeUpdate succeeds or
				// throws.
				ps.close();
			}
		}
		// Reached only when executeUpdate did not throw; the affected-row count is not examined
		// here.
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Writes every column regardless of the modified flags, sending NULL wherever a null flag is
	 * set, through the fixed SQL_INSERT_ALL statement. Like insert, it stores OPTIMIST_LOCK as 1
	 * and clears the modified flags on success. On a fresh object with only the key set, every
	 * other column is written as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// Every branch is followed by an increment, so iIndex steps once per column in
			// SQL_INSERT_ALL order, unlike insert where unmodified columns are skipped.
			if (this.idDescargoDisNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				ps.setLong(iIndex,this.idDescargoDis);
			}
			iIndex++;
			if (this.idOtNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				ps.setLong(iIndex,this.idOt);
			}
			iIndex++;
			if (this.codDescargoNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,this.codDescargo);
			}
			iIndex++;
			if (this.codIntDescargoNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,this.codIntDescargo);
			}
			iIndex++;
			if (this.codEstadoNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,this.codEstado);
			}
			iIndex++;
			if (this.flgActInfGraficaNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				// Same 1/0 encoding as insert, written as a conditional expression.
				ps.setInt(iIndex,(flgActInfGrafica)?0x1:0x0);
			}
			iIndex++;
			if (this.tipoDescargoNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,this.tipoDescargo);
			}
			iIndex++;
			if (this.origenDescargoNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,this.origenDescargo);
			}
			iIndex++;
			if (this.fecPrevIniDesNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecPrevIniDes.getTime()));
			}
			iIndex++;
			if (this.fecPrevFinDesNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecPrevFinDes.getTime()));
			}
			iIndex++;
			if (this.solicitanteNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,this.solicitante);
			}
			iIndex++;
			if (this.responsableNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,this.responsable);
			}
			iIndex++;
			if (this.agenteNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,this.agente);
			}
			iIndex++;
			if (this.tiempoRepHhNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				ps.setLong(iIndex,this.tiempoRepHh);
			}
			iIndex++;
			if (this.tiempoRepMmNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				ps.setLong(iIndex,this.tiempoRepMm);
			}
			iIndex++;
			if (this.motivoSolicitudNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,this.motivoSolicitud);
			}
			iIndex++;
			if (this.fecInicioIntNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecInicioInt.getTime()));
			}
			iIndex++;
			if (this.fecFinIntNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecFinInt.getTime()));
			}
			iIndex++;
			if (this.puntosIntNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,this.puntosInt);
			}
			iIndex++;
			if (this.comentariosNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,this.comentarios);
			}
			iIndex++;
			if (this.createDateNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if (this.updateDateNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if (this.updateProgramNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,this.updateProgram);
			}
			iIndex++;
			if (this.updateUserNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,this.updateUser);
			}
			iIndex++;
			if (this.comentariosOpNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,this.comentariosOp);
			}
			iIndex++;
			if (this.codCausaDescargoNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,this.codCausaDescargo);
			}
			iIndex++;
			if (this.flgSubestMovilNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				ps.setInt(iIndex,(flgSubestMovil)?0x1:0x0);
			}
			iIndex++;
			if (this.flgSinInterrupcionNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				ps.setInt(iIndex,(flgSinInterrupcion)?0x1:0x0);
			}
			iIndex++;
			if (this.flgTrabTensionNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else{
				ps.setInt(iIndex,(flgTrabTension)?0x1:0x0);
			}
			iIndex++;
			if (this.switchingProgramNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else{
				ps.setString(iIndex,this.switchingProgram);
			}
			iIndex++;
			// iIndex is 31 here: 30 data columns have been bound, and this is the OPTIMIST_LOCK
			// placeholder.
			ps.setLong(iIndex, 1);
			// Set before execution for the same reason as in insert; a failed statement still
			// leaves the field at 1.
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if(ps != null){
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
	
	
	/**
	 * Writes the modified columns to the row whose key and version equal this object's
	 * idDescargoDis and optimistLock, and sets OPTIMIST_LOCK to the next version. With no data
	 * column modified, it runs no statement and still returns true. If no row matches, it throws
	 * GcgcCorruptedRegisterException and leaves the fields and flags as they were.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		StringBuffer strSet = new StringBuffer(569);
		char cFirstTime = ' ';
		// Records whether any data column was listed. OPTIMIST_LOCK alone never counts, so update
		// does not run only to bump the version.
		boolean hasColumnToUpdate = false;
		// Recomputed from optimistLock before use; its starting value matters only when no
		// statement is built.
		long lNextOptimistLock = 1;

		if(this.idDescargoDisModified){
			strSet.append(cFirstTime);
			// Unlike insert, SET names are written without quotes.
			strSet.append("ID_DESCARGO_DIS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.idOtModified){
			strSet.append(cFirstTime);
			strSet.append("ID_OT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.codDescargoModified){
			strSet.append(cFirstTime);
			strSet.append("COD_DESCARGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.codIntDescargoModified){
			strSet.append(cFirstTime);
			strSet.append("COD_INT_DESCARGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.codEstadoModified){
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.flgActInfGraficaModified){
			strSet.append(cFirstTime);
			strSet.append("FLG_ACT_INF_GRAFICA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.tipoDescargoModified){
			strSet.append(cFirstTime);
			strSet.append("TIPO_DESCARGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.origenDescargoModified){
			strSet.append(cFirstTime);
			strSet.append("ORIGEN_DESCARGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.fecPrevIniDesModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_PREV_INI_DES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.fecPrevFinDesModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_PREV_FIN_DES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.solicitanteModified){
			strSet.append(cFirstTime);
			strSet.append("SOLICITANTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.responsableModified){
			strSet.append(cFirstTime);
			strSet.append("RESPONSABLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.agenteModified){
			strSet.append(cFirstTime);
			strSet.append("AGENTE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.tiempoRepHhModified){
			strSet.append(cFirstTime);
			strSet.append("TIEMPO_REP_HH");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.tiempoRepMmModified){
			strSet.append(cFirstTime);
			strSet.append("TIEMPO_REP_MM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.motivoSolicitudModified){
			strSet.append(cFirstTime);
			strSet.append("MOTIVO_SOLICITUD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.fecInicioIntModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_INICIO_INT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.fecFinIntModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_FIN_INT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.puntosIntModified){
			strSet.append(cFirstTime);
			strSet.append("PUNTOS_INT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.comentariosModified){
			strSet.append(cFirstTime);
			strSet.append("COMENTARIOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.createDateModified){
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.updateDateModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.updateProgramModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.updateUserModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.comentariosOpModified){
			strSet.append(cFirstTime);
			strSet.append("COMENTARIOS_OP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.codCausaDescargoModified){
			strSet.append(cFirstTime);
			strSet.append("COD_CAUSA_DESCARGO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.flgSubestMovilModified){
			strSet.append(cFirstTime);
			strSet.append("FLG_SUBEST_MOVIL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.flgSinInterrupcionModified){
			strSet.append(cFirstTime);
			strSet.append("FLG_SIN_INTERRUPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.flgTrabTensionModified){
			strSet.append(cFirstTime);
			strSet.append("FLG_TRAB_TENSION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(this.switchingProgramModified){
			strSet.append(cFirstTime);
			strSet.append("SWITCHING_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK=? is appended after the modified columns unconditionally. Its placeholder
		// therefore follows all data placeholders and comes before the two WHERE placeholders.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// With no data column modified, the SET text built above is dropped and nothing reaches
		// the database.
		if(hasColumnToUpdate){
			StringBuffer strSentence = new StringBuffer(81+strSet.length());
			strSentence.append("UPDATE CENMAN_EM_OT_DESCARGO_DIS SET ");
			strSentence.append(strSet);
			// The WHERE placeholders follow the SET placeholders: the key first, then the version
			// this object last read or wrote.
			strSentence.append(" WHERE ID_DESCARGO_DIS=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps = null;
			int iIndex = 1;
			try{
				ps = _connection.prepareStatement(strSentence.toString());
							// The bind steps mirror the SET list column by column, and iIndex
							// counts only modified columns. With COD_ESTADO and AGENTE modified,
							// they take indexes 1 and 2, the new version 3, the key 4 and the old
							// version 5.
							if (this.idDescargoDisModified){
					if (this.idDescargoDisNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else{
						ps.setLong(iIndex,this.idDescargoDis);
						}
					iIndex++;
				}
							if (this.idOtModified){
					if (this.idOtNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else{
						ps.setLong(iIndex,this.idOt);
						}
					iIndex++;
				}
							if (this.codDescargoModified){
					if (this.codDescargoNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						ps.setString(iIndex,this.codDescargo);
						}
					iIndex++;
				}
							if (this.codIntDescargoModified){
					if (this.codIntDescargoNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						ps.setString(iIndex,this.codIntDescargo);
						}
					iIndex++;
				}
							if (this.codEstadoModified){
					if (this.codEstadoNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						ps.setString(iIndex,this.codEstado);
						}
					iIndex++;
				}
							if (this.flgActInfGraficaModified){
					if (this.flgActInfGraficaNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else{
						if(flgActInfGrafica) {
							ps.setInt(iIndex,0x1);
						}
						else {
							ps.setInt(iIndex,0x0);
						}
						}
					iIndex++;
				}
							if (this.tipoDescargoModified){
					if (this.tipoDescargoNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						ps.setString(iIndex,this.tipoDescargo);
						}
					iIndex++;
				}
							if (this.origenDescargoModified){
					if (this.origenDescargoNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						ps.setString(iIndex,this.origenDescargo);
						}
					iIndex++;
				}
							if (this.fecPrevIniDesModified){
					if (this.fecPrevIniDesNull){
						ps.setNull(iIndex,java.sql.Types.DATE);
					}
					else{
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecPrevIniDes.getTime()));
						}
					iIndex++;
				}
							if (this.fecPrevFinDesModified){
					if (this.fecPrevFinDesNull){
						ps.setNull(iIndex,java.sql.Types.DATE);
					}
					else{
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecPrevFinDes.getTime()));
						}
					iIndex++;
				}
							if (this.solicitanteModified){
					if (this.solicitanteNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						ps.setString(iIndex,this.solicitante);
						}
					iIndex++;
				}
							if (this.responsableModified){
					if (this.responsableNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						ps.setString(iIndex,this.responsable);
						}
					iIndex++;
				}
							if (this.agenteModified){
					if (this.agenteNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						ps.setString(iIndex,this.agente);
						}
					iIndex++;
				}
							if (this.tiempoRepHhModified){
					if (this.tiempoRepHhNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else{
						ps.setLong(iIndex,this.tiempoRepHh);
						}
					iIndex++;
				}
							if (this.tiempoRepMmModified){
					if (this.tiempoRepMmNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else{
						ps.setLong(iIndex,this.tiempoRepMm);
						}
					iIndex++;
				}
							if (this.motivoSolicitudModified){
					if (this.motivoSolicitudNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						ps.setString(iIndex,this.motivoSolicitud);
						}
					iIndex++;
				}
							if (this.fecInicioIntModified){
					if (this.fecInicioIntNull){
						ps.setNull(iIndex,java.sql.Types.DATE);
					}
					else{
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecInicioInt.getTime()));
						}
					iIndex++;
				}
							if (this.fecFinIntModified){
					if (this.fecFinIntNull){
						ps.setNull(iIndex,java.sql.Types.DATE);
					}
					else{
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecFinInt.getTime()));
						}
					iIndex++;
				}
							if (this.puntosIntModified){
					if (this.puntosIntNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						ps.setString(iIndex,this.puntosInt);
						}
					iIndex++;
				}
							if (this.comentariosModified){
					if (this.comentariosNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						ps.setString(iIndex,this.comentarios);
						}
					iIndex++;
				}
							if (this.createDateModified){
					if (this.createDateNull){
						ps.setNull(iIndex,java.sql.Types.DATE);
					}
					else{
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
						}
					iIndex++;
				}
							if (this.updateDateModified){
					if (this.updateDateNull){
						ps.setNull(iIndex,java.sql.Types.DATE);
					}
					else{
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
						}
					iIndex++;
				}
							if (this.updateProgramModified){
					if (this.updateProgramNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						ps.setString(iIndex,this.updateProgram);
						}
					iIndex++;
				}
							if (this.updateUserModified){
					if (this.updateUserNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						ps.setString(iIndex,this.updateUser);
						}
					iIndex++;
				}
							if (this.comentariosOpModified){
					if (this.comentariosOpNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						ps.setString(iIndex,this.comentariosOp);
						}
					iIndex++;
				}
							if (this.codCausaDescargoModified){
					if (this.codCausaDescargoNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						ps.setString(iIndex,this.codCausaDescargo);
						}
					iIndex++;
				}
							if (this.flgSubestMovilModified){
					if (this.flgSubestMovilNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else{
						if(flgSubestMovil) {
							ps.setInt(iIndex,0x1);
						}
						else {
							ps.setInt(iIndex,0x0);
						}
						}
					iIndex++;
				}
							if (this.flgSinInterrupcionModified){
					if (this.flgSinInterrupcionNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else{
						if(flgSinInterrupcion) {
							ps.setInt(iIndex,0x1);
						}
						else {
							ps.setInt(iIndex,0x0);
						}
						}
					iIndex++;
				}
							if (this.flgTrabTensionModified){
					if (this.flgTrabTensionNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					}
					else{
						if(flgTrabTension) {
							ps.setInt(iIndex,0x1);
						}
						else {
							ps.setInt(iIndex,0x0);
						}
						}
					iIndex++;
				}
							if (this.switchingProgramModified){
					if (this.switchingProgramNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					}
					else{
						ps.setString(iIndex,this.switchingProgram);
						}
					iIndex++;
				}
				
				// the optimistic lock counter wraps back to 1 after 99
				if(this.optimistLock < 99){
					// Example: an optimistLock of 7 gives 8, and 98 gives 99. Only values below 99
					// are incremented, so 99 or any larger value set by hand restarts at 1.
					lNextOptimistLock = this.optimistLock + 1;
				}else {
					lNextOptimistLock = 1;
				}
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;
			
			// Both key bindings use idDescargoDis as it stands now, so the row matched is the one
			// whose key equals the value currently held.
			ps.setLong(iIndex, this.idDescargoDis);
			iIndex++;
			// The expected version is the one held before this update. If another writer has
			// already advanced the row's version, the match fails.
			ps.setLong(iIndex, this.optimistLock);	

			// Zero rows means no row has this key and version, whether it was deleted or changed
			// since this object last read or wrote it.
			if(ps.executeUpdate() == 0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_DESCARGO_DIS");
			}
			}finally{
				if(ps != null){
					ps.close();
				}
			}
			// The object takes the new version only after a successful update, so the next update
			// or delete expects the value just written.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}	
		return true;
	}
	
	/**
	 * Deletes the row that matches the current key and version, and throws
	 * GcgcCorruptedRegisterException if none matches. The object keeps its values. Afterwards
	 * every modified flag is set, so a following insert would write the whole object back as a new
	 * row with version 1.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idDescargoDis);
			iIndex++;
			// The version bound here is the one from the last read or write; a row changed by
			// someone else in between is not deleted.
			ps.setLong(iIndex, this.optimistLock);
			if(ps.executeUpdate() == 0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_DESCARGO_DIS");
			}
		}finally{
			if(ps != null){
				ps.close();
			}
		}
		// Runs only after a row was actually removed, since zero rows threw above.
		setModifiedFlags();
		return true;
	}
	
	/**
	 * Loads the row with the given key into a new object, or returns null when no row has that
	 * key. The prepared statement is closed before returning, which under JDBC also closes its
	 * ResultSet.
	 */
	public static CenmanEmOtDescargoDis read(Connection _connection, long _idDescargoDis) throws SQLException{
		CenmanEmOtDescargoDis refCenmanEmOtDescargoDis = new CenmanEmOtDescargoDis();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idDescargoDis);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next()){
			// Only the first row is read; the key lookup is expected to match at most one row.
			refCenmanEmOtDescargoDis.loadResultSet(rs);
		}
		else{
			// A missing key is reported as null, not as an exception, so callers must check before
			// using the result.
			refCenmanEmOtDescargoDis = null;
		}
		ps.close();
		return refCenmanEmOtDescargoDis;
	}
	
	
	
	
	/**
	 * Fills every field from the current row of _rs by column name, so the query must return every
	 * column, as SELECT * does. The cursor is not moved. After each value, wasNull sets the
	 * matching null flag, and at the end the modified flags are cleared, leaving nothing pending
	 * for update.
	 */
	public void loadResultSet(ResultSet _rs)	throws SQLException{
		// getLong returns 0 for SQL NULL, which is why wasNull is consulted right after each read.
		this.idDescargoDis = _rs.getLong("ID_DESCARGO_DIS");
		this.idDescargoDisNull=_rs.wasNull();
		this.idOt = _rs.getLong("ID_OT");
		this.idOtNull=_rs.wasNull();
		this.codDescargo = _rs.getString("COD_DESCARGO");
		this.codDescargoNull=_rs.wasNull();
		this.codIntDescargo = _rs.getString("COD_INT_DESCARGO");
		this.codIntDescargoNull=_rs.wasNull();
		this.codEstado = _rs.getString("COD_ESTADO");
		this.codEstadoNull=_rs.wasNull();
		// Under JDBC, getBoolean on a numeric column gives false for 0 and true for 1, and gives
		// false with wasNull true for NULL.
		this.flgActInfGrafica = _rs.getBoolean("FLG_ACT_INF_GRAFICA");
		this.flgActInfGraficaNull=_rs.wasNull();
		this.tipoDescargo = _rs.getString("TIPO_DESCARGO");
		this.tipoDescargoNull=_rs.wasNull();
		this.origenDescargo = _rs.getString("ORIGEN_DESCARGO");
		this.origenDescargoNull=_rs.wasNull();
		// getDate is called twice for a non-null value, and wasNull below then refers to the
		// second call, which reads the same column, so the null flag still matches. The value is
		// copied into a new java.sql.Date from its millisecond time.
		if (_rs.getDate("FEC_PREV_INI_DES") != null) {
			this.fecPrevIniDes = new java.sql.Date(_rs.getDate("FEC_PREV_INI_DES").getTime());
		}
		else {
			this.fecPrevIniDes = null;
		}
		this.fecPrevIniDesNull = _rs.wasNull();
		if (_rs.getDate("FEC_PREV_FIN_DES") != null) {
			this.fecPrevFinDes = new java.sql.Date(_rs.getDate("FEC_PREV_FIN_DES").getTime());
		}
		else {
			this.fecPrevFinDes = null;
		}
		this.fecPrevFinDesNull = _rs.wasNull();
		this.solicitante = _rs.getString("SOLICITANTE");
		this.solicitanteNull=_rs.wasNull();
		this.responsable = _rs.getString("RESPONSABLE");
		this.responsableNull=_rs.wasNull();
		this.agente = _rs.getString("AGENTE");
		this.agenteNull=_rs.wasNull();
		this.tiempoRepHh = _rs.getLong("TIEMPO_REP_HH");
		this.tiempoRepHhNull=_rs.wasNull();
		this.tiempoRepMm = _rs.getLong("TIEMPO_REP_MM");
		this.tiempoRepMmNull=_rs.wasNull();
		this.motivoSolicitud = _rs.getString("MOTIVO_SOLICITUD");
		this.motivoSolicitudNull=_rs.wasNull();
		if (_rs.getDate("FEC_INICIO_INT") != null) {
			this.fecInicioInt = new java.sql.Date(_rs.getDate("FEC_INICIO_INT").getTime());
		}
		else {
			this.fecInicioInt = null;
		}
		this.fecInicioIntNull = _rs.wasNull();
		if (_rs.getDate("FEC_FIN_INT") != null) {
			this.fecFinInt = new java.sql.Date(_rs.getDate("FEC_FIN_INT").getTime());
		}
		else {
			this.fecFinInt = null;
		}
		this.fecFinIntNull = _rs.wasNull();
		this.puntosInt = _rs.getString("PUNTOS_INT");
		this.puntosIntNull=_rs.wasNull();
		this.comentarios = _rs.getString("COMENTARIOS");
		this.comentariosNull=_rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) {
			this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else {
			this.createDate = null;
		}
		this.createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else {
			this.updateDate = null;
		}
		this.updateDateNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull=_rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull=_rs.wasNull();
		// The version is loaded like any other column and becomes the value that update and delete
		// expect.
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull=_rs.wasNull();
		this.comentariosOp = _rs.getString("COMENTARIOS_OP");
		this.comentariosOpNull=_rs.wasNull();
		this.codCausaDescargo = _rs.getString("COD_CAUSA_DESCARGO");
		this.codCausaDescargoNull=_rs.wasNull();
		this.flgSubestMovil = _rs.getBoolean("FLG_SUBEST_MOVIL");
		this.flgSubestMovilNull=_rs.wasNull();
		this.flgSinInterrupcion = _rs.getBoolean("FLG_SIN_INTERRUPCION");
		this.flgSinInterrupcionNull=_rs.wasNull();
		this.flgTrabTension = _rs.getBoolean("FLG_TRAB_TENSION");
		this.flgTrabTensionNull=_rs.wasNull();
		this.switchingProgram = _rs.getString("SWITCHING_PROGRAM");
		this.switchingProgramNull=_rs.wasNull();
		resetModifiedFlags();
	}


/** Searches for registers given <code>whereClause</code> where clause (if null or empty string, all results are
 * returned) and <code>orderByClause</code> order by clause (if null or empty string, no order clause is applied).
 * @param _connection Connection against which the query is executed
 * @param whereClause SQL WHERE clause (w/o WHERE)
 * @param orderByClause SQL ORDER BY clause (w/o ORDER BY)
 * @return Vector con los resultados cargados de la tabla
 */
 	 public static Vector search(Connection _connection, String whereClause, String orderByClause) throws SQLException {
	// The where and order-by text are inserted into the statement verbatim, without parameter
	// binding, so they must be valid SQL against this table's columns.
	String query = "SELECT * FROM CENMAN_EM_OT_DESCARGO_DIS ";
	// trim().length() > 0 treats null, empty and whitespace-only text alike and leaves the clause
	// out; with both clauses blank, every row is returned in the database's own order.
	if(whereClause != null && whereClause.trim().length() > 0){
		query += "WHERE " + whereClause + " ";
	}
	if(orderByClause != null && orderByClause.trim().length() > 0){
		// The WHERE part already ends with a space, so the leading space here only doubles
		// whitespace between the clauses.
		query += " ORDER BY " + orderByClause + " ";
	}
	// Every row is loaded into memory, in result order, before returning; an empty result gives an
	// empty Vector, not null.
	Statement myStatement = _connection.createStatement( );
	ResultSet ls_rs = myStatement.executeQuery(query);
	Vector myCenmanEmOtDescargoDises = new Vector();
	 while(ls_rs.next()) {
		CenmanEmOtDescargoDis myCenmanEmOtDescargoDis = new CenmanEmOtDescargoDis();
		myCenmanEmOtDescargoDis.loadResultSet(ls_rs);
		myCenmanEmOtDescargoDises.addElement(myCenmanEmOtDescargoDis);
	 }
	 // The result set and statement are closed only after the loop finishes; an exception inside
	 // the loop skips these calls.
	 ls_rs.close();
	 myStatement.close();
	return myCenmanEmOtDescargoDises;
 }
 
 /** Cursor abierto para busqueda de CenmanEmOtDescargoDis
 * <code>whereClause</code> where clause (if null or empty string, all results are
 * returned) and <code>orderByClause</code> order by clause (if null or empty string, no order clause is applied).
 * @param _connection Connection against which the query is executed
 * @param whereClause SQL WHERE clause (w/o WHERE)
 * @param orderByClause SQL ORDER BY clause (w/o ORDER BY)
 * @return ISQLIterator con los resultados cargados de la tabla
 */
 	 public static ISQLIterator searchIterator(Connection _connection, String whereClause, String orderByClause) throws SQLException {
	// Builds the query exactly as search does, but rows are turned into objects lazily by
	// SQLIterator. The statement and ResultSet stay open until the caller calls close on the
	// returned iterator.
	String query = "SELECT * FROM CENMAN_EM_OT_DESCARGO_DIS ";
	if(whereClause != null && whereClause.trim().length() > 0){
		query += "WHERE " + whereClause + " ";
	}
	if(orderByClause != null && orderByClause.trim().length() > 0){
		query += " ORDER BY " + orderByClause + " ";
	}
	Statement myStatement = _connection.createStatement( );
	ResultSet ls_rs = myStatement.executeQuery(query);
	// The iterator's constructor already moves to the first row, so an empty result is known as
	// soon as this returns.
	ISQLIterator itCenmanEmOtDescargoDises = new SQLIterator(ls_rs);
	return itCenmanEmOtDescargoDises;
 }
 
 /** Get the db row count of a query with the given parameter
	 * @param _connection Connection against which the query is executed
	 * @param whereClause SQL WHERE clause (w/o WHERE)
	 * @return the row count of DB table that matches given query
 */
	public static long countByCriteria(Connection _connection,
			String whereClause) throws SQLException {
		// COUNT(*) without GROUP BY always returns exactly one row, so next() is called without
		// checking; no matching rows give 0.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_DESCARGO_DIS ";
		if (whereClause != null && whereClause.trim().length() > 0) {
			query += "WHERE " + whereClause + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}	

 	/**
 		Sums a column field for a specified WHERE clause
 	*/
 	private static double sumByCriteria(Connection _connection, String whereClause, String columnName) throws SQLException{
 		// columnName is concatenated into the SQL; the public sum methods pass fixed column names.
 		// SUM over no rows yields NULL, which getDouble returns as 0.0, so an empty match and a
 		// true zero total look the same.
 		String query = "SELECT SUM("+columnName+") AS SUMATORY FROM CENMAN_EM_OT_DESCARGO_DIS ";
		if(whereClause != null && whereClause.trim().length() > 0){
			query += "WHERE " + whereClause + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// SUM without GROUP BY returns one row, so next() is not checked.
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
 	}
 	
 	/**
 		Calculates a function defined on a column field for a specified WHERE clause
 	*/
 	private static Object functionByCriteria(Connection _connection, String whereClause, String columnName, String function) throws SQLException{
 		// Both function and columnName are pasted into the SQL. maxByCriteria and minByCriteria
 		// supply MAX and MIN, while the column name comes from their callers. The result is null
 		// when the query returns no row or the aggregate is NULL, as with MAX over no matching
 		// rows.
 		String query = "SELECT "+function+"("+columnName+") AS CALCULATION FROM CENMAN_EM_OT_DESCARGO_DIS ";
		if(whereClause != null && whereClause.trim().length() > 0){
			query += "WHERE " + whereClause + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()){		
			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal results become Double, and Timestamp results become java.sql.Date with
			// the same millisecond value. Any other type, such as a String from MAX over a text
			// column, is returned as the driver gave it.
			if (obj_result instanceof java.math.BigDecimal){
				obj_result = new Double (((java.math.BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof java.sql.Timestamp){
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
 	}
 	
 	/**
 		Obtains the maximum value of a column within a set defined by a where clause   	
 	 */
 	public static Object maxByCriteria (Connection _connection, String where, String columnName) throws SQLException{
 		// Returns Object, so callers cast according to the column type after the conversions in
 		// functionByCriteria: a Double where the driver gave a BigDecimal, a java.sql.Date where
 		// it gave a Timestamp, and null for no value.
 		return functionByCriteria(_connection, where, columnName, "MAX");
 	}
 	
 	/**
 		Obtains the minimum value of a column within a set defined by a where clause   	
 	 */
 	public static Object minByCriteria(Connection _connection, String where, String columnName) throws SQLException{
 		// Same conversions and null result as maxByCriteria, using MIN.
 		return functionByCriteria(_connection, where, columnName, "MIN");
 	} 
 
	/**
	 * Wraps an open ResultSet and turns each row into a CenmanEmOtDescargoDis on demand. It reads
	 * one row ahead, so ne always tells whether a current row is waiting to be handed out.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * True while the cursor sits on a row that has not been returned yet; it is refreshed by
		 * every rs.next() call.
		 */
		boolean ne;
		public SQLIterator (ResultSet _rs) throws SQLException {
			this.rs = _rs;
			// Advancing here lets hasNext answer without touching the database, and makes an empty
			// result known from construction.
			this.ne = rs.next();
		}
		
		public boolean hasNext() throws SQLException {
			return ne;
		}
		
		/**
		 * Loads the current row, then advances, so the object is built before the cursor moves.
		 * Once the rows are exhausted it throws NoSuchElementException instead of returning null.
		 */
		public Object next() throws SQLException {
			if (this.hasNext()){
				CenmanEmOtDescargoDis myCenmanEmOtDescargoDis = new CenmanEmOtDescargoDis();
				myCenmanEmOtDescargoDis.loadResultSet(rs);
				this.ne = rs.next();
				return myCenmanEmOtDescargoDis;
			}
			throw new java.util.NoSuchElementException();
		}
		
		public void close () throws SQLException {
			// Closes the owning statement first, then the result set. For iterators from
			// searchIterator, that statement is the one created there, and nothing else closes it.
			rs.getStatement().close();
			rs.close();
		}
	
	}	
	/**
	 * Takes the next value of the sequence CENMAN_SEQ_EM_OT_DESCARGO_DIS from
	 * SequenceGeneratorManager's default generator, passing this class's name and the given
	 * connection. It stores the value through setIdDescargoDis, so the key is marked modified and
	 * insert writes it; insert writes ID_DESCARGO_DIS only when it is modified.
	 */
	public void newId(Connection _connection) throws SQLException{
		this.setIdDescargoDis(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_DESCARGO_DIS",this.getClass().getName(),_connection));
	}
	
	public void newId() throws SQLException {
		// Borrows a connection from Pool just for the sequence call and hands it back in finally,
		// even when the sequence call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			// The null check covers a getConnection failure, in which case nothing is returned to
			// the pool.
			if (conn != null){
				refPool.freeConnection(conn);
			}
		}
	}
	
}
