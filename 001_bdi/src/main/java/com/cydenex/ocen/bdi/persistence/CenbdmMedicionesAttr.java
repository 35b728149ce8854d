/*
 * Maps rows of table CENBDM_MEDICIONES_ATTR to an object with seven columns, each held as a value
 * plus a null flag and a modified flag. Setters mark a column modified and set its null flag.
 * insert and update build SQL only from modified columns, bind parameters in that same fixed
 * column order, and clear the flags once the statement succeeds. OPTIMIST_LOCK carries optimistic
 * locking: both inserts write 1, update matches the lock read earlier and writes the next value in
 * a 1 to 99 cycle, and delete matches key and lock. Static methods read one row by key, search
 * with caller-supplied WHERE and ORDER BY text into a Vector or a lazy iterator, and compute
 * COUNT, SUM, MAX and MIN, while newId fills the key from a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.util.Vector;

/**
 * Each column is kept as three fields (value, Null flag, Modified flag), and every method that
 * writes SQL walks the columns in the same order: COD_ATTR, FEC_HOR_ACT, COD_USUARIO_ACT,
 * DES_ATTR, COD_ATTR_VAL_NULL, COD_ATTR_VAL_DEF, then OPTIMIST_LOCK last.
 */
public class CenbdmMedicionesAttr
{

	/**
	 * Column order here must match the binding order in insertAll; the seventh placeholder is
	 * OPTIMIST_LOCK, which insertAll always binds to 1.
	 */
	private static final String SQL_INSERT_ALL =	
				"INSERT INTO CENBDM_MEDICIONES_ATTR("+
				"COD_ATTR"+
				",FEC_HOR_ACT"+
				",COD_USUARIO_ACT"+
				",DES_ATTR"+
				",COD_ATTR_VAL_NULL"+
				",COD_ATTR_VAL_DEF"+
				",OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

	/**
	 * Matching on the lock as well as the key means a row changed by another writer since it was
	 * read is not deleted, and delete then sees zero rows.
	 */
	private static final String SQL_DELETE =
				"DELETE FROM CENBDM_MEDICIONES_ATTR WHERE COD_ATTR=? AND OPTIMIST_LOCK=?";

	/**
	 * Selects every column so loadResultSet can read them all by name.
	 */
	private static final String SQL_READ =
				"SELECT * FROM CENBDM_MEDICIONES_ATTR WHERE COD_ATTR=?";


	private long codAttr;
	/**
	 * Null flags start true, so a freshly built object reports every column as null and binds SQL
	 * NULL for any column it writes without a setter having been called.
	 */
	private boolean codAttrNull=true;
	/**
	 * Modified flags start false; insert and update leave out any column whose flag is still
	 * false.
	 */
	private boolean codAttrModified=false;
	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull=true;
	private boolean codUsuarioActModified=false;
	/**
	 * Set from the row by loadResultSet, to 1 after an insert, and to the next cycle value after
	 * an update; update and delete compare this value against the row.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private String desAttr;
	private boolean desAttrNull=true;
	private boolean desAttrModified=false;
	private long codAttrValNull;
	private boolean codAttrValNullNull=true;
	private boolean codAttrValNullModified=false;
	private long codAttrValDef;
	private boolean codAttrValDefNull=true;
	private boolean codAttrValDefModified=false;

	public CenbdmMedicionesAttr() {
	}

	/** Getter for property cod_attr.
	* @return Value of property cod_attr.
	*
	*/
	public long getCodAttr() {
		return codAttr;
	}

	/** Setter for property cod_attr.
	* @param _codAttr New value of property cod_attr.
	*
	*/
	public void setCodAttr(long _codAttr) {
		codAttr = _codAttr;
		codAttrModified=true;
		codAttrNull=false;
	}

    /**
     * Stores 0 in the value, but because the null flag is true, insert and update bind SQL NULL;
     * the getter still returns 0, so use isNullCodAttr to tell the two apart.
     */
    public void setNullCodAttr() {
        codAttr = 0;
        codAttrModified=true;
        codAttrNull=true;
    }	
    
    /**
     * _where is SQL text appended verbatim after WHERE; null or blank text sums the whole table.
     */
    public static double sumCodAttr(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_ATTR");
    }

	public boolean isNullCodAttr() {
		return codAttrNull;
	}

	/** Getter for property fec_hor_act.
	* @return Value of property fec_hor_act.
	*
	*/
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/** Setter for property fec_hor_act.
	* @param _fecHorAct New value of property fec_hor_act.
	*
	*/
	public void setFecHorAct(Date _fecHorAct) {
		// Passes the value through SQLLanguageHelper.simpleDateWithoutTime, whereas
		// setFecHorActExtended stores the Date exactly as given.
		fecHorAct = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);;
		fecHorActModified=true;
		// The null flag follows the stored result, so a null argument marks the column null and
		// insert or update will bind SQL NULL.
		fecHorActNull = (fecHorAct==null);
	}

    /**
    * Sets the value keeping its time part.
    */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified=true;
		fecHorActNull = (fecHorAct==null);
	}

    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified=true;
        fecHorActNull=true;
    }

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/** Getter for property cod_usuario_act.
	* @return Value of property cod_usuario_act.
	*
	*/
	public String getCodUsuarioAct() {
		// Both a null value and the literal text "null" come back as an empty string, so only
		// isNullCodUsuarioAct tells whether the column is really null.
		if(codUsuarioAct==null)return "";
		if(codUsuarioAct.equals("null"))return "";
		return codUsuarioAct;
	}

	/** Setter for property cod_usuario_act.
	* @param _codUsuarioAct New value of property cod_usuario_act.
	*
	*/
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified=true;
		// A null argument turns the null flag on, so after setCodUsuarioAct(null) the getter
		// returns "" and the column is written as SQL NULL.
		codUsuarioActNull = (codUsuarioAct==null);
	}

    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified=true;
        codUsuarioActNull=true;
    }	
	
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	/** Getter for property optimist_lock.
	* @return Value of property optimist_lock.
	*
	*/
	public long getOptimistLock() {
		return optimistLock;
	}

	/** Setter for property optimist_lock.
	* @param _optimistLock New value of property optimist_lock.
	*
	*/
	public void setOptimistLock(long _optimistLock) {
		// Normally set by insert, update or loadResultSet; a value set by hand is what the next
		// update or delete compares against the row.
		optimistLock = _optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}

    public void setNullOptimistLock() {
        optimistLock = 0;
        optimistLockModified=true;
        optimistLockNull=true;
    }	
    
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/** Getter for property des_attr.
	* @return Value of property des_attr.
	*
	*/
	public String getDesAttr() {
		// As with getCodUsuarioAct, null and the text "null" both return an empty string.
		if(desAttr==null)return "";
		if(desAttr.equals("null"))return "";
		return desAttr;
	}

	/** Setter for property des_attr.
	* @param _desAttr New value of property des_attr.
	*
	*/
	public void setDesAttr(String _desAttr) {
		desAttr = _desAttr;
		desAttrModified=true;
		desAttrNull = (desAttr==null);
	}

    public void setNullDesAttr() {
        desAttr = null;
        desAttrModified=true;
        desAttrNull=true;
    }	
	
	public boolean isNullDesAttr() {
		return desAttrNull;
	}

	/** Getter for property cod_attr_val_null.
	* @return Value of property cod_attr_val_null.
	*
	*/
	public long getCodAttrValNull() {
		return codAttrValNull;
	}

	/** Setter for property cod_attr_val_null.
	* @param _codAttrValNull New value of property cod_attr_val_null.
	*
	*/
	public void setCodAttrValNull(long _codAttrValNull) {
		codAttrValNull = _codAttrValNull;
		codAttrValNullModified=true;
		codAttrValNullNull=false;
	}

    public void setNullCodAttrValNull() {
        codAttrValNull = 0;
        codAttrValNullModified=true;
        codAttrValNullNull=true;
    }	
    
    public static double sumCodAttrValNull(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_ATTR_VAL_NULL");
    }

	public boolean isNullCodAttrValNull() {
		return codAttrValNullNull;
	}

	/** Getter for property cod_attr_val_def.
	* @return Value of property cod_attr_val_def.
	*
	*/
	public long getCodAttrValDef() {
		return codAttrValDef;
	}

	/** Setter for property cod_attr_val_def.
	* @param _codAttrValDef New value of property cod_attr_val_def.
	*
	*/
	public void setCodAttrValDef(long _codAttrValDef) {
		codAttrValDef = _codAttrValDef;
		codAttrValDefModified=true;
		codAttrValDefNull=false;
	}

    public void setNullCodAttrValDef() {
        codAttrValDef = 0;
        codAttrValDefModified=true;
        codAttrValDefNull=true;
    }	
    
    public static double sumCodAttrValDef(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "COD_ATTR_VAL_DEF");
    }

	public boolean isNullCodAttrValDef() {
		return codAttrValDefNull;
	}


	/**
	 * Each column is replayed through a setter or setNull method, and both paths set the Modified
	 * flag, so the copy has every column marked modified and an insert of it lists all six data
	 * columns plus OPTIMIST_LOCK.
	 */
	public CenbdmMedicionesAttr copy()
	{
		CenbdmMedicionesAttr newObj = new CenbdmMedicionesAttr();
		if(codAttrNull)
            newObj.setNullCodAttr();
        else
            newObj.setCodAttr(getCodAttr());
		if(fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());
		if(codUsuarioActNull)
            newObj.setNullCodUsuarioAct();
        else
            newObj.setCodUsuarioAct(getCodUsuarioAct());
		if(optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
		if(desAttrNull)
            newObj.setNullDesAttr();
        else
            newObj.setDesAttr(getDesAttr());
		if(codAttrValNullNull)
            newObj.setNullCodAttrValNull();
        else
            newObj.setCodAttrValNull(getCodAttrValNull());
		if(codAttrValDefNull)
            newObj.setNullCodAttrValDef();
        else
            newObj.setCodAttrValDef(getCodAttrValDef());

		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * the flags then describe only changes made since the object last matched its row.
	 */
	protected void resetModifiedFlags()
	{
		codAttrModified=false;
		fecHorActModified=false;
		codUsuarioActModified=false;
		optimistLockModified=false;
		desAttrModified=false;
		codAttrValNullModified=false;
		codAttrValDefModified=false;
	}

	/**
	 * Used after delete so that a later insert of the same object writes every column again.
	 */
	protected void setModifiedFlags()
	{
		codAttrModified=true;
		fecHorActModified=true;
		codUsuarioActModified=true;
		optimistLockModified=true;
		desAttrModified=true;
		codAttrValNullModified=true;
		codAttrValDefModified=true;
	}

	/**
	 * Collects column names in double quotes and one placeholder per modified column, then always
	 * adds OPTIMIST_LOCK. Example: with only codAttr and desAttr modified, the statement is INSERT
	 * INTO CENBDM_MEDICIONES_ATTR( "COD_ATTR","DES_ATTR","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public  boolean  insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(109);
		StringBuffer strValues = new StringBuffer(21);
		// Holds a space before the first column and a comma after it, which produces the
		// separators without a trailing comma.
		char cFirstTime = ' ';
		if(codAttrModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ATTR");
            strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(desAttrModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_ATTR");
            strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(codAttrValNullModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ATTR_VAL_NULL");
            strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(codAttrValDefModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ATTR_VAL_DEF");
            strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is appended unconditionally, so the column list is never empty even when
		// no other column was modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		// StringBuffer grows as needed, so the capacity here only sizes the first allocation.
		StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDM_MEDICIONES_ATTR(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps=null;
		// Parameters are bound in the same order and under the same Modified tests as the column
		// list above; changing one block without the matching one would shift every later
		// placeholder.
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			if(codAttrModified)
			{
				if(codAttrNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codAttr);
				iIndex++;
			}
			if(fecHorActModified)
			{
				if(fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if(codUsuarioActModified)
			{
				if(codUsuarioActNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}
			if(desAttrModified)
			{
				if(desAttrNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, desAttr);
				iIndex++;
			}
			if(codAttrValNullModified)
			{
				if(codAttrValNullNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codAttrValNull);
				iIndex++;
			}
			if(codAttrValDefModified)
			{
				if(codAttrValDefNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codAttrValDef);
				iIndex++;
			}
			// The object's lock becomes 1 before the statement runs; if executeUpdate throws, the
			// lock stays 1 while the Modified flags stay set.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally{
			if(ps!=null)ps.close();
		}
		// Flags are cleared only after the statement succeeded; an exception skips this step, so a
		// retry sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Binds all seven columns whatever their Modified flags; a column never set goes in as SQL
	 * NULL because its null flag is still true from construction.
	 */
	public  boolean  insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps=null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(codAttrNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codAttr);
			iIndex++;
			if(fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			iIndex++;
			if(codUsuarioActNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			if(desAttrNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, desAttr);
			iIndex++;
			if(codAttrValNullNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codAttrValNull);
			iIndex++;
			if(codAttrValDefNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codAttrValDef);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally{
			if(ps!=null)ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds a SET list of the modified columns plus OPTIMIST_LOCK, and a WHERE clause on the key
	 * and on the lock value this object last saw.
	 */
	public  boolean  update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(123);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock=1;
		if(codAttrModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ATTR");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(desAttrModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_ATTR");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(codAttrValNullModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ATTR_VAL_NULL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(codAttrValDefModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ATTR_VAL_DEF");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// With no modified data column nothing is sent, the method still returns true, and the
		// lock and flags are left as they were.
		if(hasColumnToUpdate) // Si no hay columnas nada que actualizar
		{
			StringBuffer strSentence = new StringBuffer(71+strSet.length());
			strSentence.append("UPDATE CENBDM_MEDICIONES_ATTR SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE COD_ATTR=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate=null;
			int iIndex = 1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(codAttrModified)
				{
					if(codAttrNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codAttr);
					iIndex++;
				}
				if(fecHorActModified)
				{
					if(fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if(codUsuarioActModified)
				{
					if(codUsuarioActNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codUsuarioAct);
					iIndex++;
				}
				if(desAttrModified)
				{
					if(desAttrNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, desAttr);
					iIndex++;
				}
				if(codAttrValNullModified)
				{
					if(codAttrValNullNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codAttrValNull);
					iIndex++;
				}
				if(codAttrValDefModified)
				{
					if(codAttrValDefNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codAttrValDef);
					iIndex++;
				}
				/**
				* Two digits control
				*/
				if(optimistLock<99)
					lNextOptimistLock=optimistLock+1;
				else
					lNextOptimistLock=1;
				// The new lock value cycles within two digits: 5 becomes 6, 98 becomes 99, and 99
				// or anything larger becomes 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);	
				iIndex++;
				// The WHERE clause takes the current codAttr field and the lock as it was before
				// incrementing, so it matches the row this object last read or wrote.
				psUpdate.setLong(iIndex,codAttr);
				
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				
				// Zero rows means no row has this key with this lock, for example after another
				// writer advanced the lock; the exception leaves this object's lock and flags
				// unchanged.
				if(psUpdate.executeUpdate()==0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICIONES_ATTR");
				}
			}
			finally{
				if(psUpdate!=null)psUpdate.close();
			}
			// The lock advances only after the row was really updated, so the object keeps
			// matching the row's new OPTIMIST_LOCK value.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	public  boolean  delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{		PreparedStatement ps=null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Deletion needs both the key and the current lock; zero affected rows raises the same
			// exception that update uses.
			ps.setLong(iIndex, codAttr);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate()==0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICIONES_ATTR");
			}
		}
		finally{
			if(ps!=null)ps.close();
		}
		// Marks every column modified so the object holds a full set of values ready to be
		// inserted again.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key; otherwise a new object loaded from the row, with all
	 * Modified flags cleared.
	 */
	public static CenbdmMedicionesAttr read(Connection _connection, long _codAttr) throws SQLException
	{
		CenbdmMedicionesAttr refCenbdmMedicionesAttr= new CenbdmMedicionesAttr();		PreparedStatement ps=null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _codAttr);
		iIndex++;
		{
			ResultSet rs = ps.executeQuery();
			// Only the first row is loaded; any further rows with the same key are ignored.
			if(rs.next())
			{
				refCenbdmMedicionesAttr.loadResultSet(rs);
			}
			else refCenbdmMedicionesAttr=null;
		}
		ps.close();
		return refCenbdmMedicionesAttr;
	}

	/**
	 * Reads columns by name, so it works on any result set that includes all seven columns, such
	 * as the SELECT * queries here. Each wasNull call refers to the getter just before it.
	 */
	public void loadResultSet( ResultSet _rs) throws SQLException
	{
		codAttr = _rs.getLong("COD_ATTR");
		codAttrNull = _rs.wasNull();
		// The timestamp is converted to a java.sql.Date that keeps its milliseconds, so the time
		// part read from the row is preserved.
		if(_rs.getTimestamp("FEC_HOR_ACT")!=null)
			fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		// In both branches the last read was getTimestamp on FEC_HOR_ACT, so wasNull reports that
		// column's nullness.
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		desAttr = _rs.getString("DES_ATTR");
		desAttrNull = _rs.wasNull();
		codAttrValNull = _rs.getLong("COD_ATTR_VAL_NULL");
		codAttrValNullNull = _rs.wasNull();
		codAttrValDef = _rs.getLong("COD_ATTR_VAL_DEF");
		codAttrValDefNull = _rs.wasNull();
		// Clearing the flags means a following update sends only columns changed after this load.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are raw SQL fragments added after WHERE and ORDER BY, each omitted when
	 * null or blank. Every matching row is loaded into memory; no match gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDM_MEDICIONES_ATTR ";
		if(_where!=null&&_where.trim().length()>0)
			query+= "WHERE "+_where+" ";
        if(_sort!=null&&_sort.trim().length()>0)
            query+= " ORDER BY "+_sort+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCenbdmMedicionesAttres=new Vector();
		while(ls_rs.next())
		{
		CenbdmMedicionesAttr myCenbdmMedicionesAttr=new CenbdmMedicionesAttr();
		myCenbdmMedicionesAttr.loadResultSet(ls_rs);
			myCenbdmMedicionesAttres.addElement(myCenbdmMedicionesAttr);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmMedicionesAttres;
	}

	/**
	 * Returns before any row is turned into an object; rows load one by one as next is called, and
	 * the caller must call close on the iterator to release the statement and result set.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDM_MEDICIONES_ATTR ";
		if(_where!=null&&_where.trim().length()>0)
			query+= "WHERE "+_where+" ";
        if(_sort!=null&&_sort.trim().length()>0)
            query+= " ORDER BY "+_sort+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ISQLIterator itCenbdmMedicionesAttres=new SQLIterator(ls_rs);
		return itCenbdmMedicionesAttres;
	}
	/**
	 * COUNT(*) always yields exactly one row, so the single next call is enough; no matching rows
	 * gives 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDICIONES_ATTR ";
		if(_where!=null&&_where.trim().length()>0)
            query+= "WHERE "+_where+" ";
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
        return ll_recordCount;
	}
    /**
     * _columnName is inserted as raw SQL. When no row matches, SUM yields SQL NULL and getDouble
     * returns 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDM_MEDICIONES_ATTR ";
        if(_where!=null&&_where.trim().length()>0)
            query+= "WHERE "+_where+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }
    /**
     * _function and _columnName are inserted as raw SQL. A BigDecimal result becomes a Double and
     * a Timestamp becomes a java.sql.Date; other types are returned as the driver gives them, and
     * null comes back when there is no row or the value is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "("+_columnName+") AS CALCULATION FROM CENBDM_MEDICIONES_ATTR ";
        if(_where!=null&&_where.trim().length()>0)
            query+= "WHERE "+_where+" ";
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if(obj_result instanceof java.sql.Timestamp)
                obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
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
	 * Reads one row ahead: ne says whether the result set is positioned on a row that next has not
	 * yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator
	{

		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// The first row is fetched here, so hasNext is correct before next is ever called.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdmMedicionesAttr myCenbdmMedicionesAttr=new CenbdmMedicionesAttr();
				myCenbdmMedicionesAttr.loadResultSet(rs);
				// Advancing right after the current row is loaded keeps ne true only while an
				// unread row remains.
				ne = rs.next();
				return myCenbdmMedicionesAttr;
			}
			else
			{
				throw new java.util.NoSuchElementException();
			}
		}
		public void close()throws SQLException
		{
			// Closes the Statement that produced the result set and then the result set itself.
			rs.getStatement().close();
			rs.close();
		}
	}
	public void newId(Connection _connection) throws SQLException
	{
		// Takes the next value of sequence CENBDM_SEQ_MEDICIONES_ATTR from the default generator,
		// passing this class's name, and stores it through setCodAttr, which marks the key
		// modified so a following insert includes it.
		setCodAttr(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_MEDICIONES_ATTR", getClass().getName(), _connection));
    }
    public void newId() throws SQLException
    {
        // Borrows a connection from the pool only for the duration of the sequence call.
        isf.db.Pool refPool = isf.db.Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            this.newId(conn);
        }
        finally
        { 
            // The connection goes back to the pool in finally, so it is released even when newId
            // throws.
            if(conn!=null)
                refPool.freeConnection(conn);
        }
    }	
}
