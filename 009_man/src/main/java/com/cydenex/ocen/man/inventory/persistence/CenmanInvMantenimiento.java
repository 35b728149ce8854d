/*
 * Maps one CENMAN_INV_MANTENIMIENTO row, keyed by ID_SECUENCIAL_INVENTARIO, to an object and moves
 * it to and from the database over JDBC. Each of the 35 columns is held as a value with a Null
 * flag and a Modified flag. Setters raise the Modified flag, insert and update write only the
 * flagged columns plus the lock, and success clears the flags. OPTIMIST_LOCK serves as a version:
 * inserts write 1, update writes the next value only where the old one still matches, and delete
 * also requires a match. Static finders splice caller SQL text into queries and fill objects
 * through loadResultSet.
 */
package com.cydenex.ocen.man.inventory.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanInvMantenimiento {

	/**
	 * Names all 35 columns in a fixed order, ending with OPTIMIST_LOCK. insertAll binds its
	 * parameters by position in exactly this order, so adding or reordering a column here needs
	 * the same change in insertAll's binding sequence.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_INV_MANTENIMIENTO(ID_SECUENCIAL_INVENTARIO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_ALARMA_GARANTIA,FLG_ALARMA_GARANTIA,COD_ALARMA_AVERIA,FLG_ALARMA_AVERIA,COD_ALARMA_PUNTOS_MED,FLG_ALARMA_PUNTOS_MED,COD_ALARMA_COSTE_MTO,FLG_ALARMA_COSTE_MTO,COD_ALARMA_ELE_DEPEN,FLG_ALARMA_ELE_DEPEN,COD_ALARMA_OT,FLG_ALARMA_OT,COD_CENTRO_GESTION,COD_ESTADO_ALARMA,COD_GRUPO_TECNICO,DESGLOSE_PIEZAS,INC_CONTADOR,COD_UNIDAD_NEGOCIO,COD_CENTRO_COSTE,CONCEPTO1,CONCEPTO2,CONCEPTO3,CONCEPTO4,CONCEPTO5,CONCEPTO6,CONCEPTO7,CONCEPTO8,CONCEPTO9,FLG_SEND_MAIL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * The OPTIMIST_LOCK condition lets delete remove the row only while the database still holds
	 * the version this object last saw. If another writer has updated the row in between, no row
	 * matches and delete throws.
	 */
	private static final String SQL_DELETE="DELETE FROM CENMAN_INV_MANTENIMIENTO WHERE ID_SECUENCIAL_INVENTARIO=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column so loadResultSet can read each one by name; read uses only the first
	 * row returned.
	 */
	private static final String SQL_READ="SELECT * FROM CENMAN_INV_MANTENIMIENTO WHERE ID_SECUENCIAL_INVENTARIO=?";

	/**
	 * Key of the row. The UPDATE and DELETE WHERE clauses bind this in-memory value, and newId
	 * fills it from a database sequence.
	 */
	private long idSecuencialInventario;
	/**
	 * Every column has a Null flag and a Modified flag like these two. The Null flag starts true,
	 * so an untouched object reports every column as NULL. The Modified flag starts false, so
	 * insert and update skip the column until a setter, setModifiedFlags or delete marks it.
	 */
	private boolean idSecuencialInventarioNull=true;
	private boolean idSecuencialInventarioModified=false;

	private Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;

	private Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;

	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;

	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;

	/**
	 * Version counter for optimistic locking. insert and insertAll set it to 1, update advances
	 * it, and update and delete compare it in their WHERE clauses. insert never reads it, so any
	 * value set before inserting is replaced by 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	private String codAlarmaGarantia;
	private boolean codAlarmaGarantiaNull=true;
	private boolean codAlarmaGarantiaModified=false;

	/**
	 * Boolean columns such as this one are written as NUMERIC 1 or 0 and read back with
	 * getBoolean. Only the Null flag tells a stored NULL apart from 0, because the boolean itself
	 * is false in both cases.
	 */
	private boolean flgAlarmaGarantia;
	private boolean flgAlarmaGarantiaNull=true;
	private boolean flgAlarmaGarantiaModified=false;

	private String codAlarmaAveria;
	private boolean codAlarmaAveriaNull=true;
	private boolean codAlarmaAveriaModified=false;

	private boolean flgAlarmaAveria;
	private boolean flgAlarmaAveriaNull=true;
	private boolean flgAlarmaAveriaModified=false;

	private String codAlarmaPuntosMed;
	private boolean codAlarmaPuntosMedNull=true;
	private boolean codAlarmaPuntosMedModified=false;

	private boolean flgAlarmaPuntosMed;
	private boolean flgAlarmaPuntosMedNull=true;
	private boolean flgAlarmaPuntosMedModified=false;

	private String codAlarmaCosteMto;
	private boolean codAlarmaCosteMtoNull=true;
	private boolean codAlarmaCosteMtoModified=false;

	private boolean flgAlarmaCosteMto;
	private boolean flgAlarmaCosteMtoNull=true;
	private boolean flgAlarmaCosteMtoModified=false;

	private String codAlarmaEleDepen;
	private boolean codAlarmaEleDepenNull=true;
	private boolean codAlarmaEleDepenModified=false;

	private boolean flgAlarmaEleDepen;
	private boolean flgAlarmaEleDepenNull=true;
	private boolean flgAlarmaEleDepenModified=false;

	private String codAlarmaOt;
	private boolean codAlarmaOtNull=true;
	private boolean codAlarmaOtModified=false;

	private boolean flgAlarmaOt;
	private boolean flgAlarmaOtNull=true;
	private boolean flgAlarmaOtModified=false;

	private String codCentroGestion;
	private boolean codCentroGestionNull=true;
	private boolean codCentroGestionModified=false;

	private String codEstadoAlarma;
	private boolean codEstadoAlarmaNull=true;
	private boolean codEstadoAlarmaModified=false;

	private String codGrupoTecnico;
	private boolean codGrupoTecnicoNull=true;
	private boolean codGrupoTecnicoModified=false;

	private String desglosePiezas;
	private boolean desglosePiezasNull=true;
	private boolean desglosePiezasModified=false;

	/**
	 * Numeric counter column. Like the other numeric fields, it holds 0 while its Null flag is
	 * set.
	 */
	private long incContador;
	private boolean incContadorNull=true;
	private boolean incContadorModified=false;

	private String codUnidadNegocio;
	private boolean codUnidadNegocioNull=true;
	private boolean codUnidadNegocioModified=false;

	private String codCentroCoste;
	private boolean codCentroCosteNull=true;
	private boolean codCentroCosteModified=false;

	private String concepto1;
	private boolean concepto1Null=true;
	private boolean concepto1Modified=false;

	private String concepto2;
	private boolean concepto2Null=true;
	private boolean concepto2Modified=false;

	private String concepto3;
	private boolean concepto3Null=true;
	private boolean concepto3Modified=false;

	private String concepto4;
	private boolean concepto4Null=true;
	private boolean concepto4Modified=false;

	private String concepto5;
	private boolean concepto5Null=true;
	private boolean concepto5Modified=false;

	private String concepto6;
	private boolean concepto6Null=true;
	private boolean concepto6Modified=false;

	private String concepto7;
	private boolean concepto7Null=true;
	private boolean concepto7Modified=false;

	private String concepto8;
	private boolean concepto8Null=true;
	private boolean concepto8Modified=false;

	private String concepto9;
	private boolean concepto9Null=true;
	private boolean concepto9Modified=false;

	private boolean flgSendMail;
	private boolean flgSendMailNull=true;
	private boolean flgSendMailModified=false;


	/**
	 * Returns 0 both for a stored 0 and for a NULL key; isNullIdSecuencialInventario tells them
	 * apart.
	 */
	public long getIdSecuencialInventario(){
		return idSecuencialInventario;
	}
	/**
	 * Marks the key as modified and not null, so insert and update include
	 * ID_SECUENCIAL_INVENTARIO. newId also goes through this setter.
	 */
	public void setIdSecuencialInventario(long _idSecuencialInventario){
		idSecuencialInventario=_idSecuencialInventario;
		idSecuencialInventarioModified=true;
		idSecuencialInventarioNull=false;
	}
	/**
	 * The 0 written here is never sent to the database: the Null flag makes insert and update bind
	 * SQL NULL instead.
	 */
	public void setNullIdSecuencialInventario(){
		idSecuencialInventario=0;
		idSecuencialInventarioModified=true;
		idSecuencialInventarioNull=true;
	}
	/**
	 * Sums the key column over the rows matching the raw WHERE text. See sumByCriteria for how an
	 * empty match comes back as 0.
	 */
	public static double sumIdSecuencialInventario(Connection _connection, 
													String _where) throws SQLException {
			return sumByCriteria( _connection, _where, "ID_SECUENCIAL_INVENTARIO");
	}
	public boolean isNullIdSecuencialInventario(){
		return idSecuencialInventarioNull;
	}

	/**
	 * Returns the stored Date object itself. Changing it through the returned reference therefore
	 * alters this object without raising createDateModified.
	 */
	public Date getCreateDate(){
		return createDate;
	}
	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument,
	 * whereas setCreateDateExtended stores the Date as given. The Null flag is taken from the
	 * stored result, not from the argument.
	 */
	public void setCreateDate(Date _createDate){
		createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified=true;
		createDateNull=(createDate==null);
	}
	/**
	 * Keeps the Date exactly as passed, including any time part, which insert and update then
	 * write through setTimestamp.
	 */
	public void setCreateDateExtended(Date _createDate){
		createDate=_createDate;
		createDateModified=true;
		createDateNull=(createDate==null);
	}
	public void setNullCreateDate(){
		createDate=null;
		createDateModified=true;
		createDateNull=true;
	}
	public boolean isNullCreateDate(){
		return createDateNull;
	}

	public Date getUpdateDate(){
		return updateDate;
	}
	/**
	 * Applies the same helper conversion as setCreateDate; setUpdateDateExtended keeps the value
	 * unchanged instead.
	 */
	public void setUpdateDate(Date _updateDate){
		updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}
	public void setUpdateDateExtended(Date _updateDate){
		updateDate=_updateDate;
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}
	public void setNullUpdateDate(){
		updateDate=null;
		updateDateModified=true;
		updateDateNull=true;
	}
	public boolean isNullUpdateDate(){
		return updateDateNull;
	}

	/**
	 * Returns an empty string both when the value is null and when it is the four-letter text
	 * null, so callers never get null here. isNullUpdateUser still reports true only for a real
	 * null. Every String getter in this class follows this pattern.
	 */
	public String getUpdateUser(){
		if(updateUser==null)
		{
			return "";
		}
		else
			if(updateUser.equals("null"))
			{
				return "";
			}
		return updateUser;
	}
	/**
	 * The Null flag follows the argument, so passing null has the same effect as
	 * setNullUpdateUser. An empty string is stored as a non-null value.
	 */
	public void setUpdateUser(String _updateUser){
		updateUser=_updateUser;
		updateUserModified=true;
		updateUserNull=(updateUser==null);
	}
	public void setNullUpdateUser(){
		updateUser=null;
		updateUserModified=true;
		updateUserNull=true;
	}
	public boolean isNullUpdateUser(){
		return updateUserNull;
	}

	public String getUpdateProgram(){
		if(updateProgram==null)
		{
			return "";
		}
		else
			if(updateProgram.equals("null"))
			{
				return "";
			}
		return updateProgram;
	}
	public void setUpdateProgram(String _updateProgram){
		updateProgram=_updateProgram;
		updateProgramModified=true;
		updateProgramNull=(updateProgram==null);
	}
	public void setNullUpdateProgram(){
		updateProgram=null;
		updateProgramModified=true;
		updateProgramNull=true;
	}
	public boolean isNullUpdateProgram(){
		return updateProgramNull;
	}

	/**
	 * Returns the version last read, inserted or written by this object. update and delete use it
	 * as the expected value in their WHERE clauses.
	 */
	public long getOptimistLock(){
		return optimistLock;
	}
	/**
	 * Setting this by hand changes the version that update and delete expect to find in the
	 * database. A value that does not match the stored one makes them throw
	 * GcgcCorruptedRegisterException.
	 */
	public void setOptimistLock(long _optimistLock){
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}
	public void setNullOptimistLock(){
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}
	/**
	 * Sums OPTIMIST_LOCK over the matching rows through sumByCriteria.
	 */
	public static double sumOptimistLock(Connection _connection, 
													String _where) throws SQLException {
			return sumByCriteria( _connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}

	/**
	 * Maps both null and the text null to an empty string; isNullCodAlarmaGarantia reports only a
	 * real null.
	 */
	public String getCodAlarmaGarantia(){
		if(codAlarmaGarantia==null)
		{
			return "";
		}
		else
			if(codAlarmaGarantia.equals("null"))
			{
				return "";
			}
		return codAlarmaGarantia;
	}
	public void setCodAlarmaGarantia(String _codAlarmaGarantia){
		codAlarmaGarantia=_codAlarmaGarantia;
		codAlarmaGarantiaModified=true;
		codAlarmaGarantiaNull=(codAlarmaGarantia==null);
	}
	public void setNullCodAlarmaGarantia(){
		codAlarmaGarantia=null;
		codAlarmaGarantiaModified=true;
		codAlarmaGarantiaNull=true;
	}
	public boolean isNullCodAlarmaGarantia(){
		return codAlarmaGarantiaNull;
	}

	/**
	 * Returns false for a stored NULL as well as for 0; isNullFlgAlarmaGarantia tells them apart.
	 */
	public boolean getFlgAlarmaGarantia(){
		return flgAlarmaGarantia;
	}
	/**
	 * A primitive boolean cannot be null, so this setter always clears the Null flag.
	 */
	public void setFlgAlarmaGarantia(boolean _flgAlarmaGarantia){
		flgAlarmaGarantia=_flgAlarmaGarantia;
		flgAlarmaGarantiaModified=true;
		flgAlarmaGarantiaNull=false;
	}
	/**
	 * The false held here is not written; the raised Null flag makes insert and update bind NULL.
	 */
	public void setNullFlgAlarmaGarantia(){
		flgAlarmaGarantia=false;
		flgAlarmaGarantiaModified=true;
		flgAlarmaGarantiaNull=true;
	}
	/**
	 * True is stored as 1 and false as 0, so this sum counts the matching rows whose flag is set,
	 * and SQL SUM skips NULL rows. For example, three matching rows holding 1, 0 and NULL give
	 * 1.0.
	 */
	public static double sumFlgAlarmaGarantia(Connection _connection, 
													String _where) throws SQLException {
			return sumByCriteria( _connection, _where, "FLG_ALARMA_GARANTIA");
	}
	public boolean isNullFlgAlarmaGarantia(){
		return flgAlarmaGarantiaNull;
	}

	public String getCodAlarmaAveria(){
		if(codAlarmaAveria==null)
		{
			return "";
		}
		else
			if(codAlarmaAveria.equals("null"))
			{
				return "";
			}
		return codAlarmaAveria;
	}
	public void setCodAlarmaAveria(String _codAlarmaAveria){
		codAlarmaAveria=_codAlarmaAveria;
		codAlarmaAveriaModified=true;
		codAlarmaAveriaNull=(codAlarmaAveria==null);
	}
	public void setNullCodAlarmaAveria(){
		codAlarmaAveria=null;
		codAlarmaAveriaModified=true;
		codAlarmaAveriaNull=true;
	}
	public boolean isNullCodAlarmaAveria(){
		return codAlarmaAveriaNull;
	}

	public boolean getFlgAlarmaAveria(){
		return flgAlarmaAveria;
	}
	public void setFlgAlarmaAveria(boolean _flgAlarmaAveria){
		flgAlarmaAveria=_flgAlarmaAveria;
		flgAlarmaAveriaModified=true;
		flgAlarmaAveriaNull=false;
	}
	public void setNullFlgAlarmaAveria(){
		flgAlarmaAveria=false;
		flgAlarmaAveriaModified=true;
		flgAlarmaAveriaNull=true;
	}
	/**
	 * Counts the matching rows with FLG_ALARMA_AVERIA set, in the same way as
	 * sumFlgAlarmaGarantia.
	 */
	public static double sumFlgAlarmaAveria(Connection _connection, 
													String _where) throws SQLException {
			return sumByCriteria( _connection, _where, "FLG_ALARMA_AVERIA");
	}
	public boolean isNullFlgAlarmaAveria(){
		return flgAlarmaAveriaNull;
	}

	public String getCodAlarmaPuntosMed(){
		if(codAlarmaPuntosMed==null)
		{
			return "";
		}
		else
			if(codAlarmaPuntosMed.equals("null"))
			{
				return "";
			}
		return codAlarmaPuntosMed;
	}
	public void setCodAlarmaPuntosMed(String _codAlarmaPuntosMed){
		codAlarmaPuntosMed=_codAlarmaPuntosMed;
		codAlarmaPuntosMedModified=true;
		codAlarmaPuntosMedNull=(codAlarmaPuntosMed==null);
	}
	public void setNullCodAlarmaPuntosMed(){
		codAlarmaPuntosMed=null;
		codAlarmaPuntosMedModified=true;
		codAlarmaPuntosMedNull=true;
	}
	public boolean isNullCodAlarmaPuntosMed(){
		return codAlarmaPuntosMedNull;
	}

	public boolean getFlgAlarmaPuntosMed(){
		return flgAlarmaPuntosMed;
	}
	public void setFlgAlarmaPuntosMed(boolean _flgAlarmaPuntosMed){
		flgAlarmaPuntosMed=_flgAlarmaPuntosMed;
		flgAlarmaPuntosMedModified=true;
		flgAlarmaPuntosMedNull=false;
	}
	public void setNullFlgAlarmaPuntosMed(){
		flgAlarmaPuntosMed=false;
		flgAlarmaPuntosMedModified=true;
		flgAlarmaPuntosMedNull=true;
	}
	/**
	 * Counts the matching rows with FLG_ALARMA_PUNTOS_MED set, since true is stored as 1.
	 */
	public static double sumFlgAlarmaPuntosMed(Connection _connection, 
													String _where) throws SQLException {
			return sumByCriteria( _connection, _where, "FLG_ALARMA_PUNTOS_MED");
	}
	public boolean isNullFlgAlarmaPuntosMed(){
		return flgAlarmaPuntosMedNull;
	}

	public String getCodAlarmaCosteMto(){
		if(codAlarmaCosteMto==null)
		{
			return "";
		}
		else
			if(codAlarmaCosteMto.equals("null"))
			{
				return "";
			}
		return codAlarmaCosteMto;
	}
	public void setCodAlarmaCosteMto(String _codAlarmaCosteMto){
		codAlarmaCosteMto=_codAlarmaCosteMto;
		codAlarmaCosteMtoModified=true;
		codAlarmaCosteMtoNull=(codAlarmaCosteMto==null);
	}
	public void setNullCodAlarmaCosteMto(){
		codAlarmaCosteMto=null;
		codAlarmaCosteMtoModified=true;
		codAlarmaCosteMtoNull=true;
	}
	public boolean isNullCodAlarmaCosteMto(){
		return codAlarmaCosteMtoNull;
	}

	public boolean getFlgAlarmaCosteMto(){
		return flgAlarmaCosteMto;
	}
	public void setFlgAlarmaCosteMto(boolean _flgAlarmaCosteMto){
		flgAlarmaCosteMto=_flgAlarmaCosteMto;
		flgAlarmaCosteMtoModified=true;
		flgAlarmaCosteMtoNull=false;
	}
	public void setNullFlgAlarmaCosteMto(){
		flgAlarmaCosteMto=false;
		flgAlarmaCosteMtoModified=true;
		flgAlarmaCosteMtoNull=true;
	}
	/**
	 * Counts the matching rows with FLG_ALARMA_COSTE_MTO set.
	 */
	public static double sumFlgAlarmaCosteMto(Connection _connection, 
													String _where) throws SQLException {
			return sumByCriteria( _connection, _where, "FLG_ALARMA_COSTE_MTO");
	}
	public boolean isNullFlgAlarmaCosteMto(){
		return flgAlarmaCosteMtoNull;
	}

	public String getCodAlarmaEleDepen(){
		if(codAlarmaEleDepen==null)
		{
			return "";
		}
		else
			if(codAlarmaEleDepen.equals("null"))
			{
				return "";
			}
		return codAlarmaEleDepen;
	}
	public void setCodAlarmaEleDepen(String _codAlarmaEleDepen){
		codAlarmaEleDepen=_codAlarmaEleDepen;
		codAlarmaEleDepenModified=true;
		codAlarmaEleDepenNull=(codAlarmaEleDepen==null);
	}
	public void setNullCodAlarmaEleDepen(){
		codAlarmaEleDepen=null;
		codAlarmaEleDepenModified=true;
		codAlarmaEleDepenNull=true;
	}
	public boolean isNullCodAlarmaEleDepen(){
		return codAlarmaEleDepenNull;
	}

	public boolean getFlgAlarmaEleDepen(){
		return flgAlarmaEleDepen;
	}
	public void setFlgAlarmaEleDepen(boolean _flgAlarmaEleDepen){
		flgAlarmaEleDepen=_flgAlarmaEleDepen;
		flgAlarmaEleDepenModified=true;
		flgAlarmaEleDepenNull=false;
	}
	public void setNullFlgAlarmaEleDepen(){
		flgAlarmaEleDepen=false;
		flgAlarmaEleDepenModified=true;
		flgAlarmaEleDepenNull=true;
	}
	/**
	 * Counts the matching rows with FLG_ALARMA_ELE_DEPEN set.
	 */
	public static double sumFlgAlarmaEleDepen(Connection _connection, 
													String _where) throws SQLException {
			return sumByCriteria( _connection, _where, "FLG_ALARMA_ELE_DEPEN");
	}
	public boolean isNullFlgAlarmaEleDepen(){
		return flgAlarmaEleDepenNull;
	}

	public String getCodAlarmaOt(){
		if(codAlarmaOt==null)
		{
			return "";
		}
		else
			if(codAlarmaOt.equals("null"))
			{
				return "";
			}
		return codAlarmaOt;
	}
	public void setCodAlarmaOt(String _codAlarmaOt){
		codAlarmaOt=_codAlarmaOt;
		codAlarmaOtModified=true;
		codAlarmaOtNull=(codAlarmaOt==null);
	}
	public void setNullCodAlarmaOt(){
		codAlarmaOt=null;
		codAlarmaOtModified=true;
		codAlarmaOtNull=true;
	}
	public boolean isNullCodAlarmaOt(){
		return codAlarmaOtNull;
	}

	public boolean getFlgAlarmaOt(){
		return flgAlarmaOt;
	}
	public void setFlgAlarmaOt(boolean _flgAlarmaOt){
		flgAlarmaOt=_flgAlarmaOt;
		flgAlarmaOtModified=true;
		flgAlarmaOtNull=false;
	}
	public void setNullFlgAlarmaOt(){
		flgAlarmaOt=false;
		flgAlarmaOtModified=true;
		flgAlarmaOtNull=true;
	}
	/**
	 * Counts the matching rows with FLG_ALARMA_OT set.
	 */
	public static double sumFlgAlarmaOt(Connection _connection, 
													String _where) throws SQLException {
			return sumByCriteria( _connection, _where, "FLG_ALARMA_OT");
	}
	public boolean isNullFlgAlarmaOt(){
		return flgAlarmaOtNull;
	}

	public String getCodCentroGestion(){
		if(codCentroGestion==null)
		{
			return "";
		}
		else
			if(codCentroGestion.equals("null"))
			{
				return "";
			}
		return codCentroGestion;
	}
	public void setCodCentroGestion(String _codCentroGestion){
		codCentroGestion=_codCentroGestion;
		codCentroGestionModified=true;
		codCentroGestionNull=(codCentroGestion==null);
	}
	public void setNullCodCentroGestion(){
		codCentroGestion=null;
		codCentroGestionModified=true;
		codCentroGestionNull=true;
	}
	public boolean isNullCodCentroGestion(){
		return codCentroGestionNull;
	}

	public String getCodEstadoAlarma(){
		if(codEstadoAlarma==null)
		{
			return "";
		}
		else
			if(codEstadoAlarma.equals("null"))
			{
				return "";
			}
		return codEstadoAlarma;
	}
	public void setCodEstadoAlarma(String _codEstadoAlarma){
		codEstadoAlarma=_codEstadoAlarma;
		codEstadoAlarmaModified=true;
		codEstadoAlarmaNull=(codEstadoAlarma==null);
	}
	public void setNullCodEstadoAlarma(){
		codEstadoAlarma=null;
		codEstadoAlarmaModified=true;
		codEstadoAlarmaNull=true;
	}
	public boolean isNullCodEstadoAlarma(){
		return codEstadoAlarmaNull;
	}

	public String getCodGrupoTecnico(){
		if(codGrupoTecnico==null)
		{
			return "";
		}
		else
			if(codGrupoTecnico.equals("null"))
			{
				return "";
			}
		return codGrupoTecnico;
	}
	public void setCodGrupoTecnico(String _codGrupoTecnico){
		codGrupoTecnico=_codGrupoTecnico;
		codGrupoTecnicoModified=true;
		codGrupoTecnicoNull=(codGrupoTecnico==null);
	}
	public void setNullCodGrupoTecnico(){
		codGrupoTecnico=null;
		codGrupoTecnicoModified=true;
		codGrupoTecnicoNull=true;
	}
	public boolean isNullCodGrupoTecnico(){
		return codGrupoTecnicoNull;
	}

	public String getDesglosePiezas(){
		if(desglosePiezas==null)
		{
			return "";
		}
		else
			if(desglosePiezas.equals("null"))
			{
				return "";
			}
		return desglosePiezas;
	}
	public void setDesglosePiezas(String _desglosePiezas){
		desglosePiezas=_desglosePiezas;
		desglosePiezasModified=true;
		desglosePiezasNull=(desglosePiezas==null);
	}
	public void setNullDesglosePiezas(){
		desglosePiezas=null;
		desglosePiezasModified=true;
		desglosePiezasNull=true;
	}
	public boolean isNullDesglosePiezas(){
		return desglosePiezasNull;
	}

	/**
	 * Returns 0 for a NULL counter as well; isNullIncContador tells the cases apart.
	 */
	public long getIncContador(){
		return incContador;
	}
	public void setIncContador(long _incContador){
		incContador=_incContador;
		incContadorModified=true;
		incContadorNull=false;
	}
	public void setNullIncContador(){
		incContador=0;
		incContadorModified=true;
		incContadorNull=true;
	}
	/**
	 * Adds up INC_CONTADOR over the matching rows. An empty match returns 0.0, not null.
	 */
	public static double sumIncContador(Connection _connection, 
													String _where) throws SQLException {
			return sumByCriteria( _connection, _where, "INC_CONTADOR");
	}
	public boolean isNullIncContador(){
		return incContadorNull;
	}

	public String getCodUnidadNegocio(){
		if(codUnidadNegocio==null)
		{
			return "";
		}
		else
			if(codUnidadNegocio.equals("null"))
			{
				return "";
			}
		return codUnidadNegocio;
	}
	public void setCodUnidadNegocio(String _codUnidadNegocio){
		codUnidadNegocio=_codUnidadNegocio;
		codUnidadNegocioModified=true;
		codUnidadNegocioNull=(codUnidadNegocio==null);
	}
	public void setNullCodUnidadNegocio(){
		codUnidadNegocio=null;
		codUnidadNegocioModified=true;
		codUnidadNegocioNull=true;
	}
	public boolean isNullCodUnidadNegocio(){
		return codUnidadNegocioNull;
	}

	public String getCodCentroCoste(){
		if(codCentroCoste==null)
		{
			return "";
		}
		else
			if(codCentroCoste.equals("null"))
			{
				return "";
			}
		return codCentroCoste;
	}
	public void setCodCentroCoste(String _codCentroCoste){
		codCentroCoste=_codCentroCoste;
		codCentroCosteModified=true;
		codCentroCosteNull=(codCentroCoste==null);
	}
	public void setNullCodCentroCoste(){
		codCentroCoste=null;
		codCentroCosteModified=true;
		codCentroCosteNull=true;
	}
	public boolean isNullCodCentroCoste(){
		return codCentroCosteNull;
	}

	public String getConcepto1(){
		if(concepto1==null)
		{
			return "";
		}
		else
			if(concepto1.equals("null"))
			{
				return "";
			}
		return concepto1;
	}
	public void setConcepto1(String _concepto1){
		concepto1=_concepto1;
		concepto1Modified=true;
		concepto1Null=(concepto1==null);
	}
	public void setNullConcepto1(){
		concepto1=null;
		concepto1Modified=true;
		concepto1Null=true;
	}
	public boolean isNullConcepto1(){
		return concepto1Null;
	}

	public String getConcepto2(){
		if(concepto2==null)
		{
			return "";
		}
		else
			if(concepto2.equals("null"))
			{
				return "";
			}
		return concepto2;
	}
	public void setConcepto2(String _concepto2){
		concepto2=_concepto2;
		concepto2Modified=true;
		concepto2Null=(concepto2==null);
	}
	public void setNullConcepto2(){
		concepto2=null;
		concepto2Modified=true;
		concepto2Null=true;
	}
	public boolean isNullConcepto2(){
		return concepto2Null;
	}

	public String getConcepto3(){
		if(concepto3==null)
		{
			return "";
		}
		else
			if(concepto3.equals("null"))
			{
				return "";
			}
		return concepto3;
	}
	public void setConcepto3(String _concepto3){
		concepto3=_concepto3;
		concepto3Modified=true;
		concepto3Null=(concepto3==null);
	}
	public void setNullConcepto3(){
		concepto3=null;
		concepto3Modified=true;
		concepto3Null=true;
	}
	public boolean isNullConcepto3(){
		return concepto3Null;
	}

	public String getConcepto4(){
		if(concepto4==null)
		{
			return "";
		}
		else
			if(concepto4.equals("null"))
			{
				return "";
			}
		return concepto4;
	}
	public void setConcepto4(String _concepto4){
		concepto4=_concepto4;
		concepto4Modified=true;
		concepto4Null=(concepto4==null);
	}
	public void setNullConcepto4(){
		concepto4=null;
		concepto4Modified=true;
		concepto4Null=true;
	}
	public boolean isNullConcepto4(){
		return concepto4Null;
	}

	public String getConcepto5(){
		if(concepto5==null)
		{
			return "";
		}
		else
			if(concepto5.equals("null"))
			{
				return "";
			}
		return concepto5;
	}
	public void setConcepto5(String _concepto5){
		concepto5=_concepto5;
		concepto5Modified=true;
		concepto5Null=(concepto5==null);
	}
	public void setNullConcepto5(){
		concepto5=null;
		concepto5Modified=true;
		concepto5Null=true;
	}
	public boolean isNullConcepto5(){
		return concepto5Null;
	}

	public String getConcepto6(){
		if(concepto6==null)
		{
			return "";
		}
		else
			if(concepto6.equals("null"))
			{
				return "";
			}
		return concepto6;
	}
	public void setConcepto6(String _concepto6){
		concepto6=_concepto6;
		concepto6Modified=true;
		concepto6Null=(concepto6==null);
	}
	public void setNullConcepto6(){
		concepto6=null;
		concepto6Modified=true;
		concepto6Null=true;
	}
	public boolean isNullConcepto6(){
		return concepto6Null;
	}

	public String getConcepto7(){
		if(concepto7==null)
		{
			return "";
		}
		else
			if(concepto7.equals("null"))
			{
				return "";
			}
		return concepto7;
	}
	public void setConcepto7(String _concepto7){
		concepto7=_concepto7;
		concepto7Modified=true;
		concepto7Null=(concepto7==null);
	}
	public void setNullConcepto7(){
		concepto7=null;
		concepto7Modified=true;
		concepto7Null=true;
	}
	public boolean isNullConcepto7(){
		return concepto7Null;
	}

	public String getConcepto8(){
		if(concepto8==null)
		{
			return "";
		}
		else
			if(concepto8.equals("null"))
			{
				return "";
			}
		return concepto8;
	}
	public void setConcepto8(String _concepto8){
		concepto8=_concepto8;
		concepto8Modified=true;
		concepto8Null=(concepto8==null);
	}
	public void setNullConcepto8(){
		concepto8=null;
		concepto8Modified=true;
		concepto8Null=true;
	}
	public boolean isNullConcepto8(){
		return concepto8Null;
	}

	public String getConcepto9(){
		if(concepto9==null)
		{
			return "";
		}
		else
			if(concepto9.equals("null"))
			{
				return "";
			}
		return concepto9;
	}
	public void setConcepto9(String _concepto9){
		concepto9=_concepto9;
		concepto9Modified=true;
		concepto9Null=(concepto9==null);
	}
	public void setNullConcepto9(){
		concepto9=null;
		concepto9Modified=true;
		concepto9Null=true;
	}
	public boolean isNullConcepto9(){
		return concepto9Null;
	}

	/**
	 * Returns false for a stored NULL as well as for 0.
	 */
	public boolean getFlgSendMail(){
		return flgSendMail;
	}
	public void setFlgSendMail(boolean _flgSendMail){
		flgSendMail=_flgSendMail;
		flgSendMailModified=true;
		flgSendMailNull=false;
	}
	public void setNullFlgSendMail(){
		flgSendMail=false;
		flgSendMailModified=true;
		flgSendMailNull=true;
	}
	/**
	 * Counts the matching rows with FLG_SEND_MAIL set, since true is stored as 1.
	 */
	public static double sumFlgSendMail(Connection _connection, 
													String _where) throws SQLException {
			return sumByCriteria( _connection, _where, "FLG_SEND_MAIL");
	}
	public boolean isNullFlgSendMail(){
		return flgSendMailNull;
	}

	/**
	 * Builds a new object field by field through the public setters. Every column of the copy
	 * therefore ends up with its Modified flag set, whether or not the source had changed it, and
	 * inserting the copy writes all columns. Values pass through the getters, so a text value
	 * equal to null becomes an empty string in the copy.
	 */
	public CenmanInvMantenimiento copy(){
		CenmanInvMantenimiento newObj=new CenmanInvMantenimiento();
		// Null columns are copied with the setNull methods so the copy keeps the Null flag.
		// Copying through the getter would turn a null String into an empty, non-null one.
		if(idSecuencialInventarioNull)
		{
			newObj.setNullIdSecuencialInventario();
		}
		else
		{
			newObj.setIdSecuencialInventario(getIdSecuencialInventario());
		}
		// Dates go through setCreateDate and setUpdateDate rather than the Extended setters, so
		// the copy's dates pass through SQLLanguageHelper.simpleDateWithoutTime.
		if(createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(getCreateDate());
		}
		if(updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(getUpdateDate());
		}
		if(updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(getUpdateUser());
		}
		if(updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(getUpdateProgram());
		}
		// The version is copied, so the copy can update or delete the same row version as the
		// source.
		if(optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		if(codAlarmaGarantiaNull)
		{
			newObj.setNullCodAlarmaGarantia();
		}
		else
		{
			newObj.setCodAlarmaGarantia(getCodAlarmaGarantia());
		}
		if(flgAlarmaGarantiaNull)
		{
			newObj.setNullFlgAlarmaGarantia();
		}
		else
		{
			newObj.setFlgAlarmaGarantia(getFlgAlarmaGarantia());
		}
		if(codAlarmaAveriaNull)
		{
			newObj.setNullCodAlarmaAveria();
		}
		else
		{
			newObj.setCodAlarmaAveria(getCodAlarmaAveria());
		}
		if(flgAlarmaAveriaNull)
		{
			newObj.setNullFlgAlarmaAveria();
		}
		else
		{
			newObj.setFlgAlarmaAveria(getFlgAlarmaAveria());
		}
		if(codAlarmaPuntosMedNull)
		{
			newObj.setNullCodAlarmaPuntosMed();
		}
		else
		{
			newObj.setCodAlarmaPuntosMed(getCodAlarmaPuntosMed());
		}
		if(flgAlarmaPuntosMedNull)
		{
			newObj.setNullFlgAlarmaPuntosMed();
		}
		else
		{
			newObj.setFlgAlarmaPuntosMed(getFlgAlarmaPuntosMed());
		}
		if(codAlarmaCosteMtoNull)
		{
			newObj.setNullCodAlarmaCosteMto();
		}
		else
		{
			newObj.setCodAlarmaCosteMto(getCodAlarmaCosteMto());
		}
		if(flgAlarmaCosteMtoNull)
		{
			newObj.setNullFlgAlarmaCosteMto();
		}
		else
		{
			newObj.setFlgAlarmaCosteMto(getFlgAlarmaCosteMto());
		}
		if(codAlarmaEleDepenNull)
		{
			newObj.setNullCodAlarmaEleDepen();
		}
		else
		{
			newObj.setCodAlarmaEleDepen(getCodAlarmaEleDepen());
		}
		if(flgAlarmaEleDepenNull)
		{
			newObj.setNullFlgAlarmaEleDepen();
		}
		else
		{
			newObj.setFlgAlarmaEleDepen(getFlgAlarmaEleDepen());
		}
		if(codAlarmaOtNull)
		{
			newObj.setNullCodAlarmaOt();
		}
		else
		{
			newObj.setCodAlarmaOt(getCodAlarmaOt());
		}
		if(flgAlarmaOtNull)
		{
			newObj.setNullFlgAlarmaOt();
		}
		else
		{
			newObj.setFlgAlarmaOt(getFlgAlarmaOt());
		}
		if(codCentroGestionNull)
		{
			newObj.setNullCodCentroGestion();
		}
		else
		{
			newObj.setCodCentroGestion(getCodCentroGestion());
		}
		if(codEstadoAlarmaNull)
		{
			newObj.setNullCodEstadoAlarma();
		}
		else
		{
			newObj.setCodEstadoAlarma(getCodEstadoAlarma());
		}
		if(codGrupoTecnicoNull)
		{
			newObj.setNullCodGrupoTecnico();
		}
		else
		{
			newObj.setCodGrupoTecnico(getCodGrupoTecnico());
		}
		if(desglosePiezasNull)
		{
			newObj.setNullDesglosePiezas();
		}
		else
		{
			newObj.setDesglosePiezas(getDesglosePiezas());
		}
		if(incContadorNull)
		{
			newObj.setNullIncContador();
		}
		else
		{
			newObj.setIncContador(getIncContador());
		}
		if(codUnidadNegocioNull)
		{
			newObj.setNullCodUnidadNegocio();
		}
		else
		{
			newObj.setCodUnidadNegocio(getCodUnidadNegocio());
		}
		if(codCentroCosteNull)
		{
			newObj.setNullCodCentroCoste();
		}
		else
		{
			newObj.setCodCentroCoste(getCodCentroCoste());
		}
		if(concepto1Null)
		{
			newObj.setNullConcepto1();
		}
		else
		{
			newObj.setConcepto1(getConcepto1());
		}
		if(concepto2Null)
		{
			newObj.setNullConcepto2();
		}
		else
		{
			newObj.setConcepto2(getConcepto2());
		}
		if(concepto3Null)
		{
			newObj.setNullConcepto3();
		}
		else
		{
			newObj.setConcepto3(getConcepto3());
		}
		if(concepto4Null)
		{
			newObj.setNullConcepto4();
		}
		else
		{
			newObj.setConcepto4(getConcepto4());
		}
		if(concepto5Null)
		{
			newObj.setNullConcepto5();
		}
		else
		{
			newObj.setConcepto5(getConcepto5());
		}
		if(concepto6Null)
		{
			newObj.setNullConcepto6();
		}
		else
		{
			newObj.setConcepto6(getConcepto6());
		}
		if(concepto7Null)
		{
			newObj.setNullConcepto7();
		}
		else
		{
			newObj.setConcepto7(getConcepto7());
		}
		if(concepto8Null)
		{
			newObj.setNullConcepto8();
		}
		else
		{
			newObj.setConcepto8(getConcepto8());
		}
		if(concepto9Null)
		{
			newObj.setNullConcepto9();
		}
		else
		{
			newObj.setConcepto9(getConcepto9());
		}
		if(flgSendMailNull)
		{
			newObj.setNullFlgSendMail();
		}
		else
		{
			newObj.setFlgSendMail(getFlgSendMail());
		}
		return newObj;
	}

	/**
	 * Clears every Modified flag after a successful insert, insertAll or update and at the end of
	 * loadResultSet, so the object then counts as matching its row. A later update writes only the
	 * columns set after this point.
	 */
	protected void resetModifiedFlags(){
			idSecuencialInventarioModified=false;
			createDateModified=false;
			updateDateModified=false;
			updateUserModified=false;
			updateProgramModified=false;
			optimistLockModified=false;
			codAlarmaGarantiaModified=false;
			flgAlarmaGarantiaModified=false;
			codAlarmaAveriaModified=false;
			flgAlarmaAveriaModified=false;
			codAlarmaPuntosMedModified=false;
			flgAlarmaPuntosMedModified=false;
			codAlarmaCosteMtoModified=false;
			flgAlarmaCosteMtoModified=false;
			codAlarmaEleDepenModified=false;
			flgAlarmaEleDepenModified=false;
			codAlarmaOtModified=false;
			flgAlarmaOtModified=false;
			codCentroGestionModified=false;
			codEstadoAlarmaModified=false;
			codGrupoTecnicoModified=false;
			desglosePiezasModified=false;
			incContadorModified=false;
			codUnidadNegocioModified=false;
			codCentroCosteModified=false;
			concepto1Modified=false;
			concepto2Modified=false;
			concepto3Modified=false;
			concepto4Modified=false;
			concepto5Modified=false;
			concepto6Modified=false;
			concepto7Modified=false;
			concepto8Modified=false;
			concepto9Modified=false;
			flgSendMailModified=false;
	}
	/**
	 * Marks every column as modified. delete calls this so that inserting the same object again
	 * writes every column, including values loaded from the database and never changed.
	 */
	protected void setModifiedFlags(){
			idSecuencialInventarioModified=true;
			createDateModified=true;
			updateDateModified=true;
			updateUserModified=true;
			updateProgramModified=true;
			optimistLockModified=true;
			codAlarmaGarantiaModified=true;
			flgAlarmaGarantiaModified=true;
			codAlarmaAveriaModified=true;
			flgAlarmaAveriaModified=true;
			codAlarmaPuntosMedModified=true;
			flgAlarmaPuntosMedModified=true;
			codAlarmaCosteMtoModified=true;
			flgAlarmaCosteMtoModified=true;
			codAlarmaEleDepenModified=true;
			flgAlarmaEleDepenModified=true;
			codAlarmaOtModified=true;
			flgAlarmaOtModified=true;
			codCentroGestionModified=true;
			codEstadoAlarmaModified=true;
			codGrupoTecnicoModified=true;
			desglosePiezasModified=true;
			incContadorModified=true;
			codUnidadNegocioModified=true;
			codCentroCosteModified=true;
			concepto1Modified=true;
			concepto2Modified=true;
			concepto3Modified=true;
			concepto4Modified=true;
			concepto5Modified=true;
			concepto6Modified=true;
			concepto7Modified=true;
			concepto8Modified=true;
			concepto9Modified=true;
			flgSendMailModified=true;
	}

	/**
	 * Inserts a row holding only the columns whose Modified flag is set, plus OPTIMIST_LOCK, which
	 * is always written as 1; the columns left out get whatever the table supplies for an omitted
	 * column. Names and placeholders are built in one pass and values are bound in a second pass
	 * that tests the same flags in the same order, which keeps positions in step. Returns true or
	 * throws.
	 */
	public boolean insert(Connection _connection) throws SQLException{
		// These are initial capacities only; the buffers grow if the text is longer.
		StringBuffer strColumns=new StringBuffer(616);
		StringBuffer strValues=new StringBuffer(105);
		// Holds a space before the first column and a comma after it, so the list needs no
		// separator cleanup. With only ID_SECUENCIAL_INVENTARIO and UPDATE_USER modified, the
		// columns become a space then "ID_SECUENCIAL_INVENTARIO","UPDATE_USER","OPTIMIST_LOCK" and
		// the values become a space then ?,?,?.
		char cFirstTime=' ';

		// *** Column: ID_SECUENCIAL_INVENTARIO
		if(idSecuencialInventarioModified){
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes, which in SQL makes them case-sensitive
			// identifiers. They must therefore match the stored upper-case names exactly.
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_INVENTARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: CREATE_DATE
		if(createDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: UPDATE_DATE
		if(updateDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: UPDATE_USER
		if(updateUserModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: UPDATE_PROGRAM
		if(updateProgramModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: COD_ALARMA_GARANTIA
		if(codAlarmaGarantiaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ALARMA_GARANTIA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: FLG_ALARMA_GARANTIA
		if(flgAlarmaGarantiaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_ALARMA_GARANTIA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: COD_ALARMA_AVERIA
		if(codAlarmaAveriaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ALARMA_AVERIA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: FLG_ALARMA_AVERIA
		if(flgAlarmaAveriaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_ALARMA_AVERIA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: COD_ALARMA_PUNTOS_MED
		if(codAlarmaPuntosMedModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ALARMA_PUNTOS_MED");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: FLG_ALARMA_PUNTOS_MED
		if(flgAlarmaPuntosMedModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_ALARMA_PUNTOS_MED");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: COD_ALARMA_COSTE_MTO
		if(codAlarmaCosteMtoModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ALARMA_COSTE_MTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: FLG_ALARMA_COSTE_MTO
		if(flgAlarmaCosteMtoModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_ALARMA_COSTE_MTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: COD_ALARMA_ELE_DEPEN
		if(codAlarmaEleDepenModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ALARMA_ELE_DEPEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: FLG_ALARMA_ELE_DEPEN
		if(flgAlarmaEleDepenModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_ALARMA_ELE_DEPEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: COD_ALARMA_OT
		if(codAlarmaOtModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ALARMA_OT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: FLG_ALARMA_OT
		if(flgAlarmaOtModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_ALARMA_OT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: COD_CENTRO_GESTION
		if(codCentroGestionModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_CENTRO_GESTION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: COD_ESTADO_ALARMA
		if(codEstadoAlarmaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ESTADO_ALARMA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: COD_GRUPO_TECNICO
		if(codGrupoTecnicoModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_GRUPO_TECNICO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: DESGLOSE_PIEZAS
		if(desglosePiezasModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DESGLOSE_PIEZAS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: INC_CONTADOR
		if(incContadorModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("INC_CONTADOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: COD_UNIDAD_NEGOCIO
		if(codUnidadNegocioModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_UNIDAD_NEGOCIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: COD_CENTRO_COSTE
		if(codCentroCosteModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_CENTRO_COSTE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: CONCEPTO1
		if(concepto1Modified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CONCEPTO1");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: CONCEPTO2
		if(concepto2Modified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CONCEPTO2");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: CONCEPTO3
		if(concepto3Modified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CONCEPTO3");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: CONCEPTO4
		if(concepto4Modified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CONCEPTO4");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: CONCEPTO5
		if(concepto5Modified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CONCEPTO5");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: CONCEPTO6
		if(concepto6Modified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CONCEPTO6");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: CONCEPTO7
		if(concepto7Modified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CONCEPTO7");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: CONCEPTO8
		if(concepto8Modified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CONCEPTO8");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: CONCEPTO9
		if(concepto9Modified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CONCEPTO9");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: FLG_SEND_MAIL
		if(flgSendMailModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_SEND_MAIL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// *** Column: OPTIMIST_LOCK
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		// 48 is the exact length of the fixed text appended below: 37 characters for the INSERT
		// INTO prefix, 10 for the VALUES part and 1 for the closing parenthesis.
		StringBuffer strSentence=new StringBuffer(48+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_INV_MANTENIMIENTO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
     	PreparedStatement ps = null;
     	// JDBC parameter positions start at 1. The index advances only for columns placed in the
     	// list, so each increment must sit exactly where a column was appended above.
     	int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if(idSecuencialInventarioModified){
				if(idSecuencialInventarioNull){
					// NULL is bound with an explicit SQL type because setNull requires one:
					// numeric and flag columns use NUMERIC, text uses VARCHAR and dates use DATE.
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,idSecuencialInventario);
				}
				iIndex++;
			}
			if(createDateModified){
				if(createDateNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}else{
					// Wraps the Date as a Timestamp built from its millisecond value, so any
					// time-of-day part the Date carries reaches the database.
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if(updateDateModified){
				if(updateDateNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if(updateUserModified){
				if(updateUserNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			if(updateProgramModified){
				if(updateProgramNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			if(codAlarmaGarantiaModified){
				if(codAlarmaGarantiaNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codAlarmaGarantia);
				}
				iIndex++;
			}
			if(flgAlarmaGarantiaModified){
				if(flgAlarmaGarantiaNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					// Booleans are stored as 1 for true and 0 for false, matching what getBoolean
					// reads back in loadResultSet.
					if(flgAlarmaGarantia){
						ps.setInt(iIndex,1);
					}else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if(codAlarmaAveriaModified){
				if(codAlarmaAveriaNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codAlarmaAveria);
				}
				iIndex++;
			}
			if(flgAlarmaAveriaModified){
				if(flgAlarmaAveriaNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					if(flgAlarmaAveria){
						ps.setInt(iIndex,1);
					}else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if(codAlarmaPuntosMedModified){
				if(codAlarmaPuntosMedNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codAlarmaPuntosMed);
				}
				iIndex++;
			}
			if(flgAlarmaPuntosMedModified){
				if(flgAlarmaPuntosMedNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					if(flgAlarmaPuntosMed){
						ps.setInt(iIndex,1);
					}else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if(codAlarmaCosteMtoModified){
				if(codAlarmaCosteMtoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codAlarmaCosteMto);
				}
				iIndex++;
			}
			if(flgAlarmaCosteMtoModified){
				if(flgAlarmaCosteMtoNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					if(flgAlarmaCosteMto){
						ps.setInt(iIndex,1);
					}else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if(codAlarmaEleDepenModified){
				if(codAlarmaEleDepenNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codAlarmaEleDepen);
				}
				iIndex++;
			}
			if(flgAlarmaEleDepenModified){
				if(flgAlarmaEleDepenNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					if(flgAlarmaEleDepen){
						ps.setInt(iIndex,1);
					}else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if(codAlarmaOtModified){
				if(codAlarmaOtNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codAlarmaOt);
				}
				iIndex++;
			}
			if(flgAlarmaOtModified){
				if(flgAlarmaOtNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					if(flgAlarmaOt){
						ps.setInt(iIndex,1);
					}else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if(codCentroGestionModified){
				if(codCentroGestionNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codCentroGestion);
				}
				iIndex++;
			}
			if(codEstadoAlarmaModified){
				if(codEstadoAlarmaNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codEstadoAlarma);
				}
				iIndex++;
			}
			if(codGrupoTecnicoModified){
				if(codGrupoTecnicoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codGrupoTecnico);
				}
				iIndex++;
			}
			if(desglosePiezasModified){
				if(desglosePiezasNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,desglosePiezas);
				}
				iIndex++;
			}
			if(incContadorModified){
				if(incContadorNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,incContador);
				}
				iIndex++;
			}
			if(codUnidadNegocioModified){
				if(codUnidadNegocioNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codUnidadNegocio);
				}
				iIndex++;
			}
			if(codCentroCosteModified){
				if(codCentroCosteNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codCentroCoste);
				}
				iIndex++;
			}
			if(concepto1Modified){
				if(concepto1Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto1);
				}
				iIndex++;
			}
			if(concepto2Modified){
				if(concepto2Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto2);
				}
				iIndex++;
			}
			if(concepto3Modified){
				if(concepto3Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto3);
				}
				iIndex++;
			}
			if(concepto4Modified){
				if(concepto4Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto4);
				}
				iIndex++;
			}
			if(concepto5Modified){
				if(concepto5Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto5);
				}
				iIndex++;
			}
			if(concepto6Modified){
				if(concepto6Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto6);
				}
				iIndex++;
			}
			if(concepto7Modified){
				if(concepto7Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto7);
				}
				iIndex++;
			}
			if(concepto8Modified){
				if(concepto8Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto8);
				}
				iIndex++;
			}
			if(concepto9Modified){
				if(concepto9Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto9);
				}
				iIndex++;
			}
			if(flgSendMailModified){
				if(flgSendMailNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					if(flgSendMail){
						ps.setInt(iIndex,1);
					}else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			// Binds the OPTIMIST_LOCK placeholder, which by now is the last one.
			ps.setLong(iIndex,1);
			// Sets the in-memory lock before executeUpdate runs, so it reads 1 even if the insert
			// then throws. It also raises the lock's Modified flag, which resetModifiedFlags
			// clears only after success.
			setOptimistLock(1);
			ps.executeUpdate();
		}finally{
			// Closes the statement whether or not the insert failed. An exception skips the flag
			// reset below, so pending changes stay marked.
			if(ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Inserts every column from the fixed SQL_INSERT_ALL text and ignores the Modified flags.
	 * Columns whose Null flag is set are bound as SQL NULL, so a fresh object inserts NULL
	 * everywhere except OPTIMIST_LOCK, which is written as 1. Parameters are bound strictly by
	 * position, so this sequence must follow the column order of SQL_INSERT_ALL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
				// Position 1 is ID_SECUENCIAL_INVENTARIO, and each following block advances one
				// position, reaching FLG_SEND_MAIL at 34.
				if(idSecuencialInventarioNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,idSecuencialInventario);
				}
				iIndex++;
				if(createDateNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				}
				iIndex++;
				if(updateDateNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				}
				iIndex++;
				if(updateUserNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
				if(updateProgramNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
				if(codAlarmaGarantiaNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codAlarmaGarantia);
				}
				iIndex++;
				if(flgAlarmaGarantiaNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					// Uses the same 1-or-0 encoding as insert, written as a conditional
					// expression.
					ps.setInt(iIndex,(flgAlarmaGarantia?1:0));
				}
				iIndex++;
				if(codAlarmaAveriaNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codAlarmaAveria);
				}
				iIndex++;
				if(flgAlarmaAveriaNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setInt(iIndex,(flgAlarmaAveria?1:0));
				}
				iIndex++;
				if(codAlarmaPuntosMedNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codAlarmaPuntosMed);
				}
				iIndex++;
				if(flgAlarmaPuntosMedNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setInt(iIndex,(flgAlarmaPuntosMed?1:0));
				}
				iIndex++;
				if(codAlarmaCosteMtoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codAlarmaCosteMto);
				}
				iIndex++;
				if(flgAlarmaCosteMtoNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setInt(iIndex,(flgAlarmaCosteMto?1:0));
				}
				iIndex++;
				if(codAlarmaEleDepenNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codAlarmaEleDepen);
				}
				iIndex++;
				if(flgAlarmaEleDepenNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setInt(iIndex,(flgAlarmaEleDepen?1:0));
				}
				iIndex++;
				if(codAlarmaOtNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codAlarmaOt);
				}
				iIndex++;
				if(flgAlarmaOtNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setInt(iIndex,(flgAlarmaOt?1:0));
				}
				iIndex++;
				if(codCentroGestionNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codCentroGestion);
				}
				iIndex++;
				if(codEstadoAlarmaNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codEstadoAlarma);
				}
				iIndex++;
				if(codGrupoTecnicoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codGrupoTecnico);
				}
				iIndex++;
				if(desglosePiezasNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,desglosePiezas);
				}
				iIndex++;
				if(incContadorNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,incContador);
				}
				iIndex++;
				if(codUnidadNegocioNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codUnidadNegocio);
				}
				iIndex++;
				if(codCentroCosteNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,codCentroCoste);
				}
				iIndex++;
				if(concepto1Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto1);
				}
				iIndex++;
				if(concepto2Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto2);
				}
				iIndex++;
				if(concepto3Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto3);
				}
				iIndex++;
				if(concepto4Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto4);
				}
				iIndex++;
				if(concepto5Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto5);
				}
				iIndex++;
				if(concepto6Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto6);
				}
				iIndex++;
				if(concepto7Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto7);
				}
				iIndex++;
				if(concepto8Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto8);
				}
				iIndex++;
				if(concepto9Null){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,concepto9);
				}
				iIndex++;
				if(flgSendMailNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setInt(iIndex,(flgSendMail?1:0));
				}
				iIndex++;
				// Binds position 35, the OPTIMIST_LOCK column.
				ps.setLong(iIndex,1);
			// As in insert, the lock is set to 1 before the statement runs; the flags are reset
			// only after it succeeds.
			setOptimistLock(1);

			ps.executeUpdate();
		}finally{
			if(ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes only the modified columns, and only to the row with this object's key that still
	 * carries the version held in optimistLock. When nothing was modified, no statement runs, the
	 * flags and lock stay as they are, and true is still returned. When the row is missing or its
	 * version differs, GcgcCorruptedRegisterException is thrown and the lock and flags are left
	 * unchanged.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		StringBuffer strSet=new StringBuffer(686);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;

		// Only a starting value; it is replaced below with the version to write.
		long lNextOptimistLock=1;
		// *** Column: ID_SECUENCIAL_INVENTARIO
		if(idSecuencialInventarioModified){
			// SET entries use the same space-then-comma separator as insert. Unlike insert, the
			// names here are not quoted.
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_INVENTARIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: CREATE_DATE
		if(createDateModified){
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: UPDATE_DATE
		if(updateDateModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: UPDATE_USER
		if(updateUserModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: UPDATE_PROGRAM
		if(updateProgramModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: COD_ALARMA_GARANTIA
		if(codAlarmaGarantiaModified){
			strSet.append(cFirstTime);
			strSet.append("COD_ALARMA_GARANTIA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: FLG_ALARMA_GARANTIA
		if(flgAlarmaGarantiaModified){
			strSet.append(cFirstTime);
			strSet.append("FLG_ALARMA_GARANTIA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: COD_ALARMA_AVERIA
		if(codAlarmaAveriaModified){
			strSet.append(cFirstTime);
			strSet.append("COD_ALARMA_AVERIA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: FLG_ALARMA_AVERIA
		if(flgAlarmaAveriaModified){
			strSet.append(cFirstTime);
			strSet.append("FLG_ALARMA_AVERIA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: COD_ALARMA_PUNTOS_MED
		if(codAlarmaPuntosMedModified){
			strSet.append(cFirstTime);
			strSet.append("COD_ALARMA_PUNTOS_MED");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: FLG_ALARMA_PUNTOS_MED
		if(flgAlarmaPuntosMedModified){
			strSet.append(cFirstTime);
			strSet.append("FLG_ALARMA_PUNTOS_MED");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: COD_ALARMA_COSTE_MTO
		if(codAlarmaCosteMtoModified){
			strSet.append(cFirstTime);
			strSet.append("COD_ALARMA_COSTE_MTO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: FLG_ALARMA_COSTE_MTO
		if(flgAlarmaCosteMtoModified){
			strSet.append(cFirstTime);
			strSet.append("FLG_ALARMA_COSTE_MTO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: COD_ALARMA_ELE_DEPEN
		if(codAlarmaEleDepenModified){
			strSet.append(cFirstTime);
			strSet.append("COD_ALARMA_ELE_DEPEN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: FLG_ALARMA_ELE_DEPEN
		if(flgAlarmaEleDepenModified){
			strSet.append(cFirstTime);
			strSet.append("FLG_ALARMA_ELE_DEPEN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: COD_ALARMA_OT
		if(codAlarmaOtModified){
			strSet.append(cFirstTime);
			strSet.append("COD_ALARMA_OT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: FLG_ALARMA_OT
		if(flgAlarmaOtModified){
			strSet.append(cFirstTime);
			strSet.append("FLG_ALARMA_OT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: COD_CENTRO_GESTION
		if(codCentroGestionModified){
			strSet.append(cFirstTime);
			strSet.append("COD_CENTRO_GESTION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: COD_ESTADO_ALARMA
		if(codEstadoAlarmaModified){
			strSet.append(cFirstTime);
			strSet.append("COD_ESTADO_ALARMA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: COD_GRUPO_TECNICO
		if(codGrupoTecnicoModified){
			strSet.append(cFirstTime);
			strSet.append("COD_GRUPO_TECNICO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: DESGLOSE_PIEZAS
		if(desglosePiezasModified){
			strSet.append(cFirstTime);
			strSet.append("DESGLOSE_PIEZAS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: INC_CONTADOR
		if(incContadorModified){
			strSet.append(cFirstTime);
			strSet.append("INC_CONTADOR");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: COD_UNIDAD_NEGOCIO
		if(codUnidadNegocioModified){
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD_NEGOCIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: COD_CENTRO_COSTE
		if(codCentroCosteModified){
			strSet.append(cFirstTime);
			strSet.append("COD_CENTRO_COSTE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: CONCEPTO1
		if(concepto1Modified){
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO1");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: CONCEPTO2
		if(concepto2Modified){
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO2");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: CONCEPTO3
		if(concepto3Modified){
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO3");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: CONCEPTO4
		if(concepto4Modified){
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO4");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: CONCEPTO5
		if(concepto5Modified){
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO5");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: CONCEPTO6
		if(concepto6Modified){
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO6");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: CONCEPTO7
		if(concepto7Modified){
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO7");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: CONCEPTO8
		if(concepto8Modified){
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO8");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: CONCEPTO9
		if(concepto9Modified){
			strSet.append(cFirstTime);
			strSet.append("CONCEPTO9");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: FLG_SEND_MAIL
		if(flgSendMailModified){
			strSet.append(cFirstTime);
			strSet.append("FLG_SEND_MAIL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// *** Column: OPTIMIST_LOCK
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// Skipping the statement here also means an update with no changes does not advance the
		// version.
		if(hasColumnToUpdate){
			// 89 is the exact length of the fixed text: 36 characters for the UPDATE ... SET
			// prefix and 53 for the WHERE clause.
			StringBuffer strSentence=new StringBuffer(89+strSet.length());
			strSentence.append("UPDATE CENMAN_INV_MANTENIMIENTO SET ");
			strSentence.append(strSet);
			// Values are bound in this order: the modified SET columns, then the new
			// OPTIMIST_LOCK, then the key and the old OPTIMIST_LOCK for this WHERE clause.
			strSentence.append(" WHERE ID_SECUENCIAL_INVENTARIO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// When the key itself is modified, the WHERE clause binds the same in-memory value
				// that the SET entry writes.
				if(idSecuencialInventarioModified){
					if(idSecuencialInventarioNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,idSecuencialInventario);
					}
					iIndex++;
				}
				if(createDateModified){
					if(createDateNull){
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if(updateDateModified){
					if(updateDateNull){
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if(updateUserModified){
					if(updateUserNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}
				if(updateProgramModified){
					if(updateProgramNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}
				if(codAlarmaGarantiaModified){
					if(codAlarmaGarantiaNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,codAlarmaGarantia);
					}
					iIndex++;
				}
				if(flgAlarmaGarantiaModified){
					if(flgAlarmaGarantiaNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						if(flgAlarmaGarantia){
							psUpdate.setInt(iIndex,1);
						}else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if(codAlarmaAveriaModified){
					if(codAlarmaAveriaNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,codAlarmaAveria);
					}
					iIndex++;
				}
				if(flgAlarmaAveriaModified){
					if(flgAlarmaAveriaNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						if(flgAlarmaAveria){
							psUpdate.setInt(iIndex,1);
						}else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if(codAlarmaPuntosMedModified){
					if(codAlarmaPuntosMedNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,codAlarmaPuntosMed);
					}
					iIndex++;
				}
				if(flgAlarmaPuntosMedModified){
					if(flgAlarmaPuntosMedNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						if(flgAlarmaPuntosMed){
							psUpdate.setInt(iIndex,1);
						}else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if(codAlarmaCosteMtoModified){
					if(codAlarmaCosteMtoNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,codAlarmaCosteMto);
					}
					iIndex++;
				}
				if(flgAlarmaCosteMtoModified){
					if(flgAlarmaCosteMtoNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						if(flgAlarmaCosteMto){
							psUpdate.setInt(iIndex,1);
						}else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if(codAlarmaEleDepenModified){
					if(codAlarmaEleDepenNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,codAlarmaEleDepen);
					}
					iIndex++;
				}
				if(flgAlarmaEleDepenModified){
					if(flgAlarmaEleDepenNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						if(flgAlarmaEleDepen){
							psUpdate.setInt(iIndex,1);
						}else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if(codAlarmaOtModified){
					if(codAlarmaOtNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,codAlarmaOt);
					}
					iIndex++;
				}
				if(flgAlarmaOtModified){
					if(flgAlarmaOtNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						if(flgAlarmaOt){
							psUpdate.setInt(iIndex,1);
						}else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if(codCentroGestionModified){
					if(codCentroGestionNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,codCentroGestion);
					}
					iIndex++;
				}
				if(codEstadoAlarmaModified){
					if(codEstadoAlarmaNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,codEstadoAlarma);
					}
					iIndex++;
				}
				if(codGrupoTecnicoModified){
					if(codGrupoTecnicoNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,codGrupoTecnico);
					}
					iIndex++;
				}
				if(desglosePiezasModified){
					if(desglosePiezasNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,desglosePiezas);
					}
					iIndex++;
				}
				if(incContadorModified){
					if(incContadorNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,incContador);
					}
					iIndex++;
				}
				if(codUnidadNegocioModified){
					if(codUnidadNegocioNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,codUnidadNegocio);
					}
					iIndex++;
				}
				if(codCentroCosteModified){
					if(codCentroCosteNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,codCentroCoste);
					}
					iIndex++;
				}
				if(concepto1Modified){
					if(concepto1Null){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,concepto1);
					}
					iIndex++;
				}
				if(concepto2Modified){
					if(concepto2Null){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,concepto2);
					}
					iIndex++;
				}
				if(concepto3Modified){
					if(concepto3Null){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,concepto3);
					}
					iIndex++;
				}
				if(concepto4Modified){
					if(concepto4Null){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,concepto4);
					}
					iIndex++;
				}
				if(concepto5Modified){
					if(concepto5Null){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,concepto5);
					}
					iIndex++;
				}
				if(concepto6Modified){
					if(concepto6Null){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,concepto6);
					}
					iIndex++;
				}
				if(concepto7Modified){
					if(concepto7Null){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,concepto7);
					}
					iIndex++;
				}
				if(concepto8Modified){
					if(concepto8Null){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,concepto8);
					}
					iIndex++;
				}
				if(concepto9Modified){
					if(concepto9Null){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,concepto9);
					}
					iIndex++;
				}
				if(flgSendMailModified){
					if(flgSendMailNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						if(flgSendMail){
							psUpdate.setInt(iIndex,1);
						}else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}


				// The version cycles through 1 to 99. For example, 5 becomes 6, 98 becomes 99, and
				// 99, or any larger stored value, wraps to 1.
				if (optimistLock<99){
					lNextOptimistLock=optimistLock+1;
				}else{
					lNextOptimistLock=1;
				}
				// Binds the new version for the OPTIMIST_LOCK SET entry, the last SET placeholder.
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The key and the old version fill the two WHERE placeholders, so the update
				// applies only to the row version this object last saw.
				psUpdate.setLong(iIndex,idSecuencialInventario);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means no row has this key with the old version, for example because
				// another writer changed OPTIMIST_LOCK first. The exception reaches the caller
				// after the statement is closed.
				if(psUpdate.executeUpdate()==0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_MANTENIMIENTO");
				}
			}finally{
				if(psUpdate != null) psUpdate.close();
			}
			// In-memory state advances only after a successful update. After an exception, the
			// object still holds the old version and its pending changes.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row with this object's key and version, and throws
	 * GcgcCorruptedRegisterException when no row is affected. The object keeps its values, and
	 * every column is marked modified so a later insert would write them all back.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Both the key and the version come from memory with no read first, so a version that
			// no longer matches makes the delete fail rather than remove a newer row.
			ps.setLong(iIndex,idSecuencialInventario);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			// Zero rows means no row has this key and version. The flags are then left unchanged,
			// because setModifiedFlags is never reached.
			if(ps.executeUpdate()==0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_MANTENIMIENTO");
			}
		}finally{
			if(ps != null) ps.close();
		}
		// Marks every column for the next insert. It does not clear the values or the lock.
		setModifiedFlags();
		return true;
	}


	/**
	 * Loads the row with the given key into a new object, or returns null when no row matches;
	 * only the first returned row is used. The returned object has no Modified flags set, because
	 * loadResultSet clears them.
	 */
	public static CenmanInvMantenimiento read(Connection _connection, 
			long _idSecuencialInventario) throws SQLException{
		CenmanInvMantenimiento refCenmanInvMantenimiento=new CenmanInvMantenimiento();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idSecuencialInventario);
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		// With no match, the method returns null rather than an empty object, so callers must
		// check for null before using the result.
		if(rs.next()){
			refCenmanInvMantenimiento.loadResultSet(rs);
		}else{
			refCenmanInvMantenimiento=null;
		}
		// Under JDBC, closing the statement also closes its result set, so rs needs no separate
		// close on this path.
		ps.close();
		return refCenmanInvMantenimiento;
	}

	/**
	 * Copies every column of the result set's current row into this object by name. Each Null flag
	 * is set from wasNull straight after the read it describes, so inserting another read between
	 * a getter and its wasNull call would give that flag the wrong value. It finishes by clearing
	 * all Modified flags.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		idSecuencialInventario=_rs.getLong("ID_SECUENCIAL_INVENTARIO");
		idSecuencialInventarioNull=_rs.wasNull();
		// The date is fetched twice: once to test for null and once to copy it. wasNull then
		// reflects the second read when the value exists and the first read when it does not,
		// which gives the right flag either way. The copy is a new java.sql.Date built from the
		// milliseconds.
		if(_rs.getDate("CREATE_DATE")!=null){
			createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
		}else{
			createDate=null;
		}
		createDateNull=_rs.wasNull();
		if(_rs.getDate("UPDATE_DATE")!=null){
			updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
		}else{
			updateDate=null;
		}
		updateDateNull=_rs.wasNull();
		updateUser=_rs.getString("UPDATE_USER");
		updateUserNull=_rs.wasNull();
		updateProgram=_rs.getString("UPDATE_PROGRAM");
		updateProgramNull=_rs.wasNull();
		// OPTIMIST_LOCK is loaded like any other column and becomes the version that update and
		// delete expect.
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
		codAlarmaGarantia=_rs.getString("COD_ALARMA_GARANTIA");
		codAlarmaGarantiaNull=_rs.wasNull();
		// getBoolean turns a stored 1 into true and 0 into false. A NULL reads as false, with the
		// Null flag set by wasNull.
		flgAlarmaGarantia=_rs.getBoolean("FLG_ALARMA_GARANTIA");
		flgAlarmaGarantiaNull=_rs.wasNull();
		codAlarmaAveria=_rs.getString("COD_ALARMA_AVERIA");
		codAlarmaAveriaNull=_rs.wasNull();
		flgAlarmaAveria=_rs.getBoolean("FLG_ALARMA_AVERIA");
		flgAlarmaAveriaNull=_rs.wasNull();
		codAlarmaPuntosMed=_rs.getString("COD_ALARMA_PUNTOS_MED");
		codAlarmaPuntosMedNull=_rs.wasNull();
		flgAlarmaPuntosMed=_rs.getBoolean("FLG_ALARMA_PUNTOS_MED");
		flgAlarmaPuntosMedNull=_rs.wasNull();
		codAlarmaCosteMto=_rs.getString("COD_ALARMA_COSTE_MTO");
		codAlarmaCosteMtoNull=_rs.wasNull();
		flgAlarmaCosteMto=_rs.getBoolean("FLG_ALARMA_COSTE_MTO");
		flgAlarmaCosteMtoNull=_rs.wasNull();
		codAlarmaEleDepen=_rs.getString("COD_ALARMA_ELE_DEPEN");
		codAlarmaEleDepenNull=_rs.wasNull();
		flgAlarmaEleDepen=_rs.getBoolean("FLG_ALARMA_ELE_DEPEN");
		flgAlarmaEleDepenNull=_rs.wasNull();
		codAlarmaOt=_rs.getString("COD_ALARMA_OT");
		codAlarmaOtNull=_rs.wasNull();
		flgAlarmaOt=_rs.getBoolean("FLG_ALARMA_OT");
		flgAlarmaOtNull=_rs.wasNull();
		codCentroGestion=_rs.getString("COD_CENTRO_GESTION");
		codCentroGestionNull=_rs.wasNull();
		codEstadoAlarma=_rs.getString("COD_ESTADO_ALARMA");
		codEstadoAlarmaNull=_rs.wasNull();
		codGrupoTecnico=_rs.getString("COD_GRUPO_TECNICO");
		codGrupoTecnicoNull=_rs.wasNull();
		desglosePiezas=_rs.getString("DESGLOSE_PIEZAS");
		desglosePiezasNull=_rs.wasNull();
		incContador=_rs.getLong("INC_CONTADOR");
		incContadorNull=_rs.wasNull();
		codUnidadNegocio=_rs.getString("COD_UNIDAD_NEGOCIO");
		codUnidadNegocioNull=_rs.wasNull();
		codCentroCoste=_rs.getString("COD_CENTRO_COSTE");
		codCentroCosteNull=_rs.wasNull();
		concepto1=_rs.getString("CONCEPTO1");
		concepto1Null=_rs.wasNull();
		concepto2=_rs.getString("CONCEPTO2");
		concepto2Null=_rs.wasNull();
		concepto3=_rs.getString("CONCEPTO3");
		concepto3Null=_rs.wasNull();
		concepto4=_rs.getString("CONCEPTO4");
		concepto4Null=_rs.wasNull();
		concepto5=_rs.getString("CONCEPTO5");
		concepto5Null=_rs.wasNull();
		concepto6=_rs.getString("CONCEPTO6");
		concepto6Null=_rs.wasNull();
		concepto7=_rs.getString("CONCEPTO7");
		concepto7Null=_rs.wasNull();
		concepto8=_rs.getString("CONCEPTO8");
		concepto8Null=_rs.wasNull();
		concepto9=_rs.getString("CONCEPTO9");
		concepto9Null=_rs.wasNull();
		flgSendMail=_rs.getBoolean("FLG_SEND_MAIL");
		flgSendMailNull=_rs.wasNull();
		// Clears any Modified flags that setters or an earlier delete raised, so the object now
		// matches the row just read.
		resetModifiedFlags();
	}


	/**
	 * Runs SELECT * with the caller's WHERE and ORDER BY text spliced in as given, without
	 * binding, and loads every matching row into a new object in a Vector. A null or blank
	 * argument omits that clause, so search(conn, null, null) returns every row. All rows are held
	 * in memory at once, and the result set and statement are closed before returning.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
				throws SQLException{
		String query="SELECT * FROM CENMAN_INV_MANTENIMIENTO ";
		if(_where!=null && _where.trim().length()>0){
		  // The text is inserted verbatim, so it must be valid SQL written against this table's
		  // column names.
		  query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length()>0){
		  query += " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCenmanInvMantenimientoes=new Vector();
		while(ls_rs.next()){
			CenmanInvMantenimiento myCenmanInvMantenimiento=new CenmanInvMantenimiento();
			myCenmanInvMantenimiento.loadResultSet(ls_rs);
			myCenmanInvMantenimientoes.addElement(myCenmanInvMantenimiento);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanInvMantenimientoes;
	}
	/**
	 * Runs the same query as search, but the returned SQLIterator loads rows one at a time instead
	 * of all at once. The statement stays open after this method returns, and the caller must call
	 * the iterator's close to release both the statement and the result set.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
				throws SQLException{
		String query="SELECT * FROM CENMAN_INV_MANTENIMIENTO ";
		if(_where!=null && _where.trim().length()>0){
		  query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length()>0){
		  query += " ORDER BY " + _sort + " ";
		}
		java.sql.Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		// The iterator's constructor already moves the cursor to the first row.
		ISQLIterator itCenmanInvMantenimientoes=new SQLIterator(ls_rs);
		return itCenmanInvMantenimientoes;
	}
	/**
	 * Returns COUNT(*) for the rows matching the raw WHERE text, or for the whole table when the
	 * text is null or blank.
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_INV_MANTENIMIENTO ";
		if(_where!=null && _where.trim().length()>0){
		  query += "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		// COUNT(*) without GROUP BY always returns exactly one row, so the result of next is not
		// checked.
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * Shared by the public sum methods. The column name is concatenated into SUM(...), and those
	 * methods pass only fixed column names. SUM over no matching rows gives SQL NULL, which
	 * getDouble reads as 0, so an empty match and a real sum of 0 both return 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException{
		String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_INV_MANTENIMIENTO ";
		if(_where!=null && _where.trim().length()>0){
		  query += "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		// A SUM query without GROUP BY likewise always returns one row.
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Applies an aggregate function named by text, such as MAX or MIN, to a column over the
	 * matching rows and returns the single result as an Object. BigDecimal results become Double,
	 * timestamps become java.sql.Date, and other types pass through unchanged. A NULL aggregate,
	 * as over an empty match, returns null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws SQLException{
		String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_INV_MANTENIMIENTO ";
		if(_where!=null && _where.trim().length()>0){
		  query += "WHERE " + _where + " ";
		}
		java.sql.Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		// Unlike sumByCriteria, this checks next, so the result stays null if no row comes back.
		if(ls_rs.next()){
			obj_result=ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal){
				// For example, a numeric result of 42 delivered as BigDecimal comes back as Double
				// 42.0.
				obj_result=Double.valueOf(((BigDecimal)obj_result).doubleValue());
			}else if(obj_result instanceof java.sql.Timestamp)
				obj_result=new Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * Returns the largest value of the named column over the matching rows. The column name is
	 * spliced into the SQL as given, and the result types follow functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	/**
	 * Works like maxByCriteria with MIN, and returns null when no row matches.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value from the CENMAN_INV_SEQ_MANTENIMIENTO database sequence with SELECT
	 * NEXTVAL FROM DUAL and stores it as this object's key through the setter, which marks the key
	 * modified for the next insert. If the query returns no row, the key is left as it was. The
	 * caller's connection is left open.
	 */
	public void newId(Connection _connection)
		throws SQLException{
		ResultSet rs=null;
		Statement st=null;
		try{
	       st=_connection.createStatement();
	       rs=st.executeQuery("SELECT CENMAN_INV_SEQ_MANTENIMIENTO.NEXTVAL FROM DUAL");
	       if (rs.next()){
	          setIdSecuencialInventario(rs.getLong(1));
	       }
	       // The finally block closes only the statement. Under JDBC that also closes its result
	       // set, so both are released even if an exception skips this line.
	       rs.close();
		}finally{
			if(st!=null) st.close();
		}
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence read and returns it to the pool
	 * in finally, so a failed query still gives the connection back.
	 */
	public void newId()
			throws SQLException{
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try{
			conn=refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn!=null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Walks a result set one row ahead. ne records whether the cursor sits on an unread row, so
	 * hasNext never moves the cursor and can be called any number of times.
	 */
	protected static class SQLIterator implements ISQLIterator{
		/**
		 * Once passed in, the result set is owned by the iterator; close releases it together with
		 * its statement.
		 */
		ResultSet rs;
		boolean ne;
		/**
		 * Moves to the first row at once, so for a query with no rows hasNext is false from the
		 * start.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException{
			return (ne);
		}
		/**
		 * Loads the current row, then advances the cursor, so the returned object is complete
		 * before the cursor moves. With two rows, construction lands on row 1. The first next
		 * returns row 1 and moves to row 2, the second returns row 2 and sets ne to false, and a
		 * third throws NoSuchElementException.
		 */
		public Object next() throws SQLException{
			if(hasNext()){
				CenmanInvMantenimiento myCenmanInvMantenimiento=new CenmanInvMantenimiento();
				myCenmanInvMantenimiento.loadResultSet(rs);
				ne = rs.next();
				return myCenmanInvMantenimiento;
			}else{
				throw(new NoSuchElementException());
			}
		}
		/**
		 * Closes the statement that created the result set first, which under JDBC already closes
		 * the result set; closing an already closed result set then has no effect.
		 */
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}

}
