/*
 * Maps one row of table CENMAN_GRUPO_RPTO to an object with nine columns, and reads and writes
 * that row through a JDBC connection: insert, full insert, update, delete, read by key, filtered
 * search (as a list or a lazy iterator), count, sum, max/min and new-key generation. Each column
 * owns one bit in two shared short masks: __flagsNul marks columns that hold SQL NULL, and
 * __flagsMod marks columns changed since the last load or successful write. Setters keep both
 * masks current. insert and update then build their SQL from the modified bits and bind parameters
 * in that same column order, so the two passes must stay aligned. OPTIMIST_LOCK is written on
 * every insert and update, and update and delete also match it in the WHERE clause, so a row that
 * another writer has changed affects zero rows and raises GcgcCorruptedRegisterException.
 */
package com.cydenex.ocen.man.common.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanGrupoRpto {
	
		/**
		 * Lists all nine columns in the order insertAll binds them; the ninth placeholder always
		 * receives lock value 1.
		 */
		private static final String	str_sql_insertall	= "INSERT INTO " + "CENMAN_GRUPO_RPTO"
											+ "("
											+   "ID_GRUPO_RPTO"
											+ ",ID_NODO"
											+ ",COD_GRUPO"
											+ ",DES_GRUPO_RPTO"
											+ ",CREATE_DATE"
											+ ",UPDATE_DATE"
											+ ",UPDATE_USER"
											+ ",UPDATE_PROGRAM"
											+ ",OPTIMIST_LOCK"
											+ ") VALUES(?,?,?,?,?,?,?,?,?)"
											+ "";
	/**
	 * Matches both the key and the current lock value, so a stale lock deletes nothing and delete
	 * reports the zero count.
	 */
	private static final String	str_sql_delete	= "DELETE FROM " + "CENMAN_GRUPO_RPTO" + " WHERE " + "ID_GRUPO_RPTO" + "=? AND " + "OPTIMIST_LOCK" + "=?";
	/**
	 * Selects by primary key only; read loads at most the first row returned.
	 */
	private static final String	str_sql_read	= "SELECT * FROM " + "CENMAN_GRUPO_RPTO" + " WHERE " + "ID_GRUPO_RPTO" + "=?";
												   
	//Bean Variables
	private long			id_grupo_rpto;
	private long			id_nodo;
	private String			cod_grupo;
	private String			des_grupo_rpto;
	private java.sql.Date	create_date;
	private java.sql.Date	update_date;
	private String			update_user;
	private String			update_program;
	/**
	 * Version counter: insert writes 1, each update moves it from 1 up to 99 and then back to 1,
	 * and update and delete compare it in their WHERE clause.
	 */
	private long			optimist_lock;
	
//Nullable flags
	private short	__flagsNul = (short) 0xffff;
	/**
	 * Bit values follow field order: 0x0001 is ID_GRUPO_RPTO, 0x0002 ID_NODO, and so on up to
	 * 0x0100 for OPTIMIST_LOCK. __flagsNul starts at 0xffff, so every column counts as NULL until
	 * it is set or loaded. __flagsMod starts at 0, so nothing counts as modified.
	 */
	private short	__flagsMod = 0;
	
	public long getIdGrupoRpto() 
	{
		return this.id_grupo_rpto ;
	}//End getIdGrupoRpto

	public void setIdGrupoRpto( long aValue) 
	{
		// Marks the column modified and clears its null bit: 0xfffe is bit 0x0001 inverted within
		// 16 bits, so for example a null mask of 0x01ff becomes 0x01fe.
		this.id_grupo_rpto = aValue;		
		__flagsMod |= 0x00000001;
		__flagsNul &= (short) 0xfffe;
	}//End setIdGrupoRpto()

    /**
     * A long cannot hold null, so the field is zeroed and only the null bit tells writers to send
     * SQL NULL instead of 0.
     */
    public void setNullIdGrupoRpto() 
	{
		this.id_grupo_rpto = 0;
		__flagsMod |= 0x00000001;
		__flagsNul |= (short) 0x00000001;
	}//End setNullIdGrupoRpto

	/**
	 * Delegates to sumByCriteria; _where is appended verbatim after WHERE, and a blank or null
	 * value sums the whole table.
	 */
	public static double sumIdGrupoRpto(Connection _connection, String _where) 
	throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_GRUPO_RPTO");
	}//End sumIdGrupoRpto

	/**
	 * Reads the null bit, not the field value, because the field holds 0 for both a real zero and
	 * NULL.
	 */
	public boolean isNullIdGrupoRpto()
	{
		return ((__flagsNul & 0x00000001) != 0);
	}

	public long getIdNodo() 
	{
		return this.id_nodo ;
	}//End getIdNodo

	public void setIdNodo( long aValue) 
	{
		this.id_nodo = aValue;		
		__flagsMod |= 0x00000002;
		__flagsNul &= (short) 0xfffd;
	}//End setIdNodo()

    public void setNullIdNodo() 
	{
		this.id_nodo = 0;
		__flagsMod |= 0x00000002;
		__flagsNul |= (short) 0x00000002;
	}//End setNullIdNodo

	public static double sumIdNodo(Connection _connection, String _where) 
	throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_NODO");
	}//End sumIdNodo

	public boolean isNullIdNodo()
	{
		return ((__flagsNul & 0x00000002) != 0);
	}

	/**
	 * Both Java null and the literal text "null" come back as an empty string, so callers never
	 * receive null here; use isNullCodGrupo to tell NULL apart from an empty value.
	 */
	public String getCodGrupo() 
	{
		if(this.cod_grupo==null)
		{
			return "";
		}
		if(this.cod_grupo.equals("null"))
		{
			return "";
		}
		else
		{
			return this.cod_grupo ;
		} 
	}//End getCodGrupo

	public void setCodGrupo( String aValue) 
	{
		this.cod_grupo = aValue;		
		__flagsMod |= 0x00000004;
		// Passing null has the same effect as setNullCodGrupo: the null bit is set. Any other
		// value clears bit 0x0004 through the 0xfffb mask.
		__flagsNul = (this.cod_grupo==null) ? (short) (__flagsNul | 0x00000004) : (short) (__flagsNul & 0xfffb);
	}//End setCodGrupo()

    public void setNullCodGrupo() 
	{
		this.cod_grupo = null;
		__flagsMod |= 0x00000004;
		__flagsNul |= (short) 0x00000004;
	}//End setNullCodGrupo

	

	public boolean isNullCodGrupo()
	{
		return ((__flagsNul & 0x00000004) != 0);
	}

	/**
	 * Same empty-string rule as getCodGrupo: null and the text "null" both come back as "".
	 */
	public String getDesGrupoRpto() 
	{
		if(this.des_grupo_rpto==null)
		{
			return "";
		}
		if(this.des_grupo_rpto.equals("null"))
		{
			return "";
		}
		else
		{
			return this.des_grupo_rpto ;
		} 
	}//End getDesGrupoRpto

	public void setDesGrupoRpto( String aValue) 
	{
		this.des_grupo_rpto = aValue;		
		__flagsMod |= 0x00000008;
		// The null bit follows whether the stored value is null, so setDesGrupoRpto(null) and
		// setNullDesGrupoRpto leave the same masks.
		__flagsNul = (this.des_grupo_rpto==null) ? (short) (__flagsNul | 0x00000008) : (short) (__flagsNul & 0xfff7);
	}//End setDesGrupoRpto()

    public void setNullDesGrupoRpto() 
	{
		this.des_grupo_rpto = null;
		__flagsMod |= 0x00000008;
		__flagsNul |= (short) 0x00000008;
	}//End setNullDesGrupoRpto

	

	public boolean isNullDesGrupoRpto()
	{
		return ((__flagsNul & 0x00000008) != 0);
	}

	public java.sql.Date getCreateDate() 
	{
		return this.create_date ;
	}//End getCreateDate

	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
	 * itself. The null bit is decided from that stored result.
	 */
	public void setCreateDate( java.sql.Date aValue) 
	{
		this.create_date = SQLLanguageHelper.simpleDateWithoutTime(aValue);
		__flagsMod |= 0x00000010;
		__flagsNul = (this.create_date==null) ? (short) (__flagsNul | 0x00000010) : (short) (__flagsNul & 0xffef);
	}//End setCreateDate()

	/**
	 * Stores the argument unchanged, unlike setCreateDate. Both methods update the same modified
	 * and null bits.
	 */
	public void setCreateDateExtended( java.sql.Date aValue) 
	{
		this.create_date = aValue;
		__flagsMod |= 0x00000010;
		__flagsNul = (this.create_date==null) ? (short) (__flagsNul | 0x00000010) : (short) (__flagsNul & 0xffef);
	}//End setCreateDateExtended()

    public void setNullCreateDate() 
	{
		this.create_date = null;
		__flagsMod |= 0x00000010;
		__flagsNul |= (short) 0x00000010;
	}//End setNullCreateDate

	

	public boolean isNullCreateDate()
	{
		return ((__flagsNul & 0x00000010) != 0);
	}

	public java.sql.Date getUpdateDate() 
	{
		return this.update_date ;
	}//End getUpdateDate

	/**
	 * Same as setCreateDate but for UPDATE_DATE, whose bit is 0x0020; the value is passed through
	 * the same helper before storing.
	 */
	public void setUpdateDate( java.sql.Date aValue) 
	{
		this.update_date = SQLLanguageHelper.simpleDateWithoutTime(aValue);
		__flagsMod |= 0x00000020;
		__flagsNul = (this.update_date==null) ? (short) (__flagsNul | 0x00000020) : (short) (__flagsNul & 0xffdf);
	}//End setUpdateDate()

	/**
	 * Stores the date unchanged, without the helper call used by setUpdateDate.
	 */
	public void setUpdateDateExtended( java.sql.Date aValue) 
	{
		this.update_date = aValue;
		__flagsMod |= 0x00000020;
		__flagsNul = (this.update_date==null) ? (short) (__flagsNul | 0x00000020) : (short) (__flagsNul & 0xffdf);
	}//End setUpdateDateExtended()

    public void setNullUpdateDate() 
	{
		this.update_date = null;
		__flagsMod |= 0x00000020;
		__flagsNul |= (short) 0x00000020;
	}//End setNullUpdateDate

	

	public boolean isNullUpdateDate()
	{
		return ((__flagsNul & 0x00000020) != 0);
	}

	/**
	 * Same empty-string rule as the other string getters.
	 */
	public String getUpdateUser() 
	{
		if(this.update_user==null)
		{
			return "";
		}
		if(this.update_user.equals("null"))
		{
			return "";
		}
		else
		{
			return this.update_user ;
		} 
	}//End getUpdateUser

	public void setUpdateUser( String aValue) 
	{
		this.update_user = aValue;		
		__flagsMod |= 0x00000040;
		__flagsNul = (this.update_user==null) ? (short) (__flagsNul | 0x00000040) : (short) (__flagsNul & 0xffbf);
	}//End setUpdateUser()

    public void setNullUpdateUser() 
	{
		this.update_user = null;
		__flagsMod |= 0x00000040;
		__flagsNul |= (short) 0x00000040;
	}//End setNullUpdateUser

	

	public boolean isNullUpdateUser()
	{
		return ((__flagsNul & 0x00000040) != 0);
	}

	/**
	 * Returns "" for null or the text "null", so a copy made through this getter never carries the
	 * literal "null".
	 */
	public String getUpdateProgram() 
	{
		if(this.update_program==null)
		{
			return "";
		}
		if(this.update_program.equals("null"))
		{
			return "";
		}
		else
		{
			return this.update_program ;
		} 
	}//End getUpdateProgram

	public void setUpdateProgram( String aValue) 
	{
		this.update_program = aValue;		
		__flagsMod |= 0x00000080;
		__flagsNul = (this.update_program==null) ? (short) (__flagsNul | 0x00000080) : (short) (__flagsNul & 0xff7f);
	}//End setUpdateProgram()

    public void setNullUpdateProgram() 
	{
		this.update_program = null;
		__flagsMod |= 0x00000080;
		__flagsNul |= (short) 0x00000080;
	}//End setNullUpdateProgram

	

	public boolean isNullUpdateProgram()
	{
		return ((__flagsNul & 0x00000080) != 0);
	}

	public long getOptimistLock() 
	{
		return this.optimist_lock ;
	}//End getOptimistLock

	/**
	 * insert, insertAll and update all call this after binding, which sets bit 0x0100 in
	 * __flagsMod. resetModifiedFlags then clears that bit again, but only when the write succeeds.
	 */
	public void setOptimistLock( long aValue) 
	{
		this.optimist_lock = aValue;		
		__flagsMod |= 0x00000100;
		__flagsNul &= (short) 0xfeff;
	}//End setOptimistLock()

    public void setNullOptimistLock() 
	{
		this.optimist_lock = 0;
		__flagsMod |= 0x00000100;
		__flagsNul |= (short) 0x00000100;
	}//End setNullOptimistLock

	public static double sumOptimistLock(Connection _connection, String _where) 
	throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}//End sumOptimistLock

	public boolean isNullOptimistLock()
	{
		return ((__flagsNul & 0x00000100) != 0);
	}



	/**
	 * Rebuilds the object through its setters, so every column of the copy is marked modified
	 * whether it is null or not; an insert of the copy therefore names all nine columns. String
	 * values pass through the getters, so a stored "null" text becomes "" in the copy. Dates pass
	 * through setCreateDate and setUpdateDate, which apply the helper again.
	 */
	public CenmanGrupoRpto copy()
	{
		CenmanGrupoRpto newObj = new CenmanGrupoRpto();
		
		if((__flagsNul & 0x00000001) != 0) 
		{
			newObj.setNullIdGrupoRpto();
		}
		else
		{
			newObj.setIdGrupoRpto(this.getIdGrupoRpto());
		}
		if((__flagsNul & 0x00000002) != 0) 
		{
			newObj.setNullIdNodo();
		}
		else
		{
			newObj.setIdNodo(this.getIdNodo());
		}
		if((__flagsNul & 0x00000004) != 0) 
		{
			newObj.setNullCodGrupo();
		}
		else
		{
			newObj.setCodGrupo(this.getCodGrupo());
		}
		if((__flagsNul & 0x00000008) != 0) 
		{
			newObj.setNullDesGrupoRpto();
		}
		else
		{
			newObj.setDesGrupoRpto(this.getDesGrupoRpto());
		}
		if((__flagsNul & 0x00000010) != 0) 
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(this.getCreateDate());
		}
		if((__flagsNul & 0x00000020) != 0) 
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(this.getUpdateDate());
		}
		if((__flagsNul & 0x00000040) != 0) 
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(this.getUpdateUser());
		}
		if((__flagsNul & 0x00000080) != 0) 
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(this.getUpdateProgram());
		}
		if((__flagsNul & 0x00000100) != 0) 
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(this.getOptimistLock());
		}

		return newObj;
	}
	
	/**
	 * Clears the nine column bits one mask at a time. The net effect is clearing the low nine
	 * bits, leaving an object that update will treat as unchanged.
	 */
	protected void resetModifiedFlags()
	{
		__flagsMod &= (short) 0xfffe;
		__flagsMod &= (short) 0xfffd;
		__flagsMod &= (short) 0xfffb;
		__flagsMod &= (short) 0xfff7;
		__flagsMod &= (short) 0xffef;
		__flagsMod &= (short) 0xffdf;
		__flagsMod &= (short) 0xffbf;
		__flagsMod &= (short) 0xff7f;
		__flagsMod &= (short) 0xfeff;
		
	}//End resetModifiedFlags

	/**
	 * Sets all nine column bits, so the next insert or update includes every column.
	 */
	protected void setModifiedFlags()
	{
		__flagsMod |= (short) 0x00000001;
		__flagsMod |= (short) 0x00000002;
		__flagsMod |= (short) 0x00000004;
		__flagsMod |= (short) 0x00000008;
		__flagsMod |= (short) 0x00000010;
		__flagsMod |= (short) 0x00000020;
		__flagsMod |= (short) 0x00000040;
		__flagsMod |= (short) 0x00000080;
		__flagsMod |= (short) 0x00000100;
		
	}//End setModifiedFlags
	
	/**
	 * Writes only the modified columns plus OPTIMIST_LOCK, using quoted column names. Example:
	 * after setIdGrupoRpto and setCodGrupo on a new object, the SQL is INSERT INTO
	 * CENMAN_GRUPO_RPTO( "ID_GRUPO_RPTO","COD_GRUPO","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns
	 * that were never set are left out of the statement entirely, rather than sent as NULL.
	 */
	public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(130);
        StringBuffer strValues = new StringBuffer(27);
        // Separator trick: the first column is prefixed with a space, and every later one with a
        // comma.
        char cFirstTime = ' ';

		if((__flagsMod & 0x00000001) != 0) 
		{
			strColumns.append(cFirstTime).append('"').append("ID_GRUPO_RPTO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if((__flagsMod & 0x00000002) != 0) 
		{
			strColumns.append(cFirstTime).append('"').append("ID_NODO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if((__flagsMod & 0x00000004) != 0) 
		{
			strColumns.append(cFirstTime).append('"').append("COD_GRUPO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if((__flagsMod & 0x00000008) != 0) 
		{
			strColumns.append(cFirstTime).append('"').append("DES_GRUPO_RPTO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if((__flagsMod & 0x00000010) != 0) 
		{
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if((__flagsMod & 0x00000020) != 0) 
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if((__flagsMod & 0x00000040) != 0) 
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		if((__flagsMod & 0x00000080) != 0) 
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		
		// The lock column is always added, so the statement stays valid even when no other column
		// was modified.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

        // The 41 is only an initial buffer size for the fixed text around the two lists;
        // StringBuffer grows if needed.
        StringBuffer strSentence=new StringBuffer(41 + strColumns.length() + strValues.length());

        strSentence.append("INSERT INTO CENMAN_GRUPO_RPTO(").append(strColumns)
                   .append(") VALUES (").append(strValues).append(")");

        PreparedStatement ps = null;
        // The placeholder index advances only for columns that were appended above. The checks
        // below must test the same bits in the same order, or the values land in the wrong
        // columns.
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            
            if((__flagsMod & 0x00000001) != 0) 
            {
    			if((__flagsNul & 0x00000001) != 0) 
    	        {
    	        	ps.setNull(iIndex, java.sql.Types.NUMERIC);
    	        }
                else
                {
                	ps.setLong(iIndex, id_grupo_rpto);
                }
                iIndex++;
            }

            if((__flagsMod & 0x00000002) != 0) 
            {
    			if((__flagsNul & 0x00000002) != 0) 
    	        {
    	        	ps.setNull(iIndex, java.sql.Types.NUMERIC);
    	        }
                else
                {
                	ps.setLong(iIndex, id_nodo);
                }
                iIndex++;
            }

            if((__flagsMod & 0x00000004) != 0) 
            {
    			if((__flagsNul & 0x00000004) != 0) 
    	        {
    	        	ps.setNull(iIndex, java.sql.Types.VARCHAR);
    	        }
                else
                {
                	ps.setString(iIndex, cod_grupo);
                }
                iIndex++;
            }

            if((__flagsMod & 0x00000008) != 0) 
            {
    			if((__flagsNul & 0x00000008) != 0) 
    	        {
    	        	ps.setNull(iIndex, java.sql.Types.VARCHAR);
    	        }
                else
                {
                	ps.setString(iIndex, des_grupo_rpto);
                }
                iIndex++;
            }

            if((__flagsMod & 0x00000010) != 0) 
            {
    			if((__flagsNul & 0x00000010) != 0) 
    	        {
    	        	ps.setNull(iIndex, java.sql.Types.DATE);
    	        }
                else
                {
                	// The date is bound as a Timestamp built from its milliseconds. When the null
                	// bit is clear, the field was set non-null by a setter or by loadResultSet.
                	ps.setTimestamp(iIndex, new java.sql.Timestamp(create_date.getTime()));
                }
                iIndex++;
            }

            if((__flagsMod & 0x00000020) != 0) 
            {
    			if((__flagsNul & 0x00000020) != 0) 
    	        {
    	        	ps.setNull(iIndex, java.sql.Types.DATE);
    	        }
                else
                {
                	ps.setTimestamp(iIndex, new java.sql.Timestamp(update_date.getTime()));
                }
                iIndex++;
            }

            if((__flagsMod & 0x00000040) != 0) 
            {
    			if((__flagsNul & 0x00000040) != 0) 
    	        {
    	        	ps.setNull(iIndex, java.sql.Types.VARCHAR);
    	        }
                else
                {
                	ps.setString(iIndex, update_user);
                }
                iIndex++;
            }

            if((__flagsMod & 0x00000080) != 0) 
            {
    			if((__flagsNul & 0x00000080) != 0) 
    	        {
    	        	ps.setNull(iIndex, java.sql.Types.VARCHAR);
    	        }
                else
                {
                	ps.setString(iIndex, update_program);
                }
                iIndex++;
            }

            // New rows always start at lock 1, and the object is given the same value so a
            // following update or delete matches the stored row.
            ps.setLong(iIndex,1);
            this.setOptimistLock(1);
            
            ps.executeUpdate();
            
        }
        finally
        { 
            // The statement is closed even when the insert fails. In that case the flags below are
            // not reset, so the pending changes are kept.
            if(ps != null)
            {
                ps.close();
            }//End if
			           
        }//End try-finally

        // Reached only after executeUpdate succeeds, so the object now matches the stored row.
        resetModifiedFlags();   
    	return true; 
        		
    }//End insert()
    
    /**
     * Binds all nine columns, ignoring the modified bits. Any column whose null bit is set goes in
     * as SQL NULL, including columns never set, since __flagsNul starts at 0xffff.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(CenmanGrupoRpto.str_sql_insertall);
            
        	if((__flagsNul & 0x00000001) != 0) 
	        {
	        	ps.setNull(iIndex, java.sql.Types.NUMERIC);
	        }
            else
            {
            	ps.setLong(iIndex, id_grupo_rpto);
            }
            iIndex++;

        	if((__flagsNul & 0x00000002) != 0) 
	        {
	        	ps.setNull(iIndex, java.sql.Types.NUMERIC);
	        }
            else
            {
            	ps.setLong(iIndex, id_nodo);
            }
            iIndex++;

        	if((__flagsNul & 0x00000004) != 0) 
	        {
	        	ps.setNull(iIndex, java.sql.Types.VARCHAR);
	        }
            else
            {
            	ps.setString(iIndex, cod_grupo);
            }
            iIndex++;

        	if((__flagsNul & 0x00000008) != 0) 
	        {
	        	ps.setNull(iIndex, java.sql.Types.VARCHAR);
	        }
            else
            {
            	ps.setString(iIndex, des_grupo_rpto);
            }
            iIndex++;

        	if((__flagsNul & 0x00000010) != 0) 
	        {
	        	ps.setNull(iIndex, java.sql.Types.DATE);
	        }
            else
            {
            	ps.setTimestamp(iIndex, new java.sql.Timestamp(create_date.getTime()));
            }
            iIndex++;

        	if((__flagsNul & 0x00000020) != 0) 
	        {
	        	ps.setNull(iIndex, java.sql.Types.DATE);
	        }
            else
            {
            	ps.setTimestamp(iIndex, new java.sql.Timestamp(update_date.getTime()));
            }
            iIndex++;

        	if((__flagsNul & 0x00000040) != 0) 
	        {
	        	ps.setNull(iIndex, java.sql.Types.VARCHAR);
	        }
            else
            {
            	ps.setString(iIndex, update_user);
            }
            iIndex++;

        	if((__flagsNul & 0x00000080) != 0) 
	        {
	        	ps.setNull(iIndex, java.sql.Types.VARCHAR);
	        }
            else
            {
            	ps.setString(iIndex, update_program);
            }
            iIndex++;

            ps.setLong(iIndex,1);
            this.setOptimistLock(1);
            
            ps.executeUpdate();

        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }//End if

        }//End try-finally

		resetModifiedFlags();
        return true;

    }//End insertAll()

    
	/**
	 * Builds a SET list from the modified columns, always adds the next lock value, and filters on
	 * the key and the current lock. Example: with only COD_GRUPO modified and lock 5, it runs
	 * UPDATE CENMAN_GRUPO_RPTO SET COD_GRUPO=?,OPTIMIST_LOCK=? WHERE ID_GRUPO_RPTO=? AND
	 * OPTIMIST_LOCK=? with the values (code, 6, id, 5).
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
		StringBuffer strSet = new StringBuffer(148);
        char cFirstTime = ' ';
        long lNextOptimistLock;
        // Stays false when only the lock would be written. In that case no SQL runs, the lock and
        // flags are left as they are, and the method still returns true.
        boolean hasColumnToUpdate = false;
        
		if((__flagsMod & 0x00000001) != 0) 
		{
			strSet.append(cFirstTime).append("ID_GRUPO_RPTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if((__flagsMod & 0x00000002) != 0) 
		{
			strSet.append(cFirstTime).append("ID_NODO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if((__flagsMod & 0x00000004) != 0) 
		{
			strSet.append(cFirstTime).append("COD_GRUPO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if((__flagsMod & 0x00000008) != 0) 
		{
			strSet.append(cFirstTime).append("DES_GRUPO_RPTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if((__flagsMod & 0x00000010) != 0) 
		{
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if((__flagsMod & 0x00000020) != 0) 
		{
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if((__flagsMod & 0x00000040) != 0) 
		{
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if((__flagsMod & 0x00000080) != 0) 
		{
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		
		// The lock assignment is always last in SET, so its parameter directly follows the
		// modified columns.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        if(hasColumnToUpdate)
        {
            StringBuffer strSentence=new StringBuffer(71+strSet.length());
            strSentence.append("UPDATE ");
            strSentence.append("CENMAN_GRUPO_RPTO");
            strSentence.append(" SET ").append(strSet).append(" WHERE ");
            strSentence.append("ID_GRUPO_RPTO").append("=? AND ").append("OPTIMIST_LOCK").append("=?");

            PreparedStatement psUpdate = null;
            int iIndex=1;

            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                
                if((__flagsMod & 0x00000001) != 0) 
                {
        			if((__flagsNul & 0x00000001) != 0) 
        	        {
        	        	psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        	        }
                    else
                    {
                    	psUpdate.setLong(iIndex, id_grupo_rpto);
                    }
                    iIndex++;
                }

                if((__flagsMod & 0x00000002) != 0) 
                {
        			if((__flagsNul & 0x00000002) != 0) 
        	        {
        	        	psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
        	        }
                    else
                    {
                    	psUpdate.setLong(iIndex, id_nodo);
                    }
                    iIndex++;
                }

                if((__flagsMod & 0x00000004) != 0) 
                {
        			if((__flagsNul & 0x00000004) != 0) 
        	        {
        	        	psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        	        }
                    else
                    {
                    	psUpdate.setString(iIndex, cod_grupo);
                    }
                    iIndex++;
                }

                if((__flagsMod & 0x00000008) != 0) 
                {
        			if((__flagsNul & 0x00000008) != 0) 
        	        {
        	        	psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        	        }
                    else
                    {
                    	psUpdate.setString(iIndex, des_grupo_rpto);
                    }
                    iIndex++;
                }

                if((__flagsMod & 0x00000010) != 0) 
                {
        			if((__flagsNul & 0x00000010) != 0) 
        	        {
        	        	psUpdate.setNull(iIndex, java.sql.Types.DATE);
        	        }
                    else
                    {
                    	psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(create_date.getTime()));
                    }
                    iIndex++;
                }

                if((__flagsMod & 0x00000020) != 0) 
                {
        			if((__flagsNul & 0x00000020) != 0) 
        	        {
        	        	psUpdate.setNull(iIndex, java.sql.Types.DATE);
        	        }
                    else
                    {
                    	psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(update_date.getTime()));
                    }
                    iIndex++;
                }

                if((__flagsMod & 0x00000040) != 0) 
                {
        			if((__flagsNul & 0x00000040) != 0) 
        	        {
        	        	psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        	        }
                    else
                    {
                    	psUpdate.setString(iIndex, update_user);
                    }
                    iIndex++;
                }

                if((__flagsMod & 0x00000080) != 0) 
                {
        			if((__flagsNul & 0x00000080) != 0) 
        	        {
        	        	psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
        	        }
                    else
                    {
                    	psUpdate.setString(iIndex, update_program);
                    }
                    iIndex++;
                }

                // The lock cycles within 1..99: 5 becomes 6, and 99 becomes 1 instead of 100.
                if(optimist_lock<99)
                {
                    lNextOptimistLock = optimist_lock+1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }//End if...else

                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key bound in WHERE is the field's current value. If ID_GRUPO_RPTO itself was
                // modified, the statement therefore targets the row carrying the new id.
                psUpdate.setLong(iIndex, id_grupo_rpto);
                iIndex++;
                psUpdate.setLong(iIndex, optimist_lock);

                // Zero rows means no row has this key with the lock value the object holds, for
                // example when another writer already moved the lock. The exception skips the lock
                // and flag updates below.
                if(psUpdate.executeUpdate()== 0 )
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_GRUPO_RPTO");
                }//End if
            }
            finally
            {
                if(psUpdate!=null)
                {
                    psUpdate.close();
                }//End if
            }//End finally
	
	        // Keeps the object's lock in step with the row so the next update or delete matches.
	        // This happens only after a successful execute.
	        this.setOptimistLock(lNextOptimistLock);
	        resetModifiedFlags();
        }//End if
        return true;
        
    }//End update()
    
	/**
	 * Deletes by key and current lock; zero affected rows raises the same exception used by
	 * update. The object keeps its values after the delete.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(CenmanGrupoRpto.str_sql_delete);
            ps.setLong(iIndex, id_grupo_rpto);
            iIndex++;
            ps.setLong(iIndex, optimist_lock);
            // A missing row or a lock changed by another writer both land here. The flags are then
            // left unchanged.
            if (ps.executeUpdate() == 0)
            {
            	throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_GRUPO_RPTO");
            }
        }
        finally
        {
            if(ps != null)
            {
                ps.close();
            }//End if
        }//End try-finally
        
        //Mark every column as modified
        setModifiedFlags();
        
        // Because every column is now marked modified, a later insert of this object writes all
        // its values back.
        return true;
        	
    }//End delete()
   
    /**
     * Returns null when no row has the given key; otherwise returns a fresh object loaded from the
     * first row, with no modified flags set. Closing the statement also releases its result set
     * under JDBC rules.
     */
    public static CenmanGrupoRpto read(Connection _connection, long _idGrupoRpto) 
    throws SQLException
    {
	    CenmanGrupoRpto refCenmanGrupoRpto = new CenmanGrupoRpto();
	    PreparedStatement ps = null;
	    ResultSet rs;
	    int iIndex = 1;

	    ps = _connection.prepareStatement(CenmanGrupoRpto.str_sql_read);

		ps.setLong(iIndex, _idGrupoRpto);
		iIndex++;
		rs=ps.executeQuery();

        if (rs.next() == true)
		{	
        	refCenmanGrupoRpto.loadResultSet(rs);
        }
		else
		{
			refCenmanGrupoRpto = null;
		}
		ps.close();
	    return refCenmanGrupoRpto;
    
    }//End read()

	/**
	 * Reads each column by name and follows it with wasNull, which reports on the most recent
	 * getter call, to set or clear that column's null bit. getLong yields 0 for NULL, so the null
	 * bit is what tells the cases apart. Finishes by clearing the modified flags, so an update
	 * right after a load writes nothing.
	 */
	public void loadResultSet(ResultSet _rs)
	throws SQLException
	{
		//Load attributes values
		id_grupo_rpto= _rs.getLong("ID_GRUPO_RPTO");
		__flagsNul = (_rs.wasNull() ? (short) (__flagsNul | 0x00000001) : (short) (__flagsNul & 0xfffe));
		id_nodo= _rs.getLong("ID_NODO");
		__flagsNul = (_rs.wasNull() ? (short) (__flagsNul | 0x00000002) : (short) (__flagsNul & 0xfffd));
		cod_grupo= _rs.getString("COD_GRUPO");
		__flagsNul = (_rs.wasNull() ? (short) (__flagsNul | 0x00000004) : (short) (__flagsNul & 0xfffb));
		des_grupo_rpto= _rs.getString("DES_GRUPO_RPTO");
		__flagsNul = (_rs.wasNull() ? (short) (__flagsNul | 0x00000008) : (short) (__flagsNul & 0xfff7));
		// getDate is called twice for a non-null value. The wasNull check below then refers to the
		// second call, which reads the same column.
		if(_rs.getDate("CREATE_DATE") != null)
		{
			this.create_date=new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			this.create_date=null;
		}
		__flagsNul = (_rs.wasNull() ? (short) (__flagsNul | 0x00000010) : (short) (__flagsNul & 0xffef));
		if(_rs.getDate("UPDATE_DATE") != null)
		{
			this.update_date=new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			this.update_date=null;
		}
		__flagsNul = (_rs.wasNull() ? (short) (__flagsNul | 0x00000020) : (short) (__flagsNul & 0xffdf));
		update_user= _rs.getString("UPDATE_USER");
		__flagsNul = (_rs.wasNull() ? (short) (__flagsNul | 0x00000040) : (short) (__flagsNul & 0xffbf));
		update_program= _rs.getString("UPDATE_PROGRAM");
		__flagsNul = (_rs.wasNull() ? (short) (__flagsNul | 0x00000080) : (short) (__flagsNul & 0xff7f));
		optimist_lock= _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = (_rs.wasNull() ? (short) (__flagsNul | 0x00000100) : (short) (__flagsNul & 0xfeff));
		// Without this reset, values loaded from the database would count as pending changes.
		resetModifiedFlags();
		
	}//End loadResultSet()

	

	/**
	 * _where and _sort are appended verbatim after WHERE and ORDER BY, and only when they are
	 * non-blank. All matching rows are loaded into a Vector of independent objects, which is empty
	 * when nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) 
	throws SQLException
	{
	    String query="SELECT * FROM "+"CENMAN_GRUPO_RPTO"+" ";
		
        if(_where!=null&&_where.trim().length()>0)
		{
		    query+="WHERE "+_where+" ";
        }//End if

        if(_sort!=null&&_sort.trim().length()>0)
        {
            query+=" ORDER BY " + _sort + " ";
        }//End if

        Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCenmanGrupoRptoes = new Vector();
        
	// Each row gets its own new object, because loadResultSet overwrites fields and masks in
	// place.
	while(ls_rs.next())
	{
      CenmanGrupoRpto myCenmanGrupoRpto = new CenmanGrupoRpto();
	  myCenmanGrupoRpto.loadResultSet(ls_rs);
      myCenmanGrupoRptoes.addElement(myCenmanGrupoRpto);
    }//End while

	    ls_rs.close();
	    myStatement.close();
	    return myCenmanGrupoRptoes;
	    	        
	}//End search()
	
	/**
	 * Builds the same query as search but returns rows lazily. The iterator keeps the result set
	 * and its statement open until the caller calls close on it.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) 
	throws SQLException
	{
	    String query="SELECT * FROM "+"CENMAN_GRUPO_RPTO"+" ";
		
        if(_where!=null&&_where.trim().length()>0)
		{
		    query+="WHERE "+_where+" ";
        }//End if

        if(_sort!=null&&_sort.trim().length()>0)
        {
            query+=" ORDER BY " + _sort + " ";
        }//End if

        Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		
        ISQLIterator itCenmanGrupoRptoes = new SQLIterator(ls_rs);
        
	    return itCenmanGrupoRptoes;
	    	        
	}//End searchIterator()


    /**
     * COUNT(*) always yields exactly one row, so the single next() call is enough and an empty
     * table gives 0.
     */
    public static long countByCriteria(Connection _connection, String _where) 
    throws SQLException
    {
        String query="SELECT COUNT(*) AS RECORD_COUNT FROM "+"CENMAN_GRUPO_RPTO"+" ";
        
        if(_where!=null&&_where.trim().length()>0)
        {
            query+="WHERE "+_where+" ";
        }//End if
        
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
        
    }//End countByCriteria()

    /**
     * SUM over no matching rows is SQL NULL, and getDouble returns 0 for NULL, so an empty match
     * gives 0.0. _columnName is placed straight into the SELECT list.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) 
    throws SQLException
    {
        String query="SELECT SUM(" +_columnName + ") AS SUMATORY"+" FROM "+"CENMAN_GRUPO_RPTO"+" ";
        
        if(_where!=null&&_where.trim().length()>0)
        {
            query+="WHERE "+_where+" ";
        }//End if
        
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        ls_rs.next();

        double ld_sumatory=ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
        
    }//End sumByCriteria()

    /**
     * Wraps any one-argument aggregate named by _function. A BigDecimal result becomes a Double
     * and a Timestamp becomes a java.sql.Date; other types are returned as the driver gives them.
     * The result is null when no row comes back or the aggregate is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) 
    throws SQLException
    {
        String query="SELECT " + _function + "(" +_columnName + ") AS CALCULATION"+" FROM "+"CENMAN_GRUPO_RPTO"+" ";
        
        if(_where!=null&&_where.trim().length()>0)
        {
            query+="WHERE "+_where+" ";
        }//End if
        
        Statement myStatement=_connection.createStatement();
        ResultSet ls_rs=myStatement.executeQuery(query);
        Object obj_result = null;
        
        if(ls_rs.next() == true)
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof java.math.BigDecimal)
            {
            	obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
            }
            else if(obj_result instanceof java.sql.Timestamp)
            {
            	obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }//End if
        ls_rs.close();
        myStatement.close();
        
        return obj_result;
        
    }//End functionByCriteria()

	/**
	 * Returns MAX of the named column through functionByCriteria, so the return type depends on
	 * the column, for example a Double or a java.sql.Date.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}//maxByCriteria

	/**
	 * Same as maxByCriteria but with MIN.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}//minByCriteria

	

	/**
	 * Takes the next value of sequence CENMAN_SEQ_GRUPO_RPTO from the default generator and stores
	 * it through setIdGrupoRpto, which also marks the key modified for the next insert.
	 */
	public void newId(Connection _connection)
	throws SQLException
	{
		setIdGrupoRpto(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_GRUPO_RPTO", this.getClass().getName(), _connection));
	}//newId

	/**
	 * Variant for callers without a connection: it borrows one from the shared Pool and returns it
	 * in finally, even when generation fails.
	 */
	public void newId() 
	throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
					
		try
		{
			conn=refPool.getConnection();
			newId(conn);
		} finally 
		{
			if (conn != null) 
			{
				refPool.freeConnection(conn);
			}
		}        
	}//newId()

	

    /**
     * Iterator over a ResultSet that builds a CenmanGrupoRpto
     * instance from each row.
     */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * rs is the open cursor. ne records whether a row is waiting to be read, because the
         * cursor is always kept one row ahead.
         */
        ResultSet rs; boolean ne;

        public SQLIterator(ResultSet _rs)
        throws SQLException
        {
            rs = _rs;
            // Moves to the first row at construction, so hasNext can answer without moving the
            // cursor, and an empty result is known right away.
            ne = rs.next();
        }//SQLIterator

        public boolean hasNext() 
        throws SQLException
        {
            return ne;
        }//hasNext

        /**
         * Loads the current row into a new object and only then advances, so ne always describes
         * the next call. Calling next past the end throws NoSuchElementException.
         */
        public Object next()
        throws SQLException
        {
            if(this.hasNext())
            {
                CenmanGrupoRpto myCenmanGrupoRpto = new CenmanGrupoRpto();
                myCenmanGrupoRpto.loadResultSet(rs);
                ne = rs.next();
                return myCenmanGrupoRpto;
            }//End if
            else
            {
                throw new NoSuchElementException();
            }//End if-else
        }//next

        /**
         * Closes the statement that produced the result set, and then the result set itself. Both
         * were left open by searchIterator.
         */
        public void close() 
        throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }//close

    }//End SQLIterator

	
}//End of class CenmanGrupoRpto
