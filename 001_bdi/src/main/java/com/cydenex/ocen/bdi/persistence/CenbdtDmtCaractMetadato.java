/*
 * Maps rows of table CENBDT_DMT_CARACT_METADATO to objects that keep, for each column, a value, a
 * null flag and a modified flag. Setters mark a column modified, insert and update build their SQL
 * from the modified columns only, insertAll writes every column, and a successful write or a
 * loadResultSet clears the flags. OPTIMIST_LOCK is stored as 1 on insert and advanced by update,
 * and update and delete match both the id and the lock held in the object, so a row changed
 * elsewhere since loading raises GcgcCorruptedRegisterException. Static read, search,
 * searchIterator, count and aggregate helpers put their where and sort text into the SQL as given.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

public class CenbdtDmtCaractMetadato
{
	/**
	 * Column order here must match the bind order in insertAll: id, creation date, update date,
	 * user, document type, caract, metadato, then the lock.
	 */
	private static final java.lang.String SQL_INSERT_ALL ="INSERT INTO CENBDT_DMT_CARACT_METADATO(ID_CARACT_METADATO,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,ID_TIPO_DOC,COD_CARACT,COD_METADATO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the lock value held by the object still match the stored
	 * row.
	 */
	private static final java.lang.String SQL_DELETE ="DELETE FROM CENBDT_DMT_CARACT_METADATO WHERE ID_CARACT_METADATO=? AND OPTIMIST_LOCK=?";
	private static final java.lang.String SQL_READ ="SELECT * FROM CENBDT_DMT_CARACT_METADATO WHERE ID_CARACT_METADATO=?";
	/**
	 * Each column has three fields: the value, a Null flag and a Modified flag; insert and update
	 * read the Modified flag to pick columns and the Null flag to choose setNull.
	 */
	private long idCaractMetadato;
	/**
	 * Null flags start true, so a new object reads as all-null; long columns hold 0 while null,
	 * and isNull is the only way to tell that from a real 0.
	 */
	private boolean idCaractMetadatoNull = true;
	private boolean idCaractMetadatoModified = false;
	private Date fecHorCreacion;
	private boolean fecHorCreacionNull = true;
	private boolean fecHorCreacionModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private java.lang.String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long idTipoDoc;
	private boolean idTipoDocNull = true;
	private boolean idTipoDocModified = false;
	private java.lang.String codCaract;
	private boolean codCaractNull = true;
	private boolean codCaractModified = false;
	private java.lang.String codMetadato;
	private boolean codMetadatoNull = true;
	private boolean codMetadatoModified = false;

	public long getIdCaractMetadato()
	{
		return this.idCaractMetadato;
	}//:~

	/**
	 * Any long, 0 included, counts as a real value: the column becomes non-null and pending for
	 * the next insert or update.
	 */
	public void setIdCaractMetadato(long _idCaractMetadato)
	{
		this.idCaractMetadato = _idCaractMetadato;
		this.idCaractMetadatoModified = true;
		this.idCaractMetadatoNull = false;
	}//:~

	/**
	 * Stores 0L but keeps the column pending, so the next insert or update binds SQL NULL rather
	 * than 0.
	 */
	public void setNullIdCaractMetadato()
	{
		this.idCaractMetadato = 0L;
		this.idCaractMetadatoModified = true;
		this.idCaractMetadatoNull = true;
	}//:~

	/**
	 * Delegates to sumByCriteria, so the result is a double and a SUM over no rows comes back as
	 * 0.
	 */
	public static double sumIdCaractMetadato(Connection _connection,java.lang.String _where) throws SQLException
	{
		return CenbdtDmtCaractMetadato.sumByCriteria(_connection,_where,"ID_CARACT_METADATO");
	}//:~

	public boolean isNullIdCaractMetadato()
	{
		return this.idCaractMetadatoNull;
	}//:~

	public java.sql.Date getFecHorCreacion()
	{
		return this.fecHorCreacion;
	}//:~

	public void setFecHorCreacion(java.sql.Date _fecHorCreacion)
	{
		// The stored value is what SQLLanguageHelper.simpleDateWithoutTime returns, and the null
		// flag follows that result rather than the argument.
		this.fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = (this.fecHorCreacion == null);
	}//:~

	public void setFecHorCreacionExtended(java.sql.Date _fecHorCreacion)
	{
		// Unlike setFecHorCreacion, stores the argument as given without passing it through the
		// helper.
		this.fecHorCreacion = _fecHorCreacion;
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = (this.fecHorCreacion == null);
	}//:~

	public void setNullFecHorCreacion()
	{
		this.fecHorCreacion = null;
		this.fecHorCreacionModified = true;
		this.fecHorCreacionNull = true;
	}//:~

	public boolean isNullFecHorCreacion()
	{
		return this.fecHorCreacionNull;
	}//:~

	public java.sql.Date getFecHorAct()
	{
		return this.fecHorAct;
	}//:~

	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		// Same handling as setFecHorCreacion: the helper's result is stored and decides the null
		// flag.
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}//:~

	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		// Stores the argument unchanged; pick this setter when the value must be kept exactly as
		// given.
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}//:~

	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}//:~

	public boolean isNullFecHorAct()
	{
		return this.fecHorActNull;
	}//:~

	public java.lang.String getCodUsuarioAct()
	{
		// Returns "" both for a null column and for the literal text "null", so callers that must
		// tell these apart need isNullCodUsuarioAct.
		if(this.codUsuarioAct == null)
		{
			return "";
		}//:~
		if(this.codUsuarioAct.equals("null"))
		{
			return "";
		}//:~
		return this.codUsuarioAct;
	}//:~

	public void setCodUsuarioAct(java.lang.String _codUsuarioAct)
	{
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		// A null argument sets the null flag; an empty string stays a non-null value.
		this.codUsuarioActNull = (this.codUsuarioAct == null);
	}//:~

	public void setNullCodUsuarioAct()
	{
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}//:~

	public boolean isNullCodUsuarioAct()
	{
		return this.codUsuarioActNull;
	}//:~

	public long getOptimistLock()
	{
		return this.optimistLock;
	}//:~

	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}//:~

	public void setNullOptimistLock()
	{
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}//:~

	/**
	 * Sums the lock column through sumByCriteria; NULL or no matching rows give 0.
	 */
	public static double sumOptimistLock(Connection _connection,java.lang.String _where) throws SQLException
	{
		return CenbdtDmtCaractMetadato.sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}//:~

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}//:~

	public long getIdTipoDoc()
	{
		return this.idTipoDoc;
	}//:~

	public void setIdTipoDoc(long _idTipoDoc)
	{
		this.idTipoDoc = _idTipoDoc;
		this.idTipoDocModified = true;
		this.idTipoDocNull = false;
	}//:~

	public void setNullIdTipoDoc()
	{
		this.idTipoDoc = 0L;
		this.idTipoDocModified = true;
		this.idTipoDocNull = true;
	}//:~

	public static double sumIdTipoDoc(Connection _connection,java.lang.String _where) throws SQLException
	{
		return CenbdtDmtCaractMetadato.sumByCriteria(_connection,_where,"ID_TIPO_DOC");
	}//:~

	public boolean isNullIdTipoDoc()
	{
		return this.idTipoDocNull;
	}//:~

	public java.lang.String getCodCaract()
	{
		// Same rule as getCodUsuarioAct: null and the text "null" both come back as "".
		if(this.codCaract == null)
		{
			return "";
		}//:~
		if(this.codCaract.equals("null"))
		{
			return "";
		}//:~
		return this.codCaract;
	}//:~

	public void setCodCaract(java.lang.String _codCaract)
	{
		this.codCaract = _codCaract;
		this.codCaractModified = true;
		this.codCaractNull = (this.codCaract == null);
	}//:~

	public void setNullCodCaract()
	{
		this.codCaract = null;
		this.codCaractModified = true;
		this.codCaractNull = true;
	}//:~

	public boolean isNullCodCaract()
	{
		return this.codCaractNull;
	}//:~

	/**
	 * Same rule as getCodUsuarioAct: null and the text "null" both come back as "".
	 */
	public java.lang.String getCodMetadato()
	{
		if(this.codMetadato == null)
		{
			return "";
		}//:~
		if(this.codMetadato.equals("null"))
		{
			return "";
		}//:~
		return this.codMetadato;
	}//:~

	public void setCodMetadato(java.lang.String _codMetadato)
	{
		this.codMetadato = _codMetadato;
		this.codMetadatoModified = true;
		this.codMetadatoNull = (this.codMetadato == null);
	}//:~

	public void setNullCodMetadato()
	{
		this.codMetadato = null;
		this.codMetadatoModified = true;
		this.codMetadatoNull = true;
	}//:~

	public boolean isNullCodMetadato()
	{
		return this.codMetadatoNull;
	}//:~

	/**
	 * Builds the new object through the setters, so every column of the copy ends up modified and
	 * an insert on it writes all columns.
	 */
	public CenbdtDmtCaractMetadato copy()
	{
		CenbdtDmtCaractMetadato newObj = new CenbdtDmtCaractMetadato();
		if(this.idCaractMetadatoNull)
		{
			newObj.setNullIdCaractMetadato();
		}
		else
		{
			newObj.setIdCaractMetadato(this.getIdCaractMetadato());
		}
		if(this.fecHorCreacionNull)
		{
			newObj.setNullFecHorCreacion();
		}
		else
		{
			// Goes through setFecHorCreacion, so the copy holds the helper's output rather than
			// the raw stored date; the same holds for fecHorAct below.
			newObj.setFecHorCreacion(this.getFecHorCreacion());
		}
		if(this.fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(this.getFecHorAct());
		}
		if(this.codUsuarioActNull)
		{
			newObj.setNullCodUsuarioAct();
		}
		else
		{
			// Copies through the getter, so a stored text "null" becomes "" in the copy while its
			// null flag stays false; the same holds for the other two strings.
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		if(this.optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if(this.idTipoDocNull)
		{
			newObj.setNullIdTipoDoc();
		}
		else
		{
			newObj.setIdTipoDoc(this.getIdTipoDoc());
		}
		if(this.codCaractNull)
		{
			newObj.setNullCodCaract();
		}
		else
		{
			newObj.setCodCaract(this.getCodCaract());
		}
		if(this.codMetadatoNull)
		{
			newObj.setNullCodMetadato();
		}
		else
		{
			newObj.setCodMetadato(this.getCodMetadato());
		}
		return newObj;
	}//:~

	/**
	 * Called after each successful insert, insertAll, update and load, so that only later setter
	 * calls count as pending changes.
	 */
	protected void resetModifiedFlags()
	{
		this.idCaractMetadatoModified = false;
		this.fecHorCreacionModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
		this.idTipoDocModified = false;
		this.codCaractModified = false;
		this.codMetadatoModified = false;
	}//:~

	/**
	 * Called after delete so that inserting the same object again writes every column.
	 */
	protected void setModifiedFlags()
	{
		this.idCaractMetadatoModified = true;
		this.fecHorCreacionModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
		this.idTipoDocModified = true;
		this.codCaractModified = true;
		this.codMetadatoModified = true;
	}//:~

	/**
	 * Builds a column list and a placeholder list from the modified columns only. Example: with
	 * only codCaract and codMetadato set, the text is INSERT INTO CENBDT_DMT_CARACT_METADATO(
	 * "COD_CARACT","COD_METADATO","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(130);
		StringBuffer strValues = new StringBuffer(24);
		// The separator is a space before the first entry and a comma after it, which avoids a
		// leading comma.
		char cFirstTime=' ';
		if(this.idCaractMetadatoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("ID_CARACT_METADATO").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}//:~
		if(this.fecHorCreacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("FEC_HOR_CREACION").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}//:~
		if(this.fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("FEC_HOR_ACT").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}//:~
		if(this.codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("COD_USUARIO_ACT").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}//:~
		if(this.idTipoDocModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("ID_TIPO_DOC").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}//:~
		if(this.codCaractModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("COD_CARACT").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}//:~
		if(this.codMetadatoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("COD_METADATO").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}//:~
		// OptimisticLock always.
		strColumns.append(cFirstTime);
		// Because the lock is always added, an object with no modified column still produces a
		// valid statement that inserts a row holding only the lock.
		strColumns.append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The 50 extra characters cover the fixed INSERT text around the two lists.
		StringBuffer strSentence = new StringBuffer(50+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_DMT_CARACT_METADATO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters must be bound in the same order as the columns were listed, and iIndex
			// advances only for modified columns. Example: with only fecHorAct modified it is
			// parameter 1 and the lock is parameter 2.
			if(this.idCaractMetadatoModified)
			{
				if(idCaractMetadatoNull)
				{ps.setNull(iIndex,java.sql.Types.NUMERIC);}
				else
				{ps.setLong(iIndex,this.idCaractMetadato);}
				iIndex++;
			}//:~
			if(this.fecHorCreacionModified)
			{
				if(fecHorCreacionNull)
				{ps.setNull(iIndex,java.sql.Types.DATE);}
				else
				{ps.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));}
				iIndex++;
			}//:~
			if(this.fecHorActModified)
			{
				if(fecHorActNull)
				{ps.setNull(iIndex,java.sql.Types.DATE);}
				else
				{ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));}
				iIndex++;
			}//:~
			if(this.codUsuarioActModified)
			{
				if(codUsuarioActNull)
				{ps.setNull(iIndex,java.sql.Types.VARCHAR);}
				else
				{ps.setString(iIndex,codUsuarioAct);}
				iIndex++;
			}//:~
			if(this.idTipoDocModified)
			{
				if(idTipoDocNull)
				{ps.setNull(iIndex,java.sql.Types.NUMERIC);}
				else
				{ps.setLong(iIndex,this.idTipoDoc);}
				iIndex++;
			}//:~
			if(this.codCaractModified)
			{
				if(codCaractNull)
				{ps.setNull(iIndex,java.sql.Types.VARCHAR);}
				else
				{ps.setString(iIndex,codCaract);}
				iIndex++;
			}//:~
			if(this.codMetadatoModified)
			{
				if(codMetadatoNull)
				{ps.setNull(iIndex,java.sql.Types.VARCHAR);}
				else
				{ps.setString(iIndex,codMetadato);}
				iIndex++;
			}//:~
			// OptimisticLock always.
			ps.setLong(iIndex,1L);
			// The object's lock now matches the stored 1, which update and delete need; it is set
			// before executeUpdate, so on failure the object already holds 1.
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
			{ps.close();}
		}
		// Reached only when the statement did not throw, so the method always returns true and
		// failures come out as SQLException.
		resetModifiedFlags();
		return true;
	}//:~

	/**
	 * Ignores the modified flags and binds all eight parameters, using the null flags alone to
	 * choose setNull.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(CenbdtDmtCaractMetadato.SQL_INSERT_ALL);
			if(idCaractMetadatoNull)
			{ps.setNull(iIndex,java.sql.Types.NUMERIC);}
			else
			{ps.setLong(iIndex,this.idCaractMetadato);}
			iIndex++;
			if(fecHorCreacionNull)
			{ps.setNull(iIndex,java.sql.Types.DATE);}
			else
			{ps.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));}
			iIndex++;
			if(fecHorActNull)
			{ps.setNull(iIndex,java.sql.Types.DATE);}
			else
			{ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));}
			iIndex++;
			if(codUsuarioActNull)
			{ps.setNull(iIndex,java.sql.Types.VARCHAR);}
			else
			{ps.setString(iIndex,codUsuarioAct);}
			iIndex++;
			if(idTipoDocNull)
			{ps.setNull(iIndex,java.sql.Types.NUMERIC);}
			else
			{ps.setLong(iIndex,this.idTipoDoc);}
			iIndex++;
			if(codCaractNull)
			{ps.setNull(iIndex,java.sql.Types.VARCHAR);}
			else
			{ps.setString(iIndex,codCaract);}
			iIndex++;
			if(codMetadatoNull)
			{ps.setNull(iIndex,java.sql.Types.VARCHAR);}
			else
			{ps.setString(iIndex,codMetadato);}
			iIndex++;
			// OptimisticLock always.
			ps.setLong(iIndex,1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
			{ps.close();}
		}
		resetModifiedFlags();
		return true;
	}//:~

	/**
	 * Sets only the modified columns plus a new lock value, and matches on id and the old lock.
	 * Example: with only codMetadato modified and lock 4, it runs UPDATE ... SET
	 * COD_METADATO=?,OPTIMIST_LOCK=? WHERE ID_CARACT_METADATO=? AND OPTIMIST_LOCK=? with values
	 * (text, 5, id, 4).
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(146);
		char cFirstTime = ' ';
		// If no data column is modified, no statement runs, the lock stays as it is and true is
		// returned; optimistLockModified is never checked.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if(this.idCaractMetadatoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CARACT_METADATO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}//:~
		if(this.fecHorCreacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CREACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}//:~
		if(this.fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}//:~
		if(this.codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}//:~
		if(this.idTipoDocModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_TIPO_DOC").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}//:~
		if(this.codCaractModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_CARACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}//:~
		if(this.codMetadatoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_METADATO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}//:~
		// OptimisticLock always.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(85+strSet.length());
			strSentence.append("UPDATE CENBDT_DMT_CARACT_METADATO SET ");
			strSentence.append(strSet);
			// The key bound in the WHERE clause is the value the id field holds at call time.
			strSentence.append(" WHERE ID_CARACT_METADATO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(this.idCaractMetadatoModified)
				{
					if(idCaractMetadatoNull)
					{psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);}
					else
					{psUpdate.setLong(iIndex,this.idCaractMetadato);}
					iIndex++;
				}//:~
				if(this.fecHorCreacionModified)
				{
					if(fecHorCreacionNull)
					{psUpdate.setNull(iIndex,java.sql.Types.DATE);}
					else
					{psUpdate.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));}
					iIndex++;
				}//:~
				if(this.fecHorActModified)
				{
					if(fecHorActNull)
					{psUpdate.setNull(iIndex,java.sql.Types.DATE);}
					else
					{psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));}
					iIndex++;
				}//:~
				if(this.codUsuarioActModified)
				{
					if(codUsuarioActNull)
					{psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);}
					else
					{psUpdate.setString(iIndex,codUsuarioAct);}
					iIndex++;
				}//:~
				if(this.idTipoDocModified)
				{
					if(idTipoDocNull)
					{psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);}
					else
					{psUpdate.setLong(iIndex,this.idTipoDoc);}
					iIndex++;
				}//:~
				if(this.codCaractModified)
				{
					if(codCaractNull)
					{psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);}
					else
					{psUpdate.setString(iIndex,codCaract);}
					iIndex++;
				}//:~
				if(this.codMetadatoModified)
				{
					if(codMetadatoNull)
					{psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);}
					else
					{psUpdate.setString(iIndex,codMetadato);}
					iIndex++;
				}//:~
				// OptimisticLock always. Max is 99
				if(this.optimistLock < 99)
				{lNextOptimistLock = this.optimistLock + 1;}
				else
				{lNextOptimistLock = 1;}
				// The lock runs from 1 to 99 and wraps: 5 becomes 6, 98 becomes 99, and 99 becomes
				// 1.
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,this.idCaractMetadato);
				iIndex++;
				psUpdate.setLong(iIndex,this.optimistLock);
				// Zero rows means no row with this id still has the lock held by the object, for
				// example after another update or a delete since loading.
				if(psUpdate.executeUpdate() == 0)
				{throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DMT_CARACT_METADATO");}
			}
			finally
			{
				if(psUpdate!=null)
				{psUpdate.close();}
			}
			// The object's lock and flags change only after the row was updated; on an exception
			// they keep their previous values.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}//:~

	/**
	 * Matches id and lock like update, and throws GcgcCorruptedRegisterException when no row
	 * matched.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(CenbdtDmtCaractMetadato.SQL_DELETE);
			ps.setLong(iIndex,this.idCaractMetadato);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			if(ps.executeUpdate() == 0)
			{throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DMT_CARACT_METADATO");}
		}
		finally
		{
			if(ps!=null)
			{ps.close();}
		}
		// The fields keep their values, and all columns are marked pending so a later insert
		// writes the whole object.
		setModifiedFlags();
		return true;
	}//:~

	/**
	 * Returns null when no row has the given id, otherwise an object loaded with no pending
	 * changes.
	 */
	public static CenbdtDmtCaractMetadato read(Connection _connection,long _idCaractMetadato) throws SQLException
	{
		CenbdtDmtCaractMetadato refCenbdtDmtCaractMetadato = new CenbdtDmtCaractMetadato();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(CenbdtDmtCaractMetadato.SQL_READ);
		ps.setLong(iIndex,_idCaractMetadato);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next())
		{refCenbdtDmtCaractMetadato.loadResultSet(rs);}
		else
		{refCenbdtDmtCaractMetadato = null;}
		ps.close();
		return refCenbdtDmtCaractMetadato;
	}//:~

	/**
	 * Reads the current row by column name; each wasNull call must directly follow the get for the
	 * same column, since it reports on the last value read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idCaractMetadato = _rs.getLong("ID_CARACT_METADATO");
		this.idCaractMetadatoNull = _rs.wasNull();
		// getDate is called again on the next line; wasNull below then refers to whichever call
		// was last, the same column either way.
		if(_rs.getDate("FEC_HOR_CREACION")!=null)
		{this.fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());}
		else
		{this.fecHorCreacion = null;}
		this.fecHorCreacionNull = _rs.wasNull();
		if(_rs.getDate("FEC_HOR_ACT")!=null)
		{this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());}
		else
		{this.fecHorAct = null;}
		this.fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		idTipoDoc = _rs.getLong("ID_TIPO_DOC");
		this.idTipoDocNull = _rs.wasNull();
		codCaract = _rs.getString("COD_CARACT");
		this.codCaractNull = _rs.wasNull();
		codMetadato = _rs.getString("COD_METADATO");
		this.codMetadatoNull = _rs.wasNull();
		// A freshly loaded object has nothing pending, so update right after loading runs no
		// statement.
		resetModifiedFlags();
	}//:~

	/**
	 * The where and sort texts are put into the SQL unchanged, and null or blank ones are left
	 * out. Example: where ID_TIPO_DOC=3 and sort COD_CARACT give SELECT * FROM
	 * CENBDT_DMT_CARACT_METADATO WHERE ID_TIPO_DOC=3  ORDER BY COD_CARACT.
	 */
	public static Vector search(Connection _connection,java.lang.String _where,java.lang.String _sort) throws SQLException
	{
		java.lang.String query = "SELECT * FROM CENBDT_DMT_CARACT_METADATO ";
		if((_where != null)&&(_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}//:~

		if((_sort != null)&&(_sort.trim().length() > 0))
		{
			query += " ORDER BY " + _sort + " ";
		}//:~

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// All matching rows are loaded into memory before the statement is closed; use
		// searchIterator to read rows one at a time.
		Vector myCenbdtDmtCaractMetadatoes = new Vector();
		while(ls_rs.next())
		{
			CenbdtDmtCaractMetadato myCenbdtDmtCaractMetadato = new CenbdtDmtCaractMetadato();
			myCenbdtDmtCaractMetadato.loadResultSet(ls_rs);
			myCenbdtDmtCaractMetadatoes.addElement(myCenbdtDmtCaractMetadato);
		}//:~
		ls_rs.close();
		myStatement.close();
		return myCenbdtDmtCaractMetadatoes;
	}//:~

	/**
	 * Builds the same query as search, but leaves the statement and result set open; the caller
	 * must call close on the returned iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection,java.lang.String _where,java.lang.String _sort) throws SQLException
	{
		java.lang.String query = "SELECT * FROM CENBDT_DMT_CARACT_METADATO ";
		if((_where != null)&&(_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}//:~

		if((_sort != null)&&(_sort.trim().length() > 0))
		{
			query += " ORDER BY " + _sort + " ";
		}//:~

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtDmtCaractMetadatoes = new SQLIterator(ls_rs);
		return itCenbdtDmtCaractMetadatoes;
	}//:~

	/**
	 * COUNT(*) always yields one row, which is why next() is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection,java.lang.String _where) throws SQLException
	{
		java.lang.String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DMT_CARACT_METADATO ";
		if((_where != null)&&(_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}//:~

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}//:~

	/**
	 * getDouble returns 0 when SUM is NULL, as it is when no row matches, so that case reads the
	 * same as a real sum of 0.
	 */
	private static double sumByCriteria(Connection _connection,java.lang.String _where,java.lang.String _columnName) throws SQLException
	{
		java.lang.String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_DMT_CARACT_METADATO ";
		if((_where != null)&&(_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}//:~

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}//:~

	/**
	 * Returns the first row's value of the given SQL function, with BigDecimal turned into Double
	 * and Timestamp into java.sql.Date; other types pass through, and it returns null when there
	 * is no row or the value is NULL.
	 */
	private static Object functionByCriteria(Connection _connection,java.lang.String _where,java.lang.String _columnName,java.lang.String _function) throws SQLException
	{
		java.lang.String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_DMT_CARACT_METADATO ";
		if((_where != null)&&(_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}//:~

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal)
			{obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());}
			else if(obj_result instanceof java.sql.Timestamp)
			{obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());}
		}//:~
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}//:~

	/**
	 * Takes the column name as text, so any column, dates included, can be used; see
	 * functionByCriteria for the result types.
	 */
	public static Object maxByCriteria(Connection _connection,java.lang.String _where,java.lang.String _columnName) throws SQLException
	{
		return CenbdtDmtCaractMetadato.functionByCriteria(_connection,_where,_columnName,"MAX");
	}//:~

	public static Object minByCriteria(Connection _connection,java.lang.String _where,java.lang.String _columnName) throws SQLException
	{
		return CenbdtDmtCaractMetadato.functionByCriteria(_connection,_where,_columnName,"MIN");
	}//:~

	/**
	 * Takes the next value of sequence CENBDT_SEQ_DMT_CARACT_METADATO from the default generator
	 * and stores it as the id, marked as set and pending; call it before insert when a new key is
	 * needed.
	 */
	public void newId(Connection _connection)  throws SQLException
	{
		this.setIdCaractMetadato(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_DMT_CARACT_METADATO", this.getClass().getName(), _connection));
	}//:~

	/**
	 * Borrows a pooled connection for the sequence call and gives it back in the finally block
	 * even when the call fails.
	 */
	public void newId() throws SQLException
	{
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		Connection conn = null;
		try{
			conn = refPool.getConnection();
			this.newId(conn);
		}//:~
		finally
		{if(conn != null)//freeconn
		{refPool.freeConnection(conn);}}
	}//:~

	/**
	 * Reads one row ahead: ne tells whether the result set is on a row that has not yet been
	 * handed out.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Moving to the first row here lets hasNext answer without touching the result set.
			ne = rs.next();
		}//:~

		public boolean hasNext() throws SQLException
		{
			return ne;
		}//:~

		/**
		 * Builds an object from the current row, then moves ahead so that hasNext reflects the
		 * following row.
		 */
		public Object next() throws SQLException
		{
			if(hasNext())
			{
				CenbdtDmtCaractMetadato myCenbdtDmtCaractMetadato = new CenbdtDmtCaractMetadato();
				myCenbdtDmtCaractMetadato.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtDmtCaractMetadato;
			}//:~
			else
			{throw new java.util.NoSuchElementException();}
		}//:~

		/**
		 * Closes the statement that produced the result set, which searchIterator left open, and
		 * then the result set itself.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}//:~

	}//~:
}//~<file_end>CenbdtDmtCaractMetadato.java
