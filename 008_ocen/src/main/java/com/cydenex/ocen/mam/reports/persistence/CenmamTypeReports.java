/*
 * Maps one row of the CENMAM_TYPE_REPORTS table onto an object and moves it between Java and the
 * database over JDBC. Each column is held as a value plus two flags: one says whether it is SQL
 * NULL, the other whether it changed since the last load or write. Setters raise both flags, and
 * insert, update and the result-set loader read or clear them. insert and update build their SQL
 * from the columns whose flag is raised and bind values in that same column order, while insertAll
 * writes every column through a fixed statement. OPTIMIST_LOCK carries a version number that
 * writes set or advance, and update and delete only touch the row whose version still matches the
 * one in memory. Static helpers read one row by id, search, count, sum, take MAX or MIN with
 * caller-supplied SQL text, and draw the next id from a database sequence.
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
 * One instance stands for one row. It is loaded by read, search, searchIterator or loadResultSet,
 * and written back by insert, insertAll, update or delete on a Connection the caller passes in;
 * only the no-argument newId borrows a connection of its own from Pool. No method here commits, so
 * whether a write becomes permanent depends on the caller's connection settings.
 */
public class CenmamTypeReports {

	/**
	 * Fixed-order statement used only by insertAll; its 37 column names run in the same order in
	 * which insertAll binds values, OPTIMIST_LOCK last. Moving or adding a column here means
	 * moving its binding in insertAll as well, or values land in the wrong columns.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_TYPE_REPORTS(ID_TYPE_REPORT,DESCRIPTION,VIEW_REPORT,ID_NODE,ID_INTERFASE_SEND,MASCARA,SEPARATOR,NAME_FILE,COD_ACCION,MASCARA_DATE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,PI,COD_PERIODO,MASCARA_DATE_NAME_FILE,BRUTO,NULL_CORRECTED,FUEL,UNITS,FIRST_DATE_NAME_FILE,SEP_DECIMAL,SEP_GROUPING,MAIL_TO,MAIL_FROM,MAIL_CC,MAIL_TEXT,MAIL_SUBJECT,NAME_INCLUDED_IN_ZIP_FILE,MASC_INCLUDED_IN_ZIP_FILE,FIRST_DATE_INCLUDED_IN_ZIP,FLG_HEADER,TEXT_HEADER_INITIAL,SOLAR_DATE_NAME_FILE,ID_ZONA_HORARIA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the id and the version held in memory match; a version changed by
	 * another writer leaves zero rows affected, which delete turns into an exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_TYPE_REPORTS WHERE ID_TYPE_REPORT=? AND OPTIMIST_LOCK=?";
	/**
	 * Single-row lookup by primary key for read; SELECT * lets loadResultSet pick columns by name,
	 * so the physical column order of the table does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAM_TYPE_REPORTS WHERE ID_TYPE_REPORT=?";

	/**
	 * Every column below follows the same three-field pattern: the value, a Null flag that starts
	 * true so an untouched field counts as SQL NULL, and a Modified flag that starts false so
	 * insert and update leave the column out until a setter runs.
	 */
	private long idTypeReport;
		/**
		 * Kept apart from the value because a long cannot hold null; getIdTypeReport returns 0
		 * both for a stored 0 and for NULL, and only this flag tells them apart.
		 */
		private boolean idTypeReportNull = true;
		/**
		 * Raised by setIdTypeReport and setNullIdTypeReport, cleared by resetModifiedFlags; while
		 * raised, insert lists ID_TYPE_REPORT and update puts it in its SET clause.
		 */
		private boolean idTypeReportModified = false;
	private String description;
		private boolean descriptionNull = true;
		private boolean descriptionModified = false;
	/**
	 * Boolean columns like this one are written as the number 1 or 0 and read back with
	 * getBoolean; while the Null flag is true the value field holds false.
	 */
	private boolean viewReport;
		private boolean viewReportNull = true;
		private boolean viewReportModified = false;
	private String idNode;
		private boolean idNodeNull = true;
		private boolean idNodeModified = false;
	private String idInterfaseSend;
		private boolean idInterfaseSendNull = true;
		private boolean idInterfaseSendModified = false;
	private String mascara;
		private boolean mascaraNull = true;
		private boolean mascaraModified = false;
	private String separator;
		private boolean separatorNull = true;
		private boolean separatorModified = false;
	private String nameFile;
		private boolean nameFileNull = true;
		private boolean nameFileModified = false;
	private String codAccion;
		private boolean codAccionNull = true;
		private boolean codAccionModified = false;
	private String mascaraDate;
		private boolean mascaraDateNull = true;
		private boolean mascaraDateModified = false;
	/**
	 * Held as a java.sql.Date but bound as a Timestamp by the write methods, so its time of day
	 * travels to the database too.
	 */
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
	 * Version number matched in the WHERE clause of update and delete. insert and insertAll set it
	 * to 1, update advances it up to 99 and then wraps to 1, and loadResultSet takes it from the
	 * row.
	 */
	private long optimistLock;
		private boolean optimistLockNull = true;
		private boolean optimistLockModified = false;
	private boolean pi;
		private boolean piNull = true;
		private boolean piModified = false;
	private long codPeriodo;
		private boolean codPeriodoNull = true;
		private boolean codPeriodoModified = false;
	private String mascaraDateNameFile;
		private boolean mascaraDateNameFileNull = true;
		private boolean mascaraDateNameFileModified = false;
	private boolean bruto;
		private boolean brutoNull = true;
		private boolean brutoModified = false;
	private boolean nullCorrected;
		private boolean nullCorrectedNull = true;
		private boolean nullCorrectedModified = false;
	private boolean fuel;
		private boolean fuelNull = true;
		private boolean fuelModified = false;
	private boolean units;
		private boolean unitsNull = true;
		private boolean unitsModified = false;
	private boolean firstDateNameFile;
		private boolean firstDateNameFileNull = true;
		private boolean firstDateNameFileModified = false;
	private String sepDecimal;
		private boolean sepDecimalNull = true;
		private boolean sepDecimalModified = false;
	private String sepGrouping;
		private boolean sepGroupingNull = true;
		private boolean sepGroupingModified = false;
	private String mailTo;
		private boolean mailToNull = true;
		private boolean mailToModified = false;
	private String mailFrom;
		private boolean mailFromNull = true;
		private boolean mailFromModified = false;
	/**
	 * Held as a number, unlike the other mail fields, so it is bound with setLong or a NUMERIC
	 * null and read back with getLong.
	 */
	private long mailCc;
		private boolean mailCcNull = true;
		private boolean mailCcModified = false;
	private String mailText;
		private boolean mailTextNull = true;
		private boolean mailTextModified = false;
	private String mailSubject;
		private boolean mailSubjectNull = true;
		private boolean mailSubjectModified = false;
	private String nameIncludedInZipFile;
		private boolean nameIncludedInZipFileNull = true;
		private boolean nameIncludedInZipFileModified = false;
	private String mascIncludedInZipFile;
		private boolean mascIncludedInZipFileNull = true;
		private boolean mascIncludedInZipFileModified = false;
	private boolean firstDateIncludedInZip;
		private boolean firstDateIncludedInZipNull = true;
		private boolean firstDateIncludedInZipModified = false;
	private boolean flgHeader;
		private boolean flgHeaderNull = true;
		private boolean flgHeaderModified = false;
	private String textHeaderInitial;
		private boolean textHeaderInitialNull = true;
		private boolean textHeaderInitialModified = false;
	private boolean solarDateNameFile;
		private boolean solarDateNameFileNull = true;
		private boolean solarDateNameFileModified = false;
	private long idZonaHoraria;
		private boolean idZonaHorariaNull = true;
		private boolean idZonaHorariaModified = false;


	/**
	 * Returns 0 when the column is NULL; check isNullIdTypeReport to tell a stored 0 from a
	 * missing value.
	 */
	public long getIdTypeReport()  {
			   return idTypeReport;
	}

	/**
	 * Marks the column present and modified, so the next insert or update includes ID_TYPE_REPORT;
	 * update and delete also put this field in their WHERE clause.
	 */
	public void setIdTypeReport(long _idTypeReport) {
		this.idTypeReport = _idTypeReport;
			this.idTypeReportModified = true;
			this.idTypeReportNull = false;
	}

	/**
	 * Stores 0 but keeps the modified flag raised, so the next insert or update writes an explicit
	 * NULL rather than skipping the column.
	 */
	public void setNullIdTypeReport() {
		this.idTypeReport = 0;
			this.idTypeReportModified = true;
			this.idTypeReportNull = true;
	}
	/**
	 * Sums ID_TYPE_REPORT over rows matching the given WHERE text through sumByCriteria; a null or
	 * blank filter sums the whole table.
	 */
	public static double sumIdTypeReport(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_TYPE_REPORT");
	}
	/**
	 * Reflects the last setter call or load, not the value itself: after setNullIdTypeReport or a
	 * NULL column this is true even though getIdTypeReport returns 0.
	 */
	public boolean isNullIdTypeReport() {
		return idTypeReportNull;
	}

	/**
	 * Never returns null: a null field and the four-letter text "null" both come back as "", so an
	 * empty string here cannot be told from NULL; isNullDescription can.
	 */
	public String getDescription()  {
			   if(description==null)
			   		return "";
			   else
			   		if(description.equals("null"))
				   		return "";
			   		else
				   		return description;
	}

	/**
	 * A null argument marks the column NULL, the same as setNullDescription; any other string,
	 * including "" or the text "null", is stored and written as given.
	 */
	public void setDescription(String _description) {
		this.description = _description;
			this.descriptionModified = true;
					this.descriptionNull = (this.description == null);
	}

	/**
	 * Keeps the modified flag raised so the next insert or update writes NULL to DESCRIPTION
	 * instead of leaving it out.
	 */
	public void setNullDescription() {
		this.description = null;
			this.descriptionModified = true;
			this.descriptionNull = true;
	}

	public boolean isNullDescription() {
		return descriptionNull;
	}
	/**
	 * Returns false when VIEW_REPORT is NULL; only isNullViewReport distinguishes that from a
	 * stored false.
	 */
	public boolean getViewReport()  {
			   return viewReport;
	}

	/**
	 * insert, insertAll and update turn the value into 1 or 0; any call, even with false, marks
	 * the column for writing.
	 */
	public void setViewReport(boolean _viewReport) {
		this.viewReport = _viewReport;
			this.viewReportModified = true;
			this.viewReportNull = false;
	}

	public void setNullViewReport() {
		this.viewReport = false;
			this.viewReportModified = true;
			this.viewReportNull = true;
	}
	/**
	 * Adds up the numeric VIEW_REPORT column. For rows written by this class, where true is stored
	 * as 1 and false as 0, the total equals the number of matching rows holding true; two true
	 * rows and one false give 2.0.
	 */
	public static double sumViewReport(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "VIEW_REPORT");
	}
	public boolean isNullViewReport() {
		return viewReportNull;
	}

	/**
	 * Same mapping as getDescription: null and the text "null" both yield "".
	 */
	public String getIdNode()  {
			   if(idNode==null)
			   		return "";
			   else
			   		if(idNode.equals("null"))
				   		return "";
			   		else
				   		return idNode;
	}

	/**
	 * A null argument counts as setting NULL, so isNullIdNode then reports true.
	 */
	public void setIdNode(String _idNode) {
		this.idNode = _idNode;
			this.idNodeModified = true;
					this.idNodeNull = (this.idNode == null);
	}

	public void setNullIdNode() {
		this.idNode = null;
			this.idNodeModified = true;
			this.idNodeNull = true;
	}

	public boolean isNullIdNode() {
		return idNodeNull;
	}

	public String getIdInterfaseSend()  {
			   if(idInterfaseSend==null)
			   		return "";
			   else
			   		if(idInterfaseSend.equals("null"))
				   		return "";
			   		else
				   		return idInterfaseSend;
	}

	public void setIdInterfaseSend(String _idInterfaseSend) {
		this.idInterfaseSend = _idInterfaseSend;
			this.idInterfaseSendModified = true;
					this.idInterfaseSendNull = (this.idInterfaseSend == null);
	}

	public void setNullIdInterfaseSend() {
		this.idInterfaseSend = null;
			this.idInterfaseSendModified = true;
			this.idInterfaseSendNull = true;
	}

	public boolean isNullIdInterfaseSend() {
		return idInterfaseSendNull;
	}

	/**
	 * copy reads through this getter, so a stored text "null" becomes "" in the copy while staying
	 * non-null.
	 */
	public String getMascara()  {
			   if(mascara==null)
			   		return "";
			   else
			   		if(mascara.equals("null"))
				   		return "";
			   		else
				   		return mascara;
	}

	public void setMascara(String _mascara) {
		this.mascara = _mascara;
			this.mascaraModified = true;
					this.mascaraNull = (this.mascara == null);
	}

	public void setNullMascara() {
		this.mascara = null;
			this.mascaraModified = true;
			this.mascaraNull = true;
	}

	public boolean isNullMascara() {
		return mascaraNull;
	}

	/**
	 * An absent separator comes back as "", the same as one stored as an empty string, so a caller
	 * sees no separator in both cases.
	 */
	public String getSeparator()  {
			   if(separator==null)
			   		return "";
			   else
			   		if(separator.equals("null"))
				   		return "";
			   		else
				   		return separator;
	}

	public void setSeparator(String _separator) {
		this.separator = _separator;
			this.separatorModified = true;
					this.separatorNull = (this.separator == null);
	}

	public void setNullSeparator() {
		this.separator = null;
			this.separatorModified = true;
			this.separatorNull = true;
	}

	public boolean isNullSeparator() {
		return separatorNull;
	}

	public String getNameFile()  {
			   if(nameFile==null)
			   		return "";
			   else
			   		if(nameFile.equals("null"))
				   		return "";
			   		else
				   		return nameFile;
	}

	public void setNameFile(String _nameFile) {
		this.nameFile = _nameFile;
			this.nameFileModified = true;
					this.nameFileNull = (this.nameFile == null);
	}

	public void setNullNameFile() {
		this.nameFile = null;
			this.nameFileModified = true;
			this.nameFileNull = true;
	}

	public boolean isNullNameFile() {
		return nameFileNull;
	}

	public String getCodAccion()  {
			   if(codAccion==null)
			   		return "";
			   else
			   		if(codAccion.equals("null"))
				   		return "";
			   		else
				   		return codAccion;
	}

	public void setCodAccion(String _codAccion) {
		this.codAccion = _codAccion;
			this.codAccionModified = true;
					this.codAccionNull = (this.codAccion == null);
	}

	public void setNullCodAccion() {
		this.codAccion = null;
			this.codAccionModified = true;
			this.codAccionNull = true;
	}

	public boolean isNullCodAccion() {
		return codAccionNull;
	}

	public String getMascaraDate()  {
			   if(mascaraDate==null)
			   		return "";
			   else
			   		if(mascaraDate.equals("null"))
				   		return "";
			   		else
				   		return mascaraDate;
	}

	public void setMascaraDate(String _mascaraDate) {
		this.mascaraDate = _mascaraDate;
			this.mascaraDateModified = true;
					this.mascaraDateNull = (this.mascaraDate == null);
	}

	public void setNullMascaraDate() {
		this.mascaraDate = null;
			this.mascaraDateModified = true;
			this.mascaraDateNull = true;
	}

	public boolean isNullMascaraDate() {
		return mascaraDateNull;
	}

	/**
	 * Unlike the string getters this returns null when the column is NULL, and it returns the held
	 * Date object itself, so changing that object through its own mutators changes this field
	 * without raising the modified flag.
	 */
	public Date getCreateDate()  {
			   return createDate;
	}

	/**
	 * Stores the Date as given; insert binds it as a Timestamp, so its time of day is written too.
	 * A null argument marks CREATE_DATE as NULL.
	 */
	public void setCreateDate(Date _createDate) {
		this.createDate = _createDate;
			this.createDateModified = true;
					this.createDateNull = (this.createDate == null);
	}

	/**
	 * Same body as setCreateDate: the value is stored unchanged and the column is marked modified.
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
			this.createDateModified = true;
					this.createDateNull = (this.createDate == null);
	}

	/**
	 * Raising the modified flag here also stops insert from filling CREATE_DATE with the current
	 * time, so the row is written with NULL in that column.
	 */
	public void setNullCreateDate() {
		this.createDate = null;
			this.createDateModified = true;
			this.createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	/**
	 * Returns the held reference, or null when the column is NULL.
	 */
	public Date getUpdateDate()  {
			   return updateDate;
	}

	/**
	 * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it,
	 * unlike setUpdateDateExtended; the Null flag comes from the result of that call, not from the
	 * argument.
	 */
	public void setUpdateDate(Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
			this.updateDateModified = true;
					this.updateDateNull = (this.updateDate == null);
	}

	/**
	 * Stores the Date exactly as given, skipping the SQLLanguageHelper step that setUpdateDate
	 * applies; loadResultSet fills the field directly and takes neither path.
	 */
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
		return updateDateNull;
	}

	public String getUpdateProgram()  {
			   if(updateProgram==null)
			   		return "";
			   else
			   		if(updateProgram.equals("null"))
				   		return "";
			   		else
				   		return updateProgram;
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
		return updateProgramNull;
	}

	public String getUpdateUser()  {
			   if(updateUser==null)
			   		return "";
			   else
			   		if(updateUser.equals("null"))
				   		return "";
			   		else
				   		return updateUser;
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
		return updateUserNull;
	}

	public long getOptimistLock()  {
			   return optimistLock;
	}

	/**
	 * insert, insertAll and update call this after their write so the object holds the version now
	 * in the row; setting it by hand changes which version update and delete look for.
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
	/**
	 * Sums the version column over matching rows; for rows written by this class each counter lies
	 * between 1 and 99.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	public boolean getPi()  {
			   return pi;
	}

	public void setPi(boolean _pi) {
		this.pi = _pi;
			this.piModified = true;
			this.piNull = false;
	}

	public void setNullPi() {
		this.pi = false;
			this.piModified = true;
			this.piNull = true;
	}
	/**
	 * PI is a 1/0 column when written here, so the sum counts matching rows holding true.
	 */
	public static double sumPi(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "PI");
	}
	public boolean isNullPi() {
		return piNull;
	}
	/**
	 * Returns 0 when COD_PERIODO is NULL; pair it with isNullCodPeriodo.
	 */
	public long getCodPeriodo()  {
			   return codPeriodo;
	}

	public void setCodPeriodo(long _codPeriodo) {
		this.codPeriodo = _codPeriodo;
			this.codPeriodoModified = true;
			this.codPeriodoNull = false;
	}

	public void setNullCodPeriodo() {
		this.codPeriodo = 0;
			this.codPeriodoModified = true;
			this.codPeriodoNull = true;
	}
	public static double sumCodPeriodo(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "COD_PERIODO");
	}
	public boolean isNullCodPeriodo() {
		return codPeriodoNull;
	}
	public String getMascaraDateNameFile()  {
			   if(mascaraDateNameFile==null)
			   		return "";
			   else
			   		if(mascaraDateNameFile.equals("null"))
				   		return "";
			   		else
				   		return mascaraDateNameFile;
	}

	public void setMascaraDateNameFile(String _mascaraDateNameFile) {
		this.mascaraDateNameFile = _mascaraDateNameFile;
			this.mascaraDateNameFileModified = true;
					this.mascaraDateNameFileNull = (this.mascaraDateNameFile == null);
	}

	public void setNullMascaraDateNameFile() {
		this.mascaraDateNameFile = null;
			this.mascaraDateNameFileModified = true;
			this.mascaraDateNameFileNull = true;
	}

	public boolean isNullMascaraDateNameFile() {
		return mascaraDateNameFileNull;
	}

	public boolean getBruto()  {
			   return bruto;
	}

	public void setBruto(boolean _bruto) {
		this.bruto = _bruto;
			this.brutoModified = true;
			this.brutoNull = false;
	}

	public void setNullBruto() {
		this.bruto = false;
			this.brutoModified = true;
			this.brutoNull = true;
	}
	/**
	 * Like the other boolean sums, this totals 1/0 values, so it counts rows where BRUTO was
	 * stored as true.
	 */
	public static double sumBruto(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "BRUTO");
	}
	public boolean isNullBruto() {
		return brutoNull;
	}
	/**
	 * Getter for the NULL_CORRECTED column; the word Null in its name belongs to the column, not
	 * to the null-tracking scheme.
	 */
	public boolean getNullCorrected()  {
			   return nullCorrected;
	}

	/**
	 * Stores a value and marks it present; despite the name it does not set NULL. The method that
	 * writes NULL to this column is setNullNullCorrected, and its null state is read through
	 * isNullNullCorrected.
	 */
	public void setNullCorrected(boolean _nullCorrected) {
		this.nullCorrected = _nullCorrected;
			this.nullCorrectedModified = true;
			this.nullCorrectedNull = false;
	}

	/**
	 * Marks NULL_CORRECTED as SQL NULL and leaves the value false.
	 */
	public void setNullNullCorrected() {
		this.nullCorrected = false;
			this.nullCorrectedModified = true;
			this.nullCorrectedNull = true;
	}
	public static double sumNullCorrected(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "NULL_CORRECTED");
	}
	public boolean isNullNullCorrected() {
		return nullCorrectedNull;
	}
	public boolean getFuel()  {
			   return fuel;
	}

	public void setFuel(boolean _fuel) {
		this.fuel = _fuel;
			this.fuelModified = true;
			this.fuelNull = false;
	}

	public void setNullFuel() {
		this.fuel = false;
			this.fuelModified = true;
			this.fuelNull = true;
	}
	public static double sumFuel(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "FUEL");
	}
	public boolean isNullFuel() {
		return fuelNull;
	}
	public boolean getUnits()  {
			   return units;
	}

	public void setUnits(boolean _units) {
		this.units = _units;
			this.unitsModified = true;
			this.unitsNull = false;
	}

	public void setNullUnits() {
		this.units = false;
			this.unitsModified = true;
			this.unitsNull = true;
	}
	public static double sumUnits(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "UNITS");
	}
	public boolean isNullUnits() {
		return unitsNull;
	}
	public boolean getFirstDateNameFile()  {
			   return firstDateNameFile;
	}

	public void setFirstDateNameFile(boolean _firstDateNameFile) {
		this.firstDateNameFile = _firstDateNameFile;
			this.firstDateNameFileModified = true;
			this.firstDateNameFileNull = false;
	}

	public void setNullFirstDateNameFile() {
		this.firstDateNameFile = false;
			this.firstDateNameFileModified = true;
			this.firstDateNameFileNull = true;
	}
	public static double sumFirstDateNameFile(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "FIRST_DATE_NAME_FILE");
	}
	public boolean isNullFirstDateNameFile() {
		return firstDateNameFileNull;
	}
	public String getSepDecimal()  {
			   if(sepDecimal==null)
			   		return "";
			   else
			   		if(sepDecimal.equals("null"))
				   		return "";
			   		else
				   		return sepDecimal;
	}

	public void setSepDecimal(String _sepDecimal) {
		this.sepDecimal = _sepDecimal;
			this.sepDecimalModified = true;
					this.sepDecimalNull = (this.sepDecimal == null);
	}

	public void setNullSepDecimal() {
		this.sepDecimal = null;
			this.sepDecimalModified = true;
			this.sepDecimalNull = true;
	}

	public boolean isNullSepDecimal() {
		return sepDecimalNull;
	}

	public String getSepGrouping()  {
			   if(sepGrouping==null)
			   		return "";
			   else
			   		if(sepGrouping.equals("null"))
				   		return "";
			   		else
				   		return sepGrouping;
	}

	public void setSepGrouping(String _sepGrouping) {
		this.sepGrouping = _sepGrouping;
			this.sepGroupingModified = true;
					this.sepGroupingNull = (this.sepGrouping == null);
	}

	public void setNullSepGrouping() {
		this.sepGrouping = null;
			this.sepGroupingModified = true;
			this.sepGroupingNull = true;
	}

	public boolean isNullSepGrouping() {
		return sepGroupingNull;
	}

	public String getMailTo()  {
			   if(mailTo==null)
			   		return "";
			   else
			   		if(mailTo.equals("null"))
				   		return "";
			   		else
				   		return mailTo;
	}

	public void setMailTo(String _mailTo) {
		this.mailTo = _mailTo;
			this.mailToModified = true;
					this.mailToNull = (this.mailTo == null);
	}

	public void setNullMailTo() {
		this.mailTo = null;
			this.mailToModified = true;
			this.mailToNull = true;
	}

	public boolean isNullMailTo() {
		return mailToNull;
	}

	public String getMailFrom()  {
			   if(mailFrom==null)
			   		return "";
			   else
			   		if(mailFrom.equals("null"))
				   		return "";
			   		else
				   		return mailFrom;
	}

	public void setMailFrom(String _mailFrom) {
		this.mailFrom = _mailFrom;
			this.mailFromModified = true;
					this.mailFromNull = (this.mailFrom == null);
	}

	public void setNullMailFrom() {
		this.mailFrom = null;
			this.mailFromModified = true;
			this.mailFromNull = true;
	}

	public boolean isNullMailFrom() {
		return mailFromNull;
	}
	/**
	 * Returns the numeric MAIL_CC value, 0 when the column is NULL.
	 */
	public long getMailCc()  {
			   return mailCc;
	}

	public void setMailCc(long _mailCc) {
		this.mailCc = _mailCc;
			this.mailCcModified = true;
			this.mailCcNull = false;
	}

	public void setNullMailCc() {
		this.mailCc = 0;
			this.mailCcModified = true;
			this.mailCcNull = true;
	}
	/**
	 * MAIL_CC is numeric, so it can be summed like the id and period columns.
	 */
	public static double sumMailCc(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "MAIL_CC");
	}
	public boolean isNullMailCc() {
		return mailCcNull;
	}
	public String getMailText()  {
			   if(mailText==null)
			   		return "";
			   else
			   		if(mailText.equals("null"))
				   		return "";
			   		else
				   		return mailText;
	}

	public void setMailText(String _mailText) {
		this.mailText = _mailText;
			this.mailTextModified = true;
					this.mailTextNull = (this.mailText == null);
	}

	public void setNullMailText() {
		this.mailText = null;
			this.mailTextModified = true;
			this.mailTextNull = true;
	}

	public boolean isNullMailText() {
		return mailTextNull;
	}

	public String getMailSubject()  {
			   if(mailSubject==null)
			   		return "";
			   else
			   		if(mailSubject.equals("null"))
				   		return "";
			   		else
				   		return mailSubject;
	}

	public void setMailSubject(String _mailSubject) {
		this.mailSubject = _mailSubject;
			this.mailSubjectModified = true;
					this.mailSubjectNull = (this.mailSubject == null);
	}

	public void setNullMailSubject() {
		this.mailSubject = null;
			this.mailSubjectModified = true;
			this.mailSubjectNull = true;
	}

	public boolean isNullMailSubject() {
		return mailSubjectNull;
	}

	public String getNameIncludedInZipFile()  {
			   if(nameIncludedInZipFile==null)
			   		return "";
			   else
			   		if(nameIncludedInZipFile.equals("null"))
				   		return "";
			   		else
				   		return nameIncludedInZipFile;
	}

	public void setNameIncludedInZipFile(String _nameIncludedInZipFile) {
		this.nameIncludedInZipFile = _nameIncludedInZipFile;
			this.nameIncludedInZipFileModified = true;
					this.nameIncludedInZipFileNull = (this.nameIncludedInZipFile == null);
	}

	public void setNullNameIncludedInZipFile() {
		this.nameIncludedInZipFile = null;
			this.nameIncludedInZipFileModified = true;
			this.nameIncludedInZipFileNull = true;
	}

	public boolean isNullNameIncludedInZipFile() {
		return nameIncludedInZipFileNull;
	}

	public String getMascIncludedInZipFile()  {
			   if(mascIncludedInZipFile==null)
			   		return "";
			   else
			   		if(mascIncludedInZipFile.equals("null"))
				   		return "";
			   		else
				   		return mascIncludedInZipFile;
	}

	public void setMascIncludedInZipFile(String _mascIncludedInZipFile) {
		this.mascIncludedInZipFile = _mascIncludedInZipFile;
			this.mascIncludedInZipFileModified = true;
					this.mascIncludedInZipFileNull = (this.mascIncludedInZipFile == null);
	}

	public void setNullMascIncludedInZipFile() {
		this.mascIncludedInZipFile = null;
			this.mascIncludedInZipFileModified = true;
			this.mascIncludedInZipFileNull = true;
	}

	public boolean isNullMascIncludedInZipFile() {
		return mascIncludedInZipFileNull;
	}
	public boolean getFirstDateIncludedInZip()  {
			   return firstDateIncludedInZip;
	}

	public void setFirstDateIncludedInZip(boolean _firstDateIncludedInZip) {
		this.firstDateIncludedInZip = _firstDateIncludedInZip;
			this.firstDateIncludedInZipModified = true;
			this.firstDateIncludedInZipNull = false;
	}

	public void setNullFirstDateIncludedInZip() {
		this.firstDateIncludedInZip = false;
			this.firstDateIncludedInZipModified = true;
			this.firstDateIncludedInZipNull = true;
	}
	public static double sumFirstDateIncludedInZip(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "FIRST_DATE_INCLUDED_IN_ZIP");
	}
	public boolean isNullFirstDateIncludedInZip() {
		return firstDateIncludedInZipNull;
	}
	public boolean getFlgHeader()  {
			   return flgHeader;
	}

	public void setFlgHeader(boolean _flgHeader) {
		this.flgHeader = _flgHeader;
			this.flgHeaderModified = true;
			this.flgHeaderNull = false;
	}

	public void setNullFlgHeader() {
		this.flgHeader = false;
			this.flgHeaderModified = true;
			this.flgHeaderNull = true;
	}
	public static double sumFlgHeader(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "FLG_HEADER");
	}
	public boolean isNullFlgHeader() {
		return flgHeaderNull;
	}
	public String getTextHeaderInitial()  {
			   if(textHeaderInitial==null)
			   		return "";
			   else
			   		if(textHeaderInitial.equals("null"))
				   		return "";
			   		else
				   		return textHeaderInitial;
	}

	public void setTextHeaderInitial(String _textHeaderInitial) {
		this.textHeaderInitial = _textHeaderInitial;
			this.textHeaderInitialModified = true;
					this.textHeaderInitialNull = (this.textHeaderInitial == null);
	}

	public void setNullTextHeaderInitial() {
		this.textHeaderInitial = null;
			this.textHeaderInitialModified = true;
			this.textHeaderInitialNull = true;
	}

	public boolean isNullTextHeaderInitial() {
		return textHeaderInitialNull;
	}
	public boolean getSolarDateNameFile()  {
			   return solarDateNameFile;
	}

	public void setSolarDateNameFile(boolean _solarDateNameFile) {
		this.solarDateNameFile = _solarDateNameFile;
			this.solarDateNameFileModified = true;
			this.solarDateNameFileNull = false;
	}

	public void setNullSolarDateNameFile() {
		this.solarDateNameFile = false;
			this.solarDateNameFileModified = true;
			this.solarDateNameFileNull = true;
	}
	public static double sumSolarDateNameFile(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "SOLAR_DATE_NAME_FILE");
	}
	public boolean isNullSolarDateNameFile() {
		return solarDateNameFileNull;
	}
	/**
	 * Numeric value kept as given; 0 when the column is NULL.
	 */
	public long getIdZonaHoraria()  {
			   return idZonaHoraria;
	}

	public void setIdZonaHoraria(long _idZonaHoraria) {
		this.idZonaHoraria = _idZonaHoraria;
			this.idZonaHorariaModified = true;
			this.idZonaHorariaNull = false;
	}

	public void setNullIdZonaHoraria() {
		this.idZonaHoraria = 0;
			this.idZonaHorariaModified = true;
			this.idZonaHorariaNull = true;
	}
	public static double sumIdZonaHoraria(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_ZONA_HORARIA");
	}
	public boolean isNullIdZonaHoraria() {
		return idZonaHorariaNull;
	}

	/**
	 * Builds a detached object with the same values and null state by calling each setter or
	 * setNull method on a fresh instance. Every one of those calls raises the modified flag, so
	 * the copy has all columns marked changed and an insert of it lists every column.
	 */
	public CenmamTypeReports copy() {
		CenmamTypeReports newObj = new CenmamTypeReports();
		if(this.idTypeReportNull)
			newObj.setNullIdTypeReport();
		else
			newObj.setIdTypeReport( this.getIdTypeReport() );
		// Reads through getDescription, so a non-null description holding the text "null" reaches
		// the copy as "", still marked non-null.
		if(this.descriptionNull)
			newObj.setNullDescription();
		else
			newObj.setDescription( this.getDescription() );
		if(this.viewReportNull)
			newObj.setNullViewReport();
		else
			newObj.setViewReport( this.getViewReport() );
		if(this.idNodeNull)
			newObj.setNullIdNode();
		else
			newObj.setIdNode( this.getIdNode() );
		if(this.idInterfaseSendNull)
			newObj.setNullIdInterfaseSend();
		else
			newObj.setIdInterfaseSend( this.getIdInterfaseSend() );
		if(this.mascaraNull)
			newObj.setNullMascara();
		else
			newObj.setMascara( this.getMascara() );
		if(this.separatorNull)
			newObj.setNullSeparator();
		else
			newObj.setSeparator( this.getSeparator() );
		if(this.nameFileNull)
			newObj.setNullNameFile();
		else
			newObj.setNameFile( this.getNameFile() );
		if(this.codAccionNull)
			newObj.setNullCodAccion();
		else
			newObj.setCodAccion( this.getCodAccion() );
		if(this.mascaraDateNull)
			newObj.setNullMascaraDate();
		else
			newObj.setMascaraDate( this.getMascaraDate() );
		// The copy shares the same Date object, since setCreateDate stores the reference it is
		// given.
		if(this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate( this.getCreateDate() );
		// Goes through setUpdateDate, so the copy holds the result of
		// SQLLanguageHelper.simpleDateWithoutTime applied to this object's date rather than the
		// date itself.
		if(this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate( this.getUpdateDate() );
		if(this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram( this.getUpdateProgram() );
		if(this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser( this.getUpdateUser() );
		// The version is copied too, so update or delete on the copy targets the same row version
		// as this object.
		if(this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( this.getOptimistLock() );
		if(this.piNull)
			newObj.setNullPi();
		else
			newObj.setPi( this.getPi() );
		if(this.codPeriodoNull)
			newObj.setNullCodPeriodo();
		else
			newObj.setCodPeriodo( this.getCodPeriodo() );
		if(this.mascaraDateNameFileNull)
			newObj.setNullMascaraDateNameFile();
		else
			newObj.setMascaraDateNameFile( this.getMascaraDateNameFile() );
		if(this.brutoNull)
			newObj.setNullBruto();
		else
			newObj.setBruto( this.getBruto() );
		if(this.nullCorrectedNull)
			newObj.setNullNullCorrected();
		else
			newObj.setNullCorrected( this.getNullCorrected() );
		if(this.fuelNull)
			newObj.setNullFuel();
		else
			newObj.setFuel( this.getFuel() );
		if(this.unitsNull)
			newObj.setNullUnits();
		else
			newObj.setUnits( this.getUnits() );
		if(this.firstDateNameFileNull)
			newObj.setNullFirstDateNameFile();
		else
			newObj.setFirstDateNameFile( this.getFirstDateNameFile() );
		if(this.sepDecimalNull)
			newObj.setNullSepDecimal();
		else
			newObj.setSepDecimal( this.getSepDecimal() );
		if(this.sepGroupingNull)
			newObj.setNullSepGrouping();
		else
			newObj.setSepGrouping( this.getSepGrouping() );
		if(this.mailToNull)
			newObj.setNullMailTo();
		else
			newObj.setMailTo( this.getMailTo() );
		if(this.mailFromNull)
			newObj.setNullMailFrom();
		else
			newObj.setMailFrom( this.getMailFrom() );
		if(this.mailCcNull)
			newObj.setNullMailCc();
		else
			newObj.setMailCc( this.getMailCc() );
		if(this.mailTextNull)
			newObj.setNullMailText();
		else
			newObj.setMailText( this.getMailText() );
		if(this.mailSubjectNull)
			newObj.setNullMailSubject();
		else
			newObj.setMailSubject( this.getMailSubject() );
		if(this.nameIncludedInZipFileNull)
			newObj.setNullNameIncludedInZipFile();
		else
			newObj.setNameIncludedInZipFile( this.getNameIncludedInZipFile() );
		if(this.mascIncludedInZipFileNull)
			newObj.setNullMascIncludedInZipFile();
		else
			newObj.setMascIncludedInZipFile( this.getMascIncludedInZipFile() );
		if(this.firstDateIncludedInZipNull)
			newObj.setNullFirstDateIncludedInZip();
		else
			newObj.setFirstDateIncludedInZip( this.getFirstDateIncludedInZip() );
		if(this.flgHeaderNull)
			newObj.setNullFlgHeader();
		else
			newObj.setFlgHeader( this.getFlgHeader() );
		if(this.textHeaderInitialNull)
			newObj.setNullTextHeaderInitial();
		else
			newObj.setTextHeaderInitial( this.getTextHeaderInitial() );
		if(this.solarDateNameFileNull)
			newObj.setNullSolarDateNameFile();
		else
			newObj.setSolarDateNameFile( this.getSolarDateNameFile() );
		if(this.idZonaHorariaNull)
			newObj.setNullIdZonaHoraria();
		else
			newObj.setIdZonaHoraria( this.getIdZonaHoraria() );
		return newObj;
	}

	/**
	 * Marks every column as unchanged. insert, insertAll, update and loadResultSet call it last,
	 * so the next update sends only changes made after that point; OPTIMIST_LOCK's own flag is
	 * cleared here even though insert and update append that column without checking it.
	 */
	protected void resetModifiedFlags() {
		idTypeReportModified = false;
		descriptionModified = false;
		viewReportModified = false;
		idNodeModified = false;
		idInterfaseSendModified = false;
		mascaraModified = false;
		separatorModified = false;
		nameFileModified = false;
		codAccionModified = false;
		mascaraDateModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		piModified = false;
		codPeriodoModified = false;
		mascaraDateNameFileModified = false;
		brutoModified = false;
		nullCorrectedModified = false;
		fuelModified = false;
		unitsModified = false;
		firstDateNameFileModified = false;
		sepDecimalModified = false;
		sepGroupingModified = false;
		mailToModified = false;
		mailFromModified = false;
		mailCcModified = false;
		mailTextModified = false;
		mailSubjectModified = false;
		nameIncludedInZipFileModified = false;
		mascIncludedInZipFileModified = false;
		firstDateIncludedInZipModified = false;
		flgHeaderModified = false;
		textHeaderInitialModified = false;
		solarDateNameFileModified = false;
		idZonaHorariaModified = false;
	}

	/**
	 * Marks every column as changed; delete calls it so that inserting the same object again lists
	 * all its columns instead of only those touched since the last load.
	 */
	protected void setModifiedFlags() {
		idTypeReportModified = true;
		descriptionModified = true;
		viewReportModified = true;
		idNodeModified = true;
		idInterfaseSendModified = true;
		mascaraModified = true;
		separatorModified = true;
		nameFileModified = true;
		codAccionModified = true;
		mascaraDateModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		piModified = true;
		codPeriodoModified = true;
		mascaraDateNameFileModified = true;
		brutoModified = true;
		nullCorrectedModified = true;
		fuelModified = true;
		unitsModified = true;
		firstDateNameFileModified = true;
		sepDecimalModified = true;
		sepGroupingModified = true;
		mailToModified = true;
		mailFromModified = true;
		mailCcModified = true;
		mailTextModified = true;
		mailSubjectModified = true;
		nameIncludedInZipFileModified = true;
		mascIncludedInZipFileModified = true;
		firstDateIncludedInZipModified = true;
		flgHeaderModified = true;
		textHeaderInitialModified = true;
		solarDateNameFileModified = true;
		idZonaHorariaModified = true;
	}

	/**
	 * Inserts only the columns whose modified flag is raised, plus CREATE_DATE and OPTIMIST_LOCK.
	 * After setIdTypeReport(7) and setDescription("x") on a fresh object the SQL is INSERT INTO
	 * CENMAM_TYPE_REPORTS( "ID_TYPE_REPORT","DESCRIPTION","CREATE_DATE","OPTIMIST_LOCK") VALUES (
	 * ?,?,?,?), bound to 7, "x", the current time and 1. Columns never set are left to the table's
	 * defaults.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// Initial capacities only; both buffers grow if the text runs longer.
		StringBuffer strColumns = new StringBuffer(568);
		StringBuffer strValues = new StringBuffer(111);
		// Separator written before each column name and placeholder: a space before the first, a
		// comma after that, so neither list starts or ends with a stray comma.
		char cFirstTime;
			cFirstTime = ' ';
			// Fills CREATE_DATE with the current time only when no setter has touched it; a prior
			// setCreateDate or setNullCreateDate suppresses this default.
			if (!this.createDateModified) {
				this.setCreateDate( new Date( System.currentTimeMillis() ) );
			}

		// Each block adds the double-quoted column name and one placeholder, in a fixed order that
		// the binding section below repeats; quoting makes the database take the upper-case name
		// exactly as written.
		if (idTypeReportModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("ID_TYPE_REPORT");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (descriptionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("DESCRIPTION");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (viewReportModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("VIEW_REPORT");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idNodeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("ID_NODE");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idInterfaseSendModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("ID_INTERFASE_SEND");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (mascaraModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("MASCARA");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (separatorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("SEPARATOR");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nameFileModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("NAME_FILE");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAccionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("COD_ACCION");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (mascaraDateModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("MASCARA_DATE");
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
		if (piModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("PI");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codPeriodoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("COD_PERIODO");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (mascaraDateNameFileModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("MASCARA_DATE_NAME_FILE");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (brutoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("BRUTO");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nullCorrectedModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("NULL_CORRECTED");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fuelModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("FUEL");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (unitsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("UNITS");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (firstDateNameFileModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("FIRST_DATE_NAME_FILE");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (sepDecimalModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("SEP_DECIMAL");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (sepGroupingModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("SEP_GROUPING");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (mailToModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("MAIL_TO");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (mailFromModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("MAIL_FROM");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (mailCcModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("MAIL_CC");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (mailTextModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("MAIL_TEXT");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (mailSubjectModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("MAIL_SUBJECT");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nameIncludedInZipFileModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("NAME_INCLUDED_IN_ZIP_FILE");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (mascIncludedInZipFileModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("MASC_INCLUDED_IN_ZIP_FILE");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (firstDateIncludedInZipModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("FIRST_DATE_INCLUDED_IN_ZIP");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgHeaderModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("FLG_HEADER");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (textHeaderInitialModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("TEXT_HEADER_INITIAL");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (solarDateNameFileModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("SOLAR_DATE_NAME_FILE");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idZonaHorariaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("ID_ZONA_HORARIA");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
			// OPTIMIST_LOCK is appended without checking any flag, so every insert has at least
			// this column; its placeholder is the last one and is bound to 1 below.
			strColumns.append(cFirstTime);
			strColumns.append('"');
				strColumns.append("OPTIMIST_LOCK");
			strColumns.append('"');
				strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		// 43 leaves room for the fixed text around the two lists; like the other capacities it
		// only saves regrowth.
		StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length() );
		strSentence.append("INSERT INTO CENMAM_TYPE_REPORTS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Parameter position counter; it advances only when a column was included, keeping each
		// value on the placeholder of its own column.
		int iIndex=1;
			try {
				ps = _connection.prepareStatement(strSentence.toString());
				// The conditions here must stay in the same order as the column blocks above;
				// swapping two of them would bind each value to the other column's placeholder.
				if (idTypeReportModified) {
					if (this.idTypeReportNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, this.idTypeReport );
					iIndex++;
				}
				if (descriptionModified) {
					if (this.descriptionNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.description );
					iIndex++;
				}
				// Booleans go in as NUMERIC 1 or 0; a raised Null flag writes SQL NULL instead of
				// false.
				if (viewReportModified) {
					if (this.viewReportNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						if (this.viewReport)
							ps.setInt(iIndex, 1);
						else
							ps.setInt(iIndex, 0);
					iIndex++;
				}
				if (idNodeModified) {
					if (this.idNodeNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.idNode );
					iIndex++;
				}
				if (idInterfaseSendModified) {
					if (this.idInterfaseSendNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.idInterfaseSend );
					iIndex++;
				}
				if (mascaraModified) {
					if (this.mascaraNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.mascara );
					iIndex++;
				}
				if (separatorModified) {
					if (this.separatorNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.separator );
					iIndex++;
				}
				if (nameFileModified) {
					if (this.nameFileNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.nameFile );
					iIndex++;
				}
				if (codAccionModified) {
					if (this.codAccionNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.codAccion );
					iIndex++;
				}
				if (mascaraDateModified) {
					if (this.mascaraDateNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.mascaraDate );
					iIndex++;
				}
				// Bound as a Timestamp built from the millisecond value, so the time of day is
				// sent along with the date.
				if (createDateModified) {
					if (this.createDateNull)
						ps.setNull(iIndex, Types.DATE);
					else
						ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
					iIndex++;
				}
				if (updateDateModified) {
					if (this.updateDateNull)
						ps.setNull(iIndex, Types.DATE);
					else
						ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
					iIndex++;
				}
				if (updateProgramModified) {
					if (this.updateProgramNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.updateProgram );
					iIndex++;
				}
				if (updateUserModified) {
					if (this.updateUserNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.updateUser );
					iIndex++;
				}
				if (piModified) {
					if (this.piNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						if (this.pi)
							ps.setInt(iIndex, 1);
						else
							ps.setInt(iIndex, 0);
					iIndex++;
				}
				if (codPeriodoModified) {
					if (this.codPeriodoNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, this.codPeriodo );
					iIndex++;
				}
				if (mascaraDateNameFileModified) {
					if (this.mascaraDateNameFileNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.mascaraDateNameFile );
					iIndex++;
				}
				if (brutoModified) {
					if (this.brutoNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						if (this.bruto)
							ps.setInt(iIndex, 1);
						else
							ps.setInt(iIndex, 0);
					iIndex++;
				}
				if (nullCorrectedModified) {
					if (this.nullCorrectedNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						if (this.nullCorrected)
							ps.setInt(iIndex, 1);
						else
							ps.setInt(iIndex, 0);
					iIndex++;
				}
				if (fuelModified) {
					if (this.fuelNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						if (this.fuel)
							ps.setInt(iIndex, 1);
						else
							ps.setInt(iIndex, 0);
					iIndex++;
				}
				if (unitsModified) {
					if (this.unitsNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						if (this.units)
							ps.setInt(iIndex, 1);
						else
							ps.setInt(iIndex, 0);
					iIndex++;
				}
				if (firstDateNameFileModified) {
					if (this.firstDateNameFileNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						if (this.firstDateNameFile)
							ps.setInt(iIndex, 1);
						else
							ps.setInt(iIndex, 0);
					iIndex++;
				}
				if (sepDecimalModified) {
					if (this.sepDecimalNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.sepDecimal );
					iIndex++;
				}
				if (sepGroupingModified) {
					if (this.sepGroupingNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.sepGrouping );
					iIndex++;
				}
				if (mailToModified) {
					if (this.mailToNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.mailTo );
					iIndex++;
				}
				if (mailFromModified) {
					if (this.mailFromNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.mailFrom );
					iIndex++;
				}
				if (mailCcModified) {
					if (this.mailCcNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, this.mailCc );
					iIndex++;
				}
				if (mailTextModified) {
					if (this.mailTextNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.mailText );
					iIndex++;
				}
				if (mailSubjectModified) {
					if (this.mailSubjectNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.mailSubject );
					iIndex++;
				}
				if (nameIncludedInZipFileModified) {
					if (this.nameIncludedInZipFileNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.nameIncludedInZipFile );
					iIndex++;
				}
				if (mascIncludedInZipFileModified) {
					if (this.mascIncludedInZipFileNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.mascIncludedInZipFile );
					iIndex++;
				}
				if (firstDateIncludedInZipModified) {
					if (this.firstDateIncludedInZipNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						if (this.firstDateIncludedInZip)
							ps.setInt(iIndex, 1);
						else
							ps.setInt(iIndex, 0);
					iIndex++;
				}
				if (flgHeaderModified) {
					if (this.flgHeaderNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						if (this.flgHeader)
							ps.setInt(iIndex, 1);
						else
							ps.setInt(iIndex, 0);
					iIndex++;
				}
				if (textHeaderInitialModified) {
					if (this.textHeaderInitialNull)
						ps.setNull(iIndex, Types.VARCHAR);
					else
						ps.setString(iIndex, this.textHeaderInitial );
					iIndex++;
				}
				if (solarDateNameFileModified) {
					if (this.solarDateNameFileNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						if (this.solarDateNameFile)
							ps.setInt(iIndex, 1);
						else
							ps.setInt(iIndex, 0);
					iIndex++;
				}
				if (idZonaHorariaModified) {
					if (this.idZonaHorariaNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else
						ps.setLong(iIndex, this.idZonaHoraria );
					iIndex++;
				}
				// New rows start at version 1, and the object takes the same number so a following
				// update looks for OPTIMIST_LOCK=1.
				ps.setLong(iIndex, 1);
				this.setOptimistLock(1);
				ps.executeUpdate();
			} finally {
				// Closing in finally releases the statement even when executeUpdate throws.
				if (ps != null) ps.close();
			}
			// Reached only when the insert went through; it also clears the flag that
			// setOptimistLock just raised. On an exception the data flags stay raised, so a retry
			// sends the same columns.
			this.resetModifiedFlags();

		// Returns true on every path that does not throw.
		return true;
	}
	/**
	 * Writes every column through the fixed SQL_INSERT_ALL, whatever the modified flags say;
	 * untouched fields go in as NULL because their Null flag starts true. Unlike insert it does
	 * not default CREATE_DATE, so a null createDate is stored as NULL, and OPTIMIST_LOCK is bound
	 * last as 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex=1;
			try {
				ps = _connection.prepareStatement(SQL_INSERT_ALL);
				// Position 1 is ID_TYPE_REPORT; each following block advances iIndex by one, so
				// the Nth block fills the Nth column of SQL_INSERT_ALL.
				if (this.idTypeReportNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idTypeReport );
				iIndex++;
				if (this.descriptionNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.description );
				iIndex++;
				// Same 1/0 encoding as insert, written as a conditional expression.
				if (this.viewReportNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setInt(iIndex, this.viewReport ? 1 : 0);
				iIndex++;
				if (this.idNodeNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.idNode );
				iIndex++;
				if (this.idInterfaseSendNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.idInterfaseSend );
				iIndex++;
				if (this.mascaraNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.mascara );
				iIndex++;
				if (this.separatorNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.separator );
				iIndex++;
				if (this.nameFileNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.nameFile );
				iIndex++;
				if (this.codAccionNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.codAccion );
				iIndex++;
				if (this.mascaraDateNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.mascaraDate );
				iIndex++;
				if (this.createDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
				iIndex++;
				if (this.updateDateNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
				iIndex++;
				if (this.updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateProgram );
				iIndex++;
				if (this.updateUserNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateUser );
				iIndex++;
				if (this.piNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setInt(iIndex, this.pi ? 1 : 0);
				iIndex++;
				if (this.codPeriodoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.codPeriodo );
				iIndex++;
				if (this.mascaraDateNameFileNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.mascaraDateNameFile );
				iIndex++;
				if (this.brutoNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setInt(iIndex, this.bruto ? 1 : 0);
				iIndex++;
				if (this.nullCorrectedNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setInt(iIndex, this.nullCorrected ? 1 : 0);
				iIndex++;
				if (this.fuelNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setInt(iIndex, this.fuel ? 1 : 0);
				iIndex++;
				if (this.unitsNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setInt(iIndex, this.units ? 1 : 0);
				iIndex++;
				if (this.firstDateNameFileNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setInt(iIndex, this.firstDateNameFile ? 1 : 0);
				iIndex++;
				if (this.sepDecimalNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.sepDecimal );
				iIndex++;
				if (this.sepGroupingNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.sepGrouping );
				iIndex++;
				if (this.mailToNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.mailTo );
				iIndex++;
				if (this.mailFromNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.mailFrom );
				iIndex++;
				if (this.mailCcNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.mailCc );
				iIndex++;
				if (this.mailTextNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.mailText );
				iIndex++;
				if (this.mailSubjectNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.mailSubject );
				iIndex++;
				if (this.nameIncludedInZipFileNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.nameIncludedInZipFile );
				iIndex++;
				if (this.mascIncludedInZipFileNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.mascIncludedInZipFile );
				iIndex++;
				if (this.firstDateIncludedInZipNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setInt(iIndex, this.firstDateIncludedInZip ? 1 : 0);
				iIndex++;
				if (this.flgHeaderNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setInt(iIndex, this.flgHeader ? 1 : 0);
				iIndex++;
				if (this.textHeaderInitialNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.textHeaderInitial );
				iIndex++;
				if (this.solarDateNameFileNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setInt(iIndex, this.solarDateNameFile ? 1 : 0);
				iIndex++;
				if (this.idZonaHorariaNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idZonaHoraria );
				iIndex++;
				// After the 36 data columns iIndex reaches 37, the OPTIMIST_LOCK placeholder,
				// which starts the row at version 1.
				ps.setLong(iIndex, 1);
				this.setOptimistLock(1);
				ps.executeUpdate();
			} finally {
				if (ps != null) ps.close();
			}
			// Clears all change flags, including the one raised by setOptimistLock above, so a
			// following update sends nothing until a setter runs.
			this.resetModifiedFlags();

		return true;
	}

	/**
	 * Sends only the modified columns plus a new version, and only to the row whose id and version
	 * match this object. With optimistLock 5 the SET clause writes 6 and the WHERE asks for 5; on
	 * success the object holds 6. When no data column is modified no SQL runs and true comes back
	 * with the version unchanged.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		// Starting capacity only; the buffer grows if needed.
		StringBuffer strSet = new StringBuffer(642);
		char cFirstTime=' ';
		// Becomes true once any data column is added; if it stays false, nothing is written and
		// the version is left alone.
		boolean hasColumnToUpdate=false;
		// Next version to write; the starting 1 is replaced before use whenever a statement runs.
		long lNextOptimistLock = 1;
		// Builds the SET list as NAME=? pairs in the same order the binding section uses; unlike
		// insert the names are not quoted.
		if (idTypeReportModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_TYPE_REPORT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (descriptionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (viewReportModified) {
			strSet.append(cFirstTime);
			strSet.append("VIEW_REPORT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (idNodeModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_NODE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (idInterfaseSendModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INTERFASE_SEND");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (mascaraModified) {
			strSet.append(cFirstTime);
			strSet.append("MASCARA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (separatorModified) {
			strSet.append(cFirstTime);
			strSet.append("SEPARATOR");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (nameFileModified) {
			strSet.append(cFirstTime);
			strSet.append("NAME_FILE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codAccionModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_ACCION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (mascaraDateModified) {
			strSet.append(cFirstTime);
			strSet.append("MASCARA_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (createDateModified) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (updateDateModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (updateUserModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (piModified) {
			strSet.append(cFirstTime);
			strSet.append("PI");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codPeriodoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PERIODO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (mascaraDateNameFileModified) {
			strSet.append(cFirstTime);
			strSet.append("MASCARA_DATE_NAME_FILE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (brutoModified) {
			strSet.append(cFirstTime);
			strSet.append("BRUTO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (nullCorrectedModified) {
			strSet.append(cFirstTime);
			strSet.append("NULL_CORRECTED");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (fuelModified) {
			strSet.append(cFirstTime);
			strSet.append("FUEL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (unitsModified) {
			strSet.append(cFirstTime);
			strSet.append("UNITS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (firstDateNameFileModified) {
			strSet.append(cFirstTime);
			strSet.append("FIRST_DATE_NAME_FILE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (sepDecimalModified) {
			strSet.append(cFirstTime);
			strSet.append("SEP_DECIMAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (sepGroupingModified) {
			strSet.append(cFirstTime);
			strSet.append("SEP_GROUPING");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (mailToModified) {
			strSet.append(cFirstTime);
			strSet.append("MAIL_TO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (mailFromModified) {
			strSet.append(cFirstTime);
			strSet.append("MAIL_FROM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (mailCcModified) {
			strSet.append(cFirstTime);
			strSet.append("MAIL_CC");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (mailTextModified) {
			strSet.append(cFirstTime);
			strSet.append("MAIL_TEXT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (mailSubjectModified) {
			strSet.append(cFirstTime);
			strSet.append("MAIL_SUBJECT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (nameIncludedInZipFileModified) {
			strSet.append(cFirstTime);
			strSet.append("NAME_INCLUDED_IN_ZIP_FILE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (mascIncludedInZipFileModified) {
			strSet.append(cFirstTime);
			strSet.append("MASC_INCLUDED_IN_ZIP_FILE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (firstDateIncludedInZipModified) {
			strSet.append(cFirstTime);
			strSet.append("FIRST_DATE_INCLUDED_IN_ZIP");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (flgHeaderModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_HEADER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (textHeaderInitialModified) {
			strSet.append(cFirstTime);
			strSet.append("TEXT_HEADER_INITIAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (solarDateNameFileModified) {
			strSet.append(cFirstTime);
			strSet.append("SOLAR_DATE_NAME_FILE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (idZonaHorariaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ZONA_HORARIA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
			// The version column goes after the data columns, so it takes the last SET
			// placeholder; on its own it does not make hasColumnToUpdate true.
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");
		if (hasColumnToUpdate) {
			// 74 covers the fixed UPDATE and WHERE text; the buffer grows if needed.
			StringBuffer strSentence = new StringBuffer(74 + strSet.length() );
			strSentence.append("UPDATE CENMAM_TYPE_REPORTS SET ");
			strSentence.append(strSet);
			// The row is found by its id and the version last read or written; a concurrent update
			// that advanced the version makes this match no row.
			strSentence.append(" WHERE ID_TYPE_REPORT=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex=1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Bindings follow the SET list order; iIndex counts only included columns, so the
				// next free placeholder after them is the version.
				if (idTypeReportModified) {
					if (this.idTypeReportNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idTypeReport );
						iIndex++;
				}
				if (descriptionModified) {
					if (this.descriptionNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.description );
						iIndex++;
				}
				if (viewReportModified) {
					if (this.viewReportNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						if (this.viewReport)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);

						iIndex++;
				}
				if (idNodeModified) {
					if (this.idNodeNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.idNode );
						iIndex++;
				}
				if (idInterfaseSendModified) {
					if (this.idInterfaseSendNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.idInterfaseSend );
						iIndex++;
				}
				if (mascaraModified) {
					if (this.mascaraNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.mascara );
						iIndex++;
				}
				if (separatorModified) {
					if (this.separatorNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.separator );
						iIndex++;
				}
				if (nameFileModified) {
					if (this.nameFileNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.nameFile );
						iIndex++;
				}
				if (codAccionModified) {
					if (this.codAccionNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codAccion );
						iIndex++;
				}
				if (mascaraDateModified) {
					if (this.mascaraDateNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.mascaraDate );
						iIndex++;
				}
				if (createDateModified) {
					if (this.createDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
						iIndex++;
				}
				if (updateDateModified) {
					if (this.updateDateNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
						iIndex++;
				}
				if (updateProgramModified) {
					if (this.updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateProgram );
						iIndex++;
				}
				if (updateUserModified) {
					if (this.updateUserNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateUser );
						iIndex++;
				}
				if (piModified) {
					if (this.piNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						if (this.pi)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);

						iIndex++;
				}
				if (codPeriodoModified) {
					if (this.codPeriodoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.codPeriodo );
						iIndex++;
				}
				if (mascaraDateNameFileModified) {
					if (this.mascaraDateNameFileNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.mascaraDateNameFile );
						iIndex++;
				}
				if (brutoModified) {
					if (this.brutoNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						if (this.bruto)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);

						iIndex++;
				}
				if (nullCorrectedModified) {
					if (this.nullCorrectedNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						if (this.nullCorrected)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);

						iIndex++;
				}
				if (fuelModified) {
					if (this.fuelNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						if (this.fuel)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);

						iIndex++;
				}
				if (unitsModified) {
					if (this.unitsNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						if (this.units)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);

						iIndex++;
				}
				if (firstDateNameFileModified) {
					if (this.firstDateNameFileNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						if (this.firstDateNameFile)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);

						iIndex++;
				}
				if (sepDecimalModified) {
					if (this.sepDecimalNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.sepDecimal );
						iIndex++;
				}
				if (sepGroupingModified) {
					if (this.sepGroupingNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.sepGrouping );
						iIndex++;
				}
				if (mailToModified) {
					if (this.mailToNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.mailTo );
						iIndex++;
				}
				if (mailFromModified) {
					if (this.mailFromNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.mailFrom );
						iIndex++;
				}
				if (mailCcModified) {
					if (this.mailCcNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.mailCc );
						iIndex++;
				}
				if (mailTextModified) {
					if (this.mailTextNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.mailText );
						iIndex++;
				}
				if (mailSubjectModified) {
					if (this.mailSubjectNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.mailSubject );
						iIndex++;
				}
				if (nameIncludedInZipFileModified) {
					if (this.nameIncludedInZipFileNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.nameIncludedInZipFile );
						iIndex++;
				}
				if (mascIncludedInZipFileModified) {
					if (this.mascIncludedInZipFileNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.mascIncludedInZipFile );
						iIndex++;
				}
				if (firstDateIncludedInZipModified) {
					if (this.firstDateIncludedInZipNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						if (this.firstDateIncludedInZip)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);

						iIndex++;
				}
				if (flgHeaderModified) {
					if (this.flgHeaderNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						if (this.flgHeader)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);

						iIndex++;
				}
				if (textHeaderInitialModified) {
					if (this.textHeaderInitialNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.textHeaderInitial );
						iIndex++;
				}
				if (solarDateNameFileModified) {
					if (this.solarDateNameFileNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						if (this.solarDateNameFile)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);

						iIndex++;
				}
				if (idZonaHorariaModified) {
					if (this.idZonaHorariaNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idZonaHoraria );
						iIndex++;
				}
				// Advances the version by one, wrapping 99 back to 1: 5 becomes 6, 98 becomes 99,
				// 99 becomes 1. Only values below 99 increment, so any held value of 99 or more
				// restarts at 1.
				if (this.optimistLock<99)
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;
						// The new version fills the SET placeholder appended last to strSet.
						psUpdate.setLong(iIndex, lNextOptimistLock );
						iIndex++;
				// WHERE parameters: the id, then the version this object currently holds.
				psUpdate.setLong(iIndex, this.idTypeReport );
					iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock );
				// No matching row means the id is absent or another writer changed the version
				// since this object last read or wrote it; throwing here leaves the in-memory
				// version and flags as they were.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_TYPE_REPORTS");
				}
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// The object takes the new version only after the write has gone through;
			// setOptimistLock raises a flag that the following reset clears.
			this.setOptimistLock( lNextOptimistLock );
			this.resetModifiedFlags();
		}
		// Returns true both when a row was updated and when nothing was marked modified.
		return true;
	}
	/**
	 * Removes the row whose id and version match this object and throws when none does, so a row
	 * changed by another writer since the last read or write is not deleted. The object keeps its
	 * values afterwards, ready to be inserted again.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Binds the id and the version into SQL_DELETE's two placeholders, in that order.
			ps.setLong(iIndex, this.idTypeReport );
				iIndex++;
			ps.setLong(iIndex, this.optimistLock );
			// Zero rows means the id is gone or the version moved on; the flags are then left
			// untouched.
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_TYPE_REPORTS");
			}
		} finally {
			if (ps != null) ps.close();
		}
		// After deletion every column is marked modified, so a later insert of this object writes
		// all its fields back.
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object when a row with this id exists and null otherwise; the result has no
	 * modified flags raised, so an immediate update sends nothing.
	 */
	public static CenmamTypeReports read(Connection _connection, long _idTypeReport) throws SQLException {
		CenmamTypeReports refCenmamTypeReports = new CenmamTypeReports();
		PreparedStatement ps = null;
		int iIndex = 1;
		// One prepared statement per call; closing it at the end also closes the result set opened
		// from it, as JDBC specifies.
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idTypeReport);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// Only the first row is read; any further rows are ignored.
		if (rs.next()) {
			refCenmamTypeReports.loadResultSet(rs);
		} else {
			refCenmamTypeReports = null;
		}
		ps.close();
		return refCenmamTypeReports;
	}

	/**
	 * Fills every field from the row the result set is currently on, picking columns by name, then
	 * clears the modified flags so the object counts as matching the database. The caller
	 * positions the cursor; each wasNull check must come straight after the get for its own
	 * column, because wasNull reports on the last value read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
						this.idTypeReport = _rs.getLong("ID_TYPE_REPORT");
						this.idTypeReportNull = _rs.wasNull();
						this.description = _rs.getString("DESCRIPTION");
						this.descriptionNull = _rs.wasNull();
						// The 1 or 0 stored by the write methods reads back as true or false; a
						// NULL reads as false with viewReportNull set.
						this.viewReport = _rs.getBoolean("VIEW_REPORT");
						this.viewReportNull = _rs.wasNull();
						this.idNode = _rs.getString("ID_NODE");
						this.idNodeNull = _rs.wasNull();
						this.idInterfaseSend = _rs.getString("ID_INTERFASE_SEND");
						this.idInterfaseSendNull = _rs.wasNull();
						this.mascara = _rs.getString("MASCARA");
						this.mascaraNull = _rs.wasNull();
						this.separator = _rs.getString("SEPARATOR");
						this.separatorNull = _rs.wasNull();
						this.nameFile = _rs.getString("NAME_FILE");
						this.nameFileNull = _rs.wasNull();
						this.codAccion = _rs.getString("COD_ACCION");
						this.codAccionNull = _rs.wasNull();
						this.mascaraDate = _rs.getString("MASCARA_DATE");
						this.mascaraDateNull = _rs.wasNull();
					// getDate is called a second time to build the copy, and wasNull below reports
					// on that last read of CREATE_DATE, so it agrees with the branch taken.
					if( _rs.getDate("CREATE_DATE") != null){
						// A fresh java.sql.Date is built from the milliseconds, so the field does
						// not keep the driver's own object.
						this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
					}
					else{
					this.createDate = null;
					}
						this.createDateNull = _rs.wasNull();
					if( _rs.getDate("UPDATE_DATE") != null){
						this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
					}
					else{
					this.updateDate = null;
					}
						this.updateDateNull = _rs.wasNull();
						this.updateProgram = _rs.getString("UPDATE_PROGRAM");
						this.updateProgramNull = _rs.wasNull();
						this.updateUser = _rs.getString("UPDATE_USER");
						this.updateUserNull = _rs.wasNull();
						// The version read here is what update and delete will put in their WHERE
						// clause.
						this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
						this.optimistLockNull = _rs.wasNull();
						this.pi = _rs.getBoolean("PI");
						this.piNull = _rs.wasNull();
						this.codPeriodo = _rs.getLong("COD_PERIODO");
						this.codPeriodoNull = _rs.wasNull();
						this.mascaraDateNameFile = _rs.getString("MASCARA_DATE_NAME_FILE");
						this.mascaraDateNameFileNull = _rs.wasNull();
						this.bruto = _rs.getBoolean("BRUTO");
						this.brutoNull = _rs.wasNull();
						this.nullCorrected = _rs.getBoolean("NULL_CORRECTED");
						this.nullCorrectedNull = _rs.wasNull();
						this.fuel = _rs.getBoolean("FUEL");
						this.fuelNull = _rs.wasNull();
						this.units = _rs.getBoolean("UNITS");
						this.unitsNull = _rs.wasNull();
						this.firstDateNameFile = _rs.getBoolean("FIRST_DATE_NAME_FILE");
						this.firstDateNameFileNull = _rs.wasNull();
						this.sepDecimal = _rs.getString("SEP_DECIMAL");
						this.sepDecimalNull = _rs.wasNull();
						this.sepGrouping = _rs.getString("SEP_GROUPING");
						this.sepGroupingNull = _rs.wasNull();
						this.mailTo = _rs.getString("MAIL_TO");
						this.mailToNull = _rs.wasNull();
						this.mailFrom = _rs.getString("MAIL_FROM");
						this.mailFromNull = _rs.wasNull();
						this.mailCc = _rs.getLong("MAIL_CC");
						this.mailCcNull = _rs.wasNull();
						this.mailText = _rs.getString("MAIL_TEXT");
						this.mailTextNull = _rs.wasNull();
						this.mailSubject = _rs.getString("MAIL_SUBJECT");
						this.mailSubjectNull = _rs.wasNull();
						this.nameIncludedInZipFile = _rs.getString("NAME_INCLUDED_IN_ZIP_FILE");
						this.nameIncludedInZipFileNull = _rs.wasNull();
						this.mascIncludedInZipFile = _rs.getString("MASC_INCLUDED_IN_ZIP_FILE");
						this.mascIncludedInZipFileNull = _rs.wasNull();
						this.firstDateIncludedInZip = _rs.getBoolean("FIRST_DATE_INCLUDED_IN_ZIP");
						this.firstDateIncludedInZipNull = _rs.wasNull();
						this.flgHeader = _rs.getBoolean("FLG_HEADER");
						this.flgHeaderNull = _rs.wasNull();
						this.textHeaderInitial = _rs.getString("TEXT_HEADER_INITIAL");
						this.textHeaderInitialNull = _rs.wasNull();
						this.solarDateNameFile = _rs.getBoolean("SOLAR_DATE_NAME_FILE");
						this.solarDateNameFileNull = _rs.wasNull();
						this.idZonaHoraria = _rs.getLong("ID_ZONA_HORARIA");
						this.idZonaHorariaNull = _rs.wasNull();
		// Cleared last so a freshly loaded object has no pending changes.
		this.resetModifiedFlags();
	}
	/**
	 * Runs SELECT * with the caller's WHERE and ORDER BY text inserted as raw SQL and loads every
	 * row into a Vector of objects, which is empty when nothing matches. search(c, "ID_NODE='A'",
	 * "DESCRIPTION") runs SELECT * FROM CENMAM_TYPE_REPORTS WHERE ID_NODE='A'  ORDER BY
	 * DESCRIPTION. The whole result is read into memory before returning.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_TYPE_REPORTS ";
		// A null or blank filter leaves out the WHERE clause, so the whole table is read; a blank
		// sort likewise leaves out ORDER BY.
		if ( (_where != null) && ( _where.trim().length() > 0 ) )
			query += "WHERE " + _where + " ";
		if ( (_sort != null) && ( _sort.trim().length() > 0 ) )
			query += " ORDER BY " + _sort + " ";

		// Plain Statement because the SQL text is assembled here; both it and its result set are
		// closed after the loop.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmamTypeReportses = new Vector();
		while (ls_rs.next()) {
			CenmamTypeReports myCenmamTypeReports = new CenmamTypeReports();
			myCenmamTypeReports.loadResultSet(ls_rs);
			myCenmamTypeReportses.addElement(myCenmamTypeReports);
		}
	    ls_rs.close();
	    myStatement.close();
	    return myCenmamTypeReportses;
	}
	/**
	 * Builds the same query as search but hands back an iterator over the open result set instead
	 * of loading all rows. The statement and result set stay open until the caller calls close on
	 * the iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAM_TYPE_REPORTS ";
		if ( (_where != null) && ( _where.trim().length() > 0 ) )
			query += "WHERE " + _where + " ";
		if ( (_sort != null) && ( _sort.trim().length() > 0 ) )
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator reads the first row at once, so an empty result shows up as hasNext false.
		ISQLIterator itCenmamTypeReportses = new SQLIterator(ls_rs);
		return itCenmamTypeReportses;
	}
	/**
	 * COUNT(*) yields exactly one row even when nothing matches, so next() is called without a
	 * check, and a filter matching nothing returns 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_TYPE_REPORTS ";
		if ( (_where != null) && ( _where.trim().length() > 0 ) )
			query += "WHERE " + _where + " ";

	    Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
	    ls_rs.next();
	    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	    ls_rs.close();
	    myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Backs the public sum methods by pasting the column name into SUM(...). Values 2 and 3 give
	 * 5.0; SUM over no rows yields SQL NULL, which getDouble turns into 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_TYPE_REPORTS ";
		if ( (_where != null) && ( _where.trim().length() > 0 ) )
			query += "WHERE " + _where + " ";

	    Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
	    ls_rs.next();
	    double ld_sumatory = ls_rs.getDouble("SUMATORY");
	    ls_rs.close();
	    myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Puts the function name and column name into the SQL as text and returns the single result. A
	 * BigDecimal comes back as Double and a Timestamp as java.sql.Date; other types come back as
	 * the driver gives them. An aggregate over no matching rows yields NULL, so the result is
	 * null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_TYPE_REPORTS ";
		if ( (_where != null) && ( _where.trim().length() > 0 ) )
			query += "WHERE " + _where + " ";

	    Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results reach callers as Double; the Date here is java.sql.Date from the
			// imports, built from the Timestamp's milliseconds.
			if (obj_result instanceof BigDecimal)
				obj_result = new Double( ((BigDecimal) obj_result).doubleValue());
			else
				if (obj_result instanceof java.sql.Timestamp)
					obj_result = new Date(((Timestamp) obj_result).getTime());
		}
	    ls_rs.close();
	    myStatement.close();
		return obj_result;
	}
	/**
	 * MAX through functionByCriteria; the result type depends on the column, as described there.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MAX") ;
	}
	/**
	 * MIN through functionByCriteria, with the same result conversions as maxByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Draws the next value from the CENMAM_SEQ_TYPE_REPORTS sequence and stores it through
	 * setIdTypeReport, which marks the id modified so a following insert includes it. If the query
	 * returns no row the id is left as it was.
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_TYPE_REPORTS.NEXTVAL FROM DUAL");
			if ( rs.next() ) {
				this.setIdTypeReport( rs.getLong(1) );
			}
			// The result set is closed here on success; the statement is closed in finally either
			// way.
			rs.close();
		} finally {
			if ( st != null) st.close();
		}
	}
	/**
	 * Takes a connection from the shared Pool instance for the sequence query and returns it with
	 * freeConnection in finally, even when the query throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if ( conn != null) refPool.freeConnection(conn);
		}
	}


	/**
	 * Read-ahead iterator over a live result set: it always holds the answer to whether another
	 * row exists, and each next loads the current row into a new object before moving on.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * True while the result set sits on a row that next has not returned yet.
		 */
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Moves to the first row at construction, so an empty result gives hasNext false from
			// the start.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row, then advances; once the rows are used up it throws
		 * NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenmamTypeReports myCenmamTypeReports = new CenmamTypeReports();
				myCenmamTypeReports.loadResultSet(rs);
				ne = rs.next();
				return myCenmamTypeReports;
			} else {
				throw (new NoSuchElementException());
			}
		}
		/**
		 * Closes the statement that produced the rows, then the result set; searchIterator leaves
		 * both open, so this call is what releases them.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}
