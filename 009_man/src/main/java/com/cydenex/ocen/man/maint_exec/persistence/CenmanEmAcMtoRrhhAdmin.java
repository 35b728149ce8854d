/*
 * Maps one row of table CENMAN_EM_AC_MTO_RRHH_ADMIN to a mutable object and moves it to and from
 * the database over JDBC. Each column has a field plus one bit in nullFlags, meaning the column
 * holds SQL NULL, and one bit in modFlags, meaning the column changed since the last load or save.
 * Setters keep both bit sets in step, and insert and update build their SQL from the changed bits
 * only. Loading through read, search or searchIterator fills the fields from a result set and
 * clears the changed bits. OPTIMIST_LOCK acts as a version counter: insert writes 1, update
 * advances it while matching the old value in its WHERE clause, and delete matches it too.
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

public class CenmanEmAcMtoRrhhAdmin {
	/**
	 * The column order here is the order in which insertAll binds its parameters, with
	 * OPTIMIST_LOCK as the fourteenth placeholder, so the two must change together.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_RRHH_ADMIN(ID_RECURSO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_ACCION_MTO,COD_CATEGORIA,TIPO_HORA,ID_PERSONAL,NUM_PERSONAS,NUM_HORAS,IMP_HORA,OBSERVACIONES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on both the key and the version means a row whose OPTIMIST_LOCK was advanced by
	 * another update since this object last saw it is not removed.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_RRHH_ADMIN WHERE ID_RECURSO=? AND OPTIMIST_LOCK=?";
	/**
	 * loadResultSet reads this SELECT * by column name, so the physical column order of the table
	 * does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_RRHH_ADMIN WHERE ID_RECURSO=?";
	private long idRecurso;
	private java.sql.Date createDate;
	private java.sql.Date updateDate;
	private String updateUser;
	private String updateProgram;
	private long optimistLock;
	private long idAccionMto;
	private String codCategoria;
	private String tipoHora;
	private long idPersonal;
	private long numPersonas;
	private double numHoras;
	private double impHora;
	private String observaciones;
	/**
	 * Starts at -1, with every bit set, so a new object reports every column as null until a
	 * setter or loadResultSet clears that column's bit. The bits are 1 ID_RECURSO, 2 CREATE_DATE,
	 * 4 UPDATE_DATE, 8 UPDATE_USER, 16 UPDATE_PROGRAM, 32 OPTIMIST_LOCK, 64 ID_ACCION_MTO, 128
	 * COD_CATEGORIA, 256 TIPO_HORA, 512 ID_PERSONAL, 1024 NUM_PERSONAS, 2048 NUM_HORAS, 4096
	 * IMP_HORA and 8192 OBSERVACIONES.
	 */
	private short nullFlags = -1;
	/**
	 * Uses the same bit per column as nullFlags, and zero means nothing is pending. insert and
	 * update read it to choose their columns, and resetModifiedFlags clears it after a successful
	 * save or load.
	 */
	private short modFlags = 0;
	

	public long getIdRecurso() {
		return idRecurso;
	}

	/**
	 * Setting a primitive column always clears its null bit, even for 0, so 0 is written as a real
	 * value and not as SQL NULL.
	 */
	public void setIdRecurso(long _idRecurso) {
		this.idRecurso = _idRecurso;
		modFlags |= (1L);
		nullFlags &= (~1L);
	}

	/**
	 * The field becomes 0 only as a placeholder; insert and update consult the null bit, not the
	 * value, so they bind SQL NULL for this column.
	 */
	public void setNullIdRecurso() {
		idRecurso = 0L;
		modFlags |=  (1L);
		nullFlags |=  1L;
	}

	/**
	 * Every sum helper delegates to sumByCriteria. The result is a double even for integer
	 * columns, and 0.0 when no row matches, because getDouble returns 0 for the NULL that SUM
	 * yields over an empty set.
	 */
	public static double sumIdRecurso(Connection _connection, String _where)
	throws SQLException {
		 return sumByCriteria(_connection, _where, "ID_RECURSO");
	}

	public boolean isNullIdRecurso() {
		return( ( nullFlags & 1L) != 0L);
	}

	public java.sql.Date getCreateDate() {
		return createDate;
	}

	/**
	 * Passes the value through SQLLanguageHelper.simpleDateWithoutTime, whereas
	 * setCreateDateExtended stores it unchanged; both set the null bit exactly when the stored
	 * field ends up null.
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		modFlags |= (2L);
		// The cast to short is needed because the masks are long literals, which widen the
		// expression; the compound assignments used by the primitive setters narrow implicitly.
		nullFlags = (short) (createDate == null ? nullFlags | 2L : nullFlags &(~2L));
	}

	public void setCreateDateExtended(java.sql.Date _createDate) {
		this.createDate = _createDate;
		modFlags |= (2L);
		nullFlags = (short) (createDate == null ? nullFlags | 2L : nullFlags &(~2L));
	}

	public void setNullCreateDate() {
		createDate = null;
		modFlags |=  (2L);
		nullFlags |=  2L;
	}

	public boolean isNullCreateDate() {
		return( ( nullFlags & 2L) != 0L);
	}

	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Same pattern as setCreateDate: the value goes through
	 * SQLLanguageHelper.simpleDateWithoutTime, while setUpdateDateExtended keeps it as given.
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		modFlags |= (4L);
		nullFlags = (short) (updateDate == null ? nullFlags | 4L : nullFlags &(~4L));
	}

	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		this.updateDate = _updateDate;
		modFlags |= (4L);
		nullFlags = (short) (updateDate == null ? nullFlags | 4L : nullFlags &(~4L));
	}

	public void setNullUpdateDate() {
		updateDate = null;
		modFlags |=  (4L);
		nullFlags |=  4L;
	}

	public boolean isNullUpdateDate() {
		return( ( nullFlags & 4L) != 0L);
	}

	/**
	 * Text getters return "" both for Java null and for the literal text "null", so callers cannot
	 * tell either case from an empty string; use isNullUpdateUser to read the real flag.
	 */
	public String getUpdateUser() {
		if(updateUser == null)
			return "";
		else if(updateUser.equals("null"))
			return "";
		else
			return updateUser;
	}

	/**
	 * A null argument sets the null bit, so setUpdateUser(null) has the same effect as
	 * setNullUpdateUser.
	 */
	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		modFlags |= (8L);
		nullFlags = (short) (updateUser == null ? nullFlags | 8L : nullFlags &(~8L));
	}

	public void setNullUpdateUser() {
		updateUser = null;
		modFlags |=  (8L);
		nullFlags |=  8L;
	}

	public boolean isNullUpdateUser() {
		return( ( nullFlags & 8L) != 0L);
	}

	public String getUpdateProgram() {
		if(updateProgram == null)
			return "";
		else if(updateProgram.equals("null"))
			return "";
		else
			return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		modFlags |= (16L);
		nullFlags = (short) (updateProgram == null ? nullFlags | 16L : nullFlags &(~16L));
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		modFlags |=  (16L);
		nullFlags |=  16L;
	}

	public boolean isNullUpdateProgram() {
		return( ( nullFlags & 16L) != 0L);
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Marks bit 32 as changed, but insert and update never test that bit, because they always
	 * write the lock column themselves. update also does nothing when this is the only flagged
	 * column.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		modFlags |= (32L);
		nullFlags &= (~32L);
	}

	public void setNullOptimistLock() {
		optimistLock = 0L;
		modFlags |=  (32L);
		nullFlags |=  32L;
	}

	public static double sumOptimistLock(Connection _connection, String _where)
	throws SQLException {
		 return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return( ( nullFlags & 32L) != 0L);
	}

	public long getIdAccionMto() {
		return idAccionMto;
	}

	public void setIdAccionMto(long _idAccionMto) {
		this.idAccionMto = _idAccionMto;
		modFlags |= (64L);
		nullFlags &= (~64L);
	}

	public void setNullIdAccionMto() {
		idAccionMto = 0L;
		modFlags |=  (64L);
		nullFlags |=  64L;
	}

	public static double sumIdAccionMto(Connection _connection, String _where)
	throws SQLException {
		 return sumByCriteria(_connection, _where, "ID_ACCION_MTO");
	}

	public boolean isNullIdAccionMto() {
		return( ( nullFlags & 64L) != 0L);
	}

	public String getCodCategoria() {
		if(codCategoria == null)
			return "";
		else if(codCategoria.equals("null"))
			return "";
		else
			return codCategoria;
	}

	public void setCodCategoria(String _codCategoria) {
		this.codCategoria = _codCategoria;
		modFlags |= (128L);
		nullFlags = (short) (codCategoria == null ? nullFlags | 128L : nullFlags &(~128L));
	}

	public void setNullCodCategoria() {
		codCategoria = null;
		modFlags |=  (128L);
		nullFlags |=  128L;
	}

	public boolean isNullCodCategoria() {
		return( ( nullFlags & 128L) != 0L);
	}

	public String getTipoHora() {
		if(tipoHora == null)
			return "";
		else if(tipoHora.equals("null"))
			return "";
		else
			return tipoHora;
	}

	public void setTipoHora(String _tipoHora) {
		this.tipoHora = _tipoHora;
		modFlags |= (256L);
		nullFlags = (short) (tipoHora == null ? nullFlags | 256L : nullFlags &(~256L));
	}

	public void setNullTipoHora() {
		tipoHora = null;
		modFlags |=  (256L);
		nullFlags |=  256L;
	}

	public boolean isNullTipoHora() {
		return( ( nullFlags & 256L) != 0L);
	}

	public long getIdPersonal() {
		return idPersonal;
	}

	public void setIdPersonal(long _idPersonal) {
		this.idPersonal = _idPersonal;
		modFlags |= (512L);
		nullFlags &= (~512L);
	}

	public void setNullIdPersonal() {
		idPersonal = 0L;
		modFlags |=  (512L);
		nullFlags |=  512L;
	}

	public static double sumIdPersonal(Connection _connection, String _where)
	throws SQLException {
		 return sumByCriteria(_connection, _where, "ID_PERSONAL");
	}

	public boolean isNullIdPersonal() {
		return( ( nullFlags & 512L) != 0L);
	}

	public long getNumPersonas() {
		return numPersonas;
	}

	public void setNumPersonas(long _numPersonas) {
		this.numPersonas = _numPersonas;
		modFlags |= (1024L);
		nullFlags &= (~1024L);
	}

	public void setNullNumPersonas() {
		numPersonas = 0L;
		modFlags |=  (1024L);
		nullFlags |=  1024L;
	}

	public static double sumNumPersonas(Connection _connection, String _where)
	throws SQLException {
		 return sumByCriteria(_connection, _where, "NUM_PERSONAS");
	}

	public boolean isNullNumPersonas() {
		return( ( nullFlags & 1024L) != 0L);
	}

	public double getNumHoras() {
		return numHoras;
	}

	public void setNumHoras(double _numHoras) {
		this.numHoras = _numHoras;
		modFlags |= (2048L);
		nullFlags &= (~2048L);
	}

	public void setNullNumHoras() {
		numHoras = 0.0;
		modFlags |=  (2048L);
		nullFlags |=  2048L;
	}

	public static double sumNumHoras(Connection _connection, String _where)
	throws SQLException {
		 return sumByCriteria(_connection, _where, "NUM_HORAS");
	}

	public boolean isNullNumHoras() {
		return( ( nullFlags & 2048L) != 0L);
	}

	public double getImpHora() {
		return impHora;
	}

	public void setImpHora(double _impHora) {
		this.impHora = _impHora;
		modFlags |= (4096L);
		nullFlags &= (~4096L);
	}

	public void setNullImpHora() {
		impHora = 0.0;
		modFlags |=  (4096L);
		nullFlags |=  4096L;
	}

	public static double sumImpHora(Connection _connection, String _where)
	throws SQLException {
		 return sumByCriteria(_connection, _where, "IMP_HORA");
	}

	public boolean isNullImpHora() {
		return( ( nullFlags & 4096L) != 0L);
	}

	public String getObservaciones() {
		if(observaciones == null)
			return "";
		else if(observaciones.equals("null"))
			return "";
		else
			return observaciones;
	}

	public void setObservaciones(String _observaciones) {
		this.observaciones = _observaciones;
		modFlags |= (8192L);
		nullFlags = (short) (observaciones == null ? nullFlags | 8192L : nullFlags &(~8192L));
	}

	public void setNullObservaciones() {
		observaciones = null;
		modFlags |=  (8192L);
		nullFlags |=  8192L;
	}

	public boolean isNullObservaciones() {
		return( ( nullFlags & 8192L) != 0L);
	}


	/**
	 * Every column of the new object goes through either a setter or a setNull call, so the copy
	 * has all modFlags bits set and an insert of it lists every column. Values travel through the
	 * public getters, so a text value "null" arrives as "", and the dates pass through
	 * setCreateDate and setUpdateDate rather than the Extended setters.
	 */
	public CenmanEmAcMtoRrhhAdmin copy() {
		CenmanEmAcMtoRrhhAdmin newObj = new CenmanEmAcMtoRrhhAdmin();
		if( ( nullFlags & 1L) != 0L )
			newObj.setNullIdRecurso();
		else
			newObj.setIdRecurso(getIdRecurso() );
		if( ( nullFlags & 2L) != 0L )
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate() );
		if( ( nullFlags & 4L) != 0L )
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate() );
		if( ( nullFlags & 8L) != 0L )
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser() );
		if( ( nullFlags & 16L) != 0L )
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram() );
		if( ( nullFlags & 32L) != 0L )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock() );
		if( ( nullFlags & 64L) != 0L )
			newObj.setNullIdAccionMto();
		else
			newObj.setIdAccionMto(getIdAccionMto() );
		if( ( nullFlags & 128L) != 0L )
			newObj.setNullCodCategoria();
		else
			newObj.setCodCategoria(getCodCategoria() );
		if( ( nullFlags & 256L) != 0L )
			newObj.setNullTipoHora();
		else
			newObj.setTipoHora(getTipoHora() );
		if( ( nullFlags & 512L) != 0L )
			newObj.setNullIdPersonal();
		else
			newObj.setIdPersonal(getIdPersonal() );
		if( ( nullFlags & 1024L) != 0L )
			newObj.setNullNumPersonas();
		else
			newObj.setNumPersonas(getNumPersonas() );
		if( ( nullFlags & 2048L) != 0L )
			newObj.setNullNumHoras();
		else
			newObj.setNumHoras(getNumHoras() );
		if( ( nullFlags & 4096L) != 0L )
			newObj.setNullImpHora();
		else
			newObj.setImpHora(getImpHora() );
		if( ( nullFlags & 8192L) != 0L )
			newObj.setNullObservaciones();
		else
			newObj.setObservaciones(getObservaciones() );
		return newObj;
	}

	/**
	 * Clearing the fourteen bits one by one has the same effect as setting modFlags to 0, since no
	 * other bits are ever set.
	 */
	protected void resetModifiedFlags() {
		modFlags &= (~1L);
		modFlags &= (~2L);
		modFlags &= (~4L);
		modFlags &= (~8L);
		modFlags &= (~16L);
		modFlags &= (~32L);
		modFlags &= (~64L);
		modFlags &= (~128L);
		modFlags &= (~256L);
		modFlags &= (~512L);
		modFlags &= (~1024L);
		modFlags &= (~2048L);
		modFlags &= (~4096L);
		modFlags &= (~8192L);
	}

	/**
	 * Called after delete, so that a later insert of the same object writes every column again.
	 */
	protected void setModifiedFlags() {
		modFlags |=  (1L);
		modFlags |=  (2L);
		modFlags |=  (4L);
		modFlags |=  (8L);
		modFlags |=  (16L);
		modFlags |=  (32L);
		modFlags |=  (64L);
		modFlags |=  (128L);
		modFlags |=  (256L);
		modFlags |=  (512L);
		modFlags |=  (1024L);
		modFlags |=  (2048L);
		modFlags |=  (4096L);
		modFlags |=  (8192L);
	}

	/**
	 * Writes a new row containing only the columns whose modFlags bit is set, plus OPTIMIST_LOCK,
	 * which is always written. Columns left unflagged are omitted from the statement, so the
	 * database supplies them. Always returns true; a failure surfaces as SQLException.
	 */
	public boolean insert(Connection _connection)
	throws SQLException {
		// The StringBuffer sizes are only initial capacities; the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer( 25 * 8 );
		StringBuffer strValues = new StringBuffer( 2 * 21 );
		// The separator starts as a space and becomes a comma after the first column. For example,
		// with only ID_RECURSO and NUM_HORAS flagged, the statement is INSERT INTO ...(
		// "ID_RECURSO","NUM_HORAS","OPTIMIST_LOCK") VALUES ( ?,?,?).
		char cFirstTime = ' ';
		// Bit 32 is skipped in this chain because OPTIMIST_LOCK is appended unconditionally after
		// the loop.
		if( ( modFlags & 1L) != 0L ){
			strColumns.append( cFirstTime);
			strColumns.append('"');
			strColumns.append( "ID_RECURSO");
			strColumns.append('"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( ( modFlags & 2L) != 0L ){
			strColumns.append( cFirstTime);
			strColumns.append('"');
			strColumns.append( "CREATE_DATE");
			strColumns.append('"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( ( modFlags & 4L) != 0L ){
			strColumns.append( cFirstTime);
			strColumns.append('"');
			strColumns.append( "UPDATE_DATE");
			strColumns.append('"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( ( modFlags & 8L) != 0L ){
			strColumns.append( cFirstTime);
			strColumns.append('"');
			strColumns.append( "UPDATE_USER");
			strColumns.append('"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( ( modFlags & 16L) != 0L ){
			strColumns.append( cFirstTime);
			strColumns.append('"');
			strColumns.append( "UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( ( modFlags & 64L) != 0L ){
			strColumns.append( cFirstTime);
			strColumns.append('"');
			strColumns.append( "ID_ACCION_MTO");
			strColumns.append('"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( ( modFlags & 128L) != 0L ){
			strColumns.append( cFirstTime);
			strColumns.append('"');
			strColumns.append( "COD_CATEGORIA");
			strColumns.append('"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( ( modFlags & 256L) != 0L ){
			strColumns.append( cFirstTime);
			strColumns.append('"');
			strColumns.append( "TIPO_HORA");
			strColumns.append('"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( ( modFlags & 512L) != 0L ){
			strColumns.append( cFirstTime);
			strColumns.append('"');
			strColumns.append( "ID_PERSONAL");
			strColumns.append('"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( ( modFlags & 1024L) != 0L ){
			strColumns.append( cFirstTime);
			strColumns.append('"');
			strColumns.append( "NUM_PERSONAS");
			strColumns.append('"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( ( modFlags & 2048L) != 0L ){
			strColumns.append( cFirstTime);
			strColumns.append('"');
			strColumns.append( "NUM_HORAS");
			strColumns.append('"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( ( modFlags & 4096L) != 0L ){
			strColumns.append( cFirstTime);
			strColumns.append('"');
			strColumns.append( "IMP_HORA");
			strColumns.append('"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if( ( modFlags & 8192L) != 0L ){
			strColumns.append( cFirstTime);
			strColumns.append('"');
			strColumns.append( "OBSERVACIONES");
			strColumns.append('"');
			strValues.append( cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always the last column and placeholder, and the binding below relies on
		// that position.
		strColumns.append( cFirstTime);
		strColumns.append('"');
		strColumns.append( "OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append( cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The column names were quoted with double quotes above, so they are matched as exact-case
		// identifiers.
		StringBuffer strSentence = new StringBuffer( 51 + strColumns.length() + strValues.length() );
		strSentence.append( "INSERT INTO CENMAN_EM_AC_MTO_RRHH_ADMIN(" );
		strSentence.append( strColumns);
		strSentence.append( ") VALUES (" );
		strSentence.append( strValues);
		strSentence.append( ")" );
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps =_connection.prepareStatement( strSentence.toString() );
			
			// Parameters must be bound in exactly the same order and under the same modFlags tests
			// as the columns were appended; otherwise values land in the wrong columns.
			if( ( modFlags & 1L) != 0L ){
				if( ( nullFlags & 1L) != 0L )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idRecurso);
				iIndex++;
			}
			// Dates are bound as Timestamps built from getTime, so whatever time of day the field
			// holds is sent.
			if( ( modFlags & 2L) != 0L ){
				if( ( nullFlags & 2L) != 0L )
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp( createDate.getTime() ) );
				iIndex++;
			}
			if( ( modFlags & 4L) != 0L ){
				if( ( nullFlags & 4L) != 0L )
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp( updateDate.getTime() ) );
				iIndex++;
			}
			if( ( modFlags & 8L) != 0L ){
				if( ( nullFlags & 8L) != 0L )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if( ( modFlags & 16L) != 0L ){
				if( ( nullFlags & 16L) != 0L )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if( ( modFlags & 64L) != 0L ){
				if( ( nullFlags & 64L) != 0L )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idAccionMto);
				iIndex++;
			}
			if( ( modFlags & 128L) != 0L ){
				if( ( nullFlags & 128L) != 0L )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codCategoria);
				iIndex++;
			}
			if( ( modFlags & 256L) != 0L ){
				if( ( nullFlags & 256L) != 0L )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, tipoHora);
				iIndex++;
			}
			if( ( modFlags & 512L) != 0L ){
				if( ( nullFlags & 512L) != 0L )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idPersonal);
				iIndex++;
			}
			if( ( modFlags & 1024L) != 0L ){
				if( ( nullFlags & 1024L) != 0L )
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, numPersonas);
				iIndex++;
			}
			if( ( modFlags & 2048L) != 0L ){
				if( ( nullFlags & 2048L) != 0L )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, numHoras);
				iIndex++;
			}
			if( ( modFlags & 4096L) != 0L ){
				if( ( nullFlags & 4096L) != 0L )
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, impHora);
				iIndex++;
			}
			if( ( modFlags & 8192L) != 0L ){
				if( ( nullFlags & 8192L) != 0L )
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, observaciones);
				iIndex++;
			}
			// A new row always starts at version 1. The object is set to 1 before executeUpdate,
			// so if the statement fails the object already shows 1 and its modified bits, now
			// including 32, stay set.
			ps.setLong(iIndex, 1);
			setOptimistLock( 1);
			
			ps.executeUpdate();
		} finally {
			if( ps != null )
				ps.close(); 
		}
	 
		// Clearing the flags only after success leaves them in place for a retry if executeUpdate
		// throws.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Unlike insert, ignores modFlags and writes all fourteen columns in the fixed order of
	 * SQL_INSERT_ALL, binding NULL wherever the null bit is set. A new object left untouched
	 * therefore inserts NULL in every column except OPTIMIST_LOCK.
	 */
	public boolean insertAll(Connection _connection)
	throws SQLException {
	 
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps =_connection.prepareStatement( SQL_INSERT_ALL );
			
			// Each step reads only nullFlags; a non-null date relies on the setters having kept
			// the field and its bit consistent, since getTime is called on it directly.
			if( ( nullFlags & 1L) != 0L )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idRecurso);
			iIndex++;
			if( ( nullFlags & 2L) != 0L )
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp( createDate.getTime() ) );
			iIndex++;
			if( ( nullFlags & 4L) != 0L )
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp( updateDate.getTime() ) );
			iIndex++;
			if( ( nullFlags & 8L) != 0L )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if( ( nullFlags & 16L) != 0L )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if( ( nullFlags & 64L) != 0L )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idAccionMto);
			iIndex++;
			if( ( nullFlags & 128L) != 0L )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codCategoria);
			iIndex++;
			if( ( nullFlags & 256L) != 0L )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, tipoHora);
			iIndex++;
			if( ( nullFlags & 512L) != 0L )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idPersonal);
			iIndex++;
			if( ( nullFlags & 1024L) != 0L )
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, numPersonas);
			iIndex++;
			if( ( nullFlags & 2048L) != 0L )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, numHoras);
			iIndex++;
			if( ( nullFlags & 4096L) != 0L )
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, impHora);
			iIndex++;
			if( ( nullFlags & 8192L) != 0L )
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, observaciones);
			iIndex++;
			// As in insert, the lock is always stored as 1 and mirrored into the object before
			// execution.
			ps.setLong(iIndex, 1);
			setOptimistLock( 1);
			
			ps.executeUpdate();
		} finally {
			if( ps != null )
				ps.close(); 
		}
	 
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes only the flagged columns, advances OPTIMIST_LOCK, and matches the row on ID_RECURSO
	 * and the old lock value. If another writer changed the row first, no row matches and
	 * GcgcCorruptedRegisterException is thrown. When no column other than the lock is flagged, no
	 * SQL runs and true is returned.
	 */
	public boolean update(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException {
		// The separator logic matches insert, producing for example SET
		// NUM_HORAS=?,OPTIMIST_LOCK=? when only NUM_HORAS is flagged.
		StringBuffer strSet = new StringBuffer( 19 * 12 );
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if( ( modFlags & 1L) != 0L){
			strSet.append( cFirstTime);
			strSet.append( "ID_RECURSO");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;	
		}
		if( ( modFlags & 2L) != 0L){
			strSet.append( cFirstTime);
			strSet.append( "CREATE_DATE");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;	
		}
		if( ( modFlags & 4L) != 0L){
			strSet.append( cFirstTime);
			strSet.append( "UPDATE_DATE");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;	
		}
		if( ( modFlags & 8L) != 0L){
			strSet.append( cFirstTime);
			strSet.append( "UPDATE_USER");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;	
		}
		if( ( modFlags & 16L) != 0L){
			strSet.append( cFirstTime);
			strSet.append( "UPDATE_PROGRAM");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;	
		}
		if( ( modFlags & 64L) != 0L){
			strSet.append( cFirstTime);
			strSet.append( "ID_ACCION_MTO");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;	
		}
		if( ( modFlags & 128L) != 0L){
			strSet.append( cFirstTime);
			strSet.append( "COD_CATEGORIA");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;	
		}
		if( ( modFlags & 256L) != 0L){
			strSet.append( cFirstTime);
			strSet.append( "TIPO_HORA");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;	
		}
		if( ( modFlags & 512L) != 0L){
			strSet.append( cFirstTime);
			strSet.append( "ID_PERSONAL");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;	
		}
		if( ( modFlags & 1024L) != 0L){
			strSet.append( cFirstTime);
			strSet.append( "NUM_PERSONAS");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;	
		}
		if( ( modFlags & 2048L) != 0L){
			strSet.append( cFirstTime);
			strSet.append( "NUM_HORAS");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;	
		}
		if( ( modFlags & 4096L) != 0L){
			strSet.append( cFirstTime);
			strSet.append( "IMP_HORA");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;	
		}
		if( ( modFlags & 8192L) != 0L){
			strSet.append( cFirstTime);
			strSet.append( "OBSERVACIONES");
			strSet.append( "=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;	
		}
		// The lock assignment is always the last item in SET, which fixes its position among the
		// bound parameters.
		strSet.append( cFirstTime);
		strSet.append( "OPTIMIST_LOCK");
		strSet.append( "=?");
		
		// With nothing else flagged, the statement is skipped entirely, and the lock and modFlags
		// are left untouched.
		if( hasColumnToUpdate ) {
			StringBuffer strSentence = new StringBuffer( 78 + strSet.length() );
			strSentence.append( "UPDATE CENMAN_EM_AC_MTO_RRHH_ADMIN SET " );
			strSentence.append( strSet);
			strSentence.append( " WHERE ID_RECURSO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate =_connection.prepareStatement( strSentence.toString() );

				if( ( modFlags & 1L) != 0L){
					if( ( nullFlags & 1L) != 0L  )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idRecurso);
					iIndex++;
				}
				if( ( modFlags & 2L) != 0L){
					if( ( nullFlags & 2L) != 0L  )
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp( createDate.getTime() ) );
					iIndex++;
				}
				if( ( modFlags & 4L) != 0L){
					if( ( nullFlags & 4L) != 0L  )
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp( updateDate.getTime() ) );
					iIndex++;
				}
				if( ( modFlags & 8L) != 0L){
					if( ( nullFlags & 8L) != 0L  )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if( ( modFlags & 16L) != 0L){
					if( ( nullFlags & 16L) != 0L  )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if( ( modFlags & 64L) != 0L){
					if( ( nullFlags & 64L) != 0L  )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idAccionMto);
					iIndex++;
				}
				if( ( modFlags & 128L) != 0L){
					if( ( nullFlags & 128L) != 0L  )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codCategoria);
					iIndex++;
				}
				if( ( modFlags & 256L) != 0L){
					if( ( nullFlags & 256L) != 0L  )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, tipoHora);
					iIndex++;
				}
				if( ( modFlags & 512L) != 0L){
					if( ( nullFlags & 512L) != 0L  )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idPersonal);
					iIndex++;
				}
				if( ( modFlags & 1024L) != 0L){
					if( ( nullFlags & 1024L) != 0L  )
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, numPersonas);
					iIndex++;
				}
				if( ( modFlags & 2048L) != 0L){
					if( ( nullFlags & 2048L) != 0L  )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, numHoras);
					iIndex++;
				}
				if( ( modFlags & 4096L) != 0L){
					if( ( nullFlags & 4096L) != 0L  )
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, impHora);
					iIndex++;
				}
				if( ( modFlags & 8192L) != 0L){
					if( ( nullFlags & 8192L) != 0L  )
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, observaciones);
					iIndex++;
				}
				// The version cycles from 1 to 99 and then wraps: a lock of 5 becomes 6, and 99
				// becomes 1.
				if(optimistLock < 99L)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// Binding order after the SET values is: new lock, then ID_RECURSO for the WHERE,
				// then the old lock for the WHERE.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idRecurso);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero affected rows means no row has this ID_RECURSO with the current lock,
				// either because it was deleted or because another update advanced its version.
				if( psUpdate.executeUpdate() == 0 ) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_RRHH_ADMIN");
				}
			} finally {
				if( psUpdate != null )
				psUpdate.close();	
			}
			
			// The object adopts the new version only after the row was really updated, so the next
			// update matches the value now stored in the table.
			setOptimistLock( lNextOptimistLock);
            resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row only if both its key and its version still match this object; otherwise
	 * GcgcCorruptedRegisterException is thrown and the flags are left unchanged.
	 */
	public boolean delete(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps =_connection.prepareStatement( SQL_DELETE );
			
			ps.setLong(iIndex, idRecurso);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			
			if( ps.executeUpdate() == 0 ) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_RRHH_ADMIN");
			}
		} finally {
			if( ps != null )
				ps.close();	
		}

		// Flagging every column makes the in-memory values a complete pending insert, so calling
		// insert afterwards recreates the row with all its columns.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object with clean modFlags, or null when no row has the given ID_RECURSO.
	 */
	public static CenmanEmAcMtoRrhhAdmin read(Connection _connection, long _idRecurso)
	throws SQLException {
		CenmanEmAcMtoRrhhAdmin refCenmanEmAcMtoRrhhAdmin = new CenmanEmAcMtoRrhhAdmin();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps =_connection.prepareStatement( SQL_READ );
		ps.setLong(iIndex, _idRecurso);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next()) {
			refCenmanEmAcMtoRrhhAdmin.loadResultSet(rs);
		} else {
			refCenmanEmAcMtoRrhhAdmin = null;
		}
		// Closing the statement also closes its result set, as JDBC specifies. This close is
		// reached only when no exception was thrown above.
		ps.close();
		return refCenmanEmAcMtoRrhhAdmin;
	}

	/**
	 * Fills every field from the current row of the result set and sets each null bit from
	 * wasNull, which JDBC defines for the most recent getter call. The cursor must already be
	 * positioned on a row, and the caller keeps ownership of the result set.
	 */
	public void loadResultSet(ResultSet _rs)
	throws SQLException {

		idRecurso = _rs.getLong("ID_RECURSO");
		nullFlags = (short) (_rs.wasNull() ? nullFlags | 1L : nullFlags & (~1L));
		// getDate is called twice on a non-null date; the second call still leaves wasNull
		// describing this column. The value is rewrapped as a new java.sql.Date built from
		// getTime.
		if(_rs.getDate("CREATE_DATE") != null)
			createDate = new java.sql.Date( _rs.getDate("CREATE_DATE").getTime() );
		else
			createDate = null;
		nullFlags = (short) (_rs.wasNull() ? nullFlags | 2L : nullFlags & (~2L));
		if(_rs.getDate("UPDATE_DATE") != null)
			updateDate = new java.sql.Date( _rs.getDate("UPDATE_DATE").getTime() );
		else
			updateDate = null;
		nullFlags = (short) (_rs.wasNull() ? nullFlags | 4L : nullFlags & (~4L));
		updateUser = _rs.getString("UPDATE_USER");
		nullFlags = (short) (_rs.wasNull() ? nullFlags | 8L : nullFlags & (~8L));
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		nullFlags = (short) (_rs.wasNull() ? nullFlags | 16L : nullFlags & (~16L));
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		nullFlags = (short) (_rs.wasNull() ? nullFlags | 32L : nullFlags & (~32L));
		idAccionMto = _rs.getLong("ID_ACCION_MTO");
		nullFlags = (short) (_rs.wasNull() ? nullFlags | 64L : nullFlags & (~64L));
		codCategoria = _rs.getString("COD_CATEGORIA");
		nullFlags = (short) (_rs.wasNull() ? nullFlags | 128L : nullFlags & (~128L));
		tipoHora = _rs.getString("TIPO_HORA");
		nullFlags = (short) (_rs.wasNull() ? nullFlags | 256L : nullFlags & (~256L));
		idPersonal = _rs.getLong("ID_PERSONAL");
		nullFlags = (short) (_rs.wasNull() ? nullFlags | 512L : nullFlags & (~512L));
		numPersonas = _rs.getLong("NUM_PERSONAS");
		nullFlags = (short) (_rs.wasNull() ? nullFlags | 1024L : nullFlags & (~1024L));
		numHoras = _rs.getDouble("NUM_HORAS");
		nullFlags = (short) (_rs.wasNull() ? nullFlags | 2048L : nullFlags & (~2048L));
		impHora = _rs.getDouble("IMP_HORA");
		nullFlags = (short) (_rs.wasNull() ? nullFlags | 4096L : nullFlags & (~4096L));
		observaciones = _rs.getString("OBSERVACIONES");
		nullFlags = (short) (_rs.wasNull() ? nullFlags | 8192L : nullFlags & (~8192L));
		// A freshly loaded object has no pending changes, so an update right after loading does
		// nothing until a setter runs.
		resetModifiedFlags();
	}

	/**
	 * Returns every matching row as a loaded object in a raw Vector, which is empty when nothing
	 * matches. _where and _sort are copied verbatim into the SQL text, so they must be valid SQL
	 * fragments for this table; null or blank values omit that clause.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
	throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_AC_MTO_RRHH_ADMIN ";
		if(_where != null && _where.trim().length() > 0) 
			query += "WHERE " + _where + " ";
		// For example, _where "NUM_PERSONAS > 2" and _sort "ID_RECURSO" give SELECT * FROM
		// CENMAN_EM_AC_MTO_RRHH_ADMIN WHERE NUM_PERSONAS > 2  ORDER BY ID_RECURSO.
		if(_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Vector myCenmanEmAcMtoRrhhAdmines = new Vector();
		while (ls_rs.next()) {
			CenmanEmAcMtoRrhhAdmin myCenmanEmAcMtoRrhhAdmin = new CenmanEmAcMtoRrhhAdmin();
			myCenmanEmAcMtoRrhhAdmin.loadResultSet(ls_rs);
			myCenmanEmAcMtoRrhhAdmines.addElement( (Object)myCenmanEmAcMtoRrhhAdmin);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmAcMtoRrhhAdmines;
	}

	/**
	 * Builds the same query as search but loads rows lazily. The statement and its result set stay
	 * open until the caller calls close on the returned iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
	throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_AC_MTO_RRHH_ADMIN ";
		if(_where != null && _where.trim().length() > 0) 
			query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		// The iterator takes ownership of the result set and reaches the statement through it when
		// closed.
		ISQLIterator itCenmanEmAcMtoRrhhAdmines = new SQLIterator( ls_rs);
		return itCenmanEmAcMtoRrhhAdmines;
	}

	/**
	 * _where is inserted verbatim, as in search. COUNT(*) always yields exactly one row, so the
	 * single unconditional next is enough, and an empty match returns 0.
	 */
	public static long countByCriteria(Connection _connection, String _where)
	throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_RRHH_ADMIN ";
		if(_where != null && _where.trim().length() > 0) 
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
	 * The column name and condition are concatenated into the SQL text; callers pass only the
	 * fixed column names used by the sum helpers above.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_RRHH_ADMIN ";
		if(_where != null && _where.trim().length() > 0) 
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
	 * Returns the aggregate as the driver supplies it, converting BigDecimal to Double and
	 * Timestamp to java.sql.Date. For example, a MAX(NUM_HORAS) arriving as BigDecimal 7.5 returns
	 * Double 7.5. Returns null when there is no row or the aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
	throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_RRHH_ADMIN ";
		if(_where != null && _where.trim().length() > 0) 
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * _columnName is placed into the SQL text as given, so it must be a column of this table.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENMAN_SEQ_EM_AC_MTO_RRHH_ADMI from the default generator,
	 * passing this class name, and stores it through setIdRecurso. That flags ID_RECURSO, so a
	 * following insert includes it.
	 */
	public void newId(Connection _connection)
	throws SQLException {
		setIdRecurso(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_RRHH_ADMI", getClass().getName(),_connection));
	}

	/**
	 * Borrows a connection from the shared Pool just for the sequence call and returns it in
	 * finally, even when the call throws.
	 */
	public void newId()
	throws SQLException {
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
	 * Look-ahead iterator: ne records whether the cursor sits on an unread row. The constructor
	 * performs the first advance, and each next loads the current row and then advances again.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs)
		throws SQLException {
			rs = _rs;
			// Advancing here means an empty result makes hasNext false from the start, so next
			// throws NoSuchElementException at once.
			ne = rs.next();
		}
		public boolean hasNext()
		throws SQLException {return ne;}
		/**
		 * Each call returns a new object loaded from the current row before the cursor moves,
		 * because loadResultSet needs the cursor on that row.
		 */
		public Object next()
		throws SQLException {
			if(hasNext()) {
				CenmanEmAcMtoRrhhAdmin myCenmanEmAcMtoRrhhAdmin = new CenmanEmAcMtoRrhhAdmin();
				myCenmanEmAcMtoRrhhAdmin.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEmAcMtoRrhhAdmin;
			}
			throw new NoSuchElementException();
		}
		public void close()
		throws SQLException {
			// The statement is fetched through the result set before either is closed, since
			// searchIterator keeps no other reference to it.
			rs.getStatement().close();
			rs.close();
		}
	}
}
