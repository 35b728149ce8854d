/*
 * Maps one row of table CENCMB_MERM_TRAN_RECH_VIRT to an object and runs its SQL: single-row
 * insert, update, delete and read by N_MERM_TRAN_RECH_VIRT, plus table-wide search, count, sum,
 * max and min using WHERE and ORDER BY text from the caller. Each column is held as a value plus
 * two flags: a Null flag that marks the column as SQL NULL, and a Modified flag that marks it to
 * be written. Setters raise these flags, insert and update bind only flagged columns and then
 * clear the flags, and loading from a ResultSet clears them too. Concurrent writers are detected
 * through OPTIMIST_LOCK, which insert starts at 1 and update advances. So before update or delete
 * can match the row, this object must have read it or just inserted it.
 */
package com.cydenex.ocen.combustibles.persistence.existences;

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

/**
 * Instances are not bound to a connection: every database method takes a Connection from the
 * caller, except newId(), which borrows one from Pool.
 */
public class CencmbMermTranRechVirt {

	/**
	 * Primary key. Read locates the row by this value alone, and update and delete locate it by
	 * this value together with the lock. The unset state is 0 with the Null flag raised.
	 */
	private long nMermTranRechVirt;
	/**
	 * Every Null flag starts true, so a fresh object reads as all-NULL. Every Modified flag starts
	 * false, so nothing is written until a setter runs.
	 */
	private boolean nMermTranRechVirtNull = true;
	private boolean nMermTranRechVirtModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	/**
	 * When the caller has not set this field, insert and update stamp it with the current time, so
	 * each write records when it happened.
	 */
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/**
	 * Row version compared in the WHERE of update and delete. Its Modified flag never decides
	 * whether it is written: insert and update always bind it as the last SET or VALUES parameter.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long nUnidadSumin;
	private boolean nUnidadSuminNull = true;
	private boolean nUnidadSuminModified = false;

	private long nMarcosEntrega;
	private boolean nMarcosEntregaNull = true;
	private boolean nMarcosEntregaModified = false;

	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;

	/**
	 * The two setters differ. setFecRegistro passes the date through
	 * SQLLanguageHelper.simpleDateWithoutTime, while setFecRegistroExtended stores it unchanged.
	 */
	private Date fecRegistro;
	private boolean fecRegistroNull = true;
	private boolean fecRegistroModified = false;

	/**
	 * The quantity columns are doubles bound with Types.DOUBLE. As with the long columns, a value
	 * of 0 with the Null flag raised stands for NULL.
	 */
	private double cantMermas;
	private boolean cantMermasNull = true;
	private boolean cantMermasModified = false;

	private double humedadMermas;
	private boolean humedadMermasNull = true;
	private boolean humedadMermasModified = false;

	private double cantTrans;
	private boolean cantTransNull = true;
	private boolean cantTransModified = false;

	private double cantVirtual;
	private boolean cantVirtualNull = true;
	private boolean cantVirtualModified = false;

	private double cantRechaz;
	private boolean cantRechazNull = true;
	private boolean cantRechazModified = false;

	/**
	 * The only String column. Its getter hides null and the text "null" behind an empty string,
	 * but insert and update bind the raw field.
	 */
	private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;

	private double regulExist;
	private boolean regulExistNull = true;
	private boolean regulExistModified = false;

	private double valoracionTrans;
	private boolean valoracionTransNull = true;
	private boolean valoracionTransModified = false;

	public long getNMermTranRechVirt() {
		return (nMermTranRechVirt);
	}
	/**
	 * Every primitive setter follows this pattern: store the value, mark it to be written and
	 * clear the Null flag. For primitive columns, the matching setNull method is the only way to
	 * write NULL.
	 */
	public void setNMermTranRechVirt(long _nMermTranRechVirt) {
		nMermTranRechVirt = _nMermTranRechVirt;
		nMermTranRechVirtModified = true;
		nMermTranRechVirtNull = false;
	}
	/**
	 * Writes an explicit NULL on the next insert or update because the Modified flag is raised.
	 * The field is zeroed so the getter never shows a stale value.
	 */
	public void setNullNMermTranRechVirt() {
		nMermTranRechVirt = 0;
		nMermTranRechVirtModified = true;
		nMermTranRechVirtNull = true;
	}
	/**
	 * Sums the column over the rows matching _where, which is a raw SQL condition. See
	 * sumByCriteria for the result when nothing matches.
	 */
	public static  double sumNMermTranRechVirt(Connection _connection, String _where) throws SQLException {
		return(sumByCriteria( _connection,  _where, "N_MERM_TRAN_RECH_VIRT"));
	}
	/**
	 * The getter returns 0 both for a stored 0 and for NULL, so this flag is the only way to tell
	 * them apart.
	 */
	public boolean isNullNMermTranRechVirt() {
		return(nMermTranRechVirtNull);
	}

	public long getNUsuario() {
		return (nUsuario);
	}
	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}
	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}
	public static  double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return(sumByCriteria( _connection,  _where, "N_USUARIO"));
	}
	public boolean isNullNUsuario() {
		return(nUsuarioNull);
	}

	public Date getFecHorAct() {
		return (fecHorAct);
	}
	/**
	 * Unlike the primitive setters, the Null flag follows the argument, so passing null behaves
	 * like setNullFecHorAct.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct==null);
	}
	/**
	 * Stores the date exactly as given, with the same flag handling as setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct==null);
	}
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	public boolean isNullFecHorAct() {
		return(fecHorActNull);
	}

	public long getOptimistLock() {
		return (optimistLock);
	}
	/**
	 * Setting this by hand changes the version that update and delete expect to find in the row.
	 * If the row holds a different version, they throw GcgcCorruptedRegisterException.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	public static  double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return(sumByCriteria( _connection,  _where, "OPTIMIST_LOCK"));
	}
	public boolean isNullOptimistLock() {
		return(optimistLockNull);
	}

	public long getNUnidadSumin() {
		return (nUnidadSumin);
	}
	public void setNUnidadSumin(long _nUnidadSumin) {
		nUnidadSumin = _nUnidadSumin;
		nUnidadSuminModified = true;
		nUnidadSuminNull = false;
	}
	public void setNullNUnidadSumin() {
		nUnidadSumin = 0;
		nUnidadSuminModified = true;
		nUnidadSuminNull = true;
	}
	public static  double sumNUnidadSumin(Connection _connection, String _where) throws SQLException {
		return(sumByCriteria( _connection,  _where, "N_UNIDAD_SUMIN"));
	}
	public boolean isNullNUnidadSumin() {
		return(nUnidadSuminNull);
	}

	public long getNMarcosEntrega() {
		return (nMarcosEntrega);
	}
	public void setNMarcosEntrega(long _nMarcosEntrega) {
		nMarcosEntrega = _nMarcosEntrega;
		nMarcosEntregaModified = true;
		nMarcosEntregaNull = false;
	}
	public void setNullNMarcosEntrega() {
		nMarcosEntrega = 0;
		nMarcosEntregaModified = true;
		nMarcosEntregaNull = true;
	}
	public static  double sumNMarcosEntrega(Connection _connection, String _where) throws SQLException {
		return(sumByCriteria( _connection,  _where, "N_MARCOS_ENTREGA"));
	}
	public boolean isNullNMarcosEntrega() {
		return(nMarcosEntregaNull);
	}

	public long getCodUnidad() {
		return (codUnidad);
	}
	public void setCodUnidad(long _codUnidad) {
		codUnidad = _codUnidad;
		codUnidadModified = true;
		codUnidadNull = false;
	}
	public void setNullCodUnidad() {
		codUnidad = 0;
		codUnidadModified = true;
		codUnidadNull = true;
	}
	public static  double sumCodUnidad(Connection _connection, String _where) throws SQLException {
		return(sumByCriteria( _connection,  _where, "COD_UNIDAD"));
	}
	public boolean isNullCodUnidad() {
		return(codUnidadNull);
	}

	public Date getFecRegistro() {
		return (fecRegistro);
	}
	public void setFecRegistro(Date _fecRegistro) {
		// The Null flag is computed from the helper's result, not from the argument.
		fecRegistro = SQLLanguageHelper.simpleDateWithoutTime(_fecRegistro);
		fecRegistroModified = true;
		fecRegistroNull = (fecRegistro==null);
	}
	public void setFecRegistroExtended(Date _fecRegistro) {
		fecRegistro = _fecRegistro;
		fecRegistroModified = true;
		fecRegistroNull = (fecRegistro==null);
	}
	public void setNullFecRegistro() {
		fecRegistro = null;
		fecRegistroModified = true;
		fecRegistroNull = true;
	}
	public boolean isNullFecRegistro() {
		return(fecRegistroNull);
	}

	public double getCantMermas() {
		return (cantMermas);
	}
	public void setCantMermas(double _cantMermas) {
		cantMermas = _cantMermas;
		cantMermasModified = true;
		cantMermasNull = false;
	}
	public void setNullCantMermas() {
		cantMermas = 0;
		cantMermasModified = true;
		cantMermasNull = true;
	}
	public static  double sumCantMermas(Connection _connection, String _where) throws SQLException {
		return(sumByCriteria( _connection,  _where, "CANT_MERMAS"));
	}
	public boolean isNullCantMermas() {
		return(cantMermasNull);
	}

	public double getHumedadMermas() {
		return (humedadMermas);
	}
	public void setHumedadMermas(double _humedadMermas) {
		humedadMermas = _humedadMermas;
		humedadMermasModified = true;
		humedadMermasNull = false;
	}
	public void setNullHumedadMermas() {
		humedadMermas = 0;
		humedadMermasModified = true;
		humedadMermasNull = true;
	}
	public static  double sumHumedadMermas(Connection _connection, String _where) throws SQLException {
		return(sumByCriteria( _connection,  _where, "HUMEDAD_MERMAS"));
	}
	public boolean isNullHumedadMermas() {
		return(humedadMermasNull);
	}

	public double getCantTrans() {
		return (cantTrans);
	}
	public void setCantTrans(double _cantTrans) {
		cantTrans = _cantTrans;
		cantTransModified = true;
		cantTransNull = false;
	}
	public void setNullCantTrans() {
		cantTrans = 0;
		cantTransModified = true;
		cantTransNull = true;
	}
	public static  double sumCantTrans(Connection _connection, String _where) throws SQLException {
		return(sumByCriteria( _connection,  _where, "CANT_TRANS"));
	}
	public boolean isNullCantTrans() {
		return(cantTransNull);
	}

	public double getCantVirtual() {
		return (cantVirtual);
	}
	public void setCantVirtual(double _cantVirtual) {
		cantVirtual = _cantVirtual;
		cantVirtualModified = true;
		cantVirtualNull = false;
	}
	public void setNullCantVirtual() {
		cantVirtual = 0;
		cantVirtualModified = true;
		cantVirtualNull = true;
	}
	public static  double sumCantVirtual(Connection _connection, String _where) throws SQLException {
		return(sumByCriteria( _connection,  _where, "CANT_VIRTUAL"));
	}
	public boolean isNullCantVirtual() {
		return(cantVirtualNull);
	}

	public double getCantRechaz() {
		return (cantRechaz);
	}
	public void setCantRechaz(double _cantRechaz) {
		cantRechaz = _cantRechaz;
		cantRechazModified = true;
		cantRechazNull = false;
	}
	public void setNullCantRechaz() {
		cantRechaz = 0;
		cantRechazModified = true;
		cantRechazNull = true;
	}
	public static  double sumCantRechaz(Connection _connection, String _where) throws SQLException {
		return(sumByCriteria( _connection,  _where, "CANT_RECHAZ"));
	}
	public boolean isNullCantRechaz() {
		return(cantRechazNull);
	}

	/**
	 * Returns "" both for a null field and for the stored text "null", so neither can be told
	 * apart from a stored empty string here.
	 */
	public String getCodTermEn() {
		if (codTermEn == null)
		{
			return ("");
		}
		if (codTermEn.equals("null"))
		{
			return ("");
		}
		return (codTermEn);
	}
	/**
	 * The Null flag follows the argument, so setCodTermEn(null) is the same as setNullCodTermEn.
	 */
	public void setCodTermEn(String _codTermEn) {
		codTermEn = _codTermEn;
		codTermEnModified = true;
		codTermEnNull = (codTermEn==null);
	}
	public void setNullCodTermEn() {
		codTermEn = null;
		codTermEnModified = true;
		codTermEnNull = true;
	}
	public boolean isNullCodTermEn() {
		return(codTermEnNull);
	}

	public double getRegulExist() {
		return (regulExist);
	}
	public void setRegulExist(double _regulExist) {
		regulExist = _regulExist;
		regulExistModified = true;
		regulExistNull = false;
	}
	public void setNullRegulExist() {
		regulExist = 0;
		regulExistModified = true;
		regulExistNull = true;
	}
	public static  double sumRegulExist(Connection _connection, String _where) throws SQLException {
		return(sumByCriteria( _connection,  _where, "REGUL_EXIST"));
	}
	public boolean isNullRegulExist() {
		return(regulExistNull);
	}

	public double getValoracionTrans() {
		return (valoracionTrans);
	}
	public void setValoracionTrans(double _valoracionTrans) {
		valoracionTrans = _valoracionTrans;
		valoracionTransModified = true;
		valoracionTransNull = false;
	}
	public void setNullValoracionTrans() {
		valoracionTrans = 0;
		valoracionTransModified = true;
		valoracionTransNull = true;
	}
	public static  double sumValoracionTrans(Connection _connection, String _where) throws SQLException {
		return(sumByCriteria( _connection,  _where, "VALORACION_TRANS"));
	}
	public boolean isNullValoracionTrans() {
		return(valoracionTransNull);
	}

	/**
	 * Builds a detached copy through the public setters, so every column of the copy is marked
	 * modified and a following insert writes all of them. Two values can differ from the source:
	 * fecRegistro goes through setFecRegistro and its date helper, and codTermEn goes through the
	 * getter, so the stored text "null" becomes "". The key is copied as well, so inserting the
	 * copy unchanged reuses the same N_MERM_TRAN_RECH_VIRT.
	 */
	public CencmbMermTranRechVirt copy() {
		CencmbMermTranRechVirt newObj = new CencmbMermTranRechVirt();
		if ( nMermTranRechVirtNull )
		{
			newObj.setNullNMermTranRechVirt();
		}
		else
		{
			newObj.setNMermTranRechVirt(getNMermTranRechVirt());
		}
		if ( nUsuarioNull )
		{
			newObj.setNullNUsuario();
		}
		else
		{
			newObj.setNUsuario(getNUsuario());
		}
		if ( fecHorActNull )
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(getFecHorAct());
		}
		if ( optimistLockNull )
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		if ( nUnidadSuminNull )
		{
			newObj.setNullNUnidadSumin();
		}
		else
		{
			newObj.setNUnidadSumin(getNUnidadSumin());
		}
		if ( nMarcosEntregaNull )
		{
			newObj.setNullNMarcosEntrega();
		}
		else
		{
			newObj.setNMarcosEntrega(getNMarcosEntrega());
		}
		if ( codUnidadNull )
		{
			newObj.setNullCodUnidad();
		}
		else
		{
			newObj.setCodUnidad(getCodUnidad());
		}
		if ( fecRegistroNull )
		{
			newObj.setNullFecRegistro();
		}
		else
		{
			newObj.setFecRegistro(getFecRegistro());
		}
		if ( cantMermasNull )
		{
			newObj.setNullCantMermas();
		}
		else
		{
			newObj.setCantMermas(getCantMermas());
		}
		if ( humedadMermasNull )
		{
			newObj.setNullHumedadMermas();
		}
		else
		{
			newObj.setHumedadMermas(getHumedadMermas());
		}
		if ( cantTransNull )
		{
			newObj.setNullCantTrans();
		}
		else
		{
			newObj.setCantTrans(getCantTrans());
		}
		if ( cantVirtualNull )
		{
			newObj.setNullCantVirtual();
		}
		else
		{
			newObj.setCantVirtual(getCantVirtual());
		}
		if ( cantRechazNull )
		{
			newObj.setNullCantRechaz();
		}
		else
		{
			newObj.setCantRechaz(getCantRechaz());
		}
		if ( codTermEnNull )
		{
			newObj.setNullCodTermEn();
		}
		else
		{
			newObj.setCodTermEn(getCodTermEn());
		}
		if ( regulExistNull )
		{
			newObj.setNullRegulExist();
		}
		else
		{
			newObj.setRegulExist(getRegulExist());
		}
		if ( valoracionTransNull )
		{
			newObj.setNullValoracionTrans();
		}
		else
		{
			newObj.setValoracionTrans(getValoracionTrans());
		}
		return(newObj);
	}

	/**
	 * Runs after each successful insert, insertAll and update, and after loadResultSet. Because of
	 * this, the next update sends only the columns changed since then.
	 */
	protected void resetModifiedFlags() {
		nMermTranRechVirtModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nUnidadSuminModified = false;
		nMarcosEntregaModified = false;
		codUnidadModified = false;
		fecRegistroModified = false;
		cantMermasModified = false;
		humedadMermasModified = false;
		cantTransModified = false;
		cantVirtualModified = false;
		cantRechazModified = false;
		codTermEnModified = false;
		regulExistModified = false;
		valoracionTransModified = false;
	}

	/**
	 * Runs after delete, so a later insert on the same object writes every column again. Columns
	 * whose Null flag is raised are written as NULL.
	 */
	protected void setModifiedFlags() {
		nMermTranRechVirtModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nUnidadSuminModified = true;
		nMarcosEntregaModified = true;
		codUnidadModified = true;
		fecRegistroModified = true;
		cantMermasModified = true;
		humedadMermasModified = true;
		cantTransModified = true;
		cantVirtualModified = true;
		cantRechazModified = true;
		codTermEnModified = true;
		regulExistModified = true;
		valoracionTransModified = true;
	}

	/**
	 * Inserts a row with only the modified columns plus OPTIMIST_LOCK; columns left out get
	 * whatever the table supplies. The column and placeholder text is built in one pass and the
	 * parameters are bound in a second pass in the same order. The two sequences of if-blocks must
	 * therefore stay aligned. Returns true on success; failures surface as SQLException.
	 */
	public boolean insert(Connection _connection ) throws SQLException {
		StringBuffer strColumns = new StringBuffer(250);
		StringBuffer strValues = new StringBuffer(48);
		// Separator written before the next item: a space before the first, then a comma. Example:
		// if the caller set only N_USUARIO, the lists become '
		// "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"' and ' ?,?,?'.
		char cFirstTime = ' ';
		// Stamps FEC_HOR_ACT with the current time unless the caller set it or nulled it. This
		// must run before the lists are built so that the stamp is included.
		if ( !fecHorActModified )
		{
			setFecHorAct( new Date( System.currentTimeMillis() ) );
		}
		if ( nMermTranRechVirtModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_MERM_TRAN_RECH_VIRT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( nUsuarioModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( fecHorActModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( nUnidadSuminModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_UNIDAD_SUMIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( nMarcosEntregaModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_MARCOS_ENTREGA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( codUnidadModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( fecRegistroModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_REGISTRO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( cantMermasModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANT_MERMAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( humedadMermasModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("HUMEDAD_MERMAS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( cantTransModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANT_TRANS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( cantVirtualModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANT_VIRTUAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( cantRechazModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANT_RECHAZ");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( codTermEnModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TERM_EN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( regulExistModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("REGUL_EXIST");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( valoracionTransModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALORACION_TRANS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// The lock column is appended after all data columns whatever its flag, so its placeholder
		// is always the last one bound below.
		strColumns.append( cFirstTime );
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append( cFirstTime );
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
		strSentence.append( "INSERT INTO CENCMB_MERM_TRAN_RECH_VIRT(" );
		strSentence.append( strColumns );
		strSentence.append( ") VALUES (" );
		strSentence.append( strValues );
		strSentence.append( ")" );
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( strSentence.toString() );
			if ( nMermTranRechVirtModified )
			{
				if ( nMermTranRechVirtNull )
				{
					ps.setNull( iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong( iIndex, nMermTranRechVirt);
				}
				iIndex++;
			}
			if ( nUsuarioModified )
			{
				if ( nUsuarioNull )
				{
					ps.setNull( iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong( iIndex, nUsuario);
				}
				iIndex++;
			}
			if ( fecHorActModified )
			{
				if ( fecHorActNull )
				{
					ps.setNull( iIndex, Types.DATE);
				}
				else
				{
					// The date is bound as a Timestamp built from its millisecond value, so the
					// time of day held in the Date object is sent as well.
					ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
				}
				iIndex++;
			}
			if ( nUnidadSuminModified )
			{
				if ( nUnidadSuminNull )
				{
					ps.setNull( iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong( iIndex, nUnidadSumin);
				}
				iIndex++;
			}
			if ( nMarcosEntregaModified )
			{
				if ( nMarcosEntregaNull )
				{
					ps.setNull( iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong( iIndex, nMarcosEntrega);
				}
				iIndex++;
			}
			if ( codUnidadModified )
			{
				if ( codUnidadNull )
				{
					ps.setNull( iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong( iIndex, codUnidad);
				}
				iIndex++;
			}
			if ( fecRegistroModified )
			{
				if ( fecRegistroNull )
				{
					ps.setNull( iIndex, Types.DATE);
				}
				else
				{
					ps.setTimestamp( iIndex, new Timestamp( fecRegistro.getTime() ) );
				}
				iIndex++;
			}
			if ( cantMermasModified )
			{
				if ( cantMermasNull )
				{
					ps.setNull( iIndex, Types.DOUBLE);
				}
				else
				{
					ps.setDouble( iIndex, cantMermas);
				}
				iIndex++;
			}
			if ( humedadMermasModified )
			{
				if ( humedadMermasNull )
				{
					ps.setNull( iIndex, Types.DOUBLE);
				}
				else
				{
					ps.setDouble( iIndex, humedadMermas);
				}
				iIndex++;
			}
			if ( cantTransModified )
			{
				if ( cantTransNull )
				{
					ps.setNull( iIndex, Types.DOUBLE);
				}
				else
				{
					ps.setDouble( iIndex, cantTrans);
				}
				iIndex++;
			}
			if ( cantVirtualModified )
			{
				if ( cantVirtualNull )
				{
					ps.setNull( iIndex, Types.DOUBLE);
				}
				else
				{
					ps.setDouble( iIndex, cantVirtual);
				}
				iIndex++;
			}
			if ( cantRechazModified )
			{
				if ( cantRechazNull )
				{
					ps.setNull( iIndex, Types.DOUBLE);
				}
				else
				{
					ps.setDouble( iIndex, cantRechaz);
				}
				iIndex++;
			}
			if ( codTermEnModified )
			{
				if ( codTermEnNull )
				{
					ps.setNull( iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString( iIndex, codTermEn);
				}
				iIndex++;
			}
			if ( regulExistModified )
			{
				if ( regulExistNull )
				{
					ps.setNull( iIndex, Types.DOUBLE);
				}
				else
				{
					ps.setDouble( iIndex, regulExist);
				}
				iIndex++;
			}
			if ( valoracionTransModified )
			{
				if ( valoracionTransNull )
				{
					ps.setNull( iIndex, Types.DOUBLE);
				}
				else
				{
					ps.setDouble( iIndex, valoracionTrans);
				}
				iIndex++;
			}
			// A new row always starts at lock version 1, whatever optimistLock held before. The
			// field is set to match before the statement runs.
			ps.setLong( iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null )
			{
				ps.close();
			}
		}
		// Flags are cleared only after executeUpdate returns. If it throws, the flags remain, and
		// calling insert again sends the same columns.
		resetModifiedFlags();
		return(true);
	}

	/**
	 * Inserts every column regardless of the Modified flags, binding NULL wherever a Null flag is
	 * raised. Unlike insert, it does not stamp FEC_HOR_ACT, so an unset timestamp is written as
	 * NULL. The sixteen placeholders match the sixteen listed columns in order.
	 */
	public boolean insertAll(Connection _connection ) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( "INSERT INTO CENCMB_MERM_TRAN_RECH_VIRT(N_MERM_TRAN_RECH_VIRT,N_USUARIO,FEC_HOR_ACT,N_UNIDAD_SUMIN,N_MARCOS_ENTREGA,COD_UNIDAD,FEC_REGISTRO,CANT_MERMAS,HUMEDAD_MERMAS,CANT_TRANS,CANT_VIRTUAL,CANT_RECHAZ,COD_TERM_EN,REGUL_EXIST,VALORACION_TRANS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)" );
			if ( nMermTranRechVirtNull )
			{
				ps.setNull( iIndex, Types.NUMERIC );
			}
			else
			{
				ps.setLong( iIndex, nMermTranRechVirt );
			}
			iIndex++;
			if ( nUsuarioNull )
			{
				ps.setNull( iIndex, Types.NUMERIC );
			}
			else
			{
				ps.setLong( iIndex, nUsuario );
			}
			iIndex++;
			if ( fecHorActNull )
			{
				ps.setNull( iIndex, Types.DATE );
			}
			else
			{
				ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
			}
			iIndex++;
			if ( nUnidadSuminNull )
			{
				ps.setNull( iIndex, Types.NUMERIC );
			}
			else
			{
				ps.setLong( iIndex, nUnidadSumin );
			}
			iIndex++;
			if ( nMarcosEntregaNull )
			{
				ps.setNull( iIndex, Types.NUMERIC );
			}
			else
			{
				ps.setLong( iIndex, nMarcosEntrega );
			}
			iIndex++;
			if ( codUnidadNull )
			{
				ps.setNull( iIndex, Types.NUMERIC );
			}
			else
			{
				ps.setLong( iIndex, codUnidad );
			}
			iIndex++;
			if ( fecRegistroNull )
			{
				ps.setNull( iIndex, Types.DATE );
			}
			else
			{
				ps.setTimestamp( iIndex, new Timestamp( fecRegistro.getTime() ) );
			}
			iIndex++;
			if ( cantMermasNull )
			{
				ps.setNull( iIndex, Types.DOUBLE );
			}
			else
			{
				ps.setDouble( iIndex, cantMermas );
			}
			iIndex++;
			if ( humedadMermasNull )
			{
				ps.setNull( iIndex, Types.DOUBLE );
			}
			else
			{
				ps.setDouble( iIndex, humedadMermas );
			}
			iIndex++;
			if ( cantTransNull )
			{
				ps.setNull( iIndex, Types.DOUBLE );
			}
			else
			{
				ps.setDouble( iIndex, cantTrans );
			}
			iIndex++;
			if ( cantVirtualNull )
			{
				ps.setNull( iIndex, Types.DOUBLE );
			}
			else
			{
				ps.setDouble( iIndex, cantVirtual );
			}
			iIndex++;
			if ( cantRechazNull )
			{
				ps.setNull( iIndex, Types.DOUBLE );
			}
			else
			{
				ps.setDouble( iIndex, cantRechaz );
			}
			iIndex++;
			if ( codTermEnNull )
			{
				ps.setNull( iIndex, Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, codTermEn );
			}
			iIndex++;
			if ( regulExistNull )
			{
				ps.setNull( iIndex, Types.DOUBLE );
			}
			else
			{
				ps.setDouble( iIndex, regulExist );
			}
			iIndex++;
			if ( valoracionTransNull )
			{
				ps.setNull( iIndex, Types.DOUBLE );
			}
			else
			{
				ps.setDouble( iIndex, valoracionTrans );
			}
			iIndex++;
			// The lock goes in the sixteenth placeholder and is fixed at 1, as in insert.
			ps.setLong( iIndex, 1 );
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null )
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return(true);
	}

	/**
	 * Writes the modified columns to the row whose key and OPTIMIST_LOCK both equal the values
	 * held here, and advances the lock. If another writer changed the row after it was loaded, the
	 * row's lock differs, no row matches and GcgcCorruptedRegisterException is thrown. The same
	 * exception is thrown if the key does not exist. Returns true when it does not throw.
	 */
	public boolean update(Connection _connection) throws SQLException , GcgcCorruptedRegisterException {
		// Collects 'COL=?' pairs. Unlike in insert, the column names are not double-quoted here.
		StringBuffer strSet = new StringBuffer(282);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the next lock value, which is computed after the data parameters are bound; the 1
		// here is only an initial value.
		long lNextOptimistLock = 1 ;
		// FEC_HOR_ACT is stamped here when the caller left it alone, so it is always in the SET
		// list and every successful update refreshes it.
		if ( !fecHorActModified )
		{
			setFecHorAct( new Date( System.currentTimeMillis() ) );
		}
		if ( nMermTranRechVirtModified )
		{
			strSet.append(cFirstTime);
			strSet.append("N_MERM_TRAN_RECH_VIRT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nUsuarioModified )
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecHorActModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nUnidadSuminModified )
		{
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( nMarcosEntregaModified )
		{
			strSet.append(cFirstTime);
			strSet.append("N_MARCOS_ENTREGA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codUnidadModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( fecRegistroModified )
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_REGISTRO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( cantMermasModified )
		{
			strSet.append(cFirstTime);
			strSet.append("CANT_MERMAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( humedadMermasModified )
		{
			strSet.append(cFirstTime);
			strSet.append("HUMEDAD_MERMAS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( cantTransModified )
		{
			strSet.append(cFirstTime);
			strSet.append("CANT_TRANS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( cantVirtualModified )
		{
			strSet.append(cFirstTime);
			strSet.append("CANT_VIRTUAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( cantRechazModified )
		{
			strSet.append(cFirstTime);
			strSet.append("CANT_RECHAZ");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codTermEnModified )
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( regulExistModified )
		{
			strSet.append(cFirstTime);
			strSet.append("REGUL_EXIST");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( valoracionTransModified )
		{
			strSet.append(cFirstTime);
			strSet.append("VALORACION_TRANS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK=? closes the SET list, and the WHERE adds two more placeholders: the key,
		// then the old lock. Example: with CANT_MERMAS changed, the statement reads 'SET
		// FEC_HOR_ACT=?,CANT_MERMAS=?,OPTIMIST_LOCK=? WHERE N_MERM_TRAN_RECH_VIRT=? AND
		// OPTIMIST_LOCK=?'.
		strSet.append( cFirstTime );
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if ( hasColumnToUpdate )
		{
			StringBuffer strSentence = new StringBuffer(88 + strSet.length() );
			strSentence.append( "UPDATE CENCMB_MERM_TRAN_RECH_VIRT SET " );
			strSentence.append( strSet );
			strSentence.append( " WHERE N_MERM_TRAN_RECH_VIRT=? AND OPTIMIST_LOCK=?" );
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement( strSentence.toString() );
				// Binds in the same order in which the SET list was built. If either sequence is
				// edited, the other must follow, or values land in the wrong columns.
				if ( nMermTranRechVirtModified )
				{
					if ( nMermTranRechVirtNull )
					{
						psUpdate.setNull( iIndex, Types.NUMERIC  );
					}
					else
					{
						psUpdate.setLong( iIndex, nMermTranRechVirt );
					}
					iIndex++;
				}
				if ( nUsuarioModified )
				{
					if ( nUsuarioNull )
					{
						psUpdate.setNull( iIndex, Types.NUMERIC  );
					}
					else
					{
						psUpdate.setLong( iIndex, nUsuario );
					}
					iIndex++;
				}
				if ( fecHorActModified )
				{
					if ( fecHorActNull )
					{
						psUpdate.setNull( iIndex, Types.DATE  );
					}
					else
					{
						psUpdate.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
					}
					iIndex++;
				}
				if ( nUnidadSuminModified )
				{
					if ( nUnidadSuminNull )
					{
						psUpdate.setNull( iIndex, Types.NUMERIC  );
					}
					else
					{
						psUpdate.setLong( iIndex, nUnidadSumin );
					}
					iIndex++;
				}
				if ( nMarcosEntregaModified )
				{
					if ( nMarcosEntregaNull )
					{
						psUpdate.setNull( iIndex, Types.NUMERIC  );
					}
					else
					{
						psUpdate.setLong( iIndex, nMarcosEntrega );
					}
					iIndex++;
				}
				if ( codUnidadModified )
				{
					if ( codUnidadNull )
					{
						psUpdate.setNull( iIndex, Types.NUMERIC  );
					}
					else
					{
						psUpdate.setLong( iIndex, codUnidad );
					}
					iIndex++;
				}
				if ( fecRegistroModified )
				{
					if ( fecRegistroNull )
					{
						psUpdate.setNull( iIndex, Types.DATE  );
					}
					else
					{
						psUpdate.setTimestamp( iIndex, new Timestamp( fecRegistro.getTime() ) );
					}
					iIndex++;
				}
				if ( cantMermasModified )
				{
					if ( cantMermasNull )
					{
						psUpdate.setNull( iIndex, Types.DOUBLE  );
					}
					else
					{
						psUpdate.setDouble( iIndex, cantMermas );
					}
					iIndex++;
				}
				if ( humedadMermasModified )
				{
					if ( humedadMermasNull )
					{
						psUpdate.setNull( iIndex, Types.DOUBLE  );
					}
					else
					{
						psUpdate.setDouble( iIndex, humedadMermas );
					}
					iIndex++;
				}
				if ( cantTransModified )
				{
					if ( cantTransNull )
					{
						psUpdate.setNull( iIndex, Types.DOUBLE  );
					}
					else
					{
						psUpdate.setDouble( iIndex, cantTrans );
					}
					iIndex++;
				}
				if ( cantVirtualModified )
				{
					if ( cantVirtualNull )
					{
						psUpdate.setNull( iIndex, Types.DOUBLE  );
					}
					else
					{
						psUpdate.setDouble( iIndex, cantVirtual );
					}
					iIndex++;
				}
				if ( cantRechazModified )
				{
					if ( cantRechazNull )
					{
						psUpdate.setNull( iIndex, Types.DOUBLE  );
					}
					else
					{
						psUpdate.setDouble( iIndex, cantRechaz );
					}
					iIndex++;
				}
				if ( codTermEnModified )
				{
					if ( codTermEnNull )
					{
						psUpdate.setNull( iIndex, Types.VARCHAR  );
					}
					else
					{
						psUpdate.setString( iIndex, codTermEn );
					}
					iIndex++;
				}
				if ( regulExistModified )
				{
					if ( regulExistNull )
					{
						psUpdate.setNull( iIndex, Types.DOUBLE  );
					}
					else
					{
						psUpdate.setDouble( iIndex, regulExist );
					}
					iIndex++;
				}
				if ( valoracionTransModified )
				{
					if ( valoracionTransNull )
					{
						psUpdate.setNull( iIndex, Types.DOUBLE  );
					}
					else
					{
						psUpdate.setDouble( iIndex, valoracionTrans );
					}
					iIndex++;
				}
				// The lock cycles up to 99: 0 becomes 1, 5 becomes 6, 98 becomes 99, and 99 or
				// anything above wraps to 1.
				if ( optimistLock < 99 )
				{
					lNextOptimistLock = optimistLock + 1 ;
				}
				else
				{
					lNextOptimistLock = 1 ;
				}
				psUpdate.setLong( iIndex, lNextOptimistLock );
				iIndex++;
				// The key and the current optimistLock go last, matching the WHERE clause. The new
				// value appears only in SET.
				psUpdate.setLong( iIndex, nMermTranRechVirt );
				iIndex++;
				psUpdate.setLong( iIndex, optimistLock );
				// Zero rows means the key no longer exists, or the row's lock no longer equals the
				// one held here because another write happened after this object read it.
				if (  psUpdate.executeUpdate() == 0 )
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MERM_TRAN_RECH_VIRT" );
				}
			}
			finally
			{
				if ( psUpdate != null )
				{
					psUpdate.close();
				}
			}
			// The in-memory lock advances only after success. After a failed update the object
			// still holds the old version and must be reloaded before it can match the row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return(true);
	}

	/**
	 * Deletes the row matching both key and lock, with the same conflict rule as update. All flags
	 * are then raised, so the object can be inserted again with its full contents.
	 */
	public boolean delete(Connection _connection) throws SQLException , GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement("DELETE FROM CENCMB_MERM_TRAN_RECH_VIRT WHERE N_MERM_TRAN_RECH_VIRT=? AND OPTIMIST_LOCK=?");
			ps.setLong( iIndex, nMermTranRechVirt );
			iIndex++;
			ps.setLong( iIndex, optimistLock );
			if (  ps.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MERM_TRAN_RECH_VIRT" );
			}
		}
		finally
		{
			if ( ps != null )
			{
				ps.close();
			}
		}
		setModifiedFlags();
		return(true);
	}

	/**
	 * Returns a new object loaded from the row with the given key, or null when no row matches;
	 * only the first row of the result is read.
	 */
	public static CencmbMermTranRechVirt read( Connection _connection, long _nMermTranRechVirt ) throws SQLException {
		CencmbMermTranRechVirt refCencmbMermTranRechVirt = new CencmbMermTranRechVirt();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement( "SELECT * FROM CENCMB_MERM_TRAN_RECH_VIRT WHERE N_MERM_TRAN_RECH_VIRT=?" );
		ps.setLong( iIndex, _nMermTranRechVirt );
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if ( rs.next() )
		{
			refCencmbMermTranRechVirt.loadResultSet( rs );
		}
		else
		{
			refCencmbMermTranRechVirt = null;
		}
		// The ResultSet is not closed on its own; closing the statement releases it under JDBC
		// rules.
		ps.close();
		return(refCencmbMermTranRechVirt);
	}

	/**
	 * Fills every field from the row on which _rs is currently positioned. The row must carry all
	 * columns by name, as SELECT * does. Each wasNull call must come right after its getter,
	 * because wasNull reports only the most recent read. Modified flags are cleared at the end, so
	 * a freshly loaded object sends only the timestamp stamp and the lock on update.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nMermTranRechVirt = _rs.getLong("N_MERM_TRAN_RECH_VIRT");
		nMermTranRechVirtNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		if ( _rs.getDate("FEC_HOR_ACT") != null )
		{
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			fecHorAct = null;
		}
		// In both branches the last column read was FEC_HOR_ACT, so wasNull here still reports on
		// it.
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
		nUnidadSuminNull = _rs.wasNull();
		nMarcosEntrega = _rs.getLong("N_MARCOS_ENTREGA");
		nMarcosEntregaNull = _rs.wasNull();
		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull = _rs.wasNull();
		if ( _rs.getDate("FEC_REGISTRO") != null )
		{
			fecRegistro = new Date(_rs.getDate("FEC_REGISTRO").getTime());
		}
		else
		{
			fecRegistro = null;
		}
		fecRegistroNull = _rs.wasNull();
		cantMermas = _rs.getDouble("CANT_MERMAS");
		cantMermasNull = _rs.wasNull();
		humedadMermas = _rs.getDouble("HUMEDAD_MERMAS");
		humedadMermasNull = _rs.wasNull();
		cantTrans = _rs.getDouble("CANT_TRANS");
		cantTransNull = _rs.wasNull();
		cantVirtual = _rs.getDouble("CANT_VIRTUAL");
		cantVirtualNull = _rs.wasNull();
		cantRechaz = _rs.getDouble("CANT_RECHAZ");
		cantRechazNull = _rs.wasNull();
		codTermEn = _rs.getString("COD_TERM_EN");
		codTermEnNull = _rs.wasNull();
		regulExist = _rs.getDouble("REGUL_EXIST");
		regulExistNull = _rs.wasNull();
		valoracionTrans = _rs.getDouble("VALORACION_TRANS");
		valoracionTransNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Runs SELECT * with _where and _sort inserted verbatim as SQL text; each is skipped when null
	 * or blank. Example: _where "COD_UNIDAD=3" and _sort "FEC_REGISTRO" give 'SELECT * FROM
	 * CENCMB_MERM_TRAN_RECH_VIRT WHERE COD_UNIDAD=3  ORDER BY FEC_REGISTRO '. All rows are loaded
	 * before the statement closes, so the returned objects no longer depend on the connection.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_MERM_TRAN_RECH_VIRT ";
		if (_where != null && _where.trim().length() > 0) 
		{
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) 
		{
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbMermTranRechVirtes = new Vector<CencmbMermTranRechVirt>();
		while (ls_rs.next()) 
		{
			CencmbMermTranRechVirt myCencmbMermTranRechVirt = new CencmbMermTranRechVirt();
			myCencmbMermTranRechVirt.loadResultSet(ls_rs);
			myCencmbMermTranRechVirtes.addElement(myCencmbMermTranRechVirt);
		}
		ls_rs.close();
		myStatement.close();
		return(myCencmbMermTranRechVirtes);
	}

	/**
	 * Builds the same query as search but returns an SQLIterator over the open ResultSet instead
	 * of loading all rows up front. The statement stays open until the caller calls close on the
	 * iterator, so the connection must stay usable until then.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_MERM_TRAN_RECH_VIRT ";
		if (_where != null && _where.trim().length() > 0) 
		{
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) 
		{
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbMermTranRechVirtes = new SQLIterator(ls_rs);
		return(itCencmbMermTranRechVirtes);
	}

	/**
	 * Counts rows matching _where, or the whole table when _where is null or blank. COUNT(*)
	 * always yields one row, so a single next() is enough.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_MERM_TRAN_RECH_VIRT ";
		if (_where != null && _where.trim().length() > 0) 
		{
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
		ls_rs.close();
		myStatement.close();
		return(ll_recordCount);
	}

	/**
	 * _columnName is pasted into the SQL; every public sum method passes a fixed column name.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_MERM_TRAN_RECH_VIRT ";
		if (_where != null && _where.trim().length() > 0) 
		{
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// SUM without GROUP BY returns one row even when nothing matches. Its NULL result reads as
		// 0 through getDouble, so an empty match looks the same as a true total of 0.
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
		ls_rs.close();
		myStatement.close();
		return(ld_sumatory);
	}

	/**
	 * Applies the aggregate named by _function to _columnName and normalises the result. A
	 * BigDecimal becomes a Double, a Timestamp becomes a java.sql.Date, and any other type passes
	 * through unchanged. Returns null when no row comes back or when the aggregate is NULL, for
	 * example MAX over no matching rows.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_MERM_TRAN_RECH_VIRT ";
		if (_where != null && _where.trim().length() > 0) 
		{
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if( ls_rs.next()  )
		{
			obj_result = ls_rs.getObject( "CALCULATION" );
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp)obj_result).getTime() );
			}
		}
		ls_rs.close();
		myStatement.close();
		return(obj_result);
	}

	/**
	 * Here _columnName comes straight from the caller and is placed into the SQL verbatim.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return(functionByCriteria(_connection,  _where,  _columnName,  "MAX"));
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return(functionByCriteria(_connection,  _where,  _columnName,  "MIN"));
	}

	/**
	 * Takes the next value of sequence CENCMB_SEQ_MERM_TRAN_RECH_VIRT from the shared default
	 * generator as the key and marks it modified. Call it before insert when creating a new row.
	 */
	public void newId(Connection _connection) throws SQLException {
		setNMermTranRechVirt(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_MERM_TRAN_RECH_VIRT", getClass().getName(), _connection));
	}

	/**
	 * Same as newId(Connection), but it borrows a connection from Pool and returns it in finally,
	 * even when the sequence call fails.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally 
		{
			if (conn!=null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Iterator over the ResultSet opened by searchIterator that looks one row ahead: ne records
	 * whether the cursor sits on a row not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		/**
		 * Moves to the first row at once, so hasNext is correct before any call to next, and an
		 * empty result gives false straight away.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return(ne);
		}
		/**
		 * Loads the current row and only then advances, so each row becomes exactly one object.
		 * After the last row it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if ( hasNext() )
			{
				CencmbMermTranRechVirt myCencmbMermTranRechVirt = new CencmbMermTranRechVirt();
				myCencmbMermTranRechVirt.loadResultSet(rs);
				ne = rs.next();
				return(myCencmbMermTranRechVirt);
			}
			throw new NoSuchElementException();
		}
		/**
		 * The consumer must call this to release the statement opened by searchIterator; closing
		 * that statement also closes its ResultSet.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}

}
