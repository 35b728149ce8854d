/*
 * Maps one row of table CENCMB_CONFIG_DESPACHO to an object that holds, for each column, a value
 * plus a null flag and a modified flag. Setters set both flags, and loadResultSet fills every
 * field from a row and then clears all modified flags. insert and update build their SQL only from
 * columns whose modified flag is set, then clear the flags on success. OPTIMIST_LOCK holds a
 * version number: insert writes 1, while update and delete match the version the object holds, and
 * update then moves it on. Static methods read by key, search with caller-supplied WHERE and ORDER
 * BY text, count, aggregate columns, and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.common;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbConfigDespacho {
	/**
	 * Lists 21 columns with OPTIMIST_LOCK last, in exactly the order insertAll binds its
	 * parameters. Adding a column means changing both this text and the bind sequence in
	 * insertAll, or values shift into the wrong columns.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONFIG_DESPACHO(N_CONFIG_DESPACHO,N_USUARIO,FEC_HOR_ACT,COD_PARAM_ENERG,VALOR_PARAM_ENERG,COD_CENTRAL,N_TIPO_COMBUSTIBLE,N_SUBTIPO_COMBUSTIBLE,ID_UP,FACTOR_CONVERSION,COD_UNIDAD,APLICAR_PARTICIP_ENVIO,COD_EMPRESA_DD,COD_GRUPO,ID_UP_GROUP_TYPE,ID_UP_AGGR_TECH,ID_UP_GROUP_TECH,COD_EMPRESA_DIV,COD_PARAM_ENERG_PCS,VALOR_PARAM_ENERG_PCS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both the key and the version the object holds, so a row whose OPTIMIST_LOCK changed
	 * after it was loaded is not deleted, and delete then sees zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CONFIG_DESPACHO WHERE N_CONFIG_DESPACHO=? AND OPTIMIST_LOCK=?";
	/**
	 * search and searchIterator reuse the text before "WHERE" as their base query, so this string
	 * must keep the word WHERE after the table name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_CONFIG_DESPACHO WHERE N_CONFIG_DESPACHO=?";
	/**
	 * Each column has three fields. They are the value, a Null flag that starts true so a new
	 * object reads as all null, and a Modified flag that starts false so insert and update send
	 * only what was set. Numeric and boolean values read as 0 or false while null, so callers must
	 * check isNull rather than the value.
	 */
	private long nConfigDespacho;
	private boolean nConfigDespachoNull=true;
	private boolean nConfigDespachoModified=false;
	private long nUsuario;
	private boolean nUsuarioNull=true;
	private boolean nUsuarioModified=false;
	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;
	/**
	 * Version counter for the row. insert and insertAll set it to 1, update moves it through 1 to
	 * 99, and update and delete use it in their WHERE clause. Its modified flag does not decide
	 * whether it is written, because both insert and update always bind it.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private long codParamEnerg;
	private boolean codParamEnergNull=true;
	private boolean codParamEnergModified=false;
	private double valorParamEnerg;
	private boolean valorParamEnergNull=true;
	private boolean valorParamEnergModified=false;
	private long codCentral;
	private boolean codCentralNull=true;
	private boolean codCentralModified=false;
	private long nTipoCombustible;
	private boolean nTipoCombustibleNull=true;
	private boolean nTipoCombustibleModified=false;
	private long nSubtipoCombustible;
	private boolean nSubtipoCombustibleNull=true;
	private boolean nSubtipoCombustibleModified=false;
	private String idUp;
	private boolean idUpNull=true;
	private boolean idUpModified=false;
	private double factorConversion;
	private boolean factorConversionNull=true;
	private boolean factorConversionModified=false;
	private long codUnidad;
	private boolean codUnidadNull=true;
	private boolean codUnidadModified=false;
	/**
	 * Written to the database as the number 1 or 0 and read back with getBoolean.
	 */
	private boolean aplicarParticipEnvio;
	private boolean aplicarParticipEnvioNull=true;
	private boolean aplicarParticipEnvioModified=false;
	private String codEmpresaDd;
	private boolean codEmpresaDdNull=true;
	private boolean codEmpresaDdModified=false;
	private long codGrupo;
	private boolean codGrupoNull=true;
	private boolean codGrupoModified=false;
	private String idUpGroupType;
	private boolean idUpGroupTypeNull=true;
	private boolean idUpGroupTypeModified=false;
	private String idUpAggrTech;
	private boolean idUpAggrTechNull=true;
	private boolean idUpAggrTechModified=false;
	private String idUpGroupTech;
	private boolean idUpGroupTechNull=true;
	private boolean idUpGroupTechModified=false;
	private String codEmpresaDiv;
	private boolean codEmpresaDivNull=true;
	private boolean codEmpresaDivModified=false;
	private long codParamEnergPcs;
	private boolean codParamEnergPcsNull=true;
	private boolean codParamEnergPcsModified=false;
	private double valorParamEnergPcs;
	private boolean valorParamEnergPcsNull=true;
	private boolean valorParamEnergPcsModified=false;

	/**
	 * Holds 0 when the key is null; newId or setNConfigDespacho must give it a value before update
	 * or delete, which always bind this field.
	 */
	public  long getNConfigDespacho() {
		return nConfigDespacho;
	}

	/**
	 * Marks the column as modified and not null, so the next insert or update includes it in its
	 * column list.
	 */
	public void setNConfigDespacho(long _nConfigDespacho) {
		nConfigDespacho=_nConfigDespacho;
		nConfigDespachoModified=true;
		nConfigDespachoNull=false;
	}

	/**
	 * Resets the value to 0 but keeps the column marked modified, so insert and update write an
	 * explicit SQL NULL instead of leaving the column out.
	 */
	public void setNullNConfigDespacho() {
		nConfigDespacho=0;
		nConfigDespachoModified=true;
		nConfigDespachoNull=true;
	}

	/**
	 * Each sum helper passes a fixed column name to sumByCriteria. The _where text is placed after
	 * WHERE as given, and a null or blank _where sums the whole table.
	 */
	public static double sumNConfigDespacho(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_CONFIG_DESPACHO");
	}

	public boolean isNullNConfigDespacho() {
		return nConfigDespachoNull;
	}

	public  long getNUsuario() {
		return nUsuario;
	}

	/**
	 * Same pattern as the key setter: the value goes into the next insert or update, and the flag
	 * stays set until a write succeeds or a row is loaded.
	 */
	public void setNUsuario(long _nUsuario) {
		nUsuario=_nUsuario;
		nUsuarioModified=true;
		nUsuarioNull=false;
	}

	public void setNullNUsuario() {
		nUsuario=0;
		nUsuarioModified=true;
		nUsuarioNull=true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	public   Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Unlike the numeric setters, the null flag follows the argument, so passing null has the same
	 * effect as setNullFecHorAct. insert and update only fill the current time when this column is
	 * not modified.
	 */
	public void setFecHorAct(Date _fecHorAct) {
			fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}


	/**
	 * Same body as setFecHorAct, setting the value, the modified flag, and a null flag derived
	 * from the argument.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
			fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}

	/**
	 * Marking the column modified here stops insert and update from stamping the current time, so
	 * NULL is written instead.
	 */
	public void setNullFecHorAct() {
		fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * Returns the version last read, inserted or updated. update and delete send this value in
	 * their WHERE clause.
	 */
	public  long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * insert, insertAll and update call this themselves. A caller that sets it by hand changes
	 * which row version update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}

	public void setNullOptimistLock() {
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}

	/**
	 * Summing the version column gives a plain arithmetic total of the stored values, 1 to 99 for
	 * rows written through update or insert.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public  long getCodParamEnerg() {
		return codParamEnerg;
	}

	public void setCodParamEnerg(long _codParamEnerg) {
		codParamEnerg=_codParamEnerg;
		codParamEnergModified=true;
		codParamEnergNull=false;
	}

	public void setNullCodParamEnerg() {
		codParamEnerg=0;
		codParamEnergModified=true;
		codParamEnergNull=true;
	}

	public static double sumCodParamEnerg(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_PARAM_ENERG");
	}

	public boolean isNullCodParamEnerg() {
		return codParamEnergNull;
	}

	/**
	 * Returns 0 while the column is null, which a real value of 0 cannot be told apart from
	 * without isNullValorParamEnerg.
	 */
	public  double getValorParamEnerg() {
		return valorParamEnerg;
	}

	public void setValorParamEnerg(double _valorParamEnerg) {
		valorParamEnerg=_valorParamEnerg;
		valorParamEnergModified=true;
		valorParamEnergNull=false;
	}

	public void setNullValorParamEnerg() {
		valorParamEnerg=0;
		valorParamEnergModified=true;
		valorParamEnergNull=true;
	}

	/**
	 * The sum returns 0 when no row matches, because SUM over no rows is NULL and getDouble reads
	 * NULL as 0.
	 */
	public static double sumValorParamEnerg(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"VALOR_PARAM_ENERG");
	}

	public boolean isNullValorParamEnerg() {
		return valorParamEnergNull;
	}

	public  long getCodCentral() {
		return codCentral;
	}

	public void setCodCentral(long _codCentral) {
		codCentral=_codCentral;
		codCentralModified=true;
		codCentralNull=false;
	}

	public void setNullCodCentral() {
		codCentral=0;
		codCentralModified=true;
		codCentralNull=true;
	}

	public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_CENTRAL");
	}

	public boolean isNullCodCentral() {
		return codCentralNull;
	}

	public  long getNTipoCombustible() {
		return nTipoCombustible;
	}

	/**
	 * Same pattern as the other numeric setters; the value is bound with setLong and a null is
	 * bound as Types.NUMERIC.
	 */
	public void setNTipoCombustible(long _nTipoCombustible) {
		nTipoCombustible=_nTipoCombustible;
		nTipoCombustibleModified=true;
		nTipoCombustibleNull=false;
	}

	public void setNullNTipoCombustible() {
		nTipoCombustible=0;
		nTipoCombustibleModified=true;
		nTipoCombustibleNull=true;
	}

	public static double sumNTipoCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_TIPO_COMBUSTIBLE");
	}

	public boolean isNullNTipoCombustible() {
		return nTipoCombustibleNull;
	}

	public  long getNSubtipoCombustible() {
		return nSubtipoCombustible;
	}

	public void setNSubtipoCombustible(long _nSubtipoCombustible) {
		nSubtipoCombustible=_nSubtipoCombustible;
		nSubtipoCombustibleModified=true;
		nSubtipoCombustibleNull=false;
	}

	public void setNullNSubtipoCombustible() {
		nSubtipoCombustible=0;
		nSubtipoCombustibleModified=true;
		nSubtipoCombustibleNull=true;
	}

	public static double sumNSubtipoCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"N_SUBTIPO_COMBUSTIBLE");
	}

	public boolean isNullNSubtipoCombustible() {
		return nSubtipoCombustibleNull;
	}

	/**
	 * Returns "" both when the field is null and when it holds the literal text "null", so callers
	 * cannot tell those apart from an empty string. isNullIdUp reports the stored null flag
	 * instead.
	 */
	public   String getIdUp() {
		if (idUp==null) return "";
		if (idUp.equals("null")) return "";
		 return idUp;
	}

	/**
	 * The null flag follows the argument, so setIdUp(null) is the same as setNullIdUp. An empty
	 * string is stored as non-null and written as given.
	 */
	public void setIdUp(String _idUp) {
			idUp=_idUp;
		idUpModified=true;
		idUpNull=(idUp==null);
	}

	public void setNullIdUp() {
		idUp=null;
		idUpModified=true;
		idUpNull=true;
	}

	public boolean isNullIdUp() {
		return idUpNull;
	}

	public  double getFactorConversion() {
		return factorConversion;
	}

	/**
	 * Bound with setDouble on write. A null is bound as Types.DOUBLE.
	 */
	public void setFactorConversion(double _factorConversion) {
		factorConversion=_factorConversion;
		factorConversionModified=true;
		factorConversionNull=false;
	}

	public void setNullFactorConversion() {
		factorConversion=0;
		factorConversionModified=true;
		factorConversionNull=true;
	}

	public static double sumFactorConversion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"FACTOR_CONVERSION");
	}

	public boolean isNullFactorConversion() {
		return factorConversionNull;
	}

	public  long getCodUnidad() {
		return codUnidad;
	}

	public void setCodUnidad(long _codUnidad) {
		codUnidad=_codUnidad;
		codUnidadModified=true;
		codUnidadNull=false;
	}

	public void setNullCodUnidad() {
		codUnidad=0;
		codUnidadModified=true;
		codUnidadNull=true;
	}

	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_UNIDAD");
	}

	public boolean isNullCodUnidad() {
		return codUnidadNull;
	}

	/**
	 * Returns false while the column is null, so use isNullAplicarParticipEnvio to tell null from
	 * false.
	 */
	public  boolean getAplicarParticipEnvio() {
		return aplicarParticipEnvio;
	}

	public void setAplicarParticipEnvio(boolean _aplicarParticipEnvio) {
		aplicarParticipEnvio=_aplicarParticipEnvio;
		aplicarParticipEnvioModified=true;
		aplicarParticipEnvioNull=false;
	}

	public void setNullAplicarParticipEnvio() {
		aplicarParticipEnvio=false;
		aplicarParticipEnvioModified=true;
		aplicarParticipEnvioNull=true;
	}

	/**
	 * insert, insertAll and update store this column as 1 or 0. For rows written that way, the sum
	 * equals the number of matched rows set to true.
	 */
	public static double sumAplicarParticipEnvio(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"APLICAR_PARTICIP_ENVIO");
	}

	public boolean isNullAplicarParticipEnvio() {
		return aplicarParticipEnvioNull;
	}

	/**
	 * Same rule as getIdUp: null and the text "null" both come back as "".
	 */
	public   String getCodEmpresaDd() {
		if (codEmpresaDd==null) return "";
		if (codEmpresaDd.equals("null")) return "";
		 return codEmpresaDd;
	}

	public void setCodEmpresaDd(String _codEmpresaDd) {
			codEmpresaDd=_codEmpresaDd;
		codEmpresaDdModified=true;
		codEmpresaDdNull=(codEmpresaDd==null);
	}

	public void setNullCodEmpresaDd() {
		codEmpresaDd=null;
		codEmpresaDdModified=true;
		codEmpresaDdNull=true;
	}

	public boolean isNullCodEmpresaDd() {
		return codEmpresaDdNull;
	}

	public  long getCodGrupo() {
		return codGrupo;
	}

	public void setCodGrupo(long _codGrupo) {
		codGrupo=_codGrupo;
		codGrupoModified=true;
		codGrupoNull=false;
	}

	public void setNullCodGrupo() {
		codGrupo=0;
		codGrupoModified=true;
		codGrupoNull=true;
	}

	public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_GRUPO");
	}

	public boolean isNullCodGrupo() {
		return codGrupoNull;
	}

	/**
	 * Same mapping of null and "null" to "" as the other string getters.
	 */
	public   String getIdUpGroupType() {
		if (idUpGroupType==null) return "";
		if (idUpGroupType.equals("null")) return "";
		 return idUpGroupType;
	}

	public void setIdUpGroupType(String _idUpGroupType) {
			idUpGroupType=_idUpGroupType;
		idUpGroupTypeModified=true;
		idUpGroupTypeNull=(idUpGroupType==null);
	}

	public void setNullIdUpGroupType() {
		idUpGroupType=null;
		idUpGroupTypeModified=true;
		idUpGroupTypeNull=true;
	}

	public boolean isNullIdUpGroupType() {
		return idUpGroupTypeNull;
	}

	public   String getIdUpAggrTech() {
		if (idUpAggrTech==null) return "";
		if (idUpAggrTech.equals("null")) return "";
		 return idUpAggrTech;
	}

	public void setIdUpAggrTech(String _idUpAggrTech) {
			idUpAggrTech=_idUpAggrTech;
		idUpAggrTechModified=true;
		idUpAggrTechNull=(idUpAggrTech==null);
	}

	public void setNullIdUpAggrTech() {
		idUpAggrTech=null;
		idUpAggrTechModified=true;
		idUpAggrTechNull=true;
	}

	public boolean isNullIdUpAggrTech() {
		return idUpAggrTechNull;
	}

	public   String getIdUpGroupTech() {
		if (idUpGroupTech==null) return "";
		if (idUpGroupTech.equals("null")) return "";
		 return idUpGroupTech;
	}

	public void setIdUpGroupTech(String _idUpGroupTech) {
			idUpGroupTech=_idUpGroupTech;
		idUpGroupTechModified=true;
		idUpGroupTechNull=(idUpGroupTech==null);
	}

	public void setNullIdUpGroupTech() {
		idUpGroupTech=null;
		idUpGroupTechModified=true;
		idUpGroupTechNull=true;
	}

	public boolean isNullIdUpGroupTech() {
		return idUpGroupTechNull;
	}

	/**
	 * Same mapping of null and "null" to "" as the other string getters; copy reads strings
	 * through these getters.
	 */
	public   String getCodEmpresaDiv() {
		if (codEmpresaDiv==null) return "";
		if (codEmpresaDiv.equals("null")) return "";
		 return codEmpresaDiv;
	}

	public void setCodEmpresaDiv(String _codEmpresaDiv) {
			codEmpresaDiv=_codEmpresaDiv;
		codEmpresaDivModified=true;
		codEmpresaDivNull=(codEmpresaDiv==null);
	}

	public void setNullCodEmpresaDiv() {
		codEmpresaDiv=null;
		codEmpresaDivModified=true;
		codEmpresaDivNull=true;
	}

	public boolean isNullCodEmpresaDiv() {
		return codEmpresaDivNull;
	}

	public  long getCodParamEnergPcs() {
		return codParamEnergPcs;
	}

	public void setCodParamEnergPcs(long _codParamEnergPcs) {
		codParamEnergPcs=_codParamEnergPcs;
		codParamEnergPcsModified=true;
		codParamEnergPcsNull=false;
	}

	public void setNullCodParamEnergPcs() {
		codParamEnergPcs=0;
		codParamEnergPcsModified=true;
		codParamEnergPcsNull=true;
	}

	/**
	 * Sums the stored codes numerically through sumByCriteria, returning 0 when no row matches.
	 */
	public static double sumCodParamEnergPcs(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_PARAM_ENERG_PCS");
	}

	public boolean isNullCodParamEnergPcs() {
		return codParamEnergPcsNull;
	}

	public  double getValorParamEnergPcs() {
		return valorParamEnergPcs;
	}

	public void setValorParamEnergPcs(double _valorParamEnergPcs) {
		valorParamEnergPcs=_valorParamEnergPcs;
		valorParamEnergPcsModified=true;
		valorParamEnergPcsNull=false;
	}

	public void setNullValorParamEnergPcs() {
		valorParamEnergPcs=0;
		valorParamEnergPcsModified=true;
		valorParamEnergPcsNull=true;
	}

	public static double sumValorParamEnergPcs(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"VALOR_PARAM_ENERG_PCS");
	}

	public boolean isNullValorParamEnergPcs() {
		return valorParamEnergPcsNull;
	}

	/**
	 * Builds the new object through its setters, so every column of the copy is marked modified,
	 * including null ones. An insert of the copy therefore writes every column. String columns
	 * pass through their getters, so a stored text "null" becomes "" in the copy. The key and the
	 * version are copied as well.
	 */
	public CencmbConfigDespacho copy() {
		CencmbConfigDespacho newObj=new CencmbConfigDespacho();

		if (nConfigDespachoNull)
			newObj.setNullNConfigDespacho();
		else
			newObj.setNConfigDespacho(getNConfigDespacho());

		if (nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());

		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if (codParamEnergNull)
			newObj.setNullCodParamEnerg();
		else
			newObj.setCodParamEnerg(getCodParamEnerg());

		if (valorParamEnergNull)
			newObj.setNullValorParamEnerg();
		else
			newObj.setValorParamEnerg(getValorParamEnerg());

		if (codCentralNull)
			newObj.setNullCodCentral();
		else
			newObj.setCodCentral(getCodCentral());

		if (nTipoCombustibleNull)
			newObj.setNullNTipoCombustible();
		else
			newObj.setNTipoCombustible(getNTipoCombustible());

		if (nSubtipoCombustibleNull)
			newObj.setNullNSubtipoCombustible();
		else
			newObj.setNSubtipoCombustible(getNSubtipoCombustible());

		if (idUpNull)
			newObj.setNullIdUp();
		else
			newObj.setIdUp(getIdUp());

		if (factorConversionNull)
			newObj.setNullFactorConversion();
		else
			newObj.setFactorConversion(getFactorConversion());

		if (codUnidadNull)
			newObj.setNullCodUnidad();
		else
			newObj.setCodUnidad(getCodUnidad());

		if (aplicarParticipEnvioNull)
			newObj.setNullAplicarParticipEnvio();
		else
			newObj.setAplicarParticipEnvio(getAplicarParticipEnvio());

		if (codEmpresaDdNull)
			newObj.setNullCodEmpresaDd();
		else
			newObj.setCodEmpresaDd(getCodEmpresaDd());

		if (codGrupoNull)
			newObj.setNullCodGrupo();
		else
			newObj.setCodGrupo(getCodGrupo());

		if (idUpGroupTypeNull)
			newObj.setNullIdUpGroupType();
		else
			newObj.setIdUpGroupType(getIdUpGroupType());

		if (idUpAggrTechNull)
			newObj.setNullIdUpAggrTech();
		else
			newObj.setIdUpAggrTech(getIdUpAggrTech());

		if (idUpGroupTechNull)
			newObj.setNullIdUpGroupTech();
		else
			newObj.setIdUpGroupTech(getIdUpGroupTech());

		if (codEmpresaDivNull)
			newObj.setNullCodEmpresaDiv();
		else
			newObj.setCodEmpresaDiv(getCodEmpresaDiv());

		if (codParamEnergPcsNull)
			newObj.setNullCodParamEnergPcs();
		else
			newObj.setCodParamEnergPcs(getCodParamEnergPcs());

		if (valorParamEnergPcsNull)
			newObj.setNullValorParamEnergPcs();
		else
			newObj.setValorParamEnergPcs(getValorParamEnergPcs());

		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * that afterwards only columns set later are sent by the next write.
	 */
	protected void resetModifiedFlags() {
		nConfigDespachoModified=false;

		nUsuarioModified=false;

		fecHorActModified=false;

		optimistLockModified=false;

		codParamEnergModified=false;

		valorParamEnergModified=false;

		codCentralModified=false;

		nTipoCombustibleModified=false;

		nSubtipoCombustibleModified=false;

		idUpModified=false;

		factorConversionModified=false;

		codUnidadModified=false;

		aplicarParticipEnvioModified=false;

		codEmpresaDdModified=false;

		codGrupoModified=false;

		idUpGroupTypeModified=false;

		idUpAggrTechModified=false;

		idUpGroupTechModified=false;

		codEmpresaDivModified=false;

		codParamEnergPcsModified=false;

		valorParamEnergPcsModified=false;

	}

	/**
	 * delete calls this so that, after the row is removed, an insert of the same object writes
	 * every column back rather than only those set since the last load.
	 */
	protected void setModifiedFlags() {
		nConfigDespachoModified=true;

		nUsuarioModified=true;

		fecHorActModified=true;

		optimistLockModified=true;

		codParamEnergModified=true;

		valorParamEnergModified=true;

		codCentralModified=true;

		nTipoCombustibleModified=true;

		nSubtipoCombustibleModified=true;

		idUpModified=true;

		factorConversionModified=true;

		codUnidadModified=true;

		aplicarParticipEnvioModified=true;

		codEmpresaDdModified=true;

		codGrupoModified=true;

		idUpGroupTypeModified=true;

		idUpAggrTechModified=true;

		idUpGroupTechModified=true;

		codEmpresaDivModified=true;

		codParamEnergPcsModified=true;

		valorParamEnergPcsModified=true;

	}

	/**
	 * Builds the column list and the placeholder list in parallel from the modified flags, then
	 * binds the values in the same order. cFirstTime starts as a space and becomes a comma after
	 * the first entry. For example, with only N_USUARIO set, the columns become `
	 * "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"` and the values ` ?,?,?`. It returns true on
	 * success; failures surface as SQLException.
	 */
	public boolean insert(Connection _connection) throws SQLException  {
		// The initial capacities only size the buffers; longer content still grows them.
		StringBuffer strColumns =new StringBuffer(374);
		StringBuffer strValues = new StringBuffer(63);
		char cFirstTime=' ';
		// Stamps the current time when the caller left FEC_HOR_ACT untouched. A caller who called
		// setNullFecHorAct has set the flag, so NULL is inserted instead.
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));


		// The key is included only if it was set, for instance by newId; otherwise the statement
		// leaves N_CONFIG_DESPACHO out.
		if (nConfigDespachoModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_CONFIG_DESPACHO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (nUsuarioModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_USUARIO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (fecHorActModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (codParamEnergModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_PARAM_ENERG"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (valorParamEnergModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("VALOR_PARAM_ENERG"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (codCentralModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_CENTRAL"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (nTipoCombustibleModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_TIPO_COMBUSTIBLE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (nSubtipoCombustibleModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_SUBTIPO_COMBUSTIBLE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (idUpModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_UP"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (factorConversionModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FACTOR_CONVERSION"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (codUnidadModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_UNIDAD"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (aplicarParticipEnvioModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("APLICAR_PARTICIP_ENVIO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (codEmpresaDdModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_EMPRESA_DD"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (codGrupoModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_GRUPO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (idUpGroupTypeModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_UP_GROUP_TYPE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (idUpAggrTechModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_UP_AGGR_TECH"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (idUpGroupTechModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_UP_GROUP_TECH"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (codEmpresaDivModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_EMPRESA_DIV"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (codParamEnergPcsModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_PARAM_ENERG_PCS"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		if (valorParamEnergPcsModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("VALOR_PARAM_ENERG_PCS"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

	// OPTIMIST_LOCK is appended last whatever its flag says, so every insert has at least
	// FEC_HOR_ACT and OPTIMIST_LOCK.
	strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
	strValues.append(cFirstTime); strValues.append('?');
	cFirstTime=',';

		// The 46 matches the fixed text: 35 characters for the INSERT INTO part with its
		// parenthesis, 10 for ") VALUES (" and 1 for the closing ")".
		StringBuffer strSentence=new StringBuffer(46+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONFIG_DESPACHO(");
		strSentence.append(strColumns); strSentence.append(") VALUES (");
		strSentence.append(strValues); strSentence.append(")");
		PreparedStatement ps=null;
		// iIndex counts placeholders from 1. Each bind block below must use the same condition and
		// order as the block that added its column above, or values land in the wrong columns.
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(strSentence.toString());

			if (nConfigDespachoModified) {
				if (nConfigDespachoNull) ps.setNull(iIndex,Types.NUMERIC); else 
					ps.setLong(iIndex,nConfigDespacho);
				iIndex++;
			}

			if (nUsuarioModified) {
				if (nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC); else 
					ps.setLong(iIndex,nUsuario);
				iIndex++;
			}

			// Bound as a Timestamp so the time of day is kept; a null is bound with Types.DATE.
			if (fecHorActModified) {
				if (fecHorActNull) ps.setNull(iIndex,Types.DATE); else 
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if (codParamEnergModified) {
				if (codParamEnergNull) ps.setNull(iIndex,Types.NUMERIC); else 
					ps.setLong(iIndex,codParamEnerg);
				iIndex++;
			}

			if (valorParamEnergModified) {
				if (valorParamEnergNull) ps.setNull(iIndex,Types.DOUBLE); else 
					ps.setDouble(iIndex,valorParamEnerg);
				iIndex++;
			}

			if (codCentralModified) {
				if (codCentralNull) ps.setNull(iIndex,Types.NUMERIC); else 
					ps.setLong(iIndex,codCentral);
				iIndex++;
			}

			if (nTipoCombustibleModified) {
				if (nTipoCombustibleNull) ps.setNull(iIndex,Types.NUMERIC); else 
					ps.setLong(iIndex,nTipoCombustible);
				iIndex++;
			}

			if (nSubtipoCombustibleModified) {
				if (nSubtipoCombustibleNull) ps.setNull(iIndex,Types.NUMERIC); else 
					ps.setLong(iIndex,nSubtipoCombustible);
				iIndex++;
			}

			if (idUpModified) {
				if (idUpNull) ps.setNull(iIndex,Types.VARCHAR); else 
					ps.setString(iIndex,idUp);
				iIndex++;
			}

			if (factorConversionModified) {
				if (factorConversionNull) ps.setNull(iIndex,Types.DOUBLE); else 
					ps.setDouble(iIndex,factorConversion);
				iIndex++;
			}

			if (codUnidadModified) {
				if (codUnidadNull) ps.setNull(iIndex,Types.NUMERIC); else 
					ps.setLong(iIndex,codUnidad);
				iIndex++;
			}

			// Writes the boolean as 1 or 0, and a null as Types.NUMERIC, matching how
			// loadResultSet reads it with getBoolean.
			if (aplicarParticipEnvioModified) {
				if (aplicarParticipEnvioNull) ps.setNull(iIndex,Types.NUMERIC);
				else if (aplicarParticipEnvio) ps.setInt(iIndex,1);
				else ps.setInt(iIndex,0);
				iIndex++;
			}

			if (codEmpresaDdModified) {
				if (codEmpresaDdNull) ps.setNull(iIndex,Types.VARCHAR); else 
					ps.setString(iIndex,codEmpresaDd);
				iIndex++;
			}

			if (codGrupoModified) {
				if (codGrupoNull) ps.setNull(iIndex,Types.NUMERIC); else 
					ps.setLong(iIndex,codGrupo);
				iIndex++;
			}

			if (idUpGroupTypeModified) {
				if (idUpGroupTypeNull) ps.setNull(iIndex,Types.VARCHAR); else 
					ps.setString(iIndex,idUpGroupType);
				iIndex++;
			}

			if (idUpAggrTechModified) {
				if (idUpAggrTechNull) ps.setNull(iIndex,Types.VARCHAR); else 
					ps.setString(iIndex,idUpAggrTech);
				iIndex++;
			}

			if (idUpGroupTechModified) {
				if (idUpGroupTechNull) ps.setNull(iIndex,Types.VARCHAR); else 
					ps.setString(iIndex,idUpGroupTech);
				iIndex++;
			}

			if (codEmpresaDivModified) {
				if (codEmpresaDivNull) ps.setNull(iIndex,Types.VARCHAR); else 
					ps.setString(iIndex,codEmpresaDiv);
				iIndex++;
			}

			if (codParamEnergPcsModified) {
				if (codParamEnergPcsNull) ps.setNull(iIndex,Types.NUMERIC); else 
					ps.setLong(iIndex,codParamEnergPcs);
				iIndex++;
			}

			if (valorParamEnergPcsModified) {
				if (valorParamEnergPcsNull) ps.setNull(iIndex,Types.DOUBLE); else 
					ps.setDouble(iIndex,valorParamEnergPcs);
				iIndex++;
			}

		// The version is always written as 1, and the field is set to 1 before executing, so it
		// reads 1 even if executeUpdate then throws.
		ps.setLong(iIndex,1);
		setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps!=null) ps.close();
		}
		// Flags are cleared only after the statement succeeds. After a failure they remain set,
		// and the same columns are sent again on the next try.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column with the fixed SQL_INSERT_ALL, ignoring modified flags; null fields
	 * become SQL NULL. Unlike insert it does not fill FEC_HOR_ACT, so an unset time is inserted as
	 * NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException  {
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			if (nConfigDespachoNull) ps.setNull(iIndex,Types.NUMERIC); else 
				ps.setLong(iIndex,nConfigDespacho);
			iIndex++;
			if (nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC); else 
				ps.setLong(iIndex,nUsuario);
			iIndex++;
			if (fecHorActNull) ps.setNull(iIndex,Types.DATE); else 
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codParamEnergNull) ps.setNull(iIndex,Types.NUMERIC); else 
				ps.setLong(iIndex,codParamEnerg);
			iIndex++;
			if (valorParamEnergNull) ps.setNull(iIndex,Types.DOUBLE); else 
				ps.setDouble(iIndex,valorParamEnerg);
			iIndex++;
			if (codCentralNull) ps.setNull(iIndex,Types.NUMERIC); else 
				ps.setLong(iIndex,codCentral);
			iIndex++;
			if (nTipoCombustibleNull) ps.setNull(iIndex,Types.NUMERIC); else 
				ps.setLong(iIndex,nTipoCombustible);
			iIndex++;
			if (nSubtipoCombustibleNull) ps.setNull(iIndex,Types.NUMERIC); else 
				ps.setLong(iIndex,nSubtipoCombustible);
			iIndex++;
			if (idUpNull) ps.setNull(iIndex,Types.VARCHAR); else 
				ps.setString(iIndex,idUp);
			iIndex++;
			if (factorConversionNull) ps.setNull(iIndex,Types.DOUBLE); else 
				ps.setDouble(iIndex,factorConversion);
			iIndex++;
			if (codUnidadNull) ps.setNull(iIndex,Types.NUMERIC); else 
				ps.setLong(iIndex,codUnidad);
			iIndex++;
			// Same 1 or 0 mapping as in insert, written as a single expression.
			if (aplicarParticipEnvioNull) ps.setNull(iIndex,Types.NUMERIC); 
			else ps.setInt(iIndex,(aplicarParticipEnvio?1:0));
			iIndex++;
			if (codEmpresaDdNull) ps.setNull(iIndex,Types.VARCHAR); else 
				ps.setString(iIndex,codEmpresaDd);
			iIndex++;
			if (codGrupoNull) ps.setNull(iIndex,Types.NUMERIC); else 
				ps.setLong(iIndex,codGrupo);
			iIndex++;
			if (idUpGroupTypeNull) ps.setNull(iIndex,Types.VARCHAR); else 
				ps.setString(iIndex,idUpGroupType);
			iIndex++;
			if (idUpAggrTechNull) ps.setNull(iIndex,Types.VARCHAR); else 
				ps.setString(iIndex,idUpAggrTech);
			iIndex++;
			if (idUpGroupTechNull) ps.setNull(iIndex,Types.VARCHAR); else 
				ps.setString(iIndex,idUpGroupTech);
			iIndex++;
			if (codEmpresaDivNull) ps.setNull(iIndex,Types.VARCHAR); else 
				ps.setString(iIndex,codEmpresaDiv);
			iIndex++;
			if (codParamEnergPcsNull) ps.setNull(iIndex,Types.NUMERIC); else 
				ps.setLong(iIndex,codParamEnergPcs);
			iIndex++;
			if (valorParamEnergPcsNull) ps.setNull(iIndex,Types.DOUBLE); else 
				ps.setDouble(iIndex,valorParamEnergPcs);
			iIndex++;
		// The 21st placeholder is OPTIMIST_LOCK, always set to 1 as in insert.
		ps.setLong(iIndex,1);
		setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps!=null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds the SET list from modified columns, then matches the row by key and by the version
	 * the object holds. On success it moves the version on and clears the flags. If no row
	 * matches, GcgcCorruptedRegisterException is thrown and the object keeps its version and
	 * flags.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException  {
		StringBuffer strSet=new StringBuffer(416);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1;
		// Stamps the update time when the caller did not set FEC_HOR_ACT, as insert does.
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));

		// The key can itself be in the SET list. The WHERE clause binds the current field, so
		// after setNConfigDespacho it matches the row carrying the new value.
		if (nConfigDespachoModified) {
			strSet.append(cFirstTime);
			strSet.append("N_CONFIG_DESPACHO"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (codParamEnergModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PARAM_ENERG"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (valorParamEnergModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_PARAM_ENERG"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (codCentralModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_CENTRAL"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (nTipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("N_TIPO_COMBUSTIBLE"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (nSubtipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("N_SUBTIPO_COMBUSTIBLE"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (idUpModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UP"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (factorConversionModified) {
			strSet.append(cFirstTime);
			strSet.append("FACTOR_CONVERSION"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (codUnidadModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (aplicarParticipEnvioModified) {
			strSet.append(cFirstTime);
			strSet.append("APLICAR_PARTICIP_ENVIO"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (codEmpresaDdModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_EMPRESA_DD"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (codGrupoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_GRUPO"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (idUpGroupTypeModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UP_GROUP_TYPE"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (idUpAggrTechModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UP_AGGR_TECH"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (idUpGroupTechModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_UP_GROUP_TECH"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (codEmpresaDivModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_EMPRESA_DIV"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (codParamEnergPcsModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PARAM_ENERG_PCS"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		if (valorParamEnergPcsModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR_PARAM_ENERG_PCS"); strSet.append("=?"); cFirstTime=','; hasColumnToUpdate=true;
		}

		// OPTIMIST_LOCK is always last in SET, so its placeholder comes right after the modified
		// columns and before the two WHERE placeholders.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

		if (hasColumnToUpdate==false) return true; 

		// 80 is a sizing hint that covers the fixed UPDATE text and the WHERE clause.
		StringBuffer strSentence=new StringBuffer(80+strSet.length());
		strSentence.append("UPDATE CENCMB_CONFIG_DESPACHO SET ");
		strSentence.append(strSet); strSentence.append(" WHERE N_CONFIG_DESPACHO=? AND OPTIMIST_LOCK=?");

		PreparedStatement psUpdate=null;
		int iIndex=1;
		try {
			psUpdate=_connection.prepareStatement(strSentence.toString());

			if (nConfigDespachoModified) {
				if (nConfigDespachoNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,nConfigDespacho);
				iIndex++;
			}

			if (nUsuarioModified) {
				if (nUsuarioNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,nUsuario);
				iIndex++;
			}

			if (fecHorActModified) {
				if (fecHorActNull) psUpdate.setNull(iIndex,Types.DATE); else psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if (codParamEnergModified) {
				if (codParamEnergNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,codParamEnerg);
				iIndex++;
			}

			if (valorParamEnergModified) {
				if (valorParamEnergNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,valorParamEnerg);
				iIndex++;
			}

			if (codCentralModified) {
				if (codCentralNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,codCentral);
				iIndex++;
			}

			if (nTipoCombustibleModified) {
				if (nTipoCombustibleNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,nTipoCombustible);
				iIndex++;
			}

			if (nSubtipoCombustibleModified) {
				if (nSubtipoCombustibleNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,nSubtipoCombustible);
				iIndex++;
			}

			if (idUpModified) {
				if (idUpNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex,idUp);
				iIndex++;
			}

			if (factorConversionModified) {
				if (factorConversionNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,factorConversion);
				iIndex++;
			}

			if (codUnidadModified) {
				if (codUnidadNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,codUnidad);
				iIndex++;
			}

			if (aplicarParticipEnvioModified) {
				if (aplicarParticipEnvioNull) psUpdate.setNull(iIndex,Types.NUMERIC); 
				else if (aplicarParticipEnvio) psUpdate.setInt(iIndex,1);
				else psUpdate.setInt(iIndex,0);
				iIndex++;
			}

			if (codEmpresaDdModified) {
				if (codEmpresaDdNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex,codEmpresaDd);
				iIndex++;
			}

			if (codGrupoModified) {
				if (codGrupoNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,codGrupo);
				iIndex++;
			}

			if (idUpGroupTypeModified) {
				if (idUpGroupTypeNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex,idUpGroupType);
				iIndex++;
			}

			if (idUpAggrTechModified) {
				if (idUpAggrTechNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex,idUpAggrTech);
				iIndex++;
			}

			if (idUpGroupTechModified) {
				if (idUpGroupTechNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex,idUpGroupTech);
				iIndex++;
			}

			if (codEmpresaDivModified) {
				if (codEmpresaDivNull) psUpdate.setNull(iIndex,Types.VARCHAR); else psUpdate.setString(iIndex,codEmpresaDiv);
				iIndex++;
			}

			if (codParamEnergPcsModified) {
				if (codParamEnergPcsNull) psUpdate.setNull(iIndex,Types.NUMERIC); else psUpdate.setLong(iIndex,codParamEnergPcs);
				iIndex++;
			}

			if (valorParamEnergPcsModified) {
				if (valorParamEnergPcsNull) psUpdate.setNull(iIndex,Types.DOUBLE); else psUpdate.setDouble(iIndex,valorParamEnergPcs);
				iIndex++;
			}

			// The next version stays in the range 1 to 99. For example, 5 becomes 6 and 99 becomes
			// 1, and a version of 0 (the value while null) becomes 1.
			if (optimistLock<99) lNextOptimistLock=optimistLock+1; else lNextOptimistLock=1;
			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;
			// The two WHERE placeholders take the key first and then the version held before this
			// update.
			psUpdate.setLong(iIndex,nConfigDespacho);
			iIndex++;
			psUpdate.setLong(iIndex,optimistLock);
			// Zero rows means either that no row has this key or that its OPTIMIST_LOCK no longer
			// equals the held version.
			if (psUpdate.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONFIG_DESPACHO");
		} finally {
			if (psUpdate!=null) psUpdate.close();
		}
		// The new version is stored only after success, so the next update or delete matches the
		// row as now written.
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		return true;
	}

	/**
	 * Deletes by key and held version, and throws GcgcCorruptedRegisterException when no row
	 * matched. On success every modified flag is set, so the object can be inserted again in full.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException  {
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,nConfigDespacho);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONFIG_DESPACHO");
		} finally {
			if (ps!=null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key; otherwise it loads the single matching row. Closing
	 * the statement also closes its ResultSet under JDBC.
	 */
	public  static CencmbConfigDespacho read(Connection _connection, long _nConfigDespacho) throws SQLException {
		CencmbConfigDespacho refCencmbConfigDespacho =new CencmbConfigDespacho();
		PreparedStatement ps=null;
		int iIndex=1;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nConfigDespacho);
		iIndex++;
		ResultSet rs=ps.executeQuery();
		if(rs.next())
			refCencmbConfigDespacho.loadResultSet(rs);
		else
			refCencmbConfigDespacho=null;
		ps.close();
		return refCencmbConfigDespacho;
	}

	/**
	 * Reads every column by name and takes each null flag from wasNull, which refers only to the
	 * last get call, so each wasNull must stay right after its get. Null numbers read as 0 and
	 * null booleans as false.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		nConfigDespacho=_rs.getLong("N_CONFIG_DESPACHO");
		nConfigDespachoNull=_rs.wasNull();

		nUsuario=_rs.getLong("N_USUARIO");
		nUsuarioNull=_rs.wasNull();

		// getDate is called twice when not null. The wasNull below refers to the latest of those
		// calls, and the Date is rebuilt from its milliseconds.
		if (_rs.getDate("FEC_HOR_ACT")!=null)
			fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct=null;
		fecHorActNull=_rs.wasNull();

		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();

		codParamEnerg=_rs.getLong("COD_PARAM_ENERG");
		codParamEnergNull=_rs.wasNull();

		valorParamEnerg=_rs.getDouble("VALOR_PARAM_ENERG");
		valorParamEnergNull=_rs.wasNull();

		codCentral=_rs.getLong("COD_CENTRAL");
		codCentralNull=_rs.wasNull();

		nTipoCombustible=_rs.getLong("N_TIPO_COMBUSTIBLE");
		nTipoCombustibleNull=_rs.wasNull();

		nSubtipoCombustible=_rs.getLong("N_SUBTIPO_COMBUSTIBLE");
		nSubtipoCombustibleNull=_rs.wasNull();

		idUp=_rs.getString("ID_UP");
		idUpNull=_rs.wasNull();

		factorConversion=_rs.getDouble("FACTOR_CONVERSION");
		factorConversionNull=_rs.wasNull();

		codUnidad=_rs.getLong("COD_UNIDAD");
		codUnidadNull=_rs.wasNull();

		// getBoolean turns the stored 1 or 0 back into true or false.
		aplicarParticipEnvio=_rs.getBoolean("APLICAR_PARTICIP_ENVIO");
		aplicarParticipEnvioNull=_rs.wasNull();

		codEmpresaDd=_rs.getString("COD_EMPRESA_DD");
		codEmpresaDdNull=_rs.wasNull();

		codGrupo=_rs.getLong("COD_GRUPO");
		codGrupoNull=_rs.wasNull();

		idUpGroupType=_rs.getString("ID_UP_GROUP_TYPE");
		idUpGroupTypeNull=_rs.wasNull();

		idUpAggrTech=_rs.getString("ID_UP_AGGR_TECH");
		idUpAggrTechNull=_rs.wasNull();

		idUpGroupTech=_rs.getString("ID_UP_GROUP_TECH");
		idUpGroupTechNull=_rs.wasNull();

		codEmpresaDiv=_rs.getString("COD_EMPRESA_DIV");
		codEmpresaDivNull=_rs.wasNull();

		codParamEnergPcs=_rs.getLong("COD_PARAM_ENERG_PCS");
		codParamEnergPcsNull=_rs.wasNull();

		valorParamEnergPcs=_rs.getDouble("VALOR_PARAM_ENERG_PCS");
		valorParamEnergPcsNull=_rs.wasNull();


		// Clears the flags so a freshly loaded object has nothing pending. The next update then
		// writes only later changes plus FEC_HOR_ACT and OPTIMIST_LOCK.
		resetModifiedFlags();
	}

	/**
	 * Builds "SELECT * FROM CENCMB_CONFIG_DESPACHO " and adds the caller's text as given. For
	 * example, _where "COD_CENTRAL=3" and _sort "N_CONFIG_DESPACHO" give "... WHERE COD_CENTRAL=3
	 * ORDER BY N_CONFIG_DESPACHO ". Null or blank arguments drop their clause. All matching rows
	 * are loaded into the returned Vector at once.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query;
		query=SQL_READ.substring(0,SQL_READ.indexOf("WHERE"));
		if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
		if (_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector<CencmbConfigDespacho> myCencmbConfigDespachoes=new Vector<CencmbConfigDespacho>();
		while(ls_rs.next()) {
			CencmbConfigDespacho myCencmbConfigDespacho=new CencmbConfigDespacho();
			myCencmbConfigDespacho.loadResultSet(ls_rs);
			myCencmbConfigDespachoes.addElement(myCencmbConfigDespacho);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbConfigDespachoes;
	}

	/**
	 * Runs the same query as search but returns an iterator that loads rows one at a time. The
	 * Statement and ResultSet stay open until the caller calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query;
		query=SQL_READ.substring(0,SQL_READ.indexOf("WHERE"));
		if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
		if (_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ISQLIterator itCencmbConfigDespachoes = new SQLIterator(ls_rs);
		return itCencmbConfigDespachoes;
	}

	/**
	 * COUNT(*) always yields exactly one row, so next is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query;
		query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONFIG_DESPACHO ";
		if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=(ls_rs.getLong("RECORD_COUNT"));
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Inserts _columnName into SUM as given. SUM over no matching rows is NULL, which getDouble
	 * returns as 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName ) throws SQLException {
		String query;
		query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CONFIG_DESPACHO ";
		if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=(ls_rs.getDouble("SUMATORY"));
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs _function over _columnName and normalizes the result: BigDecimal becomes Double,
	 * Timestamp becomes java.sql.Date with the same milliseconds, and other types pass through as
	 * given. It returns null when there is no row or the result is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function ) throws SQLException {
		String query;
		query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CONFIG_DESPACHO ";
		if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		if (ls_rs.next()) {
			obj_result=(ls_rs.getObject("CALCULATION"));
			if (obj_result instanceof BigDecimal)
				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result=new Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the largest value of the column among matched rows, typed as functionByCriteria
	 * converts it.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Returns the smallest value of the column among matched rows, typed as functionByCriteria
	 * converts it.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Takes the next value of sequence CENCMB_SEQ_CONFIG_DESPACHO from the default generator,
	 * passing this class name and the given connection. It stores the value through the setter, so
	 * the key is marked for the next insert.
	 */
	public void newId(Connection _connection) throws SQLException {
		setNConfigDespacho(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONFIG_DESPACHO",getClass().getName(),_connection));
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call and returns it in finally,
	 * also when the call fails.
	 */
	public void newId() throws SQLException {
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try {
			conn=refPool.getConnection();
			newId(conn);
		} finally {
			if (conn!=null) refPool.freeConnection(conn);
		}
	}

  /**
   * Read-ahead iterator over a ResultSet. ne records whether a current row is waiting, and each
   * call to next loads that row into a new object.
   */
  protected static class SQLIterator implements ISQLIterator {
			ResultSet rs;
			boolean ne;

	/**
	 * Moves to the first row at once, so hasNext is known before next is called; an empty result
	 * makes ne false from the start.
	 */
	public SQLIterator(ResultSet _rs) throws SQLException {
		rs=_rs;
		ne=rs.next();
	}

	public boolean hasNext(  ) throws SQLException {
		return ne;
	}

	/**
	 * Loads the current row first and advances afterwards, because loadResultSet reads from the
	 * row the cursor is on. Past the end it throws NoSuchElementException.
	 */
	public Object next(  ) throws SQLException {
		if (hasNext()) {
				CencmbConfigDespacho myCencmbConfigDespacho = new CencmbConfigDespacho();
			myCencmbConfigDespacho.loadResultSet(rs);
				ne=rs.next();
			return myCencmbConfigDespacho;
		}
		else throw new NoSuchElementException();
	}

	/**
	 * Closes the Statement that searchIterator created and then the ResultSet. Without this call
	 * both stay open after iteration.
	 */
	public void close(  ) throws SQLException {
		rs.getStatement().close();
		rs.close();
	}
	}

}
