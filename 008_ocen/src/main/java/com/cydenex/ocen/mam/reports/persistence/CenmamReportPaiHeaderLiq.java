/*
 * Maps one row of table CENMAM_REPORT_PAI_HEADER_LIQ to a Java object and reads and writes it over
 * JDBC. Each column is held as a value plus a Null flag and a Modified flag: setters raise the
 * flags, insert and update build their SQL from the modified columns only, and loadResultSet or a
 * successful write clears them again. OPTIMIST_LOCK works as a version counter: insert starts it
 * at 1, and update and delete only touch the row whose stored counter still equals the object's,
 * throwing GcgcCorruptedRegisterException otherwise. Static search, count and aggregate methods
 * splice the caller's where and sort text straight into the SQL, and searchIterator streams rows
 * through an iterator the caller must close. newId takes the next key from a database sequence and
 * stores it through the normal setter.
 */
package com.cydenex.ocen.mam.reports.persistence;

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

public class CenmamReportPaiHeaderLiq {
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REPORT_PAI_HEADER_LIQ(ID_REPORT_PAI_LIQ,ID_REPORT_PAI,QUANTITY,CARBON,HYDROGEN,NYTROGEN,OXYGEN,SULFUR,ASHES,HUMIDITY,PCS,PCI,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,VOLATIL,DENSIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    private static final String SQL_DELETE = "DELETE FROM CENMAM_REPORT_PAI_HEADER_LIQ WHERE ID_REPORT_PAI_LIQ=? AND OPTIMIST_LOCK=?";

    private static final String SQL_READ = "SELECT * FROM CENMAM_REPORT_PAI_HEADER_LIQ WHERE ID_REPORT_PAI_LIQ=?";

    /**
     * Each column uses three fields: the value, an xxxNull flag and an xxxModified flag; getters
     * return only the value, so a 0 or null can only be told apart from SQL NULL by the Null flag.
     */
    private long idReportPaiLiq;

    /**
     * Null flags start true, so a freshly constructed object binds SQL NULL for every column that
     * insertAll writes until a setter or loadResultSet clears the flag.
     */
    private boolean idReportPaiLiqNull = true;

    /**
     * Modified flags start false; insert and update include a column only while its flag is true,
     * and the flags are cleared again after a successful write or a load.
     */
    private boolean idReportPaiLiqModified = false;

    private long idReportPai;

    private boolean idReportPaiNull = true;

    private boolean idReportPaiModified = false;

    private double quantity;

    private boolean quantityNull = true;

    private boolean quantityModified = false;

    private double carbon;

    private boolean carbonNull = true;

    private boolean carbonModified = false;

    private double hydrogen;

    private boolean hydrogenNull = true;

    private boolean hydrogenModified = false;

    private double nytrogen;

    private boolean nytrogenNull = true;

    private boolean nytrogenModified = false;

    private double oxygen;

    private boolean oxygenNull = true;

    private boolean oxygenModified = false;

    private double sulfur;

    private boolean sulfurNull = true;

    private boolean sulfurModified = false;

    private double ashes;

    private boolean ashesNull = true;

    private boolean ashesModified = false;

    private double humidity;

    private boolean humidityNull = true;

    private boolean humidityModified = false;

    private double pcs;

    private boolean pcsNull = true;

    private boolean pcsModified = false;

    private double pci;

    private boolean pciNull = true;

    private boolean pciModified = false;

    private Date createDate;

    private boolean createDateNull = true;

    private boolean createDateModified = false;

    private Date updateDate;

    private boolean updateDateNull = true;

    private boolean updateDateModified = false;

    private String updateProgram;

    private boolean updateProgramNull = true;

    private boolean updateProgramModified = false;

    private String updateUser;

    private boolean updateUserNull = true;

    private boolean updateUserModified = false;

    /**
     * Row version compared in the WHERE clause of update and delete; insert always writes 1 here,
     * and update moves it through 1 to 99 and then back to 1.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    private double volatil;

    private boolean volatilNull = true;

    private boolean volatilModified = false;

    private double densidad;

    private boolean densidadNull = true;

    private boolean densidadModified = false;

    /**
     * Walks a result set one row at a time, building a new object per row, instead of loading
     * every row into memory the way search does.
     */
    protected static class SQLIterator implements ISQLIterator  {

		ResultSet rs;
		/**
		 * True while rs is positioned on a row not yet returned by next; it is filled one row
		 * ahead of the caller.
		 */
		boolean ne;

		/**
		 * Calls rs.next() at once, so hasNext is correct before the first next call; an empty
		 * result leaves ne false from the start.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row first and only then advances rs, because loadResultSet reads the
		 * columns of the row rs is on; for three rows, three calls return objects and the fourth
		 * throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmamReportPaiHeaderLiq myCenmamReportPaiHeaderLiq = new CenmamReportPaiHeaderLiq();
				myCenmamReportPaiHeaderLiq.loadResultSet(rs);
				ne = rs.next();
				return myCenmamReportPaiHeaderLiq;
			} else {
				throw new  NoSuchElementException();
			}
		}

		/**
		 * Closes the Statement that produced rs and then rs itself; searchIterator leaves both
		 * open, so this is the only place they are released.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
	        rs.close();
		}
	}

    public long getIdReportPaiLiq() {
        return this.idReportPaiLiq;
    }

    /**
     * Every plain setter follows this shape: store the value, mark the column modified so the next
     * insert or update includes it, and clear the Null flag so a real value is bound.
     */
    public void setIdReportPaiLiq(long _idReportPaiLiq) {
        this.idReportPaiLiq = _idReportPaiLiq;
        this.idReportPaiLiqModified = true;
        this.idReportPaiLiqNull = false;
    }

    /**
     * Sets the value to 0 but keeps the column marked modified with the Null flag raised, so the
     * next insert or update writes SQL NULL rather than 0.
     */
    public void setNullIdReportPaiLiq() {
        this.idReportPaiLiq = 0;
        this.idReportPaiLiqModified = true;
        this.idReportPaiLiqNull = true;
    }
    
    /**
     * The static sumXxx helpers only pass their column name to sumByCriteria; _where is copied
     * into the SQL text as written.
     */
    public static double sumIdReportPaiLiq(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_REPORT_PAI_LIQ");
    }


    public boolean isNullIdReportPaiLiq() {
        return this.idReportPaiLiqNull;
    }

    public long getIdReportPai() {
        return this.idReportPai;
    }

    public void setIdReportPai(long _idReportPai) {
        this.idReportPai = _idReportPai;
        this.idReportPaiModified = true;
        this.idReportPaiNull = false;
    }

    public void setNullIdReportPai() {
        this.idReportPai = 0;
        this.idReportPaiModified = true;
        this.idReportPaiNull = true;
    }
    
    public static double sumIdReportPai(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_REPORT_PAI");
    }


    public boolean isNullIdReportPai() {
        return this.idReportPaiNull;
    }

    public double getQuantity() {
        return this.quantity;
    }

    public void setQuantity(double _quantity) {
        this.quantity = _quantity;
        this.quantityModified = true;
        this.quantityNull = false;
    }

    public void setNullQuantity() {
        this.quantity = 0;
        this.quantityModified = true;
        this.quantityNull = true;
    }
    
    /**
     * Example: rows with QUANTITY 2.5, 4.0 and NULL give 6.5, since SQL SUM skips NULL values; if
     * no row matches the result is 0.0.
     */
    public static double sumQuantity(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "QUANTITY");
    }


    public boolean isNullQuantity() {
        return this.quantityNull;
    }

    public double getCarbon() {
        return this.carbon;
    }

    public void setCarbon(double _carbon) {
        this.carbon = _carbon;
        this.carbonModified = true;
        this.carbonNull = false;
    }

    public void setNullCarbon() {
        this.carbon = 0;
        this.carbonModified = true;
        this.carbonNull = true;
    }
    
    public static double sumCarbon(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "CARBON");
    }


    public boolean isNullCarbon() {
        return this.carbonNull;
    }

    public double getHydrogen() {
        return this.hydrogen;
    }

    public void setHydrogen(double _hydrogen) {
        this.hydrogen = _hydrogen;
        this.hydrogenModified = true;
        this.hydrogenNull = false;
    }

    public void setNullHydrogen() {
        this.hydrogen = 0;
        this.hydrogenModified = true;
        this.hydrogenNull = true;
    }
    
    public static double sumHydrogen(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "HYDROGEN");
    }


    public boolean isNullHydrogen() {
        return this.hydrogenNull;
    }

    public double getNytrogen() {
        return this.nytrogen;
    }

    public void setNytrogen(double _nytrogen) {
        this.nytrogen = _nytrogen;
        this.nytrogenModified = true;
        this.nytrogenNull = false;
    }

    public void setNullNytrogen() {
        this.nytrogen = 0;
        this.nytrogenModified = true;
        this.nytrogenNull = true;
    }
    
    public static double sumNytrogen(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NYTROGEN");
    }


    public boolean isNullNytrogen() {
        return this.nytrogenNull;
    }

    public double getOxygen() {
        return this.oxygen;
    }

    public void setOxygen(double _oxygen) {
        this.oxygen = _oxygen;
        this.oxygenModified = true;
        this.oxygenNull = false;
    }

    public void setNullOxygen() {
        this.oxygen = 0;
        this.oxygenModified = true;
        this.oxygenNull = true;
    }
    
    public static double sumOxygen(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OXYGEN");
    }


    public boolean isNullOxygen() {
        return this.oxygenNull;
    }

    public double getSulfur() {
        return this.sulfur;
    }

    public void setSulfur(double _sulfur) {
        this.sulfur = _sulfur;
        this.sulfurModified = true;
        this.sulfurNull = false;
    }

    public void setNullSulfur() {
        this.sulfur = 0;
        this.sulfurModified = true;
        this.sulfurNull = true;
    }
    
    public static double sumSulfur(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "SULFUR");
    }


    public boolean isNullSulfur() {
        return this.sulfurNull;
    }

    public double getAshes() {
        return this.ashes;
    }

    public void setAshes(double _ashes) {
        this.ashes = _ashes;
        this.ashesModified = true;
        this.ashesNull = false;
    }

    public void setNullAshes() {
        this.ashes = 0;
        this.ashesModified = true;
        this.ashesNull = true;
    }
    
    public static double sumAshes(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ASHES");
    }


    public boolean isNullAshes() {
        return this.ashesNull;
    }

    public double getHumidity() {
        return this.humidity;
    }

    public void setHumidity(double _humidity) {
        this.humidity = _humidity;
        this.humidityModified = true;
        this.humidityNull = false;
    }

    public void setNullHumidity() {
        this.humidity = 0;
        this.humidityModified = true;
        this.humidityNull = true;
    }
    
    public static double sumHumidity(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "HUMIDITY");
    }


    public boolean isNullHumidity() {
        return this.humidityNull;
    }

    public double getPcs() {
        return this.pcs;
    }

    public void setPcs(double _pcs) {
        this.pcs = _pcs;
        this.pcsModified = true;
        this.pcsNull = false;
    }

    public void setNullPcs() {
        this.pcs = 0;
        this.pcsModified = true;
        this.pcsNull = true;
    }
    
    public static double sumPcs(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PCS");
    }


    public boolean isNullPcs() {
        return this.pcsNull;
    }

    public double getPci() {
        return this.pci;
    }

    public void setPci(double _pci) {
        this.pci = _pci;
        this.pciModified = true;
        this.pciNull = false;
    }

    public void setNullPci() {
        this.pci = 0;
        this.pciModified = true;
        this.pciNull = true;
    }
    
    public static double sumPci(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "PCI");
    }


    public boolean isNullPci() {
        return this.pciNull;
    }

    /**
     * Returns the stored reference itself, so a caller changing it changes this object without
     * touching createDateModified.
     */
    public Date getCreateDate() {
        return this.createDate;
    }

    /**
     * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it, and the
     * Null flag follows the helper's result rather than the argument.
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime (_createDate);
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * Stores the Date exactly as given, with no SQLLanguageHelper step; a null argument raises the
     * Null flag and still marks the column modified.
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * Clears the reference as well as raising the flag, so insert and update bind a DATE NULL and
     * never reach getTime on this field.
     */
    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }


    public boolean isNullCreateDate() {
        return this.createDateNull;
    }

    public Date getUpdateDate() {
        return this.updateDate;
    }

    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime (_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }


    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }

    /**
     * Returns an empty string both for a null field and for the literal text "null";
     * isNullUpdateProgram reads the flag instead and can tell these cases from a real empty value.
     */
    public String getUpdateProgram() {
        if (this.updateProgram == null) return "";
        if (this.updateProgram.equals("null")) return "";
        return this.updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }


    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }

    /**
     * Uses the same null and "null" to empty-string rule as getUpdateProgram.
     */
    public String getUpdateUser() {
        if (this.updateUser == null) return "";
        if (this.updateUser.equals("null")) return "";
        return this.updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }

    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }


    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }

    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * Normally called only by insert, insertAll and update; a value set here is still what update
     * and delete compare against the stored row.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }
    
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }


    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    public double getVolatil() {
        return this.volatil;
    }

    public void setVolatil(double _volatil) {
        this.volatil = _volatil;
        this.volatilModified = true;
        this.volatilNull = false;
    }

    public void setNullVolatil() {
        this.volatil = 0;
        this.volatilModified = true;
        this.volatilNull = true;
    }
    
    public static double sumVolatil(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "VOLATIL");
    }


    public boolean isNullVolatil() {
        return this.volatilNull;
    }

    public double getDensidad() {
        return this.densidad;
    }

    public void setDensidad(double _densidad) {
        this.densidad = _densidad;
        this.densidadModified = true;
        this.densidadNull = false;
    }

    public void setNullDensidad() {
        this.densidad = 0;
        this.densidadModified = true;
        this.densidadNull = true;
    }
    
    public static double sumDensidad(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "DENSIDAD");
    }


    public boolean isNullDensidad() {
        return this.densidadNull;
    }

    /**
     * Builds a new object by calling a setter or setNull for each column, so every Modified flag
     * on the copy is true and a later insert on it writes all columns.
     */
    public CenmamReportPaiHeaderLiq copy() {
		CenmamReportPaiHeaderLiq newObj = new CenmamReportPaiHeaderLiq();
		if (idReportPaiLiqNull)
		 newObj.setNullIdReportPaiLiq();
		else
		 newObj.setIdReportPaiLiq(getIdReportPaiLiq());
		if (idReportPaiNull)
		 newObj.setNullIdReportPai();
		else
		 newObj.setIdReportPai(getIdReportPai());
		if (quantityNull)
		 newObj.setNullQuantity();
		else
		 newObj.setQuantity(getQuantity());
		if (carbonNull)
		 newObj.setNullCarbon();
		else
		 newObj.setCarbon(getCarbon());
		if (hydrogenNull)
		 newObj.setNullHydrogen();
		else
		 newObj.setHydrogen(getHydrogen());
		if (nytrogenNull)
		 newObj.setNullNytrogen();
		else
		 newObj.setNytrogen(getNytrogen());
		if (oxygenNull)
		 newObj.setNullOxygen();
		else
		 newObj.setOxygen(getOxygen());
		if (sulfurNull)
		 newObj.setNullSulfur();
		else
		 newObj.setSulfur(getSulfur());
		if (ashesNull)
		 newObj.setNullAshes();
		else
		 newObj.setAshes(getAshes());
		if (humidityNull)
		 newObj.setNullHumidity();
		else
		 newObj.setHumidity(getHumidity());
		if (pcsNull)
		 newObj.setNullPcs();
		else
		 newObj.setPcs(getPcs());
		if (pciNull)
		 newObj.setNullPci();
		else
		 newObj.setPci(getPci());
		// The copy goes through setCreateDate, so the date passes through
		// SQLLanguageHelper.simpleDateWithoutTime again instead of being copied field for field.
		if (createDateNull)
		 newObj.setNullCreateDate();
		else
		 newObj.setCreateDate(getCreateDate());
		if (updateDateNull)
		 newObj.setNullUpdateDate();
		else
		 newObj.setUpdateDate(getUpdateDate());
		// The copy reads through getUpdateProgram, so a stored literal "null" reaches the copy as
		// an empty string with its Null flag false.
		if (updateProgramNull)
		 newObj.setNullUpdateProgram();
		else
		 newObj.setUpdateProgram(getUpdateProgram());
		if (updateUserNull)
		 newObj.setNullUpdateUser();
		else
		 newObj.setUpdateUser(getUpdateUser());
		// The version is copied too, so the copy can update or delete the same row only while the
		// stored OPTIMIST_LOCK still matches it.
		if (optimistLockNull)
		 newObj.setNullOptimistLock();
		else
		 newObj.setOptimistLock(getOptimistLock());
		if (volatilNull)
		 newObj.setNullVolatil();
		else
		 newObj.setVolatil(getVolatil());
		if (densidadNull)
		 newObj.setNullDensidad();
		else
		 newObj.setDensidad(getDensidad());
		return newObj;
    }

    /**
     * Called after a successful insert, insertAll, update and at the end of loadResultSet, so the
     * object then holds no pending changes.
     */
    protected void resetModifiedFlags() {
        idReportPaiLiqModified = false;
        idReportPaiModified = false;
        quantityModified = false;
        carbonModified = false;
        hydrogenModified = false;
        nytrogenModified = false;
        oxygenModified = false;
        sulfurModified = false;
        ashesModified = false;
        humidityModified = false;
        pcsModified = false;
        pciModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        volatilModified = false;
        densidadModified = false;
    }

    /**
     * Marks every column as pending; delete calls it, so inserting the same object afterwards
     * writes every column it still holds.
     */
    protected void setModifiedFlags() {
        idReportPaiLiqModified = true;
        idReportPaiModified = true;
        quantityModified = true;
        carbonModified = true;
        hydrogenModified = true;
        nytrogenModified = true;
        oxygenModified = true;
        sulfurModified = true;
        ashesModified = true;
        humidityModified = true;
        pcsModified = true;
        pciModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        volatilModified = true;
        densidadModified = true;
    }

	/**
	 * Writes one new row holding only the modified columns plus OPTIMIST_LOCK; columns left out
	 * take whatever the database gives them when omitted. Returns true on success and reports any
	 * failure as a SQLException.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// The numbers passed to these StringBuffers are only starting capacities; the buffers grow
		// as needed.
		StringBuffer strColumns = new StringBuffer(223);
		StringBuffer strValues = new StringBuffer(57);
		// Holds the separator for the next column: a space before the first one and a comma
		// afterwards. Example: with only QUANTITY and CARBON modified, the columns become '
		// "QUANTITY","CARBON","OPTIMIST_LOCK"' and the values ' ?,?,?'.
		char cFirstTime = ' ';
		// Column names are wrapped in double quotes, which makes them case-sensitive identifiers
		// in SQL, so they must match the table's stored names exactly.
		if (idReportPaiLiqModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_REPORT_PAI_LIQ"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');		
			cFirstTime = ',';
		}
		if (idReportPaiModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_REPORT_PAI"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');		
			cFirstTime = ',';
		}
		if (quantityModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("QUANTITY"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');		
			cFirstTime = ',';
		}
		if (carbonModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CARBON"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');		
			cFirstTime = ',';
		}
		if (hydrogenModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("HYDROGEN"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');		
			cFirstTime = ',';
		}
		if (nytrogenModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("NYTROGEN"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');		
			cFirstTime = ',';
		}
		if (oxygenModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OXYGEN"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');		
			cFirstTime = ',';
		}
		if (sulfurModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("SULFUR"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');		
			cFirstTime = ',';
		}
		if (ashesModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ASHES"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');		
			cFirstTime = ',';
		}
		if (humidityModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("HUMIDITY"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');		
			cFirstTime = ',';
		}
		if (pcsModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("PCS"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');		
			cFirstTime = ',';
		}
		if (pciModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("PCI"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');		
			cFirstTime = ',';
		}
		if (createDateModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CREATE_DATE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_DATE"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_PROGRAM"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');		
			cFirstTime = ',';
		}
		if (updateUserModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_USER"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');		
			cFirstTime = ',';
		}
		if (volatilModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("VOLATIL"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');		
			cFirstTime = ',';
		}
		if (densidadModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("DENSIDAD"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');		
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended with no flag check and always last, which is why the binding
		// code ends by setting the final placeholder to 1.
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		strValues.append(cFirstTime); strValues.append('?');		
		cFirstTime = ',';
		// 52 is only a starting capacity, covering the fixed INSERT and VALUES text around the two
		// lists.
		StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
			strSentence.append("INSERT INTO CENMAM_REPORT_PAI_HEADER_LIQ(");
		strSentence.append(strColumns); 
		strSentence.append(") VALUES (");
		strSentence.append(strValues); 
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// The binding below checks the same flags in the same order as the lists built above;
			// the placeholder numbers depend on that, so a column added in one place must be added
			// in the other at the same position.
			ps = _connection.prepareStatement(strSentence.toString());			
			// iIndex grows only when a column is bound. In the QUANTITY and CARBON example
			// QUANTITY gets 1, CARBON gets 2 and OPTIMIST_LOCK gets 3.
			if (idReportPaiLiqModified) {
				if (idReportPaiLiqNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC );
				else
					ps.setLong(iIndex, idReportPaiLiq);
				iIndex++;
			}
			if (idReportPaiModified) {
				if (idReportPaiNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC );
				else
					ps.setLong(iIndex, idReportPai);
				iIndex++;
			}
			if (quantityModified) {
				if (quantityNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE );
				else
					ps.setDouble(iIndex, quantity);
				iIndex++;
			}
			if (carbonModified) {
				if (carbonNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE );
				else
					ps.setDouble(iIndex, carbon);
				iIndex++;
			}
			if (hydrogenModified) {
				if (hydrogenNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE );
				else
					ps.setDouble(iIndex, hydrogen);
				iIndex++;
			}
			if (nytrogenModified) {
				if (nytrogenNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE );
				else
					ps.setDouble(iIndex, nytrogen);
				iIndex++;
			}
			if (oxygenModified) {
				if (oxygenNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE );
				else
					ps.setDouble(iIndex, oxygen);
				iIndex++;
			}
			if (sulfurModified) {
				if (sulfurNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE );
				else
					ps.setDouble(iIndex, sulfur);
				iIndex++;
			}
			if (ashesModified) {
				if (ashesNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE );
				else
					ps.setDouble(iIndex, ashes);
				iIndex++;
			}
			if (humidityModified) {
				if (humidityNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE );
				else
					ps.setDouble(iIndex, humidity);
				iIndex++;
			}
			if (pcsModified) {
				if (pcsNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE );
				else
					ps.setDouble(iIndex, pcs);
				iIndex++;
			}
			if (pciModified) {
				if (pciNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE );
				else
					ps.setDouble(iIndex, pci);
				iIndex++;
			}
			// Dates are bound as Timestamp built from getTime, so whatever millisecond value the
			// Date holds reaches the database, including any time of day.
			if (createDateModified) {
				if (createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE );
				else
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if (updateDateModified) {
				if (updateDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE );
				else
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR );
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (updateUserModified) {
				if (updateUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR );
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if (volatilModified) {
				if (volatilNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE );
				else
					ps.setDouble(iIndex, volatil);
				iIndex++;
			}
			if (densidadModified) {
				if (densidadNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE );
				else
					ps.setDouble(iIndex, densidad);
				iIndex++;
			}
			// The object's own optimistLock is set to 1 before executeUpdate runs, so later update
			// and delete calls compare against 1; this also happens when the statement then fails.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Only reached when executeUpdate did not throw; after a failure the Modified flags stay
		// set and another call binds the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column whatever its Modified flag says; only the Null flags decide between a
	 * value and SQL NULL, so unset columns on a new object are stored as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Placeholders follow this column list, where VOLATIL and DENSIDAD come after
			// UPDATE_USER and OPTIMIST_LOCK is last, not the order the fields are declared in.
			ps = _connection.prepareStatement("INSERT INTO CENMAM_REPORT_PAI_HEADER_LIQ(ID_REPORT_PAI_LIQ,ID_REPORT_PAI,QUANTITY,CARBON,HYDROGEN,NYTROGEN,OXYGEN,SULFUR,ASHES,HUMIDITY,PCS,PCI,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,VOLATIL,DENSIDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			if (idReportPaiLiqNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC );
			else
				ps.setLong(iIndex, idReportPaiLiq);
			iIndex++;
			if (idReportPaiNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC );
			else
				ps.setLong(iIndex, idReportPai);
			iIndex++;
			if (quantityNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE );
			else
				ps.setDouble(iIndex, quantity);
			iIndex++;
			if (carbonNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE );
			else
				ps.setDouble(iIndex, carbon);
			iIndex++;
			if (hydrogenNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE );
			else
				ps.setDouble(iIndex, hydrogen);
			iIndex++;
			if (nytrogenNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE );
			else
				ps.setDouble(iIndex, nytrogen);
			iIndex++;
			if (oxygenNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE );
			else
				ps.setDouble(iIndex, oxygen);
			iIndex++;
			if (sulfurNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE );
			else
				ps.setDouble(iIndex, sulfur);
			iIndex++;
			if (ashesNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE );
			else
				ps.setDouble(iIndex, ashes);
			iIndex++;
			if (humidityNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE );
			else
				ps.setDouble(iIndex, humidity);
			iIndex++;
			if (pcsNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE );
			else
				ps.setDouble(iIndex, pcs);
			iIndex++;
			if (pciNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE );
			else
				ps.setDouble(iIndex, pci);
			iIndex++;
			// Unlike insert, this path always binds the date columns, so a non-null Date leaves
			// here as a Timestamp with its full millisecond value.
			if (createDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE );
			else
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull)
				ps.setNull(iIndex, java.sql.Types.DATE );
			else
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateProgramNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR );
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if (updateUserNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR );
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if (volatilNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE );
			else
				ps.setDouble(iIndex, volatil);
			iIndex++;
			if (densidadNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE );
			else
				ps.setDouble(iIndex, densidad);
			iIndex++;
			// The nineteenth placeholder is OPTIMIST_LOCK; as in insert, the row and the object
			// both start at version 1.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes the modified columns of the row whose key and version match this object, moves the
	 * version forward, and throws GcgcCorruptedRegisterException when no row matches. Returns true
	 * both after a write and when there was nothing to write.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		long lNextOptimistLock;
		StringBuffer strSet = new StringBuffer(261);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// This starting value is always replaced before use: the statement only runs inside the
		// hasColumnToUpdate branch, which computes the real next version.
		lNextOptimistLock = 1;
		// Builds the SET list with the same space-then-comma separator as insert; names here are
		// not quoted.
		if (idReportPaiLiqModified) {
			strSet.append(cFirstTime); strSet.append("ID_REPORT_PAI_LIQ"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idReportPaiModified) {
			strSet.append(cFirstTime); strSet.append("ID_REPORT_PAI"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (quantityModified) {
			strSet.append(cFirstTime); strSet.append("QUANTITY"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (carbonModified) {
			strSet.append(cFirstTime); strSet.append("CARBON"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (hydrogenModified) {
			strSet.append(cFirstTime); strSet.append("HYDROGEN"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nytrogenModified) {
			strSet.append(cFirstTime); strSet.append("NYTROGEN"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (oxygenModified) {
			strSet.append(cFirstTime); strSet.append("OXYGEN"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (sulfurModified) {
			strSet.append(cFirstTime); strSet.append("SULFUR"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (ashesModified) {
			strSet.append(cFirstTime); strSet.append("ASHES"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (humidityModified) {
			strSet.append(cFirstTime); strSet.append("HUMIDITY"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pcsModified) {
			strSet.append(cFirstTime); strSet.append("PCS"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pciModified) {
			strSet.append(cFirstTime); strSet.append("PCI"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime); strSet.append("CREATE_DATE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime); strSet.append("UPDATE_DATE"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime); strSet.append("UPDATE_USER"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (volatilModified) {
			strSet.append(cFirstTime); strSet.append("VOLATIL"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (densidadModified) {
			strSet.append(cFirstTime); strSet.append("DENSIDAD"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always the last SET item, placed after every modified data column.
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
		// hasColumnToUpdate ignores optimistLockModified, so calling setOptimistLock alone makes
		// update run no SQL and still return true.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(86 + strSet.length());
				strSentence.append("UPDATE CENMAM_REPORT_PAI_HEADER_LIQ SET ");		
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_REPORT_PAI_LIQ=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idReportPaiLiqModified) {
					if (idReportPaiLiqNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
					else
						psUpdate.setLong(iIndex, idReportPaiLiq);
					iIndex++;
				}
				if (idReportPaiModified) {
					if (idReportPaiNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
					else
						psUpdate.setLong(iIndex, idReportPai);
					iIndex++;
				}
				if (quantityModified) {
					if (quantityNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE );
					else
						psUpdate.setDouble(iIndex, quantity);
					iIndex++;
				}
				if (carbonModified) {
					if (carbonNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE );
					else
						psUpdate.setDouble(iIndex, carbon);
					iIndex++;
				}
				if (hydrogenModified) {
					if (hydrogenNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE );
					else
						psUpdate.setDouble(iIndex, hydrogen);
					iIndex++;
				}
				if (nytrogenModified) {
					if (nytrogenNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE );
					else
						psUpdate.setDouble(iIndex, nytrogen);
					iIndex++;
				}
				if (oxygenModified) {
					if (oxygenNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE );
					else
						psUpdate.setDouble(iIndex, oxygen);
					iIndex++;
				}
				if (sulfurModified) {
					if (sulfurNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE );
					else
						psUpdate.setDouble(iIndex, sulfur);
					iIndex++;
				}
				if (ashesModified) {
					if (ashesNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE );
					else
						psUpdate.setDouble(iIndex, ashes);
					iIndex++;
				}
				if (humidityModified) {
					if (humidityNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE );
					else
						psUpdate.setDouble(iIndex, humidity);
					iIndex++;
				}
				if (pcsModified) {
					if (pcsNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE );
					else
						psUpdate.setDouble(iIndex, pcs);
					iIndex++;
				}
				if (pciModified) {
					if (pciNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE );
					else
						psUpdate.setDouble(iIndex, pci);
					iIndex++;
				}
				if (createDateModified) {
					if (createDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE );
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified) {
					if (updateDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE );
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if (updateUserModified) {
					if (updateUserNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if (volatilModified) {
					if (volatilNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE );
					else
						psUpdate.setDouble(iIndex, volatil);
					iIndex++;
				}
				if (densidadModified) {
					if (densidadNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE );
					else
						psUpdate.setDouble(iIndex, densidad);
					iIndex++;
				}
				// The version counts from 1 to 99 and then starts again at 1. Example: stored 5
				// becomes 6; stored 99 becomes 1. An object never loaded holds 0 and would write 1
				// while matching OPTIMIST_LOCK=0.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// Binding order after the SET values: the new version, then the key, then the old
				// version for the WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE clause binds the current idReportPaiLiq field, the same value any
				// ID_REPORT_PAI_LIQ SET item binds, so the row matched is the one whose key equals
				// the field's present value.
				psUpdate.setLong(iIndex, idReportPaiLiq);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with this version, either because it is gone
				// or because another write already changed its version; the object keeps its old
				// version and flags in that case.
				if (psUpdate.executeUpdate() == 0) {
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_PAI_HEADER_LIQ");
				}
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// The new version and the flag reset happen only after executeUpdate succeeded, so the
			// object matches the row again for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row matched by key and version, using the same zero-rows check as update; the
	 * object keeps every field value afterwards.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement("DELETE FROM CENMAM_REPORT_PAI_HEADER_LIQ WHERE ID_REPORT_PAI_LIQ=? AND OPTIMIST_LOCK=?");
			// Binds the raw fields without checking the Null flags, so an unset key or version is
			// sent as 0.
			ps.setLong(iIndex,  idReportPaiLiq); iIndex++;
			ps.setLong(iIndex,  optimistLock); 
			// The exception text speaks of updated rows, but here it means no row had this key and
			// version to delete.
			if (ps.executeUpdate() == 0) {
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_PAI_HEADER_LIQ");
			}
		} finally {
			if (ps != null)
				ps.close();
		}
		// After a delete every column counts as pending, so insert would write all of them again;
		// the version stays at its old value until insert sets it to 1.
		setModifiedFlags();
		return true;
	}


	/**
	 * Loads one row by key into a new object, or returns null when no row has that key; the
	 * returned object has no pending changes.
	 */
	public static CenmamReportPaiHeaderLiq read(Connection _connection, long _idReportPaiLiq) throws SQLException {
		CenmamReportPaiHeaderLiq refCenmamReportPaiHeaderLiq = new CenmamReportPaiHeaderLiq();
		PreparedStatement ps = null;
		int iIndex = 1;
			ps = _connection.prepareStatement("SELECT * FROM CENMAM_REPORT_PAI_HEADER_LIQ WHERE ID_REPORT_PAI_LIQ=?");
		ps.setLong(iIndex,  _idReportPaiLiq); iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		// Only the first row is read; any further row with the same key is ignored.
		if (rs.next()) {
			refCenmamReportPaiHeaderLiq.loadResultSet(rs);
		} else {
			refCenmamReportPaiHeaderLiq = null;
		}
		// Closing the PreparedStatement also closes the ResultSet it produced, as JDBC requires,
		// so rs is not closed separately.
		ps.close();
		return refCenmamReportPaiHeaderLiq;
	}


	/**
	 * Copies the current row of _rs into this object by column name, so the order of the SELECT
	 * columns does not matter, but every column named here must be present.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
	   idReportPaiLiq = _rs.getLong("ID_REPORT_PAI_LIQ");
	   // wasNull must follow its getter at once, because JDBC getLong and getDouble return 0 for
	   // SQL NULL and only wasNull tells the two apart.
	   idReportPaiLiqNull = _rs.wasNull();
	   idReportPai = _rs.getLong("ID_REPORT_PAI");
	   idReportPaiNull = _rs.wasNull();
	   quantity = _rs.getDouble("QUANTITY");
	   quantityNull = _rs.wasNull();
	   carbon = _rs.getDouble("CARBON");
	   carbonNull = _rs.wasNull();
	   hydrogen = _rs.getDouble("HYDROGEN");
	   hydrogenNull = _rs.wasNull();
	   nytrogen = _rs.getDouble("NYTROGEN");
	   nytrogenNull = _rs.wasNull();
	   oxygen = _rs.getDouble("OXYGEN");
	   oxygenNull = _rs.wasNull();
	   sulfur = _rs.getDouble("SULFUR");
	   sulfurNull = _rs.wasNull();
	   ashes = _rs.getDouble("ASHES");
	   ashesNull = _rs.wasNull();
	   humidity = _rs.getDouble("HUMIDITY");
	   humidityNull = _rs.wasNull();
	   pcs = _rs.getDouble("PCS");
	   pcsNull = _rs.wasNull();
	   pci = _rs.getDouble("PCI");
	   pciNull = _rs.wasNull();
	   // getDate is called twice; each non-null result is copied into a new java.sql.Date, so the
	   // object never shares the driver's instance.
	   if (_rs.getDate("CREATE_DATE") != null)
	      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
	   else
	      createDate = null;
	   // wasNull reports on the last getDate call for CREATE_DATE, so the flag matches whichever
	   // branch was taken just above.
	   createDateNull = _rs.wasNull();
	   if (_rs.getDate("UPDATE_DATE") != null)
	      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
	   else
	      updateDate = null;
	   updateDateNull = _rs.wasNull();
	   updateProgram = _rs.getString("UPDATE_PROGRAM");
	   updateProgramNull = _rs.wasNull();
	   updateUser = _rs.getString("UPDATE_USER");
	   updateUserNull = _rs.wasNull();
	   // The loaded version is what later update and delete calls compare against, so an object
	   // should come from read, search or the iterator before either is used.
	   optimistLock = _rs.getLong("OPTIMIST_LOCK");
	   optimistLockNull = _rs.wasNull();
	   volatil = _rs.getDouble("VOLATIL");
	   volatilNull = _rs.wasNull();
	   densidad = _rs.getDouble("DENSIDAD");
	   densidadNull = _rs.wasNull();
		// Clearing the flags here means an update right after a load writes only the columns set
		// after loading.
		resetModifiedFlags();
	}


	/**
	 * Returns every matching row as a Vector of loaded objects, empty when nothing matches. _where
	 * and _sort are inserted into the SQL text as given, without a WHERE or ORDER BY keyword of
	 * their own.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_REPORT_PAI_HEADER_LIQ " ;
		// Null or blank _where adds no WHERE clause, so every row of the table is returned.
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " " ;
		// Null or blank _sort leaves the order to the database.
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " " ;
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Reads all rows before returning; for large results searchIterator avoids holding them
		// all at once.
		Vector myCenmamReportPaiHeaderLiqes = new Vector();
		while (ls_rs.next()) {
			CenmamReportPaiHeaderLiq myCenmamReportPaiHeaderLiq = new CenmamReportPaiHeaderLiq();
			myCenmamReportPaiHeaderLiq.loadResultSet(ls_rs);
			myCenmamReportPaiHeaderLiqes.addElement(myCenmamReportPaiHeaderLiq);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamReportPaiHeaderLiqes;
	}

	/**
	 * Builds the same query as search but hands the open result set to SQLIterator; the Statement
	 * stays open until the caller closes the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_REPORT_PAI_HEADER_LIQ " ;
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " " ;
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " " ;
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator's constructor already moves to the first row, so the query has run and one
		// row has been read by the time this returns.
		ISQLIterator itCenmamReportPaiHeaderLiqes = new SQLIterator(ls_rs);
		return itCenmamReportPaiHeaderLiqes;
	}

	/**
	 * Counts rows matching _where, or all rows when _where is null or blank; _where is copied into
	 * the SQL text.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REPORT_PAI_HEADER_LIQ " ;
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " " ;
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always gives exactly one row, so next() is called without checking its result.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Sums one column over the rows matching _where; both the column name and _where go into the
	 * SQL text as written.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_REPORT_PAI_HEADER_LIQ " ;
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " " ;
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// SUM without GROUP BY always gives one row, so the result of next() is not checked.
		ls_rs.next();
		// SUM gives NULL when no row matches or every value is NULL, and getDouble turns that into
		// 0.0, so such a result cannot be told apart from a real sum of zero.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs the SQL aggregate named by _function over one column and returns the result as an
	 * Object, or null when there is no row or the aggregate itself is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_REPORT_PAI_HEADER_LIQ " ;
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " " ;
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal results become Double and Timestamp results become java.sql.Date; any
			// other type is returned as the driver gives it. Example: MAX(CARBON) read as
			// BigDecimal 12.5 comes back as Double 12.5.
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns null when no row matches, since MAX over no rows is NULL; a numeric result usually
	 * arrives as Double through the conversion in functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Same rules as maxByCriteria, using MIN.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENMAM_SEQ_REPORT_PAI_HEAD_LIQ and stores it through
	 * setIdReportPaiLiq, so the key is marked modified and not null. Each call uses up one
	 * sequence value, even when insert is never called.
	 */
	public void newId(Connection _connection) throws SQLException {
		java.sql.ResultSet rs = null;
		java.sql.Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_REPORT_PAI_HEAD_LIQ.NEXTVAL FROM DUAL");
			// If the query gives no row the key is left as it was.
			if (rs.next()) {
			    setIdReportPaiLiq(rs.getLong(1));
			}    
	        // rs is closed only when no exception occurs; the finally block closes the Statement
	        // in every case, and JDBC closes rs with it.
	        rs.close();
		} finally {
		    if (st != null)
   		       st.close();
		}
	}

	/**
	 * Same as newId(Connection), but borrows a connection from the isf.db.Pool instance for the
	 * duration of the call.
	 */
	public void newId() throws SQLException {
	   	isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
		    // Returns the connection to the pool even when the sequence query throws; nothing is
		    // returned if getConnection itself failed and conn is still null.
		    if (conn != null)
			   refPool.freeConnection(conn);
		}
	}

}
