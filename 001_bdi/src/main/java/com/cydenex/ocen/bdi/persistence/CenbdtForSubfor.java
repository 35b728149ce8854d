/*
 * Maps rows of the CENBDT_FOR_SUBFOR table, keyed by COD_FOR and COD_SUBFOR, to objects and back
 * over JDBC. Each column is held as a value, a null flag and a modified flag. Setters raise the
 * modified flag, and insert and update build their SQL from those flags. loadResultSet, insert,
 * insertAll and a successful update clear the flags again. OPTIMIST_LOCK acts as a row version:
 * inserts write 1, while update and delete match the held value in their WHERE clause, so an
 * object must carry the version last read or written. Static methods read, search, iterate over,
 * count and aggregate rows, with their filter texts placed into the SQL as given.
 */
package com.cydenex.ocen.bdi.persistence;

public class CenbdtForSubfor 
{
	/**
	 * Lists all five columns in a fixed order, and insertAll binds its parameters in exactly this
	 * order.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_FOR_SUBFOR(COD_FOR,COD_SUBFOR,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?)";
	/**
	 * Matches the key and the held version, so a row whose version changed after this object read
	 * it is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_FOR_SUBFOR WHERE COD_FOR=? AND COD_SUBFOR=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_FOR_SUBFOR WHERE COD_FOR=? AND COD_SUBFOR=?";

	/**
	 * Each column uses three fields: the value, a null flag that starts true so a new object reads
	 * as all-null, and a modified flag that decides whether insert and update include the column.
	 */
	private long codFor;
	private boolean codForNull = true;
	private boolean codForModified = false;

	private long codSubfor;
	private boolean codSubforNull = true;
	private boolean codSubforModified = false;

	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

   	//Setters and Getters
	public long getCodFor()
	{
		return codFor;
	}

	public void setCodFor(long _codFor)
	{
		codFor = _codFor;
		codForModified = true;
		codForNull = false;
	}

	/**
	 * Stores 0 but marks the column modified, so insert and update bind an explicit SQL NULL for
	 * it instead of leaving it out.
	 */
	public void setNullCodFor()
	{
		codFor = 0;
		codForModified = true;
		codForNull = true;
	}

    /**
     * Sums COD_FOR over the rows that match _where. With no matching rows SUM yields NULL, which
     * getDouble returns as 0.
     */
    public static double sumCodFor(java.sql.Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "COD_FOR");
    }


	public boolean isNullCodFor()
	{
		return codForNull;
	}

	public long getCodSubfor()
	{
		return codSubfor;
	}

	public void setCodSubfor(long _codSubfor)
	{
		codSubfor = _codSubfor;
		codSubforModified = true;
		codSubforNull = false;
	}

	public void setNullCodSubfor()
	{
		codSubfor = 0;
		codSubforModified = true;
		codSubforNull = true;
	}

    public static double sumCodSubfor(java.sql.Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "COD_SUBFOR");
    }


	public boolean isNullCodSubfor()
	{
		return codSubforNull;
	}

	public java.sql.Date getFecHorAct()
	{
		return fecHorAct;
	}

	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		// Passes the date through SQLLanguageHelper.simpleDateWithoutTime, whereas
		// setFecHorActExtended stores the value as given. The null flag follows the stored result,
		// so a null argument marks the column null.
		fecHorAct = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/**
	 * Both a null field and the literal text null come back as an empty string, so this getter
	 * cannot tell them apart; isNullCodUsuarioAct can.
	 */
	public String getCodUsuarioAct()
	{
		if (codUsuarioAct == null)
		{
			return "";
		}
		if (codUsuarioAct.equals("null"))
		{
			return "";
		}
		return codUsuarioAct;
	}

	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}

	public void setNullCodUsuarioAct()
	{
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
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
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

    public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }


	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}


	/**
	 * Copies through the setters, so every column of the copy is marked modified and a plain
	 * insert writes them all. FEC_HOR_ACT goes through setFecHorAct, and COD_USUARIO_ACT goes
	 * through its getter, so a stored text of null becomes an empty string in the copy.
	 */
	public CenbdtForSubfor copy()
	{
		CenbdtForSubfor newObj = new CenbdtForSubfor();
		if (codForNull) newObj.setNullCodFor();
		else newObj.setCodFor(getCodFor());

		if (codSubforNull) newObj.setNullCodSubfor();
		else newObj.setCodSubfor(getCodSubfor());

		if (fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorAct(getFecHorAct());

		if (codUsuarioActNull) newObj.setNullCodUsuarioAct();
		else newObj.setCodUsuarioAct(getCodUsuarioAct());

		if (optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());

		return newObj;
	}

	/**
	 * Called after loading or writing a row, so a later update sends only the columns changed
	 * after that point.
	 */
	protected void resetModifiedFlags()
	{
		codForModified = false;
		codSubforModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
	}

	/**
	 * Marks every column for the next insert or update, including columns whose null flag is set,
	 * which are then written as NULL.
	 */
	protected void setModifiedFlags()
	{
		codForModified = true;
		codSubforModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
	}

	/**
	 * Inserts only the modified columns, plus OPTIMIST_LOCK in every case. For example, after only
	 * setCodFor and setCodSubfor, the statement lists the quoted COD_FOR, COD_SUBFOR and
	 * OPTIMIST_LOCK with VALUES ( ?,?,?). The database's handling of omitted columns then decides
	 * FEC_HOR_ACT and COD_USUARIO_ACT.
	 */
	public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException
	{
		StringBuffer strColumns = new StringBuffer(71);
		StringBuffer strValues = new StringBuffer(15);
		// Holds a space before the first item and a comma after it, so neither list ends up with a
		// stray separator.
		char cFirstTime = ' ';

		//COD_FOR
		if (codForModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_FOR");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}

		//COD_SUBFOR
		if (codSubforModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_SUBFOR");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}

		//FEC_HOR_ACT
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}

		//COD_USUARIO_ACT
		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_USUARIO_ACT");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}

		//OPTIMIST_LOCK
		strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
		strValues.append(cFirstTime);strValues.append('?');
		cFirstTime = ',';

		//For the sentence
		StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_FOR_SUBFOR(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Parameters below must be bound under the same flag tests and in the same order used
			// to build the column list, because iIndex counts only the placeholders that were
			// emitted.
			ps = _connection.prepareStatement(strSentence.toString());

			//Insert each field
			if (codForModified)
			{
				if (codForNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, codFor);
				iIndex++;
			}

			if (codSubforModified)
			{
				if (codSubforNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, codSubfor);
				iIndex++;
			}

			if (fecHorActModified)
			{
				if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if (codUsuarioActModified)
			{
				if (codUsuarioActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}

			//Add optimist lock in any case. It doesn't depend on an objects modification status
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			//Execute query
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}
		// Flags are cleared only after executeUpdate returns. If it throws, they stay set and the
		// same columns are sent on a retry.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column from its value and null flag and ignores the modified flags. After
	 * delete, the fields still hold the removed row, so this can write it back as it was.
	 */
	public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException
	{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			//Insert each field
			if (codForNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, codFor);
			iIndex++;

			if (codSubforNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, codSubfor);
			iIndex++;

			if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;

			if (codUsuarioActNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codUsuarioAct);
			iIndex++;

			//Add optimist lock in any case. It doesn't depend on an objects modification status
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			//Execute query
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Sends only the modified columns plus the next version. When nothing is modified, no
	 * statement runs and it still returns true.
	 */
	public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(81);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// The version written by this update. It replaces optimistLock only after the row count
		// has been checked.
		long lNextOptimistLock = 1;

		//COD_FOR
		if (codForModified)
		{
			strSet.append(cFirstTime);strSet.append("COD_FOR");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		//COD_SUBFOR
		if (codSubforModified)
		{
			strSet.append(cFirstTime);strSet.append("COD_SUBFOR");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		//FEC_HOR_ACT
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);strSet.append("FEC_HOR_ACT");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		//COD_USUARIO_ACT
		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime);strSet.append("COD_USUARIO_ACT");strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		//OPTIMIST_LOCK
		strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");

		// The OPTIMIST_LOCK entry alone does not count, so an object with no changed columns never
		// raises the version.
		if (hasColumnToUpdate)
		{
			//For the sentence
			StringBuffer strSentence = new StringBuffer(82 + strSet.length());
			strSentence.append("UPDATE CENBDT_FOR_SUBFOR SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE COD_FOR=? AND COD_SUBFOR=? AND OPTIMIST_LOCK=?");

			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				//Insert each field
				if (codForModified)
				{
					if (codForNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, codFor);
					iIndex++;
				}

				if (codSubforModified)
				{
					if (codSubforNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, codSubfor);
					iIndex++;
				}

				if (fecHorActModified)
				{
					if (fecHorActNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}

				if (codUsuarioActModified)
				{
					if (codUsuarioActNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codUsuarioAct);
					iIndex++;
				}

				//Add optimist lock in any case. It doesn't depend on an objects modification status
				//Add 1 to the previous value, wrapping back to 1 after 99
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				//Add Primary Key Fields to the where clause
				psUpdate.setLong(iIndex, codFor);
				iIndex++;
				psUpdate.setLong(iIndex, codSubfor);
				iIndex++;
				//Add optimist lock to the where clause
				psUpdate.setLong(iIndex, optimistLock);

				//Execute query
				if (psUpdate.executeUpdate() == 0)
				{
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_FOR_SUBFOR");
				}
			}
			finally
			{
				if (psUpdate != null) psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by key and held version, and throws GcgcCorruptedRegisterException when no row
	 * matches. The field values, optimistLock included, are left as they were.
	 */
	public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			//Insert each pk field
			ps.setLong(iIndex, codFor);
			iIndex++;

			ps.setLong(iIndex, codSubfor);
			iIndex++;

			ps.setLong(iIndex, optimistLock);

			//Execute query
			if (ps.executeUpdate() == 0)
			{
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_FOR_SUBFOR");
			}
		}
		finally
		{
			if (ps != null) ps.close();
		}
		//Old values in fields are untouched but modified flags 
		//have to be set to true for consistency if an insertAll is executed
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object, or null when no row has this key pair.
	 */
	public static CenbdtForSubfor read(java.sql.Connection _connection, long _codFor, long _codSubfor) throws java.sql.SQLException 
	{
		CenbdtForSubfor refCenbdtForSubfor = new CenbdtForSubfor();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);

		//Insert each pk field
		ps.setLong(iIndex, _codFor);
		iIndex++;

		ps.setLong(iIndex, _codSubfor);
		iIndex++;

		//Execute query
		java.sql.ResultSet rs = ps.executeQuery();

		if (rs.next())
		{
			refCenbdtForSubfor.loadResultSet(rs);
		}
		else
			refCenbdtForSubfor = null;
		ps.close();		
		return refCenbdtForSubfor;
	}

	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException
	{
		// Each wasNull call reports on the getter just before it, so every read and its null test
		// must stay paired in this order.
		codFor = _rs.getLong("COD_FOR");
		codForNull = _rs.wasNull();
		codSubfor = _rs.getLong("COD_SUBFOR");
		codSubforNull = _rs.wasNull();
		// Calls getDate twice, and the following wasNull reflects the second call. The value is
		// copied into a new java.sql.Date.
		if (_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// A freshly loaded object has nothing marked modified, so calling update right after
		// loading runs no statement.
		resetModifiedFlags();
	}

	/**
	 * Appends _where and _sort to the SQL text as given, so each must be a valid SQL fragment over
	 * this table's columns. A null or blank value is left out. Every row is loaded into the Vector
	 * before the statement is closed.
	 */
	public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENBDT_FOR_SUBFOR ";

		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCenbdtForSubfores = new  java.util.Vector();
		while(ls_rs.next())
		{
			CenbdtForSubfor myCenbdtForSubfor = new CenbdtForSubfor();
			myCenbdtForSubfor.loadResultSet(ls_rs);
			myCenbdtForSubfores.addElement(myCenbdtForSubfor);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtForSubfores;
	}

	/**
	 * Builds the same query as search but loads rows one at a time. The statement and result set
	 * stay open until the caller closes the returned iterator.
	 */
	public static isf.persistence.ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENBDT_FOR_SUBFOR ";

		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		isf.persistence.ISQLIterator itCenbdtForSubfores = new SQLIterator(ls_rs);
		return itCenbdtForSubfores;
	}
	
	/**
	 * COUNT(*) returns exactly one row even when nothing matches, so next is called without a
	 * test, and the result is then 0.
	 */
	public static long countByCriteria(java.sql.Connection _connection, String _where) throws java.sql.SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FOR_SUBFOR ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
    }

    private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_FOR_SUBFOR ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    
    /**
     * _function and _columnName are pasted into the SQL: MAX and FEC_HOR_ACT give SELECT
     * MAX(FEC_HOR_ACT) AS CALCULATION. A BigDecimal result becomes a Double and a Timestamp
     * becomes a java.sql.Date, while other types pass through. A NULL aggregate returns null.
     */
    private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_FOR_SUBFOR ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";

        java.sql.Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal)
            {
                obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp)
            {
                obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }
      
    public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }




	public void newId(java.sql.Connection _connection) throws java.sql.SQLException
	{
	}

	/**
	 * Borrows a connection from the shared pool for newId(Connection) and hands it back in
	 * finally, even when that call throws.
	 */
	public void newId() throws java.sql.SQLException
	{
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		java.sql.Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Wraps an open result set with one row of lookahead: the constructor advances to the first
	 * row, and ne records whether a current row exists.
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator
	{
		java.sql.ResultSet rs;
		boolean ne;

		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws java.sql.SQLException
		{
			return ne;
		}

		/**
		 * Loads the current row before advancing, so each call returns the row that ne promised.
		 * Past the end it throws NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException 
		{
			if (hasNext())
			{
				CenbdtForSubfor myCenbdtForSubfor = new CenbdtForSubfor();
				myCenbdtForSubfor.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtForSubfor;
			}
			else
			{
				throw new java.util.NoSuchElementException();
			}
		}

		/**
		 * Closes the statement behind the rows, which searchIterator leaves open, and then the
		 * result set itself.
		 */
		public void close() throws java.sql.SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}
