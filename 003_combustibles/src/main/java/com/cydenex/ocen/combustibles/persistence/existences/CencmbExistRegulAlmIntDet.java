/*
 * Maps one row of table CENCMB_EXIST_REGUL_ALM_INT_DET onto a mutable object and provides the JDBC
 * code to insert, update, delete, read and query such rows. Each column is held as a value plus a
 * null flag and a modified flag. Setters raise the modified flag, while loadResultSet and
 * successful writes clear it, and insert and update write only the columns whose modified flag is
 * set. The OPTIMIST_LOCK column works as a row version: both insert methods write 1, update and
 * delete match on the in-memory value, and update advances it. Static helpers build SELECT, COUNT,
 * SUM, MIN and MAX queries from a WHERE fragment supplied by the caller, and newId fills the key
 * from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.existences;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * The object keeps no connection or statement between calls. Every database method takes the
 * Connection from the caller, except the no-argument newId, which borrows one from Pool.
 */
public class CencmbExistRegulAlmIntDet{

	/**
	 * The column order here fixes the binding order in insertAll: thirteen placeholders, with
	 * OPTIMIST_LOCK last. Changing this list means changing the binds there in step.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_EXIST_REGUL_ALM_INT_DET(N_EXIST_REGUL_ALM_INT_DET,N_USUARIO,FEC_HOR_ACT,N_EXIST_REGUL_ALMACEN_INT,N_UNIDAD_SUMIN,N_MARCOS_ENTREGA,VAL_EXIST_ANT,VAL_EXIST_FIN,EXIST_ANT_TOT,PRECIO_UNIT_ANT,PRECIO_UNIT_FIN,EXIST_FINALES_TOT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches on both key and version, so the delete affects no row when the stored OPTIMIST_LOCK
	 * differs from this object's value.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_EXIST_REGUL_ALM_INT_DET WHERE N_EXIST_REGUL_ALM_INT_DET=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column. loadResultSet reads them by name, so their order in the table does not
	 * matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_EXIST_REGUL_ALM_INT_DET WHERE N_EXIST_REGUL_ALM_INT_DET=?";

	/**
	 * Key value. update and delete bind it in their WHERE clause, and newId fills it.
	 */
	private long nExistRegulAlmIntDet;
	/**
	 * Every column follows this triple: the value, a Null flag and a Modified flag. The Null flag
	 * starts true, so a fresh object reads as all-null. The Modified flag starts false, so a fresh
	 * object writes only the columns set later.
	 */
	private boolean nExistRegulAlmIntDetNull = true;
	private boolean nExistRegulAlmIntDetModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	/**
	 * Copy of the row version. update and delete compare it with the stored value, and insert and
	 * insertAll set it to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	/**
	 * Write time. insert and update stamp it with the current time unless it was set or nulled
	 * since the last load or write.
	 */
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long nExistRegulAlmacenInt;
	private boolean nExistRegulAlmacenIntNull = true;
	private boolean nExistRegulAlmacenIntModified = false;
	private long nUnidadSumin;
	private boolean nUnidadSuminNull = true;
	private boolean nUnidadSuminModified = false;
	private long nMarcosEntrega;
	private boolean nMarcosEntregaNull = true;
	private boolean nMarcosEntregaModified = false;
	/**
	 * The amount and price columns are held as double and bound with Types.DOUBLE. The id columns
	 * above are long and bound with Types.NUMERIC.
	 */
	private double valExistAnt;
	private boolean valExistAntNull = true;
	private boolean valExistAntModified = false;
	private double valExistFin;
	private boolean valExistFinNull = true;
	private boolean valExistFinModified = false;
	private double existAntTot;
	private boolean existAntTotNull = true;
	private boolean existAntTotModified = false;
	private double precioUnitAnt;
	private boolean precioUnitAntNull = true;
	private boolean precioUnitAntModified = false;
	private double precioUnitFin;
	private boolean precioUnitFinNull = true;
	private boolean precioUnitFinModified = false;
	private double existFinalesTot;
	private boolean existFinalesTotNull = true;
	private boolean existFinalesTotModified = false;
	 
	 
	/**
	 * Returns 0 when the column is null, so check isNullNExistRegulAlmIntDet to tell a stored 0
	 * from null. The same holds for every numeric getter in this class.
	 */
	public long getNExistRegulAlmIntDet(){
		return this.nExistRegulAlmIntDet;
	}

	/**
	 * Marks the column as written and non-null, so insert and update include it. Setting the value
	 * it already holds still marks it.
	 */
	public void setNExistRegulAlmIntDet(long _nExistRegulAlmIntDet){
		this.nExistRegulAlmIntDet = _nExistRegulAlmIntDet;
		this.nExistRegulAlmIntDetModified = true;
		this.nExistRegulAlmIntDetNull = false;
	}

	/**
	 * The 0 stored here is only a placeholder: insert and update bind SQL NULL because the null
	 * flag is set.
	 */
	public void setNullNExistRegulAlmIntDet(){
		this.nExistRegulAlmIntDet = 0;
		this.nExistRegulAlmIntDetModified = true;
		this.nExistRegulAlmIntDetNull = true;
	}

	/**
	 * Sum the field of objects who matches the where sentence.
	 * If the where sentence is null, all registers of objects will be summed.
	 */
	public static double sumNExistRegulAlmIntDet(Connection _connection, String _where) throws java.sql.SQLException{
		// Delegates to sumByCriteria with this column's fixed name. Every sum method below follows
		// the same pattern.
		return sumByCriteria(_connection, _where, "N_EXIST_REGUL_ALM_INT_DET");
	}

	/**
	 * Returns true if the value of this entity's property is null.
	 */
	public boolean isNullNExistRegulAlmIntDet(){
		// Reflects the flag, not the value: after setNullNExistRegulAlmIntDet the getter still
		// returns 0.
		return this.nExistRegulAlmIntDetNull;
	}
	 
	public long getNUsuario(){
		return this.nUsuario;
	}

	public void setNUsuario(long _nUsuario){
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	public void setNullNUsuario(){
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	/**
	 * Sum the field of objects who matches the where sentence.
	 * If the where sentence is null, all registers of objects will be summed.
	 */
	public static double sumNUsuario(Connection _connection, String _where) throws java.sql.SQLException{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	/**
	 * Returns true if the value of this entity's property is null.
	 */
	public boolean isNullNUsuario(){
		return this.nUsuarioNull;
	}
	 
	/**
	 * When an object is built by hand for update or delete, this must hold the stored version, or
	 * the WHERE clause matches nothing.
	 */
	public long getOptimistLock(){
		return this.optimistLock;
	}

	/**
	 * The value set here is what update and delete match on. insert and insertAll overwrite it
	 * with 1.
	 */
	public void setOptimistLock(long _optimistLock){
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock(){
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Sum the field of objects who matches the where sentence.
	 * If the where sentence is null, all registers of objects will be summed.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Returns true if the value of this entity's property is null.
	 */
	public boolean isNullOptimistLock(){
		return this.optimistLockNull;
	}
	 
	/**
	 * Unlike the numeric getters, this returns null when the column is null.
	 */
	public java.sql.Date getFecHorAct(){
		return this.fecHorAct;
	}

	/**
	 * Unlike the numeric setters, a null argument sets the null flag. The column still counts as
	 * modified, so insert and update bind SQL NULL and skip the automatic timestamp.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct){
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Same behaviour as setFecHorAct.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct){
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Because the column is now marked modified, insert and update skip their automatic stamping
	 * and write a null time.
	 */
	public void setNullFecHorAct(){
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	/**
	 * Returns true if the value of this entity's property is null.
	 */
	public boolean isNullFecHorAct(){
		return this.fecHorActNull;
	}
	 
	public long getNExistRegulAlmacenInt(){
		return this.nExistRegulAlmacenInt;
	}

	public void setNExistRegulAlmacenInt(long _nExistRegulAlmacenInt){
		this.nExistRegulAlmacenInt = _nExistRegulAlmacenInt;
		this.nExistRegulAlmacenIntModified = true;
		this.nExistRegulAlmacenIntNull = false;
	}

	public void setNullNExistRegulAlmacenInt(){
		this.nExistRegulAlmacenInt = 0;
		this.nExistRegulAlmacenIntModified = true;
		this.nExistRegulAlmacenIntNull = true;
	}

	/**
	 * Sum the field of objects who matches the where sentence.
	 * If the where sentence is null, all registers of objects will be summed.
	 */
	public static double sumNExistRegulAlmacenInt(Connection _connection, String _where) throws java.sql.SQLException{
		return sumByCriteria(_connection, _where, "N_EXIST_REGUL_ALMACEN_INT");
	}

	/**
	 * Returns true if the value of this entity's property is null.
	 */
	public boolean isNullNExistRegulAlmacenInt(){
		return this.nExistRegulAlmacenIntNull;
	}
	 
	public long getNUnidadSumin(){
		return this.nUnidadSumin;
	}

	public void setNUnidadSumin(long _nUnidadSumin){
		this.nUnidadSumin = _nUnidadSumin;
		this.nUnidadSuminModified = true;
		this.nUnidadSuminNull = false;
	}

	public void setNullNUnidadSumin(){
		this.nUnidadSumin = 0;
		this.nUnidadSuminModified = true;
		this.nUnidadSuminNull = true;
	}

	/**
	 * Sum the field of objects who matches the where sentence.
	 * If the where sentence is null, all registers of objects will be summed.
	 */
	public static double sumNUnidadSumin(Connection _connection, String _where) throws java.sql.SQLException{
		return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
	}

	/**
	 * Returns true if the value of this entity's property is null.
	 */
	public boolean isNullNUnidadSumin(){
		return this.nUnidadSuminNull;
	}
	 
	public long getNMarcosEntrega(){
		return this.nMarcosEntrega;
	}

	public void setNMarcosEntrega(long _nMarcosEntrega){
		this.nMarcosEntrega = _nMarcosEntrega;
		this.nMarcosEntregaModified = true;
		this.nMarcosEntregaNull = false;
	}

	public void setNullNMarcosEntrega(){
		this.nMarcosEntrega = 0;
		this.nMarcosEntregaModified = true;
		this.nMarcosEntregaNull = true;
	}

	/**
	 * Sum the field of objects who matches the where sentence.
	 * If the where sentence is null, all registers of objects will be summed.
	 */
	public static double sumNMarcosEntrega(Connection _connection, String _where) throws java.sql.SQLException{
		return sumByCriteria(_connection, _where, "N_MARCOS_ENTREGA");
	}

	/**
	 * Returns true if the value of this entity's property is null.
	 */
	public boolean isNullNMarcosEntrega(){
		return this.nMarcosEntregaNull;
	}
	 
	public double getValExistAnt(){
		return this.valExistAnt;
	}

	public void setValExistAnt(double _valExistAnt){
		this.valExistAnt = _valExistAnt;
		this.valExistAntModified = true;
		this.valExistAntNull = false;
	}

	public void setNullValExistAnt(){
		this.valExistAnt = 0;
		this.valExistAntModified = true;
		this.valExistAntNull = true;
	}

	/**
	 * Sum the field of objects who matches the where sentence.
	 * If the where sentence is null, all registers of objects will be summed.
	 */
	public static double sumValExistAnt(Connection _connection, String _where) throws java.sql.SQLException{
		return sumByCriteria(_connection, _where, "VAL_EXIST_ANT");
	}

	/**
	 * Returns true if the value of this entity's property is null.
	 */
	public boolean isNullValExistAnt(){
		return this.valExistAntNull;
	}

	
	public double getValExistFin(){
		return this.valExistFin;
	}

	public void setValExistFin(double _valExistFin){
		this.valExistFin = _valExistFin;
		this.valExistFinModified = true;
		this.valExistFinNull = false;
	}

	public void setNullValExistFin(){
		this.valExistFin = 0;
		this.valExistFinModified = true;
		this.valExistFinNull = true;
	}

	/**
	 * Sum the field of objects who matches the where sentence.
	 * If the where sentence is null, all registers of objects will be summed.
	 */
	public static double sumValExistFin(Connection _connection, String _where) throws java.sql.SQLException{
		return sumByCriteria(_connection, _where, "VAL_EXIST_FIN");
	}

	/**
	 * Returns true if the value of this entity's property is null.
	 */
	public boolean isNullValExistFin(){
		return this.valExistFinNull;
	}

	public double getExistAntTot(){
		return this.existAntTot;
	}

	public void setExistAntTot(double _existAntTot){
		this.existAntTot = _existAntTot;
		this.existAntTotModified = true;
		this.existAntTotNull = false;
	}

	public void setNullExistAntTot(){
		this.existAntTot = 0;
		this.existAntTotModified = true;
		this.existAntTotNull = true;
	}

	/**
	 * Sum the field of objects who matches the where sentence.
	 * If the where sentence is null, all registers of objects will be summed.
	 */
	public static double sumExistAntTot(Connection _connection, String _where) throws java.sql.SQLException{
		return sumByCriteria(_connection, _where, "EXIST_ANT_TOT");
	}

	/**
	 * Returns true if the value of this entity's property is null.
	 */
	public boolean isNullExistAntTot(){
		return this.existAntTotNull;
	}
	 public double getPrecioUnitAnt(){
		return this.precioUnitAnt;
	}

	public void setPrecioUnitAnt(double _precioUnitAnt){
		this.precioUnitAnt = _precioUnitAnt;
		this.precioUnitAntModified = true;
		this.precioUnitAntNull = false;
	}

	public void setNullPrecioUnitAnt(){
		this.precioUnitAnt = 0;
		this.precioUnitAntModified = true;
		this.precioUnitAntNull = true;
	}

	/**
	 * Sum the field of objects who matches the where sentence.
	 * If the where sentence is null, all registers of objects will be summed.
	 */
	public static double sumPrecioUnitAnt(Connection _connection, String _where) throws java.sql.SQLException{
		return sumByCriteria(_connection, _where, "PRECIO_UNIT_ANT");
	}

	/**
	 * Returns true if the value of this entity's property is null.
	 */
	public boolean isNullPrecioUnitAnt(){
		return this.precioUnitAntNull;
	}
	 
	public double getPrecioUnitFin(){
		return this.precioUnitFin;
	}

	public void setPrecioUnitFin(double _precioUnitFin){
		this.precioUnitFin = _precioUnitFin;
		this.precioUnitFinModified = true;
		this.precioUnitFinNull = false;
	}

	public void setNullPrecioUnitFin(){
		this.precioUnitFin = 0;
		this.precioUnitFinModified = true;
		this.precioUnitFinNull = true;
	}

	/**
	 * Sum the field of objects who matches the where sentence.
	 * If the where sentence is null, all registers of objects will be summed.
	 */
	public static double sumPrecioUnitFin(Connection _connection, String _where) throws java.sql.SQLException{
		return sumByCriteria(_connection, _where, "PRECIO_UNIT_FIN");
	}

	/**
	 * Returns true if the value of this entity's property is null.
	 */
	public boolean isNullPrecioUnitFin(){
		return this.precioUnitFinNull;
	}
	 
	public double getExistFinalesTot(){
		return this.existFinalesTot;
	}

	public void setExistFinalesTot(double _existFinalesTot){
		this.existFinalesTot = _existFinalesTot;
		this.existFinalesTotModified = true;
		this.existFinalesTotNull = false;
	}

	public void setNullExistFinalesTot(){
		this.existFinalesTot = 0;
		this.existFinalesTotModified = true;
		this.existFinalesTotNull = true;
	}

	/**
	 * Sum the field of objects who matches the where sentence.
	 * If the where sentence is null, all registers of objects will be summed.
	 */
	public static double sumExistFinalesTot(Connection _connection, String _where) throws java.sql.SQLException{
		return sumByCriteria(_connection, _where, "EXIST_FINALES_TOT");
	}

	/**
	 * Returns true if the value of this entity's property is null.
	 */
	public boolean isNullExistFinalesTot(){
		return this.existFinalesTotNull;
	}

	/**
	 * Creates a new instance of this class and copies in it all the properties of this instance.
	 */
	public CencmbExistRegulAlmIntDet  copy(){

		// Every branch goes through a setter, so the copy has all modified flags set even if this
		// object had none. Inserting the copy therefore writes every column, nulls included.
		CencmbExistRegulAlmIntDet newObj = new CencmbExistRegulAlmIntDet ();
		if (this.nExistRegulAlmIntDetNull)
			newObj.setNullNExistRegulAlmIntDet();
		else
			newObj.setNExistRegulAlmIntDet(this.getNExistRegulAlmIntDet());

		if (this.nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());

		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());

		// The Date is passed as is, so the copy and this object refer to the same java.sql.Date
		// instance.
		if (this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());

		if (this.nExistRegulAlmacenIntNull)
			newObj.setNullNExistRegulAlmacenInt();
		else
			newObj.setNExistRegulAlmacenInt(this.getNExistRegulAlmacenInt());

		if (this.nUnidadSuminNull)
			newObj.setNullNUnidadSumin();
		else
			newObj.setNUnidadSumin(this.getNUnidadSumin());

		if (this.nMarcosEntregaNull)
			newObj.setNullNMarcosEntrega();
		else
			newObj.setNMarcosEntrega(this.getNMarcosEntrega());

		if (this.valExistAntNull)
			newObj.setNullValExistAnt();
		else
			newObj.setValExistAnt(this.getValExistAnt());

		if (this.valExistFinNull)
			newObj.setNullValExistFin();
		else
			newObj.setValExistFin(this.getValExistFin());

		if (this.existAntTotNull)
			newObj.setNullExistAntTot();
		else
			newObj.setExistAntTot(this.getExistAntTot());

		if (this.precioUnitAntNull)
			newObj.setNullPrecioUnitAnt();
		else
			newObj.setPrecioUnitAnt(this.getPrecioUnitAnt());

		if (this.precioUnitFinNull)
			newObj.setNullPrecioUnitFin();
		else
			newObj.setPrecioUnitFin(this.getPrecioUnitFin());

		if (this.existFinalesTotNull)
			newObj.setNullExistFinalesTot();
		else
			newObj.setExistFinalesTot(this.getExistFinalesTot());


		return newObj;
	}

		/**
		 * Resets the modified flags
		 */
	protected void resetModifiedFlags(){
		// Called after a successful write or a load, so the next update writes only what changes
		// from then on.
		nExistRegulAlmIntDetModified = false;
		nUsuarioModified = false;
		optimistLockModified = false;
		fecHorActModified = false;
		nExistRegulAlmacenIntModified = false;
		nUnidadSuminModified = false;
		nMarcosEntregaModified = false;
		valExistAntModified = false;
		valExistFinModified = false;
		existAntTotModified = false;
		precioUnitAntModified = false;
		precioUnitFinModified = false;
		existFinalesTotModified = false;
	}

	/**
	 * Sets the modified flags
	 */
	protected void setModifiedFlags(){
		// Called after delete, so a later insert of the same object writes every column.
		nExistRegulAlmIntDetModified = true;
		nUsuarioModified = true;
		optimistLockModified = true;
		fecHorActModified = true;
		nExistRegulAlmacenIntModified = true;
		nUnidadSuminModified = true;
		nMarcosEntregaModified = true;
		valExistAntModified = true;
		valExistFinModified = true;
		existAntTotModified = true;
		precioUnitAntModified = true;
		precioUnitFinModified = true;
		existFinalesTotModified = true;
	}

	/**
	* Inserts only registries with modified properties.
	* The nullity of properties are respected.
	*/
	public boolean insert(Connection _connection) throws java.sql.SQLException{


		// Column names and placeholders are built in two parallel buffers. The numbers are initial
		// capacities only, and the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(238);
		StringBuffer strValues = new StringBuffer(39);
		
		// Separator placed before the next item: a space before the first, a comma after that.
		// Example: with only N_USUARIO modified plus the stamped time, the buffers end as `
		// "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"` and ` ?,?,?`.
		char cFirstTime = ' ';

		// Stamps the write time unless the caller set or nulled it. This must run before the
		// columns are built so that FEC_HOR_ACT is included.
		if (!fecHorActModified){
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		// Names are wrapped in double quotes, which makes them case-sensitive identifiers in SQL,
		// so they must match the table's upper-case names. These blocks must stay in the same
		// order as the binding blocks below.
		if (nExistRegulAlmIntDetModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_EXIST_REGUL_ALM_INT_DET");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nUsuarioModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// After the stamping above this flag is always set, so FEC_HOR_ACT is always among the
		// inserted columns.
		if (fecHorActModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nExistRegulAlmacenIntModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_EXIST_REGUL_ALMACEN_INT");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nUnidadSuminModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_UNIDAD_SUMIN");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (nMarcosEntregaModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_MARCOS_ENTREGA");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (valExistAntModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VAL_EXIST_ANT");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (valExistFinModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VAL_EXIST_FIN");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (existAntTotModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EXIST_ANT_TOT");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (precioUnitAntModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PRECIO_UNIT_ANT");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (precioUnitFinModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PRECIO_UNIT_FIN");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (existFinalesTotModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("EXIST_FINALES_TOT");
			strColumns.append('"');
			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended unconditionally and last, so its placeholder is always the
		// final one. The key column, by contrast, is sent only if it was set, for example by
		// newId.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// Sized from the fixed statement text plus both buffers.
		StringBuffer strSentence = new StringBuffer(54 + strColumns.length()  + strValues.length());

		strSentence.append("INSERT INTO CENCMB_EXIST_REGUL_ALM_INT_DET(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");


		PreparedStatement ps = null;
		// The parameter index advances once per bound column, in the same order the columns were
		// appended above. If the two sequences diverge, values land in the wrong columns.
		int iIndex = 1;

		try{
			ps = _connection.prepareStatement(strSentence.toString());
			
			if (nExistRegulAlmIntDetModified){
				if (nExistRegulAlmIntDetNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex , nExistRegulAlmIntDet);
				iIndex++;
			}

			if (nUsuarioModified){
				if (nUsuarioNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex , nUsuario);
				iIndex++;
			}

			// The java.sql.Date is bound as a Timestamp built from its milliseconds, so the time
			// of day is sent along with the date.
			if (fecHorActModified){
				if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if (nExistRegulAlmacenIntModified){
				if (nExistRegulAlmacenIntNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex , nExistRegulAlmacenInt);
				iIndex++;
			}

			if (nUnidadSuminModified){
				if (nUnidadSuminNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex , nUnidadSumin);
				iIndex++;
			}

			if (nMarcosEntregaModified){
				if (nMarcosEntregaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex , nMarcosEntrega);
				iIndex++;
			}

			if (valExistAntModified){
				if (valExistAntNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, valExistAnt);
				iIndex++;
			}

			if (valExistFinModified){
				if (valExistFinNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, valExistFin);
				iIndex++;
			}

			if (existAntTotModified){
				if (existAntTotNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, existAntTot);
				iIndex++;
			}

			if (precioUnitAntModified){
				if (precioUnitAntNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, precioUnitAnt);
				iIndex++;
			}

			if (precioUnitFinModified){
				if (precioUnitFinNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, precioUnitFin);
				iIndex++;
			}

			if (existFinalesTotModified){
				if (existFinalesTotNull)
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex, existFinalesTot);
				iIndex++;
			}

			
			// The last placeholder is the version column, and a new row starts at 1. The object's
			// copy is set to match before the execute, so a later update or delete finds the row.
			ps.setLong(iIndex , 1);
			setOptimistLock(1);
			ps.executeUpdate();
			

		}finally{
			// Closes the statement even when executeUpdate throws.
			if (ps != null)
				ps.close();
		}

		// Reached only when the statement ran without exception. On failure the modified flags
		// stay set, but optimistLock has already been set to 1 in memory.
		resetModifiedFlags();
		// Always true; failures surface as SQLException instead.
		return true;
	}

		
	/**
	* 	Inserts all the properties registered in the database.
	*/
	public boolean insertAll(Connection _connection) throws java.sql.SQLException{


		// Writes every column whatever its modified flag, binding in the order of SQL_INSERT_ALL.
		// Unlike insert, it does not stamp FEC_HOR_ACT, so a time never set is written as null.
		PreparedStatement ps = null;
		int iIndex = 1;

		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			if (nExistRegulAlmIntDetNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex , nExistRegulAlmIntDet);
			iIndex++;

			if (nUsuarioNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex , nUsuario);
			iIndex++;

			if (fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;

			if (nExistRegulAlmacenIntNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex , nExistRegulAlmacenInt);
			iIndex++;

			if (nUnidadSuminNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex , nUnidadSumin);
			iIndex++;

			if (nMarcosEntregaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex , nMarcosEntrega);
			iIndex++;

			if (valExistAntNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, valExistAnt);
			iIndex++;

			if (valExistFinNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, valExistFin);
			iIndex++;

			if (existAntTotNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, existAntTot);
			iIndex++;

			if (precioUnitAntNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, precioUnitAnt);
			iIndex++;

			if (precioUnitFinNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, precioUnitFin);
			iIndex++;

			if (existFinalesTotNull)
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex, existFinalesTot);
			iIndex++;

			
			// The thirteenth placeholder: as in insert, the version starts at 1.
			ps.setLong(iIndex , 1);
			setOptimistLock(1);
			ps.executeUpdate();
			
		}finally{
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();

		return true;
	}

	/**
	* Updates only registries with modified properties.
	* The nullity of properties are respected.
	* After the update, the modified flags are reset.
	*/
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException{

		StringBuffer strSet = new StringBuffer(264);
		
		// Same separator scheme as in insert: a space before the first assignment, a comma after
		// that.
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// The version value to write. It is computed below from the current one.
		long lNextOptimistLock = 1;
		
		// Same stamping as in insert, so each update refreshes the write time unless the caller
		// set or nulled it.
		if (!fecHorActModified){
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}

		// The WHERE clause binds this same field, so a modified key serves both as the new value
		// and as the key of the row to match.
		if (nExistRegulAlmIntDetModified){
			strSet.append(cFirstTime);
			strSet.append("N_EXIST_REGUL_ALM_INT_DET");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nUsuarioModified){
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorActModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nExistRegulAlmacenIntModified){
			strSet.append(cFirstTime);
			strSet.append("N_EXIST_REGUL_ALMACEN_INT");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nUnidadSuminModified){
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (nMarcosEntregaModified){
			strSet.append(cFirstTime);
			strSet.append("N_MARCOS_ENTREGA");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (valExistAntModified){
			strSet.append(cFirstTime);
			strSet.append("VAL_EXIST_ANT");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (valExistFinModified){
			strSet.append(cFirstTime);
			strSet.append("VAL_EXIST_FIN");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (existAntTotModified){
			strSet.append(cFirstTime);
			strSet.append("EXIST_ANT_TOT");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (precioUnitAntModified){
			strSet.append(cFirstTime);
			strSet.append("PRECIO_UNIT_ANT");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (precioUnitFinModified){
			strSet.append(cFirstTime);
			strSet.append("PRECIO_UNIT_FIN");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (existFinalesTotModified){
			strSet.append(cFirstTime);
			strSet.append("EXIST_FINALES_TOT");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// OPTIMIST_LOCK is always in the SET list, but it does not raise hasColumnToUpdate.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");



		// When this is false, no statement runs, the version is not advanced, and true is still
		// returned.
		if (hasColumnToUpdate){

			StringBuffer strSentence = new StringBuffer(63 + strSet.length() + 33);
			strSentence.append("UPDATE CENCMB_EXIST_REGUL_ALM_INT_DET SET ");
			strSentence.append(strSet);
			// Matches on key and on the version this object last saw. If another write changed the
			// row since then, the stored version differs and no row is updated.
			strSentence.append(" WHERE N_EXIST_REGUL_ALM_INT_DET=? AND OPTIMIST_LOCK=?");


			PreparedStatement psUpdate = null;
			int iIndex = 1;
	
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				if (nExistRegulAlmIntDetModified){
					if (nExistRegulAlmIntDetNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex , nExistRegulAlmIntDet);
					iIndex++;
				}

				if (nUsuarioModified){
					if (nUsuarioNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex , nUsuario);
					iIndex++;
				}

				if (fecHorActModified){
					if (fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}

				if (nExistRegulAlmacenIntModified){
					if (nExistRegulAlmacenIntNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex , nExistRegulAlmacenInt);
					iIndex++;
				}

				if (nUnidadSuminModified){
					if (nUnidadSuminNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex , nUnidadSumin);
					iIndex++;
				}

				if (nMarcosEntregaModified){
					if (nMarcosEntregaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex , nMarcosEntrega);
					iIndex++;
				}

				if (valExistAntModified){
					if (valExistAntNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, valExistAnt);
					iIndex++;
				}

				if (valExistFinModified){
					if (valExistFinNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, valExistFin);
					iIndex++;
				}

				if (existAntTotModified){
					if (existAntTotNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, existAntTot);
					iIndex++;
				}

				if (precioUnitAntModified){
					if (precioUnitAntNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, precioUnitAnt);
					iIndex++;
				}

				if (precioUnitFinModified){
					if (precioUnitFinNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, precioUnitFin);
					iIndex++;
				}

				if (existFinalesTotModified){
					if (existFinalesTotNull)
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, existFinalesTot);
					iIndex++;
				}

				
				// The version wraps within 1 to 99: 5 becomes 6, 99 becomes 1, and the 0 of an
				// object whose version was never loaded or set becomes 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
		
				// First the SET value for OPTIMIST_LOCK, then the two WHERE parameters: key, then
				// current version.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				
				iIndex++;
				psUpdate.setLong(iIndex, nExistRegulAlmIntDet);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
		
				// Zero rows means the key is absent or the stored version has moved on. The
				// exception leaves this object's version and modified flags unchanged.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_EXIST_REGUL_ALM_INT_DET");
	
			}finally{
				if (psUpdate != null)
					psUpdate.close();
			}
	
			// The object adopts the new version only after success. setOptimistLock raises its
			// modified flag, which the reset on the next line clears.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	* Deletes a register from the databases using as key the properties flagged
	* as identifier for this table.
	*/
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException{

		// Binds key and version directly and ignores the null flags, so a null key is sent as its
		// placeholder 0.
		PreparedStatement ps = null;
		int iIndex = 1;

		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex , nExistRegulAlmIntDet);
			iIndex++;
			ps.setLong(iIndex , optimistLock);
			// Zero rows means the key is absent or the version no longer matches, and this is
			// reported with the same exception as update.
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_EXIST_REGUL_ALM_INT_DET");
		}finally{
			if (ps != null)
				ps.close();
		}

		// The field values stay in memory. With every flag raised, a following insert would
		// recreate the row in full.
		setModifiedFlags();
		return true;
	}

	/**
	* Reads a register of the table into a new instance; returns null if it doesn't exist.
	*/
	public static CencmbExistRegulAlmIntDet read(Connection _connection, long _nExistRegulAlmIntDet) throws java.sql.SQLException{

		// A fresh instance is filled from the first matching row; other rows, if any, are ignored.
		CencmbExistRegulAlmIntDet refCencmbExistRegulAlmIntDet = new CencmbExistRegulAlmIntDet();

		PreparedStatement ps = null;
		int iIndex = 1;
		ResultSet rs;
		
		// The result set is not closed separately. Closing the statement on the last lines
		// releases it under JDBC rules.
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex , _nExistRegulAlmIntDet);
		iIndex++;
		rs = ps.executeQuery();

		// No row gives null rather than an empty object, so callers must check for null.
		if (rs.next())
			refCencmbExistRegulAlmIntDet.loadResultSet(rs);
		else
			refCencmbExistRegulAlmIntDet = null;

		ps.close();
		return refCencmbExistRegulAlmIntDet;
	}


	/**
	* Copy the fields of the resulset into the this instance.
	*/
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException{

		// Each getter is followed at once by wasNull, which reports only on the last column read.
		// Reading another column in between would give a wrong null flag.
		nExistRegulAlmIntDet = _rs.getLong("N_EXIST_REGUL_ALM_INT_DET");
		nExistRegulAlmIntDetNull = _rs.wasNull();

		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		// The column may be read twice, but wasNull below still refers to FEC_HOR_ACT. A new Date
		// is built from the milliseconds.
		if (_rs.getDate("FEC_HOR_ACT")!=null)
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();

		nExistRegulAlmacenInt = _rs.getLong("N_EXIST_REGUL_ALMACEN_INT");
		nExistRegulAlmacenIntNull = _rs.wasNull();

		nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
		nUnidadSuminNull = _rs.wasNull();

		nMarcosEntrega = _rs.getLong("N_MARCOS_ENTREGA");
		nMarcosEntregaNull = _rs.wasNull();

		valExistAnt = _rs.getDouble("VAL_EXIST_ANT");
		valExistAntNull = _rs.wasNull();

		valExistFin = _rs.getDouble("VAL_EXIST_FIN");
		valExistFinNull = _rs.wasNull();

		existAntTot = _rs.getDouble("EXIST_ANT_TOT");
		existAntTotNull = _rs.wasNull();

		precioUnitAnt = _rs.getDouble("PRECIO_UNIT_ANT");
		precioUnitAntNull = _rs.wasNull();

		precioUnitFin = _rs.getDouble("PRECIO_UNIT_FIN");
		precioUnitFinNull = _rs.wasNull();

		existFinalesTot = _rs.getDouble("EXIST_FINALES_TOT");
		existFinalesTotNull = _rs.wasNull();


		// Clears the modified flags so the loaded state counts as unchanged. The cursor of _rs is
		// not moved, so the caller must position it first.
		resetModifiedFlags();
	}


	/**
	 * Retrieves a collection of objects of this class which matches the where criteria.
	 * If no criteria is established, the method will return all rows stored in this table.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException{

		// _where is placed after WHERE and _sort after ORDER BY exactly as given, so both must be
		// valid SQL text using the table's column names. A null or blank value leaves the clause
		// out.
		String query = "SELECT * FROM CENCMB_EXIST_REGUL_ALM_INT_DET ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " +_where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " +_sort + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
	

		CencmbExistRegulAlmIntDet myCencmbExistRegulAlmIntDet;
		// Raw Vector holding one CencmbExistRegulAlmIntDet per row, in result order. It is empty
		// when nothing matches.
		Vector myCencmbExistRegulAlmIntDetes = new Vector();
	
		while (ls_rs.next()){
			myCencmbExistRegulAlmIntDet = new CencmbExistRegulAlmIntDet();
			myCencmbExistRegulAlmIntDet.loadResultSet(ls_rs);
			myCencmbExistRegulAlmIntDetes.addElement(myCencmbExistRegulAlmIntDet);
		}
	
		// Closed only after every row is copied, so the returned objects hold no database
		// resources.
		ls_rs.close();
		myStatement.close();

		return myCencmbExistRegulAlmIntDetes;
	}

	/**
	 * Retrieves an iterator over the objects of this class which match the where criteria.
	 * If no criteria is established, the iterator will go over all rows stored in this table.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException{

		String query = "SELECT * FROM CENCMB_EXIST_REGUL_ALM_INT_DET ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " +_where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " +_sort + " ";
		
		// The statement and result set stay open and are handed to the iterator. Only its close
		// method releases them.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
	
		ISQLIterator itCencmbExistRegulAlmIntDetes = new SQLIterator(ls_rs);

		return itCencmbExistRegulAlmIntDetes;
	}

	/**
	 * Implementation of ISQLIterator with result set.
	 */
	protected static class SQLIterator implements ISQLIterator{
		/**
		 * Cursor shared with the caller's query. Each next call reads the current row and then
		 * moves it forward.
		 */
		ResultSet rs;
		/**
		 * True while rs sits on an unread row. The constructor reads one row ahead, so hasNext
		 * needs no database call.
		 */
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException{
			return ne;	
		}

		/**
		 * Loads the current row, then advances. After the last row ne is false, and a further call
		 * throws NoSuchElementException.
		 */
		public Object next() throws SQLException{
			if (hasNext()){
				CencmbExistRegulAlmIntDet myCencmbExistRegulAlmIntDet = new CencmbExistRegulAlmIntDet();
				myCencmbExistRegulAlmIntDet.loadResultSet(rs);
				ne = rs.next();
				return myCencmbExistRegulAlmIntDet;
			}else{
				throw new NoSuchElementException();
			}
		}
		/**
		 * Closes the statement obtained from the result set, then the result set itself.
		 */
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}


	/**
	 * Counts the registers which matches the criteria. If the criteria is
	 * null, all registers will be counted.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException{

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_EXIST_REGUL_ALM_INT_DET ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " +_where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) without GROUP BY returns exactly one row, so next() is not checked, and no
		// matches yields 0.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Sum the field of objects who matches the where sentence.
	 * If the where sentence is null, all registers of objects will be summed.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{

		// _columnName goes into the SQL text as is. The public sum methods pass fixed column
		// names.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_EXIST_REGUL_ALM_INT_DET ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " +_where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows is SQL NULL, which getDouble returns as 0, so an empty match and a true
		// total of 0 both give 0.0. Example: rows holding 2.5 and 4 give 6.5.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
	
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException{

		// _function and _columnName go into the SQL text unchanged. The callers below pass MAX or
		// MIN with a column chosen by their own caller.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_EXIST_REGUL_ALM_INT_DET ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " +_where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		// The result is normalised: BigDecimal becomes Double and Timestamp becomes java.sql.Date,
		// and other types pass through. A NULL aggregate, as over no matching rows, yields null.
		if (ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
	
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Function to calculate the max value of a field in a table
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
		// Returns null when no row matches, or a Double for numeric columns, or a java.sql.Date
		// for time columns, following functionByCriteria.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Function to calculate the min value of a field in a table
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
		// Same result types as maxByCriteria, with MIN as the function.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	* Assigns a new identifier using the identifier generator.
	* Does not parse the object: 
	*		No validate Null values 
	*		No max value 
	*		No filters 
	*/
	public void newId(Connection _connection) throws java.sql.SQLException{
		// Asks the default generator of SequenceGeneratorManager for a value of the named
		// sequence, passing this class's name and the given connection. The setter stores the
		// value and marks the key modified, so insert includes it.
		setNExistRegulAlmIntDet(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_EXIS_RGL_ALMIN_DET", this.getClass().getName(), _connection));
	}

	/**
	 * Same as newId(Connection), but on a connection borrowed from the shared Pool.
	 */
	public void newId() throws java.sql.SQLException{

		Pool refPool = Pool.getInstance();
		Connection conn = null;
			
		try{
	
			// The connection is returned to the pool in finally, whether or not the sequence call
			// throws.
			conn = refPool.getConnection();
			newId(conn);
	
		}finally{
			if (conn != null) refPool.freeConnection(conn);
		}
	}

}
