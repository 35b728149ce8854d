/*
 * Maps one row of table CENMAN_PED_INCIDENCIAS to an object and runs its SQL over a JDBC
 * Connection the caller supplies. Each column has a field and a bit in two short masks, one
 * marking SQL NULL and one marking changes since the last load or write. Setters update both
 * masks, and insert and update build their column lists from the change mask and bind NULL from
 * the null mask. OPTIMIST_LOCK works as a version counter: inserts write 1, while update and
 * delete match on the key plus the held value and throw when no row matches. Static helpers run
 * searches, counts and aggregates with WHERE and ORDER BY text written by the caller, and newId
 * takes the key from a sequence.
 */
package com.cydenex.ocen.man.common.persistence;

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
 * Instances start with every column marked NULL and none marked changed, because the null mask
 * begins at -1 (all bits set) and the change mask at 0.
 */
public 
class CenmanPedIncidencias
{
	// Queries definidas para el mantenimiento

	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENMAN_PED_INCIDENCIAS(" +
			"ID_INCIDENCIA," +
			"NUM_INCIDENCIA," +
			"CREATE_DATE," +
			"UPDATE_DATE," +
			"UPDATE_USER," +
			"UPDATE_PROGRAM," +
			"ID_PEDIDO," +
			"FEC_INCIDENCIA," +
			"DES_INCIDENCIA," +
			"TIPO_INCIDENCIA," +
			"COD_RESPONSABLE," +
			"FLG_INFORME_REV," +
			"OPTIMIST_LOCK" +
		") VALUES(" +
			"?,?,?,?,?,?,?,?,?,?,?,?,?" +
		")";


	/**
	 * Matches on both key and lock value, so a row whose lock has moved on since this object read
	 * or wrote it is not removed, and delete sees zero rows.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENMAN_PED_INCIDENCIAS " +
		"WHERE ID_INCIDENCIA=? AND OPTIMIST_LOCK=?";

	/**
	 * Used by read to fetch a single row by primary key.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENMAN_PED_INCIDENCIAS " +
		"WHERE ID_INCIDENCIA=?";

	// Atributos que modelan la tabla
	private long idIncidencia;
	private long numIncidencia;
	private Date createDate;
	private Date updateDate;
	private String updateUser;
	private String updateProgram;
	/**
	 * Version number for optimistic locking. Inserts set it to 1 and update advances it within 1
	 * to 99.
	 */
	private long optimistLock;
	private long idPedido;
	private Date fecIncidencia;
	private String desIncidencia;
	private String tipoIncidencia;
	private String codResponsable;
	/**
	 * Stored in the database as a number: 1 for true and 0 for false.
	 */
	private boolean flgInformeRev;
	

	/**
	 * Arrays de bits que almacenan si un atributo es nulo y si se ha modificado
	 */
	private short __flagsNul = -1, __flagsMod = 0;


	public long getIdIncidencia()
	{
		return(this.idIncidencia);
	}

	/**
	 * Each column owns the same bit in both masks: 1 ID_INCIDENCIA, 2 NUM_INCIDENCIA, 4
	 * CREATE_DATE, 8 UPDATE_DATE, 16 UPDATE_USER, 32 UPDATE_PROGRAM, 64 OPTIMIST_LOCK, 128
	 * ID_PEDIDO, 256 FEC_INCIDENCIA, 512 DES_INCIDENCIA, 1024 TIPO_INCIDENCIA, 2048
	 * COD_RESPONSABLE, 4096 FLG_INFORME_REV. Setting a value marks its bit as changed and clears
	 * its null bit.
	 */
	public void setIdIncidencia(long _idIncidencia)
	{
		this.idIncidencia= _idIncidencia;
		__flagsMod |=   1;
		__flagsNul &= ~ 1;
	}

	/**
	 * A primitive field cannot hold null, so it is zeroed and only the null bit records NULL.
	 * Insert and update then bind SQL NULL for it.
	 */
	public void setNullIdIncidencia()
	{
		this.idIncidencia= 0;
		__flagsMod |=   1;
		__flagsNul |=   1;
	}

	/**
	 * Delegates to sumByCriteria, so the total comes back as a double even for a whole-number
	 * column.
	 */
	public static double sumIdIncidencia(Connection _connection, String _where)
		throws SQLException
	{
		return(sumByCriteria(_connection,_where, "ID_INCIDENCIA"));
	}

	/**
	 * A new object reports true here because the null mask starts with every bit set.
	 */
	public boolean isNullIdIncidencia()
	{
		return(( __flagsNul &   1) != 0);
	}

	public long getNumIncidencia()
	{
		return(this.numIncidencia);
	}

	public void setNumIncidencia(long _numIncidencia)
	{
		this.numIncidencia= _numIncidencia;
		__flagsMod |=   2;
		__flagsNul &= ~ 2;
	}

	public void setNullNumIncidencia()
	{
		this.numIncidencia= 0;
		__flagsMod |=   2;
		__flagsNul |=   2;
	}

	public static double sumNumIncidencia(Connection _connection, String _where)
		throws SQLException
	{
		return(sumByCriteria(_connection,_where, "NUM_INCIDENCIA"));
	}

	public boolean isNullNumIncidencia()
	{
		return(( __flagsNul &   2) != 0);
	}



	public Date getCreateDate()
	{
		return(this.createDate);
	}

	public void setCreateDate(Date _createDate)
	{
		// Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it. The
		// null bit is taken from the stored result, so passing null marks the column NULL.
		this.createDate= SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 4;
		this.__flagsNul = (short) (this.createDate==null ? this.__flagsNul | 4 : this.__flagsNul & ~ 4);
	}

	/**
	 * Stores the date exactly as given, without simpleDateWithoutTime, so any time of day it
	 * carries reaches the Timestamp bound on write.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		this.createDate= _createDate;
		__flagsMod |= 4;
		this.__flagsNul = (short) (this.createDate==null ? this.__flagsNul | 4 : this.__flagsNul & ~ 4);
	}

	public void setNullCreateDate()
	{
		this.createDate=null;
		__flagsMod |=   4;
		__flagsNul |=   4;
	}

	public boolean isNullCreateDate()
	{
		return(( __flagsNul &   4) != 0);
	}

	public Date getUpdateDate()
	{
		return(this.updateDate);
	}

	public void setUpdateDate(Date _updateDate)
	{
		this.updateDate= SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 8;
		this.__flagsNul = (short) (this.updateDate==null ? this.__flagsNul | 8 : this.__flagsNul & ~ 8);
	}

	public void setUpdateDateExtended(Date _updateDate)
	{
		this.updateDate= _updateDate;
		__flagsMod |= 8;
		this.__flagsNul = (short) (this.updateDate==null ? this.__flagsNul | 8 : this.__flagsNul & ~ 8);
	}

	public void setNullUpdateDate()
	{
		this.updateDate=null;
		__flagsMod |=   8;
		__flagsNul |=   8;
	}

	public boolean isNullUpdateDate()
	{
		return(( __flagsNul &   8) != 0);
	}

	/**
	 * Returns an empty string both for a missing value and for the literal text "null". Use
	 * isNullUpdateUser to tell a real NULL apart.
	 */
	public String getUpdateUser()
	{
		if (this.updateUser==null) {
			return ("");
		}
		if (this.updateUser.equals("null")){
			return ("");
		}else{
			return(this.updateUser);
		}
	}

	public void setUpdateUser(String _updateUser)
	{
		this.updateUser= _updateUser;
		__flagsMod |= 16;
		this.__flagsNul = (short) (this.updateUser==null ? this.__flagsNul | 16 : this.__flagsNul & ~ 16);
	}

	public void setNullUpdateUser()
	{
		this.updateUser=null;
		__flagsMod |=  16;
		__flagsNul |=  16;
	}

	public boolean isNullUpdateUser()
	{
		return(( __flagsNul &  16) != 0);
	}

	public String getUpdateProgram()
	{
		if (this.updateProgram==null) {
			return ("");
		}
		if (this.updateProgram.equals("null")){
			return ("");
		}else{
			return(this.updateProgram);
		}
	}

	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram= _updateProgram;
		__flagsMod |= 32;
		this.__flagsNul = (short) (this.updateProgram==null ? this.__flagsNul | 32 : this.__flagsNul & ~ 32);
	}

	public void setNullUpdateProgram()
	{
		this.updateProgram=null;
		__flagsMod |=  32;
		__flagsNul |=  32;
	}

	public boolean isNullUpdateProgram()
	{
		return(( __flagsNul &  32) != 0);
	}

	public long getOptimistLock()
	{
		return(this.optimistLock);
	}

	/**
	 * Marks bit 64 as changed, but insert and update never read that bit because they write the
	 * lock column themselves. A value set here therefore only affects the WHERE clauses of update
	 * and delete.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock= _optimistLock;
		__flagsMod |=  64;
		__flagsNul &= ~64;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock= 0;
		__flagsMod |=  64;
		__flagsNul |=  64;
	}

	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException
	{
		return(sumByCriteria(_connection,_where, "OPTIMIST_LOCK"));
	}

	public boolean isNullOptimistLock()
	{
		return(( __flagsNul &  64) != 0);
	}



	public long getIdPedido()
	{
		return(this.idPedido);
	}

	public void setIdPedido(long _idPedido)
	{
		this.idPedido= _idPedido;
		__flagsMod |=  128;
		__flagsNul &= ~128;
	}

	public void setNullIdPedido()
	{
		this.idPedido= 0;
		__flagsMod |=  128;
		__flagsNul |=  128;
	}

	public static double sumIdPedido(Connection _connection, String _where)
		throws SQLException
	{
		return(sumByCriteria(_connection,_where, "ID_PEDIDO"));
	}

	public boolean isNullIdPedido()
	{
		return(( __flagsNul & 128) != 0);
	}



	public Date getFecIncidencia()
	{
		return(this.fecIncidencia);
	}

	public void setFecIncidencia(Date _fecIncidencia)
	{
		this.fecIncidencia= SQLLanguageHelper.simpleDateWithoutTime(_fecIncidencia);
		__flagsMod |= 256;
		this.__flagsNul = (short) (this.fecIncidencia==null ? this.__flagsNul | 256 : this.__flagsNul & ~ 256);
	}

	public void setFecIncidenciaExtended(Date _fecIncidencia)
	{
		this.fecIncidencia= _fecIncidencia;
		__flagsMod |= 256;
		this.__flagsNul = (short) (this.fecIncidencia==null ? this.__flagsNul | 256 : this.__flagsNul & ~ 256);
	}

	public void setNullFecIncidencia()
	{
		this.fecIncidencia=null;
		__flagsMod |= 256;
		__flagsNul |= 256;
	}

	public boolean isNullFecIncidencia()
	{
		return(( __flagsNul & 256) != 0);
	}

	public String getDesIncidencia()
	{
		if (this.desIncidencia==null) {
			return ("");
		}
		if (this.desIncidencia.equals("null")){
			return ("");
		}else{
			return(this.desIncidencia);
		}
	}

	public void setDesIncidencia(String _desIncidencia)
	{
		this.desIncidencia= _desIncidencia;
		__flagsMod |= 512;
		this.__flagsNul = (short) (this.desIncidencia==null ? this.__flagsNul | 512 : this.__flagsNul & ~ 512);
	}

	public void setNullDesIncidencia()
	{
		this.desIncidencia=null;
		__flagsMod |= 512;
		__flagsNul |= 512;
	}

	public boolean isNullDesIncidencia()
	{
		return(( __flagsNul & 512) != 0);
	}

	public String getTipoIncidencia()
	{
		if (this.tipoIncidencia==null) {
			return ("");
		}
		if (this.tipoIncidencia.equals("null")){
			return ("");
		}else{
			return(this.tipoIncidencia);
		}
	}

	public void setTipoIncidencia(String _tipoIncidencia)
	{
		this.tipoIncidencia= _tipoIncidencia;
		__flagsMod |= 1024;
		this.__flagsNul = (short) (this.tipoIncidencia==null ? this.__flagsNul | 1024 : this.__flagsNul & ~ 1024);
	}

	public void setNullTipoIncidencia()
	{
		this.tipoIncidencia=null;
		__flagsMod |= 1024;
		__flagsNul |= 1024;
	}

	public boolean isNullTipoIncidencia()
	{
		return(( __flagsNul & 1024) != 0);
	}

	
	public String getCodResponsable()
	{
		if (this.codResponsable==null) {
			return ("");
		}
		if (this.codResponsable.equals("null")){
			return ("");
		}else{
			return(this.codResponsable);
		}
	}

	public void setCodResponsable(String _codResponsable)
	{
		this.codResponsable= _codResponsable;
		__flagsMod |= 2048;
		this.__flagsNul = (short) (this.codResponsable==null ? this.__flagsNul | 2048 : this.__flagsNul & ~ 2048);
	}

	public void setNullCodResponsable()
	{
		this.codResponsable=null;
		__flagsMod |= 2048;
		__flagsNul |= 2048;
	}

	public boolean isNullCodResponsable()
	{
		return(( __flagsNul & 2048) != 0);
	}

	/**
	 * Returns false both for a false value and for a NULL column; isNullFlgInformeRev separates
	 * the two cases.
	 */
	public boolean getFlgInformeRev()
	{
	    return(this.flgInformeRev);
	}

	public void setFlgInformeRev(boolean _flgInformeRev)
	{
		this.flgInformeRev= _flgInformeRev;
		__flagsMod |= 4096;
		__flagsNul &= ~ 4096;
	}

	public void setNullFlgInformeRev()
	{
		this.flgInformeRev=false;
		__flagsMod |=  4096;
		__flagsNul |=  4096;
	}

	/**
	 * When the column holds only the 1 and 0 this class writes, the sum equals the number of
	 * matching rows whose flag is true.
	 */
	public static double sumFlgInformeRev(Connection _connection, String _where)
		throws SQLException
	{
		return(sumByCriteria(_connection,_where, "FLG_INFORME_REV"));
	}

	public boolean isNullFlgInformeRev()
	{
		return(( __flagsNul &  4096) != 0);
	}

	// Método que hace una copia de este objeto
	// y la devuelve como resultado de la función.
	
	public CenmanPedIncidencias copy()
	{
		// Builds a separate object column by column. NULL columns go through the setNull methods
		// and the rest through getters and setters, so the copy has the same null mask but every
		// column marked changed, ready for insert. String columns pass through their getters, so a
		// stored literal "null" becomes an empty string. Dates go through the non-Extended
		// setters.
		CenmanPedIncidencias newObj= new CenmanPedIncidencias();
		if (( __flagsNul &   1) != 0){
			newObj.setNullIdIncidencia();
		}else{
			newObj.setIdIncidencia( getIdIncidencia());
		}

		if (( __flagsNul &   2) != 0){
			newObj.setNullNumIncidencia();
		}else{
			newObj.setNumIncidencia( getNumIncidencia());
		}

		if (( __flagsNul &   4) != 0){
			newObj.setNullCreateDate();
		}else{
			newObj.setCreateDate( getCreateDate());
		}

		if (( __flagsNul &   8) != 0){
			newObj.setNullUpdateDate();
		}else{
			newObj.setUpdateDate( getUpdateDate());
		}

		if (( __flagsNul &  16) != 0){
			newObj.setNullUpdateUser();
		}else{
			newObj.setUpdateUser( getUpdateUser());
		}

		if (( __flagsNul &  32) != 0){
			newObj.setNullUpdateProgram();
		}else{
			newObj.setUpdateProgram( getUpdateProgram());
		}

		if (( __flagsNul &  64) != 0){
			newObj.setNullOptimistLock();
		}else{
			newObj.setOptimistLock( getOptimistLock());
		}

		if (( __flagsNul & 128) != 0){
			newObj.setNullIdPedido();
		}else{
			newObj.setIdPedido( getIdPedido());
		}

		if (( __flagsNul & 256) != 0){
			newObj.setNullFecIncidencia();
		}else{
			newObj.setFecIncidencia( getFecIncidencia());
		}

		if (( __flagsNul & 512) != 0){
			newObj.setNullDesIncidencia();
		}else{
			newObj.setDesIncidencia( getDesIncidencia());
		}

		if (( __flagsNul & 1024) != 0){
			newObj.setNullTipoIncidencia();
		}else{
			newObj.setTipoIncidencia( getTipoIncidencia());
		}

		if (( __flagsNul & 2048) != 0){
			newObj.setNullCodResponsable();
		}else{
			newObj.setCodResponsable( getCodResponsable());
		}

		if (( __flagsNul &  4096) != 0){
			newObj.setNullFlgInformeRev();
		}else{
			newObj.setFlgInformeRev( getFlgInformeRev());
		}

		return(newObj);
	}

	/**
	 * Clears the thirteen change bits one by one. It is called after a successful write or a load,
	 * so the object then counts as matching the stored row.
	 */
	protected void resetModifiedFlags()
	{
		__flagsMod &= (~ 1);
		__flagsMod &= (~ 2);
		__flagsMod &= (~ 4);
		__flagsMod &= (~ 8);
		__flagsMod &= (~ 16);
		__flagsMod &= (~ 32);
		__flagsMod &= (~ 64);
		__flagsMod &= (~ 128);
		__flagsMod &= (~ 256);
		__flagsMod &= (~ 512);
		__flagsMod &= (~ 1024);
		__flagsMod &= (~ 2048);
		__flagsMod &= (~ 4096);
	}

	/**
	 * Marks every column as changed. delete calls this so a following insert writes every column
	 * again.
	 */
	protected void setModifiedFlags()
	{
		__flagsMod |= 1;
		__flagsMod |= 2;
		__flagsMod |= 4;
		__flagsMod |= 8;
		__flagsMod |= 16;
		__flagsMod |= 32;
		__flagsMod |= 64;
		__flagsMod |= 128;
		__flagsMod |= 256;
		__flagsMod |= 512;
		__flagsMod |= 1024;
		__flagsMod |= 2048;
		__flagsMod |= 4096;
	}

	/**
	 * Returns true whenever executeUpdate does not throw; a database error arrives as
	 * SQLException.
	 */
	public boolean insert(Connection _connection)
		throws SQLException
	{
		// These sizes are only initial capacities; both buffers grow as needed.
		StringBuffer sentColumns = new StringBuffer(208);
		StringBuffer strValues = new StringBuffer(39);
		// The separator starts as a space and becomes a comma after the first column. For example,
		// with only bits 1 and 512 set, the column list is
		// "ID_INCIDENCIA","DES_INCIDENCIA","OPTIMIST_LOCK" (after a leading space) and the values
		// are ?,?,?.
		char coma = ' ';
		if (( __flagsMod &   1) != 0) {
			sentColumns.append(coma).append('"').append("ID_INCIDENCIA").append('"'); strValues.append(coma).append('?');
			coma = ',';
		}
		if (( __flagsMod &   2) != 0) {
			sentColumns.append(coma).append('"').append("NUM_INCIDENCIA").append('"'); strValues.append(coma).append('?');
			coma = ',';
		}
		if (( __flagsMod &   4) != 0) {
			sentColumns.append(coma).append('"').append("CREATE_DATE").append('"'); strValues.append(coma).append('?');
			coma = ',';
		}
		if (( __flagsMod &   8) != 0) {
			sentColumns.append(coma).append('"').append("UPDATE_DATE").append('"'); strValues.append(coma).append('?');
			coma = ',';
		}
		if (( __flagsMod &  16) != 0) {
			sentColumns.append(coma).append('"').append("UPDATE_USER").append('"'); strValues.append(coma).append('?');
			coma = ',';
		}
		if (( __flagsMod &  32) != 0) {
			sentColumns.append(coma).append('"').append("UPDATE_PROGRAM").append('"'); strValues.append(coma).append('?');
			coma = ',';
		}
		// Bit 64 is skipped here because OPTIMIST_LOCK is always appended at the end.
		if (( __flagsMod & 128) != 0) {
			sentColumns.append(coma).append('"').append("ID_PEDIDO").append('"'); strValues.append(coma).append('?');
			coma = ',';
		}
		if (( __flagsMod & 256) != 0) {
			sentColumns.append(coma).append('"').append("FEC_INCIDENCIA").append('"'); strValues.append(coma).append('?');
			coma = ',';
		}
		if (( __flagsMod & 512) != 0) {
			sentColumns.append(coma).append('"').append("DES_INCIDENCIA").append('"'); strValues.append(coma).append('?');
			coma = ',';
		}
		if (( __flagsMod & 1024) != 0) {
			sentColumns.append(coma).append('"').append("TIPO_INCIDENCIA").append('"'); strValues.append(coma).append('?');
			coma = ',';
		}
		if (( __flagsMod & 2048) != 0) {
			sentColumns.append(coma).append('"').append("COD_RESPONSABLE").append('"'); strValues.append(coma).append('?');
			coma = ',';
		}

		if (( __flagsMod &  4096) != 0) {
			sentColumns.append(coma).append('"').append("FLG_INFORME_REV").append('"'); strValues.append(coma).append('?');
			coma = ',';
		}

		//El OPTIMIST_LOCK
		sentColumns.append(coma).append('"').append("OPTIMIST_LOCK").append('"'); strValues.append(coma).append('?');
		coma = ',';

		// 46 is the length of the fixed text: 35 for the INSERT INTO prefix, 10 for ") VALUES ("
		// and 1 for the closing parenthesis.
		StringBuffer sentenceSto = new StringBuffer(46 + sentColumns.length() + strValues.length());
		sentenceSto.append("INSERT INTO CENMAN_PED_INCIDENCIAS(");
		sentenceSto.append(sentColumns).append(") VALUES (");
		sentenceSto.append(strValues).append(")");

		PreparedStatement ps = null;
		int iIndex= 1;
		try{
			ps =_connection.prepareStatement(sentenceSto.toString());
			// Parameters are bound in the same bit order used to build the column list, and iIndex
			// advances only for included columns. The two passes must stay in step, or values land
			// in the wrong columns.
			if (( __flagsMod &   1) != 0) {
				if (( __flagsNul & 1) != 0){
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(iIndex, this.idIncidencia);
				}
				iIndex++;
			}
			if (( __flagsMod & 2) != 0) {
				if (( __flagsNul & 2) != 0){
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(iIndex, this.numIncidencia);
				}
				iIndex++;
			}
			if (( __flagsMod & 4) != 0) {
				if (( __flagsNul & 4) != 0){
					ps.setNull(iIndex,Types.DATE);
				}else{
					// A clear null bit means the field is not null, because every date setter
					// takes the null bit from the stored value. The Timestamp keeps whatever time
					// of day the Date holds.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if (( __flagsMod & 8) != 0) {
				if (( __flagsNul & 8) != 0){
					ps.setNull(iIndex,Types.DATE);
				}else{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if (( __flagsMod & 16) != 0) {
				if (( __flagsNul & 16) != 0){
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, this.updateUser);
				}
				iIndex++;
			}
			if (( __flagsMod & 32) != 0) {
				if (( __flagsNul & 32) != 0){
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, this.updateProgram);
				}
				iIndex++;
			}
			if (( __flagsMod & 128) != 0) {
				if (( __flagsNul & 128) != 0){
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(iIndex, this.idPedido);
				}
				iIndex++;
			}
			if (( __flagsMod & 256) != 0) {
				if (( __flagsNul & 256) != 0){
					ps.setNull(iIndex,Types.DATE);
				}else{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecIncidencia.getTime()));
				}
				iIndex++;
			}
			if (( __flagsMod & 512) != 0) {
				if (( __flagsNul & 512) != 0){
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, this.desIncidencia);
				}
				iIndex++;
			}
			if (( __flagsMod & 1024) != 0) {
				if (( __flagsNul & 1024) != 0){
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, this.tipoIncidencia);
				}
				iIndex++;
			}
			if (( __flagsMod & 2048) != 0) {
				if (( __flagsNul & 2048) != 0){
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex, this.codResponsable);
				}
				iIndex++;
			}
			if (( __flagsMod &  4096) != 0) {
				if (( __flagsNul & 4096) != 0){
					// The flag is written as NUMERIC 1 or 0, which loadResultSet reads back with
					// getBoolean.
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					if(this.flgInformeRev) 
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			// iIndex now points past the last data column, so this binds the trailing
			// OPTIMIST_LOCK placeholder. Every new row starts at version 1, whatever value the
			// object held before.
			ps.setLong(iIndex, 1);
			// Brings the object's lock in line with the stored value, so a later update or delete
			// on this object matches the row.
			setOptimistLock(1);
			
			ps.executeUpdate();
		}finally {
			if (ps != null) {
				ps.close();
			}
		}
		
		// Reached only when executeUpdate did not throw. Clearing the change bits, including bit
		// 64 just set, means a following update sends only columns changed after this point.
		resetModifiedFlags();
		
		return(true);
	}

	public boolean insertAll(Connection _connection)
		throws SQLException
	{
		// Writes every column and uses only the null mask to choose between a value and SQL NULL;
		// the change mask is ignored. Unlike insert, which leaves unchanged columns out of the
		// statement, this writes untouched columns of a new object as NULL, because the null mask
		// starts all set.
		PreparedStatement ps = null;
		int iIndex= 1;
		try{
			ps =_connection.prepareStatement(SQL_INSERT_ALL);
			if (( __flagsNul &  1) != 0) {
				ps.setNull(iIndex,Types.NUMERIC);
			}else{
				ps.setLong(iIndex, this.idIncidencia);
			}
			iIndex++;

			if (( __flagsNul &  2) != 0) {
				ps.setNull(iIndex,Types.NUMERIC);
			}else{
				ps.setLong(iIndex, this.numIncidencia);
			}
			iIndex++;

			if (( __flagsNul &  4) != 0) {
				ps.setNull(iIndex,Types.DATE);
			}else{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
			}
			iIndex++;

			if (( __flagsNul &  8) != 0) {
				ps.setNull(iIndex,Types.DATE);
			}else{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
			}
			iIndex++;

			if (( __flagsNul & 16) != 0) {
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;

			if (( __flagsNul & 32) != 0) {
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.updateProgram);
			}
			iIndex++;

			// Parameter 7 is ID_PEDIDO, following the constant's column order. OPTIMIST_LOCK comes
			// last there rather than in bit order.
			if (( __flagsNul & 128) != 0) {
				ps.setNull(iIndex,Types.NUMERIC);
			}else{
				ps.setLong(iIndex, this.idPedido);
			}
			iIndex++;

			if (( __flagsNul & 256) != 0) {
				ps.setNull(iIndex,Types.DATE);
			}else{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecIncidencia.getTime()));
			}
			iIndex++;

			if (( __flagsNul & 512) != 0) {
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.desIncidencia);
			}
			iIndex++;			

			if (( __flagsNul & 1024) != 0) {
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.tipoIncidencia);
			}
			iIndex++;	
			
			if (( __flagsNul & 2048) != 0) {
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.codResponsable);
			}
			iIndex++;	
			
			if (( __flagsNul &  4096) != 0) {
				ps.setNull(iIndex,Types.NUMERIC);
			}else{				
				ps.setInt(iIndex, this.flgInformeRev? 1:0);
			}
			iIndex++;
				
			// Parameter 13, OPTIMIST_LOCK, is always 1 for a new row.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		}finally {
			if (ps != null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return(true);
	}

	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		// Builds the SET list from the change bits and always appends OPTIMIST_LOCK=?. hayColumn
		// records whether any data column changed, since the lock alone never causes a statement
		// to run.
		StringBuffer sentenceSto= new StringBuffer(234);
		char coma = ' ';
		boolean hayColumn = false;
		// Stays 1 if no statement runs; otherwise it is replaced by the next version before
		// binding.
		long nextOptimistLock = 1;
		if (( __flagsMod &   1) != 0) {
			sentenceSto.append(coma).append("ID_INCIDENCIA").append("=?");
			coma = ',';
			hayColumn = true;
		}
		if (( __flagsMod &   2) != 0) {
			sentenceSto.append(coma).append("NUM_INCIDENCIA").append("=?");
			coma= ',';
			hayColumn = true;
		}
		if (( __flagsMod &   4) != 0) {
			sentenceSto.append(coma).append("CREATE_DATE").append("=?");
			coma= ',';
			hayColumn = true;
		}
		if (( __flagsMod &   8) != 0) {
			sentenceSto.append(coma).append("UPDATE_DATE").append("=?");
			coma= ',';
			hayColumn = true;
		}
		if (( __flagsMod &  16) != 0) {
			sentenceSto.append(coma).append("UPDATE_USER").append("=?");
			coma= ',';
			hayColumn = true;
		}
		if (( __flagsMod &  32) != 0) {
			sentenceSto.append(coma).append("UPDATE_PROGRAM").append("=?");
			coma= ',';
			hayColumn = true;
		}
		if (( __flagsMod & 128) != 0) {
			sentenceSto.append(coma).append("ID_PEDIDO").append("=?");
			coma= ',';
			hayColumn = true;
		}
		if (( __flagsMod & 256) != 0) {
			sentenceSto.append(coma).append("FEC_INCIDENCIA").append("=?");
			coma= ',';
			hayColumn = true;
		}
		if (( __flagsMod & 512) != 0) {
			sentenceSto.append(coma).append("DES_INCIDENCIA").append("=?");
			coma= ',';
			hayColumn = true;
		}
		if (( __flagsMod & 1024) != 0) {
			sentenceSto.append(coma).append("TIPO_INCIDENCIA").append("=?");
			coma= ',';
			hayColumn = true;
		}
		if (( __flagsMod & 2048) != 0) {
			sentenceSto.append(coma).append("COD_RESPONSABLE").append("=?");
			coma= ',';
			hayColumn = true;
		}
		if (( __flagsMod &  4096) != 0) {
			sentenceSto.append(coma).append("FLG_INFORME_REV").append("=?");
			coma = ',';
			hayColumn = true;
		}
		sentenceSto.append(coma).append("OPTIMIST_LOCK").append("=?"); 
		
		// With no changed data column, nothing is sent and the method still returns true, leaving
		// the lock and the change bits untouched.
		if ( hayColumn ) {
			// 76 is the length of the fixed text: 29 for the table clause, 5 for SET, 7 for WHERE,
			// 20 for the key test and 15 for the lock test.
			StringBuffer sent= new StringBuffer(76 + sentenceSto.length());
			sent.append("UPDATE CENMAN_PED_INCIDENCIAS").append(" SET ");
			sent.append(sentenceSto);
			sent.append(" WHERE ");
			sent.append("ID_INCIDENCIA").append("=? AND ");
			sent.append("OPTIMIST_LOCK").append("=?");
			PreparedStatement psUpdate = null;
			int iIndex= 1;

			try{
				psUpdate =_connection.prepareStatement(sent.toString());
				if (( __flagsMod &   1) != 0) {
					if (( __flagsNul &   1) != 0){
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, this.idIncidencia);
					}
					iIndex++;
				}

				if (( __flagsMod &   2) != 0) {
					if (( __flagsNul &   2) != 0){
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, this.numIncidencia); 
					}
					iIndex++;
				}

				if (( __flagsMod &   4) != 0) {
					if (( __flagsNul &    4) != 0){
						psUpdate.setNull(iIndex,Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
					}
					iIndex++;
				}

				if (( __flagsMod &   8) != 0) {
					if (( __flagsNul & 8) != 0){
						psUpdate.setNull(iIndex,Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
					}
					iIndex++;
				}

				if (( __flagsMod &  16) != 0) {
					if (( __flagsNul &  16) != 0){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, this.updateUser);
					}
					iIndex++;
				}

				if (( __flagsMod &  32) != 0) {
					if (( __flagsNul &  32) != 0){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, this.updateProgram);
					}
					iIndex++;
				}

				if (( __flagsMod & 128) != 0) {
					if (( __flagsNul & 128) != 0){
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, this.idPedido);
					}
					iIndex++;
				}

				if (( __flagsMod & 256) != 0) {
					if (( __flagsNul & 256) != 0){
						psUpdate.setNull(iIndex,Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecIncidencia.getTime()));
					}
					iIndex++;
				}

				if (( __flagsMod & 512) != 0) {
					if (( __flagsNul & 512) != 0){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, this.desIncidencia);
					}
					iIndex++;
				}

				if (( __flagsMod & 1024) != 0) {
					if (( __flagsNul & 1024) != 0){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, this.tipoIncidencia);
					}
					iIndex++;
				}
				
				if (( __flagsMod & 2048) != 0) {
					if (( __flagsNul & 2048) != 0){
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex, this.codResponsable);
					}
					iIndex++;
				}

				if (( __flagsMod &  4096) != 0) {
					if (( __flagsNul & 4096) != 0){
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						if(this.flgInformeRev) 
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}

				// The version counts from 1 to 99 and then wraps. A held lock of 5 writes 6, and a
				// held lock of 99 writes 1.
				if(optimistLock<99)
					nextOptimistLock=optimistLock+1;
				else
					nextOptimistLock=1;
				psUpdate.setLong(iIndex, nextOptimistLock);
				iIndex++;
				
				// The WHERE clause binds the held key and the held lock, not the new version. The
				// row matches only if its lock still equals the value this object last read or
				// wrote.
				psUpdate.setLong(iIndex, this.idIncidencia);
				iIndex++;

				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows means the key is missing or the lock no longer matches. The exception
				// leaves the object's lock and change bits as they were.
				if(psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PED_INCIDENCIAS");
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The object takes the new version only after success, so a second update matches the
			// row just written.
			this.setOptimistLock(nextOptimistLock);
			resetModifiedFlags();
		}
	return(true);
	}

	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		// Deletes by key and held lock. Zero affected rows raises GcgcCorruptedRegisterException,
		// as in update.
		PreparedStatement ps = null;
		int iIndex= 1;
		try{
			ps =_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idIncidencia);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if(ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PED_INCIDENCIAS");
		}finally {
			if (ps != null) {
				ps.close();
			}
		}
		// The object keeps its values after removal, and marking every column changed lets insert
		// write the full row back.
		setModifiedFlags();
		return(true);
	}


	public static CenmanPedIncidencias read(Connection _connection, long _idIncidencia)
		throws SQLException
	{
		// Returns a loaded object for the given key, or null when no row has it. Closing the
		// prepared statement also closes its result set under JDBC rules.
		CenmanPedIncidencias refCenmanPedIncidencias= new CenmanPedIncidencias();
		PreparedStatement ps = null;
		ResultSet ls_rs = null;
		int iIndex= 1;
		ps = _connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex, _idIncidencia);
			iIndex++;
		ls_rs = ps.executeQuery();
		if (ls_rs.next()) {
			refCenmanPedIncidencias.loadResultSet(ls_rs);
		}else{
			refCenmanPedIncidencias= null;
		}
		ps.close();
		return(refCenmanPedIncidencias);
	}

	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		// Reads the current row by column name, so the result set must contain every column of
		// this table, as SELECT * does. Each getter is followed by wasNull, which sets or clears
		// the matching null bit, so that getter-then-wasNull order must be kept.
		this.idIncidencia= _rs.getLong("ID_INCIDENCIA");
		this.__flagsNul= (short) (_rs.wasNull() ?
			this.__flagsNul |   1 : this.__flagsNul & ~ 1);
		this.numIncidencia= _rs.getLong("NUM_INCIDENCIA");
		this.__flagsNul= (short) (_rs.wasNull() ?
			this.__flagsNul |   2 : this.__flagsNul & ~ 2);
		// Dates are copied into new java.sql.Date objects built from their milliseconds. The
		// wasNull that follows refers to the second getDate call, which reads the same column.
		if (_rs.getDate("CREATE_DATE") != null)
			this.createDate= new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			this.createDate= null;
		this.__flagsNul= (short) (_rs.wasNull() ?
			this.__flagsNul |   4 : this.__flagsNul & ~ 4);
		if (_rs.getDate("UPDATE_DATE") != null)
			this.updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			this.updateDate= null;
		this.__flagsNul= (short) (_rs.wasNull() ? this.__flagsNul |   8 : this.__flagsNul & ~ 8);
		this.updateUser= _rs.getString("UPDATE_USER");
		this.__flagsNul= (short) (_rs.wasNull() ? this.__flagsNul |  16 : this.__flagsNul & ~ 16);
		this.updateProgram= _rs.getString("UPDATE_PROGRAM");
		this.__flagsNul= (short) (_rs.wasNull() ? this.__flagsNul |  32 : this.__flagsNul & ~ 32);
		this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
		this.__flagsNul=(short)(_rs.wasNull() ? this.__flagsNul | 64 : this.__flagsNul & ~ 64);
		this.idPedido= _rs.getLong("ID_PEDIDO");
		this.__flagsNul= (short) (_rs.wasNull() ? this.__flagsNul | 128 : this.__flagsNul & ~ 128);
		if (_rs.getDate("FEC_INCIDENCIA") != null)
			this.fecIncidencia= new Date(_rs.getDate("FEC_INCIDENCIA").getTime());
		else
			this.fecIncidencia= null;
		this.__flagsNul= (short) (_rs.wasNull() ? this.__flagsNul | 256 : this.__flagsNul & ~ 256);
		this.desIncidencia= _rs.getString("DES_INCIDENCIA");
		this.__flagsNul= (short) (_rs.wasNull() ? this.__flagsNul | 512 : this.__flagsNul & ~ 512);
		this.tipoIncidencia= _rs.getString("TIPO_INCIDENCIA");
		this.__flagsNul= (short) (_rs.wasNull() ? this.__flagsNul | 1024 : this.__flagsNul & ~ 1024);
		this.codResponsable= _rs.getString("COD_RESPONSABLE");
		this.__flagsNul= (short) (_rs.wasNull() ? this.__flagsNul | 2048 : this.__flagsNul & ~ 2048);

		// getBoolean turns the stored number into true or false. A NULL column reads as false with
		// its null bit set.
		this.flgInformeRev= _rs.getBoolean("FLG_INFORME_REV");
		this.__flagsNul= (short) (_rs.wasNull() ?
			this.__flagsNul |  4096 : this.__flagsNul & ~ 4096);
	
		// A freshly loaded object has no change bits set, so update sends nothing until a setter
		// is called.
		resetModifiedFlags();
	}

	public static Vector search
	(
		Connection		_connection,
		String			_where,
		String			_sort
	)
		throws SQLException
	{
		// _where and _sort are placed into the SQL exactly as written, so they must be valid SQL
		// fragments for this table; a null or blank value leaves that clause out. Returns a Vector
		// with one loaded object per row, empty when nothing matches, after closing the result set
		// and the statement.
		Statement myStatement;
		ResultSet ls_rs;

		String query = "SELECT * FROM CENMAN_PED_INCIDENCIAS ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE " + _where + " ";
		}
		if ( _sort != null && _sort.trim().length() > 0 ) {
			query += " ORDER BY " + _sort + " ";
		}

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);

		Vector myCenmanPedIncidenciases = new Vector();

		while(ls_rs.next()) {
			CenmanPedIncidencias myCenmanPedIncidencias =
				new CenmanPedIncidencias();
			myCenmanPedIncidencias.loadResultSet(ls_rs);
			myCenmanPedIncidenciases.addElement(myCenmanPedIncidencias);
		}
		ls_rs.close();
		myStatement.close();

		return myCenmanPedIncidenciases;
	}

	public static ISQLIterator searchIterator
	(
		Connection		_connection,
		String			_where,
		String			_sort
	)
		throws SQLException
	{
		// Runs the same query as search but passes the open result set to a SQLIterator instead of
		// reading it. The statement stays open until the caller calls close on the iterator.
		Statement myStatement;
		ResultSet ls_rs;

		String query = "SELECT * FROM CENMAN_PED_INCIDENCIAS ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE " + _where + " ";
		}
		if ( _sort != null && _sort.trim().length() > 0 ) {
			query += " ORDER BY " + _sort + " ";
		}

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenmanPedIncidenciases = 
			new SQLIterator(ls_rs);

		return itCenmanPedIncidenciases;
	}

	public static long countByCriteria
	(
		Connection		_connection,
		String			_where
	)
		throws SQLException
	{
		// COUNT(*) always yields exactly one row, so next() is called without a check; no matching
		// rows gives 0.
		Statement myStatement;
		ResultSet ls_rs;

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PED_INCIDENCIAS ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE " + _where + " ";
		}

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT"); 

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}


	private static double sumByCriteria
	(
		Connection		_connection,
		String			_where,
		String			_columnName
	)
		throws SQLException
	{
		// _columnName is placed inside SUM( ) as written. When no rows match, SUM yields SQL NULL
		// and getDouble returns 0, so an empty match looks the same as a true total of zero.
		Statement myStatement;
		ResultSet ls_rs;

		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_PED_INCIDENCIAS ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE " + _where + " ";
		}

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}



	private static Object functionByCriteria
	(
		Connection		_connection,
		String			_where,
		String			_columnName,
		String			_function
	)
		throws SQLException
	{
		// Applies the named aggregate to one column and returns its value as an Object. BigDecimal
		// results become Double and Timestamp results become java.sql.Date, while any other type
		// comes back as the driver returns it. The result is null when there is no row or the
		// aggregate is NULL.
		Statement myStatement;
		ResultSet ls_rs;

		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_PED_INCIDENCIAS ";
		if ( _where != null && _where.trim().length() > 0 ) {
			query += "WHERE " + _where + " ";
		}

		myStatement = _connection.createStatement();
		ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if ( ls_rs.next() )
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof BigDecimal )
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if ( obj_result instanceof Timestamp )
			{
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}


	public static Object maxByCriteria
	(
		Connection		_connection,
		String			_where,
		String			_columnName
	)
		throws SQLException
	{
		// The result's type depends on the column: Double for numeric columns, Date for timestamp
		// columns, as converted by functionByCriteria.
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria
	(
		Connection		_connection,
		String			_where,
		String			_columnName
	)
		throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	public void newId(Connection _connection)
		throws SQLException
	{
		// Takes the next value of the CENMAN_SEQ_PED_INCIDENCIAS sequence from the default
		// generator, passing this class's name. It stores the value through setIdIncidencia, which
		// marks the key as changed and not null so insert includes it.
		this.setIdIncidencia(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_PED_INCIDENCIAS",getClass().getName() , _connection));
	}

	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool for the sequence call and returns it in the
		// finally block, even when the call throws.
		Pool refPool = Pool.getInstance();
		Connection conn= null;
		try {
			conn= refPool.getConnection();
			newId(conn);
		}finally{
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Walks an open result set one row at a time, loading each row into a new object. ne holds a
	 * look-ahead: the constructor moves to the first row, and each next call loads the current row
	 * before advancing, so hasNext reports whether a row is waiting.
	 */
	protected static class SQLIterator implements ISQLIterator
	{

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs=_rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return(this.ne);
		}

		public Object next() throws SQLException
		{
			if (hasNext()){
				CenmanPedIncidencias myCenmanPedIncidencias = new CenmanPedIncidencias();
				myCenmanPedIncidencias.loadResultSet(rs);
				ne = rs.next();
				return(myCenmanPedIncidencias);
			}else{
				// Calling next after the last row throws NoSuchElementException rather than
				// returning null.
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException
		{
			// Closes the statement that produced the result set, taken from the set itself, then
			// the set. searchIterator leaves that statement open, so this call is what releases
			// it.
			rs.getStatement().close();
			rs.close();
		}

	}
}
