/*
 * Maps one row of the CENMAM_REPORT_PAI_HEADER table to a mutable Java object and moves it to and
 * from the database over JDBC. Each column is held as a value, a null flag and a modified flag.
 * Setters raise the modified flag, and insert and update build their SQL from the flagged columns
 * only, binding values in the same order the columns were listed. A per-row OPTIMIST_LOCK counter
 * is written as 1 on insert, matched in the WHERE of update and delete, and advanced by every
 * update, so an object holding an old lock value gets GcgcCorruptedRegisterException. Static
 * helpers read one row by key, list or iterate rows for caller-supplied WHERE and ORDER BY text,
 * and compute COUNT, SUM, MAX and MIN. loadResultSet fills an object from the current ResultSet
 * row and clears its modified flags.
 */
package com.cydenex.ocen.mam.reports.persistence;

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
 * A new instance has every column null and unmodified. An object filled by read, search or the
 * iterator also starts with no column flagged, so a later update writes only the columns the
 * caller changes afterwards.
 */
public class CenmamReportPaiHeader {

	/**
	 * Full insert text for all 48 columns, with one placeholder each, in the order insertAll binds
	 * them: ID_REPORT_PAI first and OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_REPORT_PAI_HEADER(ID_REPORT_PAI,ID_REP_ELEMENT,DATE_REPORT,QUANTITY,CARBON,HYDROGEN,NYTROGEN,OXYGEN,SULFUR,ASHES,HUMIDITY,PCS,REF_OXYGEN,OUT_OXYGEN,AFTER_OXYGEN,AIR_HUMIDITY,STEAM,PER_ASHES,PST_DEBUG,PER_FUEL,SULFUR_RETEN,SULFUR_RETEN_SYS,OBSERVATIONS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,PCI,NOX_VALUE1,NOX_VALUE2,SO2_VALUE1,SO2_VALUE2,PST_VALUE1,PST_VALUE2,CONSOLIDATED,DATE_CONSOLIDATED,USER_CONSOLIDATED,VOLATIL,OXIGEN_MEASURED,NOX_VALUE3,SO2_VALUE3,PST_VALUE3,CO_VALUE1,CO_VALUE2,CO_VALUE3,CONT_PAI,COMMENTARY,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches on both the key and the lock value, the same text delete prepares, so a row updated
	 * since the object was read is not removed.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_REPORT_PAI_HEADER WHERE ID_REPORT_PAI=? AND OPTIMIST_LOCK=?";
	/**
	 * Lookup by ID_REPORT_PAI, the same text read prepares; loadResultSet then reads the columns
	 * by name, so the column order of SELECT * does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAM_REPORT_PAI_HEADER WHERE ID_REPORT_PAI=?";

	/**
	 * Returns 0 when the column is null, so use isNullIdReportPai to tell a stored 0 from a
	 * missing key.
	 */
	public long getIdReportPai() 
	{
		return idReportPai;
	}

	/**
	 * Raises the modified flag so insert and update include the column. In update the WHERE clause
	 * also binds this field, so the row matched is the one whose key equals the value held now.
	 */
	public void setIdReportPai(long _idReportPai) 
	{
		idReportPai=_idReportPai;
		idReportPaiModified=true;
		idReportPaiNull=false;
	}

	/**
	 * Zeroes the value and flags the column, so insert and update send SQL NULL with the NUMERIC
	 * type hint rather than 0.
	 */
	public void setNullIdReportPai() 
	{
		idReportPai=0;
		idReportPaiModified=true;
		idReportPaiNull=true;
	}

	/**
	 * Sums the key column through sumByCriteria. The long values come back as a double, which
	 * holds whole numbers exactly only up to 2^53.
	 */
	public static double sumIdReportPai(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "ID_REPORT_PAI");
	}

	/**
	 * True for a new object, after setNullIdReportPai, or when the loaded row held NULL in
	 * ID_REPORT_PAI.
	 */
	public boolean isNullIdReportPai()
	{
		return idReportPaiNull;
	}

	public long getIdRepElement() 
	{
		return idRepElement;
	}

	/**
	 * Also clears the null flag, so only setNullIdRepElement or a reload makes the column null
	 * again.
	 */
	public void setIdRepElement(long _idRepElement) 
	{
		idRepElement=_idRepElement;
		idRepElementModified=true;
		idRepElementNull=false;
	}

	public void setNullIdRepElement() 
	{
		idRepElement=0;
		idRepElementModified=true;
		idRepElementNull=true;
	}

	public static double sumIdRepElement(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "ID_REP_ELEMENT");
	}

	public boolean isNullIdRepElement()
	{
		return idRepElementNull;
	}

	/**
	 * Returns the stored Date reference itself, or null when the column is null.
	 */
	public Date getDateReport() 
	{
		return dateReport;
	}

	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, and
	 * takes the null flag from that result. A null argument that yields null marks the column
	 * null.
	 */
	public void setDateReport(Date _dateReport) 
	{
		dateReport=SQLLanguageHelper.simpleDateWithoutTime(_dateReport);
		dateReportModified=true;
		dateReportNull=(dateReport==null);
	}

	/**
	 * Stores the argument exactly as given, with no SQLLanguageHelper step. Insert and update
	 * write its full millisecond value through a Timestamp.
	 */
	public void setDateReportExtended(Date _dateReport)
	{
		dateReport=_dateReport;
		dateReportModified=true;
		dateReportNull=(dateReport==null);
	}

	public void setNullDateReport() 
	{
		dateReport=null;
		dateReportModified=true;
		dateReportNull=true;
	}

	public boolean isNullDateReport()
	{
		return dateReportNull;
	}

	/**
	 * Returns 0.0 both for a stored zero and for NULL; isNullQuantity tells them apart.
	 */
	public double getQuantity() 
	{
		return quantity;
	}

	public void setQuantity(double _quantity) 
	{
		quantity=_quantity;
		quantityModified=true;
		quantityNull=false;
	}

	/**
	 * After this, insert and update bind SQL NULL with the DOUBLE type hint for QUANTITY.
	 */
	public void setNullQuantity() 
	{
		quantity=0.0;
		quantityModified=true;
		quantityNull=true;
	}

	/**
	 * Returns 0.0 when no row matches or every QUANTITY is NULL, because SUM then yields SQL NULL
	 * and getDouble maps that to 0.
	 */
	public static double sumQuantity(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "QUANTITY");
	}

	public boolean isNullQuantity()
	{
		return quantityNull;
	}

	public double getCarbon() 
	{
		return carbon;
	}

	public void setCarbon(double _carbon) 
	{
		carbon=_carbon;
		carbonModified=true;
		carbonNull=false;
	}

	public void setNullCarbon() 
	{
		carbon=0.0;
		carbonModified=true;
		carbonNull=true;
	}

	/**
	 * SUM skips NULLs. For example, matching rows holding 2.5, NULL and 1.0 in CARBON give 3.5.
	 */
	public static double sumCarbon(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "CARBON");
	}

	public boolean isNullCarbon()
	{
		return carbonNull;
	}

	public double getHydrogen() 
	{
		return hydrogen;
	}

	public void setHydrogen(double _hydrogen) 
	{
		hydrogen=_hydrogen;
		hydrogenModified=true;
		hydrogenNull=false;
	}

	public void setNullHydrogen() 
	{
		hydrogen=0.0;
		hydrogenModified=true;
		hydrogenNull=true;
	}

	public static double sumHydrogen(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "HYDROGEN");
	}

	public boolean isNullHydrogen()
	{
		return hydrogenNull;
	}

	public double getNytrogen() 
	{
		return nytrogen;
	}

	public void setNytrogen(double _nytrogen) 
	{
		nytrogen=_nytrogen;
		nytrogenModified=true;
		nytrogenNull=false;
	}

	public void setNullNytrogen() 
	{
		nytrogen=0.0;
		nytrogenModified=true;
		nytrogenNull=true;
	}

	public static double sumNytrogen(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "NYTROGEN");
	}

	public boolean isNullNytrogen()
	{
		return nytrogenNull;
	}

	public double getOxygen() 
	{
		return oxygen;
	}

	public void setOxygen(double _oxygen) 
	{
		oxygen=_oxygen;
		oxygenModified=true;
		oxygenNull=false;
	}

	public void setNullOxygen() 
	{
		oxygen=0.0;
		oxygenModified=true;
		oxygenNull=true;
	}

	public static double sumOxygen(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "OXYGEN");
	}

	public boolean isNullOxygen()
	{
		return oxygenNull;
	}

	public double getSulfur() 
	{
		return sulfur;
	}

	public void setSulfur(double _sulfur) 
	{
		sulfur=_sulfur;
		sulfurModified=true;
		sulfurNull=false;
	}

	public void setNullSulfur() 
	{
		sulfur=0.0;
		sulfurModified=true;
		sulfurNull=true;
	}

	/**
	 * The WHERE text is pasted as given. For example, "ID_REP_ELEMENT=3" sums SULFUR over the rows
	 * of element 3.
	 */
	public static double sumSulfur(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "SULFUR");
	}

	public boolean isNullSulfur()
	{
		return sulfurNull;
	}

	public double getAshes() 
	{
		return ashes;
	}

	public void setAshes(double _ashes) 
	{
		ashes=_ashes;
		ashesModified=true;
		ashesNull=false;
	}

	public void setNullAshes() 
	{
		ashes=0.0;
		ashesModified=true;
		ashesNull=true;
	}

	public static double sumAshes(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "ASHES");
	}

	public boolean isNullAshes()
	{
		return ashesNull;
	}

	public double getHumidity() 
	{
		return humidity;
	}

	public void setHumidity(double _humidity) 
	{
		humidity=_humidity;
		humidityModified=true;
		humidityNull=false;
	}

	public void setNullHumidity() 
	{
		humidity=0.0;
		humidityModified=true;
		humidityNull=true;
	}

	public static double sumHumidity(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "HUMIDITY");
	}

	public boolean isNullHumidity()
	{
		return humidityNull;
	}

	/**
	 * Like every double getter here, this returns 0.0 when the column is NULL.
	 */
	public double getPcs() 
	{
		return pcs;
	}

	public void setPcs(double _pcs) 
	{
		pcs=_pcs;
		pcsModified=true;
		pcsNull=false;
	}

	public void setNullPcs() 
	{
		pcs=0.0;
		pcsModified=true;
		pcsNull=true;
	}

	public static double sumPcs(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "PCS");
	}

	public boolean isNullPcs()
	{
		return pcsNull;
	}

	public double getRefOxygen() 
	{
		return refOxygen;
	}

	/**
	 * Any double, including NaN, is stored and later bound with setDouble without checks.
	 */
	public void setRefOxygen(double _refOxygen) 
	{
		refOxygen=_refOxygen;
		refOxygenModified=true;
		refOxygenNull=false;
	}

	public void setNullRefOxygen() 
	{
		refOxygen=0.0;
		refOxygenModified=true;
		refOxygenNull=true;
	}

	public static double sumRefOxygen(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "REF_OXYGEN");
	}

	public boolean isNullRefOxygen()
	{
		return refOxygenNull;
	}

	public double getOutOxygen() 
	{
		return outOxygen;
	}

	public void setOutOxygen(double _outOxygen) 
	{
		outOxygen=_outOxygen;
		outOxygenModified=true;
		outOxygenNull=false;
	}

	public void setNullOutOxygen() 
	{
		outOxygen=0.0;
		outOxygenModified=true;
		outOxygenNull=true;
	}

	public static double sumOutOxygen(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "OUT_OXYGEN");
	}

	public boolean isNullOutOxygen()
	{
		return outOxygenNull;
	}

	public double getAfterOxygen() 
	{
		return afterOxygen;
	}

	public void setAfterOxygen(double _afterOxygen) 
	{
		afterOxygen=_afterOxygen;
		afterOxygenModified=true;
		afterOxygenNull=false;
	}

	public void setNullAfterOxygen() 
	{
		afterOxygen=0.0;
		afterOxygenModified=true;
		afterOxygenNull=true;
	}

	public static double sumAfterOxygen(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "AFTER_OXYGEN");
	}

	public boolean isNullAfterOxygen()
	{
		return afterOxygenNull;
	}

	public double getAirHumidity() 
	{
		return airHumidity;
	}

	public void setAirHumidity(double _airHumidity) 
	{
		airHumidity=_airHumidity;
		airHumidityModified=true;
		airHumidityNull=false;
	}

	public void setNullAirHumidity() 
	{
		airHumidity=0.0;
		airHumidityModified=true;
		airHumidityNull=true;
	}

	public static double sumAirHumidity(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "AIR_HUMIDITY");
	}

	public boolean isNullAirHumidity()
	{
		return airHumidityNull;
	}

	public double getSteam() 
	{
		return steam;
	}

	public void setSteam(double _steam) 
	{
		steam=_steam;
		steamModified=true;
		steamNull=false;
	}

	public void setNullSteam() 
	{
		steam=0.0;
		steamModified=true;
		steamNull=true;
	}

	public static double sumSteam(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "STEAM");
	}

	public boolean isNullSteam()
	{
		return steamNull;
	}

	public double getPerAshes() 
	{
		return perAshes;
	}

	public void setPerAshes(double _perAshes) 
	{
		perAshes=_perAshes;
		perAshesModified=true;
		perAshesNull=false;
	}

	public void setNullPerAshes() 
	{
		perAshes=0.0;
		perAshesModified=true;
		perAshesNull=true;
	}

	public static double sumPerAshes(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "PER_ASHES");
	}

	public boolean isNullPerAshes()
	{
		return perAshesNull;
	}

	/**
	 * A NULL PST_DEBUG reads back as 0.0 with pstDebugNull set.
	 */
	public double getPstDebug() 
	{
		return pstDebug;
	}

	public void setPstDebug(double _pstDebug) 
	{
		pstDebug=_pstDebug;
		pstDebugModified=true;
		pstDebugNull=false;
	}

	public void setNullPstDebug() 
	{
		pstDebug=0.0;
		pstDebugModified=true;
		pstDebugNull=true;
	}

	public static double sumPstDebug(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "PST_DEBUG");
	}

	public boolean isNullPstDebug()
	{
		return pstDebugNull;
	}

	public double getPerFuel() 
	{
		return perFuel;
	}

	public void setPerFuel(double _perFuel) 
	{
		perFuel=_perFuel;
		perFuelModified=true;
		perFuelNull=false;
	}

	public void setNullPerFuel() 
	{
		perFuel=0.0;
		perFuelModified=true;
		perFuelNull=true;
	}

	public static double sumPerFuel(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "PER_FUEL");
	}

	public boolean isNullPerFuel()
	{
		return perFuelNull;
	}

	public double getSulfurReten() 
	{
		return sulfurReten;
	}

	public void setSulfurReten(double _sulfurReten) 
	{
		sulfurReten=_sulfurReten;
		sulfurRetenModified=true;
		sulfurRetenNull=false;
	}

	public void setNullSulfurReten() 
	{
		sulfurReten=0.0;
		sulfurRetenModified=true;
		sulfurRetenNull=true;
	}

	public static double sumSulfurReten(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "SULFUR_RETEN");
	}

	public boolean isNullSulfurReten()
	{
		return sulfurRetenNull;
	}

	public double getSulfurRetenSys() 
	{
		return sulfurRetenSys;
	}

	public void setSulfurRetenSys(double _sulfurRetenSys) 
	{
		sulfurRetenSys=_sulfurRetenSys;
		sulfurRetenSysModified=true;
		sulfurRetenSysNull=false;
	}

	public void setNullSulfurRetenSys() 
	{
		sulfurRetenSys=0.0;
		sulfurRetenSysModified=true;
		sulfurRetenSysNull=true;
	}

	public static double sumSulfurRetenSys(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "SULFUR_RETEN_SYS");
	}

	public boolean isNullSulfurRetenSys()
	{
		return sulfurRetenSysNull;
	}

	/**
	 * Maps both a Java null and the text "null" to an empty string, so callers never receive null.
	 * Use isNullObservations to tell a real NULL from empty text.
	 */
	public String getObservations() 
	{
		if(observations==null) 
			return"";
		if(observations.equals("null"))
			return "";
		return observations;
	}

	/**
	 * A null argument sets the null flag, so insert and update bind SQL NULL with the VARCHAR
	 * hint. An empty string is stored and sent as it is.
	 */
	public void setObservations(String _observations) 
	{
		observations=_observations;
		observationsModified=true;
		observationsNull=(observations==null);
	}

	public void setNullObservations() 
	{
		observations=null;
		observationsModified=true;
		observationsNull=true;
	}

	public boolean isNullObservations()
	{
		return observationsNull;
	}

	public Date getCreateDate() 
	{
		return createDate;
	}

	/**
	 * Goes through the same SQLLanguageHelper step as setDateReport. setCreateDateExtended keeps
	 * the argument as given.
	 */
	public void setCreateDate(Date _createDate) 
	{
		createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified=true;
		createDateNull=(createDate==null);
	}

	public void setCreateDateExtended(Date _createDate)
	{
		createDate=_createDate;
		createDateModified=true;
		createDateNull=(createDate==null);
	}

	public void setNullCreateDate() 
	{
		createDate=null;
		createDateModified=true;
		createDateNull=true;
	}

	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	public Date getUpdateDate() 
	{
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate) 
	{
		updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}

	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate=_updateDate;
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}

	public void setNullUpdateDate() 
	{
		updateDate=null;
		updateDateModified=true;
		updateDateNull=true;
	}

	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	 * Applies the same null and "null" to empty-string mapping as getObservations.
	 */
	public String getUpdateProgram() 
	{
		if(updateProgram==null) 
			return"";
		if(updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) 
	{
		updateProgram=_updateProgram;
		updateProgramModified=true;
		updateProgramNull=(updateProgram==null);
	}

	public void setNullUpdateProgram() 
	{
		updateProgram=null;
		updateProgramModified=true;
		updateProgramNull=true;
	}

	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	/**
	 * Applies the same empty-string mapping. The field keeps the loaded or set text.
	 */
	public String getUpdateUser() 
	{
		if(updateUser==null) 
			return"";
		if(updateUser.equals("null"))
			return "";
		return updateUser;
	}

	public void setUpdateUser(String _updateUser) 
	{
		updateUser=_updateUser;
		updateUserModified=true;
		updateUserNull=(updateUser==null);
	}

	public void setNullUpdateUser() 
	{
		updateUser=null;
		updateUserModified=true;
		updateUserNull=true;
	}

	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	/**
	 * Holds the lock value last read, inserted or written by update. Update and delete match the
	 * row on this value.
	 */
	public long getOptimistLock() 
	{
		return optimistLock;
	}

	/**
	 * Changes the value the next update and delete match on. It does not make update run by
	 * itself, because update decides whether to execute from the data columns only.
	 */
	public void setOptimistLock(long _optimistLock) 
	{
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}

	public void setNullOptimistLock() 
	{
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}

	/**
	 * Sums the lock counters of the matching rows. Each counter lies in 1 to 99 when written by
	 * insert and update.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Returns 0.0 for NULL, like the other double getters.
	 */
	public double getPci() 
	{
		return pci;
	}

	public void setPci(double _pci) 
	{
		pci=_pci;
		pciModified=true;
		pciNull=false;
	}

	public void setNullPci() 
	{
		pci=0.0;
		pciModified=true;
		pciNull=true;
	}

	public static double sumPci(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "PCI");
	}

	public boolean isNullPci()
	{
		return pciNull;
	}

	/**
	 * The NOX, SO2, PST and CO values are held as long fields, bound with setLong and read with
	 * getLong, with NUMERIC as the null type hint.
	 */
	public long getNoxValue1() 
	{
		return noxValue1;
	}

	public void setNoxValue1(long _noxValue1) 
	{
		noxValue1=_noxValue1;
		noxValue1Modified=true;
		noxValue1Null=false;
	}

	public void setNullNoxValue1() 
	{
		noxValue1=0;
		noxValue1Modified=true;
		noxValue1Null=true;
	}

	/**
	 * Returns the sum as a double, even though each value is a long.
	 */
	public static double sumNoxValue1(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "NOX_VALUE1");
	}

	public boolean isNullNoxValue1()
	{
		return noxValue1Null;
	}

	public long getNoxValue2() 
	{
		return noxValue2;
	}

	public void setNoxValue2(long _noxValue2) 
	{
		noxValue2=_noxValue2;
		noxValue2Modified=true;
		noxValue2Null=false;
	}

	public void setNullNoxValue2() 
	{
		noxValue2=0;
		noxValue2Modified=true;
		noxValue2Null=true;
	}

	public static double sumNoxValue2(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "NOX_VALUE2");
	}

	public boolean isNullNoxValue2()
	{
		return noxValue2Null;
	}

	public long getSo2Value1() 
	{
		return so2Value1;
	}

	public void setSo2Value1(long _so2Value1) 
	{
		so2Value1=_so2Value1;
		so2Value1Modified=true;
		so2Value1Null=false;
	}

	public void setNullSo2Value1() 
	{
		so2Value1=0;
		so2Value1Modified=true;
		so2Value1Null=true;
	}

	public static double sumSo2Value1(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "SO2_VALUE1");
	}

	public boolean isNullSo2Value1()
	{
		return so2Value1Null;
	}

	public long getSo2Value2() 
	{
		return so2Value2;
	}

	public void setSo2Value2(long _so2Value2) 
	{
		so2Value2=_so2Value2;
		so2Value2Modified=true;
		so2Value2Null=false;
	}

	public void setNullSo2Value2() 
	{
		so2Value2=0;
		so2Value2Modified=true;
		so2Value2Null=true;
	}

	public static double sumSo2Value2(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "SO2_VALUE2");
	}

	public boolean isNullSo2Value2()
	{
		return so2Value2Null;
	}

	public long getPstValue1() 
	{
		return pstValue1;
	}

	public void setPstValue1(long _pstValue1) 
	{
		pstValue1=_pstValue1;
		pstValue1Modified=true;
		pstValue1Null=false;
	}

	public void setNullPstValue1() 
	{
		pstValue1=0;
		pstValue1Modified=true;
		pstValue1Null=true;
	}

	public static double sumPstValue1(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "PST_VALUE1");
	}

	public boolean isNullPstValue1()
	{
		return pstValue1Null;
	}

	public long getPstValue2() 
	{
		return pstValue2;
	}

	public void setPstValue2(long _pstValue2) 
	{
		pstValue2=_pstValue2;
		pstValue2Modified=true;
		pstValue2Null=false;
	}

	public void setNullPstValue2() 
	{
		pstValue2=0;
		pstValue2Modified=true;
		pstValue2Null=true;
	}

	public static double sumPstValue2(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "PST_VALUE2");
	}

	public boolean isNullPstValue2()
	{
		return pstValue2Null;
	}

	/**
	 * Returns false both for a stored 0 and for NULL; isNullConsolidated tells them apart.
	 */
	public boolean getConsolidated() 
	{
		return consolidated;
	}

	/**
	 * Insert, insertAll and update write this as the integer 1 or 0.
	 */
	public void setConsolidated(boolean _consolidated) 
	{
		consolidated=_consolidated;
		consolidatedModified=true;
		consolidatedNull=false;
	}

	public void setNullConsolidated() 
	{
		consolidated=false;
		consolidatedModified=true;
		consolidatedNull=true;
	}

	/**
	 * Because the column is written as 1 or 0, the sum counts the matching rows marked
	 * consolidated. For example, three rows holding 1, 0 and 1 give 2.0.
	 */
	public static double sumConsolidated(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "CONSOLIDATED");
	}

	public boolean isNullConsolidated()
	{
		return consolidatedNull;
	}

	public Date getDateConsolidated() 
	{
		return dateConsolidated;
	}

	/**
	 * Uses the same SQLLanguageHelper step as the other plain date setters.
	 */
	public void setDateConsolidated(Date _dateConsolidated) 
	{
		dateConsolidated=SQLLanguageHelper.simpleDateWithoutTime(_dateConsolidated);
		dateConsolidatedModified=true;
		dateConsolidatedNull=(dateConsolidated==null);
	}

	public void setDateConsolidatedExtended(Date _dateConsolidated)
	{
		dateConsolidated=_dateConsolidated;
		dateConsolidatedModified=true;
		dateConsolidatedNull=(dateConsolidated==null);
	}

	public void setNullDateConsolidated() 
	{
		dateConsolidated=null;
		dateConsolidatedModified=true;
		dateConsolidatedNull=true;
	}

	public boolean isNullDateConsolidated()
	{
		return dateConsolidatedNull;
	}

	/**
	 * Returns an empty string for a NULL or "null" USER_CONSOLIDATED.
	 */
	public String getUserConsolidated() 
	{
		if(userConsolidated==null) 
			return"";
		if(userConsolidated.equals("null"))
			return "";
		return userConsolidated;
	}

	public void setUserConsolidated(String _userConsolidated) 
	{
		userConsolidated=_userConsolidated;
		userConsolidatedModified=true;
		userConsolidatedNull=(userConsolidated==null);
	}

	public void setNullUserConsolidated() 
	{
		userConsolidated=null;
		userConsolidatedModified=true;
		userConsolidatedNull=true;
	}

	public boolean isNullUserConsolidated()
	{
		return userConsolidatedNull;
	}

	/**
	 * Returns 0.0 when VOLATIL is NULL.
	 */
	public double getVolatil() 
	{
		return volatil;
	}

	public void setVolatil(double _volatil) 
	{
		volatil=_volatil;
		volatilModified=true;
		volatilNull=false;
	}

	public void setNullVolatil() 
	{
		volatil=0.0;
		volatilModified=true;
		volatilNull=true;
	}

	public static double sumVolatil(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "VOLATIL");
	}

	public boolean isNullVolatil()
	{
		return volatilNull;
	}

	public double getOxigenMeasured() 
	{
		return oxigenMeasured;
	}

	public void setOxigenMeasured(double _oxigenMeasured) 
	{
		oxigenMeasured=_oxigenMeasured;
		oxigenMeasuredModified=true;
		oxigenMeasuredNull=false;
	}

	public void setNullOxigenMeasured() 
	{
		oxigenMeasured=0.0;
		oxigenMeasuredModified=true;
		oxigenMeasuredNull=true;
	}

	public static double sumOxigenMeasured(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "OXIGEN_MEASURED");
	}

	public boolean isNullOxigenMeasured()
	{
		return oxigenMeasuredNull;
	}

	public long getNoxValue3() 
	{
		return noxValue3;
	}

	public void setNoxValue3(long _noxValue3) 
	{
		noxValue3=_noxValue3;
		noxValue3Modified=true;
		noxValue3Null=false;
	}

	public void setNullNoxValue3() 
	{
		noxValue3=0;
		noxValue3Modified=true;
		noxValue3Null=true;
	}

	public static double sumNoxValue3(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "NOX_VALUE3");
	}

	public boolean isNullNoxValue3()
	{
		return noxValue3Null;
	}

	public long getSo2Value3() 
	{
		return so2Value3;
	}

	public void setSo2Value3(long _so2Value3) 
	{
		so2Value3=_so2Value3;
		so2Value3Modified=true;
		so2Value3Null=false;
	}

	public void setNullSo2Value3() 
	{
		so2Value3=0;
		so2Value3Modified=true;
		so2Value3Null=true;
	}

	public static double sumSo2Value3(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "SO2_VALUE3");
	}

	public boolean isNullSo2Value3()
	{
		return so2Value3Null;
	}

	public long getPstValue3() 
	{
		return pstValue3;
	}

	public void setPstValue3(long _pstValue3) 
	{
		pstValue3=_pstValue3;
		pstValue3Modified=true;
		pstValue3Null=false;
	}

	public void setNullPstValue3() 
	{
		pstValue3=0;
		pstValue3Modified=true;
		pstValue3Null=true;
	}

	public static double sumPstValue3(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "PST_VALUE3");
	}

	public boolean isNullPstValue3()
	{
		return pstValue3Null;
	}

	public long getCoValue1() 
	{
		return coValue1;
	}

	public void setCoValue1(long _coValue1) 
	{
		coValue1=_coValue1;
		coValue1Modified=true;
		coValue1Null=false;
	}

	public void setNullCoValue1() 
	{
		coValue1=0;
		coValue1Modified=true;
		coValue1Null=true;
	}

	public static double sumCoValue1(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "CO_VALUE1");
	}

	public boolean isNullCoValue1()
	{
		return coValue1Null;
	}

	public long getCoValue2() 
	{
		return coValue2;
	}

	public void setCoValue2(long _coValue2) 
	{
		coValue2=_coValue2;
		coValue2Modified=true;
		coValue2Null=false;
	}

	public void setNullCoValue2() 
	{
		coValue2=0;
		coValue2Modified=true;
		coValue2Null=true;
	}

	public static double sumCoValue2(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "CO_VALUE2");
	}

	public boolean isNullCoValue2()
	{
		return coValue2Null;
	}

	public long getCoValue3() 
	{
		return coValue3;
	}

	public void setCoValue3(long _coValue3) 
	{
		coValue3=_coValue3;
		coValue3Modified=true;
		coValue3Null=false;
	}

	public void setNullCoValue3() 
	{
		coValue3=0;
		coValue3Modified=true;
		coValue3Null=true;
	}

	public static double sumCoValue3(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "CO_VALUE3");
	}

	public boolean isNullCoValue3()
	{
		return coValue3Null;
	}

	/**
	 * Returns 0 for NULL, like the other long getters.
	 */
	public long getContPai() 
	{
		return contPai;
	}

	public void setContPai(long _contPai) 
	{
		contPai=_contPai;
		contPaiModified=true;
		contPaiNull=false;
	}

	public void setNullContPai() 
	{
		contPai=0;
		contPaiModified=true;
		contPaiNull=true;
	}

	public static double sumContPai(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where, "CONT_PAI");
	}

	public boolean isNullContPai()
	{
		return contPaiNull;
	}

	/**
	 * Applies the same empty-string mapping as the other String getters.
	 */
	public String getCommentary() 
	{
		if(commentary==null) 
			return"";
		if(commentary.equals("null"))
			return "";
		return commentary;
	}

	public void setCommentary(String _commentary) 
	{
		commentary=_commentary;
		commentaryModified=true;
		commentaryNull=(commentary==null);
	}

	public void setNullCommentary() 
	{
		commentary=null;
		commentaryModified=true;
		commentaryNull=true;
	}

	public boolean isNullCommentary()
	{
		return commentaryNull;
	}

	/**
	 * Builds a detached object by passing each column through the public setters, so every column
	 * of the copy is marked modified and an insert of the copy writes all of them. Date columns go
	 * through the plain setters, not the Extended ones, so they pass
	 * SQLLanguageHelper.simpleDateWithoutTime again. String columns are read through the getters,
	 * not the fields. No modified flag is carried over; each one in the copy is raised by its
	 * setter.
	 */
	public CenmamReportPaiHeader copy()
	{
		CenmamReportPaiHeader newObj=new CenmamReportPaiHeader();
		if( idReportPaiNull)
			newObj.setNullIdReportPai();
		else
			newObj.setIdReportPai(getIdReportPai()) ;

		if( idRepElementNull)
			newObj.setNullIdRepElement();
		else
			newObj.setIdRepElement(getIdRepElement()) ;

		if( dateReportNull)
			newObj.setNullDateReport();
		else
			newObj.setDateReport(getDateReport()) ;

		if( quantityNull)
			newObj.setNullQuantity();
		else
			newObj.setQuantity(getQuantity()) ;

		if( carbonNull)
			newObj.setNullCarbon();
		else
			newObj.setCarbon(getCarbon()) ;

		if( hydrogenNull)
			newObj.setNullHydrogen();
		else
			newObj.setHydrogen(getHydrogen()) ;

		if( nytrogenNull)
			newObj.setNullNytrogen();
		else
			newObj.setNytrogen(getNytrogen()) ;

		if( oxygenNull)
			newObj.setNullOxygen();
		else
			newObj.setOxygen(getOxygen()) ;

		if( sulfurNull)
			newObj.setNullSulfur();
		else
			newObj.setSulfur(getSulfur()) ;

		if( ashesNull)
			newObj.setNullAshes();
		else
			newObj.setAshes(getAshes()) ;

		if( humidityNull)
			newObj.setNullHumidity();
		else
			newObj.setHumidity(getHumidity()) ;

		if( pcsNull)
			newObj.setNullPcs();
		else
			newObj.setPcs(getPcs()) ;

		if( refOxygenNull)
			newObj.setNullRefOxygen();
		else
			newObj.setRefOxygen(getRefOxygen()) ;

		if( outOxygenNull)
			newObj.setNullOutOxygen();
		else
			newObj.setOutOxygen(getOutOxygen()) ;

		if( afterOxygenNull)
			newObj.setNullAfterOxygen();
		else
			newObj.setAfterOxygen(getAfterOxygen()) ;

		if( airHumidityNull)
			newObj.setNullAirHumidity();
		else
			newObj.setAirHumidity(getAirHumidity()) ;

		if( steamNull)
			newObj.setNullSteam();
		else
			newObj.setSteam(getSteam()) ;

		if( perAshesNull)
			newObj.setNullPerAshes();
		else
			newObj.setPerAshes(getPerAshes()) ;

		if( pstDebugNull)
			newObj.setNullPstDebug();
		else
			newObj.setPstDebug(getPstDebug()) ;

		if( perFuelNull)
			newObj.setNullPerFuel();
		else
			newObj.setPerFuel(getPerFuel()) ;

		if( sulfurRetenNull)
			newObj.setNullSulfurReten();
		else
			newObj.setSulfurReten(getSulfurReten()) ;

		if( sulfurRetenSysNull)
			newObj.setNullSulfurRetenSys();
		else
			newObj.setSulfurRetenSys(getSulfurRetenSys()) ;

		// Reads the value through getObservations, so the copy receives that getter's output
		// rather than the field.
		if( observationsNull)
			newObj.setNullObservations();
		else
			newObj.setObservations(getObservations());

		if( createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate()) ;

		if( updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate()) ;

		if( updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());

		if( updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());

		// The lock value is copied too, so update or delete on the copy matches the same row
		// version as this object.
		if( optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock()) ;

		if( pciNull)
			newObj.setNullPci();
		else
			newObj.setPci(getPci()) ;

		if( noxValue1Null)
			newObj.setNullNoxValue1();
		else
			newObj.setNoxValue1(getNoxValue1()) ;

		if( noxValue2Null)
			newObj.setNullNoxValue2();
		else
			newObj.setNoxValue2(getNoxValue2()) ;

		if( so2Value1Null)
			newObj.setNullSo2Value1();
		else
			newObj.setSo2Value1(getSo2Value1()) ;

		if( so2Value2Null)
			newObj.setNullSo2Value2();
		else
			newObj.setSo2Value2(getSo2Value2()) ;

		if( pstValue1Null)
			newObj.setNullPstValue1();
		else
			newObj.setPstValue1(getPstValue1()) ;

		if( pstValue2Null)
			newObj.setNullPstValue2();
		else
			newObj.setPstValue2(getPstValue2()) ;

		if( consolidatedNull)
			newObj.setNullConsolidated();
		else
			newObj.setConsolidated(getConsolidated()) ;

		// The plain setter is used here as well, so the copy's DATE_CONSOLIDATED is the
		// SQLLanguageHelper result for this object's value.
		if( dateConsolidatedNull)
			newObj.setNullDateConsolidated();
		else
			newObj.setDateConsolidated(getDateConsolidated()) ;

		if( userConsolidatedNull)
			newObj.setNullUserConsolidated();
		else
			newObj.setUserConsolidated(getUserConsolidated());

		if( volatilNull)
			newObj.setNullVolatil();
		else
			newObj.setVolatil(getVolatil()) ;

		if( oxigenMeasuredNull)
			newObj.setNullOxigenMeasured();
		else
			newObj.setOxigenMeasured(getOxigenMeasured()) ;

		if( noxValue3Null)
			newObj.setNullNoxValue3();
		else
			newObj.setNoxValue3(getNoxValue3()) ;

		if( so2Value3Null)
			newObj.setNullSo2Value3();
		else
			newObj.setSo2Value3(getSo2Value3()) ;

		if( pstValue3Null)
			newObj.setNullPstValue3();
		else
			newObj.setPstValue3(getPstValue3()) ;

		if( coValue1Null)
			newObj.setNullCoValue1();
		else
			newObj.setCoValue1(getCoValue1()) ;

		if( coValue2Null)
			newObj.setNullCoValue2();
		else
			newObj.setCoValue2(getCoValue2()) ;

		if( coValue3Null)
			newObj.setNullCoValue3();
		else
			newObj.setCoValue3(getCoValue3()) ;

		if( contPaiNull)
			newObj.setNullContPai();
		else
			newObj.setContPai(getContPai()) ;

		if( commentaryNull)
			newObj.setNullCommentary();
		else
			newObj.setCommentary(getCommentary());

		return newObj;
	}

	/**
	 * Marks every column unmodified. Called after a successful insert, insertAll or update and at
	 * the end of loadResultSet, so the next update writes only columns set afterwards. Values and
	 * null flags are left as they are.
	 */
	protected void resetModifiedFlags()
	{
		idReportPaiModified=false;
		idRepElementModified=false;
		dateReportModified=false;
		quantityModified=false;
		carbonModified=false;
		hydrogenModified=false;
		nytrogenModified=false;
		oxygenModified=false;
		sulfurModified=false;
		ashesModified=false;
		humidityModified=false;
		pcsModified=false;
		refOxygenModified=false;
		outOxygenModified=false;
		afterOxygenModified=false;
		airHumidityModified=false;
		steamModified=false;
		perAshesModified=false;
		pstDebugModified=false;
		perFuelModified=false;
		sulfurRetenModified=false;
		sulfurRetenSysModified=false;
		observationsModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateProgramModified=false;
		updateUserModified=false;
		// Cleared like the rest, although insert and update add the lock column without testing
		// this flag.
		optimistLockModified=false;
		pciModified=false;
		noxValue1Modified=false;
		noxValue2Modified=false;
		so2Value1Modified=false;
		so2Value2Modified=false;
		pstValue1Modified=false;
		pstValue2Modified=false;
		consolidatedModified=false;
		dateConsolidatedModified=false;
		userConsolidatedModified=false;
		volatilModified=false;
		oxigenMeasuredModified=false;
		noxValue3Modified=false;
		so2Value3Modified=false;
		pstValue3Modified=false;
		coValue1Modified=false;
		coValue2Modified=false;
		coValue3Modified=false;
		contPaiModified=false;
		commentaryModified=false;
	}

	/**
	 * Marks every column modified. delete calls it so that inserting the same object again writes
	 * every column, the key included.
	 */
	protected void setModifiedFlags()
	{
		idReportPaiModified=true;
		idRepElementModified=true;
		dateReportModified=true;
		quantityModified=true;
		carbonModified=true;
		hydrogenModified=true;
		nytrogenModified=true;
		oxygenModified=true;
		sulfurModified=true;
		ashesModified=true;
		humidityModified=true;
		pcsModified=true;
		refOxygenModified=true;
		outOxygenModified=true;
		afterOxygenModified=true;
		airHumidityModified=true;
		steamModified=true;
		perAshesModified=true;
		pstDebugModified=true;
		perFuelModified=true;
		sulfurRetenModified=true;
		sulfurRetenSysModified=true;
		observationsModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateProgramModified=true;
		updateUserModified=true;
		optimistLockModified=true;
		pciModified=true;
		noxValue1Modified=true;
		noxValue2Modified=true;
		so2Value1Modified=true;
		so2Value2Modified=true;
		pstValue1Modified=true;
		pstValue2Modified=true;
		consolidatedModified=true;
		dateConsolidatedModified=true;
		userConsolidatedModified=true;
		volatilModified=true;
		oxigenMeasuredModified=true;
		noxValue3Modified=true;
		so2Value3Modified=true;
		pstValue3Modified=true;
		coValue1Modified=true;
		coValue2Modified=true;
		coValue3Modified=true;
		contPaiModified=true;
		commentaryModified=true;
	}

	/**
	 * Inserts only the columns whose modified flag is set, plus OPTIMIST_LOCK, which is always
	 * written as 1. The column and placeholder lists are built in one pass, and the values are
	 * bound in a second pass over the same fields in the same order, so the n-th placeholder meets
	 * the n-th listed column. A new column must be added to both passes at the same position.
	 * Returns true or throws. After success no column is flagged and the lock is 1.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// These are initial capacities only; StringBuffer grows as needed.
		StringBuffer strColumns=new StringBuffer(69*9);
		StringBuffer strValues=new StringBuffer(16*9);
		PreparedStatement ps=null;
		int iIndex=1;
		// Separator written before each item: a space before the first and a comma after that, so
		// the lists never start with a comma. Example: with only ID_REPORT_PAI and DATE_REPORT
		// set, the column list is a space then "ID_REPORT_PAI","DATE_REPORT","OPTIMIST_LOCK", and
		// the values are a space then ?,?,?.
		char cFirstTime=' ';
		if(idReportPaiModified)
		{
			// Names are double-quoted here but are all upper case, so under standard SQL folding
			// they name the same columns as the unquoted names in update and the SELECTs.
			strColumns.append(cFirstTime).append('"').append("ID_REPORT_PAI").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(idRepElementModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_REP_ELEMENT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(dateReportModified)
		{
			strColumns.append(cFirstTime).append('"').append("DATE_REPORT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(quantityModified)
		{
			strColumns.append(cFirstTime).append('"').append("QUANTITY").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(carbonModified)
		{
			strColumns.append(cFirstTime).append('"').append("CARBON").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(hydrogenModified)
		{
			strColumns.append(cFirstTime).append('"').append("HYDROGEN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(nytrogenModified)
		{
			strColumns.append(cFirstTime).append('"').append("NYTROGEN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(oxygenModified)
		{
			strColumns.append(cFirstTime).append('"').append("OXYGEN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(sulfurModified)
		{
			strColumns.append(cFirstTime).append('"').append("SULFUR").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(ashesModified)
		{
			strColumns.append(cFirstTime).append('"').append("ASHES").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(humidityModified)
		{
			strColumns.append(cFirstTime).append('"').append("HUMIDITY").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(pcsModified)
		{
			strColumns.append(cFirstTime).append('"').append("PCS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(refOxygenModified)
		{
			strColumns.append(cFirstTime).append('"').append("REF_OXYGEN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(outOxygenModified)
		{
			strColumns.append(cFirstTime).append('"').append("OUT_OXYGEN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(afterOxygenModified)
		{
			strColumns.append(cFirstTime).append('"').append("AFTER_OXYGEN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(airHumidityModified)
		{
			strColumns.append(cFirstTime).append('"').append("AIR_HUMIDITY").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(steamModified)
		{
			strColumns.append(cFirstTime).append('"').append("STEAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(perAshesModified)
		{
			strColumns.append(cFirstTime).append('"').append("PER_ASHES").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(pstDebugModified)
		{
			strColumns.append(cFirstTime).append('"').append("PST_DEBUG").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(perFuelModified)
		{
			strColumns.append(cFirstTime).append('"').append("PER_FUEL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(sulfurRetenModified)
		{
			strColumns.append(cFirstTime).append('"').append("SULFUR_RETEN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(sulfurRetenSysModified)
		{
			strColumns.append(cFirstTime).append('"').append("SULFUR_RETEN_SYS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(observationsModified)
		{
			strColumns.append(cFirstTime).append('"').append("OBSERVATIONS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(createDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(updateDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(updateProgramModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(updateUserModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		// No test of optimistLockModified appears in this sequence. The lock column is appended
		// once, unconditionally, after the last data column.
		if(pciModified)
		{
			strColumns.append(cFirstTime).append('"').append("PCI").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(noxValue1Modified)
		{
			strColumns.append(cFirstTime).append('"').append("NOX_VALUE1").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(noxValue2Modified)
		{
			strColumns.append(cFirstTime).append('"').append("NOX_VALUE2").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(so2Value1Modified)
		{
			strColumns.append(cFirstTime).append('"').append("SO2_VALUE1").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(so2Value2Modified)
		{
			strColumns.append(cFirstTime).append('"').append("SO2_VALUE2").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(pstValue1Modified)
		{
			strColumns.append(cFirstTime).append('"').append("PST_VALUE1").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(pstValue2Modified)
		{
			strColumns.append(cFirstTime).append('"').append("PST_VALUE2").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(consolidatedModified)
		{
			strColumns.append(cFirstTime).append('"').append("CONSOLIDATED").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(dateConsolidatedModified)
		{
			strColumns.append(cFirstTime).append('"').append("DATE_CONSOLIDATED").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(userConsolidatedModified)
		{
			strColumns.append(cFirstTime).append('"').append("USER_CONSOLIDATED").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(volatilModified)
		{
			strColumns.append(cFirstTime).append('"').append("VOLATIL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(oxigenMeasuredModified)
		{
			strColumns.append(cFirstTime).append('"').append("OXIGEN_MEASURED").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(noxValue3Modified)
		{
			strColumns.append(cFirstTime).append('"').append("NOX_VALUE3").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(so2Value3Modified)
		{
			strColumns.append(cFirstTime).append('"').append("SO2_VALUE3").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(pstValue3Modified)
		{
			strColumns.append(cFirstTime).append('"').append("PST_VALUE3").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(coValue1Modified)
		{
			strColumns.append(cFirstTime).append('"').append("CO_VALUE1").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(coValue2Modified)
		{
			strColumns.append(cFirstTime).append('"').append("CO_VALUE2").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(coValue3Modified)
		{
			strColumns.append(cFirstTime).append('"').append("CO_VALUE3").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(contPaiModified)
		{
			strColumns.append(cFirstTime).append('"').append("CONT_PAI").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		if(commentaryModified)
		{
			strColumns.append(cFirstTime).append('"').append("COMMENTARY").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}
		// Always last, so its placeholder index is one past the last bound data column.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime=',';
		StringBuffer strSentence=new StringBuffer(48+strColumns.length()+strValues.length());
		// For a new object with no setters called, this yields INSERT INTO
		// CENMAM_REPORT_PAI_HEADER( "OPTIMIST_LOCK") VALUES ( ?).
		strSentence.append("INSERT INTO CENMAM_REPORT_PAI_HEADER(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		try
		{
			// Binding pass. It must test the same modified flags, in the same order, as the loop
			// that built the column list, or values land in the wrong columns.
			ps = _connection.prepareStatement(strSentence.toString());
			if(idReportPaiModified)
			{
				// Every long column and CONSOLIDATED use the NUMERIC type hint when bound as NULL.
				if(idReportPaiNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idReportPai);
				iIndex++;
			}
			if(idRepElementModified)
			{
				if(idRepElementNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idRepElement);
				iIndex++;
			}
			if(dateReportModified)
			{
				// Dates are bound as Timestamps built from getTime, so any time of day held in the
				// Date reaches the column. NULL uses the DATE type hint.
				if(dateReportNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(dateReport.getTime()));
				iIndex++;
			}
			if(quantityModified)
			{
				if(quantityNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,quantity);
				iIndex++;
			}
			if(carbonModified)
			{
				if(carbonNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,carbon);
				iIndex++;
			}
			if(hydrogenModified)
			{
				if(hydrogenNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,hydrogen);
				iIndex++;
			}
			if(nytrogenModified)
			{
				if(nytrogenNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,nytrogen);
				iIndex++;
			}
			if(oxygenModified)
			{
				if(oxygenNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,oxygen);
				iIndex++;
			}
			if(sulfurModified)
			{
				if(sulfurNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,sulfur);
				iIndex++;
			}
			if(ashesModified)
			{
				if(ashesNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,ashes);
				iIndex++;
			}
			if(humidityModified)
			{
				if(humidityNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,humidity);
				iIndex++;
			}
			if(pcsModified)
			{
				if(pcsNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,pcs);
				iIndex++;
			}
			if(refOxygenModified)
			{
				if(refOxygenNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,refOxygen);
				iIndex++;
			}
			if(outOxygenModified)
			{
				if(outOxygenNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,outOxygen);
				iIndex++;
			}
			if(afterOxygenModified)
			{
				if(afterOxygenNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,afterOxygen);
				iIndex++;
			}
			if(airHumidityModified)
			{
				if(airHumidityNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,airHumidity);
				iIndex++;
			}
			if(steamModified)
			{
				if(steamNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,steam);
				iIndex++;
			}
			if(perAshesModified)
			{
				if(perAshesNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,perAshes);
				iIndex++;
			}
			if(pstDebugModified)
			{
				if(pstDebugNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,pstDebug);
				iIndex++;
			}
			if(perFuelModified)
			{
				if(perFuelNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,perFuel);
				iIndex++;
			}
			if(sulfurRetenModified)
			{
				if(sulfurRetenNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,sulfurReten);
				iIndex++;
			}
			if(sulfurRetenSysModified)
			{
				if(sulfurRetenSysNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,sulfurRetenSys);
				iIndex++;
			}
			if(observationsModified)
			{
				// Binds the field, not getObservations, so a stored "null" text is written as that
				// text.
				if(observationsNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,observations);
				iIndex++;
			}
			if(createDateModified)
			{
				if(createDateNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if(updateDateModified)
			{
				if(updateDateNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if(updateProgramModified)
			{
				if(updateProgramNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram);
				iIndex++;
			}
			if(updateUserModified)
			{
				if(updateUserNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateUser);
				iIndex++;
			}
			if(pciModified)
			{
				if(pciNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,pci);
				iIndex++;
			}
			if(noxValue1Modified)
			{
				if(noxValue1Null )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,noxValue1);
				iIndex++;
			}
			if(noxValue2Modified)
			{
				if(noxValue2Null )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,noxValue2);
				iIndex++;
			}
			if(so2Value1Modified)
			{
				if(so2Value1Null )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,so2Value1);
				iIndex++;
			}
			if(so2Value2Modified)
			{
				if(so2Value2Null )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,so2Value2);
				iIndex++;
			}
			if(pstValue1Modified)
			{
				if(pstValue1Null )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,pstValue1);
				iIndex++;
			}
			if(pstValue2Modified)
			{
				if(pstValue2Null )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,pstValue2);
				iIndex++;
			}
			if(consolidatedModified)
			{
				// The boolean is stored as 1 or 0, and loadResultSet reads it back with
				// getBoolean.
				if(consolidatedNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					if(consolidated)
						ps.setInt(iIndex,1);
					else
						ps.setInt(iIndex,0);
				iIndex++;
			}
			if(dateConsolidatedModified)
			{
				if(dateConsolidatedNull )
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(dateConsolidated.getTime()));
				iIndex++;
			}
			if(userConsolidatedModified)
			{
				if(userConsolidatedNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,userConsolidated);
				iIndex++;
			}
			if(volatilModified)
			{
				if(volatilNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,volatil);
				iIndex++;
			}
			if(oxigenMeasuredModified)
			{
				if(oxigenMeasuredNull )
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,oxigenMeasured);
				iIndex++;
			}
			if(noxValue3Modified)
			{
				if(noxValue3Null )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,noxValue3);
				iIndex++;
			}
			if(so2Value3Modified)
			{
				if(so2Value3Null )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,so2Value3);
				iIndex++;
			}
			if(pstValue3Modified)
			{
				if(pstValue3Null )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,pstValue3);
				iIndex++;
			}
			if(coValue1Modified)
			{
				if(coValue1Null )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,coValue1);
				iIndex++;
			}
			if(coValue2Modified)
			{
				if(coValue2Null )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,coValue2);
				iIndex++;
			}
			if(coValue3Modified)
			{
				if(coValue3Null )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,coValue3);
				iIndex++;
			}
			if(contPaiModified)
			{
				if(contPaiNull )
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,contPai);
				iIndex++;
			}
			if(commentaryModified)
			{
				if(commentaryNull )
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,commentary);
				iIndex++;
			}
			// iIndex now points one past the last data placeholder, which is the OPTIMIST_LOCK
			// slot. Every new row starts at lock 1.
			ps.setLong(iIndex,1);
			// Sets the in-memory lock to the same 1 bound above, so a following update or delete
			// matches the row. The setter raises optimistLockModified, which resetModifiedFlags
			// clears below.
			setOptimistLock(1);
			ps.executeUpdate();
		} //Close the try
		finally {
			// Closing in finally releases the statement even when executeUpdate throws; the
			// exception still propagates.
			if (ps != null)
				ps.close();
		}
		// Reached only when the insert succeeded. On an exception the modified flags stay set.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all 48 columns whatever the modified flags say, using each null flag to choose
	 * between SQL NULL and the value. OPTIMIST_LOCK is again forced to 1. Unlike insert, a column
	 * never set is sent as an explicit NULL instead of being left out, so a database default for
	 * that column does not apply.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		
		try
		{
			// The column order here fixes the binding order below: position 1 is ID_REPORT_PAI, 47
			// is COMMENTARY and 48 is OPTIMIST_LOCK.
			ps = _connection.prepareStatement("INSERT INTO CENMAM_REPORT_PAI_HEADER(ID_REPORT_PAI,ID_REP_ELEMENT,DATE_REPORT,QUANTITY,CARBON,HYDROGEN,NYTROGEN,OXYGEN,SULFUR,ASHES,HUMIDITY,PCS,REF_OXYGEN,OUT_OXYGEN,AFTER_OXYGEN,AIR_HUMIDITY,STEAM,PER_ASHES,PST_DEBUG,PER_FUEL,SULFUR_RETEN,SULFUR_RETEN_SYS,OBSERVATIONS,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,PCI,NOX_VALUE1,NOX_VALUE2,SO2_VALUE1,SO2_VALUE2,PST_VALUE1,PST_VALUE2,CONSOLIDATED,DATE_CONSOLIDATED,USER_CONSOLIDATED,VOLATIL,OXIGEN_MEASURED,NOX_VALUE3,SO2_VALUE3,PST_VALUE3,CO_VALUE1,CO_VALUE2,CO_VALUE3,CONT_PAI,COMMENTARY,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			if(idReportPaiNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idReportPai);
			iIndex++;
			if(idRepElementNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idRepElement);
			iIndex++;
			// Relies on dateReport being non-null whenever dateReportNull is false, which the
			// setters and loadResultSet keep in step.
			if(dateReportNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp(dateReport.getTime()));
			iIndex++;
			if(quantityNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,quantity);
			iIndex++;
			if(carbonNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,carbon);
			iIndex++;
			if(hydrogenNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,hydrogen);
			iIndex++;
			if(nytrogenNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,nytrogen);
			iIndex++;
			if(oxygenNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,oxygen);
			iIndex++;
			if(sulfurNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,sulfur);
			iIndex++;
			if(ashesNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,ashes);
			iIndex++;
			if(humidityNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,humidity);
			iIndex++;
			if(pcsNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,pcs);
			iIndex++;
			if(refOxygenNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,refOxygen);
			iIndex++;
			if(outOxygenNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,outOxygen);
			iIndex++;
			if(afterOxygenNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,afterOxygen);
			iIndex++;
			if(airHumidityNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,airHumidity);
			iIndex++;
			if(steamNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,steam);
			iIndex++;
			if(perAshesNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,perAshes);
			iIndex++;
			if(pstDebugNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,pstDebug);
			iIndex++;
			if(perFuelNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,perFuel);
			iIndex++;
			if(sulfurRetenNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,sulfurReten);
			iIndex++;
			if(sulfurRetenSysNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,sulfurRetenSys);
			iIndex++;
			if(observationsNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,observations);
			iIndex++;
			if(createDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			iIndex++;
			if(updateDateNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			iIndex++;
			if(updateProgramNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,updateProgram);
			iIndex++;
			if(updateUserNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,updateUser);
			iIndex++;
			if(pciNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,pci);
			iIndex++;
			if(noxValue1Null)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,noxValue1);
			iIndex++;
			if(noxValue2Null)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,noxValue2);
			iIndex++;
			if(so2Value1Null)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,so2Value1);
			iIndex++;
			if(so2Value2Null)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,so2Value2);
			iIndex++;
			if(pstValue1Null)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,pstValue1);
			iIndex++;
			if(pstValue2Null)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,pstValue2);
			iIndex++;
			if(consolidatedNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setInt(iIndex,consolidated?1:0);
			iIndex++;
			if(dateConsolidatedNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp(dateConsolidated.getTime()));
			iIndex++;
			if(userConsolidatedNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,userConsolidated);
			iIndex++;
			if(volatilNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,volatil);
			iIndex++;
			if(oxigenMeasuredNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,oxigenMeasured);
			iIndex++;
			if(noxValue3Null)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,noxValue3);
			iIndex++;
			if(so2Value3Null)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,so2Value3);
			iIndex++;
			if(pstValue3Null)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,pstValue3);
			iIndex++;
			if(coValue1Null)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,coValue1);
			iIndex++;
			if(coValue2Null)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,coValue2);
			iIndex++;
			if(coValue3Null)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,coValue3);
			iIndex++;
			if(contPaiNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,contPai);
			iIndex++;
			if(commentaryNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,commentary);
			iIndex++;
			// After 47 increments iIndex is 48, the OPTIMIST_LOCK slot.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} //Close the try
		finally
		{
			if (ps != null)
				ps.close();
		}
		// As in insert, the flags are cleared only after a successful execute.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the modified columns of the row whose ID_REPORT_PAI and OPTIMIST_LOCK equal this
	 * object's, and advances the lock in the same statement. If the row is gone or its lock
	 * differs, for example because another update advanced it, no row changes and
	 * GcgcCorruptedRegisterException is thrown. When no data column is modified, no SQL runs and
	 * the method still returns true.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet=new StringBuffer(717);
		char cFirstTime=' ';
		// Tracks whether any data column is flagged. The lock column added after the loop does not
		// count.
		boolean hasColumnToUpdate=false;
		// The initial 1 is replaced from optimistLock before binding whenever the statement runs.
		long lNextOptimistLock=1;
		if(idReportPaiModified)
		{
			strSet.append(cFirstTime).append("ID_REPORT_PAI").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(idRepElementModified)
		{
			strSet.append(cFirstTime).append("ID_REP_ELEMENT").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(dateReportModified)
		{
			strSet.append(cFirstTime).append("DATE_REPORT").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(quantityModified)
		{
			strSet.append(cFirstTime).append("QUANTITY").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(carbonModified)
		{
			strSet.append(cFirstTime).append("CARBON").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(hydrogenModified)
		{
			strSet.append(cFirstTime).append("HYDROGEN").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(nytrogenModified)
		{
			strSet.append(cFirstTime).append("NYTROGEN").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(oxygenModified)
		{
			strSet.append(cFirstTime).append("OXYGEN").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(sulfurModified)
		{
			strSet.append(cFirstTime).append("SULFUR").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(ashesModified)
		{
			strSet.append(cFirstTime).append("ASHES").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(humidityModified)
		{
			strSet.append(cFirstTime).append("HUMIDITY").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(pcsModified)
		{
			strSet.append(cFirstTime).append("PCS").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(refOxygenModified)
		{
			strSet.append(cFirstTime).append("REF_OXYGEN").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(outOxygenModified)
		{
			strSet.append(cFirstTime).append("OUT_OXYGEN").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(afterOxygenModified)
		{
			strSet.append(cFirstTime).append("AFTER_OXYGEN").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(airHumidityModified)
		{
			strSet.append(cFirstTime).append("AIR_HUMIDITY").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(steamModified)
		{
			strSet.append(cFirstTime).append("STEAM").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(perAshesModified)
		{
			strSet.append(cFirstTime).append("PER_ASHES").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(pstDebugModified)
		{
			strSet.append(cFirstTime).append("PST_DEBUG").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(perFuelModified)
		{
			strSet.append(cFirstTime).append("PER_FUEL").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(sulfurRetenModified)
		{
			strSet.append(cFirstTime).append("SULFUR_RETEN").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(sulfurRetenSysModified)
		{
			strSet.append(cFirstTime).append("SULFUR_RETEN_SYS").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(observationsModified)
		{
			strSet.append(cFirstTime).append("OBSERVATIONS").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(createDateModified)
		{
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(updateDateModified)
		{
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(updateProgramModified)
		{
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(updateUserModified)
		{
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(pciModified)
		{
			strSet.append(cFirstTime).append("PCI").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(noxValue1Modified)
		{
			strSet.append(cFirstTime).append("NOX_VALUE1").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(noxValue2Modified)
		{
			strSet.append(cFirstTime).append("NOX_VALUE2").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(so2Value1Modified)
		{
			strSet.append(cFirstTime).append("SO2_VALUE1").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(so2Value2Modified)
		{
			strSet.append(cFirstTime).append("SO2_VALUE2").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(pstValue1Modified)
		{
			strSet.append(cFirstTime).append("PST_VALUE1").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(pstValue2Modified)
		{
			strSet.append(cFirstTime).append("PST_VALUE2").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(consolidatedModified)
		{
			strSet.append(cFirstTime).append("CONSOLIDATED").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(dateConsolidatedModified)
		{
			strSet.append(cFirstTime).append("DATE_CONSOLIDATED").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(userConsolidatedModified)
		{
			strSet.append(cFirstTime).append("USER_CONSOLIDATED").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(volatilModified)
		{
			strSet.append(cFirstTime).append("VOLATIL").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(oxigenMeasuredModified)
		{
			strSet.append(cFirstTime).append("OXIGEN_MEASURED").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(noxValue3Modified)
		{
			strSet.append(cFirstTime).append("NOX_VALUE3").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(so2Value3Modified)
		{
			strSet.append(cFirstTime).append("SO2_VALUE3").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(pstValue3Modified)
		{
			strSet.append(cFirstTime).append("PST_VALUE3").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(coValue1Modified)
		{
			strSet.append(cFirstTime).append("CO_VALUE1").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(coValue2Modified)
		{
			strSet.append(cFirstTime).append("CO_VALUE2").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(coValue3Modified)
		{
			strSet.append(cFirstTime).append("CO_VALUE3").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(contPaiModified)
		{
			strSet.append(cFirstTime).append("CONT_PAI").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(commentaryModified)
		{
			strSet.append(cFirstTime).append("COMMENTARY").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// OPTIMIST_LOCK=? always ends the SET list, so the new lock is written with the data.
		// Example with only QUANTITY flagged: a space, then QUANTITY=?,OPTIMIST_LOCK=?.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		// With no flagged column, the statement is skipped and the lock and flags stay as they
		// are.
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence=new StringBuffer(78+strSet.length());
			// Full text for the example above: UPDATE CENMAM_REPORT_PAI_HEADER SET
			// QUANTITY=?,OPTIMIST_LOCK=? WHERE ID_REPORT_PAI=? AND OPTIMIST_LOCK=?, with four
			// placeholders.
			strSentence.append("UPDATE CENMAM_REPORT_PAI_HEADER SET ").append(strSet).append( " WHERE ID_REPORT_PAI=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate=null;
			int iIndex=1;
			try
			{
				// This binding pass mirrors the SET list order. A column added above must be bound
				// here at the same position.
				psUpdate= _connection.prepareStatement(strSentence.toString());
				if(idReportPaiModified)
				{
					// The key can be part of the SET list, and the WHERE below binds the same
					// field. The row matched is therefore the one whose key already equals the
					// value held now.
					if(idReportPaiNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idReportPai);
					iIndex++;
				}
				if(idRepElementModified)
				{
					if(idRepElementNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idRepElement);
					iIndex++;
				}
				if(dateReportModified)
				{
					if(dateReportNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(dateReport.getTime()));
					iIndex++;
				}
				if(quantityModified)
				{
					if(quantityNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,quantity);
					iIndex++;
				}
				if(carbonModified)
				{
					if(carbonNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,carbon);
					iIndex++;
				}
				if(hydrogenModified)
				{
					if(hydrogenNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,hydrogen);
					iIndex++;
				}
				if(nytrogenModified)
				{
					if(nytrogenNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,nytrogen);
					iIndex++;
				}
				if(oxygenModified)
				{
					if(oxygenNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,oxygen);
					iIndex++;
				}
				if(sulfurModified)
				{
					if(sulfurNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,sulfur);
					iIndex++;
				}
				if(ashesModified)
				{
					if(ashesNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,ashes);
					iIndex++;
				}
				if(humidityModified)
				{
					if(humidityNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,humidity);
					iIndex++;
				}
				if(pcsModified)
				{
					if(pcsNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,pcs);
					iIndex++;
				}
				if(refOxygenModified)
				{
					if(refOxygenNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,refOxygen);
					iIndex++;
				}
				if(outOxygenModified)
				{
					if(outOxygenNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,outOxygen);
					iIndex++;
				}
				if(afterOxygenModified)
				{
					if(afterOxygenNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,afterOxygen);
					iIndex++;
				}
				if(airHumidityModified)
				{
					if(airHumidityNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,airHumidity);
					iIndex++;
				}
				if(steamModified)
				{
					if(steamNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,steam);
					iIndex++;
				}
				if(perAshesModified)
				{
					if(perAshesNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,perAshes);
					iIndex++;
				}
				if(pstDebugModified)
				{
					if(pstDebugNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,pstDebug);
					iIndex++;
				}
				if(perFuelModified)
				{
					if(perFuelNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,perFuel);
					iIndex++;
				}
				if(sulfurRetenModified)
				{
					if(sulfurRetenNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,sulfurReten);
					iIndex++;
				}
				if(sulfurRetenSysModified)
				{
					if(sulfurRetenSysNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,sulfurRetenSys);
					iIndex++;
				}
				if(observationsModified)
				{
					if(observationsNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,observations);
					iIndex++;
				}
				if(createDateModified)
				{
					if(createDateNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if(updateDateModified)
				{
					if(updateDateNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if(updateProgramModified)
				{
					if(updateProgramNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateProgram);
					iIndex++;
				}
				if(updateUserModified)
				{
					if(updateUserNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateUser);
					iIndex++;
				}
				if(pciModified)
				{
					if(pciNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,pci);
					iIndex++;
				}
				if(noxValue1Modified)
				{
					if(noxValue1Null)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,noxValue1);
					iIndex++;
				}
				if(noxValue2Modified)
				{
					if(noxValue2Null)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,noxValue2);
					iIndex++;
				}
				if(so2Value1Modified)
				{
					if(so2Value1Null)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,so2Value1);
					iIndex++;
				}
				if(so2Value2Modified)
				{
					if(so2Value2Null)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,so2Value2);
					iIndex++;
				}
				if(pstValue1Modified)
				{
					if(pstValue1Null)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,pstValue1);
					iIndex++;
				}
				if(pstValue2Modified)
				{
					if(pstValue2Null)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,pstValue2);
					iIndex++;
				}
				if(consolidatedModified)
				{
					if(consolidatedNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						if(consolidated)
							psUpdate.setInt(iIndex,1);
						else
							psUpdate.setInt(iIndex,0);
					iIndex++;
				}
				if(dateConsolidatedModified)
				{
					if(dateConsolidatedNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(dateConsolidated.getTime()));
					iIndex++;
				}
				if(userConsolidatedModified)
				{
					if(userConsolidatedNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,userConsolidated);
					iIndex++;
				}
				if(volatilModified)
				{
					if(volatilNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,volatil);
					iIndex++;
				}
				if(oxigenMeasuredModified)
				{
					if(oxigenMeasuredNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,oxigenMeasured);
					iIndex++;
				}
				if(noxValue3Modified)
				{
					if(noxValue3Null)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,noxValue3);
					iIndex++;
				}
				if(so2Value3Modified)
				{
					if(so2Value3Null)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,so2Value3);
					iIndex++;
				}
				if(pstValue3Modified)
				{
					if(pstValue3Null)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,pstValue3);
					iIndex++;
				}
				if(coValue1Modified)
				{
					if(coValue1Null)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,coValue1);
					iIndex++;
				}
				if(coValue2Modified)
				{
					if(coValue2Null)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,coValue2);
					iIndex++;
				}
				if(coValue3Modified)
				{
					if(coValue3Null)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,coValue3);
					iIndex++;
				}
				if(contPaiModified)
				{
					if(contPaiNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,contPai);
					iIndex++;
				}
				if(commentaryModified)
				{
					if(commentaryNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,commentary);
					iIndex++;
				}
				// The lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps to 1.
				// Any value under 99, including the 0 of a never-loaded object, is incremented.
				if(optimistLock<99)
					lNextOptimistLock=optimistLock+1;
				else
					lNextOptimistLock=1;
				// Continuing the QUANTITY example with lock 5: index 1 gets the quantity, 2 the
				// new lock 6, 3 the key and 4 the old lock 5.
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,idReportPai);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means the key or the old lock did not match. The exception skips the
				// lines after the finally, so the object keeps its old lock and modified flags.
				if (psUpdate.executeUpdate()==0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_PAI_HEADER");
				}			
			} //Close the try
			finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}
			// Runs only after at least one row changed, so the object now carries the lock value
			// stored in the row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		} //Close the if
		return true;
	}

	/**
	 * Deletes the row that matches both the key and the current lock, so an object holding an old
	 * lock fails instead of removing a row updated since it was read. On success, every column is
	 * marked modified so the same object can be inserted again in full. The field values are kept.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement("DELETE FROM CENMAM_REPORT_PAI_HEADER WHERE ID_REPORT_PAI=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex,idReportPai);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			// Zero rows means the key is absent or the lock has changed. The exception leaves the
			// flags as they were.
			if (ps.executeUpdate()==0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_REPORT_PAI_HEADER");
			}
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		// Reached only when the delete removed a row.
		setModifiedFlags();
		return true;
	}

	/**
	 * Looks up one row by key and returns an object with no column flagged, or null when no row
	 * has that key. The statement is closed after the lookup, which under JDBC also closes its
	 * ResultSet.
	 */
	public static  CenmamReportPaiHeader read(Connection _connection, long _idReportPai) throws SQLException
	{
		CenmamReportPaiHeader refCenmamReportPaiHeader=new CenmamReportPaiHeader();
		PreparedStatement ps= null;
		int iIndex=1;
		ps = _connection.prepareStatement("SELECT * FROM CENMAM_REPORT_PAI_HEADER WHERE ID_REPORT_PAI=?");
		ps.setLong(iIndex,_idReportPai);
		iIndex++;
		ResultSet rs=ps.executeQuery();
		// Only the first row returned is loaded.
		if(rs.next())
		{
			refCenmamReportPaiHeader.loadResultSet(rs);
		}
		else
		{
			refCenmamReportPaiHeader=null;
		}
		ps.close();
		return refCenmamReportPaiHeader;
	}

	/**
	 * Copies the current row of _rs into this object by column name, then clears the modified
	 * flags. Each primitive is read first, and its null flag is taken from wasNull right after, so
	 * a NULL column yields 0, 0.0 or false with the flag set. The cursor is not moved; callers
	 * position it before calling.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// wasNull reports on the last getter call only, so each flag must be read immediately
		// after its own column.
		idReportPai=_rs.getLong("ID_REPORT_PAI");
		idReportPaiNull=_rs.wasNull();

		idRepElement=_rs.getLong("ID_REP_ELEMENT");
		idRepElementNull=_rs.wasNull();

		// When the value is present, getDate runs twice, and wasNull reflects the second call,
		// which read the same non-null value. When it is absent, only the first call runs and
		// wasNull is true.
		if(_rs.getDate("DATE_REPORT")!=null)
			dateReport=new Date(_rs.getDate("DATE_REPORT").getTime());
		else
			dateReport=null;
		dateReportNull=_rs.wasNull();

		quantity=_rs.getDouble("QUANTITY");
		quantityNull=_rs.wasNull();

		carbon=_rs.getDouble("CARBON");
		carbonNull=_rs.wasNull();

		hydrogen=_rs.getDouble("HYDROGEN");
		hydrogenNull=_rs.wasNull();

		nytrogen=_rs.getDouble("NYTROGEN");
		nytrogenNull=_rs.wasNull();

		oxygen=_rs.getDouble("OXYGEN");
		oxygenNull=_rs.wasNull();

		sulfur=_rs.getDouble("SULFUR");
		sulfurNull=_rs.wasNull();

		ashes=_rs.getDouble("ASHES");
		ashesNull=_rs.wasNull();

		humidity=_rs.getDouble("HUMIDITY");
		humidityNull=_rs.wasNull();

		pcs=_rs.getDouble("PCS");
		pcsNull=_rs.wasNull();

		refOxygen=_rs.getDouble("REF_OXYGEN");
		refOxygenNull=_rs.wasNull();

		outOxygen=_rs.getDouble("OUT_OXYGEN");
		outOxygenNull=_rs.wasNull();

		afterOxygen=_rs.getDouble("AFTER_OXYGEN");
		afterOxygenNull=_rs.wasNull();

		airHumidity=_rs.getDouble("AIR_HUMIDITY");
		airHumidityNull=_rs.wasNull();

		steam=_rs.getDouble("STEAM");
		steamNull=_rs.wasNull();

		perAshes=_rs.getDouble("PER_ASHES");
		perAshesNull=_rs.wasNull();

		pstDebug=_rs.getDouble("PST_DEBUG");
		pstDebugNull=_rs.wasNull();

		perFuel=_rs.getDouble("PER_FUEL");
		perFuelNull=_rs.wasNull();

		sulfurReten=_rs.getDouble("SULFUR_RETEN");
		sulfurRetenNull=_rs.wasNull();

		sulfurRetenSys=_rs.getDouble("SULFUR_RETEN_SYS");
		sulfurRetenSysNull=_rs.wasNull();

		// A NULL string column leaves observations null with the flag set, and the getter then
		// returns an empty string.
		observations=_rs.getString("OBSERVATIONS");
		observationsNull=_rs.wasNull();

		if(_rs.getDate("CREATE_DATE")!=null)
			createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate=null;
		createDateNull=_rs.wasNull();

		if(_rs.getDate("UPDATE_DATE")!=null)
			updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate=null;
		updateDateNull=_rs.wasNull();

		updateProgram=_rs.getString("UPDATE_PROGRAM");
		updateProgramNull=_rs.wasNull();

		updateUser=_rs.getString("UPDATE_USER");
		updateUserNull=_rs.wasNull();

		// The lock is loaded like any other column; update and delete later match on it.
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();

		pci=_rs.getDouble("PCI");
		pciNull=_rs.wasNull();

		noxValue1=_rs.getLong("NOX_VALUE1");
		noxValue1Null=_rs.wasNull();

		noxValue2=_rs.getLong("NOX_VALUE2");
		noxValue2Null=_rs.wasNull();

		so2Value1=_rs.getLong("SO2_VALUE1");
		so2Value1Null=_rs.wasNull();

		so2Value2=_rs.getLong("SO2_VALUE2");
		so2Value2Null=_rs.wasNull();

		pstValue1=_rs.getLong("PST_VALUE1");
		pstValue1Null=_rs.wasNull();

		pstValue2=_rs.getLong("PST_VALUE2");
		pstValue2Null=_rs.wasNull();

		// Read with getBoolean, the counterpart of the 1 or 0 integers written by insert and
		// update.
		consolidated=_rs.getBoolean("CONSOLIDATED");
		consolidatedNull=_rs.wasNull();

		if(_rs.getDate("DATE_CONSOLIDATED")!=null)
			dateConsolidated=new Date(_rs.getDate("DATE_CONSOLIDATED").getTime());
		else
			dateConsolidated=null;
		dateConsolidatedNull=_rs.wasNull();

		userConsolidated=_rs.getString("USER_CONSOLIDATED");
		userConsolidatedNull=_rs.wasNull();

		volatil=_rs.getDouble("VOLATIL");
		volatilNull=_rs.wasNull();

		oxigenMeasured=_rs.getDouble("OXIGEN_MEASURED");
		oxigenMeasuredNull=_rs.wasNull();

		noxValue3=_rs.getLong("NOX_VALUE3");
		noxValue3Null=_rs.wasNull();

		so2Value3=_rs.getLong("SO2_VALUE3");
		so2Value3Null=_rs.wasNull();

		pstValue3=_rs.getLong("PST_VALUE3");
		pstValue3Null=_rs.wasNull();

		coValue1=_rs.getLong("CO_VALUE1");
		coValue1Null=_rs.wasNull();

		coValue2=_rs.getLong("CO_VALUE2");
		coValue2Null=_rs.wasNull();

		coValue3=_rs.getLong("CO_VALUE3");
		coValue3Null=_rs.wasNull();

		contPai=_rs.getLong("CONT_PAI");
		contPaiNull=_rs.wasNull();

		commentary=_rs.getString("COMMENTARY");
		commentaryNull=_rs.wasNull();

		// The assignments above do not touch the modified flags, so this clears whatever was
		// flagged before the load, for example on a reused object.
		resetModifiedFlags();
	}

	/**
	 * Runs a plain Statement over the table, filtered and sorted by caller text, and loads every
	 * row into a Vector of CenmamReportPaiHeader. The ResultSet and Statement are closed before
	 * returning, so the objects need no open cursor. An empty result gives an empty Vector, not
	 * null.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query="SELECT * FROM CENMAM_REPORT_PAI_HEADER ";
		// _where and _sort are pasted into the SQL as given, without their keywords, and null or
		// blank text leaves the clause out. Example: ID_REP_ELEMENT=7 and DATE_REPORT DESC give
		// SELECT * FROM CENMAM_REPORT_PAI_HEADER WHERE ID_REP_ELEMENT=7  ORDER BY DATE_REPORT
		// DESC.
		if(_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		if(_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCenmamReportPaiHeaderes=new Vector();
		// Each row gets a new object loaded straight from the cursor, so the objects come back
		// with no column flagged.
		while ( ls_rs.next() )
		{
			CenmamReportPaiHeader myCenmamReportPaiHeader=new CenmamReportPaiHeader();
			myCenmamReportPaiHeader.loadResultSet(ls_rs);
			myCenmamReportPaiHeaderes.addElement(myCenmamReportPaiHeader);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamReportPaiHeaderes;
	}

	/**
	 * Builds the same query as search but hands the open ResultSet to a SQLIterator, which loads
	 * rows one at a time. The Statement stays open until the caller calls close on the iterator,
	 * which reaches it through rs.getStatement().
	 */
	public static ISQLIterator  searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query="SELECT * FROM CENMAM_REPORT_PAI_HEADER ";
		if(_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		if(_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		// The iterator constructor already moves to the first row.
		ISQLIterator itCenmamReportPaiHeaderes=new SQLIterator(ls_rs);
		return itCenmamReportPaiHeaderes;
	}

	/**
	 * Counts the rows matching the pasted WHERE text, or the whole table when it is blank.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_REPORT_PAI_HEADER ";
		if(_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		// COUNT(*) without GROUP BY always returns one row, so a single next is enough; with no
		// match the count is 0.
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Shared by every sum method. _columnName is pasted inside SUM( ) and the alias SUMATORY is
	 * read back. A SUM over no matching rows, or over NULLs only, yields SQL NULL, which getDouble
	 * returns as 0.0, so the result does not tell an empty set from a true zero.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_REPORT_PAI_HEADER ";
		if(_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		// An aggregate without GROUP BY returns exactly one row, so the result of next is not
		// checked.
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the aggregate function named by _function to _columnName and returns the value as an
	 * Object. BigDecimal results become Double and Timestamp results become java.sql.Date; other
	 * types pass through. A NULL aggregate, as from an empty match, returns null. Example: a MAX
	 * the driver returns as BigDecimal 12.5 gives Double 12.5.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_REPORT_PAI_HEADER ";
		if(_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		if(ls_rs.next())
		{
			obj_result=ls_rs.getObject("CALCULATION");
			// The Timestamp branch keeps the millisecond value and changes only the Java type.
			if(obj_result instanceof BigDecimal)
				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
			else
				if(obj_result instanceof Timestamp)
					obj_result=new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * The result type follows functionByCriteria: Double for numbers returned as BigDecimal, Date
	 * for timestamps, and null when nothing matches.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName, "MAX");
	}

	/**
	 * Same conversions as maxByCriteria, with MIN as the function.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName, "MIN");
	}

	/**
	 * Draws the next value of sequence CENMAM_SEQ_REPORT_PAI_HEADER and stores it through
	 * setIdReportPai, which marks the key modified, so a following insert includes it. If the
	 * query returns no row, the key is left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs=null;
		Statement st=null;
		try
		{
			st=_connection.createStatement();
			// Each call consumes a sequence value, even if the object is never inserted.
			rs = st.executeQuery("SELECT CENMAM_SEQ_REPORT_PAI_HEADER.NEXTVAL FROM DUAL");
			if(rs.next())
				setIdReportPai(rs.getLong(1)) ;
			rs.close();
		}
		finally
		{
			// Closing the statement in finally also closes its ResultSet under JDBC when an
			// exception skipped the close above.
			if(st!=null)
				st.close();
		}
	}

	/**
	 * Same as newId(Connection), but borrows a connection from the Pool singleton and returns it
	 * with freeConnection in finally, even when the query throws.
	 */
	public void newId() throws SQLException
	{
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try
		{
			conn=refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if(conn!=null)
				refPool.freeConnection(conn);
		}
	}

	//Begin Fields
	private long idReportPai;
	/**
	 * Each column has a value, a Null flag and a Modified flag. Null starts true, so an untouched
	 * column reads as NULL, and Modified starts false, so insert and update leave it out. The
	 * value keeps the Java default (0, 0.0, false or null).
	 */
	private boolean idReportPaiNull=true;
	private boolean idReportPaiModified=false;

	private long idRepElement;
	private boolean idRepElementNull=true;
	private boolean idRepElementModified=false;

	/**
	 * Date fields hold a reference. getDateReport returns it as it is, and setDateReportExtended
	 * stores the caller's object.
	 */
	private Date dateReport;
	private boolean dateReportNull=true;
	private boolean dateReportModified=false;

	private double quantity;
	private boolean quantityNull=true;
	private boolean quantityModified=false;

	private double carbon;
	private boolean carbonNull=true;
	private boolean carbonModified=false;

	private double hydrogen;
	private boolean hydrogenNull=true;
	private boolean hydrogenModified=false;

	private double nytrogen;
	private boolean nytrogenNull=true;
	private boolean nytrogenModified=false;

	private double oxygen;
	private boolean oxygenNull=true;
	private boolean oxygenModified=false;

	private double sulfur;
	private boolean sulfurNull=true;
	private boolean sulfurModified=false;

	private double ashes;
	private boolean ashesNull=true;
	private boolean ashesModified=false;

	private double humidity;
	private boolean humidityNull=true;
	private boolean humidityModified=false;

	private double pcs;
	private boolean pcsNull=true;
	private boolean pcsModified=false;

	private double refOxygen;
	private boolean refOxygenNull=true;
	private boolean refOxygenModified=false;

	private double outOxygen;
	private boolean outOxygenNull=true;
	private boolean outOxygenModified=false;

	private double afterOxygen;
	private boolean afterOxygenNull=true;
	private boolean afterOxygenModified=false;

	private double airHumidity;
	private boolean airHumidityNull=true;
	private boolean airHumidityModified=false;

	private double steam;
	private boolean steamNull=true;
	private boolean steamModified=false;

	private double perAshes;
	private boolean perAshesNull=true;
	private boolean perAshesModified=false;

	private double pstDebug;
	private boolean pstDebugNull=true;
	private boolean pstDebugModified=false;

	private double perFuel;
	private boolean perFuelNull=true;
	private boolean perFuelModified=false;

	private double sulfurReten;
	private boolean sulfurRetenNull=true;
	private boolean sulfurRetenModified=false;

	private double sulfurRetenSys;
	private boolean sulfurRetenSysNull=true;
	private boolean sulfurRetenSysModified=false;

	/**
	 * String fields keep exactly what was set or loaded. Only the getter maps null and "null" to
	 * empty text.
	 */
	private String observations;
	private boolean observationsNull=true;
	private boolean observationsModified=false;

	private Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;

	private Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;

	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;

	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;

	/**
	 * After insert the lock is 1; each update then advances it up to 99 and wraps it back to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	private double pci;
	private boolean pciNull=true;
	private boolean pciModified=false;

	private long noxValue1;
	private boolean noxValue1Null=true;
	private boolean noxValue1Modified=false;

	private long noxValue2;
	private boolean noxValue2Null=true;
	private boolean noxValue2Modified=false;

	private long so2Value1;
	private boolean so2Value1Null=true;
	private boolean so2Value1Modified=false;

	private long so2Value2;
	private boolean so2Value2Null=true;
	private boolean so2Value2Modified=false;

	private long pstValue1;
	private boolean pstValue1Null=true;
	private boolean pstValue1Modified=false;

	private long pstValue2;
	private boolean pstValue2Null=true;
	private boolean pstValue2Modified=false;

	/**
	 * Written as 1 or 0 and read with getBoolean.
	 */
	private boolean consolidated;
	private boolean consolidatedNull=true;
	private boolean consolidatedModified=false;

	private Date dateConsolidated;
	private boolean dateConsolidatedNull=true;
	private boolean dateConsolidatedModified=false;

	private String userConsolidated;
	private boolean userConsolidatedNull=true;
	private boolean userConsolidatedModified=false;

	private double volatil;
	private boolean volatilNull=true;
	private boolean volatilModified=false;

	private double oxigenMeasured;
	private boolean oxigenMeasuredNull=true;
	private boolean oxigenMeasuredModified=false;

	private long noxValue3;
	private boolean noxValue3Null=true;
	private boolean noxValue3Modified=false;

	private long so2Value3;
	private boolean so2Value3Null=true;
	private boolean so2Value3Modified=false;

	private long pstValue3;
	private boolean pstValue3Null=true;
	private boolean pstValue3Modified=false;

	private long coValue1;
	private boolean coValue1Null=true;
	private boolean coValue1Modified=false;

	private long coValue2;
	private boolean coValue2Null=true;
	private boolean coValue2Modified=false;

	private long coValue3;
	private boolean coValue3Null=true;
	private boolean coValue3Modified=false;

	private long contPai;
	private boolean contPaiNull=true;
	private boolean contPaiModified=false;

	private String commentary;
	private boolean commentaryNull=true;
	private boolean commentaryModified=false;

	//End Fields
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * Positioned on the row that next() will return.
		 */
		ResultSet rs;
		/**
		 * Records whether the row under rs exists, which is what hasNext reports.
		 */
		boolean ne;
		/**
		 * Reads ahead: the constructor moves to the first row, so an empty result makes hasNext
		 * false at once.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs=_rs;
			ne=rs.next();
		}

		/**
		 * Does not touch the cursor; it reports the look-ahead result.
		 */
		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Loads the current row into a new object with no column flagged, then advances, so
		 * hasNext reflects the following row. Called with no rows left, it throws
		 * NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if(hasNext())
			{
				CenmamReportPaiHeader myCenmamReportPaiHeader=new CenmamReportPaiHeader();
				myCenmamReportPaiHeader.loadResultSet(rs);
				ne=rs.next();
				return myCenmamReportPaiHeader;
			}
			else
				throw(new NoSuchElementException());
		}

		public void close() throws SQLException
		{
			// Closes the owning Statement first, which under JDBC also closes this ResultSet;
			// closing an already closed ResultSet then has no effect.
			rs.getStatement().close();
			rs.close();
		}
	}
}
