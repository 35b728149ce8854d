/*
 * Maps one row of the CENMAN_KPI_REPORT table onto an object and runs JDBC insert, update, delete,
 * read and aggregate queries for it. Each of the thirteen columns is held as three fields: a
 * value, a null flag and a modified flag. Setters mark a column as modified. insert and update
 * build their SQL from only the modified columns, and loadResultSet and each successful write
 * clear those flags again. Rows are guarded by an OPTIMIST_LOCK counter: insert stores 1, update
 * advances it and requires the old value in its WHERE clause, and delete matches on it too. Static
 * search, count, sum, max and min helpers add the caller's where and sort text to a SELECT, and a
 * nested iterator streams rows from a result set that stays open.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances hold no connection. Every database method takes a Connection from the caller, except
 * the no-argument newId, which borrows one from Pool. Nothing here commits or rolls back, so
 * transaction handling belongs to the caller.
 */
public class CenmanKpiReport {
	/**
	 * Placeholders appear in the order insertAll binds them. The thirteenth is OPTIMIST_LOCK,
	 * which insertAll always fills with 1.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_KPI_REPORT(ID_SECUENCIAL_KPI,ID_SECUENCIAL_ELEMENTOS,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,KPI,DENOMINADOR,NUMERADOR,KPI_PERCENT,FECHA_SOLICITUD,SISTEMA_EQUIPO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching OPTIMIST_LOCK as well as the key means a row whose lock has moved on since this
	 * object last read or wrote it is left alone. delete then sees zero affected rows and throws.
	 */
	private static final String SQL_DELETE="DELETE FROM CENMAN_KPI_REPORT WHERE ID_SECUENCIAL_KPI=? AND OPTIMIST_LOCK=?";
	/**
	 * ID_SECUENCIAL_KPI is the key used by read, update and delete.
	 */
	private static final String SQL_READ="SELECT * FROM CENMAN_KPI_REPORT WHERE ID_SECUENCIAL_KPI=?";
	
	/**
	 * Every column follows this triple pattern. The Null flag starts true and the Modified flag
	 * starts false. A numeric column that is NULL holds 0 with its flag set, so callers must test
	 * the flag, not the value, to tell NULL from zero.
	 */
	private long idSecuencialKpi;
	private boolean idSecuencialKpiNull = true;
	private boolean idSecuencialKpiModified = false;
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
	/**
	 * The row version. insert sets it to 1, and each update raises it by one until 99, then wraps
	 * back to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/**
	 * Kept as java.sql.Date, but written as a Timestamp built from its milliseconds, so any time
	 * part held here reaches the database.
	 */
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
	private String kpi;
	private boolean kpiNull = true;
	private boolean kpiModified = false;
	private long denominador;
	private boolean denominadorNull = true;
	private boolean denominadorModified = false;
	private long numerador;
	private boolean numeradorNull = true;
	private boolean numeradorModified = false;
	private double kpiPercent;
	private boolean kpiPercentNull = true;
	private boolean kpiPercentModified = false;
	private long fechaSolicitud;
	private boolean fechaSolicitudNull = true;
	private boolean fechaSolicitudModified = false;
	private String sistemaEquipo;
	private boolean sistemaEquipoNull = true;
	private boolean sistemaEquipoModified = false;

	public long getIdSecuencialKpi() {
		return idSecuencialKpi;
 	}
	/**
	 * Any set clears the null flag and puts the column into the next insert or update.
	 */
	public void setIdSecuencialKpi(long _idSecuencialKpi) {
		this.idSecuencialKpi=_idSecuencialKpi;
		idSecuencialKpiModified = true;
		idSecuencialKpiNull=false;
	}
	/**
	 * The column stays in the next write with its null flag set, so insert or update binds SQL
	 * NULL for it instead of leaving it out.
	 */
	public void setNullIdSecuencialKpi() {
		this.idSecuencialKpi=0;
		idSecuencialKpiModified = true;
		idSecuencialKpiNull=true;
	}
	/**
	 * Delegates to sumByCriteria with this column's name. _where is raw SQL placed after WHERE,
	 * for example "KPI='A'", or null or blank for the whole table.
	 */
	public static double sumIdSecuencialKpi(Connection _connection, String  _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_KPI");
	}
	public boolean isNullIdSecuencialKpi() {
		return idSecuencialKpiNull;
	}

	public long getIdSecuencialElementos() {
		return idSecuencialElementos;
 	}
	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		this.idSecuencialElementos=_idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull=false;
	}
	public void setNullIdSecuencialElementos() {
		this.idSecuencialElementos=0;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull=true;
	}
	public static double sumIdSecuencialElementos(Connection _connection, String  _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}
	public boolean isNullIdSecuencialElementos() {
		return idSecuencialElementosNull;
	}

	public long getOptimistLock() {
		return optimistLock;
 	}
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock=_optimistLock;
		optimistLockModified = true;
		optimistLockNull=false;
	}
	public void setNullOptimistLock() {
		this.optimistLock=0;
		optimistLockModified = true;
		optimistLockNull=true;
	}
	public static double sumOptimistLock(Connection _connection, String  _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public Date getCreateDate() {
		return createDate;
 	}
	/**
	 * The value is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and
	 * the null flag follows that result. A null argument therefore leaves the column modified and
	 * NULL.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull=(this.createDate == null);
	}
	/**
	 * Stores the argument as given, without passing it through SQLLanguageHelper as setCreateDate
	 * does.
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate=_createDate;
		createDateModified = true;
		createDateNull=(this.createDate == null);
	}
	public void setNullCreateDate() {
		this.createDate=null;
		createDateModified = true;
		createDateNull=true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public Date getUpdateDate() {
		return updateDate;
 	}
	public void setUpdateDate(Date _updateDate) {
		this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull=(this.updateDate == null);
	}
	/**
	 * Stores the argument as given, without the SQLLanguageHelper step that setUpdateDate applies.
	 */
	public void setUpdateDateExtended(Date _updateDate){
		this.updateDate=_updateDate;
		updateDateModified = true;
		updateDateNull=(this.updateDate == null);
	}
	public void setNullUpdateDate() {
		this.updateDate=null;
		updateDateModified = true;
		updateDateNull=true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Returns "" both for a null field and for the four-character text "null". Only
	 * isNullUpdateUser tells a real NULL from an empty or "null" value.
	 */
	public String getUpdateUser() {
         	if (updateUser == null) { return ""; }
         	if (updateUser.equals("null")) { return ""; };
		return updateUser;
 	}
	/**
	 * Passing null has the same effect as setNullUpdateUser: the column is modified and NULL.
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser=_updateUser;
		updateUserModified = true;
		updateUserNull=(this.updateUser == null);
	}
	public void setNullUpdateUser() {
		this.updateUser=null;
		updateUserModified = true;
		updateUserNull=true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	public String getUpdateProgram() {
         	if (updateProgram == null) { return ""; }
         	if (updateProgram.equals("null")) { return ""; };
		return updateProgram;
 	}
	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram=_updateProgram;
		updateProgramModified = true;
		updateProgramNull=(this.updateProgram == null);
	}
	public void setNullUpdateProgram() {
		this.updateProgram=null;
		updateProgramModified = true;
		updateProgramNull=true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	 * Like the other String getters, this maps both null and the text "null" to "". isNullKpi
	 * gives the real state.
	 */
	public String getKpi() {
         	if (kpi == null) { return ""; }
         	if (kpi.equals("null")) { return ""; };
		return kpi;
 	}
	public void setKpi(String _kpi) {
		this.kpi=_kpi;
		kpiModified = true;
		kpiNull=(this.kpi == null);
	}
	public void setNullKpi() {
		this.kpi=null;
		kpiModified = true;
		kpiNull=true;
	}

	public boolean isNullKpi() {
		return kpiNull;
	}

	public long getDenominador() {
		return denominador;
 	}
	public void setDenominador(long _denominador) {
		this.denominador=_denominador;
		denominadorModified = true;
		denominadorNull=false;
	}
	public void setNullDenominador() {
		this.denominador=0;
		denominadorModified = true;
		denominadorNull=true;
	}
	public static double sumDenominador(Connection _connection, String  _where) throws SQLException {
		return sumByCriteria(_connection, _where, "DENOMINADOR");
	}
	public boolean isNullDenominador() {
		return denominadorNull;
	}

	public long getNumerador() {
		return numerador;
 	}
	public void setNumerador(long _numerador) {
		this.numerador=_numerador;
		numeradorModified = true;
		numeradorNull=false;
	}
	public void setNullNumerador() {
		this.numerador=0;
		numeradorModified = true;
		numeradorNull=true;
	}
	public static double sumNumerador(Connection _connection, String  _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUMERADOR");
	}
	public boolean isNullNumerador() {
		return numeradorNull;
	}

	public double getKpiPercent() {
		return kpiPercent;
 	}
	/**
	 * KPI_PERCENT is the only double column. It is bound with setDouble, and its NULL is bound as
	 * Types.DOUBLE.
	 */
	public void setKpiPercent(double _kpiPercent) {
		this.kpiPercent=_kpiPercent;
		kpiPercentModified = true;
		kpiPercentNull=false;
	}
	public void setNullKpiPercent() {
		this.kpiPercent=0;
		kpiPercentModified = true;
		kpiPercentNull=true;
	}
	public static double sumKpiPercent(Connection _connection, String  _where) throws SQLException {
		return sumByCriteria(_connection, _where, "KPI_PERCENT");
	}
	public boolean isNullKpiPercent() {
		return kpiPercentNull;
	}

	public long getFechaSolicitud() {
		return fechaSolicitud;
 	}
	/**
	 * Although the name suggests a date, this column is handled as a plain long. It is summed and
	 * bound as NUMERIC like the counters.
	 */
	public void setFechaSolicitud(long _fechaSolicitud) {
		this.fechaSolicitud=_fechaSolicitud;
		fechaSolicitudModified = true;
		fechaSolicitudNull=false;
	}
	public void setNullFechaSolicitud() {
		this.fechaSolicitud=0;
		fechaSolicitudModified = true;
		fechaSolicitudNull=true;
	}
	public static double sumFechaSolicitud(Connection _connection, String  _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FECHA_SOLICITUD");
	}
	public boolean isNullFechaSolicitud() {
		return fechaSolicitudNull;
	}

	public String getSistemaEquipo() {
         	if (sistemaEquipo == null) { return ""; }
         	if (sistemaEquipo.equals("null")) { return ""; };
		return sistemaEquipo;
 	}
	public void setSistemaEquipo(String _sistemaEquipo) {
		this.sistemaEquipo=_sistemaEquipo;
		sistemaEquipoModified = true;
		sistemaEquipoNull=(this.sistemaEquipo == null);
	}
	public void setNullSistemaEquipo() {
		this.sistemaEquipo=null;
		sistemaEquipoModified = true;
		sistemaEquipoNull=true;
	}

	public boolean isNullSistemaEquipo() {
		return sistemaEquipoNull;
	}

	/**
	 * Every branch goes through a public setter, so every column of the new object ends up marked
	 * modified, whatever its flag was here. An insert of the copy therefore names all thirteen
	 * columns.
	 */
	public CenmanKpiReport copy() {
		CenmanKpiReport newObj = new CenmanKpiReport();
		if (idSecuencialKpiNull)
			newObj.setNullIdSecuencialKpi();
		else
			newObj.setIdSecuencialKpi(this.getIdSecuencialKpi());
		if (idSecuencialElementosNull)
			newObj.setNullIdSecuencialElementos();
		else
			newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		if (kpiNull)
			newObj.setNullKpi();
		else
			newObj.setKpi(this.getKpi());
		if (denominadorNull)
			newObj.setNullDenominador();
		else
			newObj.setDenominador(this.getDenominador());
		if (numeradorNull)
			newObj.setNullNumerador();
		else
			newObj.setNumerador(this.getNumerador());
		if (kpiPercentNull)
			newObj.setNullKpiPercent();
		else
			newObj.setKpiPercent(this.getKpiPercent());
		if (fechaSolicitudNull)
			newObj.setNullFechaSolicitud();
		else
			newObj.setFechaSolicitud(this.getFechaSolicitud());
		if (sistemaEquipoNull)
			newObj.setNullSistemaEquipo();
		else
			newObj.setSistemaEquipo(this.getSistemaEquipo());
		return newObj;
	}

	/**
	 * Called after each successful write and after loadResultSet, so the next update writes only
	 * the columns changed since then.
	 */
	protected void resetModifiedFlags() {
		idSecuencialKpiModified = false;
		idSecuencialElementosModified = false;
		optimistLockModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		kpiModified = false;
		denominadorModified = false;
		numeradorModified = false;
		kpiPercentModified = false;
		fechaSolicitudModified = false;
		sistemaEquipoModified = false;
	}

	/**
	 * Marks all thirteen columns. delete calls it, so inserting the same object again afterwards
	 * sends every column rather than only those changed since the last load.
	 */
	protected void setModifiedFlags() {
		idSecuencialKpiModified = true;
		idSecuencialElementosModified = true;
		optimistLockModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		kpiModified = true;
		denominadorModified = true;
		numeradorModified = true;
		kpiPercentModified = true;
		fechaSolicitudModified = true;
		sistemaEquipoModified = true;
	}

	/**
	 * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK, binds their values
	 * in the same order, and writes 1 as the lock. Returns true or throws. Columns left unmodified
	 * are left out of the statement entirely.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(202);
		StringBuffer strValues = new StringBuffer(39);
		// The separator is a space (char 32) before the first item and becomes a comma (char 44)
		// after any item is added, so lists come out as ' "A","B"'.
		char cFirstTime = (char)32;
		if (idSecuencialKpiModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_KPI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = (char)44;
		}
		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = (char)44;
		}
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = (char)44;
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = (char)44;
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = (char)44;
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = (char)44;
		}
		if (kpiModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("KPI");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = (char)44;
		}
		if (denominadorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DENOMINADOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = (char)44;
		}
		if (numeradorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUMERADOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = (char)44;
		}
		if (kpiPercentModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("KPI_PERCENT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = (char)44;
		}
		if (fechaSolicitudModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA_SOLICITUD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = (char)44;
		}
		if (sistemaEquipoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SISTEMA_EQUIPO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = (char)44;
		}
		// OPTIMIST_LOCK is always added last, whatever its modified flag, so the column list is
		// never empty even when no other column was set.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = (char)44;
		// With only kpi and numerador modified, this yields INSERT INTO CENMAN_KPI_REPORT(
		// "KPI","NUMERADOR","OPTIMIST_LOCK") VALUES ( ?,?,?), and iIndex runs 1, 2, 3 below.
		StringBuffer strSentence = new StringBuffer(41+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_KPI_REPORT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
    		// The binding blocks must test the flags in exactly the same order as the column
    		// blocks above. iIndex advances only for included columns, so moving one block without
    		// the other shifts every later value onto the wrong column.
    		if (idSecuencialKpiModified) {
    			if (idSecuencialKpiNull)
    				ps.setNull(iIndex, Types.NUMERIC);
    			else
					ps.setLong(iIndex, idSecuencialKpi);
    			iIndex++;
			}
    		if (idSecuencialElementosModified) {
    			if (idSecuencialElementosNull)
    				ps.setNull(iIndex, Types.NUMERIC);
    			else
					ps.setLong(iIndex, idSecuencialElementos);
    			iIndex++;
			}
    		// A set date is sent as a Timestamp from its milliseconds, while a NULL date is typed
    		// as DATE.
    		if (createDateModified) {
    			if (createDateNull)
    				ps.setNull(iIndex, Types.DATE);
    			else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
    			iIndex++;
			}
    		if (updateDateModified) {
    			if (updateDateNull)
    				ps.setNull(iIndex, Types.DATE);
    			else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
    			iIndex++;
			}
    		if (updateUserModified) {
    			if (updateUserNull)
    				ps.setNull(iIndex, Types.VARCHAR);
    			else
					ps.setString(iIndex, updateUser);
    			iIndex++;
			}
    		if (updateProgramModified) {
    			if (updateProgramNull)
    				ps.setNull(iIndex, Types.VARCHAR);
    			else
					ps.setString(iIndex, updateProgram);
    			iIndex++;
			}
    		if (kpiModified) {
    			if (kpiNull)
    				ps.setNull(iIndex, Types.VARCHAR);
    			else
					ps.setString(iIndex, kpi);
    			iIndex++;
			}
    		if (denominadorModified) {
    			if (denominadorNull)
    				ps.setNull(iIndex, Types.NUMERIC);
    			else
					ps.setLong(iIndex, denominador);
    			iIndex++;
			}
    		if (numeradorModified) {
    			if (numeradorNull)
    				ps.setNull(iIndex, Types.NUMERIC);
    			else
					ps.setLong(iIndex, numerador);
    			iIndex++;
			}
    		if (kpiPercentModified) {
    			if (kpiPercentNull)
    				ps.setNull(iIndex, Types.DOUBLE);
    			else
					ps.setDouble(iIndex, kpiPercent);
    			iIndex++;
			}
    		if (fechaSolicitudModified) {
    			if (fechaSolicitudNull)
    				ps.setNull(iIndex, Types.NUMERIC);
    			else
					ps.setLong(iIndex, fechaSolicitud);
    			iIndex++;
			}
    		if (sistemaEquipoModified) {
    			if (sistemaEquipoNull)
    				ps.setNull(iIndex, Types.VARCHAR);
    			else
					ps.setString(iIndex, sistemaEquipo);
    			iIndex++;
			}
			// After the modified columns, iIndex points at the OPTIMIST_LOCK placeholder. The
			// field is also set to 1, so a following update puts 1 in its WHERE clause.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
    	} finally {
    		if (ps != null)
    			ps.close();
    	}
		// Flags are cleared only when executeUpdate returns normally. If it throws, they stay set
		// and a retry sends the same columns.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Writes all thirteen columns whatever the modified flags say, binding NULL wherever a null
	 * flag is set. Parameters follow the column order of SQL_INSERT_ALL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idSecuencialKpiNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idSecuencialKpi);
			iIndex++;
			if (idSecuencialElementosNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idSecuencialElementos);
			iIndex++;
			if (createDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateUserNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if (updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if (kpiNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, kpi);
			iIndex++;
			if (denominadorNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, denominador);
			iIndex++;
			if (numeradorNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, numerador);
			iIndex++;
			if (kpiPercentNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, kpiPercent);
			iIndex++;
			if (fechaSolicitudNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, fechaSolicitud);
			iIndex++;
			if (sistemaEquipoNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, sistemaEquipo);
			iIndex++;
			// The thirteenth parameter, OPTIMIST_LOCK, always receives 1.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Sets only the modified columns plus the next lock value, on the row that has this key and
	 * the current lock. It throws if no row matched. If no data column was modified, it runs
	 * nothing, leaves the lock and flags as they are, and still returns true.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(228);
		char cFirstTime = (char)32;
		boolean hasColumnToUpdate = false;
		// Placeholder only. The real next value is computed from optimistLock just before binding.
		long lNextOptimistLock = 1L;
		if (idSecuencialKpiModified) {
			strSet.append(cFirstTime);
			strSet.append( "ID_SECUENCIAL_KPI");
			strSet.append("=?");
			cFirstTime = (char)44;
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime);
			strSet.append( "ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = (char)44;
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append( "CREATE_DATE");
			strSet.append("=?");
			cFirstTime = (char)44;
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append( "UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = (char)44;
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append( "UPDATE_USER");
			strSet.append("=?");
			cFirstTime = (char)44;
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append( "UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = (char)44;
			hasColumnToUpdate = true;
		}
		if (kpiModified) {
			strSet.append(cFirstTime);
			strSet.append( "KPI");
			strSet.append("=?");
			cFirstTime = (char)44;
			hasColumnToUpdate = true;
		}
		if (denominadorModified) {
			strSet.append(cFirstTime);
			strSet.append( "DENOMINADOR");
			strSet.append("=?");
			cFirstTime = (char)44;
			hasColumnToUpdate = true;
		}
		if (numeradorModified) {
			strSet.append(cFirstTime);
			strSet.append( "NUMERADOR");
			strSet.append("=?");
			cFirstTime = (char)44;
			hasColumnToUpdate = true;
		}
		if (kpiPercentModified) {
			strSet.append(cFirstTime);
			strSet.append( "KPI_PERCENT");
			strSet.append("=?");
			cFirstTime = (char)44;
			hasColumnToUpdate = true;
		}
		if (fechaSolicitudModified) {
			strSet.append(cFirstTime);
			strSet.append( "FECHA_SOLICITUD");
			strSet.append("=?");
			cFirstTime = (char)44;
			hasColumnToUpdate = true;
		}
		if (sistemaEquipoModified) {
			strSet.append(cFirstTime);
			strSet.append( "SISTEMA_EQUIPO");
			strSet.append("=?");
			cFirstTime = (char)44;
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always added to the SET list, but it does not set hasColumnToUpdate. A
		// change to the lock alone therefore never triggers a statement.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(75+strSet.length());
			strSentence.append("UPDATE CENMAN_KPI_REPORT SET ");
			strSentence.append(strSet);
			// The two trailing placeholders are bound after all SET values: first the key, then
			// the lock value the object currently holds.
			strSentence.append(" WHERE ID_SECUENCIAL_KPI=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Binding follows the same flag order as the SET list built above. Keep both
				// sequences aligned when adding or moving a column.
				if (idSecuencialKpiModified) {
					if (idSecuencialKpiNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idSecuencialKpi);
					iIndex++;
				}
    			if (idSecuencialElementosModified) {
    				if (idSecuencialElementosNull)
    					psUpdate.setNull(iIndex, Types.NUMERIC);
    				else
						psUpdate.setLong(iIndex, idSecuencialElementos);
    				iIndex++;
				}
    			if (createDateModified) {
    				if (createDateNull)
    					psUpdate.setNull(iIndex, Types.DATE);
    				else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
    				iIndex++;
				}
    			if (updateDateModified) {
    				if (updateDateNull)
    					psUpdate.setNull(iIndex, Types.DATE);
    				else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
    				iIndex++;
				}
    			if (updateUserModified) {
    				if (updateUserNull)
    					psUpdate.setNull(iIndex, Types.VARCHAR);
    				else
						psUpdate.setString(iIndex, updateUser);
    				iIndex++;
				}
    			if (updateProgramModified) {
    				if (updateProgramNull)
    					psUpdate.setNull(iIndex, Types.VARCHAR);
    				else
						psUpdate.setString(iIndex, updateProgram);
    				iIndex++;
				}
    			if (kpiModified) {
    				if (kpiNull)
    					psUpdate.setNull(iIndex, Types.VARCHAR);
    				else
						psUpdate.setString(iIndex, kpi);
    				iIndex++;
				}
    			if (denominadorModified) {
    				if (denominadorNull)
    					psUpdate.setNull(iIndex, Types.NUMERIC);
    				else
						psUpdate.setLong(iIndex, denominador);
    				iIndex++;
				}
    			if (numeradorModified) {
    				if (numeradorNull)
    					psUpdate.setNull(iIndex, Types.NUMERIC);
    				else
						psUpdate.setLong(iIndex, numerador);
    				iIndex++;
				}
    			if (kpiPercentModified) {
    				if (kpiPercentNull)
    					psUpdate.setNull(iIndex, Types.DOUBLE);
    				else
						psUpdate.setDouble(iIndex, kpiPercent);
    				iIndex++;
				}
    			if (fechaSolicitudModified) {
    				if (fechaSolicitudNull)
    					psUpdate.setNull(iIndex, Types.NUMERIC);
    				else
						psUpdate.setLong(iIndex, fechaSolicitud);
    				iIndex++;
				}
    			if (sistemaEquipoModified) {
    				if (sistemaEquipoNull)
    					psUpdate.setNull(iIndex, Types.VARCHAR);
    				else
						psUpdate.setString(iIndex, sistemaEquipo);
    				iIndex++;
				}
				// With optimistLock 5, SET gets 6 and WHERE matches 5. With 99, SET gets 1. Any
				// value of 99 or more restarts at 1.
				if (optimistLock < 99L)
					lNextOptimistLock=optimistLock+1L;
				else
					lNextOptimistLock=1L;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,idSecuencialKpi);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means no row holds this key with this lock, for instance because
				// another write already advanced the lock or the row is gone. The exception comes
				// before setOptimistLock below, so the object keeps its old lock.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_KPI_REPORT");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// The new lock is stored only after success, so the next update or delete matches the
			// value just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Deletes by key and current lock. It throws when nothing matched, for example after another
	 * write advanced the lock. Fields keep their values.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idSecuencialKpi);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_KPI_REPORT");
		} finally {
			if (ps != null)
				ps.close();
		}
		// All columns are marked modified after the row is removed, so a later insert of this
		// object writes every column back.
		setModifiedFlags();
		return true;
	}
	/**
	 * Returns a loaded object with all modified flags cleared, or null when no row has the key.
	 */
	public static CenmanKpiReport read(Connection _connection, long _idSecuencialKpi) throws SQLException {
		CenmanKpiReport refCenmanKpiReport = new CenmanKpiReport();
		ResultSet rs = null;
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idSecuencialKpi);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanKpiReport.loadResultSet(rs);
		} else {
			refCenmanKpiReport = null;
		}
		// Closing the statement also closes its ResultSet, as JDBC requires.
		ps.close();
		return refCenmanKpiReport;
	}
	/**
	 * Copies the current row by column name. Each wasNull call must come right after the get for
	 * its column, because it reports only the most recent read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idSecuencialKpi = _rs.getLong("ID_SECUENCIAL_KPI");
		idSecuencialKpiNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// For a non-null date, getDate is called twice on the same column. wasNull then reflects
		// that second read, so the flag still describes CREATE_DATE. The value is copied into a
		// new Date.
		if (_rs.getDate("CREATE_DATE")!=null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = (Date)null;
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE")!=null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = (Date)null;
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		kpi = _rs.getString("KPI");
		kpiNull = _rs.wasNull();
		denominador = _rs.getLong("DENOMINADOR");
		denominadorNull = _rs.wasNull();
		numerador = _rs.getLong("NUMERADOR");
		numeradorNull = _rs.wasNull();
		kpiPercent = _rs.getDouble("KPI_PERCENT");
		kpiPercentNull = _rs.wasNull();
		fechaSolicitud = _rs.getLong("FECHA_SOLICITUD");
		fechaSolicitudNull = _rs.wasNull();
		sistemaEquipo = _rs.getString("SISTEMA_EQUIPO");
		sistemaEquipoNull = _rs.wasNull();
		// Loaded values count as unchanged, so an update right after loading writes only what the
		// caller sets next.
		resetModifiedFlags();
	}
	/**
	 * Loads every matching row into a Vector at once. _where follows WHERE and _sort follows ORDER
	 * BY, and each is skipped when null or blank. For example, ("KPI='A'", "NUMERADOR DESC") gives
	 * SELECT * FROM CENMAN_KPI_REPORT WHERE KPI='A'  ORDER BY NUMERADOR DESC.
	 */
	public static Vector search(Connection _connection, String  _where, String  _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_KPI_REPORT ";
		if (_where != null && _where.trim().length()>0)
			query = query+"WHERE "+_where+" ";
		if (_sort != null && _sort.trim().length()>0)
			query = query+" ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanKpiReportes = new Vector();
		while (ls_rs.next()) {
			CenmanKpiReport myCenmanKpiReport = new CenmanKpiReport();
			myCenmanKpiReport.loadResultSet(ls_rs);
			myCenmanKpiReportes.addElement(myCenmanKpiReport);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanKpiReportes;
	}
	/**
	 * Builds the same query as search but returns rows one at a time. The Statement stays open, so
	 * the caller must close the returned iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String  _where, String  _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_KPI_REPORT ";
		if (_where != null && _where.trim().length()>0)
			query = query+"WHERE "+_where+" ";
		if (_sort != null && _sort.trim().length()>0)
			query = query+" ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator takes over the result set and, through close, the statement behind it.
		ISQLIterator itCenmanKpiReportes = new SQLIterator(ls_rs);
		return itCenmanKpiReportes;
	}
	/**
	 * Counts rows matching _where, or all rows when it is null or blank.
	 */
	public static long countByCriteria(Connection _connection, String  _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_KPI_REPORT ";
		if (_where != null && _where.trim().length()>0)
			query = query+"WHERE "+_where+" ";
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
	 * The column name comes only from the public sum methods. When no row matches or every value
	 * is NULL, SUM gives SQL NULL, and getDouble turns that into 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String  _where,String _columnName) throws SQLException {
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_KPI_REPORT ";
		if (_where != null && _where.trim().length()>0)
			query = query+"WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies _function, which is MAX or MIN from the public wrappers, to a column. It returns
	 * null when no row comes back or the result is SQL NULL. A BigDecimal becomes a Double and a
	 * Timestamp becomes a java.sql.Date. Other types, such as a String from KPI, come back
	 * unchanged.
	 */
	private static Object functionByCriteria(Connection _connection,
			String  _where,String _columnName, String _function) throws SQLException {
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_KPI_REPORT ";
		if (_where != null && _where.trim().length()>0)
			query = query+"WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double (((BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new Date (((java.sql.Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * _columnName goes into the SQL text as written, for example "KPI_PERCENT" or "UPDATE_DATE".
	 */
	public static Object maxByCriteria(Connection _connection,
			String  _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria(Connection _connection,
			String  _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * Takes the next value of the CENMAN_SEQ_KPI_REPORT sequence from the default generator,
	 * passing this class name and the caller's connection. Because it goes through the setter, the
	 * key is marked modified, so call it before insert for the key to be written.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdSecuencialKpi(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_KPI_REPORT",this.getClass().getName(),_connection));
	}
	/**
	 * Borrows a connection from Pool and returns it in finally, even when sequence retrieval
	 * throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
			try {
			conn = refPool.getConnection();
			newId(conn);
			} finally {
			if (conn != null)
				refPool.freeConnection(conn);
			}
	}

	/**
	 * Wraps a result set with one row of lookahead, turning each row into a CenmanKpiReport on
	 * demand.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * True while rs is positioned on a row that next has not yet returned.
		 */
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Advancing here lets hasNext answer before the first next. An empty result gives
			// false immediately.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * Loads the current row before advancing rs, then moves ne to the following row. Once the
		 * rows run out, it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmanKpiReport myCenmanKpiReport = new CenmanKpiReport();
				myCenmanKpiReport.loadResultSet(rs);
				ne = rs.next();
				return myCenmanKpiReport;
			} else {
			throw new NoSuchElementException();
			}
		}
		/**
		 * Closes the Statement that searchIterator left open, which under JDBC also closes this
		 * result set, and then closes the result set itself.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
