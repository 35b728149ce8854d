package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdmMeaMatrixDatV {
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEA_MATRIX_DAT_V(ID_MEA_MATRIX_DAT_V,FEC_HOR_ACT,COD_USUARIO_ACT,ID_MEA_MATRIX_DAT,ID_MEA_MATRIX_CELL,STRING_VAL,NUMERIC_VAL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE = "DELETE FROM CENBDM_MEA_MATRIX_DAT_V WHERE ID_MEA_MATRIX_DAT_V=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENBDM_MEA_MATRIX_DAT_V WHERE ID_MEA_MATRIX_DAT_V=?";
    
    private long idMeaMatrixDatV;
    private boolean idMeaMatrixDatVNull = true;
    private boolean idMeaMatrixDatVModified = false;

    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private long idMeaMatrixDat;
    private boolean idMeaMatrixDatNull = true;
    private boolean idMeaMatrixDatModified = false;

    private long idMeaMatrixCell;
    private boolean idMeaMatrixCellNull = true;
    private boolean idMeaMatrixCellModified = false;

    private String stringVal;
    private boolean stringValNull = true;
    private boolean stringValModified = false;

    private double numericVal;
    private boolean numericValNull = true;
    private boolean numericValModified = false;

    // Accessors and mutators

    public long getIdMeaMatrixDatV() {
    	return idMeaMatrixDatV;
    }

    public void setIdMeaMatrixDatV(long _idMeaMatrixDatV) {
    	idMeaMatrixDatV = _idMeaMatrixDatV;
    	idMeaMatrixDatVModified = true;
    	idMeaMatrixDatVNull = false;
    }

    public void setNullIdMeaMatrixDatV() {
    	idMeaMatrixDatV = 0;
    	idMeaMatrixDatVModified = true;
    	idMeaMatrixDatVNull = true;
    }

    public static double sumIdMeaMatrixDatV(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEA_MATRIX_DAT_V");
    }

    public boolean isNullIdMeaMatrixDatV() {
    	return idMeaMatrixDatVNull;
    }
    
    public Date getFecHorAct(){
 		return fecHorAct;
    }

    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = fecHorAct == null;
    }

    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
    	return fecHorActNull;
    }
    
    public String getCodUsuarioAct(){
 		if(codUsuarioAct == null)
 			return "";
 		if(codUsuarioAct.equals("null"))
 			return "";
 			
        return codUsuarioAct;
    }

    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct() {
    	return codUsuarioActNull;
    }
    
    public long getOptimistLock() {
    	return optimistLock;
    }

    public void setOptimistLock(long _optimistLock) {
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
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
    	return optimistLockNull;
    }
    
    public long getIdMeaMatrixDat() {
    	return idMeaMatrixDat;
    }

    public void setIdMeaMatrixDat(long _idMeaMatrixDat) {
    	idMeaMatrixDat = _idMeaMatrixDat;
    	idMeaMatrixDatModified = true;
    	idMeaMatrixDatNull = false;
    }

    public void setNullIdMeaMatrixDat() {
    	idMeaMatrixDat = 0;
    	idMeaMatrixDatModified = true;
    	idMeaMatrixDatNull = true;
    }

    public static double sumIdMeaMatrixDat(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEA_MATRIX_DAT");
    }

    public boolean isNullIdMeaMatrixDat() {
    	return idMeaMatrixDatNull;
    }
    
    public long getIdMeaMatrixCell() {
    	return idMeaMatrixCell;
    }

    public void setIdMeaMatrixCell(long _idMeaMatrixCell) {
    	idMeaMatrixCell = _idMeaMatrixCell;
    	idMeaMatrixCellModified = true;
    	idMeaMatrixCellNull = false;
    }

    public void setNullIdMeaMatrixCell() {
    	idMeaMatrixCell = 0;
    	idMeaMatrixCellModified = true;
    	idMeaMatrixCellNull = true;
    }

    public static double sumIdMeaMatrixCell(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_MEA_MATRIX_CELL");
    }

    public boolean isNullIdMeaMatrixCell() {
    	return idMeaMatrixCellNull;
    }
    
    public String getStringVal(){
 		if(stringVal == null)
 			return "";
 		if(stringVal.equals("null"))
 			return "";
 			
        return stringVal;
    }

    public void setStringVal(String _stringVal) {
        stringVal = _stringVal;
        stringValModified = true;
        stringValNull = (stringVal == null);
    }

    public void setNullStringVal() {
        stringVal = null;
        stringValModified = true;
        stringValNull = true;
    }

    public boolean isNullStringVal() {
    	return stringValNull;
    }
    
    public double getNumericVal() {
    	return numericVal;
    }

    public void setNumericVal(double _numericVal) {
    	numericVal = _numericVal;
    	numericValModified = true;
    	numericValNull = false;
    }

    public void setNullNumericVal() {
    	numericVal = 0;
    	numericValModified = true;
    	numericValNull = true;
    }

    public static double sumNumericVal(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "NUMERIC_VAL");
    }

    public boolean isNullNumericVal() {
    	return numericValNull;
    }
          
    /**
     * Create a copy of current object and return it.
     * 
     * @return a copy of actual object.
     */
	public CenbdmMeaMatrixDatV copy(){
		CenbdmMeaMatrixDatV newObj = new CenbdmMeaMatrixDatV();
		
		if (idMeaMatrixDatVNull)
			newObj.setNullIdMeaMatrixDatV();
		else
			newObj.setIdMeaMatrixDatV(getIdMeaMatrixDatV());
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
		if (idMeaMatrixDatNull)
			newObj.setNullIdMeaMatrixDat();
		else
			newObj.setIdMeaMatrixDat(getIdMeaMatrixDat());
		if (idMeaMatrixCellNull)
			newObj.setNullIdMeaMatrixCell();
		else
			newObj.setIdMeaMatrixCell(getIdMeaMatrixCell());
		if (stringValNull)
			newObj.setNullStringVal();
		else
			newObj.setStringVal(getStringVal());
		if (numericValNull)
			newObj.setNullNumericVal();
		else
			newObj.setNumericVal(getNumericVal());
		
		return newObj;
	}
	
	/**
	 * Resets all Modified flags in this object. Called from insert, insertAll, update and loadResultSet
	 * after successfull operation.
	 */
	protected void resetModifiedFlags() {
		idMeaMatrixDatVModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		idMeaMatrixDatModified = false;
		idMeaMatrixCellModified = false;
		stringValModified = false;
		numericValModified = false;
	}
	
	/**
	 * Sets Modified flags for all properties in this object.
	 */
	protected void setModifiedFlags() {
		idMeaMatrixDatVModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		idMeaMatrixDatModified = true;
		idMeaMatrixCellModified = true;
		stringValModified = true;
		numericValModified = true;
	}
	
    /**
     * This method inserts current object on database.
     * 
     * @param _connection SQL Connection object.
     * @return true on success foward exceptions on fail.
     * @exception java.sql.SQLException to catch generated SQL exceptions on execution
     */
    public boolean insert(Connection _connection) throws SQLException {
		// Prepare sentence

		// Build Insert sentence
		StringBuffer strColumns = new StringBuffer(138);
		StringBuffer strValues = new StringBuffer(24);
		
        char cFirstTime = ' ';
        
        
        if (! fecHorActModified)
        	setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

        if (idMeaMatrixDatVModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MEA_MATRIX_DAT_V");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }
        if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }
        if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }
        if (idMeaMatrixDatModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MEA_MATRIX_DAT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }
        if (idMeaMatrixCellModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MEA_MATRIX_CELL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }
        if (stringValModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("STRING_VAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }
        if (numericValModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUMERIC_VAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
        }

		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		
		// Build final insert sentence
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDM_MEA_MATRIX_DAT_V(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

    	PreparedStatement ps = null;
		int iIndex = 1;
	
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			
			// Set parametre values
			if (idMeaMatrixDatVModified) {
	            if (idMeaMatrixDatVNull)
	            	ps.setNull(iIndex, Types.NUMERIC);
	            else
	            	ps.setLong(iIndex, idMeaMatrixDatV);

	            iIndex++;
			}
			if (fecHorActModified) {
	            if (fecHorActNull)
	            	ps.setNull(iIndex, Types.DATE);
	            else
	            	ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));

	            iIndex++;
			}
			if (codUsuarioActModified) {
	            if (codUsuarioActNull)
	            	ps.setNull(iIndex, Types.VARCHAR);
	            else
	            	ps.setString(iIndex, codUsuarioAct);

	            iIndex++;
			}
			if (idMeaMatrixDatModified) {
	            if (idMeaMatrixDatNull)
	            	ps.setNull(iIndex, Types.NUMERIC);
	            else
	            	ps.setLong(iIndex, idMeaMatrixDat);

	            iIndex++;
			}
			if (idMeaMatrixCellModified) {
	            if (idMeaMatrixCellNull)
	            	ps.setNull(iIndex, Types.NUMERIC);
	            else
	            	ps.setLong(iIndex, idMeaMatrixCell);

	            iIndex++;
			}
			if (stringValModified) {
	            if (stringValNull)
	            	ps.setNull(iIndex, Types.VARCHAR);
	            else
	            	ps.setString(iIndex, stringVal);

	            iIndex++;
			}
			if (numericValModified) {
	            if (numericValNull)
	            	ps.setNull(iIndex, Types.DOUBLE);
	            else
	            	ps.setDouble(iIndex, numericVal);

	            iIndex++;
			}

	        ps.setLong(iIndex, 1);
	        setOptimistLock(1);
	        iIndex++;
	
	        ps.executeUpdate();
		} finally {
	        if (ps != null)
	                ps.close();
		}
		
		resetModifiedFlags();
		return true;
    } // End insert

    /**
     * This method inserts current object on database with only one static SQL sentence.
     * 
     * @param _connection SQL Connection object.
     * @return true on success foward exceptions on fail.
     * @exception java.sql.SQLException to catch generated SQL exceptions on execution
     */
    public boolean insertAll(Connection _connection) throws SQLException {	
		// Prepare sentence

    	PreparedStatement ps = null;
		int iIndex = 1;
	
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			// Set parameter values
			if (idMeaMatrixDatVNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idMeaMatrixDatV);
			iIndex++;
			
			if (fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			
			if (codUsuarioActNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			
			if (idMeaMatrixDatNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idMeaMatrixDat);
			iIndex++;
			
			if (idMeaMatrixCellNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idMeaMatrixCell);
			iIndex++;
			
			
			if (stringValNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, stringVal);
			iIndex++;
			
			if (numericValNull)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, numericVal);
			iIndex++;
			
			ps.setLong(iIndex, 1);
			iIndex++;
			setOptimistLock(1);
	
			ps.executeUpdate();
		} finally {
	        if (ps != null)
	        	ps.close();
		}

        resetModifiedFlags();
        return true;
    } // End insertAll

    /**
     * This method updates current object on database.
     * 
     * @param _connection SQL Connection object.
     * @return true on success foward exceptions on fail.
     * @exception java.sql.SQLException to catch generated SQL exceptions on
     *             execution
     * @exception GcgcCorruptedRegisterException if OPTIMIST_LOCK column don't match
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Prepare sentence
		StringBuffer strSet = new StringBuffer(154);

		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
if (! fecHorActModified)
	setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

if (idMeaMatrixDatVModified) {
		strSet.append(cFirstTime);
		strSet.append("ID_MEA_MATRIX_DAT_V");
		strSet.append("=?");

		cFirstTime = ',';
		hasColumnToUpdate = true;
} // end if

if (fecHorActModified) {
	strSet.append(cFirstTime);
	strSet.append("FEC_HOR_ACT");
	strSet.append("=?");

	cFirstTime = ',';
	hasColumnToUpdate = true;
} // end if

if (codUsuarioActModified) {
	strSet.append(cFirstTime);
	strSet.append("COD_USUARIO_ACT");
	strSet.append("=?");

	cFirstTime = ',';
	hasColumnToUpdate = true;
} // end if

if (idMeaMatrixDatModified) {
	strSet.append(cFirstTime);
	strSet.append("ID_MEA_MATRIX_DAT");
	strSet.append("=?");

	cFirstTime = ',';
	hasColumnToUpdate = true;
} // end if

if (idMeaMatrixCellModified) {
	strSet.append(cFirstTime);
	strSet.append("ID_MEA_MATRIX_CELL");
	strSet.append("=?");

	cFirstTime = ',';
	hasColumnToUpdate = true;
} // end if

if (stringValModified) {
	strSet.append(cFirstTime);
	strSet.append("STRING_VAL");
	strSet.append("=?");

	cFirstTime = ',';
	hasColumnToUpdate = true;
} // end if

if (numericValModified) {
	strSet.append(cFirstTime);
	strSet.append("NUMERIC_VAL");
	strSet.append("=?");

	cFirstTime = ',';
	hasColumnToUpdate = true;
} // end if

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
// No more columns			

		// Build final update sentence
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(83 + strSet.length());
			strSentence.append("UPDATE CENBDM_MEA_MATRIX_DAT_V SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_MEA_MATRIX_DAT_V=? AND OPTIMIST_LOCK=?");

	    	PreparedStatement psUpdate = null;
			int iIndex = 1;
		
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				// Set parameter values
				if (idMeaMatrixDatVModified) {
		            if (idMeaMatrixDatVNull)
		            	psUpdate.setNull(iIndex, Types.NUMERIC);
		            else
		            	psUpdate.setLong(iIndex, idMeaMatrixDatV);
	
		            iIndex++;
				}
				if (fecHorActModified) {
		            if (fecHorActNull)
		            	psUpdate.setNull(iIndex, Types.DATE);
		            else
		            	psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
	
		            iIndex++;
				}
				if (codUsuarioActModified) {
		            if (codUsuarioActNull)
		            	psUpdate.setNull(iIndex, Types.VARCHAR);
		            else
		            	psUpdate.setString(iIndex, codUsuarioAct);
	
		            iIndex++;
				}
				if (idMeaMatrixDatModified) {
		            if (idMeaMatrixDatNull)
		            	psUpdate.setNull(iIndex, Types.NUMERIC);
		            else
		            	psUpdate.setLong(iIndex, idMeaMatrixDat);
	
		            iIndex++;
				}
				if (idMeaMatrixCellModified) {
		            if (idMeaMatrixCellNull)
		            	psUpdate.setNull(iIndex, Types.NUMERIC);
		            else
		            	psUpdate.setLong(iIndex, idMeaMatrixCell);
	
		            iIndex++;
				}
				if (stringValModified) {
		            if (stringValNull)
		            	psUpdate.setNull(iIndex, Types.VARCHAR);
		            else
		            	psUpdate.setString(iIndex, stringVal);
	
		            iIndex++;
				}
				if (numericValModified) {
		            if (numericValNull)
		            	psUpdate.setNull(iIndex, Types.DOUBLE);
		            else
		            	psUpdate.setDouble(iIndex, numericVal);
	
		            iIndex++;
				}
	
				if (optimistLock < 99) 
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
	
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idMeaMatrixDatV);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
	
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX_DAT_V");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			} // finally
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		} // if hasColumnToUpdate
        return true;
    } // End update
    
    /**
     * This method deletes current object on database.
     * 
     * @param _connection SQL Connection object.
     * @return true on success foward exceptions on fail.
     * @exception java.sql.SQLException to catch generated SQL exceptions on execution
     * @exception GcgcCorruptedRegisterException if OPTIMIST_LOCK column don't match
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {	
		// Prepare sentence
    	PreparedStatement ps = null;
		int iIndex = 1;
	
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			
			// Set parameter values
			ps.setLong(iIndex, idMeaMatrixDatV);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
	
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEA_MATRIX_DAT_V");
		} finally {
	        if (ps != null)
	        	ps.close();
		}

        setModifiedFlags();
        return true;
    } // End delete


    /**
     * Static method to read object from database
     *
     * @param _connection SQL Connection object
     * @param _idMeaMatrixDatV
     * @return CenbdmMeaMatrixDatV, or null if not found
     * @exception SQLException to catch generated SQL exceptions on execution.
     */
    public static CenbdmMeaMatrixDatV read(Connection _connection, long _idMeaMatrixDatV) throws SQLException {
        CenbdmMeaMatrixDatV refCenbdmMeaMatrixDatV = new CenbdmMeaMatrixDatV();
		PreparedStatement ps = null;
		int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idMeaMatrixDatV);
        iIndex++;

        ResultSet rs = ps.executeQuery();
        
        if (rs.next()) {
            refCenbdmMeaMatrixDatV.loadResultSet(rs);
        } else { // case of not exists
            refCenbdmMeaMatrixDatV = null;
        }

        ps.close();
        return refCenbdmMeaMatrixDatV;
    } // End read

	/**
	 * Loads results set data in current object
	 * 
	 * @param _rs ResultSet object with data to be the source of information
	 * @exception SQLException to catch generated SQL exceptions on execution
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idMeaMatrixDatV = _rs.getLong("ID_MEA_MATRIX_DAT_V");
		idMeaMatrixDatVNull = _rs.wasNull();

		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();

		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		idMeaMatrixDat = _rs.getLong("ID_MEA_MATRIX_DAT");
		idMeaMatrixDatNull = _rs.wasNull();

		idMeaMatrixCell = _rs.getLong("ID_MEA_MATRIX_CELL");
		idMeaMatrixCellNull = _rs.wasNull();

		stringVal = _rs.getString("STRING_VAL");
		stringValNull = _rs.wasNull();

		numericVal = _rs.getDouble("NUMERIC_VAL");
		numericValNull = _rs.wasNull();

		resetModifiedFlags();
	} // end loadResultSet

    
    /**
     * Method to do a search.
     * WARNING: Method loads all data in memory, for large search use searchIterator
     * @param _connection SQL Connection object
     * @param _where SQL query
     * @param _sort SQL order by
     * @exception SQLException to catch generated SQL exceptions on execution
     * @return java.util.Vector with the found objects, empty if none
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_MEA_MATRIX_DAT_V ";
		if(_where != null && _where.trim().length() > 0) {
		    query += "WHERE " + _where + " ";                
		}
		if(_sort != null && _sort.trim().length() > 0) {
		    query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdmMeaMatrixDatVes = new Vector();
	
		while(ls_rs.next()) {
		    CenbdmMeaMatrixDatV myCenbdmMeaMatrixDatV = new CenbdmMeaMatrixDatV();
		    myCenbdmMeaMatrixDatV.loadResultSet(ls_rs);
		    myCenbdmMeaMatrixDatVes.addElement(myCenbdmMeaMatrixDatV);
		}
		ls_rs.close();
		myStatement.close();
	
		return myCenbdmMeaMatrixDatVes;	
    } // end search    


    /**
     * Methed to do a search using an iterator
     * @param _connection SQL Connection object
     * @param _where SQL query
     * @param _sort SQL order by
     * @return iterator over the found rows
     * @exception SQLException to catch generated SQL exceptions on execution
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDM_MEA_MATRIX_DAT_V ";
		if(_where != null && _where.trim().length() > 0) {
		        query += "WHERE " + _where + " ";                
		}
		if(_sort != null && _sort.trim().length() > 0) {
		        query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdmMeaMatrixDatVes = new CenbdmMeaMatrixDatV.SQLIterator(ls_rs);
	
		return itCenbdmMeaMatrixDatVes;        
    } // end searchIterator    
    

    /**
     * Static method to get count of records by defined criteria
     * @param _connection SQL Connection object
     * @param _where SQL query
     * @exception SQLException to catch generated SQL exceptions on execution
     * @return long Record count
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEA_MATRIX_DAT_V ";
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
    } // End countByCriteria

    /**
     * Static method to get SUMATORY for defined column name by defined criteria
     * @param _connection SQL Connection object
     * @param _where SQL query
     * @return double Sumatory
     * @exception SQLException to catch generated SQL exceptions on execution
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEA_MATRIX_DAT_V ";
		if(_where != null && _where.trim().length() > 0) {
		    query += "WHERE " + _where + " ";                
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;	
    } // End sumByCriteria
    
    
    /**
     * Static method to make usual functions as max, min, avg in database
     * 
     * @param _connection SQL Connection object
     * @param _where SQL query
     * @param _columnName Used column
     * @param _function Function to calculate (MIN, MAX, AVG)
     * @exception SQLException to catch generated SQL exceptions on execution
     * @return Object Calculation result
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEA_MATRIX_DAT_V ";
		if(_where != null && _where.trim().length() > 0) {
		    query += "WHERE " + _where + " ";                
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		
		if(ls_rs.next()) {
		    obj_result = ls_rs.getObject("CALCULATION");
		    if(obj_result instanceof BigDecimal)
		        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
		    else if(obj_result instanceof Timestamp) {
		        obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
		    }
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;	
    } // End functionByCriteria
    

    /**
     * Static method to get MAX for defined column name by defined criteria
     * @param _connection SQL Connection object
     * @param _where SQL query
     * @param _columnName Used column
     * @exception SQLException to catch generated SQL exceptions on execution
     * @return Object Max
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    } // End maxByCriteria

    /**
     * Static method to get MIN for defined column name by defined criteria
     * @param _connection SQL Connection object
     * @param _where SQL query
     * @param _columnName Used column
     * @exception SQLException to catch generated SQL exceptions on execution
     * @return Object Min
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    } // End minByCriteria
    
    /**
     * Function that will set new unique ID
     * using sequence defined in SequenceGeneratorManager
     * @param _connection SQL Connection object
     * @exception SQLException to catch generated SQL exceptions on execution
     */
  public void newId(Connection _connection) throws SQLException {
	   setIdMeaMatrixDatV(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_" + "SEQ_MEA_MATRIX_DAT_V", this.getClass().getName(), _connection));
   } // End newId

   public void newId() throws SQLException {
       Pool refPool = Pool.getInstance();
       Connection conn = null; 
       
       try
       {
			conn = refPool.getConnection();    	   
   
			newId(conn);
       } // end try
	finally
	{
		if (conn != null)
			refPool.freeConnection(conn);
	} // end finally		    
   } // End newId
    
    /**
     * Protected class to implement iterator
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        
        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }
        
        public boolean hasNext() throws SQLException {
            return ne;
        }
        
        public Object next() throws SQLException {
            if(hasNext()) {
	            CenbdmMeaMatrixDatV myCenbdmMeaMatrixDatV = new CenbdmMeaMatrixDatV();
	            myCenbdmMeaMatrixDatV.loadResultSet(rs);
	            ne = rs.next();
	            return myCenbdmMeaMatrixDatV;
            } else {
                throw new NoSuchElementException();
            }
        } // end next
        
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        } // end close
    } // End SQLIterator class
} // End persistence class
