/*
 * Maps one row of the CENMAN_EM_PLANT_MEDIDAS table to an object and runs the JDBC statements that
 * create, read, change, delete and aggregate such rows. Each column is held as a value plus a null
 * flag and a modified flag. Setters raise both flags, loadResultSet fills the values and clears
 * the modified flags, and insert and update write only the modified columns. OPTIMIST_LOCK carries
 * optimistic locking: insert stores 1, while update and delete match the row on its current lock
 * value and update advances it. The static finders build objects through loadResultSet, and newId
 * draws the key from a named sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Instances hold no connection of their own; every persistence method takes the Connection to use,
 * and no method here commits it or closes it.
 */
public class CenmanEmPlantMedidas 
{
	
	/**
	 * Placeholders follow this column order, with ORDEN after UPDATE_PROGRAM and OPTIMIST_LOCK as
	 * the 21st, so insertAll must bind its values in exactly this sequence.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_EM_PLANT_MEDIDAS(ID_PLANT_MEDIDAS,ID_PLANTILLA,COD_MEDIDA,FLG_MANUAL,ALARMA_SUP,ALARMA_INF,ALARMA_3,FLG_MARCHA,FLG_PARADA,FLG_GENERAL,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ORDEN,FLG_MAINT_NTC_MOD,FLG_MAINT_NTC_GEN,FLG_A1,FLG_A2,FLG_A3,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on both the key and the lock value means a row whose lock changed after this object
	 * read it is left in place, and delete then reports it by throwing.
	 */
	private static final String SQL_DELETE="DELETE FROM CENMAN_EM_PLANT_MEDIDAS WHERE ID_PLANT_MEDIDAS=? AND OPTIMIST_LOCK=?";
	/**
	 * Fetches a single row by key for read; every column is selected so loadResultSet can find
	 * each name it asks for.
	 */
	private static final String SQL_READ="SELECT * FROM CENMAN_EM_PLANT_MEDIDAS WHERE ID_PLANT_MEDIDAS=?";

	/**
	 * Each column uses three fields: the value, a Null flag telling whether the column is SQL
	 * NULL, and a Modified flag telling insert and update to include it. The value field is only
	 * meaningful while its Null flag is false.
	 */
	private long idPlantMedidas;
	/**
	 * Null flags start true and Modified flags start false, so a newly constructed object stands
	 * for an all-NULL row that has nothing pending to write.
	 */
	private boolean idPlantMedidasNull=true;
	private boolean idPlantMedidasModified=false;
	private long idPlantilla;
	private boolean idPlantillaNull=true;
	private boolean idPlantillaModified=false;
	private long codMedida;
	private boolean codMedidaNull=true;
	private boolean codMedidaModified=false;
	private boolean flgManual;
	private boolean flgManualNull=true;
	private boolean flgManualModified=false;
	private double alarmaSup;
	private boolean alarmaSupNull=true;
	private boolean alarmaSupModified=false;
	private double alarmaInf;
	private boolean alarmaInfNull=true;
	private boolean alarmaInfModified=false;
	private double alarma3;
	private boolean alarma3Null=true;
	private boolean alarma3Modified=false;
	private boolean flgMarcha;
	private boolean flgMarchaNull=true;
	private boolean flgMarchaModified=false;
	private boolean flgParada;
	private boolean flgParadaNull=true;
	private boolean flgParadaModified=false;
	private boolean flgGeneral;
	private boolean flgGeneralNull=true;
	private boolean flgGeneralModified=false;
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
	 * Holds the lock value read from or written to the row. update and delete send it in their
	 * WHERE clause, so it must equal the stored value for either call to affect the row.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private long orden;
	private boolean ordenNull=true;
	private boolean ordenModified=false;
	private boolean flgMaintNtcMod;
	private boolean flgMaintNtcModNull=true;
	private boolean flgMaintNtcModModified=false;
	private boolean flgMaintNtcGen;
	private boolean flgMaintNtcGenNull=true;
	private boolean flgMaintNtcGenModified=false;
	private boolean flgA1;
	private boolean flgA1Null=true;
	private boolean flgA1Modified=false;
	private boolean flgA2;
	private boolean flgA2Null=true;
	private boolean flgA2Modified=false;
	private boolean flgA3;
	private boolean flgA3Null=true;
	private boolean flgA3Modified=false;
	
	/**
	 * Returns 0 when the column is NULL; use isNullIdPlantMedidas to tell a real zero from a NULL.
	 */
	public long getIdPlantMedidas()	{	return this.idPlantMedidas; }
	/**
	 * Marks the column as set and pending, so the next insert or update includes it.
	 */
	public void setIdPlantMedidas(final long _idPlantMedidas) { this.idPlantMedidas=_idPlantMedidas;
		this.idPlantMedidasModified=true;
		this.idPlantMedidasNull=false;
	}
	/**
	 * Still marks the column as modified, so the next insert or update explicitly writes NULL
	 * instead of skipping the column.
	 */
	public void setNullIdPlantMedidas() { this.idPlantMedidas=0L;
		this.idPlantMedidasModified=true;
		this.idPlantMedidasNull=true;
	}	
	/**
	 * Static shortcut that sums this column over the rows matching _where; see sumByCriteria for
	 * the empty-result behaviour.
	 */
	public static double sumIdPlantMedidas(final Connection _connection, final String _where) throws SQLException	{	return sumByCriteria(_connection, _where, "ID_PLANT_MEDIDAS"); }
	public boolean isNullIdPlantMedidas() { return this.idPlantMedidasNull;	}
	public long getIdPlantilla()	{	return this.idPlantilla; }
	public void setIdPlantilla(final long _idPlantilla) { this.idPlantilla=_idPlantilla;
		this.idPlantillaModified=true;
		this.idPlantillaNull=false;
	}
	public void setNullIdPlantilla() { this.idPlantilla=0L;
		this.idPlantillaModified=true;
		this.idPlantillaNull=true;
	}	
	public static double sumIdPlantilla(final Connection _connection, final String _where) throws SQLException	{	return sumByCriteria(_connection, _where, "ID_PLANTILLA"); }
	public boolean isNullIdPlantilla() { return this.idPlantillaNull;	}
	public long getCodMedida()	{	return this.codMedida; }
	public void setCodMedida(final long _codMedida) { this.codMedida=_codMedida;
		this.codMedidaModified=true;
		this.codMedidaNull=false;
	}
	public void setNullCodMedida() { this.codMedida=0L;
		this.codMedidaModified=true;
		this.codMedidaNull=true;
	}	
	public static double sumCodMedida(final Connection _connection, final String _where) throws SQLException	{	return sumByCriteria(_connection, _where, "COD_MEDIDA"); }
	public boolean isNullCodMedida() { return this.codMedidaNull;	}
	/**
	 * Returns false both for a stored 0 and for NULL; isNullFlgManual separates the two.
	 */
	public boolean getFlgManual()	{	return this.flgManual; }
	/**
	 * Flags are written as the integers 1 and 0, not as SQL booleans.
	 */
	public void setFlgManual(final boolean _flgManual) { this.flgManual=_flgManual;
		this.flgManualModified=true;
		this.flgManualNull=false;
	}
	public void setNullFlgManual() { this.flgManual=false;
		this.flgManualModified=true;
		this.flgManualNull=true;
	}	
	/**
	 * Because flags are stored as 1 or 0, the sum counts the matching rows whose flag is set. For
	 * example, three rows holding 1, 0 and 1 give 2.0.
	 */
	public static double sumFlgManual(final Connection _connection, final String _where) throws SQLException	{	return sumByCriteria(_connection, _where, "FLG_MANUAL"); }
	public boolean isNullFlgManual() { return this.flgManualNull;	}
	/**
	 * Returns 0.0 when the column is NULL.
	 */
	public double getAlarmaSup()	{	return this.alarmaSup; }
	public void setAlarmaSup(final double _alarmaSup) { this.alarmaSup=_alarmaSup;
		this.alarmaSupModified=true;
		this.alarmaSupNull=false;
	}
	public void setNullAlarmaSup() { this.alarmaSup=0.0;
		this.alarmaSupModified=true;
		this.alarmaSupNull=true;
	}	
	public static double sumAlarmaSup(final Connection _connection, final String _where) throws SQLException	{	return sumByCriteria(_connection, _where, "ALARMA_SUP"); }
	public boolean isNullAlarmaSup() { return this.alarmaSupNull;	}
	public double getAlarmaInf()	{	return this.alarmaInf; }
	public void setAlarmaInf(final double _alarmaInf) { this.alarmaInf=_alarmaInf;
		this.alarmaInfModified=true;
		this.alarmaInfNull=false;
	}
	public void setNullAlarmaInf() { this.alarmaInf=0.0;
		this.alarmaInfModified=true;
		this.alarmaInfNull=true;
	}	
	public static double sumAlarmaInf(final Connection _connection, final String _where) throws SQLException	{	return sumByCriteria(_connection, _where, "ALARMA_INF"); }
	public boolean isNullAlarmaInf() { return this.alarmaInfNull;	}
	public double getAlarma3()	{	return this.alarma3; }
	public void setAlarma3(final double _alarma3) { this.alarma3=_alarma3;
		this.alarma3Modified=true;
		this.alarma3Null=false;
	}
	public void setNullAlarma3() { this.alarma3=0.0;
		this.alarma3Modified=true;
		this.alarma3Null=true;
	}	
	public static double sumAlarma3(final Connection _connection, final String _where) throws SQLException	{	return sumByCriteria(_connection, _where, "ALARMA_3"); }
	public boolean isNullAlarma3() { return this.alarma3Null;	}
	public boolean getFlgMarcha()	{	return this.flgMarcha; }
	public void setFlgMarcha(final boolean _flgMarcha) { this.flgMarcha=_flgMarcha;
		this.flgMarchaModified=true;
		this.flgMarchaNull=false;
	}
	public void setNullFlgMarcha() { this.flgMarcha=false;
		this.flgMarchaModified=true;
		this.flgMarchaNull=true;
	}	
	public static double sumFlgMarcha(final Connection _connection, final String _where) throws SQLException	{	return sumByCriteria(_connection, _where, "FLG_MARCHA"); }
	public boolean isNullFlgMarcha() { return this.flgMarchaNull;	}
	public boolean getFlgParada()	{	return this.flgParada; }
	public void setFlgParada(final boolean _flgParada) { this.flgParada=_flgParada;
		this.flgParadaModified=true;
		this.flgParadaNull=false;
	}
	public void setNullFlgParada() { this.flgParada=false;
		this.flgParadaModified=true;
		this.flgParadaNull=true;
	}	
	public static double sumFlgParada(final Connection _connection, final String _where) throws SQLException	{	return sumByCriteria(_connection, _where, "FLG_PARADA"); }
	public boolean isNullFlgParada() { return this.flgParadaNull;	}
	public boolean getFlgGeneral()	{	return this.flgGeneral; }
	public void setFlgGeneral(final boolean _flgGeneral) { this.flgGeneral=_flgGeneral;
		this.flgGeneralModified=true;
		this.flgGeneralNull=false;
	}
	public void setNullFlgGeneral() { this.flgGeneral=false;
		this.flgGeneralModified=true;
		this.flgGeneralNull=true;
	}	
	public static double sumFlgGeneral(final Connection _connection, final String _where) throws SQLException	{	return sumByCriteria(_connection, _where, "FLG_GENERAL"); }
	public boolean isNullFlgGeneral() { return this.flgGeneralNull;	}
	public Date getCreateDate()	{	return this.createDate; }
	/**
	 * Passes the date through SQLLanguageHelper.simpleDateWithoutTime instead of storing it as
	 * given. The null flag is derived from whatever the helper returned.
	 */
	public void setCreateDate(final Date _createDate) { this.createDate=SQLLanguageHelper.simpleDateWithoutTime( _createDate );
		this.createDateModified=true;
		this.createDateNull=(this.createDate==null);
	}
	/**
	 * Stores the date exactly as passed, without the helper call that setCreateDate makes.
	 */
	public void setCreateDateExtended(final Date _createDate) { this.createDate = _createDate; 
		this.createDateModified=true;
		this.createDateNull=(this.createDate==null);
	}
	public void setNullCreateDate() { this.createDate=null;
		this.createDateModified=true;
		this.createDateNull=true;
	}
	public boolean isNullCreateDate() { return this.createDateNull;	}
	public Date getUpdateDate()	{	return this.updateDate; }
	/**
	 * Same handling as setCreateDate, applied to UPDATE_DATE.
	 */
	public void setUpdateDate(final Date _updateDate) { this.updateDate=SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
		this.updateDateModified=true;
		this.updateDateNull=(this.updateDate==null);
	}
	public void setUpdateDateExtended(final Date _updateDate) { this.updateDate = _updateDate; 
		this.updateDateModified=true;
		this.updateDateNull=(this.updateDate==null);
	}
	public void setNullUpdateDate() { this.updateDate=null;
		this.updateDateModified=true;
		this.updateDateNull=true;
	}
	public boolean isNullUpdateDate() { return this.updateDateNull;	}
	/**
	 * A null field and the literal text "null" both come back as an empty string. isNullUpdateUser
	 * reports true only for an actual null, so the text "null" is not treated as NULL there.
	 */
	public String getUpdateUser() { 
		if(this.updateUser==null) return ""; 
		else if(updateUser.equals("null")) return ""; 
		else return this.updateUser;	
	}
	/**
	 * Passing null is accepted and marks the column NULL, just as setNullUpdateUser does.
	 */
	public void setUpdateUser(final String _updateUser) 
	{ 
		this.updateUser=_updateUser;
		this.updateUserModified=true;
		this.updateUserNull=(this.updateUser==null);
	}
	public void setNullUpdateUser() 
	{ 
		this.updateUser=null;
		this.updateUserModified=true;
		this.updateUserNull=true;
	}	
	public boolean isNullUpdateUser() { return this.updateUserNull;	}
	/**
	 * Same mapping as getUpdateUser: null or the text "null" yields an empty string.
	 */
	public String getUpdateProgram() { 
		if(this.updateProgram==null) return ""; 
		else if(updateProgram.equals("null")) return ""; 
		else return this.updateProgram;	
	}
	public void setUpdateProgram(final String _updateProgram) 
	{ 
		this.updateProgram=_updateProgram;
		this.updateProgramModified=true;
		this.updateProgramNull=(this.updateProgram==null);
	}
	public void setNullUpdateProgram() 
	{ 
		this.updateProgram=null;
		this.updateProgramModified=true;
		this.updateProgramNull=true;
	}	
	public boolean isNullUpdateProgram() { return this.updateProgramNull;	}
	/**
	 * Reflects the lock value after the last load, insert or update made through this object.
	 */
	public long getOptimistLock()	{	return this.optimistLock; }
	/**
	 * Changing the lock by hand changes which stored lock value the next update or delete will
	 * match. insert ignores this flag and always writes 1.
	 */
	public void setOptimistLock(final long _optimistLock) { this.optimistLock=_optimistLock;
		this.optimistLockModified=true;
		this.optimistLockNull=false;
	}
	public void setNullOptimistLock() { this.optimistLock=0L;
		this.optimistLockModified=true;
		this.optimistLockNull=true;
	}	
	/**
	 * Sums lock values over matching rows. As with every sum helper, no matching rows yields 0.0.
	 */
	public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException	{	return sumByCriteria(_connection, _where, "OPTIMIST_LOCK"); }
	public boolean isNullOptimistLock() { return this.optimistLockNull;	}
	public long getOrden()	{	return this.orden; }
	public void setOrden(final long _orden) { this.orden=_orden;
		this.ordenModified=true;
		this.ordenNull=false;
	}
	public void setNullOrden() { this.orden=0L;
		this.ordenModified=true;
		this.ordenNull=true;
	}	
	/**
	 * ORDEN is bound as a long on write, but this sum returns it as a double.
	 */
	public static double sumOrden(final Connection _connection, final String _where) throws SQLException	{	return sumByCriteria(_connection, _where, "ORDEN"); }
	public boolean isNullOrden() { return this.ordenNull;	}
	public boolean getFlgMaintNtcMod()	{	return this.flgMaintNtcMod; }
	public void setFlgMaintNtcMod(final boolean _flgMaintNtcMod) { this.flgMaintNtcMod=_flgMaintNtcMod;
		this.flgMaintNtcModModified=true;
		this.flgMaintNtcModNull=false;
	}
	public void setNullFlgMaintNtcMod() { this.flgMaintNtcMod=false;
		this.flgMaintNtcModModified=true;
		this.flgMaintNtcModNull=true;
	}	
	public static double sumFlgMaintNtcMod(final Connection _connection, final String _where) throws SQLException	{	return sumByCriteria(_connection, _where, "FLG_MAINT_NTC_MOD"); }
	public boolean isNullFlgMaintNtcMod() { return this.flgMaintNtcModNull;	}
	public boolean getFlgMaintNtcGen()	{	return this.flgMaintNtcGen; }
	public void setFlgMaintNtcGen(final boolean _flgMaintNtcGen) { this.flgMaintNtcGen=_flgMaintNtcGen;
		this.flgMaintNtcGenModified=true;
		this.flgMaintNtcGenNull=false;
	}
	public void setNullFlgMaintNtcGen() { this.flgMaintNtcGen=false;
		this.flgMaintNtcGenModified=true;
		this.flgMaintNtcGenNull=true;
	}	
	public static double sumFlgMaintNtcGen(final Connection _connection, final String _where) throws SQLException	{	return sumByCriteria(_connection, _where, "FLG_MAINT_NTC_GEN"); }
	public boolean isNullFlgMaintNtcGen() { return this.flgMaintNtcGenNull;	}
	public boolean getFlgA1()	{	return this.flgA1; }
	public void setFlgA1(final boolean _flgA1) { this.flgA1=_flgA1;
		this.flgA1Modified=true;
		this.flgA1Null=false;
	}
	public void setNullFlgA1() { this.flgA1=false;
		this.flgA1Modified=true;
		this.flgA1Null=true;
	}	
	public static double sumFlgA1(final Connection _connection, final String _where) throws SQLException	{	return sumByCriteria(_connection, _where, "FLG_A1"); }
	public boolean isNullFlgA1() { return this.flgA1Null;	}
	public boolean getFlgA2()	{	return this.flgA2; }
	public void setFlgA2(final boolean _flgA2) { this.flgA2=_flgA2;
		this.flgA2Modified=true;
		this.flgA2Null=false;
	}
	public void setNullFlgA2() { this.flgA2=false;
		this.flgA2Modified=true;
		this.flgA2Null=true;
	}	
	public static double sumFlgA2(final Connection _connection, final String _where) throws SQLException	{	return sumByCriteria(_connection, _where, "FLG_A2"); }
	public boolean isNullFlgA2() { return this.flgA2Null;	}
	public boolean getFlgA3()	{	return this.flgA3; }
	public void setFlgA3(final boolean _flgA3) { this.flgA3=_flgA3;
		this.flgA3Modified=true;
		this.flgA3Null=false;
	}
	public void setNullFlgA3() { this.flgA3=false;
		this.flgA3Modified=true;
		this.flgA3Null=true;
	}	
	public static double sumFlgA3(final Connection _connection, final String _where) throws SQLException	{	return sumByCriteria(_connection, _where, "FLG_A3"); }
	public boolean isNullFlgA3() { return this.flgA3Null;	}
	
	/**
	 * Builds a new object through the public setters, so every column of the copy is flagged as
	 * modified, including those copied as NULL. Inserting the copy therefore writes every column,
	 * and the copy keeps the same ID_PLANT_MEDIDAS unless newId is called on it.
	 */
	public CenmanEmPlantMedidas copy() 
	{
		CenmanEmPlantMedidas newObj=new CenmanEmPlantMedidas();
			if(this.idPlantMedidasNull) newObj.setNullIdPlantMedidas();
			else newObj.setIdPlantMedidas( getIdPlantMedidas() );
		
			if(this.idPlantillaNull) newObj.setNullIdPlantilla();
			else newObj.setIdPlantilla( getIdPlantilla() );
		
			if(this.codMedidaNull) newObj.setNullCodMedida();
			else newObj.setCodMedida( getCodMedida() );
		
			if(this.flgManualNull) newObj.setNullFlgManual();
			else newObj.setFlgManual( getFlgManual() );
		
			if(this.alarmaSupNull) newObj.setNullAlarmaSup();
			else newObj.setAlarmaSup( getAlarmaSup() );
		
			if(this.alarmaInfNull) newObj.setNullAlarmaInf();
			else newObj.setAlarmaInf( getAlarmaInf() );
		
			if(this.alarma3Null) newObj.setNullAlarma3();
			else newObj.setAlarma3( getAlarma3() );
		
			if(this.flgMarchaNull) newObj.setNullFlgMarcha();
			else newObj.setFlgMarcha( getFlgMarcha() );
		
			if(this.flgParadaNull) newObj.setNullFlgParada();
			else newObj.setFlgParada( getFlgParada() );
		
			if(this.flgGeneralNull) newObj.setNullFlgGeneral();
			else newObj.setFlgGeneral( getFlgGeneral() );
		
			// The date goes through setCreateDate, not setCreateDateExtended, so the copy holds
			// the helper's result rather than the original Date object.
			if(this.createDateNull) newObj.setNullCreateDate();
			else newObj.setCreateDate( getCreateDate() );
		
			if(this.updateDateNull) newObj.setNullUpdateDate();
			else newObj.setUpdateDate( getUpdateDate() );
		
			// The value is read through getUpdateUser, so a stored text "null" becomes an empty
			// string in the copy, which is then not flagged NULL.
			if(this.updateUserNull) newObj.setNullUpdateUser();
			else newObj.setUpdateUser( getUpdateUser() );
		
			if(this.updateProgramNull) newObj.setNullUpdateProgram();
			else newObj.setUpdateProgram( getUpdateProgram() );
		
			// Copying the lock lets the copy update or delete the same row under the same
			// optimistic check.
			if(this.optimistLockNull) newObj.setNullOptimistLock();
			else newObj.setOptimistLock( getOptimistLock() );
		
			if(this.ordenNull) newObj.setNullOrden();
			else newObj.setOrden( getOrden() );
		
			if(this.flgMaintNtcModNull) newObj.setNullFlgMaintNtcMod();
			else newObj.setFlgMaintNtcMod( getFlgMaintNtcMod() );
		
			if(this.flgMaintNtcGenNull) newObj.setNullFlgMaintNtcGen();
			else newObj.setFlgMaintNtcGen( getFlgMaintNtcGen() );
		
			if(this.flgA1Null) newObj.setNullFlgA1();
			else newObj.setFlgA1( getFlgA1() );
		
			if(this.flgA2Null) newObj.setNullFlgA2();
			else newObj.setFlgA2( getFlgA2() );
		
			if(this.flgA3Null) newObj.setNullFlgA3();
			else newObj.setFlgA3( getFlgA3() );
		
		return newObj;
	}
	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * that later writes send only columns changed since then.
	 */
	protected void resetModifiedFlags()
	{
		this.idPlantMedidasModified=false;
		this.idPlantillaModified=false;
		this.codMedidaModified=false;
		this.flgManualModified=false;
		this.alarmaSupModified=false;
		this.alarmaInfModified=false;
		this.alarma3Modified=false;
		this.flgMarchaModified=false;
		this.flgParadaModified=false;
		this.flgGeneralModified=false;
		this.createDateModified=false;
		this.updateDateModified=false;
		this.updateUserModified=false;
		this.updateProgramModified=false;
		this.optimistLockModified=false;
		this.ordenModified=false;
		this.flgMaintNtcModModified=false;
		this.flgMaintNtcGenModified=false;
		this.flgA1Modified=false;
		this.flgA2Modified=false;
		this.flgA3Modified=false;
	}
	
	/**
	 * Used after delete, so that inserting this object again writes every column rather than only
	 * those changed since it was loaded.
	 */
	protected void setModifiedFlags()
	{
		this.idPlantMedidasModified=true;
		this.idPlantillaModified=true;
		this.codMedidaModified=true;
		this.flgManualModified=true;
		this.alarmaSupModified=true;
		this.alarmaInfModified=true;
		this.alarma3Modified=true;
		this.flgMarchaModified=true;
		this.flgParadaModified=true;
		this.flgGeneralModified=true;
		this.createDateModified=true;
		this.updateDateModified=true;
		this.updateUserModified=true;
		this.updateProgramModified=true;
		this.optimistLockModified=true;
		this.ordenModified=true;
		this.flgMaintNtcModModified=true;
		this.flgMaintNtcGenModified=true;
		this.flgA1Modified=true;
		this.flgA2Modified=true;
		this.flgA3Modified=true;
	}
	
	/**
	 * Builds an INSERT naming only the modified columns plus OPTIMIST_LOCK, which is always
	 * included and always set to 1. Unmodified columns are left out of the statement, so the
	 * database decides their values.
	 */
	public boolean insert(final Connection _connection) throws SQLException 
	{
		// These numbers are only initial capacities; StringBuffer grows as needed, so longer
		// column lists still work.
		final StringBuffer strColumns = new StringBuffer(21*13+2*5);
		final StringBuffer strValues = new StringBuffer(21*3);
		// Acts as the separator before each entry: a space before the first one and a comma before
		// every later one, which avoids a trailing comma.
		char cFirstTime=' ';
		// For example, with only ID_PLANTILLA and ORDEN modified, the columns become
		// "ID_PLANTILLA","ORDEN","OPTIMIST_LOCK" (each name quoted), the values become ?,?,? and
		// the lock takes placeholder 3.
		if(this.idPlantMedidasModified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "ID_PLANT_MEDIDAS" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.idPlantillaModified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "ID_PLANTILLA" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.codMedidaModified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "COD_MEDIDA" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.flgManualModified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "FLG_MANUAL" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.alarmaSupModified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "ALARMA_SUP" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.alarmaInfModified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "ALARMA_INF" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.alarma3Modified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "ALARMA_3" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.flgMarchaModified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "FLG_MARCHA" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.flgParadaModified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "FLG_PARADA" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.flgGeneralModified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "FLG_GENERAL" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.createDateModified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "CREATE_DATE" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.updateDateModified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "UPDATE_DATE" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.updateUserModified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "UPDATE_USER" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.updateProgramModified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "UPDATE_PROGRAM" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.ordenModified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "ORDEN" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.flgMaintNtcModModified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "FLG_MAINT_NTC_MOD" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.flgMaintNtcGenModified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "FLG_MAINT_NTC_GEN" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.flgA1Modified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "FLG_A1" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.flgA2Modified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "FLG_A2" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		if(this.flgA3Modified) 
		{
			strColumns.append( cFirstTime );
			strColumns.append( '\"' ).append( "FLG_A3" ).append( '\"' );
			strValues.append( cFirstTime );
			strValues.append( '?' );
			cFirstTime=',';
		}
		// The lock column is appended unconditionally, so even an object with nothing modified
		// produces a valid one-column insert.
		strColumns.append( cFirstTime );
		strColumns.append( '\"' ).append( "OPTIMIST_LOCK" ).append( '\"' );
		strValues.append( cFirstTime );
		strValues.append( '?' );
		cFirstTime=',';
		StringBuffer strSentence = new StringBuffer( 47 + strColumns.length() + strValues.length() );
		strSentence.append( "INSERT INTO CENMAN_EM_PLANT_MEDIDAS(" );
		strSentence.append( strColumns );
		strSentence.append( ") VALUES (" );
		strSentence.append( strValues );
		strSentence.append( ")" );
		PreparedStatement ps=null;
		// The placeholder index advances only for modified columns, keeping each bound value
		// aligned with its position in the column list built above.
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement( strSentence.toString() );
			
			// These blocks must check the same flags in the same order as the string-building
			// blocks; any mismatch shifts every later value into the wrong column.
			if(this.idPlantMedidasModified)
			{
				if(this.idPlantMedidasNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
				else ps.setLong(iIndex, this.idPlantMedidas);
				iIndex++;
			}
			if(this.idPlantillaModified)
			{
				if(this.idPlantillaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
				else ps.setLong(iIndex, this.idPlantilla);
				iIndex++;
			}
			if(this.codMedidaModified)
			{
				if(this.codMedidaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
				else ps.setLong(iIndex, this.codMedida);
				iIndex++;
			}
			if(this.flgManualModified)
			{
				// A NULL flag is sent as SQL NULL of NUMERIC type, and a set flag is sent as the
				// integer 1 or 0.
				if(this.flgManualNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
				else if(this.flgManual) ps.setInt(iIndex, 1);
				else ps.setInt(iIndex, 0);
				iIndex++;
			}
			if(this.alarmaSupModified)
			{
				if(this.alarmaSupNull) ps.setNull(iIndex, java.sql.Types.DOUBLE );
				else ps.setDouble(iIndex, this.alarmaSup);
				iIndex++;
			}
			if(this.alarmaInfModified)
			{
				if(this.alarmaInfNull) ps.setNull(iIndex, java.sql.Types.DOUBLE );
				else ps.setDouble(iIndex, this.alarmaInf);
				iIndex++;
			}
			if(this.alarma3Modified)
			{
				if(this.alarma3Null) ps.setNull(iIndex, java.sql.Types.DOUBLE );
				else ps.setDouble(iIndex, this.alarma3);
				iIndex++;
			}
			if(this.flgMarchaModified)
			{
				if(this.flgMarchaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
				else if(this.flgMarcha) ps.setInt(iIndex, 1);
				else ps.setInt(iIndex, 0);
				iIndex++;
			}
			if(this.flgParadaModified)
			{
				if(this.flgParadaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
				else if(this.flgParada) ps.setInt(iIndex, 1);
				else ps.setInt(iIndex, 0);
				iIndex++;
			}
			if(this.flgGeneralModified)
			{
				if(this.flgGeneralNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
				else if(this.flgGeneral) ps.setInt(iIndex, 1);
				else ps.setInt(iIndex, 0);
				iIndex++;
			}
			if(this.createDateModified)
			{
				// NULL is typed as DATE, but a present value is sent as a Timestamp built from the
				// Date's milliseconds, so any time-of-day part it holds is passed through.
				if(this.createDateNull) ps.setNull(iIndex, java.sql.Types.DATE );
				else ps.setTimestamp(iIndex, new java.sql.Timestamp( (this.createDate).getTime() ));
				iIndex++;
			}
			if(this.updateDateModified)
			{
				if(this.updateDateNull) ps.setNull(iIndex, java.sql.Types.DATE );
				else ps.setTimestamp(iIndex, new java.sql.Timestamp( (this.updateDate).getTime() ));
				iIndex++;
			}
			if(this.updateUserModified)
			{
				if(this.updateUserNull) ps.setNull(iIndex, java.sql.Types.VARCHAR );
				else ps.setString(iIndex, this.updateUser);
				iIndex++;
			}
			if(this.updateProgramModified)
			{
				if(this.updateProgramNull) ps.setNull(iIndex, java.sql.Types.VARCHAR );
				else ps.setString(iIndex, this.updateProgram);
				iIndex++;
			}
			if(this.ordenModified)
			{
				if(this.ordenNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
				else ps.setLong(iIndex, this.orden);
				iIndex++;
			}
			if(this.flgMaintNtcModModified)
			{
				if(this.flgMaintNtcModNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
				else if(this.flgMaintNtcMod) ps.setInt(iIndex, 1);
				else ps.setInt(iIndex, 0);
				iIndex++;
			}
			if(this.flgMaintNtcGenModified)
			{
				if(this.flgMaintNtcGenNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
				else if(this.flgMaintNtcGen) ps.setInt(iIndex, 1);
				else ps.setInt(iIndex, 0);
				iIndex++;
			}
			if(this.flgA1Modified)
			{
				if(this.flgA1Null) ps.setNull(iIndex, java.sql.Types.NUMERIC );
				else if(this.flgA1) ps.setInt(iIndex, 1);
				else ps.setInt(iIndex, 0);
				iIndex++;
			}
			if(this.flgA2Modified)
			{
				if(this.flgA2Null) ps.setNull(iIndex, java.sql.Types.NUMERIC );
				else if(this.flgA2) ps.setInt(iIndex, 1);
				else ps.setInt(iIndex, 0);
				iIndex++;
			}
			if(this.flgA3Modified)
			{
				if(this.flgA3Null) ps.setNull(iIndex, java.sql.Types.NUMERIC );
				else if(this.flgA3) ps.setInt(iIndex, 1);
				else ps.setInt(iIndex, 0);
				iIndex++;
			}
			// The lock always starts at 1 for a new row, and the field is set to match so a
			// following update sends OPTIMIST_LOCK=1 in its WHERE clause.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		
		finally
		{
			if(ps!=null) ps.close();
		}
		// Flags are cleared only after executeUpdate returns; an SQLException skips this, leaving
		// the object's flags as they were so the same columns would be sent again.
		this.resetModifiedFlags();
		// Always returns true; failure shows up only as a thrown SQLException.
		return true;
    }

	/**
	 * Writes every column through the fixed SQL_INSERT_ALL statement whatever the Modified flags
	 * say. Columns whose Null flag is set, including those never assigned on a new object, are
	 * stored as NULL.
	 */
	public boolean insertAll(final Connection _connection) throws SQLException 
	{
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			// Binding order here follows the column list in SQL_INSERT_ALL, not the field
			// declaration order; ORDEN is bound after UPDATE_PROGRAM.
			if(this.idPlantMedidasNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
			else ps.setLong(iIndex, this.idPlantMedidas);
			iIndex++;
			
			if(this.idPlantillaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
			else ps.setLong(iIndex, this.idPlantilla);
			iIndex++;
			
			if(this.codMedidaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
			else ps.setLong(iIndex, this.codMedida);
			iIndex++;
			
			if(this.flgManualNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
			else ps.setInt(iIndex, (this.flgManual?1:0));
			iIndex++;
			
			if(this.alarmaSupNull) ps.setNull(iIndex, java.sql.Types.DOUBLE );
			else ps.setDouble(iIndex, this.alarmaSup);
			iIndex++;
			
			if(this.alarmaInfNull) ps.setNull(iIndex, java.sql.Types.DOUBLE );
			else ps.setDouble(iIndex, this.alarmaInf);
			iIndex++;
			
			if(this.alarma3Null) ps.setNull(iIndex, java.sql.Types.DOUBLE );
			else ps.setDouble(iIndex, this.alarma3);
			iIndex++;
			
			if(this.flgMarchaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
			else ps.setInt(iIndex, (this.flgMarcha?1:0));
			iIndex++;
			
			if(this.flgParadaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
			else ps.setInt(iIndex, (this.flgParada?1:0));
			iIndex++;
			
			if(this.flgGeneralNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
			else ps.setInt(iIndex, (this.flgGeneral?1:0));
			iIndex++;
			
			if(this.createDateNull) ps.setNull(iIndex, java.sql.Types.DATE );
			else ps.setTimestamp(iIndex, new java.sql.Timestamp( (this.createDate).getTime() ));
			iIndex++;
			
			if(this.updateDateNull) ps.setNull(iIndex, java.sql.Types.DATE );
			else ps.setTimestamp(iIndex, new java.sql.Timestamp( (this.updateDate).getTime() ));
			iIndex++;
			
			if(this.updateUserNull) ps.setNull(iIndex, java.sql.Types.VARCHAR );
			else ps.setString(iIndex, this.updateUser);
			iIndex++;
			
			if(this.updateProgramNull) ps.setNull(iIndex, java.sql.Types.VARCHAR );
			else ps.setString(iIndex, this.updateProgram);
			iIndex++;
			
			if(this.ordenNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
			else ps.setLong(iIndex, this.orden);
			iIndex++;
			
			if(this.flgMaintNtcModNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
			else ps.setInt(iIndex, (this.flgMaintNtcMod?1:0));
			iIndex++;
			
			if(this.flgMaintNtcGenNull) ps.setNull(iIndex, java.sql.Types.NUMERIC );
			else ps.setInt(iIndex, (this.flgMaintNtcGen?1:0));
			iIndex++;
			
			if(this.flgA1Null) ps.setNull(iIndex, java.sql.Types.NUMERIC );
			else ps.setInt(iIndex, (this.flgA1?1:0));
			iIndex++;
			
			if(this.flgA2Null) ps.setNull(iIndex, java.sql.Types.NUMERIC );
			else ps.setInt(iIndex, (this.flgA2?1:0));
			iIndex++;
			
			if(this.flgA3Null) ps.setNull(iIndex, java.sql.Types.NUMERIC );
			else ps.setInt(iIndex, (this.flgA3?1:0));
			iIndex++;
			// Placeholder 21 is the lock, set to 1 just as in insert.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Builds an UPDATE that sets only the modified columns plus the next lock value, matching on
	 * key and current lock. Zero affected rows raises GcgcCorruptedRegisterException, which covers
	 * both a missing row and a row whose lock no longer matches.
	 */
	public boolean update(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		// Only the data columns raise this flag; the lock column appended later does not. An
		// object whose only change is the lock therefore runs no statement.
		boolean hasColumnToUpdate=false;
		// These numbers are only an initial capacity for the SET list.
		final StringBuffer strSet = new StringBuffer(21*15+3*4+10);
		char cFirstTime=' ';
        
        if(this.idPlantMedidasModified)
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_PLANT_MEDIDAS" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.idPlantillaModified)
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_PLANTILLA" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.codMedidaModified)
        {
            strSet.append( cFirstTime );
            strSet.append( "COD_MEDIDA" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.flgManualModified)
        {
            strSet.append( cFirstTime );
            strSet.append( "FLG_MANUAL" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.alarmaSupModified)
        {
            strSet.append( cFirstTime );
            strSet.append( "ALARMA_SUP" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.alarmaInfModified)
        {
            strSet.append( cFirstTime );
            strSet.append( "ALARMA_INF" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.alarma3Modified)
        {
            strSet.append( cFirstTime );
            strSet.append( "ALARMA_3" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.flgMarchaModified)
        {
            strSet.append( cFirstTime );
            strSet.append( "FLG_MARCHA" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.flgParadaModified)
        {
            strSet.append( cFirstTime );
            strSet.append( "FLG_PARADA" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.flgGeneralModified)
        {
            strSet.append( cFirstTime );
            strSet.append( "FLG_GENERAL" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.createDateModified)
        {
            strSet.append( cFirstTime );
            strSet.append( "CREATE_DATE" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.updateDateModified)
        {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_DATE" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.updateUserModified)
        {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_USER" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.updateProgramModified)
        {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_PROGRAM" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.ordenModified)
        {
            strSet.append( cFirstTime );
            strSet.append( "ORDEN" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.flgMaintNtcModModified)
        {
            strSet.append( cFirstTime );
            strSet.append( "FLG_MAINT_NTC_MOD" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.flgMaintNtcGenModified)
        {
            strSet.append( cFirstTime );
            strSet.append( "FLG_MAINT_NTC_GEN" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.flgA1Modified)
        {
            strSet.append( cFirstTime );
            strSet.append( "FLG_A1" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.flgA2Modified)
        {
            strSet.append( cFirstTime );
            strSet.append( "FLG_A2" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(this.flgA3Modified)
        {
            strSet.append( cFirstTime );
            strSet.append( "FLG_A3" ).append( "=?" );
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        // OPTIMIST_LOCK=? is always the last SET entry, so after the data values the lock
        // placeholders come in the order next lock, key, current lock.
        strSet.append( cFirstTime );
        strSet.append( "OPTIMIST_LOCK" ).append( "=?" );
        // When nothing was modified, no statement runs, the lock and flags stay unchanged, and the
        // method still returns true.
        if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(16*4 + 25 + 192 + strSet.length() );
			strSentence.append( "UPDATE CENMAN_EM_PLANT_MEDIDAS SET " );
			strSentence.append( strSet );
            
            // The key in the WHERE clause is bound from the current idPlantMedidas field. If that
            // field was changed with a setter, the statement looks for the row carrying the new
            // key value.
            strSentence.append(" WHERE ID_PLANT_MEDIDAS=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate=null;
			int iIndex=1;
			long lNextOptimistLock;
			try
			{
				psUpdate = _connection.prepareStatement( strSentence.toString() );
                
				// The binding order must mirror the SET list built above, as in insert.
				if(this.idPlantMedidasModified)
				{
					if(this.idPlantMedidasNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
					else psUpdate.setLong(iIndex, this.idPlantMedidas);
					iIndex++;
				}
				if(this.idPlantillaModified)
				{
					if(this.idPlantillaNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
					else psUpdate.setLong(iIndex, this.idPlantilla);
					iIndex++;
				}
				if(this.codMedidaModified)
				{
					if(this.codMedidaNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
					else psUpdate.setLong(iIndex, this.codMedida);
					iIndex++;
				}
				if(this.flgManualModified)
				{
					if(this.flgManualNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
					else if(this.flgManual) psUpdate.setInt(iIndex, 1);
					else psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				if(this.alarmaSupModified)
				{
					if(this.alarmaSupNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE );
					else psUpdate.setDouble(iIndex, this.alarmaSup);
					iIndex++;
				}
				if(this.alarmaInfModified)
				{
					if(this.alarmaInfNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE );
					else psUpdate.setDouble(iIndex, this.alarmaInf);
					iIndex++;
				}
				if(this.alarma3Modified)
				{
					if(this.alarma3Null) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE );
					else psUpdate.setDouble(iIndex, this.alarma3);
					iIndex++;
				}
				if(this.flgMarchaModified)
				{
					if(this.flgMarchaNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
					else if(this.flgMarcha) psUpdate.setInt(iIndex, 1);
					else psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				if(this.flgParadaModified)
				{
					if(this.flgParadaNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
					else if(this.flgParada) psUpdate.setInt(iIndex, 1);
					else psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				if(this.flgGeneralModified)
				{
					if(this.flgGeneralNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
					else if(this.flgGeneral) psUpdate.setInt(iIndex, 1);
					else psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				if(this.createDateModified)
				{
					if(this.createDateNull) psUpdate.setNull(iIndex, java.sql.Types.DATE );
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp( (this.createDate).getTime() ));
					iIndex++;
				}
				if(this.updateDateModified)
				{
					if(this.updateDateNull) psUpdate.setNull(iIndex, java.sql.Types.DATE );
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp( (this.updateDate).getTime() ));
					iIndex++;
				}
				if(this.updateUserModified)
				{
					if(this.updateUserNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
					else psUpdate.setString(iIndex, this.updateUser);
					iIndex++;
				}
				if(this.updateProgramModified)
				{
					if(this.updateProgramNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR );
					else psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
				}
				if(this.ordenModified)
				{
					if(this.ordenNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
					else psUpdate.setLong(iIndex, this.orden);
					iIndex++;
				}
				if(this.flgMaintNtcModModified)
				{
					if(this.flgMaintNtcModNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
					else if(this.flgMaintNtcMod) psUpdate.setInt(iIndex, 1);
					else psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				if(this.flgMaintNtcGenModified)
				{
					if(this.flgMaintNtcGenNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
					else if(this.flgMaintNtcGen) psUpdate.setInt(iIndex, 1);
					else psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				if(this.flgA1Modified)
				{
					if(this.flgA1Null) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
					else if(this.flgA1) psUpdate.setInt(iIndex, 1);
					else psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				if(this.flgA2Modified)
				{
					if(this.flgA2Null) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
					else if(this.flgA2) psUpdate.setInt(iIndex, 1);
					else psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				if(this.flgA3Modified)
				{
					if(this.flgA3Null) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC );
					else if(this.flgA3) psUpdate.setInt(iIndex, 1);
					else psUpdate.setInt(iIndex, 0);
					iIndex++;
				}
				// the lock counter wraps back to 1 after 99
				if(this.optimistLock < 99) lNextOptimistLock = this.optimistLock+1;
				else lNextOptimistLock = 1;
				// For example, a lock read as 5 sends OPTIMIST_LOCK=6 with WHERE ... AND
				// OPTIMIST_LOCK=5; a lock of 99 sends 1 instead.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.idPlantMedidas);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows means the key was not found or another writer already advanced the
				// lock; the exception leaves this object's lock and flags untouched.
				if(psUpdate.executeUpdate()==0) 
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_MEDIDAS");
				}
			}
			finally
			{
				if(psUpdate!=null) psUpdate.close();
			}
			// The new lock is stored only after the row was actually updated, so this object can
			// issue further updates against that row.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 * Deletes by key and current lock value. If no row matches, GcgcCorruptedRegisterException is
	 * thrown and the flags stay as they were.
	 */
	public boolean delete(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Only the key and lock are bound; neither the Null nor the Modified flags are
			// consulted, so a NULL key is sent as 0.
			ps.setLong(iIndex, this.idPlantMedidas);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if(ps.executeUpdate()==0) 
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_MEDIDAS");
			}
		}
		finally
		{
			if(ps!=null) ps.close();
		}
		// After a delete, every column is flagged modified, so a later insert of this object
		// recreates the full row.
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given key; otherwise returns an object loaded with all
	 * columns and with no modified flags set.
	 */
	public static CenmanEmPlantMedidas read(final Connection _connection,
    final long _idPlantMedidas
) throws SQLException 
	{
		CenmanEmPlantMedidas refCenmanEmPlantMedidas = new CenmanEmPlantMedidas();
		PreparedStatement ps=null;
		int iIndex=1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idPlantMedidas);
		iIndex++;
		ResultSet rs=ps.executeQuery();
		if(rs.next())
		{
			refCenmanEmPlantMedidas.loadResultSet(rs);
		}
		else refCenmanEmPlantMedidas=null;
		// Closing the statement also closes its ResultSet under JDBC rules, so the ResultSet needs
		// no separate close here.
		ps.close();
		return refCenmanEmPlantMedidas;
	}

	/**
	 * Reads every column of the cursor's current row by name, recording each Null flag from
	 * wasNull right after that column is read. The caller must have already positioned the cursor
	 * with next().
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException 
	{
		this.idPlantMedidas = _rs.getLong("ID_PLANT_MEDIDAS");
		this.idPlantMedidasNull = _rs.wasNull();
		this.idPlantilla = _rs.getLong("ID_PLANTILLA");
		this.idPlantillaNull = _rs.wasNull();
		this.codMedida = _rs.getLong("COD_MEDIDA");
		this.codMedidaNull = _rs.wasNull();
		// getBoolean turns the stored numeric flag into a boolean; a NULL reads as false with the
		// Null flag set.
		this.flgManual = _rs.getBoolean("FLG_MANUAL");
		this.flgManualNull = _rs.wasNull();
		this.alarmaSup = _rs.getDouble("ALARMA_SUP");
		this.alarmaSupNull = _rs.wasNull();
		this.alarmaInf = _rs.getDouble("ALARMA_INF");
		this.alarmaInfNull = _rs.wasNull();
		this.alarma3 = _rs.getDouble("ALARMA_3");
		this.alarma3Null = _rs.wasNull();
		this.flgMarcha = _rs.getBoolean("FLG_MARCHA");
		this.flgMarchaNull = _rs.wasNull();
		this.flgParada = _rs.getBoolean("FLG_PARADA");
		this.flgParadaNull = _rs.wasNull();
		this.flgGeneral = _rs.getBoolean("FLG_GENERAL");
		this.flgGeneralNull = _rs.wasNull();
		// The column is read twice when present. When it is NULL, only the first read happens, so
		// wasNull on the next line reports that read and the flag still comes out right.
		if(_rs.getDate("CREATE_DATE")!=null) this.createDate = new Date( _rs.getDate("CREATE_DATE").getTime());
		else this.createDate = null;
		// This must directly follow the date read, since wasNull only describes the most recent
		// column fetched.
		this.createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE")!=null) this.updateDate = new Date( _rs.getDate("UPDATE_DATE").getTime());
		else this.updateDate = null;
		this.updateDateNull = _rs.wasNull();
		// A stored NULL leaves the field null, which getUpdateUser then turns into an empty
		// string.
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.orden = _rs.getLong("ORDEN");
		this.ordenNull = _rs.wasNull();
		this.flgMaintNtcMod = _rs.getBoolean("FLG_MAINT_NTC_MOD");
		this.flgMaintNtcModNull = _rs.wasNull();
		this.flgMaintNtcGen = _rs.getBoolean("FLG_MAINT_NTC_GEN");
		this.flgMaintNtcGenNull = _rs.wasNull();
		this.flgA1 = _rs.getBoolean("FLG_A1");
		this.flgA1Null = _rs.wasNull();
		this.flgA2 = _rs.getBoolean("FLG_A2");
		this.flgA2Null = _rs.wasNull();
		this.flgA3 = _rs.getBoolean("FLG_A3");
		this.flgA3Null = _rs.wasNull();
		// The loaded object matches the row, so nothing is marked pending; only later setter calls
		// will be written by update.
		this.resetModifiedFlags();
	}

	/**
	 * The _where and _sort strings are copied verbatim into the SQL text after WHERE and ORDER BY.
	 * A null or all-blank string omits its clause, so passing null for both returns every row in
	 * database order.
	 */
	public static java.util.Vector search(final Connection _connection, final String _where, final String _sort) throws SQLException 
	{
		// For example, _where "ORDEN>2" and _sort "ORDEN" produce SELECT * FROM
		// CENMAN_EM_PLANT_MEDIDAS WHERE ORDEN>2  ORDER BY ORDEN.
		final String query="SELECT * FROM CENMAN_EM_PLANT_MEDIDAS "+
		  ((_where!=null && _where.trim().length()>0)?"WHERE "+_where+" ":"")+
		  ((_sort!=null && _sort.trim().length()>0)?" ORDER BY "+_sort+" ":"");
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The raw Vector holds CenmanEmPlantMedidas objects in result order and is empty, not
		// null, when nothing matches.
		Vector myCenmanEmPlantMedidases = new Vector();
		while( ls_rs.next() ) 
		{
			final CenmanEmPlantMedidas myCenmanEmPlantMedidas = new CenmanEmPlantMedidas();
			myCenmanEmPlantMedidas.loadResultSet(ls_rs);
			myCenmanEmPlantMedidases.addElement(myCenmanEmPlantMedidas);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmPlantMedidases;
	}

	/** Same as search but returns an iterator */
	public static ISQLIterator searchIterator(final Connection _connection, final String _where, final String _sort) throws SQLException 
	{
		// The query is built the same way as in search, but rows are loaded lazily by the iterator
		// instead of all at once.
		final String query="SELECT * FROM CENMAN_EM_PLANT_MEDIDAS "+
		  ((_where!=null && _where.trim().length()>0)?"WHERE "+_where+" ":"")+
		  ((_sort!=null && _sort.trim().length()>0)?" ORDER BY "+_sort+" ":"");
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The Statement and ResultSet stay open after this returns; the caller must call close()
		// on the iterator to release them.
		ISQLIterator itCenmanEmPlantMedidases = new SQLIterator(ls_rs);
		return itCenmanEmPlantMedidases;
	}

	/**
	 * Uses the same verbatim WHERE handling as search; a null or blank filter counts every row.
	 */
	public static long countByCriteria(final Connection _connection, final String _where) throws SQLException 
	{
		final String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PLANT_MEDIDAS "+
		  ((_where!=null && _where.trim().length()>0)?"WHERE "+_where+" ":"");
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always returns exactly one row, so next() is called without checking its
		// result.
		ls_rs.next();
		final long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/**
	 * _columnName is placed directly into SUM(...). SUM over no matching rows yields SQL NULL,
	 * which getDouble reads as 0.0, so an empty match returns 0.0 rather than null.
	 */
	private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException
	{
		final String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_PLANT_MEDIDAS "+
		  ((_where!=null && _where.trim().length()>0)?"WHERE "+_where+" ":"");
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		final double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies the aggregate named by _function to the column and returns the single result. A
	 * BigDecimal is turned into a Double and a Timestamp into a java.sql.Date; other types are
	 * returned as the driver gave them.
	 */
	private static Object functionByCriteria(final Connection _connection, final String _where, final String _columnName, final String _function) throws SQLException
	{
		final String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_PLANT_MEDIDAS "+
		  ((_where!=null && _where.trim().length()>0)?"WHERE "+_where+" ":"");
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// Aggregates return one row even when nothing matches, in which case getObject yields
		// null, and null is what the method returns.
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double( ((java.math.BigDecimal) obj_result).doubleValue() );
			}
			else if(obj_result instanceof java.sql.Timestamp)
			{
				// Only the milliseconds are carried over, so the time of day survives inside the
				// java.sql.Date value.
				obj_result = new Date( ((java.sql.Timestamp) obj_result).getTime() );
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns null when no row matches, or a Double, Date or driver-typed object depending on the
	 * column.
	 */
	public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	/**
	 * Same return rules as maxByCriteria, using MIN.
	 */
	public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
	 * Takes the next value of the CENMAN_SEQ_EM_PLANT_MEDIDAS sequence from the default generator
	 * and assigns it through the setter, so the key is flagged modified and included in the next
	 * insert.
	 */
	public void newId(final Connection _connection) throws SQLException
	{
		this.setIdPlantMedidas(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_PLANT_MEDIDAS", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a pooled connection just for fetching the id and hands it back in finally, even if
	 * the sequence call throws.
	 */
	public void newId() throws SQLException
	{
		final Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			if(conn!=null) refPool.freeConnection(conn);
		}
	}
	
	/**
	 * Wraps an open ResultSet and reads one row ahead, so hasNext can answer without moving the
	 * cursor.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		/**
		 * True while the cursor sits on a row that next() has not yet returned.
		 */
		boolean ne;

		public SQLIterator(final ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			// The first row is fetched in the constructor, so an empty result makes hasNext false
			// from the start.
			this.ne = this.rs.next();
		}

		public boolean hasNext() throws SQLException 
		{
			return this.ne;
		}

		/**
		 * Loads the current row, then advances the cursor, so each row is returned exactly once;
		 * calling it after the last row throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if(hasNext())
			{
				final CenmanEmPlantMedidas myCenmanEmPlantMedidas = new CenmanEmPlantMedidas();
				myCenmanEmPlantMedidas.loadResultSet(this.rs);
				this.ne = this.rs.next();
				return myCenmanEmPlantMedidas;
			}
			else throw new java.util.NoSuchElementException();
		}

		public void close() throws SQLException 
		{
			// The owning Statement is closed first, which under JDBC also closes this ResultSet;
			// the explicit rs.close() that follows then acts on an already-closed set.
			this.rs.getStatement().close();
			this.rs.close();
		}
	}

}
