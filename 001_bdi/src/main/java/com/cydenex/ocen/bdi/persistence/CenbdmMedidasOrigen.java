/*
 * Maps one row of table CENBDM_MEDIDAS_ORIGEN to an object that keeps, for each column, a value, a
 * null flag and a modified flag, and moves rows between that object and a JDBC connection. Setters
 * mark a column modified. insert and update build SQL that names only the modified columns, bind
 * parameters in the same fixed order, and then clear the flags; loadResultSet fills every field
 * and also clears them. OPTIMIST_LOCK works as a row version: insert writes 1, while update and
 * delete match on COD_ORIGEN plus the held lock value and throw GcgcCorruptedRegisterException
 * when no row matches. The static search, count, sum and min/max helpers append caller-supplied
 * WHERE and ORDER BY text to the query verbatim.
 */
package com.cydenex.ocen.bdi.persistence;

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

public class CenbdmMedidasOrigen{

	/**
	 * Lists OPTIMIST_LOCK last, unlike the field declarations; insertAll binds its eight
	 * parameters in exactly this column order.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENBDM_MEDIDAS_ORIGEN(COD_ORIGEN,FEC_HOR_ACT,COD_USUARIO_ACT,COD_TIPO_ORIGEN,DES_ORIGEN,ES_CALCULADO,PER_EQMED,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

	/**
	 * Matching on both key and version means a row whose lock has moved on since this object read
	 * it is not deleted.
	 */
	private static final String SQL_DELETE="DELETE FROM CENBDM_MEDIDAS_ORIGEN WHERE COD_ORIGEN=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ="SELECT * FROM CENBDM_MEDIDAS_ORIGEN WHERE COD_ORIGEN=?";

	/**
	 * Each column has three fields: the value, a Null flag (true means SQL NULL) and a Modified
	 * flag that decides whether insert and update include the column. A new object therefore has
	 * every column null and nothing modified.
	 */
	private long codOrigen;
	private boolean codOrigenNull=true;
	private boolean codOrigenModified=false;

	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull=true;
	private boolean codUsuarioActModified=false;

	/**
	 * Row version counter that update cycles through 1 to 99; it is compared in the WHERE clause
	 * of update and delete.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	private long codTipoOrigen;
	private boolean codTipoOrigenNull=true;
	private boolean codTipoOrigenModified=false;

	private String desOrigen;
	private boolean desOrigenNull=true;
	private boolean desOrigenModified=false;

	private String esCalculado;
	private boolean esCalculadoNull=true;
	private boolean esCalculadoModified=false;

	private String perEqmed;
	private boolean perEqmedNull=true;
	private boolean perEqmedModified=false;

	public long getCodOrigen()
	{
		return codOrigen;
	}

	public void setCodOrigen(long _codOrigen)
	{
		codOrigen=_codOrigen;
		codOrigenModified=true;
		codOrigenNull=false;
	}

	public void setNullCodOrigen()
	{
		// The primitive is zeroed, so getCodOrigen returns 0; only isNullCodOrigen tells a null
		// key from a stored 0.
		codOrigen=0L;
		codOrigenModified=true;
		codOrigenNull=true;
	}

	/**
	 * Sums COD_ORIGEN over the rows selected by the raw WHERE text; see sumByCriteria for the
	 * empty case.
	 */
	public static double sumCodOrigen(Connection _connection,String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"COD_ORIGEN");
	}

	public boolean isNullCodOrigen()
	{
		return codOrigenNull;
	}


	public Date getFecHorAct()
	{
		return fecHorAct;
	}

	public void setFecHorAct(Date _fecHorAct)
	{
		// Passes the value through SQLLanguageHelper.simpleDateWithoutTime, and the null flag
		// follows whatever that helper returns rather than the argument.
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}

	public void setFecHorActExtended(Date _fecHorAct)
	{
		// Stores the date exactly as given, keeping any time-of-day part that setFecHorAct would
		// strip.
		fecHorAct = _fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}

	public void setNullFecHorAct()
	{
		fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	}

	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}


	public String getCodUsuarioAct()
	{
		// Both a null field and the literal text "null" come back as "", so callers must use
		// isNullCodUsuarioAct to tell NULL apart from an empty string. The other string getters
		// follow the same rule.
		if (codUsuarioAct==null)
			return "";
		else if (codUsuarioAct.equals("null"))
			return "";
		else
			return codUsuarioAct;
	}

	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified=true;
		// Passing null here has the same effect as setNullCodUsuarioAct.
		codUsuarioActNull=(codUsuarioAct==null);
	}

	public void setNullCodUsuarioAct()
	{
		codUsuarioAct=null;
		codUsuarioActModified=true;
		codUsuarioActNull=true;
	}

	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}


	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Marks the lock modified, but insert and update write OPTIMIST_LOCK whether or not this flag
	 * is set.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}

	public void setNullOptimistLock()
	{
		optimistLock=0L;
		optimistLockModified=true;
		optimistLockNull=true;
	}

	public static double sumOptimistLock(Connection _connection,String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	public long getCodTipoOrigen()
	{
		return codTipoOrigen;
	}

	public void setCodTipoOrigen(long _codTipoOrigen)
	{
		codTipoOrigen=_codTipoOrigen;
		codTipoOrigenModified=true;
		codTipoOrigenNull=false;
	}

	public void setNullCodTipoOrigen()
	{
		codTipoOrigen=0L;
		codTipoOrigenModified=true;
		codTipoOrigenNull=true;
	}

	public static double sumCodTipoOrigen(Connection _connection,String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"COD_TIPO_ORIGEN");
	}

	public boolean isNullCodTipoOrigen()
	{
		return codTipoOrigenNull;
	}


	public String getDesOrigen()
	{
		if (desOrigen==null)
			return "";
		else if (desOrigen.equals("null"))
			return "";
		else
			return desOrigen;
	}

	public void setDesOrigen(String _desOrigen)
	{
		desOrigen = _desOrigen;
		desOrigenModified=true;
		desOrigenNull=(desOrigen==null);
	}

	public void setNullDesOrigen()
	{
		desOrigen=null;
		desOrigenModified=true;
		desOrigenNull=true;
	}

	public boolean isNullDesOrigen()
	{
		return desOrigenNull;
	}


	public String getEsCalculado()
	{
		if (esCalculado==null)
			return "";
		else if (esCalculado.equals("null"))
			return "";
		else
			return esCalculado;
	}

	public void setEsCalculado(String _esCalculado)
	{
		esCalculado = _esCalculado;
		esCalculadoModified=true;
		esCalculadoNull=(esCalculado==null);
	}

	public void setNullEsCalculado()
	{
		esCalculado=null;
		esCalculadoModified=true;
		esCalculadoNull=true;
	}

	public boolean isNullEsCalculado()
	{
		return esCalculadoNull;
	}


	public String getPerEqmed()
	{
		if (perEqmed==null)
			return "";
		else if (perEqmed.equals("null"))
			return "";
		else
			return perEqmed;
	}

	public void setPerEqmed(String _perEqmed)
	{
		perEqmed = _perEqmed;
		perEqmedModified=true;
		perEqmedNull=(perEqmed==null);
	}

	public void setNullPerEqmed()
	{
		perEqmed=null;
		perEqmedModified=true;
		perEqmedNull=true;
	}

	public boolean isNullPerEqmed()
	{
		return perEqmedNull;
	}


	/**
	 * Every column is copied through its setter, so every column of the copy is marked modified
	 * whatever the source flags were. String columns go through their getters, so a stored "null"
	 * text becomes "". The date goes through setFecHorAct, which strips its time part.
	 */
	public CenbdmMedidasOrigen copy()
	{
		CenbdmMedidasOrigen newObj = new CenbdmMedidasOrigen();
		if (codOrigenNull)
			newObj.setNullCodOrigen();
		else
			newObj.setCodOrigen(getCodOrigen());
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if (codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (codTipoOrigenNull)
			newObj.setNullCodTipoOrigen();
		else
			newObj.setCodTipoOrigen(getCodTipoOrigen());
		if (desOrigenNull)
			newObj.setNullDesOrigen();
		else
			newObj.setDesOrigen(getDesOrigen());
		if (esCalculadoNull)
			newObj.setNullEsCalculado();
		else
			newObj.setEsCalculado(getEsCalculado());
		if (perEqmedNull)
			newObj.setNullPerEqmed();
		else
			newObj.setPerEqmed(getPerEqmed());
		return newObj;
	}

	/**
	 * Called only after a successful write or load; afterwards update finds nothing to write until
	 * a setter is called again.
	 */
	protected void resetModifiedFlags()
	{

		codOrigenModified=false;
		fecHorActModified=false;
		codUsuarioActModified=false;
		optimistLockModified=false;
		codTipoOrigenModified=false;
		desOrigenModified=false;
		esCalculadoModified=false;
		perEqmedModified=false;
	}

	/**
	 * Used after delete so that a later insert on the same object includes every column.
	 */
	protected void setModifiedFlags()
	{

		codOrigenModified=true;
		fecHorActModified=true;
		codUsuarioActModified=true;
		optimistLockModified=true;
		codTipoOrigenModified=true;
		desOrigenModified=true;
		esCalculadoModified=true;
		perEqmedModified=true;
	}

	public boolean insert(Connection _connection)
		throws SQLException
	{
		StringBuffer strColumns= new StringBuffer(119);
		StringBuffer strValues= new StringBuffer(24);
		// Starts as a space and becomes a comma after the first column, so neither list begins
		// with a comma. For example, with only COD_ORIGEN and DES_ORIGEN modified this gives the
		// columns ` "COD_ORIGEN","DES_ORIGEN","OPTIMIST_LOCK"` and the values ` ?,?,?`.
		char cFirstTime=' ';
		if (codOrigenModified)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("COD_ORIGEN"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("COD_USUARIO_ACT"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if (codTipoOrigenModified)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("COD_TIPO_ORIGEN"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if (desOrigenModified)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("DES_ORIGEN"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if (esCalculadoModified)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("ES_CALCULADO"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}
		if (perEqmedModified)
		{
			strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("PER_EQMED"); strColumns.append('\"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime=',';
		}

		// OPTIMIST_LOCK is always appended, so the column list is never empty and a row with
		// nothing modified is still inserted, holding only the lock value.
		strColumns.append(cFirstTime); strColumns.append('\"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('\"');
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime=',';
		StringBuffer strSentence= new StringBuffer(45+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDM_MEDIDAS_ORIGEN(");strSentence.append(strColumns);strSentence.append(") VALUES (");
		strSentence.append(strValues);strSentence.append(")");
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString() );
			// Parameters must be bound in the same order and under the same flag tests as the
			// columns appended above; iIndex advances only for the columns that were included.
			if (codOrigenModified)
			{
				if (codOrigenNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codOrigen );
				iIndex+=1;
			}
			// The DATE column is bound as a Timestamp, so any time part held in fecHorAct reaches
			// the database.
			if (fecHorActModified)
			{
				if (fecHorActNull)
					ps.setNull(iIndex,Types.DATE);
				else

					ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime() ));
				iIndex+=1;
			}
			if (codUsuarioActModified)
			{
				if (codUsuarioActNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codUsuarioAct );
				iIndex+=1;
			}
			if (codTipoOrigenModified)
			{
				if (codTipoOrigenNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codTipoOrigen );
				iIndex+=1;
			}
			if (desOrigenModified)
			{
				if (desOrigenNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,desOrigen );
				iIndex+=1;
			}
			if (esCalculadoModified)
			{
				if (esCalculadoNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,esCalculado );
				iIndex+=1;
			}
			if (perEqmedModified)
			{
				if (perEqmedNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,perEqmed );
				iIndex+=1;
			}

			// The last placeholder is OPTIMIST_LOCK, written as 1. The object takes lock 1 before
			// executeUpdate runs, so it holds 1 even if the statement then throws.
			ps.setLong(iIndex,1L);
			setOptimistLock(1);

			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		// Reached only when executeUpdate returned normally; if it threw, the modified flags stay
		// set.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eight columns with the fixed SQL_INSERT_ALL statement, ignoring the modified
	 * flags; only the null flags decide which parameters are bound as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			if(codOrigenNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,codOrigen);
			iIndex+=1;
			if(fecHorActNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			iIndex+=1;
			if(codUsuarioActNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codUsuarioAct);
			iIndex+=1;
			if(codTipoOrigenNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,codTipoOrigen);
			iIndex+=1;
			if(desOrigenNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,desOrigen);
			iIndex+=1;
			if(esCalculadoNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,esCalculado);
			iIndex+=1;
			if(perEqmedNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,perEqmed);
			iIndex+=1;
			ps.setLong(iIndex,1L);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet= new StringBuffer(135);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		// Holds the new version to write; it becomes the object's lock only after the update
		// succeeds.
		long lNextOptimistLock=1;
		if (codOrigenModified)
		{
			strSet.append(cFirstTime); strSet.append("COD_ORIGEN"); strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime); strSet.append("COD_USUARIO_ACT"); strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codTipoOrigenModified)
		{
			strSet.append(cFirstTime); strSet.append("COD_TIPO_ORIGEN"); strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (desOrigenModified)
		{
			strSet.append(cFirstTime); strSet.append("DES_ORIGEN"); strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (esCalculadoModified)
		{
			strSet.append(cFirstTime); strSet.append("ES_CALCULADO"); strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (perEqmedModified)
		{
			strSet.append(cFirstTime); strSet.append("PER_EQMED"); strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		// OPTIMIST_LOCK is appended unconditionally, but the statement runs only when at least one
		// other column was modified. Otherwise the method returns true without touching the
		// database or changing the lock.
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(72+strSet.length());
			strSentence.append("UPDATE CENBDM_MEDIDAS_ORIGEN SET ");
			strSentence.append(strSet);
			// The WHERE key is bound from the current codOrigen field, so after setCodOrigen the
			// row matched is the one with the new key value.
			strSentence.append(" WHERE COD_ORIGEN=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate=null;
			int iIndex=1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (codOrigenModified)
				{
					if (codOrigenNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codOrigen);
					iIndex+=1;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else

						psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
					iIndex+=1;
				}
				if (codUsuarioActModified)
				{
					if (codUsuarioActNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codUsuarioAct);
					iIndex+=1;
				}
				if (codTipoOrigenModified)
				{
					if (codTipoOrigenNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codTipoOrigen);
					iIndex+=1;
				}
				if (desOrigenModified)
				{
					if (desOrigenNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,desOrigen);
					iIndex+=1;
				}
				if (esCalculadoModified)
				{
					if (esCalculadoNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,esCalculado);
					iIndex+=1;
				}
				if (perEqmedModified)
				{
					if (perEqmedNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,perEqmed);
					iIndex+=1;
				}
				// Worked values: lock 5 writes 6, 98 writes 99, and 99 wraps to 1; any value of 99
				// or more also wraps to 1.
				if (optimistLock<99)
					lNextOptimistLock=optimistLock+1;
				else
					lNextOptimistLock=1;
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex+=1;
				psUpdate.setLong(iIndex,codOrigen);
				iIndex+=1;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means no row currently has this key together with the held lock value,
				// for instance because it was changed or deleted since this object loaded it.
				int iNumRowsUpdated=psUpdate.executeUpdate();
				if (iNumRowsUpdated==0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS_ORIGEN");
				}
			}
			finally
			{
				if(psUpdate!=null)
				{
					psUpdate.close();
				}
			}
			// The object adopts the new version and clears its flags only after the row count
			// check has passed.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by codOrigen and the held optimistLock, throwing when no row matched. The field
	 * values are kept and every column is marked modified, so the same object can be inserted
	 * again.
	 */
	public boolean delete(Connection _connection)
		throws SQLException,GcgcCorruptedRegisterException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,codOrigen);
			iIndex+=1;
			ps.setLong(iIndex,optimistLock);
			int iNumRowsDeleted=ps.executeUpdate();
			if (iNumRowsDeleted==0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDAS_ORIGEN");
			}
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key; otherwise returns a fresh object loaded from the first
	 * row found. Closing the statement at the end also closes its result set under JDBC rules.
	 */
	public static CenbdmMedidasOrigen read(Connection _connection,long _codOrigen) throws SQLException{
		CenbdmMedidasOrigen refCenbdmMedidasOrigen= new CenbdmMedidasOrigen();
		PreparedStatement ps=null;
		int iIndex=1;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_codOrigen);
		iIndex+=1;
		ResultSet rs=ps.executeQuery();
		if(rs.next())
		{
			refCenbdmMedidasOrigen.loadResultSet(rs);
		}
		else
		{
			refCenbdmMedidasOrigen=null;
		}
		ps.close();
		return refCenbdmMedidasOrigen;
	}

	/**
	 * Reads the cursor's current row by column name, so the caller must already have positioned it
	 * with next(). Each null flag comes from wasNull right after the matching get call, and all
	 * modified flags are cleared at the end.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		codOrigen=_rs.getLong("COD_ORIGEN");
		codOrigenNull=_rs.wasNull();
		// FEC_HOR_ACT is fetched as a Timestamp and kept as a java.sql.Date with the same
		// millisecond value, so the time part survives. The wasNull below refers to the last
		// getTimestamp call.
		if(_rs.getTimestamp("FEC_HOR_ACT") != null){
			fecHorAct=new java.sql.Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		}
		else{
			fecHorAct=null;
		}
		fecHorActNull=_rs.wasNull();
		codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull=_rs.wasNull();
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
		codTipoOrigen=_rs.getLong("COD_TIPO_ORIGEN");
		codTipoOrigenNull=_rs.wasNull();
		desOrigen=_rs.getString("DES_ORIGEN");
		desOrigenNull=_rs.wasNull();
		esCalculado=_rs.getString("ES_CALCULADO");
		esCalculadoNull=_rs.wasNull();
		perEqmed=_rs.getString("PER_EQMED");
		perEqmedNull=_rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are appended as raw SQL text, and blank or null values are skipped. Every
	 * matching row is loaded into memory as a new object in the returned Vector.
	 */
	public static Vector search(Connection _connection,String _where,String _sort)
		throws SQLException
	{
		String query="SELECT * FROM CENBDM_MEDIDAS_ORIGEN ";
		if(_where!=null && _where.trim().length() > 0)
			query +="WHERE " + _where +" ";
		if(_sort!=null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort +" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCenbdmMedidasOrigenes= new Vector<>();
		while(ls_rs.next()){
			CenbdmMedidasOrigen myCenbdmMedidasOrigen= new CenbdmMedidasOrigen();
			myCenbdmMedidasOrigen.loadResultSet(ls_rs);
			myCenbdmMedidasOrigenes.addElement(myCenbdmMedidasOrigen);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmMedidasOrigenes;
	}

	/**
	 * The statement stays open behind the returned iterator; the caller must call its close method
	 * to release the statement and the result set.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort)
		throws SQLException
	{
		String query="SELECT * FROM CENBDM_MEDIDAS_ORIGEN ";
		if(_where!=null && _where.trim().length() > 0)
			query +="WHERE " + _where +" ";
		if(_sort!=null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort +" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ISQLIterator itCenbdmMedidasOrigenes = new SQLIterator(ls_rs);
		return itCenbdmMedidasOrigenes;
	}

	/**
	 * COUNT(*) always yields one row, so next() is called without a check; an empty or null _where
	 * counts the whole table.
	 */
	public static long countByCriteria(Connection _connection,String _where)
		throws SQLException
	{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDIDAS_ORIGEN ";
		if(_where!=null && _where.trim().length() > 0)
			query +="WHERE " + _where +" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Builds SUM over the named column with the raw WHERE text. When no rows match, SUM is SQL
	 * NULL, and getDouble then returns 0.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName)
		throws SQLException
	{
		String query="SELECT SUM(" +_columnName + ") AS SUMATORY FROM CENBDM_MEDIDAS_ORIGEN ";
		if(_where!=null && _where.trim().length() > 0)
			query +="WHERE " + _where +" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Function name and column are concatenated into the SELECT unchanged. BigDecimal results
	 * become Double and Timestamp results become java.sql.Date; other types are returned as the
	 * driver gives them, and null is returned for no row or a NULL result.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)
		throws SQLException
	{
		String query="SELECT " +_function+"(" +_columnName + ") AS CALCULATION FROM CENBDM_MEDIDAS_ORIGEN ";
		if(_where!=null && _where.trim().length() > 0)
			query +="WHERE " + _where +" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		if (ls_rs.next())
		{
			obj_result=ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
			{
				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
			}
			else
			if(obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection,String _where,String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection,String _where,String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Takes the next value of sequence CENBDM_SEQ_MEDIDAS_ORIGEN from the default generator,
	 * passing this class name, and stores it through setCodOrigen so the key counts as modified.
	 */
	public void newId(Connection _connection)
		throws SQLException
	{
		setCodOrigen(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_MEDIDAS_ORIGEN",getClass().getName(),_connection));
	}

	/**
	 * Borrows a connection from the shared Pool only for the sequence call and returns it in
	 * finally, even if the call throws.
	 */
	public void newId()
		throws SQLException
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
			if (conn!=null)
			{
				refPool.freeConnection(conn);
			}
		}
	}




	/**
	 * Reads one row ahead: ne records whether the cursor currently rests on a row that has not yet
	 * been returned.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs)
			throws SQLException
		{
			this.rs=_rs;
			// Advancing here lets hasNext answer without moving the cursor.
			ne=rs.next();
		}
		public boolean hasNext()
		throws SQLException
		{
			return ne;
		}
		/**
		 * Builds an object from the current row, then advances, so ne describes the following row;
		 * it throws NoSuchElementException once the rows are exhausted.
		 */
		public Object next()
		throws SQLException
		{
			if (hasNext())
			{
				CenbdmMedidasOrigen myCenbdmMedidasOrigen = new CenbdmMedidasOrigen();
				myCenbdmMedidasOrigen.loadResultSet(rs);
				ne=rs.next();
				return myCenbdmMedidasOrigen;
			}
			else{
				throw new NoSuchElementException();
			}
		}
		/**
		 * Closes the statement that owns the result set and then the result set itself, releasing
		 * what searchIterator left open.
		 */
		public void close()
		throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}

}
