/*
 * Maps one row of table CENBDT_BATCH_GRAF_MEDIDA to an object and moves it to and from the
 * database over JDBC. Each column has a value field, a null flag and a modified flag. Setters
 * raise the flags, and insert and update read them to choose which columns go into the SQL and
 * whether each bound value is NULL. OPTIMIST_LOCK acts as a row version: inserts write 1, each
 * update writes the next value and matches the old one in its WHERE clause, and delete matches it
 * too. Static helpers run table queries from caller-supplied WHERE and ORDER BY text, and newId
 * draws the key from a database sequence.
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
 * One instance holds one row in memory. A new instance has every null flag true and every modified
 * flag false, so calling insert on it untouched writes only OPTIMIST_LOCK and leaves all other
 * columns to the table's defaults.
 */
public class CenbdtBatchGrafMedida {

	/**
	 * The column order here must match the bind order in insertAll: the 21 data columns in this
	 * sequence, then OPTIMIST_LOCK as the 22nd and last placeholder.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_BATCH_GRAF_MEDIDA(ID_GRAF_MEDIDA,UPDATE_PROGRAM,UPDATE_USER,CREATE_DATE,UPDATE_DATE,DES_PANEL,NOMBRE_TABLA,COLUMNA_FUNCION,COLUMNA_NODO,COLUMNA_FECHA_INI,COLUMNA_FECHA_FIN,COLUMNA_ID,COD_INSTALACION,LIMITE_INFERIOR,LIMITE_SUPERIOR,COD_MEDIDA_ORIGEN,COD_MEDIDA_DESTINO,PERFIL_DB,CONTROL_NULO,ORDEN,COD_MEDIDA_ALT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Removes the row only when both the key and the version match, so a row whose version changed
	 * since it was read is left in place and reports zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_BATCH_GRAF_MEDIDA WHERE ID_GRAF_MEDIDA=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column by key; loadResultSet reads columns by name, so the physical column
	 * order of the table does not matter here.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_BATCH_GRAF_MEDIDA WHERE ID_GRAF_MEDIDA=?";

	/**
	 * Primary key value. For this and every other numeric field the number is only meaningful
	 * while its Null flag is false; the setNull methods also set the number to 0.
	 */
	private long idGrafMedida;
	/**
	 * Starts true, so a field never set is treated as SQL NULL by insertAll and by copy.
	 */
	private boolean idGrafMedidaNull = true;
	/**
	 * Marks the column for inclusion in insert and in the SET list of update; cleared by
	 * resetModifiedFlags after each successful write or load.
	 */
	private boolean idGrafMedidaModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	/**
	 * Row version held by the object; update cycles it through 1 to 99 and sends the old value in
	 * its WHERE clause.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String desPanel;
	private boolean desPanelNull = true;
	private boolean desPanelModified = false;
	private String nombreTabla;
	private boolean nombreTablaNull = true;
	private boolean nombreTablaModified = false;
	private String columnaFuncion;
	private boolean columnaFuncionNull = true;
	private boolean columnaFuncionModified = false;
	private String columnaNodo;
	private boolean columnaNodoNull = true;
	private boolean columnaNodoModified = false;
	private String columnaFechaIni;
	private boolean columnaFechaIniNull = true;
	private boolean columnaFechaIniModified = false;
	private String columnaFechaFin;
	private boolean columnaFechaFinNull = true;
	private boolean columnaFechaFinModified = false;
	private String columnaId;
	private boolean columnaIdNull = true;
	private boolean columnaIdModified = false;
	private long codInstalacion;
	private boolean codInstalacionNull = true;
	private boolean codInstalacionModified = false;
	private double limiteInferior;
	private boolean limiteInferiorNull = true;
	private boolean limiteInferiorModified = false;
	private double limiteSuperior;
	private boolean limiteSuperiorNull = true;
	private boolean limiteSuperiorModified = false;
	private long codMedidaOrigen;
	private boolean codMedidaOrigenNull = true;
	private boolean codMedidaOrigenModified = false;
	private long codMedidaDestino;
	private boolean codMedidaDestinoNull = true;
	private boolean codMedidaDestinoModified = false;
	private String perfilDb;
	private boolean perfilDbNull = true;
	private boolean perfilDbModified = false;
	private String controlNulo;
	private boolean controlNuloNull = true;
	private boolean controlNuloModified = false;
	private long orden;
	private boolean ordenNull = true;
	private boolean ordenModified = false;
	private long codMedidaAlt;
	private boolean codMedidaAltNull = true;
	private boolean codMedidaAltModified = false;

	public CenbdtBatchGrafMedida() {
	}

	/**
	 * Returns 0 both for a real 0 and for SQL NULL; isNullIdGrafMedida tells the two apart.
	 */
	public long getIdGrafMedida(){
		return idGrafMedida;
	}
	/**
	 * Any long, 0 included, counts as a real value: the null flag is cleared and the column is
	 * marked for the next insert or update.
	 */
	public void setIdGrafMedida(long _idGrafMedida){
		idGrafMedida = _idGrafMedida;
		idGrafMedidaModified = true;
		idGrafMedidaNull = false;
	}
	/**
	 * Zeroes the number so the getter returns 0, and marks the column modified so the next insert
	 * or update writes NULL to it.
	 */
	public void setNullIdGrafMedida(){
		idGrafMedida = 0;
		idGrafMedidaModified = true;
		idGrafMedidaNull = true;
	}
	/**
	 * Delegates to sumByCriteria with a fixed column name; _where is appended to the SQL text
	 * unchanged. The result is a double even for an integer column, e.g. rows with ids 1, 2 and 4
	 * give 7.0.
	 */
	public static double sumIdGrafMedida(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ID_GRAF_MEDIDA");
	}
	public boolean isNullIdGrafMedida(){
		return idGrafMedidaNull;
	}
	/**
	 * Returns "" when the field is null and also when it holds the four-letter text "null", so the
	 * result cannot tell these apart from an empty string; isNullUpdateProgram reports SQL NULL,
	 * while insert and update bind the raw field.
	 */
	public String getUpdateProgram(){
		if ( updateProgram == null ) return "";
		if ( updateProgram.equals("null") ) return "";
		return updateProgram;
	}
	/**
	 * A null argument is accepted and has the same effect as setNullUpdateProgram: the field is
	 * null, the null flag true and the column marked modified.
	 */
	public void setUpdateProgram(String _updateProgram){
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	public void setNullUpdateProgram(){
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	public boolean isNullUpdateProgram(){
		return updateProgramNull;
	}
	/**
	 * Same rule as getUpdateProgram: null and the text "null" both come back as "".
	 */
	public String getUpdateUser(){
		if ( updateUser == null ) return "";
		if ( updateUser.equals("null") ) return "";
		return updateUser;
	}
	public void setUpdateUser(String _updateUser){
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	public void setNullUpdateUser(){
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	public boolean isNullUpdateUser(){
		return updateUserNull;
	}
	/**
	 * Returns the stored Date object itself, or null when the column is NULL.
	 */
	public Date getCreateDate(){
		return createDate;
	}
	/**
	 * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument, not the
	 * argument itself, and derives the null flag from that stored result.
	 */
	public void setCreateDate(Date _createDate){
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	/**
	 * Stores the argument unchanged; the value written by insert and update is built from its
	 * milliseconds, so whatever time part it carries reaches the database.
	 */
	public void setCreateDateExtended(Date _createDate){
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	public void setNullCreateDate(){
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	public boolean isNullCreateDate(){
		return createDateNull;
	}
	/**
	 * Returns the stored Date object itself, or null when the column is NULL.
	 */
	public Date getUpdateDate(){
		return updateDate;
	}
	/**
	 * Same conversion as setCreateDate: the stored value is the helper's result and the null flag
	 * follows it.
	 */
	public void setUpdateDate(Date _updateDate){
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	/**
	 * Stores the argument as given, with no helper conversion.
	 */
	public void setUpdateDateExtended(Date _updateDate){
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	public void setNullUpdateDate(){
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	public boolean isNullUpdateDate(){
		return updateDateNull;
	}
	/**
	 * Version last read from or written to the row; update and delete send this value in their
	 * WHERE clause.
	 */
	public long getOptimistLock(){
		return optimistLock;
	}
	/**
	 * Changing this by hand changes which row version update and delete will match; insert,
	 * insertAll and update also call it to record the version they wrote.
	 */
	public void setOptimistLock(long _optimistLock){
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock(){
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	/**
	 * Sums the version column over the matching rows; e.g. two rows at versions 3 and 5 give 8.0.
	 */
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}
	/**
	 * Empty string for both null and the text "null"; use isNullDesPanel to detect SQL NULL.
	 */
	public String getDesPanel(){
		if ( desPanel == null ) return "";
		if ( desPanel.equals("null") ) return "";
		return desPanel;
	}
	public void setDesPanel(String _desPanel){
		desPanel = _desPanel;
		desPanelModified = true;
		desPanelNull = (desPanel == null);
	}
	public void setNullDesPanel(){
		desPanel = null;
		desPanelModified = true;
		desPanelNull = true;
	}
	public boolean isNullDesPanel(){
		return desPanelNull;
	}
	/**
	 * Empty string for both null and the text "null"; use isNullNombreTabla to detect SQL NULL.
	 */
	public String getNombreTabla(){
		if ( nombreTabla == null ) return "";
		if ( nombreTabla.equals("null") ) return "";
		return nombreTabla;
	}
	public void setNombreTabla(String _nombreTabla){
		nombreTabla = _nombreTabla;
		nombreTablaModified = true;
		nombreTablaNull = (nombreTabla == null);
	}
	public void setNullNombreTabla(){
		nombreTabla = null;
		nombreTablaModified = true;
		nombreTablaNull = true;
	}
	public boolean isNullNombreTabla(){
		return nombreTablaNull;
	}
	/**
	 * Empty string for both null and the text "null"; use isNullColumnaFuncion to detect SQL NULL.
	 */
	public String getColumnaFuncion(){
		if ( columnaFuncion == null ) return "";
		if ( columnaFuncion.equals("null") ) return "";
		return columnaFuncion;
	}
	public void setColumnaFuncion(String _columnaFuncion){
		columnaFuncion = _columnaFuncion;
		columnaFuncionModified = true;
		columnaFuncionNull = (columnaFuncion == null);
	}
	public void setNullColumnaFuncion(){
		columnaFuncion = null;
		columnaFuncionModified = true;
		columnaFuncionNull = true;
	}
	public boolean isNullColumnaFuncion(){
		return columnaFuncionNull;
	}
	public String getColumnaNodo(){
		if ( columnaNodo == null ) return "";
		if ( columnaNodo.equals("null") ) return "";
		return columnaNodo;
	}
	public void setColumnaNodo(String _columnaNodo){
		columnaNodo = _columnaNodo;
		columnaNodoModified = true;
		columnaNodoNull = (columnaNodo == null);
	}
	public void setNullColumnaNodo(){
		columnaNodo = null;
		columnaNodoModified = true;
		columnaNodoNull = true;
	}
	public boolean isNullColumnaNodo(){
		return columnaNodoNull;
	}
	/**
	 * Holds text, not a date; insert and update bind it with setString as VARCHAR.
	 */
	public String getColumnaFechaIni(){
		if ( columnaFechaIni == null ) return "";
		if ( columnaFechaIni.equals("null") ) return "";
		return columnaFechaIni;
	}
	public void setColumnaFechaIni(String _columnaFechaIni){
		columnaFechaIni = _columnaFechaIni;
		columnaFechaIniModified = true;
		columnaFechaIniNull = (columnaFechaIni == null);
	}
	public void setNullColumnaFechaIni(){
		columnaFechaIni = null;
		columnaFechaIniModified = true;
		columnaFechaIniNull = true;
	}
	public boolean isNullColumnaFechaIni(){
		return columnaFechaIniNull;
	}
	/**
	 * Holds text, not a date; bound as VARCHAR like the other string columns.
	 */
	public String getColumnaFechaFin(){
		if ( columnaFechaFin == null ) return "";
		if ( columnaFechaFin.equals("null") ) return "";
		return columnaFechaFin;
	}
	public void setColumnaFechaFin(String _columnaFechaFin){
		columnaFechaFin = _columnaFechaFin;
		columnaFechaFinModified = true;
		columnaFechaFinNull = (columnaFechaFin == null);
	}
	public void setNullColumnaFechaFin(){
		columnaFechaFin = null;
		columnaFechaFinModified = true;
		columnaFechaFinNull = true;
	}
	public boolean isNullColumnaFechaFin(){
		return columnaFechaFinNull;
	}
	public String getColumnaId(){
		if ( columnaId == null ) return "";
		if ( columnaId.equals("null") ) return "";
		return columnaId;
	}
	public void setColumnaId(String _columnaId){
		columnaId = _columnaId;
		columnaIdModified = true;
		columnaIdNull = (columnaId == null);
	}
	public void setNullColumnaId(){
		columnaId = null;
		columnaIdModified = true;
		columnaIdNull = true;
	}
	public boolean isNullColumnaId(){
		return columnaIdNull;
	}
	/**
	 * Returns 0 when the column is NULL; isNullCodInstalacion tells that apart from a stored 0.
	 */
	public long getCodInstalacion(){
		return codInstalacion;
	}
	public void setCodInstalacion(long _codInstalacion){
		codInstalacion = _codInstalacion;
		codInstalacionModified = true;
		codInstalacionNull = false;
	}
	public void setNullCodInstalacion(){
		codInstalacion = 0;
		codInstalacionModified = true;
		codInstalacionNull = true;
	}
	public static double sumCodInstalacion(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_INSTALACION");
	}
	public boolean isNullCodInstalacion(){
		return codInstalacionNull;
	}
	/**
	 * Returns 0.0 when the column is NULL; check isNullLimiteInferior before treating 0.0 as a
	 * real lower bound.
	 */
	public double getLimiteInferior(){
		return limiteInferior;
	}
	public void setLimiteInferior(double _limiteInferior){
		limiteInferior = _limiteInferior;
		limiteInferiorModified = true;
		limiteInferiorNull = false;
	}
	public void setNullLimiteInferior(){
		limiteInferior = 0;
		limiteInferiorModified = true;
		limiteInferiorNull = true;
	}
	/**
	 * Sums as a double over the matching rows; rows with NULL in this column add nothing to SQL
	 * SUM.
	 */
	public static double sumLimiteInferior(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"LIMITE_INFERIOR");
	}
	public boolean isNullLimiteInferior(){
		return limiteInferiorNull;
	}
	/**
	 * Returns 0.0 when the column is NULL; check isNullLimiteSuperior before treating 0.0 as a
	 * real upper bound.
	 */
	public double getLimiteSuperior(){
		return limiteSuperior;
	}
	public void setLimiteSuperior(double _limiteSuperior){
		limiteSuperior = _limiteSuperior;
		limiteSuperiorModified = true;
		limiteSuperiorNull = false;
	}
	public void setNullLimiteSuperior(){
		limiteSuperior = 0;
		limiteSuperiorModified = true;
		limiteSuperiorNull = true;
	}
	public static double sumLimiteSuperior(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"LIMITE_SUPERIOR");
	}
	public boolean isNullLimiteSuperior(){
		return limiteSuperiorNull;
	}
	public long getCodMedidaOrigen(){
		return codMedidaOrigen;
	}
	public void setCodMedidaOrigen(long _codMedidaOrigen){
		codMedidaOrigen = _codMedidaOrigen;
		codMedidaOrigenModified = true;
		codMedidaOrigenNull = false;
	}
	public void setNullCodMedidaOrigen(){
		codMedidaOrigen = 0;
		codMedidaOrigenModified = true;
		codMedidaOrigenNull = true;
	}
	public static double sumCodMedidaOrigen(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_MEDIDA_ORIGEN");
	}
	public boolean isNullCodMedidaOrigen(){
		return codMedidaOrigenNull;
	}
	public long getCodMedidaDestino(){
		return codMedidaDestino;
	}
	public void setCodMedidaDestino(long _codMedidaDestino){
		codMedidaDestino = _codMedidaDestino;
		codMedidaDestinoModified = true;
		codMedidaDestinoNull = false;
	}
	public void setNullCodMedidaDestino(){
		codMedidaDestino = 0;
		codMedidaDestinoModified = true;
		codMedidaDestinoNull = true;
	}
	public static double sumCodMedidaDestino(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_MEDIDA_DESTINO");
	}
	public boolean isNullCodMedidaDestino(){
		return codMedidaDestinoNull;
	}
	/**
	 * Empty string for both null and the text "null"; use isNullPerfilDb to detect SQL NULL.
	 */
	public String getPerfilDb(){
		if ( perfilDb == null ) return "";
		if ( perfilDb.equals("null") ) return "";
		return perfilDb;
	}
	public void setPerfilDb(String _perfilDb){
		perfilDb = _perfilDb;
		perfilDbModified = true;
		perfilDbNull = (perfilDb == null);
	}
	public void setNullPerfilDb(){
		perfilDb = null;
		perfilDbModified = true;
		perfilDbNull = true;
	}
	public boolean isNullPerfilDb(){
		return perfilDbNull;
	}
	/**
	 * Empty string for both null and the text "null"; use isNullControlNulo to detect SQL NULL.
	 */
	public String getControlNulo(){
		if ( controlNulo == null ) return "";
		if ( controlNulo.equals("null") ) return "";
		return controlNulo;
	}
	public void setControlNulo(String _controlNulo){
		controlNulo = _controlNulo;
		controlNuloModified = true;
		controlNuloNull = (controlNulo == null);
	}
	public void setNullControlNulo(){
		controlNulo = null;
		controlNuloModified = true;
		controlNuloNull = true;
	}
	public boolean isNullControlNulo(){
		return controlNuloNull;
	}
	/**
	 * Returns 0 when the column is NULL; isNullOrden tells that apart from a stored 0.
	 */
	public long getOrden(){
		return orden;
	}
	public void setOrden(long _orden){
		orden = _orden;
		ordenModified = true;
		ordenNull = false;
	}
	public void setNullOrden(){
		orden = 0;
		ordenModified = true;
		ordenNull = true;
	}
	/**
	 * Sums the ORDEN column over the matching rows as a double, e.g. 1, 2 and 3 give 6.0.
	 */
	public static double sumOrden(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ORDEN");
	}
	public boolean isNullOrden(){
		return ordenNull;
	}
	public long getCodMedidaAlt(){
		return codMedidaAlt;
	}
	public void setCodMedidaAlt(long _codMedidaAlt){
		codMedidaAlt = _codMedidaAlt;
		codMedidaAltModified = true;
		codMedidaAltNull = false;
	}
	public void setNullCodMedidaAlt(){
		codMedidaAlt = 0;
		codMedidaAltModified = true;
		codMedidaAltNull = true;
	}
	public static double sumCodMedidaAlt(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_MEDIDA_ALT");
	}
	public boolean isNullCodMedidaAlt(){
		return codMedidaAltNull;
	}
	/**
	 * Builds the copy through the public setters, so every field of the copy ends up marked
	 * modified and the copy can be passed straight to insert. String fields pass through their
	 * getters, so a field holding the text "null" becomes "" in the copy, and both dates go
	 * through the helper-converting setters rather than the Extended ones. The version is copied
	 * too, so update or delete on the copy matches the same row version as the source.
	 */
	public CenbdtBatchGrafMedida copy(){
		CenbdtBatchGrafMedida newObj = new CenbdtBatchGrafMedida();
		if ( idGrafMedidaNull ) newObj.setNullIdGrafMedida();
		else newObj.setIdGrafMedida( getIdGrafMedida() );
		if ( updateProgramNull ) newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram( getUpdateProgram() );
		if ( updateUserNull ) newObj.setNullUpdateUser();
		else newObj.setUpdateUser( getUpdateUser() );
		if ( createDateNull ) newObj.setNullCreateDate();
		else newObj.setCreateDate( getCreateDate() );
		if ( updateDateNull ) newObj.setNullUpdateDate();
		else newObj.setUpdateDate( getUpdateDate() );
		if ( optimistLockNull ) newObj.setNullOptimistLock();
		else newObj.setOptimistLock( getOptimistLock() );
		if ( desPanelNull ) newObj.setNullDesPanel();
		else newObj.setDesPanel( getDesPanel() );
		if ( nombreTablaNull ) newObj.setNullNombreTabla();
		else newObj.setNombreTabla( getNombreTabla() );
		if ( columnaFuncionNull ) newObj.setNullColumnaFuncion();
		else newObj.setColumnaFuncion( getColumnaFuncion() );
		if ( columnaNodoNull ) newObj.setNullColumnaNodo();
		else newObj.setColumnaNodo( getColumnaNodo() );
		if ( columnaFechaIniNull ) newObj.setNullColumnaFechaIni();
		else newObj.setColumnaFechaIni( getColumnaFechaIni() );
		if ( columnaFechaFinNull ) newObj.setNullColumnaFechaFin();
		else newObj.setColumnaFechaFin( getColumnaFechaFin() );
		if ( columnaIdNull ) newObj.setNullColumnaId();
		else newObj.setColumnaId( getColumnaId() );
		if ( codInstalacionNull ) newObj.setNullCodInstalacion();
		else newObj.setCodInstalacion( getCodInstalacion() );
		if ( limiteInferiorNull ) newObj.setNullLimiteInferior();
		else newObj.setLimiteInferior( getLimiteInferior() );
		if ( limiteSuperiorNull ) newObj.setNullLimiteSuperior();
		else newObj.setLimiteSuperior( getLimiteSuperior() );
		if ( codMedidaOrigenNull ) newObj.setNullCodMedidaOrigen();
		else newObj.setCodMedidaOrigen( getCodMedidaOrigen() );
		if ( codMedidaDestinoNull ) newObj.setNullCodMedidaDestino();
		else newObj.setCodMedidaDestino( getCodMedidaDestino() );
		if ( perfilDbNull ) newObj.setNullPerfilDb();
		else newObj.setPerfilDb( getPerfilDb() );
		if ( controlNuloNull ) newObj.setNullControlNulo();
		else newObj.setControlNulo( getControlNulo() );
		if ( ordenNull ) newObj.setNullOrden();
		else newObj.setOrden( getOrden() );
		if ( codMedidaAltNull ) newObj.setNullCodMedidaAlt();
		else newObj.setCodMedidaAlt( getCodMedidaAlt() );
		return newObj;
	}

	/**
	 * Cleared after a successful insert, insertAll or update and at the end of loadResultSet, so a
	 * later update sends only the columns set since then. optimistLockModified is cleared too,
	 * although insert and update always handle OPTIMIST_LOCK without consulting it.
	 */
	protected void resetModifiedFlags() {
		idGrafMedidaModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		createDateModified = false;
		updateDateModified = false;
		optimistLockModified = false;
		desPanelModified = false;
		nombreTablaModified = false;
		columnaFuncionModified = false;
		columnaNodoModified = false;
		columnaFechaIniModified = false;
		columnaFechaFinModified = false;
		columnaIdModified = false;
		codInstalacionModified = false;
		limiteInferiorModified = false;
		limiteSuperiorModified = false;
		codMedidaOrigenModified = false;
		codMedidaDestinoModified = false;
		perfilDbModified = false;
		controlNuloModified = false;
		ordenModified = false;
		codMedidaAltModified = false;
	}
	/**
	 * Marks every column as modified; delete calls it, so an object whose row was deleted writes
	 * all of its columns if it is inserted again.
	 */
	protected void setModifiedFlags() {
		idGrafMedidaModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		createDateModified = true;
		updateDateModified = true;
		optimistLockModified = true;
		desPanelModified = true;
		nombreTablaModified = true;
		columnaFuncionModified = true;
		columnaNodoModified = true;
		columnaFechaIniModified = true;
		columnaFechaFinModified = true;
		columnaIdModified = true;
		codInstalacionModified = true;
		limiteInferiorModified = true;
		limiteSuperiorModified = true;
		codMedidaOrigenModified = true;
		codMedidaDestinoModified = true;
		perfilDbModified = true;
		controlNuloModified = true;
		ordenModified = true;
		codMedidaAltModified = true;
	}

	// Implemento el metodo insert via SQL estandar
	public boolean insert(Connection _connection) throws SQLException {
		// The column list and the placeholder list are built only from modified columns, so
		// columns never set are left out of the statement. cFirstTime starts as a space and
		// becomes a comma after the first column, which keeps a leading comma out of both lists.
		// Column names are wrapped in double quotes, making them quoted identifiers.
		StringBuffer strColumns = new StringBuffer(352);
		StringBuffer strValues = new StringBuffer(66);
		char cFirstTime = ' ';
		if ( idGrafMedidaModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_GRAF_MEDIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( updateProgramModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( updateUserModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( createDateModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( updateDateModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( desPanelModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_PANEL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( nombreTablaModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NOMBRE_TABLA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( columnaFuncionModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COLUMNA_FUNCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( columnaNodoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COLUMNA_NODO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( columnaFechaIniModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COLUMNA_FECHA_INI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( columnaFechaFinModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COLUMNA_FECHA_FIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( columnaIdModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COLUMNA_ID");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( codInstalacionModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_INSTALACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( limiteInferiorModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LIMITE_INFERIOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( limiteSuperiorModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LIMITE_SUPERIOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( codMedidaOrigenModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MEDIDA_ORIGEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( codMedidaDestinoModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MEDIDA_DESTINO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( perfilDbModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PERFIL_DB");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( controlNuloModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CONTROL_NULO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( ordenModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ORDEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		if ( codMedidaAltModified ) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MEDIDA_ALT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append( '?' );
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added unconditionally and last, so the statement always has at least
		// one column. Example: with only the id and desPanel set, the columns become
		// "ID_GRAF_MEDIDA","DES_PANEL","OPTIMIST_LOCK" with three placeholders.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append( '?' );
		cFirstTime = ',';
		// 48 is only the starting capacity for the fixed text around the two lists; StringBuffer
		// grows as needed, so the number does not limit the statement length.
		StringBuffer strSentence = new StringBuffer(48+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_BATCH_GRAF_MEDIDA");
		strSentence.append('(');
		strSentence.append(strColumns);
		strSentence.append(')');
		strSentence.append(" VALUES ");
		strSentence.append('(');
		strSentence.append(strValues);
		strSentence.append(')');
		PreparedStatement ps = null;
		// Parameters are bound in exactly the order the columns were appended above; moving a
		// block in one sequence but not the other would shift every later parameter onto the wrong
		// column.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if ( idGrafMedidaModified ) {
				if ( idGrafMedidaNull ) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong( iIndex, idGrafMedida );
				iIndex++;
			}
			if ( updateProgramModified ) {
				if ( updateProgramNull ) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString( iIndex, updateProgram );
				iIndex++;
			}
			if ( updateUserModified ) {
				if ( updateUserNull ) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString( iIndex, updateUser );
				iIndex++;
			}
			// Dates are sent as a Timestamp built from the Date's milliseconds, while a NULL date
			// is bound with Types.DATE.
			if ( createDateModified ) {
				if ( createDateNull ) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp( iIndex, new Timestamp(createDate.getTime()) );
				iIndex++;
			}
			if ( updateDateModified ) {
				if ( updateDateNull ) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp( iIndex, new Timestamp(updateDate.getTime()) );
				iIndex++;
			}
			if ( desPanelModified ) {
				if ( desPanelNull ) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString( iIndex, desPanel );
				iIndex++;
			}
			if ( nombreTablaModified ) {
				if ( nombreTablaNull ) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString( iIndex, nombreTabla );
				iIndex++;
			}
			if ( columnaFuncionModified ) {
				if ( columnaFuncionNull ) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString( iIndex, columnaFuncion );
				iIndex++;
			}
			if ( columnaNodoModified ) {
				if ( columnaNodoNull ) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString( iIndex, columnaNodo );
				iIndex++;
			}
			if ( columnaFechaIniModified ) {
				if ( columnaFechaIniNull ) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString( iIndex, columnaFechaIni );
				iIndex++;
			}
			if ( columnaFechaFinModified ) {
				if ( columnaFechaFinNull ) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString( iIndex, columnaFechaFin );
				iIndex++;
			}
			if ( columnaIdModified ) {
				if ( columnaIdNull ) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString( iIndex, columnaId );
				iIndex++;
			}
			if ( codInstalacionModified ) {
				if ( codInstalacionNull ) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong( iIndex, codInstalacion );
				iIndex++;
			}
			// The two limit columns are the only ones bound as DOUBLE; the other numeric columns
			// use setLong and Types.NUMERIC.
			if ( limiteInferiorModified ) {
				if ( limiteInferiorNull ) ps.setNull(iIndex, Types.DOUBLE);
				else ps.setDouble( iIndex, limiteInferior );
				iIndex++;
			}
			if ( limiteSuperiorModified ) {
				if ( limiteSuperiorNull ) ps.setNull(iIndex, Types.DOUBLE);
				else ps.setDouble( iIndex, limiteSuperior );
				iIndex++;
			}
			if ( codMedidaOrigenModified ) {
				if ( codMedidaOrigenNull ) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong( iIndex, codMedidaOrigen );
				iIndex++;
			}
			if ( codMedidaDestinoModified ) {
				if ( codMedidaDestinoNull ) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong( iIndex, codMedidaDestino );
				iIndex++;
			}
			if ( perfilDbModified ) {
				if ( perfilDbNull ) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString( iIndex, perfilDb );
				iIndex++;
			}
			if ( controlNuloModified ) {
				if ( controlNuloNull ) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString( iIndex, controlNulo );
				iIndex++;
			}
			if ( ordenModified ) {
				if ( ordenNull ) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong( iIndex, orden );
				iIndex++;
			}
			if ( codMedidaAltModified ) {
				if ( codMedidaAltNull ) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong( iIndex, codMedidaAlt );
				iIndex++;
			}
			// The last placeholder is always OPTIMIST_LOCK and is always 1 on insert. The field is
			// set to 1 before executeUpdate runs, so if the insert throws, the object already
			// shows version 1 while its modified flags stay set.
			ps.setLong( iIndex, 1 );
			setOptimistLock( 1 );
			ps.executeUpdate();
		}
		finally {
			if ( ps != null ) {
				ps.close();
			}
		}
		// Reached only when executeUpdate did not throw; the method then always returns true, and
		// failures reach the caller as SQLException.
		resetModifiedFlags();
		return true;
	}

	// Inserta todas las columnas, incluidas las nulas
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Binds all 22 placeholders in the fixed order of SQL_INSERT_ALL regardless of the
			// modified flags, so every field whose null flag is set is written as NULL.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ( idGrafMedidaNull ) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong( iIndex, idGrafMedida );
			iIndex++;
			if ( updateProgramNull ) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString( iIndex, updateProgram );
			iIndex++;
			if ( updateUserNull ) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString( iIndex, updateUser );
			iIndex++;
			if ( createDateNull ) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp( iIndex, new Timestamp(createDate.getTime()) );
			iIndex++;
			if ( updateDateNull ) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp( iIndex, new Timestamp(updateDate.getTime()) );
			iIndex++;
			if ( desPanelNull ) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString( iIndex, desPanel );
			iIndex++;
			if ( nombreTablaNull ) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString( iIndex, nombreTabla );
			iIndex++;
			if ( columnaFuncionNull ) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString( iIndex, columnaFuncion );
			iIndex++;
			if ( columnaNodoNull ) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString( iIndex, columnaNodo );
			iIndex++;
			if ( columnaFechaIniNull ) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString( iIndex, columnaFechaIni );
			iIndex++;
			if ( columnaFechaFinNull ) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString( iIndex, columnaFechaFin );
			iIndex++;
			if ( columnaIdNull ) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString( iIndex, columnaId );
			iIndex++;
			if ( codInstalacionNull ) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong( iIndex, codInstalacion );
			iIndex++;
			if ( limiteInferiorNull ) ps.setNull(iIndex, Types.DOUBLE);
			else ps.setDouble( iIndex, limiteInferior );
			iIndex++;
			if ( limiteSuperiorNull ) ps.setNull(iIndex, Types.DOUBLE);
			else ps.setDouble( iIndex, limiteSuperior );
			iIndex++;
			if ( codMedidaOrigenNull ) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong( iIndex, codMedidaOrigen );
			iIndex++;
			if ( codMedidaDestinoNull ) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong( iIndex, codMedidaDestino );
			iIndex++;
			if ( perfilDbNull ) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString( iIndex, perfilDb );
			iIndex++;
			if ( controlNuloNull ) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString( iIndex, controlNulo );
			iIndex++;
			if ( ordenNull ) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong( iIndex, orden );
			iIndex++;
			if ( codMedidaAltNull ) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong( iIndex, codMedidaAlt );
			iIndex++;
			// Placeholder 22 is OPTIMIST_LOCK, always 1 for a new row, matching insert.
			ps.setLong( iIndex, 1 );
			setOptimistLock( 1 );
			ps.executeUpdate();
		}
		finally {
			if ( ps != null ) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}


	// Utilizo en cada UPDATE el OPTIMIST_LOCK
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
        // Builds the SET list from the modified flags in the same column order used later for
        // binding; column names are not quoted here, unlike in insert.
        StringBuffer strSet = new StringBuffer(396);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Starts at 1 and is replaced below by the version that will be written.
        long lNextOptimistLock = 1;
        if ( idGrafMedidaModified ) {
            strSet.append(cFirstTime);
            strSet.append("ID_GRAF_MEDIDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( updateProgramModified ) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( updateUserModified ) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( createDateModified ) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( updateDateModified ) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( desPanelModified ) {
            strSet.append(cFirstTime);
            strSet.append("DES_PANEL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( nombreTablaModified ) {
            strSet.append(cFirstTime);
            strSet.append("NOMBRE_TABLA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( columnaFuncionModified ) {
            strSet.append(cFirstTime);
            strSet.append("COLUMNA_FUNCION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( columnaNodoModified ) {
            strSet.append(cFirstTime);
            strSet.append("COLUMNA_NODO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( columnaFechaIniModified ) {
            strSet.append(cFirstTime);
            strSet.append("COLUMNA_FECHA_INI");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( columnaFechaFinModified ) {
            strSet.append(cFirstTime);
            strSet.append("COLUMNA_FECHA_FIN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( columnaIdModified ) {
            strSet.append(cFirstTime);
            strSet.append("COLUMNA_ID");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( codInstalacionModified ) {
            strSet.append(cFirstTime);
            strSet.append("COD_INSTALACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( limiteInferiorModified ) {
            strSet.append(cFirstTime);
            strSet.append("LIMITE_INFERIOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( limiteSuperiorModified ) {
            strSet.append(cFirstTime);
            strSet.append("LIMITE_SUPERIOR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( codMedidaOrigenModified ) {
            strSet.append(cFirstTime);
            strSet.append("COD_MEDIDA_ORIGEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( codMedidaDestinoModified ) {
            strSet.append(cFirstTime);
            strSet.append("COD_MEDIDA_DESTINO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( perfilDbModified ) {
            strSet.append(cFirstTime);
            strSet.append("PERFIL_DB");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( controlNuloModified ) {
            strSet.append(cFirstTime);
            strSet.append("CONTROL_NULO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( ordenModified ) {
            strSet.append(cFirstTime);
            strSet.append("ORDEN");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if ( codMedidaAltModified ) {
            strSet.append(cFirstTime);
            strSet.append("COD_MEDIDA_ALT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always appended to SET but does not set hasColumnToUpdate, so a change
        // to the version alone does not cause a write.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // When no column was modified, no statement runs, the version and flags stay as they are,
        // and the method still returns true.
        if ( hasColumnToUpdate ) {
            StringBuffer strSentence = new StringBuffer(79+strSet.length());
            strSentence.append("UPDATE CENBDT_BATCH_GRAF_MEDIDA SET ");
            strSentence.append(strSet);
            // The WHERE clause binds the idGrafMedida field as it is now, the same value written
            // in SET if the key was modified, so the row is located by the key the object
            // currently holds.
            strSentence.append(" WHERE ID_GRAF_MEDIDA=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if ( idGrafMedidaModified ) {
                    if ( idGrafMedidaNull ) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong( iIndex, idGrafMedida );
                    iIndex++;
                }
                if ( updateProgramModified ) {
                    if ( updateProgramNull ) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString( iIndex, updateProgram );
                    iIndex++;
                }
                if ( updateUserModified ) {
                    if ( updateUserNull ) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString( iIndex, updateUser );
                    iIndex++;
                }
                if ( createDateModified ) {
                    if ( createDateNull ) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp( iIndex, new Timestamp(createDate.getTime()) );
                    iIndex++;
                }
                if ( updateDateModified ) {
                    if ( updateDateNull ) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp( iIndex, new Timestamp(updateDate.getTime()) );
                    iIndex++;
                }
                if ( desPanelModified ) {
                    if ( desPanelNull ) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString( iIndex, desPanel );
                    iIndex++;
                }
                if ( nombreTablaModified ) {
                    if ( nombreTablaNull ) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString( iIndex, nombreTabla );
                    iIndex++;
                }
                if ( columnaFuncionModified ) {
                    if ( columnaFuncionNull ) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString( iIndex, columnaFuncion );
                    iIndex++;
                }
                if ( columnaNodoModified ) {
                    if ( columnaNodoNull ) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString( iIndex, columnaNodo );
                    iIndex++;
                }
                if ( columnaFechaIniModified ) {
                    if ( columnaFechaIniNull ) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString( iIndex, columnaFechaIni );
                    iIndex++;
                }
                if ( columnaFechaFinModified ) {
                    if ( columnaFechaFinNull ) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString( iIndex, columnaFechaFin );
                    iIndex++;
                }
                if ( columnaIdModified ) {
                    if ( columnaIdNull ) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString( iIndex, columnaId );
                    iIndex++;
                }
                if ( codInstalacionModified ) {
                    if ( codInstalacionNull ) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong( iIndex, codInstalacion );
                    iIndex++;
                }
                if ( limiteInferiorModified ) {
                    if ( limiteInferiorNull ) psUpdate.setNull(iIndex, Types.DOUBLE);
                    else psUpdate.setDouble( iIndex, limiteInferior );
                    iIndex++;
                }
                if ( limiteSuperiorModified ) {
                    if ( limiteSuperiorNull ) psUpdate.setNull(iIndex, Types.DOUBLE);
                    else psUpdate.setDouble( iIndex, limiteSuperior );
                    iIndex++;
                }
                if ( codMedidaOrigenModified ) {
                    if ( codMedidaOrigenNull ) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong( iIndex, codMedidaOrigen );
                    iIndex++;
                }
                if ( codMedidaDestinoModified ) {
                    if ( codMedidaDestinoNull ) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong( iIndex, codMedidaDestino );
                    iIndex++;
                }
                if ( perfilDbModified ) {
                    if ( perfilDbNull ) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString( iIndex, perfilDb );
                    iIndex++;
                }
                if ( controlNuloModified ) {
                    if ( controlNuloNull ) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString( iIndex, controlNulo );
                    iIndex++;
                }
                if ( ordenModified ) {
                    if ( ordenNull ) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong( iIndex, orden );
                    iIndex++;
                }
                if ( codMedidaAltModified ) {
                    if ( codMedidaAltNull ) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong( iIndex, codMedidaAlt );
                    iIndex++;
                }
                // The next version stays in 1 to 99: any value below 99 gains 1 and 99 or more
                // wraps to 1. Examples: 5 becomes 6, 99 becomes 1, and 0 from a fresh or nulled
                // object becomes 1.
                if ( optimistLock < 99 ) lNextOptimistLock = optimistLock+1;
                else lNextOptimistLock = 1;
                // After the SET values come, in order, the new version, the key and the old
                // version.
                psUpdate.setLong( iIndex, lNextOptimistLock );
                iIndex++;
                psUpdate.setLong( iIndex, idGrafMedida );
                iIndex++;
                psUpdate.setLong( iIndex, optimistLock );
                
				// Zero rows means no row has this key with this version, for example after another
				// writer changed the version. The exception is thrown before the object's version
				// or flags change, so the caller can reload and retry.
				if ( psUpdate.executeUpdate() == 0 ) { 
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_BATCH_GRAF_MEDIDA");
				}
            }
            finally {
                if ( psUpdate != null ) {
                    psUpdate.close();
                }
            }
            // Done only after a successful write, so the object's version keeps matching the row
            // for the next update or delete.
            setOptimistLock( lNextOptimistLock );
            resetModifiedFlags();
        }
        return true;
	}

	/**
	 * Binds the key and the version held by the object; if another writer has changed the row's
	 * version, zero rows are deleted and the exception is thrown.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong( iIndex, idGrafMedida );
			iIndex++;
			ps.setLong( iIndex, optimistLock );
			if ( ps.executeUpdate() == 0 ) { 
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_BATCH_GRAF_MEDIDA");
			}
		}
		finally {
			if ( ps != null ) {
				ps.close();
			}
		}
		// The field values are kept; only the flags change, so a later insert writes every column.
		setModifiedFlags();
		return true;
	}

	/**
	 * Loads only the first row returned for the key and returns null when there is none, so
	 * callers must check the result before use.
	 */
	public static CenbdtBatchGrafMedida read(Connection _connection,long _idGrafMedida) throws SQLException {
		CenbdtBatchGrafMedida refCenbdtBatchGrafMedida = new CenbdtBatchGrafMedida();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong( iIndex, _idGrafMedida );
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if ( rs.next() ) {
			refCenbdtBatchGrafMedida.loadResultSet( rs );
		}
		else {
			refCenbdtBatchGrafMedida = null;
		}
		ps.close();
		return refCenbdtBatchGrafMedida;
	}

	/**
	 * Reads each column by name and calls wasNull right after its getter; each getter and wasNull
	 * pair must stay adjacent, because wasNull reports only the column read last. NULL numbers
	 * come back as 0 and NULL strings as null.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idGrafMedida = _rs.getLong("ID_GRAF_MEDIDA");
		idGrafMedidaNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		// getDate is called a second time when building the value, so in both branches the last
		// read is of CREATE_DATE and wasNull below reflects it. The value is rebuilt as a
		// java.sql.Date from the same milliseconds.
		if ( _rs.getDate("CREATE_DATE") != null ) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		// Same pattern as CREATE_DATE, so updateDateNull is set from the last UPDATE_DATE read.
		if ( _rs.getDate("UPDATE_DATE") != null ) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		desPanel = _rs.getString("DES_PANEL");
		desPanelNull = _rs.wasNull();
		nombreTabla = _rs.getString("NOMBRE_TABLA");
		nombreTablaNull = _rs.wasNull();
		columnaFuncion = _rs.getString("COLUMNA_FUNCION");
		columnaFuncionNull = _rs.wasNull();
		columnaNodo = _rs.getString("COLUMNA_NODO");
		columnaNodoNull = _rs.wasNull();
		columnaFechaIni = _rs.getString("COLUMNA_FECHA_INI");
		columnaFechaIniNull = _rs.wasNull();
		columnaFechaFin = _rs.getString("COLUMNA_FECHA_FIN");
		columnaFechaFinNull = _rs.wasNull();
		columnaId = _rs.getString("COLUMNA_ID");
		columnaIdNull = _rs.wasNull();
		codInstalacion = _rs.getLong("COD_INSTALACION");
		codInstalacionNull = _rs.wasNull();
		limiteInferior = _rs.getDouble("LIMITE_INFERIOR");
		limiteInferiorNull = _rs.wasNull();
		limiteSuperior = _rs.getDouble("LIMITE_SUPERIOR");
		limiteSuperiorNull = _rs.wasNull();
		codMedidaOrigen = _rs.getLong("COD_MEDIDA_ORIGEN");
		codMedidaOrigenNull = _rs.wasNull();
		codMedidaDestino = _rs.getLong("COD_MEDIDA_DESTINO");
		codMedidaDestinoNull = _rs.wasNull();
		perfilDb = _rs.getString("PERFIL_DB");
		perfilDbNull = _rs.wasNull();
		controlNulo = _rs.getString("CONTROL_NULO");
		controlNuloNull = _rs.wasNull();
		orden = _rs.getLong("ORDEN");
		ordenNull = _rs.wasNull();
		codMedidaAlt = _rs.getLong("COD_MEDIDA_ALT");
		codMedidaAltNull = _rs.wasNull();
		// A freshly loaded object has no column marked, so update writes nothing until a setter is
		// called.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are appended to the SQL text unchanged and skipped when null or blank.
	 * Example: search(c, "COD_INSTALACION=3", "ORDEN") runs SELECT * FROM CENBDT_BATCH_GRAF_MEDIDA
	 * WHERE COD_INSTALACION=3 ORDER BY ORDEN. No matching rows gives an empty Vector, not null.
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_BATCH_GRAF_MEDIDA ";
		if ( _where != null && _where.trim().length() > 0 ){
			query += "WHERE " + _where + " ";
		}
		if ( _sort != null && _sort.trim().length() > 0 ){
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The method's declared return type is a raw Vector, but each element is a loaded
		// CenbdtBatchGrafMedida.
		Vector<CenbdtBatchGrafMedida> myCenbdtBatchGrafMedidaes = new Vector<CenbdtBatchGrafMedida>();
		CenbdtBatchGrafMedida myCenbdtBatchGrafMedida;
		while (ls_rs.next()) {
			myCenbdtBatchGrafMedida = new CenbdtBatchGrafMedida();
			myCenbdtBatchGrafMedida.loadResultSet(ls_rs);
			myCenbdtBatchGrafMedidaes.addElement(myCenbdtBatchGrafMedida);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtBatchGrafMedidaes;
	}

	/**
	 * Builds the same query as search but returns an iterator over the open ResultSet instead of
	 * loading every row. The statement stays open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_BATCH_GRAF_MEDIDA ";
		if ( _where != null && _where.trim().length() > 0 ){
			query += "WHERE " + _where + " ";
		}
		if ( _sort != null && _sort.trim().length() > 0 ){
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtBatchGrafMedidaes = new SQLIterator(ls_rs);
		return itCenbdtBatchGrafMedidaes;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the result of next() is not checked.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_BATCH_GRAF_MEDIDA ";
		if ( _where != null && _where.trim().length() > 0 ){
			query += "WHERE " + _where + " ";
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
	 * SUM over no matching rows, or over only NULL values, gives SQL NULL, which getDouble returns
	 * as 0.0, so 0.0 may also mean there was nothing to add.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		// _columnName is placed into the SQL text; the public sum methods pass only fixed column
		// names.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_BATCH_GRAF_MEDIDA ";
		if ( _where != null && _where.trim().length() > 0 ){
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * _function and _columnName are placed into the SQL text around the column. Returns null when
	 * the aggregate is NULL, for example when no row matches.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_BATCH_GRAF_MEDIDA ";
		if ( _where != null && _where.trim().length() > 0 ){
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if ( ls_rs.next() ){
			obj_result = ls_rs.getObject("CALCULATION");
			// A value such as MAX(ORDEN) over 2 and 7 arrives as BigDecimal 7 if the driver
			// reports it that way, and is returned as Double 7.0. Types other than BigDecimal and
			// Timestamp are returned as the driver gives them.
			if ( obj_result instanceof BigDecimal ) { // Convierto el BigDecimal a Double
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if ( obj_result instanceof java.sql.Timestamp ) { // Viene como timestamp. Lo convierto a Date.
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * The column name is chosen by the caller, so any column of the table can be used, including
	 * text and date columns.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Takes the next value of the sequence CENBDT_SEQ_BATCH_GRAF_MEDIDA through DUAL and stores it
	 * with setIdGrafMedida, which marks the key modified so the next insert includes it. If the
	 * query returns no row, the key stays unchanged.
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_BATCH_GRAF_MEDIDA.NEXTVAL FROM DUAL");
			if ( rs.next() ) {
				setIdGrafMedida(rs.getLong(1));
			}
			// The result set is closed inside the try; the statement is closed in finally,
			// including when the query throws.
			rs.close();
		}
		finally {
			if ( st != null ) {
				st.close();
			}
		}
	}

	/**
	 * Borrows a connection from the Pool instance and hands it back in finally, including when the
	 * sequence query throws; it is returned only if one was obtained.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}
		finally {
			if ( conn != null ) {
				refPool.freeConnection(conn);
			}
		}
	}

	// A partir de un resultset crea un iterador sobre una col. de este obj.
	protected static class SQLIterator implements ISQLIterator {

		/**
		 * Shared cursor: each next call loads the row the cursor is on, then moves it forward.
		 */
		ResultSet rs;
		/**
		 * True while rs sits on a row that has not yet been returned by next.
		 */
		boolean ne;

		/**
		 * Moves to the first row at once, so hasNext is valid before the first next call; an empty
		 * result makes hasNext false from the start.
		 */
		public SQLIterator (ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * Loads the current row, then advances so hasNext describes the row the following call
		 * will read. Calling next after the last row throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if ( hasNext() ) {
				CenbdtBatchGrafMedida myCenbdtBatchGrafMedida = new CenbdtBatchGrafMedida();
				myCenbdtBatchGrafMedida.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtBatchGrafMedida;
			}
			else {
				throw new NoSuchElementException();
			}
		}
		/**
		 * Closes the statement that produced the result set, then the result set itself; the
		 * iterator cannot be used after this call.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
