/*
 * Maps one row of table CENMAN_RP_OFER_DOC_EXT to an object with eight column fields. Two byte
 * masks track, per column, whether the value is SQL NULL and whether it was set since the last
 * load or write. insert and update build their SQL from the modified bits and bind values in the
 * same order, then clear those bits. OPTIMIST_LOCK carries optimistic locking: each insert writes
 * 1, each update advances it, and update and delete match on both ID_DOC_EXT and the lock,
 * throwing GcgcCorruptedRegisterException when no row matches. Static helpers run searches, counts
 * and aggregates by pasting the caller's WHERE and ORDER BY text into the query.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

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

public class CenmanRpOferDocExt {
	/**
	 * Placeholders follow this column order, with OPTIMIST_LOCK last, which is not the bit order;
	 * insertAll binds in exactly this sequence.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_RP_OFER_DOC_EXT" +
			"(ID_DOC_EXT,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OFERTA,ID_DOCUMENTO,OPTIMIST_LOCK)" + 
			" VALUES(?,?,?,?,?,?,?,?)";
	
	/**
	 * Matches on both key and lock value, so a row changed by someone else since it was read (lock
	 * advanced) is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_RP_OFER_DOC_EXT " + 
			"WHERE ID_DOC_EXT=? AND OPTIMIST_LOCK=?";
	
	private static final String SQL_READ = "SELECT * FROM CENMAN_RP_OFER_DOC_EXT " + 
			"WHERE ID_DOC_EXT=?";
	
    private long idDocExt;
    private Date createDate;
    private Date updateDate;
    private String updateUser;
    private String updateProgram;
    private long optimistLock;
    private long idOferta;
    private long idDocumento;



    // One bit per column: set when the column is null / has been modified
    private byte nullFlags=(byte)0xFF;
    /**
     * Both masks use the same bits: 1 ID_DOC_EXT, 2 CREATE_DATE, 4 UPDATE_DATE, 8 UPDATE_USER, 16
     * UPDATE_PROGRAM, 32 OPTIMIST_LOCK, 64 ID_OFERTA, 128 ID_DOCUMENTO. A new object starts with
     * every column null (0xFF) and none modified (0).
     */
    private byte modFlags=(byte)0;

    public CenmanRpOferDocExt() {
	super();
    }

    public long getIdDocExt() {
		return idDocExt;
    }
    /**
     * Each numeric setter marks its bit modified and clears its null bit; e.g. starting from 0xFF,
     * ANDing with 0xFE leaves 0xFE, so only ID_DOC_EXT becomes non-null.
     */
    public void setIdDocExt(long _idDocExt) {
		idDocExt = _idDocExt;
		modFlags |= 1L;
		nullFlags &= (byte)(0xFEL);
    }
    
    /**
     * The field gets 0 only as a placeholder; the null bit is what insert and update check, so
     * they bind SQL NULL rather than 0.
     */
    public void setNullIdDocExt() {
		idDocExt = (long)0;
		modFlags |= 1L;
		nullFlags |= 1L;
 	}

    /**
     * Delegates to sumByCriteria with a fixed column name, so only the WHERE text comes from the
     * caller.
     */
    public static double sumIdDocExt(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_DOC_EXT");
    }


    public boolean isNullIdDocExt ()
    {
		return (nullFlags & 1L) != 0;
    }


    public Date getCreateDate() {
		return createDate;
    }
    /**
     * The value is passed through SQLLanguageHelper.simpleDateWithoutTime before storing, and the
     * null bit is decided from that result rather than from the argument.
     */
    public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		modFlags |= 2L;
		nullFlags = (byte)(createDate==null ? nullFlags | 2L : nullFlags & 0xFDL);
    }

    
    /**
     * Unlike setCreateDate, stores the date exactly as given, so any time part is kept and later
     * written as a Timestamp.
     */
    public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		modFlags |= 2L;
		nullFlags = (byte)(createDate==null ? nullFlags | 2L : nullFlags & 0xFDL);
    }

    

    public void setNullCreateDate() {
		createDate = null;
		modFlags |= 2L;
		nullFlags |= 2L;
 	}

    public boolean isNullCreateDate ()
    {
		return (nullFlags & 2L) != 0;
    }

    public Date getUpdateDate() {
		return updateDate;
    }
    public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		modFlags |= 4L;
		nullFlags = (byte)(updateDate==null ? nullFlags | 4L : nullFlags & 0xFBL);
    }

    
    public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		modFlags |= 4L;
		nullFlags = (byte)(updateDate==null ? nullFlags | 4L : nullFlags & 0xFBL);
    }

    

    public void setNullUpdateDate() {
		updateDate = null;
		modFlags |= 4L;
		nullFlags |= 4L;
 	}

    public boolean isNullUpdateDate ()
    {
		return (nullFlags & 4L) != 0;
    }

    /**
     * A null field and the literal text "null" both read back as an empty string; copy() relies on
     * this getter, so either arrives in the copy as "".
     */
    public String getUpdateUser() {
	if(this.updateUser == null)
		return "";
	else if (this.updateUser.equals("null"))
		return "";
	else
		return this.updateUser;
    }
    public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		modFlags |= 8L;
		nullFlags = (byte)(updateUser==null ? nullFlags | 8L : nullFlags & 0xF7L);
    }

    

    public void setNullUpdateUser() {
		updateUser = null;
		modFlags |= 8L;
		nullFlags |= 8L;
 	}

    public boolean isNullUpdateUser ()
    {
		return (nullFlags & 8L) != 0;
    }

    public String getUpdateProgram() {
	if(this.updateProgram == null)
		return "";
	else if (this.updateProgram.equals("null"))
		return "";
	else
		return this.updateProgram;
    }
    public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		modFlags |= 16L;
		nullFlags = (byte)(updateProgram==null ? nullFlags | 16L : nullFlags & 0xEFL);
    }

    

    public void setNullUpdateProgram() {
		updateProgram = null;
		modFlags |= 16L;
		nullFlags |= 16L;
 	}

    public boolean isNullUpdateProgram ()
    {
		return (nullFlags & 16L) != 0;
    }

    public long getOptimistLock() {
		return optimistLock;
    }
    /**
     * Marks the lock column modified, but insert and update never use bit 32 to choose columns;
     * they always write OPTIMIST_LOCK themselves.
     */
    public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		modFlags |= 32L;
		nullFlags &= (byte)(0xDFL);
    }
    
    public void setNullOptimistLock() {
		optimistLock = (long)0;
		modFlags |= 32L;
		nullFlags |= 32L;
 	}

    public static double sumOptimistLock(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }


    public boolean isNullOptimistLock ()
    {
		return (nullFlags & 32L) != 0;
    }

    public long getIdOferta() {
		return idOferta;
    }
    public void setIdOferta(long _idOferta) {
		idOferta = _idOferta;
		modFlags |= 64L;
		nullFlags &= (byte)(0xBFL);
    }
    
    public void setNullIdOferta() {
		idOferta = (long)0;
		modFlags |= 64L;
		nullFlags |= 64L;
 	}

    public static double sumIdOferta(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_OFERTA");
    }


    public boolean isNullIdOferta ()
    {
		return (nullFlags & 64L) != 0;
    }

    public long getIdDocumento() {
		return idDocumento;
    }
    public void setIdDocumento(long _idDocumento) {
		idDocumento = _idDocumento;
		modFlags |= 128L;
		nullFlags &= (byte)(0x7FL);
    }
    
    public void setNullIdDocumento() {
		idDocumento = (long)0;
		modFlags |= 128L;
		nullFlags |= 128L;
 	}

    public static double sumIdDocumento(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection, _where, "ID_DOCUMENTO");
    }


    public boolean isNullIdDocumento ()
    {
		return (nullFlags & 128L) != 0;
    }

    /**
     * Rebuilds a new object through the setters, so the copy has the same null bits but every
     * column marked modified, and inserting it writes all columns. Dates are re-run through
     * setCreateDate and setUpdateDate.
     */
    public CenmanRpOferDocExt copy() {
		CenmanRpOferDocExt newObj = new CenmanRpOferDocExt();

		if ((nullFlags & 1L) != 0)
        	newObj.setNullIdDocExt();
		else
        	newObj.setIdDocExt(getIdDocExt());
		if ((nullFlags & 2L) != 0)
        	newObj.setNullCreateDate();
		else
        	newObj.setCreateDate(getCreateDate());
		if ((nullFlags & 4L) != 0)
        	newObj.setNullUpdateDate();
		else
        	newObj.setUpdateDate(getUpdateDate());
		if ((nullFlags & 8L) != 0)
        	newObj.setNullUpdateUser();
		else
        	newObj.setUpdateUser(getUpdateUser());
		if ((nullFlags & 16L) != 0)
        	newObj.setNullUpdateProgram();
		else
        	newObj.setUpdateProgram(getUpdateProgram());
		if ((nullFlags & 32L) != 0)
        	newObj.setNullOptimistLock();
		else
        	newObj.setOptimistLock(getOptimistLock());
		if ((nullFlags & 64L) != 0)
        	newObj.setNullIdOferta();
		else
        	newObj.setIdOferta(getIdOferta());
		if ((nullFlags & 128L) != 0)
        	newObj.setNullIdDocumento();
		else
        	newObj.setIdDocumento(getIdDocumento());
		return newObj;
    }


    /**
     * Clears the eight bits one at a time; the net effect is modFlags == 0.
     */
    protected void resetModifiedFlags() {
		modFlags &= (byte)(0xFEL);
		modFlags &= (byte)(0xFDL);
		modFlags &= (byte)(0xFBL);
		modFlags &= (byte)(0xF7L);
		modFlags &= (byte)(0xEFL);
		modFlags &= (byte)(0xDFL);
		modFlags &= (byte)(0xBFL);
		modFlags &= (byte)(0x7FL);
    }
    /**
     * Sets all eight bits; the net effect is modFlags == 0xFF (as a byte, -1).
     */
    protected void setModifiedFlags() {
		modFlags |= 1L;
		modFlags |= 2L;
		modFlags |= 4L;
		modFlags |= 8L;
		modFlags |= 16L;
		modFlags |= 32L;
		modFlags |= 64L;
		modFlags |= 128L;
    }


	/**
	 * Writes only the modified columns plus OPTIMIST_LOCK, so unmodified columns get whatever
	 * default the table defines. The column list and the binding pass below walk the bits in the
	 * same order; changing one without the other would bind values to the wrong placeholders.
	 */
	public boolean insert(Connection _connection) throws SQLException {

		StringBuffer strColumns = new StringBuffer(115);
		StringBuffer strValues = new StringBuffer(24);
		// Starts as a space and becomes a comma after the first column, so separators fall between
		// entries. With only bits 1 and 64 set the statement is INSERT INTO
		// CENMAN_RP_OFER_DOC_EXT( "ID_DOC_EXT","ID_OFERTA","OPTIMIST_LOCK") VALUES ( ?,?,?).
		char cFirstTime = ' '; 
		if ((modFlags & 1L) != 0) {
		
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DOC_EXT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			
		} 
		if ((modFlags & 2L) != 0) {
		
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			
		} 
		if ((modFlags & 4L) != 0) {
		
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			
		} 
		if ((modFlags & 8L) != 0) {
		
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			
		} 
		if ((modFlags & 16L) != 0) {
		
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			
		} 
		if ((modFlags & 64L) != 0) {
		
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_OFERTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			
		} 
		if ((modFlags & 128L) != 0) {
		
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_DOCUMENTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			
		} 
		
		// OPTIMIST_LOCK is appended unconditionally and last, which keeps the statement valid even
		// when no other column was modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		
		StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_RP_OFER_DOC_EXT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		
		int iIndex = 1;
		try {
		ps = _connection.prepareStatement(strSentence.toString());
		
		
		// A column whose modified bit is set but whose null bit is also set binds SQL NULL with
		// the matching JDBC type; non-null dates are widened to Timestamp from their millisecond
		// value.
		if ((modFlags & 1L) != 0) {
			
			if ((nullFlags & 1L) != 0)
				ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idDocExt);
			iIndex++;
		}
		if ((modFlags & 2L) != 0) {
			
			if ((nullFlags & 2L) != 0)
				ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
		}
		if ((modFlags & 4L) != 0) {
			
			if ((nullFlags & 4L) != 0)
				ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
		}
		if ((modFlags & 8L) != 0) {
			
			if ((nullFlags & 8L) != 0)
				ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, updateUser);
			iIndex++;
		}
		if ((modFlags & 16L) != 0) {
			
			if ((nullFlags & 16L) != 0)
				ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, updateProgram);
			iIndex++;
		}
		if ((modFlags & 64L) != 0) {
			
			if ((nullFlags & 64L) != 0)
				ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idOferta);
			iIndex++;
		}
		if ((modFlags & 128L) != 0) {
			
			if ((nullFlags & 128L) != 0)
				ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idDocumento);
			iIndex++;
		}
		
		// The last placeholder is always OPTIMIST_LOCK, and a fresh row always starts at 1. The
		// field is set before executeUpdate, so if the statement fails the object already holds 1
		// and keeps its modified bits.
		ps.setLong(iIndex, 1);
		this.setOptimistLock(1);
		
		ps.executeUpdate();
		} 
		finally { if(ps!=null) ps.close(); }
		// Runs only after a successful insert, so a later update() on the same object sends
		// nothing until a setter is called again.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Ignores the modified bits and writes all eight columns using the fixed statement; each
	 * column's null bit alone decides between a value and SQL NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		
		PreparedStatement ps = null;
		
		int iIndex = 1;
		try {
		ps = _connection.prepareStatement(CenmanRpOferDocExt.SQL_INSERT_ALL);
		
		if ((nullFlags & 1L) != 0)
			ps.setNull(iIndex, Types.NUMERIC);
		else ps.setLong(iIndex, idDocExt);
		iIndex++;
		if ((nullFlags & 2L) != 0)
			ps.setNull(iIndex, Types.DATE);
		else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
		iIndex++;
		if ((nullFlags & 4L) != 0)
			ps.setNull(iIndex, Types.DATE);
		else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
		iIndex++;
		if ((nullFlags & 8L) != 0)
			ps.setNull(iIndex, Types.VARCHAR);
		else ps.setString(iIndex, updateUser);
		iIndex++;
		if ((nullFlags & 16L) != 0)
			ps.setNull(iIndex, Types.VARCHAR);
		else ps.setString(iIndex, updateProgram);
		iIndex++;
		if ((nullFlags & 64L) != 0)
			ps.setNull(iIndex, Types.NUMERIC);
		else ps.setLong(iIndex, idOferta);
		iIndex++;
		if ((nullFlags & 128L) != 0)
			ps.setNull(iIndex, Types.NUMERIC);
		else ps.setLong(iIndex, idDocumento);
		iIndex++;
		
		// As in insert, the lock column is written as 1 whatever the field held before.
		ps.setLong(iIndex, 1);
		this.setOptimistLock(1);
		
		ps.executeUpdate();
		} 
		finally { if(ps!=null) ps.close(); }
		resetModifiedFlags();
		return true;
	}


	/**
	 * Returns true in both paths: when no column other than the lock is modified, it skips the
	 * database entirely and leaves the lock and flags as they were.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new StringBuffer(131);
		char cFirstTime = ' ';
		// Tracks whether any data column was added; OPTIMIST_LOCK alone never counts, so an object
		// with only setOptimistLock called is not updated.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
		if ((modFlags & 1L) != 0) {
		
			strSet.append(cFirstTime);
			strSet.append("ID_DOC_EXT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			
		} 
		if ((modFlags & 2L) != 0) {
		
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			
		} 
		if ((modFlags & 4L) != 0) {
		
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			
		} 
		if ((modFlags & 8L) != 0) {
		
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			
		} 
		if ((modFlags & 16L) != 0) {
		
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			
		} 
		if ((modFlags & 64L) != 0) {
		
			strSet.append(cFirstTime);
			strSet.append("ID_OFERTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			
		} 
		if ((modFlags & 128L) != 0) {
		
			strSet.append(cFirstTime);
			strSet.append("ID_DOCUMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			
		} 
		
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		
		// SET entries and bindings follow the same bit order; after them come three extra
		// placeholders: the new lock, then ID_DOC_EXT and the old lock for the WHERE clause.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(73+strSet.length());
			strSentence.append("UPDATE CENMAN_RP_OFER_DOC_EXT SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_DOC_EXT=? AND OPTIMIST_LOCK=?");
			
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				if ((modFlags & 1L) != 0) {
					
					if ((nullFlags & 1L) != 0)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, idDocExt);
					iIndex++;
				}
				if ((modFlags & 2L) != 0) {
					
					if ((nullFlags & 2L) != 0)
						psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if ((modFlags & 4L) != 0) {
					
					if ((nullFlags & 4L) != 0)
						psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if ((modFlags & 8L) != 0) {
					
					if ((nullFlags & 8L) != 0)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if ((modFlags & 16L) != 0) {
					
					if ((nullFlags & 16L) != 0)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if ((modFlags & 64L) != 0) {
					
					if ((nullFlags & 64L) != 0)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, idOferta);
					iIndex++;
				}
				if ((modFlags & 128L) != 0) {
					
					if ((nullFlags & 128L) != 0)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, idDocumento);
					iIndex++;
				}
				
				
				// The lock cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps back
				// to 1.
				if (this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock + 1;
				else lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE uses the current idDocExt field, which is the newly set value if
				// ID_DOC_EXT was changed since the load.
				psUpdate.setLong(iIndex, idDocExt);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows means no row has this key with the old lock value (changed or removed
				// since it was read); the object keeps its old lock and modified bits in that
				// case.
				if(psUpdate.executeUpdate() == 0) 
					throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_RP_OFER_DOC_EXT" );
			} 
			finally { if(psUpdate!=null) psUpdate.close(); }
			
			// Only after a successful update does the object take the new lock, so a second update
			// from the same object matches the row again.
			this.setOptimistLock(lNextOptimistLock);
			
			resetModifiedFlags();
		}
		return true;
	}


	/**
	 * Uses the key and lock held in the fields, so the object must have been loaded or written
	 * first for the lock to match.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		
		int iIndex = 1;
		try {
		ps = _connection.prepareStatement(CenmanRpOferDocExt.SQL_DELETE);
		ps.setLong(iIndex, idDocExt);
		iIndex++;
		ps.setLong(iIndex, optimistLock);
		if(ps.executeUpdate() == 0) 
			throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_RP_OFER_DOC_EXT" );
		} 
		finally { if(ps!=null) ps.close(); }
		// After removal every column is marked modified, so calling insert() on the same object
		// would write all of its current values back.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has this key, otherwise an object whose modified bits are all
	 * clear.
	 */
	public static CenmanRpOferDocExt read(Connection _connection, long _idDocExt) throws SQLException {
		CenmanRpOferDocExt refCenmanRpOferDocExt = new CenmanRpOferDocExt();
 		
		PreparedStatement ps = null;
		
		int iIndex = 1;
		ps = _connection.prepareStatement(CenmanRpOferDocExt.SQL_READ);
		ps.setLong(iIndex, _idDocExt);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		
		// Only the first row is read; the key lookup is expected to match at most one row.
		if (rs.next())
			refCenmanRpOferDocExt.loadResultSet(rs);
		else refCenmanRpOferDocExt = null;
		ps.close();
		return refCenmanRpOferDocExt;
	}

    /**
     * Columns are read by name, so their order in SELECT * does not matter. Each get is followed
     * by wasNull, which reports on the most recent get call, to set that column's null bit.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
	idDocExt = _rs.getLong("ID_DOC_EXT");
	nullFlags = (byte)(_rs.wasNull() ? nullFlags | 1L : nullFlags & 0xFEL);
	// getDate is called twice per date column, and the second call is the one wasNull reports on;
	// the result is copied into a new java.sql.Date from its millisecond value.
	if (_rs.getDate("CREATE_DATE")!=null)
		createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
	else createDate = null;
	nullFlags = (byte)(_rs.wasNull() ? nullFlags | 2L : nullFlags & 0xFDL);
	if (_rs.getDate("UPDATE_DATE")!=null)
		updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
	else updateDate = null;
	nullFlags = (byte)(_rs.wasNull() ? nullFlags | 4L : nullFlags & 0xFBL);
	updateUser = _rs.getString("UPDATE_USER");
	nullFlags = (byte)(_rs.wasNull() ? nullFlags | 8L : nullFlags & 0xF7L);
	updateProgram = _rs.getString("UPDATE_PROGRAM");
	nullFlags = (byte)(_rs.wasNull() ? nullFlags | 16L : nullFlags & 0xEFL);
	optimistLock = _rs.getLong("OPTIMIST_LOCK");
	nullFlags = (byte)(_rs.wasNull() ? nullFlags | 32L : nullFlags & 0xDFL);
	idOferta = _rs.getLong("ID_OFERTA");
	nullFlags = (byte)(_rs.wasNull() ? nullFlags | 64L : nullFlags & 0xBFL);
	idDocumento = _rs.getLong("ID_DOCUMENTO");
	nullFlags = (byte)(_rs.wasNull() ? nullFlags | 128L : nullFlags & 0x7FL);
	// Clearing the modified bits last makes a freshly loaded object an exact image of the row, so
	// update() does nothing until a setter runs.
	resetModifiedFlags();
    }

    /**
     * The WHERE and ORDER BY texts are inserted verbatim, so they must be valid SQL for this
     * table; blank or null texts are omitted. Every matching row is loaded at once into a Vector,
     * empty when none match, and the statement is closed before returning.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_RP_OFER_DOC_EXT ";
		
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanRpOferDocExtes = new Vector();
  	  		
		while (ls_rs.next()) {
			CenmanRpOferDocExt myCenmanRpOferDocExt = new CenmanRpOferDocExt();
			myCenmanRpOferDocExt.loadResultSet(ls_rs);
			myCenmanRpOferDocExtes.addElement(myCenmanRpOferDocExt);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanRpOferDocExtes;
    }
    /**
     * Leaves the statement and result set open for the returned iterator; the caller must call its
     * close() to release them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_RP_OFER_DOC_EXT ";
		
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanRpOferDocExtes = new CenmanRpOferDocExt.SQLIterator(ls_rs);
		return itCenmanRpOferDocExtes;
    }

    /**
     * COUNT(*) always yields one row, so next() is called without checking its result; the count
     * is 0 when nothing matches.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_OFER_DOC_EXT ";
		
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		
		return ll_recordCount;
    }


    /**
     * The column name is concatenated into the SQL; the public wrappers pass only fixed names from
     * this table.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_OFER_DOC_EXT ";
		
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		ls_rs.next();
		// When no rows match, SUM is SQL NULL and getDouble returns 0, so an empty match and a
		// true zero sum look the same.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
    }


    /**
     * Both the function and the column name are concatenated into the query text. Returns null
     * when there is no row or the aggregate is SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT "+_function+"(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_OFER_DOC_EXT ";
		
		if(_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		Object obj_result = null;
		if(ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results arriving as BigDecimal become Double and Timestamp results become
			// java.sql.Date; any other type is returned as the driver gave it.
			if(obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if(obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
			} 
		}
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
    }

    /**
     * The caller supplies the column name, which goes into the SQL as written.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    	return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    	return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENMAN_SEQ_RP_OFER_DOC_EXT on the given connection and
     * stores it through setIdDocExt, so the key is marked modified and non-null for the next
     * insert.
     */
    public void newId(Connection _connection) throws SQLException{
		setIdDocExt(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_OFER_DOC_EXT", getClass().getName(), _connection));
    }

    /**
     * Borrows a pooled connection just for the sequence call and always hands it back in finally,
     * even when the call throws.
     */
    public void newId() throws SQLException{
        Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
            conn = refPool.getConnection();
			newId(conn);
		} finally {
			if(conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

    /**
     * Reads one row ahead: the cursor always sits on the row the next call to next() will return.
     */
    protected static class SQLIterator implements ISQLIterator 
    {
		ResultSet rs;
		/**
		 * True while the cursor is positioned on an unread row.
		 */
		boolean ne;

		/**
		 * Advances to the first row at once, so hasNext is correct before any next() call and is
		 * false for an empty result.
		 */
		public SQLIterator (ResultSet _rs) throws SQLException
		{
		    rs = _rs;
		    ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
		    return ne;
		}

		/**
		 * Loads the current row, then advances the cursor before returning; calling it when no row
		 * remains throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
	        if(hasNext()) {
	            CenmanRpOferDocExt myCenmanRpOferDocExt = new CenmanRpOferDocExt();
	            myCenmanRpOferDocExt.loadResultSet(rs);
	            ne = rs.next();
	            return myCenmanRpOferDocExt;
	        } else {
	            throw new NoSuchElementException();
	        }
		}

        /**
         * Closes the statement obtained from the result set first, then the result set, releasing
         * what searchIterator left open.
         */
        public void close()  throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }

    }
   
}
