package com.cydenex.ocen.mam.reports.persistence;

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

public class CenmamReportCiematFuels {
	/**
	 * Getter.
	 * @return long
	 */
	public long getIdCiematFuel() {
		return idCiematFuel;
	}
	
	/**
	 * Setter.
	 * @param pIdCiematFuel
	 */
	public void setIdCiematFuel(long pIdCiematFuel) {
		idCiematFuel = pIdCiematFuel;
		idCiematFuelModified = true;
		idCiematFuelNull = false;
	}
	
	/**
	 * Null setter.
	 */
	public void setNullIdCiematFuel() {
		idCiematFuel = 0L;
		idCiematFuelModified = true;
		idCiematFuelNull = true;
	}
	
	/** Calculates the sum of the field 'id_ciemat_fuel' through an SQL sentence.
     * @param pConnection Database connection.
	 * @param pWhere Condition of the WHERE SQL sentence.
	 * @return The sumatory in the given condition, if the condition is null or empty, it returns the general sumatory.
	 * @throws SQLException if something goes wrong.
	 */
	public static double sumIdCiematFuel( Connection pConnection, final String pWhere ) throws SQLException {
		return sumByCriteria( pConnection, pWhere, "ID_CIEMAT_FUEL" );
	}
	
	/**
	 * Returns true if the column IdCiematFuel is NULL.
	 * @return true if the column IdCiematFuel is NULL
	 */
	public boolean isNullIdCiematFuel() {
		return idCiematFuelNull;
	}
	
	/**
	 * Getter.
	 * @return long
	 */
	public long getIdRepElement() {
		return idRepElement;
	}
	
	/**
	 * Setter.
	 * @param pIdRepElement
	 */
	public void setIdRepElement(long pIdRepElement) {
		idRepElement = pIdRepElement;
		idRepElementModified = true;
		idRepElementNull = false;
	}
	
	/**
	 * Null setter.
	 */
	public void setNullIdRepElement() {
		idRepElement = 0L;
		idRepElementModified = true;
		idRepElementNull = true;
	}
	
	/** Calculates the sum of the field 'id_rep_element' through an SQL sentence.
     * @param pConnection Database connection.
	 * @param pWhere Condition of the WHERE SQL sentence.
	 * @return The sumatory in the given condition, if the condition is null or empty, it returns the general sumatory.
	 * @throws SQLException if something goes wrong.
	 */
	public static double sumIdRepElement( Connection pConnection, final String pWhere ) throws SQLException {
		return sumByCriteria( pConnection, pWhere, "ID_REP_ELEMENT" );
	}
	
	/**
	 * Returns true if the column IdRepElement is NULL.
	 * @return true if the column IdRepElement is NULL
	 */
	public boolean isNullIdRepElement() {
		return idRepElementNull;
	}
	
	/**
	 * Getter.
	 * @return Date
	 */
	public Date getDateReport() {
		return dateReport;
	}
	
	/**
	 * Setter.
	 * @param pDateReport
	 */
	public void setDateReport(Date pDateReport) {
		dateReport = SQLLanguageHelper.simpleDateWithoutTime( pDateReport );
		dateReportModified = true;
		dateReportNull = (dateReport == null);
	}
	
	/**
	 * Setter for extended date.
	 * @param pDateReport
	 */
	public void setDateReportExtended(Date pDateReport) {
		dateReport = pDateReport;
		dateReportModified = true;
		dateReportNull = (dateReport == null);
	}
	
	/**
	 * Null setter.
	 */
	public void setNullDateReport() {
		dateReport = null;
		dateReportModified = true;
		dateReportNull = true;
	}
	
	/**
	 * Returns true if the column DateReport is NULL.
	 * @return true if the column DateReport is NULL
	 */
	public boolean isNullDateReport() {
		return dateReportNull;
	}
	
	/**
	 * Getter.
	 * @return String
	 */
	public String getCodOffCiemat() {
		if (codOffCiemat == null) {
			return "";
		}
		if (codOffCiemat.equals("null")) {
			return "";
		}
		return codOffCiemat;
	}
	
	/**
	 * Setter.
	 * @param pCodOffCiemat
	 */
	public void setCodOffCiemat(String pCodOffCiemat) {
		codOffCiemat = pCodOffCiemat;
		codOffCiematModified = true;
		codOffCiematNull = (codOffCiemat == null);
	}
	
	/**
	 * Null setter.
	 */
	public void setNullCodOffCiemat() {
		codOffCiemat = null;
		codOffCiematModified = true;
		codOffCiematNull = true;
	}
	
	/**
	 * Returns true if the column CodOffCiemat is NULL.
	 * @return true if the column CodOffCiemat is NULL
	 */
	public boolean isNullCodOffCiemat() {
		return codOffCiematNull;
	}
	
	/**
	 * Getter.
	 * @return double
	 */
	public double getQuantity() {
		return quantity;
	}
	
	/**
	 * Setter.
	 * @param pQuantity
	 */
	public void setQuantity(double pQuantity) {
		quantity = pQuantity;
		quantityModified = true;
		quantityNull = false;
	}
	
	/**
	 * Null setter.
	 */
	public void setNullQuantity() {
		quantity = 0.0;
		quantityModified = true;
		quantityNull = true;
	}
	
	/** Calculates the sum of the field 'quantity' through an SQL sentence.
     * @param pConnection Database connection.
	 * @param pWhere Condition of the WHERE SQL sentence.
	 * @return The sumatory in the given condition, if the condition is null or empty, it returns the general sumatory.
	 * @throws SQLException if something goes wrong.
	 */
	public static double sumQuantity( Connection pConnection, final String pWhere ) throws SQLException {
		return sumByCriteria( pConnection, pWhere, "QUANTITY" );
	}
	
	/**
	 * Returns true if the column Quantity is NULL.
	 * @return true if the column Quantity is NULL
	 */
	public boolean isNullQuantity() {
		return quantityNull;
	}
	
	/**
	 * Getter.
	 * @return Date
	 */
	public Date getCreateDate() {
		return createDate;
	}
	
	/**
	 * Setter.
	 * @param pCreateDate
	 */
	public void setCreateDate(Date pCreateDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime( pCreateDate );
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	/**
	 * Setter for extended date.
	 * @param pCreateDate
	 */
	public void setCreateDateExtended(Date pCreateDate) {
		createDate = pCreateDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	/**
	 * Null setter.
	 */
	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	
	/**
	 * Returns true if the column CreateDate is NULL.
	 * @return true if the column CreateDate is NULL
	 */
	public boolean isNullCreateDate() {
		return createDateNull;
	}
	
	/**
	 * Getter.
	 * @return Date
	 */
	public Date getUpdateDate() {
		return updateDate;
	}
	
	/**
	 * Setter.
	 * @param pUpdateDate
	 */
	public void setUpdateDate(Date pUpdateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime( pUpdateDate );
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	/**
	 * Setter for extended date.
	 * @param pUpdateDate
	 */
	public void setUpdateDateExtended(Date pUpdateDate) {
		updateDate = pUpdateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	/**
	 * Null setter.
	 */
	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	
	/**
	 * Returns true if the column UpdateDate is NULL.
	 * @return true if the column UpdateDate is NULL
	 */
	public boolean isNullUpdateDate() {
		return updateDateNull;
	}
	
	/**
	 * Getter.
	 * @return String
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		}
		if (updateProgram.equals("null")) {
			return "";
		}
		return updateProgram;
	}
	
	/**
	 * Setter.
	 * @param pUpdateProgram
	 */
	public void setUpdateProgram(String pUpdateProgram) {
		updateProgram = pUpdateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	
	/**
	 * Null setter.
	 */
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	
	/**
	 * Returns true if the column UpdateProgram is NULL.
	 * @return true if the column UpdateProgram is NULL
	 */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}
	
	/**
	 * Getter.
	 * @return String
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		}
		if (updateUser.equals("null")) {
			return "";
		}
		return updateUser;
	}
	
	/**
	 * Setter.
	 * @param pUpdateUser
	 */
	public void setUpdateUser(String pUpdateUser) {
		updateUser = pUpdateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	
	/**
	 * Null setter.
	 */
	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	
	/**
	 * Returns true if the column UpdateUser is NULL.
	 * @return true if the column UpdateUser is NULL
	 */
	public boolean isNullUpdateUser() {
		return updateUserNull;
	}
	
	/**
	 * Getter.
	 * @return long
	 */
	public long getOptimistLock() {
		return optimistLock;
	}
	
	/**
	 * Setter.
	 * @param pOptimistLock
	 */
	public void setOptimistLock(long pOptimistLock) {
		optimistLock = pOptimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	/**
	 * Null setter.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
	/** Calculates the sum of the field 'optimist_lock' through an SQL sentence.
     * @param pConnection Database connection.
	 * @param pWhere Condition of the WHERE SQL sentence.
	 * @return The sumatory in the given condition, if the condition is null or empty, it returns the general sumatory.
	 * @throws SQLException if something goes wrong.
	 */
	public static double sumOptimistLock( Connection pConnection, final String pWhere ) throws SQLException {
		return sumByCriteria( pConnection, pWhere, "OPTIMIST_LOCK" );
	}
	
	/**
	 * Returns true if the column OptimistLock is NULL.
	 * @return true if the column OptimistLock is NULL
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	/**
	 * Getter.
	 * @return double
	 */
	public double getPerCarbon() {
		return perCarbon;
	}
	
	/**
	 * Setter.
	 * @param pPerCarbon
	 */
	public void setPerCarbon(double pPerCarbon) {
		perCarbon = pPerCarbon;
		perCarbonModified = true;
		perCarbonNull = false;
	}
	
	/**
	 * Null setter.
	 */
	public void setNullPerCarbon() {
		perCarbon = 0.0;
		perCarbonModified = true;
		perCarbonNull = true;
	}
	
	/** Calculates the sum of the field 'per_carbon' through an SQL sentence.
     * @param pConnection Database connection.
	 * @param pWhere Condition of the WHERE SQL sentence.
	 * @return The sumatory in the given condition, if the condition is null or empty, it returns the general sumatory.
	 * @throws SQLException if something goes wrong.
	 */
	public static double sumPerCarbon( Connection pConnection, final String pWhere ) throws SQLException {
		return sumByCriteria( pConnection, pWhere, "PER_CARBON" );
	}
	
	/**
	 * Returns true if the column PerCarbon is NULL.
	 * @return true if the column PerCarbon is NULL
	 */
	public boolean isNullPerCarbon() {
		return perCarbonNull;
	}
	
	/**
	 * Getter.
	 * @return double
	 */
	public double getPerHydrogen() {
		return perHydrogen;
	}
	
	/**
	 * Setter.
	 * @param pPerHydrogen
	 */
	public void setPerHydrogen(double pPerHydrogen) {
		perHydrogen = pPerHydrogen;
		perHydrogenModified = true;
		perHydrogenNull = false;
	}
	
	/**
	 * Null setter.
	 */
	public void setNullPerHydrogen() {
		perHydrogen = 0.0;
		perHydrogenModified = true;
		perHydrogenNull = true;
	}
	
	/** Calculates the sum of the field 'per_hydrogen' through an SQL sentence.
     * @param pConnection Database connection.
	 * @param pWhere Condition of the WHERE SQL sentence.
	 * @return The sumatory in the given condition, if the condition is null or empty, it returns the general sumatory.
	 * @throws SQLException if something goes wrong.
	 */
	public static double sumPerHydrogen( Connection pConnection, final String pWhere ) throws SQLException {
		return sumByCriteria( pConnection, pWhere, "PER_HYDROGEN" );
	}
	
	/**
	 * Returns true if the column PerHydrogen is NULL.
	 * @return true if the column PerHydrogen is NULL
	 */
	public boolean isNullPerHydrogen() {
		return perHydrogenNull;
	}
	
	/**
	 * Getter.
	 * @return double
	 */
	public double getPerSulfur() {
		return perSulfur;
	}
	
	/**
	 * Setter.
	 * @param pPerSulfur
	 */
	public void setPerSulfur(double pPerSulfur) {
		perSulfur = pPerSulfur;
		perSulfurModified = true;
		perSulfurNull = false;
	}
	
	/**
	 * Null setter.
	 */
	public void setNullPerSulfur() {
		perSulfur = 0.0;
		perSulfurModified = true;
		perSulfurNull = true;
	}
	
	/** Calculates the sum of the field 'per_sulfur' through an SQL sentence.
     * @param pConnection Database connection.
	 * @param pWhere Condition of the WHERE SQL sentence.
	 * @return The sumatory in the given condition, if the condition is null or empty, it returns the general sumatory.
	 * @throws SQLException if something goes wrong.
	 */
	public static double sumPerSulfur( Connection pConnection, final String pWhere ) throws SQLException {
		return sumByCriteria( pConnection, pWhere, "PER_SULFUR" );
	}
	
	/**
	 * Returns true if the column PerSulfur is NULL.
	 * @return true if the column PerSulfur is NULL
	 */
	public boolean isNullPerSulfur() {
		return perSulfurNull;
	}
	
	/**
	 * Getter.
	 * @return double
	 */
	public double getPerNytrogen() {
		return perNytrogen;
	}
	
	/**
	 * Setter.
	 * @param pPerNytrogen
	 */
	public void setPerNytrogen(double pPerNytrogen) {
		perNytrogen = pPerNytrogen;
		perNytrogenModified = true;
		perNytrogenNull = false;
	}
	
	/**
	 * Null setter.
	 */
	public void setNullPerNytrogen() {
		perNytrogen = 0.0;
		perNytrogenModified = true;
		perNytrogenNull = true;
	}
	
	/** Calculates the sum of the field 'per_nytrogen' through an SQL sentence.
     * @param pConnection Database connection.
	 * @param pWhere Condition of the WHERE SQL sentence.
	 * @return The sumatory in the given condition, if the condition is null or empty, it returns the general sumatory.
	 * @throws SQLException if something goes wrong.
	 */
	public static double sumPerNytrogen( Connection pConnection, final String pWhere ) throws SQLException {
		return sumByCriteria( pConnection, pWhere, "PER_NYTROGEN" );
	}
	
	/**
	 * Returns true if the column PerNytrogen is NULL.
	 * @return true if the column PerNytrogen is NULL
	 */
	public boolean isNullPerNytrogen() {
		return perNytrogenNull;
	}
	
	/**
	 * Getter.
	 * @return double
	 */
	public double getPerHumidity() {
		return perHumidity;
	}
	
	/**
	 * Setter.
	 * @param pPerHumidity
	 */
	public void setPerHumidity(double pPerHumidity) {
		perHumidity = pPerHumidity;
		perHumidityModified = true;
		perHumidityNull = false;
	}
	
	/**
	 * Null setter.
	 */
	public void setNullPerHumidity() {
		perHumidity = 0.0;
		perHumidityModified = true;
		perHumidityNull = true;
	}
	
	/** Calculates the sum of the field 'per_humidity' through an SQL sentence.
     * @param pConnection Database connection.
	 * @param pWhere Condition of the WHERE SQL sentence.
	 * @return The sumatory in the given condition, if the condition is null or empty, it returns the general sumatory.
	 * @throws SQLException if something goes wrong.
	 */
	public static double sumPerHumidity( Connection pConnection, final String pWhere ) throws SQLException {
		return sumByCriteria( pConnection, pWhere, "PER_HUMIDITY" );
	}
	
	/**
	 * Returns true if the column PerHumidity is NULL.
	 * @return true if the column PerHumidity is NULL
	 */
	public boolean isNullPerHumidity() {
		return perHumidityNull;
	}
	
	/**
	 * Getter.
	 * @return double
	 */
	public double getPerAshes() {
		return perAshes;
	}
	
	/**
	 * Setter.
	 * @param pPerAshes
	 */
	public void setPerAshes(double pPerAshes) {
		perAshes = pPerAshes;
		perAshesModified = true;
		perAshesNull = false;
	}
	
	/**
	 * Null setter.
	 */
	public void setNullPerAshes() {
		perAshes = 0.0;
		perAshesModified = true;
		perAshesNull = true;
	}
	
	/** Calculates the sum of the field 'per_ashes' through an SQL sentence.
     * @param pConnection Database connection.
	 * @param pWhere Condition of the WHERE SQL sentence.
	 * @return The sumatory in the given condition, if the condition is null or empty, it returns the general sumatory.
	 * @throws SQLException if something goes wrong.
	 */
	public static double sumPerAshes( Connection pConnection, final String pWhere ) throws SQLException {
		return sumByCriteria( pConnection, pWhere, "PER_ASHES" );
	}
	
	/**
	 * Returns true if the column PerAshes is NULL.
	 * @return true if the column PerAshes is NULL
	 */
	public boolean isNullPerAshes() {
		return perAshesNull;
	}
	
	/**
	 * Getter.
	 * @return double
	 */
	public double getPerOxygen() {
		return perOxygen;
	}
	
	/**
	 * Setter.
	 * @param pPerOxygen
	 */
	public void setPerOxygen(double pPerOxygen) {
		perOxygen = pPerOxygen;
		perOxygenModified = true;
		perOxygenNull = false;
	}
	
	/**
	 * Null setter.
	 */
	public void setNullPerOxygen() {
		perOxygen = 0.0;
		perOxygenModified = true;
		perOxygenNull = true;
	}
	
	/** Calculates the sum of the field 'per_oxygen' through an SQL sentence.
     * @param pConnection Database connection.
	 * @param pWhere Condition of the WHERE SQL sentence.
	 * @return The sumatory in the given condition, if the condition is null or empty, it returns the general sumatory.
	 * @throws SQLException if something goes wrong.
	 */
	public static double sumPerOxygen( Connection pConnection, final String pWhere ) throws SQLException {
		return sumByCriteria( pConnection, pWhere, "PER_OXYGEN" );
	}
	
	/**
	 * Returns true if the column PerOxygen is NULL.
	 * @return true if the column PerOxygen is NULL
	 */
	public boolean isNullPerOxygen() {
		return perOxygenNull;
	}
	
	/**
	 * Getter.
	 * @return double
	 */
	public double getPcsSb() {
		return pcsSb;
	}
	
	/**
	 * Setter.
	 * @param pPcsSb
	 */
	public void setPcsSb(double pPcsSb) {
		pcsSb = pPcsSb;
		pcsSbModified = true;
		pcsSbNull = false;
	}
	
	/**
	 * Null setter.
	 */
	public void setNullPcsSb() {
		pcsSb = 0.0;
		pcsSbModified = true;
		pcsSbNull = true;
	}
	
	/** Calculates the sum of the field 'pcs_sb' through an SQL sentence.
     * @param pConnection Database connection.
	 * @param pWhere Condition of the WHERE SQL sentence.
	 * @return The sumatory in the given condition, if the condition is null or empty, it returns the general sumatory.
	 * @throws SQLException if something goes wrong.
	 */
	public static double sumPcsSb( Connection pConnection, final String pWhere ) throws SQLException {
		return sumByCriteria( pConnection, pWhere, "PCS_SB" );
	}
	
	/**
	 * Returns true if the column PcsSb is NULL.
	 * @return true if the column PcsSb is NULL
	 */
	public boolean isNullPcsSb() {
		return pcsSbNull;
	}
	
	/**
	 * Getter.
	 * @return double
	 */
	public double getPciSb() {
		return pciSb;
	}
	
	/**
	 * Setter.
	 * @param pPciSb
	 */
	public void setPciSb(double pPciSb) {
		pciSb = pPciSb;
		pciSbModified = true;
		pciSbNull = false;
	}
	
	/**
	 * Null setter.
	 */
	public void setNullPciSb() {
		pciSb = 0.0;
		pciSbModified = true;
		pciSbNull = true;
	}
	
	/** Calculates the sum of the field 'pci_sb' through an SQL sentence.
     * @param pConnection Database connection.
	 * @param pWhere Condition of the WHERE SQL sentence.
	 * @return The sumatory in the given condition, if the condition is null or empty, it returns the general sumatory.
	 * @throws SQLException if something goes wrong.
	 */
	public static double sumPciSb( Connection pConnection, final String pWhere ) throws SQLException {
		return sumByCriteria( pConnection, pWhere, "PCI_SB" );
	}
	
	/**
	 * Returns true if the column PciSb is NULL.
	 * @return true if the column PciSb is NULL
	 */
	public boolean isNullPciSb() {
		return pciSbNull;
	}
	
	/**
	 * Getter.
	 * @return double
	 */
	public double getVolatiles() {
		return volatiles;
	}
	
	/**
	 * Setter.
	 * @param pVolatiles
	 */
	public void setVolatiles(double pVolatiles) {
		volatiles = pVolatiles;
		volatilesModified = true;
		volatilesNull = false;
	}
	
	/**
	 * Null setter.
	 */
	public void setNullVolatiles() {
		volatiles = 0.0;
		volatilesModified = true;
		volatilesNull = true;
	}
	
	/** Calculates the sum of the field 'volatiles' through an SQL sentence.
     * @param pConnection Database connection.
	 * @param pWhere Condition of the WHERE SQL sentence.
	 * @return The sumatory in the given condition, if the condition is null or empty, it returns the general sumatory.
	 * @throws SQLException if something goes wrong.
	 */
	public static double sumVolatiles( Connection pConnection, final String pWhere ) throws SQLException {
		return sumByCriteria( pConnection, pWhere, "VOLATILES" );
	}
	
	/**
	 * Returns true if the column Volatiles is NULL.
	 * @return true if the column Volatiles is NULL
	 */
	public boolean isNullVolatiles() {
		return volatilesNull;
	}
	
	/**
	 * Getter.
	 * @return double
	 */
	public double getPcsKj() {
		return pcsKj;
	}
	
	/**
	 * Setter.
	 * @param pPcsKj
	 */
	public void setPcsKj(double pPcsKj) {
		pcsKj = pPcsKj;
		pcsKjModified = true;
		pcsKjNull = false;
	}
	
	/**
	 * Null setter.
	 */
	public void setNullPcsKj() {
		pcsKj = 0.0;
		pcsKjModified = true;
		pcsKjNull = true;
	}
	
	/** Calculates the sum of the field 'pcs_kj' through an SQL sentence.
     * @param pConnection Database connection.
	 * @param pWhere Condition of the WHERE SQL sentence.
	 * @return The sumatory in the given condition, if the condition is null or empty, it returns the general sumatory.
	 * @throws SQLException if something goes wrong.
	 */
	public static double sumPcsKj( Connection pConnection, final String pWhere ) throws SQLException {
		return sumByCriteria( pConnection, pWhere, "PCS_KJ" );
	}
	
	/**
	 * Returns true if the column PcsKj is NULL.
	 * @return true if the column PcsKj is NULL
	 */
	public boolean isNullPcsKj() {
		return pcsKjNull;
	}
	
	/**
	 * Getter.
	 * @return double
	 */
	public double getPciKj() {
		return pciKj;
	}
	
	/**
	 * Setter.
	 * @param pPciKj
	 */
	public void setPciKj(double pPciKj) {
		pciKj = pPciKj;
		pciKjModified = true;
		pciKjNull = false;
	}
	
	/**
	 * Null setter.
	 */
	public void setNullPciKj() {
		pciKj = 0.0;
		pciKjModified = true;
		pciKjNull = true;
	}
	
	/** Calculates the sum of the field 'pci_kj' through an SQL sentence.
     * @param pConnection Database connection.
	 * @param pWhere Condition of the WHERE SQL sentence.
	 * @return The sumatory in the given condition, if the condition is null or empty, it returns the general sumatory.
	 * @throws SQLException if something goes wrong.
	 */
	public static double sumPciKj( Connection pConnection, final String pWhere ) throws SQLException {
		return sumByCriteria( pConnection, pWhere, "PCI_KJ" );
	}
	
	/**
	 * Returns true if the column PciKj is NULL.
	 * @return true if the column PciKj is NULL
	 */
	public boolean isNullPciKj() {
		return pciKjNull;
	}
	
	/**
	 * Getter.
	 * @return double
	 */
	public double getDensity() {
		return density;
	}
	
	/**
	 * Setter.
	 * @param pDensity
	 */
	public void setDensity(double pDensity) {
		density = pDensity;
		densityModified = true;
		densityNull = false;
	}
	
	/**
	 * Null setter.
	 */
	public void setNullDensity() {
		density = 0.0;
		densityModified = true;
		densityNull = true;
	}
	
	/** Calculates the sum of the field 'density' through an SQL sentence.
     * @param pConnection Database connection.
	 * @param pWhere Condition of the WHERE SQL sentence.
	 * @return The sumatory in the given condition, if the condition is null or empty, it returns the general sumatory.
	 * @throws SQLException if something goes wrong.
	 */
	public static double sumDensity( Connection pConnection, final String pWhere ) throws SQLException {
		return sumByCriteria( pConnection, pWhere, "DENSITY" );
	}
	
	/**
	 * Returns true if the column Density is NULL.
	 * @return true if the column Density is NULL
	 */
	public boolean isNullDensity() {
		return densityNull;
	}
	
	/**
	 * Creates a new object with the same data of this object.
	 * @return A new CenmamReportCiematFuels.
	 */
	public CenmamReportCiematFuels copy() {
		final CenmamReportCiematFuels newObj = new CenmamReportCiematFuels();
		
		if ( idCiematFuelNull ) newObj.setNullIdCiematFuel(); else newObj.setIdCiematFuel( getIdCiematFuel() );
		if ( idRepElementNull ) newObj.setNullIdRepElement(); else newObj.setIdRepElement( getIdRepElement() );
		if ( dateReportNull ) newObj.setNullDateReport(); else newObj.setDateReport( getDateReport() );
		if ( codOffCiematNull ) newObj.setNullCodOffCiemat(); else newObj.setCodOffCiemat( getCodOffCiemat() );
		if ( quantityNull ) newObj.setNullQuantity(); else newObj.setQuantity( getQuantity() );
		if ( createDateNull ) newObj.setNullCreateDate(); else newObj.setCreateDate( getCreateDate() );
		if ( updateDateNull ) newObj.setNullUpdateDate(); else newObj.setUpdateDate( getUpdateDate() );
		if ( updateProgramNull ) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram( getUpdateProgram() );
		if ( updateUserNull ) newObj.setNullUpdateUser(); else newObj.setUpdateUser( getUpdateUser() );
		if ( optimistLockNull ) newObj.setNullOptimistLock(); else newObj.setOptimistLock( getOptimistLock() );
		if ( perCarbonNull ) newObj.setNullPerCarbon(); else newObj.setPerCarbon( getPerCarbon() );
		if ( perHydrogenNull ) newObj.setNullPerHydrogen(); else newObj.setPerHydrogen( getPerHydrogen() );
		if ( perSulfurNull ) newObj.setNullPerSulfur(); else newObj.setPerSulfur( getPerSulfur() );
		if ( perNytrogenNull ) newObj.setNullPerNytrogen(); else newObj.setPerNytrogen( getPerNytrogen() );
		if ( perHumidityNull ) newObj.setNullPerHumidity(); else newObj.setPerHumidity( getPerHumidity() );
		if ( perAshesNull ) newObj.setNullPerAshes(); else newObj.setPerAshes( getPerAshes() );
		if ( perOxygenNull ) newObj.setNullPerOxygen(); else newObj.setPerOxygen( getPerOxygen() );
		if ( pcsSbNull ) newObj.setNullPcsSb(); else newObj.setPcsSb( getPcsSb() );
		if ( pciSbNull ) newObj.setNullPciSb(); else newObj.setPciSb( getPciSb() );
		if ( volatilesNull ) newObj.setNullVolatiles(); else newObj.setVolatiles( getVolatiles() );
		if ( pcsKjNull ) newObj.setNullPcsKj(); else newObj.setPcsKj( getPcsKj() );
		if ( pciKjNull ) newObj.setNullPciKj(); else newObj.setPciKj( getPciKj() );
		if ( densityNull ) newObj.setNullDensity(); else newObj.setDensity( getDensity() );
		return newObj;
	}
	
	/**
	 * Resets all modified flags.
	 * For internal use only.
	 */
	protected void resetModifiedFlags() {
		idCiematFuelModified = false;
		idRepElementModified = false;
		dateReportModified = false;
		codOffCiematModified = false;
		quantityModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		perCarbonModified = false;
		perHydrogenModified = false;
		perSulfurModified = false;
		perNytrogenModified = false;
		perHumidityModified = false;
		perAshesModified = false;
		perOxygenModified = false;
		pcsSbModified = false;
		pciSbModified = false;
		volatilesModified = false;
		pcsKjModified = false;
		pciKjModified = false;
		densityModified = false;
	}
	
	/**
	 * Sets all modified flags.
	 * For internal use only.
	 */
	protected void setModifiedFlags() {
		idCiematFuelModified = true;
		idRepElementModified = true;
		dateReportModified = true;
		codOffCiematModified = true;
		quantityModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		perCarbonModified = true;
		perHydrogenModified = true;
		perSulfurModified = true;
		perNytrogenModified = true;
		perHumidityModified = true;
		perAshesModified = true;
		perOxygenModified = true;
		pcsSbModified = true;
		pciSbModified = true;
		volatilesModified = true;
		pcsKjModified = true;
		pciKjModified = true;
		densityModified = true;
	}
	
	/**
	 * Inserts the object into the database.
	 * @param pConnection A database connection
	 * @return true if an insert is made
	 * @throws SQLException if something goes wrong.
	 */
	public boolean insert( Connection pConnection ) throws SQLException {
		final StringBuffer strColumns = new StringBuffer( 305 );
		final StringBuffer strValues = new StringBuffer( 69 );
		char cFirstTime = ' ';
	
		if (idCiematFuelModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CIEMAT_FUEL");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (idRepElementModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_REP_ELEMENT");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (dateReportModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATE_REPORT");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (codOffCiematModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_OFF_CIEMAT");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (quantityModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("QUANTITY");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (createDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (updateDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (updateUserModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (perCarbonModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PER_CARBON");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (perHydrogenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PER_HYDROGEN");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (perSulfurModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PER_SULFUR");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (perNytrogenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PER_NYTROGEN");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (perHumidityModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PER_HUMIDITY");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (perAshesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PER_ASHES");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (perOxygenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PER_OXYGEN");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (pcsSbModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PCS_SB");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (pciSbModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PCI_SB");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (volatilesModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VOLATILES");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (pcsKjModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PCS_KJ");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (pciKjModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PCI_KJ");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		if (densityModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DENSITY");
			strColumns.append('"');
	
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
	
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
	
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		final StringBuffer strSentence = new StringBuffer( 50 + strColumns.length() + strValues.length() );
		strSentence.append( "INSERT INTO CENMAM_REPORT_CIEMAT_FUELS(" );
		strSentence.append( strColumns );
		strSentence.append( ") VALUES (" );
		strSentence.append( strValues );
		strSentence.append( ")" );

		PreparedStatement ps = null;
		int iIndex = 1;		
		try {
			ps = pConnection.prepareStatement(strSentence.toString());

			if (idCiematFuelModified) {
				if (idCiematFuelNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idCiematFuel);
				}
				iIndex++;
			}

			if (idRepElementModified) {
				if (idRepElementNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idRepElement);
				}
				iIndex++;
			}

			if (dateReportModified) {
				if (dateReportNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(dateReport.getTime()));
				}
				iIndex++;
			}

			if (codOffCiematModified) {
				if (codOffCiematNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codOffCiemat);
				}
				iIndex++;
			}

			if (quantityModified) {
				if (quantityNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, quantity);
				}
				iIndex++;
			}

			if (createDateModified) {
				if (createDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}

			if (updateDateModified) {
				if (updateDateNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}

			if (updateProgramModified) {
				if (updateProgramNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}

			if (updateUserModified) {
				if (updateUserNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}

			if (perCarbonModified) {
				if (perCarbonNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, perCarbon);
				}
				iIndex++;
			}

			if (perHydrogenModified) {
				if (perHydrogenNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, perHydrogen);
				}
				iIndex++;
			}

			if (perSulfurModified) {
				if (perSulfurNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, perSulfur);
				}
				iIndex++;
			}

			if (perNytrogenModified) {
				if (perNytrogenNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, perNytrogen);
				}
				iIndex++;
			}

			if (perHumidityModified) {
				if (perHumidityNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, perHumidity);
				}
				iIndex++;
			}

			if (perAshesModified) {
				if (perAshesNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, perAshes);
				}
				iIndex++;
			}

			if (perOxygenModified) {
				if (perOxygenNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, perOxygen);
				}
				iIndex++;
			}

			if (pcsSbModified) {
				if (pcsSbNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, pcsSb);
				}
				iIndex++;
			}

			if (pciSbModified) {
				if (pciSbNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, pciSb);
				}
				iIndex++;
			}

			if (volatilesModified) {
				if (volatilesNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, volatiles);
				}
				iIndex++;
			}

			if (pcsKjModified) {
				if (pcsKjNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, pcsKj);
				}
				iIndex++;
			}

			if (pciKjModified) {
				if (pciKjNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, pciKj);
				}
				iIndex++;
			}

			if (densityModified) {
				if (densityNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, density);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1L); // Initially 1 to optimistLock			
			setOptimistLock( 1 );
			ps.executeUpdate();
		} finally {
			if( ps != null ) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Inserts the object into the database.
	 * @param pConnection A database connection
	 * @return true if an insert is made
	 * @throws SQLException if something goes wrong.
	 */
	public boolean insertAll(Connection pConnection)
	throws SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = pConnection.prepareStatement("INSERT INTO CENMAM_REPORT_CIEMAT_FUELS(ID_CIEMAT_FUEL,ID_REP_ELEMENT,DATE_REPORT,COD_OFF_CIEMAT,QUANTITY,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,PER_CARBON,PER_HYDROGEN,PER_SULFUR,PER_NYTROGEN,PER_HUMIDITY,PER_ASHES,PER_OXYGEN,PCS_SB,PCI_SB,VOLATILES,PCS_KJ,PCI_KJ,DENSITY,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			if (idCiematFuelNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idCiematFuel);
			}
			iIndex++;

			if (idRepElementNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idRepElement);
			}
			iIndex++;

			if (dateReportNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(dateReport.getTime()));
			}
			iIndex++;

			if (codOffCiematNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codOffCiemat);
			}
			iIndex++;

			if (quantityNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, quantity);
			}
			iIndex++;

			if (createDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;

			if (updateDateNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;

			if (updateProgramNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;

			if (updateUserNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, updateUser);
			}
			iIndex++;

			if (perCarbonNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, perCarbon);
			}
			iIndex++;

			if (perHydrogenNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, perHydrogen);
			}
			iIndex++;

			if (perSulfurNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, perSulfur);
			}
			iIndex++;

			if (perNytrogenNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, perNytrogen);
			}
			iIndex++;

			if (perHumidityNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, perHumidity);
			}
			iIndex++;

			if (perAshesNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, perAshes);
			}
			iIndex++;

			if (perOxygenNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, perOxygen);
			}
			iIndex++;

			if (pcsSbNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, pcsSb);
			}
			iIndex++;

			if (pciSbNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, pciSb);
			}
			iIndex++;

			if (volatilesNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, volatiles);
			}
			iIndex++;

			if (pcsKjNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, pcsKj);
			}
			iIndex++;

			if (pciKjNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, pciKj);
			}
			iIndex++;

			if (densityNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, density);
			}
			iIndex++;
			ps.setLong(iIndex, 1L); // Initially 1 to optimistLock			
			setOptimistLock( 1 );
			ps.executeUpdate();
		} finally {
			if(ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the object.
	 * @param pConnection A database connection
	 * @return true if an update is made
	 * @throws SQLException if something goes wrong.
	 * @throws GcgcCorruptedRegisterException if the register that is being updated has been modified
	 */
	public boolean update(Connection pConnection)
	throws SQLException, GcgcCorruptedRegisterException {

		final StringBuffer strSet = new StringBuffer(351);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		if (idCiematFuelModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CIEMAT_FUEL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (idRepElementModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_REP_ELEMENT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (dateReportModified) {
			strSet.append(cFirstTime);
			strSet.append("DATE_REPORT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codOffCiematModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_OFF_CIEMAT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (quantityModified) {
			strSet.append(cFirstTime);
			strSet.append("QUANTITY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (perCarbonModified) {
			strSet.append(cFirstTime);
			strSet.append("PER_CARBON");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (perHydrogenModified) {
			strSet.append(cFirstTime);
			strSet.append("PER_HYDROGEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (perSulfurModified) {
			strSet.append(cFirstTime);
			strSet.append("PER_SULFUR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (perNytrogenModified) {
			strSet.append(cFirstTime);
			strSet.append("PER_NYTROGEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (perHumidityModified) {
			strSet.append(cFirstTime);
			strSet.append("PER_HUMIDITY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (perAshesModified) {
			strSet.append(cFirstTime);
			strSet.append("PER_ASHES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (perOxygenModified) {
			strSet.append(cFirstTime);
			strSet.append("PER_OXYGEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (pcsSbModified) {
			strSet.append(cFirstTime);
			strSet.append("PCS_SB");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (pciSbModified) {
			strSet.append(cFirstTime);
			strSet.append("PCI_SB");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (volatilesModified) {
			strSet.append(cFirstTime);
			strSet.append("VOLATILES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (pcsKjModified) {
			strSet.append(cFirstTime);
			strSet.append("PCS_KJ");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (pciKjModified) {
			strSet.append(cFirstTime);
			strSet.append("PCI_KJ");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (densityModified) {
			strSet.append(cFirstTime);
			strSet.append("DENSITY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			final StringBuffer strSentence = new StringBuffer( 81 + strSet.length() );
			strSentence.append( "UPDATE CENMAM_REPORT_CIEMAT_FUELS SET " );
			strSentence.append( strSet );
			strSentence.append( " WHERE ID_CIEMAT_FUEL=? AND OPTIMIST_LOCK=?" );

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = pConnection.prepareStatement(strSentence.toString());

				if (idCiematFuelModified) {
					if (idCiematFuelNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idCiematFuel);
					}
					iIndex++;
				}

				if (idRepElementModified) {
					if (idRepElementNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idRepElement);
					}
					iIndex++;
				}

				if (dateReportModified) {
					if (dateReportNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(dateReport.getTime()));
					}
					iIndex++;
				}

				if (codOffCiematModified) {
					if (codOffCiematNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codOffCiemat);
					}
					iIndex++;
				}

				if (quantityModified) {
					if (quantityNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, quantity);
					}
					iIndex++;
				}

				if (createDateModified) {
					if (createDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}

				if (updateDateModified) {
					if (updateDateNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}

				if (updateProgramModified) {
					if (updateProgramNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}

				if (updateUserModified) {
					if (updateUserNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}

				if (perCarbonModified) {
					if (perCarbonNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, perCarbon);
					}
					iIndex++;
				}

				if (perHydrogenModified) {
					if (perHydrogenNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, perHydrogen);
					}
					iIndex++;
				}

				if (perSulfurModified) {
					if (perSulfurNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, perSulfur);
					}
					iIndex++;
				}

				if (perNytrogenModified) {
					if (perNytrogenNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, perNytrogen);
					}
					iIndex++;
				}

				if (perHumidityModified) {
					if (perHumidityNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, perHumidity);
					}
					iIndex++;
				}

				if (perAshesModified) {
					if (perAshesNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, perAshes);
					}
					iIndex++;
				}

				if (perOxygenModified) {
					if (perOxygenNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, perOxygen);
					}
					iIndex++;
				}

				if (pcsSbModified) {
					if (pcsSbNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, pcsSb);
					}
					iIndex++;
				}

				if (pciSbModified) {
					if (pciSbNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, pciSb);
					}
					iIndex++;
				}

				if (volatilesModified) {
					if (volatilesNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, volatiles);
					}
					iIndex++;
				}

				if (pcsKjModified) {
					if (pcsKjNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, pcsKj);
					}
					iIndex++;
				}

				if (pciKjModified) {
					if (pciKjNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, pciKj);
					}
					iIndex++;
				}

				if (densityModified) {
					if (densityNull) {
						psUpdate.setNull(iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble(iIndex, density);
					}
					iIndex++;
				}
				if (optimistLock < 99L) {
					lNextOptimistLock = optimistLock + 1L;
				} else {
					lNextOptimistLock = 1L;
				}

				psUpdate.setLong(iIndex, lNextOptimistLock); iIndex++;
				psUpdate.setLong(iIndex, idCiematFuel); iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_CIEMAT_FUELS");
				}
			} finally {
				if(psUpdate != null) {
					psUpdate.close();
				}
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes this object.
	 * @param pConnection A database connection
	 * @return true if a deletion is made
	 * @throws SQLException if something goes wrong.
	 * @throws GcgcCorruptedRegisterException if the register that is being deleted has been modified
	 */
	public boolean delete(Connection pConnection)
	throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = pConnection.prepareStatement("DELETE FROM CENMAM_REPORT_CIEMAT_FUELS WHERE ID_CIEMAT_FUEL=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex,	idCiematFuel ); iIndex++;
			ps.setLong(iIndex,	optimistLock ); 
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_CIEMAT_FUELS");
			}
		} finally {
			if (ps != null ) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Reads the object from the database.
	 * @param pConnection A database connection
	 * @param pIdCiematFuel Criteria
	 * @return The object. Null if the object doesn't exist
	 * @throws SQLException if something goes wrong.
	 */
	public static CenmamReportCiematFuels read(Connection pConnection, long pIdCiematFuel)
	throws SQLException {
		CenmamReportCiematFuels refCenmamReportCiematFuels = new CenmamReportCiematFuels();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = pConnection.prepareStatement("SELECT * FROM CENMAM_REPORT_CIEMAT_FUELS WHERE ID_CIEMAT_FUEL=?");
		ps.setLong(iIndex, pIdCiematFuel); iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmamReportCiematFuels.loadResultSet(rs);
		} else {
			refCenmamReportCiematFuels = null;
		}
		ps.close();
		return refCenmamReportCiematFuels;
	}

	/**
	 * Loads the object from a result set on a query.
	 * It requires that the query have all the fields of the table.
	 * For internal use only.
	 * @param _rs The result set
	 * @throws SQLException If something goes wrong
	 */
	public void loadResultSet( final ResultSet _rs ) throws SQLException {
		idCiematFuel = _rs.getLong("ID_CIEMAT_FUEL");
		idCiematFuelNull = _rs.wasNull();
		idRepElement = _rs.getLong("ID_REP_ELEMENT");
		idRepElementNull = _rs.wasNull();
		if (_rs.getDate("DATE_REPORT") != null) {
			dateReport = new Date(_rs.getDate("DATE_REPORT").getTime());
		} else {
			dateReport = null;
		}
		dateReportNull = _rs.wasNull();

		codOffCiemat = _rs.getString("COD_OFF_CIEMAT");
		codOffCiematNull = _rs.wasNull();
		quantity = _rs.getDouble("QUANTITY");
		quantityNull = _rs.wasNull();
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		perCarbon = _rs.getDouble("PER_CARBON");
		perCarbonNull = _rs.wasNull();
		perHydrogen = _rs.getDouble("PER_HYDROGEN");
		perHydrogenNull = _rs.wasNull();
		perSulfur = _rs.getDouble("PER_SULFUR");
		perSulfurNull = _rs.wasNull();
		perNytrogen = _rs.getDouble("PER_NYTROGEN");
		perNytrogenNull = _rs.wasNull();
		perHumidity = _rs.getDouble("PER_HUMIDITY");
		perHumidityNull = _rs.wasNull();
		perAshes = _rs.getDouble("PER_ASHES");
		perAshesNull = _rs.wasNull();
		perOxygen = _rs.getDouble("PER_OXYGEN");
		perOxygenNull = _rs.wasNull();
		pcsSb = _rs.getDouble("PCS_SB");
		pcsSbNull = _rs.wasNull();
		pciSb = _rs.getDouble("PCI_SB");
		pciSbNull = _rs.wasNull();
		volatiles = _rs.getDouble("VOLATILES");
		volatilesNull = _rs.wasNull();
		pcsKj = _rs.getDouble("PCS_KJ");
		pcsKjNull = _rs.wasNull();
		pciKj = _rs.getDouble("PCI_KJ");
		pciKjNull = _rs.wasNull();
		density = _rs.getDouble("DENSITY");
		densityNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Performs a customized search.
	 * @param _connection database connection
	 * @param _where Condition of the WHERE SQL sentence. It can be null or empty.
	 * @param _sort Condition of the ORDER BY SQL sentence. It can be null or empty.
	 * @return A vector of CenmamReportCiematFuels
	 * @throws SQLException if something goes wrong.
	 */
	public static Vector search(Connection _connection, String _where, String _sort ) throws SQLException {
		String query = "SELECT * FROM CENMAM_REPORT_CIEMAT_FUELS ";
		if (_where != null  &&  _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}

		if ( _sort != null && _sort.trim().length() > 0 ) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Vector myCenmamReportCiematFuelses = new Vector();

		while( ls_rs.next() ) {
			CenmamReportCiematFuels myCenmamReportCiematFuels = new CenmamReportCiematFuels();
			myCenmamReportCiematFuels.loadResultSet( ls_rs );
			myCenmamReportCiematFuelses.addElement(myCenmamReportCiematFuels);
		}

		ls_rs.close();
		myStatement.close();
		return myCenmamReportCiematFuelses;
	}

	/**
	 * Performs a customized search.
	 * The user should close the iterator when ends using it.
	 * @param _connection database connection
	 * @param _where Condition of the WHERE SQL sentence. It can be null or empty.
	 * @param _sort Condition of the ORDER BY SQL sentence. It can be null or empty.
	 * @return An iterator of CenmamReportCiematFuels
	 * @throws SQLException if something goes wrong.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort ) throws SQLException {
		String query = "SELECT * FROM CENMAM_REPORT_CIEMAT_FUELS ";

		if ( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE " + _where + " ";
		}

		if ( _sort != null && _sort.trim().length() > 0 ) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ISQLIterator itCenmamReportCiematFuelses = new SQLIterator(ls_rs);
		return itCenmamReportCiematFuelses;
	}

	/**
	 * Counts the number of rows that fulfils the criteria in the search.
	 * @param _connection database connection
	 * @param _where Condition of the WHERE SQL sentence. It can be null or empty.
	 * @return The number
	 * @throws SQLException if something goes wrong.
	 */
	public static long countByCriteria(Connection _connection, String _where ) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REPORT_CIEMAT_FUELS ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT" );
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Makes a sumatory of a column from a set of rows that fulfils the criteria in the search.
	 * @param pConnection database connection.
	 * @param pWhere Condition of the WHERE SQL sentence. It can be null or empty.
	 * @param pColumnName The column to sum.
	 * @return The sumatory in the given condition.
	 * @throws SQLException if something goes wrong.
	 */
	private static double sumByCriteria(Connection pConnection, String pWhere, String pColumnName) throws SQLException {
		String query = "SELECT SUM(" + pColumnName + ") AS SUMATORY FROM CENMAM_REPORT_CIEMAT_FUELS ";
		if ( pWhere != null && pWhere.trim().length() > 0 ) {
			query = query + "WHERE " + pWhere + " ";
		}
		Statement myStatement = pConnection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Performs a calculation on a column from a set of rows that fulfils the criteria in the search.
	 * Some typical functions could be AVG, MAX, MIN.
	 * @param pConnection database connection.
	 * @param pWhere Condition of the WHERE SQL sentence. It can be null or empty.
	 * @param pColumnName The column on which perform the calculation.
	 * @param pFunction Any valid function that can be performed within a select in the database.
	 * @return An Object representing the result.
	 * @throws SQLException if something goes wrong.
	 */
	private static Object functionByCriteria(Connection pConnection, String pWhere, String pColumnName, String pFunction) throws SQLException {
		String query = "SELECT " + pFunction + "(" + pColumnName + ") AS CALCULATION FROM CENMAM_REPORT_CIEMAT_FUELS ";
		if ( pWhere != null && pWhere.trim().length() > 0 ) {
			query = query + "WHERE " + pWhere + " ";
		}
		Statement myStatement = pConnection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject( "CALCULATION" );
			if ( obj_result instanceof BigDecimal ) {
				obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date( ((Timestamp)obj_result).getTime() );
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Makes the MAX operation for a column from a set of rows that fulfils the criteria in the search.
	 * @param pConnection database connection.
	 * @param pWhere Condition of the WHERE SQL sentence. It can be null or empty.
	 * @param pColumnName The column on which perform the calculation.
	 * @return An Object representing the result.
	 * @throws SQLException if something goes wrong.
	 */
	public static Object maxByCriteria(Connection pConnection, String pWhere, String pColumnName) throws SQLException {		
		return functionByCriteria(pConnection, pWhere, pColumnName, "MAX");
	}

	/**
	 * Makes the MIN operation for a column from a set of rows that fulfils the criteria in the search.
	 * @param pConnection database connection.
	 * @param pWhere Condition of the WHERE SQL sentence. It can be null or empty.
	 * @param pColumnName The column on which perform the calculation.
	 * @return An Object representing the result.
	 * @throws SQLException if something goes wrong.
	 */
	public static Object minByCriteria(Connection pConnection, String pWhere, String pColumnName) throws SQLException {
		return functionByCriteria(pConnection, pWhere, pColumnName, "MIN");	
	}

	/**
	 * Generates a new value for the column id_ciemat_fuel (PK) through a sequence generator from the SequenceGeneratorManager.
	 * @param pConnection database connection
	 * @throws SQLException If something goes wrong with the sequence
	 * @see isf.db.SequenceGeneratorManager#getDefaultGenerator
	 */
	public void newId( Connection pConnection ) throws SQLException {
		setIdCiematFuel(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENMAM_SEQ_REPORT_CIEMAT_FUELS", this.getClass().getName(), pConnection ) );
	}

	/**
	 * Generates a new value for the column id_ciemat_fuel (PK) through a sequence generator from the SequenceGeneratorManager.
	 * This routine automatically obtains a connection from the pool and frees the connection after finish.
	 * @throws SQLException If something goes wrong with the sequence
	 * @see isf.db.SequenceGeneratorManager#getDefaultGenerator
	 */
	public void newId() throws SQLException {
		final Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId( conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}


	/**
	 * Iterator over the rows of a result set, loading each one into a CenmamReportCiematFuels.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		/**
		 * Constructor.
		 * @param _rs
		 * @throws SQLException
		 */
		public SQLIterator( final ResultSet _rs ) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		public Object next() throws SQLException {
			if ( hasNext() ) {
				final CenmamReportCiematFuels myCenmamReportCiematFuels = new CenmamReportCiematFuels();
				myCenmamReportCiematFuels.loadResultSet( rs );
				ne = rs.next();
				return myCenmamReportCiematFuels;
			}
			throw new NoSuchElementException();
		}

		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}

	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REPORT_CIEMAT_FUELS(ID_CIEMAT_FUEL,ID_REP_ELEMENT,DATE_REPORT,COD_OFF_CIEMAT,QUANTITY,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,PER_CARBON,PER_HYDROGEN,PER_SULFUR,PER_NYTROGEN,PER_HUMIDITY,PER_ASHES,PER_OXYGEN,PCS_SB,PCI_SB,VOLATILES,PCS_KJ,PCI_KJ,DENSITY,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENMAM_REPORT_CIEMAT_FUELS WHERE ID_CIEMAT_FUEL=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAM_REPORT_CIEMAT_FUELS WHERE ID_CIEMAT_FUEL=?";

	// Field id_ciemat_fuel. PK
	private long idCiematFuel;
	private boolean idCiematFuelNull = true;
	private boolean idCiematFuelModified = false;

	private long idRepElement;
	private boolean idRepElementNull = true;
	private boolean idRepElementModified = false;

	private Date dateReport;
	private boolean dateReportNull = true;
	private boolean dateReportModified = false;

	private String codOffCiemat;
	private boolean codOffCiematNull = true;
	private boolean codOffCiematModified = false;

	private double quantity;
	private boolean quantityNull = true;
	private boolean quantityModified = false;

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

	// This an optimist lock field. It goes from 1 to 99, after that it starts again from 1.
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private double perCarbon;
	private boolean perCarbonNull = true;
	private boolean perCarbonModified = false;

	private double perHydrogen;
	private boolean perHydrogenNull = true;
	private boolean perHydrogenModified = false;

	private double perSulfur;
	private boolean perSulfurNull = true;
	private boolean perSulfurModified = false;

	private double perNytrogen;
	private boolean perNytrogenNull = true;
	private boolean perNytrogenModified = false;

	private double perHumidity;
	private boolean perHumidityNull = true;
	private boolean perHumidityModified = false;

	private double perAshes;
	private boolean perAshesNull = true;
	private boolean perAshesModified = false;

	private double perOxygen;
	private boolean perOxygenNull = true;
	private boolean perOxygenModified = false;

	private double pcsSb;
	private boolean pcsSbNull = true;
	private boolean pcsSbModified = false;

	private double pciSb;
	private boolean pciSbNull = true;
	private boolean pciSbModified = false;

	private double volatiles;
	private boolean volatilesNull = true;
	private boolean volatilesModified = false;

	private double pcsKj;
	private boolean pcsKjNull = true;
	private boolean pcsKjModified = false;

	private double pciKj;
	private boolean pciKjNull = true;
	private boolean pciKjModified = false;

	private double density;
	private boolean densityNull = true;
	private boolean densityModified = false;

}
