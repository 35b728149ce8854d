/*
 * Maps rows of the CENCMB_CONSUMOS_MEDIDAS_MANU table to an object with seventeen columns, sixteen
 * held as long and one as a date, and reads and writes them over a JDBC connection. Each column
 * keeps its value next to a Null flag and a Modified flag. Setters raise Modified, and insert
 * builds its column list only from fields whose Modified flag is set, while insertAll always
 * writes every column. loadResultSet fills all fields from the current row and clears Modified;
 * search, searchIterator and SQLIterator use it to turn query results into objects. Static count,
 * sum, max and min helpers run aggregate queries filtered by a caller-supplied SQL WHERE fragment.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * One instance stands for one row, built in memory before an insert or filled by loadResultSet.
 * Instances carry no connection, and every database method takes one from the caller, except the
 * no-argument newId, which borrows one from the pool.
 */
public class CencmbConsumosMedidasManu {
	//SQL String
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONSUMOS_MEDIDAS_MANU(N_MEDIDAS_MANUALES,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,COD_GRUPO,VOLUMEN,ENERGIA,PCS,COD_PARAM_TEST_PCS,PCI,COD_PARAM_TEST_PCI,GEN_ENTREGAS_AUT,COD_TIPO_COMBUSTIBLES,COD_SUBTIPO_COMBUSTIBLES,N_COMBUSTIBLES,COD_EMPRESA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	//Variables
	private long nMedidasManuales;
	/**
	 * Each column is stored as three fields: the value, a Null flag that starts true and a
	 * Modified flag that starts false. A fresh object therefore reads as all-null and unmodified.
	 * insert would then write only OPTIMIST_LOCK, and insertAll would write NULL in every other
	 * column.
	 */
	private boolean nMedidasManualesNull = true;
	private boolean nMedidasManualesModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * OPTIMIST_LOCK is not taken from this field on insert. Both insert methods bind the literal 1
	 * and then set this field to 1, so a value set beforehand is replaced.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codCentral;
	private boolean codCentralNull = true;
	private boolean codCentralModified = false;
	private long codGrupo;
	private boolean codGrupoNull = true;
	private boolean codGrupoModified = false;
	private long volumen;
	private boolean volumenNull = true;
	private boolean volumenModified = false;
	private long energia;
	private boolean energiaNull = true;
	private boolean energiaModified = false;
	private long pcs;
	private boolean pcsNull = true;
	private boolean pcsModified = false;
	private long codParamTestPcs;
	private boolean codParamTestPcsNull = true;
	private boolean codParamTestPcsModified = false;
	private long pci;
	private boolean pciNull = true;
	private boolean pciModified = false;
	private long codParamTestPci;
	private boolean codParamTestPciNull = true;
	private boolean codParamTestPciModified = false;
	private long genEntregasAut;
	private boolean genEntregasAutNull = true;
	private boolean genEntregasAutModified = false;
	private long codTipoCombustibles;
	private boolean codTipoCombustiblesNull = true;
	private boolean codTipoCombustiblesModified = false;
	private long codSubtipoCombustibles;
	private boolean codSubtipoCombustiblesNull = true;
	private boolean codSubtipoCombustiblesModified = false;
	private long nCombustibles;
	private boolean nCombustiblesNull = true;
	private boolean nCombustiblesModified = false;
	private long codEmpresa;
	private boolean codEmpresaNull = true;
	private boolean codEmpresaModified = false;

	//Constructor
	public CencmbConsumosMedidasManu () {
	}

	//Getter/Setters
	public long getNMedidasManuales () {
		// A null column also reads as 0, because setNull and loadResultSet both leave 0 here. Use
		// isNullNMedidasManuales to tell a stored zero from NULL.
		return nMedidasManuales;
	}

	/**
	 * Like every value setter here, this clears the Null flag and raises Modified, so the next
	 * insert includes this column with the given value.
	 */
	public void setNMedidasManuales (long _nMedidasManuales) {
		nMedidasManuales = _nMedidasManuales;
		nMedidasManualesModified = true;
		nMedidasManualesNull = false;
	}

	/**
	 * Raises Modified as well, so insert still lists the column and binds SQL NULL to it; this is
	 * unlike a field that was never touched, which insert leaves out entirely.
	 */
	public void setNullNMedidasManuales () {
		nMedidasManuales = 0;
		nMedidasManualesModified = true;
		nMedidasManualesNull = true;
	}

	/**
	 * Like each sumX method here, this passes a fixed column name to sumByCriteria. _where is raw
	 * SQL text that is appended after WHERE, and a null or blank value sums the whole table.
	 */
	public static double sumNMedidasManuales (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "N_MEDIDAS_MANUALES");
	}

	/**
	 * Reflects the last setter call or the last loaded row, and is true on a fresh object.
	 */
	public boolean isNullNMedidasManuales () {
		return nMedidasManualesNull;
	}

	public long getNUsuario () {
		return nUsuario;
	}

	public void setNUsuario (long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	public void setNullNUsuario () {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario () {
		return nUsuarioNull;
	}

	/**
	 * Returns null whenever the column is null, unlike the numeric getters, which return 0.
	 */
	public java.sql.Date getFecHorAct () {
		return fecHorAct;
	}

	/**
	 * Stores the value returned by SQLLanguageHelper.simpleDateWithoutTime, not the argument
	 * itself. The Null flag follows that stored result, so a null argument marks the column null
	 * while Modified is still raised.
	 */
	public void setFecHorAct (java.sql.Date _fecHorAct) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = fecHorAct==null;
	}

	/**
	 * Stores the date exactly as given, skipping the helper used by setFecHorAct; a null argument
	 * marks the column null.
	 */
	public void setFecHorActExtended (java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct==null;
	}

	public void setNullFecHorAct () {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct () {
		return fecHorActNull;
	}

	public long getOptimistLock () {
		return optimistLock;
	}

	/**
	 * Any value set here is overwritten with 1 by a later insert or insertAll.
	 */
	public void setOptimistLock (long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock () {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sums the lock column across the matching rows; a row written by either insert method
	 * contributes 1.
	 */
	public static double sumOptimistLock (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock () {
		return optimistLockNull;
	}

	/**
	 * Same three-field pattern as the other numeric columns; copy, insert, insertAll and
	 * loadResultSet each handle COD_CENTRAL in the same position relative to the others.
	 */
	public long getCodCentral () {
		return codCentral;
	}

	public void setCodCentral (long _codCentral) {
		codCentral = _codCentral;
		codCentralModified = true;
		codCentralNull = false;
	}

	public void setNullCodCentral () {
		codCentral = 0;
		codCentralModified = true;
		codCentralNull = true;
	}

	public static double sumCodCentral (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "COD_CENTRAL");
	}

	public boolean isNullCodCentral () {
		return codCentralNull;
	}

	public long getCodGrupo () {
		return codGrupo;
	}

	public void setCodGrupo (long _codGrupo) {
		codGrupo = _codGrupo;
		codGrupoModified = true;
		codGrupoNull = false;
	}

	public void setNullCodGrupo () {
		codGrupo = 0;
		codGrupoModified = true;
		codGrupoNull = true;
	}

	public static double sumCodGrupo (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "COD_GRUPO");
	}

	public boolean isNullCodGrupo () {
		return codGrupoNull;
	}

	/**
	 * Volume is held as a whole number (long), so fractional values stored in the column would be
	 * cut off by getLong in loadResultSet.
	 */
	public long getVolumen () {
		return volumen;
	}

	public void setVolumen (long _volumen) {
		volumen = _volumen;
		volumenModified = true;
		volumenNull = false;
	}

	public void setNullVolumen () {
		volumen = 0;
		volumenModified = true;
		volumenNull = true;
	}

	public static double sumVolumen (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "VOLUMEN");
	}

	public boolean isNullVolumen () {
		return volumenNull;
	}

	/**
	 * Energy follows the same long-valued pattern as volume, with the same truncation of
	 * fractional database values on load.
	 */
	public long getEnergia () {
		return energia;
	}

	public void setEnergia (long _energia) {
		energia = _energia;
		energiaModified = true;
		energiaNull = false;
	}

	public void setNullEnergia () {
		energia = 0;
		energiaModified = true;
		energiaNull = true;
	}

	public static double sumEnergia (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "ENERGIA");
	}

	public boolean isNullEnergia () {
		return energiaNull;
	}

	/**
	 * The PCS value and its COD_PARAM_TEST_PCS companion below are independent fields: setting one
	 * neither sets nor clears the other.
	 */
	public long getPcs () {
		return pcs;
	}

	public void setPcs (long _pcs) {
		pcs = _pcs;
		pcsModified = true;
		pcsNull = false;
	}

	public void setNullPcs () {
		pcs = 0;
		pcsModified = true;
		pcsNull = true;
	}

	public static double sumPcs (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "PCS");
	}

	public boolean isNullPcs () {
		return pcsNull;
	}

	public long getCodParamTestPcs () {
		return codParamTestPcs;
	}

	public void setCodParamTestPcs (long _codParamTestPcs) {
		codParamTestPcs = _codParamTestPcs;
		codParamTestPcsModified = true;
		codParamTestPcsNull = false;
	}

	public void setNullCodParamTestPcs () {
		codParamTestPcs = 0;
		codParamTestPcsModified = true;
		codParamTestPcsNull = true;
	}

	public static double sumCodParamTestPcs (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "COD_PARAM_TEST_PCS");
	}

	public boolean isNullCodParamTestPcs () {
		return codParamTestPcsNull;
	}

	/**
	 * PCI mirrors PCS, with its own COD_PARAM_TEST_PCI companion field.
	 */
	public long getPci () {
		return pci;
	}

	public void setPci (long _pci) {
		pci = _pci;
		pciModified = true;
		pciNull = false;
	}

	public void setNullPci () {
		pci = 0;
		pciModified = true;
		pciNull = true;
	}

	public static double sumPci (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "PCI");
	}

	public boolean isNullPci () {
		return pciNull;
	}

	public long getCodParamTestPci () {
		return codParamTestPci;
	}

	public void setCodParamTestPci (long _codParamTestPci) {
		codParamTestPci = _codParamTestPci;
		codParamTestPciModified = true;
		codParamTestPciNull = false;
	}

	public void setNullCodParamTestPci () {
		codParamTestPci = 0;
		codParamTestPciModified = true;
		codParamTestPciNull = true;
	}

	public static double sumCodParamTestPci (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "COD_PARAM_TEST_PCI");
	}

	public boolean isNullCodParamTestPci () {
		return codParamTestPciNull;
	}

	/**
	 * Stored as a long like the other codes; the Null flag is the only way to tell NULL from 0.
	 */
	public long getGenEntregasAut () {
		return genEntregasAut;
	}

	public void setGenEntregasAut (long _genEntregasAut) {
		genEntregasAut = _genEntregasAut;
		genEntregasAutModified = true;
		genEntregasAutNull = false;
	}

	public void setNullGenEntregasAut () {
		genEntregasAut = 0;
		genEntregasAutModified = true;
		genEntregasAutNull = true;
	}

	public static double sumGenEntregasAut (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "GEN_ENTREGAS_AUT");
	}

	public boolean isNullGenEntregasAut () {
		return genEntregasAutNull;
	}

	public long getCodTipoCombustibles () {
		return codTipoCombustibles;
	}

	public void setCodTipoCombustibles (long _codTipoCombustibles) {
		codTipoCombustibles = _codTipoCombustibles;
		codTipoCombustiblesModified = true;
		codTipoCombustiblesNull = false;
	}

	public void setNullCodTipoCombustibles () {
		codTipoCombustibles = 0;
		codTipoCombustiblesModified = true;
		codTipoCombustiblesNull = true;
	}

	public static double sumCodTipoCombustibles (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "COD_TIPO_COMBUSTIBLES");
	}

	public boolean isNullCodTipoCombustibles () {
		return codTipoCombustiblesNull;
	}

	public long getCodSubtipoCombustibles () {
		return codSubtipoCombustibles;
	}

	public void setCodSubtipoCombustibles (long _codSubtipoCombustibles) {
		codSubtipoCombustibles = _codSubtipoCombustibles;
		codSubtipoCombustiblesModified = true;
		codSubtipoCombustiblesNull = false;
	}

	public void setNullCodSubtipoCombustibles () {
		codSubtipoCombustibles = 0;
		codSubtipoCombustiblesModified = true;
		codSubtipoCombustiblesNull = true;
	}

	public static double sumCodSubtipoCombustibles (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "COD_SUBTIPO_COMBUSTIBLES");
	}

	public boolean isNullCodSubtipoCombustibles () {
		return codSubtipoCombustiblesNull;
	}

	public long getNCombustibles () {
		return nCombustibles;
	}

	public void setNCombustibles (long _nCombustibles) {
		nCombustibles = _nCombustibles;
		nCombustiblesModified = true;
		nCombustiblesNull = false;
	}

	public void setNullNCombustibles () {
		nCombustibles = 0;
		nCombustiblesModified = true;
		nCombustiblesNull = true;
	}

	public static double sumNCombustibles (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "N_COMBUSTIBLES");
	}

	public boolean isNullNCombustibles () {
		return nCombustiblesNull;
	}

	/**
	 * COD_EMPRESA is the last column bound before OPTIMIST_LOCK in both insert methods.
	 */
	public long getCodEmpresa () {
		return codEmpresa;
	}

	public void setCodEmpresa (long _codEmpresa) {
		codEmpresa = _codEmpresa;
		codEmpresaModified = true;
		codEmpresaNull = false;
	}

	public void setNullCodEmpresa () {
		codEmpresa = 0;
		codEmpresaModified = true;
		codEmpresaNull = true;
	}

	public static double sumCodEmpresa (Connection _connection, String _where) throws SQLException {
		return sumByCriteria (_connection, _where, "COD_EMPRESA");
	}

	public boolean isNullCodEmpresa () {
		return codEmpresaNull;
	}

	/**
	 * Builds the copy through the public setters, so every field of the new object ends up with
	 * Modified raised, whatever the flags on this object. Inserting the copy with insert therefore
	 * writes all sixteen non-lock columns, using NULL where the source was null.
	 */
	public CencmbConsumosMedidasManu copy() {
		CencmbConsumosMedidasManu newObj = new CencmbConsumosMedidasManu ();
		// Null fields are copied with setNull rather than by copying the 0 value, so the copy
		// keeps the distinction between NULL and zero.
		if (nMedidasManualesNull)
			newObj.setNullNMedidasManuales ();
		else
			newObj.setNMedidasManuales (getNMedidasManuales());
		if (nUsuarioNull)
			newObj.setNullNUsuario ();
		else
			newObj.setNUsuario (getNUsuario());
		// The date goes through setFecHorAct, so it passes through simpleDateWithoutTime again. A
		// date set with setFecHorActExtended is therefore not necessarily carried over unchanged.
		if (fecHorActNull)
			newObj.setNullFecHorAct ();
		else
			newObj.setFecHorAct (getFecHorAct());
		if (optimistLockNull)
			newObj.setNullOptimistLock ();
		else
			newObj.setOptimistLock (getOptimistLock());
		if (codCentralNull)
			newObj.setNullCodCentral ();
		else
			newObj.setCodCentral (getCodCentral());
		if (codGrupoNull)
			newObj.setNullCodGrupo ();
		else
			newObj.setCodGrupo (getCodGrupo());
		if (volumenNull)
			newObj.setNullVolumen ();
		else
			newObj.setVolumen (getVolumen());
		if (energiaNull)
			newObj.setNullEnergia ();
		else
			newObj.setEnergia (getEnergia());
		if (pcsNull)
			newObj.setNullPcs ();
		else
			newObj.setPcs (getPcs());
		if (codParamTestPcsNull)
			newObj.setNullCodParamTestPcs ();
		else
			newObj.setCodParamTestPcs (getCodParamTestPcs());
		if (pciNull)
			newObj.setNullPci ();
		else
			newObj.setPci (getPci());
		if (codParamTestPciNull)
			newObj.setNullCodParamTestPci ();
		else
			newObj.setCodParamTestPci (getCodParamTestPci());
		if (genEntregasAutNull)
			newObj.setNullGenEntregasAut ();
		else
			newObj.setGenEntregasAut (getGenEntregasAut());
		if (codTipoCombustiblesNull)
			newObj.setNullCodTipoCombustibles ();
		else
			newObj.setCodTipoCombustibles (getCodTipoCombustibles());
		if (codSubtipoCombustiblesNull)
			newObj.setNullCodSubtipoCombustibles ();
		else
			newObj.setCodSubtipoCombustibles (getCodSubtipoCombustibles());
		if (nCombustiblesNull)
			newObj.setNullNCombustibles ();
		else
			newObj.setNCombustibles (getNCombustibles());
		if (codEmpresaNull)
			newObj.setNullCodEmpresa ();
		else
			newObj.setCodEmpresa (getCodEmpresa());
		// The copy and this object are separate instances, so later setter calls on one do not
		// affect the other's flags.
		return newObj;
	}

	/**
	 * Clears only the Modified flags and leaves values and Null flags untouched. Both insert
	 * methods and loadResultSet call it, so a saved or freshly loaded object reads as unmodified.
	 */
	protected void resetModifiedFlags() {
		nMedidasManualesModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codCentralModified = false;
		codGrupoModified = false;
		volumenModified = false;
		energiaModified = false;
		pcsModified = false;
		codParamTestPcsModified = false;
		pciModified = false;
		codParamTestPciModified = false;
		genEntregasAutModified = false;
		codTipoCombustiblesModified = false;
		codSubtipoCombustiblesModified = false;
		nCombustiblesModified = false;
		codEmpresaModified = false;
	}

	/**
	 * Raises every Modified flag without changing any value. After this call insert lists all
	 * sixteen non-lock columns and binds NULL for each field whose Null flag is set.
	 */
	protected void setModifiedFlags() {
		nMedidasManualesModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codCentralModified = true;
		codGrupoModified = true;
		volumenModified = true;
		energiaModified = true;
		pcsModified = true;
		codParamTestPcsModified = true;
		pciModified = true;
		codParamTestPciModified = true;
		genEntregasAutModified = true;
		codTipoCombustiblesModified = true;
		codSubtipoCombustiblesModified = true;
		nCombustiblesModified = true;
		codEmpresaModified = true;
	}

	/**
	 * Builds an INSERT listing only the columns whose Modified flag is set, plus OPTIMIST_LOCK.
	 * Columns left out get whatever the table supplies for them. Returns true on success; any
	 * database error is thrown instead. On failure the Modified flags are left as they were, but
	 * OPTIMIST_LOCK has already been set to 1 in memory.
	 */
	public boolean insert(Connection _connection)  throws SQLException {
		// Initial capacities only; StringBuffer grows as needed, so adding columns cannot overflow
		// these buffers.
		StringBuffer strColumns = new StringBuffer(264);
		StringBuffer strValues = new StringBuffer(51);
		// The separator starts as a space and becomes a comma after the first column, which keeps
		// a comma out of the front of both lists. For example, with only N_USUARIO and COD_EMPRESA
		// modified, the column list becomes "N_USUARIO","COD_EMPRESA","OPTIMIST_LOCK" and the
		// value list becomes ?,?,? (each with a leading space).
		char cFirstTime =' ';
		java.sql.PreparedStatement ps=null;
		int iIndex=1;

		// Each block appends a double-quoted column name and a matching placeholder. The order of
		// these blocks must match the binding blocks below, because placeholders are filled by
		// position.
		if (nMedidasManualesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_MEDIDAS_MANUALES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codCentralModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CENTRAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codGrupoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_GRUPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (volumenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VOLUMEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (energiaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ENERGIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (pcsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PCS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codParamTestPcsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PARAM_TEST_PCS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (pciModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PCI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codParamTestPciModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PARAM_TEST_PCI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (genEntregasAutModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("GEN_ENTREGAS_AUT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codTipoCombustiblesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_COMBUSTIBLES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codSubtipoCombustiblesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SUBTIPO_COMBUSTIBLES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nCombustiblesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_COMBUSTIBLES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codEmpresaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_EMPRESA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always inserted
		strColumns.append(cFirstTime);
		// Appended unconditionally after the optional columns, so the statement always has at
		// least one column, and OPTIMIST_LOCK is always the last placeholder.
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 52 is the length of the fixed text around the two lists: 41 characters up to and
		// including the opening parenthesis, 10 for the text between the lists and 1 for the
		// closing parenthesis.
		StringBuffer strSentence = new StringBuffer(52+(strColumns.length()+strValues.length()));
		strSentence.append("INSERT INTO CENCMB_CONSUMOS_MEDIDAS_MANU(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		try {
			// Column names come only from the fixed literals above and values only from
			// placeholders, so no field value becomes part of the SQL text.
			ps = _connection.prepareStatement(strSentence.toString());
			// iIndex advances only when a column was listed, so the parameter numbers stay aligned
			// with the placeholders. In the example above, N_USUARIO binds to 1, COD_EMPRESA to 2
			// and OPTIMIST_LOCK to 3.
			if (nMedidasManualesModified) {
				if (nMedidasManualesNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nMedidasManuales);
				++iIndex;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);
				++iIndex;
			}
			// The date is bound as a Timestamp built from its milliseconds, so any time part held
			// in the Date is sent along. A null date is bound with type DATE rather than NUMERIC.
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				++iIndex;
			}
			if (codCentralModified) {
				if (codCentralNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codCentral);
				++iIndex;
			}
			if (codGrupoModified) {
				if (codGrupoNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codGrupo);
				++iIndex;
			}
			if (volumenModified) {
				if (volumenNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, volumen);
				++iIndex;
			}
			if (energiaModified) {
				if (energiaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, energia);
				++iIndex;
			}
			if (pcsModified) {
				if (pcsNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, pcs);
				++iIndex;
			}
			if (codParamTestPcsModified) {
				if (codParamTestPcsNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codParamTestPcs);
				++iIndex;
			}
			if (pciModified) {
				if (pciNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, pci);
				++iIndex;
			}
			if (codParamTestPciModified) {
				if (codParamTestPciNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codParamTestPci);
				++iIndex;
			}
			if (genEntregasAutModified) {
				if (genEntregasAutNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, genEntregasAut);
				++iIndex;
			}
			if (codTipoCombustiblesModified) {
				if (codTipoCombustiblesNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codTipoCombustibles);
				++iIndex;
			}
			if (codSubtipoCombustiblesModified) {
				if (codSubtipoCombustiblesNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codSubtipoCombustibles);
				++iIndex;
			}
			if (nCombustiblesModified) {
				if (nCombustiblesNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nCombustibles);
				++iIndex;
			}
			if (codEmpresaModified) {
				if (codEmpresaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codEmpresa);
				++iIndex;
			}
			// iIndex now points at the last placeholder, which belongs to OPTIMIST_LOCK and always
			// receives 1.
			ps.setLong(iIndex, 1);
			// Runs before executeUpdate, so the in-memory lock is already 1 even if the insert
			// then fails. It also raises optimistLockModified, which is cleared again by
			// resetModifiedFlags after a successful insert.
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			// Closing in finally releases the statement whether executeUpdate succeeds or throws.
			if (ps!=null) ps.close();
		}
		// Reached only after a successful execute; once the flags are cleared, calling insert
		// again would write only OPTIMIST_LOCK.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all seventeen columns regardless of the Modified flags, so untouched fields, which
	 * are null by default, are stored as NULL instead of being left to the table. Success, failure
	 * and flag handling follow insert.
	 */
	public boolean insertAll(Connection _connection)  throws SQLException {
		java.sql.PreparedStatement ps=null;
		int iIndex=1;

		try {
			// SQL_INSERT_ALL lists the columns in the same order as the bindings below, with
			// OPTIMIST_LOCK as the seventeenth placeholder.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nMedidasManualesNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nMedidasManuales);
			++iIndex;
			if (nUsuarioNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nUsuario);
			++iIndex;
			// Same date handling as insert: a Timestamp built from the stored milliseconds, or
			// NULL typed as DATE.
			if (fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			++iIndex;
			if (codCentralNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codCentral);
			++iIndex;
			if (codGrupoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codGrupo);
			++iIndex;
			if (volumenNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, volumen);
			++iIndex;
			if (energiaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, energia);
			++iIndex;
			if (pcsNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, pcs);
			++iIndex;
			if (codParamTestPcsNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codParamTestPcs);
			++iIndex;
			if (pciNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, pci);
			++iIndex;
			if (codParamTestPciNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codParamTestPci);
			++iIndex;
			if (genEntregasAutNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, genEntregasAut);
			++iIndex;
			if (codTipoCombustiblesNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codTipoCombustibles);
			++iIndex;
			if (codSubtipoCombustiblesNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codSubtipoCombustibles);
			++iIndex;
			if (nCombustiblesNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nCombustibles);
			++iIndex;
			if (codEmpresaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codEmpresa);
			++iIndex;
			// iIndex is 17 here, the OPTIMIST_LOCK placeholder.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!=null) ps.close();
		}
		// Modified flags are cleared even though this method never consulted them.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Reads the row the ResultSet currently points at; the caller must already have positioned it
	 * with next(). Columns are read by name, so column order in the query does not matter, but all
	 * seventeen must be present.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// getLong returns 0 for SQL NULL, and the wasNull call that follows each read is what sets
		// the matching Null flag.
		nMedidasManuales = _rs.getLong("N_MEDIDAS_MANUALES");
		nMedidasManualesNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// On a non-null value the column is read a second time, and the date is wrapped in a new
		// java.sql.Date built from the same milliseconds.
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		// wasNull reports on the most recent getDate call, which in both branches is a read of
		// FEC_HOR_ACT.
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codCentral = _rs.getLong("COD_CENTRAL");
		codCentralNull = _rs.wasNull();
		codGrupo = _rs.getLong("COD_GRUPO");
		codGrupoNull = _rs.wasNull();
		volumen = _rs.getLong("VOLUMEN");
		volumenNull = _rs.wasNull();
		energia = _rs.getLong("ENERGIA");
		energiaNull = _rs.wasNull();
		pcs = _rs.getLong("PCS");
		pcsNull = _rs.wasNull();
		codParamTestPcs = _rs.getLong("COD_PARAM_TEST_PCS");
		codParamTestPcsNull = _rs.wasNull();
		pci = _rs.getLong("PCI");
		pciNull = _rs.wasNull();
		codParamTestPci = _rs.getLong("COD_PARAM_TEST_PCI");
		codParamTestPciNull = _rs.wasNull();
		genEntregasAut = _rs.getLong("GEN_ENTREGAS_AUT");
		genEntregasAutNull = _rs.wasNull();
		codTipoCombustibles = _rs.getLong("COD_TIPO_COMBUSTIBLES");
		codTipoCombustiblesNull = _rs.wasNull();
		codSubtipoCombustibles = _rs.getLong("COD_SUBTIPO_COMBUSTIBLES");
		codSubtipoCombustiblesNull = _rs.wasNull();
		nCombustibles = _rs.getLong("N_COMBUSTIBLES");
		nCombustiblesNull = _rs.wasNull();
		codEmpresa = _rs.getLong("COD_EMPRESA");
		codEmpresaNull = _rs.wasNull();
		// Marks the loaded state as unmodified, so a later insert on this object writes only
		// OPTIMIST_LOCK unless setters are called first.
		resetModifiedFlags();
	}

	/**
	 * Returns a raw Vector of loaded objects, which is empty when no rows match. _where and _sort
	 * are raw SQL fragments appended as given, and null or blank values are skipped. Every
	 * matching row is loaded into memory before the method returns.
	 */
	public static java.util.Vector search (Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_CONSUMOS_MEDIDAS_MANU ";
		// trim() makes a whitespace-only filter count as absent, so no bare WHERE keyword is
		// produced.
		if((_where != null) && (_where.trim().length() > 0))
			query += ("WHERE " + _where + " ");
		// The leading space doubles the one left after the WHERE clause, which has no effect on
		// the SQL.
		if((_sort != null) && (_sort.trim().length() > 0))
			query += (" ORDER BY " + _sort + " ");
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbConsumosMedidasManues = new Vector();
		// Each row becomes a fresh object, so the objects in the Vector share no state.
		while(ls_rs.next()) {
			CencmbConsumosMedidasManu myCencmbConsumosMedidasManu = new CencmbConsumosMedidasManu();
			myCencmbConsumosMedidasManu.loadResultSet(ls_rs);
			myCencmbConsumosMedidasManues.addElement(myCencmbConsumosMedidasManu);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbConsumosMedidasManues;
	}

	/**
	 * Same query building as search, but rows are loaded lazily. The returned iterator keeps the
	 * statement and result set open until its close method is called.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_CONSUMOS_MEDIDAS_MANU ";
		if((_where != null) && (_where.trim().length() > 0))
			query += ("WHERE " + _where + " ");
		if((_sort != null) && (_sort.trim().length() > 0))
			query += (" ORDER BY " + _sort + " ");
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator takes ownership of the ResultSet; this method keeps no reference to the
		// statement.
		ISQLIterator itCencmbConsumosMedidasManues = new CencmbConsumosMedidasManu.SQLIterator(ls_rs);
		return itCencmbConsumosMedidasManues;
	}

	/**
	 * Reads one row ahead: the current row is loaded on each next call, and the cursor is then
	 * advanced to learn whether another row exists.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * Holds the outcome of the most recent rs.next() call, which hasNext returns without
		 * touching the cursor.
		 */
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Advancing here lets hasNext answer correctly before the first next call; on an empty
			// result it is false from the start.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * With two rows: construction leaves the cursor on row 1; the first call returns row 1 and
		 * moves to row 2; the second returns row 2 and sets the flag to false; a third call throws
		 * NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbConsumosMedidasManu myCencmbConsumosMedidasManu = new CencmbConsumosMedidasManu();
				myCencmbConsumosMedidasManu.loadResultSet(rs);
				// Advances only after loadResultSet has finished reading, because moving the
				// cursor first would load the following row instead.
				ne = rs.next();
				return myCencmbConsumosMedidasManu;
			}
			else
				throw new java.util.NoSuchElementException();
		}
		/**
		 * Closes the statement obtained from the result set and then the result set itself,
		 * releasing what searchIterator opened.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

	/**
	 * COUNT(*) always yields one row, so the single next() call is enough, and a table or filter
	 * with no matches returns 0.
	 */
	public static long countByCriteria (Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONSUMOS_MEDIDAS_MANU ";
		if((_where != null) && (_where.trim().length() > 0))
			query += ("WHERE " + _where + " ");
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Shared by all the sumX methods. The column name is concatenated into the SQL text, and the
	 * result comes back as a double, so large long totals can lose precision.
	 */
	private static double sumByCriteria (Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONSUMOS_MEDIDAS_MANU ";
		if((_where != null) && (_where.trim().length() > 0))
			query += ("WHERE " + _where + " ");
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows, or over only NULL values, gives SQL NULL, and getDouble turns that
		// into 0.0, so an empty match and a real zero total look the same.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs _function over _columnName for the matching rows, with both strings inserted directly
	 * into the SQL. The result is normalised: BigDecimal becomes Double, Timestamp becomes
	 * java.sql.Date, and any other type is returned as the driver gave it.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONSUMOS_MEDIDAS_MANU ";
		if((_where != null) && (_where.trim().length() > 0))
			query += ("WHERE " + _where + " ");
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// An aggregate query returns one row, so null is returned when the aggregate itself is
		// NULL, such as MAX over no matching rows.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// A null result fails both instanceof tests and is returned as null.
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Unlike the sumX methods, the column name comes from the caller and may name any column of
	 * the table, numeric or date.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Same conversions as maxByCriteria; a date column comes back as java.sql.Date.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	public void newId(Connection _connection) throws java.sql.SQLException {
	}

	/**
	 * Borrows a connection from the shared isf.db.Pool, runs newId(Connection) with it and hands
	 * it back.
	 */
	public void newId() throws java.sql.SQLException {
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			// The connection is freed in finally so it returns to the pool even when
			// newId(Connection) throws, and it is skipped when getConnection failed before
			// assigning it.
			if (conn!=null)
				refPool.freeConnection(conn);
		}
	}

}
