/*
 * Maps one row of table CENBDT_FOR_ELEM to an object that keeps, for each column, a value, a null
 * flag and a modified flag. Setters change the value and mark the column modified; insert and
 * update build their SQL from the modified columns only, while loadResultSet and successful writes
 * clear the flags. OPTIMIST_LOCK holds an optimistic-lock counter: inserts start it at 1, and
 * update and delete match on both COD_ELEM and the lock the object holds. The static search, count
 * and aggregate helpers splice the caller's WHERE and ORDER BY text into the SQL as given.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtForElem
{
	/**
	 * Placeholder order here is the order insertAll binds in, with OPTIMIST_LOCK last; changing
	 * one means changing the other.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_FOR_ELEM(COD_ELEM,FEC_HOR_ACT,COD_USUARIO_ACT,COD_TIPO_ELEM,DES_ELEM,ES_INICIAL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_FOR_ELEM WHERE COD_ELEM=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_FOR_ELEM WHERE COD_ELEM=?";
	/**
	 * Each column has three fields: the value, a Null flag that wins over the value, and a
	 * Modified flag that decides whether insert and update write it. Numeric columns hold 0 while
	 * null.
	 */
	private long codElem;
	private boolean codElemNull=true, codElemModified=false;
	private Date fecHorAct;
	private boolean fecHorActNull=true, fecHorActModified=false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull=true, codUsuarioActModified=false;
	private long optimistLock;
	private boolean optimistLockNull=true, optimistLockModified=false;
	private long codTipoElem;
	private boolean codTipoElemNull=true, codTipoElemModified=false;
	private String desElem;
	private boolean desElemNull=true, desElemModified=false;
	private String esInicial;
	private boolean esInicialNull=true, esInicialModified=false;

	public long getCodElem()
	{
		return codElem;
	}

	public void setCodElem(long _codElem)
	{
		codElem=_codElem;
		codElemModified=true;
		codElemNull=false;
	}

	public void setNullCodElem()
	{
		codElem=0;
		codElemModified=true;
		codElemNull=true;
	}

	/**
	 * Sums the whole column over the rows matching _where; see sumByCriteria for the empty case.
	 */
	public static double sumCodElem(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_ELEM");
	}

	public boolean isNullCodElem()
	{
		return codElemNull;
	}

	public Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * Stores what SQLLanguageHelper.simpleDateWithoutTime returns, not the argument, and the null
	 * flag follows that result. setFecHorActExtended stores the date unchanged.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}

	public void setFecHorActExtended(Date _fecHorAct)
	{
		fecHorAct=_fecHorAct;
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
		// Both a missing value and the literal text "null" read as empty
		if (codUsuarioAct==null)
		{
			return "";
		}
		else
		{
			if (codUsuarioAct.equals("null"))
			{
				return "";
			}
			else
			{
				return codUsuarioAct;
			}
		}
	}

	/**
	 * A null argument still marks the column modified, so the next insert or update writes SQL
	 * NULL rather than skipping it.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		codUsuarioAct=_codUsuarioAct;
		codUsuarioActModified=true;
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

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	public long getCodTipoElem()
	{
		return codTipoElem;
	}

	public void setCodTipoElem(long _codTipoElem)
	{
		codTipoElem=_codTipoElem;
		codTipoElemModified=true;
		codTipoElemNull=false;
	}

	public void setNullCodTipoElem()
	{
		codTipoElem=0;
		codTipoElemModified=true;
		codTipoElemNull=true;
	}

	public static double sumCodTipoElem(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_TIPO_ELEM");
	}

	public boolean isNullCodTipoElem()
	{
		return codTipoElemNull;
	}

	/**
	 * Like getCodUsuarioAct, this hides both null and the text "null" behind an empty string, so
	 * isNullDesElem is the only way to tell a real null apart.
	 */
	public String getDesElem()
	{
		if (desElem==null)
		{
			return "";
		}
		else
		{
			if (desElem.equals("null"))
			{
				return "";
			}
			else
			{
				return desElem;
			}
		}
	}

	public void setDesElem(String _desElem)
	{
		desElem=_desElem;
		desElemModified=true;
		desElemNull=(desElem==null);
	}

	public void setNullDesElem()
	{
		desElem=null;
		desElemModified=true;
		desElemNull=true;
	}

	public boolean isNullDesElem()
	{
		return desElemNull;
	}

	public String getEsInicial()
	{
		if (esInicial==null)
		{
			return "";
		}
		else
		{
			if (esInicial.equals("null"))
			{
				return "";
			}
			else
			{
				return esInicial;
			}
		}
	}

	public void setEsInicial(String _esInicial)
	{
		esInicial=_esInicial;
		esInicialModified=true;
		esInicialNull=(esInicial==null);
	}

	public void setNullEsInicial()
	{
		esInicial=null;
		esInicialModified=true;
		esInicialNull=true;
	}

	public boolean isNullEsInicial()
	{
		return esInicialNull;
	}

	/**
	 * Copies through the public setters, so every column of the copy is marked modified whatever
	 * the source's flags were, and an insert of the copy writes all columns. Strings pass through
	 * the getters, so a stored "null" becomes "" in the copy. The date passes through setFecHorAct
	 * and so through its helper.
	 */
	public CenbdtForElem copy()
	{
		CenbdtForElem newObj=new CenbdtForElem();
		if (codElemNull)
			newObj.setNullCodElem();
		else
			newObj.setCodElem(getCodElem());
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
		if (codTipoElemNull)
			newObj.setNullCodTipoElem();
		else
			newObj.setCodTipoElem(getCodTipoElem());
		if (desElemNull)
			newObj.setNullDesElem();
		else
			newObj.setDesElem(getDesElem());
		if (esInicialNull)
			newObj.setNullEsInicial();
		else
			newObj.setEsInicial(getEsInicial());
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and after loadResultSet, so later
	 * writes only send columns set since then.
	 */
	protected void resetModifiedFlags()
	{
		codElemModified=false;
		fecHorActModified=false;
		codUsuarioActModified=false;
		optimistLockModified=false;
		codTipoElemModified=false;
		desElemModified=false;
		esInicialModified=false;
	}

	/**
	 * Used after delete so that inserting the same object again writes every column.
	 */
	protected void setModifiedFlags()
	{
		codElemModified=true;
		fecHorActModified=true;
		codUsuarioActModified=true;
		optimistLockModified=true;
		codTipoElemModified=true;
		desElemModified=true;
		esInicialModified=true;
	}

	/**
	 * The column list and placeholder list are built in step from the modified flags, and
	 * OPTIMIST_LOCK is always added. With only COD_ELEM and DES_ELEM modified the SQL is INSERT
	 * INTO CENBDT_FOR_ELEM( "COD_ELEM","DES_ELEM","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns left
	 * unmodified are omitted and get whatever the table supplies.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns=new StringBuffer(99);
		StringBuffer strValues=new StringBuffer(21);
		// A space goes before the first entry and a comma before every later one, which avoids a
		// trailing separator.
		char cFirstTime=' ';
		if (codElemModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ELEM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (codTipoElemModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_ELEM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (desElemModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_ELEM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if (esInicialModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ES_INICIAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// Added unconditionally, so even an object with nothing modified inserts a row holding
		// only OPTIMIST_LOCK.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		// 39 is the exact length of the fixed text around the two lists: 28 for the opening, 10
		// for ") VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence=new StringBuffer(39+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_FOR_ELEM(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(strSentence.toString());
			// Bind in the same order and under the same flags as the column list above; iIndex
			// advances only for columns that were added.
			if (codElemModified)
			{
				if (codElemNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codElem);
				iIndex++;
			}
			if (fecHorActModified)
			{
				if (fecHorActNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codUsuarioActModified)
			{
				if (codUsuarioActNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codUsuarioAct);
				iIndex++;
			}
			if (codTipoElemModified)
			{
				if (codTipoElemNull)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,codTipoElem);
				iIndex++;
			}
			if (desElemModified)
			{
				if (desElemNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,desElem);
				iIndex++;
			}
			if (esInicialModified)
			{
				if (esInicialNull)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,esInicial);
				iIndex++;
			}
			// A new row always starts with lock 1, and the object takes that value so a later
			// update or delete matches it.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null)
				ps.close();
		}
		// Reached only when executeUpdate did not throw; on failure the flags stay set and a retry
		// writes the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Ignores the modified flags and writes every column in SQL_INSERT_ALL order. The object's
	 * optimistLock is not used: the row always gets 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			if (codElemNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,codElem);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codUsuarioActNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codUsuarioAct);
			iIndex++;
			if (codTipoElemNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,codTipoElem);
			iIndex++;
			if (desElemNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,desElem);
			iIndex++;
			if (esInicialNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,esInicial);
			iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes only modified columns plus the next lock value, and matches the row by COD_ELEM and
	 * the lock the object currently holds. With locks 5 and 6 and only DES_ELEM modified, the SQL
	 * is UPDATE CENBDT_FOR_ELEM SET DES_ELEM=?,OPTIMIST_LOCK=? WHERE COD_ELEM=? AND
	 * OPTIMIST_LOCK=? bound to (desElem, 6, codElem, 5).
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet=new StringBuffer(113);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1;
		if (codElemModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ELEM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (codTipoElemModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ELEM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (desElemModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_ELEM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if (esInicialModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ES_INICIAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// When no column is modified no statement runs; the method still returns true and the lock
		// and flags stay unchanged.
		if (hasColumnToUpdate)
		{
			// 64 is the exact length of the fixed UPDATE prefix (27) plus the WHERE suffix (37).
			StringBuffer strSentence=new StringBuffer(64+strSet.length());
			strSentence.append("UPDATE CENBDT_FOR_ELEM SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE COD_ELEM=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate=null;
			int iIndex=1;
			try
			{
				psUpdate=_connection.prepareStatement(strSentence.toString());
				if (codElemModified)
				{
					if (codElemNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codElem);
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codUsuarioActModified)
				{
					if (codUsuarioActNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codUsuarioAct);
					iIndex++;
				}
				if (codTipoElemModified)
				{
					if (codTipoElemNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,codTipoElem);
					iIndex++;
				}
				if (desElemModified)
				{
					if (desElemNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,desElem);
					iIndex++;
				}
				if (esInicialModified)
				{
					if (esInicialNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,esInicial);
					iIndex++;
				}
				// The lock counter cycles through 1..99
				if (optimistLock<99)
					lNextOptimistLock=optimistLock+1;
				else
					lNextOptimistLock=1;
				// The last three placeholders are the new lock, then the key and old lock of the
				// WHERE clause. With lock 99 the next value is 1; with lock 5 it is 6.
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,codElem);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means no row has this COD_ELEM with the lock the object holds, for
				// example because another write moved the lock on since this object was loaded.
				// The exception skips the lock and flag changes below.
				if (psUpdate.executeUpdate()==0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FOR_ELEM");
				}
			}
			finally
			{
				if (psUpdate!=null)
					psUpdate.close();
			}
			// The object takes the new lock only after the row changed, so its next update or
			// delete matches the stored value.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes only when both the key and the held lock match; otherwise it throws like update.
	 * Field values are kept after the row is gone.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,codElem);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate()==0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FOR_ELEM");
			}
		}
		finally
		{
			if (ps!=null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key. Closing the statement also closes its ResultSet under
	 * JDBC.
	 */
	public static CenbdtForElem read(Connection _connection, long _codElem) throws SQLException
	{
		CenbdtForElem refCenbdtForElem=new CenbdtForElem();
		PreparedStatement ps=null;
		int iIndex=1;
		ResultSet rs;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_codElem);
		iIndex++;
		rs=ps.executeQuery();
		if (rs.next())
			refCenbdtForElem.loadResultSet(rs);
		else
			refCenbdtForElem=null;
		ps.close();
		return refCenbdtForElem;
	}

	/**
	 * Each wasNull call must come straight after the get of its own column, because it reports
	 * only the last value read. The date keeps its time part here, unlike setFecHorAct. Modified
	 * flags are cleared, so a freshly loaded object updates nothing until a setter runs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		codElem=_rs.getLong("COD_ELEM");
		codElemNull=_rs.wasNull();
		if (_rs.getTimestamp("FEC_HOR_ACT")!=null)
			fecHorAct=new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		else
			fecHorAct=null;
		fecHorActNull=_rs.wasNull();
		codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull=_rs.wasNull();
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
		codTipoElem=_rs.getLong("COD_TIPO_ELEM");
		codTipoElemNull=_rs.wasNull();
		desElem=_rs.getString("DES_ELEM");
		desElemNull=_rs.wasNull();
		esInicial=_rs.getString("ES_INICIAL");
		esInicialNull=_rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * _where and _sort go into the SQL verbatim, and null or blank values are skipped. For where
	 * "COD_TIPO_ELEM=3" and sort "COD_ELEM" the query is SELECT * FROM CENBDT_FOR_ELEM WHERE
	 * COD_TIPO_ELEM=3  ORDER BY COD_ELEM. No match gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query="SELECT * FROM CENBDT_FOR_ELEM ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		if (_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCenbdtForElemes=new Vector();
		while(ls_rs.next())
		{
			CenbdtForElem myCenbdtForElem=new CenbdtForElem();
			myCenbdtForElem.loadResultSet(ls_rs);
			myCenbdtForElemes.addElement(myCenbdtForElem);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtForElemes;
	}

	/**
	 * The Statement and ResultSet stay open after return; the caller must close the iterator,
	 * which closes both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query="SELECT * FROM CENBDT_FOR_ELEM ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		if (_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ISQLIterator itCenbdtForElemes=new CenbdtForElem.SQLIterator(ls_rs);
		return itCenbdtForElemes;
	}

	/**
	 * COUNT(*) always yields one row, so next() is called without checking it.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FOR_ELEM ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no rows is SQL NULL, which getDouble returns as 0, so an empty match and a true
	 * zero sum give the same result.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_FOR_ELEM ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * The function name and column are spliced into the SQL as given. BigDecimal results become
	 * Double and Timestamp results become java.sql.Date with the time kept; other types come back
	 * as the driver returned them. The result is null when there is no row or the value is SQL
	 * NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_FOR_ELEM ";
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		if (ls_rs.next())
		{
			obj_result=ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else
				if (obj_result instanceof java.sql.Timestamp)
					obj_result=new Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of sequence CENBDT_SEQ_FOR_ELEM from the default generator, passing
	 * this class's name, and stores it through setCodElem, so COD_ELEM is marked modified for the
	 * next insert.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setCodElem(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_FOR_ELEM", getClass().getName(), _connection));
	}

	/**
	 * Borrows a pool connection for the sequence call and always returns it in finally, even when
	 * the call throws.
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
			if (conn!=null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Reads one row ahead: ne says whether the cursor is on a row not yet handed out, so the
	 * constructor advances once and hasNext never touches the cursor.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs=_rs;
			ne=rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Loads the current row into a new object before advancing, because loadResultSet reads
		 * from the cursor's current position.
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdtForElem myCenbdtForElem=new CenbdtForElem();
				myCenbdtForElem.loadResultSet(rs);
				ne=rs.next();
				return myCenbdtForElem;
			}
			else
				throw new NoSuchElementException();
		}

		/**
		 * Closes the owning Statement as well as the ResultSet, since searchIterator leaves no
		 * other reference to it.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}

}
