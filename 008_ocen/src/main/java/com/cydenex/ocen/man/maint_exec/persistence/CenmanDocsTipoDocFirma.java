/*
 * Maps rows of the CENMAN_DOCS_TIPO_DOC_FIRMA table to objects. Each column is held as a value
 * plus a null flag and a modified flag; setters raise the modified flag, and successful
 * persistence calls clear it. insert and update build their SQL from the modified columns only,
 * while insertAll writes every column. loadResultSet fills an object from a row and clears the
 * flags, and read, search and SQLIterator all create objects through it. OPTIMIST_LOCK works as a
 * version counter: inserts store 1, update advances it and matches on the old value, and delete
 * matches on it too.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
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
 * Holds one row at a time and is not tied to a connection: each persistence call takes a
 * Connection from the caller. The no-argument newId is the only method that fetches its own
 * connection, from Pool.
 */
public class CenmanDocsTipoDocFirma {
    
    // SQL Sentence Constants
    private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_DOCS_TIPO_DOC_FIRMA(ID_TIPO_DOC_FIRMA,COD_TIPO_DOCUM,NUM_FIRMA,DES_FIRMA,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,TIPO_FIRMA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";    
    /**
     * Matches on both the key and the lock value, so the row is deleted only if no update has
     * advanced OPTIMIST_LOCK since this object read or wrote it.
     */
    private static final String SQL_DELETE="DELETE FROM CENMAN_DOCS_TIPO_DOC_FIRMA WHERE ID_TIPO_DOC_FIRMA=? AND OPTIMIST_LOCK=?";
    /**
     * SELECT * is read back by column name in loadResultSet, so the physical column order of the
     * table does not matter here.
     */
    private static final String SQL_READ="SELECT * FROM CENMAN_DOCS_TIPO_DOC_FIRMA WHERE ID_TIPO_DOC_FIRMA=?";

    // Attribute definitions
    /** ID_TIPO_DOC_FIRMA */
    private long idTipoDocFirma;
    /**
     * Null flag: starts true, so a fresh object reports every column as SQL NULL. While it is
     * true, insert and update bind setNull instead of the field value.
     */
    private boolean idTipoDocFirmaNull = true;
    /**
     * Modified flag: starts false, and insert and update include a column only while it is true.
     * Every column below follows this same value, null flag and modified flag pattern.
     */
    private boolean idTipoDocFirmaModified = false;

    /** COD_TIPO_DOCUM */
    private String codTipoDocum;
    private boolean codTipoDocumNull = true;
    private boolean codTipoDocumModified = false;

    /** NUM_FIRMA */
    private long numFirma;
    private boolean numFirmaNull = true;
    private boolean numFirmaModified = false;

    /** DES_FIRMA */
    private String desFirma;
    private boolean desFirmaNull = true;
    private boolean desFirmaModified = false;

    /** CREATE_DATE */
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    /** UPDATE_DATE */
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    /** UPDATE_PROGRAM */
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /** UPDATE_USER */
    private long updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    /** OPTIMIST_LOCK */
    private long optimistLock;
    /**
     * Version counter kept in step with the row's OPTIMIST_LOCK. insert and update write this
     * column on every call and never consult its modified flag.
     */
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /** TIPO_FIRMA */
    private String tipoFirma;
    private boolean tipoFirmaNull = true;
    private boolean tipoFirmaModified = false;

	
	// Setters and getters
    
    
	public long getIdTipoDocFirma(){
		 // A null column still returns the primitive default, 0 for a fresh object, after
		 // setNullIdTipoDocFirma or after loading a NULL. Callers can tell NULL apart only through
		 // isNullIdTipoDocFirma.
		 return idTipoDocFirma;
	}
	
	/**
	 * Marks the column modified even when the value is unchanged, so the next insert or update
	 * writes it.
	 */
	public void setIdTipoDocFirma( long _idTipoDocFirma ) {
		 idTipoDocFirma = _idTipoDocFirma;
         idTipoDocFirmaModified = true;
         idTipoDocFirmaNull = false;
	}

    /**
     * Zeroes the value but keeps the column marked modified, so the next insert or update sends
     * NULL to it.
     */
    public void setNullIdTipoDocFirma() {
         idTipoDocFirma = 0;
         idTipoDocFirmaModified = true;
         idTipoDocFirmaNull = true;
	}

    /**
     * Sums the column over rows matching _where, a raw SQL condition; see sumByCriteria for what
     * an empty match returns.
     */
    public static double sumIdTipoDocFirma(Connection _connection, String _where) throws SQLException {
        return CenmanDocsTipoDocFirma.sumByCriteria(_connection, _where, "ID_TIPO_DOC_FIRMA");
	}

    public boolean isNullIdTipoDocFirma() {
        return idTipoDocFirmaNull;
	}

    
	/**
	 * SQL NULL and the literal text "null" both come back as an empty string, so
	 * isNullCodTipoDocum is the only way to detect NULL; the stored field keeps its original
	 * value.
	 */
	public String getCodTipoDocum(){
		 if( codTipoDocum == null ) return "";
		 if( codTipoDocum.equals("null" )) return "";
		 return codTipoDocum;
	}
	
	public void setCodTipoDocum( String _codTipoDocum ) {
		 codTipoDocum = _codTipoDocum;
         codTipoDocumModified = true;
         // Passing null has the same effect as setNullCodTipoDocum; an empty string counts as a
         // value, not as NULL.
         codTipoDocumNull = _codTipoDocum == null;
	}

    public void setNullCodTipoDocum() {
         codTipoDocum = null;
         codTipoDocumModified = true;
         codTipoDocumNull = true;
	}

    public boolean isNullCodTipoDocum() {
        return codTipoDocumNull;
	}

    
	public long getNumFirma(){
		 return numFirma;
	}
	
	public void setNumFirma( long _numFirma ) {
		 numFirma = _numFirma;
         numFirmaModified = true;
         numFirmaNull = false;
	}

    public void setNullNumFirma() {
         numFirma = 0;
         numFirmaModified = true;
         numFirmaNull = true;
	}

    public static double sumNumFirma(Connection _connection, String _where) throws SQLException {
        return CenmanDocsTipoDocFirma.sumByCriteria(_connection, _where, "NUM_FIRMA");
	}

    public boolean isNullNumFirma() {
        return numFirmaNull;
	}

    
	public String getDesFirma(){
		 if( desFirma == null ) return "";
		 if( desFirma.equals("null" )) return "";
		 return desFirma;
	}
	
	public void setDesFirma( String _desFirma ) {
		 desFirma = _desFirma;
         desFirmaModified = true;
         desFirmaNull = _desFirma == null;
	}

    public void setNullDesFirma() {
         desFirma = null;
         desFirmaModified = true;
         desFirmaNull = true;
	}

    public boolean isNullDesFirma() {
        return desFirmaNull;
	}

    
	public Date getCreateDate(){
		 return createDate;
	}
	
	public void setCreateDate( Date _createDate ) {
		 // The argument passes through SQLLanguageHelper.simpleDateWithoutTime, and the null flag
		 // is taken from that result rather than from the argument itself.
		 createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
         createDateModified = true;
         createDateNull = createDate == null;
	}

    /**
     * Stores the Date exactly as given. insert and update bind dates as Timestamp, so any time
     * part kept here reaches the column.
     */
    public void setCreateDateExtended( Date _createDate ) {
		 createDate = _createDate;
         createDateModified = true;
         createDateNull = _createDate == null;
	}

    public void setNullCreateDate() {
         createDate = null;
         createDateModified = true;
         createDateNull = true;
	}

    public boolean isNullCreateDate() {
        return createDateNull;
	}

    
	public Date getUpdateDate(){
		 return updateDate;
	}
	
	public void setUpdateDate( Date _updateDate ) {
		 updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
         updateDateModified = true;
         updateDateNull = updateDate == null;
	}

    public void setUpdateDateExtended( Date _updateDate ) {
		 updateDate = _updateDate;
         updateDateModified = true;
         updateDateNull = _updateDate == null;
	}

    public void setNullUpdateDate() {
         updateDate = null;
         updateDateModified = true;
         updateDateNull = true;
	}

    public boolean isNullUpdateDate() {
        return updateDateNull;
	}

    
	public String getUpdateProgram(){
		 if( updateProgram == null ) return "";
		 if( updateProgram.equals("null" )) return "";
		 return updateProgram;
	}
	
	public void setUpdateProgram( String _updateProgram ) {
		 updateProgram = _updateProgram;
         updateProgramModified = true;
         updateProgramNull = _updateProgram == null;
	}

    public void setNullUpdateProgram() {
         updateProgram = null;
         updateProgramModified = true;
         updateProgramNull = true;
	}

    public boolean isNullUpdateProgram() {
        return updateProgramNull;
	}

    
	public long getUpdateUser(){
		 return updateUser;
	}
	
	public void setUpdateUser( long _updateUser ) {
		 updateUser = _updateUser;
         updateUserModified = true;
         updateUserNull = false;
	}

    public void setNullUpdateUser() {
         updateUser = 0;
         updateUserModified = true;
         updateUserNull = true;
	}

    public static double sumUpdateUser(Connection _connection, String _where) throws SQLException {
        return CenmanDocsTipoDocFirma.sumByCriteria(_connection, _where, "UPDATE_USER");
	}

    public boolean isNullUpdateUser() {
        return updateUserNull;
	}

    
	public long getOptimistLock(){
		 return optimistLock;
	}
	
	/**
	 * Setting the lock by hand changes which row version a later update or delete will match.
	 */
	public void setOptimistLock( long _optimistLock ) {
		 optimistLock = _optimistLock;
         optimistLockModified = true;
         optimistLockNull = false;
	}

    public void setNullOptimistLock() {
         optimistLock = 0;
         optimistLockModified = true;
         optimistLockNull = true;
	}

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return CenmanDocsTipoDocFirma.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

    public boolean isNullOptimistLock() {
        return optimistLockNull;
	}

    
	public String getTipoFirma(){
		 if( tipoFirma == null ) return "";
		 if( tipoFirma.equals("null" )) return "";
		 return tipoFirma;
	}
	
	public void setTipoFirma( String _tipoFirma ) {
		 tipoFirma = _tipoFirma;
         tipoFirmaModified = true;
         tipoFirmaNull = _tipoFirma == null;
	}

    public void setNullTipoFirma() {
         tipoFirma = null;
         tipoFirmaModified = true;
         tipoFirmaNull = true;
	}

    public boolean isNullTipoFirma() {
        return tipoFirmaNull;
	}

    
	
    /**
     * Every column of the copy goes through a setter, so all its modified flags end up true and a
     * later insert writes every column. Values are read through the getters, so a string holding
     * the text "null" becomes "" in the copy. Dates go through setCreateDate and setUpdateDate
     * rather than the Extended setters. optimistLock is copied too, so the copy can update or
     * delete the same row version.
     */
    public CenmanDocsTipoDocFirma copy() {
		 CenmanDocsTipoDocFirma newObj = new CenmanDocsTipoDocFirma();
         if( idTipoDocFirmaNull ) 
             newObj.setNullIdTipoDocFirma();
         else
		 newObj.setIdTipoDocFirma( this.getIdTipoDocFirma() );
         if( codTipoDocumNull ) 
             newObj.setNullCodTipoDocum();
         else
		 newObj.setCodTipoDocum( this.getCodTipoDocum() );
         if( numFirmaNull ) 
             newObj.setNullNumFirma();
         else
		 newObj.setNumFirma( this.getNumFirma() );
         if( desFirmaNull ) 
             newObj.setNullDesFirma();
         else
		 newObj.setDesFirma( this.getDesFirma() );
         if( createDateNull ) 
             newObj.setNullCreateDate();
         else
		 newObj.setCreateDate( this.getCreateDate() );
         if( updateDateNull ) 
             newObj.setNullUpdateDate();
         else
		 newObj.setUpdateDate( this.getUpdateDate() );
         if( updateProgramNull ) 
             newObj.setNullUpdateProgram();
         else
		 newObj.setUpdateProgram( this.getUpdateProgram() );
         if( updateUserNull ) 
             newObj.setNullUpdateUser();
         else
		 newObj.setUpdateUser( this.getUpdateUser() );
         if( optimistLockNull ) 
             newObj.setNullOptimistLock();
         else
		 newObj.setOptimistLock( this.getOptimistLock() );
         if( tipoFirmaNull ) 
             newObj.setNullTipoFirma();
         else
		 newObj.setTipoFirma( this.getTipoFirma() );
		 return newObj;		 
	}
          
    /**
     * Called after a successful insert, insertAll, update or loadResultSet, so the object then
     * counts as matching the row.
     */
    protected void resetModifiedFlags() {
         idTipoDocFirmaModified = false;
         codTipoDocumModified = false;
         numFirmaModified = false;
         desFirmaModified = false;
         createDateModified = false;
         updateDateModified = false;
         updateProgramModified = false;
         updateUserModified = false;
         optimistLockModified = false;
         tipoFirmaModified = false;
    }
         
    /**
     * Called after delete so that every column counts as changed and a later insert writes the
     * whole object back.
     */
    protected void setModifiedFlags() {
         idTipoDocFirmaModified = true;
         codTipoDocumModified = true;
         numFirmaModified = true;
         desFirmaModified = true;
         createDateModified = true;
         updateDateModified = true;
         updateProgramModified = true;
         updateUserModified = true;
         optimistLockModified = true;
         tipoFirmaModified = true;
    }
         
    
	// Persistence functions
    public boolean insert( Connection _connection ) throws SQLException {

        // The column list and the placeholder list are built in the same fixed order as the
        // binding block below, and they must stay aligned because parameters bind by position.
        // Example: with only codTipoDocum and numFirma set, the columns read
        // "COD_TIPO_DOCUM","NUM_FIRMA","OPTIMIST_LOCK" and the values read ?,?,?. The buffer sizes
        // are initial capacities only.
        StringBuffer strColumns = new StringBuffer( 149 );
        StringBuffer strValues = new StringBuffer( 30 );

        // Starts as a space so the first entry gets no leading comma; after any entry it becomes a
        // comma.
        char cFirstTime = ' '; // For comma control on insert sentence
        if( idTipoDocFirmaModified ) {
            // Column names are written inside double quotes, which in standard SQL makes them
            // case-sensitive identifiers.
            strColumns.append( cFirstTime ).append( '"' ).append("ID_TIPO_DOC_FIRMA").append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( codTipoDocumModified ) {
            strColumns.append( cFirstTime ).append( '"' ).append("COD_TIPO_DOCUM").append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( numFirmaModified ) {
            strColumns.append( cFirstTime ).append( '"' ).append("NUM_FIRMA").append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( desFirmaModified ) {
            strColumns.append( cFirstTime ).append( '"' ).append("DES_FIRMA").append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( createDateModified ) {
            strColumns.append( cFirstTime ).append( '"' ).append("CREATE_DATE").append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( updateDateModified ) {
            strColumns.append( cFirstTime ).append( '"' ).append("UPDATE_DATE").append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( updateProgramModified ) {
            strColumns.append( cFirstTime ).append( '"' ).append("UPDATE_PROGRAM").append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( updateUserModified ) {
            strColumns.append( cFirstTime ).append( '"' ).append("UPDATE_USER").append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        if( tipoFirmaModified ) {
            strColumns.append( cFirstTime ).append( '"' ).append("TIPO_FIRMA").append( '"' );
            strValues.append( cFirstTime ).append( '?' );
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always inserted whatever its flags, so even an object with no column
        // set produces a valid one-column statement.
        strColumns.append( cFirstTime ).append( '"' ).append("OPTIMIST_LOCK").append( '"' );
        strValues.append( cFirstTime ).append( '?' );
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length() );

        strSentence.append("INSERT INTO CENMAN_DOCS_TIPO_DOC_FIRMA(").append( strColumns ).append(") VALUES (").append( strValues ).append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {

        	ps = _connection.prepareStatement(strSentence.toString());
            // Binding walks the modified flags in the same order as the column list, and iIndex
            // advances only for included columns.
            if( idTipoDocFirmaModified )
            {
                if( idTipoDocFirmaNull ) {
                    ps.setNull(iIndex, Types.NUMERIC );
                } else {
                     ps.setLong(iIndex, idTipoDocFirma);
                    }
    	        iIndex++;
            }; // end of if-block
            if( codTipoDocumModified )
            {
                if( codTipoDocumNull ) {
                    ps.setNull(iIndex, Types.VARCHAR );
                } else {
                     ps.setString(iIndex, codTipoDocum);
                    }
    	        iIndex++;
            }; // end of if-block
            if( numFirmaModified )
            {
                if( numFirmaNull ) {
                    ps.setNull(iIndex, Types.NUMERIC );
                } else {
                     ps.setLong(iIndex, numFirma);
                    }
    	        iIndex++;
            }; // end of if-block
            if( desFirmaModified )
            {
                if( desFirmaNull ) {
                    ps.setNull(iIndex, Types.VARCHAR );
                } else {
                     ps.setString(iIndex, desFirma);
                    }
    	        iIndex++;
            }; // end of if-block
            if( createDateModified )
            {
                if( createDateNull ) {
                    ps.setNull(iIndex, Types.DATE );
                } else {
                        // Dates are bound as a Timestamp built from the millisecond value, so the
                        // time part of the Date is sent as well.
                        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
    	        iIndex++;
            }; // end of if-block
            if( updateDateModified )
            {
                if( updateDateNull ) {
                    ps.setNull(iIndex, Types.DATE );
                } else {
                        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
    	        iIndex++;
            }; // end of if-block
            if( updateProgramModified )
            {
                if( updateProgramNull ) {
                    ps.setNull(iIndex, Types.VARCHAR );
                } else {
                     ps.setString(iIndex, updateProgram);
                    }
    	        iIndex++;
            }; // end of if-block
            if( updateUserModified )
            {
                if( updateUserNull ) {
                    ps.setNull(iIndex, Types.NUMERIC );
                } else {
                     ps.setLong(iIndex, updateUser);
                    }
    	        iIndex++;
            }; // end of if-block
            if( tipoFirmaModified )
            {
                if( tipoFirmaNull ) {
                    ps.setNull(iIndex, Types.VARCHAR );
                } else {
                     ps.setString(iIndex, tipoFirma);
                    }
    	        iIndex++;
            }; // end of if-block
    	// The last placeholder is OPTIMIST_LOCK, always 1 for a new row. The field is set to match
    	// before the statement runs, so it reads 1 even if executeUpdate then throws.
    	ps.setLong(iIndex, 1);
        this.setOptimistLock( 1 );
        ps.executeUpdate();
        }
        finally {
            if( ps != null ) {
            	ps.close();
    }
        }

        // Reached only when executeUpdate did not throw. On failure the modified flags stay set,
        // so the same insert can be attempted again.
        resetModifiedFlags();
        return true;
	}
	
    /**
     * Writes all ten columns through SQL_INSERT_ALL and ignores the modified flags, so an unset
     * column is stored as NULL. The bind order below must match the column order in
     * SQL_INSERT_ALL, with TIPO_FIRMA ninth and OPTIMIST_LOCK last.
     */
    public boolean insertAll( Connection _connection ) throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {

        	ps = _connection.prepareStatement(CenmanDocsTipoDocFirma.SQL_INSERT_ALL);
            if( idTipoDocFirmaNull ) {
                ps.setNull(iIndex, Types.NUMERIC );
            } else {
                 ps.setLong(iIndex, idTipoDocFirma);
                }
	        iIndex++;
            if( codTipoDocumNull ) {
                ps.setNull(iIndex, Types.VARCHAR );
            } else {
                 ps.setString(iIndex, codTipoDocum);
                }
	        iIndex++;
            if( numFirmaNull ) {
                ps.setNull(iIndex, Types.NUMERIC );
            } else {
                 ps.setLong(iIndex, numFirma);
                }
	        iIndex++;
            if( desFirmaNull ) {
                ps.setNull(iIndex, Types.VARCHAR );
            } else {
                 ps.setString(iIndex, desFirma);
                }
	        iIndex++;
            if( createDateNull ) {
                ps.setNull(iIndex, Types.DATE );
            } else {
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
	        iIndex++;
            if( updateDateNull ) {
                ps.setNull(iIndex, Types.DATE );
            } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
	        iIndex++;
            if( updateProgramNull ) {
                ps.setNull(iIndex, Types.VARCHAR );
            } else {
                 ps.setString(iIndex, updateProgram);
                }
	        iIndex++;
            if( updateUserNull ) {
                ps.setNull(iIndex, Types.NUMERIC );
            } else {
                 ps.setLong(iIndex, updateUser);
                }
	        iIndex++;
            if( tipoFirmaNull ) {
                ps.setNull(iIndex, Types.VARCHAR );
            } else {
                 ps.setString(iIndex, tipoFirma);
                }
	        iIndex++;
	        ps.setLong(iIndex, 1);
        this.setOptimistLock( 1 );
        ps.executeUpdate();
        }
        finally {
            if( ps != null ) {
            	ps.close();
    }
        }
        resetModifiedFlags();
        return true;
	}
	
    /**
     * Updates the changed columns only from CENMAN_DOCS_TIPO_DOC_FIRMA table.
     * @param _connection Connection to use
     * @return <CODE>true</CODE> always
     * @exception SQLException JDBC error
     * @exception GcgcCorruptedRegisterException if register has been updated or
     * removed
     */
    public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {

        // The SET list is built from modified columns in the same order used for binding, and
        // OPTIMIST_LOCK is always appended last.
        StringBuffer strSet = new StringBuffer(169);
        // For comma control on update sentence if all field before are null
        boolean hasColumnToUpdate = false;
        // Placeholder value only; it is recomputed from optimistLock just before binding.
        long lNextOptimistLock = 1;
        char cFirstTime = ' ';
        if( idTipoDocFirmaModified ) {
            strSet.append( cFirstTime ).append( "ID_TIPO_DOC_FIRMA" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( codTipoDocumModified ) {
            strSet.append( cFirstTime ).append( "COD_TIPO_DOCUM" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( numFirmaModified ) {
            strSet.append( cFirstTime ).append( "NUM_FIRMA" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( desFirmaModified ) {
            strSet.append( cFirstTime ).append( "DES_FIRMA" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( createDateModified ) {
            strSet.append( cFirstTime ).append( "CREATE_DATE" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( updateDateModified ) {
            strSet.append( cFirstTime ).append( "UPDATE_DATE" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( updateProgramModified ) {
            strSet.append( cFirstTime ).append( "UPDATE_PROGRAM" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( updateUserModified ) {
            strSet.append( cFirstTime ).append( "UPDATE_USER" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( tipoFirmaModified ) {
            strSet.append( cFirstTime ).append( "TIPO_FIRMA" ).append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append( cFirstTime ).append( "OPTIMIST_LOCK" ).append( "=?" );
        // If no column was modified, no statement runs and the object, including optimistLock, is
        // left as it is; the method still returns true.
        if (hasColumnToUpdate ) {
            StringBuffer strSentence = new StringBuffer( 84 + strSet.length() );

			// The WHERE binds idTipoDocFirma as it is held now, which is the same value sent in
			// SET when the id was modified, plus the current lock value.
			strSentence.append("UPDATE CENMAN_DOCS_TIPO_DOC_FIRMA SET ").append( strSet )
                .append(" WHERE ID_TIPO_DOC_FIRMA=? AND OPTIMIST_LOCK=?");


            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {

                psUpdate = _connection.prepareStatement( strSentence.toString());
                if( idTipoDocFirmaModified ) {
                    if( idTipoDocFirmaNull ) {
                        psUpdate.setNull(iIndex, Types.NUMERIC );
                    } else {
                         psUpdate.setLong(iIndex, idTipoDocFirma);
                        }
    	            iIndex++;
                };
                if( codTipoDocumModified ) {
                    if( codTipoDocumNull ) {
                        psUpdate.setNull(iIndex, Types.VARCHAR );
                    } else {
                         psUpdate.setString(iIndex, codTipoDocum);
                        }
    	            iIndex++;
                };
                if( numFirmaModified ) {
                    if( numFirmaNull ) {
                        psUpdate.setNull(iIndex, Types.NUMERIC );
                    } else {
                         psUpdate.setLong(iIndex, numFirma);
                        }
    	            iIndex++;
                };
                if( desFirmaModified ) {
                    if( desFirmaNull ) {
                        psUpdate.setNull(iIndex, Types.VARCHAR );
                    } else {
                         psUpdate.setString(iIndex, desFirma);
                        }
    	            iIndex++;
                };
                if( createDateModified ) {
                    if( createDateNull ) {
                        psUpdate.setNull(iIndex, Types.DATE );
                    } else {
                            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                        }
    	            iIndex++;
                };
                if( updateDateModified ) {
                    if( updateDateNull ) {
                        psUpdate.setNull(iIndex, Types.DATE );
                    } else {
                            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                        }
    	            iIndex++;
                };
                if( updateProgramModified ) {
                    if( updateProgramNull ) {
                        psUpdate.setNull(iIndex, Types.VARCHAR );
                    } else {
                         psUpdate.setString(iIndex, updateProgram);
                        }
    	            iIndex++;
                };
                if( updateUserModified ) {
                    if( updateUserNull ) {
                        psUpdate.setNull(iIndex, Types.NUMERIC );
                    } else {
                         psUpdate.setLong(iIndex, updateUser);
                        }
    	            iIndex++;
                };
                if( tipoFirmaModified ) {
                    if( tipoFirmaNull ) {
                        psUpdate.setNull(iIndex, Types.VARCHAR );
                    } else {
                         psUpdate.setString(iIndex, tipoFirma);
                        }
    	            iIndex++;
                };
                // The counter wraps within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or any
                // larger value becomes 1. A value below 99, including a negative one, is simply
                // raised by one.
                if( optimistLock < 99 ) {
                	lNextOptimistLock = optimistLock + 1 ;
                } else {
                	lNextOptimistLock = 1 ;
                }
    	        psUpdate.setLong(iIndex, lNextOptimistLock);
    	        iIndex++;
        	        psUpdate.setLong(iIndex, idTipoDocFirma);
    	            iIndex++;
    	        psUpdate.setLong( iIndex, optimistLock );
                // Zero rows means either the id no longer exists or another writer changed
                // OPTIMIST_LOCK after this object last read or wrote it.
                if( psUpdate.executeUpdate() == 0 ) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_DOCS_TIPO_DOC_FIRMA");
                }
            }
            finally {
                if( psUpdate != null ) {
                    psUpdate.close();
    }
            }
            // Reached only when a row was updated, so the stored lock and the flags change only on
            // success.
            this.setOptimistLock( lNextOptimistLock );
            resetModifiedFlags();
        }

        // else-part: Nothing to update. no executed sentence.
        return true;
    }
	/**
	 * Deletes by key and current lock value, so the row must not have been updated since this
	 * object last saw it. If no row matches, GcgcCorruptedRegisterException is raised and the
	 * flags are left untouched.
	 */
	public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
        	
        	ps = _connection.prepareStatement(CenmanDocsTipoDocFirma.SQL_DELETE);
    	ps.setLong(iIndex, idTipoDocFirma);
        iIndex++;
    	ps.setLong(iIndex, optimistLock);
        if( ps.executeUpdate() == 0 ) {
           throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_DOCS_TIPO_DOC_FIRMA");
    }
        }
        finally {
            if( ps != null ) {
               ps.close();
    }
        }
        // Marking every column as modified lets a later insert recreate the row from this object.
        setModifiedFlags();
        return true;
	}

    
	/**
	 * Returns null when no row has the key. Only the first row of the result is loaded.
	 */
	public static CenmanDocsTipoDocFirma read( Connection _connection, long _idTipoDocFirma ) throws SQLException {
		 CenmanDocsTipoDocFirma refCenmanDocsTipoDocFirma = new CenmanDocsTipoDocFirma();
         PreparedStatement ps = null;
        int iIndex = 1;
        	ps = _connection.prepareStatement(CenmanDocsTipoDocFirma.SQL_READ);
        	ps.setLong(iIndex, _idTipoDocFirma);
            iIndex++;
        ResultSet rs = ps.executeQuery();
			 if( rs.next() ) {
				  refCenmanDocsTipoDocFirma.loadResultSet( rs );
			 } else {
				  refCenmanDocsTipoDocFirma = null;
			 }
		 ps.close();
		 return refCenmanDocsTipoDocFirma;
	}
         
    /**
     * Reads each column by name and takes its null flag from wasNull right after the matching get,
     * so each get and its wasNull must stay adjacent. Numeric NULLs load as 0 and string NULLs as
     * null. The method ends by clearing the modified flags, so an immediate update sends nothing.
     */
    public void loadResultSet( ResultSet _rs ) throws SQLException {
		 this.idTipoDocFirma = _rs.getLong("ID_TIPO_DOC_FIRMA");
		 this.idTipoDocFirmaNull = _rs.wasNull();
		 this.codTipoDocum = _rs.getString("COD_TIPO_DOCUM");
		 this.codTipoDocumNull = _rs.wasNull();
		 this.numFirma = _rs.getLong("NUM_FIRMA");
		 this.numFirmaNull = _rs.wasNull();
		 this.desFirma = _rs.getString("DES_FIRMA");
		 this.desFirmaNull = _rs.wasNull();
         // For a non-null date, getDate is called twice and wasNull below reflects the second
         // call. The Date is rebuilt from its millisecond value.
         if( _rs.getDate("CREATE_DATE" ) != null ) {
		 this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
         } else {
		 this.createDate = null;
         }
		 this.createDateNull = _rs.wasNull();
         if( _rs.getDate("UPDATE_DATE" ) != null ) {
		 this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
         } else {
		 this.updateDate = null;
         }
		 this.updateDateNull = _rs.wasNull();
		 this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		 this.updateProgramNull = _rs.wasNull();
		 this.updateUser = _rs.getLong("UPDATE_USER");
		 this.updateUserNull = _rs.wasNull();
		 this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		 this.optimistLockNull = _rs.wasNull();
		 this.tipoFirma = _rs.getString("TIPO_FIRMA");
		 this.tipoFirmaNull = _rs.wasNull();

		 resetModifiedFlags();
	}
	
    // Search functions
    public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException {

         // _where and _sort are pasted into the SQL text as given, so they must be SQL fragments
         // over this table's columns; a null or blank value drops its clause. Every matching row
         // is loaded into the returned Vector before the statement closes, and no match gives an
         // empty Vector.
         String query = "SELECT * FROM CENMAN_DOCS_TIPO_DOC_FIRMA ";
         if( _where != null && _where.trim().length() > 0) {
             query += "WHERE " + _where + " ";
         }
         if( _sort != null && _sort.trim().length() > 0) {
             query += " ORDER BY " + _sort + " ";
         }
         Statement myStatement = _connection.createStatement();
         ResultSet ls_rs = myStatement.executeQuery( query );
         Vector myCenmanDocsTipoDocFirmaes = new Vector();
		 while( ls_rs.next() ) {
               CenmanDocsTipoDocFirma myCenmanDocsTipoDocFirma = new CenmanDocsTipoDocFirma();
               myCenmanDocsTipoDocFirma.loadResultSet( ls_rs );
               myCenmanDocsTipoDocFirmaes.addElement( myCenmanDocsTipoDocFirma );
		 }
		 ls_rs.close();
         myStatement.close();
         return myCenmanDocsTipoDocFirmaes;
     }

    /**
     * Builds the same query text as search, but hands the open ResultSet to SQLIterator so rows
     * load one at a time. The caller must call close on the iterator, which closes the Statement.
     */
    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException {


        String query = "SELECT * FROM CENMAN_DOCS_TIPO_DOC_FIRMA ";
        if( _where != null && _where.trim().length() > 0) {
             query += "WHERE " + _where + " ";
        }
        if( _sort != null && _sort.trim().length() > 0) {
             query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );

        ISQLIterator itCenmanDocsTipoDocFirmaes = new CenmanDocsTipoDocFirma.SQLIterator( ls_rs );
        return itCenmanDocsTipoDocFirmaes;
    }
    /**
     * COUNT(*) always yields exactly one row, so the result of next is not checked; no match
     * returns 0.
     */
    public static long countByCriteria( Connection _connection, String _where ) throws SQLException {

        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_DOCS_TIPO_DOC_FIRMA ";
        if( _where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next();
		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * _columnName is pasted into the SQL text as given. SUM over no matching rows, or over only
     * NULLs, is SQL NULL, which getDouble reads as 0.0, so an empty result looks the same as a
     * true zero.
     */
    private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {

        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_DOCS_TIPO_DOC_FIRMA ";
        if( _where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        ls_rs.next();
		double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * _function and _columnName are pasted into the SQL text, so both must be valid SQL. The
     * result is null when there is no row or the aggregate is NULL, as with MAX over no matching
     * rows. BigDecimal results come back as Double and Timestamp results as java.sql.Date; any
     * other type passes through as the driver returned it.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_DOCS_TIPO_DOC_FIRMA ";
        if( _where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery( query );
        Object obj_result = null;
        if(ls_rs.next()) {
            obj_result = ls_rs.getObject( "CALCULATION");
            // Propiedad conversion: need to convert from BigDecimal to Double
            if(obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            }
            // Fecha Conversion: need to convert from Timestamp to Date
            else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the column's largest value over matching rows, typed as described for
     * functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the column's smallest value over matching rows, with the same typing and null rules
     * as maxByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENMAN_SEQ_DOCS_TIPO_DOC_FIRMA sequence, selected from DUAL as
     * in Oracle SQL, and stores it through setIdTipoDocFirma. The id is therefore marked modified
     * and a later insert writes it. If the query returns no row, the id is left unchanged.
     */
    public void newId( Connection _connection ) throws SQLException {

         ResultSet rs = null;
         Statement st = null;

         try {

             st = _connection.createStatement();

             rs = st.executeQuery("SELECT CENMAN_SEQ_DOCS_TIPO_DOC_FIRMA.NEXTVAL FROM DUAL");
             if( rs.next( ) ) {
                 this.setIdTipoDocFirma( rs.getLong( 1 ) );
             }
             rs.close();
         }
         finally{

             if( st != null ) st.close();
         }

    }

    /**
     * Borrows a connection from the shared Pool for the sequence query and hands it back in
     * finally, even when newId throws.
     */
    public void newId() throws SQLException  {
         Pool refPool = Pool.getInstance();
         Connection conn =  null;
         try {
             conn = refPool.getConnection();
             this.newId( conn );
         }
         finally{
             if( conn != null ) refPool.freeConnection( conn );
     }
    }

    // Iterator over a search result; closing it also closes the owning statement
    protected static class SQLIterator implements ISQLIterator {
        /**
         * Cursor held by the iterator; close reaches its Statement through it.
         */
        ResultSet rs;
        /**
         * Read-ahead flag: true while rs sits on a row that next has not yet returned.
         */
        boolean ne;

        /**
         * Moves to the first row at once, so hasNext is valid before any call to next; an empty
         * result gives false straight away.
         */
        public SQLIterator( ResultSet _rs ) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then moves the cursor on and records whether another row exists.
         * With no row left, it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if( hasNext() ) {
                CenmanDocsTipoDocFirma myCenmanDocsTipoDocFirma = new CenmanDocsTipoDocFirma();
                myCenmanDocsTipoDocFirma.loadResultSet( rs );
                ne = rs.next();
                return myCenmanDocsTipoDocFirma;
            }
            throw new NoSuchElementException();
        }

        /**
         * Under JDBC, closing the Statement also closes its current ResultSet, and calling close
         * on an already closed ResultSet has no effect.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
