/*
 * Maps one row of table CENMAN_EM_PLANT_GEN_CONTADOR, keyed by ID_PLANTILLA, to an object holding
 * a value, a null flag and a modified flag for each column, and reads and writes that row over
 * plain JDBC. Setters mark a column as modified, and insert and update build their column lists
 * from those flags, while insertAll writes every column. A successful load or write clears the
 * modified flags, so the next write sends only columns changed since then. OPTIMIST_LOCK works as
 * a row version: writes set it to 1 or to its next value, and update and delete match the row on
 * the value held in memory. Static helpers run search, count, sum, min and max queries with a
 * WHERE text supplied by the caller.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanEmPlantGenContador {

	/**
	 * Lists all 13 columns with OPTIMIST_LOCK last; insertAll binds its placeholders in exactly
	 * this order, so a column added here needs a matching bind at the same position there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_PLANT_GEN_CONTADOR(ID_PLANTILLA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_CONTADOR,VAL_ULT_GEN,VAL_INTERVALO,VAL_INT_INHI,VAL_REFERENCIA,VAL_PROX_GEN,DAILY_METER_INCREASE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the lock version match, so a row changed by someone else
	 * since it was read is left in place and zero rows are affected.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_PLANT_GEN_CONTADOR WHERE ID_PLANTILLA=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column so that loadResultSet can find each one by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_PLANT_GEN_CONTADOR WHERE ID_PLANTILLA=?";

	/**
	 * Each column is kept as three fields: the value, a Null flag that tells SQL NULL apart from a
	 * stored 0 or null, and a Modified flag that decides whether insert and update include the
	 * column.
	 */
	private long idPlantilla;
	/**
	 * Null flags start true, so a freshly built object reports every column as NULL until a setter
	 * or loadResultSet fills it in.
	 */
	private boolean idPlantillaNull = true;
	/**
	 * Modified flags start false, so insert on an untouched object writes only OPTIMIST_LOCK.
	 */
	private boolean idPlantillaModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codContador;
	private boolean codContadorNull = true;
	private boolean codContadorModified = false;
	private double valUltGen;
	private boolean valUltGenNull = true;
	private boolean valUltGenModified = false;
	private double valIntervalo;
	private boolean valIntervaloNull = true;
	private boolean valIntervaloModified = false;
	private long valIntInhi;
	private boolean valIntInhiNull = true;
	private boolean valIntInhiModified = false;
	private double valReferencia;
	private boolean valReferenciaNull = true;
	private boolean valReferenciaModified = false;
	private double valProxGen;
	private boolean valProxGenNull = true;
	private boolean valProxGenModified = false;
	private double dailyMeterIncrease;
	private boolean dailyMeterIncreaseNull = true;
	private boolean dailyMeterIncreaseModified = false;

	public long getIdPlantilla() {
		return idPlantilla;
	}

	/**
	 * Setters for primitive columns always clear the null flag and always set the modified flag,
	 * even when the new value equals the old one.
	 */
	public void setIdPlantilla(long _idPlantilla) {
		idPlantilla=_idPlantilla;
		idPlantillaModified = true;
		idPlantillaNull=false;
	}

	/**
	 * Stores 0 as well as raising the null flag, so getIdPlantilla returns 0 for a NULL column and
	 * only isNullIdPlantilla tells it apart from a real 0.
	 */
	public void setNullIdPlantilla() {
		idPlantilla=0;
		idPlantillaModified = true;
		idPlantillaNull=true;
	}

	/**
	 * Every sum helper delegates to sumByCriteria with its column name; _where is raw SQL placed
	 * after WHERE, and the result is 0 when no row matches, because getDouble returns 0 for a NULL
	 * SUM.
	 */
	public static double sumIdPlantilla(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PLANTILLA");
	}

	public boolean isNullIdPlantilla() {
		return idPlantillaNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
	 * derives the null flag from that stored result, so a null argument leaves the column NULL but
	 * still marked modified.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull=this.createDate==null;
	}

	/**
	 * Stores the date exactly as given, with no call to SQLLanguageHelper, unlike setCreateDate.
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate=_createDate;
		createDateModified = true;
		createDateNull=this.createDate==null;
	}

	public void setNullCreateDate() {
		createDate=null;
		createDateModified = true;
		createDateNull=true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Same handling as setCreateDate: the value goes through
	 * SQLLanguageHelper.simpleDateWithoutTime, while setUpdateDateExtended keeps it as given.
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull=this.updateDate==null;
	}

	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate=_updateDate;
		updateDateModified = true;
		updateDateNull=this.updateDate==null;
	}

	public void setNullUpdateDate() {
		updateDate=null;
		updateDateModified = true;
		updateDateNull=true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	public String getUpdateUser() {
		// Returns an empty string both for a Java null and for the literal text "null", so callers
		// never get null back from this getter.
		if(updateUser==null) return "";
		if(updateUser.equals("null"))return ""; 
		return updateUser;
	}

	/**
	 * Only a Java null raises the null flag; the text "null" is stored and written as ordinary
	 * text.
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser=_updateUser;
		updateUserModified = true;
		updateUserNull=this.updateUser==null;
	}

	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull=true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
	 * Mirrors getUpdateUser: null and the text "null" both come back as an empty string.
	 */
	public String getUpdateProgram() {
		if(updateProgram==null) return "";
		if(updateProgram.equals("null"))return ""; 
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram=_updateProgram;
		updateProgramModified = true;
		updateProgramNull=this.updateProgram==null;
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull=true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	 * Holds the version last written or read; update and delete use it in their WHERE clause, so
	 * it must come from loadResultSet or a previous write for those calls to match the row.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * insert, insertAll and update call this themselves after binding, so callers do not normally
	 * need to set the lock.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock=_optimistLock;
		optimistLockModified = true;
		optimistLockNull=false;
	}

	public void setNullOptimistLock() {
		optimistLock=0;
		optimistLockModified = true;
		optimistLockNull=true;
	}

	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public long getCodContador() {
		return codContador;
	}

	public void setCodContador(long _codContador) {
		codContador=_codContador;
		codContadorModified = true;
		codContadorNull=false;
	}

	public void setNullCodContador() {
		codContador=0;
		codContadorModified = true;
		codContadorNull=true;
	}

	public static double sumCodContador(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "COD_CONTADOR");
	}

	public boolean isNullCodContador() {
		return codContadorNull;
	}

	public double getValUltGen() {
		return valUltGen;
	}

	public void setValUltGen(double _valUltGen) {
		valUltGen=_valUltGen;
		valUltGenModified = true;
		valUltGenNull=false;
	}

	public void setNullValUltGen() {
		valUltGen=0;
		valUltGenModified = true;
		valUltGenNull=true;
	}

	public static double sumValUltGen(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "VAL_ULT_GEN");
	}

	public boolean isNullValUltGen() {
		return valUltGenNull;
	}

	public double getValIntervalo() {
		return valIntervalo;
	}

	public void setValIntervalo(double _valIntervalo) {
		valIntervalo=_valIntervalo;
		valIntervaloModified = true;
		valIntervaloNull=false;
	}

	public void setNullValIntervalo() {
		valIntervalo=0;
		valIntervaloModified = true;
		valIntervaloNull=true;
	}

	public static double sumValIntervalo(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "VAL_INTERVALO");
	}

	public boolean isNullValIntervalo() {
		return valIntervaloNull;
	}

	public long getValIntInhi() {
		return valIntInhi;
	}

	public void setValIntInhi(long _valIntInhi) {
		valIntInhi=_valIntInhi;
		valIntInhiModified = true;
		valIntInhiNull=false;
	}

	public void setNullValIntInhi() {
		valIntInhi=0;
		valIntInhiModified = true;
		valIntInhiNull=true;
	}

	public static double sumValIntInhi(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "VAL_INT_INHI");
	}

	public boolean isNullValIntInhi() {
		return valIntInhiNull;
	}

	public double getValReferencia() {
		return valReferencia;
	}

	public void setValReferencia(double _valReferencia) {
		valReferencia=_valReferencia;
		valReferenciaModified = true;
		valReferenciaNull=false;
	}

	public void setNullValReferencia() {
		valReferencia=0;
		valReferenciaModified = true;
		valReferenciaNull=true;
	}

	public static double sumValReferencia(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "VAL_REFERENCIA");
	}

	public boolean isNullValReferencia() {
		return valReferenciaNull;
	}

	public double getValProxGen() {
		return valProxGen;
	}

	public void setValProxGen(double _valProxGen) {
		valProxGen=_valProxGen;
		valProxGenModified = true;
		valProxGenNull=false;
	}

	public void setNullValProxGen() {
		valProxGen=0;
		valProxGenModified = true;
		valProxGenNull=true;
	}

	public static double sumValProxGen(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "VAL_PROX_GEN");
	}

	public boolean isNullValProxGen() {
		return valProxGenNull;
	}

	public double getDailyMeterIncrease() {
		return dailyMeterIncrease;
	}

	public void setDailyMeterIncrease(double _dailyMeterIncrease) {
		dailyMeterIncrease=_dailyMeterIncrease;
		dailyMeterIncreaseModified = true;
		dailyMeterIncreaseNull=false;
	}

	public void setNullDailyMeterIncrease() {
		dailyMeterIncrease=0;
		dailyMeterIncreaseModified = true;
		dailyMeterIncreaseNull=true;
	}

	public static double sumDailyMeterIncrease(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "DAILY_METER_INCREASE");
	}

	public boolean isNullDailyMeterIncrease() {
		return dailyMeterIncreaseNull;
	}

	/**
	 * Copies through the public setters, so every column of the copy is marked modified whatever
	 * the source flags were, and a later insert on the copy writes all columns. Dates pass through
	 * setCreateDate and setUpdateDate rather than the Extended setters, and strings pass through
	 * the getters, so a stored text "null" becomes an empty string in the copy.
	 */
	public com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenContador copy() {
		CenmanEmPlantGenContador newObj=new CenmanEmPlantGenContador();

		if(this.idPlantillaNull)
			newObj.setNullIdPlantilla();
		else
			newObj.setIdPlantilla(this.getIdPlantilla());
		if(this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		if(this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		if(this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		if(this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		if(this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if(this.codContadorNull)
			newObj.setNullCodContador();
		else
			newObj.setCodContador(this.getCodContador());
		if(this.valUltGenNull)
			newObj.setNullValUltGen();
		else
			newObj.setValUltGen(this.getValUltGen());
		if(this.valIntervaloNull)
			newObj.setNullValIntervalo();
		else
			newObj.setValIntervalo(this.getValIntervalo());
		if(this.valIntInhiNull)
			newObj.setNullValIntInhi();
		else
			newObj.setValIntInhi(this.getValIntInhi());
		if(this.valReferenciaNull)
			newObj.setNullValReferencia();
		else
			newObj.setValReferencia(this.getValReferencia());
		if(this.valProxGenNull)
			newObj.setNullValProxGen();
		else
			newObj.setValProxGen(this.getValProxGen());
		if(this.dailyMeterIncreaseNull)
			newObj.setNullDailyMeterIncrease();
		else
			newObj.setDailyMeterIncrease(this.getDailyMeterIncrease());

		return newObj;
	}

	/**
	 * Called after each successful write and after loadResultSet, so the in-memory state counts as
	 * matching the database row.
	 */
	protected void resetModifiedFlags() {
		idPlantillaModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		codContadorModified = false;
		valUltGenModified = false;
		valIntervaloModified = false;
		valIntInhiModified = false;
		valReferenciaModified = false;
		valProxGenModified = false;
		dailyMeterIncreaseModified = false;
	}

	/**
	 * Used after delete, so a later insert of the same object sends every column again.
	 */
	protected void setModifiedFlags() {
		idPlantillaModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		codContadorModified = true;
		valUltGenModified = true;
		valIntervaloModified = true;
		valIntInhiModified = true;
		valReferenciaModified = true;
		valProxGenModified = true;
		dailyMeterIncreaseModified = true;
	}

	/**
	 * Builds an INSERT with only the modified columns plus OPTIMIST_LOCK, then binds values in the
	 * same order. For example, with only idPlantilla and codContador set, the column list becomes
	 * "ID_PLANTILLA","COD_CONTADOR","OPTIMIST_LOCK" and the value list becomes ?,?,?.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(205);
		StringBuffer strValues = new StringBuffer(39);
		// The separator starts as a space and becomes a comma after the first column, so the lists
		// carry no leading comma, only a harmless leading space.
		char cFirstTime = ' ';

		if (idPlantillaModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PLANTILLA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codContadorModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CONTADOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valUltGenModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VAL_ULT_GEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valIntervaloModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VAL_INTERVALO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valIntInhiModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VAL_INT_INHI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valReferenciaModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VAL_REFERENCIA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valProxGenModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VAL_PROX_GEN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (dailyMeterIncreaseModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DAILY_METER_INCREASE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always appended last, whatever optimistLockModified says, so a new row
		// always starts at version 1.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(52 +
				strColumns.length() +
				strValues.length());

		strSentence.append("INSERT INTO CENMAN_EM_PLANT_GEN_CONTADOR(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			// The binding blocks must test the same flags in the same order as the column-list
			// blocks above; otherwise values would land in the wrong placeholders.
			if (idPlantillaModified){
				if(idPlantillaNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idPlantilla);
				}
				iIndex++;
			}
			if (createDateModified){
				if(createDateNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					// The date is sent as a Timestamp built from its milliseconds, so any time
					// part held by an Extended setter reaches the database.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified){
				if(updateDateNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateUserModified){
				if(updateUserNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if (updateProgramModified){
				if(updateProgramNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if (codContadorModified){
				if(codContadorNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codContador);
				}
				iIndex++;
			}
			if (valUltGenModified){
				if(valUltGenNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valUltGen);
				}
				iIndex++;
			}
			if (valIntervaloModified){
				if(valIntervaloNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valIntervalo);
				}
				iIndex++;
			}
			if (valIntInhiModified){
				if(valIntInhiNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, valIntInhi);
				}
				iIndex++;
			}
			if (valReferenciaModified){
				if(valReferenciaNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valReferencia);
				}
				iIndex++;
			}
			if (valProxGenModified){
				if(valProxGenNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, valProxGen);
				}
				iIndex++;
			}
			if (dailyMeterIncreaseModified){
				if(dailyMeterIncreaseNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, dailyMeterIncrease);
				}
				iIndex++;
			}
			// Binds 1 to the final lock placeholder and sets the in-memory lock to 1 before
			// executing. If executeUpdate throws, the object still reports version 1 and keeps its
			// modified flags, because the reset below is skipped.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();

		} finally {
			if (ps != null)	ps.close();
		}
		// Flags are cleared only after the statement has run without an exception.
		resetModifiedFlags();

		return true;
	}

	/**
	 * Writes all 13 columns with the fixed SQL_INSERT_ALL text, binding NULL wherever a null flag
	 * is set, whatever the modified flags hold.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if(idPlantillaNull){
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idPlantilla);
			}
			iIndex++;
			if(createDateNull){
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if(updateDateNull){
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if(updateUserNull){
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if(updateProgramNull){
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if(codContadorNull){
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codContador);
			}
			iIndex++;
			if(valUltGenNull){
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valUltGen);
			}
			iIndex++;
			if(valIntervaloNull){
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valIntervalo);
			}
			iIndex++;
			if(valIntInhiNull){
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, valIntInhi);
			}
			iIndex++;
			if(valReferenciaNull){
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valReferencia);
			}
			iIndex++;
			if(valProxGenNull){
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, valProxGen);
			}
			iIndex++;
			if(dailyMeterIncreaseNull){
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, dailyMeterIncrease);
			}
			iIndex++;
			// The thirteenth placeholder is OPTIMIST_LOCK, always bound to 1, the same starting
			// version insert uses.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();

		} finally {
			if (ps != null)	ps.close();
		}
		resetModifiedFlags();

		return true;
	}

	/**
	 * Sends only the modified columns in the SET clause, plus the next lock version, and matches
	 * the row on ID_PLANTILLA and the current lock. Returns true also when nothing was modified;
	 * in that case no statement runs and the lock is left unchanged.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(231);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Starts at 1 but is overwritten before use whenever a statement is actually built.
		long lNextOptimistLock = 1;

		if (idPlantillaModified){
			strSet.append(cFirstTime);
			strSet.append("ID_PLANTILLA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified){
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codContadorModified){
			strSet.append(cFirstTime);
			strSet.append("COD_CONTADOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valUltGenModified){
			strSet.append(cFirstTime);
			strSet.append("VAL_ULT_GEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valIntervaloModified){
			strSet.append(cFirstTime);
			strSet.append("VAL_INTERVALO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valIntInhiModified){
			strSet.append(cFirstTime);
			strSet.append("VAL_INT_INHI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valReferenciaModified){
			strSet.append(cFirstTime);
			strSet.append("VAL_REFERENCIA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valProxGenModified){
			strSet.append(cFirstTime);
			strSet.append("VAL_PROX_GEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (dailyMeterIncreaseModified){
			strSet.append(cFirstTime);
			strSet.append("DAILY_METER_INCREASE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is added to the SET list even when no other column was modified, but the
		// hasColumnToUpdate check below still skips execution in that case.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {

			StringBuffer strSentence = new StringBuffer(81 + strSet.length());

			strSentence.append("UPDATE CENMAN_EM_PLANT_GEN_CONTADOR SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_PLANTILLA=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idPlantillaModified){
					if(idPlantillaNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idPlantilla);
					}
					iIndex++;
				}
				if (createDateModified){
					if(createDateNull){
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified){
					if(updateDateNull){
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateUserModified){
					if(updateUserNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}
				if (updateProgramModified){
					if(updateProgramNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}
				if (codContadorModified){
					if(codContadorNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,codContador);
					}
					iIndex++;
				}
				if (valUltGenModified){
					if(valUltGenNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex,valUltGen);
					}
					iIndex++;
				}
				if (valIntervaloModified){
					if(valIntervaloNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex,valIntervalo);
					}
					iIndex++;
				}
				if (valIntInhiModified){
					if(valIntInhiNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,valIntInhi);
					}
					iIndex++;
				}
				if (valReferenciaModified){
					if(valReferenciaNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex,valReferencia);
					}
					iIndex++;
				}
				if (valProxGenModified){
					if(valProxGenNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex,valProxGen);
					}
					iIndex++;
				}
				if (dailyMeterIncreaseModified){
					if(dailyMeterIncreaseNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex,dailyMeterIncrease);
					}
					iIndex++;
				}
				// the lock counter cycles through 1..99
				if(this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// Placeholder order is the SET values, then the new lock, then the key, then the
				// old lock. For example, a row read with lock 5 is updated with SET ...
				// OPTIMIST_LOCK=6 WHERE ID_PLANTILLA=? AND OPTIMIST_LOCK=5; at lock 99 the new
				// value is 1.
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The key bound here is the current in-memory idPlantilla, including a value given
				// to setIdPlantilla since the last read.
				psUpdate.setLong(iIndex,idPlantilla);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero affected rows means the key is gone or the lock no longer matches; the
				// exception is thrown before the lock and flags change, so the object keeps its
				// old version.
				if(psUpdate.executeUpdate()==0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_GEN_CONTADOR");
				}

			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			// The new version is stored only after the row was updated, so the next update or
			// delete matches on it.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Removes the row matching the in-memory key and lock version, and throws
	 * GcgcCorruptedRegisterException when no row matched.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex,idPlantilla);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if(ps.executeUpdate()==0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_GEN_CONTADOR");
			}

		} finally {
			if (ps != null) ps.close();
		}
		// Marks every column modified once the row is gone, so the object can be inserted again as
		// a whole.
		setModifiedFlags();

		return true;
	}

	/**
	 * Returns a loaded object for the given key, or null when no row has that ID_PLANTILLA; only
	 * the first row is read.
	 */
	public static CenmanEmPlantGenContador read(Connection _connection, long _idPlantilla) throws java.sql.SQLException {
		CenmanEmPlantGenContador refCenmanEmPlantGenContador = new CenmanEmPlantGenContador();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idPlantilla);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if (rs.next()) {
			refCenmanEmPlantGenContador.loadResultSet(rs);
		}else{
			refCenmanEmPlantGenContador = null;
		}
		// Closing the statement also closes its result set under JDBC; on an exception before this
		// point the statement is not closed here.
		ps.close();
		return refCenmanEmPlantGenContador;
	}

	/**
	 * Fills every field from the current row of _rs, found by column name, and so works for any
	 * query that selects all these columns.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
		idPlantilla = _rs.getLong("ID_PLANTILLA");
		// wasNull reports on the most recent get call, so each null flag must be read right after
		// the getter for its own column.
		idPlantillaNull = _rs.wasNull();
		// getDate is called twice on the same column; the second call is the last read, so wasNull
		// below still refers to CREATE_DATE.
		if(_rs.getDate("CREATE_DATE")!=null){
			createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
		}else{
			createDate=null;
		}
		createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE")!=null){
			updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
		}else{
			updateDate=null;
		}
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codContador = _rs.getLong("COD_CONTADOR");
		codContadorNull = _rs.wasNull();
		valUltGen = _rs.getDouble("VAL_ULT_GEN");
		valUltGenNull = _rs.wasNull();
		valIntervalo = _rs.getDouble("VAL_INTERVALO");
		valIntervaloNull = _rs.wasNull();
		valIntInhi = _rs.getLong("VAL_INT_INHI");
		valIntInhiNull = _rs.wasNull();
		valReferencia = _rs.getDouble("VAL_REFERENCIA");
		valReferenciaNull = _rs.wasNull();
		valProxGen = _rs.getDouble("VAL_PROX_GEN");
		valProxGenNull = _rs.wasNull();
		dailyMeterIncrease = _rs.getDouble("DAILY_METER_INCREASE");
		dailyMeterIncreaseNull = _rs.wasNull();

		// A freshly loaded object counts as unmodified, so a following update sends only columns
		// the caller changes.
		resetModifiedFlags();
	}

	/**
	 * Runs SELECT * with the caller's WHERE and ORDER BY text appended as raw SQL, each only when
	 * non-blank, and returns all matching rows loaded into a Vector, empty when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_PLANT_GEN_CONTADOR ";

		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmPlantGenContadores = new Vector();

		while (ls_rs.next()) {
			CenmanEmPlantGenContador myCenmanEmPlantGenContador = new CenmanEmPlantGenContador();

			myCenmanEmPlantGenContador.loadResultSet(ls_rs);
			myCenmanEmPlantGenContadores.addElement(myCenmanEmPlantGenContador);
		}

		ls_rs.close();
		myStatement.close();
		return myCenmanEmPlantGenContadores;
	}

	/**
	 * Builds the same query as search but hands the open result set to an SQLIterator; the
	 * statement stays open, so the caller must call close on the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_PLANT_GEN_CONTADOR ";

		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmPlantGenContadores = new SQLIterator(ls_rs);

		return itCenmanEmPlantGenContadores;
	}

	/**
	 * Walks a result set one row at a time, building a new object for each row rather than loading
	 * the whole result into memory.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		/**
		 * True while the cursor sits on a row that has not yet been returned.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			// Moves to the first row right away, so hasNext is correct before the first next call,
			// and an empty result gives false.
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}

		public Object next() throws java.sql.SQLException {

			if (hasNext()) {
				CenmanEmPlantGenContador myCenmanEmPlantGenContador = new CenmanEmPlantGenContador();

				myCenmanEmPlantGenContador.loadResultSet(rs);
				// Moves the cursor only after the current row has been loaded, so the returned
				// object never sees the following row.
				ne = rs.next();
				return myCenmanEmPlantGenContador;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that produced the result set, then the result set itself, releasing
		 * both resources opened by searchIterator.
		 */
		public void close() throws java.sql.SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

	/**
	 * Counts the rows matching the raw WHERE text; with a blank or null _where it counts the whole
	 * table.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PLANT_GEN_CONTADOR ";

		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// COUNT(*) always yields exactly one row, so the result of next is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Shared by the sum helpers; _columnName is placed into the SQL text as given, so it must be a
	 * valid column of this table.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName+ ") AS SUMATORY FROM CENMAN_EM_PLANT_GEN_CONTADOR ";

		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// SUM without GROUP BY returns one row even when nothing matches, and getDouble turns its
		// NULL into 0.
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs an aggregate given by name, such as MAX or MIN, over one column and returns the raw
	 * value, or null when the aggregate is NULL or no row comes back.
	 */
	private static Object functionByCriteria(Connection _connection
									, String _where, String _columnName, String _function)
		throws java.sql.SQLException
	{
		String query = "SELECT " + _function
		 			+ "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PLANT_GEN_CONTADOR ";

		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal results become Double and Timestamp results become java.sql.Date, so
			// numeric and date columns come back as the same types the getters use; other types
			// are returned as the driver gives them.
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the largest value of _columnName among rows matching _where, using the conversions
	 * in functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName )
		throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}



	/**
	 * Returns the smallest value of _columnName among rows matching _where, using the conversions
	 * in functionByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName )
		throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}



	/**
	 * Takes the next value of sequence CENMAN_SEQ_EM_PLANT_GEN_CONTA from the default generator
	 * and stores it via setIdPlantilla, which marks the key as modified for the next insert.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException
	{
		setIdPlantilla(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_PLANT_GEN_CONTA",
			this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call and gives it back in
	 * finally, even when the call throws.
	 */
	public void newId() throws java.sql.SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			// Frees the connection only if one was obtained, so a failure in getConnection does
			// not lead to freeing null.
			if(conn!=null)
				refPool.freeConnection(conn);
		}
	}



}
