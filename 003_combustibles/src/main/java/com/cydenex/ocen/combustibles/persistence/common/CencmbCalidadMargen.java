/*
 * Maps one row of table CENCMB_CALIDAD_MARGEN to an object with nine columns, each kept as a
 * value, a null flag and a modified flag. Setters raise the modified flag. insert and update build
 * their SQL from the modified columns only and then clear the flags. read, search and the iterator
 * fill objects from result sets and leave them unmodified. Writes use OPTIMIST_LOCK as a version
 * counter: insert starts it at 1, while update and delete must match the current value and throw
 * GcgcCorruptedRegisterException when no row matches. Static helpers run count, sum, max and min
 * queries over caller-supplied WHERE text, and newId takes the key from a database sequence.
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
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances are not tied to a connection; every database method takes the Connection to use, and
 * newId() is the only method that borrows one from the pool itself.
 */
public class CencmbCalidadMargen{
	/**
	 * Used only by insertAll, which binds the nine placeholders in exactly this column order, with
	 * OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL	= "INSERT INTO CENCMB_CALIDAD_MARGEN(N_CALIDAD_MARGEN,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,N_SUMIN,N_COMBUSTIBLE,COD_PARAMETRO,MARGEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on both the key and the lock value makes the delete fail (zero rows) when another
	 * writer has advanced the lock since this object was loaded.
	 */
	private static final String SQL_DELETE	 	= "DELETE FROM CENCMB_CALIDAD_MARGEN WHERE N_CALIDAD_MARGEN=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ	 	= "SELECT * FROM CENCMB_CALIDAD_MARGEN WHERE N_CALIDAD_MARGEN=?";

	/**
	 * Each column has three fields: the value, a Null flag that starts true, and a Modified flag
	 * that starts false. A new object therefore reads as all-null and, until a setter runs, adds
	 * no optional columns to an insert or update.
	 */
	private long nCalidadMargen;
	private boolean nCalidadMargenNull = true;
	private boolean nCalidadMargenModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codCentral;
	private boolean codCentralNull = true;
	private boolean codCentralModified = false;
	private long nSumin;
	private boolean nSuminNull = true;
	private boolean nSuminModified = false;
	private long nCombustible;
	private boolean nCombustibleNull = true;
	private boolean nCombustibleModified = false;
	private long codParametro;
	private boolean codParametroNull = true;
	private boolean codParametroModified = false;
	private double margen;
	private boolean margenNull = true;
	private boolean margenModified = false;


	public long getNCalidadMargen(){
		return nCalidadMargen;
	}
	/**
	 * Any setter marks the column as modified, so the next insert or update writes it even if the
	 * value is unchanged.
	 */
	public void setNCalidadMargen(long _nCalidadMargen){
		nCalidadMargen=_nCalidadMargen;
		nCalidadMargenModified=true;
		nCalidadMargenNull=false;
	}
	/**
	 * The value is zeroed, but the Null flag is what insert and update check, so they bind SQL
	 * NULL rather than 0.
	 */
	public void setNullNCalidadMargen(){
		nCalidadMargen=0;
		nCalidadMargenModified=true;
		nCalidadMargenNull=true;
	}
	/**
	 * @return La sumatoria de los valores para la propiedad en el resultset segun la firma del metodo.
	 */
	public static double sumNCalidadMargen(Connection _connection, String _where) throws SQLException {
		// Delegates to sumByCriteria, so a filter that matches no rows returns 0 rather than null.
		return sumByCriteria(_connection, _where, "N_CALIDAD_MARGEN");
	}
	/**
	 * Indica si el objeto tiene la propiedad con NULL
	 * @return true si la propiedad es NULL, false en caso contrario
	 */
	public boolean isNullNCalidadMargen(){
		return nCalidadMargenNull;
	}


	public long getNUsuario(){
		return nUsuario;
	}
	public void setNUsuario(long _nUsuario){
		nUsuario=_nUsuario;
		nUsuarioModified=true;
		nUsuarioNull=false;
	}
	public void setNullNUsuario(){
		nUsuario=0;
		nUsuarioModified=true;
		nUsuarioNull=true;
	}
	/**
	 * @return La sumatoria de los valores para la propiedad en el resultset segun la firma del metodo.
	 */
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}
	/**
	 * Indica si el objeto tiene la propiedad con NULL
	 * @return true si la propiedad es NULL, false en caso contrario
	 */
	public boolean isNullNUsuario(){
		return nUsuarioNull;
	}


	public Date getFecHorAct(){
		return fecHorAct;
	}
	/**
	 * Unlike the long setters, the null flag here follows the argument, so passing null is the
	 * same as calling setNullFecHorAct.
	 */
	public void setFecHorAct(Date _fecHorAct){
		fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}
	/**
	 * Has the same effect as setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct){
		fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}
	public void setNullFecHorAct(){
		fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	}
	/**
	 * Indica si el objeto tiene la propiedad con NULL
	 * @return true si la propiedad es NULL, false en caso contrario
	 */
	public boolean isNullFecHorAct(){
		return fecHorActNull;
	}


	/**
	 * The lock is set by insert (to 1) and by a successful update (to the next value); delete and
	 * update send the value held here to the database to be matched.
	 */
	public long getOptimistLock(){
		return optimistLock;
	}
	/**
	 * Changing this by hand changes the lock value that the next update or delete expects to find
	 * in the row.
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
	 * @return La sumatoria de los valores para la propiedad en el resultset segun la firma del metodo.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		// Sums the lock counters of the matching rows, using the same SUM query as the other sum
		// helpers.
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	/**
	 * Indica si el objeto tiene la propiedad con NULL
	 * @return true si la propiedad es NULL, false en caso contrario
	 */
	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}


	public long getCodCentral(){
		return codCentral;
	}
	public void setCodCentral(long _codCentral){
		codCentral=_codCentral;
		codCentralModified=true;
		codCentralNull=false;
	}
	public void setNullCodCentral(){
		codCentral=0;
		codCentralModified=true;
		codCentralNull=true;
	}
	/**
	 * @return La sumatoria de los valores para la propiedad en el resultset segun la firma del metodo.
	 */
	public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_CENTRAL");
	}
	/**
	 * Indica si el objeto tiene la propiedad con NULL
	 * @return true si la propiedad es NULL, false en caso contrario
	 */
	public boolean isNullCodCentral(){
		return codCentralNull;
	}


	public long getNSumin(){
		return nSumin;
	}
	public void setNSumin(long _nSumin){
		nSumin=_nSumin;
		nSuminModified=true;
		nSuminNull=false;
	}
	public void setNullNSumin(){
		nSumin=0;
		nSuminModified=true;
		nSuminNull=true;
	}
	/**
	 * @return La sumatoria de los valores para la propiedad en el resultset segun la firma del metodo.
	 */
	public static double sumNSumin(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_SUMIN");
	}
	/**
	 * Indica si el objeto tiene la propiedad con NULL
	 * @return true si la propiedad es NULL, false en caso contrario
	 */
	public boolean isNullNSumin(){
		return nSuminNull;
	}


	public long getNCombustible(){
		return nCombustible;
	}
	public void setNCombustible(long _nCombustible){
		nCombustible=_nCombustible;
		nCombustibleModified=true;
		nCombustibleNull=false;
	}
	public void setNullNCombustible(){
		nCombustible=0;
		nCombustibleModified=true;
		nCombustibleNull=true;
	}
	/**
	 * @return La sumatoria de los valores para la propiedad en el resultset segun la firma del metodo.
	 */
	public static double sumNCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
	}
	/**
	 * Indica si el objeto tiene la propiedad con NULL
	 * @return true si la propiedad es NULL, false en caso contrario
	 */
	public boolean isNullNCombustible(){
		return nCombustibleNull;
	}


	public long getCodParametro(){
		return codParametro;
	}
	public void setCodParametro(long _codParametro){
		codParametro=_codParametro;
		codParametroModified=true;
		codParametroNull=false;
	}
	public void setNullCodParametro(){
		codParametro=0;
		codParametroModified=true;
		codParametroNull=true;
	}
	/**
	 * @return La sumatoria de los valores para la propiedad en el resultset segun la firma del metodo.
	 */
	public static double sumCodParametro(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_PARAMETRO");
	}
	/**
	 * Indica si el objeto tiene la propiedad con NULL
	 * @return true si la propiedad es NULL, false en caso contrario
	 */
	public boolean isNullCodParametro(){
		return codParametroNull;
	}


	/**
	 * margen is the only double column; it is bound with setDouble and read with getDouble.
	 */
	public double getMargen(){
		return margen;
	}
	public void setMargen(double _margen){
		margen=_margen;
		margenModified=true;
		margenNull=false;
	}
	/**
	 * The null state uses 0.0, the double counterpart of the 0 used by the long columns.
	 */
	public void setNullMargen(){
		margen=0.0;
		margenModified=true;
		margenNull=true;
	}
	/**
	 * @return La sumatoria de los valores para la propiedad en el resultset segun la firma del metodo.
	 */
	public static double sumMargen(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "MARGEN");
	}
	/**
	 * Indica si el objeto tiene la propiedad con NULL
	 * @return true si la propiedad es NULL, false en caso contrario
	 */
	public boolean isNullMargen(){
		return margenNull;
	}
	
	/**
	 * Each column goes through its setter or setNull method, so the copy keeps the values and null
	 * states but marks every column as modified. Inserting a copy therefore writes all nine
	 * columns, including explicit NULLs.
	 */
	public CencmbCalidadMargen copy(){
		CencmbCalidadMargen newObj = new CencmbCalidadMargen();
		if (nCalidadMargenNull) newObj.setNullNCalidadMargen();
		else newObj.setNCalidadMargen(getNCalidadMargen());
		if (nUsuarioNull) newObj.setNullNUsuario();
		else newObj.setNUsuario(getNUsuario());
		if (fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorAct(getFecHorAct());
		if (optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		if (codCentralNull) newObj.setNullCodCentral();
		else newObj.setCodCentral(getCodCentral());
		if (nSuminNull) newObj.setNullNSumin();
		else newObj.setNSumin(getNSumin());
		if (nCombustibleNull) newObj.setNullNCombustible();
		else newObj.setNCombustible(getNCombustible());
		if (codParametroNull) newObj.setNullCodParametro();
		else newObj.setCodParametro(getCodParametro());
		if (margenNull) newObj.setNullMargen();
		else newObj.setMargen(getMargen());
		return newObj;
	}


	/**
	 * Called after a successful insert, insertAll, update or loadResultSet, so later writes only
	 * send columns changed after that point.
	 */
	protected void resetModifiedFlags(){
		nCalidadMargenModified=false;
		nUsuarioModified=false;
		fecHorActModified=false;
		optimistLockModified=false;
		codCentralModified=false;
		nSuminModified=false;
		nCombustibleModified=false;
		codParametroModified=false;
		margenModified=false;
	}
	/**
	 * Used by delete so that an object whose row has been removed writes every column if it is
	 * inserted again.
	 */
	protected void setModifiedFlags(){
		nCalidadMargenModified=true;
		nUsuarioModified=true;
		fecHorActModified=true;
		optimistLockModified=true;
		codCentralModified=true;
		nSuminModified=true;
		nCombustibleModified=true;
		codParametroModified=true;
		margenModified=true;
	}


	/**
	 * Builds an INSERT with only the modified columns plus FEC_HOR_ACT and OPTIMIST_LOCK, binds
	 * them in the same order, and sets the lock to 1. Unmodified columns are left out, so the
	 * database decides their values. For example, with only nUsuario and margen set, the columns
	 * become "N_USUARIO","FEC_HOR_ACT","MARGEN","OPTIMIST_LOCK" and the values become four
	 * placeholders.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(126);
		StringBuffer strValues = new StringBuffer(27);
		// Holds a space before the first column and a comma after it, so the lists need no
		// trailing-separator cleanup; the leading space is harmless in SQL.
		char cFirstTime = ' ';
		// Si fecHorAct no se ha asignado, se le da el valor del reloj actual
		if (fecHorActModified==false)
			setFecHorAct(new Date(System.currentTimeMillis()));
		// The column checks must stay in the same order as the binding block below, because
		// placeholders are numbered by position.
		if (nCalidadMargenModified) { // name="nCalidadMargen", column="N_CALIDAD_MARGEN"
			strColumns.append(cFirstTime).append('"').append("N_CALIDAD_MARGEN").append('"');
			strValues.append(cFirstTime).append('?');cFirstTime = ',';
		}
		if (nUsuarioModified) { // name="nUsuario", column="N_USUARIO"
			strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');cFirstTime = ',';
		}
		if (fecHorActModified) { // name="fecHorAct", column="FEC_HOR_ACT"
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');cFirstTime = ',';
		}
		if (codCentralModified) { // name="codCentral", column="COD_CENTRAL"
			strColumns.append(cFirstTime).append('"').append("COD_CENTRAL").append('"');
			strValues.append(cFirstTime).append('?');cFirstTime = ',';
		}
		if (nSuminModified) { // name="nSumin", column="N_SUMIN"
			strColumns.append(cFirstTime).append('"').append("N_SUMIN").append('"');
			strValues.append(cFirstTime).append('?');cFirstTime = ',';
		}
		if (nCombustibleModified) { // name="nCombustible", column="N_COMBUSTIBLE"
			strColumns.append(cFirstTime).append('"').append("N_COMBUSTIBLE").append('"');
			strValues.append(cFirstTime).append('?');cFirstTime = ',';
		}
		if (codParametroModified) { // name="codParametro", column="COD_PARAMETRO"
			strColumns.append(cFirstTime).append('"').append("COD_PARAMETRO").append('"');
			strValues.append(cFirstTime).append('?');cFirstTime = ',';
		}
		if (margenModified) { // name="margen", column="MARGEN"
			strColumns.append(cFirstTime).append('"').append("MARGEN").append('"');
			strValues.append(cFirstTime).append('?');cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added unconditionally, whatever its modified flag says, so a new row
		// always starts with a known lock value.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');cFirstTime = ',';
		// 45 covers the fixed INSERT text; the buffer grows if that is too small.
		StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence
			.append("INSERT INTO CENCMB_CALIDAD_MARGEN(")
			.append(strColumns)
			.append(") VALUES (")
			.append(strValues)
			.append(")");
		PreparedStatement ps = null;
		// iIndex increases only for columns that were added to the SQL, which keeps each value on
		// its matching placeholder.
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			if (nCalidadMargenModified) {
				if (nCalidadMargenNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,nCalidadMargen);
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,nUsuario);
				iIndex++;
			}
			if (fecHorActModified) {
				// A null is typed as DATE, but a present value is sent as a Timestamp, so the time
				// of day in fecHorAct is passed to the driver.
				if (fecHorActNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codCentralModified) {
				if (codCentralNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codCentral);
				iIndex++;
			}
			if (nSuminModified) {
				if (nSuminNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,nSumin);
				iIndex++;
			}
			if (nCombustibleModified) {
				if (nCombustibleNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,nCombustible);
				iIndex++;
			}
			if (codParametroModified) {
				if (codParametroNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codParametro);
				iIndex++;
			}
			if (margenModified) {
				if (margenNull)
					ps.setNull(iIndex,Types.DOUBLE);
				else
					ps.setDouble(iIndex,margen);
				iIndex++;
			}
			// The last placeholder is the lock; the object is updated to 1 to match what the
			// database will hold.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Reached only if executeUpdate did not throw. On failure the modified flags stay set, so
		// retrying sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all nine columns whatever their modified flags, binding NULL for any column whose
	 * null flag is set (a new object has all flags set), and sets the lock to 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// No modified checks here, so the key must already be set, for example by newId, or
			// NULL is bound for it.
			if (nCalidadMargenNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,nCalidadMargen);
			iIndex++;
			if (nUsuarioNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,nUsuario);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codCentralNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,codCentral);
			iIndex++;
			if (nSuminNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,nSumin);
			iIndex++;
			if (nCombustibleNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,nCombustible);
			iIndex++;
			if (codParametroNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,codParametro);
			iIndex++;
			if (margenNull)
				ps.setNull(iIndex,Types.DOUBLE);
			else
				ps.setDouble(iIndex,margen);
			iIndex++;
			ps.setLong(iIndex,1);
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
	 * Updates only the modified columns, plus FEC_HOR_ACT and the lock, of the row whose key and
	 * lock match this object. It advances the lock on success and throws
	 * GcgcCorruptedRegisterException if no row matched.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		StringBuffer strSet = new StringBuffer(144);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the lock value that will be written; it is computed just before binding.
		long lNextOptimistLock = 1;
		// Si fecHorAct no se ha asignado, se le da el valor del reloj actual
		if (fecHorActModified==false) setFecHorAct(new Date(System.currentTimeMillis()));
		if (nCalidadMargenModified) { // name="nCalidadMargen", column="N_CALIDAD_MARGEN"
			strSet.append(cFirstTime).append("N_CALIDAD_MARGEN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) { // name="nUsuario", column="N_USUARIO"
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) { // name="fecHorAct", column="FEC_HOR_ACT"
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codCentralModified) { // name="codCentral", column="COD_CENTRAL"
			strSet.append(cFirstTime).append("COD_CENTRAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nSuminModified) { // name="nSumin", column="N_SUMIN"
			strSet.append(cFirstTime).append("N_SUMIN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nCombustibleModified) { // name="nCombustible", column="N_COMBUSTIBLE"
			strSet.append(cFirstTime).append("N_COMBUSTIBLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codParametroModified) { // name="codParametro", column="COD_PARAMETRO"
			strSet.append(cFirstTime).append("COD_PARAMETRO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (margenModified) { // name="margen", column="MARGEN"
			strSet.append(cFirstTime).append("MARGEN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock column is always placed last in SET, so after the modified columns the
		// placeholders are: new lock, key, old lock.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate) {
			// 78 covers the fixed UPDATE and WHERE text.
			StringBuffer strSentence = new StringBuffer(78 + strSet.length());
			strSentence
				.append("UPDATE CENCMB_CALIDAD_MARGEN SET ")
				.append(strSet)
				.append(" WHERE N_CALIDAD_MARGEN=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (nCalidadMargenModified) {
					if (nCalidadMargenNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nCalidadMargen);
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nUsuario);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codCentralModified) {
					if (codCentralNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codCentral);
					iIndex++;
				}
				if (nSuminModified) {
					if (nSuminNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nSumin);
					iIndex++;
				}
				if (nCombustibleModified) {
					if (nCombustibleNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,nCombustible);
					iIndex++;
				}
				if (codParametroModified) {
					if (codParametroNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codParametro);
					iIndex++;
				}
				if (margenModified) {
					if (margenNull)
						psUpdate.setNull(iIndex,Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex,margen);
					iIndex++;
				}
				// The lock counts from 1 to 99 and then wraps: 98 becomes 99, and 99 becomes 1.
				// Any value below 99, including 0 on an object never loaded, just goes up by one.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock+1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The WHERE clause uses the key and the lock value that this object currently
				// holds, not the new lock.
				psUpdate.setLong(iIndex,nCalidadMargen);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				int iCantUpdates = psUpdate.executeUpdate();
				// Zero rows means either that the key does not exist or that the lock no longer
				// matches because another writer changed the row.
				if (iCantUpdates == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_MARGEN");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// The object takes the new lock only after the row was written, so it stays in step
			// with the database for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row only if both the key and the lock still match, and throws
	 * GcgcCorruptedRegisterException otherwise. The object keeps its values afterwards.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,nCalidadMargen);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			int iCantDeletes = ps.executeUpdate();
			if (iCantDeletes == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_MARGEN");
		} finally {
			if (ps != null)
				ps.close();
		}
		// Marks every column as modified so that a later insert of this object writes the full row
		// again.
		setModifiedFlags();
		return true;
	}

	/**
	 * Loads the row with the given key, or returns null when no row has it.
	 */
	public static CencmbCalidadMargen read(Connection _connection,
								long _nCalidadMargen) throws SQLException{
		CencmbCalidadMargen refCencmbCalidadMargen = new CencmbCalidadMargen();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nCalidadMargen);
		iIndex++;
		rs = ps.executeQuery();
		// The key is the WHERE filter, so only the first row returned is loaded.
		if (rs.next())
			refCencmbCalidadMargen.loadResultSet(rs);
		else
			refCencmbCalidadMargen = null;
		ps.close();
		return refCencmbCalidadMargen;
	}
	/**
	 * Fills every field from the current row of the result set by column name, so the SELECT
	 * column order does not matter, but the SELECT must include all nine columns. The cursor is
	 * not moved.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		nCalidadMargen = _rs.getLong("N_CALIDAD_MARGEN");
		nCalidadMargenNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// getDate is called twice when the value is present. wasNull below reports on the last
		// getDate call, which matches whether the column was NULL.
		if (_rs.getDate("FEC_HOR_ACT") != null)
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codCentral = _rs.getLong("COD_CENTRAL");
		codCentralNull = _rs.wasNull();
		nSumin = _rs.getLong("N_SUMIN");
		nSuminNull = _rs.wasNull();
		nCombustible = _rs.getLong("N_COMBUSTIBLE");
		nCombustibleNull = _rs.wasNull();
		codParametro = _rs.getLong("COD_PARAMETRO");
		codParametroNull = _rs.wasNull();
		margen = _rs.getDouble("MARGEN");
		margenNull = _rs.wasNull();
		// A freshly loaded object has no pending changes, so an update right after loading writes
		// only FEC_HOR_ACT and the lock.
		resetModifiedFlags();
	}
	/**
	 * Runs SELECT * with optional WHERE and ORDER BY text and loads every row into a new object.
	 * All rows are read into memory before the statement is closed.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		ResultSet ls_rs;
		Statement myStatement;
		CencmbCalidadMargen myCencmbCalidadMargen;
		String query = "SELECT * FROM CENCMB_CALIDAD_MARGEN ";
		// The WHERE and sort strings are inserted into the SQL exactly as given, so they must be
		// valid SQL fragments for this table; null or blank strings leave the clause out.
		if (_where != null && _where.trim().length()>0)
			query += "WHERE "+_where+" ";
		if (_sort != null && _sort.trim().length()>0)
			query += " ORDER BY "+_sort+" ";
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		Vector myCencmbCalidadMargenes = new Vector();
		while(ls_rs.next()) {
			myCencmbCalidadMargen = new CencmbCalidadMargen();
			myCencmbCalidadMargen.loadResultSet(ls_rs);
			myCencmbCalidadMargenes.addElement(myCencmbCalidadMargen);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbCalidadMargenes;
	}
	/**
	 * Like search, but returns rows one at a time. The statement stays open until the caller calls
	 * close() on the returned iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		ResultSet ls_rs;
		Statement myStatement;
		String query = "SELECT * FROM CENCMB_CALIDAD_MARGEN ";
		if (_where != null && _where.trim().length()>0)
			query += "WHERE "+_where+" ";
		if (_sort != null && _sort.trim().length()>0)
			query += " ORDER BY "+_sort+" ";
		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbCalidadMargenes = new SQLIterator(ls_rs);
		return itCencmbCalidadMargenes;
	}
	
	/**
	 * Returns the number of rows matching the optional WHERE text, or all rows if there is none.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException {
		ResultSet ls_rs;
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_MARGEN ";
		if (_where != null && _where.trim().length()>0)
			query += "WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ls_rs=myStatement.executeQuery(query);
		// COUNT(*) yields exactly one row, even when no rows match, so next() is not checked.
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Shared by the sum methods. _columnName is inserted into the SQL. SUM over zero rows gives
	 * SQL NULL, which getDouble returns as 0.
	 */
	private static double sumByCriteria(Connection _connection,String _where, String _columnName) throws SQLException {
		ResultSet ls_rs;
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CALIDAD_MARGEN ";
		if (_where != null && _where.trim().length()>0)
			query += "WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs an aggregate such as MAX or MIN over one column. It returns null when there is no row
	 * or the aggregate is NULL, for example MAX on an empty match.
	 */
	private static Object functionByCriteria(Connection _connection,String _where, String _columnName, String _function) throws SQLException {
		ResultSet ls_rs;
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CALIDAD_MARGEN ";
		if (_where != null && _where.trim().length()>0)
			query += "WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ls_rs=myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results come back as Double and timestamps as java.sql.Date; any other type
			// is returned unchanged.
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * The result type depends on the column, as converted by functionByCriteria, so callers must
	 * cast it.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Takes the next value of sequence CENCMB_SEQ_CALIDAD_MARGEN from the default generator,
	 * passing this class name, and stores it as the key. The key column is marked as modified.
	 */
	public void newId(Connection _connection) throws SQLException {
		setNCalidadMargen(
			SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CALIDAD_MARGEN",this.getClass().getName(),_connection));
	}
	
	/**
	 * Borrows a connection from the pool for the sequence call and returns it in finally, even if
	 * the call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
	
	/**
	 * Reads ahead one row, so hasNext only reports a stored flag and needs no database call.
	 */
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		/**
		 * True while rs is on a row that next() has not yet returned.
		 */
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException{
			rs=_rs;
			// Runs in the constructor, so an empty result gives hasNext() false straight away.
			ne=rs.next();
		}
		public boolean hasNext() throws SQLException{
			return ne;
		}
		/**
		 * Loads the current row, then moves the cursor on to prepare the next call. It throws
		 * NoSuchElementException once the rows are used up.
		 */
		public Object next() throws SQLException{
			if (hasNext()){
				CencmbCalidadMargen myCencmbCalidadMargen = new CencmbCalidadMargen();
				myCencmbCalidadMargen.loadResultSet(rs);
				ne=rs.next();
				return myCencmbCalidadMargen;
			} else
				throw new NoSuchElementException();
		}
		/**
		 * The statement is taken from the result set and closed first, which also releases the
		 * statement that searchIterator left open.
		 */
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}
	
}
